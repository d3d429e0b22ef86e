package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.planner.journal.R;

import java.util.ArrayList;

/**
 * The paged image results of the element search: each cell shows an item's compressed image,
 * a null row is the loading row, and a tap hands the original image to listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    public ArrayList items = new ArrayList<>();
    public CategoryNameListener listener;
    public boolean isLoading;
    public boolean hasNextPage;
    public Integer nextPage = 1;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_view_loading_item, parent, false);
        } else {
            ImageView cell = new ImageView(parent.getContext());
            cell.setAdjustViewBounds(true);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = cell;
        }
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (!(item instanceof ImageItem) || !(holder.itemView instanceof ImageView)) {
            return;
        }
        ImageItem image = (ImageItem) item;
        ImageView cell = (ImageView) holder.itemView;
        Glide.with(cell).load(image.getCompressedImg()).into(cell);
        cell.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder.getAdapterPosition(), image.getOriginalImg());
            }
        });
    }
}
