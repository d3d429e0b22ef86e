/*
 * Row holder for one week in a calendar list, keeping the start and end label views and the week's
 * holder alongside the view group that serves as the item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.kizitonwose.calendar.view.internal.WeekHolder;

public final class WeekViewHolder extends RecyclerView.ViewHolder {
    public final View startLabel;
    public final View endLabel;
    public final WeekHolder weekHolder;

    public WeekViewHolder(ViewGroup viewGroup, View startLabel, View endLabel, WeekHolder weekHolder) {
        super(viewGroup);
        // Only weekHolder is null-checked; the two label views are stored as given.
        Preconditions2.checkParameterNotNull(weekHolder, "weekHolder");
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.weekHolder = weekHolder;
    }
}
