package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name {@link
 * DrawerLayoutClassProvider} extends. Its one getter, {@link #getDrawerLayoutClass()}, names the
 * view class it handles (null when that class is not in the app); {@link #getViewClass()} answers
 * with it.
 */
public abstract class DrawerLayoutClassBase extends ViewClassProvider {
    public abstract Class getDrawerLayoutClass();

    @Override
    public Class getViewClass() {
        return getDrawerLayoutClass();
    }
}
