package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class ResolvedClassProvider extends ClassProvider {
    public final Class type;

    /**
     * type is AppCompatTextView or null; a failure while loading is caught, and getType then returns
     * null.
     */
    public ResolvedClassProvider() {
        Class resolvedClass;
        try {
            resolvedClass = AppCompatTextView.class;
            // Touch a static member so the class is actually loaded
            int marker = AppCompatTextView.class.getModifiers();
        } catch (Exception | LinkageError unused) {
            resolvedClass = null;
        }
        type = resolvedClass;
    }

    @Override
    public Class getType() {
        return type;
    }
}
