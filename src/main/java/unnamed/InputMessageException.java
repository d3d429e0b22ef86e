/*
 * Subclass of IllegalInputException whose only constructor passes its message to the superclass.
 */
package unnamed;

public class InputMessageException extends IllegalInputException {
   public InputMessageException(String message) {
      super(message);
   }
}
