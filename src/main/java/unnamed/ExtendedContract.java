package unnamed;

/**
 * Marker interface — no new methods.
 */
public interface ExtendedContract extends BaseListener {
}
