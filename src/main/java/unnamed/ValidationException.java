/*
 * Unchecked exception with no state of its own; each constructor hands its message and cause
 * straight to RuntimeException.
 */
package unnamed;

public final class ValidationException extends RuntimeException {
	public ValidationException() {
	}

	public ValidationException(String detailMessage) {
		super(detailMessage);
	}

	public ValidationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ValidationException(Throwable throwable) {
		super(throwable);
	}
}
