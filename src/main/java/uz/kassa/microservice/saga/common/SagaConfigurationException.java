/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package uz.kassa.microservice.saga.common;

public class SagaConfigurationException extends RuntimeException {
  public SagaConfigurationException(String message) {
    super(message);
  }
}
