/*
 * Material alert dialog fragment that lists string options under a title with a Cancel button and
 * forwards taps to an ActionDispatcher. newInstance stores the options, the title and the
 * cancelable flag in the arguments Bundle, and createDialog reads them back to build and show the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.planner.journal.R;

import java.util.ArrayList;

public class ImageOptionsDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {

    public ArrayList options;
    public String title;
    /**
     * When null, option and Cancel taps are not forwarded.
     */
    public ActionDispatcher actionListener;
    public boolean cancelable = true;

    public static ImageOptionsDialog newInstance(String title, ArrayList options) {

        ImageOptionsDialog photoOptionsDialog = new ImageOptionsDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("stockOptions", options);
        bundle.putSerializable("title", title);
        // newInstance always stores false here, so dialogs built through it cannot be dismissed by
        // a back press or an outside touch.
        bundle.putSerializable("cancelable", false);
        photoOptionsDialog.setArguments(bundle);
        return photoOptionsDialog;
    }

    public final Dialog createDialog(Context context) {
        if (getArguments() != null) {
            options = (ArrayList) getArguments().getSerializable("stockOptions");
            this.title = getArguments().getString("title");
            cancelable = getArguments().getBoolean("cancelable");
            // With no options there is no dialog, and null is returned, just as when the arguments
            // are missing.
            if (this.options == null || options.size() <= 0) {
                return null;
            }
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
            builder.setTitle(this.title);
            String[] menus = new String[this.options.size()];
            // Each option must be a String; any other element fails the cast with
            // ClassCastException.
            for (int jIndex = 0; jIndex < this.options.size(); jIndex++) {
                menus[jIndex] = ((String) options.get(jIndex));
            }
            builder.setItems(menus, this);
            builder.setNegativeButton(context.getString(R.string.cancel), this);
            builder.setCancelable(cancelable);
            builder.create();
            // show() creates and shows its own dialog, and that dialog is the one returned.
            return builder.show();
        }
        return null;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Item taps arrive as indexes 0 to size-1 and Cancel as BUTTON_NEGATIVE. Both reach the
        // actionListener with the raw which value, and any other button is ignored.
        if (which > -1 && which < options.size()) {
            options.get(which);
            if (actionListener != null) {
                actionListener.onDialogClick(dialog, which);
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (actionListener != null) {
                actionListener.onDialogClick(dialog, which);
            }
        }
    }
}
