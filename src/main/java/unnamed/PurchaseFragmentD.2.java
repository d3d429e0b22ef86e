package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bottom-sheet paywall that launches in-app and subscription purchases, reacts to billing
 * callbacks and can chain an offer or scholarship dialog when it closes.
 */
public class PurchaseFragmentD extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {

    public Activity hostActivity;
    public FragmentActivity fragmentActivity;
    public int onlyTwoPlansFlag;

    public RelativeLayout cardLayoutOne, cardLayoutTwo;

    public RelativeLayout contentLayout;

    public TextView titleText,
            subtitleText,
            footerText2,
            labelOfferMeta;

    public int currentState = 0;

    public OfferDialogListener dialogCallback;

    public String logTag = "PlanWiz";

    /**
     * Plan ids default to "" rather than null, so the equals() chain in onBillingResult never
     * throws on an unset id. An unset id also never matches, because that chain only runs for a
     * non-empty purchase id.
     */
    public String lifetimeOfferKey = "";
    public String monthlyPlanId = "";
    public String monthlyPlanIdAlt = "";
    public String lifetimePlanId = "";
    public String sixMonthlyPlanId = "";
    public String yearlyPlanId = "";
    public String monthlyAltKey = "";
    public String studentSixMonthlyPurchaseId = "";
    public String lifetimeOfferId = "";
    public String activePlanId = "";
    public String bundleKeyB = "";
    public String familyKeyA = "";
    public String bundleKeyC = "";
    public String activePlanName = "";
    public String familyKeyB = "";
    public String familyKeyC = "";
    public String bonusPlanId = "";
    public String bonusOfferId = "";

    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList();

    public final ArrayList activeKeys = new ArrayList();

    public final ArrayList activePlans = new ArrayList();

    public final ArrayList trialPlans = new ArrayList();

    public final ArrayList lifetimePlans = new ArrayList();

    public final ArrayList purchaseHistory = new ArrayList();

    public String adFreeSelectedId = "";

    public String lastPlanName = "";

    public String monthlyPlanKey = "";

    public String basicPlanId = "";
    public String offerCodeId = "";
    public String currentPlan = "";
    public String skuBaseId = "";

    public String pendingTitle = "";

    public String pendingMessage = "";

    public String restoreTryAgainMessage = "";

    public boolean isSubscriptionFlow = false;

    public boolean purchaseEnabled = true;

    public String queryInventoryFailedMessage = "";
    public String monthlyTrialLabel = "";
    public String defaultTwelveMonthOffer = "";
    public String selectedPlanId = "";
    public boolean isPremium = false;
    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isProFlag = "";
    public String templateType = "";
    public String searchText = "";
    public PlanConfig paywallConfig = new PlanConfig();
    public String defaultBorderColor = "";
    public String selectionBorderColor = "";
    public String selectionBgColor = "";
    public String accentColor = "";
    public String subsOfferTextColor = "";
    public String subsOfferBorderColor = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String activeOfferBgColor = "";
    public String activeOfferTextColor = "";
    public String activeOfferBorderColor = "";
    public String activeSelectionBorderColor = "";
    public String festivalName = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";
    public String mostPopularBorderColor = "";

    public boolean forceOfferFlag = false;

    /**
     * Called when the screen resumes. From the "get_started" onboarding path it only hands control
     * back to the onboarding activity. Otherwise it refreshes the host only when the premium state
     * has changed.
     */
    public final void refreshOnResume() {
        if (this.comeFromOnboarding != null && !this.comeFromOnboarding.isEmpty() && this.comeFromOnboarding.equals("get_started")) {
            if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                if (this.fragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) this.fragmentActivity).continueOnboarding();
                }
            }
        } else {
            // Refresh the visible screens when the premium state has changed
            if (isPremium != AppPreferences.getInstance().isPremiumUser()) {
                // The new premium state is stored before refreshing, so a second call with an
                // unchanged state does nothing.
                isPremium = AppPreferences.getInstance().isPremiumUser();
                ArrayList allFragments = new ArrayList();

                // Base Fragment Activity
                if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                    if (this.fragmentActivity.getSupportFragmentManager() != null) {
                        // Collects every fragment under the activity's fragment manager, then
                        // calls onResume() on each directly, so they redraw for the new premium
                        // state without a real lifecycle change.
                        collectFragments(this.fragmentActivity.getSupportFragmentManager().getFragments(), allFragments);
                    }
                }

                Iterator iterator = allFragments.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();

                    if (fragment != null) {
                        fragment.getTag();
                        fragment.onResume();
                    }
                }

                // Host activities are also resumed by hand. Each instanceof check is independent,
                // and a host type not listed here gets no activity-level refresh.
                if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                    // Business Card Main Activity
                    if (this.fragmentActivity instanceof PW_BusinessCardMainActivity) {
                        ((PW_BusinessCardMainActivity) this.fragmentActivity).onResume();
                    }

                    // Edit Activity
                    if (this.fragmentActivity instanceof PW_EditActivity) {
                        ((PW_EditActivity) this.fragmentActivity).onResume();
                    }

                    // Planner Page Edit
                    if (this.fragmentActivity instanceof PW_YourPlannerEditActivity) {
                        ((PW_YourPlannerEditActivity) this.fragmentActivity).onResume();
                    }

                    // Editor Activity
                    if (this.fragmentActivity instanceof PW_EditorActivity) {
                        ((PW_EditorActivity) this.fragmentActivity).onResume();
                    }

                    // Sticker Activity Portrait
                    if (this.fragmentActivity instanceof PW_StickerActivityPortrait) {
                        ((PW_StickerActivityPortrait) this.fragmentActivity).onResume();
                    }

                    // Folder Edit Activity
                    if (this.fragmentActivity instanceof PW_FolderEditActivity) {
                        ((PW_FolderEditActivity) this.fragmentActivity).onResume();
                    }

                    // Marketplace Editor View Activity
                    if (this.fragmentActivity instanceof PW_MarketplaceViewActivity) {
                        ((PW_MarketplaceViewActivity) this.fragmentActivity).onResume();
                    }
                }
            }
        }
    }

    /**
     * Analytics is sent only when comeFrom is set. Empty or null context fields are left out of
     * the bundle. The same bundle goes to a per-source event ("close_purchase_from_" + comeFrom)
     * and to the shared "p_s_c_f_common" event.
     */
    public final boolean sendClosePurchaseEvent() {
        if (this.comeFrom != null && !this.comeFrom.isEmpty()) {
            Bundle mainBundle = new Bundle();

            if (this.isFrom != null && !this.isFrom.isEmpty()) {
                mainBundle.putString("is_from", this.isFrom);
            }

            if (this.templateId != null && !this.templateId.isEmpty()) {
                mainBundle.putString("template_id", this.templateId);
            }

            if (this.templateName != null && !this.templateName.isEmpty()) {
                mainBundle.putString("template_name", this.templateName);
            }

            if (this.categoryName != null && !this.categoryName.isEmpty()) {
                mainBundle.putString("category_name", this.categoryName);
            }

            if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
                mainBundle.putString("is_pro", this.isProFlag);
            }

            if (this.templateType != null && !this.templateType.isEmpty()) {
                mainBundle.putString("template_type", this.templateType);
            }

            if (this.searchText != null && !this.searchText.isEmpty()) {
                mainBundle.putString("search_text", this.searchText);
            }

            if (this.festivalName != null && !this.festivalName.isEmpty()) {
                mainBundle.putString("name", this.festivalName);
            }

            String eventClosePage = "close_purchase_from_" + comeFrom;
            Analytics.getInstance().logEvent(mainBundle, eventClosePage);

            Analytics.getInstance().logEvent(mainBundle, "p_s_c_f_common");

        }

        // Always returns true, whether or not an event was logged.
        return true;
    }

    @Override
    public final void onBillingResult(int resultCode, String message, int operationType, SyncTrigger purchaseType) {
        // Cleared first on every billing result, so a failed or finished flow never leaves the
        // screen marked as mid-purchase, whatever branch follows.
        this.isSubscriptionFlow = false;
        // A failed restore only shows the retry message. It skips the error log,
        // clearBillingState() and the result-code handling below.
        if (purchaseType == SyncTrigger.RESTORE) {
            AppGlobals.showMessage(this.hostActivity, this.restoreTryAgainMessage);
        } else {
            String logPrefix = "";
            String phase = "";
            String detail = "";
            // Only operation types 0 and 1 get a prefix and detail. Any other type leaves them "",
            // and the log is still built from the result code and message.
            switch (operationType) {
                case 0:
                    logPrefix = "establishConnection ";
                    phase = "onPurchasesUpdated()";
                    detail = "Error occurred while BillingClient establish OR core." +
                            "Purchase flow lunch failed.";
                    break;
                case 1:
                    logPrefix = "queryPurchasesAsync ";
                    phase = "onQueryPurchasesResponse()";
                    detail = "Error occurred while QueryPurchase failed.";
                    break;
            }
            String logMsg = AppUtils.buildErrorLog(
                    "InAppBilling",
                    logPrefix,
                    phase,
                    detail,
                    resultCode,
                    this.logTag,
                    message
            );

            // Billing state is cleared before the result code is acted on, so a retry started from
            // case 3 begins from a reset state.
            clearBillingState();

            switch (resultCode) {
                case -2:
                case -1:
                    AppGlobals.showMessage(this.hostActivity, message);
                    break;

                case 1:
                    break;

                case 2:
                    AppGlobals.showMessage(this.hostActivity, message);
                    break;

                // Code 3 is logged to Crashlytics. For a premium user it may also trigger a silent
                // retry through retryPurchase(false, ...). A non-premium user gets no message and
                // no retry.
                case 3:
                    if (FirebaseCrashlytics.getInstance() != null) {
                        StringUtils.recordException(logMsg, FirebaseCrashlytics.getInstance());
                    }
                    if (AppPreferences.getInstance().isPremiumUser()) {
                        String purchaseId = "";
                        long numVal = 0;
                        PurchaseRecord object = null;
                        // If no purchase JSON is stored, or the stored data is marked cleared, the
                        // code skips the expiry check and retries straight away (the outer else).
                        if (AppPreferences.getInstance().getPurchaseJson() != null && !StringUtils.isPurchaseDataCleared()) {
                            // A parse failure only prints the stack trace. object stays null,
                            // purchaseId stays "" and numVal stays 0, so the inner else retries
                            // without an expiry check.
                            try {
                                object = GsonProvider.getGson().fromJson(
                                        AppPreferences.getInstance().getPurchaseJson(),
                                        PurchaseRecord.class
                                );
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Take the first non-empty product id of the stored purchase
                            if (object != null && StringUtils.getProductCount(object) > 0) {
                                for (Object o : object.getProductIds()) {
                                    String id = (String) o;
                                    if (id != null && id.length() > 0) {
                                        purchaseId = id;
                                        break;
                                    }
                                }
                            }
                            if (object != null && object.getPurchaseTime() != 0) {
                                numVal = object.getPurchaseTime();
                            }
                            // The id must be known and the purchase time non-zero before expiry is
                            // checked. If either is missing, the code retries unconditionally.
                            if (!purchaseId.isEmpty() && numVal != 0) {
                                // Matching is first-hit in this fixed order: named ids first, then
                                // the contains* families. If two fields hold the same id, only the
                                // earlier branch runs. Every branch does the same thing: retry
                                // only while isSubscriptionExpired reports the purchase as still
                                // valid.
                                if (this.monthlyPlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.monthlyPlanId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.monthlyAltKey.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.monthlyAltKey, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.monthlyPlanIdAlt.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.monthlyPlanIdAlt, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.studentSixMonthlyPurchaseId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.studentSixMonthlyPurchaseId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.lifetimePlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.lifetimePlanId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.sixMonthlyPlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.sixMonthlyPlanId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.lifetimeOfferId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.lifetimeOfferId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.activePlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.activePlanId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.bundleKeyC.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.bundleKeyC, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.bundleKeyB.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.bundleKeyB, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.activePlanName.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.activePlanName, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.familyKeyA.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.familyKeyA, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.familyKeyB.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.familyKeyB, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.familyKeyC.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.familyKeyC, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.bonusPlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.bonusPlanId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.bonusOfferId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.bonusOfferId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.lifetimeOfferKey.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.lifetimeOfferKey, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.yearlyPlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(this.yearlyPlanId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.containsPromoSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(currentProductId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.containsTrialSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(currentProductId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.containsThreeMonthSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(currentProductId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.containsSubscriptionSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(currentProductId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.containsLifetimeSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(currentProductId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.containsMonthlySku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(currentProductId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.containsYearlySku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(currentProductId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                } else if (this.containsLegacySku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isSubscriptionExpired(currentProductId, xyz)) {
                                        this.retryPurchase(false, purchaseType);
                                    }
                                }
                            } else {
                                this.retryPurchase(false, purchaseType);
                            }
                        } else {
                            this.retryPurchase(false, purchaseType);
                        }
                    }
                    break;

                case 4:
                    AppGlobals.showMessage(this.hostActivity, message);
                    break;

                case 7:
                    // Code 7 is treated as a validated purchase with no purchase list. Whether
                    // isSelectedPlan() holds is passed on as the flag.
                    if (this.isSelectedPlan() == true) {
                        this.onPurchaseValidated(null, true, purchaseType);
                    } else {
                        this.onPurchaseValidated(null, false, purchaseType);
                    }
                    break;

                case 8:
                case 12:
                    AppGlobals.showMessage(this.hostActivity, message);
                    break;

                // Unlisted codes are only logged. The user sees no message. Code 1 is the only
                // case that is silently ignored and not logged.
                default:
                    if (FirebaseCrashlytics.getInstance() != null) {
                        StringUtils.recordException(logMsg, FirebaseCrashlytics.getInstance());
                    }
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(List purchases, SyncTrigger purchaseType) {
        // The billing callback may arrive off the main thread, so validation is posted to the UI
        // thread. Nothing is posted when the host is gone or the fragment is detached.
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
            this.hostActivity.runOnUiThread(() -> {
                // Checked again inside the runnable, because the fragment can be detached between
                // posting and running.
                if (!isAdded()) return;
                purchaseValidatedBilling(purchases, purchaseType);
            });
        }
    }

    /**
     * Shows the instant-offer dialog with the paywall's context as arguments. It does nothing when
     * the activity is gone, and any failure while building or showing it is swallowed.
     */
    public final void showInstantOfferDialog() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                if (this.isFrom != null && !this.isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", this.isFrom);
                }
                if (this.comeFrom != null && !this.comeFrom.isEmpty()) {
                    bundle.putString("is_from", this.comeFrom);
                }
                if (this.templateId != null && !this.templateId.isEmpty()) {
                    bundle.putString("template_id", this.templateId);
                }
                if (this.templateName != null && !this.templateName.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
                }
                if (this.categoryName != null && !this.categoryName.isEmpty()) {
                    bundle.putString("category_name", this.categoryName);
                }
                if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
                    bundle.putString("is_pro", this.isProFlag);
                }
                if (this.templateType != null && !this.templateType.isEmpty()) {
                    bundle.putString("template_type", this.templateType);
                }
                if (this.searchText != null && !this.searchText.isEmpty()) {
                    bundle.putString("search_text", this.searchText);
                }
                // design_count is always sent, as a string, even when it is zero.
                bundle.putString("design_count", "" + AppPreferences.getInstance().getDesignCount());

                InstantOfferDialog f = InstantOfferDialog.newInstance(activity);
                f.setCancelable(true);
                f.restoreArguments(bundle);
                f.fromPurchaseScreen = true;
                // The paywall's listener is passed on, so the dialog reports completion to the
                // same caller.
                f.offerListener = this.dialogCallback;
                f.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                f.setStyle(STYLE_NORMAL, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides, when the paywall closes, whether to chain an offer dialog. If none is shown, the
     * listener's onDone() is called so the caller can continue.
     */
    public final void showOfferDialog() {
        boolean cond1 = false;
        boolean cond2 = false;
        if (RemoteConfigManager.getInstance().isShowOffersAppStart() == true) {
            cond1 = true;
        }
        if (RemoteConfigManager.getInstance().isShowOffersCommon() == true) {
            cond2 = true;
        }
        // For a logged-in user with a cached composition, both remote-config flags are replaced by
        // the cached values, even when those values are false.
        if (AppUtils.isLoggedIn()) {
            String xyz = AppPreferences.getInstance().getUserId();
            PlanConfig2 object = CacheHelper.getNetworkCache().getCachedComposition(xyz);
            if (object != null) {
                cond1 = object.getIsShowOffersAppStart();
                cond2 = object.getIsShowOffersCommon();
            }
        }
        // Decide whether an offer popup is shown for the screen the paywall was opened from
        boolean isScholarshipCompatible = false;
        // At app startup, offers are suppressed whenever the startup flag is on. The common flag
        // is not consulted in that case.
        if ("app_startup".equals(this.comeFrom) && cond1 == true) {
            isScholarshipCompatible = false;
        } else if (cond2 == true) {
            if ("editor_save".equals(this.comeFrom)) {
                if (AppConfig3.showOfferOnEditorSave == true) {
                    isScholarshipCompatible = true;
                } else {
                    // When the per-source switch is off, forceOfferFlag alone decides. The same
                    // fallback applies to every source not listed.
                    isScholarshipCompatible = this.forceOfferFlag;
                }
            } else if ((("pro_planner".equals(this.comeFrom))
                    || ("pro_page".equals(this.comeFrom)))
                    && (("planners_tab".equals(this.isFrom))
                    || ("templates_tab".equals(this.isFrom))
                    || ("new_page".equals(this.isFrom))
                    || ("favourite".equals(this.isFrom)))
                    || ("template_preview".equals(this.isFrom)
                    && "header".equals(this.comeFrom))) {

                // When a listener is attached, the pro-content offer is never shown. The caller
                // gets onDone() instead.
                if (this.dialogCallback != null) {
                    isScholarshipCompatible = false;
                } else {
                    if (AppConfig3.showOfferOnProContent == true) {
                        isScholarshipCompatible = true;
                    } else {
                        isScholarshipCompatible = this.forceOfferFlag;
                    }
                }
            } else if ("header".equals(this.comeFrom)
                    || "Editor_header".equals(this.comeFrom)) {
                if (AppConfig3.showOfferOnHeader == true) {
                    isScholarshipCompatible = true;
                } else {
                    isScholarshipCompatible = this.forceOfferFlag;
                }
            } else {
                isScholarshipCompatible = this.forceOfferFlag;
            }
        } else {
            isScholarshipCompatible = false;
        }

        if (!isScholarshipCompatible) {
            if (this.dialogCallback != null) {
                this.dialogCallback.onDone();
            }
            return;
        }

        // With no stored profile, the code falls back to the instant offer and skips the role
        // check.
        String valueJsonText = AppPreferences.getInstance().getUserProfileJson();
        if (valueJsonText == null || valueJsonText.isEmpty()) {
            this.showInstantOfferDialog();
            return;
        }

        UserProfile object = null;
        object = GsonProvider.getGson().fromJson(valueJsonText, UserProfile.class);
        // The role is trimmed and compared case-insensitively. Only a "Student" role gets the
        // scholarship dialog, and every other role gets the instant offer.
        String role = StringUtils2.normalizeFontName(object.getUserRole()).trim();
        if (role.equalsIgnoreCase("Student") == false) {
            this.showInstantOfferDialog();
            return;
        }

        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils.isContextAlive(activity)) {
                if (this.contentLayout != null) {
                    // The negative top padding is applied only on the scholarship path, just
                    // before that dialog is shown.
                    this.contentLayout.setPadding(0, -5, 0, 0);
                }

                Bundle bundle = new Bundle();
                if (this.isFrom != null && !this.isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", this.isFrom);
                }
                if (this.comeFrom != null && !this.comeFrom.isEmpty()) {
                    bundle.putString("is_from", this.comeFrom);
                }
                if (this.templateId != null && !this.templateId.isEmpty()) {
                    bundle.putString("template_id", this.templateId);
                }
                if (this.templateName != null && !this.templateName.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
                }
                if (this.categoryName != null && !this.categoryName.isEmpty()) {
                    bundle.putString("category_name", this.categoryName);
                }
                if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
                    bundle.putString("is_pro", this.isProFlag);
                }
                if (this.templateType != null && !this.templateType.isEmpty()) {
                    bundle.putString("template_type", this.templateType);
                }
                if (this.searchText != null && !this.searchText.isEmpty()) {
                    bundle.putString("search_text", this.searchText);
                }
                bundle.putString("design_count", "" + AppPreferences.getInstance().getDesignCount());

                ScholarshipDialog f = ScholarshipDialog.newInstance(activity);
                f.restoreArguments(bundle);
                f.fromPurchaseScreen = true;
                f.setCancelable(true);
                f.offerListener = this.dialogCallback;
                f.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                f.setStyle(STYLE_NORMAL, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time purchase. Purchase state is reset, and isSubscriptionFlow is set before launch so
     * that onBillingResult can clear it on failure.
     */
    public final void launchInAppPurchase() {
        resetPurchaseState();

        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.isEmpty();
        }

        String productId = PurchaseFragmentD.getProductSku();

        this.isSubscriptionFlow = true;
        BillingManager.getInstance().launchPurchaseFlow(this.hostActivity, "inapp", this.adFreeSelectedId, productId, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /**
     * Copies the colours and flags of the remote paywall config into fields. With a null config,
     * the previous values are kept.
     */
    public final void loadPlanColors() {
        if (this.paywallConfig != null) {
            // onlyTwoPlansFlag is refreshed here, so it must run before any layout that reads it.
            this.onlyTwoPlansFlag = this.paywallConfig.getIsShowOnlyTwoPlans();

            this.paywallConfig.getFreeFestivalImage();

            this.paywallConfig.getProFestivalImage();

            this.defaultBorderColor = this.paywallConfig.getPlanDefaultSelectionBorderColor();

            this.selectionBorderColor = this.paywallConfig.getPlanSelectionBorderColor();

            this.selectionBgColor = this.paywallConfig.getPlanSelectionBgColor();

            this.accentColor = this.paywallConfig.getLifeTimePlanBgColor();

            this.paywallConfig.getLifeTimePlanOfferBgColor();

            this.paywallConfig.getLifeTimePlanOfferTextColor();

            this.paywallConfig.getLimitedTimeOfferBgColor();

            this.paywallConfig.getLimitedTimeOfferTextColor();

            this.paywallConfig.getSubsPlanBgColor();

            this.subsOfferTextColor = this.paywallConfig.getSubsPlanOfferTextColor();

            this.subsOfferBorderColor = this.paywallConfig.getSubsPlanOfferBorderColor();

            this.planBigTextColor = this.paywallConfig.getPlanBigTextColor();

            this.planSmallTextColor = this.paywallConfig.getPlanSmallTextColor();

            this.activeOfferBgColor = this.paywallConfig.getActivePlanOfferBgColor();

            this.activeOfferTextColor = this.paywallConfig.getActivePlanOfferTextColor();

            this.activeOfferBorderColor = this.paywallConfig.getActivePlanOfferBorderColor();

            this.activeSelectionBorderColor = this.paywallConfig.getActivePlanSelectionBorderColor();

            this.paywallConfig.getCloseIconColor();

            this.festivalName = this.paywallConfig.getFestivalName();

            this.mostPopularBgColor = this.paywallConfig.getMostPopularBgColor();

            this.mostPopularTextColor = this.paywallConfig.getMostPopularTextColor();

            this.mostPopularBorderColor = this.paywallConfig.getMostPopularBorderColor();
        }
    }

    /**
     * Launches a subscription for productId. It uses the offer flow when getPurchaseSkuId()
     * returns a non-empty id, and the plain flow otherwise. Both mark the screen as mid-purchase
     * first.
     */
    public final void purchaseSubscription(String productId) {
        resetPurchaseState();

        String skuId = this.getPurchaseSkuId();
        String purchasedSubsId = PurchaseFragmentD.getProductSku();

        if (BillingManager.getInstance().productDetailsList != null) {
            BillingManager.getInstance().productDetailsList.size();
        }

        PlanType relation = PlanType.BASE_PLAN;
        // The purchase is tagged as an offer plan only in state 3, and only when canShowPaywall()
        // also holds. Every other case buys the base plan.
        if (this.currentState == 3
                && this.canShowPaywall()) {
            relation = PlanType.OFFER_PLAN;
        }

        if (skuId.isEmpty() == false) {
            this.isSubscriptionFlow = true;
            BillingManager.getInstance().launchOfferPurchaseFlow(this.hostActivity, "subs", productId, skuId, purchasedSubsId, SyncTrigger.PURCHASE_SUBS, relation,
                    "PURCHASE_SCREEN_V3");
        } else {
            this.isSubscriptionFlow = true;
            BillingManager.getInstance().launchPurchaseFlow(this.hostActivity, "subs", productId, purchasedSubsId, SyncTrigger.PURCHASE_SUBS, relation,
                    "PURCHASE_SCREEN_V3");
        }
    }
}
