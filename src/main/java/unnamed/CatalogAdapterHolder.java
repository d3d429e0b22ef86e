package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.planner.journal.R;

import java.util.ArrayList;

/**
 * The adapter of the template screen's category tab strip (PW_RecyclerTabLayout): one tab a
 * {@link Category}, showing its name and, where the category has one, its icon. The tab at
 * {@link #selectedIndex} is drawn selected; a tap goes through {@link ItemClickListener} (kind 9)
 * to {@link #listener}, a {@link FontLoadListener} (the template list fragment), which turns its
 * pager to that category.
 */
public class CatalogAdapterHolder extends RecyclerView.Adapter<ItemViewHolder2> {
    public final Activity activity;
    /** The categories, one a tab. */
    public final ArrayList items;
    /** Told of a tapped tab; cast to FontLoadListener by the click listener. */
    public Object listener;
    public int selectedIndex;

    public CatalogAdapterHolder(Activity activity, ArrayList categories) {
        this.activity = activity;
        this.items = categories;
    }

    @Override
    public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pw_item_template_category_tab, parent, false);
        ItemViewHolder2 holder = new ItemViewHolder2(view);
        holder.container = view.findViewById(R.id.layCategoryTab);
        holder.titleView = view.findViewById(R.id.txtCategoryTab);
        holder.iconView = view.findViewById(R.id.imgCategoryTab);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder2 holder, int position) {
        Category category = (Category) this.items.get(position);
        holder.titleView.setText(category.getName());
        String icon = category.getIcon();
        if (icon != null && !icon.isEmpty() && AppUtils2.isContextAlive(this.activity)) {
            holder.iconView.setVisibility(View.VISIBLE);
            Glide.with(this.activity).load(icon).into(holder.iconView);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.container.setSelected(position == this.selectedIndex);
        holder.titleView.setSelected(position == this.selectedIndex);
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, category, 0));
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}
