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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Objects;

// Purchase bottom sheet: shows the plan prices and reflects the user's subscription state.
public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public CardView sixMonthCard;
    public CardView annualPlanCard;
    public CardView cardPlanYearlyBest;
    public TextView sixMonthFullPrice;
    public TextView priceLabel;
    public LinearLayout layoutPlanYearly;
    public LinearLayout layoutPlanQuarterly;
    public LinearLayout annualPlanLayout;
    public LinearLayout festivalPlanLayout;
    public Activity hostActivity;
    public TextView perMonthPriceTwelveMonth;
    public TextView perMonthPriceSixMonth;
    public TextView ctaTitleView;
    public ScrollView scrollView;
    public TextView badgeText;
    public ShapeableImageView avatarImage;
    public MaterialCardView cardContainer;
    public ImageView imageView;
    public TextView titleView;
    public TextView festivalAnnotation;
    public TextView descOne;
    public TextView yearlyPriceSummaryText;
    public TextView badgeView;
    public TextView ctaMeta;
    public TextView mostPopularLabel;
    public TextView monthlyPlanBadge;
    public TextView annualPlanBadge;
    public TextView freeTrialDetails;
    public TextView cancelAnyTimeText;
    public TextView freeTrialSubscriptionDetails;
    public TextView originalPriceDes;
    public LinearLayout divider;
    public RelativeLayout yearlyPurchasedLayout;
    public TextView originalPrice;
    public RelativeLayout layoutQuarterlyBadge;
    public TextView priceText;
    public RelativeLayout annualPurchasedLayout;
    public RelativeLayout layoutMostPopular;
    public RelativeLayout festivalPurchasedLayout;
    public CardView bannerCard;
    public int planType;
    public String headerTitleText;
    public String headerSubtitleText;
    public String ctaButtonText;
    public String ctaSubtitleText;
    public String lifetimeSkuId;
    public String lifetimePriceText;
    public String lifetimeTaglineText;
    public String festivalTitleText;
    public String festivalSubtitleText;
    public String weeklyTitleText;
    public String monthlyTitleText;
    public final ArrayList<String> productIds;
    public final ArrayList<String> subscriptionIds;
    public final ArrayList<String> inAppIds;
    public final ArrayList<String> consumableIds;
    public final ArrayList<String> trialProductIds;
    public final ArrayList<String> offerProductIds;
    public final ArrayList<String> promoProductIds;
    public String weeklySkuId;
    public String activePlanId;
    public String sixMonthSkuId;
    public String bundleProductId;
    public String yearlyTitleText;
    public String monthlySaveFormat;
    public String sixMonthSaveFormat;
    public String yearlySaveFormat;
    public String weeklyPriceTemplate;
    public String monthlyPriceTemplate;
    public String sixMonthPriceTemplate;
    public String yearlyPriceTemplate;
    public String studentWeeklyPriceTemplate;
    public String studentMonthlyPriceTemplate;
    public String studentSixMonthPriceTemplate;
    public String studentYearlyPriceTemplate;
    public String lifetimePriceTemplate;
    public String sixMonthPerWeekFallback;
    public String yearlyPerWeekFallback;
    public String monthlyPerWeekFallback;
    public String sixMonthPerMonthFallback;
    public String yearlyPerMonthFallback;
    public String studentSixMonthPerWeekFallback;
    public String studentYearlyPerWeekFallback;
    public String studentMonthlyPerWeekFallback;
    public String studentYearlyPerMonthFallback;
    public String studentSixMonthPerMonthFallback;
    public String perWeekSuffix;
    public String perMonthSuffix;
    public String perSixMonthSuffix;
    public String defaultSavePercent;
    public String defaultDiscountText;
    public String yearlyPriceSummaryFormat;
    public String purchaseButtonText;
    public String resubscribeButtonText;
    public String manageButtonText;
    public String nothingToRestoreText;
    public long priceMicros;
    public String currentPlanId;
    public String accentColorHex;
    public String borderColorName;
    public String activePlanBorderColor;
    public boolean hasPremiumAccess;
    public String yearlyBreakdownText;
    public String yearlyPriceText;

    public final void updatePriceDetails(String logTag) {
        // ================= WEEKLY =================
        if (getProductIdForPlan(5) != null && !getProductIdForPlan(5).isEmpty()) {
            PriceInfo weeklyPrice = DateFormatter.getPriceInfo(getProductIdForPlan(5), "PURCHASE_SCREEN_V3", AppUtils3.concat(logTag, "> setWeeklyPriceDetails() "), hostActivity);

            if (weeklyPrice != null) {
                String formattedPrice = weeklyPrice.formattedPrice;

                if (festivalAnnotation != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    // The standard template applies when a trial offer is on or the user is not on
                    // student pricing. Only student pricing without a trial uses the student
                    // template. The same test repeats for each plan.
                    if (isTrialOfferEnabled() || !BillingManager.getInstance().isStudentIap) {
                        festivalAnnotation.setText(DateFormatter.fillPrice(weeklyPriceTemplate, formattedPrice));
                    } else {
                        festivalAnnotation.setText(DateFormatter.fillPrice(studentWeeklyPriceTemplate, formattedPrice));
                    }
                }

            } else {
                // With no price info the raw template goes in as a placeholder. Any exception is
                // logged and swallowed so the rest of the sheet still fills in.
                try {
                    if (festivalAnnotation != null) {
                        if (isTrialOfferEnabled() || !BillingManager.getInstance().isStudentIap) {
                            festivalAnnotation.setText(weeklyPriceTemplate);
                        } else {
                            festivalAnnotation.setText(studentWeeklyPriceTemplate);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        if (activePlanId != null && !activePlanId.isEmpty()) {
            PriceInfo yearlyPrice = DateFormatter.getPriceInfo(activePlanId, "PURCHASE_SCREEN_V3", AppUtils3.concat(logTag, " > setMonthlyPriceDetails()"), hostActivity);
            if (yearlyPrice != null) {
                String formattedPrice = yearlyPrice.formattedPrice;
                long micros = yearlyPrice.priceMicros;
                float price = micros / 1_000_000f;

                if (ctaTitleView != null && badgeText != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    if (isTrialOfferEnabled() || !BillingManager.getInstance().isStudentIap) {
                        badgeText.setText(DateFormatter.fillPrice(monthlyPriceTemplate, formattedPrice));
                    } else {
                        badgeText.setText(DateFormatter.fillPrice(studentMonthlyPriceTemplate, formattedPrice));
                    }

                    if (ctaTitleView != null && annualPlanBadge != null) {

                        // currentPlanId is dereferenced without a null check here and in the
                        // blocks below, so it must be set before this method runs.
                        if (currentPlanId.equals(getProductIdForPlan(5))) {
                            annualPlanBadge.setVisibility(View.VISIBLE);
                            ctaTitleView.setVisibility(View.VISIBLE);

                            String currency = resolveProductName(yearlyPrice);

                            // 4.34524 is the average number of weeks in a month (52.1429 / 12), so
                            // this is the monthly price shown per week, rounded up. Example: 9.99
                            // / 4.34524 ≈ 2.30, shown as 3.
                            int roundedWeeklyPrice = (int) Math.ceil((float) (price / 4.34524));
                            AppUtils.setConcatenatedText(
                                    new StringBuilder().append(roundedWeeklyPrice),
                                    perWeekSuffix,
                                    currency,
                                    ctaTitleView
                            );

                            // The first two arguments appear to be plan codes (5 = weekly, 1 =
                            // monthly, 2 = six-month, 3 = yearly, matching the planType cases),
                            // and the saving is measured against the reference priceMicros.
                            int discountPercent = DateFormatter.getSavePercent(5, 1, priceMicros, micros);
                            annualPlanBadge.setText(String.format(monthlySaveFormat, AppUtils.appendRoundedFloat(discountPercent, new StringBuilder(), "%")));

                        } else {
                            ctaTitleView.setVisibility(View.GONE);
                            annualPlanBadge.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A missing or empty formatted price, or an unbound view, drops to the default
                    // monthly text rather than leaving the card half filled.
                    showDefaultMonthlyPrice();
                }
            } else {
                showDefaultMonthlyPrice();
            }
        }

        if (sixMonthSkuId != null && !sixMonthSkuId.isEmpty()) {
            PriceInfo sixMonthPrice = DateFormatter.getPriceInfo(sixMonthSkuId, "PURCHASE_SCREEN_V3", AppUtils3.concat(logTag, "> setSixMonthPriceByCurrency() "), hostActivity);

            if (sixMonthPrice != null) {
                String formattedPrice = sixMonthPrice.formattedPrice;
                long micros = sixMonthPrice.priceMicros;
                float price = micros / 1_000_000f;

                // The six-month price spread over six months; it is used only when the monthly
                // plan is the current plan. Example: 39.99 / 6 ≈ 6.67, shown as 7 after the
                // ceiling below.
                float yearlyPriceValue = price / 6.0f;

                if (perMonthPriceSixMonth != null && sixMonthFullPrice != null && monthlyPlanBadge != null && formattedPrice != null && !formattedPrice.isEmpty()) {

                    if (isTrialOfferEnabled() || !BillingManager.getInstance().isStudentIap) {
                        sixMonthFullPrice.setText(DateFormatter.fillPrice(sixMonthPriceTemplate, formattedPrice));
                    } else {
                        sixMonthFullPrice.setText(DateFormatter.fillPrice(studentSixMonthPriceTemplate, formattedPrice));
                    }

                    String currency = resolveProductName(sixMonthPrice);

                    if (currentPlanId.equals(getProductIdForPlan(5))) {
                        perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                        monthlyPlanBadge.setVisibility(View.VISIBLE);

                        // 26.0715 is the number of weeks in six months (52.1429 / 2), so this
                        // label shows the six-month price per week despite its name, rounded up.
                        // Example: 39.99 / 26.0715 ≈ 1.53, shown as 2.
                        int roundedPerMonthPrice = (int) Math.ceil(price / 26.0715f);
                        AppUtils.setConcatenatedText(
                                new StringBuilder().append(roundedPerMonthPrice),
                                perWeekSuffix,
                                currency,
                                perMonthPriceSixMonth
                        );

                        int discountPercent = DateFormatter.getSavePercent(5, 2, priceMicros, micros);
                        monthlyPlanBadge.setText(String.format(sixMonthSaveFormat, AppUtils.appendRoundedFloat(discountPercent, new StringBuilder(), "%")));
                    } else if (currentPlanId.equals(activePlanId)) {
                        perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                        monthlyPlanBadge.setVisibility(View.VISIBLE);

                        AppUtils.setConcatenatedText(
                                new StringBuilder().append((int) Math.ceil(yearlyPriceValue)),
                                perMonthSuffix,
                                currency,
                                perMonthPriceSixMonth
                        );

                        int discountPercent = DateFormatter.getSavePercent(1, 2, priceMicros, micros);
                        monthlyPlanBadge.setText(String.format(sixMonthSaveFormat, AppUtils.appendRoundedFloat(discountPercent, new StringBuilder(), "%")));
                    } else {
                        perMonthPriceSixMonth.setVisibility(View.GONE);
                        monthlyPlanBadge.setVisibility(View.GONE);
                    }
                }

            } else {
                // This is the fallback for a six-month price that failed to load. It uses the
                // preset per-week or per-month strings and the default save percent in place of
                // computed values, and it keeps the same visibility rules as the priced path.
                try {

                    if (perMonthPriceSixMonth != null && sixMonthFullPrice != null && monthlyPlanBadge != null) {

                        if (isTrialOfferEnabled() || !BillingManager.getInstance().isStudentIap) {
                            sixMonthFullPrice.setText(sixMonthPriceTemplate);
                        } else {
                            sixMonthFullPrice.setText(studentSixMonthPriceTemplate);
                        }

                        if (currentPlanId.equals(getProductIdForPlan(5))) {
                            perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                            monthlyPlanBadge.setVisibility(View.VISIBLE);

                            if (isTrialOfferEnabled() || !BillingManager.getInstance().isStudentIap) {
                                perMonthPriceSixMonth.setText(sixMonthPerWeekFallback + perWeekSuffix);
                            } else {
                                perMonthPriceSixMonth.setText(studentSixMonthPerWeekFallback + perWeekSuffix);
                            }

                            monthlyPlanBadge.setText(String.format(sixMonthSaveFormat, defaultSavePercent));
                        } else if (currentPlanId.equals(activePlanId)) {
                            perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                            monthlyPlanBadge.setVisibility(View.VISIBLE);
                            if (isTrialOfferEnabled() || !BillingManager.getInstance().isStudentIap) {
                                perMonthPriceSixMonth.setText(sixMonthPerMonthFallback + perMonthSuffix);
                            } else {
                                perMonthPriceSixMonth.setText(studentSixMonthPerMonthFallback + perMonthSuffix);
                            }
                            monthlyPlanBadge.setText(String.format(sixMonthSaveFormat, defaultSavePercent));
                        } else {
                            perMonthPriceSixMonth.setVisibility(View.GONE);
                            monthlyPlanBadge.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // Both strings are reset on every pass so the free-trial text below never uses a breakdown
        // left over from an earlier price or plan.
        yearlyBreakdownText = "";
        yearlyPriceText = "";
        PriceInfo twelveMonthPrice;
        // ================= TWELVE MONTHS =================
        if (bundleProductId != null && !bundleProductId.isEmpty()) {
            twelveMonthPrice = DateFormatter.getPriceInfo(bundleProductId, "PURCHASE_SCREEN_V3", AppUtils3.concat(logTag, " setTwelveMonthPriceByCurrency() "), hostActivity);
            if (twelveMonthPrice != null) {
                String formattedPrice = twelveMonthPrice.formattedPrice;
                long micros = twelveMonthPrice.priceMicros;
                float price = micros / 1_000_000f;

                if (perMonthPriceTwelveMonth != null &&
                        priceLabel != null &&
                        priceText != null &&
                        ctaMeta != null &&
                        formattedPrice != null &&
                        !formattedPrice.isEmpty()) {

                    if (yearlyPriceSummaryText != null) {
                        if (isTrialOfferEnabled() || !BillingManager.getInstance().isStudentIap) {
                            yearlyPriceSummaryText.setText(
                                    String.format(
                                            yearlyPriceSummaryFormat,
                                            DateFormatter.fillPrice(yearlyPriceTemplate, formattedPrice)
                                    )
                            );
                        } else {
                            yearlyPriceSummaryText.setText(
                                    String.format(
                                            yearlyPriceSummaryFormat,
                                            DateFormatter.fillPrice(studentYearlyPriceTemplate, formattedPrice)
                                    )
                            );
                        }
                    }

                    if (isTrialOfferEnabled() || !BillingManager.getInstance().isStudentIap) {
                        priceLabel.setText(
                                DateFormatter.fillPrice(yearlyPriceTemplate, formattedPrice)
                        );
                        priceText.setText(
                                DateFormatter.fillPrice(yearlyPriceTemplate, formattedPrice)
                        );
                    } else {
                        priceLabel.setText(
                                DateFormatter.fillPrice(studentYearlyPriceTemplate, formattedPrice)
                        );
                        priceText.setText(
                                DateFormatter.fillPrice(studentYearlyPriceTemplate, formattedPrice)
                        );
                    }

                    // This always uses the non-student yearly template, even when the visible
                    // labels use the student one, and the trial text below reuses this value.
                    yearlyPriceText = DateFormatter.fillPrice(yearlyPriceTemplate, formattedPrice);

                    String currency = resolveProductName(twelveMonthPrice);
                    float originalYearlyPrice;
                    if (currentPlanId.equals(getProductIdForPlan(5))) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        ctaMeta.setVisibility(View.VISIBLE);

                        float perWeek = price / 52.1429f;
                        String formattedWeeklyPrice =
                                AppUtils.appendFormattedFloat(perWeek, new StringBuilder(""));

                        perMonthPriceTwelveMonth.setText(
                                AppUtils.appendConcatenated(
                                        AppUtils3.toBuilder(formattedWeeklyPrice),
                                        perWeekSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                )
                        );

                        int discountPercent = DateFormatter.getSavePercent(5, 3, priceMicros, micros);
                        ctaMeta.setText(
                                String.format(
                                        yearlySaveFormat,
                                        AppUtils.appendRoundedFloat(discountPercent, new StringBuilder(), "%")
                                )
                        );

                        yearlyBreakdownText =
                                AppUtils.appendConcatenated(
                                        AppUtils3.toBuilder(formattedWeeklyPrice),
                                        perWeekSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                );

                        // The weekly price in priceMicros scaled to a full year, used as the
                        // struck-through price next to the yearly plan. Example: 2,990,000 micros
                        // gives 2.99 * 52.1429 ≈ 155.91, shown as 156.
                        originalYearlyPrice = priceMicros / 1_000_000f * 52.1429f;

                    } else if (currentPlanId.equals(activePlanId)) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        ctaMeta.setVisibility(View.VISIBLE);

                        float perMonth = price / 12f;
                        String formattedMonthlyPrice =
                                AppUtils.appendFormattedFloat(perMonth, new StringBuilder(""));

                        perMonthPriceTwelveMonth.setText(
                                AppUtils.appendConcatenated(
                                        AppUtils3.toBuilder(formattedMonthlyPrice),
                                        perMonthSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                )
                        );

                        int discountPercent = DateFormatter.getSavePercent(1, 3, priceMicros, micros);
                        ctaMeta.setText(
                                String.format(
                                        yearlySaveFormat,
                                        AppUtils.appendRoundedFloat(discountPercent, new StringBuilder(), "%")
                                )
                        );

                        yearlyBreakdownText =
                                AppUtils.appendConcatenated(
                                        AppUtils3.toBuilder(formattedMonthlyPrice),
                                        perMonthSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                );

                        // The monthly reference price scaled to twelve months. Example: 9.99 * 12
                        // = 119.88, shown as 120.
                        originalYearlyPrice = priceMicros / 1_000_000f * 12f;
                    } else if (!currentPlanId.equals(sixMonthSkuId)) {
                        perMonthPriceTwelveMonth.setVisibility(View.GONE);
                        ctaMeta.setVisibility(View.GONE);
                        // A current plan matching none of the known plans hides the breakdown, and
                        // the original price becomes a bare currency followed by 0.
                        originalYearlyPrice = 0f;
                    } else {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        ctaMeta.setVisibility(View.VISIBLE);

                        // The yearly price split into two half-year payments. It uses
                        // appendFormattedFloat rather than a ceiling, so fractions can show here
                        // while the weekly and monthly cards round up.
                        float perSixMonth = price / 2f;
                        String formattedHalfYearPrice =
                                AppUtils.appendFormattedFloat(perSixMonth, new StringBuilder(""));

                        AppUtils.setConcatenatedText(
                                AppUtils3.toBuilder(formattedHalfYearPrice),
                                perSixMonthSuffix,
                                currency,
                                perMonthPriceTwelveMonth
                        );

                        int discountPercent = DateFormatter.getSavePercent(2, 3, priceMicros, micros);
                        ctaMeta.setText(
                                String.format(
                                        yearlySaveFormat,
                                        AppUtils.appendRoundedFloat(discountPercent, new StringBuilder(), "%")
                                )
                        );

                        yearlyBreakdownText =
                                AppUtils.appendConcatenated(
                                        AppUtils3.toBuilder(formattedHalfYearPrice),
                                        perSixMonthSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                );

                        // The six-month reference price doubled to cover a year, which matches the
                        // per-half-year breakdown in this branch.
                        originalYearlyPrice = priceMicros / 1_000_000f * 2f;
                    }

                    // currency comes from resolveProductName, so it must be non-null here or
                    // concat throws. Math.round turns the float total into a whole number.
                    if (originalPrice != null) {
                        originalPrice.setText(
                                currency.concat("" + Math.round(originalYearlyPrice))
                        );
                    }
                } else {
                    showDefaultYearlyPrice();
                    if (originalPrice != null) {
                        originalPrice.setText(yearlyPriceTemplate);
                    }
                }
            } else {
                showDefaultYearlyPrice();
                if (originalPrice != null) {
                    originalPrice.setText(yearlyPriceTemplate);
                }
            }


            // Trial text is shown only when the yearly product has a free-trial period and intro
            // pricing phases. It runs after yearlyPriceText and yearlyBreakdownText are set above,
            // so the order matters.
            if (isTrialOfferEnabled()) {
                String yearlySkuId = bundleProductId;
                if (yearlySkuId != null && !yearlySkuId.isEmpty() && AppUtils2.isContextAlive(hostActivity) && DateFormatter.supportsFreeTrial(yearlySkuId)) {
                    String prefix = AppUtils3.concat(logTag, "> setTwelveMonthPriceByCurrency() \n");
                    String fetchedOpts = DateFormatter.getFreeTrialPeriod(hostActivity, yearlySkuId, prefix);
                    if (fetchedOpts != null && !fetchedOpts.isEmpty()) {
                        ProductData productDetails2 = DateFormatter.getProductData(yearlySkuId, "jy2", AppUtils3.concat(logTag, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                        if (productDetails2 != null) {
                            ProductInfo prioductDetails = productDetails2.offerDetails;
                            if (prioductDetails != null) {
                                ArrayList<?> discountOffers = prioductDetails.pricingPhases;
                                if (discountOffers != null && !discountOffers.isEmpty()) {
                                    PriceInfo priceInfo2 = DateFormatter.getIntroPriceInfo(productDetails2, "jy2", AppUtils3.concat(logTag, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                                    if (priceInfo2 != null) {

                                        String priceText = priceInfo2.formattedPrice;
                                        if (priceText != null) {
                                            // Google Play reports a zero-cost intro phase with the
                                            // formatted price "Free", and that case gets the
                                            // "free, then" wording. Any other intro price is shown
                                            // as "<period> For <price>".
                                            if (priceText.equalsIgnoreCase("Free")) {
                                                if (freeTrialDetails != null) {
                                                    freeTrialDetails.setVisibility(View.VISIBLE);
                                                    freeTrialDetails.setText(fetchedOpts.concat(" free, then just ").concat(yearlyPriceText)
                                                            .concat("/year").concat(" ").concat(yearlyBreakdownText));
                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    freeTrialSubscriptionDetails.setText(fetchedOpts.replace("-", " ").toLowerCase()
                                                            .concat(" free, then ").concat(yearlyPriceText).concat(" per year"));
                                                }
                                            } else {
                                                if (freeTrialDetails != null) {
                                                    freeTrialDetails.setVisibility(View.VISIBLE);
                                                    freeTrialDetails.setText(fetchedOpts.concat(" For ").concat(priceText));
                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    freeTrialSubscriptionDetails.setText(fetchedOpts.concat(" For ").concat(priceText));
                                                }
                                            }
                                        }

                                    }
                                    if (mostPopularLabel != null) {
                                        // Every "S" and "s" is stripped from the trial period,
                                        // which turns a plural period into a singular label. Note
                                        // this also removes an s anywhere inside a word.
                                        mostPopularLabel.setText(fetchedOpts.replace("S", "").replace("s", "").concat(" free trial"));
                                    }
                                    if (divider != null) {
                                        divider.setVisibility(View.VISIBLE);
                                    }
                                    if (originalPrice != null) {
                                        // The flag is OR'd in so the existing paint flags stay
                                        // set. It is never cleared in this method, so the
                                        // strikethrough stays once it is applied.
                                        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // strikethrough set

                                    }
                                    if (badgeView != null) {
                                        badgeView.setVisibility(View.GONE);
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
     * This is a linear search. A null or empty list returns false, and a null element in the list
     * would throw on equals.
     */
    public final boolean containsSubscriptionId(String str) {
        ArrayList<String> list = this.subscriptionIds;
        if (list != null && list.size() != 0) {
            for (String str2 : list) {
                if (str2.equals(str)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This runs only while the activity is alive and the fragment is attached. It first highlights
     * the selected planType, then marks the purchased plan, and finally decides between the
     * purchased and not-purchased states.
     */
    public final void updatePlanViews() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            applyPlanHighlights();
            switch (planType) {
                case 1:
                    showSecondaryPlanSection();
                    if (annualPlanLayout != null) {
                        applyBrownBorder(annualPlanLayout, accentColorHex, borderColorName);
                    }

                    if (annualPlanCard != null) {
                        annualPlanCard.setCardElevation(5f);
                        // Outline shadow colours exist only from API 28 (P), so older devices keep
                        // just the elevation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (accentColorHex != null && !accentColorHex.isEmpty()) {
                                // Color.parseColor throws IllegalArgumentException on a malformed
                                // hex string. Only empty and null values are guarded against.
                                int shadowColor = Color.parseColor(accentColorHex);
                                annualPlanCard.setOutlineAmbientShadowColor(shadowColor);
                                annualPlanCard.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;
                case 2:
                    showSecondaryPlanSection();

                    if (layoutPlanQuarterly != null) {
                        applyBrownBorder(layoutPlanQuarterly, accentColorHex, borderColorName);
                    }

                    if (sixMonthCard != null) {
                        sixMonthCard.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (accentColorHex != null && !accentColorHex.isEmpty()) {
                                int shadowColor = Color.parseColor(accentColorHex);
                                sixMonthCard.setOutlineAmbientShadowColor(shadowColor);
                                sixMonthCard.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;

                case 3:
                    showSecondaryPlanSection();
                    if (layoutPlanYearly != null) {
                        applyBrownBorder(layoutPlanYearly, accentColorHex, borderColorName);
                    }

                    if (bannerCard != null) {
                        bannerCard.setCardElevation(5f);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (accentColorHex != null && !accentColorHex.isEmpty()) {
                                int shadowColor = Color.parseColor(accentColorHex);
                                bannerCard.setOutlineAmbientShadowColor(shadowColor);
                                bannerCard.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }

                    if (isTrialOfferEnabled()) {
                        if (freeTrialDetails != null) {
                            freeTrialDetails.setVisibility(View.VISIBLE);
                        }

                        if (layoutMostPopular != null) {
                            layoutMostPopular.setBackground(ResourceHelper.getDrawable(
                                    hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular_selected
                            ));
                        }

                        if (mostPopularLabel != null) {
                            mostPopularLabel.setTextColor(Color.WHITE);
                        }

                        if (cancelAnyTimeText != null) {
                            cancelAnyTimeText.setText("No payment due now");
                        }
                    }
                    break;
                case 5:
                    showSecondaryPlanSection();
                    if (festivalPlanLayout != null) {
                        applyBrownBorder(festivalPlanLayout, accentColorHex, borderColorName);
                    }
                    if (cardPlanYearlyBest != null) {
                        cardPlanYearlyBest.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (accentColorHex != null && !accentColorHex.isEmpty()) {
                                int shadowColor = Color.parseColor(accentColorHex);
                                cardPlanYearlyBest.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanYearlyBest.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;
            }

            String IdOfSubscribed = getFirstProductId();
            // getFirstProductId must not return null, because isEmpty is called on it directly.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && !IdOfSubscribed.isEmpty()) {
                if (IdOfSubscribed.equals(getProductIdForPlan(5))) {
                    if (festivalPurchasedLayout != null && festivalAnnotation != null && festivalPlanLayout != null && cardPlanYearlyBest != null) {
                        applyBorderDrawable(festivalPlanLayout, 1.5f, activePlanBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        festivalPurchasedLayout.setVisibility(View.VISIBLE);
                    }

                } else if (IdOfSubscribed.equals(activePlanId)) {
                    if (annualPurchasedLayout != null && annualPlanLayout != null && annualPlanCard != null && annualPlanBadge != null) {
                        applyBorderDrawable(annualPlanLayout, 1.5f, activePlanBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        annualPurchasedLayout.setVisibility(View.VISIBLE);
                        annualPlanBadge.setVisibility(View.GONE);
                    }
                } else if (IdOfSubscribed.equals(sixMonthSkuId)) {
                    if (layoutQuarterlyBadge != null && layoutPlanQuarterly != null && sixMonthCard != null && monthlyPlanBadge != null) {
                        applyBorderDrawable(layoutPlanQuarterly, 1.5f, activePlanBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        layoutQuarterlyBadge.setVisibility(View.VISIBLE);
                        monthlyPlanBadge.setVisibility(View.GONE);
                    }
                } else if (IdOfSubscribed.equals(bundleProductId) && yearlyPurchasedLayout != null) {

                    if (layoutPlanYearly != null && bannerCard != null && ctaMeta != null && layoutMostPopular != null) {
                        applyBorderDrawable(layoutPlanYearly, 1.5f, activePlanBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        yearlyPurchasedLayout.setVisibility(View.VISIBLE);
                        ctaMeta.setVisibility(View.GONE);
                        layoutMostPopular.setVisibility(View.GONE);
                        if (badgeView != null) {
                            badgeView.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                        }

                    }

                }

                // Any purchased plan other than the yearly bundle restores the "Most Popular"
                // badge. It then points bundleProductId at the seasonal or lifetime SKU, which
                // changes which product the next updatePriceDetails call prices.
                if (!IdOfSubscribed.equals(bundleProductId)) {
                    if (mostPopularLabel != null) {
                        mostPopularLabel.setText("Most Popular");
                    }
                    if (badgeView != null) {
                        badgeView.setVisibility(View.VISIBLE);
                    }
                    if (divider != null) {
                        divider.setVisibility(View.GONE);
                    }
                    bundleProductId = isTrialOfferEnabled() ? BillingManager.getInstance().seasonalSubsSku : BillingManager.getInstance().getInAppLifetimeSku();
                }
            }

            // This branch reads the server-verified JSON. The else branch reads the locally stored
            // Play purchase instead.
            boolean isLifetimeUser = SubscriptionManager.isServerValidationEnabled();
            if (isLifetimeUser) {
                String userPlanIds2 = getPurchaseProductId();

                if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    showNotPurchasedState();
                    return;
                }

                // A parse failure leaves subscriptionInfo null, and in that case no state method
                // is called at all, so the views keep whatever state they already had.
                SubscriptionInfo subscriptionInfo = null;
                try {
                    subscriptionInfo = GsonProvider.getSubscriptionGson()
                            .fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(),
                                    SubscriptionInfo.class);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                if (subscriptionInfo != null) {
                    String pId = getSelectedPlanProductId();
                    if (pId != null && !pId.isEmpty() && userPlanIds2.equals(pId) && subscriptionInfo.getAutoRenewStatus() != null) {
                        // An auto-renew status of "1" means the plan is still renewing. Any other
                        // non-null value is treated as cancelled.
                        if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                            showAutoRenewingState();
                        } else {
                            showCancelledSubscriptionState();
                        }
                        applyActivePlanStyle();
                    } else {
                        showNotPurchasedState();
                    }
                }

            } else {
                String userPlanIds = getPurchaseProductId();
                if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoPurchaseDetail()) {
                    showNotPurchasedState();
                    return;
                }
                PurchaseHistory purchaseHistory = null;
                try {
                    purchaseHistory = GsonProvider.getPurchaseGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (purchaseHistory != null) {
                    // first non-empty product id of the stored purchase
                    String purchaseId = "";
                    // Only the first non-empty product id counts, so a multi-product purchase is
                    // matched on that one id alone.
                    if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                        for (String pId : purchaseHistory.getProductIds()) {
                            if (pId != null && pId.length() > 0) {
                                purchaseId = pId;
                                break;
                            }
                        }
                    }

                    if (purchaseId.isEmpty() || (!userPlanIds.equals(purchaseId))) {
                        showNotPurchasedState();
                    } else {
                        if (purchaseHistory.isAutoRenewing()) {
                            showAutoRenewingState();
                            applyActivePlanStyle();
                        } else {
                            showCancelledSubscriptionState();
                            applyActivePlanStyle();
                        }
                    }

                }
            }
        } else {
            // These calls have no side effects used here, and their results are discarded.
            AppUtils2.isContextAlive(hostActivity);
            isAdded();
            isVisible();
        }
    }

    /**
     * Same contract as containsSubscriptionId, applied to trialProductIds.
     */
    public final boolean containsTrialProductId(String str) {
        ArrayList<String> list = this.trialProductIds;
        if (list != null && list.size() != 0) {
            for (String str2 : list) {
                if (str2.equals(str)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This is the handler for a purchase that did not go through. It clears the stored purchase
     * and ad-free flags before anything else, so the later UI refresh sees the user as not
     * purchased.
     */
    public final void handlePurchaseResult(boolean success, SyncTrigger purchaseType) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().updateAdFreeStatus(false);
        loadHeaderImage();

        if (SubscriptionManager.isServerValidationEnabled()) {
            // Only restore and purchase triggers start a fresh server sync. Any other trigger just
            // refreshes the UI from the current validation state.
            if (purchaseType != SyncTrigger.RESTORE
                    && purchaseType != SyncTrigger.PURCHASE_IN_APP
                    && purchaseType != SyncTrigger.PURCHASE_SUBS
                    && purchaseType != SyncTrigger.PURCHASE_CONSUME) {
                updateUiAfterValidation(purchaseType);
                return;
            }

            SubscriptionManager.getInstance().syncPurchases(true, false, purchaseType);
            return;
        }

        resetPurchaseState(success);
        refreshPriceState();

        // A restore that finds nothing shows a toast. Failed purchases only refresh the UI, with
        // no message.
        if (purchaseType == SyncTrigger.RESTORE) {
            DateFormatter.showToast(hostActivity, nothingToRestoreText);
        }

        hasPremiumAccess = false;
        resolvePurchasePrice();
        updateSectionVisibility();
        updatePurchaseUi("userHasNotPurchase() \n> ");
    }

    /**
     * Same contract as containsSubscriptionId, applied to inAppIds.
     */
    public final boolean containsInAppId(String str) {
        ArrayList<String> list = this.inAppIds;
        if (list != null && list.size() != 0) {
            for (String str2 : list) {
                if (str2.equals(str)) {
                    return true;
                }
            }
        }

        return false;
    }

}
