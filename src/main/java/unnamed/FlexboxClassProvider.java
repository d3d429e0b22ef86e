/*
 * Supplies FlexboxLayout's Class to the ViewGroupClassHolder, or null when that class cannot be
 * loaded or linked at runtime.
 */
package unnamed;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxClassProvider extends ViewGroupClassHolder {
    public final Class flexboxClass;

    @Override
    public final Class getTargetClass() {
        return this.flexboxClass;
    }

    public FlexboxClassProvider() {
        Class cls;
        // The LinkageError branch covers the Flexbox library being absent at runtime, which leaves
        // getTargetClass returning null.
        try {
            int i = FlexboxLayout.SHOW_DIVIDER_NONE;
            cls = FlexboxLayout.class;
        } catch (Exception | LinkageError unused) {
            cls = null;
        }
        this.flexboxClass = cls;
    }
}
