/*
 * Builds a lookup table from each IndicatorAnimationType constant's ordinal to a fixed case
 * number, from 1 for NONE up to 10 for SCALE_DOWN, so that code can switch on a stable int. Each
 * store has its own try block, so a constant missing at run time (NoSuchFieldError) leaves only
 * its own slot at 0 and the other slots still get filled.
 */
package unnamed;

public abstract class AnimationTypeSwitchMap {
    /**
     * Sized to the enum's value count when the class loads. Any slot not filled below stays 0,
     * which matches none of the case numbers 1 to 10.
     */
    public static final int[] $SwitchMap$unnamed$IndicatorAnimationType = new int[IndicatorAnimationType.values().length];

    static {
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.COLOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.SCALE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.WORM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.FILL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.SLIDE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.THIN_WORM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.DROP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.SWAP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$IndicatorAnimationType[IndicatorAnimationType.SCALE_DOWN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}
