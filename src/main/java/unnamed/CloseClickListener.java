/*
 * Routes clicks from many unrelated views through one listener: the int type chosen at
 * construction picks a branch of onClick, and target is cast to the class that branch expects. A
 * listener built with a mismatched type and target throws ClassCastException on its first click.
 * Most branches read a callback, dialog or view field from the target and forward the click,
 * returning quietly when that field is null. Branches share no state; each touches only its own
 * target, and a type with no branch of its own falls to the card-list branch (CardListAdapter's
 * search chip builds type 18).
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
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.ContinuousScrollableImageView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime.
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
            case 2:
                // The dialog field is not cleared after dismissing, so later taps reach the same
                // dialog object.
                Dialog dialog2 = ((PW_MultiPageMoveActivity) this.target).bottomSheetDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            // Kind 5: the close button of the widget-type dialog (WidgetTypeDialogFragment hands
            // its Dialog), which closes it.
            case 5:
                ((Dialog) this.target).dismiss();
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
                Object obj = ((CardListAdapter) this.target).extra;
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
