package unnamed;

import androidx.appcompat.widget.AppCompatEditText;

public class ClassProvider3 extends EditTextClassProvider {
    public final Class type;

    /**
     * The view class is left null when TextFieldBase can't be loaded, so getViewClass can return
     * null.
     */
    public ClassProvider3() {
        Class<AppCompatEditText> type;
        try {
            type = AppCompatEditText.class;
            // Reading a static field forces the class to load; failure means it is unavailable
            int probe = AppCompatEditText.class.getModifiers();
        } catch (Exception | LinkageError ignored) {
            type = null;
        }

        this.type = type;
    }

    @Override
    public Class getViewClass() {
        return type;
    }
}
