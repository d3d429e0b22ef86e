package unnamed;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarLayoutClassProvider extends ViewClassProvider {
    public final Class snackbarLayoutClass;

    /**
     * Reading the class acts as a check. If it throws an Exception or LinkageError the class stays null, so callers
     * must handle null.
     */
    public SnackbarLayoutClassProvider() {
        Class s1Class;
        try {
            s1Class = Snackbar.SnackbarLayout.class;
            int unusedTest = Snackbar.SnackbarLayout.class.getModifiers();
        } catch (Exception | LinkageError e) {
            s1Class = null;
        }
        snackbarLayoutClass = s1Class;
    }

    @Override
    public final Class getViewClass() {
        return snackbarLayoutClass;
    }
}
