/*
 * Finds FragmentContainerView's Class once, in the constructor, and getViewClass returns it, or
 * null when loading that class failed.
 */
package unnamed;

import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerClass extends ViewClassProvider {
    public final Class fragmentClass;

    public FragmentContainerClass() {
        Class<FragmentContainerView> viewClass;
        try {
            viewClass = FragmentContainerView.class;
            // Reading a member fails when the class is not available at runtime
            int marker = FragmentContainerView.class.getModifiers();
        } catch (Throwable e) {
            // Any Throwable, linkage errors included, leaves the field null, so callers of
            // getViewClass must handle null.
            viewClass = null;
        }
        this.fragmentClass = viewClass;
    }

    @Override
    public final Class getViewClass() {
        return this.fragmentClass;
    }
}
