package uz.kassa.microservice.saga.process;

import uz.kassa.microservice.saga.event.SagaEventMessage;

public class SagaClassesConfigurer {

  public void startSagaEventProcess(SagaEventMessage<?> message) {
  }
}
