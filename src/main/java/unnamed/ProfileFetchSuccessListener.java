package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.volley.Response;

import java.util.List;

/**
 * The reply to AppUtils2.fetchProfileDetails: the in-progress flag is cleared; tags found for the
 * profile are stored comma-joined as "for_you_tag" with the for-you status 200, as the library
 * list's tag listeners store them; no tags give status 201. The caller is then told.
 */
public final class ProfileFetchSuccessListener implements Response.Listener {
    public final Activity activity;
    public final SetupCallback setupCallback;

    public ProfileFetchSuccessListener(Activity activity, SetupCallback setupCallback) {
        this.activity = activity;
        this.setupCallback = setupCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        AppUtils2.requestInProgress = false;
        ProfileResponse response = (ProfileResponse) obj;
        if (response != null && response.getData() != null && response.getData().getTags() != null
                && !response.getData().getTags().isEmpty()) {
            List<String> tags = response.getData().getTags();
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putString("for_you_tag", String.join(",", tags));
            ((SharedPreferences.Editor) preferences.editor).apply();
            AppPreferences.getInstance().setForYouEnabled(200);
        } else {
            AppPreferences.getInstance().setForYouEnabled(201);
        }
        if (AppUtils2.isContextAlive(activity)) {
            setupCallback.onLoaded();
        }
    }
}
