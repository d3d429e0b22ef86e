/*
 * Float-sample backend for a pitch processor. Audio frames of config.channels interleaved floats
 * sit in three growable buffers: input, interpolated output and delayed. Callers fill input with
 * readFrom and drain output with writeTo. Period search uses the average absolute difference,
 * either on the raw input or on block averages from averageRows, and stores its best and worst
 * per-sample differences for isStable. commit carries the current estimate forward for the next
 * isStable check, and flush resets all three estimates.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class PitchTracker implements PitchProcessor {

    public final PitchConfig config;

    public float[] inputSamples;

    public float[] interpolated;

    public float[] delayed;

    public final float[] averages;

    public double periodEstimate;

    public double deviationEstimate;

    public double previousPeriod;

    public PitchTracker(PitchConfig config) {
        this.config = config;
        this.averages = new float[config.maxRequired];
        this.inputSamples = new float[config.channels * config.maxRequired];
        this.interpolated = new float[config.channels * config.maxRequired];
        this.delayed = new float[config.channels * config.maxRequired];
    }

    @Override
    public Object getInputSamples() {
        return this.inputSamples;
    }

    @Override
    public Object getInterpolated() {
        return this.interpolated;
    }

    @Override
    public Object getDelayed() {
        return this.delayed;
    }

    @Override
    public int getBytesPerFloat() {
        return 4;
    }

    @Override
    public void growInputSamples(int i) {
        this.inputSamples = grow(this.inputSamples, this.config.inputCount, i);
    }

    @Override
    public void growInterpolated(int i) {
        this.interpolated = grow(this.interpolated, this.config.outputCount, i);
    }

    @Override
    public void growDelayed(int i) {
        this.delayed = grow(this.delayed, this.config.pitchCount, i);
    }

    /**
     * Capacity is measured in frames. When the used frames i plus the requested frames i2 exceed
     * it, the array is copied to 1.5 times capacity plus i2. For example, 2 channels and length
     * 200 give 100 frames; 90 plus 20 exceeds 100, so the new length is (150 + 20) × 2 = 340.
     */
    public final float[] grow(float[] fArr, int i, int i2) {
        int length = fArr.length / this.config.channels;
        return i + i2 > length ? Arrays.copyOf(fArr, (((length * 3) / 2) + i2) * this.config.channels) : fArr;
    }

    @Override
    public void readFrom(ByteBuffer byteBuffer, int i) {
        // i is a byte count, so i / 4 floats are appended after the inputCount frames already
        // held. The float view does not move the byte buffer, hence the explicit position step.
        byteBuffer.asFloatBuffer().get(this.inputSamples, this.config.inputCount * this.config.channels, i / 4);
        ((Buffer) byteBuffer).position(byteBuffer.position() + i);
    }

    @Override
    public void writeTo(ByteBuffer byteBuffer, int i) {
        // Here i counts frames, so channels × i floats are written from the start of interpolated,
        // and the position advances by 4 bytes per float.
        byteBuffer.asFloatBuffer().put(this.interpolated, 0, this.config.channels * i);
        ((Buffer) byteBuffer).position(byteBuffer.position() + ((i * 4) * this.config.channels));
    }

    @Override
    public void averageRows(int i, int i2) {
        PitchConfig pitchConfig = this.config;
        // Each of the maxRequired / i2 blocks averages i2 frames of all channels into one value,
        // starting at frame i.
        int count = pitchConfig.maxRequired / i2;
        int i3 = i2 * pitchConfig.channels;
        int i4 = pitchConfig.channels * i;
        for (int i5 = 0; i5 < count; i5++) {
            double d = 0.0d;
            for (int i6 = 0; i6 < i3; i6++) {
                d += this.inputSamples[(i5 * i3) + i4 + i6];
            }
            this.averages[i5] = (float) (d / i3);
        }
    }

    @Override
    public int findPeriodInAverages(int i, int i2) {
        return computePeriod(this.averages, 0, i, i2);
    }

    @Override
    public int findPeriod(int i, int i2, int i3) {
        return computePeriod(this.inputSamples, i, i2, i3);
    }

    // Tries every period from i2 to i3 and keeps the ones with the smallest and largest average difference
    public final int computePeriod(float[] fArr, int i, int i2, int i3) {
        int i4 = this.config.channels * i;
        double minDiff = 1.0d;
        int bestPeriod = 0;
        double maxDiff = 0.0d;
        int worstPeriod = 255;
        while (i2 <= i3) {
            double d3 = 0.0d;
            for (int i8 = 0; i8 < i2; i8++) {
                d3 += Math.abs(fArr[i4 + i8] - fArr[(i2 + i4) + i8]);
            }
            // Cross-multiplying compares d3 / i2 against minDiff / bestPeriod without division.
            // Because bestPeriod starts at 0, the first candidate always wins. Because worstPeriod
            // starts at 255 with maxDiff 0, the first candidate with any difference becomes the
            // worst.
            if (bestPeriod * d3 < minDiff * i2) {
                bestPeriod = i2;
                minDiff = d3;
            }
            if (worstPeriod * d3 > i2 * maxDiff) {
                worstPeriod = i2;
                maxDiff = d3;
            }
            i2++;
        }
        // If i2 starts above i3, no candidate runs, bestPeriod stays 0 and the estimate becomes
        // 1.0 / 0, which is infinity.
        this.periodEstimate = minDiff / bestPeriod;
        this.deviationEstimate = maxDiff / worstPeriod;
        return bestPeriod;
    }

    @Override
    public void clearSamples(int i, int i2) {
        for (int i3 = 0; i3 < this.config.channels * i2; i3++) {
            this.inputSamples[i + i3] = 0.0f;
        }
    }

    @Override
    public boolean isStable() {
        double d = this.periodEstimate;
        // Stable means the deviation is at most three times the estimate and the estimate exceeds
        // 1.5 times the previous one. For example, previousPeriod 0.2 and estimate 0.4 give 0.8 >
        // 0.6, so the result is true if the deviation is at most 1.2.
        if (d != 0.0d && this.config.quality != 0) {
            if (this.deviationEstimate > d * 3.0d) {
                return false;
            }
            return !(d * 2.0d <= this.previousPeriod * 3.0d);
        }
        return false;
    }

    @Override
    public void blendRows(int i, int i2, int i3, int i4, int i5) {
        float[] fArr = this.interpolated;
        float[] fArr2 = this.inputSamples;
        for (int i6 = 0; i6 < i2; i6++) {
            // Cross-fade over i frames with stride i2, writing from output frame i3. Frame k takes
            // (i − k) / i of the frame at i4 and k / i of the frame at i5. With i = 4, frame 0 is
            // all i4 and frame 2 is half of each.
            int i7 = (i3 * i2) + i6;
            int i8 = (i5 * i2) + i6;
            int i9 = (i4 * i2) + i6;
            for (int i10 = 0; i10 < i; i10++) {
                fArr[i7] = ((fArr2[i9] * (i - i10)) + (fArr2[i8] * i10)) / i;
                i7 += i2;
                i9 += i2;
                i8 += i2;
            }
        }
    }

    // Linear interpolation between two neighbouring frames of the delayed buffer
    @Override
    public void interpolate(int i, long j, long j2) {
        for (int i2 = 0; i2 < this.config.channels; i2++) {
            PitchConfig pitchConfig = this.config;
            float left = this.delayed[(i * pitchConfig.channels) + i2];
            float right = this.delayed[(i * pitchConfig.channels) + i2 + pitchConfig.channels];
            long position = pitchConfig.newRatePosition * j;
            long rightPosition = (pitchConfig.oldRatePosition + 1) * j2;
            long ratio = rightPosition - position;
            // width reduces to j2, so the weights are (j2 − ratio) / j2 on right and ratio / j2 on
            // left. The result lands in output frame outputCount and is overwritten on each call
            // until outputCount changes.
            long width = rightPosition - pitchConfig.oldRatePosition * j2;
            this.interpolated[(pitchConfig.outputCount * pitchConfig.channels) + i2] = ((width - ratio) * right + ratio * left) / width;
        }
    }

    @Override
    public void commit() {
        // The next isStable call compares against this value.
        this.previousPeriod = this.periodEstimate;
    }

    @Override
    public void flush() {
        this.previousPeriod = 0.0d;
        this.periodEstimate = 0.0d;
        this.deviationEstimate = 0.0d;
    }
}
