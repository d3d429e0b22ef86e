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
        implements ErrorCallback2, kl0, f9, rj3, vi1, ui1,
        Limiter, mu0, hz2, ng, ze3, OnCompleteListener, DialogTarget, zq4 {
    /**
     * Both singletons are created lazily: contextInstance by getInstance as kind 0,
     * defaultInstance by getDefault as kind 2.
     */
    public static MultiTypeWrapper contextInstance;
    public static Context appContext;
    public static MultiTypeWrapper defaultInstance;
    public final int kind;
    public Object payload;

    /**
     * Creates the kind-2 instance with an AiAssistantConfig(0) placeholder; getAiConfig replaces
     * it once its settings are found null.
     */
    public static MultiTypeWrapper getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new MultiTypeWrapper(2, false);
            defaultInstance.payload = new AiAssistantConfig(0);
        }
        return defaultInstance;
    }

    /**
     * appContext must be set before getRequestQueue runs, since the queue is built from it; ctx
     * passed on later calls is ignored.
     */
    public static synchronized MultiTypeWrapper getInstance(Context ctx) {
        if (contextInstance == null) {
            contextInstance = new MultiTypeWrapper(0, false);
            appContext = ctx;
            contextInstance.payload = contextInstance.getRequestQueue();
        }
        return contextInstance;
    }

    /**
     * These accessors, like d(), getFlags(), m() and toString(), assume kind 10; any other payload
     * fails the ContentInfo cast.
     */
    @Override
    public ClipData a() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public ContentInfo d() {
        return (ContentInfo) payload;
    }

    /**
     * Reports success to the listener; cancel() and the Volley onError report failure to it
     * instead.
     */
    @Override
    public void dispose() {
        ((ResultListener) this.payload).onSuccess();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE; any other value does
        // nothing.
        if (which != -2) {
            if (which == -1) {
                if (dialog != null) {
                    dialog.cancel();
                }
                PermissionFragment request = (PermissionFragment) this.payload;
                try {
                    // Opens this app's details screen with request code 101 only while the host is
                    // alive and the fragment is added, since startActivityForResult needs an
                    // attached fragment. Any Throwable is printed and swallowed.
                    if (ActivityUtils.isAlive(request.hostContext) && request.isAdded()) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", request.hostContext.getPackageName(), null));
                        String str2 = SettingsPermissionDialog.TAG;
                        request.startActivityForResult(intent, 101);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public void reset() {
        // The popup controller is cleared before the pending action runs, so the action observes
        // it as null.
        AppUtils2.popupController = null;
        ((PendingAction) ((BackgroundTask) this.payload).thirdArg).execute();
    }

    @Override
    public void showOrRetry() {
        AiResultBottomSheet sheet = ((AiResultBottomSheet) ((AdapterListener)this.payload).target);
        // Nothing happens once the host is gone or the sheet is detached.
        if (!AppUtils2.isContextAlive(sheet.hostActivity) || !sheet.isAdded()) {
            return;
        }
        AppPreferences.getInstance().getClass();
        boolean directOpenEditorEnabled = AppPreferences.isDirectOpenEditorEnabled();
        if (!directOpenEditorEnabled) {
            sheet.launchEditorForTemplate();
        } else {
            AiResultBottomSheet.openEditorDirectly(sheet);
        }
    }

    @Override
    public void hideViews(SearchResponse response) {
        ParentSearchFragment fragment = (ParentSearchFragment) this.payload;
        fragment.bindResponse(response);
        fragment.refreshResults();
        // 8 is View.GONE; both views are hidden only after the new response is bound.
        View loadingView = fragment.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(8);
        }
        View firstContainer = fragment.errorView;
        if (firstContainer != null) {
            firstContainer.setVisibility(8);
        }
    }

    @Override
    public int m() {
        return ((ContentInfo) this.payload).getSource();
    }

    @Override
    public void onComplete(Task fcmTokenResultOfTokenUpdate) {
        // A failed task or a null or empty token goes to notifyIfNoToken; only a non-empty token
        // is saved under "fcm_token".
        OnboardingViewModel receiver = (OnboardingViewModel) this.payload;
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
                    // Other kinds register only when a non-empty token is saved, and otherwise
                    // report it unavailable.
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

    @Override
    public void onError(String message) {
        ParentSearchFragment mainActivity = (ParentSearchFragment) this.payload;
        mainActivity.hideLoading();
        ParentSearchFragment.showError(mainActivity, message);
    }
    @Override
    public void onResult(Object result) {
        // Photos are refreshed whether or not the permission was granted, as long as the host is
        // alive.
        Boolean isGranted = (Boolean) result;
        Logger2.log(PhotosFragment.TAG, "Result was: " + isGranted);
        PhotosFragment photosFragment = (PhotosFragment) this.payload;
        if (ActivityUtils.isAlive(photosFragment.hostContext)) {
            photosFragment.refreshPhotos();
        }
    }

    @Override
    public void cancel() {
        ResultListener workLimiter = (ResultListener) this.payload;
        if (workLimiter != null) {
            workLimiter.onFailure();
        }
    }

    /**
     * Needs a kind-0 instance and appContext set by getInstance; a null appContext throws when the
     * queue is first built.
     */
    public void addRequest(Request request) {
        getRequestQueue().add(request);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 10:
                return "ContentInfoCompat{" + (ContentInfo) payload + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The remote lookup is repeated on every call while settings stay null. If no config is found,
     * the current payload is returned, which may be null or the placeholder.
     */
    public AiAssistantConfig getAiConfig() {
        AiAssistantConfig config = (AiAssistantConfig) this.payload;
        if (config == null || config.getSettings() == null) {
            loadAiConfig();
        }
        return (AiAssistantConfig) this.payload;
    }

    public RequestQueue getRequestQueue() {
        if ((RequestQueue) payload == null) {
            payload = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return (RequestQueue) payload;
    }

    public void loadAiConfig() {
        CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
        String configJson;
        // Without remote config, or with an empty value, payload is left as it was.
        if (remoteConfig != null && !remoteConfig.getString("ai_assistant_config").isEmpty()) {
            configJson = remoteConfig.getString("ai_assistant_config");
        } else {
            configJson = null;
        }
        if (configJson != null && !configJson.isEmpty()) {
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

    /**
     * getClass() throws NullPointerException for a null contentInfo, before anything is stored.
     */
    public MultiTypeWrapper(ContentInfo contentInfo) {
        this.kind = 10;
        contentInfo.getClass();
        this.payload = contentInfo;
    }

    public MultiTypeWrapper(WorkDatabase workDatabase) {
        this.kind = 19;
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.payload = workDatabase;
    }

    @Override
    public void onError(VolleyError volleyError) {
        ResultListener workLimiter = (ResultListener) this.payload;
        if (workLimiter != null) {
            workLimiter.onFailure();
        }
    }

    /**
     * Only the second view is stored; the first is ignored.
     */
    public MultiTypeWrapper(BalloonAnchorOverlayView balloonAnchorView1, BalloonAnchorOverlayView balloonAnchorView2) {
        this.kind = 6;
        this.payload = balloonAnchorView2;
    }

    /**
     * Kind 5 holds a counter, 13 a map and 14 a plain lock object.
     */
    public MultiTypeWrapper(int kind) {
        this.kind = kind;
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
}
