/*
 * Handles a click passed in as a View and always returns kotlin Unit, choosing by kind what arg1
 * and arg2 hold. Kind 1 treats them as a bottom sheet and the business card main activity, and
 * opens the onboarding questions. Every other kind treats them as a Function0 and a bottom sheet,
 * and runs the function. Both paths share ErrorDialogHelper.clickLocked, so a click that arrives
 * while it is set does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;

import java.util.ArrayList;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ActionHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public ActionHandler(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int i = 0;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        // Every kind other than 1 takes the default branch, so a kind whose arguments are not a
        // Function0 and a BottomSheetDialog fails here with ClassCastException.
        switch (kind) {
            case 1:
                BottomSheetDialog backPressDialog = (BottomSheetDialog) arg1;
                PW_BusinessCardMainActivity pW_BusinessCardMainActivity = (PW_BusinessCardMainActivity) arg2;
                Preconditions.checkNotNullParameter((View) obj, "it");
                if (!ErrorDialogHelper.clickLocked) {
                    // The lock is set before any work is done, and ErrorDialogHelper.dismissTask
                    // is posted on mainHandler for 500 ms later; until the flag is cleared, repeat
                    // taps are ignored.
                    ErrorDialogHelper.clickLocked = true;
                    ErrorDialogHelper.mainHandler.postDelayed(ErrorDialogHelper.dismissTask, 500L);
                    Analytics.getInstance().logEvent(null, "personalized_dialog_cta_click");
                    backPressDialog.dismiss();
                    Intent intent = new Intent(pW_BusinessCardMainActivity, PW_OnBoardingQuestionActivity.class);
                    intent.putExtra("come_from", true);
                    intent.putExtra("is_from", "personalized_dialog");
                    pW_BusinessCardMainActivity.startActivity(intent);
                }
                return unit;
            // Kinds 0 (the "what's new: import" dialog's Show me; nothing calls that dialog), 4 (built
            // only by DispatchingCallable, which stays out) and 7 (the settings import's follow-up;
            // the import stand-in never calls it) stand unchanged in ActionHandlerOtherVersion.
            default:
                Function0 action = (Function0) arg1;
                BottomSheetDialog backPressDialog2 = (BottomSheetDialog) arg2;
                Preconditions.checkNotNullParameter((View) obj, "v");
                if (!ErrorDialogHelper.clickLocked) {
                    ErrorDialogHelper.clickLocked = true;
                    ErrorDialogHelper.mainHandler.postDelayed(ErrorDialogHelper.dismissTask, 500L);
                    // The action runs before the sheet is dismissed, so an exception from it
                    // leaves the sheet open.
                    action.invoke();
                    backPressDialog2.dismiss();
                }
                return unit;
        }
    }
}
