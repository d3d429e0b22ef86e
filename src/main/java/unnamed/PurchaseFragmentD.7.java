package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;

/**
 * Bottom sheet that fills the plan cards (weekly, monthly, six-month, yearly) from billing price
 * data; view fields stay null until bound, so every use is null-checked first.
 */
public class PurchaseFragmentD extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    public TextView sixMonthPriceView;
    public TextView yearlyPriceView;
    public Activity hostActivity;
    public TextView yearlyPerUnitView;
    public TextView sixMonthPerUnitView;
    public TextView monthlyPerWeekView;
    public TextView monthlyPriceView;
    public TextView monthlySubtitleView;
    public ImageView headerImage;
    public MaterialCardView planCard;
    public TextView headerText;
    public TextView weeklyPriceView;
    public TextView subheaderText;
    public TextView descriptionText;
    public TextView labelPlanSmall;
    public TextView popularBadgeText;
    public TextView actionText;
    public TextView detailText;
    public TextView popularTag;
    public LinearLayout containerLayout;
    public TextView strikePriceText;
    public TextView footerText;
    public TextView priceSummaryText;
    public String titleLabel = "";
    public String subtitleLabel = "";
    public String headerLabel = "";
    public String footerLabel = "";
    public String noteLabel = "";
    public final ArrayList productIds = new ArrayList<>();
    public final ArrayList purchases = new ArrayList<>();
    public final ArrayList priceDetails = new ArrayList<>();
    public String monthlyPlanKey = "";
    public String basicPlanId = "";
    public String offerCodeId = "";
    public String selectedMode = "";
    public String currentPlan = "";
    public String monthlySavingsFormat = "";
    public String sixMonthSavingsFormat = "";
    public String discountFormat = "";
    public String weeklyPriceTemplate = "";
    public String monthlyPriceTemplate = "";
    public String sixMonthPriceTemplate = "";
    public String yearlyPriceTemplate = "";
    public String studentWeeklyPriceTemplate = "";
    public String studentMonthlyPriceTemplate = "";
    public String studentSixMonthPriceTemplate = "";
    public String studentYearlyPriceTemplate = "";
    public String sixMonthPerWeekText = "";
    public String offerLabel = "";
    public String trialLabel = "";
    public String sixMonthPerMonthText = "";
    public String badgeLabel = "";
    public String studentSixMonthPerWeekText = "";
    public String studentSixMonthPerMonthText = "";
    public String perWeekLabel = "";
    public String perMonthLabel = "";
    public String perSixMonthsLabel = "";
    public String promoLabel = "";
    public String defaultSavingsText = "";
    public String subtitleFormatMonthly = "";
    public long baseMicros = 0L;
    public String activeMode = "";
    public String discountBadgeText = "";
    public String summaryPriceText = "";


    public final void refreshPriceLabels(String funName) {

        String priceAmount = "";

        // The weekly product id comes from slot 5; a null or empty id skips the weekly card
        // entirely.
        if (getProductIdForIndex(5) != null) {

            if (!getProductIdForIndex(5).isEmpty()) {

                final PriceInfo info = DateFormatter.getPriceInfo(getProductIdForIndex(5), "PURCHASE_SCREEN_V3", AppUtils3.concat(funName, "> setWeeklyPriceDetails() "), hostActivity);

                if (info != null) {

                    priceAmount = info.formattedPrice;

                    if (weeklyPriceView != null && priceAmount != null && !priceAmount.isEmpty()) {

                        // The student template is used only when the paywall cannot show and the
                        // billing manager reports a student purchase; the same test picks the
                        // template on every card.
                        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                            weeklyPriceView.setText(DateFormatter.applyPrice(studentWeeklyPriceTemplate, priceAmount));
                        }

                        else {
                            weeklyPriceView.setText(DateFormatter.applyPrice(weeklyPriceTemplate, priceAmount));
                        }

                    }
                } else {

                    // The fallback sets only the bare template and swallows any error so the rest
                    // of the cards still get filled.
                    try {

                        if (weeklyPriceView != null) {
                            if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                                weeklyPriceView.setText(studentWeeklyPriceTemplate);
                            }
                            else {
                                weeklyPriceView.setText(weeklyPriceTemplate);
                            }
                        }

                    }
                    catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            }
        }


        String priceAmountMon = "";

        if (monthlyPlanKey != null) {

            if (!monthlyPlanKey.isEmpty()) {

                final PriceInfo info = DateFormatter.getPriceInfo(monthlyPlanKey, "PURCHASE_SCREEN_V3", AppUtils3.concat(funName, " > setMonthlyPriceDetails()"), hostActivity);

                if (info != null) {

                    priceAmountMon = info.formattedPrice;

                    long priceMicros = info.priceMicros;
                    float newPrice = priceMicros / 1000000f;

                    if (monthlyPerWeekView != null && monthlyPriceView != null && monthlySubtitleView != null
                            && priceAmountMon != null && !priceAmountMon.isEmpty()) {

                        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                            monthlyPriceView.setText(DateFormatter.applyPrice(studentMonthlyPriceTemplate, priceAmountMon));
                            monthlySubtitleView.setText(String.format(subtitleFormatMonthly, DateFormatter.applyPrice(studentMonthlyPriceTemplate, priceAmountMon)));
                        }
                        else {
                            monthlyPriceView.setText(DateFormatter.applyPrice(monthlyPriceTemplate, priceAmountMon));
                            monthlySubtitleView.setText(String.format(subtitleFormatMonthly, DateFormatter.applyPrice(monthlyPriceTemplate, priceAmountMon)));
                        }

                        if (monthlyPerWeekView != null && detailText != null) {

                            // Per-unit and savings lines only show when activeMode is the weekly
                            // product id; for any other mode they are hidden.
                            if (activeMode.equals(getProductIdForIndex(5))) {

                                detailText.setVisibility(View.VISIBLE);
                                monthlyPerWeekView.setVisibility(View.VISIBLE);

                                String planTitle = resolvePlanTitle(info);

                                // 4.34524 weeks in a month
                                int price = (int) Math.ceil((float) (newPrice / 4.34524));

                                AppUtils.setConcatenatedText(new StringBuilder().append(price), perWeekLabel, planTitle, monthlyPerWeekView);
                                // The first two arguments pick the compared plans by slot: 5
                                // weekly, 1 monthly, 2 six-month, 3 yearly, matching the divisors
                                // used beside each call.
                                int savingPercent = DateFormatter.calculateSavingsPercent(5, 1, baseMicros, priceMicros);
                                detailText.setText(String.format(monthlySavingsFormat, AppUtils.appendWithSuffix(savingPercent, new StringBuilder(), "%")));
                            }

                            else {
                                monthlyPerWeekView.setVisibility(View.GONE);
                                detailText.setVisibility(View.GONE);
                            }
                        }
                    }
                    else {
                        // Falls back to updatePriceLabels when a view or the formatted price is
                        // missing, as well as when no price info comes back.
                        updatePriceLabels();
                    }

                }
                else {

                    updatePriceLabels();

                }
            }
        }


        String priceAmountBasic = "";

        if (basicPlanId != null) {

            if (!basicPlanId.isEmpty()) {

                final PriceInfo info = DateFormatter.getPriceInfo(basicPlanId, "PURCHASE_SCREEN_V3", AppUtils3.concat(funName, "> setSixMonthPriceByCurrency() "), hostActivity);

                if (info != null) {

                    priceAmountBasic = info.formattedPrice;

                    long priceMicros = info.priceMicros;
                    float newPrice = priceMicros / 1000000f;

                    float monthPrice = newPrice / 6f;

                    if (sixMonthPerUnitView != null && sixMonthPriceView != null && actionText != null
                            && priceAmountBasic != null && !priceAmountBasic.isEmpty()) {

                        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {

                            sixMonthPriceView.setText(DateFormatter.applyPrice(studentSixMonthPriceTemplate, priceAmountBasic));
                        }
                        else {
                            sixMonthPriceView.setText(DateFormatter.applyPrice(sixMonthPriceTemplate, priceAmountBasic));
                        }

                        String planTitle = resolvePlanTitle(info);

                        // Weekly mode is checked before monthly, so if both ids are equal the
                        // per-week line is the one shown.
                        if (activeMode.equals(getProductIdForIndex(5))) {

                            sixMonthPerUnitView.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.VISIBLE);
                            // 26.0715 weeks in six months
                            int price = (int) Math.ceil(newPrice / 26.0715f);
                            AppUtils.setConcatenatedText(new StringBuilder().append(price), perWeekLabel, planTitle, sixMonthPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(5, 2, baseMicros, priceMicros);
                            actionText.setText(String.format(sixMonthSavingsFormat, AppUtils.appendWithSuffix(savingPercent, new StringBuilder(), "%")));

                        }

                        else if (activeMode.equals(monthlyPlanKey)) {
                            sixMonthPerUnitView.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.VISIBLE);
                            // Ceil of price / 6, so 29.99 over six months is shown as 5 per month.
                            int price = (int) Math.ceil(monthPrice);
                            AppUtils.setConcatenatedText(new StringBuilder().append(price), perMonthLabel, planTitle, sixMonthPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(1, 2, baseMicros, priceMicros);
                            actionText.setText(String.format(sixMonthSavingsFormat, AppUtils.appendWithSuffix(savingPercent, new StringBuilder(), "%")));

                        }

                        else {

                            sixMonthPerUnitView.setVisibility(View.GONE);
                            actionText.setVisibility(View.GONE);
                        }
                    }

                }
                else {

                    // Without price info the raw templates and fixed per-unit texts are shown,
                    // with defaultSavingsText standing in for the computed percentage.
                    try {

                        if (sixMonthPerUnitView != null && sixMonthPriceView != null && actionText != null) {

                            if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                                sixMonthPriceView.setText(studentSixMonthPriceTemplate);
                            }
                            else {
                                sixMonthPriceView.setText(sixMonthPriceTemplate);
                            }

                            // The six-month card shows per-week or per-month text depending on
                            // which plan activeMode points to.
                            if (activeMode.equals(getProductIdForIndex(5))) {

                                sixMonthPerUnitView.setVisibility(View.VISIBLE);
                                actionText.setVisibility(View.VISIBLE);

                                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                                    sixMonthPerUnitView.setText(studentSixMonthPerWeekText + perWeekLabel);
                                }
                                else {
                                    sixMonthPerUnitView.setText(sixMonthPerWeekText + perWeekLabel);
                                }
                                actionText.setText(String.format(sixMonthSavingsFormat, defaultSavingsText));
                            }

                            else if (activeMode.equals(monthlyPlanKey)) {

                                sixMonthPerUnitView.setVisibility(View.VISIBLE);
                                actionText.setVisibility(View.VISIBLE);

                                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                                    sixMonthPerUnitView.setText(studentSixMonthPerMonthText + perMonthLabel);
                                }
                                else {
                                    sixMonthPerUnitView.setText(sixMonthPerMonthText + perMonthLabel);
                                }

                                actionText.setText(String.format(sixMonthSavingsFormat, defaultSavingsText));

                            }

                            else {

                                sixMonthPerUnitView.setVisibility(View.GONE);
                                actionText.setVisibility(View.GONE);

                            }

                        }

                    }
                    catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Both strings are cleared before the yearly block so the trial text below never mixes in
        // values from an earlier call; they stay empty if the yearly price is missing.
        discountBadgeText = "";
        summaryPriceText = "";

        String discountText = "";

        if (offerCodeId != null) {
            if (!offerCodeId.isEmpty()) {
                final PriceInfo info = DateFormatter.getPriceInfo(offerCodeId, "PURCHASE_SCREEN_V3", AppUtils3.concat(funName, " setTwelveMonthPriceByCurrency() "), hostActivity);
                if (info != null) {

                    discountText = info.formattedPrice;

                    long priceMicros = info.priceMicros;
                    float newPrice = priceMicros / 1000000f;

                    if (yearlyPerUnitView != null && yearlyPriceView != null && priceSummaryText != null && labelPlanSmall != null
                            && discountText != null && !discountText.isEmpty()) {

                        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {

                            String annualLabel = DateFormatter.applyPrice(studentYearlyPriceTemplate, discountText);

                            yearlyPriceView.setText(buildPriceSpan(annualLabel));

                            priceSummaryText.setText(annualLabel);
                        }
                        else {
                            String annualLabel = DateFormatter.applyPrice(yearlyPriceTemplate, discountText);

                            yearlyPriceView.setText(buildPriceSpan(annualLabel));

                            priceSummaryText.setText(annualLabel);
                        }

                        // Always built from the non-student template, even when the student
                        // template fills the visible yearly price.
                        summaryPriceText = DateFormatter.applyPrice(yearlyPriceTemplate, discountText);

                        String planTitle = resolvePlanTitle(info);

                        // number of compared periods in a year; stays 0 when no plan is compared
                        float someNumber = 0;

                        if (activeMode.equals(getProductIdForIndex(5))) {

                            yearlyPerUnitView.setVisibility(View.VISIBLE);
                            labelPlanSmall.setVisibility(View.VISIBLE);
                            // 52.1429 weeks in a year
                            float someNumber2 = newPrice / 52.1429f;
                            String roundedPrice = AppUtils.appendFormattedFloat(someNumber2, new StringBuilder(""));

                            AppUtils.setConcatenatedText(AppUtils3.newBuilderFrom(roundedPrice), perWeekLabel, planTitle, yearlyPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(5, 3, baseMicros, priceMicros);
                            labelPlanSmall.setText(String.format(discountFormat, AppUtils.appendWithSuffix(savingPercent, new StringBuilder(), "%")));

                            discountBadgeText = AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(roundedPrice), perWeekLabel, planTitle, new StringBuilder("("), ")");

                            someNumber = 52.1429f;

                        }

                        else if (activeMode.equals(monthlyPlanKey)) {

                            yearlyPerUnitView.setVisibility(View.VISIBLE);
                            labelPlanSmall.setVisibility(View.VISIBLE);

                            // The yearly price is compared with the monthly plan over 12 months.
                            float someNumber2 = newPrice / 12;

                            String roundedPrice = AppUtils.appendFormattedFloat(someNumber2, new StringBuilder(""));

                            AppUtils.setConcatenatedText(AppUtils3.newBuilderFrom(roundedPrice), perMonthLabel, planTitle, yearlyPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(1, 3, baseMicros, priceMicros);
                            labelPlanSmall.setText(String.format(discountFormat, AppUtils.appendWithSuffix(savingPercent, new StringBuilder(), "%")));

                            discountBadgeText = AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(roundedPrice), perMonthLabel, planTitle, new StringBuilder("("), ")");

                            someNumber = 12f;

                        }

                        else if (activeMode.equals(basicPlanId)) {
                            yearlyPerUnitView.setVisibility(View.VISIBLE);
                            labelPlanSmall.setVisibility(View.VISIBLE);

                            // A year is two six-month periods, so half the yearly price is
                            // compared with the six-month plan.
                            float someNumber2 = newPrice / 2f;

                            String roundedPrice = AppUtils.appendFormattedFloat(someNumber2, new StringBuilder(""));

                            AppUtils.setConcatenatedText(AppUtils3.newBuilderFrom(roundedPrice), perSixMonthsLabel, planTitle, yearlyPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(2, 3, baseMicros, priceMicros);
                            labelPlanSmall.setText(String.format(discountFormat, AppUtils.appendWithSuffix(savingPercent, new StringBuilder(), "%")));

                            discountBadgeText = AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(roundedPrice), perSixMonthsLabel, planTitle, new StringBuilder("("), ")");

                            someNumber = 2f;

                        }

                        else {
                            yearlyPerUnitView.setVisibility(View.GONE);
                            labelPlanSmall.setVisibility(View.GONE);
                        }

                        // baseMicros times someNumber gives the undiscounted cost over a year at
                        // the compared rate; with 52.1429 and a base of 1990000 micros this is
                        // 1.99 * 52.1429, about 103.76, shown as 104. When no plan is compared
                        // someNumber stays 0 and the struck price reads as the title followed by
                        // 0.
                        float newBase = baseMicros / 1000000f;
                        float result = newBase * someNumber;

                        if (this.strikePriceText != null) {
                            this.strikePriceText.setText(planTitle.concat("" + Math.round(result)));
                        }

                    }

                    else {
                        // With no usable yearly price the struck text shows the plain yearly
                        // template.
                        updateYearlyPriceLabels();

                        if (this.strikePriceText != null) {
                            this.strikePriceText.setText(yearlyPriceTemplate);
                        }
                    }
                }

                else {

                    updateYearlyPriceLabels();
                    if (this.strikePriceText != null) {
                        this.strikePriceText.setText(yearlyPriceTemplate);
                    }

                }

                // The trial block runs only when the paywall can show; it needs a live host
                // activity, a free trial on the yearly product, a non-empty trial period and at
                // least one offer.
                if (canShowPaywall()) {

                    String productIdForTrial = offerCodeId;

                    if (productIdForTrial != null) {
                        if (!productIdForTrial.isEmpty()) {

                            if (AppUtils2.isContextAlive(hostActivity)) {

                                boolean introOffer = DateFormatter.hasFreeTrial(productIdForTrial);

                                if (introOffer) {

                                    String TAG2 = AppUtils3.concat(funName, "> setTwelveMonthPriceByCurrency() \n");

                                    String trialTime = DateFormatter.getTrialPeriod(hostActivity, productIdForTrial, TAG2);

                                    if (trialTime != null) {
                                        if (!trialTime.isEmpty()) {

                                            final ProductDetails productDetails = DateFormatter.getProductDetails(productIdForTrial, "uy2", AppUtils3.concat(funName, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);

                                            if (productDetails != null) {
                                                ProductInfo p = productDetails.productInfo;

                                                if (p != null) {

                                                    ArrayList offerInfos = p.offers;

                                                    if (offerInfos != null && !offerInfos.isEmpty()) {

                                                        PriceInfo i = DateFormatter.getOfferPriceInfo(productDetails, "uy2", AppUtils3.concat(funName, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);

                                                        if (i != null) {
                                                            String price = i.formattedPrice;

                                                            if (price != null) {

                                                                // A "Free" offer price gives the full trial sentence
                                                                // with the yearly price and the per-unit badge; any
                                                                // other price shows the trial period with that
                                                                // price.
                                                                if (price.equalsIgnoreCase("Free")) {

                                                                    if (popularTag != null) {
                                                                        popularTag.setVisibility(View.VISIBLE);
                                                                        // summaryPriceText and discountBadgeText may be
                                                                        // empty here if the yearly price failed to load,
                                                                        // leaving gaps in the sentence.
                                                                        popularTag.setText(trialTime.concat(" free, then just ").concat(summaryPriceText).concat("/year").concat(" ").concat(discountBadgeText));

                                                                    }

                                                                }
                                                                else {
                                                                    if (popularTag != null) {
                                                                        popularTag.setVisibility(View.VISIBLE);

                                                                        popularTag.setText(trialTime.concat(" For ").concat(price));

                                                                    }
                                                                }

                                                            }
                                                        }

                                                        if (popularBadgeText != null) {
                                                            // Drops every letter s, upper or lower case, from
                                                            // the trial period text before adding " free trial".
                                                            popularBadgeText.setText(trialTime.replace("S", "").replace("s", "").concat(" free trial"));
                                                        }

                                                        if (containerLayout != null) {
                                                            containerLayout.setVisibility(View.GONE);
                                                        }

                                                        if (this.strikePriceText != null) {
                                                            // The flag is OR-ed in, so calling this again keeps
                                                            // other paint flags and leaves the strike-through
                                                            // on.
                                                            this.strikePriceText.setPaintFlags(this.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                        }

                                                        if (descriptionText != null) {
                                                            descriptionText.setVisibility(View.VISIBLE);
                                                        }
                                                    }

                                                }
                                            }

                                        }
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
     * True only when selectedMode equals currentPlan; throws if selectedMode is null.
     */
    public final boolean isSelectedPlan() {

        if (selectedMode.equals(currentPlan)) {
            return true;
        }

        return false;
    }

}
