/*
 * Runs a bottom-sheet paywall. It keeps store product ids for every plan family and matches the
 * stored purchase against them. From that match it picks the layout and the plan mode, then
 * renders headline, unit-price and badge texts for the selected plan. It also fills an analytics
 * record after a purchase and binds three review cards from JSON. State shared across methods is
 * the mode integer purchaseMode, the selected-SKU strings and the pre-formatted price strings; the
 * price renderers only read these, so they must be filled before updatePriceText or
 * updateTrialInfo run. Purchase results reach the sheet through onUpdate.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives click, purchase and lifecycle callbacks itself, so the same instance holds the UI
 * references and the plan state those callbacks act on.
 */
public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Static, so the value is shared by every instance and survives between sheets;
     * syncSelectionFromLevel copies it into purchaseMode, where 1, 2 and 3 pick the monthly,
     * six-monthly and yearly families, 5 the weekly one and 4 the in-app plan.
     */
    public static int defaultPurchaseSelection;

    // UI Components
    public TextView feedbackDate3;
    /**
     * Started by showProcessingButton and stopped and cleared by resetActionButton, so each
     * processing state should be followed by a reset.
     */
    public LottieAnimationView loadingAnimation;
    public TextView planFooterText;
    public TextView headlineTextView;
    public TextView actionButton;
    public RelativeLayout bannerLayout;
    public View dividerView;
    public TextView planNoteText;
    public RelativeLayout consumeLayout;
    public Activity activity;
    public LinearLayout planListLayout;
    /**
     * Created on first use in fillPurchaseRequest and then reused, so fields skipped on a later
     * call keep the values written by an earlier one.
     */
    public AnalyticsEvent purchaseRequest;
    public TextView perMonthPriceTwelveMonth;
    public TextView monthlyDetailText;
    public TextView monthlyPriceText;
    public ShapeableImageView headerImage;
    public MaterialCardView actionCard;
    public ImageView closeIcon;
    public ImageView badgeIcon;
    public TextView titleText;
    public LinearLayout purchasedLayout;
    public LinearLayout planOptionsLayout;
    public TextView monthlyBadgeText;
    public LinearLayout contentLayout;

    // Review avatars and texts
    public ImageView reviewAvatar1;
    public ImageView reviewAvatar2;
    public ImageView reviewAvatar3;
    public TextView reviewName1;
    public TextView reviewName2;
    public TextView reviewName3;
    public TextView countryName1;
    public TextView countryName2;
    public TextView countryName3;
    public TextView reviewDesc1;
    public TextView monthlySavingsText;
    public TextView reviewDesc2;
    public TextView reviewDesc3;
    public TextView feedbackTitle1;
    public TextView priceTextAlt;
    public TextView feedbackTitle2;
    public TextView feedbackTitle3;
    public TextView feedbackDate1;
    public CardView planCard;
    public TextView feedbackDate2;

    /**
     * Mode code for the selected plan, 0 until set; applyPurchasedPlan and syncSelectionFromLevel
     * write it and updateTryButton reads it (3 with canShowPurchase true gives the trial button).
     */
    public int purchaseMode = 0;
    /**
     * All plan ids start empty, and applyPurchasedPlan compares only a non-empty purchased id
     * against them, so an id left empty can never match.
     */
    public String activeAdFreeId = "";
    public String studentActiveAdFreeId = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String freeTrialActiveTwelveMonthlyId = "";
    public String metaAdFreeId = "";
    public String studentActiveWeeklyId = "";
    public String studentActiveMonthlyId = "";
    public String studentActiveSixMonthlyId = "";
    public String studentActiveTwelveMonthlyId = "";
    public String offersMonthlyId = "";
    public String offersSixMonthlyId = "";
    public String offersTwelveMonthlyId = "";
    public String studentOffersMonthlyId = "";
    public String studentOffersSixMonthlyId = "";
    public String studentOffersTwelveMonthlyId = "";
    public String scholarshipMonthlyId = "";
    public String scholarshipSixMonthlyId = "";
    public String scholarshipTwelveMonthlyId = "";
    public final ArrayList inactiveSubsSixMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSubsMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSubsTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSubsWeeklyIds = new ArrayList<>();
    /**
     * Written only when an in-app id is matched in applyPurchasedPlan; subscription matches leave
     * it as it was.
     */
    public String currentSubscriptionId = "";
    public String selectedWeeklySku = "";
    public String selectedMonthlySku = "";
    public String selectedSixMonthlySku = "";
    public String selectedYearlySku = "";
    /**
     * Holds either inAppLabel or subscriptionLabel once a branch in syncSelectionFromLevel or
     * applyPurchasedPlan has chosen one.
     */
    public String selectedPurchaseType = "";
    public String purchaseTypeLabel = "";
    public String inAppLabel = "";
    public String subscriptionLabel = "";
    public String bothLabel = "";
    public String offerLabelFormat = "";
    public String badgeLabelFormat = "";
    /**
     * Each plain price string has a trial twin; the renderers show the trial version only when
     * canShowPurchase is false and billing is ready.
     */
    public String planPriceText = "";
    public String headlinePriceText = "";
    public String trialPlanPriceText = "";
    public String trialHeadlinePriceText = "";
    public String weeklyDetailPrice = "";
    public String weeklyUnitPrice = "";
    public String sixMonthlyUnitPrice = "";
    public String monthlyUnitPrice = "";
    public String yearlyUnitPrice = "";
    public String trialWeeklyDetailPrice = "";
    public String secondaryDetailPrice = "";
    public String trialWeeklyUnitPrice = "";
    public String trialSixMonthlyUnitPrice = "";
    public String trialMonthlyUnitPrice = "";
    public String trialYearlyUnitPrice = "";
    /**
     * Unit labels are appended directly after unit prices, so any separator or spacing has to be
     * part of the label text itself.
     */
    public String weeklyUnitLabel = "";
    public String monthlyUnitLabel = "";
    public String sixMonthlyUnitLabel = "";
    public String offerLabelValue = "";
    public String badgeLabelValue = "";
    public String continueButtonText = "";
    public String manageSubsButtonText = "";
    public String processingButtonText = "";
    /**
     * Compared against getProductIdByIndex(5) and the selected monthly and six-monthly SKUs to
     * choose which unit price the renderers show.
     */
    public String selectedPlanId = "";
    /**
     * When true, resetActionButton keeps the action button with the manage text instead of hiding
     * the action card.
     */
    public boolean manageSub = false;
    /**
     * Created eagerly, so the null check in applyDefaultPaywallColors only matters if this field
     * is later set to null.
     */
    public PaywallConfig paywallConfig = new PaywallConfig();
    /**
     * Set to true only when getPurchasedPlanId returns empty, and to false as soon as it returns
     * any id, whether or not a branch then matches.
     */
    public boolean isPlanNotFound = false;
    /**
     * Always built from the non-trial unit price, and only in the matched branches of
     * updatePriceText; otherwise it keeps its previous value.
     */
    public String priceBreakdownText = "";
    /**
     * Stores the non-trial headline even when the trial headline is the one on screen.
     */
    public String lastHeadlinePrice = "";

    /**
     * Overwrites every colour, image and flag of the config with fixed defaults, so any earlier
     * per-festival values are lost; colours are passed as "#RRGGBB" strings and the festival
     * images are cleared to empty.
     */
    public final void applyDefaultPaywallColors() {
        if (paywallConfig != null) {
            paywallConfig.setIsShowOnlyTwoPlans(2);
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            paywallConfig.setPlanDefaultSelectionBorderColor("#D5DCE0");
            paywallConfig.setPlanSelectionBorderColor("#F47D5C");
            paywallConfig.setPlanSelectionBgColor("#FEF8F7");
            paywallConfig.setLifeTimePlanBgColor("#F8F8F8");
            paywallConfig.setLifeTimePlanOfferBgColor("#2AAB02");
            paywallConfig.setLifeTimePlanOfferTextColor("#FFFFFF");
            paywallConfig.setLimitedTimeOfferBgColor("#F24E78");
            paywallConfig.setLimitedTimeOfferTextColor("#FFFFFF");
            paywallConfig.setSubsPlanBgColor("#FFFFFF");
            paywallConfig.setSubsPlanOfferTextColor("#9F47FC");
            paywallConfig.setSubsPlanOfferBorderColor("#9F47FC");
            paywallConfig.setPlanBigTextColor("#2F333E");
            paywallConfig.setPlanSmallTextColor("#787878");
            paywallConfig.setActivePlanOfferBgColor("#60DE34");
            paywallConfig.setActivePlanOfferTextColor("#FFFFFF");
            paywallConfig.setActivePlanOfferBorderColor("#60DE34");
            paywallConfig.setActivePlanSelectionBorderColor("#60DE34");
            paywallConfig.setCloseIconColor("#9799A0");
            // Marks the config as the default paywall, so code reading the festival name can tell
            // it apart from a festival theme.
            paywallConfig.setFestivalName("default_paywall");
            paywallConfig.setMostPopularBgColor("#FFFFFF");
            paywallConfig.setMostPopularTextColor("#F47D5C");
            paywallConfig.setMostPopularBorderColor("#FCD8CE");
            paywallConfig.setFreeTrialTextColor("#FFFFFF");
            paywallConfig.setFreeTrialBgColor("#F47D5C");
        }
    }

    /**
     * Only reveals the banner; nothing in the shown code hides it again.
     */
    public final void showBanner() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when apply is false. Otherwise it copies the static default into purchaseMode
     * and derives the purchase type from purchaseTypeLabel. For example, with the "both" label a
     * default of 4 gives inAppLabel, 3 gives subscriptionLabel, and 0 leaves selectedPurchaseType
     * unchanged. A label matching none of the three also leaves it unchanged.
     */
    public final void syncSelectionFromLevel(boolean apply) {
        if (apply) {
            purchaseMode = PurchaseFragment5.defaultPurchaseSelection;
            if (purchaseTypeLabel.equals(inAppLabel)) {
                selectedPurchaseType = inAppLabel;
            } else if (purchaseTypeLabel.equals(subscriptionLabel)) {
                selectedPurchaseType = subscriptionLabel;
            } else if (purchaseTypeLabel.equals(bothLabel)) {
                int selection = PurchaseFragment5.defaultPurchaseSelection;
                // Selection 4 is the in-app plan; 1, 2, 3 and 5 are subscriptions
                if (selection == 4) {
                    selectedPurchaseType = inAppLabel;
                } else if (selection == 1 || selection == 2 || selection == 3 || selection == 5) {
                    selectedPurchaseType = subscriptionLabel;
                }
            }
        }
    }

    /**
     * When the manage state is set and both views exist, the button stays visible with the manage
     * text. In every other case, including a null actionButton with manageSub true, the whole
     * action card is hidden. Either way, the loading animation is then stopped.
     */
    public final void resetActionButton() {
        if (actionButton != null && bannerLayout != null && manageSub) {
            actionButton.setText(manageSubsButtonText);
            actionButton.setGravity(Gravity.CENTER);
        } else if (actionCard != null) {
            actionCard.setVisibility(View.GONE);
        }

        if (loadingAnimation != null) {
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * Copies the purchase into the analytics record one field at a time, writing each field only
     * when its source is present and not flagged missing by AppUtils.
     */
    public final void fillPurchaseRequest(PurchaseResponse response) {
        response.getPurchaseID();
        if (purchaseRequest == null) {
            purchaseRequest = new AnalyticsEvent();
        }
        purchaseRequest.setAppId(2);
        // -1 is treated as "no stored user id", in which case the user id field keeps whatever it
        // held before.
        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseRequest.setUserId(AppPreferences.getInstance().getUserId());
        }
        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryMissing()) {
            purchaseRequest.setCountry(DeviceInfo.getInstance().getCountry());
        }
        if (AppUtils.getLocaleOverride() != null && !AppUtils.isLanguageMissing()) {
            purchaseRequest.setLanguage(DeviceInfo.getLanguage());
        }
        if (response.getPurchaseID() != null) {
            purchaseRequest.setPurchasePlan(response.getPurchaseID());
        }
        // A null or empty formatted time leaves the purchase date unset.
        String formattedDate = DateUtils.formatTime(response.getPurchaseTime());
        if (formattedDate != null && !formattedDate.isEmpty()) {
            purchaseRequest.setPurchaseDate(formattedDate);
        }
        // Written unconditionally, unlike the other device fields.
        purchaseRequest.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());
        DeviceInfo.getInstance().getDeviceType();
        // Only emptiness is checked here; the value is used directly as a string.
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            purchaseRequest.setDeviceType(DeviceInfo.getInstance().getDeviceType());
        }
        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isVersionMissing()) {
            purchaseRequest.setAppVersion(DeviceInfo.getInstance().getAppVersion());
        }
        // Depends only on the AppUtils flag, with no null check on the UUID itself.
        if (!AppUtils.isUuidMissing()) {
            purchaseRequest.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    /**
     * Puts the action button into its busy state with white text and the processing label and
     * calls h() on the animation; resetActionButton undoes this.
     */
    public final void showProcessingButton() {
        if (actionButton != null) {
            actionButton.setTextColor(ColorCompat.getColor(activity, com.planner.journal.R.color.white));
            actionButton.setText(processingButtonText);
        }
        if (loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }
    }

    /**
     * Fills the three monthly-card texts and returns without changes if any of them is null. Any
     * exception thrown while rendering is caught and printed, so a bad format string cannot break
     * the sheet.
     */
    public final void updateTrialInfo() {
        try {
            if (monthlyDetailText != null && monthlySavingsText != null && monthlyPriceText != null) {
                // The plain price wins when canShowPurchase is true or billing is not ready. For
                // example, canShowPurchase false with billing ready shows trialPlanPriceText,
                // while billing not ready shows planPriceText whatever canShowPurchase says.
                String priceText = ((canShowPurchase() || !BillingManager.getInstance().isBillingReady) ? planPriceText : trialPlanPriceText);
                monthlyPriceText.setText(priceText);

                // Only the plan returned by getProductIdByIndex(5) gets the detail and savings
                // lines; every other plan hides both.
                if (selectedPlanId.equals(getProductIdByIndex(5))) {
                    monthlyDetailText.setVisibility(View.VISIBLE);
                    monthlySavingsText.setVisibility(View.VISIBLE);
                    // With a format like "Save %s" and a value of "40%", the text becomes "Save
                    // 40%"; an extra argument the format does not use is ignored by String.format.
                    monthlySavingsText.setText(String.format(offerLabelFormat, offerLabelValue));

                    // Uses the same trial rule as the price above, written in the opposite order.
                    if (!canShowPurchase() && BillingManager.getInstance().isBillingReady) {
                        monthlyDetailText.setText(trialWeeklyDetailPrice + weeklyUnitLabel);
                    } else {
                        monthlyDetailText.setText(weeklyDetailPrice + weeklyUnitLabel);
                    }
                } else {
                    monthlyDetailText.setVisibility(View.GONE);
                    monthlySavingsText.setVisibility(View.GONE);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Chooses the button text from the mode: yearly mode (3) with canShowPurchase true gives the
     * free-trial text, and anything else gives continueButtonText; both cases force white text.
     */
    public final void updateTryButton() {
        if (actionButton != null) {
            boolean trialMode = (purchaseMode == 3 && canShowPurchase());

            if (trialMode && actionButton != null) {
                actionButton.setTextColor(ColorCompat.getColor(activity, com.planner.journal.R.color.white));
                // A configured text that is blank after trimming falls back to the try_it_free
                // resource string, and a configured text is shown trimmed.
                String tryText = ApiConstants.tryFreeButtonText.trim().isEmpty() ?
                        getString(com.planner.journal.R.string.try_it_free) :
                        ApiConstants.tryFreeButtonText.trim();
                actionButton.setText(tryText);
            } else if (!trialMode && actionButton != null) {
                actionButton.setTextColor(ColorCompat.getColor(activity, com.planner.journal.R.color.white));
                actionButton.setText(continueButtonText);
            }
        }
    }

    /**
     * Maps the stored purchase to a plan. preparePlans runs first, before the comparisons read the
     * id fields. Exact ids are tested first, in-app ones before subscriptions, and then the family
     * predicates; the first match wins. In-app matches switch to the purchased layout, while
     * subscription matches set the SKU and mode and hand off to updatePurchaseUi. A non-empty id
     * that matches nothing changes nothing else.
     */
    public final void applyPurchasedPlan() {
        preparePlans();

        // Match the purchased plan id against the known plan ids
        String purchasedPlanId = getPurchasedPlanId();
        // An empty id means either no purchase, or a server check that could not pair the
        // transaction ids; both cases set isPlanNotFound.
        if (!purchasedPlanId.isEmpty()) {
            isPlanNotFound = false;
            // An in-app purchase replaces the plan picker with the purchased layout rather than
            // selecting a plan.
            if (activeAdFreeId.equals(purchasedPlanId)) {
                currentSubscriptionId = activeAdFreeId;
                selectedPurchaseType = inAppLabel;
                // Views are reset before the plan state, so the picker is already hidden when
                // resetPlanState runs.
                resetPlanViews();
                hideSecondaryViews();

                resetPlanState();

                // A failure to parse the stored detail is caught and printed, so the view switch
                // below still happens.
                try {
                    Gson converter = JsonUtils.getConverter();
                    String planInfo = AppPreferences.getInstance().getPurchasedDetail();
                    PurchaseInfo purchaseInfo = (PurchaseInfo) converter.fromJson(planInfo, new AsyncResult<>(PurchaseInfo.class));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                String plainPrice = ApiConstants.BASE_URL;

                // With the plan owned, the buy card and badge are hidden and the consume layout is
                // shown instead.
                if (actionCard != null) {
                    actionCard.setVisibility(View.GONE);
                }
                if (badgeIcon != null) {
                    badgeIcon.setVisibility(View.GONE);
                }
                if (consumeLayout != null) {
                    consumeLayout.setVisibility(View.VISIBLE);
                }
            } else if (studentActiveAdFreeId.equals(purchasedPlanId)) {
                selectedPurchaseType = inAppLabel;
                currentSubscriptionId = studentActiveAdFreeId;
                resetPlanViews();
                hideSecondaryViews();

                resetPlanState();

                try {
                    Gson converter = JsonUtils.getConverter();
                    String planInfo = AppPreferences.getInstance().getPurchasedDetail();
                    PurchaseInfo purchaseInfo = (PurchaseInfo) converter.fromJson(planInfo, new AsyncResult<>(PurchaseInfo.class));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                String plainPrice = ApiConstants.BASE_URL;

                if (actionCard != null) {
                    actionCard.setVisibility(View.GONE);
                }
                if (badgeIcon != null) {
                    badgeIcon.setVisibility(View.GONE);
                }
                if (consumeLayout != null) {
                    consumeLayout.setVisibility(View.VISIBLE);
                }
            } else if (activeWeeklyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedWeeklySku = activeWeeklyId;
                purchaseMode = 5;
                showMainPanel();
                updatePurchaseUi();

            } else if (studentActiveWeeklyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedWeeklySku = studentActiveWeeklyId;
                purchaseMode = 5;
                showMainPanel();
                updatePurchaseUi();
            } else if (activeMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = activeMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (studentActiveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = studentActiveMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (activeSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = activeSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (studentActiveSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = studentActiveSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (activeTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = activeTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (freeTrialActiveTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = freeTrialActiveTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();
            } else if (studentActiveTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = studentActiveTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (offersMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = offersMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (studentOffersMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = studentOffersMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (offersSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = offersSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (studentOffersSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = studentOffersSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (offersTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = offersTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (studentOffersTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = studentOffersTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (scholarshipMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = scholarshipMonthlyId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (scholarshipSixMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = scholarshipSixMonthlyId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (scholarshipTwelveMonthlyId.equals(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = scholarshipTwelveMonthlyId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (isWeeklySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedWeeklySku = purchasedPlanId;
                purchaseMode = 5;
                updatePurchaseUi();
                showMainPanel();

            } else if (isMonthlySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = purchasedPlanId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (isSixMonthlySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = purchasedPlanId;
                purchaseMode = 2;
                updatePurchaseUi();

            } else if (isYearlySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = purchasedPlanId;
                purchaseMode = 3;
                updatePurchaseUi();

            } else if (isOfferWeeklySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedWeeklySku = purchasedPlanId;
                purchaseMode = 5;
                updatePurchaseUi();
                showMainPanel();

            } else if (isOfferMonthlySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedMonthlySku = purchasedPlanId;
                purchaseMode = 1;
                updatePurchaseUi();

            } else if (isOfferSixMonthlySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedSixMonthlySku = purchasedPlanId;
                purchaseMode = 2;
                updatePurchaseUi();
            } else if (isOfferYearlySku(purchasedPlanId)) {
                selectedPurchaseType = subscriptionLabel;
                selectedYearlySku = purchasedPlanId;
                purchaseMode = 3;
                updatePurchaseUi();
            }
        } else {
            // Set only when no purchased id is available; the plan fields are left untouched.
            isPlanNotFound = true;
        }

    }

    /**
     * Switches to the owned-plan look: shows the purchased layout on a white background and hides
     * every plan-selection element. Null views are skipped one by one, so a partly inflated layout
     * still gets the rest applied.
     */
    public final void resetPlanViews() {
        if (purchasedLayout != null) {
            purchasedLayout.setVisibility(View.VISIBLE);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(Color.WHITE);
        }
        if (planOptionsLayout != null) {
            planOptionsLayout.setVisibility(View.GONE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }
        if (planFooterText != null) {
            planFooterText.setVisibility(View.GONE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
        if (planNoteText != null) {
            planNoteText.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the headline and the per-unit line for the selected plan. Checks run in order: the
     * index-5 plan, then the monthly SKU, then the six-monthly SKU; any other plan, the yearly one
     * included, hides the unit line and badge. Exceptions are caught and printed.
     */
    public final void updatePriceText() {
        try {
            if (perMonthPriceTwelveMonth != null && headlineTextView != null && monthlyBadgeText != null) {
                // True only when canShowPurchase is false and billing is ready; the trial headline
                // is shown in that case alone.
                boolean configAllowed = (!canShowPurchase() && BillingManager.getInstance().isBillingReady);
                String primaryText = configAllowed ? trialHeadlinePriceText : headlinePriceText;

                headlineTextView.setText(primaryText);
                // The alternate price view gets the same text as the headline.
                priceTextAlt.setText(primaryText);
                lastHeadlinePrice = headlinePriceText;

                if (selectedPlanId.equals(getProductIdByIndex(5))) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    monthlyBadgeText.setVisibility(View.VISIBLE);

                    if (!canShowPurchase() && BillingManager.getInstance().isBillingReady) {
                        // With a unit price of "1.99" and a label of "/week", the text becomes
                        // "(1.99/week)".
                        perMonthPriceTwelveMonth.setText("(" + trialWeeklyUnitPrice + weeklyUnitLabel + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + weeklyUnitPrice + weeklyUnitLabel + ")");
                    }

                    monthlyBadgeText.setText(String.format(badgeLabelFormat, badgeLabelValue));
                    // The breakdown is always built from the non-trial unit price, even when the
                    // trial one is on screen.
                    priceBreakdownText = "(" + weeklyUnitPrice + weeklyUnitLabel + ")";
                } else if (selectedPlanId.equals(selectedMonthlySku)) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    monthlyBadgeText.setVisibility(View.VISIBLE);

                    if (!canShowPurchase() && BillingManager.getInstance().isBillingReady) {
                        perMonthPriceTwelveMonth.setText("(" + trialMonthlyUnitPrice + monthlyUnitLabel + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + monthlyUnitPrice + monthlyUnitLabel + ")");
                    }

                    monthlyBadgeText.setText(String.format(badgeLabelFormat, badgeLabelValue));
                    priceBreakdownText = "(" + monthlyUnitPrice + monthlyUnitLabel + ")";
                } else if (selectedPlanId.equals(selectedSixMonthlySku)) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    monthlyBadgeText.setVisibility(View.VISIBLE);

                    if (!canShowPurchase() && BillingManager.getInstance().isBillingReady) {
                        perMonthPriceTwelveMonth.setText("(" + trialSixMonthlyUnitPrice + sixMonthlyUnitLabel + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + sixMonthlyUnitPrice + sixMonthlyUnitLabel + ")");
                    }

                    monthlyBadgeText.setText(String.format(badgeLabelFormat, badgeLabelValue));
                    priceBreakdownText = "(" + sixMonthlyUnitPrice + sixMonthlyUnitLabel + ")";
                } else {
                    perMonthPriceTwelveMonth.setVisibility(View.GONE);
                    monthlyBadgeText.setVisibility(View.GONE);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns "" when no purchase is stored. The server path runs when server checks are on and a
     * server user id exists; otherwise the local path reads the first non-empty product id from
     * the purchased detail.
     */
    public final String getPurchasedPlanId() {
        boolean hasPurchase = AppPreferences.getInstance().hasPurchase();
        String planId = "";
        if (hasPurchase) {
            PurchaseInfo purchaseInfo = null;
            // -1 means no server user, which sends the lookup down the local path.
            if (ApiConstants.checkServerPurchase && AppPreferences.getInstance().getServerUserId() != -1) {
                String purchaseId;
                String originalTransactionId;
                // A missing, empty or unparsable subscription detail leaves both purchaseId and
                // originalTransactionId empty.
                if (AppPreferences.getInstance().getSubscriptionDetail() != null
                        && !AppPreferences.getInstance().getSubscriptionDetail().isEmpty()) {
                    StoredPurchase storedPurchase;
                    try {
                        Gson converter = JsonUtils.getPurchaseConverter();
                        String detail = AppPreferences.getInstance().getSubscriptionDetail();
                        storedPurchase = (StoredPurchase) converter.fromJson(detail, new AsyncResult<>(StoredPurchase.class));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        throwable.getMessage();
                        storedPurchase = null;
                    }
                    if (storedPurchase != null && storedPurchase.getPurchaseId() != null) {
                        storedPurchase.getPurchaseId();
                        purchaseId = storedPurchase.getPurchaseId();
                        if (storedPurchase.getOriginalTransactionId() != null) {
                            originalTransactionId = storedPurchase.getOriginalTransactionId();
                        } else {
                            originalTransactionId = "";
                        }
                    } else {
                        originalTransactionId = "";
                        purchaseId = "";
                    }
                } else {
                    originalTransactionId = "";
                    purchaseId = "";
                }

                // Transaction id of the stored purchase, set only when it holds a non-empty product id
                String transactionId = "";
                // The restore check can skip this lookup, in which case transactionId stays empty.
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseChecks.shouldSkipRestore()) {
                    try {
                        Gson converter = JsonUtils.getPurchaseConverter();
                        String detail = AppPreferences.getInstance().getPurchasedDetail();
                        purchaseInfo = (PurchaseInfo) converter.fromJson(detail, new AsyncResult<>(PurchaseInfo.class));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // The transaction id comes from the whole purchase record, not from a product
                    // entry; the loop only confirms that at least one non-empty product id exists.
                    if (purchaseInfo != null && PurchaseChecks.getProductCount(purchaseInfo) > 0) {
                        Iterator iterator = AppUtils.getProductIds(purchaseInfo);
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                transactionId = purchaseInfo.getTransactionId();
                                break;
                            }
                        }
                    }
                }
                // With an original id of T1: a stored transaction id of T1 returns the stored
                // purchase id, while T2 or an empty one returns activeAdFreeId. With an empty
                // original id, the method falls through and returns "".
                if (originalTransactionId != null && !originalTransactionId.isEmpty()) {
                    if (transactionId != null && !transactionId.isEmpty()) {
                        if (originalTransactionId.equals(transactionId)) {
                            return purchaseId;
                        }
                        return activeAdFreeId;
                    }
                    return activeAdFreeId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseChecks.shouldSkipRestore()) {
                try {
                    Gson converter = JsonUtils.getConverter();
                    String detail = AppPreferences.getInstance().getPurchasedDetail();
                    purchaseInfo = (PurchaseInfo) converter.fromJson(detail, new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // The first non-empty product id wins; later ids are ignored.
                if (purchaseInfo != null && PurchaseChecks.getProductCount(purchaseInfo) > 0) {
                    Iterator iterator = AppUtils.getProductIds(purchaseInfo);
                    while (iterator.hasNext()) {
                        String productId = (String) iterator.next();
                        if (productId != null && productId.length() > 0) {
                            planId = productId;
                            break;
                        }
                    }
                }
            }
        }
        // planId is set only by the local path, so every server-path case not returned above
        // yields "".
        return planId;
    }

    /**
     * Binds three review cards from the first three array entries, each needing the string keys
     * gender, name, desc, country, title and date. A missing entry or key throws, and the catch
     * prints it. Cards bound before the failure stay filled; later ones keep their old contents.
     */
    public final void bindReviews(JSONArray reviewsArray) {
        try {
            // Review 1
            JSONObject review1 = reviewsArray.getJSONObject(0);
            String gender1 = review1.getString("gender");
            String name1 = review1.getString("name");
            String desc1 = review1.getString("desc");
            String country1 = review1.getString("country");
            String title1 = review1.getString("title");
            String date1 = review1.getString("date");

            // Only "M" in either case picks the male avatar; any other value, including empty,
            // picks the female variant.
            if (gender1.equalsIgnoreCase("M")) {
                setReviewAvatar(reviewAvatar1, com.planner.journal.R.drawable.ic_feedback_userprofile_m1);
            } else {
                setReviewAvatar(reviewAvatar1, com.planner.journal.R.drawable.ic_feedback_userprofile_f1);
            }
            // The name is suffixed with ", ", so a name "N" displays as "N, " next to the country.
            reviewName1.setText(name1.concat(", "));
            countryName1.setText(country1);
            reviewDesc1.setText(desc1);
            feedbackTitle1.setText(title1);
            feedbackDate1.setText(date1);

            // Review 2
            JSONObject review2 = reviewsArray.getJSONObject(1);
            String gender2 = review2.getString("gender");
            String name2 = review2.getString("name");
            String desc2 = review2.getString("desc");
            String country2 = review2.getString("country");
            String title2 = review2.getString("title");
            String date2 = review2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                setReviewAvatar(reviewAvatar2, com.planner.journal.R.drawable.ic_feedback_userprofile_m2);
            } else {
                setReviewAvatar(reviewAvatar2, com.planner.journal.R.drawable.ic_feedback_userprofile_f2);
            }
            reviewName2.setText(name2.concat(", "));
            countryName2.setText(country2);
            reviewDesc2.setText(desc2);
            feedbackTitle2.setText(title2);
            feedbackDate2.setText(date2);

            // Review 3
            JSONObject review3 = reviewsArray.getJSONObject(2);
            String gender3 = review3.getString("gender");
            String name3 = review3.getString("name");
            String desc3 = review3.getString("desc");
            String country3 = review3.getString("country");
            String title3 = review3.getString("title");
            String date3 = review3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                setReviewAvatar(reviewAvatar3, com.planner.journal.R.drawable.ic_feedback_userprofile_m3);
            } else {
                setReviewAvatar(reviewAvatar3, com.planner.journal.R.drawable.ic_feedback_userprofile_f3);
            }
            reviewName3.setText(name3.concat(", "));
            countryName3.setText(country3);
            reviewDesc3.setText(desc3);
            feedbackTitle3.setText(title3);
            feedbackDate3.setText(date3);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Forwards every update to handlePurchaseResult unchanged, so all purchase-result handling
     * lives there.
     */
    @Override
    public final void onUpdate(SyncTrigger requestParams) {
        handlePurchaseResult(requestParams);
    }

}
