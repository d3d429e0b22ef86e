/*
 * Option whose computed value is derived from another option's current Float value.
 */
package unnamed;

import com.google.android.exoplayer2.util.FrameInfo;

public final class PercentAlphaOption extends AbstractOption {
    public final AbstractOption source;

    public PercentAlphaOption(AbstractOption abstractOption) {
        super(8);
        this.source = abstractOption;
    }

    // Scales a 0-100 percentage to a 0-255 alpha value
    @Override
    public final Object compute(FrameInfo frameInfo) {
        // Uses the source's stored value, not frameInfo; for example, 40 gives 102.0, a null value
        // yields null, and a non-Float value throws ClassCastException.
        Float f = (Float) (Object) ((AbstractOption) this.source).value;
        if (f == null) {
            return null;
        }
        return Float.valueOf(f.floatValue() * 2.55f);
    }
}
