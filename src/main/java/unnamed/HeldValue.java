package unnamed;

/**
 * The value a Holder keeps. It has no members of its own: the holder's readers cast it back to the
 * type they stored (ResultCallback6 reads a ViewState out of it).
 */
public interface HeldValue {
}
