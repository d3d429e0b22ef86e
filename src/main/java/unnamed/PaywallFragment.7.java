/*
 * Builds and tears down a bottom-sheet purchase screen. onCreateView inflates a tablet or phone
 * layout, binds every view it needs into public fields, and on tablets moves the central card
 * according to orientation. It also creates a main-thread Handler and a DelayedTask3 tied to this
 * fragment. onDestroyView unhooks listeners and drops those view references, and onDestroy
 * disconnects billing, resets sign-in state, clears ProManager.isActive and calls
 * releaseResources(). hostActivity must be assigned before onCreateView runs, and the view fields
 * hold usable views only between onCreateView and onDestroyView.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Extends BaseBottomSheet, so it is shown as a bottom sheet. It also registers as its own click,
 * purchase and lifecycle listener, which lets one instance receive view clicks and billing
 * callbacks alike.
 */
public class PaywallFragment extends BaseBottomSheet implements View.OnClickListener,
        PurchaseListener, LifecycleListener {

    /**
     * Root of whichever layout onCreateView inflated; onCreateView returns it to the framework as
     * the fragment's view.
     */
    public View rootView;

    /**
     * Read by both AppUtils2.isTablet checks in onCreateView, so it has to be set before the view
     * is created. Nothing in this class assigns it.
     */
    public Activity hostActivity;
    /**
     * Bound to the main Looper, so anything posted through it runs on the UI thread, where views
     * may be touched.
     */
    public Handler mainHandler;
    /**
     * Created in onCreateView with this fragment and the value 3, so a new instance replaces the
     * old one each time the view is rebuilt.
     */
    public DelayedTask3 analyticsTracker;

    /**
     * Starts as an empty string rather than null, so string methods can be called on it before any
     * purchase id is stored.
     */
    public String activeSixMonthlyPurchaseId = "";

    /**
     * Field names often differ from the resource ids they are bound to. For example, lifetimeTitle
     * holds txtTwelveMonthFullPrice and closeLayout holds layParentWeek. Treat the findViewById
     * calls in onCreateView, not the names, as the record of which view each field holds.
     */
    public ScrollView scrollView;
    public LinearLayout ctaContainer, footerContainer2, headerContainer;
    public TextView secondaryText, lifetimeTitle, monthlyPriceText, oneMonthPriceText, discountText2, oldPriceText;
    public RelativeLayout closeLayout, festivalBanner, featureLayoutTwo, featureLayoutThree, featureLayoutFour;
    public LinearLayout benefitsContainer;
    public TextView discountText3, badgeText2, extraText;
    public TextView benefitTwoText, benefitThreeText, benefitFourText;
    public LinearLayout optionLayoutThree;
    public TextView inAppPurchaseButton, consumeButton;
    public RelativeLayout mostPopularLayout, consumeLayout, bannerLayout, bottomPanelLayout;
    public TextView discountText;
    public LinearLayout firstPlanLayout, optionLayoutOne;
    /**
     * closeIcon is bound to viewBlur and the three check icons to the user-profile images of the
     * review rows, not to close or check graphics.
     */
    public ImageView closeIcon, checkIconOne, checkIconTwo, checkIconThree;
    public TextView badgeTextView, lifetimeTaglineText, yearlyPriceText, countryTextOne, countryTextTwo;
    /**
     * Despite its name, isPurchaseFlowActive is a TextView bound to the first feedback date label,
     * not a flag. Likewise, offerTimerText and offerTimerUnit hold feedback titles.
     */
    public TextView dateText, countdownText, offerBadgeTwo, offerBadgeThree, offerBadgeFour, offerBadgeFive, offerTimerText, offerTimerUnit, isPurchaseFlowActive, offerSubtext, footerText;
    public CardView twelveMonthCard, sixMonthCard, oneMonthCard, oneWeekCard, elevatedCard;
    public LottieAnimationView animationView;
    public RelativeLayout bottomBarLayout, monthlyOptionLayout, lifetimePurchasedBanner;
    public TextView monthlyPriceLabel, monthlyOptionText, oneMonthActivePlanText, lifetimeOptionText;
    /**
     * Bound to cardPurchase. onDestroyView only drops this reference and never touches its
     * listener.
     */
    public MaterialCardView cardContainer;
    public TextView badgeText, monthlyPerMonthText, benefitOneText;
    public LinearLayout footerContainer;
    public TextView countryName3Text;
    public TextView isFreeTrials, isFreeTrial2, isFreeTrial3;


    public TextView  extraPlanText, featureTextOne, featureTextTwo;

    public TextView  offerBadgeText;
    public TextView  attentionText;

    public TextView  blackAttentionText;
    public LinearLayout featureContainerOne, featureContainerThree;

    public LinearLayout contentLayout, featureContainerFour;
    /**
     * Bound to btnClose, the same view whose bottom inset is adjusted on phones and that
     * HIDE_CLOSE_BUTTON can hide.
     */
    public ShapeableImageView heroImage;
    public RelativeLayout footerLayoutOne, oneMonthOfferLabelLayout;

    public LinearLayout bottomBar, cancelAnyTimeLayout;
    public TextView discountTextView, legalText, durationText, contactText, faqText;
    /**
     * Bound to viewRestore, so this plain View is the restore-purchase hit area. Its click
     * listener is cleared in onDestroyView.
     */
    public View closeButtonView;
    public TextView descriptionText, legalText2, faqButton, originalPriceText;
    public TextView checkLabelOne, checkLabelTwo, checkLabelThree,
            checkLabelFour, checkLabelFive;

    public LinearLayout footerLayout;
    public RelativeLayout extraX3Layout;
    /**
     * Bound to layContainer. It is the only view whose layout params onCreateView edits, and only
     * on tablets.
     */
    public CardView contentCard;

    /**
     * Picks a layout, binds views, applies tablet positioning and sets up helpers before returning
     * the root. Every lookup goes through rootView, so the inflate step must come first.
     * findViewById returns null for any id the chosen layout lacks, which is why contentCard and
     * heroImage are null-checked before use.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The tablet layout is chosen whenever AppUtils2.isTablet returns true for hostActivity,
        // whatever the orientation. Orientation only affects the card placement further down.
        if (AppUtils2.isTablet(hostActivity)) {
            // attachToRoot is false, so the framework adds the returned view to the container
            // itself. Adding it here as well would put it in two parents.
            rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_free_trial_tab, container, false);
        } else {
             rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_free_trial, container, false);
            // Runs only for the phone layout, passing the close button and bottomView to
            // ContinuationUtils.applyBottomInsets. The tablet layout gets no such adjustment.
            ContinuationUtils.applyBottomInsets(rootView.findViewById(com.planner.journal.R.id.btnClose), rootView.findViewById(com.planner.journal.R.id.bottomView));


        }

        scrollView = rootView.findViewById(com.planner.journal.R.id.scrollView);
        secondaryText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthFullPrice);
        lifetimeTitle = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPrice);
        monthlyPriceText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthFullPrice);
        oneMonthPriceText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthPrice);
        discountText2 = rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForSixMonth);
        oldPriceText = rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForTwelveMonth);
        closeLayout = rootView.findViewById(com.planner.journal.R.id.layParentWeek);
        discountText3 = rootView.findViewById(com.planner.journal.R.id.txtWeeklyPriceDetails);
        badgeText2 = rootView.findViewById(com.planner.journal.R.id.txtWeekHeader);
        extraText = rootView.findViewById(com.planner.journal.R.id.txtWeekFullPrice);
        festivalBanner = rootView.findViewById(com.planner.journal.R.id.layWeekActivePlan);
        featureLayoutTwo = rootView.findViewById(com.planner.journal.R.id.layParentTwelveMonths);
        featureLayoutThree = rootView.findViewById(com.planner.journal.R.id.layParentOneMonth);
        featureLayoutFour = rootView.findViewById(com.planner.journal.R.id.layParentSixMonths);
        benefitsContainer = rootView.findViewById(com.planner.journal.R.id.layWeekMain);
        ctaContainer = rootView.findViewById(com.planner.journal.R.id.layTwelveMain);
        footerContainer2 = rootView.findViewById(com.planner.journal.R.id.laySixMain);
        headerContainer = rootView.findViewById(com.planner.journal.R.id.layOneMain);
        benefitTwoText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthHeader);
        benefitThreeText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthHeader);
        benefitFourText = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthHeader);
        optionLayoutThree = rootView.findViewById(com.planner.journal.R.id.containerSubPurchase);
        inAppPurchaseButton = rootView.findViewById(com.planner.journal.R.id.btnInAppPurchase);
        consumeButton = rootView.findViewById(com.planner.journal.R.id.btnConsume);
        discountText = rootView.findViewById(com.planner.journal.R.id.btnSubsPurchase);
        optionLayoutOne = rootView.findViewById(com.planner.journal.R.id.viewAllPurchase);
        badgeTextView = rootView.findViewById(com.planner.journal.R.id.txtOneTimeHeader);
        lifetimeTaglineText = rootView.findViewById(com.planner.journal.R.id.txtLifeTimeTagline);
        yearlyPriceText = rootView.findViewById(com.planner.journal.R.id.txtOneYearTagline);
        countryTextOne = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthOfferLabel);
        countryTextTwo = rootView.findViewById(com.planner.journal.R.id.txtMostPopular);
        mostPopularLayout = rootView.findViewById(com.planner.journal.R.id.cardMostPopular);
        dateText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthOfferLabel);
        countdownText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthOfferLabel);
        twelveMonthCard = rootView.findViewById(com.planner.journal.R.id.cardTwelveMonth);
        sixMonthCard = rootView.findViewById(com.planner.journal.R.id.cardSixMonth);
        oneMonthCard = rootView.findViewById(com.planner.journal.R.id.cardOneMonth);
        oneWeekCard = rootView.findViewById(com.planner.journal.R.id.cardOneWeek);
        elevatedCard = rootView.findViewById(com.planner.journal.R.id.cardOneTime);
        animationView = rootView.findViewById(com.planner.journal.R.id.subAnimationView);
        consumeLayout = rootView.findViewById(com.planner.journal.R.id.layBtnConsume);
        bannerLayout = rootView.findViewById(com.planner.journal.R.id.laySubsPurchase);
        bottomPanelLayout = rootView.findViewById(com.planner.journal.R.id.layInAppPurchase);
        firstPlanLayout = rootView.findViewById(com.planner.journal.R.id.containerSubsDetails);
        // heroImage and the inset call above both point at btnClose. Any change to that id has to
        // be made in both places.
        heroImage = rootView.findViewById(com.planner.journal.R.id.btnClose);
        cardContainer = rootView.findViewById(com.planner.journal.R.id.cardPurchase);
        closeIcon = rootView.findViewById(com.planner.journal.R.id.viewBlur);
        benefitOneText = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthPriceDetails);
        badgeText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthlyPriceDetails);
        monthlyPerMonthText = rootView.findViewById(com.planner.journal.R.id.txtMonthlyPriceDetails);
        // These three are bound to the subscription description and the two free-trial detail
        // labels, despite the isFreeTrial naming.
        isFreeTrials = rootView.findViewById(com.planner.journal.R.id.txtSubsDescription);
        isFreeTrial2 = rootView.findViewById(com.planner.journal.R.id.txtFreeTrialDetails);
        isFreeTrial3 = rootView.findViewById(com.planner.journal.R.id.txtFreeTrialSubscriptionDetails);
        footerContainer = rootView.findViewById(com.planner.journal.R.id.relativeWhiteSimmerBg);
        descriptionText = rootView.findViewById(com.planner.journal.R.id.txtViewTermsOfUseLink);
        legalText2 = rootView.findViewById(com.planner.journal.R.id.txtViewPrivacyPolicyLink);
        faqButton = rootView.findViewById(com.planner.journal.R.id.faq);
        legalText = rootView.findViewById(com.planner.journal.R.id.txtSuccessTermsOfUseLink);
        durationText = rootView.findViewById(com.planner.journal.R.id.txtSuccessPrivacyPolicyLink);
        contactText = rootView.findViewById(com.planner.journal.R.id.SuccessFaq);
        faqText = rootView.findViewById(com.planner.journal.R.id.SuccessSupport);
        originalPriceText = rootView.findViewById(com.planner.journal.R.id.support);
        extraPlanText = rootView.findViewById(com.planner.journal.R.id.txtViewNoCommitTagLine);
        discountTextView = rootView.findViewById(com.planner.journal.R.id.txtViewRestorePurchase);
        // A plain View is enough here because only its click listener is ever set or cleared.
        closeButtonView = rootView.findViewById(com.planner.journal.R.id.viewRestore);
        offerBadgeText = rootView.findViewById(com.planner.journal.R.id.purchaseSuccessTitle);
        attentionText = rootView.findViewById(com.planner.journal.R.id.attention);
        blackAttentionText = rootView.findViewById(com.planner.journal.R.id.attention_full_screen);
        featureContainerFour = rootView.findViewById(com.planner.journal.R.id.linearBorderLayOneTime);
        featureContainerOne = rootView.findViewById(com.planner.journal.R.id.laySuccessOneTimePurchased);
        featureContainerThree = rootView.findViewById(com.planner.journal.R.id.layPurchase);
        contentLayout = rootView.findViewById(com.planner.journal.R.id.containerLinkClick);
        featureTextOne  = rootView.findViewById(com.planner.journal.R.id.txtOneTimeDiscountPriceText);
        featureTextTwo  = rootView.findViewById(com.planner.journal.R.id.offerTextPrice);
        footerLayoutOne = rootView.findViewById(com.planner.journal.R.id.containerOneTimePurchase);
        bottomBar = rootView.findViewById(com.planner.journal.R.id.containerOfferPurchase);
        cancelAnyTimeLayout = rootView.findViewById(com.planner.journal.R.id.txtCancelAnyTime);
        lifetimePurchasedBanner = rootView.findViewById(com.planner.journal.R.id.layOneMonthActivePlan);
        monthlyOptionLayout = rootView.findViewById(com.planner.journal.R.id.laySixMonthActivePlan);
        bottomBarLayout = rootView.findViewById(com.planner.journal.R.id.layTwelveMonthActivePlan);
        monthlyPriceLabel = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthActivePlan);
        monthlyOptionText = rootView.findViewById(com.planner.journal.R.id.txtSixMonthActivePlan);
        oneMonthActivePlanText = rootView.findViewById(com.planner.journal.R.id.txtOneMonthActivePlan);
        lifetimeOptionText = rootView.findViewById(com.planner.journal.R.id.txtWeekActivePlan);
        oneMonthOfferLabelLayout = rootView.findViewById(com.planner.journal.R.id.layOneMonthOfferLabel);
        extraX3Layout = rootView.findViewById(com.planner.journal.R.id.mainParentLayout);
        // footerLayout is looked up again two lines below with the same id. The second call
        // returns the same view, so the field ends up unchanged.
        footerLayout = rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        contentCard = rootView.findViewById(com.planner.journal.R.id.layContainer);
        footerLayout = rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        // The check icons and labels, and the offer and timer fields below, all map to the three
        // user-review rows: profile image, name, country, feedback text, title and date.
        checkIconOne = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_1);
        checkIconTwo = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_2);
        checkIconThree = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_3);
        checkLabelOne = rootView.findViewById(com.planner.journal.R.id.txtUserName_1);
        checkLabelTwo = rootView.findViewById(com.planner.journal.R.id.txtUserName_2);
        checkLabelThree = rootView.findViewById(com.planner.journal.R.id.txtUserName_3);
        checkLabelFour = rootView.findViewById(com.planner.journal.R.id.txtCountryName_1);
        checkLabelFive = rootView.findViewById(com.planner.journal.R.id.txtCountryName_2);
        countryName3Text = rootView.findViewById(com.planner.journal.R.id.txtCountryName_3);
        offerBadgeTwo = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_1);
        offerBadgeThree = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_2);
        offerBadgeFour = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_3);
        offerBadgeFive = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_1);
        offerTimerText = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_2);
        offerTimerUnit = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_3);
        isPurchaseFlowActive = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_1);
        offerSubtext = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_2);
        footerText = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_3);


        // The same tablet test as at inflation, so this branch only ever adjusts the tablet
        // layout.
        if(AppUtils2.isTablet(hostActivity)){
            // Orientation is read from the current resources when the view is created. A later
            // rotation only gets new values if onCreateView runs again.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (contentCard != null) {
                    // The cast assumes contentCard's parent hands out ConstraintLayoutParams.
                    // Under any other parent type this line would throw ClassCastException.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentCard.getLayoutParams();
                    // Landscape uses 0.90 vertical and 0.27 horizontal, while portrait uses 0.7
                    // and 0.55. Only these four literals set the placement.
                    params.verticalBias = 0.90f;
                    params.horizontalBias = 0.27f;
                    // The params object was changed in place, but setLayoutParams is still needed
                    // so the view requests a new layout with the new biases.
                    contentCard.setLayoutParams(params);
                }
            } else {


                 // The portrait branch repeats the null check because the tablet layout might not
                 // contain layContainer.
                 if (contentCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentCard.getLayoutParams();
                    params.verticalBias = 0.7f;
                    params.horizontalBias = 0.55f;
                    contentCard.setLayoutParams(params);
                }
            }
        }


        // A new handler is made each time the view is created. Callbacks still queued on an older
        // one are left as they are.
        mainHandler = new Handler(Looper.getMainLooper());
        // Built after the views are bound and before the root is returned, so the fragment passed
        // in already has its fields set.
        analyticsTracker = new DelayedTask3(this, 3);
        // INVISIBLE keeps the close button's space in the layout, so the surrounding views do not
        // shift. The null check covers a layout without btnClose.
        if (ApiConstants.HIDE_CLOSE_BUTTON && heroImage != null) heroImage.setVisibility(View.INVISIBLE);

        // The returned root becomes the fragment's view. onDestroyView later drops the child
        // references, but not rootView itself.
        return rootView;
    }

    /**
     * Runs once the fragment itself is destroyed, which comes after onDestroyView.
     */
    @Override
    public final void onDestroy() {
        // The superclass teardown runs first; the app-wide state is reset after it.
        super.onDestroy();
        // Disconnects the shared BillingManager singleton, so billing reconnects only if later
        // code calls for it.
        BillingManager.getInstance().disconnect();
        // Resets the shared SignInManager singleton. Any other screen relying on its state sees it
        // reset once this sheet is destroyed.
        SignInManager.getInstance().reset();
        // A static flag, so clearing it changes what every reader of ProManager.isActive sees, not
        // just this fragment.
        ProManager.isActive = false;
        // Called last, after billing and sign-in have been reset.
        releaseResources();
    }


    /**
     * The fragment object can outlive its view, so each bound view is unhooked and its field
     * nulled. This keeps the destroyed hierarchy from being held in memory. Each step is guarded
     * by a null check because any lookup may have returned null, and onCreateView rebinds all
     * fields if the view is created again.
     */
    @Override
    public final void onDestroyView() {
        // The superclass teardown runs before any field is cleared.
        super.onDestroyView();
        // Clearing the listener before dropping the reference removes the view's link back to this
        // fragment, which is its own click listener.
        if (heroImage != null) {
            heroImage.setOnClickListener(null);
            heroImage = null;
        }

        // Only the reference is dropped here; no listener or child is touched.
        if (cardContainer != null) {
            cardContainer = null;
        }
        if (closeIcon != null) {
            closeIcon = null;
        }
        if (ctaContainer != null) {
            ctaContainer.setOnClickListener(null);
            ctaContainer = null;
        }
        if (footerContainer2 != null) {
            footerContainer2.setOnClickListener(null);
            footerContainer2 = null;
        }
        if (headerContainer != null) {
            headerContainer.setOnClickListener(null);
            headerContainer = null;
        }
        // removeAllViews detaches the children from this layout before the reference goes, so the
        // children no longer point back to it.
        if (benefitsContainer != null) {
            benefitsContainer.removeAllViews();
            benefitsContainer = null;
        }
        // A ScrollView holds at most one child, so this detaches the entire scrolling content in
        // one call.
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView = null;
        }
        if (lifetimeTitle != null) {
            lifetimeTitle = null;
        }
        if (secondaryText != null) {
            secondaryText = null;
        }

        // Containers that may be clickable have both their listener cleared and their children
        // removed.
        if (optionLayoutOne != null) {
            optionLayoutOne.setOnClickListener(null);
            optionLayoutOne.removeAllViews();
            optionLayoutOne = null;
        }

        if (footerContainer != null) {
            footerContainer.setOnClickListener(null);
            footerContainer.removeAllViews();
            footerContainer = null;
        }

        if (featureLayoutTwo != null) {
            featureLayoutTwo.setOnClickListener(null);
            featureLayoutTwo.removeAllViews();
            featureLayoutTwo = null;
        }
        if (closeLayout != null) {
            closeLayout.setOnClickListener(null);
            closeLayout.removeAllViews();
            closeLayout = null;
        }
        if (featureLayoutThree != null) {
            featureLayoutThree.setOnClickListener(null);
            featureLayoutThree.removeAllViews();
            featureLayoutThree = null;
        }
        if (featureLayoutFour != null) {
            featureLayoutFour.setOnClickListener(null);
            featureLayoutFour.removeAllViews();
            featureLayoutFour = null;
        }

        if (discountText != null) {
            discountText.setOnClickListener(null);
            discountText = null;
        }

        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }

        // These button wrappers only have their children removed. The buttons inside them had
        // their own listeners cleared just above.
        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
            bannerLayout = null;
        }
        if (bottomPanelLayout != null) {
            bottomPanelLayout.removeAllViews();
            bottomPanelLayout = null;
        }

        // Bound to containerOfferPurchase; it is unhooked and emptied like the other plan
        // containers.
        if (bottomBar != null) {
            bottomBar.setOnClickListener(null);
            bottomBar.removeAllViews();
            bottomBar = null;
        }

        if (descriptionText != null) {
            descriptionText.setOnClickListener(null);
            descriptionText = null;
        }

        if (discountTextView != null) {
            discountTextView.setOnClickListener(null);
            discountTextView = null;
        }

        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }

        if (featureContainerOne != null) {
            featureContainerOne.removeAllViews();
            featureContainerOne = null;
        }
        if (featureContainerThree != null) {
            featureContainerThree.removeAllViews();
            featureContainerThree = null;
        }

        if (firstPlanLayout != null) {
            firstPlanLayout.removeAllViews();
            firstPlanLayout = null;
        }

        if (optionLayoutThree != null) {
            optionLayoutThree.removeAllViews();
            optionLayoutThree = null;
        }
        if (oneMonthOfferLabelLayout != null) {
            oneMonthOfferLabelLayout.removeAllViews();
            oneMonthOfferLabelLayout = null;
        }

        // Plain price and label TextViews only have their references dropped, since nothing else
        // is detached from them.
        if (oldPriceText != null) {
            oldPriceText = null;
        }

        if (discountText2 != null) {
            discountText2 = null;
        }

        if (extraText != null) {
            extraText = null;
        }

        if (monthlyPriceText != null) {
            monthlyPriceText = null;
        }

        if (discountText3 != null) {
            discountText3 = null;
        }

        if (monthlyPerMonthText != null) {
            monthlyPerMonthText = null;
        }

        if (badgeText != null) {
            badgeText = null;
        }

        if (benefitOneText != null) {
            benefitOneText = null;
        }

        if (badgeText2 != null) {
            badgeText2 = null;
        }


        if (benefitTwoText != null) {
            benefitTwoText = null;
        }


        if (benefitThreeText != null) {
            benefitThreeText = null;
        }


        if (benefitFourText != null) {
            benefitFourText = null;
        }


        if (isFreeTrials != null) {
            isFreeTrials = null;
        }

        // The privacy-policy link, the FAQ and support links, and the restore view below are the
        // text targets whose click listeners are cleared.
        if (legalText2 != null) {
            legalText2.setOnClickListener(null);
            legalText2 = null;
        }

        if (extraPlanText != null) {
            extraPlanText = null;
        }

        if (featureTextOne != null) {
            featureTextOne = null;
        }

        if (featureTextTwo != null) {
            featureTextTwo = null;
        }

        if (badgeTextView != null) {
            badgeTextView = null;
        }

        if (lifetimeTaglineText != null) {
            lifetimeTaglineText = null;
        }

        if (yearlyPriceText != null) {
            yearlyPriceText = null;
        }

        if (countdownText != null) {
            countdownText = null;
        }

        if (dateText != null) {
            dateText = null;
        }

        if (countryTextOne != null) {
            countryTextOne = null;
        }

        if (oneMonthPriceText != null) {
            oneMonthPriceText = null;
        }

        // Bound to containerLinkClick. Emptying it also detaches the link views whose fields are
        // cleared further down.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            contentLayout = null;
        }

        if (featureContainerFour != null) {
            featureContainerFour.removeAllViews();
            featureContainerFour = null;
        }

        if (footerLayoutOne != null) {
            footerLayoutOne.removeAllViews();
            footerLayoutOne = null;
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }

        if (bottomBarLayout != null) {
            bottomBarLayout = null;
        }

        if (monthlyOptionLayout != null) {
            monthlyOptionLayout = null;
        }

        if (lifetimePurchasedBanner != null) {
            lifetimePurchasedBanner = null;
        }

        if (festivalBanner != null) {
            festivalBanner = null;
        }

        if (offerBadgeText != null) {
            offerBadgeText = null;
        }

        // Both attention labels are nulled, but only the first has a listener cleared.
        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }

        if (faqButton != null) {
            faqButton.setOnClickListener(null);
            faqButton = null;
        }

        if (originalPriceText != null) {
            originalPriceText.setOnClickListener(null);
            originalPriceText = null;
        }

        if (blackAttentionText != null) {
            blackAttentionText = null;
        }

        if (legalText != null) {
            legalText = null;
        }

        if (durationText != null) {
            durationText = null;
        }

        if (contactText != null) {
            contactText.setOnClickListener(null);
            contactText = null;
        }

        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }

        // The restore hit area is the last field cleared. Fields not listed in this method keep
        // their last values until onCreateView assigns them again.
        if (closeButtonView != null) {
            closeButtonView.setOnClickListener(null);
            closeButtonView = null;
        }


    }

}
