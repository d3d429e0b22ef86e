/*
 * A serializable equivalence that hashes objects by System.identityHashCode and answers false from
 * doEquivalent.
 */
package unnamed;

import com.google.common.base.Equivalence;

import java.io.Serializable;

public final class IdentityEquivalence extends Equivalence implements Serializable {
    private static final long serialVersionUID = 1;
    static final IdentityEquivalence INSTANCE = new IdentityEquivalence();

    public IdentityEquivalence() {
        super();
    }

    /**
     * Deserialization hands back the shared INSTANCE in place of the newly read copy.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public boolean doEquivalent(Object obj, Object obj2) {
        return false;
    }

    @Override
    public int doHash(Object obj) {
        return System.identityHashCode(obj);
    }
}
