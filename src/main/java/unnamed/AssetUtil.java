package unnamed;

import android.content.Context;
import android.util.Log;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Reads the app's bundled asset files as text, and the little-endian integer and zlib block
 * encoding of ART profile files (as the profile installer writes them), plus the flag-bit
 * test of zip headers. Abstract only because a task base of the tree extends it.
 */
public abstract class AssetUtil extends Preconditions {
    private static final String TAG = "AssetUtil";

    protected AssetUtil() {
    }

    /**
     * The whole asset as UTF-8 text, or "" when it can't be read: callers test the text with
     * isEmpty() (the onboarding questions' suggestion words) or hand it to a parser that fails on it.
     */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "readAssetFile " + fileName, e);
            return "";
        }
    }

    public static String readAsset(Context context, String fileName) {
        return readAssetFile(context, fileName);
    }

    public static String readAssetText(Context context, String fileName) {
        return readAssetFile(context, fileName);
    }

    public static String loadJsonFromAsset(Context context, String fileName) {
        return readAssetFile(context, fileName);
    }

    /** Whether bit {@code bit} (0 = lowest) of the byte is set. */
    public static boolean isBitSet(byte value, int bit) {
        return ((value >> bit) & 1) != 0;
    }

    /** Exactly {@code length} bytes, or an IOException at the end of the stream. */
    public static byte[] readBytes(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int offset = 0;
        while (offset < length) {
            int n = in.read(bytes, offset, length - offset);
            if (n < 0) {
                throw new IOException("Not enough bytes to read: " + length);
            }
            offset += n;
        }
        return bytes;
    }

    /** An unsigned little-endian integer of {@code byteCount} bytes. */
    public static long readUInt(InputStream in, int byteCount) throws IOException {
        byte[] bytes = readBytes(in, byteCount);
        long value = 0;
        for (int i = 0; i < byteCount; i++) {
            value |= (long) (bytes[i] & 0xFF) << (i * 8);
        }
        return value;
    }

    /** Writes {@code value} as {@code byteCount} little-endian bytes. */
    public static void writeUInt(OutputStream out, long value, int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            bytes[i] = (byte) ((value >> (i * 8)) & 0xFF);
        }
        out.write(bytes);
    }

    public static void writeUInt16(OutputStream out, int value) throws IOException {
        writeUInt(out, value, 2);
    }

    /** The bytes zlib-compressed at the best compression. */
    public static byte[] compress(byte[] data) throws IOException {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOut = new DeflaterOutputStream(out, deflater)) {
            deflaterOut.write(data);
        } finally {
            deflater.end();
        }
        return out.toByteArray();
    }

    /** Reads {@code compressedLength} zlib bytes that must inflate to exactly {@code length}. */
    public static byte[] readCompressed(InputStream in, int compressedLength, int length) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] result = new byte[length];
            byte[] input = new byte[2048];
            int read = 0;
            int inflated = 0;
            while (!inflater.finished() && !inflater.needsDictionary() && read < compressedLength) {
                int n = in.read(input);
                if (n < 0) {
                    throw new IOException("Invalid zip data. Stream ended after " + read + " bytes. Expected " + compressedLength + " bytes");
                }
                inflater.setInput(input, 0, n);
                inflated += inflater.inflate(result, inflated, length - inflated);
                read += n;
            }
            if (read != compressedLength) {
                throw new IOException("Didn't read enough bytes during decompression. expected=" + compressedLength + " actual=" + read);
            }
            if (!inflater.finished()) {
                throw new IOException("Inflater did not finish");
            }
            return result;
        } catch (DataFormatException e) {
            throw new IOException(e.getMessage());
        } finally {
            inflater.end();
        }
    }

    /** Called from catch blocks with no exception at hand: writes a warning line, nothing else. */
    public static void logError() {
        Log.w(TAG, "logError");
    }

    /** The object's identity hash in hex, as debug strings print an object's address. */
    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
