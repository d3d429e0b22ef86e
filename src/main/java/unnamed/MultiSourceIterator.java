package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single iterator class whose kind value picks the backing source and how each step reads it.
 */
public class MultiSourceIterator implements Iterator, ColorCollection {
    public int index = 0;
    public final Object source;
    // 0: read-only list, 1: array, 2: color grid, 3: entries of a dismiss listener, 4: entry list, otherwise a view group
    public final int kind;

    public MultiSourceIterator(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public MultiSourceIterator(Object[] array) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(array, "array");
        this.source = array;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            // Kinds 0, 3 and 4 (Kotlin's read-only list iterator and the iterators of a mutable
            // element list and its set view) read collection classes that no present code builds;
            // nothing running constructs these kinds. Their cases stand unchanged in
            // MultiSourceIteratorCopies.
            case 1:
                return this.index < ((Object[]) this.source).length;
            case 2:
                return this.index < ((ColorGrid) this.source).colors.length;
            default:
                return this.index < ((ViewGroup) this.source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            // Kinds 0, 3 and 4 (Kotlin's read-only list iterator and the iterators of a mutable
            // element list and its set view) read collection classes that no present code builds;
            // nothing running constructs these kinds. Their cases stand unchanged in
            // MultiSourceIteratorCopies.
            case 1:
                // Arrays are read without a hasNext check; on overrun the index is stepped back
                // and the error becomes NoSuchElementException.
                try {
                    Object[] array = (Object[]) this.source;
                    int i2 = this.index;
                    this.index = i2 + 1;
                    return array[i2];
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
            // Kinds 2, 3 and 4 do no bounds check, so reading past the end raises the underlying
            // index exception.
            case 2:
                ColorGrid grid = (ColorGrid) this.source;
                int i3 = this.index;
                this.index = i3 + 1;
                return grid.colors[i3];
            default:
                ViewGroup group = (ViewGroup) this.source;
                int i6 = this.index;
                this.index = i6 + 1;
                View child = group.getChildAt(i6);
                // getChildAt gives null when the index is out of range; this is mapped to
                // IndexOutOfBoundsException.
                if (child != null) {
                    return child;
                }
                throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            // Kind 3 removes at the current index without stepping back, unlike kinds 4 and
            // default, which remove the element last returned and step back so the next one is not
            // skipped.
            // Kinds 0, 3 and 4 (Kotlin's read-only list iterator and the iterators of a mutable
            // element list and its set view) read collection classes that no present code builds;
            // nothing running constructs these kinds. Their cases stand unchanged in
            // MultiSourceIteratorCopies.
            default:
                ViewGroup group = (ViewGroup) this.source;
                int i3 = this.index - 1;
                this.index = i3;
                group.removeViewAt(i3);
                return;
        }
    }
}
