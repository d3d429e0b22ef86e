/*
 * Runnable that acts on the owner's BaseViewModel according to kind: 0 starts the data source's
 * work, 1 clears isVisible, and any other value stops the work. The start and stop paths first
 * create a Worker2 if no data source is set.
 */
package unnamed;

public final class DeferredAction3 implements Runnable {
    public final int kind;
    public final OwnerHolder owner;

    public DeferredAction3(final OwnerHolder owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseViewModel viewModel = this.owner.viewModel;
                // The data source is created lazily, so start and stop work even before anything
                // else has assigned one.
                if (viewModel.dataSource == null) {
                    viewModel.dataSource = new Worker2();
                }
                viewModel.dataSource.startWork();
                return;
            }
            case 1: {
                this.owner.viewModel.isVisible = false;
                return;
            }
            default: {
                // Any kind other than 0 or 1 ends up here, including the 2 that the marker
                // constructor sets.
                BaseViewModel viewModel = this.owner.viewModel;
                if (viewModel.dataSource == null) {
                    viewModel.dataSource = new Worker2();
                }
                viewModel.dataSource.stopWork();
                return;
            }
        }
    }

    // The marker only selects the default action.
    public DeferredAction3(final OwnerHolder owner, final ActionMarker marker) {
        this.kind = 2;
        this.owner = owner;
    }
}
