/*
 * Keeps a TextView's transformation method and input filters in step with an enabled flag. When
 * enabled, the transformation is wrapped in a TransformationWrapper and the helper's own
 * TextInputFilter is appended. When disabled, the wrapper is removed and TextInputFilter instances
 * are dropped. setAnimated changes the flag and reapplies both; the other overrides apply the
 * current state.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends Logger2 {
    public final TextView textView;
    public boolean enabled;
    public final TextInputFilter filter;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.filter = new TextInputFilter(textView);
    }

    @Override // unnamed.Logger2
    public final boolean isReady() {
        return this.enabled;
    }

    @Override // unnamed.Logger2
    public final void setIndicatorVisible(boolean z) {
        // A false argument leaves the TextView untouched; true reapplies the transformation for
        // the current enabled state.
        if (!z) {
            return;
        }
        TextView textView = this.textView;
        textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
    }

    @Override // unnamed.Logger2
    public final void setAnimated(boolean z) {
        // The flag is set first because both helpers below read it.
        this.enabled = z;
        TextView textView = this.textView;
        textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
        TextView textView2 = this.textView;
        textView2.setFilters(applyFilters(textView2.getFilters()));
    }

    @Override // unnamed.Logger2
    public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        // When enabled, a method that is already wrapped or is a PasswordTransformationMethod is
        // returned as is, and anything else, including null, is wrapped. When disabled, a wrapper
        // yields the method it wraps, and anything else is returned unchanged.
        return this.enabled ? ((transformationMethod instanceof TransformationWrapper) || (transformationMethod instanceof PasswordTransformationMethod)) ? transformationMethod : new TransformationWrapper(transformationMethod) : transformationMethod instanceof TransformationWrapper ? ((TransformationWrapper) transformationMethod).wrapped : transformationMethod;
    }

    @Override // unnamed.Logger2
    public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        // When disabled, every TextInputFilter is dropped, not only this helper's, and the other
        // filters keep their order: [A, T, B] becomes [A, B]. An array with no TextInputFilter is
        // returned as the same object.
        if (!this.enabled) {
            SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof TextInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr2[i2] = inputFilterArr[i3];
                    i2++;
                }
            }
            return inputFilterArr2;
        }
        // When enabled, the helper's own filter is looked for by identity and appended if absent,
        // so [A, B] becomes [A, B, filter]; repeated calls never add it twice.
        boolean z = false;
        int length2 = inputFilterArr.length;
        int i4 = 0;
        while (true) {
            if (i4 >= length2) {
                break;
            } else if (inputFilterArr[i4] == filter) {
                z = true;
                break;
            } else {
                i4++;
            }
        }
        if (z) {
            return inputFilterArr;
        }
        InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
        System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
        inputFilterArr3[length2] = filter;
        return inputFilterArr3;
    }
}
