package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name {@link
 * CheckableButtonClassProvider} extends. Its one getter, {@link #getType()}, names the view class
 * it handles (null when that class is not in the app); {@link #getViewClass()} answers with it.
 */
public abstract class WcClassProvider extends ViewClassProvider {
    public abstract Class getType();

    @Override
    public Class getViewClass() {
        return getType();
    }
}
