package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import com.ui.activity.PW_BusinessCardMainActivity;
import kotlin.Unit;

/*
 * A deferred action on the main screen: it opens the import-planner sheet while the screen is
 * alive. Its kinds 0 to 2 (a refreshUi the running main screen does not have: another version's)
 * stand unchanged in MainActivityActionOtherVersion.
 */
/** @noinspection ALL*/
public final class MainActivityAction implements Function0 {
    public final int kind;
    public final PW_BusinessCardMainActivity activity;

    public MainActivityAction(PW_BusinessCardMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;

    }

    @Override
    public final Object invoke() {

        Unit unit = Unit.INSTANCE;
        PW_BusinessCardMainActivity activity = this.activity;

        switch (this.kind){
            default:

                activity.getClass();
                // The sheet is shown only while the activity is alive, so it is never attached to
                // a finished screen.
                if (AppUtils2.isContextAlive(activity)) {
                    Bundle b = BundleFactory.createBundle("come_from", "import_planner", "is_from", "setting_screen");
                    BottomSheetManager.getInstance().showSheetWithoutCallback(activity, b);
                }
                return unit;

        }
    }
}
