package unnamed;

import java.util.HashMap;

/**
 * A value observers watch while their owner is active. Each observer is wrapped in a SwitchNode
 * that counts itself in activeCount while active; the model hears when the first observer turns
 * active and the last one inactive, and a node that turns active gets the value it hasn't seen.
 */
public abstract class BaseModel {
    /** How many observers are active now. */
    public int activeCount;
    /** True while onFirstActive/onLastInactive calls run, so a nested change doesn't rerun them. */
    public boolean dispatching;
    /** The current value, and how many times it has been set (-1: never). */
    public Object value;
    public int version = -1;
    public final HashMap observers = new HashMap();

    /** Called when the number of active observers goes from 0 to 1. */
    public void onFirstActive() {
    }

    /** Called when the number of active observers drops to 0. */
    public void onLastInactive() {
    }

    /** Sets a new value and hands it to every active observer. */
    public void setValue(Object value) {
        this.value = value;
        this.version++;
        for (Object node : this.observers.values().toArray()) {
            register((SwitchNode) node);
        }
    }

    /** Hands node the current value when it is active and hasn't seen it yet. */
    public void register(SwitchNode node) {
        if (!node.active || this.version < 0 || node.count >= this.version) {
            return;
        }
        if (!node.isReady()) {
            node.setActive(false);
            return;
        }
        node.count = this.version;
        node.listener.onChanged(this.value);
    }

    /** Stops telling observer of changes and detaches its node. */
    public void removeObserver(LoaderObserver observer) {
        SwitchNode node = (SwitchNode) this.observers.remove(observer);
        if (node != null) {
            node.onActivated();
            node.setActive(false);
        }
    }
}
