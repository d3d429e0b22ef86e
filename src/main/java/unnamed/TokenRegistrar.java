package unnamed;

import android.app.Activity;

/**
 * Sends a sign-in that waited for the device's FCM token (FcmTokenTask, once MultiTypeWrapper has
 * saved the token): the parked SignUpRequest goes out the way SignInConsumer sends it when the
 * token was already there (SignInConsumer.submitSignIn), with the same listener and refresh flag.
 */
public final class TokenRegistrar {
    private TokenRegistrar() {
    }

    public static void register(Activity activity, Object signUpRequest, LifecycleListener listener, boolean forceRefresh) {
        SignInConsumer.submitSignIn(activity, (LoginRequest) signUpRequest, listener, forceRefresh);
    }
}
