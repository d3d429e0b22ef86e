/*
 * Wraps a MaterialDynamicColors instance and an integer index as a java.util.function.Function
 * over DynamicScheme values. The index is fixed when the object is built, and each apply call uses
 * it to pick one static method of MaterialDynamicColors, passing the wrapped instance and the
 * scheme. This lets many distinct functions share one class, with the choice made by a switch at
 * call time rather than by separate subclasses.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Declared with the raw Function type, so apply takes and returns Object, and callers receive no
 * compile-time type checking on either side.
 */
public final class DynamicColorFunction implements Function {

    /**
     * Selects the branch in apply; set once in the constructor and never changed, so a given
     * instance always calls the same target method.
     */
    public final int index;
    /**
     * Passed as the first argument to whichever static method the index selects; it is stored as
     * given and may be null if the caller passes null.
     */
    public final MaterialDynamicColors colors;

    public DynamicColorFunction(MaterialDynamicColors materialDynamicColors, int index) {
        this.index = index;
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Indexes 0 through 28 each map to their own method; the mapping is positional, so
        // reordering these cases changes what existing instances compute.
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.Z1(this.colors, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.C(this.colors, (DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.A1(this.colors, (DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.Q1(this.colors, (DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.L1(this.colors, (DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.g1(this.colors, (DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.i0(this.colors, (DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.m(this.colors, (DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.K1(this.colors, (DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.B0(this.colors, (DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.V0(this.colors, (DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.D(this.colors, (DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.B(this.colors, (DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.o0(this.colors, (DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.X1(this.colors, (DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.m1(this.colors, (DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.H0(this.colors, (DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.y(this.colors, (DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.z1(this.colors, (DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.S(this.colors, (DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.o(this.colors, (DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.Z0(this.colors, (DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.E1(this.colors, (DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.Q(this.colors, (DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.u(this.colors, (DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.S1(this.colors, (DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.f0(this.colors, (DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.x(this.colors, (DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.e1(this.colors, (DynamicScheme) obj);
            // Every index outside 0 to 28 lands here, including negative values and 29 and above;
            // for example, index 29 and index -1 both call J.
            default:
                return MaterialDynamicColors.J(this.colors, (DynamicScheme) obj);
        }
    }
}
