/*
 * Fills in and styles a purchase sheet that offers weekly, monthly, six-month and yearly plans.
 * setWeeklyPriceDetails looks up each plan's store pricing by product id and writes formatted
 * prices, per-period figures and discount percentages into the bound views. When a lookup returns
 * nothing it falls back to preset strings, and it also builds free-trial text for the yearly plan.
 * refreshPlanLayout resets the cards, highlights the one chosen by planLevel, badges the plan from
 * getFirstPlanId, may replace currentPurchaseId, and then picks a purchase-button state from the
 * stored purchase record. Both methods share the id and text fields, so those must be set before
 * either runs.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class PurchaseFragment extends BaseBottomSheet
        implements View.OnClickListener,
        PurchaseListener,
        LifecycleListener {

    /**
     * Selects the branch in refreshPlanLayout's switch, which handles only 1, 2, 3 and 5; with any
     * other value the cards are only reset and none is highlighted.
     */
    public int planLevel = 0;
    public String logTag = "PlanWiz";

    public Activity hostActivity;
    public ImageView imageView;
    public ImageView badgeImageTwo;
    public String planSevenText = "";
    public String planEightText = "";
    public String lifetimeAltProductIdTwo = "";
    public String offersSixMonthlyId = "";
    public String lifetimeAltProductIdThree = "";
    public String getFirstValidProductId = "";
    public String currentTemplateKey = "";
    public String limitedOfferPlanId = "";
    public final ArrayList inactiveWeeklyIds = new ArrayList();
    public final ArrayList inactiveMonthlyIds = new ArrayList();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList();
    public final ArrayList lifetimePlanIds = new ArrayList();
    public final ArrayList listTiers = new ArrayList();
    public ScrollView scrollView;
    public TextView titleText;
    public TextView lifeTimeTagline;
    public TextView subtitleText;
    public TextView featureText;
    public TextView lifetimePriceText;
    public TextView bannerText;
    public TextView priceNote;
    public LinearLayout firstPlanLayout;
    public CardView cardPlanSecond;
    public TextView feedbackTitle2;
    public TextView renewalText;
    public LinearLayout layoutFeaturesA;
    public LinearLayout layoutFeaturesB;
    public LinearLayout layoutPlanList;
    public CardView cardInfo;
    public CardView cardMonthly;
    public RelativeLayout layoutDetail;
    public LinearLayout layoutOptionTwo;
    public LinearLayout layoutOptionFive;
    public LinearLayout festivalPlanLayout;
    public TextView oneTimeHeader;
    public TextView mostPopular;
    public TextView textPlanFourteen;
    public CardView cardDetail;
    public TextView discountText3;
    public TextView discountText2;
    public MaterialCardView cardHighlight;
    public TextView subsDescription;
    public TextView festivalSubtitle;
    public TextView badgeText2;
    public RelativeLayout badgeLayoutFirst;
    public RelativeLayout badgeLayoutSecond;
    public RelativeLayout badgeLayoutThird;
    public RelativeLayout badgeLayoutFourth;
    public ImageView badgeImageOne;
    public TextView oldPriceText;
    public TextView dividerView;
    public TextView lifetimeDescView;
    public LinearLayout freeTrialSubtitle;
    public TextView freeTrialSubscriptionDetails;
    public TextView freeTrialDetails;
    /**
     * Despite its name, this holds the monthly plan's product id: it is passed to findPricing and
     * compared against currentPlanKey and the first plan id.
     */
    public String monthlyPriceText = "";
    /**
     * Product id of the six-month plan, used for its pricing lookup and as a comparison key in the
     * yearly discount and badge logic.
     */
    public String halfYearlyProductId = "";
    /**
     * Product id of the yearly plan, which drives the yearly pricing and free-trial text;
     * refreshPlanLayout may overwrite it with an id from BillingManager.
     */
    public String currentPurchaseId = "";
    public String currentPlanKey2 = "";
    public String currencyCode = "";
    public String lastSelectedPlan = "";
    public String logPurchaseFailure = "";
    /**
     * Passed as the first argument to formatPrice for the weekly price, and shown as-is when the
     * weekly pricing lookup fails.
     */
    public String activeSubsPlanId = "";
    public String activeMonthlyAmount = "";
    public String activeFestivalPlanId = "";
    public String activeTwelveMonthlyAmount = "";
    public String lastProductId = "";
    public String lastOrderId = "";
    public String lastProductId2 = "";
    public String billingPeriod = "";
    public String activePerWeeklyOfMonth = "";
    public String activePerWeeklyOfSixMonthly = "";
    public String activePerMonthOfSix = "";
    public String studentPerWeeklyOfSixMonthly = "";
    public String offerCountry = "";
    public String expiryDate = "";
    public String priceTagPerMonth = "";
    public String planNameText = "";
    /**
     * Argument for the lastSelectedPlan pattern in the six-month fallback branch, used when no
     * store pricing is available to compute a discount.
     */
    public String defaultSixMonthOffer = "";
    public String currencyCode2 = "";
    public String currencySymbol = "";
    public String analyticsSource = "";
    public String analyticsEvent = "";
    public String analyticsLabel = "";
    /**
     * Price of the reference plan in micro-units; every discount percentage and the yearly
     * comparison figure are computed against it.
     */
    public long basePriceMicros = 0L;
    /**
     * Id of the plan that discounts are measured against; each pricing section shows or hides its
     * discount views depending on which id this equals.
     */
    public String currentPlanKey = "";
    /**
     * Parsed with Color.parseColor for the selected card's shadow, so it must be empty or a valid
     * color string, otherwise parseColor throws IllegalArgumentException.
     */
    public String selectionBorderColor = "";
    public String selectionBgColor = "";
    /**
     * Border color given to applyBorderStyle on the card that gets the first-plan badge in
     * refreshPlanLayout.
     */
    public String activeSelectionBorderColor = "";
    /**
     * Per-period label for the yearly plan, such as "(… per month)", built in the yearly section
     * and appended to the free-trial sentence.
     */
    public String debugInfo = "";
    /**
     * Formatted yearly price kept for the free-trial and renewal sentences; it is cleared on every
     * run so a failed lookup leaves it empty.
     */
    public String debugDetail = "";



    /**
     * Hides the two optional plan rows; each view is null-checked because either may not be bound.
     */
    public final void collectVisibleFragments() {
        View view = layoutOptionTwo;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        LinearLayout option5 = layoutOptionFive;
        if (option5 != null) {
            option5.setVisibility(View.GONE);
        }
    }

    /**
     * Runs four independent sections, one each for the weekly, monthly, six-month and yearly ids,
     * and finishes with the free-trial and description text. str is a caller tag joined into each
     * lookup's context string, and an empty id skips its section entirely.
     */
    public final void setWeeklyPriceDetails(String str) {
        String formattedPrice;

        // getProductId(5) is the weekly id: its price is shown with " /week", and it is the key
        // the other sections compare currentPlanKey with for per-week figures.
        if (getProductId(5) != null && !getProductId(5).isEmpty()) {
            ProductPricing instance = Logger2.findPricing(getProductId(5), "PURCHASE_SCREEN_V3", GsonProvider.concat(str, "> setWeeklyPriceDetails() "), hostActivity);
            if (instance != null) {
                formattedPrice = instance.formattedPrice;
                if (festivalSubtitle != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    // With no ad eligibility and useAlternatePricing set, the alternate key
                    // strings (lastProductId and its siblings) are used; in every other case the
                    // active* strings are used.
                    if( (!isAdEligible()) && BillingManager.getInstance().useAlternatePricing ){
                        festivalSubtitle.setText(Logger2.formatPrice(lastProductId, formattedPrice) + " /week");
                    }else{
                        festivalSubtitle.setText(Logger2.formatPrice(activeSubsPlanId, formattedPrice) + " /week");
                    }
                }
            } else {
                // No pricing found, so the preset weekly string is shown instead; note that only
                // the alternate string gets a "/week" suffix.
                try {
                    if (festivalSubtitle != null) {
                        if( (!isAdEligible()) && BillingManager.getInstance().useAlternatePricing ){
                            festivalSubtitle.setText(lastProductId+"/week");
                        }else{
                            festivalSubtitle.setText(activeSubsPlanId);
                        }
                    }
                } catch (Throwable getThrowable) {
                    getThrowable.printStackTrace();
                }
            }
        }
        // Monthly section: shows the monthly price and, when the weekly plan is the reference, a
        // rounded-up per-week figure and the discount against it.
        String monthPlan = this.monthlyPriceText;
        if (monthPlan != null && !monthPlan.isEmpty()) {
            ProductPricing monthlyPricing = Logger2.findPricing(this.monthlyPriceText, "PURCHASE_SCREEN_V3", GsonProvider.concat(str, " > setMonthlyPriceDetails()"), hostActivity);
            if (monthlyPricing != null) {
                formattedPrice = monthlyPricing.formattedPrice;
                long microsecond = monthlyPricing.priceAmountMicros;
                // Converts micro-units to whole units, for example 9,990,000 becomes 9.99.
                float monthlyAmount = ((float) microsecond) / 1000000.0f;
                if (subtitleText != null && featureText != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    if( (!isAdEligible()) && BillingManager.getInstance().useAlternatePricing ){
                        featureText.setText(Logger2.formatPrice(lastOrderId, formattedPrice));
                    }else{
                        featureText.setText(Logger2.formatPrice(activeMonthlyAmount, formattedPrice));
                    }
                    if (subtitleText != null && this.discountText3 != null) {
                        // Per-week figure traced: 9.99 / 4.34524 ≈ 2.30, which Math.ceil turns
                        // into 3. That digit, expiryDate and the display name are then written
                        // into subtitleText.
                        if (currentPlanKey.equals(getProductId(5))) {
                            this.discountText3.setVisibility(View.VISIBLE);
                            subtitleText.setVisibility(View.VISIBLE);
                            String displayName = getDisplayName(monthlyPricing);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append((int) Math.ceil((float) (monthlyAmount / 4.34524)));
                            BundleUtils2.setPerPeriodText(sb2, this.expiryDate, displayName, subtitleText);
                            // calculateDiscountPercent(5, 1, …) compares the monthly price with
                            // basePriceMicros. The result gets a "%" suffix and is formatted
                            // through the pattern held in currencyCode.
                            this.discountText3.setText(String.format(currencyCode, new Object[]{BundleUtils2.appendSuffix(Logger2.calculateDiscountPercent(5, 1, basePriceMicros, microsecond), new StringBuilder(), "%")}));
                        } else {
                            // A reference plan other than weekly means no monthly discount, so
                            // both the per-week line and the badge are hidden.
                            subtitleText.setVisibility(View.GONE);
                            this.discountText3.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Reached when a view is missing or the formatted price is empty;
                    // updateDiscountPrice takes over the monthly views.
                    updateDiscountPrice();
                }
            } else {
                updateDiscountPrice();
            }
        }

        TextView textPlanTwentyEight;
        // Six-month section: shows the price and a per-period figure against either the weekly or
        // the monthly reference plan.
        String w1 = this.halfYearlyProductId;
        if (w1 != null && !w1.isEmpty()) {
            ProductPricing z = Logger2.findPricing(this.halfYearlyProductId, "PURCHASE_SCREEN_V3", GsonProvider.concat(str, "> setSixMonthPriceByCurrency() "), hostActivity);
            if (z != null) {
                formattedPrice = z.formattedPrice;
                long microsecond2 = z.priceAmountMicros;
                float sixMonthAmount = ((float) microsecond2) / 1000000.0f;
                float f2 = sixMonthAmount / 6.0f;
                if (titleText != null && lifetimePriceText != null && this.priceNote != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    if( (!isAdEligible()) && BillingManager.getInstance().useAlternatePricing ){
                        lifetimePriceText.setText(Logger2.formatPrice(lastProductId2, formattedPrice));
                    }else{
                        lifetimePriceText.setText(Logger2.formatPrice(activeFestivalPlanId, formattedPrice));
                    }
                    String displayName2 = getDisplayName(z);
                    // Weekly reference: 29.99 / 26.0715 ≈ 1.15, which rounds up to 2. The discount
                    // uses the plan pair (5, 2).
                    if (currentPlanKey.equals(getProductId(5))) {
                        titleText.setVisibility(View.VISIBLE);
                        this.priceNote.setVisibility(View.VISIBLE);
                        BundleUtils2.setPerPeriodText(new StringBuilder().append((int) Math.ceil((double) (sixMonthAmount / 26.0715f))), this.expiryDate, displayName2, titleText);
                        this.priceNote.setText(String.format(lastSelectedPlan, new Object[]{BundleUtils2.appendSuffix(Logger2.calculateDiscountPercent(5, 2, basePriceMicros, microsecond2), new StringBuilder(), "%")}));
                    } else if (currentPlanKey.equals(this.monthlyPriceText)) {
                        titleText.setVisibility(View.VISIBLE);
                        this.priceNote.setVisibility(View.VISIBLE);
                        BundleUtils2.setPerPeriodText(new StringBuilder().append((int) Math.ceil((double) f2)), this.priceTagPerMonth, displayName2, titleText);
                        this.priceNote.setText(String.format(lastSelectedPlan, new Object[]{BundleUtils2.appendSuffix(Logger2.calculateDiscountPercent(1, 2, basePriceMicros, microsecond2), new StringBuilder(), "%")}));
                    } else {
                        titleText.setVisibility(View.GONE);
                        this.priceNote.setVisibility(View.GONE);
                    }
                }
            } else {
                // Fallback without pricing: the preset per-period strings are shown, and
                // defaultSixMonthOffer replaces a computed discount.
                try {
                    if (titleText != null && lifetimePriceText != null && this.priceNote != null) {
                        if( (!isAdEligible()) && BillingManager.getInstance().useAlternatePricing ){
                            lifetimePriceText.setText(lastProductId2);
                        }else{
                            lifetimePriceText.setText(activeFestivalPlanId);
                        }
                        if (currentPlanKey.equals(getProductId(5))) {
                            titleText.setVisibility(View.VISIBLE);
                            this.priceNote.setVisibility(View.VISIBLE);
                            if( (!isAdEligible()) && BillingManager.getInstance().useAlternatePricing ){
                                titleText.setText(studentPerWeeklyOfSixMonthly + this.expiryDate);
                            }else{
                                titleText.setText(activePerWeeklyOfSixMonthly + this.expiryDate);
                            }

                            this.priceNote.setText(String.format(lastSelectedPlan, new Object[]{defaultSixMonthOffer}));
                        } else if (currentPlanKey.equals(this.monthlyPriceText)) {
                            titleText.setVisibility(View.VISIBLE);
                            this.priceNote.setVisibility(View.VISIBLE);

                            if( (!isAdEligible()) && BillingManager.getInstance().useAlternatePricing ){
                                titleText.setText(offerCountry + this.priceTagPerMonth);
                            }else{
                                titleText.setText(activePerMonthOfSix + this.priceTagPerMonth);
                            }
                            this.priceNote.setText(String.format(lastSelectedPlan, new Object[]{defaultSixMonthOffer}));
                        } else {
                            titleText.setVisibility(View.GONE);

                            this.priceNote.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable getThrowable2) {
                    getThrowable2.printStackTrace();
                }
            }
        }

        // Cleared first so the free-trial text below never carries labels from an earlier call.
        debugInfo = "";
        debugDetail = "";
        String w2 = this.currentPurchaseId;
        if (w2 != null && !w2.isEmpty()) {
            ProductPricing z = Logger2.findPricing(this.currentPurchaseId, "PURCHASE_SCREEN_V3", GsonProvider.concat(str, " setTwelveMonthPriceByCurrency() "), hostActivity);
            if (z != null) {
                formattedPrice = z.formattedPrice;
                long microsecond3 = z.priceAmountMicros;
                float yearlyAmount = ((float) microsecond3) / 1000000.0f;
                // Yearly pricing was found, so the renewal line shows the price and the comparison
                // figure for the current reference plan is computed.
                if (this.oldPriceText != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    if( (!isAdEligible()) && BillingManager.getInstance().useAlternatePricing ){
                        String A = Logger2.formatPrice(billingPeriod, formattedPrice);
                        this.oldPriceText.setText("then " + A + " /year, auto-renews");
                    }else{
                        String A = Logger2.formatPrice(activeTwelveMonthlyAmount, formattedPrice);
                        this.oldPriceText.setText("then " + A + " /year, auto-renews");
                    }
                    // Keeps the active-key formatted yearly price for the free-trial sentences
                    // later in this method.
                    debugDetail = Logger2.formatPrice(activeTwelveMonthlyAmount, formattedPrice);
                    String displayName3 = getDisplayName(z);
                    float yearlyPrice;

                    // Each branch sets yearlyPrice to what the reference plan costs over a year,
                    // and the result is shown in textPlanFourteen.
                    if (currentPlanKey.equals(getProductId(5))) {
                        float f3 = 52.1429f;
                        Logger2.formatAmount(yearlyAmount / 52.1429f);
                        Logger2.calculateDiscountPercent(5, 3, basePriceMicros, microsecond3);
                        // For example, basePriceMicros 1,990,000 gives 1.99 × 52.1429 ≈ 103.76.
                        yearlyPrice = ((float) basePriceMicros) / 1000000.0f * f3;
                    } else if (currentPlanKey.equals(this.monthlyPriceText)) {
                        this.discountText2.setVisibility(View.VISIBLE);
                        // Per-month equivalent of the yearly price, for example 59.99 / 12 ≈ 5.00,
                        // formatted by appendDecimal and wrapped into debugInfo.
                        String perMonthText = BundleUtils2.appendDecimal((yearlyAmount / 12.0f), new StringBuilder("")); // decimal format price
                        this.discountText2.setText(String.format(this.logPurchaseFailure, new Object[]{BundleUtils2.appendSuffix(Logger2.calculateDiscountPercent(1, 3, basePriceMicros, microsecond3), new StringBuilder(), "%")}));
                        StringBuilder sb3 = new StringBuilder("(");
                        this.debugInfo = BundleUtils2.buildPerPeriodLabel(GsonProvider.wrapPrice(perMonthText), this.priceTagPerMonth, displayName3, sb3, ")");
                        // Monthly reference over a year: base price × 12, for example 4.99 × 12 =
                        // 59.88.
                        yearlyPrice = ((float) basePriceMicros) / 1000000.0f * 12.0f;
                    } else if (!currentPlanKey.equals(this.halfYearlyProductId)) {
                        this.discountText2.setVisibility(View.GONE);
                        yearlyPrice = 0.0f;
                    } else {
                        // Six-month reference: the yearly price is halved for the per-half-year
                        // label, and the comparison figure is base × 2.
                        this.discountText2.setVisibility(View.VISIBLE);
                        float sixMonthlyPrice = 2.0f;
                        String perHalfYearText = BundleUtils2.appendDecimal((yearlyAmount / 2.0f), new StringBuilder(""));
                        this.discountText2.setText(String.format(this.logPurchaseFailure, new Object[]{BundleUtils2.appendSuffix(Logger2.calculateDiscountPercent(2, 3, basePriceMicros, microsecond3), new StringBuilder(), "%")}));
                        StringBuilder sb4 = new StringBuilder("(");
                        this.debugInfo = BundleUtils2.buildPerPeriodLabel(GsonProvider.wrapPrice(perHalfYearText), this.planNameText, displayName3, sb4, ")");
                        yearlyPrice = ((float) basePriceMicros) / 1000000.0f * sixMonthlyPrice;
                    }

                    // Math.round on the comparison figure, for example 103.76 becomes 104,
                    // appended to the display name.
                    textPlanTwentyEight = this.textPlanFourteen;
                    if ((textPlanTwentyEight != null)) {
                        textPlanTwentyEight.setText(displayName3.concat("" + Math.round(yearlyPrice)));
                    }

                    if (this.renewalText != null) {
                        this.renewalText.setVisibility(View.GONE);
                    }
                } else {
                    // A missing view or empty price sends the renewal views to updateRenewalText
                    // and shows the preset yearly string.
                    updateRenewalText();
                    textPlanTwentyEight = this.textPlanFourteen;
                    if (textPlanTwentyEight != null) {
                        textPlanTwentyEight.setText(activeTwelveMonthlyAmount);
                    }
                }

            } else {
                updateRenewalText();
                textPlanTwentyEight = this.textPlanFourteen;
                if (textPlanTwentyEight != null) {
                    textPlanTwentyEight.setText(activeTwelveMonthlyAmount);
                }
            }
            // Check for a free trial offer on the yearly plan
            String productId = currentPurchaseId;
            // Trial text is built only with ad eligibility, a non-empty yearly id, a live activity
            // and an introductory offer on that id.
            if (isAdEligible() && productId != null && !productId.isEmpty() && AppUtils2.isActivityAlive(hostActivity) && Logger2.hasIntroductoryOffer(productId)) {
                String str2 = GsonProvider.concat(str, "> setTwelveMonthPriceByCurrency() \n");

                String trialPeriod = Logger2.getFreeTrialPeriod(hostActivity, productId, str2); // Get free trial period string


                // Each nested check skips the trial views silently when product details, offer
                // details, pricing phases or intro pricing are absent.
                if (trialPeriod != null && !trialPeriod.isEmpty()) {
                    ProductInfo productInfo = Logger2.findProductDetails(productId, "df4", GsonProvider.concat(str, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                    if (productInfo != null) {
                        PriceOffer priceOffer = productInfo.offerDetails;
                        if (priceOffer != null) {
                            ArrayList arrayList = priceOffer.pricingPhases;
                            if (arrayList != null && !arrayList.isEmpty()) {
                                ProductPricing introPricing = Logger2.findIntroductoryPricing(productInfo, "df4", GsonProvider.concat(str, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                                if (introPricing != null) {
                                    String str3 = introPricing.formattedPrice;
                                    if (str3 != null) {
                                        // An intro price reading "Free" (case ignored) gets the
                                        // free-trial wording; any other intro price is shown as
                                        // "<period> For <price>".
                                        if (str3.equalsIgnoreCase("Free")) {
                                            View view2 = this.freeTrialDetails;
                                            if (view2 != null) {
                                                view2.setVisibility(View.VISIBLE);
                                                this.freeTrialDetails.setText(trialPeriod.concat(" free, then just ").concat(debugDetail).concat("/year").concat(" ").concat(debugInfo));
                                            }
                                            View view3 = this.freeTrialSubscriptionDetails;
                                            if (view3 != null) {
                                                view3.setVisibility(View.VISIBLE);

                                                // For a trial period of "7-Days", this becomes "7
                                                // days free, then " followed by the yearly price and
                                                // " per year".
                                                this.freeTrialSubscriptionDetails.setText(trialPeriod.replace("-", " ").toLowerCase().concat(" free, then ").concat(debugDetail).concat(" per year"));
                                            }
                                        } else {
                                            View view4 = this.freeTrialDetails;
                                            if (view4 != null) {
                                                view4.setVisibility(View.VISIBLE);
                                                this.freeTrialDetails.setText(trialPeriod.concat(" For ").concat(str3));
                                            }
                                            View view5 = this.freeTrialSubscriptionDetails;
                                            if (view5 != null) {
                                                view5.setVisibility(View.VISIBLE);
                                                this.freeTrialSubscriptionDetails.setText(trialPeriod.concat(" For ").concat(str3));
                                            }
                                        }
                                    }
                                }
                                // Removing every "S" and "s" turns "7 Days" into "7 Day free
                                // trial". This runs even when the intro pricing lookup returned
                                // null.
                                TextView mostPopular2 = this.mostPopular;
                                if (mostPopular2 != null) {
                                    mostPopular2.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                }
                                TextView view6 = bannerText;
                                if (view6 != null) {
                                    view6.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                }
                                LinearLayout linearLayout = layoutPlanList;
                                if (linearLayout != null) {
                                    linearLayout.setVisibility(View.VISIBLE);
                                }
                                TextView textPlanFourteen2 = this.textPlanFourteen;
                                if (textPlanFourteen2 != null) {
                                    // Adds Paint.STRIKE_THRU_TEXT_FLAG (16), drawing the
                                    // comparison figure struck through while keeping the other
                                    // paint flags.
                                    textPlanFourteen2.setPaintFlags(16 | textPlanFourteen2.getPaintFlags());
                                }
                                if (this.oldPriceText != null) {
                                    this.oldPriceText.setVisibility(View.VISIBLE);
                                    this.oldPriceText.setText("then " + debugDetail + " /year, auto-renews");
                                }
                                if (this.renewalText != null) {
                                    this.renewalText.setVisibility(View.VISIBLE);
                                    // "7 Days" is lowercased, loses "days", and is trimmed to "7",
                                    // giving "Get a 7day ".
                                    this.renewalText.setText("Get a " + trialPeriod.toLowerCase().replace("days", "").replace("day", "").trim() + "day ");
                                }

                            }
                        }
                    }
                }

            }
        }
        TextView textView13 = this.subsDescription;
        if (textView13 != null) {
            // The pattern in currencySymbol is filled with logTag as its single argument.
            textView13.setText(String.format(this.currencySymbol, new Object[]{this.logTag}));
        }
    }

    /**
     * Works only while the activity is alive and the fragment is added. It restyles the cards,
     * badges the first plan, may reset currentPurchaseId, and then chooses the purchase-button
     * state.
     */
    public final void refreshPlanLayout() {
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            // Resets all plan views first so that only the card chosen below stays highlighted.
            resetPlanViews2();
            switch (planLevel) {
                case 1:
                    showPrimaryLayout();
                    if (firstPlanLayout != null) {
                        applyFestivalBorder(firstPlanLayout, selectionBorderColor, selectionBgColor);
                    }
                    if (cardPlanSecond != null) {
                        cardPlanSecond.setCardElevation(5.0f);
                        // The outline shadow color setters need API 28 or higher. An empty color
                        // string skips them and leaves only the elevation change.
                        if (Build.VERSION.SDK_INT >= 28 && selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(selectionBorderColor);
                            cardPlanSecond.setOutlineAmbientShadowColor(parseColor);
                            cardPlanSecond.setOutlineSpotShadowColor(parseColor);
                            break;
                        }
                    }
                    break;
                case 2:
                    showPrimaryLayout();
                    if (layoutFeaturesB != null) {
                        applyFestivalBorder(layoutFeaturesB, selectionBorderColor, selectionBgColor);
                    }
                    if (cardInfo != null) {
                        cardInfo.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28 && selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int parseColor2 = Color.parseColor(selectionBorderColor);
                            cardInfo.setOutlineAmbientShadowColor(parseColor2);
                            cardInfo.setOutlineSpotShadowColor(parseColor2);
                            break;
                        }
                    }
                    break;
                case 3:
                    if (freeTrialSubtitle != null) {
                        freeTrialSubtitle.setVisibility(View.GONE);
                    }
                    if (lifetimeDescView != null) {
                        lifetimeDescView.setVisibility(View.GONE);

                    }
                    if (dividerView != null) {
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                    showPrimaryLayout();
                    if (layoutFeaturesA != null) {
                        applyFestivalBorder(layoutFeaturesA, selectionBorderColor, selectionBgColor);
                    }
                    if (cardDetail != null) {
                        cardDetail.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28 && selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int parseColor3 = Color.parseColor(selectionBorderColor);
                            cardDetail.setOutlineAmbientShadowColor(parseColor3);
                            cardDetail.setOutlineSpotShadowColor(parseColor3);
                        }
                    }
                    // With ad eligibility the yearly card also gets the selected background, white
                    // "most popular" text and the trial subtitle that was hidden above.
                    if (isAdEligible()) {
                        if (freeTrialDetails != null) {
                            freeTrialDetails.setVisibility(View.VISIBLE);
                        }
                        if (layoutDetail != null) {
                            layoutDetail.setBackground(ColorCompat.getDrawable(hostActivity, R.drawable.bg_purchase_v3_recommended_selected));
                        }
                        if (mostPopular != null) {
                            mostPopular.setTextColor(Color.WHITE);
                        }
                        if (badgeText2 != null) {
                            badgeText2.setText("No payment due now");
                        }
                        if (dividerView != null) {
                            dividerView.setVisibility(View.VISIBLE);
                        }
                        if (freeTrialSubtitle != null) {
                            freeTrialSubtitle.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Plan level 5 styles the weekly card; lifetimeDescView is hidden at first and
                // then shown again with its own text further down.
                case 5:
                    showPrimaryLayout();
                    if (freeTrialSubtitle != null) {
                        freeTrialSubtitle.setVisibility(View.GONE);
                    }
                    if (lifetimeDescView != null) {
                        lifetimeDescView.setVisibility(View.GONE);
                    }
                    if (dividerView != null) {
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                    if (festivalPlanLayout != null) {
                        applyFestivalBorder(festivalPlanLayout, selectionBorderColor, selectionBgColor);
                    }
                    if (cardMonthly != null) {
                        cardMonthly.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28 && selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int parseColor4 = Color.parseColor(selectionBorderColor);
                            cardMonthly.setOutlineAmbientShadowColor(parseColor4);
                            cardMonthly.setOutlineSpotShadowColor(parseColor4);
                        }
                    }
                    if (lifetimeDescView != null) {
                        lifetimeDescView.setText("Get full access to all PRO features");
                        lifetimeDescView.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // Puts a badge and a 1.5-wide border on whichever card's product id equals the first
            // plan id; an empty id skips all badge and yearly reset work.
            String id = getFirstPlanId();
            if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && !id.isEmpty()) {
                if (id.equals(getProductId(5))) {
                    LinearLayout linearLayout3 = festivalPlanLayout;
                    if (badgeLayoutFirst != null && festivalSubtitle != null && linearLayout3 != null && cardMonthly != null) {
                        applyBorderStyle(linearLayout3, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                        badgeLayoutFirst.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (id.equals(monthlyPriceText)) {
                        LinearLayout linearLayout4 = firstPlanLayout;
                        if (badgeLayoutSecond != null && linearLayout4 != null && cardPlanSecond != null && discountText3 != null) {
                            applyBorderStyle(linearLayout4, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            badgeLayoutSecond.setVisibility(View.VISIBLE);
                            // The badged card's discount line is hidden, so the badge takes its
                            // place.
                            discountText3.setVisibility(View.GONE);
                        }
                    } else {
                        if (id.equals(halfYearlyProductId)) {
                            LinearLayout linearLayout6 = layoutFeaturesB;
                            if ( badgeLayoutThird != null && linearLayout6 != null && cardInfo != null && priceNote != null) {
                                        applyBorderStyle(linearLayout6, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                                badgeLayoutThird.setVisibility(View.VISIBLE);

                                priceNote.setVisibility(View.GONE);
                            }
                        }  else{
                            if(id.equals(currentPurchaseId)){
                                LinearLayout linearLayout5 = layoutFeaturesA;
                                if ( badgeLayoutFourth != null && linearLayout5 != null && cardDetail != null && discountText2 != null&& layoutDetail != null) {

                                    applyBorderStyle(linearLayout5, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                                    badgeLayoutFourth.setVisibility(View.VISIBLE);
                                    discountText2.setVisibility(View.GONE);
                                    layoutDetail.setVisibility(View.GONE);
                                    // A yearly first plan also hides layoutDetail and replaces the
                                    // renewal line with the purchased-yearly subtitle.
                                    if(oldPriceText!=null){
                                        oldPriceText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                                    }
                                }
                            }

                        }

                    }

                }
                // When the first plan is not the yearly one, the yearly card's default texts are
                // restored and currentPurchaseId is replaced.
                if(!id.equals(currentPurchaseId)) {
                    if (mostPopular != null) {
                        mostPopular.setText("Most Popular");
                    }
                    if (oldPriceText != null) {
                        oldPriceText.setVisibility(View.VISIBLE);
                    }
                    if (layoutPlanList != null) {
                        layoutPlanList.setVisibility(View.GONE);
                    }
                    String productId = "";

                    // Without ad eligibility the regular yearly id is used, otherwise
                    // alternateYearlyProductId. A later setWeeklyPriceDetails call will read
                    // whichever id was stored here.
                    if( (!isAdEligible())  ){
                         productId = BillingManager.getInstance().getYearlyProductId();
                    }else{
                         productId = BillingManager.getInstance().alternateYearlyProductId;
                    }
                    currentPurchaseId = productId;
                }
            }


            // Signed-in users are checked against the verified subscription details, and everyone
            // else against the locally stored purchase record.
            if(SignInManager.isSignedInAndEnabled()) {

                String currentProductId = getCurrentProductId();
                SubscriptionInfo purchaseVerifiedDetails = null;
                // A pro user with non-empty verified details gets them decoded. If decoding throws
                // or yields null, none of the button methods run.
                if (AppPreferences.getInstance().isProUser() && AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    try {
                        purchaseVerifiedDetails = (SubscriptionInfo) JsonUtils
                                .getVerifiedDetailsDecoder().decode(AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable getThrowable) {
                        getThrowable.printStackTrace();
                    }
                    if (purchaseVerifiedDetails != null) {
                        String activePlanId = getActivePlanId();
                        // The stored subscription counts only when its plan id matches the current
                        // product id and an auto-renew status is present.
                        if (activePlanId != null && !activePlanId.isEmpty() && currentProductId.equals(activePlanId) && purchaseVerifiedDetails.getAutoRenewStatus() != null) {
                            // Status "1" selects updatePurchaseButton; any other status shows the
                            // alternate button text. Either way the plan card is then highlighted.
                            if (Objects.equals(purchaseVerifiedDetails.getAutoRenewStatus(), "1")) {
                                //update button action
                                updatePurchaseButton();
                            } else {
                                //update subscription button text action
                                showPurchaseButtonText();
                            }
                            //mark Already purchase on High-lighted Card View
                            highlightSelectedPlan();
                        } else {
                            // A subscription belonging to another plan, or with no status, falls
                            // back to the trial button text.
                            updateTrialButtonText();
                        }
                    }
                } else {
                    // Not a pro user, or no verified details stored, so the trial button text is
                    // shown.
                    updateTrialButtonText();
                }
            } else {
                String currentProductId = getCurrentProductId();
                String activePlanId = "";
                PurchaseInfo purchaseInfo = null;
                // The local purchase record is decoded only for pro users, and only when
                // shouldSkipPurchaseCheck returns false.
                if (AppPreferences.getInstance().isProUser() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.shouldSkipPurchaseCheck()) {
                    try {
                        purchaseInfo = (PurchaseInfo) JsonUtils.getPurchaseDecoder().decode(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                    } catch (JsonFormatException qg) {
                        qg.printStackTrace();
                    } catch (Throwable getThrowable) {
                        getThrowable.printStackTrace();
                    }
                    if (purchaseInfo != null) {
                        //checkProductActivePlan
                        if (GsonProvider.getProductCount(purchaseInfo) > 0) {
                            Iterator iterator = purchaseInfo.getProductIds().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    String next = (String) iterator.next();
                                    if (next != null && next.length() > 0) {
                                        activePlanId = next;
                                        break;
                                    }
                                }
                            }
                        }
                        // A match with the current product chooses the button by isAutoRenewing,
                        // and the card is highlighted in both cases.
                        if (!activePlanId.isEmpty() && currentProductId.equals(activePlanId)) {
                            if (purchaseInfo.isAutoRenewing()) {
                                updatePurchaseButton();
                                highlightSelectedPlan();
                            } else {
                                showPurchaseButtonText();
                                highlightSelectedPlan();
                            }
                        } else {
                            // Purchase for a different or unknown plan, so the trial button text
                            // is shown.
                            updateTrialButtonText();
                        }
                    }

                } else {
                    // Not a pro user, no stored purchase, or the check is skipped, so the trial
                    // button text is shown.
                    updateTrialButtonText();
                }
            }
            return;
        }
        AppUtils2.isActivityAlive(hostActivity);
        isAdded();
        isVisible();
    }

}
