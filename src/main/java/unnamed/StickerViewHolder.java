package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;

/**
 * Holder for one sticker item view; it adds nothing to RecyclerView.ViewHolder.
 */
public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public StickerViewHolder(View itemView) {
        super(itemView);
    }

    /*
     * The sticker search grid's cell (StickerCardAdapter, layouts pw_card_graphics_sticker and
     * pw_card_graphics_sticker_washi): the views its binding sizes, loads and locks.
     */

    /**
     * The adapter this cell belongs to (a StickerCardAdapter, whose layout mode and image loader
     * drive the binding); held as its base type so the plain form the running tag list
     * (CardListAdapter) builds does not name that left-out adapter.
     */
    public RecyclerView.Adapter host;
    /** The pro lock shown over a sticker the user may not use yet. */
    public View lockIcon;
    /** The box sized from the available width and height (per layout mode). */
    public View containerView;
    public ImageView imageView;
    /** Shown while the sticker image loads. */
    public View loading;
    public ShimmerFrameLayout shimmerFrameLayout;

    /** Looks the cell's views up once, so binding can reuse them. */
    public StickerViewHolder(RecyclerView.Adapter host, View itemView) {
        super(itemView);
        this.host = host;
        this.containerView = itemView.findViewById(R.id.layContainer);
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
        this.loading = itemView.findViewById(R.id.progressBar);
        this.shimmerFrameLayout = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container);
        this.lockIcon = itemView.findViewById(R.id.layLocked);
    }
}
