package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Small dialog actions of ViewUtils, told apart by kind.
 * 13: the "activate sync" prompt's buttons (showActivateSyncDialog); the positive one opens the
 * pro screen, as the main screen's own activate-sync button does; the others only close.
 * 14: the confirm sheet's confirm action (showConfirmDialog); it runs the caller's action, which
 * may be null (then nothing runs).
 */
public final class IndexedAction implements DialogResultListener, Function0<Unit> {
    public final Object target;
    public final int kind;

    public IndexedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (kind == 13 && which == DialogInterface.BUTTON_POSITIVE) {
            FragmentActivity activity = (FragmentActivity) target;
            if (AppUtils2.isActivityAlive(activity)) {
                ProManager.getInstance().openProScreen(activity, new Bundle());
            }
        }
    }

    @Override
    public Unit invoke() {
        if (kind == 14 && target != null) {
            ((Function0) target).invoke();
        }
        return Unit.INSTANCE;
    }
}
