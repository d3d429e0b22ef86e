package unnamed;

/**
 * What a captured view is in a screen wireframe (ViewSnapshot.type): the view traversers pick one
 * per view; a wireframe writes it as codes 1 to 19 in this order.
 */
public enum ProgressRole {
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
    CHIP
}
