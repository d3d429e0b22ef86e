/*
 * Keeps a TextPaint set to text size 10 for measuring, plus one ThreadLocal shared by all
 * instances.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer implements TextMetricsProvider {
    public final TextPaint paint;
    public static final ThreadLocal sharedBuffer = new ThreadLocal();

    public TextMeasurer() {
        TextPaint textPaint = new TextPaint();
        this.paint = textPaint;
        textPaint.setTextSize(10.0F);
    }
}
