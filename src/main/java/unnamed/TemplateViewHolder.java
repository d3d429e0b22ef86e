package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MyCardView;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * Holds one template card's views, looked up once at construction. findViewById returns null for
 * ids the layout lacks, so these fields can be null.
 */
public final class TemplateViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TemplateCardAdapter owner;
    public final ProgressBar progressBar;
    public final ImageView frontImage;
    public final RelativeLayout proLabelLayout;
    public final PW_MyCardView cardView;
    public final ShimmerFrameLayout shimmerView;
    public final PW_BeforeAfterAnimImageView beforeAfterImage;

    public TemplateViewHolder(TemplateCardAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        this.progressBar = view.findViewById(R.id.progressBar);
        this.frontImage = view.findViewById(R.id.frontCard);
        this.proLabelLayout = view.findViewById(R.id.proLabel);
        this.cardView = view.findViewById(R.id.layoutFHostFront);
        this.shimmerView = view.findViewById(R.id.shimmer_view_container);
        this.beforeAfterImage = view.findViewById(R.id.beforeAfterAnimation);
    }

    /*
     * SampleAdapter's landscape sample row (pw_view_sample_catalog_landscape): the same views,
     * with the adapter that made the holder and the names its bind reads (the card is the tap
     * target, the progress bar the download indicator, the click layout sizes the card).
     */
    public SampleAdapter adapter;
    public View container;
    public View downloadView;
    public com.ui.view.PW_MaxHeightLinearLayout sizeAdjuster;
    public ImageView imageView;

    public TemplateViewHolder(SampleAdapter adapter, View view) {
        this((TemplateCardAdapter) null, view);
        this.adapter = adapter;
        this.container = view.findViewById(R.id.card2);
        this.downloadView = view.findViewById(R.id.progressBar);
        this.sizeAdjuster = view.findViewById(R.id.clickView);
        this.imageView = this.frontImage;
        this.view = this.downloadView;
    }

    /** The download indicator under the name ImageLoadCallback2 (kind 24) hides once the image is in. */
    public View view;
}
