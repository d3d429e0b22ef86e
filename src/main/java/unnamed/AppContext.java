package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The app-wide device facts that requests, analytics and reports send: device type, id,
 * country, language and app version. The Application sets {@link #context} at start.
 */
public class AppContext implements EditorPageListener, io.reactivex.rxjava3.core.SingleObserver<Object>, DialogResultListener {
    /** Lock that work sharing this state synchronizes on. */
    public static final Object sharedLock = new Object();
    private static AppContext instance;
    public Context context;

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    private DeviceInfo deviceInfo() {
        return new DeviceInfo(context);
    }

    /** "tablet" on large screens and up, else "phone". */
    public String getDeviceType() {
        if (context == null) {
            return "";
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    public String getVersionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public String getAppVersion() {
        return getVersionName();
    }

    /** The network's country, else the locale's, else "Other". */
    public String getCountry() {
        return context == null ? Locale.getDefault().getCountry() : deviceInfo().getCountry();
    }

    public String getCountryCode() {
        return getCountry().toUpperCase(Locale.ROOT);
    }

    public String getCountryName() {
        return new Locale("", getCountryCode()).getDisplayCountry(Locale.ENGLISH);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceLanguage() {
        return getLanguage();
    }

    /** The device's ANDROID_ID, or "" when there is none. */
    public String getUdid() {
        return context == null ? "" : deviceInfo().getUDID();
    }

    public String getDeviceUuid() {
        return getUdid();
    }

    public String getUuid() {
        return getUdid();
    }

    public String getDeviceId() {
        return getUdid();
    }

    /** A readable summary of the device for error reports. */
    public String getDeviceInfo() {
        return context == null ? "" : deviceInfo().getAllInfo();
    }

    /** The device block sent with sign-in and sign-up requests. */
    public DeviceInfo3 createDeviceJson() {
        DeviceInfo3 json = new DeviceInfo3();
        json.setDeviceModelName(Build.MODEL);
        json.setDeviceVendorName(Build.MANUFACTURER);
        json.setDeviceOsVersion(Build.VERSION.RELEASE);
        json.setDeviceUuid(getDeviceUuid());
        json.setDeviceType(getDeviceType());
        json.setDeviceCountryCode(getCountryCode());
        json.setDeviceLanguage(getLanguage());
        json.setDeviceDefaultTimeZone(TimeZone.getDefault().getID());
        json.setDeviceLocalCode(Locale.getDefault().toString());
        return json;
    }

    public DeviceInfo3 getDeviceJson() {
        return createDeviceJson();
    }

    /** Screen size in pixels as "widthxheight", as DeviceInfo reports it. */
    public String getResolution() {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** The device library version that DeviceInfo reports. */
    public String getLibraryVersion() {
        return "1.0";
    }

    /** The device language code (getLanguage), as the paywalls' request builders read it from the instance. */
    public String getLocale() {
        return getLanguage();
    }

    public String getDefaultLanguage() {
        return getLanguage();
    }


    /**
     * The downloads now queued or running, by their task key: a request adds itself when it is
     * enqueued and is removed when it is released.
     */
    public final java.util.concurrent.ConcurrentHashMap<Integer, Object> taskMap = new java.util.concurrent.ConcurrentHashMap<>();

    /** The same map of downloads as {@link #taskMap}, under the name the release step reads. */
    public final java.util.concurrent.ConcurrentHashMap<Integer, Object> tasks = taskMap;

    /** Counts enqueued downloads; each request takes the next number as its serial number. */
    public final java.util.concurrent.atomic.AtomicInteger idCounter = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * The planner list's holders (kinds 20 and 21); the device-facts instance has kind -1.
     * Kind 20 is the ready-to-use header's section holder: the header's arrows
     * (ActionClickListener2 kind 13) read the list fragment and its merged adapter from it.
     * Kind 21 is the page listener of the editor the list hosts for a direct save: once the
     * editor has rendered the pages, that hidden editor leaves the host layout.
     */
    public int kind = -1;
    public Object fragment;
    public Object adapter;

    public AppContext() {
    }

    public AppContext(int kind, Object fragment, Object adapter) {
        this.kind = kind;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void invoke() {
        if (kind != 21) {
            return;
        }
        // The list (PlannerListFragment) and its one-editor array (PlannerEditorFragment[]) are
        // read as plain fragments.
        androidx.fragment.app.Fragment editor = ((androidx.fragment.app.Fragment[]) adapter)[0];
        androidx.fragment.app.FragmentActivity host = ((androidx.fragment.app.Fragment) fragment).getActivity();
        if (editor != null && host != null && !host.isFinishing() && !host.isDestroyed()) {
            host.getSupportFragmentManager().beginTransaction().remove(editor).commitAllowingStateLoss();
        }
    }

    /** The same map of downloads as {@link #taskMap}, under the name the cancel step reads. */
    public final java.util.concurrent.ConcurrentHashMap<Integer, Object> requests = taskMap;

    /** The card of the planner pages adapter's loading item (layout pw_loading_planner). */
    public Object layoutFHostFront;

    /**
     * The loading item's view binding (kind 28): the root card and its front card, which in
     * pw_loading_planner are the same view. The boolean is ignored.
     */
    public AppContext(Object root, int kind, Object card, boolean unused) {
        this.kind = kind;
        this.fragment = root;
        this.layoutFHostFront = card;
    }

    /** The device-facts instance over a context (the support mail's footer builds one to read the app version). */
    public AppContext(Context context) {
        this.context = context;
    }


    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
    }

    /**
     * Kind 25: the page image export's capture (CaptureTask, mode 0) is done; with a saved image
     * in the shared slot (adapter) the page (fragment) is marked saved after editing
     * (PageFragment.onPageImageCaptured).
     */
    @Override
    public void onSuccess(Object result) {
        if (kind != 25) {
            return;
        }
        ((PageSaveSteps) fragment).onPageImageCaptured((String[]) adapter);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * The folder screen's delete confirmation for one planner (kind 19,
     * PW_FolderEditActivity.showDeleteDialog): the chosen button goes to the screen (a
     * FolderScreenHost) with the planner.
     */
    @Override
    public void onResult(android.content.DialogInterface dialog, int which) {
        if (kind == 19) {
            ((FolderScreenHost) fragment).onPlannerDeleteChosen((MultiPageJsonList) adapter, which);
        }
    }
}
