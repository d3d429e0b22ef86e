/*
 * Lets the user reorder a font family list by dragging in a RecyclerView. onMove shifts the
 * dragged entry through the adapter's fonts list and notifies the adapter of the move. onSwiped
 * removes an entry. onClearView writes the editor's current font family order back to its font
 * style and font item, then hands the item, serialized with Gson, to FontSyncManager.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class DragItemCallback extends ItemTouchCallback {


    public final FontFamilyAdapter adapterState;

    public DragItemCallback(FontFamilyAdapter adapterState) {
        super(0);
        this.adapterState = adapterState;
    }

    @Override
    public int getMovementFlags() {
        // drag up/down, no swipe
        return 196611;
    }

    @Override
    public boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewTarget) {

        int position_dragged = viewHolder.getAdapterPosition();
        int position_target = viewTarget.getAdapterPosition();

        ArrayList<Font2> objs = adapterState.fonts;

        // A negative adapter position means the holder has no valid position. The move is then
        // accepted without touching the list or notifying the adapter.
        if (position_dragged < 0 || position_target < 0) {
            return true;
        }

        // Adjacent swaps move one item and shift each item in between by a single slot. Dragging 1
        // to 3 swaps (1,2) then (2,3), so the old items at 2 and 3 end up at 1 and 2.
        if (position_dragged < position_target) {
            for (int i = position_dragged; i < position_target; i++) {
                Collections.swap(objs, i, i + 1);
            }
        } else {
            for (int i = position_dragged; i > position_target; i--) {
                Collections.swap(objs, i, i - 1);
            }
        }
        adapterState.notifyItemMoved(position_dragged, position_target);
        // The move is logged only when an expand listener is attached.
        if (adapterState.expandListener != null) {
            Logger2.log(FontEditor.TAG, "onItemMoved:  fromPosition : " + position_dragged + " toPosition : " + position_target);
        }
        return true;

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        adapterState.fonts.remove(position);
        adapterState.notifyItemRemoved(position);
    }

    @Override
    public void onClearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base cleanup runs before the new order is considered for saving.
        super.onClearView(recyclerView, viewHolder);
        if (adapterState.expandListener != null) {
            Logger2.log(FontEditor.TAG, "onDragFinish: ");
            FontEditor editor = adapterState.expandListener.editor;
            if (editor.originalFontFamilies != null) {
                ArrayList fontFamilies = editor.fontFamilies;
                // Persist the new order only when it differs from the original one.
                if (fontFamilies != null && fontFamilies.size() > 0 && editor.fontStyle != null && editor.fontItem != null
                        && !editor.fontFamilies.equals(editor.originalFontFamilies)) {
                    Logger2.log(FontEditor.TAG, "onDragFinish: 11 ");
                    // The reordered list becomes the style's font family and the style is set as
                    // the item's data. The whole item is then sent as JSON.
                    editor.fontStyle.setFontFamily(editor.fontFamilies);
                    editor.fontItem.setData(editor.fontStyle);
                    FontSyncManager.getInstance().updateFontData(FontDataProvider.getInstance().getGson().toJson(editor.fontItem));
                }
            }
        }
    }
}
