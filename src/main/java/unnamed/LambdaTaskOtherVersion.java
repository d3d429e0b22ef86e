package unnamed;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import kotlin.Unit;

/**
 * LambdaTask's default role (kinds 5 and up), moved here unchanged: no code in the tree
 * constructs those kinds (the running callers build kinds 1 and 3), and its body names a
 * HomePresenter member the running HomePresenter does not have. This file stays on left-out.txt.
 */
final class LambdaTaskOtherVersion {
    static final class LambdaTask {
    public int kind;
    public Object first;
    public Object second;

    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            default:
                HomePresenter homePresenter = (HomePresenter) obj2;
                PW_BusinessCardMainActivity pW_BusinessCardMainActivity = (PW_BusinessCardMainActivity) obj;
                homePresenter.reset();
                pW_BusinessCardMainActivity.getClass();
                com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView = PW_BusinessCardMainActivity.bottomNavigation;
                // Navigation changes only when the view exists and planners is not already
                // selected.
                if (bottomNavigationView != null && bottomNavigationView.getSelectedItemId() != R.id.home_planners) {
                    PW_BusinessCardMainActivity.bottomNavigation.setSelectedItemId(R.id.home_planners);
                    return unit;
                }
                return unit;
        }
    }
    }
}
