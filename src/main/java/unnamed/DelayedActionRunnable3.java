/*
 * Runs one deferred step on a PurchaseFreeTrialSheet, with the step chosen by the kind fixed at
 * construction. The survey step builds a blocker SurveyBottomSheet on the host activity and can
 * attach analytics arguments read from the sheet's fields and AppPreferences. It then hands over
 * the sheet's dismiss listener and shows the dialog. A dead activity and any exception lead to the
 * same pair of fallback calls. Whatever the outcome, the step ends by writing a preference flag.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Delayed actions of the purchase sheet. Kind 0 shows the close button;
 * kind 1 opens the survey sheet, or falls back when the activity is gone,
 * and marks the survey as shown; other kinds dismiss the sheet.
 */
public final class DelayedActionRunnable3 implements Runnable {

    public final int        kind;
    public final PurchaseFreeTrialSheet owner;

    public DelayedActionRunnable3(PurchaseFreeTrialSheet owner, int kind) {
        this.kind  = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        PurchaseFreeTrialSheet sheet = owner;
        switch (kind) {
            case 0: {
                // The back handler is registered only when the button exists, so with no close
                // button neither step happens.
                if (sheet.closeButton != null) {
                    sheet.closeButton.setVisibility(View.VISIBLE);
                    sheet.registerBackHandler();
                }
                return;
            }
            case 1: {
                boolean activityDead = !AppUtils2.isContextAlive(sheet.activity);
                if (!activityDead) {
                    try {
                        SurveyBottomSheet sheetDialog =
                                SurveyBottomSheet.newBlocker(sheet.hostFragmentActivity);
                        // Arguments are built only when this remote-config flag is on; otherwise
                        // the dialog is shown with no surveyArgs from here.
                        if (RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
                            Bundle args = new Bundle();
                            String purchaseFrom = sheet.isFrom;
                            // Each optional string is added only when it is non-null and
                            // non-empty, so an absent field leaves no key at all rather than an
                            // empty value.
                            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                                args.putString("purchase_from ", sheet.isFrom);
                            }
                            String comeFrom = sheet.comeFrom;
                            if (comeFrom != null && !comeFrom.isEmpty()) {
                                args.putString("is_from", sheet.comeFrom);
                            }
                            String templateId = sheet.templateId;
                            if (templateId != null && !templateId.isEmpty()) {
                                args.putString("template_id", sheet.templateId);
                            }
                            String templateName = sheet.templateName;
                            if (templateName != null && !templateName.isEmpty()) {
                                args.putString("template_name", sheet.templateName);
                            }
                            String categoryName = sheet.categoryName;
                            if (categoryName != null && !categoryName.isEmpty()) {
                                args.putString("category_name", sheet.categoryName);
                            }
                            String isPro = sheet.isPro;
                            if (isPro != null && !isPro.isEmpty()) {
                                args.putString("is_pro", sheet.isPro);
                            }
                            String templateType = sheet.templateType;
                            if (templateType != null && !templateType.isEmpty()) {
                                args.putString("template_type", sheet.templateType);
                            }
                            String searchText = sheet.searchText;
                            if (searchText != null && !searchText.isEmpty()) {
                                args.putString("search_text", sheet.searchText);
                            }
                            // The design count is always added, as a string: a count of 7 becomes
                            // "7".
                            args.putString("design_count",
                                    "" + AppPreferences.getInstance().getFinalAllDesignCount());
                            String onboardingJson =
                                    AppPreferences.getInstance().getOnboardingQuestionnaire();
                            if (onboardingJson != null && !onboardingJson.isEmpty()) {
                                args.putString("onboarding_json", onboardingJson);
                            }
                            // Records whether a listener exists, because that same possibly-null
                            // listener is handed to the dialog below.
                            args.putBoolean("has_purchase_listener",
                                    sheet.dismissListener != null);
                            sheetDialog.surveyArgs = args;
                        }
                        // Set outside the flag check, so the listener reaches the dialog whether
                        // or not arguments were built.
                        sheetDialog.listener = sheet.dismissListener;
                        sheetDialog.show(sheet.hostFragmentActivity.getSupportFragmentManager(),
                                "p93");
                    } catch (Exception e) {
                        // Any failure while building or showing the dialog falls back to the same
                        // two calls used for a dead activity, so the scholarship-or-offer path
                        // still runs.
                        e.getMessage();
                        e.printStackTrace();
                        sheet.refreshResumedActivities();
                        sheet.showScholarshipOrOffer();
                    }
                } else {
                    sheet.refreshResumedActivities();
                    sheet.showScholarshipOrOffer();
                }
                // Runs after both branches, so the flag is written as true whether the survey was
                // shown or the fallback ran; apply commits asynchronously.
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_show_survey_fail", true);
                ((SharedPreferences.Editor) preferences.editor).apply();
                return;
            }
            default:
                sheet.dismissAndProceed();
        }
    }
}
