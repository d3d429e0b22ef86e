package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.planner.journal.R

/**
 * ResultKt's planner-import starter, which nothing calls: it shows a progress through
 * ProgressUtils and posts a PlannerTaskRunnable, classes no file holds. Moved here unchanged so
 * ResultKt compiles; this companion stays on left-out.txt.
 */
object ResultKtOtherVersion {
        @JvmStatic
        fun handlePlannerSelectedAction(context: Activity, uri: Uri, exhaustive: Function1<Any?, Any?>?, data: Function1<Any?, Any?>?) {
            ProgressUtils.showProgress(context, R.string.importing_planner)
            // The import is posted to the main looper 100 ms after the progress is shown, and it
            // runs on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(
                PlannerTaskRunnable(context, uri, exhaustive, data, 2),
                100L
            )
        }
}
