package unnamed;

import android.view.View;

/**
 * Base of the screen recorder's view classifiers: each names the view class it handles, or
 * null when that class is not in the app (not loadable).
 */
public abstract class ViewClassProvider {
    public Class getViewClass() {
        return null;
    }

    /**
     * What the recorder does with a view of this class: null when the classifier has no rule of
     * its own. Classifiers written under the other name, shouldTraverse, answer through it.
     */
    public TraversalAction getTraversalAction(View view) {
        return shouldTraverse(view);
    }

    /** getTraversalAction under the name some classifiers override; null unless overridden. */
    public TraversalAction shouldTraverse(View view) {
        return null;
    }

    /** The role a view of this class has in the wireframe, or null when the classifier gives none. */
    public ProgressRole getRole(View view) {
        return null;
    }
}
