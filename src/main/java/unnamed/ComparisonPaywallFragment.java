/*
 * Shows a bottom-sheet paywall that offers the twelve-month plan, either as a free-trial offer or
 * at a regular yearly price, and runs the purchase through the shared BillingManager singleton.
 * onAttach and onCreate load plan ids and labels from resources, onCreateView picks one of four
 * layouts, and onViewCreated either closes at once when a saved purchase exists or wires the
 * buttons and fills in prices. A claim tap goes through openSubscriptionManagement to
 * startPurchase, and BillingManager reports back through the PurchaseListener methods, ending in
 * onPurchaseSuccess, loadPageAt or deletePage. The close button and several billing outcomes end
 * in dismissAndRefresh.
 */
package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps its state in public fields that helper objects built around this fragment (StateRunnable2,
 * MultiTaskRunnable, ActionRouter, TestimonialDialogFragment) can reach. The source fields
 * comeFrom through searchText have to be set through setPurchaseSourceData or setEventBundle
 * before the view is created, because onCreateView logs them at once and every later analytics
 * event reuses them.
 */
public class ComparisonPaywallFragment extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener {
    /**
     * Holds the most recent fragment made by newInstance; showInstantOfferDialog hands this
     * static, not necessarily this object, to the testimonial dialog, and onDestroy clears it only
     * when it still points at the fragment being destroyed.
     */
    public static ComparisonPaywallFragment instance;
    /**
     * Parsed in onCreate from the DEFAULT_PURCHASE_SELECTION resource and shared by every
     * instance; it seeds checkBoxPosition, where 1, 2, 3 and 5 pick a plan in getProductId and 4
     * picks the in-app type in setDefaultSelection.
     */
    public static int defaultPurchaseSelection;
    /**
     * Host given by newInstance; the plan list, the instant-offer dialog and
     * refreshOpenedFragments use it, while the separate activity field comes from onAttach.
     */
    public FragmentActivity fragmentActivity;
    public View rootView;
    public ImageView closeButton, titleImage;
    public TextView freeTrialText, yearlyPriceText, viewAllPlansText;
    public LinearLayout claimButton;
    public Activity activity;
    /**
     * Set true just before a billing flow starts and cleared by deletePage, loadPageAt,
     * showInstantOfferDialog and the subscription-page path; onPurchaseSuccess uses it to tell a
     * purchase made from this sheet, which gets the follow-up flow, from one reported by a sync,
     * which only closes the sheet.
     */
    public boolean purchaseInProgress = false;
    public View bottomDivider, topDivider;
    /**
     * delayedTask and handler are created in onViewCreated; onClick posts delayedTask 800 ms after
     * a claim tap and checks both for null in case a tap arrives before then.
     */
    public StateRunnable2 delayedTask;
    public Handler handler;
    /**
     * Both messages are loaded in onCreate; loadPageAt toasts restoreRetryMessage when the failing
     * trigger is RESTORE.
     */
    public String inventoryFailedMessage = "";
    public String restoreRetryMessage = "";
    /**
     * Plan ids read in onCreate from string resources; isPurchaseValid and loadPageAt compare a
     * saved purchase id against them to choose the length of its period. Check onCreate for which
     * resource each field actually holds before relying on its name.
     */
    public String inAppMonthlySubsSku = "";
    public String inAppSixMonthSubsSku = "";
    public String adFreeId = "";
    public String inAppTwelveMonthSubsSku = "";
    public String monthlyPurchaseId = "";
    public String asTrialActiveTwelveMCachedPrice = "";
    public String appName = "PlanWiz";
    public String studentInAppMonthlySubsSku = "";
    public String studentInAppSixMonthSubsSku = "";
    public String studentAdFreeId = "";
    public String studentInAppTwelveMonthSubsSku = "";
    public String monthlyStudentPurchaseId = "";
    public String offerMonthlyPurchaseId = "";
    public String offerSixMonthlyPurchaseId = "";
    public String offerTwelveMonthlyPurchaseId = "";
    public String studentOfferMonthlyPurchaseId = "";
    public String studentOfferSixMonthlyPurchaseId = "";
    public String studentOfferTwelveMonthlyPurchaseId = "";
    public String scholarshipMonthlyPurchaseId = "";
    public String scholarshipSixMonthlyPurchaseId = "";
    public String scholarshipTwelveMonthlyPurchaseId = "";
    /**
     * Extra id lists read from array resources in onCreate; the isIn...List methods search them,
     * and isPurchaseValid gives a match the period of its list, so a hit in
     * twelveMonthSubsidiaryId counts for one year. They are raw lists, so entries are cast to
     * String on read.
     */
    public final ArrayList studentInactiveIdsList = new ArrayList<String>();
    public final ArrayList studentSixMonthActiveInactiveIdsList = new ArrayList<String>();
    public final ArrayList studentTwelveMonthActiveInactiveIdsList = new ArrayList<String>();
    public final ArrayList studentMonthlyActiveInactiveIdsList = new ArrayList<String>();
    public final ArrayList inAppInactiveIdsList = new ArrayList<String>();
    public final ArrayList sixMonthSubsidiaryId = new ArrayList<String>();
    public final ArrayList twelveMonthSubsidiaryId = new ArrayList<String>();
    public final ArrayList monthlySubsidiaryId = new ArrayList<String>();
    /**
     * These four fields hold product ids from BillingManager, not price text: getProductId returns
     * istimesPriceText for selection 1, sixMonthTimesPriceText for 2, twelveMonthTimesPriceText
     * for 3 and timesPriceText for 5. twelveMonthTimesPriceText also drives the prices shown by
     * onViewCreated and showYearlyPrice.
     */
    public String istimesPriceText = "";
    public String timesPriceText = "";
    public String sixMonthTimesPriceText = "";
    public String twelveMonthTimesPriceText = "";
    /**
     * Label resources used to build the weekly-price suffix; twelveMonthPriceCacheText is the
     * fallback amount when no live price is available.
     */
    public String twelveMonthPriceText = "";
    public String twelveMonthPriceCacheText = "";
    /**
     * Purchase type labels from resources; paymentType holds the configured mode, and
     * purchaseType, set by setDefaultSelection or a claim tap, must equal subsType for
     * openSubscriptionManagement to start a purchase and for analytics to carry the product id.
     */
    public String inAppType = "";
    public String subsType = "";
    public String bothType = "";
    public String paymentType = "";
    public String purchaseType = "";
    /**
     * Created lazily in onPurchaseSuccess, filled with user, device and plan data, then queued
     * with NetworkSyncManager.
     */
    public UpdateUserPreferencesInfo userPreferencesInfo;
    public int checkBoxPosition = 0;

    /**
     * Fallback yearly amount from resources, used in onViewCreated both as the template for
     * Logger2.formatPrice and as the amount itself when no price is available.
     */
    public String freeTrailActiveTwelveMonthlyMicro = "";
    public String currencyCode = "";
    /**
     * Billing flag captured in onCreate; refreshOpenedFragments compares it with the current flag
     * and reloads host screens only when the two differ, then stores the new value.
     */
    public boolean isBillingEnabledPrevious = false;
    /**
     * Guard against double taps on the claim button: a tap only reaches openSubscriptionManagement
     * while this is true, and that tap sets it false.
     */
    public boolean isClick = true;
    /**
     * Purchase-source data copied from a bundle by setPurchaseSourceData; each value goes into
     * analytics bundles only when non-null and non-empty, and an empty comeFrom suppresses the
     * close, click and failed events entirely.
     */
    public String comeFrom = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public CardView containerCard;
    public LinearLayout widthLayout;
    /**
     * Set by startPurchase when comeFrom is non-empty and cleared by whichever of
     * sendPurchaseFailedEvent or onPurchaseSuccess runs first, so each attempt logs at most one
     * failed or success event.
     */
    public boolean iPurchaseFailed = false;
    /**
     * Optional hook run after the sheet is dismissed through dismissAndRefresh or through the
     * dismiss request handled in onResume.
     */
    public Callback2 closeCallback;

    /**
     * No-argument constructor so the framework can create the fragment; the fields newInstance
     * sets are plain fields, not arguments, so they live only on the object newInstance returned.
     */
    public ComparisonPaywallFragment() {
    }

    /**
     * Creates the sheet, records it in the static instance and stores an
     * is_comparison_paywall_shown flag through the AppPreferences editor. The host is stored
     * before attachment because the plan list and refresh logic use fragmentActivity rather than
     * the activity from onAttach.
     */
    public static ComparisonPaywallFragment newInstance(FragmentActivity activity1) {
        instance = new ComparisonPaywallFragment();
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putBoolean("is_comparison_paywall_shown", true);
        ((SharedPreferences.Editor) preferences.editor).apply();
        instance.fragmentActivity = activity1;
        return instance;
    }

    /**
     * Returns the first purchase id in the saved purchase JSON that is neither null nor empty. The
     * result is an empty string when the billing flag is false, AppUtils3 reports no stored items,
     * the JSON fails to parse or no usable id exists; for ids [null, "", "planA"] the loop skips
     * two and returns "planA". onViewCreated treats a non-empty result as an existing purchase,
     * and startPurchase passes it as the id to upgrade from.
     */
    public static String getFirstSavedProductId() {

        // Always initialize purchaseTokenValue
        String purchaseTokenValue = "";

        if (AppPreferences.getInstance().isBillingSupported()) {

            if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {

                PurchaseHistory purchaseHistory = null;
                // Parse errors are printed and swallowed, leaving purchaseHistory null so the
                // empty default is returned.
                try {
                    purchaseHistory = GsonProvider.getGson()
                            .fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                                    PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchaseHistory != null) {
                    try {
                        purchaseHistory.getPurchaseIds();
                        if (purchaseHistory.getPurchaseIds().size() > 0) {

                            for (int i1 = 0; i1 < purchaseHistory.getPurchaseIds().size(); i1++) {
                                if (!purchaseHistory.getPurchaseIds().isEmpty()
                                        && purchaseHistory.getPurchaseIds().get(i1) != null
                                        && !purchaseHistory.getPurchaseIds().get(i1).isEmpty()
                                ) {

                                    purchaseTokenValue = purchaseHistory.getPurchaseIds().get(i1);
                                    break;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        return purchaseTokenValue;
    }

    /**
     * Walks a fragment list depth first and appends each visible fragment followed by its visible
     * children to collected. A hidden fragment is skipped along with its whole subtree, and any
     * exception ends the walk while keeping what was gathered so far. The list is raw, so each
     * entry is cast to Fragment.
     */
    public static void collectVisibleFragments(List fragments, ArrayList<Fragment> collected) {
        try {
            if (fragments != null && !fragments.isEmpty()) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = (Fragment) fragments.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        collected.add(fragment);
                        FragmentManager childFm = fragment.getChildFragmentManager();
                        if (childFm != null) {
                            collectVisibleFragments(childFm.getFragments(), collected);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * BillingManager callback: when the activity is alive and the fragment still added, the list
     * and trigger go to a MultiTaskRunnable with code 26 on the UI thread; otherwise the result is
     * dropped.
     */
    @Override
    public final void queryPages(List purchaseHistoryList, SyncTrigger purchases) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            this.activity.runOnUiThread(new MultiTaskRunnable(this, purchaseHistoryList, purchases, 26));
        }
    }

    /**
     * Posts a StateRunnable2 carrying the trigger to the UI thread, but only while the activity is
     * alive and the fragment added.
     */
    @Override
    public final void loadAllPages(SyncTrigger purchases) {
        String s = AppConstants.baseUrl;
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            this.activity.runOnUiThread(new StateRunnable2(this, purchases));
        }
    }

    /**
     * Failure callback: clears purchaseInProgress so a later success is treated as a sync, toasts
     * the message when there is one, and logs the failed-purchase event if an attempt is still
     * armed.
     */
    @Override
    public final void deletePage(String failedMessage) {
        purchaseInProgress = false;
        if (failedMessage != null && !failedMessage.isEmpty()) {
            Logger2.showToast(activity, failedMessage);
        }
        sendPurchaseFailedEvent();
    }

    /**
     * A non-empty product-details message is logged under the screen tag PURCHASE_OFFER_SCREEN,
     * then a MultiTaskRunnable with code 27 runs on the UI thread if the screen is still attached.
     */
    @Override
    public final void renamePage(String productDetails, SyncTrigger myPageRefresh) {
        if (productDetails != null && !productDetails.isEmpty()) {
            String msg = productDetails + "> onProductDetailsFailed() \n";
            AppUtils2.logScreenException(activity, "PURCHASE_OFFER_SCREEN", msg);
        }
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            this.activity.runOnUiThread(new MultiTaskRunnable(27, this, myPageRefresh));
        }

    }

    /**
     * Stores the context as activity before anything else, because onCreate reads resources
     * through it; the cast throws ClassCastException if the host context is not an Activity. It
     * then asks AdManager to load ads and calls StartupManager.getConfig.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        activity = (Activity) context;
        super.onAttach(context);
        AdManager.getInstance().loadAdsOptimal();
        StartupManager.getConfig();
    }

    /**
     * Routes the three buttons: close goes to dismissAndRefresh, claim tries a purchase, and the
     * view-all-plans text opens the full plan list on top of this sheet. Any other id lands in the
     * last branch and does nothing.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btnClose) {
            if (id == R.id.btnOfferClaimNow) {

                PurchaseHistory purchaseHistory = null;
                try {
                    purchaseHistory = GsonProvider.getGson()
                            .fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                                    PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseHistory != null) {
                    try {
                        purchaseHistory.getPurchaseIds();

                        if (purchaseHistory.getPurchaseIds().size() > 0) {

                            for (int i1 = 0; i1 < purchaseHistory.getPurchaseIds().size(); i1++) {
                                if (!purchaseHistory.getPurchaseIds().isEmpty()
                                        && purchaseHistory.getPurchaseIds().get(i1) != null
                                        && !purchaseHistory.getPurchaseIds().get(i1).isEmpty()
                                ) {

                                    String purchaseTokenValue = purchaseHistory.getPurchaseIds().get(i1);
                                    break;
                                }
                            }
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // The tap forces purchaseType to subsType, so openSubscriptionManagement treats
                // the selected plan as a subscription whatever setDefaultSelection chose.
                if (isClick) {
                    isClick = false;
                    purchaseType = subsType;
                    openSubscriptionManagement();
                }

                // delayedTask is the StateRunnable2 built with 0 in onViewCreated; it is posted
                // 800 ms after each claim tap, even when isClick blocked the purchase.
                if (handler != null && delayedTask != null) {
                    handler.postDelayed(delayedTask, 800);
                }

            } else {
                // The try covers only the plan-list branch; a failure there is printed and the
                // sheet stays as it is.
                try {
                    if (id == R.id.txtViewAllPlans) {
                        if (AppUtils2.isContextAlive(fragmentActivity)) {
                            // Builds the plan-list arguments; here comeFrom goes under come_from
                            // and isFrom under is_from, unlike the analytics bundles, and empty
                            // values are left out.
                            Bundle bundle = new Bundle();
                            if (comeFrom != null && !comeFrom.isEmpty()) {
                                bundle.putString("come_from", comeFrom);
                            }

                            if (isFrom != null && !isFrom.isEmpty()) {
                                bundle.putString("is_from", isFrom);
                            }
                            if (templateId != null && !templateId.isEmpty()) {
                                bundle.putString("template_id", templateId);
                            }
                            if (templateName != null && !templateName.isEmpty()) {
                                bundle.putString("template_name", templateName);
                            }
                            if (categoryName != null && !categoryName.isEmpty()) {
                                bundle.putString("category_name", categoryName);
                            }
                            if (isPro != null && !isPro.isEmpty()) {
                                bundle.putString("is_pro", isPro);
                            }
                            if (templateType != null && !templateType.isEmpty()) {
                                bundle.putString("template_type", templateType);
                            }
                            if (searchText != null && !searchText.isEmpty()) {
                                bundle.putString("search_text", searchText);
                            }

                            // An ActionRouter built around this fragment with code 4 becomes the
                            // plan list's billingHelper2. The plan list is not cancelable and is
                            // shown through the parent FragmentManager, so it stacks over this
                            // sheet instead of replacing it.
                            ActionRouter actionRouter = new ActionRouter(ComparisonPaywallFragment.this, 4);
                            PurchaseFragment instantrOfferFragment = new PurchaseFragment();
                            instantrOfferFragment.hostActivity = fragmentActivity;
                            instantrOfferFragment.billingHelper2 = actionRouter;
                            instantrOfferFragment.setArguments(bundle);
                            instantrOfferFragment.setCancelable(false);
                            instantrOfferFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        } else {
            dismissAndRefresh();
        }
    }

    /**
     * Loads every plan id, id list and label from resources before the view exists, then picks the
     * default selection. It depends on activity from onAttach, and Integer.parseInt throws
     * NumberFormatException if DEFAULT_PURCHASE_SELECTION is not a whole number, which stops
     * creation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate ahead
        // of everything else.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        isBillingEnabledPrevious = AppPreferences.getInstance().isBillingSupported();
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(2);
        appName = getString(R.string.app_name);
        adFreeId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        monthlyPurchaseId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        inAppMonthlySubsSku = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        inAppSixMonthSubsSku = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        inAppTwelveMonthSubsSku = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        asTrialActiveTwelveMCachedPrice = activity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        studentAdFreeId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        monthlyStudentPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentInAppMonthlySubsSku = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentInAppSixMonthSubsSku = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentInAppTwelveMonthSubsSku = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        offerMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offerSixMonthlyPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offerTwelveMonthlyPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        studentOfferMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOfferSixMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOfferTwelveMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each array loads in its own try so a missing or failing resource leaves only that list
        // empty; clearing first keeps a list from doubling if onCreate runs again on this object.
        try {
            studentInactiveIdsList.clear();
            studentInactiveIdsList.addAll(
                    Arrays.asList(
                            getResources()
                                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)
                    )
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            studentMonthlyActiveInactiveIdsList.clear();
            studentMonthlyActiveInactiveIdsList.addAll(
                    Arrays.asList(
                            getResources()
                                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)
                    )
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            studentSixMonthActiveInactiveIdsList.clear();
            studentSixMonthActiveInactiveIdsList.addAll(
                    Arrays.asList(
                            getResources()
                                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)
                    )
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            studentTwelveMonthActiveInactiveIdsList.clear();
            studentTwelveMonthActiveInactiveIdsList.addAll(
                    Arrays.asList(
                            getResources()
                                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)
                    )
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            inAppInactiveIdsList.clear();
            inAppInactiveIdsList.addAll(
                    Arrays.asList(
                            getResources()
                                    .getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)
                    )
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            sixMonthSubsidiaryId.clear();
            sixMonthSubsidiaryId.addAll(
                    Arrays.asList(
                            getResources()
                                    .getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)
                    )
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            twelveMonthSubsidiaryId.clear();
            twelveMonthSubsidiaryId.addAll(
                    Arrays.asList(
                            getResources()
                                    .getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)
                    )
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            monthlySubsidiaryId.clear();
            monthlySubsidiaryId.addAll(
                    Arrays.asList(
                            getResources()
                                    .getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)
                    )
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Initial product ids come from BillingManager; the twelve-month id depends on trial
        // eligibility at this moment, the seasonal id when a trial is available and the lifetime
        // id otherwise. resetPurchaseState and refreshProductIds repeat the same choice.
        timesPriceText = BillingManager.getInstance().getPrimarySubsSku();
        istimesPriceText = BillingManager.getInstance().getMonthlySku();
        sixMonthTimesPriceText = BillingManager.getInstance().getInAppSkuAlt();
        if (isTrialAvailable()) {
            twelveMonthTimesPriceText = BillingManager.getInstance().seasonalSubsSku;
        } else {
            twelveMonthTimesPriceText = BillingManager.getInstance().getInAppLifetimeSku();
        }
        twelveMonthPriceCacheText = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        twelveMonthPriceText = getString(R.string.price_tag_per_week_w_small);
        freeTrailActiveTwelveMonthlyMicro = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        inAppType = activity.getString(R.string.INAPP);
        subsType = activity.getString(R.string.SUBS);
        bothType = activity.getString(R.string.BOTH);
        paymentType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // defaultPurchaseSelection is static and parsed on every onCreate, so the most recently
        // created sheet sets it for all.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        currencyCode = getString(R.string.PRICE_CURRENCY);
        inventoryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.purchase_restore_try_again);
        // Selection is seeded before setDefaultSelection(true), which sets it again and then
        // chooses purchaseType from paymentType.
        checkBoxPosition = defaultPurchaseSelection;
        setDefaultSelection(true);
    }

    /**
     * Chooses a layout by device and trial state: tablets get
     * pw_fragment_comparison_paywall_free_trial_tab or pw_fragment_comparison_paywall_tab, phones
     * the two matching non-tab layouts with the simmer background applied to the close button or
     * the top view plus relativeWhiteSimmerBg. It then logs a view event and binds views, any of
     * which may be null if a layout lacks it.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (AppUtils2.isTablet(activity)) {
            if (isTrialAvailable()) {
                rootView = inflater.inflate(R.layout.pw_fragment_comparison_paywall_free_trial_tab, container, false);
            } else {
                rootView = inflater.inflate(R.layout.pw_fragment_comparison_paywall_tab, container, false);
            }


        } else {
            if (isTrialAvailable()) {

                rootView = inflater.inflate(R.layout.pw_fragment_comparison_paywall_free_trial, container, false);
                View btnClose = rootView.findViewById(R.id.btnClose);
                View cardContainer = rootView.findViewById(R.id.relativeWhiteSimmerBg);
                ViewUtils.applySimmerBackground(btnClose, cardContainer);
            } else {
                rootView = inflater.inflate(R.layout.pw_fragment_comparison_paywall, container, false);
                View topView = rootView.findViewById(R.id.topView);
                View cardContainer = rootView.findViewById(R.id.relativeWhiteSimmerBg);
                ViewUtils.applySimmerBackground(topView, cardContainer);
            }

        }
        // The exact key strings, including the trailing space after purchase_from and comeFrom
        // stored under is_from, are shared with sendCloseEvent, startPurchase,
        // sendPurchaseFailedEvent and onPurchaseSuccess, so a change must be made in all of them
        // together.
        Bundle bundle = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            bundle.putString("purchase_from ", isFrom);
        }

        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundle.putString("is_from", comeFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            bundle.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            bundle.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            bundle.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            bundle.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            bundle.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            bundle.putString("search_text", searchText);
        }

        // One of two event names is logged depending on trial availability; onPurchaseSuccess uses
        // a matching pair chosen the same way.
        if (isTrialAvailable()) {
            Analytics.getInstance().logEvent(bundle, "y_t_o_f_common");
        } else {
            Analytics.getInstance().logEvent(bundle, "c_p_o_f_common");
        }
        freeTrialText = rootView.findViewById(R.id.txtFreeTrialDetails);
        closeButton = rootView.findViewById(R.id.btnClose);
        titleImage = rootView.findViewById(R.id.txtTitle);
        yearlyPriceText = rootView.findViewById(R.id.txtYearlyPrice);
        viewAllPlansText = rootView.findViewById(R.id.txtViewAllPlans);
        claimButton = rootView.findViewById(R.id.btnOfferClaimNow);
        widthLayout = rootView.findViewById(R.id.layWidth);
        containerCard = rootView.findViewById(R.id.layContainer);
        topDivider = rootView.findViewById(R.id.viewTop);
        bottomDivider = rootView.findViewById(R.id.viewBottom);


        // Hide the close button while a trial is available
        if (isTrialAvailable()) {
            // Invisible rather than gone keeps the button's space in the layout; onViewCreated
            // later decides whether to show it, hide it as GONE or wait for the offer timer.
            if (closeButton != null) {
                closeButton.setVisibility(View.INVISIBLE);
            }
        }


        return rootView;
    }

    /**
     * Retunes linear-layout weights for a landscape tablet: the content column drops to 0.28 with
     * a trial or 0.31 without, the card grows to 0.90 and each divider falls to 0.05. The parents
     * must be LinearLayouts, and the title image's parent a RelativeLayout, or the casts throw
     * ClassCastException.
     */
    public final void setLandscapeLayout() {

        if (widthLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            if (isTrialAvailable()) {
                params.weight = 0.28f;
            } else {
                params.weight = 0.31f;
            }
            widthLayout.setLayoutParams(params);
        }

        if (containerCard != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerCard.getLayoutParams();
            params.weight = 0.90f;
            containerCard.setLayoutParams(params);
        }

        if (bottomDivider != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
            params.weight = 0.05f;
            bottomDivider.setLayoutParams(params);
        }

        if (topDivider != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topDivider.getLayoutParams();
            params.weight = 0.05f;
            topDivider.setLayoutParams(params);
        }

        if (titleImage != null) {
            int newWidthDp = 250;

            // Converts dp to pixels with rounding: at density 2.0, 250 × 2.0 + 0.5 = 500.5,
            // truncated to 500 px; at 2.625 it gives 656.75, so 656 px.
            int newWidthPx = (int) (newWidthDp * getResources().getDisplayMetrics().density + 0.5f);

            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
            imgParams.width = newWidthPx;
            titleImage.setLayoutParams(imgParams);
        }
    }

    /**
     * Portrait counterpart of setLandscapeLayout: content column 0.57 with a trial or 0.60
     * without, card 0.70, dividers 0.15 each, and a 320 dp title image, which at density 3.0
     * becomes 960.5 truncated to 960 px.
     */
    public final void setPortraitLayout() {

        if (widthLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            if (isTrialAvailable()) {
                params.weight = 0.57f;
            } else {
                params.weight = 0.60f;
            }

            widthLayout.setLayoutParams(params);
        }

        if (containerCard != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerCard.getLayoutParams();
            params.weight = 0.70f;
            containerCard.setLayoutParams(params);
        }

        if (bottomDivider != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
            params.weight = 0.15f;
            bottomDivider.setLayoutParams(params);
        }

        if (topDivider != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topDivider.getLayoutParams();
            params.weight = 0.15f;
            topDivider.setLayoutParams(params);
        }

        if (titleImage != null) {
            int newWidthDp = 320;

            int newWidthPx = (int) (newWidthDp * getResources().getDisplayMetrics().density + 0.5f);

            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
            imgParams.width = newWidthPx;
            titleImage.setLayoutParams(imgParams);
        }
    }

    /**
     * Logs one failed-purchase event per armed attempt: it fires only when comeFrom is set and
     * iPurchaseFailed is true, then clears the flag. The name is purchase_failed_from_ plus
     * comeFrom, so comeFrom "editor" logs purchase_failed_from_editor, and the product id is added
     * only for subscription purchases.
     */
    public final void sendPurchaseFailedEvent() {

        Bundle bundle = new Bundle();
        if (comeFrom != null && !comeFrom.isEmpty() && iPurchaseFailed) {
            iPurchaseFailed = false;

            if (purchaseType.equals(subsType)) {
                bundle.putString("purchase_product_id", getProductId());
            }

            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("purchase_from ", isFrom);
            }

            if (comeFrom != null && !comeFrom.isEmpty()) {
                bundle.putString("is_from", comeFrom);
            }
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            StringBuilder append = new StringBuilder().append("purchase_failed_from_");
            String s = append.append(comeFrom).toString();
            Analytics.getInstance().logEvent(bundle, s);
        }
    }

    /**
     * Re-applies the weights on tablets when orientation changes; phones keep their layout, and an
     * orientation that is neither landscape nor portrait changes nothing.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeLayout();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setPortraitLayout();
            }
        }
    }

    /**
     * Finishes setup once views exist: makes the bottom sheet non-hideable, registers this
     * fragment with BillingManager, then either closes at once for an existing purchase or queries
     * purchases and wires buttons. After that it sizes tablet layouts, builds the free-trial text
     * and decides when the close button and back press become available.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                AppUtils.configureBottomSheets(bottomSheet, 3, bottomSheet, false, bottomSheet).setHideable(false);
            }
        }

        BillingManager.getInstance().initialize(this, activity, true);
        // The main-thread handler and delayedTask are created here, so onClick's 800 ms post can
        // only happen after this point.
        handler = new Handler(Looper.getMainLooper());
        delayedTask = new StateRunnable2(this, 0);
        getFirstSavedProductId();
        // A non-empty saved id means a purchase is already recorded, so the sheet closes at once
        // and the buttons never get listeners; the layout and price steps below still run on the
        // closing view.
        String productSkuId = getFirstSavedProductId();
        if (productSkuId != null && !productSkuId.isEmpty()) {
            dismissAndRefresh();
        } else {
            // With no saved purchase, purchases are queried with AUTO_SYNC before the buttons are
            // wired, and results come back through this fragment's listener methods.
            BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);

            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
            if (claimButton != null) {
                claimButton.setOnClickListener(this);
            }

            if (viewAllPlansText != null) {
                viewAllPlansText.setOnClickListener(this);
            }


            showYearlyPrice();
        }

        if (AppUtils2.isTablet(activity)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandscapeLayout();
            } else {
                setPortraitLayout();
            }
        }

        if (isTrialAvailable()) {
            if (twelveMonthTimesPriceText != null && !twelveMonthTimesPriceText.isEmpty()) {
                // formattedPrice is the display price and priceAmountMicros the amount in
                // millionths, so 52,142,900 micros becomes 52.1429 in the price currency.
                PriceInfo priceInfo = DateFormatter.getPriceInfo(twelveMonthTimesPriceText, "PURCHASE_SCREEN_V3", "onViewCreated() \n>  setTwelveMonthPriceByCurrency() ", activity);
                String formattedAmount;
                String weeklyPriceText;

                if (priceInfo != null) {
                    String formattedPrice1 = priceInfo.formattedPrice;
                    float realValue1 = priceInfo.priceAmountMicros / 1_000_000f;

                    // formattedAmount is the resource template filled with the live price by
                    // Logger2.formatPrice.
                    formattedAmount = Logger2.formatPrice(freeTrailActiveTwelveMonthlyMicro, formattedPrice1);

                    if (formattedPrice1 != null && !formattedPrice1.isEmpty()) {

                        // Currency label priority: the code extracted from formattedPrice, then
                        // priceInfo.displayPrice, then the PRICE_CURRENCY resource when both are
                        // null or empty.
                        String currency1 = priceInfo.displayPrice;
                        String extractedCurrency = DateFormatter.getCurrencyCode(formattedPrice1);

                        if (extractedCurrency != null && !extractedCurrency.isEmpty()) {
                            currency1 = extractedCurrency;
                        } else if (currency1 == null || currency1.isEmpty()) {
                            currency1 = currencyCode;
                        }

                        // 52.1429 is weeks per year (365 / 7): a yearly amount of 52.1429 gives a
                        // weekly price of 1.0, and 99.99 gives about 1.918 before formatting; the
                        // result is wrapped in parentheses with the per-week label and the
                        // currency.
                        float weeklyPrice1 = realValue1 / 52.1429f;
                        String weekCostText = AppUtils.formatAmount(weeklyPrice1, new StringBuilder(""));

                        weeklyPriceText = AppUtils.appendWrapped(AppUtils3.newBuilderFrom(weekCostText),
                                twelveMonthPriceText, currency1, new StringBuilder("("), ")");
                    } else {
                        // Without a usable live price the weekly text falls back to the cached
                        // resource amount in parentheses and the yearly amount to the resource
                        // amount.
                        weeklyPriceText = BundleFactory.appendWithSuffix(twelveMonthPriceText, ")",
                                new StringBuilder("(").append(twelveMonthPriceCacheText));
                        formattedAmount = freeTrailActiveTwelveMonthlyMicro;
                    }

                } else {
                    weeklyPriceText = BundleFactory.appendWithSuffix(twelveMonthPriceText, ")",
                            new StringBuilder("(").append(twelveMonthPriceCacheText));
                    formattedAmount = freeTrailActiveTwelveMonthlyMicro;
                }



                // The trial line needs a valid id, a non-empty localized title and non-empty
                // subscription offer details; when any is missing, freeTrialText keeps its layout
                // default.
                if (isTrialAvailable()) {
                    String id = twelveMonthTimesPriceText;
                    if (id != null && !id.isEmpty()) {
                        if (AppUtils2.isContextAlive(activity) && DateFormatter.isValidProductId(id)) {
                            String localizedTitle = DateFormatter.getLocalizedTitle(activity, id, "onViewCreated() \n> > setTwelveMonthPriceByCurrency() \n");
                            if (localizedTitle != null && !localizedTitle.isEmpty()) {
                                ProductDetails defaultInstance = DateFormatter.getProductDetails(id, "PW_ComparisonPaywallFragment", "onViewCreated() \n> > setTwelveMonthPriceByCurrency() \n", activity);
                                if (defaultInstance != null && defaultInstance.getSubscriptionOfferDetails() != null && !defaultInstance.getSubscriptionOfferDetails().isEmpty()) {
                                    PriceInfo priceInfo1 = DateFormatter.getPriceInfoFromDetails(defaultInstance, "PW_ComparisonPaywallFragment", "onViewCreated() \n> > setTwelveMonthPriceByCurrency() \n", activity);
                                    if (priceInfo1 != null) {
                                        String formattedPrice = priceInfo1.formattedPrice;
                                        if (formattedPrice != null) {
                                            // A price of "Free" in any case gives text like
                                            // "<title> free, then just <yearly>/year (<weekly>)";
                                            // any other price gives "<title> For <price>".
                                            if (formattedPrice.equalsIgnoreCase("Free")) {
                                                if (freeTrialText != null) {
                                                    freeTrialText.setVisibility(View.VISIBLE);
                                                    freeTrialText.setText(localizedTitle
                                                            .concat(" free, then just ")
                                                            .concat(formattedAmount)
                                                            .concat("/year")
                                                            .concat(" ")
                                                            .concat(weeklyPriceText));
                                                }
                                            } else {
                                                if (freeTrialText != null) {
                                                    freeTrialText.setVisibility(View.VISIBLE);
                                                    freeTrialText.setText(localizedTitle
                                                            .concat(" For ")
                                                            .concat(formattedPrice));
                                                }

                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

            }


        }


        // Close-button timing: with the trial timer on and a non-zero delay, a DeferredViewUpdate
        // with code 0 is posted after offerTimerSeconds × 1000 ms, so 5 s gives 5000 ms, and
        // setupBackPress runs at once against the still-invisible button. A zero delay shows the
        // button now, a disabled timer hides it as GONE, and non-trial sheets show it.
        if (isTrialAvailable()) {
            if (AppConstants.isOfferTimerEnabled) {
                if (AppConstants.offerTimerSeconds != 0) {
                    long delayMillis = AppConstants.offerTimerSeconds * 1000L;

                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredViewUpdate(this, 0), delayMillis);

                    // Back handling is chosen from the button's current visibility, so calling it
                    // before the delayed update registers the non-cancelable variant.
                    setupBackPress();

                } else {
                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE);
                        setupBackPress();
                    }
                }
            } else {
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                    setupBackPress();
                }
            }
        } else {
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                setupBackPress();
            }
        }
    }

    /**
     * Brings host screens up to date after the sheet closes. The onboarding activity is only told
     * the paywall closed. Elsewhere nothing happens unless the billing flag differs from the value
     * captured in onCreate; then every visible fragment in the host, children included, and the
     * listed editor and sticker activities get onResume called directly.
     */
    public final void refreshOpenedFragments() {
        if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {


            if (fragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                PW_OnBoardingQuestionActivity activity = (PW_OnBoardingQuestionActivity) fragmentActivity;
                activity.onPaywallClosed();
                return;
            }

            if (isBillingEnabledPrevious != AppPreferences.getInstance().isBillingSupported()) {
                // The new flag is stored first, so a second call with the same state does nothing.
                isBillingEnabledPrevious = AppPreferences.getInstance().isBillingSupported();

                ArrayList<Fragment> activeFragments = new ArrayList<>();

                if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        collectVisibleFragments(fragmentManager.getFragments(), activeFragments);
                    }
                }

                // Fragments are resumed in the order collectVisibleFragments found them, each
                // parent before its children.
                for (Fragment fragment : activeFragments) {
                    if (fragment != null) {
                        fragment.getTag();
                        fragment.onResume();
                    }
                }


                // Each activity type is tested separately; any host that is none of these classes
                // gets no activity-level refresh.
                if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                    if (fragmentActivity instanceof PW_BusinessCardMainActivity) {
                        PW_BusinessCardMainActivity businessCardMainActivity = (PW_BusinessCardMainActivity) fragmentActivity;
                        businessCardMainActivity.onResume();
                    }

                    if (fragmentActivity instanceof PW_EditActivity) {
                        PW_EditActivity editActivity = (PW_EditActivity) fragmentActivity;
                        editActivity.onResume();
                    }

                    if (fragmentActivity instanceof PW_YourPlannerEditActivity) {
                        PW_YourPlannerEditActivity yourPlannerEditActivity = (PW_YourPlannerEditActivity) fragmentActivity;
                        yourPlannerEditActivity.onResume();
                    }

                    if (fragmentActivity instanceof PW_EditorActivity) {
                        PW_EditorActivity editorActivity = (PW_EditorActivity) fragmentActivity;
                        editorActivity.onResume();
                    }

                    if (fragmentActivity instanceof PW_StickerActivityPortrait) {
                        PW_StickerActivityPortrait stickerActivityPortrait = (PW_StickerActivityPortrait) fragmentActivity;
                        stickerActivityPortrait.onResume();
                    }

                }

            }
        }
    }

    /**
     * Closing path: dismissAllowingStateLoss so it still works after the state is saved, then the
     * close event, the host refresh and closeCallback, in that order. Nothing runs when the
     * fragment is no longer added, and exceptions are printed and swallowed.
     */
    public final void dismissAndRefresh() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                sendCloseEvent();
                refreshOpenedFragments();
                if (closeCallback != null) {
                    closeCallback.onDone();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs close_purchase_from_ plus comeFrom with the source data, only when comeFrom is
     * non-empty; the return value is true in every case.
     */
    public final boolean sendCloseEvent() {
        Bundle bundle = new Bundle();
        if (comeFrom != null && !comeFrom.isEmpty()) {
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("purchase_from ", isFrom);
            }

            if (comeFrom != null && !comeFrom.isEmpty()) {
                bundle.putString("is_from", comeFrom);
            }
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            StringBuilder append = new StringBuilder().append("close_purchase_from_");
            String a = append.append(comeFrom).toString();
            Analytics.getInstance().logEvent(bundle, a);
        }
        return true;
    }

    /**
     * The BillingManager callback and activity are shared fields, so they are set again here in
     * case another screen changed them while this sheet was covered. When no billing work is in
     * progress, it refreshes in-app purchases if product details are already cached, or logs an
     * attempt and runs a full purchase query otherwise.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils2.isContextAlive(activity)) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.callback = this;
            billingManager.activity = activity;
        }
        if (!BillingManager.getInstance().isProcessing) {
            if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                DateFormatter.logPurchaseAttempt();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }
        }
        // Dismiss when another screen requested it
        if (AppConstants.shouldDismissPaywall) {
            // The shared dismiss request is one-shot: it is cleared before dismissing so it cannot
            // also close a later sheet. This path skips refreshOpenedFragments, unlike
            // dismissAndRefresh.
            AppConstants.shouldDismissPaywall = false;

            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                    sendCloseEvent();
                    if (closeCallback != null) {
                        closeCallback.onDone();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets BillingManager state, clears BottomSheetManager.isBsdShown, and drops the static
     * instance only if it still refers to this fragment, so a newer sheet from newInstance keeps
     * its reference.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        BillingManager.getInstance().resetState();
        BottomSheetManager.isBsdShown = false;
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Drops the button references with the view; setupBackPress and onViewCreated check
     * closeButton for null, so later calls skip it instead of touching a detached view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (closeButton != null) {
            closeButton = null;
        }
        if (claimButton != null) {
            claimButton = null;
        }
    }

    /**
     * Styles the dialog window each time the sheet starts. Build.VERSION_CODES.R is API 30, so on
     * 31 and above the bars turn transparent and the window may draw beyond screen limits; below
     * that the status bar is black, the navigation bar white and legacy flags lay the content out
     * behind both. Any error is printed and swallowed so styling cannot stop the sheet from
     * showing.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        );
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                    }

                    if (Build.VERSION.SDK_INT >= 29) {
                        PlatformCompat.disableNavigationBarContrast(window);
                    }

                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                        // setAppearanceLight...(false) asks for light icons: tablets get light
                        // icons on both bars, phones light navigation icons and dark status-bar
                        // icons.
                        if (AppUtils2.isTablet(activity)) {
                            controller.setAppearanceLightNavigationBars(false);
                            controller.setAppearanceLightStatusBars(false);
                        } else {
                            controller.setAppearanceLightNavigationBars(false);
                            controller.setAppearanceLightStatusBars(true);
                        }

                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when isFirstCall is true; with false, as from resetPurchaseState(false), selection
     * and type stay as they are. In BOTH mode selections 1, 2, 3 and 5 mean a subscription and 4
     * an in-app purchase; any other value, or a paymentType matching none of the three modes,
     * leaves purchaseType unchanged.
     */
    public final void setDefaultSelection(boolean isFirstCall) {
        if (isFirstCall) {


            checkBoxPosition = defaultPurchaseSelection;


            if (paymentType.equals(inAppType)) {
                purchaseType = inAppType;
            } else if (paymentType.equals(subsType)) {
                purchaseType = subsType;
            } else if (paymentType.equals(bothType)) {
                switch (defaultPurchaseSelection) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        purchaseType = subsType;
                        break;
                    case 4:
                        purchaseType = inAppType;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Maps checkBoxPosition to a product id; 4 and any unknown value give an empty string, which
     * openSubscriptionManagement compares and may pass on to startPurchase.
     */
    public final String getProductId() {
        String selectedPriceId = "";

        switch (checkBoxPosition) {
            case 1:
                selectedPriceId = istimesPriceText;
                break;
            case 2:
                selectedPriceId = sixMonthTimesPriceText;
                break;
            case 3:
                selectedPriceId = twelveMonthTimesPriceText;
                break;
            case 5:
                selectedPriceId = timesPriceText;
                break;
            default:
                break;
        }
        return selectedPriceId;
    }

    // Reloads the product ids of every plan except the selected one
    public final void refreshProductIds(int selection) {
        // Selection 4 and unknown values reload nothing; as in onCreate, the twelve-month id
        // follows trial eligibility.
        switch (selection) {
            case 1:
                timesPriceText = BillingManager.getInstance().getPrimarySubsSku();
                sixMonthTimesPriceText = BillingManager.getInstance().getInAppSkuAlt();
                if (isTrialAvailable()) {
                    twelveMonthTimesPriceText = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    twelveMonthTimesPriceText = BillingManager.getInstance().getInAppLifetimeSku();
                }
                break;
            case 2:
                timesPriceText = BillingManager.getInstance().getPrimarySubsSku();
                istimesPriceText = BillingManager.getInstance().getMonthlySku();
                if (isTrialAvailable()) {
                    twelveMonthTimesPriceText = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    twelveMonthTimesPriceText = BillingManager.getInstance().getInAppLifetimeSku();
                }
                break;
            case 3:
                timesPriceText = BillingManager.getInstance().getPrimarySubsSku();
                istimesPriceText = BillingManager.getInstance().getMonthlySku();
                sixMonthTimesPriceText = BillingManager.getInstance().getInAppSkuAlt();
                break;
            case 5:
                istimesPriceText = BillingManager.getInstance().getMonthlySku();
                sixMonthTimesPriceText = BillingManager.getInstance().getInAppSkuAlt();
                if (isTrialAvailable()) {
                    twelveMonthTimesPriceText = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    twelveMonthTimesPriceText = BillingManager.getInstance().getInAppLifetimeSku();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the eight source values; a missing key leaves the field null, and every later use
     * checks for null before adding it to an event. Call it before the view is created so the view
     * event includes them.
     */
    public final void setPurchaseSourceData(Bundle bundle) {
        comeFrom = bundle.getString("come_from");
        isFrom = bundle.getString("is_from");
        templateId = bundle.getString("template_id");
        templateName = bundle.getString("template_name");
        categoryName = bundle.getString("category_name");
        isPro = bundle.getString("is_pro");
        templateType = bundle.getString("template_type");
        searchText = bundle.getString("search_text");
    }

    /**
     * Starts a subscription billing flow for productId. When comeFrom is set it arms
     * iPurchaseFailed and logs a purchase_btn_click_from_ event whose product id comes from
     * getProductId, not the argument. A saved purchase id makes it an upgrade through
     * startPurchaseFlowWithOldSku; otherwise a fresh flow starts. Both pass the saved purchase
     * token or an empty string, and use OFFER_PLAN while a trial is available, BASE_PLAN
     * otherwise.
     */
    public final void startPurchase(String productId) {
        DateFormatter.logPurchaseAttempt();

        Bundle bundle = new Bundle();
        if (comeFrom != null && !comeFrom.isEmpty()) {
            iPurchaseFailed = true;

            if (purchaseType.equals(subsType)) {
                bundle.putString("purchase_product_id", getProductId());
            }

            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("purchase_from ", isFrom);
            }

            if (comeFrom != null && !comeFrom.isEmpty()) {
                bundle.putString("is_from", comeFrom);
            }
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            StringBuilder append = new StringBuilder().append("purchase_btn_click_from_");
            String a = append.append(comeFrom).toString();
            Analytics.getInstance().logEvent(bundle, a);
        }

        String upgradedId = getFirstSavedProductId();

        // Always initialize purchaseTokenValue
        String purchaseTokenValue = "";

        // The token comes from the same saved JSON, but only when the billing flag is set and
        // items are stored; a parse failure leaves it empty.
        if (AppPreferences.getInstance().isBillingSupported()) {

            if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {

                PurchaseHistory purchaseHistory = null;
                try {
                    purchaseHistory = GsonProvider.getGson()
                            .fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                                    PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchaseHistory != null) {
                    if (purchaseHistory.getPurchaseToken() != null && !purchaseHistory.getPurchaseToken().isEmpty()) {
                        purchaseTokenValue = purchaseHistory.getPurchaseToken();
                    }
                }
            }
        }
        PlanType planType;
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.isEmpty();
        }
        if (!isTrialAvailable()) {
            planType = PlanType.BASE_PLAN;
        } else {
            planType = PlanType.OFFER_PLAN;
        }
        if (!upgradedId.isEmpty()) {
            // purchaseInProgress goes true before the flow starts so the success callback knows
            // the purchase came from this sheet.
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(activity, "subs", productId, upgradedId, purchaseTokenValue, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_OFFER_SCREEN");
        } else {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlow(activity, "subs", productId, purchaseTokenValue, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_OFFER_SCREEN");

        }
    }

    /**
     * Shows the message as a toast on the UI thread anchored to the sheet's root view; rootView
     * must already be inflated.
     */
    @Override
    public final void removePage(String message) {
        View view = rootView.getRootView();
        AppUtils2.showToastOnUiThread(activity, view, message);
    }

    /**
     * True only when the billing flag is false, AppConstants.isFreeTrialEnabled is set and
     * BillingManager reports the user eligible; it is evaluated afresh on each call rather than
     * cached.
     */
    public final boolean isTrialAvailable() {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (AppConstants.isFreeTrialEnabled) {
                if (BillingManager.getInstance().isUserEligibleForFreeTrial2(activity)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Exact, case-sensitive linear search of inAppInactiveIdsList; a null id or an empty list
     * gives false. The seven methods below work the same way on their own lists.
     */
    public final boolean isInWeeklyList(String purchaseIdId) {
        if (inAppInactiveIdsList != null && !inAppInactiveIdsList.isEmpty()) {
            for (int i = 0; i < inAppInactiveIdsList.size(); i++) {
                String inactive = (String) inAppInactiveIdsList.get(i);
                if (inactive.equals(purchaseIdId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInMonthlyList(String purchaseIdId) {
        if (monthlySubsidiaryId != null && !monthlySubsidiaryId.isEmpty()) {
            for (int i = 0; i < monthlySubsidiaryId.size(); i++) {
                String inactive = (String) monthlySubsidiaryId.get(i);
                if (inactive.equals(purchaseIdId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInSixMonthlyList(String purchaseIdId) {
        if (sixMonthSubsidiaryId != null && !sixMonthSubsidiaryId.isEmpty()) {
            for (int i = 0; i < sixMonthSubsidiaryId.size(); i++) {
                String inactive = (String) sixMonthSubsidiaryId.get(i);
                if (inactive.equals(purchaseIdId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInTwelveMonthlyList(String purchaseIdId) {
        if (twelveMonthSubsidiaryId != null && !twelveMonthSubsidiaryId.isEmpty()) {
            for (int i = 0; i < twelveMonthSubsidiaryId.size(); i++) {
                String inactive = (String) twelveMonthSubsidiaryId.get(i);
                if (inactive.equals(purchaseIdId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInStudentWeeklyList(String purchaseIdId) {
        if (studentInactiveIdsList != null && !studentInactiveIdsList.isEmpty()) {
            for (int i = 0; i < studentInactiveIdsList.size(); i++) {
                String inactive = (String) studentInactiveIdsList.get(i);
                if (inactive.equals(purchaseIdId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInStudentMonthlyList(String purchaseIdId) {
        if (studentMonthlyActiveInactiveIdsList != null && !studentMonthlyActiveInactiveIdsList.isEmpty()) {
            for (int i = 0; i < studentMonthlyActiveInactiveIdsList.size(); i++) {
                String inactive = (String) studentMonthlyActiveInactiveIdsList.get(i);
                if (inactive.equals(purchaseIdId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInStudentSixMonthlyList(String purchaseIdId) {
        if (studentSixMonthActiveInactiveIdsList != null && !studentSixMonthActiveInactiveIdsList.isEmpty()) {
            for (int i = 0; i < studentSixMonthActiveInactiveIdsList.size(); i++) {
                String inactive = (String) studentSixMonthActiveInactiveIdsList.get(i);
                if (inactive.equals(purchaseIdId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isInStudentTwelveMonthlyList(String purchaseIdId) {
        if (studentTwelveMonthActiveInactiveIdsList != null && !studentTwelveMonthActiveInactiveIdsList.isEmpty()) {
            for (int i = 0; i < studentTwelveMonthActiveInactiveIdsList.size(); i++) {
                String inactive = (String) studentTwelveMonthActiveInactiveIdsList.get(i);
                if (inactive.equals(purchaseIdId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Purchases-loaded callback: re-registers this fragment and the activity with BillingManager,
     * follows up with an in-app query using the same trigger, then runs StateRunnable2 with code 2
     * on the UI thread while the screen is attached.
     */
    @Override
    public final void loadPages(List purchaseList, SyncTrigger purchases) {
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.callback = this;
        billingManager.activity = activity;
        BillingManager.getInstance().queryInAppPurchases(false, purchases);
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            this.activity.runOnUiThread(new StateRunnable2(this, 2));
        }

    }

    /**
     * Treats the stored purchase as gone: clears the saved JSON, turns the ad-free and premium
     * flags off, then reloads all four product ids. The argument goes to setDefaultSelection, so
     * false keeps the current selection.
     */
    public final void resetPurchaseState(boolean this_mYearly_PID) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().setPremiumStatus(false);
        setDefaultSelection(this_mYearly_PID);
        timesPriceText = BillingManager.getInstance().getPrimarySubsSku();
        istimesPriceText = BillingManager.getInstance().getMonthlySku();
        sixMonthTimesPriceText = BillingManager.getInstance().getInAppSkuAlt();
        if (isTrialAvailable()) {
            twelveMonthTimesPriceText = BillingManager.getInstance().seasonalSubsSku;
        } else {
            twelveMonthTimesPriceText = BillingManager.getInstance().getInAppLifetimeSku();
        }
    }

    /**
     * Decides whether a purchase made at purchaseTime, in epoch milliseconds, is still inside its
     * period of one month, six months, one year or one week. The period comes from matching
     * purchaseId first against the single ids and then against the lists in a fixed order, so an
     * id in several lists gets the first match's period. A zero time, empty id or unknown id
     * returns false; a monthly id bought 40 days ago returns false.
     */
    public final Boolean isPurchaseValid(String purchaseId, Long purchaseTime) {
        if (purchaseTime != 0 && purchaseId != null && !purchaseId.equals("")) {
            Date expiredDate = new Date(purchaseTime);
            Date currentDate = new Date();
            // The formatter is only handed to AppUtils.isAddedDateBefore; the weekly branch below
            // compares dates directly.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            final Calendar cal = Calendar.getInstance();
            cal.setTime(expiredDate);
            if (purchaseId.equals(monthlyPurchaseId) || purchaseId.equals(studentInAppMonthlySubsSku)
                    || purchaseId.equals(offerMonthlyPurchaseId) || purchaseId.equals(studentOfferMonthlyPurchaseId)
                    || purchaseId.equals(scholarshipMonthlyPurchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.MONTH, 1, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (purchaseId.equals(inAppSixMonthSubsSku) || purchaseId.equals(studentInAppSixMonthSubsSku)
                    || purchaseId.equals(offerSixMonthlyPurchaseId) || purchaseId.equals(studentOfferSixMonthlyPurchaseId)
                    || purchaseId.equals(scholarshipSixMonthlyPurchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.MONTH, 6, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (purchaseId.equals(inAppTwelveMonthSubsSku) || purchaseId.equals(studentInAppTwelveMonthSubsSku)
                    || purchaseId.equals(offerTwelveMonthlyPurchaseId) || purchaseId.equals(studentOfferTwelveMonthlyPurchaseId)
                    || purchaseId.equals(scholarshipTwelveMonthlyPurchaseId) || purchaseId.equals(asTrialActiveTwelveMCachedPrice)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.YEAR, 1, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (purchaseId.equals(inAppMonthlySubsSku) || purchaseId.equals(monthlyStudentPurchaseId)) {
                // Two single ids get one week inline: cal moves forward one week and the purchase
                // counts as valid unless that moment is already before now, so a purchase 6 days
                // ago is valid and one 8 days ago is not.
                cal.add(Calendar.WEEK_OF_MONTH, 1);
                Date newDate = cal.getTime();
                if (newDate.before(currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (isInTwelveMonthlyList(purchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.YEAR, 1, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (isInMonthlyList(purchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.MONTH, 1, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (isInSixMonthlyList(purchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.MONTH, 6, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (isInWeeklyList(purchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (isInStudentTwelveMonthlyList(purchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.YEAR, 1, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (isInStudentMonthlyList(purchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.MONTH, 1, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (isInStudentSixMonthlyList(purchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.MONTH, 6, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else if (isInStudentWeeklyList(purchaseId)) {
                if (AppUtils.isAddedDateBefore(cal, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Chooses between managing and buying. When the first saved purchase id equals the selected
     * product id, the plan is already recorded, so it clears purchaseInProgress and opens the
     * store's subscription page for that product and package in a custom tab, with a toast if no
     * app can open it. Otherwise, or with no saved purchase, it starts a purchase only when
     * purchaseType is subsType; an in-app type does nothing here.
     */
    public final void openSubscriptionManagement() {
        if (AppUtils2.isContextAlive(activity)) {
            PurchaseHistory purchaseHistory = null;
            try {
                purchaseHistory = GsonProvider.getGson()
                        .fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                                PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (purchaseHistory != null) {
                String s = "";
                try {
                    purchaseHistory.getPurchaseIds();
                    if (purchaseHistory.getPurchaseIds().size() > 0) {
                        for (int i1 = 0; i1 < purchaseHistory.getPurchaseIds().size(); i1++) {
                            if (!purchaseHistory.getPurchaseIds().isEmpty()
                                    && purchaseHistory.getPurchaseIds().get(i1) != null
                                    && !purchaseHistory.getPurchaseIds().get(i1).isEmpty()
                            ) {
                                s = purchaseHistory.getPurchaseIds().get(i1);
                                break;
                            }
                        }

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (s != null && !s.isEmpty() && getProductId().equals(s)) {
                    if (AppUtils2.isContextAlive(activity)) {
                        purchaseInProgress = false;
                        if (AppUtils2.isContextAlive(activity)) {
                            try {
                                BillingManager.getInstance().openCustomTab(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getProductId() + "&package=" + this.activity.getPackageName()));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    if (purchaseType.equals(subsType)) {
                        startPurchase(getProductId());
                    }
                }
            } else {
                if (purchaseType.equals(subsType)) {
                    startPurchase(getProductId());
                }
            }
        }


    }

    /**
     * Clears purchaseInProgress and shows a full-screen TestimonialDialogFragment over the host
     * with every text field empty, hasFreeTitle and hasFreeDesc true and dialogFlags 1. The dialog
     * receives the static instance and the host activity; nothing is shown if the host is gone or
     * this fragment is detached.
     */
    public final void showInstantOfferDialog() {
        purchaseInProgress = false;
        if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentActivity hostActivity = fragmentActivity;
                ComparisonPaywallFragment paywallFragment = instance;
                TestimonialDialogFragment dialog = new TestimonialDialogFragment();
                dialog.pendingRefresh = false;
                dialog.confettiColors = new ArrayList<>();
                dialog.freeTitle = "";
                dialog.freeDesc = "";
                dialog.freeCta = "";
                dialog.giftCardText = "";
                dialog.shareReviewText = "";
                dialog.shareReviewCta = "";

                dialog.hasFreeTitle = true;
                dialog.hasFreeDesc = true;

                dialog.dialogFlags = 1;

                dialog.loveUsTitle = "";
                dialog.tellUsText = "";
                dialog.loveUsCta = "";
                dialog.proTellUsText = "";
                dialog.rewardTitle = "";
                dialog.rewardCta = "";
                dialog.dialogMsg1 = "";
                dialog.dialogMsg2 = "";
                dialog.dialogMsgCta = "";
                dialog.congratulationsTitle = "";
                dialog.proDialogDesc = "";
                dialog.proCtaText = "";
                dialog.hostActivity = hostActivity;
                dialog.comparisonPaywall = paywallFragment;

                dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.show(fragmentManager, TestimonialDialogFragment.class.getName());
            }
        }

    }

    /**
     * Records a successful purchase: saves it as JSON, sets ad-free and premium, and reports a
     * trial transaction when a yearly trial id is stored. A purchase started here
     * (purchaseInProgress true) with a history queues user and device details with
     * NetworkSyncManager and may show the instant-offer dialog; any other success only closes the
     * sheet. Analytics follow only if startPurchase armed an attempt.
     */
    public final void onPurchaseSuccess(PurchaseHistory purchaseHistory, boolean yearly_id) {
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchaseHistory, PurchaseHistory.class));

        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().setPremiumStatus(true);
        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null && !AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
            BottomSheetManager.getInstance().reportTrialTransaction(activity, AppPreferences.getInstance().getYearlyTrialPurchaseId());
        }

        if (purchaseInProgress) {
            if (purchaseHistory != null) {
                String adFreePurchaseJSON = purchaseHistory.originalJson;

                // originalJson is parsed again as PurchaseDetails2 to read the plan id and
                // purchase time for the user record.
                PurchaseDetails2 purchase = GsonProvider.getGson().fromJson(adFreePurchaseJSON, PurchaseDetails2.class);
                purchase.getPurchaseID();
                if (userPreferencesInfo == null) {
                    userPreferencesInfo = new UpdateUserPreferencesInfo();
                }
                userPreferencesInfo.setAppId(2);

                // A user id of -1 is treated as no user and leaves the field unset.
                if (AppPreferences.getInstance().getUserId() != -1) {
                    userPreferencesInfo.setUserId(AppPreferences.getInstance().getUserId());
                }

                if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryMissing()) {
                    userPreferencesInfo.setCountry(DeviceInfo.getInstance().getCountry());
                }

                if (AppUtils.getLocale() != null && !AppUtils.isLanguageMissing()) {
                    userPreferencesInfo.setLanguage(DeviceInfo.getInstance().getLanguage());
                }

                if (purchase.getPurchaseID() != null) {
                    userPreferencesInfo.setPurchasePlan(purchase.getPurchaseID());
                }

                String purchaseTime = DateFormatter.formatDate(purchase.getPurchaseTime());
                if (purchaseTime != null && !purchaseTime.isEmpty()) {
                    userPreferencesInfo.setPurchaseDate(purchaseTime);
                }

                userPreferencesInfo.setTotalDesigns(AppUtils2.getDesignCount());
                DeviceInfo.getInstance().getDeviceType();
                if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
                    userPreferencesInfo.setDeviceType(DeviceInfo.getInstance().getDeviceType());
                }
                if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionMissing()) {
                    userPreferencesInfo.setAppVersion(DeviceInfo.getInstance().getAppVersion());
                }

                if (!AppUtils.isDeviceUuidMissing()) {
                    userPreferencesInfo.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
                }

                NetworkSyncManager.getInstance().submitWhenIdle(userPreferencesInfo, ThreadMode.BACKGROUND);
                // The dialog appears when the purchase is flagged as an instant offer or the
                // caller passed yearly_id true.
                if (purchaseHistory.isInstantOffer()) {
                    showInstantOfferDialog();
                } else if (yearly_id) {
                    showInstantOfferDialog();
                }
            }
        } else {
            dismissAndRefresh();
        }


        Bundle bundle = new Bundle();
        // Success analytics reuse iPurchaseFailed as the attempt-armed flag and clear it, so a
        // later failure callback for the same attempt logs nothing.
        if (iPurchaseFailed) {
            iPurchaseFailed = false;

            if (purchaseType.equals(subsType)) {
                bundle.putString("purchase_product_id", getProductId());
            }

            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("purchase_from ", isFrom);
            }

            if (comeFrom != null && !comeFrom.isEmpty()) {
                bundle.putString("is_from", comeFrom);
            }
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            if (isTrialAvailable()) {
                Analytics.getInstance().logEvent(bundle, "y_t_s_f_common");
            } else {
                Analytics.getInstance().logEvent(bundle, "c_p_s_f_common");
            }
            Analytics.getInstance().logPurchaseSuccess(purchaseHistory);
            Analytics.getInstance().logSubscriptionEvent(purchaseHistory);
            Analytics.getInstance().logRevenueEvent(purchaseHistory);

        }
    }

    /**
     * Billing error callback. A RESTORE trigger only toasts the retry message. Otherwise
     * billingType 0 or 1 picks the text for a formatted error report, the failed event is logged,
     * and responseCode decides the rest: one group of codes toasts the debug message, 1 stays
     * silent, 3 records the report and checks the stored purchase, 7 is handled as a success, and
     * anything else is recorded.
     */
    @Override
    public final void loadPageAt(int errorCode, String result, int billingType, SyncTrigger inapp) {
        // Cleared first, so when code 7 leads into onPurchaseSuccess that method takes its close
        // branch and calls dismissAndRefresh instead of the post-purchase flow.
        purchaseInProgress = false;
        if (inapp == SyncTrigger.RESTORE) {
            Logger2.showToast(activity, restoreRetryMessage);
        } else {
            int responseCode = errorCode;
            String debugMessage = result;
            String methodName = "";
            String action = "";
            String msg = "";

            switch (billingType) {
                case 0:
                    msg = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                    methodName = "onPurchasesUpdated()";
                    action = "establishConnection ";
                    break;
                case 1:
                    msg = "Error occurred while QueryPurchase failed.";
                    methodName = "onQueryPurchasesResponse()";
                    action = "queryPurchasesAsync ";
                    break;
                default:
                    break;
            }
            String sb = AppUtils2.formatBillingError("InAppBilling", action, methodName, msg, responseCode, appName, debugMessage);

            // Runs before the code switch; since it clears iPurchaseFailed when comeFrom is set,
            // onPurchaseSuccess then skips its analytics for code 7.
            sendPurchaseFailedEvent();

            // Billing response codes
            switch (responseCode) {
                case -2:
                case -1:
                case 2:
                case 4:
                case 8:
                case 12:
                    Logger2.showToast(activity, debugMessage);
                    break;
                case 1:
                    break;
                case 3:
                    if (FirebaseCrashlytics.getInstance() != null) {
                        AppUtils3.recordException(sb, FirebaseCrashlytics.getInstance());
                    }

                    // With the billing flag set, the stored purchase is checked: no stored data,
                    // no usable id or a zero purchase time resets it, and a known id whose period
                    // has passed resets it too. An id matching none of the ids or lists is left
                    // untouched, and with the flag off nothing is checked.
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {

                            PurchaseHistory purchaseHistory = null;
                            try {
                                purchaseHistory = GsonProvider.getGson()
                                        .fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                                                PurchaseHistory.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            String getMyPurchase = "";
                            Long foundTime = 0L;

                            if (purchaseHistory != null && AppUtils3.countPurchaseIds(purchaseHistory) > 0) {
                                for (String purchaseId : purchaseHistory.getPurchaseIds()) {
                                    if (purchaseId != null && purchaseId.length() > 0) {
                                        getMyPurchase = purchaseId;
                                        break;
                                    }
                                }
                            }

                            if (purchaseHistory != null && purchaseHistory.getPurchaseTime() != 0) {
                                foundTime = purchaseHistory.getPurchaseTime();
                            }

                            if (getMyPurchase.isEmpty() || foundTime == 0L) {
                                resetPurchaseState(false);
                                return;
                            }

                            // The branches test the single ids first and then the lists, in the
                            // same order isPurchaseValid uses when it matches the id again.
                            if (monthlyPurchaseId.equals(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(monthlyPurchaseId, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (studentInAppMonthlySubsSku.equals(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(studentInAppMonthlySubsSku, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (inAppSixMonthSubsSku.equals(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(inAppSixMonthSubsSku, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (studentInAppSixMonthSubsSku.equals(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(studentInAppSixMonthSubsSku, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (inAppTwelveMonthSubsSku.equals(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(inAppTwelveMonthSubsSku, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (asTrialActiveTwelveMCachedPrice.equals(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(asTrialActiveTwelveMCachedPrice, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (studentInAppTwelveMonthSubsSku.equals(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(studentInAppTwelveMonthSubsSku, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (inAppMonthlySubsSku.equals(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(inAppMonthlySubsSku, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (monthlyStudentPurchaseId.equals(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(monthlyStudentPurchaseId, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (isInWeeklyList(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(getMyPurchase, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (isInMonthlyList(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(getMyPurchase, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (isInSixMonthlyList(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(getMyPurchase, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (isInTwelveMonthlyList(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(getMyPurchase, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (isInStudentWeeklyList(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(getMyPurchase, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (isInStudentMonthlyList(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(getMyPurchase, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (isInStudentSixMonthlyList(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(getMyPurchase, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            } else if (isInStudentTwelveMonthlyList(getMyPurchase)) {
                                boolean isValid = isPurchaseValid(getMyPurchase, purchaseHistory.getPurchaseTime());
                                if (!isValid) {
                                    resetPurchaseState(false);
                                }
                            }
                        } else {
                            resetPurchaseState(false);
                        }
                    }
                    break;

                // purchaseType picks yearly_id: an in-app purchase passes true, a subscription
                // false.
                case 7:
                    if (purchaseType.equals(inAppType)) {
                        onPurchaseSuccess(null, true);
                    } else {
                        onPurchaseSuccess(null, false);
                    }
                    break;

                default:
                    if (FirebaseCrashlytics.getInstance() != null) {
                        AppUtils3.recordException(sb, FirebaseCrashlytics.getInstance());
                    }
            }

        }
    }

    /**
     * Fills the yearly price line by formatting the twelve-month product's price into the
     * student_default_offer_plan_offer_price template; without a price the template text itself is
     * shown. Both end in /year, and nothing happens if the activity is gone or the fragment
     * detached.
     */
    public final void showYearlyPrice() {
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            PriceInfo priceInfo = DateFormatter.getPriceInfo(twelveMonthTimesPriceText, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
            if (priceInfo != null) {
                String formattedPrice = priceInfo.formattedPrice;

                if (yearlyPriceText != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    yearlyPriceText.setText(Logger2.formatPrice(getString(R.string.student_default_offer_plan_offer_price), formattedPrice).concat("/year"));
                } else {
                    if (yearlyPriceText != null) {
                        yearlyPriceText.setText(getString(R.string.student_default_offer_plan_offer_price).concat("/year"));
                    }
                }
            } else {
                if (yearlyPriceText != null) {
                    yearlyPriceText.setText(getString(R.string.student_default_offer_plan_offer_price).concat("/year"));
                }
            }
        }

    }

    /**
     * Matches back handling to the close button: visible makes the dialog cancelable and routes
     * back presses to a DeferredViewUpdate with code 1, hidden makes it non-cancelable and routes
     * them to a BackPressBlocker. Each call adds one more callback to the dispatcher, which runs
     * the most recently added enabled callback, so a later call takes precedence over an earlier
     * one.
     */
    public final void setupBackPress() {
        if (getDialog() != null && closeButton != null) {
            if (getDialog() instanceof BottomSheetDialog) {
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                if (closeButton.getVisibility() == View.VISIBLE) {
                    dialog.setCancelable(true);
                    dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(new DeferredViewUpdate(this, 1), 0));
                } else {
                    dialog.setCancelable(false);
                    dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(new BackPressBlocker(5), 0));
                }
            }
        }
    }


    /**
     * The editor's close flow (CallbackHandler, NotificationHandler) hands the paywall the event
     * bundle it built (come_from, is_from, template and category): the same purchase-source data
     * setPurchaseSourceData reads.
     */
    public final void setEventBundle(Bundle bundle) {
        setPurchaseSourceData(bundle);
    }
}
