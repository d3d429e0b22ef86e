package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.FeedbackFragment;
import com.ui.fragment.PrivacyPolicyFragment;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;

/**
 * ClickDispatcher4's kinds 0, 1, 5, 12, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * The default branch (the For You section's search card, MultiTypeCardAdapter with a
 * ForYouSectionCallback of ForYouFragment, another version's screen) joined later, unchanged, as a
 * second onClick: no site builds a kind that reaches it with that adapter.
 */
final class ClickDispatcher4OtherVersion {
    static final class ClickDispatcher4 {
    public final int action;
    public final Object target;

    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                AppLinkItem appLinkItem = ((AppLinkItem)target);
                try {
                    // The liveness check prevents opening a URL or showing a toast for a finished
                    // activity. Any failure, such as no app able to open the link, falls back to
                    // the toast.
                    if(AppUtils2.isActivityAlive(appLinkItem.context)){
                        AppUtils2.openUrl(appLinkItem.context, AppConstants.productivityBlogUrl);
                    }
                }
                catch (Throwable ex){
                    if(AppUtils2.isActivityAlive(appLinkItem.context)){
                        Toast.makeText(appLinkItem.context,R.string.err_no_app_found,Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            case 1: {
                PW_MultiPageMoveActivity multiPageMoveActivity = (PW_MultiPageMoveActivity)target;
                if(multiPageMoveActivity.dialog!=null){
                    multiPageMoveActivity.dialog.dismiss();
                }
                break;
            }
            case 5: {
                FeedbackFragment feedbackFragment = (FeedbackFragment)target;
                feedbackFragment.pageLoaded = false;
                if(AppUtils2.isContextAlive(feedbackFragment.activity) && feedbackFragment.isAdded()){
                    String message = feedbackFragment.getString(R.string.please_wait);
                    feedbackFragment.showProgressBarWithoutHide(message);
                }
                feedbackFragment.webView.loadUrl("https://tally.so/r/FORM_ID");
                break;
            }
            case 12: {
                PW_YourPlannerEditActivity activity1 = (PW_YourPlannerEditActivity) target;
                if(activity1.dialog !=null){
                    activity1.dialog.dismiss();
                    // The selection is cleared only when a dialog was present to dismiss.
                    if(activity1.selectedItems !=null){
                        activity1.selectedItems.clear();
                    }
                }
                break;
            }
        }
    }
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                // Any unlisted action value is treated as a card adapter that opens the search
                // dialog. The AI option is disabled while the fragment is requesting.
                MultiTypeCardAdapter multiTypeCardAdapter = (MultiTypeCardAdapter) target;
                ForYouSectionCallback callback = (ForYouSectionCallback) multiTypeCardAdapter.timer;
                if(callback != null){
                    ForYouFragment fragment = (ForYouFragment) callback.fragment;
                    try{
                        fragment.searchDialog = new SearchDialogFragment();
                        fragment.searchDialog.setCancelable(true);
                        fragment.searchDialog.isAiDisabled = fragment.isRequesting;
                        fragment.searchDialog.sourceScreen = "for_you_section";
                        fragment.searchDialog.show(fragment.getParentFragmentManager(), "do2");
                    }
                    catch (Throwable ex){
                        ex.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
}
