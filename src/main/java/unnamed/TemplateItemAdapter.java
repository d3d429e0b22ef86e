package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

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
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof PageTemplate && imageLoader != null) {
            imageLoader.loadImage(holder.image, ((PageTemplate) item).getSampleImg(), null);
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

    /** One sample card: its image (frontCard of pw_view_sample_catalog_portrait). */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ItemHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.frontCard);
        }
    }
}
