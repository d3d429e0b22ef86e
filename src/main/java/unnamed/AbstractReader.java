/*
 * Holds a small value type tagged by an int kind, plus unrelated static helpers. Fixed constants
 * cover several kinds, and a single kind 7 instance is created on first use under LOCK. The
 * helpers test ASCII whitespace, create a file's parent directory, and build a "WM-" log tag.
 * toString gives a name only for kind 10.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.cardview.widget.CardView;

import androidx.datastore.core.CorruptionHandler;
import androidx.datastore.preferences.PreferencesProto.PreferenceMap;
import androidx.datastore.preferences.PreferencesProto.Value.ValueCase;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;
import okhttp3.Address;
import okio.Segment;

public class AbstractReader {

    /**
     * Marked volatile, but getInstance reads and writes it only while holding LOCK.
     */
    public static volatile AbstractReader instance;
    public static final AbstractReader VARIANT_1 = new AbstractReader(1);
    public static final AbstractReader VARIANT_2 = new AbstractReader(2);
    public static final AbstractReader VARIANT_3 = new AbstractReader(3);
    public static final AbstractReader VARIANT_4 = new AbstractReader(4);
    public static final AbstractReader VARIANT_6 = new AbstractReader(6);
    public static final Object LOCK = new Object();
    public static final AbstractReader VARIANT_8 = new AbstractReader(8);
    public static final AbstractReader VARIANT_9 = new AbstractReader(9);
    public static final AbstractReader VARIANT_10 = new AbstractReader(10);
    public static final AbstractReader VARIANT_11 = new AbstractReader(11);
    public static final AbstractReader VARIANT_12 = new AbstractReader(12);
    public static final AbstractReader VARIANT_14 = new AbstractReader(14);
    public static final AbstractReader VARIANT_15 = new AbstractReader(15);
    /**
     * Set once in the constructor; toString reads it, and only the value 10 changes its output.
     */
    public final int kind;

    public AbstractReader(int kind) {
        this.kind = kind;
    }

    /**
     * Only space, tab, carriage return and line feed count, so other Unicode whitespace returns
     * false.
     */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t'
                || c == '\r' || c == '\n';
    }

    /**
     * A null parent, as for a bare file name, does nothing. An existing parent named
     * "firebaseSessions" that is a plain file is deleted first so a directory can replace it; a
     * plain-file parent with any other name is kept, and createDirectories then fails.
     */
    public static void ensureParentDirectory(File file) {
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                if (parentFile.exists() && !parentFile.isDirectory()
                        && Preconditions2.areEqual(parentFile.getName(), "firebaseSessions")
                        && !parentFile.delete()) {
                    throw new IOException("Failed to delete conflicting file: " + parentFile);
                }
                // An existing directory returns at once, and checked failures escape unwrapped
                // through sneakyThrow.
                if (!parentFile.isDirectory()) {
                    try {
                        Files.createDirectories(parentFile.toPath());
                        return;
                    } catch (Exception e) {
                        throw new IOException("Failed to create directory: " + parentFile, e);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String createTag(String name) {
        int length = name.length();
        // Capacity 23 is the 3-character prefix plus at most 20 name characters; a 25-character
        // name yields "WM-" and its first 20 characters, and a 7-character name is appended whole.
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (length >= 20) {
            builder.append(name.substring(0, 20));
        } else {
            builder.append(name);
        }
        return builder.toString();
    }

    public static AbstractReader getInstance() {
        AbstractReader result;
        // Locks on every call, not just the first, so callers always see the one kind 7 instance.
        synchronized (LOCK) {
            if (AbstractReader.instance == null) {
                AbstractReader.instance = new AbstractReader(7);
            }
            result = AbstractReader.instance;
        }
        return result;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 10:
                return "NoDeclaredBrand";
            default:
                // Every kind other than 10 falls back to Object's class-and-hash form.
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked here. The RuntimeException return type
        // lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    /**
     * The zip record's header signature, for the zip header records built on this base (kind 10);
     * null for the other kinds.
     */
    public net.lingala.zip4j.headers.HeaderSignature signature;
}
