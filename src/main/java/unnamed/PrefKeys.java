/*
 * Holds a Lottie JsonReader option set for the names nm, r and hd.
 */
package unnamed;

public abstract class PrefKeys {

    public static final com.airbnb.lottie.parser.moshi.JsonReader.Options keys = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("nm", "r", "hd");
}
