package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The sticker options panel's tab strip: the bottom-menu adapter (which already keeps selectedId)
 * under the name that panel uses, plus the click target that panel hands it.
 */
public class MenuItemAdapter extends BottomMenuAdapter {
    /**
     * Set by StickerOptionsFragment to an ActionRouter of kind 26, which takes the tab clicks: the
     * adapter's clicks go to the inherited listener (as in BottomMenuAdapter), which is this one
     * when none other is set.
     */
    public Object itemClickListener;

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        if (listener == null && itemClickListener instanceof IndexedCallback) {
            listener = (IndexedCallback) itemClickListener;
        }
        super.onBindViewHolder(holder, position);
    }

    public MenuItemAdapter(Activity activity, ArrayList items) {
        super(activity, items);
    }
}
