/*
 * Boots a Spring application with saga orchestration enabled, serving as the context for the
 * example saga tests.
 */
package example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import uz.kassa.microservice.saga.annotation.EnableSagaOrchestration;

@SpringBootApplication
@EnableSagaOrchestration
public class OrderApplication {

  public static void main(String[] args) {
    SpringApplication.run(OrderApplication.class, args);
  }
}
