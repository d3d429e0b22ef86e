/*
 * Immutable value pairing a calendar DaySize with a day view resource id and a ViewBinder,
 * compared, hashed and printed field by field.
 */
package unnamed;

import com.kizitonwose.calendar.view.DaySize;

public final class DayConfig {
    public final ViewBinder dayBinder;
    public final int dayViewRes;
    public final DaySize daySize;

    public DayConfig(DaySize daySize, int dayViewResourceId, ViewBinder dayBinder) {
        // daySize must be non-null; hashCode calls daySize.hashCode() directly.
        Checks.checkNotNull(daySize, "daySize");
        this.daySize = daySize;
        this.dayViewRes = dayViewResourceId;
        this.dayBinder = dayBinder;
    }

    @Override
    public final boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof DayConfig)) {
            return false;
        }
        DayConfig config = (DayConfig) other;

        // The sizes are compared by identity, not equals. The resource ids are compared as ints,
        // and the binders through Checks.areEqual.
        if (this.daySize != config.daySize) {
            return false;
        }
        if (this.dayViewRes != config.dayViewRes) {
            return false;
        }
        if (!Checks.areEqual(this.dayBinder, config.dayBinder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {

        // Multiplying by 31 before mixing in the next field makes the hash depend on field order,
        // matching the order equals checks them.
        int hashCode = this.daySize.hashCode() * 31;

        int hashCode2 = AppUtils3.hashScaled(this.dayViewRes, hashCode, 31);

        // The binder's hash is added last, without a further multiply.
        return this.dayBinder.hashCode() + hashCode2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DayConfig(daySize=");
        sb.append(this.daySize);
        sb.append(", dayViewRes=");
        sb.append(this.dayViewRes);
        sb.append(", dayBinder=");

        sb.append(this.dayBinder);
        sb.append(')');
        return sb.toString();
    }
}
