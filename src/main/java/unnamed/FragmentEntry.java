/*
 * Tracks one fragment's index, its lifecycle state and state ceiling, whether it is attached, and
 * neighbouring indices.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

/**
 * Data holder for a Fragment.
 */
public final class FragmentEntry {
    public int index;

    public Fragment fragment;

    public Lifecycle.State maxState;

    public Lifecycle.State state;
    public boolean attached;
    public int flags;
    public int nextIndex;
    public int previousIndex;
    public int lastIndex;

    /**
     * Both index constructors start state and maxState at RESUMED; this one marks the entry
     * attached, while the two-argument one leaves it detached.
     */
    public FragmentEntry(Fragment fragment, int index, int flags) {
        this.index = index;
        this.fragment = fragment;
        this.attached = true;
        this.flags = flags;
        this.maxState = this.state = Lifecycle.State.RESUMED;
    }

    public FragmentEntry(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
        this.attached = false;
        this.maxState = this.state = Lifecycle.State.RESUMED;
    }

    /**
     * Leaves every field at its default: null fragment and states, zero indices, not attached.
     */
    public FragmentEntry() {
    }
}
