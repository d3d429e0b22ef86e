/*
 * Runnable whose taskId picks one fixed action. Task 1 does nothing, and tasks 2 to 5 open a
 * reminder with an empty id on the main activity's calendar fragment. Task 6 selects today there.
 * Tasks 7 to 13 each ask BillingManager to query purchases with an auto-sync trigger.
 */
package unnamed;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import com.ui.activity.PW_BusinessCardMainActivity;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ConsumerFunction implements Runnable {
    public final int taskId;

    public ConsumerFunction(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Ids outside 1 to 13 match no case and do nothing.
        switch (this.taskId) {
            case 1:
                return;
            case 2:
            case 3:
            case 4:
            case 5:
                // The fragment is read from a static field when the task runs and skipped if null,
                // so the task then has no effect.
                CalendarFragment fragment = PW_BusinessCardMainActivity.calendarFragment;
                if (fragment != null) {
                    fragment.openReminderById("");
                }
                return;
            case 6:
                CalendarFragment fragment2 = PW_BusinessCardMainActivity.calendarFragment;
                if (fragment2 != null) {
                    fragment2.selectToday();
                }
                return;
            case 7:
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                return;
            case 8:
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                return;
            case 9:
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                return;
            case 10:
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                return;
            case 11:
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                return;
            case 12:
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                return;
            case 13:
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                return;
        }
    }

    @Override
    public String toString() {
        // Only task 1 reports itself as EmptyRunnable; every other id uses the default Object
        // text.
        return this.taskId != 1 ? super.toString() : "EmptyRunnable";
    }
}
