/*
 * Writing converter that turns SagaData into JSON bytes for Redis using Jackson's generic
 * serializer.
 */
package uz.kassa.microservice.saga.model.convertor.saga;

import org.springframework.core.convert.converter.Converter;
import org.springframework.data.convert.WritingConverter;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;

import uz.kassa.microservice.saga.model.embeded.SagaData;

@WritingConverter
public class SagaDataToBytesConverter implements Converter<SagaData, byte[]> {

    /**
     * Each converter builds and keeps its own serializer instance.
     */
    private final GenericJackson2JsonRedisSerializer serializer;

    public SagaDataToBytesConverter() {
        this.serializer = new GenericJackson2JsonRedisSerializer();
    }

    @Override
    public byte[] convert(SagaData source) {
        // The generic serializer writes a class hint beside the fields, which lets the matching
        // reading converter restore and cast the value; null gives an empty array.
        return serializer.serialize(source);
    }
}
