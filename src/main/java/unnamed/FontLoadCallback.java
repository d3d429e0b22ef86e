/*
 * Callback that applies a retrieved typeface to a weakly held TextView, first adjusting its weight
 * on Android 9 (API 28) and later, and records it in the shared TextViewFontState only while that
 * state is enabled. A retrieval failure changes nothing.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontLoadCallback extends ColorInterpolator {
    public final TextViewFontState state;
    public final int fontWeight;
    public final int fontStyle;
    public final WeakReference viewRef;

    public FontLoadCallback(TextViewFontState state, int fontWeight, int fontStyle, WeakReference weakReference) {
        this.state = state;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.viewRef = weakReference;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        int i = this.fontWeight;
        // A weight of -1 leaves the typeface as retrieved.
        if (Build.VERSION.SDK_INT >= 28 && i != -1) {
            // Bit 2 of fontStyle is the italic flag, so a style of 3 asks for italic.
            typeface = TypefaceVariations.apply(typeface, i, (this.fontStyle & 2) != 0);
        }
        TextViewFontState textViewFontState = this.state;
        if (textViewFontState.isEnabled) {
            textViewFontState.typeface = typeface;
            TextView textView = (TextView) this.viewRef.get();
            // The view may already be collected; then only the state is updated.
            if (textView != null) {
                if (textView.isAttachedToWindow()) {
                    // When attached, the update is posted to run later on the view's queue rather
                    // than applied in this call.
                    textView.post(new TaskRunnable3(textView, typeface, textViewFontState.textStyle, 0));
                } else {
                    textView.setTypeface(typeface, textViewFontState.textStyle);
                }
            }
        }
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
    }
}
