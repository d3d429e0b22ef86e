/*
 * Sets up shared state for the whole process when the app starts. onCreate loads server names from
 * a native library into the static fields of Checks and derives folder and file names from the
 * app's name. It then starts analytics, remote config, preferences, billing and the image loader,
 * and calls initAppServices. initAppServices reads remote config and stored paywall JSON to decide
 * on session recording, preload festival images, and load reminders, the survey and several
 * feature configs. The instance also receives its own activities' lifecycle callbacks, where it
 * locks phone orientation, starts launch work, tracks the visible activity and pauses or resumes
 * the shared video player. The static fields hold their defaults until onCreate fills them.
 */
package com.ui;

import com.google.firebase.FirebaseApp;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.Analytics2;
import unnamed.BitmapPool;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.planner.journal.R;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.smartlook.android.core.api.Smartlook;
import com.smartlook.android.core.api.model.Properties;
import com.ui.activity.AppLockActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ImageUtils;
import unnamed.DelegateRegistry;
import unnamed.MultiRoleHandler;
import com.bumptech.glide.Priority;
import unnamed.AppPreferences;
import unnamed.JsonUtils;
import unnamed.FontConfigManager;
import unnamed.SignInManager;
import unnamed.SurveyQuestionSet;
import unnamed.PlayerManager;
import unnamed.MultiTaskRunnable;
import unnamed.ErrorAction;
import androidx.media3.exoplayer.ExoPlayer;
import unnamed.TaggedRunnable;
import unnamed.ActivityUtils;
import unnamed.AppDatabaseHelper;
import unnamed.OfflineFontJsonCallback;
import unnamed.Logger2;
import unnamed.MultiTypeWrapper;
import androidx.core.app.NotificationManagerCompat;
import unnamed.AppContext;
import unnamed.ReminderContent;
import unnamed.FontItem;
import unnamed.FestivalPaywallResponse;
import unnamed.TimelyReminderManager;
import unnamed.PlannerHost;
import unnamed.LoadErrorCallback;
import unnamed.BundleUtils;
import unnamed.CallbackRouter;
import unnamed.GsonProvider;
import unnamed.ApiConstants;
import unnamed.AppConstants;
import unnamed.TokenReceiver;
import unnamed.ActionDispatcher;
import unnamed.BaseApplication;
import unnamed.CacheHelper;
import unnamed.SyncTrigger;
import unnamed.ResultCallback6;
import unnamed.Checks;
import unnamed.LaunchTask;
import unnamed.AbstractOption;
import unnamed.ColorResources;
import unnamed.DrawableLoadListener2;
import unnamed.DrawableTransitionTarget;
import unnamed.BillingManager;
import unnamed.EventDispatcher;
import unnamed.AppUtils2;
import unnamed.Pdf417Writer;
import unnamed.StartupInitializer;
import unnamed.ActionDispatcher2;
import unnamed.ContextUtils;

/**
 * Serves as both the Application and its own ActivityLifecycleCallbacks, so every activity's
 * creation, resume and pause passes through the handlers below. The TokenReceiver methods are
 * implemented with empty bodies, so those events are ignored here.
 */
public class PlanWizApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, TokenReceiver {
    /**
     * The application context, set at the start of onCreate and null before that.
     * loadFestivalImages returns early unless AppUtils2 reports it alive.
     */
    public static Context appContext = null;
    /** The running application and whether it runs on a tablet, for code that has no context. */
    public static PlanWizApplication instance;
    public static boolean isTablet;
    /**
     * The activity last resumed. onActivityPaused clears it only when the pausing activity is the
     * one recorded, so a pause from any other activity leaves the value as it is.
     */
    public static Activity currentActivity = null;
    /**
     * True from an activity pause until the next resume. onActivityResumed restarts the player
     * only when this is set, so a first resume with no earlier pause doesn't start playback.
     */
    public boolean paused = false;
    /**
     * Set once the launch task has been started. After that, non-lock activities no longer start
     * LaunchTask 1, so it runs at most once per process. AppLockActivity ignores the flag.
     */
    public boolean launchHandled = false;

    /**
     * Replaced in onCreate by a value built from appNameNoSpaces and a space through
     * BundleUtils.append. The "AllImages" default holds only until then.
     */
    public static String imageFolderPath = "AllImages";
    public static String imageFolderPrefix = "AllImages";
    public static String appNameNoSpaces = "All";
    /**
     * Created in onCreate with a transparent placeholder drawable and null before then.
     * loadFestivalImages and the marketplace branch of initAppServices skip loading while it is
     * null.
     */
    public static BitmapPool imageLoader = null;
    public static String drawingImageName = "All";
    public static String cropImageName = "All";
    /**
     * Set in onCreate from whether the package manager reports the system feature
     * "com.sec.feature.spen_usp".
     */
    public static boolean hasSpenFeature = false;

    /**
     * Implemented in the native library that the static initializer loads. Each returns one server
     * or bucket name that onCreate copies into Checks. Calling any of them before the library is
     * loaded fails with UnsatisfiedLinkError.
     */
    public native String getServiceName();
    public native String getBaseUrl();
    public native String getBucketName();
    public native String getAdvBaseUrl();
    public native String getTestimonialServiceName();
    public native String getVideoBucketName();
    public native String getCDSServiceName();
    public native String getCDSBaseUrl();
    public native String getCDSBucketName();
    public native String getCDSImageBucketNameOriginal();
    public native String getCDSImageBucketNameResources();
    public native String getCDSImageBucketNameWebpThumbnail();
    public native String getCDSFontBucketName();
    public native String getCDSFontBucketNamePreviewImage();
    public native String getImageBucketName();
    public native String getFontBucketName();

    static {
        // Runs when the class is first loaded, which is before onCreate calls any native getter.
        // If the library is missing, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("server_config");
        // Reading this field makes the delegate registry initialize early.
        Object delegateExecutor = DelegateRegistry.defaultExecutor;
    }

    /**
     * Order matters throughout this method. The context fields come first, Firebase is initialized
     * before remote config, AppContext is set before the device UUID is read, and the remote
     * config router is stored on PlannerHost before initAppServices reads it.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // The context and instance are published first so that static helpers called later in this
        // method, such as loadFestivalImages, can reach them.
        PlanWizApplication.appContext = getApplicationContext();
        instance = this;
        // Read from a bool resource, so its value follows whichever resource qualifiers match the
        // device's screen.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        String serviceName = getServiceName();
        String baseUrl = getBaseUrl();
        String bucketName = getBucketName();
        getAdvBaseUrl();
        getImageBucketName();
        getFontBucketName();
        String testimonialServiceName = getTestimonialServiceName();
        String videoBucketName = getVideoBucketName();
        String cdsServiceName = getCDSServiceName();
        String cdsBaseUrl = getCDSBaseUrl();
        String cdsBucketName = getCDSBucketName();
        String cdsImageBucketNameOriginal = getCDSImageBucketNameOriginal();
        String cdsImageBucketNameResources = getCDSImageBucketNameResources();
        getCDSImageBucketNameWebpThumbnail();
        String cdsFontBucketName = getCDSFontBucketName();
        getCDSFontBucketNamePreviewImage();
        // Server names are copied into shared static fields of Checks for other code to read. The
        // two base URLs are built by passing the matching service name and base URL to
        // BundleUtils.append.
        Checks.serviceName = serviceName;
        Checks.baseUrl = BundleUtils.append(Checks.serviceName, baseUrl, new StringBuilder());
        Checks.bucketName = bucketName;
        Checks.testimonialServiceName = testimonialServiceName;
        Checks.videoBucketName = videoBucketName;
        Checks.cdsServiceName = cdsServiceName;
        Checks.cdsBaseUrl = BundleUtils.append(Checks.cdsServiceName, cdsBaseUrl, new StringBuilder());
        Checks.cdsBucketName = cdsBucketName;
        Checks.cdsImageBucketNameOriginal = cdsImageBucketNameOriginal;
        Checks.cdsImageBucketNameResources = cdsImageBucketNameResources;
        Checks.cdsFontBucketName = cdsFontBucketName;
        Checks.videoBucketName = videoBucketName;

        // The regex removes every run of whitespace, so an app name of "My Planner" becomes
        // "MyPlanner". All folder names below derive from this value.
        PlanWizApplication.appNameNoSpaces = getString(R.string.app_name).replaceAll("\\s+","");
        PlanWizApplication.appFolderName = PlanWizApplication.appNameNoSpaces;
        PlanWizApplication.folderName = PlanWizApplication.appNameNoSpaces;
        PlanWizApplication.drawingImageName= "Drawing_image";
        PlanWizApplication.imageFolderPath = BundleUtils.append(PlanWizApplication.appNameNoSpaces," ",new StringBuilder());
        // Concatenates a trailing space, giving "Drawing_image ", which is used as the image file
        // name prefix.
        PlanWizApplication.imageFolderPrefix = PlanWizApplication.drawingImageName.concat(" ");
        PlanWizApplication.exportDir = PlanWizApplication.appNameNoSpaces;
        PlanWizApplication.appName = PlanWizApplication.appNameNoSpaces;
        // Copies imageFolderPath, so it must come after imageFolderPath is rebuilt above;
        // otherwise it would keep the "AllImages" default.
        PlanWizApplication.filePrefix = PlanWizApplication.imageFolderPath;
        PlanWizApplication.cropImageName = "image_u_crop";
        getFilesDir().getAbsolutePath().concat(File.separator).concat("upload_compress_image");
        PlanWizApplication.imageLoader = new BitmapPool(getApplicationContext(),
                ColorResources.getDrawable(getApplicationContext(),R.drawable.ob_glide_app_img_loader_trans));

        // Registered here, before any activity exists, so the first activity's onActivityCreated
        // is already delivered to this instance.
        registerActivityLifecycleCallbacks(this);
        // Must run before FirebaseRemoteConfig.getInstance() further down.
        FirebaseApp.initializeApp(this);
        // The application context is given to AppContext before getDeviceUuid is used to identify
        // the analytics user below.
        AppContext.getInstance().context = getApplicationContext();

        Analytics2 eventTracker = Analytics2.getInstance();
        Context applicationContext = getApplicationContext();
        eventTracker.target = applicationContext;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(applicationContext);
        eventTracker.handle = analytics;
        // Collection is switched on explicitly. The session timeout is 1,800,000 ms, which is 30
        // minutes of inactivity before a new session.
        analytics.setAnalyticsCollectionEnabled(true);
        ((FirebaseAnalytics) eventTracker.handle).setSessionTimeoutDuration(1800000L);
        Context trackerContext = (Context) eventTracker.target;
        // The token comes from a string resource read through the tracker's stored context.
        String mixpanelToken = trackerContext.getString(R.string.mix_panel_key);
        // One tracker per token and application context, created with empty super properties and
        // no automatic events. Without a token there is none.
        MixpanelAPI mixpanel = mixpanelToken != null
                ? MixpanelAPI.getInstance(trackerContext.getApplicationContext(), mixpanelToken, new JSONObject(), false) : null;
        eventTracker.delegate = mixpanel;
        // Events are tied to the device UUID from AppContext. The same UUID becomes the
        // crash-report user ID at the end of onCreate.
        mixpanel.identify(AppContext.getInstance().getDeviceUuid());

        PlannerHost pwSnapshot = PlannerHost.getInstance();
        // Defaults come from the bundled XML, fetches are at most every 12 hours, and the listener
        // runs after the fetched values have been activated.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // TimeUnit converts 12 hours to 43,200 seconds, the minimum interval between fetches.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12L)).build());
        // Remote values are read elsewhere through PlannerHost.getInstance().target cast to
        // CallbackRouter, as initAppServices does. The cast only works because this assignment
        // puts a CallbackRouter there.
        pwSnapshot.target = new CallbackRouter(remoteConfig);
        // The fetch is asynchronous, so initAppServices, which runs later in this method, can read
        // values before this fetch has completed.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new MultiRoleHandler(19));

        AppDatabaseHelper.initialize(getApplicationContext());
        // init must run before the editor is used, because the three preference writes below go
        // through the same shared AppPreferences instance.
        AppPreferences.getInstance().init(getApplicationContext());
        // On every launch, the three sync keys are reset to an empty string. apply() stores each
        // change to disk asynchronously.
        AppPreferences samplePrefs = AppPreferences.getInstance();
        ((SharedPreferences.Editor) samplePrefs.editor).putString("category_with_sample_sync", "");
        ((SharedPreferences.Editor) samplePrefs.editor).apply();
        AppPreferences categoryPrefs = AppPreferences.getInstance();
        ((SharedPreferences.Editor) categoryPrefs.editor).putString("all_category_sync", "");
        ((SharedPreferences.Editor) categoryPrefs.editor).apply();
        AppPreferences bookCategoryPrefs = AppPreferences.getInstance();
        ((SharedPreferences.Editor) bookCategoryPrefs.editor).putString("all_book_category_sync", "");
        ((SharedPreferences.Editor) bookCategoryPrefs.editor).apply();

        MultiTypeWrapper.appContext = getApplicationContext();

        // Automatic SDK init is enabled, automatic app-event logging is disabled, advertiser ID
        // collection is enabled and debug output is off. The SDK is then fully initialized and the
        // app is marked active.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.fullyInitialize();
        AppEventsLogger.activateApp(this);
        BillingManager billingMan = BillingManager.getInstance();
        // These locals are references to the billing manager's own lists, not copies. Clearing and
        // filling them below changes the manager's lists directly.
        ArrayList studentInactiveTwelveMonthlyIds = billingMan.subsSkuListEight;
        ArrayList studentInactiveSixMonthlyIds = billingMan.subsSkuListSeven;
        ArrayList studentInactiveMonthlyIds = billingMan.subsSkuListSix;
        ArrayList studentInactiveWeeklyIds = billingMan.subsSkuListFive;
        ArrayList inactiveTwelveMonthlyIds = billingMan.subsSkuListFour;
        ArrayList inactiveSixMonthlyIds = billingMan.subsSkuListThree;
        ArrayList inactiveMonthlyIds = billingMan.subsSkuListTwo;
        ArrayList inactiveWeeklyIds = billingMan.subsSkuListOne;

        // The context is assigned inside the condition, so the manager keeps it even if the check
        // fails. Every resource read below runs only when the context is valid.
        if (ContextUtils.isValidContext(billingMan.context = getApplicationContext())) {
            billingMan.waitMessage = billingMan.context.getString(R.string.please_wait);
            billingMan.appName = billingMan.context.getString(R.string.app_name);
            billingMan.inAppType = billingMan.context.getString(R.string.INAPP);
            billingMan.subsType = billingMan.context.getString(R.string.SUBS);
            billingMan.playPassType = billingMan.context.getString(R.string.BOTH);
            billingMan.currentType = billingMan.context.getString(R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);
            billingMan.errorMessage = billingMan.context.getString(R.string.purchase_restore_try_again);
            billingMan.dialogTitle = billingMan.context.getString(R.string.pending_dialog_title);
            billingMan.dialogMessage = billingMan.context.getString(R.string.pending_dialog_msg);
            billingMan.context.getString(R.string.price_change_dialog_title);
            billingMan.context.getString(R.string.price_change_dialog_msg);
            billingMan.context.getString(R.string.general_ok);
            billingMan.subsProductDetails = Collections.synchronizedList(new ArrayList());
            billingMan.consumedPurchases = Collections.synchronizedList(new ArrayList());
            billingMan.purchaseList = Collections.synchronizedList(new ArrayList());
            // Product IDs for the active purchase options are read from string resources into the
            // manager's fields.
            billingMan.primaryInAppSku = billingMan.context.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            billingMan.primarySubsSku = billingMan.context.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            billingMan.monthlySubsSku = billingMan.context.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            billingMan.yearlySubsSku = billingMan.context.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            billingMan.lifetimeSubsSku = billingMan.context.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            billingMan.seasonalSubsSku = billingMan.context.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            billingMan.thirdInAppSku = billingMan.context.getString(R.string.META_PURCHASE_ID_AD_FREE);
            billingMan.subsSkuAlpha = billingMan.context.getString(R.string.META_WEEKLY_PURCHASE_ID);
            billingMan.subsSkuBeta = billingMan.context.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuGamma = billingMan.context.getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
            billingMan.altInAppSku = billingMan.context.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
            billingMan.inAppSkuBeta = billingMan.context.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
            billingMan.inAppSkuGamma = billingMan.context.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
            billingMan.inAppSkuDelta = billingMan.context.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            billingMan.inAppSkuEpsilon = billingMan.context.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuDelta = billingMan.context.getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuEpsilon = billingMan.context.getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuZeta = billingMan.context.getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuEta = billingMan.context.getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuTheta = billingMan.context.getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuIota = billingMan.context.getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuKappa = billingMan.context.getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuLambda = billingMan.context.getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
            billingMan.subsSkuMu = billingMan.context.getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
            // Each inactive-ID list is cleared and then refilled from a string array. If a
            // resource is missing, NotFoundException is logged and that list stays empty, while
            // the lists after it are still filled.
            inactiveWeeklyIds.clear();
            try {
                inactiveWeeklyIds.addAll(Arrays.asList(billingMan.context.getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            inactiveMonthlyIds.clear();
            try {
                inactiveMonthlyIds.addAll(Arrays.asList(billingMan.context.getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Resources.NotFoundException e2) {
                e2.printStackTrace();
            }
            inactiveSixMonthlyIds.clear();
            try {
                inactiveSixMonthlyIds.addAll(Arrays.asList(billingMan.context.getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Resources.NotFoundException e3) {
                e3.printStackTrace();
            }
            inactiveTwelveMonthlyIds.clear();
            try {
                inactiveTwelveMonthlyIds.addAll(Arrays.asList(billingMan.context.getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            }
            studentInactiveWeeklyIds.clear();
            try {
                studentInactiveWeeklyIds.addAll(Arrays.asList(billingMan.context.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
            } catch (Resources.NotFoundException e5) {
                e5.printStackTrace();
            }
            studentInactiveMonthlyIds.clear();
            try {
                studentInactiveMonthlyIds.addAll(Arrays.asList(billingMan.context.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Resources.NotFoundException e6) {
                e6.printStackTrace();
            }
            studentInactiveSixMonthlyIds.clear();
            try {
                studentInactiveSixMonthlyIds.addAll(Arrays.asList(billingMan.context.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Resources.NotFoundException e7) {
                e7.printStackTrace();
            }
            studentInactiveTwelveMonthlyIds.clear();
            try {
                studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(billingMan.context.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
            } catch (Resources.NotFoundException e8) {
                e8.printStackTrace();
            }
            billingMan.loadCachedPurchases();
            // startConnection marks the manager busy before connecting and queries purchases once set up.
            SyncTrigger syncType = SyncTrigger.INITIAL_SYNC;
            billingMan.startConnection(false, syncType);
        }

        SignInManager.getInstance();
        // Runs synchronously during onCreate, so every config it reads has whatever values remote
        // config and preferences hold at this moment.
        initAppServices();
        BitmapPool.globalListener = new LoadErrorCallback(18);

        boolean noti = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        // The notification permission state is stored on every launch, so it reflects any change
        // the user made in settings since the last start.
        AppPreferences.getInstance().setOpenNotification(noti);

        // The installer ends as one of several values. It is the installing package's name, or
        // null if the package manager or package name is missing or the system reports none. It is
        // "unknown" when the context check fails, and "tc_unknown" if any Throwable occurs, for
        // example NameNotFoundException.
        String installerPackage = null;
        Context installerContext = getApplicationContext();
        try {
            if (AppUtils2.isContextAlive(installerContext)) {
                PackageManager mPackageManager = installerContext.getPackageManager();
                String packageName = installerContext.getPackageName();
                // On API 30 and later, InstallSourceInfo is used. Older versions use
                // getInstallerPackageName, which API 30 deprecated.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (mPackageManager != null && packageName != null && !packageName.isEmpty()) {
                        InstallSourceInfo installSourceInfo = mPackageManager.getInstallSourceInfo(packageName);
                        if (installSourceInfo != null) {
                            installerPackage = installSourceInfo.getInstallingPackageName();
                        }
                    }
                } else if (mPackageManager != null && packageName != null && !packageName.isEmpty()) {
                    installerPackage = mPackageManager.getInstallerPackageName(packageName);
                }
            } else {
                installerPackage = "unknown";
            }
        } catch (Throwable e) {
            installerPackage = "tc_unknown";
        }

        AppConstants.installerSource = installerPackage;
        AppConstants.countryCode = AppContext.getInstance().getCountryName();
        hasSpenFeature = getPackageManager().hasSystemFeature("com.sec.feature.spen_usp");

        String deviceUuid = AppContext.getInstance().getDeviceUuid();
        // Crash reports use the same device UUID as the analytics identity set above.
        FirebaseCrashlytics.getInstance().setUserId(deviceUuid);
        // Work runs on a new single-thread executor, off the main thread and after the rest of
        // onCreate has been submitted.
        Executors.newSingleThreadExecutor().execute(new TaggedRunnable(this, 9));
        FirebaseAnalytics.getInstance(this).getAppInstanceId().addOnCompleteListener(new MultiRoleHandler(12));
    }

    /**
     * Sets up the font library. StartupInitializer.initialize runs only while its static
     * initialized flag is false, but the listener is replaced on every call. FontConfigManager
     * then receives its URLs, flags and session token. With no token it requests the font config;
     * with a token it downloads pending catalogs. In both cases it then syncs deleted fonts.
     */
    public static void initFontManager(PlanWizApplication application) {
        StartupInitializer fontInit = new StartupInitializer(application);
        StartupInitializer.listener = new Pdf417Writer(18);
        if (!StartupInitializer.initialized) {
            fontInit.initialize();
        }

        FontConfigManager.getInstance().initialize(application);
        FontConfigManager sharedInstance = FontConfigManager.getInstance();
        String prefString = AbstractOption.getInstance().getFontListJson();
        // The bundled "ob_font_json.json" is loaded in the background only when no font list JSON
        // has been saved yet, so a saved list is never overwritten at startup.
        if (ActivityUtils.isContextValid(sharedInstance.context) && (prefString == null || prefString.isEmpty())) {
            Logger2.log("ObFontConfigManager", "manageOfflineJson: Add Offline json in session.");
            ImageUtils.runInBackground(sharedInstance.context, "ob_font_json.json", new OfflineFontJsonCallback(28));
        }
        // Fonts are stored under the app's private files directory.
        FontConfigManager.fontsDirectory = application.getFilesDir().getAbsolutePath();
        sharedInstance.fontListUrl = ApiConstants.LOGIN_GUEST_URL;
        sharedInstance.downloadUrl = ApiConstants.CATALOGS_WEBP_URL;
        sharedInstance.fontFamilyUrl = ApiConstants.ALL_FONTS_URL;
        sharedInstance.syncUrl = ApiConstants.CORRUPTED_FONTS_URL;
        sharedInstance.baseUrl = ApiConstants.SEARCH_CATALOG_URL;
        sharedInstance.apiVersion = ApiConstants.SEARCH_CATALOG_URL;
        // The font search's two addresses (FontSearchFragment): its tag list (tagListUrl) and its
        // family search (baseUrl, answered as font families).
        sharedInstance.tagListUrl = ApiConstants.SEARCH_TAG_SUBCATEGORY_ALT_URL;
        // The subcategory ID comes from a string resource. Integer.parseInt throws
        // NumberFormatException if the resource is not a plain integer.
        sharedInstance.pendingCount = Integer.parseInt(application.getString(R.string.font_sub_cat_id));
        sharedInstance.isRefreshing = Boolean.FALSE;
        sharedInstance.isSyncing = Boolean.TRUE;
        sharedInstance.context = application;
        sharedInstance.fontSyncCount = -1;
        sharedInstance.fontDownloadCount = R.drawable.ic_btn_back_for_font_lib;
        AppPreferences sessionManager = AppPreferences.getInstance();
        sharedInstance.token = sessionManager.getSessionToken();
        sharedInstance.updateEnabled = true;
        sharedInstance.fontDownloadTotal = R.string.font;
        String finaltoken = FontConfigManager.getInstance().token;

        // A null or empty token counts as signed out. In that case requestFontConfig is called
        // with null and zero arguments; otherwise the pending catalogs are downloaded.
        if (finaltoken == null || finaltoken.isEmpty()) {
            sharedInstance.requestFontConfig(null, 0, 0);
        } else {
            sharedInstance.downloadPendingCatalogs();
        }
        sharedInstance.serverFontsLoaded = false;
        sharedInstance.updateEnabled = true;
        sharedInstance.syncDeletedFonts();
    }

    /**
     * Loads the pro festival image at IMMEDIATE priority. This is the fallback for
     * loadFestivalImages when there is no free image. With no pro URL, nothing is loaded and
     * AppUtils2.isTutorialShown is cleared.
     */
    public static void downloadFestivalImage(String proFestivalImage){
        if (proFestivalImage != null && !proFestivalImage.isEmpty()) {
            PlanWizApplication.imageLoader.loadWithTransitions(proFestivalImage, new LoadErrorCallback(23), new DrawableTransitionTarget(3), false, Priority.IMMEDIATE);
        } else {
            AppUtils2.isTutorialShown = false;
        }
    }

    /**
     * Preloads the festival images from the paywall config. When a free image exists, it loads
     * first, and the pro URL is handed to its listener instead of being loaded here. Otherwise
     * isPremiumChecked is cleared and the pro image is loaded directly. Any Throwable is caught
     * and printed so that an image failure cannot escape onCreate.
     */
    public static void loadFestivalImages(String freeFestivalImage, final String proFestivalImage) {
        try {
            if(!AppUtils2.isContextAlive(appContext)){return;}
            if(PlanWizApplication.imageLoader == null){return;}
            if (freeFestivalImage != null && !freeFestivalImage.isEmpty()) {
                PlanWizApplication.imageLoader.loadWithTransitions(freeFestivalImage, new DrawableLoadListener2(proFestivalImage,0), new DrawableTransitionTarget(2), false, Priority.IMMEDIATE);
            } else {
                AppUtils2.isPremiumChecked = false;
                PlanWizApplication.downloadFestivalImage(proFestivalImage);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    /**
     * Marketplace counterpart of downloadFestivalImage. It uses a different listener and target
     * and, with no pro URL, clears AppUtils2.isDialogShowing instead.
     */
    public static void downloadProFestivalImage(String proFestivalImage){
        if (proFestivalImage != null && !proFestivalImage.isEmpty()) {
            PlanWizApplication.imageLoader.loadWithTransitions(proFestivalImage, new LoadErrorCallback(24), new DrawableTransitionTarget(1), false, Priority.IMMEDIATE);
        } else {
            AppUtils2.isDialogShowing = false;
        }
    }
    /**
     * Reads remote config and stored JSON to set up optional services. The Smartlook, paywall,
     * survey, reminder and config steps are independent of each other and run in that order.
     * Because it is static, code outside onCreate can run it again. The survey and reminder
     * holders are created only once, while their contents are reloaded on each call.
     */
    public static void initAppServices(){
        CallbackRouter mRemoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
        // Recording is considered only when the remote flag is the string "1" and the device runs
        // API 28 or later.
        if (mRemoteConfig != null && mRemoteConfig.getString("android_smartlook_enabled").equals("1") && Build.VERSION.SDK_INT >= 28) {
            CallbackRouter mRemoteConfigforSessionRecordType = (CallbackRouter) PlannerHost.getInstance().target;
            if (mRemoteConfigforSessionRecordType != null) {
                mRemoteConfigforSessionRecordType.getDouble("android_smartlook_session_record_type");
            }
            CallbackRouter mRemoteConfigforSessionRecordType2 = (CallbackRouter) PlannerHost.getInstance().target;
            // The double is truncated to int before comparing, so 1.0 or 1.7 give 1 and start
            // recording. A value of 2 starts recording only if preferences report the user
            // eligible. Any other value, or no router, gives 0, and nothing is recorded.
            boolean startRecording = (mRemoteConfigforSessionRecordType2 != null
                    ? (int) mRemoteConfigforSessionRecordType2.getDouble("android_smartlook_session_record_type") : 0) == 1;
            if (!startRecording) {
                CallbackRouter mRemoteConfigforSessionRecordType3 = (CallbackRouter) PlannerHost.getInstance().target;
                startRecording = (mRemoteConfigforSessionRecordType3 != null
                        ? (int) mRemoteConfigforSessionRecordType3.getDouble("android_smartlook_session_record_type") : 0) == 2
                        && AppPreferences.getInstance().isRecordingEligible();
            }
            if (startRecording) {
                Smartlook instance = Smartlook.getInstance();
                // The project key must be set before start(). User properties are attached after
                // starting.
                instance.getPreferences().setProjectKey(PlanWizApplication.appContext.getString(R.string.smart_look_key));
                instance.start();
                Properties properties = instance.getUser().getProperties();
                // A stored user ID of -1 means there is none, so the property is added only for a
                // real ID.
                if (AppPreferences.getInstance().getUserId() != -1) {
                    properties.putString("user_id ", String.valueOf(AppPreferences.getInstance().getUserId()));
                }
                properties.putString("device_country_name", AppContext.getInstance().getCountryName());
                AppContext.getInstance();
                properties.putString("device_language", AppContext.getDeviceLanguage());
                properties.putString("device_type", AppContext.getInstance().getDeviceType());
                properties.putString("device_uuid", AppContext.getInstance().getDeviceUuid());
                properties.putString("app_version", AppContext.getInstance().getAppVersion());
            }
        }
        // Festival images are preloaded only for users who have not purchased. The billing paywall
        // JSON is parsed with the shared Gson instance, and an empty or missing string skips the
        // step.
        if (!AppPreferences.getInstance().isPurchased()) {
            String prefString = BillingManager.getPaywallConfigJson();
            if(prefString != null && !prefString.isEmpty()) {
                FestivalPaywallResponse festivalItem = (FestivalPaywallResponse) GsonProvider.fromJson(GsonProvider.getGson(), FestivalPaywallResponse.class, prefString);
                loadFestivalImages(festivalItem.getFreeFestivalImage(),festivalItem.getProFestivalImage());
            }
        }
        // A second, separate paywall config from PlannerHost goes through the same free-then-pro
        // chain inline. It uses listener mode 1, and with no free image it clears isBannerShown
        // before loading the pro image.
        if (!AppPreferences.getInstance().isPurchased()) {
            String finalString = PlannerHost.getInstance().getMarketplacePaywallConfig();
            if (finalString != null && !finalString.isEmpty()) {
                FestivalPaywallResponse festivalItem = (FestivalPaywallResponse) GsonProvider.fromJson(GsonProvider.getGson(), FestivalPaywallResponse.class, finalString);
                String freeFestivalImage = festivalItem.getFreeFestivalImage();
                String proFestivalImage = festivalItem.getProFestivalImage();
                try {
                    if (AppUtils2.isContextAlive(appContext) && imageLoader != null) {
                        if (freeFestivalImage != null && !freeFestivalImage.isEmpty()) {
                            imageLoader.loadWithTransitions(freeFestivalImage, new DrawableLoadListener2(proFestivalImage, 1), new DrawableTransitionTarget(4), false, Priority.IMMEDIATE);
                        } else {
                            AppUtils2.isBannerShown = false;
                            downloadProFestivalImage(proFestivalImage);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // The in-app survey holder is created once with an empty survey; the remote survey is
        // loaded into it on every call.
        if (PlannerHost.altInstance == null) {
            PlannerHost v = new PlannerHost(16, false);
            v.target = new SurveyQuestionSet();
            PlannerHost.altInstance = v;
        }
        PlannerHost.altInstance.loadInAppSurvey();
        // The reminder manager is created lazily with an empty list, so its reminders are never
        // null. They are replaced only when the remote content parses with a non-null list.
        if (TimelyReminderManager.instance == null) {
            TimelyReminderManager timely = new TimelyReminderManager();
            timely.reminders = new ArrayList<>();
            TimelyReminderManager.instance = timely;
        }
        TimelyReminderManager timelyInstance2 = TimelyReminderManager.instance;
        PlannerHost pwSnapshot3 = PlannerHost.getInstance();
        CallbackRouter callbackRouter = (CallbackRouter) pwSnapshot3.target;
        String mResultString;
        // The remote reminder content becomes null when there is no router or the value is empty.
        // Either case keeps whatever reminders are already held.
        if (callbackRouter != null) {
            callbackRouter.getString("planwiz_timely_reminder_content");
            if (!((CallbackRouter) pwSnapshot3.target).getString("planwiz_timely_reminder_content").isEmpty()) {
                mResultString = ((CallbackRouter) pwSnapshot3.target).getString("planwiz_timely_reminder_content");
            } else {
                mResultString = null;
            }
        } else {
            mResultString = null;
        }
        if (mResultString != null && !mResultString.isEmpty()) {
            ReminderContent timelyContent = (ReminderContent) GsonProvider.fromJson(GsonProvider.getGson(), ReminderContent.class, mResultString);
            if (timelyContent != null && timelyContent.getReminders() != null) {
                // The parsed list is stored and then shuffled in place, so reminders come in a new
                // random order on every launch.
                Collections.shuffle(timelyInstance2.reminders = timelyContent.getReminders());
            }
        }
        ResultCallback6.getInstance().initialize();
        // The free-trial config (planwiz_free_trial_config_v2), which the pre-trial route and the
        // trial paywalls read through getOrCreateConfig.
        ResultCallback6.getTemplateInstance().loadFreeTrialConfig();
        MultiTypeWrapper.getDefault().loadAiConfig();
        CacheHelper.getNetworkCache().loadRemoteConfig();
        // The free-trial/offer config the purchase sheets pick their sheet by (BottomSheetManager):
        // its cache starts as an empty config, which getFreeTrialConfig never reloads.
        CacheHelper.getFreeTrialCache().loadRemoteConfig();
        ErrorAction.getInstance().initialize();
        ActionDispatcher.getInstance().loadConfig();
    }

    /**
     * The TokenReceiver callbacks are required by the interface and are deliberately left empty.
     */
    @Override
    public final void onPremiumItemClick(AppCompatActivity activity, String baseTag, String newToken) {
    }

    @Override
    public final void onTokenRefreshed(String token) {
    }

    @Override
    public final void onFontSelected(FontItem fontInstance, String fontFilePath) {
    }

    @Override
    public final void onError(int errorCode, String errorType, String errorMessage) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    /**
     * On phones, every new activity is locked to portrait (orientation constant 1), except on API
     * 26, where the requested orientation is left unchanged. Then the launch task is chosen. For
     * example, if MainActivity is created first, it starts LaunchTask 1 and sets the flag. A later
     * AppLockActivity still starts LaunchTask 0, while further activities start nothing.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        int i = Build.VERSION.SDK_INT;
        if (!isTablet && i != 26) {
            activity.setRequestedOrientation(1);
        }
        if (activity instanceof AppLockActivity) {
            ExecutorService launchExecutor = Executors.newSingleThreadExecutor();
            launchExecutor.execute(new LaunchTask(this, 0));
            // shutdown() lets the executor's thread end once the submitted task finishes. It
            // doesn't cancel that task.
            launchExecutor.shutdown();
            this.launchHandled = true;
        } else if (!this.launchHandled) {
            Executors.newSingleThreadExecutor().execute(new LaunchTask(this, 1));
            this.launchHandled = true;
        }
    }

    /**
     * Playback resumes only when a pause came first. The "application_visible" preference is set
     * to true on every resume.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        PlanWizApplication.currentActivity = activity;
        if (this.paused && PlayerManager.getInstance() != null) {
            ExoPlayer player = PlayerManager.getInstance().player;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
        this.paused = false;
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putBoolean("application_visible", true);
        ((SharedPreferences.Editor) preferences.editor).apply();
    }

    /**
     * Playback stops and "application_visible" is written as false on every pause. When the app
     * moves from one activity to the next, the flag is briefly false between the old activity's
     * pause and the new one's resume.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        if (PlanWizApplication.currentActivity == activity) {
            PlanWizApplication.currentActivity = null;
        }
        if (PlayerManager.getInstance() != null) {
            ExoPlayer player = PlayerManager.getInstance().player;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
        this.paused = true;
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putBoolean("application_visible", false);
        ((SharedPreferences.Editor) preferences.editor).apply();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    /*
     * The folder, under the app's files, that downloaded cards and pages go to: the app's name
     * without spaces (appNameNoSpaces), under the names the download screens read.
     */
    public static String appFolderName = "All";
    public static String folderName = "All";

    /**
     * The folder exported PDFs go to: the app's name without spaces, as for the download
     * folders above. Set in onCreate.
     */
    public static String exportDir = "All";
    /**
     * The name every exported PDF starts with: the prefix the editor's image export puts before
     * its file names (imageFolderPath). Set in onCreate.
     */
    public static String filePrefix = "AllImages";

    /** loadFestivalImages under the name the onboarding screen calls once its paywall config is read. */
    public static void preloadFestivalImages(String freeFestivalImage, String proFestivalImage) {
        loadFestivalImages(freeFestivalImage, proFestivalImage);
    }

    /**
     * The folder the editor's page images are exported to, under the public Pictures folder:
     * the app's name without spaces, as the other editor version names it. Set in onCreate.
     */
    public static String appName = "All";
}
