/*
 * Builds a Typeface from one font family by reflection: getCreateMethod looks up Typeface's
 * declared createFromFamiliesWithDefault taking an array of the family class, a fallback name and
 * two ints, and makes it accessible; createTypeface wraps the given family in a one-element array
 * and invokes that static method through the inherited createMethod with "sans-serif" and -1, -1.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCreator extends TypefaceBase {
    @Override
    public Typeface createTypeface(Object object) {
        Typeface result;

        try {
            Object families = Array.newInstance(fontFamilyClass, 1);
            Array.set(families, 0, object);
            result = (Typeface) createMethod.invoke(
                    null, families, "sans-serif",
                    -1, -1);
        } catch (final IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    @Override
    public Method getCreateMethod(Class fontClass) throws NoSuchMethodException {
        Method result = Typeface.class.getDeclaredMethod(
                "createFromFamiliesWithDefault",
                Array.newInstance(fontClass, 1).getClass(), String.class, int.class,
                int.class);
        result.setAccessible(true);
        return result;
    }
}
