package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

/**
 * One section row of the home list's "ready to use" block ({@link WrapperAdapter}): the section's
 * title over its horizontal template list, whose {@link TemplateItemAdapter} the list reaches
 * through {@link #itemAdapter} to hand it its popup listener.
 */
public final class SelectableHolder extends RecyclerView.ViewHolder {
    /** The view type of these rows in the section adapter (it has only this one). */
    public static int itemType = 0;

    public final TextView title;
    public final RecyclerView list;
    public TemplateItemAdapter itemAdapter;

    public SelectableHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.title);
        this.list = view.findViewById(R.id.listAllImgByCat);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
