/*
 * A lifecycle source that also exposes a BackPressDispatcher.
 */
package unnamed;

public abstract interface OnBackPressedOwner extends LifecycleSource {

    public abstract BackPressDispatcher getOnBackPressedDispatcher();
}
