package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;

public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    public TextView premiumTitle;
    public TextView attention;
    public TextView continueButton;
    public TextView restoreButton;
    public Activity activity;
    public TextView attentionBlackText;
    public RelativeLayout monthlyPlanLayout;
    public TextView fragmentLabel;
    public RelativeLayout firstPlanLayout;
    public TextView priceTextOne;
    public RelativeLayout consumeButtonLayout;
    public TextView priceTextTwo;
    public RelativeLayout thirdPlanLayout;
    public TextView priceTextThree;
    public RelativeLayout closeLayout;
    public TextView priceTextFour;
    public RelativeLayout fifthPlanLayout;
    public RelativeLayout bundlePlanLayout;
    public TextView perMonthPriceTwelveMonth;
    public TextView perMonthPriceSixMonth;
    public TextView monthlySaving;
    public boolean clickDebounced;
    public TextView headlineText;
    public BottomSheetDialogFragmentDismissCallback dismissListener;
    public TextView oneMonthHeader;
    public TextView priceLabelTwo;
    public TextView priceLabelThree;
    public ScrollView scrollView;
    public TextView originalPriceText;
    public ShapeableImageView closeButton;
    public TextView badgeText;
    public TextView titleText;
    public TextView lifeTimeTagline;
    public TextView oneYearTagline;
    public TextView ctaText;
    public TextView descriptionLabel;
    public TextView benefitText;
    public TextView oncePrice;
    public RelativeLayout extraLayout;
    public LinearLayout footerLayout;
    public RelativeLayout contentLayout;
    public Handler uiHandler;
    public TextView twelveMonthActivePlan;
    public TextView monthlyPriceText;
    public CountryDetector countryDetector;
    public TextView oneMonthActivePlan;
    public TextView lifetimePriceText;
    public RelativeLayout plan3PurchasedBadge;
    public RelativeLayout monthlyPriceLayout;
    public RelativeLayout oneMonthActivePlanLayout;
    public RelativeLayout festivalPurchasedBadge;
    public TextView closeButton2;
    public TextView privacyPolicyLink2;
    public TextView headerText;
    public TextView labelText;
    public GradientDrawable backgroundGradient;
    public String activeWeeklyPurchaseId = "";
    public String monthlySku = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String discountSku = "";
    public String lifetimePlanKey = "";
    public String bundleSku = "";
    public String limitedOfferSku = "";
    public String debugLogMessage = "";
    public String fallbackSku = "";
    public String annualPlanKey = "";
    public String activeSku = "";
    public String bundlePlanKey = "";
    public String giftPlanKey = "";
    public String bundleDiscountSku = "";
    public String currentSubscriptionSku = "";
    public String lastPurchasedSku = "";
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList featureList = new ArrayList<>();
    public final ArrayList bonusList = new ArrayList<>();
    public final ArrayList activeSkuList = new ArrayList<>();
    public final ArrayList saleProductIds = new ArrayList<>();
    public final ArrayList bundleProductIds = new ArrayList<>();
    public String activePlanKey = "";
    public String activeSubscriptionKey = "";
    public String activeLifetimeKey = "";
    public String activeYearlyKey = "";
    public String activeMonthlyKey = "";
    public String activeSelectionKey = "";
    public String currentPlanKey = "";
    public String defaultPlanId = "";
    public String basicPlanId = "";
    public String bothLabel = "";
    public String countdownFormat = "";
    public String discountPrice = "";
    public String discountLabel = "";
    public String billingCycleText = "";
    public String defaultMonthOffer = "";
    public String countryCode = "";
    public long basePriceMicros = 0L;
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String closeIconColor = "";
    public String mostPopularBgColor = "";
    public String discountColorHex = "";
    public String mostPopularBorderColor = "";

    /**
     * Compares the current selection with defaultPlanId. Both fields default to "", so they match
     * until one of them is assigned.
     */
    public final boolean isSameProduct() {
        return activeSelectionKey.equals(defaultPlanId);
    }

    /**
     * Returns true when no purchase is recorded. Returns true when the stored purchase's first
     * non-empty product id is empty or differs from the current plan id. Returns false when there
     * is a purchase but its data is null, the check is skipped, or the JSON fails to parse.
     */
    public final boolean shouldShowNewOffer() {
        String currentId = getCurrentPlanId();
        if (AppPreferences.getInstance().hasPurchased()) {
            if (AppPreferences.getInstance().getPurchaseData() != null && !AppUtils3.shouldSkipPurchaseCheck()) {
                PurchaseHistory history = null;
                try {
                    // Parse failures are swallowed here. history then stays null and the method
                    // ends up returning false.
                    history = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseData(), PurchaseHistory.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                if (history != null) {
                    // First non-empty product id of the stored purchase
                    String purchasedId = "";
                    if (AppUtils3.getProductCount(history) > 0) {
                        Iterator iterator = history.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                purchasedId = productId;
                                break;
                            }
                        }
                    }

                    // A history with no products leaves purchasedId empty, which counts as a
                    // different product, so the new offer is shown.
                    if (purchasedId.isEmpty() || !currentId.equals(purchasedId)) {
                        return true;
                    }
                }

            }

            return false;
        }

        return true;
    }

    /**
     * Each is* method below is a linear membership test on one list. It returns false on an empty
     * list. Elements are cast to String, so a null element throws a NullPointerException when
     * equals is called on it.
     */
    public final boolean isYearlyProduct(String productId) {
        if (this.inactiveMonthlyPurchaseIds != null && this.inactiveMonthlyPurchaseIds.size() != 0) {
            Iterator iterator = this.inactiveMonthlyPurchaseIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isMonthlyProduct(String productId) {
        if (this.activeSkuList != null && this.activeSkuList.size() != 0) {
            Iterator iterator = this.activeSkuList.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isWeeklyProduct(String productId) {
        if (this.inactiveSixMonthlyPurchaseIds != null && this.inactiveSixMonthlyPurchaseIds.size() != 0) {
            Iterator iterator = this.inactiveSixMonthlyPurchaseIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isSaleProduct(String productId) {
        if (this.saleProductIds != null && this.saleProductIds.size() != 0) {
            Iterator iterator = this.saleProductIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void onRestoreRequested2() {
        BillingManager.getInstance().showLoadingDialog();
    }

    public final boolean isTrialProduct(String productId) {
        if (this.featureList != null && this.featureList.size() != 0) {
            Iterator iterator = this.featureList.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isBundleProduct(String productId) {
        if (this.bundleProductIds != null && this.bundleProductIds.size() != 0) {
            Iterator iterator = this.bundleProductIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isLifetimeProduct(String productId) {
        // This result is discarded and has no effect on the lookup.
        Objects.toString(this.inactiveWeeklyPurchaseIds);
        if (this.inactiveWeeklyPurchaseIds != null && this.inactiveWeeklyPurchaseIds.size() != 0) {
            Iterator iterator = this.inactiveWeeklyPurchaseIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isPromoProduct(String productId) {
        Objects.toString(this.bonusList);
        if (this.bonusList != null && this.bonusList.size() != 0) {
            Iterator iterator = this.bonusList.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns false, meaning not expired, when the timestamp is 0 or the identifier is null or
     * empty, so a missing purchase record never counts as expired. The chain below tests the named
     * SKU fields first and the id lists only after; an id that is both in a named field and in a
     * list takes the named field's period.
     */
    public final Boolean isOfferExpired(String identifier, Long timestamp) {
        if (timestamp == 0L || identifier == null || identifier.equals("")) {
            return false;
        }
        Date purchaseDate = new Date(timestamp);
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate);
        boolean expired;
        // The first group of SKU fields expires one unit of Calendar field 2 (MONTH) after the
        // purchase date.
        if (!identifier.equals(this.monthlySku) && !identifier.equals(this.lifetimePlanKey) && !identifier.equals(this.debugLogMessage) && !identifier.equals(this.activeSku) && !identifier.equals(this.bundleDiscountSku)) {
            // The second group uses Calendar field 2 (MONTH) with an amount of 6, so it expires
            // six months after purchase.
            if (!identifier.equals(this.activeSixMonthlyPurchaseId) && !identifier.equals(this.bundleSku) && !identifier.equals(this.fallbackSku) && !identifier.equals(this.bundlePlanKey) && !identifier.equals(this.currentSubscriptionSku)) {
                // The third group uses Calendar field 1 (YEAR) with an amount of 1, so it expires
                // one year after purchase.
                if (!identifier.equals(this.activeTwelveMonthlyPurchaseId) && !identifier.equals(this.limitedOfferSku) && !identifier.equals(this.annualPlanKey) && !identifier.equals(this.giftPlanKey) && !identifier.equals(this.lastPurchasedSku)) {
                    // These two SKUs are checked inline rather than through AppUtils. Calendar
                    // field 4 is WEEK_OF_MONTH, and adding 1 moves the date on by one week. The
                    // offer counts as expired until that date falls before now.
                    if (!identifier.equals(this.activeWeeklyPurchaseId) && !identifier.equals(this.discountSku)) {
                        // The list lookups run in this fixed order, and an id found in more than
                        // one list takes the first match. The periods are: featureList and
                        // bundleProductIds one year; inactiveMonthlyPurchaseIds and activeSkuList
                        // one month; inactiveSixMonthlyPurchaseIds and saleProductIds six months;
                        // inactiveWeeklyPurchaseIds and bonusList one week.
                        if (this.isTrialProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 1, 1, formatter, now);
                        } else if (this.isYearlyProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 2, 1, formatter, now);
                        } else if (this.isWeeklyProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 2, 6, formatter, now);
                        } else if (this.isLifetimeProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 4, 1, formatter, now);
                        } else if (this.isBundleProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 1, 1, formatter, now);
                        } else if (this.isMonthlyProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 2, 1, formatter, now);
                        } else if (this.isSaleProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 2, 6, formatter, now);
                        } else if (this.isPromoProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 4, 1, formatter, now);
                        } else {
                            expired = false;
                        }
                    } else {
                        // This mutates calendar in place. It is safe only because calendar is not
                        // read again after this line.
                        calendar.add(4, 1);
                        expired = !calendar.getTime().before(now);
                    }
                } else {
                    expired = !AppUtils.isAddedDateBefore(calendar, 1, 1, formatter, now);
                }
            } else {
                expired = !AppUtils.isAddedDateBefore(calendar, 2, 6, formatter, now);
            }
        } else {
            expired = !AppUtils.isAddedDateBefore(calendar, 2, 1, formatter, now);
        }

        return expired;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The shared BillingManager is pointed at this sheet and its activity only while both are
        // alive and attached, so callbacks do not reach a detached fragment.
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
            BillingManager manager = BillingManager.getInstance();
            Activity callerActivity = this.activity;
            manager.callback = this;
            manager.activity = callerActivity;
        }

        DateFormatter.refresh();
        // Purchases are queried only when the subscription layer is ready and no billing operation
        // is in progress. If product details are already cached, only in-app purchases are
        // refreshed. Otherwise the date formatter is reset and a full purchase query runs first.
        if (SubscriptionManager.isReady() && !BillingManager.getInstance().isProcessing) {
            if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                DateFormatter.reset();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }
        }

        // The flag is cleared before the dismiss so that a later resume does not dismiss the sheet
        // twice. The listener is notified only if no purchase click has set clickDebounced.
        // dismissAllowingStateLoss is used because the state may already have been saved.
        if (AppConstants.shouldDismissSheet) {
            AppConstants.shouldDismissSheet = false;

            try {
                if (!this.isAdded()) {
                    return;
                }

                BottomSheetManager.isFreeTrialShown = false;
                this.dismissAllowingStateLoss();
                if (!this.clickDebounced && this.dismissListener != null) {
                    this.dismissListener.onDone();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This flag records that a restored instance should query inventory again.
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public final void onStart() {
        super.onStart();

        try {
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window == null) {
                    return;
                }

                // On API 31 and above the bars are transparent and the layout extends under them;
                // flag 512 is FLAG_LAYOUT_NO_LIMITS. Older versions use a black status bar, a
                // white navigation bar and full-screen layout flags (1792). Flag 1024,
                // FLAG_FULLSCREEN, is cleared afterwards in both cases.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk > 30) {
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    window.setFlags(512, 512);
                } else {
                    window.setStatusBarColor(-16777216);
                    window.setNavigationBarColor(-1);
                    window.getDecorView().setSystemUiVisibility(1792);
                }

                if (sdk >= 29) {
                    PlatformCompat.disableNavigationBarContrast(window);
                }

                window.clearFlags(1024);
                // The value 16 is SOFT_INPUT_ADJUST_RESIZE.
                window.setSoftInputMode(16);
                if (window.getDecorView() != null) {
                    View decorView = window.getDecorView();
                    DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);
                    // The insets controller implementation is chosen by API level: 35+, 30–34, or
                    // older. Tablets get dark navigation bar icons. Phones get light navigation
                    // bars, matching the white bar set above.
                    final DimensionUtils2 controller = (Build.VERSION.SDK_INT >= 35) ? new InsetsControllerApi35(window, decorViewWrapper) : ((Build.VERSION.SDK_INT >= 30) ? new SystemBarsController(window, decorViewWrapper) : new LegacyWindowInsetsController(window, decorViewWrapper));
                    if (AppUtils2.isTablet(this.activity)) {
                        controller.setLightStatusBars(false);
                        controller.setLightNavigationBars(false);
                    } else {
                        controller.setLightStatusBars(false);
                        controller.setLightNavigationBars(true);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When delayed close is enabled with a delay of 0, the close button shows at once.
        // Otherwise DelayedActionRunnable3 runs after delayedSheetSeconds seconds. When delayed
        // close is disabled, the close button is hidden but the back handler is still registered.
        if (AppConstants.isDelayedSheetEnabled) {
            if (AppConstants.delayedSheetSeconds == 0) {
                if (this.closeButton != null) {
                    this.closeButton.setVisibility(View.VISIBLE);
                    this.registerBackHandler();
                }
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new DelayedActionRunnable3(this, 0), (long) AppConstants.delayedSheetSeconds * 1000L);
            }
        } else if (this.closeButton != null) {
            this.closeButton.setVisibility(View.GONE);
            this.registerBackHandler();
        }

        if (this.bundlePlanLayout != null) {
            this.bundlePlanLayout.setOnClickListener(this);
        }

        if (this.closeLayout != null) {
            this.closeLayout.setOnClickListener(this);
        }

        if (this.fifthPlanLayout != null) {
            this.fifthPlanLayout.setOnClickListener(this);
        }

        if (this.thirdPlanLayout != null) {
            this.thirdPlanLayout.setOnClickListener(this);
        }

        if (this.extraLayout != null) {
            this.extraLayout.setOnClickListener(this);
        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }

        if (this.firstPlanLayout != null) {
            this.firstPlanLayout.setOnClickListener(this);
        }

        if (this.footerLayout != null) {
            this.footerLayout.setOnClickListener(this);
        }

        if (this.consumeButtonLayout != null) {
            this.consumeButtonLayout.setOnClickListener(this);
        }

        if (this.monthlyPlanLayout != null) {
            this.monthlyPlanLayout.setOnClickListener(this);
        }

        if (this.closeButton2 != null) {
            this.closeButton2.setOnClickListener(this);
        }

        if (this.continueButton != null) {
            this.continueButton.setOnClickListener(this);
        }

        if (this.restoreButton != null) {
            this.restoreButton.setOnClickListener(this);
        }

        if (this.privacyPolicyLink2 != null) {
            this.privacyPolicyLink2.setOnClickListener(this);
        }

        if (this.priceTextOne != null) {
            this.priceTextOne.setOnClickListener(this);
        }

        if (this.priceTextTwo != null) {
            this.priceTextTwo.setOnClickListener(this);
        }

        if (this.priceTextThree != null) {
            this.priceTextThree.setOnClickListener(this);
        }

        if (this.priceTextFour != null) {
            this.priceTextFour.setOnClickListener(this);
        }

        if (this.fragmentLabel != null) {
            this.fragmentLabel.setOnClickListener(this);
        }

        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded and can
        // still be dragged away.
        if (this.getDialog() != null && this.getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.getDialog();
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                AppUtils.configureBottomSheets(bottomSheet, 3, bottomSheet, true, bottomSheet).setHideable(true);
            }
        }

        if (AppUtils2.isActivityAlive(this.activity) && this.isAdded()) {
            if (this.countryDetector == null) {
                this.countryDetector = new CountryDetector(this.activity);
            }

            // Offer lists come from remote config for us, gb and in. The combined list is used for
            // every other country and falls back to the US list when it is empty.
            JSONArray[] offerLists = new JSONArray[3];
            RemoteConfigHolder remoteConfig = RemoteConfigHolder.getInstance();
            JSONArray usOfferList = remoteConfig.getJsonArray("us");
            offerLists[0] = usOfferList;
            JSONArray gbOfferList = remoteConfig.getJsonArray("gb");
            offerLists[1] = gbOfferList;
            JSONArray inOfferList = remoteConfig.getJsonArray("in");
            offerLists[2] = inOfferList;
            JSONArray fallbackOfferList = AppUtils2.combineArrays(offerLists);

            // If the combined list is empty, fall back to the US list
            if (fallbackOfferList == null || fallbackOfferList.length() == 0) {
                fallbackOfferList = usOfferList;
            }

            // If the US list is also null, this call throws a NullPointerException. No fallback
            // applies beyond this point.
            fallbackOfferList.length();
            String countryCode = countryDetector.getCountry().toLowerCase();

            switch (countryCode) {
                case "us":

                    if (usOfferList != null && usOfferList.length() > 0) {
                        usOfferList.length();
                        applyOfferArray(usOfferList);
                    }
                    break;

                // For gb only, an empty GB list falls back to the US list. us and in apply their
                // own list or nothing.
                case "gb":
                    if (gbOfferList != null && gbOfferList.length() > 0) {

                        applyOfferArray(gbOfferList);
                    } else if (usOfferList != null && usOfferList.length() > 0) {
                        usOfferList.length();
                        applyOfferArray(usOfferList);
                    }
                    break;

                case "in":

                    if (inOfferList != null && inOfferList.length() > 0) {
                        inOfferList.length();
                        applyOfferArray(inOfferList);
                    }
                    break;


                default:

                    if (fallbackOfferList.length() > 0) {
                        applyOfferArray(fallbackOfferList);
                    }
                    break;
            }
        }

        try {
            // Each color block needs a live context, an attached fragment and a non-empty color
            // string. A failure inside a block is logged and the remaining blocks still run.
            if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.planBigTextColor != null && !this.planBigTextColor.isEmpty()) {
                if (this.titleText != null) {
                    this.titleText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.priceLabelThree != null) {
                    this.priceLabelThree.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.priceLabelTwo != null) {
                    this.priceLabelTwo.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.oneMonthHeader != null) {
                    this.oneMonthHeader.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.originalPriceText != null) {
                    this.originalPriceText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.planSmallTextColor != null && !this.planSmallTextColor.isEmpty()) {
                if (this.lifeTimeTagline != null) {
                    this.lifeTimeTagline.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }

                if (this.oneYearTagline != null) {
                    this.oneYearTagline.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }

                if (this.perMonthPriceTwelveMonth != null) {
                    this.perMonthPriceTwelveMonth.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }

                if (this.perMonthPriceSixMonth != null) {
                    this.perMonthPriceSixMonth.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }

                if (this.monthlySaving != null) {
                    this.monthlySaving.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.planBigTextColor != null && !this.planBigTextColor.isEmpty()) {
                if (this.oncePrice != null) {
                    this.oncePrice.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.premiumTitle != null) {
                    this.premiumTitle.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.headerText != null) {
                    this.headerText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.headlineText != null) {
                    this.headlineText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.badgeText != null) {
                    this.badgeText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(this.activity)) {
                if (this.isAdded()) {
                    if (this.descriptionLabel != null && this.discountColorHex != null && !this.discountColorHex.isEmpty()) {
                        this.descriptionLabel.setTextColor(AppUtils2.parseColorSafe(this.discountColorHex));
                    }

                    if (this.contentLayout != null) {
                        // Layer 0 of this drawable is taken as the border and layer 1 as the fill.
                        // If either layer is not a GradientDrawable, it is left as it is.
                        Drawable drawable = ColorUtils.getDrawable(this.activity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);
                        if (drawable instanceof LayerDrawable) {
                            LayerDrawable layerDrawable = (LayerDrawable) drawable;
                            Drawable borderLayer = layerDrawable.getDrawable(0);
                            if (borderLayer instanceof GradientDrawable) {
                                GradientDrawable borderDrawable = (GradientDrawable) borderLayer;
                                if (this.mostPopularBorderColor != null && !this.mostPopularBorderColor.isEmpty()) {
                                    borderDrawable.setStroke((int) DimensionUtils2.dpToPx(this.activity, 1.2F), AppUtils2.parseColorSafe(this.mostPopularBorderColor));
                                }
                            }

                            Drawable backgroundLayer = layerDrawable.getDrawable(1);
                            if (backgroundLayer instanceof GradientDrawable) {
                                GradientDrawable bgDrawable = (GradientDrawable) backgroundLayer;
                                if (this.mostPopularBgColor != null && !this.mostPopularBgColor.isEmpty()) {
                                    bgDrawable.setColor(AppUtils2.parseColorSafe(this.mostPopularBgColor));
                                }
                            }

                            this.contentLayout.setBackground(layerDrawable);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        styleFestivalBadge(ctaText);
        styleFestivalBadge(benefitText);
        this.styleActivePlan(this.twelveMonthActivePlan, this.plan3PurchasedBadge);
        this.styleActivePlan(this.monthlyPriceText, this.monthlyPriceLayout);
        this.styleActivePlan(this.oneMonthActivePlan, this.oneMonthActivePlanLayout);
        this.styleActivePlan(this.lifetimePriceText, this.festivalPurchasedBadge);

        try {
            if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.closeButton != null) {
                if (this.closeIconColor != null && !this.closeIconColor.isEmpty()) {
                    this.closeButton.setImageTintList(ColorStateList.valueOf(AppUtils2.parseColorSafe(this.closeIconColor)));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Both billing layers are initialized with this sheet as their listener. requireActivity
        // throws if the fragment is not attached at this point.
        BillingManager.getInstance().initialize(this, this.activity, true);
        SubscriptionManager.getInstance().initialize(this, this.requireActivity(), true);
        if (this.footerLayout != null && this.backgroundGradient != null) {
            this.footerLayout.setBackground(this.backgroundGradient);
        }

        if (this.labelText != null) {
            String quotedSubTitle = BundleFactory.concat("''", this.getString(com.planner.journal.R.string.purchase_success_sub_title), "''");
            AppUtils.setReplacedHtml(quotedSubTitle, "\n", "<br />", this.labelText);
        }

        if (this.attention != null) {
            AppUtils.setReplacedHtml(this.getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", this.attention);
        }

        if (this.attentionBlackText != null) {
            AppUtils.setReplacedHtml(this.getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", this.attentionBlackText);
        }

        if (this.fragmentLabel != null) {
            AppUtils.setReplacedHtml(this.getString(com.planner.journal.R.string.already_restore), "\n", "<br />", this.fragmentLabel);
        }

        this.logDebug("onViewCreated() \n> ");

        // The default plan is selected before the posted ConsumerFunction(7) runs on the UI
        // handler. uiHandler must already be set here, or this line throws a NullPointerException.
        this.selectPlanByName();
        this.uiHandler.post(new ConsumerFunction(7));
        if (this.scrollView != null) {
            this.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 0));
        }

    }
}
