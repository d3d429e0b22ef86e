/*
 * Supplies the Material BaselineLayout class as the traverser's target, looked up once at
 * construction.
 */
package unnamed;

import com.google.android.material.internal.BaselineLayout;

public final class BaselineLayoutClass extends ViewGroupTraverser {
    public final Class layoutClass;

    public BaselineLayoutClass() {
        Class<BaselineLayout> cls;
        // Touches the class eagerly; falls back to null when that fails
        try {
            cls = BaselineLayout.class;
            // Reading the class object makes the class load here. If that throws an
            // Exception, layoutClass and targetClass's result are null.
            int i = BaselineLayout.class.getModifiers();
        } catch (Exception | LinkageError e) {
            cls = null;
        }
        this.layoutClass = cls;
    }

    @Override // unnamed.ViewGroupTraverser
    public final Class getViewClass() {
        return this.layoutClass;
    }
}
