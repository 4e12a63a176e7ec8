/*
 * Routes each saga event to its handler method and keeps saga state in Redis between events.
 * setApplicationContext must run first, mapping each event class to its handler;
 * startSagaEventProcess then creates the saga on a start handler or loads it by associate id,
 * invokes the handler, records the message, and saves or deletes the entry.
 */
package uz.kassa.microservice.saga.process;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.util.ReflectionUtils;

import uz.kassa.microservice.saga.annotation.SagaAssociateId;
import uz.kassa.microservice.saga.annotation.SagaOrchestEnd;
import uz.kassa.microservice.saga.annotation.SagaOrchestEventHandler;
import uz.kassa.microservice.saga.annotation.SagaOrchestStart;
import uz.kassa.microservice.saga.annotation.SagaOrchestration;
import uz.kassa.microservice.saga.common.SagaConfigurationException;
import uz.kassa.microservice.saga.common.SagaDoesNotFindByAssociateIdException;
import uz.kassa.microservice.saga.common.SagaIdentifierDoesNotEmptyException;
import uz.kassa.microservice.saga.common.SagaIdentifierNullException;
import uz.kassa.microservice.saga.common.SagaInstancesCreateException;
import uz.kassa.microservice.saga.event.SagaEventMessage;
import uz.kassa.microservice.saga.model.domain.SagaEntry;
import uz.kassa.microservice.saga.model.embeded.EventsData;
import uz.kassa.microservice.saga.model.embeded.SagaData;
import uz.kassa.microservice.saga.model.repository.SagaRepository;
import uz.kassa.microservice.saga.resource.SagaResourceInject;

public class SagaClassesConfigurer implements ApplicationContextAware {

  /**
   * Keyed by exact parameter class; when two handlers take the same event class, only the last one
   * found is kept.
   */
  private final Map<Class<?>, Method> handlers = new HashMap<>();

  private ApplicationContext applicationContext;

  @Autowired
  private SagaRepository sagaRepository;

  @Autowired
  private SagaResourceInject sagaResourceInject;

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
    this.applicationContext = applicationContext;
    for (String name : applicationContext.getBeanNamesForAnnotation(SagaOrchestration.class)) {
      for (Method method : applicationContext.getType(name).getDeclaredMethods()) {
        if (method.isAnnotationPresent(SagaOrchestEventHandler.class)) {
          // The event is passed as the sole argument, so any other arity fails startup.
          if (method.getParameterCount() != 1) {
            throw new SagaConfigurationException(method + " must take exactly one event");
          }
          // Allows package-private handlers to be called.
          ReflectionUtils.makeAccessible(method);
          handlers.put(method.getParameterTypes()[0], method);
        }
      }
    }
  }

  public void startSagaEventProcess(SagaEventMessage<?> message) {
    Object event = message.getPayload();
    // The lookup uses the exact runtime class, so an event subclass finds no handler and is
    // ignored.
    Method handler = handlers.get(event.getClass());
    if (handler == null) {
      return;
    }
    // The id is resolved first, so an event without a valid id fails before Redis is touched.
    String id = associateId(event);
    SagaEntry entry;
    if (handler.isAnnotationPresent(SagaOrchestStart.class)) {
      try {
        // The saga object comes from the context, so its own dependencies are injected when it is
        // created.
        entry = new SagaEntry(id, new SagaData(applicationContext.getBean(handler.getDeclaringClass())), new EventsData());
      } catch (BeansException e) {
        // A saga bean whose construction fails surfaces here.
        throw new SagaInstancesCreateException("Cannot create " + handler.getDeclaringClass() + " for id " + id);
      }
    } else {
      entry = sagaRepository.findById(id).orElseThrow(() -> new SagaDoesNotFindByAssociateIdException(
          "No saga with id " + id + " for " + event.getClass()));
      // A saga read back from Redis has its resources injected again before its handler runs.
      sagaResourceInject.injectResources(entry.getSagaData().getSaga());
    }
    ReflectionUtils.invokeMethod(handler, entry.getSagaData().getSaga(), event);
    entry.getEventsData().getEvents().add(message);
    // An end handler deletes the entry, history included, instead of saving it.
    if (handler.isAnnotationPresent(SagaOrchestEnd.class)) {
      sagaRepository.deleteById(id);
    } else {
      sagaRepository.save(entry);
    }
  }

  private String associateId(Object event) {
    for (Field field : event.getClass().getDeclaredFields()) {
      if (field.isAnnotationPresent(SagaAssociateId.class)) {
        ReflectionUtils.makeAccessible(field);
        Object id = ReflectionUtils.getField(field, event);
        if (id == null) {
          break;
        }
        if (id.toString().isBlank()) {
          throw new SagaIdentifierDoesNotEmptyException("Empty saga id '" + id + "' in " + event.getClass());
        }
        return id.toString();
      }
    }
    throw new SagaIdentifierNullException("No saga id in " + event.getClass());
  }
}
