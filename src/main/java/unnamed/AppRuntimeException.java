/*
 * Unchecked exception whose constructors pass a message, a cause, or both unchanged to
 * RuntimeException.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {

   static final long serialVersionUID = -4086729973971783390L; 

	public AppRuntimeException(String message) {
		super(message);
	}

	public AppRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public AppRuntimeException(Throwable cause) {
		super(cause);
	}

}
