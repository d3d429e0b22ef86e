package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.balloontooltip.radius.RadiusLayout;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * The cases of BackgroundTask.run() for kinds 15, 17 and 23, moved here unchanged. Each applies a
 * restored purchase list to another version's screen (ReminderPresenter, PurchaseFragment4 and
 * SettingsFragment), which stays out of the build; no running code constructs a BackgroundTask of
 * these kinds (only ReminderPresenter posts kind 15, and nothing posts 17 or 23). The cases sit in a
 * nested class of the holder's name, with the holder's fields, so they still parse. This file stays
 * on left-out.txt.
 * Kinds 2, 3, 4, 5, 8, 9, 10, 12, 13, 18, 19 and 20 joined them later, also unchanged: nothing in the
 * tree constructs those kinds (tooltips, rating and presenter purchase lists, sticker link and
 * highlight action modes of screens the running version does not have).
 * Kinds 14 and 22 followed, unchanged: they apply a restored purchase list to PurchaseFragment5 and
 * PurchaseFragment2, paywalls that nothing in the tree constructs and that stay out; only those
 * screens post these kinds.
 */
final class BackgroundTaskOtherVersion {
    static final class BackgroundTask implements Runnable {
        public int taskType;
        public Object firstArg, secondArg, thirdArg;

        @Override
        public final void run() {
            switch (taskType) {
            // ReminderPresenter version of case 9, with the counting list and apply chain of case
            // 14. An empty or null list reports cachedPremiumState.
            case 15: {
                List<?> items = (List<?>) firstArg;
                ReminderPresenter presenter = (ReminderPresenter) thirdArg;
                BillingManager.getInstance().consumePendingPurchases(items, presenter.activity);
                SyncTrigger commandCallback = (SyncTrigger) secondArg;
                BillingManager.getInstance().updateStudentIapFromPurchases(items);
                if (items != null && items.size() > 0) {
                    items.size();
                    boolean isMoreThanOne = items.size() > 1;
                    boolean hasConsumable = false;
                    int subscriptionCount = 0;
                    int autoRenewingCount = 0;
                    int oneTimeCount = 0;
                    if (isMoreThanOne) {
                        boolean isSubscription = false;
                        for (int j = 0; j < items.size(); j++) {
                            PurchaseInfo myCommandItem = (PurchaseInfo) items.get(j);
                            if (myCommandItem != null && myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    for (String sku : skus) {
                                        if (sku != null && !sku.isEmpty()) {
                                            if (presenter.activeAdFreePurchaseId.equals(sku)
                                                    || presenter.debugLog.equals(sku)) {
                                                oneTimeCount++;
                                                break;
                                            }
                                            if (presenter.activeWeeklyPurchaseId.equals(sku)
                                                    || presenter.pendingOptionId.equals(sku)
                                                    || presenter.activeMonthlyPurchaseId.equals(sku)
                                                    || presenter.festivalPlanId2.equals(sku)
                                                    || presenter.activeSixMonthlyPurchaseId.equals(sku)
                                                    || presenter.lifetimeAltPlanKey.equals(sku)
                                                    || presenter.activeTwelveMonthlyPurchaseId.equals(sku)
                                                    || presenter.biannualPlanKey.equals(sku)
                                                    || presenter.quarterPriceCode.equals(sku)
                                                    || presenter.familyPlanKey.equals(sku)
                                                    || presenter.monthlyOfferKey.equals(sku)
                                                    || presenter.activePurchaseId.equals(sku)
                                                    || presenter.annualProductId.equals(sku)
                                                    || presenter.fiveYearProductId.equals(sku)
                                                    || presenter.biannualAltPlanKey.equals(sku)
                                                    || presenter.currencyCode.equals(sku)
                                                    || presenter.lifetimePromoKey.equals(sku)
                                                    || presenter.backupProductId.equals(sku)
                                                    || presenter.isMonthlyPlanId(sku)
                                                    || presenter.isSixMonthPlanId(sku)
                                                    || presenter.isYearlyPlanId(sku)
                                                    || presenter.isMultiYearPlanId(sku)
                                                    || presenter.isMonthlyAltPlanId(sku)
                                                    || presenter.isSixMonthAltPlanId(sku)
                                                    || presenter.isYearlyAltPlanId(sku)
                                                    || presenter.isMultiYearAltPlanId(sku)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                isSubscription = true;
                            } else if (myCommandItem != null && myCommandItem.getPurchaseState() == 2) {
                                hasConsumable = true;
                            } else {
                                isSubscription = false;
                            }
                            if (isSubscription && myCommandItem != null && myCommandItem.isAutoRenewing()) {
                                autoRenewingCount++;
                            }
                        }
                        if (hasConsumable) {
                            isMoreThanOne = false;
                        }
                    }
                    // priceChanged only records that the first state 1 item was reached. It stops
                    // the scan and suppresses the fallback report, like found in case 9.
                    boolean priceChanged = false;
                    PurchaseInfo consumableItem = null;
                    for (int s1 = 0; s1 < items.size(); s1++) {
                        PurchaseInfo myCommandItem = (PurchaseInfo) items.get(s1);
                        if (myCommandItem != null) {
                            if (myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    skus.toString();
                                    for (String sku : skus) {
                                        if (sku == null || sku.isEmpty()) {
                                            continue;
                                        }
                                        if (presenter.activeAdFreePurchaseId.equals(sku)) {
                                            presenter.selectedLifetimePlanId = presenter.activeAdFreePurchaseId;
                                            presenter.onPurchaseValidated(myCommandItem, true, commandCallback);

                                        } else if (presenter.bannerText.equals(sku)) {
                                            presenter.selectedLifetimePlanId = presenter.bannerText;
                                            presenter.onPurchaseValidated(myCommandItem, true, commandCallback);

                                        } else if (presenter.debugLog.equals(sku)) {
                                            presenter.selectedLifetimePlanId = presenter.debugLog;
                                            presenter.onPurchaseValidated(myCommandItem, true, commandCallback);

                                        } else if (presenter.couponSku.equals(sku)) {
                                            presenter.selectedLifetimePlanId = presenter.couponSku;
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeWeeklyPurchaseId.equals(sku)) {
                                            presenter.selectedMonthlyPlanId = presenter.activeWeeklyPurchaseId;
                                            presenter.updatePriceForPlan(5);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.pendingOptionId.equals(sku)) {
                                            presenter.selectedMonthlyPlanId = presenter.pendingOptionId;
                                            presenter.updatePriceForPlan(5);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeMonthlyPurchaseId.equals(sku)) {
                                            presenter.selectedSixMonthPlanId = presenter.activeMonthlyPurchaseId;
                                            presenter.updatePriceForPlan(1);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.festivalPlanId2.equals(sku)) {
                                            presenter.selectedSixMonthPlanId = presenter.festivalPlanId2;
                                            presenter.updatePriceForPlan(1);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeSixMonthlyPurchaseId.equals(sku)) {
                                            presenter.selectedYearlyPlanId = presenter.activeSixMonthlyPurchaseId;
                                            presenter.updatePriceForPlan(2);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.lifetimeAltPlanKey.equals(sku)) {
                                            presenter.selectedYearlyPlanId = presenter.lifetimeAltPlanKey;
                                            presenter.updatePriceForPlan(2);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeTwelveMonthlyPurchaseId.equals(sku)) {
                                            presenter.selectedMultiYearPlanId = presenter.activeTwelveMonthlyPurchaseId;
                                            presenter.updatePriceForPlan(3);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.biannualPlanKey.equals(sku)) {
                                            presenter.selectedMultiYearPlanId = presenter.biannualPlanKey;
                                            presenter.updatePriceForPlan(3);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.quarterPriceCode.equals(sku)) {
                                            presenter.selectedMultiYearPlanId = presenter.quarterPriceCode;
                                            presenter.updatePriceForPlan(3);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.metaTwelveMonthlyPurchaseId.equals(sku)) {
                                            presenter.selectedLifetimePlanId = presenter.metaTwelveMonthlyPurchaseId;
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.familyPlanKey.equals(sku)) {
                                            presenter.selectedSixMonthPlanId = presenter.familyPlanKey;
                                            presenter.updatePriceForPlan(1);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.monthlyOfferKey.equals(sku)) {
                                            presenter.selectedSixMonthPlanId = presenter.monthlyOfferKey;
                                            presenter.updatePriceForPlan(1);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.activePurchaseId.equals(sku)) {
                                            presenter.selectedYearlyPlanId = presenter.activePurchaseId;
                                            presenter.updatePriceForPlan(2);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.annualProductId.equals(sku)) {
                                            presenter.selectedYearlyPlanId = presenter.annualProductId;
                                            presenter.updatePriceForPlan(2);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.fiveYearProductId.equals(sku)) {
                                            presenter.selectedMultiYearPlanId = presenter.fiveYearProductId;
                                            presenter.updatePriceForPlan(3);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.biannualAltPlanKey.equals(sku)) {
                                            presenter.selectedMultiYearPlanId = presenter.biannualAltPlanKey;
                                            presenter.updatePriceForPlan(3);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.lifetimePriceCode.equals(sku)) {
                                            presenter.selectedMultiYearPlanId = presenter.lifetimePriceCode;
                                            presenter.updatePriceForPlan(3);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.currencyCode.equals(sku)) {
                                            presenter.selectedSixMonthPlanId = presenter.currencyCode;
                                            presenter.updatePriceForPlan(1);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.lifetimePromoKey.equals(sku)) {
                                            presenter.selectedYearlyPlanId = presenter.lifetimePromoKey;
                                            presenter.updatePriceForPlan(2);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.backupProductId.equals(sku)) {
                                            presenter.selectedMultiYearPlanId = presenter.backupProductId;
                                            presenter.updatePriceForPlan(3);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);

                                        } else if (presenter.isMonthlyPlanId(sku)) {
                                            presenter.selectedMonthlyPlanId = sku;
                                            presenter.updatePriceForPlan(5);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);
                                        } else if (presenter.isSixMonthPlanId(sku)) {
                                            presenter.selectedSixMonthPlanId = sku;
                                            presenter.updatePriceForPlan(1);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);
                                        } else if (presenter.isYearlyPlanId(sku)) {
                                            presenter.selectedYearlyPlanId = sku;
                                            presenter.updatePriceForPlan(2);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);
                                        } else if (presenter.isMultiYearPlanId(sku)) {
                                            presenter.selectedMultiYearPlanId = sku;
                                            presenter.updatePriceForPlan(3);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);
                                        } else if (presenter.isMonthlyAltPlanId(sku)) {
                                            presenter.selectedMonthlyPlanId = sku;
                                            presenter.updatePriceForPlan(5);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);
                                        } else if (presenter.isSixMonthAltPlanId(sku)) {
                                            presenter.selectedSixMonthPlanId = sku;
                                            presenter.updatePriceForPlan(1);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);
                                        } else if (presenter.isYearlyAltPlanId(sku)) {
                                            presenter.selectedYearlyPlanId = sku;
                                            presenter.updatePriceForPlan(2);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);
                                        } else if (presenter.isMultiYearAltPlanId(sku)) {
                                            presenter.selectedMultiYearPlanId = sku;
                                            presenter.updatePriceForPlan(3);
                                            presenter.onPurchaseValidated(myCommandItem, false, commandCallback);
                                        }
                                        break;
                                    }
                                }
                                priceChanged = true;
                            } else if (myCommandItem.getPurchaseState() == 2) {
                                consumableItem = myCommandItem;
                                hasConsumable = true;
                            } else {
                                myCommandItem.getPurchaseState();
                            }
                        }
                        if (priceChanged) {
                            break;
                        }
                    }
                    if (hasConsumable && consumableItem != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) consumableItem);
                    }
                    if (isMoreThanOne) {
                        if (subscriptionCount > 1 && autoRenewingCount > 1) {
                            if (presenter.showDuplicateWarning) {
                                presenter.showDuplicateWarning = false;
                                BillingManager.getInstance().showManageSubscriptionDialog();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && presenter.showDuplicateWarning) {
                            presenter.showDuplicateWarning = false;
                            BillingManager.getInstance().showManageSubscriptionDialog();
                        }
                    }
                    if (!priceChanged) {
                        presenter.handlePurchase(true, commandCallback);
                    }
                    return;
                }
                if (presenter.cachedPremiumState) {
                    presenter.handlePurchase(true, commandCallback);
                    return;
                }
                presenter.handlePurchase(false, commandCallback);
                return;
            }
            // PurchaseFragment4 version of case 9, with the counting list of case 14. Its apply chain
            // places oneTimeSku4 after type3Sku3 and has no oneTimeSku5 branch, so that SKU is
            // applied only if an isType predicate accepts it.
            case 17: {
                List<?> items = (List<?>) firstArg;
                PurchaseFragment4 presenter = (PurchaseFragment4) thirdArg;
                BillingManager.getInstance().consumePendingPurchases(items, presenter.hostActivity);
                SyncTrigger commandCallback = (SyncTrigger) secondArg;
                BillingManager.getInstance().updateStudentIapFromPurchases(items);
                if (items != null && items.size() > 0) {
                    items.size();
                    boolean isMoreThanOne = items.size() > 1;
                    boolean hasConsumable = false;
                    int subscriptionCount = 0;
                    int autoRenewingCount = 0;
                    int oneTimeCount = 0;
                    if (isMoreThanOne) {
                        boolean isSubscription = false;
                        for (int i8 = 0; i8 < items.size(); i8++) {
                            PurchaseInfo myCommandItem = (PurchaseInfo) items.get(i8);
                            if (myCommandItem != null && myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    for (String sku : skus) {
                                        if (sku != null && !sku.isEmpty()) {
                                            if (presenter.oneTimeSku1.equals(sku)
                                                    || presenter.oneTimeSku3.equals(sku)) {
                                                oneTimeCount++;
                                                break;
                                            }
                                            if (presenter.type5Sku1.equals(sku)
                                                    || presenter.type5Sku2.equals(sku)
                                                    || presenter.type1Sku1.equals(sku)
                                                    || presenter.type1Sku2.equals(sku)
                                                    || presenter.type2Sku1.equals(sku)
                                                    || presenter.type2Sku2.equals(sku)
                                                    || presenter.type3Sku1.equals(sku)
                                                    || presenter.type3Sku2.equals(sku)
                                                    || presenter.type3Sku3.equals(sku)
                                                    || presenter.type1Sku3.equals(sku)
                                                    || presenter.type1Sku4.equals(sku)
                                                    || presenter.type2Sku3.equals(sku)
                                                    || presenter.type2Sku4.equals(sku)
                                                    || presenter.type3Sku4.equals(sku)
                                                    || presenter.type3Sku5.equals(sku)
                                                    || presenter.type1Sku5.equals(sku)
                                                    || presenter.type2Sku5.equals(sku)
                                                    || presenter.type3Sku7.equals(sku)
                                                    || presenter.isType5Sku(sku)
                                                    || presenter.isType1Sku(sku)
                                                    || presenter.isType2Sku(sku)
                                                    || presenter.isType3Sku(sku)
                                                    || presenter.isType5SkuAlt(sku)
                                                    || presenter.isType1SkuAlt(sku)
                                                    || presenter.isType2SkuAlt(sku)
                                                    || presenter.isType3SkuAlt(sku)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                isSubscription = true;
                            } else if (myCommandItem != null && myCommandItem.getPurchaseState() == 2) {
                                hasConsumable = true;
                            } else {
                                isSubscription = false;
                            }
                            if (isSubscription && myCommandItem != null && myCommandItem.isAutoRenewing()) {
                                autoRenewingCount++;
                            }
                        }
                        if (hasConsumable) {
                            isMoreThanOne = false;
                        }
                    }
                    // consumableSmallProduct only records that the first state 1 item was reached.
                    // It stops the scan and suppresses the fallback report.
                    boolean consumableSmallProduct = false;
                    PurchaseInfo consumableItem = null;
                    for (int i8 = 0; i8 < items.size(); i8++) {
                        PurchaseInfo myCommandItem = (PurchaseInfo) items.get(i8);
                        if (myCommandItem != null) {
                            if (myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    skus.toString();
                                    for (String sku : skus) {
                                        if (sku == null || sku.isEmpty()) {
                                            continue;
                                        }
                                        if (presenter.oneTimeSku1.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku1;
                                            presenter.onPurchaseVerified(myCommandItem, true, commandCallback);

                                        } else if (presenter.oneTimeSku2.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku2;
                                            presenter.onPurchaseVerified(myCommandItem, true, commandCallback);

                                        } else if (presenter.oneTimeSku3.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku3;
                                            presenter.onPurchaseVerified(myCommandItem, true, commandCallback);

                                        } else if (presenter.type5Sku1.equals(sku)) {
                                            presenter.pendingPlanId = presenter.type5Sku1;
                                            presenter.planMode = 5;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type5Sku2.equals(sku)) {
                                            presenter.pendingPlanId = presenter.type5Sku2;
                                            presenter.planMode = 5;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku1.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.type1Sku1;
                                            presenter.planMode = 1;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku2.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.type1Sku2;
                                            presenter.planMode = 1;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku1.equals(sku)) {
                                            presenter.sixMonthlySku = presenter.type2Sku1;
                                            presenter.planMode = 2;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku2.equals(sku)) {
                                            presenter.sixMonthlySku = presenter.type2Sku2;
                                            presenter.planMode = 2;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku1.equals(sku)) {
                                            presenter.twelveMonthlySku = presenter.type3Sku1;
                                            presenter.planMode = 3;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku2.equals(sku)) {
                                            presenter.twelveMonthlySku = presenter.type3Sku2;
                                            presenter.planMode = 3;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku3.equals(sku)) {
                                            presenter.twelveMonthlySku = presenter.type3Sku3;
                                            presenter.planMode = 3;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.oneTimeSku4.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku4;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku3.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.type1Sku3;
                                            presenter.planMode = 1;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku4.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.type1Sku4;
                                            presenter.planMode = 1;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku3.equals(sku)) {
                                            presenter.sixMonthlySku = presenter.type2Sku3;
                                            presenter.planMode = 2;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku4.equals(sku)) {
                                            presenter.sixMonthlySku = presenter.type2Sku4;
                                            presenter.planMode = 2;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku4.equals(sku)) {
                                            presenter.twelveMonthlySku = presenter.type3Sku4;
                                            presenter.planMode = 3;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku5.equals(sku)) {
                                            presenter.twelveMonthlySku = presenter.type3Sku5;
                                            presenter.planMode = 3;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku6.equals(sku)) {
                                            presenter.twelveMonthlySku = presenter.type3Sku6;
                                            presenter.planMode = 3;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku5.equals(sku)) {
                                            presenter.monthlyPriceText = presenter.type1Sku5;
                                            presenter.planMode = 1;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku5.equals(sku)) {
                                            presenter.sixMonthlySku = presenter.type2Sku5;
                                            presenter.planMode = 2;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku7.equals(sku)) {
                                            presenter.twelveMonthlySku = presenter.type3Sku7;
                                            presenter.planMode = 3;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);

                                        } else if (presenter.isType5Sku(sku)) {
                                            presenter.pendingPlanId = sku;
                                            presenter.planMode = 5;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType1Sku(sku)) {
                                            presenter.monthlyPriceText = sku;
                                            presenter.planMode = 1;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType2Sku(sku)) {
                                            presenter.sixMonthlySku = sku;
                                            presenter.planMode = 2;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType3Sku(sku)) {
                                            presenter.twelveMonthlySku = sku;
                                            presenter.planMode = 3;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType5SkuAlt(sku)) {
                                            presenter.pendingPlanId = sku;
                                            presenter.planMode = 5;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType1SkuAlt(sku)) {
                                            presenter.monthlyPriceText = sku;
                                            presenter.planMode = 1;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType2SkuAlt(sku)) {
                                            presenter.sixMonthlySku = sku;
                                            presenter.planMode = 2;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType3SkuAlt(sku)) {
                                            presenter.twelveMonthlySku = sku;
                                            presenter.planMode = 3;
                                            presenter.onPurchaseVerified(myCommandItem, false, commandCallback);
                                        }
                                        break;
                                    }
                                }
                                consumableSmallProduct = true;
                            } else if (myCommandItem.getPurchaseState() == 2) {
                                consumableItem = myCommandItem;
                                hasConsumable = true;
                            } else {
                                myCommandItem.getPurchaseState();
                            }
                        }
                        if (consumableSmallProduct) {
                            break;
                        }
                    }
                    if (hasConsumable && consumableItem != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) consumableItem);
                    }
                    if (isMoreThanOne) {
                        if (subscriptionCount > 1 && autoRenewingCount > 1) {
                            if (presenter.showDuplicateWarning) {
                                presenter.showDuplicateWarning = false;
                                BillingManager.getInstance().showManageSubscriptionDialog();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && presenter.showDuplicateWarning) {
                            presenter.showDuplicateWarning = false;
                            BillingManager.getInstance().showManageSubscriptionDialog();
                        }
                    }
                    if (!consumableSmallProduct) {
                        presenter.resetPurchaseState(true, commandCallback);
                    }
                    return;
                }
                if (presenter.cachedPremiumState) {
                    presenter.resetPurchaseState(true, commandCallback);
                    return;
                }
                presenter.resetPurchaseState(false, commandCallback);
                return;
            }
            // SettingsFragment version, reduced. It has no counting pass and no duplicate notice. The
            // matched SKU is not recorded and no plan type is set; handlePurchaseSuccess gets only the
            // item and the callback. Both the fallback and the empty-list path call
            // onPurchaseNotFound with just the callback.
            case 23: {
                List<?> items = (List<?>) firstArg;
                SettingsFragment presenter = (SettingsFragment) thirdArg;
                BillingManager.getInstance().consumePendingPurchases(items, presenter.activity);
                SyncTrigger commandCallback = (SyncTrigger) secondArg;
                BillingManager.getInstance().updateStudentIapFromPurchases(items);
                // Without a counting pass, a list of any size goes straight to the apply scan.
                if (items != null && items.size() > 0) {
                    boolean found = false;
                    boolean hasConsumable = false;
                    PurchaseInfo consumableItem = null;
                    for (int i0 = 0; i0 < items.size(); i0++) {
                        PurchaseInfo myCommandItem = (PurchaseInfo) items.get(i0);
                        if (myCommandItem != null) {
                            if (myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    skus.toString();
                                    for (String sku : skus) {
                                        if (sku == null || sku.isEmpty()) {
                                            continue;
                                        }
                                        // Every branch makes the same call, so the order of the
                                        // branches does not change the outcome. The chain has no
                                        // branch for oneTimeSku3, oneTimeSku4, oneTimeSku5,
                                        // type3Sku6 or type3Sku7; those SKUs are applied only if
                                        // an isType predicate accepts them.
                                        if (presenter.oneTimeSku1.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.oneTimeSku2.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type5Sku1.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type5Sku2.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type1Sku1.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type1Sku2.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type2Sku1.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type2Sku2.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type3Sku1.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type3Sku2.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type1Sku3.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type1Sku4.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type2Sku3.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type2Sku4.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type3Sku3.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type3Sku4.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type1Sku5.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type2Sku5.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.type3Sku5.equals(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.isType5Sku(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.isType1Sku(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.isType2Sku(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.isType3Sku(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.isType5SkuAlt(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.isType1SkuAlt(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.isType2SkuAlt(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        } else if (presenter.isType3SkuAlt(sku)) {
                                            presenter.handlePurchaseSuccess(myCommandItem, commandCallback);

                                        }
                                        // As in case 9, only the first non-empty SKU of the item
                                        // is tested.
                                        break;
                                    }
                                }
                                found = true;
                            } else if (myCommandItem.getPurchaseState() == 2) {
                                consumableItem = myCommandItem;
                                hasConsumable = true;
                            } else {
                                myCommandItem.getPurchaseState();
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                    if (hasConsumable && consumableItem != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) consumableItem);
                    }
                    // This is reached with a non-empty list that holds no state 1 item.
                    if (!found) {
                        presenter.onPurchaseNotFound(commandCallback);
                    }
                    return;
                }
                presenter.onPurchaseNotFound(commandCallback);
                return;
            }
            // Shows the "Adjust Your View" balloon below secondArg, configured like case 1 but
            // with width 350 and a preferenceName.
            case 2:
                try {
                    TooltipConfig balloonConfig = new TooltipConfig((Activity) firstArg);
                    balloonConfig.autoDismissMillis = R.layout.ballon_guide_dialog;
                    balloonConfig.applyArrowColor();
                    balloonConfig.applyTextColor();
                    balloonConfig.setPadding(5);
                    balloonConfig.setMarginBottom(5);
                    balloonConfig.setMarginTop(5);
                    balloonConfig.setHorizontalMargin(10);
                    balloonConfig.setMaxWidth(350);
                    // Cases 2, 4 and 5 give the builder a preferenceName with showTimes 1. Cases 1
                    // and 3 give neither.
                    balloonConfig.tag = "showNewToolTipPopUpForBookModeIcon";
                    balloonConfig.showTimes = 1;
                    balloonConfig.applyWrapWidth();
                    balloonConfig.applyWrapHeight();
                    balloonConfig.applyBackgroundColor();
                    balloonConfig.setAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    balloonConfig.applyCornerRadius();
                    balloonConfig.text = "Adjust Your View";
                    balloonConfig.dismissOnClick = true;
                    balloonConfig.dismissOnOverlayClick = true;
                    balloonConfig.setAnimation(TooltipAnimation.OVERSHOOT);
                    TooltipPopup guidePopup = balloonConfig.build();
                    CrashReportStore binding = guidePopup.binding;
                    guidePopup.showBelow((View) secondArg);
                    AppUtils2.popupController = guidePopup;
                    guidePopup.setOnDismissListener(new MultiTypeWrapper(this, 12));

                    ImageView ivClose = (ImageView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.imageViewUserGuideClose);
                    TextView tvTitle = (TextView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.textViewUserGuideText);
                    TextView tvMsg = (TextView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.textViewShowCaseText);
                    if (tvTitle != null) {
                        tvTitle.setText("Adjust Your View");
                    }
                    if (tvMsg != null) {
                        tvMsg.setText("Tap to easily zoom in or out.");
                    }
                    if (ivClose != null) {
                        ivClose.setOnClickListener(new ClickDismissListener(guidePopup, 7));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            // Shows "Tap Here To Add Widget" below secondArg. Unlike the other tooltips, it also
            // closes on an outside touch, skips the aligned-text top margin, and shows the
            // llSwitchTooltip row. firstArg and secondArg come from the taskType 3 constructor as
            // activity and splashLayout.
            case 3:
                try {
                    TooltipConfig balloonConfig = new TooltipConfig((Activity) firstArg);
                    balloonConfig.autoDismissMillis = R.layout.ballon_guide_dialog;
                    balloonConfig.applyArrowColor();
                    balloonConfig.applyTextColor();
                    balloonConfig.setPadding(5);
                    balloonConfig.setMarginBottom(5);
                    balloonConfig.setHorizontalMargin(10);
                    balloonConfig.setMaxWidth(350);
                    balloonConfig.applyWrapWidth();
                    balloonConfig.applyWrapHeight();
                    balloonConfig.applyBackgroundColor();
                    balloonConfig.setAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    balloonConfig.applyCornerRadius();
                    // Case 5 sets dismissOnTouchOutside as well.
                    balloonConfig.dismissOnTouchOutside = true;
                    balloonConfig.text = "Tap Here To Add Widget";
                    balloonConfig.dismissOnClick = true;
                    balloonConfig.dismissOnOverlayClick = true;
                    balloonConfig.setAnimation(TooltipAnimation.OVERSHOOT);
                    TooltipPopup guidePopup = balloonConfig.build();
                    CrashReportStore binding = guidePopup.binding;
                    guidePopup.showBelow((View) secondArg);
                    AppUtils2.popupController = guidePopup;
                    guidePopup.setOnDismissListener(new MultiTypeWrapper(this, 12));

                    ImageView ivClose = (ImageView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.imageViewUserGuideClose);
                    TextView tvTitle = (TextView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.textViewUserGuideText);
                    TextView tvMsg = (TextView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.textViewShowCaseText);
                    LinearLayout llSwitchTooltip = (LinearLayout) ((RadiusLayout) binding.contentLayout).findViewById(R.id.llSwitchTooltip);
                    SwitchCompat switchTooltip = (SwitchCompat) ((RadiusLayout) binding.contentLayout).findViewById(R.id.switchTooltip);


                    if (tvTitle != null) {
                        tvTitle.setText("Tap Here To Add Widget");
                    }
                    if (tvMsg != null) {
                        tvMsg.setText("Quick access from Home Screen");
                    }
                    if (llSwitchTooltip != null) {
                        // The row is made visible only here; the other cases inflate the same
                        // layout and leave it as it is.
                        llSwitchTooltip.setVisibility(View.VISIBLE);
                    }
                    if (switchTooltip != null) {
                        // The switch listener receives this task with code 2, so it reaches this
                        // task's slots.
                        switchTooltip.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
                    }
                    if (ivClose != null) {
                        ivClose.setOnClickListener(new ClickDismissListener(guidePopup, 10));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            // Shows "Adjust Font Size" below secondArg, with its own preferenceName and showTimes
            // 1.
            case 4:
                try {
                    TooltipConfig balloonConfig = new TooltipConfig((Activity) firstArg);
                    balloonConfig.autoDismissMillis = R.layout.ballon_guide_dialog;
                    balloonConfig.applyArrowColor();
                    balloonConfig.applyTextColor();
                    balloonConfig.setPadding(5);
                    balloonConfig.setMarginBottom(5);
                    balloonConfig.setMarginTop(5);
                    balloonConfig.setHorizontalMargin(10);
                    balloonConfig.setMaxWidth(350);
                    balloonConfig.tag = "showNewToolTipPopUpForKeyBoardFont";
                    balloonConfig.showTimes = 1;
                    balloonConfig.applyWrapWidth();
                    balloonConfig.applyWrapHeight();
                    balloonConfig.applyBackgroundColor();
                    balloonConfig.setAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    balloonConfig.applyCornerRadius();
                    balloonConfig.text = "Adjust Font Size";
                    balloonConfig.dismissOnClick = true;
                    balloonConfig.dismissOnOverlayClick = true;
                    balloonConfig.setAnimation(TooltipAnimation.OVERSHOOT);
                    TooltipPopup guidePopup = balloonConfig.build();
                    CrashReportStore binding = guidePopup.binding;
                    guidePopup.showBelow((View) secondArg);
                    AppUtils2.popupController = guidePopup;
                    guidePopup.setOnDismissListener(new TooltipDismissListener(this));

                    ImageView ivClose = (ImageView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.imageViewUserGuideClose);
                    TextView tvTitle = (TextView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.textViewUserGuideText);
                    TextView tvMsg = (TextView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.textViewShowCaseText);
                    if (tvTitle != null) {
                        tvTitle.setText("Adjust Font Size");
                    }
                    if (tvMsg != null) {
                        tvMsg.setText("Tap here to change the size of text.");
                    }
                    if (ivClose != null) {
                        // The close button here uses TooltipCloseClickListener, which is given
                        // this task as well as the popup, where the other cases use
                        // ClickDismissListener.
                        ivClose.setOnClickListener(new TooltipCloseClickListener(0, this, guidePopup));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            // Shows "Explore Your Planners". It is the only tooltip placed above its anchor, with
            // dismissOnTouchOutside set.
            case 5:
                try {
                    // firstArg must be a PW_BusinessCardMainActivity, not just any Activity. Any
                    // other type throws inside the try, and nothing is shown.
                    TooltipConfig balloonConfig = new TooltipConfig((PW_BusinessCardMainActivity) firstArg);
                    balloonConfig.autoDismissMillis = R.layout.ballon_guide_dialog;
                    balloonConfig.applyArrowColor();
                    balloonConfig.applyTextColor();
                    balloonConfig.setPadding(5);
                    balloonConfig.setMarginBottom(5);
                    balloonConfig.setMarginTop(5);
                    balloonConfig.setHorizontalMargin(10);
                    balloonConfig.setMaxWidth(350);
                    balloonConfig.tag = "showNewToolTipPopUpForYourPlanners";
                    balloonConfig.showTimes = 1;
                    balloonConfig.applyWrapWidth();
                    balloonConfig.applyWrapHeight();
                    balloonConfig.applyBackgroundColor();
                    balloonConfig.setAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    balloonConfig.applyCornerRadius();
                    balloonConfig.text = "Explore Your Planners";
                    balloonConfig.dismissOnClick = true;
                    balloonConfig.dismissOnTouchOutside = true;
                    balloonConfig.dismissOnOverlayClick = true;
                    balloonConfig.setAnimation(TooltipAnimation.OVERSHOOT);
                    TooltipPopup guidePopup = balloonConfig.build();
                    CrashReportStore binding = guidePopup.binding;
                    guidePopup.showAbove((View) secondArg);
                    AppUtils2.popupController = guidePopup;
                    guidePopup.setOnDismissListener(new DismissListener2(this, 16));

                    ImageView ivClose = (ImageView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.imageViewUserGuideClose);
                    TextView tvTitle = (TextView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.textViewUserGuideText);
                    TextView tvMsg = (TextView) ((RadiusLayout) binding.contentLayout).findViewById(R.id.textViewShowCaseText);
                    if (tvTitle != null) {
                        tvTitle.setText("Explore Your Planners");
                    }
                    if (tvMsg != null) {
                        tvMsg.setText("Tap \u201cYour Planners\u201c to access and explore the planners you've created.");
                    }
                    if (ivClose != null) {
                        ivClose.setOnClickListener(new ClickDismissListener(guidePopup, 17));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            // Shows a snackbar from the TooltipHolder in thirdArg, with the message in secondArg,
            // over the decor view of the Window in firstArg. getDecorView installs the decor if
            // the window has none, so the view passed on is never null.
            case 10: {
                Window window = (Window) firstArg;
                View decorView = window.getDecorView();
                SearchBottomSheetDialog holder = (SearchBottomSheetDialog) thirdArg;
                AppUtils2.showSnackbarWithLayout(holder.hostActivity, decorView, holder.anchorView,
                        (String) secondArg);
                return;
            }
            // Steps the AvatarAdapter selection in firstArg forward one item every 900 ms. The
            // RatingPresenter in thirdArg holds the position, and the Handler in secondArg
            // provides the timing. For example, four items starting at animationIndex 0 select
            // items 0, 1, 2 and 3 at 0, 900, 1800 and 2700 ms. The run at 3600 ms finds 4 not
            // below 4 and stops.
            case 8: {
                RatingPresenter ratingScreenPresenter = (RatingPresenter) thirdArg;
                int currentIndex = ratingScreenPresenter.animationIndex;
                AvatarAdapter adapter = (AvatarAdapter) firstArg;
                // animationIndex is never reset here, so once it reaches itemCount later runs do
                // nothing until something else lowers it. A negative index passes this test and is
                // written to selectedIndex as it is.
                if (currentIndex < adapter.itemCount()) {
                    adapter.selectedIndex = ratingScreenPresenter.animationIndex;
                    adapter.refresh();
                    // The index advances before the next post, so each run selects the following
                    // item.
                    ratingScreenPresenter.animationIndex++;
                    ((Handler) secondArg).postDelayed(this, 900L);
                }
                return;
            }
            // Checks the purchase list in firstArg against the SKU fields of the
            // MainScreenPresenter in thirdArg and reports through the SyncTrigger in
            // secondArg. Cases 12 to 17 and 22 repeat this shape for other presenters, each with
            // its own SKU lists, so a rule changed here usually has to be changed in each of them
            // as well.
            case 9: {
                List<?> items = (List<?>) firstArg;
                MainScreenPresenter presenter = (MainScreenPresenter) thirdArg;
                // Both billing calls run before the null and empty check. The
                // manager therefore receives the list in every state, null included, before any
                // per-item handling below.
                BillingManager.getInstance().consumePendingPurchases(items, presenter.activity);
                SyncTrigger commandCallback = (SyncTrigger) secondArg;
                BillingManager.getInstance().updateStudentIapFromPurchases(items);
                // A null or empty list skips all matching and falls through to the report at the
                // bottom of this case, which passes the presenter's cachedPremiumState. With
                // nothing to read, the previous premium state is reported unchanged.
                if (items != null && items.size() > 0) {
                    items.size();
                    // isMoreThanOne gates both the counting pass and the duplicate notice. A list
                    // with a single purchase never reaches the notice.
                    boolean isMoreThanOne = items.size() > 1;
                    boolean hasConsumable = false;
                    int subscriptionCount = 0;
                    int autoRenewingCount = 0;
                    int oneTimeCount = 0;
                    // The counting pass runs only for two or more items. It reads every item in
                    // the list, unlike the apply pass further down, which stops at the first state
                    // 1 item.
                    if (isMoreThanOne) {
                        // Count purchased one-time and subscription products to detect overlapping plans
                        boolean isSubscription = false;
                        // For each state 1 item, the SKU loop stops at the first SKU that counts
                        // as either one-time or subscription, so one item adds at most 1 to one of
                        // the two counters. A SKU that matches neither is passed over and the next
                        // SKU is tried.
                        for (int i = 0; i < items.size(); i++) {
                            PurchaseInfo myCommandItem = (PurchaseInfo) items.get(i);
                            if (myCommandItem != null && myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    for (String sku : skus) {
                                        if (sku != null && !sku.isEmpty()) {
                                            // Only oneTimeSku1 and oneTimeSku3 count as one-time
                                            // here; the other oneTimeSku fields add to neither
                                            // counter. This test runs before the subscription
                                            // test, so a SKU that passed both would be counted as
                                            // one-time.
                                            if (presenter.oneTimeSku1.equals(sku)
                                                    || presenter.oneTimeSku3.equals(sku)) {
                                                oneTimeCount++;
                                                break;
                                            }
                                            // Only SKUs named in this list or accepted by the
                                            // isType predicates count as subscriptions. This list
                                            // is kept apart from the apply chain below and differs
                                            // from case to case, so compare both when a SKU is
                                            // added. Here the named type3 fields are type3Sku1, 3,
                                            // 4, 5 and 7.
                                            if (presenter.type5Sku1.equals(sku)
                                                    || presenter.type5Sku2.equals(sku)
                                                    || presenter.type1Sku1.equals(sku)
                                                    || presenter.type1Sku2.equals(sku)
                                                    || presenter.type2Sku1.equals(sku)
                                                    || presenter.type2Sku2.equals(sku)
                                                    || presenter.type3Sku1.equals(sku)
                                                    || presenter.type3Sku3.equals(sku)
                                                    || presenter.type1Sku3.equals(sku)
                                                    || presenter.type1Sku4.equals(sku)
                                                    || presenter.type2Sku3.equals(sku)
                                                    || presenter.type2Sku4.equals(sku)
                                                    || presenter.type3Sku4.equals(sku)
                                                    || presenter.type3Sku5.equals(sku)
                                                    || presenter.type1Sku5.equals(sku)
                                                    || presenter.type2Sku5.equals(sku)
                                                    || presenter.type3Sku7.equals(sku)
                                                    || presenter.isType5Sku(sku)
                                                    || presenter.isType1Sku(sku)
                                                    || presenter.isType2Sku(sku)
                                                    || presenter.isType3Sku(sku)
                                                    || presenter.isType5SkuAlt(sku)
                                                    || presenter.isType1SkuAlt(sku)
                                                    || presenter.isType2SkuAlt(sku)
                                                    || presenter.isType3SkuAlt(sku)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // isSubscription is set for every state 1 item, whether or not one
                                // of its SKUs was counted. For a state 2 item the flag keeps the
                                // previous item's value, but that never affects the outcome,
                                // because any state 2 item turns the notice off below.
                                isSubscription = true;
                            } else if (myCommandItem != null && myCommandItem.getPurchaseState() == 2) {
                                hasConsumable = true;
                            } else {
                                isSubscription = false;
                            }
                            // autoRenewingCount counts auto-renewing state 1 items, not matched
                            // subscriptions. For example, two auto-renewing state 1 items with
                            // unrecognised SKUs give autoRenewingCount 2 and subscriptionCount 0.
                            if (isSubscription && myCommandItem != null && myCommandItem.isAutoRenewing()) {
                                autoRenewingCount++;
                            }
                        }
                        // Any state 2 item turns the duplicate notice off for this run, whatever
                        // the counters reached. For example, two auto-renewing subscriptions plus
                        // one state 2 item give counts of 2 and 2 but no notice.
                        if (hasConsumable) {
                            isMoreThanOne = false;
                        }
                    }
                    // found is set once the apply pass reaches its first state 1 item, and the
                    // scan then stops. Later items, including state 2 ones, are never read.
                    boolean found = false;
                    PurchaseInfo consumableItem = null;
                    // Items ahead of the first state 1 item are checked for state 2, and
                    // consumableItem ends up as the last such item. For example, [state 2 A, state
                    // 2 B, state 1 C, state 2 D] hands B to handlePendingPurchase, applies C, and
                    // never reads D.
                    for (int i5 = 0; i5 < items.size(); i5++) {
                        PurchaseInfo myCommandItem = (PurchaseInfo) items.get(i5);
                        if (myCommandItem != null) {
                            if (myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    // Only the first non-null, non-empty SKU of the item is
                                    // tested, because the break at the end of the loop body runs
                                    // whether or not a branch matched. For example, SKUs ["", X,
                                    // Y] test X only; if X matches no branch, nothing is applied
                                    // for this item but found is still set.
                                    List<String> skus = myCommandItem.getProductIds();
                                    skus.toString();
                                    for (String sku : skus) {
                                        if (sku == null || sku.isEmpty()) {
                                            continue;
                                        }
                                        // The chain is first-match-wins. The field comparisons
                                        // come before the isType predicates, so a SKU equal to a
                                        // field gets that field's handling even if a predicate
                                        // would also accept it. Inserting a branch changes which
                                        // SKUs reach the branches after it.
                                        if (presenter.oneTimeSku1.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku1;
                                            // The second applyPurchase argument is true only for
                                            // oneTimeSku1, oneTimeSku2 and oneTimeSku3; every
                                            // other branch passes false.
                                            presenter.applyPurchase(myCommandItem, true, commandCallback);

                                        } else if (presenter.oneTimeSku2.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku2;
                                            presenter.applyPurchase(myCommandItem, true, commandCallback);

                                        } else if (presenter.oneTimeSku3.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku3;
                                            presenter.applyPurchase(myCommandItem, true, commandCallback);

                                        } else if (presenter.oneTimeSku4.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku4;
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type5Sku1.equals(sku)) {
                                            presenter.activeType5Sku = presenter.type5Sku1;
                                            // Each subscription branch stores the SKU in the
                                            // active field whose type number matches, then calls
                                            // setPlanType with that same number before
                                            // applyPurchase. The order matters only to
                                            // applyPurchase, which runs after both.
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type5Sku2.equals(sku)) {
                                            presenter.activeType5Sku = presenter.type5Sku2;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku1.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku1;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku2.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku2;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku1.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku1;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku2.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku2;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku1.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku1;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku2.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku2;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku3.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku3;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.oneTimeSku5.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku5;
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku3.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku3;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku4.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku4;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku3.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku3;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku4.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku4;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku4.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku4;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku5.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku5;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku6.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku6;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku5.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku5;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku5.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku5;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku7.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku7;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.isType5Sku(sku)) {
                                            // The predicate branches store the incoming SKU string
                                            // itself, since no field holds it. These are reached
                                            // only after every field comparison has failed.
                                            presenter.activeType5Sku = sku;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType1Sku(sku)) {
                                            presenter.activeType1Sku = sku;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType2Sku(sku)) {
                                            presenter.activeType2Sku = sku;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType3Sku(sku)) {
                                            presenter.activeType3Sku = sku;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType5SkuAlt(sku)) {
                                            presenter.activeType5Sku = sku;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType1SkuAlt(sku)) {
                                            presenter.activeType1Sku = sku;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType2SkuAlt(sku)) {
                                            presenter.activeType2Sku = sku;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType3SkuAlt(sku)) {
                                            presenter.activeType3Sku = sku;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        }
                                        break;
                                    }
                                }
                                // found is set even when countProducts is 0 or no branch matched.
                                // A state 1 item with no recognised SKU therefore still ends the
                                // scan and suppresses the fallback report below.
                                found = true;
                            } else if (myCommandItem.getPurchaseState() == 2) {
                                consumableItem = myCommandItem;
                                hasConsumable = true;
                            } else {
                                myCommandItem.getPurchaseState();
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                    // At most one state 2 item is handed on per run, and only one seen before the
                    // scan stopped. This runs before the notice and before the fallback report.
                    if (hasConsumable && consumableItem != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) consumableItem);
                    }
                    // The notice has two triggers: more than one counted subscription together
                    // with more than one auto-renewing state 1 item, or at least one subscription
                    // together with a counted one-time SKU. showDuplicateWarning is cleared before
                    // the notice is shown, so it appears at most once while the flag stays false.
                    // For example, items with type1Sku1 and type2Sku1, both auto-renewing, give 2
                    // and 2 and show it. One type1Sku1 item plus one oneTimeSku1 item gives 1 and
                    // 1 and shows it through the second branch.
                    if (isMoreThanOne) {
                        if (subscriptionCount > 1 && autoRenewingCount > 1) {
                            if (presenter.showDuplicateWarning) {
                                presenter.showDuplicateWarning = false;
                                BillingManager.getInstance().showManageSubscriptionDialog();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && presenter.showDuplicateWarning) {
                            presenter.showDuplicateWarning = false;
                            BillingManager.getInstance().showManageSubscriptionDialog();
                        }
                    }
                    // This is reached with a non-empty list that holds no state 1 item, such as a
                    // list of only state 2 items, and reports true. When a state 1 item was found,
                    // this case makes no onPurchasesChecked call of its own.
                    if (!found) {
                        presenter.onPurchasesChecked(true, commandCallback);
                    }
                    return;
                }
                // The null or empty list path passes cachedPremiumState rather than a fixed value.
                presenter.onPurchasesChecked(presenter.cachedPremiumState, commandCallback);
                return;
            }
            // ItemListPresenter version of case 9. It has three differences: its own SKU lists, a
            // fixed false for an empty or null list, and the upgradeView step, which runs after
            // both paths.
            case 12: {
                List<?> items = (List<?>) firstArg;
                ItemListPresenter presenter = (ItemListPresenter) thirdArg;
                BillingManager.getInstance().consumePendingPurchases(items, presenter.activity);
                SyncTrigger commandCallback = (SyncTrigger) secondArg;
                BillingManager.getInstance().updateStudentIapFromPurchases(items);
                if (items != null && items.size() > 0) {
                    items.size();
                    boolean isMoreThanOne = items.size() > 1;
                    boolean hasConsumable = false;
                    int subscriptionCount = 0;
                    int autoRenewingCount = 0;
                    int oneTimeCount = 0;
                    if (isMoreThanOne) {
                        boolean isSubscription = false;
                        for (int p = 0; p < items.size(); p++) {
                            PurchaseInfo myCommandItem = (PurchaseInfo) items.get(p);
                            if (myCommandItem != null && myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    for (String sku : skus) {
                                        if (sku != null && !sku.isEmpty()) {
                                            if (presenter.oneTimeSku1.equals(sku)
                                                    || presenter.oneTimeSku3.equals(sku)) {
                                                oneTimeCount++;
                                                break;
                                            }
                                            // The named type3 fields here are type3Sku1 to
                                            // type3Sku4 and type3Sku6, not the set case 9 names.
                                            // Case 22 uses this same list.
                                            if (presenter.type5Sku1.equals(sku)
                                                    || presenter.type5Sku2.equals(sku)
                                                    || presenter.type1Sku1.equals(sku)
                                                    || presenter.type1Sku2.equals(sku)
                                                    || presenter.type2Sku1.equals(sku)
                                                    || presenter.type2Sku2.equals(sku)
                                                    || presenter.type3Sku1.equals(sku)
                                                    || presenter.type3Sku2.equals(sku)
                                                    || presenter.type1Sku3.equals(sku)
                                                    || presenter.type1Sku4.equals(sku)
                                                    || presenter.type2Sku3.equals(sku)
                                                    || presenter.type2Sku4.equals(sku)
                                                    || presenter.type3Sku3.equals(sku)
                                                    || presenter.type3Sku4.equals(sku)
                                                    || presenter.type1Sku5.equals(sku)
                                                    || presenter.type2Sku5.equals(sku)
                                                    || presenter.type3Sku6.equals(sku)
                                                    || presenter.isType5Sku(sku)
                                                    || presenter.isType1Sku(sku)
                                                    || presenter.isType2Sku(sku)
                                                    || presenter.isType3Sku(sku)
                                                    || presenter.isType5SkuAlt(sku)
                                                    || presenter.isType1SkuAlt(sku)
                                                    || presenter.isType2SkuAlt(sku)
                                                    || presenter.isType3SkuAlt(sku)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                isSubscription = true;
                            } else if (myCommandItem != null && myCommandItem.getPurchaseState() == 2) {
                                hasConsumable = true;
                            } else {
                                isSubscription = false;
                            }
                            if (isSubscription && myCommandItem != null && myCommandItem.isAutoRenewing()) {
                                autoRenewingCount++;
                            }
                        }
                        if (hasConsumable) {
                            isMoreThanOne = false;
                        }
                    }
                    // hasSingleProduct is set at the first state 1 item and stops the scan, as
                    // found does in case 9.
                    boolean hasSingleProduct = false;
                    PurchaseInfo consumableItem = null;
                    for (int q = 0; q < items.size(); q++) {
                        PurchaseInfo myCommandItem = (PurchaseInfo) items.get(q);
                        if (myCommandItem != null) {
                            if (myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    skus.toString();
                                    for (String sku : skus) {
                                        if (sku == null || sku.isEmpty()) {
                                            continue;
                                        }
                                        // The field comparisons in this chain end at type3Sku6,
                                        // and there is no type3Sku7 branch, so such a SKU is left
                                        // to the isType predicates.
                                        if (presenter.oneTimeSku1.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku1;
                                            presenter.applyPurchase(myCommandItem, true, commandCallback);

                                        } else if (presenter.oneTimeSku2.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku2;
                                            presenter.applyPurchase(myCommandItem, true, commandCallback);

                                        } else if (presenter.oneTimeSku3.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku3;
                                            presenter.applyPurchase(myCommandItem, true, commandCallback);

                                        } else if (presenter.oneTimeSku4.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku4;
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type5Sku1.equals(sku)) {
                                            presenter.activeType5Sku = presenter.type5Sku1;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type5Sku2.equals(sku)) {
                                            presenter.activeType5Sku = presenter.type5Sku2;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku1.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku1;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku2.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku2;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku1.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku1;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku2.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku2;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku1.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku1;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku2.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku2;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.oneTimeSku5.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku5;
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku3.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku3;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku4.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku4;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku3.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku3;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku4.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku4;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku3.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku3;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku4.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku4;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku5.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku5;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku5.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku5;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku5.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku5;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku6.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku6;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.isType5Sku(sku)) {
                                            presenter.activeType5Sku = sku;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType1Sku(sku)) {
                                            presenter.activeType1Sku = sku;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType2Sku(sku)) {
                                            presenter.activeType2Sku = sku;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType3Sku(sku)) {
                                            presenter.activeType3Sku = sku;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType5SkuAlt(sku)) {
                                            presenter.activeType5Sku = sku;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType1SkuAlt(sku)) {
                                            presenter.activeType1Sku = sku;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType2SkuAlt(sku)) {
                                            presenter.activeType2Sku = sku;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType3SkuAlt(sku)) {
                                            presenter.activeType3Sku = sku;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        }
                                        break;
                                    }
                                }
                                hasSingleProduct = true;
                            } else if (myCommandItem.getPurchaseState() == 2) {
                                consumableItem = myCommandItem;
                                hasConsumable = true;
                            } else {
                                myCommandItem.getPurchaseState();
                            }
                        }
                        if (hasSingleProduct) {
                            break;
                        }
                    }
                    // This handles the last state 2 item seen before the scan stopped, before the
                    // notice and the report.
                    if (hasConsumable && consumableItem != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) consumableItem);
                    }
                    if (isMoreThanOne) {
                        if (subscriptionCount > 1 && autoRenewingCount > 1) {
                            if (presenter.showDuplicateWarning) {
                                presenter.showDuplicateWarning = false;
                                BillingManager.getInstance().showManageSubscriptionDialog();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && presenter.showDuplicateWarning) {
                            presenter.showDuplicateWarning = false;
                            BillingManager.getInstance().showManageSubscriptionDialog();
                        }
                    }
                    // This reports true only when the list held no state 1 item.
                    if (!hasSingleProduct) {
                        presenter.onPurchasesChecked(true, commandCallback);
                    }
                } else {
                    // An empty or null list always reports false here, whatever cachedPremiumState
                    // holds. The upgradeView step below still runs.
                    presenter.onPurchasesChecked(false, commandCallback);
                }
                // Runs after either path, because the non-empty branch does not return.
                // upgradeView is hidden when billing is supported and shown when it is not. A null
                // upgradeView is skipped on both branches.
                if (AppPreferences.getInstance().isBillingSupported()) {
                    View upgradeView = presenter.upgradeView;
                    if (upgradeView != null) {
                        upgradeView.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    View upgradeView = presenter.upgradeView;
                    if (upgradeView != null) {
                        upgradeView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // CalendarPresenter version of case 9. The counting pass and the notice rules match
            // case 9. The apply step differs in how its SKU tests are grouped. An empty or null
            // list reports cachedPremiumState through two explicit calls, which gives the same
            // result as case 9.
            case 13: {
                List<?> items = (List<?>) firstArg;
                CalendarPresenter presenter = (CalendarPresenter) thirdArg;
                BillingManager.getInstance().consumePendingPurchases(items, presenter.activity);
                SyncTrigger commandCallback = (SyncTrigger) secondArg;
                BillingManager.getInstance().updateStudentIapFromPurchases(items);
                if (items != null && items.size() > 0) {
                    items.size();
                    boolean isMoreThanOne = items.size() > 1;
                    boolean hasConsumable = false;
                    int subscriptionCount = 0;
                    int autoRenewingCount = 0;
                    int oneTimeCount = 0;
                    if (isMoreThanOne) {
                        boolean isSubscription = false;
                        for (int p = 0; p < items.size(); p++) {
                            PurchaseInfo myCommandItem = (PurchaseInfo) items.get(p);
                            if (myCommandItem != null && myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    for (String sku : skus) {
                                        if (sku != null && !sku.isEmpty()) {
                                            if (presenter.oneTimeSku1.equals(sku)
                                                    || presenter.oneTimeSku3.equals(sku)) {
                                                oneTimeCount++;
                                                break;
                                            }
                                            // The named type3 fields here are type3Sku1 to
                                            // type3Sku5 and type3Sku7. Cases 14 to 17 use the same
                                            // list.
                                            if (presenter.type5Sku1.equals(sku)
                                                    || presenter.type5Sku2.equals(sku)
                                                    || presenter.type1Sku1.equals(sku)
                                                    || presenter.type1Sku2.equals(sku)
                                                    || presenter.type2Sku1.equals(sku)
                                                    || presenter.type2Sku2.equals(sku)
                                                    || presenter.type3Sku1.equals(sku)
                                                    || presenter.type3Sku2.equals(sku)
                                                    || presenter.type3Sku3.equals(sku)
                                                    || presenter.type1Sku3.equals(sku)
                                                    || presenter.type1Sku4.equals(sku)
                                                    || presenter.type2Sku3.equals(sku)
                                                    || presenter.type2Sku4.equals(sku)
                                                    || presenter.type3Sku4.equals(sku)
                                                    || presenter.type3Sku5.equals(sku)
                                                    || presenter.type1Sku5.equals(sku)
                                                    || presenter.type2Sku5.equals(sku)
                                                    || presenter.type3Sku7.equals(sku)
                                                    || presenter.isType5Sku(sku)
                                                    || presenter.isType1Sku(sku)
                                                    || presenter.isType2Sku(sku)
                                                    || presenter.isType3Sku(sku)
                                                    || presenter.isType5SkuAlt(sku)
                                                    || presenter.isType1SkuAlt(sku)
                                                    || presenter.isType2SkuAlt(sku)
                                                    || presenter.isType3SkuAlt(sku)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                isSubscription = true;
                            } else if (myCommandItem != null && myCommandItem.getPurchaseState() == 2) {
                                hasConsumable = true;
                            } else {
                                isSubscription = false;
                            }
                            if (isSubscription && myCommandItem != null && myCommandItem.isAutoRenewing()) {
                                autoRenewingCount++;
                            }
                        }
                        if (hasConsumable) {
                            isMoreThanOne = false;
                        }
                    }
                    // consumableLargeProduct is set at the first state 1 item and stops the scan,
                    // exactly as found does in case 9.
                    boolean consumableLargeProduct = false;
                    PurchaseInfo consumableItem = null;
                    for (int y = 0; y < items.size(); y++) {
                        PurchaseInfo myCommandItem = (PurchaseInfo) items.get(y);
                        if (myCommandItem != null) {
                            if (myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> mySKUsFrmCmndItm = myCommandItem.getProductIds();
                                    mySKUsFrmCmndItm.toString();
                                    for (String sku : mySKUsFrmCmndItm) {
                                        if (sku == null || sku.isEmpty()) {
                                            continue;
                                        }
                                        // The SKU is tested by four separate if statements in turn
                                        // rather than one chain: oneTimeSku1 alone, then
                                        // oneTimeSku2 or oneTimeSku3, then oneTimeSku4 through
                                        // type3Sku2, then the rest. Each group stops at its own
                                        // first match, but a match in one group does not skip the
                                        // groups after it.
                                        if (presenter.oneTimeSku1.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku1;
                                            presenter.applyPurchase(myCommandItem, true, commandCallback);
                                        }

                                        // Second group: oneTimeSku2 or oneTimeSku3, both with
                                        // applyPurchase's flag set to true.
                                        if (presenter.oneTimeSku2.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku2;
                                            presenter.applyPurchase(myCommandItem, true, commandCallback);

                                        } else if (presenter.oneTimeSku3.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku3;
                                            presenter.applyPurchase(myCommandItem, true, commandCallback);

                                        }

                                        // Third group: oneTimeSku4, then the type5, type1, type2
                                        // and type3Sku1 to type3Sku2 fields.
                                        if (presenter.oneTimeSku4.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku4;
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type5Sku1.equals(sku)) {
                                            presenter.activeType5Sku = presenter.type5Sku1;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type5Sku2.equals(sku)) {
                                            presenter.activeType5Sku = presenter.type5Sku2;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku1.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku1;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku2.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku2;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku1.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku1;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku2.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku2;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku1.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku1;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku2.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku2;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        }

                                        // Fourth group: oneTimeSku5, the remaining type fields,
                                        // then the isType predicates in the same order as case 9.
                                        if (presenter.oneTimeSku5.equals(sku)) {
                                            presenter.activeOneTimeSku = presenter.oneTimeSku5;
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku3.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku3;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku3.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku3;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku4.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku4;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku3.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku3;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku4.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku4;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku4.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku4;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku5.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku5;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku6.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku6;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type1Sku5.equals(sku)) {
                                            presenter.activeType1Sku = presenter.type1Sku5;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type2Sku5.equals(sku)) {
                                            presenter.activeType2Sku = presenter.type2Sku5;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.type3Sku7.equals(sku)) {
                                            presenter.activeType3Sku = presenter.type3Sku7;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);

                                        } else if (presenter.isType5Sku(sku)) {
                                            presenter.activeType5Sku = sku;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType1Sku(sku)) {
                                            presenter.activeType1Sku = sku;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType2Sku(sku)) {
                                            presenter.activeType2Sku = sku;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType3Sku(sku)) {
                                            presenter.activeType3Sku = sku;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType5SkuAlt(sku)) {
                                            presenter.activeType5Sku = sku;
                                            presenter.setPlanType(5);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType1SkuAlt(sku)) {
                                            presenter.activeType1Sku = sku;
                                            presenter.setPlanType(1);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType2SkuAlt(sku)) {
                                            presenter.activeType2Sku = sku;
                                            presenter.setPlanType(2);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        } else if (presenter.isType3SkuAlt(sku)) {
                                            presenter.activeType3Sku = sku;
                                            presenter.setPlanType(3);
                                            presenter.applyPurchase(myCommandItem, false, commandCallback);
                                        }
                                        // As in case 9, this break ends the SKU loop after the
                                        // first non-empty SKU, across all four groups.
                                        break;
                                    }
                                }
                                consumableLargeProduct = true;
                            } else if (myCommandItem.getPurchaseState() == 2) {
                                consumableItem = myCommandItem;
                                hasConsumable = true;
                            } else {
                                myCommandItem.getPurchaseState();
                            }
                        }
                        if (consumableLargeProduct) {
                            break;
                        }
                    }
                    if (hasConsumable && consumableItem != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) consumableItem);
                    }
                    if (isMoreThanOne) {
                        if (subscriptionCount > 1 && autoRenewingCount > 1) {
                            if (presenter.showDuplicateWarning) {
                                presenter.showDuplicateWarning = false;
                                BillingManager.getInstance().showManageSubscriptionDialog();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && presenter.showDuplicateWarning) {
                            presenter.showDuplicateWarning = false;
                            BillingManager.getInstance().showManageSubscriptionDialog();
                        }
                    }
                    // This is reached when the list has items but none in state 1.
                    if (!consumableLargeProduct) {
                        presenter.onPurchasesChecked(true, commandCallback);
                    }
                    return;
                }
                if (presenter.cachedPremiumState) {
                    presenter.onPurchasesChecked(true, commandCallback);
                    return;
                }
                presenter.onPurchasesChecked(false, commandCallback);
                return;
            }
            // Opens a floating action mode for the HyperLink in secondArg. It is anchored on a
            // temporary view in firstArg that sits in the text view's overlayContainer.
            // ActionMode.TYPE_FLOATING and this startActionMode overload need API 23.
            case 18: {
                PlannerStickerView textView = (PlannerStickerView) thirdArg;
                final PageFragment filter = textView.pageFragment;
                final View anchorView = (View) firstArg;
                View dummyParentView = filter.findParentView(anchorView);
                // When the fragment finds no parent for the anchor, no action mode starts and
                // textView.actionMode keeps its previous value.
                if (dummyParentView != null) {
                    textView.actionMode = dummyParentView.startActionMode(
                            new SelectionActionCallback(textView.getContext(),
                                    textView, (HyperLink) secondArg),
                            ActionMode.TYPE_FLOATING);
                }
                // The anchor is removed whether or not an action mode started.
                textView.overlayContainer.removeView(anchorView);
                return;
            }
            // Builds a highlight view over the HyperLink range, from startLocation to endLocation,
            // of the EditText in firstArg, and adds it to the callback's overlayContainer. It then
            // queues follow-up code 22 on that container with this task and the new view.
            case 19: {
                TextStickerView callback = (TextStickerView) thirdArg;
                ActionMode actionMode = callback.actionMode;
                (actionMode != null ? Integer.valueOf(actionMode.getType()) : "null").toString();
                Context referencedContext = callback.getContext();
                EditText editText = (EditText) firstArg;
                HyperLink link = (HyperLink) secondArg;
                final View rect = EdgeToEdgeHelper.createHighlightView(referencedContext, callback, editText,
                        link.startLocation,
                        link.endLocation);
                callback.stickerView.addView(rect);
                // The follow-up runs later from the container's message queue, not inside this
                // call.
                callback.stickerView.post(new AppTaskRunnable(22, this, rect));
                return;
            }
            // Same as case 19, for the range of the Reminder2 in secondArg, with follow-up code
            // 23.
            case 20: {
                Reminder2 reminder = (Reminder2) secondArg;
                TextStickerView callback = (TextStickerView) thirdArg;
                ActionMode actionMode = callback.actionMode;
                (actionMode != null ? Integer.valueOf(actionMode.getType()) : "null").toString();
                final View highlightLocation = EdgeToEdgeHelper.createHighlightView(callback.getContext(), callback,
                        (EditText) firstArg,
                        reminder.getStartLocation(),
                        reminder.getEndLocation());
                callback.stickerView.addView(highlightLocation);
                callback.stickerView.post(new AppTaskRunnable(23, this, highlightLocation));
                return;
            }
            // PurchaseFragment5 version of case 9, with the same apply chain. Its counting list
            // also names type3Sku2, as in case 13.
            case 14: {
                List<?> items = (List<?>) firstArg;
                PurchaseFragment5 presenter = (PurchaseFragment5) thirdArg;
                BillingManager.getInstance().consumePendingPurchases(items, presenter.activity);
                SyncTrigger commandCallback = (SyncTrigger) secondArg;
                BillingManager.getInstance().updateStudentIapFromPurchases(items);
                if (items != null && items.size() > 0) {
                    items.size();
                    boolean isMoreThanOne = items.size() > 1;
                    boolean hasConsumable = false;
                    int subscriptionCount = 0;
                    int autoRenewingCount = 0;
                    int oneTimeCount = 0;
                    if (isMoreThanOne) {
                        boolean isSubscription = false;
                        for (int i4 = 0; i4 < items.size(); i4++) {
                            PurchaseInfo myCommandItem = (PurchaseInfo) items.get(i4);
                            if (myCommandItem != null && myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    for (String sku : skus) {
                                        if (sku != null && !sku.isEmpty()) {
                                            if (presenter.activeAdFreeId.equals(sku)
                                                    || presenter.metaAdFreeId.equals(sku)) {
                                                oneTimeCount++;
                                                break;
                                            }
                                            // This list is the one shared with cases 13 and 15 to
                                            // 17, and it differs from case 9's only by type3Sku2.
                                            if (presenter.activeWeeklyId.equals(sku)
                                                    || presenter.studentActiveWeeklyId.equals(sku)
                                                    || presenter.activeMonthlyId.equals(sku)
                                                    || presenter.studentActiveMonthlyId.equals(sku)
                                                    || presenter.activeSixMonthlyId.equals(sku)
                                                    || presenter.studentActiveSixMonthlyId.equals(sku)
                                                    || presenter.activeTwelveMonthlyId.equals(sku)
                                                    || presenter.freeTrialActiveTwelveMonthlyId.equals(sku)
                                                    || presenter.studentActiveTwelveMonthlyId.equals(sku)
                                                    || presenter.offersMonthlyId.equals(sku)
                                                    || presenter.studentOffersMonthlyId.equals(sku)
                                                    || presenter.offersSixMonthlyId.equals(sku)
                                                    || presenter.studentOffersSixMonthlyId.equals(sku)
                                                    || presenter.offersTwelveMonthlyId.equals(sku)
                                                    || presenter.studentOffersTwelveMonthlyId.equals(sku)
                                                    || presenter.scholarshipMonthlyId.equals(sku)
                                                    || presenter.scholarshipSixMonthlyId.equals(sku)
                                                    || presenter.scholarshipTwelveMonthlyId.equals(sku)
                                                    || presenter.isWeeklySku(sku)
                                                    || presenter.isMonthlySku(sku)
                                                    || presenter.isSixMonthlySku(sku)
                                                    || presenter.isYearlySku(sku)
                                                    || presenter.isOfferWeeklySku(sku)
                                                    || presenter.isOfferMonthlySku(sku)
                                                    || presenter.isOfferSixMonthlySku(sku)
                                                    || presenter.isOfferYearlySku(sku)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                isSubscription = true;
                            } else if (myCommandItem != null && myCommandItem.getPurchaseState() == 2) {
                                hasConsumable = true;
                            } else {
                                isSubscription = false;
                            }
                            if (isSubscription && myCommandItem != null && myCommandItem.isAutoRenewing()) {
                                autoRenewingCount++;
                            }
                        }
                        if (hasConsumable) {
                            isMoreThanOne = false;
                        }
                    }
                    // found is set at the first state 1 item and stops the scan.
                    boolean found = false;
                    PurchaseInfo consumableItem = null;
                    for (int p = 0; p < items.size(); p++) {
                        PurchaseInfo myCommandItem = (PurchaseInfo) items.get(p);
                        if (myCommandItem != null) {
                            if (myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    skus.toString();
                                    for (String sku : skus) {
                                        if (sku == null || sku.isEmpty()) {
                                            continue;
                                        }
                                        if (presenter.activeAdFreeId.equals(sku)) {
                                            presenter.currentSubscriptionId = presenter.activeAdFreeId;
                                            presenter.onPurchaseResult(myCommandItem, true, commandCallback);

                                        } else if (presenter.studentActiveAdFreeId.equals(sku)) {
                                            presenter.currentSubscriptionId = presenter.studentActiveAdFreeId;
                                            presenter.onPurchaseResult(myCommandItem, true, commandCallback);

                                        } else if (presenter.metaAdFreeId.equals(sku)) {
                                            presenter.currentSubscriptionId = presenter.metaAdFreeId;
                                            presenter.onPurchaseResult(myCommandItem, true, commandCallback);

                                        } else if (presenter.metaWeeklyId.equals(sku)) {
                                            presenter.currentSubscriptionId = presenter.metaWeeklyId;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeWeeklyId.equals(sku)) {
                                            presenter.selectedWeeklySku = presenter.activeWeeklyId;
                                            presenter.purchaseMode = 5;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentActiveWeeklyId.equals(sku)) {
                                            presenter.selectedWeeklySku = presenter.studentActiveWeeklyId;
                                            presenter.purchaseMode = 5;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeMonthlyId.equals(sku)) {
                                            presenter.selectedMonthlySku = presenter.activeMonthlyId;
                                            presenter.purchaseMode = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentActiveMonthlyId.equals(sku)) {
                                            presenter.selectedMonthlySku = presenter.studentActiveMonthlyId;
                                            presenter.purchaseMode = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeSixMonthlyId.equals(sku)) {
                                            presenter.selectedSixMonthlySku = presenter.activeSixMonthlyId;
                                            presenter.purchaseMode = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentActiveSixMonthlyId.equals(sku)) {
                                            presenter.selectedSixMonthlySku = presenter.studentActiveSixMonthlyId;
                                            presenter.purchaseMode = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeTwelveMonthlyId.equals(sku)) {
                                            presenter.selectedYearlySku = presenter.activeTwelveMonthlyId;
                                            presenter.purchaseMode = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.freeTrialActiveTwelveMonthlyId.equals(sku)) {
                                            presenter.selectedYearlySku = presenter.freeTrialActiveTwelveMonthlyId;
                                            presenter.purchaseMode = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentActiveTwelveMonthlyId.equals(sku)) {
                                            presenter.selectedYearlySku = presenter.studentActiveTwelveMonthlyId;
                                            presenter.purchaseMode = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.metaTwelveMonthlyId.equals(sku)) {
                                            presenter.currentSubscriptionId = presenter.metaTwelveMonthlyId;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.offersMonthlyId.equals(sku)) {
                                            presenter.selectedMonthlySku = presenter.offersMonthlyId;
                                            presenter.purchaseMode = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentOffersMonthlyId.equals(sku)) {
                                            presenter.selectedMonthlySku = presenter.studentOffersMonthlyId;
                                            presenter.purchaseMode = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.offersSixMonthlyId.equals(sku)) {
                                            presenter.selectedSixMonthlySku = presenter.offersSixMonthlyId;
                                            presenter.purchaseMode = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentOffersSixMonthlyId.equals(sku)) {
                                            presenter.selectedSixMonthlySku = presenter.studentOffersSixMonthlyId;
                                            presenter.purchaseMode = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.offersTwelveMonthlyId.equals(sku)) {
                                            presenter.selectedYearlySku = presenter.offersTwelveMonthlyId;
                                            presenter.purchaseMode = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentOffersTwelveMonthlyId.equals(sku)) {
                                            presenter.selectedYearlySku = presenter.studentOffersTwelveMonthlyId;
                                            presenter.purchaseMode = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.logTag2.equals(sku)) {
                                            presenter.selectedYearlySku = presenter.logTag2;
                                            presenter.purchaseMode = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.scholarshipMonthlyId.equals(sku)) {
                                            presenter.selectedMonthlySku = presenter.scholarshipMonthlyId;
                                            presenter.purchaseMode = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.scholarshipSixMonthlyId.equals(sku)) {
                                            presenter.selectedSixMonthlySku = presenter.scholarshipSixMonthlyId;
                                            presenter.purchaseMode = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.scholarshipTwelveMonthlyId.equals(sku)) {
                                            presenter.selectedYearlySku = presenter.scholarshipTwelveMonthlyId;
                                            presenter.purchaseMode = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.isWeeklySku(sku)) {
                                            presenter.selectedWeeklySku = sku;
                                            presenter.purchaseMode = 5;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isMonthlySku(sku)) {
                                            presenter.selectedMonthlySku = sku;
                                            presenter.purchaseMode = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isSixMonthlySku(sku)) {
                                            presenter.selectedSixMonthlySku = sku;
                                            presenter.purchaseMode = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isYearlySku(sku)) {
                                            presenter.selectedYearlySku = sku;
                                            presenter.purchaseMode = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isOfferWeeklySku(sku)) {
                                            presenter.selectedWeeklySku = sku;
                                            presenter.purchaseMode = 5;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isOfferMonthlySku(sku)) {
                                            presenter.selectedMonthlySku = sku;
                                            presenter.purchaseMode = 1;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isOfferSixMonthlySku(sku)) {
                                            presenter.selectedSixMonthlySku = sku;
                                            presenter.purchaseMode = 2;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isOfferYearlySku(sku)) {
                                            presenter.selectedYearlySku = sku;
                                            presenter.purchaseMode = 3;
                                            presenter.onPurchaseResult(myCommandItem, false, commandCallback);
                                        }
                                        break;
                                    }
                                }
                                found = true;
                            } else if (myCommandItem.getPurchaseState() == 2) {
                                consumableItem = myCommandItem;
                                hasConsumable = true;
                            } else {
                                myCommandItem.getPurchaseState();
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                    if (hasConsumable && consumableItem != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) consumableItem);
                    }
                    if (isMoreThanOne) {
                        if (subscriptionCount > 1 && autoRenewingCount > 1) {
                            if (presenter.showDuplicateWarning) {
                                presenter.showDuplicateWarning = false;
                                BillingManager.getInstance().showManageSubscriptionDialog();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && presenter.showDuplicateWarning) {
                            presenter.showDuplicateWarning = false;
                            BillingManager.getInstance().showManageSubscriptionDialog();
                        }
                    }
                    if (!found) {
                        presenter.resetPurchaseState(true, commandCallback);
                    }
                    return;
                }
                if (presenter.cachedPremiumState) {
                    presenter.resetPurchaseState(true, commandCallback);
                    return;
                }
                presenter.resetPurchaseState(false, commandCallback);
                return;
            }
            // PurchaseFragment2 version of case 9, with the counting list and apply chain of case 12.
            // An empty or null list reports false regardless of cachedPremiumState, and there is
            // no upgradeView step.
            case 22: {
                List<?> items = (List<?>) firstArg;
                PurchaseFragment2 presenter = (PurchaseFragment2) thirdArg;
                BillingManager.getInstance().consumePendingPurchases(items, presenter.activity);
                SyncTrigger commandCallback = (SyncTrigger) secondArg;
                BillingManager.getInstance().updateStudentIapFromPurchases(items);
                if (items != null && items.size() > 0) {
                    items.size();
                    boolean isMoreThanOne = items.size() > 1;
                    boolean hasConsumable = false;
                    int subscriptionCount = 0;
                    int autoRenewingCount = 0;
                    int oneTimeCount = 0;
                    if (isMoreThanOne) {
                        boolean isSubscription = false;
                        for (int i = 0; i < items.size(); i++) {
                            PurchaseInfo myCommandItem = (PurchaseInfo) items.get(i);
                            if (myCommandItem != null && myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    for (String sku : skus) {
                                        if (sku != null && !sku.isEmpty()) {
                                            if (presenter.activeAdFreeId.equals(sku)
                                                    || presenter.metaAdFreeId.equals(sku)) {
                                                oneTimeCount++;
                                                break;
                                            }
                                            // The named type3 fields here are type3Sku1 to
                                            // type3Sku4 and type3Sku6, the same as case 12.
                                            if (presenter.activeWeeklyId.equals(sku)
                                                    || presenter.studentWeeklyId.equals(sku)
                                                    || presenter.activeMonthlyId.equals(sku)
                                                    || presenter.studentMonthlyId.equals(sku)
                                                    || presenter.activeSixMonthlyId.equals(sku)
                                                    || presenter.studentSixMonthlyId.equals(sku)
                                                    || presenter.activeTwelveMonthlyId.equals(sku)
                                                    || presenter.studentTwelveMonthlyId.equals(sku)
                                                    || presenter.offersMonthlyId.equals(sku)
                                                    || presenter.studentOffersMonthlyId.equals(sku)
                                                    || presenter.offersSixMonthId.equals(sku)
                                                    || presenter.studentOffersSixMonthId.equals(sku)
                                                    || presenter.offersTwelveMonthId.equals(sku)
                                                    || presenter.studentOffersTwelveMonthId.equals(sku)
                                                    || presenter.scholarshipMonthlyId.equals(sku)
                                                    || presenter.scholarshipSixMonthId.equals(sku)
                                                    || presenter.scholarshipTwelveMonthId.equals(sku)
                                                    || presenter.isWeeklyInactive(sku)
                                                    || presenter.isMonthlyInactive(sku)
                                                    || presenter.isSixMonthlyInactive(sku)
                                                    || presenter.isTwelveMonthlyInactive(sku)
                                                    || presenter.isStudentWeeklyInactive(sku)
                                                    || presenter.isStudentMonthlyInactive(sku)
                                                    || presenter.isStudentSixMonthlyInactive(sku)
                                                    || presenter.isStudentTwelveMonthlyInactive(sku)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                isSubscription = true;
                            } else if (myCommandItem != null && myCommandItem.getPurchaseState() == 2) {
                                hasConsumable = true;
                            } else {
                                isSubscription = false;
                            }
                            if (isSubscription && myCommandItem != null && myCommandItem.isAutoRenewing()) {
                                autoRenewingCount++;
                            }
                        }
                        if (hasConsumable) {
                            isMoreThanOne = false;
                        }
                    }
                    // hasWeekViewSetting only records that the first state 1 item was reached. It
                    // stops the scan and suppresses the fallback report.
                    boolean hasWeekViewSetting = false;
                    PurchaseInfo consumableItem = null;
                    for (int i0 = 0; i0 < items.size(); i0++) {
                        PurchaseInfo myCommandItem = (PurchaseInfo) items.get(i0);
                        if (myCommandItem != null) {
                            if (myCommandItem.getPurchaseState() == 1) {
                                if (GsonProvider.countProducts(myCommandItem) > 0) {
                                    List<String> skus = myCommandItem.getProductIds();
                                    skus.toString();
                                    for (String sku : skus) {
                                        if (sku == null || sku.isEmpty()) {
                                            continue;
                                        }
                                        if (presenter.activeAdFreeId.equals(sku)) {
                                            presenter.lifeTimeProductId = presenter.activeAdFreeId;
                                            presenter.handlePurchaseResult(myCommandItem, true, commandCallback);

                                        } else if (presenter.studentAdFreeId.equals(sku)) {
                                            presenter.lifeTimeProductId = presenter.studentAdFreeId;
                                            presenter.handlePurchaseResult(myCommandItem, true, commandCallback);

                                        } else if (presenter.metaAdFreeId.equals(sku)) {
                                            presenter.lifeTimeProductId = presenter.metaAdFreeId;
                                            presenter.handlePurchaseResult(myCommandItem, true, commandCallback);

                                        } else if (presenter.metaWeeklyId.equals(sku)) {
                                            presenter.lifeTimeProductId = presenter.metaWeeklyId;
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeWeeklyId.equals(sku)) {
                                            presenter.weeklyProductId = presenter.activeWeeklyId;
                                            presenter.reloadProductIds(5);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentWeeklyId.equals(sku)) {
                                            presenter.weeklyProductId = presenter.studentWeeklyId;
                                            presenter.reloadProductIds(5);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeMonthlyId.equals(sku)) {
                                            presenter.monthlyProductId = presenter.activeMonthlyId;
                                            presenter.reloadProductIds(1);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentMonthlyId.equals(sku)) {
                                            presenter.monthlyProductId = presenter.studentMonthlyId;
                                            presenter.reloadProductIds(1);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeSixMonthlyId.equals(sku)) {
                                            presenter.sixMonthProductId = presenter.activeSixMonthlyId;
                                            presenter.reloadProductIds(2);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentSixMonthlyId.equals(sku)) {
                                            presenter.sixMonthProductId = presenter.studentSixMonthlyId;
                                            presenter.reloadProductIds(2);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.activeTwelveMonthlyId.equals(sku)) {
                                            presenter.twelveMonthProductId = presenter.activeTwelveMonthlyId;
                                            presenter.reloadProductIds(3);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentTwelveMonthlyId.equals(sku)) {
                                            presenter.twelveMonthProductId = presenter.studentTwelveMonthlyId;
                                            presenter.reloadProductIds(3);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.metaTwelveMonthlyId.equals(sku)) {
                                            presenter.lifeTimeProductId = presenter.metaTwelveMonthlyId;
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.offersMonthlyId.equals(sku)) {
                                            presenter.monthlyProductId = presenter.offersMonthlyId;
                                            presenter.reloadProductIds(1);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentOffersMonthlyId.equals(sku)) {
                                            presenter.monthlyProductId = presenter.studentOffersMonthlyId;
                                            presenter.reloadProductIds(1);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.offersSixMonthId.equals(sku)) {
                                            presenter.sixMonthProductId = presenter.offersSixMonthId;
                                            presenter.reloadProductIds(2);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentOffersSixMonthId.equals(sku)) {
                                            presenter.sixMonthProductId = presenter.studentOffersSixMonthId;
                                            presenter.reloadProductIds(2);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.offersTwelveMonthId.equals(sku)) {
                                            presenter.twelveMonthProductId = presenter.offersTwelveMonthId;
                                            presenter.reloadProductIds(3);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.studentOffersTwelveMonthId.equals(sku)) {
                                            presenter.twelveMonthProductId = presenter.studentOffersTwelveMonthId;
                                            presenter.reloadProductIds(3);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.metaOffersTwelveMonthlyId.equals(sku)) {
                                            presenter.twelveMonthProductId = presenter.metaOffersTwelveMonthlyId;
                                            presenter.reloadProductIds(3);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.scholarshipMonthlyId.equals(sku)) {
                                            presenter.monthlyProductId = presenter.scholarshipMonthlyId;
                                            presenter.reloadProductIds(1);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.scholarshipSixMonthId.equals(sku)) {
                                            presenter.sixMonthProductId = presenter.scholarshipSixMonthId;
                                            presenter.reloadProductIds(2);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.scholarshipTwelveMonthId.equals(sku)) {
                                            presenter.twelveMonthProductId = presenter.scholarshipTwelveMonthId;
                                            presenter.reloadProductIds(3);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);

                                        } else if (presenter.isWeeklyInactive(sku)) {
                                            presenter.weeklyProductId = sku;
                                            presenter.reloadProductIds(5);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isMonthlyInactive(sku)) {
                                            presenter.monthlyProductId = sku;
                                            presenter.reloadProductIds(1);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isSixMonthlyInactive(sku)) {
                                            presenter.sixMonthProductId = sku;
                                            presenter.reloadProductIds(2);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isTwelveMonthlyInactive(sku)) {
                                            presenter.twelveMonthProductId = sku;
                                            presenter.reloadProductIds(3);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isStudentWeeklyInactive(sku)) {
                                            presenter.weeklyProductId = sku;
                                            presenter.reloadProductIds(5);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isStudentMonthlyInactive(sku)) {
                                            presenter.monthlyProductId = sku;
                                            presenter.reloadProductIds(1);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isStudentSixMonthlyInactive(sku)) {
                                            presenter.sixMonthProductId = sku;
                                            presenter.reloadProductIds(2);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);
                                        } else if (presenter.isStudentTwelveMonthlyInactive(sku)) {
                                            presenter.twelveMonthProductId = sku;
                                            presenter.reloadProductIds(3);
                                            presenter.handlePurchaseResult(myCommandItem, false, commandCallback);
                                        }
                                        break;
                                    }
                                }
                                hasWeekViewSetting = true;
                            } else if (myCommandItem.getPurchaseState() == 2) {
                                consumableItem = myCommandItem;
                                hasConsumable = true;
                            } else {
                                myCommandItem.getPurchaseState();
                            }
                        }
                        if (hasWeekViewSetting) {
                            break;
                        }
                    }
                    if (hasConsumable && consumableItem != null) {
                        BillingManager.getInstance().showPurchaseConfirmDialog((PurchaseHistory) consumableItem);
                    }
                    if (isMoreThanOne) {
                        if (subscriptionCount > 1 && autoRenewingCount > 1) {
                            if (presenter.showDuplicateWarning) {
                                presenter.showDuplicateWarning = false;
                                BillingManager.getInstance().showManageSubscriptionDialog();
                            }
                        } else if (subscriptionCount > 0 && oneTimeCount > 0 && presenter.showDuplicateWarning) {
                            presenter.showDuplicateWarning = false;
                            BillingManager.getInstance().showManageSubscriptionDialog();
                        }
                    }
                    if (!hasWeekViewSetting) {
                        presenter.handleNoPurchase(true, commandCallback);
                    }
                    return;
                }
                // The empty or null list path passes a fixed false.
                presenter.handleNoPurchase(false, commandCallback);
                return;
            }
            // (moved cases end)
            }
        }
    }
}
