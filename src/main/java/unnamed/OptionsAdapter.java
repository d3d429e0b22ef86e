package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

/**
 * The option tabs (NavItem) of a sticker's editing panel, drawn like the editor's bottom menu
 * tabs. The item whose id is selectedId is highlighted (-1: none). A tap is handled by
 * ClickHandler5 kind 2, which ignores taps within 600 ms of the last one (lastClickTime).
 */
public final class OptionsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList items;
    public ItemUpdateListener listener;
    public int selectedId = -1;
    public long lastClickTime;

    public OptionsAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(AppUtils.inflateLayout(parent, R.layout.pw_custome_bottom_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NavItem item = (NavItem) items.get(position);
        View root = holder.itemView;
        // Hidden items keep their place in the list but take no space.
        if (!item.getVisible()) {
            root.setVisibility(View.GONE);
            root.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        root.setVisibility(View.VISIBLE);
        root.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));
        TextView title = root.findViewById(R.id.txt_tab_title);
        ImageView icon = root.findViewById(R.id.icTabIcon);
        int color = activity.getResources().getColor(selectedId == item.getId() ? R.color.editor_selected_tab_color : R.color.editor_dis_selected_main_tab_color);
        title.setText(item.getText());
        title.setTextColor(color);
        icon.setImageResource(item.getIcon());
        icon.setBackground(item.getGradientIcon());
        if (item.getGradientIcon() == null) {
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            icon.clearColorFilter();
        }
        root.setOnClickListener(new ClickHandler5(this, item, position, 2));
    }
}
