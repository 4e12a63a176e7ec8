/*
 * Sends the three order events for one id through an embedded Kafka topic and watches Redis. The
 * saga appears after creation. After payment it holds status PAID, total 112 and two recorded
 * events. After shipment it is gone.
 */
package example;

import static org.awaitility.Awaitility.await;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Duration;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;

import uz.kassa.microservice.saga.model.domain.SagaEntry;
import uz.kassa.microservice.saga.model.repository.SagaRepository;

@SpringBootTest(classes = OrderApplication.class)
@EmbeddedKafka(topics = "topic_saga", bootstrapServersProperty = "spring.kafka.bootstrap-servers")
class SagaLifecycleTest {

  @Autowired
  private KafkaTemplate<String, String> kafkaTemplate;

  @Autowired
  private SagaRepository sagaRepository;

  @Test
  void startsContinuesAndEndsOneSaga() {
    String id = UUID.randomUUID().toString();
    send(id, "OrderCreated", "");
    // Processing is asynchronous, so the test polls Redis until the entry exists.
    SagaEntry entry = awaitEntry(id, Optional::isPresent).get();
    assertEquals("CREATED", ((OrderSaga) entry.getSagaData().getSaga()).status);

    send(id, "OrderPaid", ",\"amount\":100");
    // Waits for the second recorded event, since the entry already exists from the first step.
    entry = awaitEntry(id, e -> e.get().getEventsData().getEvents().size() == 2).get();
    OrderSaga saga = (OrderSaga) entry.getSagaData().getSaga();
    assertEquals("PAID", saga.status);
    // 100 plus 100 * 12 / 100 = 112.
    assertEquals(112, saga.total);

    send(id, "OrderShipped", "");
    awaitEntry(id, Optional::isEmpty);
  }

  private void send(String id, String type, String fields) {
    // The record value is the JSON a SagaEventMessage expects, with type naming the event class,
    // e.g. {"type":"example.OrderPaid","payload":{"orderId":"<id>","amount":100}}.
    kafkaTemplate.send("topic_saga", id,
        "{\"type\":\"example." + type + "\",\"payload\":{\"orderId\":\"" + id + "\"" + fields + "}}");
  }

  private Optional<SagaEntry> awaitEntry(String id, Predicate<Optional<SagaEntry>> done) {
    return await().atMost(Duration.ofSeconds(30)).until(() -> sagaRepository.findById(id), done);
  }
}
