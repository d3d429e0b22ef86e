package unnamed;

import android.app.Activity;

/**
 * The rating sheet's callbacks for a purchase or onboarding step that goes on once the sheet is
 * done (AppUtils2.showRatingOrFallback): the same star, store and feedback steps as
 * RatingListenerActivity, and once the rating is released the step goes on as when no rating was
 * needed: proceed, then the onboarding sheet, then, while no prompt is shown, the confirmation
 * sheet or the image host.
 */
public final class RatingFallbackListener extends RatingListenerActivity {
    public final RatingFlowCallback flow;
    public final RatingFragment onboardingSheet;
    public final RatingSheetFragment confirmationSheet;
    public final ImageHost imageHost;
    public final RatingListener ratingListener;

    public RatingFallbackListener(Activity activity, RatingFlowCallback flow, RatingFragment onboardingSheet,
                                  RatingSheetFragment confirmationSheet, ImageHost imageHost, RatingListener ratingListener) {
        super(activity);
        this.flow = flow;
        this.onboardingSheet = onboardingSheet;
        this.confirmationSheet = confirmationSheet;
        this.imageHost = imageHost;
        this.ratingListener = ratingListener;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (flow != null) {
            flow.proceed();
        } else if (onboardingSheet != null && onboardingSheet.isAdded()) {
            onboardingSheet.dismissSheet();
        } else if (!AppUtils2.isPromptShown) {
            if (confirmationSheet != null && confirmationSheet.isAdded()) {
                confirmationSheet.dismissSheet();
            } else if (imageHost != null && imageHost.isAdded()) {
                imageHost.dismissPaywall();
            }
        }
    }
}
