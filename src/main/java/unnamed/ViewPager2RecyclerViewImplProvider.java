/*
 * Resolves ViewPager2's inner RecyclerViewImpl class by name once, at construction. If loading
 * fails, the exception is swallowed and the getter returns null for the provider's lifetime.
 */
package unnamed;

public final class ViewPager2RecyclerViewImplProvider extends RecyclerViewImplProvider {
	public final Class recyclerViewImplClass;

	public ViewPager2RecyclerViewImplProvider() {
		Class implClass = null;
		try {
			implClass = Class.forName("androidx.viewpager2.widget.ViewPager2$RecyclerViewImpl");
		} catch (Exception ignored) {
		}
		this.recyclerViewImplClass = implClass;
	}

	@Override
	public final Class getRecyclerViewImplClass() {
		return this.recyclerViewImplClass;
	}
}
