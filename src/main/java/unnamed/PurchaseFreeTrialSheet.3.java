package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Bottom sheet that shows the purchase plans, styles them and handles selecting and dismissing.
public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {

    public static int defaultPurchaseSelection;
    public View rootView;
    public Activity activity;
    public TextView lifetimeBadge;
    public UpdateUserPreferencesInfo lifecycleOwner;
    public RelativeLayout planSectionLayout;
    public RelativeLayout activePlanSectionLayout;
    public RelativeLayout twelveMonthPlanLayout;
    public RelativeLayout monthlyPlanLayout;
    public boolean hasPendingOffer;
    public RelativeLayout sixMonthPlanLayout;
    public View detailsDivider;
    public RelativeLayout weeklyPlanLayout;
    public TextView noCommitTagLine;
    public LinearLayout planDetailsLayout;
    public LinearLayout cardSectionLayout;
    public LinearLayout offerSectionLayout;
    public TextView monthlySaving;
    public boolean clickDebounced;
    public TextView headlineText;
    public boolean hasFreeTrialFlag;
    public TextView monthlyPriceDetails;
    public Callback2 dismissListener;
    public TextView secondaryOfferLabel;
    public Callback2 fallbackDismissListener;
    public TextView tertiaryOfferLabel;
    public ShapeableImageView closeButton;
    public MaterialCardView card;
    public ImageView blurView;
    public TextView titleText;
    public LinearLayout oneTimeSuccessLayout;
    public LinearLayout linkContainer;
    public TextView priceText;
    public TextView countdownLabel;
    public RelativeLayout extraLayout;
    public LinearLayout footerLayout;
    public TextView promoBadge;
    public int planIndex = 0;
    public String activeAdFreePurchaseId = "";
    public String festivalSku = "";
    public String activeWeeklyPurchaseId = "";
    public String monthlySku = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String lifetimePlanKey = "";
    public String discountSku = "";
    public String secondaryMonthlySku = "";
    public String bundleSku = "";
    public String limitedOfferSku = "";
    public String debugLogMessage = "";
    public String fallbackSku = "";
    public String annualPlanKey = "";
    public String activeSku = "";
    public String bundlePlanKey = "";
    public String giftPlanKey = "";
    public String bundleDiscountSku = "";
    public String currentSubscriptionSku = "";
    public String lastPurchasedSku = "";
    public final ArrayList<String> inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> bundleProductIds = new ArrayList<>();
    public String activePlanKey = "";
    public String activeSubscriptionKey = "";
    public String activeLifetimeKey = "";
    public String activeYearlyKey = "";
    public String activeMonthlyKey = "";
    public String activeSelectionKey = "";
    public String currentPlanKey = "";
    public String defaultPlanId = "";
    public String basicPlanId = "";
    public String bothLabel = "";
    public String countdownFormat = "";
    public boolean isEnabled = true;
    public String pricingLabel = "";
    public String monthlyPriceFormat = "";
    public String pendingCancelSku = "";
    public String discountLabel = "";
    public String discountSuffix = "";
    public String basicPrice = "";
    public String monthlyLabelSuffix = "";
    public String defaultProductTitle = "";
    public String discountText = "";
    public String monthlyPriceTag = "";
    public String familyPrice = "";
    public String defaultMonthOffer = "";
    public String currencySymbol = "";
    public String billingCycleText = "";
    public String faqLink = "";
    public String currentPlanId = "";
    public String comeFrom = "";
    public FestivalPaywallResponse eventTracker = new FestivalPaywallResponse();
    public String cardBackgroundColor = "";
    public String highlightTextColor = "";
    public String instantOfferKey = "";
    public boolean hasNoSelection = false;
    public boolean offerOnDismiss = false;

    /**
     * Tints the festival percentage badge from the remote colours. The stroke comes from
     * instantOfferKey and the text colour from highlightTextColor. Empty or null colour strings
     * keep the drawable's defaults.
     */
    public final void styleFestivalBadge(TextView badge) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
                if (drawable != null) {
                    // Set border color if available
                    if (instantOfferKey != null && !instantOfferKey.isEmpty()) {
                        // 1.2dp is converted to pixels and truncated to int. On a density-3 screen
                        // this gives 3.6, which becomes 3 px.
                        int strokeWidth = (int) DimensionUtils2.dpToPx(activity, 1.2f);
                        drawable.setStroke(strokeWidth, AppUtils2.parseColorSafe(instantOfferKey));
                    }

                    // Set text color if available
                    if (highlightTextColor != null && !highlightTextColor.isEmpty()) {
                        badge.setTextColor(AppUtils2.parseColorSafe(highlightTextColor));
                    }
                }
                // Set background
                badge.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while attached. The shown-flag is cleared before dismissing so the next request
     * can show the sheet again, even if a later step throws.
     */
    public final void dismissAndProceed() {

        Thread.currentThread().getStackTrace()[3].getMethodName();

        try {
            if (isAdded()) {
                BottomSheetManager.isFreeTrialShown = false;
                dismissAllowingStateLoss();
                refreshResumedActivities();



                // The offer path applies only to non-premium users when offerOnDismiss is set.
                // Otherwise the decision depends on clickDebounced, hasFreeTrialFlag and
                // hasPendingOffer.
                if (offerOnDismiss && !AppPreferences.getInstance().isPremium()) {

                    "app_startup".equals(comeFrom);

                    // When clickDebounced is set, no offer is shown and only dismissListener is
                    // notified.
                    if (!clickDebounced) {
                        // If the offer flow is not ready yet, a single retry is posted one second
                        // later through action code 1 on the main looper's Handler, rather than
                        // showing the offer now.
                        if (!AppPreferences.getInstance().isOfferFlowReady()) {
                            new Handler().postDelayed(new DelayedActionRunnable3(this, 1), 1000L);
                        } else {
                            showScholarshipOrOffer();
                        }
                    } else {
                        // If dismissListener is null, nothing is notified here;
                        // fallbackDismissListener is used only by dismissWithCallbacks.
                        if (dismissListener != null) {


                            dismissListener.onDone();
                        }
                    }
                } else {
                    if (!clickDebounced) {
                        // A free-trial sheet never chains into another offer; it just reports
                        // completion.
                        if (hasFreeTrialFlag) {
                            if (dismissListener != null) {

                                dismissListener.onDone();
                            }
                        } else {
                            // A pending offer also suppresses the follow-up offer. Premium users
                            // never see it either.
                            if (!hasPendingOffer) {
                                if (!AppPreferences.getInstance().isPremium()) {

                                    showScholarshipOrOffer();

                                } else {
                                    if (dismissListener != null) {

                                        dismissListener.onDone();
                                    }
                                }
                            } else {
                                if (dismissListener != null) {

                                    dismissListener.onDone();
                                }
                            }
                        }
                    } else {
                        if (dismissListener != null) {

                            dismissListener.onDone();
                        }
                    }
                }
            }
        }  catch(
            Exception e){
                e.printStackTrace();
            }



    }

    /**
     * Generic card background. The stroke colour comes from the argument, but the fill always
     * comes from the cardBackgroundColor field, so every frame styled here shares one fill.
     */
    public final void applyDrawableBackground(View frame, float strokeDp, String strokeColor, int drawableRes) {


        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {

                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity, drawableRes);
                if (drawable != null) {
                    // Set border color
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        // The stroke width truncates after dp conversion; 1.5dp at density 2 gives
                        // exactly 3 px.
                        int strokeWidth = (int) DimensionUtils2.dpToPx(activity, strokeDp);
                        drawable.setStroke(strokeWidth, AppUtils2.parseColorSafe(strokeColor));
                    }

                    // Set background color
                    if (cardBackgroundColor != null && !cardBackgroundColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColorSafe(cardBackgroundColor));
                    }
                }
                // Set background
                frame.setBackground(drawable);
            }
        }  catch(
    Throwable e){
        e.printStackTrace();
    }



    }

    /**
     * Installs a back-press handler only when the close button is visible and the dialog is a
     * BottomSheetDialog. If the close button is hidden, back presses are not intercepted here.
     */
    public final void registerBackHandler() {






        if (getDialog()!=null && closeButton!=null && closeButton.getVisibility()==View.VISIBLE) {

            if (getDialog() instanceof BottomSheetDialog){


                BottomSheetDialog dialog= (BottomSheetDialog) getDialog();

                // Back becomes cancelable only in this case, matching the visible close button.
                dialog.setCancelable(true);


                DelayedActionRunnable3 action=new DelayedActionRunnable3(this,2);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);



                // The callback is tied to the dialog as its lifecycle owner, so it is removed
                // together with the dialog. A back press runs action code 2.
                dialog.getOnBackPressedDispatcher().addCallback( dialog,

                        new BackPressCallback2(action,0));


            }


        }
    }

    /**
     * Like applyDrawableBackground, but both stroke and fill come from the arguments, the border
     * drawable is fixed, and the stroke is fixed at 1.5dp.
     */
    public final void applyBorderBackground(View frame, String strokeColor, String fillColor) {

        try {

            if (AppUtils2.isActivityAlive(activity) && isAdded()) {


                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.border_rect_brown_festival_paywall);

                if (drawable != null) {

                    // Set border color if available
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        int strokeWidth = (int) DimensionUtils2.dpToPx(activity, 1.5f);
                        drawable.setStroke(strokeWidth, AppUtils2.parseColorSafe(strokeColor));
                    }

                    // Set background color if available
                    if (fillColor != null && !fillColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColorSafe(fillColor));
                    }
                }

                // A null drawable clears the frame's background instead of keeping the previous
                // one.
                frame.setBackground(drawable);



            }

        }  catch(
    Throwable e){
        e.printStackTrace();
    }



    }


    @Override
    public final void showMessage(String message) {
        // The toast is anchored to the window's root view rather than this sheet's view.
        View anchorView = rootView.getRootView();
        AppUtils2.showToastOnUiThread(activity, anchorView, message);
    }










    /**
     * Plain close path with no offer chaining. Exactly one listener fires: dismissListener if set,
     * otherwise fallbackDismissListener, otherwise none.
     */
    public final void dismissWithCallbacks() {
        try {
            if (isAdded()) {
                // Cleared before dismissing so the sheet can be shown again after this one closes.
                BottomSheetManager.isFreeTrialShown = false; // flag reset
                dismissAllowingStateLoss();
                refreshResumedActivities();

                if (dismissListener != null) {
                    dismissListener.onDone();
                } else  {
                    if (fallbackDismissListener != null) {
                        fallbackDismissListener.onDone();
                    }
                }



            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restores the built-in paywall colours and images so a festival theme from an earlier
     * response does not carry over. It does nothing if the tracker is null.
     */
    public final void resetPaywallDefaults() {
        if (eventTracker != null) {
            // Resets to the two-plan layout value.
            eventTracker.setIsShowOnlyTwoPlans(2);
            eventTracker.setFreeFestivalImage("");
            eventTracker.setProFestivalImage("");
            eventTracker.setPlanDefaultSelectionBorderColor("#D5DCE0");
            eventTracker.setPlanSelectionBorderColor("#F47D5C");
            eventTracker.setPlanSelectionBgColor("#FEF8F7");

            // For Lifetime Plan
            eventTracker.setLifeTimePlanBgColor("#F8F8F8");
            eventTracker.setLifeTimePlanOfferBgColor("#2AAB02");
            eventTracker.setLifeTimePlanOfferTextColor("#FFFFFF");

            eventTracker.setLimitedTimeOfferBgColor("#F24E78");
            eventTracker.setLimitedTimeOfferTextColor("#FFFFFF");

            // For General/Other Plans
            eventTracker.setSubsPlanBgColor("#FFFFFF");
            eventTracker.setSubsPlanOfferTextColor("#9F47FC");
            eventTracker.setSubsPlanOfferBorderColor("#9F47FC");

            // Common Plan Text Colors
            eventTracker.setPlanBigTextColor("#2F333E");
            eventTracker.setPlanSmallTextColor("#787878");

            // For Active Plan
            eventTracker.setActivePlanOfferBgColor("#60DE34");
            eventTracker.setActivePlanOfferTextColor("#FFFFFF");
            eventTracker.setActivePlanOfferBorderColor("#60DE34");
            eventTracker.setActivePlanSelectionBorderColor("#60DE34");

            eventTracker.setCloseIconColor("#9799A0");

            // Festival name that marks the non-festival look.
            eventTracker.setFestivalName("default_paywall");

            eventTracker.setMostPopularBgColor("#FFFFFF");
            eventTracker.setMostPopularTextColor("#F47D5C");
            eventTracker.setMostPopularBorderColor("#FCD8CE");

            eventTracker.setFreeTrialTextColor("#FFFFFF");
            eventTracker.setFreeTrialBgColor("#F47D5C");
        }
    }


    /**
     * Hides both plan sections; views that are not inflated are skipped.
     */
    public final void hideSectionViews() {
        if(planSectionLayout!=null)
            planSectionLayout.setVisibility(View.GONE);
        if(activePlanSectionLayout!=null)
            activePlanSectionLayout.setVisibility(View.GONE);

    }



    /**
     * Only the festival paywall rewrites the selection. planIndex is taken from the shared static
     * default, which every instance sees.
     */
    public final void applyPlanSelection(boolean isFestivalPaywall) {
        if(isFestivalPaywall) {
            planIndex=defaultPurchaseSelection;
            if (currentPlanKey.equals(defaultPlanId)) {
                activeSelectionKey=  defaultPlanId;
            } else if(currentPlanKey.equals(basicPlanId)){
                activeSelectionKey=  basicPlanId;
            } else if(currentPlanKey.equals(bothLabel)){
                if(defaultPurchaseSelection ==1 || defaultPurchaseSelection ==2 || defaultPurchaseSelection ==3) {
                    activeSelectionKey=  basicPlanId;
                } else  if(defaultPurchaseSelection ==4){
                    activeSelectionKey=  defaultPlanId;
                } else  if(defaultPurchaseSelection ==5){
                    activeSelectionKey=  basicPlanId;
                }

            }

        }


    }

    /**
     * Switches from the one-time success view to the link area and hides the extra and footer
     * sections.
     */
    public final void showLoadingLayout() {
        if (oneTimeSuccessLayout != null) {
            oneTimeSuccessLayout.setVisibility(View.GONE);
        }
        if (linkContainer != null) {
            linkContainer.setVisibility(View.VISIBLE);
        }

        // Hide additional details view
        if (extraLayout != null) {
            extraLayout.setVisibility(View.GONE);
        }

        if(footerLayout!=null)
            footerLayout.setVisibility(View.GONE);


    }







    /**
     * Builds the user-preferences payload for a purchase, creating it once on first use. Excluded
     * or missing values are left unset rather than cleared, so values from an earlier call remain.
     */
    public final void fillPurchaseData(PurchaseDetails2 idToInfo) {


        idToInfo.getPurchaseID();


        if(lifecycleOwner==null)
            lifecycleOwner=new UpdateUserPreferencesInfo();

        // Core defaults

        lifecycleOwner.setAppId(2);


        // User info
        if(AppPreferences.getInstance().getUserId()!=-1)
            lifecycleOwner.setUserId(AppPreferences.getInstance().getUserId());


        //Location info
        if(DeviceInfo.getInstance().getCountry()!=null && !AppUtils.isCountryExcluded()) {
            lifecycleOwner.setCountry(DeviceInfo.getInstance().getCountry());
        }


        //System Info
        if(AppUtils.getAppLocale()!=null && !AppUtils.isLanguageExcluded()) {
            lifecycleOwner.setLanguage(DeviceInfo.getInstance().getLanguage());
        }

        //App Info
        if(idToInfo.getPurchaseID()!=null)
            lifecycleOwner.setPurchasePlan(idToInfo.getPurchaseID());

        // The purchase time is converted to a UTC string. The date is set only when the result is
        // non-empty.
        String purchaseTimeUTC = DateFormatter.toUtcString(idToInfo.getPurchaseTime());




        if(purchaseTimeUTC !=null && !purchaseTimeUTC.isEmpty()) {
            lifecycleOwner.setPurchaseDate(purchaseTimeUTC);
        }

        lifecycleOwner.setTotalDesigns(AppPreferences.getInstance().getTotalDesigns());


        DeviceInfo.getInstance().getDeviceType();
        // Assumes getDeviceType never returns null, because isEmpty is called on it directly.
        if(!DeviceInfo.getInstance().getDeviceType().isEmpty())
            lifecycleOwner.setDeviceType(DeviceInfo.getInstance().getDeviceType());

        if(DeviceInfo.getInstance().getAppVersion()!=null && !AppUtils.isAppVersionExcluded())
            lifecycleOwner.setAppVersion(DeviceInfo.getInstance().getAppVersion());


        // The device UUID is sent unless the exclusion flag is set. Unlike the other fields, it
        // has no null check.
        if(!AppUtils.isDeviceUuidExcluded()) {
            lifecycleOwner.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    public final void hideCardViews() {


        if(cardSectionLayout!=null)
          cardSectionLayout.setVisibility(View.GONE);
        if(offerSectionLayout!=null)
         offerSectionLayout.setVisibility(View.GONE);
    }

    /**
     * Updates the price labels only when all four label views exist; otherwise it changes nothing.
     * billingCycleText and countdownFormat are format strings, each filled with one argument.
     */
    public final void updatePriceLabels() {
        try {
            if (monthlySaving != null && countdownLabel != null && headlineText != null && monthlyPriceDetails != null) {
                headlineText.setText(monthlyPriceFormat);
                // For example, if billingCycleText is "%s per month" and monthlyPriceFormat is
                // "$4", the label shows "$4 per month".
                monthlyPriceDetails.setText(String.format(billingCycleText, monthlyPriceFormat));
                // The saving and countdown labels appear only when the current plan is the slot-5
                // plan, and are hidden for every other plan.
                if (currentPlanId.equals(getPlanIdForIndex(5))) {
                    monthlySaving.setVisibility(View.VISIBLE);
                    countdownLabel.setVisibility(View.VISIBLE);
                    countdownLabel.setText(String.format(countdownFormat, defaultMonthOffer));
                    // Plain concatenation with no separator, so any spacing must already be inside
                    // the two strings.
                    monthlySaving.setText(pendingCancelSku + discountText);
                } else {
                    monthlySaving.setVisibility(View.GONE);
                    countdownLabel.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the subscription detail views and hides the one-time success layout; null views are
     * skipped.
     */
    public final void showPlanDetailsViews() {
        if (oneTimeSuccessLayout != null) {
            oneTimeSuccessLayout.setVisibility(View.GONE);
        }
        if (linkContainer != null) {
            linkContainer.setVisibility(View.VISIBLE);
        }
        if (planDetailsLayout != null) {
            planDetailsLayout.setVisibility(View.VISIBLE);
        }
        if (lifetimeBadge != null) {
            lifetimeBadge.setVisibility(View.VISIBLE);
        }
        if (detailsDivider != null) {
            detailsDivider.setVisibility(View.VISIBLE);
        }
        if (noCommitTagLine != null) {
            noCommitTagLine.setVisibility(View.VISIBLE);
        }
    }

    // One-time purchases hide the plan cards; subscriptions select their plan slot.
    public final void selectPlanByName() {


        // An empty active purchase id means nothing is owned: hasNoSelection is set and the UI is
        // left as it is.
        String purchaseId=getActivePurchaseId();
        // Because purchaseId is non-empty here, a sku field still holding "" can never match
        // below.
        if (!purchaseId.isEmpty()) {
            hasNoSelection=false;

            // Both one-time products take the purchased-state branch: the plan cards, card and
            // blur are hidden and the active-plan section is shown.
            if (activeAdFreePurchaseId.equals(purchaseId)) {
                activePlanKey =activeAdFreePurchaseId;
                activeSelectionKey=defaultPlanId;
                showPurchasedState();
                hideLoadingViews();
                hideCardViews();

                try {
                    PurchaseHistory purchaseHistory= GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);

                } catch (Throwable t) {
                    t.printStackTrace();
                }



                String json=AppConstants.baseUrl;

                if(card!=null)
                    card.setVisibility(View.GONE);
                if(blurView!=null)
                    blurView.setVisibility(View.GONE);

                if(activePlanSectionLayout!=null)
                    activePlanSectionLayout.setVisibility(View.VISIBLE);
            } else if (festivalSku.equals(purchaseId)) {
                activeSelectionKey=defaultPlanId;
                activePlanKey =festivalSku;
                showPurchasedState();
                hideLoadingViews();
                hideCardViews();

                try {
                    PurchaseHistory purchaseHistory= GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseHistoryJson(), PurchaseHistory.class);

                } catch (Throwable t) {
                    t.printStackTrace();
                }


                String json=AppConstants.baseUrl;

                if(card!=null)
                    card.setVisibility(View.GONE);

                if(blurView!=null)
                    blurView.setVisibility(View.GONE);

                if(activePlanSectionLayout!=null)
                    activePlanSectionLayout.setVisibility(View.VISIBLE);

            } else {

                // The chain is checked in order and the first match wins. Exact sku fields come
                // before the category predicates, so a product matched by both uses its explicit
                // slot.
                if (activeWeeklyPurchaseId.equals(purchaseId)) {
                    // Subscription matches always select the basic plan. They differ only in which
                    // active key they fill and which slot index they use: 5, 1, 2 or 3.
                    activeSelectionKey=basicPlanId;
                    activeSubscriptionKey=activeWeeklyPurchaseId;

                    planIndex=5;
                    // Only the slot-5 matches call showPlanPrice, because that slot shows its own
                    // price labels.
                    showPlanPrice();
                    refreshSelectedPlanUi();



                }else if (discountSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeSubscriptionKey=discountSku;
                    planIndex=5;
                    showPlanPrice();
                    refreshSelectedPlanUi();

                }else if (monthlySku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey =monthlySku;
                    planIndex=1;
                    refreshSelectedPlanUi();

                } else if (secondaryMonthlySku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey =secondaryMonthlySku;
                    planIndex=1;
                    refreshSelectedPlanUi();

                }  else if (activeSixMonthlyPurchaseId.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey =activeSixMonthlyPurchaseId;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (bundleSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey =bundleSku;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (activeTwelveMonthlyPurchaseId.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey =activeTwelveMonthlyPurchaseId;
                    planIndex=3;
                    refreshSelectedPlanUi();

                } else if (limitedOfferSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = limitedOfferSku;
                    planIndex=3;
                    refreshSelectedPlanUi();
                } else if (debugLogMessage.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = debugLogMessage;
                    planIndex=1;
                    refreshSelectedPlanUi();

                } else if (activeSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = activeSku;
                    planIndex=1;
                    refreshSelectedPlanUi();
                } else if (fallbackSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = fallbackSku;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (bundlePlanKey.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = bundlePlanKey;
                    planIndex=2;
                    refreshSelectedPlanUi();
                }else if (annualPlanKey.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = annualPlanKey;
                    planIndex=3;
                    refreshSelectedPlanUi();
                } else if (giftPlanKey.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = giftPlanKey;
                    planIndex=3;
                    refreshSelectedPlanUi();
                } else if (bundleDiscountSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = bundleDiscountSku;
                    planIndex=1;
                    refreshSelectedPlanUi();
                } else if (currentSubscriptionSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = currentSubscriptionSku;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (lastPurchasedSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = lastPurchasedSku;
                    planIndex=3;
                    refreshSelectedPlanUi();
                }
                else if (isLifetimeProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeSubscriptionKey = purchaseId;
                    planIndex=5;
                    refreshSelectedPlanUi();
                    // Here the price is shown after the UI refresh, while the exact-sku slot-5
                    // branches show it before.
                    showPlanPrice();
                }
                else if (isYearlyProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = purchaseId;
                    planIndex=1;
                    refreshSelectedPlanUi();
                }
                else if (isMonthlyProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = purchaseId;
                    planIndex=2;
                    refreshSelectedPlanUi();
                }  else if (isWeeklyProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = purchaseId;
                    planIndex=3;
                    refreshSelectedPlanUi();
                }  else if (isPromoProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeSubscriptionKey = purchaseId;
                    planIndex=5;
                    refreshSelectedPlanUi();
                    showPlanPrice();

                } else if (isBundleProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = purchaseId;
                    planIndex=1;
                    refreshSelectedPlanUi();
                } else if (isSaleProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = purchaseId;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (isTrialProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = purchaseId;
                    planIndex=3;
                    refreshSelectedPlanUi();
                }

            }

        } else {
            hasNoSelection=true;

        }


    }

    /**
     * Each plan row and its badge or label is shown only when that plan's purchase id is non-null
     * and non-empty, and hidden otherwise. This keeps unavailable plans off the sheet.
     */
    public final void updateOfferVisibility() {
        if (activeWeeklyPurchaseId != null && !activeWeeklyPurchaseId.isEmpty()) {
            if (promoBadge != null) {
                promoBadge.setVisibility(View.VISIBLE);
            }
            if (weeklyPlanLayout != null) {
                weeklyPlanLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (promoBadge != null) {
                promoBadge.setVisibility(View.GONE);
            }
            if (weeklyPlanLayout != null) {
                weeklyPlanLayout.setVisibility(View.GONE);
            }
        }

        // The monthly row also controls the visibility of the monthly price details line.
        if (monthlySku != null && !monthlySku.isEmpty()) {

            if(monthlyPlanLayout!=null)
            monthlyPlanLayout.setVisibility(View.VISIBLE);

            if (monthlyPriceDetails != null) {
                monthlyPriceDetails.setVisibility(View.VISIBLE);
            }
        } else {
            if(monthlyPlanLayout!=null)
            monthlyPlanLayout.setVisibility(View.GONE);

            if (monthlyPriceDetails != null) {
                monthlyPriceDetails.setVisibility(View.GONE);
            }
        }

        if (activeSixMonthlyPurchaseId != null && !activeSixMonthlyPurchaseId.isEmpty()) {
            if (sixMonthPlanLayout != null) {
                sixMonthPlanLayout.setVisibility(View.VISIBLE);
            }
            if (secondaryOfferLabel != null) {
                secondaryOfferLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if(sixMonthPlanLayout!=null)
            sixMonthPlanLayout.setVisibility(View.GONE);
            if (secondaryOfferLabel != null) {
                secondaryOfferLabel.setVisibility(View.GONE);
            }
        }

        if (activeTwelveMonthlyPurchaseId != null && !activeTwelveMonthlyPurchaseId.isEmpty()) {
            if(twelveMonthPlanLayout!=null)
            twelveMonthPlanLayout.setVisibility(View.VISIBLE);
            if (tertiaryOfferLabel != null) {
                tertiaryOfferLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (twelveMonthPlanLayout != null) {
                twelveMonthPlanLayout.setVisibility(View.GONE);
            }
            if (tertiaryOfferLabel != null) {
                tertiaryOfferLabel.setVisibility(View.GONE);
            }
        }
    }
}
