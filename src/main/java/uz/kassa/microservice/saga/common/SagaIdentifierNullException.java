/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package uz.kassa.microservice.saga.common;

public class SagaIdentifierNullException extends RuntimeException {
    public SagaIdentifierNullException(String message) {
      super(message);
    }
}
