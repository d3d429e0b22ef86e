/*
 * Wraps a layers array and reports a position for its first entry. The no-argument constructor
 * calls I(null) until the backing list b holds two entries, then passes slot 1 and z10.I("Fit") to
 * O. The other constructor adopts an existing array. setFirstLayer writes a page's a field, or
 * null, straight into slot 0.
 */
package unnamed;

import java.util.HashSet;

public final class FitModeLayers extends fm3 {
    public o10 layers;

    public FitModeLayers() {
        this.layers = new o10();
        int size = 2;
        while (this.layers.b.size() < size) {
            this.layers.I(null);
        }
        o10 array = this.layers;
        array.O(1, z10.I("Fit"));
    }

    public FitModeLayers(o10 layers) {
        this.layers = layers;
    }

    public final void setFirstLayer(qn3 page) {
        this.layers.b.set(0, page != null ? page.a : null);
    }

    @Override
    public final q10 e() {
        return this.layers;
    }

    /**
     * Returns -1 unless the first entry yields a position. A b20 entry answers with its own K().
     * An s10 entry climbs to its outermost s10, and if that root passes the key and type checks, a
     * PositionLookup run through tn3.a supplies the position.
     */
    public final int getPositionIndex() {
        o10 array = this.layers;
        int index = -1;
        if (array.b.size() > 0) {
            q10 first = array.L(0);
            if (first instanceof b20) {
                return ((b20) first).K();
            }
            if (first instanceof s10) {
                s10 page = (s10) first;
                s10 root = page;
                // Follow the chain of nested dictionaries up to the outermost one.
                while (root.O(z10.p1, z10.m1) instanceof s10) {
                    root = (s10) root.O(z10.p1, z10.m1);
                }
                if (root.b.containsKey(z10.Q0) && z10.o1.equals(root.S(z10.W1))) {
                    new HashSet<>();
                    // A root matching z10.n1 is put into a one-element o10 and passed with z10.Q0
                    // to Y on a fresh s10, which also gets X(z10.Q, 1). The search then starts
                    // from that new s10.
                    if (z10.n1.equals(root.M(z10.W1))) {
                        o10 wrapped = new o10();
                        wrapped.I(root);
                        root = new s10();
                        root.Y(z10.Q0, wrapped);
                        root.X(z10.Q, 1);
                    }
                    qn3 node = new qn3(page);
                    PositionLookup search = new PositionLookup(node);
                    // search.position is read only when tn3.a returns true; otherwise the method
                    // falls through to -1.
                    if (tn3.a(search, root)) {
                        return search.position;
                    }
                }
                return index;
            }
        }
        return index;
    }
}
