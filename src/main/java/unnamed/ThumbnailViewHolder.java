/*
 * Recycler item holder for a card with two shapeable images and a text view. The constructor looks
 * up none of the views, so every field stays null until the adapter assigns it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView cardView;
    public ShapeableImageView imageView;
    public ShapeableImageView secondaryImageView;
    public MaterialTextView textView;

    public ThumbnailViewHolder(View view) {
        super(view);
    }
}
