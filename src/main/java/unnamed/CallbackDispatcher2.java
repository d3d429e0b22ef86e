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
 * One consumer class serves many call sites; classId picks the branch in accept, and first, second
 * and the result must have the types that branch casts to, or accept throws ClassCastException.
 */
public final class CallbackDispatcher2 implements androidx.core.util.Consumer {
    public final int classId;

    public final Object first;

    public final Object second;

    public CallbackDispatcher2(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.ResultConsumer
    public final void accept(Object obj) {
        // Every branch but 11 casts both first and second; 11 passes second through untyped to
        // openPlanner. Any id not listed here falls into the delete branch.
        switch (this.classId) {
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
            case 10:
                SignInSyncFragment signInSyncFragment = (SignInSyncFragment) this.first;
                View view = (View) this.second;
                String str4 = (String) obj;
                int id = view.getId();
                // The clicked view's id chooses the action; any id other than these four is
                // ignored.
                if (id != R.id.btnClose) {
                    if (id != R.id.btnDeleteAccount) {
                        if (id != R.id.btnSignIn) {
                            if (id != R.id.btnSignOut) {
                                return;
                            }
                            Context context2 = signInSyncFragment.mainActivity;
                            // Both the context and the fragment's attachment are checked, since
                            // the dialog needs live resources.
                            if (!AppUtils.isContextAlive(context2) || !signInSyncFragment.isAdded()) {
                                return;
                            }
                            Resources resources = context2.getResources();
                            MessageDialogFragment newInstance = MessageDialogFragment.newInstance(resources.getString(R.string.txt_signOut), resources.getString(R.string.account_sign_out_msg), resources.getString(R.string.txt_signOut), resources.getString(R.string.cancel));
                            newInstance.themeResId = R.style.ThemeOverlay_App_UserDialog;
                            newInstance.listener = new DialogListener(signInSyncFragment, 2);
                            // The host is read again and checked before the dialog is built.
                            Context context3 = signInSyncFragment.mainActivity;
                            if (AppUtils.isContextAlive(context3)) {
                                Dialog dialog = newInstance.onCreateDialog(context3);
                                if (dialog != null) {
                                    dialog.show();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Close any open subscription dialog first, so it does not stay over the
                        // sign-in flow.
                        DialogListener dialogListener = signInSyncFragment.subscriptions;
                        if (dialogListener != null) {
                            SignInSyncFragment signInSyncFragment2 = dialogListener.fragment;
                            try {
                                if (signInSyncFragment2.isAdded()) {
                                    signInSyncFragment2.dismissAllowingStateLoss();
                                    signInSyncFragment2.onDestroy();
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                        if (AppUtils.isActivityAlive(signInSyncFragment.getActivity())) {
                            FragmentActivity activity3 = signInSyncFragment.getActivity();
                            EditorState.startSignIn(new ConfigHolder(signInSyncFragment), activity3, signInSyncFragment.initialized);
                            return;
                        }
                        return;
                    }
                    Context context4 = signInSyncFragment.mainActivity;
                    if (!AppUtils.isContextAlive(context4) || !signInSyncFragment.isAdded()) {
                        return;
                    }
                    Resources resources2 = context4.getResources();
                    MessageDialogFragment newInstance2 = MessageDialogFragment.newInstance(resources2.getString(R.string.support), resources2.getString(R.string.support_desc), resources2.getString(R.string.contact_support), resources2.getString(R.string.delete_n_sign_out));
                    newInstance2.themeResId = R.style.ThemeOverlay_App_SupportDialog;
                    newInstance2.cancelable = true;
                    newInstance2.listener = new DialogListener(signInSyncFragment, 3);
                    Context context5 = signInSyncFragment.mainActivity;
                    if (AppUtils.isContextAlive(context5)) {
                        Dialog dialog2 = newInstance2.onCreateDialog(context5);
                        if (dialog2 != null) {
                            dialog2.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                DialogHelper dialogHelper = signInSyncFragment.dialogHelper;
                if (dialogHelper != null) {
                    // The close callback, if set, runs before the fragment dismisses itself.
                    ThunkFunction thunkFunction = (ThunkFunction) dialogHelper.target;
                    if (thunkFunction != null) {
                        thunkFunction.invoke();
                    }
                }
                try {
                    if (signInSyncFragment.isAdded()) {
                        signInSyncFragment.dismissAllowingStateLoss();
                        signInSyncFragment.onDestroy();
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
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
            // Ids 8 and 9 (StickerEditFragment's item loads; only that editor's classes build them, if
            // anything does) now stand unchanged in CallbackDispatcher2OtherVersion; here they take the
            // unknown-id branch below.
            case 8:
            case 9:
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
