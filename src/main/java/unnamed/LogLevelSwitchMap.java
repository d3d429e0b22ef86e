/*
 * Maps each LogLevel's ordinal to a case number from 1 to 5 for a switch over LogLevel; ordinals
 * left unset stay 0. Each entry catches NoSuchFieldError, so a level absent at run time does not
 * stop the rest from loading.
 */
package unnamed;

public abstract class LogLevelSwitchMap {
  public static final int[] $SwitchMap$unnamed$LogLevel;

  static {
    int[] is = new int[LogLevel.values().length];
    try {
      is[LogLevel.ERROR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[LogLevel.WARN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[LogLevel.INFO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[LogLevel.DEBUG.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is[LogLevel.VERBOSE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$LogLevel = is;
  }
}
