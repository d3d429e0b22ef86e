/*
 * Fills the price labels of a bottom-sheet purchase screen for four plan tiers from store pricing,
 * unlocks and re-saves locked designs, and checks a stored purchase against an expected product.
 * setPriceDetails reads the shared template strings, the product keys, selectedPeriod and
 * selectedPriceMicros, so those fields must be filled before it runs. It writes each tier's card,
 * the discount badges and a strike price compared with the selected plan, then a trial-offer line
 * when a store offer exists. onResult clears the loading flag and calls refreshPlanUi. Every view
 * is null-checked, so a layout without a given view skips that text.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PurchaseFragment5 extends BaseBottomSheet
        implements View.OnClickListener,
        PurchaseListener, LifecycleListener {

    /**
     * Used only as the format argument of footerFormat at the end of setPriceDetails.
     */
    public String logTag = "PlanWiz";
    public Activity activity;

    public String lastProductId = "", lastMonthlyPrice = "",
            pendingCountryCode = "", currentPlanId = "",
            freeTrialPlanId = "";

    public final ArrayList inactiveSubsWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveSubsTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList purchaseItems = new ArrayList<>();
    public final ArrayList offerItems = new ArrayList<>();
    public final ArrayList skuList = new ArrayList<>();

    /**
     * currentPlanName, currentPlanPrice and currentPlanPeriod go to fetchPricing in the same
     * argument position as getProductIdByIndex(5), for the monthly, six-month and twelve-month
     * blocks. They are also compared with selectedPeriod to find which tier is selected.
     */
    public String currentPlanName = "", currentPlanPrice = "",
            currentPlanPeriod = "", selectedProductId = "",
            inAppLabel = "", oneMonthOffLabel = "",
            sixMonthOffLabel = "", twelveMonthOffLabel = "";

    /**
     * Cleared in onResult before the UI is refreshed.
     */
    public boolean isPriceLoading = false;
    /**
     * Each tier has two label templates. The active* ones are used when shouldShowBilling() is
     * true or the user is not trial-eligible, and the trial variants are used otherwise. Templates
     * go through Logger2.buildPriceText when a store price exists and are shown bare when it does
     * not.
     */
    public String activeWeeklyAmount = "", activeMonthlyAmount = "",
            activeSixMonthlyAmount = "", activeTwelveMonthlyAmount = "",
            buttonText = "", monthlyTrialFormat = "",
            sixMonthTrialFormat = "", footerText = "",
            activePerWeekOfSixMonth = "", activePerMonthOfSixMonth = "",
            monthlyDisplayPrefix = "", deferredSetup = "",
            studentPerWeekOfTwelveMonth = "", defaultCountryCode = "",
            monthlyDisplaySuffix = "", currencySymbol = "",
            pricePerMonthTag = "", pricePerSixMonthTag = "",
            defaultSixMonthOffer = "", footerFormat = "",
            continueButtonText = "", activePurchaseId = "";

    /**
     * Price of the currently selected plan in micros. It is the baseline for every discount
     * percent and for the strike price, so a value of 0 here skews both.
     */
    public long selectedPriceMicros = 0L;
    /**
     * selectedPeriod holds a product key, not a period name; it is matched against the tier keys.
     * The two text fields are rebuilt by every setPriceDetails call and then reused in the
     * trial-offer text.
     */
    public String selectedPeriod = "", priceBreakdownText = "", annualPriceText = "";

    public CardView planCard, monthlyCardContainer;
    public ImageView badgeIcon, badgeImageA;
    public LinearLayout popularBadgeLayout;
    public MaterialCardView actionCard;
    public ScrollView scrollContainer;

    public TextView mostPopularText, ctaTextView, ctaSubTextView,
            benefitOneTextView, discountBadge, strikePriceText,
            monthlyBadgeText, headlineTextView, priceNoteText,
            senaryTextView, perMonthPriceSixMonth, sixMonthFullPrice,
            perMonthPriceTwelveMonth, weeklyPriceText, monthlyPriceText,
            monthlyDetailText, monthlySavingsText, priceTextAlt,
            freeTrialDetails, freeTrialSubscriptionDetails;

    public ShapeableImageView planImage;

    /**
     * True only when preferences report billing as not supported, PURCHASE_ENABLED is set, and
     * BillingManager reports availability for the activity. It is evaluated afresh at every label
     * decision, so it is called many times per refresh.
     */
    public final boolean shouldShowBilling() {
        return !AppPreferences.getInstance().isBillingSupported()
                && ApiConstants.PURCHASE_ENABLED
                && BillingManager.getInstance().isAvailableFor(activity);
    }

    @Override
    public final void onResult(String status) {
        // The flag is cleared before logging and refreshing, so refreshPlanUi sees the loading
        // state as finished.
        isPriceLoading = false;
        // Null or empty status strings are not logged, but the UI is still refreshed.
        if (status != null && !status.isEmpty()) {
            Logger2.showLog(activity, status);
        }
        refreshPlanUi();
    }

    /**
     * Runs four independent blocks: weekly, monthly, six-month and twelve-month. Each block is
     * skipped when its product key is null or empty, and the label argument only feeds the log
     * prefixes. The twelve-month block can also add trial-offer text, and the footer is written
     * last in every case.
     */
    public final void setPriceDetails(String label) {
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            ProductPricing weeklyPricing = Logger2.fetchPricing(getProductIdByIndex(5), "PURCHASE_SCREEN_V3",
                    GsonProvider.buildLogPrefix(label, "> setWeeklyPriceDetails() "), activity);

            if (weeklyPricing != null) {
                String weeklyPrice = weeklyPricing.formattedPrice;
                if (weeklyPriceText != null && weeklyPrice != null && !weeklyPrice.isEmpty()) {
                    // This same two-way test recurs in every block: active pricing template versus
                    // trial template.
                    if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                        weeklyPriceText.setText(Logger2.buildPriceText(activeWeeklyAmount, weeklyPrice));
                    } else {
                        weeklyPriceText.setText(Logger2.buildPriceText(buttonText, weeklyPrice));
                    }
                }
            } else {
                // Without store pricing the template is shown with no price filled in. The try
                // block catches anything thrown by the billing singleton or the view.
                try {
                    if (weeklyPriceText != null) {
                        if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                            weeklyPriceText.setText(activeWeeklyAmount);
                        } else {
                            weeklyPriceText.setText(buttonText);
                        }
                    }
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        }

        if (currentPlanName != null && !currentPlanName.isEmpty()) {
            ProductPricing monthlyPricing = Logger2.fetchPricing(currentPlanName, "PURCHASE_SCREEN_V3",
                    GsonProvider.buildLogPrefix(label, " > setMonthlyPriceDetails()"), activity);

            if (monthlyPricing != null) {
                String monthlyPrice = monthlyPricing.formattedPrice;
                long priceMicros = monthlyPricing.priceAmountMicros;
                // Micros are converted to currency units, so 4,990,000 becomes 4.99.
                float priceAsFloat = (float) priceMicros / 1000000f;

                // monthlyDetailText is required here even though only monthlyPriceText is written
                // at this level. If either view or the formatted price is missing, control falls
                // to updateTrialInfo.
                if (monthlyDetailText != null && monthlyPriceText != null && monthlyPrice != null && !monthlyPrice.isEmpty()) {
                    if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                        monthlyPriceText.setText(Logger2.buildPriceText(activeMonthlyAmount, monthlyPrice));
                    } else {
                        monthlyPriceText.setText(Logger2.buildPriceText(monthlyTrialFormat, monthlyPrice));
                    }

                    if (monthlyDetailText != null && monthlySavingsText != null) {
                        // The monthly card shows a derived rate and a saving only when the weekly
                        // product is the selected one. Otherwise both extra views are hidden.
                        if (selectedPeriod.equals(getProductIdByIndex(5))) {
                            monthlySavingsText.setVisibility(View.VISIBLE);
                            monthlyDetailText.setVisibility(View.VISIBLE);

                            String suffix = resolvePrice(monthlyPricing);
                            // The price is divided by 4.34524 and rounded up to a whole number.
                            // For example, 9.99 gives about 2.299, which becomes 3. Because ceil
                            // is used, any fraction raises the shown figure.
                            float dailyRate = (float) (priceAsFloat / 4.34524);
                            int daily = (int) Math.ceil(dailyRate);
                            BundleUtils2.setDiscountText(new StringBuilder().append(daily), currencySymbol, suffix, monthlyDetailText);

                            // The discount percent compares this tier's micros with
                            // selectedPriceMicros. The leading pair of numbers is passed unchanged
                            // to Logger2 to pick the comparison.
                            int discount = Logger2.calculateDiscountPercent(5, 1, selectedPriceMicros, priceMicros);
                            TextView discountTextView = monthlySavingsText;
                            String template = oneMonthOffLabel;
                            String result = BundleUtils2.appendInt(discount, new StringBuilder(), "%");
                            // oneMonthOffLabel must contain one %s placeholder; it receives the
                            // percent text, for example "40%".
                            discountTextView.setText(String.format(template, new Object[]{result}));
                        } else {
                            monthlyDetailText.setVisibility(View.GONE);
                            monthlySavingsText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updateTrialInfo();
                }
            } else {
                updateTrialInfo();
            }
        }

        if (currentPlanPrice != null && !currentPlanPrice.isEmpty()) {
            ProductPricing sixMonthPricing = Logger2.fetchPricing(currentPlanPrice, "PURCHASE_SCREEN_V3",
                    GsonProvider.buildLogPrefix(label, "> setSixMonthPriceByCurrency() "), activity);

            if (sixMonthPricing != null) {
                String sixMonthPrice = sixMonthPricing.formattedPrice;
                long priceMicros = sixMonthPricing.priceAmountMicros;
                float priceAsFloat = (float) priceMicros / 1000000f;
                // The six-month total divided by 6, used only when the monthly plan is selected.
                // For example, 29.99 / 6 ≈ 4.998, which rounds up to 5.
                float monthlyRate = priceAsFloat / 6f;

                if (perMonthPriceSixMonth != null && sixMonthFullPrice != null && senaryTextView != null && sixMonthPrice != null && !sixMonthPrice.isEmpty()) {
                    if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                        sixMonthFullPrice.setText(Logger2.buildPriceText(activeSixMonthlyAmount, sixMonthPrice));
                    } else {
                        sixMonthFullPrice.setText(Logger2.buildPriceText(sixMonthTrialFormat, sixMonthPrice));
                    }

                    String suffix = resolvePrice(sixMonthPricing);
                    if (selectedPeriod.equals(getProductIdByIndex(5))) {
                        perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                        senaryTextView.setVisibility(View.VISIBLE);

                        // Used when the weekly plan is selected: 29.99 / 26.0715 ≈ 1.150, which
                        // ceil turns into 2.
                        float dailyRate = priceAsFloat / 26.0715f;
                        int daily = (int) Math.ceil(dailyRate);
                        BundleUtils2.setDiscountText(new StringBuilder().append(daily), currencySymbol, suffix, perMonthPriceSixMonth);

                        int discount = Logger2.calculateDiscountPercent(5, 2, selectedPriceMicros, priceMicros);
                        TextView discountTextView = senaryTextView;
                        String template = sixMonthOffLabel;
                        String result = BundleUtils2.appendInt(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));
                    } else if (selectedPeriod.equals(currentPlanName)) {
                        perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                        senaryTextView.setVisibility(View.VISIBLE);

                        int monthly = (int) Math.ceil(monthlyRate);
                        String perMonth = pricePerMonthTag;
                        BundleUtils2.setDiscountText(new StringBuilder().append(monthly), perMonth, suffix, perMonthPriceSixMonth);

                        int discount = Logger2.calculateDiscountPercent(1, 2, selectedPriceMicros, priceMicros);
                        TextView discountTextView = senaryTextView;
                        String template = sixMonthOffLabel;
                        String result = BundleUtils2.appendInt(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));
                    } else {
                        perMonthPriceSixMonth.setVisibility(View.GONE);
                        senaryTextView.setVisibility(View.GONE);
                    }
                }
            } else {
                // The fallback without store pricing shows fixed template strings. It uses
                // defaultSixMonthOffer in place of a computed percent, with the same visibility
                // rules as above.
                try {
                    if (perMonthPriceSixMonth != null && sixMonthFullPrice != null && senaryTextView != null) {
                        if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                            sixMonthFullPrice.setText(activeSixMonthlyAmount);
                        } else {
                            sixMonthFullPrice.setText(sixMonthTrialFormat);
                        }

                        if (selectedPeriod.equals(getProductIdByIndex(5))) {
                            perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                            senaryTextView.setVisibility(View.VISIBLE);

                            if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                                perMonthPriceSixMonth.setText(activePerWeekOfSixMonth + currencySymbol);
                            } else {
                                perMonthPriceSixMonth.setText(deferredSetup + currencySymbol);
                            }

                            senaryTextView.setText(String.format(sixMonthOffLabel, defaultSixMonthOffer));
                        } else if (selectedPeriod.equals(currentPlanName)) {
                            perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                            senaryTextView.setVisibility(View.VISIBLE);

                            if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                                perMonthPriceSixMonth.setText(activePerMonthOfSixMonth + pricePerMonthTag);
                            } else {
                                perMonthPriceSixMonth.setText(monthlyDisplaySuffix + pricePerMonthTag);
                            }

                            senaryTextView.setText(String.format(sixMonthOffLabel, defaultSixMonthOffer));
                        } else {
                            perMonthPriceSixMonth.setVisibility(View.GONE);
                            senaryTextView.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Reset before the yearly block so text from an earlier call cannot leak into the
        // trial-offer line when no branch below sets it.
        priceBreakdownText = "";
        annualPriceText = "";

        if (currentPlanPeriod != null && !currentPlanPeriod.isEmpty()) {
            ProductPricing yearlyPricing = Logger2.fetchPricing(currentPlanPeriod, "PURCHASE_SCREEN_V3",
                    GsonProvider.buildLogPrefix(label, " setTwelveMonthPriceByCurrency() "), activity);

            if (yearlyPricing != null) {
                String yearlyFormattedPrice = yearlyPricing.formattedPrice;
                long priceMicros = yearlyPricing.priceAmountMicros;
                float priceAsFloat = (float) priceMicros / 1000000f;
                // Stays 0 when the selection matches no known tier, so the strike text would then
                // end in "0".
                float yearlyStrikePrice = 0f;

                // All four yearly views and a non-empty price are needed. Otherwise
                // updatePriceText runs and the strike view shows the bare active template.
                if (perMonthPriceTwelveMonth != null && headlineTextView != null && priceTextAlt != null && monthlyBadgeText != null && yearlyFormattedPrice != null && !yearlyFormattedPrice.isEmpty()) {
                    if (shouldShowBilling() || !BillingManager.getInstance().isTrialEligible) {
                        headlineTextView.setText(Logger2.buildPriceText(activeTwelveMonthlyAmount, yearlyFormattedPrice));
                        priceTextAlt.setText(Logger2.buildPriceText(activeTwelveMonthlyAmount, yearlyFormattedPrice));
                    } else {
                        headlineTextView.setText(Logger2.buildPriceText(footerText, yearlyFormattedPrice));
                        priceTextAlt.setText(Logger2.buildPriceText(footerText, yearlyFormattedPrice));
                    }

                    // Always built from the active template, even in the trial branch, so the
                    // trial text quotes the regular yearly price label.
                    annualPriceText = Logger2.buildPriceText(activeTwelveMonthlyAmount, yearlyFormattedPrice);
                    String suffix = resolvePrice(yearlyPricing);

                    if (selectedPeriod.equals(getProductIdByIndex(5))) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        monthlyBadgeText.setVisibility(View.VISIBLE);

                        // The yearly price is divided by 52.1429 for the weekly comparison. For
                        // example, 59.99 gives about 1.1505 before BundleUtils2 formats it and
                        // trimZeros trims it, and it is wrapped in parentheses.
                        float weeklyRate = priceAsFloat / 52.1429f;
                        String formattedWeekly = BundleUtils2.formatFloat(weeklyRate, new StringBuilder(""));
                        String displayText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedWeekly), currencySymbol, suffix, new StringBuilder("("), ")");
                        perMonthPriceTwelveMonth.setText(displayText);

                        int discount = Logger2.calculateDiscountPercent(5, 3, selectedPriceMicros, priceMicros);
                        TextView discountTextView = monthlyBadgeText;
                        String template = twelveMonthOffLabel;
                        String result = BundleUtils2.appendInt(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));

                        priceBreakdownText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedWeekly), currencySymbol, suffix, new StringBuilder("("), ")");
                        // The strike price is the selected plan's price scaled to a year's worth.
                        // For example, 2,990,000 micros gives 2.99 × 52.1429 ≈ 155.9, which
                        // Math.round turns into 156.
                        float yearlyEquivalent = selectedPriceMicros / 1000000f * 52.1429f;
                        yearlyStrikePrice = yearlyEquivalent;
                    } else if (selectedPeriod.equals(currentPlanName)) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        monthlyBadgeText.setVisibility(View.VISIBLE);

                        // With the monthly plan selected, the yearly price is shown per month:
                        // 59.99 / 12 ≈ 4.999 before formatting.
                        float monthlyRate = priceAsFloat / 12f;
                        String formattedMonthly = BundleUtils2.formatFloat(monthlyRate, new StringBuilder(""));
                        String displayText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedMonthly), pricePerMonthTag, suffix, new StringBuilder("("), ")");
                        perMonthPriceTwelveMonth.setText(displayText);

                        int discount = Logger2.calculateDiscountPercent(1, 3, selectedPriceMicros, priceMicros);
                        TextView discountTextView = monthlyBadgeText;
                        String template = twelveMonthOffLabel;
                        String result = BundleUtils2.appendInt(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));

                        priceBreakdownText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedMonthly), pricePerMonthTag, suffix, new StringBuilder("("), ")");
                        float yearlyEquivalent = selectedPriceMicros / 1000000f * 12f;
                        yearlyStrikePrice = yearlyEquivalent;
                    } else if (selectedPeriod.equals(currentPlanPrice)) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        monthlyBadgeText.setVisibility(View.VISIBLE);

                        float semiAnnualRate = priceAsFloat / 2f;
                        String formattedSemiAnnual = BundleUtils2.formatFloat(semiAnnualRate, new StringBuilder(""));
                        BundleUtils2.setDiscountText(GsonProvider.trimZeros(formattedSemiAnnual), pricePerSixMonthTag, suffix, perMonthPriceTwelveMonth);

                        int discount = Logger2.calculateDiscountPercent(2, 3, selectedPriceMicros, priceMicros);
                        TextView discountTextView = monthlyBadgeText;
                        String template = twelveMonthOffLabel;
                        String result = BundleUtils2.appendInt(discount, new StringBuilder(), "%");
                        discountTextView.setText(String.format(template, new Object[]{result}));

                        priceBreakdownText = BundleUtils2.buildPriceLabel(GsonProvider.trimZeros(formattedSemiAnnual), pricePerSixMonthTag, suffix, new StringBuilder("("), ")");
                        float yearlyEquivalent = selectedPriceMicros / 1000000f * 2f;
                        yearlyStrikePrice = yearlyEquivalent;
                    } else {
                        perMonthPriceTwelveMonth.setVisibility(View.GONE);
                        monthlyBadgeText.setVisibility(View.GONE);
                    }

                    if (strikePriceText != null) {
                        // The strike text is the price suffix followed by the rounded
                        // yearly-equivalent amount, with no decimals.
                        strikePriceText.setText(suffix.concat("" + Math.round(yearlyStrikePrice)));
                    }
                } else {
                    updatePriceText();
                    if (strikePriceText != null) {
                        strikePriceText.setText(activeTwelveMonthlyAmount);
                    }
                }
            } else {
                updatePriceText();
                if (strikePriceText != null) {
                    strikePriceText.setText(activeTwelveMonthlyAmount);
                }
            }

            // Trial text is attempted only when billing display is on, the activity is alive, and
            // Logger2 accepts the yearly key. Even then it needs a non-empty formatted detail and
            // an offer with at least one phase.
            if (shouldShowBilling() && currentPlanPeriod != null && !currentPlanPeriod.isEmpty() && AppUtils2.isContextAlive(activity) && Logger2.isValidProductId(currentPlanPeriod)) {
                String logPrefix = GsonProvider.buildLogPrefix(label, "> setTwelveMonthPriceByCurrency() \n");
                String formattedDetail = Logger2.formatPriceDetail(activity, currentPlanPeriod, logPrefix);

                if (formattedDetail != null && !formattedDetail.isEmpty()) {
                    ProductInfo productInfo = Logger2.getProductInfo(currentPlanPeriod, "se4",
                            GsonProvider.buildLogPrefix(label, "> setTwelveMonthPriceByCurrency() \n"), activity);

                    if (productInfo != null && productInfo.priceOffer != null && productInfo.priceOffer.phases != null && !productInfo.priceOffer.phases.isEmpty()) {
                        ProductPricing offerPricing = Logger2.resolveOfferPricing(productInfo, "se4",
                                GsonProvider.buildLogPrefix(label, "> setTwelveMonthPriceByCurrency() \n"), activity);

                        if (offerPricing != null) {
                            String offerDisplayText = offerPricing.formattedPrice;
                            if (offerDisplayText != null) {
                                // A case-insensitive match on "Free" picks the "free, then"
                                // wording. Any other offer price is shown as "<detail> For
                                // <price>".
                                if (offerDisplayText.equalsIgnoreCase("Free")) {
                                    if (freeTrialDetails != null) {
                                        freeTrialDetails.setVisibility(View.VISIBLE);
                                        freeTrialDetails.setText(formattedDetail + " free, then just " + annualPriceText + "/year" + " " + priceBreakdownText);
                                    }
                                    if (freeTrialSubscriptionDetails != null) {
                                        freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                        // Hyphens become spaces and the text is lowercased, so
                                        // "7-Day" becomes "7 day".
                                        freeTrialSubscriptionDetails.setText(formattedDetail.replace("-", " ").toLowerCase() + " free, then " + annualPriceText + " per year");
                                    }
                                } else {
                                    if (freeTrialDetails != null) {
                                        freeTrialDetails.setVisibility(View.VISIBLE);
                                        freeTrialDetails.setText(formattedDetail + " For " + offerDisplayText);
                                    }
                                    if (freeTrialSubscriptionDetails != null) {
                                        freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                        freeTrialSubscriptionDetails.setText(formattedDetail + " For " + offerDisplayText);
                                    }
                                }
                            }
                        }

                        // Everything in this group runs even when offerPricing or its price text
                        // is null, as long as the offer phases exist.
                        if (mostPopularText != null) {
                            // Every 'S' and 's' is removed, so "7 Days" becomes "7 Day" before "
                            // free trial" is appended.
                            mostPopularText.setText(formattedDetail.replace("S", "").replace("s", "") + " free trial");
                        }
                        if (popularBadgeLayout != null) {
                            popularBadgeLayout.setVisibility(View.VISIBLE);
                        }
                        if (strikePriceText != null) {
                            // The strike-through flag is OR-ed into the existing paint flags,
                            // keeping the others. Nothing here clears it, so it persists on that
                            // view across later calls.
                            strikePriceText.setPaintFlags(strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        if (discountBadge != null) {
                            discountBadge.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // footerFormat must hold one placeholder, which receives logTag.
        if (ctaSubTextView != null) {
            ctaSubTextView.setText(String.format(footerFormat, logTag));
        }
    }

    // Unlocks every locked template and saves it again.
    public final void reSaveLockedTemplates() {
        // An empty list returns at once. The loop below also skips null entries.
        ArrayList<MultiPageJsonList> allDesigns = getLoadingDialog().loadExternalDesigns();
        if (allDesigns.isEmpty()) {
            return;
        }

        for (int i = 0; i < allDesigns.size(); i++) {
            MultiPageJsonList design = allDesigns.get(i);
            if (design == null) {
                continue;
            }

            MultiPageJsonList lockedDesign = design;
            if (lockedDesign != null && lockedDesign.isTemplateLocked()) {
                // The flag is cleared on the in-memory object before saving, so the stored copy is
                // written unlocked.
                lockedDesign.setTemplateLocked(false);
                String designId = lockedDesign.getReEdit_Id();
                // The save path depends on content. A non-empty page-data list goes to
                // updateDesign, a non-empty JSON object list goes to saveDesignWithPages with a
                // callback, and a design with neither also goes to updateDesign. Each path passes
                // the design's existing updated time, not a new one.
                if (lockedDesign.getPageDataArrayList() != null && !lockedDesign.getPageDataArrayList().isEmpty()) {
                    getLoadingDialog().updateDesign(designId, lockedDesign, lockedDesign.getUpdatedTime());
                } else if (lockedDesign.getJsonListObjArrayList() != null && !lockedDesign.getJsonListObjArrayList().isEmpty()) {
                    getLoadingDialog().saveDesignWithPages(lockedDesign, designId, lockedDesign.getUpdatedTime(), new DesignSaveCallback(2, lockedDesign));
                } else {
                    getLoadingDialog().updateDesign(designId, lockedDesign, lockedDesign.getUpdatedTime());
                }
                lockedDesign.toString();
            }
        }
    }

    /**
     * Plain string equality of selectedProductId with inAppLabel. Both start as empty strings, so
     * this is true until either one is assigned.
     */
    public final boolean isPlanSelected() {
        return selectedProductId.equals(inAppLabel);
    }

    // True unless the stored purchase detail names the expected product.
    public final boolean isAccountMismatch() {
        // When preferences report billing as unsupported, the method returns true without reading
        // the stored purchase.
        String targetProductId = getProductIdByMode();
        if (AppPreferences.getInstance().isBillingSupported()) {
            // The stored purchase is read only when a purchased detail exists and
            // GsonProvider.isTimeSynced() is false; otherwise the method falls through to false.
            if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isTimeSynced()) {
                PurchaseInfo purchaseInfo;
                try {
                    Gson gson = JsonUtils.getGson();
                    String detailJson = AppPreferences.getInstance().getPurchasedDetail();
                    // Any failure while parsing the stored JSON is caught and leaves purchaseInfo
                    // null. That path also ends in false, not a mismatch.
                    purchaseInfo = (PurchaseInfo) gson.fromJson(detailJson, PurchaseInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    purchaseInfo = null;
                } catch (Throwable e) {
                    e.printStackTrace();
                    purchaseInfo = null;
                }
                if (purchaseInfo != null) {
                    String activeProductId = "";
                    if (GsonProvider.sizeOf(purchaseInfo) > 0) {
                        // Takes the first non-null, non-empty product id. For example, ids ["",
                        // "pro_yearly"] give "pro_yearly", and an empty or all-blank list leaves
                        // "".
                        for (Object item : purchaseInfo.getProductIds()) {
                            String productId = (String) item;
                            if (productId != null && productId.length() > 0) {
                                activeProductId = productId;
                                break;
                            }
                        }
                    }
                    // A blank id or any id different from getProductIdByMode() counts as a
                    // mismatch. A match falls through to false.
                    if (activeProductId.isEmpty() || !targetProductId.equals(activeProductId)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
