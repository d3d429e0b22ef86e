/*
 * Final exception type whose three constructors pass a message, a cause, or both straight to
 * AppException2.
 */
package unnamed;

public final class AppException extends AppException2 {

	public AppException(String msg) {
		super(msg);
	}

	public AppException(Throwable e) {
		super(e);
	}

	public AppException(String message, Throwable t) {
		super(message, t);
	}
}
