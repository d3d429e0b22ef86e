package unnamed;

public final class CancelledMarker {

  public static CancelledMarker SUCCESS;

  public static CancelledMarker FAILURE;

  public CancelledMarker(boolean cancelled, Throwable error) {
    this.cancelled = cancelled;
    this.error = error;
  }

  public final Throwable error;

  public final boolean cancelled;

  static {
    // When cancellation causes are generated (the futures library's system property), both
    // constants stay null and callers must allow for that. Neither marker carries an error.
    if (Boolean.getBoolean("guava.concurrent.generate_cancellation_cause")) {
      SUCCESS = null;
      FAILURE = null;
    } else {
      SUCCESS = new CancelledMarker(false, (Throwable) null);
      FAILURE = new CancelledMarker(true, (Throwable) null);
    }

  }
}
