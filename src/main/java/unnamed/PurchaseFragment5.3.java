package unnamed;

import android.app.Dialog;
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
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Static, so every instance of this class shares it. displayPurchaseSelectionUI compares it
     * with 4 to decide whether the "both" layout may apply the banner border when no plan is
     * selected.
     */
    public static int defaultPurchaseSelection;
    public CardView monthlyCardContainer;
    public CardView cardPlanLifetime;
    public Handler mainHandler;
    public CardView cardPlanContainer;
    /**
     * The runnable queued on mainHandler. releaseResources removes it from that handler's queue
     * before clearing both references.
     */
    public DelayedAction2 pendingAction;
    public Handler delayHandler;
    /**
     * The runnable that cancelDelayedShow removes from delayHandler.
     */
    public ScrollToTopRunnable delayedShowRunnable;
    public TextView alreadyRestoredTextView;
    public LinearLayout planThreeLayout;
    /**
     * Passed to toggleSelectedSku by refreshPlanIds and refreshPlanIdsByType to produce
     * currentPlanId.
     */
    public int selectedOfferIndex;
    public LinearLayout planTwoLayout;
    public LinearLayout monthlyLayout;
    public RelativeLayout subscriptionSectionLayout;
    public View dividerView;
    public LinearLayout featureListLayout;
    public RelativeLayout planListLayout;
    public TextView discountTextView;
    public RelativeLayout consumeLayout;
    public DecimalFormat priceFormat;
    public RelativeLayout monthlyPlanLayout;
    public RelativeLayout oneMonthLayout;
    public View rootView;
    public RelativeLayout lifetimePlanLayout;
    public Activity activity;
    public RelativeLayout bannerLayout;
    public LinearLayout footerLayout;
    public LinearLayout benefitsRootLayout;
    public LoadingDialog loadingDialog;
    public LinearLayout benefitsSecondLayout;
    public LinearLayout benefitsThirdLayout;
    public boolean isFromAppStartUp;
    public TextView infoTextView;
    public ScrollView scrollContainer;
    public ShapeableImageView planImage;
    public ImageView badgeIcon;
    public TextView lifetimeBadgeText;
    public boolean autoShowEnabled;
    public boolean isFromHomeScreen;
    public LinearLayout featureRowOneLayout;
    public DialogTarget dismissCallback;
    public TextView discountBadge;
    public LinearLayout featureRowTwoLayout;
    public TextView bestValueTextView;
    public LinearLayout featureRowFourLayout;
    public TextView senaryTextView;
    public RelativeLayout featureRowFiveLayout;
    public LinearLayout cancelAnyTimeLayout;
    public TextView monthlyBadgeText;
    public TextView monthlyPriceText;
    public TextView freeTrialDetails;
    public RelativeLayout detailThreeLayout;
    public RelativeLayout detailTwoLayout;
    public RelativeLayout detailOneLayout;
    public RelativeLayout detailFourLayout;
    public RelativeLayout highlightedPlanLayout;
    public CardView cardPlanYearly;
    public CardView planCard;
    /**
     * Chooses the branch in applyPlanBorderByType. dismissPurchaseScreen also checks it for 3
     * before posting its delayed runnable.
     */
    public int purchaseMode = 0;
    public String logTag = "PlanWiz";
    /**
     * The plan identifiers start as empty strings. updatePlanCardVisibility treats null and empty
     * alike as "no plan" and hides the matching layout.
     */
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String freeTrialActiveTwelveMonthlyId = "";
    public String freeTrialActiveWeeklyId = "";
    public String freeTrialActiveMonthlyId = "";
    public String freeTrialActiveSixMonthlyId = "";
    public String baseTrialId = "";
    /**
     * This group is read only in the second branch of updatePlanCardVisibility, the one taken when
     * canShowPurchase() is false and billing is connected.
     */
    public String studentActiveWeeklyId = "";
    public String lastProductId = "";
    public String biannualPlanId = "";
    public String annualOfferPlanId = "";
    public String selectedPlanLabel = "";
    public String currentPlanLabel = "";
    /**
     * The references are final, so these lists can be filled or cleared but never replaced.
     */
    public final ArrayList inactiveSubsTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList purchaseItems = new ArrayList<>();
    public final ArrayList skuList = new ArrayList<>();
    public String currentSubscriptionId = "";
    public String currentPlanId = "";
    public String currentPlanName = "";
    public String currentPlanPrice = "";
    public String currentPlanPeriod = "";
    public String selectedPurchaseType = "";
    /**
     * displayPurchaseSelectionUI compares purchaseTypeLabel with inAppLabel, subscriptionLabel and
     * bothLabel using equals, so a null purchaseTypeLabel would throw. A value matching none of
     * the three builds no UI at all.
     */
    public String purchaseTypeLabel = "";
    public String inAppLabel = "";
    public String subscriptionLabel = "";
    public String bothLabel = "";
    public String twelveMonthOffLabel = "";
    public String purchaseRestoreRetryText = "";
    public String queryInventoryFailedMsg = "";
    public String continueButtonText = "";
    public String manageSubsButtonText = "";
    public String activeTwelveMonthlyAmount = "";
    public String activeSubPlanName = "";
    public String lifeTimeBuyProId = "";
    public String lifeTimeBuyAmount = "";
    public String lifeTimeBuySubTitle = "";
    public String monthlysubsBuyProId = "";
    public String monthlysubsBuyAmount = "";
    public String monthlysubsBuySubTitle = "";
    public String buttonText = "";
    public String annualOfferSubscriptionId = "";
    public String monthlyTrialFormat = "";
    public String sixMonthPlanLabel = "";
    public String twelveMonthPlanLabel = "";
    public String activePurchaseId = "";
    /**
     * Holds pricing.priceAmountMicros of the product found by loadPlanPriceInfo. It stays 0 until
     * a lookup succeeds and keeps its last value when a later lookup fails.
     */
    public long selectedPriceMicros = 0L;
    public String selectedPeriod = "";
    /**
     * Set to true by cancelDelayedShow when autoShowEnabled is on.
     */
    public boolean isDelayedShowPending = false;
    /**
     * These colour strings go to AppUtils2.parseColorSafe or Color.parseColor. An empty or null
     * string leaves the drawable's own stroke, fill or text colour in place. highlightColor and
     * highlightColorAlt are the banner stroke and fill, planFillColor fills selected plan cards,
     * borderColor strokes them, and the percentage and plain fill, text and stroke colours style
     * the badge and the active-plan chip.
     */
    public String highlightColor = "";
    public String highlightColorAlt = "";
    public String planFillColor = "";
    public String percentageTextColor = "";
    public String percentageStrokeColor = "";
    public String fillColor = "";
    public String textColor = "";
    public String strokeColor = "";
    public String borderColor = "";
    /**
     * dismissPurchaseScreen reads this to choose what follows the dismissal.
     */
    public boolean purchased = false;
    /**
     * When true, bannerLayout is never made visible by updatePlanCardVisibility, and
     * featureRowFiveLayout is shown in the in-app and "both" layouts.
     */
    public boolean oneTimeVisible = false;

    /**
     * Resets the benefit rows and hides the default plan list first, so every call starts from the
     * same state before one plan card is highlighted. Only purchaseMode 1, 2, 3 or 5 highlights a
     * card; any other value, including the default 0, stops after the reset. Each branch needs all
     * of the views in its condition. If any of them is null, that branch is skipped and no other
     * mode is tried. For example, with purchaseMode 2 and all views present, planTwoLayout gets a
     * 1.5 dp border in borderColor, detailTwoLayout appears, senaryTextView is hidden and planCard
     * is raised to elevation 5.
     */
    public final void applyPlanBorderByType() {
        resetBenefitRows();
        hideDefaultViews();

        if (purchaseMode == 3 && planThreeLayout != null && detailThreeLayout != null && bestValueTextView != null && highlightedPlanLayout != null) {
            applyBorderStyle(planThreeLayout, 1.5f, borderColor, R.drawable.border_rect_green_festival_paywall);
            detailThreeLayout.setVisibility(View.VISIBLE);
            bestValueTextView.setVisibility(View.GONE);
            highlightedPlanLayout.setVisibility(View.GONE);
            if (discountBadge != null) {
                discountBadge.setText(getString(R.string.yearly_plan_purchased_subtitle));
            }
            if (cardPlanYearly != null) {
                cardPlanYearly.setCardElevation(5);
                // Outline shadow colours exist only from API 28 (Build.VERSION_CODES.P), hence the
                // version check. Color.parseColor throws on a malformed string and this method has
                // no try block, so borderColor must be a parseable colour such as a #RRGGBB value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && borderColor != null && !borderColor.isEmpty()) {
                    int parsedColor = Color.parseColor(borderColor);
                    cardPlanYearly.setOutlineAmbientShadowColor(parsedColor);
                    cardPlanYearly.setOutlineSpotShadowColor(parsedColor);
                }
            }
        } else if (purchaseMode == 2 && planTwoLayout != null && detailTwoLayout != null && senaryTextView != null) {
            applyBorderStyle(planTwoLayout, 1.5f, borderColor, R.drawable.border_rect_green_festival_paywall);
            detailTwoLayout.setVisibility(View.VISIBLE);
            senaryTextView.setVisibility(View.GONE);
            if (planCard != null) {
                planCard.setCardElevation(5);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && borderColor != null && !borderColor.isEmpty()) {
                    int parsedColor = Color.parseColor(borderColor);
                    planCard.setOutlineAmbientShadowColor(parsedColor);
                    planCard.setOutlineSpotShadowColor(parsedColor);
                }
            }
        } else if (purchaseMode == 1 && monthlyLayout != null && detailOneLayout != null && monthlyBadgeText != null) {
            applyBorderStyle(monthlyLayout, 1.5f, borderColor, R.drawable.border_rect_green_festival_paywall);
            detailOneLayout.setVisibility(View.VISIBLE);
            monthlyBadgeText.setVisibility(View.GONE);
            if (monthlyCardContainer != null) {
                monthlyCardContainer.setCardElevation(5);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && borderColor != null && !borderColor.isEmpty()) {
                    int parsedColor = Color.parseColor(borderColor);
                    monthlyCardContainer.setOutlineAmbientShadowColor(parsedColor);
                    monthlyCardContainer.setOutlineSpotShadowColor(parsedColor);
                }
            }
        } else if (purchaseMode == 5 && featureListLayout != null && lifetimeBadgeText != null && detailFourLayout != null) {
            applyBorderStyle(featureListLayout, 1.5f, borderColor, R.drawable.border_rect_green_festival_paywall);
            detailFourLayout.setVisibility(View.VISIBLE);
            if (cardPlanLifetime != null) {
                cardPlanLifetime.setCardElevation(5);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && borderColor != null && !borderColor.isEmpty()) {
                    int parsedColor = Color.parseColor(borderColor);
                    cardPlanLifetime.setOutlineAmbientShadowColor(parsedColor);
                    cardPlanLifetime.setOutlineSpotShadowColor(parsedColor);
                }
            }
        }
    }

    /**
     * Drops references so the fragment stops holding them. The queued pendingAction is removed
     * only when both mainHandler and pendingAction are set; if either is null, both fields keep
     * their values. logTag is null afterwards, so code that reads it later must allow for null.
     */
    public final void releaseResources() {
        DecimalFormat decimalFormat = priceFormat;
        if (decimalFormat != null) {
            decimalFormat = null;
            priceFormat = decimalFormat;
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }

        if (logTag != null) {
            logTag = null;
        }
        if (mainHandler != null && pendingAction != null) {
            mainHandler.removeCallbacks(pendingAction);
            mainHandler = null;
            pendingAction = null;
        }
    }

    /**
     * Does nothing unless autoShowEnabled is on. delayHandler is created lazily on the main
     * looper, so removeCallbacks always has a handler to call. A Handler removes only callbacks
     * posted through that same instance, so a freshly created one has nothing queued to remove.
     */
    public final void cancelDelayedShow() {
        if (autoShowEnabled) {
            isDelayedShowPending = true;
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.removeCallbacks(delayedShowRunnable);
        }
    }

    /**
     * getRootView() returns the top of the view hierarchy that rootView belongs to, so the
     * snackbar is anchored there. rootView must already be set, or this throws
     * NullPointerException.
     */
    @Override
    public final void showSnackbarMessage(String str) {
        View view = rootView.getRootView();
        AppUtils2.showSnackbarOnUi(activity, view, str);
    }

    /**
     * Runs only while the fragment is attached; any exception is printed and swallowed.
     * dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after the
     * state has been saved. When the purchase is not complete or billing is supported,
     * dismissCallback fires unless the screen was not auto-shown, not opened from home and not
     * opened at startup and billing is unsupported; that one case reopens plan selection instead.
     * Trace: purchased false, autoShowEnabled false, isFromHomeScreen false, isFromAppStartUp
     * false, billing unsupported, result showPlanSelection().
     */
    public final void dismissPurchaseScreen() {
        try {
            if (isAdded()) {
                // The flag is cleared before the dialog closes, so the callbacks below already see
                // it as false.
                ProManager.proActive = false;
                dismissAllowingStateLoss();
                isPurchaseVisible();
                applyNoTrialPlan();

                AppPreferences.getInstance().isBillingSupported();
                if (!purchased || AppPreferences.getInstance().isBillingSupported()) {
                    if (!autoShowEnabled) {
                        if (isFromHomeScreen) {
                            if (dismissCallback != null) dismissCallback.dismiss();
                        } else if (!isFromAppStartUp) {
                            if (!AppPreferences.getInstance().isBillingSupported()) {
                                showPlanSelection();
                            } else {
                                if (dismissCallback != null) dismissCallback.dismiss();
                            }
                        } else {
                            if (dismissCallback != null) dismissCallback.dismiss();
                        }
                    } else {
                        if (dismissCallback != null) dismissCallback.dismiss();
                    }
                } else if (!autoShowEnabled && !AppPreferences.getInstance().isSurveyFailShown() && purchaseMode == 3 && ApiConstants.promoEnabled) {
                    // The runnable is posted one second later on a new main-looper handler that is
                    // not stored, so neither releaseResources nor cancelDelayedShow can remove it.
                    new Handler(Looper.getMainLooper()).postDelayed(new ScrollToTopRunnable(this, 2), 1000);
                } else {
                    showPlanSelection();
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Refreshes all five current-plan fields from the BillingManager singleton. The period comes
     * from the trialPeriod field when canShowPurchase() is true and from getPlanPeriod()
     * otherwise.
     */
    public final void refreshPlanIds() {
        currentPlanId = toggleSelectedSku(selectedOfferIndex);
        currentPlanName = BillingManager.getInstance().getPlanName();
        currentPlanPrice = BillingManager.getInstance().getPlanPrice();
        if (canShowPurchase()) {
            currentPlanPeriod = BillingManager.getInstance().trialPeriod;
        } else {
            currentPlanPeriod = BillingManager.getInstance().getPlanPeriod();
        }
        currentSubscriptionId = BillingManager.getInstance().getSubscriptionId();
    }

    /**
     * Acts only when the dialog is a Dialog and planImage exists. Both paths call
     * dismissWithAnimation with the same edge-to-edge and final arguments. They differ in
     * cancelability and in the completion runnable: a ScrollToTopRunnable bound to this fragment,
     * or a UiTaskRunnable(6).
     */
    public final void animateDialogDismiss() {
        if (getDialog() != null && planImage != null && getDialog() instanceof Dialog) {
            Dialog modelBottomSheetDialog = (Dialog) getDialog();
            // The dialog can be cancelled only while the image is shown
            if (planImage.getVisibility() == View.VISIBLE) {
                modelBottomSheetDialog.setCancelable(true);
                DialogDismissUtils.dismissWithAnimation(modelBottomSheetDialog, new ScrollToTopRunnable(this, 6), EdgeToEdgeHelper.isEdgeToEdgeEnabled(activity), true);
            } else {
                modelBottomSheetDialog.setCancelable(false);
                DialogDismissUtils.dismissWithAnimation(modelBottomSheetDialog, new UiTaskRunnable(6), EdgeToEdgeHelper.isEdgeToEdgeEnabled(activity), true);
            }
        }
    }

    /**
     * Partial form of refreshPlanIds in which each type leaves one field untouched: type 1 skips
     * the name, type 2 the price, type 3 the period and type 5 the plan id. currentSubscriptionId
     * is never refreshed here, and any other value changes nothing. Example: with i = 3, the id,
     * name and price are updated, while currentPlanPeriod keeps its previous value.
     */
    public final void refreshPlanIdsByType(int i) {
        if (i == 1) {
            currentPlanId = toggleSelectedSku(selectedOfferIndex);
            currentPlanPrice = BillingManager.getInstance().getPlanPrice();
            if (canShowPurchase()) {
                currentPlanPeriod = BillingManager.getInstance().trialPeriod;
            } else {
                currentPlanPeriod = BillingManager.getInstance().getPlanPeriod();
            }
        } else if (i == 2) {
            currentPlanId = toggleSelectedSku(selectedOfferIndex);
            currentPlanName = BillingManager.getInstance().getPlanName();
            if (canShowPurchase()) {
                currentPlanPeriod = BillingManager.getInstance().trialPeriod;
            } else {
                currentPlanPeriod = BillingManager.getInstance().getPlanPeriod();
            }
        } else if (i == 3) {
            currentPlanId = toggleSelectedSku(selectedOfferIndex);
            currentPlanName = BillingManager.getInstance().getPlanName();
            currentPlanPrice = BillingManager.getInstance().getPlanPrice();
        } else if (i == 5) {
            currentPlanName = BillingManager.getInstance().getPlanName();
            currentPlanPrice = BillingManager.getInstance().getPlanPrice();
            if (canShowPurchase()) {
                currentPlanPeriod = BillingManager.getInstance().trialPeriod;
            } else {
                currentPlanPeriod = BillingManager.getInstance().getPlanPeriod();
            }
        }
    }

    /**
     * Hides planListLayout, which showPlanDetailsLayout shows; consumeLayout is hidden by both
     * methods.
     */
    public final void hideDefaultViews() {
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }
        if (consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The border and shadow are applied only when the activity is alive, the fragment is attached
     * and both views exist. Hiding cancelAnyTimeLayout and showing plan details happen in every
     * case, so calling this while detached still changes visibility.
     */
    public final void applyBannerBorder() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (featureRowFourLayout != null && cardPlanContainer != null) {
                applyBrownBorder(featureRowFourLayout, highlightColor, highlightColorAlt);
                cardPlanContainer.setCardElevation(5);
                // The same API 28 rule as for the plan cards applies, here using highlightColor as
                // the shadow colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && highlightColor != null && !highlightColor.isEmpty()) {
                    int parsedColor = Color.parseColor(highlightColor);
                    cardPlanContainer.setOutlineAmbientShadowColor(parsedColor);
                    cardPlanContainer.setOutlineSpotShadowColor(parsedColor);
                }
            }

        }
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.GONE);
        }

        showPlanDetailsLayout();
    }

    /**
     * Puts the benefit rows into their base state: rows one and five hidden, row two shown.
     * Callers such as displayPurchaseSelectionUI may show row five again afterwards when
     * oneTimeVisible is set.
     */
    public final void resetBenefitRows() {
        if (featureRowOneLayout != null) {
            featureRowOneLayout.setVisibility(View.GONE);
        }
        if (featureRowFiveLayout != null) {
            featureRowFiveLayout.setVisibility(View.GONE);
        }
        if (featureRowTwoLayout != null) {
            featureRowTwoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the first non-empty value among product id 5, currentPlanName, currentPlanPrice and
     * currentPlanPeriod as the lookup key. Example: if getProductIdByIndex(5) returns empty and
     * currentPlanName is empty but currentPlanPrice is set, then selectedPeriod becomes
     * currentPlanPrice. If all four are empty, selectedPeriod keeps its previous value, and that
     * value is still looked up when it is non-empty.
     */
    public final void loadPlanPriceInfo() {
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            selectedPeriod = getProductIdByIndex(5);
        } else if (currentPlanName != null && !currentPlanName.isEmpty()) {
            selectedPeriod = currentPlanName;
        } else if (currentPlanPrice != null && !currentPlanPrice.isEmpty()) {
            selectedPeriod = currentPlanPrice;
        } else if (currentPlanPeriod != null && !currentPlanPeriod.isEmpty()) {
            selectedPeriod = currentPlanPeriod;
        }

        if (selectedPeriod != null && !selectedPeriod.isEmpty()) {
            // Both Logger2 lookups receive the same literal tags. Price micros are stored only
            // when the product, its pricing and the resolved pricing are all non-null.
            ProductInfo productInfo = Logger2.getProductInfo(selectedPeriod, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
            if (productInfo != null && productInfo.pricing != null) {
                ProductPricing pricing = Logger2.getProductPricing(productInfo, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
                if (pricing != null) {
                    selectedPriceMicros = pricing.priceAmountMicros;
                }
            }
        }
    }

    /**
     * Hides the second and third benefit groups. Subscription and "both" layouts show them again.
     */
    public final void hideBenefitLayouts() {
        if (benefitsSecondLayout != null) {
            benefitsSecondLayout.setVisibility(View.GONE);
        }
        if (benefitsThirdLayout != null) {
            benefitsThirdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a fresh active-plan drawable and applies a 1.2 dp stroke in strokeColor, a fill in
     * fillColor and text colour in textColor, each only when its string is set. If the drawable is
     * null, setBackground(null) still runs and clears the container's background. A failed cast or
     * colour parse is caught and printed, leaving the views unchanged.
     */
    public final void applyActivePlanStyle(TextView iconTextView, RelativeLayout containerLayout) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                if (iconTextView != null && containerLayout != null) {
                    GradientDrawable bgDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.ic_festival_paywall_active_plan);
                    if (bgDrawable != null) {
                        if (strokeColor != null && !strokeColor.isEmpty()) {
                            // The float pixel size is cast to int, so any fractional pixel is
                            // dropped.
                            int strokeWidthPx = (int) CoroutineUtils.dpToPx(1.2f, activity);
                            int parsedStrokeColor = AppUtils2.parseColorSafe(strokeColor);
                            bgDrawable.setStroke(strokeWidthPx, parsedStrokeColor);
                        }
                        if (fillColor != null && !fillColor.isEmpty()) {
                            int parsedFillColor = AppUtils2.parseColorSafe(fillColor);
                            bgDrawable.setColor(parsedFillColor);
                        }
                        if (textColor != null && !textColor.isEmpty()) {
                            int parsedTextColor = AppUtils2.parseColorSafe(textColor);
                            iconTextView.setTextColor(parsedTextColor);
                        }
                    }
                    containerLayout.setBackground(bgDrawable);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Row one is hidden and row two shown as in resetBenefitRows. This also shows the footer, the
     * restore text, the divider and the discount text, but leaves row five alone.
     */
    public final void showAllPlanRows() {
        if (featureRowOneLayout != null) {
            featureRowOneLayout.setVisibility(View.GONE);
        }
        if (featureRowTwoLayout != null) {
            featureRowTwoLayout.setVisibility(View.VISIBLE);
        }
        if (footerLayout != null) {
            footerLayout.setVisibility(View.VISIBLE);
        }

        if (alreadyRestoredTextView != null) {
            alreadyRestoredTextView.setVisibility(View.VISIBLE);
        }

        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }

        if (discountTextView != null) {
            discountTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as applyActivePlanStyle, applied to a single TextView using the percentage
     * colours. A null drawableView throws inside the try; the Throwable is caught and printed, and
     * nothing is styled.
     */
    public final void applyPercentageBadgeStyle(TextView drawableView) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                GradientDrawable bgDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.ic_festival_paywall_active_plan_percentage);
                if (bgDrawable != null) {
                    if (percentageStrokeColor != null && !percentageStrokeColor.isEmpty()) {
                        int strokeWidthPx = (int) CoroutineUtils.dpToPx(1.2F, activity);
                        int strokeColorInt = AppUtils2.parseColorSafe(percentageStrokeColor);
                        bgDrawable.setStroke(strokeWidthPx, strokeColorInt);
                    }
                    if (percentageTextColor != null && !percentageTextColor.isEmpty()) {
                        int textColorInt = AppUtils2.parseColorSafe(percentageTextColor);
                        drawableView.setTextColor(textColorInt);
                    }
                }
                drawableView.setBackground(bgDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Picks one of two identifier sets. The active and free-trial ids are used when
     * canShowPurchase() is true or billing is not connected; otherwise the student, last, biannual
     * and annual-offer ids are used. Each layout is hidden when its id is null or empty. The
     * twelve-month card in the first set needs both activeTwelveMonthlyId and
     * freeTrialActiveTwelveMonthlyId. Example: second set, lastProductId empty and biannualPlanId
     * set, giving oneMonthLayout gone and lifetimePlanLayout visible.
     */
    public final void updatePlanCardVisibility() {
        if (canShowPurchase() || !BillingManager.getInstance().isConnected) {
            if (activeWeeklyId != null && !activeWeeklyId.isEmpty()) {
                // With oneTimeVisible set, bannerLayout is neither shown nor hidden here, so it
                // keeps whatever visibility it already had.
                if (bannerLayout != null && !oneTimeVisible) bannerLayout.setVisibility(View.VISIBLE);
            } else {
                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
            }

            if (activeMonthlyId != null && !activeMonthlyId.isEmpty()) {
                if (oneMonthLayout != null) oneMonthLayout.setVisibility(View.VISIBLE);
            } else {
                if (oneMonthLayout != null) oneMonthLayout.setVisibility(View.GONE);
            }

            if (activeSixMonthlyId != null && !activeSixMonthlyId.isEmpty()) {
                if (lifetimePlanLayout != null) lifetimePlanLayout.setVisibility(View.VISIBLE);
            } else {
                if (lifetimePlanLayout != null) lifetimePlanLayout.setVisibility(View.GONE);
            }

            if (activeTwelveMonthlyId != null && !activeTwelveMonthlyId.isEmpty() && freeTrialActiveTwelveMonthlyId != null && !freeTrialActiveTwelveMonthlyId.isEmpty()) {
                if (monthlyPlanLayout != null) monthlyPlanLayout.setVisibility(View.VISIBLE);
            } else {
                if (monthlyPlanLayout != null) monthlyPlanLayout.setVisibility(View.GONE);
            }
        } else {
            if ((studentActiveWeeklyId == null || studentActiveWeeklyId.isEmpty())) {
                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);
            } else {
                if (bannerLayout != null && !oneTimeVisible)
                    bannerLayout.setVisibility(View.VISIBLE);
            }

            if ((lastProductId == null || lastProductId.isEmpty())) {
                if (oneMonthLayout != null) oneMonthLayout.setVisibility(View.GONE);
            } else {
                if (oneMonthLayout != null) oneMonthLayout.setVisibility(View.VISIBLE);
            }

            if ((biannualPlanId == null || biannualPlanId.isEmpty())) {
                if (lifetimePlanLayout != null) lifetimePlanLayout.setVisibility(View.GONE);
            } else {
                if (lifetimePlanLayout != null) lifetimePlanLayout.setVisibility(View.VISIBLE);
            }

            if ((annualOfferPlanId == null || annualOfferPlanId.isEmpty())) {
                if (monthlyPlanLayout != null) monthlyPlanLayout.setVisibility(View.GONE);
            } else {
                if (monthlyPlanLayout != null) monthlyPlanLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Converts f dp to pixels, truncated to int, for the stroke width, and strokes the drawable in
     * colour str. The fill always comes from the planFillColor field, not from a parameter. The
     * drawable resource i must be a GradientDrawable; anything else throws ClassCastException,
     * which the catch prints, and no background is set.
     */
    public final void applyBorderStyle(View targetView, float f, String str, int i) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, i);
                if (gradientDrawable != null) {
                    if (str != null && !str.isEmpty()) {
                        int dpPx = (int) CoroutineUtils.dpToPx(f, activity);

                        int iParseColorSafe = AppUtils2.parseColorSafe(str);

                        gradientDrawable.setStroke(dpPx, iParseColorSafe);
                    }


                    if (planFillColor != null && !planFillColor.isEmpty()) {
                        int parsedFillColor = AppUtils2.parseColorSafe(planFillColor);
                        gradientDrawable.setColor(parsedFillColor);
                    }
                }

                targetView.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * str is a trace prefix. Each branch appends method names to it and passes the result to the
     * price updaters. Visibility resets run before the price and border calls, so the later calls
     * decide the final state. Only the branch whose label equals purchaseTypeLabel runs.
     */
    public final void displayPurchaseSelectionUI(String str) {
        if (purchaseTypeLabel.equals(inAppLabel)) {
            String str2 = str.concat("displayPurchaseSelectionUI() \n> ");
            showBottomViews();
            hideBenefitLayouts();
            if (subscriptionSectionLayout != null) {
                subscriptionSectionLayout.setVisibility(View.GONE);
            }
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.GONE);
            }
            if (featureRowFiveLayout != null && oneTimeVisible) {
                featureRowFiveLayout.setVisibility(View.VISIBLE);
            }
            showPlanDetailsLayout();
            showAllPlanRows();
            updatePriceByCurrency(str2 + "lunchInAppPurchaseUI() \n> ");
            applyFestivalBorder();
            applyBannerBorder();
        } else if (purchaseTypeLabel.equals(subscriptionLabel)) {
            String str3 = str.concat("displayPurchaseSelectionUI() \n> ");
            showBottomViews();
            resetBenefitRows();
            hideDefaultViews();
            showAllPlanRows();
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.VISIBLE);
            }
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.VISIBLE);
            }
            if (benefitsThirdLayout != null) {
                benefitsThirdLayout.setVisibility(View.VISIBLE);
            }
            showBanner();
            updatePlanCardVisibility();
            setPriceDetails(str3 + "lunchSubsPurchaseUI() \n> ");
            updatePurchaseUi();
        } else if (purchaseTypeLabel.equals(bothLabel)) {
            String str4 = str.concat("displayPurchaseSelectionUI() \n> ");
            showBottomViews();
            if (featureRowFiveLayout != null && oneTimeVisible) {
                featureRowFiveLayout.setVisibility(View.VISIBLE);
            }

            showAllPlanRows();

            updatePriceByCurrency(str4 + "lunchBothPurchaseUI() \n> ");
            applyFestivalBorder();

            // In the combined layout, the banner border is applied when defaultPurchaseSelection
            // is 4 or a plan is selected, but never when the selected purchase type is
            // subscription.
            if (defaultPurchaseSelection == 4 || isPlanSelected()) {
                if (!selectedPurchaseType.equals(subscriptionLabel)) {
                    applyBannerBorder();
                }
            }
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.VISIBLE);
            }
            if (benefitsSecondLayout != null) {
                benefitsSecondLayout.setVisibility(View.VISIBLE);
            }
            if (benefitsThirdLayout != null) {
                benefitsThirdLayout.setVisibility(View.VISIBLE);
            }
            updatePlanCardVisibility();
            setPriceDetails(str4 + "lunchBothPurchaseUI() \n> ");
            updatePurchaseUi();

            // This runs last so it overrides the visibility set above. A selected plan shows the
            // plan details and hides the subscription section; otherwise a subscription choice
            // shows the banner and hides the default plan list.
            if (isPlanSelected()) {
                showPlanDetailsLayout();
                if (subscriptionSectionLayout != null) {
                    subscriptionSectionLayout.setVisibility(View.GONE);
                }
            } else if (selectedPurchaseType.equals(subscriptionLabel)) {
                showBanner();
                hideDefaultViews();
            }
        }
    }

    /**
     * Always uses the brown festival border drawable with a fixed 1.5 dp stroke in colour str and
     * a fill in colour str2; either colour is skipped when null or empty. applyBannerBorder calls
     * it for featureRowFourLayout with the highlight colour pair.
     */
    public final void applyBrownBorder(View targetView, String str, String str2) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_brown_festival_paywall);
                if (gradientDrawable != null) {
                    if (str != null && !str.isEmpty()) {

                        int strokeWidth = (int) CoroutineUtils.dpToPx(1.5F, activity);

                        int iParseColorSafe = AppUtils2.parseColorSafe(str);

                        gradientDrawable.setStroke(strokeWidth, iParseColorSafe);
                    }
                    if (str2 != null && !str2.isEmpty()) {
                        int iParseColorSafe = AppUtils2.parseColorSafe(str2);
                        gradientDrawable.setColor(iParseColorSafe);
                    }
                }
                targetView.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Refreshes the selected price from the current plan fields before asking BillingManager to
     * reload products with the given params. The UI follow-up, DelayedAction2 with code 0, is
     * queued only while the activity is alive and the fragment is attached. runOnUiThread runs it
     * at once when this is already the UI thread.
     */
    @Override
    public final void onPurchasesLoaded(List list, SyncTrigger params) {
        loadPlanPriceInfo();

        BillingManager.getInstance().loadProducts(false, params);

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            DelayedAction2 action = new DelayedAction2(this, 0);
            activity.runOnUiThread(action);
        }
    }

    /**
     * Shows planListLayout and keeps consumeLayout hidden; hideDefaultViews hides both.
     */
    public final void showPlanDetailsLayout() {
        if (planListLayout != null) {
            planListLayout.setVisibility(View.VISIBLE);
        }
        if (consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }
    }
}
