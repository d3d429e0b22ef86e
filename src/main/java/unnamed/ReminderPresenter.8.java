/*
 * Drives a purchase screen shown as a dialog fragment. It registers with the billing singletons,
 * styles the dialog window, wires the clickable plan views, binds reviews by country and applies
 * colors from string fields, then reacts to purchase results. onViewCreated does the setup in
 * order: listeners, bottom sheet, reviews, colors, billing attach, review list, texts, the
 * selection UI, and finally the promo and tip tasks posted through handlers. onStart and onResume
 * run on each show to restyle the window, re-register the billing listener and, when
 * AppState2.isLoading is set, dismiss the screen. applyFestivalStyle, updateInAppPriceByCurrency2
 * and unlockTemplates read the same public fields, most of which this class reads but never
 * assigns.
 */
package unnamed;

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
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

// Lifecycle callbacks of the purchase screen, wiring of the plan views, festival styling,
// plan list hiding and the handling of purchase results.
public class ReminderPresenter extends BaseFragment2 implements View.OnClickListener, PurchaseListener, BillingCallback {
    public CardView cardSixMonth;
    public TextView purchaseSubTitleText;
    public CardView cardLifetime;
    public TextView attentionText;
    public TextView faqLink;
    public TextView closeButtonText;
    public TextView headerText;
    public TextView attentionBlackText;
    /**
     * Posted to in onViewCreated without a null check, so it has to be assigned before the view is
     * created.
     */
    public Handler mainHandler;
    /**
     * Created lazily in onViewCreated from hostActivity. Its lowercased country code selects which
     * review array is bound.
     */
    public PromoManager countryHelper;
    public TextView footerText;
    public TextView alreadyRestoreText;
    /**
     * Created on the main looper only when the festival tip is scheduled and no handler exists
     * yet. It then holds delayedRunnable.
     */
    public Handler delayHandler;
    public TextView inAppPurchaseButton;
    public TextView successTermsLink;
    public UiTaskRunnable2 delayedRunnable;
    public TextView planBadgeText;
    public TextView discountText;
    public RelativeLayout closeLayout;
    public TextView priceNoteText;
    public LinearLayout lifetimeOptionLayout;
    public RelativeLayout basePlanContainer;
    public LinearLayout monthlyPlanLayout;
    public RelativeLayout consumeLayout;
    public LinearLayout lifetimePlanLayout;
    public RelativeLayout bothPlansContainer;
    public ImageView bestAppImage;
    public LinearLayout festivalLayout;
    public RelativeLayout bothPlansBadgeView;
    public RecyclerView recyclerView;
    public RelativeLayout bothPlansPriceView;
    public RelativeLayout mainOptionLayout;
    public LinearLayout bannerLayout;
    /**
     * Nearly every UI step first checks that this activity is still alive, so no styling runs
     * against a finished host.
     */
    public Activity hostActivity;
    public LinearLayout bodyLayout;
    public LinearLayout featureLayout;
    public TextView discountPriceText;
    public TextView quarterTitleText;
    public TextView monthlyNote;
    public TextView monthlyAmount;
    public ScrollView scrollView;
    public TextView monthlyTitleText;
    public ShapeableImageView avatarImage;
    public TextView lifetimeSubText;
    public MaterialCardView planCard;
    public TextView priceLabelText;
    public TextView quarterlyTitleText;
    public ImageView iconImage;
    public TextView festivalPrice;
    public TextView monthlyPriceText;
    public TextView descriptionLabel;
    public TextView yearlySubtitleText;
    /**
     * When true, onViewCreated schedules the intro tip task. After a forced dismiss, onResume then
     * skips notifying billingManager.
     */
    public boolean festivalOfferFlag;
    public TextView discountDescText;
    public TextView subtitleText;
    /**
     * Optional listener. onResume notifies it of a dismissal only when festivalOfferFlag is false.
     */
    public InstantOfferListener billingManager;
    public TextView lifetimeSubtitleText;
    public TextView onceSubText;
    public RelativeLayout secondOptionLayout;
    public TextView cancelAnyTimeText;
    public TextView planOneTitleText;
    public TextView planTwoTitleText;
    public TextView monthAlreadyText;
    public TextView oneMonthActivePlan;
    public TextView planFourTitleText;
    public RelativeLayout planOneBadgeLayout;
    public RelativeLayout planTwoBadgeLayout;
    public RelativeLayout planThreeBadgeLayout;
    public RelativeLayout mostPopularLayout;
    public RelativeLayout festivalBanner;
    public CardView cardMonthly;
    public TextView planFiveText;
    public CardView sixMonthCard;
    public TextView planSixText;
    /**
     * Review items for the ReviewAdapter. Only the first three are ever handed to it.
     */
    public final ArrayList fragments = new ArrayList<>();
    public String titleText;
    public String subtitleValue;
    public String cancelNote;
    public String monthlyText;
    public String yearlyText;
    public String lifetimeText;
    public String trialText;
    public String discountNote;
    public final ArrayList planList;
    public final ArrayList priceList;
    public final ArrayList featureList;
    public String currentPurchaseId;
    public String currentOfferId;
    public String currentPurchaseType;
    public String currentPlanId;
    public String activeStateKey;
    public String offerTitle;
    public String offerSubtitle;
    /**
     * Cleared whenever a purchase result arrives, whatever its message.
     */
    public boolean awaitingPurchase;
    public String monthlyPrice;
    public String lifeTimeDiscountAmount;
    public String offerEndText;
    public String yearlyPrice;
    public String lifetimePrice;
    public String monthlyPriceNote;
    public String yearlyPriceNote;
    public String lifetimePriceNote;
    public String offerPrice;
    public String offerPriceNote;
    public String alreadyRestoredMessage;
    /**
     * Scaled by a per-plan multiplier in updateInAppPriceByCurrency2 and recorded beside the store
     * price.
     */
    public long basePriceMicros;
    /**
     * Compared against the plan ids to pick the multiplier. equals is called on it, so it must be
     * non-null whenever product details are found.
     */
    public String currentPlanKey;
    /**
     * These color strings are passed to ContextUtils.parseColorSafe. A null or empty primary,
     * secondary or tint value skips its whole styling block in onViewCreated.
     */
    public String borderColor;
    public String primaryTextColor;
    public String secondaryTextColor;
    public String iconTintColor;
    public String gradientFillColor;
    /**
     * Used as a color string, not a price: it sets the text color of subtitleText.
     */
    public String itemPrice;
    /**
     * Also a color string: the stroke color of the first layer of the most-popular badge.
     */
    public String itemPeriod;

    @Override // Fragment
    public final void onResume() {
        super.onResume();

        // Re-registers on every resume so the singleton's listener and activity point at this
        // fragment and its current host. This is skipped when the host is gone or the fragment is
        // detached.
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = hostActivity;
            billingManager.billingListener = this;
            billingManager.activity = activity;
        }
        // The session open is logged on every resume, even when the host check above fails.
        Logger2.logSessionOpen();
        // Runs only when sign-in is needed and no query is in flight. A non-empty pendingSkus list
        // triggers a refresh. A null or empty list falls back to a full sync. Checking
        // isQueryRunning keeps a second query from starting on top of a running one.
        if (BillingManager2.needsSignIn()) {
            if (!BillingManager.getInstance().isQueryRunning) {
                if (BillingManager.getInstance().pendingSkus != null &&
                        !BillingManager.getInstance().pendingSkus.isEmpty()) {
                    BillingManager.getInstance().refreshPurchases(false, SyncTrigger.AUTO_SYNC);
                } else {
                    Logger2.logQueryFallback();
                    BillingManager.getInstance().syncPurchases(true, SyncTrigger.AUTO_SYNC);
                }
            }
        }
        // One-shot flag. It is cleared before the dismiss so that a later resume does not dismiss
        // again.
        if (AppState2.isLoading) {
            AppState2.isLoading = false;
            try {
                if (isAdded()) {
                    Analytics2.isPendingDismiss = false;
                    // Unlike dismiss, this does not throw if the fragment state was already saved.
                    dismissAllowingStateLoss();
                    sendCloseAnalytics();
                    // Only the regular, non-festival screen reports its dismissal to
                    // billingManager.
                    if (!festivalOfferFlag) {
                        InstantOfferListener billingManager = this.billingManager;
                        if (billingManager != null) {
                            billingManager.onPaywallDismissed();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during the dismissal is only printed, so onResume always completes.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Always stored as true, whether or not a query is actually pending.
        bundle.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // Styling applies only when the fragment has a dialog with a window. The whole block
            // sits in a catch-all, so a failure on any API level leaves the dialog unstyled
            // instead of crashing.
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int sdkInt = android.os.Build.VERSION.SDK_INT;
                    // Above API 30 both bars are set to transparent. On API 30 and below the
                    // status bar is solid black and the navigation bar solid white.
                    if (sdkInt > 30) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(1792);
                    }
                    // Light status bar icons are requested from API 29 on, independently of the
                    // branch above.
                    if (sdkInt >= 29) {
                        StatusBarUtils.setLightStatusBar(window);
                    }

                    window.clearFlags(1024); // WindowManager.LayoutParams.FLAG_FULLSCREEN
                    window.setSoftInputMode(16); // SOFT_INPUT_ADJUST_RESIZE
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        // The same decor-view listener is handed to whichever controller is chosen
                        // below.
                        DialogOkListener dialogOkListener = new DialogOkListener(decorView);
                        int i2 = android.os.Build.VERSION.SDK_INT;

                        AppState windowInsetsController;
                        // Picks the controller by API level: one for 35 and up, one for 30 to 34,
                        // and the base one below 30. All share the AppState type, so the
                        // appearance calls below are identical for each.
                        if (i2 >= 35) {
                            windowInsetsController = new WindowInsetsControllerApi35(window, dialogOkListener);
                        } else if (i2 >= 30) {
                            windowInsetsController = new WindowInsetsControllerApi30(window, dialogOkListener);
                        } else {
                            windowInsetsController = new WindowInsetsControllerBase(window, dialogOkListener);
                        }
                        // Status bar appearance is always set to non-light. Navigation bar
                        // appearance is light only on phones; tablets get false for both.
                        if (ContextUtils.isTablet(hostActivity)) {
                            windowInsetsController.setAppearanceLightStatusBars(false);
                            windowInsetsController.setAppearanceLightNavigationBars(false);
                        } else {
                            windowInsetsController.setAppearanceLightStatusBars(false);
                            windowInsetsController.setAppearanceLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (bestAppImage != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the badge shows only when the settings
            // provider enables its highlight.
            int i2 = AppSettingsProvider.getInstance().isBestAppBadgeHighlightEnabled() ? 0 : 8;
            bestAppImage.setVisibility(i2);
        }
        // Every tappable view uses this fragment as its listener, so the click handler must tell
        // them apart by view. Each view is null-checked because a layout may not contain it.
        if (mainOptionLayout != null) {
            mainOptionLayout.setOnClickListener(this);
        }
        if (bothPlansBadgeView != null) {
            bothPlansBadgeView.setOnClickListener(this);
        }
        if (bothPlansPriceView != null) {
            bothPlansPriceView.setOnClickListener(this);
        }
        if (bothPlansContainer != null) {
            bothPlansContainer.setOnClickListener(this);
        }
        if (secondOptionLayout != null) {
            secondOptionLayout.setOnClickListener(this);
        }
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }
        if (basePlanContainer != null) {
            basePlanContainer.setOnClickListener(this);
        }
        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }
        if (closeLayout != null) {
            closeLayout.setOnClickListener(this);
        }
        if (planFiveText != null) {
            planFiveText.setOnClickListener(this);
        }
        if (faqLink != null) {
            faqLink.setOnClickListener(this);
        }
        if (closeButtonText != null) {
            closeButtonText.setOnClickListener(this);
        }
        if (planSixText != null) {
            planSixText.setOnClickListener(this);
        }
        if (successTermsLink != null) {
            successTermsLink.setOnClickListener(this);
        }
        if (planBadgeText != null) {
            planBadgeText.setOnClickListener(this);
        }
        if (discountText != null) {
            discountText.setOnClickListener(this);
        }
        if (priceNoteText != null) {
            priceNoteText.setOnClickListener(this);
        }
        if (alreadyRestoreText != null) {
            alreadyRestoreText.setOnClickListener(this);
        }
        // Bottom sheet setup runs only when the dialog is an AppBottomSheetDialog; other dialog
        // types skip it.
        if (getDialog() != null && getDialog() instanceof AppBottomSheetDialog) {
            BottomSheetDialog2 bottomSheetDialog = (AppBottomSheetDialog) getDialog();

            DecelerateInterpolator decelerateInterpolator = AnimationHelper.interpolator;
            boolean isEdgeToEdge = AppState.isEdgeToEdgeEnabled(hostActivity);

            AnimationHelper.dismissDialogWithOptions(bottomSheetDialog, new UiTaskRunnable2(this, 7), isEdgeToEdge, true);

            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            // The behavior changes apply only if the design_bottom_sheet container is found in the
            // dialog.
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = ViewHelper.getBehavior(bottomSheet, 3, bottomSheet);

                behavior.setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }
        // First review pass. It runs only while the host is alive and the fragment is added, and
        // countryHelper is created once and then reused.
        if (ContextUtils.isActivityAlive(hostActivity) && isAdded()) {
            if (countryHelper == null) {
                Activity activity2 = hostActivity;
                countryHelper = new PromoManager(activity2);
            }
            // The three country arrays are merged. When the merge is null or empty, the US array
            // is used instead.
            JSONArray[] all = new JSONArray[3];
            SessionIdHolder sessionHolder = SessionIdHolder.getInstance();
            JSONArray usRatings = sessionHolder.getArray("us");
            all[0] = usRatings;
            JSONArray gbRatings = sessionHolder.getArray("gb");
            all[1] = gbRatings;
            JSONArray inRatings = sessionHolder.getArray("in");
            all[2] = inRatings;
            JSONArray merged = ContextUtils.mergeJsonArrays(all);
            if (merged == null || merged.length() == 0) {
                merged = usRatings;
            }
            merged.length();
            String country = countryHelper.getCountry().toLowerCase();

            // The country picks the array. "us" binds only US. "gb" prefers GB and falls back to
            // US. "in" binds only IN. Anything else binds the merged set; for example "fr" reaches
            // default and binds the merged array when it has entries. An empty array binds
            // nothing.
            switch (country) {
                case "us":
                    if (usRatings != null && usRatings.length() > 0) {
                        usRatings.length();
                        bindReviews(usRatings);
                    }
                    break;
                case "gb":
                    if (gbRatings != null && gbRatings.length() > 0) {
                        bindReviews(gbRatings);
                    } else if (usRatings != null && usRatings.length() > 0) {
                        usRatings.length();
                        bindReviews(usRatings);
                    }
                    break;
                case "in":
                    if (inRatings != null && inRatings.length() > 0) {
                        inRatings.length();
                        bindReviews(inRatings);
                    }
                    break;
                default:
                    if (merged.length() > 0) {
                        bindReviews(merged);
                    }
                    break;
            }
        }

        // Each color group sits in its own try, so a throw while styling one group still lets the
        // later groups and the rest of onViewCreated run.
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded() && primaryTextColor != null && !primaryTextColor.isEmpty()) {
                if (monthlyPriceText != null) {
                    monthlyPriceText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (priceLabelText != null) {
                    priceLabelText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (lifetimeSubText != null) {
                    lifetimeSubText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (monthlyTitleText != null) {
                    monthlyTitleText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (quarterlyTitleText != null) {
                    quarterlyTitleText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            // Secondary color for the description, subtitle and note texts.
            if (ContextUtils.isContextAlive(hostActivity) && isAdded() && secondaryTextColor != null
                    && !secondaryTextColor.isEmpty()) {
                if (descriptionLabel != null) {
                    descriptionLabel.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
                if (yearlySubtitleText != null) {
                    yearlySubtitleText.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
                if (discountPriceText != null) {
                    discountPriceText.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
                if (quarterTitleText != null) {
                    quarterTitleText.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
                if (monthlyNote != null) {
                    monthlyNote.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded() && primaryTextColor != null
                    && !primaryTextColor.isEmpty()) {
                if (onceSubText != null) {
                    onceSubText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (footerText != null) {
                    footerText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (headerText != null) {
                    headerText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (monthlyAmount != null) {
                    monthlyAmount.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (festivalPrice != null) {
                    festivalPrice.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // itemPrice colors the subtitle. Then the most-popular badge drawable has its layers
        // edited.
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                if (subtitleText != null && itemPrice != null && !itemPrice.isEmpty()) {
                    subtitleText.setTextColor(ContextUtils.parseColorSafe(itemPrice));
                }
                if (mostPopularLayout != null) {
                    Drawable drawableC = ColorResources.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);
                    // Edits the stroke of layer 0 and the fill of layer 1 in place, then sets the
                    // LayerDrawable as background. A drawable that is not a LayerDrawable leaves
                    // the background untouched.
                    if (drawableC instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawableC;
                        drawableC = layerDrawable.getDrawable(0);
                        if (drawableC instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) drawableC;
                            if (itemPeriod != null && !itemPeriod.isEmpty()) {
                                // The stroke width is 1.2 dp converted to pixels and truncated by
                                // the int cast; if the conversion yields 2.4f, the width is 2.
                                int dpToPx = (int) DimensionUtils.dpToPx(1.2f, hostActivity);
                                gradientDrawable.setStroke(dpToPx, ContextUtils.parseColorSafe(itemPeriod));
                            }
                        }
                        drawableC = layerDrawable.getDrawable(1);
                        if (drawableC instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) drawableC;
                            if (gradientFillColor != null && !gradientFillColor.isEmpty()) {
                                int parsed = ContextUtils.parseColorSafe(gradientFillColor);
                                gradientDrawable.setColor(parsed);
                            }
                        }
                        mostPopularLayout.setBackground(layerDrawable);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        applyPercentageBackground(discountDescText);
        applyPercentageBackground(lifetimeSubtitleText);
        // Pairs each plan title with its badge layout. The fourth pair uses festivalBanner as its
        // badge.
        applyActivePlanBackground(planOneTitleText, planOneBadgeLayout);
        applyActivePlanBackground(planTwoTitleText, planTwoBadgeLayout);
        applyActivePlanBackground(oneMonthActivePlan, planThreeBadgeLayout);
        applyActivePlanBackground(planFourTitleText, festivalBanner);
        try {
            // The avatar icon is tinted only when a tint color string is provided.
            if (ContextUtils.isContextAlive(hostActivity) && isAdded() && avatarImage != null
                    && iconTintColor != null && !iconTintColor.isEmpty()) {
                ColorStateList stateListOf = ColorStateList.valueOf(ContextUtils.parseColorSafe(iconTintColor));
                avatarImage.setImageTintList(stateListOf);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Both billing managers attach this fragment as listener. BillingManager gets
        // hostActivity, while BillingManager2 gets requireActivity(), which throws if the fragment
        // is not attached.
        BillingManager libInstance = BillingManager.getInstance();
        libInstance.attachListener(this, hostActivity, true);
        BillingManager2 billingManager2 = BillingManager2.getInstance();
        FragmentActivity activity4 = requireActivity();
        billingManager2.attach(this, activity4, true);
        // loadReviewsForCountry
        if (ContextUtils.isContextAlive(getActivity()) && isAdded()) {
            // Second review pass, from SelectionListener. India uses the IN array and every other
            // country uses the US array. An empty array parses nothing.
            try {
                SelectionListener libMain = SelectionListener.getInstance();
                libMain.loadTrustRatings();
                JSONArray usReviews = libMain.getArray("us");
                JSONArray inReviews = libMain.getArray("in");
                String country = countryHelper.getCountry().toLowerCase();
                if (country.equals("in")) {
                    if (inReviews != null && inReviews.length() > 0) {
                        parseReviews(inReviews);
                    }
                } else if (usReviews != null && usReviews.length() > 0) {
                    parseReviews(usReviews);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Caps the adapter at three items. Five entries give items 0 to 2, while three or fewer
        // are all copied. The copy is a new list, so the adapter does not hold the field itself.
        ArrayList fragments = this.fragments;
        Objects.toString(getActivity());
        try {
            if (ContextUtils.isContextAlive(getActivity()) && isAdded()) {
                ArrayList list3 = new ArrayList();
                if (fragments.size() <= 3) {
                    list3.addAll(fragments);
                } else {
                    list3.addAll(fragments.subList(0, 3));
                }
                FragmentActivity activity2 = getActivity();
                ReviewAdapter reviewAdapter = new ReviewAdapter(activity2, list3);
                if (recyclerView != null) {
                    Object obj5 = GridLayoutManager.DEFAULT_SPAN_COUNT;
                    getActivity();
                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager(1, 0);
                    recyclerView.setLayoutManager(gridLayoutManager2);
                    recyclerView.setAdapter(reviewAdapter);
                    // The grid animation starts only after the layout manager and adapter are set
                    // on the recycler.
                    startGridAnimation(gridLayoutManager2);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Each resource string goes through ViewHelper.setHtmlText with the same newline and <br
        // /> arguments. The subtitle is first wrapped by StringUtils2.wrap with '' on both sides.
        if (purchaseSubTitleText != null) {
            String appTagLine = getString(com.planner.journal.R.string.purchase_success_sub_title);
            String formattedString = StringUtils2.wrap("''", appTagLine, "''");
            ViewHelper.setHtmlText(formattedString, "\n", "<br />", purchaseSubTitleText);
        }
        if (attentionText != null) {
            String string3 = getString(com.planner.journal.R.string.app_attention_description);
            ViewHelper.setHtmlText(string3, "\n", "<br />", attentionText);
        }
        if (attentionBlackText != null) {
            String string3 = getString(com.planner.journal.R.string.app_attention_description_black);
            ViewHelper.setHtmlText(string3, "\n", "<br />", attentionBlackText);
        }
        if (alreadyRestoreText != null) {
            String string2 = getString(com.planner.journal.R.string.already_restore);
            ViewHelper.setHtmlText(string2, "\n", "<br />", alreadyRestoreText);
        }
        if (recyclerView != null) {
            recyclerView.setOnTouchListener(new TouchNoOpListener(4));
        }
        String tag = "onViewCreated() \n";
        String tag2 = tag + "> ";
        // The tag, "onViewCreated()" plus a newline and "> ", goes to displayPurchaseSelectionUI2
        // before the current plan is resolved.
        displayPurchaseSelectionUI2(tag2);
        resolveCurrentPlan();
        mainHandler.post(new TaskRunner(12));
        if (scrollView != null) {
            ScrollChangeListener2 scrollChangeListener = new ScrollChangeListener2(this, 4);
            scrollView.setOnScrollChangeListener(scrollChangeListener);
        }
        // The intro tip task is kept in delayedRunnable. Its delay is configured in seconds and
        // converted to milliseconds, so 5 becomes 5000 ms.
        if (festivalOfferFlag) {
            if (festivalOfferFlag) {
                delayedRunnable = new UiTaskRunnable2(this, 8);
                if (delayHandler == null) {
                    delayHandler = new Handler(Looper.getMainLooper());
                }
                long introPaywallTipSeconds = AppSettingsProvider.getInstance().getIntroPaywallTipSeconds();
                long postedDelay = introPaywallTipSeconds * 1000L; // seconds to millis
                delayHandler.postDelayed(delayedRunnable, postedDelay);
            }
        }
        // Sets avatar visibility under the promo rules. If a festival offer can show and the promo
        // is active, a delay of 0 shows the avatar at once. A positive delay defers task 5; for
        // example 3 posts it after 3000 ms. An inactive promo hides the avatar, and without a
        // festival offer it is shown.
        if (canShowFestivalOffer()) {
            if (AppState2.isPromoActive) {
                int i3 = AppState2.promoDelaySeconds;
                if (i3 == 0) {
                    if (avatarImage != null) {
                        avatarImage.setVisibility(View.VISIBLE);
                        hideDialogWithAnimation();
                    }
                } else {
                    // A fresh main-looper handler is used here, so this task is not kept in any
                    // field.
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler = new Handler(mainLooper);
                    long delayMillis = (long) i3 * 1000L; // seconds to millis
                    UiTaskRunnable2 uiTaskRunnable2 = new UiTaskRunnable2(this, 5);
                    handler.postDelayed(uiTaskRunnable2, delayMillis);
                    // In this branch hideDialogWithAnimation runs even when avatarImage is null;
                    // the other branches call it only with an avatar.
                    hideDialogWithAnimation();
                }
            } else if (avatarImage != null) {
                avatarImage.setVisibility(View.GONE);
                hideDialogWithAnimation();
            }
        } else if (avatarImage != null) {
            avatarImage.setVisibility(View.VISIBLE);
            hideDialogWithAnimation();
        }
        // When billing is flagged unsupported, one of two scroll tasks is posted: task 1 for
        // portrait tablets, task 2 for everything else. Posting on scrollView makes the task run
        // later on the UI thread, not inside onViewCreated.
        boolean billingSupported = PreferenceStore.getInstance().isBillingSupported();
        if (!billingSupported) {
            if (ContextUtils.isTablet(hostActivity) && !ContextUtils.isLandscape(hostActivity)) {
                if (scrollView != null) {
                    scrollView.post(new UiTaskRunnable2(this, 1));
                }
            } else {
                if (scrollView != null) {
                    scrollView.post(new UiTaskRunnable2(this, 2));
                }
            }
        }
    }

    @Override
    public final void onPurchaseResult(String resultMessage) {
        // The waiting state is cleared first, so it resets even if logging throws. Null and empty
        // messages are not logged, but logPurchaseFailure always runs.
        awaitingPurchase = false;
        if (resultMessage != null) {
            if (!resultMessage.isEmpty()) {
                Logger2.logPurchaseMessage(hostActivity, resultMessage);
            }
        }
        logPurchaseFailure();
    }

    /**
     * Collapses the banner, feature and body sections with GONE, so they take no space. Views
     * missing from the layout are skipped.
     */
    public final void hidePlanLayouts() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
        if (featureLayout != null) {
            featureLayout.setVisibility(View.GONE);
        }
        if (bodyLayout != null) {
            bodyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the plan cards for the festival paywall. It does nothing if the host is gone or the
     * fragment is detached.
     */
    public final void applyFestivalStyle() {
        if (!ContextUtils.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }

        if (closeLayout != null) {
            closeLayout.setVisibility(View.GONE);
        }

        // Each card is restyled only when every view in its group exists. The card gets a 1.0
        // border in borderColor on the gray festival drawable, its badge is hidden and its card
        // elevation is dropped to 0.
        if (festivalLayout != null && festivalBanner != null && cardLifetime != null) {
            applyBorderBackground(
                    festivalLayout,
                    1.0f,
                    borderColor,
                    com.planner.journal.R.drawable.border_rect_gray_festival_paywall
            );

            festivalBanner.setVisibility(View.GONE);
            cardLifetime.setCardElevation(0.0f);
        }

        if (monthlyNote != null && lifetimePlanLayout != null && planThreeBadgeLayout != null && cardSixMonth != null) {
            applyBorderBackground(
                    lifetimePlanLayout,
                    1.0f,
                    borderColor,
                    com.planner.journal.R.drawable.border_rect_gray_festival_paywall
            );

            planThreeBadgeLayout.setVisibility(View.GONE);
            cardSixMonth.setCardElevation(0.0f);
        }

        if (quarterTitleText != null && monthlyPlanLayout != null && planTwoBadgeLayout != null && sixMonthCard != null) {
            applyBorderBackground(
                    monthlyPlanLayout,
                    1.0f,
                    borderColor,
                    com.planner.journal.R.drawable.border_rect_gray_festival_paywall
            );

            planTwoBadgeLayout.setVisibility(View.GONE);
            sixMonthCard.setCardElevation(0.0f);
        }

        // The fourth group also requires mostPopularLayout, which it makes visible, and it sets
        // the yearly subtitle text.
        if (discountPriceText != null
                && lifetimeOptionLayout != null
                && planOneBadgeLayout != null
                && cardMonthly != null
                && mostPopularLayout != null) {
            applyBorderBackground(
                    lifetimeOptionLayout,
                    1.0f,
                    borderColor,
                    com.planner.journal.R.drawable.border_rect_gray_festival_paywall
            );

            planOneBadgeLayout.setVisibility(View.GONE);
            cardMonthly.setCardElevation(0.0f);

            mostPopularLayout.setVisibility(View.VISIBLE);

            if (yearlySubtitleText != null) {
                yearlySubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_subtitle));
            }
        }

        // INVISIBLE hides the text but keeps its space, unlike the GONE used for the badges.
        if (monthAlreadyText != null) {
            monthAlreadyText.setVisibility(View.INVISIBLE);
        }

        // Sets the plain most-popular drawable as background, replacing the background that
        // onViewCreated built from tinted layers.
        if (mostPopularLayout != null) {
            Drawable bgDrawable = ColorResources.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);
            mostPopularLayout.setBackground(bgDrawable);
        }

        // itemPrice is parsed as a color here as well.
        if (subtitleText != null) {
            int color = ContextUtils.parseColorSafe(itemPrice);
            subtitleText.setTextColor(color);
        }

        if (cancelAnyTimeText != null) {
            cancelAnyTimeText.setText("Cancel anytime");
        }
    }

    /**
     * True only when billing is not flagged as supported, the promo is enabled and BillingManager
     * allows purchases for the host. Any failing check returns false.
     */
    public final boolean canShowFestivalOffer() {
        if (!PreferenceStore.getInstance().isBillingSupported()) {
            if (AppState2.isPromoEnabled) {
                if (BillingManager.getInstance().isPurchaseEnabled(hostActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills the lifetime price line. The product id from slot 4 is looked up with a log message
     * made of the caller's message plus this method's own tag.
     */
    public final void updateInAppPriceByCurrency2(String message) {
        String productId = getProductId(4);
        String tag = "PURCHASE_SCREEN_V3";
        String logmessage = CalendarUtils2.buildLogMessage(message, "> updateInAppPriceByCurrency() \n");
        ProductDetailsInfo details = Logger2.getProductDetails(productId, tag, logmessage, hostActivity);
        // Without product details, the button shows alreadyRestoredMessage and the line uses raw
        // text. When no festival offer can show and a restore is needed, it reads "once " plus
        // offerEndText; otherwise "once " plus lifeTimeDiscountAmount.
        if (details == null) {
            if (inAppPurchaseButton != null) {
                inAppPurchaseButton.setText(alreadyRestoredMessage);
            }
            if (onceSubText != null) {
                String text = "once ";
                if (!canShowFestivalOffer() && BillingManager.getInstance().isRestoreNeeded) {
                    text += offerEndText;
                } else {
                    text += lifeTimeDiscountAmount;
                }
                onceSubText.setText(text);
            }
        } else {
            String priceText = details.priceText;
            long priceMicros = details.priceMicros;
            // Records basePriceMicros times the multiplier of the first matching plan key, next to
            // the store price. The cast truncates: 2,000,000 × 2.5 gives 5,000,000, and 1,000,000
            // × 130.35724639892578 gives 130,357,246. A key that matches none of the four ids
            // records nothing.
            if (currentPlanKey.equals(getProductId(5))) {
                double d = 130.35724639892578d;
                Logger2.recordPrice((long) (basePriceMicros * d), priceMicros);
            } else if (currentPlanKey.equals(currentPurchaseId)) {
                double d = 24.0d;
                Logger2.recordPrice((long) (basePriceMicros * d), priceMicros);
            } else if (currentPlanKey.equals(currentOfferId)) {
                double d = 4.0d;
                Logger2.recordPrice((long) (basePriceMicros * d), priceMicros);
            } else if (currentPlanKey.equals(currentPurchaseType)) {
                double d = 2.5d;
                Logger2.recordPrice((long) (basePriceMicros * d), priceMicros);
            }
            // Makes the same text choice as the fallback above, but formats the store price text
            // into it before adding the "once " prefix.
            if (onceSubText != null) {
                String formattedPrice;
                if (!canShowFestivalOffer() && BillingManager.getInstance().isRestoreNeeded) {
                    formattedPrice = Logger2.formatPrice(offerEndText, priceText);
                } else {
                    formattedPrice = Logger2.formatPrice(lifeTimeDiscountAmount, priceText);
                }
                onceSubText.setText("once ".concat(formattedPrice));
            }
        }
    }

    /**
     * True only when currentPlanId equals activeStateKey. equals is called on currentPlanId, so it
     * must be set.
     */
    public final boolean isCurrentPlanDefault() {
        return currentPlanId.equals(activeStateKey);
    }

    /**
     * Unlocks every locked design returned by loadExternalDesigns and saves each one. An empty
     * list does nothing, and null entries are skipped.
     */
    public final void unlockTemplates() {
        FilePicker libMaker = getLoadingDialog();
        ArrayList data = libMaker.loadExternalDesigns();
        if (!data.isEmpty()) {
            for (int range = 0; range < data.size(); range++) {
                if (data.get(range) != null) {
                    MultiPageJsonList designData1 = (MultiPageJsonList) data.get(range);
                    // The lock flag is cleared in memory before saving, so the saved copy is
                    // unlocked.
                    if (designData1 != null && designData1.isTemplateLocked()) {
                        designData1.setTemplateLocked(false);
                        designData1.getReEdit_Id();
                        // The save path depends on content. Designs with pages are updated
                        // directly. Designs with only JSON objects go through saveDesignWithPages
                        // with an UpdateCallback. Designs with neither are also updated directly.
                        // Each call fetches the FilePicker again from getLoadingDialog.
                        if (designData1.getPageDataArrayList() != null && !designData1.getPageDataArrayList().isEmpty()) {
                            FilePicker libMaker2 = getLoadingDialog();
                            String reEditId2 = designData1.getReEdit_Id();
                            String updatedTime = designData1.getUpdatedTime();
                            libMaker2.updateDesign(reEditId2, designData1, updatedTime);

                        } else if (designData1.getJsonListObjArrayList() != null && !designData1.getJsonListObjArrayList().isEmpty()) {
                            FilePicker libMaker3 = getLoadingDialog();
                            String reEditId2 = designData1.getReEdit_Id();
                            String updatedTime = designData1.getUpdatedTime();
                            libMaker3.saveDesignWithPages(designData1, reEditId2, updatedTime, new UpdateCallback(4, designData1));
                        } else {
                            FilePicker libMaker4 = getLoadingDialog();
                            String reEditId2 = designData1.getReEdit_Id();
                            String updatedTime = designData1.getUpdatedTime();
                            libMaker4.updateDesign(reEditId2, designData1, updatedTime);
                        }

                        designData1.toString();
                    }
                }
            }
        }
    }
}
