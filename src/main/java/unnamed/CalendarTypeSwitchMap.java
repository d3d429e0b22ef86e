/*
 * Builds two lookup arrays, filled once when the class loads, that turn an enum constant's ordinal
 * into a fixed case number. For PageType, custom, calendar, planner and text map to 1 through 4.
 * For PresetPicker.Source, CUSTOM, PRESET and RECENT map to 1 through 3. Switches index these
 * arrays rather than the ordinals, so the case numbers stay put if the constants are reordered.
 */
package unnamed;

/**
 * Ordinal lookup tables for switches over {@link PageType} and {@link PresetPicker.Source}.
 */
public abstract class CalendarTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$PageType;
    public static final int[] $SwitchMap$unnamed$PresetPicker$Source;

    static {
        // Slots not assigned below stay 0. Each store is wrapped so that a constant missing from
        // the enum at run time throws NoSuchFieldError, which is swallowed and leaves the rest of
        // the table filled.
        int[] pageTypes = new int[PageType.values().length];
        try {
            pageTypes[PageType.custom.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.calendar.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.planner.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.text.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PageType = pageTypes;
        int[] sources = new int[PresetPicker.Source.values().length];
        try {
            sources[PresetPicker.Source.CUSTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sources[PresetPicker.Source.PRESET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sources[PresetPicker.Source.RECENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PresetPicker$Source = sources;
    }
}
