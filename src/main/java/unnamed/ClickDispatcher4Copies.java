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

/**
 * ClickDispatcher4's kind 4, moved here unchanged: the tab click of a library row holder
 * (ItemViewHolder5, a copy of a library's navigation row that R8 named with short names), which moves
 * a pager through members no app class has. This file stays on left-out.txt.
 */
final class ClickDispatcher4Copies {
    static final class ClickDispatcher4 {
    public final int action;
    public final Object target;

    ClickDispatcher4(int action, Object target) {
        this.action = action;
        this.target = target;
    }

public void onClick(View view) {
        switch (this.action) {
            case 4: {
                PageTabViewHolder tabHolder = (PageTabViewHolder) target;
                int position = tabHolder.getAdapterPosition();
                ViewPager pager = tabHolder.owner.viewPager;
                if(pager!=null){
                    // NO_POSITION means the holder is no longer bound, so the pager is not moved.
                    if(position!= RecyclerView.NO_POSITION){
                        pager.setCurrentItem(position,true);
                    }
                }
                break;
            }
            // (moved cases end)
        }
    }
    }
}
