package unnamed;

/**
 * A delegate that the registry tracks and drops again (DelegateRegistry.removeDelegate); the
 * registry's own lifecycle, under the name its removal takes.
 */
public abstract class ZoomLayout extends DelegateRegistry {
}
