/*
 * Runs a subscription paywall sheet: it finds out which purchase the user already owns and styles
 * the plan, price and call-to-action views to match. It also shows customer reviews and records
 * purchase details for analytics. resolveCurrentPlan is the main path: it gets the owned product
 * id from findActivePurchaseId and matches it against the product id fields. It then writes
 * currentPlanId, selectedPlanType and one selected*PlanId and switches layouts. The label methods
 * later read selectedProductId and the offer-eligibility checks to pick regular or offer prices.
 * All product id fields must be set before resolveCurrentPlan runs.
 */
package unnamed;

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
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReminderPresenter extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Shared by every instance because it is static. applyPlanSelection copies it into
     * selectedPlanType. When preferredPlanId equals bothLabel, the value 4 chooses activeStateKey
     * and 1, 2, 3 or 5 choose inactiveStateKey.
     */
    public static int defaultPurchaseSelection;
    public TextView reviewTitle3;
    public TextView reviewDate1;
    public TextView reviewDate2;
    public LottieAnimationView animationView;
    public TextView reviewDate3;
    public TextView planPriceText;
    public TextView alreadyRestoreText;
    public TextView ctaButtonText;
    public RelativeLayout ctaLayout;
    public View basePlanDivider;
    public RelativeLayout closeLayout;
    public TextView footnoteText;
    public LinearLayout planListLayout;
    public Activity hostActivity;
    public AnalyticsEvent purchaseAnalytics;
    public TextView discountPriceText;
    public TextView discountDescText;
    public TextView monthlyAmount;
    public ShapeableImageView avatarImage;
    public MaterialCardView featureCard;
    public ImageView badgeImage;
    public ImageView closeImage;
    public TextView headerText;
    public LinearLayout freeOfferLayout;
    public LinearLayout contentContainer;
    public TextView discountPriceLabel;
    public LinearLayout backgroundLayout;
    public ImageView reviewAvatar1;
    public ImageView reviewAvatar2;
    public ImageView reviewAvatar3;
    public TextView reviewName1;
    public TextView reviewName2;
    public TextView monthlyPrice;
    public TextView reviewName3;
    public TextView countryName1;
    public TextView countryName2;
    public TextView countryName3;
    public TextView reviewText1;
    public TextView secondaryPriceText;
    public TextView reviewText2;
    public TextView reviewText3;
    public TextView reviewTitle1;
    public CardView sixMonthCard;
    public TextView reviewTitle2;
    /**
     * Filled by parseReviews, which clears it first, so each call replaces the earlier reviews
     * instead of adding to them.
     */
    public final ArrayList reviewItems = new ArrayList<>();
    /**
     * Plan code set by resolveCurrentPlan from the owned product: 5 for monthly ids, 1 for
     * six-month, 2 for yearly and 3 for multi-year ids. updateCtaText reads it to choose the
     * button label.
     */
    public int selectedPlanType;
    /**
     * When findActivePurchaseId returns either lifetime id, resolveCurrentPlan shows the owned
     * layout and hides the plan and close-icon views. lifetimeProductId is also what
     * findActivePurchaseId returns when the verified and stored purchases disagree.
     */
    public String lifetimeProductId;
    public String lifetimeSecondProductId;
    /**
     * resolveCurrentPlan calls equals on each of these ids, so every one must be non-null before
     * it runs or it throws NullPointerException.
     */
    public String monthlyProductId;
    public String sixMonthProductId;
    public String yearlyProductId;
    public String multiYearProductId;
    public String multiYearSecondProductId;
    public String extraProductId;
    public String monthlySecondProductId;
    public String sixMonthSecondProductId;
    public String yearlySecondProductId;
    public String multiYearThirdProductId;
    public String sixMonthThirdProductId;
    public String yearlyThirdProductId;
    public String multiYearFourthProductId;
    public String sixMonthFourthProductId;
    public String yearlyFourthProductId;
    public String multiYearFifthProductId;
    public String sixMonthFifthProductId;
    public String yearlyFifthProductId;
    public String multiYearSixthProductId;
    public final ArrayList monthlyPlanIds;
    public final ArrayList monthlyTrialPlanIds;
    public final ArrayList sixMonthPlanIds;
    public final ArrayList sixMonthTrialPlanIds;
    public final ArrayList yearlyPlanIds;
    public final ArrayList yearlyTrialPlanIds;
    public final ArrayList multiYearPlanIds;
    /**
     * Hold which concrete product id of each family matched the owned purchase. updatePriceLabels
     * compares selectedProductId with the six-month and yearly ones to choose the discount line.
     */
    public String selectedLifetimePlanId;
    public String selectedMonthlyPlanId;
    public String selectedSixMonthPlanId;
    public String selectedYearlyPlanId;
    public String selectedMultiYearPlanId;
    /**
     * Set to activeStateKey for a lifetime purchase and to inactiveStateKey for any subscription;
     * applyPlanSelection also writes it from preferredPlanId.
     */
    public String currentPlanId;
    /**
     * applyPlanSelection calls equals on this, so it must be non-null whenever that method is
     * called with true.
     */
    public String preferredPlanId;
    public String activeStateKey;
    public String inactiveStateKey;
    public String bothLabel;
    public String monthlyTemplate;
    public String discountFormat;
    public String monthlyAmountText;
    /**
     * Regular price strings. The matching offer strings replace them in the views only when
     * canShowFestivalOffer() is false and BillingManager reports isEligible.
     */
    public String planPrice;
    public String monthlyOfferAmountText;
    public String planOfferPrice;
    public String monthlyPerUnitPrice;
    public String defaultDiscountPrice;
    public String monthlyDiscountPrice;
    public String yearlyDiscountPrice;
    public String sixMonthDiscountPrice;
    public String multiYearDiscountPrice;
    public String monthlyOfferPerUnitPrice;
    public String defaultOfferDiscountPrice;
    public String monthlyOfferDiscountPrice;
    public String yearlyOfferDiscountPrice;
    public String sixMonthOfferDiscountPrice;
    public String defaultSuffix;
    public String monthlySuffix;
    public String sixMonthSuffix;
    public String yearlySuffix;
    public String monthlySavings;
    public String cancelNote;
    public String extraNoteValue;
    public String ctaDefaultText;
    public String freeTrialDescription;
    public String ctaCompletedText;
    /**
     * The product id the sheet currently treats as chosen. updateTrialLabels and updatePriceLabels
     * call equals on it, so it must be non-null first or their labels are left partly updated.
     */
    public String selectedProductId;
    /**
     * When true and both CTA views are bound, resetOfferView puts freeTrialDescription on the
     * button instead of hiding featureCard.
     */
    public boolean isManageSub;
    /**
     * Receives fixed styling from applyPaywallConfig, which does nothing while this is null.
     */
    public FestivalPaywallResponse festivalPlanConfig;
    /**
     * Becomes true when resolveCurrentPlan finds no owned purchase and false once it finds one.
     */
    public boolean isOfferShown;
    /**
     * Written by updatePriceLabels with the bracketed discount text and price of the selected
     * plan.
     */
    public String selectedDiscountText;
    public String selectedPriceText;

    /**
     * Overwrites every colour, image and name setting of festivalPlanConfig with fixed defaults,
     * so any earlier values are lost. Colours are "#RRGGBB" strings and both festival images
     * become empty. Call it after festivalPlanConfig is assigned.
     */
    public final void applyPaywallConfig() {
        FestivalPaywallResponse config = festivalPlanConfig;
        if (config != null) {
            config.setIsShowOnlyTwoPlans(2);
            config.setFreeFestivalImage("");
            config.setProFestivalImage("");
            config.setPlanDefaultSelectionBorderColor("#D5DCE0"); // plan unselected border
            config.setPlanSelectionBorderColor("#F47D5C"); // plan selected border
            config.setPlanSelectionBgColor("#FEF8F7"); // plan selected bg
            config.setLifeTimePlanBgColor("#F8F8F8"); // lifetime plan bg
            config.setLifeTimePlanOfferBgColor("#2AAB02"); // lifetime plan offer bg
            config.setLifeTimePlanOfferTextColor("#FFFFFF"); // lifetime plan offer text
            config.setLimitedTimeOfferBgColor("#F24E78"); // limited offer bg
            config.setLimitedTimeOfferTextColor("#FFFFFF"); // limited offer text color
            config.setSubsPlanBgColor("#FFFFFF"); // subscription plan bg
            config.setSubsPlanOfferTextColor("#9F47FC"); // subscription plan offer text
            config.setSubsPlanOfferBorderColor("#9F47FC"); // subscription plan offer border
            config.setPlanBigTextColor("#2F333E"); // plan big text
            config.setPlanSmallTextColor("#787878"); // plan small text
            config.setActivePlanOfferBgColor("#60DE34"); // active plan offer bg
            config.setActivePlanOfferTextColor("#FFFFFF"); // active plan offer text
            config.setActivePlanOfferBorderColor("#60DE34"); // active plan offer border
            config.setActivePlanSelectionBorderColor("#60DE34"); // active plan selection border
            config.setCloseIconColor("#9799A0");

            config.setFestivalName("default_paywall");
            config.setMostPopularBgColor("#FFFFFF"); // most popular bg
            config.setMostPopularTextColor("#F47D5C"); // most popular text color
            config.setMostPopularBorderColor("#FCD8CE"); // most popular border color

            config.setFreeTrialTextColor("#FFFFFF"); // free trial text color
            config.setFreeTrialBgColor("#F47D5C"); // free trial bg color

        }
    }

    /**
     * Restores the call-to-action after an offer. On a manage-subscription sheet with both CTA
     * views bound, the button gets freeTrialDescription centred; in every other case the feature
     * card is hidden.
     */
    public final void resetOfferView() {
        if (ctaButtonText != null && ctaLayout != null && isManageSub) {
            ctaButtonText.setText(freeTrialDescription);
            ctaButtonText.setGravity(Gravity.CENTER);
        } else {
            if (featureCard != null) {
                featureCard.setVisibility(View.GONE);
            }
        }
        // Runs whichever branch ran above, calling g() and then clearAnimation() whenever the
        // animation view exists.
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * Copies defaultPurchaseSelection into selectedPlanType and maps preferredPlanId to
     * currentPlanId, but only when containsAny is true; false leaves all state unchanged.
     */
    public final void applyPlanSelection(boolean containsAny) {
        if (containsAny) {
            selectedPlanType = defaultPurchaseSelection;
            // Example: preferredPlanId equal to bothLabel with defaultPurchaseSelection 4 gives
            // activeStateKey, and with 2 gives inactiveStateKey. A value outside 1 to 5, or a
            // preferredPlanId matching none of the three keys, leaves currentPlanId as it was.
            if (preferredPlanId.equals(activeStateKey)) {
                currentPlanId = activeStateKey;
            } else {
                if (preferredPlanId.equals(inactiveStateKey)) {
                    currentPlanId = inactiveStateKey;
                } else if (preferredPlanId.equals(bothLabel)) {
                    if (defaultPurchaseSelection == 1 || defaultPurchaseSelection == 2 ||
                            defaultPurchaseSelection == 3) {
                        currentPlanId = inactiveStateKey;
                    } else if (defaultPurchaseSelection == 4) {
                        currentPlanId = activeStateKey;
                    } else if (defaultPurchaseSelection == 5) {
                        currentPlanId = inactiveStateKey;
                    }
                }
            }
        }
    }

    // Shows the completed text on the CTA button
    public final void showPurchasedState() {
        // Both views are null-checked, so this is harmless before the layout is bound. The text
        // colour is reset to white before the completed text is shown.
        if (ctaButtonText != null) {
            ctaButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
            ctaButtonText.setText(ctaCompletedText);
        }
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * Fills purchaseAnalytics with app, user, locale, plan, date, design count, device and version
     * data for the given purchase. The object is created once and reused, so a field skipped on
     * this call keeps whatever an earlier call stored. Nothing here sends the event.
     */
    public final void populatePurchaseData(PurchaseResponse purchase) {
        purchase.getPurchaseID();

        if (purchaseAnalytics == null) {
            purchaseAnalytics = new AnalyticsEvent();
        }
        purchaseAnalytics.setAppId(2);

        // A user id of -1 is treated as no user, and the field is left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseAnalytics.setUserId(AppPreferences.getInstance().getUserId());
        }

        // Country, language, app version and device UUID are each added only when the BundleUtils2
        // exclusion check for that field returns false.
        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryExcluded()) {
            purchaseAnalytics.setCountry(DeviceInfo3.getInstance().getCountry());
        }
        if (BundleUtils2.getLanguageCode() != null && !BundleUtils2.isLanguageExcluded()) {
            purchaseAnalytics.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }
        if (purchase.getPurchaseID() != null) {
            purchaseAnalytics.setPurchasePlan(purchase.getPurchaseID());
        }

        // The purchase time is formatted by Logger2; a null or empty result leaves the purchase
        // date unset.
        String purchaseDate = Logger2.formatTime(purchase.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            purchaseAnalytics.setPurchaseDate(purchaseDate);
        }

        purchaseAnalytics.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());
        DeviceInfo3.getInstance().getDeviceType();
        // getDeviceType() must not return null here, because isEmpty is called on its result
        // directly.
        if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
            purchaseAnalytics.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }
        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionExcluded()) {
            purchaseAnalytics.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }

        if (!BundleUtils2.isUuidExcluded()) {
            purchaseAnalytics.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }
    }

    // Sets the CTA text for the selected plan; plan type 3 uses the trial label
    public final void updateCtaText() {
        if (ctaButtonText != null) {
            // The trial label is used only when canShowFestivalOffer() is also true. A blank
            // ApiConstants.trialLabel, such as "  ", falls back to the try_it_free string
            // resource. trialLabel must be non-null.
            if (selectedPlanType == 3 && canShowFestivalOffer()) {
                if (ctaButtonText != null) {
                    ctaButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
                    ctaButtonText.setText((ApiConstants.trialLabel.trim().isEmpty() ? getString(R.string.try_it_free) : ApiConstants.trialLabel.trim()));
                }
            } else {
                if (ctaButtonText != null) {
                    ctaButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
                    ctaButtonText.setText(ctaDefaultText);
                }
            }
        }
    }

    /**
     * Sets the monthly amount text and, only when the monthly product is selected, shows the
     * savings line and per-unit price; any other selection hides both lines. An exception, such as
     * a null selectedProductId, is caught and printed, leaving the views as far as they got.
     */
    public final void updateTrialLabels() {
        try {
            if (discountDescText != null) {

                if (monthlyPrice != null && monthlyAmount != null) {
                    // Offer pricing is used only when the festival offer cannot be shown and
                    // billing reports the user eligible. The same test is repeated below for the
                    // per-unit line.
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isEligible) {
                        monthlyAmount.setText(monthlyOfferAmountText);
                    } else {
                        monthlyAmount.setText(monthlyAmountText);
                    }
                    // The monthly product id comes from getProductId(5) on every call, not from
                    // selectedMonthlyPlanId.
                    if (selectedProductId.equals(getProductId(5))) {
                        discountDescText.setVisibility(View.VISIBLE);
                        monthlyPrice.setVisibility(View.VISIBLE);
                        // monthlyTemplate is a format pattern with one placeholder; for example
                        // "Save %s" with monthlySavings "40%" yields "Save 40%".
                        monthlyPrice.setText(String.format(monthlyTemplate, monthlySavings));
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isEligible) {
                            discountDescText.setText(monthlyOfferPerUnitPrice + monthlySuffix);
                        } else {
                            discountDescText.setText(monthlyPerUnitPrice + monthlySuffix);
                        }
                    } else {
                        discountDescText.setVisibility(View.GONE);
                        monthlyPrice.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the owned-purchase look: it shows freeOfferLayout on a white background and
     * hides the plan list, its container, the restore text, the divider and the footnote. Each
     * view is null-checked, so unbound views are skipped.
     */
    public final void showDefaultLayout() {
        if (freeOfferLayout != null) {
            freeOfferLayout.setVisibility(View.VISIBLE);
        }
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(Color.WHITE);
        }

        if (contentContainer != null) {
            contentContainer.setVisibility(View.GONE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }

        if (alreadyRestoreText != null) {
            alreadyRestoreText.setVisibility(View.GONE);
        }
        if (basePlanDivider != null) {
            basePlanDivider.setVisibility(View.GONE);
        }
        if (footnoteText != null) {
            footnoteText.setVisibility(View.GONE);
        }
    }

    /**
     * Decides what the sheet shows from the purchase already owned. refreshProductDetails runs
     * before the id lookup. An empty id means nothing is owned, and then only isOfferShown
     * changes, to true.
     */
    public final void resolveCurrentPlan() {
        refreshProductDetails();
        String activeId = findActivePurchaseId();
        if (!activeId.isEmpty()) {
            // From here an owned product was found. The single id fields are checked first, in a
            // fixed order, and the first match wins. An id matching nothing leaves all state
            // except isOfferShown untouched.
            isOfferShown = false;

            // Lifetime purchases set currentPlanId to activeStateKey and replace the plan list
            // with the owned layout. The close icon is hidden while closeLayout stays visible.
            if (lifetimeProductId.equals(activeId)) {
                selectedLifetimePlanId = lifetimeProductId;
                currentPlanId = activeStateKey;

                // The layout is switched first, then the plan and subscription views are hidden,
                // and only after that are the card and close views adjusted.
                showDefaultLayout();
                hidePlanLayouts();
                hideSubsViews();
                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), (Class<PurchaseInfo>) PurchaseInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String baseUrl = ApiConstants.BASE_URL;
                if (featureCard != null) {
                    featureCard.setVisibility(View.GONE);
                }
                if (closeImage != null) {
                    closeImage.setVisibility(View.GONE);
                }
                if (closeLayout != null) {
                    closeLayout.setVisibility(View.VISIBLE);
                }

            }
            else if (lifetimeSecondProductId.equals(activeId)) {
                currentPlanId = activeStateKey;
                selectedLifetimePlanId = lifetimeSecondProductId;
                showDefaultLayout();
                hidePlanLayouts();
                hideSubsViews();

                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), (Class<PurchaseInfo>) PurchaseInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String baseUrl = ApiConstants.BASE_URL;
                if (featureCard != null) {
                    featureCard.setVisibility(View.GONE);
                }
                if (closeImage != null) {
                    closeImage.setVisibility(View.GONE);
                }
                if (closeLayout != null) {
                    closeLayout.setVisibility(View.VISIBLE);
                }

            }
            else if (monthlyProductId.equals(activeId)) {
                // Every subscription branch sets currentPlanId to inactiveStateKey, records the
                // matched id in its family's selected field, sets selectedPlanType and redraws
                // with updatePlanView. Monthly matches also call showPromoBadge.
                currentPlanId = inactiveStateKey;
                selectedMonthlyPlanId = monthlyProductId;
                selectedPlanType = 5;
                showPromoBadge();
                updatePlanView();

            }
            else if (monthlySecondProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMonthlyPlanId = monthlySecondProductId;
                selectedPlanType = 5;
                showPromoBadge();
                updatePlanView();

            }
            else if (sixMonthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (sixMonthSecondProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthSecondProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (yearlyProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlyProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (yearlySecondProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlySecondProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (multiYearProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (multiYearSecondProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearSecondProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (multiYearThirdProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearThirdProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (sixMonthThirdProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthThirdProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (sixMonthFourthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthFourthProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (yearlyThirdProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlyThirdProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (yearlyFourthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlyFourthProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (multiYearFourthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearFourthProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (multiYearFifthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearFifthProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (sixMonthFifthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthFifthProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (yearlyFifthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlyFifthProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (multiYearSixthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearSixthProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (isMonthlyPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMonthlyPlanId = activeId;
                selectedPlanType = 5;
                updatePlanView();
                showPromoBadge();

            }
            else if (isSixMonthPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = activeId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (isYearlyPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = activeId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (isMultiYearPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = activeId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (isMonthlyAltPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMonthlyPlanId = activeId;
                selectedPlanType = 5;
                updatePlanView();
                showPromoBadge();

            }
            else if (isSixMonthAltPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = activeId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (isYearlyAltPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = activeId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (isMultiYearAltPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = activeId;
                selectedPlanType = 3;
                updatePlanView();

            }
        } else {
            isOfferShown = true;
        }
    }

    /**
     * Rebuilds reviewItems from a JSON array of objects with name, title, desc and country
     * strings. The list is cleared before parsing. A missing key or a null array therefore keeps
     * only the entries parsed before the failure, and the exception is printed.
     */
    public final void parseReviews(JSONArray array) {
        try {
            reviewItems.clear();
            for (int i = 0, size = array.length(); i < size; i++) {
                JSONObject e = array.getJSONObject(i);
                if (e != null) {
                    String name = e.getString("name");
                    String title = e.getString("title");
                    String desc = e.getString("desc");
                    String country = e.getString("country");

                    reviewItems.add(new ReviewItem(name, title, desc, country));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the plan price views and, for a monthly, six-month or yearly selection, a bracketed
     * discount line plus a cancellation note. Other selections hide both discount views, and
     * exceptions are caught and printed.
     */
    public final void updatePriceLabels() {

        try {
            if (discountPriceText != null) {

                if (planPriceText != null && discountPriceLabel != null) {
                    // Uses the same offer test as updateTrialLabels: offer prices appear only when
                    // the festival offer is off and billing is eligible.
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isEligible) {
                        planPriceText.setText(planOfferPrice);
                        secondaryPriceText.setText(planOfferPrice);
                    } else {
                        planPriceText.setText(planPrice);
                        secondaryPriceText.setText(planPrice);
                    }

                    selectedPriceText = planPrice;
                    // Checks run in the order monthly, six-month, yearly. A selectedProductId
                    // equal to none of these three, such as a multi-year or lifetime id, reaches
                    // the branch that hides the discount views.
                    if (selectedProductId.equals(getProductId(5))) {
                        discountPriceText.setVisibility(View.VISIBLE);
                        discountPriceLabel.setVisibility(View.VISIBLE);
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isEligible) {
                            // The discount line is wrapped in brackets; for example price "$4.99"
                            // with suffix "/mo" gives "($4.99/mo)". discountFormat takes
                            // cancelNote as its only argument.
                            discountPriceText.setText("(" + monthlyOfferDiscountPrice + monthlySuffix + ")");
                        } else {
                            discountPriceText.setText("(" + monthlyDiscountPrice + monthlySuffix + ")");
                        }
                        discountPriceLabel.setText(String.format(discountFormat, cancelNote));
                        selectedDiscountText = "(" + monthlyDiscountPrice + monthlySuffix + ")";
                    } else if (selectedProductId.equals(selectedSixMonthPlanId)) {
                        discountPriceText.setVisibility(View.VISIBLE);
                        discountPriceLabel.setVisibility(View.VISIBLE);
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isEligible) {
                            discountPriceText.setText("(" + sixMonthOfferDiscountPrice + sixMonthSuffix + ")");
                        } else {
                            discountPriceText.setText("(" + sixMonthDiscountPrice + sixMonthSuffix + ")");
                        }
                        discountPriceLabel.setText(String.format(discountFormat, cancelNote));
                        selectedDiscountText = "(" + sixMonthDiscountPrice + sixMonthSuffix + ")";
                    } else if (selectedProductId.equals(selectedYearlyPlanId)) {
                        discountPriceText.setVisibility(View.VISIBLE);
                        discountPriceLabel.setVisibility(View.VISIBLE);

                        if (!canShowFestivalOffer() && BillingManager.getInstance().isEligible) {
                            discountPriceText.setText("(" + yearlyOfferDiscountPrice + yearlySuffix + ")");
                        } else {
                            discountPriceText.setText("(" + yearlyDiscountPrice + yearlySuffix + ")");
                        }
                        discountPriceLabel.setText(String.format(discountFormat, cancelNote));
                        selectedDiscountText = "(" + yearlyDiscountPrice + yearlySuffix + ")";
                    } else {
                        discountPriceText.setVisibility(View.GONE);
                        discountPriceLabel.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onPurchaseComplete(SyncTrigger result) {
        // Forwards every completed purchase result to handlePurchaseResult without inspecting it.
        handlePurchaseResult(result);
    }

    // Finds the active purchase id, cross-checking the verified subscription against the stored purchase
    public final String findActivePurchaseId() {
        // Returns "" when billing is unsupported or no owned purchase is found. With the feature
        // flag on and a verified state other than -1, the server-verified subscription is compared
        // with the stored purchase. Otherwise the first non-empty key of the stored purchase is
        // used.
        String activeId = "";
        if (AppPreferences.getInstance().isBillingSupported()) {
            PurchaseInfo purchaseInfo = null;
            if (ApiConstants.FEATURE_ENABLED && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String serverPurchaseId;
                String serverOriginalTxnId;
                // Missing, empty or unparsable verified details, or a null purchase id, all leave
                // both server values as "", so the comparison below is skipped.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails()
                        .isEmpty()) {
                    serverOriginalTxnId = "";
                    serverPurchaseId = "";
                } else {
                    SubscriptionInfo subscriptionInfo;
                    try {
                        subscriptionInfo = JsonUtils.getLenientGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(),
                                (Class<SubscriptionInfo>) SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        subscriptionInfo = null;
                    }
                    if (subscriptionInfo != null && subscriptionInfo.getPurchaseId() != null) {
                        subscriptionInfo.getPurchaseId();
                        serverPurchaseId = subscriptionInfo.getPurchaseId();
                        if (subscriptionInfo.getOriginalTransactionId() != null) {
                            serverOriginalTxnId = subscriptionInfo.getOriginalTransactionId();
                        } else {
                            serverOriginalTxnId = "";
                        }
                    } else {
                        serverOriginalTxnId = "";
                        serverPurchaseId = "";
                    }
                }
                // localPrimaryId is read only when the stored purchase has at least one non-empty
                // key; otherwise it stays "".
                String localPrimaryId = "";
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isDisabled()) {
                    try {
                        purchaseInfo = JsonUtils.getLenientGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                                (Class<PurchaseInfo>) PurchaseInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (purchaseInfo != null && GsonProvider.countEntries(purchaseInfo) > 0) {
                        Iterator iterator = BundleUtils2.getPurchaseKeys(purchaseInfo);
                        while (iterator.hasNext()) {
                            String next = (String) iterator.next();
                            // Only the existence of a non-empty key matters here; the loop stops
                            // at the first one, and the primary id comes from the parsed purchase
                            // rather than from the key.
                            if (next != null && next.length() > 0) {
                                localPrimaryId = purchaseInfo.getPrimaryId();
                                break;
                            }
                        }
                    }
                }
                // Example: server original transaction "A" with local primary id "A" returns the
                // server purchase id. "A" against "B", or against an empty local id, returns
                // lifetimeProductId. An empty server transaction id falls through and returns "".
                if (serverOriginalTxnId != null && !serverOriginalTxnId.isEmpty()) {
                    if (localPrimaryId != null && !localPrimaryId.isEmpty()) {
                        if (serverOriginalTxnId.equals(localPrimaryId)) {
                            return serverPurchaseId;
                        }
                        return lifetimeProductId;
                    }
                    return lifetimeProductId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isDisabled()) {
                try {
                    purchaseInfo = JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), (Class<PurchaseInfo>) PurchaseInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseInfo != null && GsonProvider.countEntries(purchaseInfo) > 0) {
                    Iterator iterator = BundleUtils2.getPurchaseKeys(purchaseInfo);
                    while (iterator.hasNext()) {
                        String next = (String) iterator.next();
                        if (next != null && next.length() > 0) {
                            activeId = next;
                            break;
                        }
                    }
                }
            }
        }
        return activeId;
    }

    /**
     * Binds the first three entries of items to the three fixed review slots; each entry needs
     * gender, name, desc, country, title and date strings. A missing entry or key stops binding at
     * that point, so earlier slots stay filled and later ones keep their old text.
     */
    public final void bindReviews(JSONArray items) {
        try {
            // ===== Review 1 =====
            JSONObject e1 = items.getJSONObject(0);
            String gender1 = e1.getString("gender");
            String name1 = e1.getString("name");
            String desc1 = e1.getString("desc");
            String country1 = e1.getString("country");
            String title1 = e1.getString("title");
            String date1 = e1.getString("date");

            // Gender "M", in either case, picks this slot's male avatar; any other value picks the
            // female one.
            if (gender1.equalsIgnoreCase("M")) {
                loadImageInto(reviewAvatar1, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageInto(reviewAvatar1, R.drawable.ic_feedback_userprofile_f1);
            }

            // The name gets ", " appended so that it reads as one line with the separate country
            // view next to it.
            reviewName1.setText(name1 + ", ");
            countryName1.setText(country1);
            reviewText1.setText(desc1);
            reviewTitle1.setText(title1);
            reviewDate1.setText(date1);

            // ===== Review 2 =====
            JSONObject e2 = items.getJSONObject(1);
            String gender2 = e2.getString("gender");
            String name2 = e2.getString("name");
            String desc2 = e2.getString("desc");
            String country2 = e2.getString("country");
            String title2 = e2.getString("title");
            String date2 = e2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                loadImageInto(reviewAvatar2, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageInto(reviewAvatar2, R.drawable.ic_feedback_userprofile_f2);
            }

            reviewName2.setText(name2 + ", ");
            countryName2.setText(country2);
            reviewText2.setText(desc2);
            reviewTitle2.setText(title2);
            reviewDate2.setText(date2);

            // ===== Review 3 =====
            JSONObject e3 = items.getJSONObject(2);
            String gender3 = e3.getString("gender");
            String name3 = e3.getString("name");
            String desc3 = e3.getString("desc");
            String country3 = e3.getString("country");
            String title3 = e3.getString("title");
            String date3 = e3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                loadImageInto(reviewAvatar3, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageInto(reviewAvatar3, R.drawable.ic_feedback_userprofile_f3);
            }

            reviewName3.setText(name3 + ", ");
            countryName3.setText(country3);
            reviewText3.setText(desc3);
            reviewTitle3.setText(title3);
            reviewDate3.setText(date3);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }



}
