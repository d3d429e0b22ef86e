package unnamed;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final int mod;

    public DismissClickListener2(int mod) {
        this.mod = mod;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mod) {
            default:
                DialFrag3 dialFrag3 = Logger2.dialog;
                if (dialFrag3 != null) {
                    dialFrag3.dismiss();
                }
                return;
            case 0:
                return;
        }
    }
}
