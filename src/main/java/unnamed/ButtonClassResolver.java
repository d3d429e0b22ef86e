package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name {@link
 * MaterialButtonClassProvider} extends. Its one getter, {@link #getButtonClass()}, names the view
 * class it handles (null when that class is not in the app); {@link #getViewClass()} answers with
 * it.
 */
public abstract class ButtonClassResolver extends ViewClassProvider {
    public abstract Class getButtonClass();

    @Override
    public Class getViewClass() {
        return getButtonClass();
    }
}
