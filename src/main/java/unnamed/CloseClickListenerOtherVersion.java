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

/**
 * CloseClickListener's kinds 1, 3, 4, 6, 8, 9, 10, 11, 12, 14, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * Kind 5's pager-tab body joined later, unchanged: the one site that builds kind 5
 * (WidgetTypeDialogFragment) hands it the dialog whose close button it serves, not a pager holder.
 */
final class CloseClickListenerOtherVersion {
    static final class CloseClickListener {
    public final int type;
    public final Object target;

    CloseClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.type) {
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
            case 14:
                ((com.google.android.material.timepicker.h) this.target).b((Integer) view.getTag(ViewIds.selection_type));
                return;
        }
    }
        public final void onClick(View view) {
        switch (this.type) {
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
        }
    }
}
}
