/*
 * A bottom-sheet paywall: onViewCreated makes this object the click listener for every plan row
 * and button, sets up the sheet dialog, and picks customer reviews by the device country. It then
 * overrides titles, feature points, reviews and the hero image from a paywall config keyed by the
 * deep-link campaign, and recolors price labels from the two color strings. Only after that does
 * it attach to the billing and sign-in managers and run plan comparison, selection and refresh, in
 * that order. Purchase errors reset the expiry flag and are logged, unlockLockedTemplates clears
 * and saves template locks, and canShowPaywall combines the billing and feature-switch checks.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One instance serves as the click, purchase and lifecycle listener, so every registered view's
 * clicks and every billing callback arrive at this same object and share its fields.
 */
public class PurchaseFragment4 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    public TextView attentionText;
    public TextView desc3Text;
    public TextView buttonRowOne;
    public TextView sixMonthFullPrice;
    public TextView buttonRowTwo;
    public TextView reviewTitle2;
    public TextView detailText;
    public TextView attentionDescriptionBlack;
    public TextView reviewTitle3;
    public TextView alreadyRestoredText;
    public TextView feeValue;
    public TextView lifetimeButton;
    /**
     * onViewCreated posts to this handler without a null check, so it must be assigned before the
     * view is created.
     */
    public Handler delayHandler;
    public RelativeLayout bannerContainer;
    public TextView ctaLabel;
    public TextView paywallTitle;
    public RelativeLayout featureLayout;
    public TextView featureLabel;
    public TextView paywallSubtitle;
    public RelativeLayout actionGroup;
    public TextView ratingHeader;
    public RelativeLayout fourthRow;
    public TextView ratingSub;
    public RelativeLayout fifthRow;
    public TextView point1;
    public RelativeLayout layParentSixMonths;
    public TextView point2;
    public RelativeLayout extraOfferLayout;
    public TextView point3;
    public ImageView heroImage;
    public TextView point4;
    public LinearLayout eighthRow;
    public TextView point5;
    public ImageView badgeImage;
    public GradientDrawable roundedBackground;
    public TextView point6;
    /**
     * Created lazily in onViewCreated, and only when the activity is alive and the fragment is
     * added, so it can still be null when that guard fails.
     */
    public DeviceInfo detector;
    public LinearLayout bottomLayout;
    /**
     * Created on the main looper the first time a delayed task is needed, so the posted runnable
     * always runs on the UI thread.
     */
    public Handler mhandler;
    public LinearLayout bottomLayoutB;
    public Activity mActivity;
    /**
     * Holds the delayed task that onViewCreated schedules, so other code can refer to the same
     * runnable after it is posted.
     */
    public ActionTask mRunnable;
    public TextView headerText;
    public TextView headerValue;
    public TextView endedPriceText;
    public TextView balanceText;
    public TextView promoText;
    public ScrollView scrollView;
    public TextView promoText2;
    public ImageView backgroundImage;
    public TextView monthlyPriceText2;
    public MaterialCardView materialCardView;
    public TextView cardTitle;
    public TextView designCountLabel;
    public TextView titleText;
    public TextView headerText2;
    public TextView subtitleText;
    public TextView headerText3;
    public TextView infoText;
    public TextView oneTimeDiscountPriceText;
    public TextView headerTextThree;
    public RelativeLayout offerRowLayout;
    /**
     * When true, onViewCreated schedules ActionTask(this, 1) after the host's intro tip delay.
     */
    public boolean dismissRequested;
    public LinearLayout containerOneTimePurchase;
    public LinearLayout offerContainer;
    public TextView ctaHeader;
    public ImageView reviewImage1;
    public TextView ctaHeader2;
    public ImageView reviewImage2;
    public TextView ctaHeader3;
    public ImageView reviewImage3;
    public LinearLayout bottomLayoutC;
    public TextView ctaHeader4;
    public TextView reviewName1;
    public RelativeLayout planRowOne;
    public TextView reviewName2;
    public RelativeLayout planRowTwo;
    public TextView reviewName3;
    public RelativeLayout planRowThree;
    public TextView country1Text;
    public RelativeLayout planRowFour;
    public TextView country2Text;
    public TextView actionButton;
    public TextView country3Text;
    public TextView restoreLink;
    public TextView desc1Text;
    public CardView cardView;
    public TextView footerText;
    public TextView desc2Text;
    public TextView reviewTitle1;
    public String appTag = "PlanWiz";
    /**
     * Product and plan identifiers start empty rather than null, so string checks on them do not
     * need null guards.
     */
    public String activeTwelveMonthlyPurchaseId = "";
    public String metaAdFreePurchaseId = "";
    public String annualPromoId = "";
    public String trialPlanId = "";
    public String bonusProductId = "";
    /**
     * Raw lists with no element type, so callers must cast their elements when reading them.
     */
    public final ArrayList weeklyProductId = new ArrayList<>();
    public final ArrayList sixMonthlyProductId = new ArrayList<>();
    public String selectedPlan = "";
    public String selectedOrderId = "";
    /**
     * Cleared on every purchase error, so a failed purchase never leaves this flag set.
     */
    public boolean isAnyPlanExpire = false;
    public String activeTwelveMonthlyAmount = "";
    public String activeTwelveMonthlyPrice = "";
    public String activePerWeekyOfTwelveMonthly = "";
    public String activePerMonthOfTwelveMonthly = "";
    public String activePerMonthOfSixMonthly = "";
    public String mReview = "";
    public String mCurrency = "";
    public String bannerText = "";
    /**
     * An empty or null value skips recoloring of the active-plan labels. A value that parseColor
     * rejects is caught by the surrounding Throwable handler, so it never stops the view from
     * being set up.
     */
    public String planActiveTextColor = "";
    public String planEndedTextColor = "";

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The badge is shown only when the host flag is on, otherwise it is GONE, so it takes up
        // no layout space.
        if (badgeImage != null) {
            badgeImage.setVisibility(PlannerHost.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE : View.GONE);
        }

        // Every registration is null-guarded, so a layout variant that lacks some of these views
        // still works. All clicks go to this fragment's onClick.
        if (extraOfferLayout != null) {
            extraOfferLayout.setOnClickListener(this);
        }

        if (fifthRow != null) {
            fifthRow.setOnClickListener(this);
        }
        if (layParentSixMonths != null) {
            layParentSixMonths.setOnClickListener(this);
        }

        if (fourthRow != null) {
            fourthRow.setOnClickListener(this);
        }

        if (offerRowLayout != null) {
            offerRowLayout.setOnClickListener(this);
        }

        if (backgroundImage != null) {
            backgroundImage.setOnClickListener(this);
        }
        if (featureLayout != null) {
            featureLayout.setOnClickListener(this);
        }
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.setOnClickListener(this);
        }
        if (actionGroup != null) {
            actionGroup.setOnClickListener(this);
        }

        if (bannerContainer != null) {
            bannerContainer.setOnClickListener(this);
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(this);
        }
        if (buttonRowOne != null) {
            buttonRowOne.setOnClickListener(this);
        }
        if (buttonRowTwo != null) {
            buttonRowTwo.setOnClickListener(this);
        }
        if (restoreLink != null) {
            restoreLink.setOnClickListener(this);
        }

        if (feeValue != null) {
            feeValue.setOnClickListener(this);
        }
        if (lifetimeButton != null) {
            lifetimeButton.setOnClickListener(this);
        }
        if (ctaLabel != null) {
            ctaLabel.setOnClickListener(this);
        }
        if (featureLabel != null) {
            featureLabel.setOnClickListener(this);
        }
        if (alreadyRestoredText != null) {
            alreadyRestoredText.setOnClickListener(this);

        }
        // Dialog options and sheet behavior are applied only when the dialog is a BottomSheetDialog.
        // Other dialog types skip this block entirely.
        if (getDialog() != null) {
            if (getDialog() instanceof BottomSheetDialog) {
                CompatDialog dialog = (BottomSheetDialog) getDialog();
                DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;

                // Passes ActionTask(this, 0) together with the activity's edge-to-edge state, so
                // the dismiss handling matches how the window draws behind the system bars.
                DialogDismissUtils.dismissDialogWithOptions(dialog, new ActionTask(this, 0), EdgeToEdgeHelper.isEdgeToEdgeEnabled(mActivity), true);

                // The sheet's FrameLayout is looked up by the standard design bottom-sheet id. If
                // it is absent, the behavior changes below are skipped.
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
                if (bottomSheet != null) {

                    UiHelper.getBehaviorWithState(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);

                    BottomSheetBehavior.from(bottomSheet).setHideable(true);
                }
            }
        }

        // Reviews are bound only while the activity is alive and the fragment is attached, so a
        // late call after detach does nothing.
        if (AppUtils2.isActivityAlive(mActivity) && PurchaseFragment4.this.isAdded()) {
            if (detector == null) {
                detector = new DeviceInfo(mActivity);
            }

            JSONArray usReviews = SessionIdHolder.getInstance().getReviews("us");
            JSONArray gbReviews = SessionIdHolder.getInstance().getReviews("gb");
            JSONArray inReviews = SessionIdHolder.getInstance().getReviews("in");

            // The three regional lists are merged. When the merge yields null or nothing, the US
            // list is used as the fallback.
            JSONArray allReviews = AppUtils2.mergeJsonArrays(new JSONArray[]{usReviews, gbReviews, inReviews});
            if (allReviews == null || allReviews.length() == 0) {
                allReviews = usReviews;
            }

            int total = allReviews.length();

            // The country code is lowercased before the switch, so a device reporting "GB" matches
            // the "gb" case.
            String countryCode = detector.getCountry().toLowerCase();

            // US devices get only US reviews, and GB devices get GB reviews or, if there are none,
            // US reviews. IN devices get only IN reviews, and any other country, for example "fr",
            // gets the merged list. If the chosen list is null or empty, bindFeedbackReviews is
            // not called and the layout's default text stays.
            switch (countryCode) {

                case "us":
                    if (usReviews != null && usReviews.length() > 0) {
                        bindFeedbackReviews(usReviews);
                    }
                    break;

                case "gb":
                    if (gbReviews != null && gbReviews.length() > 0) {
                        bindFeedbackReviews(gbReviews);
                    } else if (usReviews != null && usReviews.length() > 0) {
                        bindFeedbackReviews(usReviews);
                    }
                    break;

                case "in":
                    if (inReviews != null && inReviews.length() > 0) {
                        bindFeedbackReviews(inReviews);
                    }
                    break;

                default:
                    if (allReviews.length() > 0) {
                        bindFeedbackReviews(allReviews);
                    }
                    break;
            }
        }

        // Any exception while applying the config is swallowed, so the layout keeps its built-in
        // text and images rather than failing the sheet.
        try {
            String key = AppPreferences.getInstance().getDeeplinkUtmCampaign();
            // The config is looked up by the campaign key first. If no config exists for it, the
            // fixed default key is tried.
            PaywallConfig config = LockHolder.getInstance().getPaywallConfig(key);
            if (config == null) {
                config = LockHolder.getInstance().getPaywallConfig("mom");
            }

            if (config == null) {
                // No valid paywall config found - keeping default UI
            } else {
                // Paywall config found, applying configuration values
                boolean isPro = AppPreferences.getInstance().isBillingSupported();

                // 1. Hero Image
                if (heroImage != null) {
                    // The hero image URL ends with the campaign value, so each campaign can have
                    // its own image. The bundled paywall drawable is passed to BitmapPool as its
                    // placeholder.
                    String utm = AppPreferences.getInstance().getDeeplinkUtmCampaign();
                    String imageUrl = "https://cdn.example/imageflyer/app_static_resource/planwiz_meta_ads_assets/purchase_hero_" + utm + ".webp";

                    new BitmapPool(mActivity, ColorCompat.getDrawable(mActivity, com.planner.journal.R.drawable.img_paywall_mom)).loadImage(heroImage, imageUrl, new ImageLoadCallback2(this, 20));
                }

                // 2. Paywall Titles
                if (paywallTitle != null) {
                    // When the billing flag is true and the Pro title is non-blank, the Pro title
                    // is used. Otherwise the base title is used if it is non-blank, and if neither
                    // is, the layout title stays.
                    if (isPro && config.getPaywallScreenTitlePro() != null && !config.getPaywallScreenTitlePro().trim().isEmpty()) {
                        paywallTitle.setText(config.getPaywallScreenTitlePro().trim());
                    } else if (config.getPaywallScreenTitle() != null && !config.getPaywallScreenTitle().trim().isEmpty()) {
                        paywallTitle.setText(config.getPaywallScreenTitle().trim());
                    }
                }

                if (paywallSubtitle != null) {
                    // The subtitle follows the same Pro-first rule as the title, and both values
                    // are trimmed before display.
                    if (isPro && config.getPaywallScreenSubtitlePro() != null && !config.getPaywallScreenSubtitlePro().trim().isEmpty()) {
                        paywallSubtitle.setText(config.getPaywallScreenSubtitlePro().trim());
                    } else if (config.getPaywallScreenSubtitle() != null && !config.getPaywallScreenSubtitle().trim().isEmpty()) {
                        paywallSubtitle.setText(config.getPaywallScreenSubtitle().trim());
                    }
                }

                // 3. Features / Points
                String pointsCsv = config.getPaywallScreenPoints();
                // A null or blank points string leaves all six point rows as they are in the
                // layout.
                if (pointsCsv != null && !pointsCsv.trim().isEmpty()) {
                    // Support both newline and comma separated
                    String[] points;
                    // The string is split on newlines if it contains one, otherwise on commas.
                    // "Sync,Themes, ,Export" gives four pieces, and the third is blank after
                    // trimming.
                    if (pointsCsv.contains("\n")) {
                        points = pointsCsv.split("\n");
                    } else {
                        points = pointsCsv.split(",");
                    }

                    // Piece i goes to view i, so only the first six pieces can ever be shown.
                    TextView[] pointViews = {point1, point2, point3, point4, point5, point6};
                    for (int i = 0; i < pointViews.length; i++) {
                        if (pointViews[i] != null) {
                            // With the example above, points 1, 2 and 4 show "Sync", "Themes" and
                            // "Export", while point 3 (blank) and points 5 and 6 (beyond the
                            // pieces) are hidden.
                            if (i < points.length && !points[i].trim().isEmpty()) {
                                pointViews[i].setText(points[i].trim());
                                // The parent view is toggled rather than the text, so any icon or
                                // row around the point is shown or hidden with it.
                                if (pointViews[i].getParent() instanceof View) {
                                    ((View) pointViews[i].getParent()).setVisibility(View.VISIBLE);
                                } else {
                                    pointViews[i].setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (pointViews[i].getParent() instanceof View) {
                                    ((View) pointViews[i].getParent()).setVisibility(View.GONE);
                                } else {
                                    pointViews[i].setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                // 4. Reviews
                if (ratingHeader != null && config.getReviewTitle() != null && !config.getReviewTitle().trim().isEmpty()) {
                    ratingHeader.setText(config.getReviewTitle().trim());
                }

                if (ratingSub != null && config.getReviewSubtitle() != null && !config.getReviewSubtitle().trim().isEmpty()) {
                    ratingSub.setText(config.getReviewSubtitle().trim());
                }

                // Only the first three review items are used. Slots without an item keep their
                // layout text, and blank fields in an item leave that one view unchanged.
                List<PaywallConfig.ReviewItem> reviews = config.getReview();
                if (reviews != null && !reviews.isEmpty()) {
                    TextView[] titles = {reviewTitle1, reviewTitle2, reviewTitle3};
                    TextView[] descs = {desc1Text, desc2Text, desc3Text};
                    TextView[] names = {reviewName1, reviewName2, reviewName3};
                    TextView[] countries = {country1Text, country2Text, country3Text};
                    ImageView[] reviewImages = {reviewImage1, reviewImage2, reviewImage3};
                    // Each slot has its own bundled profile drawable, used as the placeholder
                    // while that slot's remote image loads.
                    int[] drawables = {com.planner.journal.R.drawable.ic_feedback_userprofile_f1, com.planner.journal.R.drawable.ic_feedback_userprofile_f2, com.planner.journal.R.drawable.ic_feedback_userprofile_f3};

                    for (int i = 0; i < 3; i++) {
                        if (i < reviews.size()) {
                            PaywallConfig.ReviewItem item = reviews.get(i);
                            if (item != null) {
                                if (titles[i] != null && item.getTitle() != null && !item.getTitle().trim().isEmpty()) {
                                    titles[i].setText(item.getTitle().trim());
                                }
                                if (descs[i] != null && item.getDesc() != null && !item.getDesc().trim().isEmpty()) {
                                    descs[i].setText(item.getDesc().trim());
                                }
                                if (names[i] != null && item.getName() != null && !item.getName().trim().isEmpty()) {
                                    String nameVal = item.getName().trim();
                                    // A trailing comma and space are added unless the name already
                                    // ends with a comma. "Kim" becomes "Kim, " and "Kim," becomes
                                    // "Kim, ".
                                    names[i].setText(nameVal.endsWith(",") ? nameVal + " " : nameVal + ", ");
                                }
                                if (countries[i] != null && item.getCountry() != null && !item.getCountry().trim().isEmpty()) {
                                    countries[i].setText(item.getCountry().trim());
                                }
                                if (reviewImages[i] != null) {
                                    String imgPath = item.getImg();
                                    if (imgPath != null && !imgPath.trim().isEmpty()) {
                                        // Remote review images load only while the activity can
                                        // still be used.
                                        if (AppUtils2.isActivityUsable(mActivity)) {
                                            new BitmapPool(mActivity, ColorCompat.getDrawable(mActivity, drawables[i])).loadImage(reviewImages[i], imgPath, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // The three color passes are separate try blocks, so a color string that fails to parse in
        // one pass does not stop the other passes from running.
        try {
            if (AppUtils2.isActivityUsable(mActivity) && PurchaseFragment4.this.isAdded()) {
                if (planActiveTextColor != null && !planActiveTextColor.isEmpty()) {
                    if (titleText != null) {
                        titleText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (monthlyPriceText2 != null) {
                        monthlyPriceText2.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (promoText2 != null) {
                        promoText2.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (promoText != null) {
                        promoText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (cardTitle != null) {
                        cardTitle.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Uses the ended-plan color for the labels of the ended plan, and this pass is independent
        // of the active-color passes.
        try {
            if (AppUtils2.isActivityUsable(mActivity) && PurchaseFragment4.this.isAdded()) {
                if (planEndedTextColor != null && !planEndedTextColor.isEmpty()) {
                    if (headerText2 != null) {
                        headerText2.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }

                    if (subtitleText != null) {
                        subtitleText.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }
                    if (headerText != null) {
                        headerText.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }
                    if (headerValue != null) {
                        headerValue.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }

                    if (endedPriceText != null) {
                        endedPriceText.setTextColor(AppUtils2.parseColor(planEndedTextColor));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (AppUtils2.isActivityUsable(mActivity) && PurchaseFragment4.this.isAdded()) {
                if (planActiveTextColor != null && !planActiveTextColor.isEmpty()) {
                    if (oneTimeDiscountPriceText != null) {
                        oneTimeDiscountPriceText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }

                    if (detailText != null) {
                        detailText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }

                    if (sixMonthFullPrice != null) {
                        sixMonthFullPrice.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                    if (balanceText != null) {
                        balanceText.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }

                    if (designCountLabel != null) {
                        designCountLabel.setTextColor(AppUtils2.parseColor(planActiveTextColor));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // All layout and styling work runs before the billing listener is attached, so the views
        // are already set when billing callbacks arrive.
        showNoTrialLayout();

        applySubsPlanStyle(headerText3);
        applySubsPlanStyle(headerTextThree);
        applyActivePlanStyle(ctaHeader, planRowOne);
        applyActivePlanStyle(ctaHeader2, planRowTwo);
        applyActivePlanStyle(ctaHeader3, planRowThree);
        applyActivePlanStyle(ctaHeader4, planRowFour);

        BillingManager.getInstance().attachListener(this, mActivity, true);
        // requireActivity throws if the fragment is not attached, unlike the mActivity field used
        // for billing just above.
        SignInManager.getInstance().attach(PurchaseFragment4.this, requireActivity(), true);

        if (containerOneTimePurchase != null && roundedBackground != null) {
            containerOneTimePurchase.setBackground(roundedBackground);
        }
        if (footerText != null) {
            // The footer string is wrapped in two single quotes on each side, and newlines become
            // <br /> before it is shown as HTML.
            UiHelper.setHtmlText(StringUtil.concat("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", footerText);
        }

        if (attentionText != null) {
            UiHelper.setHtmlText(getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", attentionText);

        }
        if (attentionDescriptionBlack != null) {
            UiHelper.setHtmlText(getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", attentionDescriptionBlack);
        }

        if (alreadyRestoredText != null) {
            UiHelper.setHtmlText(getString(com.planner.journal.R.string.already_restore_meta), "\n", "<br />", alreadyRestoredText);
        }

        // Plan ids are compared first, then a plan is selected, and the plan views are refreshed
        // last, so the refresh sees the chosen plan.
        comparePlanIds("onViewCreated() \n> ");

        onPlanSelected();

        refreshPlanViews();

        delayHandler.post(new DelayedTask2(14));

        if (scrollView != null) {
            // The scroll listener is registered only if the layout has a scroll view.
            scrollView.setOnScrollChangeListener(new ScrollChangeListener2(this, 6));
        }

        if (dismissRequested) {
            if (dismissRequested) {
                mRunnable = new ActionTask(this, 1);
                if (mhandler == null) {
                    mhandler = new android.os.Handler(Looper.getMainLooper());
                }
                // The delay is in seconds, and multiplying by 1000L makes the arithmetic long. For
                // example, 5 seconds becomes a delay of 5000 ms.
                mhandler.postDelayed(mRunnable, (PlannerHost.getInstance().getIntroPaywallTipSeconds()) * 1000L);
            }
        }

        // The animation call comes last, after every view has been bound and styled.
        animateDismiss();

    }

    @Override
    public final void onPurchaseError(String err) {
        isAnyPlanExpire = false;
        if (err != null && !err.isEmpty()) {
            BundleUtils.showMessage(mActivity, err);
        }
        logPurchaseFailure();
    }

    /**
     * Only the three layouts that are non-null are hidden, and nothing here makes them visible
     * again.
     */
    public final void hidePlanViews() {
        if (eighthRow != null) {
            eighthRow.setVisibility(View.GONE);
        }
        if (bottomLayoutB != null) {
            bottomLayoutB.setVisibility(View.GONE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every element of the list must be a MultiPageJsonList, since each non-null element is cast
     * to that type. An empty list does nothing.
     */
    public final void unlockLockedTemplates() {
        ArrayList templatesList = getDialogHelper().getTemplateList();
        if (!templatesList.isEmpty()) {

            for (int i = 0; i < templatesList.size(); i++) {

                if (templatesList.get(i) != null) {
                    MultiPageJsonList baseJsonList = (MultiPageJsonList) templatesList.get(i);

                    if (baseJsonList != null && baseJsonList.isTemplateLocked()) {

                        // The lock is cleared in memory before saving, so every save branch below
                        // stores the template as unlocked.
                        baseJsonList.setTemplateLocked(false);
                        String id = baseJsonList.getReEdit_Id();


                        // Templates with page data, and templates with neither page data nor JSON
                        // objects, are saved directly. Templates with only JSON object data are
                        // saved through updateTemplateWithJson with a callback.
                        if (baseJsonList.getPageDataArrayList() != null && !baseJsonList.getPageDataArrayList().isEmpty()) {
                            getDialogHelper().updateTemplate(baseJsonList.getReEdit_Id(), baseJsonList, baseJsonList.getUpdatedTime());

                        } else if (baseJsonList.getJsonListObjArrayList() != null && !baseJsonList.getJsonListObjArrayList().isEmpty()) {

                            // A final copy is needed because the object is handed to the callback,
                            // and it holds the same template passed as the first argument.
                            final MultiPageJsonList finalBaseJSonList2 = baseJsonList;
                            getDialogHelper().updateTemplateWithJson(finalBaseJSonList2, baseJsonList.getReEdit_Id(), baseJsonList.getUpdatedTime(), new ActionCallback(8, finalBaseJSonList2));
                        } else {
                            getDialogHelper().updateTemplate(baseJsonList.getReEdit_Id(), baseJsonList, baseJsonList.getUpdatedTime());
                        }
                        baseJsonList.toString();
                    }
                }
            }
        }
    }

    public final boolean canShowPaywall() {
        // Returns true only when the billing flag is false, the global paywall switch is on, and
        // BillingManager reports billing ready for this activity. It reads the same billing flag
        // that onViewCreated uses to choose the Pro text.
        return !AppPreferences.getInstance().isBillingSupported() && ApiConstants.isPaywallEnabled && BillingManager.getInstance().isBillingReady(mActivity);
    }
}
