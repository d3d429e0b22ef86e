/*
 * Acts as a list that is always empty and ignores writes. Lookups find nothing, and writes that
 * return a flag report false and change nothing. get, set, removeAt, subList and every iterator
 * request throw IllegalStateException. It implements both java.util.List and Kotlin's mutable-list
 * marker, so it can be used where a Kotlin MutableList is expected.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.markers.KMutableList;

public final class DummyMutableList implements List, KMutableList
{
    @Override
    public final boolean contains(final Object o) {
        return false;
    }
    
    /**
     * Inserting at an index is silently ignored, not rejected, even when the index is out of
     * range.
     */
    @Override
    public final void add(final int n, final Object o) {
    }
    
    @Override
    public final boolean add(final Object o) {
        return false;
    }
    
    /**
     * A null collection is still rejected by the precondition check before false is returned.
     */
    @Override
    public final boolean addAll(final int n, final Collection collection) {
        Preconditions.checkNotNullParameter(collection, "elements");
        return false;
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        Preconditions.checkNotNullParameter(collection, "elements");
        return false;
    }
    
    @Override
    public final void clear() {
    }
    
    @Override
    public final boolean containsAll(final Collection collection) {
        Preconditions.checkNotNullParameter(collection, "elements");
        return false;
    }
    
    /**
     * No element exists at any index, so reading throws IllegalStateException rather than
     * IndexOutOfBoundsException.
     */
    @Override
    public final Object get(final int i) {
        throw new IllegalStateException("DummyMutableList does not support get()");
    }
    
    @Override
    public final int indexOf(final Object o) {
        return -1;
    }
    
    @Override
    public final boolean isEmpty() {
        return true;
    }
    
    /**
     * Because this throws, a for-each loop over the list fails instead of running zero times;
     * callers must check isEmpty first.
     */
    @Override
    public final Iterator iterator() {
        throw new IllegalStateException("DummyMutableList does not support iterator()");
    }
    
    @Override
    public final int lastIndexOf(final Object o) {
        return -1;
    }
    
    @Override
    public final ListIterator listIterator() {
        throw new IllegalStateException("DummyMutableList does not support listIterator()");
    }
    
    @Override
    public final ListIterator listIterator(final int i) {
        throw new IllegalStateException("DummyMutableList does not support listIterator(Int)");
    }
    
    @Override
    public final Object remove(final int i) {
        throw new IllegalStateException("DummyMutableList does not support removeAt(Int)");
    }
    
    @Override
    public final boolean remove(final Object o) {
        return false;
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        Preconditions.checkNotNullParameter(collection, "elements");
        return false;
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        Preconditions.checkNotNullParameter(collection, "elements");
        return false;
    }
    
    @Override
    public final Object set(final int i, final Object o) {
        throw new IllegalStateException("DummyMutableList does not support set(Int, E)");
    }
    
    /**
     * Size 0 and isEmpty true match contains always returning false and indexOf always returning
     * -1.
     */
    @Override
    public final int size() {
        return 0;
    }
    
    @Override
    public final List subList(final int i, final int j) {
        throw new IllegalStateException("DummyMutableList does not support subList(Int, Int)");
    }
    
    @Override
    public final Object[] toArray() {
        return Preconditions.collectionToArray(this);
    }
    
    /**
     * Null arrays are rejected first; the copy itself is done by the Preconditions helper.
     */
    @Override
    public final Object[] toArray(final Object[] array) {
        Preconditions.checkNotNullParameter(array, "array");
        return Preconditions.collectionToTypedArray(this, array);
    }
}
