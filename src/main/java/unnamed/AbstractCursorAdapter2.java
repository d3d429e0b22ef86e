package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list adapter base AvatarAdapter extends: a RecyclerView adapter over plain
 * RecyclerView.ViewHolder rows, so the editor's avatar row can take it as its adapter.
 */
public abstract class AbstractCursorAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
