/*
 * Abstracts reading and writing a named float value on any object. The static factory adapts an
 * Android FloatProperty by handing its name and the property itself to FloatPropertyAdapter.
 */
package unnamed;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat {
    final String mPropertyName;

    public FloatPropertyCompat(String str) {
        this.mPropertyName = str;
    }

    public static <T> FloatPropertyCompat createFloatPropertyCompat(FloatProperty<T> floatProperty) {
        return new FloatPropertyAdapter(floatProperty.getName(), floatProperty);
    }

    public abstract float getValue(Object object);

    public abstract void setValue(Object object, float value);
}
