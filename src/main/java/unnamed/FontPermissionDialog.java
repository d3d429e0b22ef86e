package unnamed;

/**
 * The font picker's permission message (title, message, "go to settings" and cancel buttons)
 * shown when storage access was denied for good. It is the app's message dialog under the font
 * picker's name; button clicks go to the inherited listener.
 */
public class FontPermissionDialog extends MessageDialogFragment {

    /** The dialog with these texts; an empty button label leaves that button out. */
    public static FontPermissionDialog newInstance(String title, String message, String okText, String cancelText) {
        FontPermissionDialog fragment = new FontPermissionDialog();
        fragment.setArguments(MessageDialogFragment.newInstance(title, message, okText, cancelText).getArguments());
        return fragment;
    }
}
