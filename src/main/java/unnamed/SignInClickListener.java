package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;

/**
 * The two buttons of the sign-in sheet (ViewUtils.showSignInBottomSheet). Both close the sheet and
 * hand the caller's listener to SignInManager for the sign-in that follows.
 * 0 (btnSignIn): the Google sign-in, SignInManager.startNetworkSignIn.
 * 1 (btnAppleSignIn): the Apple sign-in; the tree holds no Apple service id or redirect address
 * for its web page, so, like the Google stand-in, it fails plainly with an error message and the
 * user stays signed out.
 * views holds the sheet's views (ConstraintsTracker); autoProceed is handed to
 * SignInManager.attach as the session flag.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final int kind;
    public final ConstraintsTracker views;
    public final SignInListener listener;
    public final Activity activity;
    public final BottomSheetDialog dialog;
    public final boolean autoProceed;

    public SignInClickListener(int kind, ConstraintsTracker views, SignInListener listener, Activity activity, BottomSheetDialog dialog, boolean autoProceed) {
        this.kind = kind;
        this.views = views;
        this.listener = listener;
        this.activity = activity;
        this.dialog = dialog;
        this.autoProceed = autoProceed;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (!AppUtils2.isActivityAlive(activity)) {
            return;
        }
        SignInManager manager = SignInManager.getInstance();
        manager.attach(listener, activity, autoProceed);
        if (kind == 0) {
            manager.startNetworkSignIn();
        } else {
            manager.showSnackbar(activity.getString(R.string.something_went_wrong));
        }
    }
}
