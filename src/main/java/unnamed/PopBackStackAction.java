/*
 * A queued back-stack operation that pops a FragmentManager's back stack using a stored id and
 * stored flags. For a negative id, the primary navigation fragment's child manager gets the first
 * chance to pop, and if it does, this operation reports false.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class PopBackStackAction implements BackStackOperation {

    public final int flags;
    public final int id;
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public PopBackStackAction(androidx.fragment.app.FragmentManager fragmentManager, int id, int flags) {
        this.fragmentManager = fragmentManager;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public final boolean popBackStack(ArrayList records, ArrayList isRecordPop) {
        androidx.fragment.app.FragmentManager fragmentManager = this.fragmentManager;
        Fragment primaryNavigation = fragmentManager.x;
        // The child manager is consulted only for a negative id; a non-negative id always goes
        // straight to this manager.
        int id = this.id;
        // A pending child pop on the primary navigation fragment consumes this operation.
        if (primaryNavigation != null && id < 0 && primaryNavigation.getChildFragmentManager().Q(-1, 0)) {
            return false;
        }
        // Otherwise the manager's R call receives both caller-owned lists along with the stored id
        // and flags, and its boolean becomes this operation's result.
        return fragmentManager.R(records, isRecordPop, id, this.flags);
    }
}
