/*
 * Holds one shared JsonReader.Options built from six layer field keys, in a fixed order.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class LayerFieldNames {
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
