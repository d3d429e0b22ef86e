/*
 * Drives a purchase bottom sheet. It reacts to billing results by saving the purchase, switching
 * on the ad-free flags, unlocking stored templates, reshaping the plan views and logging
 * analytics. It then shows either a success dialog or a pre-trial dialog. onPurchaseResult is the
 * central path, and it branches on sign-in state, hasPurchaseRecord, hasActiveSubscription and the
 * full-purchase flag. Product IDs sit in fields and are looked up by numeric level through
 * getProductId and getCurrentProductId. Every view access is guarded because most view fields may
 * be null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Serves as its own click listener, purchase listener and lifecycle listener. View fields are
 * public and may be null, so each method checks the views it touches one by one before using them.
 */
public class PurchaseFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public CardView cardDetail;
    public CardView cardOneTime;
    public LinearLayout layoutFeaturesA;
    public LinearLayout layoutFeaturesB;
    public TextView inAppPurchaseButton;
    public LinearLayout firstPlanLayout;
    public LinearLayout lastPlanLayout;
    public RelativeLayout freePlanLayout;
    public RelativeLayout bothPlansLayout;
    public Activity hostActivity;
    public FragmentActivity hostFragmentActivity;
    public PermissionConfig billingHelper;
    public LinearLayout festivalPlanLayout;
    public LinearLayout optionLayout;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView closeButton;
    public MaterialCardView cardHighlight;
    public ImageView imageView;
    public TextView oneTimePriceText;
    public TextView headerText;
    public TextView descriptionText;
    public LinearLayout cardPanel;
    public TextView mostPopular;
    public TextView discountText;
    public TextView recommendedLabel;
    public RelativeLayout badgeLayoutFourth;
    public TextView offerTimerText;
    public RelativeLayout badgeLayoutThird;
    public RelativeLayout badgeLayoutSecond;
    public RelativeLayout badgeLayoutFirst;
    public RelativeLayout layoutDetail;
    public CardView cardRecommended;
    public CardView cardPlanSecond;
    public CardView cardInfo;
    /**
     * Selected plan level, starting at 0. Levels 1, 2, 3 and 5 map to product IDs in
     * getCurrentProductId. Level 3 together with the free-trial flag sends showPurchaseDialog to
     * the pre-trial dialog.
     */
    public int planLevel = 0;
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String entryPoint = "";
    public String activeTwelveMonthlyId = "";
    public String limitedOfferPlanId = "";
    public String festivalYearlyPlanId = "";
    public String limitedOfferYearlyPlanId = "";
    public String monthlyPriceText = "";
    public String bothLabel = "";
    public String billingPeriod = "";
    public String activePerWeeklyOfMonth = "";
    /**
     * trackTemplateSelection adds the current SKU to this list when container 1 is picked and no
     * offer applies. It adds the SKU to lifetimePlanIds instead when an offer is active. A
     * contains check keeps each SKU at most once per list.
     */
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList lifetimePlanIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList<>();
    public String lifetimeProductId = "";
    public String currentPlanKey2 = "";
    public String monthlyProductId = "";
    public String halfYearlyProductId = "";
    public String currentPurchaseId = "";
    public String expectedSku = "";
    public String studentPerWeeklyOfSixMonthly = "";
    public String activeSku = "";
    public String checkSubscriptionState = "";
    public String defaultPriceText = "";
    /**
     * onPurchaseResult reads this flag to choose between the success dialog and dismissing the
     * sheet. showPurchaseDialog clears it on both of its paths, so one record leads to at most one
     * dialog.
     */
    public boolean hasPurchaseRecord = false;
    public String expiryDate = "";
    public String featureTextB = "";
    public String ctaTextA = "";
    public String priceTagPerMonth = "";
    public String planNameText = "";
    public String defaultMonthOffer = "";
    public String defaultOfferText = "";
    public String defaultSixMonthOffer = "";
    public String currencyCode = "";
    public String currencySymbol = "";
    public String analyticsSource = "";
    public String analyticsEvent = "";
    public String analyticsLabel = "";
    public String metaAdFreeId = "";
    public String continueLabel = "";
    public String cardSourceName = "";
    public String lockedTemplateIds = "";
    public String currentTemplateKey = "";
    public String restoreMessage = "";
    /**
     * Base price in micros. updatePriceText multiplies it by a per-plan factor to build the
     * comparison total for a discount against the lifetime price.
     */
    public long basePriceMicros = 0L;
    public String currentPlanKey = "";
    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String fromScreen = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Gates the success analytics at the end of onPurchaseResult. It is cleared there before
     * logging, so each time it is set yields one batch of events.
     */
    public boolean isPurchaseTracked = false;
    public String borderColor = "";
    public String fillColor = "";
    public String festivalName = "";
    public String mostPopularTextColor = "";
    public boolean hasActiveSubscription = false;
    /**
     * Set true by onPurchaseResult when the first valid product ID is a pro or lifetime SKU. Set
     * false otherwise, which includes an empty ID.
     */
    public boolean isGracePeriod = false;

    /**
     * Shows the post-purchase dialog. With planLevel 3 and the free-trial flow on, it first stores
     * a reminder time, schedules the trial alarm and then shows the pre-trial success dialog.
     * Otherwise it shows the plain success dialog with this fragment as its helper. Both paths
     * clear hasPurchaseRecord. Both return without a dialog if the host activity is gone or the
     * fragment is detached.
     */
    public final void showPurchaseDialog() {
        if (planLevel == 3 && ApiConstants.showFreeTrialFlow) {

            RemoteTrialConfig config = RemoteConfigManager.getTemplateInstance().getOrCreateConfig();
            boolean isActiveTrialUser = (config != null && config.isShowPreTrialScreens());
            // Trial length in days for this entry point. It picks the reminder offset below and is
            // passed on to the dialog.
            int discountDays = UtilityKt.getTrialPeriodDays(entryPoint, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", hostActivity);
            ReminderScheduler reminderScheduler = new ReminderScheduler(hostActivity);

            Calendar nowCal = Calendar.getInstance();

            // Reminder fires 120 hours ahead for a 7-day trial, otherwise 48 hours ahead
            nowCal.add(Calendar.HOUR_OF_DAY, discountDays == 7 ? 120 : 48);
            // Seconds and milliseconds are zeroed so the stored time falls on a whole minute. For
            // example, 10:15:42.300 plus 48 hours is stored as 10:15:00.000 two days later.
            nowCal.set(Calendar.SECOND, 0);
            nowCal.set(Calendar.MILLISECOND, 0);

            // The time is stored before scheduleFreeTrialAlarm runs, which is called here with no
            // time argument.
            AppPreferences.getInstance().setFreeTrialNotificationTime(nowCal.getTimeInMillis());

            reminderScheduler.scheduleFreeTrialAlarm();

            hasPurchaseRecord = false;
            // The alarm has already been scheduled at this point, so an early return still leaves
            // the reminder in place.
            if (!AppUtils2.isActivityAlive(hostFragmentActivity) || !isAdded()) {
                return;
            }

            FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            FragmentActivity activity = hostFragmentActivity;
            // Built from this fragment and a selector value, and handed to the dialog as its
            // dismiss listener.
            CallbackAdapter dismissListener = new CallbackAdapter(this, 29);

            PreTrialSuccessDialog successDialog = new PreTrialSuccessDialog(activity, isActiveTrialUser, discountDays, dismissListener);

            // Full-screen, title-less light theme. It is set before show so the style applies when
            // the dialog is created.
            successDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            successDialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());

        } else {
            hasPurchaseRecord = false;
            if (!AppUtils2.isActivityAlive(hostFragmentActivity) || !isAdded()) {
                return;
            }

            FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentActivity activity = hostFragmentActivity;

                // Fields are assigned directly instead of through a constructor. dialogHelper
                // gives the dialog a reference back to this fragment.
                PurchaseSuccessDialog purchaseSuccessDialog = new PurchaseSuccessDialog();
                purchaseSuccessDialog.activity = activity;
                purchaseSuccessDialog.dialogHelper = this;
                purchaseSuccessDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
                    comeFromOnboarding.equals("get_started");
                }
                purchaseSuccessDialog.show(fragmentManager, PurchaseSuccessDialog.class.getName());
            }
        }

    }

    /**
     * Shows the purchase survey and attaches a refresh callback that runs on dismissal. Any
     * exception, such as a fragment-state error thrown by show, is printed and swallowed so the
     * sheet keeps running.
     */
    public final void showSurveyDialog() {
        try {
            final PurchaseSurveyFragment survey = new PurchaseSurveyFragment(hostFragmentActivity);
            survey.onDismissListener = new RefreshRunnable2(this, 1);
            survey.show(hostFragmentActivity.getSupportFragmentManager(), "fq4");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Chooses the offer label in priority order. First comes the display name looked up for the
     * offer's tag, then the offer title, then defaultOfferText. A null or empty value at either
     * step falls through to the next. The offer itself must be non-null.
     */
    public final String resolveOfferLabel(OfferInfo offer) {
        String tag = offer.offerTag;
        String title = offer.offerTitle;
        String label = UtilityKt.getOfferDisplayName(tag);
        if (label != null && !label.isEmpty()) {
            return label;
        }
        if (title != null && !title.isEmpty()) {
            return title;
        }
        return defaultOfferText;
    }

    /**
     * Central handler for a billing result. It always persists the purchase JSON and both ad-free
     * flags first. Signed-in users then go to a token refresh or to validation, and skip all view
     * changes. Other users get the dialog and template unlock when a record is pending, and then
     * the plan views are rebuilt. Analytics run last, only while isPurchaseTracked is set.
     */
    public final void onPurchaseResult(PurchaseInfo purchase, boolean fullPurchaseStatus, SyncTrigger purchaseVia) {
        // The close button comes back only when no promo is visible and the button view exists.
        if (!isPromoVisible() && closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            animateDialogDismiss();
        }
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getInstance().toJson(purchase, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.applyAdFreeState(true);
        // A stored yearly trial ID is synced through the pro manager. An empty or missing ID skips
        // this step.
        if (AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty()) {
            ProManager.getInstance().syncTrialId(hostActivity, AppPreferences.getInstance().getYearlyTrialId());
        }
        Objects.toString(purchaseVia);
        if (SignInManager.isSignedInAndEnabled()) {
            // Restore and the three purchase sources request a token refresh. Any other source
            // goes straight to handleValidationResult.
            if (purchaseVia == SyncTrigger.RESTORE || purchaseVia == SyncTrigger.PURCHASE_IN_APP || purchaseVia == SyncTrigger.PURCHASE_SUBS || purchaseVia == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestTokenRefresh(true, false, purchaseVia);
            } else {
                handleValidationResult(purchaseVia);
            }
        } else {
            // With a pending record, the dialog and unlock happen when the purchase is owned or
            // fullPurchaseStatus is true. onPlanEvent runs for any non-null purchase. Without a
            // record, the sheet is dismissed instead.
            if (hasPurchaseRecord) {
                if (purchase != null) {
                    if (purchase.isPurchased()) {
                        showPurchaseDialog();
                        unlockTemplatesList();
                    } else {
                        if (fullPurchaseStatus) {
                            showPurchaseDialog();
                            unlockTemplatesList();
                        }
                    }
                    onPlanEvent(purchase);
                }
            } else {
                dismissAndProceed();
            }
            // A restore also shows the restore message and calls onPlanEvent again. A restore that
            // had a pending record therefore reaches onPlanEvent twice.
            if (purchaseVia == SyncTrigger.RESTORE) {
                UtilityKt.showToast(hostActivity, restoreMessage);
                onPlanEvent(purchase);
            }
            if (purchase != null) {
                purchase.isPurchased();
            }

            if (hasActiveSubscription) {
                applyPurchaseStatus();
            } else {
                openSubscriptionManagement();
            }
            // A full purchase hides every plan option and leaves only bothPlansLayout visible.
            // Otherwise the festival and option layouts are shown, prices are resolved and the
            // screen view is logged.
            if (fullPurchaseStatus) {
                hideSecondaryViews();
                switchToContent();
                if (freePlanLayout != null) {
                    freePlanLayout.setVisibility(View.GONE);
                }
                hideOptionViews();
                if (festivalPlanLayout != null) {
                    festivalPlanLayout.setVisibility(View.GONE);
                }
                collectVisibleFragments();
                resetPlanViews();
                String activeId = ApiConstants.BASE_URL;
                if (cardHighlight != null) {
                    cardHighlight.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (bothPlansLayout != null) {
                    bothPlansLayout.setVisibility(View.VISIBLE);
                }
            } else {
                String firstId = getFirstValidProductId();
                // An empty ID short-circuits before the SKU checks, so no trial layout is shown.
                if (!firstId.isEmpty() && (containsProSku(firstId) || containsLifetimeSku(firstId))) {
                    showTrialLayout();
                    isGracePeriod = true;
                } else {
                    isGracePeriod = false;
                }
                resolvePriceAmount();
                if (festivalPlanLayout != null) {
                    festivalPlanLayout.setVisibility(View.VISIBLE);
                }
                if (festivalPlanLayout != null) {
                    festivalPlanLayout.setVisibility(View.VISIBLE);
                }
                if (optionLayout != null) {
                    optionLayout.setVisibility(View.VISIBLE);
                }
                logPurchasedStatus("userHasPurchasedPremiumSubs() \n> ");
                trackPurchaseScreen();
            }
        }
        // The flag is cleared before anything is logged, so a repeated result does not log the
        // same purchase twice.
        if (!isPurchaseTracked) {
            return;
        }
        isPurchaseTracked = false;
        Bundle params = new Bundle();
        // Each optional value is added only when it is non-null and non-empty. An absent key
        // therefore stands for an unknown value rather than an empty string.
        if (fromScreen != null && !fromScreen.isEmpty()) {
            params.putString("purchase_from ", fromScreen);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            params.putString("is_from", comeFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            params.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            params.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            params.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            params.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            params.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            params.putString("search_text", searchText);
        }
        // design_count is always sent, as a string built from the stored count.
        params.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");
        // The product ID is the current plan's ID when expectedSku matches checkSubscriptionState.
        // It is the level 4 ID when expectedSku matches activeSku. Otherwise it is left out.
        if (expectedSku.equals(checkSubscriptionState)) {
            params.putString("purchase_product_id", getCurrentProductId());
        } else if (expectedSku.equals(activeSku)) {
            params.putString("purchase_product_id", getProductId(4));
        }
        if (festivalName != null && !festivalName.isEmpty()) {
            params.putString("name", festivalName);
        }
        // The same bundle is logged twice, once under a name built from comeFrom and once under a
        // common name. The purchase object then goes to three more loggers.
        Analytics2.getDefaultInstance().logPurchaseSuccess(params, "purchase_success_from_" + comeFrom);
        Analytics2.getDefaultInstance().logPurchaseSuccess(params, "y_t_s_f_common");
        Analytics2.getDefaultInstance().logFbPurchaseEvents(purchase);
        Analytics2.getDefaultInstance().logPurchaseEvents(purchase);
        Analytics2.getDefaultInstance().logIapEvent(purchase);
    }

    /**
     * Maps a level to a stored ID: 1 monthly, 2 half-yearly, 3 currentPurchaseId, 4
     * lifetimeProductId, 5 currentPlanKey2. Any other level yields an empty string.
     */
    public final String getProductId(int productLevel) {
        switch (productLevel) {
            case 1:
                return monthlyProductId;
            case 2:
                return halfYearlyProductId;
            case 3:
                return currentPurchaseId;
            case 4:
                return lifetimeProductId;
            case 5:
                return currentPlanKey2;
            default:
                return "";
        }
    }

    /**
     * Restyles the one-time card panel. It first hides the secondary views. If the activity is
     * alive, the fragment is attached and both card views exist, it applies a border drawable with
     * a 1 dp stroke in borderColor and a fill in fillColor when each is set. It then drops the
     * card's elevation. Otherwise it stops right after hiding.
     */
    public final void unlockTemplates() {
        hideSecondaryViews();
        if (!AppUtils2.isActivityAlive(hostActivity) || !isAdded() || cardPanel == null || cardOneTime == null) {
            return;
        }
        View cardLayout = cardPanel;
        String borderHex = borderColor;
        try {
            if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && cardLayout != null) {
                // The cast expects a GradientDrawable. A cast or color-parse failure is caught
                // below and only printed, which leaves the panel's earlier background in place.
                GradientDrawable shape = (GradientDrawable) ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                if (shape != null) {
                    if (borderHex != null && !borderHex.isEmpty()) {
                        // Converts 1 dp to pixels and truncates to int. For example, at a density
                        // of 2.75 this gives 2 px.
                        int strokeWidth = (int) CoroutineUtils.dpToPx(1.0f, hostActivity);
                        int strokeColor = AppUtils2.parseColorSafe(borderHex);
                        shape.setStroke(strokeWidth, strokeColor);
                    }
                    String fillHex = fillColor;
                    if (fillHex != null && !fillHex.isEmpty()) {
                        shape.setColor(AppUtils2.parseColorSafe(fillColor));
                    }
                }
                // This runs even when shape is null, and setBackground(null) removes the panel
                // background.
                cardLayout.setBackground(shape);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Zero elevation removes the card shadow so only the border frames it.
        cardOneTime.setCardElevation(0f);
    }

    /**
     * For container 1, the current SKU goes into lifetimePlanIds when an offer is active and no
     * promo shows, and festivalYearlyPlanId is cleared. Otherwise the SKU goes into
     * inactiveWeeklyIds and activeWeeklyId is cleared. In both cases an empty string is returned.
     * Any other index removes the SKU from both lists and returns it. For example, index 1 then
     * index 2 with SKU s leaves both lists without s and returns s.
     */
    public final String trackTemplateSelection(int containerIndex) {
        String containerId = BillingManager.getInstance().getCurrentSku();
        ArrayList targetList = inactiveWeeklyIds;
        ArrayList alternateList = lifetimePlanIds;
        if (containerIndex == 1) {
            if (!isPromoVisible() && BillingManager.getInstance().isOfferActive) {
                festivalYearlyPlanId = "";
                if (!alternateList.contains(containerId)) {
                    alternateList.add(containerId);
                }
            } else {
                activeWeeklyId = "";
                if (!targetList.contains(containerId)) {
                    targetList.add(containerId);
                }
            }
            return "";
        }
        alternateList.remove(containerId);
        targetList.remove(containerId);
        return containerId;
    }

    /**
     * Returns every plan card to its unselected look: a gray border stroked 1 dp in borderColor,
     * the badge hidden and elevation zero. A card is restyled only when all of its views exist, so
     * a missing view leaves that card untouched. The recommended label becomes invisible but keeps
     * its space, and the most-popular text is recolored.
     */
    public final void resetPlanViews2() {
        if (!AppUtils2.isActivityAlive(hostActivity) || !isAdded()) {
            return;
        }
        if (freePlanLayout != null) {
            freePlanLayout.setVisibility(View.GONE);
        }
        if (lastPlanLayout != null && badgeLayoutFirst != null && cardDetail != null) {
            applyBorderStyle(lastPlanLayout, 1.0f, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            badgeLayoutFirst.setVisibility(View.GONE);
            cardDetail.setCardElevation(0f);
        }
        if (subtitleText != null && firstPlanLayout != null && badgeLayoutSecond != null && cardInfo != null) {
            applyBorderStyle(firstPlanLayout, 1.0f, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            badgeLayoutSecond.setVisibility(View.GONE);
            cardInfo.setCardElevation(0f);
        }
        if (titleText != null && layoutFeaturesB != null && badgeLayoutThird != null && cardPlanSecond != null) {
            applyBorderStyle(layoutFeaturesB, 1.0f, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            badgeLayoutThird.setVisibility(View.GONE);
            cardPlanSecond.setCardElevation(0f);
        }
        if (layoutFeaturesA != null && badgeLayoutFourth != null && cardRecommended != null && layoutDetail != null) {
            applyBorderStyle(layoutFeaturesA, 1.0f, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            badgeLayoutFourth.setVisibility(View.GONE);
            cardRecommended.setCardElevation(0f);
            // The detail layout stays visible and receives the unselected recommended background
            // further down.
            layoutDetail.setVisibility(View.VISIBLE);
        }
        if (recommendedLabel != null) {
            recommendedLabel.setVisibility(View.INVISIBLE);
        }
        if (layoutDetail != null) {
            layoutDetail.setBackground(ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v3_recommended_unselected));
        }
        if (mostPopular != null) {
            mostPopular.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
        }
    }

    /**
     * Creates the helper on first use, bound to hostActivity at that moment. Later calls reuse the
     * same instance, including the repeated calls made inside unlockTemplatesList.
     */
    public final PermissionConfig getBillingHelper() {
        if (billingHelper == null) {
            billingHelper = new PermissionConfig(hostActivity);
        }
        return billingHelper;
    }

    /**
     * Shows the level 4 product price as a one-time label. When product details exist,
     * calculateDiscountPercent gets basePriceMicros times a per-plan factor along with that
     * product's micros. The price text then combines the formatted price with the offer label or
     * the regular label. Without details, the button shows continueLabel and the price text shows
     * "once" plus the label.
     */
    public final void updatePriceText(String text) {
        String productId = getProductId(4);
        ProductDetailsInfo productDetailsInfo = UtilityKt.getProductDetails(productId, "PURCHASE_SCREEN_V3", GsonProvider.concat(text, "> updateInAppPriceByCurrency() \n"), hostActivity);
        if (productDetailsInfo != null) {
            long mPriceAmountMicros = productDetailsInfo.priceAmountMicros;
            // The first matching plan wins, and level 5 is checked before the monthly, half-yearly
            // and currentPurchaseId slots. No factor is applied if currentPlanKey matches none of
            // them.
            if (currentPlanKey.equals(getProductId(5))) {
                UtilityKt.calculateDiscountPercent((long) (basePriceMicros * 130.35724639892578), mPriceAmountMicros);
            } else if (currentPlanKey.equals(monthlyProductId)) {
                // For example, a base of 1,000,000 micros becomes 24,000,000 for monthly,
                // 4,000,000 for half-yearly and 2,500,000 for currentPurchaseId.
                UtilityKt.calculateDiscountPercent((long) (basePriceMicros * 24.0), mPriceAmountMicros);
            } else if (currentPlanKey.equals(halfYearlyProductId)) {
                UtilityKt.calculateDiscountPercent((long) (basePriceMicros * 4.0), mPriceAmountMicros);
            } else if (currentPlanKey.equals(currentPurchaseId)) {
                UtilityKt.calculateDiscountPercent((long) (basePriceMicros * 2.5), mPriceAmountMicros);
            }
            if (oneTimePriceText != null) {
                // The offer label applies only when no promo is visible and an offer is active,
                // which is the same test trackTemplateSelection uses.
                String priceText = UtilityKt.formatPriceLabel(!isPromoVisible() && BillingManager.getInstance().isOfferActive ? ctaTextA : featureTextB,
                        productDetailsInfo.formattedPrice);
                oneTimePriceText.setText(priceText + " one time");
            }
        } else {
            if (inAppPurchaseButton != null) {
                inAppPurchaseButton.setText(continueLabel);
            }
            if (oneTimePriceText != null) {
                if (!isPromoVisible() && BillingManager.getInstance().isOfferActive) {
                    oneTimePriceText.setText("once " + ctaTextA);
                } else {
                    oneTimePriceText.setText("once " + featureTextB);
                }
            }
        }

    }

    /**
     * Goes straight to validation, the same path onPurchaseResult takes for signed-in users with
     * other purchase sources.
     */
    @Override
    public final void onPurchaseFinished(SyncTrigger purchaseVia) {
        handleValidationResult(purchaseVia);
    }

    /**
     * Resolves planLevel with the same mapping as getProductId. Level 4 and unknown levels,
     * including the initial 0, give an empty string.
     */
    public final String getCurrentProductId() {
        switch (planLevel) {
            case 1:
                return monthlyProductId;
            case 2:
                return halfYearlyProductId;
            case 3:
                return currentPurchaseId;
            case 5:
                return getProductId(5);
            default:
                return "";
        }
    }

    /**
     * Unlocks every locked stored template and saves it back. Templates with page data, or with
     * neither page data nor JSON objects, are saved directly. Templates that have only JSON
     * objects go through saveTemplateWithJson with a TemplateLoadTask. Null entries and
     * already-unlocked templates are skipped, and an empty list does nothing.
     */
    public final void unlockTemplatesList() {
        ArrayList templateList = getBillingHelper().getAllTemplates();
        if (!templateList.isEmpty()) {
            int i = 0;
            while (i < templateList.size()) {
                if (templateList.get(i) != null) {
                    MultiPageJsonList template = (MultiPageJsonList) templateList.get(i);
                    if (template != null && template.isTemplateLocked()) {
                        // The lock flag is cleared on the object before it is saved, so the saved
                        // copy is unlocked.
                        template.setTemplateLocked(false);
                        template.getReEdit_Id();
                        if ((template.getPageDataArrayList() != null) && (!template.getPageDataArrayList().isEmpty())) {
                            getBillingHelper().saveTemplate(template.getReEdit_Id(), template, template.getUpdatedTime());
                        } else if ((template.getJsonListObjArrayList() != null) && (!template.getJsonListObjArrayList().isEmpty())) {
                            getBillingHelper().saveTemplateWithJson(template, template.getReEdit_Id(), template.getUpdatedTime(), new TemplateLoadTask(3, template));
                        } else {
                            getBillingHelper().saveTemplate(template.getReEdit_Id(), template, template.getUpdatedTime());
                        }
                        template.toString();
                    }
                }
                i++;
            }
        }
    }

    /**
     * Posts the update to the UI thread through UiRunnable together with its purchase source. This
     * happens only while the activity is alive and the fragment is attached, so updates that
     * arrive after teardown are dropped.
     */
    @Override
    public final void onPurchaseUpdate(SyncTrigger purchaseVia) {
        String test = ApiConstants.BASE_URL;
        if (!AppUtils2.isActivityAlive(hostActivity) || !isAdded()) {
            return;
        }
        hostActivity.runOnUiThread(new UiRunnable(this, purchaseVia, 1));
    }

    /**
     * Forwards to the shared billing manager. No state in this fragment changes.
     */
    @Override
    public final void refreshBilling() {
        BillingManager.getInstance().refresh();
    }
}
