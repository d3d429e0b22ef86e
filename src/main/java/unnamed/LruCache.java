/*
 * Groups unrelated helpers behind many interfaces, with the int kind fixed at construction
 * steering get, j, k, o, q and u. Static helpers open an HTTP GET connection and delete text
 * around a collapsed cursor, widening the range to whole mk6 spans inside a batch edit. File hooks
 * open a FileInputStream in g, report InputStream from a and close it in c, while b cross-fades an
 * ImageView to a new drawable. Subtitle MIME types are checked by d, mapped to new decoders by s
 * and ranked by v. For barcodes, o picks a writer by format and hands DATA_MATRIX to a new kind-3
 * instance, whose o encodes, adds error correction, places modules, draws borders and scales the
 * result.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.Selection;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

public class LruCache implements rj3, wz6, i76, v51, mg6, oo5, ui1, ni1, xi1, fk1, ti1, z76, bi5, dz1, oh5, sj3 {

    public static LruCache instance;
    /**
     * Set once per instance: 12 makes get build an io5, 13 makes k, q and u throw, 0 and 1 pick
     * j's branches, and 3 makes o run the Data Matrix encoder; other values take each switch's
     * default path.
     */
    public final int kind;

    public LruCache(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores both arguments and builds kind 22, which takes the default branch of every switch in
     * this class.
     */
    public LruCache(DeviceInfo3 deviceInfo, androidx.fragment.app.FragmentManager fragmentComponent) {
        this(22);
    }

    /**
     * Ignores its argument and builds kind 1, so j on this instance also saves the keyboard font
     * tool-tip flag.
     */
    public LruCache(BackgroundTask backgroundTask) {
        this(1);
    }

    /**
     * Builds kind 24 and calls two static of() factories whose results are discarded.
     */
    public LruCache() {
        this(24);
        n82.of();
        ImmutableList.of();
    }

    private final void noOp() {
    }

    private final void discard(wr5 value) {
    }

    /**
     * The URL constructor throws on a malformed address and connect() throws IOException on
     * network failure; the open connection is wrapped in b01 and is not disconnected here.
     */
    public static b01 openGetConnection(String address) throws IOException {
        URL url = new URL(address);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new b01(connection);
    }

    // Deletes around a collapsed selection, widened to cover every mk6 span it touches
    public static boolean deleteSpannedText(ub1 connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // A null editable or a negative length returns false before the selection is read.
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor qualifies: a missing selection (-1) or a non-empty range returns
        // false without editing.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        if (inCodePoints) {
            // Step back by code points; a broken surrogate pair gives -1
            int remainingBefore = Math.max(beforeLength, 0);
            int length = editable.length();
            int start = -1;
            if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                // Set after a low surrogate is met moving left, so the next char back must be its
                // high surrogate for the pair to count as one code point.
                boolean waitingForHigh = false;
                while (true) {
                    if (remainingBefore == 0) {
                        start = selectionStart;
                        break;
                    }
                    selectionStart--;
                    // Running off the start clamps start to 0 even if fewer code points existed,
                    // unless a low surrogate is still waiting for its high half, which leaves
                    // start at -1. Example: cursor 2 in "ab", beforeLength 5 steps over b and a,
                    // then reaches -1 and sets start 0.
                    if (selectionStart < 0) {
                        if (!waitingForHigh) {
                            start = 0;
                        }
                        break;
                    }
                    // Example: a surrogate pair right before the cursor with beforeLength 1 sets
                    // waitingForHigh on the low half, counts the pair on the high half, and the
                    // next pass sets start two chars back.
                    char current = editable.charAt(selectionStart);
                    if (waitingForHigh) {
                        if (!Character.isHighSurrogate(current)) {
                            break;
                        }
                        remainingBefore--;
                        waitingForHigh = false;
                    } else if (!Character.isSurrogate(current)) {
                        remainingBefore--;
                    } else if (Character.isHighSurrogate(current)) {
                        break;
                    } else {
                        waitingForHigh = true;
                    }
                }
            }
            // Step forward by code points; a broken surrogate pair gives -1
            int remainingAfter = Math.max(afterLength, 0);
            int length2 = editable.length();
            int end = -1;
            if (selectionEnd >= 0 && length2 >= selectionEnd && remainingAfter >= 0) {
                // Set after a high surrogate is passed moving right, so the next char must be its
                // low half before the code point counts.
                boolean waitingForLow = false;
                while (true) {
                    if (remainingAfter == 0) {
                        end = selectionEnd;
                        break;
                    }
                    // Reaching the end clamps end to the text length, unless a high surrogate is
                    // still waiting for its low half.
                    if (selectionEnd >= length2) {
                        if (!waitingForLow) {
                            end = length2;
                        }
                        break;
                    }
                    char current = editable.charAt(selectionEnd);
                    if (waitingForLow) {
                        if (!Character.isLowSurrogate(current)) {
                            break;
                        }
                        remainingAfter--;
                        selectionEnd++;
                        waitingForLow = false;
                    } else if (!Character.isSurrogate(current)) {
                        remainingAfter--;
                        selectionEnd++;
                    } else if (Character.isLowSurrogate(current)) {
                        // A low surrogate met first while moving right is unpaired, so end stays
                        // -1.
                        break;
                    } else {
                        waitingForLow = true;
                        selectionEnd++;
                    }
                }
            }
            // A broken pair in either direction aborts the whole deletion with false.
            if (start == -1 || end == -1) {
                return false;
            }
            selectionStart = start;
            selectionEnd = end;
        } else {
            // Char mode clamps instead of failing: cursor 3 with beforeLength 10 gives start 0,
            // and the end never passes the text length.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
        }
        // Only mk6 spans that getSpans reports for the range count; with none, nothing is deleted
        // and false is returned.
        mk6[] spans = editable.getSpans(selectionStart, selectionEnd, mk6.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        int deleteStart = selectionStart;
        int deleteEnd = selectionEnd;
        // The deleted range grows to the union of the range and every reported span, so no span is
        // cut in half: range 5-6 with a span at 2-8 deletes 2-8.
        for (mk6 span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            deleteStart = Math.min(spanStart, deleteStart);
            deleteEnd = Math.max(spanEnd, deleteEnd);
        }
        // Clamping keeps the delete call within 0 and the current length.
        int clampedStart = Math.max(deleteStart, 0);
        int clampedEnd = Math.min(deleteEnd, editable.length());
        // The deletion is bracketed by beginBatchEdit and endBatchEdit on the connection.
        connection.beginBatchEdit();
        editable.delete(clampedStart, clampedEnd);
        connection.endBatchEdit();
        return true;
    }

    /**
     * Matches g, which opens a FileInputStream, and c, which closes an InputStream.
     */
    @Override
    public Class a() {
        return InputStream.class;
    }

    // Cross-fades from the current image (or a transparent one) to the new drawable
    @Override
    public boolean b(Object obj, nw target) {
        // obj must be a Drawable and target an nw whose b field holds the ImageView; other types
        // throw ClassCastException.
        Drawable drawable = (Drawable) obj;
        ImageView imageView = target.b;
        Drawable drawable2 = imageView.getDrawable();
        Drawable colorDrawable = drawable2;
        if (drawable2 == null) {
            colorDrawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{colorDrawable, drawable});
        // With cross-fade off, the first layer stays drawn while the new drawable fades in on top
        // over 300 ms.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(300);
        imageView.setImageDrawable(transitionDrawable);
        return true;
    }

    @Override
    public ph5 build() {
        return new ph5();
    }

    /**
     * obj must be an InputStream, such as the one g returns.
     */
    @Override
    public void c(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    /**
     * Accepts a format whose p equals one of the listed strings; Objects.equals lets a null p
     * through without throwing, and it then matches none of the non-empty types. The list differs
     * from s and v, which also handle text/vtt and text/x-ssa.
     */
    @Override
    public boolean d(gr1 format) {
        String mimeType = format.p;

        return Objects.equals(mimeType, "")
                || Objects.equals(mimeType, "")
                || Objects.equals(mimeType, "application/x-mp4-vtt")
                || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g")
                || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/vobsub")
                || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public void e() {
    }

    /**
     * Copies qf2's fields into a new ou1: e as the Context, b as a String, f as the
     * SupportSQLiteOpenHelper.Callback, with c and d passed as they are; a field of another type
     * throws ClassCastException.
     */
    @Override
    public a86 f(qf2 configuration) {
        return new ou1((Context) configuration.e, (String) configuration.b, (SupportSQLiteOpenHelper.Callback) configuration.f, configuration.c, configuration.d);
    }

    /**
     * A missing or unreadable file surfaces as FileNotFoundException; c closes the stream this
     * returns.
     */
    @Override
    public Object g(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public Object get() {
        // Kind 12 creates a new io5 with its own new single-thread executor on every call; every
        // other kind returns the same shared TimestampProvider.instance.
        switch (kind) {
            default:
                return TimestampProvider.instance;
            case 12:
                return new io5(Executors.newSingleThreadExecutor(), 0);
        }
    }

    /**
     * holder and flags are never read; every call writes the same value into buffer.b and returns
     * the same code.
     */
    @Override
    public int h(uz4 holder, ix0 buffer, int flags) {
        buffer.b = 4;
        return -4;
    }

    @Override
    public int i(long position) {
        // The position is ignored and 0 is returned for any input.
        return 0;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void j() {
        // Every kind clears the shared AppUtils2.popupController; only kind 1 also records in
        // AppPreferences2 that the keyboard font tool-tip was shown.
        switch (kind) {
            case 0:
                AppUtils2.popupController = null;
                break;

            case 1: {
                AppUtils2.popupController = null;
                AppPreferences2 preferences = AppPreferences2.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_key_board_font_tool_tip_shown", true);
                ((SharedPreferences.Editor) preferences.editor).apply();
                break;
            }
            default:
                AppUtils2.popupController = null;
        }
    }

    @Override
    public void k() {
        // Kind 13 throws UnsupportedOperationException; every other kind returns without doing
        // anything, as q and u also do.
        switch (kind) {
            case 13:
                throw new UnsupportedOperationException();
            default:
                return;
        }
    }

    @Override
    public void l(Object list) {
        ((List) list).clear();
    }

    @Override
    public File m(vh2 key) {
        // Returns null for every key, and n writes nothing, so no key ever yields a file here.
        return null;
    }

    @Override
    public void n(vh2 key, vy6 writer) {
    }

    @Override
    public fw o(String contents, jr format, EnumMap hints) throws xz6 {
        // Default kinds choose a writer per format and delegate to it; kind 3 is the Data Matrix
        // encoder that the DATA_MATRIX case creates.
        switch (kind) {
            default: {
                // Hands the contents to the writer for the requested format
                wz6 writer;
                // A format outside the listed cases throws IllegalArgumentException, and a null
                // format throws NullPointerException from the enum switch.
                switch (format) {
                    case QR_CODE:
                        writer = new com.google.zxing.qrcode.QRCodeWriter();
                        break;
                    case EAN_8:
                        writer = new ca1(1);
                        break;
                    case AZTEC:
                        writer = new la1(18);
                        break;
                    case CODE_39:
                        writer = new k62(2);
                        break;
                    case CODE_93:
                        writer = new k62(3);
                        break;
                    case CODABAR:
                        writer = new ic0();
                        break;
                    case CODE_128:
                        writer = new k62(1);
                        break;
                    case ITF:
                        writer = new k62(0);
                        break;
                    case PDF_417:
                        writer = new com.google.zxing.pdf417.PDF417Writer();
                        break;
                    case UPC_A:
                        writer = new eq4();
                        break;
                    case EAN_13:
                        writer = new ca1(0);
                        break;
                    case UPC_E:
                        writer = new ca1(2);
                        break;
                    case DATA_MATRIX:
                        // A new kind-3 LruCache handles this format, so its o runs the encoder
                        // below with the same contents, format and hints.
                        writer = new LruCache(3);
                        break;
                    default:
                        throw new IllegalArgumentException("".concat(String.valueOf(format)));
                }
                // contents, format and hints pass unchanged to the chosen writer.
                return writer.o(contents, format, hints);
            }
            case 3: {
                // Data Matrix encoding
                if (contents.isEmpty()) {
                    throw new IllegalArgumentException("Found empty contents");
                }
                if (format != jr.DATA_MATRIX) {
                    throw new IllegalArgumentException("".concat(String.valueOf(format)));
                }
                // shape stays FORCE_NONE unless hints carry DATA_MATRIX_SHAPE; hints must be
                // non-null because get is called on it.
                r86 shape = r86.FORCE_NONE;
                r86 requestedShape = (r86) hints.get(sc1.DATA_MATRIX_SHAPE);
                if (requestedShape != null) {
                    shape = requestedShape;
                }
                if (hints.get(sc1.MIN_SIZE) != null) {
                    throw new ClassCastException();
                }
                if (hints.get(sc1.MAX_SIZE) != null) {
                    throw new ClassCastException();
                }
                // The array positions matter: encoderContext.e holds an index into this array, and
                // the checks after the loop test indices 0, 4 and 5, so the order must not change.
                zc1[] encoders = {new la1(15), new bb0(24), new ob6(0), new ob6(1), new hs0(9), new bb0(19)};
                cd1 encoderContext = new cd1(contents);
                encoderContext.b = shape;
                if (contents.startsWith("") && contents.endsWith("")) {
                    encoderContext.d('\u00ec');
                    encoderContext.g = 2;
                    encoderContext.d += 7;
                } else if (contents.startsWith("") && contents.endsWith("")) {
                    encoderContext.d('\u00ed');
                    encoderContext.g = 2;
                    encoderContext.d += 7;
                }
                // Encoding starts with encoders[0] and repeats while b() returns true; an encoder
                // asks for a switch by writing a non-negative index into e, which is reset to -1
                // once taken.
                int encodingMode = 0;
                while (encoderContext.b()) {
                    encoders[encodingMode].z(encoderContext);
                    int newMode = encoderContext.e;
                    if (newMode >= 0) {
                        encoderContext.e = -1;
                        encodingMode = newMode;
                    }
                }
                StringBuilder codewords = encoderContext.c;
                int length = codewords.length();
                // capacity is read from encoderContext.f only after c has been called with the
                // current codeword count.
                encoderContext.c(codewords.length());
                int capacity = encoderContext.f.b;

                if (length < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
                    encoderContext.d('\u00fe');
                }
                if (codewords.length() < capacity) {
                    codewords.append('\u0081');
                }
                // Fill the remaining capacity with pseudo-random padding codewords
                while (codewords.length() < capacity) {
                    // Each padding value depends only on its position: at length 3, 4*149 % 253 =
                    // 90 and 90+130 = 220; at length 5, 6*149 % 253 = 135 and 135+130 = 265
                    // exceeds 254, so 135-124 = 11. Values therefore stay within 1 to 128 or 130
                    // to 254.
                    int pseudoRandom = (codewords.length() + 1) * 149 % 253;
                    int padding = pseudoRandom + 130;
                    if (padding > 254) {
                        padding = pseudoRandom - 124;
                    }
                    codewords.append((char) padding);
                }

                String encoded = codewords.toString();
                // The symbol is looked up from the padded length and the shape; its data codeword
                // count b must equal that length exactly or encoding stops with an exception.
                q86 symbolInfo = q86.e(encoded.length(), shape);
                int regionHeight = symbolInfo.e;
                int regionWidth = symbolInfo.d;
                int[] factors = oe1.a;
                int encodedLength = encoded.length();
                int dataCodewords = symbolInfo.b;
                int errorCodewords = symbolInfo.c;
                if (encodedLength != dataCodewords) {
                    throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
                }
                // Sized for data plus error codewords; the data is copied first and error
                // codewords follow from index dataCodewords.
                StringBuilder withErrorCorrection = new StringBuilder(dataCodewords + errorCodewords);
                withErrorCorrection.append(encoded);
                int blockCount = symbolInfo.c();
                if (blockCount == 1) {
                    // With one block, the error codewords for the whole data string are simply
                    // appended.
                    withErrorCorrection.append(oe1.a(errorCodewords, encoded));
                } else {
                    // Interleaved blocks: error correction is computed per block
                    withErrorCorrection.setLength(withErrorCorrection.capacity());
                    int[] dataSizes = new int[blockCount];
                    int[] errorSizes = new int[blockCount];
                    int[] startPositions = new int[blockCount];
                    int nextBlock;
                    for (int block = 0; block < blockCount; block = nextBlock) {
                        nextBlock = block + 1;
                        // Block sizes come from symbolInfo.a with a 1-based block number, while
                        // every block gets the same error size h.
                        dataSizes[block] = symbolInfo.a(nextBlock);
                        errorSizes[block] = symbolInfo.h;
                        startPositions[block] = 0;
                        if (block > 0) {
                            startPositions[block] = startPositions[block - 1] + dataSizes[block];
                        }
                    }

                    for (int block = 0; block < blockCount; block++) {
                        int dataSize = dataSizes[block];
                        StringBuilder blockData = new StringBuilder(dataSize);
                        // Block k takes every blockCount-th data codeword starting at k: with 2
                        // blocks, block 0 gets indices 0, 2, 4 and block 1 gets 1, 3, 5.
                        for (int index = block; index < dataCodewords; index += blockCount) {
                            blockData.append(encoded.charAt(index));
                        }
                        String blockErrors = oe1.a(errorSizes[block], blockData.toString());
                        int position = block;
                        int errorIndex = 0;
                        // Error codewords return to the same stride after the data: block 1 of 2
                        // writes dataCodewords+1, +3, +5 and so on, stopping before
                        // errorSizes[block]*blockCount.
                        while (position < errorSizes[block] * blockCount) {
                            withErrorCorrection.setCharAt(dataCodewords + position, blockErrors.charAt(errorIndex));
                            position += blockCount;
                            errorIndex++;
                        }
                    }
                }
                String fullCodewords = withErrorCorrection.toString();
                // Placement works on the bare data area, regions across times region width and
                // regions down times region height, without the borders added later.
                int columns = symbolInfo.b() * regionWidth;
                int rows = symbolInfo.d() * regionHeight;
                yx placement = new yx();
                placement.c = fullCodewords;
                placement.b = columns;
                placement.a = rows;
                byte[] bits = new byte[columns * rows];
                placement.d = bits;
                // -1 marks every cell as unset; placement only fills cells that are still
                // negative, and the final corner check relies on this.
                Arrays.fill(bits, (byte) -1);
                int stride = placement.b;
                byte[] grid = (byte[]) placement.d;

                // Place the codewords along the diagonal zig-zag, with the four corner cases
                int codewordIndex = 0;
                // The walk starts at row 4, column 0 and moves in diagonal sweeps, each codeword
                // filling its cells through L or, at the four corners, through eight v calls
                // tagged 1 to 8.
                int row = 4;
                int column = 0;
                int rowsMinusTwo;
                do {
                    // Each corner pattern fires only at its exact start position, three of them
                    // only for certain column counts modulo 4 or 8, and each consumes one
                    // codeword.
                    if (row == rows && column == 0) {
                        int lastRow = rows - 1;
                        placement.v(lastRow, 0, codewordIndex, 1);
                        placement.v(lastRow, 1, codewordIndex, 2);
                        placement.v(lastRow, 2, codewordIndex, 3);
                        placement.v(0, columns - 2, codewordIndex, 4);
                        int lastColumn = columns - 1;
                        placement.v(0, lastColumn, codewordIndex, 5);
                        placement.v(1, lastColumn, codewordIndex, 6);
                        placement.v(2, lastColumn, codewordIndex, 7);
                        placement.v(3, lastColumn, codewordIndex, 8);
                        codewordIndex++;
                    }
                    rowsMinusTwo = rows - 2;
                    if (row == rowsMinusTwo && column == 0 && columns % 4 != 0) {
                        placement.v(rows - 3, 0, codewordIndex, 1);
                        placement.v(rowsMinusTwo, 0, codewordIndex, 2);
                        placement.v(rows - 1, 0, codewordIndex, 3);
                        placement.v(0, columns - 4, codewordIndex, 4);
                        placement.v(0, columns - 3, codewordIndex, 5);
                        placement.v(0, columns - 2, codewordIndex, 6);
                        int lastColumn = columns - 1;
                        placement.v(0, lastColumn, codewordIndex, 7);
                        placement.v(1, lastColumn, codewordIndex, 8);
                        codewordIndex++;
                    }
                    if (row == rowsMinusTwo && column == 0 && columns % 8 == 4) {
                        placement.v(rows - 3, 0, codewordIndex, 1);
                        placement.v(rowsMinusTwo, 0, codewordIndex, 2);
                        placement.v(rows - 1, 0, codewordIndex, 3);
                        placement.v(0, columns - 2, codewordIndex, 4);
                        int lastColumn = columns - 1;
                        placement.v(0, lastColumn, codewordIndex, 5);
                        placement.v(1, lastColumn, codewordIndex, 6);
                        placement.v(2, lastColumn, codewordIndex, 7);
                        placement.v(3, lastColumn, codewordIndex, 8);
                        codewordIndex++;
                    }
                    if (row == rows + 4 && column == 2 && columns % 8 == 0) {
                        int lastRow = rows - 1;
                        placement.v(lastRow, 0, codewordIndex, 1);
                        int lastColumn = columns - 1;
                        placement.v(lastRow, lastColumn, codewordIndex, 2);
                        int thirdLastColumn = columns - 3;
                        placement.v(0, thirdLastColumn, codewordIndex, 3);
                        int secondLastColumn = columns - 2;
                        placement.v(0, secondLastColumn, codewordIndex, 4);
                        placement.v(0, lastColumn, codewordIndex, 5);
                        placement.v(1, thirdLastColumn, codewordIndex, 6);
                        placement.v(1, secondLastColumn, codewordIndex, 7);
                        placement.v(1, lastColumn, codewordIndex, 8);
                        codewordIndex++;
                    }
                    while (true) {
                        // Up-right sweep: a codeword is placed wherever the anchor is inside the
                        // grid and still unset, stepping two rows up and two columns right until
                        // the next step would leave the grid.
                        if (row < rows && column >= 0 && grid[row * stride + column] < 0) {
                            placement.L(row, column, codewordIndex);
                            codewordIndex++;
                        }
                        int nextRow = row - 2;
                        int nextColumn = column + 2;
                        if (nextRow < 0 || nextColumn >= columns) {
                            break;
                        }
                        row = nextRow;
                        column = nextColumn;
                    }
                    // Moving one row up and five columns right sets up the down-left sweep; the
                    // later five rows down and one column left sets up the next up-right sweep.
                    row--;
                    column += 5;
                    while (true) {
                        if (row >= 0 && column < columns && grid[row * stride + column] < 0) {
                            placement.L(row, column, codewordIndex);
                            codewordIndex++;
                        }
                        int nextRow = row + 2;
                        int nextColumn = column - 2;
                        if (nextRow >= rows || nextColumn < 0) {
                            break;
                        }
                        row = nextRow;
                        column = nextColumn;
                    }
                    row += 5;
                    column--;
                } while (row < rows || column < columns);
                int lastColumn = columns - 1;
                int lastRow = rows - 1;
                // If the bottom-right cell is still unset after all codewords, it and the cell two
                // rows up and two columns left are both set on.
                if (grid[lastRow * stride + lastColumn] < 0) {
                    byte on = (byte) 1;
                    grid[lastRow * stride + lastColumn] = on;
                    grid[rowsMinusTwo * stride + columns - 2] = on;
                }

                // Build the symbol with finder and alignment patterns around each data region
                int dataColumns = symbolInfo.b() * regionWidth;
                int dataRows = symbolInfo.d() * regionHeight;
                // Each region adds two modules in each dimension for its borders: 2 regions across
                // of width 12 give 2*12 + 4 = 28 columns.
                int symbolWidth = symbolInfo.b() * regionWidth + (symbolInfo.b() << 1);
                int symbolHeight = symbolInfo.d() * regionHeight + (symbolInfo.d() << 1);
                vi3 matrix = new vi3(symbolWidth, symbolHeight, 2);
                int matrixRow = 0;
                for (int dataRow = 0; dataRow < dataRows; dataRow++) {
                    int rowInRegion = dataRow % regionHeight;
                    // At the top of each region a row alternating on and off, on at even x, spans
                    // the full symbol width.
                    if (rowInRegion == 0) {
                        int borderColumn = 0;
                        for (int x = 0; x < symbolInfo.b() * regionWidth + (symbolInfo.b() << 1); x++) {
                            matrix.h(borderColumn, matrixRow, x % 2 == 0);
                            borderColumn++;
                        }
                        matrixRow++;
                    }
                    int matrixColumn = 0;
                    for (int dataColumn = 0; dataColumn < dataColumns; dataColumn++) {
                        int columnInRegion = dataColumn % regionWidth;
                        // Each region row opens with a solid module on the left and closes with an
                        // alternating one on the right, on for even data rows.
                        if (columnInRegion == 0) {
                            matrix.h(matrixColumn, matrixRow, true);
                            matrixColumn++;
                        }
                        // Only grid cells holding exactly 1 are set dark.
                        matrix.h(matrixColumn, matrixRow, grid[dataRow * stride + dataColumn] == 1);
                        int afterModule = matrixColumn + 1;
                        if (columnInRegion == regionWidth - 1) {
                            matrix.h(afterModule, matrixRow, dataRow % 2 == 0);
                            matrixColumn += 2;
                        } else {
                            matrixColumn = afterModule;
                        }
                    }
                    int nextMatrixRow = matrixRow + 1;
                    // After a region's last row a solid row is written across the full width, and
                    // matrixRow skips past it.
                    if (rowInRegion == regionHeight - 1) {
                        int borderColumn = 0;
                        for (int x = 0; x < symbolInfo.b() * regionWidth + (symbolInfo.b() << 1); x++) {
                            matrix.h(borderColumn, nextMatrixRow, true);
                            borderColumn++;
                        }
                        matrixRow += 2;
                    } else {
                        matrixRow = nextMatrixRow;
                    }
                }

                // Scale the symbol into an output of at least 200 x 200
                int inputWidth = matrix.b;
                int inputHeight = matrix.c;
                int outputWidth = Math.max(200, inputWidth);
                int outputHeight = Math.max(200, inputHeight);
                // multiple is the largest whole scale that fits: a 28x28 symbol in 200x200 gives
                // 7, so it spans 196 modules with (200-196)/2 = 2 of padding on each side.
                int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
                int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
                int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
                fw output;
                // A symbol larger than 200 in either dimension is drawn at scale 1 with no
                // padding; multiple is already 1 because the output size then matches the input in
                // that dimension.
                if (200 >= inputHeight && 200 >= inputWidth) {
                    output = new fw(200, 200);
                } else {
                    output = new fw(inputWidth, inputHeight);
                    leftPadding = 0;
                    topPadding = 0;
                }

                int[] outputBits = output.d;
                int bitsLength = outputBits.length;
                // Every output word is cleared before drawing.
                for (int index = 0; index < bitsLength; index++) {
                    outputBits[index] = 0;
                }
                for (int inputY = 0; inputY < inputHeight; inputY++) {
                    int outputX = leftPadding;
                    for (int inputX = 0; inputX < inputWidth; inputX++) {
                        if (matrix.d(inputX, inputY) == 1) {
                            // Each dark input module fills a multiple-by-multiple square through
                            // c; topPadding doubles as the running output y.
                            output.c(outputX, topPadding, multiple, multiple);
                        }
                        outputX += multiple;
                    }
                    topPadding += multiple;
                }
                return output;
            }
        }
    }

    @Override
    public void onCancel() {
        // Only logs the cancellation under the ObFontConfigManager tag.
        Logger2.log("ObFontConfigManager", " PRDownloader onCancel");
    }

    @Override
    public boolean p(Object resource, File file, al3 options) {
        // resource must be a vh5 whose get returns an ny1; other types throw ClassCastException.
        ny1 drawable = (ny1) ((vh5) resource).get();

        try {
            // asReadOnlyBuffer gives a view with its own position, so writing it through nz.d
            // leaves the original buffer's position as it was; an IOException makes the method
            // return false.
            nz.d(((uy1) drawable.a.b).a_3.d.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public androidx.media3.extractor.TrackOutput q(int id, int type) {
        // Kind 13 throws; every other kind returns a new q51 for each call, and id and type are
        // never read.
        switch (kind) {
            default:
                return new q51();
            case 13:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Both bounds are ignored and the scale is always 1.0.
     */
    public float getScale(float minWidth, float minHeight) {
        return 1.0F;
    }

    @Override
    public k76 s(gr1 format) {
        // Builds a new decoder on each call from format.p, passing format.s as initialization data
        // to the decoders that take it; a null or unlisted type falls through to the exception.
        String mimeType = format.p;
        List initializationData = format.s;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/x-mp4-vtt":
                    return new u62(1);
                case "application/x-subrip":
                    return new a76();
                case "application/x-quicktime-tx3g":
                    return new qi6(initializationData);
                case "application/ttml+xml":
                    return new ni6();
                case "text/vtt":
                    // The text/vtt decoder is assembled by setting its a and b fields after
                    // construction.
                    ip5 webvttDecoder = new ip5();
                    webvttDecoder.a = new av4();
                    webvttDecoder.b = new ou6();
                    return webvttDecoder;
                case "application/vobsub":
                    return new nt6(initializationData);
                case "application/pgs":
                    return new r96(14);
                case "application/dvbsubs":
                    return new dh0(initializationData);
                case "text/x-ssa":
                    return new x26(initializationData);
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(BundleUtils.concat("Unsupported MIME type: ", mimeType));
    }

    @Override
    public tc1 t(al3 options) {
        // Always reports tc1.SOURCE, whatever the options.
        return tc1.SOURCE;
    }

    @Override
    public void u(wr5 seekMap) {
        switch (kind) {
            case 13:
                throw new UnsupportedOperationException();
            default:
                return;
        }
    }

    @Override
    public int v(gr1 format) {
        // Returns 2 for the first five types and 1 for the other four; these nine are exactly the
        // types s builds, and a null or other type throws IllegalArgumentException.
        String mimeType = format.p;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/x-mp4-vtt":
                case "application/x-quicktime-tx3g":
                case "application/pgs":
                case "application/dvbsubs":
                case "application/vobsub":
                    return 2;
                case "application/x-subrip":
                case "text/x-ssa":
                case "text/vtt":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(BundleUtils.concat("Unsupported MIME type: ", mimeType));
    }
}
