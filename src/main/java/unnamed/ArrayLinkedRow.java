/*
 * Stores one solver row's nonzero coefficients as a singly linked list threaded through three
 * parallel arrays. variableIds, values and nextLinks share a slot index: head names the first
 * slot, each nextLinks entry names the following one, and -1 ends the list. add accumulates into a
 * coefficient and drops it when it cancels to near zero, update overwrites it, and remove unlinks
 * it, and these calls register or unregister this row with the variable through the solver
 * reference. Stored ids are turned back into variables through the array held in
 * variablePool.context. tail and full steer where a new entry is written, and the arrays double
 * when no free slot is found.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;
import java.util.Arrays;

/**
 * Row of variable coefficients kept as a linked list inside parallel arrays,
 * ordered by variable id.
 */
public final class ArrayLinkedRow {
    /**
     * Passed to addClientRow and removeClientRow so each variable can track the rows that
     * reference it.
     */
    public final SolverRow solver;
    /**
     * Its context is cast to a SolverVariable array indexed by variable id, which is how stored
     * ids become variables again.
     */
    public final Analytics variablePool;
    /**
     * Number of linked entries; traversals also stop after this many steps, so a stale link past
     * the live entries is never followed.
     */
    public int size;
    public int capacity;
    /**
     * A slot whose id is -1 counts as free when a new entry looks for a place.
     */
    public int[] variableIds;
    public int[] nextLinks;
    public float[] values;
    /**
     * Slot of the first entry, or -1 when the row is empty.
     */
    public int head;
    /**
     * Last slot handed out in sequence; a new entry normally goes to tail + 1.
     */
    public int tail;
    // set once every slot has been used; tail then points at a slot that may be reused
    public boolean full;

    public ArrayLinkedRow(SolverRow solver, Analytics variablePool) {
        this.size = 0;
        this.capacity = 8;
        this.variableIds = new int[8];
        this.nextLinks = new int[8];
        this.values = new float[8];
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.solver = solver;
        this.variablePool = variablePool;
    }

    /**
     * Adds value to the variable's coefficient, inserting a new entry if the variable is absent;
     * removeClient controls whether a coefficient that cancels out also unregisters the row from
     * the variable.
     */
    public final void add(SolverVariable variable, float value, boolean removeClient) {
        // Values within 0.001 of zero are treated as zero and never stored, so adding 0.0005
        // changes nothing.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        // Empty row: the entry goes straight into slot 0 with no successor, and tail advances one
        // step, from -1 to 0 after a clear.
        if (this.head == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = variable.id;
            this.nextLinks[0] = -1;
            variable.pivot++;
            variable.addClientRow(this.solver);
            this.size++;
            if (!this.full) {
                int i = this.tail + 1;
                this.tail = i;
                if (i >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        // previous ends at the last visited entry whose id is below the new id, which is the node
        // a new entry is linked after to keep ids ascending.
        int current = this.head;
        int previous = -1;
        int i2 = 0;
        while (true) {
            if (current == -1 || i2 >= this.size) {
                break;
            }
            int currentId = this.variableIds[current];
            int variableId = variable.id;
            if (currentId == variableId) {
                float[] fArr = this.values;
                fArr[current] = fArr[current] + value;
                float f = this.values[current];
                // A sum that lands near zero is snapped to exactly zero: for example, -0.4995 plus
                // 0.5 gives 0.0005, which becomes 0 and removes the entry.
                if (f > -0.001f && f < 0.001f) {
                    fArr[current] = 0.0f;
                }
                if (fArr[current] == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextLinks[current];
                    } else {
                        int[] iArr = this.nextLinks;
                        iArr[previous] = iArr[current];
                    }
                    if (removeClient) {
                        variable.removeClientRow(this.solver);
                    }
                    // When every slot has been used, the freed slot becomes tail so the next
                    // insertion can reuse it.
                    if (this.full) {
                        this.tail = current;
                    }
                    variable.pivot--;
                    this.size--;
                    return;
                }
                return;
            }
            if (currentId < variableId) {
                previous = current;
            }
            current = this.nextLinks[current];
            i2++;
        }
        // Slot choice: if the row is not full, use tail + 1; if it is full, reuse tail only when
        // its id is -1; otherwise force a search.
        int newTail = this.tail + 1;
        int slot = this.full ? this.variableIds[this.tail] != -1 ? this.variableIds.length : this.tail : newTail;
        // A forced or out-of-range slot falls back to a scan for the first id of -1, but only
        // while fewer entries than slots are live.
        if (slot >= this.variableIds.length && this.size < this.variableIds.length) {
            int i3 = 0;
            while (true) {
                if (i3 >= this.variableIds.length) {
                    break;
                }
                if (this.variableIds[i3] == -1) {
                    slot = i3;
                    break;
                }
                i3++;
            }
        }
        // No free slot was found, so capacity doubles and the new entry takes the first new slot,
        // at index old length, for example 8 in arrays grown to 16.
        if (slot >= this.variableIds.length) {
            slot = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            // Set one below the new slot because the tail++ after insertion brings it onto that
            // slot.
            this.tail = slot - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextLinks = Arrays.copyOf(this.nextLinks, this.capacity);
        }
        this.variableIds[slot] = variable.id;
        this.values[slot] = value;
        // Link after previous when a smaller id exists; otherwise the entry becomes the new head.
        if (previous != -1) {
            int[] iArr2 = this.nextLinks;
            iArr2[slot] = iArr2[previous];
            iArr2[previous] = slot;
        } else {
            this.nextLinks[slot] = this.head;
            this.head = slot;
        }
        variable.pivot++;
        variable.addClientRow(this.solver);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        // Once tail runs past the last slot, the row is marked full and tail is clamped to the
        // last index.
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Unregisters this row from every listed variable that still resolves to a non-null entry,
     * then resets the list to empty without clearing the arrays.
     */
    public final void clear() {
        int current = this.head;
        int i = 0;
        while (current != -1 && i < this.size) {
            SolverVariable variable = ((SolverVariable[]) this.variablePool.context)[this.variableIds[current]];
            if (variable != null) {
                variable.removeClientRow(this.solver);
            }
            current = this.nextLinks[current];
            i++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Linear walk from head; a variable that is not in the row reads as 0.
     */
    public final float valueOf(SolverVariable variable) {
        int current = this.head;
        int i = 0;
        while (current != -1 && i < this.size) {
            if (this.variableIds[current] == variable.id) {
                return this.values[current];
            }
            current = this.nextLinks[current];
            i++;
        }
        return 0.0f;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * index counts positions in list order, which is ascending id order, not array slots; an index
     * past the end gives null.
     */
    public final SolverVariable getVariable(int index) {
        int current = this.head;
        int i = 0;
        while (current != -1 && i < this.size) {
            if (i == index) {
                return ((SolverVariable[]) this.variablePool.context)[this.variableIds[current]];
            }
            current = this.nextLinks[current];
            i++;
        }
        return null;
    }

    /**
     * Same list-order walk as getVariable; an out-of-range index gives 0 rather than an error.
     */
    public final float getValueAt(int index) {
        int i = this.head;
        int i2 = 0;
        while (i != -1 && i2 < this.size) {
            if (i2 == index) {
                return this.values[i];
            }
            i = this.nextLinks[i];
            i2++;
        }
        return 0.0f;
    }

    /**
     * Sets the coefficient outright instead of adding; an existing entry keeps its slot and link
     * and only its value changes.
     */
    public final void update(SolverVariable variable, float value) {
        // Exactly zero means delete: the variable is removed and always unregistered from this
        // row.
        if (value == 0.0f) {
            remove(variable, true);
            return;
        }
        if (this.head == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = variable.id;
            this.nextLinks[0] = -1;
            variable.pivot++;
            variable.addClientRow(this.solver);
            this.size++;
            if (!this.full) {
                int i = this.tail + 1;
                this.tail = i;
                if (i >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int current = this.head;
        int previous = -1;
        int i2 = 0;
        while (true) {
            if (current == -1 || i2 >= this.size) {
                break;
            }
            int currentId = this.variableIds[current];
            int variableId = variable.id;
            if (currentId == variableId) {
                this.values[current] = value;
                return;
            }
            if (currentId < variableId) {
                previous = current;
            }
            current = this.nextLinks[current];
            i2++;
        }
        int newTail = this.tail + 1;
        int slot = this.full ? this.variableIds[this.tail] != -1 ? this.variableIds.length : this.tail : newTail;
        if (slot >= this.variableIds.length && this.size < this.variableIds.length) {
            int i3 = 0;
            while (true) {
                if (i3 >= this.variableIds.length) {
                    break;
                }
                if (this.variableIds[i3] == -1) {
                    slot = i3;
                    break;
                }
                i3++;
            }
        }
        if (slot >= this.variableIds.length) {
            slot = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = slot - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextLinks = Arrays.copyOf(this.nextLinks, this.capacity);
        }
        this.variableIds[slot] = variable.id;
        this.values[slot] = value;
        if (previous != -1) {
            int[] iArr = this.nextLinks;
            iArr[slot] = iArr[previous];
            iArr[previous] = slot;
        } else {
            this.nextLinks[slot] = this.head;
            this.head = slot;
        }
        variable.pivot++;
        variable.addClientRow(this.solver);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        // Unlike add, update also marks the row full as soon as live entries reach the slot count.
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Unlinks the variable's entry and returns its coefficient, or 0 when the variable is absent;
     * removeClient decides whether the variable forgets this row.
     */
    public final float remove(SolverVariable variable, boolean removeClient) {
        int current = this.head;
        if (current != -1) {
            int previous = -1;
            int i = 0;
            while (current != -1 && i < this.size) {
                if (this.variableIds[current] == variable.id) {
                    if (current == this.head) {
                        this.head = this.nextLinks[current];
                    } else {
                        int[] iArr = this.nextLinks;
                        iArr[previous] = iArr[current];
                    }
                    if (removeClient) {
                        variable.removeClientRow(this.solver);
                    }
                    variable.pivot--;
                    this.size--;
                    // Marks the slot free so the slot search in add and update can reuse it.
                    this.variableIds[current] = -1;
                    if (this.full) {
                        this.tail = current;
                    }
                    return this.values[current];
                }
                int n = current;
                current = this.nextLinks[current];
                i++;
                previous = n;
            }
        }
        return 0.0f;
    }

    @Override
    public final String toString() {
        int current = this.head;
        String str = "";
        int i = 0;
        while (current != -1 && i < this.size) {
            // Each entry appends " -> ", its value, " : " and its variable, so the result starts
            // with an arrow, or is empty for an empty row.
            str = AppUtils3.newBuilderFrom(AppUtils3.newBuilderFrom(AppUtils3.concat(str, " -> ")).append(this.values[current]).append(" : ").toString()).append(((SolverVariable[]) this.variablePool.context)[this.variableIds[current]]).toString();
            current = this.nextLinks[current];
            i++;
        }
        return str;
    }
}
