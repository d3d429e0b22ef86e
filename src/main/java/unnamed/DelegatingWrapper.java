/*
 * Abstract Checks that holds one Checks delegate, fixed at construction.
 */
package unnamed;

public abstract class DelegatingWrapper extends Checks {
    public final Checks delegate;

    public DelegatingWrapper(Checks checks) {
        this.delegate = checks;
    }
}
