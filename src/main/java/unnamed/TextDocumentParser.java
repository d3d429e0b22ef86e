/*
 * Reads one JSON object of text-layer properties into a ShapeData in a single pass, storing each
 * recognized key into a local and copying them all across at the end. Keys missing from the input
 * keep their defaults, unknown keys are skipped, and an IOException from the reader is rethrown as
 * Gson's unchecked JsonParseException.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import android.graphics.PointF;
import com.airbnb.lottie.model.DocumentData.Justification;
import com.google.gson.JsonParseException;
import java.io.IOException;

public final class TextDocumentParser implements ValueParser {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();
    /**
     * selectName returns the index of the matched key in this list, 0 for "t" through 12 for "sz",
     * so the switch cases depend on this exact order.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

    @Override
    public final Object parse(JsonReader reader, float scale) throws JsonParseException {
        try {
        // Defaults for absent keys: centred text, stroke drawn over fill, zero for numbers and
        // colours, null for text, font and box.
        Justification justification = Justification.CENTER;
        boolean strokeOverFill = true;
        int fillColor = 0;
        int strokeColor = 0;
        float lineHeight = 0.0F;
        float baselineShift = 0.0F;
        float strokeWidth = 0.0F;
        int tracking = 0;
        String fontName = null;
        String text = null;
        PointF boxPos = null;
        PointF boxSize = null;
        float size = 0.0F;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    fontName = reader.nextString();
                    break;
                case 2:
                    size = (float) reader.nextDouble();
                    break;
                case 3:
                    int j = reader.nextInt();
                    // Only indices from 0 up to CENTER's ordinal are accepted; anything else, such
                    // as -1, falls back to CENTER.
                    if (j <= Justification.CENTER.ordinal() && j >= 0) {
                        justification = Justification.values()[j];
                    } else {
                        justification = Justification.CENTER;
                    }
                    break;
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6:
                    baselineShift = (float) reader.nextDouble();
                    break;
                case 7:
                    fillColor = ColorParser.parseColor(reader);
                    break;
                case 8:
                    strokeColor = ColorParser.parseColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = reader.nextBoolean();
                    break;
                case 11:
                    reader.beginArray();
                    // Only the box position and size are multiplied by scale, x then y: [10, 20]
                    // with scale 2 gives (20, 40); font size, line height and stroke width stay
                    // unscaled.
                    boxPos = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
                    reader.endArray();
                    break;
                case 12:
                    reader.beginArray();
                    boxSize = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
                    reader.endArray();
                    break;
                default:
                    // Unknown keys are consumed together with their values so the loop stays
                    // aligned on the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        ShapeData document = new ShapeData();
        document.text = text;
        document.fontFamily = fontName;
        document.size = size;
        document.justification = justification;
        document.tracking = tracking;
        document.lineHeight = lineHeight;
        document.baselineShift = baselineShift;
        document.fillColor = fillColor;
        document.strokeColor = strokeColor;
        document.strokeWidth = strokeWidth;
        document.strokeOverFill = strokeOverFill;
        document.boxPosition = boxPos;
        document.boxSize = boxSize;
        return document;
        } catch (IOException e) {
            // Wrapping keeps the method to its declared JsonParseException, which callers need not
            // catch.
            throw new JsonParseException(e);
        }
    }
}
