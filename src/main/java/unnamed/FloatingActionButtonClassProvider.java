package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * fabClass is null when touching the class throws an Exception or a LinkageError.
 */
public final class FloatingActionButtonClassProvider extends FabClassProvider {
    public final Class fabClass;

    public FloatingActionButtonClassProvider() {
        Class<FloatingActionButton> fabClass;
        try {
            fabClass = FloatingActionButton.class;
            // Reading the class object loads FloatingActionButton, so a failure surfaces
            // here.
            int probe = FloatingActionButton.class.getModifiers();
        } catch (Exception | LinkageError exception) {
            fabClass = null;
        }
        this.fabClass = fabClass;
    }

    @Override
    public final Class getFabClass() {
        return this.fabClass;
    }
}
