/*
 * Rectangle in PDF user units, stored as a four-number array of lower-left x, lower-left y,
 * upper-right x and upper-right y, so getBounds can hand it out as a PDF array. Width and height
 * are not stored; they are derived from that array on each call.
 */
package unnamed;

import java.util.Arrays;

public final class PageSize implements DictionaryHolder {
    public static final PageSize LETTER = new PageSize(612.0f, 792.0f);
    public final PdfXrefStream bounds;

    static {
        // further standard sizes are constructed but not kept
        new PageSize(612.0f, 1008.0f);
        new PageSize(2383.937f, 3370.3938f);
        new PageSize(1683.7795f, 2383.937f);
        new PageSize(1190.5513f, 1683.7795f);
        new PageSize(841.8898f, 1190.5513f);
        new PageSize(595.27563f, 841.8898f);
        new PageSize(419.52756f, 595.27563f);
        new PageSize(297.63782f, 419.52756f);
    }

    public PageSize(float width, float height) {
        this(0.0f, 0.0f, width, height);
    }

    /**
     * Converts origin plus size into corners: x=10, y=20, width=100, height=50 gives [10, 20, 110,
     * 70].
     */
    public PageSize(float x, float y, float width, float height) {
        this.bounds = new PdfXrefStream();
        this.bounds.add(new FloatObject(x));
        this.bounds.add(new FloatObject(y));
        this.bounds.add(new FloatObject(x + width));
        this.bounds.add(new FloatObject(y + height));
    }

    public PageSize(PdfXrefStream pdfXrefStream) {
        // copyOf pads a shorter array with zeros and cuts a longer one to four; min and max then
        // put the lower-left corner first, so [100, 200, 0, 0] becomes [0, 0, 100, 200].
        float[] floatArrayOfSize4 = Arrays.copyOf(pdfXrefStream.toFloatArray(), 4);
        this.bounds = new PdfXrefStream();
        this.bounds.add(new FloatObject(Math.min(floatArrayOfSize4[0], floatArrayOfSize4[2])));
        this.bounds.add(new FloatObject(Math.min(floatArrayOfSize4[1], floatArrayOfSize4[3])));
        this.bounds.add(new FloatObject(Math.max(floatArrayOfSize4[0], floatArrayOfSize4[2])));
        this.bounds.add(new FloatObject(Math.max(floatArrayOfSize4[1], floatArrayOfSize4[3])));
    }

    public final float getHeight() {
        // Upper-right y minus bottom; for LETTER this is 792 - 0 = 792.
        return ((NumberObject) this.bounds.get(3)).floatValue() - getBottom();
    }

    public final float getLeft() {
        return ((NumberObject) this.bounds.get(0)).floatValue();
    }

    public final float getBottom() {
        return ((NumberObject) this.bounds.get(1)).floatValue();
    }

    @Override // unnamed.DictionaryHolder
    public final AbstractStreamReader getBounds() {
        return this.bounds;
    }

    public final float getWidth() {
        return ((NumberObject) this.bounds.get(2)).floatValue() - getLeft();
    }

    @Override
    public final String toString() {
        return "[" + getLeft() + "," + getBottom() + "," + ((NumberObject) this.bounds.get(2)).floatValue() + "," + ((NumberObject) this.bounds.get(3)).floatValue() + "]";
    }
}
