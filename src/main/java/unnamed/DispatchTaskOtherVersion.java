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
 * DispatchTask's kind 11 for another version's screen, moved here unchanged: the purchase restore
 * of PaywallFragment2, which alone posts kind 11 and stays out of the build. It sits in a nested
 * class of the holder's name, with its fields, so it still parses. This file stays on left-out.txt.
 * Kinds 1 and 23 (StickerEditFragment's, which alone posts them) joined later, also unchanged; they
 * sit in a second run method (run2) beside kind 11's.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 * Kind 3 (the widget tooltip; its four-argument constructor is called by nothing), kind 7 (RateUsDialog's
 * avatar highlight, which nothing posts) and the word-list constructor (kind 20, called by nothing)
 * joined later, unchanged (run3).
 * Kind 21 (the purchase restore of PurchaseBottomSheetFragment, which alone posts it; nothing in
 * the tree constructs that sheet, and it stays out) joined later, unchanged, with its case in run.
 */
final class DispatchTaskOtherVersion {
    static final class DispatchTask implements Runnable {
        public Object first;
        public Object second;
        public Object third;

        @Override
        public final void run() {
            switch (0) {
            case 11:
                handlePurchasesForSellerSheet();
                return;
            case 21:
                handlePurchasesForPurchaseFragmentK();
                return;
            }
        }

    /**
     * PurchaseBottomSheetFragment variant (kind 21). Its sku set matches the first handler, without
     * planThreeSkuExtra, but an empty list always reports false.
     */
    private final void handlePurchasesForPurchaseFragmentK() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PurchaseBottomSheetFragment controller = (PurchaseBottomSheetFragment) this.third;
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
                                    if (controller.activeLifetimeId.equals(sku) || controller.studentLifetimeId.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.activeWeeklyId.equals(sku) || controller.studentWeeklyId.equals(sku)
                                            || controller.activeMonthlyId.equals(sku) || controller.studentMonthlyId.equals(sku)
                                            || controller.activeSixMonthlyId.equals(sku) || controller.studentSixMonthlyId.equals(sku)
                                            || controller.activeTwelveMonthlyId.equals(sku) || controller.studentTwelveMonthlyId.equals(sku)
                                            || controller.offersMonthlyId.equals(sku) || controller.studentOffersMonthlyId.equals(sku)
                                            || controller.offersSixMonthlyId.equals(sku) || controller.studentOffersSixMonthlyId.equals(sku)
                                            || controller.offersTwelveMonthlyId.equals(sku) || controller.studentOffersTwelveMonthlyId.equals(sku)
                                            || controller.scholarshipMonthlyId.equals(sku) || controller.scholarshipSixMonthlyId.equals(sku)
                                            || controller.scholarshipTwelveMonthlyId.equals(sku) || controller.inactiveWeeklyIds.contains(sku)
                                            || controller.inactiveMonthlyIds.contains(sku) || controller.inactiveSixMonthlyIds.contains(sku)
                                            || controller.inactiveTwelveMonthlyIds.contains(sku) || controller.studentInactiveWeeklyIds.contains(sku)
                                            || controller.studentInactiveMonthlyIds.contains(sku) || controller.studentInactiveSixMonthlyIds.contains(sku)
                                            || controller.studentInactiveTwelveMonthlyIds.contains(sku)) {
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
                                if (controller.activeLifetimeId.equals(sku)) {
                                    controller.lifetimePlanId = controller.activeLifetimeId;
                                    controller.handleUserPurchase(purchase, true, purchaseType);
                                } else if (controller.studentLifetimeId.equals(sku)) {
                                    controller.lifetimePlanId = controller.studentLifetimeId;
                                    controller.handleUserPurchase(purchase, true, purchaseType);
                                } else if (controller.activeWeeklyId.equals(sku)) {
                                    controller.weeklyPlanId = controller.activeWeeklyId;
                                    controller.updatePriceSelection(5);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentWeeklyId.equals(sku)) {
                                    controller.weeklyPlanId = controller.studentWeeklyId;
                                    controller.updatePriceSelection(5);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.activeMonthlyId.equals(sku)) {
                                    controller.monthlyPlanId = controller.activeMonthlyId;
                                    controller.updatePriceSelection(1);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentMonthlyId.equals(sku)) {
                                    controller.monthlyPlanId = controller.studentMonthlyId;
                                    controller.updatePriceSelection(1);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.activeSixMonthlyId.equals(sku)) {
                                    controller.sixMonthPlanId = controller.activeSixMonthlyId;
                                    controller.updatePriceSelection(2);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentSixMonthlyId.equals(sku)) {
                                    controller.sixMonthPlanId = controller.studentSixMonthlyId;
                                    controller.updatePriceSelection(2);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.activeTwelveMonthlyId.equals(sku)) {
                                    controller.twelveMonthPlanId = controller.activeTwelveMonthlyId;
                                    controller.updatePriceSelection(3);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentTwelveMonthlyId.equals(sku)) {
                                    controller.twelveMonthPlanId = controller.studentTwelveMonthlyId;
                                    controller.updatePriceSelection(3);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.offersMonthlyId.equals(sku)) {
                                    controller.monthlyPlanId = controller.offersMonthlyId;
                                    controller.updatePriceSelection(1);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentOffersMonthlyId.equals(sku)) {
                                    controller.monthlyPlanId = controller.studentOffersMonthlyId;
                                    controller.updatePriceSelection(1);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.offersSixMonthlyId.equals(sku)) {
                                    controller.sixMonthPlanId = controller.offersSixMonthlyId;
                                    controller.updatePriceSelection(2);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentOffersSixMonthlyId.equals(sku)) {
                                    controller.sixMonthPlanId = controller.studentOffersSixMonthlyId;
                                    controller.updatePriceSelection(2);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.offersTwelveMonthlyId.equals(sku)) {
                                    controller.twelveMonthPlanId = controller.offersTwelveMonthlyId;
                                    controller.updatePriceSelection(3);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentOffersTwelveMonthlyId.equals(sku)) {
                                    controller.twelveMonthPlanId = controller.studentOffersTwelveMonthlyId;
                                    controller.updatePriceSelection(3);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.scholarshipMonthlyId.equals(sku)) {
                                    controller.monthlyPlanId = controller.scholarshipMonthlyId;
                                    controller.updatePriceSelection(1);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.scholarshipSixMonthlyId.equals(sku)) {
                                    controller.sixMonthPlanId = controller.scholarshipSixMonthlyId;
                                    controller.updatePriceSelection(2);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.scholarshipTwelveMonthlyId.equals(sku)) {
                                    controller.twelveMonthPlanId = controller.scholarshipTwelveMonthlyId;
                                    controller.updatePriceSelection(3);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.inactiveWeeklyIds.contains(sku)) {
                                    controller.weeklyPlanId = sku;
                                    controller.updatePriceSelection(5);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.inactiveMonthlyIds.contains(sku)) {
                                    controller.monthlyPlanId = sku;
                                    controller.updatePriceSelection(1);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.inactiveSixMonthlyIds.contains(sku)) {
                                    controller.sixMonthPlanId = sku;
                                    controller.updatePriceSelection(2);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.inactiveTwelveMonthlyIds.contains(sku)) {
                                    controller.twelveMonthPlanId = sku;
                                    controller.updatePriceSelection(3);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentInactiveWeeklyIds.contains(sku)) {
                                    controller.weeklyPlanId = sku;
                                    controller.updatePriceSelection(5);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentInactiveMonthlyIds.contains(sku)) {
                                    controller.monthlyPlanId = sku;
                                    controller.updatePriceSelection(1);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentInactiveSixMonthlyIds.contains(sku)) {
                                    controller.sixMonthPlanId = sku;
                                    controller.updatePriceSelection(2);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
                                } else if (controller.studentInactiveTwelveMonthlyIds.contains(sku)) {
                                    controller.twelveMonthPlanId = sku;
                                    controller.updatePriceSelection(3);
                                    controller.handleUserPurchase(purchase, false, purchaseType);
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
                controller.userHasNotPurchase(true, purchaseType);
            }
            return;
        }
        controller.userHasNotPurchase(false, purchaseType);
    }

    /**
     * PaywallFragment2 variant (kind 11) of the same purchase restore. Unlike the others, it also
     * toggles upgradeView afterwards, on every path.
     */
    private final void handlePurchasesForSellerSheet() {
        BillingManager billing = BillingManager.getInstance();
        List purchases = (List) this.first;
        PaywallFragment2 controller = (PaywallFragment2) this.third;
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
                                    if (controller.activeAdFreePurchaseId.equals(sku) || controller.studentAdFreePurchaseId.equals(sku)) {
                                        lifetimeMatches++;
                                        break;
                                    }
                                    if (controller.activeWeeklyPurchaseId.equals(sku) || controller.studentWeeklyPurchaseId.equals(sku)
                                            || controller.activeMonthlyPurchaseId.equals(sku) || controller.studentMonthlyPurchaseId.equals(sku)
                                            || controller.activeSixMonthlyPurchaseId.equals(sku) || controller.studentSixMonthlyPurchaseId.equals(sku)
                                            || controller.activeTwelveMonthlyPurchaseId.equals(sku) || controller.studentTwelveMonthlyPurchaseId.equals(sku)
                                            || controller.offersMonthlyPurchaseId.equals(sku) || controller.studentOffersMonthlyPurchaseId.equals(sku)
                                            || controller.offersSixMonthlyPurchaseId.equals(sku) || controller.studentOffersSixMonthlyPurchaseId.equals(sku)
                                            || controller.offersTwelveMonthlyPurchaseId.equals(sku) || controller.studentOffersTwelveMonthlyPurchaseId.equals(sku)
                                            || controller.scholarshipMonthlyPurchaseId.equals(sku) || controller.scholarshipSixMonthlyPurchaseId.equals(sku)
                                            || controller.scholarshipTwelveMonthlyPurchaseId.equals(sku) || controller.inactiveWeeklyPurchaseIds.contains(sku)
                                            || controller.inactiveMonthlyPurchaseIds.contains(sku) || controller.inactiveSixMonthlyPurchaseIds.contains(sku)
                                            || controller.inactiveTwelveMonthlyPurchaseIds.contains(sku) || controller.studentInactiveWeeklyPurchaseIds.contains(sku)
                                            || controller.studentInactiveMonthlyPurchaseIds.contains(sku) || controller.studentInactiveSixMonthlyPurchaseIds.contains(sku)
                                            || controller.studentInactiveTwelveMonthlyPurchaseIds.contains(sku)) {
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
                                if (controller.activeAdFreePurchaseId.equals(sku)) {
                                    controller.currentSubscriptionId = controller.activeAdFreePurchaseId;
                                    controller.onPurchaseCompleted(purchase, true, purchaseType);
                                } else if (controller.studentAdFreePurchaseId.equals(sku)) {
                                    controller.currentSubscriptionId = controller.studentAdFreePurchaseId;
                                    controller.onPurchaseCompleted(purchase, true, purchaseType);
                                } else if (controller.activeWeeklyPurchaseId.equals(sku)) {
                                    controller.festivalSubsId = controller.activeWeeklyPurchaseId;
                                    controller.updatePriceInfo(5);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentWeeklyPurchaseId.equals(sku)) {
                                    controller.festivalSubsId = controller.studentWeeklyPurchaseId;
                                    controller.updatePriceInfo(5);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.activeMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPlanId = controller.activeMonthlyPurchaseId;
                                    controller.updatePriceInfo(1);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPlanId = controller.studentMonthlyPurchaseId;
                                    controller.updatePriceInfo(1);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.activeSixMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPriceTier = controller.activeSixMonthlyPurchaseId;
                                    controller.updatePriceInfo(2);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentSixMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPriceTier = controller.studentSixMonthlyPurchaseId;
                                    controller.updatePriceInfo(2);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.activeTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planSku5 = controller.activeTwelveMonthlyPurchaseId;
                                    controller.updatePriceInfo(3);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planSku5 = controller.studentTwelveMonthlyPurchaseId;
                                    controller.updatePriceInfo(3);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.offersMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPlanId = controller.offersMonthlyPurchaseId;
                                    controller.updatePriceInfo(1);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentOffersMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPlanId = controller.studentOffersMonthlyPurchaseId;
                                    controller.updatePriceInfo(1);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.offersSixMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPriceTier = controller.offersSixMonthlyPurchaseId;
                                    controller.updatePriceInfo(2);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentOffersSixMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPriceTier = controller.studentOffersSixMonthlyPurchaseId;
                                    controller.updatePriceInfo(2);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.offersTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planSku5 = controller.offersTwelveMonthlyPurchaseId;
                                    controller.updatePriceInfo(3);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentOffersTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planSku5 = controller.studentOffersTwelveMonthlyPurchaseId;
                                    controller.updatePriceInfo(3);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.scholarshipMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPlanId = controller.scholarshipMonthlyPurchaseId;
                                    controller.updatePriceInfo(1);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.scholarshipSixMonthlyPurchaseId.equals(sku)) {
                                    controller.currentPriceTier = controller.scholarshipSixMonthlyPurchaseId;
                                    controller.updatePriceInfo(2);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.scholarshipTwelveMonthlyPurchaseId.equals(sku)) {
                                    controller.planSku5 = controller.scholarshipTwelveMonthlyPurchaseId;
                                    controller.updatePriceInfo(3);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.inactiveWeeklyPurchaseIds.contains(sku)) {
                                    controller.festivalSubsId = sku;
                                    controller.updatePriceInfo(5);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.inactiveMonthlyPurchaseIds.contains(sku)) {
                                    controller.currentPlanId = sku;
                                    controller.updatePriceInfo(1);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.inactiveSixMonthlyPurchaseIds.contains(sku)) {
                                    controller.currentPriceTier = sku;
                                    controller.updatePriceInfo(2);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.inactiveTwelveMonthlyPurchaseIds.contains(sku)) {
                                    controller.planSku5 = sku;
                                    controller.updatePriceInfo(3);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentInactiveWeeklyPurchaseIds.contains(sku)) {
                                    controller.festivalSubsId = sku;
                                    controller.updatePriceInfo(5);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentInactiveMonthlyPurchaseIds.contains(sku)) {
                                    controller.currentPlanId = sku;
                                    controller.updatePriceInfo(1);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentInactiveSixMonthlyPurchaseIds.contains(sku)) {
                                    controller.currentPriceTier = sku;
                                    controller.updatePriceInfo(2);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
                                } else if (controller.studentInactiveTwelveMonthlyPurchaseIds.contains(sku)) {
                                    controller.planSku5 = sku;
                                    controller.updatePriceInfo(3);
                                    controller.onPurchaseCompleted(purchase, false, purchaseType);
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
                controller.handlePurchaseFinished(true, purchaseType);
            }
        } else {
            // Empty or null list reports false here instead of reusing a stored flag.
            controller.handlePurchaseFinished(false, purchaseType);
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
            public final void run2() {
        switch (this.kind) {
            case 1:
                // Kinds 1 to 5 build a guide tooltip anchored to the view in second. Any failure
                // is printed and swallowed, so a missing view or layout never crashes the caller.
                try {
                    TooltipOptions options = new TooltipOptions((Activity) this.first);
                    options.iconRes = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.resetHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setMarginLeft(5);
                    options.setPadding(10);
                    options.setWidth(380);
                    options.setBackgroundColorRes();
                    options.setDefaultCornerRadius();
                    options.setArrowSizeDefault();
                    options.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    options.setTextColorRes();
                    options.text = "Edit Date";
                    options.dismissOnTouchOutside = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    UploadHandler content = balloon.binding;
                    balloon.showAlignBottom((View) this.second);
                    // The shown balloon is kept in AppUtils.helper, replacing any previous one.
                    AppUtils.helper = balloon;
                    balloon.setOnDismissListener(new GuideStep(this, 10));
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
            case 23:
                {
                    ((InputMethodManager) ((StickerEditFragment) this.third).activity12.getSystemService("input_method"))
                            .showSoftInput((EditText) this.first, 1);
                    ((TextStickerView) this.second).onSoftInputShown();
                    return;
                }
        }
    }

    public final void run() {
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
            case 2:
                try {
                    TooltipOptions options = new TooltipOptions((Activity) this.first);
                    options.iconRes = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.resetHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setMarginLeft(5);
                    options.setPadding(10);
                    options.setWidth(350);
                    options.label = "showNewToolTipPopUpForBookModeIcon";
                    options.maxLines = 1;
                    options.setBackgroundColorRes();
                    options.setDefaultCornerRadius();
                    options.setArrowSizeDefault();
                    options.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    options.setTextColorRes();
                    options.text = "Adjust Your View";
                    options.dismissOnTouchOutside = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    UploadHandler content = balloon.binding;
                    balloon.showAlignBottom((View) this.second);
                    AppUtils.helper = balloon;
                    balloon.setOnDismissListener(new GuideStep(this, 11));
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
            case 5:
                try {
                    TooltipOptions options = new TooltipOptions((PW_BusinessCardMainActivity) this.first);
                    options.iconRes = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.resetHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setMarginLeft(5);
                    options.setPadding(10);
                    options.setWidth(350);
                    options.label = "showNewToolTipPopUpForYourPlanners";
                    options.maxLines = 1;
                    options.setBackgroundColorRes();
                    options.setDefaultCornerRadius();
                    options.setArrowSizeDefault();
                    options.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    options.setTextColorRes();
                    options.text = "Explore Your Planners";
                    options.dismissOnTouchOutside = true;
                    // Only this tooltip auto-dismisses, and only it is shown above its anchor
                    // instead of below.
                    options.autoDismiss = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    UploadHandler content = balloon.binding;
                    balloon.showAlignTop((View) this.second);
                    AppUtils.helper = balloon;
                    balloon.setOnDismissListener(new GuideStep(this, 15));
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
        }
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

        public final void run3() {
        switch (kind) {
            case 3:
                try {
                    TooltipOptions options = new TooltipOptions((Activity) this.first);
                    options.iconRes = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.resetHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setPadding(10);
                    options.setWidth(350);
                    options.setBackgroundColorRes();
                    options.setDefaultCornerRadius();
                    options.setArrowSizeDefault();
                    options.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    options.setTextColorRes();
                    // Only this tooltip shows an overlay and the switch row; the other kinds leave
                    // both hidden.
                    options.showOverlay = true;
                    options.text = "Tap Here To Add Widget";
                    options.dismissOnTouchOutside = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    UploadHandler content = balloon.binding;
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
        }
    }
}

    /** Kind 4 (the keyboard-font tooltip), which nothing builds; moved here unchanged from DispatchTask. */
    public final void run4() {
        switch (kind) {
            case 4:
                try {
                    TooltipOptions options = new TooltipOptions((Activity) this.first);
                    options.iconRes = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.resetHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setMarginLeft(5);
                    options.setPadding(10);
                    options.setWidth(350);
                    options.label = "showNewToolTipPopUpForKeyBoardFont";
                    options.maxLines = 1;
                    options.setBackgroundColorRes();
                    options.setDefaultCornerRadius();
                    options.setArrowSizeDefault();
                    options.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    options.setTextColorRes();
                    options.text = "Adjust Font Size";
                    options.dismissOnTouchOutside = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    UploadHandler content = balloon.binding;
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
        }
    }
}
