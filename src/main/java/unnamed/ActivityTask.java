/*
 * A Runnable that performs one deferred action on a PurchaseFragment, chosen by kind. Kinds 0 and
 * any unknown value dismiss and proceed, and 1 shows a purchase survey dialog or closes the
 * purchase screen. Kind 2 shows a tooltip on the close button, and 3 reveals the close button and
 * animates the dialog away. Each instance keeps its fragment and kind fixed.
 */
package unnamed;

import android.os.Bundle;

import com.planner.journal.R;

public final class ActivityTask implements Runnable {
    public final int kind;
    public final PurchaseFragment fragment;

    public ActivityTask(PurchaseFragment purchaseFragment, int i) {
        this.kind = i;
        this.fragment = purchaseFragment;
    }

    public final void run() {
        if (this.mainActivity != null) {
            runForMainActivity();
            return;
        }
        switch (this.kind) {
            case 0:
                this.fragment.dismissAndProceed();
                return;
            case 1:
                // If the host activity is no longer alive the survey is skipped: the close is
                // logged, the screen closed, then an offer or scholarship is shown, in that order.
                if (!AppUtils2.isContextAlive(this.fragment.hostActivity)) {
                    this.fragment.logClosePurchase();
                    this.fragment.dismissAllowingStateLoss();
                    this.fragment.showOfferOrScholarship();
                } else {
                    try {
                        PurchaseSurveyFragment newInstance = PurchaseSurveyFragment.newInstance(this.fragment.hostFragmentActivity);
                        // The analytics bundle is attached only when common offers are enabled;
                        // the listener and show call below run either way.
                        if (PlannerHost.getInstance().isShowOffersCommon()) {
                            Bundle bundle = new Bundle();
                            // Each string field is added only when non-null and non-empty, so a
                            // missing key means the value was absent.
                            if (!(this.fragment.fromScreen == null || this.fragment.fromScreen.isEmpty())) {
                                bundle.putString("purchase_from ", this.fragment.fromScreen);
                            }
                            if (!(this.fragment.comeFrom == null || this.fragment.comeFrom.isEmpty())) {
                                bundle.putString("is_from", this.fragment.comeFrom);
                            }
                            if (!(this.fragment.templateId == null || this.fragment.templateId.isEmpty())) {
                                bundle.putString("template_id", this.fragment.templateId);
                            }
                            if (!(this.fragment.templateName == null || this.fragment.templateName.isEmpty())) {
                                bundle.putString("template_name", this.fragment.templateName);
                            }
                            if (!(this.fragment.categoryName == null || this.fragment.categoryName.isEmpty())) {
                                bundle.putString("category_name", this.fragment.categoryName);
                            }
                            if (!(this.fragment.isPro == null || this.fragment.isPro.isEmpty())) {
                                bundle.putString("is_pro", this.fragment.isPro);
                            }
                            if (!(this.fragment.templateType == null || this.fragment.templateType.isEmpty())) {
                                bundle.putString("template_type", this.fragment.templateType);
                            }
                            if (!(this.fragment.searchText == null || this.fragment.searchText.isEmpty())) {
                                bundle.putString("search_text", this.fragment.searchText);
                            }
                            // design_count is always present, stored as a decimal string.
                            bundle.putString("design_count", String.valueOf(AppPreferences.getInstance().getFinalAllDesignCount()));
                            String onboardingQuestionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
                            if (!(onboardingQuestionnaire == null || onboardingQuestionnaire.isEmpty())) {
                                bundle.putString("onboarding_json", onboardingQuestionnaire);
                            }
                            // Records whether a purchase listener exists; the same possibly null
                            // billingHelper2 is set as the survey's listener below.
                            bundle.putBoolean("has_purchase_listener", this.fragment.billingHelper2 != null);
                            newInstance.args = bundle;
                        }
                        newInstance.callback = this.fragment.billingHelper2;
                        newInstance.show(this.fragment.hostFragmentActivity.getSupportFragmentManager(), "fq4");
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                        this.fragment.logClosePurchase();
                        this.fragment.dismissAllowingStateLoss();
                        this.fragment.showOfferOrScholarship();
                    }
                }
                return;
            case 2:
                PurchaseFragment purchaseFragment = this.fragment;
                // The tooltip needs all four: not dismissing, auto-hide enabled, activity alive
                // and a close button; otherwise the task quietly does nothing.
                if (purchaseFragment.isDismissing || !purchaseFragment.autoHideEnabled || !AppUtils2.isActivityAlive(purchaseFragment.hostActivity) || this.fragment.closeButton == null) {
                    return;
                }
                try {
                    MediaUtils.postFirstAction(this.fragment.hostActivity, this.fragment.closeButton, this.fragment.getString(R.string.intro_purchase_tooltip_title), this.fragment.getString(R.string.intro_purchase_tooltip_sub_title));
                    // The scheduled task is cancelled only after the tooltip is posted; if posting
                    // throws, the schedule stays as it is.
                    this.fragment.cancelScheduledTask();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case 3:
                if (this.fragment.closeButton != null) {
                    // 0 is View.VISIBLE.
                    this.fragment.closeButton.setVisibility(0);
                    this.fragment.animateDialogDismiss();
                    return;
                }
                return;
            default:
                // Unknown kinds behave like kind 0.
                this.fragment.dismissAndProceed();
                return;
        }
    }

    /** The main screen a task of the home screen was built for (kind 1); null for a purchase task. */
    public com.ui.activity.PW_BusinessCardMainActivity mainActivity;

    /**
     * The main screen's task (kind 1), posted once an import attempt at start-up is over
     * (ForwardingCallback.scheduleRefresh): the start-up goes on to its offer check, as the
     * activity's own start-up callback does (BusinessCardListener.execute).
     */
    public ActivityTask(com.ui.activity.PW_BusinessCardMainActivity activity, int i) {
        this.kind = i;
        this.fragment = null;
        this.mainActivity = activity;
    }

    private void runForMainActivity() {
        this.mainActivity.showOffersOrStartup();
    }
}
