/*
 * Stores one running saga in Redis under the "saga" keyspace, holding the saga object and the
 * events it has handled.
 */
package uz.kassa.microservice.saga.model.domain;

import org.springframework.data.annotation.Id;
import org.springframework.data.redis.core.RedisHash;

import uz.kassa.microservice.saga.model.embeded.EventsData;
import uz.kassa.microservice.saga.model.embeded.SagaData;

@RedisHash("saga")
public class SagaEntry {

  /**
   * The id is the associate id read from events, so every event carrying the same id reaches this
   * entry.
   */
  @Id
  private String id;
  private SagaData sagaData;
  private EventsData eventsData;

  public SagaEntry(String id, SagaData sagaData, EventsData eventsData) {
    this.id = id;
    this.sagaData = sagaData;
    this.eventsData = eventsData;
  }

  public SagaData getSagaData() {
    return sagaData;
  }

  public EventsData getEventsData() {
    return eventsData;
  }
}
