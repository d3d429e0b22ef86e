/*
 * Turns four adjustment factors into one color matrix and applies it to an image filter view, or
 * clears the view's filter when all four equal 1.0. Saturation builds the starting matrix.
 * Contrast, warmth and brightness are then post-concatenated in that order, so each later step
 * acts on the output of the earlier ones. A factor of exactly 1.0 skips its step. The scratch
 * array and both matrices are reused on every call and must be non-null before applyTo runs.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageFilterAdjuster {
    public float brightness;
    public float contrast;
    public float saturation;
    public float warmth;
    public ColorMatrix tmpColorMatrix;
    public ColorMatrix colorMatrix;
    /**
     * Needs at least 20 entries, the 4x5 row-major layout ColorMatrix expects. Each step
     * overwrites the entries before it uses them.
     */
    public float[] values;

    public final void applyTo(ImageFilterView imageFilterView) {
        boolean changed;
        float[] matrixValues = this.values;
        ColorMatrix tmpMatrix = this.tmpColorMatrix;
        ColorMatrix resultMatrix = this.colorMatrix;
        // Starts from identity so that a skipped saturation step leaves nothing behind from the
        // previous call.
        resultMatrix.reset();
        boolean hasFilter = true;
        float saturation = this.saturation;
        if (saturation != 1.0f) {
            // Mixes each channel toward luminance with weights 0.2999, 0.587 and 0.114. Saturation
            // 0 gives every color row [0.2999, 0.587, 0.114], which is a gray image. Values above
            // 1 push colors away from gray.
            float inverse = 1.0f - saturation;
            float redWeight = 0.2999f * inverse;
            float greenWeight = 0.587f * inverse;
            float blueWeight = inverse * 0.114f;
            matrixValues[0] = redWeight + saturation;
            matrixValues[1] = greenWeight;
            matrixValues[2] = blueWeight;
            matrixValues[3] = 0.0f;
            matrixValues[4] = 0.0f;
            matrixValues[5] = redWeight;
            matrixValues[6] = greenWeight + saturation;
            matrixValues[7] = blueWeight;
            matrixValues[8] = 0.0f;
            matrixValues[9] = 0.0f;
            matrixValues[10] = redWeight;
            matrixValues[11] = greenWeight;
            matrixValues[12] = blueWeight + saturation;
            matrixValues[13] = 0.0f;
            matrixValues[14] = 0.0f;
            matrixValues[15] = 0.0f;
            matrixValues[16] = 0.0f;
            matrixValues[17] = 0.0f;
            matrixValues[18] = 1.0f;
            matrixValues[19] = 0.0f;
            // Replaces the matrix outright rather than concatenating, which is why saturation must
            // run first.
            resultMatrix.set(matrixValues);
            changed = true;
        } else {
            changed = false;
        }
        float contrast = this.contrast;
        if (contrast != 1.0f) {
            // Scales red, green and blue by the factor with no offset and leaves alpha untouched,
            // so 0.5 halves every channel.
            tmpMatrix.setScale(contrast, contrast, contrast, 1.0f);
            resultMatrix.postConcat(tmpMatrix);
            changed = true;
        }
        float warmth = this.warmth;
        if (warmth != 1.0f) {
            // Color temperature in hundreds of kelvin derived from the warmth factor
            float temperature = 5000.0f / (warmth <= 0.0f ? 0.01f : warmth) / 100.0f;
            float red;
            float green;
            // Above 66, a power curve on the offset temperature gives red and green. At or below
            // 66, red is full and green follows a log curve.
            if (temperature > 66.0f) {
                double offset = temperature - 60.0f;
                red = ((float) Math.pow(offset, -0.13320475816726685d)) * 329.69873f;
                green = ((float) Math.pow(offset, 0.07551485300064087d)) * 288.12216f;
            } else {
                green = (((float) Math.log(temperature)) * 99.4708f) - 161.11957f;
                red = 255.0f;
            }
            // Blue is full from 66 up, zero at 19 or below, and follows a log curve in between.
            float blue = temperature < 66.0f ? temperature > 19.0f ? (((float) Math.log(temperature - 10.0f)) * 138.51773f) - 305.0448f : 0.0f : 255.0f;
            float redLevel = Math.min(255.0f, Math.max(red, 0.0f));
            float greenLevel = Math.min(255.0f, Math.max(green, 0.0f));
            float blueLevel = Math.min(255.0f, Math.max(blue, 0.0f));
            // The reference levels are those for temperature 50, which is warmth 1.0, so dividing
            // by them maps warmth 1.0 to identity. Example with warmth 2.0: temperature is 25, red
            // is 255, green is about 159.1 against 228.0, and blue is about 70.1 against 205.9.
            // That gives channel gains of 1.0, 0.698 and 0.340.
            float referenceGreen = (((float) Math.log(50.0f)) * 99.4708f) - 161.11957f;
            float referenceBlue = (((float) Math.log(40.0f)) * 138.51773f) - 305.0448f;
            float referenceRedLevel = Math.min(255.0f, Math.max(255.0f, 0.0f));
            float referenceGreenLevel = Math.min(255.0f, Math.max(referenceGreen, 0.0f));
            float blueRatio = blueLevel / Math.min(255.0f, Math.max(referenceBlue, 0.0f));
            matrixValues[0] = redLevel / referenceRedLevel;
            matrixValues[1] = 0.0f;
            matrixValues[2] = 0.0f;
            matrixValues[3] = 0.0f;
            matrixValues[4] = 0.0f;
            matrixValues[5] = 0.0f;
            matrixValues[6] = greenLevel / referenceGreenLevel;
            matrixValues[7] = 0.0f;
            matrixValues[8] = 0.0f;
            matrixValues[9] = 0.0f;
            matrixValues[10] = 0.0f;
            matrixValues[11] = 0.0f;
            matrixValues[12] = blueRatio;
            matrixValues[13] = 0.0f;
            matrixValues[14] = 0.0f;
            matrixValues[15] = 0.0f;
            matrixValues[16] = 0.0f;
            matrixValues[17] = 0.0f;
            matrixValues[18] = 1.0f;
            matrixValues[19] = 0.0f;
            tmpMatrix.set(matrixValues);
            resultMatrix.postConcat(tmpMatrix);
            changed = true;
        }
        float brightness = this.brightness;
        // A uniform scale of the color channels with alpha kept, so 1.2 raises each channel by 20
        // percent.
        if (brightness != 1.0f) {
            matrixValues[0] = brightness;
            matrixValues[1] = 0.0f;
            matrixValues[2] = 0.0f;
            matrixValues[3] = 0.0f;
            matrixValues[4] = 0.0f;
            matrixValues[5] = 0.0f;
            matrixValues[6] = brightness;
            matrixValues[7] = 0.0f;
            matrixValues[8] = 0.0f;
            matrixValues[9] = 0.0f;
            matrixValues[10] = 0.0f;
            matrixValues[11] = 0.0f;
            matrixValues[12] = brightness;
            matrixValues[13] = 0.0f;
            matrixValues[14] = 0.0f;
            matrixValues[15] = 0.0f;
            matrixValues[16] = 0.0f;
            matrixValues[17] = 0.0f;
            matrixValues[18] = 1.0f;
            matrixValues[19] = 0.0f;
            tmpMatrix.set(matrixValues);
            resultMatrix.postConcat(tmpMatrix);
        } else {
            // Only reached when brightness is 1.0; the filter is then needed only if an earlier
            // step ran.
            hasFilter = changed;
        }
        if (hasFilter) {
            imageFilterView.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
        } else {
            imageFilterView.clearColorFilter();
        }
    }
}
