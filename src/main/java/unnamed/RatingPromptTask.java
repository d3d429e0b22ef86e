/*
 * Runs one of two actions on a CongratulationsBottomSheet, chosen by mode: 0 decides whether to
 * show the in-app rating dialog, and any other value dismisses the sheet. For mode 0 these checks
 * run in turn: the remote config flag, the stored preference check, the host activity and fragment
 * state, and a stored already-rated flag. It then parses a JSON config from remote config into a
 * HopeRateConfig whose fields override the defaults of a RatingDialogConfig. Once the app-open
 * count reaches the threshold, the shown count and date are saved before the dialog is shown.
 */
package unnamed;

import android.content.SharedPreferences;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class RatingPromptTask implements Runnable {
    public final CongratulationsBottomSheet host;
    public final int mode;

    public RatingPromptTask(CongratulationsBottomSheet hostSheet, int action) {
        this.mode = action;
        this.host = hostSheet;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CongratulationsBottomSheet host = this.host;
        switch (mode) {
            case 0:
                final CongratulationsBottomSheet hopeSheet = host;
                // Remote config may be absent, in which case the feature counts as disabled.
                CallbackRouter configHelper = RemoteConfigManager.getInstance().remoteConfig;

                // The flag must be exactly the string "1".
                boolean enabled = configHelper != null &&
                        configHelper.getString("android_planwiz_editor_hoperate_enable").equals("1");

                if (enabled) {

                    boolean canShow = AppPreferences.getInstance().shouldShowHopeRating();

                    if (canShow) {
                        if (AppUtils.isActivityAlive(hopeSheet.hostActivity)) {
                            hopeSheet.isAdded();
                        }

                        // Resources and getString are read from the activity and fragment below,
                        // so both must still be usable.
                        if (AppUtils.isActivityAlive(hopeSheet.hostActivity) && hopeSheet.isAdded()) {

                            SharedPreferences prefs = AppPreferences.getInstance().preferences;
                            // true under this key means the user has already rated, so nothing is
                            // shown.
                            boolean alreadyRated = prefs.getBoolean("rating_given_star_count", false);

                            if (!alreadyRated) {
                                // Any exception while parsing or building the dialog is printed,
                                // and the prompt is skipped.
                                try {
                                    String hopeJson = RemoteConfigManager.getInstance().getHoperateConfig();
                                    // hopeConfig may be null, so each setting below checks it and
                                    // otherwise keeps its default.
                                    HopeRateConfig hopeConfig = GsonProvider.getGson().fromJson(hopeJson, HopeRateConfig.class);

                                    // A config value of 0 or below keeps the default of 1; for
                                    // example, hope_rate_dialog_type 3 gives minLaunches 3.
                                    int minLaunches = 1;
                                    if (hopeConfig != null && hopeConfig.getHope_rate_dialog_type() > 0) {
                                        minLaunches = hopeConfig.getHope_rate_dialog_type();
                                    }

                                    // Only an explicit 0 turns this off; any other value keeps it
                                    // true.
                                    boolean useMarket = true;
                                    if (hopeConfig != null && hopeConfig.get_is_4_star_rating_enable() == 0) {
                                        useMarket = false;
                                    }

                                    // Only an explicit 1 makes the dialog cancelable.
                                    boolean cancelable = false;
                                    if (hopeConfig != null && hopeConfig.get_is_show_close_icon() == 1) {
                                        cancelable = true;
                                    }

                                    // A non-empty question from the config replaces the string
                                    // resource.
                                    String question = hopeSheet.hostActivity.getResources().getString(R.string.obrateus_hope_bsd_title);
                                    if (hopeConfig != null && hopeConfig.getHope_rate_dialog_question() != null && !hopeConfig.getHope_rate_dialog_question().isEmpty()) {
                                        question = hopeConfig.getHope_rate_dialog_question();
                                    }
                                    // This question text is placed in the feedbackEmail field
                                    // further down.
                                    String feedbackQuestion = question;

                                    // Only an explicit 0 turns showLater off.
                                    boolean showLater = true;
                                    if (hopeConfig != null && hopeConfig.getIs_backpress_close_enable() == 0) {
                                        showLater = false;
                                    }

                                    // Compared with the app-open count below; for example,
                                    // threshold 5 with 4 opens shows nothing.
                                    int threshold = 1;
                                    if (hopeConfig != null && hopeConfig.getApp_startup_threshold() > 0) {
                                        threshold = hopeConfig.getApp_startup_threshold();
                                    }

                                    // A non-empty list from the config replaces the resource;
                                    // either way it is one comma-separated string.
                                    String userReviewList = hopeSheet.hostActivity.getResources().getString(R.string.hope_rate_review);
                                    if (hopeConfig != null && hopeConfig.getUser_review_list() != null && !hopeConfig.getUser_review_list().isEmpty()) {
                                        userReviewList = hopeConfig.getUser_review_list();
                                    }

                                    String excludedPackages = userReviewList;

                                    hopeSheet.pendingItems.clear();

                                    // Splitting replaces the list object without trimming; for
                                    // example, "Good, Great app" gives "Good" and " Great app".
                                    if (excludedPackages != null && !excludedPackages.isEmpty()) {
                                        String[] reviews = excludedPackages.split(",");
                                        hopeSheet.pendingItems = new ArrayList<>(Arrays.asList(reviews));
                                    } else {
                                        // These built-in phrases are used only when both the
                                        // config and the resource give an empty string.
                                        hopeSheet.pendingItems.add("I love this app \ud83d\ude18");
                                        hopeSheet.pendingItems.add("Good \ud83d\udc4d");
                                        hopeSheet.pendingItems.add("Very helpfull");
                                        hopeSheet.pendingItems.add("It's easy to use");
                                        hopeSheet.pendingItems.add("Nice and User Friendly");
                                        hopeSheet.pendingItems.add("Great app");
                                        hopeSheet.pendingItems.add("Best app for invitation \ud83d\udcaf\ud83c\udf89");
                                        hopeSheet.pendingItems.add("Lot of option and category to design");
                                    }

                                    int launchCount = AppPreferences.getInstance().getAppOpenCount();
                                    if (launchCount >= threshold) {
                                        // The shown count is increased and saved with apply before
                                        // the dialog is built, so it counts even if the last check
                                        // below stops the dialog.
                                        int currentCount = AppPreferences.getInstance().preferences.getInt("hope_rating_shown_count", 0) + 1;

                                        AppPreferences countSession = AppPreferences.getInstance();
                                        ((SharedPreferences.Editor) countSession.editor).putInt("hope_rating_shown_count", currentCount);
                                        ((SharedPreferences.Editor) countSession.editor).apply();

                                        AppPreferences dateSession = AppPreferences.getInstance();
                                        // The date the prompt was shown is saved next to the
                                        // count.
                                        String shownDate = AppUtils2.currentDate();
                                        ((SharedPreferences.Editor) dateSession.editor).putString("last_hope_rating_shown_date", shownDate);
                                        ((SharedPreferences.Editor) dateSession.editor).apply();

                                        RatingDialogConfig config = new RatingDialogConfig(hopeSheet.hostActivity);
                                        config.appName = hopeSheet.getString(R.string.app_name);
                                        config.remindLater = Boolean.TRUE;
                                        // The review phrases are passed to the dialog in the
                                        // excludedPackages field.
                                        config.excludedPackages = hopeSheet.pendingItems;
                                        config.cancelable = cancelable;
                                        config.feedbackEmail = feedbackQuestion;
                                        config.showLater = showLater;
                                        config.minLaunches = minLaunches;
                                        config.useMarket = useMarket;
                                        config.delayMillis = 1000L;
                                        config.updateTabletMode(AppUtils2.isTablet(hopeSheet.hostActivity));
                                        config.fullScreen = false;
                                        config.showStars = true;
                                        config.supportEmail = "edit_screen";

                                        String pkg = hopeSheet.hostActivity.getPackageName();
                                        // The store link is built from this app's package name.
                                        String storeUrl = "http://play.google.com/store/apps/details?id=" + pkg;
                                        config.marketUrl = storeUrl;

                                        config.listener = new RatingListener(hopeSheet, 2);

                                        RateUsDialog dialog = new RateUsDialog(config.activity, config);

                                        // Checked again because the activity or fragment may have
                                        // gone during the setup above.
                                        if (AppUtils.isActivityAlive(hopeSheet.hostActivity) && hopeSheet.isAdded()) {
                                            dialog.showRating(RatingDialogType.HOPE_RATING);
                                        }
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }
                    }
                }

                break;

            default:
                // Any mode other than 0 only dismisses the host sheet.
                host.dismissSafely();
                break;
        }
    }
}
