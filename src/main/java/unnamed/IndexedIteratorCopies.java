package unnamed;

import java.util.NoSuchElementException;

/**
 * IndexedIterator's kinds 0 (a ListSource), 2 (an ArrayHolder's values) and 3 (the holder inside a
 * ResultCallback6), moved here unchanged from its hasNext, next and remove; this file stays on
 * left-out.txt. Nothing builds those kinds (the app iterates a CollectionHolder, kind 4), and
 * ListSource, ArrayHolder and that holder field exist nowhere in the tree.
 */
public class IndexedIteratorCopies {
    public int index;
    public final Object source;
    public final int kind;

    public IndexedIteratorCopies(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return index < ((ListSource) this.source).size();
            case 2:
                return index < ((ArrayHolder) source).values.length;
            case 3:
                return index < ErrorFormatter.sizeOf(((CollectionHolder) ((ResultCallback6) source).holder));
        }
        return false;
    }

    public final Object next() {
        switch (kind) {
            case 0:
                if (!hasNext()){
                    throw new NoSuchElementException();
                }

                return ((ListSource) source).get(index++);
            case 2:
                // Kinds 2, 3 and 4 do not check hasNext first. Reading past the end throws the
                // underlying collection's own exception.
                return ((ArrayHolder) source).values[index++];
            case 3:
                Object result = ((CollectionHolder) ((ResultCallback6) source).holder).items.get(index++);
                // A null element in kind 3 throws IllegalStateException.
                if (result==null)
                {
                    throw new IllegalStateException(":(");
                }
                return result;

        }
        return null;
    }

    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            case 3:
                ((CollectionHolder) ((ResultCallback6) source).holder).remove(index);
                break;

        }
    }
}
