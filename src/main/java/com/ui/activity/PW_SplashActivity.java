/*
 * Runs the launch screen. onCreate handles any deep link in the launching intent and updates
 * stored version, open-count and analytics state. It then starts a SplashCountDownTimer, which
 * uses mode 0 with a looping Lottie animation for logged-in users and mode 1 otherwise, and tries
 * the deferred app link fetch. If that fetch throws, it connects to the Play install referrer
 * instead. navigateIfReady posts the pending step only while both navigationReady and isResumed
 * are true; onResume calls it and, once per instance, starts billing and a purchase query.
 * Logged-out users from a Meta ads campaign also get six campaign images preloaded one index at a
 * time through preloadImages.
 */
package com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.applinks.AppLinkData;
import com.planner.journal.R;

import java.util.List;
import java.util.concurrent.Executor;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import unnamed.Analytics2;
import unnamed.AppContext;
import unnamed.AppPreferences;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.BitmapPool;
import unnamed.ContinuationUtils;
import unnamed.DeepLinkHandler;
import unnamed.DeferredLinkHandler;
import unnamed.DelayedTask;
import unnamed.DrawableTransitionTarget;
import unnamed.ImageLoadListener;
import unnamed.CacheHelper;
import unnamed.DelegateHolder;
import androidx.core.content.ContextCompat;
import com.android.installreferrer.api.InstallReferrerClient;
import unnamed.PaywallConfig;
import com.bumptech.glide.Priority;
import unnamed.RepeatRunnable;
import unnamed.SyncTrigger;
import unnamed.SplashCountDownTimer;
import unnamed.PurchaseListener;


/**
 * <h1>SplashActivity</h1>
 * Entry screen of the application.
 * <p>
 * Key functionalities include:
 * - Displaying the launch animation to the user.
 * - Recording device details for analytics.
 * - Starting the purchase sync.
 * - Preloading campaign images for users coming from a campaign link.
 */
public class PW_SplashActivity extends BaseActivity implements PurchaseListener {

    public static final int ZERO = 0;
    // UI Variables
    public TextView versionView;


    // Countdown timer for splash animation
    public CountDownTimer countDownTimer;
    /**
     * Looked up in onCreate and set to null in onDestroy, so adjustSplashHeight checks it for null
     * before use.
     */
    public LottieAnimationView animationView;

    // State Variables
    public boolean navigationReady = false; // Flag to indicate navigation readiness
    /**
     * Main-thread executor created in onCreate; its only use here is to run connectInstallReferrer
     * when the deferred app link fetch throws.
     */
    public Executor fallbackRunner;
    /** Play install referrer client; DelegateHolder reads the referrer through it once connected. */
    public InstallReferrerClient referrerClient;

    /**
     * Starts true and is updated by onResume, onPause and onDestroy; together with navigationReady
     * it gates navigateIfReady.
     */
    public boolean isResumed = true;



    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets resize the animation; an orientation that is neither landscape nor portrait
        // leaves the current height unchanged.
        if (AppUtils2.isTablet(this)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                adjustSplashHeight(true);  // Landscape mode
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                adjustSplashHeight(false);  // Portrait mode
            }
        }
    }
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_activity_splash); // Set the XML layout for this activity

        // Apply system bar insets to ensure proper UI rendering
        ContinuationUtils.applyWindowInsets(findViewById(R.id.rootView));

        // The launching intent's deep link is handled before any other setup; onNewIntent repeats
        // this for later intents.
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
        Intent intent = getIntent();
        deepLinkHandler.handleIntent(getApplicationContext(), intent);


        // One-time migration. A missing key reads as 0, so a fresh install or any stored value
        // below 114 refreshes the widgets and stores 114, and later launches skip this block.
        if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getInt("get_version_code", 0) < 114) {
            AppUtils2.updateWidgets(PW_SplashActivity.this);
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putInt("get_version_code", 114);
            ((SharedPreferences.Editor) appPreferences.editor).apply();
        }
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);

        // Keep the font scale fixed at 1
        if (AppUtils2.isContextAlive(this)) {
            Configuration configuration = getResources().getConfiguration();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            if (configuration != null && displayMetrics != null) {
                // Pins the font scale to 1 and sets scaledDensity equal to density. For example,
                // density 2.75 gives scaledDensity 2.75, so sp sizes render as dp whatever the
                // system font setting is.
                configuration.fontScale = 1;
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
                getResources().updateConfiguration(configuration, displayMetrics);
            }
        }


        fallbackRunner = ContextCompat.getMainExecutor(this);
        versionView = (TextView) findViewById(R.id.appVersion); // Initialize version view
        animationView = (LottieAnimationView) findViewById(R.id.animation_view); // Initialize Lottie animation view


        ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_welcome_guide_show", false);
        // A logged-in user whose open count is below 1 is passed 3 instead of 1. That keeps them
        // out of the fresh-user branch below, which needs the count to read exactly 1.
        if(AppPreferences.getInstance().isLoggedIn()){
            if(AppPreferences.getInstance().getAppOpenCount()>=1){
                AppPreferences.getInstance().incrementAppOpenCount(1);
            }else {
                AppPreferences.getInstance().incrementAppOpenCount(3);
            }
        }else {
            AppPreferences.getInstance().incrementAppOpenCount(1);
        }
        // Only a launch that leaves the count at exactly 1 marks the user as fresh and deletes
        // their tracked profile.
        if (AppPreferences.getInstance().getAppOpenCount() == 1) {
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_fresh_user_for_v9", true);
            ((SharedPreferences.Editor) appPreferences.editor).apply();
            // Delete the tracked user profile of a fresh user; deleteUser sends the "$delete"
            // people message unless tracking is opted out.
            MixpanelAPI tracker = (MixpanelAPI) Analytics2.getInstance().delegate;
            // The analytics delegate can be null, and in that case the profile delete is skipped.
            if (tracker != null) {
                tracker.getPeople().deleteUser();
            }
        }


        // Create a bundle for logging analytics event
        Bundle bundle = new Bundle();

        // The event is logged with an empty bundle, so it carries no parameters.
        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "open_splash_screen");


        Analytics2.getDefaultInstance().setUserProperty("device_country_name", AppContext.getInstance().getCountryName());
        Analytics2.getDefaultInstance().setUserProperty("device_language", AppContext.getInstance().getLanguage());
        Analytics2.getDefaultInstance().setUserProperty("device_type", AppContext.getInstance().getDeviceType());
        Analytics2.getDefaultInstance().setUserProperty("device_uuid", AppContext.getInstance().getDeviceUuid());
        Analytics2.getDefaultInstance().setUserProperty("app_version", AppContext.getInstance().getAppVersion());

        // DelayedTask runs on its own thread so onCreate does not wait for it.
        Thread t = new Thread(new DelayedTask(this,29));
        t.start();

        if (versionView != null) {
            versionView.setText(AppContext.getInstance().getAppVersion()); // Update version view with app version
        }


        // Play the animation only for logged in users
        if (AppPreferences.getInstance().isLoggedIn() ) {
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_app_first_time", false);
            ((SharedPreferences.Editor) appPreferences.editor).apply();


            if (animationView != null) {
                animationView.setAnimation("splash_screen_animation.json");
                animationView.loop(true);
                animationView.playAnimation();
            }
            countDownTimer = new SplashCountDownTimer(this, 0).start(); // Start countdown timer
        }else {
            countDownTimer = new SplashCountDownTimer(this, 1).start(); // Start countdown timer
        }
        // Apply splash screen height adjustment based on screen size
        if (AppUtils2.isTablet(PW_SplashActivity.this)) {
            // Applies the same tablet sizing at creation that onConfigurationChanged applies on
            // rotation.
            adjustSplashHeight(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }


        // Reminder content is refreshed only when open notifications are on, reminders are on and
        // exact alarms can be scheduled.
        if(AppPreferences.getInstance().isOpenNotificationEnabled() && AppPreferences.getInstance().isRemindersEnabled() && AppUtils2.canScheduleExactAlarms(this)){
            AppUtils2.updateReminderContentDetails(this);
        }
        // Any Throwable from the deferred app link fetch falls back to the install referrer, which
        // connectInstallReferrer reaches through the main-thread executor.
        try {
            AppLinkData.fetchDeferredAppLinkData(
                    getApplicationContext(),
                    new DeferredLinkHandler(this));
        }catch (Throwable e){
            e.getMessage();
            fallbackRunner.execute(this::connectInstallReferrer);
        }

        if (AppUtils2.isDeeplinkCampaignActive()) {
            AppUtils2.isMetaAdsCampaign();
            // Campaign assets are preloaded only for logged-out users on a Meta ads campaign.
            if (!AppPreferences.getInstance().isLoggedIn() && AppUtils2.isMetaAdsCampaign()) {
                String campaignName = AppPreferences.getInstance().getDeeplinkUtmCampaign();
                // The cached composition for the campaign must exist and hold at least three
                // review items, because get(0) to get(2) are read unconditionally.
                PaywallConfig paywallConfig = CacheHelper.getNetworkCache().getCachedComposition(campaignName);
                // Holds three hero URLs built from the campaign name, followed by the first three
                // review images.
                String[] imageTos = new String[]{
                        "https://cdn.example/app_static_resource/meta_ads_assets/welcome_hero_" + campaignName + ".webp",
                        "https://cdn.example/app_static_resource/meta_ads_assets/value_hero_" + campaignName + ".webp",
                        "https://cdn.example/app_static_resource/meta_ads_assets/purchase_hero_" + campaignName + ".webp",
                        ((PaywallConfig.ReviewItem) paywallConfig.getReview().get(0)).getImg(),
                        ((PaywallConfig.ReviewItem) paywallConfig.getReview().get(1)).getImg(),
                        ((PaywallConfig.ReviewItem) paywallConfig.getReview().get(2)).getImg(),

                };
                // Preloading starts at index 0; preloadImages loads one URL per call.
                preloadImages(imageTos, 0);
            }
        }
        enableEdgeToEdge(true);
    }

    public final void adjustSplashHeight(boolean landscape) {
        if (animationView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animationView.getLayoutParams();
            if(landscape){
                // Divides 1200 by the display density, adds 0.5 and truncates to int. For example,
                // density 2.0 gives 600.5, so the height is 600 px. The cast requires the view's
                // parent to supply RelativeLayout parameters.
                layoutParams.height = (int) (1200 / getResources().getDisplayMetrics().density + 0.5f);
            }else {
                // Portrait fills the parent, undoing any earlier landscape height.
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            animationView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called when the activity is being destroyed. Cleans up the countdown timer and the views.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();


        // Cancelling keeps the timer from firing into a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel(); // Cancel countdown timer
            countDownTimer = null;
        }

        if (animationView != null) {
            animationView.cancelAnimation();
            animationView = null;
        }


        if (versionView != null) {
            versionView = null;
        }

        // Clearing both flags makes any later navigateIfReady call post nothing.
        navigationReady = false;
        isResumed = false;

    }

    @Override
    public final void onStart() {
        super.onStart();
        // The window style is reapplied on every start, not only after creation.
        ContinuationUtils.applyWindowStyle(this);
    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launching one.
        setIntent(intent);
        DeepLinkHandler.getInstance().handleIntent(getApplicationContext(), intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // A step that became ready while the activity was paused is posted here once the activity
        // resumes.
        navigateIfReady();
        // The flag is set before billing starts, so later resumes of the same instance skip
        // initialization and the purchase query.
        if (!syncStarted) {
            syncStarted = true;

            // Registers this activity as the PurchaseListener; its callbacks below have empty
            // bodies.
            BillingManager.getInstance().initialize(PW_SplashActivity.this,this,false);

            // Purchases are queried with the AUTO_SYNC trigger.
            BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
        }



    }

    // Runs the pending step on the main thread once it is ready and the activity is resumed
    public final void navigateIfReady() {

        try {
            // Both flags must be true; otherwise the call does nothing.
            if (navigationReady && isResumed) {
                // Posting to the main looper runs the step on a later turn of the main thread,
                // even when this is called from the main thread.
                Handler handler = new Handler(Looper.getMainLooper());

                // Run the task
                handler.post(new RepeatRunnable(this,18));
            }

        }catch (Throwable e){
            // Any failure is only printed, and navigation is not retried here.
            e.printStackTrace();
        }

    }

    public final void preloadImages(String[] imageUrls, int i) {
        // An index past the end stops the chain; an empty array loads nothing.
        if (i >= imageUrls.length) {
            return;
        }
        BitmapPool imageLoader = new BitmapPool(getApplicationContext(), 10);
        // Each call creates a new BitmapPool. The listener receives the array and the current
        // index, and the load runs at high priority.
        imageLoader.loadWithTransitions(imageUrls[i], new ImageLoadListener(this,imageUrls,i,1), new DrawableTransitionTarget(3), true, Priority.HIGH);
    }


    /**
     * Set once in onResume, and never reset in this class.
     */
    public boolean syncStarted = false;



    /**
     * Empty body: this screen takes no action when billing is ready.
     */
    public final void onBillingReady() {

    }





    /**
     * The PurchaseListener callbacks below all have empty bodies, so billing results have no
     * effect on this screen.
     */
    @Override
    public final void queryPages(List pendingSkus, SyncTrigger params) {

    }

    @Override
    public final void loadPages(List skusConsumed, SyncTrigger params) {

    }

    @Override
    public final void renamePage(String sku, SyncTrigger params) {

    }

    @Override
    public final void loadAllPages(SyncTrigger params) {

    }

    @Override
    public final void deletePage(String error) {

    }

    @Override
    public final void removePage(String error) {

    }

    @Override
    public final void loadPageAt(int responseCode, String debugMessage, int loadType, SyncTrigger params) {

    }


    /**
     * Without a deferred app link, the Play install referrer is the deep link source: connect to it,
     * and DelegateHolder hands the referrer to the deep-link handler once setup finishes.
     */
    public final void connectInstallReferrer() {
        // The only call site here is the onCreate catch path, through fallbackRunner on the main
        // thread. Each call builds a new client and replaces the stored one.
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new DelegateHolder(this, 0));
    }
}
