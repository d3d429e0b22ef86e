/*
 * Contract to check a job id, report a job limit and build a platform JobInfo.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.Context;

public interface JobSchedulerHelper {
    boolean canSchedule(int jobId);
    Long getJobNumberLimit();
    JobInfo createJobInfo(Context context);
}
