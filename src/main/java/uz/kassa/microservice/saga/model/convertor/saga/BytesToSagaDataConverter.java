/*
 * Reading converter that rebuilds SagaData from stored Redis bytes using Jackson's generic JSON
 * serializer.
 */
package uz.kassa.microservice.saga.model.convertor.saga;

import org.springframework.core.convert.converter.Converter;
import org.springframework.data.convert.ReadingConverter;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;

import uz.kassa.microservice.saga.model.embeded.SagaData;

@ReadingConverter
public class BytesToSagaDataConverter implements Converter<byte[], SagaData> {

    /**
     * Each converter builds and keeps its own serializer instance.
     */
    private final GenericJackson2JsonRedisSerializer serializer;

    public BytesToSagaDataConverter() {
        this.serializer = new GenericJackson2JsonRedisSerializer();
    }

    @Override
    public SagaData convert(byte[] source) {
        // The serializer returns an Object chosen from the type hint in the JSON, so bytes holding
        // another type fail this cast; null or empty input gives null.
        return (SagaData) this.serializer.deserialize(source);
    }
}
