/*
 * Fills the price, per-period and savings labels of a purchase screen for weekly, monthly,
 * six-month and yearly plans from billing pricing phases. updatePricesByCurrency handles the plans
 * in that order: each looks up its pricing phase by product id and writes the store's formatted
 * price through a template. When comparisonProductId names another plan, it also shows a
 * per-period price and a savings percentage measured against comparisonPriceMicros. The yearly
 * step fills yearlyPriceLabel and yearlyPerPeriodLabel, which its free-trial step then reads, so
 * that order matters. A missing phase shows templates or default strings instead, or calls
 * updateDesignCountLabels or updatePriceLabels.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;

// This file is one section of a larger purchase screen fragment class. It holds the fields
// and the price-text update logic for the subscription plans. Members declared in other
// sections that this section calls:
//   public final void updateDesignCountLabels()
//   public final void updatePriceLabels()
//   public final String getProductDisplayName(PricingPhase phase)
//   public final String getProductIdByIndex(int index)
//   public final SpannableStringBuilder buildPriceSpannable(String s)
//   public final boolean canShowPaywall()
public class PurchaseFragment4 extends BaseFragment2 implements View.OnClickListener, PurchaseListener, BillingCallback {
    /**
     * These view references may be null; every write in updatePricesByCurrency first checks the
     * views it touches, and a plan's block skips or falls back when any of them is missing.
     */
    public TextView sixMonthPriceText;
    public TextView yearlyPriceText;
    public Activity activity;
    public TextView yearlyPerPeriodText;
    public TextView sixMonthPerPeriodText;
    public TextView monthlyPerWeekText;
    public TextView monthlyPriceText;
    public TextView monthlyPriceDetailText;
    public ImageView backgroundImage;
    public MaterialCardView cardView;
    public TextView weeklyPriceText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView trialDetailsView;
    public TextView yearlySavingsText;
    public TextView trialBadgeText;
    public TextView sixMonthSavingsText;
    public TextView monthlySavingsText;
    public TextView trialOfferText;
    public LinearLayout regularPriceContainer;
    public TextView footerText;
    public TextView yearlyOriginalPriceText;
    public TextView yearlyPlainPriceText;
    public CardView cardContainer;
    public CardView cardAnnual;
    public String sourceScreen = "";
    public String sourceAction = "";
    public String headlineText = "";
    public String subheadlineText = "";
    public String ctaLabel = "";
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthProductId = "";
    public String yearlyProductId = "";
    /**
     * isSelectedSkuDefault compares selectedSku with defaultSku, so selectedSku must not be null
     * when it runs.
     */
    public String selectedSku = "";
    public String defaultSku = "";
    public String monthlySavingsFormat = "";
    public String sixMonthSavingsFormat = "";
    public String yearlySavingsFormat = "";
    /**
     * Templates are passed with the store's formatted price to Logger2.formatPriceTemplate; when a
     * weekly or six-month phase is missing, the template text itself is shown with no price, and
     * yearlyPriceTemplate fills yearlyOriginalPriceText in the yearly fallback.
     */
    public String weeklyPriceTemplate = "";
    public String monthlyPriceTemplate = "";
    public String sixMonthPriceTemplate = "";
    public String yearlyPriceTemplate = "";
    /**
     * The Alt templates replace the standard ones only when canShowPaywall() is false and
     * AppConfig's useAlternatePricing is set; the same test picks the Alt defaults in the
     * six-month fallback.
     */
    public String weeklyPriceTemplateAlt = "";
    public String monthlyPriceTemplateAlt = "";
    public String sixMonthPriceTemplateAlt = "";
    public String yearlyPriceTemplateAlt = "";
    public String weeklyPerWeekDefault = "";
    /**
     * sixMonthPerWeekDefault, sixMonthPerMonthDefault and their Alt forms are shown with
     * perWeekSuffix or perMonthSuffix only when the six-month pricing phase is missing.
     */
    public String sixMonthPerWeekDefault = "";
    public String yearlyPerWeekDefault = "";
    public String yearlyPerMonthDefault = "";
    public String sixMonthPerMonthDefault = "";
    public String sixMonthPerWeekDefaultAlt = "";
    public String sixMonthPerMonthDefaultAlt = "";
    /**
     * Suffixes follow the computed amount in BottomSheetHelper.setPricePerPeriod and
     * buildWrappedPrice; perHalfYearSuffix appears only on the yearly plan when it is compared
     * with the six-month plan.
     */
    public String perWeekSuffix = "";
    public String perMonthSuffix = "";
    public String perHalfYearSuffix = "";
    /**
     * Goes into sixMonthSavingsFormat in place of a computed percentage when the six-month phase
     * is missing.
     */
    public String defaultSavingsPercent = "";
    /**
     * Receives the templated monthly price as its only format argument, so monthlyPriceDetailText
     * always repeats the price in monthlyPriceText.
     */
    public String monthlyDetailsFormat = "";
    /**
     * Price of the comparison plan in micros, millionths of the currency unit; every savings
     * percentage and the yearly original price are derived from it.
     */
    public long comparisonPriceMicros = 0L;
    /**
     * Each plan block compares this id with equals against the weekly, monthly or six-month id to
     * choose the per-period unit, and hides the per-period and savings views when none match.
     */
    public String comparisonProductId = "";
    /**
     * Both labels are filled only when the yearly phase and all yearly views are present; the
     * free-trial sentence concatenates them.
     */
    public String yearlyPerPeriodLabel = "";
    public String yearlyPriceLabel = "";

    /**
     * caller is a trace string: each lookup appends its own step name through
     * CalendarUtils2.concat and passes it with activity to the Logger2 lookup. The plan blocks are
     * independent, so an empty id skips only that plan and a missing phase changes only that
     * plan's views.
     */
    public final void updatePricesByCurrency(String caller) {
        // Weekly plan
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            // The weekly block keys on getProductIdByIndex(5) rather than weeklyProductId, and the
            // later blocks test comparisonProductId against that same value to detect a weekly
            // comparison.
            PricingPhase weeklyPhase = Logger2.findPricingPhase(getProductIdByIndex(5), "PURCHASE_SCREEN_V3", CalendarUtils2.concat(caller, "> setWeeklyPriceDetails() "), activity);
            if (weeklyPhase != null) {
                String price = weeklyPhase.formattedPrice;
                if (weeklyPriceText != null && price != null && !price.isEmpty()) {
                    if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                        weeklyPriceText.setText(Logger2.formatPriceTemplate(weeklyPriceTemplateAlt, price));
                    } else {
                        weeklyPriceText.setText(Logger2.formatPriceTemplate(weeklyPriceTemplate, price));
                    }
                }
            } else {
                // With no weekly phase the chosen template is shown without a price; anything
                // thrown while setting it is caught and printed so the other plans still update.
                try {
                    if (weeklyPriceText != null) {
                        if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                            weeklyPriceText.setText(weeklyPriceTemplateAlt);
                        } else {
                            weeklyPriceText.setText(weeklyPriceTemplate);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Monthly plan
        String monthlyId = monthlyProductId;
        if (monthlyId != null && !monthlyId.isEmpty()) {
            PricingPhase monthlyPhase = Logger2.findPricingPhase(monthlyProductId, "PURCHASE_SCREEN_V3", CalendarUtils2.concat(caller, " > setMonthlyPriceDetails()"), activity);
            if (monthlyPhase != null) {
                String price = monthlyPhase.formattedPrice;
                long priceMicros = monthlyPhase.priceAmountMicros;
                // Micros to currency units as a float: 9990000 micros gives 9.99.
                float monthlyPrice = priceMicros / 1E06F;
                // All three monthly views and a non-empty formatted price are required; otherwise
                // updateDesignCountLabels runs, exactly as when no monthly phase is found.
                if (monthlyPerWeekText != null && monthlyPriceText != null && monthlyPriceDetailText != null && price != null && !price.isEmpty()) {
                    if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                        monthlyPriceText.setText(Logger2.formatPriceTemplate(monthlyPriceTemplateAlt, price));
                        monthlyPriceDetailText.setText(String.format(monthlyDetailsFormat, Logger2.formatPriceTemplate(monthlyPriceTemplateAlt, price)));
                    } else {
                        monthlyPriceText.setText(Logger2.formatPriceTemplate(monthlyPriceTemplate, price));
                        monthlyPriceDetailText.setText(String.format(monthlyDetailsFormat, Logger2.formatPriceTemplate(monthlyPriceTemplate, price)));
                    }
                    if (monthlyPerWeekText != null && this.monthlySavingsText != null) {
                        // Per-week price and savings appear on the monthly plan only when the
                        // comparison plan is the weekly one; otherwise both views are hidden.
                        if (comparisonProductId.equals(getProductIdByIndex(5))) {
                            this.monthlySavingsText.setVisibility(View.VISIBLE);
                            monthlyPerWeekText.setVisibility(View.VISIBLE);
                            // The per-week line divides the monthly price by 4.34524 and rounds up
                            // to a whole unit, so 9.99 gives 2.299 and shows as 3 followed by
                            // perWeekSuffix, after the getProductDisplayName string.
                            String currency = getProductDisplayName(monthlyPhase);
                            // Monthly price spread over the average number of weeks in a month
                            BottomSheetHelper.setPricePerPeriod(new StringBuilder().append((int) Math.ceil((float) (monthlyPrice / 4.34524))), perWeekSuffix, currency, monthlyPerWeekText);
                            // Logger2.calculateSavingsPercent gets the fixed pair 5, 1 and both
                            // micros amounts; its whole-number result gets a % suffix and is
                            // placed into monthlySavingsFormat.
                            int savings = Logger2.calculateSavingsPercent(5, 1, comparisonPriceMicros, priceMicros);
                            this.monthlySavingsText.setText(String.format(monthlySavingsFormat, BottomSheetHelper.appendWithSuffix(savings, new StringBuilder(), "%")));
                        } else {
                            monthlyPerWeekText.setVisibility(View.GONE);
                            this.monthlySavingsText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updateDesignCountLabels();
                }
            } else {
                updateDesignCountLabels();
            }
        }

        // Six-month plan
        String sixMonthId = sixMonthProductId;
        if (sixMonthId != null && !sixMonthId.isEmpty()) {
            PricingPhase sixMonthPhase = Logger2.findPricingPhase(sixMonthProductId, "PURCHASE_SCREEN_V3", CalendarUtils2.concat(caller, "> setSixMonthPriceByCurrency() "), activity);
            if (sixMonthPhase != null) {
                String price = sixMonthPhase.formattedPrice;
                long priceMicros = sixMonthPhase.priceAmountMicros;
                float sixMonthPrice = priceMicros / 1E06F;
                // Used by the monthly comparison branch and rounded up there: 29.99 divided by 6
                // gives 4.998, shown as 5.
                float pricePerMonth = sixMonthPrice / 6.0F;
                // Unlike the monthly block, a missing view or empty price here writes nothing and
                // triggers no fallback call.
                if (sixMonthPerPeriodText != null && sixMonthPriceText != null && this.sixMonthSavingsText != null && price != null && !price.isEmpty()) {
                    if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                        sixMonthPriceText.setText(Logger2.formatPriceTemplate(sixMonthPriceTemplateAlt, price));
                    } else {
                        sixMonthPriceText.setText(Logger2.formatPriceTemplate(sixMonthPriceTemplate, price));
                    }
                    String currency = getProductDisplayName(sixMonthPhase);
                    if (comparisonProductId.equals(getProductIdByIndex(5))) {
                        // The per-week figure divides by 26.0715 and rounds up, so 29.99 gives
                        // about 1.15 and shows as 2; savings use the pair 5, 2.
                        sixMonthPerPeriodText.setVisibility(View.VISIBLE);
                        this.sixMonthSavingsText.setVisibility(View.VISIBLE);
                        // Weeks in six months
                        BottomSheetHelper.setPricePerPeriod(new StringBuilder().append((int) Math.ceil(sixMonthPrice / 26.0715F)), perWeekSuffix, currency, sixMonthPerPeriodText);
                        int savings = Logger2.calculateSavingsPercent(5, 2, comparisonPriceMicros, priceMicros);
                        this.sixMonthSavingsText.setText(String.format(sixMonthSavingsFormat, BottomSheetHelper.appendWithSuffix(savings, new StringBuilder(), "%")));
                    } else if (comparisonProductId.equals(monthlyProductId)) {
                        sixMonthPerPeriodText.setVisibility(View.VISIBLE);
                        this.sixMonthSavingsText.setVisibility(View.VISIBLE);
                        BottomSheetHelper.setPricePerPeriod(new StringBuilder().append((int) Math.ceil(pricePerMonth)), perMonthSuffix, currency, sixMonthPerPeriodText);
                        int savings = Logger2.calculateSavingsPercent(1, 2, comparisonPriceMicros, priceMicros);
                        this.sixMonthSavingsText.setText(String.format(sixMonthSavingsFormat, BottomSheetHelper.appendWithSuffix(savings, new StringBuilder(), "%")));
                    } else {
                        sixMonthPerPeriodText.setVisibility(View.GONE);
                        this.sixMonthSavingsText.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no six-month phase the templates and default per-period strings are shown,
                // and the savings slot receives defaultSavingsPercent, still following which plan
                // comparisonProductId names.
                try {
                    if (sixMonthPerPeriodText != null && sixMonthPriceText != null && this.sixMonthSavingsText != null) {
                        if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                            sixMonthPriceText.setText(sixMonthPriceTemplateAlt);
                        } else {
                            sixMonthPriceText.setText(sixMonthPriceTemplate);
                        }
                        if (comparisonProductId.equals(getProductIdByIndex(5))) {
                            sixMonthPerPeriodText.setVisibility(View.VISIBLE);
                            this.sixMonthSavingsText.setVisibility(View.VISIBLE);
                            if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                                sixMonthPerPeriodText.setText(sixMonthPerWeekDefaultAlt + perWeekSuffix);
                            } else {
                                sixMonthPerPeriodText.setText(sixMonthPerWeekDefault + perWeekSuffix);
                            }
                            this.sixMonthSavingsText.setText(String.format(sixMonthSavingsFormat, this.defaultSavingsPercent));
                        } else if (comparisonProductId.equals(monthlyProductId)) {
                            sixMonthPerPeriodText.setVisibility(View.VISIBLE);
                            this.sixMonthSavingsText.setVisibility(View.VISIBLE);
                            if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                                sixMonthPerPeriodText.setText(sixMonthPerMonthDefaultAlt + perMonthSuffix);
                            } else {
                                sixMonthPerPeriodText.setText(sixMonthPerMonthDefault + perMonthSuffix);
                            }
                            this.sixMonthSavingsText.setText(String.format(sixMonthSavingsFormat, this.defaultSavingsPercent));
                        } else {
                            sixMonthPerPeriodText.setVisibility(View.GONE);
                            this.sixMonthSavingsText.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Twelve-month plan
        yearlyPerPeriodLabel = "";
        // Cleared before the lookup so the trial sentence below never reuses labels from an
        // earlier call; if the yearly phase is missing they stay empty.
        this.yearlyPriceLabel = "";
        String yearlyId = yearlyProductId;
        if (yearlyId != null && !yearlyId.isEmpty()) {
            PricingPhase yearlyPhase = Logger2.findPricingPhase(yearlyProductId, "PURCHASE_SCREEN_V3", CalendarUtils2.concat(caller, " setTwelveMonthPriceByCurrency() "), activity);
            if (yearlyPhase != null) {
                String price = yearlyPhase.formattedPrice;
                long priceMicros = yearlyPhase.priceAmountMicros;
                float yearlyPrice = priceMicros / 1E06F;
                // Needs all four yearly views and a non-empty price; otherwise updatePriceLabels
                // runs and yearlyOriginalPriceText gets yearlyPriceTemplate as it is, the same as
                // when no phase is found.
                if (yearlyPerPeriodText != null && yearlyPriceText != null && yearlyPlainPriceText != null && this.yearlySavingsText != null && price != null && !price.isEmpty()) {
                    if (!canShowPaywall() && AppConfig.getInstance().useAlternatePricing) {
                        String formattedPrice = Logger2.formatPriceTemplate(yearlyPriceTemplateAlt, price);
                        // The same templated price goes into yearlyPriceText as the spannable from
                        // buildPriceSpannable and into yearlyPlainPriceText as plain text.
                        yearlyPriceText.setText(buildPriceSpannable(formattedPrice));
                        yearlyPlainPriceText.setText(formattedPrice);
                    } else {
                        String formattedPrice = Logger2.formatPriceTemplate(yearlyPriceTemplate, price);
                        yearlyPriceText.setText(buildPriceSpannable(formattedPrice));
                        yearlyPlainPriceText.setText(formattedPrice);
                    }
                    // Always uses the standard template; the trial sentence that reads it is built
                    // only when canShowPaywall() is true, and then the Alt branch above cannot
                    // have run.
                    this.yearlyPriceLabel = Logger2.formatPriceTemplate(yearlyPriceTemplate, price);
                    String currency = getProductDisplayName(yearlyPhase);
                    // Yearly cost of the plan the yearly plan is compared against
                    float comparisonYearlyPrice;
                    // Yearly per-period amounts go through BottomSheetHelper.appendFloat instead
                    // of Math.ceil; a yearly price of 59.99 divided by 52.1429 gives about 1.15
                    // per week.
                    if (comparisonProductId.equals(getProductIdByIndex(5))) {
                        yearlyPerPeriodText.setVisibility(View.VISIBLE);
                        this.yearlySavingsText.setVisibility(View.VISIBLE);
                        String perWeek = BottomSheetHelper.appendFloat(yearlyPrice / 52.1429F, new StringBuilder(""));
                        BottomSheetHelper.setPricePerPeriod(CalendarUtils2.toBuilder(perWeek), perWeekSuffix, currency, yearlyPerPeriodText);
                        int savings = Logger2.calculateSavingsPercent(5, 3, comparisonPriceMicros, priceMicros);
                        this.yearlySavingsText.setText(String.format(yearlySavingsFormat, BottomSheetHelper.appendWithSuffix(savings, new StringBuilder(), "%")));
                        // Wraps the same per-week amount and suffix in parentheses, to be appended
                        // at the end of the free-trial sentence.
                        yearlyPerPeriodLabel = BottomSheetHelper.buildWrappedPrice(CalendarUtils2.toBuilder(perWeek), perWeekSuffix, currency, new StringBuilder("("), ")");
                        // The comparison plan's cost over a year: 2990000 weekly micros gives 2.99
                        // times 52.1429, about 155.91, which is later rounded to 156.
                        comparisonYearlyPrice = comparisonPriceMicros / 1E06F * 52.1429F;
                    } else {
                        if (comparisonProductId.equals(monthlyProductId)) {
                            yearlyPerPeriodText.setVisibility(View.VISIBLE);
                            this.yearlySavingsText.setVisibility(View.VISIBLE);
                            String perMonth = BottomSheetHelper.appendFloat(yearlyPrice / 12.0F, new StringBuilder(""));
                            BottomSheetHelper.setPricePerPeriod(CalendarUtils2.toBuilder(perMonth), perMonthSuffix, currency, yearlyPerPeriodText);
                            int savings = Logger2.calculateSavingsPercent(1, 3, comparisonPriceMicros, priceMicros);
                            this.yearlySavingsText.setText(String.format(yearlySavingsFormat, BottomSheetHelper.appendWithSuffix(savings, new StringBuilder(), "%")));
                            yearlyPerPeriodLabel = BottomSheetHelper.buildWrappedPrice(CalendarUtils2.toBuilder(perMonth), perMonthSuffix, currency, new StringBuilder("("), ")");
                            comparisonYearlyPrice = comparisonPriceMicros / 1E06F * 12.0F;
                        } else if (!comparisonProductId.equals(sixMonthProductId)) {
                            yearlyPerPeriodText.setVisibility(View.GONE);
                            this.yearlySavingsText.setVisibility(View.GONE);
                            comparisonYearlyPrice = 0.0F;
                        } else {
                            yearlyPerPeriodText.setVisibility(View.VISIBLE);
                            this.yearlySavingsText.setVisibility(View.VISIBLE);
                            String perHalfYear = BottomSheetHelper.appendFloat(yearlyPrice / 2.0F, new StringBuilder(""));
                            BottomSheetHelper.setPricePerPeriod(CalendarUtils2.toBuilder(perHalfYear), perHalfYearSuffix, currency, yearlyPerPeriodText);
                            int savings = Logger2.calculateSavingsPercent(2, 3, comparisonPriceMicros, priceMicros);
                            this.yearlySavingsText.setText(String.format(yearlySavingsFormat, BottomSheetHelper.appendWithSuffix(savings, new StringBuilder(), "%")));
                            yearlyPerPeriodLabel = BottomSheetHelper.buildWrappedPrice(CalendarUtils2.toBuilder(perHalfYear), perHalfYearSuffix, currency, new StringBuilder("("), ")");
                            comparisonYearlyPrice = comparisonPriceMicros / 1E06F * 2.0F;
                        }
                    }
                    TextView originalPriceText = this.yearlyOriginalPriceText;
                    if (originalPriceText != null) {
                        // Prefixes the getProductDisplayName string to the rounded comparison
                        // cost, so 155.91 shows as 156; with no matching comparison plan it shows
                        // 0.
                        originalPriceText.setText(currency.concat("" + Math.round(comparisonYearlyPrice)));
                    }
                } else {
                    updatePriceLabels();
                    TextView originalPriceText = this.yearlyOriginalPriceText;
                    if (originalPriceText != null) {
                        originalPriceText.setText(yearlyPriceTemplate);
                    }
                }
            } else {
                updatePriceLabels();
                TextView originalPriceText = this.yearlyOriginalPriceText;
                if (originalPriceText != null) {
                    originalPriceText.setText(yearlyPriceTemplate);
                }
            }

            // Free trial offer on the yearly plan
            if (canShowPaywall()) {
                String trialProductId = yearlyProductId;
                if (trialProductId != null && !trialProductId.isEmpty() && NetworkUtils.isNetworkAvailable(activity) && Logger2.hasFreeTrial(trialProductId)) {
                    String callerInfo = CalendarUtils2.concat(caller, "> setTwelveMonthPriceByCurrency() \n");
                    String trialPeriod = Logger2.getTrialPeriodText(activity, trialProductId, callerInfo);
                    // An empty trial period stops the rest, since every trial string starts with
                    // it.
                    if (trialPeriod != null && !trialPeriod.isEmpty()) {
                        ProductDetailsInfo details = Logger2.findProductDetails(trialProductId, "jf4", CalendarUtils2.concat(caller, "> setTwelveMonthPriceByCurrency() \n"), activity);
                        if (details != null) {
                            OfferDetails offerDetails = details.offerDetails;
                            if (offerDetails != null) {
                                ArrayList pricingPhases = offerDetails.pricingPhases;
                                // The badge, container, strike-through and details updates below
                                // depend only on a non-empty pricingPhases list, not on
                                // findTrialPricingPhase returning a phase.
                                if (pricingPhases != null && !pricingPhases.isEmpty()) {
                                    PricingPhase trialPhase = Logger2.findTrialPricingPhase(details, "jf4", CalendarUtils2.concat(caller, "> setTwelveMonthPriceByCurrency() \n"), activity);
                                    if (trialPhase != null) {
                                        String trialPrice = trialPhase.formattedPrice;
                                        if (trialPrice != null) {
                                            // A price equal to "Free" in any case gives the
                                            // period, " free, then just ", yearlyPriceLabel,
                                            // "/year" and yearlyPerPeriodLabel; any other price
                                            // gives the period, " For " and that price.
                                            if (trialPrice.equalsIgnoreCase("Free")) {
                                                View offerView = this.trialOfferText;
                                                if (offerView != null) {
                                                    offerView.setVisibility(View.VISIBLE);
                                                    this.trialOfferText.setText(trialPeriod.concat(" free, then just ").concat(this.yearlyPriceLabel)
                                                            .concat("/year").concat(" ").concat(yearlyPerPeriodLabel));
                                                }
                                            } else {
                                                View offerView = this.trialOfferText;
                                                if (offerView != null) {
                                                    offerView.setVisibility(View.VISIBLE);
                                                    this.trialOfferText.setText(trialPeriod.concat(" For ").concat(trialPrice));
                                                }
                                            }
                                        }
                                    }
                                    TextView badgeText = this.trialBadgeText;
                                    if (badgeText != null) {
                                        // Every S and s is removed, not only a trailing plural, so
                                        // "7 days" becomes "7 day free trial".
                                        badgeText.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                    }
                                    View priceContainer = this.regularPriceContainer;
                                    if (priceContainer != null) {
                                        // Once the trial phase list is present,
                                        // regularPriceContainer is hidden and trialDetailsView is
                                        // made visible.
                                        priceContainer.setVisibility(View.GONE);
                                    }
                                    TextView originalPriceText = this.yearlyOriginalPriceText;
                                    if (originalPriceText != null) {
                                        // Strike-through flag
                                        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | 0x10);
                                    }
                                    View detailsView = this.trialDetailsView;
                                    if (detailsView != null) {
                                        detailsView.setVisibility(View.VISIBLE);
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
     * Uses String.equals, so the match is exact and case-sensitive; selectedSku must be non-null.
     */
    public final boolean isSelectedSkuDefault() {
        return selectedSku.equals(defaultSku);
    }
}
