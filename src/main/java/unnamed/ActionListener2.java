package unnamed;

/**
 * Marks the handlers of dialog buttons and screen results; each is called through its own type.
 */
public interface ActionListener2 {
    /** A colour swatch (a colour string such as "#AEDFF7") was picked in a ColorSwatchAdapter. */
    default void onColorSelected(String color) {
    }

    /** A dialog button (which is DialogInterface's button id) was clicked. */
    default void onDialogClick(android.content.DialogInterface dialog, int which) {
    }

    /**
     * The Google sign-in's credential step for an account action finished (AccountDialogHandler
     * kind 4 then runs the account action); nothing by default.
     */
    default void onSignOut() {
    }

    /**
     * A dialog button was clicked, for handlers written against DialogInterface.OnClickListener's
     * name (AppInstanceIdErrorHandler); nothing by default.
     */
    default void onClick(android.content.DialogInterface dialog, int which) {
    }
}
