/*
 * Resolves the DialogTitle class once, at construction, and returns null if it cannot be loaded.
 * Class-loading failures surface as LinkageError, which is why the catch covers it alongside
 * Exception.
 */
package unnamed;

import androidx.appcompat.widget.DialogTitle;

public final class DialogTitleClassProvider extends ResolvedClassProvider {
    public final Class titleClass;

    public DialogTitleClassProvider() {
        Class<?> dialogTitleClass;
        try {
            dialogTitleClass = DialogTitle.class;
            // Reads the class object to force class loading inside the try.
            int check = DialogTitle.class.getModifiers();
        } catch (Exception | LinkageError e) {
            // A null type tells callers that DialogTitle is unavailable at runtime.
            dialogTitleClass = null;
        }
        this.titleClass = (dialogTitleClass);
    }

    @Override
    public final Class getType() {
        return this.titleClass;
    }
}
