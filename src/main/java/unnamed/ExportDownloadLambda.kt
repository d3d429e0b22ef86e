/*
 * Writes a journal template to a file in the public Downloads directory and reports the outcome.
 * The outer invoke builds the target path from GsonProvider.fileNameFor, runs PlannerExportWriter
 * on the IO dispatcher, then switches to Main to run ExportSuccessLambda. Any Throwable from these
 * steps is printed and handed on Main to ExportFailureLambda. Both result classes call
 * ErrorDialogHelper.clickLocked before their toast.
 */
package unnamed

import android.app.Activity
import android.os.Environment
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Exports the template to a planwiz file in Downloads.
 * Reports success on the main thread; on error shows a failure toast.
 * Runs heavy IO off the main thread.
 */
class ExportDownloadLambda(
    private val template: JournalTemplate,
    private val activity: Activity,
    private val onSuccess: ((String) -> Unit)?
) {
    suspend operator fun invoke() {
        try {
            val fileName = GsonProvider.fileNameFor(template)
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // Creates the Downloads directory and any missing parents when it is absent, so the
            // file below has a directory to be written into.
            if (!downloadsDir.exists()) downloadsDir.mkdirs()
            val planwizFile = File(downloadsDir, fileName)
            
            // IO off the main thread
            withContext(Dispatchers.IO) {
                PlannerExportWriter(activity, template, planwizFile)()
            }
            
            // UI updates on the main thread
            withContext(Dispatchers.Main) {
                ExportSuccessLambda(activity, onSuccess, planwizFile)()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            withContext(Dispatchers.Main) {
                ExportFailureLambda(activity, t)()
            }
        }
    }

    class ExportSuccessLambda(
        private val activity: Activity,
        private val onSuccess: ((String) -> Unit)?,
        private val planwizFile: File
    ) {
        operator fun invoke() {
            ErrorDialogHelper.clickLocked()
            // The toast is skipped when the activity is no longer alive, but onSuccess still runs
            // afterwards.
            if (AppUtils2.isActivityAlive(activity)) {
                val rootView = activity.findViewById<View>(android.R.id.content)
                if (rootView != null) {
                    AppUtils2.showToastOnUiThread(activity, rootView, "Export successful!")
                } else {
                    // Falls back to this toast when the content view cannot be found.
                    JsonUtils.showToast(activity, "Export successful!")
                }
            }
            // Hands the caller the absolute path of the written file, which is the Downloads
            // directory joined with fileName.
            onSuccess?.invoke(planwizFile.absolutePath)
        }
    }

    class ExportFailureLambda(
        private val activity: Activity,
        private val t: Throwable
    ) {
        operator fun invoke() {
            ErrorDialogHelper.clickLocked()
            // A Throwable with a null message produces "Export failed: Unknown error".
            JsonUtils.showToast(activity, "Export failed: ${t.message ?: "Unknown error"}")
        }
    }
}
