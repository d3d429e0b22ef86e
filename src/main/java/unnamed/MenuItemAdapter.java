package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The sticker options panel's tab strip: the bottom-menu adapter (which already keeps selectedId)
 * under the name that panel uses, plus the click target that panel hands it.
 */
public class MenuItemAdapter extends BottomMenuAdapter {
    /**
     * Set by StickerOptionsFragment to an ActionRouter of kind 26. Nothing in this tree reads it:
     * the adapter's clicks go to the inherited listener, as in BottomMenuAdapter.
     */
    public Object itemClickListener;

    public MenuItemAdapter(Activity activity, ArrayList items) {
        super(activity, items);
    }
}
