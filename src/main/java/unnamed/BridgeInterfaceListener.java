/*
 * Both callbacks ignore their argument, pass null to checkNotNull under the name "bridge", and
 * then throw a NullPointerException through throw null.
 */
package unnamed;

public final class BridgeInterfaceListener implements BridgeListener {

  @Override
  public final void onBridgeInterfaceAdded(BridgeInterface bridgeInterface) {
    Preconditions2.checkNotNull(null, "bridge");
    throw null;
  }

  @Override
  public final void onBridgeInterfaceRemoved(BridgeInterface bridgeInterface) {
    Preconditions2.checkNotNull(null, "bridge");
    throw null;
  }

}
