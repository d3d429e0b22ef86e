package unnamed;

import com.ui.activity.PW_BusinessCardMainActivity;
import kotlin.Unit;

/**
 * MainActivityAction's kinds 0 to 2, moved here unchanged: they call a refreshUi that the running
 * main screen (PW_BusinessCardMainActivity) does not have, another version's member; no code
 * constructs MainActivityAction. This file stays on left-out.txt.
 */
final class MainActivityActionOtherVersion {
    static final class MainActivityAction {
    public final int kind;
    public final PW_BusinessCardMainActivity activity;

    MainActivityAction(PW_BusinessCardMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PW_BusinessCardMainActivity activity = this.activity;

        switch (this.kind){
            case 0:
                activity.refreshUi();
                return unit;

            case 1:
                activity.refreshUi();
                return unit;
            case 2:
                activity.refreshUi();
                return unit;
        }
        return unit;
    }
    }
}
