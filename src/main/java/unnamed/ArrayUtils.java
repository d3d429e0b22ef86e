package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Arrays as lists.
 */
public class ArrayUtils {

    protected ArrayUtils() {
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return Arrays.asList(items);
    }

    public static <T> List<T> toList(T[] items) {
        return new java.util.ArrayList<>(Arrays.asList(items));
    }

    /**
     * The items' texts from {@code transform}, joined with ", " (Kotlin's joinToString with its
     * defaults); {@code defaultsMask} is the call's mask of defaulted arguments (30: prefix,
     * postfix, limit and truncation left at their defaults). Reflect's and MethodInvoker's lookup
     * messages list a method's parameter types this way.
     */
    @SuppressWarnings("unchecked")
    public static String joinToString(Object[] items, kotlin.jvm.functions.Function1 transform, int defaultsMask) {
        return kotlin.collections.ArraysKt.joinToString(items, ", ", "", "", -1, "...", transform);
    }
}
