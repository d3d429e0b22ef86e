package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MyCardView;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * Holds the views of one sample card of the selectable template list
 * (pw_sub_view_card_category_img_rtu): the image, its pro label, the before/after animation,
 * the shimmer and progress shown while the image loads, and the card sized to the template's
 * ratio. A field is null when its id is absent from the row layout.
 */
public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final SelectableAdapter adapter;
    public final ImageView image;
    public final View proLabel;
    public final PW_BeforeAfterAnimImageView beforeAfterView;
    public final ShimmerFrameLayout shimmerLayout;
    public final View progressBar;
    public final PW_MyCardView myCardView;

    public SelectableViewHolder(SelectableAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = view.findViewById(R.id.frontCard);
        this.proLabel = view.findViewById(R.id.proLabel);
        this.beforeAfterView = view.findViewById(R.id.beforeAfterAnimation);
        this.shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.myCardView = view.findViewById(R.id.layoutFHostFront);
    }
}
