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

/**
 * Runnable whose behaviour is chosen by kind: run() switches on it, and each kind reads first,
 * second and third as different types. A kind that does not match what the constructor stored
 * fails with a ClassCastException when the task runs.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    // What first, second and third hold depends on kind.
    public Object first;
    public Object second;
    public Object third;

    public DispatchTask(int kind) {
        this.kind = kind;
    }

    /**
     * Used for the widget tooltip (kind 3). Only the activity, the anchor view and secondConfig
     * are kept; firstConfig is accepted but never stored.
     */
    public DispatchTask(Activity activity, View anchor, ConfigHolder firstConfig, ConfigHolder secondConfig) {
        this.kind = 3;
        this.first = activity;
        this.second = anchor;
        this.third = secondConfig;
    }

    /**
     * Used for asset loading (kind 6). The asset name goes into first and the context into second,
     * which is the reverse of the argument order. Case 6 in run() reads them back in that swapped
     * order.
     */
    public DispatchTask(Context context, String assetName, StringCallback callback) {
        this.kind = 6;
        this.second = context;
        this.first = assetName;
        this.third = callback;
    }

    /**
     * General form: the caller chooses kind, so it must match the types run() expects for that
     * kind.
     */
    public DispatchTask(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Same as the general form with the arguments in a different order. The flag is ignored.
     */
    public DispatchTask(Object third, Object first, Object second, int kind, boolean flag) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 28 creates its own future in first. completeWithWorkInfos() later completes that
     * future, so callers should read first after building the task.
     */
    public DispatchTask(WorkManagerImpl workManager, String name) {
        this.kind = 28;
        this.second = workManager;
        this.third = name;
        this.first = new ListenableFuture2();
    }

    /**
     * Word-list loading (kind 20). The listener is stored but case 20 never reads it; results
     * reach the callback in third.
     */
    public DispatchTask(DialogCallback callback, Activity activity, WordLoadListener listener) {
        this.kind = 20;
        this.second = activity;
        this.first = listener;
        this.third = callback;
    }

    /**
     * Restores purchase state for ProductDetailsController (kind 8). first holds the purchase
     * list, second the SyncTrigger and third the controller. Purchases are validated and saved
     * before any branching, so that happens even when the list is null or empty.
     */
    private final void handlePurchasesForProductDetails() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        ProductDetailsController controller = (ProductDetailsController) this.third;
        Activity activity = controller.activity;
        billing.getClass();
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
        // Null or empty list: skips all matching and passes the controller's existing wasPurchased
        // flag through.
        if (purchases != null && purchases.size() > 0) {
            purchases.size();
            int multiplePurchases;
            // The duplicate check runs only when there is more than one purchase. A single
            // purchase can never be reported as a duplicate.
            if (purchases.size() > 1) {
                multiplePurchases = 1;
            } else {
                multiplePurchases = 0;
            }
            int hasPending;
            int planMatches;
            int autoRenewingCount;
            int lifetimeMatches;
            // First pass: counts lifetime and plan matches and auto-renewing entries over every
            // purchase. It only feeds the duplicate report below.
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    // State 1 counts as purchased and state 2 as pending; any other state counts
                    // as neither.
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    // A product counts as lifetime or plan only once, and only for
                                    // its first matching sku. The break leaves the sku loop.
                                    if (controller.lifetimeSku.equals(sku) || controller.lifetimeSkuAlt.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.planFiveSku.equals(sku) || controller.planFiveSkuAlt.equals(sku)
                                            || controller.planOneSku.equals(sku) || controller.planOneSkuAlt.equals(sku)
                                            || controller.planTwoSku.equals(sku) || controller.planTwoSkuAlt.equals(sku)
                                            || controller.planThreeSku.equals(sku) || controller.planThreeSkuAlt.equals(sku)
                                            || controller.planOneSkuV2.equals(sku) || controller.planOneSkuV2Alt.equals(sku)
                                            || controller.planTwoSkuV2.equals(sku) || controller.planTwoSkuV2Alt.equals(sku)
                                            || controller.planThreeSkuV2.equals(sku) || controller.planThreeSkuV2Alt.equals(sku)
                                            || controller.planOneSkuV3.equals(sku) || controller.planTwoSkuV3.equals(sku)
                                            || controller.planThreeSkuV3.equals(sku) || controller.matchesPlanFive(sku)
                                            || controller.matchesPlanOne(sku) || controller.matchesPlanTwo(sku)
                                            || controller.matchesPlanThree(sku) || controller.matchesPlanFiveAlt(sku)
                                            || controller.matchesPlanOneAlt(sku) || controller.matchesPlanTwoAlt(sku)
                                            || controller.matchesPlanThreeAlt(sku)) {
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
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // Any pending purchase disables the duplicate report for this run. For example,
                // two active plans plus one pending purchase are not reported.
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            // Second pass: applies only the first purchase in state 1, then stops at the break
            // below. Pending purchases that come after it in the list are never seen.
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            // Only the first non-null, non-empty sku of the purchase is matched;
                            // any later skus are ignored.
                            if (StringUtils.getProductCount(purchase) > 0) {
                                ArrayList products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                // Order matters: exact lifetime skus are checked first, then exact
                                // plan skus, then the matchesPlan* predicates. If a sku satisfies
                                // several checks, the earliest one wins.
                                if (controller.lifetimeSku.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSku;
                                    // Lifetime purchases pass true and do not call selectPlan;
                                    // plan purchases pass false after selecting plan 5, 1, 2 or 3.
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.lifetimeSkuAlt.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSkuAlt;
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.planFiveSku.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planFiveSkuAlt.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSkuAlt;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSku.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuAlt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuAlt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSku.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuAlt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuAlt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSku.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuExtra.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuExtra;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuAlt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuAlt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2Alt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2Alt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2Alt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV3.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV3;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV3.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV3;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV3.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV3;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFive(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOne(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwo(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThree(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFiveAlt(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOneAlt(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwoAlt(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThreeAlt(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                }
                            }
                        }
                        // Set for any purchase in state 1, even when no sku matched. The loop
                        // still stops after it.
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
            // Only the last pending purchase seen before the loop stopped is handed on.
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
                // Reported when there are at least two plan matches and at least two auto-renewing
                // purchases, or when there is a plan alongside a lifetime purchase.
                // duplicateCheckPending is cleared, so a controller reports at most once.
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
            if (purchased == 0) {
                controller.onPurchasesLoaded(true, purchaseType);
            }
            return;
        }
        controller.onPurchasesLoaded(controller.wasPurchased, purchaseType);
    }

    /**
     * SellerSheet variant (kind 11) of the same purchase restore. Unlike the others, it also
     * toggles upgradeView afterwards, on every path.
     */
    private final void handlePurchasesForSellerSheet() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        SellerSheet controller = (SellerSheet) this.third;
        Activity activity = controller.activity;
        billing.getClass();
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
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
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    // This sku list has no planThreeSkuExtra, unlike the
                                    // bottom-sheet variants.
                                    if (controller.lifetimeSku.equals(sku) || controller.lifetimeSkuAlt.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.planFiveSku.equals(sku) || controller.planFiveSkuAlt.equals(sku)
                                            || controller.planOneSku.equals(sku) || controller.planOneSkuAlt.equals(sku)
                                            || controller.planTwoSku.equals(sku) || controller.planTwoSkuAlt.equals(sku)
                                            || controller.planThreeSku.equals(sku) || controller.planThreeSkuAlt.equals(sku)
                                            || controller.planOneSkuV2.equals(sku) || controller.planOneSkuV2Alt.equals(sku)
                                            || controller.planTwoSkuV2.equals(sku) || controller.planTwoSkuV2Alt.equals(sku)
                                            || controller.planThreeSkuV2.equals(sku) || controller.planThreeSkuV2Alt.equals(sku)
                                            || controller.planOneSkuV3.equals(sku) || controller.planTwoSkuV3.equals(sku)
                                            || controller.planThreeSkuV3.equals(sku) || controller.matchesPlanFive(sku)
                                            || controller.matchesPlanOne(sku) || controller.matchesPlanTwo(sku)
                                            || controller.matchesPlanThree(sku) || controller.matchesPlanFiveAlt(sku)
                                            || controller.matchesPlanOneAlt(sku) || controller.matchesPlanTwoAlt(sku)
                                            || controller.matchesPlanThreeAlt(sku)) {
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
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // A pending purchase cancels the duplicate report, as in the other handlers.
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            // Applies the first purchase in state 1 and stops; see the notes on the first handler.
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                ArrayList products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                if (controller.lifetimeSku.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSku;
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.lifetimeSkuAlt.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSkuAlt;
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.planFiveSku.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planFiveSkuAlt.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSkuAlt;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSku.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuAlt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuAlt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSku.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuAlt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuAlt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSku.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuAlt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuAlt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2Alt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2Alt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2Alt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV3.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV3;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV3.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV3;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV3.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV3;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFive(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOne(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwo(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThree(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFiveAlt(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOneAlt(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwoAlt(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThreeAlt(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                }
                            }
                        }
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
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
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
            if (purchased == 0) {
                controller.onPurchasesLoaded(true, purchaseType);
            }
        } else {
            // Empty or null list reports false here instead of reusing a stored flag.
            controller.onPurchasesLoaded(false, purchaseType);
        }
        // Visibility follows UserSession.isPro() after the purchases are applied: 8 is View.GONE
        // for pro users and 0 is View.VISIBLE otherwise. A null upgradeView is skipped.
        if (AppPreferences.getInstance().isPro()) {
            View upgradeView = controller.upgradeView;
            if (upgradeView != null) {
                upgradeView.setVisibility(8);
                return;
            }
        } else {
            View upgradeView = controller.upgradeView;
            if (upgradeView != null) {
                upgradeView.setVisibility(0);
            }
        }
    }

    /**
     * PurchaseBottomSheet variant (kind 12). Its exact-sku checks include planThreeSkuExtra, both
     * in the count and in the apply chain.
     */
    private final void handlePurchasesForPurchaseBottomSheet() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseBottomSheet controller = (PurchaseBottomSheet) this.third;
        Activity activity = controller.activity;
        billing.getClass();
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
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
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    if (controller.lifetimeSku.equals(sku) || controller.lifetimeSkuAlt.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.planFiveSku.equals(sku) || controller.planFiveSkuAlt.equals(sku)
                                            || controller.planOneSku.equals(sku) || controller.planOneSkuAlt.equals(sku)
                                            || controller.planTwoSku.equals(sku) || controller.planTwoSkuAlt.equals(sku)
                                            || controller.planThreeSku.equals(sku) || controller.planThreeSkuExtra.equals(sku)
                                            || controller.planThreeSkuAlt.equals(sku) || controller.planOneSkuV2.equals(sku)
                                            || controller.planOneSkuV2Alt.equals(sku) || controller.planTwoSkuV2.equals(sku)
                                            || controller.planTwoSkuV2Alt.equals(sku) || controller.planThreeSkuV2.equals(sku)
                                            || controller.planThreeSkuV2Alt.equals(sku) || controller.planOneSkuV3.equals(sku)
                                            || controller.planTwoSkuV3.equals(sku) || controller.planThreeSkuV3.equals(sku)
                                            || controller.matchesPlanFive(sku) || controller.matchesPlanOne(sku)
                                            || controller.matchesPlanTwo(sku) || controller.matchesPlanThree(sku)
                                            || controller.matchesPlanFiveAlt(sku) || controller.matchesPlanOneAlt(sku)
                                            || controller.matchesPlanTwoAlt(sku) || controller.matchesPlanThreeAlt(sku)) {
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
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                // Pending purchases suppress the duplicate report.
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            // Same first-active-purchase rule as the other handlers.
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                ArrayList products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                if (controller.lifetimeSku.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSku;
                                    controller.onPurchaseComplete(purchase, true, purchaseType);
                                } else if (controller.lifetimeSkuAlt.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSkuAlt;
                                    controller.onPurchaseComplete(purchase, true, purchaseType);
                                } else if (controller.planFiveSku.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSku;
                                    controller.selectPlan(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planFiveSkuAlt.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSkuAlt;
                                    controller.selectPlan(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planOneSku.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSku;
                                    controller.selectPlan(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planOneSkuAlt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuAlt;
                                    controller.selectPlan(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planTwoSku.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSku;
                                    controller.selectPlan(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuAlt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuAlt;
                                    controller.selectPlan(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planThreeSku.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSku;
                                    controller.selectPlan(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuExtra.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuExtra;
                                    controller.selectPlan(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuAlt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuAlt;
                                    controller.selectPlan(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2;
                                    controller.selectPlan(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2Alt;
                                    controller.selectPlan(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2;
                                    controller.selectPlan(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2Alt;
                                    controller.selectPlan(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2;
                                    controller.selectPlan(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2Alt;
                                    controller.selectPlan(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV3.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV3;
                                    controller.selectPlan(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV3.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV3;
                                    controller.selectPlan(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV3.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV3;
                                    controller.selectPlan(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFive(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOne(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwo(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThree(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFiveAlt(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOneAlt(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwoAlt(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThreeAlt(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.onPurchaseComplete(purchase, false, purchaseType);
                                }
                            }
                        }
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
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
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
            if (purchased == 0) {
                controller.onPurchasesLoaded(true, purchaseType);
            }
            return;
        }
        // Empty or null list: reports true only when the sheet already recorded a purchase.
        if (controller.wasPurchased) {
            controller.onPurchasesLoaded(true, purchaseType);
            return;
        }
        controller.onPurchasesLoaded(false, purchaseType);
    }

    /**
     * PurchaseBottomSheet3 variant (kind 13), identical in rules to kind 12.
     */
    private final void handlePurchasesForPurchaseBottomSheet3() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseBottomSheet3 controller = (PurchaseBottomSheet3) this.third;
        Activity activity = controller.activity;
        billing.getClass();
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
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
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    if (controller.lifetimeSku.equals(sku) || controller.lifetimeSkuAlt.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.planFiveSku.equals(sku) || controller.planFiveSkuAlt.equals(sku)
                                            || controller.planOneSku.equals(sku) || controller.planOneSkuAlt.equals(sku)
                                            || controller.planTwoSku.equals(sku) || controller.planTwoSkuAlt.equals(sku)
                                            || controller.planThreeSku.equals(sku) || controller.planThreeSkuExtra.equals(sku)
                                            || controller.planThreeSkuAlt.equals(sku) || controller.planOneSkuV2.equals(sku)
                                            || controller.planOneSkuV2Alt.equals(sku) || controller.planTwoSkuV2.equals(sku)
                                            || controller.planTwoSkuV2Alt.equals(sku) || controller.planThreeSkuV2.equals(sku)
                                            || controller.planThreeSkuV2Alt.equals(sku) || controller.planOneSkuV3.equals(sku)
                                            || controller.planTwoSkuV3.equals(sku) || controller.planThreeSkuV3.equals(sku)
                                            || controller.matchesPlanFive(sku) || controller.matchesPlanOne(sku)
                                            || controller.matchesPlanTwo(sku) || controller.matchesPlanThree(sku)
                                            || controller.matchesPlanFiveAlt(sku) || controller.matchesPlanOneAlt(sku)
                                            || controller.matchesPlanTwoAlt(sku) || controller.matchesPlanThreeAlt(sku)) {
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
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                ArrayList products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                if (controller.lifetimeSku.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSku;
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.lifetimeSkuAlt.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSkuAlt;
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.planFiveSku.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planFiveSkuAlt.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSkuAlt;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSku.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuAlt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuAlt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSku.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuAlt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuAlt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSku.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuExtra.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuExtra;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuAlt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuAlt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2Alt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2Alt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2Alt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV3.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV3;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV3.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV3;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV3.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV3;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFive(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOne(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwo(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThree(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFiveAlt(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOneAlt(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwoAlt(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThreeAlt(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                }
                            }
                        }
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
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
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
            if (purchased == 0) {
                controller.onPurchasesLoaded(true, purchaseType);
            }
            return;
        }
        // Empty list falls back to wasPurchased.
        if (controller.wasPurchased) {
            controller.onPurchasesLoaded(true, purchaseType);
            return;
        }
        controller.onPurchasesLoaded(false, purchaseType);
    }

    /**
     * PurchaseBottomSheet2 variant (kind 14), identical in rules to kind 12.
     */
    private final void handlePurchasesForPurchaseBottomSheet2() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseBottomSheet2 controller = (PurchaseBottomSheet2) this.third;
        Activity activity = controller.activity;
        billing.getClass();
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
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
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    if (controller.lifetimeSku.equals(sku) || controller.lifetimeSkuAlt.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.planFiveSku.equals(sku) || controller.planFiveSkuAlt.equals(sku)
                                            || controller.planOneSku.equals(sku) || controller.planOneSkuAlt.equals(sku)
                                            || controller.planTwoSku.equals(sku) || controller.planTwoSkuAlt.equals(sku)
                                            || controller.planThreeSku.equals(sku) || controller.planThreeSkuExtra.equals(sku)
                                            || controller.planThreeSkuAlt.equals(sku) || controller.planOneSkuV2.equals(sku)
                                            || controller.planOneSkuV2Alt.equals(sku) || controller.planTwoSkuV2.equals(sku)
                                            || controller.planTwoSkuV2Alt.equals(sku) || controller.planThreeSkuV2.equals(sku)
                                            || controller.planThreeSkuV2Alt.equals(sku) || controller.planOneSkuV3.equals(sku)
                                            || controller.planTwoSkuV3.equals(sku) || controller.planThreeSkuV3.equals(sku)
                                            || controller.matchesPlanFive(sku) || controller.matchesPlanOne(sku)
                                            || controller.matchesPlanTwo(sku) || controller.matchesPlanThree(sku)
                                            || controller.matchesPlanFiveAlt(sku) || controller.matchesPlanOneAlt(sku)
                                            || controller.matchesPlanTwoAlt(sku) || controller.matchesPlanThreeAlt(sku)) {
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
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                ArrayList products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                if (controller.lifetimeSku.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSku;
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.lifetimeSkuAlt.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSkuAlt;
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.planFiveSku.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planFiveSkuAlt.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSkuAlt;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSku.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuAlt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuAlt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSku.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuAlt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuAlt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSku.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuExtra.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuExtra;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuAlt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuAlt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2Alt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2Alt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2Alt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV3.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV3;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV3.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV3;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV3.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV3;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFive(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOne(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwo(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThree(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFiveAlt(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOneAlt(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwoAlt(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThreeAlt(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                }
                            }
                        }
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
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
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
            if (purchased == 0) {
                controller.onPurchasesLoaded(true, purchaseType);
            }
            return;
        }
        if (controller.wasPurchased) {
            controller.onPurchasesLoaded(true, purchaseType);
            return;
        }
        controller.onPurchasesLoaded(false, purchaseType);
    }

    /**
     * PaywallBottomSheet variant (kind 15), identical in rules to kind 12.
     */
    private final void handlePurchasesForPaywallBottomSheet() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PaywallBottomSheet controller = (PaywallBottomSheet) this.third;
        Activity activity = controller.activity;
        billing.getClass();
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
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
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    if (controller.lifetimeSku.equals(sku) || controller.lifetimeSkuAlt.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.planFiveSku.equals(sku) || controller.planFiveSkuAlt.equals(sku)
                                            || controller.planOneSku.equals(sku) || controller.planOneSkuAlt.equals(sku)
                                            || controller.planTwoSku.equals(sku) || controller.planTwoSkuAlt.equals(sku)
                                            || controller.planThreeSku.equals(sku) || controller.planThreeSkuExtra.equals(sku)
                                            || controller.planThreeSkuAlt.equals(sku) || controller.planOneSkuV2.equals(sku)
                                            || controller.planOneSkuV2Alt.equals(sku) || controller.planTwoSkuV2.equals(sku)
                                            || controller.planTwoSkuV2Alt.equals(sku) || controller.planThreeSkuV2.equals(sku)
                                            || controller.planThreeSkuV2Alt.equals(sku) || controller.planOneSkuV3.equals(sku)
                                            || controller.planTwoSkuV3.equals(sku) || controller.planThreeSkuV3.equals(sku)
                                            || controller.matchesPlanFive(sku) || controller.matchesPlanOne(sku)
                                            || controller.matchesPlanTwo(sku) || controller.matchesPlanThree(sku)
                                            || controller.matchesPlanFiveAlt(sku) || controller.matchesPlanOneAlt(sku)
                                            || controller.matchesPlanTwoAlt(sku) || controller.matchesPlanThreeAlt(sku)) {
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
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                ArrayList products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                if (controller.lifetimeSku.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSku;
                                    controller.handlePurchaseUpdate(purchase, true, purchaseType);
                                } else if (controller.lifetimeSkuAlt.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSkuAlt;
                                    controller.handlePurchaseUpdate(purchase, true, purchaseType);
                                } else if (controller.planFiveSku.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSku;
                                    controller.selectPlan(5);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planFiveSkuAlt.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSkuAlt;
                                    controller.selectPlan(5);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planOneSku.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSku;
                                    controller.selectPlan(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planOneSkuAlt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuAlt;
                                    controller.selectPlan(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planTwoSku.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSku;
                                    controller.selectPlan(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuAlt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuAlt;
                                    controller.selectPlan(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planThreeSku.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSku;
                                    controller.selectPlan(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuExtra.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuExtra;
                                    controller.selectPlan(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuAlt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuAlt;
                                    controller.selectPlan(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2;
                                    controller.selectPlan(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2Alt;
                                    controller.selectPlan(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2;
                                    controller.selectPlan(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2Alt;
                                    controller.selectPlan(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2;
                                    controller.selectPlan(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2Alt;
                                    controller.selectPlan(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV3.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV3;
                                    controller.selectPlan(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV3.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV3;
                                    controller.selectPlan(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV3.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV3;
                                    controller.selectPlan(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFive(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOne(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwo(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThree(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFiveAlt(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOneAlt(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwoAlt(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThreeAlt(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.handlePurchaseUpdate(purchase, false, purchaseType);
                                }
                            }
                        }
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
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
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
            if (purchased == 0) {
                controller.onPurchasesLoaded(true, purchaseType);
            }
            return;
        }
        if (controller.wasPurchased) {
            controller.onPurchasesLoaded(true, purchaseType);
            return;
        }
        controller.onPurchasesLoaded(false, purchaseType);
    }

    /**
     * PurchaseFragmentD variant (kind 16), identical in rules to kind 12.
     */
    private final void handlePurchasesForPurchaseFragmentD() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseFragmentD controller = (PurchaseFragmentD) this.third;
        Activity activity = controller.activity;
        billing.getClass();
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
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
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    if (controller.lifetimeSku.equals(sku) || controller.lifetimeSkuAlt.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.planFiveSku.equals(sku) || controller.planFiveSkuAlt.equals(sku)
                                            || controller.planOneSku.equals(sku) || controller.planOneSkuAlt.equals(sku)
                                            || controller.planTwoSku.equals(sku) || controller.planTwoSkuAlt.equals(sku)
                                            || controller.planThreeSku.equals(sku) || controller.planThreeSkuExtra.equals(sku)
                                            || controller.planThreeSkuAlt.equals(sku) || controller.planOneSkuV2.equals(sku)
                                            || controller.planOneSkuV2Alt.equals(sku) || controller.planTwoSkuV2.equals(sku)
                                            || controller.planTwoSkuV2Alt.equals(sku) || controller.planThreeSkuV2.equals(sku)
                                            || controller.planThreeSkuV2Alt.equals(sku) || controller.planOneSkuV3.equals(sku)
                                            || controller.planTwoSkuV3.equals(sku) || controller.planThreeSkuV3.equals(sku)
                                            || controller.matchesPlanFive(sku) || controller.matchesPlanOne(sku)
                                            || controller.matchesPlanTwo(sku) || controller.matchesPlanThree(sku)
                                            || controller.matchesPlanFiveAlt(sku) || controller.matchesPlanOneAlt(sku)
                                            || controller.matchesPlanTwoAlt(sku) || controller.matchesPlanThreeAlt(sku)) {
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
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                ArrayList products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                if (controller.lifetimeSku.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSku;
                                    controller.onPurchaseValidated(purchase, true, purchaseType);
                                } else if (controller.lifetimeSkuAlt.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSkuAlt;
                                    controller.onPurchaseValidated(purchase, true, purchaseType);
                                } else if (controller.planFiveSku.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSku;
                                    controller.setPlanSelection(5);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planFiveSkuAlt.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSkuAlt;
                                    controller.setPlanSelection(5);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planOneSku.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSku;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planOneSkuAlt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuAlt;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planTwoSku.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSku;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuAlt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuAlt;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planThreeSku.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSku;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuExtra.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuExtra;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuAlt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuAlt;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2Alt;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2Alt;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2Alt;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV3.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV3;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV3.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV3;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV3.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV3;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFive(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.setPlanSelection(5);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOne(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwo(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThree(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFiveAlt(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.setPlanSelection(5);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOneAlt(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.setPlanSelection(1);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwoAlt(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.setPlanSelection(2);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThreeAlt(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.setPlanSelection(3);
                                    controller.onPurchaseValidated(purchase, false, purchaseType);
                                }
                            }
                        }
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
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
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
            if (purchased == 0) {
                controller.onPurchasesLoaded(true, purchaseType);
            }
            return;
        }
        if (controller.wasPurchased) {
            controller.onPurchasesLoaded(true, purchaseType);
            return;
        }
        controller.onPurchasesLoaded(false, purchaseType);
    }

    /**
     * PurchaseFragmentK variant (kind 21). Its sku set matches the first handler, without
     * planThreeSkuExtra, but an empty list always reports false.
     */
    private final void handlePurchasesForPurchaseFragmentK() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseFragmentK controller = (PurchaseFragmentK) this.third;
        Activity activity = controller.activity;
        billing.getClass();
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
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
            if (multiplePurchases != 0) {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
                int purchased = 0;
                for (int index = 0; index < purchases.size(); index++) {
                    PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (StringUtils.getProductCount(purchase) > 0) {
                            for (String sku : (ArrayList<String>) purchase.getProducts()) {
                                if (sku != null && !sku.isEmpty()) {
                                    if (controller.lifetimeSku.equals(sku) || controller.lifetimeSkuAlt.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.planFiveSku.equals(sku) || controller.planFiveSkuAlt.equals(sku)
                                            || controller.planOneSku.equals(sku) || controller.planOneSkuAlt.equals(sku)
                                            || controller.planTwoSku.equals(sku) || controller.planTwoSkuAlt.equals(sku)
                                            || controller.planThreeSku.equals(sku) || controller.planThreeSkuAlt.equals(sku)
                                            || controller.planOneSkuV2.equals(sku) || controller.planOneSkuV2Alt.equals(sku)
                                            || controller.planTwoSkuV2.equals(sku) || controller.planTwoSkuV2Alt.equals(sku)
                                            || controller.planThreeSkuV2.equals(sku) || controller.planThreeSkuV2Alt.equals(sku)
                                            || controller.planOneSkuV3.equals(sku) || controller.planTwoSkuV3.equals(sku)
                                            || controller.planThreeSkuV3.equals(sku) || controller.matchesPlanFive(sku)
                                            || controller.matchesPlanOne(sku) || controller.matchesPlanTwo(sku)
                                            || controller.matchesPlanThree(sku) || controller.matchesPlanFiveAlt(sku)
                                            || controller.matchesPlanOneAlt(sku) || controller.matchesPlanTwoAlt(sku)
                                            || controller.matchesPlanThreeAlt(sku)) {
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
                    if (purchased != 0 && purchase != null && purchase.isAutoRenewing()) {
                        autoRenewingCount++;
                    }
                }
                if (hasPending != 0) {
                    multiplePurchases = 0;
                }
            } else {
                hasPending = 0;
                planMatches = 0;
                autoRenewingCount = 0;
                lifetimeMatches = 0;
            }
            PurchaseRecord pendingPurchase = null;
            int purchased = 0;
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                ArrayList products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                if (controller.lifetimeSku.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSku;
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.lifetimeSkuAlt.equals(sku)) {
                                    controller.purchasedLifetimeSku = controller.lifetimeSkuAlt;
                                    controller.applyPurchase(purchase, true, purchaseType);
                                } else if (controller.planFiveSku.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planFiveSkuAlt.equals(sku)) {
                                    controller.purchasedPlanFiveSku = controller.planFiveSkuAlt;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSku.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuAlt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuAlt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSku.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuAlt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuAlt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSku.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuAlt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuAlt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV2Alt;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV2Alt;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV2Alt.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV2Alt;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planOneSkuV3.equals(sku)) {
                                    controller.purchasedPlanOneSku = controller.planOneSkuV3;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planTwoSkuV3.equals(sku)) {
                                    controller.purchasedPlanTwoSku = controller.planTwoSkuV3;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.planThreeSkuV3.equals(sku)) {
                                    controller.purchasedPlanThreeSku = controller.planThreeSkuV3;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFive(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOne(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwo(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThree(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanFiveAlt(sku)) {
                                    controller.purchasedPlanFiveSku = sku;
                                    controller.selectPlan(5);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanOneAlt(sku)) {
                                    controller.purchasedPlanOneSku = sku;
                                    controller.selectPlan(1);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanTwoAlt(sku)) {
                                    controller.purchasedPlanTwoSku = sku;
                                    controller.selectPlan(2);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                } else if (controller.matchesPlanThreeAlt(sku)) {
                                    controller.purchasedPlanThreeSku = sku;
                                    controller.selectPlan(3);
                                    controller.applyPurchase(purchase, false, purchaseType);
                                }
                            }
                        }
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
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            if (multiplePurchases != 0) {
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
            if (purchased == 0) {
                controller.onPurchasesLoaded(true, purchaseType);
            }
            return;
        }
        controller.onPurchasesLoaded(false, purchaseType);
    }

    /**
     * SettingFragment variant (kind 22). There is no duplicate counting and no plan selection:
     * every recognised sku leads to the same applyPurchase call. A purchase in state 1 whose sku
     * matches nothing is still treated as purchased and stops the loop.
     */
    private final void handlePurchasesForSettingFragment() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        SettingFragment fragment = (SettingFragment) this.third;
        Activity activity = fragment.activity;
        billing.getClass();
        BillingManager.consumePendingPurchases(purchases, activity);
        SyncTrigger purchaseType = (SyncTrigger) this.second;
        BillingManager.getInstance().updateStudentIapFromPurchases(purchases);
        if (purchases != null && purchases.size() > 0) {
            int purchased = 0;
            PurchaseRecord pendingPurchase = null;
            int hasPending = 0;
            for (int index = 0; index < purchases.size(); index++) {
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(index);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        matchSku: {
                            if (StringUtils.getProductCount(purchase) > 0) {
                                ArrayList products = purchase.getProducts();
                                products.toString();
                                Iterator iterator = products.iterator();
                                String sku;
                                do {
                                    if (!iterator.hasNext()) {
                                        break matchSku;
                                    }
                                    sku = (String) iterator.next();
                                } while (sku == null || sku.isEmpty());
                                if (fragment.lifetimeSku.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.lifetimeSkuAlt.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planFiveSku.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planFiveSkuAlt.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planOneSku.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planOneSkuAlt.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planTwoSku.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planTwoSkuAlt.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planThreeSku.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planThreeSkuAlt.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planOneSkuV2.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planOneSkuV2Alt.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planTwoSkuV2.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planTwoSkuV2Alt.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planThreeSkuV2.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planThreeSkuV2Alt.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planOneSkuV3.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planTwoSkuV3.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.planThreeSkuV3.equals(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.matchesPlanFive(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.matchesPlanOne(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.matchesPlanTwo(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.matchesPlanThree(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.matchesPlanFiveAlt(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.matchesPlanOneAlt(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.matchesPlanTwoAlt(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                } else if (fragment.matchesPlanThreeAlt(sku)) {
                                    fragment.applyPurchase(purchase, purchaseType);
                                }
                            }
                        }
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
            if (hasPending != 0 && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseConfirmDialog(pendingPurchase);
            }
            // Called when no purchase in state 1 was found, including when only pending purchases
            // exist.
            if (purchased == 0) {
                fragment.onNoActivePurchase(purchaseType);
            }
            return;
        }
        // Null or empty list.
        fragment.onNoActivePurchase(purchaseType);
    }

    /**
     * Kind 25: runs the callable on the current thread and posts the result through the Handler in
     * third. Any exception is swallowed, so the callback always runs, with a null result on
     * failure.
     */
    private final void runCallableAndPost() {
        Object result = null;
        try {
            result = ((TaskCallable) first).call();
        } catch (Exception e) {
            // the callback then receives null
        }
        ResultCallback4 callback = (ResultCallback4) this.second;
        ((Handler) third).post(new UploadQueueTask(callback, 5, result, false));
    }

    /**
     * Kind 26: resets the indicator and attaches it again to the pager in first.
     */
    private final void reattachIndicator() {
        ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) this.third;
        indicator.attachToPager((ViewPager2) this.first);
    }

    private final void startWork() {
        ((WorkManagerImpl) first).getProcessor().startWork((LiveDataObserver) second, (WorkRequestBuilder) third);
    }

    /**
     * Kind 28: completes the future built in the constructor. Every failure, including errors,
     * goes to setException, so waiting callers always get completed.
     */
    private final void completeWithWorkInfos() {
        ListenableFuture2 future = (ListenableFuture2) this.first;
        try {
            future.set(loadWorkInfosForName());
            return;
        } catch (Throwable e) {
            future.setException(e);
            return;
        }
    }

    /**
     * Loads work info rows for every work spec tagged with the unique name in third.
     */
    public List loadWorkInfosForName() {
        // WorkManager's DAO runs the same query and batch fetches; its mapper builds the infos.
        return androidx.work.impl.model.WorkSpec.WORK_INFO_MAPPER.apply(((WorkManagerImpl) this.second).getWorkDatabase().workSpecDao().getWorkStatusPojoForName((String) this.third));
    }

    @Override
    public final void run() {
        // The label is only turned into a string for the action-mode log calls in cases 18 and 19.
        int kind = this.kind;
        Object nullLabel = "NULL 22";
        // Default for case 24 when the future fails.
        boolean outcome = true;
        switch (kind) {
            case 0:
                {
                    // Kind 0: applies the enabled flags from the intent to the four constraint
                    // proxy receivers. A missing extra means disabled.
                    BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                    Context context = (Context) this.second;
                    Intent intent = (Intent) this.first;
                    try {
                        boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                        boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                        boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                        boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                        WorkLogger logger = WorkLogger.get();
                        int receiverTag = ConstraintProxyUpdateReceiver.class.getModifiers();
                        logger.getClass();
                        ComponentToggler.setComponentEnabled(context, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy"), batteryNotLow);
                        ComponentToggler.setComponentEnabled(context, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy"), batteryCharging);
                        ComponentToggler.setComponentEnabled(context, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy"), storageNotLow);
                        ComponentToggler.setComponentEnabled(context, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy"), networkState);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    } finally {
                        // finish() sits in finally so the broadcast's pending result is always
                        // released, even if a toggle throws; otherwise the async broadcast would
                        // never complete.
                        pendingResult.finish();
                    }
                    return;
                }
            case 1:
                // Kinds 1 to 5 build a guide tooltip anchored to the view in second. Any failure
                // is printed and swallowed, so a missing view or layout never crashes the caller.
                try {
                    TooltipOptions options = new TooltipOptions((Activity) this.first);
                    options.layoutId = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.setWrapContentHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setMarginLeft(5);
                    options.setPadding(10);
                    options.setWidth(380);
                    options.setDefaultBackground();
                    options.setDefaultCornerRadius();
                    options.setDefaultArrowSize();
                    options.setArrowAlignment(ArrowAlignment.ALIGN_ANCHOR);
                    options.setDefaultTextStyle();
                    options.text = "Edit Date";
                    options.dismissOnClickOutside = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    SelectionListener2 content = balloon.content;
                    balloon.showAlignBottom((View) this.second);
                    // The shown balloon is kept in AppUtils.helper, replacing any previous one.
                    AppUtils.helper = balloon;
                    balloon.setOnDismissListener(new ColorClickListener(this, 10));
                    // Each child lookup may return null if the layout lacks that id, and every use
                    // below is guarded.
                    View closeView = (ImageView) ((RadiusLayout) content.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView titleView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewUserGuideText);
                    TextView messageView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewShowCaseText);
                    if (titleView != null) {
                        titleView.setText("Edit Date");
                    }
                    if (messageView != null) {
                        messageView.setText("Tap to customize the date.");
                    }
                    if (closeView != null) {
                        closeView.setOnClickListener(new ActionClickListener(balloon, 5));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    TooltipOptions options = new TooltipOptions((Activity) this.first);
                    options.layoutId = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.setWrapContentHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setMarginLeft(5);
                    options.setPadding(10);
                    options.setWidth(350);
                    options.label = "showNewToolTipPopUpForBookModeIcon";
                    options.maxLines = 1;
                    options.setDefaultBackground();
                    options.setDefaultCornerRadius();
                    options.setDefaultArrowSize();
                    options.setArrowAlignment(ArrowAlignment.ALIGN_ANCHOR);
                    options.setDefaultTextStyle();
                    options.text = "Adjust Your View";
                    options.dismissOnClickOutside = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    SelectionListener2 content = balloon.content;
                    balloon.showAlignBottom((View) this.second);
                    AppUtils.helper = balloon;
                    balloon.setOnDismissListener(new AuthCallback(this, 11));
                    View closeView = (ImageView) ((RadiusLayout) content.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView titleView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewUserGuideText);
                    TextView messageView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewShowCaseText);
                    if (titleView != null) {
                        titleView.setText("Adjust Your View");
                    }
                    if (messageView != null) {
                        messageView.setText("Tap to easily zoom in or out.");
                    }
                    if (closeView != null) {
                        closeView.setOnClickListener(new ActionClickListener(balloon, 7));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    TooltipOptions options = new TooltipOptions((Activity) this.first);
                    options.layoutId = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.setWrapContentHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setPadding(10);
                    options.setWidth(350);
                    options.setDefaultBackground();
                    options.setDefaultCornerRadius();
                    options.setDefaultArrowSize();
                    options.setArrowAlignment(ArrowAlignment.ALIGN_ANCHOR);
                    options.setDefaultTextStyle();
                    // Only this tooltip shows an overlay and the switch row; the other kinds leave
                    // both hidden.
                    options.showOverlay = true;
                    options.text = "Tap Here To Add Widget";
                    options.dismissOnClickOutside = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    SelectionListener2 content = balloon.content;
                    balloon.showAlignBottom((View) this.second);
                    AppUtils.helper = balloon;
                    balloon.setOnDismissListener(new GuideStep(this, 20));
                    View closeView = (ImageView) ((RadiusLayout) content.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView titleView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewUserGuideText);
                    TextView messageView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewShowCaseText);
                    View switchRow = (LinearLayout) ((RadiusLayout) content.name).findViewById(R.id.llSwitchTooltip);
                    CompoundButton tooltipSwitch = (SwitchCompat) ((RadiusLayout) content.name).findViewById(R.id.switchTooltip);
                    if (titleView != null) {
                        titleView.setText("Tap Here To Add Widget");
                    }
                    if (messageView != null) {
                        messageView.setText("Quick access from Home Screen");
                    }
                    if (switchRow != null) {
                        // 0 is View.VISIBLE.
                        switchRow.setVisibility(0);
                    }
                    if (tooltipSwitch != null) {
                        tooltipSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 2));
                    }
                    if (closeView != null) {
                        closeView.setOnClickListener(new ActionClickListener(balloon, 10));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                try {
                    TooltipOptions options = new TooltipOptions((Activity) this.first);
                    options.layoutId = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.setWrapContentHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setMarginLeft(5);
                    options.setPadding(10);
                    options.setWidth(350);
                    options.label = "showNewToolTipPopUpForKeyBoardFont";
                    options.maxLines = 1;
                    options.setDefaultBackground();
                    options.setDefaultCornerRadius();
                    options.setDefaultArrowSize();
                    options.setArrowAlignment(ArrowAlignment.ALIGN_ANCHOR);
                    options.setDefaultTextStyle();
                    options.text = "Adjust Font Size";
                    options.dismissOnClickOutside = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    SelectionListener2 content = balloon.content;
                    balloon.showAlignBottom((View) this.second);
                    AppUtils.helper = balloon;
                    balloon.setOnDismissListener(new GuideStep(this, 24));
                    View closeView = (ImageView) ((RadiusLayout) content.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView titleView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewUserGuideText);
                    TextView messageView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewShowCaseText);
                    if (titleView != null) {
                        titleView.setText("Adjust Font Size");
                    }
                    if (messageView != null) {
                        messageView.setText("Tap here to change the size of text.");
                    }
                    if (closeView != null) {
                        closeView.setOnClickListener(new DispatchingClickListener(0, this, balloon));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                try {
                    TooltipOptions options = new TooltipOptions((PW_BusinessCardMainActivity) this.first);
                    options.layoutId = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.setWrapContentHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setMarginLeft(5);
                    options.setPadding(10);
                    options.setWidth(350);
                    options.label = "showNewToolTipPopUpForYourPlanners";
                    options.maxLines = 1;
                    options.setDefaultBackground();
                    options.setDefaultCornerRadius();
                    options.setDefaultArrowSize();
                    options.setArrowAlignment(ArrowAlignment.ALIGN_ANCHOR);
                    options.setDefaultTextStyle();
                    options.text = "Explore Your Planners";
                    options.dismissOnClickOutside = true;
                    // Only this tooltip auto-dismisses, and only it is shown above its anchor
                    // instead of below.
                    options.autoDismiss = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    SelectionListener2 content = balloon.content;
                    balloon.showAlignTop((View) this.second);
                    AppUtils.helper = balloon;
                    balloon.setOnDismissListener(new ActionCallback2(this, 15));
                    View closeView = (ImageView) ((RadiusLayout) content.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView titleView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewUserGuideText);
                    TextView messageView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewShowCaseText);
                    if (titleView != null) {
                        titleView.setText("Explore Your Planners");
                    }
                    if (messageView != null) {
                        messageView.setText("Tap \u201cYour Planners\u201c to access and explore the planners you've created.");
                    }
                    if (closeView != null) {
                        closeView.setOnClickListener(new ActionClickListener(balloon, 17));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 6:
                {
                    // Kind 6: reads a whole asset as UTF-8 and delivers it on the main thread.
                    // Success posts task 18 and failure posts task 19.
                    String assetName = (String) this.first;
                    Context context = (Context) this.second;
                    try {
                        // An invalid context or an empty name does nothing: neither task is
                        // posted, so the callback is never told.
                        if (EditorState.isContextValid(context) && !assetName.isEmpty() && context.getAssets() != null) {
                            InputStream stream = context.getAssets().open(assetName);
                            // The buffer is sized from available() and filled with one read call.
                            byte[] bytes = new byte[stream.available()];
                            stream.read(bytes);
                            stream.close();
                            String json = new String(bytes, "UTF-8");
                            new Handler(Looper.getMainLooper()).post(new PresetUpdateTask(18, this, json));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(new PresetUpdateTask(19, this, e));
                    }
                    return;
                }
            case 7:
                {
                    // Kind 7: highlights one adapter item per run and reposts itself every 900 ms
                    // until highlightIndex reaches the item count. For example, with 3 items,
                    // positions 0, 1 and 2 are highlighted over about 1.8 s after the first run,
                    // then it stops.
                    RateUsDialog dialog = (RateUsDialog) this.third;
                    int index = dialog.highlightIndex;
                    SuggestionAvatarAdapter adapter = (SuggestionAvatarAdapter) this.first;
                    if (index < adapter.getItemCount()) {
                        adapter.selectedPosition = dialog.highlightIndex;
                        adapter.notifyDataSetChanged();
                        dialog.highlightIndex++;
                        ((Handler) this.second).postDelayed(this, 900L);
                    }
                    return;
                }
            case 8:
                handlePurchasesForProductDetails();
                return;
            case 9:
                {
                    // Kind 9: shows the message in second on the fragment's host activity.
                    View decorView = ((Window) this.first).getDecorView();
                    SearchDialogFragment fragment = (SearchDialogFragment) this.third;
                    AppUtils.showMessage(fragment.hostActivity, decorView, fragment.rootLayout, (String) this.second);
                    return;
                }
            case 10:
                {
                    // Kind 10: parses the onboarding questions asset into the holder in third and
                    // then notifies on the main thread. An empty file sets nothing and posts
                    // nothing.
                    Context context = (AppContextHolder) this.first;
                    Thread.currentThread().getName();
                    try {
                        if (AppUtils.isContextValid(context) && context.getAssets() != null) {
                            InputStream stream = context.getAssets().open("get_onboarding_questions.json");
                            byte[] bytes = new byte[stream.available()];
                            stream.read(bytes);
                            stream.close();
                            String json = new String(bytes, "UTF-8");
                            if (!json.isEmpty()) {
                                ((OnboardingQuestionsHolder) this.third).phases = (OnboardingPhaseList) GsonProvider.getGson().fromJson(json, OnboardingPhaseList.class);
                                new Handler(Looper.getMainLooper()).post(new OnboardingLoadTask(this));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(new OnboardingLoadTask(this, e));
                    }
                    return;
                }
            case 11:
                handlePurchasesForSellerSheet();
                return;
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
                    // Kind 17: starts a floating action mode on the anchor's target (type 1 is
                    // ActionMode.TYPE_FLOATING). The temporary anchor is then removed, even when
                    // no target was found.
                    TextStickerView stickerView = (TextStickerView) this.third;
                    StickerEditFragment editor = stickerView.editorFragment;
                    View anchor = (View) this.first;
                    View target = editor.findAnchorView(anchor);
                    if (target != null) {
                        stickerView.actionMode = target.startActionMode(new TextSelectionCallback(stickerView.getContext(), stickerView, (TextSelection) this.second), 1);
                    }
                    stickerView.overlayContainer.removeView(anchor);
                    return;
                }
            case 18:
                {
                    // Kind 18: adds a temporary anchor view at the selection, then posts task 21
                    // so the action mode starts after the anchor is laid out.
                    TextStickerView item = (TextStickerView) this.third;
                    ActionMode actionMode = item.actionMode;
                    (actionMode != null ? Integer.valueOf(actionMode.getType()) : nullLabel).toString();
                    Context context = item.getContext();
                    EditText editText = (EditText) this.first;
                    TextSelection selection = (TextSelection) this.second;
                    View anchor = EditorState.createAnchorView(context, item, editText, selection.startLocation, selection.endLocation);
                    item.overlayContainer.addView(anchor);
                    item.overlayContainer.post(new AnchorViewTask(21, this, anchor));
                    return;
                }
            case 19:
                {
                    // Kind 19: same as kind 18 but reads the selection model; it posts task 22.
                    TextSelectionModel selection = (TextSelectionModel) this.second;
                    TextStickerView item = (TextStickerView) this.third;
                    ActionMode actionMode = item.actionMode;
                    (actionMode != null ? Integer.valueOf(actionMode.getType()) : nullLabel).toString();
                    View anchor = EditorState.createAnchorView(item.getContext(), item, (EditText) this.first, selection.getStartLocation(), selection.getEndLocation());
                    item.overlayContainer.addView(anchor);
                    item.overlayContainer.post(new AnchorViewTask(22, this, anchor));
                    return;
                }
            case 20:
                {
                    // Kind 20: parses the word list leniently into the callback in third. An empty
                    // file or an invalid context leaves wordList unset and posts nothing.
                    Context context = (Context) this.second;
                    Thread.currentThread().getName();
                    try {
                        if (AppUtils.isContextValid(context) && context.getAssets() != null) {
                            InputStream stream = context.getAssets().open("en_words.json");
                            byte[] bytes = new byte[stream.available()];
                            stream.read(bytes);
                            stream.close();
                            String json = new String(bytes, "UTF-8");
                            if (!json.isEmpty()) {
                                JsonReader reader = new JsonReader(new StringReader(json));
                                // Lenient parsing lets Gson accept JSON that strict mode would
                                // reject.
                                reader.setLenient(true);
                                ((DialogCallback) this.third).wordList = (WordList) GsonProvider.getGson().fromJson(reader, WordList.class);
                                new Handler(Looper.getMainLooper()).post(new WordsLoadedTask(this));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(new WordsLoadedTask(this, e));
                    }
                    return;
                }
            case 21:
                handlePurchasesForPurchaseFragmentK();
                return;
            case 22:
                handlePurchasesForSettingFragment();
                return;
            case 23:
                {
                    ((InputMethodManager) ((StickerEditFragment) this.third).activity12.getSystemService("input_method"))
                            .showSoftInput((EditText) this.first, 1);
                    ((TextStickerView) this.second).onSoftInputShown();
                    return;
                }
            case 24:
                try {
                    // Kind 24: blocks until the future completes. An interruption or failure keeps
                    // outcome true, and the callback runs in every case.
                    outcome = (Boolean) ((ListenableFuture) this.third).get();
                } catch (InterruptedException | ExecutionException e) {
                    // keeps the default outcome
                }
                ((WorkStateCallback) this.first).onStateResolved((WorkKey) this.second, outcome);
                return;
            case 25:
                runCallableAndPost();
                return;
            case 26:
                reattachIndicator();
                return;
            case 27:
                startWork();
                return;
            case 28:
                completeWithWorkInfos();
                return;
            default:
                // Any kind without its own case, including 29 and above and negative kinds, ends
                // up here and casts first, second and third to these types.
                ConstraintsTracker.process((ConstraintsTracker) this.first, (WorkerHolder) this.second, (DiskCacheEditor) this.third);
                return;
        }
    }
}
