/*
 * Group node named "group" that keeps the matrix reference last passed to applyMatrix.
 */
package unnamed;

import android.graphics.Matrix;

public class VectorGroup extends BaseFragmentState implements MatrixApplier {
    public Matrix matrix;

    @Override
    public final void applyMatrix(Matrix matrix2) {
        this.matrix = matrix2;
    }

    @Override
    public String getName() {
        return "group";
    }
}
