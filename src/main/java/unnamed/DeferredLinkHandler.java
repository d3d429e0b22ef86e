/*
 * Receives the result of the deferred app-link lookup for the splash activity. A non-null target
 * URI becomes a VIEW intent, which is routed through DeepLinkHandler after the open source is
 * recorded as a deferred link. Without a URI, the activity's install-referrer connection is queued
 * on its fallbackRunner instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.facebook.applinks.AppLinkData;
import com.ui.activity.PW_SplashActivity;

import java.util.Objects;

public final class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    public final PW_SplashActivity activity;

    public DeferredLinkHandler(PW_SplashActivity activity) {
        this.activity = activity;
    }

    @Override // com.facebook.applinks.AppLinkData.CompletionHandler
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        PW_SplashActivity activity = this.activity;
        try {
            if (appLinkData != null && appLinkData.getTargetUri() != null) {
                Uri targetUri = appLinkData.getTargetUri();
                int splashState = PW_SplashActivity.ZERO;
                Objects.toString(targetUri);
                Intent intent = new Intent("android.intent.action.VIEW", targetUri);
                Analytics.getInstance().setAppOpenSource(AppConstants.OPEN_SOURCE_DEFERRED_LINK);
                DeepLinkHandler.getInstance().handleIntent(activity.getApplicationContext(), intent);
                return;
            }
            int splashState = PW_SplashActivity.ZERO;
            activity.fallbackRunner.execute(activity::connectInstallReferrer);
        } catch (Throwable th) {
            int splashState = PW_SplashActivity.ZERO;
            th.getMessage();
            activity.fallbackRunner.execute(activity::connectInstallReferrer);
        }
    }
}
