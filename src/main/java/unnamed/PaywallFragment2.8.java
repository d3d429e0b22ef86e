/*
 * Builds the purchase screen for this fragment: it inflates a tablet or phone paywall layout,
 * binds its views into public fields, adjusts the tablet layout for the current orientation, and
 * sets up a main-thread handler and a PaywallRunnable. onCreateView has to run before any field
 * holding a view is read, because the fields stay null until then. A field also stays null when
 * the inflated layout has no view with that id, which is why some uses are guarded. onDestroy
 * undoes the shared state: it releases the billing and sign-in singletons, clears the
 * paywall-showing flag and then calls clearResources.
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
import com.planner.journal.R;

public class PaywallFragment2 extends BaseFragment2 implements View.OnClickListener, PurchaseListener, LifecycleListener {

    /**
     * Passed to ContextUtils.isTablet before any view is inflated, so it needs a value by the time
     * onCreateView runs.
     */
    public Activity activity;

    /**
     * These layout groups are filled only in onCreateView. Their names often differ from the ids
     * they are bound to, so look at the findViewById call to see which view a field holds.
     */
    public RelativeLayout consumeLayout, mainLayout, closeLayout, lifetimeLayout, rowSecondary, monthlyLayout, headerLayout, festivalLayout, oneMonthLayout, sixMonthLayout, monthlyBadgeContainer, bannerLayout;
    public RelativeLayout oneTimePurchaseContainer;
    public RelativeLayout headerContainer;
    public RelativeLayout footerLayout;

    public ImageView benefitIcon, headerIconImage, monthlyIconImage, userImage3, badgeImage, headerImage;
    public LottieAnimationView loadingAnimation;

    public ScrollView contentScroll;

    public LinearLayout benefitsLayout, extraLayout, cancelAnyTimeLayout, cancelLayout, contactLayout;
    public LinearLayout footnoteLayout, dealLayout, contentLayout, errorLayout, rowLayout, monthlyLayout2, extraActionRow, legalLayout, planListLayout;
    public LinearLayout bottomLayout;

    /**
     * Each label is assigned once in onCreateView and is null if the inflated layout lacks its id.
     */
    public TextView label, monthlySavings, perMonthPriceTwelveMonthText, mostPopularText, oneMonthActivePlanText, bannerLabel, labelText, expiryText, rowDetailText, iLabel, gLabel, subtitleText, fLabel, discountText, gValueLabel, hValueLabel, jValueLabel, badgeText, dLabel, eLabel, fValueLabel;
    public TextView attentionText, attentionFullScreenText, headerSubLabel, featureOneText, footerText, noCommitTagLineText, faqText;

    public TextView headerLabel, cardLabel, aLabel, rowText, rowSubText, dealText, headerText;
    public TextView headerTitleText, bundleTitleText, bundleSubtitleText, bundleDiscountText, country2, country3, desc1, desc2, cancelNoteText;

    public TextView navLabel, continueText, promoText, queryLabel, keyValueLabel, ctaText, consumeButton, featureTwoDetailText, errorText, cancelAnyTimeText;
    public TextView title1, renewalText, footerText2, date1, date2, date3;

    public TextView lifetimePriceText, trialPriceText, bundlePriceText, footnoteText, linkText, amountText;

    /**
     * Plan cards: monthlyCard is bound to the twelve-month card, lifetimeCard to the one-month
     * card and monthlyCard2 to the weekly card.
     */
    public CardView monthlyCard, sixMonthCard, lifetimeCard, monthlyCard2, bundleCard, infoCard, bannerCard;

    public CardView cardView2;

    public LinearLayout featureLayout, bottomLayout2;

    /**
     * Root of whichever layout was inflated and the value onCreateView returns; every lookup below
     * runs against it.
     */
    public View overlayView;

    /**
     * Bound to the restore view, separate from the restore text held in footerText.
     */
    public View contentView;

    public ShapeableImageView avatarImage;

    public MaterialCardView cardView;

    /**
     * These three start as empty strings rather than null.
     */
    public String activeTwelveMonthlyPurchaseId = "";
    public String discountLabel = "";
    public String activeOneMonthOffLabel = "";
    /**
     * Created at the end of onCreateView with this fragment and 0, so it is null until a view has
     * been built.
     */
    public PaywallRunnable purchaseController;
    /**
     * Tied to the main looper, so anything posted to it runs on the UI thread whatever thread
     * posts it.
     */
    public Handler mainHandler;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Tablets and phones get different layout files, so the same id may exist in one and not
        // the other.
        if (ContextUtils.isTablet(activity)) {
            overlayView = inflater.inflate(R.layout.pw_fragment_purchase_tab_v2, container, false);
        } else {
            overlayView = inflater.inflate(R.layout.pw_fragment_purchase_v2, container, false);
            View root = overlayView;
            View close = root.findViewById(R.id.btnClose);
            View bottom = root.findViewById(R.id.bottomView);
            // Only the phone layout passes the close button and bottom view to
            // ContinuationUtils.applyInsets; the tablet branch skips this step.
            ContinuationUtils.applyInsets(close, bottom);
        }

        benefitIcon = overlayView.findViewById(R.id.ivBestApp);
        contentScroll = overlayView.findViewById(R.id.scrollView);

        // The price labels' field names do not follow their ids: headerLabel holds the six-month
        // full price, and cardLabel holds the one-month full price.
        headerLabel = overlayView.findViewById(R.id.txtSixMonthFullPrice);
        featureOneText = overlayView.findViewById(R.id.txtTwelveMonthFullPrice);
        cardLabel = overlayView.findViewById(R.id.txtOneMonthFullPrice);
        bannerLabel = overlayView.findViewById(R.id.txtOneMonthPrice);
        aLabel = overlayView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        perMonthPriceTwelveMonthText = overlayView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);

        // Weekly-plan views, followed by the parent and main containers for the twelve-, six- and
        // one-month plans.
        headerContainer = overlayView.findViewById(R.id.layParentWeek);
        headerText = overlayView.findViewById(R.id.txtWeeklyPriceDetails);
        jValueLabel = overlayView.findViewById(R.id.txtWeekHeader);
        badgeText = overlayView.findViewById(R.id.txtWeekFullPrice);
        monthlyBadgeContainer = overlayView.findViewById(R.id.layWeekActivePlan);
        festivalLayout = overlayView.findViewById(R.id.layParentTwelveMonths);
        oneMonthLayout = overlayView.findViewById(R.id.layParentOneMonth);
        sixMonthLayout = overlayView.findViewById(R.id.layParentSixMonths);
        monthlyLayout2 = overlayView.findViewById(R.id.layWeekMain);
        bottomLayout = overlayView.findViewById(R.id.layTwelveMain);
        extraActionRow = overlayView.findViewById(R.id.laySixMain);
        legalLayout = overlayView.findViewById(R.id.layOneMain);

        gValueLabel = overlayView.findViewById(R.id.txtOneMonthHeader);
        hValueLabel = overlayView.findViewById(R.id.txtSixMonthHeader);
        discountText = overlayView.findViewById(R.id.txtTwelveMonthHeader);

        // Purchase buttons and their containers. featureTwoDetailText is the in-app purchase
        // button and ctaText is the subscription button.
        extraLayout = overlayView.findViewById(R.id.containerSubPurchase);
        featureTwoDetailText = overlayView.findViewById(R.id.btnInAppPurchase);
        consumeButton = overlayView.findViewById(R.id.btnConsume);
        ctaText = overlayView.findViewById(R.id.btnSubsPurchase);
        planListLayout = overlayView.findViewById(R.id.viewAllPurchase);
        headerImage = overlayView.findViewById(R.id.imgHeaderImage);
        fLabel = overlayView.findViewById(R.id.txtOneTimeHeader);

        // Taglines and offer badges for the lifetime, one-year and limited-time offers.
        gLabel = overlayView.findViewById(R.id.txtLifeTimeTagline);
        subtitleText = overlayView.findViewById(R.id.txtOneYearTagline);
        bannerCard = overlayView.findViewById(R.id.cardOneTimeOfferBadge);
        iLabel = overlayView.findViewById(R.id.txtLifeTimeOfferLabel);
        expiryText = overlayView.findViewById(R.id.txtTwelveMonthOfferLabel);
        labelText = overlayView.findViewById(R.id.txtLimitedTimeOffer);
        mostPopularText = overlayView.findViewById(R.id.txtMostPopular);
        infoCard = overlayView.findViewById(R.id.cardLimitedTimeOffer);
        headerLayout = overlayView.findViewById(R.id.cardMostPopular);
        label = overlayView.findViewById(R.id.txtSixMonthOfferLabel);
        monthlySavings = overlayView.findViewById(R.id.txtOneMonthOfferLabel);
        errorText = overlayView.findViewById(R.id.txtFreeTrialDetails);

        // When isPurchaseOfferVisible returns false, the free-trial details are hidden with GONE
        // so they take no space. The null check covers a layout without that view.
        if (!isPurchaseOfferVisible() && errorText != null) {
            errorText.setVisibility(View.GONE);
        }

        // Row shown for the twelve-month plan with a free trial: its container, original price and
        // full price.
        rowLayout = overlayView.findViewById(R.id.llTwelveMonthForFreeTrial);
        rowDetailText = overlayView.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        amountText = overlayView.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);

        monthlyCard = overlayView.findViewById(R.id.cardTwelveMonth);
        sixMonthCard = overlayView.findViewById(R.id.cardSixMonth);
        lifetimeCard = overlayView.findViewById(R.id.cardOneMonth);
        monthlyCard2 = overlayView.findViewById(R.id.cardOneWeek);
        bundleCard = overlayView.findViewById(R.id.cardOneTime);

        // The loading animation and the button containers for consume, subscription and in-app
        // purchase.
        loadingAnimation = overlayView.findViewById(R.id.subAnimationView);
        consumeLayout = overlayView.findViewById(R.id.layBtnConsume);
        mainLayout = overlayView.findViewById(R.id.laySubsPurchase);
        closeLayout = overlayView.findViewById(R.id.layInAppPurchase);
        featureLayout = overlayView.findViewById(R.id.containerSubsDetails);
        // Uses the same btnClose id as the view given to applyInsets on phones, so both point at
        // one view.
        avatarImage = overlayView.findViewById(R.id.btnClose);
        cardView = overlayView.findViewById(R.id.cardPurchase);
        badgeImage = overlayView.findViewById(R.id.viewBlur);
        fValueLabel = overlayView.findViewById(R.id.txtTwelveMonthPriceDetails);
        eLabel = overlayView.findViewById(R.id.txtSixMonthlyPriceDetails);
        dLabel = overlayView.findViewById(R.id.txtMonthlyPriceDetails);
        dealText = overlayView.findViewById(R.id.txtSubsDescription);
        contactLayout = overlayView.findViewById(R.id.layFeature);
        cancelLayout = overlayView.findViewById(R.id.relativeWhiteSimmerBg);
        // Links to the terms of use, privacy policy, FAQ and support. The txtSuccess and Success
        // ids are the copies of these links on the purchase-success view.
        bundleTitleText = overlayView.findViewById(R.id.txtViewTermsOfUseLink);
        bundleSubtitleText = overlayView.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqText = overlayView.findViewById(R.id.faq);
        navLabel = overlayView.findViewById(R.id.txtSuccessTermsOfUseLink);
        continueText = overlayView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        promoText = overlayView.findViewById(R.id.SuccessFaq);
        queryLabel = overlayView.findViewById(R.id.SuccessSupport);
        keyValueLabel = overlayView.findViewById(R.id.support);
        // Restore-purchase text, the success title and two attention texts, one for the normal
        // view and one for the full-screen view.
        noCommitTagLineText = overlayView.findViewById(R.id.txtViewNoCommitTagLine);
        footerText = overlayView.findViewById(R.id.txtViewRestorePurchase);
        contentView = overlayView.findViewById(R.id.viewRestore);
        headerSubLabel = overlayView.findViewById(R.id.purchaseSuccessTitle);
        attentionText = overlayView.findViewById(R.id.attention);
        attentionFullScreenText = overlayView.findViewById(R.id.attention_full_screen);
        footnoteLayout = overlayView.findViewById(R.id.linearBorderLayOneTime);
        dealLayout = overlayView.findViewById(R.id.laySuccessOneTimePurchased);
        contentLayout = overlayView.findViewById(R.id.layPurchase);
        errorLayout = overlayView.findViewById(R.id.containerLinkClick);
        // Views for the one-time purchase: its discount price text, offer price, container and the
        // offer purchase container.
        footnoteText = overlayView.findViewById(R.id.txtOneTimeDiscountPriceText);
        linkText = overlayView.findViewById(R.id.offerTextPrice);
        oneTimePurchaseContainer = overlayView.findViewById(R.id.containerOneTimePurchase);

        bottomLayout2 = overlayView.findViewById(R.id.containerOfferPurchase);

        // Each plan has a layout and text that mark it as the active plan.
        cancelAnyTimeLayout = overlayView.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = overlayView.findViewById(R.id.txtViewCancelAnyTime);
        lifetimeLayout = overlayView.findViewById(R.id.layOneMonthActivePlan);
        rowSecondary = overlayView.findViewById(R.id.laySixMonthActivePlan);
        monthlyLayout = overlayView.findViewById(R.id.layTwelveMonthActivePlan);
        rowText = overlayView.findViewById(R.id.txtTwelveMonthActivePlan);
        rowSubText = overlayView.findViewById(R.id.txtSixMonthActivePlan);
        oneMonthActivePlanText = overlayView.findViewById(R.id.txtOneMonthActivePlan);
        headerTitleText = overlayView.findViewById(R.id.txtWeekActivePlan);
        bannerLayout = overlayView.findViewById(R.id.layOneMonthOfferLabel);
        footerLayout = overlayView.findViewById(R.id.mainParentLayout);
        benefitsLayout = overlayView.findViewById(R.id.linearRatingView);

        // Card that the tablet landscape branch below resizes.
        cardView2 = overlayView.findViewById(R.id.layContainer);
        benefitsLayout = overlayView.findViewById(R.id.linearRatingView);

        // Three testimonial slots, indexed 1 to 3 by their ids. Each slot has a profile image,
        // user name, country, feedback text, feedback title and date. The field names do not all
        // follow this scheme: lifetimePriceText, trialPriceText and bundlePriceText hold the user
        // names, and bundleDiscountText holds the first country.
        headerIconImage = overlayView.findViewById(R.id.imgUserProfile_1);
        monthlyIconImage = overlayView.findViewById(R.id.imgUserProfile_2);
        userImage3 = overlayView.findViewById(R.id.imgUserProfile_3);

        lifetimePriceText = overlayView.findViewById(R.id.txtUserName_1);
        trialPriceText = overlayView.findViewById(R.id.txtUserName_2);
        bundlePriceText = overlayView.findViewById(R.id.txtUserName_3);

        bundleDiscountText = overlayView.findViewById(R.id.txtCountryName_1);
        country2 = overlayView.findViewById(R.id.txtCountryName_2);
        country3 = overlayView.findViewById(R.id.txtCountryName_3);

        desc1 = overlayView.findViewById(R.id.txtUserFeedback_1);
        desc2 = overlayView.findViewById(R.id.txtUserFeedback_2);
        cancelNoteText = overlayView.findViewById(R.id.txtUserFeedback_3);

        title1 = overlayView.findViewById(R.id.txtUserFeedbackTitle_1);
        renewalText = overlayView.findViewById(R.id.txtUserFeedbackTitle_2);
        footerText2 = overlayView.findViewById(R.id.txtUserFeedbackTitle_3);

        date1 = overlayView.findViewById(R.id.txtUserFeedbackDate_1);
        date2 = overlayView.findViewById(R.id.txtUserFeedbackDate_2);
        date3 = overlayView.findViewById(R.id.txtUserFeedbackDate_3);

        // The same tablet check as above, so this only runs when the tablet layout was inflated.
        if (ContextUtils.isTablet(activity)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape on tablets the card is resized through its layout params
                if (cardView2 != null) {
                    // The cast expects cardView2's parent to supply ConstraintLayoutParams. The
                    // card is then sized to 90% of the available width and 30% of the height.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                    params.matchConstraintPercentWidth = 0.9f;
                    params.matchConstraintPercentHeight = 0.3f;
                    // Setting the params again is what applies the changed percentages, since
                    // editing the object alone does not lay the card out again.
                    cardView2.setLayoutParams(params);
                }
            } else {
                // In tablet portrait, resizing is left to adjustTabletPortraitLayout instead of
                // these percentages.
                adjustTabletPortraitLayout();
            }
        }

        mainHandler = new Handler(Looper.getMainLooper());
        purchaseController = new PaywallRunnable(this, 0);

        if (isPurchaseOfferVisible() && avatarImage != null) {
            // INVISIBLE hides the close button but keeps its space, so the header does not shift
            // while the offer is visible, unlike the GONE used for the free-trial text.
            avatarImage.setVisibility(View.INVISIBLE);
        }

        return overlayView;
    }

    @Override
    public final void onDestroy() {
        // The base class teardown runs first, and this fragment's shared state is released after
        // it.
        super.onDestroy();
        // Releases the BillingManager singleton, so any later purchase flow must obtain billing
        // state again.
        BillingManager.getInstance().release();
        SignInManager.getInstance().reset();
        // Static flag, so clearing it here makes the paywall read as not showing everywhere
        // ProManager.paywallShowing is checked once this fragment is destroyed.
        ProManager.paywallShowing = false;
        // Runs last, after the singletons are released and the flag is cleared.
        clearResources();
    }

}
