/*
 * Drives a bottom-sheet paywall. It reads product prices from the billing layer through Logger2,
 * writes them into plan cards and trial texts, and restyles or hides plan views. updatePlanPrices
 * is the main pass: it handles the id from getPlanLabel(5), then monthlyProductIdValue,
 * lifetimeProductId and planTypeSetting, in that order, and each block runs only when its id is
 * non-empty. The string fields act as shared state: format patterns, price labels and fallback
 * texts. activeProductId decides which per-period equivalents and discounts appear.
 * getCurrentPurchaseId and resendUnlockedTemplates work on stored purchase data and saved designs
 * rather than on views.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.graphics.Color;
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
import java.util.Locale;

/**
 * Acts as click, purchase and lifecycle listener for the sheet. Any view field may be null, so
 * each method checks the views it writes. Where several views are needed together, the whole block
 * is skipped if any one of them is missing.
 */
public class PaywallFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    // UI view fields
    public TextView inAppPurchaseButton;
    /**
     * View references start as null; a layout that lacks one of these views just leaves that piece
     * of text or styling unchanged, because every write is guarded.
     */
    public LinearLayout benefitsContainer;
    public RelativeLayout bannerLayout;
    public TextView discountTextView;
    /**
     * Host activity, passed to every Logger2 pricing lookup; AppUtils2.isContextAlive is checked
     * on it before plans are restyled and before intro offers are fetched.
     */
    public Activity mContext;
    public View closeButtonView;
    public TextView extraPlanText;
    public LinearLayout footerLayout;
    public TextView oldPriceText;
    public TextView sixMonthRateText;
    public TextView monthlyRateText;
    public TextView monthlyPriceText;
    public TextView monthlyPerMonthText;
    public TextView sixMonthPerMonthText;
    public ScrollView nestedScrollView;
    public TextView extraText;
    public ShapeableImageView imageView;
    public TextView privacyText;
    public MaterialCardView paywallCard;
    public TextView freeTrialDetailsText;
    public ImageView closeIcon;
    public TextView trialDetailText;
    public TextView lookProText;
    public LinearLayout featureContainerOne;
    public TextView lookWorkText;
    public LinearLayout contentLayout;
    public TextView yearlyPriceText;
    public LinearLayout featureContainerThree;
    public TextView badgeText;
    public TextView featureTextOne;
    public TextView dateText;
    public TextView featureTextTwo;
    public TextView monthlySavingsText;
    public LinearLayout bottomBar;
    public RelativeLayout mostPopularLayout;
    public CardView twelveMonthCard;
    public RelativeLayout bottomBarLayout;
    public DelayedTask3 analyticsTracker;
    public TextView screenshotScanTitle;
    public CardView sixMonthCard;
    public RelativeLayout monthlyOptionLayout;
    public CardView oneMonthCard;
    public RelativeLayout lifetimePurchasedBanner;
    public TextView discountText3;
    public CardView oneWeekCard;
    public RelativeLayout festivalBanner;
    public LinearLayout ctaContainer;
    public TextView countdownText;
    public LinearLayout footerContainer2;
    public TextView discountText5;
    public LinearLayout monthlyPlanContainer;

    // Core subscription workflow fields
    public String activeAdFreePurchaseId = "";
    /**
     * Plan ids and display strings start empty rather than null, so calls like
     * activeProductId.equals(...) always have a non-null receiver until a field is reassigned. An
     * empty monthlyProductIdValue, lifetimeProductId or planTypeSetting makes updatePlanPrices
     * skip that plan's block.
     */
    public String halfYearPlanId = "";
    public String festivalOfferPlanId = "";
    public String festivalPlanKey = "";
    public String productIdPlanTen = "";
    /**
     * Final, so these list objects are never replaced; only their contents can change.
     */
    public final ArrayList freeProductIds = new ArrayList<>();
    public final ArrayList activeSubscriptions = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public String activePlanId = "";
    public String monthlyProductIdValue = "";
    public String lifetimeProductId = "";
    public String planTypeSetting = "";
    public String defaultPlanId = "";
    /**
     * String.format pattern that receives the monthly discount text, a computeDiscountPercent
     * result with a "%" suffix such as 40%.
     */
    public String discountFormat = "";
    /**
     * Used as the String.format pattern for dateText's six-month discount line, in both the
     * live-priced path and the fallback path.
     */
    public String consumableProductId = "";
    /**
     * Label passed to Logger2.formatPrice together with the price for getPlanLabel(5). It is shown
     * as-is in extraText when no pricing comes back.
     */
    public String purchaseScreen = "";
    public String priceLabelMonthly = "";
    public String priceLabelSixMonth = "";
    public String priceLabelYearly = "";
    public String currentSkuId = "";
    /**
     * Label passed to Logger2.formatPrice for the in-app price. When no price result exists, it is
     * shown raw after "once ".
     */
    public String faqKey = "";
    /**
     * Format pattern for featureTextTwo, filled with the formatted in-app price or, failing that,
     * with faqKey.
     */
    public String analyticsSource2 = "";
    /**
     * Preset texts used only when live pricing is missing. sixMonthWeeklyPrice and
     * sixMonthMonthlyPrice fill sixMonthRateText. yearlyWeeklyPrice, yearlyMonthlyPrice and
     * billingError go inside the parentheses of the yearly subtext.
     */
    public String sixMonthWeeklyPrice = "";
    public String yearlyWeeklyPrice = "";
    public String billingError = "";
    public String yearlyMonthlyPrice = "";
    public String sixMonthMonthlyPrice = "";
    public String defaultTitle = "";
    /**
     * Suffix appended to every price derived for the getPlanLabel(5) comparison, in the six-month
     * and yearly rate texts.
     */
    public String badgeLabel = "";
    /**
     * Suffixes for the per-month and per-six-month equivalents built in the six-month and yearly
     * blocks.
     */
    public String priceTagPerMonth = "";
    public String priceTagPerSixMonth = "";
    /**
     * Fallback discount text put into the consumableProductId pattern when six-month pricing is
     * unavailable.
     */
    public String activeDefaultSixMonthOffer = "";
    /**
     * Format pattern for privacyText, filled with the yearly price formatted under either
     * currentSkuId or priceLabelYearly.
     */
    public String couponCode = "";
    /**
     * Format pattern for discountText3, filled with the weekly price or with purchaseScreen as a
     * fallback.
     */
    public String buttonText = "";
    /**
     * Format pattern for monthlyPerMonthText, filled with the monthly price formatted under
     * priceLabelMonthly.
     */
    public String trialYearlyPrice = "";
    /**
     * Format pattern for sixMonthPerMonthText in both the priced path and the fallback path.
     */
    public String analyticsEvent = "";
    public String analyticsParam = "";
    public String activeStatusText = "";
    /**
     * Shown on inAppPurchaseButton only when no in-app price result is available.
     */
    public String buyButtonLabel = "";
    public String couponCode2 = "";
    /**
     * Base amount in micros. updateInAppPrice scales it per plan, and every computeDiscountPercent
     * call takes it as the reference. At its default of 0, all scaled values are 0.
     */
    public long basePriceMicros = 0L;
    /**
     * Selects which comparison texts appear. It is matched against getPlanLabel(5),
     * monthlyProductIdValue, lifetimeProductId and, in updateInAppPrice, planTypeSetting. When
     * nothing matches, the six-month rate views are hidden and the yearly subtext stays empty.
     */
    public String activeProductId = "";
    public String borderDrawableName = "";

    /**
     * Returns all four plan cards to their unselected look: gray festival border at weight 1.0,
     * the card's banner hidden, elevation 0. It then marks the yearly card with mostPopularLayout
     * and its subtitle string. Each card is handled only when every view in its group is non-null,
     * so a missing view leaves that whole card untouched.
     */
    public final void hideDisabledPlans() {
        // Stops when the activity is gone or the fragment is not added; getString below needs an
        // attached fragment.
        if (!AppUtils2.isContextAlive(this.mContext) || !isAdded()) return;
        if (this.bannerLayout != null) {
            this.bannerLayout.setVisibility(View.GONE);
        }
        // First card group: benefitsContainer border, festivalBanner and oneWeekCard.
        if (benefitsContainer != null && festivalBanner != null && oneWeekCard != null) {
            styleBorderDrawable(benefitsContainer, 1.0f, borderDrawableName, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            festivalBanner.setVisibility(View.GONE);
            oneWeekCard.setCardElevation(0f);
        }
        if (monthlyRateText != null && monthlyPlanContainer != null && lifetimePurchasedBanner != null && oneMonthCard != null) {
            styleBorderDrawable(monthlyPlanContainer, 1.0f, borderDrawableName, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            lifetimePurchasedBanner.setVisibility(View.GONE);
            oneMonthCard.setCardElevation(0f);
        }
        if (sixMonthRateText != null && footerContainer2 != null && monthlyOptionLayout != null && sixMonthCard != null) {
            styleBorderDrawable(footerContainer2, 1.0f, borderDrawableName, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            monthlyOptionLayout.setVisibility(View.GONE);
            sixMonthCard.setCardElevation(0f);
        }
        // The yearly group also needs mostPopularLayout. It is the only group that makes a view
        // visible instead of hiding one.
        if (oldPriceText != null && ctaContainer != null && bottomBarLayout != null && twelveMonthCard != null && mostPopularLayout != null) {
            styleBorderDrawable(ctaContainer, 1.0f, borderDrawableName, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            bottomBarLayout.setVisibility(View.GONE);
            twelveMonthCard.setCardElevation(0f);
            mostPopularLayout.setVisibility(View.VISIBLE);
            // yearlyPriceText is optional within the group; without it the card is still restyled,
            // only the subtitle is skipped.
            if (yearlyPriceText != null) {
                yearlyPriceText.setText(getString(com.planner.journal.R.string.yearly_plan_subtitle));
            }
        }
    }

    /**
     * Puts the optional plan views in a base state: featureContainerOne shown with a white
     * featureContainerThree, and the bars, discount text, close view and extra plan text hidden.
     * Each view is skipped when null, so the method can run before any view is bound.
     */
    public final void resetPlanViews() {
        if (featureContainerOne != null) {
            featureContainerOne.setVisibility(View.VISIBLE);
        }

        if (featureContainerThree != null) {
            featureContainerThree.setBackgroundColor(Color.WHITE);
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }
        if (discountTextView != null) {
            discountTextView.setVisibility(View.GONE);
        }
        if (closeButtonView != null) {
            closeButtonView.setVisibility(View.GONE);
        }

        if (extraPlanText != null) {
            extraPlanText.setVisibility(View.GONE);
        }

    }

    /**
     * Prices the in-app product given by getPlanLabel(4). With a price, featureTextOne reads "once
     * " plus the label-formatted price and featureTextTwo gets the same price through its pattern.
     * Without one, the buy button shows buyButtonLabel and both texts use faqKey raw. source only
     * prefixes the log message.
     */
    public final void updateInAppPrice(String source) {
        String debugCode3 = GsonProvider.buildLogMessage(source, "> updateInAppPriceByCurrency() \n");
        PriceResult priceResult = Logger2.getPriceResult(
                getPlanLabel(4),
                "PURCHASE_FREE_TRIAL_SCREEN",
                debugCode3,
                this.mContext
        );
        if (priceResult != null) {
            String formattedPrice = priceResult.formattedPrice;
            long priceAmountMicros = priceResult.priceAmountMicros;
            // Scales basePriceMicros by a factor that depends on activeProductId and truncates
            // toward zero with the long cast. Example: 2,000,000 × 24.0 gives 48,000,000;
            // 2,000,000 × 2.5 gives 5,000,000; 2,000,000 × 130.35724639892578 gives 260,714,492.
            // The result and the product's own micros go to Logger2.applyPriceMicros.
            if (activeProductId.equals(getPlanLabel(5))) {
                long monthlyPrice = (long) (basePriceMicros * 130.35724639892578);
                Logger2.applyPriceMicros(monthlyPrice, priceAmountMicros);
            } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                long monthlyPrice = (long) (basePriceMicros * 24.0);
                Logger2.applyPriceMicros(monthlyPrice, priceAmountMicros);
            } else if (activeProductId.equals(this.lifetimeProductId)) {
                long sixMonthPrice = (long) (basePriceMicros * 4.0);
                Logger2.applyPriceMicros(sixMonthPrice, priceAmountMicros);
            } else if (activeProductId.equals(this.planTypeSetting)) {
                long twelveMonthPrice = (long) (basePriceMicros * 2.5);
                Logger2.applyPriceMicros(twelveMonthPrice, priceAmountMicros);
            }
            // Copies the field to a local so that the null check and the setText act on the same
            // reference.
            TextView featureTextOne = this.featureTextOne;
            if (featureTextOne != null) {
                String oncePrice = "once ".concat(Logger2.formatPrice(this.faqKey, formattedPrice));
                featureTextOne.setText(oncePrice);
            }
            TextView featureTextTwo = this.featureTextTwo;
            if (featureTextTwo != null) {
                String formattedText = Logger2.formatPrice(this.faqKey, formattedPrice);
                String text = String.format(this.analyticsSource2, formattedText, Locale.getDefault());
                featureTextTwo.setText(text);
            }
        } else {
            // No price result: the button and both feature texts fall back to preset labels.
            TextView inAppButton = inAppPurchaseButton;
            if (inAppButton != null) {
                inAppButton.setText(buyButtonLabel);
            }
            TextView featureTextOne = this.featureTextOne;
            if (featureTextOne != null) {
                String oncePrice = "once ".concat(this.faqKey);
                featureTextOne.setText(oncePrice);
            }
            TextView featureTextTwo = this.featureTextTwo;
            if (featureTextTwo != null) {
                String text = String.format(this.analyticsSource2, this.faqKey, Locale.getDefault());
                featureTextTwo.setText(text);
            }
        }

    }

    /**
     * Purchase updates are handed straight to setUiAfterValidation2, which refreshes the UI from
     * the response.
     */
    @Override
    public final void onPurchaseUpdated(SyncTrigger responseParams) {
        setUiAfterValidation2(responseParams);
    }

    /**
     * Resolves the purchase id to report from stored preferences, and returns "" when billing is
     * unsupported or nothing matches. The verified path compares a verified subscription's
     * originalTransactionId with the stored purchase. The other path returns the first non-empty
     * key of the stored purchase record. JSON parse failures are caught and logged, leaving the
     * parsed object null so that the "" or fallback results apply.
     */
    public final String getCurrentPurchaseId() {
        String purchaseId = "";
        if (AppPreferences.getInstance().isBillingSupported()) {
            // Verified path: taken when the feature flag is on and a verification state other than
            // -1 is stored.
            if (ApiConstants.FEATURE_ENABLED && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String originalTransactionId = "";
                String purchaseId2 = "";
                // Reads purchaseId and originalTransactionId from the verified-details JSON. Both
                // stay "" if the JSON is absent, empty or unparsable.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    SubscriptionInfo subscriptionVerifyDetailStyles = null;
                    try {
                        Gson gson = JsonUtils.getGson();
                        subscriptionVerifyDetailStyles = gson.fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable t) {
                        t.printStackTrace();
                        t.getMessage();
                    }
                    if (subscriptionVerifyDetailStyles != null && subscriptionVerifyDetailStyles.getPurchaseId() != null) {
                        subscriptionVerifyDetailStyles.getPurchaseId();
                        purchaseId2 = subscriptionVerifyDetailStyles.getPurchaseId();
                        if (subscriptionVerifyDetailStyles.getOriginalTransactionId() != null) {
                            originalTransactionId = subscriptionVerifyDetailStyles.getOriginalTransactionId();
                        }
                    }
                }
                String String2 = "";
                // Skipped on test builds, where String2 stays "".
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isTestBuild()) {
                    PurchaseInfo firstPostions1 = null;
                    try {
                        Gson gson = JsonUtils.getGson();
                        firstPostions1 = gson.fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    if (firstPostions1 != null && GsonProvider.countPurchaseItems(firstPostions1) > 0) {
                        // As soon as any key is non-empty, String2 takes the record's
                        // getPurchaseId() value, not the key, and the loop stops.
                        Iterator iterator = BundleUtils2.getKeys(firstPostions1);
                        while (iterator.hasNext()) {
                            String string1 = (String) iterator.next();
                            if (string1 != null && string1.length() > 0) {
                                String2 = firstPostions1.getPurchaseId();
                                break;
                            }
                        }
                    }
                }
                // Only a non-empty originalTransactionId gives an early result. Example: "A1"
                // against a stored "A1" returns the verified purchaseId. Against "B2", or against
                // "", it returns activeAdFreePurchaseId. With an empty originalTransactionId the
                // code falls through to return "".
                int isComparePressed51 = originalTransactionId != null && !originalTransactionId.isEmpty() ? 1 : 0;
                if (isComparePressed51 != 0) {
                    int isComparePressed52 = String2 != null && !String2.isEmpty() ? 1 : 0;
                    if (isComparePressed52 != 0) {
                        int isComparePressed53 = originalTransactionId.equals(String2) ? 1 : 0;
                        if (isComparePressed53 != 0) {
                            return purchaseId2;
                        } else {
                            return activeAdFreePurchaseId;
                        }
                    } else {
                        return activeAdFreePurchaseId;
                    }
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isTestBuild()) {
                PurchaseInfo firstPostions1 = null;
                try {
                    Gson gson = JsonUtils.getLenientGson();
                    firstPostions1 = gson.fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (firstPostions1 != null && GsonProvider.countPurchaseItems(firstPostions1) > 0) {
                    Iterator iterator = BundleUtils2.getKeys(firstPostions1);
                    while (iterator.hasNext()) {
                        String string2 = (String) iterator.next();
                        if (string2 != null && string2.length() > 0) {
                            // Here the key itself becomes the result. The first non-empty key in
                            // iteration order wins.
                            purchaseId = string2;
                            break;
                        }
                    }
                }
            }
        }
        return purchaseId;
    }

    /**
     * Unlocks every saved design marked as template-locked and writes it back through the loading
     * dialog's storage calls. Null entries and unlocked designs are skipped, so running it twice
     * changes nothing the second time. An empty list returns at once.
     */
    public final void resendUnlockedTemplates() {
        ArrayList<MultiPageJsonList> allJSONLists = getLoadingDialog().loadExternalDesigns();
        if (allJSONLists.isEmpty()) return;
        for (int index = 0; index < allJSONLists.size(); index++) {
            if (allJSONLists.get(index) != null) {
                MultiPageJsonList designJSONObject = allJSONLists.get(index);
                // The lock flag is cleared in memory first, so whichever save call follows
                // persists the unlocked state.
                if (designJSONObject != null && designJSONObject.isTemplateLocked()) {
                    designJSONObject.setTemplateLocked(false);
                    designJSONObject.getReEdit_Id();
                    // Designs with page data are updated in place. Designs that have only JSON
                    // list objects go through saveDesignWithPages with a TemplateCallback. All
                    // others fall back to a plain update.
                    if (designJSONObject.getPageDataArrayList() != null && !designJSONObject.getPageDataArrayList().isEmpty()) {
                        getLoadingDialog().updateDesign(designJSONObject.getReEdit_Id(), designJSONObject, designJSONObject.getUpdatedTime());
                    } else if (designJSONObject.getJsonListObjArrayList() != null && !designJSONObject.getJsonListObjArrayList().isEmpty()) {
                        getLoadingDialog().saveDesignWithPages(designJSONObject, designJSONObject.getReEdit_Id(), designJSONObject.getUpdatedTime(), new TemplateCallback(1, designJSONObject));
                    } else {
                        getLoadingDialog().updateDesign(designJSONObject.getReEdit_Id(), designJSONObject, designJSONObject.getUpdatedTime());
                    }
                    designJSONObject.toString();
                }
            }
        }
    }

    /**
     * Fills the price views for four plans in sequence. Each block fetches ProductPricing for its
     * id and writes the label-formatted price and its pattern text. When pricing is missing, it
     * writes preset fallback strings instead. For plans other than the one in activeProductId, it
     * derives per-period equivalents and discount percentages. source is prefixed to every log
     * message.
     */
    public final void updatePlanPrices(String source) {

        // getPlanLabel(5) is re-evaluated on each use rather than cached, here and in every
        // activeProductId comparison below.
        if (getPlanLabel(5) != null && !getPlanLabel(5).isEmpty()) {
            String debugCode1 = GsonProvider.buildLogMessage(source, "> setWeeklyPriceDetails() ");
            ProductPricing pricingDetails = Logger2.getProductPricing(
                    getPlanLabel(5),
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    debugCode1,
                    this.mContext
            );
            // Both weekly views and a non-empty formatted price are required; otherwise nothing is
            // written.
            if (pricingDetails != null) {
                String formattedPrice = pricingDetails.formattedPrice;
                if (extraText != null && discountText3 != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    String formattedWeeklyPrice = Logger2.formatPrice(this.purchaseScreen, formattedPrice);
                    extraText.setText(formattedWeeklyPrice);
                    String formattedPrice7 = Logger2.formatPrice(this.purchaseScreen, formattedPrice);
                    String formattedText7 = String.format(this.buttonText, formattedPrice7);
                    discountText3.setText(formattedText7);
                }
            } else {
                // Fallback shows purchaseScreen raw. The catch stops a pattern mismatch in
                // String.format, which throws IllegalFormatException, from escaping the method.
                try {
                    TextView extraText4 = this.extraText;
                    if (extraText4 != null && discountText3 != null) {
                        extraText4.setText(this.purchaseScreen);
                        String formattedText7 = String.format(this.buttonText, this.purchaseScreen);
                        discountText3.setText(formattedText7);

                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        }
        // Monthly block. Missing pricing, a missing view or an empty price all lead to
        // updateSubscriptionDisplay instead of text updates.
        if (this.monthlyProductIdValue != null && !this.monthlyProductIdValue.isEmpty()) {
            String debugCode2 = GsonProvider.buildLogMessage(source, " > setMonthlyPriceDetails()");
            ProductPricing monthlyPricing = Logger2.getProductPricing(
                    this.monthlyProductIdValue,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    debugCode2,
                    this.mContext
            );
            if (monthlyPricing != null) {
                String formattedPrice1 = monthlyPricing.formattedPrice;
                long monthlyPriceAmountMicros = monthlyPricing.priceAmountMicros;
                // Converts micros to currency units. Example: 9,990,000 micros gives 9.99.
                float monthlyPriceAmount1 = (float) monthlyPriceAmountMicros / 1000000.0f;

                if (monthlyRateText != null && monthlyPriceText != null && monthlyPerMonthText != null && formattedPrice1 != null && !formattedPrice1.isEmpty()) {
                    String monthlyPriceFormatted = Logger2.formatPrice(this.priceLabelMonthly, formattedPrice1);
                    monthlyPriceText.setText(monthlyPriceFormatted);
                    String monthlyPriceFormatted2 = Logger2.formatPrice(this.priceLabelMonthly, formattedPrice1);
                    String monthlyPerMonthFormatted = String.format(this.trialYearlyPrice, monthlyPriceFormatted2);
                    monthlyPerMonthText.setText(monthlyPerMonthFormatted);
                    if (monthlyRateText != null && monthlySavingsText != null) {
                        // The per-week equivalent and the discount appear only when the
                        // getPlanLabel(5) product is the active one. Otherwise both rate views are
                        // hidden.
                        if (activeProductId.equals(getPlanLabel(5))) {
                            monthlySavingsText.setVisibility(View.VISIBLE);
                            monthlyRateText.setVisibility(View.VISIBLE);
                            String planTitle = getProductTitle(monthlyPricing);
                            double weeksPerMonth = 4.34524;
                            // Divides the monthly amount by 4.34524 and rounds up to a whole
                            // number. Example: 9.99 / 4.34524 ≈ 2.30, which gives 3.
                            int monthlyWeeks = (int) Math.ceil((float) (monthlyPriceAmount1 / weeksPerMonth));
                            StringBuilder monthlyWeeksText = new StringBuilder().append(monthlyWeeks);
                            TextView mText6 = monthlyRateText;
                            String mPriceText = this.badgeLabel;
                            BundleUtils2.setFormattedText(monthlyWeeksText, mPriceText, planTitle, mText6);
                            // The discount compares basePriceMicros with the monthly micros; the
                            // "%" suffix is added before the discountFormat pattern is applied.
                            int monthlyDiscountPercent = Logger2.computeDiscountPercent(5, 1, basePriceMicros, monthlyPriceAmountMicros);
                            String mDiscountText5 = BundleUtils2.buildWithSuffix(monthlyDiscountPercent, new StringBuilder(), "%");
                            String formattedMonthlyDiscount = String.format(this.discountFormat, mDiscountText5);
                            monthlySavingsText.setText(formattedMonthlyDiscount);
                        } else {
                            monthlyRateText.setVisibility(View.GONE);
                            monthlySavingsText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updateSubscriptionDisplay();
                }
            } else {
                updateSubscriptionDisplay();
            }
        }
        // Six-month block, keyed on lifetimeProductId. Five views and a non-empty price are
        // required before anything is written.
        if (this.lifetimeProductId != null && !this.lifetimeProductId.isEmpty()) {
            String debugCode4 = GsonProvider.buildLogMessage(source, "> setSixMonthPriceByCurrency() ");
            ProductPricing sixMonthPricingDetails = Logger2.getProductPricing(
                    this.lifetimeProductId,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    debugCode4,
                    this.mContext
            );
            if (sixMonthPricingDetails != null) {
                String formattedPrice6 = sixMonthPricingDetails.formattedPrice;
                long micros6 = sixMonthPricingDetails.priceAmountMicros;
                float priceAmount6 = (float) micros6 / 1000000.0f;
                // Per-month amount for the monthly comparison. Example: 29.99 / 6 ≈ 5.00, and
                // Math.ceil later makes it 5 (a value of 5.01 would become 6).
                float monthlyPrice6 = priceAmount6 / 6.0f;
                if (sixMonthRateText != null && this.countdownText != null && sixMonthPerMonthText != null && this.dateText != null && formattedPrice6 != null && !formattedPrice6.isEmpty()) {
                    String formattedSixMonthPriceByCurrency = Logger2.formatPrice(this.priceLabelSixMonth, formattedPrice6);
                    this.countdownText.setText(formattedSixMonthPriceByCurrency);
                    String formattedSixMonthText = Logger2.formatPrice(this.priceLabelSixMonth, formattedPrice6);
                    String mSixMonthText = String.format(this.analyticsEvent, formattedSixMonthText);
                    sixMonthPerMonthText.setText(mSixMonthText);
                    String planTitle2 = getProductTitle(sixMonthPricingDetails);
                    if (activeProductId.equals(getPlanLabel(5))) {
                        float sixMonthsPerYear = 26.0715f;
                        // Divides the six-month amount by 26.0715 and rounds up. Example: 29.99 /
                        // 26.0715 ≈ 1.15, which gives 2.
                        int monthlyPrice = (int) Math.ceil((priceAmount6 / sixMonthsPerYear));
                        StringBuilder mMonthlyText = new StringBuilder().append(monthlyPrice);
                        sixMonthRateText.setVisibility(View.VISIBLE);
                        this.dateText.setVisibility(View.VISIBLE);
                        TextView mText4 = sixMonthRateText;
                        String mBadgeText = this.badgeLabel;
                        BundleUtils2.setFormattedText(mMonthlyText, mBadgeText, planTitle2, mText4);
                        int monthlyDiscountPercent3 = Logger2.computeDiscountPercent(5, 2, basePriceMicros, micros6);
                        String discountPercent5Str = BundleUtils2.buildWithSuffix(monthlyDiscountPercent3, new StringBuilder(), "%");
                        String formattedSixMonthText3 = String.format(this.consumableProductId, discountPercent5Str);
                        this.dateText.setText(formattedSixMonthText3);
                    } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                        int monthlyPrice3 = (int) Math.ceil(monthlyPrice6);
                        StringBuilder mSixMonthsText = new StringBuilder().append(monthlyPrice3);
                        sixMonthRateText.setVisibility(View.VISIBLE);
                        this.dateText.setVisibility(View.VISIBLE);
                        TextView mText4 = sixMonthRateText;
                        String mPerMonthText = this.priceTagPerMonth;
                        BundleUtils2.setFormattedText(mSixMonthsText, mPerMonthText, planTitle2, mText4);
                        // Same discount call as the branch above but with different leading
                        // arguments; basePriceMicros is again the reference.
                        int monthlyDiscountPercent4 = Logger2.computeDiscountPercent(1, 2, basePriceMicros, micros6);
                        String discountPercent6Str = BundleUtils2.buildWithSuffix(monthlyDiscountPercent4, new StringBuilder(), "%");
                        String formattedSixMonthText4 = String.format(this.consumableProductId, discountPercent6Str);
                        this.dateText.setText(formattedSixMonthText4);
                    } else {
                        sixMonthRateText.setVisibility(View.GONE);
                        this.dateText.setVisibility(View.GONE);
                    }
                }
            } else {
                // Fallback uses the preset six-month strings and activeDefaultSixMonthOffer. The
                // catch covers String.format pattern errors.
                try {
                    if (sixMonthRateText != null) {
                        TextView countdownText = this.countdownText;
                        if (countdownText != null && this.dateText != null && sixMonthPerMonthText != null) {
                            countdownText.setText(priceLabelSixMonth);
                            sixMonthPerMonthText.setText(String.format(analyticsEvent, priceLabelSixMonth));
                            if (activeProductId.equals(getPlanLabel(5))) {
                                sixMonthRateText.setVisibility(View.VISIBLE);
                                dateText.setVisibility(View.VISIBLE);
                                String bText = sixMonthWeeklyPrice + badgeLabel;
                                sixMonthRateText.setText(bText);
                                String mDateDiscount = activeDefaultSixMonthOffer;
                                String text6 = String.format(consumableProductId, mDateDiscount);
                                dateText.setText(text6);

                            } else if (activeProductId.equals(monthlyProductIdValue)) {
                                sixMonthRateText.setVisibility(View.VISIBLE);
                                dateText.setVisibility(View.VISIBLE);
                                String bText = sixMonthMonthlyPrice + priceTagPerMonth;
                                sixMonthRateText.setText(bText);
                                String mDateDiscount = activeDefaultSixMonthOffer;
                                String text6 = String.format(consumableProductId, mDateDiscount);
                                dateText.setText(text6);

                            } else {
                                sixMonthRateText.setVisibility(View.GONE);
                                dateText.setVisibility(View.GONE);
                            }
                        }
                    }

                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        }
        // Yearly block, keyed on planTypeSetting. It builds yearlyPrice and a bracketed subtext,
        // then, when billing allows, adds intro-offer trial text that uses both.
        if (planTypeSetting != null && !planTypeSetting.isEmpty()) {
            String debugCode5 = GsonProvider.buildLogMessage(source, " setTwelveMonthPriceByCurrency() ");
            ProductPricing twelveMonthPricingDetails = Logger2.getProductPricing(
                    this.planTypeSetting,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    debugCode5,
                    this.mContext
            );
            // The subtext stays "" when activeProductId matches none of the three plans.
            String yearlySubText = "";
            String yearlyPrice;
            if (twelveMonthPricingDetails != null) {
                String formattedPrice5 = twelveMonthPricingDetails.formattedPrice;
                long priceAmountMicros5 = twelveMonthPricingDetails.priceAmountMicros;
                float priceAmount5 = (float) priceAmountMicros5 / 1000000.0f;
                // Label-formatted yearly price; the empty-price path below replaces it with
                // priceLabelYearly.
                yearlyPrice = Logger2.formatPrice(this.priceLabelYearly, formattedPrice5);

                if (formattedPrice5 != null && !formattedPrice5.isEmpty()) {
                    if (privacyText != null) {
                        // When billing is unavailable and BillingManager's showFallbackPrice is
                        // set, the price is formatted under currentSkuId instead of
                        // priceLabelYearly.
                        if (!BillingManager.getInstance().isBillingAvailable(mContext) && BillingManager.getInstance().showFallbackPrice) {
                            String formattedYearlyPrice = Logger2.formatPrice(this.currentSkuId, formattedPrice5);
                            String yearlyPriceStr = String.format(this.couponCode, formattedYearlyPrice);
                            privacyText.setText(yearlyPriceStr);
                        } else {
                            String formattedYearlyPrice = Logger2.formatPrice(this.priceLabelYearly, formattedPrice5);
                            String yearlyPriceStr = String.format(this.couponCode, formattedYearlyPrice);
                            privacyText.setText(yearlyPriceStr);
                        }
                    }
                    String planTitle5 = getProductTitle(twelveMonthPricingDetails);
                    if (activeProductId.equals(getPlanLabel(5))) {
                        float weeksPerYear = 52.1429f;
                        // Weekly equivalent of the yearly amount. Example: 59.99 / 52.1429 ≈ 1.15.
                        // It is formatted by BundleUtils2 and wrapped in parentheses with
                        // badgeLabel and the product title.
                        float weeklyPrice = priceAmount5 / weeksPerYear;
                        String formattedWeeklyPrice = BundleUtils2.formatFloat(weeklyPrice, new StringBuilder(""));
                        StringBuilder mOpenBracket = new StringBuilder("(");
                        yearlySubText = BundleUtils2.buildPriceLabel(GsonProvider.newStringBuilder(formattedWeeklyPrice), this.badgeLabel, planTitle5, mOpenBracket, ")");
                    } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                        // Monthly equivalent: 59.99 / 12 ≈ 5.00, wrapped in parentheses with
                        // priceTagPerMonth.
                        float monthlyPrice = priceAmount5 / 12.0f;
                        String monthlyPriceStr = BundleUtils2.formatFloat(monthlyPrice, new StringBuilder(""));
                        StringBuilder mOpenBracket = new StringBuilder("(");
                        yearlySubText = BundleUtils2.buildPriceLabel(GsonProvider.newStringBuilder(monthlyPriceStr), this.priceTagPerMonth, planTitle5, mOpenBracket, ")");
                    } else if (activeProductId.equals(this.lifetimeProductId)) {
                        // Half of the yearly amount, e.g. 59.99 / 2 ≈ 30.00. Unlike the other two,
                        // it is appended to the title without parentheses.
                        float sixMonthPrice = priceAmount5 / 2.0f;
                        String sixMonthPriceStr = BundleUtils2.formatFloat(sixMonthPrice, new StringBuilder(""));
                        yearlySubText = planTitle5.concat(GsonProvider.newStringBuilder(sixMonthPriceStr).append(this.priceTagPerSixMonth).toString());
                    }
                } else {
                    // The pricing object exists but its price is empty: this uses the same preset
                    // subtexts as the no-pricing branch.
                    if (activeProductId.equals(getPlanLabel(5))) {
                        StringBuilder mOpenBracket = new StringBuilder("(");
                        yearlySubText = BundleUtils.joinParts(this.badgeLabel, ")", mOpenBracket.append(this.yearlyWeeklyPrice));
                    } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                        StringBuilder side = new StringBuilder("(");
                        yearlySubText = BundleUtils.joinParts(this.priceTagPerMonth, ")", side.append(this.yearlyMonthlyPrice));
                    } else if (activeProductId.equals(this.lifetimeProductId)) {
                        StringBuilder end = new StringBuilder("(");
                        yearlySubText = BundleUtils.joinParts(this.priceTagPerSixMonth, ")", end.append(this.billingError));
                    }

                    yearlyPrice = priceLabelYearly;
                }
            } else {
                if (activeProductId.equals(getPlanLabel(5))) {
                    StringBuilder mOpenBracket = new StringBuilder("(");
                    yearlySubText = BundleUtils.joinParts(this.badgeLabel, ")", mOpenBracket.append(this.yearlyWeeklyPrice));
                } else if (activeProductId.equals(this.monthlyProductIdValue)) {
                    StringBuilder side = new StringBuilder("(");
                    yearlySubText = BundleUtils.joinParts(this.priceTagPerMonth, ")", side.append(this.yearlyMonthlyPrice));
                } else if (activeProductId.equals(this.lifetimeProductId)) {
                    StringBuilder end = new StringBuilder("(");
                    yearlySubText = BundleUtils.joinParts(this.priceTagPerSixMonth, ")", end.append(this.billingError));
                }

                yearlyPrice = priceLabelYearly;
            }
            // The trial text needs billing available, a live context and an id that passes
            // Logger2.isValidProductId. Only then is the intro-offer label requested.
            if (BillingManager.getInstance().isBillingAvailable(mContext) && this.planTypeSetting != null && !this.planTypeSetting.isEmpty() && AppUtils2.isContextAlive(mContext)) {
                String planIdTwelve = this.planTypeSetting;
                boolean isCompletePressed40 = Logger2.isValidProductId(planIdTwelve);
                if (isCompletePressed40) {
                    String debugCode6 = GsonProvider.buildLogMessage(source, "> setTwelveMonthPriceByCurrency() \n");
                    // An intro label that is null or empty means no trial, and the trial views are
                    // left untouched.
                    String introPrice = Logger2.fetchOfferLabel(this.mContext, planIdTwelve, debugCode6);
                    if (introPrice != null && !introPrice.isEmpty()) {
                        String debugCode7 = GsonProvider.buildLogMessage(source, "> setTwelveMonthPriceByCurrency() \n");
                        // Product details for the yearly id, under the "b14" debug tag. The offer
                        // must have at least one phase before its pricing is read.
                        ProductInfo subsBillingResult3 = Logger2.getProductInfo(
                                planIdTwelve,
                                "b14",
                                debugCode7,
                                this.mContext
                        );
                        if (subsBillingResult3 != null && subsBillingResult3.offer != null && subsBillingResult3.offer.phases != null && !subsBillingResult3.offer.phases.isEmpty()) {
                            String defaultDebugTag2 = "b14";
                            String debugCode8 = GsonProvider.buildLogMessage(source, "> setTwelveMonthPriceByCurrency() \n");
                            ProductPricing freeTrialPricingDetails = Logger2.getPricingFromOffer(
                                    subsBillingResult3,
                                    defaultDebugTag2,
                                    debugCode8,
                                    this.mContext
                            );
                            if (freeTrialPricingDetails != null) {
                                String freePeriod = freeTrialPricingDetails.formattedPrice;
                                if (freePeriod != null) {
                                    // A phase price of "Free" (any case) gives the free-trial
                                    // wording; any other price gives "<intro> For <price>".
                                    boolean isFreePeriod = freePeriod.equalsIgnoreCase("Free");
                                    if (isFreePeriod) {
                                        if (this.freeTrialDetailsText != null) {
                                            this.freeTrialDetailsText.setVisibility(View.VISIBLE);
                                            this.freeTrialDetailsText.setText(introPrice.concat(" free, then just ").concat(yearlyPrice).concat("/year").concat(" ").concat(yearlySubText));
                                        }
                                        TextView trialPriceDescription = this.trialDetailText;
                                        if (trialPriceDescription != null) {
                                            // Example: an intro label of "3-Day" becomes "3 day
                                            // free, then " followed by yearlyPrice and " per
                                            // year".
                                            String formattedPrice13 = introPrice.replace("-", " ").toLowerCase();
                                            String formattedTrialPeriod = formattedPrice13.concat(" free, then ");
                                            this.trialDetailText.setVisibility(View.VISIBLE);
                                            String formattedPrice12 = formattedTrialPeriod.concat(yearlyPrice).concat(" per year");
                                            this.trialDetailText.setText(formattedPrice12);
                                        }
                                    } else {
                                        String formattedPrice9 = introPrice + " For " + freePeriod;
                                        if (this.freeTrialDetailsText != null) {
                                            this.freeTrialDetailsText.setVisibility(View.VISIBLE);
                                            this.freeTrialDetailsText.setText(formattedPrice9);
                                        }
                                        TextView defaultTrial = this.trialDetailText;
                                        if (defaultTrial != null) {
                                            String formattedPrice11 = introPrice + " For " + freePeriod;
                                            this.trialDetailText.setVisibility(View.VISIBLE);
                                            this.trialDetailText.setText(formattedPrice11);
                                        }
                                    }
                                }
                            }

                            try {
                                String[] parts = introPrice.split("-");
                                String freeTrialNumberOnly = parts[0].trim();
                                Integer.parseInt(freeTrialNumberOnly);
                            } catch (NumberFormatException numberformatException) {
                                numberformatException.printStackTrace();
                            }

                        }
                    }

                }

            }

        }

    }

}
