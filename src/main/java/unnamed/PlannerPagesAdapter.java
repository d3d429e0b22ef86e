/*
 * RecyclerView adapter whose mode, fixed by the constructor, decides what every callback does.
 * Mode 0 lists an add-new planner card, with a loading card before it while highlighted; mode 1
 * lists page-type cards from a list of names, one of them selectable; mode 2 lists an edit
 * screen's page thumbnails. The untyped fields data, handler and selectedPosition, and the ints
 * itemMargin, normalViewType and highlightColor, change meaning with the mode, so each branch
 * casts them to what its constructor stored. Taps go to listener objects that receive this
 * adapter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.view.PW_GridView;
import com.ui.view.PW_MyCardViewNew;

import java.util.ArrayList;
import java.util.List;

public class PlannerPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Toggling highlighted changes the mode-0 item count and row types, so a full
     * notifyDataSetChanged rebinds every row at once.
     */
    public void setHighlightedAndRefresh(boolean val) {
        highlighted = val;
        notifyDataSetChanged();
    }

    /**
     * Makes the same change, but posts the rebind to the main looper as an AdapterRefreshRunnable;
     * handler must be the Handler that the mode-0 constructor creates, or this cast throws.
     */
    public void setHighlightedDelayed(boolean val) {
        highlighted = val;
        ((Handler) this.handler).post(new AdapterRefreshRunnable(this, 20));
    }

    @Override
    public final int getItemCount() {
        // Mode 0 example: when highlighted there are 2 rows (the loading card at 0, the add-new
        // card at 1); otherwise there is 1 row, the add-new card alone.
        switch (mode) {
            case 0:
                return highlighted ? 2 : 1;
            case 2:
                return shownPages().size();
            default:
                // Mode 1 counts the page-type names held in data.
                return ((List) data).size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only mode 0 has two view types: highlightColor (2) for row 0 while highlighted,
        // normalViewType (1) for every other row. Modes 1 and 2 get the superclass's single type,
        // so onCreateViewHolder chooses the layout by mode.
        switch (mode) {
            case 0:
                return highlighted && position == 0 ? highlightColor : normalViewType;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 2:
                bindGridPage(holder, position);
                return;
            case 0: {
                // In mode 0, itemMargin is the extra count passed to the constructor and data is
                // its Context.
                int offset = this.itemMargin;
                Context context = (Context) this.data;
                View itemView = holder.itemView;
                // The holder classes mirror onCreateViewHolder: AddNewPlannerHolder and
                // AddNewPlannerTabHolder are the phone and tablet add-new cards, and
                // LoadingPlannerHolder and CardViewHolder are the phone and tablet loading cards.
                if (holder instanceof AddNewPlannerHolder) {
                    PW_MyCardViewNew card = (PW_MyCardViewNew) ((AddNewPlannerHolder) holder).binding.layoutFHostFront;
                    Intrinsics.checkNotNullExpressionValue(card, "layoutFHostFront");
                    // 0.65217394 is 600 / 920, the ratio of the two sizes passed after it.
                    card.setRatio(0.65217394F, 600.0F, 920.0F);
                    // Example: with 0 final designs, an itemMargin of 0 and an app-open count of
                    // 2, the tooltip is shown on this card; any nonzero sum, or a first open,
                    // skips it.
                    if (context instanceof PW_BusinessCardMainActivity
                            && AppPreferences.getInstance().getFinalAllDesignCount().intValue() + offset == 0
                            && AppPreferences.getInstance().getAppOpenCount() > 1) {
                        ((PW_BusinessCardMainActivity) context).showTooltipForCreateNew(itemView);
                    }
                    // Kind 0 marks the phone card; the tablet card below uses kind 1.
                    itemView.setOnClickListener(new AddNewClickListener(this, 0));
                } else if (holder instanceof AddNewPlannerTabHolder) {
                    PW_MyCardViewNew card = (PW_MyCardViewNew) ((AddNewPlannerTabHolder) holder).binding.layoutFHostFront;
                    Intrinsics.checkNotNullExpressionValue(card, "layoutFHostFront");
                    card.setRatio(0.65217394F, 600.0F, 920.0F);
                    if (context instanceof PW_BusinessCardMainActivity
                            && AppPreferences.getInstance().getFinalAllDesignCount().intValue() + offset == 0
                            && AppPreferences.getInstance().getAppOpenCount() > 1) {
                        ((PW_BusinessCardMainActivity) context).showTooltipForCreateNew(itemView);
                    }
                    itemView.setOnClickListener(new AddNewClickListener(this, 1));
                } else if (holder instanceof LoadingPlannerHolder) {
                    // When highlighted, the card is shown at 600:920 like the add-new card;
                    // otherwise it is passed to ViewUtils.expandBottomSheet and given ratio 600
                    // with sizes 600 by 1.
                    if (highlighted) {
                        ViewUtils.show(itemView);
                        PW_MyCardViewNew card = (PW_MyCardViewNew) ((LoadingPlannerHolder) holder).binding.layoutFHostFront;
                        Intrinsics.checkNotNullExpressionValue(card, "layoutFHostFront");
                        card.setRatio(0.65217394F, 600.0F, 920.0F);
                    } else {
                        ViewUtils.expandBottomSheet(itemView);
                        PW_MyCardViewNew card = (PW_MyCardViewNew) ((LoadingPlannerHolder) holder).binding.layoutFHostFront;
                        Intrinsics.checkNotNullExpressionValue(card, "layoutFHostFront");
                        card.setRatio(600.0F, 600.0F, 1.0F);
                    }
                } else if (holder instanceof CardViewHolder) {
                    if (highlighted) {
                        ViewUtils.show(itemView);
                        PW_MyCardViewNew card = (PW_MyCardViewNew) ((CardViewHolder) holder).binding.layoutFHostFront;
                        Intrinsics.checkNotNullExpressionValue(card, "layoutFHostFront");
                        card.setRatio(0.65217394F, 600.0F, 920.0F);
                    } else {
                        ViewUtils.expandBottomSheet(itemView);
                        PW_MyCardViewNew card = (PW_MyCardViewNew) ((CardViewHolder) holder).binding.layoutFHostFront;
                        Intrinsics.checkNotNullExpressionValue(card, "layoutFHostFront");
                        card.setRatio(600.0F, 600.0F, 1.0F);
                    }
                }
                return;
            }
            default: {
                List list = (List) this.data;
                // Rows built in onCreateViewHolder's default branch are always PageTypeViewHolder,
                // so this check only screens out other holders.
                if (holder instanceof PageTypeViewHolder) {
                    PageTypeViewHolder itemHolder = (PageTypeViewHolder) holder;
                    PW_MyCardViewNew viewGroup = itemHolder.cardView;
                    LinearLayout frameLayout = itemHolder.container;
                    PW_GridView viewNew = itemHolder.gridView;
                    String pageType = (String) list.get(position);
                    // In this mode, highlighted only sets the grid's spread; it changes neither
                    // the count nor the view type.
                    viewNew.setSpread(highlighted);

                    switch (pageType) {
                        case "Grid":
                            viewNew.setPageType(PageType.GRID);
                            break;
                        case "Blank":
                            viewNew.setPageType(PageType.BLANK);
                            break;
                        case "Lined":
                            viewNew.setPageType(PageType.LINED);
                            break;
                        case "Dot Grid":
                            viewNew.setPageType(PageType.DOT_GRID);
                            break;
                        // An unlisted name leaves the recycled grid view with whatever page type
                        // it last had.
                        default:
                            break;
                    }

                    // This is null when the row layout has no txtPageType; the name is then not
                    // shown.
                    TextView textView = itemHolder.titleView;
                    if (textView != null) {
                        textView.setText(pageType);
                    }

                    // The check runs on every bind, so handler, which must be a
                    // ColorPickerListener here, hears the selected name again each time that row
                    // rebinds, not only after a tap. selectedPosition must hold an Integer.
                    if (((Integer) this.selectedPosition).intValue() == position) {
                        frameLayout.setBackgroundResource(R.drawable.bg_selected_item_border);
                        ((ColorPickerListener) this.handler).onPageTypeSelected((String) list.get(position));
                    } else {
                        frameLayout.setBackgroundResource(R.drawable.transparent);
                    }

                    // Example: itemMargin 600 and normalViewType 920 give ratio 0.652 with sizes
                    // 600 by 920. The mode-1 constructor leaves both at 0, so the ratio stays
                    // untouched until they are set.
                    if (itemMargin > 0 && this.normalViewType > 0) {
                        viewGroup.setRatio((float)itemMargin / (float)this.normalViewType, (float)itemMargin, (float)this.normalViewType);
                    }

                    MaterialCardView materialCardView = itemHolder.materialCard;
                    if (materialCardView != null) {
                        // In mode 1, highlightColor is the opaque white set by the constructor.
                        materialCardView.setCardBackgroundColor(highlightColor);
                    }

                    if (viewGroup != null) {
                        viewGroup.setOnClickListener(new ActionClickListener(9, this, itemHolder));
                    }
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int index) {
        switch (mode) {
            case 2:
                // Mode 2 always uses the same page-card layout.
                return new PlannerGridPageHolder(BundleUtils2.inflate(vg, R.layout.pw_view_your_planner, vg, false));
            case 0: {
                // In mode 0, highlightColor is the loading view type, 2, not a colour.
                int loadingViewType = this.highlightColor;
                // Each layout is checked like a view binding, icAddNew first and then its text
                // view; missingId ends up as the first absent one, so the NullPointerException
                // names it.
                int missingId = R.id.icAddNew;
                if (index == loadingViewType) {
                    // Tablets get the _tab layout: the loading branch yields CardViewHolder on
                    // tablets and LoadingPlannerHolder on phones.
                    if (AppUtils2.isTablet(vg.getContext())) {
                        View view = BundleUtils2.inflate(vg, R.layout.pw_loading_planner_tab, vg, false);
                        if ((ImageView) view.findViewById(R.id.icAddNew) != null) {
                            // The inflated root is itself the card view and is passed twice to the
                            // binding object.
                            PW_MyCardViewNew cardView = (PW_MyCardViewNew) view;
                            if ((MaterialTextView) view.findViewById(R.id.txtCreateYourOwn) != null) {
                                return new CardViewHolder(new ActionDispatcher2(cardView, 27, cardView, false));
                            }
                            missingId = R.id.txtCreateYourOwn;
                        }
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    View view = BundleUtils2.inflate(vg, R.layout.pw_loading_planner, vg, false);
                    if ((ImageView) view.findViewById(R.id.icAddNew) != null) {
                        PW_MyCardViewNew cardView = (PW_MyCardViewNew) view;
                        if ((MaterialTextView) view.findViewById(R.id.txtCreateYourOwn) != null) {
                            return new LoadingPlannerHolder(new AppContext(cardView, 28, cardView, false));
                        }
                        missingId = R.id.txtCreateYourOwn;
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Any type other than 2 gets an add-new card: AddNewPlannerTabHolder on tablets,
                // AddNewPlannerHolder on phones.
                if (AppUtils2.isTablet(vg.getContext())) {
                    View view = BundleUtils2.inflate(vg, R.layout.pw_add_new_planner_tab, vg, false);
                    if ((ImageView) view.findViewById(R.id.icAddNew) != null) {
                        PW_MyCardViewNew cardView = (PW_MyCardViewNew) view;
                        if ((MaterialTextView) view.findViewById(R.id.title) != null) {
                            return new AddNewPlannerTabHolder(new ProgressBarHelper(28, cardView, cardView));
                        }
                        missingId = R.id.title;
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                View view = BundleUtils2.inflate(vg, R.layout.pw_add_new_planner, vg, false);
                if ((ImageView) view.findViewById(R.id.icAddNew) != null) {
                    PW_MyCardViewNew cardView = (PW_MyCardViewNew) view;
                    if ((MaterialTextView) view.findViewById(R.id.title) != null) {
                        return new AddNewPlannerHolder(new TemplateSession(23, cardView, cardView));
                    }
                    missingId = R.id.title;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                // These lookups may return null; binding null-checks titleView and materialCard
                // before using them.
                View item = BundleUtils2.inflate(vg, R.layout.pw_view_custom_card, vg, false);
                PageTypeViewHolder holder = new PageTypeViewHolder(item);
                holder.cardView = (PW_MyCardViewNew)item.findViewById(R.id.card_view);
                MaterialCardView materialCardView = (MaterialCardView)item.findViewById(R.id.mainCardView);
                holder.materialCard = materialCardView;
                holder.titleView = (TextView)item.findViewById(R.id.txtPageType);
                holder.container = (LinearLayout)item.findViewById(R.id.layBorder);
                // the border a tap marks selected (ActionClickListener kind 9) is this container
                holder.background = holder.container;
                holder.gridView = (PW_GridView)item.findViewById(R.id.ptView);
                if (materialCardView != null) {
                    // This is the same colour that each bind applies again.
                    materialCardView.setCardBackgroundColor(this.highlightColor);
                }
                return holder;
            }
        }
    }

    public PlannerPagesAdapter(Context ctx, int itemMargin) {
        super();
        // Mode 0: normalViewType 1 and highlightColor 2 serve as the two view types, and the
        // main-looper Handler backs setHighlightedDelayed.
        mode = 0;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.data = ctx;
        this.itemMargin = itemMargin;
        normalViewType = 1;
        highlightColor = 2;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Mode 1: no row starts selected (-1), and highlightColor is opaque white, 0xFFFFFFFF;
     * handler, itemMargin and normalViewType are not set here.
     */
    public PlannerPagesAdapter(ArrayList data) {
        super();
        mode = 1;
        selectedPosition = -1;
        highlightColor = Color.parseColor("#FFFFFF");
        highlighted = false;
        this.data = data;
    }

    // 0: planner list with "add new" / loading items, 1: page type list
    public final int mode;
    /**
     * Holds a Context in mode 0, a list of page-type names in mode 1 and the edit activity in mode
     * 2.
     */
    public final Object data;
    /**
     * Mode 0 adds it to the design count for the tooltip test; mode 1 uses it as the card width,
     * with normalViewType as the height.
     */
    public int itemMargin;
    public int normalViewType;
    public int highlightColor;
    /**
     * Holds the main-looper Handler in mode 0 and a ColorPickerListener in mode 1 once that is
     * assigned; the mode-2 constructor does not set it.
     */
    public Object handler;
    /**
     * Holds a boxed Integer; the mode-0 constructor never sets it, so getSelectedPosition belongs
     * to modes 1 and 2.
     */
    public Object selectedPosition;
    /**
     * Mode 0 uses it to add the loading row; mode 1 passes it to each grid view's spread.
     */
    public boolean highlighted;

    /** The selected row, -1 when none (selectedPosition holds an Integer). */
    public final int getSelectedPosition() {
        return (Integer) selectedPosition;
    }

    /** Mode 0: the home list's add-planner action that the "add new" card runs. */
    public PlannerActionCallback actionListener;

    /** The page list changed (a page was duplicated or added): every row is bound again. */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    /** PW_YourPlannerEditActivity's page grid: moves a dragged page in the planner (PageDragCallback). */
    public PageReorderHelper reorderListener;

    /** PW_YourPlannerEditActivity's page grid: the page mover the rows report to. */
    public PageReorderHelper itemListener;

    /**
     * Mode 2 constructor: PW_YourPlannerEditActivity's page grid over the activity's own two
     * lists (a design keeps its pages in one or the other; the page list wins when it has pages,
     * as the screen fills them). The first page starts selected.
     */
    public PlannerPagesAdapter(com.ui.activity.PW_YourPlannerEditActivity activity, RecyclerView recyclerView, BitmapPool imageLoader,
                               ArrayList<PageTemplate> pageDataList, ArrayList<PageTemplate> templateList) {
        super();
        mode = 2;
        this.data = activity;
        this.gridActivity = activity;
        this.gridImageLoader = imageLoader;
        this.gridPageData = pageDataList;
        this.gridTemplates = templateList;
        // Read once here, so later preference changes to the prefix URL do not reach this adapter.
        this.gridPrefixUrl = AppPreferences.getInstance().getPrefixUrl();
        // Cached for each card's sizeLayout.setupWidth call.
        this.gridScreenWidth = DensityUtils.getScreenWidth(activity);
        this.selectedPosition = 0;
    }

    /** Mode 2: the screen whose pages the grid shows. */
    public com.ui.activity.PW_YourPlannerEditActivity gridActivity;
    /** Mode 2: loads the page thumbnails. */
    public BitmapPool gridImageLoader;
    public ArrayList<PageTemplate> gridPageData;
    public ArrayList<PageTemplate> gridTemplates;
    public String gridPrefixUrl;
    public int gridScreenWidth;

    /** Mode 2: the page list shown, the saved pages when there are any, else the template pages. */
    public final List<PageTemplate> shownPages() {
        // An empty saved list falls through to the templates. With no template list, a new empty
        // list is returned on each call, so the count is 0 and anything added to that list is
        // lost.
        if (gridPageData != null && !gridPageData.isEmpty()) {
            return gridPageData;
        }
        return gridTemplates != null ? gridTemplates : new ArrayList<PageTemplate>();
    }

    /**
     * Mode 2: one page card, sized to the page's ratio, with its thumbnail as the page lists show
     * it (an offline page its sample image only; an online one its sample image, else the
     * prefix URL + "webp_original/" + its webp name). A tap opens the page in the editor; a long
     * press selects the page (new pages from the pickers go there) and opens its menu.
     */
    public final void bindGridPage(RecyclerView.ViewHolder holder, int position) {
        // Mode 2 only creates PlannerGridPageHolder, so any other holder is left untouched.
        if (!(holder instanceof PlannerGridPageHolder)) {
            return;
        }
        PlannerGridPageHolder pageHolder = (PlannerGridPageHolder) holder;
        List<PageTemplate> pages = shownPages();
        // A position past the list leaves page null: the page number is still set, but the image,
        // the ratio and the click listeners are not.
        PageTemplate page = position < pages.size() ? pages.get(position) : null;
        // Hidden on every bind, whatever a recycled holder showed before.
        if (pageHolder.overlayView != null) {
            pageHolder.overlayView.setVisibility(View.GONE);
        }
        if (pageHolder.pageNumberView != null) {
            // Page numbers start at 1: position 0 shows "1".
            pageHolder.pageNumberView.setText(String.valueOf(position + 1));
        }
        if (page == null) {
            return;
        }
        String url = "";
        // An offline page without a sample image never falls back to the webp path, so its url
        // stays empty and hideLoading runs below.
        if (page.getIsOffline() != null && page.getIsOffline().intValue() == 1) {
            if (page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
                url = page.getSampleImg();
            }
        } else if (page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
            url = page.getSampleImg();
        } else if (gridPrefixUrl != null && !gridPrefixUrl.isEmpty() && page.getWebpName() != null && !page.getWebpName().isEmpty()) {
            url = gridPrefixUrl + "webp_original/" + page.getWebpName();
        }
        float width = page.getWidth();
        float height = page.getHeight();
        if (pageHolder.sizeLayout != null) {
            pageHolder.sizeLayout.setupWidth(gridActivity, gridScreenWidth);
        }
        // Example: a 600 by 920 page sets ratio 0.652; a zero or negative size leaves the recycled
        // card's previous ratio in place.
        if (pageHolder.cardView != null && width > 0 && height > 0) {
            pageHolder.cardView.setRatio(width / height, width, height);
        }
        // The shimmer starts and the placeholder hides before the load; the holder is handed to
        // the loader along with the image view.
        if (!url.isEmpty() && pageHolder.imageView != null) {
            if (pageHolder.shimmerLayout != null) {
                pageHolder.shimmerLayout.startShimmer();
                pageHolder.shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (pageHolder.placeholderView != null) {
                pageHolder.placeholderView.setVisibility(View.GONE);
            }
            gridImageLoader.loadImageWithTransform(pageHolder.imageView, url, pageHolder, com.bumptech.glide.Priority.IMMEDIATE);
        } else {
            // With no url or no image view, loading is hidden straight away.
            pageHolder.hideLoading();
        }
        // New listeners on each bind read the adapter position when the event fires, so a row
        // moved after binding still opens or selects the right page.
        pageHolder.itemView.setOnClickListener(new GridPageClickListener(this, pageHolder));
        pageHolder.itemView.setOnLongClickListener(new GridPageClickListener(this, pageHolder));
    }

    /** Mode 2: a tap on a page card opens that page; a long press selects it and shows its menu. */
    static final class GridPageClickListener implements View.OnClickListener, View.OnLongClickListener {
        final PlannerPagesAdapter adapter;
        final RecyclerView.ViewHolder holder;

        GridPageClickListener(PlannerPagesAdapter adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION, for example for a row being removed, makes the tap do nothing.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.gridActivity.openPageInEditor(position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int position = holder.getBindingAdapterPosition();
            List<PageTemplate> pages = adapter.shownPages();
            // This also rejects a position beyond the list that shownPages currently returns.
            if (position == RecyclerView.NO_POSITION || position >= pages.size()) {
                return false;
            }
            // Stored boxed in the Object field for getSelectedPosition; nothing is rebound here,
            // so no row redraws because of it.
            adapter.selectedPosition = position;
            adapter.gridActivity.showPageMenu(view, pages.get(position), true, position);
            return true;
        }
    }
}
