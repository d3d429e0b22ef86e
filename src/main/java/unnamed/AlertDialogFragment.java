package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.planner.journal.R;

/**
 * Dialog fragment whose buttons are shown only when their label is non-empty. Every shown button
 * reports back through onClick on this fragment.
 */
public class AlertDialogFragment extends DialogFragmentBase {
    public String title = "";
    public String message = "";
    public String okText = "";
    public String cancelText = "";
    public String neutralText = "";
    public boolean cancelable = false;
    public int themeResId;
    public DialogResultListener buttonListener;


    /**
     * Each factory writes all five argument keys. An empty string hides that button, so this
     * dialog has no neutral button.
     */
    public static AlertDialogFragment newOkCancelDialog(String title, CharSequence message, String okText, String cancelText) {
        AlertDialogFragment alertDialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putCharSequence("MSG", message);
        args.putString("OK", okText);
        args.putString("CANCEL", cancelText);
        args.putString("NEUTRAL", "");
        alertDialog.setArguments(args);
        return alertDialog;
    }

    /**
     * Only the OK button is shown, because the cancel and neutral labels are empty.
     */
    public static AlertDialogFragment newMessageDialog(String title, String message, String okText) {
        AlertDialogFragment alertDialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putCharSequence("MSG", message);
        args.putString("OK", okText);
        args.putString("CANCEL", "");
        args.putString("NEUTRAL", "");
        alertDialog.setArguments(args);
        return alertDialog;
    }

    public static AlertDialogFragment newThreeButtonDialog(String title, String message, String okText, String cancelText, String neutralText) {
        AlertDialogFragment alertDialog = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putCharSequence("MSG", message);
        args.putString("OK", okText);
        args.putString("CANCEL", cancelText);
        args.putString("NEUTRAL", neutralText);
        alertDialog.setArguments(args);
        return alertDialog;
    }


    @Override
    public final Dialog onCreateDialog(Context context) {

        // The public fields are overwritten from the arguments every time the dialog is built. A
        // fragment created without arguments yields no dialog.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            CharSequence msg = bundle.getCharSequence("MSG");
            message = msg != null ? msg.toString() : null;
            okText = bundle.getString("OK");
            cancelText = bundle.getString("CANCEL");
            neutralText = bundle.getString("NEUTRAL");
        } else
            return null;

        // A themeResId of 0 means no theme was chosen, so the app's Material alert overlay is
        // used.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context,
                themeResId == 0 ?
                        R.style.ThemeOverlay_App_MaterialAlertDialog :
                        themeResId);
        builder.setTitle(title);
        builder.setMessage(bundle.getCharSequence("MSG"));
        builder.setCancelable(cancelable);
        // A button is added only for a non-empty label, and this fragment is its listener.
        if (okText.length() != 0) {
            builder.setPositiveButton(okText, this);
        }
        if (cancelText.length() != 0)
            builder.setNegativeButton(cancelText, this);
        if (neutralText.length() != 0) {
            builder.setNeutralButton(neutralText, this);
        }
        builder.create();
        // cancelable is assigned again after create(), just before the dialog is built.
        builder.setCancelable(cancelable);
        return builder.create();
    }

    /**
     * Receives clicks from every button, identified by which. Nothing happens when no
     * buttonListener is set.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (buttonListener != null)
            buttonListener.onResult(dialog, which);
        if (callback != null)
            callback.onClick(dialog, which);
    }

    /** The editor's name for onCreateDialog: builds the dialog for the activity without showing it. */
    public final Dialog createDialog(android.app.Activity activity) {
        return onCreateDialog(activity);
    }

    /** An OK/cancel dialog (newOkCancelDialog) under the name the editor card calls. */
    public static AlertDialogFragment newInstance(String title, String message, String okText, String cancelText) {
        return newOkCancelDialog(title, message, okText, cancelText);
    }

    /** createDialog under the editor card's name: the dialog for the activity, not yet shown. */
    public final Dialog buildDialog(android.app.Activity activity) {
        return createDialog(activity);
    }

    /**
     * A plain click listener for the buttons, for callers that hand one instead of a
     * DialogResultListener (the calendar's recurring-reminder delete dialog: ResponseHandler kind 8);
     * told of the same clicks as buttonListener.
     */
    public DialogInterface.OnClickListener callback;

    /** A one-button message dialog (newMessageDialog) under the name the editor's collaboration notice calls. */
    public static AlertDialogFragment newInstance(String title, String message, String okText) {
        return newMessageDialog(title, message, okText);
    }

    /**
     * The editor's page menu keeps its page-delete confirm's listener here (EditorClickListener,
     * DynamicDataListener kind 2). The dialog's buttons report to buttonListener and callback
     * only, so, as with the editor menu's own delete confirm (SaveCompleteCallback kind 2), either
     * button just closes the dialog.
     */
    public PlannerDataListener dialogListener;
}
