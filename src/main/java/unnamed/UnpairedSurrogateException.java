/*
 * Reports an unpaired surrogate as an unchecked IllegalArgumentException, with a message that
 * AppUtils3.buildString builds from the index and size.
 */
package unnamed;

/**
 * An unpaired surrogate was encountered.
 */
public class UnpairedSurrogateException extends IllegalArgumentException {
  public UnpairedSurrogateException(int index, int size) {
    super(AppUtils3.buildString(index, size, "Unpaired surrogate at index ", " of "));
  }
}
