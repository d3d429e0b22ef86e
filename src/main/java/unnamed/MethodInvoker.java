/*
 * Zero-argument Kotlin lambda (Lambda is given arity 0) that throws a NoSuchMethodException
 * whenever it is invoked, reporting a method found with the wrong return type. The message gives
 * the actual return type of method, the owner class name, methodName, the parameter types joined
 * by ArrayUtils.joinToString with ClassNameMapper.INSTANCE, and the expected returnType.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.lang.reflect.Method;

public final class MethodInvoker extends Lambda implements Function0 {
    public final Method method;
    public final String methodName;
    public final Class<?>[] parameterTypes;
    public final Class<?> ownerClass;
    public final Class<?> returnType;

    public MethodInvoker(Method method, Class<?> ownerClass, String methodName, Class<?>[] parameterTypes, Class<?> returnType) {
        super(0);
        this.method = method;
        this.ownerClass = ownerClass;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        this.returnType = returnType;
    }

    @Override
    public Object invoke() {
        throw sneakyThrow(new NoSuchMethodException("Method '" + this.method.getReturnType() + " " + this.ownerClass.getName() + "." + this.methodName + "(" + ArrayUtils.joinToString(this.parameterTypes, ClassNameMapper.INSTANCE, 30) + ")' found with different return type. Expected '" + this.returnType.getName() + "'."));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception propagates without a throws clause and
        // the declared return is never reached.
        throw (T) thrown;
    }
}
