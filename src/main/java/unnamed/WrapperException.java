/*
 * Unchecked exception that wraps a message, a cause, or both.
 */
package unnamed;

public final class WrapperException extends RuntimeException {

	public WrapperException(final String message) {
		super(message);
	}

	public WrapperException(final Throwable throwable) {
		super(throwable);
	}

	public WrapperException(final String message, final Throwable throwable) {
		super(message, throwable);
	}

}
