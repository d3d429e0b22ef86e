package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableValue;

public final class TransformParser {
    /**
     * Key name sets this parser matches while reading effects and properties.
     */
    public static final ProgressBarHelper EFFECT_KEYS = ProgressBarHelper.of("ef");
    public static final ProgressBarHelper PROPERTY_KEYS = ProgressBarHelper.of("nm", "v");

    public TransformData transform;
    public AnimatableValue position;
    public AnimatableValue scale;
    public AnimatableValue rotation;
    public AnimatableValue opacity;

}
