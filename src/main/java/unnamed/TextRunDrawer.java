/*
 * Draws successive text runs along one baseline, advancing originX by each run's measured width so
 * the next run starts where the last ended. The canvas is drawn on only when owner.shouldDraw() is
 * true, but the position advances either way, so skipped runs still take up space.
 */
package unnamed;

public class TextRunDrawer extends DimensionUtils2 {

    public float originX;
    public float baselineY;
    public final TextOwner owner;

    public TextRunDrawer(TextOwner owner, float originX, float baselineY) {
        this.owner = owner;
        this.originX = originX;
        this.baselineY = baselineY;
    }

    @Override
    public void drawText(String text) {
        float offsetX = 0.0F;
        boolean ready = TextOwner.debugEnabled;
        TextOwner owner = this.owner;
        if (owner.shouldDraw()) {
            // Shifts every run left by half the owner's total measured width, e.g. a width of 200
            // draws at originX - 100.
            if (TextOwner.centerAlign) {
                float totalWidth = owner.style.engine.metrics.measureWidth(owner);
                offsetX = totalWidth / 2.0F;
            }

            if (owner.style.fillEnabled) {
                owner.canvas.drawText(text, this.originX - offsetX, this.baselineY, owner.style.fillPaint);
            }

            // Stroke is drawn after fill, so the outline lies on top.
            if (owner.style.strokeEnabled) {
                owner.canvas.drawText(text, this.originX - offsetX, this.baselineY, owner.style.strokePaint);
            }
        }

        // The advance is measured with fillPaint even when only the stroke is enabled, e.g.
        // originX 10 plus advance 35 puts the next run at 45.
        float advance = TextOwner.measureText(owner, text, owner.style.fillPaint);
        this.originX = advance + this.originX;
    }
}
