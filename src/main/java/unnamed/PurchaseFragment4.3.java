/*
 * A paywall bottom sheet that shows subscription plan cards (monthly, six-month, yearly and a
 * fifth plan) and a one-time purchase card, styles them with colors from a PaywallConfig2, and
 * decides what follows when it closes. applyPaywallConfig copies the config's color strings into
 * fields, and the styling helpers later parse those fields, so it must run before any card is
 * styled. planMode picks the card that highlightActivePlan marks as active and the product ids
 * that selectPriceTexts copies into the SKU fields. resolvePriceAmount then searches those fields
 * in a fixed order to read priceAmountMicros. closePaywall turns the entry flags, dismissRequested
 * and the premium state into a listener call, the next screen or a delayed follow-up.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * All view and state fields are public and start as null or empty strings, so every helper
 * null-checks views and tests strings for emptiness before use; an empty string always means "not
 * configured".
 */
public class PurchaseFragment4 extends BaseBottomSheet
        implements View.OnClickListener, PurchaseListener, MessageCallback {

    /* ================= VIEWS ================= */
    public LinearLayout introLayout;
    public LinearLayout containerLinkClick;
    public RelativeLayout actionGroup;
    public LinearLayout containerOneTimePurchase;
    public ImageView backgroundImage, badgeImage;
    public ImageView closeIcon;
    public TextView oneTimeTitleText, oneTimeSubtitleText;
    public LinearLayout footerContainer;
    public TextView statusText;

    public RelativeLayout featureLayout;
    public RelativeLayout errorOverlay;

    public TextView oneTimeDiscountPriceText;
    public TextView oneTimePriceText;
    public TextView oneTimeHeading;
    public TextView planDescriptionText;
    public LinearLayout oneTimeBadgeLayout;
    public LinearLayout oneTimeSection;
    public View dividerView;

    public CardView cardMonthly;
    public CardView cardSixMonth;
    public CardView cardYearly;
    public CardView cardFifthPlan;

    public LinearLayout monthlyPlanLayout, sixMonthPlanLayout, yearlyPlanLayout, fifthPlanLayout;
    public RelativeLayout monthlyActiveBadge, sixMonthActiveBadge, yearlyActiveBadge, fifthPlanActiveBadge;
    public TextView monthlyOfferText, sixMonthOfferText, yearlyOfferText, fifthPlanOfferText;
    public TextView yearlySubtitleText;
    public RelativeLayout extraOfferLayout;

    public LinearLayout containerSubsDetails;
    public LinearLayout containerSubsBanner;

    /* Rows */
    public RelativeLayout firstRow, secondRow, thirdRow, fourthRow;
    /**
     * Shown and hidden together with secondRow in updateRowVisibility.
     */
    public TextView secondRowLabel;

    /* One-time purchase layout */
    public LinearLayout oneTimePlanLayout;
    public CardView cardOneTime;

    /* ================= STATE ================= */

    public boolean cameFromHomeScreen;
    public boolean cameFromStartup;
    /**
     * Gates cancelDismissTimer, and in closePaywall it blocks the delayed yearly follow-up and
     * sends the non-premium path straight to the close listener.
     */
    public boolean dismissRequested;
    /**
     * Only read in closePaywall, where true together with a non-pro user routes to the follow-up
     * or the next screen instead of the listener.
     */
    public boolean isPremium = false;
    public View rootAnchorView;
    public Activity act;

    public PaywallCloseListener closeListener;
    public PurchaseSyncTask purchaseSyncTask;
    public PermissionConfig billingCallback;
    public DecimalFormat priceFormat;

    public Handler delayHandler;
    public DelayedTask delayedRunnable;

    /**
     * Values 1, 2, 3 and 5 select the monthly, six-month, yearly and fifth card in
     * highlightActivePlan; any other value, including the default 0, highlights nothing. Value 3
     * also enables the delayed follow-up in closePaywall.
     */
    public int planMode = 0;
    /**
     * Filled from getIsShowOnlyTwoPlans in applyPaywallConfig and passed to updatePlanSelection by
     * selectPriceTexts.
     */
    public int displayPlanMode;
    public String logTag = "PlanWiz";

    /**
     * Product id fields: updateRowVisibility shows a row only when the matching id is non-empty,
     * and selectPriceTexts copies them into the SKU fields below.
     */
    public String oneTimePurchaseId = "";
    public String oneTimeDiscountPurchaseId = "";
    public String activeFirstPurchaseId = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String freeTrialTwelveMonthlyPurchaseId = "";
    public String activeMonthlyCtaText = "";

    public String featureTextOne = "";
    public String featureTextTwo = "";
    public String activeSubscriptionId = "";
    public String featureTextFour = "";

    public String priceWithCurrencyStrikeText = "";
    public String localizedPriceWithCurrencySymbol = "";

    /**
     * Raw lists with no element type, so anything read from them must be cast by the caller.
     */
    public final ArrayList productIds = new ArrayList<>();
    public final ArrayList productDetailsList = new ArrayList<>();

    /**
     * Holds the result of updatePlanSelection for modes 1 to 3; mode 5 leaves it unchanged.
     */
    public String pendingPlanId = "";
    /**
     * Despite the name it receives a product id (activeMonthlyPurchaseId) in selectPriceTexts, and
     * it is the second candidate in resolvePriceAmount.
     */
    public String monthlyPriceStr = "";
    /**
     * Receives activeSixMonthlyPurchaseId in selectPriceTexts and is the third candidate in
     * resolvePriceAmount.
     */
    public String grantedSku = "";
    /**
     * Set to the trial or the regular twelve-month id depending on canShowPaywall(), and the last
     * fallback in resolvePriceAmount.
     */
    public String lifetimePriceStr = "";   // holds 12-month SKU

    public String priceTextOne = "";
    public String priceTextTwo = "";
    public String priceTextThree = "";
    public String priceTextFour = "";
    public String perMonthTextOne = "";
    public String perMonthTextTwo = "";
    public String perMonthTextThree = "";
    public String perMonthTextFour = "";
    public String discountTextOne = "";
    public String discountTextTwo = "";
    public String discountTextThree = "";
    public String discountTextFour = "";
    public String activePerWeeklyOfMonth = "";
    public String offerText = "";
    public String currencyCode = "";

    /**
     * Stays 0 until resolvePriceAmount finds pricing; no shown code resets it, so a failed lookup
     * keeps the earlier value.
     */
    public long priceAmountMicros = 0L;

    /**
     * Not cleared before resolvePriceAmount searches, so when every candidate is empty the
     * previous SKU is still used for the lookup.
     */
    public String activeSku = "";

    public Handler mainHandler;
    public ActionTask autoCloseTask;
    /**
     * Set only by cancelDismissTimer; no shown code sets it back to false.
     */
    public boolean isTimerCancelled = false;

    /**
     * Created non-null here, so the null check in applyPaywallConfig only matters if another
     * caller assigns null.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();

    /**
     * Color strings passed to Color.parseColor or AppUtils2.parseColorSafe; an empty value means
     * the helper keeps the drawable's own color.
     */
    public String planDefaultBorderColor = "";
    public String planSelectionBorderColor = "";
    public String planSelectionBgColor = "";
    public String cardFillColor = "";
    public String subsOfferTextColor = "";
    public String subsOfferBorderColor = "";

    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String activePlanSelectionBorderColor = "";
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    public String selectedPlanTag = "";

    /* ====================== HELPERS ====================== */

    public final void applyPaywallConfig() {
        // Reads through a local copy for the null check. Every later helper reads the copied
        // fields, not the config, so changing the config after this call has no effect until this
        // method runs again.
        FestivalPaywallResponse config = paywallConfig;
        if (config != null) {
            // The festival image values are blanked in the config before it is read, so later
            // readers of these two values get empty strings.
            config.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            displayPlanMode = paywallConfig.getIsShowOnlyTwoPlans();
            paywallConfig.getFreeFestivalImage();
            paywallConfig.getProFestivalImage();
            // Each color string is copied unchanged, including empty ones, which the style helpers
            // treat as "leave default".
            planDefaultBorderColor = paywallConfig.getPlanDefaultSelectionBorderColor();
            planSelectionBorderColor = paywallConfig.getPlanSelectionBorderColor();
            planSelectionBgColor = paywallConfig.getPlanSelectionBgColor();
            cardFillColor = paywallConfig.getLifeTimePlanBgColor();
            paywallConfig.getLifeTimePlanOfferBgColor();
            paywallConfig.getLifeTimePlanOfferTextColor();
            paywallConfig.getLimitedTimeOfferBgColor();
            paywallConfig.getLimitedTimeOfferTextColor();
            paywallConfig.getSubsPlanBgColor();
            subsOfferTextColor = paywallConfig.getSubsPlanOfferTextColor();
            subsOfferBorderColor = paywallConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            planSmallTextColor = paywallConfig.getPlanSmallTextColor();
            activePlanOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activePlanOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();
            paywallConfig.getCloseIconColor();
            festivalName = paywallConfig.getFestivalName();
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();
        }
    }

    /** Highlights the card of the plan that is already active. */
    public final void highlightActivePlan() {
        // Hides the intro, action group and one-time container, then the feature and error
        // overlays, before a card is marked, so the plan list is what remains visible.
        showContentState();
        hideLoadingViews();
        // There is no case for 4 and no default, so other modes only change section visibility.
        switch (planMode) {
            case 1:
                // All three views must exist or the whole case is skipped, including the card
                // elevation and shadow.
                if (monthlyPlanLayout != null && monthlyActiveBadge != null && monthlyOfferText != null) {
                    // Uses a 1.5 stroke with the active border color on the green festival border
                    // drawable; the offer text is hidden so the active badge takes its place.
                    applyCardStyle(monthlyPlanLayout, 1.5F, activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    monthlyActiveBadge.setVisibility(View.VISIBLE);
                    monthlyOfferText.setVisibility(View.GONE);
                    if (cardMonthly != null) {
                        cardMonthly.setCardElevation(5.0F);
                        // Outline shadow colors exist only from API 28. An empty color is skipped
                        // because Color.parseColor throws IllegalArgumentException on it, and
                        // nothing in this method catches that exception.
                        if (Build.VERSION.SDK_INT >= 28
                                && activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardMonthly.setOutlineAmbientShadowColor(parseColor);
                            cardMonthly.setOutlineSpotShadowColor(parseColor);
                        }
                    }
                }
                break;

            case 2:
                if (sixMonthPlanLayout != null && sixMonthActiveBadge != null && sixMonthOfferText != null) {
                    applyCardStyle(sixMonthPlanLayout, 1.5F, activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    sixMonthActiveBadge.setVisibility(View.VISIBLE);
                    sixMonthOfferText.setVisibility(View.GONE);
                    if (cardSixMonth != null) {
                        cardSixMonth.setCardElevation(5.0F);
                        if (Build.VERSION.SDK_INT >= 28
                                && activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardSixMonth.setOutlineAmbientShadowColor(parseColor);
                            cardSixMonth.setOutlineSpotShadowColor(parseColor);
                        }
                    }
                }
                break;

            case 3:
                // The yearly case also needs extraOfferLayout; it hides that extra offer too and
                // swaps the subtitle for the purchased-yearly text.
                if (yearlyPlanLayout != null && yearlyActiveBadge != null && yearlyOfferText != null
                        && extraOfferLayout != null) {
                    applyCardStyle(yearlyPlanLayout, 1.5F, activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    yearlyActiveBadge.setVisibility(View.VISIBLE);
                    yearlyOfferText.setVisibility(View.GONE);
                    extraOfferLayout.setVisibility(View.GONE);
                    if (yearlySubtitleText != null) {
                        yearlySubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                    }
                    if (cardYearly != null) {
                        cardYearly.setCardElevation(5.0F);
                        if (Build.VERSION.SDK_INT >= 28
                                && activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardYearly.setOutlineAmbientShadowColor(parseColor);
                            cardYearly.setOutlineSpotShadowColor(parseColor);
                        }
                    }
                }
                break;

            case 5:
                // The offer text must be non-null here, but unlike the other cases it is left
                // visible; only the badge is shown.
                if (fifthPlanLayout != null && fifthPlanOfferText != null && fifthPlanActiveBadge != null) {
                    applyCardStyle(fifthPlanLayout, 1.5F, activePlanSelectionBorderColor,
                            com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    fifthPlanActiveBadge.setVisibility(View.VISIBLE);
                    if (cardFifthPlan != null) {
                        cardFifthPlan.setCardElevation(5.0F);
                        if (Build.VERSION.SDK_INT >= 28
                                && activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardFifthPlan.setOutlineAmbientShadowColor(parseColor);
                            cardFifthPlan.setOutlineSpotShadowColor(parseColor);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Parses the purchase's JSON into a PurchaseResponse with the shared Gson, fills the purchase
     * details from it, and then queues purchaseSyncTask on the background executor of VolleyOwner.
     */
    public final void bindProductDetails(PurchaseInfo purchase) {
        // A null purchase does nothing; no parsing and no sync task run.
        if (purchase != null) {
            String purchaseJson = purchase.json;
            fillPurchaseDetails((PurchaseResponse) GsonUtils.fromJson(JsonUtils.getGson(),
                    PurchaseResponse.class, purchaseJson));
            VolleyOwner owner = VolleyOwner.getInstance();
            PurchaseSyncTask task = purchaseSyncTask;
            if (task != null) {
                task.toString();
            }
            owner.execute(purchaseSyncTask, ExecutorType.BACKGROUND);
        }
    }

    /**
     * Does nothing unless a dismiss was requested. It marks the timer as cancelled and removes the
     * pending autoCloseTask from the main-thread handler.
     */
    public final void cancelDismissTimer() {
        if (dismissRequested) {
            isTimerCancelled = true;

            // Created on demand on the main looper so removeCallbacks always has a handler to
            // call.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }

            mainHandler.removeCallbacks(autoCloseTask);
        }
    }

    /**
     * Drops references to the price format, billing callback and log tag. After this call logTag
     * is null for any later reader.
     */
    public final void releaseResources() {

        if (priceFormat != null) {
            priceFormat = null;
        }
        if (billingCallback != null) {
            billingCallback = null;
        }

        if (logTag != null) {
            logTag = null;
        }

        // Pending callbacks are removed only when both the handler and the runnable exist; if only
        // one exists, neither is cleared.
        if (delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
            delayHandler = null;
            delayedRunnable = null;
        }

    }

    /**
     * The parameter shadows the planMode field. Each mode fills the SKU fields for the plans other
     * than its own and leaves that plan's field unchanged. For example, mode 2 sets
     * monthlyPriceStr to the monthly id and lifetimePriceStr to a twelve-month id, and grantedSku
     * keeps its earlier value.
     */
    public final void selectPriceTexts(int planMode) {
        switch (planMode) {
            case 1: // Mode 1
                pendingPlanId = updatePlanSelection(displayPlanMode);
                grantedSku = activeSixMonthlyPurchaseId;

                // Picks the free-trial twelve-month id when canShowPaywall() is true, otherwise
                // the regular twelve-month id.
                if (canShowPaywall())
                    lifetimePriceStr = freeTrialTwelveMonthlyPurchaseId;
                else
                    lifetimePriceStr = activeTwelveMonthlyPurchaseId;
                break;

            case 2: // Mode 2
                pendingPlanId = updatePlanSelection(displayPlanMode);
                monthlyPriceStr = activeMonthlyPurchaseId;
                if (canShowPaywall())
                    lifetimePriceStr = freeTrialTwelveMonthlyPurchaseId;
                else
                    lifetimePriceStr = activeTwelveMonthlyPurchaseId;
                break;

            case 3: // Mode 3
                pendingPlanId = updatePlanSelection(displayPlanMode);
                monthlyPriceStr = activeMonthlyPurchaseId;
                grantedSku = activeSixMonthlyPurchaseId;
                break;

            // Mode 5 fills all three SKU fields and does not touch pendingPlanId.
            case 5: // Mode 5
                monthlyPriceStr = activeMonthlyPurchaseId;
                grantedSku = activeSixMonthlyPurchaseId;

                if (canShowPaywall())
                    lifetimePriceStr = freeTrialTwelveMonthlyPurchaseId;
                else
                    lifetimePriceStr = activeTwelveMonthlyPurchaseId;
                break;

        }}

    @Override
    public final void showMessage(String message) {
        // rootAnchorView must be set before any message arrives. getRootView climbs to the top
        // view of its window, so the snackbar is attached there rather than to the anchor.
        View currentView = rootAnchorView.getRootView();
        AppUtils2.showSnackbarOnUi(act, currentView, message);
    }

    /**
     * All errors are printed and swallowed. When the sheet is not added, nothing happens at all,
     * and the listener is not called.
     */
    public final void closePaywall() {
        try {
            if (isAdded()) {
                // The global visibility flag is cleared and the sheet dismissed first, so every
                // branch below runs after the paywall has gone.
                PaywallState.isPaywallVisible = false;
                dismissAllowingStateLoss();
                sendCloseEvent();
                resetPurchaseState();
                ProManager.getInstance().isProUser();
                // A premium-flagged session with a non-pro user never reaches the close listener.
                // It either posts the follow-up or shows the next screen.
                if (isPremium && !ProManager.getInstance().isProUser()) {
                    // Offer follow-up shortly after closing the yearly paywall
                    if (!dismissRequested && !ProManager.getInstance().isSubscribed() && planMode == 3
                            && RemoteFlags.exitOfferEnabled) {
                        // Only when the yearly mode was active with no subscription and the remote
                        // flag on: ActionTask(this, 2) runs about one second later on the main
                        // thread, and this method returns at once.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(this, 2), 1000L);
                        return;
                    }
                    showNextScreen();
                    return;
                }
                // Without a dismiss request: a startup entry always notifies the listener, a
                // home-screen entry always notifies it, and any other entry shows the next screen
                // unless the user is already pro.
                if (!dismissRequested) {
                    if (cameFromStartup) {
                        if (closeListener != null) closeListener.onPaywallClosed();
                    } else if (!cameFromHomeScreen) {
                        if (!ProManager.getInstance().isProUser()) {
                            showNextScreen();
                            return;
                        }
                        if (closeListener != null) closeListener.onPaywallClosed();
                    } else {
                        if (closeListener != null) closeListener.onPaywallClosed();
                    }
                } else {
                    if (closeListener != null) closeListener.onPaywallClosed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The styling runs only while the activity is alive and the sheet is added. The description
     * text and refreshPlanPrices run in every case.
     */
    public final void selectOneTimePlan() {
        if (AppUtils2.isContextAlive(act) && isAdded()) {
            if (oneTimePlanLayout != null && cardOneTime != null) {
                // Fills the card with the selection background and a 1.5 selection border, and
                // raises its elevation so the chosen card stands out.
                applyCardStyleWithFill(oneTimePlanLayout, 1.5F, planSelectionBorderColor, planSelectionBgColor,
                        com.planner.journal.R.drawable.border_rect_inner_meta_selected);
                cardOneTime.setCardElevation(5.0F);
                if (oneTimeDiscountPriceText != null) {
                    oneTimeDiscountPriceText.setBackground(ColorCompat.getDrawable(act,
                            com.planner.journal.R.drawable.ic_one_time_active_plan_percentage));
                    oneTimeDiscountPriceText.setTextColor(Color.WHITE);
                }
                if (oneTimePriceText != null) oneTimePriceText.setTextColor(Color.WHITE);
                if (oneTimeBadgeLayout != null) {
                    // The badge uses the selection border color as both stroke and fill, with a
                    // zero stroke width, so it shows as a solid block of that color.
                    String borderColor = planSelectionBorderColor;
                    applyCardStyleWithFill(oneTimeBadgeLayout, 0.0F, borderColor, borderColor,
                            com.planner.journal.R.drawable.border_rect_meta_selected);
                }
                if (oneTimeTitleText != null) {
                    oneTimeTitleText.setTextColor(ColorCompat.getColor(act, com.planner.journal.R.color.dark));
                }
                if (oneTimeSubtitleText != null) {
                    oneTimeSubtitleText.setTextColor(ColorCompat.getColor(act, com.planner.journal.R.color.dark));
                }
                if (Build.VERSION.SDK_INT >= 28
                        && planSelectionBorderColor != null && !planSelectionBorderColor.isEmpty()) {
                    int parseColor = Color.parseColor(planSelectionBorderColor);
                    cardOneTime.setOutlineAmbientShadowColor(parseColor);
                    cardOneTime.setOutlineSpotShadowColor(parseColor);
                }
            }
        }
        if (planDescriptionText != null) planDescriptionText.setText("Pay once, use forever");
        refreshPlanPrices();
    }

    /** The dialog can only be dismissed by back press while the close icon is shown. */
    public final void setupDialogBackPress() {
        // Applies only when the dialog is a PaywallDialog and the close icon exists; otherwise
        // cancelability is left as it is.
        if (getDialog() != null && closeIcon != null && getDialog() instanceof PaywallDialog) {
            PaywallDialog dialog = (PaywallDialog) getDialog();
            // A visible close icon makes back press run ActionTask(this, 3). Otherwise the dialog
            // cannot be cancelled and back press gets EmptyAction(9).
            if (closeIcon.getVisibility() == View.VISIBLE) {
                dialog.setCancelable(true);
                boolean darkTheme = EdgeToEdgeHelper.isDarkTheme(act);
                DialogAnimator.setupBackPress(dialog, new ActionTask(this, 3), darkTheme, true);
                return;
            }
            dialog.setCancelable(false);
            boolean darkTheme = EdgeToEdgeHelper.isDarkTheme(act);
            DialogAnimator.setupBackPress(dialog, new EmptyAction(9), darkTheme, true);
        }
    }

    /**
     * Picks the first non-empty candidate in order: the product id at index 5, monthlyPriceStr,
     * grantedSku, then lifetimePriceStr. For example, with index 5 and monthlyPriceStr empty but
     * grantedSku holding the six-month id, that id is used for the pricing lookup.
     */
    public final void resolvePriceAmount() {
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            activeSku = getProductIdByIndex(5);
        } else if (monthlyPriceStr != null && !monthlyPriceStr.isEmpty()) {
            activeSku = monthlyPriceStr;
        } else if (grantedSku != null && !grantedSku.isEmpty()) {
            activeSku = grantedSku;
        } else if (lifetimePriceStr != null && !lifetimePriceStr.isEmpty()) {
            activeSku = lifetimePriceStr;
        }

        if (activeSku != null && !activeSku.isEmpty()) {
            ProductInfo details = Logger2.getProductInfo(activeSku,
                    "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", act);

            // priceAmountMicros is updated only when the product has offers and a pricing entry is
            // found; any missing step keeps the old amount.
            if (details != null && details.offers != null) {
                ProductPricing offer = Logger2.getPricing(details,
                        "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", act);
                if (offer != null) {
                    priceAmountMicros = offer.priceAmountMicros;
                }
            }
        }
    }

    /**
     * Hides both the feature layout and the error overlay.
     */
    public final void hideLoadingViews() {
        if (featureLayout != null) featureLayout.setVisibility(View.GONE);
        if (errorOverlay  != null) errorOverlay.setVisibility(View.GONE);
    }

    /**
     * Builds the active-plan badge from the festival drawable. Each color applies only when its
     * string is non-empty, with a 1.2 dp stroke cast to whole pixels.
     */
    public final void applyActiveBadgeStyle(TextView textView, RelativeLayout badgeLayout) {
        try {
            if (AppUtils2.isContextAlive(act) && isAdded() && textView != null && badgeLayout != null) {
                // The cast fails if the resource is not a GradientDrawable; the Throwable catch
                // below absorbs that error along with any parse errors.
                GradientDrawable gd = (GradientDrawable) ColorCompat.getDrawable(act,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
                if (gd != null) {
                    if (activePlanOfferBorderColor != null && !activePlanOfferBorderColor.isEmpty()) {
                        gd.setStroke((int) CoroutineUtils.dpToPx(1.2F, act),
                                AppUtils2.parseColorSafe(activePlanOfferBorderColor));
                    }
                    if (activePlanOfferBgColor != null && !activePlanOfferBgColor.isEmpty()) {
                        gd.setColor(AppUtils2.parseColorSafe(activePlanOfferBgColor));
                    }
                    if (activePlanOfferTextColor != null && !activePlanOfferTextColor.isEmpty()) {
                        textView.setTextColor(AppUtils2.parseColorSafe(activePlanOfferTextColor));
                    }
                }
                // The background is set even when the drawable is null, which clears the badge
                // background.
                badgeLayout.setBackground(gd);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the intro for the link container and hides the action group and the one-time
     * container.
     */
    public final void showContentState() {
        if (introLayout != null) introLayout.setVisibility(View.GONE);

        if (containerLinkClick != null) containerLinkClick.setVisibility(View.VISIBLE);
        if (actionGroup != null) actionGroup.setVisibility(View.GONE);
        if (containerOneTimePurchase != null) containerOneTimePurchase.setVisibility(View.GONE);
    }

    /**
     * Like applyActiveBadgeStyle, but it sets only a border and a text color and puts the drawable
     * on the text view itself.
     */
    public final void applyOfferBadgeStyle(TextView textView) {
        try {
            if (AppUtils2.isContextAlive(act) && isAdded() && textView != null) {
                GradientDrawable gd = (GradientDrawable) ColorCompat.getDrawable(act,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
                if (gd != null) {
                    if (subsOfferBorderColor != null && !subsOfferBorderColor.isEmpty()) {
                        gd.setStroke((int) CoroutineUtils.dpToPx(1.2F, act),
                                AppUtils2.parseColorSafe(subsOfferBorderColor));
                    }
                    if (subsOfferTextColor != null && !subsOfferTextColor.isEmpty()) {
                        textView.setTextColor(AppUtils2.parseColorSafe(subsOfferTextColor));
                    }
                }
                textView.setBackground(gd);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the subscription details container and the banner container; nothing in this
     * method makes them visible.
     */
    public final void showUpgradeBanners() {
        if (containerSubsDetails != null) containerSubsDetails.setVisibility(View.GONE);
        if (containerSubsBanner  != null) containerSubsBanner.setVisibility(View.GONE);
    }

    // ────────────────────────────────────────────────────────────
// SHARED UI HELPERS
// ────────────────────────────────────────────────────────────

    public final void setBackgroundStyle(int borderColor, int bgColor, int shapeResId, View textView) {
        // A null view throws when the background is set, and the Throwable catch absorbs it.
        try {
            if (!AppUtils2.isContextAlive(act) || !isAdded()) {
                return; // Skip UI change if currentContext is not alive
            }
            GradientDrawable gd = (GradientDrawable) ColorCompat.getDrawable(act, shapeResId);
            if (gd != null) {

                // A color int of 0 is read as "none": no stroke is set, and the fill falls back to
                // white. This means a fully transparent fill cannot be requested. The stroke width
                // is 0 dp, so only its color changes.
                if (borderColor != 0) {
                    gd.setStroke((int) CoroutineUtils.dpToPx(0.0F, act), borderColor);
                }
                if (bgColor != 0) {
                    gd.setColor(bgColor);
                }else{
                    gd.setColor(Color.WHITE);
                }

            }

            textView.setBackground(gd);

        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showContentState, but it also shows the one-time section, heading and divider, and it
     * leaves the action group alone.
     */
    public final void showOneTimeContent() {
        if (introLayout != null) introLayout.setVisibility(View.GONE);
        if (containerLinkClick != null) containerLinkClick.setVisibility(View.VISIBLE);
        if (oneTimeSection != null) oneTimeSection.setVisibility(View.VISIBLE);
        if (oneTimeHeading != null) oneTimeHeading.setVisibility(View.VISIBLE);
        if (dividerView != null) dividerView.setVisibility(View.VISIBLE);
    }

    /**
     * Always fills white. A non-zero border color adds a 1.2 dp stroke, cast to whole pixels.
     */
    public final void setBorderBackground(View view, int borderColor, int shapeResId) {
        try {
            if (AppUtils2.isContextAlive(act) && isAdded()) {
                GradientDrawable gd = (GradientDrawable) ColorCompat.getDrawable(act, shapeResId);
                if (gd != null) {
                    if (borderColor != 0) {
                        gd.setStroke((int) CoroutineUtils.dpToPx(1.2F, act), borderColor);
                    }
                    gd.setColor(Color.WHITE);
                }
                view.setBackground(gd);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateRowVisibility() {
        // Rows follow the feature texts only when canShowPaywall() is false and the support flag
        // is on. In every other case they follow the product ids.
        if(!canShowPaywall() && PurchaseFragment4Support.getInstance().showFeatureRows) {


            if (featureTextOne != null && !featureTextOne.isEmpty()) {
                if (firstRow != null) firstRow.setVisibility(View.VISIBLE);
            } else {
                if (firstRow != null) firstRow.setVisibility(View.GONE);
            }
            if (featureTextTwo != null && !featureTextTwo.isEmpty()) {
                if (secondRow != null) secondRow.setVisibility(View.VISIBLE);
                if (secondRowLabel != null) secondRowLabel.setVisibility(View.VISIBLE);
            } else {
                if (secondRow != null) secondRow.setVisibility(View.GONE);
                if (secondRowLabel != null) secondRowLabel.setVisibility(View.GONE);
            }

            // In the feature-text mode, the third row is driven by activeSubscriptionId rather
            // than a feature text.
            if (activeSubscriptionId != null && !activeSubscriptionId.isEmpty()) {
                if (thirdRow != null) thirdRow.setVisibility(View.VISIBLE);
            } else {
                if (thirdRow != null) thirdRow.setVisibility(View.GONE);
            }
            if (featureTextFour != null && !featureTextFour.isEmpty()) {
                if (fourthRow != null) fourthRow.setVisibility(View.VISIBLE);
            } else {
                if (fourthRow != null) fourthRow.setVisibility(View.GONE);
            }
        }else{


            if (activeFirstPurchaseId != null && !activeFirstPurchaseId.isEmpty()) {
                if (firstRow != null) firstRow.setVisibility(View.VISIBLE);
            } else {
                if (firstRow != null) firstRow.setVisibility(View.GONE);
            }
            if (activeMonthlyPurchaseId != null && !activeMonthlyPurchaseId.isEmpty()) {
                if (secondRow != null) secondRow.setVisibility(View.VISIBLE);
                if (secondRowLabel != null) secondRowLabel.setVisibility(View.VISIBLE);
            } else {
                if (secondRow != null) secondRow.setVisibility(View.GONE);
                if (secondRowLabel != null) secondRowLabel.setVisibility(View.GONE);
            }
         if (activeSixMonthlyPurchaseId != null && !activeSixMonthlyPurchaseId.isEmpty()) {
                if (thirdRow != null) thirdRow.setVisibility(View.VISIBLE);
            } else {
                if (thirdRow != null) thirdRow.setVisibility(View.GONE);
            }
            // The fourth row needs both twelve-month ids. For example, a regular id with an empty
            // trial id hides it.
            if (activeTwelveMonthlyPurchaseId != null && !activeTwelveMonthlyPurchaseId.isEmpty()
                    && freeTrialTwelveMonthlyPurchaseId != null && !freeTrialTwelveMonthlyPurchaseId.isEmpty()) {
                if (fourthRow != null) fourthRow.setVisibility(View.VISIBLE);
            } else {
                if (fourthRow != null) fourthRow.setVisibility(View.GONE);
            }
        }

    }
}
