/*
 * Abstract base that only forwards its int argument to SentinelHolder's constructor.
 */
package unnamed;

public abstract class BaseIntTask extends SentinelHolder {
    public BaseIntTask(int i2) {
        super(i2);
    }
}
