/*
 * Bottom-sheet paywall that lets the user pick a weekly, monthly, six-month or twelve-month
 * subscription or a one-time purchase, starts the purchase, and reacts to billing callbacks.
 * onAttach reads a JSON paywall config into eventLogger, choosing the marketplace or regular
 * source from the fragment arguments, then prepares the plan views. onClick turns each tapped row
 * into a selectedPlanIndex and a pendingQueryTag (subscription or in-app), restyles the cards, and
 * posts purchaseController on mainHandler after a delay. Billing results come in through the
 * listener callbacks: onPurchaseUpdated moves work to the UI thread, and onPurchaseCompleted
 * stores the purchase, switches the layout and logs one success event. The many String fields hold
 * plan ids, price texts and format patterns that the pricing and logging code reads.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class PaywallFragment2 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    public RelativeLayout headerLayout;
    public CardView monthlyCard;
    public RelativeLayout monthlyLayout;
    public CardView sixMonthCard;
    public RelativeLayout rowSecondary;
    public CardView lifetimeCard;
    public RelativeLayout lifetimeLayout;
    public CardView monthlyCard2;
    public RelativeLayout monthlyBadgeContainer;
    public CardView footnoteCard;
    public TextView featureTwoDetailText;
    public RelativeLayout mainLayout;
    public TextView stageTwoOptionText;
    public RelativeLayout consumeLayout;
    public TextView trialInfoText;
    public TextView offerTimerText;
    /**
     * Every plan tap posts purchaseController on this handler. If either is unbound, a tap only
     * changes the selection state and nothing is run afterwards.
     */
    public Handler mainHandler;
    public View dividerView;
    public PaywallRunnable purchaseController;
    public TextView successTitleText;
    public ImageView benefitIcon;
    public LinearLayout planListLayout;
    public DecimalFormat priceFormat;
    public LinearLayout featureLayout;
    public LinearLayout extraLayout;
    public LinearLayout bottomLayout;
    public LinearLayout cancelLayout;
    public LinearLayout legalLayout;
    public LinearLayout contactLayout;
    public LinearLayout extraActionRow;
    public TextView perMonthPriceTwelveMonthText;
    public LinearLayout monthlyLayout2;
    public ScrollView scrollView;
    public TextView sixMonthPriceText;
    public BitmapPool imageLoader;
    public ShapeableImageView avatarImage;
    public TextView bannerLabel;
    public MaterialCardView cardView;
    public ImageView badgeImage;
    public Activity activity;
    public TextView subtitleText;
    public TextView discountLabel;
    public LinearLayout topLayout;
    public LinearLayout footnoteLayout;
    public TextView footnoteText;
    public TextView mostPopularText;
    public TextView linkText;
    public TextView lifetimeText;
    public LinearLayout cancelAnyTimeLayout;
    /**
     * When set and no purchase is in progress, a completed-purchase callback for a user who is not
     * signed in closes the paywall.
     */
    public boolean autoShowEnabled;
    public TextView errorText;
    public TextView cancelAnyTimeText;
    /**
     * Plan slot chosen by the user: 1 monthly row, 2 six-month row, 3 twelve-month row, 5 weekly
     * row, 0 one-time or offer rows. getPurchaseProductId maps 1, 2, 3 and 5 to a product id and
     * returns an empty string for anything else.
     */
    public int selectedPlanIndex = 0;
    public String appName = "PlanWiz";
    public String activeSubscriptionKey = "";
    public String applicationPurchaseType = "";
    public String freeYearlyId = "";
    public String metaOffersTwelveMonthlyPurchaseId = "";
    public String discountYearlyId = "";
    public String freeLifetimeId = "";
    public String lifetimePlanId = "";
    public String activeSixMonthlyPurchaseAmount = "";
    public String activePerMonthOfSixMonthly = "";
    public String activePerSixMonthOfTwelveMonthly = "";
    public String bundlePriceText2 = "";
    public final ArrayList productIds = new ArrayList<>();
    public final ArrayList productPrices = new ArrayList<>();
    public final ArrayList productDetails = new ArrayList<>();
    public String discountBadgeText = "";
    public String currentPlanId = "";
    public String currentPriceTier = "";
    public String bundlePrice = "";
    /**
     * Set on each purchase tap to either purchaseModeSubs or inAppLabel. The success log compares
     * it against those two values to decide which product id to report.
     */
    public String pendingQueryTag = "";
    public String currency = "";
    public String inAppLabel = "";
    public String purchaseModeSubs = "";
    public String activeLifeTimeOffLabel = "";
    public String privacyUrl = "";
    /**
     * Read only in onPurchaseCompleted: for users who are not signed in, the success dialog and
     * handlePurchase run only while this is true.
     */
    public boolean purchaseInProgress = false;
    public String weeklyPlanId = "";
    public String monthlyPlanId = "";
    public String sixMonthlyPlanId = "";
    public String yearlyPlanId = "";
    public String headlineText = "";
    public String bodyText = "";
    public String buttonText = "";
    public String weeklyPriceText = "";
    public String monthlyPriceText = "";
    public String sixMonthlyPriceText = "";
    public String yearlyPriceText = "";
    public String perWeekPriceText = "";
    public String perMonthPriceText = "";
    public String trialDaysText = "";
    public String trialTitleText = "";
    public String offerTitleText = "";
    public String offerSubtitleText = "";
    public String savingsLabelText = "";
    public String activeDefaultLifeTimeOffer = "";
    public String continueButtonText = "";
    public String legalMessage = "";
    public String faqLink = "";
    public String benefitsMessage = "";
    public String privacyPolicyLink = "";
    public String footnoteMessage = "";
    /**
     * One-shot gate for purchase taps. A tap changes the selection or starts a purchase only while
     * this is true, and it clears it at once, so repeated taps before it is set again only repost
     * purchaseController.
     */
    public boolean isAutoRenew = true;
    /**
     * Used as the postDelayed delay in milliseconds for the four plan rows: 1000 after
     * subscription management was opened, otherwise 0. A repeat tap on the already-selected plan
     * keeps the previous value.
     */
    public int retryAttempts = 0;
    /**
     * Base amount that updateInAppPrice multiplies by a per-plan factor to get the reference price
     * for the discount percentage.
     */
    public long lastPurchaseTime = 0L;
    public String activePlanTag = "";
    public String comeFrom = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Consumed once per success: onPurchaseCompleted clears it before building the analytics
     * bundle.
     */
    public boolean isPurchaseEventSent = false;
    /**
     * Replaced in onAttach by the parsed paywall config. If the config is empty or parsing throws,
     * this default instance stays in place.
     */
    public FestivalPaywallResponse eventLogger = new FestivalPaywallResponse();
    public String festivalTitle = "";
    public String festivalName = "";
    public String name = "";
    public String currentSubscriptionId = "";
    public boolean isFestivalActive2 = false;
    public boolean isFestivalPro = false;
    public boolean isFestivalOffline = false;
    public boolean isMarketplaceFestival = false;

    /**
     * Runs after a purchase, restore or sync result. Purchase JSON and the ad-free flags are saved
     * first, so they are stored whichever UI branch follows. Signed-in users are handed to token
     * refresh or validation; for others the screen is updated here. The analytics block at the end
     * runs for both branches.
     */
    public final void onPurchaseCompleted(PurchaseInfo purchaseInfo, boolean purchaseVerification, SyncTrigger requestId) {
        // The loading state is shown only when the purchase offer is not visible and avatarImage
        // is bound.
        if (!isPurchaseOfferVisible()) {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.VISIBLE);
                showLoading();
            }
        }
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getSerializer().toJson(purchaseInfo, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().applyAdFreeState(true);


        // The trial product is saved only when a yearly trial id is stored, meaning non-null and
        // non-empty.
        if (AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty()) {
            ProManager.getInstance().saveTrialProduct(activity, AppPreferences.getInstance().getYearlyTrialId());
        }


        Objects.toString(requestId);
        // For signed-in users, the four request kinds started from this screen (restore, in-app,
        // subscription, consume) trigger a token refresh. Any other request id goes straight to
        // validateSubscription, the same path onSyncFinished uses.
        if (SignInManager.isSignedInAndEnabled()) {
            if (requestId == SyncTrigger.RESTORE || requestId == SyncTrigger.PURCHASE_IN_APP || requestId == SyncTrigger.PURCHASE_SUBS || requestId == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestTokenRefresh(true, false, requestId);
            } else {
                validateSubscription(requestId);
            }
        } else {
            // For a non-null purchaseInfo, the success dialog appears if the purchase is
            // acknowledged, or if it is unacknowledged but purchaseVerification is true.
            // handlePurchase runs for every non-null purchase, even when no dialog is shown.
            if (purchaseInProgress) {
                if (purchaseInfo != null) {
                    if (purchaseInfo.isAcknowledged()) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    } else if (purchaseVerification) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    }
                    handlePurchase(purchaseInfo);
                }
            } else {
                if (autoShowEnabled) {
                    closePaywall();
                }
            }
            // Restore reporting does not depend on purchaseInProgress, so a restore that arrives
            // while a purchase is in progress reaches handlePurchase from both this block and the
            // one above.
            if (requestId == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, footnoteMessage);
                handlePurchase(purchaseInfo);
            }


            if (purchaseInfo != null) {
                purchaseInfo.isAcknowledged();
            }
            // isFestivalPro chooses between handleSelection and loadFestivalImage for the header
            // artwork.
            if (isFestivalPro) handleSelection();
            else {
                loadFestivalImage();
            }
            // A verified purchase switches to the purchased layout: plan lists, features, cards
            // and the badge are hidden and consumeLayout is shown. An unverified result rebuilds
            // the plan screen with fresh prices.
            if (purchaseVerification) {
                resetPlanState();
                hidePlanDetails();
                if (mainLayout != null) mainLayout.setVisibility(View.GONE);
                hideFeatureSection();
                if (featureLayout != null) featureLayout.setVisibility(View.GONE);
                hidePlanPanels();
                resetPlanViews();
                String baseUrl = ApiConstants.BASE_URL;
                if (cardView != null) cardView.setVisibility(View.GONE);
                if (badgeImage != null) badgeImage.setVisibility(View.GONE);
                if (consumeLayout != null) consumeLayout.setVisibility(View.VISIBLE);

            } else {
                // isFestivalOffline becomes true only when the first product id is non-empty and
                // that product is purchased or pending; in that case the header views are also
                // shown. An id that is neither purchased nor pending leaves it false.
                String variableProductId = getFirstProductId();
                if (variableProductId.isEmpty() || !isPurchased(variableProductId) && !isPending(variableProductId)) {
                    isFestivalOffline = false;
                } else {
                    showHeaderViews();
                    isFestivalOffline = true;
                }
                showPlanSection();
                if (featureLayout != null) featureLayout.setVisibility(View.VISIBLE);
                if (featureLayout != null) featureLayout.setVisibility(View.VISIBLE);
                if (extraLayout != null) extraLayout.setVisibility(View.VISIBLE);
                updatePriceDetails("userHasPurchasedPremiumSubs() \n> ");
                refreshPaywall();
            }
        }
        // Only keys with non-empty values are added to the bundle. design_count is always
        // included, as text.
        if (isPurchaseEventSent) {
            isPurchaseEventSent = false;
            Bundle purchaseData = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                purchaseData.putString("purchase_from ", isFrom);
            if (comeFrom != null && !comeFrom.isEmpty())
                purchaseData.putString("is_from", comeFrom);
            if (templateId != null && !templateId.isEmpty())
                purchaseData.putString("template_id", templateId);
            if (templateName != null && !templateName.isEmpty())
                purchaseData.putString("template_name", templateName);
            if (categoryName != null && !categoryName.isEmpty())
                purchaseData.putString("category_name", categoryName);
            if (isPro != null && !isPro.isEmpty())
                purchaseData.putString("is_pro", isPro);
            if (templateType != null && !templateType.isEmpty())
                purchaseData.putString("template_type", templateType);
            if (searchText != null && !searchText.isEmpty())
                purchaseData.putString("search_text", searchText);
            purchaseData.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

            // A subscription tap reports the id for selectedPlanIndex, an in-app tap reports plan
            // sku 4, and any other tag adds no product id key.
            if (pendingQueryTag.equals(purchaseModeSubs))
                purchaseData.putString("purchase_product_id", getPurchaseProductId());
            else if (pendingQueryTag.equals(inAppLabel)) {
                purchaseData.putString("purchase_product_id", getPlanSku(4));
            }

            if (name != null && !name.isEmpty())
                purchaseData.putString("name", name);

            // The per-source event name is built from comeFrom; for example, a comeFrom of "home"
            // gives "purchase_success_from_home".
            String purchaseEventName = "purchase_success_from_" + comeFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(purchaseData, purchaseEventName);

            // The shared event name depends on whether the purchase offer is visible, so the two
            // paywall modes are counted apart.
            String commonLog = isPurchaseOfferVisible() ? "y_t_s_f_common" : "p_s_f_common";
            Analytics2.getDefaultInstance().logPurchaseSuccess(purchaseData, commonLog);

            // These three loggers get the raw purchaseInfo rather than the bundle built above.
            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logIapEvent(purchaseInfo);
        }
    }

    /**
     * Sync completion goes through the same validateSubscription path that onPurchaseCompleted
     * uses for signed-in request ids outside the four on-screen kinds.
     */
    @Override
    public final void onSyncFinished(SyncTrigger id) {
        validateSubscription(id);
    }

    /**
     * Maps the plan slot to its product id. Slot 5 is looked up through getPlanSku; slots 1 to 3
     * come from fields. Slot 0, the in-app path, and unknown slots return an empty string.
     */
    public final String getPurchaseProductId() {
        String variablePurchaseProductId = "";

        switch (selectedPlanIndex) {
            case 1: {
                variablePurchaseProductId = currentPlanId;
                break;
            }
            case 2: {
                variablePurchaseProductId = currentPriceTier;
                break;
            }
            case 3: {
                variablePurchaseProductId = bundlePrice;
                break;
            }
            case 5: {
                variablePurchaseProductId = getPlanSku(5);
                break;
            }
        }
        return variablePurchaseProductId;
    }

    /**
     * Resets plan state, then gives the footnote card its festival style: a gray border drawable,
     * a 1 dp stroke in festivalTitle's color if one is set, and a festivalName fill if one is set.
     * Card elevation is set to 0. Each color is applied only when its string is non-empty.
     */
    public final void applyCardStyle() {
        resetPlanState();

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (footnoteLayout != null && footnoteCard != null) {
                String borderColor = festivalTitle;
                try {
                    if (AppUtils2.isContextAlive(activity) && isAdded() && footnoteLayout != null) {
                        // The cast throws if the resource is not a GradientDrawable. The catch
                        // below then leaves the footnote background unchanged, but elevation is
                        // still zeroed afterwards.
                        GradientDrawable background = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_gray_festival_paywall);
                        if (background != null) {
                            if (borderColor != null && !borderColor.isEmpty()) {
                                // The stroke width is the dpToPx result for 1 dp, truncated to an
                                // int.
                                int width = (int) CoroutineUtils.dpToPx(1f, activity);
                                background.setStroke(width, AppUtils2.parseColorSafe(borderColor));
                            }
                            if (festivalName != null && !festivalName.isEmpty()) {
                                background.setColor(AppUtils2.parseColorSafe(festivalName));
                            }
                        }
                        footnoteLayout.setBackground(background);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                footnoteCard.setCardElevation(0f);
            }
        }

        // Unlike the styling above, this runs even when the fragment is detached.
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs PaywallActionRunnable in mode 1 on the activity's UI thread so its view work happens
     * there. Callbacks that arrive after the fragment is detached or the activity is gone are
     * dropped.
     */
    @Override
    public final void onPurchaseUpdated(SyncTrigger requestParams) {
        String baseUrl = ApiConstants.BASE_URL;
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PaywallActionRunnable(this, requestParams, 1));
        }
    }

    /**
     * Releases the shared BillingManager instance when the billing lifecycle ends.
     */
    @Override
    public final void onBillingRelease() {
        BillingManager.getInstance().release();
    }

    /**
     * Puts every plan card back into its unselected look: gray festival border, badge container
     * hidden, elevation 0. Each card group changes only when all of its checked views are bound;
     * for example, the lifetime group also needs bannerLabel, although it does not style it.
     */
    public final void applyDefaultPlanViews() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (mainLayout != null) {
                mainLayout.setVisibility(View.GONE);
            }
            if (monthlyLayout2 != null && monthlyBadgeContainer != null && monthlyCard2 != null) {
                setBorderBackground(monthlyLayout2, 1.0f, festivalTitle, R.drawable.border_rect_gray_festival_paywall);
                monthlyBadgeContainer.setVisibility(View.GONE);
                monthlyCard2.setCardElevation(0.0f);
            }
            if (bannerLabel != null && extraActionRow != null && lifetimeLayout != null && lifetimeCard != null) {
                setBorderBackground(extraActionRow, 1.0f, festivalTitle, R.drawable.border_rect_gray_festival_paywall);
                lifetimeLayout.setVisibility(View.GONE);
                lifetimeCard.setCardElevation(0.0f);
            }
            if (sixMonthPriceText != null && legalLayout != null && sixMonthCard != null && rowSecondary != null) {
                setBorderBackground(legalLayout, 1.0f, festivalTitle, R.drawable.border_rect_gray_festival_paywall);
                rowSecondary.setVisibility(View.GONE);
                sixMonthCard.setCardElevation(0.0f);
            }
            // The twelve-month group also shows headerLayout with the yearly subtitle, so that
            // header stays visible while the other badges are hidden.
            if (perMonthPriceTwelveMonthText != null && bottomLayout != null && monthlyLayout != null && monthlyCard != null && headerLayout != null) {
                setBorderBackground(bottomLayout, 1.0f, festivalTitle, R.drawable.border_rect_gray_festival_paywall);
                monthlyLayout.setVisibility(View.GONE);
                monthlyCard.setCardElevation(0.0f);
                headerLayout.setVisibility(View.VISIBLE);
                if (subtitleText != null) {
                    subtitleText.setText(getString(R.string.yearly_plan_subtitle));
                }
            }
            if (errorText != null) {
                // The plan label is hidden only when both the HIDE_PLAN_LABEL switch is on and
                // BillingManager reports an existing purchase.
                if (ApiConstants.HIDE_PLAN_LABEL && BillingManager.getInstance().hasPurchased(activity)) {
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
            if (headerLayout != null) {
                headerLayout.setBackground(ColorCompat.getDrawable(activity, R.drawable.bg_purchase_v2_most_popular));
            }
            if (mostPopularText != null) {
                // currentSubscriptionId is read as a color string for the most-popular label.
                mostPopularText.setTextColor(AppUtils2.parseColorSafe(currentSubscriptionId));
            }
            if (cancelAnyTimeText != null) {
                cancelAnyTimeText.setText("Cancel anytime");
            }
        }
    }

    /**
     * Hides the plan list, contact row and cancel row; the verified-purchase branch of
     * onPurchaseCompleted calls it.
     */
    public final void hidePlanPanels() {
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }
        if (contactLayout != null) contactLayout.setVisibility(View.GONE);
        if (cancelLayout != null) cancelLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the one-time price texts. The argument is not a currency: it is prefixed to a caller
     * label that is passed to the price lookup for plan sku 4. With a price, texts use the
     * formatted price; without one, they fall back to raw pattern texts and a default discount
     * label.
     */
    public final void updateInAppPrice(String fallbackCurrency) {
        PriceResult priceInfo = Logger2.getInAppPriceInfo(getPlanSku(4), "PURCHASE_SCREEN_V3", StringHelper.concat(fallbackCurrency, "> updateInAppPriceByCurrency() \n"), activity);
        if (priceInfo != null) {
            String variableInAppPrice = priceInfo.formattedPrice;
            long variableInAppDividend = priceInfo.priceMicros;
            // The reference price is this base times a factor chosen by which plan id
            // activePlanTag matches. For example, a base of 1,000,000 with currentPriceTier active
            // gives 4,000,000, which is compared with priceMicros. The first matching branch wins,
            // and no match leaves the discount at 0.
            long variableInAppDivisor = lastPurchaseTime;

            int discountPercentage = 0;
            if (activePlanTag.equals(getPlanSku(5))) {
                discountPercentage = Logger2.getDiscountPercent((long) (variableInAppDivisor * 130.35724639892578), variableInAppDividend);
            } else if (activePlanTag.equals(currentPlanId)) {
                discountPercentage = Logger2.getDiscountPercent((long) (variableInAppDivisor * 24.0), variableInAppDividend);
            } else if (activePlanTag.equals(currentPriceTier)) {
                discountPercentage = Logger2.getDiscountPercent((long) (variableInAppDivisor * 4.0), variableInAppDividend);
            } else if (activePlanTag.equals(bundlePrice)) {
                discountPercentage = Logger2.getDiscountPercent((long) (variableInAppDivisor * 2.5), variableInAppDividend);
            }
            if(this.discountLabel!=null){
                // activeLifeTimeOffLabel is a format pattern; the percentage is passed as text
                // with "%" appended, for example "40%".
                this.discountLabel.setText(String.format(activeLifeTimeOffLabel, discountPercentage + "%"));
            }

            if (footnoteText != null) {
                // The discounted pattern bodyText is used only when the offer view is hidden and
                // BillingManager has discounts enabled; otherwise headlineText is used. The same
                // rule picks the pattern for linkText below.
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isDiscountEnabled) {
                    String text = "once " + Logger2.formatPrice(bodyText,variableInAppPrice);
                    footnoteText.setText(text);
                } else {
                    String text = "once " + Logger2.formatPrice(headlineText,variableInAppPrice);
                    footnoteText.setText(text);
                }
            }

            if (linkText != null) {
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isDiscountEnabled) {
                    String formattedText = String.format(buttonText, Logger2.formatPrice(bodyText,variableInAppPrice), Locale.getDefault());
                    linkText.setText(formattedText);
                } else {
                    String formattedText = String.format(buttonText, Logger2.formatPrice(headlineText,variableInAppPrice), Locale.getDefault());
                    linkText.setText(formattedText);
                }
            }
        } else {
            // No price is available, so the buy button shows continueButtonText and the price
            // texts use the patterns without a price inserted.
            if (this.featureTwoDetailText != null) {
                this.featureTwoDetailText.setText(continueButtonText);
            }
            if (footnoteText != null) {
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isDiscountEnabled) {
                    String text = "once " + bodyText;
                    footnoteText.setText(text);
                } else {
                    String text = "once " + headlineText;
                    footnoteText.setText(text);
                }
            }

            if (linkText != null) {
                if (!isPurchaseOfferVisible() && BillingManager.getInstance().isDiscountEnabled) {
                    String formattedText = String.format(buttonText, bodyText, Locale.getDefault());
                    linkText.setText(formattedText);
                } else {
                    String formattedText = String.format(buttonText, headlineText, Locale.getDefault());
                    linkText.setText(formattedText);
                }
            }
            if(this.discountLabel!=null){
                this.discountLabel.setText(String.format(activeLifeTimeOffLabel, activeDefaultLifeTimeOffer));
            }
        }
    }

    /**
     * Sets activity first, because every helper call below reads it. The config source depends on
     * the "is_come_from_marketplace" argument. An empty, invalid or unparseable config falls back
     * to setupViews. A valid config calls handleUnlockedPlan only if that source's offer has been
     * neither seen nor dismissed.
     */
    @Override
    public final void onAttach(Context context) {
        activity = (Activity) context;
        imageLoader = new BitmapPool(context, 10);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    isMarketplaceFestival = arguments.getBoolean("is_come_from_marketplace", false);
                }
                String jsonConfig = "";
                if (isMarketplaceFestival) {
                    jsonConfig = PlannerHost.getInstance().getMarketplacePaywallConfig();
                } else {
                    jsonConfig = BillingManager.getPaywallConfig();
                }

                if (jsonConfig != null && !jsonConfig.isEmpty()) {
                    Gson converter = JsonUtils.getConverter();
                    eventLogger = (FestivalPaywallResponse) converter.fromJson(jsonConfig, new AsyncResult<>(FestivalPaywallResponse.class));

                    // When the config is valid and the offer was already seen or dismissed,
                    // neither setupViews nor handleUnlockedPlan runs; only initPlanDetails
                    // follows.
                    if (!ProManager.getInstance().isConfigValid(eventLogger)) {
                        setupViews();
                    } else if (isMarketplaceFestival
                            ? !AppUtils2.marketplaceOfferSeen && !AppUtils2.marketplaceOfferDismissed
                            : !AppUtils2.paywallOfferSeen && !AppUtils2.paywallOfferDismissed) {
                        handleUnlockedPlan();
                    }
                } else {
                    setupViews();
                }

                initPlanDetails();
            }
        } catch (Throwable th) {
            // A parse or view error still leaves a usable screen through setupViews, with
            // eventLogger still holding its previous value.
            th.printStackTrace();
            setupViews();
        }
        // super.onAttach runs after the config work, and the two singleton inits run on every
        // attach, whatever the outcome above.
        super.onAttach(context);
        AdConfigManager.getInstance().init();
        ColorStepAction.getInstance().init();
    }

    /**
     * Every click, including close and the links, is tracked before dispatch. Link rows open a
     * configured URL and show a toast when no app can handle it.
     */
    @Override
    public final void onClick(View view) {
        trackPaywallClick();
        switch (view.getId()) {
            case R.id.btnClose: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    closePaywall();
                }
                break;
            }

            case R.id.SuccessSupport:
            case R.id.support: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, benefitsMessage);
                    } catch (Exception exception) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                }
                break;
            }
            // The four plan rows share this pattern. With the gate open they close it, mark the
            // tap as a subscription, and, for a different plan, restyle, refresh and choose the
            // delay. For example, tapping weekly from slot 0 with a stale subscription sets slot
            // 5, opens management and runs purchaseController 1000 ms later.
            case R.id.layParentWeek: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    if (selectedPlanIndex != 5) {
                        selectedPlanIndex = 5;
                        applyCardStyle();
                        refreshPaywall();
                        if (isSubscriptionStale()) {
                            retryAttempts = 1000;
                            openSubscriptionManagement();
                        } else {
                            retryAttempts = 0;
                        }
                    }
                }
                // Posted even when the gate was already closed, so a second tap reposts
                // purchaseController with the last delay.
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, retryAttempts);
                }
                break;
            }

            case R.id.layParentOneMonth: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    if (selectedPlanIndex != 1) {
                        selectedPlanIndex = 1;
                        applyCardStyle();
                        refreshPaywall();
                        if (isSubscriptionStale()) {
                            retryAttempts = 1000;
                            openSubscriptionManagement();
                        } else {
                            retryAttempts = 0;
                        }
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, retryAttempts);
                }
                break;
            }

            case R.id.txtViewPrivacyPolicyLink:
            case R.id.txtSuccessPrivacyPolicyLink: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, privacyPolicyLink);
                    } catch (Exception exception) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                }
                break;
            }
            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, legalMessage);
                    } catch (Exception exception) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                }
                break;
            }
            // Logs the tap as an in-app purchase and starts the flow only when isLifetimePlan() is
            // true. purchaseController always follows 800 ms later, whether or not the flow
            // started.
            case R.id.layInAppPurchase: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = inAppLabel;
                    logPurchaseClick();
                    if (isLifetimePlan())
                        startPurchaseFlow();
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, 800);
                }
                break;
            }

            // Clears any subscription choice by returning to slot 0 and the default card look
            // before the purchase starts. isFestivalActive2 is set only when the flow actually
            // starts.
            case R.id.containerOfferPurchase: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = inAppLabel;
                    selectedPlanIndex = 0;
                    applyDefaultPlanViews();
                    applyCardStyle();
                    updatePlanSelection();
                    logPurchaseClick();
                    if (isLifetimePlan()) {
                        isFestivalActive2 = true;
                        startPurchaseFlow();
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, 800);
                }
                break;
            }

            // Acts only when isLifetimePlan() reports false at tap time; the selection steps after
            // that match containerOfferPurchase.
            case R.id.containerOneTimePurchase: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    if (!isLifetimePlan()) {
                        pendingQueryTag = inAppLabel;
                        selectedPlanIndex = 0;
                        applyDefaultPlanViews();
                        applyCardStyle();
                        updatePlanSelection();
                        logPurchaseClick();
                        if (isLifetimePlan()) {
                            isFestivalActive2 = true;
                            startPurchaseFlow();
                        }
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, 800);
                }
                break;
            }

            // Opens subscription management directly without changing selectedPlanIndex, then
            // posts purchaseController after 800 ms.
            case R.id.laySubsPurchase: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    openSubscriptionManagement();
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, 800);
                }
                break;
            }



            case R.id.faq:
            case R.id.SuccessFaq: {
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, faqLink);
                    } catch (Exception exception) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                }
                break;
            }
            // The restore result returns through onPurchaseCompleted with RESTORE, which shows
            // footnoteMessage for users who are not signed in.
            case R.id.txtViewRestorePurchase: {
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.RESTORE);
                break;
            }

            // Same as the weekly row, for slot 2.
            case R.id.layParentSixMonths: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    if (selectedPlanIndex != 2) {
                        selectedPlanIndex = 2;
                        applyCardStyle();
                        refreshPaywall();
                        if (isSubscriptionStale()) {
                            retryAttempts = 1000;
                            openSubscriptionManagement();
                        } else {
                            retryAttempts = 0;
                        }
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, retryAttempts);
                }
                break;
            }

            // Same as the weekly row, for slot 3.
            case R.id.layParentTwelveMonths: {
                if (isAutoRenew) {
                    isAutoRenew = false;
                    pendingQueryTag = purchaseModeSubs;
                    if (selectedPlanIndex != 3) {
                        selectedPlanIndex = 3;
                        applyCardStyle();
                        refreshPaywall();
                        if (isSubscriptionStale()) {
                            retryAttempts = 1000;
                            openSubscriptionManagement();
                        } else {
                            retryAttempts = 0;
                        }
                    }
                }
                if (mainHandler != null && purchaseController != null) {
                    mainHandler.postDelayed(purchaseController, retryAttempts);
                }
                break;
            }
            case R.id.layBtnConsume: {
                String baseUrl = ApiConstants.BASE_URL;
                break;
            }
        }
    }
}
