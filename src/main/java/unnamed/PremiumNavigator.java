package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * The page popup's way to the purchase screen when a page limit is reached: it opens the same pro
 * screen ProManager opens for every other upgrade offer, with the caller's analytics bundle.
 */
public final class PremiumNavigator {

    private static PremiumNavigator instance;

    private PremiumNavigator() {
    }

    public static synchronized PremiumNavigator getInstance() {
        if (instance == null) {
            instance = new PremiumNavigator();
        }
        return instance;
    }

    /** Opens the pro screen (ProManager.openProScreen), which shows at most one at a time. */
    public void openPurchaseScreen(Activity activity, Bundle bundle) {
        ProManager.getInstance().openProScreen(activity, bundle);
    }
}
