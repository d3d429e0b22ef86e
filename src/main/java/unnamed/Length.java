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

    /**
     * A percent here is taken of the box diagonal divided by sqrt(2). Example: box 300x400 gives
     * diagonal 500, /1.41421 ≈ 353.6, so 50% ≈ 176.8. A square box short-cuts to its side. With
     * neither outline nor shadow, the raw value is returned.
     */
    public float resolveDiagonal(lx3 state)
    {
        if (unit == LengthUnit.percent) {
            FloatRect box = state.style.outline;
            if (box == null) box = state.style.shadow;
            if (box == null) {
                return value;
            } else if (box.width == box.height) {
                return value * box.width / 100f;
            } else {
                return value * (float) (Math.sqrt(box.width * box.width + box.height * box.height) / 1.414213562373095) / 100f;
            }
        } else {
            return resolveLength(state);
        }
    }

    /**
     * A percent is taken of the size the caller supplies; other units resolve as usual.
     */
    public float resolvePercentOf(lx3 state, float boxFraction) {
        if (unit == LengthUnit.percent) {
            return (value * boxFraction / 100f);
        } else {
            return resolveLength(state);
        }
    }

    // Cases are the ordinals of the unit enum
    public float resolveLength(lx3 state)
    {
        // Cases 1 and 2 scale by the fill paint's text size, or half of it. Case 8 is a percent of
        // the box width, or the raw value when there is no box.
        switch (unit.ordinal())
        {
            case 1:
                return state.style.fillPaint.getTextSize() * value;
            case 2:
                return state.style.fillPaint.getTextSize() / 2 * value;
            case 3:
                return value * state.dpi;
            case 4:
                return value * state.dpi / 2.54f;
            case 5:
                return value * state.dpi / 25.4f;
            case 6:
                return value * state.dpi / 72;
            case 7:
                return value * state.dpi / 6;
            case 8:
            {
                FloatRect box = state.style.outline;
                if (box == null) box = state.style.shadow;
                if (box == null) return value;
                return value * box.width / 100f;
            }
            default:
                return value;
        }
    }

    /**
     * A percent resolves against the box height, falling back from outline to shadow.
     */
    public float resolveHeight(lx3 state) {
        if (unit == LengthUnit.percent) {
            FloatRect box = state.style.outline;
            if (box == null) box = state.style.shadow;
            if (box == null) return value;
            return (value * box.height / 100f);
        } else {
            return resolveLength(state);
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
