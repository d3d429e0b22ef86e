/*
 * Holds four untyped fields that its methods read as different types, so a caller must fill them
 * to suit the method it will call. The change tracker reads entry as long counts, values as the
 * last active flags, cache as the int output and written as the dirty flag. The product-details
 * handler reads cache as a BillingManager, entry as a SyncTrigger and values as the plan type
 * string. The fling canceller reads values as a ValueAnimator and cache as an OverScroller, and
 * refreshScrollHandle reads entry as a PdfView.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Trace;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.google.common.collect.ImmutableList;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class DiskCacheEditor {
    public boolean written;
    public Object values;
    public Object cache;
    public Object entry;


    public DiskCacheEditor() {
    }

    /**
     * Throws any Throwable unchecked. T is inferred as RuntimeException at the call site, so
     * checked exceptions pass without a throws clause, and the return type lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }





    // 1 = became active, 2 = became inactive, 0 = unchanged
    public int[] getChangeFlags() {
        // Returns null when nothing was written since the last call. Otherwise it compares each
        // count with the stored flag, stores the new flags and clears written. Example: counts [0,
        // 3, 2] against flags [false, false, true] yield [0, 1, 0], and count [0] against [true]
        // yields [2]. values and cache must be at least as long as entry.
        try {
            synchronized (this) {
                if (!written) {
                    return null;
                }
                int i = 0;
                for (long count : (long[]) this.entry) {
                    int nextIndex = i + 1;
                    boolean active = count > 0;
                    if (active != ((boolean[]) this.values)[i]) {
                        ((int[]) this.cache)[i] = active ? 1 : 2;
                    } else {
                        ((int[]) this.cache)[i] = 0;
                    }
                    ((boolean[]) this.values)[i] = active;
                    i = nextIndex;
                }
                written = false;
                // A copy is returned, so callers can't alter the output array that is reused
                // across calls.
                return ((int[]) this.cache).clone();
            }
        } catch (Throwable thrown) {
            // Anything thrown inside is passed on unchanged through rethrow.
            throw rethrow(thrown);
        }
    }


    /**
     * Reads the scroll handle of the PdfView in entry and discards it.
     */
    public void refreshScrollHandle() {
        ((PdfView) this.entry).getScrollHandle();
    }


    /**
     * cache must hold the BillingManager and entry the SyncTrigger to report with.
     * abstractOption.first carries the fetched product details and second the products the query
     * could not fetch.
     */
    public void onQueryResponse(BillingResult billingResult, AbstractOption abstractOption) {
        if (abstractOption.second != null && ((List) abstractOption.second).size() > 0) {
            for (Object product : (List) abstractOption.second) {
                product.getClass();
                "".concat("\n" + product.toString());
            }

            // Any unfetched product produces a Crashlytics record naming the query and the
            // manager's appName, whether or not the success path below runs.
            String error = AppUtils2.buildErrorLog("InAppBilling", "queryProductDetailsAsync()", "onProductDetailsResponse", "unfetchedProduct FOUND", 0, ((BillingManager) this.cache).appName, "This error will come when Unfetched product found in queryProductDetails \n DATA : ");
            if (FirebaseCrashlytics.getInstance() != null) {
                StringUtils.recordException(error, FirebaseCrashlytics.getInstance());
            }
        }
        // Success needs a non-empty fetched list and response code 0 (BillingResponseCode.OK);
        // anything else takes the failure branch.
        if (abstractOption.first != null && ((List) abstractOption.first).size() > 0 && billingResult.getResponseCode() == 0) {
            List list = (List) abstractOption.first;
            BillingManager billingManager = (BillingManager) this.cache;
            if (billingManager.inAppDetails == null) {
                billingManager.inAppDetails = Collections.synchronizedList(new ArrayList());
            }
            BillingManager currentManager = (BillingManager) this.cache;
            if (currentManager.inAppDetails != null) {
                // The stored list is emptied before adding, except on the second pass of a Play
                // Pass query (freeTrialFlag set). That pass appends the subscription details to
                // the in-app ones from the first pass.
                if (!currentManager.isPlayPassType() || (((BillingManager) this.cache).isPlayPassType() && !((BillingManager) this.cache).freeTrialFlag)) {
                    synchronized (((BillingManager) this.cache).inAppDetails) {
                        ((BillingManager) this.cache).inAppDetails.clear();
                    }

                }
                synchronized (((BillingManager) this.cache).inAppDetails) {
                    ((BillingManager) this.cache).inAppDetails.addAll(list);
                }
            }

            // Play Pass: query the subscriptions once more before reporting
            if (((BillingManager) this.cache).isPlayPassType() && !((BillingManager) this.cache).freeTrialFlag) {
                // Setting freeTrialFlag first makes the subscription reply take the reporting path
                // below instead of querying again. The written field is passed on as the query's
                // first argument.
                BillingManager subsManager = (BillingManager) this.cache;
                subsManager.freeTrialFlag = Boolean.TRUE;
                subsManager.queryProductDetails(this.written, "subs", subsManager.subsSkuList, (SyncTrigger) this.entry);
                return;
            }


            ((BillingManager) this.cache).hideLoadingDialog();
            ((BillingManager) this.cache).isProcessing = false;


            // The map is keyed by product id, so a repeated id keeps the later details. The
            // listener gets a copy of the list rather than the shared one.
            List details = ((BillingManager) this.cache).inAppDetails;
            SyncTrigger newPlanCode = (SyncTrigger) this.entry;

            // An empty list reaches no listener call, though the loading dialog is already hidden.
            if (details != null && details.size() != 0) {

                BillingManager mapOwner = (BillingManager) this.cache;

                if (mapOwner.productDetailsMap == null) {
                    mapOwner.productDetailsMap = new HashMap();
                }

                for (int i = 0; i < details.size(); i++) {
                    ProductDetails item = (ProductDetails) details.get(i);
                    if (item != null) {
                        String productId = item.getProductId();
                        mapOwner.productDetailsMap.put(productId, item);
                    }
                }
                List snapshot = Collections.synchronizedList(new ArrayList(details));


                PurchaseListener listener = ((BillingManager) this.cache).callback;
                if (listener != null) {
                    listener.loadPages(snapshot, newPlanCode);
                }
            }


        } else {


            ((BillingManager) this.cache).hideLoadingDialog();
            ((BillingManager) this.cache).isProcessing = false;
            // The failure path empties the stored details and the map. It then sends renamePage a
            // flow message with the trigger, plan type, response code and debug message.
            if (((BillingManager) this.cache).inAppDetails == null) {
                ((BillingManager) this.cache).inAppDetails = Collections.synchronizedList(new ArrayList());
            }
            synchronized (((BillingManager) this.cache).inAppDetails) {
                ((BillingManager) this.cache).inAppDetails.clear();
            }
            if (((BillingManager) this.cache).productDetailsMap != null && ((BillingManager) this.cache).productDetailsMap.size() > 0) {
                ((BillingManager) this.cache).productDetailsMap.clear();
            }
            if (((BillingManager) this.cache).callback != null) {
                PurchaseListener listener = ((BillingManager) this.cache).callback;
                StringBuilder message = new StringBuilder("Flow: queryInventory() \n> queryProductDetailsAsync()\n> Action_Type: ");
                SyncTrigger planCode = (SyncTrigger) this.entry;
                message.append(planCode);
                message.append("\n> Plan Type: ");
                String plan = (String) this.values;
                message.append(plan);
                message.append("\n> BillingResult ResponseCode: ");
                message.append(billingResult.getResponseCode());
                message.append("\n> BillingResult DebugMessage: ");
                message.append(billingResult.getDebugMessage());
                listener.renamePage(message.toString(),planCode);

            }
        }
    }






    /**
     * Cancels and forgets the animator in values, clears written and force-finishes the
     * OverScroller in cache.
     */
    public void cancelAnimation() {
        ValueAnimator valueAnimator = (ValueAnimator) this.values;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.values = null;
        }
        this.written = false;
        ((OverScroller) this.cache).forceFinished(true);
    }


}
