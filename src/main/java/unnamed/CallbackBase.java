package unnamed;

/**
 * Common marker supertype of the callback interfaces that extend it (MarkerType,
 * CompoundCallback); it declares nothing, since no caller calls a member through it.
 */
public interface CallbackBase {
}
