package unnamed;

import android.app.Activity;

/**
 * The success of AppUtils2.syncUserProfile's addUserPreferences request, under the name that call
 * gives it: SaveResponseListener (the user's id stored, the purpose and posting-frequency answers
 * sent under it, the profile fetch run with the callback passed on; failure status 201 otherwise).
 */
public final class UserSetupSuccessListener extends SaveResponseListener {
    public UserSetupSuccessListener(UserQuestionnaireRequest user, Integer num, Activity activity, SetupCallback setupCallback) {
        super(user, num, activity, setupCallback);
    }
}
