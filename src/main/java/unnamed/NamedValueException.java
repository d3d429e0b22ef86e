/*
 * Exception that carries only a message, passed straight to the superclass constructor.
 */
package unnamed;

public class NamedValueException extends p21 {
    public NamedValueException(String str) {
        super(str);
    }
}
