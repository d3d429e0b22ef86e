/*
 * Reports SwitchMaterial as this provider's view class. Reading the class's modifiers inside the
 * try forces it to load, and an Exception or LinkageError leaves getViewClass returning null.
 */
package unnamed;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchClassProvider extends ViewClassProvider {
    public final Class viewClass;

    public SwitchClassProvider() {
        Class<SwitchMaterial> cls;
        try {
            Class<SwitchMaterial> cls2 = SwitchMaterial.class;
            int i = SwitchMaterial.class.getModifiers();
            cls = cls2;
        } catch (Exception | LinkageError unused) {
            cls = null;
        }
        this.viewClass = cls;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
