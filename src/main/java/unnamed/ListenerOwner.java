package unnamed;

/**
 * An owner a DismissClickListener3 may be built for. The listener keeps no reference to it (that
 * constructor fixes a mode that dismisses nothing), so the type declares no members.
 */
public interface ListenerOwner {
}
