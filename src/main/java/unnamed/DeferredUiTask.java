/*
 * Runs one deferred step on a paywall bottom sheet, picked by an integer code fixed at
 * construction. Codes 0 and any unlisted value close the sheet and continue. Code 2 shows a
 * tooltip on the close icon and then cancels auto-dismiss. Code 3 reveals the close icon and sets
 * up back-press handling. Code 1 opens a survey sheet, or falls back to hiding the sheet,
 * notifying dismissal and showing the scholarship sheet.
 */
package unnamed;

import android.os.Bundle;
import android.widget.ImageView;

import com.planner.journal.R;

public final class DeferredUiTask implements Runnable {
    /**
     * Branch selector for run(): 1, 2 and 3 have their own branches, and 0 or any other value ends
     * in closeAndContinue().
     */
    public final int action;
    public final PaywallBottomSheet owner;

    public DeferredUiTask(PaywallBottomSheet paywallBottomSheet, int i) {
        this.action = i;
        this.owner = paywallBottomSheet;
    }

    public final void run() {
        int i = this.action;
        boolean z = false;
        PaywallBottomSheet paywallBottomSheet = this.owner;
        switch (i) {
            case 0:
                paywallBottomSheet.closeAndContinue();
                return;
            case 2:
                // The tooltip is skipped without effect if the sheet has started dismissing,
                // auto-dismiss is off, or the host activity fails the validity check.
                if (!paywallBottomSheet.isDismissing && paywallBottomSheet.autoDismissEnabled && AppUtils2.isActivityValid(paywallBottomSheet.hostActivity)) {
                    ImageView imageView = paywallBottomSheet.closeIcon;
                    if (imageView != null) {
                        try {
                            CalendarUtils.showTooltip(paywallBottomSheet.hostActivity, imageView, paywallBottomSheet.getString(R.string.intro_purchase_tooltip_title), paywallBottomSheet.getString(R.string.intro_purchase_tooltip_sub_title));
                            // Auto-dismiss is cancelled only after showTooltip returns; if it
                            // throws, the trace is printed and the auto-dismiss stays scheduled.
                            paywallBottomSheet.cancelAutoDismiss();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                ImageView imageView2 = paywallBottomSheet.closeIcon;
                if (imageView2 != null) {
                    // 0 is View.VISIBLE; back-press setup runs only when the icon exists, so a
                    // null icon leaves both undone.
                    imageView2.setVisibility(0);
                    paywallBottomSheet.setupBackPress();
                    return;
                }
                return;
            case 1:
                // An inactive host activity skips the survey and takes the same fallback as a
                // failed show in the catch below.
                if (!AppUtils2.isActivityActive(paywallBottomSheet.hostActivity)) {
                    paywallBottomSheet.hideSheet();
                    paywallBottomSheet.notifyDismissed();
                    paywallBottomSheet.showScholarshipSheet();
                    return;
                }
                try {
                    SurveyBottomSheet newBlocker = SurveyBottomSheet.newBlocker(paywallBottomSheet.fragmentActivity);
                    // Arguments are attached only when this remote flag is on; otherwise the
                    // survey is shown without surveyArgs being set here, though the listener below
                    // is still passed.
                    if (RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
                        Bundle bundle = new Bundle();
                        // Each string is added only when it is non-null and non-empty, so a
                        // missing key means the value was absent or blank.
                        if (paywallBottomSheet.purchaseFrom != null && !paywallBottomSheet.purchaseFrom.isEmpty()) {
                            bundle.putString("purchase_from ", paywallBottomSheet.purchaseFrom);
                        }
                        if (paywallBottomSheet.sourceScreen2 != null && !paywallBottomSheet.sourceScreen2.isEmpty()) {
                            bundle.putString("is_from", paywallBottomSheet.sourceScreen2);
                        }
                        if (paywallBottomSheet.templateId != null && !paywallBottomSheet.templateId.isEmpty()) {
                            bundle.putString("template_id", paywallBottomSheet.templateId);
                        }
                        if (paywallBottomSheet.templateName != null && !paywallBottomSheet.templateName.isEmpty()) {
                            bundle.putString("template_name", paywallBottomSheet.templateName);
                        }
                        if (paywallBottomSheet.categoryName != null && !paywallBottomSheet.categoryName.isEmpty()) {
                            bundle.putString("category_name", paywallBottomSheet.categoryName);
                        }
                        if (paywallBottomSheet.isProFlag != null && !paywallBottomSheet.isProFlag.isEmpty()) {
                            bundle.putString("is_pro", paywallBottomSheet.isProFlag);
                        }
                        if (paywallBottomSheet.templateType != null && !paywallBottomSheet.templateType.isEmpty()) {
                            bundle.putString("template_type", paywallBottomSheet.templateType);
                        }
                        if (paywallBottomSheet.searchText != null && !paywallBottomSheet.searchText.isEmpty()) {
                            bundle.putString("search_text", paywallBottomSheet.searchText);
                        }
                        // The design count is always added, written as a decimal string, e.g. 12
                        // becomes "12".
                        StringBuilder sb = new StringBuilder();
                        sb.append(AppPreferences.getInstance().getFinalAllDesignCount());
                        sb.append("");
                        bundle.putString("design_count", sb.toString());
                        String str = AppPreferences.getInstance().getOnboardingQuestionnaire();
                        if (str != null && !str.isEmpty()) {
                            bundle.putString("onboarding_json", str);
                        }
                        // z starts false, so has_purchase_listener is true only when the sheet has
                        // a dialog listener.
                        if (paywallBottomSheet.dialogListener != null) {
                            z = true;
                        }
                        bundle.putBoolean("has_purchase_listener", z);
                        newBlocker.surveyArgs = bundle;
                    }
                    // The listener is handed over whether or not the argument bundle was built.
                    newBlocker.listener = paywallBottomSheet.dialogListener;
                    newBlocker.show(paywallBottomSheet.fragmentActivity.getSupportFragmentManager(), "p93");
                    return;
                } catch (Exception e2) {
                    e2.getMessage();
                    e2.printStackTrace();
                    paywallBottomSheet.hideSheet();
                    paywallBottomSheet.notifyDismissed();
                    paywallBottomSheet.showScholarshipSheet();
                    return;
                }
            default:
                paywallBottomSheet.closeAndContinue();
                return;
        }
    }
}
