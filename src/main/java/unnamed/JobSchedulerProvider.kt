/*
 * Supplies the system JobScheduler from the owner's context on each invocation.
 */
package unnamed

import android.app.job.JobScheduler

class JobSchedulerProvider(private val owner: RestarterStateProvider) : () -> JobScheduler {
    override fun invoke(): JobScheduler {
        return owner.context.getSystemService("jobscheduler") as JobScheduler
    }
}
