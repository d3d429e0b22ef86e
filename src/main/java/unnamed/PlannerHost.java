package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import android.util.Log;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/**
 * Single adapter behind many callback interfaces. Each method casts target to the one type it
 * expects, so a method must only be called on an instance built with the matching mode and target,
 * or it throws ClassCastException.
 */
public final class PlannerHost implements ColorPickListener, ViewInfoSource, DigestUpdater, WindowCallbackHolder {
    public final int mode;
    public Object target;


    /**
     * Shared static slots. instance is filled lazily by getInstance; altInstance is the in-app survey
     * holder PlanWizApplication sets up.
     */
    public static PlannerHost altInstance, instance;

    public boolean isBestAppBadgeHighlightEnabled() {
        boolean value = false;


        if (target != null) {
            // Only the exact string "1" enables a flag. Any other value, including empty, reads as
            // false.
            value = ((CallbackRouter) target).getString("planwiz_best_app_badge_highlight_enable").equals("1");
        }

        return value;
    }

    public String getUserInterviewReward() {
        String value = "";

        if (target != null) {
            value = ((CallbackRouter) target).getString("android_planwiz_user_interview_reward");
        }
        return value;
    }


    /**
     * Defaults to 30 when there is no target or the stored value is empty. A non-numeric value
     * throws NumberFormatException.
     */
    public int getIntroPaywallTipSeconds() {
        int value = 30;

        if (target != null) {
            ((CallbackRouter) target).getString("android_intro_paywall_tip_seconds");


            // The first getString call above discards its result; only this lookup and the next
            // are used.
            if (!((CallbackRouter) target).getString("android_intro_paywall_tip_seconds").isEmpty()) {
                value = Integer.parseInt(((CallbackRouter) target).getString("android_intro_paywall_tip_seconds"));
            }
        }
        return value;
    }

    public int getMinimumShowThresholdForRate() {
        int value = 2;

        if (target != null) {
            // An empty value keeps the default of 2; a non-numeric value throws
            // NumberFormatException.
            if (((CallbackRouter) target).getString("minimum_show_threshold_for_rate").isEmpty()) {
                return value;
            }
            value = Integer.parseInt(((CallbackRouter) target).getString("minimum_show_threshold_for_rate"));
        }
        return value;
    }

    /**
     * Returns null, not an empty string, when the value is missing or empty.
     */
    public String getMarketplacePaywallConfig() {
        String value = null;

        if (target != null) {
            ((CallbackRouter) target).getString("get_marketplace_paywall_config");


            if (!((CallbackRouter) target).getString("get_marketplace_paywall_config").isEmpty()) {
                value = ((CallbackRouter) target).getString("get_marketplace_paywall_config");
            }
        }



        return value;
    }


    /**
     * Returns null, not an empty string, when the value is missing or empty.
     */
    public String getAskTestimonialJson() {
        String value = null;

        if (target != null) {
            ((CallbackRouter) target).getString("ask_testimonial_json");
            if (!((CallbackRouter) target).getString("ask_testimonial_json").isEmpty()) {
                value = ((CallbackRouter) target).getString("ask_testimonial_json");
            }
        }


        return value;
    }

    /**
     * Leaves target null, so every flag getter returns its default until a target is assigned.
     */
    public PlannerHost(int sourceType, boolean unused) {
        this.mode = sourceType;
    }

    public PlannerHost(int i) {
        mode = i;
        // Mode 20 gets an 8-byte scratch buffer for updateDigest. Mode 15 gets an event
        // dispatcher. Every other mode gets a main-looper Handler, which dispatchToListeners
        // needs.
        switch (i) {
            case 15:
                target = new EventDispatcher(27);
                break;
            case 20:
                target = ByteBuffer.allocate(Long.BYTES);
                break;
            default:
                target = new Handler(Looper.getMainLooper());
        }
    }


    public PlannerHost(Object o, int i) {
        mode = i;
        target = o;
    }

    public PlannerHost(ParserOptions options, TokenMatcherSet matchers) {
        mode = 17;
        target = matchers;
    }


    /**
     * Reads the config from the shared instance rather than from this object. On success, this
     * object's target is replaced by the parsed SurveyQuestionSet.
     */
    public void loadInAppSurvey() {
        PlannerHost host = getInstance();
        String value = null;
        if (host.target != null) {
            value = ((CallbackRouter) host.target).getString("planwiz_in_app_survey");

            if (!((CallbackRouter) host.target).getString("planwiz_in_app_survey").isEmpty()) {
                value = ((CallbackRouter) host.target).getString("planwiz_in_app_survey");
            }

        }

        // Only a non-empty value is parsed, so an empty config leaves target unchanged.
        if (value != null && !value.isEmpty()) {
            target = (SurveyQuestionSet) GsonProvider.fromJson(JsonUtils.getGson(), SurveyData.class, value);
        }
    }

    /**
     * The instance is created on first use with mode 11 and no target. There is no locking, so
     * concurrent first calls can each create one.
     */
    public static PlannerHost getInstance() {
        if (instance == null) {
            instance = new PlannerHost(11, false);
        }
        return instance;
    }

    public boolean isAiAssistantEnabled() {
        boolean value = false;

        if (target != null) {
            value = ((CallbackRouter) target).getString("is_ai_assistant_enable").equals("1");

        }

        return value;
    }

    public boolean isFirstTimeOfferDiscountPriceCalculationEnabled() {

        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_instant_first_time_offer_discount_price_calculation").equals("1");

        }
        return enabled;
    }


    public boolean isHoursChange24Hr() {
        boolean isEnable = false;

        if (target != null) {
            isEnable = ((CallbackRouter) target).getString("android_planwiz_hours_change_24_hr").equals("1");

        }

        return isEnable;
    }

    /**
     * Unlike the other flags, this one defaults to true when there is no target.
     */
    public boolean isMixpanelEnabled() {
        boolean value = true;

        if (target != null) {
            value = ((CallbackRouter) target).getString("is_mixpanel_enable_v9").equals("1");

        }

        return value;
    }

    public boolean isShowOffersAppStart() {
        boolean enabled = false;


        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_offers_app_start").equals("1");

        }
        return enabled;
    }

    public boolean isShowOnboardingMotivation() {
        boolean enabled = false;


        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_onboarding_motivation").equals("1");

        }

        return enabled;
    }

    public boolean isShowOnboardingTrust() {
        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_onboarding_trust").equals("1");

        }
        return enabled;
    }

    public boolean isShowPaywallAppStart() {
        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_paywall_app_start").equals("1");

        }
        return enabled;
    }

    public boolean isTestimonialEnabled() {

        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("is_testimonial_enable").equals("1");

        }
        return enabled;
    }

    public boolean isWatermarkEnabled() {

        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("is_watermark_enable").equals("1");
        }
        return enabled;
    }


    public boolean isPublicIpLogEnabled() {
        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("planwiz_log_public_ip_enable").equals("1");

        }

        return enabled;
    }

    public boolean isShowOffersCommon() {

        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_offers_common").equals("1");

        }

        return enabled;

    }

    public boolean isMarketplaceEnabled() {
        boolean enabled = false;

        if (target != null && ((CallbackRouter) target).getString("android_planwiz_marketplace_enable").equals("1")) {
            enabled = true;
        }

        // marketplace stays enabled while the user has marketplace purchases
        if (!enabled) {
            AppPreferences.getInstance().getMarketplacePurchases();
            if (!AppPreferences.getInstance().getMarketplacePurchases().isEmpty()) {
                return true;
            }
        }
        return enabled;
    }




    @Override
    public Window.Callback getCallback2() {
        return ((Window) target).getCallback();
    }

    @Override
    public void setCallback2(Window.Callback callback) {
        ((Window) target).setCallback(callback);
    }







    public int getPaddingSpace() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }






    @Override
    public int getDecoratedEndWithMargin(View view) {
        // Layout params must be ItemLayoutParams. The right margin is added so the value covers
        // the margin too.
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) target).getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override
    public View getChildAt(int i) {
        return ((RecyclerView.LayoutManager) target).getChildAt(i);
    }

   



    public int getItemCount() {
        return ((RecyclerView.LayoutManager) target).getPaddingLeft();
    }

    public void onDetach() {

    }

    @Override
    public void onColorChanged(int i, int i1) {

    }


    /**
     * Feeds the bytes, then the long as 8 big-endian bytes. For example, 1L adds 00 00 00 00 00 00
     * 00 01. A null value throws on unboxing.
     */
    @Override
    public void updateDigest(byte[] bytes, Object o, MessageDigest digest) {
        Long l = (Long) o;
        digest.update(bytes);

        // The buffer is shared across calls, so writes are serialized. The position is reset to 0
        // so putLong always fills the whole 8-byte array.
        synchronized ((ByteBuffer) target) {
            ((Buffer) (ByteBuffer) target).position(0);
            digest.update(((ByteBuffer) target).putLong(l).array());
        }
    }

    @Override
    public int getDecoratedStartWithMargin(View view) {
        // Layout params must be ItemLayoutParams. The left margin is subtracted so the value
        // covers the margin too.
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) target).getDecoratedLeft(view) - layoutParams.leftMargin;
    }










    /** Whether the paywall opens at app start (remote flag android_planwiz_show_paywall_app_start). */
    public boolean isStartupPaywallEnabled() {
        return isShowPaywallAppStart();
    }


    /**
     * Whether the intro shows its optional middle page (IntroMiddleFragment). The other intro
     * switches here are remote-config flags, but the code names no key for this one, so it
     * reads as off and the intro keeps its two pages.
     */
    public boolean isExtraIntroPageEnabled() {
        return false;
    }

    /** Whether the remote config store (the CallbackRouter in target) is in place yet. */
    public boolean isConfigLoaded() {
        return target != null;
    }





    /**
     * Whether an offer's saving is counted against the weekly price: the remote switch
     * (isFirstTimeOfferDiscountPriceCalculationEnabled) the offer screens read for it.
     */
    public boolean isWeeklyPricing() {
        return isFirstTimeOfferDiscountPriceCalculationEnabled();
    }

    /**
     * Whether the start-up paywall is on (isStartupPaywallEnabled, remote flag
     * android_planwiz_show_paywall_app_start): the startup-offer step (DeferredAction kind 2) reads
     * it to choose the paywall over the offers. Its caller posts that step only for a user without
     * pro when this flag or the app-start offers flag is set, and the main screen's twin start-up
     * path opens the same "app_startup" paywall on this flag.
     */
    public boolean isSubscribed() {
        return isStartupPaywallEnabled();
    }

    /**
     * Whether the app's start step (TaggedRunnable kind 9) runs its StartupSyncTask: that task
     * loads the device's public IP addresses into ModeHelper, which sends them only while the
     * remote flag planwiz_log_public_ip_enable is on, so the start step asks the same flag.
     */
    public boolean isSyncEnabled() {
        return isPublicIpLogEnabled();
    }

    /**
     * Whether the upload of pending marketplace items is under way: PendingSyncUploader's own
     * in-progress flag, which callers check before starting another upload.
     */
    public boolean isSyncRunning() {
        return PendingSyncUploader.syncInProgress;
    }

    /**
     * The rating prompt's upper show threshold from Remote Config: the activated value, then the
     * in-app default, then 0, as FirebaseRemoteConfig.getLong resolves it. The default of 3 applies
     * only when target is null; the long is narrowed to int.
     */
    public int getMaximumShowThresholdForHoperate() {
        int value = 3;
        if (target != null) {
            value = (int) ((CallbackRouter) target).getLong("maximum_show_threshold_for_hoperate");
        }
        return value;
    }
}
