/*
 * Bottom-sheet purchase screen that switches its plan cards, price rows and feature panels between
 * a paywall layout and a premium layout, based on UserSession state and billing results. Billing
 * callbacks funnel into applyValidationState or onPurchaseComplete. These read the session, show a
 * success dialog when a purchase was started from this sheet, unlock stored templates, and hide or
 * reveal view groups. Every public view field is null-checked before use, so each UI step
 * tolerates views that are absent. onAttach must run first: it stores the host Activity and parses
 * the paywall config that later styling reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {
    public CardView cardTop;
    public CardView cardMiddle;
    public CardView cardBottom;
    public CardView paywallCard;
    public LinearLayout yearlyPlanLayout;
    public LinearLayout featureRowTwo;
    public LinearLayout featureRowThree;
    public LinearLayout featureRowFour;
    public TextView inAppPurchaseButton;
    public ImageLoader analyticsHelper;
    public RelativeLayout contentContainer;
    public Activity hostActivity;
    public RelativeLayout consumeButtonLayout;
    public ImageView bannerImage;
    public FragmentActivity fragmentActivity;
    public AnalyticsHelper billingClientHolder;
    public TemplateRepository templateRepository;
    public RelativeLayout benefitsContainer;
    public LinearLayout featureSectionA;
    public LinearLayout rowLayoutThree;
    public LinearLayout extraSubscriptionPanel;
    public LinearLayout featureSectionB;
    public LinearLayout featureSectionC;
    public TextView pricePrimaryText;
    public TextView pricePrimaryOldText;
    public TextView bonusTextView;
    public ScrollView scrollView;
    public ShapeableImageView avatarImage;
    public MaterialCardView planCard;
    public ImageView closeIcon;
    public TextView headerText;
    public TextView subHeaderText;
    public TextView mostPopularText;
    public LinearLayout contentLayout;
    public TextView badgeText;
    public RelativeLayout footerLayout;
    public LinearLayout cancelAnyTimeLayout;
    public TextView freeTrialDetailsText;
    public TextView cancelAnyTimeText;
    public TextView termsText;
    public RelativeLayout benefitOneLayout;
    public RelativeLayout benefitTwoLayout;
    public RelativeLayout benefitThreeLayout;
    public RelativeLayout benefitFourLayout;
    public RelativeLayout highlightedPlanLayout;
    public CardView yearlyPlanCard;
    /**
     * Plan slot chosen on the sheet. getPurchaseProductId maps 1, 2, 3 and 5 to product ids, and
     * showPurchaseSuccessDialog treats 3 as the free-trial plan when trials are enabled.
     */
    public int selectedPlanIndex = 0;
    public String appTag = "PlanWiz";
    public String weeklyPriceText = "";
    public String pendingSubsSku = "";
    public String monthlyPriceText = "";
    public String yearlyPriceText = "";
    public String lifetimePriceText = "";
    public String sourceTag = "";
    public String pendingStudentSku = "";
    public String trialPriceText = "";
    public String weeklyOldPriceText = "";
    public String currentProductIdCache = "";
    public String monthlyOldPriceText = "";
    public String yearlyOldPriceText = "";
    /**
     * These id lists are edited by updateSelectedPlans, which adds an id only when it is absent,
     * so each id appears at most once per list.
     */
    public final ArrayList inactiveWeeklySubIds = new ArrayList<>();
    public final ArrayList weeklySubIds = new ArrayList<>();
    public final ArrayList monthlySubIds = new ArrayList<>();
    public final ArrayList activePlanList = new ArrayList<>();
    public final ArrayList yearlySubIds = new ArrayList<>();
    public final ArrayList lifetimeProductIds = new ArrayList<>();
    public String matchedProductId = "";
    public String selectedProductId = "";
    public String activePlanId = "";
    public String activeSubscriptionId = "";
    public String activeSubsId = "";
    public String purchasedProductId = "";
    public String discountPlanId = "";
    public String currentPlanId2 = "";
    public String currentPlanId3 = "";
    public String offerPlanId = "";
    public String offerPlanPrice = "";
    /**
     * Links a started purchase to its later result: while true, a validated or completed purchase
     * shows the success dialog. It is reset to false before either success dialog opens and on
     * every purchase error.
     */
    public boolean isPurchaseInProgress = false;
    public String weeklyPeriodText = "";
    public String lifetimeDiscountAmount = "";
    public String monthlyDetailFormat = "";
    public String monthlyPeriodText = "";
    public String yearlyPeriodText = "";
    public String lifetimePeriodText = "";
    public String weeklyDetailFormat = "";
    public String yearlyDetailFormat = "";
    public String festivalPlanId = "";
    public String currencySymbol = "";
    public String currencyCode = "";
    public String weeklyPriceValue = "";
    public String monthlyPriceValue = "";
    public String yearlyPriceValue = "";
    public String lifetimePriceValue = "";
    public String introPriceText = "";
    public String defaultPriceText = "";
    public String discountPercentText = "";
    public String savingsText = "";
    public String trialDaysText = "";
    public String purchaseErrorText = "";
    public String nothingToRestoreText = "";
    public String restoreErrorText = "";
    /**
     * Base price in micros that updateInAppPrice multiplies by a factor chosen from currentPlanKey
     * before comparing it with the one-time offer price.
     */
    public long basePriceMicros = 0L;
    public String currentPlanKey = "";
    public String comeFrom = "";
    public String launchSource = "";
    public String purchaseFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * One-shot flag: onPurchaseComplete logs the success analytics only while it is true and
     * clears it first, so repeated completion callbacks log once.
     */
    public boolean isPurchaseTracked = false;
    /**
     * Replaced in onAttach by the parsed paywall config; the default instance keeps it non-null
     * when no config is parsed or parsing throws.
     */
    public PlanConfig eventTracker = new PlanConfig();
    public String cardBorderColor = "";
    public String cardFillColor = "";
    public String festivalName = "";
    public String highlightTextColor = "";
    /**
     * Chooses between handleSelectedPlan and loadHeaderImage after a signed-out purchase
     * completes.
     */
    public boolean isDiscountShown = false;
    /**
     * Set true only when the current product id matches one of the two weekly-plan checks in
     * onPurchaseComplete.
     */
    public boolean isDiscountOffer = false;
    /**
     * When true, showContentView leaves the benefits container as it is, so a hide request wins
     * over later show requests.
     */
    public boolean isContentHidden = false;
    public boolean isFromMarketplace = false;

    /**
     * Applies the result of purchase validation. Premium users get their stored verified details
     * parsed, an optional success dialog and analytics submission, and a premium layout. Everyone
     * else gets the purchase UI with reloaded prices.
     */
    public final void applyValidationState(SyncTrigger purchaseType) {
        if (AppPreferences.getInstance().isPremiumUser()) {
            SubscriptionInfo subscriptionInfo = null;
            try {
                // Parsing is skipped for null or empty details, and any exception is only printed.
                // A malformed string therefore behaves like missing details: the dialog and
                // analytics steps are skipped, but the layout still switches.
                if (!(AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty())) {
                    subscriptionInfo = GsonProvider.getSharedGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Only a purchase started from this sheet reaches the dialog. With an auto-renew
            // status of exactly "1" the dialog always shows; with null or any other value it shows
            // only when isPlanSelected() is true.
            if (this.isPurchaseInProgress && subscriptionInfo != null) {
                if (subscriptionInfo.getAutoRenewStatus() == null || !subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    if (isPlanSelected()) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    }
                } else {
                    showPurchaseSuccessDialog();
                    unlockLockedTemplates();
                }
                // Builds a record keyed by the parsed purchase id and hands billingClientHolder to
                // AnalyticsTracker for background submission. This runs for every in-progress
                // validation, whether or not the dialog was shown.
                PurchaseRecord2 request = new PurchaseRecord2();
                request.setPurchaseID(subscriptionInfo.getPurchaseId());
                fillPurchaseRequest(request);
                AnalyticsTracker instance = AnalyticsTracker.getInstance();
                AnalyticsHelper androidxBillingClient = this.billingClientHolder;
                if (androidxBillingClient != null) {
                    androidxBillingClient.toString();
                }
                instance.submitWhenIdle(this.billingClientHolder, EventScope.BACKGROUND);
            }
            // A restore shows restoreErrorText through the loading dialog and submits the record
            // the same way, but only when details were parsed.
            if (purchaseType == SyncTrigger.RESTORE) {
                AppGlobals.showLoadingDialog(this.hostActivity, this.restoreErrorText);
                if (subscriptionInfo != null) {
                    PurchaseRecord2 request2 = new PurchaseRecord2();
                    request2.setPurchaseID(subscriptionInfo.getPurchaseId());
                    fillPurchaseRequest(request2);
                    AnalyticsTracker instance2 = AnalyticsTracker.getInstance();
                    AnalyticsHelper androidxBillingClient2 = this.billingClientHolder;
                    if (androidxBillingClient2 != null) {
                        androidxBillingClient2.toString();
                    }
                    instance2.submitWhenIdle(this.billingClientHolder, EventScope.BACKGROUND);
                }
            }
            if (!(subscriptionInfo == null || subscriptionInfo.getAutoRenewStatus() == null)) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }
            // When isPlanSelected() is true, every paywall section is hidden. Otherwise only the
            // primary panels and content views are hidden, and the plan cards are refreshed so the
            // remaining plans stay choosable. Both paths end in handleSelectedPlan().
            if (isPlanSelected()) {
                hidePrimaryPanels();
                hideContentViews();
                View view = this.contentContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                hideSecondaryPanels();
                View view2 = this.rowLayoutThree;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                hideFeatureSections();
                hidePlanSections();
            } else {
                hideContentViews();
                hidePrimaryPanels();
                updatePlanCards();
            }
            handleSelectedPlan();
            return;
        }
        // Non-premium path: a restore reports nothingToRestoreText, then prices and plan rows are
        // reloaded before the purchase UI is shown again with this method's tag string.
        showPurchaseUi2();
        if (purchaseType == SyncTrigger.RESTORE) {
            AppGlobals.showLoadingDialog(this.hostActivity, this.nothingToRestoreText);
        }
        loadPriceAmount();
        updatePlanRows();
        showPurchaseUi("setUiAfterValidation() \n> ");
    }

    /**
     * Reveals the benefits container only if it exists and isContentHidden is false.
     */
    public final void showContentView() {
        RelativeLayout layout = this.benefitsContainer;
        if (layout != null && !this.isContentHidden) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefers the numeric fragment that extractNumberFragment finds in the formatted price. It
     * falls back to the currency code, and then to festivalPlanId when both are null or empty. For
     * example, a null fragment with currency code "USD" returns "USD".
     */
    public final String getProductTitle(PriceInfo priceInfo) {
        String formattedPrice = priceInfo.formattedPrice;
        String currencyCode = priceInfo.priceCurrencyCode;
        String number = AppGlobals.extractNumberFragment(formattedPrice);
        if (number == null || number.isEmpty()) {
            if (currencyCode == null || currencyCode.isEmpty()) {
                return this.festivalPlanId;
            }
            return currencyCode;
        }
        return number;
    }

    /**
     * Counterpart of hideFeatureSections; it acts on the same three sections, each skipped when
     * null.
     */
    public final void showFeatureSections() {
        View view = this.featureSectionA;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = this.featureSectionC;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = this.featureSectionB;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps 1 to activePlanId, 2 to activeSubscriptionId, 3 to activeSubsId, 4 to matchedProductId
     * and 5 to selectedProductId. Any other value, including 0, yields an empty string rather than
     * null. Type 4 is the id used for the one-time offer lookup in updateInAppPrice.
     */
    public final String getProductIdByType(int i) {
        if (i == 1) {
            return this.activePlanId;
        }
        if (i == 2) {
            return this.activeSubscriptionId;
        }
        if (i == 3) {
            return this.activeSubsId;
        }
        if (i == 4) {
            return this.matchedProductId;
        }
        if (i != 5) {
            return "";
        }
        return this.selectedProductId;
    }

    /**
     * Plan index 3 with free trials enabled opens PreTrialSuccessDialog, and every other case
     * opens TestimonialDialogFragment. In both branches isPurchaseInProgress is cleared first. The
     * dialog opens only while fragmentActivity is alive, this fragment is added and a fragment
     * manager exists; otherwise nothing is shown, but the flag stays cleared.
     */
    public final void showPurchaseSuccessDialog() {
        int i = this.selectedPlanIndex;
        boolean z = true;
        if (i == 3 && AppConstants.isFreeTrialEnabled) {
            PurchaseInfo freeTrialConfig = BillingManager.getFreeTrialCache().getFreeTrialConfig();
            // The trial flag stays true only when a trial config exists and reports itself active;
            // it decides both the reminder scheduling and the dialog variant.
            if (freeTrialConfig == null || !freeTrialConfig.isFreeTrialActive()) {
                z = false;
            }
            int offerDiscountPercent = AppGlobals.getOfferDiscountPercent(this.sourceTag, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", this.hostActivity);
            if (z) {
                NotificationHelper notificationHandler = new NotificationHelper(this.hostActivity);
                Calendar instance = Calendar.getInstance();
                // Calendar fields 11, 13 and 14 are HOUR_OF_DAY, SECOND and MILLISECOND. The
                // reminder is set to now plus 120 hours when the returned value is 7, or plus 48
                // hours otherwise, truncated to the whole minute. For example, 10:15:42.500 with
                // value 7 becomes 10:15:00.000 five days later.
                instance.add(11, offerDiscountPercent == 7 ? 120 : 48);
                instance.set(13, 0);
                instance.set(14, 0);
                AppPreferences.getInstance().setFreeTrialNotificationTime(instance.getTimeInMillis());
                notificationHandler.scheduleFreeTrialAlarm();
            }
            this.isPurchaseInProgress = false;
            if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager = this.fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentActivity activity = this.fragmentActivity;
                    DialogCallback callback = new DialogCallback(this, 19);
                    PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(activity, z, offerDiscountPercent, callback);
                    dialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    dialog.show(supportFragmentManager, PreTrialSuccessDialog.class.getName());
                    return;
                }
            }
        } else {
            this.isPurchaseInProgress = false;
            if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager2 = this.fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager2 != null) {
                    FragmentActivity activity = this.fragmentActivity;
                    // The dialog starts with every text, color and URL empty, an empty item list,
                    // position 1, cancelable, and its close button shown. This sheet is set as its
                    // listener before it is shown.
                    TestimonialDialogFragment testimonialDialogFragment = new TestimonialDialogFragment();
                    testimonialDialogFragment.isLoaded = false;
                    testimonialDialogFragment.items = new ArrayList<>();
                    testimonialDialogFragment.title = "";
                    testimonialDialogFragment.subtitle = "";
                    testimonialDialogFragment.message = "";
                    testimonialDialogFragment.positiveText = "";
                    testimonialDialogFragment.negativeText = "";
                    testimonialDialogFragment.imageUrl = "";
                    testimonialDialogFragment.isCancelable = true;
                    testimonialDialogFragment.showCloseButton = true;
                    testimonialDialogFragment.selectedPosition = 1;
                    testimonialDialogFragment.titleColor = "";
                    testimonialDialogFragment.subtitleColor = "";
                    testimonialDialogFragment.messageColor = "";
                    testimonialDialogFragment.buttonColor = "";
                    testimonialDialogFragment.buttonTextColor = "";
                    testimonialDialogFragment.backgroundColor = "";
                    testimonialDialogFragment.borderColor = "";
                    testimonialDialogFragment.highlightColor = "";
                    testimonialDialogFragment.iconUrl = "";
                    testimonialDialogFragment.bannerUrl = "";
                    testimonialDialogFragment.footerText = "";
                    testimonialDialogFragment.ratingText = "";
                    testimonialDialogFragment.activity = activity;
                    testimonialDialogFragment.listener = this;
                    testimonialDialogFragment.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    String source = this.launchSource;
                    if (source != null && !source.isEmpty()) {
                        this.launchSource.equals("get_started");
                    }
                    testimonialDialogFragment.show(supportFragmentManager2, TestimonialDialogFragment.class.getName());
                }
            }
        }
    }

    /**
     * With i == 1, the primary subscription SKU is recorded as selected, and an empty string is
     * returned. It goes into activePlanList on the student path (paywall not showable and
     * isStudentIap), and into inactiveWeeklySubIds otherwise, clearing the matching pending SKU.
     * Any other i removes the SKU from both lists and returns it. For example, i = 2 with "x" in
     * both lists leaves both without "x" and returns "x".
     */
    public final String updateSelectedPlans(int i) {
        String primarySubsSku = BillingManager2.getInstance().getPrimarySubsSku();
        ArrayList inactiveWeeklySubIds2 = this.inactiveWeeklySubIds;
        ArrayList activePlanList2 = this.activePlanList;
        if (i == 1) {
            if (!canShowPaywall() && BillingManager2.getInstance().isStudentIap) {
                this.pendingStudentSku = "";
                if (!activePlanList2.contains(primarySubsSku)) {
                    activePlanList2.add(primarySubsSku);
                }
            } else {
                this.pendingSubsSku = "";
                if (!inactiveWeeklySubIds2.contains(primarySubsSku)) {
                    inactiveWeeklySubIds2.add(primarySubsSku);
                }
            }
            return "";
        }
        activePlanList2.remove(primarySubsSku);
        inactiveWeeklySubIds2.remove(primarySubsSku);
        return primarySubsSku;
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so a failure
     * leaves the sheet unchanged.
     */
    public final void showInfoDialog() {
        try {
            PurchaseDialog purchaseInfoDialog = new PurchaseDialog(this.fragmentActivity);
            purchaseInfoDialog.dismissCallback = new PurchaseRefreshTask(this, 1);
            purchaseInfoDialog.show(this.fragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Lazily builds the repository from hostActivity, so it must not be first called before
     * onAttach has stored the Activity.
     */
    public final TemplateRepository getTemplateRepository() {
        if (this.templateRepository == null) {
            this.templateRepository = new TemplateRepository(this.hostActivity);
        }
        return this.templateRepository;
    }

    /**
     * Handles a finished purchase. The detail is first stored in the session and the user marked
     * ad-free. Signed-in users with one of the four listed purchase types hand the receipt to
     * AnalyticsManager, and other types go straight to applyValidationState. Signed-out users are
     * handled locally from purchaseDetail and hasActiveSub. Success analytics are logged at most
     * once per tracked purchase.
     */
    public final void onPurchaseComplete(PurchaseRecord purchaseDetail, boolean hasActiveSub, SyncTrigger purchaseType) {
        View view;
        // When the paywall cannot be shown (premium user, trials off, or not eligible) and the
        // avatar view exists, it is revealed and onBillingReady2 runs.
        if (!canShowPaywall() && (view = this.avatarImage) != null) {
            view.setVisibility(View.VISIBLE);
            onBillingReady2();
        }
        // The session is updated before any branch, so the purchase is recorded even if a later UI
        // step returns early or fails.
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getPlainGson().toJson(purchaseDetail, PurchaseRecord.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().getClass();
        AppPreferences.updateAdFreeStatus(true);
        AppPreferences.getInstance().getClass();
        // The free-trial transaction is reported only when the stored yearly trial purchase id is
        // non-null and non-empty.
        if (AppPreferences.getYearlyTrialPurchaseId() != null) {
            AppPreferences.getInstance().getClass();
            if (!AppPreferences.getYearlyTrialPurchaseId().isEmpty()) {
                Analytics2 instance = Analytics2.getInstance();
                Activity requireActivity = this.hostActivity;
                AppPreferences.getInstance().getClass();
                String yearlyTrialPurchaseId = AppPreferences.getYearlyTrialPurchaseId();
                instance.getClass();
                Analytics2.reportFreeTrialTransaction(requireActivity, yearlyTrialPurchaseId);
            }
        }
        Objects.toString(purchaseType);
        if (AnalyticsManager.hasSignedIn()) {
            if (purchaseType == SyncTrigger.RESTORE || purchaseType == SyncTrigger.PURCHASE_IN_APP || purchaseType == SyncTrigger.PURCHASE_SUBS || purchaseType == SyncTrigger.PURCHASE_CONSUME) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, purchaseType);
            } else {
                applyValidationState(purchaseType);
            }
        } else {
            // For a purchase started from this sheet with a non-null detail, an auto-renewing
            // purchase or an active subscription shows the success dialog and unlocks templates.
            // handleConfig then runs for any non-null detail. With no purchase in progress, the
            // sheet calls dismissAndRoute instead.
            if (this.isPurchaseInProgress) {
                if (purchaseDetail != null) {
                    if (purchaseDetail.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    } else if (hasActiveSub) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    }
                    handleConfig(purchaseDetail);
                }
            } else {
                dismissAndRoute();
            }
            // A restore shows restoreErrorText and passes purchaseDetail to handleConfig again,
            // whatever its value.
            if (purchaseType == SyncTrigger.RESTORE) {
                AppGlobals.showLoadingDialog(this.hostActivity, this.restoreErrorText);
                handleConfig(purchaseDetail);
            }
            if (purchaseDetail != null) {
                purchaseDetail.isAutoRenewing();
            }
            if (this.isDiscountShown) {
                handleSelectedPlan();
            } else {
                loadHeaderImage();
            }
            // An active subscription hides every paywall section, the plan card and the close
            // icon, and shows only the consume button layout.
            if (hasActiveSub) {
                hidePrimaryPanels();
                hideContentViews();
                View view2 = this.contentContainer;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                hideSecondaryPanels();
                View view3 = this.rowLayoutThree;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                hideFeatureSections();
                hidePlanSections();
                String str4 = AppConstants.baseUrl;
                View planCardView = this.planCard;
                if (planCardView != null) {
                    planCardView.setVisibility(View.GONE);
                }
                ImageView closeIconView = this.closeIcon;
                if (closeIconView != null) {
                    closeIconView.setVisibility(View.GONE);
                }
                View view4 = this.consumeButtonLayout;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                }
            } else {
                // Without an active subscription, the discount flag follows whether the current
                // product id passes either weekly-plan check; an empty id always gives false.
                // Prices are then reloaded and the subscription rows made visible.
                String productId = getCurrentProductId();
                if (productId.isEmpty() || (!containsWeeklyPlanIdA(productId) && !containsWeeklyPlanIdB(productId))) {
                    this.isDiscountOffer = false;
                } else {
                    showContentView();
                    this.isDiscountOffer = true;
                }
                loadPriceAmount();
                View view5 = this.rowLayoutThree;
                if (view5 != null) {
                    view5.setVisibility(View.VISIBLE);
                }
                View view6 = this.rowLayoutThree;
                if (view6 != null) {
                    view6.setVisibility(View.VISIBLE);
                }
                View view7 = this.extraSubscriptionPanel;
                if (view7 != null) {
                    view7.setVisibility(View.VISIBLE);
                }
                updatePriceDetails("userHasPurchasedPremiumSubs() \n> ");
                updatePlanCards();
            }
        }
        // The bundle carries only non-empty context fields, apart from design_count, which is
        // always added as a string.
        if (this.isPurchaseTracked) {
            this.isPurchaseTracked = false;
            Bundle bundle = new Bundle();
            if (!(this.purchaseFrom == null || this.purchaseFrom.isEmpty())) {
                bundle.putString("purchase_from ", this.purchaseFrom);
            }
            if (!(this.comeFrom == null || this.comeFrom.isEmpty())) {
                bundle.putString("is_from", this.comeFrom);
            }
            if (!(this.templateId == null || this.templateId.isEmpty())) {
                bundle.putString("template_id", this.templateId);
            }
            if (!(this.templateName == null || this.templateName.isEmpty())) {
                bundle.putString("template_name", this.templateName);
            }
            if (!(this.categoryName == null || this.categoryName.isEmpty())) {
                bundle.putString("category_name", this.categoryName);
            }
            if (!(this.isPro == null || this.isPro.isEmpty())) {
                bundle.putString("is_pro", this.isPro);
            }
            if (!(this.templateType == null || this.templateType.isEmpty())) {
                bundle.putString("template_type", this.templateType);
            }
            if (!(this.searchText == null || this.searchText.isEmpty())) {
                bundle.putString("search_text", this.searchText);
            }
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            // purchase_product_id comes from the selected plan slot when purchasedProductId equals
            // currentPlanId3, or is matchedProductId when it equals currentPlanId2. Otherwise the
            // key is left out.
            if (this.purchasedProductId.equals(this.currentPlanId3)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (this.purchasedProductId.equals(this.currentPlanId2)) {
                bundle.putString("purchase_product_id", getProductIdByType(4));
            }
            if (!(this.festivalName == null || this.festivalName.isEmpty())) {
                bundle.putString("name", this.festivalName);
            }
            // The event name appends comeFrom as is; for example, comeFrom "home" gives
            // "purchase_success_from_home". The same bundle is also logged under a common name.
            String str5 = "purchase_success_from_" + this.comeFrom;
            Analytics.getDefaultInstance().logPurchaseSuccess(bundle, str5);
            Analytics.getDefaultInstance().logPurchaseSuccess(bundle, "y_t_s_f_common");
            Analytics.getDefaultInstance().logFacebookPurchaseEvents(purchaseDetail);
            Analytics.getDefaultInstance().logSubscriptionEvents(purchaseDetail);
            Analytics.getDefaultInstance().logIapEvent(purchaseDetail);
        }
    }

    /**
     * Same mapping as getProductIdByType for indexes 1, 2, 3 and 5, but index 4 is not handled
     * here. For example, selectedPlanIndex 4 returns an empty string rather than matchedProductId.
     */
    public final String getPurchaseProductId() {
        int i = this.selectedPlanIndex;
        if (i == 1) {
            return this.activePlanId;
        }
        if (i == 2) {
            return this.activeSubscriptionId;
        }
        if (i == 3) {
            return this.activeSubsId;
        }
        if (i != 5) {
            return "";
        }
        return getProductIdByType(5);
    }

    /**
     * Hides the primary panels, then, while attached, styles contentLayout with the festival
     * border drawable and flattens paywallCard. The stroke is 1dp in cardBorderColor and the fill
     * is cardFillColor, each applied only when non-empty. A failed drawable cast or color parse is
     * printed, and the card is still flattened. The cancel-anytime layout is shown even when the
     * styling is skipped.
     */
    public final void applyPaywallStyle() {
        hidePrimaryPanels();
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
            View view = this.contentLayout;
            if (view != null && this.paywallCard != null) {
                String borderColor = this.cardBorderColor;
                try {
                    if (AppUtils.isContextAlive(this.hostActivity) && isAdded() && view != null) {
                        GradientDrawable gradientDrawable = (GradientDrawable) ContextColors.getDrawable(this.hostActivity, R.drawable.border_rect_gray_festival_paywall);
                        if (gradientDrawable != null) {
                            if (borderColor != null && !borderColor.isEmpty()) {
                                gradientDrawable.setStroke((int) DimensionUtils.dpToPx(this.hostActivity, 1.0f), AppUtils.parseColorSafe(borderColor));
                            }
                            String fillColor = this.cardFillColor;
                            if (fillColor != null && !fillColor.isEmpty()) {
                                gradientDrawable.setColor(AppUtils.parseColorSafe(this.cardFillColor));
                            }
                        }
                        view.setBackground(gradientDrawable);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                this.paywallCard.setCardElevation(0.0f);
            }
        }
        View view2 = this.cancelAnyTimeLayout;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validation results from the billing side are applied through the same path as restores and
     * direct calls.
     */
    @Override
    public final void onPurchaseResult2(SyncTrigger purchaseType) {
        applyValidationState(purchaseType);
    }

    /**
     * Billing readiness only closes the loading dialog that BillingManager2 is showing.
     */
    @Override
    public final void onBillingReady() {
        BillingManager2.getInstance().hideLoadingDialog();
    }

    /**
     * Switches the plan rows to the flat most-popular style while attached. Each row is restyled
     * only when its gating text view and all of its row views exist. A restyled row gets a 1dp
     * border in cardBorderColor, a hidden benefit layout and zero elevation. The yearly row
     * additionally shows the highlighted layout and the yearly subtitle.
     */
    public final void applyMostPopularPlan() {
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
            View view = this.contentContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = this.featureRowFour;
            if (!(linearLayout == null || this.benefitFourLayout == null || this.cardBottom == null)) {
                applyBorderStyle(linearLayout, 1.0f, this.cardBorderColor, R.drawable.border_rect_gray_festival_paywall);
                this.benefitFourLayout.setVisibility(View.GONE);
                this.cardBottom.setCardElevation(0.0f);
            }
            TextView textView = this.bonusTextView;
            if (!(textView == null || this.featureRowThree == null || this.benefitThreeLayout == null || this.cardMiddle == null)) {
                applyBorderStyle(this.featureRowThree, 1.0f, this.cardBorderColor, R.drawable.border_rect_gray_festival_paywall);
                this.benefitThreeLayout.setVisibility(View.GONE);
                this.cardMiddle.setCardElevation(0.0f);
            }
            TextView textView2 = this.pricePrimaryOldText;
            if (!(textView2 == null || this.featureRowTwo == null || this.benefitTwoLayout == null || this.cardTop == null)) {
                applyBorderStyle(this.featureRowTwo, 1.0f, this.cardBorderColor, R.drawable.border_rect_gray_festival_paywall);
                this.benefitTwoLayout.setVisibility(View.GONE);
                this.cardTop.setCardElevation(0.0f);
            }
            TextView textView3 = this.pricePrimaryText;
            if (!(textView3 == null || this.yearlyPlanLayout == null || this.benefitOneLayout == null || this.yearlyPlanCard == null || this.highlightedPlanLayout == null)) {
                applyBorderStyle(this.yearlyPlanLayout, 1.0f, this.cardBorderColor, R.drawable.border_rect_gray_festival_paywall);
                this.benefitOneLayout.setVisibility(View.GONE);
                this.yearlyPlanCard.setCardElevation(0.0f);
                this.highlightedPlanLayout.setVisibility(View.VISIBLE);
                TextView textView4 = this.headerText;
                if (textView4 != null) {
                    textView4.setText(getString(R.string.yearly_plan_subtitle));
                }
            }
            // INVISIBLE rather than GONE keeps the trial details text's space in the layout, so
            // the rows below do not shift.
            View view2 = this.freeTrialDetailsText;
            if (view2 != null) {
                view2.setVisibility(View.INVISIBLE);
            }
            View view3 = this.highlightedPlanLayout;
            if (view3 != null) {
                view3.setBackground(ContextColors.getDrawable(this.hostActivity, R.drawable.bg_purchase_v2_most_popular));
            }
            TextView textView5 = this.mostPopularText;
            if (textView5 != null) {
                textView5.setTextColor(AppUtils.parseColorSafe(this.highlightTextColor));
            }
            TextView textView6 = this.cancelAnyTimeText;
            if (textView6 != null) {
                textView6.setText("Cancel anytime");
            }
        }
    }

    /**
     * The update is posted to the UI thread through runOnUiThread, and is dropped entirely when
     * the host Activity is gone or this fragment is not added.
     */
    @Override
    public final void onPurchaseUpdate(SyncTrigger purchaseType) {
        String str = AppConstants.baseUrl;
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
            this.hostActivity.runOnUiThread(new PurchaseDialogTask(this, purchaseType, 1));
        }
    }

    public final void hideFeatureSections() {
        View view = this.featureSectionA;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.featureSectionC;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = this.featureSectionB;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the one-time offer for matchedProductId, tagging the lookup with the caller's trace
     * string. With an offer, the badge shows "once " plus a template filled with the offer price:
     * monthlyDetailFormat on the student path, lifetimeDiscountAmount otherwise. Without an offer,
     * the purchase button shows defaultPriceText and the badge uses the unfilled template.
     */
    public final void updateInAppPrice(String str) {
        PriceInfo2 lifetimeDiscount = AppGlobals.getOneTimeOfferDetails(getProductIdByType(4), "PURCHASE_SCREEN_V3", AppUtils3.concat(str, "> updateInAppPriceByCurrency() \n"), this.hostActivity);
        if (lifetimeDiscount != null) {
            String formattedPrice = lifetimeDiscount.formattedPrice;
            long priceMicros = lifetimeDiscount.priceAmountMicros;
            // The discount results are computed but not stored.
            if (this.currentPlanKey.equals(getProductIdByType(5))) {
                // The multiplier follows currentPlanKey; for example, basePriceMicros 2,000,000
                // with the key equal to activeSubscriptionId gives 8,000,000 micros. No factor
                // applies when the key matches none of the four ids.
                AppGlobals.calculateDiscountPercent((long) (this.basePriceMicros * 130.35724639892578d), priceMicros);
            } else if (this.currentPlanKey.equals(this.activePlanId)) {
                AppGlobals.calculateDiscountPercent((long) (this.basePriceMicros * 24.0d), priceMicros);
            } else if (this.currentPlanKey.equals(this.activeSubscriptionId)) {
                AppGlobals.calculateDiscountPercent((long) (this.basePriceMicros * 4.0d), priceMicros);
            } else if (this.currentPlanKey.equals(this.activeSubsId)) {
                AppGlobals.calculateDiscountPercent((long) (this.basePriceMicros * 2.5d), priceMicros);
            }
            if (this.badgeText != null) {
                if (!canShowPaywall() && BillingManager2.getInstance().isStudentIap) {
                    this.badgeText.setText("once ".concat(AppGlobals.formatPriceText(this.monthlyDetailFormat, formattedPrice)));
                    return;
                }
                this.badgeText.setText("once ".concat(AppGlobals.formatPriceText(this.lifetimeDiscountAmount, formattedPrice)));
                return;
            }
        } else {
            TextView textView = this.inAppPurchaseButton;
            if (textView != null) {
                textView.setText(this.defaultPriceText);
            }
            if (this.badgeText != null) {
                if (!canShowPaywall() && BillingManager2.getInstance().isStudentIap) {
                    this.badgeText.setText("once ".concat(this.monthlyDetailFormat));
                    return;
                }
                this.badgeText.setText("once ".concat(this.lifetimeDiscountAmount));
            }
        }
    }

    /**
     * Clearing the flag first means a later validation does not open a success dialog for the
     * failed attempt. Null or empty messages show nothing, but handlePurchaseFailure always runs.
     */
    @Override
    public final void onPurchaseError(String errorMessage) {
        this.isPurchaseInProgress = false;
        if (!(errorMessage == null || errorMessage.isEmpty())) {
            AppGlobals.showLoadingDialog(this.hostActivity, errorMessage);
        }
        handlePurchaseFailure();
    }

    /**
     * True only for a non-premium user when free trials are enabled and BillingManager2 reports
     * this user eligible. Callers treat false combined with isStudentIap as the student path.
     */
    public final boolean canShowPaywall() {
        return !AppPreferences.getInstance().isPremiumUser()
                && AppConstants.isFreeTrialEnabled
                && BillingManager2.getInstance().isUserEligibleForFreeTrial2(this.hostActivity);
    }

    /**
     * Unlocks and saves every locked design among the visible ones; designs that are already
     * unlocked are left untouched. Designs with page data, or with no JSON list, are saved through
     * updateDesign. Only designs with a JSON list but no page data go through updateDesignPages
     * with a callback.
     */
    public final void unlockLockedTemplates() {
        ArrayList allVisibleTemplate = getTemplateRepository().getVisibleDesigns();
        if (!allVisibleTemplate.isEmpty()) {
            for (int i = 0; i < allVisibleTemplate.size(); i++) {
                if (allVisibleTemplate.get(i) != null) {
                    MultiPageJsonList templateBean = (MultiPageJsonList) allVisibleTemplate.get(i);
                    if (templateBean != null && templateBean.isTemplateLocked()) {
                        templateBean.setTemplateLocked(false);
                        templateBean.getReEdit_Id();
                        if (templateBean.getPageDataArrayList() != null && !templateBean.getPageDataArrayList().isEmpty()) {
                            getTemplateRepository().updateDesign(templateBean.getReEdit_Id(), templateBean, templateBean.getUpdatedTime());
                        } else if (templateBean.getJsonListObjArrayList() == null || templateBean.getJsonListObjArrayList().isEmpty()) {
                            getTemplateRepository().updateDesign(templateBean.getReEdit_Id(), templateBean, templateBean.getUpdatedTime());
                        } else {
                            getTemplateRepository().updateDesignPages(templateBean, templateBean.getReEdit_Id(), templateBean.getUpdatedTime(), new PageDataCallback(5, templateBean));
                        }
                        templateBean.toString();
                    }
                }
            }
        }
    }

    /**
     * The context must be an Activity: the cast is outside the try block, so any other context
     * throws before super.onAttach runs.
     */
    @Override
    public final void onAttach(Context context) {
        String configJson;
        this.hostActivity = (Activity) context;
        this.analyticsHelper = new ImageLoader(context);
        try {
            if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
                BaseBundle arguments = getArguments();
                if (arguments != null) {
                    this.isFromMarketplace = arguments.getBoolean("is_come_from_marketplace", false);
                }
                // The marketplace entry point uses its own paywall configuration.
                if (this.isFromMarketplace) {
                    configJson = RemoteConfigManager.getInstance().getMarketplacePaywallConfig();
                } else {
                    configJson = BillingManager2.getPaywallConfigJson();
                }
                // A missing or empty config, or one whose colors fail validation, shows the
                // default paywall. A valid config applies paywall defaults only when the style for
                // that entry point is neither applied nor loading. Any exception, including a JSON
                // parse failure, also falls back to the default paywall.
                if (configJson == null || configJson.isEmpty()) {
                    showDefaultPaywall();
                } else {
                    this.eventTracker = GsonProvider.getExposedGson().fromJson(configJson, PlanConfig.class);
                    if (!Analytics2.getInstance().areColorsValid(this.eventTracker)) {
                        showDefaultPaywall();
                    } else if (this.isFromMarketplace
                            ? !AppUtils.isMarketplaceStyleApplied && !AppUtils.isMarketplaceStyleLoading
                            : !AppUtils.isStyleApplied && !AppUtils.isStyleLoading) {
                        applyPaywallDefaults();
                    }
                }
                initViews();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            showDefaultPaywall();
        }
        // super.onAttach runs after the config handling, and parameter initialization and the
        // remote-config request follow on every attach.
        super.onAttach(context);
        ParamsHolder.getInstance().getClass();
        ParamsHolder.initialize();
        StartupManager.getInstance().getClass();
        StartupManager.getRemoteConfig();
    }
}
