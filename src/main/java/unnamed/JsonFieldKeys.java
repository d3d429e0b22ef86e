package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class JsonFieldKeys {
   /**
    * Key groups built by JsonReader.Options.of; typeKeys holds two keys in the order given.
    */
   public static final JsonReader.Options efKeys = JsonReader.Options.of("ef");
   public static final JsonReader.Options typeKeys = JsonReader.Options.of("ty", "v");
}
