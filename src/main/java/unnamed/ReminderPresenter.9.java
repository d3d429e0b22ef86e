/*
 * Builds the text and highlighting of a subscription paywall bottom sheet from billing product
 * details and from purchase data stored in AppPreferences. updatePriceDetails prices up to four
 * products in turn: the id from getProductId(5), then currentPurchaseId, currentOfferId and
 * currentPurchaseType. Each price becomes localized labels, per-unit breakdowns and discount
 * percentages measured against basePriceMicros. updatePlanView then borders the card for
 * selectedPlanType, marks the product already owned, and chooses the call-to-action state. The two
 * methods share mutable fields: the yearly pricing step fills extraInfoA and extraInfoB for the
 * trial text, and updatePlanView can reassign currentPurchaseType, which changes what the next
 * pricing pass looks up.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Every view field below may be null, and each use is guarded, so a missing view makes its label
 * step skip silently instead of throwing. isAdded and getString are used as a fragment's, so the
 * view work here assumes the sheet is attached to hostActivity.
 */
public class ReminderPresenter extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public CardView monthlyCard;
    public CardView cardLifetime;
    public TextView quarterTitleText;
    public TextView footerText;
    public LinearLayout lifetimeOptionLayout;
    public LinearLayout monthlyPlanLayout;
    public LinearLayout lifetimePlanLayout;
    public LinearLayout festivalLayout;
    public Activity hostActivity;
    public TextView discountPriceText;
    public TextView quarterPerMonthText;
    public TextView monthlyNote;
    public TextView monthlyAmount;
    public ScrollView scrollView;
    public ShapeableImageView avatarImage;
    public MaterialCardView featureCard;
    public ImageView closeImage;
    public ImageView badgeImage;
    public TextView festivalPrice;
    public TextView descriptionLabel;
    public TextView subsDescription;
    public TextView headerText;
    public TextView yearlySubtitleText;
    public TextView discountDescText;
    public TextView mostPopularText;
    public TextView lifetimeSubtitleText;
    public TextView cancelAnyTimeText;
    public TextView monthlyPrice;
    public TextView freeTrialDetails;
    public TextView footerNoteText;
    public TextView freeTrialSubscriptionDetails;
    public LinearLayout promoLayout;
    public RelativeLayout yearlyPurchasedBadge;
    public TextView struckPrice;
    public RelativeLayout sixMonthPurchasedBadge;
    public TextView priceSummaryText;
    public RelativeLayout monthlyPurchasedBadge;
    public RelativeLayout mostPopularLayout;
    public RelativeLayout festivalBanner;
    public CardView cardMonthly;
    public CardView sixMonthCard;
    /**
     * updatePlanView reads this value: 1, 2, 3 and 5 each highlight a different card, and any
     * other value highlights no card but still goes through the owned-product and call-to-action
     * handling.
     */
    public int selectedPlanType;
    public String metaTwelveMonthlyPurchaseId;
    public String defaultPlanName;
    public String localeCode;
    public String billingNote;
    public String legalText;
    public String quarterPriceCode;
    public String biannualAltPlanKey;
    public String monthlyOfferKey;
    public String lifetimePromoKey;
    public String familyPlanKey;
    public String lifetimePriceCode;
    /**
     * Searched by findMonthlyPlanId; the elements are cast to String, so each one must be a String
     * and not null.
     */
    public final ArrayList inactiveMonthlyPurchaseIds;
    public final ArrayList inactiveTwelveMonthlyPurchaseIds;
    public final ArrayList inactiveSixMonthlyPurchaseIds;
    /**
     * Searched by findSixMonthPlanId, under the same element rules as inactiveMonthlyPurchaseIds.
     */
    public final ArrayList pendingCoupons;
    /**
     * Product id priced by the block of updatePriceDetails labelled monthly; a null or empty value
     * skips that block. It is also one of the ids compared with currentPlanKey and with the owned
     * product.
     */
    public String currentPurchaseId;
    /**
     * Product id priced by the six-month block; a null or empty value skips the block.
     */
    public String currentOfferId;
    /**
     * Product id priced by the twelve-month block and used for the trial copy. updatePlanView
     * overwrites it with a BillingManager plan id when the owned product is some other id.
     */
    public String currentPurchaseType;
    /**
     * Format strings with a single %s slot, which receives a percentage such as "25%" built by
     * BottomSheetHelper.formatPercentage.
     */
    public String monthlyDiscountFormat;
    public String sixMonthDiscountFormat;
    public String yearlyDiscountFormat;
    /**
     * Price templates go to Logger2.formatPriceText together with the localized price. When no
     * pricing is available they are written to the label as they stand, with no price inserted.
     */
    public String weeklyPriceTemplate;
    public String monthlyPriceTemplate;
    public String sixMonthPriceTemplate;
    public String yearlyPriceTemplate;
    public String weeklyIntroPriceTemplate;
    public String monthlyIntroPriceTemplate;
    public String sixMonthIntroPriceTemplate;
    public String yearlyIntroPriceTemplate;
    public String activePerMonthOfTwelveMonthly;
    public String activePerWeekOfSixMonthly;
    /**
     * Fallback per-unit texts, used only by the six-month block when its product has no pricing;
     * the label suffix is appended straight after them.
     */
    public String fallbackPerWeekPrice;
    public String activePerMonthOfSixMonthly;
    public String fallbackPerMonthPrice;
    public String defaultMonthOffer;
    public String fallbackIntroPerWeekPrice;
    public String fallbackIntroPerMonthPrice;
    public String introPriceValue;
    /**
     * Suffix for the per-unit breakdown when currentPlanKey equals getProductId(5); perMonthSuffix
     * is used when it equals currentPurchaseId.
     */
    public String benefitText;
    public String perMonthSuffix;
    public String offerEndText;
    public String badgeTextColor;
    public String defaultSixMonthOffer;
    /**
     * Format string with a single %s slot, filled with the formatted yearly price for
     * subsDescription.
     */
    public String freeTrialDescription;
    public String alreadyRestoredMessage;
    public String errorMessage;
    /**
     * Reference price in micros, divided by 1E06 to get units. It is passed to every
     * computeDiscountPercent call and is scaled into the struck-through yearly figure.
     */
    public long basePriceMicros;
    /**
     * Compared with each product id to choose which per-unit breakdown and discount label appear.
     * It is dereferenced without a null check once pricing reaches a breakdown, so it must be set
     * before updatePriceDetails runs.
     */
    public String currentPlanKey;
    /**
     * Passed to Color.parseColor, which throws IllegalArgumentException for a string it cannot
     * parse; null or empty skips the shadow tint but keeps the elevation.
     */
    public String accentColor;
    public String accentLabel;
    public String borderColorName;
    /**
     * Both fields are reset to empty on every updatePriceDetails call and filled by the yearly
     * block. The trial copy reads them, and if yearly pricing fails they stay empty.
     */
    public String extraInfoA;
    public String extraInfoB;

    /**
     * True when billing is unavailable or the stored purchase does not belong to the selected product.
     */
    public final boolean isPurchaseStale() {
        // Defaults to false, so a missing stored detail, an expired cache or a decode failure all
        // count as not stale.
        boolean shouldRefreshPurchase = false;
        String selectedId = getSelectedProductId();
        // When billing is unsupported, the result is true without looking at any stored purchase.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            shouldRefreshPurchase = true;
        } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isCacheExpired()) {
            PurchaseInfo d = null;
            try {
                JsonDecoder decoder = JsonUtils.getGson();
                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                // Parse errors are printed and swallowed; d then stays null and the method returns
                // false.
                d = (PurchaseInfo) decoder.fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
            } catch (JsonFormatException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (d != null) {
                // Takes the first non-null, non-empty product id. For stored ids [null, "", "a",
                // "b"], c becomes "a".
                String c = "";
                if (GsonProvider.countProducts(d) > 0) {
                    Iterator iterator = d.getProductIds().iterator();
                    while (iterator.hasNext()) {
                        String purchaseId = (String) iterator.next();
                        if (purchaseId != null && purchaseId.length() > 0) {
                            c = purchaseId;
                            break;
                        }
                    }
                }
                // An empty c also counts as stale. getSelectedProductId must not return null here,
                // because equals is called on it.
                if (c.isEmpty() || !selectedId.equals(c)) {
                    shouldRefreshPurchase = true;
                }
            }
        }
        return shouldRefreshPurchase;
    }

    /**
     * Fills the weekly, monthly, six-month and yearly price labels from the billing product details,
     * falling back to the configured texts when no details are available.
     */
    public final void updatePriceDetails(String logTag) {

        /*
         * Weekly.
         */
        if (getProductId(5) != null && !getProductId(5).isEmpty()) {
            // Logger2.fetchPricing receives the product id, a fixed screen tag, a tag built from
            // logTag and the activity. A null result takes the fallback branch below.
            ProductPricing pricingF = Logger2.fetchPricing(getProductId(5), "PURCHASE_SCREEN_V3",
                    GsonProvider.buildTag(logTag, "> setWeeklyPriceDetails() "), hostActivity);

            if (pricingF != null) {

                String localizedPrice = pricingF.formattedPrice;
                // An empty or null localized price leaves festivalPrice unchanged. Only a null
                // pricing object writes the raw template.
                if (festivalPrice != null && localizedPrice != null && !localizedPrice.isEmpty()) {
                    // The intro template is chosen only when no festival offer can be shown and
                    // BillingManager reports intro eligibility. The same test guards every label
                    // in this method, so a festival offer always overrides intro pricing.
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isIntroEligible) {
                        festivalPrice.setText(Logger2.formatPriceText(weeklyIntroPriceTemplate, localizedPrice));
                    } else {
                        festivalPrice.setText(Logger2.formatPriceText(weeklyPriceTemplate, localizedPrice));
                    }
                }
            } else {

                // The fallback writes the template with no price substituted; any Throwable from
                // the views is printed and ignored.
                try {
                    if (festivalPrice != null) {
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isIntroEligible) {
                            festivalPrice.setText(weeklyIntroPriceTemplate);
                        } else {
                            festivalPrice.setText(weeklyPriceTemplate);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

        }


        /*
         * Monthly.
         */
        if (currentPurchaseId != null && !currentPurchaseId.isEmpty()) {
            ProductPricing pricingC = Logger2.fetchPricing(currentPurchaseId, "PURCHASE_SCREEN_V3",
                    GsonProvider.buildTag(logTag, " > setMonthlyPriceDetails()"), hostActivity);


            if (pricingC != null) {

                String localizedPrice = pricingC.formattedPrice;
                long priceAmountMicros = pricingC.priceAmountMicros;
                // Micros become units: 9_990_000 micros gives 9.99.
                float monthlyValueNumber = priceAmountMicros / 1E06F;

                // When a required view or the localized price is missing, updatePriceLabels fills
                // the labels instead, and it does the same when pricing is null.
                if (monthlyNote != null && monthlyAmount != null && localizedPrice != null && !localizedPrice.isEmpty()) {
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isIntroEligible) {
                        monthlyAmount.setText(Logger2.formatPriceText(monthlyIntroPriceTemplate, localizedPrice));
                    } else {
                        monthlyAmount.setText(Logger2.formatPriceText(monthlyPriceTemplate, localizedPrice));
                    }

                    if (monthlyNote != null && monthlyPrice != null) {

                        // The breakdown appears only when currentPlanKey equals getProductId(5);
                        // for any other key both note views are hidden.
                        if (currentPlanKey.equals(getProductId(5))) {

                            monthlyPrice.setVisibility(View.VISIBLE);
                            monthlyNote.setVisibility(View.VISIBLE);
                            String productName = resolveProductName(pricingC);

                            // The division runs in double and is cast to float, then rounded up.
                            // For 9.99: 9.99 / 4.34524 ≈ 2.30, which becomes 3 and is written with
                            // benefitText and the resolved product name.
                            BottomSheetHelper.setDiscountLabel(new StringBuilder().append((int) Math.ceil((float) (monthlyValueNumber / 4.34524))), benefitText, productName, monthlyNote);
                            // The first two int arguments name the pair of plans being compared.
                            // This method passes 5 with 1, 2 or 3, then 1 with 2 or 3, and 2 with
                            // 3. The returned percentage gets a "%" and is inserted into the
                            // matching discount format.
                            int disPer = Logger2.computeDiscountPercent(5, 1, basePriceMicros, priceAmountMicros);
                            monthlyPrice.setText(String.format(monthlyDiscountFormat, BottomSheetHelper.formatPercentage(disPer, new StringBuilder(), "%")));

                        } else {

                            monthlyNote.setVisibility(View.GONE);
                            monthlyPrice.setVisibility(View.GONE);

                        }
                    }
                } else {
                    updatePriceLabels();
                }
            } else {
                updatePriceLabels();
            }

        }

        /*
         * Six-month.
         */
        if (currentOfferId != null && !currentOfferId.isEmpty()) {
            // The six-month block prices currentOfferId. When its views or its price are missing,
            // nothing is written and no fallback helper runs.
            ProductPricing pricingD = Logger2.fetchPricing(currentOfferId, "PURCHASE_SCREEN_V3",
                    GsonProvider.buildTag(logTag, "> setSixMonthPriceByCurrency() "), hostActivity);

            if (pricingD != null) {
                String localizedPrice = pricingD.formattedPrice;
                long priceAmountMicros = pricingD.priceAmountMicros;
                float sixMonthlyValueNumber = priceAmountMicros / 1E06F;
                // A 59.99 total gives 59.99 / 6 ≈ 10.00 per month, which is used when
                // currentPlanKey matches currentPurchaseId.
                float perMonthPrice = sixMonthlyValueNumber / 6.0F;

                if (quarterPerMonthText != null && quarterTitleText != null && lifetimeSubtitleText != null && localizedPrice != null && !localizedPrice.isEmpty()) {

                    if (!canShowFestivalOffer() && BillingManager.getInstance().isIntroEligible) {
                        quarterTitleText.setText(Logger2.formatPriceText(sixMonthIntroPriceTemplate, localizedPrice));
                    } else {
                        quarterTitleText.setText(Logger2.formatPriceText(sixMonthPriceTemplate, localizedPrice));
                    }

                    String productName = resolveProductName(pricingD);

                    // getProductId(5) is checked first, so if currentPlanKey matched both ids, the
                    // benefitText breakdown wins.
                    if (currentPlanKey.equals(getProductId(5))) {

                        quarterPerMonthText.setVisibility(View.VISIBLE);
                        lifetimeSubtitleText.setVisibility(View.VISIBLE);
                        // For 59.99: 59.99 / 26.0715 ≈ 2.30, which rounds up to 3.
                        BottomSheetHelper.setDiscountLabel(new StringBuilder().append((int) Math.ceil(sixMonthlyValueNumber / 26.0715F)), benefitText, productName, quarterPerMonthText);
                        int disPer = Logger2.computeDiscountPercent(5, 2, basePriceMicros, priceAmountMicros);
                        lifetimeSubtitleText.setText(String.format(sixMonthDiscountFormat, BottomSheetHelper.formatPercentage(disPer, new StringBuilder(), "%")));

                    } else if (currentPlanKey.equals(currentPurchaseId)) {

                        quarterPerMonthText.setVisibility(View.VISIBLE);
                        lifetimeSubtitleText.setVisibility(View.VISIBLE);

                        // Math.ceil rounds up, so 9.9983 becomes 10 and a whole 10.0 stays 10.
                        BottomSheetHelper.setDiscountLabel(new StringBuilder().append((int) Math.ceil(perMonthPrice)), perMonthSuffix, productName, quarterPerMonthText);

                        int disPer = Logger2.computeDiscountPercent(1, 2, basePriceMicros, priceAmountMicros);
                        lifetimeSubtitleText.setText(String.format(sixMonthDiscountFormat, BottomSheetHelper.formatPercentage(disPer, new StringBuilder(), "%")));

                    } else {

                        quarterPerMonthText.setVisibility(View.GONE);
                        lifetimeSubtitleText.setVisibility(View.GONE);

                    }

                }
            } else {

                // Without pricing, the same visibility rules apply, but the labels use fallback
                // strings, and defaultSixMonthOffer replaces the computed discount percentage.
                try {
                    if (quarterPerMonthText != null && quarterTitleText != null && lifetimeSubtitleText != null) {

                        if (!canShowFestivalOffer() && BillingManager.getInstance().isIntroEligible) {
                            quarterTitleText.setText(sixMonthIntroPriceTemplate);
                        } else {
                            quarterTitleText.setText(sixMonthPriceTemplate);
                        }
                        if (currentPlanKey.equals(getProductId(5))) {
                            quarterPerMonthText.setVisibility(View.VISIBLE);
                            lifetimeSubtitleText.setVisibility(View.VISIBLE);
                            if (!canShowFestivalOffer() && BillingManager.getInstance().isIntroEligible) {
                                // The fallback price and the suffix are joined with no separator,
                                // so any spacing must come from the strings.
                                quarterPerMonthText.setText(fallbackIntroPerWeekPrice + benefitText);
                            } else {
                                quarterPerMonthText.setText(fallbackPerWeekPrice + benefitText);
                            }

                            lifetimeSubtitleText.setText(String.format(sixMonthDiscountFormat, defaultSixMonthOffer));
                        } else if (currentPlanKey.equals(currentPurchaseId)) {
                            quarterPerMonthText.setVisibility(View.VISIBLE);
                            lifetimeSubtitleText.setVisibility(View.VISIBLE);
                            if (!canShowFestivalOffer() && BillingManager.getInstance().isIntroEligible) {
                                quarterPerMonthText.setText(fallbackIntroPerMonthPrice + perMonthSuffix);
                            } else {
                                quarterPerMonthText.setText(fallbackPerMonthPrice + perMonthSuffix);
                            }

                            lifetimeSubtitleText.setText(String.format(sixMonthDiscountFormat, defaultSixMonthOffer));
                        } else {
                            quarterPerMonthText.setVisibility(View.GONE);
                            lifetimeSubtitleText.setVisibility(View.GONE);
                        }
                    }

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        // Cleared before the yearly block, so a previous call's texts never reach the trial copy.
        extraInfoA = "";
        extraInfoB = "";

        /*
         * Twelve-month.
         */
        if (currentPurchaseType != null && !currentPurchaseType.isEmpty()) {
            // The yearly block prices currentPurchaseType. It fills footerText, priceSummaryText,
            // the optional subsDescription, the per-unit breakdown and the struck price.
            ProductPricing pricingD = Logger2.fetchPricing(currentPurchaseType, "PURCHASE_SCREEN_V3",
                    GsonProvider.buildTag(logTag, " setTwelveMonthPriceByCurrency() "), hostActivity);

            if (pricingD != null) {
                String localizedPrice = pricingD.formattedPrice;
                long priceAmountMicros = pricingD.priceAmountMicros;
                float yearlyValueNumber = priceAmountMicros / 1E06F;

                // All four views and a non-empty price are needed; otherwise
                // updateYearlyPriceLabels runs and the struck price shows the raw yearly template.
                if (discountPriceText != null && footerText != null && priceSummaryText != null && discountDescText != null && localizedPrice != null && !localizedPrice.isEmpty()) {
                    if (subsDescription != null) {
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isIntroEligible) {

                            subsDescription.setText(String.format(freeTrialDescription, Logger2.formatPriceText(yearlyIntroPriceTemplate, localizedPrice)));

                        } else {

                            subsDescription.setText(String.format(freeTrialDescription, Logger2.formatPriceText(yearlyPriceTemplate, localizedPrice)));

                        }

                    }
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isIntroEligible) {

                        footerText.setText(Logger2.formatPriceText(yearlyIntroPriceTemplate, localizedPrice));
                        priceSummaryText.setText(Logger2.formatPriceText(yearlyIntroPriceTemplate, localizedPrice));

                    } else {
                        footerText.setText(Logger2.formatPriceText(yearlyPriceTemplate, localizedPrice));
                        priceSummaryText.setText(Logger2.formatPriceText(yearlyPriceTemplate, localizedPrice));
                    }


                    // Always uses the non-intro template, whatever the eligibility, because this
                    // text feeds the trial sentence that follows.
                    extraInfoB = Logger2.formatPriceText(yearlyPriceTemplate, localizedPrice);

                    String productName = resolveProductName(pricingD);
                    // Yearly cost of the currently active plan, shown struck through
                    float regularYearlyPrice;

                    // Each branch divides the yearly price into per-unit text and scales
                    // basePriceMicros by a matching factor into regularYearlyPrice. An unmatched
                    // key hides both labels and leaves the factor at 0.
                    if (currentPlanKey.equals(getProductId(5))) {

                        discountPriceText.setVisibility(View.VISIBLE);
                        discountDescText.setVisibility(View.VISIBLE);
                        // formatDecimal formats the float and extractNumber pulls the number back
                        // out for the parenthesised label. For 49.99: 49.99 / 52.1429 ≈ 0.959.
                        String perWeekPrice = BottomSheetHelper.formatDecimal(yearlyValueNumber / 52.1429F, new StringBuilder(""));

                        String txtPlan2 = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perWeekPrice), benefitText, productName, new StringBuilder("("), ")");
                        discountPriceText.setText(txtPlan2);
                        int disPer = Logger2.computeDiscountPercent(5, 3, basePriceMicros, priceAmountMicros);
                        discountDescText.setText(String.format(yearlyDiscountFormat, BottomSheetHelper.formatPercentage(disPer, new StringBuilder(), "%")));

                        extraInfoA = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perWeekPrice), benefitText, productName, new StringBuilder("("), ")");
                        // With basePriceMicros 2_990_000: 2.99 * 52.1429 ≈ 155.91, which is
                        // written later as 156.
                        regularYearlyPrice = basePriceMicros / 1E06F * 52.1429F;

                    } else if (currentPlanKey.equals(currentPurchaseId)) {
                        discountPriceText.setVisibility(View.VISIBLE);
                        discountDescText.setVisibility(View.VISIBLE);
                        float monthInt = 12.0F;
                        String perMonthPrice = BottomSheetHelper.formatDecimal(yearlyValueNumber / 12.0F, new StringBuilder(""));

                        String txtPlan2 = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perMonthPrice), perMonthSuffix, productName, new StringBuilder("("), ")");
                        discountPriceText.setText(txtPlan2);
                        int disPer = Logger2.computeDiscountPercent(1, 3, basePriceMicros, priceAmountMicros);
                        discountDescText.setText(String.format(yearlyDiscountFormat, BottomSheetHelper.formatPercentage(disPer, new StringBuilder(), "%")));

                        extraInfoA = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perMonthPrice), perMonthSuffix, productName, new StringBuilder("("), ")");
                        // With basePriceMicros 9_990_000: 9.99 * 12 = 119.88, which rounds to 120.
                        regularYearlyPrice = basePriceMicros / 1E06F * monthInt;
                    } else if (currentPlanKey.equals(currentOfferId)) {

                        discountPriceText.setVisibility(View.VISIBLE);
                        discountDescText.setVisibility(View.VISIBLE);
                        float monthInt = 2.0F;
                        String perSixMonthPrice = BottomSheetHelper.formatDecimal(yearlyValueNumber / 2.0F, new StringBuilder(""));

                        // Here discountPriceText is set through setDiscountLabel with
                        // offerEndText, while extraInfoA is still built in the parenthesised form.
                        BottomSheetHelper.setDiscountLabel(GsonProvider.extractNumber(perSixMonthPrice), offerEndText, productName, discountPriceText);
                        int disPer = Logger2.computeDiscountPercent(2, 3, basePriceMicros, priceAmountMicros);
                        discountDescText.setText(String.format(yearlyDiscountFormat, BottomSheetHelper.formatPercentage(disPer, new StringBuilder(), "%")));

                        extraInfoA = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perSixMonthPrice), offerEndText, productName, new StringBuilder("("), ")");
                        // The base price is doubled here, so a base of 29.99 gives 59.98, which
                        // rounds to 60.
                        regularYearlyPrice = basePriceMicros / 1E06F * monthInt;
                    } else {
                        discountPriceText.setVisibility(View.GONE);
                        discountDescText.setVisibility(View.GONE);
                        // A zero total makes the struck price read the resolved product name
                        // followed by "0".
                        regularYearlyPrice = 0.0F;
                    }


                    if (struckPrice != null) {
                        // Math.round on a float returns an int, so the figure has no decimals, and
                        // the resolved product name is prefixed.
                        struckPrice.setText(productName.concat("" + Math.round(regularYearlyPrice)));
                    }
                }
                else{
                    // Both the view-missing case and the null-pricing case end in the same
                    // fallback.
                    updateYearlyPriceLabels();
                    if (struckPrice != null) {
                        struckPrice.setText(yearlyPriceTemplate);
                    }

                }
            }
            else {
                updateYearlyPriceLabels();
                if (struckPrice != null) {
                    struckPrice.setText(yearlyPriceTemplate);
                }

            }

            /*
             * Free-trial copy for the yearly plan.
             */

            if (canShowFestivalOffer()) {
                // Runs after pricing whether or not yearly pricing succeeded, and only while a
                // festival offer can be shown.
                String yearlyProductId = currentPurchaseType;
                // Requires a non-empty id, a live activity and an id that Logger2.isValidSku
                // accepts; otherwise no trial copy changes.
                if (yearlyProductId != null && !yearlyProductId.isEmpty() && AppUtils2.isContextAlive(hostActivity) && Logger2.isValidSku(yearlyProductId)) {
                    // A null or empty localized duration stops the trial copy entirely.
                    String localizedTrialDuration = Logger2.fetchLocalizedLabel(hostActivity, yearlyProductId, GsonProvider.buildTag(logTag, "> setTwelveMonthPriceByCurrency() \n"));
                    if (localizedTrialDuration != null && !localizedTrialDuration.isEmpty()) {
                        // The subscription info must carry a price offer with at least one phase
                        // before any trial view is touched.
                        ProductInfo productDetailsF = Logger2.fetchSubscriptionInfo(yearlyProductId, "ye4",
                                GsonProvider.buildTag(logTag, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                        if (productDetailsF != null) {
                            PriceOffer priceOffer = productDetailsF.priceOffer;
                            if (priceOffer != null) {

                                ArrayList plans = priceOffer.phases;
                                if (plans != null && !plans.isEmpty()) {
                                    ProductPricing offer = Logger2.fetchPriceOffer(productDetailsF, "ye4", GsonProvider.buildTag(logTag, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                                    if (offer != null) {
                                        String localizedTrialPrice = offer.formattedPrice;
                                        if (localizedTrialPrice != null) {
                                            // The formatted price is compared with "Free" ignoring
                                            // case; any other price gets the "For" wording.
                                            if (localizedTrialPrice.equalsIgnoreCase("Free")) {

                                                if (freeTrialDetails != null) {
                                                    freeTrialDetails.setVisibility(View.VISIBLE);

                                                    // With duration D, extraInfoB B and extraInfoA A,
                                                    // the text reads "D free, then just B/year A".
                                                    freeTrialDetails.setText(localizedTrialDuration.concat(" free, then just ").concat(extraInfoB)
                                                            .concat("/year").concat(" ").concat(extraInfoA));

                                                }
                                                if (freeTrialSubscriptionDetails != null) {

                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);

                                                    // Hyphens become spaces and the text is lower-cased:
                                                    // duration "7-Day" gives "7 day free, then B per
                                                    // year".
                                                    freeTrialSubscriptionDetails.setText(localizedTrialDuration.replace("-", " ").toLowerCase()
                                                            .concat(" free, then ").concat(extraInfoB).concat(" per year"));

                                                }

                                            } else {
                                                if (freeTrialDetails != null) {

                                                    freeTrialDetails.setVisibility(View.VISIBLE);

                                                    // With duration D and price P, both trial views read
                                                    // "D For P".
                                                    freeTrialDetails.setText(localizedTrialDuration.concat(" For ").concat(localizedTrialPrice));

                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    freeTrialSubscriptionDetails.setText(localizedTrialDuration.concat(" For ").concat(localizedTrialPrice));

                                                }


                                            }
                                        }
                                    }

                                    // This runs whenever the phases are non-empty, even if offer
                                    // came back null. Every "S" and "s" is removed, so "7 Days"
                                    // gives "7 Day free trial".
                                    if (mostPopularText != null) {
                                        String modifiedDObr = localizedTrialDuration.replace("S", "").replace("s", "").concat(" free trial");
                                        mostPopularText.setText(modifiedDObr);

                                    }

                                    if (promoLayout != null) {
                                        promoLayout.setVisibility(View.VISIBLE);
                                    }

                                    if (struckPrice != null) {
                                        // The strike-through flag is ORed into the existing paint
                                        // flags, so flags set elsewhere are kept.
                                        struckPrice.setPaintFlags(struckPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }

                                    if (yearlySubtitleText != null) {
                                        // updatePlanView shows this subtitle again when the owned
                                        // product is not the yearly id.
                                        yearlySubtitleText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns true only on an exact match; a null or empty list gives false, and a null str never
     * matches.
     */
    public final boolean findMonthlyPlanId(String str) {
        if (inactiveMonthlyPurchaseIds == null || inactiveMonthlyPurchaseIds.size() == 0) {
            return false;
        }
        Iterator it = inactiveMonthlyPurchaseIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the festival style, highlights the card for selectedPlanType, marks the owned
     * product, then chooses among updateCtaText, showPurchasedState and resetOfferView from stored
     * purchase data.
     */
    public final void updatePlanView() {
        // Nothing is changed unless the activity is alive and the sheet is added.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            applyFestivalStyle();
            // Case 1 highlights lifetimePlanLayout and monthlyCard, 2 highlights monthlyPlanLayout
            // and sixMonthCard, 3 highlights lifetimeOptionLayout and cardMonthly, and 5
            // highlights festivalLayout and cardLifetime. Each case calls showBasePlanView before
            // adding its own border.
            int i = selectedPlanType;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 5) {
                            showBasePlanView();
                            if (festivalLayout != null) {
                                applyBrownBorder(festivalLayout, accentColor, accentLabel);
                            }
                            if (cardLifetime != null) {
                                cardLifetime.setCardElevation(5.0f);
                                // Outline shadow colours need API 28, so older devices keep only
                                // the elevation.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    if (accentColor != null && !accentColor.isEmpty()) {
                                        int parseColor = Color.parseColor(accentColor);
                                        cardLifetime.setOutlineAmbientShadowColor(parseColor);
                                        cardLifetime.setOutlineSpotShadowColor(parseColor);
                                    }
                                }
                            }
                        }
                    } else {
                        showBasePlanView();
                        if (lifetimeOptionLayout != null) {
                            applyBrownBorder(lifetimeOptionLayout, accentColor, accentLabel);
                        }
                        if (cardMonthly != null) {
                            cardMonthly.setCardElevation(5.0f);
                            if (Build.VERSION.SDK_INT >= 28) {
                                if (accentColor != null && !accentColor.isEmpty()) {
                                    int parseColor2 = Color.parseColor(accentColor);
                                    cardMonthly.setOutlineAmbientShadowColor(parseColor2);
                                    cardMonthly.setOutlineSpotShadowColor(parseColor2);
                                }
                            }
                        }

                        // Only case 3 adds the trial extras: trial details are shown, the
                        // most-popular badge switches to its selected drawable with white text,
                        // and the cancel text changes.
                        if (canShowFestivalOffer()) {

                            if (freeTrialDetails != null) {
                                freeTrialDetails.setVisibility(View.VISIBLE);
                            }

                            if (mostPopularLayout != null) {
                                mostPopularLayout.setBackground(ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular_selected));
                            }


                            if (mostPopularText != null) {
                                mostPopularText.setTextColor(Color.WHITE);
                            }

                            if (cancelAnyTimeText != null) {
                                cancelAnyTimeText.setText("No payment due now");
                            }
                        }

                    }
                } else {
                    showBasePlanView();
                    if (monthlyPlanLayout != null) {
                        applyBrownBorder(monthlyPlanLayout, accentColor, accentLabel);
                    }
                    if (sixMonthCard != null) {
                        sixMonthCard.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (accentColor != null && !accentColor.isEmpty()) {
                                int parseColor3 = Color.parseColor(accentColor);
                                sixMonthCard.setOutlineAmbientShadowColor(parseColor3);
                                sixMonthCard.setOutlineSpotShadowColor(parseColor3);
                            }
                        }
                    }
                }
            } else {
                showBasePlanView();
                if (lifetimePlanLayout != null) {
                    applyBrownBorder(lifetimePlanLayout, accentColor, accentLabel);
                }
                if (monthlyCard != null) {
                    monthlyCard.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (accentColor != null && !accentColor.isEmpty()) {
                            int parseColor4 = Color.parseColor(accentColor);
                            monthlyCard.setOutlineAmbientShadowColor(parseColor4);
                            monthlyCard.setOutlineSpotShadowColor(parseColor4);
                        }
                    }
                }
            }
            // Highlights the card of the plan that was already bought
            String firstValidProductId = getFirstValidProductId();
            // getFirstValidProductId must not return null. The ids are matched in the order
            // getProductId(5), currentPurchaseId, currentOfferId, currentPurchaseType, and the
            // first match wins. Its card gets a 1.5 border and its badge only when every view it
            // touches exists.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && !firstValidProductId.isEmpty()) {
                if (firstValidProductId.equals(getProductId(5))) {
                    if (festivalBanner != null) {
                        if (festivalPrice != null) {
                            if (festivalLayout != null) {
                                if (cardLifetime != null) {
                                    applyBorderBackground(festivalLayout, 1.5f, borderColorName, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                                    festivalBanner.setVisibility(View.VISIBLE);


                                }
                            }
                        }
                    }
                } else if (firstValidProductId.equals(currentPurchaseId)) {
                    if (monthlyPurchasedBadge != null) {
                        if (lifetimePlanLayout != null) {
                            if (monthlyCard != null) {
                                if (monthlyPrice != null) {
                                    applyBorderBackground(lifetimePlanLayout, 1.5f, borderColorName, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                                    monthlyPurchasedBadge.setVisibility(View.VISIBLE);
                                    // The discount label is hidden because the owned plan shows
                                    // its badge in that place.
                                    monthlyPrice.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else if (firstValidProductId.equals(currentOfferId)) {
                    if (sixMonthPurchasedBadge != null) {
                        if (monthlyPlanLayout != null) {
                            if (sixMonthCard != null) {
                                if (lifetimeSubtitleText != null) {


                                    applyBorderBackground(monthlyPlanLayout, 1.5f, borderColorName, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                                    sixMonthPurchasedBadge.setVisibility(View.VISIBLE);
                                    // The discount subtitle is hidden for the same reason, because
                                    // the six-month badge replaces it.
                                    lifetimeSubtitleText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else if (firstValidProductId.equals(currentPurchaseType)) {
                    if (yearlyPurchasedBadge != null) {
                        if (lifetimeOptionLayout != null) {
                            if (cardMonthly != null) {
                                if (discountDescText != null) {
                                    if (mostPopularLayout != null) {
                                        applyBorderBackground(lifetimeOptionLayout, 1.5f, borderColorName, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                                        yearlyPurchasedBadge.setVisibility(View.VISIBLE);
                                        discountDescText.setVisibility(View.GONE);
                                        mostPopularLayout.setVisibility(View.GONE);
                                        if (yearlySubtitleText != null) {
                                            // Only the owned yearly plan changes its subtitle to
                                            // the purchased text and hides the most-popular badge.
                                            yearlySubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // Runs for any non-empty owned id other than currentPurchaseType, including one
                // that matched no card. The trial promo is undone and currentPurchaseType is
                // replaced, which changes the product the next updatePriceDetails call prices.
                if (!firstValidProductId.equals(currentPurchaseType)) {
                    if (mostPopularText != null) {

                        mostPopularText.setText("Most Popular");
                    }
                    if (yearlySubtitleText != null) {
                        yearlySubtitleText.setVisibility(View.VISIBLE);

                    }
                    if (promoLayout != null) {
                        promoLayout.setVisibility(View.GONE);

                    }


                    if (canShowFestivalOffer()) {
                        currentPurchaseType = BillingManager.getInstance().fallbackPlanId;
                    } else {
                        currentPurchaseType = BillingManager.getInstance().getDefaultPlanId();
                    }


                }
            }
            // Signed-in users are checked against the verified details with the strict decoder.
            // Everyone else is checked against the purchased detail and its cache expiry, the same
            // test isPurchaseStale uses.
            if (SignInManager.isSignedInAndEnabled()) {
                String selectedId = this.getSelectedProductId();
                // Unsupported billing or missing verified details fall back to the plain
                // call-to-action.
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    this.updateCtaText();
                } else {
                    SubscriptionInfo subscriptionInfo = null;
                    try {
                        JsonDecoder decoder = JsonUtils.getGsonStrict();
                        String verifiedDetails = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                        // When decoding fails, subscriptionInfo stays null and none of the state
                        // methods runs.
                        subscriptionInfo = (SubscriptionInfo) decoder.fromJson(verifiedDetails, new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (subscriptionInfo != null) {
                        String activePurchaseId = this.findActivePurchaseId();
                        // The selected product must equal the active purchase id and carry a
                        // non-null auto-renew status; otherwise the plain call-to-action is shown.
                        if (activePurchaseId != null && !activePurchaseId.isEmpty() && selectedId.equals(activePurchaseId) && subscriptionInfo.getAutoRenewStatus() != null) {
                            // The auto-renew status is a string, so only "1" counts as renewing;
                            // "0" or any other value resets the offer view. Both paths then apply
                            // the plan highlight.
                            if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                                this.showPurchasedState();
                            } else {
                                this.resetOfferView();
                            }
                            this.applyPlanHighlight();
                        } else {
                            this.updateCtaText();
                        }

                    }

                }
            } else {
                String selectedId = this.getSelectedProductId();
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail() == null || GsonProvider.isCacheExpired()) {
                    this.updateCtaText();
                } else {
                    PurchaseInfo purchaseInfo = null;
                    try {
                        JsonDecoder decoder = JsonUtils.getGson();
                        String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                        purchaseInfo = (PurchaseInfo) decoder.fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (purchaseInfo != null) {
                        // The first non-empty stored id is chosen as in isPurchaseStale: stored
                        // ids ["", "x"] give "x".
                        String c = "";
                        if (GsonProvider.countProducts(purchaseInfo) > 0) {
                            Iterator iterator = purchaseInfo.getProductIds().iterator();
                            while (iterator.hasNext()) {
                                String str = (String) iterator.next();
                                if (str != null && str.length() > 0) {
                                    c = str;
                                    break;
                                }
                            }


                        }
                        if (c.isEmpty() || !selectedId.equals(c)) {
                            this.updateCtaText();
                        } else if (purchaseInfo.isAutoRenewing()) {
                            this.showPurchasedState();
                            this.applyPlanHighlight();
                        } else {
                            resetOfferView();

                            this.applyPlanHighlight();
                        }


                    }
                }
            }
        } else {
            // This branch calls these methods but ignores their results and changes no view.
            AppUtils2.isContextAlive(hostActivity);
            isAdded();
            isVisible();
        }
    }

    /**
     * Searches pendingCoupons under the same rules as findMonthlyPlanId: an empty or null list
     * gives false, and a match must be exact.
     */
    public final boolean findSixMonthPlanId(String str) {
        if (pendingCoupons == null || pendingCoupons.size() == 0) {
            return false;
        }
        Iterator it = pendingCoupons.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

}
