/*
 * An observable step that, on each execute, takes one batch from the item source and subscribes an
 * AppendItemObserver to the upstream. The observer receives the target, that batch, false and the
 * stored mode.
 */
package unnamed;

public final class AppendItemAction extends ObservableBase {
    public final ItemSource source;

    public final int mode;

    public AppendItemAction(AssetUtil printerRegistry, ItemSource provider, int adapter) {
        super(printerRegistry);
        this.source = provider;
        this.mode = adapter;
    }

    @Override
    public final void execute(ZoomListener target) {
        ItemSource b = this.source;
        AssetUtil p = this.upstream;
        // get() runs once per execute call, before subscribing, so each subscription receives its
        // own batch.
        ItemBatch elements = b.get();
        p.subscribe(new AppendItemObserver(target, elements, false, this.mode));
    }
}
