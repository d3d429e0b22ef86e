/*
 * Concrete NamedIntEnum subtype that hands name, ordinal and value to its parent.
 */
package unnamed;

public final class ValueConstant extends NamedIntEnum {

  public ValueConstant(String name, int ordinal, int value) {
    super(name, ordinal, value);
  }
}
