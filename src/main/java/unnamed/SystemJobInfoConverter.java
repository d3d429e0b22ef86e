/*
 * Builds a ComponentName for WorkManager's SystemJobService in the application's package, taking
 * the application context from whatever context is passed. Loading the class also calls
 * Logger.tagWithPrefix once.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    public final ComponentName jobComponent;

    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.jobComponent = new ComponentName(applicationContext, SystemJobService.class);
    }
}
