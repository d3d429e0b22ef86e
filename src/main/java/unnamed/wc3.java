package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.EnumMap;
import java.util.Map;

/**
 * The QR code writer of the barcode writer switch (LruCache.o, kind 21): encodes with the served
 * QR code writer at the 200 x 200 output the Data Matrix branch beside it uses, and copies the
 * dark modules into the project's bit matrix.
 */
public final class wc3 implements wz6 {
    public final int kind;

    public wc3(int kind) {
        this.kind = kind;
    }

    @Override
    public fw o(String contents, jr format, EnumMap hints) {
        // The hint keys are a copy of the library's hint enum, so they carry over by name.
        Map<EncodeHintType, Object> libraryHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Object entry : hints.entrySet()) {
                Map.Entry hint = (Map.Entry) entry;
                libraryHints.put(EncodeHintType.valueOf(((Enum) hint.getKey()).name()), hint.getValue());
            }
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.valueOf(format.name()), 200, 200, libraryHints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        fw output = new fw(matrix.getWidth(), matrix.getHeight());
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    output.c(x, y, 1, 1);
                }
            }
        }
        return output;
    }
}
