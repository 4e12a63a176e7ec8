/*
 * Holds the saga instance itself, typed as Object so any orchestration class fits.
 */
package uz.kassa.microservice.saga.model.embeded;

public class SagaData {

  private Object saga;

  public SagaData() {
  }

  public SagaData(Object saga) {
    this.saga = saga;
  }

  public Object getSaga() {
    return saga;
  }
}
