/*
 * Bundles four groups of constraint settings (transform, propertySet, layout and motion) with a
 * mode and a tag map. The constructor fills every group with fixed starting values. applyTo pushes
 * only the layout group onto an ak0 layout-params object. clone rebuilds an instance from those
 * defaults and then copies the source's values across group by group.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintSetData {
    /**
     * This field is not set in the constructor, so it starts at 0; clone copies it.
     */
    public int mode;
    public final ik0 transform;
    public final hk0 propertySet;
    public final gk0 layout;
    public final jk0 motion;
    public HashMap constraintTags;

    public ConstraintSetData() {
        // Each group is created and filled here; the group references are final, but their fields
        // stay writable.
        ik0 newTransform = new ik0();
        this.transform = newTransform;
        newTransform.a = 0;
        newTransform.b = 0;
        newTransform.c = 1.0f;
        // d starts as NaN here, as do propertySet's d to f and motion's f and g.
        newTransform.d = Float.NaN;
        hk0 newPropertySet = new hk0();
        this.propertySet = newPropertySet;
        newPropertySet.a = -1;
        newPropertySet.b = 0;
        newPropertySet.c = -1;
        newPropertySet.d = Float.NaN;
        newPropertySet.e = Float.NaN;
        newPropertySet.f = Float.NaN;
        newPropertySet.g = -1;
        newPropertySet.h = null;
        newPropertySet.i = -1;
        // Most layout fields start at -1, and the seven from M to S start at Integer.MIN_VALUE; F
        // to K, which applyTo later writes as margins, start at 0. applyTo copies values
        // unchanged, so a field that was never set reaches layoutParams with its starting value.
        gk0 newLayout = new gk0();
        this.layout = newLayout;
        newLayout.a = false;
        newLayout.d = -1;
        newLayout.e = -1;
        newLayout.f = -1.0f;
        newLayout.g = true;
        newLayout.h = -1;
        newLayout.i = -1;
        newLayout.j = -1;
        newLayout.k = -1;
        newLayout.l = -1;
        newLayout.m = -1;
        newLayout.n = -1;
        newLayout.o = -1;
        newLayout.p = -1;
        newLayout.q = -1;
        newLayout.r = -1;
        newLayout.s = -1;
        newLayout.t = -1;
        newLayout.u = -1;
        newLayout.v = -1;
        // w and x start at 0.5 and reach layoutParams as E and F.
        newLayout.w = 0.5f;
        newLayout.x = 0.5f;
        newLayout.y = null;
        newLayout.z = -1;
        newLayout.A = 0;
        newLayout.B = 0.0f;
        newLayout.C = -1;
        newLayout.D = -1;
        newLayout.E = -1;
        newLayout.F = 0;
        newLayout.G = 0;
        newLayout.H = 0;
        newLayout.I = 0;
        newLayout.J = 0;
        newLayout.K = 0;
        newLayout.L = 0;
        newLayout.M = Integer.MIN_VALUE;
        newLayout.N = Integer.MIN_VALUE;
        newLayout.O = Integer.MIN_VALUE;
        newLayout.P = Integer.MIN_VALUE;
        newLayout.Q = Integer.MIN_VALUE;
        newLayout.R = Integer.MIN_VALUE;
        newLayout.S = Integer.MIN_VALUE;
        newLayout.T = -1.0f;
        newLayout.U = -1.0f;
        newLayout.V = 0;
        newLayout.W = 0;
        newLayout.X = 0;
        newLayout.Y = 0;
        newLayout.Z = 0;
        newLayout.a0 = 0;
        newLayout.b0 = 0;
        newLayout.c0 = 0;
        newLayout.d0 = 1.0f;
        newLayout.e0 = 1.0f;
        newLayout.f0 = -1;
        newLayout.g0 = 0;
        newLayout.h0 = -1;
        newLayout.l0 = false;
        newLayout.m0 = false;
        newLayout.n0 = true;
        newLayout.o0 = 0;
        // In motion, d and e start at 1.0 and h at -1, every other numeric field at 0 or NaN, and
        // l at false.
        jk0 newMotion = new jk0();
        this.motion = newMotion;
        newMotion.a = 0.0f;
        newMotion.b = 0.0f;
        newMotion.c = 0.0f;
        newMotion.d = 1.0f;
        newMotion.e = 1.0f;
        newMotion.f = Float.NaN;
        newMotion.g = Float.NaN;
        newMotion.h = -1;
        newMotion.i = 0.0f;
        newMotion.j = 0.0f;
        newMotion.k = 0.0f;
        newMotion.l = false;
        newMotion.m = 0.0f;
        this.constraintTags = new HashMap();
    }

    /**
     * Copies the layout group into layoutParams field by field; the other three groups and
     * constraintTags are not read.
     */
    public final void applyTo(ConstraintLayout.LayoutParams layoutParams) {
        gk0 layout = this.layout;
        // layout.h to layout.r land in layoutParams.e to o, shifted by three letters, while s to v
        // keep their names; layoutParams.p to r take layout.z, A and B further down.
        layoutParams.e = layout.h;
        layoutParams.f = layout.i;
        layoutParams.g = layout.j;
        layoutParams.h = layout.k;
        layoutParams.i = layout.l;
        layoutParams.j = layout.m;
        layoutParams.k = layout.n;
        layoutParams.l = layout.o;
        layoutParams.m = layout.p;
        layoutParams.n = layout.q;
        layoutParams.o = layout.r;
        layoutParams.s = layout.s;
        layoutParams.t = layout.t;
        layoutParams.u = layout.u;
        layoutParams.v = layout.v;
        layoutParams.leftMargin = layout.F;
        layoutParams.rightMargin = layout.G;
        layoutParams.topMargin = layout.H;
        layoutParams.bottomMargin = layout.I;
        layoutParams.A = layout.R;
        layoutParams.B = layout.Q;
        layoutParams.x = layout.N;
        layoutParams.z = layout.P;
        layoutParams.E = layout.w;
        layoutParams.F = layout.x;
        layoutParams.p = layout.z;
        layoutParams.q = layout.A;
        layoutParams.r = layout.B;
        layoutParams.G = layout.y;
        layoutParams.T = layout.C;
        layoutParams.U = layout.D;
        layoutParams.I = layout.T;
        layoutParams.H = layout.U;
        layoutParams.K = layout.W;
        layoutParams.J = layout.V;
        layoutParams.W = layout.l0;
        layoutParams.X = layout.m0;
        layoutParams.L = layout.X;
        layoutParams.M = layout.Y;
        layoutParams.P = layout.Z;
        layoutParams.Q = layout.a0;
        layoutParams.N = layout.b0;
        layoutParams.O = layout.c0;
        layoutParams.R = layout.d0;
        layoutParams.S = layout.e0;
        layoutParams.V = layout.E;
        // layoutParams a, b and c come from layout d, e and f, and width and height come from
        // layout b and c.
        layoutParams.c = layout.f;
        layoutParams.a = layout.d;
        layoutParams.b = layout.e;
        layoutParams.width = layout.b;
        layoutParams.height = layout.c;
        String str = layout.k0;
        // A null k0 leaves layoutParams.Y as it was instead of clearing it.
        if (str != null) {
            layoutParams.Y = str;
        }
        layoutParams.Z = layout.o0;
        // Start takes K and end takes J, and both are set after the left and right margins.
        layoutParams.setMarginStart(layout.K);
        layoutParams.setMarginEnd(layout.J);
        // a() runs only after every field above has been assigned.
        layoutParams.a();
    }

    /**
     * Builds a new instance, so every field starts from the constructor's defaults, then copies
     * the source group by group; fields that are not copied keep those defaults.
     */
    @Override
    public final Object clone() {
        ConstraintSetData copy = new ConstraintSetData();
        gk0 copyLayout = copy.layout;
        // This getClass() call and the ones below have no effect beyond throwing
        // NullPointerException if the reference were null.
        copyLayout.getClass();
        gk0 sourceLayout = this.layout;
        copyLayout.a = sourceLayout.a;
        copyLayout.b = sourceLayout.b;
        copyLayout.c = sourceLayout.c;
        copyLayout.d = sourceLayout.d;
        copyLayout.e = sourceLayout.e;
        copyLayout.f = sourceLayout.f;
        copyLayout.g = sourceLayout.g;
        copyLayout.h = sourceLayout.h;
        copyLayout.i = sourceLayout.i;
        copyLayout.j = sourceLayout.j;
        copyLayout.k = sourceLayout.k;
        copyLayout.l = sourceLayout.l;
        copyLayout.m = sourceLayout.m;
        copyLayout.n = sourceLayout.n;
        copyLayout.o = sourceLayout.o;
        copyLayout.p = sourceLayout.p;
        copyLayout.q = sourceLayout.q;
        copyLayout.r = sourceLayout.r;
        copyLayout.s = sourceLayout.s;
        copyLayout.t = sourceLayout.t;
        copyLayout.u = sourceLayout.u;
        copyLayout.v = sourceLayout.v;
        copyLayout.w = sourceLayout.w;
        copyLayout.x = sourceLayout.x;
        // y and k0 are copied as references, so both instances share those objects.
        copyLayout.y = sourceLayout.y;
        copyLayout.z = sourceLayout.z;
        copyLayout.A = sourceLayout.A;
        copyLayout.B = sourceLayout.B;
        copyLayout.C = sourceLayout.C;
        copyLayout.D = sourceLayout.D;
        copyLayout.E = sourceLayout.E;
        copyLayout.F = sourceLayout.F;
        copyLayout.G = sourceLayout.G;
        copyLayout.H = sourceLayout.H;
        copyLayout.I = sourceLayout.I;
        copyLayout.J = sourceLayout.J;
        copyLayout.K = sourceLayout.K;
        copyLayout.L = sourceLayout.L;
        copyLayout.M = sourceLayout.M;
        copyLayout.N = sourceLayout.N;
        copyLayout.O = sourceLayout.O;
        copyLayout.P = sourceLayout.P;
        copyLayout.Q = sourceLayout.Q;
        copyLayout.R = sourceLayout.R;
        copyLayout.S = sourceLayout.S;
        copyLayout.T = sourceLayout.T;
        copyLayout.U = sourceLayout.U;
        copyLayout.V = sourceLayout.V;
        copyLayout.W = sourceLayout.W;
        copyLayout.X = sourceLayout.X;
        copyLayout.Y = sourceLayout.Y;
        copyLayout.Z = sourceLayout.Z;
        copyLayout.a0 = sourceLayout.a0;
        copyLayout.b0 = sourceLayout.b0;
        copyLayout.c0 = sourceLayout.c0;
        copyLayout.d0 = sourceLayout.d0;
        copyLayout.e0 = sourceLayout.e0;
        copyLayout.f0 = sourceLayout.f0;
        copyLayout.g0 = sourceLayout.g0;
        copyLayout.h0 = sourceLayout.h0;
        copyLayout.k0 = sourceLayout.k0;
        int[] array = sourceLayout.i0;
        // The int array is copied only when it is non-null and j0 is null. For example, i0 {1, 2}
        // with j0 null gives the copy its own {1, 2}, while any non-null j0 leaves the copy's i0
        // null and shares j0.
        if (array == null || sourceLayout.j0 != null) {
            copyLayout.i0 = null;
        } else {
            copyLayout.i0 = Arrays.copyOf(array, array.length);
        }
        copyLayout.j0 = sourceLayout.j0;
        copyLayout.l0 = sourceLayout.l0;
        copyLayout.m0 = sourceLayout.m0;
        copyLayout.n0 = sourceLayout.n0;
        copyLayout.o0 = sourceLayout.o0;
        // Only a, c, d and e of propertySet are copied; b, f, g, h and i keep the constructor's
        // values.
        hk0 copyPropertySet = copy.propertySet;
        copyPropertySet.getClass();
        hk0 sourcePropertySet = this.propertySet;
        sourcePropertySet.getClass();
        copyPropertySet.a = sourcePropertySet.a;
        copyPropertySet.c = sourcePropertySet.c;
        copyPropertySet.e = sourcePropertySet.e;
        copyPropertySet.d = sourcePropertySet.d;
        // transform and motion are copied in full.
        ik0 copyTransform = copy.transform;
        ik0 sourceTransform = this.transform;
        copyTransform.a = sourceTransform.a;
        copyTransform.c = sourceTransform.c;
        copyTransform.d = sourceTransform.d;
        copyTransform.b = sourceTransform.b;
        jk0 copyMotion = copy.motion;
        copyMotion.getClass();
        jk0 sourceMotion = this.motion;
        sourceMotion.getClass();
        copyMotion.a = sourceMotion.a;
        copyMotion.b = sourceMotion.b;
        copyMotion.c = sourceMotion.c;
        copyMotion.d = sourceMotion.d;
        copyMotion.e = sourceMotion.e;
        copyMotion.f = sourceMotion.f;
        copyMotion.g = sourceMotion.g;
        copyMotion.h = sourceMotion.h;
        copyMotion.i = sourceMotion.i;
        copyMotion.j = sourceMotion.j;
        copyMotion.k = sourceMotion.k;
        copyMotion.l = sourceMotion.l;
        copyMotion.m = sourceMotion.m;
        // constraintTags is not copied, so the copy starts with an empty map.
        copy.mode = this.mode;
        return copy;
    }
}
