/*
 * Subclasses the splash holder without adding members, passing the activity reference straight
 * through.
 */
package unnamed;

public class BaseWrapper extends BaseSplashHolder {

    public BaseWrapper(ActivityRef ref) {
        super(ref);
    }
}
