package unnamed;

import android.view.View;

import com.ui.activity.PW_YourPlannerEditActivity;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;

    public final Object item;

    public LongClickHandler(androidx.recyclerview.widget.RecyclerView.Adapter bVar, Object obj, int i) {
        this.kind = i;
        this.adapter = bVar;
        this.item = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Kind 0 is a font card, 1 a page thumbnail, any other value a planner page; adapter and
        // item must match that kind or the casts fail.
        switch (this.kind) {
            case 0:
                FontExpandAdapter fontExpandAdapter = (FontExpandAdapter) this.adapter;
                // While thumbnails are hidden the long click does nothing and is not consumed.
                if (!fontExpandAdapter.thumbnailHidden) {
                    ItemLongClickCallback callback = fontExpandAdapter.callback;
                    if (callback != null) {
                        callback.onItemLongClick((FontCardViewHolder) this.item);
                    }
                }
                break;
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
        // Every path but the page-move one reports the click as unhandled, so the view may still
        // run its own long-click handling.
        return false;
    }
}
