package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * Array and size helpers for collections that forward to another list. They walk the collection's
 * iterator instead of calling its own toArray, so a collection can build its toArray on them.
 */
public final class ErrorFormatter {

    private ErrorFormatter() {
    }

    /** Copies the elements, in iteration order, into a new Object array. */
    public static Object[] toArray(Collection collection) {
        Object[] result = new Object[collection.size()];
        int i = 0;
        for (Iterator it = collection.iterator(); it.hasNext() && i < result.length; i++) {
            result[i] = it.next();
        }
        return result;
    }

    /**
     * Copies the elements into array when it is large enough (marking the end with null when
     * room is left), else into a new array of the same component type.
     */
    public static Object[] toArray(Collection collection, Object[] array) {
        int size = collection.size();
        Object[] result = array.length >= size ? array
                : (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        int i = 0;
        for (Iterator it = collection.iterator(); it.hasNext() && i < size; i++) {
            result[i] = it.next();
        }
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    /** Returns how many elements the collection holds. */
    public static int sizeOf(Collection collection) {
        return collection.size();
    }
}
