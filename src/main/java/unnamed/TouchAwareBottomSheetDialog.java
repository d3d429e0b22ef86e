/*
 * A bottom sheet dialog that, on each touch down, dismisses the BalloonDialog held in
 * AppUtils2.helper and clears that field, then handles the touch as usual.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.MotionEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TouchAwareBottomSheetDialog extends BottomSheetDialog {
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // 0 is MotionEvent.ACTION_DOWN. Clearing helper afterwards keeps a later touch from
        // dismissing the same balloon again.
        if (motionEvent.getAction() == 0) {
            BalloonDialog balloonDialog = (BalloonDialog) AppUtils2.helper;
            if (balloonDialog != null) {
                balloonDialog.dismiss();
                AppUtils2.helper = null;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public TouchAwareBottomSheetDialog(Context context, int i) {
        super(context, i);
    }
}
