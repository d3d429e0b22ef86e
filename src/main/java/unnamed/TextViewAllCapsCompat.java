/*
 * Builds a TextTransformHelper for the given TextView and forwards the JsonUtils overrides to it,
 * but only while TransformSupport.isConfigured() returns true. Otherwise setAllCaps does nothing,
 * both wrap methods return their argument unchanged, and setEnabled only stores the flag.
 * isEnabled reads helper.enabled in either case.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class TextViewAllCapsCompat extends JsonUtils {
    public final TextTransformHelper helper;

    public TextViewAllCapsCompat(TextView textView) {
        this.helper = new TextTransformHelper(textView);
    }

    @Override
    public final boolean isEnabled() {
        return this.helper.enabled;
    }

    @Override
    public final void setAllCaps(boolean z) {
        if (!TransformSupport.isConfigured()) {
            return;
        }
        this.helper.setAllCaps(z);
    }

    @Override
    public final void setEnabled(boolean z) {
        if (!TransformSupport.isConfigured()) {
            // Storing the flag directly keeps isEnabled accurate before support is configured.
            this.helper.enabled = z;
        } else {
            this.helper.setEnabled(z);
        }
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (!TransformSupport.isConfigured()) {
            return transformationMethod;
        }
        return this.helper.wrapTransformationMethod(transformationMethod);
    }

    @Override
    public final InputFilter[] wrapFilters(InputFilter[] inputFilterArr) {
        if (!TransformSupport.isConfigured()) {
            return inputFilterArr;
        }
        return this.helper.wrapFilters(inputFilterArr);
    }
}
