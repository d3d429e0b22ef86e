package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * fabClass is null when touching the class throws an Exception.
 */
public final class FloatingActionButtonClassProvider extends FabClassProvider {
    public final Class fabClass;

    public FloatingActionButtonClassProvider() {
        Class<FloatingActionButton> fabClass;
        try {
            fabClass = FloatingActionButton.class;
            // Reading a static field forces FloatingActionButton to load, so a failure surfaces
            // here.
            int probe = FloatingActionButton.w;
        } catch (Exception exception) {
            fabClass = null;
        }
        this.fabClass = fabClass;
    }

    @Override
    public final Class getFabClass() {
        return this.fabClass;
    }
}
