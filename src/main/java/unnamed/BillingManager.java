/*
 * Wraps the Play Billing client in one shared manager that paywalls and purchase sheets drive. It
 * builds the in-app and subscription product lists from configured ids, queries their
 * ProductDetails, launches purchase flows, and re-reads owned purchases to acknowledge or consume
 * them, reporting each outcome to the registered PurchaseListener. The usual order is initialize,
 * loadCachedPurchases, startConnection, then queryPurchases for product details and
 * queryInAppPurchases → onPurchaseResults → processPendingPurchases →
 * consumeNextPurchase/advancePurchaseIndex for owned purchases. isProcessing is the shared gate
 * that keeps the query methods from starting a second store request, and isStudentIap switches
 * every plan getter between standard and student product ids. A trailing group of short methods
 * re-exposes these steps under the names other screens call.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import android.util.Log;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonSyntaxException;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class BillingManager {

    /**
     * The shared manager that getInstance creates on first use and returns afterwards. It is
     * static and public, so every screen reads and writes the same fields, lists and billing
     * client.
     */
    public static BillingManager instance;

    /**
     * Chooses student product ids in getMonthlySku and the other plan getters.
     * updateStudentIapFromPreferences sets it from the stored purchase, and
     * updateStudentIapFromPurchases sets it from a restored purchase list.
     */
    public boolean isStudentIap;

    /**
     * The SyncTrigger of the purchase flow launched last. Every owned-purchase sync that reports
     * its list to the callback puts it back to AUTO_SYNC_BY_PLAYSTORE.
     */
    public SyncTrigger pendingAction;
    /**
     * Product entries that in-app product-details queries send. buildInAppSkuList refills this
     * list but never creates it.
     */
    public List inAppSkuList;
    /**
     * Product entries that subscription product-details queries send. buildSubsSkuList refills
     * this list but never creates it.
     */
    public List subsSkuList;

    /**
     * The context the billing client is built from. isContextAlive(context) must be true before
     * getBillingClient can create a client. getInstance also needs a valid context before it can
     * fetch the app instance id. This class never assigns the field, so callers set it from
     * outside.
     */
    public Context context;

    /**
     * Cached product details. queryPurchases answers from a copy of this list, without a store
     * request, when it and productDetailsMap are both non-empty and of equal size.
     */
    public List inAppDetails;

    /**
     * Receives every report: details, purchases, errors and diagnostics. Each use checks it for
     * null, so a cleared callback makes results silent rather than failing.
     */
    public PurchaseListener callback;

    /**
     * Created lazily by getBillingClient and set back to null by disconnect, so the next use
     * builds a fresh client.
     */
    public BillingClient billingClient;

    public String waitMessage;

    public String appName;

    /**
     * The screen used for dialogs, the loader, custom tabs and the free-trial checks. The UI
     * methods check it with isContextAlive before showing anything.
     */
    public Activity activity;

    public ProgressDialog progressDialog;

    /**
     * Lets only one billing operation run at a time. queryPurchases, queryInAppPurchases and
     * startConnection set it. queryPurchases and queryInAppPurchases start no store request while
     * it is set. The ending paths of each flow clear it again.
     */
    public boolean isProcessing;

    /**
     * Set just before launchBillingFlow is called. resetState clears it, and so do the failure
     * paths of one-time purchases.
     */
    public boolean purchaseLaunched;

    /**
     * Type selectors. currentType is compared with inAppType, subsType and playPassType to choose
     * which lists buildSkuLists builds and queryPurchases asks for. All four start as "", so until
     * they are set, currentType equals inAppType and the in-app branch wins.
     */
    public String inAppType;
    public String subsType;
    public String playPassType;
    public String currentType;

    /**
     * The text passed to removePage when a purchase flow cannot start. It starts empty.
     */
    public String errorMessage;


    /**
     * ProductDetails keyed by product id. startPurchaseFlowWithOldSku looks the product up here,
     * and getProductDetailsList and getProductIds read from it.
     */
    public HashMap productDetailsMap;

    /**
     * Configured product ids. An empty or null id is left out of the lists that buildInAppSkuList
     * and buildSubsSkuList build, and it matches no real product id in the student checks.
     */
    public String primaryInAppSku;
    public String primarySubsSku;
    public String monthlySubsSku;
    public String yearlySubsSku;
    public String lifetimeSubsSku;
    public String seasonalSubsSku;
    public String dialogTitle;
    public String dialogMessage;
    /**
     * Starts as FALSE and is cleared again when queryPurchases starts a play-pass query.
     */
    public Boolean freeTrialFlag;
    public String inAppSkuBeta;
    public String inAppSkuGamma;
    /**
     * Extra subscription id lists. buildSubsSkuList appends lists one to eight. The isStudentIap
     * checks treat ids in lists one to four as standard and ids in lists five to eight as student.
     */
    public ArrayList subsSkuListEight;
    public ArrayList subsSkuListSeven;
    public ArrayList subsSkuListSix;
    public ArrayList subsSkuListFive;
    public String subsSkuBeta;
    public String subsSkuGamma;
    public String thirdInAppSku;
    public String subsSkuAlpha;
    public String subsSkuDelta;
    public String subsSkuEpsilon;
    public String subsSkuZeta;
    public String altInAppSku;
    /**
     * subsProductDetails and consumedPurchases are created as synchronized lists by a first-time
     * initialize.
     */
    public List subsProductDetails;
    public List consumedPurchases;

    public ArrayList subsSkuListOne;
    public ArrayList subsSkuListTwo;
    public ArrayList subsSkuListThree;
    public ArrayList subsSkuListFour;
    public String inAppSkuDelta;
    public String inAppSkuEpsilon;
    public String subsSkuEta;
    public String subsSkuTheta;
    public String subsSkuIota;
    public String subsSkuKappa;
    public String subsSkuLambda;
    public String subsSkuMu;
    /**
     * The owned purchases from the last successful onPurchaseResults, as PurchaseHistory items.
     * The list is replaced whole on each query, and the callback always receives a copy of it.
     */
    public List purchaseList;
    public BillingResult inAppResult;
    public BillingResult subsResult;

    /**
     * purchaseCount is the size of purchasesToConsume when an acknowledgement walk starts, and
     * currentPurchaseIndex is the walk's position. advancePurchaseIndex ends the walk once the
     * index reaches purchaseCount - 1.
     */
    public int purchaseCount;
    public int currentPurchaseIndex;
    public List purchasesToConsume; // Purchased items that still need acknowledging

    /**
     * Maps a Play Billing response code to text for the callback. The cases follow the library's
     * BillingResponseCode values, and codes without a case give "Unknown error". Example:
     * onPurchaseResults passes code 2 and gets "Network connection is down.".
     */
    public static String getBillingErrorMessage(int responseCode) {
        switch (responseCode) {
            case -2:
                return "Requested feature is not supported by Play Store on the current device.";

            case -1:
                return "Unable to connect to Google Play. Try again in a few moments.";

            case 1:
                return "User pressed back or canceled a dialog.";

            case 2:
                return "Network connection is down.";

            case 3:
                return "Billing API version is not supported for the type requested.";

            case 4:
                return "Requested product is not available for purchase.";

            case 5:
                return "Invalid arguments provided to the API.";

            case 6:
                return "Fatal error during the API action.";

            case 7:
                return "Failure to purchase since item is already owned.";

            case 8:
                return "Failure to consume since item is not owned.";

            case 12:
                return "A network error occurred during the operation.";


            case 0:
                return "Success.";

            default:
                return "Unknown error";
        }
    }

    /**
     * Any non-null context that is not an Activity counts as alive. An Activity must also be
     * neither destroyed nor finishing, which guards dialogs and flows launched after the screen
     * has closed.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    /**
     * Opens uri in a Custom Tab with the app's toolbar color and a title. Nothing happens when
     * ContextUtils.isValidContext rejects the activity.
     */
    public static void openCustomTab(Activity activity, Uri uri) {
        if (ContextUtils.isValidContext(activity)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            // OR-ing with 0xff000000 forces the alpha byte to opaque, so a resource color of
            // 0x80336699 becomes 0xff336699 and the toolbar never shows through.
            int toolbarColor = ContextCompat.getColor(activity, com.planner.journal.R.color.colorStart) | 0xff000000;
            builder.setToolbarColor(toolbarColor);
            CustomTabsIntent customTab = builder.build();
            Intent intent = customTab.intent;
            // Prefer the Play Store app for store links, then Chrome
            if ((uri.toString().startsWith("http://play.google.com/")
                    || uri.toString().startsWith("https://play.google.com/"))
                    && AppUtils.isPackageInstalled(activity.getPackageManager(), "com.android.vending")) {
                intent.setPackage("com.android.vending");
                customTab.launchUrl(activity, uri);
                return;
            }
            // Any other link, or a store link when the Play Store app is missing, goes to Chrome
            // when Chrome is installed.
            if (AppUtils.isPackageInstalled(activity.getPackageManager(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                customTab.launchUrl(activity, uri);
                return;
            }
            // With neither package set, the intent carries no package and Android picks the
            // handler.
            customTab.launchUrl(activity, uri);
        }
    }

    /**
     * Creates the shared manager once: every id empty, every id list empty, the purchase lists
     * null, and pendingAction AUTO_SYNC_BY_PLAYSTORE. Each call afterwards also tries to fill a
     * missing stored app instance id.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            BillingManager manager = new BillingManager();
            manager.billingClient = null;
            manager.waitMessage = "Please wait...";
            manager.appName = "PlanWiz";
            manager.isProcessing = false;
            manager.purchaseLaunched = false;
            manager.inAppDetails = null;
            manager.inAppSkuList = null;
            manager.subsSkuList = null;
            manager.inAppType = "";
            manager.subsType = "";
            manager.playPassType = "";
            manager.currentType = "";
            manager.errorMessage = "";
            manager.freeTrialFlag = Boolean.FALSE;
            manager.dialogTitle = "";
            manager.dialogMessage = "";
            manager.productDetailsMap = new HashMap<>();
            manager.primaryInAppSku = "";
            manager.primarySubsSku = "";
            manager.monthlySubsSku = "";
            manager.yearlySubsSku = "";
            manager.lifetimeSubsSku = "";
            manager.seasonalSubsSku = "";
            manager.thirdInAppSku = "";
            manager.subsSkuAlpha = "";
            manager.subsSkuBeta = "";
            manager.subsSkuGamma = "";
            manager.subsSkuDelta = "";
            manager.subsSkuEpsilon = "";
            manager.subsSkuZeta = "";
            manager.altInAppSku = "";
            manager.inAppSkuBeta = "";
            manager.inAppSkuGamma = "";
            manager.inAppSkuDelta = "";
            manager.inAppSkuEpsilon = "";
            manager.subsSkuEta = "";
            manager.subsSkuTheta = "";
            manager.subsSkuIota = "";
            manager.subsSkuKappa = "";
            manager.subsSkuLambda = "";
            manager.subsSkuMu = "";
            manager.subsSkuListOne = new ArrayList<>();
            manager.subsSkuListTwo = new ArrayList<>();
            manager.subsSkuListThree = new ArrayList<>();
            manager.subsSkuListFour = new ArrayList<>();
            manager.subsSkuListFive = new ArrayList<>();
            manager.subsSkuListSix = new ArrayList<>();
            manager.subsSkuListSeven = new ArrayList<>();
            manager.subsSkuListEight = new ArrayList<>();
            manager.subsProductDetails = null;
            manager.consumedPurchases = null;
            manager.purchaseList = null;
            manager.inAppResult = null;
            manager.subsResult = null;
            manager.purchaseCount = 0;
            manager.currentPurchaseIndex = 0;
            manager.purchasesToConsume = null;
            manager.isStudentIap = false;
            manager.pendingAction = SyncTrigger.AUTO_SYNC_BY_PLAYSTORE;
            instance = manager;
        }
        // Fetch local instance ID if not already stored
        String storedInstanceId = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("app_instance_id", "");
        if (storedInstanceId == null || storedInstanceId.isEmpty()) {
            BillingManager current = instance;
            if (current != null && ContextUtils.isValidContext(current.context)) {
                FirebaseAnalytics.getInstance(instance.context)
                        .getAppInstanceId()
                        .addOnCompleteListener(new InstanceIdListener(1));
            }
        }

        return instance;
    }

    /**
     * Chooses the paywall config that matches the user's onboarding role from a remote-config JSON
     * map. It returns that entry serialized back to JSON, or the "other" entry, or "" when neither
     * exists.
     */
    public static String getPaywallConfigJson() {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        CallbackRouter configHolder = remoteConfigManager.remoteConfig;
        // A missing or empty remote value leaves jsonConfig null. Gson then parses it to null and
        // the method returns "".
        String jsonConfig = configHolder != null
                && configHolder.getString("get_paywall_config_v2") != null
                && !remoteConfigManager.remoteConfig.getString("get_paywall_config_v2").isEmpty()
                ? remoteConfigManager.remoteConfig.getString("get_paywall_config_v2") : null;

        String userRole;

        // Get user role from local onboarding data
        if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null
                && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
            // The role is read from the stored onboarding answers and normalized by trimming,
            // removing all whitespace and lower-casing. For example, " Small Business " becomes
            // "smallbusiness". With no stored answers the role is "".
            String localData = AppPreferences.getInstance().getOnboardingQuestionnaire();
            UserQuestionnaireRequest request = GsonProvider.getGson().fromJson(localData, UserQuestionnaireRequest.class);
            FontSearchState.getInstance();
            userRole = FontSearchState.CallerObfuscator(request.getUserRole()).trim().replaceAll("\\s+", "").toLowerCase().trim();
            request.getUserRole();
            if (userRole == null) {
                userRole = "";
            }
        } else {
            userRole = "";
        }

        HashMap finalMap;

        try {
            // Any parse failure gives an empty map, which skips the lookup and returns "".
            Type hashMapType = new PaywallConfigType().getType();
            finalMap = (HashMap) GsonProvider.getGson().fromJson(jsonConfig, hashMapType);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            finalMap = new HashMap<>();
        }

        // The role is normalized again with the same steps, so role and keys are compared in one
        // form.
        String normalizedRole = userRole.trim().toLowerCase().replaceAll("\\s+", "");

        if (finalMap != null && !finalMap.isEmpty()) {
            // Each key is normalized like the role, so a key "Small Business" matches the role
            // "smallbusiness". The first match in HashMap iteration order wins, and a null key
            // compares as "".
            for (Map.Entry item : (Set<Map.Entry>) finalMap.entrySet()) {

                String normalizedKey = (String) item.getKey();
                // Safe normalization
                normalizedKey = normalizedKey != null
                        ? normalizedKey.trim().toLowerCase().replaceAll("\\s+", "")
                        : "";

                if (normalizedKey.equals(normalizedRole)) {
                    return GsonProvider.getGson().toJson(item.getValue());
                }
            }
            // With no role match, the "other" entry is used. An empty role also reaches this point
            // unless some key normalizes to "".
            HashMap otherConfig = (HashMap) finalMap.get("other");
            if (otherConfig != null) {
                return GsonProvider.getGson().toJson(otherConfig);
            }
        }
        return "";
    }

    /**
     * Registers the listener and activity that later reports and dialogs use. With isFirstTime it
     * also resets the flow state and replaces the four purchase-related lists with new
     * synchronized ones.
     */
    public final void initialize(PurchaseListener listener, Activity activity, boolean isFirstTime) {
        this.callback = listener;
        this.activity = activity;
        if (isFirstTime) {
            // resetState runs after the assignments, so a first-time call ends with callback null
            // while activity keeps its new value. Any earlier purchaseList and purchasesToConsume
            // contents are dropped with the old lists.
            resetState();
            this.purchasesToConsume = Collections.synchronizedList(new ArrayList());
            this.subsProductDetails = Collections.synchronizedList(new ArrayList());
            this.consumedPurchases = Collections.synchronizedList(new ArrayList());
            this.purchaseList = Collections.synchronizedList(new ArrayList());
        }
    }

    /**
     * Hides the loader, drops the dialog reference, and clears both flow flags and the callback.
     * It leaves the billing client, the ids and every list alone.
     */
    public final void resetState() {
        hideLoadingDialog();
        progressDialog = null;
        isProcessing = false;
        purchaseLaunched = false;
        callback = null;
    }

    /**
     * Collects in-app product entries in a fixed order: the primary, alternate and third in-app
     * ids, then every id in AppConstants.extraInAppSkus. Null or empty ids are skipped.
     */
    public final void buildInAppSkuList() {

        ArrayList skuList = new ArrayList<>();
        // Add InApp SKUs
        if (!(primaryInAppSku == null || primaryInAppSku.isEmpty())) {
            // DesignNameStore builds each entry from the id (payload) and the product type string
            // (extra). The type must match the query type, because the details query rejects mixed
            // types.
            DesignNameStore product = new DesignNameStore(17);
            product.payload = primaryInAppSku;
            product.extra = "inapp";
            skuList.add(product.build());
        }

        if (!(altInAppSku == null || altInAppSku.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = altInAppSku;
            product.extra = "inapp";
            skuList.add(product.build());
        }

        if (!(thirdInAppSku == null || thirdInAppSku.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = thirdInAppSku;
            product.extra = "inapp";
            skuList.add(product.build());
        }

        ArrayList extraSkus = AppConstants.extraInAppSkus;
        if (extraSkus != null && !extraSkus.isEmpty()) {
            for (String productId : (ArrayList<String>) AppConstants.extraInAppSkus) {
                if (!(productId == null || productId.isEmpty())) {
                    DesignNameStore product = new DesignNameStore(17);
                    product.payload = productId;
                    product.extra = "inapp";
                    skuList.add(product.build());
                }
            }
        }


        // The list is refilled under its own lock only when it exists and at least one id was
        // collected. With no ids the previous entries stay, and with a null list nothing is
        // stored.
        if (inAppSkuList != null && skuList.size() > 0) {
            synchronized (inAppSkuList) {
                inAppSkuList.clear();
                inAppSkuList.addAll(skuList);
            }
        }
    }

    /**
     * Sets isStudentIap from the stored purchased product id when billing is supported. Standard
     * ids are checked before student ids.
     */
    public final void updateStudentIapFromPreferences() {
        boolean billingEnabled = AppPreferences.getInstance().isBillingSupported();
        boolean fallback = false;
        if (billingEnabled) {
            String productId = PurchaseBottomSheet.getPurchasedProductId();
            // An id in neither group, or an empty stored id, falls through to the remote-config
            // rule below.
            if (!productId.isEmpty()) {
                // A standard id, including any id in subscription lists one to four, clears the
                // flag. An id listed in both groups counts as standard, because this test runs
                // first.
                if (productId.equals(primarySubsSku) || productId.equals(monthlySubsSku) || productId.equals(yearlySubsSku)
                        || productId.equals(lifetimeSubsSku) || productId.equals(primaryInAppSku) || productId.equals(subsSkuDelta)
                        || productId.equals(subsSkuEpsilon) || productId.equals(subsSkuZeta) || productId.equals(thirdInAppSku)
                        || productId.equals(subsSkuAlpha) || productId.equals(subsSkuBeta) || productId.equals(subsSkuGamma)
                        || isInSubsListFour(productId) || isInSubsListThree(productId) || isInSubsListTwo(productId)
                        || isInSubsListOne(productId)) {
                    isStudentIap = false;
                    return;
                }
                if (productId.equals(inAppSkuBeta) || productId.equals(inAppSkuGamma) || productId.equals(inAppSkuDelta)
                        || productId.equals(inAppSkuEpsilon) || productId.equals(altInAppSku) || productId.equals(subsSkuEta)
                        || productId.equals(subsSkuTheta) || productId.equals(subsSkuIota) || isInSubsListEight(productId)
                        || isInSubsListSeven(productId) || isInSubsListSix(productId) || isInSubsListFive(productId)) {
                    isStudentIap = true;
                    return;
                }
            }
        }
        // The ternary binds after the ||, so the flag becomes true when the remote switch reads
        // "1" or AppUtils.isStudentUser() returns true, and false otherwise.
        CallbackRouter configHolder = RemoteConfigManager.getInstance().remoteConfig;
        isStudentIap = configHolder != null
                && configHolder.getString("is_student_iap_for_all_user_enable").equals("1")
                || AppUtils.isStudentUser() ? true : fallback;
    }

    /**
     * Collects subscription entries, all typed "subs", in this order: the subscription id fields,
     * then the four inAppSkuBeta to Epsilon fields, then lists one to eight.
     */
    public final void buildSubsSkuList() {
        ArrayList skuList = new ArrayList<>();
        // Add Subscription SKUs
        if (!(primarySubsSku == null || primarySubsSku.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = primarySubsSku;
            product.extra = "subs";
            skuList.add(product.build());
        }

        if (!(monthlySubsSku == null || monthlySubsSku.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = monthlySubsSku;
            product.extra = "subs";
            skuList.add(product.build());
        }

        if (!(yearlySubsSku == null || yearlySubsSku.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = yearlySubsSku;
            product.extra = "subs";
            skuList.add(product.build());
        }

        if (!(lifetimeSubsSku == null || lifetimeSubsSku.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = lifetimeSubsSku;
            product.extra = "subs";
            skuList.add(product.build());
        }

        if (!(seasonalSubsSku == null || seasonalSubsSku.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = seasonalSubsSku;
            product.extra = "subs";
            skuList.add(product.build());
        }

        if (!(subsSkuAlpha == null || subsSkuAlpha.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuAlpha;
            product.extra = "subs";
            skuList.add(product.build());
        }

        if (!(subsSkuBeta == null || subsSkuBeta.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuBeta;
            product.extra = "subs";
            skuList.add(product.build());
        }

        if (!(subsSkuGamma == null || subsSkuGamma.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuGamma;
            product.extra = "subs";
            skuList.add(product.build());
        }
        // These in-app-named ids are registered as subscriptions here, and buildInAppSkuList never
        // includes them, so their details arrive only from a subscription query.
        if (!(inAppSkuBeta == null || inAppSkuBeta.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = inAppSkuBeta;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(inAppSkuGamma == null || inAppSkuGamma.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = inAppSkuGamma;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(inAppSkuDelta == null || inAppSkuDelta.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = inAppSkuDelta;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(inAppSkuEpsilon == null || inAppSkuEpsilon.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = inAppSkuEpsilon;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(subsSkuDelta == null || subsSkuDelta.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuDelta;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(subsSkuEpsilon == null || subsSkuEpsilon.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuEpsilon;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(subsSkuZeta == null || subsSkuZeta.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuZeta;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(subsSkuEta == null || subsSkuEta.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuEta;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(subsSkuTheta == null || subsSkuTheta.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuTheta;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(subsSkuIota == null || subsSkuIota.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuIota;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(subsSkuKappa == null || subsSkuKappa.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuKappa;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(subsSkuLambda == null || subsSkuLambda.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuLambda;
            product.extra = "subs";
            skuList.add(product.build());
        }
        if (!(subsSkuMu == null || subsSkuMu.isEmpty())) {
            DesignNameStore product = new DesignNameStore(17);
            product.payload = subsSkuMu;
            product.extra = "subs";
            skuList.add(product.build());
        }
        // Null or empty list items are skipped. Duplicates are kept, so an id set in two places is
        // sent twice.
        if (subsSkuListOne != null && subsSkuListOne.size() > 0) {
            ArrayList skuOne = subsSkuListOne;
            for (int index = 0; index < skuOne.size(); index++) {
                String item = (String) skuOne.get(index);
                if (item != null) {
                    if (!item.isEmpty()) {
                        DesignNameStore product = new DesignNameStore(17);
                        product.payload = item;
                        product.extra = "subs";
                        skuList.add(product.build());
                    }
                }
            }
        }
        if (subsSkuListTwo != null && subsSkuListTwo.size() > 0) {
            ArrayList skuTwo = subsSkuListTwo;
            for (int j = 0; j < skuTwo.size(); j++) {
                String item = (String) skuTwo.get(j);
                if (item != null) {
                    if (!item.isEmpty()) {
                        DesignNameStore product = new DesignNameStore(17);
                        product.payload = item;
                        product.extra = "subs";
                        skuList.add(product.build());
                    }
                }
            }
        }
        if (subsSkuListThree != null && subsSkuListThree.size() > 0) {
            ArrayList skuThree = subsSkuListThree;
            for (int k = 0; k < skuThree.size(); k++) {
                String item = (String) skuThree.get(k);
                if (item != null) {
                    if (!item.isEmpty()) {
                        DesignNameStore product = new DesignNameStore(17);
                        product.payload = item;
                        product.extra = "subs";
                        skuList.add(product.build());
                    }
                }
            }
        }
        if (subsSkuListFour != null && subsSkuListFour.size() > 0) {
            ArrayList skuFour = subsSkuListFour;
            for (int l = 0; l < skuFour.size(); l++) {
                String item = (String) skuFour.get(l);
                if (item != null) {
                    if (!item.isEmpty()) {
                        DesignNameStore product = new DesignNameStore(17);
                        product.payload = item;
                        product.extra = "subs";
                        skuList.add(product.build());
                    }
                }
            }
        }
        if (subsSkuListFive != null && subsSkuListFive.size() > 0) {
            ArrayList skuFive = subsSkuListFive;
            for (int m = 0; m < skuFive.size(); m++) {
                String item = (String) skuFive.get(m);
                if (item != null) {
                    if (!item.isEmpty()) {
                        DesignNameStore product = new DesignNameStore(17);
                        product.payload = item;
                        product.extra = "subs";
                        skuList.add(product.build());
                    }
                }
            }
        }
        if (subsSkuListSix != null && subsSkuListSix.size() > 0) {
            ArrayList skuSix = subsSkuListSix;
            for (int n = 0; n < skuSix.size(); n++) {
                String item = (String) skuSix.get(n);
                if (item != null) {
                    if (!item.isEmpty()) {
                        DesignNameStore product = new DesignNameStore(17);
                        product.payload = item;
                        product.extra = "subs";
                        skuList.add(product.build());
                    }
                }
            }
        }
        if (subsSkuListSeven != null && subsSkuListSeven.size() > 0) {
            ArrayList skuSeven = subsSkuListSeven;
            for (int i1 = 0; i1 < skuSeven.size(); i1++) {
                String item = (String) skuSeven.get(i1);
                if (item != null) {
                    if (!item.isEmpty()) {
                        DesignNameStore product = new DesignNameStore(17);
                        product.payload = item;
                        product.extra = "subs";
                        skuList.add(product.build());
                    }
                }
            }
        }
        if (subsSkuListEight != null && subsSkuListEight.size() > 0) {
            ArrayList skuEight = subsSkuListEight;
            for (int i2 = 0; i2 < skuEight.size(); i2++) {
                String item = (String) skuEight.get(i2);
                if (item != null) {
                    if (!item.isEmpty()) {
                        DesignNameStore product = new DesignNameStore(17);
                        product.payload = item;
                        product.extra = "subs";
                        skuList.add(product.build());
                    }
                }
            }
        }
        Objects.toString(skuList);
        // The same rule as the in-app list applies: an empty collection keeps the previous
        // entries.
        if (subsSkuList != null && skuList.size() > 0) {
            synchronized (subsSkuList) {
                subsSkuList.clear();
                subsSkuList.addAll(skuList);
            }
        }
    }

    /**
     * Builds the lists for currentType: in-app only, subscriptions only, or both for the play-pass
     * type. When the type strings are all "", the in-app branch matches first.
     */
    public final void buildSkuLists() {

        if ((currentType.equals(inAppType))) {

            buildInAppSkuList();
            return;
        }
        if ((currentType.equals
                (subsType))) {

            buildSubsSkuList();
            return;
        }
        // Reached only when currentType matches neither inAppType nor subsType, so play pass needs
        // a type string different from both.
        if (isPlayPassType()) {
            buildInAppSkuList();
            buildSubsSkuList();
        }
    }

    /**
     * Loads product details, not owned purchases. It answers from the cache when the cache is
     * complete, and otherwise starts one store query for the current type.
     */
    public final void queryPurchases(boolean showLoader, SyncTrigger actionType) {
        Objects.toString(productDetailsMap);
        Objects.toString(inAppDetails);

        if (!(productDetailsMap == null || productDetailsMap.size() <= 0
        ) && !(inAppDetails == null || inAppDetails.size() <= 0
        )) {
            // Equal sizes are taken to mean every mapped product has cached details. Example: 5
            // map entries and 5 details reuse the cache, while 5 and 3 query the store again. The
            // cache path ignores both isProcessing and showLoader.
            if (productDetailsMap.size() == inAppDetails.size()) {
                synchronized (inAppDetails) {
                    if (callback != null) {
                        List links = Collections.synchronizedList(new ArrayList(inAppDetails));
                        callback.loadPages(links, actionType);
                        Objects.toString(links);
                    }
                }
                return;
            }
        }
        // A call made while another operation is running returns without any callback, so that
        // caller gets no answer.
        if (!isProcessing) {
            isProcessing = true;
            if (showLoader) {
                showLoadingDialog();
            }
            // Makes sure inAppDetails exists before the query results arrive, even when initialize
            // never ran with isFirstTime.
            if (inAppDetails == null) {
                inAppDetails = Collections.synchronizedList(new ArrayList());
            }
            if (currentType.equals(inAppType)) {

                queryProductDetails(showLoader, "inapp", inAppSkuList, actionType);
                return;
            }
            if (currentType.equals(subsType)) {

                queryProductDetails(showLoader, "subs", subsSkuList, actionType);
            } else if (isPlayPassType()) {
                freeTrialFlag = Boolean.FALSE;

                queryProductDetails(showLoader, "inapp", inAppSkuList, actionType);
            }
        }
    }

    /**
     * Starts an async ProductDetails query for one product type. DiskCacheEditor carries the
     * loader flag, trigger, type and this manager to onQueryResponse, and the raw details are
     * wrapped in AbstractOption.
     */
    public final void queryProductDetails(boolean showLoader, String productType, List productList
            , SyncTrigger actionType) {
        if (productList != null && productList.size() != 0) {
            // The builder rejects an empty list and mixed product types before any request.
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            DiskCacheEditor handler = new DiskCacheEditor();
            handler.written = showLoader;
            handler.entry = actionType;
            handler.values = productType;
            handler.cache = this;
            getBillingClient().queryProductDetailsAsync(queryProductDetailsParams,
                    (result, details) -> handler.onQueryResponse(result, new AbstractOption(details, 0, null, false)));
            return;
        }
        // A null or empty product list ends the operation at once: the gate is cleared, renamePage
        // receives a diagnostic naming both lists, and the loader is hidden.
        isProcessing = false;
        if (callback != null) {
            callback.renamePage("Flow: queryInventory() \n> queryProductDetailsAsync()\n> Action_Type: " +
                    actionType + " \n> Plan Type: " + productType + " \n> InAppProductList: " +
                    (inAppSkuList) + "\n> SubsProductList: " + (subsSkuList) + "\n> Reason: List<QueryProductDetailsParams.Product> = NULL || 0", actionType);
        }
        hideLoadingDialog();
    }


    /**
     * Queries owned in-app and subscription purchases asynchronously. Calls are ignored
     * while isProcessing is set. When billing is not connected, isProcessing stays true and the
     * loader stays showing.
     */
    public final void queryInAppPurchases(boolean showLoader, SyncTrigger actionType) {
        if (!isProcessing) {
            isProcessing = true;
            if (showLoader) {
                showLoadingDialog();
            }
            // The subscription query is issued inside the in-app callback, so both results reach
            // onPurchaseResults together, each converted by toPurchaseHistory.
            if (isBillingConnected()) {
                BillingClient client = getBillingClient();
                // In-app purchases first, then subscriptions; onPurchaseResults merges both.
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), (inAppResult, inAppPurchases) ->
                        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (subsResult, subsPurchases) ->
                                onPurchaseResults(inAppResult, toPurchaseHistory(inAppPurchases), subsResult, toPurchaseHistory(subsPurchases), actionType)));
            }
        }
    }


    /**
     * Starts acknowledging every purchased but unacknowledged item in purchaseList. When there are
     * none, it reports the list to the callback at once.
     */
    public final void processPendingPurchases(SyncTrigger actionType) {
        try {
            // The list is cleared and both counters reset, so a new walk never carries items or
            // positions from the previous one.
            if (purchasesToConsume == null) {
                purchasesToConsume = Collections.synchronizedList(new ArrayList());
            }

            if (purchasesToConsume != null) {
                synchronized (purchasesToConsume) {
                    purchasesToConsume.clear();
                }
            }

            purchaseCount = 0;
            currentPurchaseIndex = 0;
            if (!(purchaseList == null || purchaseList.size() <= 0
            )) {
                synchronized (purchaseList) {
                    for (int i = 0; i < purchaseList.size(); i++) {
                        // State 1 is the purchased state, so pending purchases are left alone.
                        // optBoolean defaults to true, so an item whose JSON lacks "acknowledged"
                        // counts as acknowledged and is skipped.
                        if (purchaseList.get(i) != null
                                && ((PurchaseHistory) purchaseList.get(i)).getPurchaseState() == 1
                                && !((PurchaseHistory) purchaseList.get(i)).purchaseJson.optBoolean("acknowledged", true)
                        ) {
                            purchasesToConsume.add(((PurchaseHistory) purchaseList.get(i)));
                        }
                    }
                }
                purchaseCount = purchasesToConsume.size();
                // With one or more items, the walk starts at index 0 and advancePurchaseIndex ends
                // it. With none, the sync ends here.
                if (purchaseCount > 0) {
                    consumeNextPurchase(actionType);
                } else {
                    hideLoadingDialog();
                    isProcessing = false;
                    // The callback gets a snapshot copy taken under the list's lock, so later
                    // queries replacing purchaseList do not change what it holds.
                    if (callback != null) {
                        if (purchaseList == null) {
                            purchaseList = Collections.synchronizedList(new ArrayList());
                        }
                        synchronized (purchaseList) {
                            List links = Collections.synchronizedList(new ArrayList(purchaseList));
                            callback.queryPages(links, actionType);
                        }
                    }
                    // pendingAction goes back to the default trigger once this sync has reported.
                    pendingAction = SyncTrigger.AUTO_SYNC_BY_PLAYSTORE;
                }
            } else {
                hideLoadingDialog();
                isProcessing = false;
                if (callback != null) {
                    if (purchaseList == null) {
                        purchaseList = Collections.synchronizedList(new ArrayList());
                    }
                    synchronized (purchaseList) {
                        List links = Collections.synchronizedList(new ArrayList(purchaseList));
                        callback.queryPages(links, actionType);
                    }
                }
                pendingAction = SyncTrigger.AUTO_SYNC_BY_PLAYSTORE;
            }
        } catch (Throwable throwable) {
            // Any throwable ends up here with only a stack trace, including the
            // IllegalArgumentException that consumeNextPurchase throws for a null token on the
            // first item. No callback fires, and isProcessing keeps its value.
            throwable.printStackTrace();
        }
    }

    /**
     * Consumes purchased items whose product id is in AppConstants.extraInAppSkus, which lets
     * those one-time products be bought again. Before each consume, it marks a waiting
     * single-template purchase for sync.
     */
    public static void consumePendingPurchases(List purchaseList, Activity activity)
    {
        Objects.toString(purchaseList);
        if (!(purchaseList == null || purchaseList.isEmpty()
        )) {
            for (int i = 0; i < purchaseList.size(); i++) {
                PurchaseHistory item = (PurchaseHistory) purchaseList.get(i);
                // Only purchased (state 1) items with at least one product id are considered, and
                // each of their product ids is checked on its own.
                if ((item != null && item.getPurchaseState() == 1)) {
                    item.getProductIdList();
                    if (item.getProductIdList().isEmpty()) continue;
                    ArrayList productIds = new ArrayList(item.getProductIdList());
                    productIds.toString();

                    for (String productId : (ArrayList<String>) productIds) {
                        if (!(productId == null)) {
                            if (!productId.isEmpty()) {
                                ArrayList extraSkuList = AppConstants.extraInAppSkus;
                                if (extraSkuList != null && !extraSkuList.isEmpty()) {
                                    for (String extraSku : (ArrayList<String>) AppConstants.extraInAppSkus) {
                                        if (extraSku.equals(productId)) {
                                            if (item.getPurchaseToken() != null && !item.getPurchaseToken().isEmpty()) {
                                                // A stored template id of 0 means no template is
                                                // waiting. Otherwise the id is saved as PENDING_SYNC
                                                // and reset to 0, so a second consume does not save
                                                // it again, and the marketplace tab reloads when the
                                                // activity is the main screen.
                                                if (ContextUtils.isValidContext(activity)
                                                        && ContextUtils.isValidContext(activity)
                                                        && ((SharedPreferences) AppPreferences.getInstance().sharedPreferences)
                                                        .getInt("purchased_single_template_json_id", 0) != 0) {
                                                    // Mark the purchased single template for sync
                                                    AppPreferences.getInstance().savePurchasedMarketplaceTemplate(
                                                            ((SharedPreferences) AppPreferences.getInstance().sharedPreferences)
                                                                    .getInt("purchased_single_template_json_id", 0),
                                                            SyncStatus.PENDING_SYNC);
                                                    AppPreferences.getInstance().setPurchasedSingleTemplateJsonId(0);

                                                    if (activity instanceof PW_BusinessCardMainActivity) {
                                                        MarketplaceFragment marketplaceTemplatesDialog =
                                                                ((PW_BusinessCardMainActivity) activity).marketplaceFragment;
                                                        if (marketplaceTemplatesDialog != null) {
                                                            marketplaceTemplatesDialog.loadData();
                                                        }
                                                    }
                                                }

                                                // Each consume goes through the shared manager,
                                                // which owns the billing client. The gate is set
                                                // before the connection is checked.
                                                BillingManager manager = getInstance();
                                                String purchaseToken = item.getPurchaseToken();
                                                SyncTrigger actionType = SyncTrigger.PURCHASE_CONSUME;
                                                manager.isProcessing = true;
                                                // Without a connection, this product id is left
                                                // unconsumed and no callback reports it.
                                                if (!manager.isBillingConnected()) {
                                                    break;
                                                }
                                                if (purchaseToken != null && !purchaseToken.isEmpty()) {
                                                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                                                    // MultiHandler receives the consume result together
                                                    // with the token and the PURCHASE_CONSUME trigger.
                                                    MultiHandler handler = new MultiHandler(manager, purchaseToken, actionType);
                                                    manager.getBillingClient().consumeAsync(consumeParams,
                                                            (result, token) -> handler.onBillingResult(result));
                                                    // These breaks leave only the extra-sku loop. The
                                                    // loop over the item's other product ids carries on.
                                                    break;
                                                }
                                                manager.hideLoadingDialog();
                                                manager.isProcessing = false;
                                                PurchaseListener listener = manager.callback;
                                                if (listener != null) {
                                                    listener.deletePage("purchaseToken getting null or empty.");
                                                }
                                            }
                                            break;
                                        }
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
     * Updates the isStudentIap flag from the first purchased item's product ids.
     *
     * A standard product id clears the flag, a student product id sets it;
     * otherwise the remote config switch or the student user check decides.
     */
    public final void updateStudentIapFromPurchases(List purchases) {
        // fallback is used only at the end, when no id decided: then the remote switch or the
        // student check makes the flag true.
        boolean fallback = true;

        boolean hasStandardSubPurchase;

        if (!(purchases == null || purchases.isEmpty()
        )) {
            hasStandardSubPurchase = false;
            boolean stopScan = false;
            for (int n = 0; n < purchases.size(); n++) {
                PurchaseHistory purchase = (PurchaseHistory) purchases.get(n);
                if (purchase != null) {
                    // The labeled block lets a standard id leave both the product loop and this
                    // purchase in one step. stopScan then ends the outer loop.
                    scan:
                    {
                        // Items in other states are passed over, so the first non-null state-1
                        // item decides. Once its ids have been checked, stopScan stops the scan
                        // even if none matched.
                        if (purchase.getPurchaseState() == 1) {
                            purchase.getProductIdList();
                            if (!purchase.getProductIdList().isEmpty()) {
                                ArrayList products = new ArrayList(purchase.getProductIdList());
                                products.toString();
                                for (String productId : (ArrayList<String>) products) {
                                    if (productId != null && !productId.isEmpty()) {
                                        // Standard ids are tested first. An id that is neither
                                        // standard nor student is skipped by continue, and the
                                        // same item's next id is tried.
                                        if (!productId.equals(primarySubsSku) && !productId.equals(monthlySubsSku) && !productId.equals(yearlySubsSku)
                                                && !productId.equals(lifetimeSubsSku) && !productId.equals(primaryInAppSku) && !productId.equals(subsSkuDelta)
                                                && !productId.equals(subsSkuEpsilon) && !productId.equals(subsSkuZeta) && !productId.equals(thirdInAppSku)
                                                && !productId.equals(subsSkuAlpha) && !productId.equals(subsSkuBeta) && !productId.equals(subsSkuGamma)
                                                && !isInSubsListFour(productId) && !isInSubsListThree(productId) && !isInSubsListTwo(productId)
                                                && !isInSubsListOne(productId)) {
                                            if (!productId.equals(inAppSkuBeta) && !productId.equals(inAppSkuGamma) && !productId.equals(inAppSkuDelta)
                                                    && !productId.equals(inAppSkuEpsilon) && !productId.equals(altInAppSku) && !productId.equals(subsSkuEta)
                                                    && !productId.equals(subsSkuTheta) && !productId.equals(subsSkuIota)
                                                    && !isInSubsListEight(productId) && !isInSubsListSeven(productId)
                                                    && !isInSubsListSix(productId) && !isInSubsListFive(productId)) {
                                                continue;
                                            }
                                            isStudentIap = true;
                                            return;
                                        }
                                        hasStandardSubPurchase = true;
                                        stopScan = true;
                                        break scan;
                                    }
                                }
                            }
                            stopScan = true;
                        }
                    }
                    if (stopScan) {
                        break;
                    }
                }
            }
        } else {
            hasStandardSubPurchase = false;
        }
        if (hasStandardSubPurchase) {
            isStudentIap = false;
            return;
        }
        CallbackRouter configHolder = RemoteConfigManager.getInstance().remoteConfig;
        boolean enabledForAll = configHolder != null
                && configHolder.getString("is_student_iap_for_all_user_enable").equals("1");
        // Example: the first purchased item has only unknown ids, the remote switch is "0" and the
        // user is not a student, so the flag ends false. With either condition on, it ends true.
        isStudentIap = !enabledForAll && !AppUtils.isStudentUser() ? false : fallback;
    }


    /**
     * Merges the two owned-purchase results into purchaseList and starts processPendingPurchases.
     * A failed half is dropped silently, and the callback gets an error only when both fail.
     */
    public final void onPurchaseResults(
            BillingResult inAppBillingResult,
            List inAppPurchases,
            BillingResult subsBillingResult,
            List subsPurchases,
            SyncTrigger actionType
    ) {
        boolean hasInAppOk = inAppBillingResult != null && inAppBillingResult.getResponseCode() == 0;
        boolean hasSubsOk = subsBillingResult != null && subsBillingResult.getResponseCode() == 0;

        if (hasInAppOk && hasSubsOk) {
            if (purchaseList == null) {
                purchaseList = Collections.synchronizedList(new ArrayList<>());
            }
            if (purchaseList != null) {
                synchronized (purchaseList) {
                    purchaseList.clear();
                    // In-app purchases go first, then subscriptions. The list is replaced on each
                    // query, never appended to across queries.
                    purchaseList.addAll(inAppPurchases);
                    purchaseList.addAll(subsPurchases);
                }
            }
            processPendingPurchases(actionType);
        } else if (inAppBillingResult != null && inAppBillingResult.getResponseCode() == 0) {
            if (purchaseList == null) {
                purchaseList = Collections.synchronizedList(new ArrayList<>());
            }
            if (purchaseList != null) {
                synchronized (purchaseList) {
                    purchaseList.clear();
                    purchaseList.addAll(inAppPurchases);
                }
            }
            processPendingPurchases(actionType);
        } else if (hasSubsOk) {
            if (purchaseList == null) {
                purchaseList = Collections.synchronizedList(new ArrayList<>());
            }
            if (purchaseList != null) {
                synchronized (purchaseList) {
                    purchaseList.clear();
                    purchaseList.addAll(subsPurchases);
                }
            }
            processPendingPurchases(actionType);
        } else {
            // Both failed or null results
            hideLoadingDialog();
            isProcessing = false;
            if (callback != null) {
                // The in-app code is preferred for the error. For example, in-app code 2 with subs
                // code 6 reports 2 and "Network connection is down.". With both results null, the
                // callback gets -100 and a fixed text.
                if (inAppBillingResult != null) {
                    int responseCode = inAppBillingResult.getResponseCode();
                    callback.loadPageAt(responseCode, getBillingErrorMessage(responseCode), 1, actionType);
                } else if (subsBillingResult != null) {
                    int responseCode = subsBillingResult.getResponseCode();
                    callback.loadPageAt(responseCode, getBillingErrorMessage(responseCode), 1, actionType);
                } else {
                    callback.loadPageAt(-100, "Both result getting null !!", 1, actionType);
                }
            }
        }
    }

    /**
     * Passes "" as the offerToken argument and the caller's offerToken as oldSkuToken.
     * startPurchaseFlowWithOldSku therefore takes its branch without a subscription replacement
     * and resolves the offer itself.
     */
    public final void startPurchaseFlow(Activity activity, String productType, String productId,
                                        String offerToken, SyncTrigger actionType,
                                        PlanType planType, String productName) {
        startPurchaseFlowWithOldSku(activity, productType, productId
                , "", offerToken, actionType, planType, productName);
    }

    /**
     * True only when the isBillingSupported preference is false, AppConstants.freeTrialFlag is on,
     * and the seasonal plan offers a trial with pricing phases.
     */
    public final boolean isTrialOfferActive() {
        return !AppPreferences.getInstance().isBillingSupported() &&
                AppConstants.freeTrialFlag &&
                getInstance().isUserEligibleForFreeTrial2(activity);
    }


    /**
     * Launches the Play purchase screen for productId. Every outcome other than a successful
     * launch clears isProcessing, and most also report errorMessage through removePage.
     */
    public final void startPurchaseFlowWithOldSku(Activity activity, String productType
            , String productId, String offerToken, String oldSkuToken, SyncTrigger actionType, PlanType planType, String productName) {
        isProcessing = true;
        String appInstanceId = "";
        if (!offerToken.isEmpty() && !offerToken.equals(productId) && AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
            PurchaseHistory purchaseHistory = null;
            try {
                purchaseHistory =
                        GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException exception) {
                exception.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (purchaseHistory != null && purchaseHistory.getAccountIdentifier() != null && !purchaseHistory.getAccountIdentifier().isEmpty()) {
                appInstanceId = purchaseHistory.getAccountIdentifier();
            }
        }
        if (appInstanceId == null || appInstanceId.isEmpty()) {
            appInstanceId = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("app_instance_id", "");
        }
        // ── BRANCH A: Subscriptions ──────────────────────────────────────────────
        if ("subs".equals(productType
        )) {
            // Subscriptions need a connection with feature support. The disconnected case reports
            // an error, but the flow still goes on to the lookup below.
            if (getInstance().isBillingConnected()) {
                if (!getInstance().isSubscriptionSupported()) {
                    isProcessing = false;
                    if (callback != null) {
                        callback.removePage("Subscriptions are not supported on your device yet. Sorry!");
                    }
                    return;
                }
            } else {
                if (callback != null) {
                    callback.removePage("An error occurred while trying to subscribe. Try again in a few moments.");
                }
            }
        }
        Objects.toString(productDetailsMap);
        ProductDetails productDetails = null;
        // The product must already be in productDetailsMap from an earlier details query. An
        // unknown id, or an empty map, ends in errorMessage.
        if (productId != null && !productId.isEmpty() && !(productDetailsMap == null) && productDetailsMap.size() > 0
        ) {
            productDetails = (ProductDetails) productDetailsMap.get(productId);
        }
        if (productDetails != null) {
            if ("subs".equals(productType
            )) {
                String resolvedOfferToken = "";
                // Only plan ordinals 0 and 1 resolve an offer token through
                // DateFormatter.getOfferToken2. Any other plan type leaves the token empty and
                // ends in errorMessage.
                switch (planType.ordinal()
                ) {
                    case 0:
                        resolvedOfferToken = DateFormatter.getOfferToken2(productId
                                , planType, productName, "initiatePurchaseFlow() \n " +
                                        "> > ItemType: " + productType + "\n" +
                                        "> Purchase Plan Type: " + planType + "\n" +
                                        "> Action_Type: " + actionType + " \n" +
                                        "> Purchase Plan Id: " + productId + " \n", activity);
                        break;
                    case 1:
                        resolvedOfferToken = DateFormatter.getOfferToken2(productId
                                , planType, productName, "initiatePurchaseFlow() \n " +
                                        "> > ItemType: " + productType + "\n" +
                                        "> core.Purchase Plan Type: " + planType + "\n" +
                                        "> Action_Type: " + actionType + " \n" +
                                        "> core.Purchase Plan Id: " + productId + " \n", activity);
                        break;
                }
                if (!resolvedOfferToken.isEmpty()) {
                    BillingFlowParams billingFlowParams = null;
                    // A non-empty offerToken that differs from productId marks a replacement of
                    // the owned subscription identified by oldSkuToken.
                    if (!offerToken.isEmpty() && !offerToken.equals(productId)) {
                        try {
                            BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails).setOfferToken(resolvedOfferToken).build();
                            // Replacement mode 1 (with time proration) replaces the current
                            // subscription; an empty oldSkuToken makes the builder throw, which is
                            // caught below, and the flow then ends in the error callback.
                            billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(ImmutableList.of(productParams))
                                    .setIsOfferPersonalized(true)
                                    .setObfuscatedAccountId(appInstanceId)
                                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                            .setOldPurchaseToken(oldSkuToken).setSubscriptionReplacementMode(1).build())
                                    .build();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            billingFlowParams = null;
                        }
                    }
                    else {
                        try {
                            BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails).setOfferToken(resolvedOfferToken).build();
                            billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(ImmutableList.of(productParams))
                                    .setIsOfferPersonalized(true)
                                    .setObfuscatedAccountId(appInstanceId)
                                    .build();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            billingFlowParams = null;
                        }
                    }
                    if (isContextAlive(activity) && billingFlowParams != null) {
                        // Both are set before the launch. pendingAction keeps this action's
                        // trigger until a later sync reports and resets it.
                        purchaseLaunched = true;
                        this.pendingAction = actionType;
                        try {
                            getBillingClient().launchBillingFlow(activity, billingFlowParams);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            isProcessing = false;
                            if (callback != null) {
                                callback.removePage(errorMessage);
                            }
                        }
                    } else {
                        // A dead activity or unbuildable params clear the gate without any
                        // callback.
                        isProcessing = false;
                    }
                } else {
                    isProcessing = false;
                    if (callback != null) {
                        callback.removePage(errorMessage);
                    }
                }
            } else {
                // One-time products need no offer token, so the builder gets only the details and
                // the account id.
                BillingFlowParams billingFlowParams = null;
                try {
                    billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails).build()))
                            .setObfuscatedAccountId(appInstanceId)
                            .build();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    billingFlowParams = null;
                }
                if (isContextAlive(activity) && billingFlowParams != null) {
                    purchaseLaunched = true;
                    this.pendingAction = actionType;
                    try {
                        getBillingClient().launchBillingFlow(activity,
                                billingFlowParams);
                    } catch (Exception throwable) {
                        throwable.printStackTrace();
                        isProcessing = false;
                        purchaseLaunched = false;
                        if (callback != null) {
                            callback.removePage(errorMessage);
                        }
                    }
                } else {
                    isProcessing = false;
                    purchaseLaunched = false;
                    if (callback != null) {
                        callback.removePage(errorMessage);
                    }
                }
            }
        } else {
            isProcessing = false;
            if (callback != null) {
                callback.removePage(errorMessage);
            }
        }
    }

    /**
     * Acknowledges the item at currentPurchaseIndex, and ConsumeCallback receives the result. A
     * missing connection or a null item skips ahead through advancePurchaseIndex without a
     * request.
     */
    public final void consumeNextPurchase(SyncTrigger actionType) {
        List toConsume = purchasesToConsume;
        if (toConsume != null && currentPurchaseIndex < toConsume.size()) {
            PurchaseHistory purchaseItem;
            synchronized (purchasesToConsume) {
                purchaseItem = (PurchaseHistory) purchasesToConsume.get(currentPurchaseIndex);
            }
            if (!isBillingConnected() || purchaseItem == null) {
                advancePurchaseIndex(false, actionType);
                return;
            }
            String token = purchaseItem.getPurchaseToken();
            // A null token throws out of the walk. On the first item, processPendingPurchases
            // catches it.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            ConsumeCallback consumeCallback = new ConsumeCallback(this, 2, actionType, false);
            if (isBillingConnected() && getBillingClient() != null) {
                getBillingClient().acknowledgePurchase(params, consumeCallback::handlePurchase2);
            }
        }
    }


    /**
     * Shows the multiple-subscriptions notice with a manage-subscriptions button. isProcessing
     * stays set while the notice is up, and is cleared when the activity is invalid.
     */
    public final void showManageSubscriptionDialog() {

        if (!(ContextUtils.isValidContext(activity
        ))) {
            isProcessing = false;
        } else {
            isProcessing = true;
            MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                    activity.getString(com.planner.journal.R.string.multi_payment_dialog_title),
                    activity.getString(com.planner.journal.R.string.multi_payment_dialog_msg),
                    activity.getString(com.planner.journal.R.string.btn_manage_subs), "");
            dialog.listener = new DismissListener(this, 5)::onClick;
            if (ContextUtils.isValidContext(activity
            )) {
                // The dialog is built straight from the fragment's onCreateDialog and shown,
                // without a fragment transaction, so it does not survive the activity being
                // recreated.
                Dialog createdDialog = dialog.onCreateDialog(activity);
                if (createdDialog != null) createdDialog.show();
            }
        }
    }

    /**
     * Returns true only when connected and the subscriptions feature check returns code 0.
     */
    public final boolean isSubscriptionSupported() {
        boolean connected = isBillingConnected();
        boolean hasSupport = false;
        if (!connected) {
            return false;
        }
        // Any non-zero code from the feature check gives false, for example -2 when the feature is
        // not supported.
        BillingResult supportResult = getBillingClient().isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);

        return supportResult.getResponseCode() == 0 ? true : hasSupport;
    }

    /**
     * Both strings start as "", so this is true until the types are set. buildSkuLists and
     * queryPurchases test the in-app and subs types before it.
     */
    public final boolean isPlayPassType() {
        return currentType.equals(playPassType);
    }

    /**
     * An exact, case-sensitive match against list four. An empty or null list, or a null
     * productId, gives false.
     */
    public final boolean isInSubsListFour(String productId) {
        ArrayList skuFour = subsSkuListFour;
        if (skuFour != null && !skuFour.isEmpty()) {
            for (String item : (ArrayList<String>) skuFour) {
                if (item.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same exact match, against list three.
     */
    public final boolean isInSubsListThree(String productId) {
        ArrayList skuThree = subsSkuListThree;
        if (skuThree != null && !skuThree.isEmpty()) {
            for (String item : (ArrayList<String>) skuThree) {
                if (item.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same exact match, against list two.
     */
    public final boolean isInSubsListTwo
            (String productId) {
        ArrayList skuTwo = subsSkuListTwo;
        if (skuTwo != null && !skuTwo.isEmpty()) {
            for (String item : (ArrayList<String>) skuTwo) {
                if (item.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same exact match, against list one.
     */
    public final boolean isInSubsListOne
            (String productId) {
        ArrayList skuOne = subsSkuListOne;
        if (skuOne != null && !skuOne.isEmpty()) {
            for (String item : (ArrayList<String>) skuOne) {
                if (item.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves the acknowledgement walk on, or ends it. Example: with purchaseCount 3, index 0
     * advances to 1 and index 1 to 2, and index 2 satisfies 2 >= 3 - 1, so the walk hides the
     * loader, clears the gate and reports a copy of purchaseList.
     */
    public final void advancePurchaseIndex
            (boolean consumeSuccess, SyncTrigger actionType) {
        int index = currentPurchaseIndex;
        if (index >= purchaseCount - 1) {
            hideLoadingDialog();
            isProcessing = false;
            if (callback != null) {
                if (purchaseList == null) {
                    purchaseList = Collections.synchronizedList(new ArrayList());
                }
                synchronized (purchaseList) {
                    List links = Collections.synchronizedList(new ArrayList(purchaseList));
                    callback.queryPages(links, actionType);
                }
            }
            pendingAction = SyncTrigger.AUTO_SYNC_BY_PLAYSTORE;
            return;
        }
        index++;
        currentPurchaseIndex = index;
        consumeNextPurchase(actionType);
    }

    /**
     * Asks the user to confirm a purchase using dialogTitle, dialogMessage and the OK and CANCEL
     * buttons. DesignNameStore receives the button choice together with the purchase.
     */
    public final void showPurchaseConfirmDialog(PurchaseHistory purchaseHistory) {
        isProcessing = true;
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(this.dialogTitle, this.dialogMessage, "OK", "CANCEL");
        messageDialogFragment.listener = new DesignNameStore(2, this, purchaseHistory);
        if (isContextAlive(this.activity)) {
            Dialog dialog = messageDialogFragment.onCreateDialog(this.activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Shows the loading progress dialog on the UI thread when the activity is still alive.
     */
    public final void showLoadingDialog() {
        try {
            if (!isContextAlive(activity) || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            // runOnUiThread lets callers on any thread show the loader. ProgressDialogTask does
            // the work, with a different kind than hideLoadingDialog passes.
            activity.runOnUiThread(new ProgressDialogTask(this, 1));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Hides the loader on the UI thread. It does nothing once the activity is gone, and any
     * failure is only printed.
     */
    public final void hideLoadingDialog() {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
            if (!(!isContextAlive(activity) || activity.isDestroyed() || activity.isFinishing())) activity.runOnUiThread(new ProgressDialogTask(this, 0));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns a copy of the subscription offers for productId. The list is empty when the product
     * is unknown or has no subscription offers, as with one-time products.
     */
    public final ArrayList getProductDetailsList(String productId) {
        if (!(productDetailsMap == null || productDetailsMap.size() <= 0) && !(productDetailsMap.get(productId) == null
        )) {
            ProductDetails details = (ProductDetails) productDetailsMap.get(productId);
            if (!(details == null)) {
                List offerDetails = details.getSubscriptionOfferDetails();
                if (!(offerDetails == null)) {
                    return new ArrayList(offerDetails);
                }
            }
        }
        return new ArrayList();
    }

    /**
     * The product ids known from details queries, in HashMap order, as a new list that callers may
     * change.
     */
    public final
    ArrayList getProductIds() {
        ArrayList productIds = new ArrayList();
        if (!(productDetailsMap == null || productDetailsMap.size() <= 0
        )) {
            productIds.addAll(productDetailsMap.keySet());
        }
        return productIds;
    }

    /**
     * Names the client's connection states 0 to 3. With no client, or any other value, it returns
     * "NULL".
     */
    public final String getConnectionState() {
        String connectionState = "NULL";
        if (getBillingClient() != null) {
            int state = getBillingClient().getConnectionState();
            if (state == 0) {
                return "DISCONNECTED";
            }
            if (state == 1) {
                return "CONNECTING";
            }
            if (state == 2) {
                return "CONNECTED";
            }
            if (state == 3) {
                return "CLOSED";
            }
        }
        return connectionState;
    }

    /**
     * Connects the billing client. While it connects isProcessing is set, and the loader shows when
     * showLoader is true; the setup callback (AbstractOption) clears the flag and, when the setup
     * succeeded, queries the products for actionType.
     */
    public final void startConnection(boolean showLoader, SyncTrigger actionType) {
        // There is no client without a live context. In that case nothing starts and isProcessing
        // keeps its value.
        BillingClient client = getBillingClient();
        if (client == null) {
            return;
        }
        isProcessing = true;
        if (showLoader) {
            showLoadingDialog();
        }
        client.startConnection(new AbstractOption(actionType, 0, this, false));
    }

    /**
     * Only state 2 (CONNECTED) counts, so a connecting or closed client is treated as not
     * connected.
     */
    public final boolean isBillingConnected() {
        // No client could be created, so there is no connection
        if (getBillingClient() == null) {
            return false;
        }
        int connectionState = -1;
        if (getBillingClient() != null) {
            connectionState = getBillingClient().getConnectionState();
        }
        return connectionState == 2;
    }

    /**
     * Creates the billing client lazily, only while context is alive; otherwise this can return
     * null. Purchase updates are routed to DismissListener2.onSyncResult, and pending one-time purchases are
     * enabled because the builder rejects a client without them.
     */
    public final BillingClient getBillingClient() {
        // The client is built once and reused. After disconnect sets it to null, the next call
        // builds a fresh client that is not yet connected.
        if (billingClient == null && isContextAlive(context)) {
            DismissListener2 purchasesListener = new DismissListener2(this, 8);
            billingClient = BillingClient.newBuilder(context)
                    .setListener((result, purchases) -> purchasesListener.onSyncResult(result, purchases == null ? null : toPurchaseHistory(purchases)))
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
        return billingClient;
    }

    /**
     * The same exact match, against list six.
     */
    public final boolean isInSubsListSix(String productId) {
        ArrayList skuSix = subsSkuListSix;
        if (skuSix != null && !skuSix.isEmpty()) {
            for (String item : (ArrayList<String>) skuSix) {
                if (item.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same exact match, against list seven.
     */
    public final boolean isInSubsListSeven
            (String productId) {
        ArrayList skuSeven = subsSkuListSeven;
        if (skuSeven != null && !skuSeven.isEmpty()) {
            for (String item : (ArrayList<String>) skuSeven) {
                if (item.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same exact match, against list eight.
     */
    public final boolean isInSubsListEight(String productId) {
        ArrayList skuEight = subsSkuListEight;
        if (skuEight != null && !skuEight.isEmpty()) {
            for (String item : (ArrayList<String>) skuEight) {
                if (item.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same exact match, against list five.
     */
    public final boolean isInSubsListFive
            (String productId) {
        ArrayList skuFive = subsSkuListFive;
        if (skuFive != null && !skuFive.isEmpty()) {
            for (String item : (ArrayList<String>) skuFive) {
                if (item.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether the seasonal subscription offers pricing phases, which marks the user as eligible for a free trial.
     */
    public final boolean isUserEligibleForFreeTrial2
            (Activity activity) {
        // The offer comes from DateFormatter.getValidFreeTrialPlan for seasonalSubsSku. Any
        // non-empty pricing phase list counts as eligible.
        ProductDetails.SubscriptionOfferDetails offerInfo =
                DateFormatter.getValidFreeTrialPlan(seasonalSubsSku, "PURCHASE_FREE_TRIAL_SCREEN_Billing"
                        , "> isUserEligibleForFreeTrial() \n", activity);
        if (!(offerInfo == null)) {
            ProductDetails.PricingPhases pricingPhases = offerInfo.getPricingPhases();
            if (!(pricingPhases == null)) {
                List pricingPhaseList = pricingPhases.getPricingPhaseList();
                if (!(pricingPhaseList == null) && !(pricingPhaseList.isEmpty())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each plan getter returns the student id when isStudentIap is set, and the standard id
     * otherwise. For example, monthly gives inAppSkuGamma to students and monthlySubsSku to
     * everyone else.
     */
    public final String getMonthlySku() {
        if (isStudentIap) {
            return inAppSkuGamma;
        }
        return monthlySubsSku;
    }

    public final String getQuarterlySku() {
        if (isStudentIap) {
            return subsSkuEta;
        }
        return subsSkuDelta;
    }

    public final String getSecondarySubsSku() {
        if (isStudentIap) {
            return subsSkuTheta;
        }
        return subsSkuEpsilon;
    }

    public final String getSeasonalSku() {
        if (isStudentIap) {
            return subsSkuIota;
        }
        return subsSkuZeta;
    }

    /**
     * The free-trial yearly plan (seasonalSubsSku, FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID): the
     * free-trial sheet's twelve-month row, whose trial phase the sheet's trial line and
     * isUserEligibleForFreeTrial2 read. getSeasonalSku is the offers' twelve-month plan.
     */
    public final String getSeasonalSubsSku() {
        return seasonalSubsSku;
    }

    /**
     * For students, an active trial offer keeps the standard id. Otherwise billing support, a
     * disabled free-trial cache or trial eligibility gives altInAppSku, and a student with none of
     * these still gets primaryInAppSku.
     */
    public final String getInAppSku() {
        if (isStudentIap) {
            if (isTrialOfferActive()) {
                return primaryInAppSku;
            }
            if (AppPreferences.getInstance().isBillingSupported()) {
                return altInAppSku;
            }
            if (!CacheHelper.getFreeTrialCache().isEnabled()) {
                return altInAppSku;
            }
            if (isUserEligibleForFreeTrial2
                    (activity)) {
                return altInAppSku;
            }
        }
        return primaryInAppSku;
    }

    public final String getInAppSkuAlt() {
        if (isStudentIap) {
            return inAppSkuDelta;
        }
        return yearlySubsSku;
    }

    /**
     * Follows the same decision order as getInAppSku, choosing between lifetimeSubsSku and
     * inAppSkuEpsilon.
     */
    public final String getInAppLifetimeSku() {
        if (isStudentIap) {
            if (getInstance().isTrialOfferActive()) {
                return lifetimeSubsSku;
            }
            if (AppPreferences.getInstance().isBillingSupported()) {
                return inAppSkuEpsilon;
            }
            if (!CacheHelper.getFreeTrialCache().isEnabled()) {
                return inAppSkuEpsilon;
            }
            if (isUserEligibleForFreeTrial2
                    (activity)) {
                return inAppSkuEpsilon;
            }
        }
        return lifetimeSubsSku;
    }

    /**
     * Works like getInAppSku without the trial-offer step. Students get inAppSkuBeta when billing
     * is supported, the free-trial cache is off, or they are trial eligible.
     */
    public final String getPrimarySubsSku() {
        if (isStudentIap) {
            if (AppPreferences.getInstance().isBillingSupported()) {
                return inAppSkuBeta;
            }
            if (!CacheHelper.getFreeTrialCache().isEnabled()) {
                return inAppSkuBeta;
            }
            if (isUserEligibleForFreeTrial2
                    (activity)) {
                return inAppSkuBeta;
            }
        }
        return primarySubsSku;
    }

    /**
     * The store's purchases as the app keeps them (original JSON and signature), as PurchaseRecord:
     * the sheets' purchase handlers (DispatchTask) read each one as a PurchaseRecord.
     */
    public static List toPurchaseHistory(List<Purchase> purchases) {
        // Items whose JSON fails to parse are skipped, so the result can be shorter than the
        // input.
        List list = new ArrayList();
        for (Purchase purchase : purchases) {
            try {
                list.add(new PurchaseRecord(purchase.getOriginalJson(), purchase.getSignature()));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /** Names other screens call the members above by. */
    public final void showMultipleSubscriptionsNotice() { showManageSubscriptionDialog(); }
    /**
     * Both notice names open the same manage-subscriptions dialog and set isProcessing while it
     * shows.
     */
    public final void reportDuplicatePurchases() { showManageSubscriptionDialog(); }
    /**
     * This runs the product-details path of queryPurchases, not the owned-purchase query.
     */
    public final void queryInventory(boolean showLoader, SyncTrigger actionType) { queryPurchases(showLoader, actionType); }
    public final boolean isClientReady() { return isBillingConnected(); }
    /**
     * Weekly maps to getPrimarySubsSku, monthly to getMonthlySku, six-monthly to getInAppSkuAlt
     * and twelve-monthly to getInAppLifetimeSku, so each follows isStudentIap.
     */
    public final String getWeeklyProductId() { return getPrimarySubsSku(); }
    public final String getMonthlyProductId() { return getMonthlySku(); }
    public final String getSixMonthlyProductId() { return getInAppSkuAlt(); }
    public final String getTwelveMonthlyProductId() { return getInAppLifetimeSku(); }

    /** Opens the store's subscription page for the owned product (openCustomTab), as the paywalls call it. */
    public void openSubscriptionPage(Activity activity, Uri uri) {
        openCustomTab(activity, uri);
    }

    /** Opens a store link for the owned product (openCustomTab), as the paywalls call it. */
    public void openUri(Activity activity, Uri uri) {
        openCustomTab(activity, uri);
    }

    /** A billing retry hides the loading dialog (hideLoadingDialog), as the twin sheet's retry does. */
    public final void retryBilling() {
        hideLoadingDialog();
    }

    /** resetState under the name the onboarding screen calls after its answers are sent. */
    public final void refreshState() {
        resetState();
    }

    /**
     * A launched purchase flow (purchaseLaunched) reported its purchases: the loader shows while
     * they are acknowledged, as a query with its loader does; processPendingPurchases hides it
     * when the acknowledgements are done.
     */
    public final void onRestoreReset() {
        showLoadingDialog();
    }

    /** A restore, as the running paywalls start one: the purchases queried again with the loader, tagged RESTORE. */
    public final void restore() {
        queryInAppPurchases(true, SyncTrigger.RESTORE);
    }

    /**
     * Ends the billing connection when a purchase sheet goes away and drops the client, so
     * getBillingClient builds and connects a new one only when later code asks for it.
     */
    public final void disconnect() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /** A subscription upgrade from an owned plan, under the purchase sheet's name (startPurchaseFlowWithOldSku). */
    public final void launchSubscriptionWithOffer(Activity activity, String productType, String productId, String offerToken,
                                                  String oldSkuToken, SyncTrigger actionType, PlanType planType, String productName) {
        startPurchaseFlowWithOldSku(activity, productType, productId, offerToken, oldSkuToken, actionType, planType, productName);
    }

    /** A subscription purchase, under the purchase sheet's name (startPurchaseFlow). */
    public final void launchSubscription(Activity activity, String productType, String productId, String offerToken,
                                         SyncTrigger actionType, PlanType planType, String productName) {
        startPurchaseFlow(activity, productType, productId, offerToken, actionType, planType, productName);
    }

    /**
     * Marks whether a billing query is in flight (isProcessing), as a purchase sheet reports a
     * finished product-details query; queryPurchases starts no new query while it is set.
     */
    public final void setQueryRunning(boolean running, SyncTrigger actionType) {
        isProcessing = running;
    }

    /**
     * Whether the scholarship offer's twelve-month plan is the offers product rather than the
     * scholarship one: the trial-offer state (isTrialOfferActive), which OfferDialogFragment reads
     * at the same step, under the name ScholarshipFragment calls.
     */
    public final boolean useOffersTwelveMonthly() {
        return isTrialOfferActive();
    }

    /**
     * The paywall composition cached for {@code key} (a user segment or campaign; null when none),
     * read from the network cache as the twin paywalls read it (CacheHelper.getCachedComposition),
     * under the name the purchase sheet's default-plan step calls.
     */
    public final PaywallConfig getPlanConfig(String key) {
        return CacheHelper.getNetworkCache().getCachedComposition(key);
    }

    /**
     * Marks whether a billing query is in flight (as setQueryRunning), under the name the purchase
     * sheet calls once its product details arrived.
     */
    public final void handleBillingResponse(boolean running, com.android.billingclient.api.BillingResult result) {
        isProcessing = running;
    }

    /**
     * The free-trial config (CacheHelper's; null when none), which the purchase sheet asks before
     * it schedules a trial reminder, as PurchaseBottomSheet2 reads it at the same step.
     */
    public final ActivePurchase getCurrentPurchase() {
        return CacheHelper.getFreeTrialCache().getFreeTrialConfig();
    }


    /**
     * The marketplace tab's names for the same calls: it registers again as the billing listener
     * before a purchase (initialize), refreshes the product lists once it knows the templates'
     * product ids (buildSkuLists, as its background load does), syncs the purchases (queryPurchases)
     * and buys a template's one-time product (startPurchaseFlow).
     */
    public final void expandBottomSheet(PurchaseListener listener, Activity activity, boolean isFirstTime) {
        initialize(listener, activity, isFirstTime);
        // A first-time initialize clears the listener (resetState): set it again, as the tab's own
        // registration does, so the buy's result (onPurchaseSuccess) reaches the tab.
        callback = listener;
    }

    public final void refreshPurchases() {
        buildSkuLists();
        // The cached details answer only for the products asked before; without them the next
        // sync (queryPurchases) asks the store for the rebuilt lists.
        if (inAppDetails != null) {
            inAppDetails.clear();
        }
    }

    /**
     * Like queryInventory, this runs the product-details path with the given loader flag and
     * trigger.
     */
    public final void sync(boolean showLoader, SyncTrigger actionType) {
        queryPurchases(showLoader, actionType);
    }

    /**
     * Goes through startPurchaseFlow, so it also takes the path without a subscription
     * replacement.
     */
    public final void purchaseProduct(Activity activity, String productType, String productId,
                                      String offerToken, SyncTrigger actionType, PlanType planType, String productName) {
        startPurchaseFlow(activity, productType, productId, offerToken, actionType, planType, productName);
    }

    /**
     * The Application's step between loading the product ids and the first connection: builds the
     * product lists from those ids (buildSkuLists), so that the INITIAL_SYNC's product query, and
     * every later one that reads them, has the products to ask for. Without it the lists stay null
     * and every query ends in "List<QueryProductDetailsParams.Product> = NULL || 0". The two lists
     * are created here (synchronized, like the purchase lists) because nothing else creates them
     * and buildInAppSkuList/buildSubsSkuList only refill an existing list.
     */
    public final void loadCachedPurchases() {
        if (inAppSkuList == null) {
            inAppSkuList = Collections.synchronizedList(new ArrayList());
        }
        if (subsSkuList == null) {
            subsSkuList = Collections.synchronizedList(new ArrayList());
        }
        buildSkuLists();
    }

    /** Set when the main screen has asked once for the store's in-app messages (ActionTask2 kind 26). */
    public boolean inAppMessageEnabled;

    /**
     * First step of a restore on the main screen and the offer sheet: consumes the purchased
     * single-template (extra in-app) products of the list, as consumePendingPurchases does; the
     * twin restore flow calls that one at the same place.
     */
    public final void verifyPurchases(List purchases, Activity activity) {
        consumePendingPurchases(purchases, activity);
    }

    /** Reads the student flag from the restored purchases, as updateStudentIapFromPurchases does. */
    public final void setPurchases(List purchases) {
        updateStudentIapFromPurchases(purchases);
    }

    /** A pending (state 2) purchase found on restore: the confirm dialog, as the twin flows show. */
    public final void handlePendingPurchase(PurchaseInfo purchase) {
        showPurchaseConfirmDialog((PurchaseHistory) purchase);
    }

    /** Whether the activity is still usable (isContextAlive). */
    public static boolean isActivityAlive(Activity activity) {
        return isContextAlive(activity);
    }


    /**
     * The product details for the sheet that called, with the loader when showLoader: from the
     * cache when it is complete, else a fresh query (queryPurchases), under the name the
     * comparison and offer paywalls call on attach and resume.
     */
    public final void queryProductDetails(boolean showLoader, SyncTrigger actionType) {
        queryPurchases(showLoader, actionType);
    }
}
