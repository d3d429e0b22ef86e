package unnamed;

/**
 * Ordinals follow the declaration order, so reordering changes ordinal() values.
 */
public enum SwipeDirection {
    LEFT, RIGHT, UP, DOWN;
}
