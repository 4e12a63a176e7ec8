/*
 * Event that ends an order saga and removes its stored state.
 */
package example;

import uz.kassa.microservice.saga.annotation.SagaAssociateId;

public class OrderShipped {

  @SagaAssociateId
  public String orderId;
}
