package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlin.math.max

/**
 * One batch of the home list's PDF export (PdfDocumentBuilder runs it in a coroutineScope per 20
 * pages): pages batchStart until batchEnd of the saved planner are drawn, in order, as pages of
 * pdf. No editor is open on the home list, so each page is drawn from its saved preview image
 * (sampleImg, the image the page thumbnails show), loaded with Glide at the page's size on this
 * background thread. The PDF page is the page's size, plus the watermark strip below it when
 * shouldShowWatermark, as the editor's export (PdfExportTask) lays it out; the strip's logo is
 * sized as the gallery export (PageFragment.saveBitmapToGallery) sizes it. completedCount counts
 * the pages written. A page whose image can't be loaded fails the load, and the builder then
 * drops the whole document.
 */
internal class PageRenderBlock(
    private val batchStart: Int,
    private val batchEnd: Int,
    private val completedCount: AtomicInteger,
    private val ctx: Activity,
    @Suppress("unused") private val root: FrameLayout,
    private val mpjl: JournalTemplate,
    private val pdf: PdfDocument,
    private val shouldShowWatermark: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pages = mpjl.jsonListObjArrayList
        for (index in batchStart until batchEnd) {
            renderPage(pages[index], index)
            completedCount.incrementAndGet()
        }
    }

    /** Draws one saved page (white ground, its preview image, then the watermark strip) as PDF page index. */
    private fun renderPage(page: PageDesign, index: Int) {
        val width = page.width
        val height = page.height
        // The bitmap is not cleared from Glide after drawing: the PDF page keeps a reference to its
        // pixels until the document is written (PdfExportJob, after the last page), and a cleared
        // bitmap can go back to Glide's pool to be decoded over by a later page.
        val bitmap: Bitmap = Glide.with(ctx).asBitmap().load(page.sampleImg)
            .submit(width.toInt(), height.toInt()).get()
        // The strip height scales with the larger side of the page, as the editor's: 20 units
        // per 375, rounded up.
        val stripHeight = if (shouldShowWatermark) ceil(max(width, height) * 20f / 375.0).toInt() else 0
        val pdfPage = pdf.startPage(PdfDocument.PageInfo.Builder(width.toInt(), Math.round(height + stripHeight), index).create())
        val canvas = pdfPage.canvas
        val paint = Paint()
        paint.color = Color.parseColor("#ffffff")
        canvas.drawPaint(paint)
        canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), RectF(0f, 0f, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        if (shouldShowWatermark) {
            val drawable = ContextCompat.getDrawable(ctx, com.planner.journal.R.drawable.ic_editor_watermark)
            if (drawable != null) {
                // The logo takes 60 percent of the strip height, its width from the drawable's
                // ratio in whole numbers, clamped to the page width.
                var logoHeight = ceil(stripHeight * 0.6).toInt()
                var logoWidth = drawable.intrinsicWidth / drawable.intrinsicHeight * logoHeight
                if (logoWidth > width.toInt()) {
                    logoWidth = width.toInt()
                    logoHeight = drawable.intrinsicHeight * logoWidth / drawable.intrinsicWidth
                }
                drawable.setBounds(0, height.toInt(), logoWidth, height.toInt() + logoHeight)
                drawable.draw(canvas)
            }
        }
        // PdfDocument keeps one page open at a time, so each page is finished before the next.
        pdf.finishPage(pdfPage)
    }
}
