package unnamed;

/**
 * Size class of a placed today-tasks widget, picked from its current cell size; the widget
 * provider chooses its layout and empty-state icon by it.
 */
public enum WidgetSize {
    SMALL,
    MEDIUM,
    LARGE
}
