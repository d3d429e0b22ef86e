/*
 * Looks up ViewPager2's internal RecyclerView class by name once, at construction. If the class is
 * absent or the lookup throws, getRecyclerViewClass returns null.
 */
package unnamed;

public final class ViewPager2RecyclerLookup extends RecyclerClassProvider {
    public final Class recyclerViewClass;

    public ViewPager2RecyclerLookup() {
        Class recyclerClass = null;
        try {
            recyclerClass = Class.forName("androidx.viewpager2.widget.ViewPager2$RecyclerViewImpl");
        } catch (Exception unused) {
        }
        recyclerViewClass = recyclerClass;
    }

    @Override
    public final Class getRecyclerViewClass() {
        return recyclerViewClass;
    }
}
