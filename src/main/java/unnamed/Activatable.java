/*
 * Contract for objects that report whether they are active and expose their activation target.
 */
package unnamed;

public interface  Activatable {

    public boolean isActive();
    public ActivationTarget getTarget();

}
