/*
 * Holds the views of one cover card row for a RecyclerView, looking each one up by id once when
 * the holder is built so that binding code can reach them through public final fields. The menu
 * button, tooltip image and sync button are looked up into locals only, and the sync button is
 * hidden at once whenever the layout has one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class CoverViewHolder4 extends RecyclerView.ViewHolder {
    public final MaterialCardView unlockedButton;
    public final LinearLayout pinBadge;
    public final ShapeableImageView coverImage;
    public final ShimmerFrameLayout shimmerContainer;
    public final RelativeLayout lockedLayout;
    public final TextView coverName;
    public final CardView shimmerLayout;
    public final PW_MyCardViewNew frontCard;
    public CoverViewHolder4(MultiTypeCardAdapter adapter, View view) {
        super(view);
        // The image comes from the view whose id is frontCard, while the frontCard field below
        // holds the layoutFHostFront view, so the field names do not match these ids.
        this.coverImage = view.findViewById(R.id.frontCard);
        this.frontCard = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
        MaterialCardView menuButton = (MaterialCardView) view.findViewById(R.id.btnMenu);
        this.coverName = view.findViewById(R.id.coverName);
        this.lockedLayout = view.findViewById(R.id.layLocked);
        this.unlockedButton = view.findViewById(R.id.btnUnLocked);
        this.shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        this.shimmerLayout = view.findViewById(R.id.layShimmer);
        ImageView tootTip = (ImageView) view.findViewById(R.id.viewTootTip);
        MaterialCardView syncButton = (MaterialCardView) view.findViewById(R.id.btnSync);
        this.pinBadge = view.findViewById(R.id.llPinBadge);
        // findViewById returns null when the inflated layout has no view with this id, so the
        // check lets layouts without a sync button use this holder too.
        if (syncButton != null) {
            syncButton.setVisibility(View.GONE);
        }
    }

}
