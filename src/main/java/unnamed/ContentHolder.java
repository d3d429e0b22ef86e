package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A card row whose preview loads behind a shimmer: imageView is the placeholder shown until the
 * preview arrives, shimmerView the loading shimmer (ImageLoadCallback2 kind 15 hides both).
 */
public class ContentHolder extends RecyclerView.ViewHolder {
    public View imageView;
    public ShimmerFrameLayout shimmerView;

    public ContentHolder(View itemView) {
        super(itemView);
    }
}
