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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public static int displayVariant;
    public CardView planTwoCard;
    public CardView planOneCard;
    public Handler refreshHandler;
    public CardView planFiveCard;
    public SheetUiTask refreshTask;
    public Handler autoCloseHandler;
    public CardView offerCard;
    public SheetAction autoCloseTask;
    public TextView planTitleView;
    public LinearLayout planThreeLayout;
    public int selectedPlanIndex;
    public LinearLayout planTwoLayout;
    public LinearLayout planOneLayout;
    public LinearLayout planFiveLayout;
    public RelativeLayout subsSectionLayout;
    public RelativeLayout inAppSectionLayout;
    public View footerView;
    public DecimalFormat priceFormat;
    public RelativeLayout inAppExtraLayout;
    public TextView descriptionText;
    public RelativeLayout fourthOptionLayout;
    public View rootView;
    public RelativeLayout secondOptionLayout;
    public RecyclerView featuresRecycler;
    public Activity activity;
    public RelativeLayout thirdOptionLayout;
    public RelativeLayout firstOptionLayout;
    public PurchaseEvent purchaseEvent;
    public LinearLayout priceRowLayout;
    public PlanDetails planDetails;
    public LinearLayout featuresLayout;
    public LinearLayout subsPlansLayout;
    public LinearLayout subsFooterLayout;
    public boolean isComeFromOtherScreen;
    public TextView titleView;
    public ScrollView scrollView;
    public ShapeableImageView closeButton;
    public ImageView headerImage;
    public boolean isComeFromAppStartUp;
    public TextView planFiveTag;
    public boolean isComeFromHomeScreen;
    public SheetCloseListener closeListener;
    public TextView planThreeSubtitle;
    public LinearLayout initialLayout;
    public TextView planThreeTag;
    public LinearLayout planContentLayout;
    public TextView planTwoTag;
    public LinearLayout offerLayout;
    public RelativeLayout offerBannerLayout;
    public TextView planOneTag;
    public LinearLayout defaultNoteLayout;
    public TextView statusText;
    public RelativeLayout planThreeActiveBadge;
    public RelativeLayout planTwoActiveBadge;
    public RelativeLayout planOneActiveBadge;
    public RelativeLayout planThreeExtraBadge;
    public RelativeLayout planFiveActiveBadge;
    public CardView planThreeCard;
    public final ArrayList featureItems = new ArrayList<>();
    public int activePlanType;
    public String screenSource;
    public String headerTitle;
    public String headerSubtitle;
    public String firstOptionText;
    public String secondOptionText;
    public String thirdOptionText;
    public String fourthOptionText;
    public String fourthOptionExtraText;
    public String firstOfferText;
    public String secondOfferText;
    public String thirdOfferText;
    public String fourthOfferText;
    public String monthlyPriceText;
    public String yearlyPriceText;
    public String lifetimePriceText;
    public String discountText;
    public final ArrayList planOptions;
    public final ArrayList featureList;
    public final ArrayList reviewList;
    public String inAppProductId;
    public String planFiveProductId;
    public String planOneProductId;
    public String planTwoProductId;
    public String planThreeProductId;
    public String initialUiMode;
    public String purchaseUiMode;
    public String modeInApp;
    public String modeSubs;
    public String modeBoth;
    public String ctaText;
    public String ctaSubText;
    public String trialText;
    public boolean purchaseStarted;
    public String offerTitle;
    public String offerSubtitle;
    public String planOneTitle;
    public String planTwoTitle;
    public String planThreeTitle;
    public String planFiveTitle;
    public String planOneDescription;
    public String planTwoDescription;
    public String planThreeDescription;
    public String planFiveDescription;
    public String bestValueText;
    public String mostPopularText;
    public String savingsText;
    public String currencyCode;
    public String termsText;
    public String cancelAnytimeText;
    public String restoreText;
    public String footerText;
    public long priceAmountMicros;
    public String priceProductId;
    public boolean autoCloseCancelled;
    public String offerBorderColor;
    public String offerFillColor;
    public String planFillColor;
    public String percentageTextColor;
    public String percentageStrokeColor;
    public String activeTagFillColor;
    public String activeTagTextColor;
    public String activeTagStrokeColor;
    public String activeBorderColor;
    public boolean isRetentionFlow;
    public boolean isOfferBannerMode;

    /**
     * Applies the fetched purchase config and then posts the current purchase event on the
     * background dispatch mode. A null response is ignored, so nothing is applied or posted.
     */
    public final void onConfigLoaded(ConfigResponse response) {
        if (response != null) {
            String json = response.json;
            // The config JSON is parsed with Gson straight into PurchaseConfig, so field names in
            // the JSON must match that class.
            applyPurchaseConfig(GsonProvider.getGson().fromJson(json, PurchaseConfig.class));
            EventDispatcher dispatcher = EventDispatcher.getInstance();
            PurchaseEvent event = purchaseEvent;
            if (event != null) {
                event.toString();
            }
            // Posted even when purchaseEvent is null; only the toString call above is guarded.
            dispatcher.post(purchaseEvent, DispatchMode.BACKGROUND);
        }
    }

    /**
     * Starts a subscription purchase for the given product, using the offer path when an offer
     * token exists and the plain path otherwise.
     */
    public final void startSubscriptionPurchase(String productId) {
        prepareForPurchase();
        String offerToken = getOfferToken();
        String accountId = getAccountId();
        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.size();
        }
        // Only the yearly plan can be bought through the offer plan during the offer period
        PlanKind planKind = activePlanType == 3 && isOfferPeriod() ? PlanKind.OFFER_PLAN : PlanKind.BASE_PLAN;
        // An empty offer token means no offer applies, so the purchase falls through to the plain
        // subscription launch below.
        if (!offerToken.isEmpty()) {
            // Set before launching so that the result callbacks can tell a purchase was started
            // from this sheet.
            purchaseStarted = true;
            BillingManager.getInstance().launchSubscriptionWithOffer(activity, "subs", productId, offerToken, accountId,
                    BillingAction.PURCHASE_SUBS, planKind, "PURCHASE_SCREEN_V3");
            return;
        }
        purchaseStarted = true;
        BillingManager.getInstance().launchSubscription(activity, "subs", productId, accountId,
                BillingAction.PURCHASE_SUBS, planKind, "PURCHASE_SCREEN_V3");
    }

    /**
     * Drops cached formatting, plan and source state and stops any pending refresh.
     */
    public final void releaseResources() {
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (planDetails != null) {
            planDetails = null;
        }
        if (screenSource != null) {
            screenSource = null;
        }
        Handler handler = refreshHandler;
        // The handler is cleared only together with a non-null task; with a null task
        // refreshHandler is kept as it is.
        if (handler != null) {
            SheetUiTask task = refreshTask;
            if (task != null) {
                handler.removeCallbacks(task);
                refreshHandler = null;
                refreshTask = null;
            }
        }
    }

    // Marks the card of the plan the user already owns
    public final void highlightActivePlan() {
        // Plan content is shown and in-app sections hidden before any card is styled, so the
        // highlighted card is the one visible.
        showPlanContent();
        hideInAppSections();

        if (activePlanType == 1) {
            // A plan is highlighted only when its layout, badge and tag all exist; otherwise the
            // whole branch is skipped, including the card elevation.
            if (planOneLayout != null && planOneActiveBadge != null && planOneTag != null) {
                applyBorder(planOneLayout, 1.5f, activeBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                planOneActiveBadge.setVisibility(View.VISIBLE);
                planOneTag.setVisibility(View.GONE);
                if (planOneCard != null) {
                    planOneCard.setCardElevation(5f);
                    // Outline shadow colours exist only from API 28 (P). Color.parseColor throws
                    // on a malformed string, and nothing in this method catches it, so
                    // activeBorderColor must be a valid colour such as "#2E7D32".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activeBorderColor != null && !activeBorderColor.isEmpty()) {
                        int color = Color.parseColor(activeBorderColor);
                        planOneCard.setOutlineAmbientShadowColor(color);
                        planOneCard.setOutlineSpotShadowColor(color);
                    }
                }
            }

        } else if (activePlanType == 2) {
            if (planTwoLayout != null && planTwoActiveBadge != null && planTwoTag != null) {
                applyBorder(planTwoLayout, 1.5f, activeBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                planTwoActiveBadge.setVisibility(View.VISIBLE);
                planTwoTag.setVisibility(View.GONE);
                if (planTwoCard != null) {
                    planTwoCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activeBorderColor != null && !activeBorderColor.isEmpty()) {
                        int color = Color.parseColor(activeBorderColor);
                        planTwoCard.setOutlineAmbientShadowColor(color);
                        planTwoCard.setOutlineSpotShadowColor(color);
                    }
                }
            }

        } else if (activePlanType == 3) {
            // The yearly card also needs its extra badge before it is styled, because that badge
            // is hidden along with the tag.
            if (planThreeLayout != null && planThreeActiveBadge != null && planThreeTag != null && planThreeExtraBadge != null) {
                applyBorder(planThreeLayout, 1.5f, activeBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                planThreeActiveBadge.setVisibility(View.VISIBLE);
                planThreeTag.setVisibility(View.GONE);
                planThreeExtraBadge.setVisibility(View.GONE);
                if (planThreeSubtitle != null) {
                    planThreeSubtitle.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                }
                if (planThreeCard != null) {
                    planThreeCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activeBorderColor != null && !activeBorderColor.isEmpty()) {
                        int color = Color.parseColor(activeBorderColor);
                        planThreeCard.setOutlineAmbientShadowColor(color);
                        planThreeCard.setOutlineSpotShadowColor(color);
                    }
                }
            }

        } else if (activePlanType == 5) {
            // Plan five has no tag to hide, only an active badge to show.
            if (planFiveLayout != null && planFiveTag != null && planFiveActiveBadge != null) {
                applyBorder(planFiveLayout, 1.5f, activeBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                planFiveActiveBadge.setVisibility(View.VISIBLE);
                if (planFiveCard != null) {
                    planFiveCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activeBorderColor != null && !activeBorderColor.isEmpty()) {
                        int color = Color.parseColor(activeBorderColor);
                        planFiveCard.setOutlineAmbientShadowColor(color);
                        planFiveCard.setOutlineSpotShadowColor(color);
                    }
                }
            }
        }
    }

    /**
     * Dismisses the sheet, then picks what follows: an exit offer, continueAfterClose, or the
     * close listener. Any exception is only printed.
     */
    public final void closeSheet() {
        try {
            if (isAdded()) {
                // The shown flag is cleared before dismissing so that another sheet may be opened
                // from the follow-up steps below.
                BottomSheetManager.isBsdShown = false;
                // State-loss dismissal lets the sheet close even after the host has saved its
                // instance state.
                dismissAllowingStateLoss();
                logCloseAnalytics();
                refreshActivities();
                AppPreferences.getInstance().isPremium();
                // In the retention flow, non-premium users never reach the close listener, because
                // both paths here return.
                if (isRetentionFlow && !AppPreferences.getInstance().isPremium()) {
                    // The exit offer is scheduled only when the sheet was not opened at app
                    // start-up, the offer has not been shown, the active plan type is 3 and the
                    // exit offer is enabled.
                    if (!isComeFromAppStartUp && !AppPreferences.getInstance().isOfferShown() && activePlanType == 3
                            && AppConstants.isExitOfferEnabled) {
                        // Runs SheetAction 0 on the main looper one second (1000 ms) after the
                        // dismiss.
                        new Handler(Looper.getMainLooper()).postDelayed(new SheetAction(this, 0), 1000L);
                        return;
                    }
                    continueAfterClose();
                    return;
                }
                // A non-premium user who came from none of the three known entry points continues
                // the flow instead of notifying the listener.
                if (!isComeFromAppStartUp && !isComeFromHomeScreen && !isComeFromOtherScreen
                        && !AppPreferences.getInstance().isPremium()) {
                    continueAfterClose();
                    return;
                }
                // Reached by premium users and by sheets opened from start-up, home or another
                // screen.
                if (closeListener != null) {
                    closeListener.onSheetClosed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sheets opened at app start-up have an auto-close task. The flag records that auto-close
     * was stopped.
     */
    public final void cancelAutoClose() {
        if (isComeFromAppStartUp) {
            autoCloseCancelled = true;
            // A handler is created if needed so that removeCallbacks always has a handler to call;
            // removing from a new handler has no effect.
            if (autoCloseHandler == null) {
                autoCloseHandler = new Handler(Looper.getMainLooper());
            }
            autoCloseHandler.removeCallbacks(autoCloseTask);
        }
    }

    // Back press closes the sheet only while the close button is visible
    public final void setupBackPress() {
        if (getDialog() != null && closeButton != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (closeButton.getVisibility() == View.VISIBLE) {
                dialog.setCancelable(true);
                // SheetAction 6 is the back-press handler used while the sheet may be closed.
                SheetAction action = new SheetAction(this, 6);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(action, 0));
                return;
            }
            // With the close button hidden, the dialog cannot be cancelled. The blocker callback
            // takes back presses so they do not dismiss the sheet.
            dialog.setCancelable(false);
            SimpleAction blocker = new SimpleAction(9);
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(blocker, 0));
        }
    }

    /**
     * Plan five's id depends on selectedPlanIndex, so the index must be set before this runs.
     */
    public final void loadProductIds() {
        planFiveProductId = getProductIdForPlan(selectedPlanIndex);
        planOneProductId = BillingManager.getInstance().getPlanOneProductId();
        planTwoProductId = BillingManager.getInstance().getPlanTwoProductId();
        // During the offer period the yearly slot uses the offer product instead of the regular
        // yearly product.
        if (isOfferPeriod()) {
            planThreeProductId = BillingManager.getInstance().offerProductId;
        } else {
            planThreeProductId = BillingManager.getInstance().getPlanThreeProductId();
        }
        inAppProductId = BillingManager.getInstance().getInAppProductId();
    }

    @Override
    public final void showMessage(String message) {
        View root = rootView.getRootView();
        AppUtils2.showSnackbar(activity, root, message);
    }

    public final void hideInAppSections() {
        if (inAppSectionLayout != null) {
            inAppSectionLayout.setVisibility(View.GONE);
        }
        if (inAppExtraLayout != null) {
            inAppExtraLayout.setVisibility(View.GONE);
        }
    }

    // Reloads the product ids of every plan except the one already owned
    public final void refreshOtherProductIds(int ownedPlanType) {
        if (ownedPlanType == 1) {
            planFiveProductId = getProductIdForPlan(selectedPlanIndex);
            planTwoProductId = BillingManager.getInstance().getPlanTwoProductId();
            if (isOfferPeriod()) {
                planThreeProductId = BillingManager.getInstance().offerProductId;
                return;
            }
            planThreeProductId = BillingManager.getInstance().getPlanThreeProductId();
        } else if (ownedPlanType == 2) {
            planFiveProductId = getProductIdForPlan(selectedPlanIndex);
            planOneProductId = BillingManager.getInstance().getPlanOneProductId();
            if (isOfferPeriod()) {
                planThreeProductId = BillingManager.getInstance().offerProductId;
                return;
            }
            planThreeProductId = BillingManager.getInstance().getPlanThreeProductId();
        } else if (ownedPlanType == 3) {
            planFiveProductId = getProductIdForPlan(selectedPlanIndex);
            planOneProductId = BillingManager.getInstance().getPlanOneProductId();
            planTwoProductId = BillingManager.getInstance().getPlanTwoProductId();
        } else if (ownedPlanType == 5) {
            planOneProductId = BillingManager.getInstance().getPlanOneProductId();
            planTwoProductId = BillingManager.getInstance().getPlanTwoProductId();
            if (isOfferPeriod()) {
                planThreeProductId = BillingManager.getInstance().offerProductId;
            } else {
                planThreeProductId = BillingManager.getInstance().getPlanThreeProductId();
            }
        }
    }

    /**
     * Swaps the initial layout and offer banner for the plan content.
     */
    public final void showPlanContent() {
        if (initialLayout != null) {
            initialLayout.setVisibility(View.GONE);
        }
        if (offerBannerLayout != null) {
            offerBannerLayout.setVisibility(View.GONE);
        }
        if (planContentLayout != null) {
            planContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styling needs a live activity and an attached fragment. The note is hidden and the in-app
     * section shown regardless of that check.
     */
    public final void showOfferCard() {
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            if (offerLayout != null && offerCard != null) {
                applyOfferBorder(offerLayout, offerBorderColor, offerFillColor);
                offerCard.setCardElevation(5f);
                // Same API 28 and colour-parsing rule as the plan cards: offerBorderColor must be
                // a valid colour string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && offerBorderColor != null && !offerBorderColor.isEmpty()) {
                    int color = Color.parseColor(offerBorderColor);
                    offerCard.setOutlineAmbientShadowColor(color);
                    offerCard.setOutlineSpotShadowColor(color);
                }
            }
        }
        if (defaultNoteLayout != null) {
            defaultNoteLayout.setVisibility(View.GONE);
        }
        showInAppSection();
    }

    public final void hideSubsRows() {
        if (subsPlansLayout != null) {
            subsPlansLayout.setVisibility(View.GONE);
        }
        if (subsFooterLayout != null) {
            subsFooterLayout.setVisibility(View.GONE);
        }
    }

    // Picks the first known product id and reads its price in micros
    public final void loadPriceAmount() {
        if (getOverrideProductId(5) != null && !getOverrideProductId(5).isEmpty()) {
            priceProductId = getOverrideProductId(5);
        } else if (planOneProductId != null && !planOneProductId.isEmpty()) {
            priceProductId = planOneProductId;
        } else if (planTwoProductId != null && !planTwoProductId.isEmpty()) {
            priceProductId = planTwoProductId;
        } else if (planThreeProductId != null && !planThreeProductId.isEmpty()) {
            priceProductId = planThreeProductId;
        }
        String productId = priceProductId;
        if (productId != null && !productId.isEmpty()) {
            ProductInfo productInfo = PriceUtils.findProductDetails(productId, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
            if (productInfo != null && productInfo.offers != null) {
                PricingPhase pricingPhase = PriceUtils.getFirstPricingPhase(productInfo, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
                if (pricingPhase != null) {
                    // The price is in micros, so 4,990,000 means 4.99 in the product's currency.
                    // It is left unchanged when no pricing phase is found.
                    priceAmountMicros = pricingPhase.priceAmountMicros;
                }
            }
        }
    }

    /**
     * Makes every price-related view visible; nothing here hides them again.
     */
    public final void showPriceViews() {
        if (initialLayout != null) {
            initialLayout.setVisibility(View.GONE);
        }
        if (planContentLayout != null) {
            planContentLayout.setVisibility(View.VISIBLE);
        }
        if (priceRowLayout != null) {
            priceRowLayout.setVisibility(View.VISIBLE);
        }
        if (planTitleView != null) {
            planTitleView.setVisibility(View.VISIBLE);
        }
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
        if (descriptionText != null) {
            descriptionText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh tag background from the active-plan drawable. Each colour is applied only
     * when set.
     */
    public final void styleActivePlanTag(TextView view, RelativeLayout layout) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded() && view != null && layout != null) {
                // A drawable that is not a GradientDrawable throws ClassCastException, which the
                // Throwable catch absorbs, leaving the old background.
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
                if (drawable != null) {
                    if (activeTagStrokeColor != null && !activeTagStrokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.2f), AppUtils2.parseColor(activeTagStrokeColor));
                    }
                    if (activeTagFillColor != null && !activeTagFillColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColor(activeTagFillColor));
                    }
                    if (activeTagTextColor != null && !activeTagTextColor.isEmpty()) {
                        view.setTextColor(AppUtils2.parseColor(activeTagTextColor));
                    }
                }
                // Set even when the drawable is null, which clears the background.
                layout.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Shows each option row only when its text is available
    public final void updateOptionVisibility() {
        if (!isOfferPeriod() && BillingManager.getInstance().offersEnabled) {
            if (firstOfferText != null && !firstOfferText.isEmpty()) {
                // In offer banner mode the first row is never made visible. It is not hidden
                // either, so it keeps its earlier visibility.
                if (firstOptionLayout != null && !isOfferBannerMode) {
                    firstOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (firstOptionLayout != null) {
                firstOptionLayout.setVisibility(View.GONE);
            }
            if (secondOfferText != null && !secondOfferText.isEmpty()) {
                if (secondOptionLayout != null) {
                    secondOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (secondOptionLayout != null) {
                secondOptionLayout.setVisibility(View.GONE);
            }
            if (thirdOfferText != null && !thirdOfferText.isEmpty()) {
                if (thirdOptionLayout != null) {
                    thirdOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (thirdOptionLayout != null) {
                thirdOptionLayout.setVisibility(View.GONE);
            }
            if (fourthOfferText != null && !fourthOfferText.isEmpty()) {
                if (fourthOptionLayout != null) {
                    fourthOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (fourthOptionLayout != null) {
                fourthOptionLayout.setVisibility(View.GONE);
            }
        } else {
            if (firstOptionText != null && !firstOptionText.isEmpty()) {
                if (firstOptionLayout != null && !isOfferBannerMode) {
                    firstOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (firstOptionLayout != null) {
                firstOptionLayout.setVisibility(View.GONE);
            }
            if (secondOptionText != null && !secondOptionText.isEmpty()) {
                if (secondOptionLayout != null) {
                    secondOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (secondOptionLayout != null) {
                secondOptionLayout.setVisibility(View.GONE);
            }
            if (thirdOptionText != null && !thirdOptionText.isEmpty()) {
                if (thirdOptionLayout != null) {
                    thirdOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (thirdOptionLayout != null) {
                thirdOptionLayout.setVisibility(View.GONE);
            }
            // The fourth row needs both its main and extra text; the offer branch above checks
            // only one text.
            if (fourthOptionText != null && !fourthOptionText.isEmpty()
                    && fourthOptionExtraText != null && !fourthOptionExtraText.isEmpty()) {
                if (fourthOptionLayout != null) {
                    fourthOptionLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (fourthOptionLayout != null) {
                fourthOptionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same styling pattern as the active tag, but the drawable is applied to the text view itself
     * and the fill colour is not changed.
     */
    public final void stylePercentageBadge(TextView view) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
                if (drawable != null) {
                    if (percentageStrokeColor != null && !percentageStrokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.2f), AppUtils2.parseColor(percentageStrokeColor));
                    }
                    if (percentageTextColor != null && !percentageTextColor.isEmpty()) {
                        view.setTextColor(AppUtils2.parseColor(percentageTextColor));
                    }
                }
                view.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Sets up the sections for in-app, subscription or both purchase modes
    public final void displayPurchaseSelectionUi(String log) {
        // In-app mode hides all subscription rows and sections, then shows the in-app section and
        // the offer card.
        if (purchaseUiMode.equals(modeInApp)) {
            String trace = log.concat("displayPurchaseSelectionUI() \n> ");
            resetPurchaseUi();
            hideSubsRows();
            if (subsSectionLayout != null) {
                subsSectionLayout.setVisibility(View.GONE);
            }
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.GONE);
            }
            if (offerBannerLayout != null && isOfferBannerMode) {
                offerBannerLayout.setVisibility(View.VISIBLE);
            }
            showInAppSection();
            showPriceViews();
            bindInAppPurchaseUi(trace + "lunchInAppPurchaseUI() \n> ");
            refreshInAppSelection();
            showOfferCard();
            return;
        }
        // Subscription mode hides the in-app sections, then binds and refreshes the subscription
        // plans.
        if (purchaseUiMode.equals(modeSubs)) {
            String trace = log.concat("displayPurchaseSelectionUI() \n> ");
            resetPurchaseUi();
            showPlanContent();
            hideInAppSections();
            showPriceViews();
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.VISIBLE);
            }
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.VISIBLE);
            }
            if (subsFooterLayout != null) {
                subsFooterLayout.setVisibility(View.VISIBLE);
            }
            showSubsSection();
            updateOptionVisibility();
            bindSubsPurchaseUi(trace + "lunchSubsPurchaseUI() \n> ");
            refreshSubsSelection();
            return;
        }
        // Both mode binds both purchase types. The final visibility of the two sections is settled
        // by the checks at the end, so those must stay last.
        if (purchaseUiMode.equals(modeBoth)) {
            String trace = log.concat("displayPurchaseSelectionUI() \n> ");
            resetPurchaseUi();
            if (offerBannerLayout != null && isOfferBannerMode) {
                offerBannerLayout.setVisibility(View.VISIBLE);
            }
            showPriceViews();
            bindInAppPurchaseUi(trace + "lunchBothPurchaseUI() \n> ");
            refreshInAppSelection();
            // The offer card is shown for display variant 4 or a special offer, unless the sheet
            // was first opened in subscription mode.
            if ((displayVariant == 4 || hasSpecialOffer()) && !initialUiMode.equals(modeSubs)) {
                showOfferCard();
            }
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.VISIBLE);
            }
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.VISIBLE);
            }
            if (subsFooterLayout != null) {
                subsFooterLayout.setVisibility(View.VISIBLE);
            }
            updateOptionVisibility();
            bindSubsPurchaseUi(trace + "lunchBothPurchaseUI() \n> ");
            refreshSubsSelection();
            // A special offer wins over the initial mode: in-app is shown and subscriptions
            // hidden. Otherwise an initial subscription mode hides in-app.
            if (hasSpecialOffer()) {
                showInAppSection();
                if (subsSectionLayout != null) {
                    subsSectionLayout.setVisibility(View.GONE);
                }
            } else if (initialUiMode.equals(modeSubs)) {
                showSubsSection();
                hideInAppSections();
            }
        }
    }

    /**
     * Gives a plan card its border from the given drawable. Stroke width is in dp, so 1.5 dp
     * becomes 4 px at density 2.67 after the int cast truncates.
     */
    public final void applyBorder(View view, float strokeWidthDp, String strokeColor, int drawableRes) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity, drawableRes);
                if (drawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(activity, strokeWidthDp), AppUtils2.parseColor(strokeColor));
                    }
                    if (planFillColor != null && !planFillColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColor(planFillColor));
                    }
                }
                // The background is set even if the drawable is null, which clears it.
                view.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing the in-app section always hides the extra in-app layout.
     */
    public final void showInAppSection() {
        if (inAppSectionLayout != null) {
            inAppSectionLayout.setVisibility(View.VISIBLE);
        }
        if (inAppExtraLayout != null) {
            inAppExtraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the brown offer border drawable with a fixed 1.5 dp stroke. Empty colours keep the
     * drawable's own values.
     */
    public final void applyOfferBorder(View view, String strokeColor, String fillColor) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.border_rect_brown_festival_paywall);
                if (drawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.5f), AppUtils2.parseColor(strokeColor));
                    }
                    if (fillColor != null && !fillColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColor(fillColor));
                    }
                }
                view.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProductDetailsLoaded(List list, BillingAction action) {
        loadPriceAmount();
        BillingManager.getInstance().setQueryRunning(false, action);
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            // Skipped once the activity is gone or the fragment is detached, so no views are
            // touched after teardown.
            activity.runOnUiThread(new SheetUiTask(this, 0));
        }
    }

    public final void showSubsSection() {
        if (subsSectionLayout != null) {
            subsSectionLayout.setVisibility(View.VISIBLE);
        }
    }
}
