/*
 * Builds a paywall shown as a bottom sheet and resets shared billing state when the sheet is
 * destroyed. onCreateView picks one of two layouts by AppUtils2.isTablet(hostActivity), binds the
 * views into public fields, and sizes the container card on tablets according to orientation. It
 * then shows or hides two sections according to the plan type cached in CacheHelper, and creates a
 * main-thread Handler and a ProductDetailsTask tied to this fragment. onDestroy resets the
 * BillingManager and SubscriptionManager singletons, clears the static BottomSheetManager.isShown
 * flag, and calls releaseResources, so every destroyed instance resets that shared state.
 */
package unnamed;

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import java.util.ArrayList;

/**
 * The fragment is also its own click, purchase and billing listener. Its view fields are public
 * but are only assigned in onCreateView, so they are null before the view exists. A lookup whose
 * id is missing from the inflated layout also leaves its field null, which is why the later steps
 * check for null before using some of them.
 */
public class PurchaseBottomSheet  extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener,
        BillingListener {

    /**
     * Must be set before onCreateView runs, because its first statement passes this value to
     * AppUtils2.isTablet.
     */
    public Activity hostActivity;

    /**
     * Tracks which plan section is showing. It becomes true only when an active plan is cached,
     * its type differs from AppConstants.oneTimeProductType, and both toggled layouts exist. It
     * becomes false for a one-time plan. Otherwise it keeps its previous value.
     */
    public boolean isContentHidden = false;
    /**
     * Starts as an empty string and is neither read nor written in onCreateView or onDestroy.
     */
    public String adFreePurchaseId = "";

    public RelativeLayout consumeButtonLayout, badgeContainer;
    public RelativeLayout contentContainer, inAppPurchaseLayout, layoutBlockFour, layoutBlockFive, layoutBlockSix,
            benefitThreeLayout, benefitTwoLayout,
            benefitOneLayout, ctaBannerContainer, benefitFourLayout, layoutBlockSeven;
    public RelativeLayout highlightedPlanLayout;
    public RelativeLayout layoutBlockThirteen;

    public LinearLayout bannerContainer;
    public LinearLayout featureSectionC, ratingView, rowLayoutThree;
    public LinearLayout extraSubscriptionPanel;
    public LinearLayout yearlyPlanLayout, featureRowFour;
    public LinearLayout planListContainer;
    public LinearLayout contentLayout;
    public LinearLayout footerLayout;
    public LinearLayout benefitsContainer;
    public LinearLayout cancelAnyTimeContainer;
    public LinearLayout oneTimeBorderLayout;
    public LinearLayout introContainer;
    public LinearLayout featureRowTwo, featureRowThree;
    public TextView attentionDescriptionView;
    public TextView attentionDescriptionBlackView;
    public TextView priceTextView;
    public TextView bodyTextA;
    public TextView oneMonthFullPriceText;
    public TextView oneMonthHeaderText;
    public TextView pricePrimaryOldText, pricePrimaryText;
    public TextView priceLabelYearly;
    public TextView cancelAnyTimeText;
    public TextView priceLabelMonthly;
    public TextView lifetimePriceView;
    public TextView legalNoteView;
    public TextView alreadyRestoreView;
    public TextView badgeTextView;
    public TextView purchaseSuccessSubtitleView;
    public TextView ctaText;
    public TextView benefitTwoText;
    public TextView benefitOneText;
    public TextView freeTrialDetailsText;
    public TextView inAppPurchaseButton;
    public TextView closeButton;
    public TextView actionButtonText;
    public TextView festivalTitleText;
    public TextView headerText;
    public TextView firstPlanTitleText, introText, disclaimerText, mostPopularText;
    public TextView monthlyBadge;
    public TextView bonusDetailView;
    public TextView strikePriceView;
    public TextView priceAltView;
    public TextView dismissView;
    public TextView privacyPolicyLinkText;
    public TextView faqLinkText;
    public TextView secondaryActionButton;
    public TextView supportLinkText;
    public TextView badgeText;
    public TextView benefitThreeText;
    public TextView benefitFourText;
    public TextView benefitFiveText;
    public TextView benefitSixText;
    public TextView nameOneView;
    public TextView nameTwoView;
    public TextView nameThreeView;
    public TextView country1Text;
    public TextView country2Text;
    public TextView country3Text;
    public TextView descOneView;
    public TextView descTwoView;
    public TextView descThreeView;
    public TextView footerText;
    public TextView feedbackTitle2Text;
    public TextView feedbackTitle3Text;
    public TextView dateOneView;
    public TextView dateTwoView;
    public TextView dateThreeView;
    public TextView discountText, freeTrialSubscriptionText;

    public View overlayView;
    public View dividerView;

    public ScrollView scrollView;

    public ImageView bestAppImage;
    public ImageView checkIconOne;
    public ImageView closeIcon;
    public ImageView avatarOneView;
    public ImageView avatarTwoView;
    public ImageView avatarThreeView;

    public CardView cardView;

    public CardView yearlyPlanCard;
    public CardView cardTop;
    public CardView cardMiddle;
    public CardView cardBottom;
    public CardView bannerCard;

    /**
     * Created in onCreateView with this fragment and the literal 2, so it is null until the view
     * has been created.
     */
    public ProductDetailsTask callback;
    /**
     * Bound to the main looper, so any Runnable posted through it runs on the UI thread.
     */
    public Handler handler;
    public ShapeableImageView avatarImage;
    public LottieAnimationView animationView;

    public MaterialCardView planCard;
    /**
     * The reference is final but the raw list itself can be changed. It starts empty.
     */
    public final ArrayList expiredPlanList = new ArrayList<>();
    /**
     * Starts as an empty string. Neither lifecycle method shown here changes it.
     */
    public String cachedSubsId = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tablet and phone layouts are different XML files, so any id that exists in only one
        // of them resolves to null in the other.
        if (AppUtils2.isTablet((hostActivity))) {
            overlayView = inflater.inflate(R.layout.pw_fragment_purchase_tab_v2_1, container, false);
        } else {
            overlayView = inflater.inflate(R.layout.pw_fragment_purchase_v2_1, container, false);
            // Only the phone layout passes the close button and the bottom view to
            // ViewUtils.applyBottomInsets. The tablet layout gets no inset handling here.
            final View appCompatImageView = overlayView.findViewById(R.id.btnClose);
            final View bottomView = overlayView.findViewById(R.id.bottomView);
            ViewUtils.applyBottomInsets(appCompatImageView, bottomView);
        }

        bestAppImage = overlayView.findViewById(R.id.ivBestApp);

        scrollView = overlayView.findViewById(R.id.scrollView);


        bodyTextA = overlayView.findViewById(R.id.txtSixMonthFullPrice);
        priceTextView = overlayView.findViewById(R.id.txtTwelveMonthFullPrice);
        oneMonthFullPriceText = overlayView.findViewById(R.id.txtOneMonthFullPrice);
        badgeTextView = overlayView.findViewById(R.id.txtOneMonthPrice);
        pricePrimaryOldText = overlayView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        pricePrimaryText = overlayView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);


        layoutBlockSeven = overlayView.findViewById(R.id.layParentWeek);
        benefitTwoText = overlayView.findViewById(R.id.txtWeekHeader);
        festivalTitleText = overlayView.findViewById(R.id.txtWeekFullPrice);
        benefitFourLayout = overlayView.findViewById(R.id.layWeekActivePlan);
        layoutBlockFour = overlayView.findViewById(R.id.layParentTwelveMonths);
        layoutBlockFive = overlayView.findViewById(R.id.layParentOneMonth);
        layoutBlockSix = overlayView.findViewById(R.id.layParentSixMonths);

        featureRowFour = overlayView.findViewById(R.id.layWeekMain);
        yearlyPlanLayout = overlayView.findViewById(R.id.layTwelveMain);
        featureRowTwo = overlayView.findViewById(R.id.laySixMain);
        featureRowThree = overlayView.findViewById(R.id.layOneMain);

        oneMonthHeaderText = overlayView.findViewById(R.id.txtOneMonthHeader);
        ctaText = overlayView.findViewById(R.id.txtSixMonthHeader);
        benefitOneText = overlayView.findViewById(R.id.txtTwelveMonthHeader);


        extraSubscriptionPanel = overlayView.findViewById(R.id.containerSubPurchase);
        inAppPurchaseButton = overlayView.findViewById(R.id.btnInAppPurchase);
        closeButton = overlayView.findViewById(R.id.btnConsume);
        actionButtonText = overlayView.findViewById(R.id.btnSubsPurchase);
        benefitsContainer = overlayView.findViewById(R.id.viewAllPurchase);
        checkIconOne = overlayView.findViewById(R.id.imgHeaderImage);
        headerText = overlayView.findViewById(R.id.txtOneTimeHeader);
        firstPlanTitleText = overlayView.findViewById(R.id.txtLifeTimeTagline);
        introText = overlayView.findViewById(R.id.txtOneYearTagline);
        disclaimerText = overlayView.findViewById(R.id.txtTwelveMonthOfferLabel);
        mostPopularText = overlayView.findViewById(R.id.txtMostPopular);
        highlightedPlanLayout = overlayView.findViewById(R.id.cardMostPopular);
        monthlyBadge = overlayView.findViewById(R.id.txtSixMonthOfferLabel);
        bonusDetailView = overlayView.findViewById(R.id.txtOneMonthOfferLabel);
        freeTrialDetailsText = overlayView.findViewById(R.id.txtFreeTrialDetails);
        freeTrialSubscriptionText = overlayView.findViewById(R.id.txtFreeTrialSubscriptionDetails);
        footerLayout = overlayView.findViewById(R.id.llTwelveMonthForFreeTrial);
        strikePriceView = overlayView.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        priceAltView = overlayView.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);


        // The explicit cast is redundant because findViewById is generic. A view with this id that
        // is not a CardView would still fail with a ClassCastException.
        yearlyPlanCard = (CardView) overlayView.findViewById(R.id.cardTwelveMonth);
        cardTop = overlayView.findViewById(R.id.cardSixMonth);
        cardMiddle = overlayView.findViewById(R.id.cardOneMonth);
        cardBottom = overlayView.findViewById(R.id.cardOneWeek);
        bannerCard = overlayView.findViewById(R.id.cardOneTime);

        animationView = overlayView.findViewById(R.id.subAnimationView);
        consumeButtonLayout = overlayView.findViewById(R.id.layBtnConsume);
        contentContainer = overlayView.findViewById(R.id.laySubsPurchase);
        inAppPurchaseLayout = overlayView.findViewById(R.id.layInAppPurchase);


        rowLayoutThree = overlayView.findViewById(R.id.containerSubsDetails);
        // This looks up the same btnClose id as the phone-only lookup above, typed as a
        // ShapeableImageView. Later in this method it is hidden when canShowPaywall returns true.
        avatarImage = overlayView.findViewById(R.id.btnClose);
        planCard = overlayView.findViewById(R.id.cardPurchase);

        closeIcon = overlayView.findViewById(R.id.viewBlur);

        discountText = (TextView) overlayView.findViewById(R.id.txtSubsDescription);

        bannerContainer = overlayView.findViewById(R.id.layFeature);
        featureSectionC = overlayView.findViewById(R.id.relativeWhiteSimmerBg);

        dismissView = overlayView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyPolicyLinkText = overlayView.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqLinkText = overlayView.findViewById(R.id.faq);

        priceLabelYearly = overlayView.findViewById(R.id.txtSuccessTermsOfUseLink);
        priceLabelMonthly = overlayView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        lifetimePriceView = overlayView.findViewById(R.id.SuccessFaq);
        secondaryActionButton = overlayView.findViewById(R.id.SuccessSupport);
        supportLinkText = overlayView.findViewById(R.id.support);
        legalNoteView = overlayView.findViewById(R.id.txtViewNoCommitTagLine);
        alreadyRestoreView = overlayView.findViewById(R.id.txtViewRestorePurchase);
        dividerView = overlayView.findViewById(R.id.viewRestore);
        purchaseSuccessSubtitleView = overlayView.findViewById(R.id.purchaseSuccessTitle);
        attentionDescriptionView = overlayView.findViewById(R.id.attention);
        attentionDescriptionBlackView = overlayView.findViewById(R.id.attention_full_screen);
        oneTimeBorderLayout = overlayView.findViewById(R.id.linearBorderLayOneTime);

        introContainer = overlayView.findViewById(R.id.laySuccessOneTimePurchased);
        planListContainer = overlayView.findViewById(R.id.layPurchase);
        contentLayout = overlayView.findViewById(R.id.containerLinkClick);

        badgeText = overlayView.findViewById(R.id.txtOneTimeDiscountPriceText);
        badgeContainer = overlayView.findViewById(R.id.containerOneTimePurchase);

        cancelAnyTimeContainer = overlayView.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = overlayView.findViewById(R.id.txtViewCancelAnyTime);

        benefitThreeLayout = overlayView.findViewById(R.id.layOneMonthActivePlan);
        benefitTwoLayout = overlayView.findViewById(R.id.laySixMonthActivePlan);
        benefitOneLayout = overlayView.findViewById(R.id.layTwelveMonthActivePlan);
        benefitThreeText = overlayView.findViewById(R.id.txtTwelveMonthActivePlan);
        benefitFourText = overlayView.findViewById(R.id.txtSixMonthActivePlan);
        benefitFiveText = overlayView.findViewById(R.id.txtOneMonthActivePlan);
        benefitSixText = overlayView.findViewById(R.id.txtWeekActivePlan);
        ctaBannerContainer = overlayView.findViewById(R.id.layOneMonthOfferLabel);
        layoutBlockThirteen = overlayView.findViewById(R.id.mainParentLayout);
        ratingView = overlayView.findViewById(R.id.linearRatingView);
        cardView = overlayView.findViewById(R.id.layContainer);
        ratingView = overlayView.findViewById(R.id.linearRatingView);

        avatarOneView = overlayView.findViewById(R.id.imgUserProfile_1);
        avatarTwoView = overlayView.findViewById(R.id.imgUserProfile_2);
        avatarThreeView = overlayView.findViewById(R.id.imgUserProfile_3);
        nameOneView = overlayView.findViewById(R.id.txtUserName_1);
        nameTwoView = overlayView.findViewById(R.id.txtUserName_2);
        nameThreeView = overlayView.findViewById(R.id.txtUserName_3);
        country1Text = overlayView.findViewById(R.id.txtCountryName_1);
        country2Text = overlayView.findViewById(R.id.txtCountryName_2);
        country3Text = overlayView.findViewById(R.id.txtCountryName_3);
        descOneView = overlayView.findViewById(R.id.txtUserFeedback_1);
        descTwoView = overlayView.findViewById(R.id.txtUserFeedback_2);
        descThreeView = overlayView.findViewById(R.id.txtUserFeedback_3);
        footerText = overlayView.findViewById(R.id.txtUserFeedbackTitle_1);
        feedbackTitle2Text = overlayView.findViewById(R.id.txtUserFeedbackTitle_2);
        feedbackTitle3Text = overlayView.findViewById(R.id.txtUserFeedbackTitle_3);

        dateOneView = overlayView.findViewById(R.id.txtUserFeedbackDate_1);
        dateTwoView = overlayView.findViewById(R.id.txtUserFeedbackDate_2);
        dateThreeView = overlayView.findViewById(R.id.txtUserFeedbackDate_3);

        // The orientation is read from the current resources each time the view is created. If the
        // view is rebuilt after a rotation, the sizing is recomputed.
        if (AppUtils2.isTablet((hostActivity))) {
            int orientation = getResources().getConfiguration().orientation;

            // In landscape, the card's layout params are cast to SheetLayoutParams, so the card's
            // parent must supply that type or the cast throws. The card is given 90% width and 30%
            // height; for example, on a 2000-pixel-wide parent that would be about 1800 pixels.
            // setLayoutParams is called again so the changed values take effect.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (cardView != null) {
                    SheetLayoutParams params = (SheetLayoutParams) cardView.getLayoutParams();
                    params.widthPercent = 0.90f;
                    params.heightPercent = 0.30f;
                    cardView.setLayoutParams(params);
                }
            } else {
                // In tablet portrait, sizing is left to applyPeekRatio instead of the fixed
                // percentages above.
                applyPeekRatio();
            }
        }

        // With no cached active plan, neither section is touched, so both keep the visibility set
        // in the XML and isContentHidden stays false.
        if (CacheHelper.getInstance().getActivePlan() != null) {
            // The constant is the receiver of equals, so a null plan type takes the else branch
            // instead of throwing.
            if (AppConstants.oneTimeProductType.equals(CacheHelper.getInstance().getActivePlan().getPlanType())) {
                // A one-time plan hides the container looked up from containerOneTimePurchase and
                // shows the one looked up from layParentWeek. The checks skip the toggle entirely
                // if either view is absent from the inflated layout.
                if (badgeContainer != null && layoutBlockSeven != null) {
                    isContentHidden = false;
                    badgeContainer.setVisibility(View.GONE);
                    layoutBlockSeven.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other plan type does the reverse: it hides the layParentWeek section, shows
                // the one-time container, and marks the content as hidden.
                if (layoutBlockSeven != null && badgeContainer != null) {
                    isContentHidden = true;
                    layoutBlockSeven.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        // A new Handler and a new ProductDetailsTask are created on every onCreateView, replacing
        // any from an earlier view of the same fragment.
        handler = new Handler(Looper.getMainLooper());
        callback = new ProductDetailsTask(this, 2);

        // INVISIBLE keeps the close button's space in the layout, so the surrounding views do not
        // shift while it is hidden. The null check covers layouts that lack btnClose.
        if (canShowPaywall() && avatarImage != null) {
            avatarImage.setVisibility(View.INVISIBLE);
        }

        // The view is both stored in overlayView and returned, so other code can keep reaching the
        // inflated hierarchy through that field.
        return overlayView;
    }

    @Override
    public final void onDestroy() {
        // The superclass runs its own destroy handling before the shared managers are reset.
        super.onDestroy();

        // These singletons are reset no matter how the sheet was closed, so any purchase state
        // they hold does not carry over to the next sheet.
        BillingManager.getInstance().resetState();
        SubscriptionManager.getInstance().reset();
        // This static flag is cleared on every destroy, even if a different instance was the one
        // that set it.
        BottomSheetManager.isShown = false;

        // releaseResources runs last, after the shared managers and the flag have already been
        // reset.
        releaseResources();
    }
}
