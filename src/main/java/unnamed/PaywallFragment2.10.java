/*
 * Builds a paywall bottom sheet and prepares it once its view is created. It sends every tappable
 * view to this fragment's click handler and expands the sheet. It then binds review users for the
 * device's country, recolors text, cards and the most-popular badge from the festival color
 * strings, and preselects a plan from the remote trial config. Finally it registers with the
 * billing and sign-in managers and schedules delayed UI actions on main-thread handlers. The
 * selection path sets pendingQueryTag, selectedPlanIndex and purchaseInProgress, and
 * isLifetimePlan and onPurchaseFinished later read or reset them.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;

import org.json.JSONArray;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Acts as click, purchase and lifecycle listener at once. onViewCreated checks each view field for
 * null before using it, so a layout that lacks a given view just skips that step.
 */
public class PaywallFragment2 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public RelativeLayout mostPopularLayout;
    public TextView planFourLabel;
    public RelativeLayout planOneLayout;
    public RelativeLayout planTwoLayout;
    public RelativeLayout planThreeLayout;
    public RelativeLayout planFourLayout;
    public TextView footerText;
    public TextView bundleSubtitleText;
    public TextView headerLabel;
    public TextView successSubtitleText;
    public TextView featureOneText;
    public TextView attentionText;
    public TextView secondaryCtaText;
    public TextView faqText;
    public TextView keyValueLabel;
    public TextView ctaText;
    public TextView attentionFullScreenText;
    public RelativeLayout mainLayout;
    public TextView restoreText;
    public RelativeLayout closeLayout;
    public TextView navLabel;
    public RelativeLayout consumeLayout;
    public TextView continueText;
    public RelativeLayout festivalLayout;
    public TextView promoText;
    public RelativeLayout oneMonthLayout;
    public TextView queryLabel;
    public Handler mainHandler;
    public RelativeLayout featureLayout;
    public RelativeLayout headerContainer;
    public TextView offerText;
    public DeviceInfo deviceInfo;
    public ImageView benefitIcon;
    public Handler delayedHandler;
    public DelayedViewAction delayedAutoShow;
    public TextView perMonthPriceTwelveMonthText;
    public ScrollView contentScroll;
    public TextView secondaryPriceText;
    public ShapeableImageView avatarImage;
    public TextView bannerLabel;
    public GradientDrawable badgeBackground;
    public MaterialCardView cardView;
    public TextView cardLabel;
    public ImageView badgeImage;
    public Activity activity;
    public TextView titleText;
    public TextView secondaryTitleText;
    public TextView planPeriodText;
    public TextView subtitleText;
    public TextView planNameText;
    public TextView cardTitleText;
    public TextView planTitleText;
    public TextView primaryLabel;
    public TextView planValueText;
    public TextView labelText;
    public TextView badgeText;
    public LinearLayout footnoteLayout;
    public TextView footnoteText;
    public TextView mostPopularText;
    public TextView label;
    public RelativeLayout oneTimePurchaseContainer;
    public CardView bannerCard;
    public LinearLayout bottomLayout;
    public CardView infoCard;
    /**
     * When true, onViewCreated builds delayedAutoShow and posts it on delayedHandler after the
     * intro paywall tip delay from PlannerHost.
     */
    public boolean autoShowEnabled;
    public TextView planOneLabel;
    public TextView planTwoLabel;
    public TextView headlineText;
    public TextView planThreeLabel;
    /**
     * Starts at 0 and is rewritten by the config preselection: weekly gives 5, monthly 1,
     * six_month 2, lifetime 0, and any other plan name 3.
     */
    public int selectedPlanIndex = 0;
    public String productId = "";
    public String productPrice = "";
    public String basePlanId = "";
    public String offerId = "";
    public String offerToken = "";
    public String currencyCode = "";
    /**
     * Receives inAppLabel for the lifetime plan and purchaseModeSubs for every other plan;
     * isLifetimePlan compares it to inAppLabel by string equality.
     */
    public String pendingQueryTag = "";
    public String inAppLabel = "";
    public String purchaseModeSubs = "";
    /**
     * onPurchaseFinished resets this to false, whatever message the purchase returned.
     */
    public boolean purchaseInProgress = false;
    public String weeklyPrice = "";
    public String monthlyPrice = "";
    public String sixMonthPrice = "";
    public String yearlyPrice = "";
    public String lifetimePrice = "";
    public String introPrice = "";
    public String trialPeriod = "";
    public String billingPeriod = "";
    public String formattedPrice = "";
    public String discountPercent = "";
    /**
     * Each festival string is a color passed to AppUtils2.parseColor, and a null or empty value
     * leaves the matching view at its layout color. festivalLink colors the title, plan and
     * footnote texts. festivalTheme colors the secondary texts, and festivalCode and festivalTag
     * color the two card backgrounds. festivalRegion and festivalNote color the most-popular
     * border and fill, and festivalIconTint tints the avatar.
     */
    public String festivalCode = "";
    public String festivalOfferText = "";
    public String festivalTag = "";
    public String festivalPriceText = "";
    public String festivalLink = "";
    public String festivalTheme = "";
    public String festivalIconTint = "";
    public String festivalNote = "";
    public String festivalLabel = "";
    public String festivalRegion = "";

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // GONE rather than INVISIBLE, so the icon takes no space when the PlannerHost highlight
        // flag is off.
        if (benefitIcon != null) {
            benefitIcon.setVisibility(PlannerHost.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE : View.GONE);
        }

        // All these views share this fragment as their listener, so onClick must tell them apart
        // by the view it receives.
        if (headerContainer != null) {
            headerContainer.setOnClickListener(this);
        }

        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(this);
        }

        if (featureLayout != null) {
            featureLayout.setOnClickListener(this);
        }
        if (festivalLayout != null) {
            festivalLayout.setOnClickListener(this);
        }

        if (oneTimePurchaseContainer != null) {
            oneTimePurchaseContainer.setOnClickListener(this);
        }
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }
        if (closeLayout != null) {
            closeLayout.setOnClickListener(this);
        }
        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(this);
        }
        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }
        if (mainLayout != null) {
            mainLayout.setOnClickListener(this);
        }
        if (footerText != null) {
            footerText.setOnClickListener(this);
        }
        if (faqText != null) {
            faqText.setOnClickListener(this);
        }
        if (keyValueLabel != null) {
            keyValueLabel.setOnClickListener(this);
        }
        if (bundleSubtitleText != null) {
            bundleSubtitleText.setOnClickListener(this);
        }
        if (navLabel != null) {
            navLabel.setOnClickListener(this);
        }

        if (continueText != null) {
            continueText.setOnClickListener(this);
        }
        if (promoText != null) {
            promoText.setOnClickListener(this);
        }
        if (queryLabel != null) {
            queryLabel.setOnClickListener(this);
        }
        if (restoreText != null) {
            restoreText.setOnClickListener(this);
        }

        // The sheet setup runs only when getDialog returns that dialog type; for any other dialog
        // this whole block is skipped. configureDialog gets a DelayedViewAction bound to this
        // fragment and the edge-to-edge flag of the activity.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BaseDialog dialog = (BottomSheetDialog) getDialog();
            DecelerateInterpolator interpolator = DialogDismissUtils.interpolator;
            boolean edgeToEdge = EdgeToEdgeHelper.isEdgeToEdge(activity);
            DialogDismissUtils.configureDialog(dialog, new DelayedViewAction(this, 8), edgeToEdge, true);
            // Looks up the standard Material bottom sheet container; when it is absent, the state
            // change and behavior flag below are skipped.
            FrameLayout sheet = (FrameLayout) dialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (sheet != null) {
                // 3 = expanded state
                BundleUtils2.setSheetState(sheet, 3, sheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(sheet).setHideable(true);
            }
        }

        // Binding reviews needs a ready activity and an attached fragment. DeviceInfo is created
        // on first use and kept in the field for later calls.
        if (AppUtils2.isActivityReady(activity) && isAdded()) {
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfo(activity);
            }

            // Gathers the us, gb and in review lists and merges them into one array. When the
            // merge gives null or an empty array, the us list stands in for it.
            JSONArray[] countryArrays = new JSONArray[3];
            SessionIdHolder holder = SessionIdHolder.getInstance();
            JSONArray usArray = holder.getReviews("us");
            countryArrays[0] = usArray;
            JSONArray gbArray = holder.getReviews("gb");
            countryArrays[1] = gbArray;
            JSONArray inArray = holder.getReviews("in");
            countryArrays[2] = inArray;
            JSONArray commonArray = AppUtils2.mergeArrays(countryArrays);

            if (commonArray == null || commonArray.length() == 0) {
                commonArray = usArray;
            }
            commonArray.length();
            // The country is lowercased so "US" and "us" match the same case. us and in use only
            // their own lists. gb falls back to the us list when its own is empty. Any other
            // country, e.g. "fr", uses the merged list if it has entries.
            String countryCode = deviceInfo.getCountry().toLowerCase();
            switch (countryCode) {
                case "us":
                    if (usArray != null && usArray.length() > 0) {
                        usArray.length();
                        bindFeedbackUsers(usArray);
                    }
                    break;
                case "gb":
                    if (gbArray != null && gbArray.length() > 0) {
                        bindFeedbackUsers(gbArray);
                    } else if (usArray != null && usArray.length() > 0) {
                        usArray.length();
                        bindFeedbackUsers(usArray);
                    }
                    break;
                case "in":
                    if (inArray != null && inArray.length() > 0) {
                        inArray.length();
                        bindFeedbackUsers(inArray);
                    }
                    break;
                default:
                    if (commonArray.length() > 0) bindFeedbackUsers(commonArray);
                    break;
            }
        }

        // Each recoloring group has its own try block, so a color string that makes parseColor
        // throw stops only that group; the error is printed and the later groups still run.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalLink != null && !festivalLink.isEmpty()) {
                    if (titleText != null) {
                        titleText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (planTitleText != null) {
                        planTitleText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (planNameText != null) {
                        planNameText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (planPeriodText != null) {
                        planPeriodText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (planValueText != null) {
                        planValueText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // festivalTheme drives the secondary title, subtitle and the two price texts.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalTheme != null && !festivalTheme.isEmpty()) {

                    if (secondaryTitleText != null) {
                        secondaryTitleText.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }
                    if (subtitleText != null) {
                        subtitleText.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }
                    if (perMonthPriceTwelveMonthText != null) {
                        perMonthPriceTwelveMonthText.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }
                    if (secondaryPriceText != null) {
                        secondaryPriceText.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }
                    if (bannerLabel != null) {
                        bannerLabel.setTextColor(AppUtils2.parseColor(festivalTheme));
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // festivalCode only sets the background of the banner card.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalCode != null && !festivalCode.isEmpty()) {
                    if (bannerCard != null) {
                        bannerCard.setCardBackgroundColor(AppUtils2.parseColor(festivalCode));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // festivalOfferText, despite holding a color, is used only as the text color of
        // cardTitleText.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalOfferText != null && !festivalOfferText.isEmpty()) {
                    if (cardTitleText != null) {
                        cardTitleText.setTextColor(AppUtils2.parseColor(festivalOfferText));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A second festivalLink group covers the footnote, feature, header, card and badge labels;
        // it is kept separate from the first group, so each group's parse is caught on its own.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (festivalLink != null && !festivalLink.isEmpty()) {
                    if (footnoteText != null) {
                        footnoteText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (featureOneText != null) {
                        featureOneText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (headerLabel != null) {
                        headerLabel.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (cardLabel != null) {
                        cardLabel.setTextColor(AppUtils2.parseColor(festivalLink));
                    }
                    if (badgeText != null) {
                        badgeText.setTextColor(AppUtils2.parseColor(festivalLink));
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // labelText and infoCard are checked on their own, so either can be colored without the
        // other.
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (labelText != null) {
                    if (festivalPriceText != null && !festivalPriceText.isEmpty()) {
                        labelText.setTextColor(AppUtils2.parseColor(festivalPriceText));
                    }
                }
                if (infoCard != null) {
                    if (festivalTag != null && !festivalTag.isEmpty()) {
                        infoCard.setCardBackgroundColor(AppUtils2.parseColor(festivalTag));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (AppUtils2.isActivityValid(activity) && isAdded()) {
                if (mostPopularText != null) {
                    if (festivalLabel != null && !festivalLabel.isEmpty()) {
                        mostPopularText.setTextColor(AppUtils2.parseColor(festivalLabel));
                    }
                }
                if (mostPopularLayout != null) {
                    // Loads the most-popular background and edits its layers before setting it.
                    // Only a LayerDrawable is edited; any other drawable type leaves the layout's
                    // background unchanged.
                    Drawable origDrawable = ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    if (origDrawable instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) origDrawable;

                        // layer 0 is the border, layer 1 the fill
                        Drawable rotateBorder = layerDrawable.getDrawable(0);
                        if (rotateBorder instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) rotateBorder;

                            // The stroke width is 1.2 dp converted by dpToPx and then cast to int,
                            // which truncates: a converted value of 3.6 becomes a 3 px border.
                            if (festivalRegion != null && !festivalRegion.isEmpty()) {
                                gradientDrawable.setStroke((int) CoroutineUtils.dpToPx(1.2f, activity), AppUtils2.parseColor(festivalRegion));
                            }
                        }
                        Drawable rotateFill = layerDrawable.getDrawable(1);
                        if (rotateFill instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) rotateFill;

                            if (festivalNote != null && !festivalNote.isEmpty()) {
                                gradientDrawable.setColor(AppUtils2.parseColor(festivalNote));
                            }
                        }
                        // The layered drawable is set even when neither festivalRegion nor
                        // festivalNote supplied a color, in which case it shows its resource
                        // colors.
                        mostPopularLayout.setBackground(layerDrawable);
                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        bindLabelText(this.primaryLabel);
        bindLabelText(this.label);

        // The four plan label and layout pairs are bound in the same order, from one to four.
        bindPlanCard(planOneLabel, planOneLayout);
        bindPlanCard(planTwoLabel, planTwoLayout);
        bindPlanCard(planThreeLabel, planThreeLayout);
        bindPlanCard(planFourLabel, planFourLayout);
        try {
            if (AppUtils2.isActivityValid(activity) && isAdded() && avatarImage != null) {
                if (festivalIconTint != null && !festivalIconTint.isEmpty()) {
                    avatarImage.setImageTintList(ColorStateList.valueOf(AppUtils2.parseColor(festivalIconTint)));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Registers this fragment as a listener with both managers. requireActivity throws if the
        // fragment is no longer attached at this point.
        BillingManager.getInstance().addListener(this, activity, true);
        SignInManager.getInstance().attach(this, requireActivity(), true);

        // badgeBackground replaces the bottom layout's background only when both are set.
        if (bottomLayout != null && badgeBackground != null) {
            bottomLayout.setBackground(badgeBackground);
        }

        if (successSubtitleText != null) {
            // The success subtitle is wrapped in two-apostrophe marks before going through
            // setHtmlText with the newline and <br /> pair. The same pair is used for the three
            // description texts below, so their line breaks are handled the same way.
            String bulletPoint = StringHelper.concat("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''");
            BundleUtils2.setHtmlText(bulletPoint, "\n", "<br />", successSubtitleText);
        }

        if (attentionText != null) {
            String desc = getString(com.planner.journal.R.string.app_attention_description);
            BundleUtils2.setHtmlText(desc, "\n", "<br />", attentionText);
        }

        if (attentionFullScreenText != null) {
            String descHtml = getString(com.planner.journal.R.string.app_attention_description_black);
            BundleUtils2.setHtmlText(descHtml, "\n", "<br />", attentionFullScreenText);
        }

        if (restoreText != null) {
            String desc = getString(com.planner.journal.R.string.already_restore);
            BundleUtils2.setHtmlText(desc, "\n", "<br />", restoreText);
        }

        displayPurchaseSelection("onViewCreated() " + "\n" + "> ");
        try {
            // Picks the plan to preselect, starting from "lifetime". When a plan list and a
            // selected plan both exist, the selected plan wins only if the list contains it. When
            // the list is missing or empty, the selected plan is used as is. Example: list
            // ["monthly","lifetime"] with selected "weekly" keeps "lifetime", giving index 0,
            // inAppLabel and the lifetime layout.
            RemoteTrialConfig model = ResultCallback6.getTemplateInstance().getOrCreateConfig();
            if (model != null) {
                String planSelected = "lifetime";
                if (model.getPlanListNoTrial() != null && !model.getPlanListNoTrial().isEmpty() && model.getSelectedPlanNoTrial() != null && !model.getSelectedPlanNoTrial().isEmpty()) {
                    if (model.getPlanListNoTrial().contains(model.getSelectedPlanNoTrial())) {
                        planSelected = model.getSelectedPlanNoTrial();
                    }
                } else if (model.getSelectedPlanNoTrial() != null && !model.getSelectedPlanNoTrial().isEmpty()) {
                    planSelected = model.getSelectedPlanNoTrial();
                }
                // The whole preselection runs only when a selected plan is configured. With none,
                // no plan is preselected here and the "lifetime" default is never applied.
                if (model.getSelectedPlanNoTrial() != null && !model.getSelectedPlanNoTrial().isEmpty()) {
                    if (planSelected.equals("weekly")) {
                        pendingQueryTag = purchaseModeSubs;
                        selectedPlanIndex = 5;
                        selectSubscriptionPlan();
                        refreshPaywall();
                    } else if (planSelected.equals("monthly")) {
                        pendingQueryTag = purchaseModeSubs;
                        selectedPlanIndex = 1;
                        selectSubscriptionPlan();
                        refreshPaywall();
                    } else if (planSelected.equals("six_month")) {
                        pendingQueryTag = purchaseModeSubs;
                        selectedPlanIndex = 2;
                        selectSubscriptionPlan();
                        refreshPaywall();
                    } else if (planSelected.equals("lifetime")) {
                        pendingQueryTag = inAppLabel;
                        selectedPlanIndex = 0;
                        selectLifetimeOption();
                        applyLifetimeLayout();
                    } else {
                        pendingQueryTag = purchaseModeSubs;
                        selectedPlanIndex = 3;
                        selectSubscriptionPlan();
                        refreshPaywall();
                    }
                    // A non-empty CTA text from the config replaces the text of both
                    // call-to-action views.
                    if (model.getNoTrialPlanCtaText() != null && !model.getNoTrialPlanCtaText().isEmpty()) {
                        if (ctaText != null) {
                            ctaText.setText(model.getNoTrialPlanCtaText());
                        }
                        if (secondaryCtaText != null) {
                            secondaryCtaText.setText(model.getNoTrialPlanCtaText());
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the preselection block whichever branch it took, including when the config
        // was null or threw.
        handleSelection();
        // mainHandler is used here without a null check, so it must already be assigned when
        // onViewCreated runs.
        mainHandler.post(new DelayedTask2(10));

        if (contentScroll != null) {
            contentScroll.setOnScrollChangeListener(new ScrollChangeListener2(this, 2));
        }
        if (autoShowEnabled) {
            if (autoShowEnabled) {
                delayedAutoShow = new DelayedViewAction(this, 1);
                if (delayedHandler == null) {
                    delayedHandler = new Handler(Looper.getMainLooper());
                }
                // The delay is in seconds, multiplied by 1000L so the product is computed as a
                // long: 5 seconds becomes 5000 ms.
                delayedHandler.postDelayed(delayedAutoShow, PlannerHost.getInstance().getIntroPaywallTipSeconds() * 1000L);
            }
        }

        // When the offer is visible, showCloseIcon decides the avatar. A zero delay shows it at
        // once, a positive delay shows it later through a posted DelayedViewAction, and a false
        // flag hides it. When the offer is not visible, the avatar is always shown. In the
        // immediate branches showPrimaryCta runs only if avatarImage exists, while the delayed
        // branch always calls it.
        if (isPurchaseOfferVisible()) {
            if (ApiConstants.showCloseIcon) {
                if (ApiConstants.closeIconDelaySeconds == 0) {
                    if (avatarImage != null) {
                        avatarImage.setVisibility(View.VISIBLE);
                        showPrimaryCta();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewAction(this, 0), (ApiConstants.closeIconDelaySeconds * 1000L));
                    showPrimaryCta();
                }
            } else {
                if (avatarImage != null) {
                    avatarImage.setVisibility(View.GONE);
                    showPrimaryCta();
                }
            }
        } else {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.VISIBLE);
                showPrimaryCta();
            }
        }

        // When billing is not supported, the scroll adjustments are posted to contentScroll so
        // they run after the current layout pass. The action depends on whether the rating should
        // show and on the screen size.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (!AppUtils2.shouldShowRating(activity)) {
                View spacerBeforeRating = view.findViewById(com.planner.journal.R.id.spacerBeforeRating);
                if (contentScroll != null) {
                    contentScroll.post(new ActionRunnable(13, this, spacerBeforeRating));
                }
            } else {
                if (AppUtils2.isLargeScreen(activity)) {
                    if (contentScroll != null) {
                        contentScroll.post((new DelayedViewAction(this, 6)));
                    }
                } else {
                    if (contentScroll != null) {
                        contentScroll.post((new DelayedViewAction(this, 7)));
                    }
                }
            }
        }
    }

    @Override
    public final void onPurchaseFinished(String message) {
        // Cleared first so a new purchase attempt is possible whatever the outcome.
        purchaseInProgress = false;

        if (message != null && !message.isEmpty()) {
            // Only a non-empty message is shown, while logPurchaseFailed runs on every call.
            Logger2.showMessage(activity, message);
        }

        logPurchaseFailed();
    }

    public final boolean isPurchaseOfferVisible() {
        // True only when billing is not supported, the close-icon config flag is on and
        // BillingManager reports the activity eligible. The && order skips the eligibility call as
        // soon as an earlier check is false.
        return !AppPreferences.getInstance().isBillingSupported() && ApiConstants.closeIconConfigEnabled && BillingManager.getInstance().isEligible(activity);
    }

    /**
     * Walks the billing helper's template list, skipping null entries and templates that are
     * already unlocked. The lock flag is cleared before saving, so the stored copy is unlocked. A
     * template with page data is saved with updateTemplate, one with only JSON objects through
     * updateTemplateJson with a TemplateCallback, and any other through updateTemplate.
     */
    public final void unlockLockedTemplates() {
        ArrayList encryptedTemplateArray = getBillingHelper().getTemplates();
        if (!encryptedTemplateArray.isEmpty()) {
            for (int i = 0; i < encryptedTemplateArray.size(); i++) {
                if (encryptedTemplateArray.get(i) != null) {
                    // The list is raw, so each element is cast here, and an element that is not a
                    // MultiPageJsonList throws ClassCastException.
                    MultiPageJsonList encryptedTemplate = (MultiPageJsonList) encryptedTemplateArray.get(i);
                    if (encryptedTemplate != null && encryptedTemplate.isTemplateLocked()) {
                        encryptedTemplate.setTemplateLocked(false);
                        encryptedTemplate.getReEdit_Id();
                        if (encryptedTemplate.getPageDataArrayList() != null && !encryptedTemplate.getPageDataArrayList().isEmpty()) {
                            getBillingHelper().updateTemplate(encryptedTemplate.getReEdit_Id(), encryptedTemplate, encryptedTemplate.getUpdatedTime());
                        } else if (encryptedTemplate.getJsonListObjArrayList() != null && !encryptedTemplate.getJsonListObjArrayList().isEmpty()) {
                            getBillingHelper().updateTemplateJson(encryptedTemplate, encryptedTemplate.getReEdit_Id(), encryptedTemplate.getUpdatedTime(), new TemplateCallback(4, encryptedTemplate));
                        } else {
                            getBillingHelper().updateTemplate(encryptedTemplate.getReEdit_Id(), encryptedTemplate, encryptedTemplate.getUpdatedTime());
                        }
                        encryptedTemplate.toString();
                    }
                }
            }
        }
    }

    public final boolean isLifetimePlan() {
        // pendingQueryTag is never null as set in this code, so calling equals on it cannot throw
        // here; the result depends only on which label the preselection copied into it.
        return pendingQueryTag.equals(inAppLabel);
    }
}
