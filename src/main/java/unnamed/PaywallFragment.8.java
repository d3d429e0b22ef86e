/*
 * Runs a paywall bottom sheet that styles its plan views from configurable hex colour strings,
 * picks customer reviews by device country and links itself to the shared BillingManager and
 * SignInManager. onViewCreated does the setup: it attaches click listeners, binds reviews, applies
 * colours, registers with the billing and sign-in managers and posts the first UI updates. onStart
 * sets the dialog window's system bars by API level, and onResume points the billing singleton
 * back at this fragment, may start a sync, and closes the sheet when the static
 * ApiConstants.isLoading flag is set. The has* helpers look up a SKU in one of the product id
 * lists the fragment keeps.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Paywall bottom sheet: lifecycle callbacks, styling of its views, country-based review
// selection and lookups over the stored product id lists.
public class PaywallFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public TextView faqButton;

    public TextView originalPriceText;

    public TextView blackAttentionText;

    public GradientDrawable buttonBackground;

    public RelativeLayout bannerLayout;

    public TextView discountTextView;

    public RelativeLayout bottomPanelLayout;

    public TextView legalText;

    public RelativeLayout consumeLayout;

    public TextView durationText;

    /**
     * Host activity; every liveness check and every colour, drawable and dp conversion below uses
     * it, and onResume hands it to the BillingManager singleton.
     */
    public Activity context;

    public RelativeLayout featureLayoutTwo;

    public TextView contactText;

    public RelativeLayout featureLayoutThree;

    public TextView faqText;

    public RelativeLayout featureLayoutFour;

    public RelativeLayout closeLayout;

    public LinearLayout optionLayoutOne;

    public LinearLayout footerContainer;

    public TextView oldPriceTag;

    public TextView oldPriceYearly;

    public TextView oldPriceSixMonth1;

    public TextView priceTag;

    /**
     * When true, the dismissal in onResume does not call pendingCallback.onDismissed.
     */
    public boolean clickPending;

    public TextView planLabelSixMonth;

    public TextView planLabelMonthly;

    /**
     * Told through onDismissed when onResume closes the sheet, but only if clickPending is false.
     */
    public DialogTarget pendingCallback;

    public TextView planLabelWeekly;

    public TextView planLabelYearly;

    public ScrollView scrollView;

    public TextView planPriceYearly;

    public ShapeableImageView heroImage;

    public ImageView iconImageView;

    public TextView headlineText;

    public TextView subHeadlineText;

    public TextView offerPriceTextViewWeekly;

    public TextView offerPercentageWeekly;

    public TextView mostPopularTextView;

    public TextView weeklyPriceEachMonth;

    public TextView offerPercentageThree;

    public RelativeLayout footerLayoutOne;

    public LinearLayout bottomBar;

    public TextView weeklyPlanTextView;

    public TextView oneMonthPricePerMonth;

    public TextView tvStrickySixMonth;

    public RelativeLayout mostPopularLayout;

    public TextView tvStrickyFiveYear;

    /**
     * Must be set before onViewCreated ends, because onViewCreated posts a DelayedTask2 on it
     * without a null check.
     */
    public Handler mainHandler;

    public CardView planCardView;

    public RelativeLayout bottomBarLayout;

    public DelayedTask delayedTask;

    public RelativeLayout monthlyOptionLayout;

    /**
     * Created on demand in onViewCreated and kept; its getCountry value picks which review array
     * is shown.
     */
    public DeviceInfo billingController;

    public RelativeLayout lifetimePurchasedBanner;

    public RelativeLayout festivalBanner;

    public TextView descriptionText;

    public TextView legalText2;

    public TextView planPriceSixMonth;

    public TextView offerBadgeText;

    public TextView planPriceMonthly;

    public TextView attentionText;

    public String eventName = "";

    public String eventSourceValue = "";

    public String entrySource = "";

    public String offerName = "";

    /**
     * Each of these lists is read by exactly one has* method below, which reports whether a given
     * SKU is in it.
     */
    public final ArrayList<String> freeProductIds = new ArrayList<>();

    public final ArrayList<String> activeSubscriptions = new ArrayList<>();

    /**
     * Read by hasTrialProduct.
     */
    public final ArrayList<String> inactiveSixMonthlyPurchaseIds = new ArrayList<>();

    /**
     * Read by hasExpiredProduct.
     */
    public final ArrayList<String> consumedSkus = new ArrayList<>();

    /**
     * Read by hasPendingProduct.
     */
    public final ArrayList<String> ownedSkus = new ArrayList<>();

    public final ArrayList<String> inAppProductIds = new ArrayList<>();

    /**
     * Read by hasCancelledProduct.
     */
    public final ArrayList<String> activeSkus = new ArrayList<>();

    /**
     * Read by hasRestorableProduct.
     */
    public final ArrayList<String> expiredSkus = new ArrayList<>();

    public String activeDiscountPurchaseId = "";

    public String activeOneMonthlyPurchaseId = "";

    public String activeSixMonthlyPurchaseId = "";

    public String activeTwelveMonthlyPurchaseId = "";

    public String activePaidTwelveMonthlyPurchaseId = "";

    /**
     * Compared with defaultPlanId in isCurrentPlanDefault; both start as "", so they match until
     * one is assigned.
     */
    public String selectedProductId = "";

    public String freeTrialActiveTwelveMonthlyPurchaseId = "";

    public String defaultPlanId = "";

    /**
     * Cleared in onBillingError whatever message comes back.
     */
    public boolean awaitingPurchaseResult = false;

    public String oneMonthlyPurchasePriceId = "";

    public String sixMonthlyPurchasePriceId = "";

    public String twelveMonthlyPurchasePriceId = "";

    public String planId = "";

    public String oneDollarPriceId = "";

    /**
     * The colour strings below are read through ContextUtils.parseColorSafe; a null or empty value
     * leaves the views with their layout colours.
     */
    public String planBigTextColor = "";

    public String accentColorHex = "";

    public String closeIconColor = "";

    public String mostPopularBgColor = "";

    public String mostPopularTextColor = "";

    public String mostPopularBorderColor = "";


    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs after super.onDetach, so the base class finishes detaching before this fragment
        // releases its own resources.
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The BillingManager is a single shared object, so each resume points its listener and
        // activity at this fragment again. This is skipped when the activity is gone or the
        // fragment is not added.
        if (ContextUtils.isContextAlive(context) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = context;
            billingManager.listener = this;
            billingManager.activity = activity;
        }
        Logger2.logScreenResume();
        // A sync starts only when sign-in is needed and no sync is running. A non-empty stored
        // syncToken restores the sync with false; otherwise a new sync starts with true. Both are
        // tagged AUTO_SYNC.
        if (SignInManager.needsSignIn() && !BillingManager.getInstance().isSyncing) {
            if (BillingManager.getInstance().syncToken != null && !BillingManager.getInstance().syncToken.isEmpty()) {
                BillingManager.getInstance().restoreSync(false, SyncTrigger.AUTO_SYNC);
            } else {
                Logger2.logSyncStart();
                BillingManager.getInstance().startSync(true, SyncTrigger.AUTO_SYNC);
            }
        }
        // isLoading acts as a one-shot signal: it is reset before the sheet closes, so a later
        // resume does not close it again. ProManager.isPaywallShowing is cleared at the same time.
        if (ApiConstants.isLoading) {
            ApiConstants.isLoading = false;
            try {
                if (isAdded()) {
                    ProManager.isPaywallShowing = false;
                    // dismissAllowingStateLoss lets the sheet close even after state has been
                    // saved, when a plain dismiss would throw.
                    dismissAllowingStateLoss();
                    if (!clickPending && pendingCallback != null) {
                        pendingCallback.onDismissed();
                    }
                }
            } catch (Exception e) {
                // A failure while closing is only logged, so onResume still returns normally.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every save records need_to_call_query_inventory as true, whatever state the billing data
        // is in.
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
                    int i = Build.VERSION.SDK_INT;
                    // SDK above 30 (API 31 and up) gets transparent status and navigation bars
                    // with FLAG_LAYOUT_NO_LIMITS. Older versions get a black status bar, a white
                    // navigation bar and layout flags that draw behind them.
                    if (i > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    // From API 29, WindowUtils.configureWindow also runs on top of the branch
                    // above.
                    if (i >= 29) {
                        WindowUtils.configureWindow(window);
                    }
                    // These two steps run on every API level: FLAG_FULLSCREEN is cleared and the
                    // window resizes for the soft keyboard.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper insetsControllerCompat = new InsetsControllerHelper(decorView);
                        int i2 = Build.VERSION.SDK_INT;

                        EdgeToEdgeHelper insetsController;
                        // The insets controller is chosen by API level: 35 and up, 30 to 34, and
                        // below 30. All three share the same InsetsControllerHelper built on the
                        // decor view.
                        if (i2 >= 35) {
                            insetsController = new WindowInsetsControllerApi35(window, insetsControllerCompat);
                        } else if (i2 >= 30) {
                            insetsController = new WindowInsetsControllerApi30(window, insetsControllerCompat);
                        } else {
                            insetsController = new WindowInsetsControllerBase(window, insetsControllerCompat);
                        }
                        // Light status bar appearance is turned off in both themes. Light
                        // navigation bar appearance is turned on only in a light theme.
                        if (ContextUtils.isDarkTheme(context)) {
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
            // Any Throwable is caught, so a window that is only partly set up never crashes
            // onStart.
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the hero image is enabled, heroImageDelaySeconds is turned into milliseconds, for
        // example 3 becomes 3000 ms. The image is shown and dismissWithAnimation is called after
        // that delay, or at once when the delay is 0. When the image is disabled, it is hidden and
        // dismissWithAnimation is called straight away.
        if (ApiConstants.showHeroImage) {
            ShapeableImageView closeIcon = heroImage;
            if (ApiConstants.heroImageDelaySeconds != 0) {
                // The runnable holds the heroImage reference captured here and checks it for null
                // again when it runs.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (closeIcon != null) {
                        closeIcon.setVisibility(View.VISIBLE);
                        dismissWithAnimation();
                    }
                }, ApiConstants.heroImageDelaySeconds * 1000L);
            }
            else if (closeIcon != null) {
                closeIcon.setVisibility(View.VISIBLE);
                dismissWithAnimation();
            }
        } else if (heroImage != null) {
            heroImage.setVisibility(View.GONE);
            dismissWithAnimation();
        }

        // Every optional view sends its clicks to this fragment's onClick. The null checks let a
        // layout leave out any of these views.
        if (closeLayout != null) {
            closeLayout.setOnClickListener(this);
        }
        if (featureLayoutThree != null) {
            featureLayoutThree.setOnClickListener(this);
        }
        if (featureLayoutFour != null) {
            featureLayoutFour.setOnClickListener(this);
        }
        if (featureLayoutTwo != null) {
            featureLayoutTwo.setOnClickListener(this);
        }
        if (footerLayoutOne != null) {
            footerLayoutOne.setOnClickListener(this);
        }
        if (heroImage != null) {
            heroImage.setOnClickListener(this);
        }
        if (bottomPanelLayout != null) {
            bottomPanelLayout.setOnClickListener(this);
        }
        if (bottomBar != null) {
            bottomBar.setOnClickListener(this);
        }
        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }

        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(this);
        }

        if (descriptionText != null) {
            descriptionText.setOnClickListener(this);
        }
        if (faqButton != null) {
            faqButton.setOnClickListener(this);
        }

        if (originalPriceText != null) {
            originalPriceText.setOnClickListener(this);
        }
        if (legalText2 != null) {
            legalText2.setOnClickListener(this);
        }
        if (legalText != null) {
            legalText.setOnClickListener(this);
        }
        if (durationText != null) {
            durationText.setOnClickListener(this);
        }
        if (contactText != null) {
            contactText.setOnClickListener(this);
        }
        if (faqText != null) {
            faqText.setOnClickListener(this);
        }
        if (discountTextView != null) {
            discountTextView.setOnClickListener(this);
        }
        // Runs only when the dialog is a BottomSheetDialog that has a design_bottom_sheet frame;
        // otherwise the sheet behaviour keeps its defaults.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog sheetDialog) {
            FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.getSheetBehavior(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }

        // Review arrays are read for us, gb and in and merged. If the merge is null or empty, the
        // us array is used instead. The lowercased device country then chooses the array: gb uses
        // gb and falls back to us; in and us use only their own array; any other country uses the
        // merged array. For example, "FR" becomes "fr", falls to the default case and binds all
        // three lists merged.
        if (ContextUtils.isActivityAlive(context) && isAdded()) {
            if (billingController == null) {
                billingController = new DeviceInfo(context);
            }
            SessionIdHolder holder = SessionIdHolder.getInstance();
            JSONArray arrayNonSale = holder.getJsonArray("us");
            JSONArray arrayGbNonSale = holder.getJsonArray("gb");
            JSONArray arrayIndiaNonSale = holder.getJsonArray("in");
            JSONArray fail = ContextUtils.mergeJsonArrays(new JSONArray[]{arrayNonSale, arrayGbNonSale, arrayIndiaNonSale});
            if (fail == null || fail.length() == 0) {
                fail = arrayNonSale;
            }

            // The total is overwritten in each branch with the length of the chosen array.
            int total = fail.length();
            String country = billingController.getCountry();

            // getCountry must not return null, because toLowerCase is called on it directly.
            switch (country.toLowerCase()) {
                case "gb":
                    if (arrayGbNonSale != null && arrayGbNonSale.length() > 0) {
                        total = arrayGbNonSale.length();
                        bindReviews(arrayGbNonSale);
                    } else if (arrayNonSale != null && arrayNonSale.length() > 0) {
                        total = arrayNonSale.length();
                        bindReviews(arrayNonSale);
                    }
                    break;

                // Unlike gb, there is no fallback here, so an empty India array leaves no reviews
                // bound.
                case "in":
                    if (arrayIndiaNonSale != null && arrayIndiaNonSale.length() > 0) {
                        total = arrayIndiaNonSale.length();
                        bindReviews(arrayIndiaNonSale);
                    }
                    break;

                case "us":
                    if (arrayNonSale != null && arrayNonSale.length() > 0) {
                        total = arrayNonSale.length();
                        bindReviews(arrayNonSale);
                    }
                    break;

                default:
                    if (fail.length() > 0) {
                        bindReviews(fail);
                    }
                    break;
            }
        }
        // Each colour group has its own try, so a failure in one group does not stop the others.
        // Inside a group, a failure skips the views that come after it.
        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                // The headline and the four plan labels all take planBigTextColor.
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {

                    if (headlineText != null) {
                        headlineText.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planLabelWeekly != null) {
                        planLabelWeekly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planLabelMonthly != null) {
                        planLabelMonthly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planLabelSixMonth != null) {
                        planLabelSixMonth.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planLabelYearly != null) {
                        planLabelYearly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                // The sub-headline, the weekly offer price and the three old-price views take
                // accentColorHex.
                if (accentColorHex != null && !accentColorHex.isEmpty()) {

                    if (subHeadlineText != null) {
                        subHeadlineText.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }
                    if (offerPriceTextViewWeekly != null) {
                        offerPriceTextViewWeekly.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }
                    if (oldPriceTag != null) {
                        oldPriceTag.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }
                    if (oldPriceYearly != null) {
                        oldPriceYearly.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }
                    if (oldPriceSixMonth1 != null) {
                        oldPriceSixMonth1.setTextColor(ContextUtils.parseColorSafe(accentColorHex));
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                // The price views take planBigTextColor, the same colour as the plan labels above.
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {

                    if (weeklyPriceEachMonth != null) {
                        weeklyPriceEachMonth.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planPriceMonthly != null) {
                        planPriceMonthly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planPriceSixMonth != null) {
                        planPriceSixMonth.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (priceTag != null) {
                        priceTag.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                    if (planPriceYearly != null) {
                        planPriceYearly.setTextColor(ContextUtils.parseColorSafe(planBigTextColor));
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                if (mostPopularTextView != null && mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
                    mostPopularTextView.setTextColor(ContextUtils.parseColorSafe(mostPopularTextColor));
                }
                if (mostPopularLayout != null) {
                    // The most-popular background is expected to be a LayerDrawable with the
                    // border GradientDrawable at index 0 and the fill GradientDrawable at index 1.
                    // If the drawable is not a LayerDrawable, the layout keeps its current
                    // background.
                    Drawable bgDrawable = ColorCompat.getDrawable(context, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    if (bgDrawable instanceof LayerDrawable layerDrawable) {
                        Drawable borderDrawable = layerDrawable.getDrawable(0);
                        if (borderDrawable instanceof GradientDrawable gradientBorder) {
                            if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                                // The stroke is 1.2 dp turned into pixels and cut to an int. For
                                // example, a density of 2.0 gives 2.4, so the stroke is 2 px.
                                float strokeWidthPx = CoroutineUtils.dpToPx(1.2f, context);
                                gradientBorder.setStroke((int) strokeWidthPx, ContextUtils.parseColorSafe(mostPopularBorderColor));
                            }
                        }

                        Drawable fillDrawable = layerDrawable.getDrawable(1);
                        if (fillDrawable instanceof GradientDrawable gradientFill) {
                            if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                                gradientFill.setColor(ContextUtils.parseColorSafe(mostPopularBgColor));
                            }
                        }
                        // The background is set even when neither colour is given, which applies
                        // the drawable with its own colours.
                        mostPopularLayout.setBackground(layerDrawable);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // Two percent badges are styled, then each plan's text view is styled together with the
        // container it belongs to.
        stylePercentBadge(offerPercentageWeekly);
        stylePercentBadge(offerPercentageThree);
        styleActivePlan(weeklyPlanTextView, bottomBarLayout);
        styleActivePlan(oneMonthPricePerMonth, monthlyOptionLayout);
        styleActivePlan(tvStrickySixMonth, lifetimePurchasedBanner);
        styleActivePlan(tvStrickyFiveYear, festivalBanner);
        try {
            if (ContextUtils.isContextAlive(context) && isAdded()) {
                if (heroImage != null) {
                    if (closeIconColor != null && !closeIconColor.isEmpty()) {
                        // heroImage is tinted with closeIconColor only when that string is
                        // non-empty.
                        heroImage.setImageTintList(ColorStateList.valueOf(ContextUtils.parseColorSafe(closeIconColor)));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Registration comes after the styling. requireActivity throws IllegalStateException if
        // the fragment is no longer attached at this point.
        BillingManager.getInstance().register(this, context, true);
        SignInManager.getInstance().attach(this, requireActivity(), true);
        // The button background is used only when both the bottom bar and the prepared drawable
        // exist.
        if (bottomBar != null && buttonBackground != null) {
            bottomBar.setBackground(buttonBackground);
        }
        if (offerBadgeText != null) {
            // The offer badge text is wrapped in two single quotes on each side before the newline
            // and "<br />" pair is passed with it to setHtmlText.
            BundleUtils2.setHtmlText(BundleUtils.concat("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", offerBadgeText);
        }
        if (attentionText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", attentionText);
        }
        if (blackAttentionText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", blackAttentionText);
        }
        if (discountTextView != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.already_restore), "\n", "<br />", discountTextView);
        }
        // The UI is filled in a fixed order: the purchase UI first, then plan-selection handling,
        // then a DelayedTask2(8) posted to run on the next main-thread pass.
        showPurchaseUi("onViewCreated() \n> ");
        onPlanSelectionChanged();
        mainHandler.post(new DelayedTask2(8));

        if (scrollView != null) {
            // The scroll listener gets this fragment and 0, and is added only when a ScrollView is
            // present.
            scrollView.setOnScrollChangeListener(new ScrollChangeListener2(this, 0));
        }
    }

    @Override
    public final void onBillingError(String error) {
        awaitingPurchaseResult = false;
        // Null or empty error messages are not shown, but the pending flag above is still cleared.
        if (error != null && !error.isEmpty()) {
            Logger2.showMessage(context, error);
        }
    }


    /**
     * Both footer containers are set to GONE rather than INVISIBLE, so they also take up no layout
     * space.
     */
    public final void hideFooterViews() {
        if (optionLayoutOne != null) {
            optionLayoutOne.setVisibility(View.GONE);
        }
        if (footerContainer != null) {
            footerContainer.setVisibility(View.GONE);
        }
    }


    public final boolean isCurrentPlanDefault() {
        // Throws NullPointerException if selectedProductId was set to null. Two empty strings
        // count as equal, so this is true before any plan id is assigned.
        return selectedProductId.equals(defaultPlanId);
    }

    /**
     * Returns true when billing is not supported. Returns false when there is no stored purchase
     * detail, when the purchase check is skipped, or when the stored JSON cannot be read.
     * Otherwise it returns true when the first non-empty product id is missing or differs from
     * getSelectedPlanKey. For example, stored products ["", "plan_a"] with "plan_b" selected give
     * productId "plan_a" and the result true.
     */
    public final boolean isPurchaseStale() {
        String selected = getSelectedPlanKey();
        if (AppPreferences.getInstance().isBillingSupported()) {
            if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchaseCheckSkipped()) {
                PurchaseInfo purchaseInfo = null;
                try {
                    JsonMapper mapper = JsonUtils.getMapper();
                    String json = AppPreferences.getInstance().getPurchasedDetail();
                    // Both read errors and any other Throwable leave purchaseInfo null, and the
                    // method then returns false.
                    purchaseInfo = (PurchaseInfo) mapper.fromJson(json, new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
                if (purchaseInfo != null) {
                    String productId = "";
                    if (GsonProvider.productCount(purchaseInfo) > 0) {
                        // Each product entry is cast to String, so a non-string entry would throw
                        // ClassCastException. The first non-empty entry is used.
                        for (Object item : purchaseInfo.getProducts()) {
                            String oSku = (String) item;
                            if (oSku != null && oSku.length() > 0) {
                                productId = oSku;
                                break;
                            }
                        }
                    }
                    // An empty productId counts as stale, even when the selected key is also
                    // empty.
                    if (productId.isEmpty() || !selected.equals(productId)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Checks whether {@link #activeSubscriptions} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasActiveSubscription(String sku) {
        ArrayList<String> list = activeSubscriptions;
        // A null or empty list gives false without scanning. The scan calls item.equals(sku), so a
        // null sku matches nothing, while a null element in the list would throw.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #inAppProductIds} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasPurchasedProduct(String sku) {
        ArrayList<String> list = inAppProductIds;
        // Same lookup as hasActiveSubscription, over inAppProductIds.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #inactiveSixMonthlyPurchaseIds} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasTrialProduct(String sku) {
        ArrayList<String> list = inactiveSixMonthlyPurchaseIds;
        // Same lookup, over inactiveSixMonthlyPurchaseIds.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #activeSkus} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasCancelledProduct(String sku) {
        ArrayList<String> list = activeSkus;
        // Same lookup, over activeSkus.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Asks the billing manager to refresh.
     */
    @Override
    public final void refreshBilling() {
        BillingManager.getInstance().refresh();
    }

    /**
     * Checks whether {@link #consumedSkus} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasExpiredProduct(String sku) {
        ArrayList<String> list = consumedSkus;
        // Same lookup, over consumedSkus.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #expiredSkus} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasRestorableProduct(String sku) {
        ArrayList<String> list = expiredSkus;
        // Same lookup, over expiredSkus.
        if (list != null && list.size() != 0) {
            for (String item : list) {
                if (item.equals(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks whether {@link #freeProductIds} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasOwnedProduct(String sku) {
        ArrayList<String> list = freeProductIds;
        Objects.toString(list);
        // Same lookup with the empty check inverted; the Objects.toString result above is
        // discarded.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (String item : list) {
            if (item.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether {@link #ownedSkus} contains the specified SKU.
     *
     * @param sku the SKU to check
     * @return true if found, false otherwise
     */
    public final boolean hasPendingProduct(String sku) {
        ArrayList<String> list = ownedSkus;
        Objects.toString(list);
        // Same lookup, over ownedSkus; the result of Objects.toString is discarded here as well.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (String item : list) {
            if (item.equals(sku)) {
                return true;
            }
        }
        return false;
    }
}
