package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The "ready to use" tile of the planner lists: a card with a title and a bottom or left arrow.
 * The adapters look its views up in pw_view_ready_to_use and store them here.
 */
public final class ReadyToUseViewHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView bottomArrow;
    public ShapeableImageView leftArrow;
    public MaterialCardView readyToUseCard;
    public MaterialTextView titleView;

    public ReadyToUseViewHolder(View itemView) {
        super(itemView);
    }
}
