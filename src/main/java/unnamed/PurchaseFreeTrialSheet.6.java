package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Bottom sheet that shows the premium plans, highlights the selected plan
 * and reacts to the current purchase state.
 */
public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public Activity activity;
    public JournalDataAccess progressDialog;
    public LinearLayout shimmerLayout;
    public LinearLayout placeholderLayout;
    public boolean clickDebounced;
    public CardView purchaseCardContainer;
    public TextView txtProceedFestivalPlan;
    public TextView tvTitle;
    public TextView txtPlanPriceMonthSecond;
    public TextView txtCtaYearlyBot;
    public TextView tvSubTitle;
    public TextView txt_DiscountPlanDesc;
    public TextView txtCancelDate;
    public RelativeLayout contentLayout;
    public RelativeLayout MainTopLayout;
    public LinearLayout containerSuccess;
    public Handler uiHandler;
    public CardView twelveMonthsCard;
    public ProductDetailsRunnable deferredAction;
    public CardView sixMonthsCard;
    public Handler debounceHandler;
    public RelativeLayout twelveMonthsPurchasedLayout;
    public RelativeLayout sixMonthsPurchasedLayout;
    public LinearLayout twelveMonthsBorderLayout;
    public CardView oneMonthCard;
    public RelativeLayout oneMonthPurchasedLayout;
    public LinearLayout sixMonthsBorderLayout;
    public CardView weekCard;
    public RelativeLayout weekPurchasedLayout;
    public LinearLayout oneMonthBorderLayout;
    public LinearLayout weekBorderLayout;
    public ImageLoader imageLoader;
    public int planIndex = 0;
    public String logTag = "PlanWiz";
    public String activeAdFreePurchaseId = "";
    public String activeWeeklyPurchaseId = "";
    public String monthlySku = "";
    public String limitedOfferSku = "";
    public String debugLogMessage = "";
    public String annualPlanKey = "";
    public String bundlePlanKey = "";
    public String giftPlanKey = "";
    public String currentSubscriptionSku = "";
    public String lastPurchasedSku = "";
    public String faqUrl = "";
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList featureList = new ArrayList<>();
    public final ArrayList bonusList = new ArrayList<>();
    public final ArrayList activeSkuList = new ArrayList<>();
    public final ArrayList bundleProductIds = new ArrayList<>();
    public String activePlanKey = "";
    public String weekSku = "";
    public String oneMonthSku = "";
    public String sixMonthsSku = "";
    public String twelveMonthsSku = "";
    public String activeSku = "";
    public String defaultPlanId = "";
    public String basicPlanId = "";
    public String pendingPlanId = "";
    public boolean purchaseInProgress = false;
    public String promoText = "";
    public String monthlyPriceFormat = "";
    public String lifetimePrice = "";
    public String monthlyPrice = "";
    public String lifeTimeOfferPriceText = "";
    public String pendingCancelSku = "";
    public String discountSuffix = "";
    public String basicPrice = "";
    public String monthlyLabelSuffix = "";
    public String defaultProductTitle = "";
    public String defaultSixMonthOffer = "";
    public String loadingTag = "";
    public String defaultOfferText = "";
    public String termsOfUseLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    public String nothingToRestoreMessage = "";
    public String countryCode = "";
    public boolean firstClickPending = true;
    public int scrollDelayMillis = 0;
    public long basePriceMicros = 0L;
    public FestivalPaywallResponse eventTracker = new FestivalPaywallResponse();
    public String accentColor = "";
    public String accentColorFallback = "";
    public String activePlanSelectionBorderColor = "";
    public boolean userHasPurchase = false;
    public boolean cameFromMarketplace = false;

    /**
     * Safely updates the currently highlighted plan card, its shadow, and the purchased badge visibility.
     */
    public final void refreshSelectedPlanUi() {
        // Nothing is updated unless the activity is alive and the fragment is attached. The calls
        // inside this branch only repeat those checks and discard their results, so this path
        // changes no state.
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            AppUtils2.isContextAlive(activity);
            isAdded();
            isVisible();
        } else {
            // Every border is cleared before the selected one is drawn, so at most one card ever
            // shows the accent border. Indexes 0 and 4 match no case below, which leaves every
            // card unhighlighted.
            resetPlanBorders();
            switch (planIndex) {
                case 1:
                    resetPlanCardElevation();
                    if (oneMonthBorderLayout != null) {
                        applyBorderBackground(oneMonthBorderLayout, accentColor, accentColorFallback);
                    }
                    if (oneMonthCard != null) {
                        oneMonthCard.setCardElevation(5.0f);
                        // The outline shadow color setters exist only from API 28. Older devices
                        // get the elevation without the tint.
                        if (Build.VERSION.SDK_INT >= 28) {
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // value. Only null and empty are screened here, so the value must be a
                            // valid color string such as "#7B3FF2".
                            if (accentColor != null && !accentColor.isEmpty()) {
                                int purpleColor = Color.parseColor(accentColor);
                                oneMonthCard.setOutlineAmbientShadowColor(purpleColor);
                                oneMonthCard.setOutlineSpotShadowColor(purpleColor);
                            }
                        }
                    }
                    break;
                case 2:
                    resetPlanCardElevation();
                    if (sixMonthsBorderLayout != null) {
                        applyBorderBackground(sixMonthsBorderLayout, accentColor, accentColorFallback);
                    }
                    if (sixMonthsCard != null) {
                        sixMonthsCard.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (accentColor != null && !accentColor.isEmpty()) {

                                int purpleColor = Color.parseColor(accentColor);
                                sixMonthsCard.setOutlineAmbientShadowColor(purpleColor);
                                sixMonthsCard.setOutlineSpotShadowColor(purpleColor);
                            }
                        }
                    }
                    break;
                case 3:
                    resetPlanCardElevation();
                    if (twelveMonthsBorderLayout != null) {
                        applyBorderBackground(twelveMonthsBorderLayout, accentColor, accentColorFallback);
                    }
                    if (twelveMonthsCard != null) {
                        twelveMonthsCard.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (accentColor != null && !accentColor.isEmpty()) {
                                int purpleColor = Color.parseColor(accentColor);
                                twelveMonthsCard.setOutlineAmbientShadowColor(purpleColor);
                                twelveMonthsCard.setOutlineSpotShadowColor(purpleColor);
                            }
                        }
                    }
                    break;
                case 5:
                    resetPlanCardElevation();
                    if (weekBorderLayout != null) {
                        applyBorderBackground(weekBorderLayout, accentColor, accentColorFallback);
                    }
                    if (weekCard != null) {
                        weekCard.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (accentColor != null && !accentColor.isEmpty()) {
                                int purpleColor = Color.parseColor(accentColor);
                                weekCard.setOutlineAmbientShadowColor(purpleColor);
                                weekCard.setOutlineSpotShadowColor(purpleColor);
                            }
                        }
                    }
                    break;
            }
            // The purchased badge is applied after the selection highlight. Its border replaces
            // the accent border when the purchased plan is also the selected one.
            String purchasedPlanSku = getFirstPurchasedSku();
            // The liveness check is repeated because getFirstPurchasedSku may run long enough for
            // the fragment to detach. An empty SKU means nothing was purchased and no badge is
            // shown.
            if (AppUtils2.isContextAlive(activity) && isAdded() && !purchasedPlanSku.isEmpty()) {
                // The weekly SKU is read through getPlanIdForIndex(5), which returns the same
                // weekSku field that the other branches compare directly.
                if (purchasedPlanSku.equals(getPlanIdForIndex(5))) {
                    if (weekPurchasedLayout != null && txtProceedFestivalPlan != null) {
                        if (weekBorderLayout != null && weekCard != null) {
                            applyDrawableBackground(weekBorderLayout, 1.5F, activePlanSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            weekPurchasedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (purchasedPlanSku.equals(oneMonthSku)) {
                    if (oneMonthPurchasedLayout != null) {
                        if (oneMonthBorderLayout != null && oneMonthCard != null && txtCancelDate != null) {
                            applyDrawableBackground(oneMonthBorderLayout, 1.5F, activePlanSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            oneMonthPurchasedLayout.setVisibility(View.VISIBLE);
                            txtCancelDate.setVisibility(View.GONE);
                        }
                    }
                } else if (purchasedPlanSku.equals(sixMonthsSku)) {
                    if (sixMonthsPurchasedLayout != null) {
                        if (sixMonthsBorderLayout != null && sixMonthsCard != null && txt_DiscountPlanDesc != null) {
                            applyDrawableBackground(sixMonthsBorderLayout, 1.5F, activePlanSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            sixMonthsPurchasedLayout.setVisibility(View.VISIBLE);
                            txt_DiscountPlanDesc.setVisibility(View.GONE);
                        }
                    }
                } else if (purchasedPlanSku.equals(twelveMonthsSku)) {
                    if (twelveMonthsPurchasedLayout != null) {
                        if (twelveMonthsBorderLayout != null && twelveMonthsCard != null && txtCtaYearlyBot != null && MainTopLayout != null) {
                            applyDrawableBackground(twelveMonthsBorderLayout, 1.5F, activePlanSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            twelveMonthsPurchasedLayout.setVisibility(View.VISIBLE);
                            txtCtaYearlyBot.setVisibility(View.GONE);
                            // For the yearly plan, the top layout is also hidden and the subtitle
                            // is replaced, not only the card badge.
                            MainTopLayout.setVisibility(View.GONE);
                            if (txtPlanPriceMonthSecond != null) {
                                txtPlanPriceMonthSecond.setText(getString(R.string.yearly_plan_purchased_subtitle));
                            }
                        }
                    }
                }
            }
            SubscriptionInfo subscriptionInfo = null;
            PurchaseHistory purchases = null;
            if (SubscriptionManager.isSubscriptionPurchase()) {
                String selectedSku = getCurrentPlanId();
                // With billing disabled or no stored verified details, the default state is shown
                // and the method returns early, so no auto-renew state is ever drawn from stale
                // data.
                if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    showDefaultPlanState();
                    return;
                }
                try {
                    subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (subscriptionInfo != null) {
                    String activeSubKey = getActivePurchaseId();
                    // The auto-renew state is shown only when the selected card is the active
                    // subscription and the auto-renew status is present. The value "1" means on,
                    // and any other value means off.
                    if (activeSubKey != null && !activeSubKey.isEmpty() && selectedSku.equals(activeSubKey) && subscriptionInfo.getAutoRenewStatus() != null) {
                        if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                            showAutoRenewOnState();
                        } else {
                            showAutoRenewOffState();
                        }
                        showPlanStatusDetails();
                    } else {
                        showDefaultPlanState();
                    }
                }

            } else {
                String selectedSku = getCurrentPlanId();
                // The non-subscription path reads a different stored record. It also bails out
                // when AppUtils3.hasNoStoredItems() is true.
                if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
                    showDefaultPlanState();
                    return;
                }
                try {
                    purchases = GsonProvider.getGsonCompat().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // As with the subscription path, a parse failure leaves purchases null and the UI
                // is left unchanged.
                if (purchases != null) {
                    String matchedSub = "";
                    if (AppUtils3.sizeOf(purchases) > 0) {
                        // Only the first non-empty product ID is compared with the selected SKU.
                        // Any later IDs in the history are ignored.
                        Iterator iterator = purchases.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                matchedSub = productId;
                                break;
                            }
                        }
                    }
                    if (!matchedSub.isEmpty() && selectedSku.equals(matchedSub)) {
                        if (purchases.isAutoRenewing()) {
                            showAutoRenewOnState();
                            showPlanStatusDetails();
                        } else {
                            showAutoRenewOffState();
                            showPlanStatusDetails();
                        }
                    } else {
                        showDefaultPlanState();
                    }
                }
            }

        }
    }

    /**
     * Returns the localized title of a plan, falling back to its own text and then to the default title.
     */
    public final String resolvePlanTitle(PlanTitle planTitle) {
        // planTitle must not be null. Its fields are read without a check.
        String key = planTitle.key;
        String text = planTitle.text;
        // The order of preference is the text resolved from the key, then the plan's own text,
        // then defaultProductTitle. Empty strings count as missing at each step.
        String localized = DateFormatter.resolveText(key);
        if (localized != null && !localized.isEmpty()) {
            return localized;
        }
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return defaultProductTitle;
    }

    /**
     * Clears the stored purchase state and shows the plans again when no purchase was found.
     */
    public final void onPurchaseFlowResult(boolean fromFirstBackPattern, SyncTrigger source) {
        // The stored purchase record and the ad-free flags are cleared before any branching, so
        // both paths below start from a no-purchase state.
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.updateAdFreeStatus(false);
        if (SubscriptionManager.isSubscriptionPurchase()) {
            // For these four triggers the subscription manager re-runs its own purchase handling
            // and this sheet's UI is not updated here. Other triggers go to handlePurchaseResult
            // instead.
            if (source == SyncTrigger.RESTORE || source == SyncTrigger.PURCHASE_IN_APP || source == SyncTrigger.PURCHASE_SUBS || source == SyncTrigger.PURCHASE_CONSUME) {
                SubscriptionManager.getInstance().handlePurchase(true, false, source);
                return;
            }
            handlePurchaseResult(source);
            return;
        }


        applyPlanSelection(fromFirstBackPattern);

        updatePurchaseButtons();

        // The "nothing to restore" toast is shown only when the user explicitly asked for a
        // restore.
        if (source == SyncTrigger.RESTORE)
            DateFormatter.showToast(activity, nothingToRestoreMessage);
        // This is cleared before the plans are shown again, so the views that follow read the
        // no-purchase state.
        userHasPurchase = false;
        showPlanSelection();
        refreshPaywallContent();
        appendDebugLog("userHasNotPurchase() \n> ");
    }

    /**
     * Returns the SKU ID corresponding to the selected plan index.
     */
    public final String getPlanIdForIndex(int index) {
        // The indexes are 1 for one month, 2 for six months, 3 for twelve months, 4 for the active
        // plan key and 5 for weekly. Any other value returns "".
        switch (index) {
            case 1:
                return oneMonthSku;
            case 2:
                return sixMonthsSku;
            case 3:
                return twelveMonthsSku;
            case 4:
                return activePlanKey;
            case 5:
                return weekSku;
            default:
                return "";
        }
    }

    /**
     * With mode 1 remembers the current product as pending and returns "";
     * otherwise drops it from the pending lists and returns it.
     */
    public final String trackPendingSku(int mode) {
        String productId = BillingManager.getInstance().getCurrentProductId();
        // Despite the field's name, this one list holds every pending product ID that passes
        // through this method.
        ArrayList pendingIds = this.inactiveWeeklyPurchaseIds;
        if (mode == 1) {
            activeWeeklyPurchaseId = "";
            // The contains check keeps the list free of duplicates when the same product is marked
            // pending more than once.
            if (!pendingIds.contains(productId)) {
                pendingIds.add(productId);
            }
            return "";
        }
        // Removing an ID that is not in either list is a no-op. When no product is current, the
        // call still returns whatever value BillingManager supplies.
        bonusList.remove(productId);
        pendingIds.remove(productId);
        return productId;
    }

    /**
     * The dialog is created lazily and then reused. It is bound to whichever activity was attached
     * when it was first requested.
     */
    public final JournalDataAccess getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new JournalDataAccess(activity);
        }
        return progressDialog;
    }

    @Override
    public final void onPurchaseResult(SyncTrigger source) {
        handlePurchaseResult(source);
    }

    @Override
    public final void onRestoreRequested() {
        BillingManager.getInstance().hideLoadingDialog();
    }

    /**
     * Returns the SKU of the currently selected plan card.
     */
    public final String getCurrentPlanId() {
        // Unlike getPlanIdForIndex, index 4 maps to "" here, so the active plan key never counts
        // as the selected card.
        switch (planIndex) {
            case 1:
                return oneMonthSku;
            case 2:
                return sixMonthsSku;
            case 3:
                return twelveMonthsSku;
            case 5:
                return getPlanIdForIndex(5);
            default:
                return "";
        }
    }

    /**
     * Handles the given purchase state on the UI thread.
     */
    @Override
    public final void onPurchaseStateChanged(SyncTrigger source) {
        String baseUrl = AppConstants.baseUrl;
        // The state change is applied only when the sheet is still attached, and it is posted to
        // the UI thread because billing callbacks may arrive on another thread.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DialogRunnable(this, source, 0));
        }
    }

    /**
     * Handles an error from the billing client by showing the given message.
     *
     * @param message The message to show.
     */
    @Override
    public final void onPurchaseError(String message) {
        // The in-progress flag is cleared even when there is no message, so the user can try again
        // after a silent failure.
        purchaseInProgress = false;
        if (message != null && !message.isEmpty()) {
            DateFormatter.showToast(activity, message);
        }
    }

    public final void hideLoadingViews() {
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.GONE);
        }
        if (placeholderLayout != null) {
            placeholderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the paywall configuration and applies it, falling back to defaults when it is missing or invalid.
     *
     * @param context The host activity.
     */
    @Override
    public final void onAttach(@NonNull final Context context) {
        // The context is cast without a check, so this sheet must be hosted by an Activity.
        activity = (Activity) context;
        imageLoader = new ImageLoader(context);
        try {
            // isAdded() is already true during onAttach, because the host is set before this
            // callback runs.
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    cameFromMarketplace = arguments.getBoolean("is_come_from_marketplace", false);
                }
                // The marketplace entry point reads its config from the remote-config source.
                // Every other entry point reads the billing manager's paywall JSON.
                String json = cameFromMarketplace
                        ? RemoteConfigManager.getInstance().getMarketplacePaywallConfig()
                        : BillingManager.getPaywallConfigJson();
                if (json != null && !json.isEmpty()) {
                    // A malformed config throws here and reaches the outer catch, which resets to
                    // the defaults, so a bad payload never leaves a half-applied config.
                    eventTracker = GsonProvider.getGsonLenient().fromJson(json, FestivalPaywallResponse.class);
                    // Fall back to the defaults when the paywall colors are invalid.
                    boolean isValid = BottomSheetManager.getInstance().areColorsValid(eventTracker);
                    if (!isValid) {
                        resetPaywallDefaults();
                    } else {
                        // Colors are fetched only when none of the entry point's blocking flags
                        // are set. The flags differ between the marketplace path and the regular
                        // path.
                        boolean canFetch;
                        if (cameFromMarketplace) {
                            if (AppUtils2.promptShown || AppUtils2.bannerVisible) {
                                canFetch = false;
                            } else {
                                canFetch = true;
                            }
                        } else {
                            if (AppUtils2.widgetsRefreshed || AppUtils2.planSyncing) {
                                canFetch = false;
                            } else {
                                canFetch = true;
                            }
                        }

                        if (canFetch) {
                            fetchPaywallColors();
                        }
                    }
                } else {

                    resetPaywallDefaults();
                }

                // This runs on both the valid path and the default path, so the config in
                // eventTracker is always applied.
                applyPaywallConfig();


            }

        } catch (Throwable t) {
            t.printStackTrace();
            resetPaywallDefaults();
        }

        // The super call comes after the config is parsed. Any exception is caught above, so it is
        // always reached.
        super.onAttach(context);
        AdManager.getInstance().preload();
        StartupManager.getInstance().runStartup();
    }

    @Override
    public final void onClick(View v) {
        // removeCallbacks(null) removes nothing, because it matches only identical Runnable
        // instances. The handler is created but nothing is ever cancelled through it.
        if (clickDebounced) {
            if (debounceHandler == null) {
                debounceHandler = new Handler(Looper.getMainLooper());
            }
            debounceHandler.removeCallbacks(null);
        }

        switch (v.getId()) {

            case R.id.containerOfferPurchase: {
                // firstClickPending is set to false here and no line in this class sets it back to
                // true. Each plan and purchase branch therefore runs its selection logic at most
                // once.
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSku = defaultPlanId;

                    planIndex = 0;

                    resetPlanBorders();
                    clearPurchasedBadges();
                    highlightSelectedPlan();
                    setSourceFlag();
                    // The purchase starts only when isSameProduct() holds after the selection has
                    // been reset to the default plan.
                    if (isSameProduct()) {
                        startInAppPurchase();
                    }

                }

                if (uiHandler != null && deferredAction != null) {
                    // The deferred action is posted on every click, even after the first click has
                    // been consumed, with a fixed delay of 800 ms.
                    uiHandler.postDelayed(deferredAction, 800);
                }


                break;

            }

            case R.id.containerOneTimePurchase: {

                if (firstClickPending) {
                    firstClickPending = false;
                    // This branch resets to the default plan only when the product differs. It
                    // then re-checks isSameProduct() after the reset before starting a purchase.
                    if (!isSameProduct()) {
                        activeSku = defaultPlanId;

                        planIndex = 0;

                        resetPlanBorders();
                        clearPurchasedBadges();
                        highlightSelectedPlan();
                        setSourceFlag();
                        if (isSameProduct()) {
                            startInAppPurchase();
                        }
                    }

                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, 800);
                }

                break;

            }

            case R.id.layInAppPurchase:

                if (firstClickPending) {
                    firstClickPending = false;
                    activeSku = defaultPlanId;
                    setSourceFlag();
                    if (isSameProduct()) {
                        startInAppPurchase();
                    }

                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, 800);
                }

                break;

            case R.id.laySubsPurchase:
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSku = basicPlanId;
                    checkSubscriptionStatus();
                }
                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, 800);
                }
                break;

            case R.id.layParentWeek:
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSku = basicPlanId;
                    // Tapping the card that is already selected skips the refresh. The scroll
                    // delay then keeps its previous value.
                    if (planIndex != 5) {
                        planIndex = 5;
                        clearPurchasedBadges();
                        refreshSelectedPlanUi();
                        if (shouldShowNewOffer()) {
                            // When a new offer is shown, the deferred action waits 1000 ms, giving
                            // checkSubscriptionStatus time to run first. Otherwise it is posted
                            // immediately.
                            scrollDelayMillis = 1000;
                            checkSubscriptionStatus();
                        } else {
                            scrollDelayMillis = 0;
                        }
                    }
                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, scrollDelayMillis);
                }
                break;

            case R.id.layParentOneMonth:
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSku = basicPlanId;
                    if (planIndex != 1) {
                        planIndex = 1;
                        clearPurchasedBadges();
                        refreshSelectedPlanUi();
                        if (shouldShowNewOffer()) {
                            scrollDelayMillis = 1000;
                            checkSubscriptionStatus();
                        } else {
                            scrollDelayMillis = 0;
                        }
                    }
                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, scrollDelayMillis);
                }
                break;

            case R.id.layParentSixMonths:
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSku = basicPlanId;
                    if (planIndex != 2) {
                        planIndex = 2;
                        clearPurchasedBadges();
                        refreshSelectedPlanUi();
                        if (shouldShowNewOffer()) {
                            scrollDelayMillis = 1000;
                            checkSubscriptionStatus();
                        } else {
                            scrollDelayMillis = 0;
                        }
                    }
                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, scrollDelayMillis);
                }
                break;

            case R.id.layParentTwelveMonths:
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSku = basicPlanId;
                    if (planIndex != 3) {
                        planIndex = 3;
                        clearPurchasedBadges();
                        refreshSelectedPlanUi();
                        if (shouldShowNewOffer()) {
                            scrollDelayMillis = 1000;
                            checkSubscriptionStatus();
                        } else {
                            scrollDelayMillis = 0;
                        }
                    }
                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, scrollDelayMillis);
                }
                break;

            case R.id.layBtnConsume:
                String baseUrl = AppConstants.baseUrl;
                break;


            case R.id.btnClose:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    dismissAndProceed();
                }
                break;


            case R.id.support:
            case R.id.SuccessSupport:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    // Any exception from opening the link, such as no handling app being
                    // installed, is turned into a toast instead of a crash.
                    try {
                        openUrlInCustomTab(activity, supportLink);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.faq:
            case R.id.SuccessFaq:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrlInCustomTab(activity, faqLink);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrlInCustomTab(activity, termsOfUseLink);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtSuccessPrivacyPolicyLink:
            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrlInCustomTab(activity, privacyPolicyLink);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewRestorePurchase:
                // The true flag together with the RESTORE trigger routes an empty result to
                // onPurchaseFlowResult, which shows the "nothing to restore" toast.
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Check if the device is a tablet
        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (purchaseCardContainer != null) {
                    // The cast assumes that the card's parent supplies PercentLayoutParams. Any
                    // other parent would throw a ClassCastException here.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) purchaseCardContainer.getLayoutParams();
                    // In landscape the card takes 90% of the width and 27% of the height, for
                    // example 1800 × 324 px on a 2000 × 1200 screen.
                    layoutParams.matchConstraintPercentWidth = 0.90f;
                    layoutParams.matchConstraintPercentHeight = 0.27f;
                    purchaseCardContainer.setLayoutParams(layoutParams);
                }

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (purchaseCardContainer != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) purchaseCardContainer.getLayoutParams();
                    // In portrait the card is narrower and taller, at 70% of the width and 55% of
                    // the height.
                    layoutParams.matchConstraintPercentWidth = 0.70f;
                    layoutParams.matchConstraintPercentHeight = 0.55f;
                    purchaseCardContainer.setLayoutParams(layoutParams);
                }
            }
        }
    }

}
