/*
 * Adds the measured width of each string passed to processText() to a running total that starts at
 * zero. Measuring uses the renderer's current paint.
 */
package unnamed;

import com.google.android.exoplayer2.text.TextRenderer;

public final class TextWidthAccumulator extends TextProcessor {
    public final TextRenderer renderer;
    public float width;

    public TextWidthAccumulator(TextRenderer textRenderer) {
        this.renderer = textRenderer;
        this.width = 0.0f;
    }

    @Override
    public final void processText(String str) {
        float width = this.width;
        TextRenderer textRenderer = this.renderer;
        this.width = TextRenderer.measureText(textRenderer, str, textRenderer.state.paint) + width;
    }
}
