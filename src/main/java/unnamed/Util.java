package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Small helpers of the HTTP client: empty arrays, quiet closing, draining a response body so its
 * connection can be reused, and narrowing the cipher suites or TLS versions a socket enables.
 */
public final class Util {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final byte[] EMPTY_BYTES = new byte[0];
    /** A host that is an IP address: IPv6 (hex digits with colons) or dotted digits. */
    public static final Pattern VERIFY_AS_IP_ADDRESS = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
    /** Orders TLS version names as text, so the socket's own order is kept for equal names. */
    public static final Comparator<String> TLS_PROTOCOLS = Comparator.naturalOrder();

    private Util() {
    }

    /** Closes, ignoring any failure other than a RuntimeException. */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads and drops what is left of source for at most timeoutMillis; true when the source was
     * read to its end in that time.
     */
    public static boolean discard(Source source, int timeoutMillis) {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        okio.Buffer skipped = new okio.Buffer();
        while (source.read2(skipped, 8192) != -1) {
            skipped.clear();
            if (System.nanoTime() >= deadline) {
                return false;
            }
        }
        return true;
    }

    /** The items of first that second also holds (by comparator), in first's order. */
    public static String[] intersect(Comparator<? super String> comparator, String[] first, String[] second) {
        List<String> result = new ArrayList<>();
        for (String a : first) {
            for (String b : second) {
                if (comparator.compare(a, b) == 0) {
                    result.add(a);
                    break;
                }
            }
        }
        return result.toArray(new String[0]);
    }
}
