/*
 * Payment event for an order saga; amount feeds the taxed total.
 */
package example;

import uz.kassa.microservice.saga.annotation.SagaAssociateId;

public class OrderPaid {

  @SagaAssociateId
  public String orderId;
  public int amount;
}
