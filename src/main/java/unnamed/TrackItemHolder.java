/*
 * Holds the text view and check view of one list row, found once by id in the constructor so later
 * code reads the fields instead of searching the row again.
 */
package unnamed;

import com.planner.journal.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** ViewHolder for a list item with a text and a check mark. */
public final class TrackItemHolder extends RecyclerView.ViewHolder {

  public final TextView textView;
  public final View checkView;

  public TrackItemHolder(View rootView) {
    super(rootView);
    textView = rootView.findViewById(R.id.exo_text);
    checkView = rootView.findViewById(R.id.exo_check);
  }
}
