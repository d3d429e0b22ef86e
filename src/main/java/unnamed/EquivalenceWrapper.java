/*
 * Wraps a reference so that equals and hashCode follow a Guava Equivalence instead of the object's
 * own methods, which lets such objects serve as map keys or set members.
 */
package unnamed;

import com.google.common.base.Equivalence;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.Serializable;

public final class EquivalenceWrapper implements Serializable
{
    private static final long serialVersionUID = 0L;

    private final Equivalence equivalence;

    private final Object reference;

    public EquivalenceWrapper(Equivalence equivalence, Object reference, DefaultConstructorMarker marker)
    {
        // Throws a NullPointerException here when equivalence is null.
        equivalence.getClass();
        this.equivalence = equivalence;
        this.reference = reference;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(obj instanceof EquivalenceWrapper)
        {
            EquivalenceWrapper r = (EquivalenceWrapper)obj;
            // Two wrappers match only when their equivalences are equal and that equivalence
            // considers the two references equivalent.
            if(equivalence.equals(r.equivalence))
            {
                Equivalence equ = equivalence;
                Object ref = reference;
                Object s = r.reference;
                return equ.equivalent(ref, s);
            }
        }
        return false;
    }

    public Object get()
    {
        return reference;
    }

    @Override
    public int hashCode()
    {
        Object obj = reference;
        // Hashing through the same equivalence keeps hashCode consistent with equals.
        return equivalence.hash(obj);
    }

    @Override
    public String toString()
    {
        return equivalence + ".wrap(" + reference + ")";
    }


}
