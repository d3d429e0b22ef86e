/*
 * Holds the views of one cover item in a RecyclerView, each looked up once by id in the
 * constructor so binding code can reach them without more findViewById calls. It also keeps the
 * TemplateListAdapter it was built with.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

public final class CoverViewHolder3 extends RecyclerView.ViewHolder {
    /**
     * The adapter passed in at construction; this class only stores it.
     */
    public final TemplateListAdapter listener;
    public final ProgressBar progressBar;
    public final ShapeableImageView frontCard;
    public final RelativeLayout proLabel;
    public final ImageView favoriteButton;
    public final TextView coverName;
    public final MaterialCardView coverNameCard;
    public final LinearLayout coverNameBackground;
    public final ShimmerFrameLayout shimmerContainer;
    public final CardView shimmerLayout;
    public final PW_MaxHeightLinearLayout clickView;
    public final PW_MyCardView frontHostLayout;

    /**
     * parent is the inflated item view. A lookup returns null if the layout has no view with that
     * id, and a view of a different type fails its cast when assigned.
     */
    public CoverViewHolder3(TemplateListAdapter listener, View parent) {
        super(parent);
        this.listener = listener;
        this.progressBar = parent.findViewById(R.id.progressBar);
        this.frontCard = parent.findViewById(R.id.frontCard);
        this.proLabel = parent.findViewById(R.id.proLabel);
        this.favoriteButton = parent.findViewById(R.id.btnFavorite);
        this.coverName = parent.findViewById(R.id.coverName);
        this.coverNameCard = parent.findViewById(R.id.coverNameCard);
        this.coverNameBackground = parent.findViewById(R.id.coverNameBackground);
        // The shimmer container and its card are separate fields, so the loading effect and its
        // frame can be reached on their own.
        this.shimmerContainer = parent.findViewById(R.id.shimmer_view_container);
        this.shimmerLayout = parent.findViewById(R.id.layShimmer);
        // The touch target and the front host use this app's own view classes, so the layout must
        // declare those exact types under these ids.
        this.clickView = parent.findViewById(R.id.clickView);
        this.frontHostLayout = parent.findViewById(R.id.layoutFHostFront);
    }
}
