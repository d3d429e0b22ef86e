package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Kotlin class objects for Java classes, as Kotlin-compiled code gets them.
 */
public final class ClassUtils {

    private ClassUtils() {
    }

    public static KClass<?> getKClass(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static KClass<?> toKClass(Class<?> type) {
        return getKClass(type);
    }
}
