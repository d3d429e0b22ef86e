/*
 * Static table from keyword to weight: normal 400, bold 700, bolder the float maximum, lighter the
 * smallest positive float.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeightMap {
    public static final HashMap FONT_WEIGHTS = new HashMap(4);

    static {
        FONT_WEIGHTS.put("normal", 400.0f);
        FONT_WEIGHTS.put("bold", 700.0f);
        FONT_WEIGHTS.put("bolder", Float.MAX_VALUE);
        FONT_WEIGHTS.put("lighter", Float.MIN_VALUE);
    }
}
