/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package uz.kassa.microservice.saga.common;

public class SagaDoesNotFindByAssociateIdException extends RuntimeException {
  public SagaDoesNotFindByAssociateIdException(String message) {
    super(message);
  }
}
