package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.planner.journal.R;

import java.util.ArrayList;

/**
 * A titled list of options (the page's "capture or choose an image" choice), shown as a plain
 * dialog: a tapped option or Cancel goes to the listener with its index (or BUTTON_NEGATIVE), as
 * the other editor version's image options dialog (ImageOptionsDialog) does.
 */
public final class OptionListDialog {
    public final String title;
    public final ArrayList<String> options;
    public DialogInterface.OnClickListener listener;

    public OptionListDialog(String title, ArrayList<String> options) {
        this.title = title;
        this.options = options;
    }

    public static OptionListDialog newInstance(String title, ArrayList<String> options) {
        return new OptionListDialog(title, options);
    }

    /** Builds and shows the dialog; no options give no dialog (null). */
    public Dialog createDialog(Context context) {
        if (options == null || options.isEmpty()) {
            return null;
        }
        DialogInterface.OnClickListener forward = (dialog, which) -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        };
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
        builder.setTitle(title);
        builder.setItems(options.toArray(new String[0]), forward);
        builder.setNegativeButton(context.getString(R.string.cancel), forward);
        builder.setCancelable(false);
        return builder.create();
    }
}
