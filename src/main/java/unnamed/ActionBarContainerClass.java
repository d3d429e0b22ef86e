/*
 * Supplies the ActionBarContainer class to its parent's view-class lookup, or null when that class
 * cannot be loaded at run time.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarContainerClass extends ViewClassProvider
{
    public final Class containerClass;
    
    public ActionBarContainerClass() {
        Class containerClass;
        try {
            containerClass = ActionBarContainer.class;
            // Reading the class object loads the class inside the try
            final int probe = ActionBarContainer.class.getModifiers();
        }
        catch (Exception | LinkageError ex) {
            // A missing or unlinkable class becomes a null result instead of an exception, so
            // callers must check for null.
            containerClass = null;
        }
        this.containerClass = containerClass;
    }
    
    @Override
    public final Class getViewClass() {
        return this.containerClass;
    }
}
