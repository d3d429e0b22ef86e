/*
 * Shows font catalogs as rows. Each row holds its own vertical RecyclerView, which lists the fonts
 * of that catalog through a new MultiViewAdapter(1) created at bind time. The outer adapter passes
 * each nested adapter the activity, the font list, the outer RecyclerView, the row holder and the
 * current fontListener. Static EditorState positions decide whether a row scrolls to the selected
 * font or back to the top.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

public final class FontCategoryAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<FontCatalog> fontCategories;
    /**
     * Copied into each nested adapter when a row is bound. A listener set after a row is bound
     * reaches that row only when it is bound again.
     */
    public EditorCallback2 fontListener;
    public boolean portrait;
    public final RecyclerView recyclerView;

    public FontCategoryAdapter(FontListFragment fontListFragment, Activity activity, ArrayList<FontCatalog> arrayList, RecyclerView recyclerView) {
        new ArrayList();
        this.portrait = true;
        this.activity = activity;
        this.fontCategories = arrayList;
        this.recyclerView = recyclerView;
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. The value is read once here, so a
        // rotation is reflected only by a new adapter.
        this.portrait = activity.getResources().getConfiguration().orientation == 1;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<FontCatalog> arrayList = this.fontCategories;
        // A null catalog list shows as zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override // RecyclerView.Adapter
    public final int getItemViewType(int i2) {
        // A null catalog entry gets type 1 and any other entry type 0. onCreateViewHolder ignores
        // the type and inflates the same layout for both.
        return this.fontCategories.get(i2) == null ? 1 : 0;
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        try {
            if (viewHolder instanceof FontCategoryViewHolder) {
                FontCategoryViewHolder holder = (FontCategoryViewHolder) viewHolder;
                RecyclerView recyclerView = holder.fontRecyclerView;
                FontCatalog fontItem = this.fontCategories.get(i2);
                // Both branches install the same vertical (1), non-reversed LinearLayoutManager.
                if (this.portrait) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                } else {
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                }
                Context context = this.activity;
                ArrayList<FontItem> fontList = fontItem.getFontList();
                RecyclerView recyclerView2 = this.recyclerView;
                // A fresh nested adapter is built on every bind, so recycled rows never keep the
                // previous catalog's fonts.
                MultiViewAdapter fontListAdapter = new MultiViewAdapter(1);
                fontListAdapter.data = context;
                fontListAdapter.items = fontList;
                fontListAdapter.recyclerView = recyclerView2;
                fontListAdapter.parentHolder = holder;
                context.getAssets();
                fontListAdapter.listener = this.fontListener;
                recyclerView.setAdapter(fontListAdapter);
                // A font position of -1 means no font is selected and no scroll happens.
                // Otherwise, if the selected catalog is 2 and the font is 5, row 2 scrolls to font
                // 5 and every other bound row scrolls back to 0.
                if (EditorState.selectedFontPosition != -1) {
                    if (EditorState.selectedCatalogPosition == holder.getBindingAdapterPosition()) {
                        recyclerView.smoothScrollToPosition(EditorState.selectedFontPosition);
                    } else {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        } catch (Throwable th) {
            // Any throwable raised while binding is printed, and the row is left in whatever state
            // it had reached.
            th.printStackTrace();
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // Every row uses pw_card_font_vertical_font_list, whose listAllFont view becomes the
        // nested font list.
        View viewInflateLayout = AppUtils.inflateLayout(viewGroup, R.layout.pw_card_font_vertical_font_list, viewGroup, false);
        FontCategoryViewHolder holder = new FontCategoryViewHolder(viewInflateLayout);
        holder.fontRecyclerView = (RecyclerView) viewInflateLayout.findViewById(R.id.listAllFont);
        return holder;
    }
}
