/*
 * Bundles several unrelated roles in one class, chosen by the final kind number. Kind 0 is a
 * lazily created singleton holding a Volley RequestQueue, kind 2 a singleton holding the AI
 * assistant config parsed from remote JSON, kind 10 a ContentInfo wrapper, and kind 24 a logger
 * for a background job's result. The class also serves as a Task completion listener that saves a
 * new FCM token and hands the outcome to the FcmTokenTask on its OnboardingViewModel payload.
 * Because payload is an untyped Object, each method casts it to the type it expects, so a method
 * used on the wrong kind can throw ClassCastException.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

// The behaviour of each instance depends on its kind; the payload holds the wrapped object.
public final class MultiTypeWrapper
        implements OnCompleteListener, BackgroundJobResult {
    public static MultiTypeWrapper contextInstance;
    /**
     * Static so getRequestQueue can reach it from any instance; only the context from the first
     * getInstance call is kept, and later ones are ignored.
     */
    public static Context appContext;
    public static MultiTypeWrapper defaultInstance;
    public final int kind;
    /**
     * Its type follows kind: RequestQueue for 0, AiAssistantConfig for 2, ContentInfo for 10,
     * AtomicInteger, HashMap or Object for 5, 13 and 14, a view for 6, and a fragment or font
     * manager for 24.
     */
    public Object payload;

    public static MultiTypeWrapper getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new MultiTypeWrapper(2, false);
            // getAiConfig replaces this starting config whenever its getSettings() returns null.
            defaultInstance.payload = new AiAssistantConfig(0);
        }
        return defaultInstance;
    }

    /**
     * Synchronized, so concurrent first calls still create a single queue singleton.
     */
    public static synchronized MultiTypeWrapper getInstance(Context ctx) {
        if (contextInstance == null) {
            contextInstance = new MultiTypeWrapper(0, false);
            // Must be assigned before the next line, because getRequestQueue dereferences
            // appContext to build the queue.
            appContext = ctx;
            contextInstance.payload = contextInstance.getRequestQueue();
        }
        return contextInstance;
    }







    // showOrRetry (kind 27, the AI result sheet's follow-up once the purchase screen closes; the
    // purchase screen never calls its onClosed) stands unchanged in MultiTypeWrapperOtherVersion.


    // m() (kind 10's content source, androidx ContentInfoCompat's internals R8 merged in) stands
    // unchanged in MultiTypeWrapperCopies.

    @Override
    public void onComplete(Task fcmTokenResultOfTokenUpdate) {
        // The payload must be an OnboardingViewModel; its callback, when set, is the FcmTokenTask
        // that learns the outcome.
        OnboardingViewModel receiver = (OnboardingViewModel) this.payload;
        // On failure the exception is read but not used, and the task is told through
        // notifyIfNoToken, the same as for an empty token.
        if (!fcmTokenResultOfTokenUpdate.isSuccessful()) {
            fcmTokenResultOfTokenUpdate.getException();
            FcmTokenTask fcmTokenTask = (FcmTokenTask) receiver.callback;
            if (fcmTokenTask != null) {
                fcmTokenTask.notifyIfNoToken();
            }
        } else if (fcmTokenResultOfTokenUpdate.getResult() != null && !((String)fcmTokenResultOfTokenUpdate.getResult()).isEmpty()) {
            String token = (String) fcmTokenResultOfTokenUpdate.getResult();
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putString("fcm_token", token);
            ((SharedPreferences.Editor) appPreferences.editor).apply();
            FcmTokenTask fcmTokenTask2 = (FcmTokenTask) receiver.callback;
            if (fcmTokenTask2 != null) {
                // Kind 0 registers at once whenever getFcmToken returns a value. Every other kind
                // registers only when the saved token is non-null and non-empty, and otherwise
                // reports onTokenUnavailable.
                switch (fcmTokenTask2.kind) {
                    case 0:
                        LifecycleListener listener = fcmTokenTask2.listener;
                        if (AppPreferences.getInstance().getFcmToken() == null) {
                            String savedToken = AppPreferences.getInstance().getFcmToken();
                            Intrinsics.checkNotNullExpressionValue(savedToken, "getFCMToken(...)");
                            if (savedToken.length() <= 0) {
                                if (listener != null) {
                                    listener.onTokenUnavailable();
                                }
                                break;
                            }
                        }
                        TokenRegistrar.register(fcmTokenTask2.activity, fcmTokenTask2.helper, listener, fcmTokenTask2.shouldNotify);
                        break;
                    default:
                        LifecycleListener listener2 = fcmTokenTask2.listener;
                        String savedToken2 = AppPreferences.getInstance().getFcmToken();
                        if (savedToken2 != null && savedToken2.length() != 0) {
                            TokenRegistrar.register(fcmTokenTask2.activity, fcmTokenTask2.helper, listener2, fcmTokenTask2.shouldNotify);
                            break;
                        }
                        if (listener2 != null) {
                            listener2.onTokenUnavailable();
                        }
                        break;
                }

            }
        } else {
            FcmTokenTask fcmTokenTask3 = (FcmTokenTask) receiver.callback;
            if (fcmTokenTask3 != null) {
                fcmTokenTask3.notifyIfNoToken();
            }
        }
    }



    /**
     * Goes through getRequestQueue, so the queue is built on first use; this needs appContext to
     * have been set by getInstance.
     */
    public void addRequest(Request request) {
        getRequestQueue().add(request);
    }

    @Override
    public String toString() {
        // Only kind 10 has its own text, for example ContentInfoCompat{...} around the wrapped
        // ContentInfo; other kinds use Object's default.
        switch (kind) {
            case 10:
                return "ContentInfoCompat{" + (ContentInfo) payload + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Reloads when there is no config or its settings are null. If the remote JSON is missing or
     * empty, payload stays as it was, so the result can still be null.
     */
    public AiAssistantConfig getAiConfig() {
        AiAssistantConfig config = (AiAssistantConfig) this.payload;
        if (config == null || config.getSettings() == null) {
            loadAiConfig();
        }
        return (AiAssistantConfig) this.payload;
    }

    public RequestQueue getRequestQueue() {
        // Casting a null payload succeeds, so the first call builds the queue from the application
        // context rather than from the activity passed in.
        if ((RequestQueue) payload == null) {
            payload = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return (RequestQueue) payload;
    }

    public void loadAiConfig() {
        // The remote config source is the CallbackRouter kept in PlannerHost's target; a null
        // router or an empty ai_assistant_config value leaves the current config untouched.
        CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
        String configJson;
        if (remoteConfig != null && !remoteConfig.getString("ai_assistant_config").isEmpty()) {
            configJson = remoteConfig.getString("ai_assistant_config");
        } else {
            configJson = null;
        }
        if (configJson != null && !configJson.isEmpty()) {
            // Only a non-empty JSON string reaches Gson, and its parsed result replaces the whole
            // payload.
            this.payload = (AiAssistantConfig) GsonProvider.fromJson(GsonProvider.getGson(), AiAssistantConfig.class, configJson);
        }
    }

    /** Queues a request on the app's Volley queue; the same as addRequest. */
    public void addToRequestQueue(Request request) {
        addRequest(request);
    }

    /** The AI assistant config; the same as getAiConfig. */
    public AiAssistantConfig getConfig() {
        return getAiConfig();
    }

    public MultiTypeWrapper(Object x0, int kind) {
        this.kind = kind;
        this.payload = x0;
    }

    public MultiTypeWrapper(ContentInfo contentInfo) {
        this.kind = 10;
        // Calling getClass() on a null argument throws NullPointerException, so a kind 10 instance
        // never holds a null ContentInfo.
        contentInfo.getClass();
        this.payload = contentInfo;
    }



    public MultiTypeWrapper(BalloonAnchorOverlayView balloonAnchorView1, BalloonAnchorOverlayView balloonAnchorView2) {
        this.kind = 6;
        // Kind 6 keeps only the second view as its payload.
        this.payload = balloonAnchorView2;
    }

    /**
     * Kind 5 holds a counter, 13 a map and 14 a plain lock object.
     */
    public MultiTypeWrapper(int kind) {
        this.kind = kind;
        // Any kind other than 5, 13 or 14 leaves payload null.
        switch (kind) {
            case 5:
                this.payload = new AtomicInteger(0);
                return;
            case 13:
                this.payload = new HashMap<>();
                return;
            case 14:
                this.payload = new Object();
                return;
        }
    }

    /** A lazily built singleton of the given kind (getInstance's kind 0, getDefault's kind 2). */
    public MultiTypeWrapper(int kind, boolean unused) {
        // Payload stays null here; getInstance and getDefault fill it right after construction.
        this.kind = kind;
    }

    /**
     * Kind 24, the font picker's font tab's family download once its background step is done
     * (FreeFontFragment.onFontDownloadFinished; payload the fragment): the result is only logged
     * and the download dialog closes while the activity is alive, as the paid tab's result
     * (NotificationHandler kind 3) does. The font manager's font-list update
     * (ObFontConfigManager.updateFontFamilyJsonNServerFont) builds kind 24 too, with the manager as
     * payload; its list is marked for refresh when the job starts, so its end is only logged.
     * Other kinds are no worker's result.
     */
    @Override
    public void onResult(Object result) {
        if (kind == 24 && payload instanceof ObFontConfigManager) {
            Logger2.logVerbose("ObFontConfigManager", "<<< updateFontFamilyJsonNServerFont >>> : DONE -> " + result);
        }
        // A font-manager payload was logged above and returns here, so only a FreeFontFragment
        // payload goes on to the dialog step.
        if (kind != 24 || !(payload instanceof FreeFontFragment)) {
            return;
        }
        FreeFontFragment fragment = (FreeFontFragment) payload;
        Logger2.log(FreeFontFragment.TAG, "Result was: " + result);
        // The dialog is hidden only while the fragment's activity is still alive; otherwise the
        // result is just logged.
        if (ActivityUtils.isActivityAlive(fragment.activity)) {
            fragment.hideDownloadingProgressDialog();
        }
    }
}
