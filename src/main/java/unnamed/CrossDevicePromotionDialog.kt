/*
 * Shows a three-step bottom-sheet dialog: a feature promotion, a device picker and a confirmation.
 * Each step is inflated into one FrameLayout root, with separate phone and tablet layouts.
 * showStep is the central path: it records the step, drops the other steps' bindings, sizes and
 * adds the new view, then reapplies window insets and the bottom-sheet behaviour. The chosen
 * device ids and names persist across rebuilds, and a measured tablet card height is cached until
 * the configuration changes. The order of work is onAttach (stores the activity), onCreate
 * (theme), onCreateDialog (sheet setup), then onCreateView (root plus current step).
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.planner.journal.R
import com.skydoves.elasticviews.ElasticCardView

class CrossDevicePromotionDialog : BaseBottomSheet(), View.OnClickListener {

    companion object {
        /**
         * Returns the usable window size in pixels as (width, height). From API 30 it is the
         * window bounds minus the system-bar insets, ignoring whether the bars are visible. For
         * example, bounds of 1080x2400 with a top inset of 80 and a bottom inset of 48 give
         * 1080x2272.
         */
        fun getScreenSize(activity: Activity): Pair<Int, Int> {
            val width: Int
            val height: Int

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    android.view.WindowInsets.Type.systemBars()
                )

                val bounds = windowMetrics.bounds
                width = bounds.width() - insets.left - insets.right
                height = bounds.height() - insets.top - insets.bottom
            } else {
                // Before API 30 there is no WindowMetrics, so the deprecated default-display
                // metrics are read as they are, with nothing subtracted.
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                width = displayMetrics.widthPixels
                height = displayMetrics.heightPixels
            }

            return Pair(width, height)
        }

        /**
         * Picks the card width as a fraction of the usable screen width, depending on device class
         * and orientation.
         */
        fun getDialogWidth(activity: Activity): Int {
            val (screenWidth, _) = getScreenSize(activity)
            val isTablet = ContextUtils.isTablet(activity)
            val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

            // For example, a 2560 px wide tablet in landscape gets 1408 and in portrait 2176, and
            // a 2400 px phone in landscape gets 1920.
            return when {
                isTablet && isLandscape -> (screenWidth * 0.55f).toInt()
                isTablet && !isLandscape -> (screenWidth * 0.85f).toInt()
                !isTablet && isLandscape -> (screenWidth * 0.8f).toInt()
                else -> {
                    // Phone portrait keeps a fixed 32dp total margin. With a density of 2.75 that
                    // is 88 px, so a 1080 px screen gives 992.
                    val margin = (32 * activity.resources.displayMetrics.density).toInt()
                    screenWidth - margin
                }
            }
        }

        /**
         * Builds the layout params that each step view is added to the root with. On tablets the
         * card is centred at getDialogWidth and wraps its height. On phones it fills the root.
         */
        fun createContainerParams(activity: Activity): FrameLayout.LayoutParams {
            return if (ContextUtils.isTablet(activity)) {
                val dialogWidth = getDialogWidth(activity)
                FrameLayout.LayoutParams(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
            } else {
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        }

        /**
         * Copies the adapter's currently selected items into the id and name sets, then refreshes
         * the submit button.
         */
        fun restoreSelection(promotionDialog: CrossDevicePromotionDialog) {
            val names = promotionDialog.selectedDeviceNames
            val ids = promotionDialog.selectedDeviceIds
            val items = promotionDialog.deviceAdapter?.getSelectedItems() ?: emptyList()
            // Both sets are cleared first, so deselected devices drop out. With no adapter both
            // sets end up empty. The linked sets keep the adapter's order and drop duplicates.
            ids.clear()
            names.clear()

            for (item in items) {
                ids.add(item.id)
                names.add(item.name)
            }

            promotionDialog.updateSubmitButton()
        }
    }

    private var rootLayout: FrameLayout? = null
    private var attachedActivity: Activity? = null
    /**
     * Ids of the chosen devices. When the selection step is rebuilt, each DeviceItem starts
     * checked if its id is in this set, so choices survive step changes and configuration changes.
     */
    private val selectedDeviceIds = linkedSetOf<String>()
    /**
     * Display names matching selectedDeviceIds. trackEvent joins them for the SUBMIT analytics
     * bundle.
     */
    private val selectedDeviceNames = linkedSetOf<String>()

    /**
     * The step currently on screen. onCreateView and onConfigurationChanged rebuild this step.
     */
    private var currentStep = PromotionStep.PROMOTION
    /**
     * Only the binding of the current step is non-null. showStep nulls the other two, and
     * updateSubmitButton relies on that to do nothing outside the selection step.
     */
    private var promotionBinding: CrossDevicePromotionBinding? = null
    private var selectionBinding: CrossDevicePromotionBinding? = null
    private var confirmBinding: CrossDevicePromotionConfirmBinding? = null

    /**
     * Time of the last accepted click, used by onClick to ignore taps less than 500 ms apart.
     */
    private var lastClickTime = 0L
    private var deviceAdapter: DeviceListAdapter? = null
    /**
     * The last insets applyInsets used. The root's current insets take priority, and this cached
     * value is used only when the root reports none.
     */
    private var insetsController: WindowInsetsCompat? = null
    /**
     * Cached tablet card height in pixels. Zero means it has not been computed yet.
     * onConfigurationChanged resets it to zero so a new orientation is measured again.
     */
    private var cachedDialogHeight: Int = 0
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * A white view placed in the dialog's decor view on phones from API 31. It is created once and
     * then only resized, and onDestroyView removes it.
     */
    private var insetsSpacer: View? = null

    /**
     * Registered in the field initializer so the result launcher exists before the fragment is
     * created, as the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(MediaPickContract(3), PromotionDialogCallback(this))

    enum class PromotionStep { PROMOTION, SELECTION, CONFIRM }

    enum class PromotionEvent {
        OPEN,
        INTRO_CTA_TAP,
        SHARE_CTA_TAP,
        MAYBE_LATER,
        SUBMIT,
        CLOSE,
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachedActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    /**
     * Pads the root by the current window insets and, on newer phones, sizes the navigation-bar
     * spacer. It runs after every step change and configuration change.
     */
    private fun applyInsets() {
        val root = rootLayout
        val activity = attachedActivity
        // Does nothing until the root exists and the fragment is attached to a live activity.
        if (root == null || activity == null || !ContextUtils.isActivityAlive(activity) || !isAdded) return
        // The root's current insets take priority. The cached insets are used only when the root
        // reports none, and with neither available no padding is applied.
        val insets = ViewCompat.getRootWindowInsets(root) ?: insetsController ?: return
        // Remembers the insets used so a later call still has values when the root reports none.
        insetsController = insets

        // Tablets pad on all four sides for system bars, the keyboard and the display cutout. The
        // centred card therefore stays clear of all of them.
        if (ContextUtils.isTablet(activity)) {
            val padding = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout()
            )
            root.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        } else {
            // From API 31 onStart makes the navigation bar transparent, so the root is padded for
            // the bars and the white spacer fills the area behind the navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val barInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout()
                )
                // The spacer's height is the bottom navigation-bar inset alone, not the combined
                // bottom padding.
                val bottomTarget = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

                root.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom)

                // A white spacer behind the navigation bar at the bottom of the dialog window
                dialog?.window?.decorView?.let { decorView ->
                    val winParent = decorView as? ViewGroup
                    if (winParent != null) {
                        // On the first call the spacer is created and added at the bottom of the
                        // decor view. Later calls only change its height, so at most one spacer
                        // exists per view lifetime.
                        if (insetsSpacer == null) {
                            val spacerView = View(activity).apply {
                                setBackgroundColor(Color.WHITE)
                            }
                            insetsSpacer = spacerView
                            val lpSpacer = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                bottomTarget,
                                Gravity.BOTTOM
                            )
                            winParent.addView(spacerView, lpSpacer)
                        } else {
                            // If the spacer has lost its layout params, fresh bottom-gravity
                            // params are assigned instead of editing them.
                            val spacerParams = insetsSpacer?.layoutParams
                            if (spacerParams != null) {
                                spacerParams.height = bottomTarget
                                insetsSpacer?.requestLayout()
                            } else {
                                val lpSpacer = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    bottomTarget,
                                    Gravity.BOTTOM
                                )
                                insetsSpacer?.layoutParams = lpSpacer
                            }
                        }
                        // With gesture navigation or no bottom bar the inset is 0, so the spacer
                        // is hidden rather than left at zero height.
                        insetsSpacer?.visibility = if (bottomTarget > 0) View.VISIBLE else View.GONE
                    }
                }
            } else {
                // Below API 31 the navigation bar is painted white by onStart, so only the
                // keyboard and cutout are padded, and top padding is forced to 0.
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout())
                root.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom)
            }
        }

        root.requestLayout()
    }

    /**
     * Sets the size of a freshly inflated step view. On phones the card fills the sheet. On
     * tablets the card gets a fixed height, computed once and cached.
     */
    private fun sizeCardContainer(activity: Activity, root: View) {
        val isTablet = ContextUtils.isTablet(activity)

        if (!isTablet) {
            // Phone: the card fills the screen and is clipped by its outline provider
            val cardContainer = root.findViewById<CardView>(R.id.cardContainer)
            // 16dp corner radius. At a density of 3 this is 48 px.
            val cornerRadius = 16 * activity.resources.displayMetrics.density
            if (cardContainer != null) {
                val lp = cardContainer.layoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                cardContainer.layoutParams = lp
                // The card's own radius is zeroed and the outline provider clips the corners
                // instead. The early return skips all tablet height logic.
                cardContainer.radius = 0f
                cardContainer.outlineProvider = RoundedOutlineProvider(cornerRadius, 1)
                cardContainer.clipToOutline = true
                return
            }
            // A layout without a cardContainer sizes the root itself. Params are created when the
            // root has none, which happens before it is added to a parent.
            val lp = root.layoutParams
                ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            root.layoutParams = lp
            return
        }

        val contentHeight: Int = if (!isTablet) {
            getScreenSize(activity).second
        } else {
            // A cached positive height is reused, so rebuilding a step in the same orientation
            // does not measure again.
            val cachedHeight = cachedDialogHeight
            if (cachedHeight > 0) {
                cachedHeight
            } else {
                val (_, screenHeight) = getScreenSize(activity)
                val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                val dialogWidth = getDialogWidth(activity)

                if (isLandscape) {
                    // Landscape tablets use the full usable height minus a 12dp margin at top and
                    // bottom. For example, 1600 px at a density of 2 gives 1600 - 48 = 1552.
                    val margin = (12 * activity.resources.displayMetrics.density).toInt()
                    (screenHeight - (margin * 2)).also { cachedDialogHeight = it }
                } else {
                    // Measure an offscreen promotion layout to find the natural card height
                    try {
                        // Portrait tablets inflate the promotion layout off screen. Its feature
                        // list is filled so the measured height includes those rows.
                        val inflater = LayoutInflater.from(activity)
                        val measuredView = if (isTablet) {
                            val tabView = inflater.inflate(R.layout.pw_cross_device_promotion_tab, null, false)
                            setupPromotionList(CrossDevicePromotionBinding.bindPromotion(tabView))
                            tabView
                        } else {
                            val b = CrossDevicePromotionBinding.bindPromotion(
                                inflater.inflate(R.layout.pw_cross_device_promotion, null, false)
                            )
                            setupPromotionList(b)
                            b.root
                        }

                        // The width is fixed to the real dialog width so text wraps as it will on
                        // screen. The height is unconstrained, so the view reports its natural
                        // height.
                        val widthSpec = View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY)
                        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        measuredView.measure(widthSpec, heightSpec)

                        val actualHeight = if (isTablet) {
                            measuredView.findViewById<CardView>(R.id.cardContainer)?.let {
                                // The card's measured height is preferred, and the whole view's
                                // height is used when the card is missing or measures 0.
                                if (it.measuredHeight > 0) it.measuredHeight else measuredView.measuredHeight
                            } ?: measuredView.measuredHeight
                        } else {
                            measuredView.findViewById<CardView>(R.id.cardContainer)?.let {
                                if (it.measuredHeight > 0) it.measuredHeight else measuredView.measuredHeight
                            } ?: measuredView.measuredHeight
                        }

                        // The height is capped at 90% of the screen: with 2400 px, 1800 stays
                        // 1800, while 2500 or 0 become 2160. If inflating or measuring throws, 70%
                        // (1680) is used. Each result is cached.
                        val maxHeight = (screenHeight * 0.9f).toInt()

                        (if (actualHeight < 1 || actualHeight > maxHeight) maxHeight else actualHeight)
                            .also { cachedDialogHeight = it }
                    } catch (t: Throwable) {
                        (screenHeight * 0.7f).toInt().also { cachedDialogHeight = it }
                    }
                }
            }
        }

        // Apply the computed height to the card container, or to the root if there is none
        val cardContainer = root.findViewById<CardView>(R.id.cardContainer)
        // The height goes on the card when it exists, otherwise on the root, building params for a
        // root that has none.
        if (cardContainer != null) {
            val lp = cardContainer.layoutParams
            lp.height = contentHeight
            cardContainer.layoutParams = lp
        } else {
            val lp = root.layoutParams
                ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight)
            lp.height = contentHeight
            root.layoutParams = lp
        }
    }

    /**
     * Makes the Material bottom-sheet frame transparent and full size, then forces it expanded
     * with collapsing skipped and hiding disabled, so it cannot be dragged away. Nothing changes
     * if the frame or its layout params are absent.
     */
    private fun configureBottomSheet() {
        (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            val lp = it.layoutParams
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = lp
                // BottomSheetBehavior.from throws if the view has no BottomSheetBehavior. The
                // Material design_bottom_sheet frame normally carries one.
                val bsb = BottomSheetBehavior.from(it)
                bsb.state = BottomSheetBehavior.STATE_EXPANDED
                bsb.skipCollapsed = true
                bsb.isHideable = false
                it.requestLayout()
            }
        }
    }

    /**
     * Replaces whatever the root shows with the layout for the given step. It does nothing if the
     * activity is gone or the fragment is detached.
     */
    private fun showStep(step: PromotionStep) {
        val activity = attachedActivity ?: return
        if (!ContextUtils.isContextAlive(activity) || !isAdded) return
        // The step is recorded before inflating, so a later configuration change rebuilds this
        // step.
        currentStep = step
        rootLayout?.removeAllViews()

        // Releasing the other steps' bindings makes the binding fields track the current step
        // only.
        if (step != PromotionStep.PROMOTION) promotionBinding = null
        if (step != PromotionStep.SELECTION) selectionBinding = null
        if (step != PromotionStep.CONFIRM) confirmBinding = null

        when (step) {
            PromotionStep.PROMOTION -> {
                val inflater = LayoutInflater.from(activity)
                promotionBinding = if (ContextUtils.isTablet(activity)) {
                    CrossDevicePromotionBinding.bindPromotion(
                        inflater.inflate(R.layout.pw_cross_device_promotion_tab, rootLayout, false)
                    )
                } else {
                    CrossDevicePromotionBinding.bindPromotion(
                        inflater.inflate(R.layout.pw_cross_device_promotion, rootLayout, false)
                    )
                }
                // Each layout is inflated against rootLayout with attachToRoot false. It is then
                // added with createContainerParams, so its layout params come from that helper and
                // not from the XML root.
                val b = promotionBinding!!
                val root = b.root
                root.setOnClickListener(ClickSinkListener(0))
                sizeCardContainer(activity, root)
                rootLayout?.addView(root, createContainerParams(activity))

                // Tablet: pick the image variant for the current orientation
                if (ContextUtils.isContextAlive(attachedActivity) && isAdded && ContextUtils.isTablet(attachedActivity)) {
                    // Landscape tablets show the smaller illustration, which fits the shorter card
                    // height.
                    val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    b.backgroundImage.setImageResource(if (isLandscape) R.drawable.img_cross_device_promotion_small else R.drawable.img_cross_device_promotion)
                }

                // Only the promotion step routes its buttons to onClick. The other steps use their
                // own listener objects.
                b.btnClose.setOnClickListener(this)
                b.btnSubmit.setOnClickListener(this)
                setupPromotionList(b)
            }

            PromotionStep.SELECTION -> {
                val inflater = LayoutInflater.from(activity)
                selectionBinding = if (ContextUtils.isTablet(activity)) {
                    CrossDevicePromotionBinding.bindSelection(
                        inflater.inflate(R.layout.pw_cross_device_promotion_device_selection_tab, rootLayout, false)
                    )
                } else {
                    CrossDevicePromotionBinding.bindSelection(
                        inflater.inflate(R.layout.pw_cross_device_promotion_device_selection, rootLayout, false)
                    )
                }
                val b = selectionBinding!!
                val view = b.root
                view.setOnClickListener(ClickSinkListener(0))
                sizeCardContainer(activity, view)
                rootLayout?.addView(view, createContainerParams(activity))

                b.btnClose.setOnClickListener(ActionClickListener(this, 4))
                b.backgroundImage.setOnClickListener(ActionClickListener(this, 0))
                b.btnSubmit.setOnClickListener(ToggleClickListener(this, 0))

                // The list is built only while the activity is alive and the fragment attached.
                // Otherwise the step shows no adapter.
                val ctx = attachedActivity
                if (ctx != null && ContextUtils.isContextAlive(ctx) && isAdded) {
                    // Each device's checked state is read from selectedDeviceIds, so an earlier
                    // choice is shown again after a rebuild.
                    val selected = selectedDeviceIds
                    val deviceList = listOf(
                        DeviceItem("android_phone", "Android Phone", R.drawable.img_device_android, "android_phone" in selected),
                        DeviceItem("iPhone", "iPhone", R.drawable.img_device_iphone, "iPhone" in selected),
                        DeviceItem("android_tablet", "Android Tablet", R.drawable.img_device_android_tab, "android_tablet" in selected),
                        DeviceItem("iPad", "iPad", R.drawable.img_device_ipad, "iPad" in selected),
                        DeviceItem("Apple Watch", "Apple Watch", R.drawable.img_device_watch, "Apple Watch" in selected)
                    )

                    // A new adapter is created on every visit and stored in deviceAdapter.
                    // restoreSelection and the SUBMIT event read the selection from it.
                    val adapterInstance = DeviceListAdapter()
                    this.deviceAdapter = adapterInstance
                    val recyclerView = b.recyclerView
                    val selectionCallback = DeviceSelectionCallback(this, 6)
                    adapterInstance.devices = deviceList.toMutableList()
                    adapterInstance.selectionEnabled = true
                    adapterInstance.selectionCallback = selectionCallback

                    recyclerView.layoutManager = LinearLayoutManager(ctx)
                    recyclerView.adapter = adapterInstance
                    // The submit button state is set right away from the carried-over ids, so it
                    // is enabled on re-entry if devices were chosen earlier.
                    updateSubmitButton()
                }
            }

            PromotionStep.CONFIRM -> {
                val inflater = LayoutInflater.from(activity)
                confirmBinding = if (ContextUtils.isTablet(activity)) {
                    CrossDevicePromotionConfirmBinding.bind(
                        inflater.inflate(R.layout.pw_cross_device_promotion_confirm_tab, rootLayout, false)
                    )
                } else {
                    CrossDevicePromotionConfirmBinding.bind(
                        inflater.inflate(R.layout.pw_cross_device_promotion_confirm, rootLayout, false)
                    )
                }
                // The confirm layout's views are cast to the concrete types they are expected to
                // have. A layout with different view types would throw ClassCastException here.
                val view = confirmBinding!!.root as RelativeLayout
                view.setOnClickListener(ClickSinkListener(0))
                sizeCardContainer(activity, view)
                rootLayout?.addView(view, createContainerParams(activity))

                (confirmBinding!!.cardClose as ImageView).setOnClickListener(ActionClickListener(this, 1))
                (confirmBinding!!.cardActionTry as ImageView).setOnClickListener(ActionClickListener(this, 2))
                (confirmBinding!!.buttonTry as ElasticCardView).setOnClickListener(ToggleClickListener(this, 1))
                (confirmBinding!!.linkClose as LinearLayout).setOnClickListener(ActionClickListener(this, 3))
            }
        }

        // Insets and sheet settings are reapplied after each rebuild, because the newly added view
        // has no padding or sizing from earlier passes.
        applyInsets()
        configureBottomSheet()
    }

    /**
     * Fills a promotion binding's list with three fixed feature rows. It serves both the visible
     * promotion step and the off-screen tablet measurement. It does nothing if the activity is
     * gone or the fragment is detached.
     */
    private fun setupPromotionList(binding: CrossDevicePromotionBinding) {
        val activity = attachedActivity
        if (activity == null || !ContextUtils.isContextAlive(activity) || !isAdded) return

        val items = listOf(
            FeatureItem(
                R.drawable.ic_always_sync,
                "Always in sync",
                "Your changes appear everywhere."
            ),
            FeatureItem(
                R.drawable.ic_pick_up_where_left,
                "Pick up where you left off",
                "Continue anytime, an another device."
            ),
            FeatureItem(
                R.drawable.ic_more_space_when_need,
                "More space when you need it",
                "Move to tablet for comfortable planning."
            )
        )

        // A new layout manager and adapter are set on each call, so calling it again replaces the
        // list instead of adding to it.
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = FeatureListAdapter(1).apply { this.items = items }
        }
    }

    /**
     * Creates the full-size FrameLayout that hosts every step, installs the insets listener and
     * shows currentStep.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = attachedActivity ?: requireActivity()
        val rootView = FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The root starts invisible.
            visibility = View.INVISIBLE
        }
        rootLayout = rootView
        // Insets changes on the root go to PromotionDialogCallback, which is given this fragment.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, PromotionDialogCallback(this))
        showStep(currentStep)
        // OPEN is logged on every view creation, including recreations of the view.
        trackEvent(PromotionEvent.OPEN)
        return rootView
    }

    /**
     * Maps each event to one analytics event name. Only SUBMIT sends a bundle.
     */
    private fun trackEvent(event: PromotionEvent) {
        when (event) {
            PromotionEvent.OPEN -> {
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "open_cross_device_promotion")
            }
            PromotionEvent.SUBMIT -> {
                // SUBMIT prefers the stored names and falls back to the adapter's selected items,
                // then to an empty string. For example, names {iPhone, iPad} are sent as "iPhone,
                // iPad".
                val selectedNames = if (selectedDeviceNames.isNotEmpty()) selectedDeviceNames.joinToString(
                    ", "
                ) else deviceAdapter?.getSelectedItems()?.joinToString(", ") { it.name } ?: ""
                val bundle = BundleUtils.createStringBundle("selected_devices", selectedNames)
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "cross_device_promotion_cta_tap")
            }
            PromotionEvent.CLOSE -> {
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "close_cross_device_promotion")
            }
            PromotionEvent.MAYBE_LATER -> {
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "cross_device_maybe_later_tap")
            }
            PromotionEvent.SHARE_CTA_TAP -> {
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "cross_device_share_cta_tap")
            }
            PromotionEvent.INTRO_CTA_TAP -> {
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "cross_device_intro_cta_tap")
            }
        }
    }

    /**
     * Configures the dialog the base class builds so that it opens fully expanded and cannot be
     * hidden.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside the sheet does not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        // The cast assumes the base class returns a BottomSheetDialog. Any other dialog type
        // throws ClassCastException.
        val bs = dialog as BottomSheetDialog
        bottomSheetDialog = bs
        bs.behavior?.apply {
            isHideable = false
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setOnShowListener(DialogShowListener(this, 0))
        // Passes true on phones and false on tablets, along with applyInsets as a function
        // reference.
        DialogAnimationUtils.dismissDialogWithFlag(bs, !ContextUtils.isTablet(context), ::applyInsets)
        return dialog
    }

    /**
     * Discards the cached height and rebuilds the current step, so both the size and the tablet
     * illustration match the new orientation. It does this only once the dialog exists and the
     * fragment is attached.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (ContextUtils.isActivityAlive(attachedActivity) && isAdded && bottomSheetDialog != null) {
            cachedDialogHeight = 0
            showStep(currentStep)
            configureBottomSheet()
            applyInsets()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Sets up window colours and system bars each time the dialog starts.
            dialog?.window?.let { window ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    window.statusBarColor = Color.TRANSPARENT
                    window.navigationBarColor = Color.TRANSPARENT
                    window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                } else {
                    window.statusBarColor = Color.TRANSPARENT
                    // On older versions the navigation bar is painted white, and the legacy flags
                    // let content lay out behind the status bar.
                    window.navigationBarColor = Color.WHITE
                    window.decorView.apply {
                        systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    window.applyDisplayCutout()
                }
                // FLAG_FULLSCREEN is cleared so the status bar stays visible.
                // SOFT_INPUT_ADJUST_RESIZE makes the keyboard resize the window, and applyInsets
                // pads for the ime inset.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                val controller = WindowCompat.getInsetsController(window, window.decorView)
                controller.isAppearanceLightStatusBars = false
                // Light navigation-bar appearance means dark icons, which are readable on the
                // white bar and spacer. The status-bar icons stay light.
                controller.isAppearanceLightNavigationBars = true
            }
        } catch (t: Throwable) {
            // Any failure while styling the window is printed and swallowed, so the dialog still
            // shows.
            t.printStackTrace()
        }
    }

    /**
     * Enables the selection step's submit button only when at least one device id is stored. It
     * uses the app colour when enabled and grey when disabled.
     */
    private fun updateSubmitButton() {
        val activity = attachedActivity
        // The null binding check makes this a no-op outside the selection step, since showStep
        // nulls selectionBinding elsewhere.
        if (activity == null || selectionBinding == null) return

        val isEmpty = selectedDeviceIds.isEmpty()
        selectionBinding!!.btnSubmit.isEnabled = !isEmpty

        if (!isEmpty) {
            selectionBinding!!.btnSubmit.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.splash_screen_bg))
        } else {
            selectionBinding!!.btnSubmit.setCardBackgroundColor(Color.parseColor("#bbbbbb"))
        }
    }

    /**
     * Clears every reference to the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Remove the spacer added to the dialog's decor view
        val spacer = insetsSpacer
        // The spacer sits in the dialog's decor view rather than in rootLayout, so it is detached
        // here. The next applyInsets then creates a new one.
        val spacerParent = spacer?.parent as? ViewGroup
        if (spacerParent != null) {
            spacerParent.removeView(spacer)
        }
        insetsSpacer = null
        promotionBinding = null
        selectionBinding = null
        confirmBinding = null
        rootLayout = null
    }

    /**
     * Handles the promotion step's close and submit buttons.
     */
    override fun onClick(v: View) {
        // Clicks less than 500 ms after the last accepted one are ignored. With an accepted click
        // at 1000 ms, a click at 1300 is dropped, and one at 1600 is accepted because 600 is not
        // under 500.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return
        lastClickTime = SystemClock.elapsedRealtime()

        when (v.id) {
            // CLOSE is logged before dismissing. dismissAllowingStateLoss still closes the dialog
            // after the activity has saved its state.
            R.id.btnClose -> {
                trackEvent(PromotionEvent.CLOSE)
                dismissAllowingStateLoss()
            }
            // Moves on to device selection, then logs the intro CTA tap.
            R.id.btnSubmit -> {
                showStep(PromotionStep.SELECTION)
                trackEvent(PromotionEvent.INTRO_CTA_TAP)
            }
        }
    }

}
