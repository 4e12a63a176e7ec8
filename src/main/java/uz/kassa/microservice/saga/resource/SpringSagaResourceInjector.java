/*
 * Fills Spring-managed dependencies into saga objects that the container did not create. It uses
 * the context's autowire-capable bean factory, which it captures when the context is set.
 */
package uz.kassa.microservice.saga.resource;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class SpringSagaResourceInjector implements SagaResourceInject, ApplicationContextAware {

  private AutowireCapableBeanFactory autowireCapableBeanFactory;

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
    // Spring calls this when the class is a bean; injectResources depends on it having run first,
    // or the factory is still null.
    this.autowireCapableBeanFactory = applicationContext.getAutowireCapableBeanFactory();
  }

  @Override
  public void injectResources(Object saga) {
    // AUTOWIRE_NO skips by-name and by-type property wiring, so only annotated members such as
    // @Autowired fields are filled; false turns off the check that every property was set.
    autowireCapableBeanFactory.autowireBeanProperties(saga, AutowireCapableBeanFactory.AUTOWIRE_NO, false);
  }

}
