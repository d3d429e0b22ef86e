package unnamed;

import android.util.FloatProperty;

/**
 * A {@link FloatPropertyCompat} over a platform FloatProperty, as
 * FloatPropertyCompat.createFloatPropertyCompat makes it: reads and writes go to the property.
 */
public final class FloatPropertyAdapter extends FloatPropertyCompat {
    public final FloatProperty property;

    public FloatPropertyAdapter(String name, FloatProperty property) {
        super(name);
        this.property = property;
    }

    @Override
    public float getValue(Object object) {
        return (Float) property.get(object);
    }

    @Override
    public void setValue(Object object, float value) {
        property.setValue(object, value);
    }
}
