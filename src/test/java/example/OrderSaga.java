/*
 * Example saga tracking one order from creation through payment to shipment, keeping status and
 * the taxed total as state stored between events.
 */
package example;

import org.springframework.beans.factory.annotation.Autowired;

import uz.kassa.microservice.saga.annotation.SagaOrchestEnd;
import uz.kassa.microservice.saga.annotation.SagaOrchestEventHandler;
import uz.kassa.microservice.saga.annotation.SagaOrchestStart;
import uz.kassa.microservice.saga.annotation.SagaOrchestration;

@SagaOrchestration
public class OrderSaga {

  public String status;
  public int total;

  /**
   * The payment handler needs this on a saga loaded from storage.
   */
  @Autowired
  private Tariff tariff;

  @SagaOrchestStart
  @SagaOrchestEventHandler
  public void on(OrderCreated event) {
    status = "CREATED";
  }

  @SagaOrchestEventHandler
  public void on(OrderPaid event) {
    status = "PAID";
    // E.g. an amount of 100 gives 112 with Tariff's 12 percent tax.
    total = tariff.withTax(event.amount);
  }

  @SagaOrchestEnd
  @SagaOrchestEventHandler
  public void on(OrderShipped event) {
    status = "SHIPPED";
  }
}
