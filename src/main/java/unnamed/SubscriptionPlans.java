package unnamed;

import android.content.Context;

import com.planner.journal.R;
import com.ui.PlanWizApplication;

/**
 * The four subscription plans' product ids, in the order the paywalls number them (first weekly,
 * second monthly, third six-monthly, fourth twelve-monthly, as the offer dialog's restore assigns
 * its firstPlanId..fourthPlanId), read from the app's string resources as the main screen reads
 * them. The settings screen's subscription row compares the stored purchase against them to tell
 * an owned plan from none. Ids stay "" until the application context exists.
 */
public final class SubscriptionPlans {
    private static SubscriptionPlans instance;

    public String firstPlanId = "";
    public String secondPlanId = "";
    public String thirdPlanId = "";
    public String fourthPlanId = "";

    public static synchronized SubscriptionPlans getInstance() {
        if (instance == null || instance.firstPlanId.isEmpty()) {
            instance = new SubscriptionPlans(PlanWizApplication.appContext);
        }
        return instance;
    }

    private SubscriptionPlans(Context context) {
        if (context != null) {
            firstPlanId = context.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            secondPlanId = context.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            thirdPlanId = context.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            fourthPlanId = context.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        }
    }
}
