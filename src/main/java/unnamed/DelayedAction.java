package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

/**
 * Posted work for a purchase sheet; index selects the action, and any value not listed shows the
 * close-icon tooltip.
 */
public final class DelayedAction implements Runnable {
    public final int index;
    public final PurchaseBottomSheet target;

    public DelayedAction(final PurchaseBottomSheet target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        final int index = this.index;
        boolean hasPurchaseListener = false;
        switch (index) {
            default : {
                // The tooltip is shown at most once, only when enabled and while the host activity
                // is valid.
                if (!this.target.isPaused && this.target.autoShowEnabled && AppUtils2.isContextValid(this.target.hostActivity)) {
                    final android.widget.ImageView closeIcon = this.target.closeIcon;
                    if (closeIcon != null) {
                        try {
                            TooltipUtils.showTooltip(this.target.hostActivity, closeIcon, this.target.getString(R.string.intro_purchase_tooltip_title), this.target.getString(R.string.intro_purchase_tooltip_sub_title));
                            // Marked as shown only after the tooltip call succeeds, so a failure
                            // lets a later run try again.
                            this.target.onTooltipShown();
                        }
                        catch (final Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 7: {
                if (this.target.closeIcon != null) {
                    // 0 is View.VISIBLE; back handling is installed only once the close icon can
                    // be seen.
                    this.target.closeIcon.setVisibility(0);
                    this.target.setupBackPress();
                }
                return;
            }
            case 6: {
                this.target.dismissAndRoute();
                return;
            }
            case 5: {
                this.target.dismissAndRoute();
                return;
            }
            case 4: {
                if (this.target.scrollView != null && this.target.contentLayout != null) {
                    // The gap between the scroll view height and the content bottom. For example
                    // 800 minus 790 gives 10, so the peek height is adjusted by 11. With no room
                    // left it scrolls the content into view instead.
                    final int n = this.target.scrollView.getHeight() - this.target.contentLayout.getBottom();
                    if (n + 1 > 0) {
                        this.target.adjustPeekHeight(n + 1);
                    } else if (this.target.scrollView != null && this.target.contentLayout != null) {
                        this.target.scrollView.requestChildFocus((View)this.target.contentLayout, (View)this.target.contentLayout);
                    }
                }
                return;
            }
            case 3: {
                if (this.target.scrollView != null && this.target.contentLayout != null) {
                    this.target.scrollView.requestChildFocus((View)this.target.contentLayout, (View)this.target.contentLayout);
                }
                return;
            }
            case 2: {
                // If the host activity is gone, the survey is skipped and the fallback close path
                // runs straight away.
                if (!AppUtils2.isContextAlive(this.target.hostActivity)) {
                    this.target.logPurchaseClose();
                    this.target.refreshOnResume();
                    this.target.openOfferDialog();
                }
                else {
                    try {
                        final SurveyBottomSheet newBlocker = SurveyBottomSheet.newBlocker(this.target.fragmentActivity);
                        if (RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
                            final Bundle surveyArgs = new Bundle();
                            if (this.target.purchaseFrom != null && !this.target.purchaseFrom.isEmpty()) {
                                // The key has a trailing space; readers of these arguments must
                                // use that exact key.
                                surveyArgs.putString("purchase_from ", this.target.purchaseFrom);
                            }
                            if (this.target.isFrom != null && !this.target.isFrom.isEmpty()) {
                                surveyArgs.putString("is_from", this.target.isFrom);
                            }
                            if (this.target.templateId != null && !this.target.templateId.isEmpty()) {
                                surveyArgs.putString("template_id", this.target.templateId);
                            }
                            if (this.target.templateName != null && !this.target.templateName.isEmpty()) {
                                surveyArgs.putString("template_name", this.target.templateName);
                            }
                            if (this.target.categoryName != null && !this.target.categoryName.isEmpty()) {
                                surveyArgs.putString("category_name", this.target.categoryName);
                            }
                            if (this.target.isPro != null && !this.target.isPro.isEmpty()) {
                                surveyArgs.putString("is_pro", this.target.isPro);
                            }
                            if (this.target.templateType != null && !this.target.templateType.isEmpty()) {
                                surveyArgs.putString("template_type", this.target.templateType);
                            }
                            if (this.target.searchText != null && !this.target.searchText.isEmpty()) {
                                surveyArgs.putString("search_text", this.target.searchText);
                            }
                            surveyArgs.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                            final String onboardingQuestionnaires = AppPreferences.getInstance().getOnboardingQuestionnaire();
                            if (onboardingQuestionnaires != null && !onboardingQuestionnaires.isEmpty()) {
                                surveyArgs.putString("onboarding_json", onboardingQuestionnaires);
                            }
                            if (this.target.countdownTimer != null) {
                                // Tells the survey whether a listener will receive its result,
                                // matching the listener assigned below.
                                hasPurchaseListener = true;
                            }
                            surveyArgs.putBoolean("has_purchase_listener", hasPurchaseListener);
                            newBlocker.surveyArgs = surveyArgs;
                        }
                        // The listener is set even when survey arguments are not built.
                        newBlocker.listener = this.target.countdownTimer;
                        newBlocker.show(this.target.fragmentActivity.getSupportFragmentManager(), "p93");
                    }
                    catch (final Exception ex) {
                        ex.getMessage();
                        ex.printStackTrace();
                        this.target.logPurchaseClose();
                        this.target.refreshOnResume();
                        this.target.openOfferDialog();
                    }
                }
                return;
            }
            case 1: {
                if (this.target.scrollView != null && this.target.contentLayout != null) {
                    this.target.scrollView.requestChildFocus((View)this.target.contentLayout, (View)this.target.contentLayout);
                }
                return;
            }
            case 0: {
                if (this.target.scrollView != null && this.target.contentLayout != null) {
                    final int n2 = this.target.scrollView.getHeight() - this.target.contentLayout.getBottom();
                    if (n2 + 1 > 0) {
                        this.target.adjustPeekHeight(n2 + 1);
                    }
                    else if (this.target.scrollView != null && this.target.contentLayout != null) {
                        this.target.scrollView.requestChildFocus((View)this.target.contentLayout, (View)this.target.contentLayout);
                    }
                }
                return;
            }
        }
    }
}
