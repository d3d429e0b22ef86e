/*
 * Acts as one callback object for several unrelated listener interfaces, using two untyped slots,
 * primary and secondary, whose contents depend on the constructor used. Each method casts those
 * slots to the types it needs, so it works only on an instance built with matching objects. The
 * content-resolver helpers read one column for a Context and Uri pair. The font callbacks pass
 * results to a list callback, and the billing callback updates a BillingManager and reports to its
 * listener.
 */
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

public final class MultiHandler implements SimpleCallback, DesignPagesListener,
        FinishListener {
    /**
     * Chosen by the caller or fixed by the constructor at 6, 5 or 2; only the switch in
     * onPagesLoaded reads it.
     */
    public final int mode;
    public Object primary;
    public Object secondary;

    public MultiHandler() {
        this.mode = 6;
        this.primary = new AtomicReference<>();
        this.secondary = new StateCounter(0);
    }

    public MultiHandler(int mode) {
        this.mode = mode;
    }

    public MultiHandler(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }


    public MultiHandler(Dispatcher dispatcher) {
        this.mode = 5;
        this.primary = new HashMap<>();
        this.secondary = dispatcher;
    }

    /**
     * Takes secondary first, then mode and primary, the reverse of the three-argument
     * constructor's order.
     */
    public MultiHandler(Object secondary, int mode, Object primary, boolean flag) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Stores the purchase type in primary and the manager in secondary, the layout that
     * onBillingResult casts back.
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
     * Queries the _display_name column of the Uri and returns the first row's value. It returns
     * null when there is no cursor, no row, a null value or any exception from the query.
     */
    public String getDisplayName() {
        // These casts sit outside the try, so a wrongly built instance throws instead of returning
        // null.
        Context context = (Context) this.primary;
        Uri uri = (Uri) this.secondary;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            Cursor query = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
            cursor = query;
            if (query != null && query.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            e.toString();
            return null;
        } finally {
            // Runs on every exit, including the early return, so the cursor is closed once it has
            // been obtained.
            CalendarUtils.closeQuietly(cursor);
        }
    }

    @Override
    public void onResponse(String response) {
        // The secondary object both parses the raw response into font families and filters them;
        // the filtered list goes to the primary callback.
        FontDownloadFragment parser = (FontDownloadFragment) this.secondary;
        ArrayList list = parser.buildFilteredList(parser.parseFontFamilies(response));
        ((ListCallback4) this.primary).onSuccess(list);
    }

    /**
     * Works like getDisplayName on the _size column but falls back to 0, so an unknown size and an
     * empty file both give 0.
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


    public void onEvent() {
    }



    @Override
    public void onFinished() {
        // The primary listener is optional, but the secondary consumer must be set; it always
        // receives an empty string after the listener has run.
        FinishListener listener = (FinishListener) this.primary;
        if (listener != null) {
            listener.onFinished();
        }
        ((ValueConsumer) this.secondary).accept("");
    }



    /**
     * Hides the loading dialog and clears the processing flag first, so the manager is idle
     * whatever the outcome. Response code 0 is the Play Billing OK code and loads all pages for
     * the purchase type. Any other code is turned into a message and passed to removePage. With no
     * callback set, nothing is reported.
     */
    public void onBillingResult(BillingResult billingResult) {
        SyncTrigger purchaseType = (SyncTrigger) this.primary;
        BillingManager billingManager = (BillingManager) this.secondary;
        billingManager.hideLoadingDialog();
        billingManager.isProcessing = false;
        int responseCode = billingResult.getResponseCode();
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



    /**
     * The exception itself is not passed on; the primary callback only learns that the request
     * failed.
     */
    @Override
    public void onError(Exception e) {
        ((ListCallback4) this.primary).onFailure();
    }




    @Override
    public void onPagesLoaded(String str, ArrayList pages) {
        switch (this.mode) {
            // The editor's stored-pages step (an editor target with a LoadListener to tell; no
            // running code builds this holder for the editor, and LoadListener has no onLoaded)
            // stands unchanged in MultiHandlerOtherVersion.
        }
    }

    /** The stored design's pages, as JournalDataAccess reports them: handled by onPagesLoaded. */
    @Override
    public void onResult3(String rowId, ArrayList pages) {
        onPagesLoaded(rowId, pages);
    }
}
