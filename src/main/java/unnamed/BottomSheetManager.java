/*
 * Picks which purchase or offer bottom sheet to show for a FragmentActivity and adds it through
 * that activity's support FragmentManager, guarding against duplicates. The offer entry points
 * read the cached free-trial config and check eligibility. They publish the chosen offer into
 * AppConstants and pass the config value as the sheet type to showSheetByType, which either calls
 * a per-sheet show method or builds the export or free-trial sheet itself. Duplicate protection
 * rests on the static isBsdShown and isFreeTrialShown flags plus the last instance kept in each
 * sheet field. The show methods record each request they turn down as a Crashlytics non-fatal.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

/**
 * Holds one shared set of sheet references and flags, reached through getInstance. The show
 * methods lock this instance, so the check-then-add steps of requests made through the singleton
 * do not interleave.
 */
public final class BottomSheetManager {
    /**
     * Created on the first getInstance call and reused after that. It is public and not final, so
     * code that assigns it replaces the object whose fields remember the sheets.
     */
    public static BottomSheetManager instance = null;

    /**
     * Set to true each time one of the five purchase sheets (export, purchase-app, discount,
     * lifetime, purchase-screen) is added, and checked before adding any of them, so one open
     * purchase sheet blocks the others. The show methods clear it on the already-added path, or
     * when the remembered sheet of the requested type has no activity, or belongs to another
     * activity while added and visible or state-saved.
     */
    public static boolean isBsdShown = false;
    /**
     * The free-trial counterpart of isBsdShown; in this class only the 1.0f branch of
     * showSheetByType sets or clears it. Because it is separate, a free-trial sheet neither blocks
     * nor is blocked by the purchase sheets.
     */
    public static boolean isFreeTrialShown = false;
    /**
     * Each of these six fields keeps the last instance this manager created for its sheet type,
     * and this class never sets them back to null. Apart from feeding the report text, they are
     * read on the next request of the same type to judge whether the shown flag is stale.
     */
    public PurchaseBottomSheet4 purchaseAppSheet;
    public PurchaseBottomSheet3 purchaseScreenSheet;
    public PurchaseBottomSheet discountSheet;
    public PurchaseBottomSheet2 exportSheet;
    public PaywallBottomSheet lifetimeSheet;
    public PurchaseFreeTrialSheet freeTrialSheet;

    @NonNull
    public static BottomSheetManager getInstance() {
        if (instance == null) {
            instance = new BottomSheetManager();
        }
        return instance;
    }

    /**
     * Show specific bottom sheet based on sheetType
     */
    public final void showSheetByType(final FragmentActivity fragmentActivity,
                                      @Nullable final Bundle bundle,
                                      @Nullable final Callback2 callback,
                                      final float sheetType) {
        // An active deeplink campaign overrides sheetType: the purchase-screen sheet is requested
        // with the same bundle and callback, and none of the dispatch below runs.
        if (AppUtils2.isDeeplinkCampaignActive()) {
            showPurchaseScreenSheet(fragmentActivity, bundle, callback);
            return;
        }
        // sheetType is compared by exact float equality with 2.2f, 2.1f, 3.0f and 1.0f. Any other
        // value falls to the final else and shows the purchase-app sheet, including the 0.0f that
        // the offer wrappers pass when the user is ineligible or the offer is off. Example: a
        // config value of 2.1f routes to showDiscountSheet, while 2.15f matches nothing and ends
        // in showPurchaseAppSheet. This 2.2f branch builds the export sheet (PurchaseBottomSheet2)
        // here rather than through a helper.
        if (sheetType == 2.2f) {
            // Locks the same monitor as the synchronized show methods, so the lookup, flag checks
            // and add below run as one step against other requests made through this instance.
            synchronized (this) {
                // When isContextAlive rejects the activity, control goes to the else at the end of
                // this branch, which only files a report; no sheet is added and the flag is left
                // alone.
                if (AppUtils2.isContextAlive(fragmentActivity)) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    // Sheets are added with their class name as tag. A fragment found under that
                    // tag in this activity's manager is therefore an export sheet left from an
                    // earlier request.
                    Fragment fragment = fragmentManager.findFragmentByTag(PurchaseBottomSheet2.class.getName());
                    // An export sheet that is already added ends the request here. A copy tied to
                    // another activity may be removed, a non-fatal is filed, the flag is cleared,
                    // and the method returns without adding a new sheet. The user has to request
                    // again to see one.
                    if (fragment != null && fragment.isAdded()) {
                        FragmentActivity fragmentActivitySame = fragment.getActivity();
                        String issameActivity = "NO";
                        // The old sheet is removed only if its activity differs from the requester
                        // and it is visible or its state is saved; with the same activity it stays
                        // and the report records YES. commitAllowingStateLoss lets the removal go
                        // through even after the activity has saved its state, but that change is
                        // not kept if the saved state is later restored.
                        if (!fragmentActivity.equals(fragmentActivitySame)) {
                            if (fragment.isVisible() || fragment.isStateSaved()) {
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.remove(fragment);
                                transaction.commitAllowingStateLoss();
                            }
                        } else {
                            issameActivity = "YES";
                        }
                        // Building and filing the report both sit inside this try. Any Throwable
                        // thrown while doing so is printed and swallowed, including the one
                        // bundleToString throws for a null bundle, and the flow then continues to
                        // the flag reset below.
                        try {
                            String purchasefragmentTestSete = "Title: FRAGMENT ADDED\n" +
                                    "Non-fatal Version: 1\n" +
                                    "Function Name: showBottomExportSheetDialog\n" +
                                    "Cause: When Purchase Screen is already added.\n" +
                                    "Fragment Details: PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                                    ", isVisible() =" + fragment.isVisible()
                                    + ", isStateSaved() =" + fragment.isStateSaved()
                                    + ", isHidden() =" + fragment.isHidden()
                                    + ", Last Activity =" +
                                    (fragment.getActivity() == null ? "NULL" :
                                            fragment.getActivity().getClass().getSimpleName()) +
                                    "\nRequested AppCompatActivity classname: "
                                    + fragmentActivity.getClass().getSimpleName()
                                    + "\nAlready Shown FragmentActivity classname: "
                                    + (fragmentActivitySame == null ? "NULL" :
                                    fragmentActivitySame.getClass().getSimpleName())
                                    + "\nIs Both Activity Same: " + issameActivity
                                    + "\nIS_BSD_SHOWN = " + isBsdShown
                                    + "\nDetails: If Purchase Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Purchase Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already "
                                    + "\nFlow: " + bundleToString(bundle)
                                    + "\nImpact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but purchase screen is not shown.";

                            // recordException files the built Throwable as a Crashlytics
                            // non-fatal, so the app keeps running while the message carries the
                            // fragment and activity state.
                            FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Clearing isBsdShown here lets the next request for any purchase sheet
                        // pass the flag check, even though this call added nothing.
                        isBsdShown = false;
                        return;
                    }

                    // isValidToAdd starts true and turns false only when isBsdShown is still set
                    // after the stale-flag checks below.
                    boolean isValidToAdd = true;
                    // Stale-flag reconciliation, using the remembered export sheet. The flag is
                    // cleared when that sheet is attached to a different activity and is added and
                    // either visible or state-saved, or when it has no activity at all. A
                    // remembered sheet in this same activity leaves the flag as it is. Only
                    // exportSheet is inspected, so a flag left true by a different purchase sheet
                    // is not cleared here.
                    if (exportSheet != null) {
                        FragmentActivity shownActivityRef = exportSheet.getActivity();
                        if (shownActivityRef != null && !fragmentActivity.equals(shownActivityRef) && isBsdShown) {
                            if (exportSheet.isAdded()) {
                                if (exportSheet.isVisible() || exportSheet.isStateSaved()) {
                                    isBsdShown = false;
                                }
                            }
                        } else if (shownActivityRef == null && isBsdShown) {
                            isBsdShown = false;
                        }
                    }

                    // At this point the tag lookup found either nothing or a fragment that is not
                    // added, and the report text tells the two apart. A flag that is still true
                    // blocks the add: the request is reported and nothing is shown.
                    if (isBsdShown) {
                        isValidToAdd = false;
                        try {
                            String purchasefragmentTestSete =
                                    "Title: IS_BSD_SHOWN\n" +
                                            "Non-fatal Version: 1\n" +
                                            "Function Name: showBottomExportSheetDialog\n" +
                                            "Cause: IS_BSD_SHOWN Tag is TRUE.\n" +
                                            "FragmentManager Details: " + (fragment == null ? "PurchaseAppFragment not find from FragmentManager."
                                            : "PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                                            ", isVisible() =" + fragment.isVisible()
                                            + ", isStateSaved() =" + fragment.isStateSaved()
                                            + ", Last Activity =" +
                                            (fragment.getActivity() == null ? "NULL" :
                                                    fragment.getActivity().getClass().getSimpleName())) +
                                            "\nFramgent Details: " + (exportSheet == null ? "PurchaseAppFragment not find from FragmentManager."
                                            : "PurchaseAppFragment" + " isAdded() =" + exportSheet.isAdded() +
                                            ", isVisible() =" + exportSheet.isVisible()
                                            + ", isHidden() =" + exportSheet.isHidden()
                                            + ", isStateSaved() =" + exportSheet.isStateSaved()
                                            + ", Last Activity =" +
                                            (exportSheet.getActivity() == null ? "NULL" :
                                                    exportSheet.getActivity().getClass().getSimpleName())) +
                                            "\nDetails: Already Purchase screen is open and try to open purchase screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE." +
                                            "\nRequested AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()
                                            + "\nFlow: " + bundleToString(bundle)
                                            + "\nImpact on User: Multiple Purchase Screen not open and only 1 purchase is shown.";
                            FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    // The flag is set before the commit. The new instance replaces the remembered
                    // export sheet that the next request's reconciliation reads.
                    if (isValidToAdd) {
                        isBsdShown = true;
                        exportSheet = new PurchaseBottomSheet2();
                        // setCancelable(false) turns off dismissal by back press and outside touch
                        // for this sheet.
                        exportSheet.setCancelable(false);
                        // setArguments hands the caller's bundle to the sheet, and the fragment
                        // framework restores arguments when it recreates a fragment. billingClient
                        // and hostFragmentActivity, by contrast, are plain field assignments on
                        // this one instance.
                        exportSheet.setArguments(bundle);
                        // The export sheet takes the caller's callback in its billingClient field.
                        // The receiving field name differs for each sheet type, so check the
                        // target sheet when wiring a callback.
                        exportSheet.billingClient = callback;
                        exportSheet.hostFragmentActivity = fragmentActivity;
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(exportSheet, PurchaseBottomSheet2.class.getName());
                        // Added without a container view and tagged with the class name, so the
                        // lookup above finds it next time. commitAllowingStateLoss schedules the
                        // add without throwing if the activity has already saved its state.
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    // Reached when isContextAlive rejects the activity. Only a report is filed,
                    // noting whether the activity was null and otherwise whether it was destroyed
                    // or finishing; the user sees no sheet.
                    try {
                        String purchasefragmentTestSete =
                                "Title: ACTIVITY NULL\n" +
                                        "Non-fatal Version: 1\n" +
                                        "Function Name: showBottomExportSheetDialog\n" +
                                        "Cause: " + (fragmentActivity == null ? "AppCompatActivity is null!"
                                        : "AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()) + "\n" +
                                        (fragmentActivity == null ? "" : "AppCompatActivity Status: Destroyed = " + fragmentActivity.isDestroyed() + ", Finished = " + fragmentActivity.isFinishing()) +
                                        "\nFlow: " + bundleToString(bundle)
                                        + "\nImpact on User: Purchase Screen is not shown.";
                        FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        } else if (sheetType == 2.1f) {
            // 2.1f hands the whole request to showDiscountSheet, which holds the same lock and
            // applies its own guard.
            showDiscountSheet(fragmentActivity, bundle, callback);
        } else if (sheetType == 3.0f) {
            // 3.0f hands the request to showLifetimeSheet.
            showLifetimeSheet(fragmentActivity, bundle, callback);
        } else if (sheetType == 1.0f) {
            // 1.0f builds the free-trial sheet here in the same three steps as the 2.2f branch:
            // already-added check, stale-flag reconciliation, then add. It uses its own tag, the
            // isFreeTrialShown flag and the freeTrialSheet field.
            synchronized (this) {
                if (AppUtils2.isContextAlive(fragmentActivity)) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    // Looks up the tag used by the add step below, PurchaseFreeTrialSheet's class
                    // name, in this activity's manager only.
                    Fragment fragment = fragmentManager.findFragmentByTag(PurchaseFreeTrialSheet.class.getName());
                    if (fragment != null && fragment.isAdded()) {
                        FragmentActivity fragmentActivitySame = fragment.getActivity();
                        String issameActivity = "NO";
                        // Example: the sheet found is attached to activity A and the request comes
                        // from activity B. If it is visible or state-saved it is removed and the
                        // report says NO. The call still returns without showing anything in B.
                        if (!fragmentActivity.equals(fragmentActivitySame)) {
                            if (fragment.isVisible() || fragment.isStateSaved()) {
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.remove(fragment);
                                transaction.commitAllowingStateLoss();
                            }
                        } else {
                            issameActivity = "YES";
                        }
                        try {
                            String purchasefragmentTestSete = "Title: FRAGMENT ADDED\n" +
                                    "Non-fatal Version: 1\n" +
                                    "Function Name: showBottomFreeTrialSheetDialog\n" +
                                    "Cause: When Free Trial Screen is already added.\n" +
                                    "Fragment Details: FreeTrialFragment" + " isAdded() =" + fragment.isAdded() +
                                    ", isVisible() =" + fragment.isVisible()
                                    + ", isStateSaved() =" + fragment.isStateSaved()
                                    + ", isHidden() =" + fragment.isHidden()
                                    + ", Last Activity =" +
                                    (fragment.getActivity() == null ? "NULL" :
                                            fragment.getActivity().getClass().getSimpleName()) +
                                    "\nRequested AppCompatActivity classname: "
                                    + fragmentActivity.getClass().getSimpleName()
                                    + "\nAlready Shown FragmentActivity classname: "
                                    + (fragmentActivitySame == null ? "NULL" :
                                    fragmentActivitySame.getClass().getSimpleName())
                                    + "\nIs Both Activity Same: " + issameActivity
                                    + "\nIS_FREE_TRIAL_SHOWN = " + isFreeTrialShown
                                    + "\nDetails: If Free Trial Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Free Trial Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already "
                                    + "\nFlow: " + bundleToString(bundle)
                                    + "\nImpact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but Free Trial screen is not shown.";

                            FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Only the free-trial flag is cleared on this path; isBsdShown is
                        // untouched.
                        isFreeTrialShown = false;
                        return;
                    }

                    boolean isValidToAdd = true;
                    // Same stale-flag rule as for the export sheet, applied to freeTrialSheet and
                    // isFreeTrialShown. The flag is cleared by a remembered sheet that has no
                    // activity, or by one in another activity that is added and visible or
                    // state-saved.
                    if (freeTrialSheet != null) {
                        FragmentActivity shownActivityRef = freeTrialSheet.getActivity();
                        if (shownActivityRef != null && !fragmentActivity.equals(shownActivityRef) && isFreeTrialShown) {
                            if (freeTrialSheet.isAdded()) {
                                if (freeTrialSheet.isVisible() || freeTrialSheet.isStateSaved()) {
                                    isFreeTrialShown = false;
                                }
                            }
                        } else if (shownActivityRef == null && isFreeTrialShown) {
                            isFreeTrialShown = false;
                        }
                    }

                    // With isFreeTrialShown still true, the free-trial request is reported and
                    // dropped, and nothing retries it.
                    if (isFreeTrialShown) {
                        isValidToAdd = false;
                        try {
                            String purchasefragmentTestSete =
                                    "Title: IS_FREE_TRIAL_SHOWN\n" +
                                            "Non-fatal Version: 1\n" +
                                            "Function Name: showBottomFreeTrialSheetDialog\n" +
                                            "Cause: IS_FREE_TRIAL_SHOWN Tag is TRUE.\n" +
                                            "FragmentManager Details: " + (fragment == null ? "PurchaseAppFragment not find from FragmentManager."
                                            : "PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                                            ", isVisible() =" + fragment.isVisible()
                                            + ", isStateSaved() =" + fragment.isStateSaved()
                                            + ", Last Activity =" +
                                            (fragment.getActivity() == null ? "NULL" :
                                                    fragment.getActivity().getClass().getSimpleName())) +
                                            "\nFramgent Details: " + (freeTrialSheet == null ? "FreeTrialFragment not find from FragmentManager."
                                            : "FreeTrialFragment" + " isAdded() =" + freeTrialSheet.isAdded() +
                                            ", isVisible() =" + freeTrialSheet.isVisible()
                                            + ", isHidden() =" + freeTrialSheet.isHidden()
                                            + ", isStateSaved() =" + freeTrialSheet.isStateSaved()
                                            + ", Last Activity =" +
                                            (freeTrialSheet.getActivity() == null ? "NULL" :
                                                    freeTrialSheet.getActivity().getClass().getSimpleName())) +
                                            "\nDetails: Already Free Trial screen is open and try to open Free Trial screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE." +
                                            "\nRequested AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()
                                            + "\nFlow: " + bundleToString(bundle)
                                            + "\nImpact on User: Multiple Free Trial Screen not open and only 1 Free Trial is shown.";

                            FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    if (isValidToAdd) {
                        // The flag goes up before the commit, and freeTrialSheet is replaced by
                        // the new instance that the next free-trial request reconciles against.
                        isFreeTrialShown = true;
                        freeTrialSheet = new PurchaseFreeTrialSheet();
                        freeTrialSheet.setCancelable(false);
                        freeTrialSheet.setArguments(bundle);
                        // The free-trial sheet receives the callback as dismissListener and the
                        // host as hostFragmentActivity, plus the second host field set just below.
                        freeTrialSheet.dismissListener = callback;
                        freeTrialSheet.hostFragmentActivity = fragmentActivity;
                        // onCreate reads the host under mActivity (the product ids): set it under that name too.
                        freeTrialSheet.mActivity = fragmentActivity;
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(freeTrialSheet, PurchaseFreeTrialSheet.class.getName());
                        // Tagged with PurchaseFreeTrialSheet's class name, matching the lookup at
                        // the top of this branch.
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    // The free-trial request is dropped with only a report when isContextAlive
                    // rejects the activity.
                    try {

                        String purchasefragmentTestSete =
                                "Title: ACTIVITY NULL\n" +
                                        "Non-fatal Version: 1\n" +
                                        "Function Name: showBottomFreeTrialSheetDialog\n" +
                                        "Cause: " + (fragmentActivity == null ? "AppCompatActivity is null!"
                                        : "AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()) + "\n" +
                                        (fragmentActivity == null ? "" : "AppCompatActivity Status: Destroyed = " + fragmentActivity.isDestroyed() + ", Finished = " + fragmentActivity.isFinishing()) +
                                        "\nFlow: " + bundleToString(bundle)
                                        + "\nImpact on User: Free Trial Screen is not shown.";
                        FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        } else {
            // Default branch: every unmatched sheetType, 0.0f included, shows the purchase-app
            // sheet.
            showPurchaseAppSheet(fragmentActivity, bundle, callback);
        }
    }

    /**
     * Entry point for the free-trial offer. If the user is eligible and the config's free-trial
     * switch is on, its value becomes the sheet type and the offer's type, flag and plan id go to
     * AppConstants. Otherwise the sheet type is 0.0f and the offer is marked inactive. An activity
     * that isContextAlive rejects ends the call silently, with no report.
     */
    public final void showFreeTrialSheet(final FragmentActivity appCompatActivity, @Nullable final Bundle bundle,
                                         @Nullable final Callback2 callback) {

        if (!AppUtils2.isContextAlive(appCompatActivity)){
            return;
        }

        // discount is passed on as the sheetType float, not as an amount. For example, a
        // free-trial value of 1.0f opens the free-trial sheet and 3.0f the lifetime sheet.
        float discount = 0.0f;
        boolean flag = false;
        int promoType = -1;
        String planID = "";

        // The cached config can be null, which the checks below treat as no offer, leading to the
        // purchase-app sheet.
        ActivePurchase modal = CacheHelper.getFreeTrialCache().getFreeTrialConfig();
        // All three conditions must hold; eligibility is asked first, and the null check guards
        // the active-switch call after it.
        if (BillingManager.getInstance().isUserEligibleForFreeTrial2(appCompatActivity)
                && modal != null && modal.isFreeTrialActive()) {
            discount = modal.getFreeTrialValue();
            flag = modal.isPromoFlag();
            promoType = modal.getPromoType();
            planID = modal.getPlanId();

            // These static values are written before the sheet is requested, so they are already
            // in place when showSheetByType creates the sheet.
            AppConstants.offerType = promoType;
            AppConstants.offerFlag = flag;
            AppConstants.offerPlanId = planID;
            AppConstants.isOfferActive = true;
        } else {
            // On this path offerPlanId keeps whatever an earlier call stored; only isOfferActive
            // is reset.
            discount = 0.0f;
            AppConstants.isOfferActive = false;
        }

        // Runs whether or not the offer applied. With a config present, offerFlag and offerType
        // take its promo values: the same values on the eligible path, and newly filled in when
        // the offer is off.
        if (modal != null) {
            AppConstants.offerFlag = modal.isPromoFlag();
            AppConstants.offerType = modal.getPromoType();
        }

        // Example: an eligible user with the free trial on and value 2.2f gets the export sheet
        // with offerType from getPromoType. An ineligible user gets 0.0f, the purchase-app sheet,
        // and isOfferActive false.
        showSheetByType(appCompatActivity, bundle, callback, discount);

    }

    /**
     * Same flow as showFreeTrialSheet with two differences. It reads the config's other free-trial
     * getters (isFreeTrialEnabled, getFreeTrialDiscount, isFreeTrialFlag, getFreeTrialType), and
     * it passes a null callback.
     */
    public final void showFreeTrialSheetWithoutCallback(final FragmentActivity appCompatActivity, @Nullable final Bundle bundle){


        if (!AppUtils2.isContextAlive(appCompatActivity)){
            return;
        }

        float discount = 0.0f;
        boolean flag = false;
        int promoType = -1;
        String planID = "";

        ActivePurchase modal = CacheHelper.getFreeTrialCache().getFreeTrialConfig();
        if (BillingManager.getInstance().isUserEligibleForFreeTrial2(appCompatActivity)
                && modal != null && modal.isFreeTrialEnabled()) {
            discount = modal.getFreeTrialDiscount();
            flag = modal.isFreeTrialFlag();
            promoType = modal.getFreeTrialType();
            planID = modal.getPlanId();

            AppConstants.offerType = promoType;
            AppConstants.offerFlag = flag;
            AppConstants.offerPlanId = planID;
            AppConstants.isOfferActive = true;
        } else {
            discount = 0.0f;
            AppConstants.isOfferActive = false;
        }

        if (modal != null) {
            AppConstants.offerFlag = modal.isFreeTrialFlag();
            AppConstants.offerType = modal.getFreeTrialType();
        }

        // The null callback reaches the chosen sheet's callback field as null.
        showSheetByType(appCompatActivity, bundle, null, discount);

    }

    /**
     * Entry point for the special offer, which showSheet and showSheetWithoutCallback fall back
     * to. It uses the same eligibility gate with the special-offer switch, value, flag and type.
     */
    public final void showSpecialOfferSheet(final FragmentActivity appCompatActivity, @Nullable final Bundle bundle,
                                            @Nullable final Callback2 callback) {

        if (!AppUtils2.isContextAlive(appCompatActivity)){
            return;
        }

        float discount = 0.0f;
        boolean flag = false;
        int promoType = -1;
        String planID = "";

        ActivePurchase modal = CacheHelper.getFreeTrialCache().getFreeTrialConfig();
        if (BillingManager.getInstance().isUserEligibleForFreeTrial2(appCompatActivity)
                && modal != null && modal.isSpecialOfferActive()) {
            discount = modal.getSpecialOfferValue();
            flag = modal.isSpecialOfferFlag();
            promoType = modal.getSpecialOfferType();
            planID = modal.getPlanId();

            AppConstants.offerType = promoType;
            AppConstants.offerFlag = flag;
            AppConstants.offerPlanId = planID;
            AppConstants.isOfferActive = true;
        } else {
            discount = 0.0f;
            AppConstants.isOfferActive = false;
        }

        if (modal != null) {
            AppConstants.offerFlag = modal.isSpecialOfferFlag();
            AppConstants.offerType = modal.getSpecialOfferType();
        }

        // A special-offer value that matches none of the sheet-type literals still opens the
        // purchase-app sheet, with isOfferActive true.
        showSheetByType(appCompatActivity, bundle, callback, discount);

    }

    /**
     * Entry point for the limited offer. Unlike the special-offer and festival paths, it takes the
     * flag from isPromoFlag, both in the eligible branch and in the override below.
     */
    public final void showLimitedOfferSheet(final FragmentActivity appCompatActivity, @Nullable final Bundle bundle,
                                            @Nullable final Callback2 callback) {

        if (!AppUtils2.isContextAlive(appCompatActivity)){
            return;
        }

        float discount = 0.0f;
        boolean flag = false;
        int promoType = -1;
        String planID = "";

        ActivePurchase modal = CacheHelper.getFreeTrialCache().getFreeTrialConfig();
        if (BillingManager.getInstance().isUserEligibleForFreeTrial2(appCompatActivity)
                && modal != null && modal.isLimitedOfferActive()) {
            discount = modal.getLimitedOfferValue();
            flag = modal.isPromoFlag();
            promoType = modal.getLimitedOfferType();
            planID = modal.getPlanId();

            AppConstants.offerType = promoType;
            AppConstants.offerFlag = flag;
            AppConstants.offerPlanId = planID;
            AppConstants.isOfferActive = true;
        } else {
            discount = 0.0f;
            AppConstants.isOfferActive = false;
        }

        if (modal != null) {
            AppConstants.offerFlag = modal.isPromoFlag();
            AppConstants.offerType = modal.getLimitedOfferType();
        }

        showSheetByType(appCompatActivity, bundle, callback, discount);

    }

    /**
     * Entry point for the festival offer: gated on isFestivalActive, it publishes the festival
     * value, flag and type in the same way.
     */
    public final void showFestivalSheet(final FragmentActivity appCompatActivity, @Nullable final Bundle bundle,
                                        @Nullable final Callback2 callback) {

        if (!AppUtils2.isContextAlive(appCompatActivity)){
            return;
        }

        float discount = 0.0f;
        boolean flag = false;
        int promoType = -1;
        String planID = "";

        ActivePurchase modal = CacheHelper.getFreeTrialCache().getFreeTrialConfig();
        if (BillingManager.getInstance().isUserEligibleForFreeTrial2(appCompatActivity)
                && modal != null && modal.isFestivalActive()) {
            discount = modal.getFestivalValue();
            flag = modal.isFestivalFlag();
            promoType = modal.getFestivalType();
            planID = modal.getPlanId();

            AppConstants.offerType = promoType;
            AppConstants.offerFlag = flag;
            AppConstants.offerPlanId = planID;
            AppConstants.isOfferActive = true;
        } else {
            discount = 0.0f;
            AppConstants.isOfferActive = false;
        }

        if (modal != null) {
            AppConstants.offerFlag = modal.isFestivalFlag();
            AppConstants.offerType = modal.getFestivalType();
        }

        showSheetByType(appCompatActivity, bundle, callback, discount);

    }

    /**
     * Runs the default sheet choice with no callback: an active deeplink campaign shows the
     * purchase-screen sheet, and otherwise the special-offer path decides.
     */
    public final void showSheetWithoutCallback(final FragmentActivity appCompatActivity, @Nullable final Bundle bundle) {

        if (!AppUtils2.isContextAlive(appCompatActivity)){
            return;
        }

        // The campaign is checked here and again inside showSheetByType. Exiting here skips the
        // config read and the AppConstants writes in showSpecialOfferSheet.
        if (AppUtils2.isDeeplinkCampaignActive()) {
            showPurchaseScreenSheet(appCompatActivity, bundle, null);
            return;
        }
        showSpecialOfferSheet(appCompatActivity, bundle, null);

    }

    /**
     * Callback version of showSheetWithoutCallback with the same two-way choice. An activity that
     * isContextAlive rejects ends the call silently.
     */
    public final void showSheet(final FragmentActivity appCompatActivity, @Nullable final Bundle bundle,
                                @Nullable final Callback2 callback) {

        if (!AppUtils2.isContextAlive(appCompatActivity)){
            return;
        }

        if (AppUtils2.isDeeplinkCampaignActive()) {
            showPurchaseScreenSheet(appCompatActivity, bundle, callback);
            return;
        }
        showSpecialOfferSheet(appCompatActivity, bundle, callback);

    }

    /**
     * Adds the purchase-app sheet (PurchaseBottomSheet4), the default sheet type, while holding
     * the instance lock. An already-added sheet under this tag ends the call after a report, and a
     * stale isBsdShown tied to purchaseAppSheet is cleared. A flag that is still true drops the
     * request; otherwise a new sheet is added.
     */
    public final synchronized void showPurchaseAppSheet(final FragmentActivity fragmentActivity,
                                                        @Nullable final Bundle bundle,
                                                        @Nullable final Callback2 callback) {
        if (AppUtils2.isContextAlive(fragmentActivity)) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            // Example: two quick taps on one screen. If the first sheet is already added when the
            // second tap runs, the lookup finds it with the same activity, so nothing is removed.
            // A report saying 'Is Both Activity Same: YES' is filed, isBsdShown is cleared, and
            // the second tap shows nothing.
            Fragment fragment = fragmentManager.findFragmentByTag(PurchaseBottomSheet4.class.getName());
            if (fragment != null && fragment.isAdded()) {
                FragmentActivity fragmentActivitySame = fragment.getActivity();
                String issameActivity = "NO";
                if (!fragmentActivity.equals(fragmentActivitySame)) {
                    if (fragment.isVisible() || fragment.isStateSaved()) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    issameActivity = "YES";
                }
                try {
                    String purchasefragmentTestSete = "Title: FRAGMENT ADDED\n" +
                            "Non-fatal Version: 1\n" +
                            "Function Name: showBottomExportSheetDialog\n" +
                            "Cause: When Purchase Screen is already added.\n" +
                            "Fragment Details: PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                            ", isVisible() =" + fragment.isVisible()
                            + ", isStateSaved() =" + fragment.isStateSaved()
                            + ", isHidden() =" + fragment.isHidden()
                            + ", Last Activity =" +
                            (fragment.getActivity() == null ? "NULL" :
                                    fragment.getActivity().getClass().getSimpleName()) +
                            "\nRequested AppCompatActivity classname: "
                            + fragmentActivity.getClass().getSimpleName()
                            + "\nAlready Shown FragmentActivity classname: "
                            + (fragmentActivitySame == null ? "NULL" :
                            fragmentActivitySame.getClass().getSimpleName())
                            + "\nIs Both Activity Same: " + issameActivity
                            + "\nIS_BSD_SHOWN = " + isBsdShown
                            + "\nDetails: If Purchase Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Purchase Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already "
                            + "\nFlow: " + bundleToString(bundle)
                            + "\nImpact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but purchase screen is not shown.";

                    FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // The flag is cleared although the existing sheet may still be on screen; the next
                // request's tag lookup is what catches that sheet again.
                isBsdShown = false;
                return;
            }

            boolean isValidToAdd = true;
            // Only purchaseAppSheet is reconciled. For example, when purchaseAppSheet is null and
            // the flag is still true from an open discount sheet, nothing clears it and the check
            // below drops the request.
            if (purchaseAppSheet != null) {
                FragmentActivity shownActivityRef = purchaseAppSheet.getActivity();
                if (shownActivityRef != null && !fragmentActivity.equals(shownActivityRef) && isBsdShown) {
                    if (purchaseAppSheet.isAdded()) {
                        if (purchaseAppSheet.isVisible() || purchaseAppSheet.isStateSaved()) {
                            isBsdShown = false;
                        }
                    }
                } else if (shownActivityRef == null && isBsdShown) {
                    isBsdShown = false;
                }
            }

            // A dropped request is only reported; nothing in this method retries it later.
            if (isBsdShown) {
                isValidToAdd = false;
                try {
                    String purchasefragmentTestSete =
                            "Title: IS_BSD_SHOWN\n" +
                                    "Non-fatal Version: 1\n" +
                                    "Function Name: showBottomExportSheetDialog\n" +
                                    "Cause: IS_BSD_SHOWN Tag is TRUE.\n" +
                                    "FragmentManager Details: " + (fragment == null ? "PurchaseAppFragment not find from FragmentManager."
                                    : "PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                                    ", isVisible() =" + fragment.isVisible()
                                    + ", isStateSaved() =" + fragment.isStateSaved()
                                    + ", Last Activity =" +
                                    (fragment.getActivity() == null ? "NULL" :
                                            fragment.getActivity().getClass().getSimpleName())) +
                                    "\nFramgent Details: " + (purchaseAppSheet == null ? "PurchaseAppFragment not find from FragmentManager."
                                    : "PurchaseAppFragment" + " isAdded() =" + purchaseAppSheet.isAdded() +
                                    ", isVisible() =" + purchaseAppSheet.isVisible()
                                    + ", isHidden() =" + purchaseAppSheet.isHidden()
                                    + ", isStateSaved() =" + purchaseAppSheet.isStateSaved()
                                    + ", Last Activity =" +
                                    (purchaseAppSheet.getActivity() == null ? "NULL" :
                                            purchaseAppSheet.getActivity().getClass().getSimpleName())) +
                                    "\nDetails: Already Purchase screen is open and try to open purchase screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE." +
                                    "\nRequested AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()
                                    + "\nFlow: " + bundleToString(bundle)
                                    + "\nImpact on User: Multiple Purchase Screen not open and only 1 purchase is shown.";
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            // Setting the flag and replacing purchaseAppSheet come before the commit, so the next
            // request's checks read this new sheet.
            if (isValidToAdd) {
                isBsdShown = true;
                purchaseAppSheet = new PurchaseBottomSheet4();
                purchaseAppSheet.setCancelable(false);
                purchaseAppSheet.setArguments(bundle);
                // This sheet receives the callback in listener as well as in countdownTimer below.
                purchaseAppSheet.listener = callback;
                // The sheet's done and close steps (dismissAndRoute, its offers) read it as countdownTimer.
                purchaseAppSheet.countdownTimer = callback;
                purchaseAppSheet.hostFragmentActivity = fragmentActivity;
                // Its after-buy steps (the thanks, refreshOnResume) read the host as fragmentActivity.
                purchaseAppSheet.fragmentActivity = fragmentActivity;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(purchaseAppSheet, PurchaseBottomSheet4.class.getName());
                // Tagged with PurchaseBottomSheet4's class name, which the lookup at the top of
                // this method uses.
                transaction.commitAllowingStateLoss();
            }
        } else {
            // The purchase-app request is dropped with only a report when isContextAlive rejects
            // the activity.
            try {
                String purchasefragmentTestSete =
                        "Title: ACTIVITY NULL\n" +
                                "Non-fatal Version: 1\n" +
                                "Function Name: showBottomExportSheetDialog\n" +
                                "Cause: " + (fragmentActivity == null ? "AppCompatActivity is null!"
                                : "AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()) + "\n" +
                                (fragmentActivity == null ? "" : "AppCompatActivity Status: Destroyed = " + fragmentActivity.isDestroyed() + ", Finished = " + fragmentActivity.isFinishing()) +
                                "\nFlow: " + bundleToString(bundle)
                                + "\nImpact on User: Purchase Screen is not shown.";
                FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Adds the discount sheet (PurchaseBottomSheet), used for sheet type 2.1f, with the same guard
     * as the purchase-app sheet, reconciled through discountSheet and the shared isBsdShown flag.
     */
    public final synchronized void showDiscountSheet(final FragmentActivity fragmentActivity,
                                                     @Nullable final Bundle bundle,
                                                     @Nullable final Callback2 callback) {
        if (AppUtils2.isContextAlive(fragmentActivity)) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            // The lookup covers only this activity's support FragmentManager. A discount sheet
            // attached to another activity is not found here; only the remembered discountSheet
            // can reveal it.
            Fragment fragment = fragmentManager.findFragmentByTag(PurchaseBottomSheet.class.getName());
            if (fragment != null && fragment.isAdded()) {
                FragmentActivity fragmentActivitySame = fragment.getActivity();
                String issameActivity = "NO";
                if (!fragmentActivity.equals(fragmentActivitySame)) {
                    if (fragment.isVisible() || fragment.isStateSaved()) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    issameActivity = "YES";
                }
                try {
                    String purchasefragmentTestSete = "Title: FRAGMENT ADDED\n" +
                            "Non-fatal Version: 1\n" +
                            "Function Name: showBottomExportSheetDialog\n" +
                            "Cause: When Purchase Screen is already added.\n" +
                            "Fragment Details: PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                            ", isVisible() =" + fragment.isVisible()
                            + ", isStateSaved() =" + fragment.isStateSaved()
                            + ", isHidden() =" + fragment.isHidden()
                            + ", Last Activity =" +
                            (fragment.getActivity() == null ? "NULL" :
                                    fragment.getActivity().getClass().getSimpleName()) +
                            "\nRequested AppCompatActivity classname: "
                            + fragmentActivity.getClass().getSimpleName()
                            + "\nAlready Shown FragmentActivity classname: "
                            + (fragmentActivitySame == null ? "NULL" :
                            fragmentActivitySame.getClass().getSimpleName())
                            + "\nIs Both Activity Same: " + issameActivity
                            + "\nIS_BSD_SHOWN = " + isBsdShown
                            + "\nDetails: If Purchase Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Purchase Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already "
                            + "\nFlow: " + bundleToString(bundle)
                            + "\nImpact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but purchase screen is not shown.";

                    FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                isBsdShown = false;
                return;
            }

            boolean isValidToAdd = true;
            // Example: discountSheet was last shown in activity A, which has since gone, so
            // getActivity returns null. If isBsdShown is still true from it, the flag is cleared
            // and a request from activity B goes on to add a new sheet.
            if (discountSheet != null) {
                FragmentActivity shownActivityRef = discountSheet.getActivity();
                if (shownActivityRef != null && !fragmentActivity.equals(shownActivityRef) && isBsdShown) {
                    if (discountSheet.isAdded()) {
                        if (discountSheet.isVisible() || discountSheet.isStateSaved()) {
                            isBsdShown = false;
                        }
                    }
                } else if (shownActivityRef == null && isBsdShown) {
                    isBsdShown = false;
                }
            }

            if (isBsdShown) {
                isValidToAdd = false;
                try {
                    String purchasefragmentTestSete =
                            "Title: IS_BSD_SHOWN\n" +
                                    "Non-fatal Version: 1\n" +
                                    "Function Name: showBottomExportSheetDialog\n" +
                                    "Cause: IS_BSD_SHOWN Tag is TRUE.\n" +
                                    "FragmentManager Details: " + (fragment == null ? "PurchaseAppFragment not find from FragmentManager."
                                    : "PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                                    ", isVisible() =" + fragment.isVisible()
                                    + ", isStateSaved() =" + fragment.isStateSaved()
                                    + ", Last Activity =" +
                                    (fragment.getActivity() == null ? "NULL" :
                                            fragment.getActivity().getClass().getSimpleName())) +
                                    "\nFramgent Details: " + (discountSheet == null ? "PurchaseAppFragment not find from FragmentManager."
                                    : "PurchaseAppFragment" + " isAdded() =" + discountSheet.isAdded() +
                                    ", isVisible() =" + discountSheet.isVisible()
                                    + ", isHidden() =" + discountSheet.isHidden()
                                    + ", isStateSaved() =" + discountSheet.isStateSaved()
                                    + ", Last Activity =" +
                                    (discountSheet.getActivity() == null ? "NULL" :
                                            discountSheet.getActivity().getClass().getSimpleName())) +
                                    "\nDetails: Already Purchase screen is open and try to open purchase screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE." +
                                    "\nRequested AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()
                                    + "\nFlow: " + bundleToString(bundle)
                                    + "\nImpact on User: Multiple Purchase Screen not open and only 1 purchase is shown.";
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            if (isValidToAdd) {
                isBsdShown = true;
                discountSheet = new PurchaseBottomSheet();
                discountSheet.setCancelable(false);
                discountSheet.setArguments(bundle);
                // The discount sheet takes the callback as countdownTimer and the host as
                // fragmentActivity.
                discountSheet.countdownTimer = callback;
                discountSheet.fragmentActivity = fragmentActivity;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(discountSheet, PurchaseBottomSheet.class.getName());
                // Tagged with PurchaseBottomSheet's class name for the lookup on the next request.
                transaction.commitAllowingStateLoss();
            }
        } else {
            try {
                String purchasefragmentTestSete =
                        "Title: ACTIVITY NULL\n" +
                                "Non-fatal Version: 1\n" +
                                "Function Name: showBottomExportSheetDialog\n" +
                                "Cause: " + (fragmentActivity == null ? "AppCompatActivity is null!"
                                : "AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()) + "\n" +
                                (fragmentActivity == null ? "" : "AppCompatActivity Status: Destroyed = " + fragmentActivity.isDestroyed() + ", Finished = " + fragmentActivity.isFinishing()) +
                                "\nFlow: " + bundleToString(bundle)
                                + "\nImpact on User: Purchase Screen is not shown.";
                FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Adds the lifetime sheet (PaywallBottomSheet), used for sheet type 3.0f, with the same guard,
     * reconciled through lifetimeSheet and the shared isBsdShown flag.
     */
    public final synchronized void showLifetimeSheet(final FragmentActivity fragmentActivity,
                                                     @Nullable final Bundle bundle,
                                                     @Nullable final Callback2 callback) {
        if (AppUtils2.isContextAlive(fragmentActivity)) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(PurchaseBottomSheet2.class.getName());
            if (fragment != null && fragment.isAdded()) {
                FragmentActivity fragmentActivitySame = fragment.getActivity();
                String issameActivity = "NO";
                if (!fragmentActivity.equals(fragmentActivitySame)) {
                    if (fragment.isVisible() || fragment.isStateSaved()) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    issameActivity = "YES";
                }
                try {
                    String purchasefragmentTestSete = "Title: FRAGMENT ADDED\n" +
                            "Non-fatal Version: 1\n" +
                            "Function Name: showBottomExportSheetDialog\n" +
                            "Cause: When Purchase Screen is already added.\n" +
                            "Fragment Details: PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                            ", isVisible() =" + fragment.isVisible()
                            + ", isStateSaved() =" + fragment.isStateSaved()
                            + ", isHidden() =" + fragment.isHidden()
                            + ", Last Activity =" +
                            (fragment.getActivity() == null ? "NULL" :
                                    fragment.getActivity().getClass().getSimpleName()) +
                            "\nRequested AppCompatActivity classname: "
                            + fragmentActivity.getClass().getSimpleName()
                            + "\nAlready Shown FragmentActivity classname: "
                            + (fragmentActivitySame == null ? "NULL" :
                            fragmentActivitySame.getClass().getSimpleName())
                            + "\nIs Both Activity Same: " + issameActivity
                            + "\nIS_BSD_SHOWN = " + isBsdShown
                            + "\nDetails: If Purchase Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Purchase Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already "
                            + "\nFlow: " + bundleToString(bundle)
                            + "\nImpact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but purchase screen is not shown.";

                    FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                isBsdShown = false;
                return;
            }

            boolean isValidToAdd = true;
            // Example: lifetimeSheet is still visible in activity A when activity B asks for one.
            // The activities differ and the sheet is added and visible, so the flag is cleared and
            // B gets its own lifetime sheet while A's stays.
            if (lifetimeSheet != null) {
                FragmentActivity shownActivityRef = lifetimeSheet.getActivity();
                if (shownActivityRef != null && !fragmentActivity.equals(shownActivityRef) && isBsdShown) {
                    if (lifetimeSheet.isAdded()) {
                        if (lifetimeSheet.isVisible() || lifetimeSheet.isStateSaved()) {
                            isBsdShown = false;
                        }
                    }
                } else if (shownActivityRef == null && isBsdShown) {
                    isBsdShown = false;
                }
            }

            if (isBsdShown) {
                isValidToAdd = false;
                try {
                    String purchasefragmentTestSete =
                            "Title: IS_BSD_SHOWN\n" +
                                    "Non-fatal Version: 1\n" +
                                    "Function Name: showBottomExportSheetDialog\n" +
                                    "Cause: IS_BSD_SHOWN Tag is TRUE.\n" +
                                    "FragmentManager Details: " + (fragment == null ? "PurchaseAppFragment not find from FragmentManager."
                                    : "PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                                    ", isVisible() =" + fragment.isVisible()
                                    + ", isStateSaved() =" + fragment.isStateSaved()
                                    + ", Last Activity =" +
                                    (fragment.getActivity() == null ? "NULL" :
                                            fragment.getActivity().getClass().getSimpleName())) +
                                    "\nFramgent Details: " + (lifetimeSheet == null ? "PurchaseAppFragment not find from FragmentManager."
                                    : "PurchaseAppFragment" + " isAdded() =" + lifetimeSheet.isAdded() +
                                    ", isVisible() =" + lifetimeSheet.isVisible()
                                    + ", isHidden() =" + lifetimeSheet.isHidden()
                                    + ", isStateSaved() =" + lifetimeSheet.isStateSaved()
                                    + ", Last Activity =" +
                                    (lifetimeSheet.getActivity() == null ? "NULL" :
                                            lifetimeSheet.getActivity().getClass().getSimpleName())) +
                                    "\nDetails: Already Purchase screen is open and try to open purchase screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE." +
                                    "\nRequested AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()
                                    + "\nFlow: " + bundleToString(bundle)
                                    + "\nImpact on User: Multiple Purchase Screen not open and only 1 purchase is shown.";
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            if (isValidToAdd) {
                isBsdShown = true;
                // A new instance each time; the previous lifetimeSheet reference is overwritten
                // here without being dismissed.
                lifetimeSheet = new PaywallBottomSheet();
                lifetimeSheet.setCancelable(false);
                lifetimeSheet.setArguments(bundle);
                // The lifetime sheet takes the callback as dialogListener and the host as
                // fragmentActivity.
                lifetimeSheet.dialogListener = callback;
                lifetimeSheet.fragmentActivity = fragmentActivity;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(lifetimeSheet, PaywallBottomSheet.class.getName());
                transaction.commitAllowingStateLoss();
            }
        } else {
            try {
                String purchasefragmentTestSete =
                        "Title: ACTIVITY NULL\n" +
                                "Non-fatal Version: 1\n" +
                                "Function Name: showBottomExportSheetDialog\n" +
                                "Cause: " + (fragmentActivity == null ? "AppCompatActivity is null!"
                                : "AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()) + "\n" +
                                (fragmentActivity == null ? "" : "AppCompatActivity Status: Destroyed = " + fragmentActivity.isDestroyed() + ", Finished = " + fragmentActivity.isFinishing()) +
                                "\nFlow: " + bundleToString(bundle)
                                + "\nImpact on User: Purchase Screen is not shown.";
                FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Adds the purchase-screen sheet (PurchaseBottomSheet3), which every deeplink-campaign path in
     * this class leads to. It uses the same guard, reconciled through purchaseScreenSheet and
     * isBsdShown.
     */
    public final synchronized void showPurchaseScreenSheet(final FragmentActivity fragmentActivity,
                                                           @Nullable final Bundle bundle,
                                                           @Nullable final Callback2 callback) {
        if (AppUtils2.isContextAlive(fragmentActivity)) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            // The deeplink check in showSheetByType comes before the type dispatch, so this tag
            // guard stops repeated campaign requests whatever offer type they carried.
            Fragment fragment = fragmentManager.findFragmentByTag(PurchaseBottomSheet3.class.getName());
            if (fragment != null && fragment.isAdded()) {
                FragmentActivity fragmentActivitySame = fragment.getActivity();
                String issameActivity = "NO";
                if (!fragmentActivity.equals(fragmentActivitySame)) {
                    if (fragment.isVisible() || fragment.isStateSaved()) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    issameActivity = "YES";
                }
                try {
                    String purchasefragmentTestSete = "Title: FRAGMENT ADDED\n" +
                            "Non-fatal Version: 1\n" +
                            "Function Name: showBottomExportSheetDialog\n" +
                            "Cause: When Purchase Screen is already added.\n" +
                            "Fragment Details: PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                            ", isVisible() =" + fragment.isVisible()
                            + ", isStateSaved() =" + fragment.isStateSaved()
                            + ", isHidden() =" + fragment.isHidden()
                            + ", Last Activity =" +
                            (fragment.getActivity() == null ? "NULL" :
                                    fragment.getActivity().getClass().getSimpleName()) +
                            "\nRequested AppCompatActivity classname: "
                            + fragmentActivity.getClass().getSimpleName()
                            + "\nAlready Shown FragmentActivity classname: "
                            + (fragmentActivitySame == null ? "NULL" :
                            fragmentActivitySame.getClass().getSimpleName())
                            + "\nIs Both Activity Same: " + issameActivity
                            + "\nIS_BSD_SHOWN = " + isBsdShown
                            + "\nDetails: If Purchase Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Purchase Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already "
                            + "\nFlow: " + bundleToString(bundle)
                            + "\nImpact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but purchase screen is not shown.";

                    FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                isBsdShown = false;
                return;
            }

            boolean isValidToAdd = true;
            // Same stale-flag rule: a purchaseScreenSheet with no activity, or one in another
            // activity that is added and visible or state-saved, clears isBsdShown.
            if (purchaseScreenSheet != null) {
                FragmentActivity shownActivityRef = purchaseScreenSheet.getActivity();
                if (shownActivityRef != null && !fragmentActivity.equals(shownActivityRef) && isBsdShown) {
                    if (purchaseScreenSheet.isAdded()) {
                        if (purchaseScreenSheet.isVisible() || purchaseScreenSheet.isStateSaved()) {
                            isBsdShown = false;
                        }
                    }
                } else if (shownActivityRef == null && isBsdShown) {
                    isBsdShown = false;
                }
            }

            if (isBsdShown) {
                isValidToAdd = false;
                try {
                    String purchasefragmentTestSete =
                            "Title: IS_BSD_SHOWN\n" +
                                    "Non-fatal Version: 1\n" +
                                    "Function Name: showBottomExportSheetDialog\n" +
                                    "Cause: IS_BSD_SHOWN Tag is TRUE.\n" +
                                    "FragmentManager Details: " + (fragment == null ? "PurchaseAppFragment not find from FragmentManager."
                                    : "PurchaseAppFragment" + " isAdded() =" + fragment.isAdded() +
                                    ", isVisible() =" + fragment.isVisible()
                                    + ", isStateSaved() =" + fragment.isStateSaved()
                                    + ", Last Activity =" +
                                    (fragment.getActivity() == null ? "NULL" :
                                            fragment.getActivity().getClass().getSimpleName())) +
                                    "\nFramgent Details: " + (purchaseScreenSheet == null ? "PurchaseAppFragment not find from FragmentManager."
                                    : "PurchaseAppFragment" + " isAdded() =" + purchaseScreenSheet.isAdded() +
                                    ", isVisible() =" + purchaseScreenSheet.isVisible()
                                    + ", isHidden() =" + purchaseScreenSheet.isHidden()
                                    + ", isStateSaved() =" + purchaseScreenSheet.isStateSaved()
                                    + ", Last Activity =" +
                                    (purchaseScreenSheet.getActivity() == null ? "NULL" :
                                            purchaseScreenSheet.getActivity().getClass().getSimpleName())) +
                                    "\nDetails: Already Purchase screen is open and try to open purchase screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE." +
                                    "\nRequested AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()
                                    + "\nFlow: " + bundleToString(bundle)
                                    + "\nImpact on User: Multiple Purchase Screen not open and only 1 purchase is shown.";

                    FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            if (isValidToAdd) {
                isBsdShown = true;
                // The new purchase-screen sheet replaces the remembered one before it is wired and
                // committed.
                purchaseScreenSheet = new PurchaseBottomSheet3();
                purchaseScreenSheet.setCancelable(false);
                purchaseScreenSheet.setArguments(bundle);
                // The purchase-screen sheet takes the callback as dialogCallback and the host as
                // fragmentActivity.
                purchaseScreenSheet.dialogCallback = callback;
                purchaseScreenSheet.fragmentActivity = fragmentActivity;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(purchaseScreenSheet, PurchaseBottomSheet3.class.getName());
                // Tagged with PurchaseBottomSheet3's class name for the lookup on the next
                // request.
                transaction.commitAllowingStateLoss();
            }
        } else {
            try {
                String purchasefragmentTestSete =
                        "Title: ACTIVITY NULL\n" +
                                "Non-fatal Version: 1\n" +
                                "Function Name: showBottomExportSheetDialog\n" +
                                "Cause: " + (fragmentActivity == null ? "AppCompatActivity is null!"
                                : "AppCompatActivity class name: " + fragmentActivity.getClass().getSimpleName()) + "\n" +
                                (fragmentActivity == null ? "" : "AppCompatActivity Status: Destroyed = " + fragmentActivity.isDestroyed() + ", Finished = " + fragmentActivity.isFinishing()) +
                                "\nFlow: " + bundleToString(bundle)
                                + "\nImpact on User: Purchase Screen is not shown.";
                FirebaseCrashlytics.getInstance().recordException(new Throwable(purchasefragmentTestSete));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Flattens a bundle into one line for the reports: 'Flow = ', then key=value pairs joined by
     * ', ', then ' . '. Example: keys source 'home' and id 5 give 'Flow = source=home, id=5 . ',
     * with pairs in keySet iteration order. An empty bundle gives 'Flow =  . '. The bundle must be
     * non-null, because keySet is called on it directly.
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder result = new StringBuilder("Flow = ");
        for (String key : bundle.keySet()) {
            // The untyped get prints every value through toString, and a null value prints as
            // null.
            Object value = bundle.get(key);
            result.append(key).append("=").append(value != null ? value.toString() : "null").append(", ");
        }

        // Cuts the trailing ', ' only when at least one pair was appended, that is when the
        // builder grew past the 7-character prefix.
        if (result.length() > "Flow = ".length()) {
            result.setLength(result.length() - 2);
        }

        // The ' . ' ending is appended in every case, empty bundle included.
        result.append(" . ");
        return result.toString();
    }

    /**
     * Reports a free trial transaction by sending an API request with the transaction ID.
     * Only reports if certain conditions are met.
     *
     * @param activity The activity from which the report is being made
     * @param transactionId The ID of the free trial transaction to report
     */
    public static void reportFreeTrialTransaction(@NonNull final Activity activity, @Nullable final String transactionId) {
        // Nothing is sent for a null or empty transaction id, or when isContextAlive rejects the
        // application context. The activity itself must be non-null, because getApplicationContext
        // is called on it first.
        if (!AppUtils2.isContextAlive(activity.getApplicationContext()) || transactionId == null || transactionId.isEmpty()) return;

        // Check remote config
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        // The remote-config holder comes from the RemoteConfigManager singleton and may be null,
        // which the condition below treats as switched off.
        CallbackRouter remoteConfig = remoteConfigManager.remoteConfig;

        // The report is sent only while the switch string equals '1' exactly and neither the
        // 'called' nor the 'in progress' preference is set, so '1 ' or 'true' count as off. The
        // in-progress flag is written before the request is built; apply updates the in-memory
        // preferences at once, so a second call made meanwhile sees the flag and skips.
        if (remoteConfig != null
                && remoteConfig.getString("free_trial_transaction_api_call_enable").equals("1")
                && !AppPreferences.getInstance().preferences.getBoolean("app_instance_id_api_called", false)
                && !AppPreferences.getInstance().preferences.getBoolean("app_instance_id_api_in_progress", false)) {

            // Set flag to indicate API call is in progress
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putBoolean("app_instance_id_api_in_progress", true);
            ((SharedPreferences.Editor) appPreferences.editor).apply();

            Request<?> request;
            AppInstanceIdRequest appInstanceIdRequest = new AppInstanceIdRequest();
            // The stored app instance id defaults to the empty string when absent and is sent as
            // it is.
            appInstanceIdRequest.setApp_instance_id(AppPreferences.getInstance().preferences.getString("app_instance_id", ""));
            appInstanceIdRequest.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
            appInstanceIdRequest.setPlatform(AppConstants.platform);
            appInstanceIdRequest.setOriginal_transaction_id(transactionId);

            // Gson serializes the request object, with its device, platform and transaction
            // fields, into the JSON body using its declared class.
            String json = GsonProvider.getGson().toJson(appInstanceIdRequest, AppInstanceIdRequest.class);

            HashMap<String, String> params = new HashMap<>();
            // Posted to AppConstants.addAppInstanceIdUrl with an empty params map, together with
            // MultiTypeCallback(21) and an InstanceIdErrorHandler built with the activity.
            request = new CachedJsonRequest(AppConstants.addAppInstanceIdUrl, json, ApiResponse.class, params,
                    new MultiTypeCallback(21),
                    new InstanceIdErrorHandler(activity));

            // Liveness is checked again right before queueing; if it fails, the built request is
            // not queued.
            if (AppUtils2.isContextAlive(activity.getApplicationContext())) {
                // Caching is turned off so each report reaches the network.
                request.setShouldCache(false);
                // The retry policy takes AppConstants.timeoutMillis as the initial timeout and
                // uses Volley's default retry count and backoff multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The queue is obtained with the application context rather than the activity.
                MultiTypeWrapper.getInstance(activity.getApplicationContext()).addRequest(request);
            }
        }
    }

    /**
     * True for null, empty or whitespace-only strings, since trim strips leading and trailing
     * spaces and control characters. For example, ' \t' is blank and ' #fff ' is not.
     */
    public static boolean isBlank(@Nullable String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * Returns true unless the string is '#' followed by exactly 3, 6 or 8 hex digits in either
     * case. Examples: '#fff', '#A1B2C3' and '#80FF0000' are valid. '#12345' (5 digits), 'ff0000'
     * (no '#'), '#ggg' and ' #fff' are invalid, because matches needs the whole string. Null and
     * empty are invalid.
     */
    public static boolean isInvalidHexColor(@Nullable String hex) {
        android.app.Dialog appInfo = AppUtils2.activeDialog;
        return !(hex != null && !hex.isEmpty() && hex.matches("^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$"));
    }

    /**
     * Accepts a festival paywall response only when all 23 fields are non-blank and the 22 colour
     * fields pass the hex check; a null response is rejected. The checks stop at the first
     * failure.
     */
    public static boolean areColorsValid(FestivalPaywallResponse response) {
        if (response == null) return false;

        // All values are read once up front, then checked in two passes: presence first, format
        // second.
        String planDefaultSelectionBorderColor = response.getPlanDefaultSelectionBorderColor();
        String planSelectionBorderColor = response.getPlanSelectionBorderColor();
        String lifeTimePlanBgColor = response.getLifeTimePlanBgColor();
        String lifeTimePlanOfferTextColor = response.getLifeTimePlanOfferTextColor();
        String lifeTimePlanOfferBgColor = response.getLifeTimePlanOfferBgColor();
        String limitedTimeOfferBgColor = response.getLimitedTimeOfferBgColor();
        String limitedTimeOfferTextColor = response.getLimitedTimeOfferTextColor();
        String subsPlanBgColor = response.getSubsPlanBgColor();
        String subsPlanOfferTextColor = response.getSubsPlanOfferTextColor();
        String subsPlanOfferBorderColor = response.getSubsPlanOfferBorderColor();
        String planBigTextColor = response.getPlanBigTextColor();
        String planSmallTextColor = response.getPlanSmallTextColor();
        String activePlanOfferBgColor = response.getActivePlanOfferBgColor();
        String activePlanOfferTextColor = response.getActivePlanOfferTextColor();
        String activePlanOfferBorderColor = response.getActivePlanOfferBorderColor();
        String activePlanSelectionBorderColor = response.getActivePlanSelectionBorderColor();
        String closeIconColor = response.getCloseIconColor();
        String festivalName = response.getFestivalName();
        String mostPopularBgColor = response.getMostPopularBgColor();
        String mostPopularTextColor = response.getMostPopularTextColor();
        String mostPopularBorderColor = response.getMostPopularBorderColor();
        String freeTrialTextColor = response.getFreeTrialTextColor();
        String freeTrialBgColor = response.getFreeTrialBgColor();

        // All must not be blank
        if (isBlank(planDefaultSelectionBorderColor) ||
                isBlank(planSelectionBorderColor) ||
                isBlank(lifeTimePlanBgColor) ||
                isBlank(lifeTimePlanOfferTextColor) ||
                isBlank(lifeTimePlanOfferBgColor) ||
                isBlank(limitedTimeOfferBgColor) ||
                isBlank(limitedTimeOfferTextColor) ||
                isBlank(subsPlanBgColor) ||
                isBlank(subsPlanOfferTextColor) ||
                isBlank(subsPlanOfferBorderColor) ||
                isBlank(planBigTextColor) ||
                isBlank(planSmallTextColor) ||
                isBlank(activePlanOfferBgColor) ||
                isBlank(activePlanOfferTextColor) ||
                isBlank(activePlanOfferBorderColor) ||
                isBlank(activePlanSelectionBorderColor) ||
                isBlank(closeIconColor) ||
                isBlank(festivalName) ||
                isBlank(mostPopularBgColor) ||
                isBlank(mostPopularTextColor) ||
                isBlank(mostPopularBorderColor) ||
                isBlank(freeTrialTextColor) ||
                isBlank(freeTrialBgColor)) {
            // Example: closeIconColor set to '   ' fails here, before any format check runs.
            return false;
        }

        // All must not be invalid hex; festivalName is only checked for blank above
        if (isInvalidHexColor(planDefaultSelectionBorderColor) ||
                isInvalidHexColor(planSelectionBorderColor) ||
                isInvalidHexColor(lifeTimePlanBgColor) ||
                isInvalidHexColor(lifeTimePlanOfferTextColor) ||
                isInvalidHexColor(lifeTimePlanOfferBgColor) ||
                isInvalidHexColor(limitedTimeOfferBgColor) ||
                isInvalidHexColor(limitedTimeOfferTextColor) ||
                isInvalidHexColor(subsPlanBgColor) ||
                isInvalidHexColor(subsPlanOfferTextColor) ||
                isInvalidHexColor(subsPlanOfferBorderColor) ||
                isInvalidHexColor(planBigTextColor) ||
                isInvalidHexColor(planSmallTextColor) ||
                isInvalidHexColor(activePlanOfferBgColor) ||
                isInvalidHexColor(activePlanOfferTextColor) ||
                isInvalidHexColor(activePlanOfferBorderColor) ||
                isInvalidHexColor(activePlanSelectionBorderColor) ||
                isInvalidHexColor(closeIconColor) ||
                isInvalidHexColor(mostPopularBgColor) ||
                isInvalidHexColor(mostPopularTextColor) ||
                isInvalidHexColor(mostPopularBorderColor) ||
                isInvalidHexColor(freeTrialTextColor) ||
                isInvalidHexColor(freeTrialBgColor)) {
            // Example: every field set but mostPopularTextColor '#12345' fails here, while a
            // festivalName such as 'Winter Sale' passes because it is never format-checked.
            return false;
        }

        // Reached only when all 23 fields are present and all 22 colours are well-formed hex.
        return true;
    }

    /* The free-trial report and the festival config check under the names the paywalls call. */
    public final void reportTrialTransaction(Activity activity, String transactionId) {
        // Instance-side name for reportFreeTrialTransaction, with the same guards and effects.
        reportFreeTrialTransaction(activity, transactionId);
    }

    /**
     * Static name for reportFreeTrialTransaction. It writes nothing beyond the in-progress
     * preference that method sets, and sends under the same remote-config and preference gates.
     */
    public static void saveYearlyTrialPurchase(Activity activity, String transactionId) {
        reportFreeTrialTransaction(activity, transactionId);
    }

    /**
     * Festival validity is exactly the colour check of areColorsValid, which also rejects a null
     * response.
     */
    public final boolean isFestivalOfferValid(FestivalPaywallResponse response) {
        return areColorsValid(response);
    }

    /** The free-trial report (reportFreeTrialTransaction), under the name the offer dialog calls. */
    public static void show(Activity activity, String transactionId) {
        // Delegates unchanged to reportFreeTrialTransaction, so a null activity fails there on
        // getApplicationContext.
        reportFreeTrialTransaction(activity, transactionId);
    }

    /*
     * The settings screen's subscription row (billing on, "manage_sub" in the bundle). For a plan
     * the user owns, the store's page of that subscription opens (the page the pro screen's manage
     * button opens, PurchaseFragment.openSubscriptionManagement), where the user manages it;
     * otherwise the running pro screen with the plan list (ProManager.openProScreen).
     */
    public final void showCurrentPlanSheet(final FragmentActivity activity, @Nullable final Bundle bundle,
                                           @Nullable final Callback2 callback) {
        // Builds the store's subscription-management page address from the purchased product id
        // (PurchaseBottomSheet.getPurchasedProductId) and this app's package name.
        android.net.Uri page = android.net.Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                + PurchaseBottomSheet.getPurchasedProductId() + "&package=" + activity.getPackageName());
        // An ActivityNotFoundException from openCustomTab, which means no app could handle the
        // page, becomes a long toast with the no-app-found string; any other exception propagates
        // to the caller.
        try {
            BillingManager.openCustomTab(activity, page);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(activity, com.planner.journal.R.string.err_no_app_found, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    public final void showPlanListSheet(final FragmentActivity activity, @Nullable final Bundle bundle,
                                        @Nullable final Callback2 callback) {
        // Passes the bundle and callback unchanged to ProManager's pro screen; no bottom sheet is
        // created here.
        ProManager.getInstance().openProScreen(activity, bundle, callback);
    }
}
