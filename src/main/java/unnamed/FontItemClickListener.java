package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

import com.planner.journal.R;

/**
 * A tap on a font of the editor's font list (MultiViewAdapter's font mode, kind 3): the font goes
 * to the editor host (the list's listener) for the selected text, the row takes the accent colour,
 * and the pick is kept (its source, position and URL) so the lists mark it when they are bound
 * again; the catalog list (the adapter's recyclerView) is redrawn.
 */
public final class FontItemClickListener implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final int kind;
    public final FontItem item;
    public final FontViewHolder holder;

    public FontItemClickListener(MultiViewAdapter adapter, int kind, FontItem item, FontViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == -1 || !(adapter.listener instanceof EditorCallback2)) {
            return;
        }
        Activity activity = (Activity) adapter.data;
        Typeface typeface = item.getTypeface() != null ? item.getTypeface() : MultiViewAdapter.loadTypeface(activity, item.getFontUrl());
        if (typeface == null) {
            return;
        }
        EditorCallback2 host = (EditorCallback2) adapter.listener;
        host.applyFont(position, item.getFontUrl(), typeface, item.isSelectedFromMyFont());
        holder.txtName.setTextColor(ColorResources.getColor(activity, R.color.colorAccent));
        EdgeToEdgeHelper.selectedSource = host.getSource();
        EdgeToEdgeHelper.selectedPosition = position;
        AppState.selectedFontUrl = item.getFontUrl();
        if (adapter.recyclerView instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) adapter.recyclerView;
            if (list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
