/*
 * Handles a Volley response for the search sheet's tag list. It clears the static pending-request
 * flag first. Then, if the host activity is alive and the response holds a non-empty item list, it
 * replaces the sheet's tagItems with those items, refreshes the adapter, scrolls to the top and
 * marks the data loaded.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

public final class EventListResponseListener
implements Response.Listener {
    public final SearchBottomSheetDialog owner;

    public EventListResponseListener(SearchBottomSheetDialog tooltipHolder) {
        this.owner = tooltipHolder;
    }

    @Override
    public final void onResponse(Object object) {
        EventListResponse response = (EventListResponse) object;
        boolean pendingReload = SearchBottomSheetDialog.tagRequestPending;
        Objects.toString(response);
        // The flag is cleared before any check, so a null or empty response still ends the pending
        // state.
        SearchBottomSheetDialog.tagRequestPending = false;
        FragmentActivity activity = this.owner.hostActivity;
        ArrayList arrayList = this.owner.tagItems;
        if (!ContextUtils.isContextAlive(activity)) return;
        if (response == null) return;
        if (response.getData() == null) return;
        if (response.getData().getItems() == null) return;
        // A missing or empty list keeps the items already shown instead of clearing them.
        if (response.getData().getItems().size() <= 0) return;
        if (arrayList == null) return;
        ArrayList list = response.getData().getItems();
        arrayList.clear();
        if (list != null && list.size() > 0) {
            arrayList.addAll(list);
        }
        this.owner.tagsAdapter.notifyDataSetChanged();
        RecyclerView recyclerView = this.owner.tagsRecycler;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        this.owner.setDataLoaded(true);
    }
}
