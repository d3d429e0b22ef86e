/*
 * Draws a list marker (a symbol, number, letter or Roman numeral followed by a space) in the
 * leading margin of the first line of the text this span covers, and reports that margin's width
 * to the layout. The marker kind comes from bulletText, which is matched against a fixed set of 24
 * strings, and number supplies the count for numbered kinds. measureBulletWidth and
 * drawLeadingMargin share the same string-to-kind mapping, so both must change together when a
 * marker kind is added. drawLeadingMargin also rescales leadingMargin to the text size of the
 * paint it is given and then keeps that paint as bulletPaint, so state carries over from one draw
 * to the next.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.EditText;

/**
 * leadingMargin starts at 0 and is only ever rescaled here, never set, so a caller must assign it
 * before any margin is reserved for the marker.
 */
public final class BulletMarginSpan implements LeadingMarginSpan {
    /**
     * Margin width in pixels at bulletPaint's text size; it is rescaled on each first-line draw
     * and rounded by getLeadingMargin.
     */
    public float leadingMargin;
    /**
     * Paint used for measuring; drawLeadingMargin replaces it with the paint it is given, so
     * afterwards this field refers to that same object.
     */
    public Paint bulletPaint;
    /**
     * Marker kind key such as "1." or "•"; the empty default matches no kind, so nothing is drawn
     * and the measured width is left as it was.
     */
    public String bulletText;
    /**
     * Only the value 2 changes behaviour: it moves the marker left by the margin width.
     */
    public int alignment;
    /**
     * Count shown by numbered, lettered and Roman kinds; -1 suppresses drawing of the marker, and
     * letter kinds may lower it by 26 while drawing.
     */
    public int number;
    /**
     * Last measured marker width in pixels, truncated to int; it is 1 after the parameterised
     * constructors and is also the x passed to drawText on continuation lines.
     */
    public int bulletWidth;

    /**
     * Measures the marker plus its trailing space with bulletPaint, caches the result in
     * bulletWidth and returns the cached value. With a null paint, empty text or an unknown key
     * nothing is measured and the previous width comes back. Letter counts above 26 are measured
     * without the 26 reduction that drawLeadingMargin applies.
     */
    public final int measureBulletWidth() {
        if (this.bulletPaint != null) {
            // Clears the same attributes that drawLeadingMargin clears before drawing, so the
            // width matches the plain marker; when bulletPaint is the paint last given to
            // drawLeadingMargin, that object is changed too.
            this.bulletPaint.setLetterSpacing(0.0f);
            this.bulletPaint.setUnderlineText(false);
            if (this.bulletText != null && !this.bulletText.isEmpty()) {
                int bulletType;
                // Maps the key to a kind index from 0 to 23, or -1 if unknown; drawLeadingMargin
                // has the same table and the indices must stay in step.
                switch(this.bulletText) {
                    case "*":
                        bulletType = 0;
                        break;
                    case "-":
                        bulletType = 1;
                        break;
                    case "»":
                        bulletType = 2;
                        break;
                    case "1)":
                        bulletType = 3;
                        break;
                    case "1.":
                        bulletType = 4;
                        break;
                    case "A)":
                        bulletType = 5;
                        break;
                    case "A.":
                        bulletType = 6;
                        break;
                    case "I)":
                        bulletType = 7;
                        break;
                    case "I.":
                        bulletType = 8;
                        break;
                    case "a)":
                        bulletType = 9;
                        break;
                    case "a.":
                        bulletType = 10;
                        break;
                    case "i)":
                        bulletType = 11;
                        break;
                    case "i.":
                        bulletType = 12;
                        break;
                    case "•":
                        bulletType = 13;
                        break;
                    case "▪":
                        bulletType = 14;
                        break;
                    case "◆":
                        bulletType = 15;
                        break;
                    case "◦":
                        bulletType = 16;
                        break;
                    case "✓":
                        bulletType = 17;
                        break;
                    case "✦":
                        bulletType = 18;
                        break;
                    case "❏":
                        bulletType = 19;
                        break;
                    case "❖":
                        bulletType = 20;
                        break;
                    case "➝":
                        bulletType = 21;
                        break;
                    case "➠":
                        bulletType = 22;
                        break;
                    case "➣":
                        bulletType = 23;
                        break;
                    default:
                        bulletType = -1;
                        break;
                }

                // Each case measures the exact text drawLeadingMargin draws for that kind; kind -1
                // matches no case and keeps the old width.
                switch(bulletType) {
                    case 0:
                        this.bulletWidth = (int)this.bulletPaint.measureText("* ");
                        break;
                    case 1:
                        this.bulletWidth = (int)this.bulletPaint.measureText("- ");
                        break;
                    case 2:
                        this.bulletWidth = (int)this.bulletPaint.measureText("» ");
                        break;
                    case 3:
                        // For number 12 this measures "12) ".
                        this.bulletWidth = (int)this.bulletPaint.measureText(this.number + ") ");
                        break;
                    case 4:
                        this.bulletWidth = (int)this.bulletPaint.measureText(this.number + ". ");
                        break;
                    case 5:
                        // Adding 64 maps 1 to 'A' and 26 to 'Z', so number 3 measures "C) ".
                        this.bulletWidth = (int)this.bulletPaint.measureText((char)(this.number + 64) + ") ");
                        break;
                    case 6:
                        this.bulletWidth = (int)this.bulletPaint.measureText((char)(this.number + 64) + ". ");
                        break;
                    case 7:
                        // Both "I)" and "I." call RomanNumerals2.toLowerRoman, while the "i)" and
                        // "i." kinds below call toRoman.
                        this.bulletWidth = (int)this.bulletPaint.measureText(RomanNumerals2.toLowerRoman(this.number) + ") ");
                        break;
                    case 8:
                        this.bulletWidth = (int)this.bulletPaint.measureText(RomanNumerals2.toLowerRoman(this.number) + ". ");
                        break;
                    case 9:
                        // Adding 96 maps 1 to 'a', so number 2 measures "b) ".
                        this.bulletWidth = (int)this.bulletPaint.measureText((char)(this.number + 96) + ") ");
                        break;
                    case 10:
                        this.bulletWidth = (int)this.bulletPaint.measureText((char)(this.number + 96) + ". ");
                        break;
                    case 11:
                        this.bulletWidth = (int)this.bulletPaint.measureText(RomanNumerals2.toRoman(this.number) + ") ");
                        break;
                    case 12:
                        this.bulletWidth = (int)this.bulletPaint.measureText(RomanNumerals2.toRoman(this.number) + ". ");
                        break;
                    case 13:
                        this.bulletWidth = (int)this.bulletPaint.measureText("• ");
                        break;
                    case 14:
                        this.bulletWidth = (int)this.bulletPaint.measureText("▪ ");
                        break;
                    case 15:
                        this.bulletWidth = (int)this.bulletPaint.measureText("◆ ");
                        break;
                    case 16:
                        this.bulletWidth = (int)this.bulletPaint.measureText("◦ ");
                        break;
                    case 17:
                        this.bulletWidth = (int)this.bulletPaint.measureText("✓ ");
                        break;
                    case 18:
                        this.bulletWidth = (int)this.bulletPaint.measureText("✦ ");
                        break;
                    case 19:
                        this.bulletWidth = (int)this.bulletPaint.measureText("❏ ");
                        break;
                    case 20:
                        this.bulletWidth = (int)this.bulletPaint.measureText("❖ ");
                        break;
                    case 21:
                        this.bulletWidth = (int)this.bulletPaint.measureText("➝ ");
                        break;
                    case 22:
                        this.bulletWidth = (int)this.bulletPaint.measureText("➠ ");
                        break;
                    case 23:
                        this.bulletWidth = (int)this.bulletPaint.measureText("➣ ");
                }
            }
        }

        // Returned even when nothing was measured: 1 for a fresh span, or 0 after the no-argument
        // constructor.
        return this.bulletWidth;
    }

    /**
     * Starts with an empty key, a fresh default Paint and a width of 1; leadingMargin stays 0
     * until it is assigned.
     */
    public BulletMarginSpan(Drawable drawable, int number, int alignment) {
        this.bulletText = "";
        this.bulletPaint = new Paint();
        this.bulletWidth = 1;
        this.number = number;
        this.alignment = alignment;
    }

    /**
     * Sets the marker key and copies the EditText's paint attributes into bulletPaint via
     * Paint.set, so measuring uses the editor's font and size; call this before
     * measureBulletWidth.
     */
    public final void setBulletFromEditText(EditText editText, String bulletText) {
        this.bulletText = bulletText;
        this.bulletPaint.set(editText.getPaint());
    }

    /**
     * Leaves the span in the same initial state as the Drawable constructor.
     */
    public BulletMarginSpan(int number, boolean compatMode, int alignment) {
        this.bulletText = "";
        this.bulletPaint = new Paint();
        this.bulletWidth = 1;
        this.number = number;
        this.alignment = alignment;
    }

    /**
     * Reports the rounded margin for first and later lines alike (37.6 becomes 38), so every line
     * of the span is indented by the same amount.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        return Math.round(this.leadingMargin);
    }

    /**
     * Draws only in a margin that starts at x 0, and only on the line where this span begins. The
     * paint's own styling is saved, stripped for the marker and restored afterwards, so the text
     * that follows draws as before.
     */
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint p, int x, int direction, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (x == 0) {
            // Continuation lines of the span draw an empty string and return before any state
            // changes.
            if (((Spanned)text).getSpanStart(this) != start) {
                canvas.drawText("", (float)this.bulletWidth, (float)baseline, p);
                return;
            }
            // Rescales the margin to the new text size before adopting the paint: a margin of 40
            // with bulletPaint at 20px and p at 30px becomes 60. Once bulletPaint is p, later
            // draws at the same size keep the ratio at 1.
            this.leadingMargin = this.leadingMargin * p.getTextSize() / this.bulletPaint.getTextSize();
            // From here on bulletPaint is the paint passed in, so a later measureBulletWidth
            // measures with, and alters, this shared object.
            this.bulletPaint = p;
            text.toString();
            // Snapshots the attributes that are restored at the end.
            Paint.Style paintStyle = p.getStyle();
            int paintColor = p.getColor();
            int paintAlpha = p.getAlpha();
            Shader shader = p.getShader();
            float letterSpacing = p.getLetterSpacing();
            boolean underline = p.isUnderlineText();
            boolean strikeThru = p.isStrikeThruText();
            // Places the marker at the left edge of the span's first line as the layout computed
            // it.
            int lineStart = layout.getLineForOffset(start);
            float lineLeft = layout.getLineLeft(lineStart);
            // Alignment 2 shifts the marker left by the rounded margin, clamped at 0: lineLeft 100
            // with a margin of 40 gives 60, and lineLeft 20 gives 0.
            if (this.alignment == 2) {
                lineLeft = Math.max(0.0F, lineLeft - Math.round(this.leadingMargin));
            }

            // Number -1 skips both drawing and restoring, but the margin is still reserved.
            if (this.number != -1) {
                if (paintStyle != Paint.Style.STROKE) {
                    p.setAlpha(paintAlpha);
                }

                // Clears shader, letter spacing, underline and strike-through so the marker draws
                // as plain text whatever styling the span's text carries.
                p.setShader((Shader)null);
                p.setLetterSpacing(0.0F);
                p.setUnderlineText(false);
                p.setStrikeThruText(false);
                // A null or empty key skips drawing but still restores the paint below.
                if (this.bulletText != null && !this.bulletText.isEmpty()) {
                    int bulletType;
                    // Same key-to-kind table as in measureBulletWidth; keep the two in step.
                    switch(this.bulletText) {
                        case "*":
                            bulletType = 0;
                            break;
                        case "-":
                            bulletType = 1;
                            break;
                        case "»":
                            bulletType = 2;
                            break;
                        case "1)":
                            bulletType = 3;
                            break;
                        case "1.":
                            bulletType = 4;
                            break;
                        case "A)":
                            bulletType = 5;
                            break;
                        case "A.":
                            bulletType = 6;
                            break;
                        case "I)":
                            bulletType = 7;
                            break;
                        case "I.":
                            bulletType = 8;
                            break;
                        case "a)":
                            bulletType = 9;
                            break;
                        case "a.":
                            bulletType = 10;
                            break;
                        case "i)":
                            bulletType = 11;
                            break;
                        case "i.":
                            bulletType = 12;
                            break;
                        case "•":
                            bulletType = 13;
                            break;
                        case "▪":
                            bulletType = 14;
                            break;
                        case "◆":
                            bulletType = 15;
                            break;
                        case "◦":
                            bulletType = 16;
                            break;
                        case "✓":
                            bulletType = 17;
                            break;
                        case "✦":
                            bulletType = 18;
                            break;
                        case "❏":
                            bulletType = 19;
                            break;
                        case "❖":
                            bulletType = 20;
                            break;
                        case "➝":
                            bulletType = 21;
                            break;
                        case "➠":
                            bulletType = 22;
                            break;
                        case "➣":
                            bulletType = 23;
                            break;
                        default:
                            bulletType = -1;
                            break;
                    }

                    // Each marker, followed by a space, is drawn at lineLeft on the line's
                    // baseline with the stripped paint.
                    switch(bulletType) {
                        case 0:
                            canvas.drawText("* ", lineLeft, (float)baseline, p);
                            break;
                        case 1:
                            canvas.drawText("- ", lineLeft, (float)baseline, p);
                            break;
                        case 2:
                            canvas.drawText("» ", lineLeft, (float)baseline, p);
                            break;
                        case 3:
                            // Arabic count: number 7 draws "7) ".
                            canvas.drawText(this.number + ") ", lineLeft, (float)baseline, p);
                            break;
                        case 4:
                            canvas.drawText(this.number + ". ", lineLeft, (float)baseline, p);
                            break;
                        case 5:
                            // Letter kinds lower a count above 26 by 26 once per draw and store
                            // the result back in number, so 28 draws 'B' and leaves number at 2,
                            // while 53 becomes 27 on one draw and 1 on the next.
                            if (this.number > 26) {
                                this.number -= 26;
                            }

                            // Adding 64 turns 1 to 26 into 'A' to 'Z'.
                            canvas.drawText((char)(this.number + 64) + ") ", lineLeft, (float)baseline, p);
                            break;
                        case 6:
                            if (this.number > 26) {
                                this.number -= 26;
                            }

                            canvas.drawText((char)(this.number + 64) + ". ", lineLeft, (float)baseline, p);
                            break;
                        case 7:
                            // Roman kinds pass number unchanged to RomanNumerals2; the 26
                            // reduction does not apply to them.
                            canvas.drawText(RomanNumerals2.toLowerRoman(this.number) + ") ", lineLeft, (float)baseline, p);
                            break;
                        case 8:
                            canvas.drawText(RomanNumerals2.toLowerRoman(this.number) + ". ", lineLeft, (float)baseline, p);
                            break;
                        case 9:
                            if (this.number > 26) {
                                this.number -= 26;
                            }

                            // Adding 96 turns 1 to 26 into 'a' to 'z', so number 3 draws "c) ".
                            canvas.drawText((char)(this.number + 96) + ") ", lineLeft, (float)baseline, p);
                            break;
                        case 10:
                            if (this.number > 26) {
                                this.number -= 26;
                            }

                            canvas.drawText((char)(this.number + 96) + ". ", lineLeft, (float)baseline, p);
                            break;
                        case 11:
                            canvas.drawText(RomanNumerals2.toRoman(this.number) + ") ", lineLeft, (float)baseline, p);
                            break;
                        case 12:
                            canvas.drawText(RomanNumerals2.toRoman(this.number) + ". ", lineLeft, (float)baseline, p);
                            break;
                        case 13:
                            canvas.drawText("• ", lineLeft, (float)baseline, p);
                            break;
                        case 14:
                            canvas.drawText("▪ ", lineLeft, (float)baseline, p);
                            break;
                        case 15:
                            canvas.drawText("◆ ", lineLeft, (float)baseline, p);
                            break;
                        case 16:
                            canvas.drawText("◦ ", lineLeft, (float)baseline, p);
                            break;
                        case 17:
                            canvas.drawText("✓ ", lineLeft, (float)baseline, p);
                            break;
                        case 18:
                            canvas.drawText("✦ ", lineLeft, (float)baseline, p);
                            break;
                        case 19:
                            canvas.drawText("❏ ", lineLeft, (float)baseline, p);
                            break;
                        case 20:
                            canvas.drawText("❖ ", lineLeft, (float)baseline, p);
                            break;
                        case 21:
                            canvas.drawText("➝ ", lineLeft, (float)baseline, p);
                            break;
                        case 22:
                            canvas.drawText("➠ ", lineLeft, (float)baseline, p);
                            break;
                        case 23:
                            canvas.drawText("➣ ", lineLeft, (float)baseline, p);
                    }
                }

                // Restores the snapshot so the layout's following text draws with its own color,
                // shader, spacing, alpha and decorations; style was read but never changed.
                p.setColor(paintColor);
                p.setShader(shader);
                p.setLetterSpacing(letterSpacing);
                p.setAlpha(paintAlpha);
                p.setUnderlineText(underline);
                p.setStrikeThruText(strikeThru);
            }
        }

    }

    /**
     * Leaves bulletPaint and bulletText null and both widths at 0, so measureBulletWidth returns 0
     * without measuring until bulletPaint is assigned.
     */
    public BulletMarginSpan() {}
}
