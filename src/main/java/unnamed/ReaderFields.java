/*
 * Holds Lottie JsonReader option sets for the "ef" key and for the "nm" and "v" keys, with one
 * animatable color and four animatable float values filled while reading.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ReaderFields {
    public static final JsonReader.Options efOptions = JsonReader.Options.of("ef");
    public static final JsonReader.Options nameValueOptions = JsonReader.Options.of("nm", "v");
    public AnimatableColorValue header;
    public AnimatableFloatValue start;
    public AnimatableFloatValue end;
    public AnimatableFloatValue duration;
    public AnimatableFloatValue extra;
}
