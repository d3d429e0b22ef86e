/*
 * Deferred actions for the purchase bottom sheet, chosen by type when the runnable runs: 0 shows
 * the close button, 1 shows a tooltip on it, and 2 or an unknown type dismisses and proceeds. Type
 * 3 closes the sheet through an optional survey sheet, and types 4 to 7 adjust scrolling toward a
 * plan layout. Each case reads the sheet's fields at run time and checks views for null, so a
 * sheet without those views is left unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

public class ViewUpdateRunnable implements Runnable {
    public final int type;
    public final PurchaseBottomSheet sheet;

    public ViewUpdateRunnable(PurchaseBottomSheet purchaseBottomSheet4, int i2) {
        this.type = i2;
        this.sheet = purchaseBottomSheet4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = false;
        PurchaseBottomSheet purchaseBottomSheet4 = this.sheet;
        switch (this.type) {
            case 0:
                if (purchaseBottomSheet4.CloseButton != null) {
                    // 0 is View.VISIBLE; the back handler is set up only when the close button
                    // exists.
                    purchaseBottomSheet4.CloseButton.setVisibility(0);
                    purchaseBottomSheet4.setupBackHandler();
                    break;
                }
                break;
            case 1:
                // The tooltip appears only when restore is not allowed, the automatic delay is on
                // and the host activity is alive.
                if (!purchaseBottomSheet4.isRestoreAllowed && purchaseBottomSheet4.autoDelayEnabled && AppUtils2.isActivityAlive(purchaseBottomSheet4.hostActivity)) {
                    ShapeableImageView shapeableImageView = purchaseBottomSheet4.CloseButton;
                    if (shapeableImageView != null) {
                        try {
                            CalendarUtils.showTooltip(purchaseBottomSheet4.hostActivity, shapeableImageView, purchaseBottomSheet4.getString(R.string.intro_purchase_tooltip_title), purchaseBottomSheet4.getString(R.string.intro_purchase_tooltip_sub_title));
                            // Cancelled only after the tooltip was shown. If showTooltip throws,
                            // the pending update stays and the error is logged.
                            purchaseBottomSheet4.cancelPendingUpdate();
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                break;
            case 2:
                // Same action as the default case.
                purchaseBottomSheet4.dismissAndProceed();
                break;
            case 3:
                // A dead host skips the survey and closes straight away, with the same three calls
                // the catch block uses when the survey fails.
                if (!AppUtils2.isContextAlive(purchaseBottomSheet4.hostActivity)) {
                    purchaseBottomSheet4.notifyPurchaseCompleted();
                    purchaseBottomSheet4.refreshOnResume();
                    purchaseBottomSheet4.closeSheet();
                    break;
                } else {
                    try {
                        SurveyBottomSheet surveyBottomSheetNewBlocker = SurveyBottomSheet.newBlocker(purchaseBottomSheet4.hostFragmentActivity);
                        // Survey arguments are attached only when the remote flag is on; the
                        // listener is set and the sheet is shown either way.
                        if (RemoteConfigManager.getInstance().isSurveyEnabled()) {
                            Bundle bundle = new Bundle();
                            // Each optional value is added only when it is non-null and non-empty,
                            // so an absent key means the value was not set.
                            if (purchaseBottomSheet4.analyticsSource2 != null && !purchaseBottomSheet4.analyticsSource2.isEmpty()) {
                                bundle.putString("purchase_from ", purchaseBottomSheet4.analyticsSource2);
                            }
                            if (purchaseBottomSheet4.sourceScreen != null && !purchaseBottomSheet4.sourceScreen.isEmpty()) {
                                bundle.putString("is_from", purchaseBottomSheet4.sourceScreen);
                            }
                            if (purchaseBottomSheet4.templateId != null && !purchaseBottomSheet4.templateId.isEmpty()) {
                                bundle.putString("template_id", purchaseBottomSheet4.templateId);
                            }
                            if (purchaseBottomSheet4.templateName != null && !purchaseBottomSheet4.templateName.isEmpty()) {
                                bundle.putString("template_name", purchaseBottomSheet4.templateName);
                            }
                            if (purchaseBottomSheet4.categoryName != null && !purchaseBottomSheet4.categoryName.isEmpty()) {
                                bundle.putString("category_name", purchaseBottomSheet4.categoryName);
                            }
                            if (purchaseBottomSheet4.isPro != null && !purchaseBottomSheet4.isPro.isEmpty()) {
                                bundle.putString("is_pro", purchaseBottomSheet4.isPro);
                            }
                            if (purchaseBottomSheet4.templateType != null && !purchaseBottomSheet4.templateType.isEmpty()) {
                                bundle.putString("template_type", purchaseBottomSheet4.templateType);
                            }
                            if (purchaseBottomSheet4.searchText != null && !purchaseBottomSheet4.searchText.isEmpty()) {
                                bundle.putString("search_text", purchaseBottomSheet4.searchText);
                            }
                            // Always added, as a decimal string of the final design count.
                            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                            String onboardingQuestionnaires = AppPreferences.getInstance().getOnboardingQuestionnaires();
                            if (onboardingQuestionnaires != null && !onboardingQuestionnaires.isEmpty()) {
                                bundle.putString("onboarding_json", onboardingQuestionnaires);
                            }
                            if (purchaseBottomSheet4.listener != null) {
                                z = true;
                            }
                            // True exactly when the sheet has a purchase listener; the same
                            // listener is handed to the survey sheet below.
                            bundle.putBoolean("has_purchase_listener", z);
                            surveyBottomSheetNewBlocker.surveyArgs = bundle;
                        }
                        surveyBottomSheetNewBlocker.listener = purchaseBottomSheet4.listener;
                        // Shown with the host's support fragment manager under tag "p93". A
                        // failure here also falls into the catch block's close path.
                        surveyBottomSheetNewBlocker.show(purchaseBottomSheet4.hostFragmentActivity.getSupportFragmentManager(), "p93");
                        // Every branch of case 3 breaks, so control never falls into case 4.
                        break;
                    } catch (Exception e2) {
                        e2.getMessage();
                        e2.printStackTrace();
                        purchaseBottomSheet4.notifyPurchaseCompleted();
                        purchaseBottomSheet4.refreshOnResume();
                        purchaseBottomSheet4.closeSheet();
                        break;
                    }
                }
            case 4:
                // Cases 4 and 6 are identical: they ask the scroll view to bring the twelve-month
                // layout into view.
                if (purchaseBottomSheet4.scrollView != null && purchaseBottomSheet4.TwelveMonthLayout != null) {
                    purchaseBottomSheet4.scrollView.requestChildFocus(purchaseBottomSheet4.TwelveMonthLayout, purchaseBottomSheet4.TwelveMonthLayout);
                    break;
                }
                break;
            case 5:
                if (purchaseBottomSheet4.scrollView != null && purchaseBottomSheet4.ViewAllPurchaseLayout != null) {
                    // Cases 5 and 7 are identical. The gap is the scroll view height minus the
                    // layout's bottom edge, plus 1. Height 1000 with bottom 900 gives 101, so 101
                    // of bottom space is added; height 800 with bottom 900 gives -99, so the
                    // scroll view scrolls to the layout instead.
                    int bottom = (purchaseBottomSheet4.scrollView.getHeight() - purchaseBottomSheet4.ViewAllPurchaseLayout.getBottom()) + 1;
                    if (bottom > 0) {
                        purchaseBottomSheet4.addBottomSpace(bottom);
                        break;
                    } else if (purchaseBottomSheet4.scrollView != null && purchaseBottomSheet4.ViewAllPurchaseLayout != null) {
                        purchaseBottomSheet4.scrollView.requestChildFocus(purchaseBottomSheet4.ViewAllPurchaseLayout, purchaseBottomSheet4.ViewAllPurchaseLayout);
                        break;
                    }
                }
                break;
            case 6:
                if (purchaseBottomSheet4.scrollView != null && purchaseBottomSheet4.TwelveMonthLayout != null) {
                    purchaseBottomSheet4.scrollView.requestChildFocus(purchaseBottomSheet4.TwelveMonthLayout, purchaseBottomSheet4.TwelveMonthLayout);
                    break;
                }
                break;
            case 7:
                if (purchaseBottomSheet4.scrollView != null && purchaseBottomSheet4.ViewAllPurchaseLayout != null) {
                    int bottom2 = (purchaseBottomSheet4.scrollView.getHeight() - purchaseBottomSheet4.ViewAllPurchaseLayout.getBottom()) + 1;
                    if (bottom2 > 0) {
                        purchaseBottomSheet4.addBottomSpace(bottom2);
                        break;
                    } else if (purchaseBottomSheet4.scrollView != null && purchaseBottomSheet4.ViewAllPurchaseLayout != null) {
                        purchaseBottomSheet4.scrollView.requestChildFocus(purchaseBottomSheet4.ViewAllPurchaseLayout, purchaseBottomSheet4.ViewAllPurchaseLayout);
                        break;
                    }
                }
                break;
            default:
                // Any type above 7 behaves like case 2.
                purchaseBottomSheet4.dismissAndProceed();
                break;
        }
    }
}
