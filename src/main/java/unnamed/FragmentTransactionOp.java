/*
 * Record for one fragment operation: cmd holds the command code and fragment holds its target.
 * Both constructors set h and i to RESUMED, and the three-argument one also sets c to true.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentTransactionOp {
    public int d;
    public int e;
    public int f;
    public int g;
    public int cmd;
    public Fragment fragment;
    public boolean c;
    public we1 h;
    public we1 i;

    public FragmentTransactionOp(Fragment fragment, int i) {
        this.cmd = i;
        this.fragment = fragment;
        c = false;
        we1 resumed = we1.RESUMED;
        h = resumed;
        this.i = resumed;
    }

    public FragmentTransactionOp(Fragment fragment, int i, int i2) {
        this.cmd = i;
        this.fragment = fragment;
        c = true;
        we1 resumed = we1.RESUMED;
        h = resumed;
        this.i = resumed;
    }

    public FragmentTransactionOp() {
    }
}
