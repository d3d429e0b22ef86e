/*
 * Runs one deferred UI step on a PaywallFragment2, with the action code given at construction
 * choosing the step. The steps show the avatar image, show a purchase tooltip on it, refresh the
 * view, open the purchase survey dialog with tracking arguments, or scroll the content to the
 * festival layout or the plan list, padding the bottom when the list ends above the scroll view's
 * height. Every step first checks that the views or activity it needs are present and returns
 * quietly when they are not, so a run that arrives after the view is gone does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

public final class DelayedViewAction implements Runnable {

    /**
     * Codes 0 to 7 name a step, and any other value refreshes the view like 2; codes 4 and 6 run
     * the same code, as do 5 and 7.
     */
    public final int action;
    public final PaywallFragment2 fragment;

    public DelayedViewAction(PaywallFragment2 paywallFragment, int i) {
        this.action = i;
        this.fragment = paywallFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        PaywallFragment2 paywallFragment = this.fragment;
        switch (i) {
            case 0:
                View view = paywallFragment.avatarImage;
                if (view != null) {
                    // 0 is View.VISIBLE; onAvatarShown is only called when the avatar view exists.
                    view.setVisibility(0);
                    paywallFragment.onAvatarShown();
                    return;
                }
                return;
            case 1:
                // The tooltip is shown only when billing is not ready yet, auto-show is on and the
                // activity is alive; any exception while showing it is printed and otherwise
                // ignored.
                if (!paywallFragment.isBillingReady && paywallFragment.autoShowEnabled && ContextUtils.isActivityAlive(paywallFragment.activity)) {
                    try {
                        ShapeableImageView shapeableImageView = paywallFragment.avatarImage;
                        if (shapeableImageView != null) {
                            MediaUtils.postFirstAction(paywallFragment.activity, shapeableImageView, paywallFragment.getString(R.string.intro_purchase_tooltip_title), paywallFragment.getString(R.string.intro_purchase_tooltip_sub_title));
                            paywallFragment.onTooltipShown();
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                paywallFragment.refreshView();
                return;
            case 3:
                // With a dead context the survey is skipped, its state reset and the flow
                // finished, the same three calls made when building or showing the dialog throws.
                if (!ContextUtils.isContextAlive(paywallFragment.activity)) {
                    paywallFragment.onSurveySkipped();
                    paywallFragment.resetSurveyState();
                    paywallFragment.finishSurveyFlow();
                    return;
                }
                try {
                    PurchaseSurveyFragment newInstance = PurchaseSurveyFragment.newInstance(paywallFragment.fragmentActivity);
                    // Arguments are built only when offers are shown; otherwise the dialog gets no
                    // args bundle here but still receives the callback and is shown.
                    if (PlannerHost.getInstance().isShowOffersCommon()) {
                        Bundle bundle = new Bundle();
                        // Each optional string is added only when it is non-null and non-empty, so
                        // a missing key means the field had no value.
                        if (paywallFragment.isFrom != null && !paywallFragment.isFrom.isEmpty()) {
                            bundle.putString("purchase_from ", paywallFragment.isFrom);
                        }
                        if (paywallFragment.comeFrom != null && !paywallFragment.comeFrom.isEmpty()) {
                            bundle.putString("is_from", paywallFragment.comeFrom);
                        }
                        if (paywallFragment.templateId != null && !paywallFragment.templateId.isEmpty()) {
                            bundle.putString("template_id", paywallFragment.templateId);
                        }
                        if (paywallFragment.templateName != null && !paywallFragment.templateName.isEmpty()) {
                            bundle.putString("template_name", paywallFragment.templateName);
                        }
                        if (paywallFragment.categoryName != null && !paywallFragment.categoryName.isEmpty()) {
                            bundle.putString("category_name", paywallFragment.categoryName);
                        }
                        if (paywallFragment.isPro != null && !paywallFragment.isPro.isEmpty()) {
                            bundle.putString("is_pro", paywallFragment.isPro);
                        }
                        if (paywallFragment.templateType != null && !paywallFragment.templateType.isEmpty()) {
                            bundle.putString("template_type", paywallFragment.templateType);
                        }
                        if (paywallFragment.searchText != null && !paywallFragment.searchText.isEmpty()) {
                            bundle.putString("search_text", paywallFragment.searchText);
                        }
                        // design_count is always added, as the decimal string of the stored count;
                        // a count of 12 becomes "12".
                        bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                        String onboardingQuestionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
                        if (onboardingQuestionnaire != null && !onboardingQuestionnaire.isEmpty()) {
                            bundle.putString("onboarding_json", onboardingQuestionnaire);
                        }
                        // Records whether networkHelper exists; that same object, possibly null,
                        // becomes the dialog's callback below.
                        bundle.putBoolean("has_purchase_listener", paywallFragment.networkHelper != null);
                        newInstance.args = bundle;
                    }
                    newInstance.callback = paywallFragment.networkHelper;
                    // Showing can throw, which lands in the catch below and ends the survey flow
                    // the same way as a dead context.
                    newInstance.show(paywallFragment.fragmentActivity.getSupportFragmentManager(), "fq4");
                    return;
                } catch (Exception e3) {
                    e3.getMessage();
                    e3.printStackTrace();
                    paywallFragment.onSurveySkipped();
                    paywallFragment.resetSurveyState();
                    paywallFragment.finishSurveyFlow();
                    return;
                }
            case 4:
                ScrollView scrollView = paywallFragment.contentScroll;
                if (scrollView != null) {
                    RelativeLayout relativeLayout = paywallFragment.festivalLayout;
                    if (relativeLayout != null) {
                        // Asks the scroll view to bring the festival layout into view; nothing
                        // happens if either view is null.
                        scrollView.requestChildFocus(relativeLayout, relativeLayout);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                View view2 = paywallFragment.contentScroll;
                if (view2 != null && paywallFragment.planListLayout != null) {
                    // Space left below the plan list, plus one: with a 1200 px scroll view and a
                    // list bottom at 1000 this is 201, which goes to adjustBottomPadding; with a
                    // bottom at 1300 it is -99, so the plan list is scrolled into view instead.
                    int height = (view2.getHeight() - paywallFragment.planListLayout.getBottom()) + 1;
                    if (height > 0) {
                        paywallFragment.adjustBottomPadding(height);
                        return;
                    }
                    ScrollView scrollView2 = paywallFragment.contentScroll;
                    if (scrollView2 != null) {
                        LinearLayout linearLayout = paywallFragment.planListLayout;
                        if (linearLayout != null) {
                            scrollView2.requestChildFocus(linearLayout, linearLayout);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                ScrollView scrollView3 = paywallFragment.contentScroll;
                if (scrollView3 != null) {
                    RelativeLayout relativeLayout2 = paywallFragment.festivalLayout;
                    if (relativeLayout2 != null) {
                        scrollView3.requestChildFocus(relativeLayout2, relativeLayout2);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                View view3 = paywallFragment.contentScroll;
                if (view3 != null && paywallFragment.planListLayout != null) {
                    // Same space calculation and choice as step 5.
                    int height2 = (view3.getHeight() - paywallFragment.planListLayout.getBottom()) + 1;
                    if (height2 > 0) {
                        paywallFragment.adjustBottomPadding(height2);
                        return;
                    }
                    ScrollView scrollView4 = paywallFragment.contentScroll;
                    if (scrollView4 != null) {
                        LinearLayout linearLayout2 = paywallFragment.planListLayout;
                        if (linearLayout2 != null) {
                            scrollView4.requestChildFocus(linearLayout2, linearLayout2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                paywallFragment.refreshView();
                return;
        }
    }
}
