package uz.kassa.microservice.saga.resource;

/**
 * Contract for filling dependencies into an already created saga object.
 */
public interface SagaResourceInject {
  public void injectResources(Object saga);
}
