/*
 * Bottom-sheet purchase screen that fills its price, savings and free-trial views from billing
 * price lookups, and checks whether a stored purchase still matches the product this screen
 * reports. updatePriceDetails handles up to four product ids in a fixed order: the type-5 product,
 * defaultPlanId, defaultSubsId and activeSubsId. For each one it writes a formatted price and,
 * depending on currentPlanKey, a per-period comparison and a savings percentage. When a price
 * lookup fails, it falls back to text already held in the String fields. Those format and fallback
 * fields, and the view references, must be set before the method runs; any view left null is
 * skipped. isPurchaseStale works on its own, reading the purchase record JSON kept by UserSession.
 */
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Iterator;

public class PurchaseBottomSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, PurchaseListener, PurchaseStateListener {
    public TextView bodyTextA;
    public TextView priceTextView;
    public Activity hostActivity;
    public TextView pricePrimaryText;
    public TextView pricePrimaryOldText;
    public TextView bonusTextView;
    public ScrollView scrollView;
    public TextView badgeTextView;
    public ShapeableImageView avatarImage;
    public MaterialCardView planCard;
    public ImageView closeIcon;
    public TextView headerText;
    public TextView discountText;
    public TextView appNameText;
    public TextView introText;
    public TextView yearlyDiscountText;
    public TextView mostPopularText;
    public TextView monthlyBadge;
    public TextView bonusDetailView;
    public TextView freeTrialLayoutDetails;
    public TextView freeTrialOffersDetails;
    public TextView footerText;
    public LinearLayout footerLayout;
    public TextView strikePriceView;
    public TextView priceAltView;
    /**
     * Passed as the only argument to the oneTimePrice format string at the end of
     * updatePriceDetails.
     */
    public String sourceTag = "PlanWiz";
    public String bonusPlanId = "";
    public String lifetimeBadgeText = "";
    public String pendingPurchaseTag = "";
    public final ArrayList inactiveSixMonthlySubIds = new ArrayList<>();
    public final ArrayList expiredPlanList = new ArrayList<>();
    public final ArrayList offerList = new ArrayList<>();
    public final ArrayList bonusOffers = new ArrayList<>();
    public String pendingConfigJson = "";
    public String defaultPlanId = "";
    public String defaultSubsId = "";
    public String activeSubsId = "";
    public String selectedProductId = "";
    public String currentPlanId = "";
    public String monthlyDiscountFormat = "";
    /**
     * Format string with one %s slot; monthlyBadge gets the savings percent, or discountCode2 when
     * the six-month price lookup fails.
     */
    public String cachedDiscountLabel = "";
    public String yearlyDiscountFormat = "";
    public String cachedPlanId = "";
    public String cachedOfferId = "";
    public String cachedBasePlanId = "";
    public String yearlyPriceFormat = "";
    public String cachedTrialId = "";
    public String monthlyDetailFormat = "";
    public String cachedSubsId = "";
    public String yearlyStudentPriceFormat = "";
    public String bannerButtonText = "";
    public String ctaText2 = "";
    public String monthlyTrialPrefix = "";
    public String monthlyFallbackSuffix = "";
    public String priceDecreaseInfo = "";
    public String ctaTextSecond = "";
    public String annualPriceText = "";
    public String accentColor = "";
    public String discountText2 = "";
    public String perHalfYearSuffix = "";
    public String discountCode2 = "";
    public String purchaseProgressLabel = "";
    public String oneTimePrice = "";
    public String discountCodeDynamic = "";
    public String checkoutGroupId = "";
    /**
     * Treated as the price, in micros, of one period of the current plan. It is the base for every
     * savings percent and for the yearly strike-through figure.
     */
    public long basePriceMicros = 0L;
    /**
     * Product id of the plan currently shown. Comparing it with the type-5 id, defaultPlanId and
     * defaultSubsId decides which comparison rows appear and which period divisor applies.
     */
    public String currentPlanKey = "";
    /**
     * Bracketed per-period price text built in the yearly section. It is reused in the free-trial
     * sentence, so it stays empty when yearly pricing fails.
     */
    public String yearlyPerPeriodLabel = "";
    /**
     * Yearly price formatted with yearlyPriceFormat; the student variant is never used here. It is
     * reused in the free-trial sentences.
     */
    public String cachedPriceLabel = "";

    /**
     * Both ids start empty, so this returns true until one of them is assigned a different value.
     */
    public final boolean isPlanSelected() {
        return selectedProductId.equals(currentPlanId);
    }

    /**
     * Runs four independent sections, one per product id; an empty or null id skips its section.
     * tagurl is only prefixed onto the tag strings handed to the billing lookups. Whenever
     * canShowPaywall() is false and the student flag is set, each section uses its student format
     * string instead of the normal one. The yearly section must run last, because its labels feed
     * the free-trial text written at the end of that section.
     */
    public final void updatePriceDetails(String tagurl) {
        // Weekly plan (product type 5)
        if (getProductIdByType(5) != null && !getProductIdByType(5).isEmpty()) {
            // A null result means no price is available; the else branch then shows the raw cached
            // text with no price inserted.
            PriceInfo weekInfo = BillingUtils.getPriceInfo(getProductIdByType(5), "PURCHASE_SCREEN_V3",
                    UtilityModule.concat(tagurl, "> setWeeklyPriceDetails() "), hostActivity);
            if (weekInfo != null) {
                String wFormattedPrice = weekInfo.formattedPrice;

                if (discountText != null && wFormattedPrice != null && (!wFormattedPrice.isEmpty())) {
                    // Student check: chooses cachedTrialId over cachedPlanId as the format for the
                    // type-5 price.
                    if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                        discountText.setText(BillingUtils.formatPrice(cachedTrialId, wFormattedPrice));
                    } else {
                        discountText.setText(BillingUtils.formatPrice(cachedPlanId, wFormattedPrice));
                    }
                }
            } else {
                // A Throwable here is printed and swallowed, so the remaining sections still run.
                try {
                    if (discountText != null) {
                        if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                            discountText.setText(cachedTrialId);
                        } else {
                            discountText.setText(cachedPlanId);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Section for the defaultPlanId product. Its savings comparisons pass plan code 1,
        // matching the type-5 code 5 used above.
        if (defaultPlanId != null && (!defaultPlanId.isEmpty())) {
            PriceInfo info = BillingUtils.getPriceInfo(defaultPlanId, "PURCHASE_SCREEN_V3",
                    UtilityModule.concat(tagurl, " > setMonthlyPriceDetails()"), hostActivity);

            if (info != null) {

                String formattedPrice = info.formattedPrice;
                long showMicros = info.priceAmountMicros;
                // Micros to currency units; for example, 9_990_000 becomes 9.99f.
                float showPriceFloat = showMicros / 1_000_000f;

                // If the formatted price is missing or a view is null, the else branch delegates
                // to updateDiscountBadge instead.
                if (bonusTextView != null && badgeTextView != null && (formattedPrice != null) && (!formattedPrice.isEmpty())) {

                    if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                        badgeTextView.setText(BillingUtils.formatPrice(monthlyDetailFormat, formattedPrice));
                    } else {
                        badgeTextView.setText(BillingUtils.formatPrice(cachedOfferId, formattedPrice));
                    }

                    if (bonusTextView != null && bonusDetailView != null) {
                        // Per-week comparison is only shown while the weekly plan is the current one
                        if (currentPlanKey.equals(getProductIdByType(5))) {
                            bonusDetailView.setVisibility(View.VISIBLE);
                            bonusTextView.setVisibility(View.VISIBLE);
                            // getProductTitle(info) supplies the prefix that TextFormatter puts
                            // before the number.
                            String currencySymbol = getProductTitle(info);

                            // 4.34524 weeks per month
                            TextFormatter.appendAndSet(
                                    new StringBuilder().append((int) Math.ceil((float) (showPriceFloat / 4.34524))),
                                    accentColor,
                                    currencySymbol,
                                    bonusTextView
                            );

                            // Savings of plan code 1 over code 5, computed from basePriceMicros
                            // and this product's micros.
                            int savingPercentHere = BillingUtils.calculateSavingsPercent(5, 1, basePriceMicros, showMicros);
                            bonusDetailView.setText(String.format(monthlyDiscountFormat,
                                    TextFormatter.appendToString(savingPercentHere, new StringBuilder(), "%")));
                        } else {
                            bonusTextView.setVisibility(View.GONE);
                            bonusDetailView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Reached when views are missing or the formatted price is empty; the lookup
                    // succeeded but nothing here can be filled.
                    updateDiscountBadge();
                }

            } else {
                updateDiscountBadge();
            }

        }

        // Section for the defaultSubsId product, which is plan code 2 in the savings calls.
        if (defaultSubsId != null && (!defaultSubsId.isEmpty())) {
            PriceInfo info = BillingUtils.getPriceInfo(defaultSubsId, "PURCHASE_SCREEN_V3",
                    UtilityModule.concat(tagurl, "> setSixMonthPriceByCurrency() "), hostActivity);
            if (info != null) {
                String six_formattedPrice = info.formattedPrice;
                long six_priceAmountMicros = info.priceAmountMicros;
                float six_priceAmount = (six_priceAmountMicros / 1_000_000f);
                // Per-month figure; for example, 29.99 / 6 ≈ 4.998, and ceil at the display step
                // makes it 5.
                float six_month_price = six_priceAmount / 6f;
                // All three views must exist and the price must be non-empty; otherwise nothing in
                // this branch is written.
                if (pricePrimaryOldText != null && bodyTextA != null && monthlyBadge != null && (six_formattedPrice != null) && (!six_formattedPrice.isEmpty())) {
                    if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                        bodyTextA.setText(BillingUtils.formatPrice(cachedSubsId, six_formattedPrice));
                    } else {
                        bodyTextA.setText(BillingUtils.formatPrice(cachedBasePlanId, six_formattedPrice));
                    }

                    String currencySymbol = getProductTitle(info);

                    // Comparison shown per week when the type-5 plan is current. For example,
                    // 29.99 / 26.0715 ≈ 1.15, which displays as 2.
                    if (currentPlanKey.equals(getProductIdByType(5))) {
                        pricePrimaryOldText.setVisibility(View.VISIBLE);
                        monthlyBadge.setVisibility(View.VISIBLE);
                        // 26.0715 weeks per six months
                        TextFormatter.appendAndSet(new StringBuilder().append((int) Math.ceil(six_priceAmount / 26.0715f)),
                                accentColor, currencySymbol, pricePrimaryOldText);

                        int savingsPercent = BillingUtils.calculateSavingsPercent(5, 2, basePriceMicros, six_priceAmountMicros);
                        monthlyBadge.setText(String.format(cachedDiscountLabel,
                                TextFormatter.appendToString(savingsPercent, new StringBuilder(), "%")));
                    } else if (currentPlanKey.equals(defaultPlanId)) {
                        pricePrimaryOldText.setVisibility(View.VISIBLE);
                        monthlyBadge.setVisibility(View.VISIBLE);
                        TextFormatter.appendAndSet(new StringBuilder().append((int) Math.ceil(six_month_price)),
                                discountText2, currencySymbol, pricePrimaryOldText);

                        int savingsPercent = BillingUtils.calculateSavingsPercent(1, 2, basePriceMicros, six_priceAmountMicros);
                        monthlyBadge.setText(String.format(cachedDiscountLabel,
                                TextFormatter.appendToString(savingsPercent, new StringBuilder(), "%")));
                    } else {
                        // For any other current plan, both comparison views are hidden.
                        pricePrimaryOldText.setVisibility(View.GONE);
                        monthlyBadge.setVisibility(View.GONE);
                    }
                }
            } else {
                // Fallback when the price lookup failed. Fixed text replaces computed values: a
                // prefix plus a period suffix, and discountCode2 in place of a computed percent.
                try {
                    if (pricePrimaryOldText != null && bodyTextA != null && monthlyBadge != null) {
                        if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                            bodyTextA.setText(cachedSubsId);
                        } else {
                            bodyTextA.setText(cachedBasePlanId);
                        }

                        if (currentPlanKey.equals(getProductIdByType(5))) {
                            pricePrimaryOldText.setVisibility(View.VISIBLE);
                            monthlyBadge.setVisibility(View.VISIBLE);

                            if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                                pricePrimaryOldText.setText(monthlyTrialPrefix + accentColor);
                            } else {
                                pricePrimaryOldText.setText(bannerButtonText + accentColor);
                            }
                            monthlyBadge.setText(String.format(cachedDiscountLabel, discountCode2));

                        } else if (currentPlanKey.equals(defaultPlanId)) {
                            pricePrimaryOldText.setVisibility(View.VISIBLE);
                            monthlyBadge.setVisibility(View.VISIBLE);

                            if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                                pricePrimaryOldText.setText(ctaTextSecond + discountText2);
                            } else {
                                pricePrimaryOldText.setText(ctaText2 + discountText2);
                            }
                            monthlyBadge.setText(String.format(cachedDiscountLabel, discountCode2));

                        } else {
                            pricePrimaryOldText.setVisibility(View.GONE);
                            monthlyBadge.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Reset before the yearly lookup so that, if it fails, the free-trial text cannot pick up
        // labels from an earlier call.
        yearlyPerPeriodLabel = "";
        cachedPriceLabel = "";

        // Section for the activeSubsId product, which is plan code 3 in the savings calls.
        if (activeSubsId != null && (!activeSubsId.isEmpty())) {
            PriceInfo info = BillingUtils.getPriceInfo(activeSubsId, "PURCHASE_SCREEN_V3",
                    UtilityModule.concat(tagurl, " setTwelveMonthPriceByCurrency() "), hostActivity);

            if (info != null) {
                String formattedPrice = info.formattedPrice;
                long showMicros = info.priceAmountMicros;
                float showPriceFloat = showMicros / 1_000_000f;
                // Both price views get the same text. cachedPriceLabel, set next, always uses the
                // non-student format.
                if (pricePrimaryText != null && priceTextView != null && priceAltView != null && yearlyDiscountText != null
                        && (formattedPrice != null) && (!formattedPrice.isEmpty())) {
                    if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                        priceTextView.setText(BillingUtils.formatPrice(yearlyStudentPriceFormat, formattedPrice));
                        priceAltView.setText(BillingUtils.formatPrice(yearlyStudentPriceFormat, formattedPrice));
                    } else {
                        priceTextView.setText(BillingUtils.formatPrice(yearlyPriceFormat, formattedPrice));
                        priceAltView.setText(BillingUtils.formatPrice(yearlyPriceFormat, formattedPrice));
                    }
                    cachedPriceLabel = BillingUtils.formatPrice(yearlyPriceFormat, formattedPrice);

                    String currencySymbol = getProductTitle(info);
                    // Price of the current plan scaled to one year, shown struck through
                    float newPrice;

                    // Weekly comparison. For example, a yearly price of 52.0 / 52.1429 ≈ 0.997,
                    // which appendFloat renders and joinWrapped wraps in parentheses.
                    if (currentPlanKey.equals(getProductIdByType(5))) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        yearlyDiscountText.setVisibility(View.VISIBLE);
                        // 52.1429 weeks per year
                        String perPeriodTxt = TextFormatter.appendFloat(showPriceFloat / 52.1429f, new StringBuilder(""));
                        pricePrimaryText.setText(TextFormatter.joinWrapped(UtilityModule.builderOf(perPeriodTxt), accentColor,
                                currencySymbol, new StringBuilder("("), ")"));
                        int savingPercentHere = BillingUtils.calculateSavingsPercent(5, 3, basePriceMicros, showMicros);
                        yearlyDiscountText.setText(String.format(yearlyDiscountFormat,
                                TextFormatter.appendToString(savingPercentHere, new StringBuilder(), "%")));
                        yearlyPerPeriodLabel = TextFormatter.joinWrapped(UtilityModule.builderOf(perPeriodTxt), accentColor,
                                currencySymbol, new StringBuilder("("), ")");
                        // Strike figure scales the current plan's period price to a year. For
                        // example, basePriceMicros 1_990_000 gives 1.99 × 52.1429 ≈ 103.76, which
                        // rounds to 104.
                        newPrice = basePriceMicros / 1_000_000f * 52.1429f;
                    } else if (currentPlanKey.equals(defaultPlanId)) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        yearlyDiscountText.setVisibility(View.VISIBLE);
                        String perPeriodTxt = TextFormatter.appendFloat(showPriceFloat / 12f, new StringBuilder(""));
                        pricePrimaryText.setText(TextFormatter.joinWrapped(UtilityModule.builderOf(perPeriodTxt), discountText2,
                                currencySymbol, new StringBuilder("("), ")"));
                        int savingPercentHere = BillingUtils.calculateSavingsPercent(1, 3, basePriceMicros, showMicros);
                        yearlyDiscountText.setText(String.format(yearlyDiscountFormat,
                                TextFormatter.appendToString(savingPercentHere, new StringBuilder(), "%")));
                        yearlyPerPeriodLabel = TextFormatter.joinWrapped(UtilityModule.builderOf(perPeriodTxt), discountText2,
                                currencySymbol, new StringBuilder("("), ")");
                        newPrice = basePriceMicros / 1_000_000f * 12f;
                    } else if (!currentPlanKey.equals(defaultSubsId)) {
                        pricePrimaryText.setVisibility(View.GONE);
                        yearlyDiscountText.setVisibility(View.GONE);
                        newPrice = 0f;
                    } else {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        yearlyDiscountText.setVisibility(View.VISIBLE);
                        String perPeriodTxt = TextFormatter.appendFloat(showPriceFloat / 2f, new StringBuilder(""));
                        TextFormatter.appendAndSet(UtilityModule.builderOf(perPeriodTxt), perHalfYearSuffix, currencySymbol, pricePrimaryText);
                        int savingPercentHere = BillingUtils.calculateSavingsPercent(2, 3, basePriceMicros, showMicros);
                        yearlyDiscountText.setText(String.format(yearlyDiscountFormat,
                                TextFormatter.appendToString(savingPercentHere, new StringBuilder(), "%")));
                        yearlyPerPeriodLabel = TextFormatter.joinWrapped(UtilityModule.builderOf(perPeriodTxt), perHalfYearSuffix,
                                currencySymbol, new StringBuilder("("), ")");
                        newPrice = basePriceMicros / 1_000_000f * 2f;
                    }

                    if (strikePriceView != null) {
                        // Math.round gives a whole number, so the strike-through text is the
                        // prefix followed by an integer, for example the prefix plus "104".
                        strikePriceView.setText(currencySymbol.concat("" + Math.round(newPrice)));
                    }
                } else {
                    // A failed or incomplete yearly lookup delegates to updateSavingsText, and the
                    // strike view shows yearlyPriceFormat itself.
                    updateSavingsText();
                    if (strikePriceView != null) {
                        strikePriceView.setText(yearlyPriceFormat);
                    }
                }
            } else {
                updateSavingsText();
                if (strikePriceView != null) {
                    strikePriceView.setText(yearlyPriceFormat);
                }
            }

            // Free-trial text runs only when canShowPaywall() is true, a network is available and
            // the yearly product reports a free trial. Every later step needs non-null, non-empty
            // data, or the trial views stay as they were.
            if (canShowPaywall()) {
                String yearlyProductId = activeSubsId;
                if (yearlyProductId != null && !yearlyProductId.isEmpty()
                        && DeviceUtils.isNetworkAvailable(hostActivity) && BillingUtils.hasFreeTrial(yearlyProductId)) {

                    String trialTag = UtilityModule.concat(tagurl, "> setTwelveMonthPriceByCurrency() \n");
                    String freeTrialLayoutText2 = BillingUtils.getTrialPeriodText(hostActivity, yearlyProductId, trialTag);

                    if (freeTrialLayoutText2 != null && (!freeTrialLayoutText2.isEmpty())) {
                        // The same "dy2" key is used for both the plan-details lookup and the
                        // offer-price lookup that follows.
                        PlanDetails pDetails2 = BillingUtils.getPlanDetails(yearlyProductId, "dy2",
                                UtilityModule.concat(tagurl, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                        if (pDetails2 != null) {
                            PricingOffer pricingOffer = pDetails2.pricingOffer;
                            if (pricingOffer != null) {
                                ArrayList offers = pricingOffer.offers;
                                if (offers != null && !offers.isEmpty()) {

                                    PriceInfo info3 = BillingUtils.getOfferPriceInfo(pDetails2, "dy2",
                                            UtilityModule.concat(tagurl, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);

                                    if (info3 != null) {
                                        String offerPrice = info3.formattedPrice;
                                        if (offerPrice != null) {

                                            // Case-insensitive match, so "FREE" and "free" both
                                            // take the free-trial wording. Any other price is
                                            // shown as a paid intro offer after " For ".
                                            if (offerPrice.equalsIgnoreCase("Free")) {

                                                if (freeTrialLayoutDetails != null) {
                                                    freeTrialLayoutDetails.setVisibility(View.VISIBLE);
                                                    // Relies on cachedPriceLabel and
                                                    // yearlyPerPeriodLabel from the yearly section
                                                    // above; after a failed lookup both are empty
                                                    // strings.
                                                    freeTrialLayoutDetails.setText(freeTrialLayoutText2.concat(" free, then just ").concat(cachedPriceLabel)
                                                            .concat("/year").concat(" ").concat(yearlyPerPeriodLabel));
                                                }
                                                if (freeTrialOffersDetails != null) {
                                                    freeTrialOffersDetails.setVisibility(View.VISIBLE);
                                                    // For example, a trial text of "7-Days" becomes "7
                                                    // days free, then " followed by the yearly price and
                                                    // " per year".
                                                    freeTrialOffersDetails.setText(freeTrialLayoutText2.replace("-", " ").toLowerCase()
                                                            .concat(" free, then ").concat(cachedPriceLabel).concat(" per year"));
                                                }
                                            } else {
                                                if (freeTrialLayoutDetails != null) {
                                                    freeTrialLayoutDetails.setVisibility(View.VISIBLE);
                                                    freeTrialLayoutDetails.setText(freeTrialLayoutText2.concat(" For ").concat(offerPrice));
                                                }

                                                if (freeTrialOffersDetails != null) {
                                                    freeTrialOffersDetails.setVisibility(View.VISIBLE);
                                                    freeTrialOffersDetails.setText(freeTrialLayoutText2.concat(" For ").concat(offerPrice));
                                                }
                                            }
                                        }
                                    }

                                    // These four updates depend only on a non-empty offer list.
                                    // They still run when info3 or its price is null.
                                    if (mostPopularText != null) {
                                        // Removes every S and s anywhere in the trial text. For
                                        // example, "7-Days" becomes "7-Day free trial".
                                        mostPopularText.setText(freeTrialLayoutText2.replace("S", "").replace("s", "").concat(" free trial"));
                                    }
                                    if (footerLayout != null) {
                                        footerLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (strikePriceView != null) {
                                        // Adds the strike-through flag with a bitwise OR, so the
                                        // view's other paint flags are kept.
                                        strikePriceView.setPaintFlags(strikePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    if (introText != null) {
                                        introText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (appNameText != null) {
            // oneTimePrice is used as a format string with sourceTag as its argument. It is
            // applied on every call, whether or not any lookup succeeded.
            appNameText.setText(String.format(oneTimePrice, sourceTag));
        }
    }

    /**
     * Returns true when nothing is stored, or when the stored record's first non-empty product id
     * is empty or differs from getPurchaseProductId(). It returns false when the stored JSON is
     * null, the override is active, or parsing fails.
     */
    public final boolean isPurchaseStale() {
        String prodId = getPurchaseProductId();

        if (AppPreferences.getInstance().hasStoredPurchase()) {
            if (AppPreferences.getInstance().getPurchaseRecordJson() != null && (!UtilityModule.isOverrideActive())) {
                PurchaseRecord record;
                try {
                    // Any parse failure, JsonSyntaxException or otherwise, leaves record null, and
                    // the method then falls through to return false.
                    record = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseRecordJson(), PurchaseRecord.class);
                } catch (JsonSyntaxException errJson) {
                    errJson.printStackTrace();
                    record = null;
                } catch (Throwable t) {
                    t.printStackTrace();
                    record = null;
                }

                if (record != null) {
                    // First non-empty product id stored in the record
                    String firstProduct = "";
                    // Skips null and empty entries. For example, ids [null, "", "b"] give
                    // firstProduct "b".
                    if (UtilityModule.productCount(record) > 0) {
                        Iterator iterator = record.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String maybe = (String) iterator.next();
                            if (maybe != null && maybe.length() > 0) {
                                firstProduct = maybe;
                                break;
                            }
                        }
                    }

                    // An empty result means the record names no product, which counts as stale
                    // just like a mismatch. Example: prodId "a" against firstProduct "b" returns
                    // true.
                    if (firstProduct.isEmpty() || (!prodId.equals(firstProduct))) {
                        return true;
                    }
                }
            }
            // Stored purchase present but unreadable, overridden or matching: not stale.
            return false;
        }
        // With no stored purchase at all, the result is always true.
        return true;
    }
}
