/*
 * Callback pair told when a BridgeInterface is added or removed.
 */
package unnamed;

public interface BridgeListener {
    void onBridgeInterfaceAdded(BridgeInterface bridgeInterface);

    void onBridgeInterfaceRemoved(BridgeInterface bridgeInterface);
}
