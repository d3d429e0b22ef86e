/*
 * Handles the guest-login response for a font fragment. When the fragment is still attached and a
 * session token arrived, the token is stored in the font config manager and passed to the
 * manager's listener. The request that needed the login is then resumed, chosen by action.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.android.volley.Response;

public final class GuestLoginCallback implements Response.Listener {
    public final int action;
    public final int actionArg;
    public final GuestLoginFragment fragment;

    public GuestLoginCallback(GuestLoginFragment guestLoginFragment, int n2, int n3) {
        this.fragment = guestLoginFragment;
        this.action = n2;
        this.actionArg = n3;
    }

    @Override
    public final void onResponse(Object object) {
        DefaultResponse defaultResponse = (DefaultResponse)object;
        GuestLoginFragment guestLoginFragment = this.fragment;
        // If any check fails (dead activity, detached fragment, or a null response or token), the
        // call ends with no error view and no retry.
        if (ActivityUtils.isValid(guestLoginFragment.activity) && guestLoginFragment.isAdded() && defaultResponse != null && defaultResponse.getResponse() != null && defaultResponse.getResponse().getSessionToken() != null) {
            String sessionToken = defaultResponse.getResponse().getSessionToken();
            Logger2.debug(GuestLoginFragment.TAG, "doGuestLoginRequest Response Token received");
            // An empty token shows the fragment's error view instead.
            if (sessionToken != null && sessionToken.length() > 0) {
                // With no listener registered, the token is neither stored nor acted on.
                if (FontConfigManager.getInstance().listener != null) {
                    FontConfigManager.getInstance().token = sessionToken;
                    ((TokenReceiver)FontConfigManager.getInstance().listener).onTokenRefreshed(sessionToken);
                    // Action 1 reloads subcategory fonts and action 2 downloads the font family
                    // given by actionArg. Any other value stops once the token is stored.
                    if (this.action == 1) {
                        guestLoginFragment.loadSubCategoryFonts();
                        return;
                    }
                    if (this.action == 2) {
                        guestLoginFragment.downloadFontFamily(this.actionArg);
                        return;
                    }
                }
            } else {
                GuestLoginFragment.updateErrorView(guestLoginFragment);
            }
        }
    }
}
