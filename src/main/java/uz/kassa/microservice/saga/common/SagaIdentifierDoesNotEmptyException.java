/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package uz.kassa.microservice.saga.common;

public class SagaIdentifierDoesNotEmptyException extends RuntimeException {

  public SagaIdentifierDoesNotEmptyException(String message) {
    super(message);
  }
}
