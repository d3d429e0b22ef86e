package unnamed;

/**
 * The kind of content a recorded screen element holds, as SwitchMapHolder maps it: general
 * content or text. The recorder's switch over it tells the two apart.
 */
public enum ContentCategory {
    GENERAL,
    TEXT
}
