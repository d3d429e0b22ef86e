package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public final class AdapterClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final RecyclerView.Adapter owner;

    /**
     * i is the position and i2 the mode. Mode 0 is a planner card, 1 is a cover catalog item, and
     * anything else is a user tag.
     */
    public AdapterClickListener(RecyclerView.Adapter adapter, int i, int i2) {
        this.mode = i2;
        this.position = i;
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        RecyclerView.Adapter adapter = this.owner;
        switch (mode) {
            case 0:
                // A page card of the add-link sheet's grid (PlannerListAdapter2): the page goes to
                // the sheet's listener (DismissListener kind 28) after 100 ms. The planner
                // screen's open tracking stands in AdapterClickListenerOtherVersion (it names a
                // PlannerFragment the build does not hold).
                PlannerListAdapter2 plannerListAdapter = (PlannerListAdapter2) adapter;
                DismissListener dismissListener = plannerListAdapter.dismissListener;
                // -1 means the holder has no adapter position.
                if (dismissListener != null && position != -1) {
                    PageTemplate page = (PageTemplate) plannerListAdapter.pages.get(position);
                    new Handler().postDelayed(new MultiTaskRunnable(23, dismissListener, page), 100);
                }
                break;
            case 1:
                // Kind 1 stands unchanged in AdapterClickListenerOtherVersion: its adapter
                // (MultiTypeAdapter2) is built only by a screen that stays out.
                break;
            default:
                UserTagAdapter userTagAdapter = (UserTagAdapter) adapter;
                CategoryNameListener categoryNameListener = userTagAdapter.selectionListener;
                if (categoryNameListener != null) {
                    categoryNameListener.onSelected((String) ((ArrayList) userTagAdapter.labels).get(position));
                }
                // The whole list is refreshed so the selection shows.
                userTagAdapter.notifyDataSetChanged();
                break;
        }
    }
}
