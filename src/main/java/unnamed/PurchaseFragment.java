/*
 * Runs a bottom-sheet purchase screen that decides whether a purchase tap should open the Play
 * Store subscription page for an already-owned product or start a new purchase. It reads the
 * stored purchase JSON from AppPreferences to find owned product ids, and compares product ids
 * against the many SKU string fields to judge whether a subscription period still holds. It logs
 * paired analytics events for the purchase click and for a later failure, linked through
 * purchaseClickLogged. It picks a header image by the billing-supported flag. On resume, when that
 * flag has changed, it re-runs onResume on every visible fragment and on known host activities.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Gets billing callbacks through PurchaseListener and lifecycle callbacks through
 * LifecycleListener. Most UI fields are public and unset here, so every method that touches them
 * checks that the host is alive and the fragment is added first.
 */
public class PurchaseFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    public static int instanceCount;
    public CardView cardView1;
    public TextView textView1;
    public PlanDetails planDetails;
    public CardView cardView2;
    public TextView textView2;
    public LottieAnimationView animationView;
    public TextView textView3;
    public LinearLayout linearLayout1;
    public TextView textView4;
    public TextView textView5;
    public LinearLayout linearLayout2;
    public int number1;
    public TextView textView6;
    public TextView textView7;
    public LinearLayout linearLayout3;
    public TextView textView8;
    public TextView textView9;
    public LinearLayout linearLayout4;
    public TextView textView10;
    public TextView textView11;
    public BitmapPool helper;
    public RelativeLayout relativeLayout1;
    public TextView textView12;
    public GradientDrawable gradientBackground;
    public RelativeLayout relativeLayout2;
    public View divider;
    public RelativeLayout relativeLayout3;
    public TextView textView13;
    public View rootView;
    public RelativeLayout relativeLayout4;
    public ImageView imageView1;
    public DecimalFormat priceFormat;
    public Activity hostActivity;
    public RelativeLayout relativeLayout5;
    public FragmentActivity hostFragmentActivity;
    public RelativeLayout relativeLayout6;
    public BillingHelper billingHelper;
    public RelativeLayout relativeLayout7;
    public PurchaseRepository purchaseRepository;
    public LinearLayout linearLayout5;
    public LinearLayout linearLayout6;
    public LinearLayout linearLayout7;
    public boolean flag1;
    public LinearLayout linearLayout8;
    public LinearLayout linearLayout9;
    public TextView textView14;
    public TextView textView15;
    public TextView textView16;
    public TextView textView17;
    public TextView textView18;
    public TextView textView19;
    public TextView textView20;
    public ScrollView scrollView;
    public TextView textView21;
    public boolean flag2;
    public ImageView imageView2;
    public TextView textView22;
    public boolean flag3;
    public MaterialCardView materialCardView;
    public SubscriptionAdapter subscriptionAdapter;
    public ImageView headerImage;
    public TextView textView23;
    public CardView cardView3;
    public ImageView imageView3;
    public TextView textView24;
    public TextView textView25;
    public LinearLayout linearLayout10;
    public ImageView imageView4;
    public TextView textView26;
    public LinearLayout linearLayout11;
    public ImageView imageView5;
    public TextView textView27;
    public LinearLayout linearLayout12;
    public ImageView imageView6;
    public TextView textView28;
    public LinearLayout linearLayout13;
    public TextView textView29;
    public TextView textView30;
    public LinearLayout linearLayout14;
    public TextView textView31;
    public TextView textView32;
    public RelativeLayout relativeLayout8;
    public TextView textView33;
    public RelativeLayout relativeLayout9;
    public TextView textView34;
    public LinearLayout linearLayout15;
    public TextView textView35;
    public TextView textView36;
    public TextView textView37;
    public TextView textView38;
    public TextView textView39;
    public TextView textView40;
    public TextView textView41;
    public TextView textView42;
    public TextView textView43;
    public TextView textView44;
    public TextView textView45;
    public TextView textView46;
    public TextView textView47;
    public RelativeLayout relativeLayout10;
    public TextView textView48;
    public TextView textView49;
    public RelativeLayout relativeLayout11;
    public TextView textView50;
    public LinearLayout linearLayout16;
    public RelativeLayout relativeLayout12;
    public TextView textView51;
    public TextView textView52;
    public RelativeLayout relativeLayout13;
    public RelativeLayout relativeLayout14;
    public TextView textView53;
    public RelativeLayout relativeLayout15;
    public TextView textView54;
    public TextView textView55;
    public CardView cardView4;
    public TextView textView56;
    public Handler handler;
    public TextView textView57;
    public CardView cardView5;
    public TextView textView58;
    public RefreshRunnable2 pendingRunnable;
    public AnalyticsEvent purchaseEvent;
    public CardView cardView6;
    public TextView textView59;
    public Handler delayHandler;
    public int planLevel = 0;
    public String logTag = "PlanWiz";
    public String purchaseMessage = "";
    public String freeTrialText = "";
    /**
     * Every SKU field starts as "". isSubscriptionExpired rejects an empty productId before any
     * comparison, so a SKU field that was never filled in can never match.
     */
    public String weeklySku1 = "";
    public String monthlySku1 = "";
    public String sixMonthSku1 = "";
    public String yearlySku1 = "";
    public String yearlySku2 = "";
    public String value1 = "";
    public String value2 = "";
    public String value3 = "";
    public String value4 = "";
    public String weeklySku2 = "";
    public String monthlySku2 = "";
    public String sixMonthSku2 = "";
    public String yearlySku3 = "";
    public String monthlySku3 = "";
    public String sixMonthSku3 = "";
    public String yearlySku4 = "";
    public String monthlySku4 = "";
    public String sixMonthSku4 = "";
    public String yearlySku5 = "";
    public String monthlySku5 = "";
    public String sixMonthSku5 = "";
    public String yearlySku6 = "";
    /**
     * Final, raw-typed lists: the references never change, but their contents are not typed and
     * are not used by the methods shown.
     */
    public final ArrayList list1 = new ArrayList<>();
    public final ArrayList list2 = new ArrayList<>();
    public final ArrayList list3 = new ArrayList<>();
    public final ArrayList list4 = new ArrayList<>();
    public final ArrayList list5 = new ArrayList<>();
    public final ArrayList list6 = new ArrayList<>();
    public final ArrayList list7 = new ArrayList<>();
    public final ArrayList list8 = new ArrayList<>();
    public String value5 = "";
    public String value6 = "";
    public String value7 = "";
    public String value8 = "";
    public String value9 = "";
    /**
     * selectedPlan, currentPlan and alternatePlan all start as "", so
     * selectedPlan.equals(currentPlan) is true until one of them is assigned. In that default
     * state, checkSubscriptionState takes the purchase path and the logging methods report
     * getCurrentProductId().
     */
    public String selectedPlan = "";
    public String value10 = "";
    public String alternatePlan = "";
    public String currentPlan = "";
    public String value11 = "";
    public String value12 = "";
    public String value13 = "";
    public String value14 = "";
    public String value15 = "";
    /**
     * Cleared only when checkSubscriptionState finds the current product already owned and
     * auto-renewing, just before it opens the manage-subscription page.
     */
    public boolean purchaseInProgress = false;
    public boolean flag4 = true;
    public String value16 = "";
    public String value17 = "";
    public String value18 = "";
    public String value19 = "";
    public String value20 = "";
    public String value21 = "";
    public String value22 = "";
    public String value23 = "";
    public String value24 = "";
    public String value25 = "";
    public String value26 = "";
    public String value27 = "";
    public String value28 = "";
    public String value29 = "";
    public String value30 = "";
    public String value31 = "";
    public String value32 = "";
    public String value33 = "";
    public String value34 = "";
    public String value35 = "";
    public String value36 = "";
    public String value37 = "";
    public String value38 = "";
    public String value39 = "";
    public String value40 = "";
    public String value41 = "";
    public String value42 = "";
    public String value43 = "";
    public String value44 = "";
    public String value45 = "";
    public String value46 = "";
    public String value47 = "";
    public String value48 = "";
    public String value49 = "";
    public String value50 = "";
    public String value51 = "";
    public String value52 = "";
    public boolean flag5 = true;
    public int number2 = 0;
    public long timeMillis = 0L;
    public String value53 = "";
    /**
     * Last billing-supported value seen by handleResumeState. It starts false, so the first resume
     * with billing supported counts as a change and triggers the refresh.
     */
    public boolean lastBillingSupported = false;
    public String openFrom = "";
    public String entryAction = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean flag6 = false;
    /**
     * Set by logPurchaseClick and cleared by logPurchaseFailure, so at most one failure event is
     * logged per logged click.
     */
    public boolean purchaseClickLogged = false;
    public int selectedIndex = -1;
    public boolean flag7 = false;
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    /**
     * headerImageUrl is shown when billing is unsupported and billingHeaderImageUrl when it is
     * supported. If the chosen one is null or empty, loadHeaderImage loads nothing.
     */
    public String headerImageUrl = "";
    public String billingHeaderImageUrl = "";
    public String value54 = "";
    public String value55 = "";
    public String value56 = "";
    public String value57 = "";
    public String value58 = "";
    public String value59 = "";
    public String value60 = "";
    public String value61 = "";
    public String value62 = "";
    public String value63 = "";
    public String value64 = "";
    public String value65 = "";
    public String value66 = "";
    public String analyticsName = "";
    public String value67 = "";
    public String value68 = "";
    public String value69 = "";
    /**
     * Set true on every call to checkSubscriptionState, even when the host is not alive and
     * nothing else happens.
     */
    public boolean manageSubscriptionRequested = false;
    public boolean flag8 = false;
    public boolean flag9 = false;
    public boolean flag10 = false;
    public boolean flag11 = false;
    public String value70 = "";
    public String value71 = "";

    /**
     * Opens url in a custom tab with the page title shown and the URL bar hiding on scroll. It
     * does nothing when the context is not alive. Play Store links go to the Play Store app if it
     * is installed; every other link goes to Chrome if installed, and otherwise to whatever
     * handler the system picks.
     */
    public static void openCustomTabUrl(final Activity context, final String url) {
        if (AppUtils2.isContextAlive(context)) {
            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setShowTitle(true);
            customTabsIntent.enableUrlBarHiding();

            // toolbar color of the custom tab
            int colorBlue = ColorCompat.getColor(context, R.color.colorStart) | 0xff000000;
            customTabsIntent.setToolbarColor(colorBlue);

            CustomTabsIntent customTabs = customTabsIntent.build();
            Intent mIntent = customTabs.intent;

            Uri videoUrl = Uri.parse(url);

            Objects.toString(videoUrl);

            // Only plain http or https Play Store URLs get this path. If the Play Store app is
            // missing, the code falls through to the Chrome check below instead of returning.
            if (url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) {
                if (AppUtils2.isPackageInstalled(context.getPackageManager(), "com.android.vending")) {
                    mIntent.setPackage("com.android.vending");
                    customTabs.launchUrl(context, videoUrl);
                    return;
                }
            }

            // With no Chrome installed, the intent keeps no package, so the launch uses the
            // system's default choice.
            if (!AppUtils2.isPackageInstalled(context.getPackageManager(), "com.android.chrome")) {
                customTabs.launchUrl(context, videoUrl);
                return;
            }

            mIntent.setPackage("com.android.chrome");
            customTabs.launchUrl(context, videoUrl);
        }
    }

    /**
     * Returns the first product id in the stored purchase that is neither null nor empty. It
     * returns "" when billing is unsupported, no purchase detail is stored, the purchase check is
     * skipped, parsing fails, or no id qualifies. For example, ids [null, "", "a"] give "a".
     */
    public static String firstValidSkuFromPurchase() {
        boolean isBillingSupported = AppPreferences.getInstance().isBillingSupported();
        String productId1 = "";

        if (isBillingSupported && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchaseCheckSkipped()) {

            PurchaseInfo purchaseInfo;
            try {
                // The stored JSON is deserialized into PurchaseInfo. Any exception, whether JsonSyntaxException or
                // otherwise, is printed and leaves purchaseInfo null, so bad JSON returns ""
                // instead of throwing.
                Gson gson = JsonUtils.getGson();
                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                purchaseInfo = (PurchaseInfo) gson.fromJson(purchasedDetail, PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable th) {
                th.printStackTrace();
                purchaseInfo = null;
            }

            if (purchaseInfo != null && GsonProvider.getProductCount(purchaseInfo) > 0) {
                Iterator iterator = BundleUtils2.productIdIterator(purchaseInfo);
                while (iterator.hasNext()) {
                    String id = (String) iterator.next();
                    if (id != null && id.length() > 0) {
                        productId1 = id;
                        break;
                    }
                }
            }
        }
        return productId1;
    }

    /**
     * Uses the same gates and parsing as firstValidSkuFromPurchase, but returns the stored
     * subscription SKU directly. Null, empty and every failure case all become "".
     */
    public static String subscriptionSkuFromPurchase() {
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchaseCheckSkipped()) {

            PurchaseInfo purchaseInfo;
            try {
                Gson gson = JsonUtils.getGson();
                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                purchaseInfo = (PurchaseInfo) gson.fromJson(purchasedDetail, PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable th) {
                th.printStackTrace();
                purchaseInfo = null;
            }

            if (purchaseInfo != null && purchaseInfo.getSubscriptionSku() != null && !purchaseInfo.getSubscriptionSku().isEmpty()) {
                return purchaseInfo.getSubscriptionSku();
            }
        }
        return "";
    }

    /**
     * Appends visible fragments depth-first, each parent before its own children. Children of an
     * invisible fragment are never visited, even if they are visible themselves. Any Throwable
     * stops the walk but keeps what was already added to fragments.
     */
    public static void collectVisibleFragments(List<Fragment> fragmentsList, ArrayList<Fragment> fragments) {
        try {
            if (fragmentsList != null && !fragmentsList.isEmpty()) {
                for (int i = 0; i < fragmentsList.size(); i++) {
                    Fragment fragment = fragmentsList.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        fragments.add(fragment); // Add the visible fragment to the list

                        // Recursively check child fragments
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            // Recurses into the child manager's list from getFragments(), sharing the same
                            // output list, so nested visible fragments end up in one flat list.
                            collectVisibleFragments(childFragmentManager.getFragments(), fragments);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Calendar fields used below: 1 = YEAR, 2 = MONTH, 4 = WEEK_OF_MONTH
    public final Boolean isSubscriptionExpired(String productId, Long expiryDate) {
        // expiryDate is unboxed here, so it must not be null. A zero expiry, or a null or empty
        // productId, returns FALSE without any date work. The result is TRUE only when a matching
        // period check says the period has not elapsed.
        if (expiryDate.longValue() != 0L && productId != null && !productId.equals("")) {
            Date expireAt = new Date(expiryDate.longValue());
            Date current = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar c = Calendar.getInstance();
            c.setTime(expireAt);
            // Exact matches against the SKU fields are tried before the pattern-based contains
            // checks. An id equal to a configured field therefore always uses that field's period,
            // even if a contains check would also match it.
            if (productId.equals(monthlySku1) || productId.equals(monthlySku2) || productId.equals(monthlySku3)
                    || productId.equals(monthlySku4) || productId.equals(monthlySku5)) {
                return !BundleUtils2.isPeriodElapsed(c, 2, 1, sdf, current);
            }
            if (productId.equals(sixMonthSku1) || productId.equals(sixMonthSku2) || productId.equals(sixMonthSku3)
                    || productId.equals(sixMonthSku4) || productId.equals(sixMonthSku5)) {
                return !BundleUtils2.isPeriodElapsed(c, 2, 6, sdf, current);
            }
            if (productId.equals(yearlySku1) || productId.equals(yearlySku3) || productId.equals(yearlySku4)
                    || productId.equals(yearlySku5) || productId.equals(yearlySku6) || productId.equals(yearlySku2)) {
                return !BundleUtils2.isPeriodElapsed(c, 1, 1, sdf, current);
            }
            // Weekly SKUs are handled inline by adding one week to the expiry and returning TRUE
            // while that moment is not before now. For example, expiry Monday 10:00 becomes next
            // Monday 10:00: checked the Sunday between, the result is TRUE; checked the Tuesday
            // after, it is FALSE.
            if (productId.equals(weeklySku1) || productId.equals(weeklySku2)) {
                c.add(4, 1);
                return !c.getTime().before(current);
            }
            // The pattern checks run in this fixed order and the first match decides the period,
            // so an id matching several patterns takes the earliest one.
            if (containsPlusSku(productId)) {
                return !BundleUtils2.isPeriodElapsed(c, 1, 1, sdf, current);
            }
            if (containsSubSku(productId)) {
                return !BundleUtils2.isPeriodElapsed(c, 2, 1, sdf, current);
            }
            if (containsLiteSku(productId)) {
                return !BundleUtils2.isPeriodElapsed(c, 2, 6, sdf, current);
            }
            if (containsProSku(productId)) {
                return !BundleUtils2.isPeriodElapsed(c, 4, 1, sdf, current);
            }
            if (containsYearlySku(productId)) {
                return !BundleUtils2.isPeriodElapsed(c, 1, 1, sdf, current);
            }
            if (containsPromoSku(productId)) {
                return !BundleUtils2.isPeriodElapsed(c, 2, 1, sdf, current);
            }
            if (containsTrialSku(productId)) {
                return !BundleUtils2.isPeriodElapsed(c, 2, 6, sdf, current);
            }
            if (containsLifetimeSku(productId)) {
                return !BundleUtils2.isPeriodElapsed(c, 4, 1, sdf, current);
            }
            // A product id that matches no field and no pattern is reported as FALSE.
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    /**
     * Decides what a purchase tap on the current plan does. If the stored purchase's first valid
     * id equals the current product id, it opens the Play Store subscriptions page for that SKU
     * and this package. Otherwise it starts a purchase, but only when the selected plan is the
     * current plan. Unlike the static helpers, it does not check whether billing is supported.
     */
    public final void checkSubscriptionState() {
        manageSubscriptionRequested = true;
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            PurchaseInfo purchaseInfo;
            try {
                Gson gson = JsonUtils.getGson();
                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                purchaseInfo = (PurchaseInfo) gson.fromJson(purchasedDetail, PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable th) {
                th.printStackTrace();
                purchaseInfo = null;
            }

            if (purchaseInfo != null) {
                String productId1 = "";

                if (GsonProvider.getProductCount(purchaseInfo) > 0) {
                    // The first non-empty id is taken here straight from getProductIds, with the
                    // same null and empty skipping as firstValidSkuFromPurchase.
                    Iterator iterator = purchaseInfo.getProductIds().iterator();
                    while (iterator.hasNext()) {
                        String id = (String) iterator.next();
                        if (id != null && id.length() > 0) {
                            productId1 = id;
                            break;
                        }
                    }
                }

                if (!productId1.isEmpty() && getCurrentProductId().equals(productId1)) {
                    // the current product is already owned: open its Play Store subscription page
                    if (purchaseInfo.isAutoRenewing() && AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        purchaseInProgress = false;
                        BillingManager.getInstance().openManageSubscription(hostActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentProductId() + "&package=" + hostActivity.getPackageName()));
                    } else if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        BillingManager.getInstance().openManageSubscription(hostActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentProductId() + "&package=" + hostActivity.getPackageName()));
                    }
                } else if (selectedPlan.equals(currentPlan)) {
                    purchaseSubscription(getCurrentProductId());
                }
            } else if (selectedPlan.equals(currentPlan)) {
                purchaseSubscription(getCurrentProductId());
            }
        }
    }

    /**
     * Chooses the image by the billing-supported flag. WorkLauncher gets 9 for the non-billing
     * image and 10 for the billing image. It relies on helper already existing; if helper is null,
     * the exception is swallowed by the catch and no image is loaded.
     */
    public final void loadHeaderImage() {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (headerImage != null) {
                        String url = headerImageUrl;
                        if (url != null && !url.isEmpty()) {
                            helper.loadImage(headerImage, headerImageUrl, new WorkLauncher(9));
                        }
                    }
                } else if (headerImage != null) {
                    String url = billingHeaderImageUrl;
                    if (url != null && !url.isEmpty()) {
                        helper.loadImage(headerImage, billingHeaderImageUrl, new WorkLauncher(10));
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Forwards the purchase update unchanged to handleValidationResult, which does all the
     * handling.
     */
    @Override
    public final void onPurchaseUpdate(SyncTrigger billingResult) {
        handleValidationResult(billingResult);
    }

    /**
     * Creates helper on first use with the host activity, so later calls reuse it. A null
     * imageView, a dead activity or a detached fragment makes the call do nothing.
     */
    public final void showImageResource(ImageView imageView, int resource) {
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && imageView != null) {
            if (helper == null) {
                helper = new BitmapPool(hostActivity, 10);
            }
            helper.loadResource(imageView, resource);
        }
    }

    /**
     * Appends a marker to a non-empty message and logs it under the "PURCHASE_SCREEN_V3" tag. UI
     * handling then runs on the main thread through UiRunnable, with billingResult and mode 0, but
     * only while the host is alive and the fragment is added.
     */
    @Override
    public final void onProductDetailsFailed(String message, SyncTrigger billingResult) {
        if (message != null && !message.isEmpty()) {
            message = message.concat("> onProductDetailsFailed() \n");
            AppUtils2.logBillingState(hostActivity, "PURCHASE_SCREEN_V3", message);
        }

        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new UiRunnable(this, billingResult, 0));
        }
    }

    /**
     * Logs nothing unless openFrom is set. Each optional key is added only when its value is
     * non-empty. The same bundle is sent twice through logPurchaseSuccess: once under a name built
     * from openFrom and once under "p_b_c_f_common". For example, openFrom "editor" gives
     * "purchase_btn_click_from_editor".
     */
    public final void logPurchaseClick() {
        if (openFrom != null && !openFrom.isEmpty()) {
            purchaseClickLogged = true;
            Bundle params = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                params.putString("is_from", isFrom);
            }
            if (templateId != null && !templateId.isEmpty()) {
                params.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                params.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                params.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                params.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                params.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                params.putString("search_text", searchText);
            }
            // currentPlan is tested first, so when both plan fields equal selectedPlan,
            // getCurrentProductId() is reported. When neither matches, no purchase_product_id key
            // is added.
            if (selectedPlan.equals(currentPlan)) {
                params.putString("purchase_product_id", getCurrentProductId());
            } else if (selectedPlan.equals(alternatePlan)) {
                params.putString("purchase_product_id", getProductId(4));
            }
            if (analyticsName != null && !analyticsName.isEmpty()) {
                params.putString("name", analyticsName);
            }
            String logName = "purchase_btn_click_from_" + openFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(params, logName);
            Analytics2.getDefaultInstance().logPurchaseSuccess(params, "p_b_c_f_common");
        }
    }

    /**
     * Needs both a non-empty openFrom and an earlier logged click. The flag is cleared before
     * logging, so a second failure without a new click logs nothing. It builds the same bundle as
     * logPurchaseClick and sends it under "purchase_failed_from_" plus openFrom, and under
     * "p_f_f_common".
     */
    public final void logPurchaseFailure() {
        if (openFrom != null && !openFrom.isEmpty() && purchaseClickLogged) {
            purchaseClickLogged = false;
            Bundle params = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                params.putString("is_from", isFrom);
            }
            if (templateId != null && !templateId.isEmpty()) {
                params.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                params.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                params.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                params.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                params.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                params.putString("search_text", searchText);
            }
            if (selectedPlan.equals(currentPlan)) {
                params.putString("purchase_product_id", getCurrentProductId());
            } else if (selectedPlan.equals(alternatePlan)) {
                params.putString("purchase_product_id", getProductId(4));
            }
            if (analyticsName != null && !analyticsName.isEmpty()) {
                params.putString("name", analyticsName);
            }

            String logName = "purchase_failed_from_" + openFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(params, logName);
            Analytics2.getDefaultInstance().logPurchaseSuccess(params, "p_f_f_common");
        }
    }

    /**
     * A "get_started" entry action only opens the business-card main screen, and only when the
     * host is the onboarding activity; the billing check is skipped in that case. Otherwise, if
     * the billing flag has changed since the last resume, the code refreshes the visible UI.
     */
    public final void handleResumeState() {
        if (entryAction != null && !entryAction.isEmpty() && entryAction.equals("get_started")) {
            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded() && hostFragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) hostFragmentActivity).openBusinessCardMain();
            }
        } else if (lastBillingSupported != AppPreferences.getInstance().isBillingSupported()) {
            // The new value is stored before refreshing, so each change triggers only one refresh,
            // even if a re-run onResume calls back into this method.
            lastBillingSupported = AppPreferences.getInstance().isBillingSupported();

            // Re-run onResume on every visible fragment after the billing state changed
            ArrayList<Fragment> fragments = new ArrayList<>();
            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded()) {

                FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {

                    List<Fragment> fragmentsList = fragmentManager.getFragments();

                    collectVisibleFragments(fragmentsList, fragments);
                }
            }

            // Calls onResume directly on each collected fragment, parents before their nested
            // children. This re-runs their resume logic without any real lifecycle change.
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.getTag();
                    fragment.onResume();
                }
            }
            // The host activity is re-resumed only if it is one of these known types. Each check
            // is separate, so a host of any other type is left unchanged.
            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded()) {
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
