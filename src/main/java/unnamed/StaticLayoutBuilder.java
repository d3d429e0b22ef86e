/*
 * Collects settings for an Android StaticLayout and builds it in one call. The constructor sets
 * plain defaults that callers may change before build. build clamps the width, ellipsizes
 * single-line text up front, trims the end index to the resulting text and passes only non-default
 * options on to StaticLayout.Builder.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class StaticLayoutBuilder {
    public int end;
    public final TextPaint paint;
    public final int width;
    public CharSequence text;
    public boolean isRtl;
    public int maxLines;
    public TextUtils.TruncateAt ellipsize;
    public int hyphenationFrequency;
    public Layout.Alignment alignment;
    public boolean includePad;
    public float lineSpacingMultiplier;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        // end defaults to the full text length, maxLines to no limit, and the hyphenation
        // frequency to 1.
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingMultiplier = 1.0f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }
        // A negative width becomes 0 for both ellipsizing and layout.
        int max = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        // Single-line text is shortened to the width before layout; text of 50 chars ellipsized to
        // 20 moves end from 50 to 20 just below.
        if (this.maxLines == 1) {
            TextPaint paint = this.paint;
            charSequence = TextUtils.ellipsize(charSequence, paint, max, this.ellipsize);
        }
        int min = Math.min(charSequence.length(), this.end);
        this.end = min;
        // Writes the alignment field itself, so a later build on the same object keeps
        // ALIGN_OPPOSITE even if isRtl has since been cleared.
        if (this.isRtl && this.maxLines == 1) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        TextPaint layoutPaint = this.paint;
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(charSequence, 0, min, layoutPaint, max);
        builder.setAlignment(this.alignment);
        builder.setIncludePad(this.includePad);
        builder.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            builder.setEllipsize(truncateAt);
        }
        builder.setMaxLines(this.maxLines);
        float f = this.lineSpacingMultiplier;
        // The multiplier is passed on only when it differs from 1, with no extra spacing added.
        if (f != 1.0f) {
            builder.setLineSpacing(0.0f, f);
        }
        // Hyphenation is set only when the text may wrap onto more than one line; single-line
        // layouts keep the builder's default.
        if (this.maxLines > 1) {
            builder.setHyphenationFrequency(this.hyphenationFrequency);
        }
        return builder.build();
    }
}
