package unnamed;

/**
 * Ordinals follow the declaration order, so reordering changes ordinal() values. NONE and BOTH
 * are the editor pages' swipe limits (no page swipe, swipe either way).
 */
public enum SwipeDirection {
    LEFT, RIGHT, UP, DOWN, NONE, BOTH;
}
