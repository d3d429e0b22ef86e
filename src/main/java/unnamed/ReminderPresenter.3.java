/*
 * Drives a subscription paywall shown as a dialog fragment. It copies plan, offer and price
 * identifiers from the BillingManager singleton into string fields, shows, hides and restyles plan
 * cards according to selectedIndex and selectedPlanType, and starts a subscription purchase when
 * asked. Card colours are kept as strings and parsed only when a card is drawn, so a null or empty
 * colour leaves the drawable's own stroke or fill in place. Price callbacks arrive through
 * onPurchasesLoaded, which resolves the base price and then posts UI work to the host activity. On
 * dismissal the fragment uses launch, billing-support and festival flags to choose between opening
 * a follow-up offer and notifying the billingManager listener.
 */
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
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener and as both billing callback types; showMessage and
 * onPurchasesLoaded are the overridden callbacks that appear here.
 */
public class ReminderPresenter extends BaseFragment2 implements View.OnClickListener, PurchaseListener, BillingCallback {
    /**
     * Static, so one value is shared by every instance. In the combined plan mode, a value of 4
     * forces styleBaseCard just as isCurrentPlanDefault does.
     */
    public static int defaultPurchaseSelection;
    public CardView cardSixMonth;
    public CardView cardLifetime;
    public CardView cardView;
    /**
     * Holds delayedClickTask. releaseResources removes that task from this handler before both
     * references are dropped.
     */
    public Handler mainHandler;
    public TextView alreadyRestoreText;
    public ClickDelayRunnable delayedClickTask;
    /**
     * Created lazily in cancelRetry the first time it is needed.
     */
    public Handler delayHandler;
    public UiTaskRunnable2 delayedRunnable;
    public RelativeLayout basePlanView;
    public LinearLayout lifetimeOptionLayout;
    /**
     * Passed to updateSavedItem to produce selectedPlanKey.
     */
    public int savedPlanIndex;
    public RelativeLayout closeLayout;
    public View basePlanDivider;
    public LinearLayout monthlyPlanLayout;
    public RelativeLayout consumeLayout;
    public TextView bottomNoteText;
    public LinearLayout lifetimePlanLayout;
    public RelativeLayout bothPlansContainer;
    public LinearLayout festivalLayout;
    public RelativeLayout bothPlansBadgeView;
    public RelativeLayout bothPlansPriceView;
    public DecimalFormat priceFormat;
    public RelativeLayout basePlanContainer;
    public LinearLayout planOptionsLayout;
    public View dialogRootView;
    public LinearLayout planDetailsLayout;
    public Activity hostActivity;
    public LinearLayout subscriptionPlanLayout;
    public LinearLayout planListLayout;
    public FilePicker analyticsHelper;
    /**
     * Read only on the dismissal path that is not a first launch. When true, the listener is
     * notified instead of showScholarshipOrOffer being called.
     */
    public boolean hasPendingPurchase;
    public TextView titleText;
    public ScrollView scrollView;
    public ShapeableImageView avatarImage;
    public ImageView closeImage;
    public TextView festivalPrice;
    public LinearLayout contentContainer;
    public LinearLayout monthlyCardLayout;
    /**
     * When set, cancelRetry does its work, and dismissal outside the first-launch path always ends
     * in onDismissed on the listener.
     */
    public boolean festivalOfferFlag;
    public TextView yearlySubtitleText;
    public TextView footnoteText;
    public boolean isComeFromHomeScreen;
    public LinearLayout baseCardLayout;
    public InstantOfferListener billingManager;
    public TextView lifetimeSubtitleText;
    public RelativeLayout layoutM0;
    public LinearLayout cancelAnyTimeLayout;
    public TextView monthlyPrice;
    public TextView priceDetail;
    public TextView descriptionText;
    public RelativeLayout layoutU0;
    public RelativeLayout layoutV0;
    public RelativeLayout layoutW0;
    public RelativeLayout layoutX;
    public RelativeLayout festivalBanner;
    public CardView cardMonthly;
    public CardView sixMonthCard;
    /**
     * Picks the card to highlight in applyPlanHighlight (cases 1, 2, 3 and 5) and the fields
     * refreshed in updatePriceForPlan. The value 3 also allows OFFER_PLAN in launchPurchase.
     */
    public int selectedIndex;
    public String appName;
    /**
     * The active* purchase ids decide badge visibility when the festival offer can show or the
     * banner is off. An empty id hides the matching badge.
     */
    public String activeAdFreePurchaseId;
    public String metaTwelveMonthlyPurchaseId;
    public String activeWeeklyPurchaseId;
    public String activeMonthlyPurchaseId;
    public String activeSixMonthlyPurchaseId;
    public String activeTwelveMonthlyPurchaseId;
    /**
     * Must be non-empty together with activeTwelveMonthlyPurchaseId before bothPlansContainer is
     * shown.
     */
    public String biannualPlanKey;
    public String biannualAltPlanKey;
    public String footnoteKey;
    public String quadMonthRefKey;
    /**
     * pendingOptionId, festivalPlanId2, lifetimeAltPlanKey and quarterPriceCode drive the same
     * four badges when the other branch of updateBadgeVisibility runs.
     */
    public String pendingOptionId;
    public String festivalPlanId2;
    public String lifetimeAltPlanKey;
    public String quarterPriceCode;
    public String billingNote;
    public String couponSku;
    public String introPriceValue;
    public String freeTrialDescription;
    public final ArrayList planList;
    public final ArrayList priceList;
    public final ArrayList offerList;
    public String basePriceText;
    /**
     * Filled by refreshPriceInfo and updatePriceForPlan. Only currentPurchaseId, currentOfferId
     * and currentPurchaseType feed the key lookup in resolvePriceAmount.
     */
    public String selectedPlanKey;
    public String currentPurchaseId;
    public String currentOfferId;
    public String currentPurchaseType;
    public String currentPlanId;
    /**
     * Compared with equals against the three mode keys below, so it must be non-null before
     * displayPurchaseSelectionUI2 runs.
     */
    public String selectedPlanType;
    /**
     * activeStateKey, inactiveStateKey and bothLabel are the three mode values matched by
     * displayPurchaseSelectionUI2. Any other value leaves the UI unchanged.
     */
    public String activeStateKey;
    public String inactiveStateKey;
    public String bothLabel;
    public String errorMessage;
    public String debugLog;
    public boolean awaitingPurchase;
    public String activeWeeklyAmount;
    public String activeMonthlyAmount;
    public String activeSixMonthlyAmount;
    public String activeTwelveMonthlyAmount;
    public String activePerWeekOfMonth;
    public String splitLabel;
    public String defaultSixMonthOffer;
    public String badgeTextColor;
    public String badgeFillColor;
    public String monthlyAmount;
    public String monthlySavingsText;
    public String lifeTimeDiscountAmount;
    public String basePriceString;
    public String monthlyTemplate;
    public String lifetimeDiscountText;
    public String alternatePlanId;
    /**
     * Keeps its previous value when no price can be looked up, because resolvePriceAmount assigns
     * it only after a successful lookup.
     */
    public long basePriceMicros;
    /**
     * Not cleared when every candidate id is empty, so a stale key from an earlier call can be
     * looked up again.
     */
    public String currentPlanKey;
    public boolean isDismissPending;
    /**
     * accentColor and accentLabel are the stroke and fill handed to applyBrownBorder. accentColor
     * also goes to Color.parseColor for the shadow tint, so it must be in a format that method
     * accepts.
     */
    public String accentColor;
    public String accentLabel;
    /**
     * Used as the fill by applyBorderBackground for every highlighted card, whatever colour is
     * passed in as the stroke.
     */
    public String activeFillColor;
    public String activeTextColor;
    public String percentStrokeColor;
    public String activeBackgroundColor;
    public String activeTitleColor;
    public String activeStrokeColor;
    /**
     * Used both as the highlight stroke and as the raw input to Color.parseColor for shadows.
     * Color.parseColor throws IllegalArgumentException on strings it cannot parse.
     */
    public String borderColorName;
    public boolean isFirstLaunch2;
    /**
     * When true, basePlanContainer is never made visible and layoutM0 is shown in the active and
     * combined modes.
     */
    public boolean hidePromo;

    /**
     * Starts a subscription purchase for planIdentifier. The purchase type and source tag are
     * fixed, and the flow goes through one of two BillingManager entry points depending on whether
     * an active purchase id exists.
     */
    public final void launchPurchase(String planIdentifier) {
        logPurchaseClick();
        // Must be non-null, since isEmpty is called on it below. A non-empty value is passed on so
        // billing can act on the existing purchase.
        String purchaseToken = findActivePurchaseId();
        String id = getCachedProductId();

        if (BillingManager.getInstance().purchases != null) {
            BillingManager.getInstance().purchases.size();
        }

        // Starts as the base plan. It switches to the offer plan only when card 3 is selected and
        // the festival offer can show; for example, selectedIndex 3 with the festival offer
        // unavailable still buys the base plan.
        OfferPlanType planType = OfferPlanType.BASE_PLAN;
        if (selectedIndex == 3 && canShowFestivalOffer()) {
            planType = OfferPlanType.OFFER_PLAN;
        }

        // Both branches set awaitingPurchase before handing off, so the flag is raised even if
        // billing never calls back. The branch only decides whether the purchase token is
        // forwarded.
        if (!purchaseToken.isEmpty()) {
            awaitingPurchase = true;
            BillingManager.getInstance().startSubsPurchase(hostActivity, "subs", planIdentifier, purchaseToken, id, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        } else {
            awaitingPurchase = true;
            BillingManager.getInstance().startPurchaseWithoutPlan(hostActivity, "subs", planIdentifier, id, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        }
    }

    /**
     * Drops held references when the screen goes away. The click task is removed from mainHandler
     * before the handler is dropped, so a pending delayed click cannot fire afterwards. That
     * cleanup runs only when both fields are set.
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
        if (mainHandler != null && delayedClickTask != null) {
            mainHandler.removeCallbacks(delayedClickTask);
            mainHandler = null;
            delayedClickTask = null;
        }
    }

    /**
     * Resets shared views, then outlines the card that matches selectedIndex with a 1.5 dp border,
     * reveals that card's extra layout and lifts the card to elevation 5. If any view a case needs
     * is null, that case returns before styling anything. Other indices only get the reset.
     */
    public final void applyPlanHighlight() {
        showContentState();
        hideSubscriptionViews();
        switch (selectedIndex) {
            case 1:
                if (lifetimePlanLayout == null || layoutW0 == null || monthlyPrice == null) {
                    return;
                }
                applyBorderBackground(lifetimePlanLayout, 1.5f, borderColorName, R.drawable.border_rect_green_festival_paywall);
                layoutW0.setVisibility(View.VISIBLE);
                monthlyPrice.setVisibility(View.GONE);
                if (cardSixMonth != null) {
                    cardSixMonth.setCardElevation(5.0f);
                    // Outline shadow colours exist only from API 28, so older devices keep the
                    // elevation without the tint.
                    if (Build.VERSION.SDK_INT >= 28 && borderColorName != null && !borderColorName.isEmpty()) {
                        int parseColor = Color.parseColor(borderColorName);
                        cardSixMonth.setOutlineAmbientShadowColor(parseColor);
                        cardSixMonth.setOutlineSpotShadowColor(parseColor);
                    }
                }
                break;
            case 2:
                if (monthlyPlanLayout == null || layoutV0 == null || lifetimeSubtitleText == null) {
                    return;
                }
                applyBorderBackground(monthlyPlanLayout, 1.5f, borderColorName, R.drawable.border_rect_green_festival_paywall);
                layoutV0.setVisibility(View.VISIBLE);
                lifetimeSubtitleText.setVisibility(View.GONE);
                if (sixMonthCard != null) {
                    sixMonthCard.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= 28 && borderColorName != null && !borderColorName.isEmpty()) {
                        int parseColor = Color.parseColor(borderColorName);
                        sixMonthCard.setOutlineAmbientShadowColor(parseColor);
                        sixMonthCard.setOutlineSpotShadowColor(parseColor);
                    }
                }
                break;
            case 3:
                if (lifetimeOptionLayout == null || layoutU0 == null || footnoteText == null || layoutX == null) {
                    return;
                }
                applyBorderBackground(lifetimeOptionLayout, 1.5f, borderColorName, R.drawable.border_rect_green_festival_paywall);
                layoutU0.setVisibility(View.VISIBLE);
                footnoteText.setVisibility(View.GONE);
                layoutX.setVisibility(View.GONE);

                // Optional: the subtitle is swapped only when this view exists, and the highlight
                // goes ahead without it.
                if (yearlySubtitleText != null) {
                    yearlySubtitleText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                }

                if (cardMonthly != null) {
                    cardMonthly.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= 28 && borderColorName != null && !borderColorName.isEmpty()) {
                        int parseColor = Color.parseColor(borderColorName);
                        cardMonthly.setOutlineAmbientShadowColor(parseColor);
                        cardMonthly.setOutlineSpotShadowColor(parseColor);
                    }
                }
                break;
            case 5:
                if (festivalLayout == null || festivalPrice == null || festivalBanner == null) {
                    return;
                }
                applyBorderBackground(festivalLayout, 1.5f, borderColorName, R.drawable.border_rect_green_festival_paywall);
                festivalBanner.setVisibility(View.VISIBLE);
                if (cardLifetime != null) {
                    cardLifetime.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= 28 && borderColorName != null && !borderColorName.isEmpty()) {
                        int parseColor = Color.parseColor(borderColorName);
                        cardLifetime.setOutlineAmbientShadowColor(parseColor);
                        cardLifetime.setOutlineSpotShadowColor(parseColor);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void showMessage(String str) {
        // dialogRootView must already be set; the snackbar is attached to its root view.
        ContextUtils.showSnackbarOnUi(hostActivity, dialogRootView.getRootView(), str);
    }

    /**
     * Runs only while the fragment is added. It clears the refresh flag, dismisses without the
     * state-loss check, sends the close analytics and refreshes, then picks a follow-up. Any
     * exception is printed, and the remaining steps are skipped.
     */
    public final void dismissDialog() {
        try {
            if (isAdded()) {
                ProManager.isRefreshRequired = false;
                dismissAllowingStateLoss();
                sendCloseAnalytics();
                refreshOnResume();

                PreferenceStore.getInstance().isBillingSupported();

                // First-launch path on a device where billing is not supported.
                if (isFirstLaunch2 && !PreferenceStore.getInstance().isBillingSupported()) {
                    // The follow-up is delayed by 1000 ms through UiTaskRunnable2 only when all
                    // four hold: festivalOfferFlag is off, the survey-fail screen has not been
                    // shown, card 3 is selected, and the festival feature is enabled. Otherwise
                    // showScholarshipOrOffer runs at once.
                    if (festivalOfferFlag || PreferenceStore.getInstance().isSurveyFailShown() || selectedIndex != 3 || !AppState2.IS_FESTIVAL_ENABLED) {
                        showScholarshipOrOffer();
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new UiTaskRunnable2(this, 0), 1000L);
                    }
                } else if (!festivalOfferFlag) {
                    if (isComeFromHomeScreen) {
                        InstantOfferListener purchaseListener2 = this.billingManager;
                        if (purchaseListener2 != null) {
                            purchaseListener2.onDismissed();
                        }
                    } else if (!hasPendingPurchase) {
                        if (!PreferenceStore.getInstance().isBillingSupported()) {
                            showScholarshipOrOffer();
                        } else {
                            InstantOfferListener purchaseListener2 = this.billingManager;
                            if (purchaseListener2 != null) {
                                purchaseListener2.onDismissed();
                            }
                        }
                    } else {
                        InstantOfferListener purchaseListener2 = this.billingManager;
                        if (purchaseListener2 != null) {
                            purchaseListener2.onDismissed();
                        }
                    }
                } else {
                    InstantOfferListener purchaseListener2 = this.billingManager;
                    if (purchaseListener2 != null) {
                        purchaseListener2.onDismissed();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only in festival mode. It marks a pending dismissal and removes delayedRunnable from
     * delayHandler, creating that handler on the main looper if needed.
     */
    public final void cancelRetry() {
        if (festivalOfferFlag) {
            isDismissPending = true;
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.removeCallbacks(delayedRunnable);
        }
    }

    /**
     * Works only when the dialog is a BottomSheetDialog2 and avatarImage exists. A visible avatar
     * makes the sheet cancelable and ends with UiTaskRunnable2(this, 6). Otherwise the sheet is
     * made non-cancelable and ends with ActionRunnable(7).
     */
    public final void hideDialogWithAnimation() {
        if (getDialog() != null && avatarImage != null && (getDialog() instanceof BottomSheetDialog2)) {
            BottomSheetDialog2 bottomSheetDialog = (BottomSheetDialog2) getDialog();
            if (avatarImage.getVisibility() == View.VISIBLE) {
                bottomSheetDialog.setCancelable(true);
                AnimationHelper.dismissWithAnimation(bottomSheetDialog, new UiTaskRunnable2(this, 6), AppState.isActive(hostActivity), true);
            } else {
                bottomSheetDialog.setCancelable(false);
                AnimationHelper.dismissWithAnimation(bottomSheetDialog, new ActionRunnable(7), AppState.isActive(hostActivity), true);
            }
        }
    }

    /**
     * Refreshes every price-related id from BillingManager at once. The purchase type is the trial
     * id when the festival offer can show and the base plan id otherwise.
     */
    public final void refreshPriceInfo() {
        this.selectedPlanKey = updateSavedItem(savedPlanIndex);
        this.currentPurchaseId = BillingManager.getInstance().getPurchaseId();
        this.currentOfferId = BillingManager.getInstance().getOfferId();

        if (canShowFestivalOffer()) {
            this.currentPurchaseType = BillingManager.getInstance().trialPurchaseId;
        } else {
            this.currentPurchaseType = BillingManager.getInstance().getBasePlanId();
        }

        this.basePriceText = BillingManager.getInstance().getPlanId();
    }

    /**
     * Opposite of showPlanViews for closeLayout: it hides both closeLayout and consumeLayout.
     */
    public final void hideSubscriptionViews() {
        View view = this.closeLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.consumeLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes a different subset of ids for each plan index. 1 updates key, offer and type; 2
     * updates key, purchase and type; 3 updates key, purchase and offer; 5 updates purchase, offer
     * and type. Any other index changes nothing, and fields that are skipped keep their earlier
     * values.
     */
    public final void updatePriceForPlan(int i) {
        if (i == 1) {
            this.selectedPlanKey = updateSavedItem(savedPlanIndex);

            this.currentOfferId = BillingManager.getInstance().getOfferId();

            if (canShowFestivalOffer()) {
                currentPurchaseType = BillingManager.getInstance().trialPurchaseId;
            } else {
                this.currentPurchaseType = BillingManager.getInstance().getBasePlanId();
            }
        } else if (i != 2) {
            if (i == 3) {
                this.selectedPlanKey = updateSavedItem(savedPlanIndex);

                this.currentPurchaseId = BillingManager.getInstance().getPurchaseId();

                this.currentOfferId = BillingManager.getInstance().getOfferId();
            } else if (i == 5) {
                this.currentPurchaseId = BillingManager.getInstance().getPurchaseId();
                this.currentOfferId = BillingManager.getInstance().getOfferId();
                if (canShowFestivalOffer()) {
                    currentPurchaseType = BillingManager.getInstance().trialPurchaseId;
                } else {
                    this.currentPurchaseType = BillingManager.getInstance().getBasePlanId();
                }
            }
        } else {
            this.selectedPlanKey = updateSavedItem(savedPlanIndex);
            this.currentPurchaseId = BillingManager.getInstance().getPurchaseId();

            if (canShowFestivalOffer()) {
                currentPurchaseType = BillingManager.getInstance().trialPurchaseId;
            } else {
                this.currentPurchaseType = BillingManager.getInstance().getBasePlanId();
            }
        }
    }

    /**
     * Despite the name, hides contentContainer and layoutM0 and shows only monthlyCardLayout.
     */
    public final void showContentState() {
        View view = this.contentContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.layoutM0;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = this.monthlyCardLayout;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the accent border and elevation on the base card, but only while the host is alive and
     * the fragment is added. Hiding the cancel-any-time row and showing closeLayout happen either
     * way.
     */
    public final void styleBaseCard() {
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            if (this.baseCardLayout != null && this.cardView != null) {
                applyBrownBorder(this.baseCardLayout, accentColor, accentLabel);

                this.cardView.setCardElevation(5.0f);

                if (Build.VERSION.SDK_INT >= 28 && this.accentColor != null && !this.accentColor.isEmpty()) {
                    int parseColor = Color.parseColor(this.accentColor);
                    this.cardView.setOutlineAmbientShadowColor(parseColor);
                    this.cardView.setOutlineSpotShadowColor(parseColor);
                }
            }
        }
        if (this.cancelAnyTimeLayout != null) {
            this.cancelAnyTimeLayout.setVisibility(View.GONE);
        }
        showPlanViews();
    }

    public final void hideSubsViews() {
        View view = subscriptionPlanLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = planListLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the price lookup key in priority order: product 5, then the purchase id, offer id and
     * purchase type. For example, if product 5 and the purchase id are empty and the offer id is
     * not, the offer id becomes the key. The method then stores that key's price in micros.
     */
    public final void resolvePriceAmount() {
        if (getProductId(5) == null || getProductId(5).isEmpty()) {
            String str = this.currentPurchaseId;
            if (str != null && !str.isEmpty()) {
                currentPlanKey = this.currentPurchaseId;
            } else if (this.currentOfferId != null && !this.currentOfferId.isEmpty()) {
                currentPlanKey = this.currentOfferId;
            } else if (this.currentPurchaseType != null && !this.currentPurchaseType.isEmpty()) {
                currentPlanKey = this.currentPurchaseType;
            }
        } else {
            currentPlanKey = getProductId(5);
        }
        String planKey = currentPlanKey;
        if (planKey != null && !planKey.isEmpty()) {
            // Both lookups may return null. Either null leaves basePriceMicros unchanged.
            SubscriptionOffer offer = Logger2.getSubscriptionOffer(planKey, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
            if (offer != null && offer.productInfo != null) {
                PriceInfo productPricing = Logger2.getProductPricing(offer, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
                if (productPricing != null) {
                    basePriceMicros = productPricing.priceAmountMicros;
                }
            }
        }
        basePriceMicros = basePriceMicros;
    }

    /**
     * Shows the plan sections and the restore, divider and bottom-note views, and hides
     * contentContainer.
     */
    public final void showAllPlanViews() {
        View view = contentContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = monthlyCardLayout;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = planOptionsLayout;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
        View view4 = alreadyRestoreText;
        if (view4 != null) {
            view4.setVisibility(View.VISIBLE);
        }
        View view5 = basePlanDivider;
        if (view5 != null) {
            view5.setVisibility(View.VISIBLE);
        }
        View view6 = bottomNoteText;
        if (view6 != null) {
            view6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the selected-plan background from a GradientDrawable: a 1.2 dp stroke and fill from
     * the active colours, with the title recoloured. Each colour is applied only when non-empty.
     * Any Throwable, including a failed cast, is printed and the background is left as it was.
     */
    public final void applyActivePlanBackground(TextView textView, RelativeLayout relativeLayout) {
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded() && textView != null && relativeLayout != null) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorResources.getDrawable(hostActivity, R.drawable.ic_festival_paywall_active_plan);
                if (gradientDrawable != null) {
                    if (activeStrokeColor != null && !activeStrokeColor.isEmpty()) {
                        gradientDrawable.setStroke((int) DensityUtils.dpToPx(1.2f, hostActivity), ContextUtils.parseColorSafe(activeStrokeColor));
                    }
                    if (activeBackgroundColor != null && !activeBackgroundColor.isEmpty()) {
                        gradientDrawable.setColor(ContextUtils.parseColorSafe(activeBackgroundColor));
                    }
                    if (activeTitleColor != null && !activeTitleColor.isEmpty()) {
                        textView.setTextColor(ContextUtils.parseColorSafe(activeTitleColor));
                    }
                }
                // Runs even if the drawable came back null, which removes the layout's background.
                relativeLayout.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Shows each plan badge only when its plan id is present; the id set depends on the festival offer state.
    public final void updateBadgeVisibility() {
        View view;
        // The active* id set applies when the festival offer can show or the banner is switched
        // off. Otherwise the festival id set further down decides the same four views.
        if (canShowFestivalOffer() || !BillingManager.getInstance().showBanner) {
            String str = this.activeWeeklyPurchaseId;
            if (str == null || str.isEmpty()) {
                RelativeLayout relativeLayout = basePlanContainer;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
            } else if (basePlanContainer != null && !hidePromo) {
                basePlanContainer.setVisibility(View.VISIBLE);
            }
            String str2 = this.activeMonthlyPurchaseId;
            if (str2 == null || str2.isEmpty()) {
                RelativeLayout relativeLayout2 = bothPlansBadgeView;
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.GONE);
                }
            } else if (bothPlansBadgeView != null) {
                bothPlansBadgeView.setVisibility(View.VISIBLE);
            }
            String str3 = this.activeSixMonthlyPurchaseId;
            if (str3 == null || str3.isEmpty()) {
                RelativeLayout relativeLayout3 = bothPlansPriceView;
                if (relativeLayout3 != null) {
                    relativeLayout3.setVisibility(View.GONE);
                }
            } else if (bothPlansPriceView != null) {
                bothPlansPriceView.setVisibility(View.VISIBLE);
            }
            String str4 = this.activeTwelveMonthlyPurchaseId;
            // The container needs both the twelve-monthly id and biannualPlanKey. If either is
            // null or empty, it is hidden.
            if (str4 == null || str4.isEmpty() || this.biannualPlanKey == null || this.biannualPlanKey.isEmpty()) {
                view = bothPlansContainer;
                if (view == null) {
                    return;
                }
                view.setVisibility(View.GONE);
                return;
            }
            view = bothPlansContainer;
            if (view == null) {
                return;
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        String str5 = this.pendingOptionId;
        if (str5 == null || str5.isEmpty()) {
            RelativeLayout relativeLayout4 = basePlanContainer;
            if (relativeLayout4 != null) {
                relativeLayout4.setVisibility(View.GONE);
            }
        } else if (basePlanContainer != null && !hidePromo) {
            basePlanContainer.setVisibility(View.VISIBLE);
        }
        String str6 = this.festivalPlanId2;
        if (str6 == null || str6.isEmpty()) {
            RelativeLayout relativeLayout5 = bothPlansBadgeView;
            if (relativeLayout5 != null) {
                relativeLayout5.setVisibility(View.GONE);
            }
        } else if (bothPlansBadgeView != null) {
            bothPlansBadgeView.setVisibility(View.VISIBLE);
        }
        String str7 = this.lifetimeAltPlanKey;
        if (str7 == null || str7.isEmpty()) {
            RelativeLayout relativeLayout6 = bothPlansPriceView;
            if (relativeLayout6 != null) {
                relativeLayout6.setVisibility(View.GONE);
            }
        } else if (bothPlansPriceView != null) {
            bothPlansPriceView.setVisibility(View.VISIBLE);
        }
        String str8 = this.quarterPriceCode;
        if (str8 == null || str8.isEmpty()) {
            RelativeLayout relativeLayout7 = bothPlansContainer;
            if (relativeLayout7 == null) {
                return;
            }
            relativeLayout7.setVisibility(View.GONE);
            return;
        }
        view = bothPlansContainer;
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the percentage badge drawable with a 1.2 dp stroke and the active text colour.
     * Errors are printed rather than thrown, and the work is skipped when the host is gone or the
     * fragment is detached.
     */
    public final void applyPercentageBackground(TextView textView) {
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorResources.getDrawable(hostActivity, R.drawable.ic_festival_paywall_active_plan_percentage);
                if (gradientDrawable != null) {
                    if (percentStrokeColor != null && !percentStrokeColor.isEmpty()) {
                        gradientDrawable.setStroke((int) DensityUtils.dpToPx(1.2f, hostActivity), ContextUtils.parseColorSafe(percentStrokeColor));
                    }
                    if (activeTextColor != null && !activeTextColor.isEmpty()) {
                        textView.setTextColor(ContextUtils.parseColorSafe(activeTextColor));
                    }
                }

                textView.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds the plan screen for one of three modes chosen by selectedPlanType. str is a trace
     * prefix that grows with each call name before it reaches the price updaters. Order matters,
     * because later show and hide calls overwrite visibility set by earlier ones.
     */
    public final void displayPurchaseSelectionUI2(String str) {
        if (selectedPlanType.equals(activeStateKey)) {
            String str2 = str.concat("displayPurchaseSelectionUI() \n> ");
            showContentViews();
            hideSubsViews();

            View view = basePlanView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            View view2 = subscriptionPlanLayout;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }

            // Only when hidePromo is true; otherwise layoutM0 keeps whatever visibility it already
            // had.
            View view3 = layoutM0;
            if (view3 != null && hidePromo) {
                view3.setVisibility(View.VISIBLE);
            }
            showPlanViews();
            showAllPlanViews();
            updateInAppPriceByCurrency2(str2 + "lunchInAppPurchaseUI() \n> ");
            showPlanCard();
            styleBaseCard();
        } else if (selectedPlanType.equals(inactiveStateKey)) {
            String str3 = str.concat("displayPurchaseSelectionUI() \n> ");
            showContentViews();
            showContentState();
            hideSubscriptionViews();
            showAllPlanViews();

            View view4 = subscriptionPlanLayout;
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }
            View view5 = subscriptionPlanLayout;
            if (view5 != null) {
                view5.setVisibility(View.VISIBLE);
            }

            View view6 = planListLayout;
            if (view6 != null) {
                view6.setVisibility(View.VISIBLE);
            }
            showBasePlanView();
            updateBadgeVisibility();
            updatePriceDetails(str3 + "lunchSubsPurchaseUI() \n> ");
            updatePlanView();
        } else if (selectedPlanType.equals(bothLabel)) {
            String str4 = str.concat("displayPurchaseSelectionUI() \n> ");
            showContentViews();

            View view7 = layoutM0;
            if (view7 != null && hidePromo) {
                view7.setVisibility(View.VISIBLE);
            }
            showAllPlanViews();
            updateInAppPriceByCurrency2(str4 + "lunchBothPurchaseUI() \n> ");
            showPlanCard();
            // The base card is styled only for a default selection, and never when currentPlanId
            // equals the inactive key. currentPlanId must be non-null here.
            if ((defaultPurchaseSelection == 4 || isCurrentPlanDefault()) && !currentPlanId.equals(inactiveStateKey)) {
                styleBaseCard();
            }

            View view8 = subscriptionPlanLayout;
            if (view8 != null) {
                view8.setVisibility(View.VISIBLE);
            }
            View view9 = subscriptionPlanLayout;
            if (view9 != null) {
                view9.setVisibility(View.VISIBLE);
            }

            View view10 = planListLayout;
            if (view10 != null) {
                view10.setVisibility(View.VISIBLE);
            }

            updateBadgeVisibility();
            updatePriceDetails(str4 + "lunchBothPurchaseUI() \n> ");
            updatePlanView();
            // Final adjustment after the lists are shown. A default plan shows the close layout
            // and hides basePlanView, while the inactive plan id shows basePlanView and hides the
            // close and consume layouts.
            if (isCurrentPlanDefault()) {
                showPlanViews();
                View view11 = basePlanView;
                if (view11 != null) {
                    view11.setVisibility(View.GONE);
                }
            } else if (currentPlanId.equals(inactiveStateKey)) {
                showBasePlanView();
                hideSubscriptionViews();
            }
        }
    }

    /**
     * Loads drawableRes as a GradientDrawable, sets a stroke of dp width in the given colour, and
     * fills it with activeFillColor rather than with a parameter. The int cast truncates the pixel
     * width, so 4.5 px becomes 4. Errors are printed and the view is left unchanged.
     */
    public final void applyBorderBackground(View view, float dp, String color, int drawableRes) {
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {

                GradientDrawable drawable = (GradientDrawable) ColorResources.getDrawable(hostActivity, drawableRes);

                if (drawable != null) {

                    if (color != null && !color.isEmpty()) {
                        int pixelWidth = (int) DensityUtils.dpToPx(dp, hostActivity);
                        drawable.setStroke(pixelWidth, ContextUtils.parseColorSafe(color));
                    }

                    if (activeFillColor != null && !activeFillColor.isEmpty()) {
                        drawable.setColor(ContextUtils.parseColorSafe(activeFillColor));
                    }
                }

                view.setBackground(drawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onPurchasesLoaded(List list, SyncTrigger purchaseType) {
        // The price is resolved before purchases are refreshed, so basePriceMicros is current when
        // the posted UI task runs.
        resolvePriceAmount();
        BillingManager.getInstance().refreshPurchases(false, purchaseType);
        // UI work is posted only while the host is alive and the fragment is added, because the
        // callback may arrive after the screen has closed.
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new ClickDelayRunnable(this, 0));
        }
    }

    /**
     * Shows closeLayout and always hides consumeLayout.
     */
    public final void showPlanViews() {
        RelativeLayout relativeLayout = closeLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        RelativeLayout relativeLayout2 = consumeLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the brown border drawable: a 1.5 dp stroke in str and a fill in str2, each only when
     * non-empty. It works only while the host is alive and the fragment is added, and a failure is
     * printed rather than thrown.
     */
    public final void applyBrownBorder(View view, String str, String str2) {
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {

                int resourceId = R.drawable.border_rect_brown_festival_paywall;
                GradientDrawable gradientDrawable = (GradientDrawable) ColorResources.getDrawable(hostActivity, resourceId);

                if (gradientDrawable != null) {

                    if (str != null && !str.isEmpty()) {
                        float strokeWidth = 1.5f;
                        int parseDimension = (int) DensityUtils.dpToPx(strokeWidth, hostActivity);

                        int parseColorSafe = ContextUtils.parseColorSafe(str);
                        gradientDrawable.setStroke(parseDimension, parseColorSafe);
                    }

                    if (str2 != null && !str2.isEmpty()) {
                        int fillColor = ContextUtils.parseColorSafe(str2);
                        gradientDrawable.setColor(fillColor);
                    }
                }

                view.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reveals basePlanView if it is bound; nothing ever hides it here except
     * displayPurchaseSelectionUI2.
     */
    public final void showBasePlanView() {
        RelativeLayout relativeLayout = basePlanView;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
