/*
 * Defines a zero default mode and builds the en-XA and ar-XB pseudo-locales.
 */
package unnamed;

import java.util.Locale;

public abstract class PseudoLocaleConstants {
  public static final int DEFAULT_MODE;

  static {
    DEFAULT_MODE = 0;
    new Locale("en", "XA");
    new Locale("ar", "XB");
  }
}
