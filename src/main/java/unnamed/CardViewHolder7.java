package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MyCardView;

/**
 * The sticker search grid's aspect-ratio card (StickerCardAdapter layout modes 26 and 31, layout
 * pw_card_graphics_sticker_2). The adapter binds it under one set of names (imageContainer,
 * loading, shimmerFrameLayout, host), the image callback that finishes its load (ImageLoadCallback3)
 * under another (cardView, progressBar, shimmerLayout, owner); both name the same views.
 */
public final class CardViewHolder7 extends RecyclerView.ViewHolder {
    public final StickerCardAdapter host;
    public final StickerCardAdapter owner;
    /** Keeps the card at the sticker's own aspect ratio. */
    public final PW_MyCardView labelAspectRatio;
    public final CardView imageContainer;
    public final CardView cardView;
    public final ImageView imageView;
    public final View loading;
    public final View progressBar;
    public final ShimmerFrameLayout shimmerFrameLayout;
    public final ShimmerFrameLayout shimmerLayout;
    /** The pro lock shown over a sticker the user may not use yet. */
    public final View lockIcon;

    /** Looks the card's views up once, so binding can reuse them. */
    public CardViewHolder7(StickerCardAdapter host, View view) {
        super(view);
        this.host = host;
        this.owner = host;
        this.labelAspectRatio = (PW_MyCardView) view.findViewById(R.id.layoutFHostFront);
        this.imageContainer = (CardView) view.findViewById(R.id.card2);
        this.cardView = this.imageContainer;
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
        this.loading = view.findViewById(R.id.progressBar);
        this.progressBar = this.loading;
        this.shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.shimmerLayout = this.shimmerFrameLayout;
        this.lockIcon = view.findViewById(R.id.layLocked);
        this.topPadding = this.labelAspectRatio;
    }

    /** The ratio card, under the name the adapter gives it when it sets the card's top spacing. */
    public final PW_MyCardView topPadding;
}
