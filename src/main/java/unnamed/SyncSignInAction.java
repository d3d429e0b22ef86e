package unnamed;

import kotlin.jvm.functions.Function0;

import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * The sync prompt's activate button on the main screen (ViewUtils.showWhatsNewCdsDialog): sync
 * needs an account, so the sign-in sheet opens with the main screen as its listener, as the
 * planner list's sign-in prompt opens it (PlannerListCallbacks).
 */
public final class SyncSignInAction implements Function0 {
    public final PW_BusinessCardMainActivity activity;

    public SyncSignInAction(PW_BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (AppUtils2.isActivityAlive(activity)) {
            ViewUtils.showSignInDialog(activity, activity, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
