package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Serves two unrelated lists chosen by the constructor: mode 0 shows the add-new card plus an
 * optional loading card, and mode 1 shows page-type cards from a string list.
 */
public final class PlannerTabAdapter extends RecyclerView.Adapter {
    public final int mode;


    /**
     * In mode 0, data holds a Context, width holds the existing plan count, and height and
     * cardColor are reused as the view-type codes 1 and 2.
     */
    public PlannerTabAdapter(Context ctx, int planCount) {
        mode = 0;
        this.data = ctx;
        this.width = planCount;
        this.height = 1;
        this.cardColor = 2;
        handler = new Handler(Looper.getMainLooper());
    }

    public final Object data;
    public int width;
    public int height;
    public boolean spread;

    public void setSpread(boolean spread) {
        this.spread = spread;

        notifyDataSetChanged();
    }
    /**
     * Posts the refresh to the main looper instead of notifying at once, for callers that may run
     * mid-layout or off the main thread.
     */
    public void setSpreadLater(boolean spread) {
        this.spread = spread;

        ((Handler) handler).post(new DispatchingRunnable(this, 9));
    }

    public Object handler;

    public int cardColor;

    /**
     * In mode 1, data holds the page-type names, and selectedPosition starts at -1 so no card is
     * selected. The handler field is never set here, so it must be assigned before any selected
     * card is bound.
     */
    public PlannerTabAdapter(ArrayList<String> data) {
        mode=1;
        selectedPosition = -1;
        cardColor = Color.parseColor("#FFFFFF"); // Set the default color

        spread = false;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // In mode 0 the list has one item, or two when spread adds the leading loading card.
        switch (mode) {
            case 0:
                return spread ? 2 : 1;
            default:
                List<String> list = (List<String>) this.data;
                return list.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0: {
                // The view type is 1 for the add-new card; the first position becomes 2 only while
                // spread is on. onCreateViewHolder relies on these codes.
                int viewType = this.height;
                if (this.spread && position == 0) {
                    viewType = this.cardColor;
                }
                return viewType;
            }
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        switch (mode) {
            case 0: {
                int count = this.width;
                Context ctx = (Context) this.data;
                if (vh instanceof CardViewHolder) {
                    PW_MyCardViewNew view = (PW_MyCardViewNew) ((CardViewHolder) vh).binding.layoutFHostFront;
                    // Sets a 600x920 portrait card, where 600 / 920 ≈ 0.652.
                    view.setAspectRatio(0.65217394F, 600.0f, 920.0f);
                    if (ctx instanceof PW_BusinessCardMainActivity) {
                        // The create-new tooltip shows only when there are no saved designs and no
                        // plans at all, and never on the first app open.
                        if (AppPreferences.getInstance().getFinalAllDesignCount().intValue() + count == 0 &&
                                AppPreferences.getInstance().getAppOpenCount() > 1) {
                            ((PW_BusinessCardMainActivity) ctx).showTooltipForCreateNew(vh.itemView);
                        }
                    }
                    vh.itemView.setOnClickListener(new AddClickListener(this, 0));
                } else {
                    if (vh instanceof AddTabHolder) {
                        PW_MyCardViewNew view = (PW_MyCardViewNew) ((AddTabHolder) vh).binding.layoutFHostFront;
                        view.setAspectRatio(0.65217394F, 600.0f, 920.0f);
                        if (ctx instanceof PW_BusinessCardMainActivity) {
                            if (AppPreferences.getInstance().getFinalAllDesignCount().intValue() + count == 0 &&
                                    AppPreferences.getInstance().getAppOpenCount() > 1) {
                                ((PW_BusinessCardMainActivity) ctx).showTooltipForCreateNew(vh.itemView);
                            }
                        }
                        vh.itemView.setOnClickListener(new AddClickListener(this, 1));
                    } else {
                        if (vh instanceof LoadingCardHolder) {
                            if (this.spread) {
                                JsonUtils.showView(vh.itemView);
                                PW_MyCardViewNew view = (PW_MyCardViewNew) ((LoadingCardHolder) vh).binding.layoutFHostFront;
                                view.setAspectRatio(0.65217394F, 600.0f, 920.0f);
                            } else {
                                JsonUtils.hideView(vh.itemView);
                                PW_MyCardViewNew view = (PW_MyCardViewNew) ((LoadingCardHolder) vh).binding.layoutFHostFront;
                                view.setAspectRatio(600.0f, 600.0f, 1.0F);
                            }
                        } else {
                            if (vh instanceof CardViewHolder2) {
                                if (this.spread) {
                                    JsonUtils.showView(vh.itemView);
                                    PW_MyCardViewNew view = (PW_MyCardViewNew) ((CardViewHolder2) vh).binding.layoutFHostFront;
                                    view.setAspectRatio(0.65217394F, 600.0f, 920.0f);
                                    return;
                                }
                                JsonUtils.hideView(vh.itemView);
                                PW_MyCardViewNew view = (PW_MyCardViewNew) ((CardViewHolder2) vh).binding.layoutFHostFront;
                                view.setAspectRatio(600.0f, 600.0f, 1.0F);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                List<String> pageModels = (List<String>) this.data;
                if (vh instanceof PageTypeViewHolder) {
                    PageTypeViewHolder holder = (PageTypeViewHolder) vh;
                    PW_MyCardViewNew cardView = holder.cardView;
                    View layBorder = holder.container;
                    PW_GridView ptView = holder.gridView;
                    String pageModel = pageModels.get(i);
                    ptView.setSpread(this.spread);
                    int predicateResult = -1;
                    // Names other than these four leave predicateResult at -1, so the grid view
                    // keeps whatever page type it had before, even on a recycled view.
                    switch (pageModel) {
                        case "Grid":
                            predicateResult = 0;
                            break;
                        case "Blank":
                            predicateResult = 1;
                            break;
                        case "Lined":
                            predicateResult = 2;
                            break;
                        case "Dot Grid":
                            predicateResult = 3;
                            break;
                    }
                    switch (predicateResult) {
                        case 0:
                            ptView.setPageType(BackgroundPattern.GRID);
                            break;
                        case 1:
                            ptView.setPageType(BackgroundPattern.BLANK);
                            break;
                        case 2:
                            ptView.setPageType(BackgroundPattern.LINED);
                            break;
                        case 3:
                            ptView.setPageType(BackgroundPattern.DOT_GRID);
                            break;
                    }
                    TextView txtPageType = holder.titleView;
                    if (txtPageType != null) {
                        txtPageType.setText(pageModel);
                    }
                    // The selection callback fires on every bind of the selected row, not only
                    // when the user taps it. selectedPosition must hold an Integer, and handler
                    // must be the sheet that implements SelectionHandler.
                    if (((Integer) this.selectedPosition).intValue() == i) {
                        layBorder.setBackgroundResource(R.drawable.bg_selected_item_border);
                        ((SelectionHandler) ((BaseBottomSheetFragment) this.handler)).onPageTypeSelected((String) pageModels.get(i));
                    } else {
                        layBorder.setBackgroundResource(R.drawable.transparent);
                    }
                    // Non-positive dimensions skip the ratio, for example to avoid a division by
                    // zero. A 600x900 page gives a ratio of 0.667.
                    if (this.width > 0 && this.height > 0) {
                        cardView.setAspectRatio(this.width / (float) this.height, this.width, this.height);
                    }
                    MaterialCardView materialCardView = holder.materialCard;
                    if (materialCardView != null) {
                        materialCardView.setCardBackgroundColor(this.cardColor);
                    }
                    if (cardView != null) {
                        cardView.setOnClickListener(new DispatchingClickListener(9, this, holder));
                    }
                }
                break;
            }
        }
    }

    public Object selectedPosition; // To keep track of the selected position


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                // Type 2 inflates the loading layout and any other type inflates the add-new
                // layout, each in a tablet variant. Each layout must contain both child views, or
                // it throws naming the first one missing.
                if (viewType == this.cardColor) {
                    View itemView;
                    if (AppUtils2.isTablet(parent.getContext())) {
                        int id = R.id.icAddNew;
                        itemView = AppUtils.inflateLayout(parent, R.layout.pw_loading_planner_tab, parent, false);
                        if (((ImageView) MiscUtils.findChildViewById(R.id.icAddNew, itemView)) != null) {
                            PW_MyCardViewNew view = (PW_MyCardViewNew) itemView;
                            if (((MaterialTextView) MiscUtils.findChildViewById(R.id.txtCreateYourOwn, itemView)) != null) {
                                MultiHandler binding = new MultiHandler(18, view, view);
                                return new CardViewHolder2(binding);
                            }
                            id = R.id.txtCreateYourOwn;
                        }
                        String resourceName = itemView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    itemView = AppUtils.inflateLayout(parent, R.layout.pw_loading_planner, parent, false);
                    int id = R.id.icAddNew;
                    if (((ImageView) MiscUtils.findChildViewById(R.id.icAddNew, itemView)) != null) {
                        PW_MyCardViewNew view = (PW_MyCardViewNew) itemView;
                        if (((MaterialTextView) MiscUtils.findChildViewById(R.id.txtCreateYourOwn, itemView)) != null) {
                            ConsumeCallback binding = new ConsumeCallback(18, view, view);
                            return new LoadingCardHolder(binding);
                        }
                        id = R.id.txtCreateYourOwn;
                    }
                    String resourceName = itemView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    View itemView;
                    if (AppUtils2.isTablet(parent.getContext())) {
                        int id = R.id.icAddNew;
                        itemView = AppUtils.inflateLayout(parent, R.layout.pw_add_new_planner_tab, parent, false);
                        if (((ImageView) MiscUtils.findChildViewById(R.id.icAddNew, itemView)) != null) {
                            PW_MyCardViewNew view = (PW_MyCardViewNew) itemView;
                            if (((MaterialTextView) MiscUtils.findChildViewById(R.id.title, itemView)) != null) {
                                PlannerActionHandler binding = new PlannerActionHandler(view, view);
                                return new AddTabHolder(binding);
                            }
                            id = R.id.title;
                        }
                        String resourceName = itemView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    itemView = AppUtils.inflateLayout(parent, R.layout.pw_add_new_planner, parent, false);
                    int id = R.id.icAddNew;
                    if (((ImageView) MiscUtils.findChildViewById(R.id.icAddNew, itemView)) != null) {
                        PW_MyCardViewNew view = (PW_MyCardViewNew) itemView;
                        if (((MaterialTextView) MiscUtils.findChildViewById(R.id.title, itemView)) != null) {
                            DeviceInfo binding = new DeviceInfo(18, view, view);
                            return new CardViewHolder(binding);
                        }
                        id = R.id.title;
                    }
                    String resourceName = itemView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            default: {
                // The card color is applied both here and on every bind, so a color change reaches
                // already-created holders.
                View itemView = AppUtils.inflateLayout(parent, R.layout.pw_view_custom_card, parent, false);
                PageTypeViewHolder viewHolder = new PageTypeViewHolder(itemView);
                viewHolder.cardView = itemView.findViewById(R.id.card_view);
                viewHolder.materialCard = itemView.findViewById(R.id.mainCardView);
                viewHolder.titleView = itemView.findViewById(R.id.txtPageType);
                viewHolder.container = itemView.findViewById(R.id.layBorder);
                viewHolder.background = viewHolder.container;
                viewHolder.gridView = itemView.findViewById(R.id.ptView);
                MaterialCardView materialCardView = viewHolder.materialCard;
                if (materialCardView != null) {
                    materialCardView.setCardBackgroundColor(cardColor); // Set the background color
                }

                return viewHolder;
            }
        }
    }
}
