package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.UUID;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;

/**
 * The two buttons of the sign-in sheet (ViewUtils.showSignInBottomSheet). Both close the sheet and
 * hand the caller's listener to SignInManager for the sign-in that follows.
 * 0 (btnSignIn): the Google sign-in: SignInManager.startNetworkSignIn (network check, the host's
 * progress), then the Credential Manager's request (GoogleCredentialHelper.requestCredential); the
 * Google account goes to SignInConsumer, which sends it to the backend's sign-in with SignInManager
 * told of a failed answer, and a failed request to SignInManager.onError (progress hidden, error
 * shown).
 * 1 (btnAppleSignIn): the Apple sign-in web page (AppleSignInDialog) at the sign-in address of the
 * settings (apple_sign_in_url, with the service id, redirect address, a fresh state and nonce); its
 * redirect's Apple credential goes to SignInConsumer as the Google account does, a failure or
 * cancel to SignInManager.onError.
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
        SharedHolder progressBars = new SharedHolder(views.root, null, null, 0, false);
        progressBars.googleProgressBar = views.pb;
        progressBars.appleProgressBar = views.pbApple;
        SignInConsumer onAccount = new SignInConsumer(kind, dialog, progressBars, manager, activity, autoProceed);
        if (kind == 0) {
            manager.startNetworkSignIn();
            if (AppUtils2.isNetworkAvailable(activity)) {
                GoogleCredentialHelper.requestCredential(activity, onAccount, manager);
            }
        } else if (activity instanceof FragmentActivity) {
            AppleSignInDialog page = new AppleSignInDialog();
            page.state = UUID.randomUUID().toString();
            page.nonce = UUID.randomUUID().toString();
            page.redirectUri = activity.getString(R.string.apple_sign_in_redirect_uri);
            page.pageUrl = Uri.parse(activity.getString(R.string.apple_sign_in_url)).buildUpon()
                    .appendQueryParameter("client_id", activity.getString(R.string.apple_sign_in_client_id))
                    .appendQueryParameter("redirect_uri", page.redirectUri)
                    .appendQueryParameter("response_type", "code id_token")
                    .appendQueryParameter("scope", "name email")
                    .appendQueryParameter("response_mode", "fragment")
                    .appendQueryParameter("state", page.state)
                    .appendQueryParameter("nonce", page.nonce)
                    .build().toString();
            page.onSuccess = new SwitchingFunction3(onAccount, 30);
            page.onFailure = new SwitchingFunction3(manager, 31);
            page.show(((FragmentActivity) activity).getSupportFragmentManager(), "AppleSignIn");
        }
    }
}
