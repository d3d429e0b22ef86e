/*
 * Builds one Android color matrix from four image adjustments and applies it to an image filter
 * view. Each adjustment that differs from 1.0 adds a stage, in the order saturation, contrast,
 * warmth, brightness, and each later stage is post-concatenated so they take effect in that order.
 * The two matrices and the value array are reused scratch storage that must be set before apply,
 * and the array needs at least 20 entries. If every adjustment equals 1.0, the view's filter is
 * cleared instead.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ColorMatrixFilter {
    public ColorMatrix resultMatrix;
    public float brightness;
    public float saturation;
    public float contrast;
    public float warmth;
    public ColorMatrix tempMatrix;
    public float[] matrixValues;

    public final void apply(ImageFilterView imageView) {
        float[] colorMatrices = this.matrixValues;
        ColorMatrix tempMatrix = this.tempMatrix;
        ColorMatrix resultMatrix = this.resultMatrix;
        // Starting from identity keeps values from an earlier apply call from carrying over.
        resultMatrix.reset();
        boolean isDirty = false;
        if (this.saturation != 1.0f) {
            // Saturation blends each channel toward a luminance sum weighted 0.2999, 0.587 and
            // 0.114. For example, 0 makes every row that weighted sum, which gives gray, and 0.5
            // gives a red row of 0.64995, 0.2935 and 0.057; each row still sums to 1.
            float m = 1-this.saturation;
            final float r = .2999f * m;
            final float g = .587f * m;
            final float b = .114f * m;
            colorMatrices[0] = r + saturation;
            colorMatrices[1] = g;
            colorMatrices[2] = b;
            colorMatrices[3] = 0;
            colorMatrices[4] = 0;
            colorMatrices[5] = r;
            colorMatrices[6] = g + saturation;
            colorMatrices[7] = b;
            colorMatrices[8] = 0;
            colorMatrices[9] = 0;
            colorMatrices[10] = r;
            colorMatrices[11] = g;
            colorMatrices[12] = b + saturation;
            colorMatrices[13] = 0;
            colorMatrices[14] = 0;
            colorMatrices[15] = 0;
            colorMatrices[16] = 0;
            colorMatrices[17] = 0;
            colorMatrices[18] = 1;
            colorMatrices[19] = 0;
            // Saturation is the first stage, so it is set directly rather than concatenated.
            resultMatrix.set(colorMatrices);
            isDirty = true;

        }
        if (this.contrast != 1.0f) {
            isDirty = true;
            float scale = contrast;
            // Contrast only scales R, G and B by the same factor, with alpha left alone and no
            // translation term; for example, 1.2 multiplies each channel by 1.2.
            tempMatrix.setScale(scale, scale, scale, 1);
            resultMatrix.postConcat(tempMatrix);
        }
        if (warmth != 1.0f) {
            isDirty = true;
            // Colour of a light source at the derived temperature, relative to 5000K
            float w = (warmth <= 0) ? .01f: warmth;
            float temp = 5000/w;
            temp /= 100;
            float r;
            float g;
            // The temperature, in hundreds of kelvin, picks the curve: above 66, red and green
            // follow power laws of temp-60; otherwise red is full and green is logarithmic, so
            // temp 25 gives ln(25)*99.47-161.12 ≈ 159.1.
            if (temp > 66) {
                double t = temp - 60;
                r = (float) Math.pow(t, -0.13320475816726685) * 329.69873f;
                g = (float) Math.pow(t, 0.07551485300064087) * 288.12216f;
            } else {
                g = (float) Math.log(temp) * 99.4708f - 161.11957f;
                r = 255.0f;
            }
            float b;
            // Blue is full at 66 and above, 0 at 19 and below, and in between follows a log curve
            // of temp-10; temp 25 gives ln(15)*138.52-305.04 ≈ 70.1.
            if (temp < 66) {
                if (temp > 19) {
                    b = (float) Math.log(temp - 10) * 138.51773f - 305.0448f;
                } else {
                    b = 0;
                }
            } else {
                b = 255.0f;
            }
            // The curves can leave 0..255, so each channel is clamped before being used as a gain.
            r = Math.min(255f, Math.max(r, 0f));
            g = Math.min(255f, Math.max(g, 0f));
            b = Math.min(255f, Math.max(b, 0f));

            // The reference white is the same formulas evaluated at temp 50 (blue uses 50-10 =
            // 40), about 255, 228.0 and 205.9; warmth 1 yields exactly temp 50, so every ratio
            // would be 1 there.
            float at50r = 255f;
            float at50g = (float) Math.log(50) * 99.4708f - 161.11957f;
            float at50b = (float) Math.log(40) * 138.51773f - 305.0448f;

            at50r = Math.min(255f, Math.max(at50r, 0f));
            at50g = Math.min(255f, Math.max(at50g, 0f));
            at50b = Math.min(255f, Math.max(at50b, 0f));

            // Diagonal gains are relative to the reference; warmth 2 gives about 1.0 for red,
            // 159.1/228.0 ≈ 0.70 for green and 70.1/205.9 ≈ 0.34 for blue, a warmer image.
            colorMatrices[0] = r / at50r;
            colorMatrices[1] = 0;
            colorMatrices[2] = 0;
            colorMatrices[3] = 0;
            colorMatrices[4] = 0;
            colorMatrices[5] = 0;
            colorMatrices[6] = g / at50g;
            colorMatrices[7] = 0;
            colorMatrices[8] = 0;
            colorMatrices[9] = 0;
            colorMatrices[10] = 0;
            colorMatrices[11] = 0;
            colorMatrices[12] = b / at50b;
            colorMatrices[13] = 0;
            colorMatrices[14] = 0;
            colorMatrices[15] = 0;
            colorMatrices[16] = 0;
            colorMatrices[17] = 0;
            colorMatrices[18] = 1;
            colorMatrices[19] = 0;

            tempMatrix.set(colorMatrices);
            resultMatrix.postConcat(tempMatrix);
        }
        // Brightness scales the three color channels uniformly and is the last stage concatenated.
        if (brightness != 1.0f) {
            isDirty = true;
            float v = brightness;
            colorMatrices[0] = v;
            colorMatrices[1] = 0;
            colorMatrices[2] = 0;
            colorMatrices[3] = 0;
            colorMatrices[4] = 0;
            colorMatrices[5] = 0;
            colorMatrices[6] = v;
            colorMatrices[7] = 0;
            colorMatrices[8] = 0;
            colorMatrices[9] = 0;
            colorMatrices[10] = 0;
            colorMatrices[11] = 0;
            colorMatrices[12] = v;
            colorMatrices[13] = 0;
            colorMatrices[14] = 0;
            colorMatrices[15] = 0;
            colorMatrices[16] = 0;
            colorMatrices[17] = 0;
            colorMatrices[18] = 1;
            colorMatrices[19] = 0;
            tempMatrix.set(colorMatrices);
            resultMatrix.postConcat(tempMatrix);
        }
        // The filter is replaced only when at least one stage ran; otherwise any earlier filter is
        // removed from the view.
        if (isDirty) {
            imageView.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
        } else {
            imageView.clearColorFilter();
        }
    }
}
