/*
 * Adds the width of each visited token into totalWidth, measured with the paint of the owning
 * TextMetrics' style.
 */
package unnamed;

/** TEXT metrics for measuring text width*/
public final class TextWidthMeasurer extends TokenVisitor {
    public float totalWidth;
    public final TextMetrics owner;

    public TextWidthMeasurer(TextMetrics outer) {
        this.owner = outer;
        totalWidth = 0;
    }
    @Override
    public void visitToken(String token) {

            totalWidth += TextMetrics.measure(owner, token, owner.style.paint);

    }
}
