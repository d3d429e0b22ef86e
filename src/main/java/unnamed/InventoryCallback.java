package unnamed;

/**
 * The holder the rename-and-cover dialog keeps as its layoutListener (RenameCoverDialog, kind 22):
 * it only carries its owner and kind, since nothing in the tree reads the field or calls a member
 * of it.
 */
public final class InventoryCallback {
    public final Object owner;
    public final int kind;

    public InventoryCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
