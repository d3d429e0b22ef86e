package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Five short keys in fixed order, a JSON reader's option table (JsonReader.Options.of).
 */
public abstract class ParamKeys {

    public static final JsonReader.Options KEYS = JsonReader.Options.of(
            "nm", "c", "o", "tr", "hd"
    );
}
