package unnamed;

import java.util.Iterator;

/**
 * The data-class hash steps of {@link HashUtils} under the name some callers use, with a few
 * small helpers the same callers need.
 */
public class EncodingUtils extends HashUtils {

    protected EncodingUtils() {
    }

    /** {@code amount} added to a boxed int. */
    public static Integer addBoxedInt(int amount, Integer value) {
        return value + amount;
    }

    /** The product ids of a stored purchase, to walk through. */
    public static Iterator<String> iteratorOf(PurchaseInfo purchase) {
        return purchase.getProductIds().iterator();
    }

    /** Closes {@code closeable}, ignoring a null and any failure. */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // nothing to do: the caller is done with it
        }
    }
}
