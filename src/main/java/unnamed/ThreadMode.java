package unnamed;

/**
 * Where a preference/order sync was started from: FOREGROUND (a screen waits and may show the
 * result) or BACKGROUND (silent). NetworkSyncManager submits for both; error listeners only show
 * a message for FOREGROUND.
 */
public enum ThreadMode {
    FOREGROUND,
    BACKGROUND
}
