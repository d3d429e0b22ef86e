/*
 * Toggle with an empty refresh; the constructor only passes its flag up.
 */
package unnamed;

public final class BackCallback extends ToggleBase {
    public BackCallback(boolean z) {
        super(z);
    }

    @Override
    public final void refresh() {
    }
}
