/*
 * Holds the image, icon and card views of a preview grid item. The constructor sets none of them,
 * so whoever binds the holder must assign them before use.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class PreviewImageViewHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView mIcon;
    public MaterialCardView mCard;
    public ShapeableImageView mImage;

    public PreviewImageViewHolder(View view) {
        super(view);
    }
}
