/*
 * Forwards a click on a tag item to TagAdapterHolder.handleClick with the stored owner, model and
 * view. All references are fixed at construction.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int mode;
    public final ItemModel target;
    public final ItemView item;
    public final TagAdapterHolder owner;

    public ClickDispatcher2(TagAdapterHolder owner, ItemModel target, ItemView item, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.urlDialog != null) {
            // The web link sheet's URL menu: mode 2 copies the page's address, mode 3 opens it in
            // a browser; either way the menu closes.
            if (this.mode == 2) {
                this.urlDialog.copyCurrentUrl();
            } else {
                this.urlDialog.openCurrentUrlInBrowser();
            }
            return;
        }
        if (this.tagAdapter != null) {
            onTagChipClick();
            return;
        }
        int mode = this.mode;
        ItemView item = this.item;
        ItemModel target = this.target;
        TagAdapterHolder owner = this.owner;
        // Every mode, including values other than 0 and 1, makes the same call with the same
        // arguments, so mode does not change what a click does.
        switch (mode) {
            case 0:
                TagAdapterHolder.handleClick(owner, target, item);
                return;
            case 1:
                TagAdapterHolder.handleClick(owner, target, item);
                return;
            default:
                TagAdapterHolder.handleClick(owner, target, item);
                return;
        }
    }

    /** The web link sheet whose URL menu row this listens to (null for a tag row). */
    public com.ui.fragment.link.SelectURLDialogFragment urlDialog;

    /** A row of the web link sheet's URL menu (mode 2 copy link, 3 open in browser). */
    public ClickDispatcher2(int mode, com.ui.fragment.link.SelectURLDialogFragment dialog, View row) {
        this.mode = mode;
        this.target = null;
        this.item = null;
        this.owner = null;
        this.urlDialog = dialog;
    }

    /** The tag list (MultiTypeCardAdapter's tag mode) whose chip this listens to (else null). */
    public MultiTypeCardAdapter tagAdapter;
    /** The tag chip's row in that list. */
    public androidx.recyclerview.widget.RecyclerView.ViewHolder tagRow;

    /**
     * A tag chip of MultiTypeCardAdapter's tag mode (mode 5): a click selects the chip and tells the
     * list's owner (adapter.timer, a CategoryNameListener) which tag was clicked.
     */
    public ClickDispatcher2(int mode, MultiTypeCardAdapter adapter, androidx.recyclerview.widget.RecyclerView.ViewHolder row) {
        this.mode = mode;
        this.target = null;
        this.item = null;
        this.owner = null;
        this.tagAdapter = adapter;
        this.tagRow = row;
    }

    /** A tag chip click: selects the chip and hands its position and tag to the list's owner. */
    private void onTagChipClick() {
        int position = tagRow.getBindingAdapterPosition();
        CategoryNameListener listener = (CategoryNameListener) tagAdapter.timer;
        if (position == -1 || tagAdapter.items == null || position >= tagAdapter.items.size()) {
            return;
        }
        tagAdapter.selectedPosition = position;
        tagAdapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(position, (String) tagAdapter.items.get(position));
        }
    }
}
