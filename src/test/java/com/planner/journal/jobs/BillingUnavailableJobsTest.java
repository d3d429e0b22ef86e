package com.planner.journal.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingStandIn;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import com.ui.activity.PW_BaseFragmentActivity;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppPreferences;
import unnamed.BillingManager;
import unnamed.PurchaseFragment;

/**
 * Area N, purchase, on a device whose store can't bill: the billing stand-in answers the app's own
 * connection at its start with BILLING_UNAVAILABLE (set before the app starts, so in a class of its
 * own); the user goes on to the onboarding's paywall. (A subscriber's premium row in settings is
 * PurchaseJobsTest's: a buy tapped on the paywall makes the subscriber.)
 */
@RunWith(AppTestRunner.class)
public class BillingUnavailableJobsTest {

    @BeforeClass
    public static void storeCannotBill() {
        BillingStandIn.setupResponseCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
    }

    @AfterClass
    public static void storeAnswersAgain() {
        BillingStandIn.setupResponseCode = BillingClient.BillingResponseCode.OK;
        // The last test's pro screen stays open: the next class's app starts with none showing.
        unnamed.ProManager.isShowing = false;
    }

    @org.junit.Before
    public void noPaywallLeftShowing() {
        // ProManager's "a paywall is showing" flag is a static; the previous test's sheet never closed.
        unnamed.ProManager.isShowing = false;
    }

    @Test
    public void billingUnavailableKeepsThePaywallUnpaid() {
        // The onboarding's paywall, after the app's start found the store unable to bill.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PW_BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 5);
        FragmentActivity host = Robolectric.buildActivity(PW_BaseFragmentActivity.class, intent).setup().get();
        idle(4);
        assertFalse(BillingManager.getInstance().isBillingConnected());
        PurchaseFragment paywall = (PurchaseFragment) host.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertTrue(paywall.getDialog().isShowing());
        // The user is told the store could not be read; Cancel closes the message.
        android.app.Dialog told = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(told.isShowing());
        assertTrue(org.robolectric.shadows.ShadowView.innerText(told.getWindow().getDecorView()).contains(RuntimeEnvironment.getApplication().getString(R.string.msg_query_inventory_failed)));
        UserTap.tapInSight(told.findViewById(R.id.txtCancel));
        idle(1);
        assertFalse(told.isShowing());
        // The one-time card, then a plan and Buy: no store flow starts, nothing is stored, the paywall stays.
        BillingStandIn.launchedProductIds.clear();
        UserTap.tapInSight(paywall.getDialog().findViewById(R.id.containerOneTimePurchase));
        idle(2);
        UserTap.tapInSight(paywall.getDialog().findViewById(R.id.layParentTwelveMonths));
        idle(1);
        UserTap.tapInSight(paywall.getDialog().findViewById(R.id.laySubsPurchase));
        idle(2);
        assertTrue(BillingStandIn.launchedProductIds.isEmpty());
        assertFalse(BillingManager.getInstance().isProcessing);
        assertFalse(AppPreferences.getInstance().isBillingSupported());
        assertTrue(unnamed.GsonProvider.isPurchasedDetailEmpty());
        assertTrue(paywall.getDialog().isShowing());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
