/*
 * Renders every entry of pageList into one PdfDocument by calling renderChunk for each page index,
 * twenty at a time, with the pages of a batch running concurrently and sharing one AtomicInteger
 * counter. Once a batch is done, the views added to root are removed on the main thread before the
 * next batch starts. The result pairs the document with the watermark flag, or is null after a
 * failure.
 */
package unnamed

import android.app.Activity
import android.graphics.pdf.PdfDocument
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

class PdfBatchRenderer(
    private val pageList: MultiPageJsonList,
    private val activity: Activity,
    private val root: FrameLayout
) {

    suspend fun render(): Pair<PdfDocument, Boolean>? {

        val document = PdfDocument()

        return try {

            // This is true when the host flag is on and either the product is not a subscription
            // or its subscription toggle is off.
            val isWatermarkEnabled =
                PlannerHost.getInstance().isWatermarkEnabled &&
                        (!AppPreferences.getInstance().isSubscriptionProduct ||
                                (AppPreferences.getInstance().isSubscriptionProduct &&
                                        !AppPreferences.getInstance().isSubscriptionSettingToggleEnabled()))

            // An empty list skips the loop and returns an empty document.
            val totalPages = pageList.jsonListObjArrayList.size
            val processed = AtomicInteger(0)
            val mainHandler = Handler(Looper.getMainLooper())

            // Process in batches of 20 pages
            val batchSize = 20

            // For example, 45 pages give the batches 0..19, 20..39 and 40..44.
            for (i in 0 until totalPages step batchSize) {
                val batchEnd = minOf(i + batchSize, totalPages)
                val batchIndices = i until batchEnd

                // coroutineScope waits for every async in the batch, so root is cleared only after
                // all of them finish. A failure in one cancels the others and reaches the catch
                // below.
                coroutineScope {
                    batchIndices.map { index ->
                        async {
                            renderChunk(
                                index, batchIndices.first, processed, activity, root, pageList, document, isWatermarkEnabled
                            )
                        }
                    }.awaitAll()
                }

                // Clear the root view on the main thread before the next batch
                withContext(Dispatchers.Main) {
                    // View changes must run on the main thread.
                    root.removeAllViews()
                }
            }

            // The caller receives the open document and is in charge of closing it.
            Pair(document, isWatermarkEnabled)

        } catch (e: Exception) {
            // Any exception closes the partly filled document; cancellation is passed on, other errors return null.
            document.close()
            if (e is CancellationException) throw e
            Log.e("PdfBatchRenderer", "PDF render failed", e)
            null
        }
    }



}
