/*
 * Multipurpose holder whose two untyped fields, target and payload, mean different things
 * depending on how it was built. Around a ViewPager2, it forwards paging calls and keeps its one
 * page-change callback in payload so that callback can be removed later. Built empty, it keeps
 * SpanItem entries in an ArrayList in target, ordered by position, and an int[] of slots in
 * payload, where -1 means empty. The insert and remove methods keep the list and slots in step.
 * Type 2 prints two EdgeInsets as bounds. As a task listener, it drops a TaskCompletionSource from
 * a registry once the task completes.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * ViewPager related helper class for calling ViewPager2 and managing its index tracking.
 */
public final class ViewPagerTracker implements IndicatorPager, OnCompleteListener {
    /**
     * 0 for the empty tracker and 1 for the pager wrapper; the general constructor takes any
     * value, and only 2 changes toString.
     */
    public final int type;
    public Object target, payload;

    /**
     * Adds an entry to the tracking list, keeping the list ordered by position.
     *
     * @param item entry to add to the tracking list
     */
    public void addItem(SpanItem item) {
        // The list is created on first use, and clear sets it back to null.
        if (this.target == null) {
            this.target = new ArrayList<SpanItem>();
        }
        int size = ((ArrayList<SpanItem>) this.target).size();
        for (int i = 0; i < size; i++) {
            SpanItem cur = ((ArrayList<SpanItem>) this.target).get(i);
            // An entry already at this position is replaced at the same index, so each position
            // holds one entry at most. With positions 2, 5 and 9, adding 6 inserts before 9, and
            // adding 12 goes to the end.
            if (cur.position == item.position) {
                ((ArrayList<SpanItem>) this.target).remove(i);
            }

            if (cur.position >= item.position) {
                ((ArrayList<SpanItem>) this.target).add(i, item); // add at desired index
                return;
            }
        }
        ((ArrayList<SpanItem>) this.target).add(item);
    }

    @Override
    public int getCurrentItem2() {
        // The pager methods need target to be the ViewPager2 from the pager constructor, or the
        // cast throws.
        return ((ViewPager2) this.target).getCurrentItem(); // get current item (from the hosting viewpager2)
    }

    public void clear() {
        // The slots reset to -1 but keep their length.
        if (this.payload != null) Arrays.fill((int[]) this.payload, -1);
        this.target = null;
    }


    @Override
    public void setCurrentItem(int item) {
        ((ViewPager2) this.target).setCurrentItem(item, true);
    }

    @Override
    public void unregisterCallback() {
        PageCallbackAdapter callback = (PageCallbackAdapter) this.payload;
        if (callback != null) {
            ((ViewPager2) this.target).unregisterOnPageChangeCallback(callback);
        }
    }

    @Override
    public void registerCallback(PageChangeHandler adapter) { // register the page callback on the hosting viewpager2
        // The wrapper is kept in payload so unregisterCallback can pass the same instance back to
        // the pager.
        this.payload = new PageCallbackAdapter(adapter, 2);
        ((ViewPager2) this.target).registerOnPageChangeCallback((PageCallbackAdapter) this.payload);
    }

    @Override
    public boolean hasAdapterItems() {
        ViewPager2 pager = (ViewPager2) this.target;
        Preconditions2.checkNotNullParameter(pager, "<this>");
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = pager.getAdapter();
        // A pager with no adapter counts as empty, so this returns false and getCount returns 0.
        return (adapter != null ? adapter.getItemCount() : 0) > 0;
    }

    @Override
    public int getCount() {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = ((ViewPager2) this.target).getAdapter();
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    public void ensureSlotCapacity(int required) {
        if (this.payload == null) {
            // First use makes at least 11 slots, all set to -1: required 3 gives 11 slots and
            // required 20 gives 21.
            this.payload = new int[Math.max(required, 10) + 1];
            Arrays.fill((int[]) this.payload, -1);
        } else if (required >= ((int[]) this.payload).length) {
            int[] old = (int[]) this.payload;
            int newSize = old.length;
            while (newSize <= required) newSize *= 2;
            int[] slots = new int[newSize];
            System.arraycopy(old, 0, slots, 0, old.length);
            this.payload = slots;
            Arrays.fill(slots, old.length, slots.length, -1);
        }
    }


    public void removeItemsFrom(int afterPosition) {
        if (this.target != null) {
            for (int i = ((ArrayList<SpanItem>) this.target).size() - 1; i >= 0; i--) {
                if (((ArrayList<SpanItem>) this.target).get(i).position >= afterPosition)
                    ((ArrayList<SpanItem>) this.target).remove(i);
            }
        }
        clearSlotsFrom(afterPosition);
    }

    /**
     * Get the entry at the given position.
     *
     * @param position entry index to get
     * @return entry that matches index; else, null
     */
    public SpanItem findItemAt(int position) { // get entry at position
        if (this.target != null) {
            for (int i = ((ArrayList<SpanItem>) this.target).size() - 1; i >= 0; i--) {
                if (((ArrayList<SpanItem>) this.target).get(i).position == position) {
                    return ((ArrayList<SpanItem>) this.target).get(i);
                }
            }
        }
        return null;
    }

    /**
     * Removes the entry at startIdx and then the first entry at or after it. It clears slots from
     * startIdx through that entry's position and returns the end index. With 16 slots and entries
     * at 3 and 7, clearing from 3 empties slots 3 to 7 and returns 8. With no later entry, the
     * whole tail is cleared and 16 is returned; with no slots, or startIdx past them, it returns
     * -1.
     */
    public int clearSlotsFrom(int startIdx) {
        if (this.payload == null || startIdx >= ((int[]) this.payload).length) return -1;
        int itemPosition = -1;
        if (this.target != null) {
            SpanItem item = findItemAt(startIdx);
            if (item != null) ((ArrayList<SpanItem>) this.target).remove(item);
            int pos = -1;
            int size = ((ArrayList<SpanItem>) this.target).size();
            for (int i = 0; i < size; i++) {
                if (((ArrayList<SpanItem>) this.target).get(i).position >= startIdx) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                item = ((ArrayList<SpanItem>) this.target).get(pos);
                ((ArrayList<SpanItem>) this.target).remove(pos);
                itemPosition = item.position;
            }
        }

        if (itemPosition == -1) {
            Arrays.fill((int[]) this.payload, startIdx, ((int[]) this.payload).length, -1);
            return ((int[]) this.payload).length;
        } else {
            int endIdx = Math.min(itemPosition + 1, ((int[]) this.payload).length);
            Arrays.fill((int[]) this.payload, startIdx, endIdx, -1);
            return endIdx;
        }
    }


    public void insertSlots(int position, int count) {
        if (this.payload != null && position < ((int[]) this.payload).length) {
            // Growing first keeps the length above position + count, so retained is at least one.
            ensureSlotCapacity(position + count);
            // With 11 slots, inserting 3 at 2 moves slots 2 to 7 up to 5 to 10, drops the last
            // three values and clears slots 2 to 4.
            int retained = ((int[]) this.payload).length - position - count;
            // Move data from position towards the end, then clear the inserted range
            System.arraycopy(this.payload, position, this.payload, position + count, retained);
            Arrays.fill((int[]) this.payload, position, position + count, -1);

            if (this.target != null) {
                for (int i = ((ArrayList<SpanItem>) this.target).size() - 1; i >= 0; i--) {
                    SpanItem item = ((ArrayList<SpanItem>) this.target).get(i);
                    if (item.position >= position) {
                        // Shift entries forward
                        item.position += count;
                    }
                }
            }
        }
    }

    public void removeSlots(int position, int count) {
        if (this.payload != null && position < ((int[]) this.payload).length) {
            ensureSlotCapacity(position + count);
            // With 11 slots, removing 3 at 2 copies slots 5 to 10 down to 2 to 7 and clears the
            // last three.
            int retained = ((int[]) this.payload).length - position - count;
            // Move data from the end back to position, then clear the last count slots
            System.arraycopy(this.payload, position + count, this.payload, position, retained);
            Arrays.fill((int[]) this.payload, ((int[]) this.payload).length - count,
                    ((int[]) this.payload).length, -1);

            if (this.target != null) {
                for (int i = ((ArrayList<SpanItem>) this.target).size() - 1; i >= 0; i--) {
                    SpanItem item = ((ArrayList<SpanItem>) this.target).get(i);
                    // Entries inside the removed range are dropped, and later ones move back by
                    // count, so with 3 removed at 2 an entry at 6 becomes 3.
                    if (item.position >= position) {
                        if (item.position < position + count) {
                            // Removal range
                            ((ArrayList<SpanItem>) this.target).remove(i);
                        } else {
                            // Shift entries back
                            item.position -= count;
                        }
                    }
                }
            }
        }
    }

    public ViewPagerTracker() {
        this.type = 0;
    }

    public ViewPagerTracker(ViewPager2 viewPager2) {
        this.type = 1;
        this.target = viewPager2;
    }

    public ViewPagerTracker(int i, Object obj, Object obj2) {
        this.type = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Relies on the list being sorted by position: it stops at the first entry at or past max and
     * returns the first matching entry at or past min. Type 0 matches any entry; otherwise an
     * entry matches on an equal gapDirection or when hasUnwantedGap is set.
     */
    public SpanItem findItemInRange(int min, int max, int type) {
        if (this.target == null) return null;
        int size = ((ArrayList<SpanItem>) this.target).size();
        for (int i = 0; i < size; i++) {
            SpanItem item = ((ArrayList<SpanItem>) this.target).get(i);
            if (item.position >= max) {
                return null;
            }

            if (item.position >= min) {
                if (type == 0 || item.gapDirection == type || item.hasUnwantedGap)
                    // Match
                    return item;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 2:
                return "Bounds{lower=" + (EdgeInsets) this.payload + " upper=" + (EdgeInsets) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onComplete(Task task) {
        // payload must be the registry and target the completion source, as set by the general
        // constructor, and the removal holds the registry's lock.
        PendingTaskRegistry registry = (PendingTaskRegistry) this.payload;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        synchronized (registry.lock) {
            registry.pendingSources.remove(taskCompletionSource);
        }
    }
}
