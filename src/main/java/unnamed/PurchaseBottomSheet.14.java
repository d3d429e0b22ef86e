package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {

    public RelativeLayout MostPopularLayout;
    public CardView TwelveMonthCard;
    public RelativeLayout TwelveMonthActivePlanLayout;
    public CardView SixMonthCard;
    public RelativeLayout SixMonthActivePlanLayout;
    public CardView lifetimeCard;
    public RelativeLayout OneMonthActivePlanLayout;
    public CardView OneWeekCard;
    public RelativeLayout WeekActivePlanLayout;
    public CardView OneTimeCard;
    public TextView RestorePurchaseText;
    public Handler uiHandler;
    public RelativeLayout PlanBadgeLayout;
    public TextView SuccessPrivacyPolicyLinkText;
    public ProductDetailsRunnable2 delayedTask;
    public RelativeLayout OfferBadgeLayout;
    public TextView SuccessTermsOfUseLinkText;
    public RelativeLayout TwelveMonthLayout;
    public TextView SuccessFaqLink;
    public TextView WeeklyPriceDetailsText;
    public Handler delayHandler;
    public RelativeLayout MonthLayout;
    public TextView helpText;
    public DecimalFormat priceFormat;
    public DelayedAction4 delayedAction;
    public RelativeLayout SixMonthLayout;
    public View dividerView;
    public RelativeLayout WeekLayout;
    public TextView NoCommitTagLineText;
    public LinearLayout TwelveMonthMainLayout;
    public LinearLayout planListLayout;
    public ImageView closeImage;
    public LinearLayout SixMonthMainLayout;
    public int selectedPlanIndex;
    public LinearLayout OneMonthMainLayout;
    public LinearLayout SubPurchaseContainer;
    public LinearLayout WeekMainLayout;
    public LinearLayout SubsDetailsContainer;
    public ScrollView scrollView;
    public View RootView;
    public ShapeableImageView CloseButton;
    public Activity hostActivity;
    public AnalyticsHelper appSettings;
    public ImageView iconImage;
    public TextView MonthlyPriceDetailsText;
    public DesignRepository analyticsHelper;
    public TextView SixMonthPriceDetailsText;
    public TextView TwelveMonthPriceDetailsText;
    public TextView OneYearTaglineText;
    public boolean comeFromAppStartUp;
    public TextView TwelveMonthOfferLabelText;
    public TextView WeekOfferLabelText;
    public LinearLayout OneTimeSuccessLayout;
    public LinearLayout LinkClickContainer;
    public TextView SixMonthOfferLabelText;
    public LinearLayout OneTimeBorderLayout;
    public TextView OneMonthOfferLabelText;
    public boolean autoDelayEnabled;
    public RelativeLayout OneTimePurchaseContainer;
    public boolean comeFromHomeScreen;
    public PurchaseSheetListener listener;
    public LinearLayout OfferPurchaseContainer;
    public LinearLayout OneTimeOfferLayout;
    public int selectedPlanIndex2 = 0;
    public String appName = "PlanWiz";
    public String cachedTitle = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String freeTrialTwelveMonthlyId = "";
    public String studentWeeklyId = "";
    public String lifetimeDiscountPrice = "";
    public String studentSixMonthlyId = "";
    public String studentTwelveMonthlyId = "";
    public String cachedSubtitle = "";
    public String bannerImageUrl = "";
    public String lifetimeIdB = "";
    public final ArrayList choices = new ArrayList<>();
    public String inAppSku = "";
    public String selectedPlanSku = "";
    public String monthlySku = "";
    public String inAppSkuAlt = "";
    public String lifetimeSku = "";
    public String lifeTimeDiscountAmount = "";
    public String activeWeeklyAmount = "";
    public String activeMonthlyAmount = "";
    public String activeSixMonthlyAmount = "";
    public boolean purchaseInProgress = false;
    public boolean animateFlag = true;
    public String activeTwelveMonthlyAmount = "";
    public String couponCode2 = "";
    public String offersSixMonthlyId = "";
    public String festivalBorderColor = "";
    public String festivalBadgeColor = "";
    public String currentPurchaseId = "";
    public String buttonLabel = "";
    public String countryCode = "";
    public String extraPlanId = "";
    public long priceAmountMicros = 0L;
    public String displayedPurchaseId = "";
    public String sourceScreen = "";
    public boolean isRestoreAllowed = false;
    public String oneTimeBorderColor = "";
    public String oneTimeCornerRadius = "";
    public String marketplaceBadge = "";
    public String marketplaceStatus = "";
    public String marketplaceBanner = "";
    public String marketplaceSlogan = "";
    public String marketplaceNote = "";
    public String festivalHighlightColor = "";
    public boolean isSubscriptionLoaded = false;

    /**
     * Starts a subscription purchase for productId. purchaseInProgress is set before the billing
     * flow launches, so callbacks that arrive during the flow already see it as true. Both
     * branches tag the flow with the same screen label, so billing reports cannot tell them apart.
     */
    public final void startPurchase(String productId) {
        logPurchaseClick();
        String oldSku = getActivePurchaseId();
        String s = getStoredSubscriptionId();
        if (BillingManager2.getInstance().productDetailsMap != null) {
            BillingManager2.getInstance().productDetailsMap.size();
        }
        // The plan type stays BASE_PLAN unless the twelve-month slot (index 3) is selected and the
        // discount applies. Every other slot always buys the base plan.
        PlanType selectedItem = PlanType.BASE_PLAN;
        if (this.selectedPlanIndex2 == 3 && shouldShowDiscount()) {
            selectedItem = PlanType.OFFER_PLAN;
        }
        // A non-empty active purchase id means the user already holds a subscription, so the flow
        // replaces that one instead of starting a new one. getActivePurchaseId() must not return
        // null here, because isEmpty() is called on its result.
        if (!oldSku.isEmpty()) {
            this.purchaseInProgress = true;
            BillingManager2.getInstance().startPurchaseFlowWithOldSku(this.hostActivity, "subs", productId, oldSku, s, SyncTrigger.PURCHASE_SUBS, selectedItem, "PURCHASE_SCREEN_V3");
            return;
        }
        this.purchaseInProgress = true;
        BillingManager2.getInstance().startPurchaseFlow(this.hostActivity, "subs", productId, s, SyncTrigger.PURCHASE_SUBS, selectedItem, "PURCHASE_SCREEN_V3");
    }

    /**
     * A null record is ignored. Otherwise its JSON payload is parsed with Gson into the purchase
     * info, and a background sync is scheduled with the current settings.
     */
    public final void onConfigLoaded(PurchaseRecord dk) {
        if (dk != null) {
            String json = dk.payload;
            PurchaseRecord2 obj = GsonProvider.getGson().fromJson(json, PurchaseRecord2.class);
            fillPurchaseInfo(obj);
            NetworkSyncManager iw = NetworkSyncManager.getInstance();
            AnalyticsHelper appSettings = this.appSettings;
            if (appSettings != null) {
                appSettings.toString();
            }
            iw.schedule(this.appSettings, SyncMode.BACKGROUND);
        }
    }

    /**
     * Index to card: 1 is the month row (it uses lifetimeCard), 2 is six months, 3 is twelve
     * months and 5 is the week row. Any other index, 0 included, only resets the loading and badge
     * views and highlights nothing. Each branch does nothing unless all of its views are bound.
     */
    public final void highlightSelectedPlan() {
        hideLoadingState();
        hideBadges();
        int idx = selectedPlanIndex2;
        if (idx != 1) {
            if (idx != 2) {
                if (idx != 3) {
                    if (idx == 5) {
                        LinearLayout linearLayout5 = WeekMainLayout;
                        if (linearLayout5 != null && WeekOfferLabelText != null && WeekActivePlanLayout != null) {
                            applyStrokeBackground(linearLayout5, 1.5f, this.festivalHighlightColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            WeekActivePlanLayout.setVisibility(View.VISIBLE);
                            CardView cardView3 = OneWeekCard;
                            if (cardView3 != null) {
                                cardView3.setCardElevation(5.0f);
                                // The outline shadow colour setters exist only from API 28 (P). On
                                // older devices the card still gets its raised elevation, but with
                                // the default shadow colour.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    String str3 = this.festivalHighlightColor;
                                    // An empty highlight colour is skipped because
                                    // Color.parseColor throws IllegalArgumentException on an empty
                                    // or unrecognised string. A non-empty but malformed value
                                    // still throws here, since nothing catches it.
                                    if (str3 != null && !str3.isEmpty()) {
                                        int parseColor3 = Color.parseColor(this.festivalHighlightColor);
                                        OneWeekCard.setOutlineAmbientShadowColor(parseColor3);
                                        OneWeekCard.setOutlineSpotShadowColor(parseColor3);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    LinearLayout linearLayout6 = TwelveMonthMainLayout;
                    if (linearLayout6 != null && TwelveMonthActivePlanLayout != null && TwelveMonthOfferLabelText != null && MostPopularLayout != null) {
                        applyStrokeBackground(linearLayout6, 1.5f, this.festivalHighlightColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        TwelveMonthActivePlanLayout.setVisibility(View.VISIBLE);
                        // On the twelve-month card, the offer label and the "most popular" badge
                        // are hidden while the card is active, and the tagline switches to the
                        // purchased subtitle.
                        TwelveMonthOfferLabelText.setVisibility(View.GONE);
                        MostPopularLayout.setVisibility(View.GONE);
                        TextView textView2 = this.OneYearTaglineText;
                        if (textView2 != null) {
                            textView2.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                        }
                        CardView cardView4 = TwelveMonthCard;
                        if (cardView4 != null) {
                            cardView4.setCardElevation(5.0f);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                String str4 = this.festivalHighlightColor;
                                if (str4 != null && !str4.isEmpty()) {
                                    int parseColor4 = Color.parseColor(this.festivalHighlightColor);
                                    TwelveMonthCard.setOutlineAmbientShadowColor(parseColor4);
                                    TwelveMonthCard.setOutlineSpotShadowColor(parseColor4);
                                }
                            }
                        }
                    }
                }
            } else {
                LinearLayout linearLayout7 = SixMonthMainLayout;
                if (linearLayout7 != null && SixMonthActivePlanLayout != null && SixMonthOfferLabelText != null) {
                    applyStrokeBackground(linearLayout7, 1.5f, this.festivalHighlightColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    SixMonthActivePlanLayout.setVisibility(View.VISIBLE);
                    SixMonthOfferLabelText.setVisibility(View.GONE);
                    CardView cardView5 = SixMonthCard;
                    if (cardView5 != null) {
                        cardView5.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            String str5 = this.festivalHighlightColor;
                            if (str5 != null && !str5.isEmpty()) {
                                int parseColor5 = Color.parseColor(this.festivalHighlightColor);
                                SixMonthCard.setOutlineAmbientShadowColor(parseColor5);
                                SixMonthCard.setOutlineSpotShadowColor(parseColor5);
                            }
                        }
                    }
                }
            }
        } else {
            LinearLayout linearLayout8 = OneMonthMainLayout;
            if (linearLayout8 != null && OneMonthActivePlanLayout != null && OneMonthOfferLabelText != null) {
                applyStrokeBackground(linearLayout8, 1.5f, this.festivalHighlightColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                OneMonthActivePlanLayout.setVisibility(View.VISIBLE);
                OneMonthOfferLabelText.setVisibility(View.GONE);
                CardView cardView6 = lifetimeCard;
                if (cardView6 != null) {
                    cardView6.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String str6 = this.festivalHighlightColor;
                        if (str6 != null && !str6.isEmpty()) {
                            int parseColor6 = Color.parseColor(this.festivalHighlightColor);
                            lifetimeCard.setOutlineAmbientShadowColor(parseColor6);
                            lifetimeCard.setOutlineSpotShadowColor(parseColor6);
                        }
                    }
                }
            }
        }
    }

    /**
     * The pending delayed task is removed only when both the handler and the task are set. In that
     * case both are cleared together, so the task cannot be posted again through this handler.
     */
    public final void releaseResources() {
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (analyticsHelper != null) {
            analyticsHelper = null;
        }
        if (appName != null) {
            appName = null;
        }
        if (uiHandler != null && delayedTask != null) {
            uiHandler.removeCallbacks(delayedTask);
            uiHandler = null;
            delayedTask = null;
        }
    }

    /**
     * Has an effect only when autoDelayEnabled is true. isRestoreAllowed is set before the pending
     * action is cancelled, and the main-thread handler is created on first use.
     */
    public final void cancelPendingUpdate() {
        if (autoDelayEnabled) {
            isRestoreAllowed = true;
            if (delayHandler == null) delayHandler = new Handler(Looper.getMainLooper());
            delayHandler.removeCallbacks(delayedAction);
        }
    }

    /**
     * Dismisses the sheet, then decides where the user goes next. dismissAllowingStateLoss lets
     * this run even after the host has saved its state. The purchase state is saved and refreshed
     * only after the dismiss. Any exception is printed and swallowed, so the caller is never
     * interrupted.
     */
    public final void dismissAndProceed() {
        try {
            if (isAdded()) {
                IapFlowMonitor.isBsdShown = false;
                dismissAllowingStateLoss();
                savePurchaseState();
                refreshOnResume();
                UserSession.getInstance().isBillingEnabled();
                // When a subscription is loaded but billing is not enabled, the result screen or
                // the offer popup is shown instead of the listener callback.
                if (isSubscriptionLoaded && !UserSession.getInstance().isBillingEnabled()) {
                    "app_startup".equals(sourceScreen);
                    // The offer popup appears only when no auto delay is active, the survey has
                    // not failed, the twelve-month slot is selected and the config flag is on. It
                    // is posted 1000 ms later on the main looper, and the early return keeps the
                    // result screen from also showing.
                    if (!autoDelayEnabled && !UserSession.getInstance().isShowSurveyFail()
                            && selectedPlanIndex2 == 3 && AppConfig3.offerPopupEnabled) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new DelayedAction4(this, 3), 1000L);
                        return;
                    }
                    showResultScreen();
                    return;
                }
                // Routing for every other case: arriving from the home screen or from app startup
                // always calls onDone. Any other source shows the result screen while billing is
                // off and calls onDone once it is on. With autoDelayEnabled set, onDone is always
                // called.
                if (!autoDelayEnabled) {
                    if (comeFromHomeScreen) {
                        if (listener != null) listener.onDone();
                    } else if (!comeFromAppStartUp) {
                        if (!UserSession.getInstance().isBillingEnabled()) {
                            showResultScreen();
                            return;
                        }
                        if (listener != null) listener.onDone();
                    } else if (listener != null) {
                        listener.onDone();
                    }
                } else if (listener != null) {
                    listener.onDone();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fills all cached SKUs at once. Like refreshPriceStrings, it swaps the lifetime SKU for the
     * seasonal one while the discount applies.
     */
    public final void loadPriceStrings() {
        selectedPlanSku = updateSelectedItem(selectedPlanIndex);
        monthlySku = BillingManager2.getInstance().getMonthlySku();
        inAppSkuAlt = BillingManager2.getInstance().getInAppSkuAlt();
        if (shouldShowDiscount()) {
            lifetimeSku = BillingManager2.getInstance().seasonalSubsSku;
        } else {
            lifetimeSku = BillingManager2.getInstance().getInAppLifetimeSku();
        }
        inAppSku = BillingManager2.getInstance().getInAppSku();
    }

    /**
     * The back press is honoured, and the dialog made cancelable, only while the close button is
     * visible. Otherwise the dialog is made non-cancelable and a blocking callback is registered.
     * Nothing happens until both the dialog and the close button exist.
     */
    public final void setupBackHandler() {
        if (getDialog() == null || CloseButton == null) return;

        if (getDialog() instanceof g9) {
            g9 componentDialog = (g9) getDialog();

            if (CloseButton.getVisibility() == View.VISIBLE) {
                componentDialog.setCancelable(true);

                DelayedAction4 callback = new DelayedAction4(this, 2);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);

                componentDialog.getOnBackPressedDispatcher().addCallback(componentDialog, new BackPressCallback(callback, 0));
            } else {
                componentDialog.setCancelable(false);

                BackPressBlocker blocker = new BackPressBlocker(7);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);

                componentDialog.getOnBackPressedDispatcher().addCallback(componentDialog, new BackPressCallback(blocker, 0));
            }
        }
    }

    /**
     * Re-reads every cached SKU except the one that belongs to slotIndex. Slot 1 skips monthlySku,
     * slot 2 skips inAppSkuAlt, slot 3 skips lifetimeSku and slot 5 skips selectedPlanSku. Any
     * other value changes nothing.
     */
    public final void refreshPriceStrings(int slotIndex) {
        if (slotIndex == 1) {
            selectedPlanSku = updateSelectedItem(selectedPlanIndex);
            inAppSkuAlt = BillingManager2.getInstance().getInAppSkuAlt();

            // While the discount applies, the lifetime slot holds the seasonal subscription SKU
            // rather than the in-app lifetime SKU, so the same field can hold either kind of
            // product.
            if (shouldShowDiscount()) {
                lifetimeSku = BillingManager2.getInstance().seasonalSubsSku;
            } else {
                lifetimeSku = BillingManager2.getInstance().getInAppLifetimeSku();
            }
        } else if (slotIndex == 2) {
            selectedPlanSku = updateSelectedItem(selectedPlanIndex);
            monthlySku = BillingManager2.getInstance().getMonthlySku();
            if (shouldShowDiscount()) {
                lifetimeSku = BillingManager2.getInstance().seasonalSubsSku;
            } else {
                lifetimeSku = BillingManager2.getInstance().getInAppLifetimeSku();
            }
        } else if (slotIndex == 3) {
            selectedPlanSku = updateSelectedItem(selectedPlanIndex);
            monthlySku = BillingManager2.getInstance().getMonthlySku();
            inAppSkuAlt = BillingManager2.getInstance().getInAppSkuAlt();
        } else if (slotIndex == 5) {
            monthlySku = BillingManager2.getInstance().getMonthlySku();
            inAppSkuAlt = BillingManager2.getInstance().getInAppSkuAlt();
            if (shouldShowDiscount()) {
                lifetimeSku = BillingManager2.getInstance().seasonalSubsSku;
            } else {
                lifetimeSku = BillingManager2.getInstance().getInAppLifetimeSku();
            }
        }
    }

    @Override
    public final void showMessage(String str) {
        // RootView must already be inflated. The toast is anchored to its topmost parent view.
        View rootView = RootView.getRootView();
        AppUtils.showToastOnUiThread(hostActivity, rootView, str);
    }

    public final void hideBadges() {
        if (PlanBadgeLayout != null) {
            PlanBadgeLayout.setVisibility(View.GONE);
        }
        if (OfferBadgeLayout != null) {
            OfferBadgeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Outlines and raises the one-time card with the configured colour and radius only while the
     * activity is alive and the fragment is added. The offer layout is hidden and updatePlanViews
     * runs in every case.
     */
    public final void highlightOneTimePlan() {
        if (AppUtils.isActivityAlive(hostActivity) && isAdded()) {
            LinearLayout borderLayout = this.OneTimeBorderLayout;
            if (borderLayout != null && OneTimeCard != null) {
                setBorderBackground(borderLayout, oneTimeBorderColor, oneTimeCornerRadius);
                OneTimeCard.setCardElevation(5.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String color = oneTimeBorderColor;
                    if (color != null && !color.isEmpty()) {
                        int parseColor = Color.parseColor(oneTimeBorderColor);
                        OneTimeCard.setOutlineAmbientShadowColor(parseColor);
                        OneTimeCard.setOutlineSpotShadowColor(parseColor);
                    }
                }
            }
        }
        if (OneTimeOfferLayout != null) {
            OneTimeOfferLayout.setVisibility(View.GONE);
        }
        updatePlanViews();
    }

    /**
     * Returns the sheet from the success state to the plan state: the success and purchase
     * containers are hidden, and the links are shown again.
     */
    public final void hideLoadingState() {
        if (OneTimeSuccessLayout != null) {
            OneTimeSuccessLayout.setVisibility(View.GONE);
        }
        if (LinkClickContainer != null) {
            LinkClickContainer.setVisibility(View.VISIBLE);
        }
        if (OneTimePurchaseContainer != null) {
            OneTimePurchaseContainer.setVisibility(View.GONE);
        }
        if (OfferPurchaseContainer != null) {
            OfferPurchaseContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the product to price, in this order: the tier 5 label, then monthlySku, inAppSkuAlt
     * and lifetimeSku, taking the first non-empty value. If all four are empty,
     * displayedPurchaseId keeps its previous value.
     */
    public final void resolvePriceMicros() {
        if (getTierLabel(5) != null && !getTierLabel(5).isEmpty()) {
            displayedPurchaseId = getTierLabel(5);
        } else {
            String str = monthlySku;
            if (str != null && !str.isEmpty()) {
                displayedPurchaseId = monthlySku;
            } else {
                String str2 = inAppSkuAlt;
                if (str2 != null && !str2.isEmpty()) {
                    displayedPurchaseId = inAppSkuAlt;
                } else {
                    String str3 = lifetimeSku;
                    if (str3 != null && !str3.isEmpty()) {
                        displayedPurchaseId = lifetimeSku;
                    }
                }
            }
        }

        String productIdCopy = displayedPurchaseId;
        // priceAmountMicros is changed only when the product, its offers and its price info are
        // all found, so a failed lookup leaves the last known price in place. The value is in
        // micros, so 4990000 stands for 4.99 in the product's currency.
        if (productIdCopy != null && !productIdCopy.isEmpty()) {
            PlanDetails productDetails = AppGlobals.getProductDetails(productIdCopy, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
            if (productDetails != null && productDetails.offers != null) {
                PriceInfo priceDetails = AppGlobals.getPriceInfo(productDetails, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
                if (priceDetails != null) {
                    priceAmountMicros = priceDetails.priceMicros;
                }
            }
        }
        priceAmountMicros = priceAmountMicros;
    }

    public final void hideOptionalViews() {
        if (SubPurchaseContainer != null) {
            SubPurchaseContainer.setVisibility(View.GONE);
        }
        if (SubsDetailsContainer != null) {
            SubsDetailsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Recolours the active-plan badge from the marketplace colours. Each colour is applied only
     * when it is non-empty, and otherwise the drawable keeps its resource colour. The stroke is
     * 1.2 dp. Nothing runs unless the activity is alive, the fragment is added and both views
     * exist.
     */
    public final void styleActivePlan(TextView badge, RelativeLayout layout) {
        try {
            if (!AppUtils.isActivityAlive(hostActivity) || !isAdded() || badge == null || layout == null)
                return;

            GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
            if (drawable != null) {
                if (marketplaceNote != null && !marketplaceNote.isEmpty()) {
                    drawable.setStroke((int) DimensionUtils.dpToPx(hostActivity, 1.2f), AppUtils.parseColorSafe(marketplaceNote));
                }
                if (marketplaceBanner != null && !marketplaceBanner.isEmpty()) {
                    drawable.setColor(AppUtils.parseColorSafe(marketplaceBanner));
                }
                if (marketplaceSlogan != null && !marketplaceSlogan.isEmpty()) {
                    badge.setTextColor(AppUtils.parseColorSafe(marketplaceSlogan));
                }
            }
            layout.setBackground(drawable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void showContent() {
        if (OneTimeSuccessLayout != null) {
            OneTimeSuccessLayout.setVisibility(View.GONE);
        }
        if (LinkClickContainer != null) {
            LinkClickContainer.setVisibility(View.VISIBLE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.VISIBLE);
        }
        if (RestorePurchaseText != null) {
            RestorePurchaseText.setVisibility(View.VISIBLE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }
        if (NoCommitTagLineText != null) {
            NoCommitTagLineText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same styling as styleActivePlan, but for the percentage badge and with the status and badge
     * colours. badge is not null-checked, so a null badge is only absorbed by the catch.
     */
    public final void stylePercentageBadge(TextView badge) {
        try {
            if (!AppUtils.isActivityAlive(hostActivity) || !isAdded()) return;

            GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
            if (drawable != null) {
                if (marketplaceStatus != null && !marketplaceStatus.isEmpty()) {
                    drawable.setStroke((int) DimensionUtils.dpToPx(hostActivity, 1.2f), AppUtils.parseColorSafe(marketplaceStatus));
                }
                if (marketplaceBadge != null && !marketplaceBadge.isEmpty()) {
                    badge.setTextColor(AppUtils.parseColorSafe(marketplaceBadge));
                }
            }
            badge.setBackground(drawable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows a plan row only when its product id is non-empty. Regular ids are used when the
     * discount applies or the user is not on student pricing, and student ids otherwise.
     */
    public final void updateVisibility() {
        if (shouldShowDiscount() || !BillingManager2.getInstance().isStudentIap) {
            String purchaseId = activeWeeklyId;
            if (purchaseId == null || purchaseId.isEmpty()) {
                if (WeeklyPriceDetailsText != null) {
                    WeeklyPriceDetailsText.setVisibility(View.GONE);
                }
                if (WeekLayout != null) {
                    WeekLayout.setVisibility(View.GONE);
                }
            } else {
                if (WeeklyPriceDetailsText != null) {
                    WeeklyPriceDetailsText.setVisibility(View.VISIBLE);
                }
                if (WeekLayout != null) {
                    WeekLayout.setVisibility(View.VISIBLE);
                }
            }
            String monthlyString = this.activeMonthlyId;
            if (monthlyString == null || monthlyString.isEmpty()) {
                if (MonthLayout != null) {
                    MonthLayout.setVisibility(View.GONE);
                }
                if (MonthlyPriceDetailsText != null) {
                    MonthlyPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (MonthLayout != null) {
                    MonthLayout.setVisibility(View.VISIBLE);
                }
                if (MonthlyPriceDetailsText != null) {
                    MonthlyPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
            String threeMonthsString = this.activeSixMonthlyId;
            if (threeMonthsString == null || threeMonthsString.isEmpty()) {
                if (SixMonthLayout != null) {
                    SixMonthLayout.setVisibility(View.GONE);
                }
                if (SixMonthPriceDetailsText != null) {
                    SixMonthPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (SixMonthLayout != null) {
                    SixMonthLayout.setVisibility(View.VISIBLE);
                }
                if (SixMonthPriceDetailsText != null) {
                    SixMonthPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
            String yearlyString = this.activeTwelveMonthlyId;
            if (yearlyString == null || yearlyString.isEmpty()) {
                if (TwelveMonthLayout != null) {
                    TwelveMonthLayout.setVisibility(View.GONE);
                }
                if (TwelveMonthPriceDetailsText != null) {
                    TwelveMonthPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                // Outside student pricing, the twelve-month row also needs the free-trial
                // twelve-month id. An active yearly id alone keeps the row hidden.
                String oneTimePurchaseId = this.freeTrialTwelveMonthlyId;
                if (oneTimePurchaseId == null || oneTimePurchaseId.isEmpty()) {
                    if (TwelveMonthLayout != null) {
                        TwelveMonthLayout.setVisibility(View.GONE);
                    }
                    if (TwelveMonthPriceDetailsText != null) {
                        TwelveMonthPriceDetailsText.setVisibility(View.GONE);
                    }
                } else {
                    if (TwelveMonthLayout != null) {
                        TwelveMonthLayout.setVisibility(View.VISIBLE);
                    }
                    if (TwelveMonthPriceDetailsText != null) {
                        TwelveMonthPriceDetailsText.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            String offerPurchaseId = this.studentWeeklyId;
            if (offerPurchaseId == null || offerPurchaseId.isEmpty()) {
                if (WeeklyPriceDetailsText != null) {
                    WeeklyPriceDetailsText.setVisibility(View.GONE);
                }
                if (WeekLayout != null) {
                    WeekLayout.setVisibility(View.GONE);
                }
            } else {
                if (WeeklyPriceDetailsText != null) {
                    WeeklyPriceDetailsText.setVisibility(View.VISIBLE);
                }
                if (WeekLayout != null) {
                    WeekLayout.setVisibility(View.VISIBLE);
                }
            }
            // Under student pricing, the month row depends on lifetimeDiscountPrice rather than on
            // a monthly id.
            String oneTimeDiscountPrice = this.lifetimeDiscountPrice;
            if (oneTimeDiscountPrice == null || oneTimeDiscountPrice.isEmpty()) {
                if (MonthLayout != null) {
                    MonthLayout.setVisibility(View.GONE);
                }
                if (MonthlyPriceDetailsText != null) {
                    MonthlyPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (MonthLayout != null) {
                    MonthLayout.setVisibility(View.VISIBLE);
                }
                if (MonthlyPriceDetailsText != null) {
                    MonthlyPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
            String offer3MonthsString = this.studentSixMonthlyId;
            if (offer3MonthsString == null || offer3MonthsString.isEmpty()) {
                if (SixMonthLayout != null) {
                    SixMonthLayout.setVisibility(View.GONE);
                }
                if (SixMonthPriceDetailsText != null) {
                    SixMonthPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (SixMonthLayout != null) {
                    SixMonthLayout.setVisibility(View.VISIBLE);
                }
                if (SixMonthPriceDetailsText != null) {
                    SixMonthPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
            String offerYearlyString = this.studentTwelveMonthlyId;
            if (offerYearlyString == null || offerYearlyString.isEmpty()) {
                if (TwelveMonthLayout != null) {
                    TwelveMonthLayout.setVisibility(View.GONE);
                }
                if (TwelveMonthPriceDetailsText != null) {
                    TwelveMonthPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (TwelveMonthLayout != null) {
                    TwelveMonthLayout.setVisibility(View.VISIBLE);
                }
                if (TwelveMonthPriceDetailsText != null) {
                    TwelveMonthPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
