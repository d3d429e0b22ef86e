/*
 * Supplies CheckableImageButton's Class through TargetClassHolder, or null when loading that class
 * fails at runtime.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableButtonClassHolder extends TargetClassHolder {

    public final Class targetClass;

    public CheckableButtonClassHolder() {
        Class<CheckableImageButton> cls;
        // Reading the class and its modifiers inside the try means a failure to load it lands in
        // the catch, which leaves targetClass null.
        try {
            cls = CheckableImageButton.class;
            int vrs = CheckableImageButton.class.getModifiers();
        } catch (Exception | LinkageError unused) {
            cls = null;
        }
        this.targetClass = cls;
    }

    @Override // unnamed.TargetClassHolder
    public final Class getTargetClass() {
        return this.targetClass;
    }
}
