/*
 * Runs one presenter action chosen by actionId: 0, and any id other than 1 or 2, refreshes the
 * view; 1 shows the purchase tooltip; 2 opens the purchase dialog. The tooltip action does nothing
 * unless the presenter is running, visible and its activity alive. The dialog action builds its
 * arguments from the presenter's fields and stored preferences, then shows the dialog. If the
 * activity is dead, or building or showing the dialog throws, it dismisses loading, records the
 * paywall as skipped and continues the flow instead.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.planner.journal.R;

public final class ActionTask implements Runnable {

    /**
     * Picks the branch in run; ids outside 0 to 2 take the default branch, which behaves like 0.
     */
    public final int actionId;
    public final TaskPresenter target;

    public ActionTask(TaskPresenter obj, int actionType) {
        this.actionId = actionType;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (actionId) {
            case 0:
                target.refreshView();
                return;

            case 1:
                if (!target.isStopped && target.isVisible && ContextUtils.isActivityAlive(target.activity)) {
                    if (target.tooltipView != null) {
                        try {
                            Activity ctx = target.activity;
                            ImageView views = target.tooltipView;
                            String title = target.getString(R.string.intro_purchase_tooltip_title);
                            String sub = target.getString(R.string.intro_purchase_tooltip_sub_title);

                            MediaUtils.showTooltip(ctx, views, title, sub);
                            // Reached only when showTooltip returns normally, so a failed tooltip
                            // is printed and left unmarked.
                            target.markTooltipShown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;

            case 2:
                // A dead activity cannot host the dialog, so the same three fallback calls as the
                // catch block run here.
                if (!ContextUtils.isContextAlive(target.activity)) {
                    target.dismissLoading();
                    target.onPaywallSkipped();
                    target.continueFlow();
                } else {
                    try {
                        // The host's flag is the default; while a deep-link campaign is active,
                        // its cached paywall composition overrides it, and a missing cache entry
                        // keeps the default.
                        boolean showOffers = PlannerHost.getInstance().isShowOffersCommon();

                        if (ContextUtils.isDeeplinkCampaignActive()) {
                            String deeplinkUtmCampaign = AppPreferences.getInstance().getDeeplinkUtmCampaign();
                            PaywallConfig paywallConfig = CacheHelper.getNetworkCache().getCachedComposition(deeplinkUtmCampaign);
                            if (paywallConfig != null) showOffers = paywallConfig.getIsShowOffersCommon();
                        }

                        PurchaseDialog newInstance = PurchaseDialog.newInstance(target.fragmentActivity);
                        // Arguments are attached only when offers are shown; otherwise bundleArgs
                        // is left as the dialog created it, but the listener is still set at the
                        // next step.
                        if (showOffers) {
                            Bundle args = new Bundle();
                            // Each string goes in only when non-null and non-empty, so an absent
                            // key means the value was unset.
                            if (target.purchaseFrom != null && !target.purchaseFrom.isEmpty()) {
                                args.putString("purchase_from ", target.purchaseFrom);
                            }
                            if (target.isFrom != null && !target.isFrom.isEmpty()) {
                                args.putString("is_from", target.isFrom);
                            }
                            if (target.templateId != null && !target.templateId.isEmpty()) {
                                args.putString("template_id", target.templateId);
                            }
                            if (target.templateName != null && !target.templateName.isEmpty()) {
                                args.putString("template_name", target.templateName);
                            }
                            if (target.categoryName != null && !target.categoryName.isEmpty()) {
                                args.putString("category_name", target.categoryName);
                            }
                            if (target.isPro != null && !target.isPro.isEmpty()) {
                                args.putString("is_pro", target.isPro);
                            }
                            if (target.templateType != null && !target.templateType.isEmpty()) {
                                args.putString("template_type", target.templateType);
                            }
                            if (target.searchText != null && !target.searchText.isEmpty()) {
                                args.putString("search_text", target.searchText);
                            }

                            AppPreferences prefs = AppPreferences.getInstance();
                            // Always put, as text: a count of 12 becomes "12".
                            args.putString("design_count", "" + prefs.getFinalAllDesignCount());
                            String onboardStr = AppPreferences.getInstance().getOnboardingQuestionnaire();
                            if (onboardStr != null && !onboardStr.isEmpty()) {
                                args.putString("onboarding_json", onboardStr);
                            }

                            // The flag tells the dialog whether a listener exists, and the
                            // listener itself is handed over separately just below.
                            boolean hasListener = target.purchaseListener != null;
                            args.putBoolean("has_purchase_listener", hasListener);
                            newInstance.bundleArgs = args;
                        }

                        newInstance.purchaseListener = target.purchaseListener;

                        newInstance.show(target.fragmentActivity.getSupportFragmentManager(), "fq4");
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                        // Any failure while building or showing the dialog ends the same way as a
                        // dead activity, so the flow never stalls on the paywall.
                        target.dismissLoading();
                        target.onPaywallSkipped();
                        target.continueFlow();
                    }
                }
                return;

            default:
                target.refreshView();
        }
    }
}
