/*
 * Builds a table from each CoroutineStart ordinal to a fixed case number, DEFAULT 1 through LAZY
 * 4, for switching over that enum; a slot with no entry reads 0.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public abstract class ConcurrencySwitchMap {
    public static final int[] $SwitchMap$unnamed$CoroutineStart;

    static {
        int[] map = new int[CoroutineStart.values().length];
        try {
            // Each entry has its own try, so a constant missing at run time leaves only its slot
            // at 0 instead of stopping class initialization.
            map[CoroutineStart.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineStart.ATOMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CoroutineStart.LAZY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CoroutineStart = map;
    }
}
