package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.google.zxing.EncodeHintType;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pdf417Writer's copies of library internals that R8 had merged into it: ZXing's PDF417 writer
 * (encode, buildBitMatrix, rotateMatrix90), the transport scheduler's default config (get), a
 * Glide file-descriptor decoder factory (createDecoder) and Crashlytics' settings parser
 * (parseSettings). Moved here unchanged: no app code calls them (the app uses Pdf417Writer's
 * download, permission, startup and SVG-transcoder kinds), so this class stays out of the build.
 */
public final class Pdf417WriterCopies {
    public final int type;

    public Pdf417WriterCopies(int type) {
        this.type = type;
    }

    /**
     * Copies a 0/1 module matrix into a BitGrid, adding quietZone blank modules on every side and
     * flipping it vertically. Example: 3 rows by 5 columns with quietZone 2 gives a grid 9 wide
     * and 7 high, and input row 0 lands on output row 4. Needs at least one row.
     */
    public static BitGrid buildBitMatrix(byte[][] input, int quietZone) {
        final int clHeight = (input[0].length + quietZone * 2);
        final int rowHeight = (input.length + quietZone * 2);
        final BitGrid output = new BitGrid(clHeight, rowHeight);
        int[] bits = output.bits;
        int bitCount = bits.length;
        // Every word is cleared first, so only input bytes equal to exactly 1 end up set.
        for (int i = 0; i < bitCount; i++) {
            bits[i] = 0;
        }
        for (int inputY = 0, outputY = rowHeight - quietZone - 1; inputY < input.length; inputY++, outputY--) {
            for (int inputX = 0; inputX < input[0].length; inputX++) {
                if (input[inputY][inputX] == 1) {
                    output.setBit(inputX + quietZone, outputY);
                }
            }
        }
        return output;
    }

    /**
     * Rotates clockwise into a new matrix with the dimensions swapped: row y becomes column (rows
     * - 1 - y). Example: a 2x3 input gives 3x2, and element [0][2] moves to [2][1]. The input must
     * be non-empty and rectangular.
     */
    public static byte[][] rotateMatrix90(byte[][] matrix) {
        byte[][] rotated = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{matrix[0].length, matrix.length});
        for (int y = 0; y < matrix.length; y++) {
            int targetColumn = (matrix.length - y) - 1;
            for (int x = 0; x < matrix[0].length; x++) {
                rotated[x][targetColumn] = matrix[y][x];
            }
        }
        return rotated;
    }

    @Override
    public final Object get() {
        // DEFAULT gets 30 s and one day, HIGHEST gets 1 s and one day. VERY_LOW gets one day for
        // both and requires DEVICE_IDLE.
        Clock clock = new Clock(7);
        HashMap hashMap = new HashMap();
        JobPriority defaultPriority = JobPriority.DEFAULT;
        Set flags = Collections.EMPTY_SET;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(defaultPriority, new PolicyConfig(30000L, 86400000L, flags));
        JobPriority highestPriority = JobPriority.HIGHEST;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(highestPriority, new PolicyConfig(1000L, 86400000L, flags));
        JobPriority veryLowPriority = JobPriority.VERY_LOW;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        Constraint[] constraints = {Constraint.DEVICE_IDLE};
        Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(constraints)));
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(veryLowPriority, new PolicyConfig(86400000L, 86400000L, idleFlags));
        // Every JobPriority needs an entry. Adding an enum constant without a put above makes this
        // throw.
        if (hashMap.keySet().size() < JobPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new SchedulerConfig(clock, hashMap);
    }

    public final ValueDecoder createDecoder(ReminderDialogBinding headerName) {
        // The decoder reads from a Uri through a ParcelFileDescriptor resolved by the given
        // binding.
        return new UriDecoder(headerName.resolve(Uri.class, ParcelFileDescriptor.class), 0);
    }

    /**
     * Defaults apply when keys are missing: cache 3600 s, 10 uploads per minute, backoff base 1.2,
     * 60 s steps and 8 custom exception events. "features" is mandatory, and getJSONObject throws
     * JSONException when it is absent.
     */
    public final AppSettings parseSettings(SettingsRequest settingsRequest, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionSettings sessionSettings;
        if (json.has("session")) {
            sessionSettings = new SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8));
        } else {
            // Without a "session" object, the same default of 8 is taken from an empty object.
            sessionSettings = new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));
        }
        JSONObject features = json.getJSONObject("features");
        FeatureFlags featureFlags = new FeatureFlags(features.optBoolean("collect_reports", true),
                features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        // expires_at is taken as an absolute time in milliseconds. Otherwise the expiry is now
        // plus cache_duration seconds, so 3600 gives now + 3,600,000 ms; the 1000L keeps the
        // product in long.
        return new AppSettings(json.has("expires_at") ? json.optLong("expires_at")
                : System.currentTimeMillis() + cacheDuration * 1000L, sessionSettings, featureFlags, uploadRate,
                backoffBase, backoffStepSeconds);
    }

    /**
     * Hint values are read through toString, so strings and boxed values both work. Unparsable
     * margin or level values throw NumberFormatException. Defaults are margin 30, error correction
     * level 2, automatic compaction and not compact.
     */
    public final BitGrid encode(String str, CodeFormat codeFormat, EnumMap enumMap) throws EncodingException {
        if (codeFormat != CodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got ".concat(String.valueOf(codeFormat)));
        }
        CompactionMode compactionMode = CompactionMode.AUTO;
        boolean compact = false;
        EncodeHintType compactHint = EncodeHintType.PDF417_COMPACT;
        if (enumMap.containsKey(compactHint)) {
            compact = Boolean.valueOf(enumMap.get(compactHint).toString()).booleanValue();
        }
        EncodeHintType compactionHint = EncodeHintType.PDF417_COMPACTION;
        if (enumMap.containsKey(compactionHint)) {
            compactionMode = CompactionMode.valueOf(enumMap.get(compactionHint).toString());
        }
        EncodeHintType dimensionsHint = EncodeHintType.PDF417_DIMENSIONS;
        if (enumMap.containsKey(dimensionsHint)) {
            // Dimension hints cannot be used here; any supplied value fails.
            enumMap.get(dimensionsHint).getClass();
            throw new ClassCastException();
        }
        EncodeHintType marginHint = EncodeHintType.MARGIN;
        int margin = enumMap.containsKey(marginHint) ? Integer.parseInt(enumMap.get(marginHint).toString()) : 30;
        EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
        int errorCorrectionLevel = 2;
        if (enumMap.containsKey(errorCorrectionHint)) {
            errorCorrectionLevel = Integer.parseInt(enumMap.get(errorCorrectionHint).toString());
        }
        EncodeHintType charsetHint = EncodeHintType.CHARACTER_SET;
        Charset encoding = enumMap.containsKey(charsetHint) ? Charset.forName(enumMap.get(charsetHint).toString()) : null;
        if (errorCorrectionLevel < 0 || errorCorrectionLevel > 8) {
            throw new IllegalArgumentException("Error correction level must be between 0 and 8!");
        }
        // The count of EC codewords is 2^(level + 1): level 2 gives 8 and level 8 gives 512.
        int ecCount = 1 << (errorCorrectionLevel + 1);
        Charset defaultCharset = PdfSegmentEncoder.defaultCharset;
        StringBuilder sb = new StringBuilder(str.length());
        // An ECI prefix is written only for a charset other than the default that EciCharset
        // knows. Unknown charsets add no prefix, but bytes are still encoded with them.
        if (encoding == null) {
            encoding = defaultCharset;
        } else if (!defaultCharset.equals(encoding)) {
            EciCharset eciCharset = EciCharset.getCharacterSetECIByName(encoding.name());
            if (eciCharset != null) {
                int value = eciCharset.getValue();
                // Values below 900 fit in one codeword after codeword 927.
                if (value >= 0 && value < 900) {
                    sb.append('\u039f');
                    sb.append((char) value);
                } else if (value < 810900) {
                    sb.append('\u039e');
                    sb.append((char) ((value / 900) - 1));
                    sb.append((char) (value % 900));
                } else if (value < 811800) {
                    sb.append('\u039d');
                    sb.append((char) (810900 - value));
                } else {
                    throw new EncodingException("ECI number not in valid range from 0..811799, but was ".concat(String.valueOf(value)));
                }
            }
        }
        int length = str.length();
        // Forced modes encode the whole string one way. NUMERIC first writes latch codeword 902
        // and BYTE passes mode 1.
        switch (compactionMode) {
            case NUMERIC:
                sb.append('\u0386');
                PdfSegmentEncoder.encodeNumeric(sb, str, 0, length);
                break;
            case TEXT:
                PdfSegmentEncoder.encodeText(str, 0, length, sb, 0);
                break;
            case BYTE: {
                byte[] bytes = str.getBytes(encoding);
                PdfSegmentEncoder.encodeBytes(bytes.length, 1, sb, bytes);
                break;
            }
            // Greedy split: runs of 13 or more digits go to numeric, stretches of at least 5 text
            // characters go to text, and everything else goes to bytes.
            default: {
                // 0 = text, 1 = byte, 2 = numeric
                int encodingMode = 0;
                int textSubMode = 0;
                int position = 0;
                while (position < length) {
                    int strLength = str.length();
                    int numericCount;
                    if (position < strLength) {
                        char ch = str.charAt(position);
                        int index = position;
                        numericCount = 0;
                        // Counts the unbroken digits starting at position, with no upper limit.
                        while (ch >= '0' && ch <= '9' && index < strLength) {
                            numericCount++;
                            if (++index < strLength) {
                                ch = str.charAt(index);
                            }
                        }
                    } else {
                        numericCount = 0;
                    }
                    // Shorter digit runs stay in text or byte segments.
                    if (numericCount >= 13) {
                        sb.append('\u0386');
                        PdfSegmentEncoder.encodeNumeric(sb, str, position, numericCount);
                        position += numericCount;
                        encodingMode = 2;
                        textSubMode = 0;
                        continue;
                    }
                    // Count the characters that can go into text compaction before a run of 13 digits
                    int textIndex = position;
                    int textCount;
                    while (true) {
                        if (textIndex < strLength) {
                            char ch = str.charAt(textIndex);
                            int digits = 0;
                            while (digits < 13 && ch >= '0' && ch <= '9' && textIndex < strLength) {
                                digits++;
                                if (++textIndex < strLength) {
                                    ch = str.charAt(textIndex);
                                }
                            }
                            if (digits >= 13) {
                                textCount = textIndex - position - digits;
                                break;
                            }
                            // A digit run shorter than 13 is skipped over and counted as text.
                            if (digits > 0) {
                                continue;
                            }
                            char next = str.charAt(textIndex);
                            // Only tab, LF, CR and printable ASCII 32..126 qualify for text
                            // compaction.
                            if (next == '\t' || next == '\n' || next == '\r' || (next >= ' ' && next <= '~')) {
                                textIndex++;
                                continue;
                            }
                        }
                        textCount = textIndex - position;
                        break;
                    }
                    // A string made only of fewer than 13 digits is still sent as text even when
                    // shorter than 5. For example, "123" stays text.
                    if (textCount < 5 && numericCount != length) {
                        CharsetEncoder encoder = encoding.newEncoder();
                        int byteEnd;
                        // The byte run ends at the next 13-digit run or at the end of the string.
                        // Every character in it must be encodable, or EncodingException is thrown.
                        for (byteEnd = position; byteEnd < strLength; byteEnd++) {
                            char ch = str.charAt(byteEnd);
                            int digits = 0;
                            while (digits < 13 && ch >= '0' && ch <= '9') {
                                digits++;
                                int next = byteEnd + digits;
                                if (next >= strLength) {
                                    break;
                                }
                                ch = str.charAt(next);
                            }
                            if (digits >= 13) {
                                break;
                            }
                            char current = str.charAt(byteEnd);
                            if (!encoder.canEncode(current)) {
                                throw new EncodingException("Non-encodable character detected: " + current + " (Unicode: " + (int) current + ")");
                            }
                        }
                        int byteCount = byteEnd - position;
                        // At least one character is consumed, so the outer loop always advances.
                        if (byteCount == 0) {
                            byteCount = 1;
                        }
                        int end = position + byteCount;
                        byte[] segment = str.substring(position, end).getBytes(encoding);
                        // A single byte taken from text mode leaves encodingMode at text, so no
                        // latch back is written afterwards.
                        if (segment.length == 1 && encodingMode == 0) {
                            PdfSegmentEncoder.encodeBytes(1, 0, sb, segment);
                        } else {
                            PdfSegmentEncoder.encodeBytes(segment.length, encodingMode, sb, segment);
                            encodingMode = 1;
                            textSubMode = 0;
                        }
                        position = end;
                    } else {
                        // Codeword 900 returns to text after a byte or numeric segment.
                        // textSubMode carries over between consecutive text segments.
                        if (encodingMode != 0) {
                            sb.append('\u0384');
                            encodingMode = 0;
                            textSubMode = 0;
                        }
                        textSubMode = PdfSegmentEncoder.encodeText(str, position, textCount, sb, textSubMode);
                        position += textCount;
                    }
                }
                break;
            }
        }
        String encoded = sb.toString();
        int encodedLength = encoded.length();
        float bestRatio = 0.0f;
        int[] dimensions = null;
        // Tries 2..30 columns. Rows are the ceiling of (data + 1 length codeword + EC) / columns.
        // Example: 20 data codewords at level 2 give 29; 5 columns give 6 rows.
        for (int cols = 2; cols <= 30; cols++) {
            int codewords = (encodedLength + 1) + ecCount;
            int rowCount = codewords / cols;
            int rowsRoundedUp = rowCount + 1;
            if (cols * rowsRoundedUp < codewords + cols) {
                rowCount = rowsRoundedUp;
            }
            // More columns only lower the row count, so the search stops once it drops below 2.
            if (rowCount < 2) {
                break;
            }
            if (rowCount <= 30) {
                // Estimated width over height. The layout closest to 3 wins, and ties go to the
                // wider one. Example: 5 columns and 6 rows give 154 * 0.357 / 12 ≈ 4.58.
                float ratio = (cols * 17 + 69) * 0.357f / (rowCount * 2.0f);
                if (dimensions == null || !(Math.abs(ratio - 3.0f) > Math.abs(bestRatio - 3.0f))) {
                    dimensions = new int[]{cols, rowCount};
                    bestRatio = ratio;
                }
            }
        }
        // Reached only when no layout with 2..30 rows exists. A 2x2 grid is used when 2 columns
        // would need fewer than 2 rows; otherwise the message is rejected.
        if (dimensions == null) {
            int codewords = (encodedLength + 1) + ecCount;
            int rowCount = codewords / 2;
            int rowsRoundedUp = rowCount + 1;
            if ((2 * rowsRoundedUp < codewords + 2 ? rowsRoundedUp : rowCount) < 2) {
                dimensions = new int[]{2, 2};
            }
        }
        if (dimensions == null) {
            throw new EncodingException("Unable to fit message in columns");
        }
        int columnCount = dimensions[0];
        int rowCount = dimensions[1];
        // Padding fills the grid exactly. Example: 5x6 with 8 EC codewords leaves capacity 22; 21
        // used means 1 pad.
        int capacity = (columnCount * rowCount) - ecCount;
        int padCount = capacity > encodedLength + 1 ? capacity - (encodedLength + 1) : 0;
        // Data, length codeword and EC together may not exceed 929 codewords.
        if (encodedLength + ecCount + 1 > 929) {
            throw new EncodingException("Encoded message contains too many code words, message too big (" + str.length() + " bytes)");
        }
        int dataLength = encodedLength + padCount + 1;
        StringBuilder sb3 = new StringBuilder(dataLength);
        // The length codeword counts itself, the data and the pads, but not EC. For the example
        // above this is 22.
        sb3.append((char) dataLength);
        sb3.append(encoded);
        for (int i = 0; i < padCount; i++) {
            sb3.append('\u0384');
        }
        String dataCodewords = sb3.toString();
        int[][] coefficients = Preconditions2.coefficients;
        if (errorCorrectionLevel < 0 || errorCorrectionLevel > 8) {
            throw new IllegalArgumentException("Error correction level must be between 0 and 8!");
        }
        char[] ecBuffer = new char[ecCount];
        int dataCount = dataCodewords.length();
        // EC codewords come from polynomial division modulo 929 using this level's coefficient
        // row. ecBuffer holds the running remainder.
        for (int i = 0; i < dataCount; i++) {
            char ch = dataCodewords.charAt(i);
            int j = ecCount - 1;
            int t1 = (ch + ecBuffer[j]) % 929;
            while (j > 0) {
                int t2 = 929 - coefficients[errorCorrectionLevel][j] * t1 % 929;
                ecBuffer[j] = (char) ((ecBuffer[j - 1] + t2) % 929);
                j--;
            }
            ecBuffer[0] = (char) ((929 - t1 * coefficients[errorCorrectionLevel][0] % 929) % 929);
        }
        StringBuilder sb5 = new StringBuilder(ecCount);
        // The remainder is emitted highest term first, and each nonzero value is replaced by 929
        // minus it.
        for (int i = ecCount - 1; i >= 0; i--) {
            char c = ecBuffer[i];
            if (c != 0) {
                ecBuffer[i] = (char) (929 - c);
            }
            sb5.append(ecBuffer[i]);
        }
        String ecCodewords = sb5.toString();
        Barcode barcode = new Barcode(0);
        // Each row holds start, left indicator, data, right indicator and an 18-module stop:
        // (columns + 4) * 17 + 1 modules.
        barcode.rows = new BarcodeRow[rowCount];
        for (int y = 0; y < rowCount; y++) {
            ((BarcodeRow[]) barcode.rows)[y] = new BarcodeRow((columnCount + 4) * 17 + 1);
        }
        barcode.width = columnCount * 17;
        barcode.height = rowCount;
        // Starts at -1 so the increment at the top of the loop selects row 0 first.
        barcode.rowIndex = -1;
        String allCodewords = BarcodeAdder.concat(dataCodewords, ecCodewords);
        int[][] clusterTables = ActivityUtils.clusterTables;
        int codewordIndex = 0;
        for (int y = 0; y < rowCount; y++) {
            // Rows cycle through clusters 0, 1, 2. The indicators spread row count, column count
            // and level over the three clusters, offset by 30 for each group of three rows.
            int cluster = y % 3;
            barcode.rowIndex++;
            ActivityUtils.appendPattern(130728, 17, barcode.currentRow());
            int left;
            int right;
            if (cluster == 0) {
                int base = (y / 3) * 30;
                left = BarcodeAdder.computeRowIndex(rowCount, 1, 3, base);
                right = columnCount - 1 + base;
            } else if (cluster == 1) {
                int base = (y / 3) * 30;
                int lastRow = rowCount - 1;
                // Example: 6 rows at level 2, row 1 gives left 5 % 3 + 6 = 8 and right 5 / 3 = 1.
                left = lastRow % 3 + (errorCorrectionLevel * 3 + base);
                right = lastRow / 3 + base;
            } else {
                int base = (y / 3) * 30;
                left = columnCount - 1 + base;
                right = (rowCount - 1) % 3 + (errorCorrectionLevel * 3 + base);
            }
            ActivityUtils.appendPattern(clusterTables[cluster][left], 17, barcode.currentRow());
            for (int x = 0; x < columnCount; x++) {
                // Padding makes allCodewords exactly rows * columns long, so the index never runs
                // past the end.
                ActivityUtils.appendPattern(clusterTables[cluster][allCodewords.charAt(codewordIndex)], 17, barcode.currentRow());
                codewordIndex++;
            }
            // Compact output drops the right indicator and cuts the stop pattern to one module.
            if (compact) {
                ActivityUtils.appendPattern(260649, 1, barcode.currentRow());
            } else {
                ActivityUtils.appendPattern(clusterTables[cluster][right], 17, barcode.currentRow());
                ActivityUtils.appendPattern(260649, 18, barcode.currentRow());
            }
        }
        byte[][] matrix = barcode.toMatrix(1, 4);
        boolean rotated;
        // Portrait matrices are rotated so the returned grid is never taller than wide.
        if (matrix[0].length < matrix.length) {
            matrix = rotateMatrix90(matrix);
            rotated = true;
        } else {
            rotated = false;
        }
        // Chooses the largest whole scale keeping both sides within 200. Example: 100 wide and 30
        // high gives 2. A side over 200 gives 0, and the unscaled matrix is kept.
        int min = Math.min(200 / matrix[0].length, 200 / matrix.length);
        if (min > 1) {
            byte[][] matrix2 = barcode.toMatrix(min, min << 2);
            if (rotated) {
                matrix2 = rotateMatrix90(matrix2);
            }
            // The margin is added after scaling, so it is never scaled.
            return buildBitMatrix(matrix2, margin);
        }
        return buildBitMatrix(matrix, margin);
    }

    /**
     * Kind 29 of Pdf417Writer, the SVG transcoder MyAppGlideModule registers: moved here
     * unchanged, with the Glide-internal types it is declared with (Pdf417Writer.transcode does
     * the same with the served Glide's).
     */
    public final ImageResult transform(ImageResult imageResult, TransformOptions transformOptions) {
        // The result must hold a PictureResource, otherwise the cast throws ClassCastException.
        return new DrawableResource(new PictureDrawable(((PictureResource) imageResult.get()).getPicture()));
    }
}
