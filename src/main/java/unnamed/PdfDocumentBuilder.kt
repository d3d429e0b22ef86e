/*
 * Builds a PdfDocument from the template's JSON object list, decides whether it needs a watermark,
 * and returns both. Pages render through PageRenderBlock in batches of up to 20. Each
 * coroutineScope call suspends until its batch finishes, and the root layout is then cleared on
 * the main dispatcher, so batches run strictly in order. On any exception the document is closed,
 * and only cancellation propagates.
 */
package unnamed

import android.app.Activity
import android.graphics.pdf.PdfDocument
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfDocumentBuilder(
    private val mpjl: JournalTemplate,
    private val ctx: Activity,
    private val root: FrameLayout
) {

    suspend fun build(): Pair<PdfDocument, Boolean>? {
        var pdf: PdfDocument? = null
        try {
            // True only when remote config enables watermarks and either billing is off or the
            // watermark setting is off.
            val shouldShowWatermark: Boolean =
                if (!RemoteConfigManager.getInstance().isWatermarkEnabled()) {
                    false
                } else if (!AppPreferences.getInstance().isBillingEnabled() ||
                        (AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance()
                            .isWatermarkEnabledFromSetting)
                    ) {
                    true
                } else {
                    false
                }
            pdf = PdfDocument()

            val count = mpjl.jsonListObjArrayList.size
            val completedCount = AtomicInteger(0)
            val mainHandler = Handler(Looper.getMainLooper())

            // Pages are rendered in batches of 20; the layout is cleared after each batch
            for (batchStart in 0 until count step 20) {
                // Clamps the last batch, e.g. 45 pages give 0–20, 20–40, 40–45.
                val batchEnd = minOf(batchStart + 20, count)

                kotlinx.coroutines.coroutineScope(PageRenderBlock(batchStart, batchEnd, completedCount, ctx, root, mpjl, pdf, shouldShowWatermark))

                withContext(Dispatchers.Main) {
                    root.removeAllViews()
                }
            }

            return Pair(pdf, shouldShowWatermark)
        } catch (e: Exception) {
            pdf?.close()
            if (e is CancellationException) throw e
            // Any failure other than cancellation drops the whole document and returns null,
            // including pages already written to pdf.
            return null
        }
    }
}
