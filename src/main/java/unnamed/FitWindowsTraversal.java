/*
 * Reports FitWindowsLinearLayout as its view class and asks for every view it is given to be
 * traversed. The class is resolved once, in the constructor.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.FitWindowsLinearLayout;

public final class FitWindowsTraversal extends ViewClassProvider2 {
    public final Class viewClass;

    public FitWindowsTraversal() {
        Class<FitWindowsLinearLayout> cls;
        try {
            cls = FitWindowsLinearLayout.class;
            // reading the class object forces the class to load
            int i = FitWindowsLinearLayout.class.getModifiers();
        } catch (Exception | LinkageError e) {
            // If the appcompat class cannot be loaded, getViewClass returns null instead of the
            // constructor throwing.
            cls = null;
        }
        this.viewClass = cls;
    }

    @Override
    public final TraversalAction shouldTraverse(View view) {
        Preconditions.checkNotNullParameter(view, "view");
        return TraversalAction.TRAVERSE;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
