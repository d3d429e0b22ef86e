/*
 * Shows a bottom-sheet paywall with weekly, monthly, six-month and yearly subscription cards plus
 * a one-time purchase. It restyles those cards to show both the user's current choice and any
 * product already owned. selectedPlanPostion is the shared selection state: onClick writes it, and
 * updatePlanViews, getSelectedPlanKey and getPlanLabel read it to map a card to one of the product
 * id fields. onAttach must run first, because it parses the plan configuration those ids come
 * from. Billing callbacks either hop to the UI thread or re-query BillingManager, and
 * handlePurchaseResult clears stored purchase flags before it redraws or re-validates.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PaywallFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public LinearLayout benefitsContainer;
    public BitmapPool shimmerHelper;
    public Activity activity;
    public DecimalFormat priceFormat;
    public PermissionConfig progressDialog;
    /**
     * When true, onClick lazily creates autoClickHandler on the main looper before it handles the
     * tapped view.
     */
    public boolean isClicked;
    public CardView topCard;
    public TextView bottomBarLayout;
    public ShapeableImageView ivPaywall;
    public ImageView ivClose;
    public TextView txtLifetimePrice;
    public TextView backupSubsPrice;
    public TextView txtSubscriptionPeriod2;
    public TextView txtLifetimeCountryText;
    public TextView oneTimePurchaseText;
    public TextView countdownText;
    public LinearLayout offerContainer;
    public RelativeLayout cardMostPopularView;
    /**
     * Each plan tap posts runnable on this handler, after 800 ms or after autoClickDelay. The post
     * is skipped when either the handler or runnable is null.
     */
    public Handler clickHandler;
    public CardView twelveMonthCardV8;
    public RelativeLayout mediaViewLayout;
    public DelayedTask3 runnable;
    public CardView sixMonthCardV6;
    public RelativeLayout monthlyOptionLayout;
    public CardView oneMonthCardV6;
    public RelativeLayout lifetimePurchasedBanner;
    public Handler autoClickHandler;
    public CardView oneWeekCard;
    public RelativeLayout festivalBanner;
    public LinearLayout containerOfferV8Section;
    public LinearLayout containerOfferV6;
    public LinearLayout containerOfferV1;
    /**
     * Selection codes used throughout: 0 one-time purchase, 1 monthly, 2 six-month, 3 yearly, 5
     * weekly; 4 maps only to extraPlanProductId in getPlanLabel.
     */
    public int selectedPlanPostion = 0;
    public String purchasedProductId = "";
    public String packageNameSixMonth = "";
    public String activeMonthlySku = "";
    public String activeSixMonthSku = "";
    public String activeTwelveMonthSku = "";
    public String purchasePlanId = "";
    public String packageNameMonthly = "";
    public String packageNameTwelveMonth = "";
    public String relevantPackageName = "";
    public String planYearlyId = "";
    public String planSixMonthId = "";
    public String packageNameTrial = "";
    /**
     * updateSelectedPlan adds the current billing product id here for position 1 without
     * duplicating it, and removes it for any other position.
     */
    public final ArrayList<String> listItemsToConsume = new ArrayList<>();
    public final ArrayList listConsumed = new ArrayList<>();
    public final ArrayList nonConsumablePurchaseIds = new ArrayList<>();
    public final ArrayList listNotEligibleSku = new ArrayList<>();
    public final ArrayList<String> listEligibleSku = new ArrayList<>();
    public final ArrayList listPendingSku = new ArrayList<>();
    public final ArrayList listPurchasedSku = new ArrayList<>();
    public String extraPlanProductId = "";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthProductId = "";
    public String yearlyProductId = "";
    /**
     * Set to inAppProductType by the one-time cards and to subsProductType by the subscription
     * cards on every accepted tap.
     */
    public String currentSelectedProductId = "";
    public String inAppProductType = "";
    public String subsProductType = "";
    public String planName = "";
    public String planNameSub = "";
    public boolean isProVersionActive = false;
    public String planNameSubThree = "";
    public String planNameSubFour = "";
    public String planNameSubFive = "";
    public String priceLifetime = "";
    public String lastTempSku = "";
    public String highlightBorderColor = "";
    public String offerTitle = "";
    public String offerSubtitle = "";
    public String defaultPrice = "";
    public String offerDescription = "";
    public String offerBadgeText = "";
    public String offerFooterText = "";
    public String offerDetail = "";
    public String termsOfUseUrl = "";
    public String faqUrl = "";
    public String supportUrl = "";
    public String privacyPolicyUrl = "";
    public String noPurchasesToRestore = "";
    /**
     * Debounce flag: each plan-card case clears it before acting, so a second tap is ignored by
     * that case until something sets it back to true.
     */
    public boolean canClick = true;
    /**
     * 1000 ms when the selected plan's purchase is stale and manageSubscription was started,
     * otherwise 0. A tap on an already-selected card reuses the last value.
     */
    public int autoClickDelay = 0;
    /**
     * Starts as a default instance so fields stay non-null even if onAttach fails before parsing;
     * onAttach replaces or resets it.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String colorAccent = "";
    public String colorAccentHex = "";
    public String borderColor = "";
    public boolean isAdReassignPopup = false;
    /**
     * Read from the "is_come_from_marketplace" argument in onAttach; chooses whether the plan JSON
     * and its loaded/cached flags come from MarketplaceConfig or BillingManager.
     */
    public boolean isBothAppPurchase = false;

    /**
     * Runs in three passes: it highlights the selected card, marks the card of the owned product,
     * then compares the stored purchase with the selection to pick the price/animation state.
     * Nothing runs once the activity is gone or the fragment is detached.
     */
    public final void updatePlanViews() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            if (!AppUtils2.isContextAlive(activity)) {
            }
            if (!isAdded()) {
            }
            if (!isVisible()) {
            }
            return;
        }

        // Runs before the highlight so the selected card's border and elevation are applied after
        // the disabled plans have been hidden.
        hideDisabledPlans();

        // Each case draws the accent border on the plan's container and raises its card to
        // elevation 5. Position 0 (one-time) and 4 have no case, so no card is highlighted for
        // them.
        switch (selectedPlanPostion) {
            case 5:
                showSubscriptionLayout();
                if (benefitsContainer != null) {
                    styleBrownBorder(benefitsContainer, colorAccent, colorAccentHex);
                }

                if (oneWeekCard != null) {
                    float elevationPx = 5;
                    oneWeekCard.setCardElevation(elevationPx);

                    // Also set shadow color for API 28+
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        // The empty/null guard keeps Color.parseColor from being handed an unset
                        // accent; on API 28+ the same colour tints both the ambient and spot
                        // shadows.
                        if (colorAccent != null && !colorAccent.isEmpty()) {
                            int shadowColor = Color.parseColor(colorAccent);
                            oneWeekCard.setOutlineAmbientShadowColor(shadowColor);
                            oneWeekCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }

                break;
            case 3:
                showSubscriptionLayout();
                if (containerOfferV8Section != null) {
                    styleBrownBorder(containerOfferV8Section, colorAccent, colorAccentHex);
                }
                if (twelveMonthCardV8 != null) {
                    float elevationPx = 5;
                    twelveMonthCardV8.setCardElevation(elevationPx);

                    // Also set shadow color for API 28+
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (colorAccent != null && !colorAccent.isEmpty()) {
                            int shadowColor = Color.parseColor(colorAccent);
                            twelveMonthCardV8.setOutlineAmbientShadowColor(shadowColor);
                            twelveMonthCardV8.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
            case 2:
                showSubscriptionLayout();
                if (containerOfferV6 != null) {
                    styleBrownBorder(containerOfferV6, colorAccent, colorAccentHex);
                }
                if (sixMonthCardV6 != null) {
                    float elevationPx = 5;
                    sixMonthCardV6.setCardElevation(elevationPx);

                    // Also set shadow color for API 28+
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (colorAccent != null && !colorAccent.isEmpty()) {
                            int shadowColor = Color.parseColor(colorAccent);
                            sixMonthCardV6.setOutlineAmbientShadowColor(shadowColor);
                            sixMonthCardV6.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
            case 1:
                showSubscriptionLayout();
                if (containerOfferV1 != null) {
                    styleBrownBorder(containerOfferV1, colorAccent, colorAccentHex);
                }
                if (oneMonthCardV6 != null) {
                    float elevationPx = 5;
                    oneMonthCardV6.setCardElevation(elevationPx);

                    // Also set shadow color for API 28+
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (colorAccent != null && !colorAccent.isEmpty()) {
                            int shadowColor = Color.parseColor(colorAccent);
                            oneMonthCardV6.setOutlineAmbientShadowColor(shadowColor);
                            oneMonthCardV6.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
        }
        // Second pass: finds which plan's product id equals the active product and shows that
        // plan's purchased banner. For example, a monthly match borders containerOfferV1, shows
        // lifetimePurchasedBanner and hides countdownText.
        final String activeKey = getActiveProductId();
        // The non-empty check matters because unset plan ids are "", so an empty active id would
        // otherwise match every unconfigured plan.
        if (AppUtils2.isContextAlive(activity) && isAdded() && !activeKey.isEmpty()) {
            // getPlanLabel(5) is weeklyProductId, so this is the weekly comparison.
            if (activeKey.equals(getPlanLabel(5))) {
                // Weekly plan
                if (festivalBanner != null && bottomBarLayout != null) {
                    if (benefitsContainer != null && oneWeekCard != null) {
                        styleBorderDrawable(benefitsContainer, 1.5f, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        festivalBanner.setVisibility(View.VISIBLE);
                    }
                }

            } else if (activeKey.equals(monthlyProductId)) {
                // Monthly plan
                if (lifetimePurchasedBanner != null) {
                    if (containerOfferV1 != null && oneMonthCardV6 != null && countdownText != null) {
                        styleBorderDrawable(containerOfferV1, 1.5f, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        lifetimePurchasedBanner.setVisibility(View.VISIBLE);
                        countdownText.setVisibility(View.GONE);
                    }
                }

            } else if (activeKey.equals(sixMonthProductId)) {
                // Six-month plan
                if (monthlyOptionLayout != null) {
                    if (containerOfferV6 != null && sixMonthCardV6 != null && oneTimePurchaseText != null) {
                        styleBorderDrawable(containerOfferV6, 1.5f, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        monthlyOptionLayout.setVisibility(View.VISIBLE);
                        oneTimePurchaseText.setVisibility(View.GONE);
                    }
                }

            } else if (activeKey.equals(yearlyProductId) && mediaViewLayout != null) {
                // Yearly plan
                if (containerOfferV8Section != null && twelveMonthCardV8 != null && txtSubscriptionPeriod2 != null && cardMostPopularView != null) {
                    styleBorderDrawable(containerOfferV8Section, 1.5f, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    mediaViewLayout.setVisibility(View.VISIBLE);
                    txtSubscriptionPeriod2.setVisibility(View.GONE);
                    cardMostPopularView.setVisibility(View.GONE);
                    if (backupSubsPrice != null) {
                        // The yearly purchased state also swaps the backup price line for the
                        // purchased subtitle text.
                        backupSubsPrice.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                    }
                }
            }
        }

        // Signed-in users are checked against the verified subscription JSON. Others are checked
        // against the purchase JSON stored under getUserSegment, and
        // GsonProvider.shouldSkipPurchaseCheck can bypass that check.
        if (SignInManager.isSignedInAndEnabled()) {
            SubscriptionInfo dataEntry = null;
            final String selectedKey = getSelectedPlanKey();
            if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                try {
                    final Gson gson = JsonUtils.subscriptionGson();
                    final String jsonString = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                    // A parse failure is only printed and leaves dataEntry null. In that case this
                    // branch calls neither the animation methods nor setPriceTextTwo, so the price
                    // area keeps its previous state.
                    dataEntry = gson.fromJson(jsonString, SubscriptionInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (dataEntry != null) {
                    final String purchasedProductIdCheck = getCurrentPurchaseId();
                    // Only when the selected plan is the purchased plan and an auto-renew status
                    // exists: "1" stops the loading animation, any other value starts it. A null
                    // status falls through to setPriceTextTwo.
                    if (!(purchasedProductIdCheck == null || purchasedProductIdCheck.isEmpty()) && selectedKey.equals(purchasedProductIdCheck) && dataEntry.getAutoRenewStatus() != null) {
                        if (Objects.equals(dataEntry.getAutoRenewStatus(), "1")) {
                            stopLoadingAnimation();
                        } else {
                            startLoadingAnimation();
                        }
                        applyFestivalHighlight();
                    } else {
                        setPriceTextTwo();
                    }
                }

            } else {
                setPriceTextTwo();
            }
        } else {
            PurchaseInfo dataEntry = null;
            final String selectedKey = getSelectedPlanKey();
            if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getUserSegment() != null && !GsonProvider.shouldSkipPurchaseCheck()) {
                try {
                    final Gson gson = JsonUtils.purchaseGson();
                    final String jsonString = AppPreferences.getInstance().getUserSegment();
                    dataEntry = gson.fromJson(jsonString, PurchaseInfo.class);
                } catch (JsonSyntaxException jsonError) {
                    jsonError.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (dataEntry != null) {
                    // First non-empty product id of the stored purchase
                    String purchasedProductIdCheck = "";
                    if (GsonProvider.getProductCount(dataEntry) > 0) {
                        Iterator iterator = dataEntry.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String id = (String) iterator.next();
                            if (id != null && id.length() > 0) {
                                purchasedProductIdCheck = id;
                                break;
                            }
                        }
                    }
                    if (!purchasedProductIdCheck.isEmpty() && selectedKey.equals(purchasedProductIdCheck)) {
                        // Both renewal states apply the festival highlight; only the loading
                        // animation differs between auto-renewing and not.
                        if (dataEntry.isAutoRenewing()) {
                            stopLoadingAnimation();
                            applyFestivalHighlight();
                        } else {
                            startLoadingAnimation();
                            applyFestivalHighlight();
                        }
                    } else {
                        setPriceTextTwo();
                    }
                }
            } else {
                setPriceTextTwo();
            }
        }
    }

    /**
     * Prefers the amount extracted from formattedPrice, then the currency code, then defaultPrice.
     * For example, a null or empty amount with currency "USD" returns "USD", and both missing
     * returns defaultPrice.
     */
    public final String getProductTitle(ProductPricing paidProductDetails) {
        final String productPrice = paidProductDetails.formattedPrice;
        final String productCurrency = paidProductDetails.priceCurrencyCode;
        final String priceAmount = Logger2.extractPriceAmount(productPrice);

        return (priceAmount != null && !priceAmount.isEmpty()) ? priceAmount :
                (productCurrency != null && !productCurrency.isEmpty()) ? productCurrency :
                        defaultPrice;
    }

    /**
     * Clears the stored purchase detail and both ad-free flags before either path runs, so the
     * following UI work starts from a not-purchased state.
     */
    public final void handlePurchaseResult(boolean isSuccess, SyncTrigger source) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().setIsAd32free(false);

        if (SignInManager.isSignedInAndEnabled()) {
            // Restore and purchase sources go back through sign-in with the same source; any other
            // source skips straight to setUiAfterValidation2.
            if (source == SyncTrigger.RESTORE || source == SyncTrigger.PURCHASE_IN_APP || source == SyncTrigger.PURCHASE_SUBS || source == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestSignIn(true, false, source);
            } else {
                setUiAfterValidation2(source);
            }
        } else {
            // isSuccess is used only on this signed-out path. A RESTORE source also shows
            // noPurchasesToRestore before the sections are redrawn in the not-purchased state.
            updateSelectedPlanType(isSuccess);
            refreshPurchaseSnapshot();

            if (source == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, noPurchasesToRestore);
            }

            isAdReassignPopup = false;
            resolvePriceAmount();
            updateSectionVisibility();
            showPurchaseUi("userHasNotPurchase() \n> ");
        }
    }

    /**
     * Maps a selection code to its product id field; 0 and any unknown code give "", which no
     * non-empty active id can equal.
     */
    public final String getPlanLabel(int position) {
        switch (position) {
            case 1:
                return monthlyProductId;
            case 2:
                return sixMonthProductId;
            case 3:
                return yearlyProductId;
            case 4:
                return extraPlanProductId;
            case 5:
                return weeklyProductId;
        }
        return "";
    }

    /**
     * For position 1 it clears packageNameSixMonth, queues the current billing product for
     * consumption and returns "". For any other position it removes that id from the eligible and
     * consume lists and returns it. For example, position 3 with current id "x" drops "x" from
     * both lists and returns "x".
     */
    public final String updateSelectedPlan(int selectedPosition) {
        String currentPurchaseKey = BillingManager.getInstance().getCurrentProductId();

        if (selectedPosition == 1) {
            packageNameSixMonth = "";
            if (!listItemsToConsume.contains(currentPurchaseKey)) {
                listItemsToConsume.add(currentPurchaseKey);
            }
            return "";
        }

        listEligibleSku.remove(currentPurchaseKey);
        listItemsToConsume.remove(currentPurchaseKey);

        return currentPurchaseKey;
    }

    @Override
    public final void onPurchaseCompleted(SyncTrigger source) {
        setUiAfterValidation2(source);
    }

    /**
     * Created lazily on first use with the attached activity and then reused, so it needs onAttach
     * to have set activity first.
     */
    public final PermissionConfig getLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new PermissionConfig(activity);
        }

        return progressDialog;
    }

    /**
     * Posts PurchaseUiRunnable with this fragment and the source through runOnUiThread. The guard
     * keeps work from being queued once the activity is gone or the fragment is detached.
     */
    @Override
    public final void onPurchaseResult(SyncTrigger source) {
        final String logTag = ApiConstants.BASE_URL;

        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }

        activity.runOnUiThread(new PurchaseUiRunnable(this, source, 0));
    }


    /**
     * Resets are handled only by asking BillingManager to refresh purchases; no UI changes happen
     * here.
     */
    @Override
    public final void onPurchaseReset() {
        BillingManager.getInstance().refreshPurchases();
    }

    /**
     * Same mapping as getPlanLabel except position 4 returns "". This means the extra plan is
     * never treated as the selected subscription when updatePlanViews compares it with the stored
     * purchase.
     */
    public final String getSelectedPlanKey() {
        switch (selectedPlanPostion) {
            case 1:
                return monthlyProductId;
            case 2:
                return sixMonthProductId;
            case 3:
                return yearlyProductId;
            case 5:
                return getPlanLabel(5);
            default:
                return "";
        }
    }

    /**
     * Context must be an Activity, or the cast throws before anything else runs. The plan JSON
     * source depends on isBothAppPurchase. An invalid config falls back to defaults, and a valid
     * config whose source is neither loaded nor cached is reset before loadPlanConfig.
     */
    @Override
    public final void onAttach(Context context) {
        activity = (Activity) context;
        shimmerHelper = new BitmapPool(context, 10);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                if (getArguments() != null) {
                    isBothAppPurchase = getArguments().getBoolean("is_come_from_marketplace", false);
                }

                String planJson;
                if (isBothAppPurchase) {
                    planJson = MarketplaceConfig.getInstance().getPaywallConfigJson();
                } else {
                    planJson = BillingManager.getPaywallConfigJson();
                }

                if (planJson != null && !planJson.isEmpty()) {
                    Gson gson = JsonUtils.configGson();
                    paywallConfig = gson.fromJson(planJson, FestivalPaywallResponse.class);

                    // Validity is judged by ProManager; any Throwable during parsing or loading is
                    // caught below and also ends in applyDefaultPaywallConfig.
                    if (!ProManager.getInstance().isValidConfig(paywallConfig)) {
                        applyDefaultPaywallConfig();
                    } else if (isBothAppPurchase) {
                        if (!AppUtils2.isMarketplaceConfigLoaded && !AppUtils2.isMarketplaceConfigCached) {
                            resetPlanConfig();
                        }
                    } else {
                        if (!AppUtils2.isPaywallConfigLoaded && !AppUtils2.isPaywallConfigCached) {
                            resetPlanConfig();
                        }
                    }
                } else {
                    applyDefaultPaywallConfig();
                }
                loadPlanConfig();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            applyDefaultPaywallConfig();
        }
        // super.onAttach runs only after the configuration has been chosen, and the ad and
        // colour-step loads follow it whether or not parsing succeeded.
        super.onAttach(context);
        AdConfigManager.getInstance().loadConfig();
        ColorStepAction.getInstance().loadSteps();
    }

    @Override
    public final void onClick(final View view) {

        if (isClicked) {
            if (autoClickHandler == null) {
                autoClickHandler = new Handler(Looper.getMainLooper());
            }
            autoClickHandler.removeCallbacks(null);
        }

        // Link cases open a custom tab and show err_no_app_found if opening throws. Plan cases
        // share one pattern: gated by canClick, change the selection, then repost runnable on
        // clickHandler.
        switch (view.getId()) {
            case com.planner.journal.R.id.btnClose:
                if (AppUtils2.isContextAlive(activity) && isAdded())
                    finishFlow();
                break;

            case com.planner.journal.R.id.SuccessFaq:
            case com.planner.journal.R.id.faq:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, faqUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.SuccessSupport:
            case com.planner.journal.R.id.support:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, supportUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.txtViewTermsOfUseLink:
            case com.planner.journal.R.id.txtSuccessTermsOfUseLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, termsOfUseUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.txtViewPrivacyPolicyLink:
            case com.planner.journal.R.id.txtSuccessPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openCustomTab(activity, privacyPolicyUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;


            case com.planner.journal.R.id.layBtnConsume: {
                final String logTag = ApiConstants.BASE_URL;
                break;
            }

            // Always resets the selection to the one-time purchase (position 0) and restyles
            // before checking whether the free-trial purchase should start.
            case com.planner.journal.R.id.containerOfferPurchase:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = inAppProductType;
                    selectedPlanPostion = 0;
                    hideDisabledPlans();
                    applyCardStyle();
                    applyPlanSelectionStyle();
                    markFromSourceIfSet();
                    // Evaluated after the selection was changed and restyled above, so it sees the
                    // updated plan state.
                    if (isCurrentPlanDefault()) {
                        startFreeTrialPurchase();
                    }
                }
                // Posted even when canClick blocked the tap, so repeated taps keep rescheduling
                // runnable.
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, 800);
                }
                break;

            // Unlike containerOfferPurchase, this card changes the selection only when the current
            // plan is not already the default. The inner check runs after that change and can
            // therefore differ from the outer one.
            case com.planner.journal.R.id.containerOneTimePurchase:
                if (canClick) {
                    canClick = false;
                    if (!isCurrentPlanDefault()) {
                        currentSelectedProductId = inAppProductType;
                        selectedPlanPostion = 0;
                        hideDisabledPlans();
                        applyCardStyle();
                        applyPlanSelectionStyle();
                        markFromSourceIfSet();
                        if (isCurrentPlanDefault()) {
                            startFreeTrialPurchase();
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, 800);
                }
                break;

            // Sets only the product type; the card selection and styling are left as they are.
            case com.planner.journal.R.id.layInAppPurchase:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = inAppProductType;
                    markFromSourceIfSet();
                    if (isCurrentPlanDefault()) {
                        startFreeTrialPurchase();
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, 800);
                }
                break;

            // For example, tapping monthly while yearly is selected sets position 1, restyles and
            // redraws. If the purchase is stale, it starts manageSubscription and posts runnable
            // after 1000 ms. Tapping monthly again only reposts with the previous delay.
            case com.planner.journal.R.id.layParentOneMonth:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    if (selectedPlanPostion != 1) {
                        selectedPlanPostion = 1;
                        applyCardStyle();
                        updatePlanViews();

                        if (isPurchaseStale()) {
                            autoClickDelay = 1000;
                            manageSubscription();
                        } else {
                            autoClickDelay = 0;
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, autoClickDelay);
                }
                break;
            // Same flow as the monthly card, for position 2.
            case com.planner.journal.R.id.layParentSixMonths:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    if (selectedPlanPostion != 2) {
                        selectedPlanPostion = 2;
                        applyCardStyle();
                        updatePlanViews();

                        if (isPurchaseStale()) {
                            autoClickDelay = 1000;
                            manageSubscription();
                        } else {
                            autoClickDelay = 0;
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, autoClickDelay);
                }
                break;
            // Same flow as the monthly card, for position 3.
            case com.planner.journal.R.id.layParentTwelveMonths:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    if (selectedPlanPostion != 3) {
                        selectedPlanPostion = 3;
                        applyCardStyle();
                        updatePlanViews();

                        if (isPurchaseStale()) {
                            autoClickDelay = 1000;
                            manageSubscription();
                        } else {
                            autoClickDelay = 0;
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, autoClickDelay);
                }
                break;

            // Same flow as the monthly card, for position 5, which getPlanLabel maps to
            // weeklyProductId.
            case com.planner.journal.R.id.layParentWeek:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    if (selectedPlanPostion != 5) {
                        selectedPlanPostion = 5;
                        applyCardStyle();
                        updatePlanViews();

                        if (isPurchaseStale()) {
                            autoClickDelay = 1000;
                            manageSubscription();
                        } else {
                            autoClickDelay = 0;
                        }
                    }
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, autoClickDelay);
                }
                break;

            // Starts subscription management for whatever card is already selected, without
            // changing the selection, then reposts after 800 ms.
            case com.planner.journal.R.id.laySubsPurchase:
                if (canClick) {
                    canClick = false;
                    currentSelectedProductId = subsProductType;
                    manageSubscription();
                }
                if (clickHandler != null && runnable != null) {
                    clickHandler.postDelayed(runnable, 800);
                }
                break;

            // Not gated by canClick. The RESTORE source is what handlePurchaseResult checks before
            // showing noPurchasesToRestore.
            case com.planner.journal.R.id.txtViewRestorePurchase:

                BillingManager.getInstance().queryPurchases(true, SyncTrigger.RESTORE);
                break;

        }
    }

    /**
     * Only tablets are adjusted, and only for landscape or portrait. The cast requires topCard's
     * parent to supply layout params of that type.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (topCard != null) {
                    ak0 params = (ak0) topCard.getLayoutParams();
                    // Landscape uses 0.9 and 0.27 for these two params; portrait below uses 0.7
                    // and 0.55. setLayoutParams re-applies them so the layout is requested again.
                    params.S = 0.9f;
                    params.R = 0.27f;
                    topCard.setLayoutParams(params);
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (topCard != null) {
                    ak0 params = (ak0) topCard.getLayoutParams();
                    params.S = 0.7f;
                    params.R = 0.55f;
                    topCard.setLayoutParams(params);
                }
            }
        }
    }
}
