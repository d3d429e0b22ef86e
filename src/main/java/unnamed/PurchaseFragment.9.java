/*
 * Builds and tears down a purchase bottom sheet. onCreateView inflates a tablet or phone layout
 * and stores its views in public fields. On tablets it sets the content card's layout values by
 * orientation. It then applies the offer text and plan type from the shared template config, and
 * hides the close button when isAdEligible() is true. Cleanup runs in lifecycle order:
 * onDestroyView detaches listeners, empties containers and nulls most view fields, then onDestroy
 * releases the billing and sign-in singletons and clears the static open-screen flag. The view
 * fields are usable only between onCreateView and onDestroyView.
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
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;

/**
 * Extends BaseBottomSheet and implements three listener interfaces, so this one instance serves as
 * the sheet, the click handler and the receiver of purchase and lifecycle callbacks. All view
 * state lives in the public fields below, which outside code can read or replace directly.
 */
public class PurchaseFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Every view field is null until onCreateView assigns it. Each one stays null if the inflated
     * layout lacks that id, because findViewById returns null for a missing view. Most of them are
     * set back to null in onDestroyView.
     */
    public CardView cardOneWeek;
    public TextView faqText;
    public CardView cardOneTime;
    public TextView supportText;
    public LottieAnimationView subAnimationView;
    public TextView attentionFullScreenText;
    public LinearLayout layTwelveMain;
    public TextView txtSixMonthFullPrice;
    public TextView txtRestorePurchase;
    public LinearLayout laySixMain;
    public TextView btnInAppPurchase;
    public TextView txtSuccessTermsOfUseLink;
    public LinearLayout layOneMain;
    public TextView btnConsume;
    public TextView txtSuccessPrivacyPolicyLink;
    public LinearLayout layWeekMain;
    public TextView btnSubsPurchase;
    public TextView successFaq;
    public RelativeLayout laySubsPurchase;
    public TextView successSupport;
    public RelativeLayout layInAppPurchase;
    public View viewRestore;
    public RelativeLayout layBtnConsume;
    public TextView txtNoCommitTagLine;
    public View rootView;
    public RelativeLayout layParentTwelveMonths;
    public ImageView bestAppImage;
    /**
     * Passed to AppUtils2.isTabletLayout in onCreateView to choose the layout and the tablet
     * sizing. Nothing in this class assigns it, so it must hold the host before the view is
     * created.
     */
    public Activity activity;
    public RelativeLayout layParentOneMonth;
    public RelativeLayout layParentSixMonths;
    public RelativeLayout layParentWeek;
    public LinearLayout linearRatingView;
    public LinearLayout viewAllPurchase;
    public LinearLayout containerSubsDetails;
    public LinearLayout containerSubPurchase;
    public LinearLayout shimmerBackground;
    public TextView txtPerMonthPriceForSixMonth;
    public TextView txtOneMonthPrice;
    public TextView txtOneMonthFullPrice;
    public TextView txtOneMonthHeader;
    public TextView txtSixMonthHeader;
    public TextView txtTwelveMonthHeader;
    public TextView txtWeekHeader;
    public ScrollView scrollView;
    public TextView txtWeeklyTagline;
    public ImageView btnClose;
    public TextView tvTrialPrefix;
    public MaterialCardView cardPurchase;
    public TextView tvSubTitle;
    public ImageView imgHeaderImage;
    public TextView tvTrialDesc;
    public CardView layContainer;
    public ImageView viewBlur;
    public TextView txtSubsDescription;
    public TextView txtOneTimeHeader;
    public LinearLayout laySuccessOneTimePurchased;
    public ImageView imgUserProfile1;
    public TextView txtLifeTimeTagline;
    public LinearLayout containerLinkClick;
    public ImageView imgUserProfile2;
    public TextView txtOneYearTagline;
    public LinearLayout layPurchase;
    public ImageView imgUserProfile3;
    public TextView txtTwelveMonthOfferLabel;
    public LinearLayout linearBorderLayOneTime;
    public TextView txtUserName1;
    public TextView txtMostPopular;
    public LinearLayout freeTrialSubtitle;
    public TextView txtUserName2;
    public TextView txtSixMonthOfferLabel;
    public RelativeLayout containerOneTimePurchase;
    public TextView txtUserName3;
    public RelativeLayout layOneMonthOfferLabel;
    public TextView txtCountryName1;
    public LinearLayout cancelAnyTimeLayout;
    public TextView txtCountryName2;
    public TextView txtViewCancelAnyTime;
    public TextView txtCountryName3;
    public TextView txtTwelveMonthActivePlan;
    public TextView txtUserFeedback1;
    public TextView txtSixMonthActivePlan;
    public TextView txtUserFeedback2;
    public TextView txtOneMonthActivePlan;
    public TextView txtUserFeedback3;
    public TextView txtOneMonthOfferLabel;
    public TextView txtWeekActivePlan;
    public TextView txtUserFeedbackTitle1;
    public TextView txtFreeTrialDetails;
    public RelativeLayout layTwelveMonthActivePlan;
    public TextView txtUserFeedbackTitle2;
    public TextView txtFreeTrialSubscriptionDetails;
    public RelativeLayout laySixMonthActivePlan;
    public TextView txtUserFeedbackTitle3;
    public LinearLayout llTwelveMonthForFreeTrial;
    public RelativeLayout layOneMonthActivePlan;
    public TextView txtUserFeedbackDate1;
    public TextView txtTwelveOriginalPriceForFreeTrial;
    public RelativeLayout layWeekActivePlan;
    public RelativeLayout mainParentLayout;
    public TextView txtUserFeedbackDate2;
    public RelativeLayout cardMostPopular;
    public TextView txtTermsOfUseLink;
    public TextView txtUserFeedbackDate3;
    public CardView cardTwelveMonth;
    public TextView txtPrivacyPolicyLink;
    /**
     * Bound to the main looper in onCreateView, so anything posted through it runs on the UI
     * thread. Each new view creation replaces it.
     */
    public Handler handler;
    public TextView unlockText;
    public CardView cardSixMonth;
    public TextView purchaseSuccessTitle;
    /**
     * Created in onCreateView with a reference to this fragment, so it is rebuilt each time the
     * view is recreated.
     */
    public RefreshRunnable2 pendingRunnable;
    public CardView cardOneMonth;
    public TextView attentionText;
    /**
     * Starts non-null, and nothing in this class reassigns it.
     */
    public String activeMonthlyId = "";
    /**
     * Final, and created once per fragment instance, so it survives view recreation. It is a raw
     * ArrayList, so element types are not checked at compile time.
     */
    public final ArrayList lifetimePlanIds = new ArrayList<>();
    /**
     * Written only in onCreateView. It is set to false when the config's plan type equals
     * ApiConstants.SUBSCRIPTION_PLAN_TYPE and to true for any other plan type. Each write happens
     * only when both containerOneTimePurchase and layParentWeek were found. Otherwise the flag
     * keeps its prior value, which is false on a fresh instance.
     */
    public boolean isAccountHold = false;

    /**
     * Builds the view in a fixed order: inflate, bind fields, tablet sizing, config-driven text
     * and plan visibility, handler setup, then close-button visibility. The config and visibility
     * steps run after the binding because they rely on the fields being assigned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both here and in the sizing block below, the layout choice comes from the same
        // isTabletLayout(activity) call. The sizing therefore only ever applies to the tablet
        // layout inflated here.
        if (AppUtils2.isTabletLayout(activity)) {
            rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_tab_v3, container, false);
        } else {
            rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_v3, container, false);
            // Only the phone layout passes its close button and bottom view to
            // ContinuationUtils.bindCloseAndBottomView. On tablets this call is skipped, even
            // though btnClose is still looked up below.
            ContinuationUtils.bindCloseAndBottomView(rootView.findViewById(com.planner.journal.R.id.btnClose), rootView.findViewById(com.planner.journal.R.id.bottomView));
        }

        // Each lookup is made once against rootView. Any id that the chosen layout variant lacks
        // leaves its field null, which is why later code checks for null before use.
        bestAppImage = rootView.findViewById(com.planner.journal.R.id.ivBestApp);
        scrollView = rootView.findViewById(com.planner.journal.R.id.scrollView);

        txtSixMonthFullPrice = rootView.findViewById(com.planner.journal.R.id.txtSixMonthFullPrice);


        txtOneMonthFullPrice = rootView.findViewById(com.planner.journal.R.id.txtOneMonthFullPrice);


        txtOneMonthPrice = rootView.findViewById(com.planner.journal.R.id.txtOneMonthPrice);

        txtPerMonthPriceForSixMonth = rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForSixMonth);

        layParentWeek = rootView.findViewById(com.planner.journal.R.id.layParentWeek);
        txtWeekHeader = rootView.findViewById(com.planner.journal.R.id.txtWeekHeader);
        txtWeeklyTagline = rootView.findViewById(com.planner.journal.R.id.txtWeeklyTagline);
        tvTrialPrefix = rootView.findViewById(com.planner.journal.R.id.tvTrialPrefix);
        tvTrialDesc = rootView.findViewById(com.planner.journal.R.id.tvTrialDesc);
        tvSubTitle = rootView.findViewById(com.planner.journal.R.id.tvSubTitle);
        freeTrialSubtitle = rootView.findViewById(com.planner.journal.R.id.tvFreeTrialSubtitle);
        layWeekActivePlan = rootView.findViewById(com.planner.journal.R.id.layWeekActivePlan);
        layParentTwelveMonths = rootView.findViewById(com.planner.journal.R.id.layParentTwelveMonths);
        layParentOneMonth = rootView.findViewById(com.planner.journal.R.id.layParentOneMonth);
        layParentSixMonths = rootView.findViewById(com.planner.journal.R.id.layParentSixMonths);
        layWeekMain = rootView.findViewById(com.planner.journal.R.id.layWeekMain);
        layTwelveMain = rootView.findViewById(com.planner.journal.R.id.layTwelveMain);
        laySixMain = rootView.findViewById(com.planner.journal.R.id.laySixMain);
        layOneMain = rootView.findViewById(com.planner.journal.R.id.layOneMain);
        txtOneMonthHeader = rootView.findViewById(com.planner.journal.R.id.txtOneMonthHeader);
        txtSixMonthHeader = rootView.findViewById(com.planner.journal.R.id.txtSixMonthHeader);
        txtTwelveMonthHeader = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthHeader);
        containerSubPurchase = rootView.findViewById(com.planner.journal.R.id.containerSubPurchase);
        btnInAppPurchase = rootView.findViewById(com.planner.journal.R.id.btnInAppPurchase);
        btnConsume = rootView.findViewById(com.planner.journal.R.id.btnConsume);
        btnSubsPurchase = rootView.findViewById(com.planner.journal.R.id.btnSubsPurchase);
        viewAllPurchase = rootView.findViewById(com.planner.journal.R.id.viewAllPurchase);
        imgHeaderImage = rootView.findViewById(com.planner.journal.R.id.imgHeaderImage);
        txtOneTimeHeader = rootView.findViewById(com.planner.journal.R.id.txtOneTimeHeader);
        txtOneYearTagline = rootView.findViewById(com.planner.journal.R.id.txtOneYearTagline);
        txtTwelveMonthOfferLabel = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthOfferLabel);
        txtMostPopular = rootView.findViewById(com.planner.journal.R.id.txtMostPopular);
        cardMostPopular = rootView.findViewById(com.planner.journal.R.id.cardMostPopular);
        txtSixMonthOfferLabel = rootView.findViewById(com.planner.journal.R.id.txtSixMonthOfferLabel);
        txtOneMonthOfferLabel = rootView.findViewById(com.planner.journal.R.id.txtOneMonthOfferLabel);
        txtFreeTrialDetails = rootView.findViewById(com.planner.journal.R.id.txtFreeTrialDetails);
        txtFreeTrialSubscriptionDetails = rootView.findViewById(com.planner.journal.R.id.txtFreeTrialSubscriptionDetails);
        llTwelveMonthForFreeTrial = rootView.findViewById(com.planner.journal.R.id.llTwelveMonthForFreeTrial);
        txtTwelveOriginalPriceForFreeTrial = rootView.findViewById(com.planner.journal.R.id.txtTwelveOriginalPriceForFreeTrial);
        cardTwelveMonth = rootView.findViewById(com.planner.journal.R.id.cardTwelveMonth);
        cardSixMonth = rootView.findViewById(com.planner.journal.R.id.cardSixMonth);
        cardOneMonth = rootView.findViewById(com.planner.journal.R.id.cardOneMonth);
        cardOneWeek = rootView.findViewById(com.planner.journal.R.id.cardOneWeek);
        cardOneTime = rootView.findViewById(com.planner.journal.R.id.cardOneTime);
        subAnimationView = rootView.findViewById(com.planner.journal.R.id.subAnimationView);
        layBtnConsume = rootView.findViewById(com.planner.journal.R.id.layBtnConsume);
        laySubsPurchase = rootView.findViewById(com.planner.journal.R.id.laySubsPurchase);
        layInAppPurchase = rootView.findViewById(com.planner.journal.R.id.layInAppPurchase);
        containerSubsDetails = rootView.findViewById(com.planner.journal.R.id.containerSubsDetails);
        btnClose = rootView.findViewById(com.planner.journal.R.id.btnClose);
        cardPurchase = rootView.findViewById(com.planner.journal.R.id.cardPurchase);
        viewBlur = rootView.findViewById(com.planner.journal.R.id.viewBlur);
        txtSubsDescription = rootView.findViewById(com.planner.journal.R.id.txtSubsDescription);
        shimmerBackground = rootView.findViewById(com.planner.journal.R.id.relativeWhiteSimmerBg);
        txtTermsOfUseLink = rootView.findViewById(com.planner.journal.R.id.txtViewTermsOfUseLink);
        txtPrivacyPolicyLink = rootView.findViewById(com.planner.journal.R.id.txtViewPrivacyPolicyLink);
        faqText = rootView.findViewById(com.planner.journal.R.id.faq);
        txtSuccessTermsOfUseLink = rootView.findViewById(com.planner.journal.R.id.txtSuccessTermsOfUseLink);
        txtSuccessPrivacyPolicyLink = rootView.findViewById(com.planner.journal.R.id.txtSuccessPrivacyPolicyLink);
        successFaq = rootView.findViewById(com.planner.journal.R.id.SuccessFaq);
        successSupport = rootView.findViewById(com.planner.journal.R.id.SuccessSupport);
        supportText = rootView.findViewById(com.planner.journal.R.id.support);
        txtNoCommitTagLine = rootView.findViewById(com.planner.journal.R.id.txtViewNoCommitTagLine);
        txtRestorePurchase = rootView.findViewById(com.planner.journal.R.id.txtViewRestorePurchase);
        viewRestore = rootView.findViewById(com.planner.journal.R.id.viewRestore);
        purchaseSuccessTitle = rootView.findViewById(com.planner.journal.R.id.purchaseSuccessTitle);
        attentionText = rootView.findViewById(com.planner.journal.R.id.attention);
        attentionFullScreenText = rootView.findViewById(com.planner.journal.R.id.attention_full_screen);
        linearBorderLayOneTime = rootView.findViewById(com.planner.journal.R.id.linearBorderLayOneTime);
        laySuccessOneTimePurchased = rootView.findViewById(com.planner.journal.R.id.laySuccessOneTimePurchased);
        layPurchase = rootView.findViewById(com.planner.journal.R.id.layPurchase);
        containerLinkClick = rootView.findViewById(com.planner.journal.R.id.containerLinkClick);
        txtLifeTimeTagline = rootView.findViewById(com.planner.journal.R.id.txtLifeTimeTagline);
        containerOneTimePurchase = rootView.findViewById(com.planner.journal.R.id.containerOneTimePurchase);
        cancelAnyTimeLayout = rootView.findViewById(com.planner.journal.R.id.txtCancelAnyTime);
        txtViewCancelAnyTime = rootView.findViewById(com.planner.journal.R.id.txtViewCancelAnyTime);
        layOneMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.layOneMonthActivePlan);
        laySixMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.laySixMonthActivePlan);
        layTwelveMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.layTwelveMonthActivePlan);
        txtTwelveMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthActivePlan);
        txtSixMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.txtSixMonthActivePlan);
        txtOneMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.txtOneMonthActivePlan);
        txtWeekActivePlan = rootView.findViewById(com.planner.journal.R.id.txtWeekActivePlan);
        layOneMonthOfferLabel = rootView.findViewById(com.planner.journal.R.id.layOneMonthOfferLabel);
        mainParentLayout = rootView.findViewById(com.planner.journal.R.id.mainParentLayout);
        linearRatingView = rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        layContainer = rootView.findViewById(com.planner.journal.R.id.layContainer);


        linearRatingView = rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        imgUserProfile1 = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_1);
        imgUserProfile2 = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_2);
        imgUserProfile3 = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_3);
        txtUserName1 = rootView.findViewById(com.planner.journal.R.id.txtUserName_1);
        txtUserName2 = rootView.findViewById(com.planner.journal.R.id.txtUserName_2);
        txtUserName3 = rootView.findViewById(com.planner.journal.R.id.txtUserName_3);
        txtCountryName1 = rootView.findViewById(com.planner.journal.R.id.txtCountryName_1);
        txtCountryName2 = rootView.findViewById(com.planner.journal.R.id.txtCountryName_2);
        txtCountryName3 = rootView.findViewById(com.planner.journal.R.id.txtCountryName_3);
        txtUserFeedback1 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_1);
        txtUserFeedback2 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_2);
        txtUserFeedback3 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_3);
        txtUserFeedbackTitle1 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_1);
        txtUserFeedbackTitle2 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_2);
        txtUserFeedbackTitle3 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_3);
        txtUserFeedbackDate1 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_1);
        txtUserFeedbackDate2 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_2);
        txtUserFeedbackDate3 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_3);
        // The layout's text in this view stays as it is unless the config below supplies a
        // non-empty offer message.
        unlockText = rootView.findViewById(com.planner.journal.R.id.unlock_2000);
        // On tablets the content card is sized by percentages that depend on orientation
        if (AppUtils2.isTabletLayout(activity)) {
            // Landscape sets S to 0.9 and R to 0.3, and portrait sets S to 0.8 and R to 0.55.
            // Reassigning the params through setLayoutParams makes the container take the new
            // values on the next layout pass.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (layContainer != null) {
                    // The cast requires the container's layout params to be an ak0. If they are
                    // any other type, this line throws a ClassCastException.
                    ak0 layoutParams = (ak0) layContainer.getLayoutParams();
                    layoutParams.S = 0.9f;
                    layoutParams.R = 0.3f;
                    layContainer.setLayoutParams(layoutParams);
                }
            } else {
                if (layContainer != null) {
                    ak0 layoutParams = (ak0) layContainer.getLayoutParams();
                    layoutParams.S = 0.8f;
                    layoutParams.R = 0.55f;
                    layContainer.setLayoutParams(layoutParams);
                }
            }
        }
        // When the template config is null, this whole block is skipped: the offer text and the
        // week versus one-time visibility stay as inflated, and isAccountHold keeps its value. The
        // config is fetched again for each value read, not cached in a local variable.
        if (ResultCallback6.getTemplateInstance().getOrCreateConfig() != null) {
            String message = ResultCallback6.getTemplateInstance().getOrCreateConfig().getOfferMessage();
            // An empty message leaves the layout's text in place, so only a non-empty offer text
            // overrides it.
            if (!message.isEmpty()) {
                unlockText.setText(message);
            }

            String planType = ResultCallback6.getTemplateInstance().getOrCreateConfig().getPlanType();
            // The constant comes first in equals, so a null planType cannot throw and simply takes
            // the else branch. Exactly one of the weekly row and the one-time container is made
            // visible, and the other is removed from layout with GONE.
            if (ApiConstants.SUBSCRIPTION_PLAN_TYPE.equals(planType)) {
                if (containerOneTimePurchase != null && layParentWeek != null) {
                    isAccountHold = false;
                    containerOneTimePurchase.setVisibility(View.GONE);
                    layParentWeek.setVisibility(View.VISIBLE);
                }
            } else {
                // Any plan type other than the subscription constant, including null, shows the
                // one-time container and hides the weekly row.
                if (layParentWeek != null && containerOneTimePurchase != null) {
                    isAccountHold = true;
                    layParentWeek.setVisibility(View.GONE);
                    containerOneTimePurchase.setVisibility(View.VISIBLE);
                }
            }
        }
        // Created after the views are bound. Work posted through it later can therefore touch
        // those fields on the UI thread, as long as it runs before onDestroyView nulls them.
        handler = new Handler(Looper.getMainLooper());
        pendingRunnable = new RefreshRunnable2(this, 2);
        // INVISIBLE keeps the button's space in the layout while hiding it, so the surrounding
        // views do not shift. When isAdEligible() is false, the visibility from the layout or from
        // the earlier bindCloseAndBottomView call is left unchanged.
        if (isAdEligible()) {
            if (btnClose != null) btnClose.setVisibility(View.INVISIBLE);
        }
        // The returned view is also kept in rootView, and onDestroyView never clears that field.
        return rootView;
    }


    /**
     * Runs after onDestroyView in the fragment lifecycle, so most view fields are already null
     * here. It calls super first, then releases the BillingManager singleton and resets the
     * SignInManager singleton. Because both are process-wide, any other screen using them is
     * affected by these calls.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().release();
        SignInManager.getInstance().reset();
        // Clearing this static flag tells other code that this purchase screen is no longer open.
        // If this line is skipped, the flag stays true after the sheet is gone.
        ProManager.isProScreenOpen = false;
        // Runs last, after the singletons are released and the flag is cleared.
        releaseResources();
    }


    /**
     * The fragment can outlive its view, so this method drops references to the old views. Views
     * that had click listeners get them set to null, and container groups are emptied with
     * removeAllViews before their fields are nulled. Fields not handled here keep their
     * references, including rootView, the card and review views, subAnimationView, handler and
     * pendingRunnable.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Every branch checks for null first, because a field stays null when its id was absent
        // from the inflated layout variant.
        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }
        if (cardPurchase != null) {
            cardPurchase = null;
        }
        if (viewBlur != null) {
            viewBlur = null;
        }
        if (layTwelveMain != null) {
            layTwelveMain.setOnClickListener(null);
            layTwelveMain = null;
        }
        if (laySixMain != null) {
            laySixMain.setOnClickListener(null);
            laySixMain = null;
        }
        if (layOneMain != null) {
            layOneMain.setOnClickListener(null);
            layOneMain = null;
        }
        // removeAllViews detaches every child of this group, so the child views no longer have it
        // as a parent.
        if (layWeekMain != null) {
            layWeekMain.removeAllViews();
            layWeekMain = null;
        }
        // Emptying the scroll view detaches its single content child, and with it the rest of the
        // hierarchy below.
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView = null;
        }
        if (txtSixMonthFullPrice != null) {
            txtSixMonthFullPrice = null;
        }
        // This container gets both treatments: its click listener is cleared and its children are
        // removed.
        if (viewAllPurchase != null) {
            viewAllPurchase.setOnClickListener(null);
            viewAllPurchase.removeAllViews();
            viewAllPurchase = null;
        }
        if (shimmerBackground != null) {
            shimmerBackground.setOnClickListener(null);
            shimmerBackground.removeAllViews();
            shimmerBackground = null;
        }
        if (layParentTwelveMonths != null) {
            layParentTwelveMonths.setOnClickListener(null);
            layParentTwelveMonths.removeAllViews();
            layParentTwelveMonths = null;
        }
        if (layParentWeek != null) {
            layParentWeek.setOnClickListener(null);
            layParentWeek.removeAllViews();
            layParentWeek = null;
        }
        if (layParentOneMonth != null) {
            layParentOneMonth.setOnClickListener(null);
            layParentOneMonth.removeAllViews();
            layParentOneMonth = null;
        }
        if (layParentSixMonths != null) {
            layParentSixMonths.setOnClickListener(null);
            layParentSixMonths.removeAllViews();
            layParentSixMonths = null;
        }
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setOnClickListener(null);
            btnSubsPurchase = null;
        }
        if (btnConsume != null) {
            btnConsume.setOnClickListener(null);
            btnConsume = null;
        }
        if (layBtnConsume != null) {
            layBtnConsume.removeAllViews();
            layBtnConsume = null;
        }
        if (laySubsPurchase != null) {
            laySubsPurchase.removeAllViews();
            laySubsPurchase = null;
        }
        if (layInAppPurchase != null) {
            layInAppPurchase.removeAllViews();
            layInAppPurchase = null;
        }
        // Each link view has its click listener set to null before the field is dropped.
        if (txtTermsOfUseLink != null) {
            txtTermsOfUseLink.setOnClickListener(null);
            txtTermsOfUseLink = null;
        }
        if (txtRestorePurchase != null) {
            txtRestorePurchase.setOnClickListener(null);
            txtRestorePurchase = null;
        }
        if (btnInAppPurchase != null) {
            btnInAppPurchase.setOnClickListener(null);
            btnInAppPurchase = null;
        }
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.removeAllViews();
            laySuccessOneTimePurchased = null;
        }
        if (layPurchase != null) {
            layPurchase.removeAllViews();
            layPurchase = null;
        }
        if (containerSubsDetails != null) {
            containerSubsDetails.removeAllViews();
            containerSubsDetails = null;
        }
        if (containerSubPurchase != null) {
            containerSubPurchase.removeAllViews();
            containerSubPurchase = null;
        }
        if (layOneMonthOfferLabel != null) {
            layOneMonthOfferLabel.removeAllViews();
            layOneMonthOfferLabel = null;
        }
        if (txtPerMonthPriceForSixMonth != null) {
            txtPerMonthPriceForSixMonth = null;
        }
        if (txtWeeklyTagline != null) {
            txtWeeklyTagline = null;
        }
        if (txtOneMonthFullPrice != null) {
            txtOneMonthFullPrice = null;
        }
        if (txtWeekHeader != null) {
            txtWeekHeader = null;
        }
        if (txtOneMonthHeader != null) {
            txtOneMonthHeader = null;
        }
        if (txtSixMonthHeader != null) {
            txtSixMonthHeader = null;
        }
        if (txtTwelveMonthHeader != null) {
            txtTwelveMonthHeader = null;
        }
        if (txtSubsDescription != null) {
            txtSubsDescription = null;
        }
        if (txtPrivacyPolicyLink != null) {
            txtPrivacyPolicyLink.setOnClickListener(null);
            txtPrivacyPolicyLink = null;
        }
        if (txtNoCommitTagLine != null) {
            txtNoCommitTagLine = null;
        }
        if (tvTrialPrefix != null) {
            tvTrialPrefix = null;
        }
        if (imgHeaderImage != null) {
            imgHeaderImage = null;
        }
        if (txtOneTimeHeader != null) {
            txtOneTimeHeader = null;
        }
        if (txtLifeTimeTagline != null) {
            txtLifeTimeTagline = null;
        }
        if (txtOneYearTagline != null) {
            txtOneYearTagline = null;
        }
        if (txtOneMonthOfferLabel != null) {
            txtOneMonthOfferLabel = null;
        }
        if (txtSixMonthOfferLabel != null) {
            txtSixMonthOfferLabel = null;
        }
        if (txtTwelveMonthOfferLabel != null) {
            txtTwelveMonthOfferLabel = null;
        }
        if (txtOneMonthPrice != null) {
            txtOneMonthPrice = null;
        }
        if (containerLinkClick != null) {
            containerLinkClick.removeAllViews();
            containerLinkClick = null;
        }
        if (linearBorderLayOneTime != null) {
            linearBorderLayOneTime.removeAllViews();
            linearBorderLayOneTime = null;
        }
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.removeAllViews();
            containerOneTimePurchase = null;
        }
        // Several layouts here, such as cancelAnyTimeLayout and the active-plan containers, are
        // only nulled and not emptied, so their children remain attached to them.
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }
        if (layTwelveMonthActivePlan != null) {
            layTwelveMonthActivePlan = null;
        }
        if (laySixMonthActivePlan != null) {
            laySixMonthActivePlan = null;
        }
        if (layOneMonthActivePlan != null) {
            layOneMonthActivePlan = null;
        }
        if (layWeekActivePlan != null) {
            layWeekActivePlan = null;
        }
        if (purchaseSuccessTitle != null) {
            purchaseSuccessTitle = null;
        }
        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }
        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }
        if (supportText != null) {
            supportText.setOnClickListener(null);
            supportText = null;
        }
        if (attentionFullScreenText != null) {
            attentionFullScreenText = null;
        }
        if (txtSuccessTermsOfUseLink != null) {
            txtSuccessTermsOfUseLink = null;
        }
        if (txtSuccessPrivacyPolicyLink != null) {
            txtSuccessPrivacyPolicyLink = null;
        }
        if (successFaq != null) {
            successFaq.setOnClickListener(null);
            successFaq = null;
        }
        if (successSupport != null) {
            successSupport.setOnClickListener(null);
            successSupport = null;
        }
        // This is the last reference released here. Once it is cleared, onDestroy can run with no
        // listener left on the views handled in this method.
        if (viewRestore != null) {
            viewRestore.setOnClickListener(null);
            viewRestore = null;
        }

    }


}
