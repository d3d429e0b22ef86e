/*
 * Dual-purpose listener: as a rating-flow callback it keeps the chosen star count in progress and
 * acts for a PW_EditActivity when kind is 1, or for a CongratulationsDialogFragment for any other
 * kind. Built from a list, it instead forwards keyframe queries to the list's first Keyframe.
 * setVolume and updateIfChanged feed progress, which onPause, onDone and showMessage persist with
 * setHopeRatingStarCount before opening the store page or a feedback email; onRelease marks the
 * rating as given. Each method casts target to one type, so an instance only works for the calls
 * matching what it was built with.
 * RatingListenerActivity (a plain activity's or a purchase step's rating) extends it with callbacks
 * of its own.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabsIntent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.planner.journal.R;
import com.ui.activity.PW_EditActivity;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class RatingListener implements PlayerControl {
    /**
     * 1 selects the PW_EditActivity branches; every other value, including the 0 set by the list
     * constructor, takes the CongratulationsDialogFragment branches.
     */
    public final int kind;
    /**
     * Either the first Keyframe of a list or the owner object; its real type must match the
     * methods called, since each one casts it without checks.
     */
    public final Object target;
    /**
     * Last rating value pushed in by setVolume or updateIfChanged; starts at -1 with the list
     * constructor and 0 with the other.
     */
    public float progress;

    /**
     * Only the first element is kept; an empty list fails on get(0), and a first element that is
     * not a Keyframe fails the cast.
     */
    public RatingListener(List list) {
        this.kind = 0;
        this.progress = -1.0f;
        this.target = (Keyframe) list.get(0);
    }

    public RatingListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 1:
                // Reads the static field; the value is not used.
                int bottomInset = PW_EditActivity.bottomInset;
                return;
            default:
                return;
        }
    }

    @Override
    public void onPause() {
        switch (this.kind) {
            default:
                // The star count is saved before any readiness check, so it persists even when the
                // store page cannot open.
                AppPreferences.getInstance().setHopeRatingStarCount(this.progress);
                CongratulationsDialogFragment congratulationsDialogFragment = (CongratulationsDialogFragment) this.target;
                // Launches only with a ready activity and an attached dialog; otherwise nothing
                // opens, though the star count is already saved.
                if (ContextUtils.isValidContext(congratulationsDialogFragment.activity) && congratulationsDialogFragment.isAdded()) {
                    String packageName = "http://play.google.com/store/apps/details?id=" + congratulationsDialogFragment.getString(R.string.app_content_provider);
                    try {
                        CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                        customTabsBuilder.setShowTitle(true);
                        customTabsBuilder.enableUrlBarHiding();
                        // OR with 0xFF000000 forces full opacity on the toolbar color, e.g.
                        // 0x00336699 becomes 0xFF336699.
                        int color = 0xFF000000 | ColorCompat.getColor(congratulationsDialogFragment.activity, R.color.colorStart);
                        customTabsBuilder.setToolbarColor(color);
                        CustomTabsIntent customTabs = customTabsBuilder.build();
                        Intent intent = customTabs.intent;
                        Uri parse = Uri.parse(packageName);
                        // The parsed Uri's string form is discarded; the parsed Uri itself becomes
                        // the intent's data for the launch below.
                        parse.toString();
                        intent.setData(parse);
                        // The URL is built with the http store prefix, so the prefix test always
                        // passes and only the installed check decides. The store app package is
                        // set if installed, else the browser package if installed, else no
                        // package, leaving the choice to the system.
                        if ((packageName.startsWith("http://play.google.com/") || packageName.startsWith("https://play.google.com/")) && AppUtils2.isPackageEnabled(congratulationsDialogFragment.activity.getPackageManager(), "com.android.vending")) {
                            intent.setPackage("com.android.vending");
                        } else if (AppUtils2.isPackageEnabled(congratulationsDialogFragment.activity.getPackageManager(), "com.android.chrome")) {
                            intent.setPackage("com.android.chrome");
                        } else {
                            // No package is set; the system chooses the handler.
                        }
                        // The intent, now carrying its chosen package, is handed to
                        // unlockLauncher.
                        congratulationsDialogFragment.unlockLauncher.launch(intent, null);
                        return;
                    } catch (Throwable th) {
                        if (AppUtils2.isActivityAlive(congratulationsDialogFragment.activity)) {
                            Toast.makeText(congratulationsDialogFragment.activity, R.string.err_no_app_found, 1).show();
                            return;
                        }
                        return;
                    }
                }
                return;
            case 1:
                int bottomInset = PW_EditActivity.bottomInset;
                // Mirrors the dialog branch, but checks only the activity's readiness and hands
                // the intent to pickFileLauncher.
                AppPreferences.getInstance().setHopeRatingStarCount(this.progress);
                PW_EditActivity pW_EditActivity = (PW_EditActivity) this.target;
                if (ContextUtils.isValidContext(pW_EditActivity)) {
                    String packageName2 = "http://play.google.com/store/apps/details?id=" + pW_EditActivity.getString(R.string.app_content_provider);
                    try {
                        CustomTabsIntent.Builder customTabsBuilder2 = new CustomTabsIntent.Builder();
                        customTabsBuilder2.setShowTitle(true);
                        customTabsBuilder2.enableUrlBarHiding();
                        customTabsBuilder2.setToolbarColor(0xFF000000 | ColorCompat.getColor(pW_EditActivity, R.color.colorStart));
                        Intent intent2 = customTabsBuilder2.build().intent;
                        Uri parse2 = Uri.parse(packageName2);
                        parse2.toString();
                        intent2.setData(parse2);
                        if ((packageName2.startsWith("http://play.google.com/") || packageName2.startsWith("https://play.google.com/")) && AppUtils2.isPackageEnabled(pW_EditActivity.getPackageManager(), "com.android.vending")) {
                            intent2.setPackage("com.android.vending");
                        } else if (AppUtils2.isPackageEnabled(pW_EditActivity.getPackageManager(), "com.android.chrome")) {
                            intent2.setPackage("com.android.chrome");
                        } else {
                            // No package is set; the system chooses the handler.
                        }
                        pW_EditActivity.pickFileLauncher.launch(intent2, null);
                        return;
                    } catch (Throwable th2) {
                        if (AppUtils2.isActivityAlive(pW_EditActivity)) {
                            Toast.makeText(pW_EditActivity, R.string.err_no_app_found, 1).show();
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void setVolume(float f) {
        // Both branches only store the value; nothing is persisted until onPause, onDone or
        // showMessage.
        switch (this.kind) {
            case 1:
                int bottomInset = PW_EditActivity.bottomInset;
                this.progress = f;
                return;
            default:
                this.progress = f;
                return;
        }
    }

    // updateIfChanged: moved unchanged to RatingListenerCopies (lottie keyframe wrapper).

    @Override
    public void onReset() {
        switch (this.kind) {
            case 1:
                int bottomInset = PW_EditActivity.bottomInset;
                return;
            default:
                return;
        }
    }

    @Override
    public void onDone() {
        // Saves the current progress as the star count for either kind without opening anything.
        switch (this.kind) {
            case 1:
                int bottomInset = PW_EditActivity.bottomInset;
                AppPreferences.getInstance().setHopeRatingStarCount(this.progress);
                return;
            default:
                AppPreferences.getInstance().setHopeRatingStarCount(this.progress);
                return;
        }
    }

    @Override
    public void onRelease() {
        // Marks the rating as given for either kind; progress is not saved here.
        switch (this.kind) {
            case 1:
                int bottomInset = PW_EditActivity.bottomInset;
                AppPreferences.getInstance().setRatingGiven();
                return;
            default:
                AppPreferences.getInstance().setRatingGiven();
                return;
        }
    }

    // getState: moved unchanged to RatingListenerCopies (lottie keyframe wrapper).

    // isIncomplete: moved unchanged to RatingListenerCopies (lottie keyframe wrapper).

    // isEmpty: moved unchanged to RatingListenerCopies (lottie keyframe wrapper).

    @Override
    public void showMessage(String str) {
        switch (this.kind) {
            default:
                CongratulationsDialogFragment congratulationsDialogFragment = (CongratulationsDialogFragment) this.target;
                // The first check's isAdded result is discarded; only the combined test below
                // gates the email.
                if (ContextUtils.isValidContext(congratulationsDialogFragment.activity)) {
                    congratulationsDialogFragment.isAdded();
                }
                if (ContextUtils.isValidContext(congratulationsDialogFragment.activity) && congratulationsDialogFragment.isAdded()) {
                    AppPreferences.getInstance().setHopeRatingStarCount(this.progress);
                    // Builds an email send intent restricted to the mail app package, with the app
                    // name in the subject and the message followed by a footer built from progress
                    // and the activity.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("message/rfc822");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", "FeedBack (" + congratulationsDialogFragment.activity.getString(R.string.app_name) + ")");
                    intent.setPackage("com.google.android.gm");
                    Activity activity = congratulationsDialogFragment.activity;
                    intent.putExtra("android.intent.extra.TEXT", str + AppUtils2.buildShareFooter(this.progress, activity));
                    // resolveActivity returns null when no installed activity handles the intent,
                    // which leads to the long toast instead of a launch.
                    if (intent.resolveActivity(congratulationsDialogFragment.activity.getPackageManager()) != null) {
                        congratulationsDialogFragment.editorLauncher.launch(intent, null);
                        return;
                    } else {
                        Toast.makeText(congratulationsDialogFragment.activity, R.string.err_no_app_found, 1).show();
                        return;
                    }
                }
                return;
            case 1:
                int bottomInset = PW_EditActivity.bottomInset;
                // Kind 1 saves and sends without a readiness check on the activity, and uses
                // pickImageLauncher.
                AppPreferences.getInstance().setHopeRatingStarCount(this.progress);
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("message/rfc822");
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                PW_EditActivity pW_EditActivity = (PW_EditActivity) this.target;
                intent2.putExtra("android.intent.extra.SUBJECT", "FeedBack (" + pW_EditActivity.getString(R.string.app_name) + ")");
                intent2.setPackage("com.google.android.gm");
                intent2.putExtra("android.intent.extra.TEXT", str + AppUtils2.buildShareFooter(this.progress, pW_EditActivity));
                if (intent2.resolveActivity(pW_EditActivity.getPackageManager()) != null) {
                    pW_EditActivity.pickImageLauncher.launch(intent2, null);
                    return;
                } else {
                    Toast.makeText(pW_EditActivity, R.string.err_no_app_found, 1).show();
                    return;
                }
        }
    }

    // getStartValue: moved unchanged to RatingListenerCopies (lottie keyframe wrapper).

    // getEndValue: moved unchanged to RatingListenerCopies (lottie keyframe wrapper).

    /*
     * The in-app review's end (ConsumeCallback, RateUsDialog's review task) under the names it
     * calls: a review that came back at once for a hope rating takes the step a missing review
     * flow takes (onPause, the store page); a review the user went through marks the rating as
     * given (onRelease).
     */
    public void onPaused() {
        onPause();
    }

    public void onLoading() {
        onRelease();
    }
}
