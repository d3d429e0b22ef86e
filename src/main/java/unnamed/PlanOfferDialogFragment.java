/*
 * Shows a bottom-sheet offer that sells one subscription, fills its price texts from
 * BillingManager's product details, starts the purchase flow when the claim button is tapped, and
 * reacts to billing results that arrive through the PurchaseListener methods. onAttach stores the
 * host activity, onCreate reads product ids, retired-id lists and fallback texts from resources,
 * and onCreateView inflates the layout and finds the views. onViewCreated then registers this
 * fragment with BillingManager and dismisses at once if a stored purchase exists; otherwise it
 * wires the clicks and shows the prices. Purchase state lives in AppPreferences as a JSON
 * PurchaseHistory plus ad-free flags: handlePurchaseResult writes it, and resetPurchaseState
 * clears it. The purchaseInProgress and purchaseClickPending flags link each claim click to the
 * callbacks that later report its outcome.
 */
package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import com.ui.view.zoomview.PW_StrikeTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as the click listener for all of its buttons and as the PurchaseListener that
 * BillingManager reports to. Registration works by assigning this fragment to
 * BillingManager.callback, so callbacks go to whichever screen made the assignment last.
 */
public class PlanOfferDialogFragment extends BottomSheetDialogFragment implements View
        .OnClickListener, PurchaseListener {
    public View rootView;
    public ImageView closeButton;
    public TextView termsOfUseLinkView, privacyPolicyLinkView, faqLinkView, supportLinkView;
    public PW_StrikeTextView fullPriceView;
    public TextView offerPriceView, discountView, offerPriceWeekView;
    public LinearLayout claimNowButton;
    /**
     * Selects between the two offer wordings in the price methods. onCreateView always sets it to
     * true, and onConfigurationChanged stores the opposite value in the offer-one preference
     * before it recreates the dialog.
     */
    public boolean isOfferOne;
    /**
     * Both are created in onViewCreated on the main looper. Each claim click posts delayedRunnable
     * 800 ms later.
     */
    public Handler handler;
    public StateRunnable delayedRunnable;

    /**
     * Filled from string resources in onCreate and opened in a custom tab by the matching link
     * click.
     */
    public String termsOfUseUrl = "", faqUrl = "", supportUrl = "", privacyPolicyUrl = "";
    /**
     * These are static fallback texts for fullPriceView, shown when the store gives no usable
     * lifetime price. The student variant is used while BillingManager.isStudentIap is set.
     */
    public String twelveMonthPrice = "";
    public String studentTwelveMonthPrice = "";

    /**
     * startPurchase sets this before the billing flow starts. Every failure callback clears it, as
     * do the subscription-management path and handlePurchaseResult once the purchase completes or
     * closeDialog is true. handlePurchaseResult sends the server update only while it is set.
     */
    public boolean purchaseInProgress = false;
    public String queryFailedMessage = "";
    public String restoreRetryMessage = "";
    /**
     * onCreate replaces this default with the app_name resource. It is used only to label the
     * error log that loadPageAt builds.
     */
    public String appName = "PlanWiz";

    /**
     * These are the current product ids, read from string resources in onCreate. loadPageAt and
     * isWithinGracePeriod compare a stored purchase id against them to decide which renewal period
     * applies.
     */
    public String adFreePurchaseId = "";
    public String studentAdFreePurchaseId = "";
    public String weeklyPurchaseId = "";
    public String monthlyPurchaseId = "";
    public String sixMonthPurchaseId = "";
    public String twelveMonthPurchaseId = "";
    public String studentWeeklyPurchaseId = "";
    public String studentMonthlyPurchaseId = "";
    public String studentSixMonthPurchaseId = "";
    public String studentTwelveMonthPurchaseId = "";

    /**
     * Only isWithinGracePeriod checks the offers and scholarship ids. loadPageAt's chain of checks
     * does not include them.
     */
    public String offersMonthlyPurchaseId = "";
    public String offersSixMonthPurchaseId = "";
    public String offersTwelveMonthPurchaseId = "";
    public String studentOffersMonthlyPurchaseId = "";
    public String studentOffersSixMonthPurchaseId = "";
    public String studentOffersTwelveMonthPurchaseId = "";

    public String scholarshipMonthlyPurchaseId = "";
    public String scholarshipSixMonthPurchaseId = "";
    public String scholarshipTwelveMonthPurchaseId = "";

    /**
     * Raw lists of retired product ids. onCreate clears each one and refills it from a
     * string-array resource; a list stays empty if its array cannot be read.
     */
    public final ArrayList inactiveWeeklyIds = new ArrayList();
    public final ArrayList inactiveMonthlyIds = new ArrayList();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList();

    public final ArrayList studentInactiveWeeklyIds = new ArrayList();
    public final ArrayList studentInactiveMonthlyIds = new ArrayList();
    public final ArrayList studentInactiveSixMonthlyIds = new ArrayList();
    public final ArrayList studentInactiveTwelveMonthlyIds = new ArrayList();

    /**
     * Product ids for the four price slots, taken from BillingManager's sku getters.
     * getCurrentPurchaseId maps purchaseSelection onto one of them.
     */
    public String priceTierOne = "", priceTierTwo = "", priceTierThree = "", priceTierFour = "";
    /**
     * The type strings come from resources, and selectedPurchaseType is set to one of them. Code
     * compares them with equals, so a purchase type is matched by its string value.
     */
    public String selectedPurchaseType = "";
    public String inAppType = "";
    public String subsType = "";
    public String bothType = "";
    public String applicationPurchaseType = "";

    /**
     * Slot selector: 1, 2, 3 and 5 pick priceTierTwo, priceTierThree, priceTierFour and
     * priceTierOne in getCurrentPurchaseId. Any other value, including 4, gives an empty product
     * id.
     */
    public int purchaseSelection = 0;
    /**
     * Last fallback for the currency prefix in price texts. It is used when neither the formatted
     * price nor the currency code supplies one.
     */
    public String currencySymbol = "";
    /**
     * Holds the billing-support flag seen in onCreate. dismissOffer compares it with the current
     * value and stores the new value when the two differ.
     */
    public boolean lastSubscribedState = false;

    /**
     * Suffix for the weekly price in the second offer wording.
     */
    public String perWeekLabel = "";
    /**
     * This field is static, so all instances share the value parsed by the latest onCreate.
     * updatePurchaseSelection(true) copies it into purchaseSelection.
     */
    public static int defaultPurchaseSelection;

    /**
     * Only the first claim click opens the purchase path. Later clicks only post delayedRunnable
     * again.
     */
    public boolean firstClaimClick = true;

    /**
     * Host activity captured in onAttach. Billing calls, toasts and the alive checks use it rather
     * than getActivity().
     */
    public Activity activity;
    /**
     * handlePurchaseResult creates this lazily and reuses it for later purchases. Each field is
     * set only when its source value is present, so a field skipped later keeps its earlier value.
     */
    public UpdateUserPreferencesInfo purchaseEvent;
    /**
     * Suffix for analytics event names; onCreateView overwrites this default with offer1. An empty
     * value suppresses the click, failure and close events, but not the success event.
     */
    public String offerSourceName = "offer2";

    /**
     * startPurchase sets this flag. Whichever of sendPurchaseFailedEvent or handlePurchaseResult
     * runs first clears it, so one click leads to at most one outcome event.
     */
    public boolean purchaseClickPending = false;

    /**
     * Static flag shared by all instances. onConfigurationChanged sets it to true before it shows
     * the replacement dialog, and while it is true the open and close analytics events are
     * skipped.
     */
    public static boolean fromConfigChange = false;

    /**
     * Returns the first non-null, non-empty id in the stored PurchaseHistory; for ids [null,
     * "abc", "def"] it returns "abc". It returns an empty string when billing is unsupported,
     * nothing is stored, AppUtils3.hasNoStoredItems() is true, the JSON fails to parse, or no id
     * qualifies. The method is static and reads only AppPreferences.
     */
    @NonNull
    public static String getActivePurchaseId() {
        boolean isEnabled = AppPreferences.getInstance().isBillingSupported();
        PurchaseHistory purchaseHistory;
        if (isEnabled && AppPreferences.getInstance().getPurchasedDetail() != null &&
                !AppUtils3.hasNoStoredItems()) {
            purchaseHistory = null;
            // Parse errors are printed and swallowed, so a corrupt stored value behaves like no
            // purchase.
            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (purchaseHistory != null) {
                try {
                    if (purchaseHistory.getPurchaseIds() != null) {
                        if (purchaseHistory.getPurchaseIds().size() > 0) {
                            for (int i = 0; i < purchaseHistory.getPurchaseIds().size(); i++) {
                                if (!purchaseHistory.getPurchaseIds().isEmpty() && purchaseHistory.getPurchaseIds().get(i) != null && !purchaseHistory.getPurchaseIds().get(i).isEmpty()) {
                                    return purchaseHistory.getPurchaseIds().get(i);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * PurchaseListener callback for a product-details failure. A non-empty message gets the
     * callback name appended and is logged under the offer screen tag. UiTask code 19 is then
     * posted to the UI thread for any message, but only while the activity is alive and the
     * fragment is added, so a callback that arrives after removal posts nothing.
     */
    @Override
    public final void renamePage(String s, SyncTrigger trigger) {
        if (s != null && !s.isEmpty()) {
            s = s.concat("> onProductDetailsFailed() \n");
            AppUtils2.logScreenException(this.activity, "PURCHASE_OFFER_SCREEN", s);
        }
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            this.activity.runOnUiThread(new UiTask(19, this, trigger));
        }
    }

    /**
     * PurchaseListener error callback. It always clears purchaseInProgress. A RESTORE trigger only
     * shows the retry toast and returns before any analytics. Otherwise it builds a log text,
     * sends the pending failure event, and branches on errorCode.
     */
    @Override
    public final void loadPageAt(int errorCode, String message, int source, SyncTrigger trigger) {
        this.purchaseInProgress = false;
        if (trigger == SyncTrigger.RESTORE) {
            Logger2.showToast(this.activity, this.restoreRetryMessage);
            return;
        }
        String operation;
        String callbackName;
        String errorDescription;
        // Source 0 labels a connection or launch failure and 1 labels a purchase query failure;
        // any other source leaves all three labels empty. The labels only shape the log text.
        if (source == 0) {
            operation = "establishConnection ";
            callbackName = "onPurchasesUpdated()";
            errorDescription = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        } else if (source == 1) {
            operation = "queryPurchasesAsync ";
            callbackName = "onQueryPurchasesResponse()";
            errorDescription = "Error occurred while QueryPurchase failed.";
        } else {
            operation = "";
            callbackName = "";
            errorDescription = "";
        }
        String errorLog = AppUtils2.buildErrorLog("InAppBilling", operation, callbackName, errorDescription, errorCode, this.appName, message);
        // This runs before the code checks, so every non-restore error clears
        // purchaseClickPending. That includes code 7, which is then handled as a purchase, so
        // handlePurchaseResult logs no success event for it.
        this.sendPurchaseFailedEvent();
        // Codes -2, -1, 2, 4, 8 and 12 show the message as a toast; code 1 does nothing more. Code
        // 7 passes a null purchase to handlePurchaseResult, closing only when the selected type is
        // in-app. Code 3 records the log and rechecks the stored purchase; any other code only
        // records the log.
        if (errorCode != -2 && errorCode != -1) {
            if (errorCode == 1) {
                return;
            }
            if (errorCode == 2) {
                Logger2.showToast(this.activity, message);
                return;
            }
            if (errorCode != 3) {
                if (errorCode != 4) {
                    if (errorCode == 7) {
                        if (this.selectedPurchaseType.equals(this.inAppType)) {
                            // Even with a null purchase, handlePurchaseResult writes the stored
                            // purchase and sets the ad-free flags before it checks for null.
                            this.handlePurchaseResult(null, true);
                        } else {
                            this.handlePurchaseResult(null, false);
                        }
                        return;
                    }
                    if (errorCode == 8 || errorCode == 12) {
                        Logger2.showToast(this.activity, message);
                        return;
                    }
                    if (FirebaseCrashlytics.getInstance() == null) {
                        return;
                    }
                    AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
                    return;
                }
                Logger2.showToast(this.activity, message);
                return;
            }
            // Code 3 records the error, then decides whether the stored purchase can still be
            // honoured. With no stored detail the state is reset; otherwise the first stored id
            // and its timestamp are checked against that id's renewal period.
            if (FirebaseCrashlytics.getInstance() != null) {
                AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
            }
            // When billing is unsupported, nothing is reset and the stored state stays as it is.
            if (AppPreferences.getInstance().isBillingSupported()) {
                PurchaseHistory purchaseHistory;
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                    purchaseHistory = null;
                    try {
                        purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    String purchaseId = "";
                    // AppUtils3.sizeOf gates the loop. As in getActivePurchaseId, the first
                    // non-null, non-empty id wins.
                    if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                        for (String id : purchaseHistory.getPurchaseIds()) {
                            if (id != null && id.length() > 0) {
                                purchaseId = id;
                                break;
                            }
                        }
                    }

                    // A missing history or a zero timestamp counts as no purchase. An empty id or
                    // a zero timestamp leads straight to a reset.
                    long timestamp = (purchaseHistory == null || purchaseHistory.getTimestamp() == 0L) ? 0 : purchaseHistory.getTimestamp();
                    Long purchaseTime;
                    if (purchaseId.isEmpty() || timestamp == 0L) {
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.monthlyPurchaseId.equals(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(this.monthlyPurchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.studentMonthlyPurchaseId.equals(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(this.studentMonthlyPurchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.sixMonthPurchaseId.equals(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(this.sixMonthPurchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.studentSixMonthPurchaseId.equals(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(this.studentSixMonthPurchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.twelveMonthPurchaseId.equals(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(this.twelveMonthPurchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.studentTwelveMonthPurchaseId.equals(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(this.studentTwelveMonthPurchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.weeklyPurchaseId.equals(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(this.weeklyPurchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.studentWeeklyPurchaseId.equals(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(this.studentWeeklyPurchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.isInactiveWeekly(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(purchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.isInactiveMonthly(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(purchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.isInactiveSixMonthly(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(purchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.isInactiveTwelveMonthly(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(purchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.isStudentInactiveWeekly(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(purchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.isStudentInactiveMonthly(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(purchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (this.isStudentInactiveSixMonthly(purchaseId)) {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(purchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    } else if (!this.isStudentInactiveTwelveMonthly(purchaseId)) {
                        return;
                    } else {
                        purchaseTime = purchaseHistory.getTimestamp();
                        if (this.isWithinGracePeriod(purchaseId, purchaseTime)) {
                            return;
                        }
                        this.resetPurchaseState(false);
                        return;
                    }
                } else {
                    this.resetPurchaseState(false);
                    return;
                }
            } else {
                return;
            }
        } else {
            Logger2.showToast(this.activity, message);
            return;
        }
    }

    /**
     * Purchases-found callback. It hands the list to UiTask code 18 on the UI thread, under the
     * same alive-and-added guard as renamePage.
     */
    @Override
    public final void queryPages(List purchases, SyncTrigger trigger) {
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
            this.activity.runOnUiThread(new UiTask(this, purchases, trigger, 18));
        }
    }

    /**
     * Closes the dialog. The close event is skipped after a configuration change and when
     * offerSourceName is empty. dismissAllowingStateLoss runs even when the fragment is not added,
     * and unlike dismiss() it does not throw once the host state has been saved.
     */
    public final void dismissOffer() {
        if (this.isAdded()) {
            if (!PlanOfferDialogFragment.fromConfigChange && this.offerSourceName != null && !this.offerSourceName.isEmpty()) {
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent(bundle, "close_purchase_from_" + this.offerSourceName);
            }

            // Stores the current billing-support flag when it differs from the one seen in
            // onCreate.
            if (this.lastSubscribedState != AppPreferences.getInstance().isBillingSupported()) {
                this.lastSubscribedState = AppPreferences.getInstance().isBillingSupported();
                ArrayList fragments = new ArrayList();
                for (Object item : fragments) {
                    Fragment fragment = (Fragment) item;
                    if (fragment != null) {
                        fragment.getTag();
                        fragment.onResume();
                    }
                }

            }
        }

        this.dismissAllowingStateLoss();
    }

    /**
     * Maps purchaseSelection to a product id: 1 gives priceTierTwo, 2 gives priceTierThree, 3
     * gives priceTierFour, 5 gives priceTierOne, and any other value gives an empty string. For
     * example, with selection 3 it returns priceTierFour, which onCreate fills from
     * getSeasonalSku().
     */
    @NonNull
    public final String getCurrentPurchaseId() {
        int selection = this.purchaseSelection;
        if (selection != 1) {
            if (selection != 2) {
                if (selection != 3) {
                    if (selection != 5) {
                        return "";
                    }

                    return this.priceTierOne;
                }

                return this.priceTierFour;
            }

            return this.priceTierThree;
        }

        return this.priceTierTwo;
    }

    /**
     * Scans the retired monthly ids in order and returns true at the first equal entry. A null
     * purchaseId or an empty list gives false. The other retired-id helpers below work the same
     * way on their own lists.
     */
    public final boolean isInactiveMonthly(String purchaseId) {
        ArrayList ids = this.inactiveMonthlyIds;
        if (ids != null && ids.size() != 0) {
            for (Object item : ids) {
                String id = (String) item;
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over the student retired monthly list.
     */
    public final boolean isStudentInactiveMonthly(String purchaseId) {
        ArrayList ids = this.studentInactiveMonthlyIds;
        if (ids != null && ids.size() != 0) {
            for (Object item : ids) {
                String id = (String) item;
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over the retired six-month list.
     */
    public final boolean isInactiveSixMonthly(String purchaseId) {
        ArrayList ids = this.inactiveSixMonthlyIds;
        if (ids != null && ids.size() != 0) {
            for (Object item : ids) {
                String id = (String) item;
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * PurchaseListener callback that this screen does not act on; the status is ignored.
     */
    @Override
    public final void deletePage(String status) {
    }

    /**
     * Same scan over the student retired six-month list.
     */
    public final boolean isStudentInactiveSixMonthly(String purchaseId) {
        ArrayList ids = this.studentInactiveSixMonthlyIds;
        if (ids != null && ids.size() != 0) {
            for (Object item : ids) {
                String id = (String) item;
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over the retired twelve-month list.
     */
    public final boolean isInactiveTwelveMonthly(String purchaseId) {
        ArrayList ids = this.inactiveTwelveMonthlyIds;
        if (ids != null && ids.size() != 0) {
            for (Object item : ids) {
                String id = (String) item;
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over the student retired twelve-month list. loadPageAt checks it last.
     */
    public final boolean isStudentInactiveTwelveMonthly(String purchaseId) {
        ArrayList ids = this.studentInactiveTwelveMonthlyIds;
        if (ids != null && ids.size() != 0) {
            for (Object item : ids) {
                String id = (String) item;
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over the retired weekly list.
     */
    public final boolean isInactiveWeekly(String purchaseId) {
        ArrayList ids = this.inactiveWeeklyIds;
        if (ids != null && ids.size() != 0) {
            for (Object item : ids) {
                String id = (String) item;
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over the student retired weekly list.
     */
    public final boolean isStudentInactiveWeekly(String purchaseId) {
        ArrayList ids = this.studentInactiveWeeklyIds;
        if (ids != null && ids.size() != 0) {
            for (Object item : ids) {
                String id = (String) item;
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Decides whether a stored purchase of the given id is still inside its period, counted from
     * purchaseTime in epoch milliseconds. It returns false for a zero time, a null or empty id, or
     * an id found in no group. purchaseTime must not be null, because comparing it with 0 unboxes
     * it. The first matching group wins: active, offers and scholarship ids are checked before the
     * retired lists.
     */
    public final Boolean isWithinGracePeriod(String purchaseId, Long purchaseTime) {
        if (purchaseTime != 0 && purchaseId != null && !purchaseId.equals("")) {
            Date purchaseDate = new Date(purchaseTime);
            Date now = new Date();
            // The formatter, the calendar and now are passed to AppUtils.isAddedDateBefore
            // together with a pair of numbers. Monthly ids use (2, 1), six-month ids (2, 6),
            // twelve-month ids (1, 1), and retired weekly ids (4, 1).
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate);
            if (purchaseId.equals(this.monthlyPurchaseId) || purchaseId.equals(this.studentMonthlyPurchaseId) || purchaseId.equals(this.offersMonthlyPurchaseId) || purchaseId.equals(this.studentOffersMonthlyPurchaseId) || purchaseId.equals(this.scholarshipMonthlyPurchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 2, 1, format, now);
            }

            if (purchaseId.equals(this.sixMonthPurchaseId) || purchaseId.equals(this.studentSixMonthPurchaseId) || purchaseId.equals(this.offersSixMonthPurchaseId) || purchaseId.equals(this.studentOffersSixMonthPurchaseId) || purchaseId.equals(this.scholarshipSixMonthPurchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 2, 6, format, now);
            }

            if (purchaseId.equals(this.twelveMonthPurchaseId) || purchaseId.equals(this.studentTwelveMonthPurchaseId) || purchaseId.equals(this.offersTwelveMonthPurchaseId) || purchaseId.equals(this.studentOffersTwelveMonthPurchaseId) || purchaseId.equals(this.scholarshipTwelveMonthPurchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 1, 1, format, now);
            }

            if (purchaseId.equals(this.weeklyPurchaseId) || purchaseId.equals(this.studentWeeklyPurchaseId)) {
                // Active weekly ids skip the helper. The start is moved one week forward, and the
                // purchase counts while that point is not before now. Bought 5 days ago, the end
                // lies 2 days ahead, giving true; bought 10 days ago, the end passed 3 days ago,
                // giving false.
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                return !calendar.getTime().before(now);
            }

            if (this.isInactiveTwelveMonthly(purchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 1, 1, format, now);
            }

            if (this.isInactiveMonthly(purchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 2, 1, format, now);
            }

            if (this.isInactiveSixMonthly(purchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 2, 6, format, now);
            }

            if (this.isInactiveWeekly(purchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 4, 1, format, now);
            }

            if (this.isStudentInactiveTwelveMonthly(purchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 1, 1, format, now);
            }

            if (this.isStudentInactiveMonthly(purchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 2, 1, format, now);
            }

            if (this.isStudentInactiveSixMonthly(purchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 2, 6, format, now);
            }

            if (this.isStudentInactiveWeekly(purchaseId)) {
                return !AppUtils.isAddedDateBefore(calendar, 4, 1, format, now);
            }

            return false;
        }

        return false;
    }

    /**
     * Logs a purchase-failed event only when a click is pending and offerSourceName is non-empty.
     * It clears the pending flag so the same click is not reported again. The product id is
     * attached only when the selected type is a subscription.
     */
    public final void sendPurchaseFailedEvent() {
        if (this.offerSourceName != null && !this.offerSourceName.isEmpty() && this.purchaseClickPending) {
            this.purchaseClickPending = false;
            Bundle bundle = new Bundle();
            if (this.selectedPurchaseType.equals(this.subsType)) {
                bundle.putString("purchase_product_id", this.getCurrentPurchaseId());
            }
            Analytics.getInstance().logEvent(bundle, "purchase_failed_from_" + this.offerSourceName);
        }
    }

    /**
     * Purchase-list callback. It registers this fragment and its activity on the BillingManager
     * singleton before asking it to query in-app purchases, so the replies reach this screen. It
     * then posts StateRunnable code 2 to the UI thread under the alive-and-added guard.
     */
    @Override
    public final void loadPages(List purchases, SyncTrigger trigger) {
        Objects.toString(purchases);
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.callback = this;
        billingManager.activity = this.activity;
        BillingManager.getInstance().queryInAppPurchases(false, trigger);
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
            this.activity.runOnUiThread(new StateRunnable(this, 2));
        }
    }

    /**
     * Claim-button path. It reads the stored purchase without the billing-support check that
     * getActivePurchaseId makes. If the first stored id equals the selected product, it opens the
     * store's subscription page for that product instead of buying again. Otherwise, and also when
     * nothing is stored, it starts a purchase, but only if the selected type is the subscription
     * type.
     */
    public final void openSubscriptionManagement() {
        if (AppUtils2.isContextAlive(this.activity)) {
            PurchaseHistory purchaseHistory = null;
            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (purchaseHistory == null) {
                if (this.selectedPurchaseType.equals(this.subsType)) {
                    this.startPurchase(this.getCurrentPurchaseId());
                }
            } else {
                String purchaseId = "";
                try {
                    if (purchaseHistory.getPurchaseIds() != null && purchaseHistory.getPurchaseIds().size() > 0) {
                        int index = 0;
                        // Walks to the first non-null, non-empty id. If every id is empty, the
                        // loop ends and purchaseId stays empty.
                        while (true) {
                            if (index < purchaseHistory.getPurchaseIds().size()) {
                                if (purchaseHistory.getPurchaseIds().isEmpty() || purchaseHistory.getPurchaseIds().get(index) == null || purchaseHistory.getPurchaseIds().get(index).isEmpty()) {
                                    ++index;
                                    continue;
                                }
                                purchaseId = purchaseHistory.getPurchaseIds().get(index);
                            }
                            break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchaseId != null && !purchaseId.isEmpty() && this.getCurrentPurchaseId().equals(purchaseId)) {
                    if (AppUtils2.isContextAlive(this.activity)) {
                        // Cleared here because no billing flow starts on this path, so no callback
                        // will clear it later.
                        this.purchaseInProgress = false;
                        if (AppUtils2.isContextAlive(this.activity)) {
                            try {
                                // The page address carries the selected product id and this app's
                                // package name as query parameters. An ActivityNotFoundException
                                // becomes a toast; other exceptions propagate.
                                BillingManager.getInstance().openCustomTab(this.activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + this.getCurrentPurchaseId() + "&package=" + this.activity.getPackageName()));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(this.activity, R.string.err_no_app_found, 1).show();
                            }
                        }
                    }
                } else if (this.selectedPurchaseType.equals(this.subsType)) {
                    this.startPurchase(this.getCurrentPurchaseId());
                }
            }
        }
    }

    /**
     * Starts a subscription purchase for the product id passed as accountID; both callers in this
     * class pass getCurrentPurchaseId(). It marks a click as pending for analytics and looks up
     * any active stored product and redirect url. It then launches one of two BillingManager
     * flows, setting purchaseInProgress before either so that handlePurchaseResult will report the
     * result.
     */
    public final void startPurchase(String accountID) {
        DateFormatter.beforeBillingRequest();
        if (this.offerSourceName != null && !this.offerSourceName.isEmpty()) {
            this.purchaseClickPending = true;
            Bundle bundle = new Bundle();
            if (this.selectedPurchaseType.equals(this.subsType)) {
                bundle.putString("purchase_product_id", this.getCurrentPurchaseId());
            }
            Analytics.getInstance().logEvent(bundle, "purchase_btn_click_from_" + this.offerSourceName);
        }

        // A non-empty id here selects startPurchaseFlowWithOldSku, which receives the currently
        // stored product as oldSkuId.
        String oldSkuId = PlanOfferDialogFragment.getActivePurchaseId();
        PurchaseHistory purchaseHistory = null;
        String redirectUrl = "";

        // The redirect url is read only under the same conditions getActivePurchaseId uses.
        // Otherwise an empty url is passed to the flow.
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (purchaseHistory != null && purchaseHistory.getRedirectUrl() != null && !purchaseHistory.getRedirectUrl().isEmpty()) {
                redirectUrl = purchaseHistory.getRedirectUrl();
            }
        }

        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.isEmpty();
        }
        if (!oldSkuId.isEmpty()) {
            this.purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(this.activity, "subs", accountID, oldSkuId, redirectUrl, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
        } else {
            this.purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlow(this.activity, "subs", accountID, redirectUrl, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
        }
    }

    /**
     * Refreshes three of the four price slots from BillingManager. It leaves untouched exactly the
     * slot that getCurrentPurchaseId returns for that selection: 1 skips priceTierTwo, 2 skips
     * priceTierThree, 3 skips priceTierFour and 5 skips priceTierOne. Any other selection changes
     * nothing.
     */
    public final void loadPrices(int selection) {
        if (selection != 1) {
            if (selection != 2) {
                if (selection != 3) {
                    if (selection != 5) {
                        return;
                    }

                    this.priceTierTwo = BillingManager.getInstance().getQuarterlySku();
                    this.priceTierThree = BillingManager.getInstance().getInAppLifetimeSku();
                    this.priceTierFour = BillingManager.getInstance().getSeasonalSku();
                    return;
                }
                this.priceTierOne = BillingManager.getInstance().getPrimarySubsSku();
                this.priceTierTwo = BillingManager.getInstance().getQuarterlySku();
                this.priceTierThree = BillingManager.getInstance().getInAppLifetimeSku();
                return;
            }
            this.priceTierOne = BillingManager.getInstance().getPrimarySubsSku();
            this.priceTierTwo = BillingManager.getInstance().getQuarterlySku();
            this.priceTierFour = BillingManager.getInstance().getSeasonalSku();
            return;
        }
        this.priceTierOne = BillingManager.getInstance().getPrimarySubsSku();
        this.priceTierThree = BillingManager.getInstance().getInAppLifetimeSku();
        this.priceTierFour = BillingManager.getInstance().getSeasonalSku();
    }

    /**
     * Fills fullPriceView, the struck-through reference price. With no lifetime price info, or an
     * empty formatted price, it shows the static resource text. With the instant discount off,
     * Logger2.formatPrice combines the resource text with the store price. With it on, the primary
     * subscription price is scaled to a year, with a fallback to the lifetime price when that
     * figure cannot be built.
     */
    public final void updateTwelveMonthPrice() {


        PriceInfo priceInfo = DateFormatter.getPriceInfo(BillingManager.getInstance().getInAppLifetimeSku(), "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);


        if (priceInfo != null) {
            String priceString = priceInfo.formattedPrice;

            if (fullPriceView != null && priceString != null && !priceString.isEmpty()) {
                // This remote-config switch chooses between the resource-based text and a yearly
                // figure computed from the primary subscription.
                if (!RemoteConfigManager.getInstance().isInstantFirstTimeOfferDiscountEnabled()) {
                    if (BillingManager.getInstance().isStudentIap) {
                        fullPriceView.setText(Logger2.formatPrice(studentTwelveMonthPrice, priceString));
                    } else {
                        fullPriceView.setText(Logger2.formatPrice(twelveMonthPrice, priceString));

                    }
                } else {

                    PriceInfo priceInfoPrimarySub = DateFormatter.getPriceInfo(BillingManager.getInstance().getPrimarySubsSku(), "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);


                    if (priceInfoPrimarySub != null) {
                        String priceStringPrimarySub = priceInfoPrimarySub.formattedPrice;
                        if (priceStringPrimarySub != null && !priceStringPrimarySub.isEmpty()) {

                            // primary subscription price scaled by the weeks in a year
                            long yearlyValue = Math.round(priceInfoPrimarySub.priceAmountMicros / 1000000f * 52.1429f);

                            // Worked example: a primary price of 4,990,000 micros is 4.99; times
                            // 52.1429 that is 260.19, which rounds to 260. The prefix is the
                            // symbol parsed from the lifetime formatted price, else the lifetime
                            // currency code, else the resource symbol. It is joined to 260 with no
                            // space and no decimals.
                            String currencyText = priceInfo.currencyCode;
                            String currencySymbolCode = DateFormatter.getCurrencySymbol(priceString);
                            if (currencySymbolCode != null && !currencySymbolCode.isEmpty()) {
                                currencyText = currencySymbolCode;
                            } else if (currencyText == null || currencyText.isEmpty()) {
                                currencyText = currencySymbol;
                            }

                            String originalPrice = currencyText.concat("" + yearlyValue);


                            if (fullPriceView != null) {
                                fullPriceView.setText(originalPrice);
                            }

                        } else {
                            // Fallback for an empty primary formatted price: the lifetime price is
                            // read again and formatted together with the resource price through
                            // DateFormatter.formatPrice.
                            PriceInfo priceInfo12 = DateFormatter.getPriceInfo(BillingManager.getInstance().getInAppLifetimeSku(), "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);


                            long priceMicros = priceInfo12.priceAmountMicros;

                            if (fullPriceView != null) {
                                fullPriceView.setText(DateFormatter.formatPrice(twelveMonthPrice, priceInfo12.formattedPrice));
                            }
                        }
                    } else {
                        // Same fallback when the primary subscription has no price info at all.
                        PriceInfo priceInfo12 = DateFormatter.getPriceInfo(BillingManager.getInstance().getInAppLifetimeSku(), "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);


                        long priceMicros = priceInfo12.priceAmountMicros;
                        if (fullPriceView != null) {
                            fullPriceView.setText(DateFormatter.formatPrice(twelveMonthPrice, priceInfo12.formattedPrice));
                        }
                    }
                }
            } else {
                // Empty formatted lifetime price: the static resource text is shown, in its
                // student variant while isStudentIap is set.
                if (BillingManager.getInstance().isStudentIap) {
                    if (fullPriceView != null) {
                        fullPriceView.setText(studentTwelveMonthPrice);
                    }
                } else {
                    if (fullPriceView != null) {
                        fullPriceView.setText(twelveMonthPrice);
                    }
                }
            }
        } else {
            // No price info at all for the lifetime sku: the same static fallback is used.
            if (BillingManager.getInstance().isStudentIap) {
                if (fullPriceView != null) {
                    fullPriceView.setText(studentTwelveMonthPrice);
                }
            } else {
                if (fullPriceView != null) {
                    fullPriceView.setText(twelveMonthPrice);
                }
            }
        }
    }

    /**
     * With setDefault false this does nothing. With true it restores purchaseSelection from
     * defaultPurchaseSelection and picks the purchase type. The app-wide type decides directly
     * when it is in-app or subscription. For the mixed type, selections 1, 2, 3 and 5 mean
     * subscription, 4 means in-app, and any other selection leaves selectedPurchaseType unchanged.
     */
    public final void updatePurchaseSelection(boolean setDefault) {
        if (setDefault) {

            purchaseSelection = defaultPurchaseSelection;
            if (applicationPurchaseType.equals(inAppType)) {
                selectedPurchaseType = inAppType;
            } else if (applicationPurchaseType.equals(subsType)) {
                selectedPurchaseType = subsType;
            } else if (applicationPurchaseType.equals(bothType)) {
                switch (defaultPurchaseSelection) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        selectedPurchaseType = subsType;
                        break;
                    case 4:
                        selectedPurchaseType = inAppType;
                        break;

                    default:
                        break;
                }
            }
        }

    }

    /**
     * Resource fallback texts for the offer views, used when no seasonal price is available. The
     * offer price text depends on isOfferOne and isStudentIap, the weekly text only on
     * isStudentIap, and the discount text is fixed. Any Throwable is printed and swallowed, so the
     * views may be left partly set.
     */
    public final void setDefaultOfferPrices() {
        try {
            if (isOfferOne) {
                if (BillingManager.getInstance().isStudentIap) {
                    if (offerPriceView != null) {
                        offerPriceView.setText(R.string.student_default_offer_plan_offer_price);
                    }
                } else {
                    if (offerPriceView != null) {
                        offerPriceView.setText(R.string.default_offer_plan_offer_price);
                    }
                }
            } else {
                if (BillingManager.getInstance().isStudentIap) {
                    if (offerPriceView != null) {
                        offerPriceView.setText(R.string.student_default_offer_plan_offer2_price);
                    }
                } else {
                    if (offerPriceView != null) {
                        offerPriceView.setText(R.string.default_offer_plan_offer2_price);
                    }
                }
            }

            if (BillingManager.getInstance().isStudentIap) {
                if (offerPriceWeekView != null) {
                    offerPriceWeekView.setText(R.string.student_offer_price_week);
                }
            } else {
                if (offerPriceWeekView != null) {
                    offerPriceWeekView.setText(R.string.offer_price_week);
                }
            }

            if (discountView != null) {
                discountView.setText(R.string.default_discount);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Fills the offer price, weekly price and discount views from the seasonal product. With no
     * price info, an empty formatted price or no offerPriceView, it falls back to
     * setDefaultOfferPrices.
     */
    public final void updateOfferPrices() {
        PriceInfo priceInfo = DateFormatter.getPriceInfo(BillingManager.getInstance().getSeasonalSku(), "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);


        Objects.toString(priceInfo);
        if (priceInfo != null) {
            String priceString = priceInfo.formattedPrice;

            long priceMicros = priceInfo.priceAmountMicros;
            if (offerPriceView != null && priceString != null && !priceString.isEmpty()) {

                // The offer-one wording shows the formatted text alone; the other wording wraps it
                // as Only ... / year.
                if (isOfferOne) {
                    if (BillingManager.getInstance().isStudentIap) {
                        offerPriceView.setText(Logger2.formatPrice(String.valueOf(R.string.student_default_offer_plan_offer_price), priceString));
                    } else {
                        offerPriceView.setText(Logger2.formatPrice(String.valueOf(R.string.default_offer_plan_offer_price), priceString));
                    }
                } else {
                    if (BillingManager.getInstance().isStudentIap) {
                        offerPriceView.setText("Only " + Logger2.formatPrice(String.valueOf(R.string.student_default_offer_plan_offer_price), priceString) + "/ year");
                    } else {
                        offerPriceView.setText("Only " + Logger2.formatPrice(String.valueOf(R.string.default_offer_plan_offer_price), priceString) + "/ year");
                    }
                }

                // The currency prefix comes from the symbol parsed from the formatted price, then
                // the currency code, then the resource symbol.
                String originalCurrencyCode = priceInfo.currencyCode;
                String currencySymbolCode = DateFormatter.getCurrencySymbol(priceString);
                String currencyText;
                if (currencySymbolCode != null && !currencySymbolCode.isEmpty()) {
                    currencyText = currencySymbolCode;
                } else if (originalCurrencyCode != null && !originalCurrencyCode.isEmpty()) {
                    currencyText = originalCurrencyCode;
                } else {
                    currencyText = currencySymbol;
                }


                // Spreads the yearly price over 52.1429 weeks. For example, 49,990,000 micros is
                // 49.99, which divides to 0.9587; that is not a whole number, so %.1f shows 1.0. A
                // whole weekly value uses %.0f instead. String.format uses the default locale, so
                // the decimal separator follows it.
                float offerValue = (float) (priceMicros / 1000000f) / 52.1429f;

                String offerValueWeek;

                if (offerValue % 1 == 0) {
                    offerValueWeek = String.format("%.0f", offerValue);
                } else {
                    offerValueWeek = String.format("%.1f", offerValue);
                }


                // Offer one reads Only, then the currency, the value and per week. The other
                // wording uses Just and perWeekLabel.
                if (offerPriceWeekView != null) {
                    if (isOfferOne) {
                        offerPriceWeekView.setText("Only " + currencyText + offerValueWeek + " per week");
                    } else {
                        offerPriceWeekView.setText("Just " + currencyText + offerValueWeek + " " + perWeekLabel);
                    }
                }

                int yearlyPercentage;
                String discountedPriceRemoteConfigKey = "android_planwiz_instant_first_time_offer_discount_percentage";

                // The percentage comes from remote config; 50 is used only when the remote config
                // object is null. The string must be a whole number, because Integer.parseInt
                // throws otherwise and nothing here catches it. For example, a value of 35 fills
                // the label with 35% OFF.
                String remoteConfigDiscountYearlyPercentage = "50";
                CallbackRouter remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
                if (remoteConfig != null) {
                    remoteConfigDiscountYearlyPercentage = remoteConfig.getString(discountedPriceRemoteConfigKey);
                }
                yearlyPercentage = Integer.parseInt(remoteConfigDiscountYearlyPercentage);
                // getString needs an attached fragment, so the discount label is set only while
                // the fragment is added.
                if (isAdded()) {
                    String instantOfferText = getString(R.string.new_offer_lable);
                    String instantOfferTextFormated = String.format(instantOfferText, yearlyPercentage + "% OFF");
                    if (discountView != null) {
                        discountView.setText(instantOfferTextFormated);
                    }
                }


            } else {
                setDefaultOfferPrices();
            }
        } else {
            setDefaultOfferPrices();
        }
    }

    /**
     * Clears purchaseInProgress once handlePurchaseResult finds the flow finished.
     */
    public final void resetPurchaseFlag() {
        this.purchaseInProgress = false;
    }

    /**
     * Records a successful or pending purchase. If a click is pending, it logs the success events
     * and clears the flag. It then always stores the purchase as JSON and sets the ad-free flags;
     * for a null purchase Gson writes the text null, which parses back to a null PurchaseHistory.
     * The server update and the end-of-flow check run only while purchaseInProgress is set and the
     * purchase is non-null.
     */
    public final void handlePurchaseResult(PurchaseHistory purchase, boolean closeDialog) {
        if (this.purchaseClickPending) {
            this.purchaseClickPending = false;
            Bundle bundle = new Bundle();
            if (this.selectedPurchaseType.equals(this.subsType)) {
                bundle.putString("purchase_product_id", this.getCurrentPurchaseId());
            }
            if (this.offerSourceName != null && !this.offerSourceName.isEmpty()) {
                bundle.putString("is_from", this.offerSourceName);
            }
            Analytics.getInstance().logEvent(bundle, "o_s_f_common");
            Analytics.getInstance().logPurchaseHistory(purchase);
            Analytics.getInstance().logPurchaseSuccess(purchase);
            Analytics.getInstance().logPurchaseRecord(purchase);
        }

        // Persist purchase state
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchase, PurchaseHistory.class));
        // Ad-free is switched on for every call, including the null purchase passed for error code
        // 7.
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().updateAdFreeStatus(true);
        // A stored yearly trial id is reported to BottomSheetManager on each call.
        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null && !AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
            BottomSheetManager.getInstance().reportFreeTrialTransaction(this.activity, AppPreferences.getInstance().getYearlyTrialPurchaseId());
        }
        if (this.purchaseInProgress && purchase != null) {
            String purchaseJson = purchase.originalJson;
            // originalJson is parsed separately to get the store's purchase id and purchase time
            // for the server update.
            PurchaseDetails2 purchaseDetails = GsonProvider.getGson().fromJson(purchaseJson, PurchaseDetails2.class);
            purchaseDetails.getPurchaseID();
            if (this.purchaseEvent == null) {
                this.purchaseEvent = new UpdateUserPreferencesInfo();
            }
            this.purchaseEvent.setAppId(2);
            if (AppPreferences.getInstance().getUserId() != -1) {
                this.purchaseEvent.setUserId(AppPreferences.getInstance().getUserId());
            }
            if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryMissing()) {
                this.purchaseEvent.setCountry(DeviceInfo.getInstance().getCountry());
            }
            if (AppUtils.getLocale() != null && !AppUtils.isLanguageMissing()) {
                this.purchaseEvent.setLanguage(DeviceInfo.getInstance().getLanguage());
            }
            if (purchaseDetails.getPurchaseID() != null) {
                this.purchaseEvent.setPurchasePlan(purchaseDetails.getPurchaseID());
            }
            // The purchase time is formatted for the server; an empty result leaves the date
            // unset.
            String purchaseDate = DateFormatter.formatPurchaseDate(purchaseDetails.getPurchaseTime());
            if (purchaseDate != null && !purchaseDate.isEmpty()) {
                this.purchaseEvent.setPurchaseDate(purchaseDate);
            }
            this.purchaseEvent.setTotalDesigns(AppUtils2.getDesignCount());
            DeviceInfo.getInstance().getDeviceType();
            if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
                this.purchaseEvent.setDeviceType(DeviceInfo.getInstance().getDeviceType());
            }
            if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isDeviceUuidMissing()) {
                this.purchaseEvent.setAppVersion(DeviceInfo.getInstance().getAppVersion());
            }
            if (!AppUtils.isDeviceUuidUnavailable()) {
                this.purchaseEvent.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
            }

            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
            if (this.purchaseEvent != null) {
                this.purchaseEvent.toString();
            }
            syncManager.submitWhenIdle(this.purchaseEvent, ThreadMode.BACKGROUND);

            // The flag clears when the purchase is complete or the caller asked to close. An
            // incomplete purchase with closeDialog false keeps purchaseInProgress set for a later
            // result.
            if (purchase.isComplete()) {
                resetPurchaseFlag();
                return;
            } else if (closeDialog) {
                resetPurchaseFlag();
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Forgets the stored purchase: it clears the JSON and both ad-free flags, applies the default
     * selection only when setDefault is true, and reloads all four price slots from
     * BillingManager. loadPageAt passes false, so the user's current selection is kept.
     */
    public final void resetPurchaseState(boolean setDefault) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().updateAdFreeStatus(false);
        this.updatePurchaseSelection(setDefault);
        this.priceTierOne = BillingManager.getInstance().getPrimarySubsSku();
        this.priceTierTwo = BillingManager.getInstance().getQuarterlySku();
        this.priceTierThree = BillingManager.getInstance().getInAppLifetimeSku();
        this.priceTierFour = BillingManager.getInstance().getSeasonalSku();
    }

    /**
     * Callback that posts a StateRunnable for the given trigger to the UI thread, under the
     * alive-and-added guard.
     */
    @Override
    public final void loadAllPages(SyncTrigger trigger) {
        String baseUrl = AppConstants.baseUrl;
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
            this.activity.runOnUiThread(new StateRunnable(this, trigger));
        }
    }

    /**
     * Purchase-failure callback that carries only a message. It clears purchaseInProgress, shows a
     * non-empty message as a toast, and logs the pending failure event.
     */
    @Override
    public final void removePage(String s) {
        this.purchaseInProgress = false;
        if (s != null && !s.isEmpty()) {
            Logger2.showToast(this.activity, s);
        }

        this.sendPurchaseFailedEvent();
    }

    /**
     * Stores the context as the host activity before calling super, so onCreate's resource reads
     * can use it. A host that is not an Activity throws ClassCastException here. It also asks
     * AdManager to preload ads and requests StartupManager's config.
     */
    @Override
    public final void onAttach(Context context) {
        this.activity = (Activity) context;
        super.onAttach(context);
        AdManager.getInstance().preloadAds();
        StartupManager.getConfig();
    }


    /**
     * Handles clicks from the close button, the claim button and the four link views by view id;
     * other ids are ignored.
     */
    @Override
    public final void onClick(View v) {
        PurchaseHistory purchase = null;
        switch (v.getId()) {
            case R.id.btnClose:
                dismissOffer();
                break;
            case R.id.btnOfferClaimNow:
                try {
                    purchase = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                String purchaseId = "";
                try {
                    if (purchase != null && purchase.getPurchaseIds() != null) {
                        if (purchase.getPurchaseIds().size() > 0) {
                            for (int i = 0; i < purchase.getPurchaseIds().size(); i++) {
                                if (!purchase.getPurchaseIds().isEmpty()) {
                                    if (purchase.getPurchaseIds().get(i) != null && !purchase.getPurchaseIds().get(i).isEmpty()) {
                                        purchaseId = purchase.getPurchaseIds().get(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Only the first claim click starts the purchase path. It sets the subscription
                // type first, so openSubscriptionManagement and startPurchase act on a
                // subscription.
                if (firstClaimClick) {
                    firstClaimClick = false;
                    selectedPurchaseType = subsType;
                    openSubscriptionManagement();
                }
                // Every claim click posts delayedRunnable 800 ms later. handler and
                // delayedRunnable exist once onViewCreated has run, even when it dismissed early.
                if (handler != null) {
                    if (delayedRunnable != null) {
                        handler.postDelayed(delayedRunnable, 800);
                    }
                }
                break;
            // Each link opens its resource url in a custom tab, and any Exception becomes a short
            // toast. Nothing happens once the activity is gone or the fragment is detached.
            case R.id.txtViewTermsOfUseLink:
                if (AppUtils2.isContextAlive(getActivity()) && this.isAdded()) {
                    try {
                        PurchaseBottomSheet4.openCustomTab(getActivity(), termsOfUseUrl);
                    } catch (Exception ignore) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        ignore.printStackTrace();
                    }
                }
                break;
            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(getActivity()) && this.isAdded()) {
                    try {
                        PurchaseBottomSheet4.openCustomTab(getActivity(), privacyPolicyUrl);
                    } catch (Exception ignore) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        ignore.printStackTrace();
                    }
                }
                break;
            case R.id.faq:
                if (AppUtils2.isContextAlive(getActivity()) && this.isAdded()) {
                    try {
                        PurchaseBottomSheet4.openCustomTab(getActivity(), faqUrl);
                    } catch (Exception ignore) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        ignore.printStackTrace();
                    }
                }
                break;
            case R.id.support:
                if (AppUtils2.isContextAlive(getActivity()) && this.isAdded()) {
                    try {
                        PurchaseBottomSheet4.openCustomTab(getActivity(), supportUrl);
                    } catch (Exception ignore) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        ignore.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * On tablets only, a configuration change replaces this dialog with a new instance, so the
     * layout for the new orientation is inflated. The offer-one preference is first set to the
     * opposite of isOfferOne. fromConfigChange is set before show, so the new instance skips the
     * open event; on phones the current dialog stays.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(this.activity) && isAdded()) {
            if (isOfferOne) {
                AppPreferences.getInstance().setOfferOneShow(false);
            } else {
                AppPreferences.getInstance().setOfferOneShow(true);
            }
            if (AppUtils2.isActivityAlive(this.activity)) {
                this.dismissAllowingStateLoss();
                PlanOfferDialogFragment offerFragment = new PlanOfferDialogFragment();
                PlanOfferDialogFragment.fromConfigChange = true;
                // The replacement cannot be cancelled by back press or by tapping outside. It is
                // shown under the offer style and the same tag.
                offerFragment.setCancelable(false);
                offerFragment.setStyle(STYLE_NORMAL, R.style.InstantOfferStyle);
                offerFragment.show(this.getParentFragmentManager(), "PW_OfferFragment");
            }
        }


    }


    /**
     * Loads everything the screen reads from resources: product id groups, retired-id lists, price
     * slots, purchase types, fallback prices, messages and link urls. It uses activity from
     * onAttach, which the fragment lifecycle runs first. Order matters at the end: the type
     * strings and defaultPurchaseSelection must be loaded before updatePurchaseSelection(true)
     * picks the selected type.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lastSubscribedState = AppPreferences.getInstance().isBillingSupported();

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        appName = getString(R.string.app_name);

        adFreePurchaseId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyPurchaseId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyPurchaseId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthPurchaseId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthPurchaseId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        studentAdFreePurchaseId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentWeeklyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentMonthlyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentSixMonthPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentTwelveMonthPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        offersMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        studentOffersMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        inactiveWeeklyIds.clear();
        // Each retired-id list is loaded in its own try, so a missing array leaves only that list
        // empty.
        try {
            String[] ids = getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST);
            inactiveWeeklyIds.addAll(Arrays.asList(ids));
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        inactiveMonthlyIds.clear();
        try {
            String[] ids = getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST);
            inactiveMonthlyIds.addAll(Arrays.asList(ids));
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }


        inactiveSixMonthlyIds.clear();
        try {
            String[] ids = getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST);
            inactiveSixMonthlyIds.addAll(Arrays.asList(ids));
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }


        inactiveTwelveMonthlyIds.clear();
        try {
            String[] ids = getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST);
            inactiveTwelveMonthlyIds.addAll(Arrays.asList(ids));
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        studentInactiveWeeklyIds.clear();
        try {
            String[] ids = getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST);
            studentInactiveWeeklyIds.addAll(Arrays.asList(ids));
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }


        studentInactiveMonthlyIds.clear();
        try {
            String[] ids = getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST);
            studentInactiveMonthlyIds.addAll(Arrays.asList(ids));
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        studentInactiveSixMonthlyIds.clear();
        try {
            String[] ids = getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST);
            studentInactiveSixMonthlyIds.addAll(Arrays.asList(ids));
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        studentInactiveTwelveMonthlyIds.clear();
        try {
            String[] ids = getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST);
            studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(ids));
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }


        priceTierOne = BillingManager.getInstance().getPrimarySubsSku();
        priceTierTwo = BillingManager.getInstance().getQuarterlySku();
        priceTierThree = BillingManager.getInstance().getInAppLifetimeSku();
        priceTierFour = BillingManager.getInstance().getSeasonalSku();

        inAppType = activity.getString(R.string.INAPP);
        subsType = activity.getString(R.string.SUBS);
        bothType = activity.getString(R.string.BOTH);
        applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // The resource must hold a plain integer; otherwise parseInt throws and onCreate fails.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        twelveMonthPrice = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        studentTwelveMonthPrice = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        currencySymbol = getString(R.string.PRICE_CURRENCY);
        String twelveMonthlyPrice = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);

        perWeekLabel = getString(R.string.offer_price_tag_per_week);
        String defaultTwelveMonthOffer = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);


        queryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.purchase_restore_try_again);


        // Set directly here, and set again by updatePurchaseSelection(true) below.
        purchaseSelection = defaultPurchaseSelection;
        String restoredSuccessfullyMessage = getString(R.string.purchase_text_restored_successfully);
        String nothingToRestoreMessage = getString(R.string.purchase_text_nothing_to_restore);


        termsOfUseUrl = getString(R.string.terms_of_use_link);
        privacyPolicyUrl = getString(R.string.privacy_policy_link);
        faqUrl = getString(R.string.faq_link);
        supportUrl = getString(R.string.support_link);

        updatePurchaseSelection(true);
    }

    /**
     * Always presents the offer-one variant: it sets the preference, isOfferOne and the offer1
     * source name before any analytics. Tablets choose a landscape or portrait layout from the
     * current orientation. Phones use one layout and, above API 30, get an insets listener on the
     * root view. A lookup returns null when the layout lacks that id, and later code checks each
     * view for null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppPreferences.getInstance().setOfferOneShow(true);
        isOfferOne = true;
        offerSourceName = "offer1";
        if (AppUtils2.isTablet(activity)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rootView = inflater.inflate(R.layout.pw_fragment_offer1_tab_landscape, container, false);
            } else {
                rootView = inflater.inflate(R.layout.pw_fragment_offer1_tab, container, false);
            }
        } else {
            rootView = inflater.inflate(R.layout.pw_fragment_offer1, container, false);

            if (Build.VERSION.SDK_INT > 30) {
                View roodView = rootView.findViewById(R.id.rootView);
                if (roodView != null) {
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(roodView, new InsetsListener2(roodView, 4));
                }
            }
        }
        // The open event is logged unless this instance replaced a dialog after a configuration
        // change.
        if (!fromConfigChange) {
            Bundle bundle = new Bundle();
            if (offerSourceName != null && !offerSourceName.isEmpty()) {
                bundle.putString("is_from", offerSourceName);
            }
            Analytics.getInstance().logEvent(bundle, "o_o_f_common");
        }

        closeButton = rootView.findViewById(R.id.btnClose);
        termsOfUseLinkView = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyPolicyLinkView = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqLinkView = rootView.findViewById(R.id.faq);
        supportLinkView = rootView.findViewById(R.id.support);
        fullPriceView = rootView.findViewById(R.id.txtTwelveMonthFullPrice);
        offerPriceView = rootView.findViewById(R.id.txtOfferPrice);
        discountView = rootView.findViewById(R.id.txtDiscount);
        offerPriceWeekView = rootView.findViewById(R.id.txtOfferPriceWeek);
        claimNowButton = rootView.findViewById(R.id.btnOfferClaimNow);

        return rootView;
    }

    /**
     * Resets the shared BillingManager state and clears BottomSheetManager.isBsdShown when the
     * fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        BottomSheetManager.isBsdShown = false;
    }

    /**
     * Drops the references to the close, link, full-price and claim views, so this fragment does
     * not hold parts of the destroyed view tree.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.closeButton != null) {
            closeButton = null;
        }

        if (this.termsOfUseLinkView != null) {
            termsOfUseLinkView = null;
        }

        if (this.privacyPolicyLinkView != null) {
            privacyPolicyLinkView = null;
        }
        if (this.faqLinkView != null) {
            faqLinkView = null;
        }
        if (this.supportLinkView != null) {
            supportLinkView = null;
        }

        if (this.fullPriceView != null) {
            fullPriceView = null;
        }


        if (this.claimNowButton != null) {
            claimNowButton = null;
        }
    }


    /**
     * Assigns itself as BillingManager's callback again, because the singleton holds a single
     * callback field that can be reassigned. Unless a request is already running, it then
     * refreshes billing: with no product details it queries purchases with true, otherwise it only
     * queries in-app purchases. A set AppConstants.dismissOnResume flag is cleared and then closes
     * the offer.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (AppUtils2.isContextAlive(this.activity)) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.callback = this;
            billingManager.activity = this.activity;
        }

        if (!BillingManager.getInstance().isProcessing) {
            if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty()) {
                DateFormatter.beforeBillingRequest();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            } else {
                BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
            }
        }

        if (AppConstants.dismissOnResume) {
            AppConstants.dismissOnResume = false;
            dismissOffer();
        }
    }

    /**
     * Lets the dialog window draw edge to edge: transparent system bars and no layout limits above
     * API 30, or layout-fullscreen flags on older versions. It then turns off the light appearance
     * of both system bars through the insets controller. Any error is printed and ignored.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        View decorView = window.getDecorView();
                        decorView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureWindow(window);
                    }

                    if (window.getDecorView() != null) {
                        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());

                        insetsController.setAppearanceLightNavigationBars(false);
                        insetsController.setAppearanceLightStatusBars(false);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes setup once the view exists: it installs a back-press callback and the bottom-sheet
     * behaviour, initialises BillingManager with this fragment, and creates the handler used by
     * the claim button. If the stored purchase yields an active id, the offer dismisses before any
     * listener is attached or price shown. Otherwise it queries purchases, wires the clicks and
     * fills the prices, with resource texts as the fallback when no product details are loaded.
     */
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) this.getDialog();
            BackPressCallback2 backPressCallback = new BackPressCallback2(
                    new DispatchRunnable2(this, 0),
                    0);

            Preconditions.checkNotNull(dialog, "dialog");
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            dialog.getOnBackPressedDispatcher().addCallback(dialog, backPressCallback);

            // design_bottom_sheet is the container that the Material BottomSheetDialog creates.
            // Making the behaviour hideable lets the sheet be swiped away.
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = AppUtils.configureBottomSheets(
                        bottomSheet, 3, bottomSheet, true, bottomSheet);
                behavior.setHideable(true);
            }
        }

        BillingManager.getInstance().initialize(this, this.activity, true);

        // The handler and runnable are created before the early return below, so onClick can
        // always post.
        handler = new Handler(Looper.getMainLooper());
        delayedRunnable = new StateRunnable(this, 0);

        PlanOfferDialogFragment.getActivePurchaseId();
        String purchaseObj = PlanOfferDialogFragment.getActivePurchaseId();
        if (purchaseObj != null && !purchaseObj.isEmpty()) {
            dismissOffer();
            return;
        }

        // Runs only for users without an active stored purchase, so the current purchase list is
        // fetched before the offer is used.
        BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);


        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }

        if (this.termsOfUseLinkView != null) {
            this.termsOfUseLinkView.setOnClickListener(this);
        }

        if (this.privacyPolicyLinkView != null) {
            this.privacyPolicyLinkView.setOnClickListener(this);
        }

        if (this.faqLinkView != null) {
            this.faqLinkView.setOnClickListener(this);
        }

        if (this.supportLinkView != null) {
            this.supportLinkView.setOnClickListener(this);
        }

        if (this.claimNowButton != null) {
            this.claimNowButton.setOnClickListener(this);
        }


        // The full price is filled first, then the offer prices. The two methods write different
        // views and read the same BillingManager data independently.
        updateTwelveMonthPrice();
        updateOfferPrices();
    }
}
