package unnamed;

/**
 * Which dimension a size animation drives: the width, the height or the corner radius. The
 * animator's update handler switches on it to store each frame's value in the matching slot.
 */
public enum SizeKind {
    Width,
    Height,
    Radius
}
