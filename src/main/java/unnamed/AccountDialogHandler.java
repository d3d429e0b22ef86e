/*
 * Handles button results from the account screen's dialogs for a SyncYourLibraryFragment, and kind
 * picks what a result does. Kind 1 ends the session and refreshes the sign-in state. Kind 2
 * reloads the user profile, going through a credential request first when the stored login type is
 * Google. Every other kind builds and shows either the delete-account dialog or the feedback
 * dialog. onResult sends message-dialog results into the same onClick switch, while onSignOut
 * starts a profile fetch whatever the kind is. Kind 2 creates a second handler of kind 4 as the
 * credential callback, so several handlers can refer to one fragment at the same time.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

public final class AccountDialogHandler implements ActionListener2, DialogInterface.OnClickListener, DialogResultListener {
    /**
     * Selects the branch of onClick: 1 and 2 have their own cases, and every other value,
     * including the kind 4 created for credential requests, falls to the dialog-building default.
     */
    public final int kind;
    public final SyncYourLibraryFragment fragment;

    public AccountDialogHandler(SyncYourLibraryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onSignOut() {
        // Passes the same ResultConsumer(fragment, 2) that kind 2 builds on its non-Google path,
        // so both routes end in the same consumer mode.
        DesignRequests.fetchUserProfile(this.fragment.activity, new ResultConsumer(this.fragment, 2));
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SyncYourLibraryFragment fragment = this.fragment;
        // -1 is the positive button
        switch (this.kind) {
            case 1:
                // Only the positive button (-1) acts here; a negative or neutral result falls to
                // the return below and leaves the session untouched.
                if (which == -1) {
                    ViewUtils.endSessionAndDetach(fragment.activity);
                    // Called only after endSessionAndDetach, so the sign-in refresh runs against
                    // the session that has already ended.
                    fragment.updateSignInState(true);
                    return;
                }
                return;
            case 2:
                if (which == -1) {
                    // Connectivity is checked first, so an offline device gets only the error and
                    // no progress bar or request is started.
                    if (!NetworkUtils.isConnected()) {
                        AppUtils.showConnectionError(fragment.requireActivity());
                        return;
                    } else if (ContextUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        // The progress bar is shown before either request begins, and this method
                        // does not hide it again.
                        fragment.showDefaultProgressBarWithoutHide();
                        // A missing login_type reads as the empty string and takes the
                        // profile-fetch branch, as does any value other than login_google.
                        if ("login_google".equals(((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("login_type", ""))) {
                            // The new handler gets kind 4, so any dialog result routed to it lands
                            // in the default case of onClick.
                            CredentialHelper.requestCredential(fragment.activity, new AccountDialogHandler(fragment, 4));
                            return;
                        } else {
                            DesignRequests.fetchUserProfile(fragment.activity, new ResultConsumer(fragment, 2));
                            return;
                        }
                    } else {
                        return;
                    }
                }
                return;
            default: {
                // Positive answer opens the feedback dialog, any other opens the delete-account dialog
                if (which != -1) {
                    // Nothing is built or shown when the activity is no longer alive or the
                    // fragment is not added.
                    if (ContextUtils.isActivityAlive(fragment.activity) & fragment.isAdded()) {
                        final Dialog dialog = new Dialog(fragment.activity);
                        View inflate = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_delete_account, null, false);
                        // missingId is advanced before each lookup, so when a lookup returns null
                        // it names that view in the exception below; for example, a layout without
                        // btnDeleteAccount reports that ID.
                        int missingId = R.id.btnCloseDialog;
                        ImageButton imageButton = (ImageButton) Preconditions2.findChildView(inflate, R.id.btnCloseDialog);
                        if (imageButton != null) {
                            missingId = R.id.btnDeleteAccount;
                            ElasticCardView elasticCardView = (ElasticCardView) Preconditions2.findChildView(inflate, R.id.btnDeleteAccount);
                            if (elasticCardView != null) {
                                missingId = R.id.cardFeedbackDialog;
                                // Some views are only checked for presence and not kept, so the
                                // whole layout is validated before any listener is attached.
                                if (((CardView) Preconditions2.findChildView(inflate, R.id.cardFeedbackDialog)) != null) {
                                    missingId = R.id.ivFeedbackIllustration;
                                    if (((ImageView) Preconditions2.findChildView(inflate, R.id.ivFeedbackIllustration)) != null) {
                                        missingId = R.id.tvFeedbackSubtitle;
                                        if (((TextView) Preconditions2.findChildView(inflate, R.id.tvFeedbackSubtitle)) != null) {
                                            missingId = R.id.tvFeedbackTitle;
                                            if (((TextView) Preconditions2.findChildView(inflate, R.id.tvFeedbackTitle)) != null) {
                                                missingId = R.id.txtEdit;
                                                if (((TextView) Preconditions2.findChildView(inflate, R.id.txtEdit)) != null) {
                                                    // The root view is cast to ConstraintLayout, so a
                                                    // layout with a different root type fails here with
                                                    // ClassCastException.
                                                    dialog.setContentView((ConstraintLayout) inflate);
                                                    // getWindow can return null, so the background and
                                                    // animation are applied only when a window exists;
                                                    // the dialog still shows without them.
                                                    if (dialog.getWindow() != null) {
                                                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                                                        dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                                    }
                                                    // A touch outside the dialog does not dismiss it,
                                                    // which leaves the close button as the on-screen way
                                                    // out.
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    imageButton.setOnClickListener(new DialogDismissListener2(dialog, 0));
                                                    // The delete button hands the fragment and the
                                                    // dialog to ActionClickListener2 under action 11.
                                                    elasticCardView.setOnClickListener(new ActionClickListener2(11, fragment, dialog));
                                                    dialog.show();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup above returned null; getResourceName turns
                        // missingId into a readable resource name for the message.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                    }
                    return;
                } else {
                    if (ContextUtils.isActivityAlive(fragment.activity) & fragment.isAdded()) {
                        final Dialog dialog2 = new Dialog(fragment.activity);
                        View inflate2 = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_feedback, null, false);
                        int missingId = R.id.btnCloseDialog;
                        ImageButton imageButton2 = (ImageButton) Preconditions2.findChildView(inflate2, R.id.btnCloseDialog);
                        if (imageButton2 != null) {
                            missingId = R.id.btnSendFeedback;
                            ElasticCardView elasticCardView2 = (ElasticCardView) Preconditions2.findChildView(inflate2, R.id.btnSendFeedback);
                            if (elasticCardView2 != null) {
                                missingId = R.id.cardFeedbackDialog;
                                if (((CardView) Preconditions2.findChildView(inflate2, R.id.cardFeedbackDialog)) != null) {
                                    missingId = R.id.etFeedbackInput;
                                    EditText editText = (EditText) Preconditions2.findChildView(inflate2, R.id.etFeedbackInput);
                                    if (editText != null) {
                                        missingId = R.id.ivFeedbackIllustration;
                                        if (((ImageView) Preconditions2.findChildView(inflate2, R.id.ivFeedbackIllustration)) != null) {
                                            missingId = R.id.tvFeedbackSubtitle;
                                            if (((TextView) Preconditions2.findChildView(inflate2, R.id.tvFeedbackSubtitle)) != null) {
                                                missingId = R.id.tvFeedbackTitle;
                                                if (((TextView) Preconditions2.findChildView(inflate2, R.id.tvFeedbackTitle)) != null) {
                                                    missingId = R.id.txtEdit;
                                                    if (((TextView) Preconditions2.findChildView(inflate2, R.id.txtEdit)) != null) {
                                                        ConstraintLayout layout = (ConstraintLayout) inflate2;
                                                        // One ActionDispatcher2 holds the layout, close
                                                        // button, send button and input field, and both the
                                                        // text watcher and the send listener receive it, so
                                                        // they act on the same views.
                                                        ActionDispatcher2 actionDispatcher2 = new ActionDispatcher2(layout, imageButton2, elasticCardView2, editText);
                                                        dialog2.setContentView(layout);
                                                        if (dialog2.getWindow() != null) {
                                                            dialog2.getWindow().setBackgroundDrawableResource(17170445);
                                                            dialog2.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                                        }
                                                        dialog2.setCanceledOnTouchOutside(false);
                                                        imageButton2.setOnClickListener(new DialogDismissListener2(dialog2, 1));
                                                        editText.addTextChangedListener(new TextChangeWatcher(actionDispatcher2, 13));
                                                        // The send button starts disabled; this is set after
                                                        // the watcher is attached and before the dialog is
                                                        // shown.
                                                        elasticCardView2.setEnabled(false);
                                                        // MultiClickListener receives action 8 together with
                                                        // the fragment, the shared dispatcher and the
                                                        // dialog.
                                                        elasticCardView2.setOnClickListener(new MultiClickListener(fragment, 8, actionDispatcher2, dialog2));
                                                        dialog2.show();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
                    }
                    return;
                }
            }
        }
    }

    /** The message dialog's button result (MessageDialogFragment's listener): same as a click on that button. */
    @Override
    public void onResult(DialogInterface dialogInterface, int which) {
        onClick(dialogInterface, which);
    }
}
