/*
 * Supplies TextInputEditText's Class through the ClassProvider3 contract. If loading that class
 * fails, it supplies null instead, so callers of getViewClass must handle a null result.
 */
package unnamed;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputEditTextClassProvider extends ClassProvider3 {
    public final Class viewClass;

    public TextInputEditTextClassProvider() {
        Class<TextInputEditText> cls;
        try {
            cls = TextInputEditText.class;
            // read only to touch the class inside the try
            int loadCheck = TextInputEditText.class.getModifiers();
        } catch (Exception | LinkageError e) {
            // If the Material library is absent or cannot be linked, construction still succeeds
            // and only the stored class is null.
            cls = null;
        }
        this.viewClass = cls;
    }

    @Override // unnamed.ClassProvider3
    public final Class getViewClass() {
        return this.viewClass;
    }
}
