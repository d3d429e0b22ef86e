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
import com.ui.balloontooltip.overlay.BalloonAnchorOverlayView;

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
        implements dj3, ErrorCallback2, kl0, f9, rj3, vi1, ui1, ActivityResultCallback,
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

    public static final lw1 sentinel = new lw1(1);

    /**
     * The stream flag is not stored and payload stays null; callers such as getDefault assign it
     * afterwards.
     */
    public MultiTypeWrapper(int kind, boolean stream) {
        this.kind = kind;
    }

    /**
     * Stores the new distinct id under the g lock, loading it first when i is false. Then it
     * queues a message with what = 4 carrying the id and e, the same value buildPayload sends as
     * $token.
     */
    public static void identify(MultiTypeWrapper self, String distinctId) {
        synchronized (((h23) self.payload).g) {
            dw4 p = ((h23) self.payload).g;
            synchronized(p) {
                if (!p.i)
                    p.c();
                p.l = distinctId;
                p.i();
            }
        }

        h23 provider = ((h23) self.payload);
        p9 messageHandler = provider.b;
        m9 identifyMessage = new m9(distinctId, provider.e);
        // getClass() throws NullPointerException here if b is null, before a Message is taken from
        // the pool.
        messageHandler.getClass();
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = identifyMessage;

        messageHandler.a.b(msg);
    }

    public static sy0 newUnsupported(ho0 context) {
        new AdapterListener2(10);
        context.getClass();
        new HashMap<>();
        throw null;
    }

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
     * The payload must be the HashMap of a kind-13 instance. Null values, boxed scalars, Strings
     * and their arrays are stored as given. Primitive arrays are copied into boxed ones, so
     * int[]{1, 2} becomes Integer[]{1, 2}.
     */
    public void putSanitized(HashMap propertiesMap) {
        for (Map.Entry<String, Object> entry : ((Set<Map.Entry<String, Object>>)propertiesMap.entrySet())) {
            String key = entry.getKey();
            Object value = entry.getValue();
            HashMap<String, Object> map = (HashMap<String, Object>) this.payload;
            if (value == null) map.put(key, null);
            else {
                Class<?> propertyType = value.getClass();
                // Matching is by exact class, so a List, a Map or a Character falls through to the
                // exception below.
                if (propertyType == Boolean.class || propertyType == Byte.class || propertyType == Integer.class ||
                        propertyType == Long.class || propertyType == Float.class || propertyType == Double.class ||
                        propertyType == String.class || propertyType == Boolean[].class || propertyType == Byte[].class ||
                        propertyType == Integer[].class || propertyType == Long[].class || propertyType == Float[].class ||
                        propertyType == Double[].class || propertyType == String[].class) {
                    map.put(key, value);
                } else if (propertyType == boolean[].class) {
                    boolean[] booleanArray = (boolean[]) value;
                    rt0 pool = rt0.b;
                    Boolean[] BooleanArray = new Boolean[booleanArray.length];
                    for (int n = 0; n < booleanArray.length; n++) {
                        BooleanArray[n] = booleanArray[n];
                    }
                    map.put(key, BooleanArray);
                } else if (propertyType == byte[].class) {
                    byte[] byteArray = (byte[]) value;
                    rt0 pool = rt0.b;
                    Byte[] ByteArray = new Byte[byteArray.length];
                    for (int n = 0; n < byteArray.length; n++) {
                        ByteArray[n] = byteArray[n];
                    }
                    map.put(key, ByteArray);
                } else if (propertyType == int[].class) {
                    int[] intArray = (int[]) value;
                    rt0 pool = rt0.b;
                    Integer[] IntegerArray = new Integer[intArray.length];
                    for (int n = 0; n < intArray.length; n++) {
                        IntegerArray[n] = intArray[n];
                    }
                    map.put(key, IntegerArray);
                } else if (propertyType == long[].class) {
                    long[] longArray = (long[]) value;
                    rt0 pool = rt0.b;
                    Long[] LongArray = new Long[longArray.length];
                    for (int n = 0; n < longArray.length; n++) {
                        LongArray[n] = longArray[n];
                    }
                    map.put(key, LongArray);
                } else if (propertyType == float[].class) {
                    float[] floatArray = (float[]) value;
                    rt0 pool = rt0.b;
                    Float[] FloatArray = new Float[floatArray.length];
                    for (int n = 0; n < floatArray.length; n++) {
                        FloatArray[n] = floatArray[n];
                    }
                    map.put(key, FloatArray);
                } else {
                    if (propertyType != double[].class) {
                        // Entries handled before the offending key stay in the map; the remaining
                        // ones are not processed.
                        throw new IllegalArgumentException("Key " + key + "has invalid type " + propertyType);
                    }

                    double[] doubleArray = (double[]) value;
                    rt0 pool = rt0.b;
                    Double[] DoubleArray = new Double[doubleArray.length];
                    for (int n = 0; n < doubleArray.length; n++) {
                        DoubleArray[n] = doubleArray[n];
                    }
                    map.put(key, DoubleArray);
                }
            }
        }
    }

    /**
     * Nothing is sent while e() is true. Entries of h are copied first and the new property
     * overlays them, so on a clash the new value wins.
     */
    public void setProfileProperty(Object value, String propertyName) {
        h23 payloadProvider = ((h23) this.payload);
        if (payloadProvider.e()) return;
        try {
            // JSONObject.put with a null value removes the key, so a null value leaves only h's
            // entries. A NaN or infinite number throws, and the update is dropped silently.
            JSONObject propertyJson = (new JSONObject()).put(propertyName, value);
            if (payloadProvider.e()) return;
            JSONObject propertyPayload = new JSONObject(payloadProvider.h);
            Iterator iterator = propertyJson.keys();
            while (iterator.hasNext()) {
                String next = (String) iterator.next();
                Object value2 = propertyJson.get(next);
                propertyPayload.put(next, value2);
            }
            h23.a(payloadProvider, buildPayload(propertyPayload, "$set"));
        } catch (JSONException e) {
        }
    }

    /**
     * Builds the event body. For "$set" it yields "$set": props, "$token": e, "$time" in ms,
     * "$had_persisted_distinct_id" and "$mp_metadata". "$device_id" is added only when non-null,
     * and so are "$distinct_id" and "$user_id", which always carry the same value.
     */
    public JSONObject buildPayload(Object propertiesJson, String action) throws JSONException {
        String distinctId;
        JSONObject dataObj = new JSONObject();
        dw4 sharedPrefsLoader = ((h23) this.payload).g;
        // Reads l under the same lock identify writes it with, loading state first when i is
        // false.
        synchronized(sharedPrefsLoader) {
            if (!sharedPrefsLoader.i)
                sharedPrefsLoader.c();
            distinctId = sharedPrefsLoader.l;
        }
        h23 apiOverlord = ((h23) this.payload);
        String deviceIdentifier = apiOverlord.d();
        dataObj.put(action, propertiesJson);
        dataObj.put("$token", apiOverlord.e);
        dataObj.put("$time", System.currentTimeMillis());
        sharedPrefsLoader = apiOverlord.g;
        boolean hadPersistedDistinctId;
        synchronized(sharedPrefsLoader) {
            if (!sharedPrefsLoader.i)
                sharedPrefsLoader.c();
            hadPersistedDistinctId = sharedPrefsLoader.n;
        }
        dataObj.put("$had_persisted_distinct_id", hadPersistedDistinctId);
        if (deviceIdentifier != null) {
            dataObj.put("$device_id", deviceIdentifier);

        }
        if (distinctId != null) {
            dataObj.put("$distinct_id", distinctId);
            dataObj.put("$user_id", distinctId);
        }
        JSONObject sysInformation = apiOverlord.j.a(false);
        dataObj.put("$mp_metadata", sysInformation);
        return dataObj;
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
    public void b() {
        ((vb5) this.payload).release();
    }

    /**
     * A null payload gives a fresh ph5 on every call; it is not stored.
     */
    @Override
    public ph5 build() {
        ph5 loader = (ph5) this.payload;
        if (loader != null) return loader;
        return new ph5();
    }

    /**
     * Rewinds the kind-20 stream to the mark placed in its constructor and returns the same
     * instance.
     */
    @Override
    public Object c() {
        final vb5 stream = (vb5) this.payload;
        stream.reset();
        return stream;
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

    /**
     * Reselecting the current item while f is set is consumed with true. Otherwise the result is
     * true only when e exists and its a() rejects the item, and false with no e.
     */
    @Override
    public boolean f(jz2 menuBuilder, MenuItem menuItem) {
        g83 navigationView = (BottomNavigationView) this.payload;
        if (navigationView.f == null || menuItem.getItemId() != navigationView.getSelectedItemId()) {
            e83 u = navigationView.e;
            return (u != null && !u.a(menuItem));
        }
        navigationView.f.getClass();
        return true;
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
    public Object get() {
        // A null package name throws rather than being provided.
        String packageName = ((Context) ((s35) this.payload).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public Object newPairHolder() {
        zf0 workerCreator = (zf0) this.payload;
        zw0 pairArray = new zw0((pd1) workerCreator.c, (x71) workerCreator.d);
        return pairArray;
    }

    /**
     * Results are matched to requests in arrival order: the oldest pending entry is removed first.
     * The result is dropped when no entry exists or its fragment can no longer be found.
     */
    @Override
    public void onActivityResult(Object pair) {
        ActivityResult result = (ActivityResult) pair;
        androidx.fragment.app.FragmentManager fm = (androidx.fragment.app.FragmentManager) this.payload;
        ms1 requestInfo  = (ms1) fm.C.pollFirst();
        if (requestInfo != null) {
            int requestCode;
            String who = requestInfo.a;
            requestCode = requestInfo.b;
            Fragment childFragment  = fm.c.c(who);
            if (childFragment  != null) {
                childFragment.onActivityResult(requestCode, result.getResultCode(), result.getData());
            }
        }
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
        AiResultBottomSheet sheet = ((AiResultBottomSheet) ((AdapterListener)this.payload).owner);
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
    public void n(jz2 menuBuilder) {

    }

    @Override
    public void o(Bundle params) {
        ((c9)((b9) this.payload)).a("clx", "_ae", params);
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
                        TokenRegistrar.register(fcmTokenTask2.context, fcmTokenTask2.params, listener, fcmTokenTask2.extras);
                        break;
                    // Other kinds register only when a non-empty token is saved, and otherwise
                    // report it unavailable.
                    default:
                        LifecycleListener listener2 = fcmTokenTask2.listener;
                        String savedToken2 = AppPreferences.getInstance().getFcmToken();
                        if (savedToken2 != null && savedToken2.length() != 0) {
                            TokenRegistrar.register(fcmTokenTask2.context, fcmTokenTask2.params, listener2, fcmTokenTask2.extras);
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
     * Places the action mode view below the status bar and keeps a status-guard view sized to the
     * top inset; the guard consumes the top inset unless N is set.
     */
    @Override
    public tw6 r(View v, tw6 insets) {
        // The incoming top is kept so the insets are rebuilt only when newTop ends up different.
        int systemWindowInsetTop = insets.d();
        oc controller = (oc) this.payload;
        Context context = controller.k;
        int newTop = insets.d();
        View actionModeView = controller.B;
        // 8 is View.GONE.
        int hiddenVisibility = 8;
        int showStatusGuard;
        if (actionModeView != null && (actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams oldMarginLayoutParams = (ViewGroup.MarginLayoutParams) controller.B.getLayoutParams();
            boolean shown = controller.B.isShown();
            // Holds whether the margins need applying; inside the shown branch it first tracks the status guard.
            int flag = 1;
            if (shown) {
                // The two rects are allocated once and reused on later inset passes.
                if (controller.i0 == null) {
                    controller.i0 = new Rect();
                    controller.j0 = new Rect();
                }
                Rect insetLayoutBounds = controller.i0;
                Rect appBounds = controller.j0;
                // Rect.set takes left, top, right, bottom, so b, d, c and a are read as those four
                // sides.
                insetLayoutBounds.set(insets.b(), insets.d(), insets.c(), insets.a());
                ViewGroup subDecor = controller.G;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = zs6.a;
                    vs6.a(subDecor, insetLayoutBounds, appBounds);
                } else {
                    // Older platforms: call the hidden View#computeFitSystemWindows through reflection
                    if (!zs6.a) {
                        // zs6.a is set before the lookup, so a missing method is searched for only
                        // once; zs6.b then stays null and the call below is skipped.
                        zs6.a = true;
                        try {
                            Class[] parameterTypes = {Rect.class, Rect.class};
                            if (!(zs6.b = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes)).isAccessible()) {
                                zs6.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {}
                    }
                    Method computeFitSystemWindows = zs6.b;
                    if (computeFitSystemWindows != null) {
                        try {
                            computeFitSystemWindows.invoke(subDecor, insetLayoutBounds, appBounds);
                        } catch (Exception e) {}
                    }
                }
                int insetOnLayoutTopBounds = insetLayoutBounds.top;
                int insetOnLayoutLeftBounds = insetLayoutBounds.left;
                int insetOnLayoutRightBounds = insetLayoutBounds.right;
                ViewGroup subDecor1 = controller.G;
                WeakHashMap viewProperties = yq6.a;
                tw6 rootWindowInsets = qq6.a(subDecor1);
                int rootInsetLeft;
                // Without root insets the guard gets no side margins.
                if (rootWindowInsets == null) {
                    rootInsetLeft = 0;
                } else {
                    rootInsetLeft = rootWindowInsets.b();
                }
                int rootInsetRight;
                if (rootWindowInsets == null) {
                    rootInsetRight = 0;
                } else {
                    rootInsetRight = rootWindowInsets.c();
                }
                int marginsChanged;
                if (oldMarginLayoutParams.topMargin == insetOnLayoutTopBounds && oldMarginLayoutParams.leftMargin == insetOnLayoutLeftBounds
                        && oldMarginLayoutParams.rightMargin == insetOnLayoutRightBounds) {
                    marginsChanged = 0;
                } else {
                    oldMarginLayoutParams.topMargin = insetOnLayoutTopBounds;
                    oldMarginLayoutParams.leftMargin = insetOnLayoutLeftBounds;
                    oldMarginLayoutParams.rightMargin = insetOnLayoutRightBounds;
                    marginsChanged = 1;
                }
                // The guard is created only once a top inset appears, and it starts hidden. Its
                // width is -1, View MATCH_PARENT, and its height equals the top margin. Gravity 51
                // is Gravity.TOP | Gravity.LEFT (48 + 3).
                if (insetOnLayoutTopBounds > 0 && controller.I == null) {
                    (controller.I = new View(context)).setVisibility(8);
                    FrameLayout.LayoutParams oldLayoutParams = new FrameLayout.LayoutParams(-1, oldMarginLayoutParams.topMargin, 51);
                    oldLayoutParams.leftMargin = rootInsetLeft;
                    oldLayoutParams.rightMargin = rootInsetRight;
                    controller.G.addView(controller.I, -1, oldLayoutParams);
                } else {
                    View statusBarBgView = controller.I;
                    if (statusBarBgView != null) {
                        ViewGroup.MarginLayoutParams oldMarginLayoutParams2 = (ViewGroup.MarginLayoutParams) statusBarBgView.getLayoutParams();
                        int height = oldMarginLayoutParams2.height;
                        int topMargin = oldMarginLayoutParams.topMargin;
                        // Layout params are reassigned only on change, since setLayoutParams
                        // requests a new layout.
                        if (height != topMargin || oldMarginLayoutParams2.leftMargin != rootInsetLeft || oldMarginLayoutParams2.rightMargin != rootInsetRight) {
                            oldMarginLayoutParams2.height = topMargin;
                            oldMarginLayoutParams2.leftMargin = rootInsetLeft;
                            oldMarginLayoutParams2.rightMargin = rootInsetRight;
                            controller.I.setLayoutParams(oldMarginLayoutParams2);
                        }
                    }
                }
                View statusBarBgView = controller.I;
                if (statusBarBgView == null) {
                    flag = 0;
                }
                // 0 is View.VISIBLE, so the color is picked only while the guard is not showing.
                // 0x2000 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and selects the light guard
                // color.
                if (flag != 0 && statusBarBgView.getVisibility() != 0) {
                    View statusBarBgView2 = controller.I;
                    statusBarBgView2.setBackgroundColor((statusBarBgView2.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? vl0.getColor(context, g65.abc_decor_view_status_guard_light)
                            : vl0.getColor(context, g65.abc_decor_view_status_guard));
                }
                // Unless N is set, a present guard consumes the top inset; a top of 63 is passed
                // on as 0.
                if (!controller.N && flag != 0) {
                    newTop = 0;
                }
                // From here flag means the margins changed, and showStatusGuard holds whether a
                // guard exists.
                showStatusGuard = flag;
                flag = marginsChanged;
            } else if (oldMarginLayoutParams.topMargin != 0) {
                oldMarginLayoutParams.topMargin = 0;
                showStatusGuard = 0;
            } else {
                showStatusGuard = 0;
                flag = 0;
            }
            if (flag != 0) {
                controller.B.setLayoutParams(oldMarginLayoutParams);
            }
        } else {
            showStatusGuard = 0;
        }
        View statusBarBgView3 = controller.I;
        if (statusBarBgView3 != null) {
            statusBarBgView3.setVisibility(showStatusGuard != 0 ? 0 : hiddenVisibility);
        }
        // New insets are built only when the top changed; the other three sides pass through
        // unchanged.
        return yq6.j(v, systemWindowInsetTop != newTop ? insets.f(insets.b(), newTop, insets.c(), insets.a()) : insets);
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

    /**
     * Sends {"$add": {propertyName: amount}} through buildPayload; for example ("x", 2.5) yields
     * "$add": {"x": 2.5}. JSON errors drop the update.
     */
    public void incrementProperty(String propertyName, double amount) {
        h23 payloadProvider = (h23) this.payload;
        if (!payloadProvider.e()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(propertyName, amount);
            if (!payloadProvider.e()) {
                JSONObject propertyJson = new JSONObject(map);
                try {
                    h23.a(payloadProvider, buildPayload(propertyJson, "$add"));
                } catch (JSONException e) {}
            }
        }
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

    public MultiTypeWrapper(xk1 command) {
        this.kind = 8;
        this.payload = new File((File) command.c, "com.crashlytics.settings.json");
    }

    /**
     * The stream is marked at once so c() can rewind to its start; 5242880 is 5 × 1024 × 1024, a 5
     * MiB read limit.
     */
    public MultiTypeWrapper(InputStream inputStream, xq2 arrayPool) {
        this.kind = 20;
        this.payload = new vb5(inputStream, arrayPool);
        ((vb5) payload).mark(5242880);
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
     * Kind 13 supplies the map putSanitized fills; every kind other than 5, 13 and 14 gets the
     * composite factory.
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
            default:
                {
                    k35 defaultRegistry = k35.c;
                    x03 descriptorProvider;
                    // Any failure of the reflective lookup, including a missing class or a failed
                    // cast, falls back to sentinel, so this step never throws. lw1.b is always
                    // placed first.
                    try {
                        descriptorProvider = (x03) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Exception e) {
                        descriptorProvider = MultiTypeWrapper.sentinel;
                    }
                    x03[] factories = {lw1.b, descriptorProvider};
                    or2 compositeFactory = new or2();
                    compositeFactory.a = factories;
                    Charset charset = sc2.a;
                    this.payload = compositeFactory;
                    return;
                }
        }
    }
}
