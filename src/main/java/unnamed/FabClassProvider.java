package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name the
 * floating-action-button classifiers extend. They name the view class they handle (null when that
 * class is not in the app) through one getter, {@link FloatingActionButtonClassProvider} through
 * {@link #getFabClass()} and {@link FabComponentProvider} through {@link #getType()};
 * {@link #getFabClass()} answers with {@link #getType()} unless overridden, and {@link
 * #getViewClass()} answers with {@link #getFabClass()}.
 */
public abstract class FabClassProvider extends ViewClassProvider {
    public Class getFabClass() {
        return getType();
    }

    public Class getType() {
        return null;
    }

    @Override
    public Class getViewClass() {
        return getFabClass();
    }
}
