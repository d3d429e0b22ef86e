package unnamed;

/**
 * Base of the screen recorder's view classifiers: each names the view class it handles, or
 * null when that class is not in the app (not loadable).
 */
public abstract class ViewClassProvider {
    public Class getViewClass() {
        return null;
    }
}
