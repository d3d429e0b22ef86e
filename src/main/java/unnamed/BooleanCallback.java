/*
 * Single-method callback that hands one boolean active state to its receiver.
 */
package unnamed;

public interface BooleanCallback {

    void onChanged(boolean isActive);

}
