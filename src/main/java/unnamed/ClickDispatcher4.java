/*
 * Routes a click to one of several screen or adapter actions, chosen by the integer action code
 * fixed at construction. In each branch the target is cast to the type that branch expects, so a
 * target paired with the wrong action code throws ClassCastException when clicked. Action codes
 * with no case, such as 1, 4, 5 or 12, make the click do nothing. Most branches only forward a
 * stored value to a listener if one is set. The onboarding branches also advance their host
 * activity.
 */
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
import unnamed.FeedbackFragment;
import com.ui.fragment.PrivacyPolicyFragment;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;

public final class ClickDispatcher4 implements View.OnClickListener{

    /**
     * Selects the switch branch in onClick, and so decides which type target must have.
     */
    public final int action;
    /**
     * Any of the screen, adapter or toolbar objects the branches cast to; it must match action.
     */
    public final Object target;

    public ClickDispatcher4(Object target,int action){
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            // Forwards the adapter's stored position to its binder. If no binder is set, the click
            // is ignored.
            case 2: {
                TagAdapter adapter = (TagAdapter)target;
                CoverRatioBinder binder = (CoverRatioBinder) adapter.binder;
                if(binder !=null){
                    binder.onItemClick(adapter.position);
                }
                break;
            }
            case 3: {
                PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment)target;
                privacyPolicyFragment.pageLoaded = false;
                // getString needs an attached fragment, so the progress message is shown only
                // while the host activity is alive and the fragment is added.
                if(AppUtils2.isContextAlive(privacyPolicyFragment.activity) && privacyPolicyFragment.isAdded()){
                    String message = privacyPolicyFragment.getString(R.string.please_wait);
                    privacyPolicyFragment.showProgressBarWithoutHide(message);
                }
                // The reload runs even when the progress bar was not shown.
                privacyPolicyFragment.webView.loadUrl("https://app.example/privacy-policy.html");
                break;
            }
            case 6: {
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter)target;
                Integer position = searchResultAdapter.selectedPosition;
                CoverRatioBinder binder = searchResultAdapter.binder;
                if(binder !=null){
                    // Passes selectedPosition, the same value read into position above.
                    binder.onItemClick(searchResultAdapter.selectedPosition);
                }
                break;
            }
            case 7: {
                StickerCardAdapter adapter1 = (StickerCardAdapter)target;
                AdapterCallback aspectRatioSizer = adapter1.aspectRatioSizer;
                if(aspectRatioSizer !=null){
                    // The callback receives cachedColumnCount as its argument.
                    aspectRatioSizer.onItemClick(adapter1.cachedColumnCount);
                }
                break;
            }
            case 8: {
                // Same target type as action 2, but it calls the callback field rather than
                // binder.
                TagAdapter tagAdapter = (TagAdapter)target;
                Integer position = tagAdapter.position;
                AdapterCallback callback1 = (AdapterCallback)tagAdapter.callback;
                if(callback1 !=null){
                    callback1.onItemClick(position);
                }
                break;
            }
            case 9: {
                ViewState viewState = (ViewState)target;
                FragmentVisibilityCallback callback = viewState.callback;
                if(callback !=null){
                    // The callback gets the view state's current selection, and nothing happens
                    // when no callback is registered.
                    callback.onItemClick(viewState.selection);
                }
                break;
            }
            case 10: {
                ValueScreenFragment valueScreenFragment = (ValueScreenFragment)target;
                // The event is logged only when Analytics has an instance and the activity is
                // alive. The page advance below runs either way, but only if the host is
                // PW_IntroActivity.
                if(Analytics.getInstance()!=null){
                    FragmentActivity holder = valueScreenFragment.activity;
                    if(AppUtils2.isContextAlive(holder)) {
                        Analytics.getInstance().logEvent(null, "benefit_CTA_tap");
                    }
                }
                FragmentActivity holder = valueScreenFragment.activity;
                if(holder instanceof PW_IntroActivity) {
                    ((PW_IntroActivity) holder).goToNextPage();
                }
                break;
            }
            case 11: {
                WelcomeFragment welcomeFragment = (WelcomeFragment) target;
                // Same flow as action 10, with a different event name.
                if(Analytics.getInstance()!=null){
                    FragmentActivity holder = welcomeFragment.activity;
                    if(AppUtils2.isContextAlive(holder)){
                        Analytics.getInstance().logEvent(null, "welcome_CTA_tap");
                    }
                }
                FragmentActivity holder = welcomeFragment.activity;
                if(holder instanceof PW_IntroActivity) {
                    ((PW_IntroActivity) holder).goToNextPage();
                }
                break;
            }
            case 13: {
                Toolbar toolbar = (Toolbar)target;
                // Collapses whatever action view the toolbar currently has expanded.
                toolbar.collapseActionView();
                break;
            }
            case 14: {
                TrustScreenFragment trustScreenFragment = (TrustScreenFragment)target;
                // stop the scrolling image animation before leaving the screen
                if(trustScreenFragment.scrollView!=null && trustScreenFragment.scrollView.getVisibility()==View.VISIBLE){
                    // Both the image and its animator may be null, so each is checked before
                    // cancel.
                    if(trustScreenFragment.trustImage!=null && trustScreenFragment.trustImage.animator!=null) {
                        trustScreenFragment.trustImage.animator.cancel();
                    }
                }
                Activity activity = trustScreenFragment.activity;
                // The next question is shown only when the fragment is hosted by
                // PW_OnBoardingQuestionActivity.
                if(activity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) activity).showNextQuestion();
                }
                break;
            }

        }
    }
}
