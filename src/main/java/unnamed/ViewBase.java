/*
 * One base class gives the same four fields three uses. As an iterator over an AbstractList,
 * cursor is the next slot, offset the last returned slot and expectedModCount the list's modCount.
 * As a short reader over a ByteBuffer, offset is the base and expectedModCount the entry limit. As
 * a view tag writer, cursor is the tag key, source the expected tag class and offset the minimum
 * SDK level.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class ViewBase {
    public int cursor;
    public Object source;
    public int offset;
    public int expectedModCount;

    public ViewBase(int cursor) {
    }

    /**
     * Moves the cursor to the first slot whose presence entry is non-negative, or to length; with
     * presence [-1,-1,5] and cursor 0 it stops at 2.
     */
    public void advanceToPresent() {
        AbstractList list = (AbstractList) this.source;
        while (this.cursor < list.length) {
            int[] presence = list.presenceArray;
            int i = this.cursor;
            if (presence[i] >= 0) {
                return;
            }
            this.cursor = i + 1;
        }
    }

    // Entries at or past the stored size read as 0.
    public int readShort(int i) {
        if (i < this.expectedModCount) {
            // The index is a byte position added to the base, so offset 8 and i 4 read the bytes
            // at 12 and 13 in the buffer's byte order.
            return ((ByteBuffer) this.source).getShort(this.offset + i);
        }
        return 0;
    }

    public abstract Object getTagValue(View view);

    public abstract boolean isValueChanged(Object oldValue, Object newValue);

    public void applyTag(View view, Object obj) {
        Object tagValue;
        // At or above the SDK level stored in offset, writing goes wholly through setTagValue.
        if (Build.VERSION.SDK_INT >= this.offset) {
            setTagValue(view, obj);
            return;
        }
        if (Build.VERSION.SDK_INT >= this.offset) {
            tagValue = getTagValue(view);
        } else {
            Object tag = view.getTag(this.cursor);
            tagValue = ((Class) this.source).isInstance(tag) ? tag : null;
        }
        // Only a changed value is written. The delegate returned by ViewCompat.d is reused when it
        // is a CompatDelegate, wrapped when it is plain, and replaced by a new compat when it is
        // absent; the result is passed to ViewCompat.o before the tag is stored.
        if (isValueChanged(tagValue, obj)) {
            View.AccessibilityDelegate delegate = ViewCompat.d(view);
            AccessibilityDelegateCompat compat;
            if (delegate == null) {
                compat = null;
            } else if (!(delegate instanceof CompatDelegate)) {
                compat = new AccessibilityDelegateCompat(delegate);
            } else {
                compat = ((CompatDelegate) delegate).compat;
            }
            if (compat == null) {
                compat = new AccessibilityDelegateCompat();
            }
            ViewCompat.o(view, compat);
            view.setTag(this.cursor, obj);
            ViewCompat.i(view, this.expectedModCount);
        }
    }

    public abstract void setTagValue(View view, Object obj);

    public ViewBase() {
        // Creates the shared ObjectPool with argument 4 only if none exists, so every later
        // construction reuses it.
        if (ObjectPool.defaultInstance == null) {
            ObjectPool.defaultInstance = new ObjectPool(4);
        }
    }

    public ViewBase(AbstractList abstractList) {
        this.source = abstractList;
        // An offset of -1 marks that no element has been returned yet, which remove() rejects.
        this.offset = -1;
        this.expectedModCount = abstractList.modCount;
        // Puts the cursor on the first present slot, so hasNext is accurate from the start.
        advanceToPresent();
    }

    public boolean hasNext() {
        return this.cursor < ((AbstractList) this.source).length;
    }

    public void remove() {
        AbstractList list = (AbstractList) this.source;
        checkForComodification();
        if (this.offset == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        list.checkIsMutable$kotlin_stdlib();
        list.removeEntryAt(this.offset);
        // Resetting offset makes a second remove without next throw, and taking the new modCount
        // keeps this iterator's own removal from failing the next check.
        this.offset = -1;
        this.expectedModCount = list.modCount;
    }

    public void checkForComodification() {
        if (((AbstractList) this.source).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }
}
