/*
 * Input filter that runs edited text through EmojiSupport once it has loaded. If it has not
 * loaded, the filter registers a FilterReapplier so the text can be handled later, and leaves the
 * input unchanged for now.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextInputFilter implements InputFilter {
    public final TextView textView;
    public FilterReapplier watcher;

    public TextInputFilter(TextView textView) {
        this.textView = textView;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.textView;
        // In the layout editor preview, input passes through untouched.
        if (!textView.isInEditMode()) {
            int count = EmojiSupport.getInstance().getLoadState();
            // Load state 1 processes the text, states 0 and 3 register the callback, and any other
            // state returns the input as is.
            if (count != 0) {
                if (count == 1) {
                    // Input is left as is when the view's own text is set into an empty field, or
                    // when the source is null.
                    if ((dend != 0 || dstart != 0 || dest.length() != 0 || source != textView.getText()) && source != null) {
                        // Only the slice from start to end is processed, and the processed text
                        // replaces that slice.
                        if (start != 0 || end != source.length()) {
                            source = source.subSequence(start, end);
                        }
                        CharSequence processed = EmojiSupport.getInstance().process(source, 0, source.length());
                        return processed;
                    } else {
                        return source;
                    }
                } else if (count != 3) {
                    return source;
                }
            }
            EmojiSupport compat = EmojiSupport.getInstance();
            FilterReapplier reapplier = this.watcher;
            // One reapplier is created on first need and reused; it is registered again on every
            // call made in states 0 and 3.
            if (reapplier == null) {
                this.watcher = new FilterReapplier(textView, this);
            }
            compat.registerInitCallback(this.watcher);
            return source;
        } else {
            return source;
        }
    }
}
