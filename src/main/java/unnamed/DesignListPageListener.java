package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Answers the home list's design-page request
 * ({@link DesignRequests#fetchDesignList(Activity, int, DesignListUpdater)}): a response hands its
 * designs to the updater, a failed request hands it null, which only stops the list's loading
 * indicators. Nothing is delivered once the activity is gone.
 */
public final class DesignListPageListener implements Response.Listener, Response.ErrorListener {
    public final Activity activity;
    public final DesignListUpdater updater;

    public DesignListPageListener(Activity activity, DesignListUpdater updater) {
        this.activity = activity;
        this.updater = updater;
    }

    @Override
    public void onResponse(Object obj) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        DesignListResponse response = (DesignListResponse) obj;
        if (response != null && response.getData() != null) {
            updater.onDesignsLoaded(response.getData().getMyDesignList());
        } else {
            updater.onDesignsLoaded(null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (AppUtils2.isContextAlive(activity)) {
            updater.onDesignsLoaded(null);
        }
    }
}
