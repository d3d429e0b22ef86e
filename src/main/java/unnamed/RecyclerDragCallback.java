/*
 * Connects an ItemTouchHelper to a DragAdapter. A drag between valid positions is passed on as
 * onItemMoved, a swipe as onItemSwiped, and releasing an item calls onItemDropped and then
 * onDragFinished. While a drag is active, the optional SwipeRefreshLayout is disabled. When the
 * helper returns to idle, it is enabled only for a signed-in user.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RecyclerDragCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
    public final DragAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Without a refresh layout, onSelectedChanged changes nothing.
     */
    public RecyclerDragCallback(DragAdapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerDragCallback(DragAdapter adapter, SwipeRefreshLayout refreshLayout) {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }


    @Override
    public void clearView(RecyclerView parent, RecyclerView.ViewHolder child) {
        super.clearView(parent, child);
        // Drop notifications are sent only when an adapter was given, and onItemDropped comes
        // before onDragFinished.
        final DragAdapter adapter = this.adapter;
        if (adapter != null) {
            child.getBindingAdapterPosition();
            child.getBindingAdapterPosition();
            adapter.onItemDropped();
            adapter.onDragFinished();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper flags: drag up, down, left and right; no swipe
        return 983055;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder p0, RecyclerView.ViewHolder p1) {
        int src, dst;
        final DragAdapter adapter=this.adapter;

        // Both positions must lie in 0..getItemCount()-1. A holder with no adapter position yields
        // a negative value, so the move is refused, and returning false tells ItemTouchHelper that
        // nothing moved.
        if ((src = p0.getBindingAdapterPosition())>=0 &&
                src<adapter.getItemCount() &&
                (dst=p1.getBindingAdapterPosition())>=0 &&
                dst<adapter.getItemCount()) {

            adapter.onItemMoved(src, dst);
            return true;
        }
        return false;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder p0, int direction) {
        if (adapter != null)
            adapter.onItemSwiped(p0.getBindingAdapterPosition());
    }



    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        SwipeRefreshLayout refreshLayout=this.refreshLayout;
        switch (actionState){
            // ACTION_STATE_DRAG: pull-to-refresh is turned off so it cannot fire while an item is
            // dragged.
            case 2:
                if (refreshLayout != null)
                    refreshLayout.setEnabled(false);
                break;
            // ACTION_STATE_IDLE: refresh follows the sign-in state; the swipe state (1) falls
            // through unchanged.
            case 0:
                if (refreshLayout != null)
                    refreshLayout.setEnabled(AppPreferences.getInstance().isUserSignedIn());
                break;
        }
    }



}
