/*
 * Reacts to a purchase result by wiping the stored purchase detail and ad-free state, then either
 * sending the purchase type back through the billing sign-in flow or, when not signed in,
 * resetting the plan and price display to the non-purchased state. The contains helpers check
 * whether a SKU string appears in one of five lists of inactive or pending purchase IDs. Dialog
 * dismissal is forwarded to the billing manager. In handlePurchase, the stored state is cleared
 * before refreshProductDetails runs.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.Objects;

public class ReminderPresenter extends BaseFragment2 implements View.OnClickListener, PurchaseListener, BillingCallback {
    public Activity hostActivity;
    public String fallbackTitle;
    public String freeTrialDescription;
    public String currentPurchaseId;
    public String selectedProductId;
    public String errorFallbackMessage;
    public String errorMessage;
    public String basePriceText;
    public String discountPriceLabel;
    public String currentPlanId2;
    public String activeTwelveMonthlyAmount;
    public String activePerWeekOfTwelveMonthly;
    public String planDescription;

    public RelativeLayout layout;

    public boolean hasPremiumAccess;

    public String biannualPlanKey;
    /**
     * Raw lists of SKU strings; each contains helper casts its entries to String and matches them
     * with equals.
     */
    public final ArrayList inactiveSixMonthlyPurchaseIds;
    public final ArrayList inactiveTwelveMonthlyPurchaseIds;
    public final ArrayList inactiveWeeklyPurchaseIds;

    public final ArrayList pendingRestores;
    public final ArrayList pendingUpgrades;



    /**
     * purchaseType picks the branch, and activeStatus only reaches applyPlanSelection on the
     * signed-out path.
     */
    public final void handlePurchase(boolean activeStatus, SyncTrigger purchaseType) {

        // Clear purchase type
        PreferenceStore.getInstance().setPurchasedDetail("");

        // Both the stored ad-free flag and the applied ad-free state are switched off here, before
        // either branch runs.
        PreferenceStore.getInstance().setPurchasedAdFree(false);
        PreferenceStore.getInstance().applyAdFreeState(false);

        // Update UI and plan info
        refreshProductDetails();

        // Check sign-in status
        if (BillingManager2.isSignedInAndEnabled()) {
            // Only these four types go back through requestSignIn; any other type, including null,
            // goes straight to handlePurchaseResult.
            if (purchaseType == SyncTrigger.RESTORE ||
                    purchaseType == SyncTrigger.PURCHASE_IN_APP ||
                    purchaseType == SyncTrigger.PURCHASE_SUBS ||
                    purchaseType == SyncTrigger.PURCHASE_CONSUME) {
                BillingManager2.getInstance().requestSignIn(true, false, purchaseType);
            } else{
                handlePurchaseResult(purchaseType);
            }
        } else {
            // On the signed-out path, plan and price are reset, and a RESTORE also shows
            // errorFallbackMessage. hasPremiumAccess is cleared before the badge visibility is
            // updated.
            applyPlanSelection(activeStatus);
            refreshPriceInfo();
            if (purchaseType == SyncTrigger.RESTORE) Logger2.showMessage(hostActivity, errorFallbackMessage);
            hasPremiumAccess = false;
            resolvePriceAmount();
            updateBadgeVisibility();
            displayPurchaseSelectionUI2("userHasNotPurchase() \n> ");
        }

    }


    /**
     * Linear search that returns false for a null or empty list. A null sku never matches, since
     * String.equals(null) is false. For example, a list of "a" and "b" with sku "b" returns true
     * at the second entry.
     */
    public final boolean containsInactiveTwelveMonthly(String sku) {
        ArrayList arrayList = inactiveTwelveMonthlyPurchaseIds;
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as containsInactiveTwelveMonthly, over the six-monthly list.
     */
    public final boolean containsInactiveSixMonthly(String sku) {
        ArrayList arrayList = inactiveSixMonthlyPurchaseIds;
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search over the weekly list.
     */
    public final boolean containsInactiveWeekly(String sku) {
        ArrayList arrayList = inactiveWeeklyPurchaseIds;
        Objects.toString(arrayList);
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search over pendingRestores.
     */
    public final boolean containsPendingRestore(String sku) {
        ArrayList arrayList = pendingRestores;
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search over pendingUpgrades.
     */
    public final boolean containsPendingUpgrade(String sku) {
        ArrayList arrayList =pendingUpgrades;
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDialogDismissed() {
        BillingManager.getInstance().notifyDialogDismissed();
    }
}
