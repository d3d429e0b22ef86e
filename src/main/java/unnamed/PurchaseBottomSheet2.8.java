package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Bottom-sheet paywall that wires plan rows and links to this fragment as click listener and
 * receives purchase and billing callbacks. Most views are nullable fields and every use is
 * null-checked, so one class can back layouts that lack some views.
 */
public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public TextView privacyPolicyLink;
    public TextView purchaseSuccessTitle;
    public Handler autoDismissHandler;
    public DeviceInfo2 productDetailsSource;
    public TextView attentionText;
    public Handler timeoutHandler;
    public TextView faqLink;
    public FragmentAction purchaseListener;
    public TextView supportLink;
    public TextView sixMonthFullPrice;
    public TextView fullScreenAttention;
    public TextView priceText;
    public TextView inAppPurchaseButton;
    public TextView freeTrialText;
    public TextView successTermsLink;
    public TextView successPrivacyLink;
    public TextView successFaqLink;
    public RelativeLayout buttonContainer;
    public TextView successSupportLink;
    public RelativeLayout inAppPurchaseLayout;
    public RelativeLayout consumeLayout;
    public RelativeLayout planSectionQuaternary;
    public ImageView bestAppImage;
    public RelativeLayout oneMonthLayout;
    public RecyclerView optionsRecycler;
    public Activity hostActivity;
    public RelativeLayout planSectionSixth;
    public RelativeLayout layoutBadge;
    public TextView perMonthPriceTwelveMonth;
    public TextView perMonthPriceSixMonth;
    public TextView ctaTitleView;
    public ScrollView scrollView;
    public TextView badgeText;
    public ShapeableImageView avatarImage;
    public TextView oneMonthHeader;
    public TextView sixMonthHeader;
    public TextView festivalBadge;
    public ImageView headerImage;
    public TextView weekHeader;
    public boolean isAutoDismissEnabled;
    public TextView titleView;
    public TextView twelveMonthHeader;
    public TextView bestFestivalPriceLabel;
    public Callback2 billingClient;
    public TextView badgeView;
    public TextView bestMonthlyPriceLabel;
    public TextView mostPopularLabel;
    public TextView monthlyPlanBadge;
    public TextView oneTimeDiscountText;
    public RelativeLayout oneTimeContainer;
    public TextView twelveActivePlanText;
    public TextView sixActivePlanText;
    public TextView oneActivePlanText;
    public TextView weekActivePlanText;
    public RelativeLayout twelveMonthPurchasedLayout;
    public RelativeLayout layoutQuarterlyBadge;
    public RelativeLayout annualPurchasedLayout;
    public RelativeLayout layoutMostPopular;
    public RelativeLayout festivalPurchasedLayout;
    public CardView bannerCard;
    public TextView termsOfUseLink;
    public final ArrayList feedbackItems = new ArrayList<>();
    public String lifetimeSku;
    public String monthlyTrialId;
    public String offersSixMonthlyPurchaseId;
    public String lifetimeDisplayId;
    public String promoSubtitle;
    public String ctaSubtext;
    public String ctaLabel;
    public String pricePerSixMonth;
    public final ArrayList planOptions;
    public final ArrayList offerOptions;
    public final ArrayList bannerOptions;
    public final ArrayList priceOptions;
    public final ArrayList featureOptions;
    public String activePlanId;
    public String activeOfferId;
    public String bundleProductId;
    public String activePlanId2;
    public String buttonStateA;
    public String discountText;
    public String lifetimePrice;
    public String studentLifetimePrice;
    public String offerLabel;
    public String ctaButtonText;
    public String bannerText;
    public String singlePlanId;
    public String offerBadgeText;
    public String bannerImageUrl;
    public long priceMicros;
    public String currentPlanId;
    public String planBigTextColor;
    public String planSmallTextColor;
    public String closeIconColor;
    public String mostPopularBgColor;
    public String mostPopularTextColor;
    public String mostPopularBorderColor;

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        if (bestAppImage != null) {
            bestAppImage.setVisibility(RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE : View.GONE);
        }

        if (layoutBadge != null) {
            layoutBadge.setOnClickListener(this);
        }
        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(this);
        }
        if (planSectionSixth != null) {
            planSectionSixth.setOnClickListener(this);
        }
        if (planSectionQuaternary != null) {
            planSectionQuaternary.setOnClickListener(this);
        }
        if (oneTimeContainer != null) {
            oneTimeContainer.setOnClickListener(this);
        }
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setOnClickListener(this);
        }
        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }
        if (buttonContainer != null) {
            buttonContainer.setOnClickListener(this);
        }
        if (termsOfUseLink != null) {
            termsOfUseLink.setOnClickListener(this);
        }
        if (faqLink != null) {
            faqLink.setOnClickListener(this);
        }
        if (supportLink != null) {
            supportLink.setOnClickListener(this);
        }
        if (privacyPolicyLink != null) {
            privacyPolicyLink.setOnClickListener(this);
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
        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(this);
        }

        // Back press and sheet expansion are only configured when the dialog really is a
        // BottomSheetDialog.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            final BottomSheetDialog bsd = (BottomSheetDialog) getDialog();
            FragmentAction backAction = new FragmentAction(this, 7);
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            bsd.getOnBackPressedDispatcher().addCallback(bsd, new BackPressCallback2(backAction, 0));
            FrameLayout bottomSheet = bsd.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = AppUtils.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet);
                // The sheet opens expanded but stays hideable, so it can still be dragged away.
                behavior.setHideable(true);
            }
        }
        // Offers are only applied while the host is alive and the fragment attached, because
        // DeviceInfo2 needs the activity.
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            if (this.productDetailsSource == null) {
                productDetailsSource = new DeviceInfo2(hostActivity);
            }
            FeatureRegistry registry = FeatureRegistry.getInstance();

            JSONArray usArray = registry.getOffersByCountry("us");

            JSONArray ukArray = registry.getOffersByCountry("gb");

            JSONArray inArray = registry.getOffersByCountry("in");

            JSONArray fallbackTotal = AppUtils2.mergeShuffledArrays(usArray, ukArray, inArray);

            // When the merged array is null or empty, it falls back to the US list, so unknown
            // countries still get offers when US data exists.
            if (fallbackTotal == null || fallbackTotal.length() == 0) {
                fallbackTotal = usArray;
            }

            if (fallbackTotal != null) {
                fallbackTotal.length();
            }
            // getCountry must not return null, or toLowerCase throws outside any try block.
            switch (productDetailsSource.getCountry().toLowerCase()) {
                case "us":

                    if (usArray != null) {
                        if (usArray.length() > 0) {
                            usArray.length();

                            applyFallbackOffers(usArray);
                        }
                    }
                    break;
                case "in":
                    if (inArray != null) {
                        if (inArray.length() > 0) {
                            inArray.length();
                            applyFallbackOffers(inArray);
                        }
                    }

                    break;
                case "gb":

                    // Great Britain falls back to US offers when its own list is empty. The "us"
                    // and "in" cases have no fallback.
                    if (ukArray != null && ukArray.length() > 0) {
                        applyFallbackOffers(ukArray);
                    } else if (usArray != null && usArray.length() > 0) {
                        usArray.length();

                        applyFallbackOffers(usArray);
                    }
                    break;
                default:

                    if (fallbackTotal != null && fallbackTotal.length() > 0) {
                        applyFallbackOffers(fallbackTotal);
                    }

                    break;
            }

        }

        // Each colour block has its own try, so a bad colour string only skips that group and not
        // the rest of setup.
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {
                    if (titleView != null) {
                        titleView.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (festivalBadge != null) {
                        festivalBadge.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (sixMonthHeader != null) {
                        sixMonthHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (oneMonthHeader != null) {
                        oneMonthHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (weekHeader != null) {
                        weekHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planSmallTextColor != null && !planSmallTextColor.isEmpty()) {
                    if (bestFestivalPriceLabel != null) {
                        bestFestivalPriceLabel.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                    if (badgeView != null) {
                        badgeView.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                    if (perMonthPriceTwelveMonth != null) {
                        perMonthPriceTwelveMonth.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                    if (perMonthPriceSixMonth != null) {
                        perMonthPriceSixMonth.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                    if (ctaTitleView != null) {
                        ctaTitleView.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {
                    if (oneTimeDiscountText != null) {
                        oneTimeDiscountText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (priceText != null) {
                        priceText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (sixMonthFullPrice != null) {
                        sixMonthFullPrice.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (badgeText != null) {
                        badgeText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (twelveMonthHeader != null) {
                        twelveMonthHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        try {

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (mostPopularLabel != null) {
                    if (mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
                        mostPopularLabel.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
                    }
                }
                if (layoutMostPopular != null) {
                    Drawable drawable = ColorUtils.getDrawable(hostActivity,
                            com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    // Layer 0 is the border and layer 1 the fill. If the drawable is not a
                    // LayerDrawable, the default background is kept.
                    if (drawable instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;

                        // Border set karein
                        Drawable borderDrawable = layerDrawable.getDrawable(0);
                        if (borderDrawable instanceof GradientDrawable) {
                            GradientDrawable borderGradient = (GradientDrawable) borderDrawable;
                            if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                                // A 1.2 dp border is truncated to whole pixels. For example, at
                                // density 2.0, 2.4 px becomes 2.
                                int borderWidth = (int) WindowInsetsHelper.dpToPixels(hostActivity, 1.2f);
                                borderGradient.setStroke(
                                        borderWidth,
                                        AppUtils2.parseColorSafe(mostPopularBorderColor)
                                );
                            }
                        }

                        // Background set karein
                        Drawable bgDrawable = layerDrawable.getDrawable(1);
                        if (bgDrawable instanceof GradientDrawable) {
                            GradientDrawable bgGradient = (GradientDrawable) bgDrawable;
                            if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                                bgGradient.setColor(AppUtils2.parseColorSafe(mostPopularBgColor));
                            }
                        }
                        layoutMostPopular.setBackground(layerDrawable);
                    }
                }
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        applyPercentageBadge(bestMonthlyPriceLabel);
        applyPercentageBadge(monthlyPlanBadge);
        applyPlanBackground(twelveActivePlanText, twelveMonthPurchasedLayout);
        applyPlanBackground(sixActivePlanText, layoutQuarterlyBadge);
        applyPlanBackground(oneActivePlanText, annualPurchasedLayout);
        applyPlanBackground(weekActivePlanText, festivalPurchasedLayout);

        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (this.avatarImage != null) {
                    if (closeIconColor != null && !closeIconColor.isEmpty()) {
                        ColorStateList colorStateList = ColorStateList.valueOf(AppUtils2.parseColorSafe(closeIconColor));
                        this.avatarImage.setImageTintList(colorStateList);
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        BillingManager.getInstance().initialize(this, hostActivity, true);


        SubscriptionManager.getInstance().registerListener(this, requireActivity(), true);

        if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            try {

                DecorViewWrapper featureList = DecorViewWrapper.getInstance();
                featureList.refresh();

                JSONArray usArray = featureList.getOffersByCountry("us");

                JSONArray inArray = featureList.getOffersByCountry("in");

                // This second pass runs after the fallback offers, so primary offers are applied
                // last. Any country other than "in" uses US offers.
                switch (productDetailsSource.getCountry().toLowerCase()) {
                    case "us":

                        if (usArray != null) {
                            if (usArray.length() > 0) {
                                applyPrimaryOffers(usArray);
                            }
                        }
                        break;
                    case "in":
                        if (inArray != null) {
                            if (inArray.length() > 0) {
                                applyPrimaryOffers(inArray);
                            }
                        }

                        break;

                    default:

                        if (usArray != null) {
                            if (usArray.length() > 0) {
                                applyPrimaryOffers(usArray);
                            }
                        }

                        break;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }


        ArrayList allItems = feedbackItems;
        Objects.toString(getActivity());
        // ---------------- Grid RecyclerView ----------------
        try {
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {

                ArrayList gridItems = new ArrayList<>();

                // At most the first three feedback items are shown in the grid.
                if (allItems.size() <= 3) {
                    gridItems.addAll(allItems);
                } else {
                    gridItems.addAll(allItems.subList(0, 3));
                }


                FragmentActivity activity = getActivity();
                TemplateAdapter2 gridAdapter = new TemplateAdapter2(activity, gridItems);

                if (optionsRecycler != null) {
                    Object staticRef = GridLayoutManager.o;
                    getActivity();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(1, 0);

                    optionsRecycler.setLayoutManager(gridLayoutManager);
                    optionsRecycler.setAdapter(gridAdapter);

                    setupGridSpan(gridLayoutManager);
                }
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        if (purchaseSuccessTitle != null) {
            String rawText = getString(com.planner.journal.R.string.purchase_success_sub_title);
            // Newlines in the string resource become <br /> so the HTML text keeps its line
            // breaks.
            AppUtils.setReplacedHtml(StringUtils.joinStrings("\'\'", rawText, "\'\'"), "\n", "<br />", purchaseSuccessTitle);
        }
        if (attentionText != null) {
            String rawText = getString(com.planner.journal.R.string.app_attention_description);
            AppUtils.setReplacedHtml(rawText, "\n", "<br />", attentionText);
        }
        if (fullScreenAttention != null) {
            String rawText = getString(com.planner.journal.R.string.app_attention_description_black);
            AppUtils.setReplacedHtml(rawText, "\n", "<br />", fullScreenAttention);
        }
        if (inAppPurchaseButton != null) {
            String rawText = getString(com.planner.journal.R.string.already_restore);
            AppUtils.setReplacedHtml(rawText, "\n", "<br />", inAppPurchaseButton);
        }

        if (optionsRecycler != null) {
            optionsRecycler.setOnTouchListener(new ConsumeTouchListener(2));
        }


        updatePurchaseUi("onViewCreated() \n> ");

        refreshPlanPrices();


        // Throws if autoDismissHandler was never assigned.
        autoDismissHandler.post(new StaticTask(11));

        if (this.scrollView != null) {
            this.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 4));
        }


        if (isAutoDismissEnabled) {
            if (isAutoDismissEnabled) {
                purchaseListener = new FragmentAction(this, 8);
                if (timeoutHandler == null) {
                    timeoutHandler = new Handler(Looper.getMainLooper());
                }
                // The auto-dismiss delay is configured in seconds and converted to milliseconds.
                timeoutHandler.postDelayed(purchaseListener, RemoteConfigManager.getInstance().getIntroPaywallTipSeconds() * 1000L);
            }
        }
        // The close button is hidden while the banner is shown without a delayed paywall. With a
        // non-zero delay, it appears later through a posted action.
        if (canShowBanner()) {
            if (AppConstants.delayedPaywallEnabled) {
                if (AppConstants.delayedPaywallSeconds == 0) {

                    if (avatarImage != null) {
                        avatarImage.setVisibility(View.VISIBLE);
                        setupBackPressHandler();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new FragmentAction(this, 5), AppConstants.delayedPaywallSeconds * 1000L);
                    setupBackPressHandler();
                }
            } else {
                if (avatarImage != null) {
                    avatarImage.setVisibility(View.GONE);
                    setupBackPressHandler();
                }
            }
        } else {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.VISIBLE);
                setupBackPressHandler();
            }
        }


        // Scroll adjustment is only done when billing is not enabled, and differs for portrait
        // tablets.
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            if (AppUtils2.isTabletDevice(hostActivity) && !AppUtils2.isLandscape(hostActivity)) {
                if (this.scrollView != null) {
                    this.scrollView.post(new FragmentAction(this, 1));
                }
            } else if (this.scrollView != null) {
                this.scrollView.post(new FragmentAction(this, 2));
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {

                    // On API 31 and above the window draws edge to edge with transparent bars.
                    // Older versions use fixed bar colours and legacy layout flags instead.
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
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                    }
                    if (Build.VERSION.SDK_INT >= 29) { // Android 10+
                        PlatformCompat.disableNavigationBarContrast(window);
                    }

                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // Layout adjust karega jab keyboard aayega
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();

                        // Status Bar / Navigation Bar icons ka color adjust
                        WindowInsetsHelper controller;

                        DecorViewWrapper decorWrapper = new DecorViewWrapper(decorView);

                        // The insets controller is picked by API level: 35+, 30 to 34, then
                        // legacy.
                        if (Build.VERSION.SDK_INT >= 35) {
                            controller = new InsetsControllerApi35(window, decorWrapper);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            controller = new SystemBarsController(window, decorWrapper);

                        } else {
                            controller = new LegacyWindowInsetsController(window, decorWrapper);

                        }


                        // Agar tablet hai to colors override ho jaye
                        if (AppUtils2.isTabletDevice(hostActivity)) {
                            controller.setLightNavigationBars(false);
                            controller.setLightStatusBars(false);
                        } else {
                            // Normal phones pe yeh kar do
                            controller.setLightNavigationBars(false);
                            controller.setLightStatusBars(true);

                        }
                    }


                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Flags a restored instance to query purchases again.
        outState.putBoolean("need_to_call_query_inventory", true);
    }


    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils2.isContextAlive(hostActivity) && this.isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.callback = this;
            billingManager.activity = hostActivity;
        }
        DateFormatter.refreshSessionState();

        // Purchases are re-queried only when a subscription is active and no billing operation is
        // running. An empty product map triggers a full query first.
        if (SubscriptionManager.isSubscriptionActive()) {
            if (!BillingManager.getInstance().isProcessing) {
                if (BillingManager.getInstance().productDetailsMap == null
                        || BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    DateFormatter.clearPendingSync();
                    BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                } else {
                    BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
                }
            }
        }

        // A pending close request is consumed once. The flag is cleared before dismissing so a
        // failure cannot make it repeat.
        if (AppConstants.purchaseSheetPending) {
            AppConstants.purchaseSheetPending = false;
            try {
                if (this.isAdded()) {
                    BottomSheetManager.isBsdShown = false;
                    dismissAllowingStateLoss();
                    logCloseAnalytics();
                    // The billing callback's onDone runs only for sheets that are not
                    // auto-dismissing.
                    if (!this.isAutoDismissEnabled && this.billingClient != null) {
                        this.billingClient.onDone();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The banner needs billing disabled, the banner flag on, and free-trial eligibility.
     */
    public final boolean canShowBanner() {
        return !AppPreferences.getInstance().isBillingEnabled() && AppConstants.bannerEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity);
    }

    public final void updateInAppPrice(String baseTag) {
        PriceResult priceResult = DateFormatter.getPriceInfo(getProductIdForPlan(4), "PURCHASE_SCREEN_V3",
                AppUtils3.concat(baseTag, "> updateInAppPriceByCurrency() \n"), hostActivity);
        if (priceResult != null) {
            String price = priceResult.formattedPrice;
            long priceMicros = priceResult.priceMicros;
            // currentPlanId must be non-null here, or equals throws before any text is set.
            if (this.currentPlanId.equals(getProductIdForPlan(5))) {
                // The multipliers scale the stored priceMicros by the chosen plan before recording
                // it against the lifetime price's micros. For example, with priceMicros 1,000,000
                // and the plan matching activeOfferId, 4,000,000 is recorded. If currentPlanId
                // matches none of the four ids, nothing is recorded.
                DateFormatter.recordPriceInMicros((long) (this.priceMicros * 130.35724639892578), priceMicros);
            } else if (this.currentPlanId.equals(this.activePlanId)) {
                DateFormatter.recordPriceInMicros((long) (this.priceMicros * 24.0), priceMicros);
            } else if (this.currentPlanId.equals(this.activeOfferId)) {
                DateFormatter.recordPriceInMicros((long) (this.priceMicros * 4.0), priceMicros);
            } else if (this.currentPlanId.equals(this.bundleProductId)) {
                DateFormatter.recordPriceInMicros((long) (this.priceMicros * 2.5), priceMicros);
            }
            if (oneTimeDiscountText == null) {
                return;
            }

            // Students get the student lifetime price only when the banner cannot show. Otherwise
            // the normal lifetime price is used.
            if (!canShowBanner() && BillingManager.getInstance().isStudentIap) {
                oneTimeDiscountText.setText("once ".concat(DateFormatter.formatPrice(this.studentLifetimePrice, price)));
            } else {
                oneTimeDiscountText.setText("once ".concat(DateFormatter.formatPrice(this.lifetimePrice, price)));
            }
        } else {
            // With no price info for plan 4, the lifetime row falls back to the raw configured
            // strings, and freeTrialText is set from bannerImageUrl.
            if (freeTrialText != null) {
                freeTrialText.setText(this.bannerImageUrl);
            }
            if (oneTimeDiscountText == null) {
                return;
            }

            if (!canShowBanner() && BillingManager.getInstance().isStudentIap) {
                oneTimeDiscountText.setText("once ".concat(this.studentLifetimePrice));
            } else {
                oneTimeDiscountText.setText("once ".concat(this.lifetimePrice));
            }
        }
    }

    public final boolean isPlanSelected() {
        // Throws if activePlanId2 is null. A null buttonStateA just yields false.
        return this.activePlanId2.equals(this.buttonStateA);
    }

    /**
     * Unlocks every locked visible template and persists it. The save path depends on which page
     * list the template carries.
     */
    public final void resetLockedTemplates() {
        ArrayList<JournalTemplate> mArrayList = getProgressDialog().getVisibleDesigns();


        if (mArrayList.isEmpty()) {
            return;
        }

        for (int i = 0; i < mArrayList.size(); i++) {
            if (mArrayList.get(i) != null) {
                JournalTemplate mUserSavedDesign = mArrayList.get(i);
                if (mUserSavedDesign != null && mUserSavedDesign.isTemplateLocked()) {
                    mUserSavedDesign.setTemplateLocked(false);

                    String editId = mUserSavedDesign.getReEdit_Id();
                    if (mUserSavedDesign.getPageDataArrayList() != null  && !mUserSavedDesign.getPageDataArrayList().isEmpty()) {
                        // Page data takes precedence over JSON page objects. A template with
                        // neither is still saved through updateDesign so the unlocked flag
                        // persists.
                        getProgressDialog().updateDesign(editId, mUserSavedDesign, mUserSavedDesign.getUpdatedTime());
                    } else if (mUserSavedDesign.getJsonListObjArrayList() != null && !mUserSavedDesign.getJsonListObjArrayList().isEmpty()) {
                        getProgressDialog().updateDesignPages(mUserSavedDesign, mUserSavedDesign.getReEdit_Id(), mUserSavedDesign.getUpdatedTime(), new TemplateUpdateCallback(7, mUserSavedDesign));
                    } else {
                        getProgressDialog().updateDesign(editId, mUserSavedDesign, mUserSavedDesign.getUpdatedTime());
                    }
                    mUserSavedDesign.toString();
                }
            }
        }
    }


    /**
     * Returns true when billing is disabled. With billing enabled, it returns true only if a
     * stored purchase parses and its first non-empty item is missing or differs from the current
     * purchase product id.
     */
    public final boolean isPurchaseMismatch() {
        String msg = "";
        String purchaseProductId = getPurchaseProductId();

        if (AppPreferences.getInstance().isBillingEnabled()) {

            if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {

                PurchaseHistory purchaseHistory = null;
                try {
                    // Both malformed JSON and any other parse failure leave purchaseHistory null,
                    // which the caller treats as no mismatch.
                    purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchaseHistory != null) {
                    if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                        for (String itemObj : purchaseHistory.getItems()) {
                            if (itemObj != null && itemObj.length() > 0) {
                                msg = itemObj;
                                break;
                            }
                        }
                    }

                    // An entry with no non-empty items leaves msg empty, which counts as a
                    // mismatch.
                    if (msg.isEmpty() || !purchaseProductId.equals(msg)) {
                        return true;
                    }
                }
            }

            // An unparseable or absent purchase record is not treated as a mismatch.
            return false;

        }
        return true;
    }


}
