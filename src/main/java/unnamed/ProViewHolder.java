/*
 * Holds the views of one item card, each found once by id in the inflated item view, together with
 * the SampleAdapter that created the holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

public final class ProViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final LinearLayout progressLayout;
    public final ImageView frontImageView;
    public final PW_MyCardView frontCard;
    public final RelativeLayout proLabelView;
    public final ShimmerFrameLayout shimmerView;
    public final PW_MaxHeightLinearLayout clickLayout;
    public final CardView cardView;

    public final SampleAdapter adapter;

    /**
     * Field names differ from the ids they read: progressLayout comes from progressBar,
     * frontImageView from frontCard, frontCard from layoutFHostFront, and clickLayout from
     * clickView; an id that is not found leaves its field null.
     */
    public ProViewHolder(SampleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.progressLayout = view.findViewById(R.id.progressBar);
        this.frontImageView = view.findViewById(R.id.frontCard);
        this.frontCard = view.findViewById(R.id.layoutFHostFront);
        final LinearLayout layImgPreview = view.findViewById(R.id.layPreviewImg);
        this.proLabelView = view.findViewById(R.id.proLabel);
        this.shimmerView = view.findViewById(R.id.shimmer_view_container);
        this.clickLayout = view.findViewById(R.id.clickView);
        this.cardView = view.findViewById(R.id.card2);
        this.container = this.cardView;
        this.downloadView = this.progressLayout;
        this.proLabelLayout = this.proLabelView;
        this.sizeAdjuster = this.clickLayout;
        this.aspectLayout = this.frontCard;
        this.shimmerLayout = this.shimmerView;
        this.imageView = this.frontImageView;
        this.view = this.downloadView;
    }

    /** The download indicator under the name ImageLoadCallback2 (kind 25) hides once the image is in. */
    public final View view;

    /*
     * The same views under the names SampleAdapter's bind reads: the card is the tap target, the
     * progress layout the download indicator, the click layout sizes the card to the column and
     * the host card keeps the sample's aspect ratio.
     */
    public final View container;
    public final View downloadView;
    public final RelativeLayout proLabelLayout;
    public final PW_MaxHeightLinearLayout sizeAdjuster;
    public final PW_MyCardView aspectLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView imageView;
}
