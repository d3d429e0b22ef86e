/*
 * Runs a bottom-sheet paywall that reacts to billing callbacks by showing or hiding plan cards,
 * price rows, banners and success screens. Product-query results arrive through onQueryComplete,
 * and purchase results through onPurchaseResult. onPurchaseResult stores the purchase and then
 * either hands off to a sign-in token refresh or updates the screen itself. setUiAfterValidation2
 * rebuilds the screen from stored verified details. showPurchaseUi picks one of three layouts by
 * comparing freeTrialLabel with defaultPlanId, lastCheckedSku or bothLabel. Most string fields
 * start empty so equality checks never meet null, and views are null-checked before use.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, purchase and lifecycle listener, so billing results and view events all
 * land on this one instance and share its fields.
 */
public class PaywallFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    /**
     * Static, so the value is shared by every instance. showPurchaseUi compares it with 4 when
     * deciding whether to restyle the plan selection in the combined layout.
     */
    public static int defaultPurchaseSelection;
    public TextView discountText;
    public RelativeLayout bannerLayout;
    public RelativeLayout bottomPanelLayout;
    public RelativeLayout consumeLayout;
    public Activity hostActivity;
    public RelativeLayout featureLayoutTwo;
    public FragmentActivity hostFragmentActivity;
    public RelativeLayout featureLayoutThree;
    public AnalyticsEvent billingHelper;
    public RelativeLayout featureLayoutFour;
    public RelativeLayout closeLayout;
    public LinearLayout optionLayoutOne;
    public LinearLayout firstPlanLayout;
    public LinearLayout optionLayoutThree;
    public LinearLayout footerContainer;
    public TextView monthlyPriceText;
    public TextView monthlyPerMonthText;
    public TextView badgeText;
    /**
     * Chooses which branch showPurchaseSuccess takes: the trial reminder and dialog when true, the
     * success screen otherwise.
     */
    public boolean isFreeTrialFlow;
    /**
     * Held until showPurchaseSuccess copies it into activeCallback, which it does only when it is
     * non-null, so an earlier activeCallback is kept if nothing is pending.
     */
    public PurchaseCallback pendingCallback;
    public PurchaseCallback activeCallback;
    public TextView titleText;
    public ShapeableImageView headerImage;
    public ImageView checkIconOne;
    public MaterialCardView cardContainer;
    public ImageView checkIconTwo;
    public ImageView closeIcon;
    public ImageView checkIconThree;
    public TextView subtitleText;
    public TextView checkLabelOne;
    public TextView checkLabelTwo;
    public TextView checkLabelThree;
    public TextView descriptionText;
    public LinearLayout featureContainerFour;
    public TextView checkLabelFour;
    public TextView priceText;
    public TextView checkLabelFive;
    public TextView countryName3Text;
    public TextView offerText;
    public RelativeLayout footerLayoutOne;
    public TextView offerBadgeTwo;
    public TextView offerBadgeThree;
    public LinearLayout bottomBar;
    public TextView offerBadgeFour;
    public LinearLayout cancelAnyTimeLayout;
    public TextView offerBadgeFive;
    public TextView offerTimerText;
    public TextView offerTimerUnit;
    public TextView firstReviewDateText;
    public TextView offerSubtext;
    public CardView planCard;
    public DelayedTask3 pendingTask;
    public TextView footerText;
    public TextView discountText3;
    public CardView elevatedCard;
    public LottieAnimationView animationView;
    /**
     * Each non-empty active id makes updateSectionVisibility show the matching pair of plan views;
     * an empty or null id hides that pair.
     */
    public String activeWeeklyPurchaseId = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String freeTrialActiveTwelveMonthlyPurchaseId = "";
    public String metaWeeklyPurchaseId = "";
    public String metaMonthlyPurchaseId = "";
    public String metaSixMonthlyPurchaseId = "";
    public String metaTwelveMonthlyPurchaseId = "";
    public String metaFreeTrialPurchaseId = "";
    public String offersWeeklyPurchaseId = "";
    public String offersMonthlyPurchaseId = "";
    public String offersSixMonthlyPurchaseId = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String offersFreeTrialPurchaseId = "";
    public String inAppPurchaseId = "";
    public String consumePurchaseId = "";
    public String lifetimePurchaseId = "";
    /**
     * Raw-typed lists, so any element type can be added and readers must cast.
     */
    public final ArrayList consumedSkus = new ArrayList<>();
    public final ArrayList inAppProductIds = new ArrayList<>();
    public final ArrayList activeSkus = new ArrayList<>();
    public final ArrayList subsProductIds = new ArrayList<>();
    public String purchaseSource = "";
    /**
     * Compared with lastCheckedSku and defaultPlanId to decide the layout and which product key is
     * sent with the purchase analytics.
     */
    public String selectedProductId = "";
    /**
     * Mode selector for showPurchaseUi. It is compared for equality with defaultPlanId,
     * lastCheckedSku and bothLabel, and if it matches none of them showPurchaseUi changes nothing.
     */
    public String freeTrialLabel = "";
    public String defaultPlanId = "";
    public String lastCheckedSku = "";
    public String bothLabel = "";
    public String consumeLabel = "";
    /**
     * Gates the success path in onPurchaseResult and setUiAfterValidation2, so results that arrive
     * without a purchase started here do not open the success screens. The trial branch of
     * showPurchaseSuccess clears it.
     */
    public boolean awaitingPurchaseResult = false;
    public String weeklyPriceLabel = "";
    public String monthlyPriceLabel = "";
    public String sixMonthlyPriceLabel = "";
    public String twelveMonthlyPriceLabel = "";
    public String freeTrialPriceLabel = "";
    public String inAppPriceLabel = "";
    public String weeklyOfferLabel = "";
    public String monthlyOfferLabel = "";
    public String sixMonthlyOfferLabel = "";
    public String twelveMonthlyOfferLabel = "";
    public String freeTrialOfferLabel = "";
    public String inAppOfferLabel = "";
    public String analyticsParam = "";
    public String activeStatusText = "";
    public String buyButtonLabel = "";
    public String nothingToRestoreMessage = "";
    public String offerStatus = "";
    public String analyticsSource = "";
    public String analyticsOrigin = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String proFlag = "";
    public String templateType = "";
    public String searchText = "";
    public boolean isPriceVisible = false;
    /**
     * One-shot flag: onPurchaseResult clears it before logging, so the purchase-success analytics
     * are sent at most once per set.
     */
    public boolean clickPending = false;
    public String borderDrawableName = "";
    public String bannerCta = "";
    public String analyticsName = "";
    /**
     * When true, onPurchaseResult calls onPlanSelectionChanged on the signed-out path.
     */
    public boolean hasPendingUiUpdate = false;
    public boolean isOfferVisible = false;

    @Override
    public final void onQueryComplete(List skuDetails, SyncTrigger from) {
        // Prices are resolved before the liveness check, so the fields are refreshed even if the
        // sheet has been dismissed. updateQueryState(false, from) is always called, so the query
        // state is cleared on both paths.
        this.resolvePriceAmount();
        BillingManager.getInstance().updateQueryState(false, from);
        // Stops here if the host activity is gone or the fragment is detached, because the posted
        // task would touch views.
        if ((!AppUtils2.isContextAlive(hostActivity)) || (!isAdded())) {
            return;
        }
        // runOnUiThread runs the task at once when called on the main thread and posts it
        // otherwise, so the UI work always runs on the main thread.
        hostActivity.runOnUiThread(new DelayedTask3(this, 4));
    }

    /**
     * Builds one of three layouts. In the defaultPlanId mode the subscription plans are hidden and
     * the purchase panel is shown. In the lastCheckedSku mode the subscription banner and plan
     * rows are shown. In the bothLabel mode both sets are prepared and the final panel depends on
     * isCurrentPlanDefault. The tag is extended with trace text and passed to the price updaters.
     */
    public final void showPurchaseUi(String tag) {
        // String.equals on freeTrialLabel: it starts as "", so it matches whichever comparison
        // string is also "" until these fields are set.
        if (freeTrialLabel.equals(defaultPlanId)) {
            String str2 = tag + "displayPurchaseSelectionUI() \n> ";
            if (optionLayoutOne != null) {
                optionLayoutOne.setVisibility(View.VISIBLE);
            }
            if (footerContainer != null) {
                footerContainer.setVisibility(View.VISIBLE);
            }
            // hidePlanLayouts comes before showPurchaseLayout, so only the purchase panel stays
            // visible in this mode.
            hidePlanLayouts();
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
            if (firstPlanLayout != null) {
                firstPlanLayout.setVisibility(View.GONE);
            }
            if (footerLayoutOne != null) {
                footerLayoutOne.setVisibility(View.VISIBLE);
            }
            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }
            showPurchaseLayout();
            refreshOptionViews();
            updateInAppPrice(str2 + "lunchInAppPurchaseUI() \n> ");
            applyCardStyle();
            applyPlanSelectionStyle();
        } else {
            if (freeTrialLabel.equals(lastCheckedSku)) {
                String str3 = tag + "displayPurchaseSelectionUI() \n> ";
                if (optionLayoutOne != null) {
                    optionLayoutOne.setVisibility(View.VISIBLE);
                }
                if (footerContainer != null) {
                    footerContainer.setVisibility(View.VISIBLE);
                }
                // Runs the loading state and hideLayouts before the plan rows are made visible, so
                // rows toggled by those helpers are set again by the calls after them.
                showLoadingState();
                hideLayouts();
                refreshOptionViews();
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.VISIBLE);
                }
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.VISIBLE);
                }
                if (optionLayoutThree != null) {
                    optionLayoutThree.setVisibility(View.VISIBLE);
                }
                // Shows the banner before updateSectionVisibility, which then hides any plan row
                // whose active id is empty.
                showSubscriptionLayout();
                this.updateSectionVisibility();
                updatePlanPrices(str3 + "lunchSubsPurchaseUI() \n> ");
                updatePlanViews();
            } else if (freeTrialLabel.equals(bothLabel)) {
                String str1 = tag + "displayPurchaseSelectionUI() \n> ";
                if (optionLayoutOne != null) {
                    optionLayoutOne.setVisibility(View.VISIBLE);
                }
                if (footerContainer != null) {
                    footerContainer.setVisibility(View.VISIBLE);
                }
                if (footerLayoutOne != null) {
                    footerLayoutOne.setVisibility(View.VISIBLE);
                }
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
                refreshOptionViews();
                updateInAppPrice(str1 + "lunchBothPurchaseUI() \n> ");
                applyCardStyle();
                // Restyles the selection only when the static default is 4 or the current plan is
                // the default, and never when the lastCheckedSku plan is already selected.
                if (defaultPurchaseSelection == 4 || this.isCurrentPlanDefault()) {
                    if (!selectedProductId.equals(lastCheckedSku)) {
                        applyPlanSelectionStyle();
                    }
                }
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.VISIBLE);
                }
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.VISIBLE);
                }
                if (optionLayoutThree != null) {
                    optionLayoutThree.setVisibility(View.VISIBLE);
                }
                this.updateSectionVisibility();
                updatePlanPrices(str1 + "lunchBothPurchaseUI() \n> ");
                updatePlanViews();
                // The combined layout resolves to one panel. For the default plan the purchase
                // panel is shown and the banner hidden. Otherwise the banner is shown only when
                // the lastCheckedSku plan is selected; if not, the banner's visibility is left
                // unchanged.
                if (this.isCurrentPlanDefault()) {
                    showPurchaseLayout();
                    if (bannerLayout != null) {
                        bannerLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (selectedProductId.equals(lastCheckedSku)) {
                        showSubscriptionLayout();
                        hideLayouts();
                    }
                }
            }
        }
    }

    /**
     * Refreshes the screen after validation. When billing is supported it reads the
     * verified-details JSON from preferences. A restore shows a message and a submission, and a
     * pending purchase can open the success flow. The layout is then chosen by
     * isCurrentPlanDefault. When billing is not supported it rebuilds the selection UI through
     * showPurchaseUi.
     */
    public final void setUiAfterValidation2(SyncTrigger requestParams) {
        if (AppPreferences.getInstance().isBillingSupported()) {
            SubscriptionInfo details = null;

            try {
                // A null or empty stored string, or a parse failure caught below, leaves details
                // null. Every later use of details is guarded for that case.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    details = JsonUtils.getParser().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (requestParams == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, offerStatus);
                if (details != null) {
                    // Builds a record holding only the verified purchase id, has
                    // fillPurchaseRecord complete it, and queues billingHelper on the background
                    // executor.
                    PurchaseResponse response = new PurchaseResponse();
                    response.setPurchaseID(details.getPurchaseId());
                    this.fillPurchaseRecord(response);
                    VolleyOwner owner = VolleyOwner.getInstance();
                    AnalyticsEvent helper = billingHelper;
                    if (helper != null) {
                        helper.toString();
                    }
                    owner.submit(billingHelper, ExecutorType.BACKGROUND);
                }
                (new Handler()).postDelayed(new DelayedTask3(this, 1), 500);
            } else if (awaitingPurchaseResult && details != null) {
                String str8 = details.getAutoRenewStatus();
                // Auto-renew status is compared as the string "1"; a null status falls through to
                // the isCurrentPlanDefault check instead.
                if (str8 != null && str8.equals("1")) {
                    this.showPurchaseSuccess();
                    this.resendUnlockedTemplates();
                } else if (this.isCurrentPlanDefault()) {
                    this.showPurchaseSuccess();
                    this.resendUnlockedTemplates();
                }

                // The record is submitted whether or not the success screen was shown, as long as
                // a purchase was awaited and details exist.
                PurchaseResponse response = new PurchaseResponse();
                response.setPurchaseID(details.getPurchaseId());
                this.fillPurchaseRecord(response);
                VolleyOwner owner = VolleyOwner.getInstance();
                AnalyticsEvent helper = billingHelper;
                if (helper != null) {
                    helper.toString();
                }
                owner.submit(billingHelper, ExecutorType.BACKGROUND);
            }

            if (details != null && details.getAutoRenewStatus() != null) {
                details.getAutoRenewStatus().equals("1");
            }
            // For the default plan every selection, plan and footer view is hidden; otherwise only
            // the loading state is applied and the plan views are refreshed.
            if (this.isCurrentPlanDefault()) {
                hideLayouts();
                showLoadingState();
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }
                hidePlanLayouts();
                if (firstPlanLayout != null) {
                    firstPlanLayout.setVisibility(View.GONE);
                }

                hideFooterViews();
                resetPlanViews();
            } else {
                showLoadingState();
                hideLayouts();
                updatePlanViews();
            }

            onPlanSelectionChanged();
        } else {
            // Not-supported path: refreshes the snapshot and prices before showPurchaseUi, so the
            // rebuilt layout uses current values.
            refreshPurchaseSnapshot();
            if (requestParams == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, nothingToRestoreMessage);
            }
            resolvePriceAmount();
            updateSectionVisibility();
            this.showPurchaseUi("setUiAfterValidation() \n> ");
        }
    }

    /**
     * Shows the same two views that updateSectionVisibility ties to activeWeeklyPurchaseId, so a
     * later call to that method hides them again when the weekly id is empty.
     */
    public final void showTrialBanner() {
        if (discountText3 != null) {
            discountText3.setVisibility(View.VISIBLE);
        }
        if (closeLayout != null) {
            closeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In the free-trial flow it may store and schedule a trial-end reminder, then shows a
     * full-screen PreTrialSuccessDialog. Otherwise it opens the success screen through ProManager,
     * passing a flag the first time the survey success has not been shown.
     */
    public final void showPurchaseSuccess() {
        if (isFreeTrialFlow) {
            RemoteTrialConfig config = ResultCallback6.getInstance().getTrialConfig();
            // The reminder is scheduled only when the remote trial config exists and is enabled.
            // The trial day count is read either way and passed to the dialog.
            boolean isWeeklyEligible = config != null && config.isEnabled();
            int days = Logger2.getTrialDays(freeTrialActiveTwelveMonthlyPurchaseId, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", hostActivity);
            if (isWeeklyEligible) {
                // Reminder fires shortly before the trial ends: 5 days for a 7-day trial, otherwise 2 days
                ReminderScheduler scheduler = new ReminderScheduler(hostActivity);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR_OF_DAY, days == 7 ? 120 : 48);
                // Zeroing seconds and milliseconds makes the stored reminder time fall on a whole
                // minute.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                AppPreferences.getInstance().setFreeTrialNotificationTime(calendar.getTimeInMillis());
                scheduler.schedule();
            }

            // Cleared before the liveness check, so the flag is reset even when the dialog cannot
            // be shown.
            this.awaitingPurchaseResult = false;
            if ((!AppUtils2.isContextAlive(hostFragmentActivity)) || (!isAdded())) {
                return;
            }
            FragmentManager manager = hostFragmentActivity.getSupportFragmentManager();
            if (manager != null) {
                PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(
                        hostFragmentActivity, isWeeklyEligible, days,
                        new NotificationHandler(this, 19)
                );
                // Style 0 with the full-screen no-title theme makes the dialog cover the whole
                // screen.
                dialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.show(manager, PreTrialSuccessDialog.class.getName());
            }
        } else {
            FragmentActivity activity = this.getActivity();
            if (AppUtils2.isContextAlive(activity)) {
                Bundle args = new Bundle();
                if (!AppPreferences.getInstance().isSurveySuccessShown()) {
                    // The key is added only while the survey success flag is false, so the success
                    // screen gets an empty bundle once that flag is set.
                    args.putBoolean("is_come_from_free_trial_success", true);
                }

                if (pendingCallback != null) {
                    activeCallback = pendingCallback;
                }

                ProManager proManager = ProManager.getInstance();
                CallbackAdapter adapter = new CallbackAdapter(this, 18);

                proManager.getClass();
                // Liveness is checked again right before opening, because the bundle and adapter
                // are built after the first check.
                if (AppUtils2.isContextAlive(activity)) {
                    proManager.openSuccessScreen(activity, args, adapter);
                }
            }
        }
    }

    /**
     * Shows activeStatusText in white on the discount label while the animation view runs.
     */
    public final void startLoadingAnimation() {
        if (discountText != null) {
            discountText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
            discountText.setText(activeStatusText);
        }

        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    public final void stopLoadingAnimation() {
        // Falls back to hiding the whole card when the label or banner is missing or the price is
        // not visible. Only when all three hold is analyticsParam shown, centred.
        if (discountText == null || bannerLayout == null || !isPriceVisible) {
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
        } else {
            discountText.setText(analyticsParam);
            discountText.setGravity(Gravity.CENTER);
        }

        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * Handles a purchase or restore result. The purchase and ad-free flags are stored first,
     * whatever happens next. A signed-in user goes through a token refresh or
     * setUiAfterValidation2. A signed-out user gets the result applied here: a restore message,
     * the success flow or finishFlow, and then either the consumable panel or refreshed plan rows.
     * Purchase analytics follow when a click is pending.
     */
    public final void onPurchaseResult(PurchaseInfo purchase, boolean disabledAds, SyncTrigger from) {
        // The serializer runs on whatever is passed, so a null purchase is stored in its
        // serialized form before the null checks further down.
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getSerializer().toJson(purchase, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);

        AppPreferences.getInstance().getClass();
        AppPreferences.applyAdFreeState(true);

        // Syncs the yearly trial id with ProManager only when one is stored and non-empty.
        if (AppPreferences.getYearlyTrialId() != null && !AppPreferences.getYearlyTrialId().isEmpty()) {
            ProManager proManager = ProManager.getInstance();
            Activity activity = hostActivity;
            AppPreferences.getInstance().getClass();
            String trialId = AppPreferences.getYearlyTrialId();
            proManager.getClass();
            ProManager.syncTrialId(activity, trialId);
        }

        Objects.toString(from);

        if (SignInManager.isSignedInAndEnabled()) {
            // For restore and the three purchase types the screen update is left to the token
            // refresh; any other source validates and updates the UI here directly.
            if (from == SyncTrigger.RESTORE || from == SyncTrigger.PURCHASE_IN_APP || from == SyncTrigger.PURCHASE_SUBS || from == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestTokenRefresh(true, false, from);
            } else
                setUiAfterValidation2(from);
        } else {
            if (from == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, offerStatus);
                applyPlanPurchase(purchase);
                (new Handler()).postDelayed(new DelayedTask3(this, 0), 500);
            } else if (awaitingPurchaseResult) {
                if (purchase != null) {
                    if (purchase.isAutoRenewing()) {
                        showPurchaseSuccess();
                        resendUnlockedTemplates();
                    } else if (disabledAds) {
                        showPurchaseSuccess();
                        resendUnlockedTemplates();
                    }

                    applyPlanPurchase(purchase);
                }
            } else finishFlow();

            if (purchase != null) purchase.isAutoRenewing();

            if (hasPendingUiUpdate) onPlanSelectionChanged();

            // A disabledAds result hides every plan, banner and footer view and the close icon,
            // leaving only the consumable panel visible.
            if (disabledAds) {
                hideLayouts();
                showLoadingState();

                if (bannerLayout != null) bannerLayout.setVisibility(View.GONE);

                hidePlanLayouts();
                if (firstPlanLayout != null) firstPlanLayout.setVisibility(View.GONE);

                hideFooterViews();
                resetPlanViews();

                String url = ApiConstants.BASE_URL;

                if (cardContainer != null) cardContainer.setVisibility(View.GONE);
                if (closeIcon != null) closeIcon.setVisibility(View.GONE);
                if (consumeLayout != null) consumeLayout.setVisibility(View.VISIBLE);
            } else {
                // The offer banner is shown when the active plan id is non-empty and that product
                // is owned or pending. isOfferVisible records the result; an empty id always sets
                // it false.
                String activePlan = getActivePlanId();

                if (!activePlan.isEmpty() && (hasOwnedProduct(activePlan) || hasPendingProduct(activePlan))) {
                    showTrialBanner();
                    isOfferVisible = true;
                } else {
                    isOfferVisible = false;
                }

                resolvePriceAmount();

                if (firstPlanLayout != null) firstPlanLayout.setVisibility(View.VISIBLE);
                if (firstPlanLayout != null) firstPlanLayout.setVisibility(View.VISIBLE);
                if (optionLayoutThree != null) optionLayoutThree.setVisibility(View.VISIBLE);

                // The trace string marks this caller for the price updater, matching the tag chain
                // used by showPurchaseUi.
                updatePlanPrices("userHasPurchasedPremiumSubs() \n> ");
                updatePlanViews();
            }
        }

        if (clickPending) {
            clickPending = false;
            Bundle params = new Bundle();

            // Each optional value is added only when it is non-null and non-empty, so absent
            // context leaves the key out of the event instead of sending an empty string.
            if (analyticsOrigin != null && !analyticsOrigin.isEmpty()) params.putString("purchase_from ", analyticsOrigin);
            if (analyticsSource != null && !analyticsSource.isEmpty()) params.putString("is_from", analyticsSource);
            if (templateId != null && !templateId.isEmpty()) params.putString("template_id", templateId);
            if (templateName != null && !templateName.isEmpty()) params.putString("template_name", templateName);
            if (categoryName != null && !categoryName.isEmpty()) params.putString("category_name", categoryName);
            if (proFlag != null && !proFlag.isEmpty()) params.putString("is_pro", proFlag);
            if (templateType != null && !templateType.isEmpty()) params.putString("template_type", templateType);
            if (searchText != null && !searchText.isEmpty()) params.putString("search_text", searchText);

            // Concatenating with "" sends the design count as a string, as the other bundle
            // entries are.
            params.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            // The product key follows the selected plan: getSelectedPlanKey for the lastCheckedSku
            // plan, getPlanLabel(4) for defaultPlanId. Any other selection sends no product id.
            if (selectedProductId.equals(lastCheckedSku)) params.putString("purchase_product_id", this.getSelectedPlanKey());
            else if (selectedProductId.equals(defaultPlanId)) params.putString("purchase_product_id", this.getPlanLabel(4));

            if (analyticsName != null && !analyticsName.isEmpty()) params.putString("name", analyticsName);

            // After the common success event, the purchase is passed to three more EventTracker
            // logging calls.
            Analytics2.getDefaultInstance().logPurchaseSuccess(params, "y_t_s_f_common");
            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchase);
            Analytics2.getDefaultInstance().logPurchaseEvents(purchase);
            Analytics2.getDefaultInstance().logIapEvent(purchase);
        }
    }

    /**
     * Fills three review slots from the first three array entries. Each entry needs string fields
     * gender, name, desc, country, title and date. A gender of "M" in any case picks the male
     * avatar and anything else the female one. With fewer than three entries or a missing field,
     * getJSONObject or getString throws; the catch logs it, and slots filled before the failure
     * keep their new text.
     */
    public final void bindReviews(JSONArray array) {
        try {
            JSONObject firstObject = array.getJSONObject(0);
            String firstGender = firstObject.getString("gender");
            String firstName = firstObject.getString("name");
            String firstComment = firstObject.getString("desc");
            String firstCountry = firstObject.getString("country");
            String firstHeading = firstObject.getString("title");
            String firstDate = firstObject.getString("date");
            if (firstGender.equalsIgnoreCase("M")) {
                this.animateImageView(checkIconOne, R.drawable.ic_feedback_userprofile_m1);
            } else this.animateImageView(checkIconOne, R.drawable.ic_feedback_userprofile_f1);
            // Appends ", " so the name reads as "Name, " before the country label beside it.
            checkLabelOne.setText(firstName.concat(", "));
            checkLabelFour.setText(firstCountry);
            offerBadgeTwo.setText(firstComment);
            offerBadgeFive.setText(firstHeading);
            firstReviewDateText.setText(firstDate);
            JSONObject secondObject = array.getJSONObject(1);
            String secondGender = secondObject.getString("gender");
            String secondName = secondObject.getString("name");
            String secondComment = secondObject.getString("desc");
            String secondCountry = secondObject.getString("country");
            String secondHeading = secondObject.getString("title");
            String secondDate = secondObject.getString("date");
            if (secondGender.equalsIgnoreCase("M")) {
                this.animateImageView(checkIconTwo, R.drawable.ic_feedback_userprofile_m2);
            } else this.animateImageView(checkIconTwo, R.drawable.ic_feedback_userprofile_f2);
            checkLabelTwo.setText(secondName.concat(", "));
            checkLabelFive.setText(secondCountry);
            offerBadgeThree.setText(secondComment);
            offerTimerText.setText(secondHeading);
            offerSubtext.setText(secondDate);
            JSONObject thirdObject = array.getJSONObject(2);
            String thirdGender = thirdObject.getString("gender");
            String thirdName = thirdObject.getString("name");
            String thirdComment = thirdObject.getString("desc");
            String thirdCountry = thirdObject.getString("country");
            String thirdHeading = thirdObject.getString("title");
            String thirdDate = thirdObject.getString("date");
            if (thirdGender.equalsIgnoreCase("M")) {
                this.animateImageView(checkIconThree, R.drawable.ic_feedback_userprofile_m3);
            } else this.animateImageView(checkIconThree, R.drawable.ic_feedback_userprofile_f3);
            checkLabelThree.setText(thirdName.concat(", "));
            countryName3Text.setText(thirdCountry);
            offerBadgeFour.setText(thirdComment);
            offerTimerUnit.setText(thirdHeading);
            footerText.setText(thirdDate);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets each plan's pair of views to VISIBLE or GONE from whether its active purchase id is
     * non-empty. For example, an empty activeMonthlyPurchaseId hides featureLayoutThree and
     * monthlyPriceText while the other pairs keep their own state. null and "" are treated alike.
     */
    public final void updateSectionVisibility() {
        if (activeWeeklyPurchaseId == null || activeWeeklyPurchaseId.isEmpty()) {
            if (discountText3 != null) discountText3.setVisibility(View.GONE);

            if (closeLayout != null) closeLayout.setVisibility(View.GONE);
        } else {
            if (discountText3 != null) discountText3.setVisibility(View.VISIBLE);

            if (closeLayout != null) closeLayout.setVisibility(View.VISIBLE);
        }

        if (activeMonthlyPurchaseId == null || activeMonthlyPurchaseId.isEmpty()) {
            if (featureLayoutThree != null) featureLayoutThree.setVisibility(View.GONE);

            if (monthlyPriceText != null) monthlyPriceText.setVisibility(View.GONE);
        } else {
            if (featureLayoutThree != null) featureLayoutThree.setVisibility(View.VISIBLE);

            if (monthlyPriceText != null) monthlyPriceText.setVisibility(View.VISIBLE);
        }

        if (activeSixMonthlyPurchaseId == null || activeSixMonthlyPurchaseId.isEmpty()) {
            if (featureLayoutFour != null) featureLayoutFour.setVisibility(View.GONE);

            if (monthlyPerMonthText != null) monthlyPerMonthText.setVisibility(View.GONE);
        } else {
            if (featureLayoutFour != null) featureLayoutFour.setVisibility(View.VISIBLE);

            if (monthlyPerMonthText != null) monthlyPerMonthText.setVisibility(View.VISIBLE);
        }

        // The twelve-month id controls featureLayoutTwo and badgeText; the mapping of views to
        // plans is not in name order, so follow these conditions when rewiring.
        if (activeTwelveMonthlyPurchaseId == null || activeTwelveMonthlyPurchaseId.isEmpty()) {
            if (featureLayoutTwo != null) featureLayoutTwo.setVisibility(View.GONE);
            if (badgeText != null) badgeText.setVisibility(View.GONE);
        } else {
            if (featureLayoutTwo != null) featureLayoutTwo.setVisibility(View.VISIBLE);
            if (badgeText != null) badgeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the bottom panel and hides the consumable panel; onPurchaseResult reverses this pair
     * for a disabledAds result.
     */
    public final void showPurchaseLayout() {
        if (bottomPanelLayout != null) bottomPanelLayout.setVisibility(View.VISIBLE);
        if (consumeLayout != null) consumeLayout.setVisibility(View.GONE);
    }

    public final void showSubscriptionLayout() {
        if (bannerLayout != null) bannerLayout.setVisibility(View.VISIBLE);
    }

    // Tints the highlighted plan card with the configured stroke and fill colours
    public final void applyCardStyle() {
        // hideLayouts runs unconditionally first, even when the host is gone and no styling
        // follows.
        this.hideLayouts();
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (featureContainerFour != null && elevatedCard != null) {
                try {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        if (featureContainerFour != null) {
                            // The cast assumes the resource is a GradientDrawable. A
                            // ClassCastException or any other failure is caught, and the elevation
                            // is still set to zero below.
                            GradientDrawable drawable =
                                    (GradientDrawable) ColorCompat.getDrawable(hostActivity, R.drawable.border_rect_gray_festival_paywall);

                            if (drawable != null) {
                                if (borderDrawableName != null && !borderDrawableName.isEmpty()) {
                                    // The stroke is 1 dp converted to pixels for the host's
                                    // density. Stroke and fill colours are applied only when their
                                    // colour strings are non-empty; otherwise the drawable keeps
                                    // the resource's own colours.
                                    drawable.setStroke((int) CoroutineUtils.dpToPx(1.0F, hostActivity), AppUtils2.parseColorSafe(borderDrawableName));
                                }

                                if (bannerCta != null && !bannerCta.isEmpty())
                                    drawable.setColor(AppUtils2.parseColorSafe(bannerCta));
                            }

                            featureContainerFour.setBackground(drawable);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Zero elevation flattens the card, so the styled border alone marks it.
                elevatedCard.setCardElevation(0f);
            }
        }

        // Shown on every call, outside the liveness checks, so it appears even when the card was
        // not styled.
        if (cancelAnyTimeLayout != null) cancelAnyTimeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the discount label to buyButtonLabel in white, replacing the status text set by
     * startLoadingAnimation.
     */
    public final void setPriceTextTwo() {
        if (discountText != null) {
            discountText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
            discountText.setText(buyButtonLabel);
        }
    }
}
