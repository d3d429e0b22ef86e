package unnamed;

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A {@link BottomSheetDialogFragment} that presents the purchase screen and updates it
 * after a purchase has been validated.
 */
public class PurchaseFragmentD extends BottomSheetDialogFragment implements View.OnClickListener,
        PurchaseListener,
        PurchaseStateListener {
    public TextView reviewTitle2;
    public TextView reviewTitle3;
    public TextView testimonialDate1;
    public TextView testimonialDate2;
    public TextView testimonialDate3;
    public RelativeLayout cardLayoutOne;
    public RelativeLayout cardLayoutThree;
    public RelativeLayout cardLayoutSeven;
    public LinearLayout footerLayout;
    public LinearLayout containerLayout;
    public View dividerView;
    public LinearLayout planLayout;
    public ImageView closeButton;
    public Activity hostActivity;
    public LinearLayout containerS;
    public FragmentActivity fragmentActivity;
    public LinearLayout containerT;
    public AnalyticsHelper currentPurchaseItem;
    public LinearLayout containerU;
    public DesignRepository designRepository;
    public int onlyTwoPlansFlag;
    public ImageView backButton;
    public MaterialCardView cardView;
    public ImageView closeButton2;
    public TextView titleText;
    public TextView subtitleText;
    public TextView popularBadgeText;
    public ImageView imgUserProfile1;
    public ImageView imgUserProfile2;
    public LinearLayout contentLayout;
    public ImageView imgUserProfile3;
    public TextView reviewName1;
    public TextView reviewName2;
    public TextView reviewName3;
    public TextView reviewCountry1;
    public TextView reviewCountry2;
    public TextView reviewCountry3;
    public RelativeLayout cardMostPopular;
    public TextView reviewDesc1;
    public TextView reviewDesc2;
    public TextView reviewDesc3;
    public CardView cardOneMonth;
    public TextView reviewTitle1;
    public int currentState = 0;
    public String logTag = "PlanWiz";
    public String adFreePurchaseId = "";
    public String lifetimeOfferKey = "";
    public String monthlyPlanIdAlt = "";
    public String basicPlanIdAlt = "";
    public String offerCodeIdAlt = "";
    public String activePlanName = "";
    public String currentPlanLabel = "";
    public String lifetimePlanId = "";
    public String analyticsSource = "";
    public String lifetimeOfferId = "";
    public String familyKeyA = "";
    public String bundleKeyC = "";
    public String familyKeyB = "";
    public String familyKeyC = "";
    public String logBuffer = "";
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList activeKeys = new ArrayList<>();
    public final ArrayList activePlans = new ArrayList<>();
    public String adFreeSelectedId = "";
    public String lastPlanName = "";
    public String monthlyPlanKey = "";
    public String basicPlanId = "";
    public String offerCodeId = "";
    public String selectedMode = "";
    public String currentMode = "";
    public String currentPlan = "";
    public String skuBaseId = "";
    public boolean isSubscriptionFlow = false;
    public String lifetimeOfferLabel = "";
    public String purchaseToken = "";
    public String lifetimeOfferPrefix = "";
    public String bundleOfferPrefix = "";
    public String planSelectionLabel = "";
    public String monthlyDetailFormat = "";
    public String monthlyPriceText = "";
    public String freeBadgeText = "";
    public String monthPerSixMonthText = "";
    public String sixMonthCurrencyLabel = "";
    public String monthlyLabelText = "";
    public String studentSixMonthPerTwelveMonthText = "";
    public String defaultMonthOffer = "";
    public String selectedPurchasePlanKey = "";
    public String monthlyTrialLabel = "";
    public String nothingToRestoreText = "";
    public String restoredSuccessText = "";
    public String comeFrom = "";
    public String screenSource = "";
    public String purchaseFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isProFlag = "";
    public String templateType = "";
    public String searchText = "";
    public boolean pendingSuccessReport = false;
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";
    public boolean hasNoPlans = false;
    public boolean purchaseInProgress = false;

    /**
     * Picks the product id to treat as owned. It returns "" when the user is not purchased, or
     * when the subscription-sync branch finds no original transaction id in the stored
     * subscription info.
     */
    public final String getActivePurchaseId() {
        String activePurchaseId = "";
        if (AppPreferences.getInstance().isPurchased()) {
            // The subscription-sync path compares two stored records. When the transaction id in
            // the subscription info matches the one in the purchase list, the subscription's
            // purchase id is returned. When they differ, or the list has none, adFreePurchaseId is
            // returned instead.
            if (AppConfig.subscriptionSyncEnabled && AppPreferences.getInstance().getSubscriptionType() != -1) {
                SubscriptionInfo mSubscriptionInfo = null;
                if (AppPreferences.getInstance().getSubscriptionInfoJson() != null && !AppPreferences.getInstance().getSubscriptionInfoJson().isEmpty()) {
                    try {
                        // A parse failure is swallowed and leaves mSubscriptionInfo null, so
                        // purchaseId and transactionId stay "" and the method falls through to
                        // return "".
                        mSubscriptionInfo = GsonProvider.getSafeGson().fromJson(AppPreferences.getInstance().getSubscriptionInfoJson(), SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                }
                String purchaseId = "";
                String transactionId = "";
                if (mSubscriptionInfo != null) {
                    if (mSubscriptionInfo.getPurchaseId() != null) {
                        mSubscriptionInfo.getPurchaseId();
                        purchaseId = mSubscriptionInfo.getPurchaseId();
                        transactionId = mSubscriptionInfo.getOriginalTransactionId();
                    }
                }
                String originTransactionID = "";
                PurchaseRecord productList = null;
                // The purchase-list transaction id is read only if the list has at least one
                // non-empty entry. If every entry is null or empty, originTransactionID stays "".
                if ((AppPreferences.getInstance().getPurchaseListJson() != null && !StoreUtils.hasNoStoredItems())) {
                    try {
                        productList = GsonProvider.getSafeGson().fromJson(AppPreferences.getInstance().getPurchaseListJson(), PurchaseRecord.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (productList != null && StoreUtils.sizeOf(productList) > 0) {
                        Iterator iterator = ProductListUtils.iteratorOf(productList);
                        while (iterator.hasNext()) {
                            String next = (String) iterator.next();
                            if (next != null && next.length() > 0) {
                                originTransactionID = productList.getOriginalTransactionId();
                                break;
                            }
                        }
                    }
                }
                // if transactions id are same then premium user with one time else merge user
                if (!transactionId.isEmpty()) {
                    if (!originTransactionID.isEmpty()) {
                        if (transactionId.equals(originTransactionID)) {
                            activePurchaseId = purchaseId;
                        } else {
                            activePurchaseId = adFreePurchaseId;
                        }
                    } else {
                        activePurchaseId = adFreePurchaseId;
                    }
                }

            } else {
                // Without subscription sync, the first non-null, non-empty entry in the stored
                // purchase list is taken as the active id.
                PurchaseRecord productList = null;
                if ((AppPreferences.getInstance().getPurchaseListJson() != null && !StoreUtils.hasNoStoredItems())) {
                    try {
                        // This branch uses getGson while the sync branch uses getSafeGson. Any
                        // parse error still ends with an empty result rather than an exception.
                        productList = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseListJson(), PurchaseRecord.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (productList != null && StoreUtils.sizeOf(productList) > 0) {
                        Iterator iterator = ProductListUtils.iteratorOf(productList);
                        while (iterator.hasNext()) {
                            String next = (String) iterator.next();
                            if (next != null && next.length() > 0) {
                                activePurchaseId = next;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return activePurchaseId;
    }

    /**
     * Requires at least three entries, each with gender, name, desc, country, title and date. A
     * missing key or short array throws, and the catch below stops binding at that point. Cards
     * before the failure stay filled and later ones keep their old text.
     */
    public final void bindTestimonials(JSONArray testimonials) {
        try {
            /* card 1 */
            JSONObject card1 = testimonials.getJSONObject(0);
            String gender = card1.getString("gender");
            String name = card1.getString("name");
            String review = card1.getString("desc");
            String country = card1.getString("country");
            String title = card1.getString("title");
            String date = card1.getString("date");
            // Any gender other than "M", case-insensitive, gets the female avatar, including an
            // empty value.
            if (gender.equalsIgnoreCase("M")) {
                setProfileImage(imgUserProfile1, R.drawable.ic_feedback_userprofile_m1);
            } else {
                setProfileImage(imgUserProfile1, R.drawable.ic_feedback_userprofile_f1);
            }
            // The trailing ", " joins the name to the country shown in the next view.
            reviewName1.setText(name + ", ");
            reviewCountry1.setText(country);
            reviewDesc1.setText(review);
            reviewTitle1.setText(title);
            testimonialDate1.setText(date);

            /* card 2 */
            JSONObject card2 = testimonials.getJSONObject(1);
            String gender2 = card2.getString("gender");
            String name2 = card2.getString("name");
            String review2 = card2.getString("desc");
            String country2 = card2.getString("country");
            String title2 = card2.getString("title");
            String date2 = card2.getString("date");
            if (gender2.equalsIgnoreCase("M")) {
                setProfileImage(imgUserProfile2, R.drawable.ic_feedback_userprofile_m2);
            } else {
                setProfileImage(imgUserProfile2, R.drawable.ic_feedback_userprofile_f2);
            }
            reviewName2.setText(name2 + ", ");
            reviewCountry2.setText(country2);
            reviewDesc2.setText(review2);
            reviewTitle2.setText(title2);
            testimonialDate2.setText(date2);

            /* card 3 */
            JSONObject card3 = testimonials.getJSONObject(2);
            String gender3 = card3.getString("gender");
            String name3 = card3.getString("name");
            String review3 = card3.getString("desc");
            String country3 = card3.getString("country");
            String title3 = card3.getString("title");
            String date3 = card3.getString("date");
            if (gender3.equalsIgnoreCase("M")) {
                setProfileImage(imgUserProfile3, R.drawable.ic_feedback_userprofile_m3);
            } else {
                setProfileImage(imgUserProfile3, R.drawable.ic_feedback_userprofile_f3);
            }
            reviewName3.setText(name3 + ", ");
            reviewCountry3.setText(country3);
            reviewDesc3.setText(review3);
            reviewTitle3.setText(title3);
            testimonialDate3.setText(date3);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPurchaseFlowResult(SyncTrigger purchaseType) {
        handlePurchaseResult(purchaseType);
    }

    /**
     * Recolours the "most popular" card from the three colour strings. A null or empty string
     * leaves that part with the drawable's default.
     */
    public final void applyPlanColors() {
        try {
            // Returns early once the activity is gone or the fragment is detached, because the
            // drawable lookup below needs a live context.
            if (!UiUtils.isContextAlive(hostActivity) || !this.isAdded()) return;
            // -----  Apply text color  -----
            if (popularBadgeText != null && mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
                popularBadgeText.setTextColor(UiUtils.parseColorSafe(mostPopularTextColor));
            }
            // -----  Apply card border and background color  -----
            if (cardMostPopular != null) {
                Drawable drawable = ContextColors.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular);
                // Assumes layer 0 is the border and layer 1 is the background. If the resource is
                // not a LayerDrawable, the card background is left untouched.
                if (drawable instanceof LayerDrawable) {
                    LayerDrawable layerDrawable = (LayerDrawable) drawable;
                    Drawable borderLayer = layerDrawable.getDrawable(0);
                    if (borderLayer instanceof GradientDrawable) {
                        GradientDrawable border = (GradientDrawable) borderLayer;
                        if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                            border.setStroke(
                                    (int) DimensionUtils.dpToPx(hostActivity, 1.2f),
                                    UiUtils.parseColorSafe(mostPopularBorderColor)
                            );
                        }
                    }
                    Drawable bgLayer = layerDrawable.getDrawable(1);
                    if (bgLayer instanceof GradientDrawable) {
                        GradientDrawable bg = (GradientDrawable) bgLayer;
                        if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                            bg.setColor(UiUtils.parseColorSafe(mostPopularBgColor));
                        }
                    }
                    cardMostPopular.setBackground(layerDrawable);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the screen after validation. The purchased branch returns early, so the plan-reset
     * steps at the end run only for users who have not purchased.
     */
    public final void handlePurchaseResult(SyncTrigger purchaseType) {
        if (AppPreferences.getInstance().isPurchased()) {
            SubscriptionInfo subscriptionInfo = null;
            try {
                if (AppPreferences.getInstance().getSubscriptionInfoJson() != null && !AppPreferences.getInstance().getSubscriptionInfoJson().isEmpty()) {
                    subscriptionInfo = GsonProvider.getSafeGson().fromJson(AppPreferences.getInstance().getSubscriptionInfoJson(), SubscriptionInfo.class);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The success dialog appears only in the subscription flow, and only when auto-renew
            // is "1" or premium access is already granted. The purchase id is sent and the
            // analytics item is queued in either case.
            if (isSubscriptionFlow && subscriptionInfo != null) {
                if (subscriptionInfo.getAutoRenewStatus() != null && subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    unlockSavedTemplates();
                } else if (hasPremiumAccess()) {
                    showPurchaseSuccessDialog();
                    unlockSavedTemplates();
                }
                PurchaseData purchaseData = new PurchaseData();
                purchaseData.setPurchaseID(subscriptionInfo.getPurchaseId());
                sendPurchaseData(purchaseData);
                SyncManager syncManager = SyncManager.getInstance();
                AnalyticsHelper purchaseItem = currentPurchaseItem;
                if (purchaseItem != null) {
                    purchaseItem.toString();
                }
                // currentPurchaseItem is enqueued even when it is null. The null check above only
                // guards the toString call.
                syncManager.enqueue(currentPurchaseItem, ExecutionMode.BACKGROUND);
            }
            // A restore repeats the send-and-enqueue step. When the subscription flow also ran,
            // the purchase is reported twice.
            if (purchaseType == SyncTrigger.RESTORE) {
                AppGlobals.showToast(hostActivity, restoredSuccessText);
                if (subscriptionInfo != null) {
                    PurchaseData purchaseData = new PurchaseData();
                    purchaseData.setPurchaseID(subscriptionInfo.getPurchaseId());
                    sendPurchaseData(purchaseData);
                    SyncManager syncManager = SyncManager.getInstance();
                    AnalyticsHelper purchaseItem = currentPurchaseItem;
                    if (purchaseItem != null) {
                        purchaseItem.toString();
                    }
                    syncManager.enqueue(currentPurchaseItem, ExecutionMode.BACKGROUND);
                }
            }
            if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }
            // With premium access, every plan and footer view is collapsed. Without it, the plan
            // list is shown again and refreshed.
            if (hasPremiumAccess()) {
                hideOptionalViews();
                showPlanContent();
                if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.GONE);
                hideFooterViews();
                if (planLayout != null) planLayout.setVisibility(View.GONE);
                hideDividers();
                resetPlanViews();
            } else {
                showPlanContent();
                hideOptionalViews();
                refreshPlanUi();
            }
            selectPlanByKey();
            return;
        }
        // Reached only when the user is not purchased. The working plan ids are reset to their
        // alternate and default values before prices and cards are redrawn.
        lastPlanName = updatePlanState(onlyTwoPlansFlag);
        monthlyPlanKey = monthlyPlanIdAlt;
        basicPlanId = basicPlanIdAlt;
        offerCodeId = offerCodeIdAlt;
        adFreeSelectedId = adFreePurchaseId;
        if (purchaseType == SyncTrigger.RESTORE) {
            AppGlobals.showToast(hostActivity, nothingToRestoreText);
        }
        loadPriceAmount();
        refreshPlanCards();
        updatePlanTexts("setUiAfterValidation() \n> ");
    }

    /**
     * Chooses the title in this order: the localized name, then the description, then
     * monthlyLabelText. An empty string counts as missing at each step.
     */
    public final String resolvePlanTitle(PriceInfo priceData) {
        String itemName = priceData.name;
        String itemDesc = priceData.description;
        String baseName = AppGlobals.getLocalizedName(itemName);
        if (baseName != null && !baseName.isEmpty()) {
            return baseName;
        } else if (itemDesc != null && !itemDesc.isEmpty()) {
            return itemDesc;
        }
        return monthlyLabelText;
    }

    public final void showPlanLayouts() {
        if (containerLayout != null) {
            containerLayout.setVisibility(View.VISIBLE);
        }
        if (containerU != null) {
            containerU.setVisibility(View.VISIBLE);
        }
        if (containerT != null) {
            containerT.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Indices 1 to 5 map to the monthly, basic, offer-code, ad-free and last plan ids. Any other
     * index gives "".
     */
    public final String getProductIdForIndex(int index) {
        switch (index) {
            case 1:
                return monthlyPlanKey;
            case 2:
                return basicPlanId;
            case 3:
                return offerCodeId;
            case 4:
                return adFreeSelectedId;
            case 5:
                return lastPlanName;
            default:
                return "";
        }
    }


    /**
     * In state 3 with free trials enabled, this shows the trial-success dialog and may schedule a
     * reminder. Otherwise it shows the testimonial dialog. In both cases isSubscriptionFlow is
     * cleared, so a later validation does not reopen it.
     */
    public final void showPurchaseSuccessDialog() {
        boolean isTrial = true;

        // -----  trial taste  -----
        if (currentState == 3 && AppConfig.freeTrialEnabled) {
            PurchaseInfo currentPurchase = BillingManager.getInstance().getCurrentPurchase();
            // isTrial starts true and turns false when there is no current purchase or it is not a
            // free trial. The reminder is therefore scheduled only for a confirmed trial.
            if (currentPurchase == null || !currentPurchase.isFreeTrial()) {
                isTrial = false;
            }
            String itemName = "PURCHASE_FREE_TRIAL_SCREEN";
            int offerType = AppGlobals.getOfferType(activePlanName, itemName, "> showPurchaseSuccessFullDialog() \n", hostActivity);
            if (isTrial) {
                // schedule a reminder 48 hours from now, 120 hours for offer type 7
                NotificationHelper notificationHelper = new NotificationHelper(hostActivity);
                int triggerHours = 48;
                // Example: at 10:15:42 with offerType 7 the reminder is set 120 hours ahead, at
                // 10:15:00 five days later. Seconds and milliseconds are zeroed.
                if (offerType == 7) triggerHours = 120;
                Calendar nowTime = Calendar.getInstance();
                nowTime.add(Calendar.HOUR_OF_DAY, triggerHours);
                nowTime.set(Calendar.SECOND, 0);
                nowTime.set(Calendar.MILLISECOND, 0);
                long fireAt = nowTime.getTimeInMillis();
                // The fire time is stored before scheduling, so the reminder can read it.
                AppPreferences.getInstance().setTrialReminderTime(fireAt);
                notificationHelper.scheduleReminder();
            }
            isSubscriptionFlow = false;
            // Dialogs are shown only while the activity is alive and the fragment is attached.
            // Otherwise nothing is shown, but the flag above is already cleared.
            if (UiUtils.isContextAlive(fragmentActivity) && this.isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                if (fm != null) {
                    PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(fragmentActivity, isTrial, offerType, new DelegateHolder(this, 1));
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    dialog.show(fm, PreTrialSuccessDialog.class.getName());
                }
            }
        } else {
            // -----  normal success dialog  -----
            isSubscriptionFlow = false;
            if (UiUtils.isContextAlive(fragmentActivity) && this.isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                if (fm != null) {
                    TestimonialDialogFragment dialog = new TestimonialDialogFragment();
                    // Every text field is preset to "" and the selection to index 1 before
                    // showing.
                    dialog.isCompleted = false;
                    dialog.itemList = new ArrayList<>();
                    dialog.titleText = "";
                    dialog.subtitleText = "";
                    dialog.messageText = "";
                    dialog.buttonText = "";
                    dialog.planName = "";
                    dialog.planPrice = "";
                    dialog.isCancelable = true;
                    dialog.showCloseButton = true;
                    dialog.selectedIndex = 1;
                    dialog.headerText = "";
                    dialog.footerText = "";
                    dialog.priceText = "";
                    dialog.periodText = "";
                    dialog.currencyText = "";
                    dialog.discountText = "";
                    dialog.trialText = "";
                    dialog.offerText = "";
                    dialog.featureText = "";
                    dialog.noteText = "";
                    dialog.linkText = "";
                    dialog.sourceText = "";
                    dialog.activity = fragmentActivity;
                    dialog.listener = this;
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    if (screenSource != null && !screenSource.isEmpty()) {
                        screenSource.equals("get_started");
                    }
                    dialog.show(fm, TestimonialDialogFragment.class.getName());
                }
            }
        }
    }

    /**
     * Only position 1 changes the list state, and it always returns "". With the paywall hidden
     * and a student IAP, the lifetime key is kept active and the plan label is cleared. Otherwise
     * the key field is blanked and the id is recorded as inactive. Any other position removes the
     * id from both lists and returns it.
     */
    public final String updatePlanState(int position) {
        String productId = lifetimeOfferKey;
        if (position == 1) {
            if (!canShowPaywall() &&
                    BillingManager2.getInstance().isStudentIap) {
                currentPlanLabel = "";
                // The contains checks stop repeated calls from adding duplicates.
                if (!activePlans.contains(productId)) {
                    activePlans.add(productId);
                }
            } else {
                lifetimeOfferKey = "";
                if (!inactiveWeeklyPurchaseIds.contains(productId)) {
                    inactiveWeeklyPurchaseIds.add(productId);
                }
            }
            return "";
        }
        activePlans.remove(productId);
        inactiveWeeklyPurchaseIds.remove(productId);
        return productId;
    }

    /**
     * Any failure while building or showing the dialog, for example with no activity, is caught
     * and logged, and nothing is shown.
     */
    public final void showInfoDialog() {
        try {
            PurchaseDialog newDial = new PurchaseDialog(fragmentActivity);
            newDial.dismissCallback = new PlanAdapter2(this, 0);
            newDial.show(fragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on first use and reused after that. hostActivity must already be set.
     */
    public final DesignRepository getDesignRepository() {
        if (designRepository == null) {
            designRepository = new DesignRepository(hostActivity);
        }
        return designRepository;
    }

    /**
     * Runs after billing validation. Saving the record and setting the flags come before any UI
     * branch, so later reads of preferences see this purchase.
     */
    public final void onPurchaseValidated(PurchaseRecord userPremiumSubsInfo, boolean isPremium, SyncTrigger type) {

        // 1 if no paywall then show back button
        if (!canShowPaywall()) {
            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
                setupBackPress();
            }
        }

        // 2 save purchase info as json
        AppPreferences.getInstance().setPurchaseListJson(GsonProvider.getGson().toJson(userPremiumSubsInfo, PurchaseRecord.class));

        // 3 set purchase flow to completed
        AppPreferences.getInstance().setPurchaseFlowCompleted(true);

        // 4 update user purchase info
        AppPreferences.getInstance().getClass();
        AppPreferences.setPurchaseUpdated(true);

        AppPreferences.getInstance().getClass();
        if (AppPreferences.getUserId() != null) {
            AppPreferences.getInstance().getClass();
            if (!AppPreferences.getUserId().isEmpty()) {
                Analytics2.getInstance()
                        .setUserId(hostActivity,
                                AppPreferences.getInstance().getUserId());
            }
        }

        Objects.toString(type);

        // 6 handle purchase type and ui update
        if (PurchaseVerifier.isEnabled()) {
            if (type == SyncTrigger.RESTORE ||
                    type == SyncTrigger.PURCHASE_IN_APP ||
                    type == SyncTrigger.PURCHASE_SUBS ||
                    type == SyncTrigger.PURCHASE_CONSUME) {
                PurchaseVerifier.getInstance()
                        .verify(true, false, type);
            } else {
                handlePurchaseResult(type);
            }
        } else {

            // Outside the subscription flow the sheet closes at once, unless it was opened from
            // the side menu.
            if (isSubscriptionFlow) {
                if (userPremiumSubsInfo != null) {
                    if (userPremiumSubsInfo.isActive()) {
                        showPurchaseSuccessDialog();
                        unlockSavedTemplates();
                    } else if (isPremium) {
                        showPurchaseSuccessDialog();
                        unlockSavedTemplates();
                    }
                    handlePlanResponse(userPremiumSubsInfo);
                }
            } else {
                if (!"sidemenu".equals(comeFrom)) {
                    dismissSafely();
                }
            }
            // A restore shows the toast and handles the record even when it is null, which the
            // subscription branch above avoids.
            if (type == SyncTrigger.RESTORE) {
                AppGlobals.showToast(hostActivity, restoredSuccessText);
                handlePlanResponse(userPremiumSubsInfo);
            }

            if (userPremiumSubsInfo != null) {
                userPremiumSubsInfo.isActive();
            }

            if (hasNoPlans) {
                selectPlanByKey();
            }

            if (isPremium) {
                hideOptionalViews();

                showPlanContent();
                if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.GONE);
                hideFooterViews();
                if (planLayout != null) planLayout.setVisibility(View.GONE);
                hideDividers();
                resetPlanViews();
                if (cardView != null) cardView.setVisibility(View.GONE);
                if (closeButton2 != null) closeButton2.setVisibility(View.GONE);
                if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.VISIBLE);
            } else {
                String productid = getStoredPlanKey();
                // A stored yearly or monthly key shows the in-progress card and sets
                // purchaseInProgress. Any other key, or an empty one, clears the flag.
                if (!productid.isEmpty() && (containsYearlySku(productid) || containsMonthlySku(productid))) {
                    if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
                    purchaseInProgress = true;
                } else {
                    purchaseInProgress = false;
                }
                loadPriceAmount();
                if (planLayout != null) planLayout.setVisibility(View.VISIBLE);
                if (planLayout != null) planLayout.setVisibility(View.VISIBLE);
                if (containerS != null) containerS.setVisibility(View.VISIBLE);
                refreshPriceLabels("userHasPurchasedPremiumSubs() \n> ");
                refreshPlanUi();
            }
        }

        // The success report is sent once per flag: the flag is cleared before logging, so a
        // repeated validation does not report again.
        if (pendingSuccessReport) {
            pendingSuccessReport = false;

            Bundle bundle = new Bundle();

            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                // The key "purchase_from " includes a trailing space. Analytics queries must match
                // it exactly.
                bundle.putString("purchase_from ", purchaseFrom);
            }
            if (comeFrom != null && !comeFrom.isEmpty()) {
                bundle.putString("is_from", comeFrom);
            }
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (isProFlag != null && !isProFlag.isEmpty()) {
                bundle.putString("is_pro", isProFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            bundle.putString("design_count", "" + AppPreferences.getInstance().getDesignCount());

            // The product id is added only when selectedMode matches skuBaseId, which uses the
            // state-based selection, or currentPlan, which uses the ad-free id. Any other mode
            // leaves the field out.
            if (selectedMode.equals(skuBaseId)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (selectedMode.equals(currentPlan)) {
                bundle.putString("purchase_product_id", getProductIdForIndex(4));
            }

            if (festivalName != null && !festivalName.isEmpty()) {
                bundle.putString("name", festivalName);
            }
            // With an empty comeFrom the event name becomes "purchase_success_from_".
            String eventName = "purchase_success_from_" + comeFrom;

            Analytics.getInstance().logEvent(bundle, eventName);
            String commonEvent = canShowPaywall() ? "y_t_s_f_common" : "p_s_f_common";
            Analytics.getInstance().logEvent(bundle, commonEvent);
            Analytics.getInstance().logPurchaseEvent(userPremiumSubsInfo);
            Analytics.getInstance().logRevenueEvent(userPremiumSubsInfo);
            Analytics.getInstance().logSubscriptionEvent(userPremiumSubsInfo);
        }
    }

    /**
     * Maps currentState to a plan id: 3 is the offer code, 2 is basic, 1 is monthly and 5 is the
     * last plan. Any other state gives "".
     */
    public final String getSelectedProductId() {
        switch (currentState) {
            case 3:
                return offerCodeId;
            case 2:
                return basicPlanId;
            case 1:
                return monthlyPlanKey;
            case 5:
                return getProductIdForIndex(5);
            default:
                return "";
        }
    }
}
