package unnamed;
import android.view.View;
import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * LongClickHandler's kinds that nothing in the tree builds, moved here unchanged: 1 (a page
 * thumbnail's move, PageThumbAdapter) and the rest (a planner page's long press,
 * PlannerPageAdapter). The running kind is 0 (the downloaded-fonts card, FontListAdapter). They sit
 * in a nested class of the handler's name, with its fields, so they still parse. This file stays
 * on left-out.txt.
 */
final class LongClickHandlerOtherVersion {
    static final class LongClickHandler implements View.OnLongClickListener {
        public final int kind;
        public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
        public final Object item;

        LongClickHandler(androidx.recyclerview.widget.RecyclerView.Adapter bVar, Object obj, int i) {
            this.kind = i;
            this.adapter = bVar;
            this.item = obj;
        }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 1:
                PageMoveAdapter pageMoveAdapter = (PageMoveAdapter) ((PageThumbAdapter) this.adapter).pageMoveAdapter;
                // Only this branch returns true and consumes the click, and only when a move
                // adapter exists and AppUtils.helper is null.
                if (pageMoveAdapter != null && AppUtils.helper == null) {
                    pageMoveAdapter.onLongClick(view, (ClickEvent) this.item);
                    return true;
                }
                break;
            default:
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = (PlannerPageViewHolder) this.item;
                PlannerPageAdapter pageAdapter = (PlannerPageAdapter) this.adapter;
                // A holder at position -1 is no longer bound to the adapter, so the long click is
                // ignored for it.
                if (pageAdapter.owner != null && viewHolder.getBindingAdapterPosition() != -1) {
                    PageLongClickListener listener = pageAdapter.owner.innerHelper.listener;
                    if (listener != null) {
                        listener.onItemLongClick(viewHolder);
                    }
                    int editMode = PW_YourPlannerEditActivity.EDIT_MODE;
                }
                break;
        }
        return false;
    }
    }
}
