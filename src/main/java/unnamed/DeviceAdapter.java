package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list of the cross-device promotion's selection page: one row a device (icon, name
 * and a check showing whether it is selected). A tap toggles the device (or, single-select,
 * selects only it) and tells the sheet (MultiClickListener kind 1), which rebuilds its selection.
 */
public final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items = new ArrayList();
    public boolean multiSelect;
    public DismissListener listener;

    /**
     * The devices the user has ticked, in list order: the selection the sheet keeps, names on its
     * submit and falls back to (syncSelectedDevices, trackAnalyticsEvent). The rows themselves
     * are {@code items}.
     */
    public List getItems() {
        return getSelectedItems();
    }

    public List getSelectedItems() {
        ArrayList selected = new ArrayList();
        for (Object item : items) {
            if (((DeviceItem) item).selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(new ImageView(parent.getContext()));
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        CheckBox check = new CheckBox(parent.getContext());
        check.setClickable(false);
        row.addView(check);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceItem device = (DeviceItem) items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((ImageView) row.getChildAt(0)).setImageResource(device.iconRes);
        ((TextView) row.getChildAt(1)).setText(device.title);
        ((CheckBox) row.getChildAt(2)).setChecked(device.selected);
        row.setOnClickListener(new MultiClickListener(position, 1, this));
    }
}
