package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves every view field null; the creator must assign them before binding.
 */
public final class ReminderViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView checkBox;
    public LinearLayout mainLayout;
    public RelativeLayout secondaryLayout;
    public TextView title;
    public TextView time;
    public ImageView editButton;

    public ReminderViewHolder(View view) {
        super(view);
    }
}
