/*
 * View holder for a card row that exposes a title, a Material card, a grid, a custom card view and
 * a container. The constructor leaves every field null until other code assigns it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ui.view.PW_GridView;
import com.ui.view.PW_MyCardViewNew;

public final class CardViewHolder5 extends RecyclerView.ViewHolder {
    public TextView title;
    public MaterialCardView materialCard;
    public PW_GridView gridView;
    public PW_MyCardViewNew cardView;
    public LinearLayout container;

    public CardViewHolder5(View view) {
        super(view);
    }
}
