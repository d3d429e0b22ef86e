package unnamed;

import java.util.Arrays;

/**
 * Solver variable that keeps the rows referencing it in rows[0..rowCount). Instances order by id.
 */
public final class SolverVariable implements Comparable {

    public final float[] g;
    public final float[] h;
    public SolverRow[] rows;
    public int rowCount;
    public int o;
    public int id = -1;
    public int c = -1;
    public int d = 0;
    public boolean isFinalValue = false;
    public float computedValue;
    public d94 type;
    public boolean a;

    public SolverVariable(d94 type) {
        this.g = new float[9];
        this.h = new float[9];
        this.rows = new SolverRow[16];
        this.rowCount = 0;
        this.o = 0;
        this.type = type;
    }

    /**
     * Adds the row only if that same instance is not already listed. The array doubles when full,
     * for example from 16 to 32 slots.
     */
    public final void addToRow(SolverRow solverRow) {
        boolean absent = false;
        int i = 0;
        while (true) {
            if (i >= this.rowCount) {
                absent = true;
                break;
            } else if (this.rows[i] == solverRow) {
                break;
            } else {
                ++i;
            }
        }
        if (absent) {
            SolverRow[] rows = this.rows;
            int count = this.rowCount;
            if (count >= rows.length) {
                this.rows = (SolverRow[]) Arrays.copyOf(rows, rows.length * 2);
            }
            SolverRow[] grownRows = this.rows;
            int slot = this.rowCount;
            grownRows[slot] = solverRow;
            this.rowCount = slot + 1;
        }
    }

    /**
     * Removes the first identical row and shifts later rows down one place, keeping their order.
     * An absent row changes nothing.
     */
    public final void removeFromRow(SolverRow solverRow) {
        int count = this.rowCount;
        for (int index = 0; index < count; index++) {
            if (this.rows[index] == solverRow) {
                while (index < count - 1) {
                    SolverRow[] rows = this.rows;
                    int next = index + 1;
                    rows[index] = rows[next];
                    index = next;
                }
                this.rowCount--;
                return;
            }
        }
    }

    /**
     * Returns every field except g to its initial state. Used slots are nulled so no row stays
     * referenced.
     */
    public final void reset() {
        this.type = d94.UNKNOWN;
        this.d = 0;
        this.id = -1;
        this.c = -1;
        this.computedValue = 0.0f;
        this.isFinalValue = false;
        int count = this.rowCount;
        for (int index = 0; index < count; index++) {
            this.rows[index] = null;
        }
        this.rowCount = 0;
        this.o = 0;
        this.a = false;
        Arrays.fill(this.h, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        return this.id - ((SolverVariable) obj).id;
    }

    /**
     * Fixes the value and notifies each row. The list is then emptied by setting rowCount to 0; the slots
     * are not cleared.
     */
    public final void setFinalValue(uf1 system, float value) {
        this.computedValue = value;
        this.isFinalValue = true;
        int count = this.rowCount;
        this.c = -1;
        for (int index = 0; index < count; index++) {
            this.rows[index].onVariableFixed(system, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * Substitutes solverRow into every referencing row, then empties the list.
     */
    public final void updateReferencesWithNewDefinition(uf1 system, SolverRow solverRow) {
        int count = this.rowCount;
        for (int index = 0; index < count; index++) {
            this.rows[index].replaceVariableWithRow(system, solverRow, false);
        }
        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }

}
