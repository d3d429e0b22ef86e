package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Adjusts StaticLayout building for a particular TextView.
 */
public abstract class TextLayoutHelper  {

    /**
     * Updates the builder for the given view.
     *
     * @param builder      builder to modify
     * @param hidingTarget the hidingTarget view
     */
    public abstract void applyLayout(StaticLayout.Builder builder, TextView hidingTarget);

    /**
     * Returns whether the hidingTarget is horizontally scrolling.
     * @param hidingTarget the hidingTarget view
     * @return true if the hidingTarget is horizontally scrolling
     */
    public boolean isHorizontallyScrolling(TextView hidingTarget) {
        // The getter is reached by reflection; any failure counts as not scrolling.
        try {
            return (boolean) TextViewReflector.getMethod("getHorizontallyScrolling").invoke(hidingTarget);
        } catch (Exception ignored) {}
        return false;
    }
}
