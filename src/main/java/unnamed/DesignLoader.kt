package unnamed

import android.content.Context
import java.io.File
import java.net.URL

/**
 * One file a design needs on disk before it opens: the record whose field points at it (item),
 * the URL it comes from and the record's other source path (fallbackPath), as the SVG
 * downloader's UploadItem holds them. PlannerDesignUtils.runLimited fetches them, at most five
 * at a time, through loadDesignInBackground.
 */
class DesignLoader(val item: Any?, val url: String, val fallbackPath: String?)

/**
 * Fetches loader.url into the folder named by jsonData (the design's cache folder), under the
 * URL's file name (PlannerDesignUtils.getFileName). The bytes go to a ".tmp" file first, which is
 * renamed when complete, as downloadSvg does, so a broken download leaves no partial file behind.
 * Answers whether the file is complete; any failure answers false, and the caller puts the
 * record's original URL back.
 */
fun loadDesignInBackground(
    context: Context,
    loader: DesignLoader,
    jsonData: String?,
    multiPageJsonList: MultiPageJsonList
): Boolean {
    return try {
        val fileName = PlannerDesignUtils.getFileName(loader.url)
        val outputFile = File(jsonData, fileName)
        val tempFile = File(jsonData, "$fileName.tmp")
        if (tempFile.exists()) {
            tempFile.delete()
        }
        URL(loader.url).openStream().use { input ->
            tempFile.outputStream().use { output -> input.copyTo(output) }
        }
        tempFile.length() > 0 && tempFile.renameTo(outputFile)
    } catch (t: Throwable) {
        t.printStackTrace()
        false
    }
}
