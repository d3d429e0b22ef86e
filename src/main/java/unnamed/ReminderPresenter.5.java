/*
 * Drives a subscription paywall: on attach it loads a paywall configuration, then reacts to taps
 * on plan cards, purchase buttons and legal links, and to billing results. A tap sets
 * currentPlanId to activeStateKey for the one-time and offer buttons or inactiveStateKey for
 * subscriptions, and sets selectedPlanType, which decide the product ID reported in analytics.
 * Billing results arrive through onPurchaseValidated, onValidationSuccess and onValidationError;
 * handlePurchaseResult rebuilds the UI from the verified subscription stored in AppPreferences.
 * The clickable flag, mainHandler and delayedClickTask are shared by every purchase and plan tap,
 * and awaitingPurchase decides whether a success dialog appears.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class ReminderPresenter extends BaseFragment2 implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public CardView cardView;
    public Handler mainHandler;
    /**
     * Posted on mainHandler after every purchase or plan tap, after clickable has been cleared;
     * the delay is 800 ms for purchase buttons and clickDelay for plan cards.
     */
    public ClickDelayRunnable delayedClickTask;
    public RelativeLayout closeLayout;
    public RelativeLayout consumeLayout;
    public RecyclerView recyclerView;
    public BitmapPool eventTracker;
    public DecimalFormat priceFormat;
    public RelativeLayout primaryLayout;
    public LinearLayout planSummaryLayout;
    public Activity hostActivity;
    public LinearLayout optionsLayout;
    public FragmentActivity fragmentActivity;
    public LinearLayout infoRow;
    public AnalyticsEvent purchaseAnalytics;
    public LinearLayout bodyLayout;
    public PermissionConfig analyticsHelper;
    public LinearLayout featureLayout;
    public ShapeableImageView avatarImage;
    public MaterialCardView featureCard;
    public ImageView closeImage;
    public TextView headerText;
    public LinearLayout monthlyCardLayout;
    public TextView subtitleText;
    public RelativeLayout headerLayout;
    public LinearLayout planFooterLayout;
    public TextView discountText;
    public TextView freeTrialDetails;
    public final ArrayList planList = new ArrayList<>();
    /**
     * Plan code used by getProductId: 1 monthly, 2 six-month, 3 yearly, 4 lifetime, 5 weekly; the
     * offer and one-time taps set it to 0.
     */
    public int selectedPlanType;
    public String weeklyPriceText;
    public String monthlyPriceText;
    public String activeWeeklyPurchaseId;
    public String sixMonthPriceText;
    public String yearlyPriceText;
    public String freeTrialConfig;
    public String lifetimePriceText;
    public String pendingOptionId;
    public String weeklyPerDayText;
    public String monthlyPerWeekText;
    public String sixMonthPerMonthText;
    public String yearlyPerMonthText;
    public String currencyCode;
    public String discountFormat;
    public String billingNote;
    public String basePriceText;
    public final ArrayList inactiveWeeklyPurchaseIds;
    public final ArrayList inactiveMonthlyPurchaseIds;
    public final ArrayList inactiveSixMonthlyPurchaseIds;
    public final ArrayList inactiveTwelveMonthlyPurchaseIds;
    /**
     * updateSavedItem adds the billing manager's selected SKU here, without duplicates, instead of
     * to inactiveWeeklyPurchaseIds when no festival offer can be shown and the user is trial
     * eligible.
     */
    public final ArrayList pendingPlanSlots;
    public String lifetimeProductId;
    public String weeklyProductId;
    public String monthlyProductId;
    public String sixMonthProductId;
    public String yearlyProductId;
    /**
     * Compared against inactiveStateKey and activeStateKey when purchase analytics are sent, so it
     * must be non-null whenever analyticsPending is true.
     */
    public String currentPlanId;
    public String offerProductId;
    public String activeStateKey;
    public String inactiveStateKey;
    public String screenTitle;
    /**
     * Success dialogs are shown from a validation callback only while this is true;
     * showPurchaseSuccessDialog clears it before it checks whether the activity is still alive.
     */
    public boolean awaitingPurchase;
    public String trialTitleText;
    public String trialSubtitleText;
    public String trialButtonText;
    public String subscribeButtonText;
    public String continueButtonText;
    public String cancelAnytimeText;
    public String autoRenewText;
    public String perWeekText;
    public String perMonthText;
    public String perYearText;
    public String saveBadgeText;
    public String defaultPlanName;
    public String bestValueText;
    public String popularText;
    public String lifetimeText;
    public String oneTimeText;
    public String offerTitleText;
    public String offerSubtitleText;
    public String offerBadgeText;
    public String termsOfUseLink;
    public String faqLink;
    public String supportLink;
    public String privacyPolicyLink;
    public String errorFallbackMessage;
    public String alreadyRestoredMessage;
    /**
     * Debounce flag: purchase and plan taps act only while it is true and clear it at once, so a
     * second tap before delayedClickTask runs does nothing.
     */
    public boolean clickable;
    /**
     * Delay for posting delayedClickTask after a plan-card tap: 1000 ms when the newly chosen plan
     * finds an active subscription, 0 otherwise. Re-tapping the selected card reuses the last
     * value.
     */
    public int clickDelay;
    public String comeFrom;
    public String comeFromOnboarding;
    public String isFrom;
    public String templateId;
    public String templateName;
    public String categoryName;
    public String isPro;
    public String templateType;
    public String searchText;
    /**
     * When true, the next onPurchaseValidated sends the purchase-success analytics once and clears
     * it.
     */
    public boolean analyticsPending;
    /**
     * Parsed in onAttach from the marketplace or billing paywall JSON.
     */
    public FestivalPaywallResponse festivalPlanConfig;
    /**
     * Stroke color for the selected plan card in showPlanCard; null or empty leaves the drawable's
     * own stroke.
     */
    public String borderColor;
    /**
     * Fill color for the plan card in showPlanCard; null or empty leaves the drawable's own fill.
     */
    public String fillColor;
    public String itemName;
    public boolean isFirstLaunch2;
    public boolean isOfferShown;
    /**
     * Set in onPurchaseValidated when billing is not finished: true only if the active plan ID is
     * non-empty and appears in the SKU list or the trial list.
     */
    public boolean hasPremiumAccess;
    /**
     * When true, showPrimaryLayout never reveals primaryLayout.
     */
    public boolean hidePromo;
    /**
     * Read from the "is_come_from_marketplace" argument; selects which stored paywall JSON
     * onAttach parses and which global flags gate the default plan colors.
     */
    public boolean comesFromMarketplace;

    /**
     * Rebuilds the paywall after validation. With a verified purchase it may show the success
     * dialog, send purchase analytics, show the restore message, then switch to the default layout
     * or the plan layout. Without one it resets the purchase UI and reshows plan selection.
     */
    public final void handlePurchaseResult(SyncTrigger type) {
        if (AppPreferences.getInstance().isPurchaseVerified()) {

            final SubscriptionInfo subscriptionInfo;

            // Stays null when no details are stored or parsing throws; the exception is only
            // printed, and every branch that needs the subscription is skipped.
            SubscriptionInfo result = null;
            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    String json = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                    result = JsonUtils.getParser().fromJson(json, new AsyncResult<>(SubscriptionInfo.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            subscriptionInfo = result;
            // The success dialog appears when the stored auto-renew status is exactly the string
            // "1", or else when isCurrentPlanDefault holds. The purchase ID then goes to
            // populatePurchaseData, and purchaseAnalytics is queued on VolleyOwner's background
            // executor whether or not a dialog was shown.
            if (awaitingPurchase && subscriptionInfo != null) {
                if (subscriptionInfo.getAutoRenewStatus() != null && subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    unlockTemplates();
                } else if (isCurrentPlanDefault()) {
                    showPurchaseSuccessDialog();
                    unlockTemplates();
                }

                RestorePurchasedCallback2 validPurchase = new RestorePurchasedCallback2();

                validPurchase.setPurchaseID(subscriptionInfo.getPurchaseId());
                populatePurchaseData(validPurchase);
                VolleyOwner volleyOwner = VolleyOwner.getInstance();
                AnalyticsEvent analyticsEvent = purchaseAnalytics;
                if (analyticsEvent != null) {
                    analyticsEvent.toString();
                }
                volleyOwner.enqueue(purchaseAnalytics, ExecutorType.BACKGROUND);
            }

            // A restore always shows alreadyRestoredMessage, and queues purchaseAnalytics again
            // when a subscription could be parsed, even if awaitingPurchase was false.
            if (type == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, alreadyRestoredMessage);
                if (subscriptionInfo != null) {
                    RestorePurchasedCallback2 validPurchase = new RestorePurchasedCallback2();

                    validPurchase.setPurchaseID(subscriptionInfo.getPurchaseId());
                    populatePurchaseData(validPurchase);
                    VolleyOwner volleyOwner = VolleyOwner.getInstance();
                    AnalyticsEvent analyticsEvent = purchaseAnalytics;
                    if (analyticsEvent != null) {
                        analyticsEvent.toString();
                    }
                    volleyOwner.enqueue(purchaseAnalytics, ExecutorType.BACKGROUND);
                }
            }
            if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }
            // Two final layouts: the default plan hides subscription, close, options and plan
            // views before showing the default layout; any other plan shows content and redraws
            // the plan cards. resolveCurrentPlan runs after both.
            if (isCurrentPlanDefault()) {
                hideSubscriptionViews();
                showContentState();
                if (closeLayout != null)
                    closeLayout.setVisibility(View.GONE);
                hideSubsViews();
                if (optionsLayout != null)
                    optionsLayout.setVisibility(View.GONE);
                hidePlanLayouts();
                showDefaultLayout();
            } else {
                showContentState();
                hideSubscriptionViews();
                updatePlanView();
            }
            resolveCurrentPlan();
            return;
        }
        // Unverified path: only a restore shows errorFallbackMessage; prices and badges are
        // refreshed before the selection UI is shown, and the string passed there is a caller tag,
        // not user text.
        resetPurchaseUi();
        if (type == SyncTrigger.RESTORE) {
            Logger2.showMessage(hostActivity, errorFallbackMessage);
        }
        refreshPriceInfo();
        updateBadgeVisibility();
        displayPurchaseSelectionUI2("setUiAfterValidation() \n> ");
    }

    /**
     * Only ever makes primaryLayout visible; it never hides it, and it does nothing while
     * hidePromo is set.
     */
    public final void showPrimaryLayout() {
        if (primaryLayout != null && !hidePromo) {
            primaryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks a label in priority order: the title Logger2 maps to the option's id, then the
     * option's own title, then defaultPlanName. Example: no mapped title and title "Pro" gives
     * "Pro"; both empty gives defaultPlanName. The option must be non-null.
     */
    public final String resolvePlanLabel(PlanOption option) {
        String id = option.id;
        String title = option.title;
        String label = Logger2.getTitleForId(id);
        if (label != null && !label.isEmpty()) {
            return label;
        }
        if (title != null && !title.isEmpty()) {
            return title;
        }
        return defaultPlanName;
    }

    public final void showContentViews() {
        if (planSummaryLayout != null)
            planSummaryLayout.setVisibility(View.VISIBLE);
        if (featureLayout != null)
            featureLayout.setVisibility(View.VISIBLE);
        if (bodyLayout != null)
            bodyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a plan code to its configured product ID; any other code, including the 0 set by the
     * offer taps, gives an empty string.
     */
    public final String getProductId(int type) {
        switch (type) {
            case 1:
                return monthlyProductId;

            case 2:
                return sixMonthProductId;

            case 3:
                return yearlyProductId;

            case 4:
                return lifetimeProductId;

            case 5:
                return weeklyProductId;

            default:
                return "";
        }
    }

    /**
     * Yearly plans (code 3) with free trials enabled get PreTrialSuccessDialog; every other case
     * gets PurchaseSuccessDialog. Neither dialog is shown unless the activity is alive and the
     * fragment is added.
     */
    public final void showPurchaseSuccessDialog() {
        if (selectedPlanType == 3 && ApiConstants.isFreeTrialEnabled) {
            RemoteTrialConfig remoteTrialConfig = ResultCallback6.getTemplateInstance().getOrCreateConfig();
            boolean preTrialScreen = remoteTrialConfig != null && remoteTrialConfig.isShowPreTrialScreens();

            // Trial length in days, read from freeTrialConfig; it picks the reminder offset below
            // and is passed to the dialog.
            int day = Logger2.getFreeTrialDays(freeTrialConfig, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", hostActivity);

            // A reminder is stored and scheduled only when the remote config asks for pre-trial
            // screens. It fires 48 hours from now, or 120 hours for a 7-day trial. Seconds and
            // milliseconds are zeroed, so a purchase at 10:15:42 on a 7-day trial stores 10:15:00
            // five days later.
            if (preTrialScreen) {
                ReminderScheduler alarmReminder = new ReminderScheduler(hostActivity);
                Calendar calendar = Calendar.getInstance();
                int add = 48;
                if (day == 7) {
                    add = 120;
                }
                calendar.add(Calendar.HOUR_OF_DAY, add);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                AppPreferences.getInstance().setFreeTrialNotificationTime(calendar.getTimeInMillis());
                alarmReminder.scheduleFreeTrialAlarm();
            }

            awaitingPurchase = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentActivity activity = fragmentActivity;
                    DialogActionListener actionListener = new DialogActionListener(this, 23);
                    PreTrialSuccessDialog preTrialSuccessDialog = new PreTrialSuccessDialog(activity, preTrialScreen, day, actionListener);
                    preTrialSuccessDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    preTrialSuccessDialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
                }
            }
        } else {
            awaitingPurchase = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentActivity activity = fragmentActivity;
                    // Each field of the new dialog is set to empty text or its initial flag before
                    // the host activity and this fragment are attached as activity and listener.
                    PurchaseSuccessDialog purchaseSuccessDialog = new PurchaseSuccessDialog();
                    purchaseSuccessDialog.isLoaded = false;
                    purchaseSuccessDialog.benefitItems = new ArrayList<>();
                    purchaseSuccessDialog.titleText = "";
                    purchaseSuccessDialog.subtitleText = "";
                    purchaseSuccessDialog.descriptionText = "";
                    purchaseSuccessDialog.buttonText = "";
                    purchaseSuccessDialog.faqLink = "";
                    purchaseSuccessDialog.supportLink = "";
                    purchaseSuccessDialog.showFaq = true;
                    purchaseSuccessDialog.showSupport = true;
                    purchaseSuccessDialog.planType = 1;
                    purchaseSuccessDialog.privacyPolicyLink = "";
                    purchaseSuccessDialog.termsOfUseLink = "";
                    purchaseSuccessDialog.planName = "";
                    purchaseSuccessDialog.planPrice = "";
                    purchaseSuccessDialog.planPeriod = "";
                    purchaseSuccessDialog.renewalText = "";
                    purchaseSuccessDialog.headerColor = "";
                    purchaseSuccessDialog.titleColor = "";
                    purchaseSuccessDialog.subtitleColor = "";
                    purchaseSuccessDialog.buttonColor = "";
                    purchaseSuccessDialog.buttonTextColor = "";
                    purchaseSuccessDialog.backgroundColor = "";
                    purchaseSuccessDialog.activity = activity;
                    purchaseSuccessDialog.listener = this;
                    purchaseSuccessDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
                        comeFromOnboarding.equals("get_started");
                    }
                    purchaseSuccessDialog.show(fragmentManager, PurchaseSuccessDialog.class.getName());
                }
            }
        }
    }

    /**
     * With presel 1, records the billing manager's selected SKU, without duplicates, in
     * pendingPlanSlots (no festival offer and trial eligible) or else inactiveWeeklyPurchaseIds.
     * It clears the matching ID string and returns "". Any other value removes the SKU from both
     * lists and returns it.
     */
    public final String updateSavedItem(int presel) {
        String release = BillingManager.getInstance().getSelectedSku();

        if (presel == 1) {
            if (!canShowFestivalOffer() && BillingManager.getInstance().isTrialEligible) {
                pendingOptionId = "";
                if (!pendingPlanSlots.contains(release))
                    pendingPlanSlots.add(release);
            } else {
                activeWeeklyPurchaseId = "";
                if (!inactiveWeeklyPurchaseIds.contains(release))
                    inactiveWeeklyPurchaseIds.add(release);
            }

            return "";
        }

        pendingPlanSlots.remove(release);
        inactiveWeeklyPurchaseIds.remove(release);

        return release;
    }

    /**
     * Shows the survey sheet under the tag "fq4" with a ClickDelayRunnable as its dismiss
     * listener. Failures, such as showing after the activity's state was saved, are only printed.
     */
    public final void showFaqDialog() {
        try {
            PurchaseSurveyFragment surveyFragment = new PurchaseSurveyFragment(fragmentActivity);
            surveyFragment.dismissListener = new ClickDelayRunnable(this, 1);
            surveyFragment.show(fragmentActivity.getSupportFragmentManager(), "fq4");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    @Override
    public final void onValidationSuccess(SyncTrigger purchaseType) {
        handlePurchaseResult(purchaseType);
    }

    /**
     * Creates the helper lazily on first use; call it after onAttach so hostActivity is set when
     * it is built.
     */
    public final PermissionConfig getAnalyticsHelper() {
        if (analyticsHelper == null) {
            analyticsHelper = new PermissionConfig(hostActivity);
        }
        return analyticsHelper;
    }

    /**
     * Works out how many frames the grid animation takes and starts it after 40 ms. new Handler()
     * binds to the calling thread's Looper, so this must run on a looper thread, normally the main
     * one.
     */
    public final void startGridAnimation(GridLayoutManager layoutManager) {
        try {
            if (recyclerView != null) {
                float density = getResources().getDisplayMetrics().density;
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Example: density 3.0 at 1080 px gives factor 1.5, base (int)16.67 = 16, scale
                // 1.0, so 16 frames. Density 2.0 at 720 px gives base 25, scale 0.667, so 16.
                // Density 1.5 at 480 px gives 11. The result is clamped to 5..25.
                float densityFactor = Math.max(1.0F, density / 2.0F);
                float screenScale = screenWidth / 1080.0F;
                // Frame count scaled by density and screen width, kept between 5 and 25
                int baseFrames = (int) (25.0F / densityFactor);
                int frameCount = Math.max(5, Math.min(25, (int) (baseFrames * screenScale)));

                Handler handler = new Handler();
                // The same handler and the frame count are passed to GridAnimationRunnable along
                // with the layout manager.
                handler.postDelayed(new GridAnimationRunnable(this, layoutManager, frameCount, handler), 40L);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The error UI runs on the main thread, and only if the activity is alive and the fragment
     * added; otherwise the error is dropped.
     */
    @Override
    public final void onValidationError(SyncTrigger purchaseType) {
        String baseUrl = ApiConstants.BASE_URL;
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new ValidationUiRunnable(this, purchaseType, 0));
        }
    }

    @Override
    public final void refreshBilling() {
        BillingManager.getInstance().queryPurchases();
    }

    /**
     * Unlike getProductId, code 4 (lifetime) and 0 give "" here; only 1, 2, 3 and 5 map to IDs.
     * Analytics use it only for subscription purchases.
     */
    public final String getSelectedProductId() {
        if (selectedPlanType == 1) return monthlyProductId;
        if (selectedPlanType == 2) return sixMonthProductId;
        if (selectedPlanType == 3) return yearlyProductId;
        if (selectedPlanType == 5) return getProductId(5);
        return "";
    }

    /**
     * Entry point for a purchase the billing layer has accepted. It stores the purchase, then
     * either hands off to a sign-in token refresh or updates the UI directly, and finally sends
     * purchase-success analytics once if requested.
     */
    public final void onPurchaseValidated(PurchaseInfo purchaseInfo, boolean shouldFinishBilling, SyncTrigger purchaseType) {
        if (!canShowFestivalOffer()) {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.VISIBLE);

                animateAvatar();
                animateAvatar();
            }
        }
        // The purchase JSON and both ad-free flags are saved before any UI branch, so they persist
        // even when the fragment is no longer shown.
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getSerializer().toJson(purchaseInfo, PurchaseInfo.class));
        AppPreferences.getInstance().setHasPurchasedAdFree(true);
        AppPreferences.getInstance().setPurchasedAdFree(true);

        // A stored yearly trial ID is reported to UtilityKit for tracking.
        if (AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty()) {
            UtilityKit.getInstance().trackTrialPurchase(hostActivity, AppPreferences.getInstance().getYearlyTrialId());
        }
        Objects.toString(purchaseType);

        // ────── Sign-in flow ──────
        if (SignInManager.isSignedInAndEnabled()) {
            // Signed-in users: restores and the three purchase types go through a token refresh;
            // any other type goes straight to handlePurchaseResult.
            if (purchaseType != SyncTrigger.RESTORE
                    && purchaseType != SyncTrigger.PURCHASE_IN_APP
                    && purchaseType != SyncTrigger.PURCHASE_SUBS
                    && purchaseType != SyncTrigger.PURCHASE_CONSUME) {
                handlePurchaseResult(purchaseType);
            } else {
                SignInManager.getInstance().requestTokenRefresh(true, false, purchaseType);
            }
        } else {
            // ────── No sign-in required ──────
            if (awaitingPurchase) {
                if (purchaseInfo != null) {
                    if (purchaseInfo.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        unlockTemplates();
                    } else if (shouldFinishBilling) {
                        showPurchaseSuccessDialog();
                        unlockTemplates();
                    }

                    handlePurchaseData(purchaseInfo);
                }
            } else {
                dismissDialog();
            }

            // Handle restore
            if (purchaseType == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, alreadyRestoredMessage);
                handlePurchaseData(purchaseInfo);
            }

            if (purchaseInfo != null) {
                purchaseInfo.isAutoRenewing();
            }

            // After an offer was shown the current plan is resolved again; otherwise product
            // details are refreshed.
            if (isOfferShown) {
                resolveCurrentPlan();
            } else {
                refreshProductDetails();
            }

            // ────── Update UI ──────
            if (shouldFinishBilling) {
                hideSubscriptionViews();
                showContentState();
                if (closeLayout != null)
                    closeLayout.setVisibility(View.GONE);
                hideSubsViews();
                if (optionsLayout != null)
                    optionsLayout.setVisibility(View.GONE);
                hidePlanLayouts();
                showDefaultLayout();
                String baseUrl = ApiConstants.BASE_URL;
                if (featureCard != null)
                    featureCard.setVisibility(View.GONE);
                if (closeImage != null)
                    closeImage.setVisibility(View.GONE);
                if (consumeLayout != null)
                    consumeLayout.setVisibility(View.VISIBLE);

            } else {
                // Otherwise premium access depends on the active plan ID, which must be non-null,
                // being in the SKU list or the trial list. Options and info rows are then shown
                // and prices redrawn.
                String productId = getActivePlanId();
                if (!productId.isEmpty() && (containsInSkuList(productId) || isInTrialList(productId))) {
                    showPrimaryLayout();
                    hasPremiumAccess = true;
                } else {
                    hasPremiumAccess = false;
                }
                refreshPriceInfo();
                if (optionsLayout != null)
                    optionsLayout.setVisibility(View.VISIBLE);
                if (optionsLayout != null)
                    optionsLayout.setVisibility(View.VISIBLE);
                if (infoRow != null)
                    infoRow.setVisibility(View.VISIBLE);
                updatePriceDetails("userHasPurchasedPremiumSubs() \n> ");
                updatePlanView();
            }
        }
        // ────── Send purchase analytics ──────
        if (analyticsPending) {
            analyticsPending = false;
            Bundle bundle = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                bundle.putString("purchase_from ", isFrom);
            if (comeFrom != null && !comeFrom.isEmpty())
                bundle.putString("is_from", comeFrom);
            if (templateId != null && !templateId.isEmpty())
                bundle.putString("template_id", templateId);
            if (templateName != null && !templateName.isEmpty())
                bundle.putString("template_name", templateName);
            if (categoryName != null && !categoryName.isEmpty())
                bundle.putString("category_name", categoryName);
            if (isPro != null && !isPro.isEmpty())
                bundle.putString("is_pro", isPro);
            if (templateType != null && !templateType.isEmpty())
                bundle.putString("template_type", templateType);
            if (searchText != null && !searchText.isEmpty())
                bundle.putString("search_text", searchText);
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            // A subscription purchase reports the selected plan's ID; the one-time or offer path
            // reports the lifetime ID from getProductId(4).
            if (currentPlanId.equals(inactiveStateKey)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (currentPlanId.equals(activeStateKey)) {
                bundle.putString("purchase_product_id", getProductId(4));
            }
            if (itemName != null && !itemName.isEmpty())
                bundle.putString("name", itemName);
            // Per-source event, e.g. comeFrom "home" gives "purchase_success_from_home"; the same
            // bundle is also logged under a common event name.
            String eventName = "purchase_success_from_" + comeFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, eventName);
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, "y_t_s_f_common");
            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logIapEvent(purchaseInfo);
        }
    }

    /**
     * Marks the monthly card as selected: subscription views are hidden, then the card gets a
     * bordered background tinted by borderColor and fillColor, with no elevation. planFooterLayout
     * is shown even when the fragment is detached.
     */
    public final void showPlanCard() {
        hideSubscriptionViews();
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            View cardLayout = monthlyCardLayout;
            if (cardLayout != null && cardView != null) {
                String strokeColor = borderColor;
                try {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded() && cardLayout != null) {
                        // The drawable is cast to GradientDrawable to set stroke and fill; a wrong
                        // drawable type or a bad color string throws, which is caught and leaves
                        // the card's previous background.
                        GradientDrawable drawable = (GradientDrawable) ResourceHelper.getDrawable(hostActivity,
                                R.drawable.border_rect_gray_festival_paywall);
                        if (drawable != null) {
                            if (strokeColor != null && !strokeColor.isEmpty()) {
                                // Stroke width is 1 dp converted to pixels, e.g. 3 px at density
                                // 3.0.
                                drawable.setStroke((int) DisplayUtils.dpToPx(1.0F, hostActivity), AppUtils2.parseColor(strokeColor));
                            }
                            if (fillColor != null && !fillColor.isEmpty()) {
                                drawable.setColor(AppUtils2.parseColor(fillColor));
                            }
                        }
                        cardLayout.setBackground(drawable);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                cardView.setCardElevation(0.0F);
            }
        }
        if (planFooterLayout != null) {
            planFooterLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The context must be an Activity: the cast is outside the try and throws for anything else.
     */
    @Override
    public final void onAttach(Context context) {
        hostActivity = (Activity) context;
        eventTracker = new BitmapPool(context, 10);

        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                Bundle args = getArguments();
                if (args != null) comesFromMarketplace = args.getBoolean("is_come_from_marketplace", false);
                String storedConfig;
                // Marketplace paywalls read their JSON from PlannerHost; all others read it from
                // BillingManager.
                if (comesFromMarketplace) {
                    storedConfig = PlannerHost.getInstance().getMarketplacePaywallConfig();
                } else {
                    storedConfig = BillingManager.getPaywallConfig();
                }
                // Missing, empty, unparsable or invalid config falls back to applyPaywallConfig. A
                // valid config applies the default plan colors only when the two global flags for
                // its source are both false. loadPlanColors runs on every path that doesn't throw.
                if (storedConfig != null && !storedConfig.isEmpty()) {
                    festivalPlanConfig = JsonUtils.getConfigParser().fromJson(
                            storedConfig,
                            new AsyncResult<>(FestivalPaywallResponse.class)
                    );
                    if (!UtilityKit.getInstance().isValidConfig(festivalPlanConfig)) {
                        applyPaywallConfig();
                    } else if (comesFromMarketplace
                            ? !AppUtils2.isBannerShown && !AppUtils2.isDialogShowing
                            : !AppUtils2.isPremiumChecked && !AppUtils2.isTutorialShown) {
                        applyDefaultPlanColors();
                    }
                } else {
                    applyPaywallConfig();
                }
                loadPlanColors();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            applyPaywallConfig();
        }
        // super.onAttach runs after the configuration has been read; the two singletons are
        // initialized on each attach.
        super.onAttach(context);
        AdConfigManager.getInstance().initialize();
        ColorStepAction.getInstance().initialize();
    }

    @Override
    public final void onClick(View v) {
        // cancelRetry runs on every tap before it is dispatched, including link and close taps.
        cancelRetry();

        switch (v.getId()) {
            case R.id.SuccessFaq:
            case R.id.faq: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        // Link taps open the URL in a browser; if that throws, a "no app found"
                        // toast is shown instead.
                        openUrlInBrowser(hostActivity, faqLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.SuccessSupport:
            case R.id.support: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openUrlInBrowser(hostActivity, supportLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.btnClose: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    dismissDialog();
                }
                break;
            }

            // Offer tap: picks the one-time path (activeStateKey, code 0), restyles the cards,
            // logs the click, and starts a purchase only when isCurrentPlanDefault then holds,
            // marking isFirstLaunch2 first.
            case R.id.containerOfferPurchase: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = activeStateKey;
                    selectedPlanType = 0;

                    applyFestivalStyle();
                    showPlanCard();
                    showScholarshipOrOffer();

                    logPurchaseClick();

                    if (isCurrentPlanDefault()) {
                        isFirstLaunch2 = true;
                        startPurchase();
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, 800);
                }
                break;
            }

            case R.id.containerOneTimePurchase: {
                if (clickable) {
                    clickable = false;
                    // Acts only if isCurrentPlanDefault is false before the tap; the inner check
                    // runs after currentPlanId became activeStateKey, so it can give a different
                    // result.
                    if (!isCurrentPlanDefault()) {
                        currentPlanId = activeStateKey;
                        selectedPlanType = 0;

                        applyFestivalStyle();
                        showPlanCard();
                        showScholarshipOrOffer();

                        logPurchaseClick();

                        if (isCurrentPlanDefault()) {
                            isFirstLaunch2 = true;
                            startPurchase();
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, 800);
                }
                break;
            }

            case R.id.layBtnConsume: {
                String baseUrl = ApiConstants.BASE_URL;
                break;
            }

            // In-app purchase
            case R.id.layInAppPurchase: {
                // Unlike the offer buttons this leaves selectedPlanType and the card styling
                // unchanged.
                if (clickable) {
                    clickable = false;

                    currentPlanId = activeStateKey;

                    logPurchaseClick();
                    if (isCurrentPlanDefault()) {
                        startPurchase();
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, 800);
                }
                break;
            }

            // Plan-card taps all follow this pattern. Re-tapping the selected plan only reposts
            // delayedClickTask with the previous clickDelay. Example: tapping six months while
            // monthly is selected sets code 2, restyles, and posts after 1000 ms if
            // checkSubscriptionStatus was needed.
            case R.id.layParentOneMonth: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    if (selectedPlanType != 1) {
                        selectedPlanType = 1;

                        showPlanCard();
                        updatePlanView();

                        if (isSubscriptionPlanActive()) {
                            clickDelay = 1000;
                            checkSubscriptionStatus();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, clickDelay);
                }
                break;
            }

            case R.id.layParentSixMonths: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    if (selectedPlanType != 2) {
                        selectedPlanType = 2;

                        showPlanCard();
                        updatePlanView();

                        if (isSubscriptionPlanActive()) {
                            clickDelay = 1000;
                            checkSubscriptionStatus();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, clickDelay);
                }
                break;
            }

            case R.id.layParentTwelveMonths: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    if (selectedPlanType != 3) {
                        selectedPlanType = 3;

                        showPlanCard();
                        updatePlanView();

                        if (isSubscriptionPlanActive()) {
                            clickDelay = 1000;
                            checkSubscriptionStatus();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, clickDelay);
                }
                break;
            }

            case R.id.layParentWeek: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    if (selectedPlanType != 5) {
                        selectedPlanType = 5;

                        showPlanCard();
                        updatePlanView();

                        if (isSubscriptionPlanActive()) {
                            clickDelay = 1000;
                            checkSubscriptionStatus();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, clickDelay);
                }
                break;
            }

            // Subscription purchase
            case R.id.laySubsPurchase: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    checkSubscriptionStatus();
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, 800);
                }
                break;
            }

            case R.id.txtSuccessPrivacyPolicyLink:
            case R.id.txtViewPrivacyPolicyLink: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openUrlInBrowser(hostActivity, privacyPolicyLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.txtSuccessTermsOfUseLink:
            case R.id.txtViewTermsOfUseLink: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openUrlInBrowser(hostActivity, termsOfUseLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            // Restore taps skip the clickable debounce. The request is tagged RESTORE, the type
            // that handlePurchaseResult and onPurchaseValidated check before showing restore
            // messages.
            case R.id.txtViewRestorePurchase: {
                BillingManager.getInstance().restorePurchases(true, SyncTrigger.RESTORE);
                break;
            }

            default:
                break;
        }
    }
}
