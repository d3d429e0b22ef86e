/*
 * RecyclerView view holder built one of two ways: from an ActionDispatcher2 binding, whose first
 * view becomes the item view and must be a PW_MyCardViewNew, or from a plain item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import com.ui.view.PW_MyCardViewNew;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ActionDispatcher2 binding;

    public CardViewHolder(ActionDispatcher2 binding) {
        super((PW_MyCardViewNew) binding.first);
        this.binding = binding;
    }

    public CardView cardView;
    public RelativeLayout primaryLayout;
    public RelativeLayout secondaryLayout;

    public CardViewHolder(View itemView) {
        super(itemView);
        // With this constructor binding stays null, so code that reads binding must handle holders
        // made from a plain view.
        this.binding = null;
    }
}
