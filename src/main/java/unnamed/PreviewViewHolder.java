/*
 * Holds the views of one preview item for a RecyclerView adapter. The constructor looks each child
 * up once by id in the item view and keeps the adapter that created it, so binding code reads
 * fields instead of searching the view tree each time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    public final SamplePreviewAdapter owner;
    public final LinearLayout progressBar;
    public final ImageView frontCardImage;
    public final PW_MyCardView cardHostFront;
    public final RelativeLayout proLabel;
    public final ShimmerFrameLayout shimmerContainer;
    public final CardView secondaryCard;
    public final PW_MaxHeightLinearLayout clickView;

    public PreviewViewHolder(
            SamplePreviewAdapter adapter,
            View itemView) {
        super(itemView);
        owner = adapter;
        // findViewById returns null for an id the inflated layout lacks, so each of these fields
        // may be null.
        progressBar = itemView.findViewById(R.id.progressBar);
        frontCardImage = itemView.findViewById(R.id.frontCard);
        cardHostFront = itemView.findViewById(R.id.layoutFHostFront);
        LinearLayout layPreviewImg = itemView.findViewById(R.id.layPreviewImg);
        proLabel = itemView.findViewById(R.id.proLabel);
        shimmerContainer = itemView.findViewById(R.id.shimmer_view_container);
        clickView = itemView.findViewById(R.id.clickView);
        secondaryCard = itemView.findViewById(R.id.card2);
    }
}
