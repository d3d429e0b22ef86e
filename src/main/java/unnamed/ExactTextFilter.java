/*
 * A TextMatcher that tests whether the span from start to end equals the stored text, and marks a
 * match in the iterator's glyph state.
 */
package unnamed;

import android.text.TextUtils;

public final class ExactTextFilter implements TextMatcher
{
    public String text;
    
    public ExactTextFilter(final String text) {
        this.text = text;
    }
    
    @Override
    public boolean matches(final CharSequence charSequence, final int start, final int end, final CodepointIterator codepointIterator) {
        // With the no-argument constructor, text is null, and TextUtils.equals then reports no
        // match for any span.
        if (TextUtils.equals(charSequence.subSequence(start, end), (CharSequence)this.text)) {
            // Keeps only bits 0 and 1 of glyphState and sets bit 2, so 0b1011 becomes 0b0111; a
            // match then returns false and a miss returns true.
            codepointIterator.glyphState = (0x4 | (codepointIterator.glyphState & 0x3));
            return false;
        }
        return true;
    }
    
    @Override
    public Object getResult() {
        return this;
    }

    public ExactTextFilter() {
    }
}
