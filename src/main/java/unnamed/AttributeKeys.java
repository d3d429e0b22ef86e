/*
 * Two fixed name lists built with JsonReader.Options.of: six attribute keys and one shapes key.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class AttributeKeys {
    public static final JsonReader.Options attributeNames = JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
    public static final JsonReader.Options shapeNames = JsonReader.Options.of("shapes");
}
