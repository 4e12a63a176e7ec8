/*
 * Event that starts an order saga, keyed by its order id.
 */
package example;

import uz.kassa.microservice.saga.annotation.SagaAssociateId;

public class OrderCreated {

  @SagaAssociateId
  public String orderId;
}
