package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates one of several sources chosen by kind: 0 is a ListSource, 1 an Object array, 2 an
 * ArrayHolder's values, 3 the holder inside a ResultCallback6, 4 a CollectionHolder's items, and
 * anything else a ViewGroup's children. index is the next position.
 * Kinds 0, 2 and 3, which nothing builds, stand in IndexedIteratorCopies.
 */
public class IndexedIterator  implements Iterator, Rewindable {

    public int index;

    public final Object source;
    public final int kind;

    public IndexedIterator(Object source,int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {

        switch(kind)
        {
            case 1:
                return index < ((Object[]) this.source).length;
            case 4:
                return index!=((CollectionHolder) source).items.size();
            default:
                return index < ((ViewGroup) this.source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch(kind)
        {
            case 1:
                // An overrun steps index back so it stays at the length, and is rethrown as
                // NoSuchElementException.
                try {
                    return ((Object[]) source)[index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    index--;
                    throw new NoSuchElementException(e.getMessage());
                }

            case 4:
                return ((CollectionHolder) source).items.get(index++);

            default:
                View view = ((ViewGroup) source).getChildAt(index++);
                if (view==null)
                    throw new IndexOutOfBoundsException();
                return view;
        }


    }



    @Override
    public final void remove() {
        switch(kind)
        {
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            // Kind 4 and the ViewGroup case remove the element last returned and step index back,
            // so the next call sees the element that shifted down.
            case 4:
                ((CollectionHolder) source).remove(--index);
                break;
            default:
                 ((ViewGroup) this.source).removeViewAt(--index);
                 break;
        }

    }


    /**
     * @param array the array to iterate over
     */
    public IndexedIterator(Object[] array) {
        // The array constructor always uses kind 1 and rejects a null array.
        this.kind = 1;
        Preconditions2.checkNotNull(array, "array");
        this.source = array;
    }

}
