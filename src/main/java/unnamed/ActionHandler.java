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
        switch (kind) {
            case 0:
                Preconditions.checkNotNullParameter((View) obj, "v");
                ErrorDialogHelper.postOnMain(new ResponseListener(26, (FragmentActivity) arg1, (Dialog) arg2));
                return unit;
            case 1:
                BottomSheetDialog backPressDialog = (BottomSheetDialog) arg1;
                PW_BusinessCardMainActivity pW_BusinessCardMainActivity = (PW_BusinessCardMainActivity) arg2;
                Preconditions.checkNotNullParameter((View) obj, "it");
                // clickLocked is a shared debounce, and dismissTask runs 500 ms later, after which
                // a new click is accepted.
                if (!ErrorDialogHelper.clickLocked) {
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
            case 4:
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) arg1;
                JournalTemplate journalTemplate = (JournalTemplate) arg2;
                JournalTemplate journalTemplate2 = (JournalTemplate) obj;
                boolean editFlag = PW_FolderEditActivity.isFirstLoad;
                journalTemplate2.setTemplateName(journalTemplate.getTemplateName());
                journalTemplate2.getUpdatedTime();
                journalTemplate2.getSyncFailed();
                Objects.toString(journalTemplate2.uploadStatus);
                // The re-edit id is reset to -1 before markDownloaded, and the source template
                // then takes the id that markDownloaded leaves on the copy.
                journalTemplate2.setReEdit_Id(-1);
                pW_FolderEditActivity.markDownloaded(journalTemplate2);
                journalTemplate2.getReEdit_Id();
                journalTemplate.getReEdit_Id();
                journalTemplate.setReEdit_Id(journalTemplate2.getReEdit_Id());
                AppUtils2.updateRemindersForDesign(pW_FolderEditActivity, journalTemplate2);
                // The local map entry is removed only for a non-empty design id.
                if (journalTemplate2.getDesignId() != null && !journalTemplate2.getDesignId().isEmpty()) {
                    pW_FolderEditActivity.localDesignMap.remove(journalTemplate2.getDesignId());
                }
                return unit;
            case 7:
                SettingFragment settingFragment = (SettingFragment) arg1;
                PW_BusinessCardMainActivity pW_BusinessCardMainActivity3 = (PW_BusinessCardMainActivity) arg2;
                JournalTemplate journalTemplate7 = (JournalTemplate) obj;
                journalTemplate7.setSyncFailed(2);
                journalTemplate7.setReEdit_Id(-1);
                PlannerActionHandler.getInstance().assignCloneToSecondary(journalTemplate7);
                if (settingFragment.pendingDialogRef == null) {
                    settingFragment.pendingDialogRef = new JournalDataAccess(settingFragment.activity);
                }
                // insertDesign returns the new row id as a string, and a non-numeric result makes
                // parseInt throw NumberFormatException.
                journalTemplate7.setReEdit_Id(Integer.parseInt(settingFragment.pendingDialogRef.insertDesign(null, true)));
                journalTemplate7.getReEdit_Id();
                // The upload is skipped when the activity is gone, but the local insert has
                // already happened by then.
                if (AppUtils2.isActivityAlive(settingFragment.activity)) {
                    DesignRequests.uploadDesign(settingFragment.activity, journalTemplate7);
                }
                CallbackHandler callbackHandler = SettingFragment.instance;
                if (callbackHandler != null) {
                    ((YourPlannerFragment) callbackHandler.target).onResume();
                }
                ViewUtils.showMessageDialog(settingFragment.activity, "Success", "Your imported planner will appear on Your Planner.", "Open Your Planner", false, new TaskCallback(5, settingFragment, pW_BusinessCardMainActivity3));
                return unit;
            default:
                Function0 action = (Function0) arg1;
                BottomSheetDialog backPressDialog2 = (BottomSheetDialog) arg2;
                Preconditions.checkNotNullParameter((View) obj, "v");
                if (!ErrorDialogHelper.clickLocked) {
                    ErrorDialogHelper.clickLocked = true;
                    ErrorDialogHelper.mainHandler.postDelayed(ErrorDialogHelper.dismissTask, 500L);
                    action.invoke();
                    backPressDialog2.dismiss();
                }
                return unit;
        }
    }
}
