package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Returns null from getTargetClass when the probe below throws.
 */
public final class ViewPager2ClassProvider extends ViewGroupClassHolder {
    public final Class viewPagerClass;

    public ViewPager2ClassProvider() {
        Class obj;
        try {
            obj = ViewPager2.class;
            // Reading the ViewPager2 class object is the probe; an exception from it leaves the
            // class null.
            int probe = ViewPager2.class.getModifiers();
        } catch (Exception | LinkageError unused) {
            obj = null;
        }
        this.viewPagerClass = obj;
    }

    @Override
    public final Class getTargetClass() {
        return this.viewPagerClass;
    }
}
