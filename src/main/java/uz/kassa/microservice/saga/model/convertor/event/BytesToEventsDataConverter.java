/*
 * Reading converter that rebuilds EventsData from stored Redis bytes using Jackson's generic JSON
 * serializer.
 */
package uz.kassa.microservice.saga.model.convertor.event;

import org.springframework.core.convert.converter.Converter;
import org.springframework.data.convert.ReadingConverter;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;

import uz.kassa.microservice.saga.model.embeded.EventsData;

@ReadingConverter
public class BytesToEventsDataConverter implements Converter<byte[], EventsData> {

    /**
     * Each converter builds and keeps its own serializer instance.
     */
    private final GenericJackson2JsonRedisSerializer serializer;

    public BytesToEventsDataConverter() {
        this.serializer = new GenericJackson2JsonRedisSerializer();
    }

    @Override
    public EventsData convert(byte[] bytes) {
        // The serializer returns an Object chosen from the type hint in the JSON, so bytes holding
        // another type fail this cast; null or empty input gives null.
        return (EventsData) this.serializer.deserialize(bytes);
    }
}
