/*
 * Holds Lottie key tables, "ef" for effects and "nm" with "v" for properties, plus public fields
 * for a transform and four animatable values.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.moshi.JsonReader;

public final class TransformParser {
    public static final JsonReader.Options EFFECT_KEYS = JsonReader.Options.of("ef");
    public static final JsonReader.Options PROPERTY_KEYS = JsonReader.Options.of("nm", "v");

    public TransformData transform;
    public AnimatableValue position;
    public AnimatableValue scale;
    public AnimatableValue rotation;
    public AnimatableValue opacity;

}
