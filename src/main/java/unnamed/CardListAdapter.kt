/*
 * Drives one RecyclerView list in one of five modes, fixed by whichever constructor builds it: a
 * full-span header that pages a banner on a timer (0), marketplace template cards (1), a planner
 * and folder grid (2), colour swatches (3), and text tags with a trailing extra row (4). Each
 * override branches on viewType first, so for every mode getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder2 must agree on how positions map to holder types. The
 * untyped fields context, helper, extra, selectedPosition and editMode hold different objects and
 * meanings in each mode. The click listeners and the banner timer task are all handed the adapter
 * itself. The attach and detach callbacks change shared state: modes 3 and 4 keep the attached
 * RecyclerView in helper, and mode 0 stops its banner timer on detach.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.planner.journal.R
import com.bumptech.glide.Priority
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import java.util.ArrayList
import java.util.Timer
import java.util.regex.Pattern

/**
 * Every override below picks its behaviour from viewType before it looks at the position or the
 * holder, so a new mode has to be added to each of them.
 */
class CardListAdapter : BaseAdapter2 {

    /**
     * The adapter's mode, set once by the constructor: 0 banner header, 1 marketplace cards, 2
     * planner and folder grid, 3 colour swatches, 4 tags. The no-argument constructor gives 3.
     */
    @Suppress("JoinDeclarationAndAssignment")
    @JvmField
    val viewType: Int
    /**
     * Holds an Activity in every mode except the colour constructor, which stores its
     * ColorPickListener here and its Context in extra. Bind code casts it to Activity or Context
     * depending on the mode.
     */
    @JvmField
    var context: Any? = null

    /**
     * The element type depends on the mode: PlannerTemplate in 1, MultiPageJsonList in 2, colour
     * Ints and marker constants in 3, and Strings in 4. Mode 0 shows all of them as banner pages.
     */
    @JvmField
    var items: ArrayList<Any?>? = null
    /**
     * Its meaning depends on the mode: the DensityUtils display size that each card reads in mode
     * 1, planner_id in mode 2, and the highlighted position in modes 3 and 4.
     */
    @JvmField
    var selectedPosition: Int = 0

    /**
     * In mode 0 it records that a banner timer is running. In mode 1 it collapses hidden
     * templates, in mode 2 it enables the add and move taps and suppresses the lock overlay, in
     * mode 3 it shrinks swatches to 32dp, and in mode 4 it drops the trailing extra row.
     */
    @JvmField
    var editMode: Boolean = false
    /**
     * Holds a RecyclerView, a BitmapPool or a PlannerListFragment, depending on mode. Colour and
     * tag modes overwrite it with the attached RecyclerView.
     */
    @JvmField
    var helper: Any? = null
    /**
     * Holds the banner Timer in mode 0 and the Context in mode 3.
     */
    @JvmField
    var extra: Any? = null

    /**
     * In marketplace mode, the screen's MarketplaceTapListener that card taps are handed to.
     */
    @JvmField
    var actionListener: Any? = null

    /**
     * The editor's font-colour row (PlannerEditorFragment) hands its colour listener here; colour
     * binding takes it as actionListener, which a swatch tap reports the colour to.
     */
    @JvmField
    var listener: Any? = null

    /**
     * Leaves items null. getItemCount and getItemViewType dereference it with !!, so a list must
     * be assigned before the adapter is attached.
     */
    constructor() : super() {
        this.viewType = 3
    }

    /**
     * Tag mode. When isTemplate is false, the list shows one extra trailing row beyond the items.
     */
    constructor(
        activity: Activity?,
        items: ArrayList<Any?>?,
        helper: RecyclerView?,
        isTemplate: Boolean,
    ) : super() {
        this.viewType = 4
        ArrayList<Any?>()
        this.selectedPosition = 0
        this.context = activity
        this.items = items
        this.helper = helper
        editMode = isTemplate
    }

    /**
     * Marketplace mode. The helper pool is used both to load previews and to clear them in
     * onViewRecycled.
     */
    constructor(
        activity: Activity?,
        helper: BitmapPool?,
        items: ArrayList<Any?>?,
        isTemplate: Boolean,
    ) : super() {
        this.viewType = 1
        ArrayList<Any?>()
        this.context = activity
        this.helper = helper
        this.items = items
        this.editMode = isTemplate
        this.selectedPosition = DensityUtils.getDisplaySize(activity)
    }

    /**
     * Planner grid mode. editMode is always set here, and the list goes through
     * AppUtils.prepareList before it is stored.
     */
    constructor(
        activity: Activity?,
        helper: BitmapPool?,
        recyclerView: RecyclerView?,
        items: ArrayList<Any?>?,
        planner_id: Int,
    ) : super() {
        this.viewType = 2
        ArrayList<Any?>()
        this.context = activity
        this.helper = helper
        this.items = items
        this.editMode = true
        this.selectedPosition = planner_id
        if (items != null) {
            AppUtils.prepareList(items)
        }
        DensityUtils.getDisplaySize(activity)
        // The decoration is added only when a layout manager is already set, and the cast requires
        // that manager to be a StaggeredGridLayoutManager.
        if (recyclerView != null && (recyclerView.layoutManager as StaggeredGridLayoutManager?) != null) {
            val spacing: Int = 2
            recyclerView.addItemDecoration(SpacingDecoration(spacing))
        }
    }

    /**
     * The fields are crossed here: context receives the listener and extra receives the Context,
     * which matches how colour binding reads extra as its Context. items first gets an empty list
     * and is then replaced by the argument, which may be null.
     */
    constructor(
        context: Context?,
        items: ArrayList<Any?>?,
        helper: ColorPickListener?,
    ): super() {
        this.viewType = 3
        this.items = arrayListOf()
        ArrayList<Any?>()
        this.selectedPosition = ListConstants.DEFAULT_SELECTION
        editMode = false
        this.context = helper
        this.extra = context
        this.items = items
    }

    /**
     * The Timer stored here is never scheduled. Because editMode starts false, the first bind of a
     * non-empty list replaces it with a new, scheduled one.
     */
    constructor(
        ctx: Activity,
        headList: ArrayList<Any?>,
        helper: PlannerListFragment?,
    ): super() {
        this.viewType = 0
        this.context = ctx
        this.items = headList
        this.helper = helper
        this.extra = Timer()
    }


    companion object {
        const val HEADER_TYPE = 0
        const val DEFAULT_TYPE = 0

    }

    /**
     * Kotlin's remove on a list of Any? removes by value. This deletes the first element equal to
     * the Int 3, not the element at index 3. When no such element exists, nothing changes and no
     * refresh is sent. The two methods below do the same for 1 and 2.
     */
    fun removeItemThree() {
        val type: Int = 3
        if (items!!.contains(type)) {
            items!!.remove(type)
            notifyDataSetChangedSafely()
        }
    }

    fun removeItemOne() {
        val type: Int = 1
        if (items!!.contains(type)) {
            items!!.remove(type)
            notifyDataSetChangedSafely()
        }
    }

    fun removeItemTwo() {
        val type: Int = 2
        if (items!!.contains(type)) {
            items!!.remove(type)
            notifyDataSetChangedSafely()
        }
    }

    /**
     * Turns a selected value into its position and stores it in selectedPosition.
     * UNLISTED_SELECTION passes through unchanged; any other value becomes its index in items, or
     * -1 when absent. For items [5, 9, 12], selecting 9 gives 1 and selecting 7 gives -1.
     */
    fun findSelectedIndex(selected: Int): Int {
        selectedPosition = when (selected) {
            ListConstants.UNLISTED_SELECTION -> ListConstants.UNLISTED_SELECTION
            else -> items!!.indexOf(selected)
        }

        return selectedPosition
    }


    /**
     * Mode 0 always reports one row, the header that hosts the whole banner, even when items is
     * empty; binding then hides that row. Mode 4, and the fallback, add one row when editMode is
     * false: 3 tags give 4 rows, or 3 rows when editMode is true.
     */
    override fun getItemCount(): Int {

        when (viewType) {
            0 -> {
                return 1
            }

            1 -> {
                return items!!.size
            }

            2 -> {
                return items!!.size
            }

            3 -> {
                return items!!.size
            }

            4 -> {
                return if (!editMode) items!!.size + 1 else items!!.size
            }
        }
        return if (!editMode) items!!.size + 1 else items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Mode 2 maps the sentinel reEdit_Id values to special rows: -22 to 2, -23 to 3 and -12 to
        // 4. Otherwise journalType 2 or 4 gives a cover card (5) and anything else a folder (1).
        // onCreateViewHolder uses the same numbers to choose the layout.
        if(viewType == 2){
            val list = items
            val item = if (list != null && list.size > position) list[position] as MultiPageJsonList? else null
            if (item != null && item.reEdit_Id == -22) {
                return 2
            } else if (item != null && item.reEdit_Id == -23) {
                return 3
            } else if (item != null && item.reEdit_Id == -12) {
                return 4
            }
            val entry = if (list != null) list[position] as MultiPageJsonList? else null
            if (entry != null && (entry.journalType == 2 || entry.journalType == 4)) {
                return 5
            } else {
                return 1
            }
        }
        // Colour mode: the three marker constants select the static-options row (1), the brand
        // divider (2) and the colour divider (3). Any other Int is treated as a colour swatch (0).
        if(viewType == 3){
            val type = items!![position] as Int
            return when (type) {
                ListConstants.STATIC_OPTIONS -> {
                    1
                }

                ListConstants.BRAND_DIVIDER -> {
                    2
                }

                ListConstants.COLOR_DIVIDER -> {
                    3
                }

                else -> {
                    0
                }
            }
        }
        if(viewType == 4){
            // Only the trailing row at index items.size, which exists only when editMode is false,
            // has type 1.
            return if(position == items!!.size && !editMode) 1 else 0
        }
        // Modes 0 and 1 use the base class's view type.
        return super.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            3 -> {
                helper = recyclerView
            }

            4 -> {
                helper = recyclerView
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            0 -> {
                val timer: Timer? = extra as Timer?
                if (timer != null) {
                    // Clearing editMode lets a later bind start a fresh banner timer. A cancelled
                    // java.util.Timer cannot schedule new tasks, so the bind code replaces it
                    // rather than reusing it.
                    timer.cancel()
                    editMode = false
                }
            }
        }
    }


    /**
     * Each mode has its own block that returns when it is done. Modes other than 0 to 3 reach the
     * tag and trailing-row code at the end.
     */
    override fun onBindViewHolder2(holder: BaseViewHolder, position: Int) {

        if(viewType == 0) {
            val head = holder as HeaderHolder
            val vh = head.sharedHolder
            val contentView = head.itemView
            // Full span stretches the header across every column of the staggered grid. The cast
            // requires that the list uses that layout manager.
            val params = contentView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val list = items!!
            // An empty list hides the header and stops its timer. The row itself remains, because
            // getItemCount returns 1 in this mode.
            if (list.isEmpty()) {
                contentView.visibility = View.GONE
                val timer = extra as Timer?
                if (timer != null) {
                    timer.cancel()
                    editMode = false
                }
            } else {
                contentView.visibility = View.VISIBLE
                // editMode prevents a second timer on rebind. The first page turn comes 3000 ms
                // after scheduling and then every 4000 ms, each time through HeaderTimerTask with
                // the shared holder and this adapter.
                if (!editMode) {
                    val timer = Timer()
                    extra = timer
                    timer.schedule(HeaderTimerTask(vh, this), 3000L, 4000L)
                    editMode = true
                }
            }
            val indicator = vh.secondView as DotsIndicator

            val vpBanner = vh.thirdView as ViewPager2
            // A single page needs no dots.
            indicator.visibility = if (list.size == 1) View.GONE else View.VISIBLE

            // Every bind creates a new pager adapter over the same list and re-links the indicator
            // to the pager.
            vpBanner.adapter = MultiViewAdapter2(context as Activity, list, helper as PlannerListFragment?)
            (vh.secondView as DotsIndicator).setViewPager2(vpBanner)

            return
        }

        if(viewType == 1){
            val largeMarketplaceHolder = (holder as MarketplaceHolder)
            val itemView = largeMarketplaceHolder.itemView
            val context = context as Activity
            val item = items!![position] as PlannerTemplate?
            if (item != null) {
                // In edit mode, hidden templates collapse to zero height and get no listeners. The
                // height is reset to WRAP_CONTENT below for every shown card, which matters
                // because holders are recycled.
                if (editMode && item.isHidden()) {
                    itemView.layoutParams.height = 0
                    return
                }

                val cardHolder = largeMarketplaceHolder.owner
                val textViewH = largeMarketplaceHolder.titleView
                val imgBkgH = largeMarketplaceHolder.layout
                val imgBkgShimmer = largeMarketplaceHolder.proBadge
                val discountLayoutH = largeMarketplaceHolder.discountView
                val usePassConstraintsH = largeMarketplaceHolder.getProView
                val priceView = largeMarketplaceHolder.priceView
                val textView = largeMarketplaceHolder.actionView

                itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val topicNameText = largeMarketplaceHolder.nameView
                topicNameText?.text = item.getTemplateName()
                // The three cases are checked in this order: PRO templates, already purchased
                // ones, and ones for sale. A PRO template takes the first branch even if it is
                // also purchased.
                if (item.getIsForProUser() == 1) {
                    if (AppPreferences.getInstance().isProUser()) {
                        textView?.text = "  Use  "
                    } else {
                        textView?.text = "Upgrade to PRO"
                    }
                    textViewH?.text = "Included with PRO"
                    usePassConstraintsH?.visibility = View.VISIBLE
                    priceView?.visibility = View.GONE
                    discountLayoutH?.visibility = View.GONE
                    imgBkgShimmer?.visibility = View.GONE
                } else if (item.getIsPurchased() == 1) {
                    textView?.text = "  Use  "
                    usePassConstraintsH?.visibility = View.GONE
                    imgBkgShimmer?.visibility = View.VISIBLE
                } else {
                    textView?.text = "Get Now"
                    usePassConstraintsH?.visibility = View.VISIBLE
                    imgBkgShimmer?.visibility = View.GONE
                    priceView?.visibility = View.VISIBLE
                    if (discountLayoutH != null) {
                        discountLayoutH.visibility = View.VISIBLE
                        discountLayoutH.text = "(" + item.getOfferDiscount() + "% off)"
                    }

                    // The store price is looked up only when the purchase id is non-empty. Without
                    // an id, or when the lookup returns null, the title and price views keep
                    // whatever text the recycled holder had.
                    if (item.getPurchaseId() != null && item.getPurchaseId().isNotEmpty()) {
                        val price = Logger2.getProductPrice(
                            item.getPurchaseId(),
                            "MARKETPLACE_SCREEN",
                            "onBindViewHolder() \n",
                            context
                        )
                        if (price != null) {
                            val currency = price.formattedPrice
                            textViewH?.text = Logger2.formatPrice(context.getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY),currency)
                            if (priceView != null) {
                                // priceAmountMicros is in millionths of the currency unit. The
                                // store price is shown as the discounted one, and the struck-out
                                // price is recovered from the discount: 7,500,000 micros at 25%
                                // off gives 7.5, then 100 / 75 × 7.5 = 10. A discount of 100 makes
                                // the float division infinite, and Math.round clamps that to
                                // Int.MAX_VALUE.
                                val localisedDiscountPrice_main = price.priceAmountMicros / 1E06f
                                val originalPrice = Math.round(
                                    100.0f / (100 - item.getOfferDiscount()) * localisedDiscountPrice_main
                                )
                                priceView.text = Logger2.getCurrencySymbol(currency) + originalPrice
                            }
                        }
                    }
                }
                // Width divided by height sets the preview card's aspect; a 600 × 900 preview
                // gives about 0.667.
                val width: Float = item.getPreviewWidth().toFloat()
                val height: Float = item.getPreviewHeight().toFloat()
                // The display size stored in selectedPosition is read through the holder's owner,
                // not directly from this adapter.
                val dSelection: Int = cardHolder.selectedPosition
                imgBkgH.configure(
                    cardHolder.context as Activity,
                    dSelection
                )
                largeMarketplaceHolder.previewCard.setRatioAndSize(
                    width / height,
                    width, height
                )


                // When there is no sample image, the shimmer and placeholder stay as the recycled
                // holder left them.
                if (!(item.getSampleImage() == null || item.getSampleImage().isEmpty())){
                    val imgSample = item.getSampleImage()
                    val shimmer = largeMarketplaceHolder.shimmerLayout
                    val backupImg = largeMarketplaceHolder.placeholderView
                    if (imgSample != null) {
                        try {
                            backupImg.visibility = View.GONE

                            // The shimmer runs while the owner's BitmapPool loads the sample at
                            // Glide's IMMEDIATE priority. The holder is passed to
                            // ImageLoadCallback2.
                            shimmer.startShimmer()
                            shimmer.visibility = View.VISIBLE
                            (cardHolder.helper as BitmapPool).loadImageWithTransform(largeMarketplaceHolder.previewImage, imgSample,
                                ImageLoadCallback2(largeMarketplaceHolder, 15), Priority.IMMEDIATE)
                        } catch (throwable: Throwable) {
                            backupImg.visibility = View.GONE
                        }
                    } else {
                        backupImg.visibility = View.GONE
                    }
                }


                // here add card click listener

                imgBkgH.setOnClickListener(
                    MarketplaceCardClickListener(
                        this, largeMarketplaceHolder,
                        item, 0
                    )
                )
                // The action button gets the same listener as the card tap above, but with code 1
                // instead of 0.
                largeMarketplaceHolder.actionButton.setOnClickListener(
                    MarketplaceCardClickListener(
                        this, largeMarketplaceHolder,
                        item, 1
                    )
                )

                // A long press on the card hands this adapter and the item to LongClickListener
                // with code 1.
                imgBkgH.setOnLongClickListener(
                    LongClickListener(this, item, 1)
                )
            }
            return
        }

        if(viewType == 2){
            // Here editMode goes by the local name isHidden. It gates the taps on the add and move
            // rows and suppresses the lock overlay on covers.
            val isHidden = editMode
            val context = context as Activity
            val list = items
            if (list != null && list.size > position) {
                val item: MultiPageJsonList? = if (list.size > position) list[position] as MultiPageJsonList? else null
                if (item != null) {
                    if (holder is FolderHolder) {
                        val folderHolder = holder
                        val itemView = folderHolder.itemView
                        val premiumImage = folderHolder.badgeView

                        if (premiumImage != null) {
                            // The badge shows when AppPreferences lists this design id together
                            // with reEdit_Id written as a string.
                            premiumImage.visibility = if (AppPreferences.getInstance().containsDesign(item.designId, item.reEdit_Id.toString())) View.VISIBLE else View.GONE
                            // On tablets the badge margins are dp values multiplied by density.
                            // With density 2, landscape gives a 40 px top margin and portrait 28
                            // px, and both give a -20 px end margin.
                            if (ContextUtils.isTablet(context)) {
                                val density = itemView.resources.displayMetrics.density
                                val by24margin = 20f
                                val by16margin = 14f
                                val byRightMargin = -10f

                                // Set layout parameters
                                val layoutParams = premiumImage.layoutParams
                                if (layoutParams is ViewGroup.MarginLayoutParams) {
                                    val marginLayoutParams = layoutParams
                                    val isLandscape = (folderHolder.owner.context as Activity).resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                                    if (isLandscape) {
                                        marginLayoutParams.topMargin = (by24margin * density).toInt()
                                        marginLayoutParams.marginEnd = (density * byRightMargin).toInt()
                                    } else {
                                        marginLayoutParams.topMargin = (by16margin * density).toInt()
                                        marginLayoutParams.marginEnd = (density * byRightMargin).toInt()
                                    }
                                    premiumImage.layoutParams = marginLayoutParams
                                }
                            }
                        }



                        // A cover colour tints the folder image by multiplying. A null or empty
                        // colour clears the filter, so a recycled holder does not keep the
                        // previous folder's tint.
                        if (!(item.coverColor == null || item.coverColor.isEmpty())) {
                            val cover = folderHolder.coverView
                            cover?.setColorFilter(
                                PorterDuffColorFilter(
                                    Color.parseColor(item.coverColor),
                                    PorterDuff.Mode.MULTIPLY
                                )
                            )
                        } else {
                            folderHolder.coverView?.clearColorFilter()
                        }



                        if (!(item.templateName == null || item.templateName.isEmpty())) {
                            val tittle = folderHolder.titleView
                            tittle?.text = item.templateName
                        }

                        val press = folderHolder.pressView
                        press?.visibility = View.GONE


                        // Folder taps go to ItemClickListener2 with code 0; move rows use 1 and
                        // cover cards use 2.
                        itemView.setOnClickListener(
                            ItemClickListener2(this, position, item, 0)
                        )

                    } else if (holder is AddFolderHolder) {

                        val folderHolder = holder
                        ContextUtils.isTablet(context)

                        // Add rows respond to taps only when editMode is set. They go to
                        // DelegatingClickListener with code 0 for a folder and 1 for a planner.
                        if (isHidden) {
                            folderHolder.itemView.setOnClickListener(
                                DelegatingClickListener(this, position, item, 0)
                            )
                        }

                    } else if (holder is MovePlannerHolder) {

                        val folderHolder = holder
                        // 0.65217394 is 600 / 920, so the ratio and the size describe the same 600
                        // × 920 card.
                        folderHolder.previewCard.setRatioAndSize(
                            0.65217394f,
                            600.0f, 920.0f
                        )
                        if (isHidden) {
                            folderHolder.itemView.setOnClickListener(
                                ItemClickListener2(this, position, item, 1)
                            )
                        }

                    } else if (holder is AddPlannerHolder) {

                        val folderHolder = holder
                        folderHolder.previewCard.setRatioAndSize(
                            0.65217394f,
                            600.0f, 920.0f
                        )

                        if (isHidden) {
                            folderHolder.itemView.setOnClickListener(
                                DelegatingClickListener(this, position, item, 1)
                            )
                        }

                    } else if (holder is CoverHolder) {

                        val coverHolder = holder
                        val layout = coverHolder.cardView
                        val img = coverHolder.coverImage
                        val loadingView = coverHolder.loadingView
                        val imgBkgShimmer = coverHolder.shimmerLayout
                        val lockView = coverHolder.lockView
                        val proOverlay = coverHolder.proOverlay
                        val adContainer = coverHolder.badgeView
                        val title = coverHolder.titleView

                        adContainer?.visibility = if (AppPreferences.getInstance().containsDesign(item.designId, item.reEdit_Id.toString())) View.VISIBLE else View.GONE


                        // The lock overlay shows only for a locked template, a non-PRO user, and
                        // editMode off.
                        if (item.isTemplateLocked() && !AppPreferences.getInstance().isProUser() && !isHidden) {
                            proOverlay?.visibility = View.VISIBLE
                            lockView?.visibility = View.VISIBLE
                        } else {
                            proOverlay?.visibility = View.GONE
                            lockView?.visibility = View.GONE
                        }

                        // Each ratio is 600 divided by the size passed with it: 600 / 870 on
                        // tablets and 600 / 900 on phones.
                        if(ContextUtils.isTablet(context)){
                            layout.setRatio(0.6896552f, 870.0f)
                        }else{
                            layout.setRatio(0.6666667f, 900.0f)
                        }

                        // An empty string counts as no image, so the cover falls back to its
                        // colour.
                        val sourceImage =
                            if (!(item.coverImg == null || item.coverImg.isEmpty()))
                                item.coverImg else null


                        if (!(item.templateName == null || item.templateName.isEmpty())) {
                            title.text = item.templateName
                        }

                        item.templateNameActive
                        item.templateName
                        // AppUtils.isNameActive chooses between the active and default title
                        // styles. Both paths set a style, so a recycled title is always restyled.
                        if(AppUtils.isNameActive(item)){
                            FontUtils.applyActiveStyle(title)
                        }else{
                            FontUtils.applyDefaultStyle(title)
                        }

                        // Shimmer starts before any load. Only the paths without an image below
                        // stop it in this method.
                        imgBkgShimmer.startShimmer()
                        loadingView.visibility = View.VISIBLE

                        // A BitmapPool is created on first use, with the current Activity, when
                        // none was supplied.
                        if ((helper as BitmapPool?) == null) {
                            helper = BitmapPool(context as Context, 10)
                        }
                        // An image takes priority over a colour. CoverLoadCallback receives the
                        // item and the holder.
                        if (sourceImage != null) {
                            (helper as BitmapPool).loadImageWithTransform(img, sourceImage,
                                CoverLoadCallback(
                                    item,
                                    coverHolder,
                                    1
                                ), Priority.IMMEDIATE)
                        } else if (item.coverColor != null) {
                            val colorString = item.coverColor

                            // Only #RRGGBB or #AARRGGBB strings are drawn. Anything else,
                            // including colour names that Color.parseColor would accept, leaves
                            // the cover empty.
                            val pattern: Pattern =
                                Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")
                            if (pattern.matcher(colorString).matches()) {
                                imgBkgShimmer.stopShimmer()
                                loadingView.visibility = View.GONE
                                img.setImageDrawable(
                                    ColorDrawable(Color.parseColor(item.coverColor))
                                )
                            } else {
                                imgBkgShimmer.stopShimmer()
                                loadingView.visibility = View.GONE
                                img.setImageDrawable(null)
                            }
                        } else {
                            imgBkgShimmer.stopShimmer()
                            loadingView.visibility = View.GONE
                            img.setImageDrawable(null)
                        }
                        // Cover taps use code 2 whether or not editMode is set.
                        coverHolder.itemView.setOnClickListener(
                            ItemClickListener2(this, position, item, 2)
                        )

                    }
                }
            }
            return
        }

        if(viewType == 3){
            //colors
            // The editor's font-colour row sets context (its Context) and listener (the colour
            // listener) instead of extra and actionListener; the row reads those two.
            if (extra == null && this.context is Context) extra = this.context
            if (actionListener == null) actionListener = listener
            // By this point extra must hold a Context, or this cast fails.
            val context = (extra as Context)
            val isHidden = editMode

            if (holder is ColorPickerHolder) {
                val textH = holder
                val selectIconH = textH.selectIcon
                val borderSingle = textH.borderLayout
                val colorLayout = textH.colorLayout
                val colorPickerView = textH.colorCard
                // 32dp converted to pixels: at density 3 the swatch becomes 96 × 96 px.
                if (isHidden) {
                    val dp32 = (32 * context.resources.displayMetrics.density).toInt()
                    val layoutParams = colorPickerView.layoutParams
                    layoutParams.width = dp32
                    layoutParams.height = dp32
                    colorPickerView.layoutParams = layoutParams
                }
                colorPickerView.setCardBackgroundColor(
                    items!![position] as Int)
                // The selected swatch gets the pattern border. The check icon stays hidden in both
                // states.
                if (selectedPosition == position) {
                    colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border)
                    borderSingle.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color)
                    selectIconH.visibility = View.GONE
                } else {
                    colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white)
                    borderSingle.setBackgroundResource(R.drawable.select_bkg_default_border)
                    selectIconH.visibility = View.GONE
                }
                // Taps go to ActionClickListener with code 25, this adapter and the holder.
                textH.itemView.setOnClickListener(
                    ActionClickListener(
                        25,
                        this, textH
                    )
                )
            } else if (holder is ColorDividerHolder) {
                val textH = holder
                val mainH = textH.itemView
                val colorPickerView = textH.colorCard
                if (isHidden) {
                    val dp32 = (32 * context.resources.displayMetrics.density).toInt()
                    val layoutParams = colorPickerView.layoutParams
                    layoutParams.width = dp32
                    layoutParams.height = dp32
                    colorPickerView.layoutParams = layoutParams
                }
                // Colour dividers take no space: they are hidden and given a 0 × 0 layout,
                // although the card is sized first.
                mainH.visibility = View.GONE
                mainH.layoutParams =
                    RecyclerView.LayoutParams(0, 0)
            } else if (holder is TextColorHolder) {
                val textH = holder
                val borderH = textH.dividerView
                val colorPickerView = textH.colorPickerCard
                val colorPickerViewBkg = textH.canvasColorPickerCard
                // The picker controls appear only on the first row. editMode keeps the picker but
                // hides its canvas variant and the divider.
                if (position == 0) {
                    colorPickerViewBkg.visibility = View.VISIBLE
                    colorPickerView.visibility = View.VISIBLE
                    borderH.visibility = View.VISIBLE
                } else {
                    colorPickerViewBkg.visibility = View.GONE
                    colorPickerView.visibility = View.GONE
                    borderH.visibility = View.GONE
                }
                if (isHidden) {
                    val dp32 = (32 * context.resources.displayMetrics.density).toInt()
                    val layoutParams = colorPickerView.layoutParams
                    layoutParams.width = dp32
                    layoutParams.height = dp32
                    colorPickerView.layoutParams = layoutParams
                    colorPickerViewBkg.visibility = View.GONE
                    borderH.visibility = View.GONE
                }
                // Code 0 is the canvas picker and code 1 the colour picker.
                colorPickerViewBkg.setOnClickListener(ColorClickListener(this, 0))
                colorPickerView.setOnClickListener(ColorClickListener(this, 1))
            }
            return
        }

        val list = items
        // Tag binding needs context to be an Activity for its colours and fonts.
        val context = (context as Activity)

        try {
            if (holder is TagHolder) {
                val mainH = holder
                val tagBackground = mainH.tagBackground
                val textView = mainH.tagText
                // Positions outside the list skip this block. An empty string leaves the previous
                // text in place.
                if (list != null && list.isNotEmpty() && position >= 0 && position < (list.size)) {
                    val strUserIntention = list[position] as String?
                    if (strUserIntention != null) {
                        if (strUserIntention.isNotEmpty()) {
                            textView.text = strUserIntention
                        }


                        // The selected tag gets the selected background, colorStart text and a
                        // bold font; every other tag gets the default look. Each bind therefore
                        // resets a recycled view.
                        if (selectedPosition == position) {
                            tagBackground.setBackgroundResource(R.drawable.bg_user_tag_selected)
                            textView.setTextColor(context.resources.getColor(R.color.colorStart))
                            textView.typeface =
                                FontLoader.getFont(R.font.urbanist_bold, context)
                        } else {
                            tagBackground.setBackgroundResource(R.drawable.bg_user_tag)
                            textView.setTextColor(context.resources.getColor(R.color.defaultTabTextColor))
                            textView.typeface =
                                FontLoader.getFont(R.font.urbanist_medium, context)

                        }
                        mainH.itemView.setOnClickListener(
                            TagItemClickListener(5,
                                this,
                                mainH)
                        )
                    }
                }
            } else if (holder is StickerViewHolder) {
                // The trailing row sends code 18 to CloseClickListener.
                holder.itemView.setOnClickListener(
                    CloseClickListener(
                        this,
                        18
                    )
                )
            }

        } catch (e: Exception) {
            // Any exception during tag binding is printed and swallowed, which can leave the row
            // partly bound.
            e.printStackTrace()
        }
        return

    }

    /**
     * Only marketplace mode does anything here: it passes the preview ImageView to the pool's
     * clearImage before the holder is reused.
     */
    override fun onViewRecycled(viewHolder2: BaseViewHolder) {
        when (viewType) {
            1 -> {
                val holder = viewHolder2 as MarketplaceHolder
                val imageHelper = helper as BitmapPool?
                if (imageHelper != null) {
                    imageHelper.clearImage(holder.previewImage)
                }
            }
        }
    }

    /**
     * The viewType parameter is the row type from getItemViewType, while this.viewType is the
     * mode. Each branch compares the two separately.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        return when (this.viewType) {
            0 -> {
                val headerView: View = LayoutUtils.inflate(parent, R.layout.rv_item_header, parent, false)
                // id tracks which lookup failed, so the exception names the missing view. The
                // header needs both the dots indicator and the pager, and its root must be a
                // LinearLayout.
                var id = R.id.headIndicator
                val headIndicator = BindingUtils.findChildViewById(headerView, R.id.headIndicator) as DotsIndicator?
                if (headIndicator != null) {
                    id = R.id.vpHead
                    val headViewPager = BindingUtils.findChildViewById(headerView, R.id.vpHead) as ViewPager2?
                    if (headViewPager != null) {
                        val headHolder = SharedHolder(headerView as LinearLayout, headIndicator, headViewPager, 14, false)
                        return HeaderHolder(headHolder)
                    }
                }
                val missingId = headerView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            1 -> {
                val rootView: View = LayoutUtils.inflate(parent, R.layout.pw_card_marketplace_explore, parent, false)
                MarketplaceHolder(this, rootView)
            }

            2 -> {
                val context = context as Activity
                val viewHolder: BaseViewHolder
                // Row types match getItemViewType: 2 add folder, 3 move as new planner, 4 add
                // planner, 5 cover, anything else folder. Tablets use the _tab layouts, and both
                // orientation branches inflate the same layout.
                if (viewType == 2) {
                    val rootView = if (ContextUtils.isTablet(context)) {
                        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            LayoutUtils.inflate(parent, R.layout.pw_add_new_folder_tab, parent, false)
                        } else {
                            LayoutUtils.inflate(parent, R.layout.pw_add_new_folder_tab, parent, false)
                        }
                    } else {
                        LayoutUtils.inflate(parent, R.layout.pw_add_new_folder, parent, false)
                    }
                    viewHolder = AddFolderHolder(rootView)
                    rootView.findViewById<RelativeLayout>(R.id.pageLayoutFHostFront)
                } else if (viewType == 3) {
                    viewHolder = if (ContextUtils.isTablet(context)) {
                        LayoutUtils.inflate(parent, R.layout.pw_move_as_new_planner_tab, parent, false)
                    } else {
                        LayoutUtils.inflate(parent, R.layout.pw_move_as_new_planner, parent, false)
                    }.let { MovePlannerHolder(this, it) }
                } else if (viewType == 4) {
                    viewHolder = if (ContextUtils.isTablet(context)) {
                        LayoutUtils.inflate(parent, R.layout.pw_add_new_planner_tab, parent, false)
                    } else {
                        LayoutUtils.inflate(parent, R.layout.pw_add_new_planner, parent, false)
                    }.let { AddPlannerHolder(this, it) }
                } else if (viewType == 5){
                    viewHolder = if (ContextUtils.isTablet(context)) {
                        // On tablets, editMode selects the move variant of the cover layout.
                        if(editMode){
                            LayoutUtils.inflate(parent, R.layout.pw_card_cover_mydesign_img_move, parent, false)
                        }else {
                            LayoutUtils.inflate(parent, R.layout.pw_card_cover_mydesign_img_tab, parent, false)
                        }
                    } else {
                        LayoutUtils.inflate(parent, R.layout.pw_card_cover_mydesign_img, parent, false)
                    }.let { CoverHolder(this, it) }

                } else {
                    viewHolder = if (ContextUtils.isTablet(context)) {
                        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            LayoutUtils.inflate(parent, R.layout.pw_card_mydesign_folder_move_tab, parent, false)
                        } else {
                            LayoutUtils.inflate(parent, R.layout.pw_card_mydesign_folder_move_tab, parent, false)
                        }
                    } else {
                        LayoutUtils.inflate(parent, R.layout.pw_card_mydesign_folder, parent, false)
                    }.let { FolderHolder(this, it) }
                }
                viewHolder

            }
            3 -> {
                val listItem: View
                var viewHolder: BaseViewHolder? = null

                // Inflating with a null root drops the root's layout_ attributes, so RecyclerView
                // applies its default params. Row types outside 0 to 3 leave the holder null.
                if (viewType == 0) {
                    listItem = LayoutInflater.from(parent.context)
                        .inflate(R.layout.pw_background_bg_color_list, null)
                    viewHolder = ColorPickerHolder(listItem)
                    viewHolder.colorCard = listItem.findViewById<CardView>(R.id.color_picker_view)
                    viewHolder.colorLayout = listItem.findViewById<RelativeLayout>(R.id.layColor)
                    viewHolder.selectIcon = listItem.findViewById<ImageView>(R.id.imgSelectRight)
                    viewHolder.borderLayout = listItem.findViewById<RelativeLayout>(R.id.layDefaultBorder)
                } else if (viewType == 3) {
                    // The colour divider reuses the swatch layout and keeps only the card
                    // reference.
                    listItem = LayoutInflater.from(parent.context).inflate(R.layout.pw_background_bg_color_list, null)
                    viewHolder = ColorDividerHolder(listItem)
                    viewHolder.colorCard = listItem.findViewById<CardView>(R.id.color_picker_view)
                    listItem.findViewById<RelativeLayout>(R.id.layColor)
                    listItem.findViewById<ImageView>(R.id.imgSelectRight)
                    listItem.findViewById<RelativeLayout>(R.id.layDefaultBorder)
                } else if (viewType == 1) {
                    listItem = LayoutInflater.from(parent.context)
                        .inflate(R.layout.pw_text_color_static_options, null)
                    viewHolder = TextColorHolder(listItem)
                    viewHolder.colorPickerCard = listItem.findViewById<CardView>(R.id.cardColorPicker)
                    viewHolder.canvasColorPickerCard = listItem.findViewById<RelativeLayout>(R.id.cardCanvasColorPicker)
                    viewHolder.dividerView = listItem.findViewById(R.id.layDivider)
                } else if (viewType == 2) {
                    listItem = LayoutInflater.from(parent.context)
                        .inflate(R.layout.pw_lay_editor_brand_color_divider, null)
                    // The brand divider needs no binding; onBindViewHolder2 has no branch for it.
                    viewHolder = BrandDividerHolder(listItem)
                    listItem.findViewById<LinearLayout>(R.id.devider)
                }
                viewHolder
            }
            else -> {
                val listItem: View
                val viewHolder: BaseViewHolder
                // Type 0 is a tag. The trailing type 1 row uses the search tag layout with a
                // StickerViewHolder.
                if (viewType == 0) {
                    listItem = LayoutUtils.inflate(parent, R.layout.card_user_intention_tag, parent, false)
                    viewHolder = TagHolder(listItem)
                } else {
                    listItem = LayoutUtils.inflate(parent, R.layout.card_user_intention_tag_search, parent, false)
                    viewHolder = StickerViewHolder(listItem)
                }
                viewHolder
            }
        }
    }

}
