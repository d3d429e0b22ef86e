/*
 * Resolves appcompat's ButtonBarLayout class once, at construction, and hands it out from
 * getViewClass, storing null instead when the class cannot be loaded.
 */
package unnamed;

import androidx.appcompat.widget.ButtonBarLayout;

public final class ButtonBarLayoutClassProvider extends ViewClassProvider2
{
    public final Class buttonBarLayoutClass;
    
    public ButtonBarLayoutClassProvider() {
        Class class1;
        try {
            class1 = ButtonBarLayout.class;
            // Reading the class object loads the class to load inside the try.
            final int d = ButtonBarLayout.class.getModifiers();
        }
        catch (Exception | LinkageError ex) {
            // On failure getViewClass returns null, so callers must cope with a missing class.
            class1 = null;
        }
        this.buttonBarLayoutClass = class1;
    }
    
    @Override
    public final Class getViewClass() {
        return this.buttonBarLayoutClass;
    }
}
