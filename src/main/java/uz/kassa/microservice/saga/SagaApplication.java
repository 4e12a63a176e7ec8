package uz.kassa.microservice.saga;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class SagaApplication {

  public static void main(String[] args) {
    SpringApplication.run(SagaApplication.class, args);
  }
}
