/*
 * Forwards a click on a tag item to TagAdapterHolder.handleClick with the stored owner, model and
 * view. All references are fixed at construction.
 */
package unnamed;

import android.view.View;

/**
 * ClickDispatcher2's tag item form, moved here unchanged; this file stays on left-out.txt. Nothing
 * builds it, and neither ItemModel nor TagAdapterHolder.handleClick exists in the tree.
 */
public final class ClickDispatcher2OtherVersion implements View.OnClickListener {
    public final int mode;
    public final ItemModel target;
    public final ItemView item;
    public final TagAdapterHolder owner;

    public ClickDispatcher2OtherVersion(TagAdapterHolder owner, ItemModel target, ItemView item, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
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
}
