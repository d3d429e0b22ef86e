/*
 * Runs a bottom-sheet paywall that offers a lifetime one-time product next to weekly, monthly,
 * six-month and twelve-month subscription cards, prices them from BillingManager product details
 * or resource fallbacks, and starts, upgrades or manages purchases. onCreate reads IDs and price
 * strings from resources, onCreateView binds views, onViewCreated registers this fragment with
 * BillingManager before the first draw, and onResume re-registers and syncs. Billing callbacks
 * write the purchase flags and stored JSON in AppPreferences, and every redraw is derived from
 * selectedPlanIndex, currentPurchaseType and the per-card product IDs (1 monthly, 2 six-month, 3
 * twelve-month, 4 lifetime, 5 weekly).
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.gson.JsonSyntaxException;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import com.google.gson.Gson;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonSyntaxException;

public class PurchaseFragment2 extends BaseBottomSheetFragment implements View.OnClickListener, PurchaseListener {
    /**
     * Static, so it is shared by every instance; onCreate parses it from
     * DEFAULT_PURCHASE_SELECTION. It seeds selectedPlanIndex, and in "both" mode it also decides
     * the starting purchase type: 4 selects the one-time product, while 1, 2, 3 and 5 select
     * subscriptions.
     */
    public static int defaultPurchaseSelection;
    public TextView twelveMonthPerMonthPrice;
    public TextView sixMonthPerMonthPrice;
    public TextView oneMonthPrice;
    public TextView oneMonthFullPrice;
    public TextView oneMonthHeader;
    public TextView sixMonthHeader;
    public TextView twelveMonthHeader;
    /**
     * Main-looper handler built in onCreateView; it posts clickDelayTask after every purchase tap.
     * releaseResources removes the pending task and nulls this field, so every post is guarded by
     * a null check.
     */
    public Handler handler;
    public TextView weekHeader;
    /**
     * Task posted after each purchase-related tap, 800 ms for the buy buttons and clickDelay for
     * plan cards. It is built in onCreateView with argument 0, while onSubscriptionsRestored runs
     * a separate instance built with argument 1.
     */
    public ClickDelayTask clickDelayTask;
    public TextView weekFullPrice;
    public TextView lifeTimeHeader;
    public RelativeLayout oneTimeBorderLayout;
    public RelativeLayout twelveMonthMainLayout;
    public RelativeLayout oneTimeLayout;
    public RelativeLayout sixMonthMainLayout;
    public TextView oneTimePriceText;
    public RelativeLayout oneMonthMainLayout;
    public RelativeLayout oneTimeContainer;
    public RelativeLayout weekMainLayout;
    public RelativeLayout oneMonthOfferLabel;
    /**
     * Gradient drawable recoloured in onCreate with the lifetime offer colours. It is only
     * prepared when the activity is alive and the fragment is added at that moment.
     */
    public GradientDrawable offerGradient;
    public RelativeLayout twelveMonthActivePlanLayout;
    public View fragmentView;
    public RelativeLayout sixMonthActivePlanLayout;
    public Activity activity;
    public RelativeLayout oneMonthActivePlanLayout;
    public FragmentActivity fragmentActivity;
    public RelativeLayout weekActivePlanLayout;
    /**
     * Analytics payload created lazily by fillPurchaseEvent and reused for every later send.
     * Fields that a later fill skips keep their earlier values.
     */
    public PurchaseEvent purchaseEvent;
    public TextView purchaseSuccessTitle;
    public TextView attentionText;
    public TextView successTermsLink;
    public DecimalFormat decimalFormat;
    public TextView successPrivacyLink;
    public TextView successFaqLink;
    public TextView successSupportLink;
    public View restoreView;
    /**
     * Host link for the success dialog, paywall dismissal and offer-price refresh. Its view is
     * cast to ImageHost at each use and every use checks presenter for null first, so with no
     * presenter those steps are silently skipped.
     */
    public ActionDispatcher presenter;
    public ShapeableImageView closeButton;
    public View topView;
    public TextView sixMonthFullPrice;
    public View bottomView;
    public TextView twelveMonthFullPrice;
    public CardView containerCard;
    public TextView inAppPurchaseButton;
    public LinearLayout widthLayout;
    public TextView consumeButton;
    public TextView subsPurchaseButton;
    public RelativeLayout subsPurchaseLayout;
    public RelativeLayout inAppPurchaseLayout;
    public RelativeLayout consumeLayout;
    public RelativeLayout twelveMonthLayout;
    public RelativeLayout oneMonthLayout;
    public RelativeLayout sixMonthLayout;
    public RelativeLayout weekLayout;
    public RelativeLayout sixMonthOfferLabel;
    public RelativeLayout twelveMonthOfferLabel;
    public LinearLayout allPurchaseLayout;
    public LinearLayout subPurchaseContainer;
    /**
     * Selected card: 1 monthly, 2 six-month, 3 twelve-month, 5 weekly. 0 is set when the one-time
     * card is tapped, and getSelectedProductId returns an empty string for 0 and for 4, so neither
     * highlights a subscription card.
     */
    public int selectedPlanIndex = 0;
    public String appName = "PlanWiz";

    /**
     * Product IDs read from string resources in onCreate. The active, student, offers and
     * scholarship groups are only compared against owned product IDs, to find which card the owned
     * product belongs to and which period applies to it.
     */
    public String activeAdFreeId = "";
    public String studentAdFreeId = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";

    public String metaAdFreeId = "";
    public String metaWeeklyId = "";
    public String metaTwelveMonthlyId = "";
    public String metaOffersTwelveMonthlyId = "";

    public String studentWeeklyId = "";
    public String studentMonthlyId = "";
    public String studentSixMonthlyId = "";
    public String studentTwelveMonthlyId = "";

    public String offersMonthlyId = "";
    public String offersSixMonthId = "";
    public String offersTwelveMonthId = "";

    public String studentOffersMonthlyId = "";
    public String studentOffersSixMonthId = "";
    public String studentOffersTwelveMonthId = "";

    public String scholarshipMonthlyId = "";
    public String scholarshipSixMonthId = "";
    public String scholarshipTwelveMonthId = "";

    /**
     * Final lists that onCreate clears and refills from string arrays, so a repeated onCreate does
     * not duplicate entries. If an array cannot be read the exception is printed and that list
     * stays empty, and its lookup method then always answers false.
     */
    public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();

    public final ArrayList<String> studentInactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthlyIds = new ArrayList<>();

    /**
     * Product IDs currently shown on each card, first taken from BillingManager.
     * refreshSelectedPlan can replace one of them with the owned product ID, so card highlighting
     * and price lookups follow what the user actually holds.
     */
    public String lifeTimeProductId = "";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthProductId = "";
    public String twelveMonthProductId = "";
    /**
     * Purchase kind chosen now, compared with inAppType or subsType. It is empty until
     * updatePurchaseTypeSelection or a tap sets it, and an empty value matches neither, so
     * analytics then omit the product ID.
     */
    public String currentPurchaseType = "";
    /**
     * App-wide mode read from APPLICATION_PURCHASE_TYPE; displayPurchaseSelectionUi compares it
     * against inAppType, subsType and bothType to pick which of its three layouts to show.
     */
    public String purchaseType = "";

    /**
     * Loaded from the INAPP, SUBS and BOTH strings. Every comparison uses equals against these
     * values, so the three strings must differ for the type checks to tell the modes apart.
     */
    public String inAppType = "";
    public String subsType = "";
    public String bothType = "";
    public String restoreRetryMessage = "";
    /**
     * Set true just before a purchase flow is launched and false on failure, status change or when
     * the management page opens. handleSubscriptionValidated and handlePurchaseResult show the
     * success dialog and send the purchase event only while it is true.
     */
    public boolean purchaseInProgress = false;
    public boolean isPaused = true;
    public String queryFailedMessage = "";
    /**
     * Static price strings from resources, shown as-is when product details are missing and used
     * as the template handed to Logger2.formatPrice when they exist. The student variants are
     * chosen whenever BillingManager reports isStudent.
     */
    public String weeklyPriceText = "", monthlyPriceText = "", sixMonthPriceText = "", twelveMonthPriceText = "",
            studentWeeklyPriceText = "", studentMonthlyPriceText = "", studentSixMonthPriceText = "",
            studentTwelveMonthPriceText = "";
    public String lifeTimeDiscountPrice = "";
    public String studentLifeTimeDiscountPrice = "";

    /**
     * Fallback per-unit price strings, for example the per-week cost of the monthly plan, shown
     * with perWeekTag, perMonthTag or perSixMonthTag when the live price cannot be read.
     */
    public String activePerWeekOfMonth = "";
    public String activePerWeekOfSixMonth = "";
    public String activePerWeekOfTwelveMonth = "";
    public String activePerSixMonthOfTwelveMonth = "";
    public String activePerMonthOfTwelveMonth = "";
    public String activePerMonthOfSixMonth = "";

    public String studentPerWeekOfMonth = "";
    public String studentPerWeekOfSixMonth = "";
    public String studentPerWeekOfTwelveMonth = "";
    public String studentPerSixMonthOfTwelveMonth = "";
    public String studentPerMonthOfTwelveMonth = "";
    public String studentPerMonthOfSixMonth = "";
    public String priceCurrency = "";
    public String perWeekTag = "", perMonthTag = "", perSixMonthTag = "";
    public String continueLabel = "";

    public String manageSubscriptionsLabel = "";
    public String resubscribeLabel = "";
    public String termsLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyLink = "";
    public String nothingToRestoreMessage = "";
    public String restoredMessage = "";
    /**
     * Tap debounce flag: each purchase-related tap clears it before acting, and while it is false
     * the tap's purchase logic is skipped. The delayed task is still posted on every tap, even
     * ignored ones.
     */
    public boolean clickEnabled = true;
    /**
     * Delay used for plan-card taps: 1000 when the tap opened a purchase flow and 0 otherwise. If
     * the tapped card was already selected the value is left as it was, so the previous delay is
     * reused.
     */
    public int clickDelay = 0;
    /**
     * Product the price lines are computed against. onCreate starts it at the twelve-month ID, and
     * selectDefaultProduct then moves it to the first non-empty ID in weekly, monthly, six-month,
     * twelve-month order.
     */
    public String selectedProductId = "";
    /**
     * Screen-context values taken from the fragment arguments; each one is added to the analytics
     * bundles only when non-null and non-empty, and comeFrom must be non-empty for any click,
     * finish or close event to be logged.
     */
    public String comeFrom = "", isFrom = "", templateId = "", templateName = "", categoryName = "",
            isPro = "", templateType = "", searchText = "";
    /**
     * Armed by logPurchaseClick and consumed by logPurchaseFinish or handlePurchaseResult, so at
     * most one finish event follows each logged click.
     */
    public boolean pendingPurchaseEvent = false;
    /**
     * Session count read in onCreate, which then stores the count plus one; the starting -1 is
     * replaced on every creation.
     */
    public int sessionCount = -1;

    /**
     * Returns the account ID from the saved purchase, used as the account name passed with every
     * purchase launch. It returns an empty string when nothing is marked purchased, when the
     * stored data is empty, when reading it throws, or when the account ID is null or empty.
     */
    public static String getSavedPurchaseName() {
        if (AppPreferences.getInstance().isPurchased() && AppPreferences.getInstance().getPurchaseData() != null
                && !CalendarUtils2.isPurchaseDataEmpty()) {
            PurchaseInfo info;
            try {
                Gson gson = JsonUtils.getGson();
                info = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseData(),
                        new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
            } catch (JsonSyntaxException qg) {
                qg.printStackTrace();
                info = null;
            } catch (Throwable e) {
                e.printStackTrace();
                info = null;
            }
            // Both catch branches leave info null, so any failure while reading the stored
            // purchase falls through to the empty-string result rather than throwing to the
            // caller.
            if (info != null && info.getAccountId() != null && !info.getAccountId().isEmpty()) {
                return info.getAccountId();
            }
        }
        return "";
    }

    /**
     * Opens url in a custom tab coloured with the app's toolbar colour. Store links open in the
     * store app when it is installed; every other link, and store links without that app, use the
     * browser package in packageName when installed, or else the default handler. Nothing happens
     * for an invalid activity, and callers catch launch exceptions to show a toast.
     */
    public static void openCustomTab(Activity activity,
                                     String url) {
        if (AppUtils2.isActivityValid(activity)) {
            // Give the custom tab the app's toolbar colour instead of the browser's default
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            // OR-ing with 0xFF000000 forces full opacity, so a resource colour 0x00FF8800 becomes
            // 0xFFFF8800 and the toolbar is never drawn transparent.
            int colorScheme = (ColorCompat.getColor(activity, R.color.colorStart) | 0xFF000000);
            builder.setToolbarColor(colorScheme);
            CustomTabsIntent customTabsIntent = builder.build();
            Intent intent = customTabsIntent.intent;
            String packageName = "com.android.chrome";

            Uri playStoreUri = Uri.parse(url);

            // Both the http and https prefixes are accepted. When the store app is missing,
            // control falls through to the browser branch below, so the store link still opens.
            if (url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) {
                if (AppUtils2.isPackageInstalled(activity.getPackageManager(), "com.android.vending")) {
                    intent.setPackage("com.android.vending");
                    customTabsIntent.launchUrl(activity, playStoreUri);
                    return;
                }
            }
            // setPackage pins the intent to one app; the else branch leaves the intent unpinned so
            // any installed browser can handle it.
            if (AppUtils2.isPackageInstalled(activity.getPackageManager(), packageName)) {
                // Chrome is installed
                intent.setPackage(packageName);
                customTabsIntent.launchUrl(activity, playStoreUri);
            } else {
                // Chrome is not installed so we open a browser
                customTabsIntent.launchUrl(activity, playStoreUri);
            }
        }
    }

    /**
     * Copies all five card product IDs from BillingManager, discarding any owned-product override
     * that refreshSelectedPlan may have placed on a card.
     */
    public final void loadProductIds() {
        weeklyProductId = BillingManager.getInstance().getWeeklyProductId();
        monthlyProductId = BillingManager.getInstance().getMonthlyProductId();
        sixMonthProductId = BillingManager.getInstance().getSixMonthlyProductId();
        twelveMonthProductId = BillingManager.getInstance().getTwelveMonthlyProductId();
        lifeTimeProductId = BillingManager.getInstance().getLifeTimeProductId();
    }

    /**
     * Reloads every subscription card except the one whose index equals value: 1 keeps monthly, 2
     * keeps six-month, 3 keeps twelve-month and 5 keeps weekly. Any other value, including 4,
     * changes nothing, and the lifetime ID is never reloaded here.
     */
    public final void reloadProductIds(int value) {
        switch (value) {
            case 1:
                weeklyProductId = BillingManager.getInstance().getWeeklyProductId();
                sixMonthProductId = BillingManager.getInstance().getSixMonthlyProductId();
                twelveMonthProductId = BillingManager.getInstance().getTwelveMonthlyProductId();
                break;
            case 2:
                weeklyProductId = BillingManager.getInstance().getWeeklyProductId();
                monthlyProductId = BillingManager.getInstance().getMonthlyProductId();
                twelveMonthProductId = BillingManager.getInstance().getTwelveMonthlyProductId();
                break;
            case 3:
                weeklyProductId = BillingManager.getInstance().getWeeklyProductId();
                monthlyProductId = BillingManager.getInstance().getMonthlyProductId();
                sixMonthProductId = BillingManager.getInstance().getSixMonthlyProductId();
                break;
            case 5:
                monthlyProductId = BillingManager.getInstance().getMonthlyProductId();
                sixMonthProductId = BillingManager.getInstance().getSixMonthlyProductId();
                twelveMonthProductId = BillingManager.getInstance().getTwelveMonthlyProductId();
                break;
        }
    }

    /**
     * Highlights the one-time card with the orange border and label and shows its purchase button.
     * Clearing the foreground removes the gray overlay that styleOneTimeUnselected adds, which is
     * why callers run styleOneTimeUnselected first and this method second.
     */
    public final void selectOneTimeOffer() {
        showSubscriptionLayout();
        if (oneTimeBorderLayout != null && oneTimeLayout != null) {
            oneTimeBorderLayout.setBackground(ColorCompat.getDrawable(activity,
                    R.drawable.border_rect_orange_selecte));
            oneTimeLayout.setBackground(ColorCompat.getDrawable(activity,
                    R.drawable.bg_premium_offer_lable_orange));
            oneTimeLayout.setForeground(null);
        }
    }

    /**
     * Picks the default product in the order weekly, monthly, six-month, twelve-month, taking the
     * first non-empty ID. When all four are empty, selectedProductId keeps its previous value; the
     * product details lookup afterwards only logs the price and changes no fields.
     */
    public final void selectDefaultProduct() {
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            selectedProductId = getProductIdByIndex(5);
        } else if (monthlyProductId != null && !monthlyProductId.isEmpty()) {
            selectedProductId = monthlyProductId;
        } else if (sixMonthProductId != null && !sixMonthProductId.isEmpty()) {
            selectedProductId = sixMonthProductId;
        } else if (twelveMonthProductId != null && !twelveMonthProductId.isEmpty()) {
            selectedProductId = twelveMonthProductId;
        }
        if (selectedProductId != null && !selectedProductId.isEmpty()) {
            ProductDetails.SubscriptionOfferDetails productInfo = DateFormatter.getBasePlan(selectedProductId,
                    "PurchaseAppFragmentRedesign_V4",
                    "Fun : getPriceAmountInMicros",
                    activity);
            if (productInfo != null && productInfo.getPricingPhases() != null) {
                DateFormatter.getFirstPricePhase(productInfo, "PurchaseAppFragmentRedesign_V4",
                        "Fun : getPriceAmountInMicros",
                        activity);
            }
        }
    }

    /**
     * Appends a function marker to the message and logs it, then posts a PurchaseUiTask with mode
     * 1 to the UI thread. The task is posted only while the activity is valid and the fragment is
     * added, so errors arriving after detach are dropped.
     */
    @Override
    public final void renamePage(String errorMsg, SyncTrigger requestType) {
        final String FUN_NAME = "> onProductDetailsFailed() \n";
        if (errorMsg != null && !errorMsg.isEmpty()) {
            errorMsg = errorMsg + FUN_NAME;
            AppUtils2.logBillingState(activity,
                    "PURCHASE_SCREEN_V3",
                    errorMsg);
        }

        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseUiTask(this, requestType, 1));
        }
    }

    /**
     * Does nothing unless isButtonClickNeeded is true. Then it resets the selected card to the
     * default and derives currentPurchaseType from purchaseType; in "both" mode a default of 4
     * chooses the one-time product, 1, 2, 3 or 5 choose subscriptions, and any other value leaves
     * currentPurchaseType unchanged.
     */
    public final void updatePurchaseTypeSelection(boolean isButtonClickNeeded) {
        if (isButtonClickNeeded) {
            selectedPlanIndex = defaultPurchaseSelection;
            if (purchaseType.equals(inAppType)) {
                currentPurchaseType = inAppType;
            } else if (purchaseType.equals(subsType)) {
                currentPurchaseType = subsType;
            } else if (purchaseType.equals(bothType)) {
                switch (defaultPurchaseSelection) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        currentPurchaseType = subsType;
                        break;
                    case 4:
                        currentPurchaseType = inAppType;
                        break;
                }
            }
        }
    }

    /**
     * Fills the reusable purchaseEvent from the response and device data, creating it on first
     * use. Each field is written only when its source is present, so a value missing now keeps
     * whatever an earlier call stored. The app ID is always 2.
     */
    public final void fillPurchaseEvent(PurchaseResponse purchaseResponse) {
        purchaseResponse.getPurchaseID();

        if (purchaseEvent == null)
            purchaseEvent = new PurchaseEvent();

        purchaseEvent.setAppId(2);
        if (AppPreferences.getInstance().getUserId() != -1)
            purchaseEvent.setUserId(AppPreferences.getInstance().getUserId());

        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryEmpty())
            purchaseEvent.setCountry(DeviceInfo3.getInstance().getCountry());

        if (BundleUtils2.getCurrentLanguage() != null && !BundleUtils2.isLanguageEmpty()) {
            purchaseEvent.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }
        if (purchaseResponse.getPurchaseID() != null)
            purchaseEvent.setPurchasePlan(purchaseResponse.getPurchaseID());

        // The purchase date is set only when Logger2 returns a non-empty formatted string for the
        // purchase time.
        String creationDateTime = Logger2.formatPurchaseTime(purchaseResponse.getPurchaseTime());
        if (creationDateTime != null && !creationDateTime.isEmpty())
            purchaseEvent.setPurchaseDate(creationDateTime);

        purchaseEvent.setTotalDesigns(ContextUtils.getTotalDesigns());

        DeviceInfo3.getInstance().getDeviceType();

        if (!DeviceInfo3.getInstance().getDeviceType().isEmpty())
            purchaseEvent.setDeviceType(DeviceInfo3.getInstance().getDeviceType());

        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionEmpty()) {
            purchaseEvent.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }

        if (!BundleUtils2.isDeviceUuidEmpty()) {
            purchaseEvent.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }
    }

    /**
     * Shows static resource prices on the monthly card when live pricing is missing. The per-week
     * line under it is visible only while the weekly product is the selected one, and is hidden
     * for any other selection.
     */
    public final void updateOneMonthPriceFallback() {
        try {
            if (oneMonthPrice != null && oneMonthFullPrice != null) {
                if (BillingManager.getInstance().isStudentIap) {
                    oneMonthFullPrice.setText(studentMonthlyPriceText);
                } else
                    oneMonthFullPrice.setText(monthlyPriceText);

                if (selectedProductId.equals(getProductIdByIndex(5))) {
                    oneMonthPrice.setVisibility(View.VISIBLE);
                    if (BillingManager.getInstance().isStudentIap)
                        oneMonthPrice.setText(studentPerWeekOfMonth + perWeekTag);
                    else
                        oneMonthPrice.setText(activePerWeekOfMonth + perWeekTag);
                } else {
                    oneMonthPrice.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a billing status report: it ends the in-progress state, answers restore requests
     * with a retry toast and stops there, and otherwise builds a developer message whose wording
     * depends on where (0 or 1, any other value gives empty parts). The finish event is logged
     * before responseCode is handled.
     */
    @Override
    public final void loadPageAt(int responseCode, String errorMsg, int where,
                                              SyncTrigger requestType) {
        purchaseInProgress = false;
        if (requestType == SyncTrigger.RESTORE) {
            Logger2.showToast(activity, restoreRetryMessage);
            return;
        }
        String productId = "";
        String function;
        String callback;
        String errorDescription;
        switch (where) {
            case 0:
                function = "establishConnection ";
                callback = "onPurchasesUpdated()";
                errorDescription = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                function = "queryPurchasesAsync ";
                callback = "onQueryPurchasesResponse()";
                errorDescription = "Error occurred while QueryPurchase failed.";
                break;
            default:
                function = "";
                callback = "";
                errorDescription = "";
                break;
        }
        String developMessage = AppUtils2.buildErrorMessage("InAppBilling",
                function,
                callback,
                errorDescription,
                responseCode,
                appName,
                errorMsg);
        logPurchaseFinish();
        // Code 1 is ignored; -2, -1, 2, 4, 8 and 12 show errorMsg as a toast; 3 records the
        // message and re-checks the stored purchase; 7 re-queries purchases with the same request
        // type; any other code is only recorded.
        switch (responseCode) {
            case 1:
                break;
            case -2:
            case -1:
            case 2:
            case 4:
            case 8:
            case 12:
                Logger2.showToast(activity, errorMsg);
                break;
            // Only runs the re-check when the app still marks the user as purchased. The first
            // non-empty stored product and its purchase time are read; if either is missing the
            // purchase is cleared, otherwise the product's group decides whether its billing
            // period has run out.
            case 3:
                CrashlyticsLogger.getInstance();
                CrashlyticsLogger.getInstance().recordException(new Exception(developMessage));
                if (AppPreferences.getInstance().isPurchased()) {
                    if (AppPreferences.getInstance().getPurchaseData() != null && !CalendarUtils2.isPurchaseDataEmpty()) {
                        PurchaseInfo purchaseInfo = null;
                        try {
                            Gson gson = JsonUtils.getGson();
                            purchaseInfo = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseData(),
                                    new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                        } catch (JsonSyntaxException qg) {
                            qg.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (purchaseInfo != null && CalendarUtils2.getProductCount(purchaseInfo) > 0) {
                            for (String sku : purchaseInfo.getProducts()) {
                                if (sku != null && sku.length() > 0) {
                                    productId = sku;
                                    break;
                                }
                            }
                        }

                        // A missing PurchaseInfo and a zero purchase time both give 0 here, which
                        // makes the check below clear the purchase.
                        long purchaseTime = purchaseInfo != null && purchaseInfo.getPurchaseTime() != 0
                                ? purchaseInfo.getPurchaseTime() : 0;

                        if (productId.isEmpty() || purchaseTime == 0) {
                            handleNoPurchase(false, requestType);
                            break;
                        }
                        // isPurchaseExpired returns true while the period is still running, so
                        // each negated call clears the purchase only once the period has passed.
                        // While the period is still running the stored purchase is kept and
                        // nothing else happens.
                        if (activeMonthlyId.equals(productId)) {
                            if (!isPurchaseExpired(activeMonthlyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (studentMonthlyId.equals(productId)) {
                            if (!isPurchaseExpired(studentMonthlyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (activeSixMonthlyId.equals(productId)) {
                            if (!isPurchaseExpired(activeSixMonthlyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (studentSixMonthlyId.equals(productId)) {
                            if (!isPurchaseExpired(studentSixMonthlyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (activeTwelveMonthlyId.equals(productId)) {
                            if (!isPurchaseExpired(activeTwelveMonthlyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (studentTwelveMonthlyId.equals(productId)) {
                            if (!isPurchaseExpired(studentTwelveMonthlyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (offersMonthlyId.equals(productId)) {
                            if (!isPurchaseExpired(offersMonthlyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (studentOffersMonthlyId.equals(productId)) {
                            if (!isPurchaseExpired(studentOffersMonthlyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (offersSixMonthId.equals(productId)) {
                            if (!isPurchaseExpired(offersSixMonthId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (studentOffersSixMonthId.equals(productId)) {
                            if (!isPurchaseExpired(studentOffersSixMonthId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (offersTwelveMonthId.equals(productId)) {
                            if (!isPurchaseExpired(offersTwelveMonthId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (studentOffersTwelveMonthId.equals(productId)) {
                            if (!isPurchaseExpired(studentOffersTwelveMonthId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (scholarshipMonthlyId.equals(productId)) {
                            if (!isPurchaseExpired(scholarshipMonthlyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (scholarshipSixMonthId.equals(productId)) {
                            if (!isPurchaseExpired(scholarshipSixMonthId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (scholarshipTwelveMonthId.equals(productId)) {
                            if (!isPurchaseExpired(scholarshipTwelveMonthId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (activeWeeklyId.equals(productId)) {
                            if (!isPurchaseExpired(activeWeeklyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else if (studentWeeklyId.equals(productId)) {
                            if (!isPurchaseExpired(studentWeeklyId, purchaseInfo.getPurchaseTime()))
                                handleNoPurchase(false, requestType);
                        } else {
                            // Older product IDs are matched through the inactive lists. A product
                            // that matches no list at all leaves the purchase state untouched.
                            if (isWeeklyInactive(productId)) {
                                if (!isPurchaseExpired(productId, purchaseInfo.getPurchaseTime()))
                                    handleNoPurchase(false, requestType);
                            } else if (isMonthlyInactive(productId)) {
                                if (!isPurchaseExpired(productId, purchaseInfo.getPurchaseTime()))
                                    handleNoPurchase(false, requestType);
                            } else if (isSixMonthlyInactive(productId)) {
                                if (!isPurchaseExpired(productId, purchaseInfo.getPurchaseTime()))
                                    handleNoPurchase(false, requestType);
                            } else if (isTwelveMonthlyInactive(productId)) {
                                if (!isPurchaseExpired(productId, purchaseInfo.getPurchaseTime()))
                                    handleNoPurchase(false, requestType);
                            } else if (isStudentWeeklyInactive(productId)) {
                                if (!isPurchaseExpired(productId, purchaseInfo.getPurchaseTime()))
                                    handleNoPurchase(false, requestType);
                            } else if (isStudentMonthlyInactive(productId)) {
                                if (!isPurchaseExpired(productId, purchaseInfo.getPurchaseTime()))
                                    handleNoPurchase(false, requestType);
                            } else if (isStudentSixMonthlyInactive(productId)) {
                                if (!isPurchaseExpired(productId, purchaseInfo.getPurchaseTime()))
                                    handleNoPurchase(false, requestType);
                            } else if (isStudentTwelveMonthlyInactive(productId)) {
                                if (!isPurchaseExpired(productId, purchaseInfo.getPurchaseTime()))
                                    handleNoPurchase(false, requestType);
                            }
                        }

                    } else {
                        // Marked purchased but with no stored purchase data, so the purchase is
                        // cleared.
                        handleNoPurchase(false, requestType);
                    }
                }
                break;
            case 7:
                BillingManager.getInstance().queryPurchases(false,
                        requestType);
                break;
            default:
                CrashlyticsLogger.getInstance();
                CrashlyticsLogger.getInstance().recordException(new Exception(developMessage));
        }
    }

    /**
     * Moves the UI to the plan the user owns. The owned ID from getActivePlanId replaces the
     * product ID on its card and sets selectedPlanIndex before the cards are redrawn. An empty ID
     * or one that matches no known group changes nothing.
     */
    public final void refreshSelectedPlan() {
        String purchaseId = getActivePlanId();
        if (!purchaseId.isEmpty()) {
            // Owning a lifetime product hides restore and consume and marks the in-app type; these
            // branches do not redraw the subscription cards.
            if (activeAdFreeId.equals(purchaseId)) {
                lifeTimeProductId = activeAdFreeId;
                currentPurchaseType = inAppType;
                if (restoreView != null)
                    restoreView.setVisibility(View.GONE);
                try {
                    Gson gson = JsonUtils.getGson();
                    PurchaseInfo info = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseData(),
                            new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String startDate = ApiConstants.BASE_URL;

                if (consumeLayout != null) {
                    consumeLayout.setVisibility(View.GONE);
                }
            } else if (studentAdFreeId.equals(purchaseId)) {
                currentPurchaseType = inAppType;
                lifeTimeProductId = studentAdFreeId;
                if (restoreView != null)
                    restoreView.setVisibility(View.GONE);
                try {
                    Gson gson = JsonUtils.getGson();
                    PurchaseInfo info = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseData(),
                            new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String startDate = ApiConstants.BASE_URL;

                if (consumeLayout != null) {
                    consumeLayout.setVisibility(View.GONE);
                }
            } else if (activeWeeklyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                weeklyProductId = activeWeeklyId;
                selectedPlanIndex = 5;
                refreshPlanSelectionUi();
            } else if (studentWeeklyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                weeklyProductId = studentWeeklyId;
                selectedPlanIndex = 5;
                refreshPlanSelectionUi();
            } else if (activeMonthlyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                monthlyProductId = activeMonthlyId;
                selectedPlanIndex = 1;
                refreshPlanSelectionUi();
            } else if (studentMonthlyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                monthlyProductId = studentMonthlyId;
                selectedPlanIndex = 1;
                refreshPlanSelectionUi();
            } else if (activeSixMonthlyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                sixMonthProductId = activeSixMonthlyId;
                selectedPlanIndex = 2;
                refreshPlanSelectionUi();
            } else if (studentSixMonthlyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                sixMonthProductId = studentSixMonthlyId;
                selectedPlanIndex = 2;
                refreshPlanSelectionUi();
            } else if (activeTwelveMonthlyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                twelveMonthProductId = activeTwelveMonthlyId;
                selectedPlanIndex = 3;
                refreshPlanSelectionUi();
            } else if (studentTwelveMonthlyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                twelveMonthProductId = studentTwelveMonthlyId;
                selectedPlanIndex = 3;
                refreshPlanSelectionUi();
            } else if (offersMonthlyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                monthlyProductId = offersMonthlyId;
                selectedPlanIndex = 1;
                refreshPlanSelectionUi();
            } else if (studentOffersMonthlyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                monthlyProductId = studentOffersMonthlyId;
                selectedPlanIndex = 1;
                refreshPlanSelectionUi();
            } else if (offersSixMonthId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                sixMonthProductId = offersSixMonthId;
                selectedPlanIndex = 2;
                refreshPlanSelectionUi();
            } else if (studentOffersSixMonthId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                sixMonthProductId = studentOffersSixMonthId;
                selectedPlanIndex = 2;
                refreshPlanSelectionUi();
            } else if (offersTwelveMonthId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                twelveMonthProductId = offersTwelveMonthId;
                selectedPlanIndex = 3;
                refreshPlanSelectionUi();
            } else if (studentOffersTwelveMonthId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                twelveMonthProductId = studentOffersTwelveMonthId;
                selectedPlanIndex = 3;
                refreshPlanSelectionUi();
            } else if (scholarshipMonthlyId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                monthlyProductId = scholarshipMonthlyId;
                selectedPlanIndex = 1;
                refreshPlanSelectionUi();
            } else if (scholarshipSixMonthId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                sixMonthProductId = scholarshipSixMonthId;
                selectedPlanIndex = 2;
                refreshPlanSelectionUi();
            } else if (scholarshipTwelveMonthId.equals(purchaseId)) {
                currentPurchaseType = subsType;
                twelveMonthProductId = scholarshipTwelveMonthId;
                selectedPlanIndex = 3;
                refreshPlanSelectionUi();
            } else if (isWeeklyInactive(purchaseId)) {
                currentPurchaseType = subsType;
                weeklyProductId = purchaseId;
                selectedPlanIndex = 5;
                refreshPlanSelectionUi();
            } else if (isMonthlyInactive(purchaseId)) {
                currentPurchaseType = subsType;
                monthlyProductId = purchaseId;
                selectedPlanIndex = 1;
                refreshPlanSelectionUi();
            } else if (isSixMonthlyInactive(purchaseId)) {
                currentPurchaseType = subsType;
                sixMonthProductId = purchaseId;
                selectedPlanIndex = 2;
                refreshPlanSelectionUi();
            } else if (isTwelveMonthlyInactive(purchaseId)) {
                currentPurchaseType = subsType;
                twelveMonthProductId = purchaseId;
                selectedPlanIndex = 3;
                refreshPlanSelectionUi();
            } else if (isStudentWeeklyInactive(purchaseId)) {
                currentPurchaseType = subsType;
                weeklyProductId = purchaseId;
                selectedPlanIndex = 5;
                refreshPlanSelectionUi();
            } else if (isStudentMonthlyInactive(purchaseId)) {
                currentPurchaseType = subsType;
                monthlyProductId = purchaseId;
                selectedPlanIndex = 1;
                refreshPlanSelectionUi();
            } else if (isStudentSixMonthlyInactive(purchaseId)) {
                currentPurchaseType = subsType;
                sixMonthProductId = purchaseId;
                selectedPlanIndex = 2;
                refreshPlanSelectionUi();
            } else if (isStudentTwelveMonthlyInactive(purchaseId)) {
                currentPurchaseType = subsType;
                twelveMonthProductId = purchaseId;
                selectedPlanIndex = 3;
                refreshPlanSelectionUi();
            }
        }
    }

    /**
     * Hands the purchase list to a BackgroundTask with code 22 on the UI thread, only while the
     * activity is valid and the fragment added.
     */
    @Override
    public final void queryPages(List list, SyncTrigger requestType) {
        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            activity.runOnUiThread(new BackgroundTask(this, list, requestType, 22, false));
        }
    }

    /**
     * Fallback for the twelve-month card. The extra price line and the offer label follow the
     * selection: weekly shows the per-week figure, monthly the per-month, six-month the
     * per-six-month, and any other selection hides both.
     */
    public final void updateTwelveMonthPriceFallback() {
        try {
            if (twelveMonthPerMonthPrice != null && twelveMonthFullPrice != null && twelveMonthOfferLabel != null) {
                if (BillingManager.getInstance().isStudentIap)
                    twelveMonthFullPrice.setText(studentTwelveMonthPriceText);
                else
                    twelveMonthFullPrice.setText(twelveMonthPriceText);

                if (selectedProductId.equals(getProductIdByIndex(5))) {
                    twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                    twelveMonthOfferLabel.setVisibility(View.VISIBLE);
                    if (BillingManager.getInstance().isStudentIap)
                        twelveMonthPerMonthPrice.setText(studentPerWeekOfTwelveMonth + perWeekTag);
                    else
                        twelveMonthPerMonthPrice.setText(activePerWeekOfTwelveMonth + perWeekTag);
                } else if (selectedProductId.equals(monthlyProductId)) {
                    twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                    twelveMonthOfferLabel.setVisibility(View.VISIBLE);
                    if (BillingManager.getInstance().isStudentIap)
                        twelveMonthPerMonthPrice.setText(studentPerMonthOfTwelveMonth + perMonthTag);
                    else
                        twelveMonthPerMonthPrice.setText(activePerMonthOfTwelveMonth + perMonthTag);
                } else if (selectedProductId.equals(sixMonthProductId)) {
                    twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                    twelveMonthOfferLabel.setVisibility(View.VISIBLE);
                    if (BillingManager.getInstance().isStudentIap)
                        twelveMonthPerMonthPrice.setText(studentPerSixMonthOfTwelveMonth + perSixMonthTag);
                    else
                        twelveMonthPerMonthPrice.setText(activePerSixMonthOfTwelveMonth + perSixMonthTag);
                } else {
                    twelveMonthPerMonthPrice.setVisibility(View.GONE);
                    twelveMonthOfferLabel.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a server-validated result. When purchased, the stored subscription data is read;
     * during an active purchase the success dialog opens if auto-renew is "1" or the one-time type
     * is chosen, and a purchase event is sent. When nothing is purchased, the card IDs and default
     * product are reloaded and the selection UI is redrawn.
     */
    public final void handleSubscriptionValidated(SyncTrigger requestType) {
        if (AppPreferences.getInstance().isPurchased()) {
            SubscriptionInfo subscriptionInfoServer = null;
            try {
                if (AppPreferences.getInstance().getSubscriptionData() != null
                        && !AppPreferences.getInstance().getSubscriptionData().isEmpty()) {
                    Gson gson = JsonUtils.getServerGson();
                    subscriptionInfoServer = (SubscriptionInfo) gson.fromJson(AppPreferences.getInstance().getSubscriptionData(),
                            new AsyncResult<SubscriptionInfo>(SubscriptionInfo.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // A restore that arrives while a purchase is in progress passes both this block and
            // the restore block below, so two purchase events are sent.
            if (purchaseInProgress && subscriptionInfoServer != null) {
                if (subscriptionInfoServer.getAutoRenewStatus() != null && subscriptionInfoServer.getAutoRenewStatus().equals("1")) {
                    if (presenter != null) {
                        ((ImageHost) presenter.view).showSuccessDialog();
                        dismissDialog(false);
                    }
                } else if (isInAppSelected()) {
                    if (presenter != null) {
                        ((ImageHost) presenter.view).showSuccessDialog();
                        dismissDialog(false);
                    }
                }
                PurchaseResponse response = new PurchaseResponse();
                response.setPurchaseID(subscriptionInfoServer.getPurchaseId());
                fillPurchaseEvent(response);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                if (purchaseEvent != null) {
                    purchaseEvent.toString();
                }
                tracker.send(purchaseEvent, ExecutorType.BACKGROUND);
            }
            if (requestType == SyncTrigger.RESTORE) {
                Logger2.showToast(activity, restoredMessage);
                if (subscriptionInfoServer != null) {
                    PurchaseResponse response = new PurchaseResponse();
                    response.setPurchaseID(subscriptionInfoServer.getPurchaseId());
                    fillPurchaseEvent(response);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    if (purchaseEvent != null) {
                        purchaseEvent.toString();
                    }
                    tracker.send(purchaseEvent, ExecutorType.BACKGROUND);
                }
            }
            if (subscriptionInfoServer != null && subscriptionInfoServer.getAutoRenewStatus() != null) {
                subscriptionInfoServer.getAutoRenewStatus().equals("1");
            }
            // The one-time type hides every purchase button, while subscriptions redraw the cards;
            // refreshSelectedPlan then marks the owned plan on top of either state.
            if (isInAppSelected()) {
                hideSubscriptionLayouts();
                if (subsPurchaseLayout != null)
                    subsPurchaseLayout.setVisibility(View.GONE);
                if (restoreView != null)
                    restoreView.setVisibility(View.GONE);
            } else {
                hideSubscriptionLayouts();
                refreshPlanSelectionUi();
            }
            refreshSelectedPlan();
        } else {
            // Reloading the IDs first drops any owned-product override, so the default pick and
            // card visibility reflect the plain catalogue.
            loadProductIds();
            if (requestType == SyncTrigger.RESTORE) {
                Logger2.showToast(activity, nothingToRestoreMessage);
            }
            selectDefaultProduct();
            updatePlanVisibility();
            displayPurchaseSelectionUi("setUiAfterValidation() \n> ");
        }
    }

    /**
     * Records a found purchase. The purchase JSON and flags are written first, so getActivePlanId
     * and the redraws below already see the new state. Signed-in users hand explicit restore,
     * purchase and consume requests to SignInManager, and other request types go through
     * handleSubscriptionValidated; signed-out users are handled here.
     */
    public final void handlePurchaseResult(PurchaseInfo purchaseInfo, boolean hasPurchase,
                                           SyncTrigger requestType) {
        AppPreferences.getInstance().setPurchaseData(JsonUtils.getGson().toJson(purchaseInfo, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchased(true);
        AppPreferences.getInstance().setAdFree(true);

        if (AppPreferences.getInstance().getPurchaseToken() != null
                && !AppPreferences.getInstance().getPurchaseToken().isEmpty()) {
            ProManager.getInstance().applyPurchaseToken(activity, AppPreferences.getInstance().getPurchaseToken());
        }
        Objects.toString(requestType);
        // Only RESTORE and the three purchase request types go to SignInManager; any other request
        // type, such as AUTO_SYNC, is validated here.
        if (SignInManager.isSignedIn()) {
            if (requestType == SyncTrigger.RESTORE ||
                    requestType == SyncTrigger.PURCHASE_IN_APP ||
                    requestType == SyncTrigger.PURCHASE_SUBS ||
                    requestType == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().onPurchaseVerified(true, false, requestType);
            } else {
                handleSubscriptionValidated(requestType);
            }
        } else {
            // During a user-started purchase the success dialog opens for auto-renewing purchases
            // or when hasPurchase is set. With no purchase in progress, the paywall closes with
            // dismissDialog(true), so a background sync that finds a purchase closes an open
            // paywall.
            if (purchaseInProgress) {
                if (purchaseInfo != null) {
                    if (purchaseInfo.isAutoRenewing()) {
                        if (presenter != null) {
                            ((ImageHost) presenter.view).showSuccessDialog();
                            dismissDialog(false);
                        }
                    } else if (hasPurchase) {
                        if (presenter != null) {
                            ((ImageHost) presenter.view).showSuccessDialog();
                            dismissDialog(false);
                        }
                    }
                    // The event's purchase plan comes from the purchase's own JSON rather than
                    // from the selected card.
                    String originalJson = purchaseInfo.originalJson;
                    PurchaseResponse response = (PurchaseResponse) CalendarUtils2.fromJson(JsonUtils.getServerGson(),
                            PurchaseResponse.class, originalJson);
                    fillPurchaseEvent(response);
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    if (purchaseEvent != null) {
                        purchaseEvent.toString();
                    }
                    tracker.send(purchaseEvent, ExecutorType.BACKGROUND);
                }

            } else {
                dismissDialog(true);
            }
            if (purchaseInfo != null) {
                purchaseInfo.isAutoRenewing();
            }
            // An owned product hides every purchase control; otherwise the default product is
            // reselected and the subscription cards are priced and redrawn.
            if (hasPurchase) {
                hideSubscriptionLayouts();
                if (subsPurchaseLayout != null)
                    subsPurchaseLayout.setVisibility(View.GONE);
                if (restoreView != null)
                    restoreView.setVisibility(View.GONE);
                String startDate = ApiConstants.BASE_URL;

                if (consumeLayout != null) {
                    consumeLayout.setVisibility(View.GONE);
                }
            } else {
                selectDefaultProduct();
                if (subPurchaseContainer != null)
                    subPurchaseContainer.setVisibility(View.VISIBLE);
                updatePriceDetails("userHasPurchasedPremiumSubs() \n> ");
                refreshPlanSelectionUi();
            }
        }
        // Consumes the flag armed by logPurchaseClick and logs the common success event with the
        // screen context, then success, revenue and conversion events for the same PurchaseInfo.
        // If the flag was already consumed by logPurchaseFinish, none of these run.
        if (pendingPurchaseEvent) {
            pendingPurchaseEvent = false;
            Bundle capturePurchaseFinish = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                capturePurchaseFinish.putString("purchase_from ", isFrom);

            if (comeFrom != null && !comeFrom.isEmpty())
                capturePurchaseFinish.putString("is_from", comeFrom);

            if (templateId != null && !templateId.isEmpty())
                capturePurchaseFinish.putString("template_id", templateId);

            if (templateName != null && !templateName.isEmpty())
                capturePurchaseFinish.putString("template_name", templateName);

            if (categoryName != null && !categoryName.isEmpty())
                capturePurchaseFinish.putString("category_name", categoryName);

            if (isPro != null && !isPro.isEmpty())
                capturePurchaseFinish.putString("is_pro", isPro);

            if (templateType != null && !templateType.isEmpty())
                capturePurchaseFinish.putString("template_type", templateType);

            if (searchText != null && !searchText.isEmpty())
                capturePurchaseFinish.putString("search_text", searchText);

            // Subscriptions report the selected card's product and the one-time type reports the
            // lifetime product; any other type omits the key.
            if (currentPurchaseType.equals(subsType))
                capturePurchaseFinish.putString("purchase_product_id", getSelectedProductId());
            else if (currentPurchaseType.equals(inAppType))
                capturePurchaseFinish.putString("purchase_product_id", getProductIdByIndex(4));
            Analytics2.getInstance().logEvent(capturePurchaseFinish, "c_p_s_f_common");
            Analytics2.getInstance().logPurchaseSuccess(purchaseInfo);
            Analytics2.getInstance().logPurchaseRevenue(purchaseInfo);
            Analytics2.getInstance().logPurchaseConversion(purchaseInfo);
        }
    }

    /**
     * Hides the one-time and consume buttons and draws the one-time card gray with a gray overlay.
     * Callers that want it highlighted call selectOneTimeOffer afterwards, which clears that
     * overlay.
     */
    public final void styleOneTimeUnselected() {
        hideSubscriptionLayouts();
        if (oneTimeBorderLayout != null && oneTimeLayout != null) {
            oneTimeBorderLayout.setBackground(ColorCompat.getDrawable(activity,
                    R.drawable.border_rect_gray));
            oneTimeLayout.setBackground(ColorCompat.getDrawable(activity,
                    R.drawable.bg_premium_one_time));
            oneTimeLayout.setForeground(ColorCompat.getDrawable(activity,
                    R.drawable.border_rect_parent_gray));
        }
    }

    /**
     * Returns early when detached. Otherwise it hides the subscription button, draws every card
     * gray, hides every active-plan badge and puts the gray overlay back on the monthly, six-month
     * and twelve-month cards; the weekly card gets its own gray border and no overlay. The
     * twelve-month card is reset only while twelveMonthPerMonthPrice is still bound.
     */
    public final void resetPlanCardStyles() {
        if (!AppUtils2.isActivityValid(activity) || !isAdded()) {
            return;
        }
        if (subsPurchaseLayout != null)
            subsPurchaseLayout.setVisibility(View.GONE);
        if (weekMainLayout != null && weekActivePlanLayout != null && weekLayout != null) {
            weekMainLayout.setBackground(ColorCompat.getDrawable(activity,
                    R.drawable.border_rect_gray_week));
            weekActivePlanLayout.setVisibility(View.GONE);
            weekLayout.setBackground(null);
        }

        if (oneMonthMainLayout != null && oneMonthActivePlanLayout != null && oneMonthLayout != null) {
            oneMonthMainLayout.setBackground(ColorCompat.getDrawable(activity,
                    R.drawable.border_rect_gray));
            oneMonthActivePlanLayout.setVisibility(View.GONE);
            oneMonthLayout.setBackground(ColorCompat.getDrawable(activity,
                    R.drawable.bg_premium_one_time));
            oneMonthLayout.setForeground(ColorCompat.getDrawable(activity,
                    R.drawable.border_rect_parent_gray));
        }
        if (sixMonthMainLayout != null && sixMonthActivePlanLayout != null && sixMonthLayout != null) {
            sixMonthMainLayout.setBackgroundResource(R.drawable.border_rect_gray);
            sixMonthActivePlanLayout.setVisibility(View.GONE);
            sixMonthLayout.setBackground(ColorCompat.getDrawable(activity,
                    R.drawable.bg_premium_one_time));
            sixMonthLayout.setForeground(ColorCompat.getDrawable(activity,
                    R.drawable.border_rect_parent_gray));
        }
        if (twelveMonthPerMonthPrice != null) {
            if (twelveMonthMainLayout != null && twelveMonthActivePlanLayout != null && twelveMonthLayout != null) {
                twelveMonthMainLayout.setBackgroundResource(R.drawable.border_rect_gray);
                twelveMonthActivePlanLayout.setVisibility(View.GONE);
                twelveMonthLayout.setBackground(ColorCompat.getDrawable(activity,
                        R.drawable.bg_premium_one_time));
                twelveMonthLayout.setForeground(ColorCompat.getDrawable(activity,
                        R.drawable.border_rect_parent_gray));
            }
        }
    }

    /**
     * Sets the lifetime price. With product pricing, the formatted store price is merged into the
     * discount template by Logger2.formatPrice; without it, the static discount string is shown
     * and the one-time button is labelled with continueLabel.
     */
    public final void updateInAppPrice(String logTag) {
        InAppPricing productPricing = Logger2.getInAppPricing(getProductIdByIndex(4),
                "PURCHASE_SCREEN_V3",
                CalendarUtils2.concat(logTag, "> updateInAppPriceByCurrency() \n"),
                activity);
        if (productPricing != null) {
            String priceText = productPricing.formattedPrice;
            if (oneTimePriceText != null) {
                if (BillingManager.getInstance().isStudentIap) {
                    oneTimePriceText.setText(Logger2.formatPrice(studentLifeTimeDiscountPrice, priceText));
                } else {
                    oneTimePriceText.setText(Logger2.formatPrice(lifeTimeDiscountPrice, priceText));
                }
            }
        } else {
            if (inAppPurchaseButton != null)
                inAppPurchaseButton.setText(continueLabel);
            if (oneTimePriceText != null) {
                if (BillingManager.getInstance().isStudentIap) {
                    oneTimePriceText.setText(studentLifeTimeDiscountPrice);
                } else
                    oneTimePriceText.setText(lifeTimeDiscountPrice);
            }
        }
    }

    /**
     * Prices each subscription card whose product ID is non-empty. Each card sets its full price
     * first, then a per-unit line that compares that card's price to the selected product's
     * period. Missing pricing or unbound views fall back to resource strings.
     */
    public final void updatePriceDetails(String logTag) {

        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            ProductPricing productPricing = Logger2.getSubsPricing(getProductIdByIndex(5),
                    "PURCHASE_SCREEN_V3",
                    CalendarUtils2.concat(logTag, "> setWeeklyPriceDetails() "),
                    activity);
            if (productPricing != null) {
                String priceText = productPricing.formattedPrice;
                if (weekFullPrice != null && priceText != null && !priceText.isEmpty()) {
                    if (BillingManager.getInstance().isStudentIap) {
                        weekFullPrice.setText(Logger2.formatPrice(studentWeeklyPriceText, priceText));
                    } else {
                        weekFullPrice.setText(Logger2.formatPrice(weeklyPriceText, priceText));
                    }
                }
            } else {
                try {
                    if (weekFullPrice != null) {
                        if (BillingManager.getInstance().isStudentIap) {
                            weekFullPrice.setText(studentWeeklyPriceText);
                        } else {
                            weekFullPrice.setText(weeklyPriceText);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        if (monthlyProductId != null && !monthlyProductId.isEmpty()) {
            ProductPricing productPricing = Logger2.getSubsPricing(monthlyProductId,
                    "PURCHASE_SCREEN_V3",
                    CalendarUtils2.concat(logTag, " > setMonthlyPriceDetails()"),
                    activity);

            if (productPricing != null) {
                String priceText = productPricing.formattedPrice;
                // Prices arrive in micros, so 9,990,000 becomes 9.99.
                float priceAmount = productPricing.priceMicros / 1000000f;
                if (oneMonthPrice != null && oneMonthFullPrice != null && priceText != null && !priceText.isEmpty()) {
                    if (BillingManager.getInstance().isStudentIap) {
                        oneMonthFullPrice.setText(Logger2.formatPrice(studentMonthlyPriceText, priceText));
                    } else {
                        oneMonthFullPrice.setText(Logger2.formatPrice(monthlyPriceText, priceText));
                    }
                    if (oneMonthPrice != null) {
                        if (selectedProductId.equals(getProductIdByIndex(5))) {
                            oneMonthPrice.setVisibility(View.VISIBLE);
                            String currency = getPriceText(productPricing);
                            // Per-week cost of the monthly plan, rounded up to a whole unit: 9.99
                            // / 4.34524 gives about 2.30, and the ceiling gives 3.
                            BundleUtils2.setPriceText(new StringBuilder()
                                    .append((int) Math.ceil((float) (priceAmount / 4.34524))), perWeekTag, currency, oneMonthPrice);
                        } else {
                            oneMonthPrice.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Reached when a view is unbound or the formatted price is empty, even though
                    // pricing exists.
                    updateOneMonthPriceFallback();
                }
            } else {
                updateOneMonthPriceFallback();
            }
        }

        if (sixMonthProductId != null && !sixMonthProductId.isEmpty()) {
            ProductPricing productPricing = Logger2.getSubsPricing(sixMonthProductId,
                    "PURCHASE_SCREEN_V3",
                    CalendarUtils2.concat(logTag, "> setSixMonthPriceByCurrency() "),
                    activity);

            if (productPricing != null) {
                String priceText = productPricing.formattedPrice;
                float priceAmount = productPricing.priceMicros / 1000000f;
                // Per-month cost of the six-month plan: 59.99 / 6 is about 10.00, and the ceiling
                // gives 10 when shown.
                float perMonthPrice = priceAmount / 6.0f;

                if (sixMonthPerMonthPrice != null && sixMonthFullPrice != null && priceText != null && !priceText.isEmpty()) {
                    if (BillingManager.getInstance().isStudentIap) {
                        sixMonthFullPrice.setText(Logger2.formatPrice(studentSixMonthPriceText, priceText));
                    } else {
                        sixMonthFullPrice.setText(Logger2.formatPrice(sixMonthPriceText, priceText));
                    }
                    String currency = getPriceText(productPricing);
                    if (selectedProductId.equals(getProductIdByIndex(5))) {
                        sixMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        // Per-week cost of the six-month plan: 59.99 / 26.0715 is about 2.30, and
                        // the ceiling gives 3.
                        BundleUtils2.setPriceText(new StringBuilder()
                                .append((int) Math.ceil(priceAmount / 26.0715f)), perWeekTag, currency, sixMonthPerMonthPrice);
                    } else if (selectedProductId.equals(monthlyProductId)) {
                        sixMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        BundleUtils2.setPriceText(new StringBuilder()
                                .append((int) Math.ceil(perMonthPrice)), perMonthTag, currency, sixMonthPerMonthPrice);
                    } else {
                        sixMonthPerMonthPrice.setVisibility(View.GONE);
                    }
                }
            } else {
                try {
                    if (sixMonthPerMonthPrice != null && sixMonthOfferLabel != null && sixMonthFullPrice != null) {
                        if (BillingManager.getInstance().isStudentIap) {
                            sixMonthFullPrice.setText(studentSixMonthPriceText);
                        } else {
                            sixMonthFullPrice.setText(sixMonthPriceText);
                        }
                        if (selectedProductId.equals(getProductIdByIndex(5))) {
                            sixMonthPerMonthPrice.setVisibility(View.VISIBLE);
                            if (BillingManager.getInstance().isStudentIap) {
                                sixMonthPerMonthPrice.setText(studentPerWeekOfSixMonth + perWeekTag);
                            } else {
                                sixMonthPerMonthPrice.setText(activePerWeekOfSixMonth + perWeekTag);
                            }
                        } else if (selectedProductId.equals(monthlyProductId)) {
                            sixMonthPerMonthPrice.setVisibility(View.VISIBLE);
                            if (BillingManager.getInstance().isStudentIap) {
                                sixMonthPerMonthPrice.setText(studentPerMonthOfSixMonth + perMonthTag);
                            } else {
                                sixMonthPerMonthPrice.setText(activePerMonthOfSixMonth + perMonthTag);
                            }
                        } else {
                            sixMonthPerMonthPrice.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        if (twelveMonthProductId != null && !twelveMonthProductId.isEmpty()) {
            ProductPricing productPricing = Logger2.getSubsPricing(twelveMonthProductId,
                    "PURCHASE_SCREEN_V3",
                    CalendarUtils2.concat(logTag, " setTwelveMonthPriceByCurrency() "),
                    activity);

            if (productPricing != null) {
                String priceText = productPricing.formattedPrice;
                float priceAmount = productPricing.priceMicros / 1000000f;

                if (twelveMonthPerMonthPrice != null && twelveMonthFullPrice != null && twelveMonthOfferLabel != null
                        && priceText != null && !priceText.isEmpty()) {
                    if (BillingManager.getInstance().isStudentIap) {
                        twelveMonthFullPrice.setText(Logger2.formatPrice(studentTwelveMonthPriceText, priceText));
                    } else {
                        twelveMonthFullPrice.setText(Logger2.formatPrice(twelveMonthPriceText, priceText));
                    }
                    String currency = getPriceText(productPricing);

                    if (selectedProductId.equals(getProductIdByIndex(5))) {
                        twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        twelveMonthOfferLabel.setVisibility(View.VISIBLE);
                        // Unlike the other cards, the twelve-month figures are not rounded up;
                        // formatAmount formats the quotient, for example 99.99 / 52.1429, about
                        // 1.92 per week.
                        String weeklyPrice = BundleUtils2.formatAmount(priceAmount / 52.1429f, new StringBuilder(""));
                        BundleUtils2.setPriceText(CalendarUtils2.toBuilder(weeklyPrice), perWeekTag, currency,
                                twelveMonthPerMonthPrice);
                    } else if (selectedProductId.equals(monthlyProductId)) {
                        twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        twelveMonthOfferLabel.setVisibility(View.VISIBLE);
                        // Per month: 99.99 / 12 gives about 8.33.
                        String monthPrice = BundleUtils2.formatAmount(priceAmount / 12.0f, new StringBuilder(""));
                        BundleUtils2.setPriceText(CalendarUtils2.toBuilder(monthPrice), perMonthTag, currency,
                                twelveMonthPerMonthPrice);
                    } else if (selectedProductId.equals(sixMonthProductId)) {
                        twelveMonthPerMonthPrice.setVisibility(View.VISIBLE);
                        twelveMonthOfferLabel.setVisibility(View.VISIBLE);
                        // Per six months: 99.99 / 2 gives about 50.00.
                        String sixMonthPrice = BundleUtils2.formatAmount(priceAmount / 2.0f, new StringBuilder(""));
                        BundleUtils2.setPriceText(CalendarUtils2.toBuilder(sixMonthPrice), perSixMonthTag, currency,
                                twelveMonthPerMonthPrice);
                    } else {
                        twelveMonthPerMonthPrice.setVisibility(View.GONE);
                        twelveMonthOfferLabel.setVisibility(View.GONE);
                    }
                } else {
                    // Static fallback when pricing is missing, a view is unbound or the formatted
                    // price is empty.
                    updateTwelveMonthPriceFallback();
                }
            } else {
                updateTwelveMonthPriceFallback();
            }
        }
    }

    /**
     * Redraws the cards in three passes. Every card is reset to gray, the selected card is
     * highlighted orange with the subscription button shown, and the owned card, if any, gets a
     * green label and badge with the purchase buttons hidden. Finally the subscription button text
     * is chosen. Nothing happens when the activity is invalid or the fragment is detached.
     */
    public final void refreshPlanSelectionUi() {
        if (!AppUtils2.isActivityValid(activity) || !isAdded()) {
            AppUtils2.isActivityValid(activity);
            isAdded();
            isVisible();
            return;
        }

        resetPlanCardStyles();

        // Indexes 0 and 4 match no case, so no subscription card is highlighted and the
        // subscription button stays hidden after the reset.
        switch (selectedPlanIndex) {
            case 1:
                showInAppLayout();
                if (oneMonthMainLayout != null && oneMonthLayout != null) {
                    oneMonthMainLayout.setBackground(ColorCompat.getDrawable(activity,
                            R.drawable.border_rect_orange_selecte));
                    oneMonthLayout.setBackground(ColorCompat.getDrawable(activity,
                            R.drawable.bg_premium_offer_lable_orange));
                    oneMonthLayout.setForeground(null);
                }
                break;
            case 2:
                showInAppLayout();
                if (sixMonthMainLayout != null && sixMonthLayout != null) {
                    sixMonthMainLayout.setBackground(ColorCompat.getDrawable(activity, R.drawable.border_rect_orange_selecte));
                    sixMonthLayout.setBackground(ColorCompat.getDrawable(activity, R.drawable.bg_premium_offer_lable_orange));
                    sixMonthLayout.setForeground(null);
                }
                break;
            case 3:
                showInAppLayout();
                if (twelveMonthMainLayout != null && twelveMonthLayout != null) {
                    twelveMonthMainLayout.setBackground(ColorCompat.getDrawable(activity, R.drawable.border_rect_orange_selecte));
                    twelveMonthLayout.setBackground(ColorCompat.getDrawable(activity, R.drawable.bg_premium_offer_lable_orange));
                    twelveMonthLayout.setForeground(null);
                }
                break;
            case 5:
                showInAppLayout();
                if (weekMainLayout != null) {
                    weekMainLayout.setBackground(ColorCompat.getDrawable(
                            activity, R.drawable.border_rect_orange_selecte));
                }
                break;
        }

        // The owned ID is compared against the current card IDs, so the owned-product override
        // from refreshSelectedPlan is what makes the green badge appear on the right card.
        String purchaseId = getActivePlanId();
        if (AppUtils2.isActivityValid(activity) && isAdded() && purchaseId != null && !purchaseId.isEmpty()) {
            if (purchaseId.equals(getProductIdByIndex(5))) {
                if (weekActivePlanLayout != null) {
                    if (weekMainLayout != null && weekLayout != null) {
                        weekMainLayout.setBackground(ColorCompat.getDrawable(activity,
                                R.drawable.border_rect_gray));
                        weekActivePlanLayout.setVisibility(View.VISIBLE);
                        weekLayout.setBackground(ColorCompat.getDrawable(activity,
                                R.drawable.bg_premium_offer_lable_green));
                    }
                }
                hideSubscriptionLayouts();
            } else if (purchaseId.equals(monthlyProductId)) {
                if (oneMonthActivePlanLayout != null) {
                    if (oneMonthMainLayout != null && oneMonthLayout != null) {
                        oneMonthMainLayout.setBackground(ColorCompat.getDrawable(activity,
                                R.drawable.border_rect_gray));
                        oneMonthActivePlanLayout.setVisibility(View.VISIBLE);
                        oneMonthLayout.setBackground(ColorCompat.getDrawable(activity,
                                R.drawable.bg_premium_offer_lable_green));
                        oneMonthLayout.setForeground(null);
                    }
                }
                hideSubscriptionLayouts();
            } else if (purchaseId.equals(sixMonthProductId)) {
                if (sixMonthActivePlanLayout != null) {
                    if (sixMonthMainLayout != null && sixMonthLayout != null) {
                        sixMonthMainLayout.setBackground(ColorCompat.getDrawable(activity,
                                R.drawable.border_rect_gray));
                        sixMonthActivePlanLayout.setVisibility(View.VISIBLE);
                        sixMonthLayout.setBackground(ColorCompat.getDrawable(activity,
                                R.drawable.bg_premium_offer_lable_green));
                        sixMonthLayout.setForeground(null);
                    }
                }
                hideSubscriptionLayouts();
            } else if (purchaseId.equals(twelveMonthProductId)) {
                if (twelveMonthActivePlanLayout != null) {
                    if (twelveMonthMainLayout != null && twelveMonthLayout != null && twelveMonthOfferLabel != null) {
                        twelveMonthMainLayout.setBackground(ColorCompat.getDrawable(activity,
                                R.drawable.border_rect_gray));
                        twelveMonthActivePlanLayout.setVisibility(View.VISIBLE);
                        twelveMonthLayout.setBackground(ColorCompat.getDrawable(activity,
                                R.drawable.bg_premium_offer_lable_green));
                        twelveMonthLayout.setForeground(null);
                        twelveMonthOfferLabel.setVisibility(View.GONE);
                    }
                }
                hideSubscriptionLayouts();
            }
        }

        // Signed-in users are checked against the server subscription data and signed-out users
        // against the local purchase JSON. In both paths the button reads continueLabel unless the
        // selected card is the owned product.
        if (SignInManager.isSignedIn()) {
            String selectedProductId = getSelectedProductId();
            // Without a purchase or subscription data the label is reset and the method stops, so
            // no active-plan card is drawn.
            if (!AppPreferences.getInstance().isPurchased() || AppPreferences.getInstance().getSubscriptionData() == null
                    || AppPreferences.getInstance().getSubscriptionData().isEmpty()) {
                showContinueLabel();
                return;
            }
            SubscriptionInfo subscriptionInfo = null;
            try {
                Gson gson = JsonUtils.getServerGson();
                subscriptionInfo = (SubscriptionInfo) gson.fromJson(AppPreferences.getInstance().getSubscriptionData(),
                        new AsyncResult<SubscriptionInfo>(SubscriptionInfo.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // If the subscription data could not be read, the button text stays as it was.
            if (subscriptionInfo != null) {
                String purchasedProductId = getActivePlanId();
                if (purchasedProductId != null && !purchasedProductId.isEmpty()
                        && selectedProductId.equals(purchasedProductId) && subscriptionInfo.getAutoRenewStatus() != null) {
                    // An auto-renew status of "1" gives the manage label; any other status gives
                    // the resubscribe label in white. Both paths then draw the active-plan card.
                    if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                        if (subsPurchaseButton != null && subsPurchaseLayout != null) {
                            subsPurchaseButton.setText(manageSubscriptionsLabel);
                            subsPurchaseButton.setGravity(Gravity.CENTER);
                        }
                    } else {
                        if (subsPurchaseButton != null) {
                            subsPurchaseButton.setTextColor(ColorCompat.getColor(activity, R.color.white));
                            subsPurchaseButton.setText(resubscribeLabel);
                        }
                    }
                    showActivePlanCard();
                } else
                    showContinueLabel();
            }
        } else {
            String selectedProductId = getSelectedProductId();
            if (!AppPreferences.getInstance().isPurchased() || AppPreferences.getInstance().getPurchaseData() == null
                    || CalendarUtils2.isPurchaseDataEmpty()) {
                showContinueLabel();
                return;
            }
            PurchaseInfo purchaseInfo = null;
            try {
                Gson gson = JsonUtils.getGson();
                purchaseInfo = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseData(),
                        new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
            } catch (JsonSyntaxException qg) {
                qg.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // If the stored purchase could not be read, the button text stays as it was.
            if (purchaseInfo != null) {
                String activeProductId = "";
                if (CalendarUtils2.getProductCount(purchaseInfo) > 0) {
                    for (String productId : purchaseInfo.getProducts()) {
                        if (productId != null && productId.length() > 0) {
                            activeProductId = productId;
                            break;
                        }
                    }
                }
                // The first non-empty stored product must equal the selected card's product;
                // auto-renewing gives the manage label, otherwise resubscribe, and both draw the
                // active-plan card.
                if (!activeProductId.isEmpty() && selectedProductId.equals(activeProductId)) {
                    if (purchaseInfo.isAutoRenewing()) {
                        if (subsPurchaseButton != null && subsPurchaseLayout != null) {
                            subsPurchaseButton.setText(manageSubscriptionsLabel);
                            subsPurchaseButton.setGravity(Gravity.CENTER);
                        }
                        showActivePlanCard();
                    } else {
                        if (subsPurchaseButton != null) {
                            subsPurchaseButton.setTextColor(ColorCompat.getColor(activity, R.color.white));
                            subsPurchaseButton.setText(resubscribeLabel);
                        }
                        showActivePlanCard();
                    }
                } else
                    showContinueLabel();
            }
        }
    }

    /**
     * Clears the stored purchase and flags before anything else. Signed-in users hand explicit
     * restore, purchase and consume requests to SignInManager; other requests, and all signed-out
     * users, reload the card IDs, pick the default product and redraw the selection UI.
     */
    public final void handleNoPurchase(boolean isButtonClickNeeded, SyncTrigger requestType) {
        AppPreferences.getInstance().setPurchaseData("");
        AppPreferences.getInstance().setPurchased(false);
        AppPreferences.getInstance().setAdFree(false);

        if (SignInManager.isSignedIn()) {
            if (requestType == SyncTrigger.RESTORE ||
                    requestType == SyncTrigger.PURCHASE_IN_APP ||
                    requestType == SyncTrigger.PURCHASE_SUBS
                    || requestType == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().onPurchaseMissing(true, false, requestType);
            } else handleSubscriptionValidated(requestType);
        } else {
            // With isButtonClickNeeded false, currentPurchaseType and selectedPlanIndex are left
            // as they were.
            updatePurchaseTypeSelection(isButtonClickNeeded);
            loadProductIds();
            if (requestType == SyncTrigger.RESTORE) {
                Logger2.showToast(activity, nothingToRestoreMessage);
            }
            selectDefaultProduct();
            updatePlanVisibility();
            displayPurchaseSelectionUi("userHasNotPurchase() \n> ");
        }
    }

    /**
     * Shows the message as a snackbar on the root view; fragmentView must already be set, which
     * onCreateView does.
     */
    @Override
    public final void removePage(String errorMessage) {
        View snackView = fragmentView.getRootView();
        AppUtils2.showSnackbar(activity, snackView, errorMessage);
    }

    /**
     * Called from both onDestroy and onDetach; the second call finds the fields null and does
     * nothing. Removing the callbacks stops a pending clickDelayTask from running after teardown.
     * The handler is nulled only when both it and the task are set.
     */
    public final void releaseResources() {
        if (decimalFormat != null)
            decimalFormat = null;
        if (appName != null)
            appName = null;

        if (handler != null && clickDelayTask != null) {
            handler.removeCallbacks(clickDelayTask);
            handler = null;
            clickDelayTask = null;
        }
    }

    /**
     * Does nothing once detached. dismissAllowingStateLoss lets this run after the state has been
     * saved, such as from onCreate or a late billing callback. With showCongratsDialog true, the
     * host is told to dismiss the paywall as well.
     */
    public final void dismissDialog(boolean showCongratsDialog) {
        try {
            if (isAdded()) {
                ProManager.isShowing = false;
                dismissAllowingStateLoss();
                logPurchaseClose();
                if (showCongratsDialog) {
                    if (presenter != null) {
                        AppPreferences.getInstance().isPurchased();
                        ((ImageHost) presenter.view).dismissPaywall();
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Hides the one-time and consume buttons only; the subscription button is not touched.
     */
    public final void hideSubscriptionLayouts() {
        if (inAppPurchaseLayout != null)
            inAppPurchaseLayout.setVisibility(View.GONE);
        if (consumeLayout != null)
            consumeLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a card only when its resource product ID for the current audience, student or regular,
     * is non-empty; the BillingManager IDs on the cards play no part in this.
     */
    public final void updatePlanVisibility() {
        if (BillingManager.getInstance().isStudentIap) {
            if (studentWeeklyId != null && !studentWeeklyId.isEmpty()) {
                if (weekLayout != null)
                    weekLayout.setVisibility(View.VISIBLE);
            } else {
                if (weekLayout != null)
                    weekLayout.setVisibility(View.GONE);
            }
            if (studentMonthlyId != null && !studentMonthlyId.isEmpty()) {
                if (oneMonthLayout != null)
                    oneMonthLayout.setVisibility(View.VISIBLE);
            } else {
                if (oneMonthLayout != null)
                    oneMonthLayout.setVisibility(View.GONE);
            }
            if (studentSixMonthlyId != null && !studentSixMonthlyId.isEmpty()) {
                if (sixMonthLayout != null)
                    sixMonthLayout.setVisibility(View.VISIBLE);
            } else {
                if (sixMonthLayout != null)
                    sixMonthLayout.setVisibility(View.GONE);
            }
            if (studentTwelveMonthlyId != null && !studentTwelveMonthlyId.isEmpty()) {
                if (twelveMonthLayout != null)
                    twelveMonthLayout.setVisibility(View.VISIBLE);
            } else {
                if (twelveMonthLayout != null)
                    twelveMonthLayout.setVisibility(View.GONE);
            }

        } else {
            if (activeWeeklyId != null && !activeWeeklyId.isEmpty()) {
                if (weekLayout != null)
                    weekLayout.setVisibility(View.VISIBLE);
            } else {
                if (weekLayout != null)
                    weekLayout.setVisibility(View.GONE);
            }
            if (activeMonthlyId != null && !activeMonthlyId.isEmpty()) {
                if (oneMonthLayout != null)
                    oneMonthLayout.setVisibility(View.VISIBLE);
            } else {
                if (oneMonthLayout != null)
                    oneMonthLayout.setVisibility(View.GONE);
            }
            if (activeSixMonthlyId != null && !activeSixMonthlyId.isEmpty()) {
                if (sixMonthLayout != null)
                    sixMonthLayout.setVisibility(View.VISIBLE);
            } else {
                if (sixMonthLayout != null)
                    sixMonthLayout.setVisibility(View.GONE);
            }
            if (activeTwelveMonthlyId != null && !activeTwelveMonthlyId.isEmpty()) {
                if (twelveMonthLayout != null)
                    twelveMonthLayout.setVisibility(View.VISIBLE);
            } else {
                if (twelveMonthLayout != null)
                    twelveMonthLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the layout for the purchase mode. In-app mode shows only the one-time offer;
     * subscription mode hides the one-time buttons and shows, prices and redraws the subscription
     * cards; "both" mode does both. A purchaseType matching none of the three changes nothing.
     */
    public final void displayPurchaseSelectionUi(String logTag) {
        if (purchaseType.equals(inAppType)) {
            logTag = logTag + "displayPurchaseSelectionUI() \n> ";

            if (allPurchaseLayout != null)
                allPurchaseLayout.setVisibility(View.VISIBLE);
            if (subsPurchaseLayout != null) {
                subsPurchaseLayout.setVisibility(View.GONE);
            }
            resetTwelveMonthMargin();
            showSubscriptionLayout();

            if (restoreView != null)
                restoreView.setVisibility(View.VISIBLE);

            updateInAppPrice(logTag + "lunchInAppPurchaseUI() \n> ");
            styleOneTimeUnselected();
            selectOneTimeOffer();
        } else if (purchaseType.equals(subsType)) {
            // Subscription mode keeps the one-time buttons hidden and shows the subscription
            // container and button before pricing and redrawing the cards.
            logTag = logTag + "displayPurchaseSelectionUI() \n> ";

            if (allPurchaseLayout != null)
                allPurchaseLayout.setVisibility(View.VISIBLE);

            hideSubscriptionLayouts();

            if (restoreView != null)
                restoreView.setVisibility(View.VISIBLE);

            if (subPurchaseContainer != null)
                subPurchaseContainer.setVisibility(View.VISIBLE);

            showInAppLayout();

            updatePlanVisibility();
            updatePriceDetails(logTag + "lunchSubsPurchaseUI() \n> ");
            refreshPlanSelectionUi();
        } else if (purchaseType.equals(bothType)) {
            // The one-time card is priced and grayed first, then highlighted when the default is 4
            // or the one-time type is chosen, unless the subscription type was already set.
            logTag = logTag + "displayPurchaseSelectionUI() \n> ";

            if (allPurchaseLayout != null)
                allPurchaseLayout.setVisibility(View.VISIBLE);

            resetTwelveMonthMargin();
            if (restoreView != null)
                restoreView.setVisibility(View.VISIBLE);
            updateInAppPrice(logTag + "lunchBothPurchaseUI() \n> ");
            styleOneTimeUnselected();

            if ((defaultPurchaseSelection == 4 || isInAppSelected()) && !currentPurchaseType.equals(subsType))
                selectOneTimeOffer();

            if (subPurchaseContainer != null)
                subPurchaseContainer.setVisibility(View.VISIBLE);
            updatePlanVisibility();
            updatePriceDetails(logTag + "lunchBothPurchaseUI() \n> ");
            refreshPlanSelectionUi();
            // Runs after refreshPlanSelectionUi, which may have shown the subscription button, so
            // this last step decides which single purchase button stays visible for the current
            // type.
            if (isInAppSelected()) {
                showSubscriptionLayout();
                if (subsPurchaseLayout != null) {
                    subsPurchaseLayout.setVisibility(View.GONE);
                }
            } else if (currentPurchaseType.equals(subsType)) {
                showInAppLayout();
                hideSubscriptionLayouts();
            }
        }
    }

    /**
     * Shows the one-time purchase button and keeps the consume button hidden.
     */
    public final void showSubscriptionLayout() {
        if (inAppPurchaseLayout != null) inAppPurchaseLayout.setVisibility(View.VISIBLE);
        if (consumeLayout != null)
            consumeLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the subscription purchase button.
     */
    public final void showInAppLayout() {
        if (subsPurchaseLayout != null) subsPurchaseLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the one-time card and sets the twelve-month card's start margin to dim_0. The layout
     * params cast requires the twelve-month card to sit inside a LinearLayout.
     */
    public final void resetTwelveMonthMargin() {
        if (oneTimeContainer != null)
            oneTimeContainer.setVisibility(View.VISIBLE);

        if (twelveMonthLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) twelveMonthLayout.getLayoutParams();
            params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dim_0));
            twelveMonthLayout.setLayoutParams(params);
        }
    }

    /**
     * After subscriptions are restored, the host refreshes its offer price text, the default
     * product is reselected and purchases are queried again; a ClickDelayTask with argument 1 then
     * runs on the UI thread while the fragment is still added.
     */
    @Override
    public final void loadPages(List outOfDatePurchases,
                                              SyncTrigger requestType) {
        if (presenter != null) {
            ((ImageHost) presenter.view).updateOfferPriceText();
        }
        selectDefaultProduct();
        BillingManager.getInstance().queryPurchases(false,
                requestType);
        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            activity.runOnUiThread(new ClickDelayTask(this, 1));
        }
    }

    /**
     * Resets the subscription button to the plain continue state with white text.
     */
    public final void showContinueLabel() {
        if (subsPurchaseButton != null) {
            subsPurchaseButton.setTextColor(ColorCompat.getColor(activity, R.color.white));
            subsPurchaseButton.setText(continueLabel);
        }
    }

    /**
     * Returns the owned product ID, or an empty string when nothing is marked purchased. With
     * server validation and a known server user, the server purchase ID is returned only when its
     * original transaction ID equals the local order ID; example: server "A" with local "A"
     * returns the server ID, local "B" or no local order returns activeAdFreeId, and no original
     * transaction returns empty. Otherwise the first non-empty local product is returned.
     */
    public final String getActivePlanId() {
        String purchaseId = "";

        if (AppPreferences.getInstance().isPurchased()) {
            PurchaseInfo purchaseInfo = null;
            if (ApiConstants.useServerValidation && AppPreferences.getInstance().getServerUserId() != -1) {
                String serverPurchaseId = "";
                String originalTransactionId = "";
                if (AppPreferences.getInstance().getSubscriptionData() != null
                        && !AppPreferences.getInstance().getSubscriptionData().isEmpty()) {
                    SubscriptionInfo subscriptionInfoServer = null;
                    try {
                        Gson gson = JsonUtils.getServerGson();
                        subscriptionInfoServer = (SubscriptionInfo) gson.fromJson(AppPreferences.getInstance().getSubscriptionData(),
                                new AsyncResult<SubscriptionInfo>(SubscriptionInfo.class));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                    if (subscriptionInfoServer != null && subscriptionInfoServer.getPurchaseId() != null) {
                        subscriptionInfoServer.getPurchaseId();
                        serverPurchaseId = subscriptionInfoServer.getPurchaseId();
                        if (subscriptionInfoServer.getOriginalTransactionId() != null) {
                            originalTransactionId = subscriptionInfoServer.getOriginalTransactionId();
                        }
                    }
                }
                String orderId = "";
                if (AppPreferences.getInstance().getPurchaseData() != null && !CalendarUtils2.isPurchaseDataEmpty()) {
                    try {
                        Gson gson = JsonUtils.getServerGson();
                        purchaseInfo = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseData(),
                                new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (purchaseInfo != null && CalendarUtils2.getProductCount(purchaseInfo) > 0) {
                        // The loop only confirms that some product is non-empty before the order
                        // ID is taken; the product itself is not used.
                        Iterator iterator = BundleUtils2.getProductIds(purchaseInfo);
                        while (iterator.hasNext()) {
                            String sku = (String) iterator.next();
                            if (sku != null && sku.length() > 0) {
                                orderId = purchaseInfo.getOrderId();
                                break;
                            }
                        }
                    }
                }
                if (originalTransactionId != null && !originalTransactionId.isEmpty()) {
                    if (orderId != null && !orderId.isEmpty()) {
                        if (originalTransactionId.equals(orderId)) {
                            purchaseId = serverPurchaseId;
                        } else
                            purchaseId = activeAdFreeId;
                    } else
                        purchaseId = activeAdFreeId;
                }
            } else if (AppPreferences.getInstance().getPurchaseData() != null && !CalendarUtils2.isPurchaseDataEmpty()) {
                try {
                    Gson gson = JsonUtils.getGson();
                    purchaseInfo = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseData(),
                            new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                } catch (JsonSyntaxException qg) {
                    qg.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The local path returns the first non-empty product in the stored purchase.
                if (purchaseInfo != null && CalendarUtils2.getProductCount(purchaseInfo) > 0) {
                    Iterator iterator = BundleUtils2.getProductIds(purchaseInfo);
                    while (iterator.hasNext()) {
                        String sku = (String) iterator.next();
                        if (sku != null && sku.length() > 0) {
                            purchaseId = sku;
                            break;
                        }
                    }
                }
            }
        }
        return purchaseId;
    }

    /**
     * Chooses the currency part of a price line: the symbol Logger2 extracts from the formatted
     * price, else the currency code, else the priceCurrency resource.
     */
    public final String getPriceText(ProductPricing details) {
        String priceText = details.formattedPrice;
        String currency = details.currencyCode;
        priceText = Logger2.getCurrencySymbol(priceText);
        if (priceText != null && !priceText.isEmpty()) {
            return priceText;
        } else if (currency != null && !currency.isEmpty()) {
            return currency;
        }
        return priceCurrency;
    }

    /**
     * Maps a card index to its product ID: 1 monthly, 2 six-month, 3 twelve-month, 4 lifetime, 5
     * weekly; any other index gives an empty string.
     */
    public final String getProductIdByIndex(int plan) {
        String productId = "";
        switch (plan) {
            case 1:
                productId = monthlyProductId;
                break;
            case 2:
                productId = sixMonthProductId;
                break;
            case 3:
                productId = twelveMonthProductId;
                break;
            case 4:
                productId = lifeTimeProductId;
                break;
            case 5:
                productId = weeklyProductId;
                break;
        }
        return productId;
    }

    /**
     * Subscription-only lookup of the selected card's product; indexes 0 and 4 give an empty
     * string.
     */
    public final String getSelectedProductId() {
        String productId = "";
        switch (selectedPlanIndex) {
            case 1:
                productId = monthlyProductId;
                break;
            case 2:
                productId = sixMonthProductId;
                break;
            case 3:
                productId = twelveMonthProductId;
                break;
            case 5:
                productId = getProductIdByIndex(5);
                break;
        }
        return productId;
    }

    public final boolean isInAppSelected() {
        return currentPurchaseType.equals(inAppType);
    }

    /**
     * True when nothing is marked purchased, or when the first stored product is empty or differs
     * from the selected card's product. False when the selected card is the owned product, and
     * also when stored data is missing or unreadable despite the purchased flag. Example: owning
     * monthly and tapping six-month gives true, and the tap starts a purchase.
     */
    public final boolean isNotSubscribed() {
        String selectedProductId = getSelectedProductId();
        if (AppPreferences.getInstance().isPurchased()) {
            if (AppPreferences.getInstance().getPurchaseData() != null && !CalendarUtils2.isPurchaseDataEmpty()) {
                PurchaseInfo purchaseInfo = null;
                try {
                    Gson gson = JsonUtils.getGson();
                    purchaseInfo = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseData(),
                            new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
                } catch (JsonSyntaxException qg) {
                    qg.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseInfo != null) {
                    String activeProductId = "";
                    if (CalendarUtils2.getProductCount(purchaseInfo) > 0) {
                        for (String sku : purchaseInfo.getProducts()) {
                            if (sku != null && sku.length() > 0) {
                                activeProductId = sku;
                                break;
                            }
                        }
                    }
                    if (activeProductId.isEmpty() || !selectedProductId.equals(activeProductId))
                        return true;
                }
            }
        } else return true;
        return false;
    }

    /**
     * Linear scan of the inactive monthly list; a null productId matches nothing and gives false.
     * The other inactive lookups below follow the same rule with their own lists.
     */
    public final boolean isMonthlyInactive(String productId) {
        if (inactiveMonthlyIds == null || inactiveMonthlyIds.size() == 0)
            return false;
        for (String monthPurchaseId : inactiveMonthlyIds) {
            if (monthPurchaseId.equals(productId))
                return true;
        }
        return false;
    }

    public final boolean isStudentMonthlyInactive(String productId) {
        if (studentInactiveMonthlyIds == null || studentInactiveMonthlyIds.size() == 0)
            return false;
        for (String monthPurchaseId : studentInactiveMonthlyIds) {
            if (monthPurchaseId.equals(productId))
                return true;
        }
        return false;
    }

    public final boolean isSixMonthlyInactive(String productId) {
        if (inactiveSixMonthlyIds == null || inactiveSixMonthlyIds.size() == 0)
            return false;
        for (String sixMonthPurchaseId : inactiveSixMonthlyIds) {
            if (sixMonthPurchaseId.equals(productId))
                return true;
        }
        return false;
    }

    public final boolean isStudentSixMonthlyInactive(String productId) {
        if (studentInactiveSixMonthlyIds == null || studentInactiveSixMonthlyIds.size() == 0)
            return false;
        for (String sixMonthPurchaseId : studentInactiveSixMonthlyIds) {
            if (sixMonthPurchaseId.equals(productId))
                return true;
        }
        return false;
    }

    public final boolean isTwelveMonthlyInactive(String productId) {
        if (inactiveTwelveMonthlyIds == null || inactiveTwelveMonthlyIds.size() == 0)
            return false;
        for (String twelveMonthPurchaseId : inactiveTwelveMonthlyIds) {
            if (twelveMonthPurchaseId.equals(productId))
                return true;
        }
        return false;
    }

    public final boolean isStudentTwelveMonthlyInactive(String productId) {
        if (studentInactiveTwelveMonthlyIds == null || studentInactiveTwelveMonthlyIds.size() == 0)
            return false;
        for (String twelveMonthPurchaseId : studentInactiveTwelveMonthlyIds) {
            if (twelveMonthPurchaseId.equals(productId))
                return true;
        }
        return false;
    }

    /**
     * Posts a PurchaseUiTask with mode 0 to the UI thread, only while the activity is valid and
     * the fragment added.
     */
    @Override
    public final void loadAllPages(SyncTrigger requestType) {
        String FUN = ApiConstants.BASE_URL;
        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseUiTask(this, requestType, 0));
        }
    }

    public final boolean isWeeklyInactive(String productId) {
        if (inactiveWeeklyIds == null || inactiveWeeklyIds.size() == 0)
            return false;
        for (String weekPurchaseId : inactiveWeeklyIds) {
            if (weekPurchaseId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isStudentWeeklyInactive(String productId) {
        if (studentInactiveWeeklyIds == null || studentInactiveWeeklyIds.size() == 0)
            return false;
        for (String weekPurchaseId : studentInactiveWeeklyIds) {
            if (weekPurchaseId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The host is stored before super.onAttach and must be an Activity, or the cast throws.
     * The events configs of AdManager and StartupManager are loaded on every attach.
     */
    @Override
    public final void onAttach(Context context) {
        activity = (Activity) context;
        super.onAttach(context);
        AdManager.getEventsConfig();
        StartupManager.getConfig();
    }

    /**
     * Purchase taps follow one pattern: act only while clickEnabled is set, clear it, then post
     * clickDelayTask so taps are accepted again after the delay. Link taps are not debounced.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose: {
                if (AppUtils2.isActivityValid(activity) && isAdded())
                    dismissDialog(false);
            }
            break;
            // Forces the one-time type, so the check below always passes and the lifetime purchase
            // starts straight away.
            case R.id.layInAppPurchase: {
                if (clickEnabled) {
                    clickEnabled = false;
                    currentPurchaseType = inAppType;
                    logPurchaseClick();
                    if (isInAppSelected()) {
                        startInAppPurchase();
                    }
                }
                if (handler != null && clickDelayTask != null)
                    handler.postDelayed(clickDelayTask, 800);
            }
            break;
            case R.id.layBtnConsume: {
                String url = ApiConstants.BASE_URL;
            }
            break;
            // Buys the selected subscription or opens its management page, as decided in
            // openSubscriptionManagement.
            case R.id.laySubsPurchase: {
                if (clickEnabled) {
                    clickEnabled = false;
                    currentPurchaseType = subsType;
                    openSubscriptionManagement();
                }
                if (handler != null && clickDelayTask != null)
                    handler.postDelayed(clickDelayTask, 800);
            }
            break;
            // Acts only when the one-time type is not already chosen. Index 0 keeps every
            // subscription card unhighlighted, the one-time card is restyled, and the lifetime
            // purchase starts at once.
            case R.id.containerOneTimePurchase: {
                if (clickEnabled) {
                    clickEnabled = false;
                    if (!isInAppSelected()) {
                        currentPurchaseType = inAppType;
                        selectedPlanIndex = 0;
                        resetPlanCardStyles();
                        styleOneTimeUnselected();
                        selectOneTimeOffer();
                        logPurchaseClick();
                        if (isInAppSelected()) {
                            startInAppPurchase();
                        }
                    }
                }
                if (handler != null && clickDelayTask != null)
                    handler.postDelayed(clickDelayTask, 800);
            }
            break;

            // A tap on a different card selects and highlights it, and starts a purchase right
            // away unless the user already owns that product. Tapping the already selected card
            // does nothing besides posting the task with the previous clickDelay.
            case R.id.layParentOneMonth: {
                if (clickEnabled) {
                    clickEnabled = false;
                    currentPurchaseType = subsType;
                    if (selectedPlanIndex != 1) {
                        selectedPlanIndex = 1;
                        styleOneTimeUnselected();
                        refreshPlanSelectionUi();

                        if (isNotSubscribed()) {
                            clickDelay = 1000;
                            openSubscriptionManagement();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }
                if (handler != null && clickDelayTask != null)
                    handler.postDelayed(clickDelayTask, clickDelay);
            }
            break;
            case R.id.layParentSixMonths: {
                if (clickEnabled) {
                    clickEnabled = false;
                    currentPurchaseType = subsType;
                    if (selectedPlanIndex != 2) {
                        selectedPlanIndex = 2;
                        styleOneTimeUnselected();
                        refreshPlanSelectionUi();

                        if (isNotSubscribed()) {
                            clickDelay = 1000;
                            openSubscriptionManagement();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }
                if (handler != null && clickDelayTask != null)
                    handler.postDelayed(clickDelayTask, clickDelay);
            }
            break;
            case R.id.layParentTwelveMonths: {
                if (clickEnabled) {
                    clickEnabled = false;
                    currentPurchaseType = subsType;
                    if (selectedPlanIndex != 3) {
                        selectedPlanIndex = 3;
                        styleOneTimeUnselected();
                        refreshPlanSelectionUi();

                        if (isNotSubscribed()) {
                            clickDelay = 1000;
                            openSubscriptionManagement();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }
                if (handler != null && clickDelayTask != null)
                    handler.postDelayed(clickDelayTask, clickDelay);
            }
            break;
            case R.id.layParentWeek: {
                if (clickEnabled) {
                    clickEnabled = false;
                    currentPurchaseType = subsType;
                    if (selectedPlanIndex != 5) {
                        selectedPlanIndex = 5;
                        styleOneTimeUnselected();
                        refreshPlanSelectionUi();
                        if (isNotSubscribed()) {
                            clickDelay = 1000;
                            openSubscriptionManagement();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }
                if (handler != null && clickDelayTask != null)
                    handler.postDelayed(clickDelayTask, clickDelay);
            }
            break;
            // The paywall links and the success-screen links share these handlers. Any exception
            // from opening the tab, such as no app able to open the link, gives a short toast
            // instead.
            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink: {
                if (AppUtils2.isActivityValid(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, termsLink);
                    } catch (Exception err) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        err.printStackTrace();
                    }
                }
            }
            break;
            case R.id.txtViewPrivacyPolicyLink:
            case R.id.txtSuccessPrivacyPolicyLink: {
                if (AppUtils2.isActivityValid(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, privacyLink);
                    } catch (Exception err) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        err.printStackTrace();
                    }
                }
            }
            break;
            case R.id.faq:
            case R.id.SuccessFaq: {
                if (AppUtils2.isActivityValid(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, faqLink);
                    } catch (Exception err) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        err.printStackTrace();
                    }
                }
            }
            break;
            case R.id.support:
            case R.id.SuccessSupport: {
                if (AppUtils2.isActivityValid(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, supportLink);
                    } catch (Exception err) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        err.printStackTrace();
                    }
                }
            }
            break;
        }
    }

    /**
     * Only tablets switch between the landscape and portrait weights; phones keep their layout.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeLayout();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                applyPortraitLayout();
            }
        }
    }

    /**
     * A saved state carrying the flag from onSaveInstanceState means the paywall was recreated,
     * and it is dismissed before super.onCreate. The rest loads product IDs, price strings, labels
     * and links from resources, counts the session, prepares the offer gradient, and ends by
     * choosing the purchase type and default product.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A recreated paywall is closed instead of being restored
        if (savedInstanceState != null &&
                savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            dismissDialog(false);
        }
        super.onCreate(savedInstanceState);

        AppPreferences.getInstance().isPurchased();
        // Missing arguments keep the empty-string defaults; present keys with no value set these
        // fields to null, and every analytics use checks for null.
        Bundle args = getArguments();
        if (args != null) {
            comeFrom = args.getString("come_from");
            isFrom = args.getString("is_from");
            templateId = args.getString("template_id");
            templateName = args.getString("template_name");
            categoryName = args.getString("category_name");
            isPro = args.getString("is_pro");
            templateType = args.getString("template_type");
            searchText = args.getString("search_text");
        }
        // At most two fraction digits, so 2.3456 would be formatted as 2.35.
        decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        appName = getString(R.string.app_name);
        activeAdFreeId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        metaAdFreeId = getString(R.string.META_PURCHASE_ID_AD_FREE);
        metaWeeklyId = getString(R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        metaOffersTwelveMonthlyId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        studentAdFreeId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentWeeklyId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentSixMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentTwelveMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        offersMonthlyId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        studentOffersMonthlyId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        scholarshipMonthlyId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each list is cleared and refilled inside its own try, so one missing array leaves only
        // that list empty and the others still load.
        inactiveWeeklyIds.clear();
        try {
            inactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveMonthlyIds.clear();
        try {
            inactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveSixMonthlyIds.clear();
        try {
            inactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveTwelveMonthlyIds.clear();
        try {
            inactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveWeeklyIds.clear();
        try {
            studentInactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveMonthlyIds.clear();
        try {
            studentInactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveSixMonthlyIds.clear();
        try {
            studentInactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveTwelveMonthlyIds.clear();
        try {
            studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        lifeTimeProductId = BillingManager.getInstance().getLifeTimeProductId();
        weeklyProductId = BillingManager.getInstance().getWeeklyProductId();
        monthlyProductId = BillingManager.getInstance().getMonthlyProductId();
        sixMonthProductId = BillingManager.getInstance().getSixMonthlyProductId();
        // Chained assignment, so selectedProductId starts as the twelve-month ID until
        // selectDefaultProduct at the end of onCreate replaces it.
        selectedProductId = twelveMonthProductId = BillingManager.getInstance().getTwelveMonthlyProductId();

        inAppType = activity.getString(R.string.INAPP);
        subsType = activity.getString(R.string.SUBS);
        bothType = activity.getString(R.string.BOTH);

        purchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // The resource must hold an integer, or parseInt throws and onCreate fails.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        weeklyPriceText = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        monthlyPriceText = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        sixMonthPriceText = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        twelveMonthPriceText = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        studentWeeklyPriceText = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        studentMonthlyPriceText = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        studentSixMonthPriceText = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        studentTwelveMonthPriceText = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        lifeTimeDiscountPrice = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        studentLifeTimeDiscountPrice = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);

        activePerWeekOfMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeekOfSixMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeekOfTwelveMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        studentPerWeekOfMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        studentPerWeekOfSixMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        studentPerWeekOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        priceCurrency = getString(R.string.PRICE_CURRENCY);

        activePerSixMonthOfTwelveMonth = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelveMonth = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonth = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        studentPerSixMonthOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfSixMonth = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        perSixMonthTag = getString(R.string.price_tag_per_six_month);
        perMonthTag = getString(R.string.price_tag_per_month);
        perWeekTag = getString(R.string.price_tag_per_week);
        queryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.purchase_restore_try_again);
        continueLabel = getString(R.string.btnContinue);
        manageSubscriptionsLabel = getString(R.string.btnManageSubscriptions);
        resubscribeLabel = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);

        // Starts on the default card; updatePurchaseTypeSelection(true) at the end of onCreate
        // sets the same value again.
        selectedPlanIndex = defaultPurchaseSelection;
        restoredMessage = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreMessage = getString(R.string.purchase_text_nothing_to_restore);

        termsLink = getString(R.string.terms_of_use_link);
        privacyLink = getString(R.string.privacy_policy_link);
        faqLink = getString(R.string.faq_link);
        supportLink = getString(R.string.support_link);

        perMonthTag = getString(R.string.price_tag_per_month);

        // Counts paywall creations: the stored count plus one is written back each time.
        sessionCount = AppPreferences.getInstance().getSessionCount();
        AppPreferences.getInstance().setSessionCount(sessionCount + 1);
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            offerGradient =
                    (GradientDrawable) ColorCompat.getDrawable(
                            activity, R.drawable.border_rect_offer_selection);
            if (offerGradient != null) {
                try {
                    // With nine evenly spaced colours, g7 sits at positions 6/8, 7/8 and 8/8, so
                    // the rightmost quarter of the left-to-right gradient is a flat g7.
                    offerGradient.setColors(new int[]{
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g1),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g2),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g3),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g4),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g5),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g6),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g7)
                    });
                    offerGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    offerGradient.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after all IDs and labels are loaded, because both calls read them.
        updatePurchaseTypeSelection(true);
        selectDefaultProduct();
    }

    /**
     * Inflates the tablet or phone layout; only the phone layout starts the shimmer. Views are
     * looked up by ID, missing ones stay null, and every later use checks for null. The handler
     * and clickDelayTask are created here, after the views.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppUtils2.isTablet(activity))
            fragmentView = inflater.inflate(R.layout.pw_fragment_second_comparison_paywall_tab, container, false);
        else {
            fragmentView = inflater.inflate(R.layout.pw_fragment_second_comparison_paywall, container, false);
            ContinuationUtils.startShimmer(fragmentView.findViewById(R.id.relativeWhiteSimmerBg));
        }
        sixMonthFullPrice = fragmentView.findViewById(R.id.txtSixMonthFullPrice);
        twelveMonthFullPrice = fragmentView.findViewById(R.id.txtTwelveMonthFullPrice);
        oneMonthFullPrice = fragmentView.findViewById(R.id.txtOneMonthFullPrice);
        oneMonthPrice = fragmentView.findViewById(R.id.txtOneMonthPrice);
        sixMonthPerMonthPrice = fragmentView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        twelveMonthPerMonthPrice = fragmentView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);

        weekLayout = (RelativeLayout) fragmentView.findViewById(R.id.layParentWeek);
        weekHeader = fragmentView.findViewById(R.id.txtWeekHeader);
        lifeTimeHeader = fragmentView.findViewById(R.id.txtLifeTimeHeader);
        weekFullPrice = fragmentView.findViewById(R.id.txtWeekFullPrice);
        weekActivePlanLayout = (RelativeLayout) fragmentView.findViewById(R.id.layWeekActivePlan);
        twelveMonthLayout = (RelativeLayout) fragmentView.findViewById(R.id.layParentTwelveMonths);
        oneMonthLayout = (RelativeLayout) fragmentView.findViewById(R.id.layParentOneMonth);
        sixMonthLayout = (RelativeLayout) fragmentView.findViewById(R.id.layParentSixMonths);

        weekMainLayout = (RelativeLayout) fragmentView.findViewById(R.id.layWeekMain);
        twelveMonthMainLayout = (RelativeLayout) fragmentView.findViewById(R.id.layTwelveMain);
        sixMonthMainLayout = (RelativeLayout) fragmentView.findViewById(R.id.laySixMain);
        oneMonthMainLayout = (RelativeLayout) fragmentView.findViewById(R.id.layOneMain);

        oneMonthHeader = fragmentView.findViewById(R.id.txtOneMonthHeader);
        sixMonthHeader = fragmentView.findViewById(R.id.txtSixMonthHeader);
        twelveMonthHeader = fragmentView.findViewById(R.id.txtTwelveMonthHeader);

        subPurchaseContainer = fragmentView.findViewById(R.id.containerSubPurchase);

        inAppPurchaseButton = fragmentView.findViewById(R.id.btnInAppPurchase);
        consumeButton = fragmentView.findViewById(R.id.btnConsume);
        subsPurchaseButton = fragmentView.findViewById(R.id.btnSubsPurchase);

        allPurchaseLayout = fragmentView.findViewById(R.id.viewAllPurchase);
        consumeLayout = (RelativeLayout) fragmentView.findViewById(R.id.layBtnConsume);
        subsPurchaseLayout = (RelativeLayout) fragmentView.findViewById(R.id.laySubsPurchase);
        inAppPurchaseLayout = (RelativeLayout) fragmentView.findViewById(R.id.layInAppPurchase);
        closeButton = (ShapeableImageView) fragmentView.findViewById(R.id.btnClose);
        successTermsLink = fragmentView.findViewById(R.id.txtSuccessTermsOfUseLink);
        successPrivacyLink = fragmentView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        successFaqLink = fragmentView.findViewById(R.id.SuccessFaq);
        successSupportLink = fragmentView.findViewById(R.id.SuccessSupport);
        restoreView = fragmentView.findViewById(R.id.viewRestore);
        purchaseSuccessTitle = fragmentView.findViewById(R.id.purchaseSuccessTitle);
        attentionText = fragmentView.findViewById(R.id.attention);
        oneTimeBorderLayout = (RelativeLayout) fragmentView.findViewById(R.id.linear_border_layOneTime);
        oneTimeLayout = (RelativeLayout) fragmentView.findViewById(R.id.layOneTimePurchase);
        oneTimePriceText = fragmentView.findViewById(R.id.txtOneTimeDiscountPriceText);
        oneTimeContainer = (RelativeLayout) fragmentView.findViewById(R.id.containerOneTimePurchase);

        oneMonthActivePlanLayout = (RelativeLayout) fragmentView.findViewById(R.id.layOneMonthActivePlan);
        sixMonthActivePlanLayout = (RelativeLayout) fragmentView.findViewById(R.id.laySixMonthActivePlan);
        twelveMonthActivePlanLayout = (RelativeLayout) fragmentView.findViewById(R.id.layTwelveMonthActivePlan);

        oneMonthOfferLabel = (RelativeLayout) fragmentView.findViewById(R.id.layOneMonthOfferLabel);

        sixMonthOfferLabel = (RelativeLayout) fragmentView.findViewById(R.id.laySixMonthOfferLabel);
        twelveMonthOfferLabel = (RelativeLayout) fragmentView.findViewById(R.id.layTwelveMothOfferLabel);

        widthLayout = fragmentView.findViewById(R.id.layWidth);
        containerCard = fragmentView.findViewById(R.id.layContainer);
        topView = fragmentView.findViewById(R.id.viewTop);
        bottomView = fragmentView.findViewById(R.id.viewBottom);

        // On tablets the current orientation is applied right away, since onConfigurationChanged
        // only covers later changes.
        if (AppUtils2.isTablet(activity)) {
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeLayout();
            } else {
                applyPortraitLayout();
            }
        }
        handler = new Handler(Looper.getMainLooper());
        clickDelayTask = new ClickDelayTask(this, 0);
        return fragmentView;
    }

    /**
     * Releases the BillingManager and SignInManager singletons, clears the showing flag and drops
     * the handler callbacks, in that order.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().release();
        SignInManager.getInstance().release();
        ProManager.isShowing = false;
        releaseResources();
    }

    /**
     * Drops the click listeners and view fields so later callbacks find null views and skip their
     * UI work.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (twelveMonthMainLayout != null) {
            twelveMonthMainLayout.setOnClickListener(null);
            twelveMonthMainLayout = null;
        }
        if (sixMonthMainLayout != null) {
            sixMonthMainLayout.setOnClickListener(null);
            sixMonthMainLayout = null;
        }

        if (oneMonthMainLayout != null) {
            oneMonthMainLayout.setOnClickListener(null);
            oneMonthMainLayout = null;
        }
        if (weekMainLayout != null) {
            weekMainLayout.removeAllViews();
            weekMainLayout = null;
        }

        if (twelveMonthFullPrice != null)
            twelveMonthFullPrice = null;

        if (sixMonthFullPrice != null)
            sixMonthFullPrice = null;

        if (allPurchaseLayout != null) {
            allPurchaseLayout.setOnClickListener(null);
            allPurchaseLayout.removeAllViews();
            allPurchaseLayout = null;
        }
        if (twelveMonthLayout != null) {
            twelveMonthLayout.setOnClickListener(null);
            twelveMonthLayout.removeAllViews();
            twelveMonthLayout = null;
        }

        if (weekLayout != null) {
            weekLayout.setOnClickListener(null);
            weekLayout.removeAllViews();
            weekLayout = null;
        }
        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout.removeAllViews();
            oneMonthLayout = null;
        }
        if (sixMonthLayout != null) {
            sixMonthLayout.setOnClickListener(null);
            sixMonthLayout.removeAllViews();
            sixMonthLayout = null;
        }
        if (subsPurchaseButton != null) {
            subsPurchaseButton.setOnClickListener(null);
            subsPurchaseButton = null;
        }
        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }
        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }
        if (subsPurchaseLayout != null) {
            subsPurchaseLayout.removeAllViews();
            subsPurchaseLayout = null;
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.removeAllViews();
            inAppPurchaseLayout = null;
        }
        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }
        if (subPurchaseContainer != null) {
            subPurchaseContainer.removeAllViews();
            subPurchaseContainer = null;
        }
        if (oneMonthOfferLabel != null) {
            oneMonthOfferLabel.removeAllViews();
            oneMonthOfferLabel = null;
        }

        if (twelveMonthPerMonthPrice != null)
            twelveMonthPerMonthPrice = null;

        if (sixMonthPerMonthPrice != null)
            sixMonthPerMonthPrice = null;

        if (weekFullPrice != null)
            weekFullPrice = null;

        if (oneMonthFullPrice != null)
            oneMonthFullPrice = null;

        if (weekHeader != null)
            weekHeader = null;

        if (oneMonthHeader != null)
            oneMonthHeader = null;

        if (sixMonthHeader != null)
            sixMonthHeader = null;

        if (twelveMonthHeader != null)
            twelveMonthHeader = null;

        if (oneTimePriceText != null)
            oneTimePriceText = null;

        if (twelveMonthOfferLabel != null) {
            twelveMonthOfferLabel.removeAllViews();
            twelveMonthOfferLabel = null;
        }
        if (oneMonthPrice != null)
            oneMonthPrice = null;

        if (oneTimeBorderLayout != null) {
            oneTimeBorderLayout.removeAllViews();
            oneTimeBorderLayout = null;
        }
        if (oneTimeLayout != null) {
            oneTimeLayout.removeAllViews();
            oneTimeLayout = null;
        }
        if (oneTimeContainer != null) {
            oneTimeContainer.removeAllViews();
            oneTimeContainer = null;
        }
        if (twelveMonthActivePlanLayout != null) {
            twelveMonthActivePlanLayout.removeAllViews();
            twelveMonthActivePlanLayout = null;
        }
        if (sixMonthActivePlanLayout != null) {
            sixMonthActivePlanLayout.removeAllViews();
            sixMonthActivePlanLayout = null;
        }
        if (oneMonthActivePlanLayout != null) {
            oneMonthActivePlanLayout.removeAllViews();
            oneMonthActivePlanLayout = null;
        }
        if (weekActivePlanLayout != null) {
            weekActivePlanLayout.removeAllViews();
            weekActivePlanLayout = null;
        }

        if (purchaseSuccessTitle != null)
            purchaseSuccessTitle = null;

        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }
        if (successTermsLink != null)
            successTermsLink = null;

        if (successPrivacyLink != null)
            successPrivacyLink = null;

        if (successFaqLink != null) {
            successFaqLink.setOnClickListener(null);
            successFaqLink = null;
        }
        if (successSupportLink != null) {
            successSupportLink.setOnClickListener(null);
            successSupportLink = null;
        }
        if (restoreView != null) {
            restoreView.setOnClickListener(null);
            restoreView = null;
        }
    }

    /**
     * Releases the handler task again; this is a no-op if onDestroy already did it.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Re-registers this fragment and its activity with the BillingManager singleton on each
     * resume. Unless a sync is running, purchases are queried when product details are cached, or
     * the cache is reset and the details fetched first. A pending close request is then consumed
     * once and closes the paywall.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.listener = this;
            billingManager.activity = activity;
        }
        Logger2.refreshBillingState();
        if (!BillingManager.getInstance().isSyncing) {
            if (BillingManager.getInstance().productDetailsList != null
                    && !BillingManager.getInstance().productDetailsList.isEmpty())
                BillingManager.getInstance().queryPurchases(false,
                        SyncTrigger.AUTO_SYNC);
            else {
                Logger2.resetBillingCache();
                BillingManager.getInstance().queryProductDetails(true,
                        SyncTrigger.AUTO_SYNC);
            }
        }
        if (ApiConstants.closePaywallRequested) {
            ApiConstants.closePaywallRequested = false;
            try {
                if (isAdded()) {
                    ProManager.isShowing = false;
                    dismissAllowingStateLoss();
                    logPurchaseClose();
                    if (presenter != null) {
                        AppPreferences.getInstance().isPurchased();
                        ((ImageHost) presenter.view).dismissPaywall();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the saved state so a recreated instance closes itself in onCreate.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    /**
     * Styles the dialog window each start: the bottom sheet behaviour is adjusted, the status and
     * navigation bars are coloured by SDK level, and the status bar icons are set light-on-dark.
     * Any failure is only printed, so styling can never stop the dialog from showing.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    if (dialog instanceof BottomSheetDialog) {
                        FrameLayout bottomSheet =
                                (FrameLayout) ((BottomSheetDialog) dialog).findViewById(
                                        R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior<FrameLayout> behavior =
                                    BottomSheetBehavior.from(bottomSheet);
                            behavior.setPeekHeight(0);
                            behavior.setState(3);
                        }
                    }
                    // Above SDK 30 both bars are transparent; on older versions the navigation bar
                    // is white.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(512, 512);
                    } else {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(1792);
                    }
                    if (Build.VERSION.SDK_INT >= 29) {
                        WindowUtils.configureWindow(window);
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View view = window.getDecorView();
                        EdgeToEdgeHelper insetsController;
                        InsetsControllerHelper insetsControllerCompat =
                                new InsetsControllerHelper(view);
                        // The insets controller class is chosen by SDK level, 35 and up, 30 and
                        // up, or older; each wraps the same InsetsControllerHelper.
                        if (Build.VERSION.SDK_INT >= 35) {
                            insetsController = new WindowInsetsControllerApi35(window, insetsControllerCompat);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            insetsController = new WindowInsetsControllerApi30(window, insetsControllerCompat);
                        } else {
                            insetsController = new WindowInsetsControllerLegacy(window, insetsControllerCompat);
                        }
                        // Status bar icons are never light; navigation bar icons are light on
                        // phones and dark on tablets.
                        insetsController.setLightStatusBars(false);
                        if (AppUtils2.isTablet(fragmentActivity)) {
                            insetsController.setLightNavigationBars(false);
                        } else {
                            insetsController.setLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the listeners, sets up the bottom-sheet dialog, and initializes BillingManager with
     * this fragment before the first draw, so callbacks reach it. It then draws the selection UI,
     * marks the owned plan, and requests product details.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (weekLayout != null) {
            weekLayout.setOnClickListener(this);
        }
        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(this);
        }
        if (sixMonthLayout != null) {
            sixMonthLayout.setOnClickListener(this);
        }
        if (twelveMonthLayout != null) {
            twelveMonthLayout.setOnClickListener(this);
        }
        if (oneTimeContainer != null) {
            oneTimeContainer.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setOnClickListener(this);
        }
        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }

        if (subsPurchaseLayout != null) {
            subsPurchaseLayout.setOnClickListener(this);
        }

        if (successTermsLink != null) {
            successTermsLink.setOnClickListener(this);
        }
        if (successPrivacyLink != null) {
            successPrivacyLink.setOnClickListener(this);
        }
        if (successFaqLink != null) {
            successFaqLink.setOnClickListener(this);
        }
        if (successSupportLink != null) {
            successSupportLink.setOnClickListener(this);
        }

        // Sets up the dialog with the window insets and a DelayedTask with argument 27, and
        // configures the bottom sheet behaviour.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            Dialog dialog2 = (BottomSheetDialog) getDialog();
            DialogDismissUtils.setupDialog(dialog2,
                    EdgeToEdgeHelper.getInsets(activity),
                    new DelayedTask(this, 27));
            FrameLayout bottomSheet = (FrameLayout) dialog2.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.expandBottomSheet(bottomSheet,
                        3,
                        bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }

        BillingManager.getInstance().init(this,
                activity,
                true);

        // The resource texts are passed with a newline and a "<br />" tag so line breaks survive
        // when set as HTML.
        if (purchaseSuccessTitle != null) {
            BundleUtils2.setHtmlText(getString(R.string.purchase_success_sub_title),
                    "\n",
                    "<br />",
                    purchaseSuccessTitle);
        }
        if (attentionText != null) {
            BundleUtils2.setHtmlText(getString(R.string.app_attention_description),
                    "\n",
                    "<br />",
                    attentionText);
        }
        // Drawn before refreshSelectedPlan so the owned plan's mark is applied on top of the
        // default layout.
        displayPurchaseSelectionUi("onViewCreated() \n> ");
        refreshSelectedPlan();
        BillingManager.getInstance().queryProductDetails(false,
                SyncTrigger.AUTO_SYNC);
    }

    /**
     * Clears the in-progress flag, shows the message when there is one, and logs the finish event
     * if a click armed it.
     */
    @Override
    public final void deletePage(String msg) {
        purchaseInProgress = false;
        if (msg != null && !msg.isEmpty()) {
            Logger2.showToast(activity, msg);
        }
        logPurchaseFinish();
    }

    // True while the billing period that started at purchaseTimeMillis has not run out yet
    public final Boolean isPurchaseExpired(String productId,
                                           Long purchaseTimeMillis) {
        // A zero time or an empty or null product ID gives FALSE, and so does a product that
        // matches no group at the end. Every active group and its inactive counterpart use the
        // same period arguments, for example 2 and 1 for monthly.
        if (purchaseTimeMillis.longValue() == 0 || productId == null || productId.equals(""))
            return Boolean.FALSE;
        Date purchaseDate = new Date(purchaseTimeMillis.longValue());
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate);

        if (productId.equals(activeMonthlyId) || productId.equals(studentMonthlyId)
                || productId.equals(offersMonthlyId) || productId.equals(studentOffersMonthlyId)
                || productId.equals(scholarshipMonthlyId))
            return !BundleUtils2.isExpired(calendar, 2, 1, simpleDateFormat, currentDate);
        else if (productId.equals(activeSixMonthlyId) || productId.equals(studentSixMonthlyId)
                || productId.equals(offersSixMonthId) || productId.equals(studentOffersSixMonthId)
                || productId.equals(scholarshipSixMonthId)) {
            return !BundleUtils2.isExpired(calendar, 2, 6, simpleDateFormat, currentDate);
        } else if (productId.equals(activeTwelveMonthlyId) || productId.equals(studentTwelveMonthlyId)
                || productId.equals(offersTwelveMonthId) || productId.equals(studentOffersTwelveMonthId)
                || productId.equals(scholarshipTwelveMonthId)) {
            return !BundleUtils2.isExpired(calendar, 1, 1, simpleDateFormat, currentDate);
        } else if (productId.equals(activeWeeklyId) || productId.equals(studentWeeklyId)) {
            // Active weekly products are computed here instead: bought 3 days ago, the end is 4
            // days ahead, so the result is TRUE; bought 8 days ago, it is FALSE.
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            return !calendar.getTime().before(currentDate);
        } else if (isTwelveMonthlyInactive(productId)) {
            return !BundleUtils2.isExpired(calendar, 1, 1, simpleDateFormat, currentDate);
        } else if (isMonthlyInactive(productId)) {
            return !BundleUtils2.isExpired(calendar, 2, 1, simpleDateFormat, currentDate);
        } else if (isSixMonthlyInactive(productId)) {
            return !BundleUtils2.isExpired(calendar, 2, 6, simpleDateFormat, currentDate);
        } else if (isWeeklyInactive(productId)) {
            return !BundleUtils2.isExpired(calendar, 4, 1, simpleDateFormat, currentDate);
        } else if (isStudentTwelveMonthlyInactive(productId)) {
            return !BundleUtils2.isExpired(calendar, 1, 1, simpleDateFormat, currentDate);
        } else if (isStudentMonthlyInactive(productId)) {
            return !BundleUtils2.isExpired(calendar, 2, 1, simpleDateFormat, currentDate);
        } else if (isStudentSixMonthlyInactive(productId)) {
            return !BundleUtils2.isExpired(calendar, 2, 6, simpleDateFormat, currentDate);
        } else if (isStudentWeeklyInactive(productId)) {
            return !BundleUtils2.isExpired(calendar, 4, 1, simpleDateFormat, currentDate);
        }
        return Boolean.FALSE;
    }

    /**
     * Landscape tablet layout: width weight 0.31, card weight 0.94, spacers 0.03 each, a 140 dp
     * purchase area and smaller header margins. Dp become pixels by scaling by density and
     * rounding, so 140 dp at density 2.75 is 385 px.
     */
    public final void applyLandscapeLayout() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            params.weight = 0.31f;
            widthLayout.setLayoutParams(params);
        }

        if (containerCard != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) containerCard.getLayoutParams();
            params.weight = 0.94f;
            containerCard.setLayoutParams(params);
        }

        if (bottomView != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            params.weight = 0.03f;
            bottomView.setLayoutParams(params);
        }

        if (topView != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) topView.getLayoutParams();
            params.weight = 0.03f;
            topView.setLayoutParams(params);
        }

        if (allPurchaseLayout != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) allPurchaseLayout.getLayoutParams();
            params.height = (int) (140 * getResources().getDisplayMetrics().density + 0.5f);
            allPurchaseLayout.setLayoutParams(params);
        }
        if (twelveMonthHeader != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) twelveMonthHeader.getLayoutParams();
            int marginInPx = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
            params.setMargins(params.leftMargin, marginInPx, params.rightMargin, params.bottomMargin);
            twelveMonthHeader.setLayoutParams(params);
        }
        if (lifeTimeHeader != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lifeTimeHeader.getLayoutParams();
            int marginInPx = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
            params.setMargins(params.leftMargin, marginInPx, params.rightMargin, params.bottomMargin);
            lifeTimeHeader.setLayoutParams(params);
        }
        if (weekHeader != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) weekHeader.getLayoutParams();
            int marginInPx = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
            params.setMargins(params.leftMargin, marginInPx, params.rightMargin, params.bottomMargin);
            weekHeader.setLayoutParams(params);
        }
    }

    /**
     * Decides between buying and managing. If nothing is stored, the data cannot be read, or the
     * selected card is not the owned product, a subscription purchase starts, but only for the
     * subscription type. Otherwise the store's subscription page for the selected product and this
     * package opens; only the auto-renewing branch also clears purchaseInProgress.
     */
    public final void openSubscriptionManagement() {
        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            PurchaseInfo purchaseInfo = null;
            try {
                Gson gson = JsonUtils.getGson();
                purchaseInfo = (PurchaseInfo) gson.fromJson(AppPreferences.getInstance().getPurchaseData(),
                        new AsyncResult<PurchaseInfo>(PurchaseInfo.class));
            } catch (JsonSyntaxException qg) {
                qg.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (purchaseInfo != null) {
                String activeProductId = "";
                if (CalendarUtils2.getProductCount(purchaseInfo) > 0) {
                    for (String sku : purchaseInfo.getProducts()) {
                        if (sku != null && sku.length() > 0) {
                            activeProductId = sku;
                            break;
                        }
                    }
                }
                if (activeProductId.isEmpty() || !getSelectedProductId().equals(activeProductId)) {
                    if (currentPurchaseType.equals(subsType))
                        startSubscriptionPurchase(getSelectedProductId());
                } else {
                    if (purchaseInfo.isAutoRenewing() && AppUtils2.isActivityValid(activity) && isAdded()) {
                        purchaseInProgress = false;
                        BillingManager.getInstance().openUri(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + activity.getPackageName()));
                    } else if (AppUtils2.isActivityValid(activity) && isAdded()) {
                        BillingManager.getInstance().openUri(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + activity.getPackageName()));
                    }
                }
            } else {
                if (currentPurchaseType.equals(subsType))
                    startSubscriptionPurchase(getSelectedProductId());
            }
        }
    }

    /**
     * Logs a click event only when comeFrom is set, and arms pendingPurchaseEvent. The event name
     * is built from comeFrom, so "editor" gives purchase_btn_click_from_editor. The purchase_from
     * key, trailing space included, is the same key used in the finish and close bundles.
     */
    public final void logPurchaseClick() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            pendingPurchaseEvent = true;
            Bundle capturePurchaseClick = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                capturePurchaseClick.putString("purchase_from ", isFrom);

            if (templateId != null && !templateId.isEmpty())
                capturePurchaseClick.putString("template_id", templateId);

            if (templateName != null && !templateName.isEmpty())
                capturePurchaseClick.putString("template_name", templateName);

            if (categoryName != null && !categoryName.isEmpty())
                capturePurchaseClick.putString("category_name", categoryName);

            if (isPro != null && !isPro.isEmpty())
                capturePurchaseClick.putString("is_pro", isPro);

            if (templateType != null && !templateType.isEmpty())
                capturePurchaseClick.putString("template_type", templateType);

            if (searchText != null && !searchText.isEmpty())
                capturePurchaseClick.putString("search_text", searchText);

            if (currentPurchaseType.equals(subsType))
                capturePurchaseClick.putString("purchase_product_id", getSelectedProductId());
            else if (currentPurchaseType.equals(inAppType))
                capturePurchaseClick.putString("purchase_product_id", getProductIdByIndex(4));

            String event = "purchase_btn_click_from_" + comeFrom;
            Analytics2.getInstance().logEvent(capturePurchaseClick, event);
        }
    }

    /**
     * Logs the common finish event once per armed click with the same context keys, then disarms
     * the flag.
     */
    public final void logPurchaseFinish() {
        if (comeFrom != null && !comeFrom.isEmpty() &&
                pendingPurchaseEvent) {
            pendingPurchaseEvent = false;
            Bundle capturePurchaseFinish = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                capturePurchaseFinish.putString("purchase_from ", isFrom);

            if (templateId != null && !templateId.isEmpty())
                capturePurchaseFinish.putString("template_id", templateId);

            if (templateName != null && !templateName.isEmpty())
                capturePurchaseFinish.putString("template_name", templateName);

            if (categoryName != null && !categoryName.isEmpty())
                capturePurchaseFinish.putString("category_name", categoryName);

            if (isPro != null && !isPro.isEmpty())
                capturePurchaseFinish.putString("is_pro", isPro);

            if (templateType != null && !templateType.isEmpty())
                capturePurchaseFinish.putString("template_type", templateType);

            if (searchText != null && !searchText.isEmpty())
                capturePurchaseFinish.putString("search_text", searchText);

            if (currentPurchaseType.equals(subsType))
                capturePurchaseFinish.putString("purchase_product_id", getSelectedProductId());
            else if (currentPurchaseType.equals(inAppType))
                capturePurchaseFinish.putString("purchase_product_id", getProductIdByIndex(4));

            Analytics2.getInstance().logEvent(capturePurchaseFinish, "p_f_f_common");
        }
    }

    /**
     * Logs a source-named close event and a common close event with the same bundle; it always
     * returns true.
     */
    public final boolean logPurchaseClose() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            Bundle capturePurchaseClose = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                capturePurchaseClose.putString("purchase_from ", isFrom);

            if (templateId != null && !templateId.isEmpty())
                capturePurchaseClose.putString("template_id", templateId);

            if (templateName != null && !templateName.isEmpty())
                capturePurchaseClose.putString("template_name", templateName);

            if (categoryName != null && !categoryName.isEmpty())
                capturePurchaseClose.putString("category_name", categoryName);

            if (isPro != null && !isPro.isEmpty())
                capturePurchaseClose.putString("is_pro", isPro);

            if (templateType != null && !templateType.isEmpty())
                capturePurchaseClose.putString("template_type", templateType);

            if (searchText != null && !searchText.isEmpty())
                capturePurchaseClose.putString("search_text", searchText);

            String event = "close_purchase_from_" + comeFrom;
            Analytics2.getInstance().logEvent(capturePurchaseClose, event);
            Analytics2.getInstance().logEvent(capturePurchaseClose, "p_s_c_f_common");
        }
        return true;
    }

    /**
     * Portrait tablet layout: width weight 0.6, card weight 0.7, spacers 0.15 each, a 160 dp
     * purchase area and larger header margins.
     */
    public final void applyPortraitLayout() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            params.weight = 0.6f;
            widthLayout.setLayoutParams(params);
        }

        if (containerCard != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) containerCard.getLayoutParams();
            params.weight = 0.7f;
            containerCard.setLayoutParams(params);
        }
        if (bottomView != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            params.weight = 0.15f;
            bottomView.setLayoutParams(params);
        }

        if (topView != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) topView.getLayoutParams();
            params.weight = 0.15f;
            topView.setLayoutParams(params);
        }
        if (allPurchaseLayout != null) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) allPurchaseLayout.getLayoutParams();
            params.height = (int) (160 * getResources().getDisplayMetrics().density + 0.5f);
            allPurchaseLayout.setLayoutParams(params);
        }
        if (twelveMonthHeader != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) twelveMonthHeader.getLayoutParams();
            int marginInPx = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
            params.setMargins(params.leftMargin, marginInPx, params.rightMargin, params.bottomMargin);
            twelveMonthHeader.setLayoutParams(params);
        }
        if (lifeTimeHeader != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lifeTimeHeader.getLayoutParams();
            int marginInPx = (int) (25 * getResources().getDisplayMetrics().density + 0.5f);
            params.setMargins(params.leftMargin, marginInPx, params.rightMargin, params.bottomMargin);
            lifeTimeHeader.setLayoutParams(params);
        }

        if (weekHeader != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) weekHeader.getLayoutParams();
            int marginInPx = (int) (25 * getResources().getDisplayMetrics().density + 0.5f);
            params.setMargins(params.leftMargin, marginInPx, params.rightMargin, params.bottomMargin);
            weekHeader.setLayoutParams(params);
        }
    }

    /**
     * Logs the click, which re-arms the finish event, then marks the purchase in progress before
     * launching the lifetime purchase, so the result callbacks show success. The lifetime ID may
     * already be the owned one set by refreshSelectedPlan.
     */
    public final void startInAppPurchase() {
        logPurchaseClick();
        if (BillingManager.getInstance().productDetailsList != null)
            BillingManager.getInstance().productDetailsList.isEmpty();
        String packageName = getSavedPurchaseName();
        purchaseInProgress = true;
        BillingManager.getInstance().launchPurchase(activity,
                "inapp",
                lifeTimeProductId,
                packageName,
                SyncTrigger.PURCHASE_IN_APP,
                PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /**
     * Launches an update flow that passes the owned product ID when one exists, and a plain
     * subscription purchase otherwise. purchaseInProgress is set before either launch.
     */
    public final void startSubscriptionPurchase(String selectedProductId) {
        logPurchaseClick();
        String activeProductId = getActivePlanId();
        String packageName = getSavedPurchaseName();

        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.size();
        }
        if (!activeProductId.isEmpty()) {
            purchaseInProgress = true;
            BillingManager.getInstance().launchSubscriptionUpdate(activity,
                    "subs",
                    selectedProductId,
                    activeProductId,
                    packageName,
                    SyncTrigger.PURCHASE_SUBS,
                    PlanType.BASE_PLAN,
                    "PURCHASE_SCREEN_V3"
            );
            return;
        }
        purchaseInProgress = true;
        BillingManager.getInstance().launchPurchase(activity,
                "subs",
                selectedProductId,
                packageName,
                SyncTrigger.PURCHASE_SUBS,
                PlanType.BASE_PLAN,
                "PURCHASE_SCREEN_V3"
        );
    }

    /**
     * Hides the one-time and consume buttons, then draws the selected card with a green border and
     * its active badge. Indexes 0 and 4 only hide the buttons.
     */
    public final void showActivePlanCard() {
        hideSubscriptionLayouts();
        switch (selectedPlanIndex) {
            case 1:
                if (oneMonthMainLayout != null && oneMonthActivePlanLayout != null) {
                    oneMonthMainLayout.setBackground(ColorCompat.getDrawable(activity,
                            R.drawable.border_rect_green));
                    oneMonthActivePlanLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (sixMonthMainLayout != null && sixMonthActivePlanLayout != null) {
                    sixMonthMainLayout.setBackground(ColorCompat.getDrawable(activity, R.drawable.border_rect_green));
                    sixMonthActivePlanLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (twelveMonthMainLayout != null && twelveMonthActivePlanLayout != null) {
                    twelveMonthMainLayout.setBackground(ColorCompat.getDrawable(activity, R.drawable.border_rect_green));
                    twelveMonthActivePlanLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (weekMainLayout != null && weekActivePlanLayout != null) {
                    weekMainLayout.setBackground(ColorCompat.getDrawable(activity, R.drawable.border_rect_green));
                    weekActivePlanLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Read by BackgroundTask's purchase restore for this paywall: the duplicate-subscription
     * warning shows once per screen (the sheet paywalls' duplicateCheckPending).
     */
    public boolean showDuplicateWarning = true;

    /**
     * Whether the sheet counts as active; DelayedTask kind 27, the runnable handed to the sheet's
     * dialog set-up in onViewCreated, clears it. Nothing in the tree reads it yet.
     */
    public boolean isActive;

    public void setActive(boolean active) {
        this.isActive = active;
    }
}
