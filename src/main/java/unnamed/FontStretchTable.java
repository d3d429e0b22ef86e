/*
 * Maps font-stretch keywords to width percentages, with normal at 100. For example,
 * "semi-expanded" gives 112.5.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontStretchTable {
  /**
   * Capacity 9 gives a 16-slot table whose resize threshold of 12 holds all nine keywords without
   * rehashing.
   */
  public static final HashMap<String, Float> STRETCH_VALUES = new HashMap<>(9);

  static {
    STRETCH_VALUES.put("ultra-condensed", 50.0f);
    STRETCH_VALUES.put("extra-condensed", 62.5f);
    STRETCH_VALUES.put("condensed", 75.0f);
    STRETCH_VALUES.put("semi-condensed", 87.5f);
    STRETCH_VALUES.put("normal", 100.0f);
    STRETCH_VALUES.put("semi-expanded", 112.5f);
    STRETCH_VALUES.put("expanded", 125.0f);
    STRETCH_VALUES.put("extra-expanded", 150.0f);
    STRETCH_VALUES.put("ultra-expanded", 200.0f);
  }
}
