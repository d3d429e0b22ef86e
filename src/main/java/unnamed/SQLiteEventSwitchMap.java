/*
 * Gives each SQLiteEvent constant a case number for switches over the enum, indexed by ordinal:
 * ON_CONFIGURE gets 1 through ON_OPEN 5, and any other ordinal is left at 0. Each entry sits in
 * its own try, so a constant missing at run time leaves only that slot at 0.
 */
package unnamed;

public abstract class SQLiteEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$SQLiteEvent;

    static {
        int[] map = new int[SQLiteEvent.values().length];
        try {
            map[SQLiteEvent.ON_CONFIGURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SQLiteEvent.ON_CREATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SQLiteEvent.ON_UPGRADE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SQLiteEvent.ON_DOWNGRADE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SQLiteEvent.ON_OPEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$SQLiteEvent = map;
    }
}
