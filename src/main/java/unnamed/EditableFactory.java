package unnamed;

import android.text.Editable;

/**
 * Editable factory that builds an emoji2 SpannableBuilder when editableClass has been set, otherwise the
 * platform default.
 */
public final class EditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static Class editableClass = null;
    public static volatile EditableFactory instance = null;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        // Read once into a local so one call sees a single value of the field.
        Class cls = editableClass;
        if (cls != null) {
            return androidx.emoji2.text.SpannableBuilder.create(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
