/*
 * RecyclerView holder for one reminder row, exposing its card, layouts, icons and texts as public
 * fields. The constructor only passes the row view up. Every field stays null until code outside
 * the holder assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ReminderViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView checkBox;
    public RelativeLayout mainLayout;
    public RelativeLayout secondaryLayout;

    public ReminderViewHolder(View view) {
        super(view);
    }
    /** The reminder row's views (pw_item_add_reminders), set by the adapter that inflates it. */
    public LinearLayout llMain;
    public ImageView iv_check, iv_edt, ivDelete, ivCarryForward;
    public TextView txt_title, txt_time, txt_tag;
}
