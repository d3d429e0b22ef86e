/*
 * Writes an export archive of a journal. It serialises the journal with Gson into
 * planner_data.json inside a new cache folder and passes the pending file list and that folder to
 * GsonProvider.collectAndCopyAssets. It then hands the list to
 * AESEncryptorStream.copyAesEncryptZipStream on the IO dispatcher to produce outputFile. The
 * finally block removes the temporary folder whether or not those steps succeed.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PlannerExportWriter {

    suspend fun write(
        context: Context,
        journal: MultiPageJsonList,
        outputFile: File
    ) {
        // The millisecond timestamp gives each export its own working folder, so an export started
        // in a different millisecond never overwrites this one's files.
        val tempDir = File(
            context.cacheDir,
            "export_temp_${System.currentTimeMillis()}"
        )

        try {
            tempDir.mkdirs()

            val planerDataFile = File(tempDir, "planner_data.json")

            planerDataFile.writeText(
                Gson().toJson(journal)
            )

            // Each pair holds a file on disk and the name string handed with it to the zip writer.
            val pendingFiles = mutableListOf<Pair<File, String>>()

            // metadata JSON
            pendingFiles.add(
                planerDataFile to "planner_data.json"
            )

            GsonProvider.collectAndCopyAssets(
                context,
                journal,
                pendingFiles,
                tempDir
            )

            planwiz.jna.err(pendingFiles.map { it.first.path })
            planwiz.jna.err(pendingFiles.map { it.second })

            withContext(Dispatchers.IO) {

                AESEncryptorStream.copyAesEncryptZipStream(
                    outputFile = outputFile,
                    password = "EXPORT_ZIP_PASSWORD",
                    inputFiles = pendingFiles
                )
            }

        } finally {

            // deleteRecursively reports failure by returning false instead of throwing, so a
            // folder left behind gets one more plain delete attempt.
            tempDir.deleteRecursively()

            if (tempDir.exists()) {
                tempDir.delete()
            }
        }
    }
}
