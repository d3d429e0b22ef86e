/*
 * Contract for deciding from an int whether a job may be scheduled, building its JobInfo from a
 * Context, and giving a Long job limit.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.Context;

public interface JobSchedulingPolicy {
    boolean canSchedule(int i);

    JobInfo createJobInfo(Context context);

    Long getJobNumberLimit();
}
