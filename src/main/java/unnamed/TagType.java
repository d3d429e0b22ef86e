package unnamed;

/**
 * The kinds of tag a reminder or entry carries.
 */
public enum TagType {
    calendar,
    planner,
    custom,
    text
}
