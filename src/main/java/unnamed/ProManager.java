package unnamed;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens the pro (paywall) screen from wherever the app offers an upgrade, at most one at a time,
 * and answers whether the user has a stored purchase. The static flag isShowing is the shared "a
 * paywall is showing" state that the paywall screens clear when they close.
 */
public final class ProManager {

    public static boolean isShowing;

    private static ProManager instance;

    private ProManager() {
    }

    public static synchronized ProManager getInstance() {
        if (instance == null) {
            instance = new ProManager();
        }
        return instance;
    }

    /**
     * Shows the purchase sheet with the caller's analytics bundle as its arguments, unless one is
     * already showing or the activity is going away. {@code onClosed} is the caller's follow-up,
     * which the sheet runs once it is gone (PurchaseFragment.runOnClosed).
     */
    public void openProScreen(Activity activity, Bundle bundle, Object onClosed) {
        if (isShowing || !(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentActivity host = (FragmentActivity) activity;
        if (host.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (AppUtils2.isDeeplinkCampaignActive()) {
            // While a deep-link campaign is active its paywall opens instead, as every entry of
            // BottomSheetManager sends it (the campaign check comes first there). That sheet runs
            // a follow-up of the Callback2 form; a follow-up of another form runs through one.
            BottomSheetManager.getInstance().showPurchaseScreenSheet(host, bundle,
                    onClosed == null || onClosed instanceof Callback2 ? (Callback2) onClosed : () -> runFollowUp(onClosed));
            return;
        }
        PurchaseFragment sheet = new PurchaseFragment();
        sheet.setArguments(bundle);
        sheet.onClosed = onClosed;
        sheet.show(host.getSupportFragmentManager(), PurchaseFragment.class.getName());
        isShowing = true;
    }

    public void openProScreen(Activity activity, Bundle bundle) {
        openProScreen(activity, bundle, null);
    }

    /**
     * Runs a pro screen's follow-up in the form its opener gave it: a Callback2 (the editor close
     * flow), an OnActionListener's checkAndNavigate (the pre-trial screen goes on to home), a
     * Consumer told whether a purchase is stored, or an ActionRouter's action (onActionTriggered:
     * the start-up paywall goes on to the offer check).
     */
    static void runFollowUp(Object follow) {
        if (follow instanceof Callback2) {
            ((Callback2) follow).invoke();
        } else if (follow instanceof OnActionListener) {
            ((OnActionListener) follow).checkAndNavigate();
        } else if (follow instanceof androidx.core.util.Consumer) {
            ((androidx.core.util.Consumer<Boolean>) follow).accept(getInstance().isProUser());
        } else if (follow instanceof EditorEventListener) {
            ((EditorEventListener) follow).onActionTriggered();
        }
    }

    /** True only when a purchase is stored; nothing here grants pro by default. */
    public boolean isProUser() {
        return !GsonProvider.isPurchasedDetailEmpty();
    }

    /*
     * The free-trial report (BottomSheetManager.reportFreeTrialTransaction) and the festival
     * config check (BottomSheetManager.areColorsValid) under the names the paywalls call.
     */
    public void saveTrialProduct(Activity activity, String transactionId) {
        BottomSheetManager.reportFreeTrialTransaction(activity, transactionId);
    }

    public void activateYearlyTrial(Activity activity, String transactionId) {
        BottomSheetManager.reportFreeTrialTransaction(activity, transactionId);
    }

    public void syncTrialId(Activity activity, String transactionId) {
        BottomSheetManager.reportFreeTrialTransaction(activity, transactionId);
    }

    public static void registerTrial(Activity activity, String transactionId) {
        BottomSheetManager.reportFreeTrialTransaction(activity, transactionId);
    }

    public static void activateTrial(Activity activity, String transactionId) {
        BottomSheetManager.reportFreeTrialTransaction(activity, transactionId);
    }

    public boolean isConfigValid(FestivalPaywallResponse response) {
        return BottomSheetManager.areColorsValid(response);
    }

    public boolean isPlanActive(FestivalPaywallResponse response) {
        return BottomSheetManager.areColorsValid(response);
    }

    /**
     * Opens the pro screen for an upgrade offer (the reminder-limit dialog's button), the caller's
     * bundle telling where it came from.
     */
    public void trackEvent(FragmentActivity activity, Bundle bundle) {
        openProScreen(activity, bundle, null);
    }

    /** Opens the pro screen with the caller's follow-up, as openProScreen does. */
    public void launchPurchase(FragmentActivity activity, Bundle bundle, Object onClosed) {
        openProScreen(activity, bundle, onClosed);
    }

    /**
     * The pro screen from a notification's or the start-up redirect, and the one whose result the
     * main screen waits for: the caller's bundle says where it came from, the follow-up is the
     * caller's, as openProScreen does.
     */
    public void openProScreenWithNotification(Activity activity, Bundle bundle, Object onClosed) {
        openProScreen(activity, bundle, onClosed);
    }

    public void openProScreenForResult(Activity activity, Bundle bundle, Object onClosed) {
        openProScreen(activity, bundle, onClosed);
    }

    /** Opens the pro screen with the caller's bundle, as Analytics2.openPurchase does. */
    public void openPurchase(androidx.fragment.app.FragmentActivity activity, Bundle bundle) {
        openProScreen(activity, bundle);
    }

    /**
     * Pushes the stored purchase to the server for the signed-in user, after a screen that holds
     * no sign-in listener (the offer sheet) stored a purchase: AnalyticsManager re-reads the
     * stored purchase detail and sends its receipt (verifyReceiptV2), as the twin sheets send it
     * after a purchase, without progress. With no token nothing is sent; the server's answer, not
     * this call, decides the pro state.
     */
    public void updateProStatus(Activity activity, String token) {
        if (activity == null || token == null || token.isEmpty()) {
            return;
        }
        AnalyticsManager manager = AnalyticsManager.getInstance();
        if (!AppUtils2.isContextAlive(manager.activity)) {
            manager.attach(null, activity, true);
        }
        manager.submitPurchaseReceipt(false, false, SyncTrigger.PURCHASE_SUBS);
    }

    /**
     * The pro screen from the reminder sheet's recurring options (PurchaseFlow's launch): the
     * caller's bundle says where it came from, the follow-up is the caller's, as openProScreen does.
     */
    public void launch(FragmentActivity activity, Bundle bundle, Object onClosed) {
        openProScreen(activity, bundle, onClosed);
    }

    /**
     * The pro screen from the editor's add-reminders sheet when adding is not allowed: the bundle
     * says where it came from ("add_reminder", editor back or header), as openProScreen does.
     */
    public void logEvent(FragmentActivity activity, Bundle bundle) {
        openProScreen(activity, bundle, null);
    }

    /** The start-up paywall (bundle come_from app_startup) with the caller's follow-up, as openProScreen does. */
    public void showStartupScreen(Activity activity, Bundle bundle, Object onClosed) {
        openProScreen(activity, bundle, onClosed);
    }

    /** The start-up offer's pro screen with the caller's follow-up, as openProScreen does. */
    public void showStartupOffer(Activity activity, Bundle bundle, Object onClosed) {
        openProScreen(activity, bundle, onClosed);
    }

    /** The page-limit notice under the name the editor's add-page step uses: the pro screen with the limit bundle. */
    public void showLimitDialog(Activity activity, Bundle bundle) {
        openProScreen(activity, bundle);
    }


    /**
     * openProScreen for a caller that wants to hear whether the pro screen ended in a purchase
     * (true) or not; like the other forms it opens the same screen.
     */
    public void openProScreen(Activity activity, Bundle bundle, androidx.core.util.Consumer<Boolean> onResult) {
        openProScreen(activity, bundle, (Object) onResult);
    }

    /** The unlock tap's name: the pro screen opens with the tap's analytics bundle (openProScreen). */
    public void send(Activity activity, Bundle bundle) {
        openProScreen(activity, bundle);
    }

    /** The editor close flow's pro screen with its follow-up, as openProScreen does. */
    public void showPaywall(FragmentActivity activity, Bundle bundle, Object onClosed) {
        openProScreen(activity, bundle, onClosed);
    }


    /**
     * The pro screen for a locked template (DesignListFragment), told back whether it ended in a
     * purchase: openProScreen with the caller's result consumer.
     */
    public void showProFlow(Activity activity, Bundle bundle, androidx.core.util.Consumer<Boolean> onResult) {
        openProScreen(activity, bundle, onResult);
    }

    /**
     * A pending tag stored for the main screen ("pending_tag") once a purchase is restored: it is
     * handed on as the neighbouring trial steps (registerTrial, activateTrial) hand their
     * transaction id, to the free-trial transaction report.
     */
    public static void applyPendingTag(Activity activity, String tag) {
        BottomSheetManager.reportFreeTrialTransaction(activity, tag);
    }

    /** The pro screen under the name the template lists' pro-template tap uses, as openProScreen does. */
    public void showPurchaseScreen(Activity activity, Bundle bundle, Object onClosed) {
        openProScreen(activity, bundle, onClosed);
    }
}
