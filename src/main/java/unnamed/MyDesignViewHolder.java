/*
 * Holds one row of a sectioned list, binding a nested RecyclerView and a label from the inflated
 * view. The constructor attaches a TouchSlopTracker as both touch and scroll listener, plus a
 * ScrollDispatchListener. saveScrollState stores the nested list's layout state in the owner's
 * savedScrollStates map under designKey, so designKey must be set first.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

public final class MyDesignViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_HEADER = 0;
    public final MyDesignSectionAdapter owner;
    public final RecyclerView designList;
    public final TextView labelView;
    public String designKey;
    public MyDesignListAdapter innerAdapter;

    public MyDesignViewHolder(MyDesignSectionAdapter owner, View view) {
        super(view);
        this.owner = owner;
        designList = view.findViewById(R.id.listAllMyDesign);
        labelView = view.findViewById(R.id.labelMyDesign);
        // Either view may be missing from the layout, and listeners are attached only when the
        // list is found.
        if (designList != null) {
            final TouchSlopTracker tracker = new TouchSlopTracker();
            tracker.scrollState = 0;
            // The tracker starts with scroll state 0 and pointer id -1, meaning no pointer is
            // tracked yet.
            tracker.scrollPointerId = -1;
            designList.addOnItemTouchListener(tracker);
            designList.addOnScrollListener(tracker);
            designList.addOnScrollListener(new ScrollDispatchListener(this, 5));
        }
    }

    /**
     * Does nothing when the key, list, layout manager or saved state is null. A later call with
     * the same key replaces the earlier map entry.
     */
    public final void saveScrollState() {
        if (this.designKey != null && this.designList != null) {
            RecyclerView.LayoutManager layoutManager = this.designList.getLayoutManager();
            if (layoutManager != null) {
                Parcelable scrollState = layoutManager.onSaveInstanceState();
                if (scrollState != null) {
                    owner.savedScrollStates.put(this.designKey, scrollState);
                }
            }
        }
    }
}
