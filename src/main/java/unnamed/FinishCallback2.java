package unnamed;

/**
 * Told when a sheet's setting has loaded, so it shows its content (or the connection error).
 * DismissListener implements it for the blank page sheet.
 */
public interface FinishCallback2 {
    void onLoadFinished();
}
