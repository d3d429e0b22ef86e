/*
 * Runs a paywall fragment that reads a paywall JSON (a marketplace one or a general one), parses
 * it into a PaywallConfig, applies it only for users without premium or a subscription, and then
 * loads the plan styles. Taps on plan cards set selectedSku and planMode, repaint the other cards
 * in an unselected style, and start either an in-app purchase or the subscription flow. A shared
 * clickEnabled flag turns away repeat taps, and every tap branch posts delayedRunnable on
 * delayHandler afterwards. Billing state changes are passed to the UI thread as a
 * PurchaseRetryDialogTask. Price labels are rebuilt from store product details, with unformatted
 * text as the fallback.
 */
package unnamed;

import com.google.gson.Gson;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TaskPresenter extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, BillingCallback {
    public CardView cardOneTime;
    public TextView detailText;
    public TextView amountText;
    public Handler delayHandler;
    public RelativeLayout bannerContainer;
    public DismissRunnable delayedRunnable;
    public TextView oneTimeHeading;
    public TextView planDescriptionAlt;
    public TextView lifetimeBadgeView;
    public LinearLayout firstRowGroup;
    public LinearLayout laylayTwelveMainOuter;
    public LinearLayout laySixMain;
    public LinearLayout layoutMonthlyInner;
    public LinearLayout annualCardLayout;
    public ImageView secondaryImage;
    public LinearLayout footerGroup;
    public DecimalFormat priceFormat;
    public BitmapPool analyticsLogger;
    public Activity hostActivity;
    public TextView headerText;
    public TextView headerValue;
    public TextView designCountLabel;
    public ImageView iconImage;
    public TextView monthlyPriceText2;
    public TextView cardTitle;
    public TextView ctaTextBlack;
    public TextView titleText;
    public TextView subtitleText;
    public TextView errorText;
    public LinearLayout errorGroup;
    public TextView headerText3;
    public TextView oneTimeDiscountPriceText;
    public TextView lastSyncValue;
    public LinearLayout footerContainer2;
    public CardView cardHeader;
    public TextView textCancelNote;
    public TextView freeTrialDetails;
    public LinearLayout contentLayout;
    public RelativeLayout buttonRowThree;
    public RelativeLayout buttonRowOne;
    public RelativeLayout cardMostPopular;
    public RelativeLayout buttonRowTwo;
    public CardView cardYearly;
    public RelativeLayout buttonRowFour;
    public CardView cardSixMonth;
    public CardView cardAnnual;
    public CardView cardContainer;
    /**
     * Plan chosen by the last card tap in onClick: 0 for the offer or one-time cards, 1 for one
     * month, 2 for six months, 3 for twelve months, 5 for the week card. The plan-card branches
     * repaint only when the tapped plan differs from this value.
     */
    public int planMode = 0;
    public String headerLabel = "";
    public String titleLabel = "";
    public String subtitleLabel = "";
    public String descriptionLabel = "";
    public final ArrayList planList = new ArrayList<>();
    public final ArrayList priceList = new ArrayList<>();
    public final ArrayList skuList = new ArrayList<>();
    public String monthlyPriceText = "";
    public String grantedSku = "";
    public String lifetimePriceText = "";
    public String selectedSku = "";
    public String badgeLabel = "";
    public String defaultSku = "";
    public String subscriptionSku = "";
    public String priceLabel = "";
    public boolean priceLoaded = false;
    public String periodLabel = "";
    public String trialLabel = "";
    public String buttonLabel = "";
    public String discountLabel = "";
    public String lifeTimeDiscountAmount = "";
    public String pendingProductId = "";
    public String lifeTimeOfferPrice = "";
    public String offerLabel = "";
    public String footerLabel = "";
    public String noteLabel = "";
    public String currencyLabel = "";
    public String continueButtonLabel = "";
    public String termsOfUseLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    /**
     * Tap gate for the purchase and plan branches of onClick. Each branch acts only while this is
     * true and clears it before doing any work, so a second quick tap does no purchase work.
     */
    public boolean clickEnabled = true;
    /**
     * Delay in milliseconds for posting delayedRunnable after a plan-card tap. It is 1000 when
     * isPurchaseNeeded() started the subscription flow and 0 otherwise. It keeps its old value
     * when the same plan is tapped again.
     */
    public int delayMillis = 0;
    /**
     * Price in micros that updatePriceText multiplies by a per-SKU factor before passing it to
     * Logger2.calculateDiscount with the store price.
     */
    public long basePrice = 0L;
    public String activeSku = "";
    /**
     * Starts as a default instance and is replaced in onAttach by the parsed JSON config, even
     * when that config later fails validation.
     */
    public PaywallConfig paywallConfig = new PaywallConfig();
    public String priceTextFour = "";
    public String mostPopularTextColor = "";
    /**
     * Set to true only just before startInAppPurchase() runs from the offer or one-time cards, not
     * from the layInAppPurchase button.
     */
    public boolean hasShownOffer = false;
    /**
     * Read from the "is_come_from_marketplace" argument in onAttach. It picks both the JSON source
     * and which premium and subscribed flags count.
     */
    public boolean fromMarketplace = false;

    /**
     * Hides the loading views first. When the host activity is alive and the fragment is added, it
     * repaints the one-time card group in the unselected grey style and flattens its card. That
     * repaint runs only when both errorGroup and cardOneTime exist. The inner views are each
     * checked for null separately, so a missing badge or title is skipped without stopping the
     * rest.
     */
    public final void refreshSelectedPlanStyles() {
        hideLoadingViews();
        if (ContextUtils.isActivityAlive(hostActivity) && isAdded()) {
            LinearLayout linearLayout = this.errorGroup;
            if (!(linearLayout == null || this.cardOneTime == null)) {
                applyBorderDrawable(linearLayout, ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), R.drawable.border_rect_inner_meta_unselected);
                LinearLayout linearLayout2 = this.layoutMonthlyInner;
                if (linearLayout2 != null) {
                    setBackgroundStyle(ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), R.drawable.border_rect_meta_unselected, linearLayout2);
                }
                TextView textView = this.lifetimeBadgeView;
                if (textView != null) {
                    setBackgroundStyle(ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), R.drawable.ic_festival_paywall_active_plan_percentage, textView);
                    // The colour int -1 is opaque white (0xFFFFFFFF) in Android's ARGB encoding.
                    this.lifetimeBadgeView.setTextColor(-1);
                }
                TextView textView2 = this.oneTimeHeading;
                if (textView2 != null) {
                    textView2.setTextColor(-1);
                }
                TextView textView3 = this.titleText;
                if (textView3 != null) {
                    textView3.setTextColor(ColorResources.getColor(hostActivity, R.color.unselected_grey));
                }
                TextView textView4 = this.oneTimeDiscountPriceText;
                if (textView4 != null) {
                    textView4.setTextColor(ColorResources.getColor(hostActivity, R.color.unselected_grey));
                }
                // Zero elevation removes the shadow that marks a card as raised or selected.
                this.cardOneTime.setCardElevation(0.0f);
            }
        }
        // This runs outside the activity-alive guard, so the footer is shown even when the restyle
        // above was skipped.
        View view = this.footerContainer2;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void loadAllPages(SyncTrigger purchaseType2) {
        String str = AppState2.BASE_URL;
        if (!ContextUtils.isActivityAlive(hostActivity) || !isAdded()) {
            return;
        }
        hostActivity.runOnUiThread(new PurchaseRetryDialogTask(this, purchaseType2, 0));
    }

    @Override
    public final void onRetryBilling() {
        BillingManager.getInstance().resetState();
    }

    /**
     * Returns the price text with styling spans. A null input becomes an empty string, so callers
     * can pass unloaded price fields safely. The extra-bold face covers characters 0 to
     * str.length(), which is the whole input. The medium face covers str.length() up to the
     * builder's end.
     */
    public final SpannableStringBuilder buildPriceSpannable(String str) {
        if (str == null) {
            str = "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str.concat(""));
        Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.urbanist_extra_bold);
        Typeface typeface2 = androidx.core.content.res.ResourcesCompat.getFont(getContext(), R.font.urbanist_medium);
        // ResourcesCompat.getFont may return null when a font can't be loaded, in which case that span is left
        // off and the text shows in the view's own typeface. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        if (typeface != null) {
            spannableStringBuilder.setSpan(new TypefaceSpan(typeface), 0, str.length(), 33);
        }
        if (typeface2 != null) {
            spannableStringBuilder.setSpan(new TypefaceSpan(typeface2), str.length(), spannableStringBuilder.length(), 33);
        }
        return spannableStringBuilder;
    }

    /**
     * Resets the footer, annual, six-month and yearly cards to the unselected look, hides their
     * button rows and flattens their elevation. It then shows cardMostPopular with its unselected
     * background and sets the yearly subtitle. The banner is hidden first. Each card block runs
     * only when every view it touches exists.
     */
    public final void showYearlyPlanState() {
        if (ContextUtils.isActivityAlive(hostActivity) && isAdded()) {
            RelativeLayout relativeLayout = this.bannerContainer;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = this.footerGroup;
            if (!(linearLayout == null || this.buttonRowFour == null || this.cardContainer == null)) {
                applyBorderDrawable(linearLayout, ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), R.drawable.border_rect_gray_meta_festival_paywall);
                TextView textView = this.ctaTextBlack;
                if (textView != null) {
                    textView.setTextColor(ColorResources.getColor(hostActivity, R.color.unselected_grey));
                }
                TextView textView2 = this.cardTitle;
                if (textView2 != null) {
                    textView2.setTextColor(ColorResources.getColor(hostActivity, R.color.unselected_grey));
                }
                this.buttonRowFour.setVisibility(View.GONE);
                this.cardContainer.setCardElevation(0.0f);
            }
            // Each of designCountLabel, headerValue and headerText only gates whether its card
            // group is restyled. None of them is changed in its block.
            if (this.designCountLabel != null) {
                LinearLayout linearLayout2 = this.annualCardLayout;
                if (!(linearLayout2 == null || this.buttonRowTwo == null || this.cardAnnual == null)) {
                    applyCardStyle(linearLayout2, 1.0f, this.priceTextFour, R.drawable.border_rect_gray_meta_festival_paywall);
                    this.buttonRowTwo.setVisibility(View.GONE);
                    this.cardAnnual.setCardElevation(0.0f);
                }
            }
            if (this.headerValue != null) {
                LinearLayout linearLayout3 = this.laySixMain;
                if (!(linearLayout3 == null || this.buttonRowOne == null || this.cardSixMonth == null)) {
                    applyCardStyle(linearLayout3, 1.0f, this.priceTextFour, R.drawable.border_rect_gray_meta_festival_paywall);
                    this.buttonRowOne.setVisibility(View.GONE);
                    this.cardSixMonth.setCardElevation(0.0f);
                }
            }
            if (this.headerText != null) {
                LinearLayout linearLayout4 = this.firstRowGroup;
                // The yearly block also needs cardMostPopular, because it sets that view's
                // visibility at the end.
                if (!(linearLayout4 == null || this.buttonRowThree == null || this.cardYearly == null || this.cardMostPopular == null)) {
                    applyBorderDrawable(linearLayout4, ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), R.drawable.border_rect_inner_meta_unselected);
                    LinearLayout linearLayout5 = this.laylayTwelveMainOuter;
                    if (linearLayout5 != null) {
                        setBackgroundStyle(ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), R.drawable.border_rect_meta_unselected, linearLayout5);
                    }
                    TextView textView3 = this.planDescriptionAlt;
                    if (textView3 != null) {
                        textView3.setTextColor(-1);
                    }
                    TextView textView4 = this.errorText;
                    if (textView4 != null) {
                        textView4.setTextColor(ColorResources.getColor(hostActivity, R.color.unselected_grey_meta));
                        applyBorderDrawable(this.errorText, ColorResources.getColor(hostActivity, R.color.unselected_grey_meta), R.drawable.ic_festival_paywall_active_plan_percentage);
                    }
                    TextView textView5 = this.monthlyPriceText2;
                    if (textView5 != null) {
                        textView5.setTextColor(ColorResources.getColor(hostActivity, R.color.unselected_grey));
                    }
                    TextView textView6 = this.detailText;
                    if (textView6 != null) {
                        textView6.setTextColor(ColorResources.getColor(hostActivity, R.color.unselected_grey));
                    }
                    this.buttonRowThree.setVisibility(View.GONE);
                    this.cardYearly.setCardElevation(0.0f);
                    this.cardMostPopular.setVisibility(View.VISIBLE);
                    TextView textView7 = this.subtitleText;
                    if (textView7 != null) {
                        textView7.setText(getString(R.string.yearly_plan_subtitle));
                    }
                }
            }
            // INVISIBLE rather than GONE keeps the trial text's space, so the card layout doesn't
            // shift.
            View view = this.freeTrialDetails;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
            View view2 = this.cardMostPopular;
            if (view2 != null) {
                view2.setBackground(ColorResources.getDrawable(hostActivity, R.drawable.bg_purchase_v3_recommended_unselected));
            }
            TextView textView8 = this.headerText3;
            if (textView8 != null) {
                // The colour comes from the config string mostPopularTextColor, parsed through
                // ContextUtils.parseColor.
                textView8.setTextColor(ContextUtils.parseColor(this.mostPopularTextColor));
            }
        }
    }

    /**
     * Looks up store details for the product at index 4, tagging the lookup "PURCHASE_SCREEN_V3"
     * with the caller's text prepended to the log message. With details, prices are formatted in
     * the product's currency. Without them, amountText shows continueButtonLabel and the raw
     * amount strings are used unformatted.
     */
    public final void updatePriceText(String str) {
        PriceInfo productDetailsInfo = DateFormatter.getPriceInfo(getProductIdByIndex(4), "PURCHASE_SCREEN_V3", CalendarUtils2.concat(str, "> updateInAppPriceByCurrency() \n"), hostActivity);
        if (productDetailsInfo != null) {
            String str2 = productDetailsInfo.priceCurrencyCode;
            long j = productDetailsInfo.priceAmountMicros;
            // The multiplier depends on which SKU is active. For example, with basePrice 2,000,000
            // and activeSku equal to lifetimePriceText, 2,000,000 × 2.5 = 5,000,000 micros is
            // compared with priceMicros. The double result is truncated toward zero by the long
            // cast.
            if (this.activeSku.equals(getProductIdByIndex(5))) {
                Logger2.calculateDiscount((long) (((double) this.basePrice) * 130.35724639892578d), j);
            } else if (this.activeSku.equals(this.monthlyPriceText)) {
                Logger2.calculateDiscount((long) (((double) this.basePrice) * 24.0d), j);
            } else if (this.activeSku.equals(this.grantedSku)) {
                Logger2.calculateDiscount((long) (((double) this.basePrice) * 4.0d), j);
            } else if (this.activeSku.equals(this.lifetimePriceText)) {
                Logger2.calculateDiscount((long) (((double) this.basePrice) * 2.5d), j);
            }
            if (this.oneTimeDiscountPriceText != null) {
                // lifeTimeDiscountAmount is used when canShowPaywall() is true or no offer is
                // active. pendingProductId is used only when the paywall can't be shown and an
                // offer is active. The same rule picks the text for lastSyncValue below.
                String str3 = (canShowPaywall() || !BillingManager.getInstance().isStudentIap) ? this.lifeTimeDiscountAmount : this.pendingProductId;
                this.oneTimeDiscountPriceText.setText(buildPriceSpannable(Logger2.formatPrice(str3, str2)));
            }
            TextView textView = this.lastSyncValue;
            // When lastSyncValue is missing, the method stops here, after only the one-time price
            // has been updated.
            if (textView == null) {
                return;
            }
            if (canShowPaywall() || !BillingManager.getInstance().isStudentIap) {
                // lifeTimeOfferPrice is a format pattern whose first placeholder receives the
                // currency-formatted amount.
                this.lastSyncValue.setText(String.format(this.lifeTimeOfferPrice, Logger2.formatPrice(this.lifeTimeDiscountAmount, str2), Locale.getDefault()));
                return;
            }
            textView.setText(String.format(this.lifeTimeOfferPrice, Logger2.formatPrice(this.pendingProductId, str2), Locale.getDefault()));
            return;
        }
        // Store details were unavailable, so the raw strings are shown as they are.
        TextView textView2 = this.amountText;
        if (textView2 != null) {
            textView2.setText(this.continueButtonLabel);
        }
        if (this.oneTimeDiscountPriceText != null) {
            if (canShowPaywall() || !BillingManager.getInstance().isStudentIap) {
                this.oneTimeDiscountPriceText.setText(buildPriceSpannable(this.lifeTimeDiscountAmount));
            } else {
                this.oneTimeDiscountPriceText.setText(buildPriceSpannable(this.pendingProductId));
            }
        }
        TextView textView3 = this.lastSyncValue;
        if (textView3 != null) {
            if (canShowPaywall() || !BillingManager.getInstance().isStudentIap) {
                this.lastSyncValue.setText(String.format(this.lifeTimeOfferPrice, this.lifeTimeDiscountAmount, Locale.getDefault()));
                return;
            }
            textView3.setText(String.format(this.lifeTimeOfferPrice, this.pendingProductId, Locale.getDefault()));
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The cast throws ClassCastException unless the fragment is attached to an Activity. The
        // activity is stored before anything else, because every later alive check reads
        // hostActivity.
        this.hostActivity = (Activity) context;
        // Created on every attach with the context and a size of 10.
        this.analyticsLogger = new BitmapPool(context, 10);
        try {
            // The whole config step is skipped when the activity is finishing or the fragment
            // isn't added. In that case neither defaults nor plan styles are applied here.
            if (ContextUtils.isActivityAlive(this.hostActivity) && isAdded()) {
                BaseBundle arguments = getArguments();
                if (arguments != null) {
                    this.fromMarketplace = arguments.getBoolean("is_come_from_marketplace", false);
                }
                // Marketplace launches read the marketplace paywall JSON from RemoteConfigManager.
                // All other launches read the JSON from BillingManager.
                String string = this.fromMarketplace ? RemoteConfigManager.getInstance().getMarketplacePaywallConfig() : BillingManager.getPaywallConfigJson();
                // A null or empty JSON means there is no remote config, so the defaults are
                // restored instead of being parsed.
                if (string == null || string.isEmpty()) {
                    resetPaywallDefaults();
                } else {
                    Gson helper = GsonProvider.getGson();
                    // getClass() on the parser throws NullPointerException when it is null, and
                    // the catch below turns that into the defaults path.
                    helper.getClass();
                    PaywallConfig paywallConfig2 = (PaywallConfig) helper.fromJson(string, new TypeRef<>(PaywallConfig.class));
                    // The parsed config is stored before validation. An invalid config therefore
                    // stays in paywallConfig while resetPaywallDefaults() runs.
                    this.paywallConfig = paywallConfig2;
                    PaywallConfig paywallConfig3 = paywallConfig2;
                    Analytics2.getInstance().getClass();
                    boolean isValid = Analytics2.isValid(paywallConfig3);
                    if (!isValid) {
                        resetPaywallDefaults();
                    } else {
                        boolean z = this.fromMarketplace;
                        // A user counts as premium when either the premium flag or the subscribed
                        // flag is set for the source in use, marketplace or general. Only
                        // non-premium users get applyPaywallConfig(). Premium users keep whatever
                        // the fragment already holds.
                        if (!(z ? AppUtils2.isBannerShown || AppUtils2.isDialogShowing : AppUtils2.isPremiumChecked || AppUtils2.isTutorialShown)) {
                            applyPaywallConfig();
                        }
                    }
                }
                // This runs after every path inside the guard, including the empty-JSON and
                // invalid-config defaults. It does not run when the catch below fires.
                loadPlanStyles();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            resetPaywallDefaults();
        }
        // The superclass attach and the two tracker initialisations run on every attach, whether
        // or not the config step ran or failed.
        super.onAttach(context);
        AnalyticsTracker2.getInstance().getClass();
        AnalyticsTracker2.initialize();
        SessionInitializer.getInstance().getClass();
        SessionInitializer.initialize();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        cancelDismissTimer();
        switch (view.getId()) {
            case R.id.SuccessFaq:
            case R.id.faq:
                if (ContextUtils.isActivityAlive(hostActivity) && isAdded()) {
                    // Opening a link can throw, for example when no app can handle it. The user
                    // then sees err_no_app_found instead of a crash.
                    try {
                        ReminderPresenter.openUrlInBrowser(this.hostActivity, this.faqLink);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this.hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.SuccessSupport:
            case R.id.support:
                if (ContextUtils.isActivityAlive(hostActivity) && isAdded()) {
                    try {
                        ReminderPresenter.openUrlInBrowser(this.hostActivity, this.supportLink);
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(this.hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.btnClose:
                if (ContextUtils.isActivityAlive(hostActivity) && isAdded()) {
                    dismissPaywall();
                    return;
                }
                return;
            case R.id.containerOfferPurchase:
                // The offer card always reselects the default SKU and plan 0, then repaints every
                // card group before the lifetime style is applied. The purchase starts only if
                // isSelectedSkuDefault() confirms the selection.
                if (this.clickEnabled) {
                    this.clickEnabled = false;
                    this.selectedSku = this.defaultSku;
                    this.planMode = 0;
                    showYearlyPlanState();
                    refreshSelectedPlanStyles();
                    applyLifetimePlanStyle();
                    logPurchaseClick();
                    if (isSelectedSkuDefault()) {
                        this.hasShownOffer = true;
                        startInAppPurchase();
                    }
                }
                // This post happens even when the tap was turned away by clickEnabled, so each tap
                // queues delayedRunnable again after 800 ms.
                if (!(this.delayHandler == null || this.delayedRunnable == null)) {
                    this.delayHandler.postDelayed(this.delayedRunnable, 800);
                    return;
                }
                return;
            case R.id.containerOneTimePurchase:
                if (this.clickEnabled) {
                    this.clickEnabled = false;
                    // Unlike the offer card, the one-time card does nothing when the default SKU
                    // is already selected, apart from posting delayedRunnable.
                    if (!isSelectedSkuDefault()) {
                        this.selectedSku = this.defaultSku;
                        this.planMode = 0;
                        showYearlyPlanState();
                        refreshSelectedPlanStyles();
                        applyLifetimePlanStyle();
                        logPurchaseClick();
                        if (isSelectedSkuDefault()) {
                            this.hasShownOffer = true;
                            startInAppPurchase();
                        }
                    }
                }
                if (!(this.delayHandler == null || this.delayedRunnable == null)) {
                    this.delayHandler.postDelayed(this.delayedRunnable, 800);
                    return;
                }
                return;
            // This case has no effect. It only reads AppState2.BASE_URL into an unused local.
            case R.id.layBtnConsume:
                String str = AppState2.BASE_URL;
                return;
            case R.id.layInAppPurchase:
                // This button selects the default SKU and may start the purchase without
                // repainting any cards or setting hasShownOffer.
                if (this.clickEnabled) {
                    this.clickEnabled = false;
                    this.selectedSku = this.defaultSku;
                    logPurchaseClick();
                    if (isSelectedSkuDefault()) {
                        startInAppPurchase();
                    }
                }
                if (!(this.delayHandler == null || this.delayedRunnable == null)) {
                    this.delayHandler.postDelayed(this.delayedRunnable, 800);
                    return;
                }
                return;
            case R.id.layParentOneMonth:
                if (this.clickEnabled) {
                    this.clickEnabled = false;
                    // All four plan cards select subscriptionSku. They differ only in the planMode
                    // they record, which refreshPlanState() then reflects.
                    this.selectedSku = this.subscriptionSku;
                    // When the plan is already 1, the repaint and the subscription check are
                    // skipped, and delayMillis keeps its previous value for the post below.
                    if (this.planMode != 1) {
                        this.planMode = 1;
                        refreshSelectedPlanStyles();
                        refreshPlanState();
                        // When a purchase is needed, the subscription flow opens and
                        // delayedRunnable is held back by 1000 ms instead of running at once.
                        if (isPurchaseNeeded()) {
                            this.delayMillis = 1000;
                            openSubscriptionManagement();
                        } else {
                            this.delayMillis = 0;
                        }
                    }
                    // Only the one-month and twelve-month cards set this note. The six-month and
                    // week cards leave it as it is.
                    TextView textView = this.textCancelNote;
                    if (textView != null) {
                        textView.setText("Cancel anytime");
                    }
                }
                if (!(this.delayHandler == null || this.delayedRunnable == null)) {
                    this.delayHandler.postDelayed(this.delayedRunnable, (long) this.delayMillis);
                    return;
                }
                return;
            case R.id.layParentSixMonths:
                if (this.clickEnabled) {
                    this.clickEnabled = false;
                    this.selectedSku = this.subscriptionSku;
                    if (this.planMode != 2) {
                        this.planMode = 2;
                        refreshSelectedPlanStyles();
                        refreshPlanState();
                        if (isPurchaseNeeded()) {
                            this.delayMillis = 1000;
                            openSubscriptionManagement();
                        } else {
                            this.delayMillis = 0;
                        }
                    }
                }
                if (!(this.delayHandler == null || this.delayedRunnable == null)) {
                    this.delayHandler.postDelayed(this.delayedRunnable, (long) this.delayMillis);
                    return;
                }
                return;
            case R.id.layParentTwelveMonths:
                if (this.clickEnabled) {
                    this.clickEnabled = false;
                    this.selectedSku = this.subscriptionSku;
                    if (this.planMode != 3) {
                        this.planMode = 3;
                        refreshSelectedPlanStyles();
                        refreshPlanState();
                        if (isPurchaseNeeded()) {
                            this.delayMillis = 1000;
                            openSubscriptionManagement();
                        } else {
                            this.delayMillis = 0;
                        }
                    }
                    TextView textView2 = this.textCancelNote;
                    if (textView2 != null) {
                        textView2.setText("Cancel anytime");
                    }
                }
                if (!(this.delayHandler == null || this.delayedRunnable == null)) {
                    this.delayHandler.postDelayed(this.delayedRunnable, (long) this.delayMillis);
                    return;
                }
                return;
            case R.id.layParentWeek:
                if (this.clickEnabled) {
                    this.clickEnabled = false;
                    this.selectedSku = this.subscriptionSku;
                    if (this.planMode != 5) {
                        this.planMode = 5;
                        refreshSelectedPlanStyles();
                        refreshPlanState();
                        if (isPurchaseNeeded()) {
                            this.delayMillis = 1000;
                            openSubscriptionManagement();
                        } else {
                            this.delayMillis = 0;
                        }
                    }
                }
                if (!(this.delayHandler == null || this.delayedRunnable == null)) {
                    this.delayHandler.postDelayed(this.delayedRunnable, (long) this.delayMillis);
                    return;
                }
                return;
            case R.id.laySubsPurchase:
                // The subscribe button opens subscription management right away for
                // subscriptionSku and does not change planMode or repaint anything.
                if (this.clickEnabled) {
                    this.clickEnabled = false;
                    this.selectedSku = this.subscriptionSku;
                    openSubscriptionManagement();
                }
                if (!(this.delayHandler == null || this.delayedRunnable == null)) {
                    this.delayHandler.postDelayed(this.delayedRunnable, 800);
                    return;
                }
                return;
            case R.id.txtSuccessPrivacyPolicyLink:
            case R.id.txtViewPrivacyPolicyLink:
                if (ContextUtils.isActivityAlive(hostActivity) && isAdded()) {
                    try {
                        ReminderPresenter.openUrlInBrowser(this.hostActivity, this.privacyPolicyLink);
                        return;
                    } catch (Exception e3) {
                        Toast.makeText(this.hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e3.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.txtSuccessTermsOfUseLink:
            case R.id.txtViewTermsOfUseLink:
                if (ContextUtils.isActivityAlive(hostActivity) && isAdded()) {
                    try {
                        ReminderPresenter.openUrlInBrowser(this.hostActivity, this.termsOfUseLink);
                        return;
                    } catch (Exception e4) {
                        Toast.makeText(this.hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e4.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.txtViewRestorePurchase:
                // Restore needs no activity-alive check here. It queries purchases with the flag
                // true and the RESTORE type, and the result comes back through
                // onBillingStateChanged.
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.RESTORE);
                return;
            default:
                return;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (ContextUtils.isTablet(this.hostActivity)) {
            int i = configuration.orientation;
            if (i == 2) {
                View view = this.cardHeader;
                if (view != null) {
                    // The cast assumes the header card sits in a layout whose params are
                    // ConstraintLayoutParams. Any other parent type throws ClassCastException.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    // In landscape the header takes 90% of the height and 30% of the width. In
                    // portrait it takes 80% of the height and 55% of the width.
                    layoutParams.matchConstraintPercentHeight = 0.9f;
                    layoutParams.matchConstraintPercentWidth = 0.3f;
                    // The params are set again so the view requests a new layout with the changed
                    // percentages.
                    this.cardHeader.setLayoutParams(layoutParams);
                }
            } else if (i == 1) {
                View view2 = this.cardHeader;
                if (view2 != null) {
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) view2.getLayoutParams();
                    layoutParams2.matchConstraintPercentHeight = 0.8f;
                    layoutParams2.matchConstraintPercentWidth = 0.55f;
                    this.cardHeader.setLayoutParams(layoutParams2);
                }
            }
        }
    }

    /**
     * The free-trial/discount gate, as in the sibling purchase screens: only a user without
     * billing enabled, with the paywall discount switch on, whom BillingManager finds eligible.
     */
    public final boolean canShowPaywall() {
        return !AppPreferences.getInstance().isBillingEnabled() && AppConfig3.isPaywallDiscountEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity);
    }
}
