package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

import java.util.ArrayList;

/**
 * The horizontal template list inside one section row of the home list's "ready to use" block
 * ({@link WrapperAdapter}): one sample card per template of the section. A tap and a long press
 * go to {@link #popupListener}, the list's {@link TemplatePopupListener}, which opens the
 * template or shows its card popup.
 */
public final class TemplateItemAdapter extends RecyclerView.Adapter<TemplateItemAdapter.ItemHolder> {
    public final BitmapPool imageLoader;
    public final ArrayList items;
    public FontLoadListener popupListener;

    public TemplateItemAdapter(BitmapPool imageLoader, ArrayList items) {
        this.imageLoader = imageLoader;
        this.items = items != null ? items : new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_view_sample_catalog_portrait, parent, false);
        // A card of the horizontal row is a column of CARD_WIDTH_DP, not the row's whole width.
        view.getLayoutParams().width = Math.round(CARD_WIDTH_DP * view.getResources().getDisplayMetrics().density);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof PageTemplate && imageLoader != null) {
            imageLoader.loadImage(holder.image, ((PageTemplate) item).getSampleImg(), null);
        }
        if (item instanceof PageTemplate) {
            PageTemplate template = (PageTemplate) item;
            bindCard(holder, template.getWidth(), template.getHeight(), template.getTemplateName());
        }
        holder.itemView.setOnClickListener(view -> {
            int at = holder.getBindingAdapterPosition();
            if (popupListener != null && at != RecyclerView.NO_POSITION) {
                popupListener.onItemClick(at, items.get(at));
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            int at = holder.getBindingAdapterPosition();
            if (popupListener != null && at != RecyclerView.NO_POSITION) {
                popupListener.onItemLongClick(view, items.get(at));
            }
            return true;
        });
    }

    /** The width of one card of the row, in dp. */
    static final int CARD_WIDTH_DP = 120;

    /**
     * Sizes the card to the template's width/height ratio (within the column less its padding)
     * and shows the template's name under it.
     */
    private static void bindCard(ItemHolder holder, float width, float height, String name) {
        if (holder.card != null && width > 0 && height > 0) {
            View column = holder.itemView;
            float cardWidth = column.getLayoutParams().width - column.getPaddingLeft() - column.getPaddingRight();
            holder.card.setAspectRatio(width / height, cardWidth, cardWidth * height / width);
        }
        if (holder.frame != null) {
            // The frame's cap, which it takes from its activity when none is set: the screen height.
            holder.frame.configure(null, holder.itemView.getResources().getDisplayMetrics().heightPixels);
        }
        if (holder.name != null) {
            holder.name.setText(name);
            holder.name.setVisibility(name == null || name.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * One sample card: its image (frontCard of pw_view_sample_catalog_portrait), the card sized
     * to the template's ratio (layoutFHostFront) in its frame (clickView) and the name label
     * (sampleName).
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final PW_MyCardView card;
        public final PW_MaxHeightLinearLayout frame;
        public final TextView name;

        public ItemHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.frontCard);
            this.card = view.findViewById(R.id.layoutFHostFront);
            this.frame = view.findViewById(R.id.clickView);
            this.name = view.findViewById(R.id.sampleName);
        }
    }
}
