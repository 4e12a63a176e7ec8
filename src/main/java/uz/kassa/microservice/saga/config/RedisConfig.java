/*
 * Turns on Redis-backed Spring Data repositories for the saga store and registers custom
 * conversions, so embedded saga and event data are stored as JSON bytes.
 */
package uz.kassa.microservice.saga.config;

import java.util.Arrays;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.convert.RedisCustomConversions;
import org.springframework.data.redis.repository.configuration.EnableRedisRepositories;

import uz.kassa.microservice.saga.model.convertor.event.BytesToEventsDataConverter;
import uz.kassa.microservice.saga.model.convertor.event.EventsDataToBytesConverter;
import uz.kassa.microservice.saga.model.convertor.saga.BytesToSagaDataConverter;
import uz.kassa.microservice.saga.model.convertor.saga.SagaDataToBytesConverter;
import uz.kassa.microservice.saga.model.repository.SagaRepository;

/**
 * Repository scanning covers only the package of SagaRepository.
 */
@Configuration
@EnableRedisRepositories(basePackageClasses = SagaRepository.class)
public class RedisConfig {

  /**
   * Each type gets a writing and a reading converter; if one direction were dropped, values could
   * be stored but not read back, or the reverse.
   */
  @Bean
  public RedisCustomConversions redisCustomConversions() {
    return new RedisCustomConversions(Arrays.asList(
        new EventsDataToBytesConverter(),
        new BytesToEventsDataConverter(),
        new BytesToSagaDataConverter(),
        new SagaDataToBytesConverter()
    ));
  }

}
