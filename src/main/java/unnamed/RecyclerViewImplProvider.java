package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name {@link
 * ViewPager2RecyclerViewImplProvider} extends. Its one getter, {@link #getRecyclerViewImplClass()},
 * names the view class it handles (null when that class is not in the app); {@link
 * #getViewClass()} answers with it.
 */
public abstract class RecyclerViewImplProvider extends ViewClassProvider {
    public abstract Class getRecyclerViewImplClass();

    @Override
    public Class getViewClass() {
        return getRecyclerViewImplClass();
    }
}
