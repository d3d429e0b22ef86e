/*
 * Collects Disposable objects so they can all be disposed with one call. The kind chosen at
 * construction picks the storage: kind 0 keeps items in a DisposableHashSet that uses open
 * addressing with linear probing, and any other kind keeps them in a LinkedList. Every public
 * method first reads the volatile disposed flag without a lock and then checks it again inside
 * synchronized(this). Once dispose has run, add disposes the incoming item at once and remove
 * returns false. dispose disposes each stored child outside the lock, collects the failures and
 * rethrows them after the loop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableContainer implements Disposable, DisposableHolder {
    /**
     * Volatile so that the unlocked reads at the start of each method see the true value written
     * under the lock in dispose.
     */
    public volatile boolean disposed;
    /**
     * Holds a DisposableHashSet for kind 0 or a LinkedList for other kinds. It is null until the
     * first successful add and is set back to null by dispose.
     */
    public Object container;
    /**
     * Final, so a container never switches between hash-set and list storage after it is built.
     */
    public final int kind;

    public DisposableContainer(int i2) {
        this.kind = i2;
    }

    @Override // unnamed.DisposableHolder
    public final boolean add(Disposable disposable) {
        switch (this.kind) {
            case 0:
                // Unlocked fast check. The second check inside the lock is still needed because
                // dispose may take the lock between the two reads.
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            DisposableHashSet hashSet = (DisposableHashSet) this.container;
                            if (hashSet == null) {
                                hashSet = new DisposableHashSet();
                                // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, a
                                // power of two. Index arithmetic can then use & mask (15) instead
                                // of a modulo.
                                int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
                                hashSet.mask = capacity - 1;
                                // For 16 slots this gives maxSize 12.
                                hashSet.maxSize = (int) (0.75f * capacity);
                                hashSet.keys = new Object[capacity];
                                this.container = hashSet;
                            }
                            hashSet.add(disposable);
                            return true;
                        }
                    }
                }
                // Reached only when the container is already disposed. The new item is disposed
                // immediately so it does not outlive its container, and the caller gets false.
                disposable.dispose();
                return false;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List list = (LinkedList) this.container;
                            if (list == null) {
                                list = new LinkedList();
                                this.container = list;
                            }
                            list.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
        }
    }

    @Override // unnamed.DisposableHolder
    public final boolean removeAndDispose(Disposable disposable) {
        switch (this.kind) {
            case 0:
                // Disposes the item only when remove actually found and removed it. Both branches
                // behave the same because remove itself dispatches on kind.
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            default:
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
        }
    }

    @Override // unnamed.DisposableHolder
    public final boolean remove(Disposable disposable) {
        switch (this.kind) {
            case 0:
                if (this.disposed) {
                    return false;
                }
                synchronized (this) {
                    if (this.disposed) {
                        return false;
                    }
                    DisposableHashSet hashSet = (DisposableHashSet) this.container;
                    if (hashSet == null) {
                        return false;
                    }
                    Object[] keys = hashSet.keys;
                    int mask = hashSet.mask;
                    // Scrambles the hash code by multiplying it by a fixed odd constant. The next
                    // line then XORs the high 16 bits into the low ones, because the mask keeps
                    // only the low bits. For example, with mask 15 only the lowest 4 bits of the
                    // mixed value choose the start slot.
                    int hash = disposable.hashCode() * -1640531527;
                    int index = mask & (hash ^ (hash >>> 16));
                    Object obj = keys[index];
                    // An empty start slot means the item was never stored, since a probe sequence
                    // never crosses an empty slot.
                    if (obj == null) {
                        return false;
                    }
                    if (!obj.equals(disposable)) {
                        // linear probing until the entry or an empty slot is found
                        do {
                            // Wraps around the table through the mask. With mask 15, index 15
                            // moves to 0.
                            index = (index + 1) & mask;
                            obj = keys[index];
                            if (obj == null) {
                                return false;
                            }
                        } while (!obj.equals(disposable));
                        // Removal is passed the live key array and mask so the set can clear the
                        // slot that was found.
                        hashSet.removeAt(keys, index, mask);
                        return true;
                    }
                    hashSet.removeAt(keys, index, mask);
                    return true;
                }
            default:
                if (this.disposed) {
                    return false;
                }
                synchronized (this) {
                    if (this.disposed) {
                        return false;
                    }
                    LinkedList list = (LinkedList) this.container;
                    // LinkedList.remove matches with equals and removes only the first occurrence.
                    // A null list means nothing was ever added.
                    if (list != null && list.remove(disposable)) {
                        return true;
                    }
                    return false;
                }
        }
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    DisposableHashSet hashSet;
                    List errors;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        // The flag is set and the container detached while holding the lock, so
                        // concurrent add and remove calls see disposed and stop touching the
                        // container. The child dispose calls run afterwards without the lock.
                        this.disposed = true;
                        hashSet = (DisposableHashSet) this.container;
                        errors = null;
                        this.container = null;
                    }
                    if (hashSet != null) {
                        // Walks the raw slot array. Empty slots are null, so the instanceof check
                        // skips them.
                        for (Object obj : hashSet.keys) {
                            if (obj instanceof Disposable) {
                                try {
                                    ((Disposable) obj).dispose();
                                } catch (Throwable th) {
                                    // Each throwable goes first to ErrorUtils.throwIfFatal.
                                    // Whatever comes back from that call is collected, so the
                                    // remaining children are still disposed.
                                    ErrorUtils.throwIfFatal(th);
                                    if (errors == null) {
                                        errors = new ArrayList();
                                    }
                                    errors.add(th);
                                }
                            }
                        }
                        if (errors != null) {
                            // Errors are reported only after every child has been tried. A single
                            // error goes through ExceptionWrapper.wrapOrThrow, and two or more are
                            // thrown together as a CompositeException.
                            if (errors.size() == 1) {
                                throw ExceptionWrapper.wrapOrThrow((Throwable) errors.get(0));
                            }
                            throw new CompositeException(errors);
                        }
                    }
                }
                return;
            default:
                if (!this.disposed) {
                    List list;
                    List errors;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        // Same detach-under-lock step as the hash-set branch. The list is iterated
                        // only after the lock is released.
                        this.disposed = true;
                        list = (LinkedList) this.container;
                        errors = null;
                        this.container = null;
                    }
                    if (list != null) {
                        for (Disposable disposable : (List<Disposable>) list) {
                            try {
                                disposable.dispose();
                            } catch (Throwable th) {
                                ErrorUtils.throwIfFatal(th);
                                if (errors == null) {
                                    errors = new ArrayList();
                                }
                                errors.add(th);
                            }
                        }
                        if (errors != null) {
                            if (errors.size() == 1) {
                                throw ExceptionWrapper.wrapOrThrow((Throwable) errors.get(0));
                            }
                            throw new CompositeException(errors);
                        }
                    }
                }
                return;
        }
    }
}
