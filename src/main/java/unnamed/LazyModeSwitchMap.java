/*
 * Builds a table from each LazyThreadSafetyMode ordinal to a switch case number: SYNCHRONIZED 1,
 * PUBLICATION 2, NONE 3. Each lookup catches NoSuchFieldError, so a constant absent at run time
 * leaves its slot 0.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$LazyThreadSafetyMode;

    static {
        int[] thisArray = new int[LazyThreadSafetyMode.values().length];
        try {
            thisArray[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            thisArray[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            thisArray[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$LazyThreadSafetyMode = thisArray;
    }
}
