/*
 * Drives a bottom-sheet paywall: it works out which product the user already owns from purchase
 * JSON stored in AppPreferences, fills three review cards and the most-popular plan card, and
 * reacts to purchase callbacks by showing success dialogs, changing which plan rows are visible
 * and logging analytics. Product ids are kept in many string fields that the plan-selection
 * methods copy between, and planMode picks which of them counts as the chosen product.
 * onPurchaseStatus and onPurchaseCompleted both go through updateUiAfterPurchase.
 * onPurchaseVerified stores the purchase first and then either asks for a token refresh when
 * signed in or updates the screen itself.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.card.MaterialCardView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View fields are checked for null before almost every use; bindFeedbackReviews instead relies on
 * its catch-all, so a missing view there stops the binding partway.
 */
public class PurchaseFragment4 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public TextView desc3Text;
    public TextView reviewTitle1;
    public TextView reviewTitle2;
    public TextView reviewTitle3;
    public TextView date1Text;
    public TextView date2Text;
    public TextView date3Text;
    public RelativeLayout bannerContainer;
    public RelativeLayout errorOverlay;
    public RelativeLayout extraOfferLayout;
    public LinearLayout eighthRow;
    public View rootView;
    public LinearLayout containerSubsDetails;
    public LinearLayout planListLayout;
    public LinearLayout bottomLayout;
    public LinearLayout seventhRow;
    public Activity hostActivity;
    public FragmentActivity fragmentActivity;
    public AnalyticsEvent purchaseItem;
    public DialogHelper billingCallback;
    /**
     * Position passed to updatePlanSelection when billing is unsupported; the value 1 moves
     * annualPriceRaw into one of the plan lists.
     */
    public int displayPlanMode;
    public ImageView backgroundImage;
    public MaterialCardView cardView;
    public ImageView arrowView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView descriptionText;
    public TextView headerText3;
    public TextView periodLabelText;
    public ImageView reviewImage1;
    public ImageView reviewImage2;
    public ImageView reviewImage3;
    public LinearLayout buttonContainer;
    public TextView footerText;
    public TextView name2Text;
    public TextView name3Text;
    public RelativeLayout cardMostPopular;
    public TextView country1Text;
    public TextView country2Text;
    public TextView country3Text;
    public TextView desc1Text;
    public CardView cardContainer;
    public TextView desc2Text;
    /**
     * Chooses the product in getSelectedProductId (1, 2, 3 or 5; anything else gives ""); 3 also
     * selects the trial branch of showPurchaseSuccessDialog.
     */
    public int planMode = 0;
    public String logTag = "PlanWiz";
    /**
     * Fallback result of getActivePurchaseId when the verified transaction does not match the
     * stored order; also copied into lastPurchasedPlanId when billing is unsupported.
     */
    public String purchasedPlanId = "";
    public String currencyCode = "";
    /**
     * Read and possibly cleared by updatePlanSelection, so its value depends on how often that
     * method has run.
     */
    public String annualPriceRaw = "";
    public String monthlyProductId = "";
    public String grantedProductId = "";
    public String lifetimeProductId = "";
    public String freeTrialTwelveMonthlyPurchaseId = "";
    public String featureTextOne = "";
    public String productDescription = "";
    public String monthlyPriceLabel = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String featureTextTwo = "";
    public String activeSubscriptionId = "";
    public String featureTextFour = "";
    public String annualPromoId = "";
    /**
     * These lists are filled only after a contains check, so each id appears in them at most once.
     */
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList festivalPlans = new ArrayList<>();
    /**
     * Fields from here to lifetimePriceText are the slots that getProductIdByIndex returns for
     * indexes 4, 5, 1, 2 and 3.
     */
    public String lastPurchasedPlanId = "";
    public String pendingPlanId = "";
    public String monthlyPriceText = "";
    public String grantedSku = "";
    public String lifetimePriceText = "";
    /**
     * selectedSku is compared with orderId and defaultSku to choose which product id goes into the
     * purchase analytics bundle.
     */
    public String selectedSku = "";
    public String defaultSku = "";
    public String orderId = "";
    /**
     * Gates the success dialog in both purchase paths and is cleared by showPurchaseSuccessDialog,
     * even when the fragment is detached and no dialog is shown.
     */
    public boolean hasIntroOffer = false;
    public String yearlyPlanId = "";
    public String biannualPromoId = "";
    public String trialPlanId = "";
    public String bonusPlanId = "";
    public String bonusProductId = "";
    public String activeSixMonthlyAmount = "";
    public String errorMessage = "";
    public String bannerTitle = "";
    public String bannerBody = "";
    public String cancelledBanner = "";
    public String cancelledBannerMessage = "";
    public String defaultProductName = "";
    public String currencySuffix = "";
    public String periodSuffix = "";
    public String bonusMessage = "";
    public String purchaseReferrer = "";
    public String nothingToRestoreMessage = "";
    public String restoreSuccessMessage = "";
    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String fromScreen = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * One-shot flag: onPurchaseVerified logs the success events only while it is true and resets
     * it first, so a repeated verification logs nothing.
     */
    public boolean analyticsPending = false;
    public String festivalName = "";
    /**
     * Color strings go through AppUtils2.parseColorSafe; an empty or null value leaves the
     * drawable's own color in place.
     */
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    /**
     * When set, a logged-out verification calls onPlanSelected again.
     */
    public boolean isPlansFailed = false;
    public boolean hasPremiumSubs = false;

    // Returns the product id of the stored purchase, checked against the verified subscription when required
    public final String getActivePurchaseId() {
        // Without billing support no branch runs and the result stays "".
        boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
        String result = "";
        if (billingSupported) {
            boolean verifyTransactionIds = ApiConstants.VERIFY_TRANSACTION_IDS;
            PurchaseInfo purchaseInfo = null;
            // Verification applies only when the flag is on and the subscription state is not -1;
            // otherwise the else-if branch below reads the stored purchase directly.
            if (verifyTransactionIds && AppPreferences.getInstance().getSubscriptionState() != -1) {
                String purchaseId;
                String originalTransactionId;
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    SubscriptionInfo subscriptionInfo;
                    try {
                        Gson converter = GsonProvider.create();
                        String verifiedDetails = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                        // A parse failure is caught and leaves subscriptionInfo null, which makes
                        // both ids "" below.
                        subscriptionInfo = (SubscriptionInfo) converter.fromJson(verifiedDetails, new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        subscriptionInfo = null;
                    }
                    if (subscriptionInfo != null && subscriptionInfo.getPurchaseId() != null) {
                        subscriptionInfo.getPurchaseId();
                        purchaseId = subscriptionInfo.getPurchaseId();
                        if (subscriptionInfo.getOriginalTransactionId() != null) {
                            originalTransactionId = subscriptionInfo.getOriginalTransactionId();
                        } else {
                            originalTransactionId = "";
                        }
                    } else {
                        originalTransactionId = "";
                        purchaseId = "";
                    }
                } else {
                    originalTransactionId = "";
                    purchaseId = "";
                }
                String storedOrderId = "";
                // The stored order id is kept only when the stored purchase has at least one
                // non-empty product id; otherwise it stays "".
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseUtils.isStoredPurchaseIgnored()) {
                    try {
                        Gson converter = GsonProvider.create();
                        String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                        purchaseInfo = (PurchaseInfo) converter.fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (purchaseInfo != null && PurchaseUtils.getProductCount(purchaseInfo) > 0) {
                        Iterator iterator = PurchaseIterables.productIds(purchaseInfo);
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                storedOrderId = purchaseInfo.getOrderId();
                                break;
                            }
                        }
                    }
                }
                // Example: transaction "A" and stored order "A" give the verified purchaseId; "A"
                // with "B" or "" give purchasedPlanId. An empty transaction id skips this block
                // and returns "", because the else-if branch is not taken in this path.
                if (originalTransactionId != null && !originalTransactionId.isEmpty()) {
                    if (storedOrderId != null && !storedOrderId.isEmpty()) {
                        if (originalTransactionId.equals(storedOrderId)) {
                            return purchaseId;
                        }
                        return purchasedPlanId;
                    }
                    return purchasedPlanId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseUtils.isStoredPurchaseIgnored()) {
                try {
                    Gson converter = GsonProvider.getDefault();
                    String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                    purchaseInfo = (PurchaseInfo) converter.fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseInfo != null && PurchaseUtils.getProductCount(purchaseInfo) > 0) {
                    Iterator iterator = PurchaseIterables.productIds(purchaseInfo);
                    while (iterator.hasNext()) {
                        String productId = (String) iterator.next();
                        if (productId != null && productId.length() > 0) {
                            result = productId;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Expects at least three objects, each with gender, name, desc, country, title and date. A
     * missing index or key throws JSONException into the catch-all, so earlier cards stay filled
     * and later ones keep their old text.
     */
    public final void bindFeedbackReviews(JSONArray reviews) {
        try {
            JSONObject review1 = reviews.getJSONObject(0);
            String gender1 = review1.getString("gender");
            String name1 = review1.getString("name");
            String desc1 = review1.getString("desc");
            String country1 = review1.getString("country");
            String title1 = review1.getString("title");
            String date1 = review1.getString("date");

            // The gender match ignores case ("m" and "M" both pick the male avatar); any other
            // value, including "", picks the female one.
            if (gender1.equalsIgnoreCase("M")) {
                purchaseType(reviewImage1, com.planner.journal.R.drawable.ic_feedback_userprofile_m1);
            } else {
                purchaseType(reviewImage1, com.planner.journal.R.drawable.ic_feedback_userprofile_f1);
            }

            // The first reviewer's name goes into footerText with ", " added, so it reads as
            // "name, " before the country text.
            footerText.setText(name1+", ");
            country1Text.setText(country1);
            desc1Text.setText(desc1);
            reviewTitle1.setText(title1);
            date1Text.setText(date1);
            JSONObject review2 = reviews.getJSONObject(1);
            String gender2 = review2.getString("gender");
            String name2 = review2.getString("name");
            String desc2 = review2.getString("desc");
            String country2 = review2.getString("country");
            String title2 = review2.getString("title");
            String date2 = review2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                purchaseType(reviewImage2, com.planner.journal.R.drawable.ic_feedback_userprofile_m2);
            } else {
                purchaseType(reviewImage2, com.planner.journal.R.drawable.ic_feedback_userprofile_f2);
            }

            name2Text.setText(name2+", ");
            country2Text.setText(country2);
            desc2Text.setText(desc2);
            reviewTitle2.setText(title2);
            date2Text.setText(date2);
            JSONObject review3 = reviews.getJSONObject(2);
            String gender3 = review3.getString("gender");
            String name3 = review3.getString("name");
            String desc3 = review3.getString("desc");
            String country3 = review3.getString("country");
            String title3 = review3.getString("title");
            String date3 = review3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                purchaseType(reviewImage3, com.planner.journal.R.drawable.ic_feedback_userprofile_m3);
            } else {
                purchaseType(reviewImage3, com.planner.journal.R.drawable.ic_feedback_userprofile_f3);
            }

            name3Text.setText(name3+", ");
            country3Text.setText(country3);
            desc3Text.setText(desc3);
            reviewTitle3.setText(title3);
            date3Text.setText(date3);


        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Same handling as onPurchaseCompleted: both route into updateUiAfterPurchase with the reason.
     */
    @Override
    public final void onPurchaseStatus(SyncTrigger uiUpdateReason) {
        updateUiAfterPurchase(uiUpdateReason);
    }

    /**
     * Does nothing when the host is gone or the fragment is not added. Any parse or drawable
     * failure is caught and leaves the card as it was.
     */
    public final void applyPopularPlanStyle() {
        try {
            if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;

        if (headerText3 != null && mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
            headerText3.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
        }

        if (cardMostPopular != null) {
            // The colors are applied only when the background is a LayerDrawable with
            // GradientDrawable layers; any other shape leaves the card background unchanged.
            Drawable bgDrawable = ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

            if (bgDrawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) bgDrawable;

                // First layer (stroke)
                Drawable firstLayer = layerDrawable.getDrawable(0);
                if (firstLayer instanceof GradientDrawable) {
                    GradientDrawable stroke = (GradientDrawable) firstLayer;
                    if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                        // The border is 1.2dp converted to pixels and cut to an int, e.g. 1.2 ×
                        // 2.0 density = 2.4 → 2px.
                        int strokeWidth = (int) DensityUtils.dpToPx(1.2f, hostActivity);
                        stroke.setStroke(strokeWidth, AppUtils2.parseColorSafe(mostPopularBorderColor));
                    }
                }

                // Second layer (background color)
                Drawable secondLayer = layerDrawable.getDrawable(1);
                if (secondLayer instanceof GradientDrawable) {
                    GradientDrawable fill = (GradientDrawable) secondLayer;
                    if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                        fill.setColor(AppUtils2.parseColorSafe(mostPopularBgColor));
                    }
                }

                cardMostPopular.setBackground(layerDrawable);
            }

        }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Shared end step of the purchase callbacks; the bottom call to onPlanSelected always runs
     * once billing is supported.
     */
    public final void updateUiAfterPurchase(SyncTrigger uiUpdateReason) {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            // Billing unsupported: the product ids are copied into the display slots read by
            // getProductIdByIndex, then prices and rows are refreshed from those slots.
            pendingPlanId = updatePlanSelection(displayPlanMode);
            monthlyPriceText = monthlyProductId;
            grantedSku = grantedProductId;
            lifetimePriceText = lifetimeProductId;
            lastPurchasedPlanId = purchasedPlanId;
            if (uiUpdateReason == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, nothingToRestoreMessage);
            }
            resolvePriceAmount();
            updateRowVisibility();
            displayPurchaseSelection("setUiAfterValidation() \n> ");
            return;
        }

        // Stays null when there are no verified details or they fail to parse, and then the
        // intro-offer and restore reports below are skipped.
        SubscriptionInfo subscriptionInfo = null;
        try {
            if ((AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                    && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty())) {
                subscriptionInfo = (SubscriptionInfo) GsonProvider.create().fromJson(
                        AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The dialog needs an auto-renew status of exactly "1" or a default selected SKU, but the
        // purchase report is sent whenever an intro offer is pending, with or without a dialog.
        if (hasIntroOffer && (subscriptionInfo != null)) {
            if (subscriptionInfo.getAutoRenewStatus() != null &&
                subscriptionInfo.getAutoRenewStatus().equals("1")) {
                showPurchaseSuccessDialog();
                unlockLockedTemplates();
            } else if (isSelectedSkuDefault()) {
                showPurchaseSuccessDialog();
                unlockLockedTemplates();
            }

            PurchaseResponse purchaseResponse = new PurchaseResponse();
            purchaseResponse.setPurchaseID(subscriptionInfo.getPurchaseId());
            fillPurchaseDetails(purchaseResponse);

            VolleyOwner volleyOwner = VolleyOwner.getInstance();
            Objects.toString(purchaseItem);
            // The report goes out on a background executor, so this method does not wait for it.
            volleyOwner.submit(purchaseItem, ExecutorType.BACKGROUND);
        }

        // On a restore with a pending intro offer the report is sent twice, once above and once
        // here.
        if (uiUpdateReason == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, restoreSuccessMessage);

            if (subscriptionInfo != null) {
                PurchaseResponse purchaseResponse = new PurchaseResponse();
                purchaseResponse.setPurchaseID(subscriptionInfo.getPurchaseId());
                fillPurchaseDetails(purchaseResponse);
                VolleyOwner volleyOwner = VolleyOwner.getInstance();
                Objects.toString(purchaseItem);
                volleyOwner.submit(purchaseItem, ExecutorType.BACKGROUND);
            }
        }

        if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
            subscriptionInfo.getAutoRenewStatus().equals("1");
        }

        // UI updates
        if (isSelectedSkuDefault()) {
            hideLoadingViews();
            showContentState();
            if (bannerContainer != null) bannerContainer.setVisibility(View.GONE);
            hideUpgradeBanners();
            if (containerSubsDetails != null) containerSubsDetails.setVisibility(View.GONE);
            hidePlanViews();
            resetPlanLayouts();
        } else {
            showContentState();
            hideLoadingViews();
            refreshPlanState();
        }
        onPlanSelected();
    }

    /**
     * Fallback order: parsed formatted price, then currency code, then defaultProductName.
     * Example: price parsing gives "" and the code is "USD", so the result is "USD".
     */
    public final String getProductDisplayName(ProductPricing product) {
        String price = product.formattedPrice;
        String currencyCode = product.priceCurrencyCode;

        String parsedPrice = Logger2.formatPrice(price);

        if (parsedPrice != null && !parsedPrice.isEmpty())
            return parsedPrice;
        if (currencyCode != null && !currencyCode.isEmpty())
            return currencyCode;
        return defaultProductName;
    }

    /**
     * Each row is null-checked, so this is harmless before the views exist.
     */
    public final void showPlanViews() {
        if (eighthRow != null) {
            eighthRow.setVisibility(View.VISIBLE);
        }
        if (seventhRow != null) {
            seventhRow.setVisibility(View.VISIBLE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps 1–5 to the display-slot fields; any other index gives "". Index 4 is used for analytics
     * and index 5 by getSelectedProductId.
     */
    public final String getProductIdByIndex(int productIndex) {
        String productId = "";
        switch (productIndex) {

            case 1:
                productId = monthlyPriceText;
                break;

            case 2:
                productId = grantedSku;
                break;

            case 3:
                productId = lifetimePriceText;
                break;
            case 4:
                productId = lastPurchasedPlanId;
                break;

            case 5:
                productId = pendingPlanId;
                break;

            default:
                break;
        }
        return productId;

    }

    /**
     * Trial mode shows PreTrialSuccessDialog and returns; every other case shows
     * PurchaseSuccessDialog. Both are skipped when the activity is gone, the fragment is not added
     * or there is no fragment manager.
     */
    public final void showPurchaseSuccessDialog() {

        // --- Trial Success ---
        if (planMode == 3 && ApiConstants.SHOW_TRIAL_SUCCESS_DIALOG) {

            RemoteTrialConfig config =
                    ResultCallback6.getTemplateInstance().getTrialConfig();

            // A missing remote config counts as reminders off, so no alarm is scheduled and the
            // dialog gets false.
            boolean showFullDialog = (config != null && config.isReminderEnabled());

            int trialDays = Logger2.getTrialDays(
                    freeTrialTwelveMonthlyPurchaseId,
                    "PURCHASE_FREE_TRIAL_SCREEN",
                    "> showPurchaseSuccessFullDialog() \n",
                    hostActivity
            );

            if (showFullDialog) {
                ReminderScheduler reminderScheduler = new ReminderScheduler(hostActivity);

                Calendar calendar = Calendar.getInstance();
                // A 7-day trial sets the reminder 120 hours ahead and any other length 48 hours.
                // Seconds and milliseconds are zeroed, e.g. 10:15:42 on day 0 becomes 10:15:00 on
                // day 5.
                calendar.add(Calendar.HOUR_OF_DAY, trialDays == 7 ? 120 : 48);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // The time is stored before the alarm is scheduled, which lets
                // scheduleFreeTrialAlarm use the stored preference.
                AppPreferences.getInstance()
                        .setFreeTrialNotificationTime(calendar.getTimeInMillis());
                reminderScheduler.scheduleFreeTrialAlarm();
            }

            hasIntroOffer = false;

            if (!AppUtils2.isContextAlive(fragmentActivity) ||
                    !isAdded()) return;

            FragmentManager fm =
                    fragmentActivity.getSupportFragmentManager();
            if (fm == null) return;

            PreTrialSuccessDialog dialog =
                    new PreTrialSuccessDialog(
                            fragmentActivity,
                            showFullDialog,
                            trialDays,
                            new ActionDispatcher(this, 20)
                    );

            dialog.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
            );

            dialog.show(fm, PreTrialSuccessDialog.class.getName());
            return;
        }

        hasIntroOffer = false;

        if (!AppUtils2.isContextAlive(fragmentActivity) ||
                !isAdded()) return;

        FragmentManager fm =
                fragmentActivity.getSupportFragmentManager();
        if (fm == null) return;

        FragmentActivity activity = fragmentActivity;
        // Every display field starts empty with the close button and animation on and plan type 1;
        // only the activity and this fragment as listener carry state.
        PurchaseSuccessDialog dialog = new PurchaseSuccessDialog();
        dialog.isDismissed = false;
        dialog.featureList = new ArrayList<>();
        dialog.titleText = "";
        dialog.subtitleText = "";
        dialog.messageText = "";
        dialog.buttonText = "";
        dialog.titleColor = "";
        dialog.subtitleColor = "";
        dialog.showCloseButton = true;
        dialog.showAnimation = true;
        dialog.planType = 1;
        dialog.messageColor = "";
        dialog.buttonTextColor = "";
        dialog.buttonBgColor = "";
        dialog.backgroundColor = "";
        dialog.imageUrl = "";
        dialog.animationUrl = "";
        dialog.planName = "";
        dialog.planPrice = "";
        dialog.planPeriod = "";
        dialog.purchaseDate = "";
        dialog.expiryDate = "";
        dialog.orderId = "";
        dialog.activity = activity;
        dialog.listener = this;


        dialog.setStyle(
                DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Light_NoTitleBar_Fullscreen
        );

        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
            comeFromOnboarding.equals("get_started");
        }
        dialog.show(fm, PurchaseSuccessDialog.class.getName());
    }

    /**
     * Position 1 moves annualPriceRaw into festivalPlans (paywall hidden, festival offer on) or
     * into inactiveWeeklyIds (clearing annualPriceRaw) and returns "". Other positions take the id
     * out of both lists and return it. Example: "x" at position 1 in the second case sets
     * annualPriceRaw to "" and lists "x"; a later call at position 2 then returns "".
     */
    public final String updatePlanSelection(int position) {
        String planId = annualPriceRaw;
        if (position == 1) {
            if (!(canShowPaywall()) && BillingManager.getInstance().festivalOfferEnabled) {
                featureTextOne = "";
                if (!festivalPlans.contains(planId)) {
                    festivalPlans.add(planId);
                }
            } else {
                annualPriceRaw = "";
                if (!inactiveWeeklyIds.contains(planId)) {
                    inactiveWeeklyIds.add(planId);

                }
            }
            return "";
        }
        festivalPlans.remove(planId);
        inactiveWeeklyIds.remove(planId);


        return planId;
    }

    /**
     * Any exception while building or showing the survey, such as no usable fragment manager, is
     * caught and only printed.
     */
    public final void showFeedbackDialog() {
        try {
            PurchaseSurveyFragment surveyDialog =
                    new PurchaseSurveyFragment(fragmentActivity);

            // Dismiss events come back through DialogClickHandler with code 0.
            surveyDialog.onDismissCallback =
                    new DialogClickHandler(this, 0);

            surveyDialog.show(
                    fragmentActivity.getSupportFragmentManager(),
                    "fq4");

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Created on the first call and reused afterwards, so later calls keep the first host
     * activity.
     */
    public final DialogHelper setDialogHelper() {
        if (billingCallback == null) {
            billingCallback = new DialogHelper(hostActivity);
        }
        return billingCallback;
    }

    /**
     * Stores the purchase and ad-free flags before any UI work, so a later getActivePurchaseId
     * sees this purchase even if the screen is gone.
     */
    public final void onPurchaseVerified(PurchaseInfo details, boolean isTestPurchase, SyncTrigger uiUpdateReason) {
        if (!canShowPaywall()) {
            if (backgroundImage != null) {
                backgroundImage.setVisibility(View.VISIBLE);
                animateDismiss();
            }
        }

        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getDefault().toJson(details, PurchaseInfo.class));

        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().setAdFreePrivate(true);
        // A stored yearly trial id is activated on every verification, not only the first.
        if (AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty()) {

            ProManager instance = ProManager.getInstance();
            Activity activity = hostActivity;
            String yearlyTrialId = AppPreferences.getInstance().getYearlyTrialId();
            instance.activateYearlyTrial(activity, yearlyTrialId);
        }


        Objects.toString(uiUpdateReason);

        // Signed in: purchase and restore reasons go to a token refresh, which takes over the UI
        // update; any other reason updates the screen here.
        if (SignInManager.isSignedInAndEnabled()) {


            if (uiUpdateReason == SyncTrigger.RESTORE
                    || uiUpdateReason == SyncTrigger.PURCHASE_IN_APP
                    || uiUpdateReason == SyncTrigger.PURCHASE_SUBS
                    || uiUpdateReason == SyncTrigger.PURCHASE_CONSUME) {

                SignInManager.getInstance().requestTokenRefresh(
                        true,
                        false,
                        uiUpdateReason
                );

            } else {
                updateUiAfterPurchase(uiUpdateReason);
            }
        } else {

            // Logged out
            if (hasIntroOffer) {

                if (details != null) {

                    if (details.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();

                    } else if (isTestPurchase) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();

                    }

                    bindProductDetails(details);
                }

            } else {
                if (!"sidemenu".equals(comeFrom)) {
                    dismissPaywall();
                }
            }


            // On restore the details are bound again, which can be a second bind when an intro
            // offer was pending.
            if (uiUpdateReason == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, restoreSuccessMessage);
                bindProductDetails(details);
            }


            if (details != null) {
                details.isAutoRenewing();
            }

            if (isPlansFailed) {
                onPlanSelected();
            }

            // A test purchase clears the plan and banner views and shows errorOverlay in their
            // place.
            if (isTestPurchase) {
                hideLoadingViews();
                showContentState();
                if (bannerContainer != null) bannerContainer.setVisibility(View.GONE);
                hideUpgradeBanners();
                if (containerSubsDetails != null) containerSubsDetails.setVisibility(View.GONE);
                hidePlanViews();
                resetPlanLayouts();
                String globalVar1 = ApiConstants.BASE_URL;

                if (cardView != null) cardView.setVisibility(View.GONE);
                if (arrowView != null) arrowView.setVisibility(View.GONE);

                if (errorOverlay != null) errorOverlay.setVisibility(View.VISIBLE);

            } else {

                String firstPlanId = getFirstPlanId();

                // The extra offer shows only for a non-empty first plan id found in either list;
                // otherwise hasPremiumSubs is reset to false.
                if (!firstPlanId.isEmpty() && (containsInListZ(firstPlanId) || isInFreePlanList(firstPlanId))) {
                    if (extraOfferLayout != null)
                        extraOfferLayout.setVisibility(View.VISIBLE);
                    hasPremiumSubs = true;

                } else {
                    hasPremiumSubs = false;
                }

                resolvePriceAmount();

                if (containerSubsDetails != null)
                    containerSubsDetails.setVisibility(View.VISIBLE);
                if (containerSubsDetails != null)
                    containerSubsDetails.setVisibility(View.VISIBLE);

                if (planListLayout != null) {
                    planListLayout.setVisibility(View.VISIBLE);
                }
                updatePrices("userHasPurchasedPremiumSubs() \n> ");
                refreshPlanState();
            }
        }




        
        // Analytics run after both the signed-in and logged-out branches, each key added only when
        // its value is non-empty.
        if (analyticsPending) {
            analyticsPending = false;

            Bundle bundle = new Bundle();

            if (fromScreen != null && !fromScreen.isEmpty())
                bundle.putString("purchase_from ", fromScreen);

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

            // The product id comes from the plan mode when selectedSku matches orderId, from
            // lastPurchasedPlanId when it matches defaultSku, and is left out otherwise.
            if (selectedSku.equals(orderId))
                bundle.putString("purchase_product_id", getSelectedProductId());
            else if (selectedSku.equals(defaultSku)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (festivalName != null && !festivalName.isEmpty())
                bundle.putString("name", festivalName);

            // The per-source event name includes comeFrom as is, so an empty source logs
            // "purchase_success_from_".
            String evt1 = "purchase_success_from_" + comeFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, evt1);

            // The shared event name depends on canShowPaywall, and the same bundle is sent under
            // both names.
            String commonEvt = canShowPaywall()
                    ? "y_t_s_f_common"
                    : "p_s_f_common";

            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, commonEvt);
            Analytics2.getDefaultInstance().logFbPurchaseEvents(details);
            Analytics2.getDefaultInstance().logPurchaseEvents(details);
            Analytics2.getDefaultInstance().logIapEvent(details);

        }

    }

    /**
     * Same handling as onPurchaseStatus.
     */
    @Override
    public final void onPurchaseCompleted(SyncTrigger uiUpdateReason) {
        updateUiAfterPurchase(uiUpdateReason);
    }

    /**
     * Modes 0 and 4 and any unknown mode give "", so the analytics bundle then records an empty
     * product id.
     */
    public final String getSelectedProductId() {
        switch (planMode) {
            case 1:
                return monthlyPriceText;
            case 2:
                return grantedSku;
            case 3:
                return lifetimePriceText;
            case 5:
                return getProductIdByIndex(5);
            default:
                return "";
        }
    }
}
