package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Bottom-sheet paywall for the free-trial offer. It fills the weekly, monthly, six-month,
 * twelve-month and one-time price views from billing data, and it falls back to the preset label
 * strings when no price info can be looked up.
 */
public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements View.OnClickListener, SyncTrigger, BillingListener {
    // UI Components
    public TextView inAppTitleText;
    public Activity activity;
    public TextView sixMonthSaving;
    public TextView monthlySaving;
    public TextView headlineText;
    public TextView monthlyPriceDetails;
    public TextView secondaryOfferLabel;
    public ScrollView scrollView;
    public ShapeableImageView closeButton;
    public TextView weeklyPriceTextView;
    public MaterialCardView card;
    public TextView subsTimeline1;
    public TextView freeTrialDetails;
    public TextView titleText;
    public TextView freeTrialSubscriptionDetails;
    public TextView subtitleText;
    public TextView descriptionLabel;
    public TextView benefitText;
    public TextView oncePrice;
    public TextView countdownLabel;
    public TextView lifeTimeTagline;
    public TextView weeklyPriceDescription;
    public TextView headerText;

    // Data
    public String activeAdFreePurchaseId = "";
    public String planDescription = "";
    public final ArrayList primaryItems = new ArrayList<>();
    public final ArrayList secondaryItems = new ArrayList<>();
    public final ArrayList extraItems = new ArrayList<>();
    public String activeLifetimeKey = "";
    public String activeYearlyKey = "";
    public String activeMonthlyKey = "";
    public String countdownFormat = "";
    public String pendingPlanId = "";
    public String pricingLabel = "";
    public String monthlyPriceFormat = "";
    public String sixMonthPriceFormat = "";
    public String priceText = "";
    public String weeklyPriceTag = "";
    public String lifetimePrice = "";
    public String lifetimeFormat = "";
    public String discountPrice = "";
    public String discountLabel = "";
    public String sixMonthBasePrice = "";
    public String basicPrice = "";
    public String monthlyLabelSuffix = "";
    public String discountText = "";
    public String monthlyPriceTag = "";
    public String sixMonthCycleTag = "";
    public String defaultSixMonthOffer = "";
    public String discountSuffix = "";
    public String weeklyDescriptionFormat = "";
    public String familyPrice = "";
    public String loadingTag = "";
    public String headerLabel = "";
    public String inAppFallbackTitle = "";
    public String footerLabel = "";
    public String noteLabel = "";
    public long basePriceMicros = 0L;
    public String currentPlanId = "";
    public PaywallState paywallState = new PaywallState();

    public final void updateInAppPriceByCurrency(String tag) {
        InAppPrice inAppPrice = DateFormatter.getInAppPrice(getPlanIdForIndex(4), "PURCHASE_FREE_TRIAL_SCREEN", AppUtils.concat(tag, "> updateInAppPriceByCurrency() \n"), activity);
        if (inAppPrice != null) {
            String price = inAppPrice.formattedPrice;
            long priceMicros = inAppPrice.priceMicros;
            // Compares the one-time price against the selected plan scaled to a comparable period
            if (currentPlanId.equals(getPlanIdForIndex(5))) {
                // The ratio is the one-time price against the weekly base price times 130.357...,
                // i.e. about 2.5 years of weeks. With a base of 1,000,000 micros the comparison
                // value is 130,357,246 micros. Since the result is discarded, these branches only
                // matter for side effects of getDiscountPercent.
                DateFormatter.getDiscountPercent((long) (basePriceMicros * 130.35724639892578), priceMicros);
            } else if (currentPlanId.equals(activeLifetimeKey)) {
                // Lifetime-key plan: base price scaled by 24 before comparing. For example,
                // 2,000,000 micros becomes 48,000,000.
                DateFormatter.getDiscountPercent((long) (basePriceMicros * 24.0), priceMicros);
            } else if (currentPlanId.equals(activeYearlyKey)) {
                // Yearly-key plan: base price scaled by 4. For example, 5,000,000 micros becomes
                // 20,000,000.
                DateFormatter.getDiscountPercent((long) (basePriceMicros * 4.0), priceMicros);
            } else if (currentPlanId.equals(activeMonthlyKey)) {
                // Monthly-key plan: base price scaled by 2.5. The (long) cast truncates, so
                // 1,000,001 micros becomes 2,500,002.
                DateFormatter.getDiscountPercent((long) (basePriceMicros * 2.5), priceMicros);
            }
            TextView oncePrice = this.oncePrice;
            if (oncePrice != null) {
                // The "once " prefix is hard-coded in English, so it is not taken from
                // lifetimePrice.
                oncePrice.setText("once ".concat(DateFormatter.formatPrice(lifetimePrice, price)));
            }
            TextView lifeTimeTagline = this.lifeTimeTagline;
            if (lifeTimeTagline != null) {
                // Locale.getDefault() is passed as an extra format argument, not as the locale. It
                // is only used if lifetimeFormat has a second placeholder.
                lifeTimeTagline.setText(String.format(lifetimeFormat, DateFormatter.formatPrice(lifetimePrice, price), Locale.getDefault()));
            }
        } else {
            // Without price info, the title falls back to inAppFallbackTitle and the prices show
            // the raw lifetimePrice label.
            TextView view = inAppTitleText;
            if (view != null) {
                view.setText(inAppFallbackTitle);
            }
            TextView oncePrice = this.oncePrice;
            if (oncePrice != null) {
                oncePrice.setText("once ".concat(lifetimePrice));
            }
            TextView lifeTimeTagline = this.lifeTimeTagline;
            if (lifeTimeTagline != null) {
                lifeTimeTagline.setText(String.format(lifetimeFormat, lifetimePrice, Locale.getDefault()));
            }
        }
    }

    @Override
    public final void onBillingEvent(BillingEvent event) {
        handleBillingEvent(event);
    }

    /**
     * Returns the product id to treat as active. It returns an empty string when the user is not
     * subscribed, when no history entry is non-empty, or when parsing fails.
     */
    public final String getActivePurchaseId() {
        String activeProductId = "";
        if (AppPreferences.getInstance().isSubscribed()) {
            PurchaseHistory activeSubscriptions = null;
            // The debug path applies only when a plan index has been stored (not -1). It
            // cross-checks the stored subscription info against the purchase history.
            if (AppConstants.debugEnabled && AppPreferences.getInstance().getStoredPlanIndex() != -1) {
                String purchaseId = "";
                String originalTransactionId = "";
                if (AppPreferences.getInstance().getSubscriptionInfoJson() != null && !AppPreferences.getInstance().getSubscriptionInfoJson().isEmpty()) {
                    SubscriptionInfo subscriptionInfo;
                    try {
                        subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getSubscriptionInfoJson(), SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        subscriptionInfo = null;
                    }
                    if (subscriptionInfo != null && subscriptionInfo.getPurchaseId() != null) {
                        subscriptionInfo.getPurchaseId();
                        purchaseId = subscriptionInfo.getPurchaseId();
                        originalTransactionId = subscriptionInfo.getOriginalTransactionId();
                    }
                }

                String activeSubscriptionProductId = "";
                if (AppPreferences.getInstance().getPurchaseHistoryJson() != null && !AppUtils.isBillingUnavailable()) {
                    try {
                        activeSubscriptions = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (activeSubscriptions != null && AppUtils.sizeOf(activeSubscriptions) > 0) {
                        Iterator iterator = PurchaseHistoryHelper.iteratorOf(activeSubscriptions);
                        while (iterator.hasNext()) {
                            String purchaseState = (String) iterator.next();
                            if (purchaseState != null && purchaseState.length() > 0) {
                                // The product id is read from the history object itself, not from
                                // the iterated entry. The first non-empty entry only confirms that
                                // history has content.
                                activeSubscriptionProductId = activeSubscriptions.getProductId();
                                break;
                            }
                        }
                    }
                }

                // On the debug path, the stored purchaseId is returned only when its original
                // transaction id equals the history product id. Otherwise activeAdFreePurchaseId
                // is returned. When the transaction id is empty, execution falls through to the
                // empty result.
                if (!originalTransactionId.isEmpty()) {
                    if (!activeSubscriptionProductId.isEmpty()) {
                        if (originalTransactionId.equals(activeSubscriptionProductId)) {
                            return purchaseId;
                        }
                        return activeAdFreePurchaseId;
                    }
                    return activeAdFreePurchaseId;
                }
            } else if (AppPreferences.getInstance().getPurchaseHistoryJson() != null && !AppUtils.isBillingUnavailable()) {
                try {
                    activeSubscriptions = GsonProvider.getDefaultGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (activeSubscriptions != null && AppUtils.sizeOf(activeSubscriptions) > 0) {
                    Iterator itr = PurchaseHistoryHelper.iteratorOf(activeSubscriptions);
                    while (itr.hasNext()) {
                        String productId = (String) itr.next();
                        if (productId != null && productId.length() > 0) {
                            activeProductId = productId;
                            break;
                        }
                    }
                }
            }
        }
        return activeProductId;
    }

    /**
     * Clears the lock on every visible template and persists each one. Designs with page data, or
     * with neither list, are saved directly. Designs holding only JSON objects are saved through
     * updateDesignPages with a callback.
     */
    public final void unlockTemplates() {
        ArrayList journals = getDesignRepository().getVisibleDesigns();
        if (!journals.isEmpty()) {
            for (int i = 0; i < journals.size(); i++) {
                // Null entries are skipped, so a list with gaps does not abort the unlock loop.
                if (journals.get(i) != null) {
                    JournalTemplate journal = (JournalTemplate) journals.get(i);
                    if (journal != null && journal.isTemplateLocked()) {
                        journal.setTemplateLocked(false);
                        journal.getReEdit_Id();
                        if (journal.getPageDataArrayList() != null && !journal.getPageDataArrayList().isEmpty()) {
                            getDesignRepository().updateDesign(journal.getReEdit_Id(), journal, journal.getUpdatedTime());
                        } else if (journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
                            getDesignRepository().updateDesignPages(journal, journal.getReEdit_Id(), journal.getUpdatedTime(), new TemplateUpdateCallback(3, journal));
                        } else {
                            getDesignRepository().updateDesign(journal.getReEdit_Id(), journal, journal.getUpdatedTime());
                        }
                        journal.toString();
                    }
                }
            }
        }
    }

    /**
     * Fills each plan's price views in a fixed order: weekly, monthly, six-month, twelve-month. A
     * plan whose key is null or empty is skipped entirely. View fields may be null before the
     * layout binds, so every view is null-checked.
     */
    public final void setPlanPriceDetails(String tag) {
        // Weekly plan
        if (getPlanIdForIndex(5) != null && !getPlanIdForIndex(5).isEmpty()) {
            PriceInfo weeklyPrice = DateFormatter.getPriceInfo(getPlanIdForIndex(5), "PURCHASE_FREE_TRIAL_SCREEN", AppUtils.concat(tag, "> setWeeklyPriceDetails() "), activity);
            if (weeklyPrice != null) {
                String price = weeklyPrice.formattedPrice;
                // An empty formatted price leaves the weekly views unchanged instead of showing a
                // blank price.
                if (weeklyPriceTextView != null && weeklyPriceDescription != null && price != null && !price.isEmpty()) {
                    weeklyPriceTextView.setText(DateFormatter.formatPrice(pricingLabel, price));
                    weeklyPriceDescription.setText(String.format(weeklyDescriptionFormat, DateFormatter.formatPrice(pricingLabel, price)));
                }
            } else {
                // The catch covers String.format failing on a format string that does not match
                // its argument.
                try {
                    if (weeklyPriceTextView != null && weeklyPriceDescription != null) {
                        weeklyPriceTextView.setText(pricingLabel);
                        weeklyPriceDescription.setText(String.format(weeklyDescriptionFormat, pricingLabel));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        // Monthly plan
        if (activeLifetimeKey != null && !activeLifetimeKey.isEmpty()) {
            PriceInfo monthlyPriceInfo = DateFormatter.getPriceInfo(this.activeLifetimeKey, "PURCHASE_FREE_TRIAL_SCREEN", AppUtils.concat(tag, " > setMonthlyPriceDetails()"), activity);
            if (monthlyPriceInfo != null) {
                String price = monthlyPriceInfo.formattedPrice;
                long ripsMonth = monthlyPriceInfo.priceMicros;
                // Converts micros to currency units. For example, 4,990,000 micros becomes 4.99.
                float mprice = ripsMonth / 1E06F;
                if (monthlySaving != null && headlineText != null && monthlyPriceDetails != null && price != null && !price.isEmpty()) {
                    headlineText.setText(DateFormatter.formatPrice(monthlyPriceFormat, price));
                    monthlyPriceDetails.setText(String.format(familyPrice, DateFormatter.formatPrice(monthlyPriceFormat, price)));
                    if (monthlySaving != null && countdownLabel != null) {
                        if (currentPlanId.equals(getPlanIdForIndex(5))) {
                            countdownLabel.setVisibility(View.VISIBLE);
                            monthlySaving.setVisibility(View.VISIBLE);
                            // Savings lines appear only when the weekly plan is the current plan.
                            // For any other plan they are hidden.
                            String productTitle = getProductTitle(monthlyPriceInfo);
                            // Monthly price spread over the average number of weeks in a month
                            TextFormatUtils.setConcatenatedText(new StringBuilder().append((int) Math.ceil((float) (mprice / 4.34524))), discountText, productTitle, monthlySaving);
                            int savingsPercent = DateFormatter.calculateSavingsPercent(5, 1, this.basePriceMicros, ripsMonth);
                            countdownLabel.setText(String.format(this.countdownFormat, TextFormatUtils.appendWithSuffix(savingsPercent, new StringBuilder(), "%")));
                        } else {
                            monthlySaving.setVisibility(View.GONE);
                            countdownLabel.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With a missing or empty monthly price, the title views are reset instead of
                    // showing partial text.
                    updateTitleViews();
                }
            } else {
                updateTitleViews();
            }
        }

        // Six month plan
        if (activeYearlyKey != null && !activeYearlyKey.isEmpty()) {
            PriceInfo sixMonthPriceInfo = DateFormatter.getPriceInfo(this.activeYearlyKey, "PURCHASE_FREE_TRIAL_SCREEN", AppUtils.concat(tag, "> setSixMonthPriceByCurrency() "), activity);
            if (sixMonthPriceInfo != null) {
                String sixMonth_price = sixMonthPriceInfo.formattedPrice;
                long ripsSixMonth = sixMonthPriceInfo.priceMicros;
                float ripsMonth = ripsSixMonth / 1E06F;
                // For example, a 6-month price of 29.94 gives 4.99 per month. Despite the variable
                // name, ripsMonth holds the full six-month price in units.
                float sixMonth = ripsMonth / 6.0F;
                if (sixMonthSaving != null && headerText != null && secondaryOfferLabel != null && benefitText != null && sixMonth_price != null && !sixMonth_price.isEmpty()) {
                    headerText.setText(DateFormatter.formatPrice(sixMonthPriceFormat, sixMonth_price));
                    secondaryOfferLabel.setText(String.format(loadingTag, DateFormatter.formatPrice(sixMonthPriceFormat, sixMonth_price)));
                    String productTitle = getProductTitle(sixMonthPriceInfo);
                    if (currentPlanId.equals(getPlanIdForIndex(5))) {
                        sixMonthSaving.setVisibility(View.VISIBLE);
                        benefitText.setVisibility(View.VISIBLE);
                        // Six month price spread over the number of weeks in six months
                        TextFormatUtils.setConcatenatedText(new StringBuilder().append((int) Math.ceil(ripsMonth / 26.0715F)), discountText, productTitle, sixMonthSaving);
                        int savingsPercent = DateFormatter.calculateSavingsPercent(5, 2, this.basePriceMicros, ripsSixMonth);
                        benefitText.setText(String.format(pendingPlanId, TextFormatUtils.appendWithSuffix(savingsPercent, new StringBuilder(), "%")));
                    } else if (currentPlanId.equals(activeLifetimeKey)) {
                        sixMonthSaving.setVisibility(View.VISIBLE);
                        benefitText.setVisibility(View.VISIBLE);
                        // When the lifetime-key plan is current, the per-month value is shown
                        // rounded up instead of the per-week value.
                        TextFormatUtils.setConcatenatedText(new StringBuilder().append((int) Math.ceil(sixMonth)), monthlyPriceTag, productTitle, sixMonthSaving);
                        int savingsPercent = DateFormatter.calculateSavingsPercent(1, 2, this.basePriceMicros, ripsSixMonth);
                        benefitText.setText(String.format(pendingPlanId, TextFormatUtils.appendWithSuffix(savingsPercent, new StringBuilder(), "%")));
                    } else {
                        sixMonthSaving.setVisibility(View.GONE);
                        benefitText.setVisibility(View.GONE);
                    }
                }
            } else {
                try {
                    if (sixMonthSaving != null && headerText != null && benefitText != null && secondaryOfferLabel != null) {
                        headerText.setText(sixMonthPriceFormat);
                        secondaryOfferLabel.setText(String.format(loadingTag, sixMonthPriceFormat));
                        if (currentPlanId.equals(getPlanIdForIndex(5))) {
                            sixMonthSaving.setVisibility(View.VISIBLE);
                            benefitText.setVisibility(View.VISIBLE);
                            // Fallback savings labels are used when no six-month price info
                            // exists. Visibility follows the same plan rules as the priced branch.
                            sixMonthSaving.setText(discountPrice + discountText);
                            benefitText.setText(String.format(pendingPlanId, defaultSixMonthOffer));
                        } else if (currentPlanId.equals(activeLifetimeKey)) {
                            sixMonthSaving.setVisibility(View.VISIBLE);
                            benefitText.setVisibility(View.VISIBLE);
                            sixMonthSaving.setText(monthlyLabelSuffix + monthlyPriceTag);
                            benefitText.setText(String.format(pendingPlanId, defaultSixMonthOffer));
                        } else {
                            sixMonthSaving.setVisibility(View.GONE);
                            benefitText.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        // Twelve month plan
        if (this.activeMonthlyKey != null && !this.activeMonthlyKey.isEmpty()) {
            PriceInfo twelveMonthPriceInfo = DateFormatter.getPriceInfo(this.activeMonthlyKey, "PURCHASE_FREE_TRIAL_SCREEN", AppUtils.concat(tag, " setTwelveMonthPriceByCurrency() "), activity);
            String locationTagDetail = "";
            String yearlyPrice;
            if (twelveMonthPriceInfo != null) {
                String twelveMonth_price = twelveMonthPriceInfo.formattedPrice;
                float twelveMonthPriceUnits = twelveMonthPriceInfo.priceMicros / 1E06F;
                yearlyPrice = DateFormatter.formatPrice(priceText, twelveMonth_price);
                if (twelveMonth_price != null && !twelveMonth_price.isEmpty()) {
                    if (subsTimeline1 != null) {
                        // When no trial is available and discounted pricing is on, the
                        // twelve-month line uses the weeklyPriceTag format instead of priceText.
                        if (!BillingManager.getInstance().isTrialAvailable(activity) && BillingManager.getInstance().showDiscountedPrice) {
                            subsTimeline1.setText(String.format(discountSuffix, DateFormatter.formatPrice(weeklyPriceTag, twelveMonth_price)));
                        } else {
                            subsTimeline1.setText(String.format(discountSuffix, DateFormatter.formatPrice(priceText, twelveMonth_price)));
                        }
                    }
                    String productTitle = getProductTitle(twelveMonthPriceInfo);
                    if (currentPlanId.equals(getPlanIdForIndex(5))) {
                        // For example, a yearly price of 52.14 / 52.1429 gives about 1.00 per
                        // week.
                        String weeklyPriceFormatted = TextFormatUtils.appendFormattedFloat(twelveMonthPriceUnits / 52.1429F, new StringBuilder(""));
                        StringBuilder productTitleBuilder = new StringBuilder("(");
                        locationTagDetail = TextFormatUtils.appendConcatenated(AppUtils.newBuilderFrom(weeklyPriceFormatted), discountText, productTitle, productTitleBuilder, ")");
                    } else if (currentPlanId.equals(activeLifetimeKey)) {
                        // For example, a yearly price of 59.88 / 12 gives 4.99 per month.
                        String monthlyPriceFormatted = TextFormatUtils.appendFormattedFloat(twelveMonthPriceUnits / 12.0F, new StringBuilder(""));
                        StringBuilder productTitleBuilder = new StringBuilder("(");
                        locationTagDetail = TextFormatUtils.appendConcatenated(AppUtils.newBuilderFrom(monthlyPriceFormatted), monthlyPriceTag, productTitle, productTitleBuilder, ")");
                    } else if (currentPlanId.equals(activeYearlyKey)) {
                        // Unlike the other branches, this one has no parentheses. The title is
                        // prefixed directly to the half-year amount.
                        locationTagDetail = productTitle.concat(AppUtils.newBuilderFrom(TextFormatUtils.appendFormattedFloat(twelveMonthPriceUnits / 2.0F, new StringBuilder(""))).append(sixMonthCycleTag).toString());
                    }
                } else {
                    // With an empty formatted price, the preset labels are used and yearlyPrice
                    // reverts to priceText. A null formatted price also lands here.
                    if (currentPlanId.equals(getPlanIdForIndex(5))) {
                        locationTagDetail = BundleFactory.buildLabelWithSuffix(discountText, ")", new StringBuilder("(").append(discountLabel));
                    } else if (currentPlanId.equals(activeLifetimeKey)) {
                        locationTagDetail = BundleFactory.buildLabelWithSuffix(monthlyPriceTag, ")", new StringBuilder("(").append(basicPrice));
                    } else if (currentPlanId.equals(activeYearlyKey)) {
                        locationTagDetail = BundleFactory.buildLabelWithSuffix(sixMonthCycleTag, ")", new StringBuilder("(").append(sixMonthBasePrice));
                    }
                    yearlyPrice = priceText;
                }
            } else {
                if (currentPlanId.equals(getPlanIdForIndex(5))) {
                    locationTagDetail = BundleFactory.buildLabelWithSuffix(discountText, ")", new StringBuilder("(").append(discountLabel));
                } else if (currentPlanId.equals(activeLifetimeKey)) {
                    locationTagDetail = BundleFactory.buildLabelWithSuffix(monthlyPriceTag, ")", new StringBuilder("(").append(basicPrice));
                } else if (currentPlanId.equals(activeYearlyKey)) {
                    locationTagDetail = BundleFactory.buildLabelWithSuffix(sixMonthCycleTag, ")", new StringBuilder("(").append(sixMonthBasePrice));
                }
                yearlyPrice = priceText;
            }

            // Free trial offer text for the twelve month plan
            if (BillingManager.getInstance().isTrialAvailable(activity)) {
                String twelveMonthKey = this.activeMonthlyKey;
                if (twelveMonthKey != null && !twelveMonthKey.isEmpty() && AppUtils2.isConnected(activity) && DateFormatter.isValidProductId(twelveMonthKey)) {
                    String trialTag = AppUtils.concat(tag, "> setTwelveMonthPriceByCurrency() \n");
                    String freetrialTxt = DateFormatter.getFormattedPrice(activity, twelveMonthKey, trialTag);
                    if (freetrialTxt != null && !freetrialTxt.isEmpty()) {
                        OfferProductDetails offerProductInfo = DateFormatter.getProductDetails(twelveMonthKey, "mk2", AppUtils.concat(tag, "> setTwelveMonthPriceByCurrency() \n"), activity);
                        if (offerProductInfo != null) {
                            ProductOfferInfo productInfo = offerProductInfo.productInfo;
                            if (productInfo != null) {
                                ArrayList pricingOffers = productInfo.pricingOffers;
                                if (pricingOffers != null && !pricingOffers.isEmpty()) {
                                    PriceInfo oneTimePriceInfo = DateFormatter.getProductPriceInfo(offerProductInfo, "mk2", AppUtils.concat(tag, "> setTwelveMonthPriceByCurrency() \n"), activity);
                                    if (oneTimePriceInfo != null) {
                                        String freePrice = oneTimePriceInfo.formattedPrice;
                                        if (freePrice != null) {
                                            // The offer price string is compared to "Free"
                                            // ignoring case. Any other value is shown as an
                                            // introductory price using " For ".
                                            if (freePrice.equalsIgnoreCase("Free")) {
                                                if (freeTrialDetails != null) {
                                                    freeTrialDetails.setVisibility(View.VISIBLE);
                                                    freeTrialDetails.setText(freetrialTxt.concat(" free, then just ").concat(yearlyPrice).concat("/year")
                                                            .concat(" ").concat(locationTagDetail));
                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    // The dashes in the trial period text are replaced
                                                    // by spaces and lowercased for the subscription line
                                                    // only.
                                                    freeTrialSubscriptionDetails.setText(freetrialTxt.replace("-", " ").toLowerCase()
                                                            .concat(" free, then ").concat(yearlyPrice).concat(" per year"));
                                                }
                                            } else {
                                                if (freeTrialDetails != null) {
                                                    freeTrialDetails.setVisibility(View.VISIBLE);
                                                    freeTrialDetails.setText(freetrialTxt.concat(" For ").concat(freePrice));
                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    freeTrialSubscriptionDetails.setText(freetrialTxt.concat(" For ").concat(freePrice));
                                                }
                                            }
                                        }
                                    }
                                    try {
                                        // The parsed number is discarded. A non-numeric first
                                        // segment is only logged and does not affect the views.
                                        Integer.parseInt(freetrialTxt.split("-")[0].trim());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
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
