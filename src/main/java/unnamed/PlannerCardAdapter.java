/*
 * Drives four different RecyclerView lists from one adapter; the final mode field, fixed by the
 * constructor that was called, decides how every callback behaves. Mode 0 shows tool cards, mode 1
 * template cards with a favourite button, mode 2 colour swatches, and mode 3 design, cover, folder
 * and add-new cards for a PW_FolderEditActivity. For each row, getItemViewType picks a type from
 * the item, onCreateViewHolder inflates a phone or tablet layout for it, and onBindViewHolder
 * fills it, starting a shimmer and handing image loading to the BitmapPool kept in imageLoader.
 * Shared fields change meaning with the mode: outside mode 2, selectedPosition holds the value
 * that holder measurers size cards from, and inside it the selected swatch index. onViewRecycled
 * clears images from recycled holders in modes 1 and 3, and bindSyncStatus paints the upload state
 * on mode 3 cards.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.view.PW_MyCardViewNew;
import com.ui.view.PW_MyCardViewNew;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;
import com.bumptech.glide.Priority;

public final class PlannerCardAdapter extends RecyclerView.Adapter {
    /**
     * Returned by getItemViewType in mode 1 for a template with no cover image; onCreateViewHolder
     * maps view type 0 to the plain image card.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALT = 0;

    /**
     * Set once by the constructor to 0, 1, 2 or 3. Each callback switches on it, and any value
     * that is not 0, 1 or 2 runs the mode 3 code in onCreateViewHolder and onBindViewHolder,
     * because mode 3 is their default branch.
     */
    public final int mode;

    /**
     * An Activity in modes 0 and 1, a PlannerHost in mode 2 and a PW_FolderEditActivity in mode 3.
     * Each branch casts it back to the type its constructor stored, so it must keep that type.
     */
    public final Object context;
    /**
     * Holds ElementInfo items in mode 0, PageTemplate in mode 1, Integer colours in mode 2 and
     * MultiPageJsonList in mode 3; each branch casts items to that type. getItemCount reads its
     * size in every mode, so it must not be null.
     */
    public final ArrayList items;
    /**
     * Holds an BitmapPool in modes 0, 1 and 3. Once a mode 2 adapter is attached it holds the
     * RecyclerView instead, and mode 2 never casts it to BitmapPool.
     */
    public Object imageLoader;
    /**
     * In modes 0, 1 and 3 this is the value from DimensionUtils2.getScreenWidth, passed to each
     * holder's sizeMeasurer and never used as a row index. In mode 2 it is the index of the
     * selected swatch, with -2 meaning that no swatch is selected.
     */
    public int selectedPosition;
    /**
     * The SvgColor passed to the mode 2 constructor; the other constructors leave it null.
     */
    public Object selectedColor;

    // Mode 1 constructor: Favorite Templates
    public PlannerCardAdapter(Activity context, BitmapPool imageLoader, ArrayList list) {
        super();
        this.mode = 1;
        new ArrayList<>();
        this.context = context;
        // The caller supplies the pool. The mode 1 bind casts and uses it without a null check
        // whenever a template has an image to load, so it must not be null here.
        this.imageLoader = imageLoader;
        this.items = list;
        this.selectedPosition = DimensionUtils2.getScreenWidth(context);
    }

    // Mode 2 constructor: background colour list
    public PlannerCardAdapter(ArrayList list, PlannerHost host, SvgColor currentColor) {
        super();
        this.mode = 2;
        new ArrayList<>();
        // -2 is the "no selection" marker, which selectItem also uses. onBindViewHolder compares
        // each row position against it, and no position equals -2, so every swatch starts with the
        // unselected borders.
        this.selectedPosition = -2;
        this.context = host;
        this.items = list;
        this.selectedColor = currentColor;
    }

    // Mode 0 constructor: tools list
    public PlannerCardAdapter(Activity activity, ArrayList list) {
        super();
        this.mode = 0;
        this.context = activity;
        this.items = list;
        // Mode 0 creates its own pool instead of receiving one. Its bind reaches the pool through
        // the holder's adapter field and casts imageLoader back to BitmapPool.
        this.imageLoader = new BitmapPool(activity, 10);
        this.selectedPosition = DimensionUtils2.getScreenWidth(activity);
    }

    // Mode 3 constructor: My Designs / Folders
    public PlannerCardAdapter(PW_FolderEditActivity activity, BitmapPool appHelper, RecyclerView recyclerView, ArrayList list) {
        super();
        this.mode = 3;
        new ArrayList<>();
        this.context = activity;
        // May be null. The cover-card branch of onBindViewHolder creates a pool on first use.
        // Until then the design-card branch skips loading, and onViewRecycled skips clearing.
        this.imageLoader = appHelper;
        this.items = list;
        this.selectedPosition = DimensionUtils2.getScreenWidth(activity);

        // The cast throws ClassCastException if the RecyclerView already has a layout manager of
        // another kind. With no RecyclerView, or no layout manager yet, no spacing is added.
        // addItemDecoration adds to the existing decorations instead of replacing them, so each
        // mode 3 adapter built on the same RecyclerView adds its own spacing.
        if (recyclerView != null && (StaggeredGridLayoutManager) recyclerView.getLayoutManager() != null) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(4));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 0 has a single layout, while modes 1 and 3 pick a tablet or phone layout through
        // AppUtils2.isTablet. Holders built with this adapter keep it as their adapter field,
        // which the bind code later reads back.
        switch (this.mode) {
            case 0:
                return new ToolsViewHolder(this, LayoutInflater.from((Activity) this.context).inflate(R.layout.pw_tools_list_main_new, parent, false));
            case 1:
                Activity activity = (Activity) this.context;
                // viewType comes from getItemViewType: 0 (TYPE_DEFAULT) means the template has no
                // cover image, and -1 means it has one and gets the cover card.
                if (viewType == 0) {
                    return new FavoriteImageViewHolder(this, AppUtils2.isTablet(activity) ? BundleUtils2.inflateView(parent, R.layout.pw_card_favorite_img_tab, parent, false) : BundleUtils2.inflateView(parent, R.layout.pw_card_favorite_img, parent, false));
                } else {
                    return new FavoriteCoverViewHolder(this, AppUtils2.isTablet(activity) ? BundleUtils2.inflateView(parent, R.layout.pw_card_favorite_cover_img_tablet, parent, false) : BundleUtils2.inflateView(parent, R.layout.pw_card_favorite_cover_img, parent, false));
                }
            case 2:
                // Type 0 builds a colour swatch holder with its four views looked up. Type 3
                // builds an EmptyViewHolder on the same swatch layout, type 1 a sticker colour
                // options holder, and type 2 a divider row. Any other non-zero type returns null,
                // which RecyclerView cannot use as a holder.
                if (viewType != 0) {
                    if (viewType == 3) {
                        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_background_bg_color_list, (ViewGroup) null);
                        RecyclerView.ViewHolder baseViewHolder = new EmptyViewHolder(inflate);
                        CardView cardView = (CardView) inflate.findViewById(R.id.color_picker_view);
                        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.layColor);
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgSelectRight);
                        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.layDefaultBorder);
                        return baseViewHolder;
                    } else if (viewType == 1) {
                        View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_sticker_color_static_options, (ViewGroup) null);
                        StickerColorViewHolder stickerColorViewHolder = new StickerColorViewHolder(inflate2);
                        stickerColorViewHolder.cardColorPicker = (CardView) inflate2.findViewById(R.id.cardColorPicker);
                        stickerColorViewHolder.transBorderLayout = (RelativeLayout) inflate2.findViewById(R.id.transBorderlayout);
                        stickerColorViewHolder.cardCanvasColorPicker = (RelativeLayout) inflate2.findViewById(R.id.cardCanvasColorPicker);
                        stickerColorViewHolder.layDefaultBorder = (RelativeLayout) inflate2.findViewById(R.id.layDefaultBorder);
                        ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.btnBlendNone);
                        RelativeLayout relativeLayout3 = (RelativeLayout) inflate2.findViewById(R.id.cardNone);
                        stickerColorViewHolder.layDivider = inflate2.findViewById(R.id.layDivider);
                        return stickerColorViewHolder;
                    } else if (viewType != 2) {
                        return null;
                    } else {
                        View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_lay_editor_brand_color_divider, (ViewGroup) null);
                        RecyclerView.ViewHolder baseViewHolder2 = new SimpleViewHolder(inflate3);
                        LinearLayout linearLayout = (LinearLayout) inflate3.findViewById(R.id.devider);
                        return baseViewHolder2;
                    }
                } else {
                    View inflate4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_background_bg_color_list, (ViewGroup) null);
                    ColorItemViewHolder colorViewHolder = new ColorItemViewHolder(inflate4);
                    colorViewHolder.colorPickerView = (CardView) inflate4.findViewById(R.id.color_picker_view);
                    colorViewHolder.layColor = (RelativeLayout) inflate4.findViewById(R.id.layColor);
                    colorViewHolder.imgSelectRight = (ImageView) inflate4.findViewById(R.id.imgSelectRight);
                    colorViewHolder.layDefaultBorder = (RelativeLayout) inflate4.findViewById(R.id.layDefaultBorder);
                    return colorViewHolder;
                }
            default:
                PW_FolderEditActivity activity2 = (PW_FolderEditActivity) this.context;
                // Mapping of mode 3 view types: 5 is the landscape design card, 1 the cover card,
                // 2 the add-new card, 3 the folder card, 4 the move card, and anything else,
                // including 0, the portrait design card. Types 2 and 4 inflate the same layout but
                // get different holder classes.
                if (viewType == 5) {
                    return new MyDesignImageViewHolder(this, AppUtils2.isTablet(activity2) ? BundleUtils2.inflateView(parent, R.layout.pw_card_mydesign_img_tab, parent, false) : BundleUtils2.inflateView(parent, R.layout.pw_card_mydesign_img_landscape, parent, false));
                } else if (viewType == 1) {
                    if (AppUtils2.isTablet(activity2)) {
                        View inflateView = BundleUtils2.inflateView(parent, R.layout.pw_card_cover_mydesign_img_tab, parent, false);
                        TextView textView = (TextView) inflateView.findViewById(R.id.coverName);
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. getDimension already returns
                        // pixels, so the tablet size is applied without being scaled a second
                        // time.
                        textView.setTextSize(0, inflateView.getResources().getDimension(R.dimen.cover_img_text_size_folder_tablet));
                        return new PickerViewHolder(this, inflateView);
                    }
                    return new PickerViewHolder(this, BundleUtils2.inflateView(parent, R.layout.pw_card_cover_mydesign_img, parent, false));
                } else if (viewType == 2) {
                    return new NewDesignViewHolder(this, AppUtils2.isTablet(activity2) ? BundleUtils2.inflateView(parent, R.layout.pw_move_as_new_planner_tab, parent, false) : BundleUtils2.inflateView(parent, R.layout.pw_move_as_new_planner, parent, false));
                } else if (viewType == 3) {
                    View inflateView2 = AppUtils2.isTablet(activity2) ? BundleUtils2.inflateView(parent, R.layout.pw_card_mydesign_folder_tab, parent, false) : BundleUtils2.inflateView(parent, R.layout.pw_card_mydesign_folder, parent, false);
                    FolderViewHolder folderViewHolder = new FolderViewHolder(inflateView2);
                    folderViewHolder.frontCard = (ImageView) inflateView2.findViewById(R.id.frontCard);
                    folderViewHolder.menuButton = (MaterialCardView) inflateView2.findViewById(R.id.btnMenu);
                    folderViewHolder.coverName = (TextView) inflateView2.findViewById(R.id.coverName);
                    return folderViewHolder;
                } else if (viewType == 4) {
                    return new MoveViewHolder(this, AppUtils2.isTablet(activity2) ? BundleUtils2.inflateView(parent, R.layout.pw_move_as_new_planner_tab, parent, false) : BundleUtils2.inflateView(parent, R.layout.pw_move_as_new_planner, parent, false));
                } else {
                    return new MyDesignImageViewHolder(this, AppUtils2.isTablet(activity2) ? BundleUtils2.inflateView(parent, R.layout.pw_card_mydesign_img_tab, parent, false) : BundleUtils2.inflateView(parent, R.layout.pw_card_mydesign_img, parent, false));
                }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                // Mode 0 binds one ElementInfo. Its image string picks between a Lottie animation
                // and a plain image, and a null string shows the fallback view straight away.
                ToolsViewHolder toolsViewHolder = (ToolsViewHolder) holder;
                ElementInfo extraString = (ElementInfo) this.items.get(position);
                String image = extraString.getImage();
                ShimmerFrameLayout shimmerLayout = toolsViewHolder.shimmerLayout;
                View loadingView = toolsViewHolder.loadingView;
                View fallbackView = toolsViewHolder.fallbackView;
                LottieAnimationView animationView = toolsViewHolder.animationView;
                PlannerCardAdapter toolsListOptionsAdapterNew = toolsViewHolder.adapter;
                // A recycled holder may still be showing an animation from an earlier row. The
                // animation is stopped and hidden, and the image view shown again, before this row
                // decides which of the two it needs.
                animationView.cancelAnimation();
                animationView.setVisibility(8);
                ImageView imageView = toolsViewHolder.imageView;
                imageView.setVisibility(0);
                if (image == null) {
                    toolsViewHolder.showFallback();
                } else {
                    // Only this lower-cased copy is tested, so "Tools.JSON" counts as Lottie while
                    // the original string is still what setAnimation or loadImage receives.
                    String str = image.toLowerCase();
                    // Lottie assets go to the animation view, everything else is loaded as an image
                    if (str.endsWith(".json") || str.contains(".lottie")) {
                        try {
                            fallbackView.setVisibility(8);
                            loadingView.setVisibility(0);
                            shimmerLayout.startShimmer();
                            shimmerLayout.setVisibility(0);
                            imageView.setVisibility(8);
                            animationView.setVisibility(0);
                            animationView.setAnimation(image);
                            AnimationLoadedListener loadedListener = new AnimationLoadedListener(toolsViewHolder, 2);
                            animationView.addLottieOnCompositionLoadedListener(loadedListener);
                            animationView.setFailureListener(new AnimationFailureListener(toolsViewHolder, 2));
                        } catch (Throwable ignored) {
                            toolsViewHolder.showFallback();
                            animationView.setVisibility(8);
                        }
                    } else {
                        try {
                            // Same loading state as the Lottie path: the fallback is hidden and
                            // the shimmer runs until the Segment2 callback from the pool reacts to
                            // the load result.
                            fallbackView.setVisibility(8);
                            loadingView.setVisibility(0);
                            shimmerLayout.startShimmer();
                            shimmerLayout.setVisibility(0);
                            ((BitmapPool) toolsListOptionsAdapterNew.imageLoader).loadImage(imageView, image, new Segment2(toolsViewHolder, 7));
                        } catch (Throwable ignored) {
                            toolsViewHolder.showFallback();
                        }
                    }
                }
                toolsViewHolder.sizeMeasurer.measure((Activity) toolsListOptionsAdapterNew.context, toolsListOptionsAdapterNew.selectedPosition);
                // 4.181185 equals 1200 / 287, so the ratio argument is the width over the height
                // of a 1200 by 287 card, the same width, height form the mode 1 cards use.
                toolsViewHolder.ratioMeasurer.setRatio(4.181185f, 1200.0f, 287.0f);
                // Image and animation views get separate listener instances, told apart by the
                // last argument (0 or 1), because only one of the two is visible for a given item.
                imageView.setOnClickListener(new ToolsClickListener(this, toolsViewHolder, extraString, 0));
                animationView.setOnClickListener(new ToolsClickListener(this, toolsViewHolder, extraString, 1));
                // The sticker tooltip shows at most once per install. The flag is written right
                // after the tooltip is queued, and SharedPreferences.apply updates the in-memory
                // value at once, so later binds of the same row see true even before the disk
                // write finishes.
                if (extraString.getName().equalsIgnoreCase("stickers") && !AppPreferences.getInstance().preferences.getBoolean("is_sticker_tooltip", false)) {
                    try {
                        Activity activity = (Activity) this.context;
                        AppUtils2.popupController = null;
                        // Posting to the view defers the tooltip until after this bind returns, so
                        // it is not anchored while the row is still being filled in.
                        imageView.post(new ToolTipRunnable(activity, imageView, 6));
                        AppPreferences pref = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) pref.editor).putBoolean("is_sticker_tooltip", true);
                        ((SharedPreferences.Editor) pref.editor).apply();
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // Mode 1 shares one pool across both card kinds; this cast and the loads below
                // assume the constructor was given a non-null pool.
                BitmapPool appHelper3 = (BitmapPool) this.imageLoader;
                PlannerCardAdapter favoriteTemplateListAdapter = this;
                PageTemplate pageTemplate = (PageTemplate) this.items.get(position);
                // Only the two mode 1 holder classes are bound; any other holder falls through to
                // the return after them unchanged.
                if (holder instanceof FavoriteImageViewHolder) {
                    FavoriteImageViewHolder favoriteImageViewHolder = (FavoriteImageViewHolder) holder;
                    ImageView imageView2 = favoriteImageViewHolder.favoriteButton;
                    View view = favoriteImageViewHolder.beforeAfterView;
                    View view2 = favoriteImageViewHolder.freeBadge;
                    ShimmerFrameLayout shimmerLayout2 = favoriteImageViewHolder.shimmerLayout;
                    float parseFloat = pageTemplate.getWidth();
                    float parseFloat2 = pageTemplate.getHeight();
                    PlannerCardAdapter toolsListOptionsAdapterNew2 = favoriteImageViewHolder.adapter;
                    favoriteImageViewHolder.sizeMeasurer.measure((Activity) toolsListOptionsAdapterNew2.context, toolsListOptionsAdapterNew2.selectedPosition);
                    // The ratio argument is width over height, for example 1080 / 1920 = 0.5625
                    // for a portrait page, with the raw sizes passed along as well.
                    favoriteImageViewHolder.ratioMeasurer.setRatio(parseFloat / parseFloat2, parseFloat, parseFloat2);
                    String str2 = null;
                    // A null or empty sample image means nothing is loaded and the shimmer is not
                    // started for this row.
                    if (pageTemplate.getSampleImg() != null && pageTemplate.getSampleImg().length() > 0) {
                        str2 = pageTemplate.getSampleImg();
                    }
                    if (str2 != null) {
                        shimmerLayout2.startShimmer();
                        shimmerLayout2.setVisibility(0);
                        appHelper3.loadImageWithTransform(favoriteImageViewHolder.imageView, str2, new Segment2(favoriteImageViewHolder, 12), Priority.IMMEDIATE);
                    }
                    // For content type 3 the shimmer is stopped at once and the before/after view
                    // is shown in its place, even if the sample image load started above is still
                    // running.
                    if (pageTemplate.getContentType().intValue() == 3) {
                        shimmerLayout2.stopShimmer();
                        shimmerLayout2.setVisibility(8);
                        view.setVisibility(0);
                        // The before/after view is configured only when both webp strings are
                        // non-empty. Otherwise it is shown without being configured for this row.
                        if (pageTemplate.getWebpOriginalAfterImg() != null && pageTemplate.getWebpOriginalAfterImg().length() > 0 && pageTemplate.getWebpOriginalImg() != null && pageTemplate.getWebpOriginalImg().length() > 0) {
                            PW_BeforeAfterAnimImageView pW_BeforeAfterAnimImageView = favoriteImageViewHolder.beforeAfterView;
                            pW_BeforeAfterAnimImageView.configure((Activity) favoriteTemplateListAdapter.context, (BitmapPool) favoriteTemplateListAdapter.imageLoader, pW_BeforeAfterAnimImageView, pageTemplate.getWebpOriginalAfterImg(), pageTemplate.getWebpOriginalImg(), favoriteImageViewHolder.imageView);
                        }
                    } else {
                        view.setVisibility(8);
                    }
                    if (view2 != null) {
                        // The badge appears only when getIsFree is exactly 0 and AppPreferences
                        // reports no billing support. A null getIsFree hides it, as does any other
                        // value.
                        if (pageTemplate.getIsFree() != null && pageTemplate.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                            view2.setVisibility(0);
                        } else {
                            view2.setVisibility(8);
                        }
                    }
                    imageView2.setImageResource(R.drawable.ic_favorite);
                    // The button and the whole row get different FavoriteClickListener
                    // constructors, told apart by argument order (template before holder for the
                    // button, holder before template for the row).
                    imageView2.setOnClickListener(new FavoriteClickListener(favoriteTemplateListAdapter, pageTemplate, favoriteImageViewHolder));
                    favoriteImageViewHolder.itemView.setOnClickListener(new FavoriteClickListener(favoriteTemplateListAdapter, favoriteImageViewHolder, pageTemplate));
                } else if (holder instanceof FavoriteCoverViewHolder) {
                    FavoriteCoverViewHolder favoriteCoverViewHolder = (FavoriteCoverViewHolder) holder;
                    ImageView imageView3 = favoriteCoverViewHolder.favoriteButton;
                    View view3 = favoriteCoverViewHolder.coverOverlay;
                    View view4 = favoriteCoverViewHolder.labelView;
                    View view5 = favoriteCoverViewHolder.subLabelView;
                    TextView textView = favoriteCoverViewHolder.templateNameText;
                    View view6 = favoriteCoverViewHolder.freeBadge;
                    // getCoverWidth and getCoverHeight are unboxed, so each must be non-null or
                    // this bind throws NullPointerException.
                    float intValue = pageTemplate.getCoverWidth().intValue();
                    float parseFloat3 = (float) pageTemplate.getCoverHeight().intValue();
                    PlannerCardAdapter toolsListOptionsAdapterNew3 = favoriteCoverViewHolder.adapter;
                    favoriteCoverViewHolder.sizeMeasurer.measure((Activity) toolsListOptionsAdapterNew3.context, toolsListOptionsAdapterNew3.selectedPosition);
                    favoriteCoverViewHolder.ratioMeasurer.setRatio(intValue / parseFloat3, intValue, parseFloat3);
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the name text is 25sp and follows
                    // the user's font scale.
                    textView.setTextSize(2, 25.0f);
                    String coverImg = null;
                    if (pageTemplate.getCoverImg() != null && pageTemplate.getCoverImg().length() > 0) {
                        coverImg = pageTemplate.getCoverImg();
                    }
                    // When AppUtils.hasTemplateTypeTwo is true both label views are hidden,
                    // otherwise both are shown. Each is null-checked because only some layouts
                    // contain them.
                    if (AppUtils.hasTemplateTypeTwo(pageTemplate)) {
                        if (view5 != null) {
                            view5.setVisibility(8);
                        }
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                    } else {
                        if (view5 != null) {
                            view5.setVisibility(0);
                        }
                        if (view4 != null) {
                            view4.setVisibility(0);
                        }
                    }
                    if (pageTemplate.getTemplateName() != null && !pageTemplate.getTemplateName().isEmpty()) {
                        textView.setText(pageTemplate.getTemplateName());
                    }
                    if (coverImg != null) {
                        if (view3 != null) {
                            view3.setVisibility(8);
                        }
                        // The cover card shows its shimmerContainer rather than the shimmer layout
                        // itself; the Segment2 callback with code 13 receives the holder to end
                        // that state.
                        favoriteCoverViewHolder.shimmerLayout.startShimmer();
                        favoriteCoverViewHolder.shimmerContainer.setVisibility(0);
                        appHelper3.loadImageWithTransform(favoriteCoverViewHolder.coverImageView, coverImg, new Segment2(favoriteCoverViewHolder, 13), Priority.IMMEDIATE);
                    } else {
                        if (view3 != null) {
                            view3.setVisibility(8);
                        }
                    }
                    if (view6 != null) {
                        if (pageTemplate.getIsFree() != null && pageTemplate.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                            favoriteCoverViewHolder.freeBadge.setVisibility(0);
                        } else {
                            favoriteCoverViewHolder.freeBadge.setVisibility(8);
                        }
                    }
                    favoriteCoverViewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite);
                    imageView3.setOnClickListener(new FavoriteClickListener(favoriteTemplateListAdapter, pageTemplate, favoriteCoverViewHolder));
                    favoriteCoverViewHolder.itemView.setOnClickListener(new FavoriteClickListener(favoriteTemplateListAdapter, favoriteCoverViewHolder, pageTemplate));
                    return;
                }
                return;
            case 2:
                // Mode 2 items are boxed ints used directly as ARGB card colours. getItemViewType
                // gives every mode 2 row type 0, so each holder is a colour swatch.
                if (holder instanceof ColorItemViewHolder) {
                    ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) holder;
                    // Each value is an ARGB int, so 0xFFFF0000 paints an opaque red card; an item
                    // that is not an Integer throws ClassCastException here.
                    colorViewHolder.colorPickerView.setCardBackgroundColor(((Integer) this.items.get(position)).intValue());
                    // Only the border drawables differ between selected and unselected rows.
                    if (this.selectedPosition == position) {
                        colorViewHolder.layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        colorViewHolder.layDefaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    } else {
                        colorViewHolder.layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        colorViewHolder.layDefaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border);
                    }
                    // The check mark is hidden for selected and unselected rows alike; only the
                    // two border drawables above mark the selection.
                    colorViewHolder.imgSelectRight.setVisibility(8);
                }
                return;
            default:
                PlannerCardAdapter folderListAdapter = this;
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) folderListAdapter.context;
                MultiPageJsonList multiPageJsonList;
                // An out-of-range position or a null item skips all per-item binding. The add-new
                // card below still gets bound, because its block sits outside this check and needs
                // no item.
                if (folderListAdapter.items != null && folderListAdapter.items.size() > position && (multiPageJsonList = (MultiPageJsonList) folderListAdapter.items.get(position)) != null) {
                    if (holder instanceof MyDesignImageViewHolder) {
                        MyDesignImageViewHolder myDesignImageViewHolder = (MyDesignImageViewHolder) holder;
                        View view15 = myDesignImageViewHolder.lockOverlay;
                        ImageView imageView5 = myDesignImageViewHolder.ownerBadge;
                        ShimmerFrameLayout shimmerLayout3 = myDesignImageViewHolder.shimmerLayout;
                        View view16 = myDesignImageViewHolder.lockIcon;
                        String str3 = null;
                        // The image source is the first of these that exists: the first entry of
                        // getPageDataArrayList, then the first of getJsonListObjArrayList, then
                        // getSampleImage. The two page lists also supply the card size through
                        // setSize.
                        if (multiPageJsonList.getPageDataArrayList() != null && !multiPageJsonList.getPageDataArrayList().isEmpty()) {
                            PageTemplate pageData = multiPageJsonList.getPageDataArrayList().get(0);
                            if (pageData != null) {
                                myDesignImageViewHolder.setSize(pageData.getWidth(), pageData.getHeight());
                                if (pageData.getSampleImg() != null && !pageData.getSampleImg().isEmpty()) {
                                    str3 = pageData.getSampleImg();
                                }
                            }
                        } else if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {
                            PageTemplate jsonListObj = multiPageJsonList.getJsonListObjArrayList().get(0);
                            if (jsonListObj != null) {
                                myDesignImageViewHolder.setSize(jsonListObj.getWidth(), jsonListObj.getHeight());
                                if (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty()) {
                                    str3 = jsonListObj.getSampleImg();
                                }
                            }
                        } else if (multiPageJsonList.getSampleImage() != null && !multiPageJsonList.getSampleImage().isEmpty()) {
                            if (multiPageJsonList.getMultipleImages() == null || multiPageJsonList.getMultipleImages().isEmpty()) {
                                multiPageJsonList.getSampleImage();
                            } else {
                                try {
                                    // getMultipleImages must be a JSON object whose key "0" holds
                                    // width and height. optInt gives 0 for a missing field, and a
                                    // parse error is printed and skipped, so setSize is then not
                                    // called.
                                    JSONObject optJSONObject = new JSONObject(multiPageJsonList.getMultipleImages()).optJSONObject("0");
                                    if (optJSONObject != null) {
                                        myDesignImageViewHolder.setSize(optJSONObject.optInt("width"), optJSONObject.optInt("height"));
                                    }
                                } catch (Throwable th2) {
                                    th2.printStackTrace();
                                }
                            }
                            multiPageJsonList.getSampleImage();
                            // A sample image that already starts with "http" is used as it is; any
                            // other value is treated as a relative name, so "a.webp" becomes
                            // ApiConstants.THUMBNAIL_BASE_URL + "a.webp".
                            if (multiPageJsonList.getSampleImage().startsWith("http")) {
                                str3 = multiPageJsonList.getSampleImage();
                            } else {
                                str3 = ApiConstants.THUMBNAIL_BASE_URL + multiPageJsonList.getSampleImage();
                            }
                        }
                        if (str3 != null) {
                            if (shimmerLayout3 != null) {
                                shimmerLayout3.startShimmer();
                                shimmerLayout3.setVisibility(0);
                            }
                            BitmapPool appHelper4 = (BitmapPool) folderListAdapter.imageLoader;
                            if (appHelper4 != null) {
                                appHelper4.loadImageWithTransform(myDesignImageViewHolder.imageView, str3, new DesignImageLoadCallback(myDesignImageViewHolder, 4), Priority.IMMEDIATE);
                            }
                        }
                        // Any non-null getIsOwner shows the badge, whatever its value.
                        if (multiPageJsonList.getIsOwner() != null) {
                            if (imageView5 != null) {
                                imageView5.setVisibility(0);
                            }
                        } else if (imageView5 != null) {
                            imageView5.setVisibility(8);
                        }
                        // Sync status is drawn only when the layout has all three sync views. The
                        // adapter position from getPosition is passed on so the sync click can
                        // refer to this row.
                        if (!(myDesignImageViewHolder.syncCard == null || myDesignImageViewHolder.syncIcon == null || myDesignImageViewHolder.syncAnimation == null)) {
                            this.bindSyncStatus(myDesignImageViewHolder.syncCard, myDesignImageViewHolder.syncIcon, myDesignImageViewHolder.syncAnimation, multiPageJsonList, myDesignImageViewHolder.getPosition());
                        }
                        // Lock overlay and icon appear only when the template is locked and
                        // AppPreferences reports no billing support; every other case hides both.
                        if (multiPageJsonList.isTemplateLocked() && !AppPreferences.getInstance().isBillingSupported()) {
                            if (view15 != null) {
                                view15.setVisibility(0);
                            }
                            if (view16 != null) {
                                view16.setVisibility(0);
                            }
                        } else {
                            if (view15 != null) {
                                view15.setVisibility(8);
                            }
                            if (view16 != null) {
                                view16.setVisibility(8);
                            }
                        }
                        // Three separate targets: the click area opens the design through
                        // DesignClickListener, the lock icon uses MenuClickListener code 1, and
                        // the whole row uses DesignMenuListener with this position and code 7.
                        View view17 = myDesignImageViewHolder.clickArea;
                        if (view17 != null) {
                            view17.setOnClickListener(new DesignClickListener(this, multiPageJsonList));
                        }
                        if (view16 != null) {
                            view16.setOnClickListener(new MenuClickListener(this, multiPageJsonList, 1));
                        }
                        View view18 = myDesignImageViewHolder.itemView;
                        if (view18 != null) {
                            view18.setOnClickListener(new DesignMenuListener(this, multiPageJsonList, position, 7));
                        }
                    } else if (holder instanceof PickerViewHolder) {
                        PickerViewHolder pickerViewHolder = (PickerViewHolder) holder;
                        PW_MyCardViewNew pW_MyCenterCardView = pickerViewHolder.cardView;
                        View view19 = pickerViewHolder.itemView;
                        View syncCard = pickerViewHolder.syncCard;
                        AppCompatImageView coverImage = pickerViewHolder.coverImage;
                        View shimmerOverlay = pickerViewHolder.shimmerOverlay;
                        ShimmerFrameLayout shimmerLayout4 = pickerViewHolder.shimmerLayout;
                        View lockOverlay = pickerViewHolder.lockOverlay;
                        ImageView ownerBadge = pickerViewHolder.ownerBadge;
                        View clickArea2 = pickerViewHolder.clickArea;
                        TextView templateName = pickerViewHolder.templateNameText;
                        View lockIcon2 = pickerViewHolder.lockIcon;
                        if (multiPageJsonList.isTemplateLocked() && !AppPreferences.getInstance().isBillingSupported()) {
                            if (lockOverlay != null) {
                                lockOverlay.setVisibility(0);
                            }
                            if (lockIcon2 != null) {
                                lockIcon2.setVisibility(0);
                            }
                        } else {
                            if (lockOverlay != null) {
                                lockOverlay.setVisibility(8);
                            }
                            if (lockIcon2 != null) {
                                lockIcon2.setVisibility(8);
                            }
                        }
                        // Each ratio is width over height for the given size: 600 / 870 =
                        // 0.6896552 on tablets and 600 / 900 = 0.6666667 on phones.
                        if (AppUtils2.isTablet(pW_FolderEditActivity)) {
                            pW_MyCenterCardView.setRatio(0.6896552f, 600.0f, 870.0f);
                        } else {
                            pW_MyCenterCardView.setRatio(0.6666667f, 600.0f, 900.0f);
                        }
                        String str4 = null;
                        if (multiPageJsonList.getCoverImg() != null && !multiPageJsonList.getCoverImg().isEmpty()) {
                            str4 = multiPageJsonList.getCoverImg();
                        }
                        if (AppUtils.hasTemplateTypeTwoItem(multiPageJsonList)) {
                            FontUtils.hideView(templateName);
                        } else {
                            FontUtils.showView(templateName);
                        }
                        if (multiPageJsonList.getTemplateName() != null && !multiPageJsonList.getTemplateName().isEmpty()) {
                            templateName.setText(multiPageJsonList.getTemplateName());
                        }
                        multiPageJsonList.getDesignId();
                        // The shimmer starts before the image source is known. Only the
                        // cover-colour path below stops it directly, and the image path leaves
                        // that to PickerCoverCallback.
                        shimmerLayout4.startShimmer();
                        shimmerOverlay.setVisibility(0);
                        // The only place that creates a pool for mode 3. It covers a constructor
                        // given a null pool, and every later bind and recycle reuses it.
                        if (folderListAdapter.imageLoader == null) {
                            folderListAdapter.imageLoader = new BitmapPool(pW_FolderEditActivity, 10);
                        }
                        // A cover image is used before a cover colour. The colour must match
                        // #RRGGBB or #AARRGGBB, for example "#FF8800" or "#80FF8800"; names such
                        // as "red", which Color.parseColor also accepts, are rejected. With
                        // neither, the shimmer keeps running and nothing is drawn into coverImage.
                        if (str4 != null) {
                            ((BitmapPool) folderListAdapter.imageLoader).loadImageWithTransform(coverImage, str4, new PickerCoverCallback(multiPageJsonList, pickerViewHolder, 7), Priority.IMMEDIATE);
                        } else if (multiPageJsonList.getCoverColor() != null && Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matcher(multiPageJsonList.getCoverColor()).matches()) {
                            shimmerLayout4.stopShimmer();
                            shimmerOverlay.setVisibility(8);
                            coverImage.setImageDrawable(new ColorDrawable(Color.parseColor(multiPageJsonList.getCoverColor())));
                        }
                        // The click area is always made visible here and opens the menu with code
                        // 2, whether or not the card is locked.
                        clickArea2.setVisibility(0);
                        clickArea2.setOnClickListener(new MenuClickListener(this, multiPageJsonList, 2));
                        if (multiPageJsonList.getIsOwner() != null) {
                            if (ownerBadge != null) {
                                ownerBadge.setVisibility(0);
                            }
                        } else if (ownerBadge != null) {
                            ownerBadge.setVisibility(8);
                        }
                        if (!(syncCard == null || pickerViewHolder.syncIcon == null || pickerViewHolder.syncAnimation == null)) {
                            // The sync card is shown before bindSyncStatus, which can hide it
                            // again in its default branch when the item already has a design id.
                            syncCard.setVisibility(0);
                            this.bindSyncStatus(pickerViewHolder.syncCard, pickerViewHolder.syncIcon, pickerViewHolder.syncAnimation, multiPageJsonList, pickerViewHolder.getPosition());
                        }
                        if (lockIcon2 != null) {
                            lockIcon2.setOnClickListener(new MenuClickListener(this, multiPageJsonList, 3));
                        }
                        if (view19 != null) {
                            // The whole cover card reports through OwnerClickListener with code
                            // 13, while the lock icon above uses MenuClickListener code 3.
                            view19.setOnClickListener(new OwnerClickListener(this, 13, multiPageJsonList, pickerViewHolder));
                        }
                    } else if (holder instanceof FolderViewHolder) {
                        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                        View view20 = folderViewHolder.itemView;
                        View view21 = folderViewHolder.menuButton;
                        // MULTIPLY multiplies each channel of the front card image by the cover
                        // colour, so white areas take the colour exactly and darker areas stay
                        // darker. Invalid or missing colours leave the filter untouched.
                        if (multiPageJsonList.getCoverColor() != null && Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matcher(multiPageJsonList.getCoverColor()).matches() && folderViewHolder.frontCard != null) {
                            PorterDuffColorFilter porterDuffFilter = new PorterDuffColorFilter(Color.parseColor(multiPageJsonList.getCoverColor()), PorterDuff.Mode.MULTIPLY);
                            folderViewHolder.frontCard.setColorFilter(porterDuffFilter);
                        }
                        if (multiPageJsonList.getTemplateName() != null && !multiPageJsonList.getTemplateName().isEmpty() && folderViewHolder.coverName != null) {
                            TextView coverName = folderViewHolder.coverName;
                            coverName.setText(multiPageJsonList.getTemplateName());
                        }
                        if (view21 != null) {
                            view21.setVisibility(0);
                            // The menu button is always made visible and opens the menu with code
                            // 0; a tap on the rest of the folder card goes to ActionClickListener.
                            view21.setOnClickListener(new MenuClickListener(this, multiPageJsonList, 0));
                        }
                        view20.setOnClickListener(new ActionClickListener(this, folderViewHolder, multiPageJsonList));
                    } else if (holder instanceof MoveViewHolder) {
                        ((MoveViewHolder) holder).cardView.setRatio(0.65217394f, 600.0f, 920.0f);
                    }
                }
                // Bound for any position whose holder is the add-new card, including positions the
                // item check above skipped.
                if (holder instanceof NewDesignViewHolder) {
                    NewDesignViewHolder newDesignViewHolder = (NewDesignViewHolder) holder;
                    View view22 = newDesignViewHolder.itemView;
                    PW_MyCardViewNew pW_MyCardViewNew = newDesignViewHolder.cardView;
                    // 600 / 920 = 0.65217394, the same proportions as the move card, so the two
                    // cards line up in the grid.
                    pW_MyCardViewNew.setRatio(0.65217394f, 600.0f, 920.0f);
                    if (AppUtils2.isTablet(pW_FolderEditActivity)) {
                        pW_MyCardViewNew.setBackgroundResource(R.drawable.bg_add_new_tab);
                        pW_MyCardViewNew.setForeground(FailureFactory.getDrawable(pW_FolderEditActivity, R.drawable.cover_ripple));
                    } else {
                        pW_MyCardViewNew.setBackgroundResource(R.drawable.bg_add_new);
                        pW_MyCardViewNew.setForeground(FailureFactory.getDrawable(pW_FolderEditActivity, R.drawable.cover_ripple));
                    }
                    view22.setOnClickListener(new AddNewClickListener(0, this, newDesignViewHolder));
                    return;
                }
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode returns the list size, so items must not be null in any mode.
        switch (this.mode) {
            case 0:
            case 1:
            case 3:
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mode 1 tells the two card kinds apart by cover image, mode 3 by getReEdit_Id and
        // getJournalType, and modes 0 and 2 return the default type 0.
        switch (this.mode) {
            case 1:
                PageTemplate pageTemplate = (PageTemplate) this.items.get(position);
                return (pageTemplate.getCoverImg() == null || pageTemplate.getCoverImg().isEmpty()) ? TYPE_DEFAULT : -1;

            case 3: {
                // 2 (add-new card) is kept only when getReEdit_Id is -11; every other case
                // replaces it in the branches below.
                int viewType = 2;
                ArrayList list = this.items;
                if (list == null || list.size() <= position || list.get(position) == null
                        || ((MultiPageJsonList) list.get(position)).getReEdit_Id() == null
                        || ((MultiPageJsonList) list.get(position)).getReEdit_Id().intValue() != -11) {
                    if (list != null && list.size() > position && list.get(position) != null
                            && ((MultiPageJsonList) list.get(position)).getReEdit_Id() != null
                            && ((MultiPageJsonList) list.get(position)).getReEdit_Id().intValue() == -12) {
                        // The checks run in order: -12 gives the move card (4), then journal type
                        // 3 a folder (3), then journal type 2 or 4 a cover card (1). An item with
                        // getReEdit_Id -12 and journal type 3 therefore gets 4.
                        viewType = 4;
                    } else if (list != null && list.size() > position && list.get(position) != null
                            && ((MultiPageJsonList) list.get(position)).getJournalType() == 3) {
                        viewType = 3;
                    } else if (list != null && list.get(position) != null
                            && (((MultiPageJsonList) list.get(position)).getJournalType() == 2
                            || ((MultiPageJsonList) list.get(position)).getJournalType() == 4)) {
                        viewType = 1;
                    } else {
                        // Every remaining item is a design card. 0 selects the portrait layout,
                        // and the check below switches to 5 when the first entry of
                        // getJsonListObjArrayList is wider than it is tall, for example 1200 by
                        // 800.
                        viewType = 0;
                        // Landscape first page gets the landscape card
                        if (list != null && list.size() > position && list.get(position) != null
                                && ((MultiPageJsonList) list.get(position)).getJsonListObjArrayList() != null
                                && !((MultiPageJsonList) list.get(position)).getJsonListObjArrayList().isEmpty()
                                && ((MultiPageJsonList) list.get(position)).getJsonListObjArrayList().get(0) != null
                                && ((MultiPageJsonList) list.get(position)).getJsonListObjArrayList().get(0).getHeight()
                                < ((MultiPageJsonList) list.get(position)).getJsonListObjArrayList().get(0).getWidth()) {
                            viewType = 5;
                        }
                    }
                }
                return viewType;
            }

            default:
                // Modes 0 and 2 use RecyclerView's default type 0; mode 2 relies on it for its
                // swatch holders.
                return super.getItemViewType(position);
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only mode 2 reacts to attachment. The other modes keep their BitmapPool in imageLoader,
        // which their bind and recycle code casts to.
        switch (this.mode) {
            case 2:
                this.imageLoader = recyclerView;
                return;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only modes 1 and 3 load images through the pool, so only they clear an image view before
        // the holder is reused. Each clear is skipped while imageLoader is null.
        switch (this.mode) {
            case 1:
                BitmapPool appHelper = (BitmapPool) this.imageLoader;
                if (holder instanceof FavoriteImageViewHolder) {
                    FavoriteImageViewHolder favoriteImageViewHolder = (FavoriteImageViewHolder) holder;
                    if (appHelper != null) {
                        appHelper.clearImage(favoriteImageViewHolder.imageView);
                    }
                }
                if (holder instanceof FavoriteCoverViewHolder) {
                    FavoriteCoverViewHolder favoriteCoverViewHolder = (FavoriteCoverViewHolder) holder;
                    if (appHelper != null) {
                        appHelper.clearImage(favoriteCoverViewHolder.coverImageView);
                        return;
                    }
                    return;
                }
                return;

            case 3:
                // Design cards clear imageView and cover cards clear coverImage. Folder, move and
                // add-new cards load nothing through the pool and need no clearing.
                if (holder instanceof MyDesignImageViewHolder) {
                    MyDesignImageViewHolder myDesignImageViewHolder = (MyDesignImageViewHolder) holder;
                    BitmapPool appHelper2 = (BitmapPool) this.imageLoader;
                    if (appHelper2 != null) {
                        appHelper2.clearImage(myDesignImageViewHolder.imageView);
                        return;
                    }
                    return;
                } else if (holder instanceof PickerViewHolder) {
                    PickerViewHolder pickerViewHolder = (PickerViewHolder) holder;
                    BitmapPool appHelper3 = (BitmapPool) this.imageLoader;
                    if (appHelper3 != null) {
                        appHelper3.clearImage(pickerViewHolder.coverImage);
                        return;
                    }
                    return;
                }
                return;
        }
    }
    /**
     * Mode 2 lookup: the int is boxed and searched by value in the colour list, so with items
     * [0xFFFFFFFF, 0xFF000000], selectItem(0xFF000000) returns 1. A colour missing from the list
     * gives -1. -2 is taken as "no selection" and is never searched. Callers must notify the
     * adapter themselves for the borders to change.
     */
    public int selectItem(int positionToSelect) {
        if (positionToSelect == -2) {
            this.selectedPosition = -2;
        } else {
            this.selectedPosition = this.items.indexOf(positionToSelect);
        }

        return this.selectedPosition;
    }
    /**
     * Shows one of several sync states on a mode 3 card and makes the sync card clickable for that
     * item and position. syncCard, syncIcon and syncAnimation must be non-null; both bind paths
     * check this before calling.
     */
    public void bindSyncStatus(MaterialCardView syncCard, ImageView syncIcon, LottieAnimationView syncAnimation, MultiPageJsonList item, int position) {
        // The animation is hidden first so that only the UPLOADING branch shows it; a recycled
        // card never keeps a spinner from an earlier item.
        FontUtils.hideView(syncAnimation);

        // getSyncFailed takes precedence over uploadStatus: 1 draws the fail icon and 2 the sync
        // icon, whatever the upload state is.
        if (item.getSyncFailed() != null && item.getSyncFailed() == 1) {
            FontUtils.showView(syncCard);
            FontUtils.showView(syncIcon);
            syncIcon.setImageResource(R.drawable.ic_sync_fail);
        } else if (item.getSyncFailed() != null && item.getSyncFailed() == 2) {
            FontUtils.showView(syncCard);
            FontUtils.showView(syncIcon);
            syncIcon.setImageResource(R.drawable.ic_sync);
        } else {
            Objects.toString(item.uploadStatus);
            // Switching on an enum throws NullPointerException when the value is null, so
            // uploadStatus must be set whenever getSyncFailed is neither 1 nor 2.
            switch (item.uploadStatus) {
                case QUE:
                    FontUtils.showView(syncCard);
                    FontUtils.showView(syncIcon);
                    syncIcon.setImageResource(R.drawable.ic_sync_que);
                    break;
                case UPLOADING:
                    FontUtils.showView(syncCard);
                    FontUtils.showView(syncAnimation);
                    FontUtils.hideView(syncIcon);
                    break;
                case FAILED:
                    FontUtils.showView(syncCard);
                    FontUtils.showView(syncIcon);
                    syncIcon.setImageResource(R.drawable.ic_sync_fail);
                    break;
                case UPLOAD:
                    FontUtils.showView(syncCard);
                    FontUtils.showView(syncIcon);
                    syncIcon.setImageResource(R.drawable.ic_sync);
                    break;
                // With no recognised upload state, an item that has a non-empty design id hides
                // the sync card, and one without it shows the sync icon.
                default:
                    if (item.getDesignId() != null && !item.getDesignId().isEmpty()) {
                        FontUtils.hideView(syncCard);
                    } else {
                        FontUtils.showView(syncCard);
                        FontUtils.showView(syncIcon);
                        syncIcon.setImageResource(R.drawable.ic_sync);
                    }
                    break;
            }
        }

        // The listener is set in every branch, including the one that hides the card, and is
        // replaced on each rebind so it always carries the current item and position.
        syncCard.setOnClickListener(new DesignClickListener(this, item, position));

    }

    /** Rebinds every row (the list changed as a whole); the callers' name for notifyDataSetChanged. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * The listener a folder card's click (ActionClickListener, three-argument form) reports to;
     * with none set the click is ignored.
     */
    public Object adapterListener;
}
