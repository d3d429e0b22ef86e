/*
 * A paywall bottom sheet. It reads product ids, price templates and labels from string resources
 * and BillingManager, and draws one-time and subscription plan cards in colours taken from a
 * festival paywall config. It starts in-app and subscription purchases and turns billing callbacks
 * into stored purchase state and a redrawn sheet. onAttach loads the config colours, onCreate
 * reads the arguments and fills the plan slots, onCreateView binds the views, and onViewCreated
 * wires the clicks and feedback cards, registers with the billing and analytics managers and draws
 * the first layout. Shared state ties the steps together: planType chooses the subscription row
 * (1, 2, 3 or 5; 0 is the one-time row), activePlanId2 holds buttonStateA or buttonStateB, and
 * getProductIdForPlan maps slot numbers to the id fields. Later callbacks such as
 * onPurchaseDetails, serverStatus and handlePurchaseResult redraw the sheet through
 * updatePlanViews, refreshPurchaseState and displayPurchaseSelectionUi.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.Gravity;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import androidx.recyclerview.widget.GridLayoutManager;
import java.util.Calendar;
import android.content.res.Configuration;
import android.widget.Toast;
import java.util.Arrays;
import android.view.LayoutInflater;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.graphics.Paint;

/**
 * BillingManager gets this instance as its callback in onViewCreated and again in onResume, and
 * AnalyticsManager gets it in onViewCreated. So the billing events loadPageAt, queryPages,
 * loadAllPages, deletePage and removePage arrive here, along with renamePage and loadPages, which
 * do nothing.
 */
public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, BillingListener, PurchaseListener, PurchaseStateListener {

    /**
     * Stroke colour for layer 0 of the most-popular tag's layer drawable, applied in
     * onViewCreated. It is copied from the paywall config by loadPlanColors and resetPlanColors.
     */
    public String mostPopularBorderColor;
    /**
     * Text colour that selectYearlyPlan gives the most-popular label. It comes from the config's
     * most-popular text colour.
     */
    public String highlightColor;
    /**
     * Fill colour for layer 1 of the most-popular tag's drawable in onViewCreated. A null or empty
     * value keeps the drawable's own fill.
     */
    public String mostPopularBgColor;
    /**
     * Bound to mainParentLayout. showPlanOffer sets its top padding to -5 just before the student
     * offer dialog opens.
     */
    public RelativeLayout contentLayout2;
    /**
     * The active-plan colours below are copied from the paywall config each time loadPlanColors or
     * resetPlanColors runs.
     */
    public String activeSelectionBorderColor;
    public String activeOfferBorderColor;
    public String activeOfferTextColor;
    public String activeFillColor;
    /**
     * Colour that onViewCreated applies to the small price and tagline texts. A null or empty
     * value leaves the layout's colours in place.
     */
    public String planSmallTextColor;
    /**
     * Colour that onViewCreated applies to the plan headers and the large price texts, under the
     * same null and empty rule.
     */
    public String planBigTextColor;
    public String percentBadgeStrokeColor;
    public String percentBadgeTextColor;
    /**
     * Fill used by every applyBorder call, whatever stroke colour that call draws. A null or empty
     * value keeps the drawable's own fill.
     */
    public String planFillColor;
    /**
     * Plan slot 1 (getProductIdForPlan(1)). onCreate sets it to the monthly SKU, and
     * refreshPurchaseState replaces it with the owned id when that id maps to planType 1.
     */
    public String activePlanId;
    /**
     * Holds buttonStateA while the one-time purchase is chosen and buttonStateB while a
     * subscription is chosen. isPlanSelected and the analytics bundles compare it against those
     * two labels.
     */
    public String activePlanId2;
    /**
     * Plan slot 2. onCreate sets it to the alternate in-app SKU, the same value it gives
     * sixMonthSkuId. An owned id that maps to planType 2 replaces it.
     */
    public String activeOfferId;
    public final ArrayList inactiveMonthlyPurchaseIds;
    /**
     * Gets the primary subscription SKU from updateSelectedPlan when only two plans are shown to a
     * student user. Any other plan count removes the SKU again.
     */
    public final ArrayList<String> activeFragments;
    /**
     * Compared with the stored product id in loadPageAt and refreshPurchaseState. A match in
     * refreshPurchaseState makes the owned plan planType 2.
     */
    public String premiumYearlyId;
    /**
     * Plan slot 5, the weekly row. onCreate takes it from updateSelectedPlan, so it is empty when
     * only two plans are shown. An owned id that maps to planType 5 replaces it.
     */
    public String productIdThreeYear;
    /**
     * Sent as is_pro in each analytics bundle whenever it is non-empty. onCreate reads it from the
     * is_pro argument.
     */
    public String proFlag;
    public String searchText;
    /**
     * Compared with the stored product id in loadPageAt and refreshPurchaseState. A match in
     * refreshPurchaseState makes the owned plan planType 1.
     */
    public String annualSku;
    /**
     * Monthly badge text that updateOfferBadge shows when the trial banner applies or the user is
     * not on the student in-app plan.
     */
    public String badgeDefaultText;
    public ImageView imageView;
    /**
     * Plan slot 3, the twelve-month row. onCreate picks the seasonal subscription SKU when the
     * trial banner applies, otherwise the lifetime in-app SKU. updatePlanViews picks again the
     * same way whenever the owned plan is not this one.
     */
    public String bundleProductId;
    /**
     * Height fraction of cardView's ConstraintLayout slot, which applySheetLayout writes.
     * adjustSheetHeight keeps it between 0.65 and 0.8.
     */
    public float dimAlpha;
    public boolean isFirstLaunch;
    public String pendingOfferId;
    /**
     * Header image url that loadHeaderImage uses for a non-premium user. resetPlanColors empties
     * it, and with an empty url no image is loaded.
     */
    public String freeFestivalImage;
    /**
     * Header image url that loadHeaderImage uses for a premium user. It is emptied by
     * resetPlanColors in the same way.
     */
    public String loggedInImageUrl;
    /**
     * Stroke colour of every unselected plan card (applyPlanHighlights, selectYearlyPlan) and of
     * the one-time container in styleFestivalBanner.
     */
    public String defaultBorderColor;
    /**
     * Stroke and shadow colour of the selected plan card in updatePlanViews. Shadows are only
     * tinted on API 28 and above.
     */
    public String accentColorHex;
    /**
     * Holds the config's plan selection background colour. updatePlanViews passes it to
     * applyOfferBorder as the selected card's fill.
     */
    public String borderColorName;
    /**
     * Fill colour of the one-time container that styleFestivalBanner draws.
     */
    public String festivalFillColor;
    /**
     * Set to the app's purchase type label in onCreate. applyDefaultSelection compares it with the
     * in-app, subscription and both labels.
     */
    public String currentButtonState;
    /**
     * Url that both terms-of-use links open in onClick.
     */
    public String monthlyFormatText;
    public TextView titleView;
    public TextView descriptionText;
    /**
     * The subscription purchase button (btnSubsPurchase). updateCtaButtonText, updateTrialButton
     * and showPurchaseProcessing rewrite its text.
     */
    public TextView ctaButton;
    public TextView descOne;
    /**
     * The sheet container (layContainer). Its width and height are set as ConstraintLayout
     * percentages, so its parent must be a ConstraintLayout.
     */
    public CardView cardView;
    public String templateType;
    public final ArrayList planOptions;
    public final ArrayList<String> productIds;
    /**
     * Plan slot 4, the one-time in-app SKU. startInAppPurchase buys it, and updateInAppPrice reads
     * its price.
     */
    public String currentPlanId3;
    /**
     * An owned id equal to this maps to planType 5 in refreshPurchaseState. updateSelectedPlan
     * empties it for non-student users when only two plans are shown.
     */
    public String proMonthlyId;
    public String appName;
    /**
     * The host, set in onAttach. Most liveness checks, dialogs and billing launches use it.
     */
    public Activity hostActivity;
    // Read by DispatchTask's purchase restore: a duplicate-subscription warning shows once; wasPurchased answers an empty purchase list.
    public boolean duplicateCheckPending = true, wasPurchased;
    /**
     * Caller's callback. Its onDone runs when a close shows no offer popup, and it is handed to
     * the offer dialogs as their dismiss callback. While it is set, no popup opens for the pro
     * planner sources.
     */
    public Callback2 billingClient;
    public FragmentActivity hostFragmentActivity;
    public ImageView bestAppImage;
    /**
     * Set just before an in-app purchase launches and cleared by errors and by the success dialog.
     * onPurchaseDetails and serverStatus show a success dialog only while it is true.
     */
    public boolean awaitingPurchase;
    /**
     * Set by the one-time row taps before a purchase starts. showPlanOffer falls back to it when
     * no remote flag forces the offer popup.
     */
    public boolean hasRequestedPurchase;
    /**
     * Premium snapshot taken in onCreate. refreshActivities compares it with the current
     * billing-supported flag to decide whether the open screens need a refresh.
     */
    public boolean isPremium;
    public String analyticsSource;
    public String comeFrom;
    /**
     * Paywall colour config parsed from JSON in onAttach. showFallbackPlan creates it when it is
     * missing and fills it with fixed defaults.
     */
    public FestivalPaywallResponse marketplaceProduct;
    /**
     * Every final list starts empty here, so the contains and loop checks that read them never
     * meet null even before onCreate fills them.
     */
    public PurchaseBottomSheet2() {
        this.inactiveMonthlyPurchaseIds = new ArrayList<>();
        this.activeFragments = new ArrayList<>();
        this.planOptions = new ArrayList<>();
        this.productIds = new ArrayList<>();
        this.featureList = new ArrayList<>();
        this.reviewList = new ArrayList<>();
        this.purchaseIds = new ArrayList<>();
        this.subscriptionIds = new ArrayList<>();
        this.offerIds = new ArrayList<>();
        this.promoIds = new ArrayList<>();
        this.blockedNames = new ArrayList<>();
        this.allowedNames = new ArrayList<>();
        this.inactiveSixMonthlyPurchaseIds = new ArrayList<>();
        this.pendingProductIds = new ArrayList<>();
        this.inAppDetailsList = new ArrayList<>();
        this.subsDetailsList = new ArrayList<>();
        this.inactiveWeeklySubsPurchaseIds = new ArrayList<>();
        this.inactiveMonthlySubsPurchaseIds = new ArrayList<>();
        this.inactiveSixMonthlySubsPurchaseIds = new ArrayList<>();
        this.inactiveTwelveMonthlySubsPurchaseIds = new ArrayList<>();
        this.studentInactiveWeeklySubsPurchaseIds = new ArrayList<>();
        this.studentInactiveMonthlySubsPurchaseIds = new ArrayList<>();
        this.studentInactiveSixMonthlySubsPurchaseIds = new ArrayList<>();
        this.studentInactiveTwelveMonthlySubsPurchaseIds = new ArrayList<>();
        this.itemList = new ArrayList<>();
        this.offerOptions = new ArrayList<>();
        this.bannerOptions = new ArrayList<>();
        this.priceOptions = new ArrayList<>();
        this.featureOptions = new ArrayList<>();
        this.inAppIds = new ArrayList<>();
        this.consumableIds = new ArrayList<>();
        this.trialProductIds = new ArrayList<>();
        this.offerProductIds = new ArrayList<>();
        this.promoProductIds = new ArrayList<>();
        this.blockProducts = new ArrayList<>();
        this.allowedProducts = new ArrayList<>();
        this.hiddenProducts = new ArrayList<>();
        this.selectedProducts = new ArrayList<>();
        this.fixedProducts = new ArrayList<>();
    }
    public String templateId;
    public String templateName;
    public String categoryName;
    public String itemName;
    public String monthlyDiscountFormat;
    public String monthlyProductId;
    /**
     * Read from the is_from argument. The open event sends it under "purchase_from ", and it names
     * the purchase-success event.
     */
    public String isFrom;
    /**
     * Read from come_from_onboarding. "get_started" turns on the intro auto-dismiss timer and
     * sends the close to the onboarding host.
     */
    public String comeFromOnboarding;
    /**
     * An owned id equal to this maps to planType 5 in refreshPurchaseState and shows the premium
     * badge.
     */
    public String lifetimePlanId;
    /**
     * An owned id equal to this maps to planType 1 in refreshPurchaseState.
     */
    public String currentPlanId2;
    public String purchaseTag;
    /**
     * An owned id equal to this maps to planType 2 in refreshPurchaseState.
     */
    public String monthlyTrialId;
    /**
     * Filled from OFFERS_SIX_MONTHLY_PURCHASE_ID in onCreate. It maps to planType 2 and belongs to
     * the six-month group in isPlanExpired.
     */
    public String offersSixMonthlyPurchaseId;
    /**
     * Maps to planType 3 in refreshPurchaseState. updateSelectedPlan empties it for student users
     * when only two plans are shown.
     */
    public String lifetimeSku;
    /**
     * Filled from resources in onCreate. It maps to planType 3 and belongs to the twelve-month
     * group in isPlanExpired.
     */
    public String freeTrialTwelveMonthlyPurchaseId;
    /**
     * An owned id equal to this maps to planType 1.
     */
    public String lifetimeTrialId;
    /**
     * Filled from resources in onCreate. It maps to planType 3 and belongs to the twelve-month
     * group in isPlanExpired.
     */
    public String offersTwelveMonthlyPurchaseId;
    /**
     * An owned id equal to this maps to planType 3.
     */
    public String fallbackName;
    /**
     * An owned id equal to this maps to planType 2.
     */
    public String currencyCode2;
    /**
     * An owned id equal to this maps to planType 3.
     */
    public String lifetimeDisplayId;
    /**
     * An owned id equal to this maps to planType 1.
     */
    public String discountText;
    /**
     * Created in onCreate with at most two fraction digits. releaseResources drops it.
     */
    public DecimalFormat priceFormat;
    /**
     * Compared as a product id. An owned id equal to this maps to planType 2.
     */
    public String errorMessage;
    public TextView consumeButton;
    /**
     * Compared as a product id. An owned id equal to this maps to planType 3.
     */
    public String badgeText2;
    /**
     * Text that loadPageAt toasts for any billing error during a restore, before it returns.
     */
    public String promoSubtitle;
    /**
     * Filled in as the argument of monthlyDiscountFormat on the monthly badge when the weekly plan
     * is the reference plan.
     */
    public String defaultMonthOffer;
    /**
     * A product id string. An owned id equal to it maps to planType 1 in refreshPurchaseState.
     */
    public String hideAllPlanViews;
    /**
     * Taken from the config in loadPlanColors. onCreate passes it to updateSelectedPlan, where 1
     * empties the weekly slot.
     */
    public int onlyTwoPlans;
    public String planBadgeText;
    /**
     * Tint of the close button's image, applied in onViewCreated when non-empty.
     */
    public String closeIconColor;

    /**
     * Runs after the sheet closes. For the "get_started" onboarding source it opens the
     * business-card main screen on the onboarding host. Otherwise it acts only when the premium
     * flag differs from the snapshot in isPremium: it stores the new value and calls onResume on
     * each visible fragment and on the host when the host is one of seven known screens, so they
     * redraw with the new state. When nothing changed, nothing is refreshed.
     */
    public final void refreshActivities() {
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            if (AppUtils2.isContextAlive(hostFragmentActivity) && PurchaseBottomSheet2.this.isAdded() && (hostFragmentActivity instanceof PW_OnBoardingQuestionActivity)) {
                ((PW_OnBoardingQuestionActivity) hostFragmentActivity).openBusinessCardMain();
            }
        } else {
            // Premium state changed: let every visible screen refresh itself
            if (isPremium != AppPreferences.getInstance().isBillingSupported()) {
                // Updating the snapshot first makes a second call with no further change do
                // nothing.
                isPremium = AppPreferences.getInstance().isBillingSupported();
                ArrayList<Fragment> visibleFragments = new ArrayList<>();
                if (AppUtils2.isContextAlive(hostFragmentActivity) && PurchaseBottomSheet2.this.isAdded()) {
                    FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        List<Fragment> topLevelFragments = fragmentManager.getFragments();
                        // collectVisibleFragments fills visibleFragments from the manager's
                        // top-level list. When the host is gone the list stays empty and the loop
                        // below does nothing.
                        PurchaseFragmentD.collectVisibleFragments(topLevelFragments, visibleFragments);
                    }
                }
                int i = 0;
                int fragmentCount = visibleFragments.size();
                while (i < fragmentCount) {
                    Fragment item = visibleFragments.get(i);
                    if (item != null) {
                        item.getTag();
                        // onResume is called directly here, so each fragment runs its resume-time
                        // refresh without a lifecycle change.
                        item.onResume();
                    }
                    i++;
                }
                // Each host check is a separate if. A host matching none of the seven types gets
                // no onResume call.
                if (AppUtils2.isContextAlive(hostFragmentActivity) && PurchaseBottomSheet2.this.isAdded()) {
                    if (hostFragmentActivity instanceof PW_BusinessCardMainActivity) {
                        ((PW_BusinessCardMainActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_EditActivity) {
                        ((PW_EditActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_YourPlannerEditActivity) {
                        ((PW_YourPlannerEditActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_EditorActivity) {
                        ((PW_EditorActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_StickerActivityPortrait) {
                        ((PW_StickerActivityPortrait) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_FolderEditActivity) {
                        ((PW_FolderEditActivity) hostFragmentActivity).onResume();
                    }
                    if (hostFragmentActivity instanceof PW_MarketplaceViewActivity) {
                        ((PW_MarketplaceViewActivity) hostFragmentActivity).onResume();
                    }
                }
            }
        }
    }

    /**
     * Sends the close report only when comeFrom is non-empty: a bundle of the non-empty template
     * fields, logged as "close_purchase_from_<comeFrom>" and then as the common close event. Here
     * analyticsSource goes under "is_from". Both paths return true.
     */
    public final boolean logCloseAnalytics() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            Bundle templateTypeBundle = new Bundle();
            if (analyticsSource != null && !analyticsSource.isEmpty()) {
                templateTypeBundle.putString("is_from", analyticsSource);
            }
            if (templateId != null && !templateId.isEmpty()) {
                templateTypeBundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                templateTypeBundle.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                templateTypeBundle.putString("category_name", categoryName);
            }
            if (proFlag != null && !proFlag.isEmpty()) {
                templateTypeBundle.putString("is_pro", proFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                templateTypeBundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                templateTypeBundle.putString("search_text", searchText);
            }
            if (itemName != null && !itemName.isEmpty()) {
                templateTypeBundle.putString("name", itemName);
            }
            String eventName = "close_purchase_from_" + comeFrom;
            Analytics.getInstance().logEvent(templateTypeBundle, eventName);
            Analytics.getInstance().logEvent(templateTypeBundle, "p_s_c_f_common");
            return true;
        }
        return true;
    }


    /**
     * Billing error callback. stage 0 covers the connection or purchase launch and stage 1 the
     * purchase query; any other stage leaves the log labels empty. A restore only toasts
     * promoSubtitle. Otherwise the result code picks the response: a toast of the store message, a
     * quiet return, the already-owned path, or a Crashlytics record, and for code 3 the stored
     * premium purchase is also checked for expiry.
     */
    @Override
    public final void loadPageAt(int resultCode, String message, int stage, SyncTrigger purchaseType) {
        String errorInfo = "";
        String purchaseMessage = "";
        String operationType = "";
        String stageLabel = "";
        // Cleared first, so a success that arrives after this error does not open the purchase
        // success dialog.
        awaitingPurchase = false;

        // A restore error skips the error log, the failure report and every result-code branch.
        if (purchaseType == SyncTrigger.RESTORE) {
            AppGlobals.showToast(hostActivity, promoSubtitle);
            return;
        }
        if (stage == 0) {
            operationType = "establishConnection ";
            stageLabel = "onPurchasesUpdated()";
            errorInfo = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        } else if (stage == 1) {
            operationType = "queryPurchasesAsync ";
            stageLabel = "onQueryPurchasesResponse()";
            errorInfo = "Error occurred while QueryPurchase failed.";
        }
        // The error text that Crashlytics records below for codes 3 and for codes matched by no
        // branch.
        String errorLog = AppUtils2.buildErrorLog("InAppBilling", operationType, stageLabel, errorInfo, resultCode, appName, message);
        // Reports a failure only when a purchase tap was reported earlier (purchaseClickLogged).
        // The flag is then cleared.
        logPurchaseFailed();
        // Codes -2, -1, 2, 4, 8 and 12 toast the store's message. Code 1 does nothing. Code 7 goes
        // to serverStatus. Code 3 is recorded and then checks the stored purchase. Any other code
        // is only recorded.
        if (resultCode == -2 || resultCode == -1) {
            AppGlobals.showToast(hostActivity, message);
        } else if (resultCode != 1) {
            if (resultCode == 2) {
                AppGlobals.showToast(hostActivity, message);
            } else if (resultCode != 3) {
                if (resultCode != 4) {
                    if (resultCode != 7) {
                        if (resultCode != 8 && resultCode != 12) {
                            if (FirebaseCrashlytics.getInstance() != null) {
                                AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
                            }
                        } else {
                            AppGlobals.showToast(hostActivity, message);
                        }
                    } else if (hasActiveFragments()) {
                        // Code 7 (already owned) passes no purchase to serverStatus, so its
                        // success-dialog branch, which needs a purchase, is skipped. createdServer
                        // is true only while the one-time plan is chosen.
                        serverStatus(null, true, purchaseType);
                    } else {
                        serverStatus(null, false, purchaseType);
                    }
                } else {
                    AppGlobals.showToast(hostActivity, message);
                }
            } else {
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
                }
                // Only a premium user reaches the stored-purchase check. A non-premium user gets
                // nothing beyond the recorded error.
                if (AppPreferences.getInstance().isBillingSupported()) {
                    PurchaseHistory storedPurchaseInfo = null;
                    // Reached only with stored purchase detail. With no detail at all, the premium
                    // state is cleared at the final else.
                    if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                        try {
                            storedPurchaseInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Take the first non-empty product id of the stored purchase
                        if (storedPurchaseInfo != null && AppUtils3.sizeOf(storedPurchaseInfo) > 0) {
                            Iterator iterator = storedPurchaseInfo.getProducts().iterator();
                            while (iterator.hasNext()) {
                                String item = (String) iterator.next();
                                if (item != null && item.length() > 0) {
                                    purchaseMessage = item;
                                    break;
                                }
                            }
                        }

                        // Zero when the JSON did not parse or carried no expiry time.
                        long expiryTime = storedPurchaseInfo != null && storedPurchaseInfo.getExpiryTime() != 0L ? storedPurchaseInfo.getExpiryTime() : 0L;

                        // With no product id or a zero time, the premium state is cleared by
                        // handlePurchaseResult at the else below.
                        boolean isSubscriptionActive = !purchaseMessage.isEmpty() && expiryTime != 0L;
                        if (isSubscriptionActive) {
                            // The first matching id wins. For each id, the purchase is cleared
                            // only when isPlanExpired answers false; when it answers true the
                            // premium state stays. An id matching no branch is kept.
                            if (annualSku.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(annualSku, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (discountText.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(discountText, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (errorMessage.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(errorMessage, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (monthlyTrialId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(monthlyTrialId, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (lifetimeSku.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(lifetimeSku, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (freeTrialTwelveMonthlyPurchaseId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(freeTrialTwelveMonthlyPurchaseId, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (badgeText2.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(badgeText2, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (lifetimeTrialId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(lifetimeTrialId, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (offersSixMonthlyPurchaseId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(offersSixMonthlyPurchaseId, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (premiumYearlyId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(premiumYearlyId, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (offersTwelveMonthlyPurchaseId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(offersTwelveMonthlyPurchaseId, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (fallbackName.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(fallbackName, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (currentPlanId2.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(currentPlanId2, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (currencyCode2.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(currencyCode2, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (lifetimeDisplayId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(lifetimeDisplayId, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (proMonthlyId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(proMonthlyId, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (lifetimePlanId.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(lifetimePlanId, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (productIdThreeYear.equals(purchaseMessage)) {
                                Long expiryTime2 = storedPurchaseInfo.getExpiryTime();
                                if (!isPlanExpired(productIdThreeYear, expiryTime2)) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (inactiveMonthlySubsPurchaseIds.contains(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (inactiveSixMonthlySubsPurchaseIds.contains(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (isInAllowed(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (isInHidden(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (studentInactiveMonthlySubsPurchaseIds.contains(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (isInSelected(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (isInPinned(purchaseMessage)) {
                                if (!isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                    handlePurchaseResult(false, purchaseType);
                                }
                            } else if (inactiveWeeklySubsPurchaseIds.contains(purchaseMessage) && !isPlanExpired(purchaseMessage, storedPurchaseInfo.getExpiryTime())) {
                                handlePurchaseResult(false, purchaseType);
                            }
                        } else {
                            handlePurchaseResult(false, purchaseType);
                        }
                    } else {
                        handlePurchaseResult(false, purchaseType);
                    }
                }
            }
        }
    }

    /**
     * Store purchase-query result. The list goes to DispatchTask kind 14 on the UI thread, and
     * only while the host is alive and the sheet is added; otherwise the result is dropped.
     */
    @Override
    public final void queryPages(List purchases, SyncTrigger purchaseType) {
        if (AppUtils2.isContextAlive(hostActivity) && PurchaseBottomSheet2.this.isAdded()) {
            hostActivity.runOnUiThread(new DispatchTask(this, purchases, purchaseType, 14, false));
        }
    }


    /**
     * Opens the instant offer dialog on the parent fragment manager with a bundle of the non-empty
     * navigation and template fields plus the design count. Any failure while building or showing
     * it is printed and swallowed.
     */
    public final void showInstantOffer() {
        try {
            FragmentActivity currentActivity = PurchaseBottomSheet2.this.getActivity();
            if (currentActivity != null && AppUtils2.isContextAlive(currentActivity)) {
                Bundle oneTimeItem = new Bundle();
                if (analyticsSource != null && !analyticsSource.isEmpty()) {
                    // The key ends in a space, so whoever reads this bundle must use that exact
                    // key.
                    oneTimeItem.putString("purchase_from ", analyticsSource);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    oneTimeItem.putString("is_from", comeFrom);
                }
                if (templateId != null && !templateId.isEmpty()) {
                    oneTimeItem.putString("template_id", templateId);
                }
                if (templateName != null && !templateName.isEmpty()) {
                    oneTimeItem.putString("template_name", templateName);
                }
                if (categoryName != null && !categoryName.isEmpty()) {
                    oneTimeItem.putString("category_name", categoryName);
                }
                if (proFlag != null && !proFlag.isEmpty()) {
                    oneTimeItem.putString("is_pro", proFlag);
                }
                if (templateType != null && !templateType.isEmpty()) {
                    oneTimeItem.putString("template_type", this.templateType);
                }
                if (searchText != null && !searchText.isEmpty()) {
                    oneTimeItem.putString("search_text", this.searchText);
                }
                oneTimeItem.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                OfferDialogFragment2 dialogFragment = OfferDialogFragment2.newInstance(currentActivity);
                dialogFragment.setCancelable(true);
                dialogFragment.restoreArguments(oneTimeItem);
                // Closing the offer runs the caller's callback, so the caller's flow goes on after
                // the offer.
                dialogFragment.dismissCallback = billingClient;
                dialogFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether closing the sheet shows an offer popup. When it shows one, the questionnaire
     * role picks the scholarship dialog for students and the instant offer for everyone else. When
     * it shows none, the caller's onDone runs instead.
     */
    public final void showPlanOffer() {
        boolean isPopupEnabled = false;
        // With startup offers on for an app_startup sheet, or with common offers off, no popup
        // shows. For editor_save, pro planner/page from the four listed tabs, template preview
        // header, or header/editor header, a remote flag forces the popup; without it the popup
        // needs a requested purchase. Any other source always depends on hasRequestedPurchase.
        if (("app_startup".equals(comeFrom) && RemoteConfigManager.getInstance().isOffersAppStartEnabled()) || !RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
            isPopupEnabled = false;
        } else if ("editor_save".equals(comeFrom)) {
            if (!AppConstants.showOfferOnEditorSave) {
                isPopupEnabled = hasRequestedPurchase;
            } else {
                isPopupEnabled = true;
            }
        } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom)) && ("planners_tab".equals(analyticsSource) || "templates_tab".equals(analyticsSource) || "new_page".equals(analyticsSource) || "favourite".equals(analyticsSource))) || ("template_preview".equals(analyticsSource) && "header".equals(comeFrom))) {
            // A sheet with a caller callback never shows the popup for these sources; onDone runs
            // instead.
            if (billingClient != null) {
                isPopupEnabled = false;
            } else {
                if (!AppConstants.showOfferOnProPlanner) {
                    isPopupEnabled = hasRequestedPurchase;
                } else {
                    isPopupEnabled = true;
                }
            }
        } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
            if (!AppConstants.showOfferOnHeader) {
                isPopupEnabled = hasRequestedPurchase;
            } else {
                isPopupEnabled = true;
            }
        } else {
            isPopupEnabled = hasRequestedPurchase;
        }
        if (!isPopupEnabled) {
            if (billingClient != null) {
                billingClient.onDone();
                return;
            }
            return;
        }
        String userJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
        // With no questionnaire stored, the instant offer opens without looking at the role.
        if (userJson == null || userJson.isEmpty()) {
            showInstantOffer();
            return;
        }
        // The stored JSON is parsed without a guard, so malformed JSON or a null role throws out
        // of this method.
        UserQuestionnaireRequest user = GsonProvider.getGson().fromJson(userJson, UserQuestionnaireRequest.class);
        String raw = user.getUserRole();
        String normalized = FontSearchState.normalizeFontName(raw);
        String profession = normalized.trim();
        // Students get the scholarship offer instead of the instant offer
        if (profession.equalsIgnoreCase("Student")) {
            try {
                FragmentActivity currentActivity = PurchaseBottomSheet2.this.getActivity();
                if (currentActivity != null && AppUtils2.isContextAlive(currentActivity)) {
                    if (contentLayout2 != null) {
                        contentLayout2.setPadding(0, -5, 0, 0);
                    }
                    Bundle oneTimeBundle = new Bundle();
                    if (analyticsSource != null && !analyticsSource.isEmpty()) {
                        oneTimeBundle.putString("purchase_from ", analyticsSource);
                    }
                    if (comeFrom != null && !comeFrom.isEmpty()) {
                        oneTimeBundle.putString("is_from", comeFrom);
                    }
                    if (templateId != null && !templateId.isEmpty()) {
                        oneTimeBundle.putString("template_id", templateId);
                    }
                    if (templateName != null && !templateName.isEmpty()) {
                        oneTimeBundle.putString("template_name", templateName);
                    }
                    if (categoryName != null && !categoryName.isEmpty()) {
                        oneTimeBundle.putString("category_name", categoryName);
                    }
                    if (proFlag != null && !proFlag.isEmpty()) {
                        oneTimeBundle.putString("is_pro", proFlag);
                    }
                    if (templateType != null && !templateType.isEmpty()) {
                        oneTimeBundle.putString("template_type", this.templateType);
                    }
                    if (searchText != null && !searchText.isEmpty()) {
                        oneTimeBundle.putString("search_text", this.searchText);
                    }
                    oneTimeBundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                    OfferDialogFragment scholarshipFragment = OfferDialogFragment.newInstance(currentActivity);
                    scholarshipFragment.restoreArguments(oneTimeBundle);
                    scholarshipFragment.setCancelable(true);
                    // As with the instant offer, closing the scholarship dialog runs the caller's
                    // callback.
                    scholarshipFragment.dismissListener = billingClient;
                    scholarshipFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                    scholarshipFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            showInstantOffer();
        }
    }

    /**
     * Shrinks the card's height share by the bottom inset's share of the container height and
     * clamps it to 0.65..0.8. For example, an inset of 120 px in a 2000 px container gives 0.8 −
     * 0.06 = 0.74, and 600 px gives 0.5, which becomes 0.65. Without an inset or a card the share
     * stays 0.8. applySheetLayout then writes it.
     */
    public final void adjustSheetHeight(int bottomInset) {
        if (bottomInset > 0 && cardView != null) {
            View card = cardView;
            View parent = (View) card.getParent();
            int containerHeight = 0;
            if (parent != null) {
                containerHeight = parent.getHeight();
            }
            // A parent not laid out yet (height 0) falls back to the display height.
            int screenHeight = containerHeight > 0 ? containerHeight : getResources().getDisplayMetrics().heightPixels;
            float bottomFraction = bottomInset / (float) screenHeight;
            // Shrink the sheet by the inset, kept between 65% and 80%
            float fraction = 0.8f - bottomFraction;
            if (fraction < 0.65f) {
                fraction = 0.65f;
            } else if (fraction > 0.8f) {
                fraction = 0.8f;
            }
            dimAlpha = fraction;
        } else {
            dimAlpha = 0.8f;
        }
        applySheetLayout();
    }

    /**
     * Copies the paywall config into the colour, image and name fields that the styling methods
     * read. A null config leaves the fields unchanged. It runs at the end of onAttach, after the
     * config is parsed, reset or replaced by defaults.
     */
    public final void loadPlanColors() {
        if (marketplaceProduct != null) {
            // Read by onCreate through updateSelectedPlan, which is why this must run in onAttach,
            // before onCreate.
            onlyTwoPlans = marketplaceProduct.getIsShowOnlyTwoPlans();
            freeFestivalImage = marketplaceProduct.getFreeFestivalImage();
            loggedInImageUrl = marketplaceProduct.getProFestivalImage();
            defaultBorderColor = marketplaceProduct.getPlanDefaultSelectionBorderColor();
            accentColorHex = marketplaceProduct.getPlanSelectionBorderColor();
            borderColorName = marketplaceProduct.getPlanSelectionBgColor();
            festivalFillColor = marketplaceProduct.getLifeTimePlanBgColor();
            marketplaceProduct.getLifeTimePlanOfferBgColor();
            marketplaceProduct.getLifeTimePlanOfferTextColor();
            marketplaceProduct.getLimitedTimeOfferBgColor();
            marketplaceProduct.getLimitedTimeOfferTextColor();
            planFillColor = marketplaceProduct.getSubsPlanBgColor();
            percentBadgeTextColor = marketplaceProduct.getSubsPlanOfferTextColor();
            percentBadgeStrokeColor = marketplaceProduct.getSubsPlanOfferBorderColor();
            planBigTextColor = marketplaceProduct.getPlanBigTextColor();
            planSmallTextColor = marketplaceProduct.getPlanSmallTextColor();
            activeFillColor = marketplaceProduct.getActivePlanOfferBgColor();
            activeOfferTextColor = marketplaceProduct.getActivePlanOfferTextColor();
            activeOfferBorderColor = marketplaceProduct.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = marketplaceProduct.getActivePlanSelectionBorderColor();
            closeIconColor = marketplaceProduct.getCloseIconColor();
            // The festival name is also sent as "name" in the close and purchase analytics
            // bundles.
            itemName = marketplaceProduct.getFestivalName();
            mostPopularBgColor = marketplaceProduct.getMostPopularBgColor();
            highlightColor = marketplaceProduct.getMostPopularTextColor();
            mostPopularBorderColor = marketplaceProduct.getMostPopularBorderColor();
        }
    }

    /**
     * The layout params are cast to ConstraintLayout's, so the card must sit in a
     * ConstraintLayout. The height takes dimAlpha and the width is fixed at 55%.
     */
    public final void applySheetLayout() {
        if (cardView != null) {
            CardView card = cardView;
            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
            ConstraintLayout.LayoutParams percentParams = (ConstraintLayout.LayoutParams) layoutParams;
            percentParams.matchConstraintPercentHeight = dimAlpha;
            percentParams.matchConstraintPercentWidth = 0.55f;
            cardView.setLayoutParams(percentParams);
        }
    }

    /**
     * Same copy as loadPlanColors, but both festival image urls in the config are cleared first.
     * With them empty, loadHeaderImage loads no header image. onAttach uses this while the config
     * fetch has neither finished nor started.
     */
    public final void resetPlanColors() {
        if (marketplaceProduct != null) {
            marketplaceProduct.setFreeFestivalImage("");
            marketplaceProduct.setProFestivalImage("");
            onlyTwoPlans = marketplaceProduct.getIsShowOnlyTwoPlans();
            freeFestivalImage = marketplaceProduct.getFreeFestivalImage();
            loggedInImageUrl = marketplaceProduct.getProFestivalImage();
            defaultBorderColor = marketplaceProduct.getPlanDefaultSelectionBorderColor();
            accentColorHex = marketplaceProduct.getPlanSelectionBorderColor();
            borderColorName = marketplaceProduct.getPlanSelectionBgColor();
            festivalFillColor = marketplaceProduct.getLifeTimePlanBgColor();
            marketplaceProduct.getLifeTimePlanOfferBgColor();
            marketplaceProduct.getLifeTimePlanOfferTextColor();
            marketplaceProduct.getLimitedTimeOfferBgColor();
            marketplaceProduct.getLimitedTimeOfferTextColor();
            planFillColor = marketplaceProduct.getSubsPlanBgColor();
            percentBadgeTextColor = marketplaceProduct.getSubsPlanOfferTextColor();
            percentBadgeStrokeColor = marketplaceProduct.getSubsPlanOfferBorderColor();
            planBigTextColor = marketplaceProduct.getPlanBigTextColor();
            planSmallTextColor = marketplaceProduct.getPlanSmallTextColor();
            activeFillColor = marketplaceProduct.getActivePlanOfferBgColor();
            activeOfferTextColor = marketplaceProduct.getActivePlanOfferTextColor();
            activeOfferBorderColor = marketplaceProduct.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = marketplaceProduct.getActivePlanSelectionBorderColor();
            closeIconColor = marketplaceProduct.getCloseIconColor();
            itemName = marketplaceProduct.getFestivalName();
            mostPopularBgColor = marketplaceProduct.getMostPopularBgColor();
            highlightColor = marketplaceProduct.getMostPopularTextColor();
            mostPopularBorderColor = marketplaceProduct.getMostPopularBorderColor();
        }
    }

    /**
     * Starts the one-time purchase for slot 4. awaitingPurchase is set before the launch, so
     * onPurchaseDetails and serverStatus treat the following callbacks as the answer to this
     * purchase. The plan id passed along comes from getDefaultPlanId.
     */
    public final void startInAppPurchase() {
        logPurchaseClick();
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.isEmpty();
        }
        // The stored purchase token used as the launch's extra id. It is empty when nothing is
        // stored.
        String planId = getDefaultPlanId();
        awaitingPurchase = true;
        BillingManager.getInstance().startPurchaseFlow(hostActivity, "inapp", currentPlanId3,
                planId, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    public static int displayVariant;
    public CardView planTwoCard;
    public CardView planOneCard;
    public Handler refreshHandler;
    public CardView planFiveCard;
    public SheetUiTask refreshTask;
    public Handler autoCloseHandler;
    public CardView offerCard;
    public SheetAction autoCloseTask;
    public TextView planTitleView;
    public LinearLayout planThreeLayout;
    public int selectedPlanIndex;
    public LinearLayout planTwoLayout;
    public LinearLayout planOneLayout;
    public LinearLayout planFiveLayout;
    public RelativeLayout subsSectionLayout;
    public RelativeLayout inAppSectionLayout;
    public View footerView;
    public RelativeLayout inAppExtraLayout;
    public RelativeLayout fourthOptionLayout;
    public View rootView;
    public RelativeLayout secondOptionLayout;
    public RecyclerView featuresRecycler;
    public Activity activity;
    public RelativeLayout thirdOptionLayout;
    public RelativeLayout firstOptionLayout;
    public PurchaseEvent purchaseEvent;
    public LinearLayout priceRowLayout;
    public PlanDetails planDetails;
    public LinearLayout featuresLayout;
    public LinearLayout subsPlansLayout;
    public LinearLayout subsFooterLayout;
    public boolean isComeFromOtherScreen;
    public ScrollView scrollView;
    public ShapeableImageView closeButton;
    public ImageView headerImage;
    public boolean isComeFromAppStartUp;
    public TextView planFiveTag;
    public boolean isComeFromHomeScreen;
    public SheetCloseListener closeListener;
    public TextView planThreeSubtitle;
    public LinearLayout initialLayout;
    public TextView planThreeTag;
    public LinearLayout planContentLayout;
    public TextView planTwoTag;
    public LinearLayout offerLayout;
    public RelativeLayout offerBannerLayout;
    public TextView planOneTag;
    public LinearLayout defaultNoteLayout;
    public TextView statusText;
    public RelativeLayout planThreeActiveBadge;
    public RelativeLayout planTwoActiveBadge;
    public RelativeLayout planOneActiveBadge;
    public RelativeLayout planThreeExtraBadge;
    public RelativeLayout planFiveActiveBadge;
    public CardView planThreeCard;
    public final ArrayList featureItems = new ArrayList<>();
    public int activePlanType;
    public String screenSource;
    public String headerTitle;
    public String headerSubtitle;
    public String firstOptionText;
    public String secondOptionText;
    public String thirdOptionText;
    public String fourthOptionText;
    public String fourthOptionExtraText;
    public String firstOfferText;
    public String secondOfferText;
    public String thirdOfferText;
    public String fourthOfferText;
    public String monthlyPriceText;
    public String yearlyPriceText;
    public String lifetimePriceText;
    public final ArrayList featureList;
    public final ArrayList reviewList;
    public String inAppProductId;
    public String planFiveProductId;
    public String planOneProductId;
    public String planTwoProductId;
    public String planThreeProductId;
    public String initialUiMode;
    public String purchaseUiMode;
    public String modeInApp;
    public String modeSubs;
    public String modeBoth;
    public String ctaText;
    public String ctaSubText;
    public String trialText;
    public boolean purchaseStarted;
    public String offerTitle;
    public String offerSubtitle;
    public String planOneTitle;
    public String planTwoTitle;
    public String planThreeTitle;
    public String planFiveTitle;
    public String planOneDescription;
    public String planTwoDescription;
    public String planThreeDescription;
    public String planFiveDescription;
    public String bestValueText;
    public String mostPopularText;
    public String savingsText;
    public TextView savingsTextView;
    public String currencyCode;
    public String termsText;
    public String cancelAnytimeText;
    public String restoreText;
    public String footerText;
    public long priceAmountMicros;
    public String priceProductId;
    public boolean autoCloseCancelled;
    public String offerBorderColor;
    public String offerFillColor;
    public String percentageTextColor;
    public String percentageStrokeColor;
    public String activeTagFillColor;
    public String activeTagTextColor;
    public String activeTagStrokeColor;
    public String activeBorderColor;
    public boolean isRetentionFlow;
    public boolean isOfferBannerMode;

    /**
     * Starts the subscription purchase for productId. When getOfferToken returns an owned product
     * id, the launch goes through launchSubscriptionWithOffer with it; otherwise through the plain
     * launch. getAccountId supplies the stored purchase token in both cases.
     */
    public final void startSubscriptionPurchase(String productId) {
        // Marks the tap so that a later failure gets reported.
        prepareForPurchase();
        String offerToken = getOfferToken();
        String accountId = getAccountId();
        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.size();
        }
        // Only the yearly plan can be bought through the offer plan during the offer period
        PlanType planKind = activePlanType == 3 && canShowBanner() ? PlanType.OFFER_PLAN : PlanType.BASE_PLAN;
        if (!offerToken.isEmpty()) {
            purchaseStarted = true;
            BillingManager.getInstance().launchSubscriptionWithOffer(activity, "subs", productId, offerToken, accountId,
                    SyncTrigger.PURCHASE_SUBS, planKind, "PURCHASE_SCREEN_V3");
            return;
        }
        purchaseStarted = true;
        BillingManager.getInstance().launchSubscription(activity, "subs", productId, accountId,
                SyncTrigger.PURCHASE_SUBS, planKind, "PURCHASE_SCREEN_V3");
    }

    /**
     * Called from both onDestroy and onDetach. The second call finds the fields already null and
     * does nothing.
     */
    public final void releaseResources() {
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (planDetails != null) {
            planDetails = null;
        }
        if (screenSource != null) {
            screenSource = null;
        }
        Handler handler = refreshHandler;
        // The pending refresh task is removed and both fields cleared only when the handler and
        // the task are both set.
        if (handler != null) {
            SheetUiTask task = refreshTask;
            if (task != null) {
                handler.removeCallbacks(task);
                refreshHandler = null;
                refreshTask = null;
            }
        }
    }

    // Marks the card of the plan the user already owns
    public final void highlightActivePlan() {
        // Shows the plan content and hides the in-app rows first, so the owned subscription card
        // is highlighted inside the subscription layout. Plan types other than 1, 2, 3 and 5
        // highlight nothing.
        showPlanContent();
        hideInAppSections();

        if (activePlanType == 1) {
            if (planOneLayout != null && planOneActiveBadge != null && planOneTag != null) {
                applyBorder(planOneLayout, 1.5f, activeBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                planOneActiveBadge.setVisibility(View.VISIBLE);
                planOneTag.setVisibility(View.GONE);
                if (planOneCard != null) {
                    planOneCard.setCardElevation(5f);
                    // Coloured shadows need API 28; older devices only get the elevation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activeBorderColor != null && !activeBorderColor.isEmpty()) {
                        int color = Color.parseColor(activeBorderColor);
                        planOneCard.setOutlineAmbientShadowColor(color);
                        planOneCard.setOutlineSpotShadowColor(color);
                    }
                }
            }

        } else if (activePlanType == 2) {
            if (planTwoLayout != null && planTwoActiveBadge != null && planTwoTag != null) {
                applyBorder(planTwoLayout, 1.5f, activeBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                planTwoActiveBadge.setVisibility(View.VISIBLE);
                planTwoTag.setVisibility(View.GONE);
                if (planTwoCard != null) {
                    planTwoCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activeBorderColor != null && !activeBorderColor.isEmpty()) {
                        int color = Color.parseColor(activeBorderColor);
                        planTwoCard.setOutlineAmbientShadowColor(color);
                        planTwoCard.setOutlineSpotShadowColor(color);
                    }
                }
            }

        } else if (activePlanType == 3) {
            // The yearly card also needs its extra badge bound. Its subtitle switches to the
            // purchased-yearly text.
            if (planThreeLayout != null && planThreeActiveBadge != null && planThreeTag != null && planThreeExtraBadge != null) {
                applyBorder(planThreeLayout, 1.5f, activeBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                planThreeActiveBadge.setVisibility(View.VISIBLE);
                planThreeTag.setVisibility(View.GONE);
                planThreeExtraBadge.setVisibility(View.GONE);
                if (planThreeSubtitle != null) {
                    planThreeSubtitle.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                }
                if (planThreeCard != null) {
                    planThreeCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activeBorderColor != null && !activeBorderColor.isEmpty()) {
                        int color = Color.parseColor(activeBorderColor);
                        planThreeCard.setOutlineAmbientShadowColor(color);
                        planThreeCard.setOutlineSpotShadowColor(color);
                    }
                }
            }

        } else if (activePlanType == 5) {
            if (planFiveLayout != null && planFiveTag != null && planFiveActiveBadge != null) {
                applyBorder(planFiveLayout, 1.5f, activeBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                planFiveActiveBadge.setVisibility(View.VISIBLE);
                if (planFiveCard != null) {
                    planFiveCard.setCardElevation(5f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activeBorderColor != null && !activeBorderColor.isEmpty()) {
                        int color = Color.parseColor(activeBorderColor);
                        planFiveCard.setOutlineAmbientShadowColor(color);
                        planFiveCard.setOutlineSpotShadowColor(color);
                    }
                }
            }
        }
    }

    /**
     * Closes the sheet while it is added. The steps run in this order: the shown flag is cleared,
     * the sheet dismissed with state loss allowed, the close reported and the open screens
     * refreshed, and then an offer may follow. Any exception is printed and swallowed.
     */
    public final void closeSheet() {
        try {
            if (isAdded()) {
                BottomSheetManager.isBsdShown = false;
                dismissAllowingStateLoss();
                logCloseAnalytics();
                refreshActivities();
                AppPreferences.getInstance().isPremium();
                // A retention sheet for a non-premium user shows the exit offer after 1 s
                // (SheetAction kind 0) when the yearly plan is active, the sheet did not come from
                // startup, no offer was shown yet and the exit offer is on. In every other
                // retention case the normal offer decision runs. Either way closeListener is not
                // called.
                if (isRetentionFlow && !AppPreferences.getInstance().isPremium()) {
                    if (!isComeFromAppStartUp && !AppPreferences.getInstance().isOfferShown() && activePlanType == 3
                            && AppConstants.isExitOfferEnabled) {
                        new Handler(Looper.getMainLooper()).postDelayed(new SheetAction(this, 0), 1000L);
                        return;
                    }
                    showPlanOffer();
                    return;
                }
                // A non-premium sheet that did not come from startup, home or another screen goes
                // to the offer decision. Only the remaining cases reach closeListener.
                if (!isComeFromAppStartUp && !isComeFromHomeScreen && !isComeFromOtherScreen
                        && !AppPreferences.getInstance().isPremium()) {
                    showPlanOffer();
                    return;
                }
                if (closeListener != null) {
                    closeListener.onSheetClosed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only for a startup sheet. It marks the auto-close as cancelled and removes its pending
     * task. The handler is created when missing so that the removal has one to run on.
     */
    public final void cancelAutoClose() {
        if (isComeFromAppStartUp) {
            autoCloseCancelled = true;
            if (autoCloseHandler == null) {
                autoCloseHandler = new Handler(Looper.getMainLooper());
            }
            autoCloseHandler.removeCallbacks(autoCloseTask);
        }
    }

    // Back press closes the sheet only while the close button is visible
    public final void setupBackPress() {
        // Acts only on a BottomSheetDialog with the close button bound. A visible button makes
        // back close the sheet (SheetAction kind 6); otherwise the dialog cannot be cancelled and
        // back is swallowed (SimpleAction kind 9).
        if (getDialog() != null && closeButton != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (closeButton.getVisibility() == View.VISIBLE) {
                dialog.setCancelable(true);
                SheetAction action = new SheetAction(this, 6);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                // Each call adds one more callback. The dispatcher runs the most recently added
                // enabled one, so the latest visibility decides.
                dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(action, 0));
                return;
            }
            dialog.setCancelable(false);
            SimpleAction blocker = new SimpleAction(9);
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(blocker, 0));
        }
    }

    /**
     * Reloads all five plan ids: the weekly slot from getProductIdForPlan(selectedPlanIndex) and
     * the other rows from BillingManager. With selectedPlanIndex at its default 0 the weekly id is
     * empty.
     */
    public final void loadProductIds() {
        planFiveProductId = getProductIdForPlan(selectedPlanIndex);
        planOneProductId = BillingManager.getInstance().getPrimarySubsSku();
        planTwoProductId = BillingManager.getInstance().getMonthlySku();
        if (canShowBanner()) {
            planThreeProductId = BillingManager.getInstance().getQuarterlySku();
        } else {
            planThreeProductId = BillingManager.getInstance().getQuarterlySku();
        }
        inAppProductId = BillingManager.getInstance().getInAppSku();
    }

    /**
     * Billing message callback. It shows the message as a snackbar on the root of rootView through
     * the host activity.
     */
    @Override
    public final void removePage(String message) {
        View root = rootView.getRootView();
        AppUtils2.showSnackbarOnUi(activity, root, message);
    }

    public final void hideInAppSections() {
        if (inAppSectionLayout != null) {
            inAppSectionLayout.setVisibility(View.GONE);
        }
        if (inAppExtraLayout != null) {
            inAppExtraLayout.setVisibility(View.GONE);
        }
    }

    // Reloads the product ids of every plan except the one already owned
    public final void refreshOtherProductIds(int ownedPlanType) {
        // Each branch skips the owned row's id, so the owned plan keeps the id it was matched by.
        // Any other type changes nothing.
        if (ownedPlanType == 1) {
            planFiveProductId = getProductIdForPlan(selectedPlanIndex);
            planTwoProductId = BillingManager.getInstance().getMonthlySku();
            if (canShowBanner()) {
                planThreeProductId = BillingManager.getInstance().getQuarterlySku();
                return;
            }
            planThreeProductId = BillingManager.getInstance().getQuarterlySku();
        } else if (ownedPlanType == 2) {
            planFiveProductId = getProductIdForPlan(selectedPlanIndex);
            planOneProductId = BillingManager.getInstance().getPrimarySubsSku();
            if (canShowBanner()) {
                planThreeProductId = BillingManager.getInstance().getQuarterlySku();
                return;
            }
            planThreeProductId = BillingManager.getInstance().getQuarterlySku();
        } else if (ownedPlanType == 3) {
            planFiveProductId = getProductIdForPlan(selectedPlanIndex);
            planOneProductId = BillingManager.getInstance().getPrimarySubsSku();
            planTwoProductId = BillingManager.getInstance().getMonthlySku();
        } else if (ownedPlanType == 5) {
            planOneProductId = BillingManager.getInstance().getPrimarySubsSku();
            planTwoProductId = BillingManager.getInstance().getMonthlySku();
            if (canShowBanner()) {
                planThreeProductId = BillingManager.getInstance().getQuarterlySku();
            } else {
                planThreeProductId = BillingManager.getInstance().getQuarterlySku();
            }
        }
    }

    /**
     * Switches from the initial layout to the plan content. The offer banner is hidden as part of
     * the switch.
     */
    public final void showPlanContent() {
        if (initialLayout != null) {
            initialLayout.setVisibility(View.GONE);
        }
        if (offerBannerLayout != null) {
            offerBannerLayout.setVisibility(View.GONE);
        }
        if (planContentLayout != null) {
            planContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights the one-time offer card with the offer border, a 5 dp elevation and, on API 28
     * and above, a shadow in the border colour. It then hides the default note and shows the
     * in-app section. The styling is skipped when the host is gone or the sheet is detached, but
     * the visibility changes still run.
     */
    public final void showOfferCard() {
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            if (offerLayout != null && offerCard != null) {
                applyOfferBorder(offerLayout, offerBorderColor, offerFillColor);
                offerCard.setCardElevation(5f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && offerBorderColor != null && !offerBorderColor.isEmpty()) {
                    int color = Color.parseColor(offerBorderColor);
                    offerCard.setOutlineAmbientShadowColor(color);
                    offerCard.setOutlineSpotShadowColor(color);
                }
            }
        }
        if (defaultNoteLayout != null) {
            defaultNoteLayout.setVisibility(View.GONE);
        }
        showInAppSection();
    }

    /**
     * Hides the subscription plan rows and their footer. displayPurchaseSelectionUi uses it in
     * in-app mode.
     */
    public final void hideSubsRows() {
        if (subsPlansLayout != null) {
            subsPlansLayout.setVisibility(View.GONE);
        }
        if (subsFooterLayout != null) {
            subsFooterLayout.setVisibility(View.GONE);
        }
    }

    // Picks the first known product id and reads its price in micros
    public final void loadPriceAmount() {
        // Candidates are tried in order: weekly slot, plan one, plan two, plan three. When all are
        // empty, priceProductId keeps its earlier value.
        if (getProductIdForPlan(5) != null && !getProductIdForPlan(5).isEmpty()) {
            priceProductId = getProductIdForPlan(5);
        } else if (planOneProductId != null && !planOneProductId.isEmpty()) {
            priceProductId = planOneProductId;
        } else if (planTwoProductId != null && !planTwoProductId.isEmpty()) {
            priceProductId = planTwoProductId;
        } else if (planThreeProductId != null && !planThreeProductId.isEmpty()) {
            priceProductId = planThreeProductId;
        }
        String productId = priceProductId;
        if (productId != null && !productId.isEmpty()) {
            // Reads the price of the first pricing phase of the base plan. When no base plan or
            // phase is found, both price fields keep their earlier values.
            ProductDetails.SubscriptionOfferDetails productInfo = DateFormatter.getBasePlan(productId, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
            if (productInfo != null && productInfo.getPricingPhases() != null) {
                ProductDetails.PricingPhase pricingPhase = DateFormatter.getFirstPricePhase(productInfo, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
                if (pricingPhase != null) {
                    priceAmountMicros = pricingPhase.getPriceAmountMicros();
                    // The price code (updatePriceDetails) reads this reference price as priceMicros.
                    priceMicros = priceAmountMicros;
                }
            }
        }
        // The reference plan under the name the price code compares each row with (currentPlanId):
        // a weekly reference shows the other rows' per-week lines and savings, a monthly one their
        // per-month lines.
        if (productId != null && !productId.isEmpty()) {
            currentPlanId = productId;
        }
    }

    public final void showPriceViews() {
        if (initialLayout != null) {
            initialLayout.setVisibility(View.GONE);
        }
        if (planContentLayout != null) {
            planContentLayout.setVisibility(View.VISIBLE);
        }
        if (priceRowLayout != null) {
            priceRowLayout.setVisibility(View.VISIBLE);
        }
        if (planTitleView != null) {
            planTitleView.setVisibility(View.VISIBLE);
        }
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
        if (descriptionText != null) {
            descriptionText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles one active-plan tag: stroke, fill and text colour from the active-tag colours, each
     * applied only when non-empty. A null tag view or layout, a dead host or a detached sheet
     * skips it, and a drawable that is not a GradientDrawable throws inside the try and is
     * swallowed.
     */
    public final void styleActivePlanTag(TextView view, RelativeLayout layout) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded() && view != null && layout != null) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
                if (drawable != null) {
                    if (activeTagStrokeColor != null && !activeTagStrokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.2f), AppUtils2.parseColor(activeTagStrokeColor));
                    }
                    if (activeTagFillColor != null && !activeTagFillColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColor(activeTagFillColor));
                    }
                    if (activeTagTextColor != null && !activeTagTextColor.isEmpty()) {
                        view.setTextColor(AppUtils2.parseColor(activeTagTextColor));
                    }
                }
                // The drawable is set as the background even when the lookup returned null.
                layout.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Shows each option row only when its text is available
    public final void updateOptionVisibility() {
        // Student texts are used only when no trial banner applies and the user is on the student
        // in-app plan; otherwise the regular option texts decide.
        if (!canShowBanner() && BillingManager.getInstance().isStudentIap) {
            if (firstOfferText != null && !firstOfferText.isEmpty()) {
                // In offer-banner mode the first row is never made visible here, though an empty
                // text still hides it.
                if (firstOptionLayout != null && !isOfferBannerMode) {
                    firstOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (firstOptionLayout != null) {
                firstOptionLayout.setVisibility(View.GONE);
            }
            if (secondOfferText != null && !secondOfferText.isEmpty()) {
                if (secondOptionLayout != null) {
                    secondOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (secondOptionLayout != null) {
                secondOptionLayout.setVisibility(View.GONE);
            }
            if (thirdOfferText != null && !thirdOfferText.isEmpty()) {
                if (thirdOptionLayout != null) {
                    thirdOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (thirdOptionLayout != null) {
                thirdOptionLayout.setVisibility(View.GONE);
            }
            if (fourthOfferText != null && !fourthOfferText.isEmpty()) {
                if (fourthOptionLayout != null) {
                    fourthOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (fourthOptionLayout != null) {
                fourthOptionLayout.setVisibility(View.GONE);
            }
        } else {
            if (firstOptionText != null && !firstOptionText.isEmpty()) {
                if (firstOptionLayout != null && !isOfferBannerMode) {
                    firstOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (firstOptionLayout != null) {
                firstOptionLayout.setVisibility(View.GONE);
            }
            if (secondOptionText != null && !secondOptionText.isEmpty()) {
                if (secondOptionLayout != null) {
                    secondOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (secondOptionLayout != null) {
                secondOptionLayout.setVisibility(View.GONE);
            }
            if (thirdOptionText != null && !thirdOptionText.isEmpty()) {
                if (thirdOptionLayout != null) {
                    thirdOptionLayout.setVisibility(View.VISIBLE);
                }
            } else if (thirdOptionLayout != null) {
                thirdOptionLayout.setVisibility(View.GONE);
            }
            // In the regular path the fourth row needs both its text and its extra text.
            if (fourthOptionText != null && !fourthOptionText.isEmpty()
                    && fourthOptionExtraText != null && !fourthOptionExtraText.isEmpty()) {
                if (fourthOptionLayout != null) {
                    fourthOptionLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (fourthOptionLayout != null) {
                fourthOptionLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void stylePercentageBadge(TextView view) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
                if (drawable != null) {
                    if (percentageStrokeColor != null && !percentageStrokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.2f), AppUtils2.parseColor(percentageStrokeColor));
                    }
                    if (percentageTextColor != null && !percentageTextColor.isEmpty()) {
                        view.setTextColor(AppUtils2.parseColor(percentageTextColor));
                    }
                }
                view.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Sets up the sections for in-app, subscription or both purchase modes
    public final void displayPurchaseSelectionUi(String log) {
        // Each mode first shows the price rows again (resetPurchaseUi). The in-app mode then shows
        // only the one-time section with its price and highlight. The subscription mode shows the
        // plan rows, their prices and the selected card. The both mode draws both sets and then
        // keeps one section visible.
        if (purchaseUiMode.equals(modeInApp)) {
            // The trace strings only label the price lookups' log prefixes. They do not change any
            // result.
            String trace = log.concat("displayPurchaseSelectionUI() \n> ");
            resetPurchaseUi();
            hideSubsRows();
            if (subsSectionLayout != null) {
                subsSectionLayout.setVisibility(View.GONE);
            }
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.GONE);
            }
            if (offerBannerLayout != null && isOfferBannerMode) {
                offerBannerLayout.setVisibility(View.VISIBLE);
            }
            showInAppSection();
            showPriceViews();
            updateInAppPrice(trace + "lunchInAppPurchaseUI() \n> ");
            refreshInAppSelection();
            showOfferCard();
            return;
        }
        if (purchaseUiMode.equals(modeSubs)) {
            String trace = log.concat("displayPurchaseSelectionUI() \n> ");
            resetPurchaseUi();
            showPlanContent();
            hideInAppSections();
            showPriceViews();
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.VISIBLE);
            }
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.VISIBLE);
            }
            if (subsFooterLayout != null) {
                subsFooterLayout.setVisibility(View.VISIBLE);
            }
            showSubsSection();
            updateOptionVisibility();
            updatePriceDetails(trace + "lunchSubsPurchaseUI() \n> ");
            refreshSubsSelection();
            return;
        }
        if (purchaseUiMode.equals(modeBoth)) {
            String trace = log.concat("displayPurchaseSelectionUI() \n> ");
            resetPurchaseUi();
            if (offerBannerLayout != null && isOfferBannerMode) {
                offerBannerLayout.setVisibility(View.VISIBLE);
            }
            showPriceViews();
            updateInAppPrice(trace + "lunchBothPurchaseUI() \n> ");
            refreshInAppSelection();
            // In both mode the one-time card is highlighted when displayVariant is 4 or the
            // one-time plan is chosen, unless the sheet started in subscription mode.
            if ((displayVariant == 4 || hasSpecialOffer()) && !initialUiMode.equals(modeSubs)) {
                showOfferCard();
            }
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.VISIBLE);
            }
            if (subsPlansLayout != null) {
                subsPlansLayout.setVisibility(View.VISIBLE);
            }
            if (subsFooterLayout != null) {
                subsFooterLayout.setVisibility(View.VISIBLE);
            }
            updateOptionVisibility();
            updatePriceDetails(trace + "lunchBothPurchaseUI() \n> ");
            refreshSubsSelection();
            // The one-time plan chosen keeps the in-app section and hides the subscription
            // section. A sheet that started in subscription mode does the reverse. Otherwise both
            // stay visible.
            if (hasSpecialOffer()) {
                showInAppSection();
                if (subsSectionLayout != null) {
                    subsSectionLayout.setVisibility(View.GONE);
                }
            } else if (initialUiMode.equals(modeSubs)) {
                showSubsSection();
                hideInAppSections();
            }
        }
    }

    /**
     * Draws a bordered background on view from drawableRes. The stroke width is strokeWidthDp
     * converted to pixels and the stroke colour is strokeColor; the fill is always planFillColor.
     * Null or empty colours keep the drawable's own. A dead host or detached sheet does nothing,
     * and any failure, such as a drawable that is not a GradientDrawable, is printed and
     * swallowed.
     */
    public final void applyBorder(View view, float strokeWidthDp, String strokeColor, int drawableRes) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity, drawableRes);
                if (drawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(activity, strokeWidthDp), AppUtils2.parseColor(strokeColor));
                    }
                    if (planFillColor != null && !planFillColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColor(planFillColor));
                    }
                }
                view.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the main in-app section and always hides the extra in-app layout.
     */
    public final void showInAppSection() {
        if (inAppSectionLayout != null) {
            inAppSectionLayout.setVisibility(View.VISIBLE);
        }
        if (inAppExtraLayout != null) {
            inAppExtraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Like applyBorder, but with the brown festival drawable, a fixed 1.5 dp stroke, and the fill
     * taken from fillColor instead of planFillColor.
     */
    public final void applyOfferBorder(View view, String strokeColor, String fillColor) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.border_rect_brown_festival_paywall);
                if (drawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.5f), AppUtils2.parseColor(strokeColor));
                    }
                    if (fillColor != null && !fillColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColor(fillColor));
                    }
                }
                view.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * After product details load, the reference price is worked out again, BillingManager's query
     * flag is cleared, and SheetUiTask kind 0 is posted to the UI thread while the host lives.
     */
    public final void onProductDetailsLoaded(List list, SyncTrigger action) {
        loadPriceAmount();
        BillingManager.getInstance().setQueryRunning(false, action);
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(new SheetUiTask(this, 0));
        }
    }

    public final void showSubsSection() {
        if (subsSectionLayout != null) {
            subsSectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paywall bottom sheet. It resolves the user's purchased product id into a plan type and an active
     * plan id, and it fills in prices, badges, the CTA text and feedback cards. Most view fields are
     * null-checked before use, because they may not be bound yet when these methods run.
     */
    //region  ===================== Initialize =====================//

    public static int defaultPurchaseSelection;

    /* layout declaration */
    public ImageView avatarOne, avatarTwo, avatarThree;
    /**
     * Card of the twelve-month row, used for its highlight and shadow in updatePlanViews and reset
     * in applyPlanHighlights. Until it is bound, the twelve-month highlight is skipped.
     */
    public CardView bannerCard;
    /**
     * Consume button layout (layBtnConsume). It is shown when the owned plan is the one-time
     * purchase and when serverStatus gets createdServer.
     */
    public RelativeLayout consumeLayout;

    public LinearLayout defaultPlanLayout, defaultPlanContainer, allPurchaseContainer, contentLayout;
    public MaterialCardView cardContainer;

    public TextView nameOne, nameTwo, nameThree;
    public TextView countryName1, countryName2, countryName3;

    public TextView descTwo, descThree;
    public TextView feedbackTitle1, feedbackTitle2, feedbackTitle3;
    public TextView dateOne, dateTwo, thirdFeedbackDate;
    public TextView priceText;
    public TextView detailText, priceLabel;

    public TextView badgeText;
    public TextView annualPlanBadge, ctaTitleView;
    public TextView perMonthPriceTwelveMonth;

    public LottieAnimationView loadingAnimation;
    public RelativeLayout buttonContainer;

    /**
     * adFreePurchaseId identifies the one-time ad-free purchase. getPurchasedProductId also
     * returns it when the stored transaction ids disagree.
     */
    public String adFreePurchaseId, monthlySku;

    public final ArrayList purchaseIds;
    public final ArrayList subscriptionIds;
    public final ArrayList offerIds;
    public final ArrayList promoIds;

    /**
     * buttonStateA marks the one-time purchase and buttonStateB a subscription; activePlanId2
     * holds one of them. bothLabel marks a sheet that offers both.
     */
    public String buttonStateA, buttonStateB, bothLabel;

    public String pendingSourceId, bannerTitle, badgeDiscountText, priceDiscountText, ctaSubtext;

    /**
     * Price texts for updatePriceViews: the per-period amount before its period tag. The student
     * variants are used for student in-app users without the trial banner.
     */
    public String lifetimeSkuPrefix, offerPlanPrice, perSixMonthOfTwelveMonthly, monthlyPrice, yearlyPrice;
    public String studentLifetimeSkuPrefix, studentOfferPlanPrice, studentPerSixMonthPrice, lifetimePlanPrice;

    public String billingPeriod, pricePerSixMonth, offerPlanPeriod, defaultTwelveMonthOffer;
    public String bannerImageUrl, trialButtonText, processingButtonText, currentPlanId;

    /**
     * Filled by parseFeedbackItems from the country's testimonial array. onViewCreated shows at
     * most the first three.
     */
    public final ArrayList<FeedbackItem> feedbackItems = new ArrayList<>();

    /**
     * The last price and currency texts that updatePriceViews wrote.
     */
    public String pendingPrice, pendingCurrency;

    /**
     * isTrialAvailable makes the CTA show the trial text. hasPendingSync is set when no owned
     * product id was found, so serverStatus re-runs refreshPurchaseState later.
     */
    public boolean isTrialAvailable, hasPendingSync;
    /**
     * Selected subscription row: 1, 2, 3 or 5, or 0 for the one-time row. onCreate starts it at
     * DEFAULT_PURCHASE_SELECTION.
     */
    public int planType = 0;

    /**
     * One preferences record reused across purchases. Fields not set again keep their earlier
     * values.
     */
    public UpdateUserPreferencesInfo currentFragment;

    //endregion

    ///region  ===================== InitOps========================//
    public final void onSyncTriggered(SyncTrigger trigger) {
        // Kept only as the entry point billing triggers use; the work happens in
        // onPurchaseDetails.
        handleSyncTrigger(trigger);
    }

    /**
     * Matches the owned product id against the known ids and the id lists. A match sets the plan
     * kind (activePlanId2), the slot field holding the owned id, and planType, then draws the
     * owned state. The first match wins, and an id matching nothing changes nothing.
     */
    public final void refreshPurchaseState()
    {
        // The header image is reloaded before the owned id is looked up, so it follows the premium
        // flag even when nothing is owned.
        loadHeaderImage();
        String productId = getPurchasedProductId();
        if (!productId.isEmpty()) {
            hasPendingSync = false;
        } else {
            // With no owned id the sheet waits for a later sync. serverStatus sees hasPendingSync
            // and calls back here.
            hasPendingSync = true;
            return;
        }
        // The ad-free and monthly SKUs are one-time purchases. The sheet switches to the owned
        // layout, hides the price and subscription rows and shows the consume button.
        if (adFreePurchaseId.equals(productId)) {
            currentPlanId3 = adFreePurchaseId;
            activePlanId2 = buttonStateA;
            showActivePlanLayout();
            hidePriceRows();
            hideSubscriptionViews();
            try {
                PurchaseHistory purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String baseUrl = AppConstants.baseUrl;
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            if (consumeLayout != null) {
                consumeLayout.setVisibility(View.VISIBLE);
            }
        } else if (monthlySku.equals(productId)) {
            activePlanId2 = buttonStateA;
            currentPlanId3 = monthlySku;
            showActivePlanLayout();
            hidePriceRows();
            hideSubscriptionViews();
            try {
                PurchaseHistory purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String baseUrl = AppConstants.baseUrl;
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            if (consumeLayout != null) {
                consumeLayout.setVisibility(View.VISIBLE);
            }
        } else if (proMonthlyId.equals(productId)) {
            // planType 5 ids (weekly row) also show the premium badge unless it is suppressed.
            activePlanId2 = buttonStateB;
            productIdThreeYear = proMonthlyId;
            planType = 5;
            showPremiumBadge();
            updatePlanViews();
        } else if (lifetimePlanId.equals(productId)) {
            activePlanId2 = buttonStateB;
            productIdThreeYear = lifetimePlanId;
            planType = 5;
            showPremiumBadge();
            updatePlanViews();
        } else if (annualSku.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = annualSku;
            planType = 1;
            updatePlanViews();
        } else if (discountText.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = discountText;
            planType = 1;
            updatePlanViews();
        } else if (errorMessage.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = errorMessage;
            planType = 2;
            updatePlanViews();
        } else if (monthlyTrialId.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = monthlyTrialId;
            planType = 2;
            updatePlanViews();
        } else if (lifetimeSku.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = lifetimeSku;
            planType = 3;
            updatePlanViews();
        } else if (freeTrialTwelveMonthlyPurchaseId.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = freeTrialTwelveMonthlyPurchaseId;
            planType = 3;
            updatePlanViews();
        } else if (badgeText2.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = badgeText2;
            planType = 3;
            updatePlanViews();
        } else if (hideAllPlanViews.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = hideAllPlanViews;
            planType = 1;
            updatePlanViews();
        } else if (lifetimeTrialId.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = lifetimeTrialId;
            planType = 1;
            updatePlanViews();
        } else if (offersSixMonthlyPurchaseId.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = offersSixMonthlyPurchaseId;
            planType = 2;
            updatePlanViews();
        } else if (premiumYearlyId.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = premiumYearlyId;
            planType = 2;
            updatePlanViews();
        } else if (offersTwelveMonthlyPurchaseId.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = offersTwelveMonthlyPurchaseId;
            planType = 3;
            updatePlanViews();
        } else if (fallbackName.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = fallbackName;
            planType = 3;
            updatePlanViews();
        } else if (currentPlanId2.equals(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = currentPlanId2;
            planType = 1;
            updatePlanViews();
        } else if (currencyCode2.equals(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = currencyCode2;
            planType = 2;
            updatePlanViews();
        } else if (lifetimeDisplayId.equals(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = lifetimeDisplayId;
            planType = 3;
            updatePlanViews();
        } else if (isInBlocked(productId)) {
            activePlanId2 = buttonStateB;
            productIdThreeYear = productId;
            planType = 5;
            updatePlanViews();
            showPremiumBadge();
        } else if (inactiveMonthlySubsPurchaseIds.contains(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = productId;
            planType = 1;
            updatePlanViews();
        } else if (inactiveSixMonthlySubsPurchaseIds.contains(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = productId;
            planType = 2;
            updatePlanViews();
        } else if (isInAllowed(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = productId;
            planType = 3;
            updatePlanViews();
        } else if (isInHidden(productId)) {
            activePlanId2 = buttonStateB;
            productIdThreeYear = productId;
            planType = 5;
            updatePlanViews();
            showPremiumBadge();
        } else if (studentInactiveMonthlySubsPurchaseIds.contains(productId)) {
            activePlanId2 = buttonStateB;
            activePlanId = productId;
            planType = 1;
            updatePlanViews();
        } else if (isInSelected(productId)) {
            activePlanId2 = buttonStateB;
            activeOfferId = productId;
            planType = 2;
            updatePlanViews();
        } else if (isInPinned(productId)) {
            activePlanId2 = buttonStateB;
            bundleProductId = productId;
            planType = 3;
            updatePlanViews();
        }
    }

    /**
     * Writes the fixed default look into an existing config: only two plans, no festival images,
     * and fixed hex colours and name. It sets the same values as showFallbackPlan, but a null
     * config is left null here, and the fields are not copied until loadPlanColors runs.
     */
    public final void applyDefaultPaywallStyle()
    {
        if (marketplaceProduct != null)
        {
            marketplaceProduct.setIsShowOnlyTwoPlans(2);
            marketplaceProduct.setFreeFestivalImage("");
            marketplaceProduct.setProFestivalImage("");
            marketplaceProduct.setPlanDefaultSelectionBorderColor("#D5DCE0");
            marketplaceProduct.setPlanSelectionBorderColor("#F47D5C");
            marketplaceProduct.setPlanSelectionBgColor("#FEF8F7");
            marketplaceProduct.setLifeTimePlanBgColor("#F8F8F8");
            marketplaceProduct.setLifeTimePlanOfferBgColor("#2AAB02");
            marketplaceProduct.setLifeTimePlanOfferTextColor("#FFFFFF");
            marketplaceProduct.setLimitedTimeOfferBgColor("#F24E78");
            marketplaceProduct.setLimitedTimeOfferTextColor("#FFFFFF");
            marketplaceProduct.setSubsPlanBgColor("#FFFFFF");
            marketplaceProduct.setSubsPlanOfferTextColor("#9F47FC");
            marketplaceProduct.setSubsPlanOfferBorderColor("#9F47FC");
            marketplaceProduct.setPlanBigTextColor("#2F333E");
            marketplaceProduct.setPlanSmallTextColor("#787878");
            marketplaceProduct.setActivePlanOfferBgColor("#60DE34");
            marketplaceProduct.setActivePlanOfferTextColor("#FFFFFF");
            marketplaceProduct.setActivePlanOfferBorderColor("#60DE34");
            marketplaceProduct.setActivePlanSelectionBorderColor("#60DE34");
            marketplaceProduct.setCloseIconColor("#9799A0");
            marketplaceProduct.setFestivalName("default_paywall");
            marketplaceProduct.setMostPopularBgColor("#FFFFFF");
            marketplaceProduct.setMostPopularTextColor("#F47D5C");
            marketplaceProduct.setMostPopularBorderColor("#FCD8CE");
            marketplaceProduct.setFreeTrialTextColor("#FFFFFF");
            marketplaceProduct.setFreeTrialBgColor("#F47D5C");
        }
    }

    /**
     * For an owned auto-renewing plan. With a trial available and the button bound, the CTA shows
     * trialButtonText, centred; otherwise the purchase card is hidden. The loading animation stops
     * in both cases.
     */
    public final void updateTrialButton()
    {
        if (ctaButton != null && buttonContainer != null && isTrialAvailable) {
            ctaButton.setText(trialButtonText);
            ctaButton.setGravity(Gravity.CENTER);
        } else {
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
        }
        if (loadingAnimation != null) {
            // stop the loading animation
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * For an owned plan that does not renew: the CTA turns white with the processing text and the
     * loading animation plays.
     */
    public final void showPurchaseProcessing()
    {
        if (ctaButton != null) {
            ctaButton.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
            ctaButton.setText(processingButtonText);
        }
        if (loadingAnimation != null) {
            // start the loading animation
            loadingAnimation.playAnimation();
        }
    }

    /**
     * Owned layout: the success layout shows on a white background, and the plan containers,
     * restore row, footer and no-commitment tagline are hidden.
     */
    public final void showActivePlanLayout()
    {
        if (defaultPlanLayout != null) {
            defaultPlanLayout.setVisibility(View.VISIBLE);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(Color.WHITE);
        }
        if (defaultPlanContainer != null) {
            defaultPlanContainer.setVisibility(View.GONE);
        }
        if (allPurchaseContainer != null) {
            allPurchaseContainer.setVisibility(View.GONE);
        }
        if (planTitleView != null) {
            planTitleView.setVisibility(View.GONE);
        }
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
        if (descriptionText != null) {
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the owned product id, or an empty string when the user is not marked
     * premium-purchased. With extended purchases on and a subscription id stored, the transaction
     * id of the verified record must equal the stored purchase's order id: if equal, the verified
     * id is returned; if they differ or there is no order id, adFreePurchaseId is returned.
     * Otherwise the first non-empty stored product id is returned.
     */
    public final String getPurchasedProductId()
    {
        String purchaseId = "";
        if (!AppPreferences.getInstance().isPremiumPurchased()) {
            return purchaseId;
        }
        String originalTransactionId = "";
        String result = "";
        boolean extendedPurchasesEnabled = AppConstants.extendedPurchasesEnabled;

        if (extendedPurchasesEnabled && AppPreferences.getInstance().getSubscriptionId() != -1)
        {
            if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppPreferences.getInstance().getPurchasedDetail().isEmpty())
            {
                SubscriptionInfo subscriptionInfo = null;
                try {
                    // The same stored JSON is read twice, once as SubscriptionInfo and once as
                    // PurchaseHistory; each parse fails on its own and leaves its object null.
                    subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), SubscriptionInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                    e.getMessage();
                }
                if (subscriptionInfo != null && subscriptionInfo.getPurchaseId() != null) {
                    subscriptionInfo.getPurchaseId();
                    purchaseId = subscriptionInfo.getPurchaseId();
                    result = subscriptionInfo.getOriginalTransactionId();
                }
            }
            if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                PurchaseHistory purchaseHistory = null;
                try {
                    purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                    Iterator iterator = EncodingUtils.iteratorOf(purchaseHistory);
                    while (iterator.hasNext()) {
                        String productId = (String) iterator.next();
                        if (productId != null && productId.length() > 0) {
                            originalTransactionId = purchaseHistory.getOrderId();
                            break;
                        }
                    }
                }
            }
            // With no verified transaction id the method falls through to the final return, which
            // gives an empty string. For example, ids "A" and "A" return the verified id, while
            // "A" and "B" return the ad-free id.
            if (!result.isEmpty()) {
                if (!originalTransactionId.isEmpty()) {
                    if (result.equals(originalTransactionId)) {
                        return purchaseId;
                    } else {
                        return adFreePurchaseId;
                    }
                } else {
                    return adFreePurchaseId;
                }
            }

        } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {

            PurchaseHistory purchaseHistory = null;
            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // An unparsed or empty purchase returns the empty result.
            if (purchaseHistory == null) {
                return result;
            } else if (AppUtils3.sizeOf(purchaseHistory) <= 0) {
                return result;
            } else {
                Iterator iterator = EncodingUtils.iteratorOf(purchaseHistory);
                while (iterator.hasNext()) {
                    String productId = (String) iterator.next();
                    if (productId != null && productId.length() > 0) {
                        result = productId;
                        break;
                    }
                }
            }
            return result;

        }

        return result;
    }

    /**
     * Fills the reused preferences record for a purchase: a fixed app id of 2, and the user,
     * country, language, plan, date, design count, device type, app version and device uuid. Each
     * is set only when available and not skipped by its AppUtils flag. Fields not set now keep
     * their values from an earlier call.
     */
    public final void fillUserPreferencesInfo(PurchaseDetails2 purchaseDetails)
    {
        purchaseDetails.getPurchaseID();
        if (currentFragment == null) {
            currentFragment = new UpdateUserPreferencesInfo();
        }
        int appIdInt = 2;
        currentFragment.setAppId(appIdInt);
        if (AppPreferences.getInstance().getUserId() != -1) {
            currentFragment.setUserId(AppPreferences.getInstance().getUserId());
        }
        if (DeviceInfo.getInstance().getCountry() != null) {
            if (!AppUtils.skipCountry()) {
                currentFragment.setCountry(DeviceInfo.getInstance().getCountry());
            }
        }
        if (AppUtils.getLocale() != null) {
            if (!AppUtils.skipLanguage()) {
                currentFragment.setLanguage(DeviceInfo.getLanguage());
            }
        }
        if (purchaseDetails.getPurchaseID() != null) {
            currentFragment.setPurchasePlan(purchaseDetails.getPurchaseID());
        }
        // Only a non-empty formatted purchase date is stored.
        String purchaseDate = DateFormatter.formatPurchaseDate(purchaseDetails.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            currentFragment.setPurchaseDate(purchaseDate);
        }
        currentFragment.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());
        DeviceInfo.getInstance().getDeviceType();
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            currentFragment.setDeviceType(DeviceInfo.getInstance().getDeviceType());
        }
        if (DeviceInfo.getInstance().getAppVersion() != null) {
            if (!AppUtils.skipAppVersion()) {
                currentFragment.setAppVersion(DeviceInfo.getInstance().getAppVersion());
            }
        }
		if (!AppUtils.skipDeviceUuid())
			currentFragment.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
    }
    //endregion

    ///region  ===================== Selection Plans of Buybutton========================//
    public final void updateCtaButtonText()
    {
        // The twelve-month plan with the trial banner shows the remote "try it free" text, or the
        // built-in string when the remote text is blank. Every other case shows the continue label
        // in white.
        if (ctaButton != null) {
            if (planType == 3 && canShowBanner()) {
                TextView textView = ctaButton;
                if (textView != null) {
                    textView.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    String str = AppConstants.tryItFreeText;
                    textView.setText(str.trim().isEmpty() ? getString(R.string.try_it_free) : AppConstants.tryItFreeText.trim());
                    return;
                }
            } else {
                TextView textView3 = ctaButton;
                if (textView3 != null) {
                    textView3.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    ctaButton.setText(bannerImageUrl);
                }
            }
        }
    }

    /**
     * Fallback for the monthly row when its price is missing. The monthly badge and per-week line
     * appear only when the weekly plan is the reference plan (currentPlanId equals slot 5) and are
     * hidden otherwise. Student in-app users without the banner get the student texts. A null
     * currentPlanId throws inside the try and is swallowed, so the views stay as they were.
     */
    public final void updateOfferBadge()
    {
        try {
            if (ctaTitleView != null && annualPlanBadge != null && badgeText != null) {
                if (canShowBanner() || !BillingManager.getInstance().isStudentIap)
                    badgeText.setText(badgeDefaultText);
                else {
                    badgeText.setText(badgeDiscountText);
                }

                if (currentPlanId.equals(getProductIdForPlan(5))) {
                    ctaTitleView.setVisibility(View.VISIBLE);
                    annualPlanBadge.setVisibility(View.VISIBLE);
                    TextView textView = annualPlanBadge;
                    String str = monthlyDiscountFormat;

                    // monthlyDiscountFormat is a format string, and defaultMonthOffer fills its
                    // placeholder.
                    textView.setText(String.format(str, defaultMonthOffer));

                    if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                        TextView textView3 = ctaTitleView;
                        textView3.setText(ctaSubtext + billingPeriod);
                        return;
                    }
                    ctaTitleView.setText(currencyCode + billingPeriod);
                    return;
                }
                ctaTitleView.setVisibility(View.GONE);
                annualPlanBadge.setVisibility(View.GONE);
                return;
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Fallback for the twelve-month row when its price is missing. The full price goes into both
     * price views, and the per-period line follows the reference plan: weekly shows the lifetime
     * prefix, monthly the six-month breakdown, six-month the offer plan price. Any other reference
     * hides the line. pendingPrice always records the non-student text.
     */
    public final void updatePriceViews()
    {
        try {
            if (perMonthPriceTwelveMonth != null && priceText != null && detailText != null) {

                if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                    priceText.setText(bannerTitle);
                    priceLabel.setText(bannerTitle);
                } else {
                    priceText.setText(priceDiscountText);
                    priceLabel.setText(priceDiscountText);
                }

                pendingCurrency = bannerTitle;

                if (currentPlanId.equals(getProductIdForPlan(5))) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    detailText.setVisibility(View.VISIBLE);

                    if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                        perMonthPriceTwelveMonth.setText("(" + lifetimeSkuPrefix + billingPeriod + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + studentLifetimeSkuPrefix + billingPeriod + ")");
                    }

                    detailText.setText(String.format(pendingSourceId, defaultTwelveMonthOffer));

                    pendingPrice = "(" + lifetimeSkuPrefix + billingPeriod + ")";
                    return;
                } else if (currentPlanId.equals(activePlanId)) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    detailText.setVisibility(View.VISIBLE);

                    if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                        perMonthPriceTwelveMonth.setText("(" + perSixMonthOfTwelveMonthly + pricePerSixMonth + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + studentPerSixMonthPrice + pricePerSixMonth + ")");
                    }
                    detailText.setText(String.format(pendingSourceId, defaultTwelveMonthOffer));
                    pendingPrice = "(" + perSixMonthOfTwelveMonthly + pricePerSixMonth + ")";
                    return;
                } else if (currentPlanId.equals(activeOfferId)) {
                    perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                    detailText.setVisibility(View.VISIBLE);

                    if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                        perMonthPriceTwelveMonth.setText("(" + offerPlanPrice + offerPlanPeriod + ")");
                    } else {
                        perMonthPriceTwelveMonth.setText("(" + studentOfferPlanPrice + offerPlanPeriod + ")");
                    }
                    detailText.setText(String.format(pendingSourceId, defaultTwelveMonthOffer));
                    pendingPrice = "(" + offerPlanPrice + offerPlanPeriod + ")";
                    return;
                } else {
                    perMonthPriceTwelveMonth.setVisibility(View.GONE);
                    detailText.setVisibility(View.GONE);
                    return;
                }
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * With applyDefault set, planType takes DEFAULT_PURCHASE_SELECTION and the plan kind follows
     * the sheet's purchase type. An in-app or subscription sheet keeps its own kind. A sheet
     * offering both maps defaults 1, 2, 3 and 5 to subscription and 4 to in-app, and leaves any
     * other default unchanged. With applyDefault false nothing changes.
     */
    public final void applyDefaultSelection(boolean applyDefault)
    {
        if (applyDefault) {
            planType = defaultPurchaseSelection;
            if (currentButtonState.equals(buttonStateA)) {
                activePlanId2 = buttonStateA;
                return;
            }
            if (currentButtonState.equals(buttonStateB)) {
                activePlanId2 = buttonStateB;
                return;
            }
            if (currentButtonState.equals(bothLabel)) {
                int i = defaultPurchaseSelection;
                if (i != 1 && i != 2 && i != 3) {
                    if (i == 4) {
                        activePlanId2 = buttonStateA;
                        return;
                    }
                    if (i != 5) {
                        return;
                    }
                }
                activePlanId2 = buttonStateB;
            }
        }
    }
    //endregion

    public final void parseFeedbackItems(JSONArray feedbackArray)
    {
        // Replaces feedbackItems with one item per object, using name, title, desc and country.
        // org.json's getString throws on a missing key, which ends the loop and keeps the items
        // already added.
        ArrayList<FeedbackItem> list = feedbackItems;
        int i = 0;
        try {
            list.clear();
            while (i < feedbackArray.length()) {
                JSONObject feedbackObject = feedbackArray.getJSONObject(i);
                if (feedbackObject != null) {
                    String name = feedbackObject.getString("name");
                    String title = feedbackObject.getString("title");
                    String desc = feedbackObject.getString("desc");
                    String country = feedbackObject.getString("country");
                    list.add(new FeedbackItem(name, title, desc, country));
                }
                i++;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the three feedback cards from entries 0, 1 and 2, including gender and date. "M" in
     * any case picks the male avatar, anything else the female one. An array shorter than three,
     * or a missing key, throws and leaves the later cards untouched. The earlier ones stay filled.
     */
    public final void bindFeedbackProfiles(JSONArray feedbackArray)
    {
        try {
            JSONObject firstObject = feedbackArray.getJSONObject(0);
            String firstGender = firstObject.getString("gender");
            String firstName = firstObject.getString("name");
            String firstDesc = firstObject.getString("desc");
            String firstCountry = firstObject.getString("country");
            String firstTitle = firstObject.getString("title");
            String firstDate = firstObject.getString("date");
            if (firstGender.equalsIgnoreCase("M")) {
                loadImageInto(avatarOne, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageInto(avatarOne, R.drawable.ic_feedback_userprofile_f1);
            }
            // The name gets a trailing comma and space because the country text follows it.
            nameOne.setText(firstName.concat(", "));
            countryName1.setText(firstCountry);
            descOne.setText(firstDesc);
            feedbackTitle1.setText(firstTitle);
            dateOne.setText(firstDate);
            JSONObject secondObject = feedbackArray.getJSONObject(1);
            String secondGender = secondObject.getString("gender");
            String secondName = secondObject.getString("name");
            String secondDesc = secondObject.getString("desc");
            String secondCountry = secondObject.getString("country");
            String secondTitle = secondObject.getString("title");
            String secondDate = secondObject.getString("date");

            if (secondGender.equalsIgnoreCase("M")) {
                loadImageInto(avatarTwo, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageInto(avatarTwo, R.drawable.ic_feedback_userprofile_f2);
            }
            nameTwo.setText(secondName.concat(", "));
            countryName2.setText(secondCountry);
            descTwo.setText(secondDesc);
            feedbackTitle2.setText(secondTitle);
            dateTwo.setText(secondDate);
            JSONObject thirdObject = feedbackArray.getJSONObject(2);
            String thirdGender = thirdObject.getString("gender");
            String thirdName = thirdObject.getString("name");
            String thirdDesc = thirdObject.getString("desc");
            String thirdCountry = thirdObject.getString("country");
            String thirdTitle = thirdObject.getString("title");
            String thirdDate = thirdObject.getString("date");
            if (thirdGender.equalsIgnoreCase("M")) {
                loadImageInto(avatarThree, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageInto(avatarThree, R.drawable.ic_feedback_userprofile_f3);
            }
            nameThree.setText(thirdName.concat(", "));
            countryName3.setText(thirdCountry);
            descThree.setText(thirdDesc);
            feedbackTitle3.setText(thirdTitle);
            thirdFeedbackDate.setText(thirdDate);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public CardView secondPlanCard;
    public CardView thirdPlanCard;
    public CardView fourthPlanCard;
    public CardView cardFestival;
    public LinearLayout yearlyPlanLayout;
    public LinearLayout secondPlanLayout;
    public LinearLayout thirdPlanLayout;
    public LinearLayout fourthPlanLayout;
    /**
     * Image loader created in onAttach from the attaching context.
     */
    public ImageLoader localStorage;
    public RecyclerView optionsRecycler;
    /**
     * Premium badge layout shown by showPremiumBadge, unless premiumBadgeSuppressed is set.
     */
    public RelativeLayout premiumBadgeLayout;
    /**
     * Created on first use by getProgressDialog. resetLockedTemplates reads and writes designs
     * through it.
     */
    public JournalDataAccess progressDialog;
    /**
     * The second and third price rows become visible after serverStatus when the server did not
     * create the purchase. Rows not bound yet are skipped.
     */
    public LinearLayout layoutPriceRowTwo;
    public LinearLayout layoutPriceRowThree;
    public LinearLayout layoutFooterOne;
    public LinearLayout featureLayout;
    public TextView yearlyPlanTitle;
    public TextView secondPlanTitle;
    public TextView thirdPlanTitle;
    public ShapeableImageView avatarImage;
    public TextView annualPlanSubtitle;
    public TextView mostPopularLabel;
    public RelativeLayout layoutBadge;
    public LinearLayout cancelAnyTimeLayout;
    public TextView cancelAnyTimeText;
    public TextView bottomCtaText;
    public RelativeLayout yearlyPlanSelectedMark;
    public RelativeLayout secondPlanSelectedMark;
    public RelativeLayout thirdPlanSelectedMark;
    public RelativeLayout mostPopularLayout;
    public RelativeLayout fourthPlanSelectedMark;
    public CardView yearlyPlanCard;
    public String promoText;
    public String promoColor;
    /**
     * Gets the primary subscription SKU from updateSelectedPlan when only two plans are shown to a
     * non-student user.
     */
    public final ArrayList<String> blockedNames;
    public final ArrayList<String> allowedNames;
    public final ArrayList<String> inactiveSixMonthlyPurchaseIds;
    public final ArrayList<String> pendingProductIds;
    /**
     * Picks which product id the purchase-success event reports: the subscription plan's for
     * buttonStateB, slot 4's for buttonStateA.
     */
    public String trialDefaultPlanMode;
    public String defaultSixMonthOffer;
    public String offerLabel;
    public String freeTrialDetails;
    public TextView freeTrialDetailsView;
    public String defaultProductLabel;
    public String currencyCode3;
    public String discountCodeValue;
    public String discountCode;
    public String lifetimePurchaseId;
    public String planSubtitle;
    public String currencyCode1;
    public String nothingToRestoreText;
    public String restoreSuccessMessage;
    public String purchaseFrom;
    public String isPro;
    /**
     * Gates the purchase-success analytics in serverStatus and is cleared on the first send, so
     * the success is reported once per set.
     */
    public boolean isAnalyticsOpen;
    public String itemNameValue;
    /**
     * True after serverStatus when the first product id is in the blocked or hidden list.
     * handlePurchaseResult clears it.
     */
    public boolean hasPremiumAccess;
    public boolean premiumBadgeSuppressed;
    /**
     * From is_come_from_marketplace in onAttach. It picks the marketplace paywall JSON and fetch
     * flags instead of the billing ones.
     */
    public boolean marketplaceFlag;

    // --- PurchaseListener callbacks ---

    public final void onPurchaseResult(final SyncTrigger type) {
        // Purchase result callback, handed straight to onPurchaseDetails with the same trigger.
        onPurchaseDetails(type);
    }

    /**
     * Billing refresh callback. UiPurchaseRunnable kind 0 runs on the UI thread while the host is
     * alive and the sheet is added.
     */
    @Override
    public final void loadAllPages(SyncTrigger type) {
        String baseUrl = AppConstants.baseUrl;
        boolean isContextAlive = AppUtils2.isContextAlive(hostActivity);
        if (!isContextAlive || !isAdded()) return;
        hostActivity.runOnUiThread(new UiPurchaseRunnable(this, type, 0));
    }

    /**
     * Purchase failure callback. The pending purchase is cleared so no success dialog follows, a
     * non-empty message is toasted, and the failure is reported when a tap was reported before.
     */
    @Override
    public final void deletePage(String errorMessage) {
        awaitingPurchase = false;
        if (errorMessage != null && !errorMessage.isEmpty()) {
            Logger2.showToast(hostActivity, errorMessage);
        }
        logPurchaseFailed();
    }

    /**
     * Subscription refresh callback: BillingManager's loading dialog is hidden.
     */
    public final void onSubscriptionRefresh() {
        BillingManager.getInstance().hideLoadingDialog();
    }

    /**
     * Draws the sheet after billing validation. A premium user gets the success dialog when one
     * was awaited, a background sync of the purchase record, a restore toast, and then the owned
     * or plan layout followed by refreshPurchaseState. A non-premium user gets the plan ids
     * reloaded, a nothing-to-restore toast on restore, the reference price, the option rows and
     * the selection layout again.
     */
    public final void onPurchaseDetails(SyncTrigger type) {
        boolean iBBEE = AppPreferences.getInstance().isBillingSupported();
        if (iBBEE) {
            SubscriptionInfo subscriptionInfo = null;
            try {
                // The verified details are parsed only when non-empty. Otherwise subscriptionInfo
                // stays null and the awaited-purchase block is skipped.
                String string2 = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                if (string2 != null) {
                    if (!string2.isEmpty()) {
                        subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    }
                }
            } catch (Throwable tt) {
                tt.printStackTrace();
            }
            if (awaitingPurchase && subscriptionInfo != null) {
                // An auto-renewing verified purchase ("1") always shows the success dialog and
                // unlocks the locked designs. A non-renewing one does so only while the one-time
                // plan is chosen.
                if (subscriptionInfo.getAutoRenewStatus() != null && subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    resetLockedTemplates();
                } else {
                    boolean z = isAnnualPlan();
                    if (z) {
                        showPurchaseSuccessDialog();
                        resetLockedTemplates();
                    }
                }
                PurchaseDetails2 verifiedModel = new PurchaseDetails2();
                verifiedModel.setPurchaseID(subscriptionInfo.getPurchaseId());
                fillUserPreferencesInfo(verifiedModel);
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                String.valueOf(currentFragment);
                // The reused preferences record is queued for a background sync when the manager
                // is idle.
                syncManager.submitWhenIdle(currentFragment, ThreadMode.BACKGROUND);
            }
            // A restore queues the record again, so an awaited purchase during a restore is synced
            // twice.
            if (type == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, restoreSuccessMessage);
                if (subscriptionInfo != null) {
                    PurchaseDetails2 verifiedModel = new PurchaseDetails2();
                    verifiedModel.setPurchaseID(subscriptionInfo.getPurchaseId());
                    fillUserPreferencesInfo(verifiedModel);
                    NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                    String.valueOf(currentFragment);
                    syncManager.submitWhenIdle(currentFragment, ThreadMode.BACKGROUND);
                }
            }
            if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }
            boolean z = isAnnualPlan();
            // The one-time plan chosen switches to the owned layout with every purchase row
            // hidden. A subscription shows the purchase container and highlights the plan cards.
            if (z) {
                hidePlanSections();
                showDefaultPlanLayout();
                View view = buttonContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                hideSubscriptionViews();
                View view2 = layoutPriceRowTwo;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                hidePriceRows();
                hideAllPlanViews();
            } else {
                showDefaultPlanLayout();
                hidePlanSections();
                updatePlanViews();
            }
            // Runs last, so the owned-id matching has the final say on the highlighted plan.
            updateUiState();
        } else {
            refreshPriceState();
            if (type == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, nothingToRestoreText);
            }
            resolvePurchasePrice();
            updateSectionVisibility();
            displayPurchaseSelectionUi("setUiAfterValidation() \n> ");
        }
    }

    /**
     * Shows the premium badge layout while it is bound and not suppressed.
     */
    public final void showPremiumBadge() {
        View view = premiumBadgeLayout;
        if (view != null && !premiumBadgeSuppressed) {
            view.setVisibility(View.VISIBLE);
        }
    }

    // Prefers the mapped label for the SKU, then the item's own label, then the default label.
    public final String getProductLabel(ProductItem item) {
        // For example, an unmapped SKU whose item carries "Pro" as its label returns "Pro". With
        // no label either, defaultProductLabel is returned.
        String sku = item.sku;
        String fallbackLabel = item.label;
        String label = DateFormatter.getLocalizedPlanName(sku);
        if (label != null && !label.isEmpty()) {
            return label;
        }
        if (fallbackLabel != null && !fallbackLabel.isEmpty()) {
            return fallbackLabel;
        }
        return defaultProductLabel;
    }

    /**
     * Shows the purchase container, the feature block and the first footer again. resetPurchaseUi
     * calls this at the start of each layout pass.
     */
    public final void showPriceRows() {
        View view1 = allPurchaseContainer;
        if (view1 != null) {
            view1.setVisibility(View.VISIBLE);
        }
        View view2 = featureLayout;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = layoutFooterOne;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Product id of the chosen subscription row: planType 1 gives the monthly slot, 2 the
     * six-month slot, 3 the twelve-month slot and 5 the weekly slot. 0, 4 or any other value gives
     * an empty string, so no subscription is launched for the one-time row.
     */
    public final String getPurchaseProductId() {
        int i10 = planType;
        if (i10 != 1) {
            if (i10 != 2) {
                if (i10 != 3) {
                    switch (i10) {
                        case 5: {
                            return getProductIdForPlan(5);
                        }
                        default: {
                            return "";
                        }
                    }
                }
                return bundleProductId;
            }
            return activeOfferId;
        }
        return activePlanId;
    }

    /**
     * Slot map that price, selection and purchase code share: 1 activePlanId, 2 activeOfferId, 3
     * bundleProductId, 4 currentPlanId3 (one-time), 5 productIdThreeYear (weekly). Any other
     * number gives an empty string.
     */
    public final String getProductIdForPlan(int pid) {
        return switch (pid) {
            case 1 -> activePlanId;
            case 2 -> activeOfferId;
            case 3 -> bundleProductId;
            case 4 -> currentPlanId3;
            case 5 -> productIdThreeYear;
            default -> "";
        };
    }

    /**
     * Shows the success dialog for a finished purchase and clears awaitingPurchase. A twelve-month
     * purchase with the free-trial success flag on gets the pre-trial dialog and, when the cached
     * trial config is alive, a reminder. Every other purchase gets the testimonial dialog. Neither
     * dialog opens when the host is gone, the sheet is detached or the fragment manager is null.
     */
    public final void showPurchaseSuccessDialog() {
        boolean reminderEnabled = true;
        if (planType == 3 && AppConstants.isFreeTrialSuccessEnabled) {
            ActivePurchase result = CacheHelper.getFreeTrialCache().getFreeTrialConfig();
            // A missing or dead trial config turns the reminder off, and the dialog is told so
            // through reminderEnabled.
            if (result == null || !result.isActivityAlive()) {
                reminderEnabled = false;
            }
            // The trial length is read for the ad-free purchase id and decides the reminder's lead
            // time.
            int trialDays = DateFormatter.getTrialDurationDays(adFreePurchaseId, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", hostActivity);
            if (reminderEnabled) {
                ReminderScheduler reminderManager = new ReminderScheduler(hostActivity);
                Calendar future = Calendar.getInstance();
                // Remind 5 days ahead for a 7-day trial, otherwise 2 days ahead
                int hoursUntilReminder = 48;
                // For example, a 7-day trial bought at 10:15:42.500 gets a reminder 120 hours
                // later at 10:15:00.000; any other length gets one 48 hours later.
                if (trialDays == 7)
                    hoursUntilReminder = 24 * 5;
                future.add(Calendar.HOUR_OF_DAY, hoursUntilReminder);
                future.set(Calendar.SECOND, 0);
                future.set(Calendar.MILLISECOND, 0);
                // The reminder time is stored before scheduling.
                AppPreferences.getInstance().setFreeTrialNotificationTime(future.getTimeInMillis());
                reminderManager.scheduleReminder();
            }
            awaitingPurchase = false;
            boolean z = AppUtils2.isContextAlive(hostFragmentActivity);
            if (z && isAdded()) {
                FragmentManager supportFragmentManager = this.hostFragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    // DelegateHolder kind 0 runs handleClose when the dialog closes, and that
                    // opens the survey.
                    PreTrialSuccessDialog successDialog = new PreTrialSuccessDialog(this.hostFragmentActivity, reminderEnabled, trialDays, new DelegateHolder(this, 0));
                    successDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    successDialog.show(supportFragmentManager, PreTrialSuccessDialog.class.getName());
                    return;
                }
            }
        } else {
            awaitingPurchase = false;
            boolean z = AppUtils2.isContextAlive(hostFragmentActivity);
            if (z && isAdded()) {
                FragmentManager supportFragmentManager = this.hostFragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    TestimonialDialogFragment dialog = new TestimonialDialogFragment();
                    // Every text field of the dialog is reset to empty and its flags set, so
                    // nothing from an earlier dialog carries over.
                    dialog.dismissed = false;
                    dialog.colorList = new ArrayList<>();
                    dialog.whatsAppCtaText = "";
                    dialog.youtubeCtaText = "";
                    dialog.suggestionCtaText = "";
                    dialog.howToUseCtaText = "";
                    dialog.videoIdOne = "";
                    dialog.loveUsCtaText = "";
                    dialog.hasFreeTitle = true;
                    dialog.hasFreeDesc = true;
                    dialog.dialogFlags = 1;
                    dialog.freeTitle = "";
                    dialog.freeDesc = "";
                    dialog.freeCta = "";
                    dialog.giftCardCtaText = "";
                    dialog.shareReviewCtaText = "";
                    dialog.startCtaText = "";
                    dialog.loveUsTitle = "";
                    dialog.tellUsText = "";
                    dialog.proTellUsText = "";
                    dialog.rewardCtaText = "";
                    dialog.congratulationsTitle = "";
                    dialog.proDialogTitle = "";
                    dialog.hostActivity = this.hostFragmentActivity;
                    // The dialog gets this sheet as its cacheHelper.
                    dialog.cacheHelper = this;
                    dialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    String onboardingSource = comeFromOnboarding;
                    if (onboardingSource != null && !onboardingSource.isEmpty()) {
                        comeFromOnboarding.equals("get_started");
                    }
                    dialog.show(supportFragmentManager, TestimonialDialogFragment.class.getName());
                }
            }
        }
    }

    /**
     * Decides the weekly slot from the plan count. With 1, a non-student or trial-banner user gets
     * proMonthlyId emptied and the primary SKU added to blockedNames, while a student gets
     * lifetimeSku emptied and the SKU added to activeFragments; an empty string is returned. Any
     * other count removes the SKU from both lists and returns it, so onCreate stores it in slot 5.
     */
    public final String updateSelectedPlan(int i2) {
        String primarySubsSku = BillingManager.getInstance().getPrimarySubsSku();
        ArrayList<String> currentFragmentLogs = blockedNames;
        ArrayList<String> s = activeFragments;
        if (i2 == 1) {
            if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                proMonthlyId = "";
                boolean contains = currentFragmentLogs.contains(primarySubsSku);
                // The contains check keeps the SKU from being added twice when this runs again.
                if (!contains) {
                    currentFragmentLogs.add(primarySubsSku);
                }
            } else {
                lifetimeSku = "";
                boolean contains = s.contains(primarySubsSku);
                if (!contains) {
                    s.add(primarySubsSku);
                }
            }
            return "";
        }
        s.remove(primarySubsSku);
        currentFragmentLogs.remove(primarySubsSku);
        return primarySubsSku;
    }

    /**
     * Opens the survey sheet with tag "p93". AutoDismissRunnable kind 1 is its dismiss callback. A
     * failure to show it is printed and swallowed.
     */
    public final void showRatingDialog() {
        try {
            SurveyBottomSheet surveyBottomSheet = new SurveyBottomSheet(hostFragmentActivity);
            surveyBottomSheet.dismissCallback = new AutoDismissRunnable(this, 1);
            surveyBottomSheet.show(hostFragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * The data access object is created on first call from hostActivity and reused after that.
     */
    public final JournalDataAccess getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new JournalDataAccess(hostActivity);
        }
        return progressDialog;
    }

    /**
     * Starts a repeating auto-scroll of the testimonial row 40 ms after setup. AutoScrollRunnable
     * kind 2 gets the layout manager, the step and the handler to post itself on.
     */
    public final void setupGridSpan(GridLayoutManager layoutManager) {
        try {
            if (optionsRecycler != null) {
                Resources resources = getResources();
                // Scroll step scaled by screen density and width, kept between 5 and 25
                final int targetPosition = Math.max(5, Math.min(25, (int) ((int) (25.0f /
                        Math.max(1f,
                                resources.getDisplayMetrics().density / 2f)) *
                                (resources.getDisplayMetrics().widthPixels / 1080f))));
                // A Handler made without a Looper binds to the calling thread's looper, which is
                // the main thread here.
                Handler handler = new Handler();
                handler.postDelayed(new AutoScrollRunnable(this, layoutManager, targetPosition,
                        handler, 2), 40L);
            }
        } catch (Throwable q3) {
            q3.printStackTrace();
        }
    }

    /**
     * Stores the purchase, marks the user ad-free, then either hands off to AnalyticsManager or
     * drives the success dialog and layout here.
     */
    public final void serverStatus(final PurchaseHistory ll, boolean createdServer, final SyncTrigger ph) {
        // Without the trial banner the close button shows right away and back handling is set up.
        // It is set up twice here, so the dispatcher holds two callbacks.
        if (!canShowBanner()) {
            View avatar = this.avatarImage;
            if (avatar != null) {
                avatar.setVisibility(View.VISIBLE);
                setupBackPress();
                setupBackPress();
            }
        }
        // The purchase is stored as JSON before anything reads it. With no purchase, Gson writes
        // the null value.
        AppPreferences.getInstance().setPurchasedDetail(
                GsonProvider.getGson().toJson(ll, PurchaseHistory.class)
        );

        // The ad-free flags are set even for an already-owned answer that carries no purchase.
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().setAdFreeStatus(true);

        // A non-empty yearly trial purchase id is reported as a free-trial transaction.
        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null) {
            if (!AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
                BottomSheetManager.getInstance().reportFreeTrialTransaction(
                        hostActivity, AppPreferences.getInstance().getYearlyTrialPurchaseId());
            }
        }

        Objects.toString(ph);

        // When AnalyticsManager is ready, restores and every purchase type go through its
        // status update; only other types re-run onPurchaseDetails here.
        if (AnalyticsManager.isReady()) {
            if (ph == SyncTrigger.RESTORE || ph == SyncTrigger.PURCHASE_IN_APP
                    || ph == SyncTrigger.PURCHASE_SUBS || ph == SyncTrigger.PURCHASE_CONSUME) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, ph);
            } else {
                onPurchaseDetails(ph);
            }
        } else {
            // When a purchase was awaited, a valid purchase always shows the success dialog, and
            // an invalid one shows it only when the server created it; any non-null purchase is
            // then synced. When nothing was awaited, the sheet closes through closeSheet.
            if (awaitingPurchase) {
                if (ll != null) {
                    if (ll.isValid()) {
                        showPurchaseSuccessDialog();
                        resetLockedTemplates();
                    } else {
                        if (createdServer) {
                            showPurchaseSuccessDialog();
                            resetLockedTemplates();
                        }
                    }
                    applyPurchaseResponse(ll);
                }
            } else {
                dismissAndProceed();
            }
            // A restore toasts success and syncs the purchase. This sync also happens after the
            // awaited-purchase sync when both apply.
            if (ph == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, restoreSuccessMessage);
                applyPurchaseResponse(ll);
            }
            if (ll != null) {
                ll.isValid();
            }
            // A sheet that found no owned id earlier matches the ids again now. Otherwise only the
            // header image is refreshed.
            if (hasPendingSync) {
                updateUiState();
            } else {
                loadHeaderImage();
            }
            // A server-created purchase switches to the owned layout with the consume button.
            // Otherwise the price rows come back, with the premium badge shown for a blocked or
            // hidden first id.
            if (createdServer) {
                hidePlanSections();
                showDefaultPlanLayout();
                View view = buttonContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                hideSubscriptionViews();
                View view2 = layoutPriceRowTwo;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                hidePriceRows();
                hideAllPlanViews();
                String f6 = AppConstants.baseUrl;
                View card = cardContainer;
                if (card != null) {
                    card.setVisibility(View.GONE);
                }
                ImageView image = imageView;
                if (image != null) {
                    image.setVisibility(View.GONE);
                }
                View view3 = consumeLayout;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }
            } else {
                String t5 = getFirstProductId();
                boolean flag = false;
                if (!t5.isEmpty()) {
                    if (isInBlocked(t5) || isInHidden(t5)) {
                        showPremiumBadge();
                        flag = true;
                    }
                }
                hasPremiumAccess = flag;
                resolvePurchasePrice();
                View view = layoutPriceRowTwo;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                View view2 = layoutPriceRowTwo;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                View itemView = layoutPriceRowThree;
                if (itemView != null) {
                    itemView.setVisibility(View.VISIBLE);
                }
                updatePriceDetails("userHasPurchasedPremiumSubs() \n> ");
                updatePlanViews();
            }
        }
        // Log the purchase-success analytics once
        if (isAnalyticsOpen) {
            isAnalyticsOpen = false;
            Bundle bundle = new Bundle();
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("purchase_from ", purchaseFrom);
            }
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", isFrom);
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
            String fd = "" + AppPreferences.getInstance().getFinalAllDesignCount();
            bundle.putString("design_count", fd);

            // trialDefaultPlanMode decides whether the subscription plan's id or the one-time id
            // is reported as the purchased product.
            if (trialDefaultPlanMode.equals(buttonStateB)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (trialDefaultPlanMode.equals(buttonStateA)) {
                bundle.putString("purchase_product_id", getProductIdForPlan(4));
            }

            if (itemNameValue != null && !itemNameValue.isEmpty()) {
                bundle.putString("name", itemNameValue);
            }
            String analyticsEvent = "purchase_success_from_" + isFrom;
            Analytics.getInstance().logEvent(bundle, analyticsEvent);
            Analytics.getInstance().logEvent(bundle, "y_t_s_f_common");
            // The purchase itself is logged three times, as history, event and summary. Any of
            // these may receive no purchase when the answer carried none.
            Analytics.getInstance().logPurchaseHistory(ll);
            Analytics.getInstance().logPurchaseEvent(ll);
            Analytics.getInstance().logPurchaseSummary(ll);
        }
    }

    /**
     * Gives the one-time container its unselected look: it hides the in-app sections first, then
     * draws the grey festival drawable with a 1 dp stroke in the default border colour and the
     * festival fill, flattens the festival card and shows the cancel-anytime line. The styling
     * needs the container, the festival card, a live host and an added sheet; the cancel-anytime
     * line shows regardless.
     */
    public final void styleFestivalBanner() {
        hidePlanSections();
        boolean isContextAlive = AppUtils2.isContextAlive(hostActivity);
        if (isContextAlive && isAdded()) {
            LinearLayout iContainer = this.defaultPlanContainer;
            if (iContainer != null && this.cardFestival != null) {
                String currentPlanId3Selected = defaultBorderColor;
                try {
                    boolean isContextAlive2 = AppUtils2.isContextAlive(hostActivity);
                    if (isContextAlive2 && isAdded()) {
                        if (iContainer != null) {
                            GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(hostActivity, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                            if (gd != null) {
                                if (currentPlanId3Selected != null) {
                                    if (!currentPlanId3Selected.isEmpty()) {
                                        int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity, 1.0f);
                                        int strokeColor = AppUtils2.parseColorSafe(currentPlanId3Selected);
                                        gd.setStroke(strokeWidth, strokeColor);
                                    }
                                }
                                String currencyCode2Selected = festivalFillColor;
                                if (currencyCode2Selected != null) {
                                    if (!currencyCode2Selected.isEmpty()) {
                                        gd.setColor(AppUtils2.parseColorSafe(festivalFillColor));
                                    }
                                }
                            }
                            iContainer.setBackground(gd);
                        }
                    }
                } catch (Throwable t3) {
                    t3.printStackTrace();
                }
                this.cardFestival.setCardElevation(0f);
            }
        }
        View oneForever = this.cancelAnyTimeLayout;
        if (oneForever != null)
            oneForever.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the purchase container, the feature block and the first footer. This is the reverse of
     * showPriceRows.
     */
    public final void hidePriceRows() {
        View view1 = allPurchaseContainer;
        if (view1 != null) {
            view1.setVisibility(View.GONE);
        }
        View view2 = featureLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = layoutFooterOne;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    // Resets every plan to the default border and marks the yearly plan as most popular.
    public final void selectYearlyPlan() {
        // Nothing runs when the host is gone or the sheet is detached. Each row is reset only when
        // its title, layout, selected mark and card are all bound.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            View view = buttonContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            LinearLayout layout = fourthPlanLayout;
            if (layout != null && fourthPlanSelectedMark != null && fourthPlanCard != null) {
                applyBorder(layout, 1.0f, defaultBorderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                fourthPlanSelectedMark.setVisibility(View.GONE);
                fourthPlanCard.setCardElevation(0f);
            }
            if (thirdPlanTitle != null) {
                LinearLayout planLayout = thirdPlanLayout;
                if (planLayout != null && thirdPlanSelectedMark != null && thirdPlanCard != null) {
                    applyBorder(planLayout, 1.0f, defaultBorderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    thirdPlanSelectedMark.setVisibility(View.GONE);
                    thirdPlanCard.setCardElevation(0f);
                }
            }
            if (secondPlanTitle != null) {
                LinearLayout planLayout = secondPlanLayout;
                if (planLayout != null && secondPlanSelectedMark != null && secondPlanCard != null) {
                    applyBorder(planLayout, 1.0f, defaultBorderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    secondPlanSelectedMark.setVisibility(View.GONE);
                    secondPlanCard.setCardElevation(0f);
                }
            }
            if (yearlyPlanTitle != null) {
                LinearLayout planLayout = yearlyPlanLayout;
                if (planLayout != null && yearlyPlanSelectedMark != null && yearlyPlanCard != null && this.mostPopularLayout != null) {
                    applyBorder(planLayout, 1.0f, defaultBorderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    yearlyPlanSelectedMark.setVisibility(View.GONE);
                    yearlyPlanCard.setCardElevation(0f);
                    this.mostPopularLayout.setVisibility(View.VISIBLE);
                    TextView subtitle = this.annualPlanSubtitle;
                    if (subtitle != null) {
                        subtitle.setText(getString(com.planner.journal.R.string.yearly_plan_subtitle));
                    }
                }
            }
            View savings = this.savingsTextView;
            if (savings != null) {
                // INVISIBLE keeps the savings line's space, so the yearly card does not change
                // height.
                savings.setVisibility(View.INVISIBLE);
            }
            View popular = this.mostPopularLayout;
            if (popular != null) {
                popular.setBackground(ColorUtils.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular));
            }
            TextView popularLabel = this.mostPopularLabel;
            if (popularLabel != null) {
                popularLabel.setTextColor(AppUtils2.parseColorSafe(highlightColor));
            }
            TextView cancelText = this.cancelAnyTimeText;
            if (cancelText != null) {
                // Fixed English text, not a string resource.
                cancelText.setText("Cancel anytime");
            }
        }
    }

    /**
     * Stores the host under three names, then loads the paywall config from the marketplace or
     * billing source. An invalid config is replaced by defaults. A valid config whose fetch has
     * neither finished nor started has its festival images cleared. The fields are then copied
     * from the config. super.onAttach runs last, after the config work.
     */
    @Override
    public final void onAttach(Context context) {
        // The context is cast to Activity, so a host that is not an Activity throws here.
        hostActivity = (Activity) context;
        // onCreate reads the host as context, the buy steps as activity (its twins read hostActivity).
        this.context = hostActivity;
        this.activity = hostActivity;
        localStorage = new ImageLoader(context);
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                BaseBundle arguments = getArguments();
                if (arguments != null) {
                    marketplaceFlag = arguments.getBoolean("is_come_from_marketplace", false);
                }
                String paywallJson;
                if (marketplaceFlag) {
                    paywallJson = MarketplaceConfig.getInstance().getPaywallJson();
                } else {
                    paywallJson = BillingManager.getPaywallConfigJson();
                }
                if (paywallJson != null && !paywallJson.isEmpty()) {
                    marketplaceProduct = GsonProvider.getGson().fromJson(paywallJson, FestivalPaywallResponse.class);
                    // isFestivalOfferValid decides whether the parsed config is used as is or
                    // replaced by the default look.
                    if (!BottomSheetManager.getInstance().isFestivalOfferValid(marketplaceProduct)) {
                        showFallbackPlan();
                    } else if (marketplaceFlag
                            ? !AppUtils2.marketplaceConfigFetched && !AppUtils2.marketplaceConfigFetching
                            : !AppUtils2.paywallConfigFetched && !AppUtils2.paywallConfigFetching) {
                        resetPlanColors();
                    }
                } else {
                    // A missing or empty paywall JSON also falls back to the default look.
                    showFallbackPlan();
                }
                loadPlanColors();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // After an exception the defaults are written into the config, but loadPlanColors is
            // not reached, so the colour fields keep whatever they held.
            showFallbackPlan();
        }
        super.onAttach(context);
        LifecycleHelper.getInstance().notifyAttached();
        StartupManager.getConfig();
    }

    // Bottom sheet that offers the purchase plans and links to the FAQ, support and legal pages.

    public Handler autoDismissHandler;
    public AutoDismissRunnable autoDismissTask;
    public final ArrayList inAppDetailsList;
    public final ArrayList subsDetailsList;
    public boolean isSheetReady;
    public String weeklyPriceText;
    public String sixMonthPriceText;
    public String offerPriceText;
    public TextView offerPriceTextView;
    public String lifetimeOfferText;
    public String currencySymbol;
    public String faqLink2;
    public String supportLink2;
    public String privacyPolicyLink2;
    public boolean isClickEnabled;
    public int delayMs;

    // Handles all click events when the user interacts with any view in the bottom sheet.
    @Override
    public final void onClick(View view) {
        // A pending auto-dismiss is removed before any tap is handled, so the countdown starts
        // again from this tap. A plan tap counts only while isClickEnabled is true and turns it
        // off. The auto-dismiss task is then posted again after delayMs, or after 800 ms for the
        // purchase buttons.
        cancelAutoDismiss();
        switch (view.getId()) {
            case R.id.btnClose:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    dismissAndProceed();
                }
                break;
            case R.id.txtViewRestorePurchase:
                // Restore queries in-app purchases with the RESTORE trigger. Its result arrives
                // through the billing callbacks.
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                break;
            case R.id.layParentWeek:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateB;
                    // Tapping the row that is already selected changes nothing and reposts the
                    // task with the previous delayMs.
                    if (planType != 5) {
                        planType = 5;
                        styleFestivalBanner();
                        updatePlanViews();
                        // A tapped plan that differs from the stored purchase opens the
                        // subscription step, and the auto-dismiss waits 1 s. For a premium user
                        // whose stored plan matches, the delay is 0.
                        if (isPurchaseMismatch()) {
                            delayMs = 1000;
                            openSubscriptionManagement();
                        } else {
                            delayMs = 0;
                        }
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, delayMs);
                }
                break;
            case R.id.layParentOneMonth:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateB;
                    if (planType != 1) {
                        planType = 1;
                        styleFestivalBanner();
                        updatePlanViews();
                        if (isPurchaseMismatch()) {
                            delayMs = 1000;
                            openSubscriptionManagement();
                        } else {
                            delayMs = 0;
                        }
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, delayMs);
                }
                break;
            case R.id.layParentSixMonths:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateB;
                    if (planType != 2) {
                        planType = 2;
                        styleFestivalBanner();
                        updatePlanViews();
                        if (isPurchaseMismatch()) {
                            delayMs = 1000;
                            openSubscriptionManagement();
                        } else {
                            delayMs = 0;
                        }
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, delayMs);
                }
                break;
            case R.id.layParentTwelveMonths:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateB;
                    if (planType != 3) {
                        planType = 3;
                        styleFestivalBanner();
                        updatePlanViews();
                        if (isPurchaseMismatch()) {
                            delayMs = 1000;
                            openSubscriptionManagement();
                        } else {
                            delayMs = 0;
                        }
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, delayMs);
                }
                break;
            case R.id.laySubsPurchase:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateB;
                    // The buy button goes straight to the subscription step for the chosen row.
                    openSubscriptionManagement();
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, 800L);
                }
                break;
            case R.id.layInAppPurchase:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateA;
                    logPurchaseClick();
                    // The one-time purchase starts only when the plan kind really is in-app, which
                    // it always is right after the assignment above.
                    if (isPlanSelected()) {
                        startInAppPurchase();
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, 800L);
                }
                break;
            case R.id.layBtnConsume:
                // The consume tap does nothing beyond the auto-dismiss handling at the top.
                String consumeKey = AppConstants.baseUrl;
                break;
            case R.id.support:
            case R.id.SuccessSupport:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        // A missing browser throws, and the user then gets the no-app toast
                        // instead.
                        AppUtils2.openCustomTab(hostActivity, supportLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.faq:
            case R.id.SuccessFaq:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        AppUtils2.openCustomTab(hostActivity, faqLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.containerOneTimePurchase:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    // The one-time container ignores the tap while the one-time plan is already
                    // chosen. The offer button below has no such check.
                    if (!isPlanSelected()) {
                        activePlanId2 = buttonStateA;
                        planType = 0;

                        // Every card is reset, the one-time container gets its border and
                        // highlight, and then the purchase starts with hasRequestedPurchase set,
                        // so a later close can show the offer popup.
                        applyPlanHighlights();
                        styleFestivalBanner();
                        showOfferBanner();
                        logPurchaseClick();
                        if (isPlanSelected()) {
                            hasRequestedPurchase = true;

                            startInAppPurchase();
                        }
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, 800L);
                }
                break;
            case R.id.containerOfferPurchase:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateA;
                    planType = 0;

                    applyPlanHighlights();
                    styleFestivalBanner();
                    showOfferBanner();
                    logPurchaseClick();
                    if (isPlanSelected()) {
                        hasRequestedPurchase = true;

                        startInAppPurchase();
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, 800L);
                }
                break;
            case R.id.txtViewPrivacyPolicyLink:
            case R.id.txtSuccessPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        AppUtils2.openCustomTab(hostActivity, privacyPolicyLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        AppUtils2.openCustomTab(hostActivity, monthlyFormatText);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * Only tablet layouts resize here. Landscape gives the card 90% width and 30% height; portrait
     * returns to applySheetLayout's 55% width and dimAlpha height. For non-premium users the
     * scroll view jumps to the top and FragmentAction kind 3 or 4 brings the plan rows into view
     * once it has laid out.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isTabletLayout(hostActivity)) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (cardView != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    params.matchConstraintPercentWidth = 0.9f;
                    params.matchConstraintPercentHeight = 0.3f;
                    cardView.setLayoutParams(params);
                }

                if (!AppPreferences.getInstance().isBillingSupported() && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                    scrollView.post(new FragmentAction(this, 3));
                }
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                applySheetLayout();

                if (!AppPreferences.getInstance().isBillingSupported() && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                    scrollView.post(new FragmentAction(this, 4));
                }
            }
        }
    }

    /**
     * Left-to-right gradient drawable built in onCreate from nine colour stops.
     */
    public GradientDrawable gradientBackground;
    /**
     * The host set in onAttach. onCreate reads resource strings through it, so onAttach must have
     * run first, as the fragment lifecycle guarantees.
     */
    public Activity context;
    /**
     * True only for the "get_started" onboarding source. It starts the intro tooltip timer in
     * onViewCreated and stops onResume's pending-sheet close from calling onDone.
     */
    public boolean isAutoDismissEnabled;
    /**
     * The single product ids below come from string resources in onCreate. isPlanExpired groups
     * them by period.
     */
    public String studentAdFreePurchaseId;
    public String weeklyPurchaseId;
    public String monthlyPurchaseId;
    public String sixMonthlyPurchaseId;
    public String twelveMonthlyPurchaseId;
    public String studentWeeklyPurchaseId;
    public String studentMonthlyPurchaseId;
    public String studentSixMonthlyPurchaseId;
    public String studentTwelveMonthlyPurchaseId;
    public String offersMonthlyPurchaseId;
    public String studentOffersMonthlyPurchaseId;
    public String studentOffersSixMonthlyPurchaseId;
    public String studentOffersTwelveMonthlyPurchaseId;
    public String scholarshipMonthlyPurchaseId;
    public String scholarshipSixMonthlyPurchaseId;
    public String scholarshipTwelveMonthlyPurchaseId;

    // Inactive plan ID lists for each product group
    public final ArrayList inactiveWeeklySubsPurchaseIds;
    public final ArrayList inactiveMonthlySubsPurchaseIds;
    public final ArrayList inactiveSixMonthlySubsPurchaseIds;
    public final ArrayList inactiveTwelveMonthlySubsPurchaseIds;
    public final ArrayList studentInactiveWeeklySubsPurchaseIds;
    public final ArrayList studentInactiveMonthlySubsPurchaseIds;
    public final ArrayList studentInactiveSixMonthlySubsPurchaseIds;
    public final ArrayList studentInactiveTwelveMonthlySubsPurchaseIds;

    public String inAppSku;
    public String selectedProductId;
    public String alternateInAppSku;
    /**
     * The app's purchase type label (in-app, subscription or both). It drives the default
     * selection and the section layout.
     */
    public String applicationPurchaseType;
    public String productTypeInApp;
    public String productTypeSubs;
    public String productTypeBoth;
    public String oneMonthOffLabel;
    public String sixMonthOffLabel;
    public String twelveMonthOffLabel;
    public String restoreTryAgainMessage;
    public String queryInventoryFailedMessage;
    public String weeklyPurchaseAmount;
    public String monthlyPurchaseAmount;
    public String sixMonthlyPurchaseAmount;
    public String twelveMonthlyPurchaseAmount;
    public String studentWeeklyPurchaseAmount;
    public String studentMonthlyPurchaseAmount;
    public String studentSixMonthlyPurchaseAmount;
    public String studentTwelveMonthlyPurchaseAmount;
    public String lifetimeDiscountAmount;
    public String studentLifetimeDiscountAmount;
    public String perWeekOfMonthly;
    public String perWeekOfSixMonthly;
    public String perWeekOfTwelveMonthly;
    public String perMonthOfTwelveMonthly;
    public String perMonthOfSixMonthly;
    public String studentPerWeekOfMonthly;
    public String studentPerWeekOfSixMonthly;
    public String studentPerWeekOfTwelveMonthly;
    public String studentPerSixMonthOfTwelveMonthly;
    public String studentPerMonthOfTwelveMonthly;
    public String studentPerMonthOfSixMonthly;
    public String pricePerWeekTag;
    public String pricePerMonthTag;
    public String freeTrialDescription;
    public String continueButtonText;
    public String manageSubscriptionsButtonText;
    public String resubscribeButtonText;
    public String termsOfUseLink;
    public TextView termsOfUseLinkView;
    public String faqLink;
    public TextView faqLinkView;
    public String supportLink;
    public TextView supportLinkView;
    public String privacyPolicyLink;
    public TextView privacyPolicyLinkView;
    /**
     * From the manage_sub argument in onCreate.
     */
    public boolean manageSubscription;
    /**
     * Open count read from preferences before onCreate stores it plus one.
     */
    public int purchaseScreenOpenCount;

    /**
     * Reads the arguments, resource ids, labels and price templates, fills the plan slots, logs
     * the open event and counts it, builds the offer gradient, and picks the default selection and
     * reference price. setStyle runs before super.onCreate so the dialog is created with the
     * BSDStyle theme.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.BSDStyle);

        // Re-query the inventory when the saved state asks for it
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            queryInventory();
        }
        super.onCreate(savedInstanceState);
        // The snapshot uses isPremiumUser, while refreshActivities later compares it with
        // isBillingSupported.
        isPremium = AppPreferences.getInstance().isPremiumUser();

        // Read navigation arguments
        Bundle args = getArguments();
        if (args != null) {
            comeFrom = args.getString("come_from");
            comeFromOnboarding = args.getString("come_from_onboarding");
            isComeFromAppStartUp = args.getBoolean("is_come_from_app_start_up");
            isComeFromHomeScreen = args.getBoolean("is_come_from_home_screen");
            isFrom = args.getString("is_from");
            templateId = args.getString("template_id");
            templateName = args.getString("template_name");
            categoryName = args.getString("category_name");
            proFlag = args.getString("is_pro");
            templateType = args.getString("template_type");
            searchText = args.getString("search_text");
            manageSubscription = args.getBoolean("manage_sub",false);
        }

        // Auto-dismiss is on only for the "get_started" onboarding source; a missing or other
        // source turns it off.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
            if (comeFromOnboarding.equals("get_started")) {
                isAutoDismissEnabled = true;
            } else {
                isAutoDismissEnabled = false;
            }
        } else {
            isAutoDismissEnabled = false;
        }

        // Load formatter and app name from resources
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);
        appName = getString(R.string.app_name);

        // SKU / product ID resolution from string resources
        adFreePurchaseId = context.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyPurchaseId = context.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyPurchaseId = context.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthlyPurchaseId = context.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthlyPurchaseId = context.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        freeTrialTwelveMonthlyPurchaseId = context.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // Student variants
        studentAdFreePurchaseId = context.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);

        studentWeeklyPurchaseId = context.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentMonthlyPurchaseId = context.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentSixMonthlyPurchaseId = context.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentTwelveMonthlyPurchaseId = context.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // Offers variants
        offersMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        studentOffersMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        // Scholarship variants
        scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Load plan ID lists from string arrays for each product group
        inactiveWeeklySubsPurchaseIds.clear();
        try {
            inactiveWeeklySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveMonthlySubsPurchaseIds.clear();
        try {
            inactiveMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveSixMonthlySubsPurchaseIds.clear();
        try {
            inactiveSixMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveTwelveMonthlySubsPurchaseIds.clear();
        try {
            inactiveTwelveMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveWeeklySubsPurchaseIds.clear();
        try {
            studentInactiveWeeklySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveMonthlySubsPurchaseIds.clear();
        try {
            studentInactiveMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveSixMonthlySubsPurchaseIds.clear();
        try {
            studentInactiveSixMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveTwelveMonthlySubsPurchaseIds.clear();
        try {
            studentInactiveTwelveMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Initialise purchase IDs from BillingManager
        inAppSku = BillingManager.getInstance().getInAppSku();
        // onlyTwoPlans was set by loadPlanColors in onAttach. A value of 1 leaves slot 5 empty.
        selectedProductId = updateSelectedPlan(onlyTwoPlans);
        monthlySku = BillingManager.getInstance().getMonthlySku();
        alternateInAppSku = BillingManager.getInstance().getInAppSkuAlt();
        // With the trial banner the twelve-month slot holds the seasonal subscription SKU;
        // otherwise it holds the lifetime in-app SKU.
        if (hasActivePlan()) {
            bundleProductId = BillingManager.getInstance().seasonalSubsSku;
        } else {
            bundleProductId = BillingManager.getInstance().getInAppLifetimeSku();
        }
        // The twelve-month id starts as the reference plan until loadPriceAmount picks one.
        currentPlanId = bundleProductId;
        // The plan slots the selection, price and buy code read (getProductIdForPlan: 1 monthly,
        // 2 six-month, 3 bundleProductId, 4 one-time, 5 weekly), from the ids read above.
        activePlanId = monthlySku;
        activeOfferId = sixMonthSkuId = alternateInAppSku;
        currentPlanId3 = inAppSku;
        productIdThreeYear = selectedProductId;

        productTypeInApp = context.getString(R.string.INAPP);
        productTypeSubs = context.getString(R.string.SUBS);
        productTypeBoth = context.getString(R.string.BOTH);
        // The purchase-type labels under the names the selection and section code read them by
        // (the twins' activeSku, checkSubscriptionState, bothLabel).
        buttonStateA = modeInApp = productTypeInApp;
        buttonStateB = modeSubs = productTypeSubs;
        bothLabel = modeBoth = productTypeBoth;
        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        sixMonthOffLabel = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        oneMonthOffLabel = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        twelveMonthOffLabel = getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);

        applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // The sheet's purchase type, which the default selection and the section code read.
        currentButtonState = purchaseUiMode = applicationPurchaseType;
        // The resource must be an integer string, or parseInt throws and onCreate fails.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

        // Price tag resources (weekly / monthly / six-monthly / twelve-monthly prices)
        weeklyPurchaseAmount = context.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        monthlyPurchaseAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        sixMonthlyPurchaseAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        twelveMonthlyPurchaseAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        // Student price tags
        studentWeeklyPurchaseAmount = context.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        studentMonthlyPurchaseAmount = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        studentSixMonthlyPurchaseAmount = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        studentTwelveMonthlyPurchaseAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        // Lifetime discount prices
        lifetimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        studentLifetimeDiscountAmount = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        // The lifetime row's amounts, under the names its price code reads.
        lifetimePrice = lifetimeDiscountAmount;
        studentLifetimePrice = studentLifetimeDiscountAmount;
        getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);

        // Per-plan format strings
        perWeekOfMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        perWeekOfSixMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        perWeekOfTwelveMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        // Student per-plan format strings
        studentPerWeekOfMonthly = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        studentPerWeekOfSixMonthly = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        studentPerWeekOfTwelveMonthly = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        // Currency symbol
        currencyCode = getString(R.string.PRICE_CURRENCY);

        // Per-month / per-six-month offer strings
        perSixMonthOfTwelveMonthly = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        perMonthOfTwelveMonthly = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        perMonthOfSixMonthly = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        // Student per-month offer strings
        studentPerSixMonthOfTwelveMonthly = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfTwelveMonthly = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfSixMonthly = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        // Generic price display strings
        pricePerSixMonth = getString(R.string.price_tag_per_six_month);
        pricePerMonthTag = getString(R.string.price_tag_per_month);
        pricePerWeekTag = getString(R.string.price_tag_per_week);
        // The price code's names for the amounts, period tags, save labels and fallbacks above.
        weeklyPriceTemplate = weeklyPurchaseAmount;
        monthlyPriceTemplate = monthlyPurchaseAmount;
        sixMonthPriceTemplate = sixMonthlyPurchaseAmount;
        yearlyPriceTemplate = twelveMonthlyPurchaseAmount;
        studentWeeklyPriceTemplate = studentWeeklyPurchaseAmount;
        studentMonthlyPriceTemplate = studentMonthlyPurchaseAmount;
        studentSixMonthPriceTemplate = studentSixMonthlyPurchaseAmount;
        studentYearlyPriceTemplate = studentTwelveMonthlyPurchaseAmount;
        perWeekSuffix = pricePerWeekTag;
        perMonthSuffix = pricePerMonthTag;
        perSixMonthSuffix = pricePerSixMonth;
        monthlySaveFormat = oneMonthOffLabel;
        sixMonthSaveFormat = sixMonthOffLabel;
        yearlySaveFormat = twelveMonthOffLabel;
        sixMonthPerWeekFallback = perWeekOfSixMonthly;
        sixMonthPerMonthFallback = perMonthOfSixMonthly;
        studentSixMonthPerWeekFallback = studentPerWeekOfSixMonthly;
        studentSixMonthPerMonthFallback = studentPerMonthOfSixMonthly;

        // Default savings labels for each plan tier
        defaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        defaultTwelveMonthOffer = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);

        // Subscription description texts
        getString(R.string.app_subs_description);
        freeTrialDescription = getString(R.string.app_subs_description_for_free_trial);
        getString(R.string.app_subs_description_weekly_price);
        getString(R.string.app_subs_description_monthly_price);
        getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);

        // Error / status messages and button labels
        queryInventoryFailedMessage = context.getString(R.string.msg_query_inventory_failed);
        restoreTryAgainMessage = getString(R.string.purchase_restore_try_again);
        continueButtonText = getString(R.string.btnContinue);
        manageSubscriptionsButtonText = getString(R.string.btnManageSubscriptions);
        resubscribeButtonText = getString(R.string.btnResubscribe);
        // The Buy button's label under the name updateCtaButtonText sets it from.
        bannerImageUrl = continueButtonText;
        getString(R.string.btnConsume);

        // Set here and again by applyInitialState below, which keeps the same default.
        planType = defaultPurchaseSelection;

        // Success / error messages for the restore flow
        restoreSuccessMessage = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(R.string.purchase_text_nothing_to_restore);

        // Links
        termsOfUseLink = getString(R.string.terms_of_use_link);
        privacyPolicyLink = getString(R.string.privacy_policy_link);
        faqLink = getString(R.string.faq_link);
        supportLink = getString(R.string.support_link);

        pricePerMonthTag = getString(R.string.price_tag_per_month);

        // Fire paywall-open analytics event with navigation context
        Bundle analyticsParams = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            analyticsParams.putString("purchase_from ", isFrom);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            analyticsParams.putString("is_from", comeFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            analyticsParams.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            analyticsParams.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            analyticsParams.putString("category_name", categoryName);
        }
        if (proFlag != null && !proFlag.isEmpty()) {
            analyticsParams.putString("is_pro", proFlag);
        }
        if (templateType != null && !templateType.isEmpty()) {
            analyticsParams.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            analyticsParams.putString("search_text", searchText);
        }
        if (itemName != null && !itemName.isEmpty()) {
            analyticsParams.putString("name", itemName);
        }
        // Include total design count as context
        analyticsParams.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

        // Logged as "open_purchase_from_<comeFrom>". comeFrom goes under "is_from" here, while
        // isFrom goes under the key with a trailing space.
        String eventName = "open_purchase_from_" + comeFrom;
        Analytics.getInstance().logEvent(analyticsParams, eventName);

        // Also fire a common event
        Analytics.getInstance().logEvent(analyticsParams, "y_t_o_f_common");

        // Count how many times the purchase screen has been opened
        purchaseScreenOpenCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        // Stored as the read value plus one.
        AppPreferences.getInstance().setPurchaseScreenOpenCount(purchaseScreenOpenCount + 1);

        if (AppUtils2.isActivityAlive(context) && isAdded()) {
            // Build the gradient border for the highlighted offer
            gradientBackground = (GradientDrawable) ColorUtils.getDrawable(context,
                    R.drawable.border_rect_offer_selection);
            if (gradientBackground != null) {
                try {
                    // The last three stops repeat the seventh colour, so it fills the right end of
                    // the gradient.
                    gradientBackground.setColors(new int[]{
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g1),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g2),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g3),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g4),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g5),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g6),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g7),
                    });
                    gradientBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradientBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The default plan row and kind are picked before initialUiMode records the kind.
        applyInitialState(true);
        // The plan type picked at creation, which the section code reads as the sheet's initial mode.
        initialUiMode = activePlanId2;

        // Runs last, with every slot filled, so the reference price and currentPlanId come from
        // the final ids.
        resolvePurchasePrice();
    }


    public CardView sixMonthCard;
    public CardView annualPlanCard;
    public TextView purchaseSuccessTitle;
    public TextView attentionText;
    public CardView oneTimeCard;
    public TextView sixMonthFullPrice;
    public TextView fullScreenAttention;
    /**
     * These row fields are named differently from the views they hold. layoutPlanYearly is
     * layTwelveMain, layoutPlanQuarterly is laySixMain, annualPlanLayout is layOneMain (monthly)
     * and festivalPlanLayout is layWeekMain.
     */
    public LinearLayout layoutPlanYearly;
    public TextView inAppPurchaseButton;
    public TextView successTermsLink;
    public LinearLayout layoutPlanQuarterly;
    public TextView successPrivacyLink;
    public LinearLayout annualPlanLayout;
    public TextView successFaqLink;
    public LinearLayout festivalPlanLayout;
    public TextView successSupportLink;
    public RelativeLayout inAppPurchaseLayout;
    public RelativeLayout planSectionQuaternary;
    public View rootContainer;
    public RelativeLayout oneMonthLayout;
    public RelativeLayout planSectionSixth;
    public LinearLayout ratingLayout;
    public LinearLayout subPurchaseContainer;
    public TextView perMonthPriceSixMonth;
    public TextView oneMonthHeader;
    public TextView sixMonthHeader;
    public TextView twelveMonthHeader;
    public TextView weekHeader;
    public TextView festivalBadge;
    public TextView lifeTimeTagline;
    public TextView subsDescription;
    public TextView badgeView;
    public LinearLayout linkClickContainer;
    public TextView sixMonthOfferLabel;
    public LinearLayout layoutFestivalBanner;
    public TextView oneTimeDiscountText;
    public RelativeLayout oneTimeContainer;
    public RelativeLayout layoutPlanMonthlyBadge;
    public TextView freeTrialSubscriptionDetails;
    public TextView twelveActivePlanText;
    public TextView sixActivePlanText;
    public TextView oneActivePlanText;
    public TextView weekActivePlanText;
    public LinearLayout divider;
    public RelativeLayout annualPurchasedLayout;
    public TextView originalPrice;
    public RelativeLayout layoutQuarterlyBadge;
    public RelativeLayout oneMonthActivePlanLayout;
    public RelativeLayout layoutMostPopular;
    public RelativeLayout weekActivePlanLayout;
    /**
     * Bound to cardTwelveMonth, yet updatePlanViews uses it as the weekly row's card.
     */
    public CardView cardPlanYearlyBest;
    public final ArrayList itemList;
    public boolean festivalActive;

    /**
     * Inflates the tablet or phone layout, binds every view field by id, sizes the card on
     * tablets, picks the one-time container or the weekly row from the cached trial config, and
     * creates the auto-dismiss handler and task that onClick relies on.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (AppUtils2.isTablet(hostActivity)) {
            rootContainer = inflater.inflate(R.layout.pw_fragment_purchase_tab_v2_2, container, false);
        } else {
            rootContainer = inflater.inflate(R.layout.pw_fragment_purchase_v2_2, container, false);
            // Phones only: the close button and the bottom view are handed to
            // ViewUtils.setupBottomView.
            ViewUtils.setupBottomView(rootContainer.findViewById(R.id.btnClose), rootContainer.findViewById(R.id.bottomView));
        }

        bestAppImage = rootContainer.findViewById(R.id.ivBestApp);

        scrollView = rootContainer.findViewById(R.id.scrollView);
        sixMonthFullPrice = rootContainer.findViewById(R.id.txtSixMonthFullPrice);
        priceText = rootContainer.findViewById(R.id.txtTwelveMonthFullPrice);
        badgeText = rootContainer.findViewById(R.id.txtOneMonthFullPrice);
        ctaTitleView = rootContainer.findViewById(R.id.txtOneMonthPrice);
        perMonthPriceSixMonth = rootContainer.findViewById(R.id.txtPerMonthPriceForSixMonth);
        perMonthPriceTwelveMonth = rootContainer.findViewById(R.id.txtPerMonthPriceForTwelveMonth);

        // layoutBadge is the weekly row's parent (layParentWeek), and onClick's weekly case
        // listens on it.
        layoutBadge = rootContainer.findViewById(R.id.layParentWeek);
        weekHeader = rootContainer.findViewById(R.id.txtWeekHeader);
        festivalBadge = rootContainer.findViewById(R.id.txtWeekFullPrice);
        weekActivePlanLayout = rootContainer.findViewById(R.id.layWeekActivePlan);
        planSectionQuaternary = rootContainer.findViewById(R.id.layParentTwelveMonths);
        oneMonthLayout = rootContainer.findViewById(R.id.layParentOneMonth);
        planSectionSixth = rootContainer.findViewById(R.id.layParentSixMonths);
        festivalPlanLayout = rootContainer.findViewById(R.id.layWeekMain);
        layoutPlanYearly = rootContainer.findViewById(R.id.layTwelveMain);
        layoutPlanQuarterly = rootContainer.findViewById(R.id.laySixMain);
        annualPlanLayout = rootContainer.findViewById(R.id.layOneMain);
        oneMonthHeader = rootContainer.findViewById(R.id.txtOneMonthHeader);
        sixMonthHeader = rootContainer.findViewById(R.id.txtSixMonthHeader);
        twelveMonthHeader = rootContainer.findViewById(R.id.txtTwelveMonthHeader);
        subPurchaseContainer = rootContainer.findViewById(R.id.containerSubPurchase);
        inAppPurchaseButton = rootContainer.findViewById(R.id.btnInAppPurchase);
        consumeButton = rootContainer.findViewById(R.id.btnConsume);
        ctaButton = rootContainer.findViewById(R.id.btnSubsPurchase);
        allPurchaseContainer = rootContainer.findViewById(R.id.viewAllPurchase);
        headerImage = rootContainer.findViewById(R.id.imgHeaderImage);
        titleView = rootContainer.findViewById(R.id.txtOneTimeHeader);
        lifeTimeTagline = rootContainer.findViewById(R.id.txtLifeTimeTagline);
        badgeView = rootContainer.findViewById(R.id.txtOneYearTagline);
        detailText = rootContainer.findViewById(R.id.txtTwelveMonthOfferLabel);
        mostPopularLabel = rootContainer.findViewById(R.id.txtMostPopular);
        layoutMostPopular = rootContainer.findViewById(R.id.cardMostPopular);
        sixMonthOfferLabel = rootContainer.findViewById(R.id.txtSixMonthOfferLabel);
        annualPlanBadge = rootContainer.findViewById(R.id.txtOneMonthOfferLabel);
        freeTrialDetailsView = rootContainer.findViewById(R.id.txtFreeTrialDetails);
        freeTrialSubscriptionDetails = rootContainer.findViewById(R.id.txtFreeTrialSubscriptionDetails);
        divider = rootContainer.findViewById(R.id.llTwelveMonthForFreeTrial);
        originalPrice = rootContainer.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        priceLabel = rootContainer.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);
        cardPlanYearlyBest = rootContainer.findViewById(R.id.cardTwelveMonth);
        sixMonthCard = rootContainer.findViewById(R.id.cardSixMonth);
        annualPlanCard = rootContainer.findViewById(R.id.cardOneMonth);
        cardFestival = rootContainer.findViewById(R.id.cardOneWeek);
        oneTimeCard = rootContainer.findViewById(R.id.cardOneTime);
        loadingAnimation = rootContainer.findViewById(R.id.subAnimationView);
        consumeLayout = rootContainer.findViewById(R.id.layBtnConsume);
        buttonContainer = rootContainer.findViewById(R.id.laySubsPurchase);
        inAppPurchaseLayout = rootContainer.findViewById(R.id.layInAppPurchase);
        defaultPlanContainer = rootContainer.findViewById(R.id.containerSubsDetails);
        // The close button is bound under avatarImage. Most of the close-button code uses that
        // name.
        avatarImage = rootContainer.findViewById(R.id.btnClose);
        // The back handling reads the close button under this name.
        closeButton = avatarImage;
        cardContainer = rootContainer.findViewById(R.id.cardPurchase);
        imageView = rootContainer.findViewById(R.id.viewBlur);
        subsDescription = rootContainer.findViewById(R.id.txtSubsDescription);
        featureLayout = rootContainer.findViewById(R.id.layFeature);
        layoutFooterOne = rootContainer.findViewById(R.id.relativeWhiteSimmerBg);
        termsOfUseLinkView = rootContainer.findViewById(R.id.txtViewTermsOfUseLink);
        privacyPolicyLinkView = rootContainer.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqLinkView = rootContainer.findViewById(R.id.faq);
        successTermsLink = rootContainer.findViewById(R.id.txtSuccessTermsOfUseLink);
        successPrivacyLink = rootContainer.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        successFaqLink = rootContainer.findViewById(R.id.SuccessFaq);
        successSupportLink = rootContainer.findViewById(R.id.SuccessSupport);
        supportLinkView = rootContainer.findViewById(R.id.support);
        descriptionText = rootContainer.findViewById(R.id.txtViewNoCommitTagLine);
        planTitleView = rootContainer.findViewById(R.id.txtViewRestorePurchase);
        footerView = rootContainer.findViewById(R.id.viewRestore);
        purchaseSuccessTitle = rootContainer.findViewById(R.id.purchaseSuccessTitle);
        attentionText = rootContainer.findViewById(R.id.attention);
        fullScreenAttention = rootContainer.findViewById(R.id.attention_full_screen);
        layoutFestivalBanner = rootContainer.findViewById(R.id.linearBorderLayOneTime);
        defaultPlanLayout = rootContainer.findViewById(R.id.laySuccessOneTimePurchased);
        contentLayout = rootContainer.findViewById(R.id.layPurchase);
        linkClickContainer = rootContainer.findViewById(R.id.containerLinkClick);
        oneTimeDiscountText = rootContainer.findViewById(R.id.txtOneTimeDiscountPriceText);
        oneTimeContainer = rootContainer.findViewById(R.id.containerOneTimePurchase);
        offerPriceTextView = rootContainer.findViewById(R.id.offerTextPrice);
        cancelAnyTimeLayout = rootContainer.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = rootContainer.findViewById(R.id.txtViewCancelAnyTime);
        oneMonthActivePlanLayout = rootContainer.findViewById(R.id.layOneMonthActivePlan);
        layoutQuarterlyBadge = rootContainer.findViewById(R.id.laySixMonthActivePlan);
        annualPurchasedLayout = rootContainer.findViewById(R.id.layTwelveMonthActivePlan);
        twelveActivePlanText = rootContainer.findViewById(R.id.txtTwelveMonthActivePlan);
        sixActivePlanText = rootContainer.findViewById(R.id.txtSixMonthActivePlan);
        oneActivePlanText = rootContainer.findViewById(R.id.txtOneMonthActivePlan);
        weekActivePlanText = rootContainer.findViewById(R.id.txtWeekActivePlan);
        layoutPlanMonthlyBadge = rootContainer.findViewById(R.id.layOneMonthOfferLabel);
        contentLayout2 = rootContainer.findViewById(R.id.mainParentLayout);
        ratingLayout = rootContainer.findViewById(R.id.linearRatingView);

        // The card cardView that the sizing code resizes is layContainer.
        cardView = rootContainer.findViewById(R.id.layContainer);

        ratingLayout = rootContainer.findViewById(R.id.linearRatingView);

        avatarOne = rootContainer.findViewById(R.id.imgUserProfile_1);
        avatarTwo = rootContainer.findViewById(R.id.imgUserProfile_2);
        avatarThree = rootContainer.findViewById(R.id.imgUserProfile_3);

        nameOne = rootContainer.findViewById(R.id.txtUserName_1);
        nameTwo = rootContainer.findViewById(R.id.txtUserName_2);
        nameThree = rootContainer.findViewById(R.id.txtUserName_3);

        countryName1 = rootContainer.findViewById(R.id.txtCountryName_1);
        countryName2 = rootContainer.findViewById(R.id.txtCountryName_2);
        countryName3 = rootContainer.findViewById(R.id.txtCountryName_3);

        descOne = rootContainer.findViewById(R.id.txtUserFeedback_1);
        descTwo = rootContainer.findViewById(R.id.txtUserFeedback_2);
        descThree = rootContainer.findViewById(R.id.txtUserFeedback_3);

        feedbackTitle1 = rootContainer.findViewById(R.id.txtUserFeedbackTitle_1);
        feedbackTitle2 = rootContainer.findViewById(R.id.txtUserFeedbackTitle_2);
        feedbackTitle3 = rootContainer.findViewById(R.id.txtUserFeedbackTitle_3);

        dateOne = rootContainer.findViewById(R.id.txtUserFeedbackDate_1);
        dateTwo = rootContainer.findViewById(R.id.txtUserFeedbackDate_2);
        thirdFeedbackDate = rootContainer.findViewById(R.id.txtUserFeedbackDate_3);

        optionsRecycler = rootContainer.findViewById(R.id.recyclerViewOne);
        // The price code's names for the weekly price and the six- and twelve-month save labels.
        festivalAnnotation = festivalBadge;
        monthlyPlanBadge = sixMonthOfferLabel;
        ctaMeta = detailText;
        // The percentage badges style the twelve- and six-month offer labels, as the twin sheets do.
        bestMonthlyPriceLabel = detailText;

        if (AppUtils2.isTablet(hostActivity)) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (cardView != null) {
                    ConstraintLayout.LayoutParams params =
                            (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    params.matchConstraintPercentWidth = 0.90f;
                    params.matchConstraintPercentHeight = 0.3f;
                    cardView.setLayoutParams(params);
                }
            } else {
                applySheetLayout();
            }
        }

        // A cached trial config for the festival product hides the one-time container and shows
        // the weekly row. Any other product shows the one-time container instead. With no cached
        // config both keep the layout's visibility.
        if (CacheHelper.getFreeTrialCache().getFreeTrialConfig() != null) {
            if (AppConfig3.FESTIVAL_PRODUCT_ID.equals(CacheHelper.getFreeTrialCache().getFreeTrialConfig().getProductId())) {
                if (oneTimeContainer != null && layoutBadge != null) {
                    festivalActive = false;
                    oneTimeContainer.setVisibility(View.GONE);
                    layoutBadge.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutBadge != null && oneTimeContainer != null) {
                    festivalActive = true;
                    layoutBadge.setVisibility(View.GONE);
                    oneTimeContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        autoDismissHandler = new Handler(Looper.getMainLooper());
        autoDismissTask = new AutoDismissRunnable(this, 2);
        // Plan and buy taps are taken from the start, as in the twins (isClickEnabled = true).
        isClickEnabled = true;
        // While the trial banner applies the close button is INVISIBLE, which keeps its space.
        // onViewCreated decides when it shows again.
        if (shouldHideClose()) {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.INVISIBLE);
            }
        }

        return rootContainer;
    }

    /**
     * After super.onDestroy, BillingManager and AnalyticsManager are reset, the shown flag is
     * cleared so another sheet may open, and the handler task is removed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        AnalyticsManager.getInstance().reset();
        BottomSheetManager.isBsdShown = false;
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        // Drops listeners and view references so the destroyed view tree is not held by this
        // fragment. Methods that run later find null fields and skip their view work.
        super.onDestroyView();
        // Release UI references
        if (avatarImage != null) {
            avatarImage.setOnClickListener(null);
            avatarImage = null;
        }
        if (cardContainer != null) {
            cardContainer = null;
        }
        if (imageView != null) {
            imageView = null;
        }
        if (layoutPlanYearly != null) {
            layoutPlanYearly.setOnClickListener(null);
            layoutPlanYearly = null;
        }
        if (layoutPlanQuarterly != null) {
            layoutPlanQuarterly.setOnClickListener(null);
            layoutPlanQuarterly = null;
        }
        if (annualPlanLayout != null) {
            annualPlanLayout.setOnClickListener(null);
            annualPlanLayout = null;
        }
        if (festivalPlanLayout != null) {
            // removeAllViews detaches the children before the reference is dropped.
            festivalPlanLayout.removeAllViews();
            festivalPlanLayout = null;
        }
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView = null;
        }
        if (priceText != null) {
            priceText = null;
        }
        if (sixMonthFullPrice != null) {
            sixMonthFullPrice = null;
        }
        if (allPurchaseContainer != null) {
            allPurchaseContainer.setOnClickListener(null);
            allPurchaseContainer.removeAllViews();
            allPurchaseContainer = null;
        }
        if (layoutFooterOne != null) {
            layoutFooterOne.setOnClickListener(null);
            layoutFooterOne.removeAllViews();
            layoutFooterOne = null;
        }
        if (planSectionQuaternary != null) {
            planSectionQuaternary.setOnClickListener(null);
            planSectionQuaternary.removeAllViews();
            planSectionQuaternary = null;
        }
        if (layoutBadge != null) {
            layoutBadge.setOnClickListener(null);
            layoutBadge.removeAllViews();
            layoutBadge = null;
        }
        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout.removeAllViews();
            oneMonthLayout = null;
        }
        if (planSectionSixth != null) {
            planSectionSixth.setOnClickListener(null);
            planSectionSixth.removeAllViews();
            planSectionSixth = null;
        }
        if (ctaButton != null) {
            ctaButton.setOnClickListener(null);
            ctaButton = null;
        }
        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }
        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }
        if (buttonContainer != null) {
            buttonContainer.removeAllViews();
            buttonContainer = null;
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.removeAllViews();
            inAppPurchaseLayout = null;
        }
        if (termsOfUseLinkView != null) {
            termsOfUseLinkView.setOnClickListener(null);
            termsOfUseLinkView = null;
        }
        if (planTitleView != null) {
            planTitleView.setOnClickListener(null);
            planTitleView = null;
        }
        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }
        if (defaultPlanLayout != null) {
            defaultPlanLayout.removeAllViews();
            defaultPlanLayout = null;
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        if (defaultPlanContainer != null) {
            defaultPlanContainer.removeAllViews();
            defaultPlanContainer = null;
        }
        if (subPurchaseContainer != null) {
            subPurchaseContainer.removeAllViews();
            subPurchaseContainer = null;
        }
        if (layoutPlanMonthlyBadge != null) {
            layoutPlanMonthlyBadge.removeAllViews();
            layoutPlanMonthlyBadge = null;
        }
        if (perMonthPriceTwelveMonth != null) {
            perMonthPriceTwelveMonth = null;
        }
        if (perMonthPriceSixMonth != null) {
            perMonthPriceSixMonth = null;
        }
        if (festivalBadge != null) {
            festivalBadge = null;
        }
        if (badgeText != null) {
            badgeText = null;
        }
        if (weekHeader != null) {
            weekHeader = null;
        }
        if (oneMonthHeader != null) {
            oneMonthHeader = null;
        }
        if (sixMonthHeader != null) {
            sixMonthHeader = null;
        }
        if (twelveMonthHeader != null) {
            twelveMonthHeader = null;
        }
        if (subsDescription != null) {
            subsDescription = null;
        }
        if (privacyPolicyLinkView != null) {
            privacyPolicyLinkView.setOnClickListener(null);
            privacyPolicyLinkView = null;
        }
        if (descriptionText != null) {
            descriptionText = null;
        }
        if (oneTimeDiscountText != null) {
            oneTimeDiscountText = null;
        }
        if (offerPriceTextView != null) {
            offerPriceTextView = null;
        }
        if (headerImage != null) {
            headerImage = null;
        }
        if (titleView != null) {
            titleView = null;
        }
        if (lifeTimeTagline != null) {
            lifeTimeTagline = null;
        }
        if (badgeView != null) {
            badgeView = null;
        }
        if (annualPlanBadge != null) {
            annualPlanBadge = null;
        }
        if (sixMonthOfferLabel != null) {
            sixMonthOfferLabel = null;
        }
        if (detailText != null) {
            detailText = null;
        }
        if (featureLayout != null) {
            featureLayout.removeAllViews();
            featureLayout = null;
        }
        if (ctaTitleView != null) {
            ctaTitleView = null;
        }
        if (linkClickContainer != null) {
            linkClickContainer.removeAllViews();
            linkClickContainer = null;
        }
        if (layoutFestivalBanner != null) {
            layoutFestivalBanner.removeAllViews();
            layoutFestivalBanner = null;
        }
        if (oneTimeContainer != null) {
            oneTimeContainer.removeAllViews();
            oneTimeContainer = null;
        }
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }
        if (annualPurchasedLayout != null) {
            annualPurchasedLayout = null;
        }
        if (layoutQuarterlyBadge != null) {
            layoutQuarterlyBadge = null;
        }
        if (oneMonthActivePlanLayout != null) {
            oneMonthActivePlanLayout = null;
        }
        if (weekActivePlanLayout != null) {
            weekActivePlanLayout = null;
        }
        if (purchaseSuccessTitle != null) {
            purchaseSuccessTitle = null;
        }
        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }
        if (faqLinkView != null) {
            faqLinkView.setOnClickListener(null);
            faqLinkView = null;
        }
        if (supportLinkView != null) {
            supportLinkView.setOnClickListener(null);
            supportLinkView = null;
        }
        if (fullScreenAttention != null) {
            fullScreenAttention = null;
        }
        if (successTermsLink != null) {
            successTermsLink = null;
        }
        if (successPrivacyLink != null) {
            successPrivacyLink = null;
        }
        if (successFaqLink != null) {
            successFaqLink.setOnClickListener(null);
            successFaqLink = null;
        }
        if (successSupportLink != null) {
            successSupportLink.setOnClickListener(null);
            successSupportLink = null;
        }
        if (footerView != null) {
            footerView.setOnClickListener(null);
            footerView = null;
        }
    }

    /**
     * Country source for the testimonials. It is created in the first testimonial block of
     * onViewCreated and read again in the second.
     */
    public CountryDetector productDetailsSource;
    public Handler timeoutHandler;
    /**
     * FragmentAction kind 8, posted after the intro tip delay. It shows the tooltip on the close
     * button.
     */
    public FragmentAction purchaseListener;
    public TextView freeTrialText;
    public TextView bestFestivalPriceLabel;
    public TextView bestMonthlyPriceLabel;
    public TextView monthlyPlanBadge;
    public RelativeLayout twelveMonthPurchasedLayout;
    public RelativeLayout festivalPurchasedLayout;
    public String ctaLabel;
    public final ArrayList offerOptions;
    public final ArrayList bannerOptions;
    public final ArrayList priceOptions;
    public final ArrayList featureOptions;
    /**
     * Lifetime price template, filled in onCreate. updateInAppPrice puts the formatted price into
     * it after "once ".
     */
    public String lifetimePrice;
    public String studentLifetimePrice;
    public String ctaButtonText;
    public String bannerText;
    public String singlePlanId;
    public String offerBadgeText;
    /**
     * The reference plan's price in micros, set by loadPriceAmount. The savings badges and the
     * struck-through original price are worked out against it.
     */
    public long priceMicros;
    public String mostPopularTextColor;

    /**
     * Wires every bound view to onClick, sets up back handling and the expanded sheet, loads the
     * testimonials for the user's country, applies the config colours, registers with the billing
     * and analytics managers, and draws the first layout. It also starts the timers for the intro
     * tooltip and the close button, and posts a scroll to the plan rows for non-premium users.
     */
    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        if (bestAppImage != null) {
            // The best-app badge follows its remote flag.
            bestAppImage.setVisibility(RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE : View.GONE);
        }

        if (layoutBadge != null) {
            layoutBadge.setOnClickListener(this);
        }
        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(this);
        }
        if (planSectionSixth != null) {
            planSectionSixth.setOnClickListener(this);
        }
        if (planSectionQuaternary != null) {
            planSectionQuaternary.setOnClickListener(this);
        }
        if (oneTimeContainer != null) {
            oneTimeContainer.setOnClickListener(this);
        }
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setOnClickListener(this);
        }
        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }
        if (buttonContainer != null) {
            buttonContainer.setOnClickListener(this);
        }
        if (termsOfUseLinkView != null) {
            termsOfUseLinkView.setOnClickListener(this);
        }
        if (faqLinkView != null) {
            faqLinkView.setOnClickListener(this);
        }
        if (supportLinkView != null) {
            supportLinkView.setOnClickListener(this);
        }
        if (privacyPolicyLinkView != null) {
            privacyPolicyLinkView.setOnClickListener(this);
        }
        if (successTermsLink != null) {
            successTermsLink.setOnClickListener(this);
        }
        if (successPrivacyLink != null) {
            successPrivacyLink.setOnClickListener(this);
        }
        if (successFaqLink != null) {
            successFaqLink.setOnClickListener(this);
        }
        if (successSupportLink != null) {
            successSupportLink.setOnClickListener(this);
        }
        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(this);
        }

        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            final BottomSheetDialog bsd = (BottomSheetDialog) getDialog();
            FragmentAction backAction = new FragmentAction(this, 7);
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            // Back closes the sheet through FragmentAction kind 7 (closeSheet).
            bsd.getOnBackPressedDispatcher().addCallback(bsd, new BackPressCallback2(backAction, 0));
            FrameLayout bottomSheet = bsd.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // The sheet opens expanded and can be swiped away.
                BottomSheetBehavior<FrameLayout> behavior = AppUtils.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet);
                behavior.setHideable(true);
            }
        }
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            if (this.productDetailsSource == null) {
                productDetailsSource = new CountryDetector(hostActivity);
            }
            CallbackRouter registry = CallbackRouter.getInstance();

            JSONArray usArray = registry.getArray("us");

            JSONArray ukArray = registry.getArray("gb");

            JSONArray inArray = registry.getArray("in");

            // Other countries get the three arrays merged and shuffled, or the US array when the
            // merge is empty.
            JSONArray fallbackTotal = AppUtils2.mergeShuffledArrays(usArray, ukArray, inArray);

            if (fallbackTotal == null || fallbackTotal.length() == 0) {
                fallbackTotal = usArray;
            }

            if (fallbackTotal != null) {
                fallbackTotal.length();
            }
            // "us" and "in" use their own arrays. "gb" uses its array, or the US one when that is
            // empty. Any other country uses the merged list. An empty array leaves feedbackItems
            // as it was.
            switch (productDetailsSource.getCountry().toLowerCase()) {
                case "us":

                    if (usArray != null) {
                        if (usArray.length() > 0) {
                            usArray.length();

                            parseFeedbackItems(usArray);
                        }
                    }
                    break;
                case "in":
                    if (inArray != null) {
                        if (inArray.length() > 0) {
                            inArray.length();
                            parseFeedbackItems(inArray);
                        }
                    }

                    break;
                case "gb":

                    if (ukArray != null && ukArray.length() > 0) {
                        parseFeedbackItems(ukArray);
                    } else if (usArray != null && usArray.length() > 0) {
                        usArray.length();

                        parseFeedbackItems(usArray);
                    }
                    break;
                default:

                    if (fallbackTotal != null && fallbackTotal.length() > 0) {
                        parseFeedbackItems(fallbackTotal);
                    }

                    break;
            }

        }

        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {
                    if (titleView != null) {
                        titleView.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (festivalBadge != null) {
                        festivalBadge.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (sixMonthHeader != null) {
                        sixMonthHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (oneMonthHeader != null) {
                        oneMonthHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (weekHeader != null) {
                        weekHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planSmallTextColor != null && !planSmallTextColor.isEmpty()) {
                    if (bestFestivalPriceLabel != null) {
                        bestFestivalPriceLabel.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                    if (badgeView != null) {
                        badgeView.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                    if (perMonthPriceTwelveMonth != null) {
                        perMonthPriceTwelveMonth.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                    if (perMonthPriceSixMonth != null) {
                        perMonthPriceSixMonth.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                    if (ctaTitleView != null) {
                        ctaTitleView.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {
                    if (oneTimeDiscountText != null) {
                        oneTimeDiscountText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (priceText != null) {
                        priceText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (sixMonthFullPrice != null) {
                        sixMonthFullPrice.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (badgeText != null) {
                        badgeText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                    if (twelveMonthHeader != null) {
                        twelveMonthHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        try {

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (mostPopularLabel != null) {
                    if (mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
                        mostPopularLabel.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
                    }
                }
                if (layoutMostPopular != null) {
                    Drawable drawable = ColorUtils.getDrawable(hostActivity,
                            com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    // Only a layer drawable is styled: layer 0 gets the border and layer 1 the
                    // fill. Any other drawable leaves the tag's background unchanged.
                    if (drawable instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;

                        // Border set karein
                        Drawable borderDrawable = layerDrawable.getDrawable(0);
                        if (borderDrawable instanceof GradientDrawable) {
                            GradientDrawable borderGradient = (GradientDrawable) borderDrawable;
                            if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                                int borderWidth = (int) WindowInsetsHelper.dpToPixels(hostActivity, 1.2f);
                                borderGradient.setStroke(
                                        borderWidth,
                                        AppUtils2.parseColorSafe(mostPopularBorderColor)
                                );
                            }
                        }

                        // Background set karein
                        Drawable bgDrawable = layerDrawable.getDrawable(1);
                        if (bgDrawable instanceof GradientDrawable) {
                            GradientDrawable bgGradient = (GradientDrawable) bgDrawable;
                            if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                                bgGradient.setColor(AppUtils2.parseColorSafe(mostPopularBgColor));
                            }
                        }
                        layoutMostPopular.setBackground(layerDrawable);
                    }
                }
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        stylePercentageBadge(bestMonthlyPriceLabel);
        stylePercentageBadge(monthlyPlanBadge);
        // The four active-plan tags are styled up front. A tag whose text view or layout is not
        // bound is skipped.
        styleActivePlanTag(twelveActivePlanText, twelveMonthPurchasedLayout);
        styleActivePlanTag(sixActivePlanText, layoutQuarterlyBadge);
        styleActivePlanTag(oneActivePlanText, annualPurchasedLayout);
        styleActivePlanTag(weekActivePlanText, festivalPurchasedLayout);

        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (this.avatarImage != null) {
                    if (closeIconColor != null && !closeIconColor.isEmpty()) {
                        ColorStateList colorStateList = ColorStateList.valueOf(AppUtils2.parseColorSafe(closeIconColor));
                        this.avatarImage.setImageTintList(colorStateList);
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // The billing manager gets this sheet, the host, and true.
        BillingManager.getInstance().initialize(this, hostActivity, true);


        AnalyticsManager.getInstance().attach(this, requireActivity(), true);

        if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            try {

                CallbackRouter featureList = CallbackRouter.getInstance();
                featureList.loadTrustRatings();

                JSONArray usArray = featureList.getArray("us");

                JSONArray inArray = featureList.getArray("in");

                // The three profile cards use the US array for every country except "in". A "gb"
                // user gets US profiles here even when the grid above used British entries.
                switch (productDetailsSource.getCountry().toLowerCase()) {
                    case "us":

                        if (usArray != null) {
                            if (usArray.length() > 0) {
                                bindFeedbackProfiles(usArray);
                            }
                        }
                        break;
                    case "in":
                        if (inArray != null) {
                            if (inArray.length() > 0) {
                                bindFeedbackProfiles(inArray);
                            }
                        }

                        break;

                    default:

                        if (usArray != null) {
                            if (usArray.length() > 0) {
                                bindFeedbackProfiles(usArray);
                            }
                        }

                        break;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }


        ArrayList allItems = feedbackItems;
        Objects.toString(getActivity());
        // ---------------- Grid RecyclerView ----------------
        try {
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {

                ArrayList gridItems = new ArrayList<>();

                // The grid shows at most the first three testimonials in one horizontal row.
                if (allItems.size() <= 3) {
                    gridItems.addAll(allItems);
                } else {
                    gridItems.addAll(allItems.subList(0, 3));
                }


                FragmentActivity activity = getActivity();
                TrustReviewAdapter gridAdapter = new TrustReviewAdapter(activity, gridItems);

                if (optionsRecycler != null) {
                    Object staticRef = GridLayoutManager.class;
                    getActivity();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);

                    optionsRecycler.setLayoutManager(gridLayoutManager);
                    optionsRecycler.setAdapter(gridAdapter);

                    setupGridSpan(gridLayoutManager);
                }
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        if (purchaseSuccessTitle != null) {
            String rawText = getString(com.planner.journal.R.string.purchase_success_sub_title);
            // The subtitle is wrapped in two pairs of single quotes, and its newlines become HTML
            // line breaks.
            BundleUtils2.setHtmlText(AppUtils3.concat3("\'\'", rawText, "\'\'"), "\n", "<br />", purchaseSuccessTitle);
        }
        if (attentionText != null) {
            String rawText = getString(com.planner.journal.R.string.app_attention_description);
            AppUtils.setHtmlText(rawText, "\n", "<br />", attentionText);
        }
        if (fullScreenAttention != null) {
            String rawText = getString(com.planner.journal.R.string.app_attention_description_black);
            AppUtils.setHtmlText(rawText, "\n", "<br />", fullScreenAttention);
        }
        if (planTitleView != null) {
            String rawText = getString(com.planner.journal.R.string.already_restore);
            AppUtils.setHtmlText(rawText, "\n", "<br />", planTitleView);
        }

        if (optionsRecycler != null) {
            // ConsumeTouchListener kind 2 handles the testimonial row's touches.
            optionsRecycler.setOnTouchListener(new ConsumeTouchListener(2));
        }


        // The first layout runs before refreshPlanPrices reloads the plan ids.
        displayPurchaseSelectionUi("onViewCreated() \n> ");

        refreshPlanPrices();


        autoDismissHandler.post(new StaticTask(11));

        if (this.scrollView != null) {
            this.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 4));
        }


        if (isAutoDismissEnabled) {
            if (isAutoDismissEnabled) {
                purchaseListener = new FragmentAction(this, 8);
                if (timeoutHandler == null) {
                    timeoutHandler = new Handler(Looper.getMainLooper());
                }
                // The tooltip waits the remote intro-tip seconds times 1000 ms.
                timeoutHandler.postDelayed(purchaseListener, RemoteConfigManager.getInstance().getIntroPaywallTipSeconds() * 1000L);
            }
        }
        // With the trial banner and the delayed paywall on, a delay of 0 shows the close button
        // now; any other delay shows it afterwards through FragmentAction kind 5. With the banner
        // but no delayed paywall the button is GONE. Without the banner it shows right away.
        if (canShowBanner()) {
            if (AppConstants.delayedPaywallEnabled) {
                if (AppConstants.delayedPaywallSeconds == 0) {

                    if (avatarImage != null) {
                        avatarImage.setVisibility(View.VISIBLE);
                        setupBackPress();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new FragmentAction(this, 5), AppConstants.delayedPaywallSeconds * 1000L);
                    setupBackPress();
                }
            } else {
                if (avatarImage != null) {
                    avatarImage.setVisibility(View.GONE);
                    setupBackPress();
                }
            }
        } else {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.VISIBLE);
                setupBackPress();
            }
        }


        // Non-premium users get a scroll to the plan rows once the view is laid out: kind 1 on a
        // portrait tablet, kind 2 otherwise.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (AppUtils2.isTabletDevice(hostActivity) && !AppUtils2.isLandscape(hostActivity)) {
                if (this.scrollView != null) {
                    this.scrollView.post(new FragmentAction(this, 1));
                }
            } else if (this.scrollView != null) {
                this.scrollView.post(new FragmentAction(this, 2));
            }
        }
    }

    /**
     * Styles the dialog window. Above API 30 the bars are transparent and the layout ignores their
     * limits; otherwise the status bar is black, the navigation bar white, and the content laid
     * out behind them. It also turns off navigation contrast on API 29 and above, resizes for the
     * keyboard, and picks an insets controller by API level. Any failure is printed and swallowed.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {

                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        );
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                    }
                    if (Build.VERSION.SDK_INT >= 29) { // Android 10+
                        PlatformCompat.disableNavigationBarContrast(window);
                    }

                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // Layout adjust karega jab keyboard aayega
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();

                        // Status Bar / Navigation Bar icons ka color adjust
                        DimensionUtils2 controller;

                        DecorViewWrapper decorWrapper = new DecorViewWrapper(decorView);

                        if (Build.VERSION.SDK_INT >= 35) {
                            controller = new InsetsControllerApi35(window, decorWrapper);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            controller = new SystemBarsController(window, decorWrapper);

                        } else {
                            controller = new LegacyWindowInsetsController(window, decorWrapper);

                        }


                        // Agar tablet hai to colors override ho jaye
                        if (AppUtils2.isTabletDevice(hostActivity)) {
                            // Tablets pass false to configureWindow and phones true; both turn off
                            // light navigation bar icons.
                            controller.setLightNavigationBars(false);
                            controller.configureWindow(false);
                        } else {
                            // Normal phones pe yeh kar do
                            controller.setLightNavigationBars(false);
                            controller.configureWindow(true);

                        }
                    }


                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true, so a restored sheet closes itself in onCreate instead of showing stale
        // purchase state.
        outState.putBoolean("need_to_call_query_inventory", true);
    }


    @Override
    public final void onDetach() {
        super.onDetach();
        // releaseResources also runs in onDestroy; the second run finds the fields null.
        releaseResources();
    }

    /**
     * On every resume this sheet becomes BillingManager's callback and activity again, so answers
     * reach it after another screen took them. While a subscription is active and no purchase is
     * in progress, purchases are queried again: a full query when no product details are loaded,
     * an in-app query otherwise. A pending-close flag closes the sheet and calls onDone, unless
     * auto-dismiss is on.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils2.isContextAlive(hostActivity) && this.isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.callback = this;
            billingManager.activity = hostActivity;
        }
        DateFormatter.refreshSessionState();

        if (AnalyticsManager.isSubscriptionActive()) {
            if (!BillingManager.getInstance().isProcessing) {
                if (BillingManager.getInstance().productDetailsMap == null
                        || BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    DateFormatter.clearPendingSync();
                    BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                } else {
                    BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
                }
            }
        }

        if (AppConstants.purchaseSheetPending) {
            AppConstants.purchaseSheetPending = false;
            try {
                if (this.isAdded()) {
                    BottomSheetManager.isBsdShown = false;
                    dismissAllowingStateLoss();
                    logCloseAnalytics();
                    if (!this.isAutoDismissEnabled && this.billingClient != null) {
                        this.billingClient.onDone();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * True only for a non-premium user with the banner flag on whom BillingManager reports as
     * eligible for the free trial. This one test switches the trial CTA, the close-button delay
     * and the twelve-month SKU.
     */
    public final boolean canShowBanner() {
        return !AppPreferences.getInstance().isBillingSupported() && AppConstants.bannerEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity);
    }

    /**
     * Sets the one-time price line to "once " followed by the lifetime template with slot 4's
     * formatted price. The student template is used for student in-app users without the banner.
     * With no price, the bare template follows "once " and the free-trial text takes the continue
     * label.
     */
    public final void updateInAppPrice(String baseTag) {
        PriceResult priceResult = DateFormatter.getInAppPrice(getProductIdForPlan(4), "PURCHASE_SCREEN_V3",
                AppUtils3.concat(baseTag, "> updateInAppPriceByCurrency() \n"), hostActivity);
        if (priceResult != null) {
            String price = priceResult.formattedPrice;
            long priceMicros = priceResult.priceMicros;
            if (this.currentPlanId.equals(getProductIdForPlan(5))) {
                // The discount of the lifetime price against priceMicros scaled by the chosen plan is
                // computed but not stored; if currentPlanId matches none of the four ids, nothing runs.
                DateFormatter.calculateDiscountPercent((long) (this.priceMicros * 130.35724639892578), priceMicros);
            } else if (this.currentPlanId.equals(this.activePlanId)) {
                DateFormatter.calculateDiscountPercent((long) (this.priceMicros * 24.0), priceMicros);
            } else if (this.currentPlanId.equals(this.activeOfferId)) {
                DateFormatter.calculateDiscountPercent((long) (this.priceMicros * 4.0), priceMicros);
            } else if (this.currentPlanId.equals(this.bundleProductId)) {
                DateFormatter.calculateDiscountPercent((long) (this.priceMicros * 2.5), priceMicros);
            }
            if (oneTimeDiscountText == null) {
                return;
            }

            if (!canShowBanner() && BillingManager.getInstance().isStudentIap) {
                oneTimeDiscountText.setText("once ".concat(Logger2.formatPrice(this.studentLifetimePrice, price)));
            } else {
                oneTimeDiscountText.setText("once ".concat(Logger2.formatPrice(this.lifetimePrice, price)));
            }
        } else {
            if (freeTrialText != null) {
                freeTrialText.setText(this.bannerImageUrl);
            }
            if (oneTimeDiscountText == null) {
                return;
            }

            if (!canShowBanner() && BillingManager.getInstance().isStudentIap) {
                oneTimeDiscountText.setText("once ".concat(this.studentLifetimePrice));
            } else {
                oneTimeDiscountText.setText("once ".concat(this.lifetimePrice));
            }
        }
    }

    /**
     * The one-time plan is chosen when the plan kind equals buttonStateA. activePlanId2 must be
     * set before this is called.
     */
    public final boolean isPlanSelected() {
        return this.activePlanId2.equals(this.buttonStateA);
    }

    /**
     * Unlocks every locked visible design after a purchase and writes it back. A design with page
     * data, or with neither list, is updated directly. A design with only JSON pages is updated
     * page by page through PageDataCallback kind 7. An empty list does nothing.
     */
    public final void resetLockedTemplates() {
        ArrayList<JournalTemplate> mArrayList = getProgressDialog().getVisibleDesigns();


        if (mArrayList.isEmpty()) {
            return;
        }

        for (int i = 0; i < mArrayList.size(); i++) {
            if (mArrayList.get(i) != null) {
                JournalTemplate mUserSavedDesign = mArrayList.get(i);
                if (mUserSavedDesign != null && mUserSavedDesign.isTemplateLocked()) {
                    mUserSavedDesign.setTemplateLocked(false);

                    Integer editId = mUserSavedDesign.getReEdit_Id();
                    if (mUserSavedDesign.getPageDataArrayList() != null  && !mUserSavedDesign.getPageDataArrayList().isEmpty()) {
                        getProgressDialog().updateDesign(editId, mUserSavedDesign, mUserSavedDesign.getUpdatedTime());
                    } else if (mUserSavedDesign.getJsonListObjArrayList() != null && !mUserSavedDesign.getJsonListObjArrayList().isEmpty()) {
                        getProgressDialog().updateDesignPages(mUserSavedDesign, mUserSavedDesign.getReEdit_Id(), mUserSavedDesign.getUpdatedTime(), new PageDataCallback(7, mUserSavedDesign));
                    } else {
                        getProgressDialog().updateDesign(editId, mUserSavedDesign, mUserSavedDesign.getUpdatedTime());
                    }
                    mUserSavedDesign.toString();
                }
            }
        }
    }


    /**
     * True when the tapped plan does not match the stored purchase: always for a non-premium user,
     * and for a premium user whose stored first item is empty or differs from the chosen plan's
     * id. False for a matching id, and also when no stored detail exists or it fails to parse. For
     * example, stored "a" with plan "a" gives false, with plan "b" true.
     */
    public final boolean isPurchaseMismatch() {
        String msg = "";
        String purchaseProductId = getPurchaseProductId();

        if (AppPreferences.getInstance().isBillingSupported()) {

            if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {

                PurchaseHistory purchaseHistory = null;
                try {
                    purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchaseHistory != null) {
                    if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                        for (String itemObj : purchaseHistory.getItems()) {
                            if (itemObj != null && itemObj.length() > 0) {
                                msg = itemObj;
                                break;
                            }
                        }
                    }

                    if (msg.isEmpty() || !purchaseProductId.equals(msg)) {
                        return true;
                    }
                }
            }

            return false;

        }
        return true;
    }

    // Purchase bottom sheet: shows the plan prices and reflects the user's subscription state.
    public TextView festivalAnnotation;
    /**
     * Optional summary line of the yearly price. When it is not bound, the summary is skipped.
     */
    public TextView yearlyPriceSummaryText;
    /**
     * The twelve-month offer label (detailText). Its savings percentage is written here.
     */
    public TextView ctaMeta;
    public TextView originalPriceDes;
    /**
     * Purchased badge of the twelve-month row. The owned-yearly highlight in updatePlanViews needs
     * it bound.
     */
    public RelativeLayout yearlyPurchasedLayout;
    public String headerTitleText;
    public String headerSubtitleText;
    public String ctaSubtitleText;
    public String lifetimeSkuId;
    public String lifetimeTaglineText;
    public String festivalTitleText;
    public String festivalSubtitleText;
    public String weeklyTitleText;
    public String monthlyTitleText;
    public final ArrayList<String> inAppIds;
    public final ArrayList<String> consumableIds;
    public final ArrayList<String> trialProductIds;
    public final ArrayList<String> offerProductIds;
    public final ArrayList<String> promoProductIds;
    public String weeklySkuId;
    /**
     * Six-month row's SKU. onCreate gives it the same value as slot 2.
     */
    public String sixMonthSkuId;
    public String yearlyTitleText;
    public String monthlySaveFormat;
    public String sixMonthSaveFormat;
    public String yearlySaveFormat;
    public String weeklyPriceTemplate;
    public String monthlyPriceTemplate;
    public String sixMonthPriceTemplate;
    public String yearlyPriceTemplate;
    public String studentWeeklyPriceTemplate;
    public String studentMonthlyPriceTemplate;
    public String studentSixMonthPriceTemplate;
    public String studentYearlyPriceTemplate;
    public String lifetimePriceTemplate;
    public String sixMonthPerWeekFallback;
    public String yearlyPerWeekFallback;
    public String monthlyPerWeekFallback;
    public String sixMonthPerMonthFallback;
    public String yearlyPerMonthFallback;
    public String studentSixMonthPerWeekFallback;
    public String studentYearlyPerWeekFallback;
    public String studentMonthlyPerWeekFallback;
    public String studentYearlyPerMonthFallback;
    public String studentSixMonthPerMonthFallback;
    public String perWeekSuffix;
    public String perMonthSuffix;
    public String perSixMonthSuffix;
    public String defaultSavePercent;
    public String defaultDiscountText;
    public String yearlyPriceSummaryFormat;
    public String purchaseButtonText;
    public String manageButtonText;
    public String activePlanBorderColor;
    /**
     * The twelve-month per-period breakdown text. The trial details line appends it.
     */
    public String yearlyBreakdownText;

    /**
     * Writes each plan row's full price and, relative to the reference plan (currentPlanId), its
     * per-period line and savings badge. A row whose price is missing shows its template text
     * instead. Each row is skipped when its id is empty or its views are not bound. With the trial
     * banner on, it then fills the twelve-month trial details.
     */
    public final void updatePriceDetails(String logTag) {
        // ================= WEEKLY =================
        if (getProductIdForPlan(5) != null && !getProductIdForPlan(5).isEmpty()) {
            PriceInfo weeklyPrice = DateFormatter.getPriceInfo(getProductIdForPlan(5), "PURCHASE_SCREEN_V3", AppUtils3.concat(logTag, "> setWeeklyPriceDetails() "), hostActivity);

            if (weeklyPrice != null) {
                String formattedPrice = weeklyPrice.formattedPrice;

                if (festivalAnnotation != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                        festivalAnnotation.setText(Logger2.formatPrice(weeklyPriceTemplate, formattedPrice));
                    } else {
                        festivalAnnotation.setText(Logger2.formatPrice(studentWeeklyPriceTemplate, formattedPrice));
                    }
                }

            } else {
                try {
                    if (festivalAnnotation != null) {
                        if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                            festivalAnnotation.setText(weeklyPriceTemplate);
                        } else {
                            festivalAnnotation.setText(studentWeeklyPriceTemplate);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        // This row uses slot 1 (activePlanId), though the variables carry yearly names. Its
        // per-week line and savings show only when the weekly plan is the reference plan.
        if (activePlanId != null && !activePlanId.isEmpty()) {
            PriceInfo yearlyPrice = DateFormatter.getPriceInfo(activePlanId, "PURCHASE_SCREEN_V3", AppUtils3.concat(logTag, " > setMonthlyPriceDetails()"), hostActivity);
            if (yearlyPrice != null) {
                String formattedPrice = yearlyPrice.formattedPrice;
                long micros = yearlyPrice.priceAmountMicros;
                float price = micros / 1_000_000f;

                if (ctaTitleView != null && badgeText != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                        badgeText.setText(Logger2.formatPrice(monthlyPriceTemplate, formattedPrice));
                    } else {
                        badgeText.setText(Logger2.formatPrice(studentMonthlyPriceTemplate, formattedPrice));
                    }

                    if (ctaTitleView != null && annualPlanBadge != null) {

                        if (currentPlanId.equals(getProductIdForPlan(5))) {
                            annualPlanBadge.setVisibility(View.VISIBLE);
                            ctaTitleView.setVisibility(View.VISIBLE);

                            String currency = resolveProductName(yearlyPrice);

                            // For example, a 9.99 monthly price gives 9.99 / 4.34524 ≈ 2.30,
                            // rounded up to 3, shown with the per-week suffix.
                            int roundedWeeklyPrice = (int) Math.ceil((float) (price / 4.34524));
                            AppUtils.setPriceText(
                                    new StringBuilder().append(roundedWeeklyPrice),
                                    perWeekSuffix,
                                    currency,
                                    ctaTitleView
                            );

                            // The first two arguments name the reference row (5) and this row (1).
                            // The savings compare the reference micros with this row's micros.
                            int discountPercent = DateFormatter.calculateSavingsPercent(5, 1, priceMicros, micros);
                            annualPlanBadge.setText(String.format(monthlySaveFormat, AppUtils.buildPercentLabel(discountPercent, new StringBuilder(), "%")));

                        } else {
                            ctaTitleView.setVisibility(View.GONE);
                            annualPlanBadge.setVisibility(View.GONE);
                        }
                    }
                } else {
                    showDefaultMonthlyPrice();
                }
            } else {
                showDefaultMonthlyPrice();
            }
        }

        if (sixMonthSkuId != null && !sixMonthSkuId.isEmpty()) {
            PriceInfo sixMonthPrice = DateFormatter.getPriceInfo(sixMonthSkuId, "PURCHASE_SCREEN_V3", AppUtils3.concat(logTag, "> setSixMonthPriceByCurrency() "), hostActivity);

            if (sixMonthPrice != null) {
                String formattedPrice = sixMonthPrice.formattedPrice;
                long micros = sixMonthPrice.priceAmountMicros;
                float price = micros / 1_000_000f;

                // The six-month price divided by 6 gives the per-month figure used when the
                // monthly plan is the reference plan.
                float yearlyPriceValue = price / 6.0f;

                if (perMonthPriceSixMonth != null && sixMonthFullPrice != null && monthlyPlanBadge != null && formattedPrice != null && !formattedPrice.isEmpty()) {

                    if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                        sixMonthFullPrice.setText(Logger2.formatPrice(sixMonthPriceTemplate, formattedPrice));
                    } else {
                        sixMonthFullPrice.setText(Logger2.formatPrice(studentSixMonthPriceTemplate, formattedPrice));
                    }

                    String currency = resolveProductName(sixMonthPrice);

                    if (currentPlanId.equals(getProductIdForPlan(5))) {
                        perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                        monthlyPlanBadge.setVisibility(View.VISIBLE);

                        // For example, 29.99 / 26.0715 ≈ 1.15, rounded up to 2, shown per week.
                        // With the monthly plan as reference, 29.99 / 6 ≈ 5.00, rounded up to 5,
                        // shown per month.
                        int roundedPerMonthPrice = (int) Math.ceil(price / 26.0715f);
                        AppUtils.setPriceText(
                                new StringBuilder().append(roundedPerMonthPrice),
                                perWeekSuffix,
                                currency,
                                perMonthPriceSixMonth
                        );

                        int discountPercent = DateFormatter.calculateSavingsPercent(5, 2, priceMicros, micros);
                        monthlyPlanBadge.setText(String.format(sixMonthSaveFormat, AppUtils.buildPercentLabel(discountPercent, new StringBuilder(), "%")));
                    } else if (currentPlanId.equals(activePlanId)) {
                        perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                        monthlyPlanBadge.setVisibility(View.VISIBLE);

                        AppUtils.setPriceText(
                                new StringBuilder().append((int) Math.ceil(yearlyPriceValue)),
                                perMonthSuffix,
                                currency,
                                perMonthPriceSixMonth
                        );

                        int discountPercent = DateFormatter.calculateSavingsPercent(1, 2, priceMicros, micros);
                        monthlyPlanBadge.setText(String.format(sixMonthSaveFormat, AppUtils.buildPercentLabel(discountPercent, new StringBuilder(), "%")));
                    } else {
                        perMonthPriceSixMonth.setVisibility(View.GONE);
                        monthlyPlanBadge.setVisibility(View.GONE);
                    }
                }

            } else {
                try {

                    if (perMonthPriceSixMonth != null && sixMonthFullPrice != null && monthlyPlanBadge != null) {

                        if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                            sixMonthFullPrice.setText(sixMonthPriceTemplate);
                        } else {
                            sixMonthFullPrice.setText(studentSixMonthPriceTemplate);
                        }

                        if (currentPlanId.equals(getProductIdForPlan(5))) {
                            perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                            monthlyPlanBadge.setVisibility(View.VISIBLE);

                            if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                                perMonthPriceSixMonth.setText(sixMonthPerWeekFallback + perWeekSuffix);
                            } else {
                                perMonthPriceSixMonth.setText(studentSixMonthPerWeekFallback + perWeekSuffix);
                            }

                            monthlyPlanBadge.setText(String.format(sixMonthSaveFormat, defaultSavePercent));
                        } else if (currentPlanId.equals(activePlanId)) {
                            perMonthPriceSixMonth.setVisibility(View.VISIBLE);
                            monthlyPlanBadge.setVisibility(View.VISIBLE);
                            if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                                perMonthPriceSixMonth.setText(sixMonthPerMonthFallback + perMonthSuffix);
                            } else {
                                perMonthPriceSixMonth.setText(studentSixMonthPerMonthFallback + perMonthSuffix);
                            }
                            monthlyPlanBadge.setText(String.format(sixMonthSaveFormat, defaultSavePercent));
                        } else {
                            perMonthPriceSixMonth.setVisibility(View.GONE);
                            monthlyPlanBadge.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // Both texts are cleared first, so the trial line below never shows a price left from an
        // earlier pass.
        yearlyBreakdownText = "";
        yearlyPriceText = "";
        PriceInfo twelveMonthPrice;
        // ================= TWELVE MONTHS =================
        if (bundleProductId != null && !bundleProductId.isEmpty()) {
            twelveMonthPrice = DateFormatter.getPriceInfo(bundleProductId, "PURCHASE_SCREEN_V3", AppUtils3.concat(logTag, " setTwelveMonthPriceByCurrency() "), hostActivity);
            if (twelveMonthPrice != null) {
                String formattedPrice = twelveMonthPrice.formattedPrice;
                long micros = twelveMonthPrice.priceAmountMicros;
                float price = micros / 1_000_000f;

                if (perMonthPriceTwelveMonth != null &&
                        priceLabel != null &&
                        priceText != null &&
                        ctaMeta != null &&
                        formattedPrice != null &&
                        !formattedPrice.isEmpty()) {

                    if (yearlyPriceSummaryText != null) {
                        if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                            yearlyPriceSummaryText.setText(
                                    String.format(
                                            yearlyPriceSummaryFormat,
                                            Logger2.formatPrice(yearlyPriceTemplate, formattedPrice)
                                    )
                            );
                        } else {
                            yearlyPriceSummaryText.setText(
                                    String.format(
                                            yearlyPriceSummaryFormat,
                                            Logger2.formatPrice(studentYearlyPriceTemplate, formattedPrice)
                                    )
                            );
                        }
                    }

                    if (canShowBanner() || !BillingManager.getInstance().isStudentIap) {
                        priceLabel.setText(
                                Logger2.formatPrice(yearlyPriceTemplate, formattedPrice)
                        );
                        priceText.setText(
                                Logger2.formatPrice(yearlyPriceTemplate, formattedPrice)
                        );
                    } else {
                        priceLabel.setText(
                                Logger2.formatPrice(studentYearlyPriceTemplate, formattedPrice)
                        );
                        priceText.setText(
                                Logger2.formatPrice(studentYearlyPriceTemplate, formattedPrice)
                        );
                    }

                    // Always built from the non-student template, even when the row shows the
                    // student one.
                    yearlyPriceText = Logger2.formatPrice(yearlyPriceTemplate, formattedPrice);

                    String currency = resolveProductName(twelveMonthPrice);
                    float originalYearlyPrice;
                    if (currentPlanId.equals(getProductIdForPlan(5))) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        ctaMeta.setVisibility(View.VISIBLE);

                        // For example, 59.99 / 52.1429 ≈ 1.15 per week. The struck-through
                        // original is the weekly reference price times 52.1429, so 2.99 gives
                        // about 155.9, shown as 156.
                        float perWeek = price / 52.1429f;
                        String formattedWeeklyPrice =
                                AppUtils.formatAmount(perWeek, new StringBuilder(""));

                        perMonthPriceTwelveMonth.setText(
                                AppUtils.appendConcatenated(
                                        AppUtils3.newBuilderFrom(formattedWeeklyPrice),
                                        perWeekSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                )
                        );

                        int discountPercent = DateFormatter.calculateSavingsPercent(5, 3, priceMicros, micros);
                        ctaMeta.setText(
                                String.format(
                                        yearlySaveFormat,
                                        AppUtils.buildPercentLabel(discountPercent, new StringBuilder(), "%")
                                )
                        );

                        yearlyBreakdownText =
                                AppUtils.appendConcatenated(
                                        AppUtils3.newBuilderFrom(formattedWeeklyPrice),
                                        perWeekSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                );

                        originalYearlyPrice = priceMicros / 1_000_000f * 52.1429f;

                    } else if (currentPlanId.equals(activePlanId)) {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        ctaMeta.setVisibility(View.VISIBLE);

                        // With the monthly plan as reference, the yearly price divided by 12 is
                        // shown per month, and the original is the monthly reference price times
                        // 12.
                        float perMonth = price / 12f;
                        String formattedMonthlyPrice =
                                AppUtils.formatAmount(perMonth, new StringBuilder(""));

                        perMonthPriceTwelveMonth.setText(
                                AppUtils.appendConcatenated(
                                        AppUtils3.newBuilderFrom(formattedMonthlyPrice),
                                        perMonthSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                )
                        );

                        int discountPercent = DateFormatter.calculateSavingsPercent(1, 3, priceMicros, micros);
                        ctaMeta.setText(
                                String.format(
                                        yearlySaveFormat,
                                        AppUtils.buildPercentLabel(discountPercent, new StringBuilder(), "%")
                                )
                        );

                        yearlyBreakdownText =
                                AppUtils.appendConcatenated(
                                        AppUtils3.newBuilderFrom(formattedMonthlyPrice),
                                        perMonthSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                );

                        originalYearlyPrice = priceMicros / 1_000_000f * 12f;
                    } else if (!currentPlanId.equals(sixMonthSkuId)) {
                        perMonthPriceTwelveMonth.setVisibility(View.GONE);
                        ctaMeta.setVisibility(View.GONE);
                        originalYearlyPrice = 0f;
                    } else {
                        perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
                        ctaMeta.setVisibility(View.VISIBLE);

                        // With the six-month plan as reference, half the yearly price is shown per
                        // six months, and the original is the six-month reference price times 2.
                        float perSixMonth = price / 2f;
                        String formattedHalfYearPrice =
                                AppUtils.formatAmount(perSixMonth, new StringBuilder(""));

                        BundleUtils2.setPriceText(
                                AppUtils3.newBuilderFrom(formattedHalfYearPrice),
                                perSixMonthSuffix,
                                currency,
                                perMonthPriceTwelveMonth
                        );

                        int discountPercent = DateFormatter.calculateSavingsPercent(2, 3, priceMicros, micros);
                        ctaMeta.setText(
                                String.format(
                                        yearlySaveFormat,
                                        AppUtils.buildPercentLabel(discountPercent, new StringBuilder(), "%")
                                )
                        );

                        yearlyBreakdownText =
                                AppUtils.appendConcatenated(
                                        AppUtils3.newBuilderFrom(formattedHalfYearPrice),
                                        perSixMonthSuffix,
                                        currency,
                                        new StringBuilder("("),
                                        ")"
                                );

                        originalYearlyPrice = priceMicros / 1_000_000f * 2f;
                    }

                    if (originalPrice != null) {
                        originalPrice.setText(
                                currency.concat("" + Math.round(originalYearlyPrice))
                        );
                    }
                } else {
                    showDefaultYearlyPrice();
                    if (originalPrice != null) {
                        originalPrice.setText(yearlyPriceTemplate);
                    }
                }
            } else {
                showDefaultYearlyPrice();
                if (originalPrice != null) {
                    originalPrice.setText(yearlyPriceTemplate);
                }
            }


            if (canShowBanner()) {
                String yearlySkuId = bundleProductId;
                // The trial text needs a yearly SKU that supports a free trial, a live host and a
                // non-empty trial period text.
                if (yearlySkuId != null && !yearlySkuId.isEmpty() && AppUtils2.isContextAlive(hostActivity) && DateFormatter.supportsFreeTrial(yearlySkuId)) {
                    String prefix = AppUtils3.concat(logTag, "> setTwelveMonthPriceByCurrency() \n");
                    String fetchedOpts = DateFormatter.getFreeTrialPeriod(hostActivity, yearlySkuId, prefix);
                    if (fetchedOpts != null && !fetchedOpts.isEmpty()) {
                        ProductDetails.SubscriptionOfferDetails productDetails2 = DateFormatter.getValidFreeTrialPlan(yearlySkuId, "jy2", AppUtils3.concat(logTag, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                        if (productDetails2 != null) {
                            ProductDetails.PricingPhases prioductDetails = productDetails2.getPricingPhases();
                            if (prioductDetails != null) {
                                ArrayList<?> discountOffers = new ArrayList<>(prioductDetails.getPricingPhaseList());
                                if (discountOffers != null && !discountOffers.isEmpty()) {
                                    ProductDetails.PricingPhase priceInfo2 = DateFormatter.getFirstPricePhase(productDetails2, "jy2", AppUtils3.concat(logTag, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                                    if (priceInfo2 != null) {

                                        String priceText = priceInfo2.getFormattedPrice();
                                        if (priceText != null) {
                                            // A first phase priced "Free" in any case gives the
                                            // "free, then" texts. The second line lower-cases the
                                            // period and turns hyphens into spaces, so a period
                                            // text of "7-Days" becomes "7 days". Any other
                                            // first-phase price is shown after " For ".
                                            if (priceText.equalsIgnoreCase("Free")) {
                                                if (freeTrialDetailsView != null) {
                                                    freeTrialDetailsView.setVisibility(View.VISIBLE);
                                                    freeTrialDetailsView.setText(fetchedOpts.concat(" free, then just ").concat(yearlyPriceText)
                                                            .concat("/year").concat(" ").concat(yearlyBreakdownText));
                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    freeTrialSubscriptionDetails.setText(fetchedOpts.replace("-", " ").toLowerCase()
                                                            .concat(" free, then ").concat(yearlyPriceText).concat(" per year"));
                                                }
                                            } else {
                                                if (freeTrialDetailsView != null) {
                                                    freeTrialDetailsView.setVisibility(View.VISIBLE);
                                                    freeTrialDetailsView.setText(fetchedOpts.concat(" For ").concat(priceText));
                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    freeTrialSubscriptionDetails.setText(fetchedOpts.concat(" For ").concat(priceText));
                                                }
                                            }
                                        }

                                    }
                                    if (mostPopularLabel != null) {
                                        // Every 'S' and 's' is removed from the period text before
                                        // " free trial" is added; for example "7 Days" becomes "7
                                        // Day free trial".
                                        mostPopularLabel.setText(fetchedOpts.replace("S", "").replace("s", "").concat(" free trial"));
                                    }
                                    if (divider != null) {
                                        divider.setVisibility(View.VISIBLE);
                                    }
                                    if (originalPrice != null) {
                                        // The original yearly price is struck through next to the
                                        // trial offer.
                                        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // strikethrough set

                                    }
                                    if (badgeView != null) {
                                        badgeView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Linear search of subscriptionIds with equals. An empty list, or an id it does not hold,
     * gives false.
     */
    public final boolean containsSubscriptionId(String str) {
        ArrayList<String> list = this.subscriptionIds;
        if (list != null && list.size() != 0) {
            for (String str2 : list) {
                if (str2.equals(str)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Redraws the plan cards. Every card is reset, then the selected planType's card gets the
     * accent border, fill and shadow, and the owned plan's card gets the green purchased border
     * and badge. The CTA then depends on whether the owned plan is the selected one, using
     * server-verified details when server validation is on and the stored purchase otherwise.
     * Nothing runs while the host is gone or the sheet is detached.
     */
    public final void updatePlanViews() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            // The reset must come first, or the previous selection would stay highlighted next to
            // the new one.
            applyPlanHighlights();
            // planType 0 or 4 highlights no subscription card.
            switch (planType) {
                case 1:
                    showSecondaryPlanSection();
                    if (annualPlanLayout != null) {
                        applyOfferBorder(annualPlanLayout, accentColorHex, borderColorName);
                    }

                    if (annualPlanCard != null) {
                        annualPlanCard.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (accentColorHex != null && !accentColorHex.isEmpty()) {
                                int shadowColor = Color.parseColor(accentColorHex);
                                annualPlanCard.setOutlineAmbientShadowColor(shadowColor);
                                annualPlanCard.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;
                case 2:
                    showSecondaryPlanSection();

                    if (layoutPlanQuarterly != null) {
                        applyOfferBorder(layoutPlanQuarterly, accentColorHex, borderColorName);
                    }

                    if (sixMonthCard != null) {
                        sixMonthCard.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (accentColorHex != null && !accentColorHex.isEmpty()) {
                                int shadowColor = Color.parseColor(accentColorHex);
                                sixMonthCard.setOutlineAmbientShadowColor(shadowColor);
                                sixMonthCard.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;

                case 3:
                    showSecondaryPlanSection();
                    if (layoutPlanYearly != null) {
                        applyOfferBorder(layoutPlanYearly, accentColorHex, borderColorName);
                    }

                    if (bannerCard != null) {
                        bannerCard.setCardElevation(5f);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (accentColorHex != null && !accentColorHex.isEmpty()) {
                                int shadowColor = Color.parseColor(accentColorHex);
                                bannerCard.setOutlineAmbientShadowColor(shadowColor);
                                bannerCard.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }

                    // With the trial banner the selected yearly card shows the trial details, the
                    // selected most-popular look with white text, and "No payment due now".
                    if (canShowBanner()) {
                        if (freeTrialDetailsView != null) {
                            freeTrialDetailsView.setVisibility(View.VISIBLE);
                        }

                        if (layoutMostPopular != null) {
                            layoutMostPopular.setBackground(ResourceHelper.getDrawable(
                                    hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular_selected
                            ));
                        }

                        if (mostPopularLabel != null) {
                            mostPopularLabel.setTextColor(Color.WHITE);
                        }

                        if (cancelAnyTimeText != null) {
                            cancelAnyTimeText.setText("No payment due now");
                        }
                    }
                    break;
                case 5:
                    showSecondaryPlanSection();
                    if (festivalPlanLayout != null) {
                        applyOfferBorder(festivalPlanLayout, accentColorHex, borderColorName);
                    }
                    if (cardPlanYearlyBest != null) {
                        cardPlanYearlyBest.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (accentColorHex != null && !accentColorHex.isEmpty()) {
                                int shadowColor = Color.parseColor(accentColorHex);
                                cardPlanYearlyBest.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanYearlyBest.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                    break;
            }

            // The first stored product id marks the owned card. When it is empty, no purchased
            // badge shows.
            String IdOfSubscribed = getFirstProductId();
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && !IdOfSubscribed.isEmpty()) {
                if (IdOfSubscribed.equals(getProductIdForPlan(5))) {
                    if (festivalPurchasedLayout != null && festivalAnnotation != null && festivalPlanLayout != null && cardPlanYearlyBest != null) {
                        applyBorder(festivalPlanLayout, 1.5f, activePlanBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        festivalPurchasedLayout.setVisibility(View.VISIBLE);
                    }

                } else if (IdOfSubscribed.equals(activePlanId)) {
                    if (annualPurchasedLayout != null && annualPlanLayout != null && annualPlanCard != null && annualPlanBadge != null) {
                        applyBorder(annualPlanLayout, 1.5f, activePlanBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        annualPurchasedLayout.setVisibility(View.VISIBLE);
                        annualPlanBadge.setVisibility(View.GONE);
                    }
                } else if (IdOfSubscribed.equals(sixMonthSkuId)) {
                    if (layoutQuarterlyBadge != null && layoutPlanQuarterly != null && sixMonthCard != null && monthlyPlanBadge != null) {
                        applyBorder(layoutPlanQuarterly, 1.5f, activePlanBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        layoutQuarterlyBadge.setVisibility(View.VISIBLE);
                        monthlyPlanBadge.setVisibility(View.GONE);
                    }
                } else if (IdOfSubscribed.equals(bundleProductId) && yearlyPurchasedLayout != null) {

                    if (layoutPlanYearly != null && bannerCard != null && ctaMeta != null && layoutMostPopular != null) {
                        applyBorder(layoutPlanYearly, 1.5f, activePlanBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        yearlyPurchasedLayout.setVisibility(View.VISIBLE);
                        ctaMeta.setVisibility(View.GONE);
                        layoutMostPopular.setVisibility(View.GONE);
                        if (badgeView != null) {
                            badgeView.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                        }

                    }

                }

                // When the owned plan is not the twelve-month one, the most-popular label and
                // tagline come back, the trial divider hides, and the twelve-month slot is chosen
                // again from the trial test.
                if (!IdOfSubscribed.equals(bundleProductId)) {
                    if (mostPopularLabel != null) {
                        mostPopularLabel.setText("Most Popular");
                    }
                    if (badgeView != null) {
                        badgeView.setVisibility(View.VISIBLE);
                    }
                    if (divider != null) {
                        divider.setVisibility(View.GONE);
                    }
                    bundleProductId = canShowBanner() ? BillingManager.getInstance().seasonalSubsSku : BillingManager.getInstance().getInAppLifetimeSku();
                }
            }

            boolean isLifetimeUser = AnalyticsManager.isServerValidationEnabled();
            if (isLifetimeUser) {
                String userPlanIds2 = getPurchaseProductId();

                // A non-premium user, or one with no verified details, gets the plain CTA text.
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    updateCtaButtonText();
                    return;
                }

                SubscriptionInfo subscriptionInfo = null;
                try {
                    subscriptionInfo = GsonProvider.getSubscriptionGson()
                            .fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(),
                                    SubscriptionInfo.class);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                if (subscriptionInfo != null) {
                    String pId = getSelectedPlanProductId();
                    // The owned plan matches the selection when the owned id equals the selected
                    // row's id. An auto-renew value of "1" gives the trial/renewing CTA, any other
                    // value the processing CTA, and the owned card is then highlighted. A mismatch
                    // or a missing status gives the plain CTA. When the details fail to parse, the
                    // CTA is left unchanged.
                    if (pId != null && !pId.isEmpty() && userPlanIds2.equals(pId) && subscriptionInfo.getAutoRenewStatus() != null) {
                        if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                            updateTrialButton();
                        } else {
                            showPurchaseProcessing();
                        }
                        applyActivePlanStyle();
                    } else {
                        updateCtaButtonText();
                    }
                }

            } else {
                String userPlanIds = getPurchaseProductId();
                // Without premium, stored detail or stored items, the plain CTA text is shown.
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
                    updateCtaButtonText();
                    return;
                }
                PurchaseHistory purchaseHistory = null;
                try {
                    purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (purchaseHistory != null) {
                    // first non-empty product id of the stored purchase
                    String purchaseId = "";
                    if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                        for (String pId : purchaseHistory.getProductIds()) {
                            if (pId != null && pId.length() > 0) {
                                purchaseId = pId;
                                break;
                            }
                        }
                    }

                    // The stored first product id must equal the selected row's id. An
                    // auto-renewing purchase gives the trial/renewing CTA, any other the
                    // processing CTA, and both then highlight the owned card.
                    if (purchaseId.isEmpty() || (!userPlanIds.equals(purchaseId))) {
                        updateCtaButtonText();
                    } else {
                        if (purchaseHistory.isAutoRenewing()) {
                            updateTrialButton();
                            applyActivePlanStyle();
                        } else {
                            showPurchaseProcessing();
                            applyActivePlanStyle();
                        }
                    }

                }
            }
        } else {
            AppUtils2.isContextAlive(hostActivity);
            isAdded();
            isVisible();
        }
    }

    /**
     * Linear search of trialProductIds with equals. An empty list gives false.
     */
    public final boolean containsTrialProductId(String str) {
        ArrayList<String> list = this.trialProductIds;
        if (list != null && list.size() != 0) {
            for (String str2 : list) {
                if (str2.equals(str)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Clears the stored purchase and the ad-free flags and reloads the header image. With server
     * validation on, a purchase or restore sends the receipt for checking and any other trigger
     * re-runs onPurchaseDetails. Without it, the default selection is restored, the plan ids,
     * price and option rows reloaded, a restore toasts "nothing to restore", and the selection
     * layout is drawn again.
     */
    public final void handlePurchaseResult(boolean success, SyncTrigger purchaseType) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().updateAdFreeStatus(false);
        loadHeaderImage();

        if (AnalyticsManager.isServerValidationEnabled()) {
            if (purchaseType != SyncTrigger.RESTORE
                    && purchaseType != SyncTrigger.PURCHASE_IN_APP
                    && purchaseType != SyncTrigger.PURCHASE_SUBS
                    && purchaseType != SyncTrigger.PURCHASE_CONSUME) {
                updateUiAfterValidation(purchaseType);
                return;
            }

            AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, purchaseType);
            return;
        }

        resetPurchaseState(success);
        refreshPriceState();

        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, nothingToRestoreText);
        }

        hasPremiumAccess = false;
        resolvePurchasePrice();
        updateSectionVisibility();
        displayPurchaseSelectionUi("userHasNotPurchase() \n> ");
    }

    /**
     * Linear search of inAppIds with equals. An empty list gives false.
     */
    public final boolean containsInAppId(String str) {
        ArrayList<String> list = this.inAppIds;
        if (list != null && list.size() != 0) {
            for (String str2 : list) {
                if (str2.equals(str)) {
                    return true;
                }
            }
        }

        return false;
    }

    // Bottom sheet for purchase plans. The helper checks test whether a given product id
    // appears in each of the stored id lists.

    public RelativeLayout layout;
    /**
     * Id lists that refreshPurchaseState maps to plan types: blocked to 5 with the premium badge,
     * allowed to 3, hidden to 5 with the badge, selected to 2, fixed (isInPinned) to 3. loadPageAt
     * checks all but blocked for expiry.
     */
    public final ArrayList<String> blockProducts;
    public final ArrayList<String> allowedProducts;
    public final ArrayList<String> hiddenProducts;
    public final ArrayList<String> selectedProducts;
    public final ArrayList<String> fixedProducts;
    public String preselectedProduct;
    public String currentPlan;
    public String bundleProduct;
    public String threeYearProduct;
    public String offerText;
    public String entrypoint;

    /**
     * Asks BillingManager to refresh purchases. The answer arrives through the billing callbacks.
     */
    public final void refreshUI() {
        BillingManager.getInstance().refreshPurchases();
    }

    /**
     * Each of these lookups is a linear equals search over its list. A null id never matches,
     * since equals on a non-null element is false for null.
     */
    public final boolean isInSelected(String id) {
        if( selectedProducts != null && selectedProducts.size() != 0 )
            for(String s : selectedProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

    public final boolean isInAllowed(String id) {
        if( allowedProducts != null && allowedProducts.size() != 0 )
            for(String s : allowedProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

    public final boolean isInPinned(String id) {
        if( fixedProducts != null && fixedProducts.size() != 0 )
            for(String s : fixedProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

    public final boolean isInBlocked(String id) {

        Objects.toString(blockProducts);

        if( blockProducts != null && blockProducts.size() != 0 )
            for(String s : blockProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

    public final boolean isInHidden(String id) {

        Objects.toString(hiddenProducts);

        if( hiddenProducts != null && hiddenProducts.size() != 0 )
            for(String s : hiddenProducts)
                if( s.equals(id) )
                    return true;

        return false;
    }

    /** This sheet has no handler for this billing event; it is ignored here. */
    @Override
    public final void renamePage(String message, SyncTrigger trigger) {
    }

    /** This sheet has no handler for this billing event; it is ignored here. */
    @Override
    public final void loadPages(List products, SyncTrigger trigger) {
    }

    /** Image loader made on first use by loadImageInto. */
    public BitmapPool imageLoader;

    /**
     * Loads a drawable resource into target through one BitmapPool made on first use, as the
     * sibling purchase screens do; nothing loads when the host is gone, the sheet is detached or
     * target is null.
     */
    public final void loadImageInto(ImageView target, int drawableRes) {
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && target != null) {
            if (imageLoader == null) {
                imageLoader = new BitmapPool(hostActivity, 10);
            }
            imageLoader.loadResource(target, drawableRes);
        }
    }
    /**
     * True while the plan bought at purchaseTime still runs, the period taken from the plan's id
     * or inactive-id list (monthly, six-monthly, yearly, weekly); a zero time, an empty id or an
     * unknown id is not running.
     */
    public final Boolean isPlanExpired(String planId, Long purchaseTime) {
        // A zero time, or a null or empty id, gives false before any date is read.
        if (purchaseTime == 0L || planId == null || planId.isEmpty()) {
            return false;
        }
        // The calendar starts at the stored time, and the period for the id's group is added to it
        // before the result is compared with now.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new java.util.Date(purchaseTime));
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.getDefault());
        java.util.Date now = new java.util.Date();
        // Groups are tested in order: monthly, six-month, twelve-month, weekly. An id listed in
        // two groups takes the first. An id in none gives false.
        if (Arrays.asList(monthlyPurchaseId, studentMonthlyPurchaseId, offersMonthlyPurchaseId, studentOffersMonthlyPurchaseId, scholarshipMonthlyPurchaseId).contains(planId)
                || inactiveMonthlySubsPurchaseIds.contains(planId) || studentInactiveMonthlySubsPurchaseIds.contains(planId)) {
            return !TextFormatter.isAddedDateBefore(cal, 2, 1, format, now);
        }
        if (Arrays.asList(sixMonthlyPurchaseId, studentSixMonthlyPurchaseId, offersSixMonthlyPurchaseId, studentOffersSixMonthlyPurchaseId, scholarshipSixMonthlyPurchaseId).contains(planId)
                || inactiveSixMonthlySubsPurchaseIds.contains(planId) || studentInactiveSixMonthlySubsPurchaseIds.contains(planId)) {
            return !TextFormatter.isAddedDateBefore(cal, 2, 6, format, now);
        }
        if (Arrays.asList(twelveMonthlyPurchaseId, studentTwelveMonthlyPurchaseId, offersTwelveMonthlyPurchaseId, studentOffersTwelveMonthlyPurchaseId, scholarshipTwelveMonthlyPurchaseId, freeTrialTwelveMonthlyPurchaseId).contains(planId)
                || inactiveTwelveMonthlySubsPurchaseIds.contains(planId) || studentInactiveTwelveMonthlySubsPurchaseIds.contains(planId)) {
            return !TextFormatter.isAddedDateBefore(cal, 1, 1, format, now);
        }
        if (planId.equals(weeklyPurchaseId) || planId.equals(studentWeeklyPurchaseId)
                || inactiveWeeklySubsPurchaseIds.contains(planId) || studentInactiveWeeklySubsPurchaseIds.contains(planId)) {
            return !TextFormatter.isAddedDateBefore(cal, 4, 1, format, now);
        }
        return false;
    }

    /*
     * Steps this sheet's lines call under the names of its twin's (PurchaseBottomSheet's second
     * half) steps, where this sheet already holds the same step under its own name: the validated
     * plan is the one-time plan (isLifetimePlan = isPlanSelected), the badge rows hidden
     * (hideBadges = hideInAppSections), the subscription rows hidden (hideOptionalViews =
     * hideSubsRows), the owned-plan layout (hideAllViews = showActivePlanLayout), the purchase
     * step after validation (finishPurchaseFlow = refreshPurchaseState), the plan ids reloaded
     * (clearPurchaseState = loadProductIds), the price in micros (resolvePriceMicros =
     * loadPriceAmount) and the plan rows by their ids (updateVisibility = updateOptionVisibility).
     */
    public final boolean isAnnualPlan() {
        return isPlanSelected();
    }

    public final void hidePlanSections() {
        hideInAppSections();
    }

    public final void hideSubscriptionViews() {
        hideSubsRows();
    }

    public final void hideAllPlanViews() {
        showActivePlanLayout();
    }

    public final void updateUiState() {
        refreshPurchaseState();
    }

    public final void refreshPriceState() {
        loadProductIds();
    }

    public final void resolvePurchasePrice() {
        loadPriceAmount();
    }

    public final void updateSectionVisibility() {
        updateOptionVisibility();
    }

    /**
     * The plan layout before the owned plan is known, as the twin's showLoadingState shows it:
     * the owned-plan layout hidden, the purchase container shown, the default plan container
     * hidden.
     */
    public final void showDefaultPlanLayout() {
        if (defaultPlanLayout != null) {
            defaultPlanLayout.setVisibility(View.GONE);
        }
        if (allPurchaseContainer != null) {
            allPurchaseContainer.setVisibility(View.VISIBLE);
        }
        if (defaultPlanContainer != null) {
            defaultPlanContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The subscription button row shown again for a highlighted plan, as the twin's
     * showContentLayout does (the row the validated one-time plan hides).
     */
    public final void showSecondaryPlanSection() {
        View view = buttonContainer;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tapped subscription plan the user may already own, as the twin's checkSubscriptionState
     * handles it: the stored purchase is re-read; when its first product id is the tapped plan's
     * id the store's subscription page for it opens, otherwise (no stored purchase, or another
     * plan) the subscription purchase starts. No stored purchase never counts as owned.
     */
    public final void openSubscriptionManagement() {
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }
        PurchaseRecord stored = null;
        try {
            stored = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String ownedId = "";
        // The first non-empty product id of the stored record counts as the owned one.
        if (stored != null && StringUtils.sizeOf(stored) > 0) {
            for (Object id : stored.getProductIds()) {
                if (id != null && ((String) id).length() > 0) {
                    ownedId = (String) id;
                    break;
                }
            }
        }
        String productId = getPurchaseProductId();
        if (!ownedId.isEmpty() && productId.equals(ownedId)) {
            // The store's subscription page url carries the plan's product id and this app's
            // package name.
            android.net.Uri uri = android.net.Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + productId
                    + "&package=" + hostActivity.getPackageName());
            BillingManager.getInstance().openSubscriptionPage(hostActivity, uri);
        } else if (!productId.isEmpty()) {
            startSubscriptionPurchase(productId);
        }
    }

    /*
     * More of the twin's step names over this sheet's own steps: the UI after validation
     * (setUiAfterValidation = onPurchaseDetails), the default plan selection at creation and after
     * no purchase was found (the twins' updateSelectedPlan = applyDefaultSelection), the owned
     * product id (the twin's static getFirstProductId, which reads only the stored purchase), the
     * close step (dismissAndProceed = closeSheet; a restored sheet flagged
     * need_to_call_query_inventory is closed the same way, as its twins PurchaseFragment and
     * PurchaseFreeTrialSheet do).
     */
    public final void updateUiAfterValidation(SyncTrigger trigger) {
        onPurchaseDetails(trigger);
    }

    public final void applyInitialState(boolean applyDefault) {
        applyDefaultSelection(applyDefault);
    }

    public final void resetPurchaseState(boolean applyDefault) {
        applyDefaultSelection(applyDefault);
    }

    public static String getFirstProductId() {
        return PurchaseBottomSheet.getFirstProductId();
    }

    public final void dismissAndProceed() {
        closeSheet();
    }

    public final void queryInventory() {
        closeSheet();
    }

    /**
     * Removes a pending auto-dismiss (autoDismissTask on autoDismissHandler), so a click that
     * posts it again restarts the countdown instead of adding a second one.
     */
    public final void cancelAutoDismiss() {
        if (autoDismissHandler != null && autoDismissTask != null) {
            autoDismissHandler.removeCallbacks(autoDismissTask);
        }
    }

    /**
     * A validated purchase's record for the server, as the free-trial sheet takes it
     * (applyRemoteConfig): the store's purchase JSON is parsed into the purchase details, filled
     * with the user's preferences and queued for a background sync. A null purchase does nothing.
     */
    public final void applyPurchaseResponse(PurchaseHistory purchase) {
        if (purchase != null) {
            // The store's original purchase JSON is parsed leniently into the purchase details
            // that fillUserPreferencesInfo completes.
            PurchaseDetails2 details = GsonProvider.getLenientExposedGson().fromJson(purchase.originalJson, PurchaseDetails2.class);
            fillUserPreferencesInfo(details);
            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
            syncManager.submitWhenIdle(currentFragment, ThreadMode.BACKGROUND);
        }
    }

    /** Set when a purchase tap was reported, so only a tapped purchase reports its failure. */
    public boolean purchaseClickLogged;

    /**
     * Reports a purchase tap, as the twin sheet does (logPurchaseClick): only for a sheet opened
     * from a known screen, with the screen's template details (the close report's bundle, see
     * logCloseAnalytics) and the product being bought.
     */
    public final void logPurchaseClick() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            purchaseClickLogged = true;
            Bundle bundle = purchaseEventBundle();
            Analytics.getInstance().logEvent(bundle, "purchase_btn_click_from_" + comeFrom);
            Analytics.getInstance().logEvent(bundle, "p_b_c_f_common");
        }
    }

    /**
     * Reports a failed purchase once after a reported tap, as the twin sheet does
     * (logPurchaseFailed), with the same bundle as the tap.
     */
    public final void logPurchaseFailed() {
        if (comeFrom != null && !comeFrom.isEmpty() && purchaseClickLogged) {
            purchaseClickLogged = false;
            Bundle bundle = purchaseEventBundle();
            Analytics.getInstance().logEvent(bundle, "purchase_failed_from_" + comeFrom);
            Analytics.getInstance().logEvent(bundle, "p_f_f_common");
        }
    }

    /**
     * The purchase report's bundle: the fields the close report sends, plus the product id of
     * the chosen plan (the subscription plan's id, or the one-time plan's for the one-time row).
     */
    public final Bundle purchaseEventBundle() {
        Bundle bundle = new Bundle();
        if (analyticsSource != null && !analyticsSource.isEmpty()) {
            bundle.putString("is_from", analyticsSource);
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
        if (proFlag != null && !proFlag.isEmpty()) {
            bundle.putString("is_pro", proFlag);
        }
        if (templateType != null && !templateType.isEmpty()) {
            bundle.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            bundle.putString("search_text", searchText);
        }
        // Neither product id is added while the plan kind is unset.
        if (activePlanId2 != null && activePlanId2.equals(buttonStateB)) {
            bundle.putString("purchase_product_id", getPurchaseProductId());
        } else if (activePlanId2 != null && activePlanId2.equals(buttonStateA)) {
            bundle.putString("purchase_product_id", getProductIdForPlan(4));
        }
        if (itemName != null && !itemName.isEmpty()) {
            bundle.putString("name", itemName);
        }
        return bundle;
    }

    /*
     * The purchase launch's inputs, as the free-trial sheet takes them for the same launch
     * (startInAppPurchase/startSubscriptionPurchase there): a tap from a known screen is marked
     * for the failure report (setSourceFlag), the owned plan's product id goes as the upgrade's
     * linked id (getActivePurchaseId), and the stored purchase token (getSubscriptionSku: empty
     * without a stored purchase) as its token.
     */
    public final void prepareForPurchase() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            purchaseClickLogged = true;
        }
    }

    public final String getOfferToken() {
        // The owned product id, or an empty string. A non-empty value makes
        // startSubscriptionPurchase use the offer launch.
        return getPurchasedProductId();
    }

    public final String getAccountId() {
        return PurchaseFreeTrialSheet.getSubscriptionSku();
    }

    public final String getDefaultPlanId() {
        return PurchaseFreeTrialSheet.getSubscriptionSku();
    }

    /*
     * The purchase-selection layout's steps under the twin's names (its displayPurchaseUI): the
     * price rows shown again (showPrimaryViews = showPriceRows), the subscription plans
     * re-highlighted (refreshSubsSelection -> updatePlanCards = updatePlanViews) and the one-time
     * plan check (isLifetimePlan = isPlanSelected).
     */
    public final void resetPurchaseUi() {
        showPriceRows();
    }

    public final void refreshSubsSelection() {
        updatePlanViews();
    }

    public final boolean hasSpecialOffer() {
        return isPlanSelected();
    }

    /**
     * The default paywall look when the festival config is missing or invalid, as the free-trial
     * sheet resets it (resetPaywallDefaults, the same values); the config starts as an empty one
     * there, so a missing one is created first.
     */
    public final void showFallbackPlan() {
        if (marketplaceProduct == null) {
            marketplaceProduct = new FestivalPaywallResponse();
        }
        // Always true after the line above, so the defaults are always written.
        if (marketplaceProduct != null) {
            marketplaceProduct.setIsShowOnlyTwoPlans(2);
            marketplaceProduct.setFreeFestivalImage("");
            marketplaceProduct.setProFestivalImage("");
            marketplaceProduct.setPlanDefaultSelectionBorderColor("#D5DCE0");
            marketplaceProduct.setPlanSelectionBorderColor("#F47D5C");
            marketplaceProduct.setPlanSelectionBgColor("#FEF8F7");

            // For Lifetime Plan
            marketplaceProduct.setLifeTimePlanBgColor("#F8F8F8");
            marketplaceProduct.setLifeTimePlanOfferBgColor("#2AAB02");
            marketplaceProduct.setLifeTimePlanOfferTextColor("#FFFFFF");

            marketplaceProduct.setLimitedTimeOfferBgColor("#F24E78");
            marketplaceProduct.setLimitedTimeOfferTextColor("#FFFFFF");

            // For General/Other Plans
            marketplaceProduct.setSubsPlanBgColor("#FFFFFF");
            marketplaceProduct.setSubsPlanOfferTextColor("#9F47FC");
            marketplaceProduct.setSubsPlanOfferBorderColor("#9F47FC");

            // Common Plan Text Colors
            marketplaceProduct.setPlanBigTextColor("#2F333E");
            marketplaceProduct.setPlanSmallTextColor("#787878");

            // For Active Plan
            marketplaceProduct.setActivePlanOfferBgColor("#60DE34");
            marketplaceProduct.setActivePlanOfferTextColor("#FFFFFF");
            marketplaceProduct.setActivePlanOfferBorderColor("#60DE34");
            marketplaceProduct.setActivePlanSelectionBorderColor("#60DE34");

            marketplaceProduct.setCloseIconColor("#9799A0");

            marketplaceProduct.setFestivalName("default_paywall");

            marketplaceProduct.setMostPopularBgColor("#FFFFFF");
            marketplaceProduct.setMostPopularTextColor("#F47D5C");
            marketplaceProduct.setMostPopularBorderColor("#FCD8CE");

            marketplaceProduct.setFreeTrialTextColor("#FFFFFF");
            marketplaceProduct.setFreeTrialBgColor("#F47D5C");
        }
    }

    /**
     * A price's title text, as the free-trial sheet resolves it (resolvePlanTitle): the text its
     * key (the formatted price) resolves to, else the price's own display name, else empty (the
     * twin's default title, which nothing sets).
     */
    public final String resolveProductName(PriceInfo price) {
        String localized = DateFormatter.resolveText(price.formattedPrice);
        if (localized != null && !localized.isEmpty()) {
            return localized;
        }
        String text = price.displayName;
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return "";
    }

    /**
     * The paywall's header image, as the twin sheet loads it (loadHeaderImage): the festival
     * config's image for a user without a stored purchase, its pro image otherwise (the two urls
     * loadPlanColors/resetPlanColors read), while the sheet is attached.
     */
    public final void loadHeaderImage() {
        try {
            if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
                return;
            }
            // Non-premium users get the free festival image and premium users the pro image. An
            // empty url loads nothing and leaves the current image.
            String url = !AppPreferences.getInstance().isBillingSupported() ? freeFestivalImage : loggedInImageUrl;
            if (bestAppImage != null && url != null && !url.isEmpty()) {
                if (imageLoader == null) {
                    imageLoader = new BitmapPool(hostActivity, 10);
                }
                // ProductCallback kind 5 handles the free image load and kind 6 the pro one.
                imageLoader.loadImage(bestAppImage, url, new ProductCallback(!AppPreferences.getInstance().isBillingSupported() ? 5 : 6));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /*
     * The one-time plan's styling under the twin's names (its one-time tap: applyCardStyle, then
     * showHeaderBanner): the one-time card in its default festival border
     * (refreshInAppSelection = styleFestivalBanner) and then highlighted (showOfferBanner =
     * showOfferCard, the twin's highlightOneTimePlan).
     */
    public final void refreshInAppSelection() {
        styleFestivalBanner();
    }

    public final void showOfferBanner() {
        showOfferCard();
    }

    /**
     * Every plan card back to its unselected look before one is highlighted, as the twin sheet
     * resets them (applyPlanHighlights): the subscription button row hidden, each plan's layout in
     * the default grey border (the festival config's default border colour), its purchased badge
     * hidden and its card flat; the most-popular tag shows again (the yearly highlight hides it).
     */
    public final void applyPlanHighlights() {
        // Nothing is reset while the host is gone or the sheet is detached.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (buttonContainer != null) {
                buttonContainer.setVisibility(View.GONE);
            }
            resetPlanCard(festivalPlanLayout, festivalPurchasedLayout, cardPlanYearlyBest);
            resetPlanCard(annualPlanLayout, annualPurchasedLayout, annualPlanCard);
            resetPlanCard(layoutPlanQuarterly, layoutQuarterlyBadge, sixMonthCard);
            resetPlanCard(layoutPlanYearly, yearlyPurchasedLayout, bannerCard);
            if (layoutMostPopular != null) {
                layoutMostPopular.setVisibility(View.VISIBLE);
            }
        }
    }

    /** One plan card unselected: default grey border, purchased badge hidden, no elevation. */
    public final void resetPlanCard(View layout, View purchasedBadge, CardView card) {
        // A card is reset only when its layout, purchased badge and card are all bound. Otherwise
        // it keeps its look.
        if (layout != null && purchasedBadge != null && card != null) {
            applyBorder(layout, 1f, defaultBorderColor, R.drawable.border_rect_gray_festival_paywall);
            purchasedBadge.setVisibility(View.GONE);
            card.setCardElevation(0);
        }
    }

    /*
     * Steps called under these names; each hands on to this sheet's step where the twin
     * PurchaseBottomSheet takes one at the same site.
     */

    /** The owned plan's card highlighted (highlightActivePlan), the twin's highlightSelectedPlan. */
    public final void applyActivePlanStyle() {
        highlightActivePlan();
    }

    /** The owned product id (getPurchasedProductId), the twin's getActivePurchaseId. */
    public final String getSelectedPlanProductId() {
        return getPurchasedProductId();
    }

    /** Whether the trial offer applies (canShowBanner), the twin's canShowPaywall at the bundle-id choice. */
    public final boolean hasActivePlan() {
        return canShowBanner();
    }

    /** Whether the close button waits (canShowBanner), the twin's shouldShowDiscount at the same step. */
    public final boolean shouldHideClose() {
        return canShowBanner();
    }

    /** A billing event re-applies the purchase state (onPurchaseDetails), the twin's applyPurchaseState. */
    public final void handleSyncTrigger(SyncTrigger trigger) {
        onPurchaseDetails(trigger);
    }
    /** Code 7 (already owned) passes whether the owned plan is the selected one (isPlanSelected), as the twins' isSelectedPlan. */
    public final boolean hasActiveFragments() {
        return isPlanSelected();
    }

    /** No monthly price to show: the badge and CTA texts fall back to their stored defaults (updateOfferBadge), as the twin's updatePriceLabels. */
    public final void showDefaultMonthlyPrice() {
        updateOfferBadge();
    }

    /** No yearly price to show: the per-period line falls back to its stored texts (updatePriceViews), as the twin's updateLifetimeLabels. */
    public final void showDefaultYearlyPrice() {
        updatePriceViews();
    }

    /** Reloads the plan product ids the prices are read for (loadProductIds), as the twin's refreshPlanPrices. */
    public final void refreshPlanPrices() {
        loadProductIds();
    }

    /**
     * The steps this sheet posts as FragmentAction, as the twin PurchaseBottomSheet's
     * ViewUpdateRunnable does them at the same sites: kinds 1 to 4 (posted to the scroll view once
     * laid out, on opening and on rotation) bring the plan rows into view; kind 5 (the delayed
     * paywall's delay over) shows the close button; kind 7 (back while the close button shows)
     * closes the sheet and routes on; kind 8 (the intro paywall's tip time over) shows the intro
     * tooltip on the close button while the host is alive.
     */
    public final void runPostedStep(int kind) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                // All four kinds bring the twelve-month row (layParentTwelveMonths) into view.
                // Nothing happens when either view is gone.
                if (scrollView != null && planSectionQuaternary != null) {
                    scrollView.requestChildFocus(planSectionQuaternary, planSectionQuaternary);
                }
                return;
            case 5:
                if (avatarImage != null) {
                    avatarImage.setVisibility(View.VISIBLE);
                }
                return;
            case 7:
                closeSheet();
                return;
            case 8:
                // The tooltip shows only while the close button is bound and the host is alive.
                if (avatarImage != null && AppUtils2.isActivityAlive(hostActivity)) {
                    CalendarUtils.showTooltip(hostActivity, avatarImage, getString(R.string.intro_purchase_tooltip_title),
                            getString(R.string.intro_purchase_tooltip_sub_title));
                }
                return;
            default:
                return;
        }
    }

    /**
     * The pre-trial success dialog closed while nothing is purchased (DelegateHolder kind 0): the
     * survey sheet follows (showRatingDialog), as the free-trial sheet's twin shows it at the same
     * step.
     */
    public final void handleClose() {
        showRatingDialog();
    }

    /*
     * The testimonial dialog's close (CallbackHandler kind 23, dismissPanels): while the survey
     * has not succeeded the survey sheet follows (showRatingDialog); once it has, the sheet closes
     * and routes on (closeSheet, what the survey's own dismiss runs).
     */
    public final void showSecureFlowSheet() {
        showRatingDialog();
    }

    public final void trackRateUsClosedDryRun() {
        closeSheet();
    }
}
