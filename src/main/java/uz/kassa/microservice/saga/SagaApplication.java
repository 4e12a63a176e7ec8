/*
 * Boots the Spring application; the orchestration annotation imports the saga configuration class
 * into the context at startup.
 */
package uz.kassa.microservice.saga;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import uz.kassa.microservice.saga.annotation.EnableSagaOrchestration;

@SpringBootApplication
@EnableSagaOrchestration
public class SagaApplication {

  public static void main(String[] args) {
    SpringApplication.run(SagaApplication.class, args);
  }
}
