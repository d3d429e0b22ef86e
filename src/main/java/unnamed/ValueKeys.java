/*
 * Prebuilt Lottie JSON name options matching the keys nm, hd, it.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ValueKeys {
   public static final JsonReader.Options NAMES;

   static {
      NAMES = JsonReader.Options.of("nm", "hd", "it");
   }
}
