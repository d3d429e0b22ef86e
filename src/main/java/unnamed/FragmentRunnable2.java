/*
 * Runs one of three deferred actions on a paywall fragment, picked by the mode given at
 * construction. Mode 0 shows the hero image and then dismisses with animation. Mode 1 tries to
 * open a purchase survey, attaching analytics parameters when offers are enabled. It falls back to
 * refreshing the host and showing a scholarship offer when the host activity check fails or
 * anything throws. In mode 1 a survey preference flag is written afterwards whichever branch ran,
 * and any other mode finishes the flow.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

public final class FragmentRunnable2 implements Runnable {
    /**
     * Picks the branch in run: 0, 1, or anything else for the default.
     */
    public final int mode;
    public final PaywallFragment fragment;

    public FragmentRunnable2(PaywallFragment paywallFragment, int i) {
        this.mode = i;
        this.fragment = paywallFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Becomes true only when the fragment has a pending callback, and is reported as
        // has_purchase_listener.
        boolean z = false;
        int i = this.mode;
        PaywallFragment paywallFragment = this.fragment;
        switch (i) {
            case 0:
                View view = paywallFragment.heroImage;
                // Without a hero image nothing happens, not even the dismissal.
                if (view != null) {
                    view.setVisibility(0);
                    paywallFragment.dismissWithAnimation();
                    return;
                }
                return;
            case 1:
                // When isContextAlive returns false for the host activity, the survey is skipped
                // and the fallback path runs instead.
                if (!AppUtils2.isContextAlive(paywallFragment.hostActivity)) {
                    paywallFragment.refreshHostOnProChange();
                    paywallFragment.showScholarshipOffer();
                } else {
                    try {
                        // Any exception from building, filling or showing the survey goes to the
                        // same fallback as a dead host.
                        PurchaseSurveyFragment newInstance = PurchaseSurveyFragment.newInstance(paywallFragment.hostFragmentActivity);
                        // Analytics parameters are built only when offers are enabled; otherwise
                        // analyticsParams is not set here.
                        if (PlannerHost.getInstance().isShowOffersCommon()) {
                            Bundle bundle = new Bundle();
                            String str = paywallFragment.analyticsOrigin;
                            // Each string field is added only when non-null and non-empty, so a
                            // missing value leaves its key out of the bundle.
                            if (str != null && !str.isEmpty()) {
                                bundle.putString("purchase_from ", paywallFragment.analyticsOrigin);
                            }
                            String str2 = paywallFragment.analyticsSource;
                            if (str2 != null && !str2.isEmpty()) {
                                bundle.putString("is_from", paywallFragment.analyticsSource);
                            }
                            String str3 = paywallFragment.templateId;
                            if (str3 != null && !str3.isEmpty()) {
                                bundle.putString("template_id", paywallFragment.templateId);
                            }
                            String str4 = paywallFragment.templateName;
                            if (str4 != null && !str4.isEmpty()) {
                                bundle.putString("template_name", paywallFragment.templateName);
                            }
                            String str5 = paywallFragment.categoryName;
                            if (str5 != null && !str5.isEmpty()) {
                                bundle.putString("category_name", paywallFragment.categoryName);
                            }
                            String str6 = paywallFragment.proFlag;
                            if (str6 != null && !str6.isEmpty()) {
                                bundle.putString("is_pro", paywallFragment.proFlag);
                            }
                            String str7 = paywallFragment.templateType;
                            if (str7 != null && !str7.isEmpty()) {
                                bundle.putString("template_type", paywallFragment.templateType);
                            }
                            String str8 = paywallFragment.searchText;
                            if (str8 != null && !str8.isEmpty()) {
                                bundle.putString("search_text", paywallFragment.searchText);
                            }
                            // The design count is always included, turned into a string by
                            // concatenation.
                            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                            String onboardingQuestionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
                            if (onboardingQuestionnaire != null && !onboardingQuestionnaire.isEmpty()) {
                                bundle.putString("onboarding_json", onboardingQuestionnaire);
                            }
                            if (paywallFragment.pendingCallback != null) {
                                z = true;
                            }
                            bundle.putBoolean("has_purchase_listener", z);
                            newInstance.analyticsParams = bundle;
                        }
                        // The pending callback is passed on whether or not offers are enabled, and
                        // it may be null.
                        newInstance.callback = paywallFragment.pendingCallback;
                        newInstance.show(paywallFragment.hostFragmentActivity.getSupportFragmentManager(), "fq4");
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                        paywallFragment.refreshHostOnProChange();
                        paywallFragment.showScholarshipOffer();
                    }
                }
                // Reached after either the survey or the fallback, so is_show_survey_fail is set
                // true on every mode-1 run; apply saves the change in the background.
                AppPreferences appPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_show_survey_fail", true);
                ((SharedPreferences.Editor) appPreferences.editor).apply();
                return;
            // Any mode other than 0 or 1 ends the flow.
            default:
                paywallFragment.finishFlow();
                return;
        }
    }
}
