package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

/**
 * Kotlin's class references for Java classes, as the view-model store, the preference checks and
 * the property delegates in this package ask for them; factory is the runtime's reflection factory.
 */
public interface ReflectionHolder {
    ReflectionFactory factory = new ReflectionFactory();

    /** The Kotlin class of cls (kotlin.Boolean for Boolean.class and so on). */
    static KClass getKotlinClass(Class cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }
}
