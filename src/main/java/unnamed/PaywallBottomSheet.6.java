package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;

/**
 * Bottom sheet that shows subscription prices for the weekly, monthly, six-month and yearly plans
 * and reacts to billing and purchase callbacks. The many String fields are text templates and
 * product ids that are filled in elsewhere. Each starts as "" so that the emptiness checks below
 * never see null on first use.
 */
public class PaywallBottomSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, PurchaseListener, BillingListener {

    public String logTag = "PlanWiz";
    public String currentPlanId = "";
    public String pendingPlanName = "";
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList planIds = new ArrayList<>();
    public final ArrayList lifetimeList = new ArrayList<>();
    public String currentPlanKey = "";
    public String currentPlanType = "";
    public String yearlySku = "";
    public String monthlyDiscountFormat = "";
    public String billingStatus = "";
    public String twelveMonthOffLabel = "";
    public String sourceScreen = "";
    public String monthlyPriceLabel = "";
    public String lastPurchaseSku = "";
    public String sourceAction = "";
    public String activeSubscription = "";
    public String lifetimeSku = "";
    public String offerToken = "";
    public String promoText = "";
    public String bothLabel = "";
    public String perMonthOfSixMonthPrice = "";
    public String studentPerWeekOfSixMonthPrice = "";
    public String monthlyFreeLabel = "";
    public String freeTrialPrefix = "";
    public String priceCode = "";
    public String billingToken = "";
    public String priceTagPerSixMonth = "";
    public String defaultMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String lastRenderedSku = "";
    public String lifetimeLog = "";
    public long basePrice = 0L;
    public String purchaseTypeSnapshot = "";
    public String yearlyPerWeekText = "";
    public String yearlyPriceSummary = "";
    public Activity hostActivity;
    public TextView twelveOriginalPriceText;
    public TextView subsDescriptionText;

    public LinearLayout loadingLayout;
    public LinearLayout contentLayout;

    public TextView perMonthSixMonthPriceText;
    public TextView oneYearTaglineText;
    public RelativeLayout footerLayout;
    public TextView introText;
    public ImageView closeIcon;
    public TextView monthlyPriceText;
    public TextView monthlyDetailText;
    public TextView footerText3;
    public TextView annualOfferText;
    public LinearLayout offerLayout2;
    public ImageView closeButton;
    public ScrollView scrollContainer;
    public TextView mostPopularText;
    public TextView secondaryText;
    public TextView freeTrialDetailsText;
    public TextView yearlyOfferText;
    public TextView freeTrialSubscriptionText;
    public MaterialCardView badgeCard;
    public TextView headingA;
    public TextView monthlyOfferText;
    public TextView savingsView;
    public TextView lifetimeSubtitleText;


    /**
     * Hides both the loading and the content layouts. Either view may be absent, which is why each
     * is null-checked.
     */
    public final void hideLoadingViews() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Renders the four price sections in a fixed order: weekly (product index 5), monthly
     * (currentPlanKey), six-month (currentPlanType) and yearly (yearlySku). A section is skipped
     * entirely when its id is null or empty. The yearly section must run last, because its trial
     * text reuses yearlyPriceSummary and yearlyPerWeekText, which it builds itself. callerTag only
     * feeds the log tags passed to the price lookups.
     */
    public final void refreshPrices(String callerTag) {

        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            PriceInfo v =
                    DateFormatter.getPriceInfo(getProductIdByIndex(5), "PURCHASE_SCREEN_V3",
                            AppUtils3.concat(callerTag, "> setWeeklyPriceDetails() "), hostActivity);

            if (v != null) {
                String priceText = v.formattedPrice;

                if (lifetimeSubtitleText != null) {
                    if (priceText != null && !priceText.isEmpty()) {

                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            lifetimeSubtitleText.setText(DateFormatter.formatPrice(activeSubscription, priceText) + " /week");
                        } else {
                            lifetimeSubtitleText.setText(DateFormatter.formatPrice(sourceScreen, priceText) + " /week");
                        }
                    }
                }
            } else {
                // Failures in the fallback text are printed and swallowed so that the rest of the
                // sections still render.
                try {
                    if (lifetimeSubtitleText != null) {
                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            lifetimeSubtitleText.setText(activeSubscription + "/week");
                        } else {
                            lifetimeSubtitleText.setText(sourceScreen);
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }


        if (currentPlanKey != null && !currentPlanKey.isEmpty()) {
            PriceInfo v =
                    DateFormatter.getPriceInfo(currentPlanKey, "PURCHASE_SCREEN_V3",
                            AppUtils3.concat(callerTag, " > setMonthlyPriceDetails()"), hostActivity);
            if (v != null) {
                String priceText = v.formattedPrice;
                long priceMicros = v.priceMicros;
                // Prices arrive in micros, where 1,000,000 micros make one currency unit. For
                // example, 9,990,000 becomes 9.99. The float keeps only about 7 significant
                // digits, which is enough for display.
                float perMonth = (float) priceMicros / 1000000.0F;
                if (monthlyDetailText != null && monthlyPriceText != null) {
                    if (priceText != null && !priceText.isEmpty()) {

                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            monthlyPriceText.setText(
                                    DateFormatter.formatPrice(lifetimeSku, priceText));
                        } else {
                            monthlyPriceText.setText(
                                    DateFormatter.formatPrice(monthlyPriceLabel, priceText));
                        }

                        if (monthlyDetailText != null && monthlyOfferText != null) {

                            // The per-week detail and discount line appear only when the
                            // remembered purchase type equals the weekly product id. Otherwise
                            // both views are hidden, so a stale discount cannot stay on screen.
                            if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                                monthlyOfferText.setVisibility(View.VISIBLE);
                                monthlyDetailText.setVisibility(View.VISIBLE);
                                String currencySymbol = resolveReviewerName(v);
                                TextView detailView = monthlyDetailText;

                                // a month averages 4.34524 weeks
                                AppUtils.setConcatenatedText(new StringBuilder().append((int) Math.ceil((float) (perMonth / 4.34524))),
                                        priceCode, currencySymbol, detailView);

                                // basePrice is compared with this plan's priceMicros. The first
                                // two arguments change per section and must match the plan pair
                                // being compared. The result is formatted with a trailing "%" into
                                // monthlyDiscountFormat.
                                Object[] discountArgs = new Object[]{AppUtils.appendRoundedFloat(DateFormatter.calculateDiscount(5, 1, basePrice, priceMicros), new StringBuilder(), "%")};

                                monthlyOfferText.setText(String.format(monthlyDiscountFormat, discountArgs));
                            } else {
                                monthlyDetailText.setVisibility(View.GONE);
                                monthlyOfferText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any gap (missing views, empty price text, or no price info) falls back
                        // to updateMonthlyPrice.
                        updateMonthlyPrice();
                    }
                } else {
                    updateMonthlyPrice();
                }
            } else {
                updateMonthlyPrice();
            }
        }

        if (currentPlanType != null && !currentPlanType.isEmpty()) {
            PriceInfo v =
                    DateFormatter.getPriceInfo(currentPlanType, "PURCHASE_SCREEN_V3",
                            AppUtils3.concat(callerTag, "> setSixMonthPriceByCurrency() "), hostActivity);


            if (v != null) {
                String priceText = v.formattedPrice;

                long priceMicros = v.priceMicros;

                float sixMonthPrice = (float) priceMicros / 1000000.0F;

                float perMonth = sixMonthPrice / 6.0F;
                if (perMonthSixMonthPriceText != null && secondaryText != null && annualOfferText != null) {
                    if (priceText != null && !priceText.isEmpty()) {
                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            secondaryText.setText(DateFormatter.formatPrice(offerToken, priceText));
                        } else {
                            secondaryText.setText(DateFormatter.formatPrice(lastPurchaseSku, priceText));
                        }

                        String currencySymbol = resolveReviewerName(v);

                        // Which comparison text is shown depends on the remembered purchase type.
                        // A weekly snapshot gives a per-week price with the weekly-based discount.
                        // A monthly snapshot gives a per-month price with the monthly-based
                        // discount. Any other snapshot hides both views.
                        if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                            perMonthSixMonthPriceText.setVisibility(View.VISIBLE);
                            annualOfferText.setVisibility(View.VISIBLE);

                            TextView priceView = perMonthSixMonthPriceText;

                            // six months average 26.0715 weeks
                            AppUtils.setConcatenatedText(new StringBuilder().append((int) Math.ceil(sixMonthPrice / 26.0715f)), priceCode,
                                    currencySymbol, priceView);

                            Object[] discountArgs = new Object[]{
                                    AppUtils.appendRoundedFloat(DateFormatter.calculateDiscount(5, 2, basePrice, priceMicros), new StringBuilder(), "%")};

                            annualOfferText.
                                    setText(String.format(billingStatus, discountArgs));
                        } else if (purchaseTypeSnapshot.equals(currentPlanKey)) {
                            perMonthSixMonthPriceText.setVisibility(View.VISIBLE);
                            annualOfferText.setVisibility(View.VISIBLE);

                            TextView priceView = perMonthSixMonthPriceText;
                            // Per-month figure for the six-month plan, rounded up. Example: 59.99
                            // / 6 = 9.998, shown as 10.
                            AppUtils.setConcatenatedText(new StringBuilder().append((int) Math.ceil(perMonth)), billingToken
                                    , currencySymbol, priceView);
                            Object[] discountArgs = new Object[]{
                                    AppUtils.appendRoundedFloat(DateFormatter.calculateDiscount(1, 2, basePrice, priceMicros), new StringBuilder(), "%")};

                            annualOfferText.
                                    setText(String.format(billingStatus, discountArgs));
                        } else {
                            perMonthSixMonthPriceText.setVisibility(View.GONE);
                            annualOfferText.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                try {
                    if (perMonthSixMonthPriceText != null && secondaryText != null && annualOfferText != null) {
                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            secondaryText.setText(offerToken);
                        } else {
                            secondaryText.setText(lastPurchaseSku);
                        }


                        // This is the fallback when no price info is available. It uses preset
                        // labels and defaultSixMonthOffer in place of computed numbers, with the
                        // same visibility rules as the priced branch.
                        if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                            perMonthSixMonthPriceText.setVisibility(View.VISIBLE);
                            annualOfferText.setVisibility(View.VISIBLE);

                            if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                                perMonthSixMonthPriceText.setText(studentPerWeekOfSixMonthPrice + priceCode);
                            } else {
                                perMonthSixMonthPriceText.setText(bothLabel + priceCode);
                            }

                            annualOfferText.setText(String.format(billingStatus, defaultSixMonthOffer));
                        } else if (purchaseTypeSnapshot.equals(currentPlanKey)) {
                            perMonthSixMonthPriceText.setVisibility(View.VISIBLE);
                            annualOfferText.setVisibility(View.VISIBLE);
                            if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                                perMonthSixMonthPriceText.setText(monthlyFreeLabel + billingToken);
                            } else {
                                perMonthSixMonthPriceText.setText(perMonthOfSixMonthPrice + billingToken);
                            }
                            annualOfferText.setText(String.format(billingStatus, defaultSixMonthOffer));
                        } else {
                            perMonthSixMonthPriceText.setVisibility(View.GONE);
                            annualOfferText.setVisibility(View.GONE);
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // These are reset on every call, so a yearly section that fails or is skipped leaves them
        // empty instead of keeping text from an earlier render. The trial text further down
        // concatenates them as they stand.
        yearlyPerWeekText = "";
        yearlyPriceSummary = "";
        if (yearlySku != null && !yearlySku.isEmpty()) {

            PriceInfo v =
                    DateFormatter.getPriceInfo(yearlySku, "PURCHASE_SCREEN_V3", AppUtils3.concat(callerTag, " setTwelveMonthPriceByCurrency() "), hostActivity);


            if (v != null) {
                String priceText = v.formattedPrice;

                long priceMicros = v.priceMicros;

                float yearlyPrice = (float) priceMicros / 1000000.0F;
                if (oneYearTaglineText != null && priceText != null && !priceText.isEmpty()) {

                    if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                        String studentPrice = DateFormatter.formatPrice(promoText, priceText);
                        oneYearTaglineText.setText("then " + studentPrice + " /year, auto-renews");
                    } else {
                        String regularPrice = DateFormatter.formatPrice(sourceAction, priceText);
                        oneYearTaglineText.setText("then " + regularPrice + " /year, auto-renews");
                    }

                    yearlyPriceSummary = DateFormatter.formatPrice(sourceAction, priceText);

                    String reviewer = resolveReviewerName(v);

                    float baseDivider;
                    // what the selected plan would cost over one year
                    float originalPrice;

                    if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                        // a year averages 52.1429 weeks
                        baseDivider = 52.1429f;

                        DateFormatter.roundPrice(yearlyPrice / baseDivider);

                        DateFormatter.calculateDiscount(5, 3, basePrice, priceMicros);

                        // This is the cost of the remembered plan over a year, used as the
                        // struck-through "original" price. Example: a 2.99 weekly base gives 2.99
                        // * 52.1429 = 155.91, which is displayed as 156.
                        originalPrice = (float) basePrice / 1000000.0F * baseDivider;
                    } else if (purchaseTypeSnapshot.equals(currentPlanKey)) {
                        yearlyOfferText.setVisibility(View.VISIBLE);
                        baseDivider = 12.0f;
                        String weeklyPriceDisplay = AppUtils.appendFormattedFloat(yearlyPrice / baseDivider, new StringBuilder(""));

                        Object[] discountArgs = new Object[]{
                                AppUtils.appendRoundedFloat(DateFormatter.calculateDiscount(1, 3, basePrice, priceMicros), new StringBuilder(), "%")};

                        yearlyOfferText.setText(String.format(twelveMonthOffLabel, discountArgs));
                        StringBuilder builder = new StringBuilder("(");
                        yearlyPerWeekText =
                                AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(weeklyPriceDisplay), billingToken, reviewer, builder, ")");
                        // With a monthly base, the yearly equivalent is the base price times 12.
                        // For example, 9.99 * 12 = 119.88, which rounds to 120.
                        originalPrice = (float) basePrice / 1000000.0F * baseDivider;

                    } else if (purchaseTypeSnapshot.equals(currentPlanType)) {
                        yearlyOfferText.setVisibility(View.VISIBLE);
                        baseDivider = 2.0F;
                        String weeklyPriceDisplay = AppUtils.appendFormattedFloat(yearlyPrice / baseDivider, new StringBuilder(""));
                        int discount = DateFormatter.calculateDiscount(2, 3, basePrice, priceMicros);

                        Object[] discountArgs = new Object[]{
                                AppUtils.appendRoundedFloat(discount, new StringBuilder(), "%")};

                        yearlyOfferText.setText(String.format(twelveMonthOffLabel, discountArgs));
                        StringBuilder builder = new StringBuilder("(");
                        yearlyPerWeekText =
                                AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(weeklyPriceDisplay), priceTagPerSixMonth, reviewer
                                        , builder, ")");

                        // With a six-month base, the yearly equivalent is twice the base price.
                        originalPrice = (float) basePrice / 1000000.0F * baseDivider;
                    } else {
                        yearlyOfferText.setVisibility(View.GONE);
                        // When the snapshot matches no plan, originalPrice is 0, so the text reads
                        // the currency symbol followed by "0".
                        originalPrice = 0.0F;
                    }

                    if (twelveOriginalPriceText != null) {
                        // Math.round rounds half up to a whole unit, so no decimals are shown.
                        twelveOriginalPriceText.setText(reviewer.concat("" + Math.round(originalPrice)));
                    }
                    if (savingsView != null) {
                        // The savings view is hidden here by default. Only the free-trial branch
                        // below makes it visible again.
                        savingsView.setVisibility(View.GONE);
                    }


                } else {
                    // Fallback used when the views or the formatted price text are missing. The
                    // original-price view then shows the sourceAction text unchanged.
                    updateYearlyPrice();
                    if (twelveOriginalPriceText != null) {
                        twelveOriginalPriceText.setText(sourceAction);
                    }
                }
            } else {
                updateYearlyPrice();
                if (twelveOriginalPriceText != null) {
                    twelveOriginalPriceText.setText(sourceAction);
                }
            }


            // This runs after the yearly price text is set, so the trial copy can include
            // yearlyPriceSummary. If the price lookup failed, that summary is still "" and the
            // trial text shows no price.
            if ((isRecommendedOfferEligible())) {
                if (yearlySku != null && !yearlySku.isEmpty() && AppUtils2.isContextAlive(hostActivity)) {
                    String skuId = yearlySku;


                    // Trial copy appears only when the yearly product reports a free trial, the
                    // trial period is non-empty, and the product has at least one offer. If any of
                    // these checks fails, the trial views keep their previous state.
                    if (DateFormatter.hasFreeTrial(skuId)) {
                        String trialTag = AppUtils3.concat(callerTag, "> setTwelveMonthPriceByCurrency() \n");


                        String trialPeriod = DateFormatter.getFreeTrialPeriod(hostActivity, skuId, trialTag);

                        if (trialPeriod != null && !trialPeriod.isEmpty()) {
                            String screenName = "oy2";
                            String detailsTag = AppUtils3.concat(callerTag, "> setTwelveMonthPriceByCurrency() \n");


                            ProductDetails productDetails =
                                    DateFormatter.getProductDetails(skuId, screenName, detailsTag, hostActivity);

                            if (productDetails != null) {
                                ProductInfo productInfo = productDetails.productInfo;
                                if (productInfo != null) {
                                    ArrayList offerList = productInfo.offerList;
                                    if (offerList != null && !offerList.isEmpty()) {

                                        String offerScreenName = "oy2";
                                        String offerTag = AppUtils3.concat(callerTag, "> setTwelveMonthPriceByCurrency() \n");

                                        PriceInfo offerPrice =
                                                DateFormatter.getOfferPriceInfo(productDetails, offerScreenName, offerTag, hostActivity);

                                        if (offerPrice != null) {
                                            String offerPriceText = offerPrice.formattedPrice;
                                            if (offerPriceText != null) {
                                                // The offer price is compared with "Free" ignoring
                                                // case. Any other text is treated as a paid intro
                                                // price and shown as "<period> For <price>".
                                                if (offerPriceText.equalsIgnoreCase("Free")) {
                                                    if (freeTrialDetailsText != null) {
                                                        freeTrialDetailsText.setVisibility(View.VISIBLE);
                                                        freeTrialDetailsText.setText(trialPeriod.concat(" free, then just ").concat(yearlyPriceSummary).concat("/year").concat(" ").concat(yearlyPerWeekText));
                                                    }

                                                    if (freeTrialSubscriptionText != null) {
                                                        freeTrialSubscriptionText.setVisibility(View.VISIBLE);
                                                        // Example: a period of "7-Days" becomes "7 days
                                                        // free, then <price> per year".
                                                        freeTrialSubscriptionText.setText(trialPeriod.replace("-", " ").toLowerCase().concat(" free, then ").concat(yearlyPriceSummary).concat(" per year"));
                                                    }
                                                } else {
                                                    if (freeTrialDetailsText != null) {
                                                        freeTrialDetailsText.setVisibility(View.VISIBLE);
                                                        freeTrialDetailsText.setText(trialPeriod.concat(" For ").concat(offerPriceText));
                                                    }

                                                    if (freeTrialSubscriptionText != null) {
                                                        freeTrialSubscriptionText.setVisibility(View.VISIBLE);
                                                        freeTrialSubscriptionText.setText(trialPeriod.concat(" For ").concat(offerPriceText));
                                                    }
                                                }
                                            }
                                        }


                                        if (mostPopularText != null) {
                                            // Every "S" and "s" in the period is removed, not only
                                            // a trailing plural. Example: "7 Days" becomes "7 Day
                                            // free trial".
                                            mostPopularText.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                        }

                                        if (headingA != null) {
                                            headingA.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                        }


                                        if (offerLayout2 != null) {
                                            offerLayout2.setVisibility(View.VISIBLE);
                                        }
                                        if (twelveOriginalPriceText != null) {
                                            // The bit is ORed in, so any paint flags already on
                                            // the view are kept. The flag stays set on later
                                            // renders, because nothing shown here clears it.
                                            twelveOriginalPriceText.setPaintFlags(twelveOriginalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        }
                                        if (oneYearTaglineText != null) {
                                            oneYearTaglineText.setVisibility(View.VISIBLE);
                                            oneYearTaglineText.setText("then " + yearlyPriceSummary + " /year, auto-renews");
                                        }

                                        if (savingsView != null) {
                                            savingsView.setVisibility(View.VISIBLE);
                                            // Example: "7 Days" is lowercased and stripped to "7",
                                            // which produces "Get a 7day ".
                                            String trialDays = trialPeriod.toLowerCase().replace("days", "").replace("day", "").trim();
                                            savingsView.setText("Get a " + trialDays + "day ");
                                        }


                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        if (footerText3 != null) {
            // lastRenderedSku is used as the format pattern and logTag as its only argument.
            footerText3.setText(String.format(lastRenderedSku, logTag));
        }


    }


    @Override
    public final void onPriceListUpdated(SyncTrigger purchaseType) {
        String baseUrl = AppConstants.baseUrl;

        // The update is dropped when the activity is gone or the fragment is detached, because
        // views must not be touched after that point. The work is posted to the UI thread so that
        // the views are changed there.
        if (AppUtils2.isContextAlive(hostActivity) && this.isAdded()) {

            hostActivity.runOnUiThread(new PurchaseDialogRunnable(this, purchaseType, 1));
        }

    }


}
