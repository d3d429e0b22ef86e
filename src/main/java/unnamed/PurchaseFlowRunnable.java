/*
 * Runnable posted by a purchase bottom sheet, with `action` choosing the step. Actions 0 and any
 * unlisted value dismiss the sheet, and 1 shows a tooltip on the back button when conditions
 * allow. Action 2 either shows a survey sheet carrying analytics arguments and the purchase
 * listener or, when AppUtils2.isContextAlive reports false or building the survey throws, sends
 * the close-purchase event, refreshes and shows the offer dialog.
 */
package unnamed;

import android.os.Bundle;

import com.planner.journal.R;

public final class PurchaseFlowRunnable implements Runnable {
    public final int action;
    public final PurchaseBottomSheet3 owner;

    public PurchaseFlowRunnable(PurchaseBottomSheet3 purchaseBottomSheet3, int i) {
        this.action = i;
        this.owner = purchaseBottomSheet3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        PurchaseBottomSheet3 owner = this.owner;
        switch (i) {
            case 0:
                owner.dismissSafely();
                break;
            case 1:
                // All four conditions must hold: no dismiss pending, auto-dismiss enabled, the
                // activity alive and the back button bound; otherwise nothing happens.
                if (!owner.isDismissPending && owner.autoDismissEnabled && AppUtils2.isActivityAlive(owner.hostActivity) && owner.backButton != null) {
                    try {
                        CalendarUtils.showTooltip(owner.hostActivity, owner.backButton, owner.getString(R.string.intro_purchase_tooltip_title), owner.getString(R.string.intro_purchase_tooltip_sub_title));
                        // Runs only when showTooltip returned without throwing.
                        owner.cancelPendingHide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // The close path runs when isContextAlive reports false; the survey path runs only
                // when it reports true.
                if (!AppUtils2.isContextAlive(owner.hostActivity)) {
                    owner.sendClosePurchaseEvent();
                    owner.refreshOnResume();
                    owner.showOfferDialog();
                    break;
                } else {
                    try {
                        // The remote flag is the default; for a Meta ads campaign, a cached
                        // paywall config for the deep-link campaign, when one exists, overrides
                        // it.
                        boolean isOffersCommonEnabled = RemoteConfigManager.getInstance().isOffersCommonEnabled();
                        if (AppUtils2.isMetaAdsCampaign()) {
                            String deeplinkUtmCampaign = AppPreferences.getInstance().getDeeplinkUtmCampaign();
                            PaywallConfig paywallConfigCached = CacheHelper.getNetworkCache().getCachedComposition(deeplinkUtmCampaign);
                            if (paywallConfigCached != null) {
                                isOffersCommonEnabled = paywallConfigCached.getIsShowOffersCommon();
                            }
                        }
                        SurveyBottomSheet surveyBottomSheetNewBlocker = SurveyBottomSheet.newBlocker(owner.fragmentActivity);
                        // Analytics arguments are attached only when offers are enabled; the
                        // listener and the show call below run either way.
                        if (isOffersCommonEnabled) {
                            Bundle bundle = new Bundle();
                            String str = owner.isFrom;
                            // Each string is added only when non-null and non-empty, so absent
                            // values are left out of the bundle rather than stored as empty
                            // strings.
                            if (str != null && !str.isEmpty()) {
                                bundle.putString("purchase_from ", owner.isFrom);
                            }
                            String str2 = owner.comeFrom;
                            if (str2 != null && !str2.isEmpty()) {
                                bundle.putString("is_from", owner.comeFrom);
                            }
                            String str3 = owner.templateId;
                            if (str3 != null && !str3.isEmpty()) {
                                bundle.putString("template_id", owner.templateId);
                            }
                            String str4 = owner.templateName;
                            if (str4 != null && !str4.isEmpty()) {
                                bundle.putString("template_name", owner.templateName);
                            }
                            String str5 = owner.categoryName;
                            if (str5 != null && !str5.isEmpty()) {
                                bundle.putString("category_name", owner.categoryName);
                            }
                            String str6 = owner.isProFlag;
                            if (str6 != null && !str6.isEmpty()) {
                                bundle.putString("is_pro", owner.isProFlag);
                            }
                            String str7 = owner.templateType;
                            if (str7 != null && !str7.isEmpty()) {
                                bundle.putString("template_type", owner.templateType);
                            }
                            String str8 = owner.searchText;
                            if (str8 != null && !str8.isEmpty()) {
                                bundle.putString("search_text", owner.searchText);
                            }
                            // The design count is always included, as text.
                            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                            String onboardingQuestionnaires = AppPreferences.getInstance().getOnboardingQuestionnaire();
                            if (onboardingQuestionnaires != null && !onboardingQuestionnaires.isEmpty()) {
                                bundle.putString("onboarding_json", onboardingQuestionnaires);
                            }
                            // Records whether a purchase listener is present; the same listener is
                            // set on the sheet below.
                            bundle.putBoolean("has_purchase_listener", owner.dialogCallback != null);
                            surveyBottomSheetNewBlocker.surveyArgs = bundle;
                        }
                        surveyBottomSheetNewBlocker.listener = owner.dialogCallback;
                        surveyBottomSheetNewBlocker.show(owner.fragmentActivity.getSupportFragmentManager(), "p93");
                    } catch (Exception e2) {
                        e2.getMessage();
                        e2.printStackTrace();
                        owner.sendClosePurchaseEvent();
                        owner.refreshOnResume();
                        owner.showOfferDialog();
                    }
                    break;
                }
            default:
                owner.dismissSafely();
                break;
        }
    }
}
