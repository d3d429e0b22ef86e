/*
 * Runs a subscription paywall screen: it shows plan prices, testimonials and trial text, and
 * reacts to billing results. Plan SKUs, price strings, format patterns and view references are
 * held in public fields that the rest of the class fills in. updatePlanLabels reads those fields
 * to show either the offer price or the regular price. getActivePurchaseId and
 * validateSubscription read stored purchase JSON from AppPreferences to find the current purchase.
 * When a billing validation arrives, onValidationResult hands it to validateSubscription, which
 * may show a success dialog, submit analytics and switch between the lifetime layout and the plan
 * layout.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Acts as click listener, purchase listener and billing callback at once; onValidationResult is
 * overridden from one of these interfaces and is where billing results enter this class.
 */
public class PaywallFragment2 extends BaseFragment2 implements View.OnClickListener, PurchaseListener, BillingCallback {

    public ImageView userImage1;
    public ImageView userImage2;
    public ImageView userImage3;
    public TextView userName1;
    public TextView userName2;
    public TextView userName3;
    public TextView country1;
    public TextView country2;
    public TextView featureOneText;
    public TextView country3;
    public TextView desc1;
    public TextView desc2;
    public TextView desc3;
    public RelativeLayout mainLayout;
    public TextView footerText;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView date1;
    public TextView date2;
    public View contentView;
    public TextView date3;
    public RelativeLayout headerContainer;
    public TextView noCommitTagLineText;
    public LinearLayout benefitsLayout;
    public ImageView benefitIcon;
    public TextView headerText;
    public LinearLayout planListLayout;
    public DecimalFormat priceFormat;
    public LinearLayout featureLayout;
    public LinearLayout cancelLayout;
    public LinearLayout contactLayout;
    public TextView perMonthPriceTwelveMonthText;
    public ImageView headerImage;
    public ImageView badgeImage;
    public Activity activity;
    public TextView expiryText;
    public FragmentActivity fragmentActivity;
    public TextView footerText2;
    public AnalyticsEvent analyticsHelper;
    public TextView renewalText;
    public FilePicker billingHelper;
    public TextView subtitleText;
    public TextView discountLabel;
    public LinearLayout dealLayout;
    public LinearLayout errorLayout;
    public LinearLayout contentLayout;
    public TextView labelText;
    public LinearLayout bottomLayout2;
    public TextView amountText;
    /**
     * Plan index of the current choice; showPurchaseSuccessDialog treats index 3 as the free-trial
     * plan that gets a reminder and the pre-trial dialog.
     */
    public int selectedPlanIndex = 0;
    public String appName = "PlanWiz";
    /**
     * Returned by getActivePurchaseId when a verified transaction id exists but cannot be matched
     * to the stored order id.
     */
    public String fallbackPurchaseId = "";
    public String purchaseToken = "";
    public String purchaseForMonth1 = "";
    public String purchaseSubsPlans = "";
    public String screenSource = "";
    public String purchaseOfferLifetime = "";
    public String purchaseOfferStr = "";
    public String purchaseFestivalPro = "";
    public String offerEndDate = "";
    public String purchaseDescText = "";
    public String purchaseOfferBuyBtnStr = "";
    public String mediumTag = "";
    public String activeFeatureId = "";
    public String purchaseAmountFree = "";
    public String strFreeLifetime = "";
    public String strFreeTrial = "";
    /**
     * togglePlanSelection adds the current BillingManager SKU here on the regular-price path and
     * removes it on deselect; the add path never creates duplicates.
     */
    public final ArrayList<String> skuList = new ArrayList<>();
    /**
     * Offer-path counterpart of skuList, filled and emptied by togglePlanSelection in the same
     * way.
     */
    public final ArrayList<String> festivalProductList = new ArrayList<>();
    /**
     * The five SKU fields below are what getPlanSku returns for indexes 1 to 5.
     */
    public String newPurchasedWeeklySku = "";
    public String newPurchasedTwelveMonthSku = "";
    public String purchaseSubsSKU = "";
    public String purchaseSubsSKU5 = "";
    public String newPurchasedSku = "";
    /**
     * Format pattern that receives trialDaysText as its single argument for subtitleText.
     */
    public String trialFormat = "";
    /**
     * validateSubscription runs the success flow only while this is true;
     * showPurchaseSuccessDialog sets it back to false before showing any dialog.
     */
    public boolean purchasePlanStatus = false;
    public String purchaseAmountToShow = "";
    public String bundleTitle = "";
    public String offerAmountToShow = "";
    public String bundleDesc = "";
    public String bundleValidDate = "";
    public String bundlePurchaseSku = "";
    public String bundlePriceTitle = "";
    public String offerEndText = "";
    /**
     * Regular and offer per-unit prices for the three priced plans; each is shown wrapped in
     * parentheses together with its matching unit suffix.
     */
    public String twelveMonthUnitPrice = "";
    public String subs5UnitPrice = "";
    public String subsUnitPrice = "";
    public String headlineText = "";
    public String twelveMonthOfferUnitPrice = "";
    public String subs5OfferUnitPrice = "";
    public String subsOfferUnitPrice = "";
    public String bodyText = "";
    /**
     * Last fallback of getDisplayName, used when the price yields neither a currency symbol nor a
     * currency code.
     */
    public String defaultCurrencyName = "";
    public String twelveMonthUnitSuffix = "";
    public String subsUnitSuffix = "";
    public String subs5UnitSuffix = "";
    public String trialDaysText = "";
    /**
     * Format pattern that receives the shown amount as its single argument for expiryText.
     */
    public String amountFormat = "";
    public String restoreFailedMessage = "";
    public String restoreSuccessMessage = "";
    public String selectedSku = "";
    public String onboardingType = "";
    /**
     * Always built from the regular unit price, even when the offer unit price is the one on
     * screen.
     */
    public String selectedUnitPriceText = "";
    /**
     * Receives purchaseAmountToShow in updatePlanLabels, whichever amount the views show.
     */
    public String displayedAmount = "";

    /**
     * Puts the plan area back to its base state: the deal section is visible and the other
     * sections are hidden. Each view is null-checked, so this is harmless before the views are
     * bound.
     */
    public final void resetPlanViews() {

        if (dealLayout != null) dealLayout.setVisibility(View.VISIBLE);
        if (contentLayout != null) contentLayout.setBackgroundColor(Color.WHITE);
        if (bottomLayout2 != null) bottomLayout2.setVisibility(View.GONE);
        if (errorLayout != null) errorLayout.setVisibility(View.GONE);

        if (benefitsLayout != null) benefitsLayout.setVisibility(View.GONE);
        if (footerText != null) footerText.setVisibility(View.GONE);

        if (contentView != null) contentView.setVisibility(View.GONE);
        if (noCommitTagLineText != null) noCommitTagLineText.setVisibility(View.GONE);

    }

    /**
     * Writes the amount, the per-unit price and the trial subtitle for selectedSku. It returns
     * without doing anything while any of the four checked views is unbound.
     */
    public final void updatePlanLabels() {
        try {
            if (perMonthPriceTwelveMonthText == null ||
                    featureOneText == null ||
                    expiryText == null ||
                    subtitleText == null) {
                return;
            }

            // Offer prices apply only when nothing is bought yet and BillingManager reports an
            // active offer. For example, with offerAmountToShow "X", expiryText shows amountFormat
            // filled with "X".
            if (!hasActivePurchase() && BillingManager.getInstance().offerActive) {
                featureOneText.setText(offerAmountToShow);
                amountText.setText(offerAmountToShow);
                expiryText.setText(String.format(amountFormat, offerAmountToShow));
            } else {
                featureOneText.setText(purchaseAmountToShow);
                amountText.setText(purchaseAmountToShow);
                expiryText.setText(String.format(amountFormat, purchaseAmountToShow));
            }

            displayedAmount = purchaseAmountToShow;

            // The checks run in order and the first match wins. An empty selectedSku matches
            // whichever of these SKUs is still empty, starting with the twelve-month SKU from
            // getPlanSku(5).
            if (selectedSku.equals(getPlanSku(5))) {
                perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.VISIBLE);

                if (!hasActivePurchase() && BillingManager.getInstance().offerActive) {
                    // Example: unit price "2.50" with suffix "/mo" shows "(2.50/mo)"; the
                    // parentheses are added here and are not part of the stored price.
                    perMonthPriceTwelveMonthText.setText("(" + twelveMonthOfferUnitPrice + twelveMonthUnitSuffix + ")");
                } else {
                    perMonthPriceTwelveMonthText.setText("(" + twelveMonthUnitPrice + twelveMonthUnitSuffix + ")");
                }

                subtitleText.setText(String.format(trialFormat, trialDaysText));
                // Stores the regular price text for the selected plan; the offer text goes only to
                // the view.
                selectedUnitPriceText = "(" + twelveMonthUnitPrice + twelveMonthUnitSuffix + ")";

            } else if (selectedSku.equals(purchaseSubsSKU)) {
                perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.VISIBLE);
                if (!hasActivePurchase() && BillingManager.getInstance().offerActive) {
                    perMonthPriceTwelveMonthText.setText("(" + subsOfferUnitPrice + subsUnitSuffix + ")");
                } else {
                    perMonthPriceTwelveMonthText.setText("(" + subsUnitPrice + subsUnitSuffix + ")");
                }

                subtitleText.setText(String.format(trialFormat, trialDaysText));
                selectedUnitPriceText = "(" + subsUnitPrice + subsUnitSuffix + ")";

            } else if (selectedSku.equals(purchaseSubsSKU5)) {
                perMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.VISIBLE);
                if (!hasActivePurchase() && BillingManager.getInstance().offerActive) {
                    perMonthPriceTwelveMonthText.setText("(" + subs5OfferUnitPrice + subs5UnitSuffix + ")");
                } else {
                    perMonthPriceTwelveMonthText.setText("(" + subs5UnitPrice + subs5UnitSuffix + ")");
                }

                subtitleText.setText(String.format(trialFormat, trialDaysText));
                selectedUnitPriceText = "(" + subs5UnitPrice + subs5UnitSuffix + ")";

            } else {
                perMonthPriceTwelveMonthText.setVisibility(View.GONE);
                subtitleText.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out which purchase id counts as active from stored preferences. It returns "" when
     * billing is unsupported or no id can be found.
     */
    public final String getActivePurchaseId() {
        boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
        String activePurchaseID = "";

        if (billingSupported) {
            // This verified path is taken only when server verification is enabled and a verified
            // state other than -1 is stored.
            if (ApiConstants.verifyPurchaseEnabled && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String purchaseId;
                String originalTransactionId;

                // Deserialize verified purchase details
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null &&
                        !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    PurchaseDetails purchaseDetails;
                    try {
                        // Deserializes the stored verified JSON into PurchaseDetails using a type
                        // token; any parse failure leaves purchaseDetails null.
                        Gson parser = JsonUtils.get();
                        String json = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                        purchaseDetails = (PurchaseDetails) parser.fromJson(json, PurchaseDetails.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        purchaseDetails = null;
                    }

                    // Missing details, a missing purchase id or a missing transaction id all
                    // collapse to "", so the checks further down only need to test for empty
                    // strings.
                    if (purchaseDetails != null && purchaseDetails.getPurchaseId() != null) {
                        purchaseDetails.getPurchaseId();
                        purchaseId = purchaseDetails.getPurchaseId();
                        if (purchaseDetails.getOriginalTransactionId() != null) {
                            originalTransactionId = purchaseDetails.getOriginalTransactionId();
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

                // Order id of the stored purchase, if it holds at least one non-empty product
                String orderId = "";
                // Skipped entirely while GsonProvider reports it is restricted; in that case
                // orderId stays "".
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isRestricted()) {
                    PurchaseInfo buyItem = null;
                    try {
                        Gson parser = JsonUtils.get();
                        String json = AppPreferences.getInstance().getPurchasedDetail();
                        buyItem = (PurchaseInfo) parser.fromJson(json, PurchaseInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Only a purchase holding at least one non-empty product string gives an order
                    // id; the first such product ends the loop.
                    if (buyItem != null && GsonProvider.getProductCount(buyItem) > 0) {
                        Iterator iterator = BundleUtils2.productIterator(buyItem);
                        while (iterator.hasNext()) {
                            String product = (String) iterator.next();
                            if (product != null && product.length() > 0) {
                                orderId = buyItem.getOrderId();
                                break;
                            }
                        }
                    }
                }

                // Decides the result. Transaction "A" with order "A" returns the verified
                // purchaseId. Transaction "A" with order "B" or "" returns fallbackPurchaseId. An
                // empty transaction id falls through and returns "".
                if (originalTransactionId != null && !originalTransactionId.isEmpty()) {
                    if (orderId != null && !orderId.isEmpty()) {
                        if (originalTransactionId.equals(orderId)) {
                            return purchaseId;
                        }
                        return fallbackPurchaseId;
                    }
                    return fallbackPurchaseId;
                }

            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isRestricted()) {
                PurchaseInfo buyItem = null;
                try {
                    Gson parser = JsonUtils.getDefault();
                    String json = AppPreferences.getInstance().getPurchasedDetail();
                    buyItem = (PurchaseInfo) parser.fromJson(json, PurchaseInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (buyItem != null && GsonProvider.getProductCount(buyItem) > 0) {
                    Iterator iterator = BundleUtils2.productIterator(buyItem);
                    while (iterator.hasNext()) {
                        String product = (String) iterator.next();
                        if (product != null && product.length() > 0) {
                            activePurchaseID = product;
                            break;
                        }
                    }
                }
            }
        }

        return activePurchaseID;
    }

    /**
     * Binds three testimonial cards from the first three objects of the array. Each object needs
     * the keys gender, name, desc, country, title and date. A short array or a missing key throws
     * a JSON exception, which is caught, so the cards bound before that point keep their new text.
     */
    public final void bindFeedbackUsers(JSONArray users) {
        try {
            // First user

            JSONObject user1 = users.getJSONObject(0);
            String gender1 = user1.getString("gender");
            String name1 = user1.getString("name");
            String desc1Text = user1.getString("desc");
            String country1Text = user1.getString("country");
            String title1Text = user1.getString("title");
            String date1Text = user1.getString("date");

            // Gender "M" in any case picks the male avatar; every other value, including an empty
            // one, picks the female avatar.
            if (gender1.equalsIgnoreCase("M")) {
                loadImageInto(userImage1, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageInto(userImage1, R.drawable.ic_feedback_userprofile_f1);
            }
            // The trailing comma and space let the country text follow the name.
            userName1.setText(name1 + ", ");
            country1.setText(country1Text);
            desc1.setText(desc1Text);
            title1.setText(title1Text);
            date1.setText(date1Text);

            // Second user

            JSONObject user2 = users.getJSONObject(1);
            String gender2 = user2.getString("gender");
            String name2 = user2.getString("name");
            String desc2Text = user2.getString("desc");
            String country2Text = user2.getString("country");
            String title2Text = user2.getString("title");
            String date2Text = user2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                loadImageInto(userImage2, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageInto(userImage2, R.drawable.ic_feedback_userprofile_f2);
            }

            userName2.setText(name2 + ", ");
            country2.setText(country2Text);
            desc2.setText(desc2Text);
            title2.setText(title2Text);
            date2.setText(date2Text);

            // Third user

            JSONObject user3 = users.getJSONObject(2);
            String gender3 = user3.getString("gender");
            String name3 = user3.getString("name");
            String desc3Text = user3.getString("desc");
            String country3Text = user3.getString("country");
            String title3Text = user3.getString("title");
            String date3Text = user3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                loadImageInto(userImage3, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageInto(userImage3, R.drawable.ic_feedback_userprofile_f3);
            }

            userName3.setText(name3 + ", ");
            country3.setText(country3Text);
            desc3.setText(desc3Text);
            title3.setText(title3Text);
            date3.setText(date3Text);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Billing callback entry point; all handling happens in validateSubscription.
     */
    @Override
    public final void onValidationResult(SyncTrigger purchaseType) {
        validateSubscription(purchaseType);
    }

    /**
     * Updates state and UI after a billing validation. When billing is supported it may run the
     * success flow and then sets the lifetime layout or the plan layout. Otherwise it resets the
     * purchase state and the plan selection.
     */
    public final void validateSubscription(SyncTrigger purchaseType) {

        if (AppPreferences.getInstance().isBillingSupported()) {

            PurchaseDetails info = null;

            try {
                // info stays null when no verified details are stored or when parsing fails; every
                // later use of info checks for null.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    Gson parser = JsonUtils.get();
                    String json = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                    info = (PurchaseDetails) parser.fromJson(json, PurchaseDetails.class);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The success dialog appears only for an auto-renew status of "1" or for a lifetime
            // plan. The purchase data and analytics are still submitted when neither applies.
            if (purchasePlanStatus && info != null) {
                if (info.getAutoRenewStatus() != null && info.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    handlePurchaseFinished();
                } else if (isLifetimePlan()) {
                    showPurchaseSuccessDialog();
                    handlePurchaseFinished();
                }

                // Builds a PurchaseInfo holding only the purchase id, passes it to
                // fillPurchaseData, then submits analyticsHelper on the background executor.
                PurchaseInfo purchaseInfo = new PurchaseInfo();
                purchaseInfo.setPurchaseID(info.getPurchaseId());
                fillPurchaseData(purchaseInfo);

                VolleyOwner volleyOwner = VolleyOwner.getInstance();
                AnalyticsEvent event = this.analyticsHelper;
                if (event != null) {
                    event.toString();
                }
                volleyOwner.submit(this.analyticsHelper, ExecutorType.BACKGROUND);
            }

            // The restore toast shows even when info is null; analytics are sent only when details
            // exist.
            if (purchaseType == SyncTrigger.RESTORE) {
                Logger2.showToast(activity, restoreSuccessMessage);
                if (info != null) {
                    PurchaseInfo purchaseInfo = new PurchaseInfo();
                    purchaseInfo.setPurchaseID(info.getPurchaseId());
                    fillPurchaseData(purchaseInfo);

                    VolleyOwner volleyOwner = VolleyOwner.getInstance();
                    AnalyticsEvent event = this.analyticsHelper;
                    if (event != null) {
                        event.toString();
                    }
                    volleyOwner.submit(this.analyticsHelper, ExecutorType.BACKGROUND);
                }
            }

            if (info != null && info.getAutoRenewStatus() != null) {
                info.getAutoRenewStatus().equals("1");
            }

            // The two section calls run in opposite order in the two branches, so whichever runs
            // second decides any view both of them touch.
            if (isLifetimePlan()) {
                showPlanSections();
                hidePlanSections();
                if (mainLayout != null) {
                    mainLayout.setVisibility(View.GONE);
                }

                showFeatureSection();
                if (featureLayout != null) {
                    featureLayout.setVisibility(View.GONE);
                }

                // resetPlanViews runs last, so its visibility settings override earlier changes to
                // the same views.
                collectVisibleFragments();
                resetPlanViews();
            } else {
                hidePlanSections();
                showPlanSections();
                updatePlanSections();
            }

            // Both branches end by refreshing the paywall before returning, so the reset path
            // below never runs when billing is supported.
            refreshPaywall();
            return;
        }

        // Billing-unsupported path. The restore-failed toast is shown only for a restore, and the
        // string passed to displayPurchaseSelection is a label for that call.
        resetPurchaseState();
        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showToast(activity, restoreFailedMessage);
        }

        clearPlanSelection();
        updateViewVisibility();
        displayPurchaseSelection("setUiAfterValidation() \n> ");
    }

    /**
     * Makes the header text and its container visible, each only if bound.
     */
    public final void showHeaderViews() {
        if (headerText != null) headerText.setVisibility(View.VISIBLE);
        if (headerContainer != null) headerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the currency label for a price. The symbol extracted from formattedPrice comes first,
     * then priceCurrencyCode, then defaultCurrencyName. pricing must not be null, because its
     * fields are read without a check.
     */
    public final String getDisplayName(ProductPricing pricing) {
        String formattedPrice = pricing.formattedPrice;
        String priceCurrencyCode = pricing.priceCurrencyCode;

        String formattedName = Logger2.extractCurrencySymbol(formattedPrice);
        if (formattedName != null && !formattedName.isEmpty()) {
            return formattedName;
        } else if (priceCurrencyCode != null && !priceCurrencyCode.isEmpty()) {
            return priceCurrencyCode;
        }
        return defaultCurrencyName;
    }

    /**
     * Makes the plan list, contact and cancel sections visible, each only if bound.
     */
    public final void showBottomViews() {
        if (planListLayout != null) planListLayout.setVisibility(View.VISIBLE);
        if (contactLayout != null) contactLayout.setVisibility(View.VISIBLE);
        if (cancelLayout != null) cancelLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Maps plan indexes 1 to 5 to their SKU fields; any other index gives "". For example,
     * getPlanSku(5) returns newPurchasedTwelveMonthSku.
     */
    public final String getPlanSku(int index) {
        if (index == 1) {
            return purchaseSubsSKU;
        } else if (index == 2) {
            return purchaseSubsSKU5;
        } else if (index == 3) {
            return newPurchasedSku;
        } else if (index == 4) {
            return newPurchasedWeeklySku;
        } else if (index == 5) {
            return newPurchasedTwelveMonthSku;
        } else {
            return "";
        }
    }

    /**
     * Chooses the post-purchase dialog. The free-trial plan (index 3), when the reminder feature
     * is on, gets the pre-trial dialog and possibly a reminder alarm; every other case gets the
     * generic success dialog. A dialog is shown only while the activity is alive and this fragment
     * is added.
     */
    public final void showPurchaseSuccessDialog() {
        boolean reminderEnabled = true;

        if (selectedPlanIndex == 3 && ApiConstants.freeTrialReminderEnabled) {

            AppPreferences session = SessionManager.getInstance().getSession();
            // A missing session counts as reminders being off; the dialog then receives false.
            if (session == null || !session.isReminderEnabled()) {
                reminderEnabled = false;
            }
            // The trial length is looked up for the current screenSource and decides both the
            // alarm delay and the text in the dialog.
            int trialDays = Logger2.getFreeTrialDays(screenSource, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", activity);
            if (reminderEnabled) {
                ReminderScheduler reminderManagerCompat = new ReminderScheduler(activity);
                Calendar calendar = Calendar.getInstance();
                // Calendar field 11 is HOUR_OF_DAY, and fields 13 and 14 are SECOND and
                // MILLISECOND. A 7-day trial fires 120 hours later and any other length fires 48
                // hours later. For example, 10:15:42.300 with a 7-day trial becomes 10:15:00.000
                // five days on.
                calendar.add(11, trialDays == 7 ? 120 : 48);
                calendar.set(13, 0);
                calendar.set(14, 0);
                // The trigger time is saved before scheduling; scheduleFreeTrialAlarm itself takes
                // no time argument.
                AppPreferences.getInstance().setFreeTrialNotificationTime(calendar.getTimeInMillis());
                reminderManagerCompat.scheduleFreeTrialAlarm();
            }

            // Cleared before the dialog is shown, so a later validateSubscription call skips the
            // success flow.
            purchasePlanStatus = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentActivity host = fragmentActivity;

                    // The pre-trial dialog reports back to this fragment through the router.
                    CallbackRouter callback = new CallbackRouter(this);
                    PreTrialSuccessDialog preTrialSuccessDialog = new PreTrialSuccessDialog(host, reminderEnabled, trialDays, callback);
                    preTrialSuccessDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    preTrialSuccessDialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
                }
            }
        } else {
            purchasePlanStatus = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {

                    FragmentActivity host = fragmentActivity;

                    // Every field is set explicitly, and listener is this fragment, so the
                    // dialog's results come back here. The full-screen light theme without a title
                    // bar is applied before showing.
                    PurchaseSuccessDialog successFragment = new PurchaseSuccessDialog();
                    successFragment.isClosing = false;
                    successFragment.planItems = new ArrayList<>();
                    successFragment.purchaseTitle = "";
                    successFragment.purchaseSubtitle = "";
                    successFragment.purchaseMessage = "";
                    successFragment.purchasePrice = "";
                    successFragment.purchasePeriod = "";
                    successFragment.purchaseSku = "";
                    successFragment.showCloseButton = true;
                    successFragment.isCancelableDialog = true;
                    successFragment.displayMode = 1;
                    successFragment.headerText = "";
                    successFragment.bodyText = "";
                    successFragment.footerText = "";
                    successFragment.noteText = "";
                    successFragment.priceLabel = "";
                    successFragment.periodLabel = "";
                    successFragment.discountLabel = "";
                    successFragment.trialLabel = "";
                    successFragment.renewalLabel = "";
                    successFragment.termsLabel = "";
                    successFragment.sourceTag = "";
                    successFragment.screenTag = "";
                    successFragment.hostActivity = host;
                    successFragment.listener = this;
                    successFragment.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    if (onboardingType != null && !onboardingType.isEmpty()) {
                        onboardingType.equals("get_started");
                    }

                    successFragment.show(fragmentManager, PurchaseSuccessDialog.class.getName());
                }
            }
        }

    }

    /**
     * For type 1 it registers the SKU currently selected in BillingManager into the offer list or
     * the regular list and returns "". Any other type removes that SKU from both lists and returns
     * it; for example, type 2 with SKU "s" returns "s".
     */
    public final String togglePlanSelection(int type) {

        String triggerPurchaseSku = BillingManager.getInstance().getSelectedSku();

        if (type == 1) {
            // Same offer rule as updatePlanLabels: the offer list is used only when nothing is
            // bought yet and an offer is active.
            if (!hasActivePurchase() && BillingManager.getInstance().offerActive) {
                purchaseFestivalPro = "";

                // The contains check keeps each list free of duplicates, so a single remove on
                // deselect is enough.
                if (!festivalProductList.contains(triggerPurchaseSku)) {
                    festivalProductList.add(triggerPurchaseSku);
                }

            } else {
                purchaseForMonth1 = "";

                if (!skuList.contains(triggerPurchaseSku)) {
                    skuList.add(triggerPurchaseSku);
                }

            }
            return "";
        }

        festivalProductList.remove(triggerPurchaseSku);
        skuList.remove(triggerPurchaseSku);
        return triggerPurchaseSku;
    }

    /**
     * Shows the purchase survey with source "Purchase" under the tag "fq4". Any exception,
     * including one from an unset fragmentActivity, is caught and logged, so no survey appears.
     */
    public final void showPurchaseDialog() {

        try {

            FragmentActivity host = fragmentActivity;
            PurchaseSurveyFragment purchaseSurveyFragment = new PurchaseSurveyFragment(0);
            purchaseSurveyFragment.selectedReason = null;
            purchaseSurveyFragment.reasons = new ArrayList<>();
            purchaseSurveyFragment.source = "Purchase";
            purchaseSurveyFragment.submitted = false;
            purchaseSurveyFragment.openedAt = 0L;
            purchaseSurveyFragment.isSending = false;
            purchaseSurveyFragment.hostActivity = host;
            purchaseSurveyFragment.isDismissed = false;
            purchaseSurveyFragment.show(fragmentActivity.getSupportFragmentManager(), "fq4");

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }

    }

    /**
     * Creates the helper with the current activity on first use and returns the same instance on
     * every later call.
     */
    public final FilePicker getBillingHelper() {
        if (billingHelper == null) {
            billingHelper = new FilePicker(activity);
        }
        return billingHelper;
    }

}
