/*
 * One click listener class for the rating dialog, with kind choosing the action. Kinds 0 to 2 set
 * top-row ratings 3 to 5, and kinds 5 to 9 set ratings 1 to 5, each through applyHopeStarRating.
 * Kind 11 and the default toggle the bottom row's one-star and two-star images. Kind 3 submits:
 * the pending rating chooses between shaking for no rating, collecting feedback for 1 to 3, and
 * the review paths for 4 and 5. Kinds 4 and 10 close the dialog; kind 10 also stores rate status 0
 * and resets the rating.
 */
package unnamed;

import com.planner.journal.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class StarClickListener implements View.OnClickListener {
    /**
     * Selects the branch onClick takes; it is fixed at construction.
     */
    public final int kind;
    public final RateUsDialog owner;

    public StarClickListener(RateUsDialog rateUsDialog, int i) {
        this.kind = i;
        this.owner = rateUsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        RateUsDialog rateUsDialog = this.owner;
        switch (i) {
            case 0:
                // Tapping the star that is already chosen does nothing, so applyHopeStarRating
                // runs only on a change.
                if (rateUsDialog.pendingRating != 3) {
                    rateUsDialog.pendingRating = 3;
                    RateUsDialog.applyHopeStarRating(3, rateUsDialog, view);
                    return;
                }
                return;
            case 1:
                if (rateUsDialog.pendingRating != 4) {
                    rateUsDialog.pendingRating = 4;
                    RateUsDialog.applyHopeStarRating(4, rateUsDialog, view);
                    return;
                }
                return;
            case 2:
                if (rateUsDialog.pendingRating != 5) {
                    rateUsDialog.pendingRating = 5;
                    RateUsDialog.applyHopeStarRating(5, rateUsDialog, view);
                    return;
                }
                return;
            case 3: {
                int defaultIndex = RateUsDialog.DEFAULT_INDEX;
                RatingDialogConfig ratingDialogConfig = rateUsDialog.config;
                Activity activity = rateUsDialog.activity;
                int rating = rateUsDialog.pendingRating;
                // No rating chosen yet: ratingLevel becomes 0, and the rating row shakes if it
                // exists and the activity is valid.
                if (rating <= 0) {
                    rateUsDialog.ratingLevel = 0;
                    if (rateUsDialog.hopeRatingRelative != null && DeviceUtils.isActivityValid(activity)) {
                        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                        rateUsDialog.hopeRatingRelative.startAnimation(shakeAnimation);
                        return;
                    }
                    return;
                } else if (rating != 4) {
                    // Five stars calls the listener's onError and clears the submit button's error
                    // highlight. It then sets ratingLevel 2, counts and logs the rating, and calls
                    // requestPlayReview.
                    if (rating >= 5) {
                        RatingListener ratingListener = ratingDialogConfig.listener;
                        if (ratingListener != null) {
                            ratingListener.onError();
                        }
                        if (DeviceUtils.isActivityValid(activity)) {
                            TextView submitView = rateUsDialog.hopeFeedbackSubmit;
                            if (submitView != null) {
                                DeviceUtils.clearErrorHighlight(activity, submitView);
                            }
                        }
                        rateUsDialog.ratingLevel = 2;
                        AnalyticsTracker.getInstance().incrementRatingCount();
                        rateUsDialog.logAboveBaseRating(rateUsDialog.pendingRating);
                        RateUsDialog.logSubmitEvent(rateUsDialog);
                        RateUsDialog.requestPlayReview(rateUsDialog, null);
                        return;
                    }
                    // Ratings 1 to 3 (e.g. 2) set ratingLevel 1 and read the typed feedback,
                    // trimmed.
                    rateUsDialog.ratingLevel = 1;
                    EditText editText = rateUsDialog.hopeFeedbackInput;
                    if (editText != null) {
                        String trim = editText.getText().toString().trim();
                        // Empty feedback with a valid activity shakes the input and returns
                        // without submitting.
                        if (TextUtils.isEmpty(trim)) {
                            if (DeviceUtils.isActivityValid(activity)) {
                                Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                                rateUsDialog.hopeFeedbackInput.startAnimation(shakeAnimation);
                                return;
                            }
                        } else {
                            // Non-empty feedback logs the below-base rating and the submit event
                            // before it is handed on.
                            rateUsDialog.logBelowBaseRating(rateUsDialog.pendingRating);
                            RateUsDialog.logSubmitEvent(rateUsDialog);
                        }
                        if (DeviceUtils.isActivityValid(activity)) {
                            TextView textView = rateUsDialog.hopeFeedbackSubmit;
                            if (textView != null) {
                                DeviceUtils.clearErrorHighlight(activity, textView);
                            }
                        }
                        // Only with a listener is the feedback passed to onVideoId and the count,
                        // rate status 2 and feedback date stored. The sheet closes either way.
                        if (ratingDialogConfig.listener != null) {
                            AnalyticsTracker.getInstance().incrementRatingCount();
                            ratingDialogConfig.listener.onVideoId(trim);
                            AnalyticsTracker.getInstance().saveRateStatus(2);
                            AnalyticsTracker.getInstance().saveLastFeedbackDate();
                        }
                        rateUsDialog.closeRatingSheet(null);
                        return;
                    }
                    // With no feedback input view, the click only sets ratingLevel 1.
                    return;
                } else {
                    // Exactly four stars sets ratingLevel 2. With useMarket it follows the same
                    // review path as five stars; otherwise it logs, calls onLoading and closes the
                    // dialog.
                    if (DeviceUtils.isActivityValid(activity) && rateUsDialog.hopeFeedbackSubmit != null) {
                        DeviceUtils.clearErrorHighlight(activity, rateUsDialog.hopeFeedbackSubmit);
                    }
                    rateUsDialog.ratingLevel = 2;
                    if (ratingDialogConfig != null && ratingDialogConfig.useMarket) {
                        RatingListener ratingListener = ratingDialogConfig.listener;
                        if (ratingListener != null) {
                            ratingListener.onError();
                        }
                        AnalyticsTracker.getInstance().incrementRatingCount();
                        rateUsDialog.logAboveBaseRating(rateUsDialog.pendingRating);
                        RateUsDialog.logSubmitEvent(rateUsDialog);
                        RateUsDialog.requestPlayReview(rateUsDialog, null);
                        return;
                    }
                    AnalyticsTracker.getInstance().incrementRatingCount();
                    rateUsDialog.logAboveBaseRating(rateUsDialog.pendingRating);
                    RateUsDialog.logSubmitEvent(rateUsDialog);
                    RatingListener ratingListener = ratingDialogConfig.listener;
                    if (ratingListener != null) {
                        ratingListener.onLoading();
                    }
                    RateUsDialog.closeBottomDialog(rateUsDialog, null);
                    return;
                }
            }
            case 4:
                // Kind 4 closes the dialog, passing its bottomSheet.
                RateUsDialog.closeBottomDialog(rateUsDialog, rateUsDialog.bottomSheet);
                return;
            case 5:
                if (rateUsDialog.pendingRating != 1) {
                    rateUsDialog.pendingRating = 1;
                    RateUsDialog.applyHopeStarRating(1, rateUsDialog, view);
                    return;
                }
                return;
            case 6:
                if (rateUsDialog.pendingRating != 2) {
                    rateUsDialog.pendingRating = 2;
                    RateUsDialog.applyHopeStarRating(2, rateUsDialog, view);
                    return;
                }
                return;
            case 7:
                if (rateUsDialog.pendingRating != 3) {
                    rateUsDialog.pendingRating = 3;
                    RateUsDialog.applyHopeStarRating(3, rateUsDialog, view);
                    return;
                }
                return;
            case 8:
                if (rateUsDialog.pendingRating != 4) {
                    rateUsDialog.pendingRating = 4;
                    RateUsDialog.applyHopeStarRating(4, rateUsDialog, view);
                    return;
                }
                return;
            case 9:
                if (rateUsDialog.pendingRating != 5) {
                    rateUsDialog.pendingRating = 5;
                    RateUsDialog.applyHopeStarRating(5, rateUsDialog, view);
                    return;
                }
                return;
            case 10:
                // Dereferences config first, so a null config throws before any status is saved.
                rateUsDialog.config.getClass();
                AnalyticsTracker.getInstance().saveRateStatus(0);
                RateUsDialog.closeBottomDialog(rateUsDialog, null);
                // Resets pendingRating to 0, the value that submit treats as no rating.
                rateUsDialog.pendingRating = 0;
                return;
            case 11:
                // Toggles the one-star image and clears the other four, so at most one is
                // selected. Deselecting leaves pendingRating unchanged.
                ImageView oneStar = rateUsDialog.oneStarImage;
                oneStar.setSelected(!oneStar.isSelected());
                rateUsDialog.twoStarImage.setSelected(false);
                rateUsDialog.threeStarImage.setSelected(false);
                rateUsDialog.fourStarImage.setSelected(false);
                rateUsDialog.fiveStarBottomImage.setSelected(false);
                if (rateUsDialog.oneStarImage.isSelected()) {
                    rateUsDialog.pendingRating = 1;
                    RateUsDialog.applyBottomStarRating(1, rateUsDialog, view);
                    return;
                }
                return;
            // Kind 12, and any kind not listed above, does the same for the two-star image and
            // sets rating 2 when it ends up selected.
            default:
                rateUsDialog.oneStarImage.setSelected(false);
                ImageView twoStar = rateUsDialog.twoStarImage;
                twoStar.setSelected(!twoStar.isSelected());
                rateUsDialog.threeStarImage.setSelected(false);
                rateUsDialog.fourStarImage.setSelected(false);
                rateUsDialog.fiveStarBottomImage.setSelected(false);
                if (rateUsDialog.twoStarImage.isSelected()) {
                    rateUsDialog.pendingRating = 2;
                    RateUsDialog.applyBottomStarRating(2, rateUsDialog, view);
                    return;
                }
                return;
        }
    }
}
