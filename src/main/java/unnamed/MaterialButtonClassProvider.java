/*
 * Resolves the MaterialButton class once, at construction, and returns it from getButtonClass. The
 * field holds null when the class cannot be loaded or linked at runtime.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonClassProvider
extends ButtonClassResolver {
    public final Class buttonClass;

    public MaterialButtonClassProvider() {
        Class<MaterialButton> viewClass;
        try {
            viewClass = MaterialButton.class;
            // Reads the class object to make sure the class is usable at runtime
            int stateSet = MaterialButton.class.getModifiers();
        }
        catch (Exception | LinkageError exception) {
            // A missing or broken class is stored as null rather than thrown to the caller.
            viewClass = null;
        }
        this.buttonClass = viewClass;
    }

    @Override
    public final Class getButtonClass() {
        return this.buttonClass;
    }
}
