/*
 * Holds the data for an image node: an id, four SvgLength edges and a transform Matrix.
 * applyMatrix keeps the passed Matrix reference, and getImageType reports "image".
 */
package unnamed;

import android.graphics.Matrix;

public final class ImageElement extends BaseDataHolder implements MatrixApplier {

    public String id;
    public SvgLength top;
    public SvgLength bottom;
    public SvgLength left;
    public SvgLength right;

    public Matrix transform;

    @Override // unnamed.MatrixApplier
    public final void applyMatrix(Matrix matrix) {
        this.transform = matrix;
    }

    @Override // unnamed.BaseDataHolder
    public final String getImageType() {
        return "image";
    }
}
