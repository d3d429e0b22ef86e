package unnamed;

/**
 * What a PW_InteractionDetectorView is given through setListener: the callback holder of the
 * fragment whose pending delayed action a touch cancels. The view reads the fragment from the
 * holder itself, so the type declares no methods.
 */
public interface InteractionListener {
}
