package unnamed;

/**
 * Where a tooltip's arrow is placed: along the tooltip itself or pointing at the anchor view.
 */
public enum ArrowAlignment {
    ALIGN_BALLOON,
    ALIGN_ANCHOR
}
