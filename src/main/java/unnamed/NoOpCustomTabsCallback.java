/*
 * Binder stub for the Custom Tabs callback interface that ignores every event. Each void method
 * has an empty body, and extraCallbackWithResult returns null. It can be passed wherever an
 * ICustomTabsCallback is required and no notifications are needed.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;

public final class NoOpCustomTabsCallback extends ICustomTabsCallback.Stub {
    @Override
    public final void extraCallback(String callbackName, Bundle args) {
    }

    @Override
    public final Bundle extraCallbackWithResult(String callbackName, Bundle args) {
        return null;
    }

    @Override
    public final void onActivityLayout(int left, int top, int right, int bottom, int state, Bundle extras) {
    }

    @Override
    public final void onActivityResized(int height, int width, Bundle extras) {
    }

    @Override
    public final void onMessageChannelReady(Bundle extras) {
    }

    @Override
    public final void onMinimized(Bundle extras) {
    }

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
    }

    @Override
    public final void onPostMessage(String message, Bundle extras) {
    }

    @Override
    public final void onRelationshipValidationResult(int relationship, Uri requestedOrigin, boolean result, Bundle extras) {
    }

    @Override
    public final void onUnminimized(Bundle extras) {
    }

    @Override
    public final void onWarmupCompleted(Bundle extras) {
    }
}
