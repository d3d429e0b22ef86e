/*
 * Routes clicks from many unrelated views through one listener: the int type chosen at
 * construction picks a branch of onClick, and target is cast to the class that branch expects. A
 * listener built with a mismatched type and target throws ClassCastException on its first click.
 * Most branches read a callback, dialog or view field from the target and forward the click,
 * returning quietly when that field is null. Branches share no state; each touches only its own
 * target, and any type outside 0 to 17 falls to the card-list branch.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.app.Dialog;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.source.TrackGroup;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.PrivacyPolicyFragment;
import com.ui.fragment.SurveyFragment;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.ContinuousScrollableImageView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; negative values and values above 17 all reach the default
     * branch.
     */
    public final int type;
    /**
     * Untyped here and cast inside onClick to the class the chosen branch needs; nothing checks
     * the match at construction.
     */
    public final Object target;

    public CloseClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopularTagClickListener popularTagClickListener;
        switch (this.type) {
            case 0:
                // Navigating to the main screen and finishing happen only while the intro activity
                // reports itself resumed, so a late tap never starts an activity from a screen in
                // the background; the analytics event is logged either way.
                PW_IntroActivity pW_IntroActivity = (PW_IntroActivity) this.target;
                PW_IntroActivity.hideKeyboard(pW_IntroActivity);
                if (pW_IntroActivity.isResumed) {
                    Intent intent = new Intent(pW_IntroActivity, PW_BusinessCardMainActivity.class);
                    intent.putExtra("is_come_from_splash_screen", true);
                    pW_IntroActivity.startActivity(intent);
                    pW_IntroActivity.finish();
                }
                Bundle bundle = new Bundle();
                // pendingText carries the exit reason into the event, and the same bundle is
                // handed to the delayed task below.
                bundle.putString("exit_reason", pW_IntroActivity.pendingText);
                bundle.putString("is_from", "next");
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "welcome_exit_dialog_cta_tap");
                // Runs AppTaskRunnable type 9 with this listener and the bundle after 500 ms on
                // the activity's handler, which may be after finish() above has run.
                pW_IntroActivity.getHandler().postDelayed(new AppTaskRunnable(9, this, bundle), 500L);
                return;
            case 1:
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                // Any Throwable from opening the tab becomes a long toast instead of a crash, and
                // both paths skip all work once the activity is no longer alive.
                try {
                    if (ContextUtils.isActivityAlive(activityHolder.activity)) {
                        ContextUtils.openCustomTab(activityHolder.activity, ApiConstants.CUSTOM_TAB_URL);
                        return;
                    }
                    return;
                } catch (Throwable unused) {
                    if (ContextUtils.isActivityAlive(activityHolder.activity)) {
                        Toast.makeText(activityHolder.activity, R.string.err_no_app_found, 1).show();
                        return;
                    }
                    return;
                }
            case 2:
                // The dialog field is not cleared after dismissing, so later taps reach the same
                // dialog object.
                Dialog dialog2 = ((PW_MultiPageMoveActivity) this.target).bottomSheetDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 3:
                TagAdapterHolder tagAdapterHolder = (TagAdapterHolder) this.target;
                // listener is stored untyped and cast here; value is cast to Integer, so a
                // non-Integer value throws, while a null value is passed on as null.
                IntegerCallback integerCallback = (IntegerCallback) tagAdapterHolder.listener;
                if (integerCallback != null) {
                    integerCallback.onResult((Integer) tagAdapterHolder.value);
                    return;
                }
                return;
            case 4:
                PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) this.target;
                // Resets the loading flag and shows the wait spinner only if the fragment is
                // attached with a live context, but requests the page load regardless.
                privacyPolicyFragment.isLoading = false;
                if (ContextUtils.isContextAlive(privacyPolicyFragment.context) && privacyPolicyFragment.isAdded()) {
                    privacyPolicyFragment.showProgressBarWithoutHide(privacyPolicyFragment.getString(R.string.please_wait));
                }
                privacyPolicyFragment.webView.loadUrl("https://planner.example/privacy-policy.html");
                return;
            case 5:
                PagerHolder pagerHolder = (PagerHolder) this.target;
                // A position of -1 or a missing pager means there is nothing to move to; otherwise
                // v is called on the pager with the position and true.
                int currentPosition = pagerHolder.getCurrentPosition();
                ViewPager viewPager = pagerHolder.layoutV.pager;
                if (viewPager == null || currentPosition == -1) {
                    return;
                }
                viewPager.setCurrentItem(currentPosition, true);
                return;
            case 6:
                SurveyFragment surveyFragment = (SurveyFragment) this.target;
                // Same reload sequence as the privacy policy branch, against the survey fragment's
                // own web view.
                surveyFragment.isLoading = false;
                if (ContextUtils.isContextAlive(surveyFragment.context) && surveyFragment.isAdded()) {
                    surveyFragment.showProgressBarWithoutHide(surveyFragment.getString(R.string.please_wait));
                }
                surveyFragment.webView.loadUrl("https://tally.so/r/YOUR_FORM_ID");
                return;
            case 7:
                ResultAdapter resultAdapter = (ResultAdapter) this.target;
                Integer num = resultAdapter.page;
                // The adapter's page is handed over as an Integer and may be null.
                IntegerCallback integerCallback2 = resultAdapter.loadState;
                if (integerCallback2 != null) {
                    integerCallback2.onResult(resultAdapter.page);
                    return;
                }
                return;
            case 8:
                TagAdapterHolder imageAdapter = (TagAdapterHolder) this.target;
                // Forwards the adapter's index to its listener only when one is set.
                PositionCallback positionCallback = (PositionCallback) imageAdapter.positionCallback;
                if (positionCallback != null) {
                    positionCallback.onResult((Integer) imageAdapter.value);
                    return;
                }
                return;
            case 9:
                TagAdapterHolder tagAdapterHolder2 = (TagAdapterHolder) this.target;
                // Same holder class as case 3, but value goes to positionCallback instead of
                // listener, so one holder can serve two click targets.
                Integer num2 = (Integer) tagAdapterHolder2.value;
                PositionCallback positionCallback2 = (PositionCallback) tagAdapterHolder2.positionCallback;
                if (positionCallback2 != null) {
                    positionCallback2.onResult(num2);
                    return;
                }
                return;
            case 10:
                SelectionHolder selectionHolder = (SelectionHolder) this.target;
                // Passes the holder's value to its listener only when one is set.
                SelectionListener selectionListener = selectionHolder.listener;
                if (selectionListener != null) {
                    selectionListener.onResult(selectionHolder.value);
                    return;
                }
                return;
            case 11:
                BenefitHolder benefitHolder = (BenefitHolder) this.target;
                // Logging needs both a tracker and a live context; moving to the next page depends
                // only on the activity being the intro screen, so in any other activity the tap
                // only logs.
                if (Analytics2.getDefaultInstance() != null && ContextUtils.isContextAlive(benefitHolder.activity)) {
                    Analytics2.getDefaultInstance().logAnalyticsEvent(null, "benefit_CTA_tap");
                }
                FragmentActivity fragmentActivity = benefitHolder.activity;
                if (fragmentActivity instanceof PW_IntroActivity) {
                    ((PW_IntroActivity) fragmentActivity).goToNextPage();
                    return;
                }
                return;
            case 12:
                WelcomeHolder welcomeHolder = (WelcomeHolder) this.target;
                // Same as the benefit branch, under the welcome event name.
                if (Analytics2.getDefaultInstance() != null && ContextUtils.isContextAlive(welcomeHolder.activity)) {
                    Analytics2.getDefaultInstance().logAnalyticsEvent(null, "welcome_CTA_tap");
                }
                FragmentActivity fragmentActivity2 = welcomeHolder.activity;
                if (fragmentActivity2 instanceof PW_IntroActivity) {
                    ((PW_IntroActivity) fragmentActivity2).goToNextPage();
                    return;
                }
                return;
            case 13:
                PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) this.target;
                // items are cleared only when a dialog existed to dismiss; with no dialog the tap
                // leaves the list untouched.
                Dialog dialog22 = pW_YourPlannerEditActivity.popupDialog;
                if (dialog22 != null) {
                    dialog22.dismiss();
                    ArrayList arrayList = pW_YourPlannerEditActivity.dialogItems;
                    if (arrayList != null) {
                        arrayList.clear();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                ((com.google.android.material.timepicker.h) this.target).b((Integer) view.getTag(ViewIds.selection_type));
                return;
            case 15:
                Toolbar toolbar = (Toolbar) this.target;
                // A missing presenter and a missing item both end without collapsing anything.
                toolbar.collapseActionView();
                return;
            case 17:
                TrustScreenFragment viewPair = (TrustScreenFragment) this.target;
                View view2 = viewPair.scrollView;
                // Visibility 0 is View.VISIBLE; the scrolling image's animation is cancelled only
                // then, and the paywall opens only if the activity is the onboarding question
                // screen.
                if (view2 != null && view2.getVisibility() == 0) {
                    ContinuousScrollableImageView continuousScrollableImageView = viewPair.trustImage;
                    if (continuousScrollableImageView != null) {
                        ValueAnimator animator = continuousScrollableImageView.animator;
                        if (animator != null) {
                            animator.cancel();
                        }
                    }
                }
                Activity activity = viewPair.activity;
                if (activity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) activity).showPaywallFlow();
                    return;
                }
                return;
            default:
                CardListAdapter cardListAdapter = (CardListAdapter) this.target;
                Object obj = cardListAdapter.extra;
                // The extra must be a PopularTagClickListener whose fragment is a
                // DesignListFragment, or the casts throw outside the try.
                if (obj != null && (popularTagClickListener = (PopularTagClickListener) obj) != null) {
                    DesignListFragment designListFragment = (DesignListFragment) popularTagClickListener.fragment;
                    try {
                        // A new sheet replaces errorDialog on every tap; a Throwable while
                        // building or showing it is printed, not rethrown.
                        SearchBottomSheetDialog searchBottomSheetDialog = new SearchBottomSheetDialog();
                        designListFragment.errorDialog = searchBottomSheetDialog;
                        searchBottomSheetDialog.setCancelable(true);
                        SearchBottomSheetDialog searchBottomSheetDialog2 = designListFragment.errorDialog;
                        searchBottomSheetDialog2.tooltipSuppressed = designListFragment.hasFooter;
                        searchBottomSheetDialog2.fromSource = "for_you_section";
                        searchBottomSheetDialog2.show(designListFragment.getParentFragmentManager(), "q44");
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
