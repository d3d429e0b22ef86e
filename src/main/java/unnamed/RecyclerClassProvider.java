package unnamed;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the name {@link
 * ViewPager2RecyclerLookup} extends. Its one getter, {@link #getRecyclerViewClass()}, names the
 * view class it handles (null when that class is not in the app); {@link #getViewClass()} answers
 * with it.
 */
public abstract class RecyclerClassProvider extends ViewClassProvider {
    public abstract Class getRecyclerViewClass();

    @Override
    public Class getViewClass() {
        return getRecyclerViewClass();
    }
}
