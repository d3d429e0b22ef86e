package unnamed;

/**
 * A bridge interface that a BridgeListener is told about as it is added or removed; the
 * listeners only receive it, so it declares nothing.
 */
public interface BridgeInterface {
}
