package unnamed;

/**
 * Told by VolleyErrorHandler that its request failed while the activity was alive, after the
 * error was reported and the connection-error status stored; the screen then handles its dialog.
 */
public interface DialogHandler {
    void handleError();
}
