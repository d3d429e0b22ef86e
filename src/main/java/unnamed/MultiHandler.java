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
 * One class serving many callback interfaces; mode selects the behaviour where a callback is
 * shared, and primary and secondary hold mode-specific objects that each method casts, so a
 * handler built with the wrong pair throws ClassCastException.
 */
public final class MultiHandler implements ResponseCallback, ItemsLoadedListener, SimpleCallback, DesignPagesListener,
        DecodeCallbacks, FinishListener, DialogResultListener, StreamObserver, BillingConnectionListener {
    public final int mode;
    public Object primary;
    public Object secondary;

    /**
     * Mode 6 starts with an empty AtomicReference and a StateCounter at zero.
     */
    public MultiHandler() {
        this.mode = 6;
        this.primary = new AtomicReference<>();
        this.secondary = new StateCounter(0);
    }

    /**
     * Leaves primary and secondary null; only callbacks that never read them may be used with this
     * constructor.
     */
    public MultiHandler(int mode) {
        this.mode = mode;
    }

    public MultiHandler(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiHandler(WorkDatabase_Impl workDatabase_Impl) {
        this.mode = 0;
        this.primary = workDatabase_Impl;
        this.secondary = new InsertAdapter(workDatabase_Impl, 3);
    }

    public MultiHandler(Dispatcher dispatcher) {
        this.mode = 5;
        this.primary = new HashMap<>();
        this.secondary = dispatcher;
    }

    public MultiHandler(Object secondary, int mode, Object primary, boolean flag) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The string argument is not stored.
     */
    public MultiHandler(BillingManager billingManager, String str, SyncTrigger purchaseType) {
        this.mode = 2;
        this.primary = purchaseType;
        this.secondary = billingManager;
    }

    private void clearState() {
    }

    private void releaseResources() {
    }

    /**
     * Expects primary to be a Context and secondary a Uri. Returns null when there is no row, the
     * column is null or the query throws.
     */
    public String getDisplayName() {
        Context context = (Context) this.primary;
        Uri uri = (Uri) this.secondary;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            Cursor query = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
            cursor = query;
            // The cursor is closed in finally on every path, including the early return.
            if (query != null && query.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            e.toString();
            return null;
        } finally {
            CalendarUtils.closeQuietly(cursor);
        }
    }

    @Override
    public void onResponse(String response) {
        ResponseParser parser = (ResponseParser) this.secondary;
        ArrayList list = parser.extractItems(parser.parseResponse(response));
        ((ItemsCallback) this.primary).onItemsReady(list);
    }

    /**
     * Same contract as getDisplayName but for the size column; 0 covers no row, null size and any
     * exception, so 0 does not prove an empty file.
     */
    public long getFileSize() {
        Context context = (Context) this.primary;
        Uri uri = (Uri) this.secondary;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            Cursor query = contentResolver.query(uri, new String[]{"_size"}, null, null, null);
            cursor = query;
            if (query != null && query.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return 0L;
        } catch (Exception e) {
            e.toString();
            return 0L;
        } finally {
            CalendarUtils.closeQuietly(cursor);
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

    public void onEvent() {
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
    public void onFinished() {
        // The wrapped listener may be null; the consumer is always given an empty string
        // afterwards.
        FinishListener listener = (FinishListener) this.primary;
        if (listener != null) {
            listener.onFinished();
        }
        ((ValueConsumer) this.secondary).accept("");
    }

    @Override
    public void onReconnectFinished(BillingResult billingResult) {
        Log.v("BillingClient", "Reconnection finished with result: " + billingResult.getResponseCode());
        // A failure while completing the future is logged so the listener dispatch below still
        // runs.
        try {
            ((zzp) this.primary).zzb(billingResult);
        } catch (Throwable th) {
            Log.w("BillingClient", "Exception setting completer.", th);
        }
        ActivityContext activityContext = (ActivityContext) this.secondary;
        if (activityContext.callback != null) {
            ResultDispatchRunnable dispatchRunnable = new ResultDispatchRunnable(this, 19, billingResult, false);
            // Listener callbacks are delivered on the main thread, directly when already there,
            // otherwise posted through the handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatchRunnable.run();
            } else {
                activityContext.handler.post(dispatchRunnable);
            }
        }
    }


    public void onBillingResult(BillingResult billingResult) {
        SyncTrigger purchaseType = (SyncTrigger) this.primary;
        BillingManager billingManager = (BillingManager) this.secondary;
        // The dialog and the processing flag are reset before the callback, whatever the result.
        billingManager.hideLoadingDialog();
        billingManager.isProcessing = false;
        int responseCode = billingResult.getResponseCode();
        // Response code 0 means success in Play Billing.
        if (responseCode == 0) {
            PurchaseListener callback = billingManager.callback;
            if (callback != null) {
                callback.loadAllPages(purchaseType);
                return;
            }
        } else {
            PurchaseListener callback = billingManager.callback;
            if (callback != null) {
                callback.removePage(BillingManager.getBillingErrorMessage(responseCode));
            }
        }
    }

    @Override
    public void onReconnectFailed() {
        Log.v("BillingClient", "Reconnection attempt failed.");
        try {
            ((zzp) this.primary).zzb(BillingResults.reconnectFailed);
        } catch (Throwable th) {
            Log.w("BillingClient", "Exception setting completer.", th);
        }
        ActivityContext activityContext = (ActivityContext) this.secondary;
        if (activityContext.callback != null) {
            ReconnectFailedRunnable runnable = new ReconnectFailedRunnable(this, 8);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                activityContext.handler.post(runnable);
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
    public void onError(Exception e) {
        ((ItemsCallback) this.primary).onFailure();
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

    @Override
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

    /** The stored design's pages, as JournalDataAccess reports them: handled by onPagesLoaded. */
    @Override
    public void onResult3(String rowId, ArrayList pages) {
        onPagesLoaded(rowId, pages);
    }
}
