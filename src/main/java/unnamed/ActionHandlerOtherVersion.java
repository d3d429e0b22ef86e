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

/**
 * ActionHandler's kinds 2, 3, 5, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct (later kinds 0, 4 and 7, whose reasons ActionHandler
 * gives where they stood).
 */
final class ActionHandlerOtherVersion {
    static final class ActionHandler {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 2:
                CoroutineContext2 job = (CoroutineContext2) arg1;
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) arg2;
                Throwable error = (Throwable) obj;
                // When the job completes, this removes the pending runnable so it does not run
                // afterwards.
                job.handler.removeCallbacks(multiTaskRunnable);
                return unit;
            case 3:
                PW_BusinessCardMainActivity pW_BusinessCardMainActivity2 = (PW_BusinessCardMainActivity) arg1;
                BindingHolder bindingHolder = (BindingHolder) arg2;
                String message = (String) obj;
                boolean launchFlag = PW_BusinessCardMainActivity.isMainFragmentsPending;
                HolderCallback holderCallback = new HolderCallback(bindingHolder);
                Preconditions.checkNotNullParameter(message, "msg");
                try {
                    MessageDialogFragment dialogFragment = MessageDialogFragment.newInstanceWithOk("Alert", message, "OK");
                    dialogFragment.listener = new ResponseListener(25, pW_BusinessCardMainActivity2, holderCallback);
                    if (AppUtils2.isContextAlive(pW_BusinessCardMainActivity2)) {
                        // The dialog is built and shown directly instead of through a fragment
                        // transaction, and only while the activity is alive.
                        Dialog dialog = dialogFragment.onCreateDialog(pW_BusinessCardMainActivity2);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return unit;
            case 5:
                YourPlannerFragment yourPlannerFragment = (YourPlannerFragment) arg1;
                ActionCallback5 actionCallback5 = (ActionCallback5) arg2;
                JournalTemplate journalTemplate3 = (JournalTemplate) obj;
                yourPlannerFragment.hideDefaultProgressBar();
                if (journalTemplate3 != null) {
                    journalTemplate3.setDownloadDate(System.currentTimeMillis());
                    yourPlannerFragment.prepareDesignForSave(journalTemplate3, false);
                    ArrayList designList = yourPlannerFragment.designs;
                    if (designList != null && !designList.isEmpty() && yourPlannerFragment.designAdapter != null) {
                        // Scans for the first design with the same non-empty id and refreshes that
                        // one row, as long as the index is still within the adapter's item count.
                        while (i < yourPlannerFragment.designs.size()) {
                            JournalTemplate journalTemplate4 = (JournalTemplate) yourPlannerFragment.designs.get(i);
                            if (journalTemplate4 != null && journalTemplate4.getDesignId() != null && !journalTemplate4.getDesignId().isEmpty() && journalTemplate3.getDesignId() != null && !journalTemplate3.getDesignId().isEmpty() && journalTemplate4.getDesignId().equals(journalTemplate3.getDesignId())) {
                                if (i < yourPlannerFragment.designAdapter.items.size()) {
                                    yourPlannerFragment.designAdapter.notifyItemChanged(i);
                                }
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    actionCallback5.execute2();
                }
                return unit;
        }
    }

    public final Object invoke(Object obj) {
        switch (kind) {
            case 6:
                YourPlannerFragment yourPlannerFragment2 = (YourPlannerFragment) arg1;
                JournalTemplate journalTemplate5 = (JournalTemplate) arg2;
                JournalTemplate journalTemplate6 = (JournalTemplate) obj;
                journalTemplate6.setTemplateName(journalTemplate5.getTemplateName());
                journalTemplate6.getUpdatedTime();
                journalTemplate6.getSyncFailed();
                Objects.toString(journalTemplate6.uploadStatus);
                journalTemplate6.setReEdit_Id(-1);
                yourPlannerFragment2.markDownloaded(journalTemplate6, false);
                journalTemplate6.getReEdit_Id();
                journalTemplate5.getReEdit_Id();
                journalTemplate5.setReEdit_Id(journalTemplate6.getReEdit_Id());
                AppUtils2.updateRemindersForDesign(yourPlannerFragment2.hostActivity, journalTemplate6);
                if (journalTemplate6.getDesignId() != null && !journalTemplate6.getDesignId().isEmpty()) {
                    yourPlannerFragment2.localDesignMap.remove(journalTemplate6.getDesignId());
                }
                return unit;
            case 0:
                Preconditions.checkNotNullParameter((View) obj, "v");
                ErrorDialogHelper.postOnMain(new ResponseListener(26, (FragmentActivity) arg1, (Dialog) arg2));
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
        }
    }
    }
}
