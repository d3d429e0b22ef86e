package unnamed;

/**
 * Told when the template dialog it opened is gone (closed by the user or dismissed).
 */
public interface TemplateFilter {
    void onDialogDismissed();

    void onDismiss();
}
