package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name {@link
 * ClassHolderA} extends. Its one getter, {@link #getTargetClass()}, names the view class it
 * handles (null when that class is not in the app); {@link #getViewClass()} answers with it.
 */
public abstract class BaseTypeProvider extends ViewClassProvider {
    public abstract Class getTargetClass();

    @Override
    public Class getViewClass() {
        return getTargetClass();
    }
}
