package unnamed;

import androidx.core.util.Consumer;

/**
 * The reply to the design-lock release the editor sends as it closes (kind 2,
 * DesignRequests.fetchDesignInfo). The editor is finishing, so there is nothing left for the
 * reply to update and it is not used.
 */
public final class DismissAction implements Consumer<Object> {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }
}
