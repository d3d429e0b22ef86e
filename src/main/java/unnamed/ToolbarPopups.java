package unnamed;

/**
 * The editor toolbar's open text and style popups, so that a step leaving the editor (sharing)
 * can close them. Null while none is open.
 */
public final class ToolbarPopups {
    public static TextPopup textPopup;
    public static StylePopup stylePopup;

    private ToolbarPopups() {
    }
}
