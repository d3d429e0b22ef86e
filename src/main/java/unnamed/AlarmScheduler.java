/*
 * Static helper that passes an alarm type, trigger time and PendingIntent straight to
 * AlarmManager.setExact.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;

public abstract class AlarmScheduler {

    public static void scheduleExactAlarm(
            AlarmManager alarmMgr, int alarmType, long scheduledTime, PendingIntent pendingAlarmIntent) {
        alarmMgr.setExact(alarmType, scheduledTime, pendingAlarmIntent);
    }
}
