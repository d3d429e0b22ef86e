/*
 * Runs one of three Facebook SDK background loads, chosen by kind. Only the default branch reads
 * the stored strings.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;

public final class DispatchingRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final String appId;
    public final String token;

    public DispatchingRunnable(Context context, String appId, String token) {
        this.context = context;
        this.appId = appId;
        this.token = token;
        // The three-argument form always selects kind 0.
        this.kind = 0;
    }

    public DispatchingRunnable(Context context, String appId, String token, int kind) {
        this.kind = kind;
        this.context = context;
        this.appId = appId;
        this.token = token;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 ignore context, appId and token.
                FetchedAppGateKeepersManager.loadAppGateKeepersAsync(null);
                break;
            case 1:
                FetchedAppSettingsManager.loadAppSettingsAsync();
                break;
            default:
                // Any kind other than 0 or 1 lands here; token is passed before appId.
                OnDeviceProcessingManager.sendInstallEventAsync(this.token, this.appId);
                break;
        }
    }
}
