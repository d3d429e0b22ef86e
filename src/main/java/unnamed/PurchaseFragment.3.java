/*
 * Runs a bottom-sheet paywall: it copies theme colours from a PaywallConfig2 into string fields,
 * pulls product identifiers from the BillingManager singleton, and shows or hides plan views
 * depending on whether currentPlanKey2 matches the in-app, subscription or combined plan label.
 * Styling helpers build GradientDrawable backgrounds from those colour strings, and they run only
 * while the host activity is alive and the fragment is added. When products load, onProductsLoaded
 * resolves the base price, re-queries billing and posts a refresh to the main thread. On close,
 * dismissAndProceed either schedules a delayed task, shows an offer, or notifies billingHelper2.
 * loadPlanColors2 copies whatever the config holds at that moment, so defaults written by
 * resetPlanColors reach the fields only through a later loadPlanColors2 call.
 */
package unnamed;

import android.app.Dialog;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends BaseBottomSheet implements
        View.OnClickListener, LifecycleListener, PurchaseListener {
    public String currentSku = "";
    public DecimalFormat priceFormat;
    public PermissionConfig billingHelper;
    public String limitedOfferPlanId = "";
    public String limitedOfferYearlyPlanId = "";
    public String proFestivalImage = "";
    public String freeFestivalImage = "";
    public boolean hasPurchaseRecord = false;
    /**
     * Integer read from the config and passed to trackTemplateSelection when resolving
     * monthlyProductId; resetPlanColors writes 2 into the config, not into this field.
     */
    public int showOnlyTwoPlans;
    /**
     * Set to true by cancelScheduledTask, and only while an offer is already showing.
     */
    public boolean isDismissing = false;
    /**
     * Gates the dismissal flow: when true, dismissAndProceed only notifies billingHelper2 and
     * never shows another offer.
     */
    public boolean isOfferShown;
    public boolean fromAppStartUp;
    public boolean showOfferOnDismiss = false;
    public String defaultSixMonthOffer = "";
    public Handler handler;
    /**
     * Removed from handler in releaseResources, but only when handler is also non-null.
     */
    public RefreshRunnable2 pendingRunnable;
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    /**
     * Task cancelled through delayHandler in cancelScheduledTask; removal only reaches runnables
     * posted through that same Handler instance.
     */
    public ActivityTask offerDelayTask;
    /**
     * Price in micro-units taken from the resolved product's pricing, so 4990000 means 4.99 in the
     * product's currency; it stays at its previous value when no pricing is found.
     */
    public long basePriceMicros = 0L;
    public String borderColor = "";
    public String selectionBorderColor = "";
    public String selectionBgColor = "";
    public String fillColor = "";
    /**
     * Despite the name, holds the subscription plan background colour copied from the config;
     * applyBorderStyle uses it as the fill.
     */
    public String priceFooterText = "";
    /**
     * Holds the subscription offer text colour from the config; applyBadgeStyle applies it to the
     * badge text.
     */
    public String priceCaptionText = "";
    /**
     * Holds the subscription offer border colour from the config; applyBadgeStyle uses it as the
     * badge stroke.
     */
    public String priceTitleText = "";
    public String planBigTextColor = "";
    /**
     * Static, so every instance shares it; updateSelectedPlan copies it into planLevel, and
     * showPurchaseUi treats the value 4 as selecting the in-app plan in the combined layout.
     */
    public static int priceLabelH;
    /**
     * Compared against activeSku, checkSubscriptionState and bothLabel, in that order, to choose
     * which layout showPurchaseUi and updateSelectedPlan use; the first match wins.
     */
    public String currentPlanKey2 = "";
    public TextView freeTrialDetails;
    public String activeOfferBgColor = "";
    public String activeOfferTextColor = "";
    public String activeOfferBorderColor = "";
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    /**
     * Receives notifyDismissed on every dismissal path that does not show another offer.
     */
    public DialogTarget billingHelper2;
    public Handler delayHandler;
    public CardView loadingAnimation;
    public CardView planCardView;
    public TextView featureLabelView;
    public RelativeLayout freePlanLayout;
    public RelativeLayout inAppPurchaseLayout;
    public View divider;
    public RelativeLayout bothPlansLayout;
    public TextView footerLabel;
    public View rootView;
    public RelativeLayout layoutPromo;
    public Activity hostActivity;
    public RelativeLayout layoutClose;
    public RelativeLayout layoutRestore;
    public PurchaseEvent purchaseEvent;
    public RelativeLayout layoutContinue;
    public LinearLayout layoutOptionOne;
    public LinearLayout layoutOptionTwo;
    public LinearLayout layoutBadge;
    public LinearLayout layoutOptionFour;
    public LinearLayout layoutOptionFive;
    public ScrollView scrollView;
    public ImageView closeButton;
    public boolean fromHomeScreen;
    public ImageView headerImage;
    public LinearLayout layoutPlanRow;
    public LinearLayout contentPanel;
    public LinearLayout cardPanel;
    public RelativeLayout extraPanel;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Copied from priceLabelH in updateSelectedPlan; dismissAndProceed checks for 3 before
     * scheduling its delayed task.
     */
    public int planLevel = 0;
    public String logTag = "PlanWiz";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String entryPoint = "";
    public String offerPlanId = "";
    public String festivalYearlyPlanId = "";
    public String festivalMonthlyPlanId = "";
    public String planSevenText = "";
    public String planEightText = "";
    public String offerTitle = "";
    public String offerSubtitle = "";
    public final ArrayList planList = new ArrayList<>();
    public final ArrayList priceList = new ArrayList<>();
    public final ArrayList productList = new ArrayList<>();
    public String lifetimeProductId = "";
    public String monthlyProductId = "";
    public String monthlyPriceText = "";
    public String halfYearlyProductId = "";
    public String currentPurchaseId = "";
    /**
     * Set by updateSelectedPlan to either activeSku or checkSubscriptionState; the combined layout
     * in showPurchaseUi compares it with checkSubscriptionState to decide which card stays
     * visible.
     */
    public String expectedSku = "";
    public String activeSku = "";
    public String checkSubscriptionState = "";
    public String bothLabel = "";
    public String sourceScreen = "";
    public String weeklyPrice = "";
    public String monthlyPrice = "";
    public String sixMonthPrice = "";
    public String yearlyPrice = "";
    public String lifetimePrice = "";
    public String weeklyOfferPrice = "";
    public String monthlyOfferPrice = "";
    public String sixMonthOfferPrice = "";
    public String yearlyOfferPrice = "";
    public String lifetimeOfferPrice = "";
    public String trialPeriod = "";
    public String billingPeriod = "";
    public String currencyCode = "";
    public String discountText = "";
    public String savingsText = "";
    public String offerLabel = "";
    public String screenSource = "";
    public String currentPlanKey = "";
    public String planSmallTextColor = "";
    public String activeSelectionBorderColor = "";
    /**
     * When true, layoutContinue is never made visible by updateBadgeVisibility, and extraPanel is
     * shown in the in-app and combined layouts.
     */
    public boolean isAccountHold = false;

    /**
     * Copies colour and festival settings from paywallConfig into this fragment's fields; nothing
     * changes if paywallConfig has been set to null.
     */
    public final void loadPlanColors2() {
        FestivalPaywallResponse paywallConfig2 = paywallConfig;
        if (paywallConfig2 != null) {

            // The config's festival image values are set to empty strings before they are read
            // back, so the two image fields take whatever the config returns after that reset.
            paywallConfig2.setFreeFestivalImage("");
            paywallConfig2.setProFestivalImage("");
            showOnlyTwoPlans = paywallConfig2.getIsShowOnlyTwoPlans();

            freeFestivalImage = paywallConfig2.getFreeFestivalImage();
            proFestivalImage = paywallConfig2.getProFestivalImage();

            // Plan selection colours feed applyCardStyle through selectionBorderColor and
            // selectionBgColor.
            borderColor = paywallConfig2.getPlanDefaultSelectionBorderColor();
            selectionBorderColor = paywallConfig2.getPlanSelectionBorderColor();
            selectionBgColor = paywallConfig2.getPlanSelectionBgColor();
            fillColor = paywallConfig2.getLifeTimePlanBgColor();
            paywallConfig2.getLifeTimePlanOfferBgColor();
            paywallConfig2.getLifeTimePlanOfferTextColor();

            paywallConfig2.getLimitedTimeOfferBgColor();
            paywallConfig2.getLimitedTimeOfferTextColor();

            priceFooterText = paywallConfig2.getSubsPlanBgColor();
            priceCaptionText = paywallConfig2.getSubsPlanOfferTextColor();
            priceTitleText = paywallConfig2.getSubsPlanOfferBorderColor();

            planBigTextColor = paywallConfig2.getPlanBigTextColor();
            planSmallTextColor = paywallConfig2.getPlanSmallTextColor();

            // The active-offer colours are used by applyActivePlanStyle; an empty value there
            // leaves that drawable property untouched.
            activeOfferBgColor = paywallConfig2.getActivePlanOfferBgColor();
            activeOfferTextColor = paywallConfig2.getActivePlanOfferTextColor();
            activeOfferBorderColor = paywallConfig2.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = paywallConfig2.getActivePlanSelectionBorderColor();

            paywallConfig2.getCloseIconColor();

            festivalName = paywallConfig2.getFestivalName();

            // The most-popular colours are stored here; none of the styling helpers in this class
            // reads them.
            mostPopularBgColor = paywallConfig2.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig2.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig2.getMostPopularBorderColor();

        }
    }

    /**
     * Cancels the pending offer task, but only when an offer is already showing; otherwise neither
     * the flag nor the handler is touched.
     */
    public final void cancelScheduledTask() {
        if (isOfferShown) {
            isDismissing = true;

            // Creates the main-looper handler lazily so that removeCallbacks has an instance to
            // act on even if nothing was posted before.
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }

            delayHandler.removeCallbacks(offerDelayTask);
        }
    }

    /**
     * Parses the purchase JSON with the app's Gson instance into a PurchaseResponse, hands it to
     * recordPurchaseEvent, then tracks purchaseEvent on a background executor; a null purchaseInfo
     * makes the whole method a no-op.
     */
    public final void onPlanEvent(PurchaseInfo purchaseInfo) {

        if (purchaseInfo != null) {
            String json = purchaseInfo.json;

            PurchaseResponse applicationPurchaseData =
                    (PurchaseResponse) GsonProvider.parse(JsonUtils.getGson(), PurchaseResponse.class,
                            json);

            recordPurchaseEvent(applicationPurchaseData);
            {
                VolleyOwner ins = VolleyOwner.getInstance();

                if (purchaseEvent != null) {
                    purchaseEvent.toString();
                }

                // Tracks the purchaseEvent field as it stands after recordPurchaseEvent has run.
                ins.track(purchaseEvent, ExecutorType.BACKGROUND);
            }
        }
    }

    /**
     * Fills every product identifier used by resolvePriceAmount; updateTextsForStep refreshes only
     * subsets of these same fields.
     */
    public final void loadPlanTexts() {
        monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);

        // getMonthlyPrice is stored in monthlyPriceText, and resolvePriceAmount later treats that
        // value as a product key.
        monthlyPriceText = BillingManager.getInstance().getMonthlyPrice();
        halfYearlyProductId = BillingManager.getInstance().getHalfYearlyProductId();

        // Ad-eligible users get the pro product as the purchase target; all others get the yearly
        // product.
        if (isAdEligible()) {
            currentPurchaseId = BillingManager.getInstance().proProductId;
        } else {
            currentPurchaseId = BillingManager.getInstance().getYearlyProductId();
        }

        lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();
    }

    /**
     * Drops references held by this fragment. The handler callback is removed only when both
     * handler and pendingRunnable are set; if only one is set, neither is cleared.
     */
    public final void releaseResources() {
        if (priceFormat != null) {
            priceFormat = null;
        }

        if (billingHelper != null) {
            billingHelper = null;
        }

        if (logTag != null) {
            logTag = null;
        }

        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            handler = null;
            pendingRunnable = null;
        }
    }

    /**
     * Refreshes a step-specific subset of the identifiers that loadPlanTexts sets. For example,
     * step 3 updates the monthly ids and the half-yearly id but leaves currentPurchaseId alone,
     * and any step other than 1, 2, 3 or 5 changes nothing.
     */
    public final void updateTextsForStep(int step) {
        switch (step) {
            case 1:
                monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);
                halfYearlyProductId = BillingManager.getInstance().getHalfYearlyProductId();

                if (isAdEligible()) {
                    currentPurchaseId = BillingManager.getInstance().proProductId;
                } else {
                    currentPurchaseId = BillingManager.getInstance().getYearlyProductId();
                }
                break;

            case 2:
                monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);

                monthlyPriceText = BillingManager.getInstance().getMonthlyPrice();

                if (isAdEligible()) {
                    currentPurchaseId = BillingManager.getInstance().proProductId;
                } else {
                    currentPurchaseId = BillingManager.getInstance().getYearlyProductId();
                }
                break;

            case 3:
                monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);
                monthlyPriceText = BillingManager.getInstance().getMonthlyPrice();
                halfYearlyProductId = BillingManager.getInstance().getHalfYearlyProductId();
                break;

            // Step 5 is the only step that leaves monthlyProductId untouched.
            case 5:
                monthlyPriceText = BillingManager.getInstance().getMonthlyPrice();
                halfYearlyProductId = BillingManager.getInstance().getHalfYearlyProductId();

                if (isAdEligible()) {
                    currentPurchaseId = BillingManager.getInstance().proProductId;
                } else {
                    currentPurchaseId = BillingManager.getInstance().getYearlyProductId();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the message on the root of rootView's hierarchy, so rootView must already be set when
     * this is called.
     */
    @Override
    public final void showSnackbar(String message) {
        View view = this.rootView.getRootView();
        AppUtils2.showSnackbarOnUi(hostActivity, view, message);
    }


    /**
     * Closes the sheet and picks what comes next. The whole body runs only while the fragment is
     * added, and any exception is printed rather than passed on.
     */
    public final void dismissAndProceed() {
        try {
            if (isAdded()) {
                // The global purchasing flag is cleared before dismissal, so a failure further
                // down cannot leave it set.
                ProManager.isPurchasing = false;

                dismissAllowingStateLoss();
                logClosePurchase();

                applyNoTrialPlan();


                AppPreferences.getInstance().isBillingSupported();

                // First case: the offer-on-dismiss flag is set and billing is not supported. For
                // example, with planLevel 2, isOfferShown false and billing unsupported, the inner
                // test fails and the offer is shown at once.
                if (showOfferOnDismiss && !AppPreferences.getInstance().isBillingSupported()) {
                    // The delayed path requires four things: no offer shown yet, the survey-fail
                    // screen not yet shown, planLevel equal to 3, and the intro-flow constant
                    // enabled.
                    if (!isOfferShown
                            && !AppPreferences.getInstance().isSurveyFailShown()
                            && planLevel == 3
                            && ApiConstants.SHOW_INTRO_FLOW
                    ) {
                        // The task is posted through a fresh local Handler rather than
                        // delayHandler, so cancelScheduledTask does not remove it; it runs one
                        // second after dismissal.
                        Handler handler =
                                new Handler(Looper.getMainLooper());

                        ActivityTask dismissTask =
                                new ActivityTask(this, 1);
                        handler.postDelayed(
                                dismissTask,
                                1000L
                        );
                    } else {
                        showOfferOrScholarship();
                    }
                } else {
                    // Otherwise the listener is notified, except in one case: when neither the
                    // home screen nor app startup opened the sheet and billing is not supported,
                    // an offer is shown instead.
                    if (!isOfferShown) {
                        if (fromHomeScreen) {
                            if (billingHelper2 != null) {
                                billingHelper2.notifyDismissed();
                            }
                        } else if (!fromAppStartUp) {
                            if (!AppPreferences.getInstance().isBillingSupported()) {
                                showOfferOrScholarship();
                            } else {
                                if (billingHelper2 != null) {
                                    billingHelper2.notifyDismissed();
                                }
                            }
                        } else {
                            if (billingHelper2 != null) {
                                billingHelper2.notifyDismissed();
                            }
                        }
                    } else {

                        if (billingHelper2 != null) {
                            billingHelper2.notifyDismissed();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives cardPanel the selection border and background, raises loadingAnimation to elevation 5,
     * and tints its shadows with the selection border colour.
     */
    public final void applyCardStyle() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            View cardView = cardPanel;
            CardView cardView1 = loadingAnimation;
            if (cardView != null && cardView1 != null) {

                applyFestivalBorder(cardView, selectionBorderColor, selectionBgColor);
                cardView1.setCardElevation(5.0f);

                // Outline shadow colours exist only from API 28, so older devices keep their
                // default shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String str = selectionBorderColor;
                    if (str != null && !str.isEmpty()) {
                        int toColorInt = Color.parseColor(selectionBorderColor);
                        cardView1.setOutlineAmbientShadowColor(toColorInt);
                        cardView1.setOutlineSpotShadowColor(toColorInt);
                    }
                }

            }
        }

        // Called even when the host is gone or a view is missing, so the primary layout is always
        // hidden on return.
        hidePrimaryLayout();

    }

    /**
     * Dismisses the sheet with an animation only when the dialog is a Dialog and closeButton
     * exists. A visible close button leaves the dialog cancelable and runs an ActivityTask after
     * dismissal; otherwise the dialog is made non-cancelable and a UiTaskRunnable runs instead.
     */
    public final void animateDialogDismiss() {

        if (getDialog() != null && closeButton != null && getDialog() instanceof Dialog) {
            Dialog host = (Dialog) getDialog();

            if (closeButton.getVisibility() == View.VISIBLE) {
                host.setCancelable(true);

                ActivityTask dismissTask =
                        new ActivityTask(this, 4);
                DecelerateInterpolator interpolator =
                        DialogDismissUtils.interpolator;
                // Whether to animate is decided by EdgeToEdgeHelper for the host activity.
                boolean animate =
                        EdgeToEdgeHelper.isAnimationAllowed(hostActivity);
                DialogDismissUtils.dismissWithAnimation(host, dismissTask, animate, true);
            } else {
                host.setCancelable(false);

                UiTaskRunnable dismissTask =
                        new UiTaskRunnable(8);
                DecelerateInterpolator interpolator =
                        DialogDismissUtils.interpolator;
                boolean animate =
                        EdgeToEdgeHelper.isAnimationAllowed(hostActivity);
                DialogDismissUtils.dismissWithAnimation(host, dismissTask, animate, true);
            }
        }
    }

    /**
     * Picks the first non-empty key in this order: getProductId(5), monthlyPriceText,
     * halfYearlyProductId, currentPurchaseId. It then looks up that product's price in micros. For
     * example, if getProductId(5) is null and monthlyPriceText holds a value, that value becomes
     * currentPlanKey.
     */
    public final void resolvePriceAmount() {
        if (getProductId(5) != null && !getProductId(5).isEmpty()) {
            currentPlanKey = getProductId(5);
        } else if (monthlyPriceText != null && !monthlyPriceText.isEmpty()) {
            currentPlanKey = monthlyPriceText;
        } else if (halfYearlyProductId != null && !halfYearlyProductId.isEmpty()) {
            currentPlanKey = halfYearlyProductId;
        } else if (currentPurchaseId != null && !currentPurchaseId.isEmpty()) {
            currentPlanKey = currentPurchaseId;
        }


        // If no candidate was non-empty, currentPlanKey keeps its earlier value and that product
        // is looked up again.
        if (currentPlanKey != null && !currentPlanKey.isEmpty()) {
            ProductInfo product =
                    Logger2.getProductInfo(currentPlanKey, "PurchaseAppFragmentRedesign_V4",
                            "Fun : getPriceAmountInMicros", hostActivity);

            // The product must carry pricing before the pricing lookup runs; a missing product or
            // missing pricing leaves basePriceMicros unchanged.
            if (product != null && product.pricing != null) {
                ProductPricing pricing =
                        Logger2.getPricing(product, "PurchaseAppFragmentRedesign_V4",
                                "Fun : getPriceAmountInMicros", hostActivity);

                if (pricing != null) {
                    basePriceMicros = pricing.priceAmountMicros;
                }
            }
        }

        basePriceMicros = basePriceMicros;
    }

    /**
     * Hides the in-app layout and the combined-plans layout; the subscription and combined
     * branches of showPurchaseUi rely on this to leave only subscription rows visible.
     */
    public final void hideSecondaryViews() {

        View view = inAppPurchaseLayout;

        if (view != null) {
            view.setVisibility(View.GONE);
        }

        View view3 = bothPlansLayout;

        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    /**
     * Gives layout the active-offer drawable with a 1.2 dp border, a fill and a text colour on
     * textView; each colour is applied only if its string is non-empty.
     */
    public final void applyActivePlanStyle(TextView textView, RelativeLayout layout) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (textView != null && layout != null) {
                    GradientDrawable drawable =
                            (GradientDrawable) ColorCompat.getDrawable(hostActivity,
                                    R.drawable.ic_festival_paywall_active_plan);

                    if (drawable != null) {
                        if (activeOfferBorderColor != null &&
                                !activeOfferBorderColor.isEmpty()) {
                            drawable.setStroke(
                                    (int) CoroutineUtils.dpToPx(1.2f, hostActivity),
                                    AppUtils2.parseColorSafe(
                                            activeOfferBorderColor
                                    )
                            );
                        }

                        if (activeOfferBgColor != null && !activeOfferBgColor.isEmpty()) {
                            drawable.setColor(
                                    AppUtils2.parseColorSafe(
                                            activeOfferBgColor
                                    )
                            );
                        }

                        if (activeOfferTextColor != null &&
                                !activeOfferTextColor.isEmpty()) {
                            textView.setTextColor(
                                    AppUtils2.parseColorSafe(
                                            activeOfferTextColor
                                    )
                            );
                        }
                    }

                    // Runs even when the drawable is null, which removes layout's background.
                    layout.setBackground(drawable);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the plan row and extra panel and shows the content panel; used when switching to the
     * subscription layout.
     */
    public final void switchToContent() {
        View view = layoutPlanRow;
        View view5 = extraPanel;
        View view6 = contentPanel;

        if (view != null) {
            view.setVisibility(View.GONE);
        }

        if (view5 != null) {
            view5.setVisibility(View.GONE);
        }

        if (view6 != null) {
            view6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles the percentage badge. The badge stroke comes from priceTitleText and the text colour
     * from priceCaptionText, both of which hold subscription offer colours.
     */
    public final void applyBadgeStyle(TextView textView) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable dr =
                        (GradientDrawable) ColorCompat.getDrawable(hostActivity,
                                R.drawable.ic_festival_paywall_active_plan_percentage);

                if (dr != null) {
                    if (priceTitleText != null && !priceTitleText.isEmpty()) {
                        dr.setStroke(
                                (int) CoroutineUtils.dpToPx(1.2f, hostActivity),
                                AppUtils2.parseColorSafe(
                                        priceTitleText
                                )
                        );
                    }

                    if (priceCaptionText != null && !priceCaptionText.isEmpty()) {
                        textView.setTextColor(
                                AppUtils2.parseColorSafe(
                                        priceCaptionText
                                )
                        );
                    }
                }

                textView.setBackground(dr);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the badge and the fourth option layout; the in-app branch of showPurchaseUi calls this
     * so subscription-only rows disappear.
     */
    public final void hideOptionViews() {
        View view = layoutBadge;
        View view3 = layoutOptionFour;

        if (view != null) {
            view.setVisibility(View.GONE);
        }

        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    /**
     * Shared border helper: the stroke width comes from the caller in dp, for example 1.5 gives a
     * 1.5 dp stroke, and the fill always comes from priceFooterText, the subscription plan
     * background colour.
     */
    public final void applyBorderStyle(View view, float strokeWidthDp,
                                       String borderColor, int drawableRes) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable background = (GradientDrawable) ColorCompat.getDrawable(
                        hostActivity, drawableRes);

                if (background != null) {
                    if (borderColor != null && !borderColor.isEmpty()) {
                        background.setStroke(
                                (int) CoroutineUtils.dpToPx(strokeWidthDp, hostActivity),
                                AppUtils2.parseColorSafe(
                                        borderColor
                                )
                        );
                    }

                    if (priceFooterText != null && !priceFooterText.isEmpty()) {
                        background.setColor(
                                AppUtils2.parseColorSafe(
                                        priceFooterText
                                )
                        );
                    }
                }

                // Applied even when the drawable is null, which clears view's background.
                view.setBackground(background);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the plan row and reveals the content panel, the first option, the feature label, the
     * divider and the footer; every branch of showPurchaseUi ends up calling this.
     */
    public final void showPurchaseViews() {
        View view = layoutPlanRow;
        View view5 = contentPanel;
        View view6 = layoutOptionOne;
        View view7 = featureLabelView;
        View view8 = divider;
        View view9 = footerLabel;

        if (view != null) {
            view.setVisibility(View.GONE);
        }

        if (view5 != null) {
            view5.setVisibility(View.VISIBLE);
        }

        if (view6 != null) {
            view6.setVisibility(View.VISIBLE);
        }

        if (view7 != null) {
            view7.setVisibility(View.VISIBLE);
        }

        if (view8 != null) {
            view8.setVisibility(View.VISIBLE);
        }

        if (view9 != null) {
            view9.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same drawable handling as applyBorderStyle, except the stroke is fixed at 1.5 dp and the
     * fill comes from the bgColor argument instead of a field.
     */
    public final void applyFestivalBorder(View view, String borderColor, String bgColor) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable d = (GradientDrawable) ColorCompat.getDrawable(hostActivity,
                        R.drawable.border_rect_brown_festival_paywall);

                if (d != null) {

                    if (borderColor != null && !borderColor.isEmpty()) {
                        d.setStroke(
                                (int) CoroutineUtils.dpToPx(1.5f, hostActivity),
                                AppUtils2.parseColorSafe(
                                        borderColor
                                )
                        );
                    }

                    if (bgColor != null && !bgColor.isEmpty()) {
                        d.setColor(
                                AppUtils2.parseColorSafe(
                                        bgColor
                                )
                        );
                    }
                }

                view.setBackground(d);

            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows one plan row per identifier that is present. Users who are not ad-eligible but can get
     * a trial are checked against the festival ids and the plan seven and eight texts; everyone
     * else is checked against the active weekly, monthly, six-month and twelve-month ids.
     */
    public final void updateBadgeVisibility() {
        if (!isAdEligible() && BillingManager.getInstance().isEligibleForTrial) {
            if (festivalYearlyPlanId != null && !festivalYearlyPlanId.isEmpty()) {
                // On account hold a present id does not show layoutContinue, and this branch does
                // not hide it either, so it keeps whatever visibility it had before.
                if (layoutContinue != null && !isAccountHold) {
                    layoutContinue.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutContinue != null) {
                    layoutContinue.setVisibility(View.GONE);
                }
            }


            if (festivalMonthlyPlanId != null && !festivalMonthlyPlanId.isEmpty()) {
                if (layoutClose != null) {
                    layoutClose.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutClose != null) {
                    layoutClose.setVisibility(View.GONE);
                }
            }


            if (planSevenText != null && !planSevenText.isEmpty()) {
                if (layoutRestore != null) {
                    layoutRestore.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutRestore != null) {
                    layoutRestore.setVisibility(View.GONE);
                }
            }


            if (planEightText != null && !planEightText.isEmpty()) {
                if (layoutPromo != null) {
                    layoutPromo.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutPromo != null) {
                    layoutPromo.setVisibility(View.GONE);
                }
            }
        } else {
            if (activeWeeklyId != null && !activeWeeklyId.isEmpty()) {
                if (layoutContinue != null && !isAccountHold) {
                    layoutContinue.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutContinue != null) {
                    layoutContinue.setVisibility(View.GONE);
                }
            }

            if (activeMonthlyId != null && !activeMonthlyId.isEmpty()) {
                if (layoutClose != null) {
                    layoutClose.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutClose != null) {
                    layoutClose.setVisibility(View.GONE);
                }
            }

            if (activeSixMonthlyId != null && !activeSixMonthlyId.isEmpty()) {
                if (layoutRestore != null) {
                    layoutRestore.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutRestore != null) {
                    layoutRestore.setVisibility(View.GONE);
                }
            }

            // The promo row needs both a twelve-month id and a non-empty entryPoint; either one
            // missing hides it.
            if ((activeTwelveMonthlyId != null && !activeTwelveMonthlyId.isEmpty())
                    && (entryPoint != null && !entryPoint.isEmpty())) {
                if (layoutPromo != null) {
                    layoutPromo.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutPromo != null) {
                    layoutPromo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Writes the built-in default theme into paywallConfig without touching this fragment's
     * fields; loadPlanColors2 must run afterwards for the defaults to reach the views.
     */
    public final void resetPlanColors() {
        FestivalPaywallResponse paywallConfig2 = paywallConfig;

        if (paywallConfig2 != null) {
            paywallConfig2.setIsShowOnlyTwoPlans(2);

            paywallConfig2.setFreeFestivalImage("");
            paywallConfig2.setProFestivalImage("");

            paywallConfig2.setPlanDefaultSelectionBorderColor("#D5DCE0");
            paywallConfig2.setPlanSelectionBorderColor("#F47D5C");
            paywallConfig2.setPlanSelectionBgColor("#FEF8F7");
            paywallConfig2.setLifeTimePlanBgColor("#F8F8F8");
            paywallConfig2.setLifeTimePlanOfferBgColor("#2AAB02");
            paywallConfig2.setLifeTimePlanOfferTextColor("#FFFFFF");
            paywallConfig2.setLimitedTimeOfferBgColor("#F24E78");
            paywallConfig2.setLimitedTimeOfferTextColor("#FFFFFF");

            paywallConfig2.setSubsPlanBgColor("#FFFFFF");

            paywallConfig2.setSubsPlanOfferTextColor("#9F47FC");
            paywallConfig2.setSubsPlanOfferBorderColor("#9F47FC");

            paywallConfig2.setPlanBigTextColor("#2F333E");

            paywallConfig2.setPlanSmallTextColor("#787878");

            paywallConfig2.setActivePlanOfferBgColor("#60DE34");
            paywallConfig2.setActivePlanOfferTextColor("#FFFFFF");
            paywallConfig2.setActivePlanOfferBorderColor("#60DE34");
            paywallConfig2.setActivePlanSelectionBorderColor("#60DE34");

            paywallConfig2.setCloseIconColor("#9799A0");

            paywallConfig2.setFestivalName("default_paywall");

            paywallConfig2.setMostPopularBgColor("#FFFFFF");

            paywallConfig2.setMostPopularTextColor("#F47D5C");
            paywallConfig2.setMostPopularBorderColor("#FCD8CE");

            paywallConfig2.setFreeTrialTextColor("#FFFFFF");

            paywallConfig2.setFreeTrialBgColor("#F47D5C");

        }

    }

    /**
     * Builds one of three layouts, chosen by which label currentPlanKey2 equals: in-app
     * (activeSku), subscription (checkSubscriptionState) or both (bothLabel). methodTag is
     * extended into a call trail that is passed to updatePriceText and logSubsPurchaseStep.
     */
    public final void showPurchaseUi(String methodTag) {
        if (currentPlanKey2.equals(activeSku)) {
            String base = methodTag.concat("displayPurchaseSelectionUI() \n> ");
            if (layoutOptionTwo != null) {
                layoutOptionTwo.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFive != null) {
                layoutOptionFive.setVisibility(View.VISIBLE);
            }

            // Hiding the option views before showPurchaseViews runs leaves only the in-app rows
            // visible; applyCardStyle at the end also hides the primary layout.
            hideOptionViews();
            if (freePlanLayout != null) {
                freePlanLayout.setVisibility(View.GONE);
            }

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.GONE);
            }

            if (extraPanel != null && isAccountHold) {
                extraPanel.setVisibility(View.VISIBLE);
            }


            hidePrimaryLayout();
            showPurchaseViews();

            {
                updatePriceText(base + "lunchInAppPurchaseUI() \n> ");

                applyInAppLayout();

                applyCardStyle();
            }

        } else if (currentPlanKey2.equals(checkSubscriptionState)) {
            String base = methodTag.concat("displayPurchaseSelectionUI() \n> ");
            if (layoutOptionTwo != null) {
                layoutOptionTwo.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFive != null) {
                layoutOptionFive.setVisibility(View.VISIBLE);
            }

            // The subscription path hides the plan row and the in-app layouts first, then shows
            // the badge and option four, shows the primary layout and updates the per-plan rows.
            switchToContent();
            hideSecondaryViews();
            showPurchaseViews();

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.VISIBLE);
            }

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFour != null) {
                layoutOptionFour.setVisibility(View.VISIBLE);
            }


            showPrimaryLayout();
            updateBadgeVisibility();

            {
                logSubsPurchaseStep(base + "lunchSubsPurchaseUI() \n> ");

                applySubsLayout();
            }

        } else if (currentPlanKey2.equals(bothLabel)) {
            String base = methodTag.concat("displayPurchaseSelectionUI() \n> ");
            if (layoutOptionTwo != null) {
                layoutOptionTwo.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFive != null) {
                layoutOptionFive.setVisibility(View.VISIBLE);
            }

            if (extraPanel != null && isAccountHold) {
                extraPanel.setVisibility(View.VISIBLE);
            }

            showPurchaseViews();

            {
                updatePriceText(base + "lunchBothPurchaseUI() \n> ");

                applyInAppLayout();
            }

            // The selection card style applies only when priceLabelH is 4 or hasSameSku holds, and
            // then only if the expected SKU is not the subscription one.
            if (priceLabelH == 4 || hasSameSku()) {
                if (!expectedSku.equals(checkSubscriptionState)) {
                    applyCardStyle();
                }
            }

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.VISIBLE);
            }

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFour != null) {
                layoutOptionFour.setVisibility(View.VISIBLE);
            }


            updateBadgeVisibility();


            {
                logSubsPurchaseStep(base + "lunchBothPurchaseUI() \n> ");
                applySubsLayout();
            }


            // Final visibility pass: with the same SKU the primary and free-plan layouts are
            // hidden; otherwise, when the subscription is expected, the primary layout is shown
            // and the in-app views are hidden, overriding what the in-app styling set above.
            if (hasSameSku()) {
                hidePrimaryLayout();

                if (freePlanLayout != null) {
                    freePlanLayout.setVisibility(View.GONE);
                }
            } else {
                if (expectedSku.equals(checkSubscriptionState)) {
                    showPrimaryLayout();
                    hideSecondaryViews();
                }
            }
        }
    }

    /**
     * Records which SKU the user is expected to buy; when logPrice is false nothing changes. For
     * example, with the combined label and priceLabelH 3, planLevel becomes 3 and expectedSku
     * becomes checkSubscriptionState.
     */
    public final void updateSelectedPlan(boolean logPrice) {
        if (logPrice) {
            planLevel = priceLabelH;

            if (currentPlanKey2.equals(activeSku)) {
                expectedSku = activeSku;
            } else if (currentPlanKey2.equals(checkSubscriptionState)) {
                expectedSku = checkSubscriptionState;
            } else if (currentPlanKey2.equals(bothLabel)) {
                // In the combined layout only the value 4 selects the in-app SKU; values 1, 2, 3
                // and 5 select the subscription, and any other value keeps the previous
                // expectedSku.
                switch (priceLabelH) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        expectedSku = checkSubscriptionState;
                        break;
                    case 4:
                        expectedSku = activeSku;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Called when product details arrive. It resolves basePriceMicros and re-queries billing
     * before checking the host, so both happen even after the fragment is detached.
     */
    @Override
    public final void onProductsLoaded(List products, SyncTrigger
            queryTracker) {
        resolvePriceAmount();

        BillingManager.getInstance().queryProducts(false, queryTracker);

        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;

        // runOnUiThread makes the refresh run on the main thread whichever thread delivered this
        // callback.
        hostActivity.runOnUiThread(new RefreshRunnable2(this, 0));
    }
}
