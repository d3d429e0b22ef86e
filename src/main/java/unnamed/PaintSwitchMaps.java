/*
 * Each table is indexed by a platform enum constant's ordinal and holds a small case number, with
 * unlisted constants left at 0. The arrays are sized from values() when the class initialises, so
 * they match the enum of the running platform.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Region;

/**
 * Lookup tables from enum ordinals to switch case indexes.
 */
public abstract class PaintSwitchMaps {

  public static final int[] regionOpOrdinals;

  public static final int[] paintAlignOrdinals;

  static {
    int[] opOrdinals = new int[Region.Op.values().length];
    // If a constant is missing on the running platform, NoSuchFieldError is swallowed and its slot
    // simply stays 0.
    try {
      opOrdinals[Region.Op.INTERSECT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      opOrdinals[Region.Op.DIFFERENCE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    regionOpOrdinals = opOrdinals;
    int[] alignOrdinals = new int[Paint.Align.values().length];
    try {
      alignOrdinals[Paint.Align.LEFT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      alignOrdinals[Paint.Align.CENTER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      alignOrdinals[Paint.Align.RIGHT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    paintAlignOrdinals = alignOrdinals;
  }
}
