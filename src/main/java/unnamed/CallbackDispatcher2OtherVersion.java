package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * CallbackDispatcher2's cases for ids 0, 1 and 3 to 6 and for ids 8 and 9, moved here unchanged.
 * Ids 0 and 4 are built by nothing; id 1 only by FolderMenuClickListener, the folder menu over
 * JournalTemplate that nothing constructs (the running folder screen uses DesignOptionsDialog);
 * id 3 only by DesignObserver's YourPlannerFragment modes, id 5 only by PlannerMenuClickListener
 * and id 6 only by PageSaveTask, which only ListHolder builds: all the other version's home list.
 * Ids 2, 7 and 11 and the delete branch (default) are built only by FolderTask,
 * FragmentDialogHandler, PlannerHolder and DesignDeleteListener, which nothing constructs. They apply loaded items to
 * StickerEditFragment, another version's editor that stays out of the build. No running code
 * constructs these ids: nothing builds id 8, and id 9 comes only from TimePickerClickListener,
 * which only StickerEditFragment builds. The cases sit in a nested class of the holder's name, with
 * its fields, so they still parse. This file stays on left-out.txt.
 */
final class CallbackDispatcher2OtherVersion {
    static final class CallbackDispatcher2 {
        public final int classId;
        public final Object first;
        public final Object second;

        public final void accept(Object obj) {
        switch (this.classId) {
            case 2:
                FolderEditListener folderEditListener = (FolderEditListener) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                MultiPageJsonList journalDesign3 = (MultiPageJsonList) obj;
                PW_FolderEditActivity pW_FolderEditActivity2 = (PW_FolderEditActivity) folderEditListener.activity;
                pW_FolderEditActivity2.hideProgressDialog();
                if (journalDesign3 != null) {
                    pW_FolderEditActivity2.editingDesign.setAllValue(journalDesign3);
                }
                // Counted down on both null and non-null results so a thread waiting on the latch
                // is always released.
                countDownLatch.countDown();
                return;
            case 7:
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) this.first;
                Activity activity2 = (Activity) this.second;
                MultiPageJsonList journalDesign11 = (MultiPageJsonList) obj;
                // On a null result the progress bar is hidden here; on success it is left to the
                // replace callback.
                if (journalDesign11 != null) {
                    journalDesign11.setReEdit_Id(plannerEditorFragment.reEditId);
                    plannerEditorFragment.getEditorRepository().replaceDesign(journalDesign11, plannerEditorFragment.reEditId, new AbstractOption(16, plannerEditorFragment, activity2));
                    return;
                } else {
                    plannerEditorFragment.hideDefaultProgressBar();
                    return;
                }
            case 11:
                PlannerHolder plannerHolder = (PlannerHolder) this.first;
                MultiPageJsonList journalDesign12 = (MultiPageJsonList) obj;
                PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) plannerHolder.activity;
                pW_YourPlannerEditActivity.dismissProgress();
                if (journalDesign12 != null) {
                    int i3 = PW_YourPlannerEditActivity.bottomPadding;
                    journalDesign12.setReEdit_Id(-1);
                    pW_YourPlannerEditActivity.updateDesignInDb(journalDesign12);
                    AppUtils.updateRemindersForDesign(pW_YourPlannerEditActivity, journalDesign12);
                    journalDesign12.getReEdit_Id();
                    PW_YourPlannerEditActivity.openPlanner(pW_YourPlannerEditActivity, journalDesign12, this.second);
                    return;
                }
                int i4 = PW_YourPlannerEditActivity.bottomPadding;
                return;
            case 0:
                Context context = (Context) this.first;
                ValueHolder valueHolder = (ValueHolder) this.second;
                String str = (String) obj;
                // The string result is ignored; the loaded value held by the ValueHolder is
                // applied instead.
                ResourceLoader.applyTextAlignment(context, (MultiPageJsonList) valueHolder.element, new NoOpAction(0));
                return;
            case 1:
                FolderMenuClickListener folderMenuClickListener = (FolderMenuClickListener) this.first;
                MultiPageJsonList journalDesign = (MultiPageJsonList) this.second;
                MultiPageJsonList journalDesign2 = (MultiPageJsonList) obj;
                PW_FolderEditActivity pW_FolderEditActivity = folderMenuClickListener.activity;
                pW_FolderEditActivity.hideProgressDialog();
                // A null result means the load failed; only the loader is dismissed and nothing
                // opens.
                if (journalDesign2 != null) {
                    journalDesign2.setTemplateName(journalDesign.getTemplateName());
                    journalDesign2.getUpdatedTime();
                    // -1 marks the design as not yet stored, so storeDesign treats it as new
                    // rather than overwriting an existing row.
                    journalDesign2.setReEdit_Id(-1);
                    pW_FolderEditActivity.storeDesign(journalDesign2);
                    if (journalDesign2.getDesignId() != null && !journalDesign2.getDesignId().isEmpty()) {
                        // Drop the id from pendingDownloads only after the store, so a second tap
                        // during the save still sees it as pending.
                        pW_FolderEditActivity.pendingDownloads.remove(journalDesign2.getDesignId());
                    }
                    // 0 is the fallback when the activity was not started from a widget.
                    int intExtra = pW_FolderEditActivity.getIntent().getIntExtra("appWidgetId", 0);
                    pW_FolderEditActivity.getDatabase();
                    CalendarUtils.openDesignEditor(pW_FolderEditActivity, journalDesign2, intExtra);
                    return;
                }
                return;
            case 3:
                DesignObserver designObserver = (DesignObserver) this.first;
                Reminder reminder = (Reminder) this.second;
                MultiPageJsonList journalDesign4 = (MultiPageJsonList) obj;
                BookListFragment bookListFragment = designObserver.owner;
                bookListFragment.hideDefaultProgressBar();
                if (journalDesign4 != null) {
                    journalDesign4.setReEdit_Id(-1);
                    // markDownloaded runs before the list sync below, which copies back the id
                    // that the save assigns.
                    bookListFragment.markDownloaded(journalDesign4, false);
                    AppUtils.updateRemindersForDesign(bookListFragment.activity14, journalDesign4);
                    ArrayList arrayList = bookListFragment.designs;
                    if (arrayList != null) {
                        Iterator it = arrayList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            MultiPageJsonList journalDesign5 = (MultiPageJsonList) it.next();
                            // Only the first entry with a matching design id is updated; later
                            // duplicates keep their old id.
                            if (journalDesign5 != null && journalDesign5.getDesignId() != null && journalDesign5.getDesignId().equals(journalDesign4.getDesignId())) {
                                journalDesign5.setReEdit_Id(journalDesign4.getReEdit_Id());
                                break;
                            }
                        }
                    }
                    if (journalDesign4.getDesignId() != null && !journalDesign4.getDesignId().isEmpty()) {
                        bookListFragment.localDesignMap.remove(journalDesign4.getDesignId());
                    }
                    // The editor is opened with the stored copy looked up by the new id, not the
                    // downloaded object; if none is found, nothing opens.
                    MultiPageJsonList storedDesign = bookListFragment.getPlannerRepository().findByReEditId(journalDesign4.getReEdit_Id(), false);
                    if (storedDesign != null) {
                        BookListFragment.launchEditor(bookListFragment, storedDesign, reminder);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                PlannerActionHandler plannerActionHandler = (PlannerActionHandler) this.first;
                MultiPageJsonList journalDesign6 = (MultiPageJsonList) this.second;
                MultiPageJsonList journalDesign7 = (MultiPageJsonList) obj;
                BookListFragment bookListFragment2 = (BookListFragment) plannerActionHandler.secondary;
                bookListFragment2.hideDefaultProgressBar();
                if (journalDesign7 != null) {
                    journalDesign7.setTemplateName(journalDesign6.getTemplateName());
                    journalDesign7.getUpdatedTime();
                    journalDesign7.getSyncFailed();
                    journalDesign7.setReEdit_Id(-1);
                    bookListFragment2.markDownloaded(journalDesign7, false);
                    // Copy the id from the save back to the source item so the list entry points
                    // at the stored row.
                    journalDesign6.setReEdit_Id(journalDesign7.getReEdit_Id());
                    AppUtils.updateRemindersForDesign(bookListFragment2.activity14, journalDesign7);
                    if (journalDesign7.getDesignId() != null && !journalDesign7.getDesignId().isEmpty()) {
                        bookListFragment2.localDesignMap.remove(journalDesign7.getDesignId());
                    }
                    bookListFragment2.openDownloadedDesign(journalDesign7, "");
                    return;
                }
                return;
            case 5:
                PlannerMenuClickListener plannerMenuClickListener = (PlannerMenuClickListener) this.first;
                MultiPageJsonList journalDesign8 = (MultiPageJsonList) this.second;
                MultiPageJsonList journalDesign9 = (MultiPageJsonList) obj;
                BookListFragment bookListFragment3 = plannerMenuClickListener.fragment;
                bookListFragment3.hideDefaultProgressBar();
                if (journalDesign9 != null) {
                    journalDesign9.setTemplateName(journalDesign8.getTemplateName());
                    journalDesign9.getUpdatedTime();
                    journalDesign9.getSyncFailed();
                    Objects.toString(journalDesign9.uploadStatus);
                    journalDesign9.setReEdit_Id(-1);
                    bookListFragment3.markDownloaded(journalDesign9, false);
                    journalDesign9.getReEdit_Id();
                    journalDesign9.getDownloadDate();
                    journalDesign8.setReEdit_Id(journalDesign9.getReEdit_Id());
                    journalDesign8.setDownloadDate(journalDesign9.getDownloadDate());
                    journalDesign8.getReEdit_Id();
                    journalDesign8.getDownloadDate();
                    AppUtils.updateRemindersForDesign(bookListFragment3.activity14, journalDesign9);
                    if (journalDesign9.getDesignId() != null && !journalDesign9.getDesignId().isEmpty()) {
                        bookListFragment3.localDesignMap.remove(journalDesign9.getDesignId());
                    }
                    Activity activity = bookListFragment3.activity14;
                    // Widget id stays 0 unless the host is the business card activity running in
                    // widget mode.
                    int i = 0;
                    if (activity instanceof PW_BusinessCardMainActivity) {
                        PW_BusinessCardMainActivity pW_BusinessCardMainActivity = (PW_BusinessCardMainActivity) activity;
                        if (pW_BusinessCardMainActivity.isFromPlannerWidget) {
                            i = pW_BusinessCardMainActivity.widgetAppId;
                        }
                    }
                    bookListFragment3.getPlannerRepository();
                    CalendarUtils.openDesignEditor(activity, journalDesign9, i);
                    return;
                }
                return;
            case 6:
                ListHolder listHolder = (ListHolder) this.first;
                CountDownLatch countDownLatch2 = (CountDownLatch) this.second;
                MultiPageJsonList journalDesign10 = (MultiPageJsonList) obj;
                BookListFragment bookListFragment4 = (BookListFragment) listHolder.owner;
                bookListFragment4.hideDefaultProgressBar();
                if (journalDesign10 != null) {
                    bookListFragment4.sourceDesign.setAllValue(journalDesign10);
                }
                // Released on both outcomes so the waiting thread never blocks forever.
                countDownLatch2.countDown();
                return;
            case 8:
                StickerEditFragment stickerEditFragment = (StickerEditFragment) this.first;
                ArrayList arrayList2 = (ArrayList) this.second;
                String str2 = (String) obj;
                // Each finished item lowers the shared count; only the one that takes it to 0
                // applies the whole list and refreshes, once.
                int i2 = stickerEditFragment.pendingCount - 1;
                stickerEditFragment.pendingCount = i2;
                if (i2 == 0) {
                    stickerEditFragment.applyChangedItems(6, arrayList2);
                    PlannerEditorFragment plannerEditorFragment2 = stickerEditFragment.editorCallback2;
                    if (plannerEditorFragment2 != null) {
                        plannerEditorFragment2.refreshEditor();
                        return;
                    }
                    return;
                }
                return;
            case 9:
                StickerEditFragment stickerEditFragment2 = (StickerEditFragment) this.first;
                PlannerSticker plannerSticker = (PlannerSticker) this.second;
                String str3 = (String) obj;
                float f2 = StickerEditFragment.canvasDensity;
                stickerEditFragment2.addItemAt(5, plannerSticker);
                return;
            default:
                DesignDeleteListener designDeleteListener = (DesignDeleteListener) this.first;
                MultiPageJsonList journalDesign13 = (MultiPageJsonList) this.second;
                Boolean bool = (Boolean) obj;
                PW_YourPlannerEditActivity pW_YourPlannerEditActivity2 = designDeleteListener.activity;
                // On false only the branch returns; progress stays shown and nothing is deleted.
                if (bool.booleanValue()) {
                    pW_YourPlannerEditActivity2.dismissProgress();
                    int i5 = PW_YourPlannerEditActivity.bottomPadding;
                    ResourceLoader.clearUploadedCache(journalDesign13);
                    // -1 means never stored, so no database row to delete and the screen stays
                    // open.
                    if (journalDesign13.getReEdit_Id().intValue() != -1) {
                        pW_YourPlannerEditActivity2.getFilePicker().deleteDesign(journalDesign13.getReEdit_Id(), true);
                        AppUtils.updateAllWidgets(pW_YourPlannerEditActivity2);
                        pW_YourPlannerEditActivity2.finish();
                        return;
                    }
                    return;
                }
                int i6 = PW_YourPlannerEditActivity.bottomPadding;
                return;
        }
    }
    }
}
