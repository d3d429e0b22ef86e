/*
 * The key set for Lottie's selectName, which returns each key's index: nm 0, ind 1, ks 2, hd 3.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class JsonNames {
    public static final JsonReader.Options names = JsonReader.Options.of("nm", "ind", "ks", "hd");
}
