package unnamed;

/**
 * Kind of a styled snackbar message. AppUtils2.showSnackbar picks the icon by ordinal
 * (syncing, info, error, warning, invalid), so the order is fixed; DEFAULT shows the plain
 * snackbar without the custom styling.
 */
public enum MessageSeverity {
    SYNCING, INFO, ERROR, WARNING, INVALID, DEFAULT
}
