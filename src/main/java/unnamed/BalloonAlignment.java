package unnamed;

/**
 * Where a balloon's arrow is placed: along the balloon itself or pointing at the anchor view.
 */
public enum BalloonAlignment {
    ALIGN_BALLOON,
    ALIGN_ANCHOR
}
