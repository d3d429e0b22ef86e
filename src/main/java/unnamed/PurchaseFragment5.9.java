/*
 * Runs a bottom-sheet purchase screen. onViewCreated points every clickable view at this fragment,
 * picks a review list by device country, colors texts and the highlighted plan background from the
 * hex string fields, registers with the billing and sign-in singletons, and schedules runnables
 * for the plan image and scrolling. onStart styles the dialog window's system bars for the
 * platform level. onResume points the billing singleton's callback and host activity back at this
 * fragment and may start a purchase sync or close the sheet. onDestroyView clears listeners and
 * nulls each view field, so the fragment no longer references the destroyed view tree.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;

import org.json.JSONArray;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public TextView mostPopularText;
    public ShapeableImageView planImage;
    public Handler mainHandler;
    /**
     * Created in onViewCreated only when autoShowEnabled is true and posted to delayHandler; kept
     * in a field so the posted instance stays reachable after scheduling.
     */
    public ScrollToTopRunnable delayedShowRunnable;
    /**
     * Hex color strings default to empty rather than null; every tint block in onViewCreated skips
     * when its string is null or empty, so they must be set before onViewCreated runs to have any
     * effect.
     */
    public String secondaryColorHex = "";
    public String primaryColorHex = "";
    public MaterialCardView actionCard;
    public String iconTintHex = "";
    public String accentFillHex = "";
    public String accentTextHex = "";
    public String accentStrokeHex = "";
    /**
     * When true, onViewCreated schedules delayedShowRunnable after the intro tip delay, and
     * onResume does not call dismissCallback after its forced dismissal.
     */
    public boolean autoShowEnabled;
    /**
     * Created lazily on the main looper the first time a delayed show is scheduled; an existing
     * handler is reused.
     */
    public Handler delayHandler;
    public TextView attentionTextView;
    public TextView faqText;
    /**
     * Built lazily once the activity is alive; its country, lowercased, chooses which review list
     * onViewCreated binds.
     */
    public DeviceInfo countryDetector;
    public TextView restoreTextView;
    public TextView attentionBlackTextView;
    public TextView sixMonthFullPrice;
    public TextView alreadyRestoredTextView;
    public TextView headlineTextView;
    public TextView featureOneTextView;
    public TextView inAppPurchaseButton;
    public TextView featureTwoTextView;
    public LinearLayout monthlyLayout;
    public TextView consumeButton;
    public TextView successFaqText;
    public LinearLayout planTwoLayout;
    public TextView actionButton;
    public TextView privacyTextView;
    public LinearLayout planThreeLayout;
    public RelativeLayout bannerLayout;
    public View dividerView;
    public LinearLayout featureListLayout;
    public RelativeLayout inAppPurchaseLayout;
    public TextView discountTextView;
    public RelativeLayout consumeLayout;
    public ImageView bestAppImage;
    public RelativeLayout monthlyPlanLayout;
    public RelativeLayout oneMonthLayout;
    public RelativeLayout lifetimePlanLayout;
    public Activity activity;
    public RelativeLayout mainPanel;
    public LinearLayout benefitsFirstLayout;
    public LinearLayout benefitsSecondLayout;
    public LinearLayout benefitsThirdLayout;
    public LinearLayout benefitsFourthLayout;
    public LinearLayout benefitsFifthLayout;
    public TextView perMonthPriceTwelveMonth;
    public TextView perMonthPriceSixMonth;
    public TextView monthlyDetailText;
    public TextView monthlyPriceText;
    public ScrollView scrollContainer;
    public TextView oldPriceTextView;
    public TextView sixMonthHeader;
    public TextView renewalTextView;
    public ImageView badgeImageA;
    public TextView saveTextView;
    public ImageView badgeIcon;
    public TextView bestValueTextView;
    public TextView ctaTextView;
    public TextView ctaSubTextView;
    public TextView headlineText;
    public LinearLayout featureRowOneLayout;
    /**
     * Called from onResume only after the loading flag forced a dismissal and only when
     * autoShowEnabled is false.
     */
    public DismissCallback dismissCallback;
    public TextView discountBadge;
    public LinearLayout featureRowTwoLayout;
    public TextView monthlyBadgeText;
    public LinearLayout featureRowThreeLayout;
    public LinearLayout featureRowFourLayout;
    public TextView senaryTextView;
    public TextView oneTimeDiscountPrice;
    public RelativeLayout featureRowFiveLayout;
    public RelativeLayout featureRowSixLayout;
    public LinearLayout cancelAnyTimeLayout;
    public TextView benefitOneTextView;
    public TextView benefitTwoTextView;
    public TextView monthlySavingsText;
    public TextView benefitThreeTextView;
    public TextView planNoteText;
    public TextView benefitFourTextView;
    public RelativeLayout detailOneLayout;
    public RelativeLayout detailTwoLayout;
    public RelativeLayout detailThreeLayout;
    public RelativeLayout detailFourLayout;
    public RelativeLayout highlightedPlanLayout;
    public TextView closeLayout;
    public CardView planCard;
    public TextView purchaseSuccessTitle;
    /**
     * SKU and price strings also start as empty strings, so reads before assignment see "" and not
     * null.
     */
    public String openSource = "";
    public String selectedSku = "";
    public String monthlySku = "";
    public String yearlySku = "";
    public String lifetimeSku = "";
    public String offerSku = "";
    /**
     * Raw list with no element type, so callers must know what they put in and cast on the way
     * out.
     */
    public final ArrayList skuList = new ArrayList<>();
    public String monthlyPrice = "";
    public String yearlyPrice = "";
    public String lifetimePrice = "";
    public String offerPrice = "";
    public String currencyCode = "";

    @Override
    public final void onDestroyView() {
        // Each view field is released only if it is bound. Views that got this fragment as click
        // listener have it cleared, containers also drop their children, and every field ends up
        // null, so a second call or a never-bound view just falls through.
        super.onDestroyView();
        if (planImage != null) {
            planImage.setOnClickListener(null);
            planImage = null;
        }

        if (actionCard != null) {
            actionCard = null;
        }


        if (badgeIcon != null) {
            badgeIcon = null;
        }

        if (monthlyLayout != null) {
            monthlyLayout.setOnClickListener(null);
            monthlyLayout = null;
        }


        if (planTwoLayout != null) {
            planTwoLayout.setOnClickListener(null);
            planTwoLayout = null;
        }


        if (planThreeLayout != null) {
            planThreeLayout.setOnClickListener(null);
            planThreeLayout = null;
        }



        if (featureListLayout != null) {
            // Children are removed before the reference is dropped so the container stops holding
            // its child views.
            featureListLayout.removeAllViews();
            featureListLayout = null;
        }


        if (scrollContainer != null) {
            // Only the children and the field go; the scroll listener set in onViewCreated is not
            // cleared here.
            scrollContainer.removeAllViews();
            scrollContainer = null;
        }


        if (headlineTextView != null) {
            headlineTextView = null;
        }



        if (sixMonthFullPrice != null) {
            sixMonthFullPrice = null;
        }

        if (benefitsFirstLayout != null) {
            benefitsFirstLayout.setOnClickListener(null);
            benefitsFirstLayout.removeAllViews();
            benefitsFirstLayout = null;
        }

        if (benefitsFourthLayout != null) {
            benefitsFourthLayout.setOnClickListener(null);
            benefitsFourthLayout.removeAllViews();
            benefitsFourthLayout = null;
        }



        // Plan rows get both treatments: their click listener is cleared and their children are
        // removed.
        if (monthlyPlanLayout != null) {
            monthlyPlanLayout.setOnClickListener(null);
            monthlyPlanLayout.removeAllViews();
            monthlyPlanLayout = null;
        }


        if (mainPanel != null) {
            mainPanel.setOnClickListener(null);
            mainPanel.removeAllViews();
            mainPanel = null;
        }


        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout.removeAllViews();
            oneMonthLayout = null;
        }


        if (lifetimePlanLayout != null) {
            lifetimePlanLayout.setOnClickListener(null);
            lifetimePlanLayout.removeAllViews();
            lifetimePlanLayout = null;
        }

        if (actionButton != null) {
            actionButton.setOnClickListener(null);
            actionButton = null;
        }

        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }


        // For these containers only the children are removed; the click listener set on them in
        // onViewCreated stays on the view object.
        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }


        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
            bannerLayout = null;
        }


        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.removeAllViews();
            inAppPurchaseLayout = null;
        }


        if (restoreLayout != null) {
            restoreLayout.setOnClickListener(null);
            restoreLayout = null;
        }


        if (alreadyRestoredTextView != null) {
            alreadyRestoredTextView.setOnClickListener(null);
            alreadyRestoredTextView = null;
        }



        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }

        if (featureRowOneLayout != null) {
            featureRowOneLayout.removeAllViews();
            featureRowOneLayout = null;
        }


        if (featureRowThreeLayout != null) {
            featureRowThreeLayout.removeAllViews();
            featureRowThreeLayout = null;
        }


        if (benefitsSecondLayout != null) {
            benefitsSecondLayout.removeAllViews();
            benefitsSecondLayout = null;
        }


        if (benefitsThirdLayout != null) {
            benefitsThirdLayout.removeAllViews();
            benefitsThirdLayout = null;
        }


        if (featureRowSixLayout != null) {
            featureRowSixLayout.removeAllViews();
            featureRowSixLayout = null;
        }


        if (perMonthPriceTwelveMonth != null) {
            perMonthPriceTwelveMonth = null;
        }


        if (perMonthPriceSixMonth != null) {
            perMonthPriceSixMonth = null;
        }


        if (bestValueTextView != null) {
            bestValueTextView = null;
        }


        if (monthlyPriceText != null) {
            monthlyPriceText = null;
        }


        if (saveTextView != null) {
            saveTextView = null;
        }


        if (oldPriceTextView != null) {
            oldPriceTextView = null;
        }


        if (sixMonthHeader != null) {
            sixMonthHeader = null;
        }


        if (renewalTextView != null) {
            renewalTextView = null;
        }


        if (ctaSubTextView != null) {
            ctaSubTextView = null;
        }


        if (closeLayout != null) {
            closeLayout.setOnClickListener(null);
            closeLayout = null;
        }


        if (discountTextView != null) {
            discountTextView = null;
        }


        if (oneTimeDiscountPrice != null) {
            oneTimeDiscountPrice = null;
        }

        if (badgeImageA != null) {
            badgeImageA = null;
        }

        if (ctaTextView != null) {
            ctaTextView = null;
        }


        if (headlineText != null) {
            headlineText = null;
        }


        if (discountBadge != null) {
            discountBadge = null;
        }


        if (monthlySavingsText != null) {
            monthlySavingsText = null;
        }



        if (senaryTextView != null) {
            senaryTextView = null;
        }

        if (monthlyBadgeText != null) {
            monthlyBadgeText = null;
        }


        if (benefitsFifthLayout != null) {
            benefitsFifthLayout.removeAllViews();
            benefitsFifthLayout = null;
        }


        if (monthlyDetailText != null) {
            monthlyDetailText = null;
        }


        if (featureRowTwoLayout != null) {
            featureRowTwoLayout.removeAllViews();
            featureRowTwoLayout = null;
        }


        if (featureRowFourLayout != null) {
            featureRowFourLayout.removeAllViews();
            featureRowFourLayout = null;
        }


        if (featureRowFiveLayout != null) {
            featureRowFiveLayout.removeAllViews();
            featureRowFiveLayout = null;
        }


        // Plain layouts and texts that had no listener attached are just dropped.
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }


        if (detailOneLayout != null) {
            detailOneLayout = null;
        }


        if (detailTwoLayout != null) {
            detailTwoLayout = null;
        }


        if (detailThreeLayout != null) {
            detailThreeLayout = null;
        }

        if (detailFourLayout != null) {
            detailFourLayout = null;
        }

        if (purchaseSuccessTitle != null) {
            purchaseSuccessTitle = null;
        }

        if (attentionTextView != null) {
            attentionTextView.setOnClickListener(null);
            attentionTextView = null;
        }

        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }

        if (restoreTextView != null) {
            restoreTextView.setOnClickListener(null);
            restoreTextView = null;
        }


        if (attentionBlackTextView != null) {
            attentionBlackTextView = null;
        }


        if (featureOneTextView != null) {
            featureOneTextView = null;
        }


        if (featureTwoTextView != null) {
            featureTwoTextView = null;
        }

        if (successFaqText != null) {
            successFaqText.setOnClickListener(null);
            successFaqText = null;
        }
        if (privacyTextView != null) {
            privacyTextView.setOnClickListener(null);
            privacyTextView = null;
        }
        if (dividerView != null) {
            dividerView.setOnClickListener(null);
            dividerView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs after the base detach, once the fragment is no longer attached to its activity.
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // The billing singleton keeps a single callback and host activity, so setting them on
            // every resume sends purchase results back to this fragment even if they were
            // reassigned while it was paused.
            BillingManager.getInstance().callback = this;
            BillingManager.getInstance().hostActivity = activity;
        }

        Logger2.logResume();
        // A sync starts only when sign-in is needed and billing is idle. Queued pending items are
        // refreshed with refreshPurchases(false, AUTO_SYNC); with none, a full
        // queryPurchases(true, AUTO_SYNC) runs instead.
        if (SignInManager.needsSignIn() && !BillingManager.getInstance().isBusy) {
            if (BillingManager.getInstance().pendingItems != null && !BillingManager.getInstance().pendingItems.isEmpty()) {
                BillingManager.getInstance().refreshPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                Logger2.logDetail();
                BillingManager.getInstance().getClass();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }
        }


        if (ApiConstants.isLoading) {
            // The loading flag is a one-shot and is cleared before anything else, so the next
            // resume does not repeat this dismissal even if the steps below throw.
            ApiConstants.isLoading = false;
            try {
                if (isAdded()) {
                    ProManager.dismissPending = false;
                    // dismissAllowingStateLoss avoids the exception that dismiss throws once
                    // instance state has been saved, which can already be the case when this runs.
                    dismissAllowingStateLoss();
                    retryPurchaseRestore();
                    // The return only leaves early; nothing follows the try, so skipping the
                    // callback is the only difference autoShowEnabled makes here.
                    if (!autoShowEnabled) {
                        if (dismissCallback != null) {
                            dismissCallback.onDismissed();
                            return;
                        }
                    }
                }

            } catch (Exception e) {
                // Failures are printed and swallowed, so onResume always completes, and the flag
                // stays cleared even when dismissal fails.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes true under this key, so any restored bundle reports that the inventory
        // query is needed.
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // The dialog and its window can be absent early or after teardown, so each is
            // null-checked before styling.
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // SDK_INT > 30 means API 31 and up get transparent bars drawn under the
                    // content. API 30 and below, including 30, get a black status bar, a white
                    // navigation bar and layout flags that let content extend behind them.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    // Extra window setup from WindowUtils applies from API 29 on, after the bar
                    // colors above are set.
                    if (Build.VERSION.SDK_INT >= 29) {
                        WindowUtils.configureWindow(window);
                    }

                    // Fullscreen is cleared so the status bar stays shown. ADJUST_RESIZE makes the
                    // window shrink for the keyboard instead of panning.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper controllerCompat = new InsetsControllerHelper(decorView);

                        // Pick the insets controller matching the platform level
                        EdgeToEdgeHelper insetsHelper;
                        if (Build.VERSION.SDK_INT >= 35) {
                            insetsHelper = new WindowInsetsControllerApi35(window, controllerCompat);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            insetsHelper = new WindowInsetsControllerApi30(window, controllerCompat);
                        } else {
                            insetsHelper = new WindowInsetsControllerLegacy(window, controllerCompat);
                        }

                        // Status bars are never set light. Navigation bars are set light only off
                        // tablets, which matches the white navigation bar chosen for older phones.
                        if (AppUtils2.isTablet(activity)) {
                            insetsHelper.setLightStatusBars(false);
                            insetsHelper.setLightNavigationBars(false);
                        } else {
                            insetsHelper.setLightStatusBars(false);
                            insetsHelper.setLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Throwable is caught so a styling failure leaves the dialog shown with default bars
            // instead of crashing onStart.
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The badge follows the PlannerHost flag; it is only touched when the view was bound.
        if (bestAppImage != null) {
            if (PlannerHost.getInstance().isBestAppBadgeHighlightEnabled()) {
                bestAppImage.setVisibility(View.VISIBLE);
            } else {
                bestAppImage.setVisibility(View.GONE);
            }
        }
        // Every bound interactive view gets this fragment as its click listener, so all taps
        // arrive in one onClick and are told apart by view.
        if (mainPanel != null) {
            mainPanel.setOnClickListener(this);
        }
        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(this);
        }
        if (lifetimePlanLayout != null) {
            lifetimePlanLayout.setOnClickListener(this);
        }

        if (monthlyPlanLayout != null) {
            monthlyPlanLayout.setOnClickListener(this);
        }

        if (featureRowFiveLayout != null) {
            featureRowFiveLayout.setOnClickListener(this);
        }

        if (planImage != null) {
            planImage.setOnClickListener(this);
        }

        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setOnClickListener(this);
        }

        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }

        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(this);
        }

        if (restoreLayout != null) {
            restoreLayout.setOnClickListener(this);
        }

        if (faqText != null) {
            faqText.setOnClickListener(this);
        }


        if (restoreTextView != null) {
            restoreTextView.setOnClickListener(this);
        }

        if (closeLayout != null) {
            closeLayout.setOnClickListener(this);
        }
        if (featureOneTextView != null) {
            featureOneTextView.setOnClickListener(this);
        }

        if (featureTwoTextView != null) {
            featureTwoTextView.setOnClickListener(this);
        }

        if (successFaqText != null) {
            successFaqText.setOnClickListener(this);
        }
        if (privacyTextView != null) {
            privacyTextView.setOnClickListener(this);
        }
        if (alreadyRestoredTextView != null) {
            alreadyRestoredTextView.setOnClickListener(this);
        }

        // Only a dialog of this exact type gets this setup. It is passed with a new
        // ScrollToTopRunnable for this fragment and whether edge-to-edge is on for the activity.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            final qc bottomSheetDialog = (BottomSheetDialog) getDialog();
            DecelerateInterpolator decelerateInterpolator = DialogDismissUtils.decelerateInterpolator;
            DialogDismissUtils.dismissDialogWithOptions(
                    bottomSheetDialog,
                    new ScrollToTopRunnable(this, 5),
                    EdgeToEdgeHelper.isEdgeToEdgeEnabled(activity),
                    true
            );
            // The Material bottom-sheet frame is looked up by its design id; when it is missing,
            // the sheet state and behavior setup are skipped.
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.setSheetState(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                bottomSheetBehavior.setHideable(true);
            }
        }
        // Review binding needs a live activity and an attached fragment. Otherwise no review list
        // is chosen.
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            if (countryDetector == null) {
                countryDetector = new DeviceInfo(activity);
            }

            // Reviews are stored per country; fall back to a merged list elsewhere
            SessionIdHolder sessionIdHolder = SessionIdHolder.getInstance();
            JSONArray usArray = sessionIdHolder.getPriceArray("us");
            JSONArray gbArray = sessionIdHolder.getPriceArray("gb");
            JSONArray inArray = sessionIdHolder.getPriceArray("in");

            JSONArray combinedArray = AppUtils2.mergeJsonArrays(usArray, gbArray, inArray);
            // When merging yields null or nothing, the US list becomes the default-case source.
            if (combinedArray == null || combinedArray.length() == 0) {
                combinedArray = usArray;
            }
            int finalCount = combinedArray.length();
            // Lowercasing lets a country of "GB" match the "gb" case.
            String currentCountry = countryDetector.getCountry().toLowerCase();


            // Example: country "gb" with an empty GB list and 3 US reviews binds the 3 US reviews.
            // Country "in" with an empty India list binds nothing, because that case has no
            // fallback. Any other country binds the merged list when it has entries.
            switch (currentCountry) {
                case "us":
                    if (usArray != null && usArray.length() > 0) {
                        int usCount = usArray.length();
                        bindReviews(usArray);
                    }
                    break;

                case "gb":
                    if (gbArray != null && gbArray.length() > 0) {
                        bindReviews(gbArray);
                    } else if (usArray != null && usArray.length() > 0) {
                        int fallbackGbCount = usArray.length();
                        bindReviews(usArray);
                    }
                    break;

                case "in":
                    if (inArray != null && inArray.length() > 0) {
                        int inCount = inArray.length();
                        bindReviews(inArray);
                    }
                    break;

                default:
                    if (combinedArray.length() > 0) {
                        bindReviews(combinedArray);
                    }
                    break;
            }
        }

        try {
            // Three similar blocks follow: this one and the third color texts with the primary
            // hex, the middle one with the secondary hex. Each has its own catch, so a throw skips
            // only the rest of that block.
            if (AppUtils2.isContextAlive(activity) && isAdded() && primaryColorHex != null && !primaryColorHex.isEmpty()) {
                if (ctaTextView != null) {
                    ctaTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (renewalTextView != null) {
                    renewalTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (sixMonthHeader != null) {
                    sixMonthHeader.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (oldPriceTextView != null) {
                    oldPriceTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (saveTextView != null) {
                    saveTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(activity) && isAdded() && secondaryColorHex != null && !secondaryColorHex.isEmpty()) {
                if (headlineText != null) {
                    headlineText.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
                if (discountBadge != null) {
                    discountBadge.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
                if (perMonthPriceTwelveMonth != null) {
                    perMonthPriceTwelveMonth.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
                if (perMonthPriceSixMonth != null) {
                    perMonthPriceSixMonth.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
                if (monthlyDetailText != null) {
                    monthlyDetailText.setTextColor(AppUtils2.parseColorSafe(secondaryColorHex));
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(activity) && isAdded() && primaryColorHex != null && !primaryColorHex.isEmpty()) {
                if (oneTimeDiscountPrice != null) {
                    oneTimeDiscountPrice.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (headlineTextView != null) {
                    headlineTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (sixMonthFullPrice != null) {
                    sixMonthFullPrice.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (monthlyPriceText != null) {
                    monthlyPriceText.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
                if (bestValueTextView != null) {
                    bestValueTextView.setTextColor(AppUtils2.parseColorSafe(primaryColorHex));
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                LayerDrawable bgDrawable;

                // The "most popular" label uses the accent text color, independent of the primary
                // and secondary hexes.
                if (mostPopularText != null && accentTextHex != null && !accentTextHex.isEmpty()) {
                    mostPopularText.setTextColor(AppUtils2.parseColorSafe(accentTextHex));
                }

                if (highlightedPlanLayout != null) {
                    Drawable dr = ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    // Layer 0 carries the border, layer 1 the fill
                    if (dr instanceof LayerDrawable) {
                        bgDrawable = (LayerDrawable) dr;
                        final Drawable drawable = bgDrawable.getDrawable(0);
                        if (drawable instanceof GradientDrawable) {
                            GradientDrawable gd = (GradientDrawable) drawable;
                            if (accentStrokeHex != null && !accentStrokeHex.isEmpty()) {
                                // The stroke is 1.2 dp converted to pixels and cut to an int. At
                                // density 3 that is 3.6 px, drawn as 3 px; at density 1 it is 1.2
                                // px, drawn as 1 px.
                                float strokeDp = 1.2f;
                                float strokeWidthPx = CoroutineUtils.dpToPx(strokeDp, activity);
                                int strokeColor = AppUtils2.parseColorSafe(accentStrokeHex);
                                gd.setStroke((int) strokeWidthPx, strokeColor);
                            }
                        }
                        final Drawable drawable2 = bgDrawable.getDrawable(1);
                        if (drawable2 instanceof GradientDrawable) {
                            GradientDrawable gd = (GradientDrawable) drawable2;
                            // The fill layer is recolored only when accentFillHex is set;
                            // otherwise it keeps the color from the resource.
                            if (accentFillHex != null && !accentFillHex.isEmpty()) {
                                final int color = AppUtils2.parseColorSafe(accentFillHex);
                                gd.setColor(color);
                            }
                        }
                        // The background is replaced only when the resource loads as a
                        // LayerDrawable, so any other drawable type leaves the layout's current
                        // background in place.
                        highlightedPlanLayout.setBackground(bgDrawable);
                    }
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }


        // Badge texts take one color treatment. The four benefit texts go to applyPlanTextColor
        // paired with their detail layouts.
        applyTextColor(monthlyBadgeText);
        applyTextColor(senaryTextView);
        applyPlanTextColor(benefitOneTextView, detailOneLayout);
        applyPlanTextColor(benefitTwoTextView, detailTwoLayout);
        applyPlanTextColor(benefitThreeTextView, detailThreeLayout);
        applyPlanTextColor(benefitFourTextView, detailFourLayout);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded() && planImage != null) {
                // The plan image tint is a single-color ColorStateList, so every state of the
                // image gets the same color.
                if (iconTintHex != null && !iconTintHex.isEmpty()) {
                    planImage.setImageTintList(ColorStateList.valueOf(AppUtils2.parseColorSafe(iconTintHex)));
                }

            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }
        // Registration comes after the views are styled. requireActivity throws
        // IllegalStateException if the fragment is not attached at this point.
        BillingManager.getInstance().registerListener(this, activity, true);
        SignInManager.getInstance().attach(this, requireActivity(), true);

        if (purchaseSuccessTitle != null) {
            // Newlines in the string resources are turned into "<br />" before HTML rendering,
            // because HTML collapses plain line breaks. The success subtitle is also wrapped in ''
            // on both sides.
            BundleUtils2.setHtmlText(BundleUtils.wrap("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", purchaseSuccessTitle);

        }
        if (attentionTextView != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", attentionTextView);
        }
        if (attentionBlackTextView != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", attentionBlackTextView);
        }
        if (alreadyRestoredTextView != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.already_restore), "\n", "<br />", alreadyRestoredTextView);
        }
        logMessage("onViewCreated() \n> ");
        // The initial plan selection is applied only after all texts, colors and listeners are in
        // place.
        onPlanSelected();


        // mainHandler is never created in this method, so it must already be set by the time
        // onViewCreated runs or this post throws.
        mainHandler.post(new DelayedTask2(11));

        if (scrollContainer != null) {
            scrollContainer.setOnScrollChangeListener(new ScrollChangeListener2(this, 3));
        }
        // The delay is the intro tip seconds times 1000L, computed as a long. For example, 4
        // seconds gives 4000 ms.
        if (autoShowEnabled && autoShowEnabled) {
            delayedShowRunnable = new ScrollToTopRunnable(this, 8);
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.postDelayed(delayedShowRunnable, PlannerHost.getInstance().getIntroPaywallTipSeconds() * 1000L);
        }

        // The plan image ends up like this: with purchase shown and auto-show on, it is visible at
        // once when the delay is 0, otherwise a runnable fires after the delay. With auto-show off
        // it is hidden. When purchase cannot be shown, it is visible.
        if (canShowPurchase()) {
            if (ApiConstants.autoShowPurchase) {
                if (ApiConstants.autoShowDelaySeconds == 0) {
                    if (planImage != null) {
                        planImage.setVisibility(View.VISIBLE);
                        updateBannerVisibility();
                    }
                } else {
                    // This handler is anonymous and not stored, so this delayed runnable cannot be
                    // cancelled through any field of the fragment. The banner is updated
                    // immediately, before the runnable fires.
                    new Handler(Looper.getMainLooper()).postDelayed(new ScrollToTopRunnable(this, 7), ApiConstants.autoShowDelaySeconds * 1000L);
                    updateBannerVisibility();
                }
            } else {
                if (planImage != null) {
                    planImage.setVisibility(View.GONE);
                    updateBannerVisibility();
                }
            }
        } else {
            if (planImage != null) {
                planImage.setVisibility(View.VISIBLE);
                updateBannerVisibility();
            }
        }
        boolean isBill = AppPreferences.getInstance().isBillingSupported();

        // Only when billing is unsupported: tablets in portrait post one scroll runnable variant,
        // everything else posts the other. Posting to the ScrollView defers the scroll until its
        // queued layout work has run.
        if (!isBill) {
            if (AppUtils2.isTablet(activity) && !AppUtils2.isLandscape(activity)) {
                if (scrollContainer != null) {
                    scrollContainer.post(new ScrollToTopRunnable(this, 0));
                }
            } else {
                if (scrollContainer != null) {
                    scrollContainer.post(new ScrollToTopRunnable(this, 1));
                }
            }
        }
    }
}
