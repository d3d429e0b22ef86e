package unnamed;

/**
 * Base of the screen recorder's class probes: each names, through getTargetClass, the optional
 * class it looks up once (null when that class can't be loaded). Probes written under the other
 * name, getHostClass, answer through it.
 */
public abstract class ClassProviderBase {

    /** The class this probe stands for, or null when it is not in the app. */
    public Class getTargetClass() {
        return getHostClass();
    }

    /** The probed class under its second name; null unless a probe overrides it. */
    public Class getHostClass() {
        return null;
    }
}
