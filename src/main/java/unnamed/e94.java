package unnamed;

import java.util.Arrays;

/**
 * Solver variable that keeps the rows referencing it in j[0..k). Instances order by b.
 */
public final class e94 implements Comparable {

    public final float[] g;
    public final float[] h;
    public SolverRow[] j;
    public int k;
    public int o;
    public int b = -1;
    public int c = -1;
    public int d = 0;
    public boolean f = false;
    public float e;
    public d94 i;
    public boolean a;

    public e94(d94 i) {
        this.g = new float[9];
        this.h = new float[9];
        this.j = new SolverRow[16];
        this.k = 0;
        this.o = 0;
        this.i = i;
    }

    /**
     * Adds the row only if that same instance is not already listed. The array doubles when full,
     * for example from 16 to 32 slots.
     */
    public final void a(SolverRow solverRow) {
        boolean absent = false;
        int i = 0;
        while (true) {
            if (i >= this.k) {
                absent = true;
                break;
            } else if (this.j[i] == solverRow) {
                break;
            } else {
                ++i;
            }
        }
        if (absent) {
            SolverRow[] rows = this.j;
            int count = this.k;
            if (count >= rows.length) {
                this.j = (SolverRow[]) Arrays.copyOf(rows, rows.length * 2);
            }
            SolverRow[] grownRows = this.j;
            int slot = this.k;
            grownRows[slot] = solverRow;
            this.k = slot + 1;
        }
    }

    /**
     * Removes the first identical row and shifts later rows down one place, keeping their order.
     * An absent row changes nothing.
     */
    public final void b(SolverRow solverRow) {
        int count = this.k;
        for (int index = 0; index < count; index++) {
            if (this.j[index] == solverRow) {
                while (index < count - 1) {
                    SolverRow[] rows = this.j;
                    int next = index + 1;
                    rows[index] = rows[next];
                    index = next;
                }
                this.k--;
                return;
            }
        }
    }

    /**
     * Returns every field except g to its initial state. Used slots are nulled so no row stays
     * referenced.
     */
    public final void c() {
        this.i = d94.UNKNOWN;
        this.d = 0;
        this.b = -1;
        this.c = -1;
        this.e = 0.0f;
        this.f = false;
        int count = this.k;
        for (int index = 0; index < count; index++) {
            this.j[index] = null;
        }
        this.k = 0;
        this.o = 0;
        this.a = false;
        Arrays.fill(this.h, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        return this.b - ((e94) obj).b;
    }

    /**
     * Fixes the value and notifies each row. The list is then emptied by setting k to 0; the slots
     * are not cleared.
     */
    public final void d(uf1 system, float value) {
        this.e = value;
        this.f = true;
        int count = this.k;
        this.c = -1;
        for (int index = 0; index < count; index++) {
            this.j[index].onVariableFixed(system, this, false);
        }
        this.k = 0;
    }

    /**
     * Substitutes solverRow into every referencing row, then empties the list.
     */
    public final void e(uf1 system, SolverRow solverRow) {
        int count = this.k;
        for (int index = 0; index < count; index++) {
            this.j[index].replaceVariableWithRow(system, solverRow, false);
        }
        this.k = 0;
    }

    @Override
    public final String toString() {
        return "" + this.b;
    }

}
