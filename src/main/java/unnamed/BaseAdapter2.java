package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list adapter base the card lists share: a RecyclerView adapter over plain view holders
 * whose binding goes through onBindViewHolder2, with a data-set refresh that is safe to ask for
 * while the list is laying out or scrolling.
 */
public abstract class BaseAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Makes the holder for a row type; a type the list has no row for gives null. */
    @Override
    @androidx.annotation.Nullable
    public abstract RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType);

    /** Binds one row; what the row shows is up to the subclass. */
    public abstract void onBindViewHolder2(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder2(holder, position);
    }

    /**
     * notifyDataSetChanged, except that a refresh asked for while the RecyclerView is computing a
     * layout or scrolling (when it throws IllegalStateException) is skipped instead of crashing.
     */
    public void notifyDataSetChangedSafely() {
        try {
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** notifyDataSetChangedSafely under the name the marketplace lists call after a reload. */
    public void notifyChanged() {
        notifyDataSetChangedSafely();
    }

    /** notifyDataSetChangedSafely under the name the home tag row calls after its tag list changed in place. */
    public void refresh() {
        notifyDataSetChangedSafely();
    }
}
