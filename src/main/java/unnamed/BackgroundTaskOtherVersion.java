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
            }
        }
    }
}
