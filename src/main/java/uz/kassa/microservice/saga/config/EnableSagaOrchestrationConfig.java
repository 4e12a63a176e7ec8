/*
 * Pulls RedisConfig, SagaKafkaListener, SagaClassesConfigurer and SpringSagaResourceInjector into
 * any context that loads this configuration, and supplies a Kafka listener container factory.
 */
package uz.kassa.microservice.saga.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.kafka.support.converter.StringJsonMessageConverter;

import uz.kassa.microservice.saga.gateway.SagaKafkaListener;
import uz.kassa.microservice.saga.process.SagaClassesConfigurer;
import uz.kassa.microservice.saga.resource.SpringSagaResourceInjector;

@Configuration
@Import({ RedisConfig.class, SagaKafkaListener.class, SagaClassesConfigurer.class, SpringSagaResourceInjector.class })
public class EnableSagaOrchestrationConfig {

  @Bean
  public ConcurrentKafkaListenerContainerFactory<Object, Object> concurrentMessageListenerContainer(
      ConsumerFactory<Object, Object> consumerFactory) {
    ConcurrentKafkaListenerContainerFactory<Object, Object> factory = new ConcurrentKafkaListenerContainerFactory<>();
    // The consumer factory comes from the context, so its deserializers and connection settings
    // apply to every container this factory builds.
    factory.setConsumerFactory(consumerFactory);
    // StringJsonMessageConverter turns each record's string value from JSON into the listener
    // parameter's type, so a listener can take a typed message rather than a raw string.
    factory.setRecordMessageConverter(new StringJsonMessageConverter());
    return factory;
  }
}
