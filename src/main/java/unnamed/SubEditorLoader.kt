/*
 * Builds a sub-editor page in a bottom sheet. It inflates the card layout, moves the card view
 * into the sheet, and sizes, measures and lays it out from the template's dimensions. It then
 * wires a new PageFragment to the card's child views and the template data. Finally it binds the
 * template and suspends until the awaitable given to the consumer task completes, returning the
 * card view and fragment as a pair.
 */
package unnamed

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.planner.journal.R
import com.ui.view.PW_MyCardViewForEditor
import com.ui.view.scalableimageview.PW_ScalableImageView
import com.ui.view.sticker.PW_StickerView
import com.ui.view.zoomview.PW_ZoomLayout

object SubEditorLoader {

    suspend fun load(
        activity: Activity,
        bottomSheetLayout: FrameLayout,
        pageTemplate: PageTemplate,
        index: Int,
        multiPageJsonList: MultiPageJsonList
    ): Pair2 {
        // The layout is inflated with no parent, and only the card view is kept from it.
        val view =
            LayoutInflater.from(activity).inflate(R.layout.pw_card_front, null, false) as ViewGroup
        val zoomLayout = view.findViewById<PW_ZoomLayout>(R.id.newZoomLay)
        val mainCardView = view.findViewById<PW_MyCardViewForEditor>(R.id.layoutFHostFront)
        // The card must leave the zoom layout first, because Android refuses to add a view that
        // already has a parent.
        zoomLayout.removeView(mainCardView)
        bottomSheetLayout.addView(mainCardView)
        // Empties the inflated root so it no longer holds the remaining children.
        view.removeAllViews()

        val cardViewWidth = MediaUtils.roundFloatToInt(pageTemplate.width)
        val cardViewHeight = MediaUtils.roundFloatToInt(pageTemplate.height)
        // The ratio uses the raw float sizes, e.g. 1080 by 1920 gives 0.5625. A zero height gives
        // Infinity or NaN here rather than an exception.
        val cardAspectRatio: Float = pageTemplate.width / pageTemplate.height

        mainCardView.setCardSize(cardAspectRatio, pageTemplate.width, pageTemplate.height)
        mainCardView.layoutParams.width = cardViewWidth
        mainCardView.layoutParams.height = cardViewHeight
        mainCardView.requestLayout()

        // AT_MOST caps the measured size at the template size. The explicit measure and layout
        // give the card real dimensions now, before any later layout pass.
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(cardViewWidth, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(cardViewHeight, View.MeasureSpec.AT_MOST)
        mainCardView.measure(widthMeasureSpec, heightMeasureSpec)
        mainCardView.layout(0, 0, mainCardView.measuredWidth, mainCardView.measuredHeight)

        // The fragment's views are taken from the card built above and assigned directly to its
        // fields.
        val subEditorFragment = PageFragment()
        val tag = BundleUtils.createTag(index, "PW_SubEditorFragment")
        subEditorFragment.tag = tag
        subEditorFragment.isSubEditor = true
        subEditorFragment.cardView = mainCardView
        val watermarkImageView: ImageView = mainCardView.findViewById(R.id.imgWatermark)
        subEditorFragment.watermarkImage = watermarkImageView
        val watermarkLayout: LinearLayout = mainCardView.findViewById(R.id.layWatermark)
        subEditorFragment.watermarkLayout = watermarkLayout
        val backgroundImageView: PW_ScalableImageView = mainCardView.findViewById(R.id.bgImageView)
        subEditorFragment.backgroundImage = backgroundImageView
        val stickerView: PW_StickerView = mainCardView.findViewById(R.id.mainStickerContainer)
        subEditorFragment.stickerView = stickerView
        subEditorFragment.multiPageList = multiPageJsonList
        subEditorFragment.activity = activity
        // Each load creates its own BitmapPool, built with the activity and 10.
        subEditorFragment.bitmapPool = BitmapPool(activity, 10)
        subEditorFragment.pageTemplate = pageTemplate
        subEditorFragment.pageWidth = pageTemplate.width
        subEditorFragment.pageHeight = pageTemplate.height
        val displayMetrics = DisplayMetrics()
        subEditorFragment.activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // density is set on the PageFragment class itself, so each load overwrites the value
        // shared by every PageFragment.
        PageFragment.density = displayMetrics.density
        // Color 0 is fully transparent in ARGB.
        subEditorFragment.stickerView.setBackgroundColor(0)
        subEditorFragment.stickerView.isInteractive = true
        subEditorFragment.stickerView.postInvalidate()
        subEditorFragment.stickerView.invalidate()
        // The sticker canvas takes the template's float page size, not the integer card size.
        subEditorFragment.stickerView.canvasPixelWidth = subEditorFragment.pageWidth
        subEditorFragment.stickerView.canvasPixelHeight = subEditorFragment.pageHeight
        subEditorFragment.stickerView.listener = StickerListener(subEditorFragment)

        // One awaitable instance goes to the consumer task and is awaited below, and setupViews
        // and bindTemplate run before that wait.
        val await = wa5.a()
        subEditorFragment.consumerTask = ConsumerTask(await, 1)
        subEditorFragment.setupViews()
        subEditorFragment.bindTemplate(pageTemplate, cardViewWidth, cardViewHeight)
        // Suspend until the deferred handed to the consumer task completes
        await.O()

        // The returned card is already attached to bottomSheetLayout and laid out.
        return Pair2(mainCardView, subEditorFragment)
    }
}
