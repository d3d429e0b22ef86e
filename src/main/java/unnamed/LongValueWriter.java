/*
 * Function that writes its fixed long into the given PropertyReceiver under PropertyKeys.VALUE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LongValueWriter implements Function1 {
    public final long value;

    public LongValueWriter(long value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        ((PropertyReceiver) obj).put(PropertyKeys.VALUE, this.value);
        // Returns null rather than Unit.
        return null;
    }
}
