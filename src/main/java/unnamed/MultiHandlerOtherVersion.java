package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase_Impl;
import android.util.Log;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzp;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.Dispatcher;

/**
 * MultiHandler's kinds 16, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class MultiHandlerOtherVersion {
    static final class MultiHandler {
    public final int mode;
    public Object primary;
    public Object secondary;

    public void onComplete() {
        switch (this.mode) {
            case 16: {
                DocumentWriter writer = (DocumentWriter) this.primary;
                PageEditorFragment page = (PageEditorFragment) this.secondary;
                String savePath = page.savePath;
                if (savePath != null && !savePath.isEmpty()) {
                    PageTemplate sampleData = page.sampleData;
                    String sampleImg;
                    // A missing or empty sample image becomes "", which then skips the page reload
                    // below.
                    if (sampleData != null && sampleData.getSampleImg() != null && !page.sampleData.getSampleImg().isEmpty()) {
                        sampleImg = page.sampleData.getSampleImg();
                    } else {
                        sampleImg = "";
                    }
                    boolean saved = false;
                    try {
                        if (page.savePath.startsWith("content://")) {
                            try (OutputStream stream = page.activity.getContentResolver().openOutputStream(Uri.parse(page.savePath))) {
                                writer.writeTo(stream);
                            }
                        } else {
                            File file = new File(page.savePath);
                            try (OutputStream stream = new FileOutputStream(file)) {
                                writer.writeTo(stream);
                            }
                        }
                        // Write and close errors are only printed; the save path is recorded
                        // on pageData afterwards only when the write completed.
                        saved = true;
                        writer.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (!saved) {
                            try {
                                writer.close();
                            } catch (Throwable closeError) {
                                closeError.printStackTrace();
                            }
                        }
                    }
                    PageTemplate pageData = page.pageData;
                    if (pageData != null && saved) {
                        pageData.setSaveFilePath(page.savePath);
                    }
                    PlannerEditorFragment editor = page.editorFragment;
                    if (editor != null) {
                        String newPath = page.savePath;
                        String previousPath = page.previousSavePath;
                        if (newPath != null && !newPath.isEmpty() && sampleImg != null && !sampleImg.isEmpty()) {
                            if (!newPath.isEmpty() && !sampleImg.isEmpty()) {
                                EditorPagerAdapter pagerAdapter = editor.pagerAdapter;
                                if (pagerAdapter != null && pagerAdapter.fragmentList.size() > 0) {
                                    if (editor.getPageFragment(editor.currentPage) instanceof PageEditorFragment) {
                                        PageEditorFragment currentPage = (PageEditorFragment) editor.pagerAdapter.getFragmentAt(editor.currentPage);
                                        // The current page is pointed back at the previous path
                                        // and its sample is reloaded; a null sample reloads with
                                        // "".
                                        if (currentPage.pageData != null && previousPath != null && !previousPath.isEmpty()) {
                                            currentPage.pageData.setSaveFilePath(previousPath);
                                            PageTemplate currentSample = currentPage.sampleData;
                                            if (currentSample != null) {
                                                currentPage.loadSample(currentSample.getSampleImg());
                                            } else {
                                                currentPage.loadSample("");
                                            }
                                        }
                                    } else {
                                        // Every branch that does not reload a page hides the
                                        // progress bar, so it never stays visible.
                                        editor.hideDefaultProgressBar();
                                    }
                                } else {
                                    editor.hideDefaultProgressBar();
                                }
                            } else {
                                editor.hideDefaultProgressBar();
                            }
                        } else {
                            editor.hideDefaultProgressBar();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onItemsLoaded(ArrayList arrayList) {
        JournalTemplate template = (JournalTemplate) this.primary;
        FolderEditListener folderEditListener = (FolderEditListener) this.secondary;
        TextView titleView = (TextView) folderEditListener.titleView;
        View contentView = folderEditListener.contentView;
        View emptyView = folderEditListener.emptyView;
        PW_FolderEditActivity folderEditActivity = (PW_FolderEditActivity) folderEditListener.activity;
        folderEditActivity.hideProgressDialog();
        // Appends rather than replaces, so repeated loads add duplicate entries unless designList
        // is cleared first.
        folderEditActivity.designList.addAll(AppUtils2.filterByFolderLink(folderEditActivity, arrayList, folderEditActivity.getFolderLinkId(), 2));
        folderEditActivity.designList.size();
        ((MultiTypeCardAdapter) folderEditListener.adapter).notifyDataSetChanged();
        ImageView iconView = folderEditListener.iconView;
        if (iconView != null) {
            iconView.setVisibility(0);
        }
        // The empty and content views are toggled as a pair; either may be absent and is skipped
        // when null.
        if (folderEditActivity.designList.isEmpty()) {
            if (emptyView != null) {
                emptyView.setVisibility(0);
            }
            if (contentView != null) {
                contentView.setVisibility(8);
            }
            TextView emptyMessageView = (TextView) folderEditListener.emptyMessageView;
            if (emptyMessageView != null) {
                emptyMessageView.setText(folderEditActivity.getString(R.string.no_book_found));
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
            if (contentView != null) {
                contentView.setVisibility(0);
            }
        }
        View moveButton = (ElasticCardView) folderEditListener.moveButton;
        if (moveButton != null) {
            moveButton.setVisibility(0);
            ((RecyclerView) folderEditListener.recyclerView).setPadding(0, 0, 0, DimensionUtils.dpToPx(60.0f) + ViewUtils.navigationBarHeight);
        }
        if (titleView != null && template.getTemplateName() != null) {
            titleView.setText("Move to " + template.getTemplateName());
        }
    }

    @Override
    public void onResult(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            // -1 is the positive button and -2 the negative; both delete, and the 0 or 1 flag
            // passed to the remote call and DeleteCallback keeps them apart.
            case 10: {
                JournalTemplate template = (JournalTemplate) this.primary;
                PW_FolderEditActivity activity = (PW_FolderEditActivity) this.secondary;
                if (AppUtils2.isActivityAlive(activity)) {
                    if (which == -1) {
                        if (!NetworkUtils.isConnected()) {
                            Dialogs.showNoInternetDialog(activity);
                            return;
                        }
                        if (template != null) {
                            // A logged-in user with a design id deletes remotely, and the local
                            // cleanup then runs from DeleteCallback; otherwise cleanup happens
                            // here.
                            if (AppPreferences.getInstance().isLoggedIn() && template.getDesignId() != null && !template.getDesignId().isEmpty()) {
                                activity.showProgressDialog();
                                DesignRepository.deleteRemoteDesign(activity, template.getDesignId(), 0, new DeleteCallback(this, template, 0));
                            } else {
                                // -1 marks a design with no local record.
                                Integer reEditId = template.getReEdit_Id();
                                if (reEditId != null && reEditId.intValue() != -1) {
                                    activity.getDatabase().deleteDesign(reEditId, true);
                                }
                                if (template.getUniqueID() != null && !template.getUniqueID().isEmpty()) {
                                    activity.getDatabase().deleteFolderDesigns(template.getUniqueID());
                                }
                                if (template.getTemplateName() != null) {
                                    StorageHelper.getInstance().deleteFolder(template.getTemplateName());
                                }
                                activity.clearFolderData();
                                TaskRunner.getInstance().submit(activity.getRefreshTask(), TaskPriority.BACKGROUND);
                                AppUtils2.showSnackbar(activity, activity.rootView, activity.getString(R.string.folder_deleted));
                                activity.notifyFolderDeleted();
                                AppUtils2.onDataChanged(activity);
                                PlannerDialogListener deleteListener = YourPlannerFragment.sPlannerListener;
                                if (deleteListener != null) {
                                    deleteListener.refresh();
                                }
                                // Finishing comes last so the listeners and the snackbar run while
                                // the activity is still alive.
                                activity.finish();
                            }
                        }
                    }
                    if (which == -2) {
                        if (!NetworkUtils.isConnected()) {
                            Dialogs.showNoInternetDialog(activity);
                        } else if (template != null) {
                            if (AppPreferences.getInstance().isLoggedIn() && template.getDesignId() != null && !template.getDesignId().isEmpty()) {
                                activity.showProgressDialog();
                                DesignRepository.deleteRemoteDesign(activity, template.getDesignId(), 1, new DeleteCallback(this, template, 1));
                            } else {
                                // Unlike the positive button, folder designs are detached rather
                                // than deleted, and only when a local record exists.
                                Integer reEditId = template.getReEdit_Id();
                                if (reEditId != null && reEditId.intValue() != -1) {
                                    activity.getDatabase().deleteDesign(reEditId, true);
                                    if (template.getUniqueID() != null && !template.getUniqueID().isEmpty()) {
                                        activity.getDatabase().detachFolderDesigns(template.getUniqueID());
                                    }
                                }
                                if (template.getTemplateName() != null) {
                                    StorageHelper.getInstance().deleteFolder(template.getTemplateName());
                                }
                                activity.clearFolderData();
                                TaskRunner.getInstance().submit(activity.getRefreshTask(), TaskPriority.BACKGROUND);
                                AppUtils2.showSnackbar(activity, activity.rootView, activity.getString(R.string.folder_deleted));
                                AppUtils2.onDataChanged(activity);
                                PlannerDialogListener deleteListener = YourPlannerFragment.sPlannerListener;
                                if (deleteListener != null) {
                                    deleteListener.refresh();
                                }
                                activity.finish();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                JournalTemplate template = (JournalTemplate) this.primary;
                YourPlannerFragment fragment = (YourPlannerFragment) this.secondary;
                // Only the positive button acts here.
                if (AppUtils2.isActivityAlive(fragment.hostActivity) && which == -1) {
                    // An owner flag of 0 blocks deletion; a null flag is treated as owner.
                    if (template.getIsOwner() != null && template.getIsOwner().intValue() == 0) {
                        Toast.makeText(fragment.hostActivity, "Only owner can delete the design.", 0).show();
                    } else if (YourPlannerFragment.hasCloudDesign(template) && !NetworkUtils.isConnected()) {
                        Dialogs.showNoInternetDialog(fragment.requireActivity());
                    } else {
                        // True when a server or local delete was issued; folder files and list
                        // entries are removed only then.
                        boolean deleted;
                        if (AppPreferences.getInstance().isLoggedIn() && template.getDesignId() != null && !template.getDesignId().isEmpty()) {
                            YourPlannerFragment.removeRemoteDesign(fragment, template);
                            fragment.cloudDesigns.remove(template);
                            fragment.cloudDesignMap.remove(template.getDesignId());
                            deleted = true;
                        } else {
                            deleted = false;
                        }
                        Integer reEditId = template.getReEdit_Id();
                        if (reEditId != null && reEditId.intValue() != -1) {
                            DesignRepository.deleteLocalDesign(fragment.hostActivity, reEditId);
                            fragment.getDbHelper().deleteDesign(reEditId, true);
                            deleted = true;
                        }
                        if (deleted) {
                            if (template.getTemplateName() != null) {
                                StorageHelper.getInstance().deleteFolder(template.getTemplateName());
                            }
                            ArrayList designList = fragment.designs;
                            if (designList != null) {
                                int indexOf = designList.indexOf(template);
                                if (indexOf != -1) {
                                    // The adapter is notified with the same index that was
                                    // removed, so list and view stay aligned.
                                    fragment.designs.remove(indexOf);
                                    RecyclerView.Adapter adapter = fragment.designAdapter;
                                    if (adapter != null) {
                                        adapter.notifyItemRemoved(indexOf);
                                    }
                                    AppPreferences.getInstance().saveDesignList(fragment.designs);
                                }
                            }
                        }
                        // UI refresh is skipped once the fragment's view binding is gone.
                        if (fragment.binding != null) {
                            ArrayList designList = fragment.designs;
                            if (designList != null && designList.isEmpty()) {
                                MultiTypeCardAdapter cardAdapter = fragment.cardAdapter;
                                if (cardAdapter != null) {
                                    cardAdapter.clearItems();
                                    fragment.cardAdapter.clearHeaders();
                                    fragment.cardAdapter.clearFooters();
                                }
                            }
                            AppPreferences.getInstance().setPlannerChanged(false);
                            fragment.updateEmptyState();
                            TaskRunner taskRunner = TaskRunner.getInstance();
                            RefreshTask refreshTask = fragment.refreshTask;
                            if (refreshTask != null) {
                                refreshTask.toString();
                            }
                            taskRunner.submit(fragment.refreshTask, TaskPriority.BACKGROUND);
                            if (template.getJournalType() == 1) {
                                RecyclerView recyclerView = fragment.recyclerView;
                                String message = fragment.getString(R.string.planner_deleted);
                                AppUtils2.showSnackbar(fragment.hostActivity, recyclerView, message);
                            } else {
                                RecyclerView recyclerView = fragment.recyclerView;
                                String message = fragment.getString(R.string.book_deleted);
                                AppUtils2.showSnackbar(fragment.hostActivity, recyclerView, message);
                            }
                            fragment.refreshList();
                            YourPlannerFragment.removePinnedDesign(template.getDesignId(), String.valueOf(template.getReEdit_Id()));
                            AppUtils2.onDataChanged(fragment.hostActivity);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        switch (this.mode) {
            case 11: {
                // screenName is read but not used.
                YourPlannerFragment fragment = ((DesignCallbackHolder) this.secondary).fragment;
                String screenName = fragment.screenName;
                YourPlannerFragment.onDesignSynced(fragment, (JournalTemplate) this.primary);
                return;
            }
            default:
                PW_YourPlannerEditActivity.openEditor(((EditCallbackHolder) this.secondary).activity, (JournalTemplate) this.primary);
                return;
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void onNext(Object obj) {
        Boolean value = (Boolean) obj;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    /** Kind 8 (the last-edit dialog's BusinessCardDialogListener, which nothing constructs). */
    public void onPagesLoaded(String str, ArrayList pages) {
        switch (this.mode) {
            case 8: {
                JournalTemplate template = (JournalTemplate) this.primary;
                template.setPageDataArrayList(pages);
                try {
                    ((TemplateHolder) this.secondary).owner.templateCopy = template.clone();
                    return;
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
        /* onPagesLoaded's editor step, moved here unchanged: no running code builds it. */
    public void onPagesLoaded(String str, ArrayList pages) {
        switch (this.mode) {
            default: {
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) this.secondary;
                // str must be an integer string, otherwise NumberFormatException reaches the
                // caller; the id is stored on both the fragment and designData before listeners
                // are told.
                int reEditId = plannerEditorFragment.reEditId = Integer.parseInt(str);
                plannerEditorFragment.journalData.setReEdit_Id(reEditId);
                plannerEditorFragment.journalData.setPageDataArrayList(pages);
                ((LoadListener) this.primary).onLoaded();
                return;
            }
        }
    }
    }
}
