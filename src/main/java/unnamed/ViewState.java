package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.planner.journal.R;

import java.util.ArrayList;

/**
 * The paged sticker grid of a sticker category: square cells of itemWidth by itemHeight showing
 * each item's compressed image, a null row being the loading row. The same class also carries
 * the AI assistant sheet's views and an old purchase token of a subscription update, as its
 * callers read them.
 */
public class ViewState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    /** Screen width shared by every sticker grid, set by the screen before sizing cells. */
    public static float screenWidth;

    public final int kind;
    public ArrayList items;
    public float itemWidth;
    public float itemHeight;
    public String label;
    public Activity activity;
    public Object imageLoader;
    public int logoStickerType;
    public boolean isFree;
    public CategoryNameListener listener;

    /** Paging state kept for the scroll listener. */
    public OnLoadMoreListener loadMoreListener;
    public FragmentVisibilityCallback scrollCallback;
    public Boolean isMoreAvailable = Boolean.TRUE;
    public Boolean isLoading = Boolean.FALSE;
    public Integer currentPage = 1;
    public int itemCount;
    public int lastVisible;

    /** Selection passed back through callback by the click dispatcher. */
    public FragmentVisibilityCallback callback;
    public Integer selection;

    /** Old purchase token of a subscription update. */
    public String token;

    /** Views of the AI assistant sheet. */
    public View closeButton;
    public View submitButton;
    public View sendCard;
    public View headerTitle;
    public View headerSubtitle;
    public View inputLayout;
    public View inputText;
    public View contentLayout;
    public View suggestionsList;

    public ViewState() {
        this(0);
    }

    public ViewState(int kind) {
        this.kind = kind;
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
        if (viewType == VIEW_TYPE_LOADING) {
            View loading = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_view_loading_item, parent, false);
            return new RecyclerView.ViewHolder(loading) { };
        }
        ImageView cell = new ImageView(parent.getContext());
        cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.setLayoutParams(new RecyclerView.LayoutParams((int) itemWidth, (int) itemHeight));
        return new ThumbnailViewHolder(cell);
    }

    /** Loads the item's compressed image; a tap hands its id and image to listener. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (!(item instanceof ContentItem) || !(holder.itemView instanceof ImageView)) {
            return;
        }
        ContentItem content = (ContentItem) item;
        ImageView cell = (ImageView) holder.itemView;
        Glide.with(cell).load(content.getCompressedImg()).into(cell);
        cell.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(content.getImgId().intValue(), content.getCompressedImg());
            }
        });
    }
}
