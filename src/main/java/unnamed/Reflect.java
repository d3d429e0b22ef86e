/*
 * Looks up a declared field or method by name, climbing the superclass chain until a class
 * declares it, then makes it accessible and returns it. A name that no class in the chain declares
 * ends in NoSuchFieldException or NoSuchMethodException, rethrown unchecked through sneakyThrow.
 * findMethod also checks the return type, and the boxed Class objects held in the static fields
 * let a boxed request match a primitive return type.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public abstract class Reflect {

    /**
     * These fields hold the wrapper classes, such as Double.class, not primitives like
     * Double.TYPE. findMethod compares a requested return type against them to decide which
     * primitive it may accept.
     */
    public static final Class doubleType;

    public static final Class floatType;

    public static final Class intType;

    public static final Class longType;

    public static final Class booleanType;

    public static final Class voidType;

    static {
        Class<Boolean> booleanClass = null;
        try {
            booleanClass = Boolean.class;
        } catch (Exception unused) {
        }
        booleanType = booleanClass;
        Class<Void> voidClass = null;
        try {
            voidClass = Void.class;
        } catch (Exception unused2) {
        }
        voidType = voidClass;
        Class<Integer> intClass = null;
        try {
            intClass = Integer.class;
        } catch (Exception unused3) {
        }
        intType = intClass;
        Class<Float> floatClass = null;
        try {
            floatClass = Float.class;
        } catch (Exception unused4) {
        }
        floatType = floatClass;
        Class<Long> longClass = null;
        try {
            longClass = Long.class;
        } catch (Exception unused5) {
        }
        longType = longClass;
        Class<Double> doubleClass = null;
        try {
            doubleClass = Double.class;
        } catch (Exception unused6) {
        }
        doubleType = doubleClass;
    }

    public static final Field findField(Class javaClass, String name) {
        try {
            Intrinsics.checkNotNullParameter(name, "name");
            Class current = javaClass;
            while (true) {
                try {
                    // getDeclaredField sees only fields, private ones included, that this exact
                    // class declares. The first class that declares the name wins, so a subclass
                    // field hides a superclass field of the same name.
                    Field declaredField = current.getDeclaredField(name);
                    declaredField.setAccessible(true);
                    return declaredField;
                } catch (NoSuchFieldException unused) {
                    Class superclass = current.getSuperclass();
                    if (superclass != null) {
                        current = superclass;
                    } else {
                        // The message names the class where the search began, not the top of the
                        // chain.
                        throw new NoSuchFieldException("Property '" + javaClass.getName() + '.' + name + "' not found");
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final Method findMethod(Class javaClass, String methodName, Class returnTypes, Class... types) {
        try {
            Intrinsics.checkNotNullParameter(methodName, "methodName");
            Intrinsics.checkNotNullParameter(types, "types");
            Class current = javaClass;
            while (true) {
                Method declaredMethod;
                try {
                    // Parameter types must match exactly. Only the superclass chain is walked, so
                    // methods declared only in interfaces are not found.
                    declaredMethod = current.getDeclaredMethod(methodName, Arrays.copyOf(types, types.length));
                } catch (NoSuchMethodException unused) {
                    // Only a missing method moves the search up. A method found with the wrong
                    // return type is rejected below without checking superclasses.
                    current = current.getSuperclass();
                    if (current == null) {
                        StringBuilder builder = new StringBuilder("Unable to find method '").append(returnTypes.getName())
                                .append(' ').append(javaClass.getName()).append('.').append(methodName).append('(');
                        throw new NoSuchMethodException(BundleUtils.concat(ArrayUtils.joinToString(types, ClassNameMapper.INSTANCE, 30), ")'", builder));
                    }
                    continue;
                }
                if (!Intrinsics.areEqual(declaredMethod.getReturnType(), returnTypes)) {
                    // Each rejected case calls mismatch.invoke() and then throws, so no Method is
                    // returned.
                    MethodInvoker mismatch = new MethodInvoker(declaredMethod, javaClass, methodName, types, returnTypes);
                    // A requested void, Void or Unit accepts any of Void, Unit or primitive void.
                    if (returnTypes.equals(voidType) ? true : returnTypes.equals(Unit.class)) {
                        if (!Intrinsics.areEqual(declaredMethod.getReturnType(), Void.class) && !Intrinsics.areEqual(declaredMethod.getReturnType(), Unit.class) && !Intrinsics.areEqual(declaredMethod.getReturnType(), Void.TYPE)) {
                            mismatch.invoke();
                            throw null;
                        }
                    } else if (returnTypes.equals(booleanType)) {
                        if (!Intrinsics.areEqual(declaredMethod.getReturnType(), Boolean.TYPE)) {
                            mismatch.invoke();
                            throw null;
                        }
                    } else if (returnTypes.equals(intType)) {
                        if (!Intrinsics.areEqual(declaredMethod.getReturnType(), Integer.TYPE)) {
                            mismatch.invoke();
                            throw null;
                        }
                    } else if (returnTypes.equals(longType)) {
                        if (!Intrinsics.areEqual(declaredMethod.getReturnType(), Long.TYPE)) {
                            mismatch.invoke();
                            throw null;
                        }
                    } else if (returnTypes.equals(floatType)) {
                        if (!Intrinsics.areEqual(declaredMethod.getReturnType(), Float.TYPE)) {
                            mismatch.invoke();
                            throw null;
                        }
                    } else if (returnTypes.equals(doubleType)) {
                        if (!Intrinsics.areEqual(declaredMethod.getReturnType(), Double.TYPE)) {
                            mismatch.invoke();
                            throw null;
                        }
                    } else if (!returnTypes.equals(Object.class)) {
                        mismatch.invoke();
                        throw null;
                    }
                }
                declaredMethod.setAccessible(true);
                return declaredMethod;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
