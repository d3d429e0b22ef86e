/*
 * Routes every tap on a RateUsDialog through one View.OnClickListener, with actionId choosing the
 * branch: star toggles, rating submits, yes or no answers, sheet closes, and the hope sheet's star
 * picks and feedback. The branches read and write shared state on the dialog, chiefly
 * pendingRating (0 for none, 1 to 5 stars), ratingLevel and closeHandled, and several record a
 * rate status through AnalyticsTracker. A star tap must come before a submit tap, because submit
 * reads the pendingRating that the star tap stored. Several ids reuse others by building a fresh
 * listener for another id, and ids 21 and 23 post an ActionRunnable6 carrying ids 22 and 24 for
 * one second later.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.planner.journal.R;

public final class RatingDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; ids with no case of their own take the default branch.
     */
    public final int actionId;
    public final RateUsDialog dialog;

    /**
     * The second argument, ctx, is stored as actionId.
     */
    public RatingDialogClickListener(RateUsDialog dialog, int ctx) {
        this.actionId = ctx;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            // Three-star toggle: the other four images are cleared and the third flips, so at most
            // one of the five is selected. Selecting records 3 and passes the tapped view to
            // bottomSheetEvent.
            case 0:
                RateUsDialog rateUsDialog = this.dialog;
                rateUsDialog.oneStarImage.setSelected(false);
                rateUsDialog.twoStarImage.setSelected(false);
                rateUsDialog.threeStarImage.setSelected(!rateUsDialog.threeStarImage.isSelected());
                rateUsDialog.fourStarImage.setSelected(false);
                rateUsDialog.fiveStarBottomImage.setSelected(false);
                // Deselecting the same star clears pendingRating, so a later submit sees no
                // selection.
                if (rateUsDialog.threeStarImage.isSelected()) {
                    rateUsDialog.pendingRating = 3;
                    RateUsDialog.bottomSheetEvent(3, rateUsDialog, view);
                } else {
                    rateUsDialog.pendingRating = 0;
                }
                return;
            // Four-star toggle, built like id 0; selecting records 4.
            case 1:
                RateUsDialog rateUsDialog2 = this.dialog;
                rateUsDialog2.oneStarImage.setSelected(false);
                rateUsDialog2.twoStarImage.setSelected(false);
                rateUsDialog2.threeStarImage.setSelected(false);
                rateUsDialog2.fourStarImage.setSelected(!rateUsDialog2.fourStarImage.isSelected());
                rateUsDialog2.fiveStarBottomImage.setSelected(false);
                if (rateUsDialog2.fourStarImage.isSelected()) {
                    rateUsDialog2.pendingRating = 4;
                    RateUsDialog.bottomSheetEvent(4, rateUsDialog2, view);
                } else {
                    rateUsDialog2.pendingRating = 0;
                }
                return;
            // Five-star toggle, built like id 0; selecting records 5.
            case 2:
                RateUsDialog rateUsDialog3 = this.dialog;
                rateUsDialog3.oneStarImage.setSelected(false);
                rateUsDialog3.twoStarImage.setSelected(false);
                rateUsDialog3.threeStarImage.setSelected(false);
                rateUsDialog3.fourStarImage.setSelected(false);
                rateUsDialog3.fiveStarBottomImage.setSelected(!rateUsDialog3.fiveStarBottomImage.isSelected());
                if (rateUsDialog3.fiveStarBottomImage.isSelected()) {
                    rateUsDialog3.pendingRating = 5;
                    RateUsDialog.bottomSheetEvent(5, rateUsDialog3, view);
                    return;
                }
                rateUsDialog3.pendingRating = 0;
                return;
            // Submit, with pendingRating picking the path. 0 shakes starsLayout, and 1 to 3 need
            // written feedback. 4 is logged as above base and auto-dismissed, and 5 also calls
            // onStart, then starts the Play review or auto-dismisses according to useMarket. Any
            // other value does nothing.
            case 3:
                RateUsDialog rateUsDialog4 = this.dialog;
                Activity activity = rateUsDialog4.activity;
                RatingDialogConfig ratingDialogConfig = rateUsDialog4.config;
                // Example: with pendingRating 2 and feedback "  slow ", the trimmed "slow" is
                // logged as below base for 2 and the count is incremented. Then "slow" goes to
                // showMessage, status 2 and the feedback date are saved, and the dialog closes.
                int rating = rateUsDialog4.pendingRating;
                // ratingLevel is reset to 0 on each path for 0 to 5, so a later id 33 or 43 tap
                // starts the Play review.
                if (rating != 0) {
                    if (rating != 1 && rating != 2 && rating != 3) {
                        if (rating != 4) {
                            if (rating == 5) {
                                // A five-star submit notifies the listener first; with useMarket,
                                // the Play review starts with no bottom sheet passed.
                                RatingListener highRatingListener = ratingDialogConfig.listener;
                                if (highRatingListener != null) {
                                    highRatingListener.onStart();
                                }
                                if (ratingDialogConfig.useMarket) {
                                    rateUsDialog4.ratingLevel = 0;
                                    AnalyticsTracker.getInstance().incrementRatingCount();
                                    rateUsDialog4.logAboveBaseRatingLevel(rateUsDialog4.pendingRating);
                                    RateUsDialog.logSubmitEvent(rateUsDialog4);
                                    RateUsDialog.requestPlayReview(rateUsDialog4, null);
                                } else {
                                    rateUsDialog4.ratingLevel = 0;
                                    AnalyticsTracker.getInstance().incrementRatingCount();
                                    rateUsDialog4.logAboveBaseRatingLevel(rateUsDialog4.pendingRating);
                                    RateUsDialog.logSubmitEvent(rateUsDialog4);
                                    rateUsDialog4.scheduleAutoDismiss();
                                }
                            }
                        } else {
                            rateUsDialog4.ratingLevel = 0;
                            AnalyticsTracker.getInstance().incrementRatingCount();
                            rateUsDialog4.logAboveBaseRatingLevel(rateUsDialog4.pendingRating);
                            RateUsDialog.logSubmitEvent(rateUsDialog4);
                            rateUsDialog4.scheduleAutoDismiss();
                        }
                    } else {
                        rateUsDialog4.ratingLevel = 0;
                        EditText input = rateUsDialog4.feedbackEditText;
                        // Only an existing feedbackEditText is read; without one, the tap does
                        // nothing beyond resetting ratingLevel.
                        if (input != null) {
                            String text = input.getText().toString().trim();
                            if (TextUtils.isEmpty(text)) {
                                // The shake and early return happen only with a valid activity;
                                // otherwise the empty text continues to the listener and to the
                                // close below.
                                if (DeviceUtils.isActivityValid(activity)) {
                                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                                    rateUsDialog4.feedbackEditText.startAnimation(shake);
                                    return;
                                }
                            } else {
                                // Non-empty feedback is logged as below base with the chosen star
                                // count, before the submit event.
                                rateUsDialog4.logBelowBaseRatingLevel(rateUsDialog4.pendingRating);
                                RateUsDialog.logSubmitEvent(rateUsDialog4);
                            }
                            // Without a listener nothing is counted or saved, but the dialog still
                            // closes.
                            if (ratingDialogConfig.listener != null) {
                                AnalyticsTracker.getInstance().incrementRatingCount();
                                ratingDialogConfig.listener.showMessage(text);
                                ratingDialogConfig.getClass();
                                // Status 2 and the feedback date are saved only after showMessage
                                // has received the text.
                                AnalyticsTracker.getInstance().saveRateStatus(2);
                                AnalyticsTracker.getInstance().saveLastFeedbackDate();
                            }
                            RateUsDialog.closeBottomDialog(rateUsDialog4, null);
                        }
                    }
                } else {
                    // With no star chosen, only the stars row shakes, and only if the activity is
                    // valid; nothing is logged.
                    rateUsDialog4.ratingLevel = 0;
                    if (DeviceUtils.isActivityValid(activity)) {
                        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                        rateUsDialog4.starsLayout.startAnimation(shake);
                    }
                }
                return;
            // No answer: the answer is logged, then the thank-you view replaces the question; id
            // 14 does the same.
            case 4:
                RateUsDialog.logAnswerNoEvent(this.dialog);
                RateUsDialog.showThankYouView(this.dialog);
                return;
            // Yes answer: status 1 and the current version code are saved, and the listener's
            // onRelease runs before the store link opens.
            case 5:
                RateUsDialog rateUsDialog5 = this.dialog;
                RateUsDialog.logAnswerYesEvent(rateUsDialog5);
                RatingDialogConfig ratingDialogConfig2 = rateUsDialog5.config;
                // getClass has no effect other than throwing when config is null, so config must
                // be set.
                ratingDialogConfig2.getClass();
                AnalyticsTracker.getInstance().saveRateStatus(1);
                AnalyticsTracker.getInstance().saveAppVersion(AnalyticsTracker.getInstance().getVersionCode());
                RatingListener ratingListener = ratingDialogConfig2.listener;
                if (ratingListener != null) {
                    ratingListener.onRelease();
                }
                Activity activity2 = rateUsDialog5.activity;
                // A null or empty marketUrl skips the store, and a missing app to open the link
                // gives a toast; both cases still reach the close below.
                if (ratingDialogConfig2.marketUrl != null && !ratingDialogConfig2.marketUrl.isEmpty()) {
                    try {
                        rateUsDialog5.openStoreLink(activity2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity2, R.string.ob_rate_us_dialog_err_no_app_found, 0).show();
                    }
                }
                RateUsDialog.closeBottomDialog(rateUsDialog5, null);
                return;
            // Ids 6, 7 and 16 save status 0 and close; 6 passes no bottom sheet, while 7 and 16
            // pass bottomSheet.
            case 6:
                RateUsDialog rateUsDialog6 = this.dialog;
                rateUsDialog6.config.getClass();
                AnalyticsTracker.getInstance().saveRateStatus(0);
                RateUsDialog.closeBottomDialog(rateUsDialog6, null);
                return;
            case 7:
                RateUsDialog rateUsDialog7 = this.dialog;
                rateUsDialog7.config.getClass();
                AnalyticsTracker.getInstance().saveRateStatus(0);
                RateUsDialog.closeBottomDialog(rateUsDialog7, rateUsDialog7.bottomSheet);
                // Cleared after the close, so the next opening starts with no star chosen.
                rateUsDialog7.pendingRating = 0;
                return;
            // One-star toggle; ids 8 to 12 cover one to five stars in the same pattern as id 0,
            // and 10 to 12 repeat ids 0 to 2 exactly.
            case 8:
                RateUsDialog rateUsDialog8 = this.dialog;
                rateUsDialog8.oneStarImage.setSelected(!rateUsDialog8.oneStarImage.isSelected());
                rateUsDialog8.twoStarImage.setSelected(false);
                rateUsDialog8.threeStarImage.setSelected(false);
                rateUsDialog8.fourStarImage.setSelected(false);
                rateUsDialog8.fiveStarBottomImage.setSelected(false);
                if (rateUsDialog8.oneStarImage.isSelected()) {
                    rateUsDialog8.pendingRating = 1;
                    RateUsDialog.bottomSheetEvent(1, rateUsDialog8, view);
                    return;
                }
                rateUsDialog8.pendingRating = 0;
                return;
            case 9:
                RateUsDialog rateUsDialog9 = this.dialog;
                rateUsDialog9.oneStarImage.setSelected(false);
                rateUsDialog9.twoStarImage.setSelected(!rateUsDialog9.twoStarImage.isSelected());
                rateUsDialog9.threeStarImage.setSelected(false);
                rateUsDialog9.fourStarImage.setSelected(false);
                rateUsDialog9.fiveStarBottomImage.setSelected(false);
                if (rateUsDialog9.twoStarImage.isSelected()) {
                    rateUsDialog9.pendingRating = 2;
                    RateUsDialog.bottomSheetEvent(2, rateUsDialog9, view);
                    return;
                }
                rateUsDialog9.pendingRating = 0;
                return;
            case 10:
                RateUsDialog rateUsDialog10 = this.dialog;
                rateUsDialog10.oneStarImage.setSelected(false);
                rateUsDialog10.twoStarImage.setSelected(false);
                rateUsDialog10.threeStarImage.setSelected(!rateUsDialog10.threeStarImage.isSelected());
                rateUsDialog10.fourStarImage.setSelected(false);
                rateUsDialog10.fiveStarBottomImage.setSelected(false);
                if (rateUsDialog10.threeStarImage.isSelected()) {
                    rateUsDialog10.pendingRating = 3;
                    RateUsDialog.bottomSheetEvent(3, rateUsDialog10, view);
                    return;
                }
                rateUsDialog10.pendingRating = 0;
                return;
            case 11:
                RateUsDialog rateUsDialog11 = this.dialog;
                rateUsDialog11.oneStarImage.setSelected(false);
                rateUsDialog11.twoStarImage.setSelected(false);
                rateUsDialog11.threeStarImage.setSelected(false);
                rateUsDialog11.fourStarImage.setSelected(!rateUsDialog11.fourStarImage.isSelected());
                rateUsDialog11.fiveStarBottomImage.setSelected(false);
                if (rateUsDialog11.fourStarImage.isSelected()) {
                    rateUsDialog11.pendingRating = 4;
                    RateUsDialog.bottomSheetEvent(4, rateUsDialog11, view);
                    return;
                }
                rateUsDialog11.pendingRating = 0;
                return;
            case 12:
                RateUsDialog rateUsDialog12 = this.dialog;
                rateUsDialog12.oneStarImage.setSelected(false);
                rateUsDialog12.twoStarImage.setSelected(false);
                rateUsDialog12.threeStarImage.setSelected(false);
                rateUsDialog12.fourStarImage.setSelected(false);
                rateUsDialog12.fiveStarBottomImage.setSelected(!rateUsDialog12.fiveStarBottomImage.isSelected());
                if (rateUsDialog12.fiveStarBottomImage.isSelected()) {
                    rateUsDialog12.pendingRating = 5;
                    RateUsDialog.bottomSheetEvent(5, rateUsDialog12, view);
                    return;
                }
                rateUsDialog12.pendingRating = 0;
                return;
            // Same submit as id 3, except that bottomSheet is passed to requestPlayReview and to
            // the feedback close.
            case 13:
                RateUsDialog rateUsDialog13 = this.dialog;
                Activity activity5 = rateUsDialog13.activity;
                RatingDialogConfig ratingDialogConfig5 = rateUsDialog13.config;
                int rating2 = rateUsDialog13.pendingRating;
                if (rating2 != 0) {
                    if (rating2 != 1 && rating2 != 2 && rating2 != 3) {
                        if (rating2 != 4) {
                            if (rating2 == 5) {
                                RatingListener highRatingListener = ratingDialogConfig5.listener;
                                if (highRatingListener != null) {
                                    highRatingListener.onStart();
                                }
                                if (ratingDialogConfig5.useMarket) {
                                    rateUsDialog13.ratingLevel = 0;
                                    AnalyticsTracker.getInstance().incrementRatingCount();
                                    rateUsDialog13.logAboveBaseRatingLevel(rateUsDialog13.pendingRating);
                                    RateUsDialog.logSubmitEvent(rateUsDialog13);
                                    RateUsDialog.requestPlayReview(rateUsDialog13, rateUsDialog13.bottomSheet);
                                } else {
                                    rateUsDialog13.ratingLevel = 0;
                                    AnalyticsTracker.getInstance().incrementRatingCount();
                                    rateUsDialog13.logAboveBaseRatingLevel(rateUsDialog13.pendingRating);
                                    RateUsDialog.logSubmitEvent(rateUsDialog13);
                                    rateUsDialog13.scheduleAutoDismiss();
                                }
                            }
                        } else {
                            rateUsDialog13.ratingLevel = 0;
                            AnalyticsTracker.getInstance().incrementRatingCount();
                            rateUsDialog13.logAboveBaseRatingLevel(rateUsDialog13.pendingRating);
                            RateUsDialog.logSubmitEvent(rateUsDialog13);
                            rateUsDialog13.scheduleAutoDismiss();
                        }
                    } else {
                        rateUsDialog13.ratingLevel = 0;
                        EditText input = rateUsDialog13.feedbackEditText;
                        if (input != null) {
                            String text = input.getText().toString().trim();
                            if (TextUtils.isEmpty(text)) {
                                if (DeviceUtils.isActivityValid(activity5)) {
                                    Animation shake = AnimationUtils.loadAnimation(activity5, R.anim.shake);
                                    rateUsDialog13.feedbackEditText.startAnimation(shake);
                                    return;
                                }
                            } else {
                                rateUsDialog13.logBelowBaseRatingLevel(rateUsDialog13.pendingRating);
                                RateUsDialog.logSubmitEvent(rateUsDialog13);
                            }
                            if (ratingDialogConfig5.listener != null) {
                                AnalyticsTracker.getInstance().incrementRatingCount();
                                ratingDialogConfig5.listener.showMessage(text);
                                ratingDialogConfig5.getClass();
                                AnalyticsTracker.getInstance().saveRateStatus(2);
                                AnalyticsTracker.getInstance().saveLastFeedbackDate();
                            }
                            RateUsDialog.closeBottomDialog(rateUsDialog13, rateUsDialog13.bottomSheet);
                        }
                    }
                } else {
                    rateUsDialog13.ratingLevel = 0;
                    if (DeviceUtils.isActivityValid(activity5)) {
                        Animation shake = AnimationUtils.loadAnimation(activity5, R.anim.shake);
                        rateUsDialog13.starsLayout.startAnimation(shake);
                    }
                }
                return;
            case 14:
                RateUsDialog.logAnswerNoEvent(this.dialog);
                RateUsDialog.showThankYouView(this.dialog);
                return;
            // Same yes answer as id 5, closing with bottomSheet.
            case 15:
                RateUsDialog rateUsDialog14 = this.dialog;
                RateUsDialog.logAnswerYesEvent(rateUsDialog14);
                RatingDialogConfig ratingDialogConfig6 = rateUsDialog14.config;
                ratingDialogConfig6.getClass();
                AnalyticsTracker.getInstance().saveRateStatus(1);
                AnalyticsTracker.getInstance().saveAppVersion(AnalyticsTracker.getInstance().getVersionCode());
                RatingListener ratingListener2 = ratingDialogConfig6.listener;
                if (ratingListener2 != null) {
                    ratingListener2.onRelease();
                }
                Activity activity6 = rateUsDialog14.activity;
                if (ratingDialogConfig6.marketUrl != null && !ratingDialogConfig6.marketUrl.isEmpty()) {
                    try {
                        rateUsDialog14.openStoreLink(activity6);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(activity6, R.string.ob_rate_us_dialog_err_no_app_found, 0).show();
                    }
                }
                RateUsDialog.closeBottomDialog(rateUsDialog14, rateUsDialog14.bottomSheet);
                return;
            case 16:
                RateUsDialog rateUsDialog15 = this.dialog;
                rateUsDialog15.config.getClass();
                AnalyticsTracker.getInstance().saveRateStatus(0);
                RateUsDialog.closeBottomDialog(rateUsDialog15, rateUsDialog15.bottomSheet);
                return;
            // Ids 17, 20, 24, 25 and 27 only close and save no status; 20 passes bottomSheet, and
            // the others pass null.
            case 17:
                RateUsDialog.closeBottomDialog(this.dialog, null);
                return;
            // Switches the hope sheet from its intro to its feedback form. It hides the intro
            // submit and intro layout, shows the feedback layout, animation, subtitle and titled
            // header, and hides the second title. Each view is null-checked, so a layout lacking
            // one still switches the rest.
            case 18:
                RateUsDialog rateUsDialog16 = this.dialog;
                View view2 = rateUsDialog16.hopeIntroSubmit;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                View view3 = rateUsDialog16.hopeIntroLayout;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                View view4 = rateUsDialog16.hopeFeedbackLayout;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
                View view5 = rateUsDialog16.hopeStarLottie;
                if (view5 != null) {
                    view5.setVisibility(0);
                }
                View view6 = rateUsDialog16.hopeSubTitle;
                if (view6 != null) {
                    view6.setVisibility(0);
                }
                rateUsDialog16.config.getClass();
                View view7 = rateUsDialog16.hopeTitle;
                if (view7 != null) {
                    view7.setVisibility(0);
                    // The title text comes from the activity's resources, so activity must be
                    // non-null when hopeTitle exists.
                    rateUsDialog16.hopeTitle.setText(rateUsDialog16.activity.getResources().getString(R.string.obrateus_hope_bsd_v2_feedback_title));
                }
                View view8 = rateUsDialog16.hopeTitleV2;
                if (view8 != null) {
                    view8.setVisibility(8);
                    return;
                }
                return;
            // Hope feedback submit: ratingLevel becomes 1, and the trimmed hopeFeedbackInput text
            // is required; id 26 is identical.
            case 19:
                RateUsDialog rateUsDialog17 = this.dialog;
                RatingDialogConfig ratingDialogConfig3 = rateUsDialog17.config;
                Activity activity3 = rateUsDialog17.activity;
                rateUsDialog17.ratingLevel = 1;
                EditText editText = rateUsDialog17.hopeFeedbackInput;
                if (editText != null) {
                    String trim = editText.getText().toString().trim();
                    // An empty text shakes the input and returns only with a valid activity;
                    // otherwise the empty text still reaches the listener and closeRatingSheet.
                    if (TextUtils.isEmpty(trim)) {
                        if (DeviceUtils.isActivityValid(activity3)) {
                            Animation shake = AnimationUtils.loadAnimation(activity3, R.anim.shake);
                            rateUsDialog17.hopeFeedbackInput.startAnimation(shake);
                            return;
                        }
                    } else {
                        rateUsDialog17.logBelowBaseRatingLevel(rateUsDialog17.pendingRating);
                        RateUsDialog.logSubmitEvent(rateUsDialog17);
                    }
                    // The keyboard is hidden through the submit view before the sheet closes.
                    if (DeviceUtils.isActivityValid(activity3)) {
                        TextView submitView = rateUsDialog17.hopeFeedbackSubmit;
                        if (submitView != null) {
                            DeviceUtils.hideKeyboard(activity3, submitView);
                        }
                    }
                    if (ratingDialogConfig3.listener != null) {
                        AnalyticsTracker.getInstance().incrementRatingCount();
                        // setVolume receives ratingLevel, which this branch has just set to 1.
                        ratingDialogConfig3.listener.setVolume(rateUsDialog17.ratingLevel);
                        ratingDialogConfig3.listener.showMessage(trim);
                        ratingDialogConfig3.getClass();
                        AnalyticsTracker.getInstance().saveRateStatus(2);
                        AnalyticsTracker.getInstance().saveLastFeedbackDate();
                    }
                    rateUsDialog17.closeRatingSheet(null);
                    return;
                }
                return;
            case 20:
                RateUsDialog rateUsDialog18 = this.dialog;
                RateUsDialog.closeBottomDialog(rateUsDialog18, rateUsDialog18.bottomSheet);
                return;
            // closeHandled guards against repeat taps; only the first tap shows feedback and
            // schedules the close.
            case 21:
                RateUsDialog rateUsDialog19 = this.dialog;
                if (!rateUsDialog19.closeHandled) {
                    rateUsDialog19.closeHandled = true;
                    View view9 = rateUsDialog19.hopeIntroSubmit;
                    if (view9 != null) {
                        view9.setVisibility(8);
                    }
                    View view10 = rateUsDialog19.hopeIntroLayout;
                    if (view10 != null) {
                        view10.setVisibility(8);
                    }
                    View view11 = rateUsDialog19.hopeFeedbackLayout;
                    if (view11 != null) {
                        view11.setVisibility(0);
                    }
                    View view12 = rateUsDialog19.hopeStarLottie;
                    if (view12 != null) {
                        view12.setVisibility(0);
                    }
                    View view13 = rateUsDialog19.hopeSubTitle;
                    if (view13 != null) {
                        view13.setVisibility(0);
                    }
                    rateUsDialog19.config.getClass();
                    View view14 = rateUsDialog19.hopeTitle;
                    if (view14 != null) {
                        view14.setVisibility(0);
                        rateUsDialog19.hopeTitle.setText(rateUsDialog19.activity.getResources().getString(R.string.obrateus_hope_bsd_v2_feedback_title));
                    }
                    View view15 = rateUsDialog19.hopeTitleV2;
                    if (view15 != null) {
                        view15.setVisibility(8);
                    }
                    // The no-argument Handler binds to the calling thread's Looper, so this must
                    // run on a thread that has one, as click callbacks do; the runnable is posted
                    // 1000 ms later.
                    new Handler().postDelayed(new ActionRunnable6(this, 22), 1000L);
                    return;
                }
                return;
            case 22:
                RateUsDialog rateUsDialog20 = this.dialog;
                RateUsDialog.closeBottomDialog(rateUsDialog20, rateUsDialog20.bottomSheet);
                return;
            // Closes at once, and only on the first tap posts id 24 for one second later.
            case 23:
                RateUsDialog rateUsDialog21 = this.dialog;
                if (!rateUsDialog21.closeHandled) {
                    rateUsDialog21.closeHandled = true;
                    RateUsDialog.closeBottomDialog(rateUsDialog21, rateUsDialog21.bottomSheet);
                    new Handler().postDelayed(new ActionRunnable6(this, 24), 1000L);
                    return;
                }
                return;
            case 24:
                RateUsDialog.closeBottomDialog(this.dialog, null);
                return;
            case 25:
                RateUsDialog rateUsDialog22 = this.dialog;
                RateUsDialog.closeBottomDialog(rateUsDialog22, null);
                return;
            case 26:
                RateUsDialog rateUsDialog23 = this.dialog;
                RatingDialogConfig ratingDialogConfig4 = rateUsDialog23.config;
                Activity activity4 = rateUsDialog23.activity;
                rateUsDialog23.ratingLevel = 1;
                EditText editText2 = rateUsDialog23.hopeFeedbackInput;
                if (editText2 != null) {
                    String trim2 = editText2.getText().toString().trim();
                    if (TextUtils.isEmpty(trim2)) {
                        if (DeviceUtils.isActivityValid(activity4)) {
                            Animation shake = AnimationUtils.loadAnimation(activity4, R.anim.shake);
                            rateUsDialog23.hopeFeedbackInput.startAnimation(shake);
                            return;
                        }
                    } else {
                        rateUsDialog23.logBelowBaseRatingLevel(rateUsDialog23.pendingRating);
                        RateUsDialog.logSubmitEvent(rateUsDialog23);
                    }
                    if (DeviceUtils.isActivityValid(activity4)) {
                        TextView submitView = rateUsDialog23.hopeFeedbackSubmit;
                        if (submitView != null) {
                            DeviceUtils.hideKeyboard(activity4, submitView);
                        }
                    }
                    if (ratingDialogConfig4.listener != null) {
                        AnalyticsTracker.getInstance().incrementRatingCount();
                        ratingDialogConfig4.listener.setVolume(rateUsDialog23.ratingLevel);
                        ratingDialogConfig4.listener.showMessage(trim2);
                        ratingDialogConfig4.getClass();
                        AnalyticsTracker.getInstance().saveRateStatus(2);
                        AnalyticsTracker.getInstance().saveLastFeedbackDate();
                    }
                    rateUsDialog23.closeRatingSheet(null);
                    return;
                }
                return;
            case 27:
                RateUsDialog rateUsDialog24 = this.dialog;
                RateUsDialog.closeBottomDialog(rateUsDialog24, null);
                return;
            // Hope one-star pick: stores 1 and starts the star animation only when that differs
            // from pendingRating. Tapping the chosen star again therefore does nothing rather than
            // clearing it.
            case 28:
                RateUsDialog rateUsDialog25 = this.dialog;
                if (rateUsDialog25.pendingRating != 1) {
                    rateUsDialog25.pendingRating = 1;
                    RateUsDialog.hopeSheetStarAnimationEvent(1, rateUsDialog25, view);
                    return;
                }
                return;
            // Ids 30 and up are the sheet controls: 30 to 32 and 35 to 39 pick three to five and
            // one to five hope stars, 34 and 40 close, 41 and 42 toggle one or two stars, and 33
            // and 43 submit the hope sheet.
            case 30: case 31: case 32: case 35: case 36: case 37: case 38: case 39:
                // Example: id 30 gives 30 − 27 = 3 and id 32 gives 5; id 35 gives 35 − 34 = 1 and
                // id 39 gives 5.
                int stars = this.actionId < 35 ? this.actionId - 27 : this.actionId - 34;
                if (this.dialog.pendingRating != stars) {
                    this.dialog.pendingRating = stars;
                    RateUsDialog.hopeSheetStarAnimationEvent(stars, this.dialog, view);
                }
                return;
            // Closes with bottomSheet and saves no status, unlike id 40, which saves status 0 and
            // passes no sheet.
            case 34:
                RateUsDialog.closeBottomDialog(this.dialog, this.dialog.bottomSheet);
                return;
            case 40:
                AnalyticsTracker.getInstance().saveRateStatus(0);
                RateUsDialog.closeBottomDialog(this.dialog, null);
                return;
            case 41: case 42:
                // 41 − 33 = 8 and 42 − 33 = 9, so these run the one- and two-star toggles through
                // a fresh listener with the same view.
                new RatingDialogClickListener(this.dialog, this.actionId - 33).onClick(view);
                return;
            // Below the base the written feedback is sent as in 26; at or above it the store
            // review starts.
            case 33: case 43:
                // ratingLevel is 1 only after id 19 or 26 sets it, and submit ids 3 and 13 reset
                // it to 0, so this branch follows whichever of those ran last.
                if (this.dialog.ratingLevel == 1) {
                    new RatingDialogClickListener(this.dialog, 26).onClick(view);
                } else {
                    RateUsDialog.requestPlayReview(this.dialog, this.dialog.bottomSheet);
                }
                return;
            // Every id not matched above, such as 29, lands here and picks two hope stars, with
            // the same repeat-tap rule as id 28.
            default:
                RateUsDialog rateUsDialog26 = this.dialog;
                if (rateUsDialog26.pendingRating != 2) {
                    rateUsDialog26.pendingRating = 2;
                    RateUsDialog.hopeSheetStarAnimationEvent(2, rateUsDialog26, view);
                    return;
                }
                return;
        }
    }
}
