package unnamed;

import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks up TextView's own (possibly hidden) methods by name for TextLayoutHelper, made
 * accessible and kept for later calls.
 */
public final class TextViewReflector {
    private static final ConcurrentHashMap<String, Method> methods = new ConcurrentHashMap<>();

    private TextViewReflector() {
    }

    /** TextView's declared no-argument method of that name; throws when there is none. */
    public static Method getMethod(String name) throws NoSuchMethodException {
        Method method = methods.get(name);
        if (method == null) {
            method = TextView.class.getDeclaredMethod(name);
            method.setAccessible(true);
            methods.put(name, method);
        }
        return method;
    }
}
