/*
 * Drives a subscription paywall dialog: it copies styling values from a PaywallConfig into string
 * fields, loads plan and price identifiers from BillingManager, styles the plan cards for the
 * chosen plan, starts the purchase and decides where to go when the paywall closes. The integer
 * selectedPlanIndex is the shared state that links these steps, because it picks which card is
 * highlighted and whether a purchase uses the offer plan. The styling methods only read the copied
 * color fields, so loadPaywallConfig has to run before them. In the same way, loadPriceInfo or
 * updatePriceInfo has to fill the id fields before resolvePriceAmount picks one of them to look
 * up.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.DecimalFormat;

/**
 * Implements the click, purchase and billing callback interfaces itself, so one instance receives
 * view clicks and billing results. Since it calls getDialog and dismissAllowingStateLoss, it is
 * shown as a dialog fragment.
 */
public class PaywallFragment2 extends BaseFragment2 implements
        View.OnClickListener,
        PurchaseListener,
        BillingCallback {

    public RelativeLayout yearlyOfferLayout;
    public CardView yearlyCard;
    public RelativeLayout yearlyActiveLabel;
    public CardView planTwoCard;
    public RelativeLayout planTwoActiveLabel;
    public CardView planOneCard;
    public RelativeLayout planOneActiveLabel;
    public CardView planFiveCard;
    public RelativeLayout planFiveActiveLabel;
    public CardView bundleCard;
    public TextView monthlySavings;
    public RelativeLayout closeLayout;
    public RelativeLayout consumeLayout;
    public TextView footerText;
    public TextView promoText;
    public TextView amountText;
    public Handler mainHandler;
    public RelativeLayout rowSecondary;
    public View footerView;
    public PaywallRunnable purchaseController;
    public TextView footerLabel;
    public LinearLayout benefitsLayout;
    public ImageView badgeImage;
    public Handler delayedHandler;
    public DecimalFormat priceFormat;
    public DelayedViewAction delayedAutoShow;
    public LinearLayout featureLayout;
    public LinearLayout extraLayout;
    public LinearLayout yearlyBorderLayout;
    public LinearLayout planTwoBorderLayout;
    /**
     * Copied from the config as an int and passed unchanged to togglePlanSelection each time
     * festivalSubsId is refreshed.
     */
    public int showOnlyTwoPlans;
    public LinearLayout planOneBorderLayout;
    public LinearLayout planFiveBorderLayout;
    public ScrollView contentScroll;
    public ShapeableImageView closeIconView;
    public View contentView;
    public ImageView headerImage;
    public Activity activity;
    public AnalyticsEvent analyticsEvent;
    public TextView yearlySubtitleText;
    public FilePicker filePicker;
    public TextView yearlyOfferText;
    public TextView planFiveOfferText;
    public boolean comeFromAppStartUp;
    public LinearLayout dealLayout;
    public LinearLayout errorLayout;
    public LinearLayout bundlePlanLayout;
    public TextView planTwoOfferText;
    public RelativeLayout oneTimePurchaseContainer;
    public TextView planOneOfferText;
    public LinearLayout bottomLayout;
    public LinearLayout cancelAnyTimeLayout;
    public boolean autoShowEnabled;
    public boolean comeFromHomeScreen;
    public InstantOfferListener offerListener;
    public TextView titleText;
    /**
     * Only the values 1, 2, 3 and 5 have cases in applyPlanBorders and updatePriceInfo. The
     * default 0 matches none of them, so those methods then only do their shared reset work. The
     * value 3 is the yearly card and is also the only index that can make startPurchase use
     * OFFER_PLAN.
     */
    public int selectedPlanIndex = 0;
    public String appName = "PlanWiz";
    public String activeAdFreePurchaseId = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSubscriptionId = "";
    public String lifetimePlanId = "";
    public String lifetimeOfferId = "";
    public String discountLabel = "";
    public String cachedPrice = "";
    public String currencyCode = "";
    public String currentSubscriptionId = "";
    public String festivalSubsId = "";
    public String currentPlanId = "";
    public String currentPriceTier = "";
    public String planSku5 = "";
    public String lastOrderId = "";
    public String defaultName = "";
    public String purchaseModeSubs = "";
    public String activeSixMonthOffLabel = "";
    public String activeTwelveMonthOffLabel = "";
    /**
     * Set to true just before either BillingManager purchase call, and nothing in this class sets
     * it back to false.
     */
    public boolean purchaseInProgress = false;
    public boolean isPrimaryPlanVisible = true;
    public String privacyUrl = "";
    public String activePlanTag = "";
    public String activeWeeklyPurchaseAmount = "";
    public String activeMonthlyPurchaseAmount = "";
    public String activeSixMonthlyPurchaseAmount = "";
    public String activeTwelveMonthlyPurchaseAmount = "";
    public String bundlePrice = "";
    /**
     * Price in Play Billing micro-units, where 1,000,000 is one currency unit, so 4990000 stands
     * for 4.99. It keeps its previous value whenever resolvePriceAmount cannot find a pricing
     * phase.
     */
    public long priceAmountMicros = 0L;
    public String priceLookupSku = "";
    public String openFrom = "";
    public boolean autoShowCancelled = false;
    /**
     * Created when the field is initialised, so loadPaywallConfig's null check only skips the copy
     * if something later assigns null to this field.
     */
    public PaywallConfig paywallConfig = new PaywallConfig();
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    /**
     * The color fields hold color strings. Every styling method skips a color that is null or
     * empty, so an empty field leaves the drawable's or view's own color in place.
     */
    public String planDefaultSelectionBorderColor = "";
    public String planSelectionBorderColor = "";
    public String planSelectionBgColor = "";
    public String lifeTimePlanBgColor = "";
    public String lifeTimePlanOfferBgColor = "";
    public String lifeTimePlanOfferTextColor = "";
    public String limitedTimeOfferBgColor = "";
    public String limitedTimeOfferTextColor = "";
    public String subsPlanBgColor = "";
    public String subsPlanOfferTextColor = "";
    public String subsPlanOfferBorderColor = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String activePlanSelectionBorderColor = "";
    public String closeIconColor = "";
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    public boolean isFestivalActive = false;

    /**
     * Copies every config value into a field so the styling methods can read plain strings later.
     * A config change has no effect on the views until this method runs again and the styling
     * methods are called after it.
     */
    public final void loadPaywallConfig() {
        PaywallConfig config = paywallConfig;
        if (config != null) {
            config.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            showOnlyTwoPlans = paywallConfig.getIsShowOnlyTwoPlans();
            freeFestivalImage = paywallConfig.getFreeFestivalImage();
            proFestivalImage = paywallConfig.getProFestivalImage();
            planDefaultSelectionBorderColor = paywallConfig.getPlanDefaultSelectionBorderColor();
            planSelectionBorderColor = paywallConfig.getPlanSelectionBorderColor();
            planSelectionBgColor = paywallConfig.getPlanSelectionBgColor();
            lifeTimePlanBgColor = paywallConfig.getLifeTimePlanBgColor();
            lifeTimePlanOfferBgColor = paywallConfig.getLifeTimePlanOfferBgColor();
            lifeTimePlanOfferTextColor = paywallConfig.getLifeTimePlanOfferTextColor();
            limitedTimeOfferBgColor = paywallConfig.getLimitedTimeOfferBgColor();
            limitedTimeOfferTextColor = paywallConfig.getLimitedTimeOfferTextColor();
            subsPlanBgColor = paywallConfig.getSubsPlanBgColor();
            subsPlanOfferTextColor = paywallConfig.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            planSmallTextColor = paywallConfig.getPlanSmallTextColor();
            activePlanOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activePlanOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            closeIconColor = paywallConfig.getCloseIconColor();
            festivalName = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    /**
     * The plan type is chosen here. For example, selectedPlanIndex 3 with a visible purchase offer
     * gives OFFER_PLAN, while index 3 without the offer, or index 2, gives BASE_PLAN.
     */
    public final void startPurchase(String productId) {

        logPurchaseClick();

        // getActivePurchaseId must not return null, because its result is tested with isEmpty
        // below.
        String purchasedId = getActivePurchaseId();
        String activePlanId = getActivePlanId();

        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.size();
        }

        OfferPlanType offerType =
                (selectedPlanIndex == 3 && isPurchaseOfferVisible())
                        ? OfferPlanType.OFFER_PLAN
                        : OfferPlanType.BASE_PLAN;

        // A non-empty active purchase id sends the request through startSubscriptionPurchase,
        // which also receives that id. An empty one falls through to startBasePurchase, which does
        // not take it. Both paths pass the "subs" product type and the same screen tag.
        if (!purchasedId.isEmpty()) {

            // The flag is raised before the billing flow is launched, so it is already true by the
            // time any purchase callback arrives.
            purchaseInProgress = true;

            BillingManager.getInstance()
                    .startSubscriptionPurchase(
                            activity,
                            "subs",
                            productId,
                            purchasedId,
                            activePlanId,
                            SyncTrigger.PURCHASE_SUBS,
                            offerType,
                            "PURCHASE_SCREEN_V3"
                    );
            return;
        }

        purchaseInProgress = true;

        BillingManager.getInstance()
                .startBasePurchase(
                        activity,
                        "subs",
                        productId,
                        activePlanId,
                        SyncTrigger.PURCHASE_SUBS,
                        offerType,
                        "PURCHASE_SCREEN_V3"
                );
    }

    /**
     * A null item is ignored. Otherwise the JSON text in the item's a field is parsed with Gson
     * into a PurchaseInfo, handed to fillPurchaseData, and then the current analyticsEvent is
     * logged with the BACKGROUND source.
     */
    public final void onPurchaseInfo(PurchaseInfo commandItem) {
        if (commandItem != null) {
            String json = commandItem.a;
            fillPurchaseData((PurchaseInfo) GsonHelper.fromJson(JsonUtils.getGson(), PurchaseInfo.class, json));
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            if (analyticsEvent != null) {
                analyticsEvent.toString();
            }
            tracker.logEvent(analyticsEvent, AnalyticsSource.BACKGROUND);
        }
    }

    // Highlights the card of the plan that is currently active.
    public final void applyPlanBorders() {

        // The shared layouts are reset and the close and consume rows are hidden before any case
        // runs, so even an index with no case leaves the screen in this reset state.
        resetPlanLayouts();
        hideCloseAndConsume();

        switch (selectedPlanIndex) {

            case 1:

                // Each case styles its card only when all of the listed views exist. If any of
                // them is null, the whole highlight for that plan is skipped.
                if (planOneBorderLayout != null &&
                        planOneActiveLabel != null &&
                        planOneOfferText != null) {

                    // Gives the card a 1.5 border in the active-selection color, with the bundled
                    // festival drawable as the base.
                    setBorderBackground(
                            planOneBorderLayout,
                            1.5f,
                            this.activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall
                    );

                    planOneActiveLabel.setVisibility(View.VISIBLE);
                    planOneOfferText.setVisibility(View.GONE);

                    if (planOneCard != null) {

                        planOneCard.setCardElevation(5f);

                        // Shadow colors need API 28 (P) or later for setOutlineAmbientShadowColor
                        // and setOutlineSpotShadowColor. The color string must be one that
                        // Color.parseColor accepts, such as #RRGGBB, because nothing here catches
                        // its exception.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                activePlanSelectionBorderColor != null &&
                                !activePlanSelectionBorderColor.isEmpty()) {

                            int shadowColor =
                                    Color.parseColor(this.activePlanSelectionBorderColor);

                            planOneCard.setOutlineAmbientShadowColor(shadowColor);
                            planOneCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;

            case 2:

                if (planTwoBorderLayout != null &&
                        planTwoActiveLabel != null &&
                        planTwoOfferText != null) {

                    setBorderBackground(
                            planTwoBorderLayout,
                            1.5f,
                            this.activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall
                    );

                    planTwoActiveLabel.setVisibility(View.VISIBLE);
                    planTwoOfferText.setVisibility(View.GONE);

                    if (planTwoCard != null) {

                        planTwoCard.setCardElevation(5f);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                activePlanSelectionBorderColor != null &&
                                !activePlanSelectionBorderColor.isEmpty()) {

                            int shadowColor =
                                    Color.parseColor(this.activePlanSelectionBorderColor);

                            planTwoCard.setOutlineAmbientShadowColor(shadowColor);
                            planTwoCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;

            case 3:

                // The yearly case needs a fourth view, yearlyOfferLayout, because besides the
                // offer text it also hides that layout and swaps the subtitle to the purchased
                // wording.
                if (yearlyBorderLayout != null &&
                        yearlyActiveLabel != null &&
                        yearlyOfferText != null &&
                        yearlyOfferLayout != null) {

                    setBorderBackground(
                            yearlyBorderLayout,
                            1.5f,
                            this.activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall
                    );

                    yearlyActiveLabel.setVisibility(View.VISIBLE);
                    yearlyOfferText.setVisibility(View.GONE);
                    yearlyOfferLayout.setVisibility(View.GONE);

                    if (yearlySubtitleText != null) {
                        yearlySubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                    }

                    if (yearlyCard != null) {

                        yearlyCard.setCardElevation(5f);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                activePlanSelectionBorderColor != null &&
                                !activePlanSelectionBorderColor.isEmpty()) {

                            int shadowColor =
                                    Color.parseColor(this.activePlanSelectionBorderColor);

                            yearlyCard.setOutlineAmbientShadowColor(shadowColor);
                            yearlyCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;

            case 5:

                // Unlike the other three cases, this one leaves planFiveOfferText visible. It
                // still requires that view to be non-null before anything is styled.
                if (planFiveBorderLayout != null &&
                        planFiveOfferText != null &&
                        planFiveActiveLabel != null) {

                    setBorderBackground(
                            planFiveBorderLayout,
                            1.5f,
                            this.activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall
                    );

                    planFiveActiveLabel.setVisibility(View.VISIBLE);

                    if (planFiveCard != null) {

                        planFiveCard.setCardElevation(5f);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                activePlanSelectionBorderColor != null &&
                                !activePlanSelectionBorderColor.isEmpty()) {

                            int shadowColor =
                                    Color.parseColor(this.activePlanSelectionBorderColor);

                            planFiveCard.setOutlineAmbientShadowColor(shadowColor);
                            planFiveCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Drops the references this fragment holds. Pending purchaseController posts are removed only
     * when both the handler and the runnable are present, and only in that case are both cleared.
     */
    public final void releaseResources() {

        if (priceFormat != null) {
            priceFormat = null;
        }

        if (filePicker != null) {
            filePicker = null;
        }

        if (appName != null) {
            appName = null;
        }

        if (mainHandler != null && purchaseController != null) {

            mainHandler.removeCallbacks(purchaseController);

            mainHandler = null;
            purchaseController = null;
        }
    }

    /**
     * Does nothing unless auto-show is enabled. Otherwise it marks the auto-show as cancelled and
     * removes any pending delayedAutoShow posts. The handler is created on the main looper if it
     * is missing, so removeCallbacks always has a handler to call.
     */
    public final void cancelDelayedAutoShow() {
        if (autoShowEnabled) {
            autoShowCancelled = true;
            if (delayedHandler == null) {
                delayedHandler =
                        new Handler(Looper.getMainLooper());
            }

            delayedHandler.removeCallbacks(delayedAutoShow);
        }
    }

    @Override
    public final void showMessage(String message) {
        // contentView must already be set, because its root view is the anchor for the snackbar.
        View root = contentView.getRootView();
        ContextUtils.showSnackbarOnUi(activity, root, message);
    }

    /**
     * Runs only while the fragment is attached. It turns EventTracker off, dismisses the dialog
     * allowing state loss, and runs the close and no-trial hooks before choosing where to go next.
     * Any exception is caught and printed, so a failure in that routing never reaches the caller.
     */
    public final void dismissPaywall() {
        try {
            if (isAdded()) {
                Analytics2.isEnabled = false;
                dismissAllowingStateLoss();
                onPaywallClosed();
                applyNoTrialPlan();
                PreferenceStore.getInstance().isBillingSupported();

                // The festival path takes priority over the entry-point flags below: whenever a
                // festival is active and billing is not supported, the listener is not notified.
                if (isFestivalActive && !PreferenceStore.getInstance().isBillingSupported()) {

                    "app_startup".equals(openFrom);

                    // The delayed action is posted after 1000 ms only when auto-show is off, the
                    // survey-fail screen has not been shown, the yearly plan (index 3) is selected
                    // and follow-up offers are enabled. In every other case this path opens the
                    // next screen straight away.
                    if (!autoShowEnabled && !PreferenceStore.getInstance().isSurveyFailShown() && selectedPlanIndex == 3 && AppState2.followUpOfferEnabled) {
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewAction(this, 3), 1000L);
                        return;
                    }
                    openNextScreen();
                    return;
                }

                // Auto-show, home screen and app start-up each notify the listener whether or not
                // billing is supported. For example, with comeFromHomeScreen true and billing
                // unsupported, onDismissed runs and openNextScreen does not. openNextScreen is
                // reached here only when none of the three flags is set and billing is
                // unsupported.
                if (autoShowEnabled) {
                    if (offerListener != null) {
                        offerListener.onDismissed();
                    }
                } else if (comeFromHomeScreen) {
                    if (offerListener != null) {
                        offerListener.onDismissed();
                    }
                } else if (comeFromAppStartUp) {
                    if (offerListener != null) {
                        offerListener.onDismissed();
                    }
                } else if (!PreferenceStore.getInstance().isBillingSupported()) {
                    openNextScreen();
                } else {
                    if (offerListener != null) {
                        offerListener.onDismissed();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes every id that resolvePriceAmount can fall back on. planSku5 takes the offer plan
     * name when the purchase offer is visible and the bundle price otherwise.
     */
    public final void loadPriceInfo() {

        festivalSubsId = togglePlanSelection(showOnlyTwoPlans);

        currentPlanId = BillingManager.getInstance().getCurrentPlanId();
        currentPriceTier = BillingManager.getInstance().getCurrentPriceTier();

        if (isPurchaseOfferVisible()) {
            planSku5 = BillingManager.getInstance().offerPlanName;
        } else {
            planSku5 = BillingManager.getInstance().getBundlePrice();
        }

        currentSubscriptionId = BillingManager.getInstance().getCurrentSubscriptionId();
    }

    // The dialog can only be cancelled while the close icon is shown.
    public final void updateDialogCancelable() {
        // Does nothing unless a BottomSheetDialog2 is showing and the close icon view exists. The
        // cancelable state follows the icon, and the two branches differ only in that setting and
        // in the action passed to dismissWithAnimation.
        if (getDialog() != null &&
                closeIconView != null &&
                getDialog() instanceof BottomSheetDialog2) {

            BottomSheetDialog2 bottomSheetDialog = (BottomSheetDialog2) getDialog();

            if (closeIconView.getVisibility() == View.VISIBLE) {

                bottomSheetDialog.setCancelable(true);

                DecelerateInterpolator interpolator = AnimationHelper.decelerateInterpolator;
                boolean isActive = AppState.isActive(activity);

                AnimationHelper.dismissWithAnimation(
                        bottomSheetDialog,
                        new DelayedViewAction(this, 2),
                        isActive,
                        true
                );
                return;
            }

            bottomSheetDialog.setCancelable(false);

            DecelerateInterpolator interpolator = AnimationHelper.decelerateInterpolator;
            boolean isActive = AppState.isActive(activity);

            AnimationHelper.dismissWithAnimation(
                    bottomSheetDialog,
                    new ActionRunnable(5),
                    isActive,
                    true
            );
        }
    }

    /**
     * Each index refreshes a different set of fields, and an index with no case changes nothing.
     * For example, 3 refreshes festivalSubsId, currentPlanId and currentPriceTier but leaves
     * planSku5 as it was, while 5 refreshes the plan, the tier and planSku5 but not
     * festivalSubsId.
     */
    public final void updatePriceInfo(int planIndex) {

        switch (planIndex) {

            case 1:

                festivalSubsId = togglePlanSelection(showOnlyTwoPlans);
                currentPriceTier = BillingManager.getInstance().getCurrentPriceTier();

                if (isPurchaseOfferVisible()) {
                    planSku5 = BillingManager.getInstance().offerPlanName;
                } else {
                    planSku5 = BillingManager.getInstance().getBundlePrice();
                }

                break;

            case 2:

                festivalSubsId = togglePlanSelection(showOnlyTwoPlans);
                currentPlanId = BillingManager.getInstance().getCurrentPlanId();

                if (isPurchaseOfferVisible()) {
                    planSku5 = BillingManager.getInstance().offerPlanName;
                } else {
                    planSku5 = BillingManager.getInstance().getBundlePrice();
                }

                break;

            case 3:

                festivalSubsId = togglePlanSelection(showOnlyTwoPlans);
                currentPlanId = BillingManager.getInstance().getCurrentPlanId();
                currentPriceTier = BillingManager.getInstance().getCurrentPriceTier();

                break;

            case 5:

                currentPlanId = BillingManager.getInstance().getCurrentPlanId();
                currentPriceTier = BillingManager.getInstance().getCurrentPriceTier();

                if (isPurchaseOfferVisible()) {
                    planSku5 = BillingManager.getInstance().offerPlanName;
                } else {
                    planSku5 = BillingManager.getInstance().getBundlePrice();
                }

                break;
        }
    }

    public final void hideCloseAndConsume() {

        if (closeLayout != null) {
            closeLayout.setVisibility(View.GONE);
        }

        if (consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The card is styled only while the activity is alive and the fragment is attached. It uses
     * the general selection border and background colors, not the active-plan color. The
     * cancel-any-time row is hidden and showProPlanLayout runs in every case, even when the
     * styling is skipped.
     */
    public final void applyBundleCardStyle() {

        if (ContextUtils.isContextAlive(activity) && isAdded()) {

            if (bundlePlanLayout != null && bundleCard != null) {

                // Border and background come from the two selection color fields.
                setPlanBorder(bundlePlanLayout, this.planSelectionBorderColor, planSelectionBgColor);

                bundleCard.setCardElevation(5f);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                        this.planSelectionBorderColor != null &&
                        !this.planSelectionBorderColor.isEmpty()) {

                    // Like the per-plan highlights, this needs API 28 or later and a color string
                    // that Color.parseColor can parse.
                    int shadowColor =
                            Color.parseColor(this.planSelectionBorderColor);

                    bundleCard.setOutlineAmbientShadowColor(shadowColor);
                    bundleCard.setOutlineSpotShadowColor(shadowColor);
                }
            }
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.GONE);
        }

        showProPlanLayout();
    }

    /**
     * Hides the deal, one-time purchase and bottom layouts. The one layout it makes visible is
     * errorLayout.
     */
    public final void resetPlanLayouts() {

        if (dealLayout != null) {
            dealLayout.setVisibility(View.GONE);
        }

        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }

        if (oneTimePurchaseContainer != null) {
            oneTimePurchaseContainer.setVisibility(View.GONE);
        }

        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the first non-empty id in this order: getPlanSku(5), currentPlanId, currentPriceTier,
     * planSku5. For example, if getPlanSku(5) and currentPlanId are empty but currentPriceTier is
     * set, the tier is used. If all four are empty, priceLookupSku keeps its previous value, and
     * the lookup is skipped while that value is still empty.
     */
    public final void resolvePriceAmount() {

        if (getPlanSku(5) != null &&
                !getPlanSku(5).isEmpty()) {

            priceLookupSku = getPlanSku(5);

        } else if (currentPlanId != null &&
                !currentPlanId.isEmpty()) {

            priceLookupSku = currentPlanId;

        } else if (currentPriceTier != null &&
                !currentPriceTier.isEmpty()) {

            priceLookupSku = currentPriceTier;

        } else if (planSku5 != null && !planSku5.isEmpty()) {

            priceLookupSku = planSku5;
        }

        if (priceLookupSku != null && !priceLookupSku.isEmpty()) {

            SubscriptionOffer subscriptionOffer = Logger2.getSubscriptionOffer(
                    priceLookupSku,
                    "PurchaseAppFragmentRedesign_V4",
                    "Fun : getPriceAmountInMicros",
                    activity
            );

            // Micros are copied only when the offer, its pricingPhase field and the phase returned
            // by getPricingPhase are all non-null. Otherwise the field keeps the amount it already
            // had.
            if (subscriptionOffer != null &&
                    subscriptionOffer.pricingPhase != null) {

                PricingPhase pricingPhase =
                        Logger2.getPricingPhase(
                                subscriptionOffer,
                                "PurchaseAppFragmentRedesign_V4",
                                "Fun : getPriceAmountInMicros",
                                activity
                        );

                if (pricingPhase != null) {
                    priceAmountMicros = pricingPhase.priceAmountMicros;
                }
            }
        }

        priceAmountMicros = priceAmountMicros;
    }

    public final void hideFeatureLayouts() {

        if (featureLayout != null) {
            featureLayout.setVisibility(View.GONE);
        }

        if (extraLayout != null) {
            extraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both views must be non-null and the fragment must be attached and alive. The resource must
     * be a GradientDrawable, or the cast throws and the Throwable handler just prints it.
     */
    public final void applyActivePlanBackground(TextView textView, RelativeLayout container) {
        try {
            if (ContextUtils.isContextAlive(activity) && isAdded() && textView != null && container != null) {
                GradientDrawable drawable = (GradientDrawable) ColorResources.getDrawable(activity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
                if (drawable != null) {
                    if (this.activePlanOfferBorderColor != null && !this.activePlanOfferBorderColor.isEmpty()) {
                        // The stroke width is 1.2 converted to pixels for the activity. Each of
                        // the border, background and text colors is applied only if its field is
                        // non-empty.
                        drawable.setStroke((int) DensityUtils.toPixels(1.2f, activity), ContextUtils.parseColorSafe(this.activePlanOfferBorderColor));
                    }
                    if (this.activePlanOfferBgColor != null && !this.activePlanOfferBgColor.isEmpty()) {
                        drawable.setColor(ContextUtils.parseColorSafe(this.activePlanOfferBgColor));
                    }
                    if (this.activePlanOfferTextColor != null && !this.activePlanOfferTextColor.isEmpty()) {
                        textView.setTextColor(ContextUtils.parseColorSafe(this.activePlanOfferTextColor));
                    }
                }
                // The background is set even when the drawable lookup returned null.
                container.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the benefits, savings and footer rows. It handles dealLayout and errorLayout the same
     * way resetPlanLayouts does, so calling either one first gives the same state for those two
     * layouts.
     */
    public final void showPlanLayouts() {

        if (dealLayout != null) {
            dealLayout.setVisibility(View.GONE);
        }

        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }

        if (benefitsLayout != null) {
            benefitsLayout.setVisibility(View.VISIBLE);
        }

        if (monthlySavings != null) {
            monthlySavings.setVisibility(View.VISIBLE);
        }

        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }

        if (footerLabel != null) {
            footerLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the stroke and text color are changed, so the badge keeps the fill color from the
     * percentage drawable. Apart from the required attachment, textView must be non-null; any
     * failure is caught by the Throwable handler and printed.
     */
    public final void applyDiscountBadge(TextView textView) {
        try {
            if (ContextUtils.isContextAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorResources.getDrawable(activity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
                if (drawable != null) {
                    if (this.subsPlanOfferBorderColor != null && !this.subsPlanOfferBorderColor.isEmpty()) {
                        // The stroke width is 1.2 converted to pixels, the same width used for the
                        // active-plan background.
                        drawable.setStroke((int) DensityUtils.toPixels(1.2f, activity), ContextUtils.parseColorSafe(this.subsPlanOfferBorderColor));
                    }
                    if (this.subsPlanOfferTextColor != null && !this.subsPlanOfferTextColor.isEmpty()) {
                        textView.setTextColor(ContextUtils.parseColorSafe(this.subsPlanOfferTextColor));
                    }
                }
                textView.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
