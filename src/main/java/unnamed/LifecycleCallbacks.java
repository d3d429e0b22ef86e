/*
 * Each time an activity is created, EdgeToEdgeHelper is applied to that activity. The saved-state
 * bundle is not used.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleCallbacks extends ActivityCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int state = Defaults.state;
        EdgeToEdgeHelper.apply(activity);
    }
}
