/*
 * Builds an editor card for one page. It inflates the card layout, moves the card view into root,
 * sizes and lays it out from the page dimensions, then wires a new EditorFragment to the card's
 * child views and suspends on a latch before returning the card and fragment as a pair.
 */
package unnamed

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.planner.journal.R
import com.ui.view.PW_MyCardViewForEditor
import com.ui.view.zoomview.PW_ZoomLayout
import kotlinx.coroutines.CompletableDeferred

class SubEditorCardLoader(
    private val ctx: Activity,
    private val root: FrameLayout,
    private val pageItem: PageDesign,
    private val pageIndex: Int,
    private val journal: MultiPageJsonList
) {
    suspend fun load(): Pair<PW_MyCardViewForEditor, EditorFragment> {
        val wrapper = LayoutInflater.from(ctx).inflate(R.layout.pw_card_front, null, false) as ViewGroup
        val zoomLay = wrapper.findViewById<PW_ZoomLayout>(R.id.newZoomLay)
        val cardView = wrapper.findViewById<PW_MyCardViewForEditor>(R.id.layoutFHostFront)

        // Move the card out of the inflated wrapper into the given root
        zoomLay.removeView(cardView)
        root.addView(cardView)
        wrapper.removeAllViews()

        // Rounded sizes feed the layout params, measure specs and renderTemplate, while the raw
        // width and height feed the aspect ratio and the fragment's canvas size.
        val w = DimensionUtils.roundSize(pageItem.width)
        val h = DimensionUtils.roundSize(pageItem.height)
        val aspect = pageItem.width / pageItem.height

        cardView.setAspectAndSize(aspect, pageItem.width, pageItem.height)
        cardView.layoutParams.width = w
        cardView.layoutParams.height = h
        cardView.requestLayout()
        // Measuring and laying out by hand gives the card real dimensions at once, instead of only
        // after the next layout pass.
        cardView.measure(
            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST)
        )
        cardView.layout(0, 0, cardView.measuredWidth, cardView.measuredHeight)

        // Handed to DelayHandler below, and load cannot return until something completes it.
        val readyLatch = CompletableDeferred<Unit>()

        val fragment = EditorFragment().apply {
            tag = BundleFactory.createTag(pageIndex, "PW_SubEditorFragment")
            isBusy = true
            this.cardView = cardView
            this.watermarkImageView = cardView.findViewById(R.id.imgWatermark)
            this.toolbarLayout = cardView.findViewById(R.id.layWatermark)
            this.scalableImageView = cardView.findViewById(R.id.bgImageView)
            this.stickerView = cardView.findViewById(R.id.mainStickerContainer)
            this.svgCache = this@SubEditorCardLoader.journal
            this.hostActivity = ctx
            this.imageLoader = ImageLoader(ctx)
            this.currentPage = pageItem

            canvasWidth = pageItem.width
            canvasHeight = pageItem.height

            val dm = DisplayMetrics()
            hostActivity.windowManager.defaultDisplay.getMetrics(dm)
            // Assigned on the class rather than on this fragment, so every EditorFragment sees the
            // density of the most recent load.
            EditorFragment.canvasDensity = dm.density

            // Color 0 is fully transparent, so views behind the sticker container show through.
            stickerView.setBackgroundColor(0)
            stickerView.isEditable = true
            stickerView.postInvalidate()
            stickerView.invalidate()
            stickerView.pageWidth = canvasWidth
            stickerView.pageHeight = canvasHeight
            stickerView.mainStickerContainerListener = StickerListener(this)

            delayHandler = DelayHandler(readyLatch, 1)

            showWatermark()
            renderTemplate(pageItem, w, h)
        }

        // Wait until the template has been rendered
        readyLatch.await()

        return cardView to fragment
    }
}
