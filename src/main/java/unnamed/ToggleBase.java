package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * setEnabled always fires onChange, even when the value does not change.
 */
public abstract class ToggleBase {
    public FunctionReferenceBase onChange;
    /**
     * Copy-on-write, so iterating the list tolerates listeners being added or removed meanwhile.
     */
    public final CopyOnWriteArrayList listeners;
    public boolean enabled;

    public ToggleBase(final boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        final FunctionReferenceBase onChange = this.onChange;
        if (onChange != null) {
            ((Function0) onChange).invoke();
        }
    }

    public abstract void refresh();
}
