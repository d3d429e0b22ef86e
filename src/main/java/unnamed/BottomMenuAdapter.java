/*
 * Binds a list of menu items into a RecyclerView bottom bar, one tab per item. onCreateViewHolder
 * inflates the tab layout and caches its title, container and icon views on the holder, and
 * onBindViewHolder uses them to draw each item. Hidden items collapse to nothing; the rest get
 * their text, their icon and either a selected or an unselected color scheme. The shared
 * selectedId decides which tab is highlighted, so a change to it only shows once the affected rows
 * are bound again.
 */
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

public class BottomMenuAdapter extends RecyclerView.Adapter {
    /**
     * Elements are cast to MenuItem2 on bind, so every non-null entry must be one.
     */
    public final ArrayList items;
    public final Activity activity;
    public IndexedCallback listener;
    /**
     * Compared against each item's id on bind; -1 highlights nothing unless an item has that id.
     */
    public int selectedId = -1;
    public long lastTime = 0;
    public static final int defaultId = 0;

    public BottomMenuAdapter(Activity activity, ArrayList items) {
        new ArrayList<>();
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;

        if (items != null && items.get(position) != null) {
            MenuItem2 menuItem = (MenuItem2) items.get(position);

            // Besides GONE, 0 by 0 layout params keep the hidden row from taking space in the
            // list.
            if (!menuItem.getVisible()) {
                menuViewHolder.itemView.setVisibility(View.GONE);
                menuViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            }

            final View root = menuViewHolder.itemView;
            final View layMain = menuViewHolder.layMain;
            final TextView txtTitle = menuViewHolder.titleView;
            final ImageView iconView = menuViewHolder.iconView;
            // Holders are recycled, so a row hidden earlier must be made visible again and given
            // wrap-content size (-2 by -2) here.
            root.setVisibility(View.VISIBLE);
            menuViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-2, -2));

            if (txtTitle != null) {
                txtTitle.setText(menuItem.getText());
            }

            if (txtTitle != null && layMain != null) {
                if (selectedId == menuItem.getId()) {
                    txtTitle.setTextColor(activity.getResources().getColor(R.color.editor_selected_tab_color));
                    // When selected, ids 11 and 14 keep their own icon colors: they get a selected
                    // foreground drawable and no tint, while other items are tinted with the
                    // selected color.
                    if (selectedId == 11 || selectedId == 14) {
                        iconView.setForeground(ColorUtils.getDrawable(activity, R.drawable.forground_svg_color_selected));
                        iconView.clearColorFilter();
                    } else {
                        iconView.setForeground(null);
                        iconView.setColorFilter(activity.getResources().getColor(R.color.editor_selected_tab_color), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    txtTitle.setTextColor(activity.getResources().getColor(R.color.editor_dis_selected_main_tab_color));
                    iconView.setColorFilter(activity.getResources().getColor(R.color.editor_dis_selected_main_tab_color), PorterDuff.Mode.SRC_IN);
                    layMain.setBackgroundResource(R.drawable.bg_tab_transperent);
                    // Unselected, ids 11 and 14 pick one of two foreground drawables by
                    // getDefaultBorderShow; every other item has its foreground cleared, since a
                    // recycled view may still carry one.
                    if (menuItem.getId() == 11 || menuItem.getId() == 14) {
                        if (menuItem.getDefaultBorderShow()) {
                            iconView.setForeground(ColorUtils.getDrawable(activity, R.drawable.forground_svg_color_disselect));
                        } else {
                            iconView.setForeground(ColorUtils.getDrawable(activity, R.drawable.forground_svg_color_disselect_white));
                        }
                    } else {
                        iconView.setForeground(null);
                    }
                }
            }

            // The gradient background is kept only for ids 11 and 14, and only set when the item
            // has one; for other ids it is cleared for the same recycling reason.
            if (menuItem.getId() == 11 || menuItem.getId() == 14) {
                if (menuItem.getGradientIcon() != null) {
                    iconView.setBackground(menuItem.getGradientIcon());
                }
            } else {
                iconView.setBackground(null);
            }

            if (iconView != null) {
                iconView.setImageResource(menuItem.getIcon());
            }

            // A new listener is set on every bind, so a click carries the current item and
            // position rather than those from the row's earlier use.
            root.setOnClickListener(new ItemClickListener(this, menuItem, position, 2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflateLayout(parent, R.layout.pw_custome_bottom_menu, parent, false);
        MenuViewHolder holder = new MenuViewHolder(view);
        holder.titleView = view.findViewById(R.id.txt_tab_title);
        holder.layMain = view.findViewById(R.id.layMain);
        holder.iconView = view.findViewById(R.id.icTabIcon);
        return holder;
    }
}
