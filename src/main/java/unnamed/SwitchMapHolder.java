/*
 * Builds five static lookup tables, one per enum, each indexed by a constant's ordinal and holding
 * a fixed 1-based case number, so switch code branches on these numbers rather than on ordinals
 * directly. All tables are filled once in the static initializer when the class is first loaded.
 */
package unnamed;

// Maps enum ordinals to the case indices used by switch statements
public abstract class SwitchMapHolder {
    /**
     * Each array is as long as its enum's values(); a slot left at 0 means that constant got no
     * case number and falls to a switch's default branch.
     */
    public static final int[] $SwitchMap$unnamed$ContentCategory;
    public static final int[] $SwitchMap$unnamed$ColorScheme;
    public static final int[] $SwitchMap$unnamed$ScreenOrientation;
    public static final int[] $SwitchMap$unnamed$DisplaySource;
    public static final int[] $SwitchMap$unnamed$ElementType;

    static {
        // Every assignment sits in its own try, so a NoSuchFieldError for a constant absent at run
        // time skips just that entry and leaves the rest of the table filled.
        int[] contentCategoryMap = new int[ContentCategory.values().length];
        try {
            // Example: if GENERAL had ordinal 1 and TEXT ordinal 0, the table would be [2, 1]; the
            // case numbers follow the order written here, not the ordinals.
            contentCategoryMap[ContentCategory.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentCategoryMap[ContentCategory.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ContentCategory = contentCategoryMap;
        int[] colorSchemeMap = new int[ColorScheme.values().length];
        try {
            colorSchemeMap[ColorScheme.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            colorSchemeMap[ColorScheme.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ColorScheme = colorSchemeMap;
        // A switch over ScreenOrientation reads orientationMap[o.ordinal()], so LANDSCAPE maps to
        // case 3 whatever its position in the enum.
        int[] orientationMap = new int[ScreenOrientation.values().length];
        try {
            orientationMap[ScreenOrientation.PORTRAIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientationMap[ScreenOrientation.PORTRAIT_REVERSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orientationMap[ScreenOrientation.LANDSCAPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orientationMap[ScreenOrientation.LANDSCAPE_REVERSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ScreenOrientation = orientationMap;
        // DisplaySource receives cases 1 to 3; any other constant of that enum keeps 0.
        int[] displaySourceMap = new int[DisplaySource.values().length];
        try {
            displaySourceMap[DisplaySource.DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displaySourceMap[DisplaySource.MIRRORED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            displaySourceMap[DisplaySource.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DisplaySource = displaySourceMap;
        // ElementType has the largest table, cases 1 through 19; a constant with no entry here
        // keeps slot value 0 and reaches only a default branch.
        int[] elementTypeMap = new int[ElementType.values().length];
        try {
            elementTypeMap[ElementType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.AREA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.DIMMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.VISUAL_EFFECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.WEB_VIEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.MAP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.TAP_BAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.POPOVER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.DATE_PICKER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.TIME_PICKER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.PROGRESS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.SPINNING_WHEEL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.VIDEO.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.SURFACE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.BUTTON.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.SPINNER.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.AD.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypeMap[ElementType.CHIP.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all nineteen entries are written, as with the other four tables, so
        // the field is never seen holding a partly filled array.
        $SwitchMap$unnamed$ElementType = elementTypeMap;
    }
}
