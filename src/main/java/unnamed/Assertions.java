package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import com.google.android.material.shape.MaterialShapeDrawable;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Helpers shared by unrelated callers: which authenticator combinations the biometric prompt
 * accepts, set equality and removal as Guava's Sets does them, view and colour lookups, a
 * running id for recorded strokes and the hashed short name of a long process name. As a
 * base class it is a TLS certificate-chain cleaner (see cleanChain).
 */
public abstract class Assertions extends Preconditions {
    private static final String TAG = "Assertions";
    private static final int BIOMETRIC_STRONG = 0x000F;
    private static final int BIOMETRIC_WEAK = 0x00FF;
    private static final int DEVICE_CREDENTIAL = 0x8000;
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    protected Assertions() {
    }

    /** The chain from the server's certificate to a trusted root, or an exception. */
    public abstract List cleanChain(String hostname, List chain) throws SSLPeerUnverifiedException;

    /** Whether the biometric prompt supports this combination of authenticator flags here. */
    public static boolean isSupportedCombination(int authenticators) {
        switch (authenticators) {
            case BIOMETRIC_STRONG:
            case BIOMETRIC_WEAK:
            case BIOMETRIC_WEAK | DEVICE_CREDENTIAL:
                return true;
            case DEVICE_CREDENTIAL:
                // Before Android 11 the credential alone can't be asked for.
                return Build.VERSION.SDK_INT >= 30;
            case BIOMETRIC_STRONG | DEVICE_CREDENTIAL:
                // Android 9 and 10 can't tell strong from weak biometrics next to a credential.
                return Build.VERSION.SDK_INT < 28 || Build.VERSION.SDK_INT > 29;
            default:
                return authenticators == 0;
        }
    }

    public static boolean isCombinationSupported(int authenticators) {
        return isSupportedCombination(authenticators);
    }

    public static boolean isDeviceCredentialAllowed(int authenticators) {
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }

    /** The activity's content view, or null before its window has a decor view. */
    public static View getContentView(Activity activity) {
        Window window = activity.getWindow();
        View decor = window == null ? null : window.peekDecorView();
        return decor == null ? null : decor.findViewById(android.R.id.content);
    }

    /** The fill colours of a plain or Material background, or null for other drawables. */
    public static ColorStateList colorStateListOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (drawable instanceof MaterialShapeDrawable) {
            return ((MaterialShapeDrawable) drawable).getFillColor();
        }
        return null;
    }

    /** The ripple colours, or transparent when none are given. */
    public static ColorStateList sanitizeRippleColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(0);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static <T> void addNotNull(List<T> list, T item) {
        if (item != null) {
            list.add(item);
        }
    }

    /** The next id of a running count (0, 1, 2 ...), shared by all callers. */
    public static int nextId() {
        return NEXT_ID.getAndIncrement();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the data was already written or is not needed
        }
    }

    /** The SHA-1 of the text as lowercase hex: a fixed-length name for a long one. */
    public static String shorten(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Set equality: same size and every element of the other contained. */
    public static boolean equalsImpl(Set<?> set, Object other) {
        if (set == other) {
            return true;
        }
        if (other instanceof Set) {
            Set<?> o = (Set<?>) other;
            try {
                return set.size() == o.size() && set.containsAll(o);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    /** Set hash: the sum of the element hashes (null counts 0). */
    public static int hashCodeImpl(Set<?> set) {
        int hash = 0;
        for (Object o : set) {
            hash += o != null ? o.hashCode() : 0;
        }
        return hash;
    }

    /** Removes every element of the collection from the set; whether anything went. */
    public static boolean removeAllImpl(Set<?> set, Collection<?> collection) {
        boolean changed = false;
        if (collection instanceof Set && collection.size() > set.size()) {
            for (Iterator<?> it = set.iterator(); it.hasNext(); ) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
        } else {
            for (Object o : collection) {
                changed |= set.remove(o);
            }
        }
        return changed;
    }
}
