/*
 * Function0 callback that drives the business-card activity by kind. Kinds 0, 1 and 2 each resume
 * the activity's startup flow. Any other kind opens the pro screen with a bundle marking the
 * import-planner origin from the setting screen. Every path returns UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import com.ui.activity.PW_BusinessCardMainActivity;

public final class BusinessCardCallback implements Function0 {
    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    public final int kind;

    public final PW_BusinessCardMainActivity OwnerClass;

    public BusinessCardCallback(
            PW_BusinessCardMainActivity ownerActivity, int kind) {
        this.kind = kind;
        this.OwnerClass = ownerActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PW_BusinessCardMainActivity register =   OwnerClass;
                boolean pendingFlag = PW_BusinessCardMainActivity.isMainFragmentsPending;
                register.continueStartupFlow();

                break;
            case 1:
                PW_BusinessCardMainActivity legacyPasswordWizardActivity = OwnerClass;

                boolean pendingFlag2 =
                        PW_BusinessCardMainActivity.isMainFragmentsPending;
                legacyPasswordWizardActivity.continueStartupFlow();

                break;
            case 2:
                PW_BusinessCardMainActivity androidRootView = OwnerClass;

                boolean pendingFlag3 = PW_BusinessCardMainActivity.isMainFragmentsPending;;
                androidRootView.continueStartupFlow();
                break;
            default:
                PW_BusinessCardMainActivity activity = OwnerClass;
                boolean pendingFlag4 = PW_BusinessCardMainActivity.isMainFragmentsPending;;
                // getClass throws NullPointerException for a null owner before the liveness check
                // runs.
                activity.getClass();

                // Only a live activity gets the pro screen; otherwise nothing opens and the same
                // result is still returned.
                if (AppUtils2.isContextAlive(activity)) {
                    Bundle bundle = BundleUtils.bundleOf("come_from", "import_planner",
                            "is_from", "setting_screen");
                    ProManager proManager =
                            ProManager.getInstance();
                    proManager.openProScreen(activity, bundle);
                }

                break;
        }

        return UnitResult.INSTANCE;
    }
}
