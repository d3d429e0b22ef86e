/*
 * Decides the outcome of importing a planner from a Uri. The JSON is pulled out into a fresh cache
 * directory on the IO dispatcher, Gson parses it into a JournalTemplate, and importPlannerAssets
 * runs with that same directory. The caller then gets onSuccess with the template or onError with
 * a message, always on the main dispatcher and always together with
 * ErrorDialogHelper.clickLocked(). The directory is deleted on every path, including when an
 * exception is thrown.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarSyncTask(
    private val context: Activity,
    private val uri: Uri,
    private val onSuccess: (JournalTemplate) -> Unit,
    private val onError: (String) -> Unit
) {

    suspend fun run() {
        // The timestamp suffix gives each run its own directory under the app cache, so files from
        // separate imports do not mix.
        val tempDir = File(context.cacheDir, "temp_import_${System.currentTimeMillis()}")
        try {
            tempDir.mkdirs()

            // The result is the extracted JSON passed to Gson below, or null when extraction
            // fails, which leads to the extract-failure message.
            val zipFile = withContext(Dispatchers.IO) {
                PlannerActivityInternal.extractPlannerJson(context, uri, tempDir)
            }

            if (zipFile != null) {
                val jsonString = zipFile
                val plannerData = Gson().fromJson(jsonString, JournalTemplate::class.java)

                // Gson gives null for empty JSON text, so that case takes the read-failure branch
                // rather than reaching onSuccess.
                if (plannerData != null) {
                    importPlannerAssets(plannerData, tempDir, context)

                    plannerData.coverImg
                    plannerData.coverColor
                    plannerData.jsonListObjArrayList?.forEach { dayData ->
                        dayData.sampleImg
                        dayData.textJson?.forEach { textItem ->
                            textItem.fontName
                        }
                        dayData.stickerJson?.forEach { sticker ->
                            sticker.stickerImage
                        }
                        dayData.svgStickerJson?.forEach { svgSticker ->
                            svgSticker.stickerImage
                        }
                        dayData.plannerJson?.forEach { plannerPage ->
                            plannerPage.svgUrl
                        }
                        dayData.pdfJson?.forEach { pdfItem ->
                            pdfItem.pdfFile
                        }
                    }

                    // On success clickLocked runs after onSuccess, while on the failure paths it
                    // runs before onError.
                    withContext(Dispatchers.Main) {
                        onSuccess(plannerData)
                        ErrorDialogHelper.clickLocked()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ErrorDialogHelper.clickLocked()
                        onError("Failed to read planner data from file")
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    ErrorDialogHelper.clickLocked()
                    onError("Failed to extract planner data from file")
                }
            }

            // withContext suspends until the main-thread callback returns, so the directory is
            // removed only after onSuccess or onError has run.
            tempDir.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
            tempDir.deleteRecursively()
            withContext(Dispatchers.Main) {
                ErrorDialogHelper.clickLocked()
                onError("Import failed: ${e.message}")
            }
        }
    }
}
