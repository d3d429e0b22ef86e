/*
 * Turns a numeric choice into a java.util.function.Function that maps a DynamicScheme to the
 * result of one static MaterialDynamicColors method. The selector is fixed at construction, and
 * each apply call runs the matching method on the scheme it is given, so one class covers many
 * color roles without a separate type for each role.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Implements the raw Function type, so apply takes and returns Object and callers must cast the
 * result themselves.
 */
public final class DynamicColorFunction2 implements Function {

    /**
     * Chooses the branch taken in apply; because it is final, one instance always calls the same
     * method.
     */
    public final int selector;

    public DynamicColorFunction2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object obj) {
        // Every branch casts obj to DynamicScheme, so passing any other type throws
        // ClassCastException; for example, selector 3 calls O1 on the scheme and returns its
        // value.
        switch (this.selector) {
            case 0:
                return MaterialDynamicColors.E((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.x1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.f2((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.O1((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.k((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.c1((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.G0((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.j((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.s1((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.c2((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.v((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.Z((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.m0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.G1((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.r1((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.Q0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.V1((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.t((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.B1((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.a0((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.d2((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.d1((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.w0((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.F1((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.g((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.u1((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.M((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.c0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.K0((DynamicScheme) obj);
            // Any selector not matched above, including negatives and values past 28, falls
            // through to L0, so an out-of-range selector yields a result instead of an error.
            default:
                return MaterialDynamicColors.L0((DynamicScheme) obj);
        }
    }
}
