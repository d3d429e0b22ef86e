package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Builds Kotlin's EnumEntries list from an enum's constants for MediaUtils.createEnumEntries: the
 * Kotlin runtime's factory is callable from Java but kept internal to Kotlin code.
 */
public final class EnumEntriesFactory {
    private EnumEntriesFactory() {
    }

    public static <E extends Enum<E>> EnumEntries<E> of(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
