package unnamed;

import com.google.android.material.internal.FlowLayout;

public class FlowLayoutTypeHolder extends ViewGroupClassHolder {
    public final Class flowLayoutClass;

    /**
     * Holds null if touching FlowLayout throws an Exception or LinkageError, so callers of getTargetClass must
     * handle null.
     */
    public FlowLayoutTypeHolder() {
        Class<FlowLayout> cls;
        try {
            cls = FlowLayout.class;
            // Touching a member makes a missing or stripped class fail here
            int i = FlowLayout.class.getModifiers();
        } catch (Exception | LinkageError unused) {
            cls = null;
        }
        this.flowLayoutClass = cls;
    }

    @Override
    public Class getTargetClass() {
        return this.flowLayoutClass;
    }
}
