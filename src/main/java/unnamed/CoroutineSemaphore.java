/*
 * A PermitSemaphore built on AbstractIntHolder that passes its int argument straight to that base.
 */
package unnamed;

public final class CoroutineSemaphore extends AbstractIntHolder implements PermitSemaphore
{
    public CoroutineSemaphore(final int n) {
        super(n);
    }
}
