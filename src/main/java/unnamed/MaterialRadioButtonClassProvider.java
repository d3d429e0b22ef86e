package unnamed;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Yields MaterialRadioButton's class only if it can be loaded, and otherwise null.
 */
public final class MaterialRadioButtonClassProvider extends TargetClassProvider {
    public final Class targetClass;

    public MaterialRadioButtonClassProvider() {
        Class cls;
        try {
            // Touching the class object forces class loading, so a failure shows up here and is
            // caught.
            int i = MaterialRadioButton.class.getModifiers();
            cls = MaterialRadioButton.class;
        } catch (Exception | NoClassDefFoundError unused) {
            cls = null;
        }
        this.targetClass = cls;
    }

    @Override
    public final Class getTargetClass() {
        return this.targetClass;
    }
}
