package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseBottomSheet4 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    public TextView UserName1Text;
    public TextView UserName2Text;
    public TextView UserName3Text;
    public TextView Country1Text;
    public TextView Country2Text;
    public TextView Country3Text;
    public TextView UserFeedback1Text;
    public TextView UserFeedback2Text;
    public TextView UserFeedback3Text;
    public TextView UserFeedbackTitle1Text;
    public TextView UserFeedbackTitle2Text;
    public TextView UserFeedbackTitle3Text;
    public TextView UserFeedbackDate1Text;
    public RelativeLayout SubsPurchaseLayout;
    public TextView UserFeedbackDate2Text;
    public TextView TwelveMonthOriginalTrialPriceText;
    public TextView UserFeedbackDate3Text;
    public RelativeLayout ConsumeButtonLayout;
    public TextView NoCommitTagLineText;
    public TextView WeeklyPriceDetailsText;
    public TextView PriceNoteText;
    public View dividerView;
    public RelativeLayout WeekLayout;
    public TextView TrialInfoText;
    public ImageView iconImage;
    public LinearLayout ViewAllPurchaseLayout;
    public LinearLayout SubsDetailsContainer;
    public LinearLayout SubPurchaseContainer;
    public LinearLayout WhiteShimmerBackground;
    public LinearLayout FeatureLayout;
    public ShapeableImageView CloseButton;
    public Activity hostActivity;
    public MaterialCardView cardView;
    public FragmentActivity hostFragmentActivity;
    public UpdateUserPreferencesInfo appSettings;
    public ImageView closeImage;
    public JournalDataAccess analyticsHelper;
    public TextView helpText;
    public TextView OneTimeHeaderText;
    public boolean shouldProceedAfterPurchase;
    public ImageView UserProfile1Image;
    public ImageView UserProfile2Image;
    public TextView SixMonthOfferLabelText;
    public ImageView UserProfile3Image;
    public int selectedPlanIndex2 = 0;
    public String appName = "PlanWiz";
    public String activeAdFreeId = "";
    public String selectedSubsSku = "";
    public String countryCode = "";
    public String freeTrialTwelveMonthlyId = "";
    public String studentWeeklyId = "";
    public String cachedTitle = "";
    public String activeWeeklyId = "";
    public String activeSixMonthlyId = "";
    public String lifetimeDiscountPrice = "";
    public String studentTwelveMonthlyId = "";
    public String bannerImageUrl = "";
    public String activeMonthlyAmount = "";
    public String lifeTimeDiscountAmount = "";
    public String analyticsParamValue = "";
    public final ArrayList freeTrialPlans = new ArrayList<>();
    public final ArrayList choices = new ArrayList<>();
    public final ArrayList featureList = new ArrayList<>();
    public final ArrayList bonusList = new ArrayList<>();
    public final ArrayList extrasList = new ArrayList<>();
    public String monthlyIdE = "";
    public String restoredSku = "";
    public String activeProductId = "";
    public String activeOfferId = "";
    public String defaultPurchaseId = "";
    public String currentPlanId = "";
    public String cachedSubtitle = "";
    public String sourceProductType = "";
    public boolean purchaseInProgress = false;
    public String cachedPriceC = "";
    public String lastPurchaseToken = "";
    public String monthPerSixMonthPrice = "";
    public String studentWeeklyPerMonthPrice = "";
    public String discountedMonthlyPrefix = "";
    public String cachedPriceD = "";
    public String offersSixMonthlyId = "";
    public String discountedSixMonthPrefix = "";
    public String lifetimeSavings = "";
    public String cachedPriceF = "";
    public String currentPurchaseId = "";
    public String currentSku = "";
    public String activeProductId2 = "";
    public String fallbackMessage = "";
    public String buttonLabel = "";
    public String introPriceText = "";
    public String lastProductDetailsJson = "";
    public String lastErrorMessage = "";
    public String sourceScreen = "";
    public String entryPoint = "";
    public String analyticsSource2 = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean analyticsPending = false;
    public String sourceName = "";
    public boolean hasError = false;
    public boolean hasPremiumSubs = false;

    /**
     * Returns "" when billing is disabled. With the purchase flow enabled and a verified state,
     * the result is the verified purchase id or activeAdFreeId; otherwise it is the first
     * non-empty entry of the stored purchase history.
     */
    public final String getActivePurchaseId() {
        String plan = "";
        if (AppPreferences.getInstance().isBillingEnabled()) {
            PurchaseHistory purchaseHistory = null;
            // A verified state of -1 skips the verified-details lookup and reads the stored
            // history directly in the else branch.
            if (AppConstants.isPurchaseFlowEnabled && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String inAppPurchaseId;
                String subsPurchaseId;
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    SubscriptionInfo verifiedSubscription;
                    // Bad or unparsable verified JSON is treated the same as no verified details:
                    // both ids become "" and the check below is skipped.
                    try {
                        verifiedSubscription = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        th.getMessage();
                        verifiedSubscription = null;
                    }
                    if (verifiedSubscription != null && verifiedSubscription.getPurchaseId() != null) {
                        verifiedSubscription.getPurchaseId();
                        inAppPurchaseId = verifiedSubscription.getPurchaseId();
                        subsPurchaseId = verifiedSubscription.getOriginalTransactionId();
                    } else {
                        subsPurchaseId = "";
                        inAppPurchaseId = "";
                    }
                } else {
                    subsPurchaseId = "";
                    inAppPurchaseId = "";
                }
                // Stays "" unless the stored history parses and holds at least one non-empty
                // entry; then it takes the history's order id, not the entry itself.
                String subscriptionSKU = "";
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                    try {
                        purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                        Iterator it = IteratorUtils.iteratorOf(purchaseHistory);
                        while (it.hasNext()) {
                            String string = (String) it.next();
                            if (string != null && string.length() > 0) {
                                subscriptionSKU = purchaseHistory.getOrderId();
                                break;
                            }
                        }
                    }
                }
                // A verified transaction that does not match the stored purchase falls back to the ad-free id.
                if (!subsPurchaseId.isEmpty()) {
                    // Only an exact match between the verified original transaction id and the
                    // stored order id yields the verified purchase id.
                    if (subscriptionSKU != null && !subscriptionSKU.isEmpty() && subsPurchaseId.equals(subscriptionSKU)) {
                        return inAppPurchaseId;
                    }
                    return activeAdFreeId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                // This path uses the serialization Gson instance, the same one
                // handlePurchaseResult uses to store the history, while the verified path uses
                // getGson().
                try {
                    purchaseHistory = GsonProvider.getSerializationGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // Entries that are null or empty are skipped; the first non-empty one becomes the
                // plan, so "" results only when none qualify.
                if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                    Iterator it = IteratorUtils.iteratorOf(purchaseHistory);
                    while (it.hasNext()) {
                        String string = (String) it.next();
                        if (string != null && string.length() > 0) {
                            plan = string;
                            break;
                        }
                    }
                }
            }
        }
        return plan;
    }

    /**
     * Fills the three review cards from the first three objects of responseData. Each object must
     * carry gender, name, desc, country, title and date.
     */
    public final void showReviews(JSONArray responseData) {
        // Cards are filled in order. A missing key or an array shorter than three throws, and the
        // catch leaves the cards already filled as they are and the rest untouched.
        try {
            JSONObject q1 = responseData.getJSONObject(0);
            String gender = q1.getString("gender");
            String name1 = q1.getString("name");
            String desc1 = q1.getString("desc");
            String country1 = q1.getString("country");
            String title1 = q1.getString("title");
            String date1 = q1.getString("date");

            // Any gender value other than "M", in any case, gets the female avatar.
            if(gender.equalsIgnoreCase("M")){
                loadImageInto(UserProfile1Image, R.drawable.ic_feedback_userprofile_m1);
            }else {
                loadImageInto(UserProfile1Image, R.drawable.ic_feedback_userprofile_f1);
            }

            // The trailing ", " makes the name read as "Name, Country" next to the country text.
            UserName1Text.setText(name1 + ", ");
            Country1Text.setText(country1);
            UserFeedback1Text.setText(desc1);
            UserFeedbackTitle1Text.setText(title1);
            UserFeedbackDate1Text.setText(date1);

            JSONObject q2 = responseData.getJSONObject(1);
            String gender2 = q2.getString("gender");
            String name2 = q2.getString("name");
            String desc2 = q2.getString("desc");
            String country2 = q2.getString("country");
            String title2 = q2.getString("title");
            String date2 = q2.getString("date");

            if(gender2.equalsIgnoreCase("M")){
                loadImageInto(UserProfile2Image, R.drawable.ic_feedback_userprofile_m2);
            }else {
                loadImageInto(UserProfile2Image, R.drawable.ic_feedback_userprofile_f2);
            }

            UserName2Text.setText(name2 + ", ");
            Country2Text.setText(country2);
            UserFeedback2Text.setText(desc2);
            UserFeedbackTitle2Text.setText(title2);
            UserFeedbackDate2Text.setText(date2);

            JSONObject q3 = responseData.getJSONObject(2);
            String gender3 = q3.getString("gender");
            String name3 = q3.getString("name");
            String desc3 = q3.getString("desc");
            String country3 = q3.getString("country");
            String title3 = q3.getString("title");
            String date3 = q3.getString("date");

            if(gender3.equalsIgnoreCase("M")){
                loadImageInto(UserProfile3Image, R.drawable.ic_feedback_userprofile_m3);
            }else {
                loadImageInto(UserProfile3Image, R.drawable.ic_feedback_userprofile_f3);
            }

            UserName3Text.setText(name3 + ", ");
            Country3Text.setText(country3);
            UserFeedback3Text.setText(desc3);
            UserFeedbackTitle3Text.setText(title3);
            UserFeedbackDate3Text.setText(date3);

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onPurchaseChanged(SyncTrigger type) {applyPurchaseState(type);}

    /**
     * With billing enabled, this reports the verified result, updates the layout for lifetime or
     * subscribed users and closes the flow. Without it, the purchase state is cleared and the
     * price UI is rebuilt.
     */
    public final void applyPurchaseState(SyncTrigger purchaseType) {
        if (AppPreferences.getInstance().isBillingEnabled()) {
            SubscriptionInfo verifiedSubscription = null;
            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    verifiedSubscription = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

            // The success dialog and the sync run only for a purchase started from this sheet,
            // which purchaseInProgress marks, and only once verified details exist.
            if (purchaseInProgress && verifiedSubscription != null) {
                // The dialog shows only for an auto-renewing subscription ("1") or a lifetime
                // plan. The purchase details are still filled and synced either way.
                if (verifiedSubscription.getAutoRenewStatus() != null && verifiedSubscription.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    retryLockedTemplates();
                } else if (isLifetimePlan()) {
                    showPurchaseSuccessDialog();
                    retryLockedTemplates();
                }

                PurchaseDetails2 purchaseDetails2 = new PurchaseDetails2();
                purchaseDetails2.setPurchaseID(verifiedSubscription.getPurchaseId());
                fillPurchaseInfo(purchaseDetails2);

                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo settings = this.appSettings;
                if (settings != null) {
                    settings.toString();
                }
                syncManager.submitWhenIdle(this.appSettings, ThreadMode.BACKGROUND);
            }

            // A restore shows lastErrorMessage as a toast even when no verified details were
            // parsed; the sync then happens only if they were.
            if (purchaseType == SyncTrigger.RESTORE) {
                DateFormatter.showToast(hostActivity, lastErrorMessage);

                if (verifiedSubscription != null) {
                    PurchaseDetails2 purchaseDetails2 = new PurchaseDetails2();
                    purchaseDetails2.setPurchaseID(verifiedSubscription.getPurchaseId());
                    fillPurchaseInfo(purchaseDetails2);

                    NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                    UpdateUserPreferencesInfo settings = this.appSettings;
                    if (settings != null) {
                        settings.toString();
                    }
                    syncManager.submitWhenIdle(this.appSettings, ThreadMode.BACKGROUND);
                }
            }

            if (verifiedSubscription != null && verifiedSubscription.getAutoRenewStatus() != null) {
                verifiedSubscription.getAutoRenewStatus().equals("1");
            }

            // Lifetime users get every purchase section hidden; subscribers keep the subscribed
            // views.
            if (isLifetimePlan()) {
                hideBadges();
                showLoadingState();
                if (SubsPurchaseLayout != null) {
                    SubsPurchaseLayout.setVisibility(View.GONE);
                }
                hideOptionalViews();
                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.GONE);
                }
                hideLayouts();
                hideAllViews();
            } else {
                showLoadingState();
                hideBadges();
                showSubscribedViews();
            }

            finishPurchaseFlow();
            return;
        }

        // This runs only when billing is disabled. There the restore toast shows
        // lastProductDetailsJson, not lastErrorMessage.
        clearPurchaseState();

        if (purchaseType == SyncTrigger.RESTORE) {
            DateFormatter.showToast(hostActivity, lastProductDetailsJson);
        }

        resolvePriceMicros();

        updateVisibility();

        displayPurchaseUI("setUiAfterValidation() \n> ");
    }

    public final void showPremiumViews() {
        View premiumLayout = WeeklyPriceDetailsText;
        if (premiumLayout != null) {
            premiumLayout.setVisibility(View.VISIBLE);
        }
        View weekLayout = WeekLayout;
        if (weekLayout != null) {
            weekLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the formatted price when there is one, then the product display name, then
     * fallbackMessage, which may itself be "".
     */
    public final String resolveDisplayName(PriceInfo priceInfo) {
        String priceText = priceInfo.price;
        String product = priceInfo.displayName;

        String priceStr = DateFormatter.formatPrice(priceText);
        if (priceStr == null || priceStr.isEmpty()) {
            if (product == null || product.isEmpty()) {
                product = fallbackMessage;
            }
            priceStr = product;
        }
        return priceStr;
    }

    public final void showPrimaryViews() {
        View primaryContainer = ViewAllPurchaseLayout;
        if (primaryContainer != null) {
            primaryContainer.setVisibility(View.VISIBLE);
        }
        View primaryContainer2 = FeatureLayout;
        if (primaryContainer2 != null) {
            primaryContainer2.setVisibility(View.VISIBLE);
        }
        View primaryContainer3 = WhiteShimmerBackground;
        if (primaryContainer3 != null) {
            primaryContainer3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a tier number 1 to 5 to its product id field. Any other value, 0 included, gives "".
     */
    public final String getTierLabel(int i) {
        if (i == 1) {
            return activeProductId;
        } else if (i == 2) {
            return activeOfferId;
        } else if (i == 3) {
            return defaultPurchaseId;
        } else if (i == 4) {
            return monthlyIdE;
        } else if (i != 5) {
            return "";
        } else {
            return restoredSku;
        }
    }

    /**
     * Plan index 3 with the success dialog enabled takes the free-trial path and may schedule a
     * trial reminder. Every other case shows the testimonial dialog.
     */
    public final void showPurchaseSuccessDialog() {
        if (selectedPlanIndex2 == 3 && AppConstants.isSuccessDialogEnabled) {
            ActivePurchase activePurchase = RemoteConfigManager.getInstance().getFreeTrialConfig();
            boolean reminderEnabled = activePurchase != null && activePurchase.isReminderEnabled();
            int trialDays = DateFormatter.getFreeTrialDays(freeTrialTwelveMonthlyId, "PURCHASE_FREE_TRIAL_SCREEN",
                    "> showPurchaseSuccessFullDialog() \n", hostActivity);

            if (reminderEnabled) {
                ReminderScheduler reminderScheduler = new ReminderScheduler(hostActivity);
                Calendar calendar = Calendar.getInstance();
                // The reminder is set from now: 120 hours ahead for a 7-day trial and 48 hours for
                // any other length. For example, a 3-day trial started at 10:15:42 gets a reminder
                // two days later at 10:15:00.
                calendar.add(Calendar.HOUR_OF_DAY, trialDays == 7 ? 120 : 48);
                // Seconds and milliseconds are zeroed so the stored time falls on a whole minute.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                AppPreferences.getInstance().setFreeTrialNotificationTime(calendar.getTimeInMillis());
                reminderScheduler.scheduleReminder();
            }

            // The flag is cleared before the liveness checks, so a sheet that is detached or whose
            // activity has died still ends the purchase without showing a dialog.
            purchaseInProgress = false;
            // Showing a fragment from a dead activity or a detached sheet would fail, so the
            // method returns early instead.
            if (!AppUtils2.isContextAlive(hostFragmentActivity) || !isAdded()) {
                return;
            }

            FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            PreTrialSuccessDialog successDialog = new PreTrialSuccessDialog(
                    hostFragmentActivity, reminderEnabled, trialDays, new CallbackDispatcher(this, 29));
            successDialog.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
            );
            successDialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
        } else {
            purchaseInProgress = false;
            if (!AppUtils2.isContextAlive(hostFragmentActivity) || !isAdded()) {
                return;
            }

            FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            FragmentActivity activity = hostFragmentActivity;
            // Every dialog field is set explicitly, with plan index 1 and animation on, before the
            // sheet is passed in as the listener.
            TestimonialDialogFragment dialogFragment = new TestimonialDialogFragment();
            dialogFragment.isDismissed = false;
            dialogFragment.items = new ArrayList<>();
            dialogFragment.titleText = "";
            dialogFragment.subtitleText = "";
            dialogFragment.messageText = "";
            dialogFragment.buttonText = "";
            dialogFragment.productId = "";
            dialogFragment.planName = "";
            dialogFragment.showAnimation = true;
            dialogFragment.closeOnContinue = true;
            dialogFragment.planIndex = 1;
            dialogFragment.priceText = "";
            dialogFragment.currencyCode = "";
            dialogFragment.periodText = "";
            dialogFragment.purchaseDate = "";
            dialogFragment.expiryDate = "";
            dialogFragment.orderId = "";
            dialogFragment.purchaseToken = "";
            dialogFragment.sourceScreen = "";
            dialogFragment.templateId = "";
            dialogFragment.templateName = "";
            dialogFragment.categoryName = "";
            dialogFragment.searchText = "";
            dialogFragment.activity = activity;
            dialogFragment.listener = this;
            dialogFragment.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
            );
            if (entryPoint != null && !entryPoint.isEmpty() && entryPoint.equals("get_started")) {
            }
            dialogFragment.show(fragmentManager, TestimonialDialogFragment.class.getName());
        }
    }

    /**
     * Card 1 records the primary subscription SKU in featureList (student offer, no discount) or
     * in freeTrialPlans, and returns "". Any other card removes that SKU from both lists and
     * returns it.
     */
    public final String updateSelectedItem(int itemSelectedCard) {
        String alsoSKU = BillingManager.getInstance().getPrimarySubsSku();
        if (itemSelectedCard == 1) {
            if (!shouldShowDiscount()
                    && BillingManager.getInstance().isStudentIap) {
                studentWeeklyId = "";
                // The contains check stops repeated taps on card 1 from adding the same SKU twice.
                if (!featureList.contains(alsoSKU)) {
                    featureList.add(alsoSKU);
                }
            } else {
                selectedSubsSku = "";
                if (!freeTrialPlans.contains(alsoSKU)) {
                    freeTrialPlans.add(alsoSKU);
                }
            }
            return "";
        }
        featureList.remove(alsoSKU);
        freeTrialPlans.remove(alsoSKU);
        return alsoSKU;
    }

    public final void showPurchaseDialog() {
        try {
            FragmentActivity activity = hostFragmentActivity;
            SurveyBottomSheet myBottomSheet = new SurveyBottomSheet(0);
            myBottomSheet.callback = null;
            myBottomSheet.options = new ArrayList<>();
            myBottomSheet.sourceName = "Purchase";
            myBottomSheet.isSubmitted = false;
            myBottomSheet.shownAtMillis = 0L;
            myBottomSheet.isSkipped = false;
            myBottomSheet.activity = activity;
            myBottomSheet.fromSettings = false;
            // Errors are only printed; a failed show leaves the purchase sheet as it was.
            myBottomSheet.show(hostFragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
    }

    /**
     * Creates the helper lazily on first use and reuses it afterwards. It needs hostActivity to be
     * set before the first call.
     */
    public final JournalDataAccess getProgressDialog() {
        if (analyticsHelper == null) {
            analyticsHelper = new JournalDataAccess(hostActivity);
        }
        return analyticsHelper;
    }

    /**
     * Stores the history and ad-free status first, so later reads such as getActivePurchaseId see
     * the new purchase whichever path follows.
     */
    public final void handlePurchaseResult(PurchaseHistory history, boolean checkSubs, SyncTrigger type) {
        if (!shouldShowDiscount()) {
            View closeButton = CloseButton;
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                setupBackHandler();
            }
        }

        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getSerializationGson().toJson(history, PurchaseHistory.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().updateAdFreeStatus(true);

        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null && !AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
            FreeTrialReporter.getInstance().reportFreeTrialTransaction(hostActivity, AppPreferences.getInstance().getYearlyTrialPurchaseId());
        }
        Objects.toString(type);

        // With server validation on, the four listed purchase types are sent off for validation
        // and the UI is left to the validation result. Other types apply the state straight away.
        if (SubscriptionManager.isServerValidationEnabled()) {
            if (type == SyncTrigger.RESTORE || type == SyncTrigger.PURCHASE_IN_APP || type == SyncTrigger.PURCHASE_SUBS || (type == SyncTrigger.PURCHASE_CONSUME)) {
                SubscriptionManager.getInstance().validatePurchases(true, false, type);
            } else {
                applyPurchaseState(type);
            }
        } else {
            // Without server validation, the success dialog shows for an auto-renewing purchase,
            // or for any purchase when checkSubs is true. It needs a non-null history and a
            // purchase started here.
            if (purchaseInProgress) {
                if (history != null) {
                    if (history.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        retryLockedTemplates();
                    } else if (checkSubs) {
                        showPurchaseSuccessDialog();
                        retryLockedTemplates();
                    }

                    onConfigLoaded(history);
                }
            } else if (shouldProceedAfterPurchase) {
                dismissAndProceed();
            }

            if (type == SyncTrigger.RESTORE) {
                DateFormatter.showToast(hostActivity, lastErrorMessage);
                onConfigLoaded(history);
            }

            if (history != null) {
                history.isAutoRenewing();
            }

            if (hasError) {
                finishPurchaseFlow();
            } else {
                loadFestivalImage();
            }

            // When checkSubs is true the purchase sections are hidden and only the consume button
            // layout is shown. Otherwise the subscription details are shown with premium views for
            // a known in-app or subs SKU.
            if (checkSubs) {
                hideBadges();
                showLoadingState();
                if (SubsPurchaseLayout != null) {
                    SubsPurchaseLayout.setVisibility(View.GONE);
                }
                hideOptionalViews();
                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.GONE);
                }
                hideLayouts();
                hideAllViews();

                String moreAppUrl = AppConstants.baseUrl;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                if (closeImage != null) {
                    closeImage.setVisibility(View.GONE);
                }
                if (ConsumeButtonLayout != null) {
                    ConsumeButtonLayout.setVisibility(View.VISIBLE);
                }
            } else {
                String activePurchaseId = getFirstActiveSku();
                boolean isAdfreePro = false;
                // An empty first SKU, or one that is neither an in-app nor a subs SKU, leaves
                // hasPremiumSubs false.
                if (!activePurchaseId.isEmpty() && (isInAppSku(activePurchaseId) || isSubsSku(activePurchaseId))) {
                    isAdfreePro = true;
                    showPremiumViews();
                }
                hasPremiumSubs = isAdfreePro;

                resolvePriceMicros();

                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.VISIBLE);
                }
                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.VISIBLE);
                }
                if (SubPurchaseContainer != null) {
                    SubPurchaseContainer.setVisibility(View.VISIBLE);
                }
                setPriceDetails("userHasPurchasedPremiumSubs() \n> ");
                showSubscribedViews();
            }
        }

        // The flag is cleared before logging, so each pending purchase is reported at most once,
        // even if this method runs again.
        if (analyticsPending) {
            analyticsPending = false;

            Bundle bundle = new Bundle();
            // Empty or null source fields are left out of the bundle rather than sent as blank
            // values.
            if (analyticsSource2 != null && !analyticsSource2.isEmpty()) {
                bundle.putString("purchase_from ", analyticsSource2);
            }
            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                bundle.putString("is_from", sourceScreen);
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
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            // The design count is sent as a string, built by concatenating it onto "".
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            // The product id is added only when currentPlanId equals sourceProductType (the
            // selected plan's id) or cachedSubtitle (tier 4). Otherwise the key is left out.
            if (currentPlanId.equals(sourceProductType)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (currentPlanId.equals(cachedSubtitle)) {
                bundle.putString("purchase_product_id", getTierLabel(4));
            }

            if (sourceName != null && !sourceName.isEmpty()) {
                bundle.putString("name", sourceName);
            }

            // The event name carries sourceScreen. When sourceScreen is empty the name ends in
            // "purchase_success_from_".
            String successEventName = "purchase_success_from_" + sourceScreen;
            Analytics.getInstance().logEvent(bundle, successEventName);

            // The shared event name depends on shouldShowDiscount(), so the discount and regular
            // paywalls are counted apart.
            String commonEventName = shouldShowDiscount() ? "y_t_s_f_common" : "p_s_f_common";
            Analytics.getInstance().logEvent(bundle, commonEventName);

            Analytics.getInstance().logPurchaseSuccess(history);

            Analytics.getInstance().logPurchaseRevenue(history);

            Analytics.getInstance().logSubscriptionDetails(history);
        }
    }

    /**
     * Maps the selected plan index to its tier id. Index 4 and any other index give "", so tier 4
     * is reached only through getTierLabel(4).
     */
    public final String getPurchaseProductId() {
        if ((selectedPlanIndex2 == 1)) {
            return getTierLabel(1);
        } else if (selectedPlanIndex2 == 2) {
            return getTierLabel(2);
        } else if (selectedPlanIndex2 == 3) {
            return getTierLabel(3);
        } else if (selectedPlanIndex2 == 5) {
            return getTierLabel(5);
        } else {
            return "";
        }
    }

}
