/*
 * Orders objects by String.compareTo on their toString results, so "10" sorts before "9" and a
 * null argument throws. readResolve returns the shared INSTANCE, so every deserialized copy
 * resolves to that one object.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;

/**
 * An ordering that uses the natural order of the values' string representations as returned by
 * {@link Object#toString}. It does not permit null values, although it does permit non-string
 * values.
 */
public final class UsingToStringOrdering extends Ordering implements Serializable {
  static final UsingToStringOrdering INSTANCE = new UsingToStringOrdering();

  @Override
  public int compare(Object left, Object right) {
    return left.toString().compareTo(right.toString());
  }

  private Object readResolve() {
    return INSTANCE;
  }

  @Override
  public String toString() {
    return "Ordering.usingToString()";
  }

  public UsingToStringOrdering() {
    super();
  }

  private static final long serialVersionUID = 0;
}
