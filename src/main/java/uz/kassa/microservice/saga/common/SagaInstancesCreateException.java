/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package uz.kassa.microservice.saga.common;

public class SagaInstancesCreateException extends RuntimeException {
    public SagaInstancesCreateException(String message) {
        super(message);
    }
}
