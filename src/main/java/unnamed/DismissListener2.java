/*
 * Serves as one callback object for several unrelated events, with target cast to whatever type
 * the called method expects. dispose clears the shared popup controller and runs the pending task
 * held by a BackgroundTask; onSyncResult feeds a purchase query result into a BillingManager;
 * onFontsDownloaded continues opening a journal. The constructor that takes a boolean leaves
 * target null.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import com.android.billingclient.api.BillingResult;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DismissListener2 implements Disposable, FontsDownloadListener {

    public final int kind;

    public Object target;

    public DismissListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public DismissListener2(int i, boolean z) {
        this.kind = i;
    }

    /**
     * The popup controller is cleared before the task runs, so the task sees no open popup. Kind
     * 15 expects a DismissTask in thirdArg and does nothing when it is null; every other kind
     * expects a BusinessCardListener there and calls it without a null check.
     */
    @Override
    public void dispose() {
        switch (kind) {
            case 15:
                {
                    AppUtils.popupController = null;
                    DismissTask dismissTask = (DismissTask) ((BackgroundTask) target).thirdArg;
                    if (dismissTask != null) {
                        dismissTask.execute();
                        return;
                    }
                    return;
                }
            default:
                {
                    AppUtils.popupController = null;
                    ((BusinessCardListener) ((BackgroundTask) target).thirdArg).execute();
                    return;
                }
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onError(String str) {
    }

    public void onSyncResult(BillingResult response, List list) {
        BillingManager billingManager = (BillingManager) target;
        int code = response.getResponseCode();
        // Code 0 is BillingResponseCode.OK; success needs that code and a non-null list, and
        // anything else takes the failure branch.
        if (code == 0 && list != null) {
            if (billingManager.purchaseLaunched) {
                billingManager.purchaseLaunched = false;
                billingManager.onRestoreReset();
            }
            if (billingManager.purchaseList == null) {
                billingManager.purchaseList = Collections.synchronizedList(new ArrayList());
            }
            List purchases = billingManager.purchaseList;
            if (purchases != null) {
                // The purchase list is refilled while its own lock is held, so code that iterates
                // it under the same lock never sees it half cleared.
                synchronized (purchases) {
                    billingManager.purchaseList.clear();
                    billingManager.purchaseList.addAll(list);
                }
            }
            // On success pendingAction is handed on and is not reset here, unlike the failure
            // branch.
            billingManager.processPendingPurchases(billingManager.pendingAction);
        } else {
            billingManager.isProcessing = false;
            // Code 1 is USER_CANCELED: a cancelled launched purchase goes to deletePage, and every
            // other failure reports the code and its message together with the pending action.
            if (billingManager.purchaseLaunched && code == 1) {
                PurchaseListener callback = billingManager.callback;
                if (callback != null) {
                    callback.deletePage("");
                }
            } else {
                PurchaseListener callback2 = billingManager.callback;
                if (callback2 != null) {
                    callback2.loadPageAt(code, BillingManager.getBillingErrorMessage(code), 0, billingManager.pendingAction);
                }
            }
            // The reset comes after the callbacks, so they still see the action that failed.
            billingManager.purchaseLaunched = false;
            billingManager.pendingAction = SyncTrigger.AUTO_SYNC_BY_PLAYSTORE;
        }
    }

    /**
     * Kind 20, the fonts of a journal the editor launcher opens (ConsumerTask): once the missing
     * fonts are downloaded the journal opens as it does when none were missing, at once for a
     * single page, else after it is prepared.
     */
    @Override
    public void onFontsDownloaded() {
        JournalEditorLauncher launcher = (JournalEditorLauncher) target;
        MultiPageJsonList journal = launcher.journal;
        if (launcher.journalObjects.size() == 1) {
            launcher.openEditor(journal);
        } else {
            AppInfoUtils.prepareJournal(journal, new LambdaTask(1, launcher, journal));
        }
    }

    /** One font failing is not acted on, as in the other font-download listeners. */
    @Override
    public void onFontDownloadFailed(String fontUrl) {
    }
}
