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
            case 1:
                // Kinds 0 and 1 stand unchanged in AdapterClickListenerOtherVersion: their adapters
                // (PlannerListAdapter2, MultiTypeAdapter2) are built only by screens that stay out.
                break;
            default:
                UserTagAdapter userTagAdapter = (UserTagAdapter) adapter;
                CategoryNameListener categoryNameListener = (CategoryNameListener) userTagAdapter.selectionListener;
                if (categoryNameListener != null) {
                    categoryNameListener.onSelected((String) ((ArrayList) userTagAdapter.labels).get(position));
                }
                // The whole list is refreshed so the selection shows.
                userTagAdapter.notifyDataSetChanged();
                break;
        }
    }
}
