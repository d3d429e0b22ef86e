/*
 * Looks up the platform's internal NumericTextView class by reflection once, at construction, and
 * returns it as the view class, or null when the lookup failed.
 */
package unnamed;

public final class NumericTextViewClassProvider extends ViewClassProvider {
    public final Class numericTextViewClass;

    public NumericTextViewClassProvider() {
        Class cls = null;
        try {
            cls = Class.forName("com.android.internal.widget.NumericTextView");
        } catch (Exception ignored) {
        }
        numericTextViewClass = cls;
    }

    @Override
    public final Class getViewClass() {
        return numericTextViewClass;
    }
}
