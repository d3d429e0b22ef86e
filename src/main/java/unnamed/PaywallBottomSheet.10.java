package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonSyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;

public class PaywallBottomSheet extends BottomSheetDialogFragment implements
        View.OnClickListener,
        PurchaseListener,
        BillingListener {

    public Activity hostActivity;
    public DeviceInfo2 countryResolver;

    public RelativeLayout oneMonthParentLayout, inAppPurchaseLayout, inAppPurchaseLayout2, consumeLayout, bannerLayout;
    public RelativeLayout layoutPlanOneAction, layoutPlanThreeAction, layoutPlanFourAction;
    public RelativeLayout offerLayout;
    public RelativeLayout discountLayout;

    public RelativeLayout offerBanner;
    public TextView attentionText, attentionBlackText, actionTextA,
            actionTextB,
            actionTextC, actionTextD, header_text;
    public TextView headingA, headingB, headingC, headingD;
    public TextView purchaseSuccessTitleText;
    public ImageView closeIcon;
    public ImageView closeButton;
    public ImageView headerImage;

    public TextView rowOne;

    public TextView mostPopularText, oldPriceText;
    public TextView badgeText, badgeText2;
    public TextView oneMonthHeaderText, secondaryText;
    public TextView oneMonthActivePlanText, priceLabelB, sixMonthActivePlanText;
    public TextView perMonthSixMonthPriceText, tierFourPrice;
    public TextView monthlyPriceText, monthlyDetailText, faqLink, privacyPolicyLink2;
    public RelativeLayout layoutRecommended;

    public ScrollView scrollContainer;

    public String presetSku = "", defaultWeeklySku = "", default_mo = "", offerText = "", defaultPriceText = "",
            defaultTrialText = "",
            festivalBadgeText = "",
            familySku = "",
            festivalOfferText = "",
            festivalDiscountText = "",
            annualSku = "",
            offersSixMonthlyPurchaseId = "",
            offersTwelveMonthlyPurchaseId = "",
            oneTimeSku = "",
            master2OfferText = "",
            master2DiscountText = "",
            planIdSubs = "",
            planIdSubsLifetime = "",
            masterBadgeText = "";

    public final ArrayList<String> inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> featureList = new ArrayList<>();
    public final ArrayList<String> downloadedTemplateIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> skuListE = new ArrayList<>();
    public final ArrayList<String> planIds = new ArrayList<>();
    public final ArrayList<String> lifetimeList = new ArrayList<>();
    public final ArrayList<String> featureList2 = new ArrayList<>();

    public String latestPurchaseToken = "";
    public String latestModifiedPurchaseDays = "";
    public String orderId = "";
    public String orderId2 = "";
    public String orderIdVersion = "";
    public String selectedPlan = "";
    public String offerDays = "";
    public String annualPlanId = "";
    public String skuSet = "";
    public String promoSet = "";
    public String couponCode = "";
    public String offerNodeId = "";
    public String discountNodeId = "";
    public String master2BadgeText = "";
    public String master3BadgeText = "";
    public String master3OfferText = "";

    public Callback2 dialogListener;

    public DeferredUiTask timeoutTask;
    public String headingTextColor = "";
    public String priceTextColor = "";
    public String popularFillColor = "";
    public String mostPopularTextColor = "";
    public String popularBorderColor = "";

    public Handler handler;
    public Handler timerHandler;
    public boolean autoDismissEnabled;

    public CardView cardView;

    public RelativeLayout footerLayout;
    public RelativeLayout offerBanner2;

    @Override
    public final void onDetach() {
        super.onDetach();
        clearReferences();
    }

    /**
     * Points the shared BillingManager's purchase listener and activity back at this sheet on
     * every resume, but only while the host activity is valid and the fragment is attached.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (AppUtils2.isActivityValid(hostActivity)) {
            if (isAdded()) {
                BillingManager billingManager = BillingManager.getInstance();
                Activity activity = hostActivity;
                billingManager.purchaseListener = this;
                billingManager.activity = activity;
            }
        }

        // The timestamp is refreshed before the sync decision below, and it is reset only on the
        // reconnect path.
        DateFormatter.updateTimestamp();

        if (SubscriptionManager.isAvailable()) {
            // Nothing new is started while a sync is already running. With cached purchases the
            // sheet only re-syncs them; with none it opens a fresh billing connection.
            if (!BillingManager.getInstance().syncInProgress) {
                if (BillingManager.getInstance().purchases != null
                        && !BillingManager.getInstance().purchases.isEmpty()) {
                    BillingManager.getInstance().syncPurchases(false, SyncTrigger.AUTO_SYNC);
                } else {
                    DateFormatter.resetTimestamp();
                    BillingManager.getInstance().startConnection(true, SyncTrigger.AUTO_SYNC);
                }
            }
        }

        // The global flag is cleared before dismissing, so a completed purchase closes the sheet
        // only once, even if a later resume sees the same state.
        if (AppConstants.purchaseCompleted) {
            AppConstants.purchaseCompleted = false;
            try {
                if (isAdded()) {
                    BottomSheetManager.adPending = false;
                    dismissAllowingStateLoss();
                    closeAfterPurchase();
                    // The close callback fires here only when auto-dismiss is off.
                    if (!autoDismissEnabled && dialogListener != null) dialogListener.onPurchaseClosed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The flag is always written as true, whatever the current state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {

                    // On API levels above 30 the bars are made transparent and the window is drawn
                    // without layout limits. Older levels instead use opaque bar colors and
                    // fullscreen layout flags.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        );

                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PlatformCompat.applyWindowFlags(window);
                    }

                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View rootView = window.getDecorView();
                        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(rootView);
                        DimensionUtils2 insetsController;

                        // Picks the insets controller that matches the running API level, checking
                        // from the newest level down.
                        if (Build.VERSION.SDK_INT >= 35) {
                            insetsController = new InsetsControllerApi35(window, decorViewWrapper);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            insetsController = new SystemBarsController(window, decorViewWrapper);
                        } else {
                            insetsController = new LegacyWindowInsetsController(window, decorViewWrapper);
                        }

                        // Status bar icons are never light in either theme. Navigation bar icons
                        // are light only when the app is not in dark mode.
                        if (AppUtils2.isDarkMode(hostActivity)) {
                            insetsController.setLightStatusBars(false);
                            insetsController.setLightNavigationBars(false);
                        } else {
                            insetsController.setLightStatusBars(false);
                            insetsController.setLightNavigationBars(true);
                        }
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

        // Every view here may be null, so each one is guarded and only the views that are present
        // get this fragment as their click handler.
        if (closeIcon != null) {
            closeIcon.setVisibility(RemoteConfigManager.getInstance().isCloseIconEnabled() ? View.VISIBLE : View.GONE);
        }

        if (bannerLayout != null)
            bannerLayout.setOnClickListener(this);
        if (oneMonthParentLayout != null)
            oneMonthParentLayout.setOnClickListener(this);
        if (offerLayout != null) offerLayout.setOnClickListener(this);
        if (discountLayout != null) discountLayout.setOnClickListener(this);
        if (offerBanner != null) offerBanner.setOnClickListener(this);
        if (closeButton != null) closeButton.setOnClickListener(this);

        if (inAppPurchaseLayout2 != null) inAppPurchaseLayout2.setOnClickListener(this);

        if (consumeLayout != null) consumeLayout.setOnClickListener(this);
        if (inAppPurchaseLayout != null) inAppPurchaseLayout.setOnClickListener(this);
        if (rowOne != null) rowOne.setOnClickListener(this);
        if (faqLink != null) faqLink.setOnClickListener(this);
        if (priceLabelB != null) priceLabelB.setOnClickListener(this);
        if (privacyPolicyLink2 != null) privacyPolicyLink2.setOnClickListener(this);
        if (actionTextA != null) actionTextA.setOnClickListener(this);
        if (actionTextB != null) actionTextB.setOnClickListener(this);
        if (actionTextC != null) actionTextC.setOnClickListener(this);
        if (actionTextD != null) actionTextD.setOnClickListener(this);

        if (header_text != null) header_text.setOnClickListener(this);

        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            DeferredUiTask dismissListener = new DeferredUiTask(this, 0);
            ArgChecks.checkNotNull(bottomSheetDialog, "dialog");
            // Reads the caller frame at depth 3. The result is not stored anywhere.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
            Objects.toString(caller);
            bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(dismissListener, 0));
            FrameLayout bottomSheetLayout = (FrameLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheetLayout != null) {
                // Configures the bottom sheet frame with state 3 and makes it hideable, so it can
                // be dragged away.
                AppUtils.setupBottomSheetBehavior(bottomSheetLayout, 3, bottomSheetLayout, true, bottomSheetLayout).setHideable(true);
            }
        }


        if (AppUtils2.isActivityAlive(hostActivity)) {
            if (isAdded()) {
                if (countryResolver == null) countryResolver = new DeviceInfo2(hostActivity);
                JSONArray arrayD = RemoteConfigHolder.getInstance().getReviews("us");
                JSONArray arrayI = RemoteConfigHolder.getInstance().getReviews("gb");
                JSONArray arrayJ = RemoteConfigHolder.getInstance().getReviews("in");
                JSONArray resolved = AppUtils2.mergeArrays(new JSONArray[]{arrayD, arrayI, arrayJ});
                if (resolved == null || resolved.length() == 0) resolved = arrayD;

                String country = countryResolver.getCountry().toLowerCase();

                // Reviews are chosen by device country. For "gb" the US reviews are used if there
                // are no UK reviews. For "us" and "in", nothing is bound when that country's array
                // is empty. Any other country uses the merged array, or the US array when the
                // merge is empty.
                switch (country) {
                    case "us":
                        if (arrayD != null && arrayD.length() > 0) {
                            bindReviews(arrayD);
                        }
                        break;

                    case "gb":
                        if (arrayI != null && arrayI.length() > 0) {
                            bindReviews(arrayI);
                        } else if (arrayD != null && arrayD.length() > 0) {
                            bindReviews(arrayD);
                        }
                        break;

                    case "in":
                        if (arrayJ != null && arrayJ.length() > 0) {
                            bindReviews(arrayJ);
                        }
                        break;

                    default:
                        // fallback
                        if (resolved != null && resolved.length() > 0) {
                            bindReviews(resolved);
                        }
                        break;
                }

            }
        }

        try {
            if (AppUtils2.isActivityValid(hostActivity)) {
                if (isAdded()) {
                    // A null or empty color string leaves the layout's own colors in place. Each
                    // color block has its own catch, so a bad value in one block does not stop the
                    // blocks after it.
                    if (headingTextColor != null) {
                        if (!headingTextColor.isEmpty()) {
                            if (headingC != null) {
                                headingC.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }

                            if (headingA != null) {
                                headingA.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                            if (headingB != null) {
                                headingB.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                            if (oneMonthHeaderText != null) {
                                oneMonthHeaderText.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                            if (headingD != null) {
                                headingD.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (AppUtils2.isActivityValid(hostActivity)) {
                if (isAdded()) {
                    if (priceTextColor != null) {
                        if (!priceTextColor.isEmpty()) {

                            if (perMonthSixMonthPriceText != null) {
                                perMonthSixMonthPriceText.setTextColor(AppUtils2.parseColor(priceTextColor));
                            }
                            if (monthlyDetailText != null) {
                                monthlyDetailText.setTextColor(AppUtils2.parseColor(priceTextColor));
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (AppUtils2.isActivityValid(hostActivity)) {
                if (isAdded()) {
                    if (headingTextColor != null) {
                        if (!headingTextColor.isEmpty()) {
                            if (secondaryText != null) {
                                secondaryText.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                            if (monthlyPriceText != null) {
                                monthlyPriceText.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (AppUtils2.isActivityValid(hostActivity)) {
                if (isAdded()) {
                    if (mostPopularText != null) {
                        if (mostPopularTextColor != null) {
                            if (!mostPopularTextColor.isEmpty()) {

                                mostPopularText.setTextColor(AppUtils2.parseColor(mostPopularTextColor));

                            }
                        }
                    }

                    // Layer 0 of the background drawable is treated as the border and layer 1 as
                    // the fill. A layer is recolored only if it is a GradientDrawable and its
                    // color string is non-empty.
                    if (layoutRecommended != null) {
                        Drawable drawable = ColorUtils.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);
                        if (drawable instanceof LayerDrawable) {
                            LayerDrawable layerDrawable = (LayerDrawable) drawable;

                            Drawable borderDrawable = layerDrawable.getDrawable(0);
                            if (borderDrawable instanceof GradientDrawable) {
                                GradientDrawable gradientDrawable = (GradientDrawable) borderDrawable;
                                if (popularBorderColor != null && !popularBorderColor.isEmpty()) {
                                    // The stroke width is 1.2 dp converted to pixels, which is 3
                                    // px at a density of 2.5.
                                    gradientDrawable.setStroke((int) DimensionUtils2.dpToPx(hostActivity, 1.2f), AppUtils2.parseColor(popularBorderColor));// 1.2 dp
                                }
                            }

                            Drawable fillDrawable = layerDrawable.getDrawable(1);
                            if (fillDrawable instanceof GradientDrawable) {
                                GradientDrawable gradientDrawable = (GradientDrawable) fillDrawable;
                                if (popularFillColor != null && !popularFillColor.isEmpty()) {
                                    gradientDrawable.setColor(AppUtils2.parseColor(popularFillColor));
                                }
                            }

                            layoutRecommended.setBackground(layerDrawable);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        styleBadgeText(badgeText);

        styleBadgeText(badgeText2);

        styleBadgeLayout(oldPriceText, layoutPlanOneAction);

        styleBadgeLayout(sixMonthActivePlanText, layoutPlanThreeAction);

        styleBadgeLayout(oneMonthActivePlanText, layoutPlanFourAction);

        styleBadgeLayout(tierFourPrice, footerLayout);

        // Registers with both managers after the views are styled, so purchase callbacks arrive to
        // a fully prepared sheet.
        BillingManager.getInstance().registerListener(this, hostActivity, true);
        SubscriptionManager.getInstance().attach(this, requireActivity(), true);

        if (purchaseSuccessTitleText != null) {
            AppUtils.setHtmlText(StringHelper.concat("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", purchaseSuccessTitleText);
        }

        if (attentionText != null) {
            String description = getString(com.planner.journal.R.string.app_attention_description);
            AppUtils.setHtmlText(description, "\n", "<br />", attentionText);
        }

        if (attentionBlackText != null) {
            String description = getString(com.planner.journal.R.string.app_attention_description_black);
            AppUtils.setHtmlText(description, "\n", "<br />", attentionBlackText);
        }

        if (header_text != null) {
            String description = getString(com.planner.journal.R.string.already_restore);
            AppUtils.setHtmlText(description, "\n", "<br />", header_text);
        }

        showPurchaseSelection("onViewCreated() \n> ");
        applyPlanState();

        handler.post(new ConsumerFunction(12));


        if (scrollContainer != null) {
            scrollContainer.setOnScrollChangeListener(new ScrollChangeListener(this, 5));
        }
        // The auto-dismiss delay is given in seconds, so a value of 5 posts the timeout task 5000
        // ms later on the main looper.
        if (autoDismissEnabled) {
            if (autoDismissEnabled) {
                timeoutTask = new DeferredUiTask(this, 2);
                if (timerHandler == null) {
                    timerHandler = new Handler(Looper.getMainLooper());
                }
                timerHandler.postDelayed(timeoutTask, 1000L * RemoteConfigManager.getInstance().getAutoDismissSeconds());
            }
        }

        // For an eligible offer with the delay enabled, a delay of 0 shows the close button at
        // once. Any other delay schedules task 3 after that many seconds, for example 3 s becomes
        // 3000 ms. With the delay disabled, the close button stays hidden. A sheet that is not
        // eligible always shows the close button.
        if (isRecommendedOfferEligible()) {
            if (AppConstants.offerDelayEnabled) {

                if (AppConstants.offerDelaySeconds == 0) {

                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE);
                        setupBackPress();
                    }

                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    DeferredUiTask runnable = new DeferredUiTask(this, 3);
                    handler.postDelayed(runnable, 1000L * AppConstants.offerDelaySeconds);

                    // Back-press handling is set up right away, even though the close button
                    // appears only after the delay.
                    setupBackPress();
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
     * Exact string equality between the selected plan and the annual plan id.
     */
    public final boolean isAnnualPlanOwned() {
        return selectedPlan.equals(annualPlanId);
    }

    /**
     * Returns true when there is no stored purchase record. Also returns true when the stored
     * history has no usable product id, or when its first non-empty id differs from the selected
     * product. Returns false when the history JSON is missing, restore is disabled, or the JSON
     * cannot be parsed.
     */
    public final boolean needsRestoreSync() {
        final String selectedProductId = getSelectedProductId();
        if (AppPreferences.getInstance().hasPurchaseRecord()) {
            if (AppPreferences.getInstance().getPurchaseHistoryJson() == null || AppUtils3.isRestoreDisabled()) {
                return false;
            } else {
                PurchaseHistory purchaseHistory = null;
                try {
                    // Any parse failure leaves purchaseHistory null, and the method then falls
                    // through to false instead of throwing.
                    purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchaseHistory != null) {
                    String firstProductId = "";

                    if (AppUtils3.countProducts(purchaseHistory) > 0) {
                        final List<String> deviceManufacturer = purchaseHistory.getProductIds();
                        // Only the first non-empty product id in the history is compared. Later
                        // ids are ignored.
                        for (String deviceManifacturer : deviceManufacturer) {
                            if (deviceManifacturer != null && deviceManifacturer.length() > 0) {
                                firstProductId = deviceManifacturer;
                                break;
                            }
                        }
                    }

                    if (firstProductId.isEmpty() || !selectedProductId.equals(firstProductId)) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Exact, case-sensitive match against featureList. An empty list always gives false. The other
     * isIn*List methods follow the same rule for their own lists.
     */
    public final boolean isInTrialList(String orderId) {
        ArrayList<String> list = featureList;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isInBonusList(String orderId) {
        ArrayList<String> list = planIds;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isInFamilyList(String orderId) {
        ArrayList<String> list = downloadedTemplateIds;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isInPromoList(String orderId) {
        ArrayList<String> list = lifetimeList;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void restorePurchases() {
        BillingManager.getInstance().restore();
    }

    public final boolean isInMonthlyList(String orderId) {
        ArrayList<String> list = inactiveTwelveMonthlyPurchaseIds;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isInLifetimeList(String orderId) {
        ArrayList<String> list = featureList2;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public final boolean isInAnnualList(String sku) {
        ArrayList<String> list = inactiveWeeklyPurchaseIds;
        Objects.toString(list);
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(sku)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isInSeasonalList(String sku) {
        ArrayList<String> list = skuListE;

        Objects.toString(list);
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(sku)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Decides whether a purchase still falls inside the period tied to its product. The explicit
     * SKU fields are checked first and then the id lists, and the first match wins, so an id found
     * in both uses the field's period. Returns false for an unknown product, an empty or null id,
     * or a zero purchase time. purchaseTime is unboxed by the first comparison, so it must not be
     * null.
     */
    public final Boolean isWithinRefundWindow(String productId, Long purchaseTime) {
        // A non-empty productId can never equal a SKU field that is still at its initial empty
        // value, so unset fields never match.
        if (purchaseTime != 0 && productId != null && !productId.equals("")) {
            // Parse purchase time
            Date purchaseDate = new Date(purchaseTime);

            // Get current date
            Date trialCreation = new Date();

            // Create a date format
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            // The calendar starts at the purchase moment. Each branch measures its period forward
            // from there and compares the end against the current time in trialCreation.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate);

            // Check the period based on product ID
            if (productId.equals(default_mo) || productId.equals(familySku) || productId.equals(annualSku)
                    || productId.equals(oneTimeSku) || productId.equals(planIdSubs)) {
                // One-month products. For example, a purchase made on March 10 stays inside the
                // window until about April 10.
                return !AppUtils.hasExpired(calendar, Calendar.MONTH, 1, sdf, trialCreation);
            } else if (productId.equals(offerText) || productId.equals(festivalOfferText) || productId.equals(offersSixMonthlyPurchaseId)
                    || productId.equals(master2OfferText) || productId.equals(planIdSubsLifetime)) {
                // Six-month products are measured the same way, six calendar months from the
                // purchase.
                return !AppUtils.hasExpired(calendar, Calendar.MONTH, 6, sdf, trialCreation);
            } else if (productId.equals(defaultPriceText) || productId.equals(festivalDiscountText) || productId.equals(offersTwelveMonthlyPurchaseId)
                    || productId.equals(master2DiscountText)
                    || productId.equals(masterBadgeText)
                    || productId.equals(defaultTrialText)

            ) {
                // Twelve-month products get one calendar year from the purchase.
                return !AppUtils.hasExpired(calendar, Calendar.YEAR, 1, sdf, trialCreation);
            } else if (productId.equals(defaultWeeklySku) || productId.equals(festivalBadgeText)) {
                // Adding one WEEK_OF_MONTH moves the date forward exactly seven days. A purchase
                // at noon on the 1st is accepted until noon on the 8th.
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                // Uses not-before, so the exact end instant still counts as inside the window.
                return !calendar.getTime().before(trialCreation);
            } else if (isInMonthlyList(productId)) {
                return !AppUtils.hasExpired(calendar, Calendar.YEAR, 1, sdf, trialCreation);
            } else if (isInTrialList(productId)) {
                return !AppUtils.hasExpired(calendar, Calendar.MONTH, 1, sdf, trialCreation);
            } else if (isInFamilyList(productId)) {
                return !AppUtils.hasExpired(calendar, Calendar.MONTH, 6, sdf, trialCreation);
            } else if (isInAnnualList(productId)) {
                // Uses the helper with a one-week step, while the weekly SKU fields above compute
                // the same seven days inline.
                return !AppUtils.hasExpired(calendar, Calendar.WEEK_OF_MONTH, 1, sdf, trialCreation);
            } else if (isInLifetimeList(productId)) {
                return !AppUtils.hasExpired(calendar, Calendar.YEAR, 1, sdf, trialCreation);
            } else if (isInBonusList(productId)) {
                return !AppUtils.hasExpired(calendar, Calendar.MONTH, 1, sdf, trialCreation);
            } else if (isInPromoList(productId)) {
                return !AppUtils.hasExpired(calendar, Calendar.MONTH, 6, sdf, trialCreation);
            } else if (isInSeasonalList(productId)) {
                return !AppUtils.hasExpired(calendar, Calendar.WEEK_OF_MONTH, 1, sdf, trialCreation);
            }
        }

        // Default case if none of the conditions are met
        return false;
    }
}
