package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

public final class EventListResponseListener
implements Response.Listener {
    public final TooltipHolder owner;

    public EventListResponseListener(TooltipHolder tooltipHolder) {
        this.owner = tooltipHolder;
    }

    @Override
    public final void onResponse(Object object) {
        EventListResponse response = (EventListResponse) object;
        boolean pendingReload = TooltipHolder.pendingReload;
        Objects.toString(response);
        // Cleared before any checks, so even a failed or empty response resets pendingReload.
        TooltipHolder.pendingReload = false;
        FragmentActivity activity = this.owner.activity;
        ArrayList arrayList = this.owner.items;
        if (!ContextUtils.isContextAlive(activity)) return;
        if (response == null) return;
        if (response.getData() == null) return;
        if (response.getData().getItems() == null) return;
        // A null or empty item list keeps the current items instead of clearing them.
        if (response.getData().getItems().size() <= 0) return;
        if (arrayList == null) return;
        ArrayList list = response.getData().getItems();
        // The owner's list is refilled in place, so every holder of that reference sees the new
        // items.
        arrayList.clear();
        if (list != null && list.size() > 0) {
            arrayList.addAll(list);
        }
        this.owner.refreshList();
        RecyclerView recyclerView = this.owner.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        this.owner.setDataLoaded(true);
    }
}
