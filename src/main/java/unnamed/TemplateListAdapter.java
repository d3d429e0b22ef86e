/*
 * Adapts one RecyclerView to four kinds of list, picked by the constructor used and kept in
 * listType: tools (0), favorite templates (1), background colours (2) and folder designs (3). Each
 * adapter callback switches on listType first. getItemViewType then reads the current item to pick
 * a row kind, and onCreateViewHolder turns that kind into a phone or tablet layout.
 * onBindViewHolder fills rows only for favorites, loading thumbnails through the shared image
 * loader, and onViewRecycled clears those loads when a row is reused. bindSyncStatus maps a
 * design's sync fields onto a status card and icon.
 */
package unnamed;

import com.bumptech.glide.Priority;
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

/**
 * Several fields are typed Object because their meaning depends on listType, so each branch casts
 * them back to the type its constructor stored.
 */
public final class TemplateListAdapter extends RecyclerView.Adapter {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Backing list, never replaced after construction; its element type depends on listType:
     * PageDesign for favorites, Integer colour values or marker ids for colours, MultiPageJsonList
     * for folders.
     */
    public final ArrayList items;
    /**
     * Holds an Activity for types 0 and 1, a PW_FolderEditActivity for type 3, and a
     * CallbackHandler colour listener for type 2, so casting it to Activity is only valid outside
     * type 2.
     */
    public final Object activity;
    // Selected color index in listType 2, screen width otherwise.
    public int selectedPosition;
    /**
     * Fixed per instance; every overridden callback dispatches on it, and any value other than 0,
     * 1 or 2 falls through to the folder-design branches.
     */
    public final int listType;
    /**
     * Set only by the colour-list constructor; the other list types leave it null.
     */
    public Object selectedColor;
    /**
     * An ImageLoader for types 0, 1 and 3; in type 2 onAttachedToRecyclerView overwrites it with
     * the RecyclerView itself.
     */
    public Object imageLoader;

    /**
     * Tool list (listType 0).
     */
    public TemplateListAdapter(Activity activity, ArrayList items) {
        // The tool list builds its own ImageLoader from the activity instead of receiving a shared
        // one.
        this.listType = 0;
        this.activity = activity;
        this.items = items;
        this.imageLoader = new ImageLoader(activity);
        // Cards later pass this screen width to their click views when they bind.
        this.selectedPosition = DimensionUtils2.getScreenWidth(activity);
    }

    /**
     * Favorite templates (listType 1).
     */
    public TemplateListAdapter(Activity activity, ImageLoader imageLoader, ArrayList items) {
        this.listType = 1;
        new ArrayList<>();
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.selectedPosition = DimensionUtils2.getScreenWidth(activity);
    }

    /**
     * Folder designs (listType 3).
     */
    public TemplateListAdapter(PW_FolderEditActivity my_folder_activity, ImageLoader imageLoader, RecyclerView rv_mydesign, ArrayList items) {
        this.listType = 3;
        new ArrayList<>();
        this.activity = my_folder_activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.selectedPosition = DimensionUtils2.getScreenWidth(my_folder_activity);
        // The cast requires the layout manager, when one is set, to be a
        // StaggeredGridLayoutManager, or it throws; the scroll listener is attached only when both
        // the view and its layout manager exist.
        if (rv_mydesign != null && (StaggeredGridLayoutManager) rv_mydesign.getLayoutManager() != null) {
            rv_mydesign.addOnScrollListener(new ScrollStateListener(4));
        }
    }

    /**
     * Background colors (listType 2).
     */
    public TemplateListAdapter(ArrayList items, CallbackHandler bkgColorListener, SvgColor svgColor) {
        this.listType = 2;
        new ArrayList<>();
        // -2 stands for "no colour selected", the same sentinel that selectPosition accepts and
        // stores unchanged.
        this.selectedPosition = -2;
        // The colour list has no activity, so the listener takes that slot; the type 2 view
        // creation therefore inflates from the parent's context instead.
        this.activity = bkgColorListener;
        this.items = items;
        this.selectedColor = svgColor;
    }

    /**
     * Any value other than -2 is looked up as an element of items, not used as an index: it is
     * boxed to Integer and matched with equals. For example, with items [RED, BLUE] and the
     * argument BLUE, the stored selection becomes 1. A value not in the list stores -1. The stored
     * result is also returned.
     */
    public int selectPosition(int position) {
        if (position == -2) {
            this.selectedPosition = -2;
        } else {
            // Meaningful only for the colour list, whose elements are Integers; for other list
            // types indexOf finds no match and yields -1.
            this.selectedPosition = this.items.indexOf(position);
        }
        return this.selectedPosition;
    }

    /**
     * Every list type returns the size of the same backing list, so a row exists for each element,
     * marker entries included.
     */
    @Override
    public final int getItemCount() {
        switch (listType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * The returned holder is chosen from listType first and viewType second; viewType values come
     * from getItemViewType, so the two methods must change together.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (listType) {
            case 0:
                // The tool list always uses one layout and needs the activity field to be an
                // Activity.
                View toolView = LayoutInflater.from((Activity) this.activity).inflate(R.layout.pw_tools_list_main_new, parent, false);
                return new ToolViewHolder(this, toolView);
            case 1:
                Activity activity = (Activity) this.activity;
                // viewType 0 (no cover image) gets the plain template card, and any other value
                // (-1) gets the cover card; each uses a tablet layout when AppUtils reports a
                // tablet.
                return viewType == 0 ? new TemplateCardViewHolder(this, AppUtils.isTablet(activity) ? TextFormatter.inflate(parent, R.layout.pw_card_favorite_img_tab, parent, false) : TextFormatter.inflate(parent, R.layout.pw_card_favorite_img, parent, false)) : new CoverViewHolder3(this, AppUtils.isTablet(activity) ? TextFormatter.inflate(parent, R.layout.pw_card_favorite_cover_img_tablet, parent, false) : TextFormatter.inflate(parent, R.layout.pw_card_favorite_cover_img, parent, false));
            case 2:
                // Colour rows inflate from the parent's context because the activity field holds a
                // listener here.
                if (viewType == 0) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_background_bg_color_list, null);
                    ColorItemViewHolder colorHolder = new ColorItemViewHolder(itemView);
                    colorHolder.colorPickerView = (CardView) itemView.findViewById(R.id.color_picker_view);
                    colorHolder.layColor = (RelativeLayout) itemView.findViewById(R.id.layColor);
                    colorHolder.imgSelectRight = (ImageView) itemView.findViewById(R.id.imgSelectRight);
                    colorHolder.layDefaultBorder = (RelativeLayout) itemView.findViewById(R.id.layDefaultBorder);
                    return colorHolder;
                } else if (viewType == 3) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_background_bg_color_list, null);
                    EmptyViewHolder emptyHolder = new EmptyViewHolder(itemView);
                    CardView cardView = (CardView) itemView.findViewById(R.id.color_picker_view);
                    RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.layColor);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.imgSelectRight);
                    RelativeLayout relativeLayout2 = (RelativeLayout) itemView.findViewById(R.id.layDefaultBorder);
                    return emptyHolder;
                } else if (viewType == 1) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_sticker_color_static_options, null);
                    StickerColorViewHolder stickerHolder = new StickerColorViewHolder(itemView);
                    stickerHolder.cardColorPicker = (CardView) itemView.findViewById(R.id.cardColorPicker);
                    stickerHolder.transBorderLayout = (RelativeLayout) itemView.findViewById(R.id.transBorderlayout);
                    stickerHolder.cardCanvasColorPicker = (RelativeLayout) itemView.findViewById(R.id.cardCanvasColorPicker);
                    stickerHolder.layDefaultBorder = (RelativeLayout) itemView.findViewById(R.id.layDefaultBorder);
                    ImageView imageView2 = (ImageView) itemView.findViewById(R.id.btnBlendNone);
                    RelativeLayout relativeLayout3 = (RelativeLayout) itemView.findViewById(R.id.cardNone);
                    stickerHolder.layDivider = itemView.findViewById(R.id.layDivider);
                    return stickerHolder;
                } else if (viewType == 2) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_lay_editor_brand_color_divider, null);
                    SimpleViewHolder brandHolder = new SimpleViewHolder(itemView);
                    LinearLayout linearLayout = (LinearLayout) brandHolder.itemView.findViewById(R.id.devider);
                    return brandHolder;
                }
                // A colour-list viewType outside 0 to 3 yields a null holder, which RecyclerView
                // does not accept, so getItemViewType must only produce these four values for type
                // 2.
                return null;
            default:
                // Reached for listType 3 and any other value not handled above; the activity field
                // must be a PW_FolderEditActivity or this cast throws.
                PW_FolderEditActivity activity2 = (PW_FolderEditActivity) this.activity;
                // 5 marks a design whose first page is wider than tall and gets the landscape
                // phone layout; on tablets it shares the tablet design card.
                if (viewType == 5) {
                    return new MyDesignImageViewHolder(this, AppUtils.isTablet(activity2) ? TextFormatter.inflate(parent, R.layout.pw_card_mydesign_img_tab, parent, false) : TextFormatter.inflate(parent, R.layout.pw_card_mydesign_img_landscape, parent, false));
                } else if (viewType == 1) {
                    View coverView;
                    // On tablets the cover name size is set in raw pixels (unit 0) from a
                    // folder-specific dimension, overriding the layout's own size.
                    if (AppUtils.isTablet(activity2)) {
                        coverView = TextFormatter.inflate(parent, R.layout.pw_card_cover_mydesign_img_tab, parent, false);
                        ((TextView) coverView.findViewById(R.id.coverName)).setTextSize(0, coverView.getResources().getDimension(R.dimen.cover_img_text_size_folder_tablet));
                    } else {
                        coverView = TextFormatter.inflate(parent, R.layout.pw_card_cover_mydesign_img, parent, false);
                    }
                    return new PlannerCoverViewHolder(this, coverView);
                } else if (viewType == 2) {
                    // Both the "add new" row (2) and the "move" row (4) inflate the same layouts
                    // and differ only in the holder class that binds them.
                    return new AddNewTabViewHolder(this, AppUtils.isTablet(activity2) ? TextFormatter.inflate(parent, R.layout.pw_move_as_new_planner_tab, parent, false) : TextFormatter.inflate(parent, R.layout.pw_move_as_new_planner, parent, false));
                } else if (viewType == 3) {
                    View folderView = AppUtils.isTablet(activity2) ? TextFormatter.inflate(parent, R.layout.pw_card_mydesign_folder_tab, parent, false) : TextFormatter.inflate(parent, R.layout.pw_card_mydesign_folder, parent, false);
                    FolderViewHolder folderHolder = new FolderViewHolder(folderView);
                    folderHolder.frontCard = (ImageView) folderView.findViewById(R.id.frontCard);
                    folderHolder.btnMenu = (MaterialCardView) folderView.findViewById(R.id.btnMenu);
                    folderHolder.coverName = (TextView) folderView.findViewById(R.id.coverName);
                    return folderHolder;
                } else if (viewType == 4) {
                    return new MoveViewHolder(this, AppUtils.isTablet(activity2) ? TextFormatter.inflate(parent, R.layout.pw_move_as_new_planner_tab, parent, false) : TextFormatter.inflate(parent, R.layout.pw_move_as_new_planner, parent, false));
                }
                // Covers viewType 0, the portrait design card, plus any value not matched above.
                return new MyDesignImageViewHolder(this, AppUtils.isTablet(activity2) ? TextFormatter.inflate(parent, R.layout.pw_card_mydesign_img_tab, parent, false) : TextFormatter.inflate(parent, R.layout.pw_card_mydesign_img, parent, false));
        }
    }

    /**
     * Row kinds are computed per item on each call, so changing an item's fields changes which
     * layout its row uses once the list is refreshed.
     */
    @Override
    public int getItemViewType(int position) {
        switch (listType) {
            case 1:
                // -1 when the favorite has a non-empty cover image, otherwise 0;
                // onCreateViewHolder treats every non-zero value as a cover card.
                return ((PageDesign) this.items.get(position)).getCoverImg() != null && !((PageDesign) this.items.get(position)).getCoverImg().isEmpty() ? -1 : 0;
            case 2:
                // Marker ids from AppConfig2 are compared with equals against the Integer
                // elements: sticker options give 1, divider gives 2, empty gives 3, and any
                // ordinary colour value gives 0.
                return ((Integer) this.items.get(position)).equals(AppConfig2.STICKER_OPTIONS_ID) ? 1 : ((Integer) this.items.get(position)).equals(AppConfig2.DIVIDER_ID) ? 2 : ((Integer) this.items.get(position)).equals(AppConfig2.EMPTY_ID) ? 3 : 0;
            case 3:
                // The reEdit id checks run before the journal type checks, so an item with reEdit
                // id -11 becomes the add row (2) whatever its journal type; -12 likewise becomes
                // the move row (4).
                if (this.items != null && this.items.size() > position && this.items.get(position) != null && ((MultiPageJsonList) this.items.get(position)).getReEdit_Id() != null && ((MultiPageJsonList) this.items.get(position)).getReEdit_Id().intValue() == -11) {
                    return 2;
                }
                if (this.items != null && this.items.size() > position && this.items.get(position) != null && ((MultiPageJsonList) this.items.get(position)).getReEdit_Id() != null && ((MultiPageJsonList) this.items.get(position)).getReEdit_Id().intValue() == -12) {
                    return 4;
                }
                // Journal type 3 is a folder row, checked before the cover types.
                if (this.items != null && this.items.size() > position && this.items.get(position) != null && ((MultiPageJsonList) this.items.get(position)).getJournalType() == 3) {
                    return 3;
                }
                // When the journal type is neither 2 nor 4, or the item is null, the row is a
                // design card whose orientation comes from the first page.
                if (this.items == null || this.items.get(position) == null || (((MultiPageJsonList) this.items.get(position)).getJournalType() != 2 && ((MultiPageJsonList) this.items.get(position)).getJournalType() != 4)) {
                    // Returns 5 (landscape) only when the first page exists and its height is
                    // below its width; a null item, missing pages or a null first page all give 0.
                    // Example: a first page 1080 wide and 720 high gives 720 < 1080, so 5; a
                    // square 1000 by 1000 page gives 0.
                    return (this.items == null || this.items.size() <= position || this.items.get(position) == null || ((MultiPageJsonList) this.items.get(position)).getJsonListObjArrayList() == null || ((MultiPageJsonList) this.items.get(position)).getJsonListObjArrayList().isEmpty() || ((MultiPageJsonList) this.items.get(position)).getJsonListObjArrayList().get(0) == null || ((MultiPageJsonList) this.items.get(position)).getJsonListObjArrayList().get(0).getHeight() >= ((MultiPageJsonList) this.items.get(position)).getJsonListObjArrayList().get(0).getWidth()) ? 0 : 5;
                }
                // Journal types 2 and 4 are shown as planner covers.
                return 1;
            default:
                // The tool list has a single row kind, so it takes RecyclerView's default type.
                return super.getItemViewType(position);
        }
    }

    /**
     * For the colour list this replaces the field that other list types use for their image loader
     * with the attached RecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        switch (listType) {
            case 2:
                // Later casts of imageLoader to ImageLoader must not run in type 2.
                this.imageLoader = rv;
                return;
            default:
                super.onAttachedToRecyclerView(rv);
                return;
        }
    }

    /**
     * Only favorites (type 1) fill their rows here; the holder's class decides between the
     * template-card branch and the cover branch.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String thumbUrl;
        switch (listType) {
            case 0:
                // Moved unchanged to TemplateListAdapterOtherVersion: only CollectionsDialog builds the
                // tool list (listType 0), and nothing in the tree constructs CollectionsDialog.
                return;
            case 1:
                // The field holds an ImageLoader in this list type, set by the favorites
                // constructor.
                ImageLoader imageLoader = (ImageLoader) this.imageLoader;
                PageDesign pageItem = (PageDesign) this.items.get(position);
                if (holder instanceof TemplateCardViewHolder) {
                    TemplateCardViewHolder cardHolder = (TemplateCardViewHolder) holder;
                    ImageView imgFav = cardHolder.favoriteButton;
                    View layBeforeAfterIcon = cardHolder.beforeAfterImage;
                    View imgProLabel = cardHolder.proLabel;
                    ShimmerFrameLayout shimmerFrameLayout = cardHolder.shimmerContainer;
                    // The card's aspect ratio comes from the page's own width over its height, so
                    // a 1080 by 1920 page gives 0.5625; a zero height would make the ratio
                    // infinite.
                    float frameWidth = pageItem.getWidth();
                    float frameHeight = pageItem.getHeight();
                    // In the favorites list this field holds the screen width from the
                    // constructor, not a selection.
                    int w_s = cardHolder.adapter.selectedPosition;
                    cardHolder.clickView.configure((Activity) cardHolder.adapter.activity, w_s);
                    cardHolder.frontHostCard.setAspectRatio(frameWidth / frameHeight, frameWidth, frameHeight);
                    // An empty sample image is treated like a missing one, so no load is started
                    // and the shimmer is left as it is.
                    if (pageItem.getSampleImg() == null || pageItem.getSampleImg().length() <= 0) {
                        thumbUrl = null;
                    } else {
                        thumbUrl = pageItem.getSampleImg();
                    }
                    // The shimmer runs while the thumbnail loads; the callback gets this holder so
                    // it can act on the card when the load finishes.
                    if (thumbUrl != null) {
                        shimmerFrameLayout.startShimmer();
                        shimmerFrameLayout.setVisibility(View.VISIBLE);
                        imageLoader.loadImageWithOptions(cardHolder.frontCardImage, thumbUrl, new ImageLoadCallback3(cardHolder, 12), Priority.IMMEDIATE);
                    }
                    // Content type 3 replaces the shimmer with the before/after indicator, even if
                    // a thumbnail load was just started above.
                    if (pageItem.getContentType().intValue() == 3) {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        layBeforeAfterIcon.setVisibility(View.VISIBLE);
                        // The before/after animation is set up only when both the after and the
                        // original WebP images are non-empty; otherwise only the indicator is
                        // shown.
                        if (pageItem.getWebpOriginalAfterImg() != null && pageItem.getWebpOriginalAfterImg().length() > 0 && pageItem.getWebpOriginalImg() != null && pageItem.getWebpOriginalImg().length() > 0) {
                            PW_BeforeAfterAnimImageView beforeAfterView = cardHolder.beforeAfterImage;
                            beforeAfterView.setupBeforeAfter((Activity) this.activity, (ImageLoader) this.imageLoader, beforeAfterView, pageItem.getWebpOriginalAfterImg(), pageItem.getWebpOriginalImg(), cardHolder.frontCardImage);
                        }
                    } else {
                        layBeforeAfterIcon.setVisibility(View.GONE);
                    }
                    if (imgProLabel != null) {
                        // The pro label appears only when isFree is exactly 0 and billing is not
                        // enabled; a null isFree counts as free and hides it.
                        if (pageItem.getIsFree() == null || pageItem.getIsFree().intValue() != 0 || AppPreferences.getInstance().isBillingEnabled()) {
                            imgProLabel.setVisibility(View.GONE);
                        } else {
                            imgProLabel.setVisibility(View.VISIBLE);
                        }
                    }
                    // Every row in this list is a favorite, so the icon is always the filled
                    // favorite drawable.
                    imgFav.setImageResource(R.drawable.ic_favorite);
                    imgFav.setOnClickListener(new TemplateCardClickListener(this, pageItem, cardHolder));
                    // The same listener class serves both clicks; the argument order picks which
                    // of its constructors is used, one for the heart button and one for the whole
                    // card.
                    cardHolder.itemView.setOnClickListener(new TemplateCardClickListener(this, cardHolder, pageItem));
                }
                if (holder instanceof CoverViewHolder3) {
                    CoverViewHolder3 coverViewHolder3 = (CoverViewHolder3) holder;
                    ImageView imgFav2 = coverViewHolder3.favoriteButton;
                    View layLoading = coverViewHolder3.progressBar;
                    LinearLayout linearLayout = coverViewHolder3.coverNameBackground;
                    MaterialCardView materialCardView = coverViewHolder3.coverNameCard;
                    TextView txtCoverName = coverViewHolder3.coverName;
                    View imgProLabel2 = coverViewHolder3.proLabel;
                    // Cover sizes are unboxed with intValue, so a favorite without cover width or
                    // height throws here.
                    float cover_width = (float) pageItem.getCoverWidth().intValue();
                    float cover_height = (float) pageItem.getCoverHeight().intValue();
                    int w_s2 = coverViewHolder3.listener.selectedPosition;
                    coverViewHolder3.clickView.configure((Activity) coverViewHolder3.listener.activity, w_s2);
                    coverViewHolder3.frontHostLayout.setAspectRatio(cover_width / cover_height, cover_width, cover_height);
                    // Unit 2 is scaled pixels, so the cover name always shows at 25sp regardless
                    // of the layout's own size.
                    txtCoverName.setTextSize(2, 25.0f);
                    String thumbnail = null;
                    if (pageItem.getCoverImg() != null && pageItem.getCoverImg().length() > 0) {
                        thumbnail = pageItem.getCoverImg();
                    }
                    // The decision whether to hide the name card and its background is left to
                    // NavigationUtils for each item.
                    if (NavigationUtils.isLabelHidden(pageItem)) {
                        ErrorLogger.hide(materialCardView);
                        ErrorLogger.hide(linearLayout);
                    } else {
                        ErrorLogger.show(materialCardView);
                        ErrorLogger.show(linearLayout);
                    }
                    // The name is written only when present; otherwise the text already in the
                    // view stays as it is.
                    if (pageItem.getTemplateName() != null && !pageItem.getTemplateName().isEmpty()) {
                        txtCoverName.setText(pageItem.getTemplateName());
                    }
                    // The loading view is hidden in both branches, and the shimmer takes over as
                    // the progress indicator only when there is a cover image to load.
                    if (thumbnail != null) {
                        if (layLoading != null) {
                            layLoading.setVisibility(8);
                        }
                        coverViewHolder3.shimmerContainer.startShimmer();
                        coverViewHolder3.shimmerContainer.setVisibility(0);
                        imageLoader.loadImageWithOptions(coverViewHolder3.frontCard, thumbnail, new ImageLoadCallback3(coverViewHolder3, 13), Priority.IMMEDIATE);
                    } else if (layLoading != null) {
                        layLoading.setVisibility(8);
                    }
                    if (imgProLabel2 != null) {
                        // Same pro label rule as the template card: shown only for isFree equal to
                        // 0 while billing is not enabled.
                        if (pageItem.getIsFree() == null || pageItem.getIsFree().intValue() != 0 || AppPreferences.getInstance().isBillingEnabled()) {
                            imgProLabel2.setVisibility(View.GONE);
                        } else {
                            imgProLabel2.setVisibility(View.VISIBLE);
                        }
                    }
                    imgFav2.setImageResource(R.drawable.ic_favorite);
                    imgFav2.setOnClickListener(new FavoriteCoverClickListener(this, pageItem, coverViewHolder3));
                    coverViewHolder3.itemView.setOnClickListener(new FavoriteCoverClickListener(this, coverViewHolder3, pageItem));
                }
                return;
            case 2:
                // Moved unchanged to TemplateListAdapterOtherVersion: nothing in the tree constructs the
                // background colour list (listType 2).
                return;
            default:
                // Moved unchanged to TemplateListAdapterOtherVersion: nothing in the tree constructs the
                // folder design list (listType 3); PW_FolderEditActivity builds PlannerCardAdapter.
                return;
        }
    }

    /**
     * Status precedence: syncFailed 1 or 2 wins over uploadStatus, and uploadStatus is only read
     * when syncFailed is null or another value. A null uploadStatus in that case throws when the
     * switch unboxes the enum. The error card stays visible for every outcome except a design with
     * an id and no pending status.
     */
    public void bindSyncStatus(MaterialCardView errorCard, ImageView syncButton, LottieAnimationView syncProgress, MultiPageJsonList journalDesign, int position) {
        // The progress animation starts hidden, so only the UPLOADING case ends with it shown.
        ErrorLogger.hide(syncProgress);
        // 1 shows the failure icon and 2 the plain sync icon; neither looks at uploadStatus.
        if (journalDesign.getSyncFailed() != null && journalDesign.getSyncFailed().intValue() == 1) {
            ErrorLogger.show(errorCard);
            ErrorLogger.show(syncButton);
            syncButton.setImageResource(R.drawable.ic_sync_fail);
        } else if (journalDesign.getSyncFailed() != null && journalDesign.getSyncFailed().intValue() == 2) {
            ErrorLogger.show(errorCard);
            ErrorLogger.show(syncButton);
            syncButton.setImageResource(R.drawable.ic_sync);
        } else {
            Objects.toString(journalDesign.uploadStatus);
            // Each listed status shows the card with its own icon; a status not listed falls to
            // the default, which checks whether the design already has an id.
            switch (journalDesign.uploadStatus) {
                case FAILED:
                    ErrorLogger.show(errorCard);
                    ErrorLogger.show(syncButton);
                    syncButton.setImageResource(R.drawable.ic_sync_fail);
                    break;
                case QUE:
                    ErrorLogger.show(errorCard);
                    ErrorLogger.show(syncButton);
                    syncButton.setImageResource(R.drawable.ic_sync_que);
                    break;
                // While uploading, the animation replaces the button instead of showing beside it.
                case UPLOADING:
                    ErrorLogger.show(errorCard);
                    ErrorLogger.show(syncProgress);
                    ErrorLogger.hide(syncButton);
                    break;
                case UPLOAD:
                    ErrorLogger.show(errorCard);
                    ErrorLogger.show(syncButton);
                    syncButton.setImageResource(R.drawable.ic_sync);
                    break;
                default:
                    // A design without an id has never been synced, so it gets the sync icon.
                    if (journalDesign.getDesignId() == null || journalDesign.getDesignId().isEmpty()) {
                        ErrorLogger.show(errorCard);
                        ErrorLogger.show(syncButton);
                        syncButton.setImageResource(R.drawable.ic_sync);
                        break;
                    } else {
                        // With an id and no pending status the card is hidden, and the sync
                        // button's visibility is left as it was.
                        ErrorLogger.hide(errorCard);
                    }
                    break;
            }
        }
        // The click listener is attached on every path, even when the card was just hidden, and
        // carries the design and its position.
        errorCard.setOnClickListener(new FolderClickListener(this, journalDesign, position));
    }

    /**
     * Clears image loads for holders that show loaded thumbnails, so a reused row does not keep
     * showing or receiving the previous item's image.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (listType) {
            case 1:
                // Only favorites and folder designs keep an ImageLoader in this field, so the cast
                // is limited to those branches.
                ImageLoader imageLoader = (ImageLoader) this.imageLoader;
                super.onViewRecycled(holder);
                if (holder instanceof TemplateCardViewHolder) {
                    TemplateCardViewHolder templateHolder = (TemplateCardViewHolder) holder;
                    // A null loader is skipped; each holder type clears the image view that
                    // onBindViewHolder loaded into.
                    if (imageLoader != null) {
                        imageLoader.clearImage(templateHolder.frontCardImage);
                    }
                }
                if (holder instanceof CoverViewHolder3) {
                    CoverViewHolder3 coverHolder = (CoverViewHolder3) holder;
                    if (imageLoader != null) {
                        imageLoader.clearImage(coverHolder.frontCard);
                    }
                }
                return;
            case 3:
                super.onViewRecycled(holder);
                // Folder design cards and planner covers each clear their own image view; folder,
                // add and move rows have nothing to clear.
                if (holder instanceof MyDesignImageViewHolder) {
                    MyDesignImageViewHolder imageHolder = (MyDesignImageViewHolder) holder;
                    ImageLoader imgLoader = (ImageLoader) this.imageLoader;
                    if (imgLoader != null) {
                        imgLoader.clearImage(imageHolder.imgDesign);
                        return;
                    }
                    return;
                }
                if (holder instanceof PlannerCoverViewHolder) {
                    PlannerCoverViewHolder coverHolder = (PlannerCoverViewHolder) holder;
                    ImageLoader imgLoader2 = (ImageLoader) this.imageLoader;
                    if (imgLoader2 != null) {
                        imgLoader2.clearImage(coverHolder.frontCardImage);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Tool and colour lists reach here; in the colour list the imageLoader field holds
                // a RecyclerView, so no ImageLoader cast is made.
                super.onViewRecycled(holder);
                return;
        }
    }
}
