/*
 * Reports MaterialCheckBox as this provider's view class, referencing the class and one of its
 * constants inside a try so that an Exception or LinkageError while loading it leaves getViewClass
 * returning null.
 */
package unnamed;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxClassProvider extends AppCompatCheckBoxClassProvider {
    public final Class viewClass2;

    public CheckBoxClassProvider() {
        Class<MaterialCheckBox> cls;
        try {
            Class<MaterialCheckBox> cls2 = MaterialCheckBox.class;
            int i = MaterialCheckBox.STATE_UNCHECKED;
            cls = cls2;
        } catch (Exception | LinkageError unused) {
            cls = null;
        }
        this.viewClass2 = cls;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass2;
    }
}
