package unnamed;

import android.view.View;

/**
 * Row clicks of the web link sheet's URL menu and of MultiTypeCardAdapter's tag chips. The tag
 * item form (TagAdapterHolder with its model and view, built by nothing) stands in
 * ClickDispatcher2OtherVersion.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int mode;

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
    }

    /** The web link sheet whose URL menu row this listens to (null for a tag row). */
    public com.ui.fragment.link.SelectURLDialogFragment urlDialog;

    /** A row of the web link sheet's URL menu (mode 2 copy link, 3 open in browser). */
    public ClickDispatcher2(int mode, com.ui.fragment.link.SelectURLDialogFragment dialog, View row) {
        this.mode = mode;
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
