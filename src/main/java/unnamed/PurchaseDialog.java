package unnamed;

import android.app.Activity;

/**
 * The feedback sheet the paywalls open from their info step, as they name it: the same sheet
 * (SurveyBottomSheet, shown under the "p93" tag with a dismiss callback), so this adds nothing.
 */
public class PurchaseDialog extends SurveyBottomSheet {

    public PurchaseDialog(Activity activity) {
        super(activity);
    }
}
