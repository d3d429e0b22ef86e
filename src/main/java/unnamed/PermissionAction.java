/*
 * Runs, as a Kotlin no-argument function, a connectivity check before a design load: when
 * NetworkUtils reports no connection it passes null to the callback and shows the connection
 * error, otherwise it hands the activity, config, rationale and callback to
 * PlannerDesignUtils.loadReEditDesign. Both branches of the variant switch run the same steps, so
 * variant does not change the outcome.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import kotlin.Unit;

public final class PermissionAction implements Function0 {

    public final int variant;
    public final Function1 callback;
    public final Activity activity;
    public final FilePicker config;
    public final MultiPageJsonList rationale;

    public PermissionAction(
            Function1 callback, Activity activity,
            FilePicker config, MultiPageJsonList rationale, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.activity = activity;
        this.config = config;
        this.rationale = rationale;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                boolean granted = NetworkUtils.isConnected();
                Function1 callback = this.callback;
                Activity activity = this.activity;
                if (!granted) {
                    // The callback gets null before the error is shown, so a caller waiting on it
                    // is still notified when no load is attempted.
                    callback.invoke(null);
                    AppUtils.showConnectionError(activity);
                } else {
                    PlannerDesignUtils.loadReEditDesign(activity, config, rationale, callback);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean granted = NetworkUtils.isConnected();
                Function1 callback = this.callback;
                Activity activity = this.activity;
                if (!granted) {
                    callback.invoke(null);
                    AppUtils.showConnectionError(activity);
                } else {
                    PlannerDesignUtils.loadReEditDesign(activity, config, rationale, callback);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
