/*
 * A bottom-sheet paywall that wires its optional views to one click handler, styles them from
 * configured colour strings and binds review data chosen by device country. It also registers
 * itself as the listener of the BillingManager and SignInManager singletons. onViewCreated does
 * the one-time setup and shows the purchase UI. onResume points the billing manager back at this
 * fragment, may start an inventory query or purchase refresh, and may dismiss the sheet.
 * handleNoPurchase clears stored purchase state and then either hands off to sign-in or rebuilds
 * the plan UI. The contains*Sku methods are linear membership tests over product-id lists that
 * must be filled before they can return true.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The fragment is its own click, purchase and lifecycle listener, so this one instance is what the
 * billing and sign-in singletons call back into once it is registered.
 */
@SuppressWarnings({"FieldCanBeLocal", "unchecked", "deprecation"})
public class PurchaseFragment extends BaseBottomSheet implements
        View.OnClickListener, PurchaseListener, LifecycleListener {


    // Every view field below may be null: each use in this class checks it first, so a layout may
    // leave any of them out.
    public ImageView bestAppImage;

    public ImageView closeButton;
    public RelativeLayout layoutClose;
    public RelativeLayout layoutDetail;
    public ScrollView scrollView;
    public RelativeLayout layoutContinue;

    public RelativeLayout layoutPromo;
    public ImageView imageView;
    public RelativeLayout extraPanel;
    public RelativeLayout inAppPurchaseLayout;
    public RelativeLayout bothPlansLayout;
    public RelativeLayout freePlanLayout;

    public RelativeLayout layoutRestore;

    public TextView restoreText;
    public TextView purchaseErrorText;

    public TextView faqLink;
    public TextView supportLink;
    public TextView featureText;

    public TextView manageText;
    public TextView privacyText;
    public TextView contactText;
    public TextView helpText;

    public TextView badgeText;
    public TextView lifetimePriceText;
    public TextView alreadyRestoreText;

    public RelativeLayout badgeLayoutFirst;
    public RelativeLayout badgeLayoutSecond;
    public RelativeLayout badgeLayoutThird;
    public RelativeLayout badgeLayoutFourth;

    public TextView textPlanThree;
    public TextView plusPriceText;
    public TextView litePriceText;
    public TextView promoPriceText;

    public TextView freeTrialDetails;
    public TextView purchaseSuccessTitle;
    public TextView attentionText;
    public TextView attentionBlackText;
    public TextView bannerText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView mostPopular;
    public TextView offerText;
    public TextView footerText;
    public TextView priceNote;
    public TextView discountText2;
    public TextView oneTimeHeader;

    public ImageView badgeImageOne;

    // The id and text strings start as empty rather than null, so calls like
    // expectedSku.equals(activeSku) in hasSameSku don't throw before real values are set.
    public String activeMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String currentSku = "";
    public String festivalYearlyPlanId = "";
    public String planEightText = "";
    public String currentTemplateKey = "";
    // Raw lists of product ids that are read back as Strings. Each contains* method reads one of
    // them: containsProSku uses inactiveWeeklyIds, containsSubSku inactiveMonthlyIds,
    // containsTrialSku listFeatures, containsPlusSku inactiveTwelveMonthlyIds, containsYearlySku
    // listTiers, containsLiteSku litePlanIds, containsPromoSku discountPlanIds and
    // containsLifetimeSku lifetimePlanIds.
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList litePlanIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList lifetimePlanIds = new ArrayList<>();
    public final ArrayList discountPlanIds = new ArrayList<>();
    public final ArrayList listFeatures = new ArrayList<>();
    public final ArrayList listTiers = new ArrayList<>();
    public String lifetimeProductId = "";
    public String monthlyProductId = "";
    public String monthlyPriceText = "";
    public String halfYearlyProductId = "";

    public Activity hostActivity;

    // When true, onViewCreated schedules adapterPlans after the intro tip delay, and onResume
    // skips billingHelper2.notifyDismiss when it handles the loading flag.
    public boolean autoHideEnabled;
    public ActivityTask adapterPlans;

    public DeviceInfo adapterSubscription;

    // Created lazily on the main looper the first time auto-hide is scheduled, then reused.
    public Handler delayHandler;

    public CardView cardPlanSecond;

    public DialogTarget billingHelper2;

    public String currentPurchaseId = "";

    public String expectedSku = "";
    public String currentPlanKey2 = "";
    public String activeSku = "";

    // Posted to in onViewCreated without a null check, so it must be assigned before the view is
    // created.
    public Handler handler;

    public String bothLabel = "";
    public String failureLabel = "";
    // Cleared by onPurchaseError.
    public boolean hasPurchaseRecord = false;
    public String lastProductId = "";


    public String billingPeriod = "", featureTextB = "";
    public String ctaTextA = "";

    // Colour strings go through AppUtils2.parseColorSafe. An empty or null value leaves the
    // layout's default colour in place.
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";



    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs after super.onDetach, so the fragment is already detached when releaseResources
        // runs.
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both checks have to pass before the singleton is pointed at this fragment. Plain field
        // assignment means the fragment that resumed most recently replaces any earlier listener
        // and activity.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            // Register this fragment as the billing manager's current listener
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = hostActivity;
            billingManager.listener = this;
            billingManager.activity = activity;
        }

        Logger2.logScreenView();


        // This runs only when sign-in is needed and inventory hasn't loaded yet. Pending purchases
        // lead to a refresh; with none, a purchase-start event is logged and a full inventory
        // query runs.
        if (SignInManager.needsSignIn() && !BillingManager.getInstance().inventoryLoaded) {
            if (BillingManager.getInstance().pendingPurchases != null && !BillingManager.getInstance().pendingPurchases.isEmpty()) {
                BillingManager.getInstance().refreshPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                Logger2.logPurchaseStart();
                BillingManager.getInstance().queryInventory(true, SyncTrigger.AUTO_SYNC);
            }
        }

        // ApiConstants.isLoading is a global one-shot flag. It is cleared before dismissing, so a
        // later resume does not dismiss again. dismissAllowingStateLoss avoids the
        // IllegalStateException a normal dismiss throws once state is saved, and any other
        // exception is printed and swallowed.
        if (ApiConstants.isLoading) {
            ApiConstants.isLoading = false;
            try {
                if (isAdded()) {
                    ProManager.proFlowActive = false;
                    dismissAllowingStateLoss();
                    logClosePurchase();

                    // The dismiss callback goes out only when auto-hide is off and a helper has
                    // been set.
                    if (!autoHideEnabled) {
                        if (billingHelper2 != null)
                            billingHelper2.notifyDismiss();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is always written as true, so every restored instance finds it set.
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    public String accountEmail = "";
    public String offerCountry = "";
    public String defaultPriceText = "";
    public String currencySymbol = "";
    public String paymentProviderId = "";
    public String analyticsLabel = "";
    public String summaryText = "";

    public String nothingToRestoreMsg = "";
    public String planBigTextColor = "", planSmallTextColor = "";

    public boolean isGracePeriod = false;

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // On API 31 and above the bars are transparent and the window may draw past
                    // screen limits. Below that the status bar is black, the navigation bar white,
                    // and content is laid out behind both bars.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    // Runs on API 29 and above, after the bar colours above are set.
                    if (Build.VERSION.SDK_INT >= 29) WindowUtils.configureWindow(window);
                    
                    // FLAG_FULLSCREEN is cleared so the status bar stays shown, and ADJUST_RESIZE
                    // shrinks the window when the keyboard opens.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper actionBarCompatCallback = new InsetsControllerHelper(decorView);
                        EdgeToEdgeHelper edgeToEdgeHelper;
                        // Picks an insets controller by API level: 35 and above, 30 to 34, or
                        // older. All three share the same decor-view helper.
                        if (Build.VERSION.SDK_INT >= 35) {
                            edgeToEdgeHelper = new WindowInsetsControllerApi35(window, actionBarCompatCallback);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            edgeToEdgeHelper = new WindowInsetsControllerApi30(window, actionBarCompatCallback);
                        } else {
                            edgeToEdgeHelper = new WindowInsetsControllerLegacy(window, actionBarCompatCallback);
                        }
                        // Tablets get light icons on both bars. Phones get light status-bar icons
                        // and dark navigation-bar icons, which suits the white navigation bar set
                        // for older APIs.
                        if (AppUtils2.isTablet(hostActivity)) {
                            edgeToEdgeHelper.setLightStatusBars(false);
                            edgeToEdgeHelper.setLightNavigationBars(false);
                        } else {
                            edgeToEdgeHelper.setLightStatusBars(false);
                            edgeToEdgeHelper.setLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (bestAppImage != null) {
            // The badge shows only when PlannerHost reports the highlight as enabled; otherwise it
            // is GONE and takes no space.
            bestAppImage.setVisibility(PlannerHost.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE : View.GONE);
        }

        if (layoutContinue != null) {
            // Every clickable view, from here through alreadyRestoreText, goes to this fragment's
            // onClick, which has to tell them apart by view.
            layoutContinue.setOnClickListener(this);
        }

        if (layoutClose != null) {
            layoutClose.setOnClickListener(this);
        }

        if (layoutRestore != null) {
            layoutRestore.setOnClickListener(this);
        }
        if (layoutPromo != null) {
            layoutPromo.setOnClickListener(this);
        }

        if (extraPanel != null) {
            extraPanel.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);

        }

        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setOnClickListener(this);
        }

        if (bothPlansLayout != null) {
            bothPlansLayout.setOnClickListener(this);

        }

        if (freePlanLayout != null) {
            freePlanLayout.setOnClickListener(this);

        }

        if (restoreText != null) {
            restoreText.setOnClickListener(this);
        }

        if (faqLink != null) {
            faqLink.setOnClickListener(this);


        }

        if (supportLink != null) {
            supportLink.setOnClickListener(this);
        }

        if (manageText != null) {
            manageText.setOnClickListener(this);
        }

        if (purchaseErrorText != null) {
            purchaseErrorText.setOnClickListener(this);
        }

        if (privacyText != null) {
            privacyText.setOnClickListener(this);
        }

        if (contactText != null) {
            contactText.setOnClickListener(this);
        }

        if (helpText != null) {
            helpText.setOnClickListener(this);
        }

        if (alreadyRestoreText != null) {
            alreadyRestoreText.setOnClickListener(this);
        }


        // Applies only when the dialog is a BottomSheetDialog. It hands DialogDismissUtils a task with
        // code 0 and whether the host supports edge-to-edge.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog customDialog = (BottomSheetDialog) getDialog();
            DecelerateInterpolator interpolator = DialogDismissUtils.interpolator;
            DialogDismissUtils.dismissDialogWithOptions(
                    customDialog,
                    new ActivityTask(this, 0),
                    EdgeToEdgeHelper.isSupported(hostActivity),
                    true
            );

            // Looks up the standard bottom-sheet container, attaches a behaviour in STATE_EXPANDED
            // and sets flags on it. A missing container skips this step.
            FrameLayout bottomSheet = (FrameLayout) customDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.attachBehavior(
                        bottomSheet,
                        BottomSheetBehavior.STATE_EXPANDED,
                        bottomSheet
                ).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);

            }
        }



        // Review data is read only while the activity is alive and the fragment is attached. The
        // DeviceInfo is created once and reused.
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {

            if (adapterSubscription == null) {
                adapterSubscription = new DeviceInfo(hostActivity);
            }

            SessionIdHolder sessionIdHolder = SessionIdHolder.getInstance();
            // Fixed order: index 0 is US, 1 is GB and 2 is IN. The switch below relies on these
            // indexes.
            JSONArray[] arrays = new JSONArray[]{
                    sessionIdHolder.getCountryPlans("us"),
                    sessionIdHolder.getCountryPlans("gb"),
                    sessionIdHolder.getCountryPlans("in")
            };

            JSONArray merged = AppUtils2.mergeJsonArrays(arrays);

            // If merging yields nothing, the US array is used as the merged set.
            if (merged == null || merged.length() == 0) {
                merged = arrays[0];
            }

            merged.length();
            // The country is lower-cased to match the case labels. For example, "GB" becomes "gb",
            // while "FR" becomes "fr" and falls to the default, which binds the merged set.
            String cc = adapterSubscription.getCountry().toLowerCase();
            switch (cc) {
                // GB falls back to US reviews when the GB array is null or empty. IN and US have
                // no fallback and bind nothing when their array is empty.
                case "gb":
                    if (arrays[1] != null && arrays[1].length() > 0) {
                        bindReviews(arrays[1]);
                        break;
                    }
                    if (arrays[0] != null && arrays[0].length() > 0) {
                        arrays[0].length();
                        bindReviews(arrays[0]);
                    }

                    break;
                case "in":
                    if (arrays[2] != null && arrays[2].length() > 0) {
                        arrays[2].length();
                        bindReviews(arrays[2]);
                    }

                    break;
                case "us":
                    if (arrays[0] != null && arrays[0].length() > 0) {
                        arrays[0].length();
                        bindReviews(arrays[0]);
                    }
                    break;
                default:
                    if (merged.length() > 0) {

                        bindReviews(merged);
                    }

                    break;
            }
        }


        // Each styling block has its own try, so a bad colour in one block doesn't stop the rest.
        // planBigTextColor covers the header, banner, offer, badge and footer texts.
        try {

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {
                    if (oneTimeHeader != null)
                        oneTimeHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (bannerText != null)
                        bannerText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (offerText != null)
                        offerText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (badgeText != null)
                        badgeText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (footerText != null)
                        footerText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));

                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }


        try {

            // planSmallTextColor covers only the title and subtitle.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planSmallTextColor != null && !planSmallTextColor.isEmpty()) {
                    if (titleText != null)
                        titleText.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    if (subtitleText != null)
                        subtitleText.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        try {

            // Lifetime price and feature text also use planBigTextColor, in a separate guarded
            // block.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {
                    if (lifetimePriceText != null)
                        lifetimePriceText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (featureText != null)
                        featureText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }


        try {

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (mostPopular != null && mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
                    mostPopular.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
                }

                if (layoutDetail != null) {
                    // Restyles the most-popular background. Layer 0 is treated as the stroke and
                    // layer 1 as the fill, and each is changed only if it is a GradientDrawable.
                    // Nothing is set on layoutDetail unless the resource is a LayerDrawable.
                    Drawable original = ColorResources.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    if (original instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) original;

                        Drawable layer0 = layerDrawable.getDrawable(0); // stroke shape
                        if (layer0 instanceof GradientDrawable) {
                            GradientDrawable strokeShape = (GradientDrawable) layer0;

                            if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                                // The 1.2 dp width is cast to int, which drops the fraction: a
                                // converted value of 3.6 px becomes 3 px.
                                int strokeWidthPx = (int) CoroutineUtils.dpToPx(1.2f, hostActivity);
                                strokeShape.setStroke(strokeWidthPx, AppUtils2.parseColorSafe(mostPopularBorderColor));
                            }
                        }

                        Drawable layer1 = layerDrawable.getDrawable(1); // fill shape
                        if (layer1 instanceof GradientDrawable) {
                            GradientDrawable fillShape = (GradientDrawable) layer1;

                            if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                                fillShape.setColor(AppUtils2.parseColorSafe(mostPopularBgColor));
                            }
                        }

                        layoutDetail.setBackground(layerDrawable);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // Badge style goes to the two note texts. Each price text is then paired with one badge
        // layout: plan three with the fourth badge, plus with the third, lite with the second, and
        // promo with the first.
        applyBadgeStyle(discountText2);
        applyBadgeStyle(priceNote);

        applyActivePlanStyle(textPlanThree, badgeLayoutFourth);
        applyActivePlanStyle(plusPriceText, badgeLayoutThird);
        applyActivePlanStyle(litePriceText, badgeLayoutSecond);
        applyActivePlanStyle(promoPriceText, badgeLayoutFirst);


        // Registration comes after all views are styled. requireActivity throws
        // IllegalStateException if the fragment is not attached at this point.
        BillingManager.getInstance().registerListener(this, hostActivity, true);
        SignInManager.getInstance().attach(this, requireActivity(), true);

        if (purchaseSuccessTitle != null) {
            // Each text's newlines become "<br />" before it is set as HTML. The success subtitle
            // is also placed between the two "''" strings.
            BundleUtils2.setHtmlText(BundleUtils.wrapWith("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", purchaseSuccessTitle);
        }

        if (attentionText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", attentionText);
        }

        if (attentionBlackText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", attentionBlackText);
        }


        if (alreadyRestoreText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.already_restore), "\n", "<br />", alreadyRestoreText);
        }


        // The UI is shown first and the purchase status applied after it. The posted task then
        // runs on a later pass of the handler's message loop.
        showPurchaseUi("onViewCreated() \n> ");
        applyPurchaseStatus();

        handler.post(new DelayedTask2(13));

        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener2(this, 5));
        }

        // The auto-hide runnable fires after the configured tip seconds times 1000. For example, 5
        // seconds gives a 5000 ms delay.
        if (autoHideEnabled && autoHideEnabled) {
            adapterPlans = new ActivityTask(this, 2);
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.postDelayed(adapterPlans, PlannerHost.getInstance().getIntroPaywallTipSeconds() * 1000L);
        }

        // Close-button rule. Not eligible: shown at once. Eligible with the tutorial off: hidden.
        // Eligible with the tutorial on: shown at once when the delay is 0; otherwise task 3 is
        // posted after the delay, for example 3 seconds becomes 3000 ms.
        if (isAdEligible()) {
            if (ApiConstants.isTutorialEnabled) {

                if (ApiConstants.tutorialDelaySeconds == 0) {
                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE);
                        animateDialogDismiss();
                    }
                } else {
                    // This local handler hides the field of the same name, so the delayed task has
                    // no link to the shared handler. animateDialogDismiss runs here even when
                    // closeButton is null.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new ActivityTask(this, 3), ApiConstants.tutorialDelaySeconds * 1000L);

                    animateDialogDismiss();
                }

            } else {
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                    animateDialogDismiss();
                }
            }
        } else {
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                animateDialogDismiss();
            }
        }
    }

    @Override
    public final void onRetry() {
        // Reconnects through the billing singleton; this fragment does no retry work itself.
        BillingManager.getInstance().reconnect();
    }

    @Override
    public final void onPurchaseError(String str) {
        // The record flag is cleared on every error. The message is logged only when non-empty,
        // but the failure event is always logged.
        hasPurchaseRecord = false;
        if (str != null && !str.isEmpty()) {
            Logger2.logError(hostActivity, str);
        }
        logPurchaseFailure();
    }

    public final boolean isAdEligible() {
        // True only when all three hold: preferences report billing as not supported, purchasing
        // is enabled, and the billing manager is ready for the host activity.
        return !AppPreferences.getInstance().isBillingSupported() && ApiConstants.isPurchaseEnabled && BillingManager.getInstance().isReady(hostActivity);
    }

    public final void handleNoPurchase(boolean z, SyncTrigger from) {
        // Stored purchase detail, ad-free and pro state are cleared, and subscription management
        // opened, before either branch below.
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().syncAdFreeWithPro(false);
        openSubscriptionManagement();
        if (SignInManager.isSignedInAndEnabled()) {
            // For signed-in users, user-started flows (restore and the three purchase kinds) ask
            // for sign-in, and every other source goes to validation. Both paths return without
            // rebuilding the plan UI.
            if (from == SyncTrigger.RESTORE || from == SyncTrigger.PURCHASE_IN_APP || from == SyncTrigger.PURCHASE_SUBS || from == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestSignIn(true, false, from);
                return;
            } else {
                handleValidationResult(from);
                return;
            }
        }

        // Signed-out path: plan selection and texts are rebuilt before the price and badges,
        // because those steps read the refreshed plan state. It ends by showing the purchase UI.
        updateSelectedPlan(z);
        loadPlanTexts();
        // Only a restore reports that there is nothing to restore.
        if (from == SyncTrigger.RESTORE) {
            Logger2.logError(hostActivity, nothingToRestoreMsg);
        }

        isGracePeriod = false;
        
        resolvePriceAmount();
        updateBadgeVisibility();
        showPurchaseUi("userHasNotPurchase() \n> ");
    }



    public final boolean hasSameSku() {
        // Case-sensitive. Two empty strings count as the same, so it returns true before either id
        // is set.
        return expectedSku.equals(activeSku);
    }

    public final boolean needsRestore() {
        String currentProductId = getCurrentProductId();
        // Billing being unsupported alone forces a restore.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            return true;
        }

        // A stored detail is parsed only while the cache hasn't expired. A parse failure sets
        // purchaseInfo to null and the method returns false.
        boolean hasPurchaseDetail = AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isCacheExpired();
        PurchaseInfo purchaseInfo;
        if (hasPurchaseDetail) {
            try {
                Gson converter = JsonUtils.getGson();
                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                purchaseInfo = (PurchaseInfo) converter.fromJson(purchasedDetail, new TypeHolder<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e) {
                e.printStackTrace();
                purchaseInfo = null;
            }

            if (purchaseInfo != null) {
                String firstValidId = "";
                // Takes the first product id that is neither null nor empty. For example, stored
                // ids ["", "pro_y"] give "pro_y", so a current id of "pro_m" returns true.
                if (GsonProvider.countProducts(purchaseInfo) > 0) {
                    Iterator it = purchaseInfo.getProductIds().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            String id = (String) it.next();
                            if (id != null && id.length() > 0) {
                                firstValidId = id;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Also true when no usable id exists. A match with the current product falls
                // through to false.
                if (firstValidId.isEmpty() || !currentProductId.equals(firstValidId)) {
                    return true;
                }
            }
        }
        return false;
    }


    public final boolean containsProSku(String productId) {
        ArrayList productIds = inactiveWeeklyIds;
        Objects.toString(productIds);
        // An empty list gives false. A null productId never matches, since equals returns false,
        // but every list entry must be non-null.
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }



    public final boolean containsSubSku(String productId) {
        // The same linear scan over inactiveMonthlyIds; the first match returns true.
        ArrayList productIds = inactiveMonthlyIds;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsTrialSku(String productId) {
        // Scans listFeatures, so the trial check depends on that list being filled.
        ArrayList productIds = listFeatures;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }


    public final boolean containsPlusSku(String productId) {
        // Scans inactiveTwelveMonthlyIds; an empty list gives false.
        ArrayList productIds = inactiveTwelveMonthlyIds;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsYearlySku(String productId) {
        // Scans listTiers for the yearly check.
        ArrayList productIds = listTiers;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsLiteSku(String productId) {
        // Scans litePlanIds. Matching is exact and case-sensitive, like every lookup here.
        ArrayList productIds = litePlanIds;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsPromoSku(String productId) {
        // Scans discountPlanIds for promo ids.
        ArrayList productIds = discountPlanIds;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }


    public final boolean containsLifetimeSku(String productId) {
        // Scans lifetimePlanIds. The cost grows with list size, but these lists hold only a few
        // product ids.
        ArrayList productIds = lifetimePlanIds;
        Objects.toString(productIds);
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }
        return false;
    }

}
