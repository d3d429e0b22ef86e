/*
 * Adapts an EmojiTextViewHelper built on the given TextView to the Logger2 hooks. Calls are
 * forwarded only while EmojiCompat.isAvailable() is true; otherwise filters and transformations
 * come back unchanged and indicator changes are dropped.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextViewHelper2 extends Logger2 {
    public final EmojiTextViewHelper helper;

    public EmojiTextViewHelper2(TextView textView) {
        this.helper = new EmojiTextViewHelper(textView);
    }

    @Override // unnamed.Logger2
    public final boolean isReady() {
        // Reports the helper's enabled flag, which setAnimated writes directly whenever
        // EmojiCompat is unavailable.
        return this.helper.enabled;
    }

    @Override // unnamed.Logger2
    public final void setIndicatorVisible(boolean z) {
        if (!EmojiCompat.isAvailable()) {
            return;
        }
        this.helper.setIndicatorVisible(z);
    }

    @Override // unnamed.Logger2
    public final void setAnimated(boolean z) {
        boolean c = EmojiCompat.isAvailable();
        EmojiTextViewHelper emojiTextViewHelper = this.helper;
        if (!c) {
            // Without EmojiCompat the value is stored on the helper rather than dropped, so
            // isReady still reflects the last value set.
            emojiTextViewHelper.enabled = z;
        } else {
            emojiTextViewHelper.setAnimated(z);
        }
    }

    @Override // unnamed.Logger2
    public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        if (!EmojiCompat.isAvailable()) {
            return transformationMethod;
        }
        return this.helper.wrapTransformation(transformationMethod);
    }

    @Override // unnamed.Logger2
    public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        if (!EmojiCompat.isAvailable()) {
            return inputFilterArr;
        }
        return this.helper.applyFilters(inputFilterArr);
    }
}
