/*
 * Index-addressed array of entries that grows on write. get returns null past the end, and set
 * swaps the volatile backing array for a larger copy when the index does not fit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray
{

    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int i)
    {
        array = new AtomicReferenceArray(i);
    }

    public final int size()
    {
        return array.length();
    }

    public final Object get(int i)
    {
        AtomicReferenceArray atomicreferencearray = array;
        if (i < atomicreferencearray.length())
            return atomicreferencearray.get(i);
        else
            return null;
    }

    /**
     * The new length is the larger of i+1 and twice the old length. Length 4 with i=5 gives 8,
     * with i=10 gives 11, and length 0 with i=3 gives 4. Old slots are copied and the entry stored
     * before the new array is published.
     */
    public final void set(int i, ArrayEntry entry)
    {
        AtomicReferenceArray atomicreferencearray = array;
        int j = atomicreferencearray.length();
        if (i < j)
        {
            atomicreferencearray.set(i, entry);
            return;
        } else
        {
            int k = i + 1;
            int l = j * 2;
            if (k < l)
                k = l;
            AtomicReferenceArray atomicreferencearray1 = new AtomicReferenceArray(k);
            for (int i1 = 0; i1 < j; i1++)
                atomicreferencearray1.set(i1, atomicreferencearray.get(i1));

            atomicreferencearray1.set(i, entry);
            array = atomicreferencearray1;
            return;
        }
    }
}
