package unnamed;

/**
 * Constant order fixes ordinal(), so reordering changes any stored or switched ordinal.
 */
public enum Direction {
    LEFT,
    RIGHT,
    UP,
    DOWN;

    Direction() {

    }
}
