/*
 * Drives five different RecyclerView lists from one adapter class. Whichever constructor runs
 * fixes an integer mode: a banner header, marketplace template cards, folder and planner cards,
 * color swatches, or interest tags. Every override (item count, view type, holder creation,
 * binding, attach, detach, recycle) branches on that mode. The untyped fields items, activity,
 * compact, selectedPosition, loader and timer are shared storage whose meaning changes per mode,
 * so a value written by one constructor is read back with a cast in the matching branch. Callers
 * must use the constructor for the list they show, and must not change mode-dependent fields to
 * values of another mode's type.
 */
package unnamed

import com.bumptech.glide.Priority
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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.planner.journal.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import java.util.ArrayList
import java.util.Timer
import java.util.regex.Pattern

/**
 * Adapter shared by several lists; [mode] is fixed by the constructor and selects
 * which list the adapter serves and how the shared fields are used.
 */
class MultiTypeCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set exactly once by each constructor: 0 banner header, 1 marketplace cards, 2
     * folder/planner/cover cards, 3 color swatches, 4 tags. It decides which branch every override
     * takes and how the untyped fields below are cast.
     */
    @JvmField
    val mode: Int
    /**
     * Row data whose element type depends on mode: TemplateModel in mode 1, JournalTemplate in
     * mode 2, Int colors mixed with marker constants in mode 3, and String tags in mode 4. Mode 0
     * hands the whole list to the inner pager adapter.
     */
    @JvmField
    var items: ArrayList<Any?>? = null
    /**
     * Holds an Activity in modes 0, 1, 2 and 4. The mode-3 constructor that takes a controller
     * stores the PlannerController here instead, and the no-argument constructor leaves it null.
     */
    @JvmField
    var activity: Any? = null
    /**
     * The flag's meaning varies by mode. In mode 0 it means the banner timer is running. In mode 1
     * it means hidden templates collapse. The mode-2 constructor always sets it true, which
     * enables card taps and suppresses the lock overlay. In mode 3 it shrinks swatches to 32dp. In
     * mode 4 it drops the trailing search row.
     */
    @JvmField
    var compact: Boolean = false
    /**
     * The value's meaning varies by mode. Mode 1 stores the screen width here, not a position.
     * Mode 2 stores the caller's selection. Modes 3 and 4 store the highlighted row index, which
     * binding compares against each position.
     */
    @JvmField
    var selectedPosition: Int = 0
    /**
     * The stored object depends on mode. Mode 0 stores the PlannerListFragment passed to the pager
     * adapter. Modes 1 and 2 store the ImageLoader, which mode 2 creates lazily if it is null.
     * Modes 3 and 4 store the RecyclerView set in the constructor or on attach.
     */
    @JvmField
    var loader: Any? = null
    /**
     * Mode 0 keeps the banner's java.util.Timer here. The mode-3 constructor with a context stores
     * that Context here instead, and binding reads it back for display density.
     */
    @JvmField
    var timer: Any? = null

    /** Told which design was picked in the folder-placement list (mode 2); set by the folder dialog. */
    @JvmField
    var folderSelectListener: Any? = null

    /**
     * Builds a mode-3 adapter with items still null, so items must be assigned before getItemCount
     * or binding run, since both dereference it with !!.
     */
    constructor() {
        this.mode = 3
    }

    /**
     * Mode-0 banner header. The items become the pager pages, the fragment is kept in loader for
     * the pager adapter, and a Timer is created up front so the first empty bind has one to
     * cancel.
     */
    constructor(activity: Activity, items: ArrayList<Any?>, headerAdapter: PlannerListFragment?) {
        this.mode = 0
        this.activity = activity
        this.items = items
        this.loader = headerAdapter
        this.timer = Timer()
    }

    /**
     * Mode-1 marketplace cards. Here compact makes templates whose isHidden() is true collapse to
     * zero height.
     */
    constructor(
        activity: Activity,
        loader: ImageLoader?,
        items: ArrayList<Any?>?,
        compact: Boolean
    ) {
        this.mode = 1
        this.activity = activity
        this.loader = loader
        this.items = items
        this.compact = compact
        // Reuses selectedPosition to hold the screen width from DimensionUtils2. Binding reads it
        // back through the holder's adapter and passes it to applyMaxHeight.
        this.selectedPosition = DimensionUtils2.getScreenWidth(activity)
    }

    /**
     * Mode-2 folder/planner/cover cards. The selected value is kept in selectedPosition, and the
     * list is passed through ErrorDialogHelper.prepareList before use.
     */
    constructor(
        activity: Activity,
        loader: ImageLoader?,
        view: RecyclerView?,
        items: ArrayList<Any?>?,
        selected: Int
    ) {
        this.mode = 2
        this.activity = activity
        this.loader = loader
        this.items = items
        // Forced true, so in this mode the add-folder and add-planner cards always get click
        // listeners and the lock overlay never shows.
        this.compact = true
        this.selectedPosition = selected

        items?.let { ErrorDialogHelper.prepareList(it) }

        DimensionUtils2.getScreenWidth(activity)

        // The cast requires any non-null layout manager to be a StaggeredGridLayoutManager. The
        // scroll listener is added only when the view has one.
        if (view != null && view.layoutManager as StaggeredGridLayoutManager? != null) {
            view.addOnScrollListener(ScrollStateListener(2))
        }
    }

    /**
     * Mode-4 tags. The RecyclerView goes into loader, and compact decides whether a search row
     * follows the tags.
     */
    constructor(
        activity: Activity,
        items: ArrayList<Any?>?,
        recyclerView: RecyclerView?,
        compact: Boolean
    ) {
        this.mode = 4
        this.activity = activity
        this.items = items
        // Later overwritten by onAttachedToRecyclerView with whichever RecyclerView the adapter is
        // attached to.
        this.loader = recyclerView
        this.compact = compact
    }

    /**
     * Mode-3 swatches. The controller is parked in activity and the context in timer, and
     * selection starts at AppConfig2.DEFAULT_SELECTION.
     */
    constructor(context: Context, items: ArrayList<Any?>?, controller: PlannerController?) {
        this.mode = 3
        this.selectedPosition = AppConfig2.DEFAULT_SELECTION
        this.activity = controller
        this.timer = context
        this.items = items
    }

    /**
     * Reads items as Ints and removes the first element equal to 3; Kotlin's remove(element) is
     * used here, not removeAt(index). The whole list is notified only when an element was actually
     * removed, and a list without 3 is left alone with no refresh.
     */
    fun removeItemThree() {
        val list = this.items as ArrayList<Int>
        val valToRemove = 3

        if (list.contains(valToRemove)) {
            list.remove(valToRemove)
            notifyDataSetChanged()
        }
    }

    /**
     * Same as removeItemThree but for the value 1. Only the first matching element is removed, and
     * nothing is notified when 1 is absent.
     */
    fun removeItemOne() {
        val list = this.items as ArrayList<Int>
        val valToRemove = 1

        if (list.contains(valToRemove)) {
            list.remove(valToRemove)
            notifyDataSetChanged()
        }
    }

    /**
     * Same pattern for the value 2. It removes the first 2 if present and then refreshes every row
     * with notifyDataSetChanged.
     */
    fun removeItemTwo() {
        val list = this.items as ArrayList<Int>
        val valToRemove = 2

        if (list.contains(valToRemove)) {
            list.remove(valToRemove)
            notifyDataSetChanged()
        }
    }

    /**
     * Row count per mode. Modes 1 to 3 mirror the list size, mode 0 is fixed, and mode 4 may add
     * one extra row.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            // Mode 0 is always one full-span header row. The banner pages are counted by the inner
            // ViewPager2's adapter, not here.
            0 -> 1
            1 -> this.items!!.size
            2 -> this.items!!.size
            3 -> this.items!!.size
            else -> {
                // Case 4
                val list = this.items!!
                val size = list.size
                // Outside compact mode one extra row follows the tags for search. For example, 4
                // tags give 5 rows, and row 4 gets view type 1.
                if (compact) size else size + 1
            }
        }
    }

    /**
     * Maps a row to the viewType that onCreateViewHolder switches on. Only modes 2, 3 and 4
     * distinguish types; other modes use the default 0.
     */
    override fun getItemViewType(position: Int): Int {
        when (mode) {
            2 -> {
                val list = this.items

                // Marker templates are recognized by their re-edit id: -22 gives type 2 (add
                // folder), -23 gives type 3 (move as new planner), and -12 gives type 4 (add new
                // planner). If none match, a journal type of 2 or 4 gives type 5 (cover), and
                // everything else is type 1 (folder). For example, a template with re-edit id -23
                // is bound by MoveAsNewPlannerViewHolder.
                return if (list != null && list.size > position && list[position] != null
                    && (list[position] as JournalTemplate).getReEdit_Id() != null
                    && (list[position] as JournalTemplate).getReEdit_Id()?.toInt() == -22
                ) {
                    // Type 2: Add Folder
                    2
                } else if (list != null && list.size > position && list[position] != null
                    && (list[position] as JournalTemplate).getReEdit_Id() != null
                    && (list[position] as JournalTemplate).getReEdit_Id()?.toInt() == -23
                ) {
                    // Type 3: Move Planner
                    3
                } else if (list != null && list.size > position && list[position] != null
                    && (list[position] as JournalTemplate).getReEdit_Id() != null
                    && (list[position] as JournalTemplate).getReEdit_Id()?.toInt() == -12
                ) {
                    // Type 4: Add new planner
                    4
                } else if (list != null && list[position] != null
                    && ((list[position] as JournalTemplate).getJournalType() == 2
                            || (list[position] as JournalTemplate).getJournalType() == 4)
                ) {
                    // Type 5: Cover
                    5
                } else {
                    // Type 1: Folder
                    1
                }
            }
            3 -> {
                val list = this.items
                // Each element is an Int. The three AppConfig2 marker constants select special
                // rows, and any other value is treated as a color and drawn as a swatch of type 0.
                val type = list!![position] as Int
                return when (type) {
                    AppConfig2.COLOR_PICKER_ITEM -> 1
                    AppConfig2.BRAND_DIVIDER_ITEM -> 2
                    AppConfig2.HIDDEN_COLOR_ITEM -> 3
                    else -> 0
                }
            }
            4 -> {
                // Only the extra row at index items.size, which exists only when compact is false,
                // becomes the search tag type 1. All tag rows are type 0.
                return if (position == this.items!!.size && !compact) 1 else 0
            }
            else -> {
                return super.getItemViewType(position)
            }
        }
    }

    /**
     * Updates the highlighted row and returns the new index, without notifying the list; callers
     * refresh the rows themselves.
     */
    fun selectItem(position: Int): Int {
        this.selectedPosition = if (position == AppConfig2.NONE_SELECTED) {
            position
        } else {
            // indexOf searches for an element equal to the argument, not for the row at that
            // index. For example, items [5, 9, 12] with argument 9 store 1. A value that is not in
            // the list stores -1, so no row matches during binding.
            this.items!!.indexOf(position)
        }
        return this.selectedPosition
    }

    /**
     * Keeps the attached RecyclerView in loader for modes 3 and 4, replacing any value set by a
     * constructor.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (mode) {
            3 -> {
                this.loader = recyclerView
            }

            4 -> {
                this.loader = recyclerView
                super.onAttachedToRecyclerView(recyclerView)
            }

            else -> {
                super.onAttachedToRecyclerView(recyclerView)
            }
        }
    }

    /**
     * Binds one row per mode. Each branch casts the holder and the shared fields to the types its
     * constructor stored, and sets every view state both ways (visible/gone, sizes, heights),
     * because recycled holders keep what a previous row left.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // Case 0: Header with auto-scrolling ViewPager
                val menuHolder = holder as MenuViewHolder2
                val binding = menuHolder.binding

                val layoutParams = menuHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // Full span makes the single header stretch across every column of the staggered
                // grid.
                layoutParams.setFullSpan(true)

                val items = this.items!!
                // With no pages the header is hidden and the auto-scroll timer stops. Pagers and
                // the indicator are still wired below.
                if (items.isEmpty()) {
                    JsonUtils.hideView(menuHolder.itemView)
                    val timer = this.timer as Timer?
                    if (timer != null) {
                        timer.cancel()
                        // Clearing the running flag lets a later non-empty bind schedule a fresh
                        // timer.
                        compact = false
                    }
                } else {
                    JsonUtils.showView(menuHolder.itemView)
                    // In mode 0 compact acts as a "timer running" flag, so rebinding the header
                    // does not stack a second scroll schedule.
                    if (!compact) {
                        (this.timer as Timer?)?.cancel()
                        // A cancelled java.util.Timer cannot accept new tasks, so a new Timer
                        // replaces the old one each time scrolling restarts.
                        val timer = Timer()
                        this.timer = timer
                        // BannerScrollTask first runs after 3 s and then every 4 s, on the timer's
                        // background thread.
                        timer.schedule(BannerScrollTask(binding, this), 3000L, 4000L)
                        compact = true
                    }
                }

                val indicator = binding.second as DotsIndicator
                val pager = binding.third as ViewPager2
                // A single page needs no dots. For example, one banner hides the indicator, and
                // two show it.
                indicator.visibility = if (items.size == 1) View.GONE else View.VISIBLE

                // A fresh pager adapter is built on every bind of the header, over the same items
                // list and the fragment held in loader.
                val adapter = MultiViewAdapter2(
                    activity as Activity,
                    items,
                    loader as PlannerListFragment?
                )
                pager.adapter = adapter

                (binding.second as DotsIndicator).setViewPager2(pager)
            }

            1 -> {
                // Case 1: Marketplace Explore Card
                val marketHolder = holder as MarketplaceViewHolder
                val localActivity = activity as Activity
                val item = items!![position] as TemplateModel?

                if (item == null) return

                // In compact mode a hidden template stays in the list but is collapsed to zero
                // height rather than removed.
                if (compact && item.isHidden()) {
                    marketHolder.itemView.layoutParams.height = 0
                } else {
                    val itemView = marketHolder.itemView
                    val adapter = marketHolder.adapter
                    val includedText = marketHolder.includedText
                    val rlInclude = marketHolder.cardContainer
                    val llLabelPurchased = marketHolder.purchasedBadge
                    val discountText = marketHolder.discountText
                    val llLabelAddon = marketHolder.proBadge
                    val priceText = marketHolder.priceText
                    val actionButton = marketHolder.actionButton

                    // Restores the natural height, since a recycled holder may still carry the
                    // zero height set for a hidden template.
                    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                    // Set Name
                    val name = marketHolder.nameText
                    name?.text = item.getTemplateName()

                    // PRO templates show the PRO badge and hide price, discount and purchased
                    // labels. The button text depends on whether the current user is PRO.
                    if (item.getIsForProUser() == 1) {
                        // Is PRO Template
                        if (AppPreferences.getInstance().isProUser()) {
                            actionButton?.text = "  Use  "
                        } else {
                            actionButton?.text = "Upgrade to PRO"
                        }

                        includedText?.text = "Included with PRO"

                        llLabelAddon?.visibility = View.VISIBLE
                        priceText?.visibility = View.GONE
                        discountText?.visibility = View.GONE
                        llLabelPurchased?.visibility = View.GONE
                    } else {
                        // Not PRO Template
                        if (item.getIsPurchased() == 1) {
                            // Purchased
                            actionButton?.text = "  Use  "
                            llLabelAddon?.visibility = View.GONE
                            llLabelPurchased?.visibility = View.VISIBLE
                        } else {
                            // Not Purchased
                            actionButton?.text = "Get Now"
                            llLabelAddon?.visibility = View.VISIBLE
                            llLabelPurchased?.visibility = View.GONE
                            priceText?.visibility = View.VISIBLE

                            // The discount label shows the raw percentage. For example, an offer
                            // discount of 40 reads "(40% off)".
                            if (discountText != null) {
                                discountText.visibility = View.VISIBLE
                                discountText.text = "(${item.getOfferDiscount()}% off)"
                            }

                            // A price is shown only for a non-empty purchase id that DateFormatter
                            // resolves to a price model. Otherwise the price text keeps whatever
                            // the holder last displayed.
                            item.getPurchaseId()?.let { purchaseId ->
                                if (purchaseId.isNotEmpty()) {
                                    val priceModel = DateFormatter.getPriceDetails(
                                        purchaseId,
                                        "MARKETPLACE_SCREEN",
                                        "onBindViewHolder() \n",
                                        localActivity
                                    )

                                    if (priceModel != null) {
                                        val formattedPrice = priceModel.formattedPrice
                                        val discountFormatString = localActivity.getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY)
                                        includedText?.text = DateFormatter.formatWithPrice(discountFormatString, formattedPrice)

                                        if (priceText != null) {
                                            // Price models report micros, so dividing by one
                                            // million gives the amount. For example, 300000000
                                            // micros gives 300.0.
                                            val originalPrice = priceModel.priceAmountMicros.toFloat() / 1_000_000.0f
                                            // Scales the selling price back up to a pre-discount
                                            // figure. For example, 300.0 with a 40% discount gives
                                            // 300 × 100/60 = 500, shown as the currency symbol
                                            // followed by 500.
                                            val discountMultiplier = 100.0f / (100 - item.getOfferDiscount())
                                            val calculatedPrice = Math.round(originalPrice * discountMultiplier)
                                            priceText.text = DateFormatter.getCurrencySymbol(formattedPrice) + calculatedPrice
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Set Card Dimensions
                    val previewWidth = item.getPreviewWidth()
                    val previewHeight = item.getPreviewHeight()

                    // The holder's adapter supplies selectedPosition, which the mode-1 constructor
                    // set to the screen width, together with its activity for applyMaxHeight.
                    val currentSelectedPosition = adapter.selectedPosition
                    rlInclude.applyMaxHeight(adapter.activity as Activity, currentSelectedPosition)

                    // The card's aspect comes from the preview size. For example, a 600×900
                    // preview gives a ratio of about 0.667.
                    marketHolder.ratioCard.setCardRatio(previewWidth.toFloat() / previewHeight.toFloat(), previewWidth.toFloat(), previewHeight.toFloat())

                    // Load Image with Shimmer
                    item.getSampleImage()?.let { imageUrl ->
                        if (imageUrl.isNotEmpty()) {
                            val currentShimmer = marketHolder.shimmer
                            val currentPlaceholder: View = marketHolder.placeholderView

                            // The shimmer stands in until the image arrives. If starting the load
                            // throws, the shimmer stops and the static placeholder is shown
                            // instead.
                            try {
                                currentPlaceholder.visibility = View.GONE
                                currentShimmer.startShimmer()
                                currentShimmer.visibility = View.VISIBLE

                                // Mode 1 keeps its ImageLoader in loader. The matching clearImage
                                // call in onViewRecycled releases the cover when the row is
                                // recycled.
                                val imageLoader = adapter.loader as ImageLoader
                                val coverImg = marketHolder.coverImage

                                imageLoader.loadImageWithOptions(
                                    coverImg,
                                    imageUrl,
                                    ImageLoadCallback3(marketHolder, 15),
                                    Priority.IMMEDIATE
                                )
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                currentShimmer.stopShimmer()
                                currentShimmer.visibility = View.GONE
                                currentPlaceholder.visibility = View.VISIBLE
                            }
                        }
                    }

                    // Click Listeners
                    rlInclude.setOnClickListener(ItemClickListener3(this, marketHolder, item, 0))
                    // Tapping the card container and tapping the more button go to the same
                    // listener class with kinds 0 and 1, and a long press on the container goes to
                    // LongClickHandler.
                    marketHolder.moreButton.setOnClickListener(ItemClickListener3(this, marketHolder, item, 1))
                    rlInclude.setOnLongClickListener(LongClickHandler(this, item, 1))
                }
            }

            2 -> {
                // Case 2: Folder/Planner/Cover Cards
                val localActivity = activity as Activity
                val currentCompact = compact
                // Rows beyond the list, or holding a null template, are skipped and keep their
                // previous content.
                val list = items

                // Check if list is valid
                if (list == null || list.size <= position) return

                // Get item
                val template = if (list.size > position) {
                    list[position] as JournalTemplate?
                } else null

                if (template == null) return

                when (holder) {
                    // Case A: Regular Folder Cover
                    is FolderViewHolder -> {
                        // The pin badge follows the stored pinned state for this design id plus
                        // re-edit id pair.
                        holder.pinBadge?.visibility = if (AppPreferences.getInstance().isPinned(template.getDesignId(), template.getReEdit_Id().toString())) View.VISIBLE else View.GONE
                        // Only #RRGGBB or #AARRGGBB strings pass the pattern, so Color.parseColor
                        // is never reached with a malformed value. A non-matching color leaves the
                        // cover untinted by this bind.
                        template.getCoverColor()?.let { color ->
                            if (Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matcher(color).matches()) {
                                val coverImage = holder.coverImage
                                if (coverImage != null) {
                                    // Apply MULTIPLY filter with the parsed color
                                    val filter = PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY)
                                    // MULTIPLY tints the cover artwork with the folder color while
                                    // keeping its shading.
                                    coverImage.setColorFilter(filter)
                                }
                            }
                        }

                        template.getTemplateName()?.let { name ->
                            if (name.isNotEmpty()) {
                                holder.nameText?.text = name
                            }
                        }

                        // Folder cards in this list never show their menu button.
                        holder.menuButton?.visibility = View.GONE
                        // The tap (TemplateClickListener3, kind 0) stands in MultiTypeCardAdapterOtherVersion.kt.
                    }

                    // Case B: Add Folder Card
                    is LayoutViewHolder -> {
                        AppUtils2.isTablet(localActivity)
                        val density = holder.itemView.resources.displayMetrics.density

                        // Margins are given in dp and scaled by density. For example, at density
                        // 2.0 this gives 30 px on top and right and 10 px on the bottom.
                        val marginPxTop = (15 * density).toInt()
                        val marginPxBottom = (5 * density).toInt()

                        // Apply layout params to the inner layout (if available) or the item view itself
                        val layoutToMargin = holder.layout ?: holder.itemView

                        val layoutParams = layoutToMargin.layoutParams as ViewGroup.MarginLayoutParams?
                        if (layoutParams != null) {
                            // The right margin deliberately reuses the 15dp value, matching the
                            // top margin.
                            layoutParams.rightMargin = marginPxTop
                            layoutParams.topMargin = marginPxTop
                            layoutParams.bottomMargin = marginPxBottom
                            layoutToMargin.layoutParams = layoutParams
                        }

                        // Taps are wired only when compact is true, which the mode-2 constructor
                        // always sets. The listener receives the row position and template with
                        // kind 0.
                        if (currentCompact) {
                            holder.itemView.setOnClickListener(WrappedClickListener(this, position, template, 0))
                        }
                    }

                    // Case C: Move As New Planner Card
                    is MoveAsNewPlannerViewHolder -> {
                        val card = holder.cardView
                        // 0.65217394 equals 600/920, so the ratio matches the 600×920 size passed
                        // with it.
                        card.setCardRatio(0.65217394f, 600.0f, 920.0f)

                        val density = holder.itemView.resources.displayMetrics.density

                        val marginPxTop = (15 * density).toInt()
                        val marginPxBottom = (5 * density).toInt()

                        val layoutParams = card.layoutParams as ViewGroup.MarginLayoutParams?
                        if (layoutParams != null) {
                            layoutParams.rightMargin = marginPxTop
                            layoutParams.topMargin = marginPxTop
                            layoutParams.bottomMargin = marginPxBottom
                            card.layoutParams = layoutParams
                        }

                        if (currentCompact) {
                            // The tap (TemplateClickListener3, kind 1) stands in MultiTypeCardAdapterOtherVersion.kt.
                        }
                    }

                    // Case D: Add New Planner Card
                    is CreateBookViewHolder -> {
                        val centerCard = holder.cardView
                        centerCard.setCardRatio(0.65217394f, 600.0f, 920.0f)

                        if (currentCompact) {
                            holder.itemView.setOnClickListener(WrappedClickListener(this, position, template, 1))
                        }
                    }

                    // Case E: Cover Loading Card (Image/Color)
                    is CoverViewHolder -> {
                        val centerCard = holder.cardView
                        val coverImageView = holder.coverImage
                        val llLoading = holder.loadingView
                        val shimmer = holder.shimmer
                        val lockLabel = holder.lockLabel
                        val lockOverlay = holder.lockOverlay

                        // Uses the same pinned check as folder cards, keyed by design id and
                        // re-edit id.
                        holder.pinBadge?.visibility = if (AppPreferences.getInstance().isPinned(template.getDesignId(), template.getReEdit_Id().toString())) View.VISIBLE else View.GONE

                        // Lock state logic
                        if (template.isTemplateLocked() && !AppPreferences.getInstance().isProUser() && !currentCompact) {
                            // The lock shows only for a locked template, a non-PRO user, and
                            // compact being false. Since the mode-2 constructor always sets
                            // compact, it appears only if compact is later cleared.
                            lockOverlay?.visibility = View.VISIBLE
                            lockLabel?.visibility = View.VISIBLE
                        } else {
                            lockOverlay?.visibility = View.GONE
                            lockLabel?.visibility = View.GONE
                        }

                        // Ratio times size gives 600 on both devices: 0.6896552 × 870 and
                        // 0.6666667 × 900.
                        if (AppUtils2.isTablet(localActivity)) {
                            // Tablet ratio
                            centerCard.setCardRatio(0.6896552f, 870.0f)
                        } else {
                            // Phone ratio
                            centerCard.setCardRatio(0.6666667f, 900.0f)
                        }

                        var coverImg: String? = null
                        var isColor = false

                        // Determine content based on item data
                        if (template.getCoverImg() != null && template.getCoverImg().isNotEmpty()) {
                            coverImg = template.getCoverImg()
                        }

                        template.getTemplateName()?.let { name ->
                            if (name.isNotEmpty()) {
                                holder.nameText.text = name
                            }
                        }

                        // Start loading animation and visibility
                        shimmer.startShimmer()
                        // The shimmer and loading view stay visible until SizeLoader or the color
                        // branch below takes them down. A template with neither an image nor a
                        // color keeps showing them.
                        llLoading.visibility = View.VISIBLE

                        // Ensure loader is available and set up image loading
                        if (loader as ImageLoader? == null) {
                            // The ImageLoader is created on first need when the mode-2 constructor
                            // was given none, and reused for later rows.
                            loader = ImageLoader(localActivity)
                        }

                        if (coverImg != null) {
                            // Load Image
                            val imageLoader = loader as ImageLoader
                            // An image takes precedence over a cover color. The color branch runs
                            // only when no non-empty image is set.
                            imageLoader.loadImageWithOptions(
                                coverImageView,
                                coverImg,
                                SizeLoader(template, holder, 1),
                                Priority.IMMEDIATE
                            )
                        } else if (template.getCoverColor() != null) {
                            // Load Solid Color
                            val hexColor = template.getCoverColor()!!
                            // Only #RRGGBB and #AARRGGBB pass, and parseColor below runs
                            // only for a match. A color that fails leaves the shimmer and loading
                            // view showing.
                            isColor = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")
                                .matcher(hexColor)
                                .matches()

                            if (isColor) {
                                // Stop loading animation and apply color
                                shimmer.stopShimmer()
                                llLoading.visibility = View.GONE
                                // Paints the whole cover view with the solid color in place of an
                                // image.
                                val colorDrawable = ColorDrawable(Color.parseColor(template.getCoverColor()))
                                coverImageView.setImageDrawable(colorDrawable)
                            }
                        }

                        // The tap (TemplateClickListener3, kind 2) stands in MultiTypeCardAdapterOtherVersion.kt.
                    }
                }
            }

            3 -> {
                // Case 3: Color Selection/Divider List
                val context = timer as Context // Uses timer field as context
                val isCompact = compact

                when (holder) {
                    // Sub-Case 3.0: Color Swatch
                    is ColorSwatchViewHolder -> {
                        val selectRight = holder.selectRight
                        val defaultBorder = holder.defaultBorder
                        val layColor = holder.layColor
                        val cardView = holder.cardView

                        if (isCompact) {
                            // Dimensions: 32dp converted to pixels
                            val density = context.resources.displayMetrics.density
                            // Converts 32dp to pixels. For example, density 3.0 gives 96 px
                            // square.
                            val sizePx = (32 * density).toInt()

                            val layoutParams = cardView.layoutParams
                            layoutParams.width = sizePx
                            layoutParams.height = sizePx
                            cardView.layoutParams = layoutParams
                        }

                        val colorValue = items!![position] as Int
                        // A plain color row's element is itself the ARGB color drawn on the card.
                        cardView.setCardBackgroundColor(colorValue)

                        val currentSelection = selectedPosition
                        // The selected swatch gets the pattern border, and all other swatches get
                        // the white variant. The check mark stays hidden in both cases.
                        if (currentSelection == position) {
                            // Selected state
                            layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border)
                            defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color)
                            selectRight.visibility = View.GONE
                        } else {
                            // Unselected state
                            layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border_white)
                            defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border)
                            selectRight.visibility = View.GONE
                        }

                        // The click goes to DispatchingClickListener with kind 25, together with
                        // the holder so the listener can read its position.
                        holder.itemView.setOnClickListener(DispatchingClickListener(
                            25,
                            this@MultiTypeCardAdapter,
                            holder
                        ))
                    }

                    // Sub-Case 3.3: Color Holder (Hidden)
                    is CardViewHolder5 -> {
                        val colorCard = holder.cardView

                        if (isCompact) {
                            // Set Dimensions 32dp
                            val density = context.resources.displayMetrics.density
                            val sizePx = (32 * density).toInt()

                            val layoutParams = colorCard.layoutParams
                            layoutParams.width = sizePx
                            layoutParams.height = sizePx
                            colorCard.layoutParams = layoutParams
                        }

                        // Hide the entire item view
                        holder.itemView.visibility = View.GONE

                        // Collapse the item to zero size
                        val gridParams = RecyclerView.LayoutParams(0, 0)
                        // Zero-size layout params collapse the hidden row so it takes no grid
                        // space, even though the row still counts in getItemCount.
                        holder.itemView.layoutParams = gridParams
                    }

                    // Sub-Case 3.1: Static Options (Canvas/Color Picker)
                    is StaticOptionViewHolder -> {
                        val divider = holder.divider
                        val canvasPicker = holder.canvasPicker
                        val cardColorPicker = holder.cardColorPicker

                        // The picker buttons and divider are shown only for the static-options row
                        // at position 0. The same row type anywhere else renders empty.
                        if (position == 0) {
                            // First item shows the options
                            canvasPicker.visibility = View.VISIBLE
                            cardColorPicker.visibility = View.VISIBLE
                            divider.visibility = View.VISIBLE
                        } else {
                            canvasPicker.visibility = View.GONE
                            cardColorPicker.visibility = View.GONE
                            divider.visibility = View.GONE
                        }

                        // Compact mode keeps just the card color picker at 32dp and removes the
                        // canvas picker and divider, including at position 0.
                        if (isCompact) {
                            // Set Card Dimensions 32dp
                            val density = context.resources.displayMetrics.density
                            val sizePx = (32 * density).toInt()

                            val layoutParams = cardColorPicker.layoutParams
                            layoutParams.width = sizePx
                            layoutParams.height = sizePx
                            cardColorPicker.layoutParams = layoutParams

                            // Compact mode hides these views
                            canvasPicker.visibility = View.GONE
                            divider.visibility = View.GONE
                        }

                        // Click Listeners for picker buttons
                        canvasPicker.setOnClickListener(ModeClickListener(this, 0))
                        // The two picker buttons get ModeClickListener with kinds 0 (canvas) and 1
                        // (card color). What each kind does is handled by that listener.
                        cardColorPicker.setOnClickListener(ModeClickListener(this, 1))
                    }
                }
            }

            else -> {
                // Case 4: Tag Input/Search Logic
                val list = items
                // Mode 4 requires activity to hold an Activity for colors and fonts.
                val localActivity = activity as Activity

                // Any exception while binding a tag is printed and swallowed, which leaves the row
                // with whatever a previous bind set.
                try {
                    if (holder is RecyclerViewHolder) {
                        // Case 4.0: Regular User Interest Tag
                        val tagBackground = holder.background
                        val tagLabel = holder.label

                        // Check list bounds
                        if (list != null && list.size > 0 && position >= 0 && position < list.size) {
                            // The bounds check keeps the extra search row, whose index equals the
                            // list size, from reading past the list.
                            val tagText = list[position] as String?

                            tagText?.let { text ->
                                if (text.isNotEmpty()) {
                                    tagLabel.text = text
                                }

                                val currentSelection = selectedPosition
                                // The selected tag gets the selected background, the colorStart
                                // text color and a bold font. All others get the default
                                // background, text color and medium font.
                                if (currentSelection == position) {
                                    // Selected state
                                    tagBackground.setBackgroundResource(R.drawable.bg_user_tag_selected)
                                    tagLabel.setTextColor(localActivity.getResources().getColor(R.color.colorStart))
                                    tagLabel.typeface = TextFormatter.loadFont(R.font.urbanist_bold, localActivity)
                                } else {
                                    // Unselected state
                                    tagBackground.setBackgroundResource(R.drawable.bg_user_tag)
                                    tagLabel.setTextColor(localActivity.getResources().getColor(R.color.defaultTabTextColor))
                                    tagLabel.typeface = TextFormatter.loadFont(R.font.urbanist_medium, localActivity)
                                }

                                // The click goes to ClickDispatcher2 with kind 5 and the holder,
                                // from which the tapped position can be read.
                                holder.itemView.setOnClickListener(ClickDispatcher2(5, this@MultiTypeCardAdapter, holder))
                            }
                        }
                    } else if (holder is SearchTagViewHolder) {
                        // Case 4.1: Search Tag
                        holder.itemView.setOnClickListener(ClickDispatcher4(this@MultiTypeCardAdapter, 15))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Creates a holder for the mode and viewType. Each holder class created here is the one the
     * matching onBindViewHolder branch casts to or checks with is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                // Case 0: Header with ViewPager
                val view = AppUtils.inflateLayout(parent, R.layout.rv_item_header, parent, false)

                // A missing view fails fast with a NullPointerException naming the resource,
                // instead of failing later during binding.
                val indicator = MiscUtils.findChildViewById(R.id.headIndicator, view) as DotsIndicator?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.headIndicator))

                val pager = MiscUtils.findChildViewById(R.id.vpHead, view) as ViewPager2?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.vpHead))

                // The binding's second and third slots carry the indicator and the pager, which
                // mode-0 binding reads back with casts.
                val binding = ConstraintsTracker(
                    view as LinearLayout,
                    17,
                    indicator,
                    pager
                )

                MenuViewHolder2(binding)
            }

            1 -> {
                // Case 1: Marketplace Explore Card
                val view = AppUtils.inflateLayout(parent, R.layout.pw_card_marketplace_explore, parent, false)
                MarketplaceViewHolder(this, view)
            }

            2 -> {
                // Case 2: Folder/Planner/Cover Cards
                val context = activity as Context

                // The viewType values come from getItemViewType mode 2: 2 add folder, 3 move
                // planner, 4 add planner, 5 cover, and anything else a folder.
                when {
                    viewType == 2 -> {
                        // Add Folder
                        val isTablet = AppUtils2.isTablet(context)
                        val orientation = context.resources.configuration.orientation
                        val view = if (isTablet) {
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                AppUtils.inflateLayout(parent, R.layout.pw_add_new_folder_tab, parent, false)
                            } else {
                                AppUtils.inflateLayout(parent, R.layout.pw_add_new_folder_tab, parent, false)
                            }
                        } else {
                            AppUtils.inflateLayout(parent, R.layout.pw_add_new_folder, parent, false)
                        }

                        val holder = LayoutViewHolder(view)
                        // The inner page layout, when present, is the view the add-folder bind
                        // applies margins to. Otherwise the item view is used.
                        holder.layout = view.findViewById(R.id.pageLayoutFHostFront)
                        holder
                    }

                    viewType == 3 -> {
                        // Move As New Planner
                        val view = if (AppUtils2.isTablet(context)) {
                            AppUtils.inflateLayout(parent, R.layout.pw_move_as_new_planner_tab, parent, false)
                        } else {
                            AppUtils.inflateLayout(parent, R.layout.pw_move_as_new_planner, parent, false)
                        }

                        MoveAsNewPlannerViewHolder(this, view)
                    }

                    viewType == 4 -> {
                        // Add New Planner
                        val isTablet = AppUtils2.isTablet(context)
                        val view = if (isTablet) {
                            AppUtils.inflateLayout(parent, R.layout.pw_add_new_planner_tab, parent, false)
                        } else {
                            AppUtils.inflateLayout(parent, R.layout.pw_add_new_planner, parent, false)
                        }

                        CreateBookViewHolder(this, view)
                    }

                    viewType == 5 -> {
                        // Cover (Image/Color)
                        val isTablet = AppUtils2.isTablet(context)
                        val view = if (isTablet) {
                            // On tablets compact chooses the move-variant cover layout. Phones use
                            // one layout regardless of compact.
                            if (compact) {
                                AppUtils.inflateLayout(parent, R.layout.pw_card_cover_mydesign_img_move, parent, false)
                            } else {
                                AppUtils.inflateLayout(parent, R.layout.pw_card_cover_mydesign_img_tab, parent, false)
                            }
                        } else {
                            AppUtils.inflateLayout(parent, R.layout.pw_card_cover_mydesign_img, parent, false)
                        }

                        CoverViewHolder(this, view)
                    }

                    else -> {
                        // Default/Folder
                        val isTablet = AppUtils2.isTablet(context)
                        val view = if (isTablet) {
                            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                AppUtils.inflateLayout(parent, R.layout.pw_card_mydesign_folder_move_tab, parent, false)
                            } else {
                                AppUtils.inflateLayout(parent, R.layout.pw_card_mydesign_folder_move_tab, parent, false)
                            }
                        } else {
                            AppUtils.inflateLayout(parent, R.layout.pw_card_mydesign_folder, parent, false)
                        }

                        // Folder views are looked up once here and stored on the holder, so
                        // binding can read them with null-safe calls if a layout lacks one.
                        val holder = FolderViewHolder(view)
                        // Find view references
                        holder.coverImage = view.findViewById(R.id.frontCard)
                        holder.menuButton = view.findViewById(R.id.btnMenu)
                        holder.nameText = view.findViewById(R.id.coverName)
                        val syncButton = view.findViewById<MaterialCardView?>(R.id.btnSync)
                        holder.pinBadge = view.findViewById(R.id.llPinBadge)

                        // Hide Sync button
                        syncButton?.visibility = View.GONE

                        holder
                    }
                }
            }

            3 -> {
                // Case 3: Color Selection/Divider List
                when (viewType) {
                    0 -> {
                        // Type 0: Color Swatch
                        val inflater = LayoutInflater.from(parent.getContext())

                        // Inflated without a parent, so the root's XML layout attributes are not
                        // converted into layout params.
                        val view = inflater.inflate(R.layout.pw_background_bg_color_list, null)

                        val holder = ColorSwatchViewHolder(view)

                        // Find and assign view references
                        holder.cardView = view.findViewById(R.id.color_picker_view)
                        holder.layColor = view.findViewById(R.id.layColor)
                        holder.selectRight = view.findViewById(R.id.imgSelectRight)
                        holder.defaultBorder = view.findViewById(R.id.layDefaultBorder)
                        holder
                    }

                    1 -> {
                        // Type 1: Static Options (Canvas/Color Picker)
                        val inflater = LayoutInflater.from(parent.getContext())
                        val view = inflater.inflate(R.layout.pw_text_color_static_options, null)
                        val holder = StaticOptionViewHolder(view)

                        // Find and assign view references
                        holder.cardColorPicker = view.findViewById(R.id.cardColorPicker)
                        holder.canvasPicker = view.findViewById(R.id.cardCanvasColorPicker)
                        holder.divider = view.findViewById(R.id.layDivider)
                        holder
                    }

                    2 -> {
                        // Type 2: Brand Color Divider
                        val inflater = LayoutInflater.from(parent.getContext())
                        val view = inflater.inflate(R.layout.pw_lay_editor_brand_color_divider, null)
                        val holder = BrandColorDividerViewHolder(view)

                        holder.itemView.findViewById<LinearLayout>(R.id.devider)
                        holder
                    }

                    3 -> {
                        // Type 3: Color Holder (Hidden)
                        val inflater = LayoutInflater.from(parent.getContext())
                        val view = inflater.inflate(R.layout.pw_background_bg_color_list, null)
                        // The hidden color holder reuses the swatch layout. Binding later hides it
                        // and collapses it to zero size.
                        val holder = CardViewHolder5(view)

                        // Find and assign view references
                        holder.cardView = view.findViewById(R.id.color_picker_view)
                        view.findViewById<RelativeLayout>(R.id.layColor)
                        view.findViewById<ImageView>(R.id.imgSelectRight)
                        view.findViewById<RelativeLayout>(R.id.layDefaultBorder)
                        holder
                    }

                    else -> {
                        // Unknown view types get no holder
                        null
                    }
                }!!
            }

            else -> {
                // Case 4: Tag Input/Search Logic
                if (viewType == 0) {
                    // Type 0: Regular User Interest Tag
                    val view = AppUtils.inflateLayout(parent, R.layout.card_user_intention_tag, parent, false)
                    // Type 0 rows are tags from the list and bind through the RecyclerViewHolder
                    // branch.
                    RecyclerViewHolder(view)
                } else {
                    // Other types: Search Tag
                    val view = AppUtils.inflateLayout(parent, R.layout.card_user_intention_tag_search, parent, false)
                    // Any non-zero type is the trailing search row, which binds only a click
                    // listener.
                    SearchTagViewHolder(view)
                }
            }
        }
    }

    /**
     * Only mode 0 has work on detach: it stops the banner timer.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when (mode) {
            0 -> {
                super.onDetachedFromRecyclerView(recyclerView)

                // Stops the ViewPager auto-scroll timer
                val currentTimer = timer as Timer?
                if (currentTimer != null) {
                    currentTimer.cancel()
                    // Resetting the running flag makes the next header bind create and schedule a
                    // new Timer, since the cancelled one cannot be reused.
                    compact = false
                }
            }

            else -> {
                super.onDetachedFromRecyclerView(recyclerView)
            }
        }
    }

    /**
     * Only mode 1 releases resources when a row is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (mode) {
            1 -> {
                val marketHolder = holder as MarketplaceViewHolder

                super.onViewRecycled(holder)

                // Clears the cover image of the recycled card so a pending or finished load does
                // not show on the row it is reused for.
                val imageLoader = loader as ImageLoader?
                imageLoader?.clearImage(marketHolder.coverImage)
            }
            else -> {
                super.onViewRecycled(holder)
            }
        }
    }

    companion object {
        const val initialMode: Int = 0
        const val noSelection: Int = 0
    }
}
