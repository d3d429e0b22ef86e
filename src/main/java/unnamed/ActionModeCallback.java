/*
 * Builds the floating action-mode menu for a sticker editing host and routes taps on its items
 * back to that host: paste from the clipboard, open the editor's page overlay, or switch on
 * drawing. The host is held from construction and read at each callback.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class ActionModeCallback extends ActionMode.Callback2 {
    public final StickerEditFragment host;

    public ActionModeCallback(StickerEditFragment host) { this.host = host; }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        String tag = host.tag;
        menu.clear();

        // Paste gets item id 1 only when the host reports something to paste, so the menu holds
        // either two or three items.
        if (StickerEditFragment.canPaste(host)) {
            menu.add(0, 1, 0, "Paste");
        }

        menu.add(0, 2, 0, "Type");
        menu.add(0, 3, 0, "Draw");
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (mode != null) mode.finish();

        switch (item.getItemId()) {
            case 1:
                StickerEditFragment.pasteClipboard(host);
                break;
            case 2:
                PlannerEditorFragment fragment = host.editorFragment;

                if (fragment != null) {
                    fragment.showPageOverlay();
                }

                break;
            case 3:
                host.enableDrawing();
        }

        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
    }
}
