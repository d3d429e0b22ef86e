package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One avatar of the editor's collaborator row (layout pw_item_collaborator_avatar): its border
 * card, image, initials and "+n" counter, which AvatarAdapter looks up when it makes the row.
 */
public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView avatarImage;
    public TextView initialsText;
    public TextView countText;

    public AvatarViewHolder(View itemView) {
        super(itemView);
    }
}
