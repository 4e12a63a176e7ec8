/*
 * Consumes saga event messages from a Kafka topic and passes each payload to
 * SagaClassesConfigurer.startSagaEventProcess.
 */
package uz.kassa.microservice.saga.gateway;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.support.KafkaHeaders;
import org.springframework.messaging.handler.annotation.Header;
import org.springframework.messaging.handler.annotation.Payload;

import uz.kassa.microservice.saga.event.SagaEventMessage;
import uz.kassa.microservice.saga.process.SagaClassesConfigurer;

public class SagaKafkaListener {

    @Lazy
    @Autowired
    private SagaClassesConfigurer sagaClassConfigurer;

    /**
     * Because required is false, a null payload can reach this method and is forwarded as it is;
     * the record key header is bound, but only the payload is passed on.
     */
    @KafkaListener(
            topics = "topic_saga",
            groupId = "saga_pattern_event",
            containerFactory = "concurrentMessageListenerContainer")
    protected void kafkaListener(
            @Payload(required = false) SagaEventMessage<?> value,
            @Header(KafkaHeaders.RECEIVED_KEY) String key) {
        sagaClassConfigurer.startSagaEventProcess(value);
    }
}
