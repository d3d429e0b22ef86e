/*
 * Pairs a fixed ActivityRef store with a mutable callback field. DEFAULT is one shared instance
 * built on a new ActivityRef with no callback set.
 */
package unnamed;

public final class ModelHolder {
    public static final ModelHolder DEFAULT = new ModelHolder(new ActivityRef());
    public JpxColorSpace callback;
    public final ActivityRef store;

    public ModelHolder(ActivityRef activityRef) {
        this.store = activityRef;
    }
}
