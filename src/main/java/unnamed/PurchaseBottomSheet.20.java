package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;

/**
 * Purchase sheet that fills the weekly, monthly, six-month and twelve-month price rows from
 * billing data. Every view field may be null, so each update checks its views before writing to
 * them.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public TextView titleText;
    public TextView SixMonthFullPriceText;
    public TextView TwelveMonthFullPriceText;
    public TextView WeeklyPriceDetailsText;
    public ScrollView scrollView;
    public TextView PerMonthPriceTwelveMonthText;
    public TextView PerMonthPriceSixMonthText;
    public Activity hostActivity;
    public MaterialCardView cardView;
    public TextView OneMonthPriceText;
    public TextView OneMonthFullPriceText;
    public ImageView closeImage;
    public TextView MonthlyPriceDetailsText;
    public TextView OneTimeHeaderText;
    public TextView SixMonthPriceDetailsText;
    public TextView TwelveMonthPriceDetailsText;
    public TextView OneYearTaglineText;
    public TextView LifeTimeOfferLabelText;
    public TextView TwelveMonthOfferLabelText;
    public TextView WeekFullPriceText;
    public TextView SubsDescriptionText;
    public TextView MostPopularText;
    public TextView SixMonthOfferLabelText;
    public TextView OneMonthOfferLabelText;
    public boolean autoDelayEnabled;
    public TextView FreeTrialDetailsText;
    public LinearLayout TwelveMonthTrialLayout;
    public TextView TwelveMonthOriginalTrialPriceText;
    public String appName = "PlanWiz";
    public String activeOfferId = "";
    public String activeSixMonthlyId = "";
    public String activeSixMonthlyAmount = "";
    public String lifetimeProductType = "";
    public String analyticsEventName = "";
    public String lastProductDetailsJson = "";
    public String buttonLabel = "";
    public final ArrayList choices = new ArrayList<>();
    public String activeProductId = "";
    public String cachedPriceC = "";
    public String defaultPurchaseId = "";
    public String pendingPriceText = "";
    public String analyticsSource = "";
    public String couponCode = "";
    public String activeWeeklyAmount = "";
    public String activeMonthlyAmount = "";
    public String defaultSixMonthOffer = "";
    public String activeTwelveMonthlyAmount = "";
    public String festivalBorderColor = "";
    public String festivalBadgeColor = "";
    public String sixMonthDiscountFormat = "";
    public String monthlyPriceAlt = "";
    public String cancelAnytimeText = "";
    public String guaranteeText = "";
    public String sixMonthWeeklyPrice = "";
    public String periodFormat = "";
    public String sixMonthMonthlyPrice = "";
    public String discountedSixMonthPrefix = "";
    public String offerBadgeText = "";
    public String sixMonthMonthlyStudentPrice = "";
    public String selectedPlanText = "";
    public String monthPriceTag = "";
    public String perMonthLabel = "";
    public String perSixMonthLabel = "";
    public String lifetimeSavings = "";
    public String footnoteFormat = "";
    public String renewalText = "";
    public String discountedMonthlyPrefix = "";
    public String monthPerSixMonthPrice = "";
    public String lifetimeTrialText = "";
    public long lastClickTime = 0L;
    public String displayedPurchaseId = "";
    public String purchaseSource = "";
    public String dialogMessage = "";
    public String dialogTitle = "";

    /**
     * Refreshes all four price rows, then the trial line and the footnote. The input string is
     * only passed through as a caller tag in the lookup labels. A row whose product id is null or
     * empty is left unchanged.
     */
    public final void setPriceDetails(String input) {
        // getTierLabel(5) is the weekly product id here. It is also the id compared with
        // displayedPurchaseId further down, which switches the other rows to per-week figures.
        if (getTierLabel(5) != null && !getTierLabel(5).isEmpty()) {
            PriceInfo weeklyPriceData = DateFormatter.getPriceInfo(getTierLabel(5), "PURCHASE_SCREEN_V3",
                    StringUtils.concat(input, "> setWeeklyPriceDetails() "), hostActivity);
            if (weeklyPriceData != null) {
                String formattedWeeklyPrice = weeklyPriceData.formattedPrice;
                if (WeekFullPriceText != null && WeeklyPriceDetailsText != null && formattedWeeklyPrice != null && !formattedWeeklyPrice.isEmpty()) {
                    // The price source is chosen by whether no discount is shown and the student
                    // flag is set. In that case the student/festival strings are used, otherwise
                    // the regular amounts. The same test recurs in every row.
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        WeekFullPriceText.setText(DateFormatter.resolvePrice(festivalBorderColor, formattedWeeklyPrice));
                        WeeklyPriceDetailsText.setText(String.format(renewalText, DateFormatter.resolvePrice(festivalBorderColor, formattedWeeklyPrice)));
                    } else {
                        WeekFullPriceText.setText(DateFormatter.resolvePrice(activeWeeklyAmount, formattedWeeklyPrice));
                        WeeklyPriceDetailsText.setText(String.format(renewalText, DateFormatter.resolvePrice(activeWeeklyAmount, formattedWeeklyPrice)));
                    }
                }
            } else {
                // String.format throws if renewalText has a placeholder it cannot fill. The catch
                // keeps a bad format string from aborting the rest of the refresh.
                try {
                    if (WeekFullPriceText != null && WeeklyPriceDetailsText != null) {
                        if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                            WeekFullPriceText.setText(festivalBorderColor);
                            WeeklyPriceDetailsText.setText(String.format(renewalText, festivalBorderColor));
                        } else {
                            WeekFullPriceText.setText(activeWeeklyAmount);
                            WeeklyPriceDetailsText.setText(String.format(renewalText, activeWeeklyAmount));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }

        if (activeProductId != null && !activeProductId.isEmpty()) {
            PriceInfo monthlyPriceData = DateFormatter.getPriceInfo(activeProductId, "PURCHASE_SCREEN_V3", StringUtils.concat(input
                    , " > setMonthlyPriceDetails()"), hostActivity);
            if (monthlyPriceData != null) {
                String formattedMonthlyPrice = monthlyPriceData.formattedPrice;
                long monthlyPriceAmount = monthlyPriceData.priceAmountMicros;
                // priceAmountMicros is millionths of the currency unit, so 4990000 micros gives
                // 4.99.
                float monthlyPrice = monthlyPriceAmount / 1000000f;

                // If the views or formatted price are missing, updatePriceTexts() fills the row
                // instead. The same happens when no price info is returned at all.
                if (OneMonthPriceText != null && OneMonthFullPriceText != null && MonthlyPriceDetailsText != null && formattedMonthlyPrice != null && !formattedMonthlyPrice.isEmpty()) {
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        OneMonthFullPriceText.setText(DateFormatter.resolvePrice(festivalBadgeColor, formattedMonthlyPrice));
                        MonthlyPriceDetailsText.setText(String.format(discountedMonthlyPrefix, DateFormatter.resolvePrice(festivalBadgeColor, formattedMonthlyPrice)));
                    } else {
                        OneMonthFullPriceText.setText(DateFormatter.resolvePrice(activeMonthlyAmount, formattedMonthlyPrice));
                        MonthlyPriceDetailsText.setText(String.format(discountedMonthlyPrefix, DateFormatter.resolvePrice(activeMonthlyAmount, formattedMonthlyPrice)));
                    }
                    if (OneMonthPriceText != null && OneMonthOfferLabelText != null) {
                        // The per-unit line and offer label only show when the displayed product
                        // is the weekly one. They are hidden otherwise.
                        if (displayedPurchaseId.equals(getTierLabel(5))) {
                            OneMonthOfferLabelText.setVisibility(View.VISIBLE);
                            OneMonthPriceText.setVisibility(View.VISIBLE);

                            String displayName = resolveDisplayName(monthlyPriceData);
                            // 4.34524 weeks in a month
                            float dailyPrice = (float) (monthlyPrice / 4.34524);
                            // Math.ceil rounds the weekly figure up to a whole unit. For example,
                            // 9.99 / 4.34524 ≈ 2.30 becomes 3. The offer label is a discount
                            // percent of tier 5 against tier 1, based on lastClickTime as the
                            // weekly micros.
                            int dailyPrice_int = (int) Math.ceil(dailyPrice);

                            AppUtils.setConcatenatedText(
                                    new StringBuilder().append(dailyPrice_int), monthPriceTag,
                                    displayName, OneMonthPriceText);
                            OneMonthOfferLabelText.setText(String.format(pendingPriceText, AppUtils.appendRoundedFloat(DateFormatter.calculateDiscountPercent(5, 1, lastClickTime, monthlyPriceAmount), new StringBuilder(), "%")));
                        } else {
                            OneMonthPriceText.setVisibility(View.GONE);
                            OneMonthOfferLabelText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updatePriceTexts();
                }
            } else {
                updatePriceTexts();
            }

        }

        if (cachedPriceC != null && !cachedPriceC.isEmpty()) {
            PriceInfo sixMonthPriceData = DateFormatter.getPriceInfo(cachedPriceC, "PURCHASE_SCREEN_V3", StringUtils.concat(input, "> setSixMonthPriceByCurrency() "), hostActivity);
            if (sixMonthPriceData != null) {
                String formattedSixMonthPrice = sixMonthPriceData.formattedPrice;
                long sixMonthPriceAmount = sixMonthPriceData.priceAmountMicros;
                float sixMonthPrice = sixMonthPriceAmount / 1000000f;
                // The per-month figure is the six-month price over 6. For example, 29.94 / 6 =
                // 4.99.
                float sixMonthlyPriceMonth = sixMonthPrice / 6;

                if (PerMonthPriceSixMonthText != null && SixMonthFullPriceText != null && SixMonthPriceDetailsText != null && SixMonthOfferLabelText != null && formattedSixMonthPrice != null && !formattedSixMonthPrice.isEmpty()) {
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        SixMonthFullPriceText.setText(DateFormatter.resolvePrice(sixMonthDiscountFormat, formattedSixMonthPrice));
                        SixMonthPriceDetailsText.setText(String.format(monthPerSixMonthPrice, DateFormatter.resolvePrice(sixMonthDiscountFormat, formattedSixMonthPrice)));
                    } else {
                        SixMonthFullPriceText.setText(DateFormatter.resolvePrice(defaultSixMonthOffer, formattedSixMonthPrice));
                        SixMonthPriceDetailsText.setText(String.format(monthPerSixMonthPrice, DateFormatter.resolvePrice(defaultSixMonthOffer, formattedSixMonthPrice)));
                    }
                    String temp = resolveDisplayName(sixMonthPriceData);
                    // With the weekly product displayed, the six-month row shows a per-week amount
                    // rounded up. 26.0715 weeks fits 6 × 4.34524. For example, 29.99 / 26.0715 ≈
                    // 1.15 becomes 2.
                    if (displayedPurchaseId.equals(getTierLabel(5))) {

                        PerMonthPriceSixMonthText.setVisibility(View.VISIBLE);
                        SixMonthOfferLabelText.setVisibility(View.VISIBLE);
                        // 26.0715 weeks in six months
                        int mediumTermAmount = (int) Math.ceil(sixMonthPrice / 26.0715f);
                        AppUtils.setConcatenatedText(
                                new StringBuilder().append(mediumTermAmount), monthPriceTag,
                                temp, PerMonthPriceSixMonthText);
                        SixMonthOfferLabelText.setText(String.format(analyticsSource, AppUtils.appendRoundedFloat(DateFormatter.calculateDiscountPercent(5, 2, lastClickTime, sixMonthPriceAmount), new StringBuilder(), "%")));
                    } else if (displayedPurchaseId.equals(activeProductId)) {
                        PerMonthPriceSixMonthText.setVisibility(View.VISIBLE);
                        SixMonthOfferLabelText.setVisibility(View.VISIBLE);

                        int mediumTermAmount = (int) Math.ceil(sixMonthlyPriceMonth);

                        AppUtils.setConcatenatedText(
                                new StringBuilder().append(mediumTermAmount), perMonthLabel,
                                temp, PerMonthPriceSixMonthText);
                        SixMonthOfferLabelText.setText(String.format(analyticsSource, AppUtils.appendRoundedFloat(DateFormatter.calculateDiscountPercent(1, 2, lastClickTime, sixMonthPriceAmount), new StringBuilder(), "%")));
                    } else {
                        PerMonthPriceSixMonthText.setVisibility(View.GONE);
                        SixMonthOfferLabelText.setVisibility(View.GONE);
                    }

                }
            } else {
                // This is the fallback when no six-month price data exists. Static strings replace
                // the computed per-unit figures, and lifetimeSavings replaces the computed
                // percent.
                try {
                    if (PerMonthPriceSixMonthText != null && SixMonthFullPriceText != null && SixMonthOfferLabelText != null && SixMonthPriceDetailsText != null) {

                        if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                            SixMonthFullPriceText.setText(sixMonthDiscountFormat);
                            SixMonthPriceDetailsText.setText(String.format(monthPerSixMonthPrice, sixMonthDiscountFormat));
                        } else {
                            SixMonthFullPriceText.setText(defaultSixMonthOffer);
                            SixMonthPriceDetailsText.setText(String.format(monthPerSixMonthPrice, defaultSixMonthOffer));
                        }
                        if (displayedPurchaseId.equals(getTierLabel(5))) {

                            PerMonthPriceSixMonthText.setVisibility(View.VISIBLE);
                            SixMonthOfferLabelText.setVisibility(View.VISIBLE);
                            if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                                PerMonthPriceSixMonthText.setText(discountedSixMonthPrefix + monthPriceTag);
                            } else {
                                PerMonthPriceSixMonthText.setText(sixMonthWeeklyPrice + monthPriceTag);
                            }
                            SixMonthOfferLabelText.setText(String.format(analyticsSource, lifetimeSavings));
                        } else if (displayedPurchaseId.equals(activeProductId)) {
                            PerMonthPriceSixMonthText.setVisibility(View.VISIBLE);
                            SixMonthOfferLabelText.setVisibility(View.VISIBLE);
                            if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                                PerMonthPriceSixMonthText.setText(sixMonthMonthlyStudentPrice + perMonthLabel);
                            } else {
                                PerMonthPriceSixMonthText.setText(sixMonthMonthlyPrice + perMonthLabel);
                            }

                            SixMonthOfferLabelText.setText(String.format(analyticsSource, lifetimeSavings));
                        } else {
                            PerMonthPriceSixMonthText.setVisibility(View.GONE);
                            SixMonthOfferLabelText.setVisibility(View.GONE);
                        }

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // These are cleared before each pass so the trial sentence below never reuses text from an
        // earlier refresh. They stay empty when the twelve-month row takes a fallback path.
        dialogMessage = "";
        dialogTitle = "";
        if (defaultPurchaseId != null && !defaultPurchaseId.isEmpty()) {
            PriceInfo defaultPriceInfo = DateFormatter.getPriceInfo(defaultPurchaseId, "PURCHASE_SCREEN_V3", StringUtils.concat(input
                    , " setTwelveMonthPriceByCurrency() "), hostActivity);
            if (defaultPriceInfo != null) {
                String formattedDefaultPrice = defaultPriceInfo.formattedPrice;
                long defaultPriceAmount = defaultPriceInfo.priceAmountMicros;
                float yearlyPrice = defaultPriceAmount / 1000000f;

                if (PerMonthPriceTwelveMonthText != null && TwelveMonthFullPriceText != null && titleText != null && TwelveMonthPriceDetailsText != null && TwelveMonthOfferLabelText != null && formattedDefaultPrice != null && !formattedDefaultPrice.isEmpty()) {
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        TwelveMonthFullPriceText.setText(DateFormatter.resolvePrice(monthlyPriceAlt, formattedDefaultPrice));
                        titleText.setText(DateFormatter.resolvePrice(monthlyPriceAlt, formattedDefaultPrice));
                        TwelveMonthPriceDetailsText.setText(String.format(lifetimeTrialText, DateFormatter.resolvePrice(monthlyPriceAlt, formattedDefaultPrice)));
                    } else {
                        TwelveMonthFullPriceText.setText(DateFormatter.resolvePrice(activeTwelveMonthlyAmount, formattedDefaultPrice));
                        titleText.setText(DateFormatter.resolvePrice(activeTwelveMonthlyAmount, formattedDefaultPrice));
                        TwelveMonthPriceDetailsText.setText(String.format(lifetimeTrialText, DateFormatter.resolvePrice(activeTwelveMonthlyAmount, formattedDefaultPrice)));
                    }
                    // dialogTitle always uses the regular twelve-month amount, even on the student
                    // branch above. The free-trial sentence reads it later.
                    dialogTitle = DateFormatter.resolvePrice(activeTwelveMonthlyAmount, formattedDefaultPrice);
                    // This stays 0 when no comparison product matches, so the struck-through
                    // original price then reads as the currency name plus "0".
                    float lifetimeDiscountedPrice = 0;
                    String temp = resolveDisplayName(defaultPriceInfo);
                    if (displayedPurchaseId.equals(getTierLabel(5))) {
                        PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                        // 52.1429 weeks in a year
                        float weeklyPrice = yearlyPrice / 52.1429f;
                        String weeklyPrice_str = AppUtils.appendFormattedFloat(weeklyPrice, new StringBuilder(""));
                        PerMonthPriceTwelveMonthText.setText(AppUtils.appendConcatenated(StringUtils.newBuilderFrom(weeklyPrice_str), monthPriceTag, temp, new StringBuilder("("), ")"));
                        TwelveMonthOfferLabelText.setText(String.format(couponCode, AppUtils.appendRoundedFloat(DateFormatter.calculateDiscountPercent(5, 3, lastClickTime, defaultPriceAmount), new StringBuilder(), "%")));
                        dialogMessage = AppUtils.appendConcatenated(StringUtils.newBuilderFrom(weeklyPrice_str),
                                monthPriceTag, temp, new StringBuilder("("), ")");
                        // lastClickTime is read as the comparison product's price in micros. The
                        // yearly total at that rate is per-unit × periods per year: 52.1429 weeks,
                        // 12 months, or 2 half-years.
                        lifetimeDiscountedPrice = (lastClickTime / 1000000f) * 52.1429f;
                    } else if (displayedPurchaseId.equals(activeProductId)) {
                        PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                        float yearlyPriceMonth = yearlyPrice / 12;
                        String monthPrice_str = AppUtils.appendFormattedFloat(yearlyPriceMonth, new StringBuilder(""));
                        PerMonthPriceTwelveMonthText.setText(AppUtils.appendConcatenated(StringUtils.newBuilderFrom(monthPrice_str), perMonthLabel, temp, new StringBuilder("("), ")"));
                        TwelveMonthOfferLabelText.setText(String.format(couponCode, AppUtils.appendRoundedFloat(DateFormatter.calculateDiscountPercent(1, 3, lastClickTime, defaultPriceAmount), new StringBuilder(), "%")));
                        dialogMessage = AppUtils.appendConcatenated(StringUtils.newBuilderFrom(monthPrice_str),
                                perMonthLabel, temp, new StringBuilder("("), ")");
                        lifetimeDiscountedPrice = (lastClickTime / 1000000f) * 12;
                    } else if (displayedPurchaseId.equals(cachedPriceC)) {
                        PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                        float sixMonthlyPriceMonth = yearlyPrice / 2;

                        String monthPrice_str = AppUtils.appendFormattedFloat(sixMonthlyPriceMonth, new StringBuilder(""));
                        AppUtils.setConcatenatedText(StringUtils.newBuilderFrom(monthPrice_str), perSixMonthLabel, temp, PerMonthPriceTwelveMonthText);
                        TwelveMonthOfferLabelText.setText(String.format(couponCode, AppUtils.appendRoundedFloat(DateFormatter.calculateDiscountPercent(2, 3, lastClickTime, defaultPriceAmount), new StringBuilder(), "%")));
                        dialogMessage = AppUtils.appendConcatenated(StringUtils.newBuilderFrom(monthPrice_str),
                                perSixMonthLabel, temp, new StringBuilder("("), ")");
                        lifetimeDiscountedPrice = (lastClickTime / 1000000f) * 2;
                    } else {
                        PerMonthPriceTwelveMonthText.setVisibility(View.GONE);
                        TwelveMonthOfferLabelText.setVisibility(View.GONE);

                    }
                    if (TwelveMonthOriginalTrialPriceText != null) {
                        // The currency name is followed by the rounded comparison total. For
                        // example, a weekly price of 2.00 gives round(104.29) = 104.
                        TwelveMonthOriginalTrialPriceText.setText(temp.concat("" + Math.round(lifetimeDiscountedPrice)));
                    }
                } else {
                    updateTwelveMonthPriceTexts();
                    if (TwelveMonthOriginalTrialPriceText != null) {
                        TwelveMonthOriginalTrialPriceText.setText(activeTwelveMonthlyAmount);
                    }
                }


            } else {
                updateTwelveMonthPriceTexts();
                if (TwelveMonthOriginalTrialPriceText != null) {
                    TwelveMonthOriginalTrialPriceText.setText(activeTwelveMonthlyAmount);
                }
            }
            // The trial block only runs when a discount is shown. Each lookup step must return
            // non-null and non-empty data, or the trial views are left as they were.
            if (shouldShowDiscount()) {
                if (defaultPurchaseId != null && !defaultPurchaseId.isEmpty() && AppUtils2.isContextAlive(hostActivity) &&
                        DateFormatter.hasFreeTrialOffer(defaultPurchaseId)) {
                    String freeTrialPeriod = DateFormatter.getFreeTrialPeriod(hostActivity,
                            defaultPurchaseId, StringUtils.concat(input, "> setTwelveMonthPriceByCurrency() \n"));
                    if (freeTrialPeriod != null && !freeTrialPeriod.isEmpty()) {
                        ProductOfferData offerData = DateFormatter.getOfferData(defaultPurchaseId
                                , "yx2", StringUtils.concat(input, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                        if (offerData != null) {
                            ProductInfo productInfo = offerData.productInfo;
                            if (productInfo != null) {
                                ArrayList offers = productInfo.offers;
                                if (offers != null && !offers.isEmpty()) {
                                    PriceInfo priceInfo1 = DateFormatter.getTrialPrice(offerData,
                                            "yx2", StringUtils.concat(input, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                                    if (priceInfo1 != null) {
                                        String formattedPriceInfo1 = priceInfo1.formattedPrice;

                                        if (formattedPriceInfo1 != null) {
                                            // A trial price of "Free", compared without regard to
                                            // case, gives the "free, then" sentence using the
                                            // yearly price and per-unit text built above. Any
                                            // other value shows the trial price.
                                            if (formattedPriceInfo1.equalsIgnoreCase("Free")) {

                                                if (FreeTrialDetailsText != null) {
                                                    FreeTrialDetailsText.setVisibility(View.VISIBLE);
                                                    FreeTrialDetailsText.setText(freeTrialPeriod.concat(" free, then just ").concat(dialogTitle)
                                                            .concat("/year").concat(" ").concat(dialogMessage));
                                                }
                                            } else {
                                                if (FreeTrialDetailsText != null) {
                                                    FreeTrialDetailsText.setVisibility(View.VISIBLE);
                                                    FreeTrialDetailsText.setText(freeTrialPeriod.concat(" For ")
                                                            .concat(formattedPriceInfo1));
                                                }
                                            }
                                        }
                                    }
                                    if (MostPopularText != null) {
                                        // Every "S" or "s" is removed to make the period singular,
                                        // so "7 Days" becomes "7 Day". This also strips any other
                                        // s in the text.
                                        MostPopularText.setText(freeTrialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                    }
                                    if (TwelveMonthTrialLayout != null) {
                                        TwelveMonthTrialLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (TwelveMonthOriginalTrialPriceText != null) {
                                        // OR keeps the existing paint flags and adds
                                        // strike-through, marking the comparison total as the
                                        // original price.
                                        TwelveMonthOriginalTrialPriceText.setPaintFlags(TwelveMonthOriginalTrialPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    if (OneYearTaglineText != null) {
                                        OneYearTaglineText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                    }

                }


            }

        }

        if (SubsDescriptionText != null) {

            SubsDescriptionText.setText(String.format(footnoteFormat, appName));
        }


    }

    /**
     * Returns true when the user is not premium, or when the stored history's first non-empty
     * product id is missing or differs from getPurchaseProductId().
     */
    public final boolean needsPurchaseRefresh() {
        String expectedProductId = getPurchaseProductId();
        if (!AppPreferences.getInstance().isPremiumUser()) {
            return true;
        }
        // With no stored history, or when validation is skipped, a premium user needs no refresh.
        if (!(AppPreferences.getInstance().getPurchaseHistoryJson() != null && !StringUtils.shouldSkipValidation())) {
            return false;
        }
        PurchaseHistory history = null;
        // If the stored JSON fails to parse, history stays null, which leads to false rather than
        // a refresh.
        try {
            history = GsonProvider.getGson()
                    .fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (history != null) {
            String activeId = "";
            if (StringUtils.countProductIds(history) > 0) {
                // check for first non-empty ProductId in the list
                for (Object item : history.getProductIds()) {
                    String productId = (String) item;
                    if (productId != null && productId.length() > 0) {
                        activeId = productId;
                        break;
                    }
                }
            }
            // equals is called on expectedProductId, so that value must not be null here.
            if (activeId.isEmpty() || !expectedProductId.equals(activeId)) {
                return true;
            }
        }
        return false;
    }
}
