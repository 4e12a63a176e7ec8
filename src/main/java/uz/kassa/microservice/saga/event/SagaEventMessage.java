/*
 * Wraps one saga event payload for JSON transport.
 */
package uz.kassa.microservice.saga.event;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

public class SagaEventMessage<T> {

  /**
   * Jackson reads the payload's concrete class from a sibling "type" property holding the class
   * name, e.g. "example.OrderCreated".
   */
  @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, property = "type")
  private T payload;

  public T getPayload() {
    return payload;
  }

  public void setPayload(T payload) {
    this.payload = payload;
  }
}
