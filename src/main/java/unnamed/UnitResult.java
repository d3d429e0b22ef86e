package unnamed;

import kotlin.Unit;

/**
 * Kotlin's Unit value, under the name some Kotlin-compiled callers read it by.
 */
public final class UnitResult {

    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
