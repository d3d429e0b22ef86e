/*
 * Holds the settings of a rate-the-app dialog for one Activity: prompt thresholds, titles and
 * button texts, feedback addresses, behaviour flags and the listener to notify. The constructor
 * derives the market link from the activity's package name. It loads the dialog texts from string
 * resources only when DeviceUtils.isSupported accepts the activity. updateTabletMode can later
 * take the tablet flag from a resource.
 */
package unnamed;

import android.app.Activity;

import com.planner.journal.R;

import java.util.ArrayList;

public final class RatingDialogConfig {
    public final Activity activity;
    public boolean autoDismiss = false;

    public boolean debugMode = false;

    public int daysBeforePrompt;
    public String feedbackEmail = "";
    public String feedbackHint;
    public String feedbackSubTitle;
    public String feedbackTitle;
    public ArrayList excludedPackages = new ArrayList<>();
    public boolean fullScreen = false;
    public String fullScreenSubTitle;
    public boolean isTablet = false;

    public int launchCount;

    public boolean showFeedbackFirst = false;
    public boolean useMarket = false;
    public String marketUrl;
    public int minLaunches = 1;
    public Boolean neverShowAgain;
    public String noButtonText;
    public boolean cancelable = false;
    public String ratingTitle;
    /**
     * Final, so every config uses the same 4-star value.
     */
    public final float starThreshold = 4f;
    public String sendFeedbackText;
    public String appName;
    public String supportEmail;
    public long delayMillis = 1000;
    public boolean showStars = true;
    public boolean showLater = false;
    public Boolean remindLater;
    public String rateButtonText;
    public String rateSubTitle;
    public String rateTitle;
    public String yesButtonText;
    public String thanksTitle;
    public String thanksSubTitle;
    public String rateNowButtonText;
    public boolean preloadReview;
    public boolean useAfterThresholdText;

    public RatingListener listener;


    public RatingDialogConfig(Activity activity) {
        // Both Boolean flags start as FALSE rather than null.
        this.neverShowAgain = remindLater = Boolean.FALSE;
        this.activity = activity;
        marketUrl = "market://details?id=" + this.activity.getPackageName();
        // When the check fails, every text field below stays null, while feedbackEmail keeps its
        // empty default.
        if (DeviceUtils.isSupported(this.activity)) {
            this.ratingTitle = this.activity.getString(R.string.obrateus_dialog_confirm_rating_title);
            this.fullScreenSubTitle = this.activity.getString(R.string.obrateus_dialog_full_screen_confirm_sub_title);
            this.noButtonText = this.activity.getString(R.string.obrateus_dialog_confirm_no);
            this.yesButtonText = this.activity.getString(R.string.obrateus_dialog_confirm_yes);
            this.rateTitle = this.activity.getString(R.string.obrateus_dialog_title_rate);
            this.rateSubTitle = this.activity.getString(R.string.obrateus_dialog_sub_title_rate);
            this.rateButtonText = this.activity.getString(R.string.obrateus_dialog_rate);
            this.activity.getString(R.string.obrateus_dialog_sub_title_rate_after_purchase);
            this.feedbackTitle = this.activity.getString(R.string.obrateus_dialog_title_feedback);
            this.feedbackSubTitle = this.activity.getString(R.string.obrateus_dialog_sub_title_feedback);
            this.sendFeedbackText = this.activity.getString(R.string.obrateus_dialog_send_feedback);
            this.feedbackHint = this.activity.getString(R.string.obrateus_dialog_feedback_hint);
        }
    }

    /**
     * Only a true argument reads the tablet resource; false leaves isTablet as it was rather than
     * clearing it.
     */
    public final void updateTabletMode(boolean isDeviceTablet) {
        if (isDeviceTablet) {
            this.isTablet = this.activity.getResources().getBoolean(ResourceIds2.isTablet);
        }
    }
}
