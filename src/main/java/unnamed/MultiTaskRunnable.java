package unnamed;

import kotlin.jvm.internal.Ref;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Bundle;
import android.os.Handler;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

// Runs one of several deferred actions, selected by kind.
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); a kind without a case does nothing.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    /** The argument, under the name the animation listeners read it by. */
    public final Object payload;

    public MultiTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind; this.target = target; this.argument = argument;
        this.payload = argument;
    }

    /**
     * target and argument are cast to the types the selected branch expects, so a mismatched pair
     * throws ClassCastException only when run() is called.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> ((AccessTokenManager) target).refreshCurrentAccessToken((AccessToken.AccessTokenRefreshCallback) argument);
            case 4 -> AppEventQueue.add((AccessTokenAppIdPair) target, (AppEvent) argument);
            case 5 -> AppEventStore.persistEvents((AccessTokenAppIdPair) target, (SessionEventsState) argument);
            case 14 -> {
                String prefix = (String) target;
                Bundle params = (Bundle) argument;
                AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(prefix, params);
            }
            case 25 -> {
                ErrorCallback callback = (ErrorCallback) target;
                Object exception = argument;
                Preconditions2.checkNotNullParam(callback, "$callback");
                Preconditions2.checkNotNullParam(exception, "$exception");
                callback.onError(exception);
            }
        }
    }
}
