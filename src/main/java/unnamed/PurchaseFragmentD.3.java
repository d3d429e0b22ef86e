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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PurchaseFragmentD extends BottomSheetDialogFragment implements View.OnClickListener , PurchaseListener , BillingListener {
    public CardView cardFestivalTop;
    public CardView cardOneTime;
    public Handler handler;
    public TextView planListTitle;
    public HideRunnable hideRunnable;
    public RelativeLayout cardLayoutTwo;
    public LinearLayout layTwelveMonthMain;
    public RelativeLayout cardLayoutThree;
    public TextView labelMetaPlan;
    public LinearLayout laySixMonthMain;
    public RelativeLayout cardLayoutFour;
    public LinearLayout layOneMonthMain;
    public RelativeLayout cardLayoutFive;
    public TextView labelOfferMeta;
    public LinearLayout layWeekMain;
    public RelativeLayout cardLayoutSix;
    public LinearLayout planInfoLayout;
    public DecimalFormat priceFormat;
    public RelativeLayout cardLayoutSeven;
    public LinearLayout fieldsLayout;
    public LinearLayout planListLayout;
    public ImageView topBannerImage;
    public View planListDivider;
    public View rootContentView;
    public Handler delayHandler;
    public LinearLayout extraRowOne;
    public ImageView bannerIcon;
    public Activity hostActivity;
    public PurchaseFlowRunnable dismissRunnable;
    public LinearLayout extraRowTwo;
    public UpdateUserPreferencesInfo currentPurchaseItem;
    public PlanDataSource planSource;
    public int onlyTwoPlansFlag;
    public boolean hasPendingPurchase;
    public TextView labelOfferTitle;
    public ImageView backButton;
    public TextView titleText;
    public TextView weekPlanText;
    public LinearLayout laySuccessOneTimePurchased;
    public TextView descriptionText;
    public LinearLayout containerLinkClick;
    public TextView yearlyBadgeText;
    public LinearLayout layoutSelectableOne;
    public boolean autoDismissEnabled;
    public TextView actionText;
    public TextView oneTimeDetailText;
    public boolean isComeFromHomeScreen;
    public TextView detailText;
    public DialogCallback dialogCallback;
    public RelativeLayout containerOneTimePurchase;
    public LinearLayout bottomLayout;
    public TextView labelPurchaseHint;
    public TextView footerText;
    public RelativeLayout layTwelveMonthActivePlan;
    public RelativeLayout laySixMonthActivePlan;
    public RelativeLayout layMostPopular;
    public RelativeLayout layOneMonthActivePlan;
    public CardView cardPlanOne;
    public RelativeLayout layWeekActivePlan;
    public CardView cardPlanTwo;
    public CardView cardOneMonth;
    public int currentState = 0;
    public String logTag = "PlanWiz";
    public String pendingTitle = "";
    public String pendingSubtitle = "";
    public String weeklyPlanId = "";
    public String monthlyPlanId = "";
    public String sixMonthPlanId = "";
    public String yearlyPlanId = "";
    public String yearlyOfferPlanId = "";
    public String studentWeeklyPlanId = "";
    public String studentMonthlyPlanId = "";
    public String studentSixMonthPlanId = "";
    public String studentYearlyPlanId = "";
    public String freeBadgeText = "";
    public String monthlyPriceText = "";
    public final ArrayList activePlans = new ArrayList<>();
    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
    public String altWeeklyPlanId = "";
    public String altMonthlyPlanId = "";
    public String altSixMonthPlanId = "";
    public String altYearlyPlanId = "";
    public String lastPlanName = "";
    public String defaultSubsText = "";
    public boolean isSubscriptionFlow = false;
    public String lifetimePriceText = "";
    public String lifetimeDiscountAmount = "";
    public String monthlySavingsFormat = "";
    public String monthlyDetailFormat = "";
    public String pendingPlanName = "";
    public String pendingPurchaseType = "";
    public String festivalSubtitleText = "";
    public String adFreePurchaseId = "";
    public String bundleKey = "";
    public String analyticsSource = "";
    public String monthlyAltKey = "";
    public String lifetimeOfferKey = "";
    public long baseMicros = 0L;
    public String activeMode = "";
    public boolean isDismissPending = false;
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String defaultBorderColor = "";
    public String selectionBorderColor = "";
    public String selectionBgColor = "";
    public String accentColor = "";
    public String subsOfferTextColor = "";
    public String subsOfferBorderColor = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activeOfferBgColor = "";
    public String activeOfferTextColor = "";
    public String activeOfferBorderColor = "";
    public String activeSelectionBorderColor = "";
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    public boolean forceOfferFlag = false;

    /**
     * Copies the remote paywall colours and flags into fields. When paywallConfig is null every
     * field keeps its previous value, which starts as an empty string.
     */
    public final void fillPaywallData() {
        if (paywallConfig != null) {
            // The festival image URLs are cleared on the config object itself before anything
            // reads them, so later readers of paywallConfig see empty images.
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            // Copied before the colours because setPlanSelection passes this flag to
            // updatePlanState.
            onlyTwoPlansFlag = paywallConfig.getIsShowOnlyTwoPlans();

            paywallConfig.getFreeFestivalImage();
            paywallConfig.getProFestivalImage();

            // 🔹 Plan colors
            defaultBorderColor = paywallConfig.getPlanDefaultSelectionBorderColor();
            selectionBorderColor = paywallConfig.getPlanSelectionBorderColor();
            selectionBgColor = paywallConfig.getPlanSelectionBgColor();

            accentColor = paywallConfig.getLifeTimePlanBgColor();

            paywallConfig.getLifeTimePlanOfferBgColor();
            paywallConfig.getLifeTimePlanOfferTextColor();

            paywallConfig.getLimitedTimeOfferBgColor();
            paywallConfig.getLimitedTimeOfferTextColor();

            paywallConfig.getSubsPlanBgColor();
            subsOfferTextColor = paywallConfig.getSubsPlanOfferTextColor();
            subsOfferBorderColor = paywallConfig.getSubsPlanOfferBorderColor();

            // 🔹 Plan text colors
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            planSmallTextColor = paywallConfig.getPlanSmallTextColor();

            // 🔹 Active plan colors
            activeOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activeOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activeOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();

            // 🔹 Close icon
            paywallConfig.getCloseIconColor();

            // 🔹 Festival UI
            festivalName = paywallConfig.getFestivalName();

            // ===== Most Popular Colors =====
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();

        }
    }

    /**
     * Marks the plan the user already owns. currentState 1 is the monthly card, 2 the six-month
     * card, 3 the yearly card and 5 the weekly card. Any other state, 0 and 4 included, only
     * resets the shared views.
     */
    public final void applyFestivalPlanStyle() {

        // The two reset calls run first so each case only needs to turn on its own views.
        showPlanContent();

        hideOptionalViews();

        switch (currentState) {

            case 1:

                // Every view this case touches must be bound, or the whole case is skipped rather
                // than drawn half-way.
                if (layOneMonthMain != null && layOneMonthActivePlan != null && detailText != null) {
                    applyStrokedBackground(
                            layOneMonthMain,
                            1.5f,
                            activeSelectionBorderColor,
                            R.drawable.border_rect_green_festival_paywall
                    );

                    layOneMonthActivePlan.setVisibility(View.VISIBLE);

                    detailText.setVisibility(View.GONE);

                    if (cardOneMonth != null) {
                        cardOneMonth.setCardElevation(5f);
                        // Coloured outline shadows exist only from API 28. Color.parseColor throws
                        // on a malformed string and nothing here catches it, so the colour must be
                        // a valid hex value like "#22AA55".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = Color.parseColor(activeSelectionBorderColor);
                                cardOneMonth.setOutlineAmbientShadowColor(shadowColor);
                                cardOneMonth.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }

                break;

            case 2:

                if (laySixMonthMain != null && laySixMonthActivePlan != null && actionText != null) {
                    applyStrokedBackground(
                            laySixMonthMain,
                            1.5f,
                            activeSelectionBorderColor,
                            R.drawable.border_rect_green_festival_paywall
                    );

                    laySixMonthActivePlan.setVisibility(View.VISIBLE);
                    actionText.setVisibility(View.GONE);

                    if (cardPlanTwo != null) {
                        cardPlanTwo.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = Color.parseColor(activeSelectionBorderColor);
                                cardPlanTwo.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanTwo.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }

                break;

            case 3:

                if (layTwelveMonthMain != null
                        && layTwelveMonthActivePlan != null
                        && yearlyBadgeText != null
                        && layMostPopular != null) {
                    applyStrokedBackground(
                            layTwelveMonthMain,
                            1.5f,
                            activeSelectionBorderColor,
                            R.drawable.border_rect_green_festival_paywall
                    );

                    layTwelveMonthActivePlan.setVisibility(View.VISIBLE);
                    yearlyBadgeText.setVisibility(View.GONE);
                    layMostPopular.setVisibility(View.GONE);

                    // Only the yearly case rewrites the description, so other states leave
                    // whatever text it already had.
                    if (descriptionText != null) {
                        descriptionText.setText(
                                getString(R.string.yearly_plan_purchased_subtitle)
                        );
                    }

                    if (cardPlanOne != null) {
                        cardPlanOne.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = Color.parseColor(activeSelectionBorderColor);
                                cardPlanOne.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanOne.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }

                break;

            case 5:

                if (layWeekMain != null && weekPlanText != null && layWeekActivePlan != null) {
                    applyStrokedBackground(
                            layWeekMain,
                            1.5f,
                            activeSelectionBorderColor,
                            R.drawable.border_rect_green_festival_paywall
                    );

                    layWeekActivePlan.setVisibility(View.VISIBLE);

                    if (cardFestivalTop != null) {
                        cardFestivalTop.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = Color.parseColor(activeSelectionBorderColor);
                                cardFestivalTop.setOutlineAmbientShadowColor(shadowColor);
                                cardFestivalTop.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * Turns a stored purchase record back into details and queues the current item for a
     * background sync. A null response is ignored and nothing is queued.
     */
    public final void handlePlanResponse(PurchaseHistory response) {

        if (response == null) return;

        String json = response.json;

        PurchaseDetails2 restored =
                GsonProvider.getGson()
                        .fromJson(json, PurchaseDetails2.class);

        setPurchaseDetails(restored);

        NetworkSyncManager syncManager = NetworkSyncManager.getInstance();

        if (currentPurchaseItem != null) {
            currentPurchaseItem.toString();
        }

        // Passes currentPurchaseItem as it stands after setPurchaseDetails, so a null item is
        // handed on unchanged.
        syncManager.submitWhenIdle(currentPurchaseItem, ThreadMode.BACKGROUND);

    }

    /**
     * Does nothing unless auto-dismiss is on. It then marks the dismiss as pending and drops any
     * queued dismissRunnable from the main-thread handler.
     */
    public final void cancelPendingHide() {
        if (autoDismissEnabled) {

            isDismissPending = true;

            // The handler is created lazily on the main looper, so this may run before any dismiss
            // was scheduled.
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }

            delayHandler.removeCallbacks(dismissRunnable);
        }
    }

    /**
     * Drops references so the fragment holds no formatter, data source or handler after teardown.
     */
    public final void releaseResources() {
        if(priceFormat!=null){
            priceFormat = null;
        }
        if(planSource!=null){
            planSource = null;
        }
        if(logTag!=null){
            logTag = null;
        }
        // The queued hide is cancelled only when both the handler and the runnable are set. If
        // either is null, the other reference is kept.
        if(handler!= null && hideRunnable!=null){
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }
    }

    // Fills the product ids of the plans other than the selected one.
    public final void setPlanSelection(int planCount) {
        // planCount is the selected plan, using the same numbers as currentState. The selected
        // plan gets no alt id, and fields not assigned here keep their earlier values.
        switch (planCount) {
            case 1:
                altWeeklyPlanId = updatePlanState(onlyTwoPlansFlag);
                altSixMonthPlanId = sixMonthPlanId;
                // While the offer paywall can show, the yearly alternative is the discounted offer
                // product instead of the regular yearly one.
                if (canShowPaywall()) {
                    altYearlyPlanId = yearlyOfferPlanId;
                } else {
                    altYearlyPlanId = yearlyPlanId;
                }
                break;
            case 2:
                altWeeklyPlanId = updatePlanState(onlyTwoPlansFlag);
                altMonthlyPlanId = monthlyPlanId;
                if (canShowPaywall()) {
                    altYearlyPlanId = yearlyOfferPlanId;
                } else {
                    altYearlyPlanId = yearlyPlanId;
                }
                break;
            case 3:
                altWeeklyPlanId = updatePlanState(onlyTwoPlansFlag);
                altMonthlyPlanId = monthlyPlanId;
                altSixMonthPlanId = sixMonthPlanId;
                break;

            case 5:
                altMonthlyPlanId = monthlyPlanId;
                altSixMonthPlanId = sixMonthPlanId;
                if (canShowPaywall()) {
                    altYearlyPlanId = yearlyOfferPlanId;
                } else {
                    altYearlyPlanId = yearlyPlanId;
                }
                break;
        }
    }

    /**
     * Closes the sheet and then chooses the follow-up: a delayed step, the offer dialog, or the
     * caller's onDone. Any exception is printed and swallowed, so the caller may get no callback
     * at all.
     */
    public final void dismissSafely() {
        try {
            if (isAdded()) {

                // The shown flag is cleared before dismissing so another sheet can open while this
                // one is closing.
                BottomSheetManager.isBsdShown = false;
                dismissAllowingStateLoss();
                sendClosePurchaseEvent();
                refreshOnResume();
                AppPreferences.getInstance().isBillingEnabled();
                // With forceOfferFlag set and billing off, the offer is always pushed. A
                // yearly-state, non-auto-dismiss close with the paywall enabled and no failed
                // survey waits 1000 ms and then runs step 2 of PurchaseFlowRunnable.
                if (forceOfferFlag && !AppPreferences.getInstance().isBillingEnabled()) {
                    if (!autoDismissEnabled
                            && !AppPreferences.getInstance().isShowSurveyFail()
                            && currentState == 3 && AppConstants.isPaywallEnabled) {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new PurchaseFlowRunnable(this, 2),
                                1000L
                        );
                    } else {
                        showOfferDialog();
                    }
                } else if (!autoDismissEnabled) {
                    // When opened from the home screen, closing always ends with onDone and never
                    // shows the offer.
                    if (isComeFromHomeScreen) {
                        if (dialogCallback != null) {
                            dialogCallback.onDone();
                        }
                    } else {
                        // The offer dialog appears only when no purchase is pending and billing is
                        // off. Every other path reports onDone.
                        if (!hasPendingPurchase) {
                            if (!AppPreferences.getInstance().isBillingEnabled()) {
                                showOfferDialog();
                            } else {
                                if (dialogCallback != null) {
                                    dialogCallback.onDone();
                                }
                            }
                        } else {
                            if (dialogCallback != null) {
                                dialogCallback.onDone();
                            }
                        }
                    }
                } else {
                    if (dialogCallback != null) {
                        dialogCallback.onDone();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the one-time card. The styling runs only while the host activity is alive and the
     * fragment is attached.
     */
    public final void showLifetimePlan() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (layoutSelectableOne != null && cardOneTime != null) {
                applyStrokedBackgroundWithColor(
                        layoutSelectableOne,
                        1.5f,
                        selectionBorderColor,
                        selectionBgColor,
                        R.drawable.border_rect_inner_meta_selected
                );

                cardOneTime.setCardElevation(5f);

                if (labelOfferMeta != null) {
                    labelOfferMeta.setBackground(
                            ColorUtils.getDrawable(hostActivity,R.drawable.ic_one_time_active_plan_percentage)
                    );
                    labelOfferMeta.setTextColor(Color.WHITE);
                }

                if (labelMetaPlan != null) {
                    labelMetaPlan.setTextColor(Color.WHITE);
                }

                if (fieldsLayout != null) {
                    applyStrokedBackgroundWithColor(
                            fieldsLayout,
                            0f,
                            selectionBorderColor,
                            selectionBorderColor,
                            R.drawable.border_rect_meta_selected
                    );
                }

                if (titleText != null) {
                    titleText.setTextColor(
                            ColorUtils.getColor(hostActivity, R.color.dark)
                    );
                }

                if (oneTimeDetailText != null) {
                    oneTimeDetailText.setTextColor(
                            ColorUtils.getColor(hostActivity, R.color.dark)
                    );
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                        int shadowColor = Color.parseColor(selectionBorderColor);
                        cardOneTime.setOutlineAmbientShadowColor(shadowColor);
                        cardOneTime.setOutlineSpotShadowColor(shadowColor);
                    }
                }
            }
        }

        // The hint text and the panel switch run even when the styling above was skipped.
        if (labelPurchaseHint != null) {
            labelPurchaseHint.setText("Pay once, use forever");
        }

        showPlanPanel();
    }

    /**
     * Sets back-press handling from the back button's visibility. It returns early without a
     * dialog, without a bound button, or when the dialog is not a BottomSheetDialog.
     */
    public final void setupBackPress() {
        if (getDialog() == null) return;

        if (backButton == null) return;

        if (!(getDialog() instanceof BottomSheetDialog)) return;

        BottomSheetDialog backDialog = (BottomSheetDialog) getDialog();

        // A visible back button lets the sheet be cancelled and sends back presses to step 3 of
        // PurchaseFlowRunnable.
        if (backButton.getVisibility() == View.VISIBLE) {

            backDialog.setCancelable(true);
            PurchaseFlowRunnable listener = new PurchaseFlowRunnable(this, 3);
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            backDialog.getOnBackPressedDispatcher().addCallback(
                    backDialog,
                    new BackPressCallback2(listener, 0)
            );

            return;
        }

        // Otherwise the sheet cannot be cancelled, and back presses go to a blocker so they do not
        // close it.
        backDialog.setCancelable(false);

        BackPressBlocker blocker = new BackPressBlocker(11);
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        backDialog.getOnBackPressedDispatcher().addCallback(
                backDialog,
                new BackPressCallback2(blocker, 0)
        );

    }

    // Picks the first available product id and reads its price in micros.
    public final void loadPriceAmount() {
        // The priority is the index-5 product, then the monthly, six-month and yearly
        // alternatives. If all are empty, activeMode keeps its previous value.
        if (getProductIdForIndex(5) != null && !getProductIdForIndex(5).isEmpty()) {
            activeMode = getProductIdForIndex(5);
        } else {
            if (altMonthlyPlanId != null && !altMonthlyPlanId.isEmpty()) {
                activeMode = altMonthlyPlanId;
            } else {
                if (altSixMonthPlanId != null && !altSixMonthPlanId.isEmpty()) {
                    activeMode = altSixMonthPlanId;
                } else {
                    if (altYearlyPlanId != null && !altYearlyPlanId.isEmpty()) {
                        activeMode = altYearlyPlanId;
                    }
                }
            }
        }
        // baseMicros changes only when both the product and its price are found, so a failed
        // lookup leaves the last price. Micros are millionths of the currency unit, so 1990000
        // means 1.99.
        if (activeMode != null && !activeMode.isEmpty()) {
            ProductInfo response =
                    DateFormatter.getProductDetails(activeMode, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros" , hostActivity);
            if (response != null && response.priceInfo != null) {
                PriceInfo priceInfo = DateFormatter.extractPriceInfo(response, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros" , hostActivity);
                if (priceInfo != null) {
                    baseMicros = priceInfo.priceMicros;
                }
            }
        }
        baseMicros = baseMicros;
    }

    @Override
    public final void showMessage(String message) {
        // rootContentView must already be bound, or this throws.
        View rootView = rootContentView.getRootView();
        AppUtils2.showToastOnUiThread(hostActivity, rootView, message);
    }

    public final void hideOptionalViews() {
        if (cardLayoutTwo != null) cardLayoutTwo.setVisibility(View.GONE);
        if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.GONE);
    }

    /**
     * Paints the active-plan pill with the remote colours and a 1.2 dp stroke. Each colour is
     * applied only when it is non-empty.
     */
    public final void applyPlanBackground(TextView view, RelativeLayout container) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (view != null && container != null) {
                    // The cast needs the drawable to be a shape. A failed cast lands in the
                    // Throwable catch.
                    GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            R.drawable.ic_festival_paywall_active_plan
                    );
                    if (gd != null) {

                        if (activeOfferBorderColor != null && !activeOfferBorderColor.isEmpty()) {
                            int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity , 1.2f);
                            gd.setStroke(strokeWidth, AppUtils2.parseColorSafe(activeOfferBorderColor));
                        }

                        // 🔹 Apply background color
                        if (activeOfferBgColor != null && !activeOfferBgColor.isEmpty()) {
                            gd.setColor(AppUtils2.parseColorSafe(activeOfferBgColor));
                        }

                        // 🔹 Apply text color
                        if (activeOfferTextColor != null && !activeOfferTextColor.isEmpty()) {
                            view.setTextColor(AppUtils2.parseColorSafe(activeOfferTextColor));
                        }
                    }
                    // If the drawable is null, this clears the container background.
                    container.setBackground(gd);
                }
            }
        }

        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showPlanContent() {
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.GONE);
        }
        if (containerLinkClick != null) {
            containerLinkClick.setVisibility(View.VISIBLE);
        }
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.setVisibility(View.GONE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The same styling as applyPlanBackground, but for the percentage badge using the subscription
     * offer colours.
     */
    public final void applyBadgeStyle(TextView badge) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;
            if (badge == null) return;

            GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(
                    hostActivity,
                    R.drawable.ic_festival_paywall_active_plan_percentage
            );

            if (gd != null) {
                if (subsOfferBorderColor != null && !subsOfferBorderColor.isEmpty()) {
                    int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity , 1.2f);
                    gd.setStroke(
                            strokeWidth,
                            AppUtils2.parseColorSafe(subsOfferBorderColor)
                    );
                }
                if (subsOfferTextColor != null && !subsOfferTextColor.isEmpty()) {
                    badge.setTextColor(
                            AppUtils2.parseColorSafe(subsOfferTextColor)
                    );
                }
            }

            badge.setBackground(gd);
        }

        // Throwable also catches a failed drawable cast
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void hideFooterViews() {
        if (extraRowOne != null) extraRowOne.setVisibility(View.GONE);
        if (extraRowTwo != null) extraRowTwo.setVisibility(View.GONE);
    }

    /**
     * A colour value of 0 counts as not set, so fully transparent cannot be chosen. A zero
     * background falls back to white.
     */
    public final void applyRoundedBackground(int borderColor,
                                             int bgColor,
                                             int drawableRes,
                                             View view) {

        try {
            if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;

            GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(hostActivity, drawableRes);

            if (gd != null) {

                if (borderColor != 0) {
                    int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity, 0f);
                    gd.setStroke(strokeWidth, borderColor);
                }

                if (bgColor != 0) {
                    gd.setColor(bgColor);
                } else {
                    gd.setColor(Color.WHITE);
                }
            }
            // A null view throws here and the exception is swallowed by the catch below.
            view.setBackground(gd);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showPlanList() {
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.GONE);
        }
        if (containerLinkClick != null) {
            containerLinkClick.setVisibility(View.VISIBLE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.VISIBLE);
        }
        if (planListTitle != null) {
            planListTitle.setVisibility(View.VISIBLE);
        }
        if (planListDivider != null) {
            planListDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stroke is skipped when strokeColor is 0, and the fill is always white whatever the
     * drawable held.
     */
    public final void applyCardBackground(View container, int strokeColor, int drawableRes) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;

            GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(hostActivity, drawableRes);

            if (gd != null) {

                // 🔹 Apply stroke (border)
                if (strokeColor != 0) {
                    int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity , 1.2f);
                    gd.setStroke(strokeWidth, strokeColor);
                }

                // 🔹 Fixed white background
                gd.setColor(Color.WHITE);
            }
            container.setBackground(gd);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a plan card only when its product id is non-empty. Cards and labels that are not bound
     * are skipped.
     */
    public final void updateOfferVisibility() {
        // Student product ids are used only when the offer paywall cannot show and the billing
        // manager marks a student purchase. Otherwise the regular ids decide.
        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
            if (studentWeeklyPlanId != null && !studentWeeklyPlanId.isEmpty()) {
                if (cardLayoutSeven != null) {
                    cardLayoutSeven.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutSeven != null) {
                    cardLayoutSeven.setVisibility(View.GONE);
                }
            }

            // The offer title follows the monthly card, so it hides whenever the monthly product
            // is missing.
            if (studentMonthlyPlanId != null && !studentMonthlyPlanId.isEmpty()) {
                if (cardLayoutFive != null) {
                    cardLayoutFive.setVisibility(View.VISIBLE);
                }
                if (labelOfferTitle != null) {
                    labelOfferTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutFive != null) {
                    cardLayoutFive.setVisibility(View.GONE);
                }
                if (labelOfferTitle != null) {
                    labelOfferTitle.setVisibility(View.GONE);
                }
            }

            if (studentSixMonthPlanId != null && !studentSixMonthPlanId.isEmpty()) {
                if (cardLayoutSix != null) {
                    cardLayoutSix.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutSix != null) {
                    cardLayoutSix.setVisibility(View.GONE);
                }
            }

            if (studentYearlyPlanId != null && !studentYearlyPlanId.isEmpty()) {
                if (cardLayoutFour != null) {
                    cardLayoutFour.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutFour != null) {
                    cardLayoutFour.setVisibility(View.GONE);
                }
            }
        } else {
            if (weeklyPlanId != null && !weeklyPlanId.isEmpty()) {
                if (cardLayoutSeven != null) {
                    cardLayoutSeven.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutSeven != null) {
                    cardLayoutSeven.setVisibility(View.GONE);
                }
            }
            if (monthlyPlanId != null && !monthlyPlanId.isEmpty()) {
                if (cardLayoutFive != null) {
                    cardLayoutFive.setVisibility(View.VISIBLE);
                }
                if (labelOfferTitle != null) {
                    labelOfferTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutFive != null) {
                    cardLayoutFive.setVisibility(View.GONE);
                }
                if (labelOfferTitle != null) {
                    labelOfferTitle.setVisibility(View.GONE);
                }
            }
            if (sixMonthPlanId != null && !sixMonthPlanId.isEmpty()) {
                if (cardLayoutSix != null) {
                    cardLayoutSix.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutSix != null) {
                    cardLayoutSix.setVisibility(View.GONE);
                }
            }
            // On the regular path the yearly card needs both the regular and the offer yearly ids.
            // The student path checks only its own yearly id.
            if (yearlyPlanId != null && !yearlyPlanId.isEmpty() && yearlyOfferPlanId != null && !yearlyOfferPlanId.isEmpty()) {

                if (cardLayoutFour != null) {
                    cardLayoutFour.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutFour != null) {
                    cardLayoutFour.setVisibility(View.GONE);
                }
            }
        }
    }
}
