/*
 * Supplies the AppCompatImageButton class as the target class, storing null when touching that
 * class throws an exception or linkage error.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageButton;

public class ClassHolderA extends BaseTypeProvider {

    public final Class targetClass;

    public ClassHolderA() {
        Class _clazz;
        try {
            _clazz = AppCompatImageButton.class;
            /* Try to get the field in order to init the class*/
            int value = AppCompatImageButton.class.getModifiers();
        } catch (Exception | LinkageError ex) {
            // An unloadable class leaves targetClass null, so callers of getTargetClass must
            // handle null.
            _clazz = null;
        }
        targetClass = _clazz;
    }

    @Override
    public Class getTargetClass() {
        return targetClass;
    }
}
