package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection helpers the cross-device promotion uses: joining items into one text, as Kotlin's
 * joinToString does (the mask says which of the optional arguments were left out and take their
 * defaults: bit 1 the separator ", ", bit 2 the prefix "", bit 4 the postfix "", bit 32 the
 * transform, none, so each item's toString), and copying a collection into an ArrayList.
 */
public final class ArraysUtils {
    private ArraysUtils() {
    }

    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                sb.append(separator);
            }
            Object text = transform != null ? ((kotlin.jvm.functions.Function1) transform).invoke(item) : item;
            sb.append(String.valueOf(text));
        }
        sb.append(postfix);
        return sb.toString();
    }

    public static ArrayList toArrayList(Collection items) {
        return new ArrayList(items);
    }
}
