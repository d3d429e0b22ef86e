package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Bottom sheet fragment for displaying premium subscription packages and in-app purchases.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseSuccessListener, AppPurchaseListener {

    public TextView sixMonthPlanText;
    public RelativeLayout popularPlanLayout;
    public TextView lifetimePlanText;
    public RelativeLayout layPerWeek;
    public RelativeLayout layPerMonthOne;
    public RelativeLayout layPerMonthSix;
    public RelativeLayout layPerMonthLifeTime;
    public TextView termsText;
    public TextView privacyText;
    public TextView sixMonthPriceText;
    public TextView successSubtitleText;
    public TextView monthlyPriceText;
    public TextView attentionDescriptionText;
    public TextView activePriceLabel;
    public TextView restorePurchaseText;
    public TextView manageSubscriptionText;
    public TextView activePriceText;
    public TextView attentionDescriptionBlackText;
    public RelativeLayout lifetimeOptionLayout;
    public TextView alreadyRestoredText;
    public Handler uiHandler;
    public RelativeLayout yearlyOptionLayout;
    public TextView contactSupportText;
    public RelativeLayout sixMonthOptionLayout;
    public TextView faqText;
    public CountryDetector countryDetector;
    public RelativeLayout monthlyOptionLayout;
    public TextView cancelInfoText;
    public Handler delayHandler;
    public RelativeLayout weeklyOptionLayout;
    public TextView skipText;
    public DelayedAction4 delayedAction;
    public RelativeLayout trialOptionLayout;
    public RelativeLayout continueLayout;
    public ImageView popularBadgeImage; // popular badge
    public GradientDrawable offerRowBackground;
    public ScrollView scrollView;
    public TextView monthlySubtitleText;
    public ShapeableImageView closeButton;
    public TextView sixMonthSubtitleText;
    public Activity hostActivity;
    public TextView lifetimeSubtitleText;
    public TextView yearlyPriceText;
    public ImageView headerImage;
    public TextView headerTitleText;
    public TextView headerSubtitleText;
    public TextView weeklySubtitleText;
    public TextView sixMonthTitleText;
    public TextView badgeText;
    public TextView monthlyTitleText;
    public TextView discountText;
    public TextView weeklyTitleText;
    public TextView selectButtonText;
    public TextView lifetimeTitleText;
    public TextView lifetimePriceText;
    public TextView popularLabelText;
    public TextView lifetimeDiscountText;
    public TextView weeklyPriceText;
    public boolean showIntroTip;
    public RelativeLayout restoreLayout;
    public CardView savingsCard;
    public LinearLayout adTypeMedium;
    public CardView selectButtonCard;
    public TextView weeklyPlanText;
    public TextView monthlyPlanText;
    /**
     * The plan index set when restoring from a purchase is 0 for lifetime, 1 monthly, 2 six-month,
     * 3 other, and 5 weekly.
     */
    public int selectedPlanIndex = 0;
    public String openSource = "";
    public String placement = "";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String selectedProductId = "";
    public String lifetimeProductId = "";
    public String subscriptionProductId = "";
    public String sixMonthProductId = "";
    public String yearlyProductId = "";
    public String weeklyPrice = "";
    public String monthlyPrice = "";
    public String sixMonthPrice = "";
    public String yearlyPrice = "";
    public String lifetimePrice = "";
    public String trialText = "";
    public String offerText = "";
    public String savingsCardColor = "";
    public String badgeTextColor = "";
    public String selectButtonColor = "";
    public String selectButtonTextColor = "";
    public String primaryTextColor = "";
    public String secondaryTextColor = "";
    public String closeIconColor = "";
    public String popularFillColor = "";
    public String popularTextColor = "";
    public String popularStrokeColor = "";

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Apply remote settings for popular badge visibility
        if (popularBadgeImage != null) {
            // Remote config decides whether the badge shows. GONE removes it from the layout
            // instead of just hiding it.
            boolean showPopularBadge = RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled();
            popularBadgeImage.setVisibility(showPopularBadge ? View.VISIBLE : View.GONE);
        }

        // Set click listeners for UI elements
        if (continueLayout != null) continueLayout.setOnClickListener(this);
        if (weeklyOptionLayout != null) weeklyOptionLayout.setOnClickListener(this);
        if (trialOptionLayout != null) trialOptionLayout.setOnClickListener(this);
        if (monthlyOptionLayout != null) monthlyOptionLayout.setOnClickListener(this);
        if (restoreLayout != null) restoreLayout.setOnClickListener(this);
        if (closeButton != null) closeButton.setOnClickListener(this);
        if (yearlyOptionLayout != null) yearlyOptionLayout.setOnClickListener(this);
        if (adTypeMedium != null) adTypeMedium.setOnClickListener(this);
        if (sixMonthOptionLayout != null) sixMonthOptionLayout.setOnClickListener(this);
        if (lifetimeOptionLayout != null) lifetimeOptionLayout.setOnClickListener(this);
        if (termsText != null) termsText.setOnClickListener(this);
        if (restorePurchaseText != null) restorePurchaseText.setOnClickListener(this);
        if (manageSubscriptionText != null) manageSubscriptionText.setOnClickListener(this);
        if (privacyText != null) privacyText.setOnClickListener(this);
        if (contactSupportText != null) contactSupportText.setOnClickListener(this);
        if (faqText != null) faqText.setOnClickListener(this);
        if (cancelInfoText != null) cancelInfoText.setOnClickListener(this);
        if (skipText != null) skipText.setOnClickListener(this);
        if (alreadyRestoredText != null) alreadyRestoredText.setOnClickListener(this);

        // Handle back button press for dialogs
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            
            DelayedAction4 onDismiss = new DelayedAction4(this, 8);
            
            // The call's result is discarded. Removing it does not change the callback
            // registration below.
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            // Registering on the dialog's dispatcher with the dialog as owner ties the callback's
            // lifetime to the dialog. Back presses then run DelayedAction4 mode 8 instead of the
            // default dismiss.
            dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(onDismiss, 0));

            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // The sheet opens already expanded. Hideable lets it be dragged fully away rather
                // than stopping at a peek height.
                BottomSheetBehavior<FrameLayout> behavior = TextFormatter.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet);
                behavior.setHideable(true);
            }
        }

        // Show the reviews matching the device country
        if (AppUtils.isActivityAlive(hostActivity) && isAdded()) {
            if (countryDetector == null) {
                countryDetector = new CountryDetector(hostActivity);
            }
            JSONArray arrayWorld = ConfigHolder.getInstance().getCountryArray("us");
            JSONArray arrayUk = ConfigHolder.getInstance().getCountryArray("gb");
            JSONArray arrayIndia = ConfigHolder.getInstance().getCountryArray("in");

            // A merge that yields nothing falls back to the "us" array alone.
            JSONArray mergedWorld = AppUtils.mergeShuffledArrays(arrayWorld, arrayUk, arrayIndia);
            if (mergedWorld == null || mergedWorld.length() == 0) {
                mergedWorld = arrayWorld;
            }

            mergedWorld.length();
            // countryDetector.getCountry() must not return null here, since toLowerCase is called
            // on it directly. Each known country shows only its own list and shows nothing if that
            // list is empty. The one exception is "gb", which falls back to the "us" list.
            switch (countryDetector.getCountry().toLowerCase()) {
                case "in":
                    if (arrayIndia != null && arrayIndia.length() > 0) {
                        arrayIndia.length();
                        showReviews(arrayIndia);
                    }
                    break;
                case "gb":
                    if (arrayUk != null && arrayUk.length() > 0) {
                        showReviews(arrayUk);
                    } else {
                        if (arrayWorld != null && arrayWorld.length() > 0) {
                            arrayWorld.length();
                            showReviews(arrayWorld);
                        }
                    }
                    break;
                case "us":
                    if (arrayWorld != null && arrayWorld.length() > 0) {
                        arrayWorld.length();
                        showReviews(arrayWorld);
                    }
                    break;
                // Unknown countries use the merged shuffle of all three lists. If merging gives
                // null or an empty result, this is the "us" list. mergedWorld must be non-null
                // before this point, because an absent "us" array with a failed merge would throw
                // on length().
                default:
                    if (mergedWorld.length() > 0) showReviews(mergedWorld);
                    break;
            }
        }

        // Each colour group has its own try block, so a failure in one group does not stop the
        // others from being applied. Empty or null colour strings leave the layout colours
        // untouched.
        try { // Apply dynamic header text colors
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (primaryTextColor != null && !primaryTextColor.isEmpty()) {

                    if (headerTitleText != null) {
                        headerTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (weeklyTitleText != null) {
                        weeklyTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (monthlyTitleText != null) {
                        monthlyTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (sixMonthTitleText != null) {
                        sixMonthTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (lifetimeTitleText != null) {
                        lifetimeTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                }
            }

        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        try { // Apply dynamic subheader text colors
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (secondaryTextColor != null && !secondaryTextColor.isEmpty()) {

                    if (headerSubtitleText != null) {
                        headerSubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                    if (weeklySubtitleText != null) {
                        weeklySubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                    if (monthlySubtitleText != null) {
                        monthlySubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                    if (sixMonthSubtitleText != null) {
                        sixMonthSubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                    if (lifetimeSubtitleText != null) {
                        lifetimeSubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        try { // Apply dynamic savings banner background color
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (savingsCardColor != null && !savingsCardColor.isEmpty()) {

                    if (savingsCard != null) {
                        savingsCard.setCardBackgroundColor(AppUtils.parseColorSafe(savingsCardColor));
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Apply dynamic badge text color
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (badgeTextColor != null && !badgeTextColor.isEmpty()) {

                    if (badgeText != null) {
                        badgeText.setTextColor(AppUtils.parseColorSafe(badgeTextColor));
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Apply dynamic price text colors
        try {
            // Price texts reuse primaryTextColor; there is no separate price colour.
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (primaryTextColor != null && !primaryTextColor.isEmpty()) {

                    if (weeklyPriceText != null) {
                        weeklyPriceText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (monthlyPriceText != null) {
                        monthlyPriceText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (sixMonthPriceText != null) {
                        sixMonthPriceText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (yearlyPriceText != null) {
                        yearlyPriceText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (lifetimePriceText != null) {
                        lifetimePriceText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                }
            }

        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Apply dynamic select button colors
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (selectButtonText != null) {
                    if (selectButtonTextColor != null && !selectButtonTextColor.isEmpty()) {
                        selectButtonText.setTextColor(AppUtils.parseColorSafe(selectButtonTextColor));
                    }
                }
                if (selectButtonCard != null) {
                    if (selectButtonColor != null && !selectButtonColor.isEmpty()) {
                        selectButtonCard.setCardBackgroundColor(AppUtils.parseColorSafe(selectButtonColor));
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Apply dynamic featured card background/text colors
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {

                if (popularLabelText != null) {
                    if (popularTextColor != null && !popularTextColor.isEmpty()) {
                        popularLabelText.setTextColor(AppUtils.parseColorSafe(popularTextColor));
                    }
                }

                if (popularPlanLayout != null) {
                    // The drawable is fetched fresh each time and only edited when it is a
                    // LayerDrawable. Layer 0 is expected to be a stroke shape and layer 1 a fill
                    // shape; layers of other types are left as they are.
                    Drawable d = ContextColors.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular);
                    if (d instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) d;
                        Drawable strokeDrawable = layerDrawable.getDrawable(0);
                        if (strokeDrawable instanceof GradientDrawable) {
                            GradientDrawable strokeShape = (GradientDrawable) strokeDrawable;
                            if (popularStrokeColor != null && !popularStrokeColor.isEmpty()) {
                                // The stroke is 1.2dp converted to pixels and truncated to int.
                                // For example, at density 3.0 this gives 3.6, which becomes a 3px
                                // stroke.
                                strokeShape.setStroke((int) DimensionUtils.dpToPixels(hostActivity, 1.2f), AppUtils.parseColorSafe(popularStrokeColor));
                            }
                        }

                        Drawable solidDrawable = layerDrawable.getDrawable(1);
                        if (solidDrawable instanceof GradientDrawable) {
                            GradientDrawable solidShape = (GradientDrawable) solidDrawable;
                            if (popularFillColor != null && !popularFillColor.isEmpty()) {
                                solidShape.setColor(AppUtils.parseColorSafe(popularFillColor));
                            }
                        }

                        // The background is replaced even when neither colour is configured, so
                        // the layout always gets this drawable once it is a LayerDrawable.
                        popularPlanLayout.setBackground(layerDrawable);
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        stylePercentageBadge(discountText);
        stylePercentageBadge(lifetimeDiscountText);

        styleActivePlan(weeklyPlanText, layPerWeek);
        styleActivePlan(monthlyPlanText, layPerMonthOne);
        styleActivePlan(sixMonthPlanText, layPerMonthSix);
        styleActivePlan(lifetimePlanText, layPerMonthLifeTime);

        // Apply dynamic close icon color
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded() && closeButton != null) {
                if (closeIconColor != null && !closeIconColor.isEmpty()) {
                    // Apply the full color to the icon mask (tint list override)
                    closeButton.setImageTintList(ColorStateList.valueOf(AppUtils.parseColorSafe(closeIconColor)));
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Initialize billing and analytics services
        BillingManager2.getInstance().initialize(this, hostActivity, true);
        // requireActivity() throws if the fragment is detached. Unlike the colour blocks, this
        // call has no aliveness guard.
        AnalyticsManager.getInstance().register(this, requireActivity(), true);

        // Set the offer row background
        if (adTypeMedium != null && offerRowBackground != null) {
            adTypeMedium.setBackground(offerRowBackground);
        }

        // Format success subtitle HTML
        if (successSubtitleText != null) {
            String fullText = getString(R.string.purchase_success_sub_title);
            // The subtitle is wrapped in a pair of two single-quote marks on each side. Newlines
            // are then turned into <br /> so that the HTML rendering keeps the line breaks.
            String display = BundleFactory.wrapInQuotes("''", fullText, "''");
            TextFormatter.setReplacedHtml(display, "\n", "<br />", successSubtitleText);
        }

        // Format app attention description HTML
        if (attentionDescriptionText != null) {
            TextFormatter.setReplacedHtml(getString(R.string.app_attention_description),
                    "\n", "<br />", attentionDescriptionText);
        }

        // Format app attention description black text HTML
        if (attentionDescriptionBlackText != null) {
            TextFormatter.setReplacedHtml(getString(R.string.app_attention_description_black),
                    "\n", "<br />", attentionDescriptionBlackText);
        }

        // Format restore purchases state HTML
        if (alreadyRestoredText != null) {
            TextFormatter.setReplacedHtml(getString(R.string.already_restore),
                    "\n", "<br />", alreadyRestoredText);
        }

        // Apply purchase status UI state
        displayPurchaseUI("onViewCreated() \n> ");

        // Restore UI selection from the active purchase
        try {
            // Maps the active purchase to a plan card. If the primary product id does not contain
            // the plan id, the purchase is treated as lifetime. If there is no primary product id
            // but a plan id exists, the plan id is used directly.
            PurchaseInfo activeInfo = BillingManager.getInstance().getActivePurchase();
            if (activeInfo != null) {
                String planType = "lifetime";
                if (activeInfo.getPrimaryProductId() != null && !activeInfo.getPrimaryProductId().isEmpty()
                        && activeInfo.getPlanId() != null && !activeInfo.getPlanId().isEmpty()) {
                    if (activeInfo.getPrimaryProductId().contains(activeInfo.getPlanId())) {
                        planType = activeInfo.getPlanId();
                    } else {
                        planType = "lifetime";
                    }
                } else if (activeInfo.getPlanId() != null && !activeInfo.getPlanId().isEmpty()) {
                    planType = activeInfo.getPlanId();
                }

                // A purchase with no plan id changes nothing here, even though planType defaults
                // to "lifetime". Indexes used: weekly 5, monthly 1, six_month 2, lifetime 0, and 3
                // for any other plan id.
                if (activeInfo.getPlanId() != null && !activeInfo.getPlanId().isEmpty()) {
                    if (planType.equals("weekly")) {
                        selectedProductId = subscriptionProductId;
                        selectedPlanIndex = 5;
                        applyCardStyle();
                        applyPlanState();
                    } else if (planType.equals("monthly")) {
                        selectedProductId = subscriptionProductId;
                        selectedPlanIndex = 1;
                        applyCardStyle();
                        applyPlanState();
                    } else if (planType.equals("six_month")) {
                        selectedProductId = subscriptionProductId;
                        selectedPlanIndex = 2;
                        applyCardStyle();
                        applyPlanState();
                    } else if (planType.equals("lifetime")) {
                        selectedProductId = lifetimeProductId;
                        selectedPlanIndex = 0;
                        applyPlanHighlights();
                        showHeaderBanner();
                    } else {
                        selectedProductId = subscriptionProductId;
                        selectedPlanIndex = 3;
                        applyCardStyle();
                        applyPlanState();
                    }
                    // The same price text fills both the active price view and its label. It is
                    // only written when non-empty, so the layout defaults remain otherwise.
                    if (activeInfo.getPriceText() != null && !activeInfo.getPriceText().isEmpty()) {
                        if (activePriceText != null) {
                            activePriceText.setText(activeInfo.getPriceText());
                        }
                        if (activePriceLabel != null) {
                            activePriceLabel.setText(activeInfo.getPriceText());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        handlePurchaseResult();

        // uiHandler must already be set when the view is created, because it is dereferenced
        // without a null check.
        uiHandler.post(new PostAction(9));

        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 2));
        }
        // Schedule the intro tip after the remotely configured delay
        if (showIntroTip && showIntroTip) {
            delayedAction = new DelayedAction4(this, 1);
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.postDelayed(delayedAction, (long) RemoteConfigManager.getInstance().getIntroPaywallTipSeconds() * 1000L);
        }

        // Handle close button visibility
        if (usesCloseButtonConfig()) {
            if (AppConfig3.showCloseButton) {
                if (AppConfig3.closeButtonDelaySeconds == 0) {
                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE);
                        setupBackHandler();
                    }
                } else {
                    // Show close button after the configured delay
                    new Handler(Looper.getMainLooper()).postDelayed(
                        new DelayedAction4(this, 0),
                            (long) AppConfig3.closeButtonDelaySeconds * 1000L
                    );
                    
                    // The back handler is installed at once, even though the button appears only
                    // later.
                    setupBackHandler();
                }
            } else {
                // With the close button hidden, setupBackHandler only runs when the button view
                // exists.
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                    setupBackHandler();
                }
            }
        } else {
            // Show close button
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                setupBackHandler();
            }
        }

        // The rating-related scroll adjustments only run when billing is disabled. They are posted
        // to scrollView so they run after layout, when positions are measured. The action chosen
        // depends on rating eligibility and orientation.
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            if (!AppUtils.isEligibleForRatingPrompt(hostActivity)) {
                View spacerBeforeRating = view.findViewById(R.id.spacerBeforeRating);
                if (scrollView != null) {
                    scrollView.post(new DelayedRunnable2(24, this, spacerBeforeRating));
                }
            } else {
                if (AppUtils.isLandscape(hostActivity)) {
                    if (scrollView != null) {
                        scrollView.post(new DelayedAction4(this, 6));
                    }
                } else {
                    if (scrollView != null) {
                        scrollView.post(new DelayedAction4(this, 7));
                    }
                }
            }
        }
    }

    /**
     * The comparison is exact string equality. Two empty ids match, so with no ids loaded this
     * returns true.
     */
    public final boolean isLifetimePlan() {
        return selectedProductId.equals(lifetimeProductId);
    }
}
