package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;

/**
 * Bottom-sheet purchase screen. It clears its view references when the view is destroyed,
 * registers itself as the billing callback on resume, and styles the dialog window on start.
 */
public class PurchaseFragmentD extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {
    // ── Views ──
    public TextView lifetimeAccessText;
    public TextView contactButton;
    public TextView privacyButton;
    public TextView purchaseSuccessTitle;
    public TextView termsButton;
    public TextView purchaseSuccessSubtitle;
    public TextView footerNoteText;
    public TextView btnInAppPurchase;
    public TextView footerText;
    public TextView btnConsume;
    public TextView offerText1;
    public TextView btnSubsPurchase;
    public TextView offerText2;
    public RelativeLayout cardLayoutOne;
    public TextView cancelText;
    public RelativeLayout cardLayoutTwo;
    public TextView restoreButton;
    public LinearLayout planButtonRowOne;
    public RelativeLayout cardLayoutThree;
    public LinearLayout planButtonRowTwo;
    public RelativeLayout cardLayoutFour;
    public LinearLayout planButtonRowThree;
    public RelativeLayout cardLayoutFive;
    public LinearLayout layWeekMain;
    public RelativeLayout cardLayoutSix;
    public RelativeLayout cardLayoutSeven;
    public ImageView headerImage;
    public LinearLayout selectablePlanOne;
    public View dividerView;
    public LinearLayout contentSectionOne;
    public Activity hostActivity;
    public LinearLayout contentSectionTwo;
    public LinearLayout selectablePlanTwo;
    public LinearLayout contentSectionThree;
    public TextView bodyLabelOne;
    public TextView bodyLabelTwo;
    public TextView bodyLabelThree;
    public TextView discountLabel;
    public TextView labelOfferTitle;
    public ScrollView contentScroll;
    public TextView priceLabelOne;
    public ImageView backButton;
    public TextView priceLabelTwo;
    public MaterialCardView cardView;
    public TextView priceLabelThree;
    public ImageView closeButton2;
    public TextView priceLabelFour;
    public TextView titleText;
    public TextView bodyLabelFour;
    public TextView subtitleText;
    public LinearLayout laySuccessOneTimePurchased;
    public TextView descriptionText;
    public LinearLayout containerLinkClick;
    public TextView detailText;
    public LinearLayout backgroundLayout;
    public TextView attentionText;
    public LinearLayout layoutSelectableOne;
    public boolean autoDismissEnabled;
    public TextView actionText;
    public TextView noteLabelOne;
    public TextView labelPlanSmall;
    public TextView noteLabelTwo;
    public PurchaseDialogCallback dialogCallback;
    public RelativeLayout containerOneTimePurchase;
    public RelativeLayout layOneMonthOfferLabel;
    public LinearLayout bottomLayout;
    public LinearLayout layOneMonthTrialContainer;
    public RelativeLayout layTwelveMonthActivePlan;
    public RelativeLayout laySixMonthActivePlan;
    public RelativeLayout layOneMonthActivePlan;
    public RelativeLayout layWeekActivePlan;
    public TextView footerLinkText;
    public CardView cardOneMonth;
    public TextView dismissButton;
    public String pendingTitle = "";
    public String pendingMessage = "";


    /**
     * Clears click listeners and drops view references so the fragment does not keep the view tree
     * alive after the view is gone. Every block checks for null first, so running this twice, or
     * before the views were bound, does nothing.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        if (cardView != null) {
            cardView = null;
        }

        if (closeButton2 != null) {
            closeButton2 = null;
        }

        if (planButtonRowOne != null) {
            planButtonRowOne.setOnClickListener(null);
            planButtonRowOne = null;
        }

        if (planButtonRowTwo != null) {
            planButtonRowTwo.setOnClickListener(null);
            planButtonRowTwo = null;
        }

        if (planButtonRowThree != null) {
            planButtonRowThree.setOnClickListener(null);
            planButtonRowThree = null;
        }

        // removeAllViews detaches the children from this container before the reference is
        // dropped.
        if (layWeekMain != null) {
            layWeekMain.removeAllViews();
            layWeekMain = null;
        }

        if (contentScroll != null) {
            contentScroll.removeAllViews();
            contentScroll = null;
        }

        if (purchaseSuccessSubtitle != null) {
            purchaseSuccessSubtitle = null;
        }

        if (purchaseSuccessTitle != null) {
            purchaseSuccessTitle = null;
        }

        if (selectablePlanOne != null) {
            selectablePlanOne.setOnClickListener(null);
            selectablePlanOne.removeAllViews();
            selectablePlanOne = null;
        }

        if (selectablePlanTwo != null) {
            selectablePlanTwo.setOnClickListener(null);
            selectablePlanTwo.removeAllViews();
            selectablePlanTwo = null;
        }


        if (cardLayoutFour != null) {
            cardLayoutFour.setOnClickListener(null);
            cardLayoutFour.removeAllViews();
            cardLayoutFour = null;
        }

        if (cardLayoutSeven != null) {
            cardLayoutSeven.setOnClickListener(null);
            cardLayoutSeven.removeAllViews();
            cardLayoutSeven = null;
        }

        if (cardLayoutFive != null) {
            cardLayoutFive.setOnClickListener(null);
            cardLayoutFive.removeAllViews();
            cardLayoutFive = null;
        }

        if (cardLayoutSix != null) {
            cardLayoutSix.setOnClickListener(null);
            cardLayoutSix.removeAllViews();
            cardLayoutSix = null;
        }
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setOnClickListener(null);
            btnSubsPurchase = null;
        }

        if (btnConsume != null) {
            btnConsume.setOnClickListener(null);
            btnConsume = null;
        }

        if (cardLayoutThree != null) {
            cardLayoutThree.removeAllViews();
            cardLayoutThree = null;
        }
        if (cardLayoutOne != null) {
            cardLayoutOne.removeAllViews();
            cardLayoutOne = null;
        }

        if (cardLayoutTwo != null) {
            cardLayoutTwo.removeAllViews();
            cardLayoutTwo = null;
        }

        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(null);
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }

        if (footerLinkText != null) {
            footerLinkText.setOnClickListener(null);
            footerLinkText = null;
        }


        if (footerText != null) {
            footerText.setOnClickListener(null);
            footerText = null;
        }

        if (btnInAppPurchase != null) {
            btnInAppPurchase.setOnClickListener(null);
            btnInAppPurchase = null;
        }

        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.removeAllViews();
            laySuccessOneTimePurchased = null;
        }

        if (backgroundLayout != null) {
            backgroundLayout.removeAllViews();
            backgroundLayout = null;
        }


        if (contentSectionOne != null) {
            contentSectionOne.removeAllViews();
            contentSectionOne = null;
        }


        if (contentSectionTwo != null) {
            contentSectionTwo.removeAllViews();
            contentSectionTwo = null;
        }


        if (layOneMonthOfferLabel != null) {
            layOneMonthOfferLabel.removeAllViews();
            layOneMonthOfferLabel = null;
        }


        if (bodyLabelOne != null) {
            bodyLabelOne = null;
        }


        if (bodyLabelTwo != null) {
            bodyLabelTwo = null;
        }

        if (bodyLabelFour != null) {
            bodyLabelFour = null;
        }

        if (discountLabel != null) {
            discountLabel = null;
        }


        if (labelOfferTitle != null) {
            labelOfferTitle = null;
        }

        if (priceLabelFour != null) {
            priceLabelFour = null;
        }


        if (priceLabelOne != null) {
            priceLabelOne = null;
        }


        if (priceLabelTwo != null) {
            priceLabelTwo = null;
        }


        if (priceLabelThree != null) {
            priceLabelThree = null;
        }

        if (dismissButton != null) {
            dismissButton.setOnClickListener(null);
            dismissButton = null;
        }

        if (noteLabelOne != null) {
            noteLabelOne = null;
        }

        if (noteLabelTwo != null) {
            noteLabelTwo = null;
        }

        if (titleText != null) {
            titleText = null;
        }

        if (subtitleText != null) {
            subtitleText = null;
        }

        if (descriptionText != null) {
            descriptionText = null;
        }

        if (labelPlanSmall != null) {
            labelPlanSmall = null;
        }

        if (actionText != null) {
            actionText = null;
        }


        if (detailText != null) {
            detailText = null;
        }


        if (contentSectionThree != null) {
            contentSectionThree.removeAllViews();
            contentSectionThree = null;
        }


        if (bodyLabelThree != null) {
            bodyLabelThree = null;
        }


        if (containerLinkClick != null) {
            containerLinkClick.removeAllViews();
            containerLinkClick = null;
        }


        if (layoutSelectableOne != null) {
            layoutSelectableOne.removeAllViews();
            layoutSelectableOne = null;
        }


        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.removeAllViews();
            containerOneTimePurchase = null;
        }

        if (layOneMonthTrialContainer != null) {
            layOneMonthTrialContainer = null;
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

        if (lifetimeAccessText != null) {
            lifetimeAccessText = null;
        }

        if (contactButton != null) {
            contactButton.setOnClickListener(null);
            contactButton = null;
        }

        if (privacyButton != null) {
            privacyButton.setOnClickListener(null);
            privacyButton = null;
        }

        if (termsButton != null) {
            termsButton.setOnClickListener(null);
            termsButton = null;
        }

        if (footerNoteText != null) {
            footerNoteText = null;
        }

        if (offerText1 != null) {
            offerText1 = null;
        }

        if (offerText2 != null) {
            offerText2 = null;
        }

        if (cancelText != null) {
            cancelText.setOnClickListener(null);
            cancelText = null;
        }

        if (restoreButton != null) {
            restoreButton.setOnClickListener(null);
            restoreButton = null;
        }

        if (dividerView != null) {
            dividerView.setOnClickListener(null);
            dividerView = null;
        }

    }


    /**
     * releaseResources runs only after super.onDetach, when the fragment is no longer attached to
     * its host.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();

    }

    /**
     * Runs each time the sheet comes to the front, including after the user returns from an
     * external billing flow.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Registers with the billing singleton only while the host activity is alive and this
        // fragment is added. Otherwise the singleton would hold a callback and activity that can
        // no longer show results.
        if (AppUtils.isContextAlive(hostActivity)) {
            if (isAdded()) {
                BillingManager2 billingManager2 = BillingManager2.getInstance();
                Activity activity = hostActivity;

                // This overwrites whatever callback and activity the singleton held before, so the
                // most recently resumed screen receives billing events.
                billingManager2.callback = this;
                billingManager2.activity = activity;
            }
        }

        AppGlobals.refreshConfig();

        // Re-syncs purchases only when a subscription is marked active and no billing operation is
        // in progress. This avoids starting a second query on top of a running one.
        if (AnalyticsManager.isSubscriptionActive()) {
            if (!BillingManager2.getInstance().isProcessing) {
                // If product details are already cached, only in-app purchases are queried. With a
                // null or empty map, a full query is run instead and a sync start is marked first.
                if (BillingManager2.getInstance().productDetailsMap != null && !BillingManager2.getInstance().productDetailsMap.isEmpty()) {
                    BillingManager2.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
                } else {
                    AppGlobals.markSyncStarted();
                    BillingManager2.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                }
            }
        }

        // Handles a dismissal requested while the fragment could not act on it. The flag is
        // cleared before any work, so the request is handled at most once even if the dismiss
        // below throws.
        if (AppConfig3.dismissPending) {
            AppConfig3.dismissPending = false;

            try {
                if (isAdded()) {
                    Analytics2.isBsdShown = false;
                    // dismissAllowingStateLoss is used because this can run close to state saving.
                    // A plain dismiss could throw at that point.
                    dismissAllowingStateLoss();

                    sendClosePurchaseEvent();
                    // The done callback fires only when auto-dismiss is off. With auto-dismiss on,
                    // the callback is not called from here.
                    if (!autoDismissEnabled) {
                        if (dialogCallback != null) {
                            dialogCallback.onDone();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always writes true, so any restore path that reads this key will re-query the inventory
     * after recreation.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    /**
     * Window styling is applied in onStart because the dialog window exists only by then. Any
     * failure is caught, so a styling problem never blocks showing the sheet.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Above API 30, the bars are made transparent, and 512 (FLAG_LAYOUT_NO_LIMITS)
                    // lets content extend under them. On API 30 and below, opaque bar colours are
                    // used, together with the legacy layout-fullscreen flags.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);

                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                    }

                    // disableNavigationBarContrast is only called from API 29 (Q) onward.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        StatusBarHelper.disableNavigationBarContrast(window);
                    }

                    // 1024 is FLAG_FULLSCREEN. Clearing it keeps the status bar visible. 16 is
                    // SOFT_INPUT_ADJUST_RESIZE, so the layout resizes when the keyboard opens.
                    window.clearFlags(1024);
                    window.setSoftInputMode(16);

                    if (window.getDecorView() != null) {
                        View rootView = window.getDecorView();
                        InsetsController insetsController = new InsetsController(rootView);

                        // Picks the insets implementation by API level: 35 and above, then 30 to
                        // 34, then everything older. The ranges do not overlap, so exactly one
                        // implementation is chosen.
                        DimensionUtils controller;
                        if (Build.VERSION.SDK_INT >= 35) {
                            controller = new Api35InsetsController(window, insetsController);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            controller = new Api30InsetsController(window, insetsController);
                        } else {
                            controller = new InsetsControllerLegacy(window, insetsController);
                        }

                        // On tablets, neither bar is set translucent. On phones, only the status
                        // bar is set translucent, and the navigation bar stays opaque.
                        if (AppUtils.isTablet(hostActivity)) {
                            controller.setTranslucentNavigation(false);
                            controller.setTranslucentStatus(false);

                        } else {
                            controller.setTranslucentNavigation(false);
                            controller.setTranslucentStatus(true);

                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
