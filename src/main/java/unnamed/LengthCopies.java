package unnamed;

/**
 * Length's resolvers against the SVG renderer's state (lx3, the renderer's R8 name), moved here
 * unchanged: the renderer copy is not kept (GifDrawableType draws through the served AndroidSVG),
 * and nothing else calls them. The methods sit in a nested class of Length's name, with its value
 * and unit fields, so they still parse. This file stays on left-out.txt.
 */
final class LengthCopies {
    static final class Length {
        public float value;
        public LengthUnit unit;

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
    }
}
