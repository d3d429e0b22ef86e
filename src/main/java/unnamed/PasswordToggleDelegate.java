/*
 * Supplies the end icon for a password field: the eye drawable or a caller's resource, a content
 * description and a click listener. It keeps the attached EditText; k() is true unless a field is
 * attached whose text is masked by a password transformation.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate extends EndIconDelegate {
    public final ClickHandler clickListener;
    public int endIconDrawableRes;
    public EditText editText;

    public PasswordToggleDelegate(EndIconLayout endIconLayout, int i) {
        super(endIconLayout);
        this.endIconDrawableRes = DrawableResources.design_password_eye;
        this.clickListener = new ClickHandler(this, 15);
        // A resource id of 0 keeps the default eye drawable.
        if (i != 0) {
            this.endIconDrawableRes = i;
        }
    }

    @Override
    public final void b() {
        p();
    }

    @Override
    public final int c() {
        return StringResources.password_toggle_content_description;
    }

    @Override
    public final int d() {
        return this.endIconDrawableRes;
    }

    @Override
    public final View.OnClickListener f() {
        return this.clickListener;
    }

    @Override
    public final boolean j() {
        return true;
    }

    @Override
    public final boolean k() {
        EditText editText = this.editText;
        return !(editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public final void l(EditText editText) {
        // Attaching a field calls p() straight away, as b() does.
        this.editText = editText;
        p();
    }

    @Override
    public final void q() {
        EditText editText = this.editText;
        if (editText != null) {
            int inputType = editText.getInputType();
            // Masking is applied only when the raw input type equals one of these four values
            // exactly; any extra class or flag bits leave the field unchanged.
            if (inputType == 16 || inputType == 128 || inputType == 144 || inputType == 224) {
                this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    @Override
    public final void r() {
        EditText editText = this.editText;
        if (editText != null) {
            // Unlike q(), this masks any attached field regardless of its input type.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
