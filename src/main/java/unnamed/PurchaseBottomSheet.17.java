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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

/**
 * Bottom-sheet paywall that lists the subscription plans and one-time purchase options. It reacts
 * to purchase and billing callbacks through the interfaces it implements.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener
{
    public LinearLayout FeatureLayout, LinkClickContainer, OfferPurchaseContainer, PurchaseLayout, OneTimeSuccessLayout , ViewAllPurchaseLayout;
    public LinearLayout SubPurchaseContainer, planListLayout , WhiteShimmerBackground ,SubsDetailsContainer, TwelveMonthMainLayout,SixMonthMainLayout,OneMonthMainLayout,WeekMainLayout,OneTimeBorderLayout;
    public RelativeLayout ConsumeButtonLayout,SubsPurchaseLayout , InAppPurchaseLayout , OneTimePurchaseContainer , MostPopularCard, OneMonthOfferLabelLayout;
    public RelativeLayout WeekLayout , TwelveMonthLayout , OneMonthLayout , SixMonthLayout, WeekActivePlanLayout,OneMonthActivePlanLayout , TwelveMonthActivePlanLayout ,SixMonthActivePlanLayout,MainParentLayout;
    public CardView ContainerCard, LimitedTimeOfferCard,lifetimeCard, TwelveMonthCard, SixMonthCard, OneWeekCard,OneTimeCard, OneTimeOfferBadge;
    public TextView FreeTrialDetailsText, ConsumeButton, InAppPurchaseButton, helpText, SupportLink, PrivacyPolicyLinkText, TermsOfUseLinkText, FaqLink, RestorePurchaseText, MonthlyPriceDetailsText, SubsPurchaseButton, TwelveMonthActivePlanText, SixMonthActivePlanText, PerMonthPriceSixMonthText, PerMonthPriceTwelveMonthText, OneTimeHeaderText, OneTimeDiscountPriceText, SubsDescriptionText, titleText, WeekActivePlanText, OneMonthActivePlanText,  WeeklyPriceDetailsText, SixMonthPriceDetailsText, TwelveMonthPriceDetailsText, PurchaseSuccessTitleText, AttentionText, AttentionFullScreenText, SuccessTermsOfUseLinkText, SuccessPrivacyPolicyLinkText, SuccessFaqLink, NoCommitTagLineText, UserFeedback1Text, UserFeedback2Text, UserFeedback3Text, UserFeedbackTitle1Text, UserFeedbackTitle2Text, UserFeedbackTitle3Text, UserFeedbackDate1Text, UserFeedbackDate2Text, UserFeedbackDate3Text,  WeekFullPriceText;
    public TextView  WeekHeaderText, OneMonthFullPriceText,  SixMonthOfferLabelText, MostPopularText, UserName1Text, UserName2Text, UserName3Text, Country1Text, Country2Text, Country3Text, OfferPriceText,  LifeTimeOfferLabelText,   TwelveMonthHeaderText, SixMonthHeaderText, OneMonthHeaderText, SixMonthFullPriceText, TwelveMonthFullPriceText, OneMonthPriceText, TwelveMonthOriginalTrialPriceText, OneMonthOfferLabelText,  LifeTimeTaglineText, OneYearTaglineText, CancelAnyTimeText ,LimitedTimeOfferText,TwelveMonthOfferLabelText;
    public View dividerView, RootView;
    public ImageView UserProfile1Image, UserProfile2Image, UserProfile3Image, HeaderImage,iconImage,closeImage;
    public LinearLayout CancelAnyTimeLayout,TwelveMonthTrialLayout;
    public MaterialCardView cardView;
    public LottieAnimationView SubAnimationView;
    public ShapeableImageView CloseButton;
    public ScrollView scrollView;
    public Handler uiHandler;
    public ProductDetailsRunnable2 delayedTask;
    /**
     * This must be assigned before onCreateView runs, because the tablet check reads it.
     */
    public Activity hostActivity;
    /**
     * These ids and the analytics source start as empty strings rather than null.
     */
    public String monthlyIdE = "";
    public String activeSixMonthlyId = "";
    public String analyticsSource = "";

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Tablets and phones inflate different layouts. Only the phone layout gets bottom window
        // insets applied to the close button and bottom view. This depends on hostActivity already
        // being set before the view is created.
        if (AppUtils2.isTabletDevice(this.hostActivity))
        {
            RootView = inflater.inflate(R.layout.pw_fragment_purchase_tab_v2, container, false);
        }
        else
        {
            RootView = inflater.inflate(R.layout.pw_fragment_purchase_v2, container, false);

            // These two views exist only in the phone layout, so they are looked up only in this
            // branch.
            View btnClose = RootView.findViewById(R.id.btnClose);
            View bottomView = RootView.findViewById(R.id.bottomView);

            ViewUtils.applyBottomInsets(btnClose,bottomView);
        }
        iconImage       = RootView.findViewById(R.id.ivBestApp);
        scrollView      = RootView.findViewById(R.id.scrollView);

        SixMonthFullPriceText           = RootView.findViewById(R.id.txtSixMonthFullPrice);
        TwelveMonthFullPriceText        = RootView.findViewById(R.id.txtTwelveMonthFullPrice);
        OneMonthFullPriceText           = RootView.findViewById(R.id.txtOneMonthFullPrice);
        OneMonthPriceText               = RootView.findViewById(R.id.txtOneMonthPrice);
        PerMonthPriceSixMonthText       = RootView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        PerMonthPriceTwelveMonthText    = RootView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);

        WeekLayout                      = RootView.findViewById(R.id.layParentWeek);
        WeeklyPriceDetailsText          = RootView.findViewById(R.id.txtWeeklyPriceDetails);
        WeekHeaderText                  = RootView.findViewById(R.id.txtWeekHeader);
        WeekFullPriceText               = RootView.findViewById(R.id.txtWeekFullPrice);
        WeekActivePlanLayout            = RootView.findViewById(R.id.layWeekActivePlan);

        TwelveMonthLayout               = RootView.findViewById(R.id.layParentTwelveMonths);
        OneMonthLayout                  = RootView.findViewById(R.id.layParentOneMonth);
        SixMonthLayout                  = RootView.findViewById(R.id.layParentSixMonths);

        WeekMainLayout                  = RootView.findViewById(R.id.layWeekMain);
        TwelveMonthMainLayout           = RootView.findViewById(R.id.layTwelveMain);
        SixMonthMainLayout              = RootView.findViewById(R.id.laySixMain);
        OneMonthMainLayout              = RootView.findViewById(R.id.layOneMain);

        OneMonthHeaderText              = RootView.findViewById(R.id.txtOneMonthHeader);
        SixMonthHeaderText              = RootView.findViewById(R.id.txtSixMonthHeader);
        TwelveMonthHeaderText           = RootView.findViewById(R.id.txtTwelveMonthHeader);

        SubPurchaseContainer            = RootView.findViewById(R.id.containerSubPurchase);
        InAppPurchaseButton             = RootView.findViewById(R.id.btnInAppPurchase);
        ConsumeButton                   = RootView.findViewById(R.id.btnConsume);
        SubsPurchaseButton              = RootView.findViewById(R.id.btnSubsPurchase);
        ViewAllPurchaseLayout           = RootView.findViewById(R.id.viewAllPurchase);

        HeaderImage                     = RootView.findViewById(R.id.imgHeaderImage);

        OneTimeHeaderText               = RootView.findViewById(R.id.txtOneTimeHeader);
        LifeTimeTaglineText             = RootView.findViewById(R.id.txtLifeTimeTagline);
        OneYearTaglineText              = RootView.findViewById(R.id.txtOneYearTagline);

        OneTimeOfferBadge               = RootView.findViewById(R.id.cardOneTimeOfferBadge);
        LifeTimeOfferLabelText          = RootView.findViewById(R.id.txtLifeTimeOfferLabel);
        TwelveMonthOfferLabelText       = RootView.findViewById(R.id.txtTwelveMonthOfferLabel);
        LimitedTimeOfferText            = RootView.findViewById(R.id.txtLimitedTimeOffer);
        MostPopularText                 = RootView.findViewById(R.id.txtMostPopular);

        LimitedTimeOfferCard            = RootView.findViewById(R.id.cardLimitedTimeOffer);
        MostPopularCard                 = RootView.findViewById(R.id.cardMostPopular);

        SixMonthOfferLabelText          = RootView.findViewById(R.id.txtSixMonthOfferLabel);
        OneMonthOfferLabelText          = RootView.findViewById(R.id.txtOneMonthOfferLabel);

        FreeTrialDetailsText            = RootView.findViewById(R.id.txtFreeTrialDetails);
        // When no discount is shown, the free-trial details line is removed entirely rather than
        // left blank. The null check covers a layout variant that has no such view, since
        // findViewById returns null for an id that is not in the inflated tree.
        if (!shouldShowDiscount())
        {
            if (FreeTrialDetailsText!=null)
            {
                FreeTrialDetailsText.setVisibility(View.GONE);
            }
        }
        TwelveMonthTrialLayout          = RootView.findViewById(R.id.llTwelveMonthForFreeTrial);

        TwelveMonthOriginalTrialPriceText = RootView.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        // Despite its name, titleText holds the twelve-month full-price view from the free-trial
        // layout.
        titleText                       = RootView.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);

        TwelveMonthCard                 = RootView.findViewById(R.id.cardTwelveMonth);
        SixMonthCard                    = RootView.findViewById(R.id.cardSixMonth);
        // lifetimeCard is bound to the one-month card view.
        lifetimeCard                    = RootView.findViewById(R.id.cardOneMonth);
        OneWeekCard                     = RootView.findViewById(R.id.cardOneWeek);
        OneTimeCard                     = RootView.findViewById(R.id.cardOneTime);

        SubAnimationView                = RootView.findViewById(R.id.subAnimationView);
        ConsumeButtonLayout             = RootView.findViewById(R.id.layBtnConsume);
        SubsPurchaseLayout              = RootView.findViewById(R.id.laySubsPurchase);
        InAppPurchaseLayout             = RootView.findViewById(R.id.layInAppPurchase);
        SubsDetailsContainer            = RootView.findViewById(R.id.containerSubsDetails);
        CloseButton                     = RootView.findViewById(R.id.btnClose);
        cardView                        = RootView.findViewById(R.id.cardPurchase);
        closeImage                      = RootView.findViewById(R.id.viewBlur);

        TwelveMonthPriceDetailsText     = RootView.findViewById(R.id.txtTwelveMonthPriceDetails);
        SixMonthPriceDetailsText        = RootView.findViewById(R.id.txtSixMonthlyPriceDetails);
        MonthlyPriceDetailsText         = RootView.findViewById(R.id.txtMonthlyPriceDetails);

        SubsDescriptionText             = RootView.findViewById(R.id.txtSubsDescription);
        FeatureLayout                   = RootView.findViewById(R.id.layFeature);

        WhiteShimmerBackground          = RootView.findViewById(R.id.relativeWhiteSimmerBg);

        TermsOfUseLinkText              = RootView.findViewById(R.id.txtViewTermsOfUseLink);
        PrivacyPolicyLinkText           = RootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        FaqLink                         = RootView.findViewById(R.id.faq);

        SuccessTermsOfUseLinkText       = RootView.findViewById(R.id.txtSuccessTermsOfUseLink);
        SuccessPrivacyPolicyLinkText    = RootView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        SuccessFaqLink                  = RootView.findViewById(R.id.SuccessFaq);
        helpText                        = RootView.findViewById(R.id.SuccessSupport);
        SupportLink                     = RootView.findViewById(R.id.support);

        NoCommitTagLineText             = RootView.findViewById(R.id.txtViewNoCommitTagLine);
        RestorePurchaseText             = RootView.findViewById(R.id.txtViewRestorePurchase);
        dividerView                     = RootView.findViewById(R.id.viewRestore);
        PurchaseSuccessTitleText        = RootView.findViewById(R.id.purchaseSuccessTitle);

        AttentionText                   = RootView.findViewById(R.id.attention);
        AttentionFullScreenText         = RootView.findViewById(R.id.attention_full_screen);
        OneTimeBorderLayout             = RootView.findViewById(R.id.linearBorderLayOneTime);
        OneTimeSuccessLayout            = RootView.findViewById(R.id.laySuccessOneTimePurchased);
        PurchaseLayout                  = RootView.findViewById(R.id.layPurchase);
        LinkClickContainer              = RootView.findViewById(R.id.containerLinkClick);

        OneTimeDiscountPriceText        = RootView.findViewById(R.id.txtOneTimeDiscountPriceText);
        OfferPriceText                  = RootView.findViewById(R.id.offerTextPrice);

        OneTimePurchaseContainer        = RootView.findViewById(R.id.containerOneTimePurchase);
        OfferPurchaseContainer          = RootView.findViewById(R.id.containerOfferPurchase);

        // CancelAnyTimeLayout is the container, and CancelAnyTimeText is the text view inside it.
        CancelAnyTimeLayout             = RootView.findViewById(R.id.txtCancelAnyTime);
        CancelAnyTimeText               = RootView.findViewById(R.id.txtViewCancelAnyTime);

        OneMonthActivePlanLayout        = RootView.findViewById(R.id.layOneMonthActivePlan);
        SixMonthActivePlanLayout        = RootView.findViewById(R.id.laySixMonthActivePlan);
        TwelveMonthActivePlanLayout     = RootView.findViewById(R.id.layTwelveMonthActivePlan);

        TwelveMonthActivePlanText       = RootView.findViewById(R.id.txtTwelveMonthActivePlan);
        SixMonthActivePlanText          = RootView.findViewById(R.id.txtSixMonthActivePlan);
        OneMonthActivePlanText          = RootView.findViewById(R.id.txtOneMonthActivePlan);
        WeekActivePlanText              = RootView.findViewById(R.id.txtWeekActivePlan);

        OneMonthOfferLabelLayout        = RootView.findViewById(R.id.layOneMonthOfferLabel);
        MainParentLayout                = RootView.findViewById(R.id.mainParentLayout);

        planListLayout                  = RootView.findViewById(R.id.linearRatingView);

        ContainerCard                   = RootView.findViewById(R.id.layContainer);
        planListLayout                  = RootView.findViewById(R.id.linearRatingView);


        UserProfile1Image               = RootView.findViewById(R.id.imgUserProfile_1);
        UserProfile2Image               = RootView.findViewById(R.id.imgUserProfile_2);
        UserProfile3Image               = RootView.findViewById(R.id.imgUserProfile_3);

        UserName1Text                   = RootView.findViewById(R.id.txtUserName_1);
        UserName2Text                   = RootView.findViewById(R.id.txtUserName_2);
        UserName3Text                   = RootView.findViewById(R.id.txtUserName_3);

        Country1Text                    = RootView.findViewById(R.id.txtCountryName_1);
        Country2Text                    = RootView.findViewById(R.id.txtCountryName_2);
        Country3Text                    = RootView.findViewById(R.id.txtCountryName_3);

        UserFeedback1Text               = RootView.findViewById(R.id.txtUserFeedback_1);
        UserFeedback2Text               = RootView.findViewById(R.id.txtUserFeedback_2);
        UserFeedback3Text               = RootView.findViewById(R.id.txtUserFeedback_3);

        UserFeedbackTitle1Text          = RootView.findViewById(R.id.txtUserFeedbackTitle_1);
        UserFeedbackTitle2Text          = RootView.findViewById(R.id.txtUserFeedbackTitle_2);
        UserFeedbackTitle3Text          = RootView.findViewById(R.id.txtUserFeedbackTitle_3);

        UserFeedbackDate1Text           = RootView.findViewById(R.id.txtUserFeedbackDate_1);
        UserFeedbackDate2Text           = RootView.findViewById(R.id.txtUserFeedbackDate_2);
        UserFeedbackDate3Text           = RootView.findViewById(R.id.txtUserFeedbackDate_3);

        if (AppUtils2.isTabletDevice(this.hostActivity))
        {
            // Orientation is read once, when the view is created. A later rotation only takes
            // effect if the view is created again.
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                if (ContainerCard!=null)
                {
                    // The cast assumes ContainerCard sits inside a percent-based parent; with any
                    // other parent type this throws ClassCastException. The card takes 90% of the
                    // parent's width and 30% of its height.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ContainerCard.getLayoutParams();

                    layoutParams.matchConstraintPercentWidth = 0.9F;
                    layoutParams.matchConstraintPercentHeight = 0.3F;

                    // Apply the new layout parameters
                    ContainerCard.setLayoutParams(layoutParams);
                }
            }
            else
            {
                // Portrait tablets keep their own sizing, set in applyPortraitLayout, instead of
                // the percentages used in landscape.
                applyPortraitLayout();
            }
        }
        // The handler is bound to the main looper, so anything posted through it runs on the UI
        // thread and may touch the views bound above.
        uiHandler = new Handler(Looper.getMainLooper()); // Initialize the Handler to run tasks on the UI thread
        // The task is created here but not posted. Whoever schedules it goes through uiHandler.
        delayedTask = new ProductDetailsRunnable2(this, 0);  // Initialize the delayed task

        // While a discount is shown, the close button is hidden with INVISIBLE rather than GONE.
        // It keeps its space, so the header layout does not shift.
        if (shouldShowDiscount())
        {
            if (CloseButton!=null)
            {
                CloseButton.setVisibility(View.INVISIBLE);
            }
        }

        // Returns the view inflated for this device type. Every field above refers to views inside
        // it, or is null where the layout lacks that id.
        return RootView;
    }

    /**
     * Teardown runs after super.onDestroy(). It resets the billing and subscription singletons and
     * clears the shared shown flag, so another purchase sheet can be opened. Resources held by
     * this fragment are released last.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        SubscriptionManager.getInstance().release();
        // If this flag stays true, the shared manager treats a sheet as still on screen.
        BottomSheetManager.isBsdShown = false;
        releaseResources();
    }
}
