package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;

/**
 * The cases of MultiSourceIterator for kinds 0, 3 and 4, moved here unchanged. They iterate
 * collection classes of the shrunk build (a read-only list, a mutable element list and the store of
 * its set view) that no present code builds, and no running code constructs these kinds (kind 3
 * only from ElementSet, which nothing constructs). The cases sit in a nested class of the holder's
 * name, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class MultiSourceIteratorCopies {
    static final class MultiSourceIterator implements Iterator {
        public int index = 0;
        public Object source;
        public int kind;

        @Override
        public final boolean hasNext() {
            switch (this.kind) {
            case 0:
                return this.index < ((ReadOnlyList) this.source).size();
            case 3:
                // Kind 3 reads the store of a dismiss listener on every call, so changes to that
                // store show up while iterating.
                return this.index < CollectionsKt.sizeOf((EntryList) ((DismissListener) this.source).store);
            case 4:
                // Uses != instead of <, so an index past the end keeps returning true.
                return this.index != ((EntryList) this.source).items.size();
                default:
                    return false;
            }
        }

        @Override
        public final Object next() {
            switch (this.kind) {
            case 0:
                if (hasNext()) {
                    ReadOnlyList list = (ReadOnlyList) this.source;
                    int i = this.index;
                    this.index = i + 1;
                    return list.get(i);
                }
                throw new NoSuchElementException();
            case 3:
                EntryList list = (EntryList) ((DismissListener) this.source).store;
                int i4 = this.index;
                this.index = i4 + 1;
                Object entry = list.items.get(i4);
                // A null entry in kind 3 is an error instead of a returned value.
                if (entry != null) {
                    return entry;
                }
                throw new IllegalStateException(":(");
            case 4:
                EntryList list2 = (EntryList) this.source;
                int i5 = this.index;
                this.index = i5 + 1;
                return list2.items.get(i5);
                default:
                    throw new NoSuchElementException();
            }
        }

        @Override
        public final void remove() {
            switch (this.kind) {
            case 3:
                EntryList list = (EntryList) ((DismissListener) this.source).store;
                int i = this.index - 1;
                this.index = i;
                list.remove(i);
                return;
            case 4:
                EntryList list2 = (EntryList) this.source;
                int i2 = this.index - 1;
                this.index = i2;
                list2.remove(i2);
                return;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
