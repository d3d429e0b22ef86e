package unnamed;

/**
 * Immutable length made of a value and a unit; the one-argument constructor means pixels.
 */
public final class Length implements Cloneable {
    public static final Length ZERO = new Length(0);
    public final static Length HUNDRED_PERCENT = new Length(100f, LengthUnit.percent);

    public final float value;
    public final LengthUnit unit;

    public Length(float value){
        super();
        this.value = value;
        this.unit = LengthUnit.px;
    }

    public Length(float value, LengthUnit unit){
        super();
        this.value = value;
        this.unit = unit;
    }

    // Cases are the ordinals of the unit enum
    public float toPixels(float dpi)
    {
        // Absolute units scale by the given dpi; any other unit returns the raw value. Example at
        // 96 dpi: case 3 turns 2 into 192, and case 6 turns 72 into 96.
        switch (unit.ordinal())
        {
            case 3:
                return value * dpi;
            case 4:
                return value * dpi / 2.54f;
            case 5:
                return value * dpi / 25.4f;
            case 6:
                return value * dpi / 72;
            case 7:
                return value * dpi / 6;
            default:
                return value;
        }
    }

    public boolean isNegative() {
        return value < 0;
    }

    public boolean isZero() {
        return value == 0;
    }

    @Override
    public String toString() {
        return String.valueOf(value) + unit;
    }

}
