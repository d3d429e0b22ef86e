/*
 * Volley success listener for the guest login that FreeFontFragment runs. It acts only while the
 * fragment's activity is alive, the fragment is added, and the response carries a session token. A
 * non-empty token is stored on FontConfigManager and passed to its TokenReceiver listener. The
 * fragment's action then resumes: action 1 reloads the sub-category fonts, and action 2 downloads
 * the font family given by param. An empty token shows the fragment's error view; a null response
 * or token does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.android.volley.Response;

public final class GuestLoginListener3 implements Response.Listener {

    public final FreeFontFragment loginFragment;

    public final int loginAction;
    public final int loginParam;

    public GuestLoginListener3(FreeFontFragment loginFragment, int action, int param) {
        this.loginFragment = loginFragment;
        loginAction = action;
        this.loginParam = param;
    }


    @Override
    public final void onResponse(Object response) {
        GuestLoginResponse loginResponse = (GuestLoginResponse) response;
        FreeFontFragment fragment = this.loginFragment;
        if (ActivityUtils.isActivityAlive(fragment.activity)) {
            if (fragment.isAdded()) {
                if (loginResponse != null) {
                    if (loginResponse.getResponse() != null) {
                        if (loginResponse.getResponse().getSessionToken() != null) {
                            String token = loginResponse.getResponse().getSessionToken();
                            Logger2.debug(GuestLoginFragment.TAG, "doGuestLoginRequest Response Token : ***");
                            if (token != null && token.length() > 0) {
                                // Without a listener, the token is neither stored nor passed on,
                                // and no action resumes.
                                if (FontConfigManager.getInstance().listener != null) {
                                    FontConfigManager.getInstance().token = token;
                                    ((TokenReceiver) FontConfigManager.getInstance().listener).onTokenRefreshed(token);
                                    if (loginAction == 1) {
                                        fragment.loadSubCategoryFonts();
                                    } else if (loginAction == 2) {
                                        fragment.downloadFontFamily(loginParam);
                                    }
                                }
                            } else {
                                GuestLoginFragment.updateErrorView(fragment);
                            }
                        }
                    }
                }
            }
        }
    }
}
