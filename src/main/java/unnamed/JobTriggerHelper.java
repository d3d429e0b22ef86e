/*
 * Returns the content URIs and authorities that triggered a scheduled job, read directly from its
 * JobParameters.
 */
package unnamed;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobTriggerHelper {

  public static Uri[] triggeredUris(final JobParameters jobParams) {
    return jobParams.getTriggeredContentUris();
  }

  public static String[] triggeredAuthorities(final JobParameters jobParams) {
    return jobParams.getTriggeredContentAuthorities();
  }
}
