/*
 * Calls the dispatcher directly with malformed events. It checks that each one is rejected with
 * its own exception and leaves nothing in Redis. It also checks that a handler with two parameters
 * fails while handlers are being collected. BrokenSaga is added to the context so that its failing
 * constructor and its start handler can be reached.
 */
package uz.kassa.microservice.saga.process;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.test.util.ReflectionTestUtils;

import example.OrderApplication;
import example.OrderCreated;
import example.OrderPaid;
import uz.kassa.microservice.saga.annotation.SagaAssociateId;
import uz.kassa.microservice.saga.annotation.SagaOrchestEventHandler;
import uz.kassa.microservice.saga.annotation.SagaOrchestStart;
import uz.kassa.microservice.saga.annotation.SagaOrchestration;
import uz.kassa.microservice.saga.common.SagaConfigurationException;
import uz.kassa.microservice.saga.common.SagaDoesNotFindByAssociateIdException;
import uz.kassa.microservice.saga.common.SagaIdentifierDoesNotEmptyException;
import uz.kassa.microservice.saga.common.SagaIdentifierNullException;
import uz.kassa.microservice.saga.common.SagaInstancesCreateException;
import uz.kassa.microservice.saga.event.SagaEventMessage;
import uz.kassa.microservice.saga.model.repository.SagaRepository;

@SpringBootTest(classes = { OrderApplication.class, SagaExceptionsTest.BrokenSaga.class })
@EmbeddedKafka(bootstrapServersProperty = "spring.kafka.bootstrap-servers")
class SagaExceptionsTest {

  @Autowired
  private SagaClassesConfigurer sagaClassesConfigurer;

  @Autowired
  private SagaRepository sagaRepository;

  @Test
  void rejectsEventsBeforeAnythingIsSaved() {
    // A fresh OrderCreated has a null orderId, so the id search stops with
    // SagaIdentifierNullException.
    assertRejected(SagaIdentifierNullException.class, new OrderCreated(), "null");
    // A String event reaches BrokenSaga's String handler but has no marked field.
    assertRejected(SagaIdentifierNullException.class, "unmarked", "unmarked");
    // A blank id is found but rejected.
    assertRejected(SagaIdentifierDoesNotEmptyException.class, withId(new OrderCreated(), " "), " ");
    // OrderPaid is not a start event, so with no stored saga for the id the lookup fails.
    assertRejected(SagaDoesNotFindByAssociateIdException.class, withId(new OrderPaid(), "no-saga"), "no-saga");
    // BrokenEvent starts BrokenSaga, whose constructor throws, so getBean fails.
    assertRejected(SagaInstancesCreateException.class, withId(new BrokenEvent(), "broken"), "broken");
  }

  @Test
  void rejectsHandlerWithoutOneParameter() {
    // A bare configurer over a one-class context is enough, since the arity check runs inside
    // setApplicationContext.
    assertThrows(SagaConfigurationException.class,
        () -> new SagaClassesConfigurer().setApplicationContext(new AnnotationConfigApplicationContext(TwoParameterSaga.class)));
  }

  private void assertRejected(Class<? extends RuntimeException> type, Object event, String id) {
    SagaEventMessage<Object> message = new SagaEventMessage<>();
    message.setPayload(event);
    assertThrows(type, () -> sagaClassesConfigurer.startSagaEventProcess(message));
    assertFalse(sagaRepository.existsById(id));
  }

  private static Object withId(Object event, String id) {
    // Each event passed here names its id field orderId, so one setter serves them all.
    ReflectionTestUtils.setField(event, "orderId", id);
    return event;
  }

  static class BrokenEvent {
    @SagaAssociateId
    String orderId;
  }

  @SagaOrchestration
  static class BrokenSaga {
    /**
     * Always throws, so creating this saga through the context fails.
     */
    BrokenSaga() {
      throw new IllegalStateException();
    }

    @SagaOrchestStart
    @SagaOrchestEventHandler
    void on(BrokenEvent event) {
    }

    /**
     * Gives String events a handler so they pass the handler lookup and reach the id check.
     */
    @SagaOrchestEventHandler
    void on(String event) {
    }
  }

  @SagaOrchestration
  static class TwoParameterSaga {
    @SagaOrchestEventHandler
    void on(OrderCreated event, String other) {
    }
  }
}
