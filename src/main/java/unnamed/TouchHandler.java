/*
 * Touch listener that acts according to kind. Kind 0 forwards the view and event to a
 * SwitchingFunction2 and returns its Boolean result, and any other kind treats the target as a
 * Material SearchView.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_FullScreenActivity;

import java.util.ArrayList;

public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchHandler(Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        switch (this.kind){
            case 0:
                SwitchingFunction2 switchingFunction2 = (SwitchingFunction2) this.target;
                // Unboxing throws NullPointerException if the function returns null.
                return (Boolean) switchingFunction2.invoke(view, motionEvent);
            default:
                SearchView searchView = (SearchView) this.target;
                // A touch clears focus and hides the keyboard only when the soft input mode is
                // adjust-nothing. Returning false leaves the event to the view's other handlers.
                if (searchView.getSoftInputMode() == android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                    searchView.clearFocusAndHideKeyboard();
                }
                return false;
        }
    }


}
