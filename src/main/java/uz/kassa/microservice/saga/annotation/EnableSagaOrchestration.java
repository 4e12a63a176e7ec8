/*
 * Placed on a configuration class, this makes Spring import EnableSagaOrchestrationConfig while
 * that class is processed, so a single annotation switches on the saga setup.
 */
package uz.kassa.microservice.saga.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

import uz.kassa.microservice.saga.config.EnableSagaOrchestrationConfig;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({ EnableSagaOrchestrationConfig.class })
public @interface EnableSagaOrchestration {
}
