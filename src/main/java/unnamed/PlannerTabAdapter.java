/*
 * RecyclerView adapter with two behaviours fixed by the constructor used. The Context constructor
 * gives mode 0, where the item count (1 or 2) and the view types come from the spread flag and the
 * width, height and cardColor fields rather than from data. The list constructor gives mode 1,
 * where each string names a page type. Each mode-1 card draws its matching background pattern,
 * shows the name, highlights the card at selectedPosition and reports that name to the handler.
 * setSpread changes the count and the pattern drawing together and then rebinds every item.
 */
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

public final class PlannerTabAdapter extends RecyclerView.Adapter {
    /**
     * 0 after the Context constructor and 1 after the list constructor; getItemCount and
     * getItemViewType branch on it.
     */
    public final int mode;


    /**
     * In mode 0 these fields act as view-type values: height 1 is the ordinary type and cardColor
     * 2 is the type of the first item while spread is on. width holds planCount. The handler is
     * bound to the main looper.
     */
    public PlannerTabAdapter(Context ctx, int planCount) {
        mode = 0;
        this.data = ctx;
        this.width = planCount;
        this.height = 1;
        this.cardColor = 2;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A Context in mode 0 and a List of page-type names in mode 1; mode-1 code casts it to List
     * without a check.
     */
    public final Object data;
    public int width;
    public int height;
    public boolean spread;

    /**
     * Changes both the mode-0 item count and the spread flag passed to each bound grid view, so
     * the whole list is rebound.
     */
    public void setSpread(boolean spread) {
        this.spread = spread;

        notifyDataSetChanged();
    }

    /**
     * A main-looper Handler in mode 0. Binding casts it to BaseBottomSheetFragment and
     * SelectionHandler, so it must hold such an object before any bound position equals
     * selectedPosition.
     */
    public Object handler;

    public int cardColor;

    public PlannerTabAdapter(ArrayList<String> data) {
        mode=1;
        // -1 matches no adapter position, so no card starts highlighted.
        selectedPosition = -1;
        cardColor = Color.parseColor("#FFFFFF"); // Set the default color

        spread = false;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                // The data object is not consulted: spread gives two items, otherwise one.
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
                // With spread on, position 0 gets type 2 (cardColor) and position 1 gets type 1
                // (height); with spread off, every position gets 1.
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
            // Mode 0's cases (the other version's empty-list cards) stand in PlannerTabAdapterOtherVersion.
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
                    // Maps the name to a pattern index. An unknown name keeps -1, matches no case
                    // below and leaves the recycled grid view showing its previous pattern.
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
                    // selectedPosition is unboxed here. The handler is told the name each time the
                    // selected card is bound, so any rebind reports the selection again.
                    if (((Integer) this.selectedPosition).intValue() == i) {
                        layBorder.setBackgroundResource(R.drawable.bg_selected_item_border);
                        ((SelectionHandler) ((BaseBottomSheetFragment) this.handler)).onPageTypeSelected(pageModels.get(i));
                    } else {
                        layBorder.setBackgroundResource(R.drawable.transparent);
                    }
                    // Only applied when both sizes are positive; the list constructor leaves them
                    // 0, so they must be set from outside. For example, width 3 and height 4 give
                    // a ratio of 0.75.
                    if (this.width > 0 && this.height > 0) {
                        cardView.setAspectRatio(this.width / (float) this.height, this.width, this.height);
                    }
                    MaterialCardView materialCardView = holder.materialCard;
                    if (materialCardView != null) {
                        // This is applied again on bind so that a recycled holder picks up a
                        // cardColor changed after the holder was created.
                        materialCardView.setCardBackgroundColor(this.cardColor);
                    }
                    if (cardView != null) {
                        // A new listener is created on every bind, replacing the one left from the
                        // holder's previous position.
                        cardView.setOnClickListener(new DispatchingClickListener(9, this, holder));
                    }
                }
                break;
            }
        }
    }

    /**
     * A boxed Integer compared with each bound position; it stays null after the Context
     * constructor.
     */
    public Object selectedPosition; // To keep track of the selected position


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            // Mode 0's cases (the other version's empty-list cards) stand in PlannerTabAdapterOtherVersion.
            default: {
                // Every holder uses the same card layout, so viewType is ignored. The later null
                // checks on materialCard, titleView and cardView allow for ids missing from the
                // layout.
                View itemView = AppUtils.inflateLayout(parent, R.layout.pw_view_custom_card, parent, false);
                PageTypeViewHolder viewHolder = new PageTypeViewHolder(itemView);
                viewHolder.cardView = itemView.findViewById(R.id.card_view);
                viewHolder.materialCard = itemView.findViewById(R.id.mainCardView);
                viewHolder.titleView = itemView.findViewById(R.id.txtPageType);
                viewHolder.container = itemView.findViewById(R.id.layBorder);
                // background and container refer to the same border view.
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
