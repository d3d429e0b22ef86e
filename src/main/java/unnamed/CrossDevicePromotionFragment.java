/*
 * Shows a cross-device promotion as a full-screen, non-draggable bottom sheet with three pages in
 * turn: a feature introduction, a multi-select device list, and a confirmation page. showStep
 * clears the single FrameLayout container, inflates the phone or tablet layout for the requested
 * page and wires its listeners. It then sizes the card with adjustCardLayout, pads for system
 * insets with applyWindowInsets and re-expands the sheet with styleBottomSheet. The current page,
 * the cached tablet sheet height and the selected device ids and names live in fields, so a
 * configuration change can rebuild the same page with the same selection. onAttach must store
 * hostActivity before onCreateView, because showStep does nothing while it is null.
 */
package unnamed;

import androidx.activity.ComponentDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment is its own click listener for the promotion page's button and card; onClick tells
 * them apart by view id.
 */
public final class CrossDevicePromotionFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Passed to setStyle as the style argument; the theme resource is what customises the dialog.
     */
    public static final int DEFAULT_STYLE = 0;

    public BottomSheetDialog bottomSheetDialog;
    public FrameLayout sheetContainer;
    public PromotionBinding promotionBinding;
    public PromotionBinding selectionBinding;
    public ConfirmBinding confirmBinding;
    public DeviceAdapter selectionAdapter;
    /**
     * Last insets seen by applyWindowInsets; once it is set, later calls reuse it instead of
     * reading the container's root insets again.
     */
    public androidx.core.view.WindowInsetsCompat windowInsetsHolder;
    public Activity hostActivity;
    /**
     * White filler view added to the dialog's decor view on phones running API 31 or higher, sized
     * to the navigation bar height; onDestroyView detaches it.
     */
    public View spacerView;
    /**
     * Tablet sheet height in pixels. 0 means not yet measured; onConfigurationChanged resets it so
     * the next layout measures again.
     */
    public int cachedSheetHeight;

    /**
     * Linked sets keep insertion order, so the comma-joined names sent with the submit event
     * follow the order in which devices were added. Ids also decide each device's checked state
     * when the list is rebuilt.
     */
    public final LinkedHashSet<String> selectedDeviceIds = new LinkedHashSet<>();
    public final LinkedHashSet<String> selectedDeviceNames = new LinkedHashSet<>();

    /**
     * The page shown now. onCreateView and onConfigurationChanged pass it back to showStep to
     * rebuild that page.
     */
    public FeaturePage currentPage = FeaturePage.PROMOTION;
    public final ActivityResultLauncher resultLauncher;

    public CrossDevicePromotionFragment() {
        // AndroidX requires registerForActivityResult to be called before the fragment reaches
        // CREATED, so registering in the constructor meets that rule.
        ActivityResultLauncher launcher = registerForActivityResult(new ResultContract(3), new ResultHandler2(this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.resultLauncher = launcher;
    }

    /**
     * Rebuilds both selection sets from every item the adapter's getItems returns, then refreshes
     * the submit card. With no adapter it iterates an empty list, so both sets end up empty and
     * the card is disabled.
     */
    public static final void syncSelectedDevices(CrossDevicePromotionFragment fragment) {
        Set names = fragment.selectedDeviceNames;
        Set ids = fragment.selectedDeviceIds;
        DeviceAdapter adapter = fragment.selectionAdapter;
        Object items = adapter != null ? adapter.getItems() : EmptyList.INSTANCE;
        // Clearing first makes the sets a mirror of the adapter instead of a union with older
        // choices. Because they are sets, a repeated id or title is stored only once.
        ids.clear();
        names.clear();
        for (DeviceItem device : (Iterable<DeviceItem>) items) {
            ids.add(device.id);
            names.add(device.title);
        }
        fragment.updateSubmitButton();
    }

    /**
     * Tablets get a centred (gravity 17) box of computeSheetWidth pixels wide with wrap-content
     * height. Phones get a box that fills the container in both directions.
     */
    public static FrameLayout.LayoutParams createContainerLayoutParams(Activity activity) {
        if (AppUtils2.isTablet(activity)) {
            int width = computeSheetWidth(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, -2);
            params.gravity = 17;
            return params;
        }
        return new FrameLayout.LayoutParams(-1, -1);
    }

    /**
     * Returns the usable window size as (width, height). On API 30 and higher it takes the window
     * bounds and subtracts insets ignoring visibility, so hidden system bars still reduce the
     * size. Example: bounds 1080x2400 with top 80 and bottom 48 insets gives 1080x2272. Older
     * versions read the default display's metrics instead.
     */
    public static Pair2 measureWindowSize(Activity activity) {
        int width;
        int height;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getCurrentWindowMetrics(...)");
            Insets insets = EdgeToEdgeApi30.getInsetsIgnoringVisibility(currentWindowMetrics.getWindowInsets());
            Intrinsics.checkNotNullExpressionValue(insets, "getInsetsIgnoringVisibility(...)");
            Rect bounds = currentWindowMetrics.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
            width = bounds.width() - insets.left - insets.right;
            height = bounds.height() - insets.top - insets.bottom;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new Pair2(Integer.valueOf(width), Integer.valueOf(height));
    }

    /**
     * Picks the sheet width from the measured window width. Tablet landscape takes 55% (2000 px
     * gives 1100), tablet portrait takes 85% (1600 gives 1360), and phone landscape takes 80%
     * (2000 gives 1600). Phone portrait takes the full width minus 32 dp, so 1080 px at density
     * 2.75 gives 1080 - 88 = 992.
     */
    public static int computeSheetWidth(Activity activity) {
        int windowWidth = ((Number) measureWindowSize(activity).component1()).intValue();
        boolean isTablet = AppUtils2.isTablet(activity);
        boolean isLand = activity.getResources().getConfiguration().orientation == 2;
        return isTablet ? isLand ? (int) (windowWidth * 0.55f) : (int) (windowWidth * 0.85f) : isLand ? (int) (windowWidth * 0.8f) : windowWidth - (int) (32 * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Pads the container so content clears system UI. It returns without change until both the
     * container and the host activity exist and some insets are available.
     */
    public final void applyWindowInsets() {
        androidx.core.view.WindowInsetsCompat compat;
        View container = this.sheetContainer;
        if (container == null) {
            return;
        }
        Activity activity = this.hostActivity;
        if (activity == null) {
            return;
        }
        // getRootWindowInsets returns null before the view is attached to a window. In that case
        // nothing is padded, and the insets listener or a later call must apply them.
        if (this.windowInsetsHolder == null) {
            WeakHashMap tags = ViewCompat2.viewHelpers;
            compat = androidx.core.view.ViewCompat.getRootWindowInsets(container);
            if (compat == null) {
                return;
            }
        } else {
            compat = this.windowInsetsHolder;
        }
        androidx.core.view.WindowInsetsCompat snapshot = compat;
        this.windowInsetsHolder = compat;
        if (AppUtils2.isTablet(activity)) {
            // Mask 143 covers status bars, navigation bars, caption bar, IME and display cutout,
            // so tablet content is inset on all four sides.
            androidx.core.graphics.Insets insets = snapshot.getInsets(143);
            Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
            container.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            // Phones on API 31 or higher pad for the same insets and also paint a white strip of
            // exactly the navigation bar height behind the bottom edge.
            if (sdkInt >= 31) {
                androidx.core.graphics.Insets insets = snapshot.getInsets(143);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                int navBarHeight = snapshot.getInsets(2).bottom;
                container.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                View spacer = this.spacerView;
                if (spacer == null) {
                    // The strip is created once and attached to the dialog's decor view at bottom
                    // gravity (80). Later calls only resize it, so repeated inset updates never
                    // stack extra views.
                    View view = new View(activity);
                    view.setBackgroundColor(-1);
                    this.spacerView = view;
                    Dialog dialog = getDialog();
                    Window window = dialog != null ? dialog.getWindow() : null;
                    View decorView = window != null ? window.getDecorView() : null;
                    ViewGroup parent = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
                    if (parent != null) {
                        parent.addView(this.spacerView, new FrameLayout.LayoutParams(-1, navBarHeight, 80));
                    }
                } else {
                    if (spacer != null) {
                        ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = navBarHeight;
                        }
                    }
                    View spacerNow = this.spacerView;
                    if (spacerNow != null) {
                        spacerNow.requestLayout();
                    }
                }
                View spacerNow = this.spacerView;
                if (spacerNow != null) {
                    // The strip is GONE when the navigation bar reports 0 height, for example with
                    // gesture navigation hidden, so it takes no space.
                    spacerNow.setVisibility(navBarHeight > 0 ? 0 : 8);
                }
            } else {
                // Below API 31, mask 136 leaves out the status and navigation bar bits and keeps
                // IME and display cutout. The top padding is forced to 0.
                androidx.core.graphics.Insets insets = snapshot.getInsets(136);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                container.setPadding(insets.left, 0, insets.right, insets.bottom);
            }
        }
        container.requestLayout();
    }

    /**
     * Phones make the card fill the sheet and round its corners by 16 dp through an outline clip
     * instead of the card's own radius. Tablets give the card a fixed pixel height from the cached
     * measurement. Without a cardContainer view, the root itself is resized.
     */
    public final void adjustCardLayout(Activity activity, View view) {
        if (!AppUtils2.isTablet(activity)) {
            CardView card = (CardView) view.findViewById(R.id.cardContainer);
            float radius = 16 * activity.getResources().getDisplayMetrics().density;
            if (card != null) {
                ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = -1;
                card.setLayoutParams(layoutParams);
                card.setRadius(0.0f);
                // The card radius is set to 0 and corners come from the outline provider with
                // clipToOutline, so children are clipped to the rounded shape too.
                card.setOutlineProvider(new RoundRectOutlineProvider(radius));
                card.setClipToOutline(true);
                return;
            } else {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(-1, -1);
                }
                layoutParams.width = -1;
                layoutParams.height = -1;
                view.setLayoutParams(layoutParams);
                return;
            }
        }
        int sheetHeight;
        if (!AppUtils2.isTablet(activity)) {
            sheetHeight = ((Number) measureWindowSize(activity).getSecond()).intValue();
        } else {
            // The tablet height is computed once and cached, so switching between pages keeps the
            // same sheet height until the configuration changes.
            int cached = this.cachedSheetHeight;
            if (cached <= 0) {
                int screenHeight = ((Number) measureWindowSize(activity).component2()).intValue();
                boolean isTablet = AppUtils2.isTablet(activity);
                boolean isLand = activity.getResources().getConfiguration().orientation == 2;
                int sheetWidth = computeSheetWidth(activity);
                // Landscape tablets use the full window height minus a 12 dp margin at top and
                // bottom. Example: 1600 px at density 2 gives 1600 - 48 = 1552.
                if (isLand) {
                    cached = screenHeight - ((int) (12 * activity.getResources().getDisplayMetrics().density)) * 2;
                } else {
                    int contentHeight;
                    try {
                        // Measure an offscreen copy of the promotion layout at the sheet width
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        View contentView;
                        if (isTablet) {
                            contentView = inflater.inflate(R.layout.pw_cross_device_promotion_tab, null, false);
                            populateFeatureList(PromotionBinding.bind(contentView));
                        } else {
                            View root = inflater.inflate(R.layout.pw_cross_device_promotion, null, false);
                            PromotionBinding promo = PromotionBinding.bind(root);
                            populateFeatureList(promo);
                            contentView = promo.root;
                        }
                        // Exact width (mode 1073741824) with unspecified height (mode 0) lets the
                        // layout report its natural height at the real sheet width.
                        contentView.measure(View.MeasureSpec.makeMeasureSpec(sheetWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        if (isTablet) {
                            CardView card = (CardView) contentView.findViewById(R.id.cardContainer);
                            // The card's measured height is preferred. If the card is missing or
                            // measured as 0, the whole inflated root's height is used.
                            int measuredH = (card != null && card.getMeasuredHeight() > 0) ? card.getMeasuredHeight() : contentView.getMeasuredHeight();
                            contentHeight = measuredH;
                        } else {
                            CardView card = (CardView) contentView.findViewById(R.id.cardContainer);
                            int measuredH = (card != null && card.getMeasuredHeight() > 0) ? card.getMeasuredHeight() : contentView.getMeasuredHeight();
                            contentHeight = measuredH;
                        }
                        // The result is clamped to 90% of the window height. With a 2000 px window
                        // the cap is 1800, so a measured 1400 is kept, while 0 or 2200 both become
                        // 1800.
                        int maxHeight = (int) (screenHeight * 0.9f);
                        if (1 <= contentHeight && contentHeight <= maxHeight) {
                            cached = contentHeight;
                        } else {
                            cached = maxHeight;
                        }
                    } catch (Throwable th) {
                        // If inflating or measuring throws, the height falls back to 70% of the
                        // window, for example 1400 for a 2000 px window.
                        contentHeight = (int) (screenHeight * 0.7f);
                        cached = contentHeight;
                    }
                }
                this.cachedSheetHeight = cached;
            }
            sheetHeight = this.cachedSheetHeight;
        }
        // Only the height is written here. On tablets the width comes from the layout params that
        // createContainerLayoutParams gives to the root.
        CardView card = (CardView) view.findViewById(R.id.cardContainer);
        if (card != null) {
            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
            layoutParams.height = sheetHeight;
            card.setLayoutParams(layoutParams);
            return;
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(-1, sheetHeight);
            }
            layoutParams.height = sheetHeight;
            view.setLayoutParams(layoutParams);
            return;
        }
    }

    /**
     * Sends one named analytics event per PromotionEvent value. Only SUBMIT carries a bundle,
     * under the key selected_devices.
     */
    public final void trackAnalyticsEvent(PromotionEvent event) {
        switch (event) {
            case OPEN:
                Analytics.getInstance().logEvent(null, "open_cross_device_promotion");
                return;
            case SUBMIT: {
                String deviceNames;
                // When the selected names are present they are joined with ", " in insertion
                // order. Otherwise the adapter's items are joined through a SeparatorProvider
                // transform, and an empty string is used when there is no adapter or the join
                // yields null.
                if (!this.selectedDeviceNames.isEmpty()) {
                    deviceNames = ArraysUtils.join(this.selectedDeviceNames, ", ", null, null, null, 62);
                } else {
                    DeviceAdapter adapter = this.selectionAdapter;
                    if (adapter != null) {
                        deviceNames = ArraysUtils.join(adapter.getItems(), ", ", null, null, new SeparatorProvider(4), 30);
                        if (deviceNames == null) {
                            deviceNames = "";
                        }
                    } else {
                        deviceNames = "";
                    }
                }
                Bundle bundleOf = BundleUtils.createBundle("selected_devices", deviceNames);
                Analytics.getInstance().logEvent(bundleOf, "cross_device_promotion_cta_tap");
                return;
            }
            case CLOSE:
                Analytics.getInstance().logEvent(null, "close_cross_device_promotion");
                return;
            case MAYBE_LATER:
                Analytics.getInstance().logEvent(null, "cross_device_maybe_later_tap");
                return;
            case SHARE_CTA_TAP:
                Analytics.getInstance().logEvent(null, "cross_device_share_cta_tap");
                return;
            case INTRO_CTA_TAP:
                Analytics.getInstance().logEvent(null, "cross_device_intro_cta_tap");
                return;
            default:
                throw new UnreachableException();
        }
    }

    /**
     * Fills the intro page's list with three fixed features in a vertical list (orientation 1). It
     * does nothing once the activity is gone or the fragment is detached. adjustCardLayout also
     * calls it on an offscreen binding to measure the real content.
     */
    public final void populateFeatureList(PromotionBinding promotionBinding) {
        Activity activity = this.hostActivity;
        if (activity == null || !AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }
        List<FeatureItem> features = ArrayUtils.asList(
                new FeatureItem(R.drawable.ic_always_sync, "Always in sync", "Your changes appear everywhere."),
                new FeatureItem(R.drawable.ic_pick_up_where_left, "Pick up where you left off", "Continue anytime, on another device."),
                new FeatureItem(R.drawable.ic_more_space_when_need, "More space when you need it", "Move to tablet for comfortable planning.")
        );
        RecyclerView recycler = promotionBinding.recyclerView;
        FeatureAdapter adapter = new FeatureAdapter(2);
        adapter.items = new ArrayList();
        adapter.items = features;
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), 1, false));
        recycler.setAdapter(adapter);
    }

    /**
     * Rebuilds the container for the given page. The page is stored first, so a configuration
     * change restores it. The bindings of the other pages are then nulled, so only the shown
     * page's binding is non-null.
     */
    public final void showStep(FeaturePage page) {
        Activity activity = this.hostActivity;
        if (activity == null || !AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }
        this.currentPage = page;
        FrameLayout frameLayout = this.sheetContainer;
        if (frameLayout != null) {
            // Removing old views first keeps exactly one page inside the container.
            frameLayout.removeAllViews();
        }
        if (page != FeaturePage.PROMOTION) {
            this.promotionBinding = null;
        }
        if (page != FeaturePage.SELECTION) {
            // updateSubmitButton checks selectionBinding for null, so clearing it when leaving the
            // selection page turns that method into a no-op there.
            this.selectionBinding = null;
        }
        if (page != FeaturePage.CONFIRM) {
            this.confirmBinding = null;
        }
        switch (page) {
            case PROMOTION: {
                LayoutInflater inflater = LayoutInflater.from(activity);
                if (AppUtils2.isTablet(activity)) {
                    this.promotionBinding = PromotionBinding.bind(inflater.inflate(R.layout.pw_cross_device_promotion_tab, this.sheetContainer, false));
                } else {
                    this.promotionBinding = PromotionBinding.bind(inflater.inflate(R.layout.pw_cross_device_promotion, this.sheetContainer, false));
                }
                PromotionBinding promotionBinding = this.promotionBinding;
                Intrinsics.checkNotNull(promotionBinding);
                View rootView = promotionBinding.root;
                Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                // Giving the root a click listener makes it clickable, so taps on empty areas of
                // the page are consumed by the root and not passed to views behind it.
                rootView.setOnClickListener(new DismissClickListener(0));
                adjustCardLayout(activity, rootView);
                if (frameLayout != null) {
                    frameLayout.addView(rootView, createContainerLayoutParams(activity));
                }
                // Tablets swap the illustration by orientation: the small image in landscape and
                // the large one in portrait.
                if (AppUtils2.isContextAlive(this.hostActivity) && isAdded() && AppUtils2.isTablet(this.hostActivity)) {
                    if (activity.getResources().getConfiguration().orientation == 2) {
                        PromotionBinding smallImageBinding = this.promotionBinding;
                        Intrinsics.checkNotNull(smallImageBinding);
                        smallImageBinding.image.setImageResource(R.drawable.img_cross_device_promotion_small);
                    } else {
                        PromotionBinding largeImageBinding = this.promotionBinding;
                        Intrinsics.checkNotNull(largeImageBinding);
                        largeImageBinding.image.setImageResource(R.drawable.img_cross_device_promotion);
                    }
                }
                PromotionBinding buttonBinding = this.promotionBinding;
                Intrinsics.checkNotNull(buttonBinding);
                // Both the button and the card route to onClick, which acts on the ids btnClose
                // and btnSubmit.
                buttonBinding.button.setOnClickListener(this);
                PromotionBinding cardBinding = this.promotionBinding;
                Intrinsics.checkNotNull(cardBinding);
                cardBinding.card.setOnClickListener(this);
                PromotionBinding featureListBinding = this.promotionBinding;
                Intrinsics.checkNotNull(featureListBinding);
                populateFeatureList(featureListBinding);
                break;
            }
            case SELECTION: {
                LayoutInflater inflater = LayoutInflater.from(activity);
                if (AppUtils2.isTablet(activity)) {
                    this.selectionBinding = PromotionBinding.bindSelection(inflater.inflate(R.layout.pw_cross_device_promotion_device_selection_tab, this.sheetContainer, false));
                } else {
                    this.selectionBinding = PromotionBinding.bindSelection(inflater.inflate(R.layout.pw_cross_device_promotion_device_selection, this.sheetContainer, false));
                }
                PromotionBinding selection = this.selectionBinding;
                Intrinsics.checkNotNull(selection);
                View rootView = selection.root;
                Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                rootView.setOnClickListener(new DismissClickListener(0));
                adjustCardLayout(activity, rootView);
                if (frameLayout != null) {
                    frameLayout.addView(rootView, createContainerLayoutParams(activity));
                }
                PromotionBinding selectionButtonBinding = this.selectionBinding;
                Intrinsics.checkNotNull(selectionButtonBinding);
                selectionButtonBinding.button.setOnClickListener(new StepClickListener(this, 4));
                PromotionBinding selectionImageBinding = this.selectionBinding;
                Intrinsics.checkNotNull(selectionImageBinding);
                selectionImageBinding.image.setOnClickListener(new StepClickListener(this, 0));
                PromotionBinding selectionCardBinding = this.selectionBinding;
                Intrinsics.checkNotNull(selectionCardBinding);
                selectionCardBinding.card.setOnClickListener(new ButtonClickListener(this, 0));
                Activity currentActivity = this.hostActivity;
                if (currentActivity == null || !AppUtils2.isContextAlive(currentActivity) || !isAdded()) {
                    break;
                }
                // The five devices are recreated on each visit. Each item's checked flag is read
                // from selectedDeviceIds, so choices made earlier survive a page switch or
                // rotation.
                List<DeviceItem> defaultDevices = ArrayUtils.asList(
                        new DeviceItem("android_phone", "Android Phone", R.drawable.img_device_android, selectedDeviceIds.contains("android_phone")),
                        new DeviceItem("iPhone", "iPhone", R.drawable.img_device_iphone, selectedDeviceIds.contains("iPhone")),
                        new DeviceItem("android_tablet", "Android Tablet", R.drawable.img_device_android_tab, selectedDeviceIds.contains("android_tablet")),
                        new DeviceItem("iPad", "iPad", R.drawable.img_device_ipad, selectedDeviceIds.contains("iPad")),
                        new DeviceItem("Apple Watch", "Apple Watch", R.drawable.img_device_watch, selectedDeviceIds.contains("Apple Watch"))
                );
                DeviceAdapter adapter = new DeviceAdapter();
                adapter.items = new ArrayList<>();
                this.selectionAdapter = adapter;
                PromotionBinding selectionListBinding = this.selectionBinding;
                Intrinsics.checkNotNull(selectionListBinding);
                RecyclerView recycler = selectionListBinding.recyclerView;
                DismissListener listener = new DismissListener(this, 26);
                // The list is copied into an ArrayList for the adapter, and multiSelect lets
                // several devices be checked at once.
                adapter.items = ArraysUtils.toArrayList(defaultDevices);
                adapter.multiSelect = true;
                adapter.listener = listener;
                recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), 1, false));
                recycler.setAdapter(adapter);
                // Sets the submit card's enabled state and color for the current selection as soon
                // as the page appears.
                updateSubmitButton();
                break;
            }
            case CONFIRM: {
                LayoutInflater inflater = LayoutInflater.from(activity);
                if (AppUtils2.isTablet(activity)) {
                    this.confirmBinding = ConfirmBinding.bind(inflater.inflate(R.layout.pw_cross_device_promotion_confirm_tab, this.sheetContainer, false));
                } else {
                    this.confirmBinding = ConfirmBinding.bind(inflater.inflate(R.layout.pw_cross_device_promotion_confirm, this.sheetContainer, false));
                }
                ConfirmBinding confirmBinding = this.confirmBinding;
                Intrinsics.checkNotNull(confirmBinding);
                RelativeLayout rootView = (RelativeLayout) confirmBinding.root;
                Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                rootView.setOnClickListener(new DismissClickListener(0));
                adjustCardLayout(activity, rootView);
                if (frameLayout != null) {
                    frameLayout.addView(rootView, createContainerLayoutParams(activity));
                }
                ConfirmBinding closeBinding = this.confirmBinding;
                Intrinsics.checkNotNull(closeBinding);
                ((ImageView) closeBinding.closeButton).setOnClickListener(new StepClickListener(this, 1));
                ConfirmBinding backBinding = this.confirmBinding;
                Intrinsics.checkNotNull(backBinding);
                ((ImageView) backBinding.backButton).setOnClickListener(new StepClickListener(this, 2));
                ConfirmBinding confirmCardBinding = this.confirmBinding;
                Intrinsics.checkNotNull(confirmCardBinding);
                ((ElasticCardView) confirmCardBinding.confirmCard).setOnClickListener(new ButtonClickListener(this, 1));
                ConfirmBinding confirmLayoutBinding = this.confirmBinding;
                Intrinsics.checkNotNull(confirmLayoutBinding);
                ((LinearLayout) confirmLayoutBinding.confirmLayout).setOnClickListener(new StepClickListener(this, 3));
                break;
            }
            default:
                throw new UnreachableException();
        }
        // Insets and sheet styling are reapplied after every page change, because each new root is
        // padded and laid out fresh.
        applyWindowInsets();
        styleBottomSheet();
    }

    /**
     * Makes the sheet's own frame transparent and match-parent, expands it (state 3), skips the
     * collapsed state and disables dragging. It is repeated after each rebuild and returns quietly
     * if the dialog or the design_bottom_sheet view is not there yet.
     */
    public final void styleBottomSheet() {
        Dialog dialog = getDialog();
        BottomSheetDialog bsd = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bsd == null) return;
        FrameLayout sheet = (FrameLayout) bsd.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) return;
        sheet.setBackgroundColor(0);
        ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -1;
        sheet.setLayoutParams(layoutParams);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
        behavior.setState(3);
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(false);
        sheet.requestLayout();
    }

    /**
     * The selection page's submit card is enabled only while at least one device id is selected.
     * It is colored with splash_screen_bg when enabled and grey when disabled.
     */
    public final void updateSubmitButton() {
        Activity activity = this.hostActivity;
        if (activity == null || this.selectionBinding == null) {
            return;
        }
        boolean isEmpty = this.selectedDeviceIds.isEmpty();
        PromotionBinding binding = this.selectionBinding;
        Intrinsics.checkNotNull(binding);
        binding.card.setEnabled(!isEmpty);
        if (!isEmpty) {
            PromotionBinding enabledBinding = this.selectionBinding;
            Intrinsics.checkNotNull(enabledBinding);
            enabledBinding.card.setCardBackgroundColor(ColorUtils.getColor(activity, R.color.splash_screen_bg));
        } else {
            PromotionBinding disabledBinding = this.selectionBinding;
            Intrinsics.checkNotNull(disabledBinding);
            disabledBinding.card.setCardBackgroundColor(Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    /**
     * Time in elapsedRealtime milliseconds of the last accepted onClick, used to ignore double
     * taps.
     */
    public long lastClickTime;

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Taps less than 500 ms after the previous accepted one are ignored. Example: an accepted
        // tap at 10,000 ms blocks one at 10,300 ms but allows one at 10,600 ms.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 500) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        int id = v.getId();
        if (id == R.id.btnClose) {
            trackAnalyticsEvent(PromotionEvent.CLOSE);
            dismissAllowingStateLoss();
        } else if (id == R.id.btnSubmit) {
            // The page switch happens before the analytics call, so the intro CTA event is logged
            // after the selection page is built.
            showStep(FeaturePage.SELECTION);
            trackAnalyticsEvent(PromotionEvent.INTRO_CTA_TAP);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // It does nothing unless the activity is alive, the fragment is added and the dialog was
        // created, so a rebuild never runs against a torn-down sheet.
        if (!AppUtils2.isActivityAlive(this.hostActivity) || !isAdded() || this.bottomSheetDialog == null) {
            return;
        }
        // Resetting the cache makes adjustCardLayout measure the tablet height again for the new
        // orientation and window size.
        this.cachedSheetHeight = 0;
        showStep(this.currentPage);
        styleBottomSheet();
        applyWindowInsets();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom bottom sheet theme must be set in onCreate, before onCreateDialog builds the
        // dialog from it.
        setStyle(DEFAULT_STYLE, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        // Outside taps do not cancel the sheet, so it closes only through its own controls or the
        // back-press callback.
        dialog.setCanceledOnTouchOutside(false);
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; the
        // fragment keeps it for behavior changes and the back-press dispatcher.
        BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
        this.bottomSheetDialog = sheetDialog;
        BottomSheetBehavior<FrameLayout> behavior = sheetDialog.getBehavior();
        if (behavior != null) {
            behavior.setDraggable(false);
            behavior.setSkipCollapsed(true);
            behavior.setState(3);
        }
        dialog.setOnShowListener(new DialogShowListener(this, 0));
        // The window and its decor view that DialogShowListener styles when the sheet shows.
        this.dialogWindow = dialog.getWindow();
        this.dialogView = this.dialogWindow != null ? this.dialogWindow.getDecorView() : null;
        ComponentDialog backPressOwner = this.bottomSheetDialog;
        if (backPressOwner != null) {
            androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = backPressOwner.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // Back presses inside the dialog go to this callback, constructed with false as
                // its last argument.
                onBackPressedDispatcher.addCallback(new BackPressCallback(5, this, false));
            }
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Activity activity = this.hostActivity;
        if (activity == null) {
            activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        }
        // The container is created in code and later holds whichever page showStep inflates.
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // INVISIBLE (4) keeps the container measured and laid out but not drawn.
        frameLayout.setVisibility(4);

        this.sheetContainer = frameLayout;
        FrameLayout insetsTarget = this.sheetContainer;

        ResultHandler2 insetsListener = new ResultHandler2(this);
        WeakHashMap weakHashMap = ViewCompat2.viewHelpers;
        // The insets listener is attached before the first page is built, so inset changes can
        // reach the container from the start.
        ViewCompatHelper.setInsetsListener(insetsTarget, insetsListener);
        // The first page is built here, which needs hostActivity already set by onAttach;
        // otherwise showStep returns and the container stays empty.
        showStep(this.currentPage);
        trackAnalyticsEvent(PromotionEvent.OPEN);
        FrameLayout contentView = this.sheetContainer;
        Intrinsics.checkNotNull(contentView);
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent;
        // The spacer lives in the dialog's decor view, not in the fragment's view tree, so it is
        // removed by hand here. All bindings and the container are cleared so no views are held
        // after the view is destroyed.
        View view = this.spacerView;
        ViewParent parentCast = view != null ? view.getParent() : null;
        parent = parentCast instanceof ViewGroup ? (ViewGroup) parentCast : null;
        if (parent != null) {
            parent.removeView(this.spacerView);
        }
        this.spacerView = null;
        this.promotionBinding = null;
        this.selectionBinding = null;
        this.confirmBinding = null;
        this.sheetContainer = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Above API 30 both bars are transparent and flag 512 lets the window draw
                    // past screen limits. Otherwise the status bar is transparent, the navigation
                    // bar is white and layout flags 1792 request stable full-screen layout.
                    if (sdkInt > 30) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);
                    } else {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(-1);
                        window.getDecorView().setSystemUiVisibility(1792);
                    }
                    // On API 29 and higher the system's navigation bar contrast scrim is turned
                    // off, so the chosen bar color shows as set.
                    if (Build.VERSION.SDK_INT >= 29) {
                        PlatformCompat.disableNavigationBarContrast(window);
                    }
                    // The fullscreen flag (1024) is cleared so the status bar stays visible. Soft
                    // input mode 16 resizes the window when the keyboard opens.
                    window.clearFlags(1024);
                    window.setSoftInputMode(16);

                    View decorView = window.getDecorView();

                    DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);

                    // The controller implementation is chosen by API level: 35 and higher, 30 to
                    // 34, or older. Each one receives the window and a wrapper around its decor
                    // view.
                    DimensionUtils2 insetsController;
                    if (Build.VERSION.SDK_INT >= 35) {
                        insetsController = new InsetsControllerApi35(window, decorViewWrapper);
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        insetsController = new SystemBarsController(window, decorViewWrapper);
                    } else {
                        insetsController = new LegacyWindowInsetsController(window, decorViewWrapper);
                    }

                    // Navigation bar and status bar icons are drawn dark, to match the white
                    // navigation bar and the transparent status bar over light content.
                    insetsController.setLightNavigationBars(true);
                    insetsController.setLightStatusBars(true);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** The sheet dialog's window, set in onCreateDialog for DialogShowListener. */
    public Window dialogWindow;
    /** The sheet dialog window's decor view, set in onCreateDialog for DialogShowListener. */
    public View dialogView;
}
