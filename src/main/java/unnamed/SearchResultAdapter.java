package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.planner.journal.R;

import java.util.ArrayList;

/**
 * The paged template results of the search and AI result sheets: template cards showing each
 * design's sample image and pro label, a null row being the loading row. A tap goes to
 * clickListener (or to onItemClickListener with its position), a long press to longClickListener.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    /** Told of a tapped template. */
    public interface TemplateClickListener {
        void onTemplateClick(PageDesign design);
    }

    /** Told of a long-pressed template. */
    public interface TemplateLongClickListener {
        void onTemplateLongClick(PageDesign design);
    }

    public final Activity activity;
    public final RecyclerView recyclerView;
    public final ImageLoader imageLoader;
    public final ArrayList items;

    public TemplateClickListener clickListener;
    public Object longClickListener;
    public Object onItemClickListener;
    public Object tapListener;
    public int displayMode;
    public boolean footerVisible;

    /** Paging state kept for the scroll listener and the result responses. */
    public Fragment loadMoreListener;
    public CoverRatioBinder scrollCallback;
    public Boolean isLoading = Boolean.FALSE;
    public Boolean hasNextPage = Boolean.FALSE;
    public boolean loadingMore;
    public int nextPage = 1;
    public int itemCount;
    public int lastVisible;

    /** The position a click dispatcher hands to binder. */
    public CoverRatioBinder binder;
    public Integer selectedPosition;

    public SearchResultAdapter(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList items) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        this.items = items;
    }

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
        int layout = viewType == VIEW_TYPE_LOADING ? R.layout.pw_view_loading_item : R.layout.pw_card_favorite_img;
        return new CardViewHolder11(this, LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = items.get(position);
        if (!(item instanceof PageDesign) || !(viewHolder instanceof CardViewHolder11)) {
            return;
        }
        PageDesign design = (PageDesign) item;
        CardViewHolder11 holder = (CardViewHolder11) viewHolder;
        if (holder.frontCard != null) {
            Glide.with(holder.frontCard).load(design.getSampleImg()).into(holder.frontCard);
        }
        if (holder.proLabel != null) {
            boolean pro = design.getIsFree() != null && design.getIsFree().intValue() == 0;
            holder.proLabel.setVisibility(pro ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onTemplateClick(design);
            } else if (onItemClickListener instanceof FontLoadListener) {
                ((FontLoadListener) onItemClickListener).onItemClick(holder.getBindingAdapterPosition(), design);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener instanceof TemplateLongClickListener) {
                ((TemplateLongClickListener) longClickListener).onTemplateLongClick(design);
                return true;
            }
            return longClickListener instanceof View.OnLongClickListener
                    && ((View.OnLongClickListener) longClickListener).onLongClick(v);
        });
    }
}
