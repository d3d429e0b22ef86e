package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

/**
 * One page of the move-pages list (MultiPageMoveAdapter, pw_view_multi_page_move): the row sized
 * to the screen, the card sized to the page's ratio, the page thumbnail with its shimmer and
 * progress bar while it loads, and the select icon. The select icon is also the view the load
 * callback (ImageLoadCallback3 kind 17) shows once the thumbnail has loaded or failed, as the
 * adapter shows it itself when there is no thumbnail.
 */
public final class MultiPageMoveViewHolder extends RecyclerView.ViewHolder {
    public final MultiPageMoveAdapter adapter;
    public final PW_MaxHeightLinearLayout maxHeightLayout;
    public final PW_MyCardView cardView;
    public final ImageView imageView;
    public final ShimmerFrameLayout shimmerLayout;
    public final View progressBar;
    public final ImageView selectIcon;
    public final View contentView;

    public MultiPageMoveViewHolder(MultiPageMoveAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.maxHeightLayout = (PW_MaxHeightLinearLayout) view.findViewById(R.id.layMain);
        this.cardView = (PW_MyCardView) view.findViewById(R.id.layoutFHostFront);
        this.imageView = (ImageView) view.findViewById(R.id.frontCard);
        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.selectIcon = (ImageView) view.findViewById(R.id.imgSelection);
        this.contentView = this.selectIcon;
    }
}
