/*
 * Nineteen element kinds; declaration order fixes each ordinal, so inserting a constant shifts
 * every later one.
 */
package unnamed;

public enum ElementType {

    TEXT,

    IMAGE,
    AREA,

    DIMMING,
    VISUAL_EFFECT,

    WEB_VIEW,
    MAP,

    TAP_BAR,
    POPOVER,

    DATE_PICKER,
    TIME_PICKER,

    PROGRESS,
    SPINNING_WHEEL,

    VIDEO,
    SURFACE,

    BUTTON,
    SPINNER,

    AD,

    CHIP,

}
