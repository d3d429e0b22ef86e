package unnamed;

import android.app.Activity;

/**
 * The rating sheet's callbacks for a purchase or onboarding step that goes on once the sheet is
 * done (AppUtils2.showRatingOrFallback): the same star, store and feedback steps as
 * RatingListenerActivity, and once the rating is released ("Rate us") or the sheet closes any other
 * way (its close, Done, a sent feedback, the store question closing itself: RateUsDialog's
 * closeBottomDialog tells onDone) the step goes on, once, as when no rating was needed: proceed,
 * then the onboarding sheet, then, while no prompt is shown, the confirmation sheet or the image
 * host.
 */
public final class RatingFallbackListener extends RatingListenerActivity {
    public final RatingFlowCallback flow;
    public final RatingFragment onboardingSheet;
    public final RatingSheetFragment confirmationSheet;
    public final ImageHost imageHost;
    public final RatingListener ratingListener;
    /** Whether the step went on already: "Rate us" releases and then closes the sheet as well. */
    private boolean wentOn;
    /**
     * True while a step goes on after its rating sheet ended. A step may ask for the rating step
     * again as it goes on (the thanks' requestPurchaseDialog); that call then shows no second sheet
     * but goes on as when no rating is due (AppUtils2.showRatingOrFallback), whether or not the
     * sheet was left with a rating.
     */
    public static boolean goingOn;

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
        goOn();
    }

    /** The sheet closed (RateUsDialog.closeBottomDialog): the step goes on unless it did already. */
    @Override
    public void onDone() {
        super.onDone();
        goOn();
    }

    /** The step behind the sheet goes on, once, as AppUtils2.showRatingOrFallback's no-rating branch. */
    private void goOn() {
        if (wentOn) {
            return;
        }
        wentOn = true;
        if (flow != null) {
            goingOn = true;
            try {
                flow.proceed();
            } finally {
                goingOn = false;
            }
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
