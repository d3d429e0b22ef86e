package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;

/**
 * A folder card of CardListAdapter's design mode: its cover (tinted with the folder colour),
 * title, pin badge and the menu button, which the move list hides.
 */
public final class FolderHolder extends RecyclerView.ViewHolder {
    public final CardListAdapter owner;
    public final View badgeView;
    public final ImageView coverView;
    public final TextView titleView;
    public final View pressView;

    public FolderHolder(CardListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.badgeView = view.findViewById(R.id.llPinBadge);
        this.coverView = (ImageView) view.findViewById(R.id.frontCard);
        this.titleView = (TextView) view.findViewById(R.id.coverName);
        this.pressView = view.findViewById(R.id.btnMenu);
    }
}
