/*
 * Serves a paywall bottom sheet that turns billing callbacks into UI changes, success dialogs and
 * analytics. onAttach parses the paywall JSON into paywallConfig and picks either the fallback
 * plans or the plan selection before setupScreen runs. Billing results arrive through
 * onPurchaseUpdated, which posts a PurchaseUiRunnable to the UI thread, through onPurchaseEvent,
 * which feeds handlePurchaseResult, and through onPurchaseResult, which stores the purchase and
 * then either hands off to a token refresh or updates the UI itself. isPriceLoading gates the
 * success dialog and is cleared whenever that dialog is attempted, and trackPurchaseEvent makes
 * the success analytics fire once.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public CardView cardPlanYearly;
    public CardView cardPlanLifetime;
    public CardView cardPlanContainer;
    public TextView inAppPurchaseButton;
    public LinearLayout monthlyLayout;
    public LinearLayout planTwoLayout;
    public LinearLayout planThreeLayout;
    public RelativeLayout bannerLayout;
    public LinearLayout featureListLayout;
    public ContextHandler contextHandler;
    public RelativeLayout consumeLayout;
    public Activity activity;
    public RelativeLayout mainPanel;
    public FragmentActivity fragmentActivity;
    public AnalyticsEvent purchaseRequest;
    public LinearLayout benefitsFirstLayout;
    public PurchaseHelper purchaseHelper;
    public LinearLayout benefitsSecondLayout;
    public LinearLayout benefitsThirdLayout;
    public LinearLayout benefitsFourthLayout;
    public LinearLayout benefitsFifthLayout;
    public TextView perMonthPriceTwelveMonth;
    public TextView perMonthPriceSixMonth;
    public TextView monthlyDetailText;
    public ScrollView scrollView;
    public ShapeableImageView planImage;
    public MaterialCardView actionCard;
    public ImageView badgeIcon;
    public TextView discountBadge;
    public TextView mostPopularText;
    public LinearLayout featureRowFourLayout;
    public TextView headerText;
    public TextView oneTimeDiscountPrice;
    public LinearLayout cancelAnyTimeLayout;
    public TextView cancelAnyTimeText;
    public TextView freeTrialDetails;
    public TextView footerText;
    public RelativeLayout detailOneLayout;
    public RelativeLayout detailTwoLayout;
    public RelativeLayout detailThreeLayout;
    public RelativeLayout detailFourLayout;
    public RelativeLayout highlightedPlanLayout;
    public CardView monthlyCardContainer;
    public CardView planCard;
    /**
     * Selects which plan field getProductIdByMode returns (1, 2, 3 or 5, anything else gives an
     * empty string); mode 3 also routes showPurchaseSuccessDialog to the pre-trial dialog when
     * PRE_TRIAL_ENABLED is set.
     */
    public int purchaseMode = 0;
    public String logTag = "PlanWiz";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeWeeklyId = "";
    public String activeTwelveMonthlyId = "";
    public String activeAdFreeId = "";
    public String studentActiveAdFreeId = "";
    public String freeTrialActiveTwelveMonthlyId = "";
    public String metaAdFreeId = "";
    public String metaTwelveMonthlyId = "";
    public String offersSixMonthlyId = "";
    public String studentActiveWeeklyId = "";
    public String studentActiveMonthlyId = "";
    public String studentActiveSixMonthlyId = "";
    public String studentActiveTwelveMonthlyId = "";
    public String scholarshipSixMonthlyId = "";
    public String scholarshipTwelveMonthlyId = "";
    public String freeTrialPlanId = "";
    /**
     * Filled and drained by toggleSelectedSku, which keeps each SKU in a list at most once.
     */
    public final ArrayList<String> inactiveSubsWeeklyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSubsSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSubsTwelveMonthlyIds = new ArrayList<>();
    /**
     * Holds the current SKU when toggleSelectedSku sees trial mode while canShowPurchase is false;
     * otherwise the SKU goes to inactiveSubsWeeklyIds.
     */
    public final ArrayList<String> purchaseItems = new ArrayList<>();
    public final ArrayList<String> purchasedSkuIds = new ArrayList<>();
    public String currentSubscriptionId = "";
    public String selectedPlanLabel = "";
    public String currentPlanName = "";
    public String currentPlanPrice = "";
    public String currentPlanPeriod = "";
    public String purchasedType = "";
    public String inAppLabel = "";
    public String subsTypeLabel = "";
    /**
     * While true, a purchase or verification result can open the success dialog;
     * showPurchaseSuccessDialog resets it to false before any other check.
     */
    public boolean isPriceLoading = false;
    public String monthlyTrialFormat = "";
    public String lifeTimeDiscountAmount = "";
    public String bindTextColor = "";
    public String activePerWeekOfSixMonth = "";
    public String activePerSixMonthOfTwelveMonth = "";
    public String activePerMonthOfSixMonth = "";
    public String monthlyDisplayPrefix = "";
    public String monthlyDisplaySuffix = "";
    public String priceCurrency = "";
    public String currencySymbol = "";
    public String defaultOfferText = "";
    public String pricePerMonthTag = "";
    public String pricePerSixMonthTag = "";
    public String defaultSixMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String footerFormat = "";
    public String trialFooterFormat = "";
    public String yearlyFooterFormat = "";
    public String continueButtonText = "";
    public String trialButtonText = "";
    public String restoreButtonText = "";
    public String nothingToRestoreText = "";
    public String restoredSuccessText = "";
    /**
     * Base amount in micros that updatePriceByCurrency multiplies by the factor matching
     * selectedPeriod.
     */
    public long selectedPriceMicros = 0L;
    public String selectedPeriod = "";
    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * One-shot switch: onPurchaseResult clears it before logging, so a repeated callback does not
     * log the success events twice.
     */
    public boolean trackPurchaseEvent = false;
    /**
     * Default instance, replaced in onAttach only when the paywall JSON is non-empty and parses.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String borderColor = "";
    public String fillColor = "";
    public String name = "";
    public String accentTextHex = "";
    /**
     * Chooses what onPurchaseResult does after a signed-out result: onPlanSelected when true,
     * openSubscriptionManagement when false.
     */
    public boolean useDeferredSetup = false;
    public boolean purchaseInProgress = false;
    /**
     * While true, showMainPanel leaves the main panel as it is.
     */
    public boolean oneTimeVisible = false;
    public boolean isFromMarketplace = false;

    /**
     * Applies a billing result to the sheet. Without billing support it shows the no-trial plan
     * list and error state. Otherwise it reads the verified purchase stored in preferences, may
     * show the success dialog and report the purchase, and then picks between the purchased layout
     * and the default plan list depending on isPlanSelected. onPlanSelected runs last in the
     * supported branch only.
     */
    public final void handlePurchaseResult(SyncTrigger params) {
        // A restore request in the unsupported case only gets the "nothing to restore" message; no
        // purchase is reported.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            showPlanListNoTrial();
            if (params == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, nothingToRestoreText);
            }
            showBillingPanel();
            showErrorState();
            logMessage("setUiAfterValidation() \n> ");
        } else {
            SubscriptionInfo details = null;
            try {
                // The stored JSON is read only when present and non-empty; any parse failure is
                // printed and swallowed, leaving details null so every later details-based step is
                // skipped.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    Gson converter = JsonUtils.getGson();
                    String json = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                    details = (SubscriptionInfo) converter.fromJson(json, new ClassTypeToken<>(SubscriptionInfo.class));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // Both the pending flag and parsed details are required; with details null no success
            // dialog or report happens here even if a plan is selected.
            if (isPriceLoading && details != null) {
                String autoRenew = details.getAutoRenewStatus();
                // An auto-renew status of exactly "1" is enough for the dialog; any other value,
                // including null, falls back to isPlanSelected.
                if (autoRenew != null && autoRenew.equals("1")) {
                    showPurchaseSuccessDialog();
                    reSaveLockedTemplates();
                } else if (isPlanSelected()) {
                    showPurchaseSuccessDialog();
                    reSaveLockedTemplates();
                }
                // The report carries only the purchase id from details; fillPurchaseRequest builds
                // purchaseRequest from it before it is sent on a background executor.
                PurchaseResponse purchaseResponse = new PurchaseResponse();
                purchaseResponse.setPurchaseID(details.getPurchaseId());
                fillPurchaseRequest(purchaseResponse);
                VolleyOwner volleyOwner = VolleyOwner.getInstance();
                Objects.toString(purchaseRequest);
                volleyOwner.trackEvent(purchaseRequest, ExecutorType.BACKGROUND);
            }

            // A restore shows the success message even when details is null, but only sends the
            // report when details exist, so a pending restore with details can be reported twice
            // (once above and once here).
            if (params == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, restoredSuccessText);
                if (details != null) {
                    PurchaseResponse purchaseResponse = new PurchaseResponse();
                    purchaseResponse.setPurchaseID(details.getPurchaseId());
                    fillPurchaseRequest(purchaseResponse);
                    VolleyOwner volleyOwner = VolleyOwner.getInstance();
                    Objects.toString(purchaseRequest);
                    volleyOwner.trackEvent(purchaseRequest, ExecutorType.BACKGROUND);
                }
            }

            if (details != null && details.getAutoRenewStatus() != null) {
                details.getAutoRenewStatus().equals("1");
            }

            // A selected plan collapses the sheet to its purchased state: the banner, yearly
            // layouts, second benefits row and secondary views are hidden and the plan views
            // reset. Otherwise the default list is refreshed through updatePurchaseUi.
            if (isPlanSelected()) {
                hideYearlyTrialLayout();
                showPlanListDefault();
                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
                hideYearlyPlanLayouts();
                if (benefitsSecondLayout != null) benefitsSecondLayout.setVisibility(View.GONE);
                hideSecondaryViews();
                resetPlanViews();
            } else {
                showPlanListDefault();
                hideYearlyTrialLayout();
                updatePurchaseUi();
            }
            onPlanSelected();
        }
    }

    /**
     * Does nothing when the panel was never bound.
     */
    public final void showMainPanel() {
        if (mainPanel != null && !oneTimeVisible) {
            mainPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the first non-empty text in this order: the label from Logger2.lookupLabel for the
     * product id, the offer's title, then defaultOfferText. For example, an empty label with title
     * "Pro" returns "Pro".
     */
    public final String resolveOfferText(OfferEntry offer) {
        String productId = offer.productId;
        String title = offer.title;
        String label = Logger2.lookupLabel(productId);
        if (label != null && !label.isEmpty()) {
            return label;
        }
        if (title != null && !title.isEmpty()) {
            return title;
        }
        return defaultOfferText;
    }

    /**
     * Inverse of hideSecondaryViews; the same three rows are made visible.
     */
    public final void showBottomViews() {
        if (benefitsFirstLayout != null) benefitsFirstLayout.setVisibility(View.VISIBLE);
        if (benefitsFifthLayout != null) benefitsFifthLayout.setVisibility(View.VISIBLE);
        if (benefitsFourthLayout != null) benefitsFourthLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Maps an index to one of the current plan fields: 1 name, 2 price, 3 period, 4 subscription
     * id, 5 selected label. Any other value, such as 0 or 6, returns an empty string rather than
     * throwing.
     */
    public final String getProductIdByIndex(int priceLevel) {
        switch (priceLevel) {
            case 1 : return currentPlanName;
            case 2 : return currentPlanPrice;
            case 3 : return currentPlanPeriod;
            case 4 : return currentSubscriptionId;
            case 5 : return selectedPlanLabel;
        }
        return "";
    }

    /**
     * Shows either the pre-trial success dialog (mode 3 with pre-trial enabled) or the generic
     * success dialog. Both paths clear isPriceLoading and return silently when the activity is
     * gone or the fragment is detached.
     */
    public final void showPurchaseSuccessDialog() {
        boolean showDialog = true;
        if (purchaseMode == 3 && ApiConstants.PRE_TRIAL_ENABLED) {
            RemoteTrialConfig r1Data = ResultCallback6.getTemplateInstance().getOrCreateConfig();
            // A missing remote config counts as "don't show the pre-trial screens"; that flag is
            // still passed to the dialog, which is shown either way.
            showDialog = r1Data != null && r1Data.isShowPreTrialScreens();
            // Trial length read from configuration for the free-trial yearly id; only the value 7
            // changes the reminder delay below.
            int trialDays = Logger2.readIntConfig(
                    freeTrialActiveTwelveMonthlyId,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    "> showPurchaseSuccessFullDialog() \n",
                    activity
            );

            if (showDialog) {
                ReminderScheduler scheduler = new ReminderScheduler(activity);
                Calendar triggerTime = Calendar.getInstance();
                // Delay before the reminder: 120 hours when trialDays is 7, 48 hours for any other
                // value. For example, a 7-day trial at 10:15:42 on day one gives 10:15:00 on day
                // six, because seconds and milliseconds are zeroed.
                triggerTime.add(Calendar.HOUR_OF_DAY, trialDays == 7 ? 120 : 48);
                triggerTime.set(Calendar.SECOND, 0);
                triggerTime.set(Calendar.MILLISECOND, 0);
                // The trigger time is saved to preferences before scheduling, so the alarm and
                // anything that reads the time later use the same value.
                AppPreferences.getInstance().setFreeTrialNotificationTime(triggerTime.getTimeInMillis());
                scheduler.scheduleFreeTrialAlarm();
            }

            // Cleared before the alive check, so a result that arrives after the sheet is gone
            // still stops later callbacks from opening a dialog.
            isPriceLoading = false;
            if (!AppUtils2.isContextAlive(fragmentActivity) || !isAdded()) return;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(
                        fragmentActivity, showDialog, trialDays,
                        new PlannerActionHandler(this, 20));
                dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
            }
        } else {
            isPriceLoading = false;
            if (!AppUtils2.isContextAlive(fragmentActivity) || !isAdded()) return;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                PurchaseSuccessDialog dialog = new PurchaseSuccessDialog();
                // Each text and flag of the new dialog is set explicitly before it is shown;
                // listener is this fragment and activity is the host FragmentActivity.
                dialog.isDismissed = false;
                dialog.planItems = new ArrayList<>();
                dialog.titleText = "";
                dialog.subtitleText = "";
                dialog.descriptionText = "";
                dialog.priceText = "";
                dialog.periodText = "";
                dialog.footerText = "";
                dialog.showTitle = true;
                dialog.showCloseButton = true;
                dialog.planCount = 1;
                dialog.planName = "";
                dialog.planPrice = "";
                dialog.planPeriod = "";
                dialog.trialText = "";
                dialog.renewText = "";
                dialog.noteText = "";
                dialog.offerText = "";
                dialog.discountText = "";
                dialog.currencyText = "";
                dialog.buttonText = "";
                dialog.linkText = "";
                dialog.extraText = "";
                dialog.activity = fragmentActivity;
                dialog.listener = this;
                dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
                    comeFromOnboarding.equals("get_started");
                }
                dialog.show(fragmentManager, PurchaseSuccessDialog.class.getName());
            }
        }
    }

    /**
     * Switches the current SKU between selected and parked. With previousTrialMode 1 it clears one
     * plan id, parks the SKU in purchaseItems (trial mode, purchase hidden) or
     * inactiveSubsWeeklyIds (otherwise), and returns an empty string. Any other mode removes the
     * SKU from both lists (a no-op when absent) and returns it.
     */
    public final String toggleSelectedSku(int previousTrialMode) {
        String sku = BillingManager.getInstance().getCurrentSku();
        if (previousTrialMode == 1) {
            if (!canShowPurchase()
                    && BillingManager.getInstance().isTrialMode) {
                studentActiveWeeklyId = "";
                if (!purchaseItems.contains(sku)) {
                    purchaseItems.add(sku);
                }
            } else {
                activeWeeklyId = "";
                if (!inactiveSubsWeeklyIds.contains(sku)) {
                    inactiveSubsWeeklyIds.add(sku);
                }
            }
            return "";
        }
        purchaseItems.remove(sku);
        inactiveSubsWeeklyIds.remove(sku);
        return sku;
    }

    /**
     * Any exception while building or showing the survey is printed and swallowed, so the paywall
     * stays usable; the survey's callback is a DelayedAction2 bound to this fragment.
     */
    public final void showFeedbackDialog() {
        try {
            PurchaseSurveyFragment dialogFeedback = new PurchaseSurveyFragment(fragmentActivity);
            dialogFeedback.callback = new DelayedAction2(this, 1);
            dialogFeedback.show(fragmentActivity.getSupportFragmentManager(), "fq4");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on first call and then reused; it needs activity, which onAttach sets.
     */
    public final PurchaseHelper getPurchaseHelper() {
        if (purchaseHelper == null) {
            purchaseHelper = new PurchaseHelper(activity);
        }
        return purchaseHelper;
    }

    /**
     * Central handler for a finished purchase. It always persists the purchase info and turns on
     * the ad-free state first. Signed-in users with a restore or purchase request then wait for a
     * token refresh. Everyone else has the success dialog, the plan layout and the analytics
     * handled right here.
     */
    public final void onPurchaseResult(PurchaseInfo info, boolean isCancelled, SyncTrigger params) {
        // When purchasing is not shown, the plan image comes back and the loader is hidden.
        if (!canShowPurchase()) {
            if (planImage != null) {
                planImage.setVisibility(View.VISIBLE);
                hideLoadingView();
            }
        }
        // Serialized as JSON with the PurchaseInfo type, and saved before any UI work so the
        // purchase is recorded even if the sheet is detached.
        AppPreferences.getInstance().setPurchaseInfo(JsonUtils.getGsonInstance().toJson(info, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.applyAdFreeState(true);
        // A non-empty yearly trial id opens its subscription page through ProManager.
        if (AppPreferences.getYearlyTrialId() != null && !AppPreferences.getYearlyTrialId().isEmpty()) {
            ProManager.getInstance().launchSubscriptionUrl(activity, AppPreferences.getYearlyTrialId());
        }

        Objects.toString(params);
        // Only restore, in-app, subscription and consume requests go to the token refresh; any
        // other request goes straight to handlePurchaseResult.
        if (SignInManager.isSignedInAndEnabled()) {
            if (params == SyncTrigger.RESTORE || params == SyncTrigger.PURCHASE_IN_APP
                    || params == SyncTrigger.PURCHASE_SUBS || params == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestTokenRefresh(true, false, params);
            } else {
                handlePurchaseResult(params);
            }
        } else {
            // Without a pending flag the plan state is reset and no dialog is shown. With the
            // flag, a purchased result always shows the dialog; an unpurchased one shows it only
            // when isCancelled is true. recordPurchase runs whenever info is non-null.
            if (isPriceLoading) {
                if (info != null) {
                    if (info.isPurchased()) {
                        showPurchaseSuccessDialog();
                        reSaveLockedTemplates();
                    } else {
                        if (isCancelled) {
                            showPurchaseSuccessDialog();
                            reSaveLockedTemplates();
                        }
                    }
                    recordPurchase(info);
                }
            } else {
                resetPlanState();
            }
            // A restore records the purchase again, even after the pending branch above already
            // recorded it.
            if (params == SyncTrigger.RESTORE) {
                Logger2.showMessage(activity, restoredSuccessText);
                recordPurchase(info);
            }
            if (info != null) {
                info.isPurchased();
            }
            if (useDeferredSetup) {
                onPlanSelected();
            } else {
                openSubscriptionManagement();
            }

            // When isCancelled is true the purchased layout is applied, the action card and badge
            // are hidden and the consume layout is shown. Otherwise the billing panel and benefit
            // rows are shown and prices are refreshed.
            if (isCancelled) {
                hideYearlyTrialLayout();
                showPlanListDefault();
                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
                hideYearlyPlanLayouts();
                if (benefitsSecondLayout != null) benefitsSecondLayout.setVisibility(View.GONE);
                hideSecondaryViews();
                resetPlanViews();

                String baseUrl = ApiConstants.BASE_URL;
                if (actionCard != null) actionCard.setVisibility(View.GONE);
                if (badgeIcon != null) badgeIcon.setVisibility(View.GONE);

                if (consumeLayout != null) consumeLayout.setVisibility(View.VISIBLE);
            } else {
                // The main panel appears and purchaseInProgress becomes true only when the first
                // plan id is non-empty and matches a purchased SKU or a template SKU; an empty id
                // always gives false.
                String planId = getFirstPlanId();
                if (!planId.isEmpty() && (containsPurchasedSku(planId) || containsTemplateSku(planId))) {
                    showMainPanel();
                    purchaseInProgress = true;
                } else {
                    purchaseInProgress = false;
                }
                showBillingPanel();
                if (benefitsSecondLayout != null) benefitsSecondLayout.setVisibility(View.VISIBLE);
                if (benefitsSecondLayout != null) benefitsSecondLayout.setVisibility(View.VISIBLE);
                if (benefitsThirdLayout != null) benefitsThirdLayout.setVisibility(View.VISIBLE);
                setPriceDetails("userHasPurchasedPremiumSubs() \n> ");
                updatePurchaseUi();
            }
        }
        // Every context value that is null or empty is left out of the bundle; design_count is
        // always added as a string.
        if (trackPurchaseEvent) {
            trackPurchaseEvent = false;
            Bundle bundle = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("purchase_from ", isFrom);
            }
            if (comeFrom != null && !comeFrom.isEmpty()) {
                bundle.putString("is_from", comeFrom);
            }
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            // A subscription purchase reports the id chosen by purchaseMode; an in-app purchase
            // reports index 4 (currentSubscriptionId). Any other purchasedType leaves
            // purchase_product_id out.
            if (purchasedType.equals(subsTypeLabel)) {
                bundle.putString("purchase_product_id", getProductIdByMode());
            } else if (purchasedType.equals(inAppLabel)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (name != null && !name.isEmpty()) {
                bundle.putString("name", name);
            }
            // The event name includes comeFrom as it is, for example "home" gives
            // "purchase_success_from_home", and an empty comeFrom leaves a trailing underscore.
            // The same bundle is then logged under a fixed common name.
            String sb = "purchase_success_from_" + comeFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, sb);
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, "y_t_s_f_common");
            Analytics2.getDefaultInstance().logFbPurchaseEvents(info);
            Analytics2.getDefaultInstance().logPurchaseEvents(info);
            Analytics2.getDefaultInstance().logIapEvent(info);
        }
    }

    /**
     * Billing events reuse the same path as a verified result.
     */
    @Override
    public final void onPurchaseEvent(SyncTrigger params) {
        handlePurchaseResult(params);
    }

    /**
     * Passes purchaseMode through to getProductIdByIndex, for example mode 3 gives
     * currentPlanPeriod. Mode 4, 0 or any other value returns an empty string.
     */
    public final String getProductIdByMode() {
        switch (purchaseMode) {
            case 1 : return getProductIdByIndex(1);
            case 2 : return getProductIdByIndex(2);
            case 3 : return getProductIdByIndex(3);
            case 5 : return getProductIdByIndex(5);
        }
        return "";
    }

    /**
     * Hides the yearly trial layout and shows the cancel-anytime row even when the sheet is
     * detached; only the border styling needs a live, attached fragment.
     */
    public final void applyFestivalBorder() {
        hideYearlyTrialLayout();
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            LinearLayout rowLayout = featureRowFourLayout;
            if (rowLayout != null && cardPlanContainer != null) {
                String strokeColor = borderColor;
                try {
                    if (AppUtils2.isContextAlive(activity) && isAdded() && rowLayout != null) {
                        // The festival drawable is cast to GradientDrawable so its stroke and fill
                        // can be changed; a failed cast or color parse is caught and printed, but
                        // the elevation is still flattened afterwards.
                        GradientDrawable drawable = (GradientDrawable) ColorCompat.getDrawable(activity,
                                R.drawable.border_rect_gray_festival_paywall);
                        if (drawable != null) {
                            if (strokeColor != null && !strokeColor.isEmpty()) {
                                // Stroke is 1dp converted to pixels for the activity's density; an
                                // empty borderColor or fillColor keeps the drawable's own stroke
                                // or fill.
                                drawable.setStroke((int) DisplayUtils.dpToPx(1.0F, activity), AppUtils2.parseColorSafe(strokeColor));
                            }
                            if (fillColor != null && !fillColor.isEmpty()) {
                                drawable.setColor(AppUtils2.parseColorSafe(fillColor));
                            }
                        }
                        rowLayout.setBackground(drawable);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Elevation is cleared so the card's shadow doesn't draw over the new flat border.
                cardPlanContainer.setCardElevation(0f);
            }
        }
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Billing may call back off the main thread, so the UI update is posted with runOnUiThread; if
     * the sheet is already detached, the update is dropped.
     */
    @Override
    public final void onPurchaseUpdated(SyncTrigger params) {
        String baseUrl = ApiConstants.BASE_URL;
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseUiRunnable(this, params, 1));
        }
    }

    /**
     * Only asks BillingManager to reload purchases; the UI changes when the result comes back
     * through the other callbacks.
     */
    @Override
    public final void onBillingRefresh() {
        BillingManager.getInstance().refreshPurchases();
    }

    /**
     * Restyles each of the four plan cards with the festival border, hides its detail row and
     * flattens its elevation. A card is styled only when all of its views are bound, so a missing
     * view skips that card alone.
     */
    public final void applyDiscountStyles() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
        if (featureListLayout != null && detailFourLayout != null && cardPlanLifetime != null) {
            applyBorder(featureListLayout, 1.0f, borderColor, R.drawable.border_rect_gray_festival_paywall);
            detailFourLayout.setVisibility(View.GONE);
            cardPlanLifetime.setCardElevation(0f);
        }
        if (monthlyDetailText != null && planThreeLayout != null
                && detailThreeLayout != null && cardPlanYearly != null) {
            applyBorder(planThreeLayout, 1.0f, borderColor, R.drawable.border_rect_gray_festival_paywall);
            detailThreeLayout.setVisibility(View.GONE);
            cardPlanYearly.setCardElevation(0f);
        }
        if (perMonthPriceSixMonth != null && planTwoLayout != null
                && detailTwoLayout != null && planCard != null) {
            applyBorder(planTwoLayout, 1.0f, borderColor, R.drawable.border_rect_gray_festival_paywall);
            detailTwoLayout.setVisibility(View.GONE);
            planCard.setCardElevation(0f);
        }
        if (perMonthPriceTwelveMonth != null && monthlyLayout != null
                && detailOneLayout != null && monthlyCardContainer != null && highlightedPlanLayout != null) {
            applyBorder(monthlyLayout, 1.0f, borderColor, R.drawable.border_rect_gray_festival_paywall);
            detailOneLayout.setVisibility(View.GONE);
            monthlyCardContainer.setCardElevation(0f);
            // Only the card styled last here shows the highlighted "most popular" strip, with the
            // yearly subtitle placed in the discount badge.
            highlightedPlanLayout.setVisibility(View.VISIBLE);
            if (discountBadge != null) {
                discountBadge.setText(getString(R.string.yearly_plan_subtitle));
            }
        }
        // INVISIBLE rather than GONE keeps the trial details' space, so the layout below doesn't
        // shift.
        if (freeTrialDetails != null) freeTrialDetails.setVisibility(View.INVISIBLE);
        if (highlightedPlanLayout != null) {
            highlightedPlanLayout.setBackground(
                    ColorCompat.getDrawable(activity, R.drawable.bg_purchase_v2_most_popular));
        }
        if (mostPopularText != null) {
            // accentTextHex goes through parseColorSafe, so an empty or malformed value is handled
            // there instead of by Color.parseColor.
            mostPopularText.setTextColor(AppUtils2.parseColorSafe(accentTextHex));
        }
        if (cancelAnyTimeText != null) {
            cancelAnyTimeText.setText("Cancel anytime");
        }
    }

    /**
     * Counterpart of showBottomViews for the same three benefit rows.
     */
    public final void hideSecondaryViews() {
        if (benefitsFirstLayout != null) benefitsFirstLayout.setVisibility(View.GONE);
        if (benefitsFifthLayout != null) benefitsFifthLayout.setVisibility(View.GONE);
        if (benefitsFourthLayout != null) benefitsFourthLayout.setVisibility(View.GONE);
    }

    /**
     * Looks up the price config for the in-app product (index 4) and, when found, sets an adjusted
     * comparison price and the one-time price label. Without config it restores the button text
     * and shows the raw amount strings. preFix is only prepended to the log tag.
     */
    public final void updatePriceByCurrency(String preFix) {
        PriceResult currencyData = Logger2.readPriceConfig(getProductIdByIndex(4), "PURCHASE_SCREEN_V3",
                StringUtils.concat(preFix, "> updateInAppPriceByCurrency() \n"), activity);
        if (currencyData != null) {
            String formattedPrice = currencyData.formattedPrice;
            long priceMicros = currencyData.priceMicros;
            // Scales the selected plan's price to the in-app product's price
            if (selectedPeriod.equals(getProductIdByIndex(5))) {
                Logger2.setAdjustedPrice((long) (selectedPriceMicros * 130.35724639892578), priceMicros);
            } else if (selectedPeriod.equals(currentPlanName)) {
                Logger2.setAdjustedPrice((long) (selectedPriceMicros * 24.0), priceMicros);
            } else if (selectedPeriod.equals(currentPlanPrice)) {
                Logger2.setAdjustedPrice((long) (selectedPriceMicros * 4.0), priceMicros);
            } else if (selectedPeriod.equals(currentPlanPeriod)) {
                Logger2.setAdjustedPrice((long) (selectedPriceMicros * 2.5), priceMicros);
            }
            if (oneTimeDiscountPrice != null) {
                boolean isPurchaseVisible = canShowPurchase();
                // Trial mode with purchasing hidden formats bindTextColor; every other case
                // formats lifeTimeDiscountAmount. Both are prefixed with "once ".
                if (!isPurchaseVisible && BillingManager.getInstance().isTrialMode) {
                    oneTimeDiscountPrice.setText("once ".concat(Logger2.formatPrice(bindTextColor, formattedPrice)));
                } else {
                    oneTimeDiscountPrice.setText("once ".concat(Logger2.formatPrice(lifeTimeDiscountAmount, formattedPrice)));
                }
            }
        } else {
            if (inAppPurchaseButton != null) {
                inAppPurchaseButton.setText(continueButtonText);
            }
            if (oneTimeDiscountPrice != null) {
                boolean isPurchaseVisible = canShowPurchase();
                if (!isPurchaseVisible && BillingManager.getInstance().isTrialMode) {
                    oneTimeDiscountPrice.setText("once ".concat(bindTextColor));
                } else {
                    oneTimeDiscountPrice.setText("once ".concat(lifeTimeDiscountAmount));
                }
            }
        }
    }

    /**
     * The context must be an Activity: the cast sits outside the try, so any other context throws
     * here. Paywall setup, including setupScreen, runs before super.onAttach.
     */
    @Override
    public final void onAttach(Context context) {
        this.activity = (Activity) context;
        contextHandler = new ContextHandler(context, 10);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    // Defaults to false when the argument is missing or no arguments bundle was
                    // supplied.
                    isFromMarketplace = bundle.getBoolean("is_come_from_marketplace", false);
                }
                // The marketplace paywall JSON is used only when the sheet was opened from the
                // marketplace; otherwise the billing manager's paywall JSON is used.
                String paywallString = isFromMarketplace
                        ? MarketplaceCallback.getInstance().getMarketplacePaywallConfig()
                        : BillingManager.getPaywallJson();
                if (paywallString != null && !paywallString.isEmpty()) {
                    Gson gson = JsonUtils.getDefaultGson();
                    this.paywallConfig = (FestivalPaywallResponse) gson.fromJson(paywallString, new ClassTypeToken<>(FestivalPaywallResponse.class));
                    // An invalid config shows the fallback plans. A valid one opens plan selection
                    // only while neither gating flag for its source is set; otherwise the default
                    // UI is left as it is.
                    if (!ProManager.getInstance().isPaywallValid(paywallConfig)) {
                        showFallbackPlans();
                    } else if (isFromMarketplace
                            ? !AppUtils2.isBannerShown && !AppUtils2.isDialogShowing
                            : !AppUtils2.isPremiumChecked && !AppUtils2.isTutorialShown) {
                        showPlanSelection();
                    }
                } else {
                    showFallbackPlans();
                }
                setupScreen();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            showFallbackPlans();
        }
        super.onAttach(context);
        // Runs after super.onAttach on every attach, whether or not the paywall setup above
        // succeeded.
        AdConfigManager.getInstance().forceRefreshIfActive();
        ColorStepAction.getInstance().reset();
    }
}
