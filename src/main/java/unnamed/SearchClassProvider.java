/*
 * Supplies AppCompatAutoCompleteTextView as the view class if it can be loaded at runtime, and
 * null otherwise.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class SearchClassProvider extends AutoCompleteTextViewTarget {
    public final Class resolvedClass;

    public SearchClassProvider() {
        Class cls;
        try {
            cls = AppCompatAutoCompleteTextView.class;
            // Reading the static field forces the class to load
            int marker = AppCompatAutoCompleteTextView.class.getModifiers();
        } catch (Exception | LinkageError e) {
            // A LinkageError such as NoClassDefFoundError is caught as well as exceptions, so a
            // missing AppCompat class gives a null view class instead of a crash.
            cls = null;
        }
        this.resolvedClass = cls;
    }

    @Override
    public Class getViewClass() {
        return this.resolvedClass;
    }
}
