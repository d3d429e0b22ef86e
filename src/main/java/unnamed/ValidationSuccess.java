package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Implements four interfaces, and the int kind chosen at construction decides how resolveLimit
 * behaves. acceptsSequence only tests whether the text is a SpannableBase, so null and plain
 * strings return false.
 */
public class ValidationSuccess implements ValidationResult,ItemProvider,ReceiverRegistrar,ModelTransformer{
    public static ValidationSuccess cachedInstance;
    /**
     * This shared instance is kind 1.
     */
    public static final ValidationSuccess DEFAULT_INSTANCE = new ValidationSuccess(1);
    /**
     * The passing result of a rule: the rules read it under this name, OptionalMapper as
     * DEFAULT_INSTANCE; both are the one kind-1 instance.
     */
    public static final ValidationSuccess valid = DEFAULT_INSTANCE;
    public final int kind;

    public ValidationSuccess(int n) {
        this.kind = n;
    }

    public boolean acceptsSequence(CharSequence charSequence) {
        return charSequence instanceof SpannableBase;
    }

    /**
     * Kind 8 always returns -1, whatever limit is passed. Every other kind returns the limit
     * unchanged, so kind 1 given 500 returns 500.
     */
    public long resolveLimit(long n) {
        switch (this.kind) {
            case 8: {
                return -1L;
            }
            default: {
                return n;
            }
        }
    }
}
