package unnamed;

import com.google.gson.Gson;
import com.google.common.collect.ImmutableList;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import androidx.fragment.app.FragmentActivity;
import androidx.core.app.NotificationCompat;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.view.Choreographer;
import androidx.core.graphics.drawable.IconCompat;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.smartlook.android.core.api.Smartlook;
import com.smartlook.android.core.api.model.Properties;
import com.ui.PlanWizApplication;
import java.io.EOFException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;

/**
 * Analytics2's roles that no running code constructs, moved here unchanged: a sign-in flow's
 * start, result and error steps and a billing product holder. Analytics2 is only built empty or
 * around a tracker config. This file stays on left-out.txt.
 */
final class Analytics2OtherVersion {
    static final class Analytics2 {
    public Object target;
    public Object handle;
    public Object delegate;

    /**
     * delegate keeps the previous token when the new product has no one-time offer or its token is
     * null.
     */
    public void setProductDetails(final ProductSubscription productSubscription) {
        this.handle = productSubscription;
        if (productSubscription.getOneTimeOffer() != null) {
            final String offerToken = productSubscription.getOneTimeOffer().offerToken;
            if (offerToken != null) {
                this.delegate = offerToken;
            }
        }
    }

    /**
     * The activity is registered before the start, so it is tracked when the result for request
     * code 111 returns.
     */
    public void startIntentForResult() {
        ActivityTracker.getInstance().register((BaseActivity) this.target);
        ((ActivityHost) this.delegate).activity.startActivityForResult((Intent) this.handle, 111);
    }

    public void startSignIn() {
        final HandlerConfig config = DesignRequests.config;
        DesignRequests.startSignIn((Activity)this.target, (ResultConsumer)this.handle);
    }

    /**
     * Does the same as onError(String): handles the items, then sends "" to the consumer.
     */
    public void notifyCompletion() {
        final String tag = ItemHandler.TAG;
        ItemHandler.handleItems((BaseActivity)this.target, (ArrayList)this.handle);
        ((ConsumerCallback)this.delegate).accept("");
    }

    public void onError() {
        final String tag = ItemHandler.TAG;
    }

    public void onError(final String message) {
        final String tag = ItemHandler.TAG;
        ItemHandler.handleItems((BaseActivity)this.target, (ArrayList)this.handle);
        ((ConsumerCallback)this.delegate).accept("");
    }
}
}
