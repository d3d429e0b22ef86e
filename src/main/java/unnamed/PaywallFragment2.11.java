/*
 * Fills the price views of a subscription paywall bottom sheet from store pricing, and checks
 * whether a stored purchase still matches the active subscription key. updatePriceDetails walks
 * four plan sections in a fixed order: the SKU from getPlanSku(5), currentPlanId,
 * activeSixMonthlyPurchaseId and bundlePrice. It looks each one up through
 * Logger2.findPricingPhase, and when no pricing is found it falls back to preloaded string fields
 * or to updatePlanLabels and updateYearlyPlanLabels. isPurchaseOfferVisible and the isProFlag
 * billing status choose which stored price string is shown, and activePlanTag chooses which
 * savings row appears. The view and string fields are shared public state that must be set before
 * the method runs; the yearly section writes yearlyPriceText and yearlyPerPeriodText, which the
 * free-trial banner then reads.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;
import java.util.Iterator;

public class PaywallFragment2 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    /**
     * Any of these views may be null; each price section writes only when every view it touches is
     * non-null.
     */
    public TextView headerLabel;
    public TextView featureOneText;
    public TextView headerText;
    public TextView perMonthPriceTwelveMonthText;
    public ScrollView scrollView;
    public TextView aLabel;
    public TextView bannerLabel;
    public MaterialCardView cardView;
    public TextView cardLabel;
    public ImageView imageView;
    public TextView dLabel;
    public ImageView secondImageView;
    public TextView eLabel;
    public Activity activity;
    public TextView infoText;
    public TextView yearlyDescriptionText;
    public TextView subtitleText;
    public TextView yearlySavingsText;
    public TextView badgeText;
    public TextView dealText;
    public TextView mostPopularText;
    public TextView label;
    public TextView monthlySavings;
    public TextView errorText;
    public LinearLayout rowLayout;
    public TextView fullPriceText;
    public TextView yearlyPriceCardText;
    /**
     * Only used as the argument formatted into appSubsDescription for dealText, at the very end of
     * updatePriceDetails.
     */
    public String appName = "PlanWiz";
    public String lastErrorMessage = "";
    public String lastErrorCode = "";
    public String lastManageUrl = "";
    public String bundlePriceText = "";
    public String bundleIntroCycleText = "";
    public String bundleOfferTagText = "";
    public String bundleFeaturedPlanDescription = "";
    public String primaryPlanDescription = "";
    public String sixMonthPlanDescription = "";
    public String yearlyPlanDescription = "";
    public final ArrayList activeSubscriptions = new ArrayList<>();
    public String currentPlanId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String bundlePrice = "";
    public String activeOneMonthOffLabel = "";
    public String activeSixMonthOffLabel = "";
    public String activeTwelveMonthOffLabel = "";
    public String activeWeeklyPurchaseAmount = "";
    public String activeMonthlyPurchaseAmount = "";
    public String activeSixMonthlyPurchaseAmount = "";
    public String annualOfferId = "";
    public String bundlePriceText2 = "";
    public String offerMonthlyPurchaseAmount = "";
    public String lastOrderId = "";
    public String offerEndText = "";
    public String activePerWeekOfSixMonthly = "";
    public String activePerMonthOfSixMonthly = "";
    public String offerPerWeekOfSixMonthly = "";
    public String offerPerMonthOfSixMonthly = "";
    public String currencySymbol = "";
    public String monthlyCurrencySymbol = "";
    public String campaignTag = "";
    public String activeDefaultSixMonthOffer = "";
    public String appSubsDescription = "";
    public String appSubsDescriptionWeeklyPrice = "";
    public String appSubsDescriptionMonthlyPrice = "";
    public String appSubsDescriptionSixMonthlyPrice = "";
    public String appSubsDescriptionYearlyPrice = "";
    /**
     * Passed to computeDiscountPercent for every savings label; the yearly section also divides it
     * by 1,000,000 and scales it to build the number on fullPriceText.
     */
    public long lastPurchaseTime = 0L;
    /**
     * Compared with equals against plan SKUs throughout, so it must never be null; with non-empty
     * SKUs the empty default matches none of them, which leaves the savings rows hidden.
     */
    public String activePlanTag = "";
    public boolean comeFromFreeTrialSuccess = false;
    public String selectedPlanDescription = "";
    /**
     * Reset and rebuilt on every updatePriceDetails call before the free-trial banner reads them,
     * so a banner never shows values from an earlier call.
     */
    public String yearlyPerPeriodText = "";
    public String yearlyPriceText = "";


    /**
     * Refreshes all plan cards in one pass; flowTag only feeds the log tags built by
     * GsonProvider.buildLogTag. Each section is skipped when its SKU field is null or empty, so
     * callers can load SKUs one at a time and call again.
     */
    public final void updatePriceDetails(String flowTag) {
        // getPlanSku(5) is queried again for every check, and again in later sections, instead of
        // being cached.
        if (getPlanSku(5) != null) {
            if (!getPlanSku(5).isEmpty()) {

                ProductPricing pricingPriceweel = Logger2.findPricingPhase(getPlanSku(5), "PURCHASE_SCREEN_V3", GsonProvider.buildLogTag(flowTag, "> setWeeklyPriceDetails() "), activity);
                // No store pricing for this SKU, so both views show a preloaded amount instead.
                // The try/catch keeps a format error in the description template from breaking the
                // other sections.
                if (pricingPriceweel == null) {
                    try {
                        if (badgeText != null && headerText != null) {
                            // Offer visible or user not pro picks the active amount; otherwise
                            // bundlePriceText2. The pricing branch below applies the same rule
                            // written as its negation.
                            if (isPurchaseOfferVisible() || !BillingManager.getStatus().isProFlag) {
                                badgeText.setText(activeWeeklyPurchaseAmount);
                                headerText.setText(String.format(appSubsDescriptionWeeklyPrice, activeWeeklyPurchaseAmount));

                            } else {
                                badgeText.setText(bundlePriceText2);
                                headerText.setText(String.format(appSubsDescriptionWeeklyPrice, bundlePriceText2));

                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else {
                    String priceW = pricingPriceweel.formattedPrice;
                    // When the formatted price is null or empty, this section changes nothing and
                    // falls back to nothing.
                    if (badgeText != null && headerText != null && priceW != null && !priceW.isEmpty()) {
                        if (!isPurchaseOfferVisible() && BillingManager.getStatus().isProFlag) {

                            badgeText.setText(Logger2.formatPrice(bundlePriceText2,priceW));
                            headerText.setText(String.format(appSubsDescriptionWeeklyPrice,  Logger2.formatPrice(bundlePriceText2,priceW)));
                        } else {
                            badgeText.setText(Logger2.formatPrice(activeWeeklyPurchaseAmount,priceW));
                            headerText.setText(String.format(appSubsDescriptionWeeklyPrice,  Logger2.formatPrice(activeWeeklyPurchaseAmount,priceW)));


                        }


                    }
                }


            }
        }
        if (currentPlanId != null) {
            if (!currentPlanId.isEmpty()) {

                ProductPricing pricingPriceMonth = Logger2.findPricingPhase(currentPlanId, "PURCHASE_SCREEN_V3", GsonProvider.buildLogTag(flowTag, " > setMonthlyPriceDetails()"), activity);
                if (pricingPriceMonth == null) {


                    // When there is no monthly pricing, the labels come from updatePlanLabels; the
                    // same helper also runs when a view is missing or the price is empty.
                    updatePlanLabels();
                } else {
                    String priceM = pricingPriceMonth.formattedPrice;
                    long priceMicrosM = pricingPriceMonth.priceAmountMicros;
                    // Store amounts are in micros, so 9,990,000 becomes 9.99 here; float keeps
                    // only about seven significant digits.
                    float priceI = priceMicrosM / 1000000.0f;
                    if (bannerLabel != null && cardLabel != null && dLabel != null && priceM != null && !priceM.isEmpty()) {
                        if (!isPurchaseOfferVisible() && BillingManager.getStatus().isProFlag) {
                            cardLabel.setText(Logger2.formatPrice(offerMonthlyPurchaseAmount ,priceM));
                            dLabel.setText(String.format(appSubsDescriptionMonthlyPrice,  Logger2.formatPrice(offerMonthlyPurchaseAmount ,priceM)));
                        } else {
                            cardLabel.setText(Logger2.formatPrice(activeMonthlyPurchaseAmount,priceM));
                            dLabel.setText(String.format(appSubsDescriptionMonthlyPrice,  Logger2.formatPrice(activeMonthlyPurchaseAmount,priceM)));
                        }


                        if (bannerLabel != null) {
                            if (monthlySavings != null) {
                                // The per-period banner and savings percent are shown only when
                                // the active plan is the getPlanSku(5) plan; otherwise both are
                                // hidden.
                                if (activePlanTag.equals(getPlanSku(5))) {
                                    monthlySavings.setVisibility(View.VISIBLE);
                                    bannerLabel.setVisibility(View.VISIBLE);
                                    String displayName = getDisplayName(pricingPriceMonth);
                                    // Rounds up to a whole number, e.g. 9.99 / 4.34524 ≈ 2.299,
                                    // which becomes 3, shown with currencySymbol through
                                    // setLabelText.
                                    BundleUtils2.setLabelText(new StringBuilder().append((int) Math.ceil((float) (priceI / 4.34524))), currencySymbol, displayName, bannerLabel);

                                    // The savings percent comes from computeDiscountPercent(5, 1,
                                    // …) on the purchase time and the monthly micros, then has "%"
                                    // appended and is fed into activeOneMonthOffLabel.
                                    monthlySavings.setText(String.format(activeOneMonthOffLabel, BundleUtils2.buildPercentLabel(Logger2.computeDiscountPercent(5, 1, lastPurchaseTime, priceMicrosM), new StringBuilder(), "%")));
                                } else {
                                    bannerLabel.setVisibility(View.GONE);
                                    monthlySavings.setVisibility(View.GONE);
                                }
                            }
                        }

                    } else {

                        updatePlanLabels();
                    }
                }

            }
        }
        if (activeSixMonthlyPurchaseId != null) {
            if (!activeSixMonthlyPurchaseId.isEmpty()) {
                // Six-month section; the fallback branch is wrapped in try/catch like the weekly
                // one, but the pricing branch is not.
                ProductPricing pricingPriceKST = Logger2.findPricingPhase(activeSixMonthlyPurchaseId, "PURCHASE_SCREEN_V3", GsonProvider.buildLogTag(flowTag, "> setSixMonthPriceByCurrency() "), activity);
                String priceKST;
                long priceMicrosKST;
                float priceKSTI;
                float priceKSTI2;
                if (pricingPriceKST == null) {
                    try {
                        if (aLabel != null && headerLabel != null && label != null && eLabel != null) {
                            if (isPurchaseOfferVisible() || !BillingManager.getStatus().isProFlag) {
                                headerLabel.setText(activeSixMonthlyPurchaseAmount);
                                eLabel.setText(String.format(appSubsDescriptionSixMonthlyPrice, activeSixMonthlyPurchaseAmount));

                            } else {
                                // For pro users with no offer visible, the header shows the
                                // lastOrderId field as its price text.
                                headerLabel.setText(lastOrderId);
                                eLabel.setText(String.format(appSubsDescriptionSixMonthlyPrice, lastOrderId));

                            }
                            // Without pricing, the per-period label reuses precomputed per-week or
                            // per-month strings. The first match on activePlanTag wins, and a plan
                            // tag matching neither hides both labels.
                            if (activePlanTag.equals(getPlanSku(5))) {
                                aLabel.setVisibility(View.VISIBLE);
                                label.setVisibility(View.VISIBLE);
                                if (isPurchaseOfferVisible() || !BillingManager.getStatus().isProFlag) {
                                    aLabel.setText(activePerWeekOfSixMonthly + currencySymbol);
                                } else {
                                    aLabel.setText(offerPerWeekOfSixMonthly + currencySymbol);

                                }
                                label.setText(String.format(activeSixMonthOffLabel, activeDefaultSixMonthOffer));
                            } else if (activePlanTag.equals(currentPlanId)) {
                                aLabel.setVisibility(View.VISIBLE);
                                label.setVisibility(View.VISIBLE);

                                if (isPurchaseOfferVisible() || !BillingManager.getStatus().isProFlag) {
                                    aLabel.setText(activePerMonthOfSixMonthly + monthlyCurrencySymbol);
                                } else {
                                    aLabel.setText(offerPerMonthOfSixMonthly + monthlyCurrencySymbol);

                                }
                                label.setText(String.format(activeSixMonthOffLabel, activeDefaultSixMonthOffer));
                            } else {
                                aLabel.setVisibility(View.GONE);
                                label.setVisibility(View.GONE);
                            }
                        }
                    } catch (Throwable t2) {
                        t2.printStackTrace();
                    }
                } else {
                    priceKST = pricingPriceKST.formattedPrice;
                    priceMicrosKST = pricingPriceKST.priceAmountMicros;
                    // Example: 29,990,000 micros gives 29.99, and dividing by 6 gives ≈4.998 for
                    // the per-month figure.
                    priceKSTI = priceMicrosKST / 1000000.0f;
                    priceKSTI2 = priceKSTI / 6.0f;
                    // If any view is missing or the price is empty, nothing in this section
                    // updates and no fallback runs.
                    if (aLabel != null && headerLabel != null && eLabel != null && label != null && priceKST != null && !priceKST.isEmpty()) {
                        if (!isPurchaseOfferVisible() && BillingManager.getStatus().isProFlag) {
                            headerLabel.setText( Logger2.formatPrice(lastOrderId,priceKST));
                            eLabel.setText(String.format(appSubsDescriptionSixMonthlyPrice, Logger2.formatPrice(lastOrderId,priceKST)));

                        } else {
                            headerLabel.setText( Logger2.formatPrice(activeSixMonthlyPurchaseAmount,priceKST));
                            eLabel.setText(String.format(appSubsDescriptionSixMonthlyPrice,Logger2.formatPrice(activeSixMonthlyPurchaseAmount,priceKST)));


                        }
                        String displayName = getDisplayName(pricingPriceKST);
                        if (activePlanTag.equals(getPlanSku(5))) {
                            aLabel.setVisibility(View.VISIBLE);
                            label.setVisibility(View.VISIBLE);

                            // Weekly-plan case: 29.99 / 26.0715 ≈ 1.150, which rounds up to 2,
                            // shown with currencySymbol.
                            BundleUtils2.setLabelText(new StringBuilder().append((int) Math.ceil(priceKSTI / 26.0715f)), currencySymbol, displayName, aLabel);
                            label.setText(String.format(activeSixMonthOffLabel, BundleUtils2.buildPercentLabel(Logger2.computeDiscountPercent(5, 2, lastPurchaseTime, priceMicrosKST), new StringBuilder(), "%")));
                        } else if (activePlanTag.equals(currentPlanId)) {
                            aLabel.setVisibility(View.VISIBLE);
                            label.setVisibility(View.VISIBLE);
                            // Monthly-plan case: ceil(4.998) shows 5 with monthlyCurrencySymbol,
                            // and the percent uses computeDiscountPercent(1, 2, …).
                            BundleUtils2.setLabelText(new StringBuilder().append((int) Math.ceil(priceKSTI2)), monthlyCurrencySymbol, displayName, aLabel);
                            label.setText(String.format(activeSixMonthOffLabel, BundleUtils2.buildPercentLabel(Logger2.computeDiscountPercent(1, 2, lastPurchaseTime, priceMicrosKST), new StringBuilder(), "%")));
                        } else {
                            aLabel.setVisibility(View.GONE);
                            label.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Cleared before the yearly lookup so that, when pricing is missing, the trial banner sees
        // empty strings rather than stale ones.
        yearlyPerPeriodText = "";
        yearlyPriceText = "";
        if (bundlePrice != null && !bundlePrice.isEmpty()) {

            ProductPricing pricingPriceT = Logger2.findPricingPhase(bundlePrice, "PURCHASE_SCREEN_V3", GsonProvider.buildLogTag(flowTag, " setTwelveMonthPriceByCurrency() "), activity);
            // Yearly pricing; on failure updateYearlyPlanLabels fills the card and fullPriceText
            // shows annualOfferId.
            if (pricingPriceT != null) {

                String priceT = pricingPriceT.formattedPrice;
                long priceMicrosT = pricingPriceT.priceAmountMicros;
                float priceTi = priceMicrosT / 1000000.0f;

                if (perMonthPriceTwelveMonthText != null &&
                        featureOneText != null &&
                        yearlyPriceCardText != null && yearlyDescriptionText != null && yearlySavingsText != null && priceT != null && !priceT.isEmpty()) {


                    if (!isPurchaseOfferVisible() && BillingManager.getStatus().isProFlag) {
                        featureOneText.setText(Logger2.formatPrice(offerEndText, priceT));
                        yearlyPriceCardText.setText(Logger2.formatPrice(offerEndText, priceT));
                        yearlyDescriptionText.setText(String.format(appSubsDescriptionYearlyPrice, Logger2.formatPrice(offerEndText, priceT)));

                    } else {
                        featureOneText.setText(Logger2.formatPrice(annualOfferId, priceT));
                        yearlyPriceCardText.setText(Logger2.formatPrice(annualOfferId, priceT));
                        yearlyDescriptionText.setText(String.format(appSubsDescriptionYearlyPrice, Logger2.formatPrice(annualOfferId, priceT)));


                    }
                    // Always built from annualOfferId, whichever offer branch chose the card text
                    // above, because the trial banner quotes it.
                    yearlyPriceText = Logger2.formatPrice(annualOfferId, priceT);
                    String displayName = getDisplayName(pricingPriceT);
                    float priceTI2;
                    float priceTi2;
                    // Picks the divisor and currency symbol for the per-period figure by which
                    // plan is active. priceTI2 is also the factor applied to lastPurchaseTime for
                    // fullPriceText.
                    if (activePlanTag.equals(getPlanSku(5))) {
                        perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        yearlySavingsText.setVisibility(View.VISIBLE);
                        priceTI2 = 52.1429f;
                        // Example: 59.99 / 52.1429 ≈ 1.150 is passed to formatMonthlyEquivalent,
                        // sanitized, then wrapped as "(…)" with displayName and currencySymbol.
                        String perPeriod = BundleUtils2.formatMonthlyEquivalent(priceTi / 52.1429f, new StringBuilder(""));
                        perMonthPriceTwelveMonthText.setText(BundleUtils2.buildWrappedLabel(GsonProvider.sanitize(perPeriod), currencySymbol, displayName, new StringBuilder("("), ")"));

                        yearlySavingsText.setText(
                                String.format(activeTwelveMonthOffLabel,
                                        BundleUtils2.buildPercentLabel(Logger2.computeDiscountPercent(5, 3, lastPurchaseTime, priceMicrosT), new StringBuilder(), "%")));

                        yearlyPerPeriodText = BundleUtils2.buildWrappedLabel(GsonProvider.sanitize(perPeriod), currencySymbol, displayName, new StringBuilder("("), ")");
                        priceTi2 = lastPurchaseTime / 1000000.0f * priceTI2;


                    } else if (activePlanTag.equals(currentPlanId)) {
                        perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        yearlySavingsText.setVisibility(View.VISIBLE);
                        priceTI2 = 12.0f;
                        // Example: 59,990,000 micros gives 59.99, and 59.99 / 12 ≈ 4.999 is
                        // formatted and wrapped in parentheses with monthlyCurrencySymbol.
                        String perPeriod = BundleUtils2.formatMonthlyEquivalent(priceTi / 12.0f, new StringBuilder(""));
                        perMonthPriceTwelveMonthText.setText(BundleUtils2.buildWrappedLabel(GsonProvider.sanitize(perPeriod), monthlyCurrencySymbol, displayName, new StringBuilder("("), ")"));
                        yearlySavingsText.setText(
                                String.format(activeTwelveMonthOffLabel, BundleUtils2.buildPercentLabel(Logger2.computeDiscountPercent(1, 3, lastPurchaseTime, priceMicrosT), new StringBuilder(), "%")));

                        yearlyPerPeriodText =  BundleUtils2.buildWrappedLabel(GsonProvider.sanitize(perPeriod), monthlyCurrencySymbol, displayName, new StringBuilder("("), ")");
                        priceTi2 = lastPurchaseTime / 1000000.0f * priceTI2;


                    } else if (!activePlanTag.equals(activeSixMonthlyPurchaseId)) {
                        perMonthPriceTwelveMonthText.setVisibility(View.GONE);
                        yearlySavingsText.setVisibility(View.GONE);
                        priceTi2 = 0.0f;
                    } else {
                        perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        yearlySavingsText.setVisibility(View.VISIBLE);
                        priceTI2 = 2.0f;
                        String perPeriod = BundleUtils2.formatMonthlyEquivalent(priceTi / 2.0f, new StringBuilder(""));
                        // The six-month case labels the card with campaignTag and without
                        // parentheses; only yearlyPerPeriodText gets the "(…)" wrapping.
                        BundleUtils2.setLabelText(
                                GsonProvider.sanitize(perPeriod),
                                campaignTag,
                                displayName, perMonthPriceTwelveMonthText);
                        yearlySavingsText.setText(
                                String.format(activeTwelveMonthOffLabel,
                                        BundleUtils2.buildPercentLabel(Logger2.computeDiscountPercent(2, 3, lastPurchaseTime, priceMicrosT), new StringBuilder(), "%")));

                        yearlyPerPeriodText = BundleUtils2.buildWrappedLabel(GsonProvider.sanitize(perPeriod), campaignTag, displayName, new StringBuilder("("), ")");
                        priceTi2 = lastPurchaseTime / 1000000.0f * priceTI2;


                    }
                    // Example: lastPurchaseTime 2,990,000 with factor 12 gives 2.99 × 12 = 35.88,
                    // rounded to 36 and appended to displayName.
                    if (fullPriceText != null)
                        fullPriceText.setText(displayName.concat("" + Math.round(priceTi2)));
                } else {
                    updateYearlyPlanLabels();
                    if (fullPriceText != null)
                        fullPriceText.setText(annualOfferId);
                }
            } else {
                updateYearlyPlanLabels();
                if (fullPriceText != null)
                    fullPriceText.setText(annualOfferId);
            }

            // The trial banner depends only on the offer being visible; it runs even when yearly
            // pricing was missing. It needs a live activity, a valid SKU, non-empty trial text and
            // at least one offer phase.
            if (isPurchaseOfferVisible()) {
                String yearlySku = bundlePrice;
                if (yearlySku != null && !yearlySku.isEmpty() && ContextUtils.isContextAlive(activity) && Logger2.isSkuValid(yearlySku)) {
                    String log = GsonProvider.buildLogTag(flowTag, "> setTwelveMonthPriceByCurrency() \n");
                    String freeTrialText = Logger2.buildTrialText(activity, yearlySku, log);
                    if (freeTrialText != null && !freeTrialText.isEmpty()) {
                        ProductInfo inAppSubsDetails = Logger2.findProductInfo(yearlySku, "ne4", GsonProvider.buildLogTag(flowTag, "> setTwelveMonthPriceByCurrency() \n"), activity);
                        if (inAppSubsDetails != null) {
                            SubscriptionOffer priceOffer = inAppSubsDetails.priceOffer;
                            if (priceOffer != null) {
                                ArrayList phases = priceOffer.phases;
                                if (phases != null && !phases.isEmpty()) {
                                    ProductPricing pricing = Logger2.findFirstPhase(inAppSubsDetails, "ne4", GsonProvider.buildLogTag(flowTag, "> setTwelveMonthPriceByCurrency() \n"), activity);
                                    if (pricing != null) {
                                        String priceYHC = pricing.formattedPrice;
                                        if (priceYHC != null) {
                                            // A first phase priced "Free", in any case, reads like
                                            // "7 Days free, then just <yearlyPriceText>/year
                                            // <yearlyPerPeriodText>". Any other first-phase price
                                            // reads "<trial> For <price>".
                                            if (priceYHC.equalsIgnoreCase("Free")) {
                                                if (errorText != null) {
                                                    errorText.setVisibility(View.VISIBLE);

                                                    errorText.setText(freeTrialText.concat(" free, then just ").concat(yearlyPriceText).concat("/year")
                                                    .concat(" ").concat(yearlyPerPeriodText));
                                                }

                                            } else if (errorText != null) {
                                                errorText.setVisibility(View.VISIBLE);

                                                errorText.setText(freeTrialText.concat(" For ").concat(priceYHC));

                                            }


                                        }
                                    }
                                    // Strips every S and s before appending, e.g. "7 Days" becomes
                                    // "7 Day free trial".
                                    if (mostPopularText != null)
                                        mostPopularText.setText(freeTrialText.replace("S", "").replace("s", "").concat(" free trial"));
                                    if (rowLayout != null)
                                        rowLayout.setVisibility(View.VISIBLE);
                                    // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, so while the trial
                                    // row is shown the full price appears struck through and the
                                    // subtitle is hidden.
                                    if (fullPriceText != null)
                                        fullPriceText.setPaintFlags(fullPriceText.getPaintFlags() | 16);
                                    if (subtitleText != null)
                                        subtitleText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs on every call, whatever SKUs are loaded.
        if (dealText != null)
            dealText.setText(String.format(appSubsDescription, appName));

    }


    /**
     * Returns true when billing is unsupported, or when offline and the stored purchase names no
     * product or a product other than getActiveSubscriptionKey(); that key must be non-null.
     * Returns false whenever online or when no purchase detail is stored.
     */
    public final boolean isSubscriptionStale() {
        String sku = getActiveSubscriptionKey();
        if (AppPreferences.getInstance().isBillingSupported()) {

            if (AppPreferences.getInstance().getPurchasedDetail() != null) {

                // Online, the stored purchase is never checked and the result is false.
                if (!GsonProvider.isOnline()) {
                    PurchaseInfo purchaseDetails;
                    try {
                        // Parses the stored purchase JSON. Any parse failure leaves
                        // purchaseDetails null, which leads to false rather than true.
                        purchaseDetails = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                        purchaseDetails = null;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        purchaseDetails = null;
                    }
                    if (purchaseDetails != null) {

                        // first non-empty product id of the stored purchase
                        String premiumId = "";
                        // Takes the first product id that is non-null and non-empty. With no
                        // items, premiumId stays empty and the result is true.
                        if (GsonProvider.countItems(purchaseDetails) > 0) {
                            Iterator iterator = purchaseDetails.getProductIds().iterator();
                            while (iterator.hasNext()) {
                                String purchaseDetail = (String) iterator.next();
                                if (purchaseDetail != null && purchaseDetail.length() > 0) {
                                    premiumId = purchaseDetail;
                                    break;
                                }
                            }
                        }
                        if (premiumId.isEmpty()) {
                            return true;
                        } else if (!sku.equals(premiumId)) {
                            // Example: a stored product "a" against active key "b" returns true;
                            // matching ids return false.
                            return true;
                        }
                    }

                }
                return false;
            }
            return false;
        }
        // Billing not supported.
        return true;
    }

}
