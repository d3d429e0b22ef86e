/*
 * A value holder keeps the text-layout settings used with PrecomputedText: a paint, a direction
 * heuristic, a line-break strategy and a hyphenation frequency. It is built either from the four
 * values directly or by copying them out of a platform PrecomputedText.Params. equals compares the
 * paint by its text-affecting attributes rather than by identity. As a result, two distinct
 * TextPaint objects with the same size, scale, skew, spacing, feature settings, flags, locales and
 * typeface count as equal.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {

    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDir,
                            int breakStrategy, int hyphenationFrequency) {
        // On API 29 and above, the four values also pass through EdgeToEdgeApi28's
        // precomputed-params builder. The fields below are assigned the same way on every API
        // level.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            EdgeToEdgeApi28.buildPrecomputedParams(EdgeToEdgeApi28.createPrecomputedParamsBuilder(paint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(textDir));
        }
        this.paint = paint;
        this.textDirection = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Copies all four settings out of an existing platform Params, so an instance can mirror what
     * a PrecomputedText was built with.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams other = (TextLayoutParams) o;
        // The int checks come first, so mismatched strategies or frequencies return before any
        // paint getter runs.
        if (breakStrategy != other.breakStrategy || hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }
        Paint paint = this.paint;
        Paint otherPaint = other.paint;
        // Floats are compared with an exact !=, so 14.0f and 14.000001f count as different. Font
        // feature settings use TextUtils.equals, which treats two nulls as equal.
        if (paint.getTextSize() != otherPaint.getTextSize()
                || paint.getTextScaleX() != otherPaint.getTextScaleX()
                || paint.getTextSkewX() != otherPaint.getTextSkewX()
                || paint.getLetterSpacing() != otherPaint.getLetterSpacing()
                || !TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                || paint.getFlags() != otherPaint.getFlags()
                || paint.isElegantTextHeight() != otherPaint.isElegantTextHeight()) {
            return false;
        }
        // Locale lists are compared by value rather than by reference.
        if (!paint.getTextLocales().equals(otherPaint.getTextLocales())) {
            return false;
        }
        // The typeface may be null on either side. A null matches only null, and otherwise
        // Typeface.equals decides.
        if (paint.getTypeface() == null) {
            if (otherPaint.getTypeface() != null) {
                return false;
            }
        } else {
            if (!paint.getTypeface().equals(otherPaint.getTypeface())) {
                return false;
            }
        }
        // Direction heuristics are compared by reference, which suits the shared constants from
        // TextDirectionHeuristics.
        if (textDirection != other.textDirection) {
            return false;
        }
        return true;
    }

    /**
     * Hashes a subset of what equals checks, plus the direction and both ints, so equal instances
     * always produce equal hashes. Font feature settings are omitted, which only allows more
     * collisions.
     */
    @Override
    public int hashCode() {
        // This also hashes elegantTextHeight, which equals compares as well.
        return Objects.hash(paint.getTextSize(),
                paint.getTextScaleX(), paint.getTextSkewX(),
                paint.getLetterSpacing(),
                paint.getFlags(), paint.getTextLocales(), paint.getTypeface(),
                paint.isElegantTextHeight(),
                textDirection, breakStrategy, hyphenationFrequency);
    }

    @Override
    public String toString() {
        // Also prints font variation settings, which equals does not compare, so two equal
        // instances can print differently.
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        sb.append("textSize=" + paint.getTextSize());
        sb.append(", textScaleX=" + paint.getTextScaleX());
        sb.append(", textSkewX=" + paint.getTextSkewX());
        sb.append(", letterSpacing=" + paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        sb.append(", textLocale=" + paint.getTextLocales());
        sb.append(", typeface=" + paint.getTypeface());
        sb.append(", variationSettings=" + paint.getFontVariationSettings());
        sb.append(", textDir=" + textDirection);
        sb.append(", breakStrategy=" + breakStrategy);
        sb.append(", hyphenationFrequency=" + hyphenationFrequency);
        sb.append("}");

        return sb.toString();
    }
}
