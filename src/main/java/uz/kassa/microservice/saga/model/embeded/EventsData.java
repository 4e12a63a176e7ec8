/*
 * Keeps the event messages a saga has processed, in arrival order.
 */
package uz.kassa.microservice.saga.model.embeded;

import java.util.ArrayList;
import java.util.List;

import uz.kassa.microservice.saga.event.SagaEventMessage;

public class EventsData {

  /**
   * Starts empty and the getter returns this same list, so callers append to it directly.
   */
  private List<SagaEventMessage<?>> events = new ArrayList<>();

  public List<SagaEventMessage<?>> getEvents() {
    return events;
  }
}
