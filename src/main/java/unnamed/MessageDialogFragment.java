/*
 * Builds a Material alert dialog from a title, a message and up to three button labels passed in
 * the fragment arguments. The factory methods fill the arguments, and onCreateDialog reads them
 * back into the fields and adds only buttons whose labels are non-empty. onClick passes the
 * pressed button on to listener. Arguments must be set before onCreateDialog runs, and listener
 * before a button is pressed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.planner.journal.R;

public class MessageDialogFragment extends DialogFragmentBase {
    /**
     * These empty defaults are replaced in onCreateDialog by the values read from the arguments.
     */
    public String title = "";
    public String message = "";
    public String okText = "";
    public String cancelText = "";
    public String neutralText = "";
    /**
     * 0 means the app's default alert overlay style is used.
     */
    public int themeResId;
    /**
     * Applied to the builder; with false, the back key does not close the dialog.
     */
    public boolean cancelable = false;
    /** Told which button closed the dialog. */
    public DialogResultListener listener;

    /**
     * NEUTRAL is stored empty, so no neutral button is added.
     */
    public static MessageDialogFragment newInstance(String title, CharSequence message, String okText, String cancelText) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putCharSequence("MSG", message);
        arguments.putString("OK", okText);
        arguments.putString("CANCEL", cancelText);
        arguments.putString("NEUTRAL", "");
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * CANCEL and NEUTRAL are empty, so only the positive button appears.
     */
    public static MessageDialogFragment newInstanceWithOk(String title, String message, String okText) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putCharSequence("MSG", message);
        arguments.putString("OK", okText);
        arguments.putString("CANCEL", "");
        arguments.putString("NEUTRAL", "");
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * All three labels are stored; any of them left empty hides that button.
     */
    public static MessageDialogFragment newInstanceWithNeutral(String title, String message, String okText, String cancelText, String neutralText) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putCharSequence("MSG", message);
        arguments.putString("OK", okText);
        arguments.putString("CANCEL", cancelText);
        arguments.putString("NEUTRAL", neutralText);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Context context) {
        BaseBundle arguments = getArguments();
        // Without arguments no dialog is built and null is returned, which showDialog checks for.
        if (arguments != null) {
            title = arguments.getString("TITLE");
            // The message is stored as a CharSequence but kept here as a String, so any styling in
            // the text is lost at this point.
            CharSequence storedMessage = ((Bundle) arguments).getCharSequence("MSG");
            message = storedMessage == null ? null : storedMessage.toString();
            okText = arguments.getString("OK");
            cancelText = arguments.getString("CANCEL");
            neutralText = arguments.getString("NEUTRAL");

            // A themeResId of 0 falls back to the app's overlay style; any other value is used as
            // given.
            MaterialAlertDialogBuilder messageDialog = new MaterialAlertDialogBuilder(context, themeResId == 0 ? R.style.ThemeOverlay_App_MaterialAlertDialog : themeResId);
            messageDialog.setTitle(title);
            messageDialog.setMessage(message);

            messageDialog.setCancelable(cancelable);

            // An empty label skips the button, which is how the factories hide the cancel or
            // neutral button.
            if (okText.length() != 0) {
                // this is the click handler, so every button routes to onClick.
                messageDialog.setPositiveButton(okText, this);
            }

            if (cancelText.length() != 0) {
                messageDialog.setNegativeButton(cancelText, this);
            }

            if (neutralText.length() != 0) {
                messageDialog.setNeutralButton(neutralText, this);
            }
            messageDialog.create();
            messageDialog.setCancelable(cancelable);
            // The builder's show() creates and shows its own dialog, so the dialog returned is
            // already on screen and the one from create() is not used.
            return messageDialog.show();
        }
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogResultListener listener = this.listener;
        if (listener != null) {
            listener.onResult(dialog, which);
        }
    }

    /**
     * Builds the dialog on the activity and shows it directly (not through a fragment
     * transaction), as the screens that open these messages do.
     */
    public static void showDialog(MessageDialogFragment fragment, android.app.Activity activity) {
        android.app.Dialog dialog = fragment.onCreateDialog(activity);
        // A null dialog means the fragment had no arguments.
        if (dialog != null) {
            dialog.show();
        }
    }
}
