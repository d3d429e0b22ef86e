/*
 * Maps a DynamicScheme to one MaterialDynamicColors entry picked by an index fixed at
 * construction. It is a java.util.function.Function, so the choice can be passed wherever a
 * function of the scheme is expected. apply casts its argument to DynamicScheme, which throws
 * ClassCastException for any other type, and then switches on the index.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
	/**
	 * Chooses the switch branch in apply. It is final, so an instance calls the same
	 * MaterialDynamicColors method for every scheme it is given.
	 */
	public final int index;

	public DynamicColorMapper(int i) {
		this.index = i;
	}

	@Override
	public final Object apply(Object object) {
		int n = this.index;
		Object obj = object;
		DynamicScheme dynamicScheme = (DynamicScheme) obj;
		// Indices 0 through 28 each name their own method. For example, an instance built with 4
		// always returns c(scheme).
		switch (n) {
			case 0:
				return MaterialDynamicColors.U(dynamicScheme);
			case 1:
				return MaterialDynamicColors.a1(dynamicScheme);
			case 2:
				return MaterialDynamicColors.N1(dynamicScheme);
			case 3:
				return MaterialDynamicColors.p1(dynamicScheme);
			case 4:
				return MaterialDynamicColors.c(dynamicScheme);
			case 5:
				return MaterialDynamicColors.O0(dynamicScheme);
			case 6:
				return MaterialDynamicColors.j0(dynamicScheme);
			case 7:
				return MaterialDynamicColors.H1(dynamicScheme);
			case 8:
				return MaterialDynamicColors.R1(dynamicScheme);
			case 9:
				return MaterialDynamicColors.b(dynamicScheme);
			case 10:
				return MaterialDynamicColors.l0(dynamicScheme);
			case 11:
				return MaterialDynamicColors.Y0(dynamicScheme);
			case 12:
				return MaterialDynamicColors.F(dynamicScheme);
			case 13:
				return MaterialDynamicColors.T0(dynamicScheme);
			case 14:
				return MaterialDynamicColors.w1(dynamicScheme);
			case 15:
				return MaterialDynamicColors.P0(dynamicScheme);
			case 16:
				return MaterialDynamicColors.X(dynamicScheme);
			case 17:
				return MaterialDynamicColors.C1(dynamicScheme);
			case 18:
				return MaterialDynamicColors.R(dynamicScheme);
			case 19:
				return MaterialDynamicColors.t0(dynamicScheme);
			case 20:
				return MaterialDynamicColors.v0(dynamicScheme);
			case 21:
				return MaterialDynamicColors.L(dynamicScheme);
			case 22:
				return MaterialDynamicColors.Y1(dynamicScheme);
			case 23:
				return MaterialDynamicColors.P(dynamicScheme);
			case 24:
				return MaterialDynamicColors.d(dynamicScheme);
			case 25:
				return MaterialDynamicColors.K(dynamicScheme);
			case 26:
				return MaterialDynamicColors.S0(dynamicScheme);
			case 27:
				return MaterialDynamicColors.X0(dynamicScheme);
			case 28:
				return MaterialDynamicColors.p0(dynamicScheme);
			// Any index outside 0 to 28 lands here, so both 29 and -1 return h0(scheme) instead of
			// failing.
			default:
				return MaterialDynamicColors.h0(dynamicScheme);
		}
	}
}
