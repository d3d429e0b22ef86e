/*
 * Looks up three non-public list methods once, when the class loads, and makes each accessible
 * through reflection. reflectionAvailable becomes true only when all three lookups succeed.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {

    public static Method positionSelectorMethod;
    public static Method setSelectedPositionIntMethod;
    public static Method setNextSelectedPositionIntMethod;
    public static boolean reflectionAvailable;

    static {
        try {
            Method viewType = AbsListView.class
                    .getDeclaredMethod("positionSelector", new Class[]{int.class, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE});
            positionSelectorMethod = viewType;
            viewType.setAccessible(true);
            setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[] {int.class});
            setSelectedPositionIntMethod.setAccessible(true);
            setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", new Class[] {int.class});
            setNextSelectedPositionIntMethod.setAccessible(true);

            // Reached only after all three lookups; a missing method prints its trace, leaves this
            // false and leaves later fields null, so callers check it first.
            reflectionAvailable = true;
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        }
    }
}
