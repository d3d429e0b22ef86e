/*
 * Supplies AppCompatCheckBox's Class through the ViewClassProvider contract. If loading that class
 * fails, it supplies null instead, so callers of getViewClass must handle a null result.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AppCompatCheckBoxClassProvider extends ViewClassProvider {
    public final Class viewClass;

    public AppCompatCheckBoxClassProvider() {
        Class<AppCompatCheckBox> cls;
        try {
            cls = AppCompatCheckBox.class;
            // read only to touch the class inside the try
            int loadCheck = AppCompatCheckBox.class.getModifiers();
        } catch (Exception | LinkageError e) {
            // If AppCompatCheckBox is absent or cannot be linked at runtime, construction still
            // succeeds and only the stored class is null.
            cls = null;
        }
        this.viewClass = cls;
    }

    @Override // unnamed.ViewClassProvider
    public Class getViewClass() {
        return this.viewClass;
    }
}
