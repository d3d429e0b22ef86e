package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ExtraKeys {
    /**
     * The fixed keys "nm", "mm" and "hd" as a JSON reader's option table.
     */
    public static final JsonReader.Options keys =
            JsonReader.Options.of("nm", "mm", "hd");
}
