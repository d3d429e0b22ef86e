/*
 * Reacts to any broadcast by starting SystemAlarmService with the action
 * ACTION_CONSTRAINTS_CHANGED, so the service, not this receiver, does the work.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {
    public static final int NOT_SET = 0;

    static  {
        androidx.work.Logger.tagWithPrefix("ConstraintProxy");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        androidx.work.Logger logger = androidx.work.Logger.get();
        Objects.toString(intent);
        logger.getClass();
        int i = SystemAlarmConstants.REQUEST_CODE;
        // A new explicit intent is built; the received intent's action and extras are not copied
        // into it, so the service sees only the fixed action.
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(intent2);
    }
}
