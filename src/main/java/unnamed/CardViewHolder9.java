/*
 * RecyclerView holder whose PW_MyCardViewNew field the constructor leaves null, for the code that
 * creates it to assign.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.view.PW_MyCardViewNew;

public final class CardViewHolder9 extends RecyclerView.ViewHolder
{
    public PW_MyCardViewNew cardView;
    
    public CardViewHolder9(final View itemView) {
        super(itemView);
    }
}
