/*
 * Runs one of many small jobs chosen by kind, with three untyped slots whose meaning depends on
 * that kind; run() switches on kind and casts the slots back to the types each case expects. Kinds
 * 8, 12, 13, 14, 15 and 16 replay purchase records against a purchase screen: a counting pass for
 * lists of several records, then the first purchased record's sku sets plan fields and may open
 * dialogs; kind 22 skips the counting. Other kinds load a JSON asset or page image and post it to
 * the main looper, show a message, float an edit menu, reattach a pager indicator or complete a
 * future with WorkInfos. Kinds without a case do nothing.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.stream.JsonReader;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.balloontooltip.radius.RadiusLayout;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class DispatchTask implements Runnable {
    /**
     * Chooses the case in run(); it is final, so one task object runs the same job however many
     * times it is run.
     */
    public final int kind;
    // What first, second and third hold depends on kind.
    public Object first;
    /**
     * Purchase kinds keep the SyncTrigger here and hand it to every screen callback; kind 6 keeps
     * its context here, kind 9 its message text and kind 28 its WorkManagerImpl.
     */
    public Object second;
    /**
     * Purchase kinds keep the screen or fragment here, whose id fields are compared and whose plan
     * fields are written; kinds 7, 18 and 19 keep their consumer or view here, and kind 28 the
     * work name.
     */
    public Object third;

    /**
     * Leaves all three slots null; because they are public, the caller has to fill the ones its
     * kind reads before the task runs, or the case fails on its first cast or dereference.
     */
    public DispatchTask(int kind) {
        this.kind = kind;
    }

    public DispatchTask(Activity activity, View anchor, ConfigHolder firstConfig, ConfigHolder secondConfig) {
        this.kind = 3;
        this.first = activity;
        this.second = anchor;
        this.third = secondConfig;
    }

    /**
     * Puts the asset name in first and the context in second, the reverse of the parameter order,
     * because that is where case 6 reads them; case 6 does not read the callback in third itself,
     * it only passes this task on to the task it posts.
     */
    public DispatchTask(Context context, String assetName, LoadCallback4 callback) {
        this.kind = 6;
        this.second = context;
        this.first = assetName;
        this.third = callback;
    }

    /**
     * Slots in their natural order; for the purchase kinds the arguments are the purchase list,
     * the SyncTrigger and the screen, which their handlers cast from first, second and third.
     */
    public DispatchTask(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes the slots as third, first, second and then kind, so arguments written in slot order
     * would land in the wrong slots and fail only at run()'s casts.
     */
    public DispatchTask(Object third, Object first, Object second, int kind, boolean flag) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Creates the ResolvableFuture up front in first, so a caller can take it and wait before the
     * task has run; completeWithWorkInfos later fills it with the WorkInfos for the name in third
     * or with the failure.
     */
    public DispatchTask(WorkManagerImpl workManager, String name) {
        this.kind = 28;
        this.second = workManager;
        this.third = name;
        this.first = androidx.concurrent.futures.ResolvableFuture.create();
    }


    /**
     * Restores purchase state for PurchaseFreeTrialSheet (kind 8). first holds the purchase
     * list, second the SyncTrigger and third the controller. Purchases are validated and saved
     * before any branching, so that happens even when the list is null or empty.
     */
    private final void handlePurchasesForProductDetails() {
        // The instance fetched here is used only for the getClass() check below; the later calls
        // fetch it again.
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseFreeTrialSheet controller = (PurchaseFreeTrialSheet) this.third;
        Activity activity = controller.activity;
        // getClass() dereferences billing, so a null instance ends the method with a
        // NullPointerException before any record is read.
        billing.getClass();
        // Runs on the raw list before the null and empty checks below, so it also receives null or
        // an empty list; the screen's activity is passed with it.
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        // Like the call above, this sees every list, null and empty ones included, and runs before
        // any sku is matched, so it runs the same way whichever branch follows.
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
        // Only a non-null list with at least one record goes through the two passes; otherwise
        // control drops to the last line, which reports wasPurchased.
        if (purchases != null && purchases.size() > 0) {
            purchases.size();
            int multiplePurchases;
            // With two or more records the counting pass runs and the manage-subscription check is
            // armed; with exactly one record all four counters stay zero and the check stays off.
            if (purchases.size() > 1) {
                multiplePurchases = 1;
            } else {
                multiplePurchases = 0;
            }
            // hasPending marks a state-2 record anywhere in the list, planMatches counts purchased
            // records with a plan sku, lifetimeMatches those with one of the two lifetime skus,
            // and autoRenewingCount auto-renewing records seen while the purchased flag is set.
            int hasPending;
            int planMatches;
            int autoRenewingCount;
            int lifetimeMatches;
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                // This flag survives from one record to the next: a state-1 record sets it, a null
                // record or one in a third state clears it, and a state-2 record leaves it as it
                // was before the auto-renew test below reads it.
                int purchased = 0;
                // The counting loop visits every record; unlike the matching loop further down, it
                // does not stop at the first purchased one.
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    // State 1 is handled as purchased and state 2 as pending, here and in the
                    // matching loop.
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        // A purchased record whose product count is zero still sets the flag and
                        // can add to autoRenewingCount, but adds to neither match counter.
                        if (StringUtils.getProductCount(purchase) > 0) {
                            // Each break leaves only this sku loop, so a record adds at most one
                            // to lifetimeMatches or planMatches; a sku that matches neither group
                            // lets the next sku of the same record be tried.
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    // The lifetime test runs first, so a sku listed in both groups
                                    // counts as lifetime only; equals is called on the screen's
                                    // fields, so each of them must be non-null when the task runs.
                                    if (controller.skuAdFree.equals(sku) || controller.skuFestivalAmbassdor.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    // Example: products ["", w] with w equal to
                                    // productIdWeeklySubscriptions: the empty entry is skipped, w
                                    // fails the lifetime test, adds one to planMatches here and
                                    // the sku loop breaks.
                                    if (controller.productIdWeeklySubscriptions.equals(sku) || controller.skuPerWeekKeyForStudent.equals(sku)
                                            || controller.productIdMonthlySubscriptions.equals(sku) || controller.skuPerMonthKeyForStudent.equals(sku)
                                            || controller.productIdSixMonthSubscriptions.equals(sku) || controller.skuPerSixMonthsKeyForStudent.equals(sku)
                                            || controller.productIdTwelveMonthSubscriptions.equals(sku) || controller.skuLifetimeForStudent.equals(sku)
                                            || controller.productKeyForOfferAndStudentOffer.equals(sku) || controller.skuPerWeekStudentOffer.equals(sku)
                                            || controller.productKey_OfferPerSixMonths.equals(sku) || controller.skuPerMonthStudentOffer.equals(sku)
                                            || controller.productKey_OfferLifetime.equals(sku) || controller.skuPerSixMonthsStudentOffer.equals(sku)
                                            || controller.scholarshipMonthlySku.equals(sku) || controller.scholarshipSixMonthlySku.equals(sku)
                                            || controller.scholarshipTwelveMonthlySku.equals(sku) || controller.listInActiveSubsIdsForWeekly.contains(sku)
                                            || controller.listInActiveSubsIdsForMonthly.contains(sku) || controller.listInActiveSubsIdsSixMonthly.contains(sku)
                                            || controller.listInActiveSubsIdsTwelveMonthly.contains(sku) || controller.listInActiveSubsIdsWeeklyForStudent.contains(sku)
                                            || controller.listInActiveSubsIdsMonthlyForStudent.contains(sku) || controller.listInActiveSubsIdsSixMonthlyForStudent.contains(sku)
                                            || controller.listInActiveSubsIdsTwelveMonthlyForStudent.contains(sku)) {
                                        planMatches++;
                                        break;
                                    }
                                }
                            }
                        }
                        // Set after the sku loop, so a purchased record counts as purchased
                        // whether or not any of its skus matched.
                        purchased = 1;
                    } else if (purchase != null && purchase.getPurchaseState() == 2) {
                        hasPending = 1;
                    } else {
                        purchased = 0;
                    }
                    // Example: two purchased, auto-renewing records for the monthly and six-month
                    // ids give planMatches 2 and autoRenewingCount 2, enough for the
                    // manage-subscription dialog further down.
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // A pending record anywhere in the list turns the manage-subscription check off
                // for this run, whatever the counters hold.
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                // Single record: the counters stay zero and multiplePurchases is already off, so
                // the duplicate check further down is skipped.
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            // Ends as the last state-2 record seen before the matching loop stops, or null if it
            // sees none.
            PurchaseRecord pendingPurchase = null;
            // A fresh flag, separate from the counting loop's; it drives both the early stop and
            // the final no-purchase call.
            int purchased = 0;
            // This loop stops after the first purchased record. Example: [pending A, purchased B,
            // pending C] matches B, keeps A for the pending dialog and never looks at C.
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                // A null record is passed over here without changing the flag.
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        // Leaving this block skips only the matching; purchased is still set
                        // below, so a purchased record without a usable sku ends the loop and
                        // suppresses the no-purchase call.
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                List products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                // Finds the first non-null, non-empty sku and leaves the block if
                                // there is none; only that one sku goes through the chain, even
                                // though the counting pass looked at every sku of the record.
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                // Order matters: exact lifetime skus are checked first, then exact
                                // plan skus, then the matchesPlan* predicates. If a sku satisfies
                                // several checks, the earliest one wins.
                                // Each plan's id goes into the key the sheet's rows read for it (selectPlanByName,
                                // setPlanPriceDetails): a month's activeLifetimeKey, six months' activeYearlyKey,
                                // twelve months' activeMonthlyKey.
                                if (controller.skuAdFree.equals(sku)) {
                                    // The two lifetime skus store their id in activePlanKey and
                                    // pass true, with no refreshPlanIds call; every other branch
                                    // passes false after its refresh.
                                    controller.activePlanKey = controller.skuAdFree;
                                    controller.handlePurchaseResult(purchase, true, purchaseType);
                                } else if (controller.skuFestivalAmbassdor.equals(sku)) {
                                    controller.activePlanKey = controller.skuFestivalAmbassdor;
                                    controller.handlePurchaseResult(purchase, true, purchaseType);
                                } else if (controller.productIdWeeklySubscriptions.equals(sku)) {
                                    // activeSubscriptionKey goes with refreshPlanIds(5) in each
                                    // branch that sets it, just as activeLifetimeKey goes with 1,
                                    // activeYearlyKey with 2 and activeMonthlyKey with 3; a branch
                                    // added here needs the same key-and-code pairing.
                                    controller.activeSubscriptionKey = controller.productIdWeeklySubscriptions;
                                    controller.refreshPlanIds(5);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.skuPerWeekKeyForStudent.equals(sku)) {
                                    controller.activeSubscriptionKey = controller.skuPerWeekKeyForStudent;
                                    controller.refreshPlanIds(5);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.productIdMonthlySubscriptions.equals(sku)) {
                                    controller.activeLifetimeKey = controller.productIdMonthlySubscriptions;
                                    controller.refreshPlanIds(1);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.skuPerMonthKeyForStudent.equals(sku)) {
                                    controller.activeLifetimeKey = controller.skuPerMonthKeyForStudent;
                                    controller.refreshPlanIds(1);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.productIdSixMonthSubscriptions.equals(sku)) {
                                    controller.activeYearlyKey = controller.productIdSixMonthSubscriptions;
                                    controller.refreshPlanIds(2);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.skuPerSixMonthsKeyForStudent.equals(sku)) {
                                    controller.activeYearlyKey = controller.skuPerSixMonthsKeyForStudent;
                                    controller.refreshPlanIds(2);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.productIdTwelveMonthSubscriptions.equals(sku)) {
                                    controller.activeMonthlyKey = controller.productIdTwelveMonthSubscriptions;
                                    controller.refreshPlanIds(3);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.skuFreeTrialTwelveMonthly.equals(sku)) {
                                    controller.activeMonthlyKey = controller.skuFreeTrialTwelveMonthly;
                                    controller.refreshPlanIds(3);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.skuLifetimeForStudent.equals(sku)) {
                                    controller.activeMonthlyKey = controller.skuLifetimeForStudent;
                                    controller.refreshPlanIds(3);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.productKeyForOfferAndStudentOffer.equals(sku)) {
                                    controller.activeLifetimeKey = controller.productKeyForOfferAndStudentOffer;
                                    controller.refreshPlanIds(1);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.skuPerWeekStudentOffer.equals(sku)) {
                                    controller.activeLifetimeKey = controller.skuPerWeekStudentOffer;
                                    controller.refreshPlanIds(1);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.productKey_OfferPerSixMonths.equals(sku)) {
                                    controller.activeYearlyKey = controller.productKey_OfferPerSixMonths;
                                    controller.refreshPlanIds(2);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.skuPerMonthStudentOffer.equals(sku)) {
                                    controller.activeYearlyKey = controller.skuPerMonthStudentOffer;
                                    controller.refreshPlanIds(2);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.productKey_OfferLifetime.equals(sku)) {
                                    controller.activeMonthlyKey = controller.productKey_OfferLifetime;
                                    controller.refreshPlanIds(3);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.skuPerSixMonthsStudentOffer.equals(sku)) {
                                    controller.activeMonthlyKey = controller.skuPerSixMonthsStudentOffer;
                                    controller.refreshPlanIds(3);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.scholarshipMonthlySku.equals(sku)) {
                                    controller.activeLifetimeKey = controller.scholarshipMonthlySku;
                                    controller.refreshPlanIds(1);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.scholarshipSixMonthlySku.equals(sku)) {
                                    controller.activeYearlyKey = controller.scholarshipSixMonthlySku;
                                    controller.refreshPlanIds(2);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.scholarshipTwelveMonthlySku.equals(sku)) {
                                    controller.activeMonthlyKey = controller.scholarshipTwelveMonthlySku;
                                    controller.refreshPlanIds(3);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.listInActiveSubsIdsForWeekly.contains(sku)) {
                                    // From here the screen's lists decide, and the matched sku
                                    // itself is stored in the key rather than one of the screen's
                                    // id fields.
                                    controller.activeSubscriptionKey = sku;
                                    controller.refreshPlanIds(5);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.listInActiveSubsIdsForMonthly.contains(sku)) {
                                    controller.activeLifetimeKey = sku;
                                    controller.refreshPlanIds(1);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.listInActiveSubsIdsSixMonthly.contains(sku)) {
                                    controller.activeYearlyKey = sku;
                                    controller.refreshPlanIds(2);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.listInActiveSubsIdsTwelveMonthly.contains(sku)) {
                                    controller.activeMonthlyKey = sku;
                                    controller.refreshPlanIds(3);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.listInActiveSubsIdsWeeklyForStudent.contains(sku)) {
                                    controller.activeSubscriptionKey = sku;
                                    controller.refreshPlanIds(5);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.listInActiveSubsIdsMonthlyForStudent.contains(sku)) {
                                    controller.activeLifetimeKey = sku;
                                    controller.refreshPlanIds(1);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.listInActiveSubsIdsSixMonthlyForStudent.contains(sku)) {
                                    controller.activeYearlyKey = sku;
                                    controller.refreshPlanIds(2);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                } else if (controller.listInActiveSubsIdsTwelveMonthlyForStudent.contains(sku)) {
                                    controller.activeMonthlyKey = sku;
                                    controller.refreshPlanIds(3);
                                    controller.handlePurchaseResult(purchase, false, purchaseType);
                                }
                            }
                        }
                        // Set for any state-1 record, so a sku that fell through every branch gets
                        // no callback yet still counts as purchased.
                        purchased = 1;
                    } else if (purchase.getPurchaseState() == 2) {
                        pendingPurchase = purchase;
                        hasPending = 1;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                // Stops at the first purchased record, whether or not its sku matched.
                if (purchased != 0) {
                    break;
                }
            }
            // hasPending can come from the counting pass while pendingPurchase is null, when every
            // pending record lies after the first purchased one; then no pending dialog is shown.
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            // True here only for two or more records with no pending record among them.
            if (multiplePurchases != 0) {
                // Example: three purchased records, two auto-renewing plan records and one
                // lifetime record, give planMatches 2 and autoRenewingCount 2 and take this first
                // branch.
                if (planMatches > 1 && autoRenewingCount > 1) {
                    // The flag is cleared before the dialog is shown, so later runs skip the
                    // dialog until the screen sets duplicateCheckPending again.
                    if (controller.duplicateCheckPending) {
                        controller.duplicateCheckPending = false;
                        BillingManager.getInstance().showManageSubscriptionDialog();
                    }
                } else if (planMatches > 0 && lifetimeMatches > 0 && controller.duplicateCheckPending) {
                    controller.duplicateCheckPending = false;
                    BillingManager.getInstance().showManageSubscriptionDialog();
                }
            }
            // Records were present but none in state 1, for example only pending ones; the screen
            // is told true regardless of its wasPurchased flag.
            if (purchased == 0) {
                controller.onPurchaseFlowResult(true, purchaseType);
            }
            return;
        }
        // Null or empty list: the screen's own wasPurchased flag is handed back with the trigger.
        controller.onPurchaseFlowResult(controller.wasPurchased, purchaseType);
    }

    /**
     * Kind 12: the rules of kind 8 applied to a PurchaseBottomSheet. Its purchaseWeeklyId and
     * purchaseWeeklyId2 take the lifetime role, matched records go to onPurchaseComplete, and
     * lists with no purchased record, or no records at all, go to handleNoPurchase.
     */
    private final void handlePurchasesForPurchaseBottomSheet() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseBottomSheet controller = (PurchaseBottomSheet) this.third;
        Activity activity = controller.hostActivity;
        // A null BillingManager instance throws here, before the purchase list is touched.
        billing.getClass();
        // The sheet's hostActivity is the activity passed; this and the next billing call run on
        // the raw list, null and empty included.
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
        // Null or empty lists skip both passes and end at the wasPurchased test at the bottom.
        if (purchases != null && purchases.size() > 0) {
            purchases.size();
            int multiplePurchases;
            // Two or more records enable the counting pass and the manage-subscription check; one
            // record leaves both off.
            if (purchases.size() > 1) {
                multiplePurchases = 1;
            } else {
                multiplePurchases = 0;
            }
            int hasPending;
            int planMatches;
            int autoRenewingCount;
            int lifetimeMatches;
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                // Carries over between records: set by a state-1 record, cleared by a null record
                // or one in another state, left alone by a pending one.
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            // Per record, the first sku that matches a group ends this sku loop;
                            // null, empty and unmatched skus are passed over.
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    // Checked before the plan group, so an id present in both
                                    // groups counts only toward lifetimeMatches; the compared
                                    // fields must be non-null because equals is called on them.
                                    if (controller.purchaseWeeklyId.equals(sku) || controller.purchaseWeeklyId2.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    // Holds the same ids and lists as the matching chain's false
                                    // branches, so any plan the chain can apply also counts toward
                                    // planMatches.
                                    if (controller.subsPurchaseId.equals(sku) || controller.subsPurchaseId2.equals(sku)
                                            || controller.inappPurchaseId.equals(sku) || controller.inappPurchaseId2.equals(sku)
                                            || controller.subsLimitedSeasonalPurchaseId.equals(sku) || controller.subsLimitedSeasonalPurchaseId2.equals(sku)
                                            || controller.twelveMonthlyPurchaseId.equals(sku) || controller.subsLifetimeLimitedBasicPurchaseId.equals(sku)
                                            || controller.annualAdvancedWeeklyPurchaseId2.equals(sku) || controller.subsHardLimitedLifetimeAdvancedPurchaseId.equals(sku)
                                            || controller.subsLifetimeLimitedBasicPurchaseId2.equals(sku) || controller.subsAnnualBasicGivenWeeklyPurchaseId.equals(sku)
                                            || controller.subsHardLimitedLifetimeBasicPurchaseId2.equals(sku) || controller.annualBasicWeeklyPurchaseId2.equals(sku)
                                            || controller.subsHardLimitedLifetimeAdvancedPurchaseId2.equals(sku) || controller.annualBasicWeeklyPurchaseId.equals(sku)
                                            || controller.scholarshipSixMonthlyPurchaseId.equals(sku) || controller.subsAnnualBasicGivenWeeklyPurchaseId2.equals(sku)
                                            || controller.inappWeeklyPurchaseIds.contains(sku) || controller.inappMonthlyPurchaseIds.contains(sku)
                                            || controller.inappSixMonthlyPurchaseIds.contains(sku) || controller.inappTwelveMonthlyPurchaseIds.contains(sku)
                                            || controller.mutateWeeklyPurchaseIds.contains(sku) || controller.mutateMonthlyPurchaseIds.contains(sku)
                                            || controller.mutateSixMonthlyPurchaseIds.contains(sku) || controller.mutateTwelveMonthlyPurchaseIds.contains(sku)) {
                                        planMatches++;
                                        break;
                                    }
                                }
                            }
                        }
                        purchased = 1;
                    } else if (purchase != null && purchase.getPurchaseState() == 2) {
                        hasPending = 1;
                    } else {
                        purchased = 0;
                    }
                    // Read after the state branches, so the flag as just updated decides whether
                    // this record's auto-renewal is counted.
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // A pending record anywhere in the list turns the duplicate check off for this
                // run.
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            // Last pending record before the loop stops, or null.
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            // Stops at the first purchased record; records after it are neither matched nor
            // checked for pending state.
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        // Leaving this block skips only the matching: purchased is still set, so
                        // the loop stops and handleNoPurchase is not called.
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                List products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                // Skips null and empty skus; only the first usable one is
                                // compared, and later products of the same record are not.
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                // The two weekly-named ids set currentPlanId2 and pass true with
                                // no refresh. The other branches pair fields with
                                // refreshPlanPrices codes the same way every time: defaultPlanId
                                // with 5, defaultSubsId with 1, activeSubsId with 2, currentPlanId
                                // with 3.
                                if (controller.purchaseWeeklyId.equals(sku)) {
                                    controller.currentPlanId2 = controller.purchaseWeeklyId;
                                    controller.onPurchaseComplete(purchase, true, purchaseType);
                                } else if (controller.purchaseWeeklyId2.equals(sku)) {
                                    controller.currentPlanId2 = controller.purchaseWeeklyId2;
                                    controller.onPurchaseComplete(purchase, true, purchaseType);
                                } else if (controller.subsPurchaseId.equals(sku)) {
                                    controller.defaultPlanId = controller.subsPurchaseId;
                                    controller.refreshPlanPrices(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsPurchaseId2.equals(sku)) {
                                    controller.defaultPlanId = controller.subsPurchaseId2;
                                    controller.refreshPlanPrices(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappPurchaseId.equals(sku)) {
                                    controller.defaultSubsId = controller.inappPurchaseId;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappPurchaseId2.equals(sku)) {
                                    controller.defaultSubsId = controller.inappPurchaseId2;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsLimitedSeasonalPurchaseId.equals(sku)) {
                                    controller.activeSubsId = controller.subsLimitedSeasonalPurchaseId;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsLimitedSeasonalPurchaseId2.equals(sku)) {
                                    controller.activeSubsId = controller.subsLimitedSeasonalPurchaseId2;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.twelveMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPlanId = controller.twelveMonthlyPurchaseId;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsLifetimeLimitedBasicPurchaseId.equals(sku)) {
                                    controller.currentPlanId = controller.subsLifetimeLimitedBasicPurchaseId;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.annualAdvancedWeeklyPurchaseId2.equals(sku)) {
                                    controller.currentPlanId = controller.annualAdvancedWeeklyPurchaseId2;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsHardLimitedLifetimeAdvancedPurchaseId.equals(sku)) {
                                    controller.defaultSubsId = controller.subsHardLimitedLifetimeAdvancedPurchaseId;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsLifetimeLimitedBasicPurchaseId2.equals(sku)) {
                                    controller.defaultSubsId = controller.subsLifetimeLimitedBasicPurchaseId2;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsAnnualBasicGivenWeeklyPurchaseId.equals(sku)) {
                                    controller.activeSubsId = controller.subsAnnualBasicGivenWeeklyPurchaseId;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsHardLimitedLifetimeBasicPurchaseId2.equals(sku)) {
                                    controller.activeSubsId = controller.subsHardLimitedLifetimeBasicPurchaseId2;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.annualBasicWeeklyPurchaseId2.equals(sku)) {
                                    controller.currentPlanId = controller.annualBasicWeeklyPurchaseId2;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsHardLimitedLifetimeAdvancedPurchaseId2.equals(sku)) {
                                    controller.currentPlanId = controller.subsHardLimitedLifetimeAdvancedPurchaseId2;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.annualBasicWeeklyPurchaseId.equals(sku)) {
                                    controller.defaultSubsId = controller.annualBasicWeeklyPurchaseId;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.scholarshipSixMonthlyPurchaseId.equals(sku)) {
                                    controller.activeSubsId = controller.scholarshipSixMonthlyPurchaseId;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsAnnualBasicGivenWeeklyPurchaseId2.equals(sku)) {
                                    controller.currentPlanId = controller.subsAnnualBasicGivenWeeklyPurchaseId2;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappWeeklyPurchaseIds.contains(sku)) {
                                    // List branches come after all exact ids and store the matched
                                    // sku itself; the inapp and mutate lists of one period write
                                    // the same field with the same code, so a sku in both ends the
                                    // same way.
                                    controller.defaultPlanId = sku;
                                    controller.refreshPlanPrices(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappMonthlyPurchaseIds.contains(sku)) {
                                    controller.defaultSubsId = sku;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappSixMonthlyPurchaseIds.contains(sku)) {
                                    controller.activeSubsId = sku;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappTwelveMonthlyPurchaseIds.contains(sku)) {
                                    controller.currentPlanId = sku;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.mutateWeeklyPurchaseIds.contains(sku)) {
                                    controller.defaultPlanId = sku;
                                    controller.refreshPlanPrices(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.mutateMonthlyPurchaseIds.contains(sku)) {
                                    controller.defaultSubsId = sku;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.mutateSixMonthlyPurchaseIds.contains(sku)) {
                                    controller.activeSubsId = sku;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.mutateTwelveMonthlyPurchaseIds.contains(sku)) {
                                    controller.currentPlanId = sku;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                }
                            }
                        }
                        // Set for any state-1 record, matched or not, which ends the loop just
                        // below.
                        purchased = 1;
                    } else if (purchase.getPurchaseState() == 2) {
                        pendingPurchase = purchase;
                        hasPending = 1;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                if (purchased != 0) {
                    break;
                }
            }
            // No pending dialog if the only pending records come after the first purchased one,
            // because pendingPurchase was never set.
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
                // Opens the manage-subscription dialog for two plan records with two auto-renewing
                // purchased records, or for a plan record alongside a weekly-named record;
                // duplicateCheckPending is cleared first, so it shows once per arming.
                if (planMatches > 1 && autoRenewingCount > 1) {
                    if (controller.duplicateCheckPending) {
                        controller.duplicateCheckPending = false;
                        BillingManager.getInstance().showManageSubscriptionDialog();
                    }
                } else if (planMatches > 0 && lifetimeMatches > 0 && controller.duplicateCheckPending) {
                    controller.duplicateCheckPending = false;
                    BillingManager.getInstance().showManageSubscriptionDialog();
                }
            }
            // Records but none purchased: handleNoPurchase gets true whatever wasPurchased holds.
            if (purchased == 0) {
                controller.handleNoPurchase(true, purchaseType);
            }
            return;
        }
        // Empty or null list: the two calls together amount to passing wasPurchased through
        // unchanged.
        if (controller.wasPurchased) {
            controller.handleNoPurchase(true, purchaseType);
            return;
        }
        controller.handleNoPurchase(false, purchaseType);
    }

    /**
     * Second PurchaseBottomSheet variant (kind 13, the sheet posts both), identical in rules to kind 12.
     */
    private final void handlePurchasesForPurchaseBottomSheet3() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseBottomSheet controller = (PurchaseBottomSheet) this.third;
        Activity activity = controller.hostActivity;
        // Fails with a NullPointerException here if no BillingManager instance exists.
        billing.getClass();
        // Runs with the raw list, so kind 13 hands billing the same null or empty lists kind 12
        // does.
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
        // Only non-empty lists are matched; the last three calls at the bottom handle the rest.
        if (purchases != null && purchases.size() > 0) {
            purchases.size();
            int multiplePurchases;
            if (purchases.size() > 1) {
                multiplePurchases = 1;
            } else {
                multiplePurchases = 0;
            }
            int hasPending;
            int planMatches;
            int autoRenewingCount;
            int lifetimeMatches;
            // Counting runs only for two or more records; otherwise the counters are zeroed in the
            // else branch.
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                // Scoped to the counting loop; the matching loop declares its own flag.
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    // Lifetime-role ids first, so a sku in both groups never
                                    // reaches planMatches.
                                    if (controller.purchaseWeeklyId.equals(sku) || controller.purchaseWeeklyId2.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    // An unmatched sku adds nothing and the loop moves to the
                                    // record's next sku.
                                    if (controller.subsPurchaseId.equals(sku) || controller.subsPurchaseId2.equals(sku)
                                            || controller.inappPurchaseId.equals(sku) || controller.inappPurchaseId2.equals(sku)
                                            || controller.subsLimitedSeasonalPurchaseId.equals(sku) || controller.subsLimitedSeasonalPurchaseId2.equals(sku)
                                            || controller.twelveMonthlyPurchaseId.equals(sku) || controller.subsLifetimeLimitedBasicPurchaseId.equals(sku)
                                            || controller.annualAdvancedWeeklyPurchaseId2.equals(sku) || controller.subsHardLimitedLifetimeAdvancedPurchaseId.equals(sku)
                                            || controller.subsLifetimeLimitedBasicPurchaseId2.equals(sku) || controller.subsAnnualBasicGivenWeeklyPurchaseId.equals(sku)
                                            || controller.subsHardLimitedLifetimeBasicPurchaseId2.equals(sku) || controller.annualBasicWeeklyPurchaseId2.equals(sku)
                                            || controller.subsHardLimitedLifetimeAdvancedPurchaseId2.equals(sku) || controller.annualBasicWeeklyPurchaseId.equals(sku)
                                            || controller.scholarshipSixMonthlyPurchaseId.equals(sku) || controller.subsAnnualBasicGivenWeeklyPurchaseId2.equals(sku)
                                            || controller.inappWeeklyPurchaseIds.contains(sku) || controller.inappMonthlyPurchaseIds.contains(sku)
                                            || controller.inappSixMonthlyPurchaseIds.contains(sku) || controller.inappTwelveMonthlyPurchaseIds.contains(sku)
                                            || controller.mutateWeeklyPurchaseIds.contains(sku) || controller.mutateMonthlyPurchaseIds.contains(sku)
                                            || controller.mutateSixMonthlyPurchaseIds.contains(sku) || controller.mutateTwelveMonthlyPurchaseIds.contains(sku)) {
                                        planMatches++;
                                        break;
                                    }
                                }
                            }
                        }
                        purchased = 1;
                    } else if (purchase != null && purchase.getPurchaseState() == 2) {
                        hasPending = 1;
                    } else {
                        purchased = 0;
                    }
                    // Uses the flag as left by this record's state branch, so a record can add
                    // here only while the flag is set.
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // Any pending record disables the manage-subscription check.
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            // Keeps the last pending record seen before the early stop.
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            // Example: [purchased A, pending B] matches A and stops; B is never kept, so
            // hasPending from the counting pass is 1 but no pending dialog appears.
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                List products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                // Walks to the first non-null, non-empty sku; a product list made
                                // only of empty entries leaves the block without any callback.
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                // Field-to-code pairs are those of kind 12: defaultPlanId 5,
                                // defaultSubsId 1, activeSubsId 2, currentPlanId 3, and
                                // currentPlanId2 with true and no refresh.
                                if (controller.purchaseWeeklyId.equals(sku)) {
                                    controller.currentPlanId2 = controller.purchaseWeeklyId;
                                    controller.onPurchaseComplete(purchase, true, purchaseType);
                                } else if (controller.purchaseWeeklyId2.equals(sku)) {
                                    controller.currentPlanId2 = controller.purchaseWeeklyId2;
                                    controller.onPurchaseComplete(purchase, true, purchaseType);
                                } else if (controller.subsPurchaseId.equals(sku)) {
                                    controller.defaultPlanId = controller.subsPurchaseId;
                                    controller.refreshPlanPrices(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsPurchaseId2.equals(sku)) {
                                    controller.defaultPlanId = controller.subsPurchaseId2;
                                    controller.refreshPlanPrices(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappPurchaseId.equals(sku)) {
                                    controller.defaultSubsId = controller.inappPurchaseId;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappPurchaseId2.equals(sku)) {
                                    controller.defaultSubsId = controller.inappPurchaseId2;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsLimitedSeasonalPurchaseId.equals(sku)) {
                                    controller.activeSubsId = controller.subsLimitedSeasonalPurchaseId;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsLimitedSeasonalPurchaseId2.equals(sku)) {
                                    controller.activeSubsId = controller.subsLimitedSeasonalPurchaseId2;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.twelveMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPlanId = controller.twelveMonthlyPurchaseId;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsLifetimeLimitedBasicPurchaseId.equals(sku)) {
                                    controller.currentPlanId = controller.subsLifetimeLimitedBasicPurchaseId;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.annualAdvancedWeeklyPurchaseId2.equals(sku)) {
                                    controller.currentPlanId = controller.annualAdvancedWeeklyPurchaseId2;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsHardLimitedLifetimeAdvancedPurchaseId.equals(sku)) {
                                    controller.defaultSubsId = controller.subsHardLimitedLifetimeAdvancedPurchaseId;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsLifetimeLimitedBasicPurchaseId2.equals(sku)) {
                                    controller.defaultSubsId = controller.subsLifetimeLimitedBasicPurchaseId2;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsAnnualBasicGivenWeeklyPurchaseId.equals(sku)) {
                                    controller.activeSubsId = controller.subsAnnualBasicGivenWeeklyPurchaseId;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsHardLimitedLifetimeBasicPurchaseId2.equals(sku)) {
                                    controller.activeSubsId = controller.subsHardLimitedLifetimeBasicPurchaseId2;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.annualBasicWeeklyPurchaseId2.equals(sku)) {
                                    controller.currentPlanId = controller.annualBasicWeeklyPurchaseId2;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsHardLimitedLifetimeAdvancedPurchaseId2.equals(sku)) {
                                    controller.currentPlanId = controller.subsHardLimitedLifetimeAdvancedPurchaseId2;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.annualBasicWeeklyPurchaseId.equals(sku)) {
                                    controller.defaultSubsId = controller.annualBasicWeeklyPurchaseId;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.scholarshipSixMonthlyPurchaseId.equals(sku)) {
                                    controller.activeSubsId = controller.scholarshipSixMonthlyPurchaseId;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.subsAnnualBasicGivenWeeklyPurchaseId2.equals(sku)) {
                                    controller.currentPlanId = controller.subsAnnualBasicGivenWeeklyPurchaseId2;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappWeeklyPurchaseIds.contains(sku)) {
                                    // Inapp lists are tried before mutate lists; for each period
                                    // both write the same field with the same code, so the order
                                    // does not change the outcome.
                                    controller.defaultPlanId = sku;
                                    controller.refreshPlanPrices(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappMonthlyPurchaseIds.contains(sku)) {
                                    controller.defaultSubsId = sku;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappSixMonthlyPurchaseIds.contains(sku)) {
                                    controller.activeSubsId = sku;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.inappTwelveMonthlyPurchaseIds.contains(sku)) {
                                    controller.currentPlanId = sku;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.mutateWeeklyPurchaseIds.contains(sku)) {
                                    controller.defaultPlanId = sku;
                                    controller.refreshPlanPrices(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.mutateMonthlyPurchaseIds.contains(sku)) {
                                    controller.defaultSubsId = sku;
                                    controller.refreshPlanPrices(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.mutateSixMonthlyPurchaseIds.contains(sku)) {
                                    controller.activeSubsId = sku;
                                    controller.refreshPlanPrices(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.mutateTwelveMonthlyPurchaseIds.contains(sku)) {
                                    controller.currentPlanId = sku;
                                    controller.refreshPlanPrices(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                }
                            }
                        }
                        // Set for every state-1 record, whether a branch matched or the block was
                        // left early.
                        purchased = 1;
                    } else if (purchase.getPurchaseState() == 2) {
                        pendingPurchase = purchase;
                        hasPending = 1;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                // Loop ends at the first purchased record.
                if (purchased != 0) {
                    break;
                }
            }
            // Shows the dialog for the pending record kept above, only when one was seen before
            // the loop stopped.
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
                // Example: two purchased auto-renewing records with plan ids and no pending one
                // give planMatches 2 and autoRenewingCount 2 and, if duplicateCheckPending is set,
                // clear it and open the dialog.
                if (planMatches > 1 && autoRenewingCount > 1) {
                    if (controller.duplicateCheckPending) {
                        controller.duplicateCheckPending = false;
                        BillingManager.getInstance().showManageSubscriptionDialog();
                    }
                } else if (planMatches > 0 && lifetimeMatches > 0 && controller.duplicateCheckPending) {
                    controller.duplicateCheckPending = false;
                    BillingManager.getInstance().showManageSubscriptionDialog();
                }
            }
            // All records pending, null or in another state: handleNoPurchase(true).
            if (purchased == 0) {
                controller.handleNoPurchase(true, purchaseType);
            }
            return;
        }
        // Null or empty list: wasPurchased is passed through as true or false.
        if (controller.wasPurchased) {
            controller.handleNoPurchase(true, purchaseType);
            return;
        }
        controller.handleNoPurchase(false, purchaseType);
    }

    /**
     * Kind 14: the same two passes for a PurchaseBottomSheet2. adFreePurchaseId and
     * studentAdFreePurchaseId take the lifetime role and reach serverStatus with true; the rest
     * reach it with false after refreshOtherProductIds, and lists with no purchased record go to
     * handlePurchaseResult.
     */
    private final void handlePurchasesForPurchaseBottomSheet2() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseBottomSheet2 controller = (PurchaseBottomSheet2) this.third;
        Activity activity = controller.hostActivity;
        // billing is only dereferenced here; a null instance stops the method before any record is
        // read.
        billing.getClass();
        // Receives the raw list and the sheet's hostActivity before any check on the list.
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
        // Non-empty lists only; otherwise the wasPurchased branch at the end runs.
        if (purchases != null && purchases.size() > 0) {
            purchases.size();
            int multiplePurchases;
            // More than one record arms the counting pass and the duplicate check.
            if (purchases.size() > 1) {
                multiplePurchases = 1;
            } else {
                multiplePurchases = 0;
            }
            int hasPending;
            int planMatches;
            int autoRenewingCount;
            int lifetimeMatches;
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                // Scoped to the counting loop; the matching loop below starts its own at 0.
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    // Lifetime-role test first; equals runs on the sheet's fields,
                                    // so each must be set before this task runs.
                                    if (controller.adFreePurchaseId.equals(sku) || controller.studentAdFreePurchaseId.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    // The plan group covers the exact ids and the inactive lists,
                                    // regular and student; a sku outside both groups adds nothing
                                    // and the next sku of the record is tried.
                                    if (controller.weeklyPurchaseId.equals(sku) || controller.studentWeeklyPurchaseId.equals(sku)
                                            || controller.monthlyPurchaseId.equals(sku) || controller.studentMonthlyPurchaseId.equals(sku)
                                            || controller.sixMonthlyPurchaseId.equals(sku) || controller.studentSixMonthlyPurchaseId.equals(sku)
                                            || controller.twelveMonthlyPurchaseId.equals(sku) || controller.freeTrialTwelveMonthlyPurchaseId.equals(sku)
                                            || controller.studentTwelveMonthlyPurchaseId.equals(sku) || controller.offersMonthlyPurchaseId.equals(sku)
                                            || controller.studentOffersMonthlyPurchaseId.equals(sku) || controller.offersSixMonthlyPurchaseId.equals(sku)
                                            || controller.studentOffersSixMonthlyPurchaseId.equals(sku) || controller.offersTwelveMonthlyPurchaseId.equals(sku)
                                            || controller.studentOffersTwelveMonthlyPurchaseId.equals(sku) || controller.scholarshipMonthlyPurchaseId.equals(sku)
                                            || controller.scholarshipSixMonthlyPurchaseId.equals(sku) || controller.scholarshipTwelveMonthlyPurchaseId.equals(sku)
                                            || controller.inactiveWeeklySubsPurchaseIds.contains(sku) || controller.inactiveMonthlySubsPurchaseIds.contains(sku)
                                            || controller.inactiveSixMonthlySubsPurchaseIds.contains(sku) || controller.inactiveTwelveMonthlySubsPurchaseIds.contains(sku)
                                            || controller.studentInactiveWeeklySubsPurchaseIds.contains(sku) || controller.studentInactiveMonthlySubsPurchaseIds.contains(sku)
                                            || controller.studentInactiveSixMonthlySubsPurchaseIds.contains(sku) || controller.studentInactiveTwelveMonthlySubsPurchaseIds.contains(sku)) {
                                        planMatches++;
                                        break;
                                    }
                                }
                            }
                        }
                        purchased = 1;
                    } else if (purchase != null && purchase.getPurchaseState() == 2) {
                        hasPending = 1;
                    } else {
                        purchased = 0;
                    }
                    // Counts an auto-renewing record only while the purchased flag, as just
                    // updated, is set.
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // A pending record anywhere switches the duplicate check off for this run.
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            // Last pending record seen before the early stop, or null.
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            // Stops at the first purchased record; earlier pending records are remembered, later
            // ones are not.
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        // Leaving this block early still counts the record as purchased below.
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                List products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                // Only the first non-null, non-empty sku is matched.
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                // The lifetime-role ids set inAppProductId and skip the refresh.
                                // The other branches keep a fixed pairing of field and code:
                                // planFiveProductId with 5, planOneProductId with 1,
                                // planTwoProductId with 2, planThreeProductId with 3.
                                if (controller.adFreePurchaseId.equals(sku)) {
                                    controller.inAppProductId = controller.adFreePurchaseId;
                                    controller.serverStatus(purchase, true, purchaseType);
                                } else if (controller.studentAdFreePurchaseId.equals(sku)) {
                                    controller.inAppProductId = controller.studentAdFreePurchaseId;
                                    controller.serverStatus(purchase, true, purchaseType);
                                } else if (controller.weeklyPurchaseId.equals(sku)) {
                                    controller.planFiveProductId = controller.weeklyPurchaseId;
                                    controller.refreshOtherProductIds(5);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentWeeklyPurchaseId.equals(sku)) {
                                    controller.planFiveProductId = controller.studentWeeklyPurchaseId;
                                    controller.refreshOtherProductIds(5);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.monthlyPurchaseId.equals(sku)) {
                                    controller.planOneProductId = controller.monthlyPurchaseId;
                                    controller.refreshOtherProductIds(1);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentMonthlyPurchaseId.equals(sku)) {
                                    controller.planOneProductId = controller.studentMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(1);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.sixMonthlyPurchaseId.equals(sku)) {
                                    controller.planTwoProductId = controller.sixMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(2);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentSixMonthlyPurchaseId.equals(sku)) {
                                    controller.planTwoProductId = controller.studentSixMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(2);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.twelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planThreeProductId = controller.twelveMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(3);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.freeTrialTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planThreeProductId = controller.freeTrialTwelveMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(3);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planThreeProductId = controller.studentTwelveMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(3);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.offersMonthlyPurchaseId.equals(sku)) {
                                    controller.planOneProductId = controller.offersMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(1);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentOffersMonthlyPurchaseId.equals(sku)) {
                                    controller.planOneProductId = controller.studentOffersMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(1);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.offersSixMonthlyPurchaseId.equals(sku)) {
                                    controller.planTwoProductId = controller.offersSixMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(2);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentOffersSixMonthlyPurchaseId.equals(sku)) {
                                    controller.planTwoProductId = controller.studentOffersSixMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(2);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.offersTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planThreeProductId = controller.offersTwelveMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(3);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentOffersTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planThreeProductId = controller.studentOffersTwelveMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(3);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.scholarshipMonthlyPurchaseId.equals(sku)) {
                                    controller.planOneProductId = controller.scholarshipMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(1);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.scholarshipSixMonthlyPurchaseId.equals(sku)) {
                                    controller.planTwoProductId = controller.scholarshipSixMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(2);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.scholarshipTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planThreeProductId = controller.scholarshipTwelveMonthlyPurchaseId;
                                    controller.refreshOtherProductIds(3);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.inactiveWeeklySubsPurchaseIds.contains(sku)) {
                                    // Regular inactive lists are tried before the student ones;
                                    // each period's pair writes the same field with the same code,
                                    // so the order does not change the outcome.
                                    controller.planFiveProductId = sku;
                                    controller.refreshOtherProductIds(5);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.inactiveMonthlySubsPurchaseIds.contains(sku)) {
                                    controller.planOneProductId = sku;
                                    controller.refreshOtherProductIds(1);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.inactiveSixMonthlySubsPurchaseIds.contains(sku)) {
                                    controller.planTwoProductId = sku;
                                    controller.refreshOtherProductIds(2);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.inactiveTwelveMonthlySubsPurchaseIds.contains(sku)) {
                                    controller.planThreeProductId = sku;
                                    controller.refreshOtherProductIds(3);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentInactiveWeeklySubsPurchaseIds.contains(sku)) {
                                    controller.planFiveProductId = sku;
                                    controller.refreshOtherProductIds(5);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentInactiveMonthlySubsPurchaseIds.contains(sku)) {
                                    controller.planOneProductId = sku;
                                    controller.refreshOtherProductIds(1);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentInactiveSixMonthlySubsPurchaseIds.contains(sku)) {
                                    controller.planTwoProductId = sku;
                                    controller.refreshOtherProductIds(2);
                                    controller.serverStatus(purchase, false, purchaseType);
                                } else if (controller.studentInactiveTwelveMonthlySubsPurchaseIds.contains(sku)) {
                                    controller.planThreeProductId = sku;
                                    controller.refreshOtherProductIds(3);
                                    controller.serverStatus(purchase, false, purchaseType);
                                }
                            }
                        }
                        // Set for every state-1 record, so an unmatched sku still stops the loop
                        // and blocks the no-purchase call.
                        purchased = 1;
                    } else if (purchase.getPurchaseState() == 2) {
                        pendingPurchase = purchase;
                        hasPending = 1;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                if (purchased != 0) {
                    break;
                }
            }
            // Dialog for the remembered pending record only; hasPending alone, from the counting
            // pass, is not enough.
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
                // Example: purchased plan records for two periods, both auto-renewing, give
                // planMatches 2 and autoRenewingCount 2 and open the dialog once while
                // duplicateCheckPending is set.
                if (planMatches > 1 && autoRenewingCount > 1) {
                    if (controller.duplicateCheckPending) {
                        controller.duplicateCheckPending = false;
                        BillingManager.getInstance().showManageSubscriptionDialog();
                    }
                } else if (planMatches > 0 && lifetimeMatches > 0 && controller.duplicateCheckPending) {
                    controller.duplicateCheckPending = false;
                    BillingManager.getInstance().showManageSubscriptionDialog();
                }
            }
            // Records but none purchased: handlePurchaseResult gets true whatever wasPurchased
            // holds.
            if (purchased == 0) {
                controller.handlePurchaseResult(true, purchaseType);
            }
            return;
        }
        // Null or empty list: the sheet's wasPurchased decides between true and false.
        if (controller.wasPurchased) {
            controller.handlePurchaseResult(true, purchaseType);
            return;
        }
        controller.handlePurchaseResult(false, purchaseType);
    }

    /**
     * Kind 15: the same two passes for a PaywallBottomSheet. adFreePurchaseId and
     * studentAdFreePurchaseId take the lifetime role and set activePurchaseId; matches go to
     * handlePurchaseUpdate, and lists with no purchased record go to userHasNotPurchase. Every
     * compared field is used as a product id here.
     */
    private final void handlePurchasesForPaywallBottomSheet() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PaywallBottomSheet controller = (PaywallBottomSheet) this.third;
        Activity activity = controller.hostActivity;
        // Throws if no BillingManager instance exists, before the list is read.
        billing.getClass();
        // Raw list, null and empty included, goes to billing with the sheet's hostActivity.
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
        // Non-empty lists only; the rest fall to the wasPurchased test at the bottom.
        if (purchases != null && purchases.size() > 0) {
            purchases.size();
            int multiplePurchases;
            // More than one record arms the counting pass and the duplicate check.
            if (purchases.size() > 1) {
                multiplePurchases = 1;
            } else {
                multiplePurchases = 0;
            }
            int hasPending;
            int planMatches;
            int autoRenewingCount;
            int lifetimeMatches;
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                // Scoped to the counting loop and carried across its records.
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    // Lifetime-role test first; a sku in both groups counts as
                                    // lifetime only, and the compared fields must be non-null.
                                    if (controller.adFreePurchaseId.equals(sku) || controller.studentAdFreePurchaseId.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    // Any of these fields or list members counts the record once
                                    // toward planMatches; the same fields and lists appear in the
                                    // matching chain below.
                                    if (controller.defaultBadgeText.equals(sku) || controller.festivalBadgeText.equals(sku)
                                            || controller.defaultTrialText.equals(sku) || controller.familySku.equals(sku)
                                            || controller.defaultOfferText.equals(sku) || controller.festivalOfferText.equals(sku)
                                            || controller.defaultPriceText.equals(sku) || controller.bonusSku.equals(sku)
                                            || controller.festivalDiscountText.equals(sku) || controller.annualSku.equals(sku)
                                            || controller.oneTimeSku.equals(sku) || controller.offersSixMonthlyPurchaseId.equals(sku)
                                            || controller.introSku.equals(sku) || controller.offersTwelveMonthlyPurchaseId.equals(sku)
                                            || controller.couponCode.equals(sku) || controller.currentPlanId.equals(sku)
                                            || controller.planIdSubsLifetime.equals(sku) || controller.pendingPlanName.equals(sku)
                                            || controller.inactiveWeeklyPurchaseIds.contains(sku) || controller.featureList.contains(sku)
                                            || controller.downloadedTemplateIds.contains(sku) || controller.inactiveTwelveMonthlyPurchaseIds.contains(sku)
                                            || controller.skuListE.contains(sku) || controller.planIds.contains(sku)
                                            || controller.lifetimeList.contains(sku) || controller.featureList2.contains(sku)) {
                                        planMatches++;
                                        break;
                                    }
                                }
                            }
                        }
                        purchased = 1;
                    } else if (purchase != null && purchase.getPurchaseState() == 2) {
                        hasPending = 1;
                    } else {
                        purchased = 0;
                    }
                    // Counts an auto-renewing record while the flag, as just updated, is set.
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // A pending record anywhere switches the duplicate check off for this run.
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            // Last pending record before the early stop, or null.
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            // Stops at the first purchased record; later records are not seen.
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        // Leaving this block early still counts the record as purchased.
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                List products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                // Moves to the first non-null, non-empty sku; only that one is
                                // matched.
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                // Lifetime-role ids set activePurchaseId and pass true with no
                                // refresh. Every other branch keeps one pairing of field and
                                // refreshPricesForMode code: lastSyncStamp with 5, currentPlanKey
                                // with 1, currentPlanType with 2, yearlySku with 3.
                                if (controller.adFreePurchaseId.equals(sku)) {
                                    controller.activePurchaseId = controller.adFreePurchaseId;
                                    controller.handlePurchaseUpdate(purchase, true, purchaseType);
                                } else if (controller.studentAdFreePurchaseId.equals(sku)) {
                                    controller.activePurchaseId = controller.studentAdFreePurchaseId;
                                    controller.handlePurchaseUpdate(purchase, true, purchaseType);
                                } else if (controller.defaultBadgeText.equals(sku)) {
                                    controller.lastSyncStamp = controller.defaultBadgeText;
                                    controller.refreshPricesForMode(5);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.festivalBadgeText.equals(sku)) {
                                    controller.lastSyncStamp = controller.festivalBadgeText;
                                    controller.refreshPricesForMode(5);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.defaultTrialText.equals(sku)) {
                                    controller.currentPlanKey = controller.defaultTrialText;
                                    controller.refreshPricesForMode(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.familySku.equals(sku)) {
                                    controller.currentPlanKey = controller.familySku;
                                    controller.refreshPricesForMode(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.defaultOfferText.equals(sku)) {
                                    controller.currentPlanType = controller.defaultOfferText;
                                    controller.refreshPricesForMode(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.festivalOfferText.equals(sku)) {
                                    controller.currentPlanType = controller.festivalOfferText;
                                    controller.refreshPricesForMode(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.defaultPriceText.equals(sku)) {
                                    controller.yearlySku = controller.defaultPriceText;
                                    controller.refreshPricesForMode(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.bonusSku.equals(sku)) {
                                    controller.yearlySku = controller.bonusSku;
                                    controller.refreshPricesForMode(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.festivalDiscountText.equals(sku)) {
                                    controller.yearlySku = controller.festivalDiscountText;
                                    controller.refreshPricesForMode(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.annualSku.equals(sku)) {
                                    controller.currentPlanKey = controller.annualSku;
                                    controller.refreshPricesForMode(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.oneTimeSku.equals(sku)) {
                                    controller.currentPlanKey = controller.oneTimeSku;
                                    controller.refreshPricesForMode(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.offersSixMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPlanType = controller.offersSixMonthlyPurchaseId;
                                    controller.refreshPricesForMode(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.introSku.equals(sku)) {
                                    controller.currentPlanType = controller.introSku;
                                    controller.refreshPricesForMode(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.offersTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.yearlySku = controller.offersTwelveMonthlyPurchaseId;
                                    controller.refreshPricesForMode(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.couponCode.equals(sku)) {
                                    controller.yearlySku = controller.couponCode;
                                    controller.refreshPricesForMode(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.currentPlanId.equals(sku)) {
                                    controller.currentPlanKey = controller.currentPlanId;
                                    controller.refreshPricesForMode(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planIdSubsLifetime.equals(sku)) {
                                    controller.currentPlanType = controller.planIdSubsLifetime;
                                    controller.refreshPricesForMode(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.pendingPlanName.equals(sku)) {
                                    controller.yearlySku = controller.pendingPlanName;
                                    controller.refreshPricesForMode(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.inactiveWeeklyPurchaseIds.contains(sku)) {
                                    // The list branches store the matched sku in the same four
                                    // fields with the same codes as the exact ids.
                                    controller.lastSyncStamp = sku;
                                    controller.refreshPricesForMode(5);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.featureList.contains(sku)) {
                                    controller.currentPlanKey = sku;
                                    controller.refreshPricesForMode(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.downloadedTemplateIds.contains(sku)) {
                                    controller.currentPlanType = sku;
                                    controller.refreshPricesForMode(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.inactiveTwelveMonthlyPurchaseIds.contains(sku)) {
                                    controller.yearlySku = sku;
                                    controller.refreshPricesForMode(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.skuListE.contains(sku)) {
                                    controller.lastSyncStamp = sku;
                                    controller.refreshPricesForMode(5);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planIds.contains(sku)) {
                                    controller.currentPlanKey = sku;
                                    controller.refreshPricesForMode(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.lifetimeList.contains(sku)) {
                                    controller.currentPlanType = sku;
                                    controller.refreshPricesForMode(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.featureList2.contains(sku)) {
                                    controller.yearlySku = sku;
                                    controller.refreshPricesForMode(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                }
                            }
                        }
                        // Set for every state-1 record, matched or not.
                        purchased = 1;
                    } else if (purchase.getPurchaseState() == 2) {
                        pendingPurchase = purchase;
                        hasPending = 1;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                if (purchased != 0) {
                    break;
                }
            }
            // Dialog only when a pending record was seen before the loop stopped.
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
                // Example: one plan record and one lifetime-role record give planMatches 1,
                // lifetimeMatches 1, fail this test when autoRenewingCount is below 2 and open the
                // dialog through the else branch.
                if (planMatches > 1 && autoRenewingCount > 1) {
                    if (controller.duplicateCheckPending) {
                        controller.duplicateCheckPending = false;
                        BillingManager.getInstance().showManageSubscriptionDialog();
                    }
                } else if (planMatches > 0 && lifetimeMatches > 0 && controller.duplicateCheckPending) {
                    controller.duplicateCheckPending = false;
                    BillingManager.getInstance().showManageSubscriptionDialog();
                }
            }
            // Records but none purchased: userHasNotPurchase gets true whatever wasPurchased
            // holds.
            if (purchased == 0) {
                controller.userHasNotPurchase(true, purchaseType);
            }
            return;
        }
        // Null or empty list: the sheet's wasPurchased decides between true and false.
        if (controller.wasPurchased) {
            controller.userHasNotPurchase(true, purchaseType);
            return;
        }
        controller.userHasNotPurchase(false, purchaseType);
    }

    /**
     * Kind 16: the same two passes for a PurchaseFragmentD. adFreePurchaseId and
     * festivalSubtitleText take the lifetime role and set adFreeSelectedId; other matches call
     * setPlanSelection before onPurchaseValidated, and lists with no purchased record go to
     * applyPurchaseOutcome.
     */
    private final void handlePurchasesForPurchaseFragmentD() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseFragmentD controller = (PurchaseFragmentD) this.third;
        Activity activity = controller.hostActivity;
        // A null BillingManager instance stops the method here.
        billing.getClass();
        // The fragment's hostActivity and the raw list, null and empty included, go to billing
        // before any check.
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
        // Non-empty lists only; the rest reach the wasPurchased test at the bottom.
        if (purchases != null && purchases.size() > 0) {
            purchases.size();
            int multiplePurchases;
            // More than one record arms the counting pass and the duplicate check.
            if (purchases.size() > 1) {
                multiplePurchases = 1;
            } else {
                multiplePurchases = 0;
            }
            int hasPending;
            int planMatches;
            int autoRenewingCount;
            int lifetimeMatches;
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                // Scoped to the counting loop; set by purchased records, cleared by null or
                // other-state ones, unchanged by pending ones.
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    // Lifetime-role test first; the compared fields must be
                                    // non-null because equals is called on them.
                                    if (controller.adFreePurchaseId.equals(sku) || controller.festivalSubtitleText.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    // Exact fields and the six lists form the plan group; an
                                    // unmatched sku lets the next sku of the record be tried.
                                    if (controller.lifetimeOfferKey.equals(sku) || controller.currentPlanLabel.equals(sku)
                                            || controller.logBuffer.equals(sku) || controller.monthlyAltKey.equals(sku)
                                            || controller.monthlyPlanIdAlt.equals(sku) || controller.studentSixMonthlyPurchaseId.equals(sku)
                                            || controller.lifetimePlanId.equals(sku) || controller.analyticsSource.equals(sku)
                                            || controller.lifetimeOfferId.equals(sku) || controller.activePlanId.equals(sku)
                                            || controller.bundleKeyC.equals(sku) || controller.bundleKeyB.equals(sku)
                                            || controller.activePlanName.equals(sku) || controller.familyKeyA.equals(sku)
                                            || controller.familyKeyB.equals(sku) || controller.familyKeyC.equals(sku)
                                            || controller.bonusPlanId.equals(sku) || controller.bonusOfferId.equals(sku)
                                            || controller.inactiveWeeklyPurchaseIds.contains(sku) || controller.inactiveMonthlyPurchaseIds.contains(sku)
                                            || controller.activeKeys.contains(sku) || controller.inactiveTwelveMonthlyPurchaseIds.contains(sku)
                                            || controller.activePlans.contains(sku) || controller.expiredPlans.contains(sku)
                                            || controller.bundleKeys.contains(sku) || controller.availablePlans.contains(sku)) {
                                        planMatches++;
                                        break;
                                    }
                                }
                            }
                        }
                        purchased = 1;
                    } else if (purchase != null && purchase.getPurchaseState() == 2) {
                        hasPending = 1;
                    } else {
                        purchased = 0;
                    }
                    // Counts an auto-renewing record only while the flag is set.
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // Any pending record switches the duplicate check off.
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            // Last pending record before the early stop, or null.
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            // Stops at the first purchased record; pending records after it are neither kept nor
            // shown.
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        // Leaving this block early still counts the record as purchased below.
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                List products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                // Only the first non-null, non-empty sku of the record is
                                // compared.
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                // Lifetime-role ids set adFreeSelectedId and pass true without
                                // setPlanSelection. The other branches pair fields with codes the
                                // same way each time: altWeeklyPlanId with 5, altMonthlyPlanId
                                // with 1, altSixMonthPlanId with 2, altYearlyPlanId with 3.
                                if (controller.adFreePurchaseId.equals(sku)) {
                                    controller.adFreeSelectedId = controller.adFreePurchaseId;
                                    controller.onPurchaseValidated(purchase, true, purchaseType);
                                } else if (controller.festivalSubtitleText.equals(sku)) {
                                    controller.adFreeSelectedId = controller.festivalSubtitleText;
                                    controller.onPurchaseValidated(purchase, true, purchaseType);
                                } else if (controller.lifetimeOfferKey.equals(sku)) {
                                    controller.altWeeklyPlanId = controller.lifetimeOfferKey;
                                    controller.setPlanSelection(5);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.currentPlanLabel.equals(sku)) {
                                    controller.altWeeklyPlanId = controller.currentPlanLabel;
                                    controller.setPlanSelection(5);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.logBuffer.equals(sku)) {
                                    controller.altMonthlyPlanId = controller.logBuffer;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.monthlyAltKey.equals(sku)) {
                                    controller.altMonthlyPlanId = controller.monthlyAltKey;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.monthlyPlanIdAlt.equals(sku)) {
                                    controller.altSixMonthPlanId = controller.monthlyPlanIdAlt;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.studentSixMonthlyPurchaseId.equals(sku)) {
                                    controller.altSixMonthPlanId = controller.studentSixMonthlyPurchaseId;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.lifetimePlanId.equals(sku)) {
                                    controller.altYearlyPlanId = controller.lifetimePlanId;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.analyticsSource.equals(sku)) {
                                    controller.altYearlyPlanId = controller.analyticsSource;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.lifetimeOfferId.equals(sku)) {
                                    controller.altYearlyPlanId = controller.lifetimeOfferId;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.activePlanId.equals(sku)) {
                                    controller.altMonthlyPlanId = controller.activePlanId;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.bundleKeyC.equals(sku)) {
                                    controller.altMonthlyPlanId = controller.bundleKeyC;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.bundleKeyB.equals(sku)) {
                                    controller.altSixMonthPlanId = controller.bundleKeyB;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.activePlanName.equals(sku)) {
                                    controller.altSixMonthPlanId = controller.activePlanName;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.familyKeyA.equals(sku)) {
                                    controller.altYearlyPlanId = controller.familyKeyA;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.familyKeyB.equals(sku)) {
                                    controller.altYearlyPlanId = controller.familyKeyB;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.familyKeyC.equals(sku)) {
                                    controller.altMonthlyPlanId = controller.familyKeyC;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.bonusPlanId.equals(sku)) {
                                    controller.altSixMonthPlanId = controller.bonusPlanId;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.bonusOfferId.equals(sku)) {
                                    controller.altYearlyPlanId = controller.bonusOfferId;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.inactiveWeeklyPurchaseIds.contains(sku)) {
                                    // The list branches store the matched sku itself, keeping the
                                    // same field-and-code pairs as the exact ids.
                                    controller.altWeeklyPlanId = sku;
                                    controller.setPlanSelection(5);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.inactiveMonthlyPurchaseIds.contains(sku)) {
                                    controller.altMonthlyPlanId = sku;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.activeKeys.contains(sku)) {
                                    controller.altSixMonthPlanId = sku;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.inactiveTwelveMonthlyPurchaseIds.contains(sku)) {
                                    controller.altYearlyPlanId = sku;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.activePlans.contains(sku)) {
                                    controller.altWeeklyPlanId = sku;
                                    controller.setPlanSelection(5);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.expiredPlans.contains(sku)) {
                                    controller.altMonthlyPlanId = sku;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.bundleKeys.contains(sku)) {
                                    controller.altSixMonthPlanId = sku;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.availablePlans.contains(sku)) {
                                    controller.altYearlyPlanId = sku;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                }
                            }
                        }
                        // Set for every state-1 record, whether or not a branch matched.
                        purchased = 1;
                    } else if (purchase.getPurchaseState() == 2) {
                        pendingPurchase = purchase;
                        hasPending = 1;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                if (purchased != 0) {
                    break;
                }
            }
            // Pending dialog only when a pending record came before the first purchased one.
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
                // Example: two purchased auto-renewing plan records with no pending one give
                // planMatches 2 and autoRenewingCount 2; the dialog opens if duplicateCheckPending
                // is still set.
                if (planMatches > 1 && autoRenewingCount > 1) {
                    if (controller.duplicateCheckPending) {
                        controller.duplicateCheckPending = false;
                        BillingManager.getInstance().showManageSubscriptionDialog();
                    }
                } else if (planMatches > 0 && lifetimeMatches > 0 && controller.duplicateCheckPending) {
                    controller.duplicateCheckPending = false;
                    BillingManager.getInstance().showManageSubscriptionDialog();
                }
            }
            // Records but none purchased: applyPurchaseOutcome gets true whatever wasPurchased
            // holds.
            if (purchased == 0) {
                controller.applyPurchaseOutcome(true, purchaseType);
            }
            return;
        }
        // Null or empty list: the fragment's wasPurchased decides between true and false.
        if (controller.wasPurchased) {
            controller.applyPurchaseOutcome(true, purchaseType);
            return;
        }
        controller.applyPurchaseOutcome(false, purchaseType);
    }

    /**
     * Kind 22: a shorter form for a SettingFragment, with no counting pass and no
     * manage-subscription check. The first purchased record's first usable sku is compared with
     * the fragment's ids and lists, any match calls applyPurchase with the same arguments, and
     * clearPurchase runs when nothing was purchased.
     */
    private final void handlePurchasesForSettingFragment() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        SettingFragment fragment = (SettingFragment) this.third;
        Activity activity = fragment.activity;
        // A null BillingManager instance stops the method here.
        billing.getClass();
        // Raw list with the fragment's activity, before any check on the list.
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
        // Non-empty lists only; a null or empty list goes straight to clearPurchase without
        // reading any flag of the fragment.
        if (purchases != null && purchases.size() > 0) {
            int purchased = 0;
            PurchaseRecord pendingPurchase = null;
            int hasPending = 0;
            // Stops at the first purchased record; pending records before it are remembered for
            // the dialog.
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        // A purchased record with no usable sku leaves the block, still counts as
                        // purchased and so prevents clearPurchase.
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                List products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                // Every branch makes the same applyPurchase call, so the order of
                                // the tests changes only how many comparisons run; what matters is
                                // whether the sku appears in any of them. equals is called on the
                                // fragment's fields, so they must be non-null.
                                if (fragment.adFreePurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentAdFreePurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.weeklyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentWeeklyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.monthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.sixMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentSixMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.twelveMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentTwelveMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.offersMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentOffersMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.offersSixMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentOffersSixMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.offersTwelveMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentOffersTwelveMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.scholarshipMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.scholarshipSixMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.scholarshipTwelveMonthlyPurchaseId.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.weeklyInactiveIds.contains(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.monthlyInactiveIds.contains(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.sixMonthlyInactiveIds.contains(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.twelveMonthlyInactiveIds.contains(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentWeeklyInactiveIds.contains(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentMonthlyInactiveIds.contains(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentSixMonthlyInactiveIds.contains(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.studentTwelveMonthlyInactiveIds.contains(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                }
                            }
                        }
                        // Set even when no id matched, so an unknown sku neither applies nor
                        // clears the purchase.
                        purchased = 1;
                    } else if (purchase.getPurchaseState() == 2) {
                        pendingPurchase = purchase;
                        hasPending = 1;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                if (purchased != 0) {
                    break;
                }
            }
            // Dialog only for a pending record seen before the first purchased one.
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            // Records existed but none was purchased: the purchase is cleared.
            if (purchased == 0) {
                fragment.clearPurchase(purchaseType);
            }
            return;
        }
        // Null or empty list also clears, with the same trigger.
        fragment.clearPurchase(purchaseType);
    }


    /**
     * Kind 26: binds the ScrollingPagerIndicator in third to the ViewPager2 in first through the
     * indicator library's attachToPager, so the dots follow that pager.
     */
    private final void reattachIndicator() {
        ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) this.third;
        indicator.attachToPager((ViewPager2) this.first);
    }


    /**
     * Kind 28: completes the future created by the WorkManagerImpl constructor, with the mapped
     * list on success or with whatever was thrown by the query or the mapper.
     */
    private final void completeWithWorkInfos() {
        androidx.concurrent.futures.ResolvableFuture future = (androidx.concurrent.futures.ResolvableFuture) this.first;
        try {
            // The query and the mapping both run on the thread that runs this task; set is reached
            // only if both finish without throwing.
            future.set(loadWorkInfosForName());
            return;
        } catch (Throwable e) {
            // Any Throwable, errors included, goes into the future, so it reaches whoever waits on
            // the future instead of escaping run().
            future.setException(e);
            return;
        }
    }

    /**
     * Blocking read of the work stored under the name in third from the database of the
     * WorkManagerImpl in second; called directly, it returns the list or throws instead of going
     * through the future.
     */
    public List loadWorkInfosForName() {
        // WorkManager's DAO runs the same query and batch fetches; its mapper builds the infos.
        return androidx.work.impl.model.WorkSpec.WORK_INFO_MAPPER.apply(((WorkManagerImpl) this.second).getWorkDatabase().workSpecDao().getWorkStatusPojoForName((String) this.third));
    }

    /**
     * Dispatches on kind; each case casts the slots its constructor filled. A kind with no case
     * here falls out of the switch and the task does nothing.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        Object nullLabel = "NULL 22";
        boolean outcome = true;
        switch (kind) {
            // Kind 6: reads the whole asset named in first through the context in second and hands
            // the text, or the failure, to the main thread.
            case 6:
                {
                    String assetName = (String) this.first;
                    Context context = (Context) this.second;
                    try {
                        // If the context check fails, the name is empty or getAssets() is null,
                        // nothing is posted, so neither follow-up runs; isContextValid runs first,
                        // so a null name is only dereferenced for a valid context, where it throws
                        // and takes the error path.
                        if (EditorState.isContextValid(context) && !assetName.isEmpty() && context.getAssets() != null) {
                            InputStream stream = context.getAssets().open(assetName);
                            byte[] bytes = new byte[stream.available()];
                            stream.read(bytes);
                            stream.close();
                            // The bytes are decoded as UTF-8, so the asset is expected in that
                            // encoding.
                            String json = new String(bytes, "UTF-8");
                            // Posted to the main looper with code 18, this task and the text, so
                            // the read happens on the thread running this task while the follow-up
                            // runs on the main thread.
                            new Handler(Looper.getMainLooper()).post(new PresetUpdateTask(18, this, json));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception, a missing asset or a null name included, is printed and
                        // forwarded on the main looper with code 19 and the exception itself.
                        new Handler(Looper.getMainLooper()).post(new PresetUpdateTask(19, this, e));
                    }
                    return;
                }
            case 7:
                {
                    // Kind 7: the page widgets' page image (first), loaded off the main thread and
                    // handed to the widget's consumer (third) there, as ImageLoadTask hands the
                    // cover; null when there is no image or it fails to load, for which the
                    // consumer draws its demo page.
                    String imageUrl = (String) this.first;
                    android.graphics.Bitmap bitmap = null;
                    try {
                        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                            // Sampled towards the 400x400 the consumer's own fallback image uses.
                            bitmap = imageUrl.startsWith("http://") || imageUrl.startsWith("https://")
                                    ? CalendarUtils.loadRemoteBitmap(null, 400, 400, imageUrl)
                                    : CalendarUtils.loadLocalBitmap(400, 400, imageUrl);
                        }
                    } catch (Exception e) {
                        // Errors are only printed; bitmap stays null because it is assigned only
                        // when a loader returns.
                        e.printStackTrace();
                    }
                    // Posted on every run, so the consumer is called once whether or not an image
                    // was loaded.
                    new Handler(Looper.getMainLooper()).post(new PreviewResult((androidx.core.util.Consumer) this.third, bitmap, 1));
                    return;
                }
            case 8:
                handlePurchasesForProductDetails();
                return;
            // Kind 9: shows the message text in second for the SearchDialogFragment in third, with
            // the decor view of the window in first.
            case 9:
                {
                    // getDecorView() installs the window's decor view if it has none yet, so this
                    // call does not return null for a live window.
                    View decorView = ((Window) this.first).getDecorView();
                    SearchDialogFragment fragment = (SearchDialogFragment) this.third;
                    // The fragment's hostActivity and rootView are read when the task runs, not
                    // when it was built.
                    AppUtils.showMessage(fragment.hostActivity, decorView, fragment.rootView, (String) this.second);
                    return;
                }
            // Kinds 12 and 13 both serve a PurchaseBottomSheet with the same rules; 14, 15 and 16
            // each serve a different screen type.
            case 12:
                handlePurchasesForPurchaseBottomSheet();
                return;
            case 13:
                handlePurchasesForPurchaseBottomSheet3();
                return;
            case 14:
                handlePurchasesForPurchaseBottomSheet2();
                return;
            case 15:
                handlePurchasesForPaywallBottomSheet();
                return;
            case 16:
                handlePurchasesForPurchaseFragmentD();
                return;
            case 17:
                {
                    // Kind 17 (PlannerStickerView, a tapped link in a planner field): the link's
                    // menu (Edit / Go to Link) floats over the temporary highlight (type 1 is
                    // ActionMode.TYPE_FLOATING), as a reminder's menu does (InsetsAnimationRunnable);
                    // the highlight is then removed, even when the page is gone.
                    PlannerStickerView stickerView = (PlannerStickerView) this.third;
                    PageFragment editor = stickerView.stickerEditFragment;
                    View anchor = (View) this.first;
                    // With no stickerEditFragment, or no anchor in first, no menu is started and
                    // actionMode keeps its previous value.
                    View target = editor != null ? anchor : null;
                    if (target != null) {
                        // The returned mode, null when none is started, replaces
                        // stickerView.actionMode; the typed startActionMode overload needs API 23.
                        stickerView.actionMode = target.startActionMode(new EditActionModeCallback(stickerView.getContext(), stickerView, (TextHighlight) this.second), 1);
                    }
                    stickerView.stickerView.removeView(anchor);
                    return;
                }
            // Kind 18: adds an anchor view for the TextHighlight in second over the EditText in
            // first to the item's stickerView, then queues AnchorViewTask 21 on that container
            // with the anchor.
            case 18:
                {
                    TextStickerView item = (TextStickerView) this.third;
                    ActionMode actionMode = item.actionMode;
                    (actionMode != null ? Integer.valueOf(actionMode.getType()) : nullLabel).toString();
                    Context context = item.getContext();
                    EditText editText = (EditText) this.first;
                    TextHighlight selection = (TextHighlight) this.second;
                    // The anchor is built from the highlight's start and end locations, the item
                    // and its context.
                    View anchor = EditorState.createAnchorView(context, item, editText, selection.startLocation, selection.endLocation);
                    item.stickerView.addView(anchor);
                    // Posted to the container rather than run here, so the follow-up runs in a
                    // later main-thread message after addView has returned; it gets this task and
                    // the anchor.
                    item.stickerView.post(new AnchorViewTask(21, this, anchor));
                    return;
                }
            // Kind 19: the same steps as kind 18 for a Reminder2 selection, whose span is read
            // through getters, with follow-up code 22 instead of 21.
            case 19:
                {
                    Reminder2 selection = (Reminder2) this.second;
                    TextStickerView item = (TextStickerView) this.third;
                    ActionMode actionMode = item.actionMode;
                    (actionMode != null ? Integer.valueOf(actionMode.getType()) : nullLabel).toString();
                    // Context, item and EditText play the same roles as in kind 18.
                    View anchor = EditorState.createAnchorView(item.getContext(), item, (EditText) this.first, selection.getStartLocation(), selection.getEndLocation());
                    item.stickerView.addView(anchor);
                    // Queues follow-up 22 on the container with the same anchor that was just
                    // added.
                    item.stickerView.post(new AnchorViewTask(22, this, anchor));
                    return;
                }
            case 22:
                handlePurchasesForSettingFragment();
                return;
            case 26:
                reattachIndicator();
                return;
            case 28:
                completeWithWorkInfos();
                return;
        }
    }

    /**
     * Used for the page widgets' page image (kind 7, BaseJournalWidgetProvider.renderWidget): the
     * image path or URL goes into first and the widget's consumer into third.
     */
    public DispatchTask(int kind, String imageUrl, androidx.core.util.Consumer callback) {
        // kind comes from the caller; case 7 reads first as the image path or URL and third as the
        // consumer, and second stays null.
        this.kind = kind;
        this.first = imageUrl;
        this.third = callback;
    }
}
