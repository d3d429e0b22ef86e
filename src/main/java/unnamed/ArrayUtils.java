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
}
