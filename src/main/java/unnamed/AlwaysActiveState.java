/*
 * State that always reports itself active and never cancelled, and returns itself from self.
 */
package unnamed;

public final class AlwaysActiveState extends ActiveStateBase implements ActiveState {

    @Override
    public final AlwaysActiveState self() {
        return this;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
