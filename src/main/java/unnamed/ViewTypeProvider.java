package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name {@link
 * ActionMenuItemViewProvider} extends. Its one getter, {@link #getItemViewClass()}, names the view
 * class it handles (null when that class is not in the app); {@link #getViewClass()} answers with
 * it.
 */
public abstract class ViewTypeProvider extends ViewClassProvider {
    public abstract Class getItemViewClass();

    @Override
    public Class getViewClass() {
        return getItemViewClass();
    }
}
