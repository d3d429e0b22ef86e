package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A card row whose preview loads behind a shimmer: progressBar is the view shown until the
 * preview arrives, shimmerLayout the loading shimmer (ImageLoadCallback3 kind 15 hides both once
 * the load ends).
 */
public class GalleryItemHolder extends RecyclerView.ViewHolder {
    public View progressBar;
    public ShimmerFrameLayout shimmerLayout;

    public GalleryItemHolder(View itemView) {
        super(itemView);
    }
}
