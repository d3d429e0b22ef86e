package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

/**
 * A planner cover card of CardListAdapter's design mode: the card at the cover ratio, the cover
 * image with its progress and shimmer while it loads, the lock and pro marks, the pin badge and
 * the title.
 */
public final class CoverHolder extends RecyclerView.ViewHolder {
    public final CardListAdapter owner;
    public final PW_MyCardViewNew cardView;
    public final ImageView coverImage;
    public final View loadingView;
    public final ShimmerFrameLayout shimmerLayout;
    public final View lockView;
    public final View proOverlay;
    public final View badgeView;
    public final TextView titleView;

    public CoverHolder(CardListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.cardView = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
        this.coverImage = (ImageView) view.findViewById(R.id.frontCard);
        this.loadingView = view.findViewById(R.id.progressBar);
        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.lockView = view.findViewById(R.id.layLocked);
        this.proOverlay = view.findViewById(R.id.proLabel);
        this.badgeView = view.findViewById(R.id.llPinBadge);
        this.titleView = (TextView) view.findViewById(R.id.coverName);
    }
}
