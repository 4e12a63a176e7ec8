/*
 * Adds 12 percent tax using integer division, e.g. 100 becomes 112.
 */
package example;

import org.springframework.stereotype.Component;

@Component
public class Tariff {

  public int withTax(int amount) {
    return amount + amount * 12 / 100;
  }
}
