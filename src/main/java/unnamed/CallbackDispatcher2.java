/*
 * Routes one result callback to behaviour picked by an integer code fixed at construction, with
 * two context objects supplied alongside it. Only code 10 does anything here. It treats first as
 * the sign-in/sync fragment and second as the clicked view, and the view's id decides whether it
 * closes the fragment, swaps to the sign-in dialog, or shows a sign-out or support dialog. Every
 * other code returns at once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class CallbackDispatcher2 implements androidx.core.util.Consumer {
    /**
     * Selects the switch branch in accept; it is set once and never changed.
     */
    public final int classId;

    /**
     * Context object whose type each branch assumes; for code 10 it must be a SignInSyncFragment
     * or the cast throws.
     */
    public final Object first;

    /**
     * Second context object; for code 10 it must be the View that was clicked, whose id picks the
     * action.
     */
    public final Object second;

    public CallbackDispatcher2(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.ResultConsumer
    public final void accept(Object obj) {
        // Every branch but 11 casts both first and second; 11 passes second through untyped to
        // openPlanner. Any id not listed here falls into the delete branch.
        // Ids 0, 1 and 3 to 6 (results for the other version's list and its menus, or built by
        // nothing) stand unchanged in CallbackDispatcher2OtherVersion.
        switch (this.classId) {
            case 10:
                SignInSyncFragment signInSyncFragment = (SignInSyncFragment) this.first;
                View view = (View) this.second;
                String str4 = (String) obj;
                // The nested not-equal tests run outward: the code after each closing brace
                // handles the id that brace excluded. So the innermost body is sign-out, then
                // sign-in, then delete account, and the outermost tail is close.
                int id = view.getId();
                if (id != R.id.btnClose) {
                    if (id != R.id.btnDeleteAccount) {
                        if (id != R.id.btnSignIn) {
                            if (id != R.id.btnSignOut) {
                                // A click on any other view id does nothing.
                                return;
                            }
                            // Sign-out runs only when the activity context is alive and the
                            // fragment is still attached; it builds a confirmation dialog whose
                            // listener is tagged 2.
                            Context context2 = signInSyncFragment.mainActivity;
                            if (!AppUtils.isContextAlive(context2) || !signInSyncFragment.isAdded()) {
                                return;
                            }
                            Resources resources = context2.getResources();
                            MessageDialogFragment newInstance = MessageDialogFragment.newInstance(resources.getString(R.string.txt_signOut), resources.getString(R.string.account_sign_out_msg), resources.getString(R.string.txt_signOut), resources.getString(R.string.cancel));
                            newInstance.themeResId = R.style.ThemeOverlay_App_UserDialog;
                            newInstance.listener = new DialogListener(signInSyncFragment, 2);
                            // The context is read again and rechecked before building the dialog.
                            // The dialog comes straight from onCreateDialog and is shown here, not
                            // through a fragment manager, so a null dialog is simply skipped.
                            Context context3 = signInSyncFragment.mainActivity;
                            if (AppUtils.isContextAlive(context3)) {
                                Dialog dialog = newInstance.onCreateDialog(context3);
                                if (dialog != null) {
                                    dialog.show();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Sign-in first closes the fragment held by the subscriptions listener.
                        // Any failure there is only printed, so the sign-in dialog still opens.
                        DialogListener dialogListener = signInSyncFragment.subscriptions;
                        if (dialogListener != null) {
                            SignInSyncFragment signInSyncFragment2 = dialogListener.fragment;
                            try {
                                if (signInSyncFragment2.isAdded()) {
                                    signInSyncFragment2.dismissAllowingStateLoss();
                                    signInSyncFragment2.onDestroy();
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                        if (AppUtils.isActivityAlive(signInSyncFragment.getActivity())) {
                            FragmentActivity activity3 = signInSyncFragment.getActivity();
                            // The new dialog receives a holder wrapping this fragment, plus its
                            // isInitialized flag.
                            ViewUtils.showSignInDialog(new ConfigHolder(signInSyncFragment), activity3, signInSyncFragment.isInitialized);
                            return;
                        }
                        return;
                    }
                    // Delete account shows a cancelable support dialog offering contact support or
                    // delete and sign out; the choice goes to a listener tagged 3.
                    Context context4 = signInSyncFragment.mainActivity;
                    if (!AppUtils.isContextAlive(context4) || !signInSyncFragment.isAdded()) {
                        return;
                    }
                    Resources resources2 = context4.getResources();
                    MessageDialogFragment newInstance2 = MessageDialogFragment.newInstance(resources2.getString(R.string.support), resources2.getString(R.string.support_desc), resources2.getString(R.string.contact_support), resources2.getString(R.string.delete_n_sign_out));
                    newInstance2.themeResId = R.style.ThemeOverlay_App_SupportDialog;
                    newInstance2.cancelable = true;
                    newInstance2.listener = new DialogListener(signInSyncFragment, 3);
                    Context context5 = signInSyncFragment.mainActivity;
                    if (AppUtils.isContextAlive(context5)) {
                        Dialog dialog2 = newInstance2.onCreateDialog(context5);
                        if (dialog2 != null) {
                            dialog2.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Close runs the callback stored in dialogHelper.target, when both exist, before
                // dismissing, so it runs whether or not the dismissal succeeds.
                DialogHelper dialogHelper = signInSyncFragment.dialogHelper;
                if (dialogHelper != null) {
                    ThunkFunction thunkFunction = (ThunkFunction) dialogHelper.target;
                    if (thunkFunction != null) {
                        thunkFunction.invoke();
                    }
                }
                // Dismissal allows state loss and then calls onDestroy directly. Any Throwable is
                // printed and swallowed, so this callback never throws.
                try {
                    if (signInSyncFragment.isAdded()) {
                        signInSyncFragment.dismissAllowingStateLoss();
                        signInSyncFragment.onDestroy();
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            // Ids 8 and 9 (StickerEditFragment's item loads; only that editor's classes build them, if
            // anything does) now stand unchanged in CallbackDispatcher2OtherVersion; here they take the
            // unknown-id branch below.
            case 8:
            case 9:
            default:
                // The delete result (DesignDeleteListener, which nothing constructs) and ids 2, 7 and 11
                // (FolderTask, FragmentDialogHandler and PlannerHolder, built by nothing either) stand
                // unchanged in CallbackDispatcher2OtherVersion.
                return;
        }
    }
}
