/*
 * Shows a plan-purchase bottom sheet whose look depends on device, orientation and the active
 * subscription config. onCreateView inflates a tablet or phone layout and binds its views into
 * public fields. It then places the card on tablets and picks whether the weekly row or the
 * one-time container is visible, recording that choice in hidePromo. Teardown runs in a fixed
 * order: onDestroyView unhooks listeners and drops view references, and onDestroy then closes the
 * billing connection, resets sign-in state, clears ProManager.isActive and calls releaseResources.
 * onDetach calls releaseResources again.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;

/**
 * A BaseBottomSheet whose onCreateView overrides the androidx Fragment method, so the usual
 * fragment lifecycle drives it. It also implements View.OnClickListener, PurchaseListener and
 * LifecycleListener, so views and other components can hold this instance as a listener. That is
 * why onDestroyView detaches click listeners from the views before dropping them.
 */
public class ReminderPresenter extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Every view field is filled by findViewById in onCreateView. Many are set back to null in
     * onDestroyView, so code running outside that window must null-check them. Fields not cleared
     * there, such as the card views and rootView, keep pointing at the old hierarchy until the
     * next onCreateView replaces them.
     */
    public CardView cardOneMonth;
    public TextView purchaseSuccessTitle;
    public TextView userFeedbackTitle3;
    public CardView cardOneWeek;
    public TextView attentionText;
    public TextView userFeedbackDate1;
    public CardView cardOneTime;
    public TextView faqLink;
    public RelativeLayout mainParentLayout;
    public TextView userFeedbackDate2;
    public LottieAnimationView spinAnimationView;
    public TextView supportLink;
    public TextView userFeedbackDate3;
    public TextView sixMonthFullPriceText;
    public TextView attentionFullScreenText;
    /**
     * Created in onCreateView on the main looper, so anything posted through it runs on the UI
     * thread, where touching these views is allowed.
     */
    public Handler mainHandler;
    public TextView twelveMonthFullPriceText;
    public TextView restorePurchaseText;
    /**
     * Built in onCreateView from this fragment and the integer argument 2; a fresh instance
     * replaces the old one each time the view is recreated.
     */
    public ClickDelayRunnable delayedClickTask;
    public TextView inAppPurchaseButton;
    public TextView successTermsLink;
    public TextView consumeButton;
    public TextView successPrivacyPolicyLink;
    public TextView subsPurchaseButton;
    public TextView successFaqLink;
    public RelativeLayout subsPurchaseLayout;
    public TextView successSupportLink;
    public LinearLayout twelveMonthMainLayout;
    public RelativeLayout inAppPurchaseLayout;
    public View viewRestore;
    public LinearLayout sixMonthMainLayout;
    public RelativeLayout consumeButtonLayout;
    public TextView noCommitTagLineText;
    public LinearLayout oneMonthMainLayout;
    public RelativeLayout twelveMonthParentLayout;
    public ImageView bestAppImage;
    public LinearLayout weekMainLayout;
    public RelativeLayout oneMonthParentLayout;
    public RecyclerView reviewRecyclerView;
    public RelativeLayout sixMonthParentLayout;
    public RelativeLayout weekParentLayout;
    public LinearLayout ratingView;
    public View rootView;
    public LinearLayout allPurchaseView;
    public Activity activity;
    public LinearLayout subsDetailsContainer;
    public LinearLayout subPurchaseContainer;
    public LinearLayout whiteShimmerBackground;
    public LinearLayout featureLayout;
    public TextView twelveMonthPerMonthPriceText;
    public TextView sixMonthPerMonthPriceText;
    public TextView oneMonthPriceText;
    public TextView oneMonthFullPriceText;
    public ScrollView scrollView;
    public TextView oneMonthHeaderText;
    public ShapeableImageView closeImage;
    public TextView sixMonthHeaderText;
    public MaterialCardView purchaseCard;
    public TextView twelveMonthHeaderText;
    public ImageView headerImage;
    public TextView weekHeaderText;
    public ImageView blurView;
    public TextView weekFullPriceText;
    public TextView oneTimeHeaderText;
    public TextView subsDescriptionText;
    public TextView lifeTimeTaglineText;
    public LinearLayout successOneTimePurchasedLayout;
    public TextView oneYearTaglineText;
    public LinearLayout linkClickContainer;
    public TextView twelveMonthOfferLabel;
    public LinearLayout purchaseLayout;
    public TextView mostPopularText;
    public LinearLayout oneTimeBorderLayout;
    public TextView sixMonthOfferLabel;
    public TextView oneTimeDiscountPriceText;
    public CardView containerCard;
    public TextView annualPromoDiscountText;
    public RelativeLayout oneTimePurchaseContainer;
    public ImageView userProfileImage1;
    public RelativeLayout oneMonthOfferLabelLayout;
    public ImageView userProfileImage2;
    public LinearLayout cancelAnyTimeLayout;
    public ImageView userProfileImage3;
    public TextView cancelAnyTimeLabel;
    public TextView userNameText1;
    public TextView twelveMonthActivePlanText;
    public TextView userNameText2;
    public TextView oneMonthOfferLabel;
    public TextView sixMonthActivePlan;
    public TextView userNameText3;
    public TextView freeTrialDetailsText;
    public TextView oneMonthActivePlanText;
    public TextView countryNameText1;
    public TextView freeTrialSubscriptionDetailsText;
    public TextView weekActivePlanText;
    public TextView countryNameText2;
    public LinearLayout twelveMonthFreeTrialLayout;
    public RelativeLayout twelveMonthActivePlanLayout;
    public TextView countryNameText3;
    public TextView twelveOriginalPriceForFreeTrialText;
    public RelativeLayout sixMonthActivePlanLayout;
    public TextView userFeedbackText1;
    public TextView twelveMonthFullPriceForFreeTrialText;
    public RelativeLayout oneMonthActivePlanLayout;
    public TextView userFeedbackText2;
    public RelativeLayout mostPopularCard;
    public RelativeLayout weekActivePlanLayout;
    public TextView userFeedbackText3;
    public CardView cardTwelveMonth;
    public TextView termsOfUseLink;
    public TextView userFeedbackTitle1;
    public CardView cardSixMonth;
    public TextView privacyPolicyLink;
    public TextView userFeedbackTitle2;
    public String pendingProductId;
    public final ArrayList inactiveMonthlyPurchaseIds;
    public String appName;
    /**
     * Set only in onCreateView: false when the active config's SKU equals
     * ApiConstants.LIFETIME_SKU, and true for any other SKU. Both assignments require
     * weekParentLayout and oneTimePurchaseContainer to be non-null. If there is no active config,
     * or either view is missing, the field keeps its previous value, which starts as the Java
     * default false.
     */
    public boolean hidePromo;

    /**
     * Returns the same inflated hierarchy it stores in rootView. The steps run in order: inflate,
     * bind every field, adjust tablet card placement, choose the plan row, create the handler and
     * delayed task, then hide the close button for a festival offer. The placement and plan-row
     * steps read fields filled during binding, so they must stay after it.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isTablet is asked twice in this method, once to choose the layout here and once for card
        // placement below, so both steps agree as long as it gives the same answer for the same
        // activity.
        if (AppUtils2.isTablet(this.activity)) {
            // attachToRoot is false because a fragment must return an unattached view; the
            // fragment manager adds it to the container itself, and attaching here as well would
            // throw when it tries.
            this.rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_tab_v2_2, container, false);
        } else {
            this.rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_v2_2, container, false);
            // Only the phone layout passes its close button and bottom view to
            // ContinuationUtils.setupBottomViews; the tablet layout never makes this call.
            ContinuationUtils.setupBottomViews(this.rootView.findViewById(com.planner.journal.R.id.btnClose), this.rootView.findViewById(com.planner.journal.R.id.bottomView));
        }
        // findViewById returns null when an id is absent from the inflated layout, and the tablet
        // and phone layouts are separate files. Any field may therefore be null, which is why
        // later steps check for null before using a view. Each cast throws ClassCastException if
        // the layout declares a different view class under that id.
        this.bestAppImage = (ImageView) rootView.findViewById(com.planner.journal.R.id.ivBestApp);
        this.scrollView = (ScrollView) rootView.findViewById(com.planner.journal.R.id.scrollView);
        this.sixMonthFullPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSixMonthFullPrice);
        this.twelveMonthFullPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPrice);
        this.oneMonthFullPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthFullPrice);
        this.oneMonthPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthPrice);
        this.sixMonthPerMonthPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForSixMonth);
        this.twelveMonthPerMonthPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForTwelveMonth);
        this.weekParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layParentWeek);
        this.weekHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtWeekHeader);
        this.weekFullPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtWeekFullPrice);
        this.weekActivePlanLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layWeekActivePlan);
        this.twelveMonthParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layParentTwelveMonths);
        this.oneMonthParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layParentOneMonth);
        this.sixMonthParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layParentSixMonths);
        this.weekMainLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layWeekMain);
        this.twelveMonthMainLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layTwelveMain);
        this.sixMonthMainLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.laySixMain);
        this.oneMonthMainLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layOneMain);
        this.oneMonthHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthHeader);
        this.sixMonthHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSixMonthHeader);
        this.twelveMonthHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthHeader);
        this.subPurchaseContainer = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.containerSubPurchase);
        this.inAppPurchaseButton = (TextView) rootView.findViewById(com.planner.journal.R.id.btnInAppPurchase);
        this.consumeButton = (TextView) rootView.findViewById(com.planner.journal.R.id.btnConsume);
        this.subsPurchaseButton = (TextView) rootView.findViewById(com.planner.journal.R.id.btnSubsPurchase);
        this.allPurchaseView = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.viewAllPurchase);
        this.headerImage = (ImageView) rootView.findViewById(com.planner.journal.R.id.imgHeaderImage);
        this.oneTimeHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneTimeHeader);
        this.lifeTimeTaglineText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtLifeTimeTagline);
        this.oneYearTaglineText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneYearTagline);
        this.twelveMonthOfferLabel = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthOfferLabel);
        this.mostPopularText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtMostPopular);
        this.mostPopularCard = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.cardMostPopular);
        this.sixMonthOfferLabel = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSixMonthOfferLabel);
        this.oneMonthOfferLabel = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthOfferLabel);
        this.freeTrialDetailsText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtFreeTrialDetails);
        this.freeTrialSubscriptionDetailsText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtFreeTrialSubscriptionDetails);
        this.twelveMonthFreeTrialLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.llTwelveMonthForFreeTrial);
        this.twelveOriginalPriceForFreeTrialText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveOriginalPriceForFreeTrial);
        this.twelveMonthFullPriceForFreeTrialText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPriceForFreeTrial);
        this.cardTwelveMonth = (CardView) rootView.findViewById(com.planner.journal.R.id.cardTwelveMonth);
        this.cardSixMonth = (CardView) rootView.findViewById(com.planner.journal.R.id.cardSixMonth);
        this.cardOneMonth = (CardView) rootView.findViewById(com.planner.journal.R.id.cardOneMonth);
        this.cardOneWeek = (CardView) rootView.findViewById(com.planner.journal.R.id.cardOneWeek);
        this.cardOneTime = (CardView) rootView.findViewById(com.planner.journal.R.id.cardOneTime);
        // The Lottie view bound here is not touched again in this method and is not cleared in
        // onDestroyView.
        this.spinAnimationView = (LottieAnimationView) rootView.findViewById(com.planner.journal.R.id.subAnimationView);
        this.consumeButtonLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layBtnConsume);
        this.subsPurchaseLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.laySubsPurchase);
        this.inAppPurchaseLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layInAppPurchase);
        this.subsDetailsContainer = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.containerSubsDetails);
        this.closeImage = (ShapeableImageView) rootView.findViewById(com.planner.journal.R.id.btnClose);
        this.purchaseCard = (MaterialCardView) rootView.findViewById(com.planner.journal.R.id.cardPurchase);
        this.blurView = (ImageView) rootView.findViewById(com.planner.journal.R.id.viewBlur);
        this.subsDescriptionText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSubsDescription);
        this.featureLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layFeature);
        this.whiteShimmerBackground = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.relativeWhiteSimmerBg);
        this.termsOfUseLink = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewTermsOfUseLink);
        this.privacyPolicyLink = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewPrivacyPolicyLink);
        this.faqLink = (TextView) rootView.findViewById(com.planner.journal.R.id.faq);
        this.successTermsLink = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSuccessTermsOfUseLink);
        this.successPrivacyPolicyLink = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSuccessPrivacyPolicyLink);
        this.successFaqLink = (TextView) rootView.findViewById(com.planner.journal.R.id.SuccessFaq);
        this.successSupportLink = (TextView) rootView.findViewById(com.planner.journal.R.id.SuccessSupport);
        this.supportLink = (TextView) rootView.findViewById(com.planner.journal.R.id.support);
        this.noCommitTagLineText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewNoCommitTagLine);
        this.restorePurchaseText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewRestorePurchase);
        this.viewRestore = rootView.findViewById(com.planner.journal.R.id.viewRestore);
        this.purchaseSuccessTitle = (TextView) rootView.findViewById(com.planner.journal.R.id.purchaseSuccessTitle);
        this.attentionText = (TextView) rootView.findViewById(com.planner.journal.R.id.attention);
        this.attentionFullScreenText = (TextView) rootView.findViewById(com.planner.journal.R.id.attention_full_screen);
        this.oneTimeBorderLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.linearBorderLayOneTime);
        this.successOneTimePurchasedLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.laySuccessOneTimePurchased);
        this.purchaseLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layPurchase);
        this.linkClickContainer = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.containerLinkClick);
        this.oneTimeDiscountPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneTimeDiscountPriceText);
        this.oneTimePurchaseContainer = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.containerOneTimePurchase);
        this.annualPromoDiscountText = (TextView) rootView.findViewById(com.planner.journal.R.id.offerTextPrice);
        this.cancelAnyTimeLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.txtCancelAnyTime);
        this.cancelAnyTimeLabel = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewCancelAnyTime);
        this.oneMonthActivePlanLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layOneMonthActivePlan);
        this.sixMonthActivePlanLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.laySixMonthActivePlan);
        this.twelveMonthActivePlanLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layTwelveMonthActivePlan);
        this.twelveMonthActivePlanText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthActivePlan);
        this.sixMonthActivePlan = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSixMonthActivePlan);
        this.oneMonthActivePlanText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthActivePlan);
        this.weekActivePlanText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtWeekActivePlan);
        this.oneMonthOfferLabelLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layOneMonthOfferLabel);
        this.mainParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.mainParentLayout);
        this.ratingView = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        // containerCard is what tablet card placement below moves, so it must be bound before that
        // step runs.
        this.containerCard = (CardView) rootView.findViewById(com.planner.journal.R.id.layContainer);
        this.ratingView = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        this.userProfileImage1 = (ImageView) rootView.findViewById(com.planner.journal.R.id.imgUserProfile_1);
        this.userProfileImage2 = (ImageView) rootView.findViewById(com.planner.journal.R.id.imgUserProfile_2);
        this.userProfileImage3 = (ImageView) rootView.findViewById(com.planner.journal.R.id.imgUserProfile_3);
        this.userNameText1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserName_1);
        this.userNameText2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserName_2);
        this.userNameText3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserName_3);
        this.countryNameText1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtCountryName_1);
        this.countryNameText2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtCountryName_2);
        this.countryNameText3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtCountryName_3);
        this.userFeedbackText1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_1);
        this.userFeedbackText2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_2);
        this.userFeedbackText3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_3);
        this.userFeedbackTitle1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_1);
        this.userFeedbackTitle2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_2);
        this.userFeedbackTitle3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_3);
        this.userFeedbackDate1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_1);
        this.userFeedbackDate2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_2);
        this.userFeedbackDate3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_3);
        // The three fixed review slots above (image, name, country, text, title and date for
        // indexes 1 to 3) are bound alongside this list view; nothing in this method fills them.
        this.reviewRecyclerView = (RecyclerView) rootView.findViewById(com.planner.journal.R.id.recyclerViewOne);

        // Adjust card position for tablets
        if (AppUtils2.isTablet(this.activity)) {
            // In landscape the card is moved by editing its layout params rather than through a
            // separate layout. Orientation is read from the current resources, so a rotation that
            // recreates the view runs this check again.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (this.containerCard != null) {
                    // The cast requires the card's parent to supply ConstraintLayoutParams. The
                    // bias values place the card at 0.9 across and 0.3 down its free space, that
                    // is toward the end side and above centre. setLayoutParams is called with the
                    // edited object so the change is applied and triggers a new layout.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.containerCard.getLayoutParams();
                    params.horizontalBias = 0.9f;
                    params.verticalBias = 0.3f;
                    this.containerCard.setLayoutParams(params);
                }
            } else {
                // Portrait tablets hand card placement to applyCardLayout instead; phones skip
                // both placement paths and keep the layout's own positions.
                applyCardLayout();
            }
        }

        // Show either the weekly plan or the one-time purchase, depending on the active config
        if (SubscriptionConfigManager.getInstance().getActiveConfig() != null) {
            // The constant is the receiver of equals, so a null SKU falls through to the else
            // branch instead of throwing. For example, if the SKU equals LIFETIME_SKU, the
            // one-time container goes GONE, the weekly row goes VISIBLE and hidePromo is false.
            // Any other SKU gives the reverse, with hidePromo true.
            if (ApiConstants.LIFETIME_SKU.equals(SubscriptionConfigManager.getInstance().getActiveConfig().getSku())) {
                // Both views must exist for either branch to change anything. A layout missing one
                // of them leaves visibility and hidePromo untouched.
                if (this.oneTimePurchaseContainer != null && this.weekParentLayout != null) {
                    hidePromo = false;
                    this.oneTimePurchaseContainer.setVisibility(View.GONE);
                    this.weekParentLayout.setVisibility(View.VISIBLE);
                }
            } else if (this.weekParentLayout != null && this.oneTimePurchaseContainer != null) {
                hidePromo = true;
                this.weekParentLayout.setVisibility(View.GONE);
                this.oneTimePurchaseContainer.setVisibility(View.VISIBLE);
            }
        }
        // A new handler is made on every onCreateView, so nothing posted through a previous view's
        // handler is carried over by this field.
        mainHandler = new Handler(Looper.getMainLooper());
        delayedClickTask = new ClickDelayRunnable(this, 2);
        // INVISIBLE rather than GONE keeps the close button's space in the layout, so the views
        // positioned around it do not shift while the festival offer hides it.
        if (canShowFestivalOffer()) {
            if (this.closeImage != null) {
                this.closeImage.setVisibility(View.INVISIBLE);
            }
        }
        return this.rootView;
    }

    /**
     * Runs after onDestroyView when the fragment itself is being destroyed. super is called first,
     * as the framework requires, and the program-wide cleanup follows.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // endConnection acts on the shared BillingManager instance, so billing calls made later
        // from elsewhere find this connection closed.
        BillingManager.getInstance().endConnection();
        // SignInManager is a shared instance too; resetting it here affects every caller, not just
        // this sheet.
        SignInManager.getInstance().reset();
        // isActive is a static flag, so clearing it is seen process-wide the moment this fragment
        // is destroyed.
        ProManager.isActive = false;
        // releaseResources runs here and again from onDetach, which the lifecycle calls after
        // onDestroy, so it must tolerate being called twice in a row.
        releaseResources();
    }

    /**
     * The view hierarchy can be destroyed while this fragment instance lives on, for example on
     * the back stack. Clearing listeners removes this fragment from views that hold it as their
     * OnClickListener, and nulling the fields lets the old hierarchy be garbage collected. The
     * next onCreateView rebinds every field from a new inflation.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.closeImage != null) {
            // setOnClickListener(null) also makes the view non-clickable again, so a late tap on
            // the old button does nothing instead of reaching this fragment.
            this.closeImage.setOnClickListener((View.OnClickListener) null);
            this.closeImage = null;
        }
        if (this.purchaseCard != null) {
            this.purchaseCard = null;
        }
        if (this.blurView != null) {
            this.blurView = null;
        }
        if (this.twelveMonthMainLayout != null) {
            this.twelveMonthMainLayout.setOnClickListener((View.OnClickListener) null);
            this.twelveMonthMainLayout = null;
        }
        if (this.sixMonthMainLayout != null) {
            this.sixMonthMainLayout.setOnClickListener((View.OnClickListener) null);
            this.sixMonthMainLayout = null;
        }
        if (this.oneMonthMainLayout != null) {
            this.oneMonthMainLayout.setOnClickListener((View.OnClickListener) null);
            this.oneMonthMainLayout = null;
        }
        if (this.weekMainLayout != null) {
            // removeAllViews detaches every child from this container, so children are no longer
            // reachable through it and the emptied parent no longer holds them.
            this.weekMainLayout.removeAllViews();
            this.weekMainLayout = null;
        }
        // Clearing the scroll view detaches its single content child, and with it the plan rows
        // inside, from the root.
        if (this.scrollView != null) {
            this.scrollView.removeAllViews();
            this.scrollView = null;
        }
        if (this.twelveMonthFullPriceText != null) {
            this.twelveMonthFullPriceText = null;
        }
        if (this.sixMonthFullPriceText != null) {
            this.sixMonthFullPriceText = null;
        }
        // Containers that were both clickable and parents get both treatments: the listener is
        // cleared first, then the children are removed, then the field is dropped.
        if (this.allPurchaseView != null) {
            this.allPurchaseView.setOnClickListener((View.OnClickListener) null);
            this.allPurchaseView.removeAllViews();
            this.allPurchaseView = null;
        }
        if (this.whiteShimmerBackground != null) {
            this.whiteShimmerBackground.setOnClickListener((View.OnClickListener) null);
            this.whiteShimmerBackground.removeAllViews();
            this.whiteShimmerBackground = null;
        }
        if (this.twelveMonthParentLayout != null) {
            this.twelveMonthParentLayout.setOnClickListener((View.OnClickListener) null);
            this.twelveMonthParentLayout.removeAllViews();
            this.twelveMonthParentLayout = null;
        }
        if (this.weekParentLayout != null) {
            this.weekParentLayout.setOnClickListener((View.OnClickListener) null);
            this.weekParentLayout.removeAllViews();
            this.weekParentLayout = null;
        }
        if (this.oneMonthParentLayout != null) {
            this.oneMonthParentLayout.setOnClickListener((View.OnClickListener) null);
            this.oneMonthParentLayout.removeAllViews();
            this.oneMonthParentLayout = null;
        }
        if (this.sixMonthParentLayout != null) {
            this.sixMonthParentLayout.setOnClickListener((View.OnClickListener) null);
            this.sixMonthParentLayout.removeAllViews();
            this.sixMonthParentLayout = null;
        }
        if (this.subsPurchaseButton != null) {
            this.subsPurchaseButton.setOnClickListener((View.OnClickListener) null);
            this.subsPurchaseButton = null;
        }
        if (this.consumeButton != null) {
            this.consumeButton.setOnClickListener((View.OnClickListener) null);
            this.consumeButton = null;
        }
        // The button layouts are emptied after their buttons' listeners are cleared above, so no
        // button still points at this fragment when it is detached from its parent.
        if (this.consumeButtonLayout != null) {
            this.consumeButtonLayout.removeAllViews();
            this.consumeButtonLayout = null;
        }
        if (this.subsPurchaseLayout != null) {
            this.subsPurchaseLayout.removeAllViews();
            this.subsPurchaseLayout = null;
        }
        if (this.inAppPurchaseLayout != null) {
            this.inAppPurchaseLayout.removeAllViews();
            this.inAppPurchaseLayout = null;
        }
        // Link texts are handled one at a time: each clickable link has its listener cleared
        // before its field is nulled, while plain labels are only nulled.
        if (this.termsOfUseLink != null) {
            this.termsOfUseLink.setOnClickListener((View.OnClickListener) null);
            this.termsOfUseLink = null;
        }
        if (this.restorePurchaseText != null) {
            this.restorePurchaseText.setOnClickListener((View.OnClickListener) null);
            this.restorePurchaseText = null;
        }
        if (this.inAppPurchaseButton != null) {
            this.inAppPurchaseButton.setOnClickListener((View.OnClickListener) null);
            this.inAppPurchaseButton = null;
        }
        if (this.successOneTimePurchasedLayout != null) {
            this.successOneTimePurchasedLayout.removeAllViews();
            this.successOneTimePurchasedLayout = null;
        }
        if (this.purchaseLayout != null) {
            this.purchaseLayout.removeAllViews();
            this.purchaseLayout = null;
        }
        if (this.subsDetailsContainer != null) {
            this.subsDetailsContainer.removeAllViews();
            this.subsDetailsContainer = null;
        }
        if (this.subPurchaseContainer != null) {
            this.subPurchaseContainer.removeAllViews();
            this.subPurchaseContainer = null;
        }
        // Each null check guards against a view the current layout did not contain, since
        // findViewById left that field null during binding.
        if (this.oneMonthOfferLabelLayout != null) {
            this.oneMonthOfferLabelLayout.removeAllViews();
            this.oneMonthOfferLabelLayout = null;
        }
        if (this.twelveMonthPerMonthPriceText != null) {
            this.twelveMonthPerMonthPriceText = null;
        }
        if (this.sixMonthPerMonthPriceText != null) {
            this.sixMonthPerMonthPriceText = null;
        }
        if (this.weekFullPriceText != null) {
            this.weekFullPriceText = null;
        }
        if (this.oneMonthFullPriceText != null) {
            this.oneMonthFullPriceText = null;
        }
        if (this.weekHeaderText != null) {
            this.weekHeaderText = null;
        }
        if (this.oneMonthHeaderText != null) {
            this.oneMonthHeaderText = null;
        }
        if (this.sixMonthHeaderText != null) {
            this.sixMonthHeaderText = null;
        }
        if (this.twelveMonthHeaderText != null) {
            this.twelveMonthHeaderText = null;
        }
        if (this.subsDescriptionText != null) {
            this.subsDescriptionText = null;
        }
        // Privacy and terms links on the purchase page lose their listeners here; the success-page
        // terms and privacy fields further down are only nulled.
        if (this.privacyPolicyLink != null) {
            this.privacyPolicyLink.setOnClickListener((View.OnClickListener) null);
            this.privacyPolicyLink = null;
        }
        if (this.noCommitTagLineText != null) {
            this.noCommitTagLineText = null;
        }
        if (this.oneTimeDiscountPriceText != null) {
            this.oneTimeDiscountPriceText = null;
        }
        if (this.annualPromoDiscountText != null) {
            this.annualPromoDiscountText = null;
        }
        if (this.headerImage != null) {
            this.headerImage = null;
        }
        if (this.oneTimeHeaderText != null) {
            this.oneTimeHeaderText = null;
        }
        if (this.lifeTimeTaglineText != null) {
            this.lifeTimeTaglineText = null;
        }
        if (this.oneYearTaglineText != null) {
            this.oneYearTaglineText = null;
        }
        if (this.oneMonthOfferLabel != null) {
            this.oneMonthOfferLabel = null;
        }
        if (this.sixMonthOfferLabel != null) {
            this.sixMonthOfferLabel = null;
        }
        if (this.twelveMonthOfferLabel != null) {
            this.twelveMonthOfferLabel = null;
        }
        if (this.featureLayout != null) {
            this.featureLayout.removeAllViews();
            this.featureLayout = null;
        }
        if (this.oneMonthPriceText != null) {
            this.oneMonthPriceText = null;
        }
        if (this.linkClickContainer != null) {
            this.linkClickContainer.removeAllViews();
            this.linkClickContainer = null;
        }
        if (this.oneTimeBorderLayout != null) {
            this.oneTimeBorderLayout.removeAllViews();
            this.oneTimeBorderLayout = null;
        }
        // The one-time container is one of the two views whose visibility onCreateView switched;
        // emptying it here does not touch hidePromo, which keeps its last value.
        if (this.oneTimePurchaseContainer != null) {
            this.oneTimePurchaseContainer.removeAllViews();
            this.oneTimePurchaseContainer = null;
        }
        if (this.cancelAnyTimeLayout != null) {
            this.cancelAnyTimeLayout = null;
        }
        if (this.twelveMonthActivePlanLayout != null) {
            this.twelveMonthActivePlanLayout = null;
        }
        if (this.sixMonthActivePlanLayout != null) {
            this.sixMonthActivePlanLayout = null;
        }
        if (this.oneMonthActivePlanLayout != null) {
            this.oneMonthActivePlanLayout = null;
        }
        if (this.weekActivePlanLayout != null) {
            this.weekActivePlanLayout = null;
        }
        if (this.purchaseSuccessTitle != null) {
            this.purchaseSuccessTitle = null;
        }
        // attentionText loses its click listener, while attentionFullScreenText below is only
        // nulled.
        if (this.attentionText != null) {
            this.attentionText.setOnClickListener((View.OnClickListener) null);
            this.attentionText = null;
        }
        if (this.faqLink != null) {
            this.faqLink.setOnClickListener((View.OnClickListener) null);
            this.faqLink = null;
        }
        if (this.supportLink != null) {
            this.supportLink.setOnClickListener((View.OnClickListener) null);
            this.supportLink = null;
        }
        if (this.attentionFullScreenText != null) {
            this.attentionFullScreenText = null;
        }
        if (this.successTermsLink != null) {
            this.successTermsLink = null;
        }
        if (this.successPrivacyPolicyLink != null) {
            this.successPrivacyPolicyLink = null;
        }
        // Success-page FAQ and support links have their listeners cleared so a tap on the old
        // success view cannot reach this fragment.
        if (this.successFaqLink != null) {
            this.successFaqLink.setOnClickListener((View.OnClickListener) null);
            this.successFaqLink = null;
        }
        if (this.successSupportLink != null) {
            this.successSupportLink.setOnClickListener((View.OnClickListener) null);
            this.successSupportLink = null;
        }
        // viewRestore is a plain View, but it is treated like the clickable links: listener
        // cleared, then the reference dropped.
        if (this.viewRestore != null) {
            this.viewRestore.setOnClickListener((View.OnClickListener) null);
            this.viewRestore = null;
        }
    }

    /**
     * Called after onDestroy when the fragment leaves its activity, so releaseResources runs a
     * second time; it also runs if the fragment is detached without going through onDestroy.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

}
