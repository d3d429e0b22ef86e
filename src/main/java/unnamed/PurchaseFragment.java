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

import com.android.billingclient.api.ProductDetails;
import android.app.Dialog;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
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
import android.graphics.Color;
import android.os.Build;
import androidx.fragment.app.DialogFragment;
import android.os.Looper;
import android.view.animation.DecelerateInterpolator;
import android.view.Gravity;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.Arrays;
import android.view.LayoutInflater;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Gets billing callbacks through PurchaseListener and lifecycle callbacks through
 * LifecycleListener. Most UI fields are public and unset here, so every method that touches them
 * checks that the host is alive and the fragment is added first.
 */
@SuppressWarnings({"FieldCanBeLocal", "unchecked", "deprecation"})
public class PurchaseFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener, BillingCallback, SignInListener {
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
    public FilePicker billingHelper;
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
    public UpdateUserPreferencesInfo purchaseEvent;
    public CardView cardView6;
    public TextView textView59;
    public Handler delayHandler;
    public int planLevel = 0;
    public String logTag = "PlanWiz";
    public String purchaseMessage = "";
    public String freeTrialText = "";
    /**
     * The period SKU fields isSubscriptionExpired matches first; onCreate fills them with the
     * current plan ids (weekly, monthly, six-month, yearly: regular, student, offer, scholarship).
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

        if (isBillingSupported && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {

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

            if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                Iterator iterator = BundleUtils2.getProductIds(purchaseInfo);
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
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {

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

            if (purchaseInfo != null && purchaseInfo.getProductId() != null && !purchaseInfo.getProductId().isEmpty()) {
                return purchaseInfo.getProductId();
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
                return !BundleUtils2.isExpired(c, 2, 1, sdf, current);
            }
            if (productId.equals(sixMonthSku1) || productId.equals(sixMonthSku2) || productId.equals(sixMonthSku3)
                    || productId.equals(sixMonthSku4) || productId.equals(sixMonthSku5)) {
                return !BundleUtils2.isExpired(c, 2, 6, sdf, current);
            }
            if (productId.equals(yearlySku1) || productId.equals(yearlySku3) || productId.equals(yearlySku4)
                    || productId.equals(yearlySku5) || productId.equals(yearlySku6) || productId.equals(yearlySku2)) {
                return !BundleUtils2.isExpired(c, 1, 1, sdf, current);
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
                return !BundleUtils2.isExpired(c, 1, 1, sdf, current);
            }
            if (containsSubSku(productId)) {
                return !BundleUtils2.isExpired(c, 2, 1, sdf, current);
            }
            if (containsLiteSku(productId)) {
                return !BundleUtils2.isExpired(c, 2, 6, sdf, current);
            }
            if (containsProSku(productId)) {
                return !BundleUtils2.isExpired(c, 4, 1, sdf, current);
            }
            if (containsYearlySku(productId)) {
                return !BundleUtils2.isExpired(c, 1, 1, sdf, current);
            }
            if (containsPromoSku(productId)) {
                return !BundleUtils2.isExpired(c, 2, 1, sdf, current);
            }
            if (containsTrialSku(productId)) {
                return !BundleUtils2.isExpired(c, 2, 6, sdf, current);
            }
            if (containsLifetimeSku(productId)) {
                return !BundleUtils2.isExpired(c, 4, 1, sdf, current);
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
        // A plan row's tap only selects its plan (each row buys once, on Buy).
        if (rowTapSelectsOnly) {
            return;
        }
        manageSubscriptionRequested = true;
        // The buy was tried: a close now follows with the offer or survey (dismissAndProceed).
        showOfferOnDismiss = true;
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

                if (GsonProvider.countProducts(purchaseInfo) > 0) {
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
                        BillingManager.getInstance().openCustomTab(hostActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentProductId() + "&package=" + hostActivity.getPackageName()));
                    } else if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        BillingManager.getInstance().openCustomTab(hostActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentProductId() + "&package=" + hostActivity.getPackageName()));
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
                            helper.loadImage(headerImage, headerImageUrl, new ProductCallback(9));
                        }
                    }
                } else if (headerImage != null) {
                    String url = billingHeaderImageUrl;
                    if (url != null && !url.isEmpty()) {
                        helper.loadImage(headerImage, billingHeaderImageUrl, new ProductCallback(10));
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Posts the update to the UI thread through UiRunnable together with its purchase source. This
     * happens only while the activity is alive and the fragment is attached, so updates that
     * arrive after teardown are dropped.
     */
    @Override
    public final void loadAllPages(SyncTrigger purchaseVia) {
        String test = ApiConstants.BASE_URL;
        if (!AppUtils2.isActivityAlive(hostActivity) || !isAdded()) {
            return;
        }
        hostActivity.runOnUiThread(new UiRunnable(this, purchaseVia, 1));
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
    public final void renamePage(String message, SyncTrigger billingResult) {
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
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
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

    /*
     * Shows a bottom-sheet paywall, launches lifetime or subscription purchases through the
     * BillingManager singleton, and handles the billing callbacks that come back. The purchase methods
     * set hasPurchaseRecord to true before launching, and onBillingResult resets it on every result
     * before it sorts the response code into a message, a silent return, an owned-item callback or a
     * fallback check of stored purchase details. The page-tracking strings (comeFrom, fromScreen,
     * template and search fields) feed analytics bundles, both for the close event and for the offer
     * dialogs that showOfferOrScholarship may open when the sheet closes. loadPlanColors copies
     * paywall config values into fields, and highlightSelectedPlan then uses
     * activeSelectionBorderColor to style the card chosen by planLevel.
     */
    /**
     * Receives billing results and product lists through the PurchaseListener overrides below. The
     * many product-id strings are compared against stored purchase data when billing is unavailable.
     */
    public CardView cardMonthly;
    public LinearLayout layoutFeaturesA;
    public LinearLayout layoutFeaturesB;
    /**
     * Copied from the paywall config by loadPlanColors. Not read in the methods shown here.
     */
    public int showOnlyTwoPlans;
    public LinearLayout firstPlanLayout;
    public LinearLayout festivalPlanLayout;
    public RelativeLayout containerLayout;
    public RelativeLayout overlayLayout;
    public TextView festivalSubtitle;
    public ImageView imageView;
    /**
     * Set as the close or dismiss listener on both offer dialogs, and dismissed directly when no
     * offer is shown. Its null-ness also gates the offer in the pro_planner/pro_page branch of
     * showOfferOrScholarship.
     */
    public DialogTarget billingHelper2;
    public ImageView badgeImageOne;
    public ImageView closeButton;
    public TextView oldPriceText;
    public TextView discountText2;
    public TextView priceNote;
    public TextView discountText3;
    public TextView priceCaptionText2;
    public RelativeLayout badgeLayoutFourth;
    public TextView priceTitleText2;
    public RelativeLayout badgeLayoutThird;
    public RelativeLayout badgeLayoutSecond;
    public RelativeLayout badgeLayoutFirst;
    public RelativeLayout layoutPromoBanner;
    public RelativeLayout layoutDetail;
    public CardView cardDetail;
    public CardView cardInfo;
    public CardView cardPlanSecond;
    /**
     * Product-id fields all default to empty. onBillingResult only compares them against a
     * non-empty stored id, so a field left empty never matches.
     */
    public String monthlyProductId = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String entryPoint = "";
    public String halfYearlyProductId = "";
    public String festivalYearlyPlanId = "";
    public String festivalMonthlyPlanId = "";
    public String planSevenText = "";
    public String planEightText = "";
    public String lifetimeAltProductIdTwo = "";
    public String offersSixMonthlyId = "";
    public String lockedTemplateIds = "";
    public String lifetimeAltProductIdThree = "";
    public String getFirstValidProductId = "";
    public String getSubscriptionSku = "";
    public String currentTemplateKey = "";
    public String limitedOfferPlanId = "";
    public String limitedOfferYearlyPlanId = "";
    public final ArrayList lifetimePlanIds = new ArrayList<>();
    public final ArrayList discountPlanIds = new ArrayList<>();
    public final ArrayList listTitles = new ArrayList<>();
    public final ArrayList listTiers = new ArrayList<>();
    public String lifetimeProductId = "";
    public String currentPlanKey2 = "";
    public String activeFestivalPlanId = "";
    public String activePerWeeklyOfMonth = "";
    public String activeSubsPlanId = "";
    public String planTenText = "";
    public String planThirteenText = "";
    public String promoMonthlyId = "";
    public String secondaryLifetimeProductId = "";
    public String defaultMonthOffer = "";
    /**
     * Shown through Logger2.showMessage when a RESTORE request reports back, instead of any
     * response-code handling.
     */
    public String restoreMessage = "";
    /**
     * True from the moment a purchase launch starts until the next onBillingResult call, which
     * clears it first thing.
     */
    public boolean hasPurchaseRecord = false;
    public String paymentProviderId = "";
    public String analyticsLabel = "";
    public String listTypeLabel = "";
    public String installReferrerCity = "";
    public String installReferrerStatus = "";
    public String freeTrialDetails = "";
    public TextView freeTrialDetailsView;
    public String discountText = "";
    public String monthlyPriceText = "";

    // Page view tracking fields
    public String comeFrom = "";
    public String fromScreen = "";
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    /**
     * Color strings below are filled by loadPlanColors. Those used in highlightSelectedPlan go
     * through Color.parseColor, which throws IllegalArgumentException for a non-empty string that
     * is not a valid color.
     */
    public String borderColor = "";
    public String selectionBorderColor = "";
    public String selectionBgColor = "";
    public String fillColor = "";
    /**
     * Despite their names, these three fields receive the subscription plan background, offer text
     * and offer border colors from the config.
     */
    public String priceFooterText = "";
    public String priceCaptionText = "";
    public String priceTitleText = "";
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
    /**
     * When the common offer gate passes, this flag alone turns the offer on in every branch of
     * showOfferOrScholarship. In the pro_planner/pro_page branch, billingHelper2 must also be
     * null.
     */
    public boolean isOfferShown = false;

    /**
     * Handles the outcome of every billing request. Restores only show restoreMessage. Codes -2,
     * -1, 2, 4, 8 and 12 show debugMessage; 1 returns silently. Code 3 records the error and
     * re-checks stored purchase details, 7 reports an owned item through onPurchaseResult, and any
     * other code is only recorded to Crashlytics.
     */
    @Override
    public final void loadPageAt(int responseCode, String debugMessage, int source, SyncTrigger requestType) {
        // Cleared before any branch, so even a restore or a silent return ends the in-flight
        // purchase state set by the purchase methods.
        this.hasPurchaseRecord = false;
        if (requestType == SyncTrigger.RESTORE) {
            Logger2.showMessage(this.hostActivity, this.restoreMessage);
            return;
        }
        String activeId = "";
        String str;
        String str2;
        String str3;
        // Picks the method names and message for the error report from the source: 0 describes
        // connection or purchase-flow failures, 1 describes purchase-query failures, and any other
        // source leaves all three parts empty.
        if (source != 0) {
            if (source != 1) {
                str = "";
                str2 = "";
                str3 = "";
            } else {
                str = "queryPurchasesAsync ";
                str2 = "onQueryPurchasesResponse()";
                str3 = "Error occurred while QueryPurchase failed.";
            }
        } else {
            str = "establishConnection ";
            str2 = "onPurchasesUpdated()";
            str3 = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        }
        String errDetails = AppUtils2.setErrorDetailsString("InAppBilling", str, str2, str3, responseCode, this.logTag, debugMessage);
        // Runs for every non-restore result, including code 1, which returns right after without
        // showing anything.
        logPurchaseFailure();
        // Codes -2 and -1 skip all of the inner checks and reach the debugMessage display at the
        // end.
        if (responseCode != -2 && responseCode != -1) {
            if (responseCode == 1) {
                return;
            }
            // Code 2 also skips the inner block and falls through to the message display.
            if (responseCode != 2) {
                PurchaseInfo purchaseDetailInfo = null;
                // Code 3 never shows a message. It records the error and then, if billing is
                // marked supported, decides from the locally stored purchase whether
                // handleNoPurchase must run.
                if (responseCode == 3) {
                    CrashlyticsLogger.getInstance();
                    CrashlyticsLogger.getInstance().recordException(new Exception(errDetails));
                    // With billing not marked supported, code 3 ends here after the Crashlytics
                    // record, and no purchase state is changed.
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        // Fall back to the stored purchase details
                        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isBlocked()) {
                            // A parse failure is printed and leaves purchaseDetailInfo null. That
                            // keeps activeId empty, so the check below calls handleNoPurchase.
                            try {
                                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                                purchaseDetailInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            // Takes the first product id that is neither null nor empty. For
                            // example, ids [null, "", "x"] give activeId "x". No id is taken when
                            // countEntries reports zero entries.
                            if (purchaseDetailInfo != null && GsonProvider.countEntries(purchaseDetailInfo) > 0) {
                                Iterator iterator = purchaseDetailInfo.getProductIds().iterator();
                                while (true) {
                                    if (iterator.hasNext()) {
                                        String arg = (String) iterator.next();
                                        if (arg != null && arg.length() > 0) {
                                            activeId = arg;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // A zero expiry is treated the same as no stored purchase.
                            long expiryTime = 0L;
                            if (purchaseDetailInfo != null && purchaseDetailInfo.getExpiryTime() != 0) {
                                expiryTime = purchaseDetailInfo.getExpiryTime();
                            }
                            // A missing id or a zero expiry counts as no purchase. Any non-empty
                            // id with an expiry goes on to the id matching below.
                            if (activeId.isEmpty() || expiryTime == 0) {
                                handleNoPurchase(false, requestType);
                            } else if (this.activeMonthlyId.equals(activeId)) {
                                Long expiryTimeMillis = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.activeMonthlyId, expiryTimeMillis)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.festivalMonthlyPlanId.equals(activeId)) {
                                Long expiryTimeMillis = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.festivalMonthlyPlanId, expiryTimeMillis)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.activeSixMonthlyId.equals(activeId)) {
                                Long expiryTimeMillis2 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.activeSixMonthlyId, expiryTimeMillis2)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.planSevenText.equals(activeId)) {
                                Long expiryTimeMillis = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.planSevenText, expiryTimeMillis)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.activeTwelveMonthlyId.equals(activeId)) {
                                Long expiryTimeMillis2 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.activeTwelveMonthlyId, expiryTimeMillis2)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.entryPoint.equals(activeId)) {
                                Long expiryTimeMillis3 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.entryPoint, expiryTimeMillis3)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.planEightText.equals(activeId)) {
                                Long expiryTimeMillis = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.planEightText, expiryTimeMillis)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.lifetimeAltProductIdTwo.equals(activeId)) {
                                Long expiryTimeMillis4 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.lifetimeAltProductIdTwo, expiryTimeMillis4)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.lifetimeAltProductIdThree.equals(activeId)) {
                                Long expiryTimeMillis2 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.lifetimeAltProductIdThree, expiryTimeMillis2)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.offersSixMonthlyId.equals(activeId)) {
                                Long expiryTimeMillis3 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.offersSixMonthlyId, expiryTimeMillis3)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.getFirstValidProductId.equals(activeId)) {
                                Long expiryTimeMillis5 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.getFirstValidProductId, expiryTimeMillis5)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.lockedTemplateIds.equals(activeId)) {
                                Long expiryTimeMillis6 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.lockedTemplateIds, expiryTimeMillis6)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.getSubscriptionSku.equals(activeId)) {
                                Long expiryTimeMillis7 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.getSubscriptionSku, expiryTimeMillis7)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.currentTemplateKey.equals(activeId)) {
                                Long expiryTimeMillis8 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.currentTemplateKey, expiryTimeMillis8)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.limitedOfferPlanId.equals(activeId)) {
                                Long expiryTimeMillis9 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.limitedOfferPlanId, expiryTimeMillis9)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.limitedOfferYearlyPlanId.equals(activeId)) {
                                Long expiryTimeMillis10 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.limitedOfferYearlyPlanId, expiryTimeMillis10)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.activeWeeklyId.equals(activeId)) {
                                Long expiryTimeMillis11 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.activeWeeklyId, expiryTimeMillis11)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (this.festivalYearlyPlanId.equals(activeId)) {
                                Long expiryTimeMillis12 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(this.festivalYearlyPlanId, expiryTimeMillis12)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsProSku(activeId)) {
                                Long expiryTimeMillis13 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(activeId, expiryTimeMillis13)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsSubSku(activeId)) {
                                Long expiryTimeMillis14 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(activeId, expiryTimeMillis14)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsLiteSku(activeId)) {
                                Long expiryTimeMillis15 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(activeId, expiryTimeMillis15)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsPlusSku(activeId)) {
                                Long expiryTimeMillis16 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(activeId, expiryTimeMillis16)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsLifetimeSku(activeId)) {
                                Long expiryTimeMillis17 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(activeId, expiryTimeMillis17)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsPromoSku(activeId)) {
                                Long expiryTimeMillis18 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(activeId, expiryTimeMillis18)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsTrialSku(activeId)) {
                                Long expiryTimeMillis19 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(activeId, expiryTimeMillis19)) {
                                    handleNoPurchase(false, requestType);
                                }
                            } else if (containsYearlySku(activeId)) {
                                Long expiryTimeMillis20 = purchaseDetailInfo.getExpiryTime();
                                if (!isSubscriptionExpired(activeId, expiryTimeMillis20)) {
                                    handleNoPurchase(false, requestType);
                                }
                            }
                        } else {
                            handleNoPurchase(false, requestType);
                        }
                    }
                    // Ends code 3 handling in every path, so the debugMessage display below is
                    // never reached for it.
                    return;
                }
                // Code 4 skips this block and falls through to show debugMessage.
                if (responseCode != 4) {
                    if (responseCode == 7) {
                        // Code 7 passes a null purchase to onPurchaseResult. The flag says whether
                        // hasSameSku() found a matching product, and no message is shown.
                        if (hasSameSku()) {
                            onPurchaseResult(null, true, requestType);
                            return;
                        }
                        onPurchaseResult(null, false, requestType);
                        return;
                    }
                    // Codes 8 and 12 fall through to the message display. Every other remaining
                    // code is recorded with the error details and returns silently.
                    if (responseCode != 8 && responseCode != 12) {
                        CrashlyticsLogger.getInstance();
                        CrashlyticsLogger.getInstance().recordException(new Exception(errDetails));
                        return;
                    }
                }
            }
        }
        // Reached only for codes -2, -1, 2, 4, 8 and 12, and shows the raw debug message from the
        // billing result.
        Logger2.showMessage(this.hostActivity, debugMessage);
    }


    /**
     * Logs the close of the paywall only when comeFrom is non-empty, and adds each tracking field
     * to the bundle only if it is non-empty. For example, comeFrom "header" with only templateId
     * set logs "close_purchase_from_header" with template_id alone. The method always returns
     * true, whether or not anything was logged.
     */
    public final boolean logClosePurchase() {
        // Log close_purchase_from_* event with all page view data
        if (comeFrom != null && !comeFrom.isEmpty()) {
            Bundle paramsClosePurchase = new Bundle();

            if (fromScreen != null && !fromScreen.isEmpty()) {
                // fromScreen goes under "is_from" here, while the offer dialogs put comeFrom under
                // "is_from".
                paramsClosePurchase.putString("is_from", fromScreen);
            }
            if (templateId != null && !templateId.isEmpty()) {
                paramsClosePurchase.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                paramsClosePurchase.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                paramsClosePurchase.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                paramsClosePurchase.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                paramsClosePurchase.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                paramsClosePurchase.putString("search_text", searchText);
            }
            if (festivalName != null && !festivalName.isEmpty()) {
                // The festival name from the paywall config is sent under the key "name".
                paramsClosePurchase.putString("name", festivalName);
            }

            String eventName = "close_purchase_from_" + comeFrom;
            Analytics2.getInstance().logPurchaseSuccess(paramsClosePurchase, eventName);

            // Logged for every source
            Analytics2.getInstance().logPurchaseSuccess(paramsClosePurchase, "p_s_c_f_common");
        }

        return true;
    }

    /**
     * Ignores the product list when the host activity is no longer alive or the fragment is
     * detached. Otherwise it posts a BackgroundTask carrying the products and request type to the
     * UI thread, so the view work happens there whichever thread delivered the callback.
     */
    @Override
    public final void queryPages(List products, SyncTrigger requestType) {
        if (!AppUtils2.isContextAlive(this.hostActivity) || !isAdded()) {
            return;
        }
        this.hostActivity.runOnUiThread(new BackgroundTask(this, products, requestType, 16, false));
    }


    /**
     * Builds the analytics bundle and opens PurchaseOfferFragment over this sheet, with
     * billingHelper2 wired as its close listener. Any exception, including one thrown by show on a
     * parent fragment manager that cannot accept the transaction, is printed and swallowed, so no
     * dialog appears.
     */
    public final void showInstantOfferFragment() {
        try {
            // getActivity() is null once the fragment is detached, and the method returns early in
            // that case.
            FragmentActivity context = getActivity();
            // Ensure context is alive
            if (context == null || !AppUtils2.isContextAlive(context)) {
                return;
            }

            Bundle paramsInstantOfferDialog = new Bundle();

            if (fromScreen != null && !fromScreen.isEmpty()) {
                paramsInstantOfferDialog.putString("purchase_from ", fromScreen);
            }

            if (comeFrom != null && !comeFrom.isEmpty()) {
                paramsInstantOfferDialog.putString("is_from", comeFrom);
            }

            if (templateId != null && !templateId.isEmpty()) {
                paramsInstantOfferDialog.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                paramsInstantOfferDialog.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                paramsInstantOfferDialog.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                paramsInstantOfferDialog.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                paramsInstantOfferDialog.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                paramsInstantOfferDialog.putString("search_text", searchText);
            }
            // design_count is always included, converted to a string by concatenation with an
            // empty string.
            paramsInstantOfferDialog.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            PurchaseOfferFragment instantOfferDialog = PurchaseOfferFragment.newInstance(context);
            instantOfferDialog.setCancelable(true);
            instantOfferDialog.restoreAnalyticsArgs(paramsInstantOfferDialog);
            // Hands billingHelper2 to the dialog, so a close of the offer reaches the same target
            // that showOfferOrScholarship dismisses when no offer is shown.
            instantOfferDialog.closeListener = billingHelper2;
            instantOfferDialog.show(getParentFragmentManager(), "PW_InstantOfferFragment");
            // The style is applied after show() has been called on the same dialog instance.
            instantOfferDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides what happens when the paywall is dismissed: show an offer dialog or dismiss
     * billingHelper2. If comeFrom is "app_startup" while app-start offers are enabled, or common
     * offers are disabled, no offer is shown. For example, comeFrom "header" with headerOfferFlag
     * false and isOfferShown false leads to billingHelper2.dismiss().
     */
    public final void showOfferOrScholarship() {
        boolean showOffer;
        if ((!"app_startup".equals(comeFrom) || !PlannerHost.getInstance().isShowOffersAppStart())
                && PlannerHost.getInstance().isShowOffersCommon()) {
            if ("editor_save".equals(comeFrom)) {
                // Editor-save closes use their own static flag, and isOfferShown can also force
                // the offer.
                showOffer = ApiConstants.editorSaveOfferFlag || isOfferShown;
            } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom))
                    && ("planners_tab".equals(fromScreen) || "templates_tab".equals(fromScreen)
                    || "new_page".equals(fromScreen) || "favourite".equals(fromScreen)))
                    || ("template_preview".equals(fromScreen) && "header".equals(comeFrom))) {
                // Pro planner or pro page opened from a listing screen, or a header tap in
                // template preview, needs billingHelper2 to be null. If it is not null, no offer
                // is shown and billingHelper2 is dismissed.
                showOffer = (billingHelper2 == null) && (ApiConstants.editorHeaderOfferFlag || isOfferShown);
            } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                showOffer = ApiConstants.headerOfferFlag || isOfferShown;
            } else {
                // Any other source shows the offer only when isOfferShown is set.
                showOffer = isOfferShown;
            }
        } else {
            showOffer = false;
        }

        if (showOffer) {
            // The stored onboarding answers pick the dialog. With no answers saved, the instant
            // offer is used.
            String json = AppPreferences.getInstance().getOnboardingQuestionnaire();
            if (json != null && !json.isEmpty()) {
                // Assumes the parsed User is non-null, because getUserRole is called on it
                // directly.
                UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.parseJson(JsonUtils.getGson(), UserQuestionnaireRequest.class, json);

                String role = RoleMapper.getRoleName(user.getUserRole());
                // Students get the scholarship offer instead of the instant offer
                if (role.trim().equalsIgnoreCase("Student")) {
                    try {
                        FragmentActivity context = getActivity();
                        // A detached or dead activity ends the method with no dialog and no
                        // dismiss of billingHelper2.
                        if (context == null || !AppUtils2.isContextAlive(context)) {
                            return;
                        }

                        if (layoutPromoBanner != null) {
                            // Shifts the promo banner up by 5 pixels of top padding before the
                            // scholarship dialog is shown.
                            layoutPromoBanner.setPadding(0, -5, 0, 0);
                        }
                        Bundle paramsInstantOfferDialog = new Bundle();

                        if (fromScreen != null && !fromScreen.isEmpty()) {
                            paramsInstantOfferDialog.putString("purchase_from ", fromScreen);
                        }

                        if (comeFrom != null && !comeFrom.isEmpty()) {
                            paramsInstantOfferDialog.putString("is_from", comeFrom);
                        }

                        if (templateId != null && !templateId.isEmpty()) {
                            paramsInstantOfferDialog.putString("template_id", templateId);
                        }
                        if (templateName != null && !templateName.isEmpty()) {
                            paramsInstantOfferDialog.putString("template_name", templateName);
                        }
                        if (categoryName != null && !categoryName.isEmpty()) {
                            paramsInstantOfferDialog.putString("category_name", categoryName);
                        }
                        if (isPro != null && !isPro.isEmpty()) {
                            paramsInstantOfferDialog.putString("is_pro", isPro);
                        }
                        if (templateType != null && !templateType.isEmpty()) {
                            paramsInstantOfferDialog.putString("template_type", templateType);
                        }
                        if (searchText != null && !searchText.isEmpty()) {
                            paramsInstantOfferDialog.putString("search_text", searchText);
                        }
                        paramsInstantOfferDialog.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

                        ScholarshipFragment scholarShipOfferDialog = ScholarshipFragment.newInstance(context);
                        scholarShipOfferDialog.restoreState(paramsInstantOfferDialog);
                        scholarShipOfferDialog.setCancelable(true);
                        // Uses the same DialogTarget as the instant offer, so either dialog routes
                        // its dismissal to billingHelper2.
                        scholarShipOfferDialog.dismissListener = billingHelper2;
                        scholarShipOfferDialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                        scholarShipOfferDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else {
                    showInstantOfferFragment();
                }

            } else {
                showInstantOfferFragment();
            }
        } else {

            // With no offer to show, the close goes straight to billingHelper2. When it is null,
            // nothing happens.
            if (billingHelper2 != null) {
                billingHelper2.dismiss();
            }
        }
    }



    /**
     * Starts a one-time in-app purchase of lifetimeProductId. The current plan id from
     * subscriptionSkuFromPurchase() goes along under the same "PURCHASE_SCREEN_V3" tag. The result comes back
     * through onBillingResult, which clears hasPurchaseRecord.
     */
    public final void purchaseLifetime() {
        logPurchaseClick();
        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.isEmpty();
        }

        String debugName = subscriptionSkuFromPurchase();
        // Set just before the launch, so it is already true if BillingManager calls back
        // synchronously.
        this.hasPurchaseRecord = true;
        BillingManager.getInstance().startPurchaseFlow(
                hostActivity,
                "inapp",
                lifetimeProductId,
                debugName,
                SyncTrigger.PURCHASE_IN_APP,
                PlanType.ONE_TIME,
                "PURCHASE_SCREEN_V3"
        );
    }

    /**
     * Starts a subscription purchase for the product id passed as oldId. It takes the
     * offer-purchase path when resolveActivePlanId() returns a non-empty plan id, and the plain
     * purchase path otherwise. Both paths mark hasPurchaseRecord first and use the same debug name
     * and tag.
     */
    public final void purchaseSubscription(String oldId) {
        logPurchaseClick();

        // Must not return null, because isEmpty() is called on the result below.
        String oldPlanId = resolveActivePlanId();

        String debugName = subscriptionSkuFromPurchase();

        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.size();
        }

        PlanType planTypeEnum;
        // The offer plan type needs both the third card to be selected and isAdEligible(). Every
        // other case uses the base plan.
        if (planLevel == 3 && isAdEligible()) {
            planTypeEnum = PlanType.OFFER_PLAN;

        } else {
            planTypeEnum = PlanType.BASE_PLAN;
        }

        // A non-empty active plan id is passed as an extra argument to launchOfferPurchase, next
        // to the new product id.
        if (!oldPlanId.isEmpty()) {
            this.hasPurchaseRecord = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(
                    hostActivity,
                    "subs",
                    oldId,
                    oldPlanId,
                    debugName,
                    SyncTrigger.PURCHASE_SUBS,
                    planTypeEnum,
                    "PURCHASE_SCREEN_V3"
            );
        } else {
            // Fresh purchase
            this.hasPurchaseRecord = true;
            BillingManager.getInstance().startPurchaseFlow(
                    hostActivity,
                    "subs",
                    oldId,
                    debugName,
                    SyncTrigger.PURCHASE_SUBS,
                    planTypeEnum,
                    "PURCHASE_SCREEN_V3"
            );
        }
    }


    // --- Color, Size & Icon Logic ---
    public final void loadPlanColors() {
        FestivalPaywallResponse paywallConfig2 = this.paywallConfig;
        if (paywallConfig2 != null) {
            // This int is taken as-is from the config.
            this.showOnlyTwoPlans = paywallConfig2.getIsShowOnlyTwoPlans();
            this.freeFestivalImage = paywallConfig2.getFreeFestivalImage();
            this.proFestivalImage = paywallConfig2.getProFestivalImage();
            this.borderColor = paywallConfig2.getPlanDefaultSelectionBorderColor();
            this.selectionBorderColor = paywallConfig2.getPlanSelectionBorderColor();
            this.selectionBgColor = paywallConfig2.getPlanSelectionBgColor();
            this.fillColor = paywallConfig2.getLifeTimePlanBgColor();
            paywallConfig2.getLifeTimePlanOfferBgColor();
            paywallConfig2.getLifeTimePlanOfferTextColor();
            paywallConfig2.getLimitedTimeOfferBgColor();
            paywallConfig2.getLimitedTimeOfferTextColor();
            this.priceFooterText = paywallConfig2.getSubsPlanBgColor();
            this.priceCaptionText = paywallConfig2.getSubsPlanOfferTextColor();
            this.priceTitleText = paywallConfig2.getSubsPlanOfferBorderColor();
            this.planBigTextColor = paywallConfig2.getPlanBigTextColor();
            String planSmallTextColor = paywallConfig2.getPlanSmallTextColor();
            this.planSmallTextColor = planSmallTextColor;
            this.activeOfferBgColor = paywallConfig2.getActivePlanOfferBgColor();
            this.activeOfferTextColor = paywallConfig2.getActivePlanOfferTextColor();
            this.activeOfferBorderColor = paywallConfig2.getActivePlanOfferBorderColor();
            // This value drives all of the border and shadow coloring in highlightSelectedPlan.
            this.activeSelectionBorderColor = paywallConfig2.getActivePlanSelectionBorderColor();
            paywallConfig2.getCloseIconColor();
            this.festivalName = paywallConfig2.getFestivalName();
            this.mostPopularBgColor = paywallConfig2.getMostPopularBgColor();
            this.mostPopularTextColor = paywallConfig2.getMostPopularTextColor();
            this.mostPopularBorderColor = paywallConfig2.getMostPopularBorderColor();
        }
    }

    /**
     * First calls switchToContent and hideSecondaryViews, then styles the card for planLevel. Each
     * case runs only when all the views it checks are non-null. In each case,
     * applyBorderStyle is called with the plan layout, 1.5f, the active border color and a
     * green border drawable. Then one badge is shown, one text is hidden, and the card is raised
     * to elevation 5.
     */
    public final void highlightSelectedPlan() {

        switchToContent();
        hideSecondaryViews();

        switch (planLevel) {
            case 1:
                if (firstPlanLayout != null && badgeLayoutSecond != null && discountText3 != null) {
                    applyBorderStyle(firstPlanLayout, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    badgeLayoutSecond.setVisibility(View.VISIBLE);
                    discountText3.setVisibility(View.GONE);
                    if (cardPlanSecond != null) {
                        cardPlanSecond.setCardElevation(5);
                        // Outline shadow colors exist only from Android 9 (API 28). Older devices
                        // get the elevation without a tinted shadow.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // An empty or null color skips tinting. A non-empty malformed color
                            // makes Color.parseColor throw here.
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                cardPlanSecond.setOutlineAmbientShadowColor(Color.parseColor(activeSelectionBorderColor));
                                cardPlanSecond.setOutlineSpotShadowColor(Color.parseColor(activeSelectionBorderColor));
                            }
                        }
                    }

                }
                break;
            case 2:
                if (layoutFeaturesB != null && badgeLayoutThird != null && priceNote != null) {
                    applyBorderStyle(layoutFeaturesB, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    badgeLayoutThird.setVisibility(View.VISIBLE);
                    priceNote.setVisibility(View.GONE);

                    if (cardInfo != null) {
                        cardInfo.setCardElevation(5);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                cardInfo.setOutlineAmbientShadowColor(Color.parseColor(activeSelectionBorderColor));
                                cardInfo.setOutlineSpotShadowColor(Color.parseColor(activeSelectionBorderColor));
                            }
                        }
                    }
                }
                break;

            case 3:
                // The yearly card also needs layoutDetail to be present; it hides layoutDetail and
                // replaces the oldPriceText subtitle with a string resource.
                if (layoutFeaturesA != null && badgeLayoutFourth != null && discountText2 != null && layoutDetail != null) {
                    applyBorderStyle(layoutFeaturesA, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    badgeLayoutFourth.setVisibility(View.VISIBLE);
                    discountText2.setVisibility(View.GONE);
                    layoutDetail.setVisibility(View.GONE);

                    if (oldPriceText != null) {
                        oldPriceText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                    }

                    if (cardDetail != null) {
                        cardDetail.setCardElevation(5);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                cardDetail.setOutlineAmbientShadowColor(Color.parseColor(activeSelectionBorderColor));
                                cardDetail.setOutlineSpotShadowColor(Color.parseColor(activeSelectionBorderColor));
                            }
                        }
                    }
                }
                break;

            // There is no case 4, so that level falls to default and highlights nothing.
            case 5:
                // festivalSubtitle must be non-null for this case to run, although this case does
                // not change it.
                if (festivalPlanLayout != null && festivalSubtitle != null && badgeLayoutFirst != null) {
                    applyBorderStyle(festivalPlanLayout, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    badgeLayoutFirst.setVisibility(View.VISIBLE);

                    if (cardMonthly != null) {
                        cardMonthly.setCardElevation(5);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                cardMonthly.setOutlineAmbientShadowColor(Color.parseColor(activeSelectionBorderColor));
                                cardMonthly.setOutlineSpotShadowColor(Color.parseColor(activeSelectionBorderColor));
                            }
                        }
                    }
                }
                break;
            // Unknown levels, including the default 0, leave the plan cards unhighlighted; the
            // views hidden by hideSecondaryViews stay hidden.
            default:
                break;
        }

    }

    /*
     * Runs a bottom-sheet paywall: it copies theme colours from a PaywallConfig2 into string fields,
     * pulls product identifiers from the BillingManager singleton, and shows or hides plan views
     * depending on whether currentPlanKey2 matches the in-app, subscription or combined plan label.
     * Styling helpers build GradientDrawable backgrounds from those colour strings, and they run only
     * while the host activity is alive and the fragment is added. When products load, onProductsLoaded
     * resolves the base price, re-queries billing and posts a refresh to the main thread. On close,
     * dismissAndProceed either schedules a delayed task, shows an offer, or notifies billingHelper2.
     * loadPlanColors2 copies whatever the config holds at that moment, so defaults written by
     * resetPlanColors reach the fields only through a later loadPlanColors2 call.
     */
    public String currentSku = "";
    /**
     * Set to true by cancelScheduledTask, and only while an offer is already showing.
     */
    public boolean isDismissing = false;
    public boolean fromAppStartUp;
    public boolean showOfferOnDismiss = false;
    public String defaultSixMonthOffer = "";
    /**
     * Task cancelled through delayHandler in cancelScheduledTask; removal only reaches runnables
     * posted through that same Handler instance.
     */
    public ActivityTask offerDelayTask;
    /**
     * Price in micro-units taken from the resolved product's pricing, so 4990000 means 4.99 in the
     * product's currency; it stays at its previous value when no pricing is found.
     */
    public long basePriceMicros = 0L;
    /**
     * Static, so every instance shares it; updateSelectedPlan copies it into planLevel, and
     * showPurchaseUi treats the value 4 as selecting the in-app plan in the combined layout.
     */
    public static int priceLabelH;
    public CardView loadingAnimation;
    public CardView planCardView;
    public TextView featureLabelView;
    public RelativeLayout freePlanLayout;
    public RelativeLayout inAppPurchaseLayout;
    public RelativeLayout bothPlansLayout;
    public TextView footerLabel;
    public RelativeLayout layoutPromo;
    public RelativeLayout layoutClose;
    public RelativeLayout layoutRestore;
    public RelativeLayout layoutContinue;
    public LinearLayout layoutOptionOne;
    public LinearLayout layoutOptionTwo;
    public LinearLayout layoutBadge;
    public LinearLayout layoutOptionFour;
    public LinearLayout layoutOptionFive;
    public boolean fromHomeScreen;
    public LinearLayout layoutPlanRow;
    public LinearLayout contentPanel;
    public LinearLayout cardPanel;
    public RelativeLayout extraPanel;
    public TextView titleView;
    public TextView subtitleView;
    public String offerPlanId = "";
    public String offerTitle = "";
    public String offerSubtitle = "";
    public final ArrayList planList = new ArrayList<>();
    public final ArrayList priceList = new ArrayList<>();
    public final ArrayList productList = new ArrayList<>();
    public String currentPurchaseId = "";
    /**
     * Set by updateSelectedPlan to either activeSku or checkSubscriptionState; the combined layout
     * in showPurchaseUi compares it with checkSubscriptionState to decide which card stays
     * visible.
     */
    public String expectedSku = "";
    public String activeSku = "";
    public String checkSubscriptionState = "";
    public String bothLabel = "";
    public String sourceScreen = "";
    public String weeklyPrice = "";
    public String monthlyPrice = "";
    public String sixMonthPrice = "";
    public String yearlyPrice = "";
    public String lifetimePrice = "";
    public String weeklyOfferPrice = "";
    public String monthlyOfferPrice = "";
    public String sixMonthOfferPrice = "";
    public String yearlyOfferPrice = "";
    public String lifetimeOfferPrice = "";
    public String trialPeriod = "";
    public String billingPeriod = "";
    public String currencyCode = "";
    public String savingsText = "";
    public String offerLabel = "";
    public String screenSource = "";
    public String currentPlanKey = "";
    /**
     * When true, layoutContinue is never made visible by updateBadgeVisibility, and extraPanel is
     * shown in the in-app and combined layouts.
     */
    public boolean isAccountHold = false;

    /**
     * Copies colour and festival settings from paywallConfig into this fragment's fields; nothing
     * changes if paywallConfig has been set to null.
     */
    public final void loadPlanColors2() {
        FestivalPaywallResponse paywallConfig2 = paywallConfig;
        if (paywallConfig2 != null) {

            // The config's festival image values are set to empty strings before they are read
            // back, so the two image fields take whatever the config returns after that reset.
            paywallConfig2.setFreeFestivalImage("");
            paywallConfig2.setProFestivalImage("");
            showOnlyTwoPlans = paywallConfig2.getIsShowOnlyTwoPlans();

            freeFestivalImage = paywallConfig2.getFreeFestivalImage();
            proFestivalImage = paywallConfig2.getProFestivalImage();

            // Plan selection colours feed applyCardStyle through selectionBorderColor and
            // selectionBgColor.
            borderColor = paywallConfig2.getPlanDefaultSelectionBorderColor();
            selectionBorderColor = paywallConfig2.getPlanSelectionBorderColor();
            selectionBgColor = paywallConfig2.getPlanSelectionBgColor();
            fillColor = paywallConfig2.getLifeTimePlanBgColor();
            paywallConfig2.getLifeTimePlanOfferBgColor();
            paywallConfig2.getLifeTimePlanOfferTextColor();

            paywallConfig2.getLimitedTimeOfferBgColor();
            paywallConfig2.getLimitedTimeOfferTextColor();

            priceFooterText = paywallConfig2.getSubsPlanBgColor();
            priceCaptionText = paywallConfig2.getSubsPlanOfferTextColor();
            priceTitleText = paywallConfig2.getSubsPlanOfferBorderColor();

            planBigTextColor = paywallConfig2.getPlanBigTextColor();
            planSmallTextColor = paywallConfig2.getPlanSmallTextColor();

            // The active-offer colours are used by applyActivePlanStyle; an empty value there
            // leaves that drawable property untouched.
            activeOfferBgColor = paywallConfig2.getActivePlanOfferBgColor();
            activeOfferTextColor = paywallConfig2.getActivePlanOfferTextColor();
            activeOfferBorderColor = paywallConfig2.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = paywallConfig2.getActivePlanSelectionBorderColor();

            paywallConfig2.getCloseIconColor();

            festivalName = paywallConfig2.getFestivalName();

            // The most-popular colours are stored here; none of the styling helpers in this class
            // reads them.
            mostPopularBgColor = paywallConfig2.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig2.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig2.getMostPopularBorderColor();

        }
    }

    /**
     * Cancels the pending offer task, but only when an offer is already showing; otherwise neither
     * the flag nor the handler is touched.
     */
    public final void cancelScheduledTask() {
        if (isOfferShown) {
            isDismissing = true;

            // Creates the main-looper handler lazily so that removeCallbacks has an instance to
            // act on even if nothing was posted before.
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }

            delayHandler.removeCallbacks(offerDelayTask);
        }
    }

    /**
     * Parses the purchase JSON with the app's Gson instance into a PurchaseResponse, hands it to
     * recordPurchaseEvent, then tracks purchaseEvent on a background executor; a null purchaseInfo
     * makes the whole method a no-op.
     */
    public final void onPlanEvent(PurchaseInfo purchaseInfo) {

        if (purchaseInfo != null) {
            String json = purchaseInfo.originalJson;

            PurchaseResponse applicationPurchaseData =
                    (PurchaseResponse) GsonProvider.parse(JsonUtils.getGson(), PurchaseResponse.class,
                            json);

            recordPurchaseEvent(applicationPurchaseData);
            {
                NetworkSyncManager ins = NetworkSyncManager.getInstance();

                if (purchaseEvent != null) {
                    purchaseEvent.toString();
                }

                // Tracks the purchaseEvent field as it stands after recordPurchaseEvent has run.
                ins.submitWhenIdle(purchaseEvent, ThreadMode.BACKGROUND);
            }
        }
    }

    /**
     * Fills every product identifier used by resolvePriceAmount; updateTextsForStep refreshes only
     * subsets of these same fields.
     */
    public final void loadPlanTexts() {
        monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);

        // getMonthlyPrice is stored in monthlyPriceText, and resolvePriceAmount later treats that
        // value as a product key.
        monthlyPriceText = BillingManager.getInstance().getMonthlySku();
        halfYearlyProductId = BillingManager.getInstance().getSixMonthlyProductId();

        // Ad-eligible users get the pro product as the purchase target; all others get the yearly
        // product.
        if (isAdEligible()) {
            currentPurchaseId = BillingManager.getInstance().seasonalSubsSku;
        } else {
            currentPurchaseId = BillingManager.getInstance().getTwelveMonthlyProductId();
        }

        lifetimeProductId = BillingManager.getInstance().getInAppSku();
    }

    /**
     * Drops references held by this fragment. The handler callback is removed only when both
     * handler and pendingRunnable are set; if only one is set, neither is cleared.
     */
    public final void releaseResources() {
        if (priceFormat != null) {
            priceFormat = null;
        }

        if (billingHelper != null) {
            billingHelper = null;
        }

        if (logTag != null) {
            logTag = null;
        }

        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            handler = null;
            pendingRunnable = null;
        }
    }

    /**
     * Refreshes a step-specific subset of the identifiers that loadPlanTexts sets. For example,
     * step 3 updates the monthly ids and the half-yearly id but leaves currentPurchaseId alone,
     * and any step other than 1, 2, 3 or 5 changes nothing.
     */
    public final void updateTextsForStep(int step) {
        switch (step) {
            case 1:
                monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);
                halfYearlyProductId = BillingManager.getInstance().getSixMonthlyProductId();

                if (isAdEligible()) {
                    currentPurchaseId = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    currentPurchaseId = BillingManager.getInstance().getTwelveMonthlyProductId();
                }
                break;

            case 2:
                monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);

                monthlyPriceText = BillingManager.getInstance().getMonthlySku();

                if (isAdEligible()) {
                    currentPurchaseId = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    currentPurchaseId = BillingManager.getInstance().getTwelveMonthlyProductId();
                }
                break;

            case 3:
                monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);
                monthlyPriceText = BillingManager.getInstance().getMonthlySku();
                halfYearlyProductId = BillingManager.getInstance().getSixMonthlyProductId();
                break;

            // Step 5 is the only step that leaves monthlyProductId untouched.
            case 5:
                monthlyPriceText = BillingManager.getInstance().getMonthlySku();
                halfYearlyProductId = BillingManager.getInstance().getSixMonthlyProductId();

                if (isAdEligible()) {
                    currentPurchaseId = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    currentPurchaseId = BillingManager.getInstance().getTwelveMonthlyProductId();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the message on the root of rootView's hierarchy, so rootView must already be set when
     * this is called.
     */
    @Override
    public final void removePage(String message) {
        View view = this.rootView.getRootView();
        AppUtils2.showSnackbarOnUi(hostActivity, view, message);
    }


    /**
     * Closes the sheet and picks what comes next. The whole body runs only while the fragment is
     * added, and any exception is printed rather than passed on.
     */
    public final void dismissAndProceed() {
        try {
            if (isAdded()) {
                // The global purchasing flag is cleared before dismissal, so a failure further
                // down cannot leave it set.
                ProManager.isShowing = false;

                dismissAllowingStateLoss();
                logClosePurchase();

                applyNoTrialPlan();


                AppPreferences.getInstance().isBillingSupported();

                // First case: the offer-on-dismiss flag is set and billing is not supported. For
                // example, with planLevel 2, isOfferShown false and billing unsupported, the inner
                // test fails and the offer is shown at once.
                if (showOfferOnDismiss && !AppPreferences.getInstance().isBillingSupported()) {
                    // The delayed path requires four things: no offer shown yet, the survey-fail
                    // screen not yet shown, planLevel equal to 3, and the intro-flow constant
                    // enabled.
                    if (!isOfferShown
                            && !AppPreferences.getInstance().isSurveyFailShown()
                            && planLevel == 3
                            && ApiConstants.SHOW_INTRO_FLOW
                    ) {
                        // The task is posted through a fresh local Handler rather than
                        // delayHandler, so cancelScheduledTask does not remove it; it runs one
                        // second after dismissal.
                        Handler handler =
                                new Handler(Looper.getMainLooper());

                        ActivityTask dismissTask =
                                new ActivityTask(this, 1);
                        handler.postDelayed(
                                dismissTask,
                                1000L
                        );
                    } else {
                        showOfferOrScholarship();
                    }
                } else {
                    // Otherwise the listener is notified, except in one case: when neither the
                    // home screen nor app startup opened the sheet and billing is not supported,
                    // an offer is shown instead.
                    if (!isOfferShown) {
                        if (fromHomeScreen) {
                            if (billingHelper2 != null) {
                                billingHelper2.notifyDismissed();
                            }
                        } else if (!fromAppStartUp) {
                            if (!AppPreferences.getInstance().isBillingSupported()) {
                                showOfferOrScholarship();
                            } else {
                                if (billingHelper2 != null) {
                                    billingHelper2.notifyDismissed();
                                }
                            }
                        } else {
                            if (billingHelper2 != null) {
                                billingHelper2.notifyDismissed();
                            }
                        }
                    } else {

                        if (billingHelper2 != null) {
                            billingHelper2.notifyDismissed();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives cardPanel the selection border and background, raises loadingAnimation to elevation 5,
     * and tints its shadows with the selection border colour.
     */
    public final void applyCardStyle() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            View cardView = cardPanel;
            CardView cardView1 = loadingAnimation;
            if (cardView != null && cardView1 != null) {

                applyFestivalBorder(cardView, selectionBorderColor, selectionBgColor);
                cardView1.setCardElevation(5.0f);

                // Outline shadow colours exist only from API 28, so older devices keep their
                // default shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String str = selectionBorderColor;
                    if (str != null && !str.isEmpty()) {
                        int toColorInt = Color.parseColor(selectionBorderColor);
                        cardView1.setOutlineAmbientShadowColor(toColorInt);
                        cardView1.setOutlineSpotShadowColor(toColorInt);
                    }
                }

            }
        }

        // Called even when the host is gone or a view is missing, so the primary layout is always
        // hidden on return.
        hidePrimaryLayout();

    }

    /**
     * Dismisses the sheet with an animation only when the dialog is a Dialog and closeButton
     * exists. A visible close button leaves the dialog cancelable and runs an ActivityTask after
     * dismissal; otherwise the dialog is made non-cancelable and a UiTaskRunnable runs instead.
     */
    public final void animateDialogDismiss() {

        if (getDialog() != null && closeButton != null && getDialog() instanceof Dialog) {
            Dialog host = (Dialog) getDialog();

            if (closeButton.getVisibility() == View.VISIBLE) {
                host.setCancelable(true);

                ActivityTask dismissTask =
                        new ActivityTask(this, 4);
                DecelerateInterpolator interpolator =
                        DialogDismissUtils.interpolator;
                // Whether to animate is decided by EdgeToEdgeHelper for the host activity.
                boolean animate =
                        EdgeToEdgeHelper.isAnimationAllowed(hostActivity);
                DialogDismissUtils.dismissWithAnimation(host, dismissTask, animate, true);
            } else {
                host.setCancelable(false);

                UiTaskRunnable dismissTask =
                        new UiTaskRunnable(8);
                DecelerateInterpolator interpolator =
                        DialogDismissUtils.interpolator;
                boolean animate =
                        EdgeToEdgeHelper.isAnimationAllowed(hostActivity);
                DialogDismissUtils.dismissWithAnimation(host, dismissTask, animate, true);
            }
        }
    }

    /**
     * Picks the first non-empty key in this order: getProductId(5), monthlyPriceText,
     * halfYearlyProductId, currentPurchaseId. It then looks up that product's price in micros. For
     * example, if getProductId(5) is null and monthlyPriceText holds a value, that value becomes
     * currentPlanKey.
     */
    public final void resolvePriceAmount() {
        if (getProductId(5) != null && !getProductId(5).isEmpty()) {
            currentPlanKey = getProductId(5);
        } else if (monthlyPriceText != null && !monthlyPriceText.isEmpty()) {
            currentPlanKey = monthlyPriceText;
        } else if (halfYearlyProductId != null && !halfYearlyProductId.isEmpty()) {
            currentPlanKey = halfYearlyProductId;
        } else if (currentPurchaseId != null && !currentPurchaseId.isEmpty()) {
            currentPlanKey = currentPurchaseId;
        }


        // If no candidate was non-empty, currentPlanKey keeps its earlier value and that product
        // is looked up again.
        if (currentPlanKey != null && !currentPlanKey.isEmpty()) {
            ProductDetails.SubscriptionOfferDetails product =
                    DateFormatter.getBasePlan(currentPlanKey, "PurchaseAppFragmentRedesign_V4",
                            "Fun : getPriceAmountInMicros", hostActivity);

            // The product must carry pricing before the pricing lookup runs; a missing product or
            // missing pricing leaves basePriceMicros unchanged.
            if (product != null && product.getPricingPhases() != null) {
                ProductDetails.PricingPhase pricing =
                        DateFormatter.getFirstPricePhase(product, "PurchaseAppFragmentRedesign_V4",
                                "Fun : getPriceAmountInMicros", hostActivity);

                if (pricing != null) {
                    basePriceMicros = pricing.getPriceAmountMicros();
                }
            }
        }

        basePriceMicros = basePriceMicros;
    }

    /**
     * Hides the in-app layout and the combined-plans layout; the subscription and combined
     * branches of showPurchaseUi rely on this to leave only subscription rows visible.
     */
    public final void hideSecondaryViews() {

        View view = inAppPurchaseLayout;

        if (view != null) {
            view.setVisibility(View.GONE);
        }

        View view3 = bothPlansLayout;

        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    /**
     * Gives layout the active-offer drawable with a 1.2 dp border, a fill and a text colour on
     * textView; each colour is applied only if its string is non-empty.
     */
    public final void applyActivePlanStyle(TextView textView, RelativeLayout layout) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (textView != null && layout != null) {
                    GradientDrawable drawable =
                            (GradientDrawable) ColorCompat.getDrawable(hostActivity,
                                    R.drawable.ic_festival_paywall_active_plan);

                    if (drawable != null) {
                        if (activeOfferBorderColor != null &&
                                !activeOfferBorderColor.isEmpty()) {
                            drawable.setStroke(
                                    (int) CoroutineUtils.dpToPx(1.2f, hostActivity),
                                    AppUtils2.parseColorSafe(
                                            activeOfferBorderColor
                                    )
                            );
                        }

                        if (activeOfferBgColor != null && !activeOfferBgColor.isEmpty()) {
                            drawable.setColor(
                                    AppUtils2.parseColorSafe(
                                            activeOfferBgColor
                                    )
                            );
                        }

                        if (activeOfferTextColor != null &&
                                !activeOfferTextColor.isEmpty()) {
                            textView.setTextColor(
                                    AppUtils2.parseColorSafe(
                                            activeOfferTextColor
                                    )
                            );
                        }
                    }

                    // Runs even when the drawable is null, which removes layout's background.
                    layout.setBackground(drawable);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the plan row and extra panel and shows the content panel; used when switching to the
     * subscription layout.
     */
    public final void switchToContent() {
        View view = layoutPlanRow;
        View view5 = extraPanel;
        View view6 = contentPanel;

        if (view != null) {
            view.setVisibility(View.GONE);
        }

        if (view5 != null) {
            view5.setVisibility(View.GONE);
        }

        if (view6 != null) {
            view6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles the percentage badge. The badge stroke comes from priceTitleText and the text colour
     * from priceCaptionText, both of which hold subscription offer colours.
     */
    public final void applyBadgeStyle(TextView textView) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable dr =
                        (GradientDrawable) ColorCompat.getDrawable(hostActivity,
                                R.drawable.ic_festival_paywall_active_plan_percentage);

                if (dr != null) {
                    if (priceTitleText != null && !priceTitleText.isEmpty()) {
                        dr.setStroke(
                                (int) CoroutineUtils.dpToPx(1.2f, hostActivity),
                                AppUtils2.parseColorSafe(
                                        priceTitleText
                                )
                        );
                    }

                    if (priceCaptionText != null && !priceCaptionText.isEmpty()) {
                        textView.setTextColor(
                                AppUtils2.parseColorSafe(
                                        priceCaptionText
                                )
                        );
                    }
                }

                textView.setBackground(dr);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the badge and the fourth option layout; the in-app branch of showPurchaseUi calls this
     * so subscription-only rows disappear.
     */
    public final void hideOptionViews() {
        View view = layoutBadge;
        View view3 = layoutOptionFour;

        if (view != null) {
            view.setVisibility(View.GONE);
        }

        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    /**
     * Shared border helper: the stroke width comes from the caller in dp, for example 1.5 gives a
     * 1.5 dp stroke, and the fill always comes from priceFooterText, the subscription plan
     * background colour.
     */
    public final void applyBorderStyle(View view, float strokeWidthDp,
                                       String borderColor, int drawableRes) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable background = (GradientDrawable) ColorCompat.getDrawable(
                        hostActivity, drawableRes);

                if (background != null) {
                    if (borderColor != null && !borderColor.isEmpty()) {
                        background.setStroke(
                                (int) CoroutineUtils.dpToPx(strokeWidthDp, hostActivity),
                                AppUtils2.parseColorSafe(
                                        borderColor
                                )
                        );
                    }

                    if (priceFooterText != null && !priceFooterText.isEmpty()) {
                        background.setColor(
                                AppUtils2.parseColorSafe(
                                        priceFooterText
                                )
                        );
                    }
                }

                // Applied even when the drawable is null, which clears view's background.
                view.setBackground(background);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the plan row and reveals the content panel, the first option, the feature label, the
     * divider and the footer; every branch of showPurchaseUi ends up calling this.
     */
    public final void showPurchaseViews() {
        View view = layoutPlanRow;
        View view5 = contentPanel;
        View view6 = layoutOptionOne;
        View view7 = featureLabelView;
        View view8 = divider;
        View view9 = footerLabel;

        if (view != null) {
            view.setVisibility(View.GONE);
        }

        if (view5 != null) {
            view5.setVisibility(View.VISIBLE);
        }

        if (view6 != null) {
            view6.setVisibility(View.VISIBLE);
        }

        if (view7 != null) {
            view7.setVisibility(View.VISIBLE);
        }

        if (view8 != null) {
            view8.setVisibility(View.VISIBLE);
        }

        if (view9 != null) {
            view9.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same drawable handling as applyBorderStyle, except the stroke is fixed at 1.5 dp and the
     * fill comes from the bgColor argument instead of a field.
     */
    public final void applyFestivalBorder(View view, String borderColor, String bgColor) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable d = (GradientDrawable) ColorCompat.getDrawable(hostActivity,
                        R.drawable.border_rect_brown_festival_paywall);

                if (d != null) {

                    if (borderColor != null && !borderColor.isEmpty()) {
                        d.setStroke(
                                (int) CoroutineUtils.dpToPx(1.5f, hostActivity),
                                AppUtils2.parseColorSafe(
                                        borderColor
                                )
                        );
                    }

                    if (bgColor != null && !bgColor.isEmpty()) {
                        d.setColor(
                                AppUtils2.parseColorSafe(
                                        bgColor
                                )
                        );
                    }
                }

                view.setBackground(d);

            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows one plan row per identifier that is present. Users who are not ad-eligible but can get
     * a trial are checked against the festival ids and the plan seven and eight texts; everyone
     * else is checked against the active weekly, monthly, six-month and twelve-month ids.
     */
    public final void updateBadgeVisibility() {
        if (!isAdEligible() && BillingManager.getInstance().isStudentIap) {
            if (festivalYearlyPlanId != null && !festivalYearlyPlanId.isEmpty()) {
                // On account hold a present id does not show layoutContinue, and this branch does
                // not hide it either, so it keeps whatever visibility it had before.
                if (layoutContinue != null && !isAccountHold) {
                    layoutContinue.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutContinue != null) {
                    layoutContinue.setVisibility(View.GONE);
                }
            }


            if (festivalMonthlyPlanId != null && !festivalMonthlyPlanId.isEmpty()) {
                if (layoutClose != null) {
                    layoutClose.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutClose != null) {
                    layoutClose.setVisibility(View.GONE);
                }
            }


            if (planSevenText != null && !planSevenText.isEmpty()) {
                if (layoutRestore != null) {
                    layoutRestore.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutRestore != null) {
                    layoutRestore.setVisibility(View.GONE);
                }
            }


            if (planEightText != null && !planEightText.isEmpty()) {
                if (layoutPromo != null) {
                    layoutPromo.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutPromo != null) {
                    layoutPromo.setVisibility(View.GONE);
                }
            }
        } else {
            if (activeWeeklyId != null && !activeWeeklyId.isEmpty()) {
                if (layoutContinue != null && !isAccountHold) {
                    layoutContinue.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutContinue != null) {
                    layoutContinue.setVisibility(View.GONE);
                }
            }

            if (activeMonthlyId != null && !activeMonthlyId.isEmpty()) {
                if (layoutClose != null) {
                    layoutClose.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutClose != null) {
                    layoutClose.setVisibility(View.GONE);
                }
            }

            if (activeSixMonthlyId != null && !activeSixMonthlyId.isEmpty()) {
                if (layoutRestore != null) {
                    layoutRestore.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutRestore != null) {
                    layoutRestore.setVisibility(View.GONE);
                }
            }

            // The promo row needs both a twelve-month id and a non-empty entryPoint; either one
            // missing hides it.
            if ((activeTwelveMonthlyId != null && !activeTwelveMonthlyId.isEmpty())
                    && (entryPoint != null && !entryPoint.isEmpty())) {
                if (layoutPromo != null) {
                    layoutPromo.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutPromo != null) {
                    layoutPromo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Writes the built-in default theme into paywallConfig without touching this fragment's
     * fields; loadPlanColors2 must run afterwards for the defaults to reach the views.
     */
    public final void resetPlanColors() {
        FestivalPaywallResponse paywallConfig2 = paywallConfig;

        if (paywallConfig2 != null) {
            paywallConfig2.setIsShowOnlyTwoPlans(2);

            paywallConfig2.setFreeFestivalImage("");
            paywallConfig2.setProFestivalImage("");

            paywallConfig2.setPlanDefaultSelectionBorderColor("#D5DCE0");
            paywallConfig2.setPlanSelectionBorderColor("#F47D5C");
            paywallConfig2.setPlanSelectionBgColor("#FEF8F7");
            paywallConfig2.setLifeTimePlanBgColor("#F8F8F8");
            paywallConfig2.setLifeTimePlanOfferBgColor("#2AAB02");
            paywallConfig2.setLifeTimePlanOfferTextColor("#FFFFFF");
            paywallConfig2.setLimitedTimeOfferBgColor("#F24E78");
            paywallConfig2.setLimitedTimeOfferTextColor("#FFFFFF");

            paywallConfig2.setSubsPlanBgColor("#FFFFFF");

            paywallConfig2.setSubsPlanOfferTextColor("#9F47FC");
            paywallConfig2.setSubsPlanOfferBorderColor("#9F47FC");

            paywallConfig2.setPlanBigTextColor("#2F333E");

            paywallConfig2.setPlanSmallTextColor("#787878");

            paywallConfig2.setActivePlanOfferBgColor("#60DE34");
            paywallConfig2.setActivePlanOfferTextColor("#FFFFFF");
            paywallConfig2.setActivePlanOfferBorderColor("#60DE34");
            paywallConfig2.setActivePlanSelectionBorderColor("#60DE34");

            paywallConfig2.setCloseIconColor("#9799A0");

            paywallConfig2.setFestivalName("default_paywall");

            paywallConfig2.setMostPopularBgColor("#FFFFFF");

            paywallConfig2.setMostPopularTextColor("#F47D5C");
            paywallConfig2.setMostPopularBorderColor("#FCD8CE");

            paywallConfig2.setFreeTrialTextColor("#FFFFFF");

            paywallConfig2.setFreeTrialBgColor("#F47D5C");

        }

    }

    /**
     * Builds one of three layouts, chosen by which label currentPlanKey2 equals: in-app
     * (activeSku), subscription (checkSubscriptionState) or both (bothLabel). methodTag is
     * extended into a call trail that is passed to updatePriceText and logSubsPurchaseStep.
     */
    public final void showPurchaseUi(String methodTag) {
        if (currentPlanKey2.equals(activeSku)) {
            String base = methodTag.concat("displayPurchaseSelectionUI() \n> ");
            if (layoutOptionTwo != null) {
                layoutOptionTwo.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFive != null) {
                layoutOptionFive.setVisibility(View.VISIBLE);
            }

            // Hiding the option views before showPurchaseViews runs leaves only the in-app rows
            // visible; applyCardStyle at the end also hides the primary layout.
            hideOptionViews();
            if (freePlanLayout != null) {
                freePlanLayout.setVisibility(View.GONE);
            }

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.GONE);
            }

            if (extraPanel != null && isAccountHold) {
                extraPanel.setVisibility(View.VISIBLE);
            }


            hidePrimaryLayout();
            showPurchaseViews();

            {
                updatePriceText(base + "lunchInAppPurchaseUI() \n> ");

                applyInAppLayout();

                applyCardStyle();
            }

        } else if (currentPlanKey2.equals(checkSubscriptionState)) {
            String base = methodTag.concat("displayPurchaseSelectionUI() \n> ");
            if (layoutOptionTwo != null) {
                layoutOptionTwo.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFive != null) {
                layoutOptionFive.setVisibility(View.VISIBLE);
            }

            // The subscription path hides the plan row and the in-app layouts first, then shows
            // the badge and option four, shows the primary layout and updates the per-plan rows.
            switchToContent();
            hideSecondaryViews();
            showPurchaseViews();

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.VISIBLE);
            }

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFour != null) {
                layoutOptionFour.setVisibility(View.VISIBLE);
            }


            showFreePlanLayout();
            updateBadgeVisibility();

            {
                logSubsPurchaseStep(base + "lunchSubsPurchaseUI() \n> ");

                applySubsLayout();
            }

        } else if (currentPlanKey2.equals(bothLabel)) {
            String base = methodTag.concat("displayPurchaseSelectionUI() \n> ");
            if (layoutOptionTwo != null) {
                layoutOptionTwo.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFive != null) {
                layoutOptionFive.setVisibility(View.VISIBLE);
            }

            if (extraPanel != null && isAccountHold) {
                extraPanel.setVisibility(View.VISIBLE);
            }

            showPurchaseViews();

            {
                updatePriceText(base + "lunchBothPurchaseUI() \n> ");

                applyInAppLayout();
            }

            // The selection card style applies only when priceLabelH is 4 or hasSameSku holds, and
            // then only if the expected SKU is not the subscription one.
            if (priceLabelH == 4 || hasSameSku()) {
                if (!expectedSku.equals(checkSubscriptionState)) {
                    applyCardStyle();
                }
            }

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.VISIBLE);
            }

            if (layoutBadge != null) {
                layoutBadge.setVisibility(View.VISIBLE);
            }

            if (layoutOptionFour != null) {
                layoutOptionFour.setVisibility(View.VISIBLE);
            }


            updateBadgeVisibility();


            {
                logSubsPurchaseStep(base + "lunchBothPurchaseUI() \n> ");
                applySubsLayout();
            }


            // Final visibility pass: with the same SKU the primary and free-plan layouts are
            // hidden; otherwise, when the subscription is expected, the primary layout is shown
            // and the in-app views are hidden, overriding what the in-app styling set above.
            if (hasSameSku()) {
                hidePrimaryLayout();

                if (freePlanLayout != null) {
                    freePlanLayout.setVisibility(View.GONE);
                }
            } else {
                if (expectedSku.equals(checkSubscriptionState)) {
                    showFreePlanLayout();
                    hideSecondaryViews();
                }
            }
        }
    }

    /**
     * Records which SKU the user is expected to buy; when logPrice is false nothing changes. For
     * example, with the combined label and priceLabelH 3, planLevel becomes 3 and expectedSku
     * becomes checkSubscriptionState.
     */
    public final void updateSelectedPlan(boolean logPrice) {
        if (logPrice) {
            planLevel = priceLabelH;

            if (currentPlanKey2.equals(activeSku)) {
                expectedSku = activeSku;
            } else if (currentPlanKey2.equals(checkSubscriptionState)) {
                expectedSku = checkSubscriptionState;
            } else if (currentPlanKey2.equals(bothLabel)) {
                // In the combined layout only the value 4 selects the in-app SKU; values 1, 2, 3
                // and 5 select the subscription, and any other value keeps the previous
                // expectedSku.
                switch (priceLabelH) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        expectedSku = checkSubscriptionState;
                        break;
                    case 4:
                        expectedSku = activeSku;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Called when product details arrive. It resolves basePriceMicros and re-queries billing
     * before checking the host, so both happen even after the fragment is detached.
     */
    @Override
    public final void loadPages(List products, SyncTrigger
            queryTracker) {
        resolvePriceAmount();

        BillingManager.getInstance().queryInAppPurchases(false, queryTracker);

        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;

        // runOnUiThread makes the refresh run on the main thread whichever thread delivered this
        // callback.
        hostActivity.runOnUiThread(new RefreshRunnable2(this, 0));
    }

    /*
     * Drives a purchase bottom sheet that reacts when a billing validation finishes.
     * onValidationResult hands the request type to handleValidationResult. When billing is supported,
     * that method parses the stored verified subscription, records and tracks an analytics event,
     * rearranges the offer views and ends with applyPurchaseStatus. Otherwise it loads plan texts and
     * shows the purchase UI. applyPurchaseStatus asks resolveActivePlanId for the active product id
     * and matches it against the many product-id string fields, which decides which id field to fill
     * and which planLevel to set. The price, renewal and button helpers then read those same string
     * fields and currentPlanKey, so the fields must be filled before the helpers run.
     */
    /**
     * Acts as its own click, purchase and billing listener; onValidationResult is the entry point
     * through which a finished validation reaches this sheet.
     */
    public TextView primaryButtonText;
    public LinearLayout llOptionOne;
    public LinearLayout redCard;
    public TextView ttPricePerM;
    public TextView price1;
    public ImageView bannerImage;
    public TextView renewalText;
    public MaterialCardView cardHighlight;
    public ImageView logoImage;
    public ImageView imageStar;
    public TextView titleText;
    public ImageView imageArrow;
    public TextView renewalInfo;
    public LinearLayout headerLayout;
    public ImageView imageBanner;
    public TextView price2;
    public TextView reviewerNameOne;
    public TextView reviewerNameTwo;
    public TextView subtitleText;
    public TextView reviewerNameThree;
    public TextView countryName1;
    public TextView countryName2;
    public TextView countryName3;
    public TextView reviewerCommentOne;
    public TextView reviewerCommentTwo;
    public TextView reviewerCommentThree;
    public TextView price;
    public TextView feedbackTitle1;
    public TextView descriptionText;
    public TextView feedbackTitle2;
    public TextView feedbackTitle3;
    public TextView feedbackDate1;
    public TextView feedbackDate2;
    public TextView feedbackDate3;
    public CardView planCard;
    /**
     * Product-id strings that applyPurchaseStatus compares, in a fixed order, with the resolved
     * active id. They start empty, but an empty field can never match, because an empty id is
     * rejected before any comparison.
     */
    public String activeAdFreeId = "";
    public String freeBadgeText = "";
    public String metaAdFreeId = "";
    public String cardSourceName = "";
    public String additionalPlanId = "";
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList<>();
    public String logPurchaseFailure = "";
    public String activeMonthlyAmount = "";
    public String activeTwelveMonthlyAmount = "";
    public String lastProductId = "";
    public String lastOrderId = "";
    public String activePerWeeklyOfTwelveMonthly = "";
    public String activePerSixMonthOfTwelve = "";
    public String activePerMonthOfTwelve = "";
    public String activePerMonthOfSix = "";
    public String accountEmail = "";
    public String studentPerWeeklyOfSixMonthly = "";
    public String offerCountry = "";
    public String defaultPriceText = "";
    public String expiryDate = "";
    public String priceTagPerMonth = "";
    public String planNameText = "";
    public String currencyCode2 = "";
    public String currencySymbol = "";
    public String continueLabel = "";
    public String analyticsSource = "";
    public String analyticsEvent = "";
    public String nothingToRestoreMsg = "";
    /**
     * When true, and when both primaryButtonText and freePlanLayout exist, updatePurchaseButton
     * writes analyticsSource into the button; otherwise it hides cardHighlight.
     */
    public boolean isPendingPurchase = false;
    /**
     * applyPurchaseStatus sets this to true when no active plan id resolves and to false as soon
     * as one does, even if no field then matches it.
     */
    public boolean isTrialEligible = false;
    /**
     * Built by updateRenewalText inside parentheses; for example, activePerMonthOfTwelve "2.99"
     * and priceTagPerMonth "/mo" give "(2.99/mo)". A plan key that matches no branch leaves the
     * previous value in place.
     */
    public String ttYearlyPrice = "";
    /**
     * Copied from activeTwelveMonthlyAmount on every updateRenewalText run, including the trial
     * case where the visible text uses billingPeriod instead.
     */
    public String priceYearly = "";

    /**
     * Makes inAppPurchaseLayout visible and removes bothPlansLayout from layout, which is the
     * reverse of what applyPurchaseStatus does for its first two matches.
     */
    public final void hidePrimaryLayout() {
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setVisibility(View.VISIBLE);
        }

        if (bothPlansLayout != null) {
            bothPlansLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lazily creates a single UpdateUserPreferencesInfo kept in purchaseEvent and fills it in. Later calls
     * reuse and overwrite the same object, so a field set by an earlier call stays whenever a
     * later call skips that field.
     */
    public final void recordPurchaseEvent(PurchaseResponse purchaseResponse) {
        purchaseResponse.getPurchaseID();

        if (purchaseEvent == null) {
            purchaseEvent = new UpdateUserPreferencesInfo();
        }

        // The app id is fixed at 2 for every event.
        purchaseEvent.setAppId(2);

        // getUserId returning -1 is treated as no user, and the user id is then left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseEvent.setUserId(AppPreferences.getInstance().getUserId());
        }

        // Country is added only when it is known and offline mode is off.
        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isOfflineMode()) {
            purchaseEvent.setCountry(DeviceInfo3.getInstance().getCountry());
        }

        // The language is copied only when a country override exists and the language has not been
        // overridden.
        if (BundleUtils2.getCountryOverride() != null && !BundleUtils2.isLanguageOverridden()) {
            purchaseEvent.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }

        if (purchaseResponse.getPurchaseID() != null) {
            purchaseEvent.setPurchasePlan(purchaseResponse.getPurchaseID());
        }

        // A null or empty formatted date leaves any purchase date from an earlier call in place.
        String purchaseDate = Logger2.formatDate(purchaseResponse.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            purchaseEvent.setPurchaseDate(purchaseDate);
        }
        purchaseEvent.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());

        DeviceInfo3.getInstance().getDeviceType();

        // getDeviceType must return non-null here, since isEmpty is called on it directly.
        if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
            purchaseEvent.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }

        // Debug builds leave the app version out of the event.
        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isDebugBuild()) {
            purchaseEvent.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }

        // In test mode the device uuid is never written.
        if (!BundleUtils2.isTestMode()) {
            purchaseEvent.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }
    }

    public final void showFreePlanLayout() {
        if (freePlanLayout != null) {
            freePlanLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the monthly price views. price1 gets lastOrderId when isAdEligible is false and
     * BillingManager reports isTrialActive, and activeMonthlyAmount otherwise. The per-week line
     * and price are shown only when currentPlanKey equals getProductId(5).
     */
    public final void updatePriceText() {
        try {
            // All three price views must exist, or the method changes nothing.
            if (ttPricePerM != null && price != null && price1 != null) {
                if (!isAdEligible() && BillingManager.getInstance().isStudentIap) {
                    price1.setText(lastOrderId);
                } else {
                    price1.setText(activeMonthlyAmount);
                }

                // currentPlanKey must be non-null, or equals throws; the catch below then swallows
                // the error and leaves the views as they were.
                if (currentPlanKey.equals(getProductId(5))) {
                    ttPricePerM.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                    // currencyCode serves as the format pattern and defaultMonthOffer as its
                    // argument, so the pattern "%s/mo" with "4.99" gives "4.99/mo".
                    price.setText(String.format(currencyCode, defaultMonthOffer));

                    if (!isAdEligible() && BillingManager.getInstance().isStudentIap) {
                        // The per-week text is a plain concatenation; accountEmail "1.25" and
                        // expiryDate "/week" would read "1.25/week".
                        ttPricePerM.setText(accountEmail + expiryDate);
                    } else {
                        ttPricePerM.setText(activePerWeeklyOfMonth + expiryDate);
                    }
                } else {
                    ttPricePerM.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * The label branch needs primaryButtonText, freePlanLayout and isPendingPurchase all at once.
     * If any of them is missing, the highlight card is hidden instead, when it exists.
     */
    public final void updatePurchaseButton() {
        if (primaryButtonText != null && freePlanLayout != null && isPendingPurchase) {
            primaryButtonText.setText(analyticsSource);
            primaryButtonText.setGravity(Gravity.CENTER);
        } else if (cardHighlight != null) {
            cardHighlight.setVisibility(View.GONE);
        }

        // Runs in either case: calls g on the animation view, then clears any view animation on
        // it.
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * Maps the resolved active id to a plan. The first equal field wins, in the order written. The
     * contains checks at the end only see ids that no single field matched. For example, an id
     * equal to activeSixMonthlyId sets halfYearlyProductId to that id and planLevel to 2, then
     * refreshes the plan views.
     */
    public final void applyPurchaseStatus() {
        // Runs before the id is resolved and whatever the result turns out to be.
        openSubscriptionManagement();

        String activePid = resolveActivePlanId();

        // An empty id means nothing resolved, and this check also stops the empty default fields
        // from matching.
        if (!activePid.isEmpty()) {
            isTrialEligible = false;

            // The first two matches do not set a planLevel, so the previous level stays. Instead
            // they reset the plan views, hide the highlight card and image, and show
            // bothPlansLayout.
            if (activeAdFreeId.equals(activePid)) {
                lifetimeProductId = activeAdFreeId;
                expectedSku = activeSku;
                resetPlanViews();
                collectVisibleFragments();
                hideOptionViews();

                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (Throwable error) {
                    error.printStackTrace();
                }

                String baseUrl = ApiConstants.BASE_URL;
                if (cardHighlight != null) {
                    cardHighlight.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (bothPlansLayout != null) {
                    bothPlansLayout.setVisibility(View.VISIBLE);
                }

            } else if (freeBadgeText.equals(activePid)) {
                expectedSku = activeSku;
                lifetimeProductId = freeBadgeText;
                resetPlanViews();
                collectVisibleFragments();
                hideOptionViews();

                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (Throwable error) {
                    error.printStackTrace();
                }

                String baseUrl = ApiConstants.BASE_URL;
                if (cardHighlight != null) {
                    cardHighlight.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (bothPlansLayout != null) {
                    bothPlansLayout.setVisibility(View.VISIBLE);
                }

            } else if (activeWeeklyId.equals(activePid)) {
                // Level 5 matches also show layoutContinue through showTrialLayout, before the
                // plan views refresh; the contains branches below refresh first and then show the
                // layout.
                expectedSku = checkSubscriptionState;
                monthlyProductId = activeWeeklyId;
                planLevel = 5;
                showTrialLayout();
                refreshPlanLayout();

            } else if (festivalYearlyPlanId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyProductId = festivalYearlyPlanId;
                planLevel = 5;
                showTrialLayout();
                refreshPlanLayout();

            } else if (activeMonthlyId.equals(activePid)) {
                // Each exact match from here on sets planLevel along with exactly one of the id
                // fields. Two different fields can lead to the same level, as activeMonthlyId and
                // festivalMonthlyPlanId both do for level 1.
                expectedSku = checkSubscriptionState;
                monthlyPriceText = activeMonthlyId;
                planLevel = 1;
                refreshPlanLayout();

            } else if (festivalMonthlyPlanId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = festivalMonthlyPlanId;
                planLevel = 1;
                refreshPlanLayout();

            } else if (activeSixMonthlyId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = activeSixMonthlyId;
                planLevel = 2;
                refreshPlanLayout();

            } else if (planSevenText.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = planSevenText;
                planLevel = 2;
                refreshPlanLayout();

            } else if (activeTwelveMonthlyId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = activeTwelveMonthlyId;
                planLevel = 3;
                refreshPlanLayout();

            } else if (entryPoint.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = entryPoint;
                planLevel = 3;
                refreshPlanLayout();

            } else if (planEightText.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = planEightText;
                planLevel = 3;
                refreshPlanLayout();

            } else if (lifetimeAltProductIdTwo.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = lifetimeAltProductIdTwo;
                planLevel = 1;
                refreshPlanLayout();

            } else if (lifetimeAltProductIdThree.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = lifetimeAltProductIdThree;
                planLevel = 1;
                refreshPlanLayout();

            } else if (offersSixMonthlyId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = offersSixMonthlyId;
                planLevel = 2;
                refreshPlanLayout();

            } else if (getFirstValidProductId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = getFirstValidProductId;
                planLevel = 2;
                refreshPlanLayout();

            } else if (lockedTemplateIds.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = lockedTemplateIds;
                planLevel = 3;
                refreshPlanLayout();

            } else if (getSubscriptionSku.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = getSubscriptionSku;
                planLevel = 3;
                refreshPlanLayout();

            } else if (currentTemplateKey.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = currentTemplateKey;
                planLevel = 1;
                refreshPlanLayout();

            } else if (limitedOfferPlanId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = limitedOfferPlanId;
                planLevel = 2;
                refreshPlanLayout();

            } else if (limitedOfferYearlyPlanId.equals(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = limitedOfferYearlyPlanId;
                planLevel = 3;
                refreshPlanLayout();

            } else if (containsProSku(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyProductId = activePid;
                planLevel = 5;
                refreshPlanLayout();
                showTrialLayout();

            } else if (containsSubSku(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = activePid;
                planLevel = 1;
                refreshPlanLayout();

            } else if (containsLiteSku(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = activePid;
                planLevel = 2;
                refreshPlanLayout();

            } else if (containsYearlySku(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = activePid;
                planLevel = 3;
                refreshPlanLayout();

            } else if (containsLifetimeSku(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyProductId = activePid;
                planLevel = 5;
                refreshPlanLayout();
                showTrialLayout();

            } else if (containsTrialSku(activePid)) {
                expectedSku = checkSubscriptionState;
                monthlyPriceText = activePid;
                planLevel = 1;
                refreshPlanLayout();

            } else if (containsPromoSku(activePid)) {
                expectedSku = checkSubscriptionState;
                halfYearlyProductId = activePid;
                planLevel = 2;
                refreshPlanLayout();

            } else if (containsPlusSku(activePid)) {
                expectedSku = checkSubscriptionState;
                currentPurchaseId = activePid;
                planLevel = 3;
                refreshPlanLayout();
            }

        } else {
            // No active plan found
            isTrialEligible = true;
        }
    }

    /**
     * Turns the button text white, shows analyticsEvent as its label, then calls h on the
     * animation view; updatePurchaseButton later calls g and clears the animation.
     */
    public final void startButtonAnimation() {
        if (primaryButtonText != null) {
            primaryButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
            primaryButtonText.setText(analyticsEvent);
        }

        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * Needs both renewalInfo and price2; without either, nothing changes, not even the visibility
     * of renewalText.
     */
    public final void updateRenewalText() {
        try {
            if (renewalInfo != null && price2 != null) {

                if (renewalText != null) {
                    renewalText.setVisibility(View.GONE);
                }

                // The yearly line reads like "then 39.99 /year", using billingPeriod in the trial
                // case and activeTwelveMonthlyAmount otherwise.
                if (!isAdEligible() && BillingManager.getInstance().isStudentIap) {
                    renewalInfo.setText("then " + billingPeriod + " /year");
                } else {
                    renewalInfo.setText("then " + activeTwelveMonthlyAmount + " /year");
                }

                priceYearly = activeTwelveMonthlyAmount;

                // The plan keys are checked in order, and a key matching none of the three hides
                // price2. Each match formats price2 with logPurchaseFailure as the pattern and
                // currencyCode2 as the argument, and only the ttYearlyPrice text differs between
                // them.
                if (currentPlanKey.equals(getProductId(5))) {
                    price2.setVisibility(View.VISIBLE);
                    price2.setText(String.format(logPurchaseFailure, currencyCode2));
                    // Example: activePerWeeklyOfTwelveMonthly "0.77" with expiryDate "/week" gives
                    // "(0.77/week)".
                    ttYearlyPrice = "(" + activePerWeeklyOfTwelveMonthly + expiryDate + ")";
                } else if (currentPlanKey.equals(monthlyPriceText)) {
                    price2.setVisibility(View.VISIBLE);
                    price2.setText(String.format(logPurchaseFailure, currencyCode2));
                    ttYearlyPrice = "(" + activePerMonthOfTwelve + priceTagPerMonth + ")";
                } else if (currentPlanKey.equals(halfYearlyProductId)) {
                    price2.setVisibility(View.VISIBLE);
                    price2.setText(String.format(logPurchaseFailure, currencyCode2));
                    ttYearlyPrice = "(" + activePerSixMonthOfTwelve + planNameText + ")";
                } else {
                    price2.setVisibility(View.GONE);
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Only planLevel 3 together with ad eligibility gets the trial label; every other case shows
     * continueLabel. Both paths set the text to white.
     */
    public final void updateTrialButtonText() {
        if (primaryButtonText == null) return;

        if (planLevel == 3 && isAdEligible()) {
            if (primaryButtonText != null) {
                primaryButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
                // trialButtonText is trimmed and must be non-null. If it trims to an empty string,
                // the try_it_free resource string is shown instead.
                primaryButtonText.setText(ApiConstants.trialButtonText.trim().isEmpty()
                        ? getString(R.string.try_it_free)
                        : ApiConstants.trialButtonText.trim());
            }
        } else {
            if (primaryButtonText != null) {
                primaryButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
                primaryButtonText.setText(continueLabel);
            }
        }
    }

    /**
     * Expects at least three objects, each with gender, name, desc, country, title and date
     * strings. A missing key, a short array or a null view throws, and the catch ends binding at
     * that point. Reviews already bound keep their new text, while later ones keep whatever they
     * showed before.
     */
    public final void bindReviews(JSONArray array) {

        try {

            JSONObject r1 = array.getJSONObject(0);

            String gender1 = r1.getString("gender");
            String name1 = r1.getString("name");
            String desc1 = r1.getString("desc");
            String country1 = r1.getString("country");
            String title1 = r1.getString("title");
            String date1 = r1.getString("date");

            // Only "M", in any letter case, picks the male avatar; any other gender, including an
            // empty one, picks the female avatar. The three avatars go into imageStar, imageArrow
            // and imageBanner, each with its own numbered pair of drawables.
            if (gender1.equalsIgnoreCase("M")) {
                showImageResource(imageStar, R.drawable.ic_feedback_userprofile_m1);
            } else {
                showImageResource(imageStar, R.drawable.ic_feedback_userprofile_f1);
            }

            // The name gets a trailing comma and space, so "Ana" shows as "Ana, ".
            reviewerNameOne.setText(name1 + ", ");
            countryName1.setText(country1);
            reviewerCommentOne.setText(desc1);
            feedbackTitle1.setText(title1);
            feedbackDate1.setText(date1);

            // ================= SECOND =================

            JSONObject r2 = array.getJSONObject(1);

            String gender2 = r2.getString("gender");
            String name2 = r2.getString("name");
            String desc2 = r2.getString("desc");
            String country2 = r2.getString("country");
            String title2 = r2.getString("title");
            String date2 = r2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                showImageResource(imageArrow, R.drawable.ic_feedback_userprofile_m2);
            } else {
                showImageResource(imageArrow, R.drawable.ic_feedback_userprofile_f2);
            }

            reviewerNameTwo.setText(name2 + ", ");
            countryName2.setText(country2);
            reviewerCommentTwo.setText(desc2);
            feedbackTitle2.setText(title2);
            feedbackDate2.setText(date2);

            // ================= THIRD =================

            JSONObject r3 = array.getJSONObject(2);

            String gender3 = r3.getString("gender");
            String name3 = r3.getString("name");
            String desc3 = r3.getString("desc");
            String country3 = r3.getString("country");
            String title3 = r3.getString("title");
            String date3 = r3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                showImageResource(imageBanner, R.drawable.ic_feedback_userprofile_m3);
            } else {
                showImageResource(imageBanner, R.drawable.ic_feedback_userprofile_f3);
            }

            reviewerNameThree.setText(name3 + ", ");
            countryName3.setText(country3);
            reviewerCommentThree.setText(desc3);
            feedbackTitle3.setText(title3);
            feedbackDate3.setText(date3);

        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Leaves only the plan row visible among these views and paints headerLayout white, while the
     * content panel, option row, feature label, divider and footer are hidden. Each view is
     * skipped when it is null.
     */
    public final void resetPlanViews() {
        if (layoutPlanRow != null) {
            layoutPlanRow.setVisibility(View.VISIBLE);
        }
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(Color.WHITE);
        }
        if (contentPanel != null) {
            contentPanel.setVisibility(View.GONE);
        }
        if (llOptionOne != null) {
            llOptionOne.setVisibility(View.GONE);
        }
        if (featureLabelView != null) {
            featureLabelView.setVisibility(View.GONE);
        }
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        if (footerLabel != null) {
            footerLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Branches on whether billing is supported. When it is, the stored verified details are parsed
     * once into subscriptionInfo, which stays null when the details are absent, empty or fail to
     * parse. Event tracking, the dialog and the restore handling all depend on that value.
     */
    public final void handleValidationResult(SyncTrigger requestType) {

        if (AppPreferences.getInstance().isBillingSupported()) {
            SubscriptionInfo subscriptionInfo = null;

            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {

                    subscriptionInfo = JsonUtils.getGson().fromJson(
                            AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }

            // The dialog and template unlock happen when the auto-renew status is "1", or failing
            // that when hasSameSku is true. The event is tracked either way once this block runs.
            if (hasPurchaseRecord && subscriptionInfo != null) {
                if (subscriptionInfo.getAutoRenewStatus() != null && subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    showPurchaseDialog();
                    unlockTemplates();
                } else if (hasSameSku()) {
                    showPurchaseDialog();
                    unlockTemplates();
                }

                // Only the purchase id is copied into the response handed to recordPurchaseEvent.
                PurchaseResponse response = new PurchaseResponse();
                response.setPurchaseID(subscriptionInfo.getPurchaseId());
                recordPurchaseEvent(response);
                NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                if (purchaseEvent != null) {
                    purchaseEvent.toString();
                }
                // track receives purchaseEvent, which recordPurchaseEvent has just created if it
                // was still null.
                volleyOwner.submitWhenIdle(purchaseEvent, ThreadMode.BACKGROUND);
            }

            // A restore always shows restoreMessage. With a parsed subscription it also records
            // and tracks the event again, so a restore that has a purchase record tracks the same
            // event object twice.
            if (requestType == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, restoreMessage);
                if (subscriptionInfo != null) {
                    PurchaseResponse response = new PurchaseResponse();
                    response.setPurchaseID(subscriptionInfo.getPurchaseId());
                    recordPurchaseEvent(response);
                    NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                    if (purchaseEvent != null) {
                        purchaseEvent.toString();
                    }
                    volleyOwner.submitWhenIdle(purchaseEvent, ThreadMode.BACKGROUND);
                }
            }

            if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }

            // With the same SKU, the offer gives way to the content view and the plan views are
            // cleared; otherwise the plan views are refreshed. The two branches call
            // switchToContent and hideSecondaryViews in opposite orders.
            if (hasSameSku()) {
                switchToContent();
                hideSecondaryViews();
                if (freePlanLayout != null) {
                    freePlanLayout.setVisibility(View.GONE);
                }
                hideOptionViews();
                if (redCard != null) {
                    redCard.setVisibility(View.GONE);
                }
                collectVisibleFragments();
                resetPlanViews();
            } else {
                hideSecondaryViews();
                switchToContent();
                refreshPlanLayout();
            }

            // Runs last in both branches, so its per-plan view changes are applied on top of the
            // layout set above.
            applyPurchaseStatus();

        } else {
            // When billing is not supported, the plan texts load first and a restore reports
            // nothingToRestoreMsg. Price and badges then update before showPurchaseUi runs.
            loadPlanTexts();

            if (requestType == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, nothingToRestoreMsg);
            }

            resolvePriceAmount();
            updateBadgeVisibility();
            showPurchaseUi("setUiAfterValidation() \n> ");
        }
    }

    /**
     * Returns the active product id, or an empty string when billing is unsupported or nothing
     * qualifies; callers treat an empty result as no plan.
     */
    public final String resolveActivePlanId() {
        String result = "";

        if (AppPreferences.getInstance().isBillingSupported()) {

            // With the feature flag on and a verified state other than -1, the answer comes from
            // comparing the verified subscription with the stored purchase. Otherwise, including
            // the case where the flag is on but the state is -1, the first stored SKU is used
            // directly.
            if (ApiConstants.FEATURE_ENABLED && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {

                PurchaseInfo purchaseInfo = null;

                String subscriptionLabel = "";  // originalTransactionId of the verified subscription
                String subscriptionAlias = "";  // purchaseId of the verified subscription

                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {

                    SubscriptionInfo subscription;
                    // A parse failure leaves both ids empty, which makes the comparison below fail
                    // and keeps the result empty.
                    try {
                        subscription = JsonUtils.getGson().fromJson(
                                AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable error) {
                        error.printStackTrace();
                        error.getMessage();
                        subscription = null;
                    }

                    // If parsing succeeded, extract the key fields
                    if (subscription != null && subscription.getPurchaseId() != null) {
                        subscription.getPurchaseId();
                        subscriptionAlias = subscription.getPurchaseId();
                        if (subscription.getOriginalTransactionId() != null) {
                            subscriptionLabel = subscription.getOriginalTransactionId();
                        }
                    }
                }

                // Primary id of the stored purchase, taken only when it holds a non-empty SKU
                String primaryProductId = "";
                // The stored purchase is read only when getPurchasedDetail is non-null and
                // CalendarUtils2.isEmpty reports false.
                if (AppPreferences.getInstance().getPurchasedDetail() != null
                        && !CalendarUtils2.isEmpty()) {

                    try {
                        purchaseInfo = JsonUtils.getGson().fromJson(
                                AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }

                    if (purchaseInfo != null && CalendarUtils2.countItems(purchaseInfo) > 0) {
                        Iterator skus = BundleUtils2.extractSkus(purchaseInfo);
                        while (skus.hasNext()) {
                            String sku = (String) skus.next();
                            // The first non-empty SKU only proves that the purchase holds one; the
                            // value taken is getPrimaryId, not the SKU itself.
                            if (sku != null && sku.length() > 0) {
                                primaryProductId = purchaseInfo.getProductId();
                                break;
                            }
                        }
                    }
                }

                // Same transaction: use the subscription's purchase id; otherwise fall back to the ad-free id
                boolean thirdPartyMatchesPlay = subscriptionLabel != null
                        && !subscriptionLabel.isEmpty()
                        && primaryProductId != null
                        && !primaryProductId.isEmpty()
                        && subscriptionLabel.equals(primaryProductId);

                // Example: originalTransactionId "A" with primary id "A" returns the
                // subscription's purchase id, while "A" against "B" returns activeAdFreeId. An
                // empty originalTransactionId returns empty whatever the primary id is.
                if (thirdPartyMatchesPlay) {
                    result = subscriptionAlias;

                } else if (subscriptionLabel != null && !subscriptionLabel.isEmpty()) {
                    result = activeAdFreeId;

                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null
                    && !CalendarUtils2.isEmpty()) {

                PurchaseInfo purchaseInfo = null;

                try {
                    purchaseInfo = JsonUtils.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (com.google.gson.JsonSyntaxException error) {
                    error.printStackTrace();
                } catch (Throwable error) {
                    error.printStackTrace();
                }

                // Take the first non-empty SKU of the stored purchase
                if (purchaseInfo != null && CalendarUtils2.countItems(purchaseInfo) > 0) {
                    Iterator skus = BundleUtils2.extractSkus(purchaseInfo);
                    // Unlike the branch above, the SKU itself is returned; for example, SKUs ""
                    // then "plan_a" yield "plan_a".
                    while (skus.hasNext()) {
                        String sku = (String) skus.next();
                        if (sku != null && sku.length() > 0) {
                            result = sku;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Never hides layoutContinue; it only shows it, and only when no account hold is set.
     */
    public final void showTrialLayout() {
        if (layoutContinue != null && !isAccountHold) {
            layoutContinue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the request type unchanged; a RESTORE request adds the toast and the extra tracking
     * inside handleValidationResult.
     */
    public final void onValidationResult(SyncTrigger requestType) {
        handleValidationResult(requestType);
    }

    /*
     * Drives a purchase bottom sheet. It reacts to billing results by saving the purchase, switching
     * on the ad-free flags, unlocking stored templates, reshaping the plan views and logging
     * analytics. It then shows either a success dialog or a pre-trial dialog. onPurchaseResult is the
     * central path, and it branches on sign-in state, hasPurchaseRecord, hasActiveSubscription and the
     * full-purchase flag. Product IDs sit in fields and are looked up by numeric level through
     * getProductId and getCurrentProductId. Every view access is guarded because most view fields may
     * be null.
     */
    /**
     * Serves as its own click listener, purchase listener and lifecycle listener. View fields are
     * public and may be null, so each method checks the views it touches one by one before using them.
     */
    public CardView cardOneTime;
    public TextView inAppPurchaseButton;
    public LinearLayout lastPlanLayout;
    public LinearLayout optionLayout;
    public TextView oneTimePriceText;
    public TextView headerText;
    public TextView mostPopular;
    public TextView recommendedLabel;
    public TextView offerTimerText;
    public CardView cardRecommended;
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList<>();
    public String featureTextB = "";
    public String ctaTextA = "";
    public String defaultOfferText = "";
    public String comeFromOnboarding = "";
    /**
     * Gates the success analytics at the end of onPurchaseResult. It is cleared there before
     * logging, so each time it is set yields one batch of events.
     */
    public boolean isPurchaseTracked = false;
    public boolean hasActiveSubscription = false;
    /**
     * Set true by onPurchaseResult when the first valid product ID is a pro or lifetime SKU. Set
     * false otherwise, which includes an empty ID.
     */
    public boolean isGracePeriod = false;

    /**
     * Shows the post-purchase dialog. With planLevel 3 and the free-trial flow on, it first stores
     * a reminder time, schedules the trial alarm and then shows the pre-trial success dialog.
     * Otherwise it shows the plain success dialog with this fragment as its helper. Both paths
     * clear hasPurchaseRecord. Both return without a dialog if the host activity is gone or the
     * fragment is detached.
     */
    public final void showPurchaseDialog() {
        if (planLevel == 3 && ApiConstants.showFreeTrialFlow) {

            RemoteTrialConfig config = ResultCallback6.getTemplateInstance().getOrCreateConfig();
            boolean isActiveTrialUser = (config != null && config.isShowPreTrialScreens());
            // Trial length in days for this entry point. It picks the reminder offset below and is
            // passed on to the dialog.
            int discountDays = UtilityKt.getTrialPeriodDays(entryPoint, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", hostActivity);
            ReminderScheduler reminderScheduler = new ReminderScheduler(hostActivity);

            Calendar nowCal = Calendar.getInstance();

            // Reminder fires 120 hours ahead for a 7-day trial, otherwise 48 hours ahead
            nowCal.add(Calendar.HOUR_OF_DAY, discountDays == 7 ? 120 : 48);
            // Seconds and milliseconds are zeroed so the stored time falls on a whole minute. For
            // example, 10:15:42.300 plus 48 hours is stored as 10:15:00.000 two days later.
            nowCal.set(Calendar.SECOND, 0);
            nowCal.set(Calendar.MILLISECOND, 0);

            // The time is stored before scheduleFreeTrialAlarm runs, which is called here with no
            // time argument.
            AppPreferences.getInstance().setFreeTrialNotificationTime(nowCal.getTimeInMillis());

            reminderScheduler.scheduleFreeTrialAlarm();

            hasPurchaseRecord = false;
            // The alarm has already been scheduled at this point, so an early return still leaves
            // the reminder in place.
            if (!AppUtils2.isActivityAlive(hostFragmentActivity) || !isAdded()) {
                return;
            }

            FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            FragmentActivity activity = hostFragmentActivity;
            // Built from this fragment and a selector value, and handed to the dialog as its
            // dismiss listener.
            CallbackAdapter dismissListener = new CallbackAdapter(this, 29);

            PreTrialSuccessDialog successDialog = new PreTrialSuccessDialog(activity, isActiveTrialUser, discountDays, dismissListener);

            // Full-screen, title-less light theme. It is set before show so the style applies when
            // the dialog is created.
            successDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            successDialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());

        } else {
            hasPurchaseRecord = false;
            if (!AppUtils2.isActivityAlive(hostFragmentActivity) || !isAdded()) {
                return;
            }

            FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentActivity activity = hostFragmentActivity;

                // Fields are assigned directly instead of through a constructor. dialogHelper
                // gives the dialog a reference back to this fragment.
                PurchaseSuccessDialog purchaseSuccessDialog = new PurchaseSuccessDialog();
                purchaseSuccessDialog.activity = activity;
                purchaseSuccessDialog.dialogHelper = this;
                purchaseSuccessDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
                    comeFromOnboarding.equals("get_started");
                }
                purchaseSuccessDialog.show(fragmentManager, PurchaseSuccessDialog.class.getName());
            }
        }

    }

    /**
     * Shows the purchase survey and attaches a refresh callback that runs on dismissal. Any
     * exception, such as a fragment-state error thrown by show, is printed and swallowed so the
     * sheet keeps running.
     */
    public final void showSurveyDialog() {
        try {
            final PurchaseSurveyFragment survey = new PurchaseSurveyFragment(hostFragmentActivity);
            survey.onDismissListener = new RefreshRunnable2(this, 1);
            survey.show(hostFragmentActivity.getSupportFragmentManager(), "fq4");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Chooses the offer label in priority order. First comes the display name looked up for the
     * offer's tag, then the offer title, then defaultOfferText. A null or empty value at either
     * step falls through to the next. The offer itself must be non-null.
     */
    public final String resolveOfferLabel(OfferInfo offer) {
        String tag = offer.offerTag;
        String title = offer.offerTitle;
        String label = UtilityKt.getOfferDisplayName(tag);
        if (label != null && !label.isEmpty()) {
            return label;
        }
        if (title != null && !title.isEmpty()) {
            return title;
        }
        return defaultOfferText;
    }

    /**
     * Central handler for a billing result. It always persists the purchase JSON and both ad-free
     * flags first. Signed-in users then go to a token refresh or to validation, and skip all view
     * changes. Other users get the dialog and template unlock when a record is pending, and then
     * the plan views are rebuilt. Analytics run last, only while isPurchaseTracked is set.
     */
    public final void onPurchaseResult(PurchaseInfo purchase, boolean fullPurchaseStatus, SyncTrigger purchaseVia) {
        // The close button comes back only when no promo is visible and the button view exists.
        if (!isAdEligible() && closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            animateDialogDismiss();
        }
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getInstance().toJson(purchase, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.applyAdFreeState(true);
        // A stored yearly trial ID is synced through the pro manager. An empty or missing ID skips
        // this step.
        if (AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty()) {
            ProManager.getInstance().syncTrialId(hostActivity, AppPreferences.getInstance().getYearlyTrialId());
        }
        Objects.toString(purchaseVia);
        if (SignInManager.isSignedInAndEnabled()) {
            // Restore and the three purchase sources request a token refresh. Any other source
            // goes straight to handleValidationResult.
            if (purchaseVia == SyncTrigger.RESTORE || purchaseVia == SyncTrigger.PURCHASE_IN_APP || purchaseVia == SyncTrigger.PURCHASE_SUBS || purchaseVia == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestTokenRefresh(true, false, purchaseVia);
            } else {
                handleValidationResult(purchaseVia);
            }
        } else {
            // With a pending record, the dialog and unlock happen when the purchase is owned or
            // fullPurchaseStatus is true. onPlanEvent runs for any non-null purchase. Without a
            // record, the sheet is dismissed instead.
            if (hasPurchaseRecord) {
                if (purchase != null) {
                    if (purchase.isValid()) {
                        showPurchaseDialog();
                        unlockTemplatesList();
                    } else {
                        if (fullPurchaseStatus) {
                            showPurchaseDialog();
                            unlockTemplatesList();
                        }
                    }
                    onPlanEvent(purchase);
                }
            } else {
                dismissAndProceed();
            }
            // A restore also shows the restore message and calls onPlanEvent again. A restore that
            // had a pending record therefore reaches onPlanEvent twice.
            if (purchaseVia == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, restoreMessage);
                onPlanEvent(purchase);
            }
            if (purchase != null) {
                purchase.isValid();
            }

            if (hasActiveSubscription) {
                applyPurchaseStatus();
            } else {
                openSubscriptionManagement();
            }
            // A full purchase hides every plan option and leaves only bothPlansLayout visible.
            // Otherwise the festival and option layouts are shown, prices are resolved and the
            // screen view is logged.
            if (fullPurchaseStatus) {
                hideSecondaryViews();
                switchToContent();
                if (freePlanLayout != null) {
                    freePlanLayout.setVisibility(View.GONE);
                }
                hideOptionViews();
                if (festivalPlanLayout != null) {
                    festivalPlanLayout.setVisibility(View.GONE);
                }
                collectVisibleFragments();
                resetPlanViews();
                String activeId = ApiConstants.BASE_URL;
                if (cardHighlight != null) {
                    cardHighlight.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (bothPlansLayout != null) {
                    bothPlansLayout.setVisibility(View.VISIBLE);
                }
            } else {
                String firstId = firstValidSkuFromPurchase();
                // An empty ID short-circuits before the SKU checks, so no trial layout is shown.
                if (!firstId.isEmpty() && (containsProSku(firstId) || containsLifetimeSku(firstId))) {
                    showTrialLayout();
                    isGracePeriod = true;
                } else {
                    isGracePeriod = false;
                }
                resolvePriceAmount();
                if (festivalPlanLayout != null) {
                    festivalPlanLayout.setVisibility(View.VISIBLE);
                }
                if (festivalPlanLayout != null) {
                    festivalPlanLayout.setVisibility(View.VISIBLE);
                }
                if (optionLayout != null) {
                    optionLayout.setVisibility(View.VISIBLE);
                }
                logPurchasedStatus("userHasPurchasedPremiumSubs() \n> ");
                trackPurchaseScreen();
            }
        }
        // The flag is cleared before anything is logged, so a repeated result does not log the
        // same purchase twice.
        if (!isPurchaseTracked) {
            return;
        }
        isPurchaseTracked = false;
        Bundle params = new Bundle();
        // Each optional value is added only when it is non-null and non-empty. An absent key
        // therefore stands for an unknown value rather than an empty string.
        if (fromScreen != null && !fromScreen.isEmpty()) {
            params.putString("purchase_from ", fromScreen);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            params.putString("is_from", comeFrom);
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
        // design_count is always sent, as a string built from the stored count.
        params.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");
        // The product ID is the current plan's ID when expectedSku matches checkSubscriptionState.
        // It is the level 4 ID when expectedSku matches activeSku. Otherwise it is left out.
        if (expectedSku.equals(checkSubscriptionState)) {
            params.putString("purchase_product_id", getCurrentProductId());
        } else if (expectedSku.equals(activeSku)) {
            params.putString("purchase_product_id", getProductId(4));
        }
        if (festivalName != null && !festivalName.isEmpty()) {
            params.putString("name", festivalName);
        }
        // The same bundle is logged twice, once under a name built from comeFrom and once under a
        // common name. The purchase object then goes to three more loggers.
        Analytics2.getDefaultInstance().logPurchaseSuccess(params, "purchase_success_from_" + comeFrom);
        Analytics2.getDefaultInstance().logPurchaseSuccess(params, "y_t_s_f_common");
        Analytics2.getDefaultInstance().logFbPurchaseEvents(purchase);
        Analytics2.getDefaultInstance().logPurchaseEvents(purchase);
        Analytics2.getDefaultInstance().logIapEvent(purchase);
    }

    /**
     * Maps a level to a stored ID: 1 monthly (monthlyPriceText), 2 half-yearly, 3 currentPurchaseId,
     * 4 lifetimeProductId, 5 weekly (monthlyProductId). Any other level yields an empty string.
     */
    public final String getProductId(int productLevel) {
        switch (productLevel) {
            case 1:
                return monthlyPriceText;
            case 2:
                return halfYearlyProductId;
            case 3:
                return currentPurchaseId;
            case 4:
                return lifetimeProductId;
            case 5:
                return monthlyProductId;
            default:
                return "";
        }
    }

    /**
     * Restyles the one-time card panel. It first hides the secondary views. If the activity is
     * alive, the fragment is attached and both card views exist, it applies a border drawable with
     * a 1 dp stroke in borderColor and a fill in fillColor when each is set. It then drops the
     * card's elevation. Otherwise it stops right after hiding.
     */
    public final void unlockTemplates() {
        hideSecondaryViews();
        if (!AppUtils2.isActivityAlive(hostActivity) || !isAdded() || cardPanel == null || cardOneTime == null) {
            return;
        }
        View cardLayout = cardPanel;
        String borderHex = borderColor;
        try {
            if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && cardLayout != null) {
                // The cast expects a GradientDrawable. A cast or color-parse failure is caught
                // below and only printed, which leaves the panel's earlier background in place.
                GradientDrawable shape = (GradientDrawable) ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                if (shape != null) {
                    if (borderHex != null && !borderHex.isEmpty()) {
                        // Converts 1 dp to pixels and truncates to int. For example, at a density
                        // of 2.75 this gives 2 px.
                        int strokeWidth = (int) CoroutineUtils.dpToPx(1.0f, hostActivity);
                        int strokeColor = AppUtils2.parseColorSafe(borderHex);
                        shape.setStroke(strokeWidth, strokeColor);
                    }
                    String fillHex = fillColor;
                    if (fillHex != null && !fillHex.isEmpty()) {
                        shape.setColor(AppUtils2.parseColorSafe(fillColor));
                    }
                }
                // This runs even when shape is null, and setBackground(null) removes the panel
                // background.
                cardLayout.setBackground(shape);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Zero elevation removes the card shadow so only the border frames it.
        cardOneTime.setCardElevation(0f);
    }

    /**
     * For container 1, the current SKU goes into lifetimePlanIds when an offer is active and no
     * promo shows, and festivalYearlyPlanId is cleared. Otherwise the SKU goes into
     * inactiveWeeklyIds and activeWeeklyId is cleared. In both cases an empty string is returned.
     * Any other index removes the SKU from both lists and returns it. For example, index 1 then
     * index 2 with SKU s leaves both lists without s and returns s.
     */
    public final String trackTemplateSelection(int containerIndex) {
        String containerId = BillingManager.getInstance().getWeeklyProductId();
        ArrayList targetList = inactiveWeeklyIds;
        ArrayList alternateList = lifetimePlanIds;
        if (containerIndex == 1) {
            if (!isAdEligible() && BillingManager.getInstance().isStudentIap) {
                festivalYearlyPlanId = "";
                if (!alternateList.contains(containerId)) {
                    alternateList.add(containerId);
                }
            } else {
                activeWeeklyId = "";
                if (!targetList.contains(containerId)) {
                    targetList.add(containerId);
                }
            }
            return "";
        }
        alternateList.remove(containerId);
        targetList.remove(containerId);
        return containerId;
    }

    /**
     * Returns every plan card to its unselected look: a gray border stroked 1 dp in borderColor,
     * the badge hidden and elevation zero. A card is restyled only when all of its views exist, so
     * a missing view leaves that card untouched. The recommended label becomes invisible but keeps
     * its space, and the most-popular text is recolored.
     */
    public final void resetPlanViews2() {
        if (!AppUtils2.isActivityAlive(hostActivity) || !isAdded()) {
            return;
        }
        if (freePlanLayout != null) {
            freePlanLayout.setVisibility(View.GONE);
        }
        if (lastPlanLayout != null && badgeLayoutFirst != null && cardDetail != null) {
            applyBorderStyle(lastPlanLayout, 1.0f, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            badgeLayoutFirst.setVisibility(View.GONE);
            cardDetail.setCardElevation(0f);
        }
        if (subtitleText != null && firstPlanLayout != null && badgeLayoutSecond != null && cardInfo != null) {
            applyBorderStyle(firstPlanLayout, 1.0f, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            badgeLayoutSecond.setVisibility(View.GONE);
            cardInfo.setCardElevation(0f);
        }
        if (titleText != null && layoutFeaturesB != null && badgeLayoutThird != null && cardPlanSecond != null) {
            applyBorderStyle(layoutFeaturesB, 1.0f, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            badgeLayoutThird.setVisibility(View.GONE);
            cardPlanSecond.setCardElevation(0f);
        }
        if (layoutFeaturesA != null && badgeLayoutFourth != null && cardRecommended != null && layoutDetail != null) {
            applyBorderStyle(layoutFeaturesA, 1.0f, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
            badgeLayoutFourth.setVisibility(View.GONE);
            cardRecommended.setCardElevation(0f);
            // The detail layout stays visible and receives the unselected recommended background
            // further down.
            layoutDetail.setVisibility(View.VISIBLE);
        }
        if (recommendedLabel != null) {
            recommendedLabel.setVisibility(View.INVISIBLE);
        }
        if (layoutDetail != null) {
            layoutDetail.setBackground(ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v3_recommended_unselected));
        }
        if (mostPopular != null) {
            mostPopular.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
        }
    }

    /**
     * Creates the helper on first use, bound to hostActivity at that moment. Later calls reuse the
     * same instance, including the repeated calls made inside unlockTemplatesList.
     */
    public final FilePicker getBillingHelper() {
        if (billingHelper == null) {
            billingHelper = new FilePicker(hostActivity);
        }
        return billingHelper;
    }

    /**
     * Shows the level 4 product price as a one-time label. When product details exist,
     * calculateDiscountPercent gets basePriceMicros times a per-plan factor along with that
     * product's micros. The price text then combines the formatted price with the offer label or
     * the regular label. Without details, the button shows continueLabel and the price text shows
     * "once" plus the label.
     */
    public final void updatePriceText(String text) {
        String productId = getProductId(4);
        ProductDetails.OneTimePurchaseOfferDetails productDetailsInfo = DateFormatter.getOneTimeOfferProductDetails(productId, "PURCHASE_SCREEN_V3", GsonProvider.concat(text, "> updateInAppPriceByCurrency() \n"), hostActivity);
        if (productDetailsInfo != null) {
            long mPriceAmountMicros = productDetailsInfo.getPriceAmountMicros();
            // The first matching plan wins, and level 5 is checked before the monthly, half-yearly
            // and currentPurchaseId slots. No factor is applied if currentPlanKey matches none of
            // them.
            if (currentPlanKey.equals(getProductId(5))) {
                DateFormatter.calculateDiscountPercent((long) (basePriceMicros * 130.35724639892578), mPriceAmountMicros);
            } else if (currentPlanKey.equals(monthlyPriceText)) {
                // For example, a base of 1,000,000 micros becomes 24,000,000 for monthly,
                // 4,000,000 for half-yearly and 2,500,000 for currentPurchaseId.
                DateFormatter.calculateDiscountPercent((long) (basePriceMicros * 24.0), mPriceAmountMicros);
            } else if (currentPlanKey.equals(halfYearlyProductId)) {
                DateFormatter.calculateDiscountPercent((long) (basePriceMicros * 4.0), mPriceAmountMicros);
            } else if (currentPlanKey.equals(currentPurchaseId)) {
                DateFormatter.calculateDiscountPercent((long) (basePriceMicros * 2.5), mPriceAmountMicros);
            }
            if (oneTimePriceText != null) {
                // The offer label applies only when no promo is visible and an offer is active,
                // which is the same test trackTemplateSelection uses.
                String priceText = UtilityKt.formatPriceLabel(!isAdEligible() && BillingManager.getInstance().isStudentIap ? ctaTextA : featureTextB,
                        productDetailsInfo.getFormattedPrice());
                oneTimePriceText.setText(priceText + " one time");
            }
        } else {
            if (inAppPurchaseButton != null) {
                inAppPurchaseButton.setText(continueLabel);
            }
            if (oneTimePriceText != null) {
                if (!isAdEligible() && BillingManager.getInstance().isStudentIap) {
                    oneTimePriceText.setText("once " + ctaTextA);
                } else {
                    oneTimePriceText.setText("once " + featureTextB);
                }
            }
        }

    }

    /**
     * Goes straight to validation, the same path onPurchaseResult takes for signed-in users with
     * other purchase sources.
     */
    public final void onPurchaseFinished(SyncTrigger purchaseVia) {
        handleValidationResult(purchaseVia);
    }

    /**
     * Resolves planLevel with the same mapping as getProductId. Level 4 and unknown levels,
     * including the initial 0, give an empty string.
     */
    public final String getCurrentProductId() {
        switch (planLevel) {
            case 1:
                return monthlyPriceText;
            case 2:
                return halfYearlyProductId;
            case 3:
                return currentPurchaseId;
            case 5:
                return getProductId(5);
            default:
                return "";
        }
    }

    /**
     * Unlocks every locked stored template and saves it back. Templates with page data, or with
     * neither page data nor JSON objects, are saved directly. Templates that have only JSON
     * objects go through saveTemplateWithJson with a TemplateLoadTask. Null entries and
     * already-unlocked templates are skipped, and an empty list does nothing.
     */
    public final void unlockTemplatesList() {
        ArrayList templateList = getBillingHelper().loadExternalDesigns();
        if (!templateList.isEmpty()) {
            int i = 0;
            while (i < templateList.size()) {
                if (templateList.get(i) != null) {
                    MultiPageJsonList template = (MultiPageJsonList) templateList.get(i);
                    if (template != null && template.isTemplateLocked()) {
                        // The lock flag is cleared on the object before it is saved, so the saved
                        // copy is unlocked.
                        template.setTemplateLocked(false);
                        template.getReEdit_Id();
                        if ((template.getPageDataArrayList() != null) && (!template.getPageDataArrayList().isEmpty())) {
                            getBillingHelper().updateDesign(template.getReEdit_Id(), template, template.getUpdatedTime());
                        } else if ((template.getJsonListObjArrayList() != null) && (!template.getJsonListObjArrayList().isEmpty())) {
                            getBillingHelper().saveDesignWithPages(template, template.getReEdit_Id(), template.getUpdatedTime(), new TemplateLoadTask(3, template));
                        } else {
                            getBillingHelper().updateDesign(template.getReEdit_Id(), template, template.getUpdatedTime());
                        }
                        template.toString();
                    }
                }
                i++;
            }
        }
    }

    /**
     * Forwards to the shared billing manager. No state in this fragment changes.
     */
    public final void refreshBilling() {
        BillingManager.getInstance().resetState();
    }

    /*
     * Fills in and styles a purchase sheet that offers weekly, monthly, six-month and yearly plans.
     * setWeeklyPriceDetails looks up each plan's store pricing by product id and writes formatted
     * prices, per-period figures and discount percentages into the bound views. When a lookup returns
     * nothing it falls back to preset strings, and it also builds free-trial text for the yearly plan.
     * refreshPlanLayout resets the cards, highlights the one chosen by planLevel, badges the plan from
     * getFirstPlanId, may replace currentPurchaseId, and then picks a purchase-button state from the
     * stored purchase record. Both methods share the id and text fields, so those must be set before
     * either runs.
     */
    public ImageView badgeImageTwo;
    public TextView lifeTimeTagline;
    public TextView featureText;
    public TextView lifetimePriceText;
    public TextView bannerText;
    public LinearLayout layoutPlanList;
    public TextView oneTimeHeader;
    public TextView textPlanFourteen;
    public TextView subsDescription;
    public TextView badgeText2;
    public TextView dividerView;
    public TextView lifetimeDescView;
    public LinearLayout freeTrialSubtitle;
    public TextView freeTrialSubscriptionDetails;
    public String lastSelectedPlan = "";
    public String lastProductId2 = "";
    public String activePerWeeklyOfSixMonthly = "";
    /**
     * Per-period label for the yearly plan, such as "(… per month)", built in the yearly section
     * and appended to the free-trial sentence.
     */
    public String debugInfo = "";
    /**
     * Formatted yearly price kept for the free-trial and renewal sentences; it is cleared on every
     * run so a failed lookup leaves it empty.
     */
    public String debugDetail = "";



    /**
     * Hides the two optional plan rows; each view is null-checked because either may not be bound.
     */
    public final void collectVisibleFragments() {
        View view = layoutOptionTwo;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        LinearLayout option5 = layoutOptionFive;
        if (option5 != null) {
            option5.setVisibility(View.GONE);
        }
    }

    /**
     * Runs four independent sections, one each for the weekly, monthly, six-month and yearly ids,
     * and finishes with the free-trial and description text. str is a caller tag joined into each
     * lookup's context string, and an empty id skips its section entirely.
     */
    public final void setWeeklyPriceDetails(String str) {
        String formattedPrice;

        // getProductId(5) is the weekly id: its price is shown with " /week", and it is the key
        // the other sections compare currentPlanKey with for per-week figures.
        if (getProductId(5) != null && !getProductId(5).isEmpty()) {
            ProductPricing instance = Logger2.findPricing(getProductId(5), "PURCHASE_SCREEN_V3", GsonProvider.concat(str, "> setWeeklyPriceDetails() "), hostActivity);
            if (instance != null) {
                formattedPrice = instance.formattedPrice;
                if (festivalSubtitle != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    // With no ad eligibility and useAlternatePricing set, the alternate key
                    // strings (lastProductId and its siblings) are used; in every other case the
                    // active* strings are used.
                    if( (!isAdEligible()) && BillingManager.getInstance().isStudentIap ){
                        festivalSubtitle.setText(Logger2.formatPrice(lastProductId, formattedPrice) + " /week");
                    }else{
                        festivalSubtitle.setText(Logger2.formatPrice(activeSubsPlanId, formattedPrice) + " /week");
                    }
                }
            } else {
                // No pricing found, so the preset weekly string is shown instead; note that only
                // the alternate string gets a "/week" suffix.
                try {
                    if (festivalSubtitle != null) {
                        if( (!isAdEligible()) && BillingManager.getInstance().isStudentIap ){
                            festivalSubtitle.setText(lastProductId+"/week");
                        }else{
                            festivalSubtitle.setText(activeSubsPlanId);
                        }
                    }
                } catch (Throwable getThrowable) {
                    getThrowable.printStackTrace();
                }
            }
        }
        // Monthly section: shows the monthly price and, when the weekly plan is the reference, a
        // rounded-up per-week figure and the discount against it.
        String monthPlan = this.monthlyPriceText;
        if (monthPlan != null && !monthPlan.isEmpty()) {
            ProductPricing monthlyPricing = Logger2.findPricing(this.monthlyPriceText, "PURCHASE_SCREEN_V3", GsonProvider.concat(str, " > setMonthlyPriceDetails()"), hostActivity);
            if (monthlyPricing != null) {
                formattedPrice = monthlyPricing.formattedPrice;
                long microsecond = monthlyPricing.priceAmountMicros;
                // Converts micro-units to whole units, for example 9,990,000 becomes 9.99.
                float monthlyAmount = ((float) microsecond) / 1000000.0f;
                if (subtitleText != null && featureText != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    if( (!isAdEligible()) && BillingManager.getInstance().isStudentIap ){
                        featureText.setText(Logger2.formatPrice(lastOrderId, formattedPrice));
                    }else{
                        featureText.setText(Logger2.formatPrice(activeMonthlyAmount, formattedPrice));
                    }
                    if (subtitleText != null && this.discountText3 != null) {
                        // Per-week figure traced: 9.99 / 4.34524 ≈ 2.30, which Math.ceil turns
                        // into 3. That digit, expiryDate and the display name are then written
                        // into subtitleText.
                        if (currentPlanKey.equals(getProductId(5))) {
                            this.discountText3.setVisibility(View.VISIBLE);
                            subtitleText.setVisibility(View.VISIBLE);
                            String displayName = getDisplayName(monthlyPricing);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append((int) Math.ceil((float) (monthlyAmount / 4.34524)));
                            BundleUtils2.setPriceText(sb2, this.expiryDate, displayName, subtitleText);
                            // calculateDiscountPercent(5, 1, …) compares the monthly price with
                            // basePriceMicros. The result gets a "%" suffix and is formatted
                            // through the pattern held in currencyCode.
                            this.discountText3.setText(String.format(currencyCode, new Object[]{BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 1, basePriceMicros, microsecond), new StringBuilder(), "%")}));
                        } else {
                            // A reference plan other than weekly means no monthly discount, so
                            // both the per-week line and the badge are hidden.
                            subtitleText.setVisibility(View.GONE);
                            this.discountText3.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Reached when a view is missing or the formatted price is empty;
                    // updateDiscountPrice takes over the monthly views.
                    updateDiscountPrice();
                }
            } else {
                updateDiscountPrice();
            }
        }

        TextView textPlanTwentyEight;
        // Six-month section: shows the price and a per-period figure against either the weekly or
        // the monthly reference plan.
        String w1 = this.halfYearlyProductId;
        if (w1 != null && !w1.isEmpty()) {
            ProductPricing z = Logger2.findPricing(this.halfYearlyProductId, "PURCHASE_SCREEN_V3", GsonProvider.concat(str, "> setSixMonthPriceByCurrency() "), hostActivity);
            if (z != null) {
                formattedPrice = z.formattedPrice;
                long microsecond2 = z.priceAmountMicros;
                float sixMonthAmount = ((float) microsecond2) / 1000000.0f;
                float f2 = sixMonthAmount / 6.0f;
                if (titleText != null && lifetimePriceText != null && this.priceNote != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    if( (!isAdEligible()) && BillingManager.getInstance().isStudentIap ){
                        lifetimePriceText.setText(Logger2.formatPrice(lastProductId2, formattedPrice));
                    }else{
                        lifetimePriceText.setText(Logger2.formatPrice(activeFestivalPlanId, formattedPrice));
                    }
                    String displayName2 = getDisplayName(z);
                    // Weekly reference: 29.99 / 26.0715 ≈ 1.15, which rounds up to 2. The discount
                    // uses the plan pair (5, 2).
                    if (currentPlanKey.equals(getProductId(5))) {
                        titleText.setVisibility(View.VISIBLE);
                        this.priceNote.setVisibility(View.VISIBLE);
                        BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil((double) (sixMonthAmount / 26.0715f))), this.expiryDate, displayName2, titleText);
                        this.priceNote.setText(String.format(lastSelectedPlan, new Object[]{BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 2, basePriceMicros, microsecond2), new StringBuilder(), "%")}));
                    } else if (currentPlanKey.equals(this.monthlyPriceText)) {
                        titleText.setVisibility(View.VISIBLE);
                        this.priceNote.setVisibility(View.VISIBLE);
                        BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil((double) f2)), this.priceTagPerMonth, displayName2, titleText);
                        this.priceNote.setText(String.format(lastSelectedPlan, new Object[]{BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(1, 2, basePriceMicros, microsecond2), new StringBuilder(), "%")}));
                    } else {
                        titleText.setVisibility(View.GONE);
                        this.priceNote.setVisibility(View.GONE);
                    }
                }
            } else {
                // Fallback without pricing: the preset per-period strings are shown, and
                // defaultSixMonthOffer replaces a computed discount.
                try {
                    if (titleText != null && lifetimePriceText != null && this.priceNote != null) {
                        if( (!isAdEligible()) && BillingManager.getInstance().isStudentIap ){
                            lifetimePriceText.setText(lastProductId2);
                        }else{
                            lifetimePriceText.setText(activeFestivalPlanId);
                        }
                        if (currentPlanKey.equals(getProductId(5))) {
                            titleText.setVisibility(View.VISIBLE);
                            this.priceNote.setVisibility(View.VISIBLE);
                            if( (!isAdEligible()) && BillingManager.getInstance().isStudentIap ){
                                titleText.setText(studentPerWeeklyOfSixMonthly + this.expiryDate);
                            }else{
                                titleText.setText(activePerWeeklyOfSixMonthly + this.expiryDate);
                            }

                            this.priceNote.setText(String.format(lastSelectedPlan, new Object[]{defaultSixMonthOffer}));
                        } else if (currentPlanKey.equals(this.monthlyPriceText)) {
                            titleText.setVisibility(View.VISIBLE);
                            this.priceNote.setVisibility(View.VISIBLE);

                            if( (!isAdEligible()) && BillingManager.getInstance().isStudentIap ){
                                titleText.setText(offerCountry + this.priceTagPerMonth);
                            }else{
                                titleText.setText(activePerMonthOfSix + this.priceTagPerMonth);
                            }
                            this.priceNote.setText(String.format(lastSelectedPlan, new Object[]{defaultSixMonthOffer}));
                        } else {
                            titleText.setVisibility(View.GONE);

                            this.priceNote.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable getThrowable2) {
                    getThrowable2.printStackTrace();
                }
            }
        }

        // Cleared first so the free-trial text below never carries labels from an earlier call.
        debugInfo = "";
        debugDetail = "";
        String w2 = this.currentPurchaseId;
        if (w2 != null && !w2.isEmpty()) {
            ProductPricing z = Logger2.findPricing(this.currentPurchaseId, "PURCHASE_SCREEN_V3", GsonProvider.concat(str, " setTwelveMonthPriceByCurrency() "), hostActivity);
            if (z != null) {
                formattedPrice = z.formattedPrice;
                long microsecond3 = z.priceAmountMicros;
                float yearlyAmount = ((float) microsecond3) / 1000000.0f;
                // Yearly pricing was found, so the renewal line shows the price and the comparison
                // figure for the current reference plan is computed.
                if (this.oldPriceText != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                    if( (!isAdEligible()) && BillingManager.getInstance().isStudentIap ){
                        String A = Logger2.formatPrice(billingPeriod, formattedPrice);
                        this.oldPriceText.setText("then " + A + " /year, auto-renews");
                    }else{
                        String A = Logger2.formatPrice(activeTwelveMonthlyAmount, formattedPrice);
                        this.oldPriceText.setText("then " + A + " /year, auto-renews");
                    }
                    // Keeps the active-key formatted yearly price for the free-trial sentences
                    // later in this method.
                    debugDetail = Logger2.formatPrice(activeTwelveMonthlyAmount, formattedPrice);
                    String displayName3 = getDisplayName(z);
                    float yearlyPrice;

                    // Each branch sets yearlyPrice to what the reference plan costs over a year,
                    // and the result is shown in textPlanFourteen.
                    if (currentPlanKey.equals(getProductId(5))) {
                        float f3 = 52.1429f;
                        Logger2.formatAmount(yearlyAmount / 52.1429f);
                        DateFormatter.calculateSavingsPercent(5, 3, basePriceMicros, microsecond3);
                        // For example, basePriceMicros 1,990,000 gives 1.99 × 52.1429 ≈ 103.76.
                        yearlyPrice = ((float) basePriceMicros) / 1000000.0f * f3;
                    } else if (currentPlanKey.equals(this.monthlyPriceText)) {
                        this.discountText2.setVisibility(View.VISIBLE);
                        // Per-month equivalent of the yearly price, for example 59.99 / 12 ≈ 5.00,
                        // formatted by appendDecimal and wrapped into debugInfo.
                        String perMonthText = BundleUtils2.appendDecimal((yearlyAmount / 12.0f), new StringBuilder("")); // decimal format price
                        this.discountText2.setText(String.format(this.logPurchaseFailure, new Object[]{BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(1, 3, basePriceMicros, microsecond3), new StringBuilder(), "%")}));
                        StringBuilder sb3 = new StringBuilder("(");
                        this.debugInfo = BundleUtils2.buildPerPeriodLabel(GsonProvider.wrapPrice(perMonthText), this.priceTagPerMonth, displayName3, sb3, ")");
                        // Monthly reference over a year: base price × 12, for example 4.99 × 12 =
                        // 59.88.
                        yearlyPrice = ((float) basePriceMicros) / 1000000.0f * 12.0f;
                    } else if (!currentPlanKey.equals(this.halfYearlyProductId)) {
                        this.discountText2.setVisibility(View.GONE);
                        yearlyPrice = 0.0f;
                    } else {
                        // Six-month reference: the yearly price is halved for the per-half-year
                        // label, and the comparison figure is base × 2.
                        this.discountText2.setVisibility(View.VISIBLE);
                        float sixMonthlyPrice = 2.0f;
                        String perHalfYearText = BundleUtils2.appendDecimal((yearlyAmount / 2.0f), new StringBuilder(""));
                        this.discountText2.setText(String.format(this.logPurchaseFailure, new Object[]{BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(2, 3, basePriceMicros, microsecond3), new StringBuilder(), "%")}));
                        StringBuilder sb4 = new StringBuilder("(");
                        this.debugInfo = BundleUtils2.buildPerPeriodLabel(GsonProvider.wrapPrice(perHalfYearText), this.planNameText, displayName3, sb4, ")");
                        yearlyPrice = ((float) basePriceMicros) / 1000000.0f * sixMonthlyPrice;
                    }

                    // Math.round on the comparison figure, for example 103.76 becomes 104,
                    // appended to the display name.
                    textPlanTwentyEight = this.textPlanFourteen;
                    if ((textPlanTwentyEight != null)) {
                        textPlanTwentyEight.setText(displayName3.concat("" + Math.round(yearlyPrice)));
                        // The full price the yearly plan undercuts, struck through with or without a trial.
                        textPlanTwentyEight.setPaintFlags(android.graphics.Paint.STRIKE_THRU_TEXT_FLAG | textPlanTwentyEight.getPaintFlags());
                    }

                    if (this.renewalText != null) {
                        this.renewalText.setVisibility(View.GONE);
                    }
                } else {
                    // A missing view or empty price sends the renewal views to updateRenewalText
                    // and shows the preset yearly string.
                    updateRenewalText();
                    textPlanTwentyEight = this.textPlanFourteen;
                    if (textPlanTwentyEight != null) {
                        textPlanTwentyEight.setText(activeTwelveMonthlyAmount);
                    }
                }

            } else {
                updateRenewalText();
                textPlanTwentyEight = this.textPlanFourteen;
                if (textPlanTwentyEight != null) {
                    textPlanTwentyEight.setText(activeTwelveMonthlyAmount);
                }
            }
            // Check for a free trial offer on the yearly plan
            String productId = currentPurchaseId;
            // Trial text is built only with ad eligibility, a non-empty yearly id, a live activity
            // and an introductory offer on that id.
            if (isAdEligible() && productId != null && !productId.isEmpty() && AppUtils2.isActivityAlive(hostActivity) && Logger2.hasIntroductoryOffer(productId)) {
                String str2 = GsonProvider.concat(str, "> setTwelveMonthPriceByCurrency() \n");

                String trialPeriod = Logger2.getFreeTrialPeriod(hostActivity, productId, str2); // Get free trial period string


                // Each nested check skips the trial views silently when product details, offer
                // details, pricing phases or intro pricing are absent.
                if (trialPeriod != null && !trialPeriod.isEmpty()) {
                    ProductDetails.SubscriptionOfferDetails productInfo = DateFormatter.getValidFreeTrialPlan(productId, "df4", GsonProvider.concat(str, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                    if (productInfo != null) {
                        ProductDetails.PricingPhases priceOffer = productInfo.getPricingPhases();
                        if (priceOffer != null) {
                            ArrayList arrayList = new ArrayList(priceOffer.getPricingPhaseList());
                            if (arrayList != null && !arrayList.isEmpty()) {
                                ProductDetails.PricingPhase introPricing = DateFormatter.getFirstPricePhase(productInfo, "df4", GsonProvider.concat(str, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                                if (introPricing != null) {
                                    String str3 = introPricing.getFormattedPrice();
                                    if (str3 != null) {
                                        // An intro price reading "Free" (case ignored) gets the
                                        // free-trial wording; any other intro price is shown as
                                        // "<period> For <price>".
                                        if (str3.equalsIgnoreCase("Free")) {
                                            View view2 = this.freeTrialDetailsView;
                                            if (view2 != null) {
                                                view2.setVisibility(View.VISIBLE);
                                                this.freeTrialDetailsView.setText(trialPeriod.concat(" free, then just ").concat(debugDetail).concat("/year").concat(" ").concat(debugInfo));
                                            }
                                            View view3 = this.freeTrialSubscriptionDetails;
                                            if (view3 != null) {
                                                view3.setVisibility(View.VISIBLE);

                                                // For a trial period of "7-Days", this becomes "7
                                                // days free, then " followed by the yearly price and
                                                // " per year".
                                                this.freeTrialSubscriptionDetails.setText(trialPeriod.replace("-", " ").toLowerCase().concat(" free, then ").concat(debugDetail).concat(" per year"));
                                            }
                                        } else {
                                            View view4 = this.freeTrialDetailsView;
                                            if (view4 != null) {
                                                view4.setVisibility(View.VISIBLE);
                                                this.freeTrialDetailsView.setText(trialPeriod.concat(" For ").concat(str3));
                                            }
                                            View view5 = this.freeTrialSubscriptionDetails;
                                            if (view5 != null) {
                                                view5.setVisibility(View.VISIBLE);
                                                this.freeTrialSubscriptionDetails.setText(trialPeriod.concat(" For ").concat(str3));
                                            }
                                        }
                                    }
                                }
                                // Removing every "S" and "s" turns "7 Days" into "7 Day free
                                // trial". This runs even when the intro pricing lookup returned
                                // null.
                                TextView mostPopular2 = this.mostPopular;
                                if (mostPopular2 != null) {
                                    mostPopular2.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                }
                                TextView view6 = bannerText;
                                if (view6 != null) {
                                    view6.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                }
                                LinearLayout linearLayout = layoutPlanList;
                                if (linearLayout != null) {
                                    linearLayout.setVisibility(View.VISIBLE);
                                }
                                TextView textPlanFourteen2 = this.textPlanFourteen;
                                if (textPlanFourteen2 != null) {
                                    // Adds Paint.STRIKE_THRU_TEXT_FLAG (16), drawing the
                                    // comparison figure struck through while keeping the other
                                    // paint flags.
                                    textPlanFourteen2.setPaintFlags(16 | textPlanFourteen2.getPaintFlags());
                                }
                                if (this.oldPriceText != null) {
                                    this.oldPriceText.setVisibility(View.VISIBLE);
                                    this.oldPriceText.setText("then " + debugDetail + " /year, auto-renews");
                                }
                                if (this.renewalText != null) {
                                    this.renewalText.setVisibility(View.VISIBLE);
                                    // "7 Days" is lowercased, loses "days", and is trimmed to "7",
                                    // giving "Get a 7day ".
                                    this.renewalText.setText("Get a " + trialPeriod.toLowerCase().replace("days", "").replace("day", "").trim() + "day ");
                                }

                            }
                        }
                    }
                }

            }
        }
        TextView textView13 = this.subsDescription;
        if (textView13 != null) {
            // The pattern in currencySymbol is filled with logTag as its single argument.
            textView13.setText(String.format(this.currencySymbol, new Object[]{this.logTag}));
        }
    }

    /**
     * Works only while the activity is alive and the fragment is added. It restyles the cards,
     * badges the first plan, may reset currentPurchaseId, and then chooses the purchase-button
     * state.
     */
    public final void refreshPlanLayout() {
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            // Resets all plan views first so that only the card chosen below stays highlighted.
            resetPlanViews2();
            switch (planLevel) {
                case 1:
                    showFreePlanLayout();
                    if (firstPlanLayout != null) {
                        applyFestivalBorder(firstPlanLayout, selectionBorderColor, selectionBgColor);
                    }
                    if (cardPlanSecond != null) {
                        cardPlanSecond.setCardElevation(5.0f);
                        // The outline shadow color setters need API 28 or higher. An empty color
                        // string skips them and leaves only the elevation change.
                        if (Build.VERSION.SDK_INT >= 28 && selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int parseColor = Color.parseColor(selectionBorderColor);
                            cardPlanSecond.setOutlineAmbientShadowColor(parseColor);
                            cardPlanSecond.setOutlineSpotShadowColor(parseColor);
                            break;
                        }
                    }
                    break;
                case 2:
                    showFreePlanLayout();
                    if (layoutFeaturesB != null) {
                        applyFestivalBorder(layoutFeaturesB, selectionBorderColor, selectionBgColor);
                    }
                    if (cardInfo != null) {
                        cardInfo.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28 && selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int parseColor2 = Color.parseColor(selectionBorderColor);
                            cardInfo.setOutlineAmbientShadowColor(parseColor2);
                            cardInfo.setOutlineSpotShadowColor(parseColor2);
                            break;
                        }
                    }
                    break;
                case 3:
                    if (freeTrialSubtitle != null) {
                        freeTrialSubtitle.setVisibility(View.GONE);
                    }
                    if (lifetimeDescView != null) {
                        lifetimeDescView.setVisibility(View.GONE);

                    }
                    if (dividerView != null) {
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                    showFreePlanLayout();
                    if (layoutFeaturesA != null) {
                        applyFestivalBorder(layoutFeaturesA, selectionBorderColor, selectionBgColor);
                    }
                    if (cardDetail != null) {
                        cardDetail.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28 && selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int parseColor3 = Color.parseColor(selectionBorderColor);
                            cardDetail.setOutlineAmbientShadowColor(parseColor3);
                            cardDetail.setOutlineSpotShadowColor(parseColor3);
                        }
                    }
                    // With ad eligibility the yearly card also gets the selected background, white
                    // "most popular" text and the trial subtitle that was hidden above.
                    if (isAdEligible()) {
                        if (freeTrialDetailsView != null) {
                            freeTrialDetailsView.setVisibility(View.VISIBLE);
                        }
                        if (layoutDetail != null) {
                            layoutDetail.setBackground(ColorCompat.getDrawable(hostActivity, R.drawable.bg_purchase_v3_recommended_selected));
                        }
                        if (mostPopular != null) {
                            mostPopular.setTextColor(Color.WHITE);
                        }
                        if (badgeText2 != null) {
                            badgeText2.setText("No payment due now");
                        }
                        if (dividerView != null) {
                            dividerView.setVisibility(View.VISIBLE);
                        }
                        if (freeTrialSubtitle != null) {
                            freeTrialSubtitle.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Plan level 5 styles the weekly card; lifetimeDescView is hidden at first and
                // then shown again with its own text further down.
                case 5:
                    showFreePlanLayout();
                    if (freeTrialSubtitle != null) {
                        freeTrialSubtitle.setVisibility(View.GONE);
                    }
                    if (lifetimeDescView != null) {
                        lifetimeDescView.setVisibility(View.GONE);
                    }
                    if (dividerView != null) {
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                    if (festivalPlanLayout != null) {
                        applyFestivalBorder(festivalPlanLayout, selectionBorderColor, selectionBgColor);
                    }
                    if (cardMonthly != null) {
                        cardMonthly.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28 && selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int parseColor4 = Color.parseColor(selectionBorderColor);
                            cardMonthly.setOutlineAmbientShadowColor(parseColor4);
                            cardMonthly.setOutlineSpotShadowColor(parseColor4);
                        }
                    }
                    if (lifetimeDescView != null) {
                        lifetimeDescView.setText("Get full access to all PRO features");
                        lifetimeDescView.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // Puts a badge and a 1.5-wide border on whichever card's product id equals the first
            // plan id; an empty id skips all badge and yearly reset work.
            String id = getFirstPlanId();
            if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && !id.isEmpty()) {
                if (id.equals(getProductId(5))) {
                    LinearLayout linearLayout3 = festivalPlanLayout;
                    if (badgeLayoutFirst != null && festivalSubtitle != null && linearLayout3 != null && cardMonthly != null) {
                        applyBorderStyle(linearLayout3, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                        badgeLayoutFirst.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (id.equals(monthlyPriceText)) {
                        LinearLayout linearLayout4 = firstPlanLayout;
                        if (badgeLayoutSecond != null && linearLayout4 != null && cardPlanSecond != null && discountText3 != null) {
                            applyBorderStyle(linearLayout4, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            badgeLayoutSecond.setVisibility(View.VISIBLE);
                            // The badged card's discount line is hidden, so the badge takes its
                            // place.
                            discountText3.setVisibility(View.GONE);
                        }
                    } else {
                        if (id.equals(halfYearlyProductId)) {
                            LinearLayout linearLayout6 = layoutFeaturesB;
                            if ( badgeLayoutThird != null && linearLayout6 != null && cardInfo != null && priceNote != null) {
                                        applyBorderStyle(linearLayout6, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                                badgeLayoutThird.setVisibility(View.VISIBLE);

                                priceNote.setVisibility(View.GONE);
                            }
                        }  else{
                            if(id.equals(currentPurchaseId)){
                                LinearLayout linearLayout5 = layoutFeaturesA;
                                if ( badgeLayoutFourth != null && linearLayout5 != null && cardDetail != null && discountText2 != null&& layoutDetail != null) {

                                    applyBorderStyle(linearLayout5, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                                    badgeLayoutFourth.setVisibility(View.VISIBLE);
                                    discountText2.setVisibility(View.GONE);
                                    layoutDetail.setVisibility(View.GONE);
                                    // A yearly first plan also hides layoutDetail and replaces the
                                    // renewal line with the purchased-yearly subtitle.
                                    if(oldPriceText!=null){
                                        oldPriceText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                                    }
                                }
                            }

                        }

                    }

                }
                // When the first plan is not the yearly one, the yearly card's default texts are
                // restored and currentPurchaseId is replaced.
                if(!id.equals(currentPurchaseId)) {
                    if (mostPopular != null) {
                        mostPopular.setText("Most Popular");
                    }
                    if (oldPriceText != null) {
                        oldPriceText.setVisibility(View.VISIBLE);
                    }
                    if (layoutPlanList != null) {
                        layoutPlanList.setVisibility(View.GONE);
                    }
                    String productId = "";

                    // Without ad eligibility the regular yearly id is used, otherwise
                    // alternateYearlyProductId. A later setWeeklyPriceDetails call will read
                    // whichever id was stored here.
                    if( (!isAdEligible())  ){
                         productId = BillingManager.getInstance().getInAppSkuAlt();
                    }else{
                         productId = BillingManager.getInstance().getInAppSkuAlt();
                    }
                    currentPurchaseId = productId;
                }
            }


            // Signed-in users are checked against the verified subscription details, and everyone
            // else against the locally stored purchase record.
            if(SignInManager.isSignedInAndEnabled()) {

                String currentProductId = getCurrentProductId();
                SubscriptionInfo purchaseVerifiedDetails = null;
                // A pro user with non-empty verified details gets them decoded. If decoding throws
                // or yields null, none of the button methods run.
                if (AppPreferences.getInstance().isProUser() && AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    try {
                        purchaseVerifiedDetails = (SubscriptionInfo) JsonUtils
                                .getVerifiedDetailsDecoder().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable getThrowable) {
                        getThrowable.printStackTrace();
                    }
                    if (purchaseVerifiedDetails != null) {
                        String activePlanId = subscriptionSkuFromPurchase();
                        // The stored subscription counts only when its plan id matches the current
                        // product id and an auto-renew status is present.
                        if (activePlanId != null && !activePlanId.isEmpty() && currentProductId.equals(activePlanId) && purchaseVerifiedDetails.getAutoRenewStatus() != null) {
                            // Status "1" selects updatePurchaseButton; any other status shows the
                            // alternate button text. Either way the plan card is then highlighted.
                            if (Objects.equals(purchaseVerifiedDetails.getAutoRenewStatus(), "1")) {
                                //update button action
                                updatePurchaseButton();
                            } else {
                                //update subscription button text action
                                showPurchaseButtonText();
                            }
                            //mark Already purchase on High-lighted Card View
                            highlightSelectedPlan();
                        } else {
                            // A subscription belonging to another plan, or with no status, falls
                            // back to the trial button text.
                            updateTrialButtonText();
                        }
                    }
                } else {
                    // Not a pro user, or no verified details stored, so the trial button text is
                    // shown.
                    updateTrialButtonText();
                }
            } else {
                String currentProductId = getCurrentProductId();
                String activePlanId = "";
                PurchaseInfo purchaseInfo = null;
                // The local purchase record is decoded only for pro users, and only when
                // shouldSkipPurchaseCheck returns false.
                if (AppPreferences.getInstance().isProUser() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.shouldSkipPurchaseCheck()) {
                    try {
                        purchaseInfo = (PurchaseInfo) JsonUtils.getPurchaseDecoder().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                    } catch (com.google.gson.JsonSyntaxException qg) {
                        qg.printStackTrace();
                    } catch (Throwable getThrowable) {
                        getThrowable.printStackTrace();
                    }
                    if (purchaseInfo != null) {
                        //checkProductActivePlan
                        if (GsonProvider.countProducts(purchaseInfo) > 0) {
                            Iterator iterator = purchaseInfo.getProductIds().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    String next = (String) iterator.next();
                                    if (next != null && next.length() > 0) {
                                        activePlanId = next;
                                        break;
                                    }
                                }
                            }
                        }
                        // A match with the current product chooses the button by isAutoRenewing,
                        // and the card is highlighted in both cases.
                        if (!activePlanId.isEmpty() && currentProductId.equals(activePlanId)) {
                            if (purchaseInfo.isAutoRenewing()) {
                                updatePurchaseButton();
                                highlightSelectedPlan();
                            } else {
                                showPurchaseButtonText();
                                highlightSelectedPlan();
                            }
                        } else {
                            // Purchase for a different or unknown plan, so the trial button text
                            // is shown.
                            updateTrialButtonText();
                        }
                    }

                } else {
                    // Not a pro user, no stored purchase, or the check is skipped, so the trial
                    // button text is shown.
                    updateTrialButtonText();
                }
            }
            return;
        }
        AppUtils2.isActivityAlive(hostActivity);
        isAdded();
        isVisible();
    }

    /*
     * A bottom-sheet paywall that loads a paywall configuration when attached, lets the user pick a
     * subscription length or a lifetime purchase, and routes the matching SKU to the purchase and
     * restore calls. onAttach picks the configuration source from a fragment argument, parses it, and
     * falls back to defaults when it is missing, rejected by ProManager, or fails to parse. onClick
     * shares activeSku, planLevel and isClickEnabled across its plan cases. Each purchase-related
     * click turns isClickEnabled off and schedules pendingRunnable on handler after a delay.
     * Orientation changes on tablets move the bottom card through its constraint biases.
     */

    public ImageView iconView;
    public TextView messageView;
    public CardView cardBottom;

    /**
     * Plan identifiers stored in planLevel; it holds DEFAULT_PURCHASE_SELECTION's plan, set in
     * onCreate, until a plan card is tapped.
     */
    private static final int ID_LIFETIME = 0;
    private static final int ID_ONE_MONTH = 1;
    private static final int ID_SIX_MONTHS = 2;
    private static final int ID_TWELVE_MONTHS = 3;
    private static final int ID_WEEKLY = 5;
    public final ArrayList listSubsList = new ArrayList<>();
    public final ArrayList listFeatures = new ArrayList<>();

    /**
     * activeSku is switched between subscriptionSku and expectedSku by the click handlers and is
     * what hasSameSku and the purchase calls are made against.
     */
    public String subscriptionSku = "";
    public boolean isMonthlyShown = true;

    public String weeklyAmount = "", trailLabel = "", priceInlineWeek = "", priceInlineYear = "";
    public String faqLink2 = "", supportLink2 = "";

    public boolean isClickEnabled = true; // Guards against handling repeated clicks
    /** True while onClick handles a plan row's tap: checkSubscriptionState then starts no store flow. */
    public boolean rowTapSelectsOnly = false;
    public int delayMillis = 0;

    /**
     * Set from the "is_come_from_marketplace" argument in onAttach; when true, the marketplace
     * config and the banner and dialog flags are used instead of the saved config and the premium
     * and tutorial flags.
     */
    public boolean isCancelled = false;


    @Override
    public final void onAttach(Context context) {
        // The context is cast to Activity without a check, so this fragment must be attached to an
        // Activity host.
        hostActivity = (Activity) context;
        // The same host under the name the close and refresh paths read (handleResumeState).
        hostFragmentActivity = (FragmentActivity) context;
        // ... and under the name onCreateView's tablet check reads.
        activity = hostActivity;
        helper = new BitmapPool(context, 10);
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {

                BaseBundle readArgs = getArguments();
                if (readArgs != null) {
                    isCancelled = readArgs.getBoolean("is_come_from_marketplace", false);
                }

                // A null or empty result from either source falls through to applyDefaultConfig
                // below.
                String json = isCancelled ? MarketplaceManager.getInstance().getMarketplacePaywallConfig() : BillingManager.getPaywallConfigJson();
                if (json == null || json.isEmpty()) {
                    resetPlanColors();
                } else {
                    paywallConfig = (FestivalPaywallResponse) JsonUtils.getInstance().fromJson(json, new AsyncResult<>(FestivalPaywallResponse.class));
                    // The parsed config is kept only if ProManager accepts it; otherwise defaults
                    // are applied even though parsing succeeded.
                    boolean preset = ProManager.getInstance().isPlanActive(paywallConfig);
                    if (preset) {
                        if (isCancelled) {
                            // loadPlanColors2 is skipped while either of the two global flags for
                            // this path is set; loadPlanColors below still runs in every branch
                            // that reaches it.
                            if (!ContextUtils.isBannerShown && !ContextUtils.isDialogShowing) {
                                loadPlanColors2();
                            }
                        } else {
                            if (!ContextUtils.isPremiumChecked && !ContextUtils.isTutorialShown) {
                                loadPlanColors2();
                            }
                        }
                    } else {
                        resetPlanColors();
                    }
                }
                loadPlanColors();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            resetPlanColors();
            // The default config applied as the no-config branch applies it: the defaults reach the
            // fields (a festival entry without is_show_only_two_plans throws in loadPlanColors2).
            loadPlanColors();
        }
        // super.onAttach runs only after the configuration is settled, and the ad and colour
        // singletons are initialised on every attach, whether or not the config step ran.
        super.onAttach(context);
        AdManager.getEventsConfig();
        StartupManager.getConfig();
    }

    @Override
    public final void onClick(View v) {
        // Runs on every click, including link and close clicks, before the view id is checked.
        cancelScheduledTask();
        // The plan rows' cases select the tapped plan; the store flow starts from Buy (laySubsPurchase).
        rowTapSelectsOnly = v.getId() == R.id.layParentWeek || v.getId() == R.id.layParentOneMonth
                || v.getId() == R.id.layParentSixMonths || v.getId() == R.id.layParentTwelveMonths;

        switch (v.getId()) {
            case R.id.layParentOneMonth: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;

                    // Restyling runs only when the tapped plan differs from the current one;
                    // tapping the selected plan again leaves delayMillis at its previous value, so
                    // the post below reuses the last delay.
                    if (planLevel != ID_ONE_MONTH) {
                        planLevel = ID_ONE_MONTH;
                        applyBorderStyle();
                        refreshPlanDetails();
                        // When a restore check is needed the runnable is posted 1000 ms later,
                        // giving checkSubscriptionState time to start first; otherwise it is
                        // posted at once.
                        if (needsRestore()) {
                            delayMillis = 1000;
                            checkSubscriptionState();
                        } else {
                            delayMillis = 0;
                        }
                    }
                }
                // The post happens even when isClickEnabled was already false, so a repeated tap
                // schedules pendingRunnable again with the current delay.
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, delayMillis);
                }
            }
            break;

            case R.id.layParentSixMonths: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;

                    if (planLevel != ID_SIX_MONTHS) {
                        planLevel = ID_SIX_MONTHS;
                        applyBorderStyle();
                        refreshPlanDetails();

                        if (needsRestore()) {
                            delayMillis = 1000;
                            checkSubscriptionState();
                        } else {
                            delayMillis = 0;
                        }
                    }
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, delayMillis);
                }
            }
            break;

            case R.id.layParentTwelveMonths: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;

                    if (planLevel != ID_TWELVE_MONTHS) {
                        planLevel = ID_TWELVE_MONTHS;
                        applyBorderStyle();
                        refreshPlanDetails();

                        if (needsRestore()) {
                            delayMillis = 1000;
                            checkSubscriptionState();
                        } else {
                            delayMillis = 0;
                        }
                    }
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, delayMillis);
                }
            }
            break;

            case R.id.layParentWeek: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;

                    if (planLevel != ID_WEEKLY) {
                        planLevel = ID_WEEKLY;
                        applyBorderStyle();
                        refreshPlanDetails();

                        if (needsRestore()) {
                            delayMillis = 1000;
                            checkSubscriptionState();
                        } else {
                            delayMillis = 0;
                        }
                    }
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, delayMillis);
                }
            }
            break;

            // The lifetime card shows fixed English text and hides the trial subtitle and divider
            // before any SKU check, so this text changes even when no purchase follows.
            case R.id.containerOneTimePurchase: {
                if (isClickEnabled) {
                    isClickEnabled = false;

                    if (freeTrialSubtitle != null)
                        freeTrialSubtitle.setVisibility(View.GONE);
                    if (dividerView != null)
                        dividerView.setVisibility(View.INVISIBLE);
                    if (badgeText2 != null) badgeText2.setText("Pay once, use forever");
                    if (lifetimeDescView != null) {
                        lifetimeDescView.setText("Get lifetime access to all PRO features");
                        lifetimeDescView.setVisibility(View.VISIBLE);
                    }
                    // The selection and purchase run only when hasSameSku is false for the current
                    // activeSku; activeSku is then set to expectedSku and hasSameSku is checked
                    // again before purchaseLifetime is called.
                    if (!hasSameSku()) {
                        activeSku = expectedSku;

                        planLevel = ID_LIFETIME;

                        resetPlanViews2();
                        applyBorderStyle();
                        applyCardStyle();
                        logPurchaseClick();
                        if (hasSameSku()) {
                            isOfferShown = true;
                            purchaseLifetime();
                        }
                    }

                }
                // Lifetime and direct-purchase cases post pendingRunnable after a fixed 800 ms
                // instead of delayMillis.
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, 800);
                }

            }
            break;

            case R.id.laySubsPurchase: {

                // Unlike the plan cards, this button always calls checkSubscriptionState and does
                // not touch planLevel or the card styles.
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;
                    checkSubscriptionState();
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, 800);
                }
            }
            break;

            case R.id.layInAppPurchase: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = expectedSku;
                    logPurchaseClick();
                    if (hasSameSku()) purchaseLifetime();
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, 800);
                }

            }
            break;
            // Same flow as the lifetime card but without the hasSameSku pre-check and the text
            // changes, so it always selects the lifetime level and restyles the cards.
            case R.id.containerOfferPurchase: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = expectedSku;

                    planLevel = ID_LIFETIME;

                    resetPlanViews2();
                    applyBorderStyle();
                    applyCardStyle();
                    logPurchaseClick();

                    if (hasSameSku()) {
                        isOfferShown = true;
                        purchaseLifetime();
                    }
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, 800);
                }
            }
            break;

            case R.id.layBtnConsume: {
                String consume = ApiConstants.BASE_URL;
            }
            break;
            // The success-screen and main-screen links share one case each; a failure from
            // openLink, such as no app able to open the link, is shown as the err_no_app_found
            // toast.
            case R.id.txtSuccessPrivacyPolicyLink:
            case R.id.txtViewPrivacyPolicyLink: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        // analyticsLabel is the value passed as the privacy policy link, and
                        // paymentProviderId as the terms link below.
                        openCustomTabUrl(hostActivity, analyticsLabel);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.txtSuccessTermsOfUseLink:
            case R.id.txtViewTermsOfUseLink: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openCustomTabUrl(hostActivity, paymentProviderId);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            }

            case R.id.SuccessFaq:
            case R.id.faq: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openCustomTabUrl(hostActivity, faqLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            }

            case R.id.SuccessSupport:
            case R.id.support: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openCustomTabUrl(hostActivity, supportLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            }
            // Closing goes through dismissAndProceed only while the host is alive and the fragment
            // is added; otherwise the click does nothing.
            case R.id.btnClose: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    dismissAndProceed();

                }

            }
            break;

            case R.id.txtViewRestorePurchase: {
                // Restore is requested without the alive and added checks and without touching
                // isClickEnabled, so repeated taps each send a restore request.
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
            }
            break;
        }

    }

    // Repositions the bottom card on tablets when the orientation changes
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ContextUtils.isTabletLayout(hostActivity)) {
            if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                if (cardBottom != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardBottom.getLayoutParams();
                    // Constraint biases place the card within its free space: 0.9 vertical puts it
                    // near the bottom, and 0.30 horizontal shifts it left of centre in the wider
                    // landscape layout.
                    params.verticalBias = 0.9f;
                    params.horizontalBias = 0.30f;
                    cardBottom.setLayoutParams(params);
                }
            } else if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                if (cardBottom != null) {
                    ViewGroup.LayoutParams params = cardBottom.getLayoutParams();
                    ConstraintLayout.LayoutParams layParams = (ConstraintLayout.LayoutParams) params;
                    // In portrait the card sits higher at 0.8 and nearer the centre at 0.55; any
                    // other orientation value leaves the previous biases in place.
                    layParams.verticalBias = 0.8f;
                    layParams.horizontalBias = 0.55f;
                    cardBottom.setLayoutParams(layParams);
                }
            }
        }
    }

    /*
     * Sets up a purchase screen when the fragment is created. It reads the launch arguments and loads
     * every product id, price amount, label, message and link from string resources. It also takes the
     * current product ids from BillingManager and fills lists of inactive subscription ids from
     * string-array resources, clearing each list before loading it. It then logs the opening with
     * EventTracker, bumps the stored open count in AppPreferences and builds a left-to-right gradient
     * drawable. Only after all of that does it call updateSelectedPlan and resolvePriceAmount.
     * hostActivity must be assigned before onCreate runs, because many of the resource reads go
     * through it.
     */
    /**
     * Implements View.OnClickListener, PurchaseListener and LifecycleListener. All state lives in
     * public fields, most of which start as empty strings and are filled once in onCreate, so a read
     * before onCreate sees "", 0, false or null.
     */

    /**
     * True only when the come_from_onboarding argument equals get_started; it is recomputed on
     * every onCreate.
     */
    public boolean autoHideEnabled;
    public String metaTwelveMonthlyId = "";
    public final ArrayList collectVisibleFragments = new ArrayList();
    public String purchaseType = "";
    public String activeSixMonthOffLabel = "";
    public String instantOfferAction = "";
    public String activeSixMonthlyAmount = "";
    public String studentPerMonthOfSixMonthly = "";
    /**
     * Static, so the value parsed in the latest onCreate is shared by every instance of this
     * class.
     */
    public static int defaultSelection;
    /**
     * Set in onCreate from AppPreferences.isBillingSupported().
     */
    public boolean adFree = false;

    /**
     * Holds -1 until onCreate stores in it the purchase-screen open count, read before that count
     * is incremented.
     */
    public int activePlanIndex = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Style 0 with the BSDStyle theme is set before the superclass onCreate runs.
        setStyle(0, com.planner.journal.R.style.BSDStyle);
        // A restored state carrying need_to_call_query_inventory triggers dismissAndProceed before
        // any other setup, and the rest of onCreate still runs afterwards.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("need_to_call_query_inventory"))
                dismissAndProceed();
        }

        super.onCreate(savedInstanceState);
        adFree = AppPreferences.getInstance().isBillingSupported();

        // With no arguments, every field below keeps its default (empty strings or false), and
        // autoHideEnabled ends up false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            comeFrom = bundle.getString("come_from");
            comeFromOnboarding = bundle.getString("come_from_onboarding");

            fromAppStartUp = bundle.getBoolean("is_come_from_app_start_up");
            fromHomeScreen = bundle.getBoolean("is_come_from_home_screen");

            fromScreen = bundle.getString("is_from");
            templateId = bundle.getString("template_id");
            templateName = bundle.getString("template_name");
            categoryName = bundle.getString("category_name");
            isPro = bundle.getString("is_pro");

            templateType = bundle.getString("template_type");
            searchText = bundle.getString("search_text");
            isPendingPurchase = bundle.getBoolean("manage_sub", false);
        }

        // A null or empty value, or any other text such as home, leaves autoHideEnabled false.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started"))
        {
            autoHideEnabled = true;
        } else {
            autoHideEnabled = false;
        }

        // DecimalFormat() uses the default locale's pattern. With a cap of two fraction digits and
        // half-even rounding, 12.499 is shown as 12.5 and 7.0 as 7.
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);

        // Overwrites the default log tag with the app_name string.
        logTag = getString(R.string.app_name);

        // These ids are read through hostActivity, so a null hostActivity throws a
        // NullPointerException here. The reads that call getString directly need the fragment to
        // be attached to a context.
        activeAdFreeId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyId = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyId = hostActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        metaAdFreeId = getString(com.planner.journal.R.string.META_PURCHASE_ID_AD_FREE);
        cardSourceName = getString(com.planner.journal.R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyId = getString(com.planner.journal.R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        currentSku = getString(com.planner.journal.R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        entryPoint = hostActivity.getString(com.planner.journal.R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // The student ids go through hostActivity, while the offer and scholarship ids below use
        // the fragment's getString; both resolve the same app resources.
        freeBadgeText = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        festivalYearlyPlanId = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        festivalMonthlyPlanId = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        planSevenText = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        planEightText = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        lifetimeAltProductIdTwo = getString(com.planner.journal.R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyId = getString(com.planner.journal.R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        lockedTemplateIds = getString(com.planner.journal.R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        lifetimeAltProductIdThree = getString(com.planner.journal.R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        getFirstValidProductId = getString(com.planner.journal.R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        getSubscriptionSku = getString(com.planner.journal.R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        currentTemplateKey = getString(com.planner.journal.R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        limitedOfferPlanId = getString(com.planner.journal.R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        limitedOfferYearlyPlanId = getString(com.planner.journal.R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
        // isSubscriptionExpired reads the same current ids as its period SKU fields.
        weeklySku1 = activeWeeklyId;
        weeklySku2 = festivalYearlyPlanId;
        monthlySku1 = activeMonthlyId;
        monthlySku2 = festivalMonthlyPlanId;
        monthlySku3 = lifetimeAltProductIdTwo;
        monthlySku4 = lifetimeAltProductIdThree;
        monthlySku5 = currentTemplateKey;
        sixMonthSku1 = activeSixMonthlyId;
        sixMonthSku2 = planSevenText;
        sixMonthSku3 = offersSixMonthlyId;
        sixMonthSku4 = getFirstValidProductId;
        sixMonthSku5 = limitedOfferPlanId;
        yearlySku1 = activeTwelveMonthlyId;
        yearlySku2 = entryPoint;
        yearlySku3 = planEightText;
        yearlySku4 = lockedTemplateIds;
        yearlySku5 = getSubscriptionSku;
        yearlySku6 = limitedOfferYearlyPlanId;

        // Inactive weekly subscription ids
        inactiveWeeklyIds.clear();
        // Each list is cleared first, so a repeated onCreate does not append duplicates. Any
        // Throwable, such as a missing array resource, is printed and leaves that list empty so
        // setup continues.
        try {
            // Arrays.asList wraps the resource array and addAll copies its entries in, so the list
            // itself stays resizable.
            inactiveWeeklyIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive monthly subscription ids
        inactiveMonthlyIds.clear();
        try {
            inactiveMonthlyIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive six-monthly subscription ids
        collectVisibleFragments.clear();
        try {
            collectVisibleFragments.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive twelve-monthly subscription ids
        inactiveTwelveMonthlyIds.clear();
        try {
            inactiveTwelveMonthlyIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive weekly student subscription ids
        lifetimePlanIds.clear();
        try {
            lifetimePlanIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive monthly student subscription ids
        discountPlanIds.clear();
        try {
            discountPlanIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive six-monthly student subscription ids
        listFeatures.clear();
        try {
            listFeatures.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive twelve-monthly student subscription ids
        listTiers.clear();
        try {
            listTiers.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The lifetime product id, monthly price text and half-yearly id come straight from the
        // BillingManager singleton as it stands when onCreate runs.
        lifetimeProductId = BillingManager.getInstance().getInAppSku();

        // The monthly product id is chosen by trackTemplateSelection from showOnlyTwoPlans, which
        // is 0 unless it was set before this call.
        monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);

        monthlyPriceText = BillingManager.getInstance().getMonthlySku();

        halfYearlyProductId = BillingManager.getInstance().getSixMonthlyProductId();

        // isAdEligible picks the source: true reads BillingManager's alternatePurchaseId field,
        // false calls getCurrentPurchaseId().
        if (isAdEligible()) {
            currentPurchaseId = BillingManager.getInstance().seasonalSubsSku;
        } else {
            currentPurchaseId = BillingManager.getInstance().getTwelveMonthlyProductId();
        }
        // currentPlanKey starts out equal to whichever purchase id was chosen above.
        currentPlanKey = currentPurchaseId;

        // Purchase type labels: in-app, subscription, or both
        activeSku = hostActivity.getString(R.string.INAPP);
        checkSubscriptionState = hostActivity.getString(R.string.SUBS);
        bothLabel = hostActivity.getString(com.planner.journal.R.string.BOTH);

        // Labels for the price-off tags shown on the plans
        getString(com.planner.journal.R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        activeSixMonthOffLabel = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        currencyCode = getString(com.planner.journal.R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        logPurchaseFailure = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);

        purchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // The resource must be plain integer text. "2" gives defaultSelection 2, while text such
        // as "two" makes Integer.parseInt throw NumberFormatException and stops onCreate here.
        defaultSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        // updateSelectedPlan, the last step here, sets planLevel from priceLabelH.
        priceLabelH = defaultSelection;

        // Plan amounts
        lastSelectedPlan = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        // The price code (setWeeklyPriceDetails) reads the weekly and six-month amounts and the six-month
        // saving's pattern under these names.
        activeSubsPlanId = lastSelectedPlan;
        activeFestivalPlanId = activeSixMonthlyAmount;
        lastSelectedPlan = activeSixMonthOffLabel;

        // Student amounts are read the same way: the weekly one goes through hostActivity and the
        // rest through the fragment.
        lastProductId = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        lastOrderId = getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        lastProductId2 = getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        billingPeriod = getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        featureTextB = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        ctaTextA = getString(com.planner.journal.R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);

        getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
        activePerWeeklyOfMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeeklyOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeeklyOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        accountEmail = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);

        studentPerWeeklyOfSixMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        // Default currency shown on the purchase screen
        defaultPriceText = getString(com.planner.journal.R.string.PRICE_CURRENCY);

        activePerSixMonthOfTwelve = getString(com.planner.journal.R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelve = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSix = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfSixMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        planNameText = getString(com.planner.journal.R.string.price_tag_per_six_month);
        priceTagPerMonth = getString(com.planner.journal.R.string.price_tag_per_month);
        expiryDate = getString(com.planner.journal.R.string.price_tag_per_week);

        defaultMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        currencyCode2 = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(com.planner.journal.R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);

        currencySymbol = getString(R.string.app_subs_description);
        getString(R.string.app_subs_description_weekly_price);
        getString(R.string.app_subs_description_monthly_price);
        getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);
        instantOfferAction = hostActivity.getString(R.string.msg_query_inventory_failed);
        discountText = getString(R.string.purchase_restore_try_again);
        continueLabel = getString(R.string.btnContinue);
        analyticsSource = getString(R.string.btnManageSubscriptions);
        analyticsEvent = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);

        // planLevel takes the static defaultSelection parsed above, so it follows the
        // DEFAULT_PURCHASE_SELECTION resource, for example 2 when the resource reads "2".
        planLevel = defaultSelection;
        restoreMessage = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreMsg = getString(R.string.purchase_text_nothing_to_restore);

        paymentProviderId = getString(R.string.terms_of_use_link);
        analyticsLabel = getString(R.string.privacy_policy_link);
        faqLink2 = getString(R.string.faq_link);
        supportLink2 = getString(R.string.support_link);

        priceTagPerMonth = getString(com.planner.journal.R.string.price_tag_per_month);

        // Each optional value goes into the log bundle only when it is non-null and non-empty, so
        // a missing argument or an empty default adds no key at all.
        Bundle logBundle = new Bundle();
        if (fromScreen != null && !fromScreen.isEmpty()) {
            logBundle.putString("purchase_from ", fromScreen);
        }

        if (comeFrom != null && !comeFrom.isEmpty()) {
            logBundle.putString("is_from", comeFrom);
        }

        if (templateId != null && !templateId.isEmpty()) {
            logBundle.putString("template_id", templateId);
        }

        if (templateName != null && !templateName.isEmpty()) {
            logBundle.putString("template_name", templateName);
        }

        if (categoryName != null && !categoryName.isEmpty()) {
            logBundle.putString("category_name", categoryName);
        }

        if (isPro != null && !isPro.isEmpty()) {
            logBundle.putString("is_pro", isPro);
        }

        if (templateType != null && !templateType.isEmpty()) {
            logBundle.putString("template_type", templateType);
        }

        if (searchText != null && !searchText.isEmpty()) {
            logBundle.putString("search_text", searchText);
        }

        if (festivalName != null && !festivalName.isEmpty()) {
            logBundle.putString("name", festivalName);
        }

        // The design count is turned into a String by concatenating it with an empty string, and
        // it is always added.
        logBundle.putString("design_count",AppPreferences.getInstance().getFinalAllDesignCount()+"");
        // The event name carries comeFrom: "home" gives open_purchase_from_home, and a null
        // comeFrom becomes open_purchase_from_null through string concatenation.
        Analytics2.getDefaultInstance().logPurchaseSuccess(logBundle,
                "open_purchase_from_" + comeFrom);
        // The same bundle is logged a second time under a fixed name, so every opening records two
        // events.
        Analytics2.getDefaultInstance().logPurchaseSuccess(logBundle,"y_t_o_f_common");

        // Read, then increment: a stored count of 3 leaves activePlanIndex at 3 and writes 4 back.
        activePlanIndex = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(activePlanIndex + 1);

        // The drawable is built only when the activity is alive and the fragment is added.
        // Otherwise gradientBackground keeps its previous value, which is null on first creation.
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            // The cast sits outside the try, so the drawable resource must be a GradientDrawable.
            gradientBackground =
                    (GradientDrawable) ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.border_rect_offer_selection);
            if (gradientBackground != null) {
                try {
                    // The nine colors are spaced evenly at 0, 1/8 and so on up to 1, and g7 fills
                    // the last three stops. As a result, the final quarter of the width, from 0.75
                    // to 1.0, is solid g7.
                    gradientBackground.setColors(
                            new int[]{
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g1),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g2),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g3),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g4),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g5),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g6),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g7),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g7),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g7),
                            }
                    );

                    // With a linear type and LEFT_RIGHT orientation, g1 sits at the left edge and
                    // g7 at the right. Any exception is printed, and the drawable keeps whatever
                    // settings were applied before it.
                    gradientBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradientBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // updateSelectedPlan and resolvePriceAmount run last, after every id, label, amount and
        // list above has been assigned, so they see the values loaded in this call.
        updateSelectedPlan(true);

        resolvePriceAmount();
    }

    /*
     * Builds and tears down a purchase bottom sheet. onCreateView inflates a tablet or phone layout
     * and stores its views in public fields. On tablets it sets the content card's layout values by
     * orientation. It then applies the offer text and plan type from the shared template config, and
     * hides the close button when isAdEligible() is true. Cleanup runs in lifecycle order:
     * onDestroyView detaches listeners, empties containers and nulls most view fields, then onDestroy
     * releases the billing and sign-in singletons and clears the static open-screen flag. The view
     * fields are usable only between onCreateView and onDestroyView.
     */
    /**
     * Extends BaseBottomSheet and implements three listener interfaces, so this one instance serves as
     * the sheet, the click handler and the receiver of purchase and lifecycle callbacks. All view
     * state lives in the public fields below, which outside code can read or replace directly.
     */
    /**
     * Every view field is null until onCreateView assigns it. Each one stays null if the inflated
     * layout lacks that id, because findViewById returns null for a missing view. Most of them are
     * set back to null in onDestroyView.
     */
    public CardView cardOneWeek;
    public TextView faqText;
    public TextView supportText;
    public LottieAnimationView subAnimationView;
    public TextView attentionFullScreenText;
    public LinearLayout layTwelveMain;
    public TextView txtSixMonthFullPrice;
    public TextView txtRestorePurchase;
    public LinearLayout laySixMain;
    public TextView btnInAppPurchase;
    public TextView txtSuccessTermsOfUseLink;
    public LinearLayout layOneMain;
    public TextView btnConsume;
    public TextView txtSuccessPrivacyPolicyLink;
    public LinearLayout layWeekMain;
    public TextView btnSubsPurchase;
    public TextView successFaq;
    public RelativeLayout laySubsPurchase;
    public TextView successSupport;
    public RelativeLayout layInAppPurchase;
    public View viewRestore;
    public RelativeLayout layBtnConsume;
    public TextView txtNoCommitTagLine;
    public RelativeLayout layParentTwelveMonths;
    public ImageView bestAppImage;
    /**
     * Passed to AppUtils2.isTabletLayout in onCreateView to choose the layout and the tablet
     * sizing: the host, which onAttach sets before the view is created.
     */
    public Activity activity;
    public RelativeLayout layParentOneMonth;
    public RelativeLayout layParentSixMonths;
    public RelativeLayout layParentWeek;
    public LinearLayout linearRatingView;
    public LinearLayout viewAllPurchase;
    public LinearLayout containerSubsDetails;
    public LinearLayout containerSubPurchase;
    public LinearLayout shimmerBackground;
    public TextView txtPerMonthPriceForSixMonth;
    public TextView txtOneMonthPrice;
    public TextView txtOneMonthFullPrice;
    public TextView txtOneMonthHeader;
    public TextView txtSixMonthHeader;
    public TextView txtTwelveMonthHeader;
    public TextView txtWeekHeader;
    public TextView txtWeeklyTagline;
    public ImageView btnClose;
    public TextView tvTrialPrefix;
    public MaterialCardView cardPurchase;
    public TextView tvSubTitle;
    public ImageView imgHeaderImage;
    public TextView tvTrialDesc;
    public CardView layContainer;
    public ImageView viewBlur;
    public TextView txtSubsDescription;
    public TextView txtOneTimeHeader;
    public LinearLayout laySuccessOneTimePurchased;
    public ImageView imgUserProfile1;
    public TextView txtLifeTimeTagline;
    public LinearLayout containerLinkClick;
    public ImageView imgUserProfile2;
    public TextView txtOneYearTagline;
    public LinearLayout layPurchase;
    public ImageView imgUserProfile3;
    public TextView txtTwelveMonthOfferLabel;
    public LinearLayout linearBorderLayOneTime;
    public TextView txtUserName1;
    public TextView txtMostPopular;
    public TextView txtUserName2;
    public TextView txtSixMonthOfferLabel;
    public RelativeLayout containerOneTimePurchase;
    public TextView txtUserName3;
    public RelativeLayout layOneMonthOfferLabel;
    public TextView txtCountryName1;
    public LinearLayout cancelAnyTimeLayout;
    public TextView txtCountryName2;
    public TextView txtViewCancelAnyTime;
    public TextView txtCountryName3;
    public TextView txtTwelveMonthActivePlan;
    public TextView txtUserFeedback1;
    public TextView txtSixMonthActivePlan;
    public TextView txtUserFeedback2;
    public TextView txtOneMonthActivePlan;
    public TextView txtUserFeedback3;
    public TextView txtOneMonthOfferLabel;
    public TextView txtWeekActivePlan;
    public TextView txtUserFeedbackTitle1;
    public TextView txtFreeTrialDetails;
    public RelativeLayout layTwelveMonthActivePlan;
    public TextView txtUserFeedbackTitle2;
    public TextView txtFreeTrialSubscriptionDetails;
    public RelativeLayout laySixMonthActivePlan;
    public TextView txtUserFeedbackTitle3;
    public LinearLayout llTwelveMonthForFreeTrial;
    public RelativeLayout layOneMonthActivePlan;
    public TextView txtUserFeedbackDate1;
    public TextView txtTwelveOriginalPriceForFreeTrial;
    public RelativeLayout layWeekActivePlan;
    public RelativeLayout mainParentLayout;
    public TextView txtUserFeedbackDate2;
    public RelativeLayout cardMostPopular;
    public TextView txtTermsOfUseLink;
    public TextView txtUserFeedbackDate3;
    public CardView cardTwelveMonth;
    public TextView txtPrivacyPolicyLink;
    public TextView unlockText;
    public CardView cardSixMonth;
    public TextView purchaseSuccessTitle;
    public CardView cardOneMonth;
    public TextView attentionText;

    /**
     * Builds the view in a fixed order: inflate, bind fields, tablet sizing, config-driven text
     * and plan visibility, handler setup, then close-button visibility. The config and visibility
     * steps run after the binding because they rely on the fields being assigned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both here and in the sizing block below, the layout choice comes from the same
        // isTabletLayout(activity) call. The sizing therefore only ever applies to the tablet
        // layout inflated here.
        if (AppUtils2.isTabletLayout(activity)) {
            rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_tab_v3, container, false);
        } else {
            rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_v3, container, false);
            // Only the phone layout passes its close button and bottom view to
            // ContinuationUtils.bindCloseAndBottomView. On tablets this call is skipped, even
            // though btnClose is still looked up below.
            ContinuationUtils.bindCloseAndBottomView(rootView.findViewById(com.planner.journal.R.id.btnClose), rootView.findViewById(com.planner.journal.R.id.bottomView));
        }

        // Each lookup is made once against rootView. Any id that the chosen layout variant lacks
        // leaves its field null, which is why later code checks for null before use.
        bestAppImage = rootView.findViewById(com.planner.journal.R.id.ivBestApp);
        scrollView = rootView.findViewById(com.planner.journal.R.id.scrollView);

        txtSixMonthFullPrice = rootView.findViewById(com.planner.journal.R.id.txtSixMonthFullPrice);


        txtOneMonthFullPrice = rootView.findViewById(com.planner.journal.R.id.txtOneMonthFullPrice);


        txtOneMonthPrice = rootView.findViewById(com.planner.journal.R.id.txtOneMonthPrice);

        txtPerMonthPriceForSixMonth = rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForSixMonth);

        layParentWeek = rootView.findViewById(com.planner.journal.R.id.layParentWeek);
        txtWeekHeader = rootView.findViewById(com.planner.journal.R.id.txtWeekHeader);
        txtWeeklyTagline = rootView.findViewById(com.planner.journal.R.id.txtWeeklyTagline);
        tvTrialPrefix = rootView.findViewById(com.planner.journal.R.id.tvTrialPrefix);
        tvTrialDesc = rootView.findViewById(com.planner.journal.R.id.tvTrialDesc);
        tvSubTitle = rootView.findViewById(com.planner.journal.R.id.tvSubTitle);
        freeTrialSubtitle = rootView.findViewById(com.planner.journal.R.id.tvFreeTrialSubtitle);
        layWeekActivePlan = rootView.findViewById(com.planner.journal.R.id.layWeekActivePlan);
        layParentTwelveMonths = rootView.findViewById(com.planner.journal.R.id.layParentTwelveMonths);
        layParentOneMonth = rootView.findViewById(com.planner.journal.R.id.layParentOneMonth);
        layParentSixMonths = rootView.findViewById(com.planner.journal.R.id.layParentSixMonths);
        // The plan rows' other names: onViewCreated wires their clicks (onClick's layParent* cases) and
        // updateBadgeVisibility shows them as layoutContinue (weekly), layoutClose (one month),
        // layoutRestore (six months) and layoutPromo (twelve months).
        layoutContinue = layParentWeek;
        layoutClose = layParentOneMonth;
        layoutRestore = layParentSixMonths;
        layoutPromo = layParentTwelveMonths;
        layWeekMain = rootView.findViewById(com.planner.journal.R.id.layWeekMain);
        layTwelveMain = rootView.findViewById(com.planner.journal.R.id.layTwelveMain);
        laySixMain = rootView.findViewById(com.planner.journal.R.id.laySixMain);
        layOneMain = rootView.findViewById(com.planner.journal.R.id.layOneMain);
        txtOneMonthHeader = rootView.findViewById(com.planner.journal.R.id.txtOneMonthHeader);
        txtSixMonthHeader = rootView.findViewById(com.planner.journal.R.id.txtSixMonthHeader);
        txtTwelveMonthHeader = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthHeader);
        containerSubPurchase = rootView.findViewById(com.planner.journal.R.id.containerSubPurchase);
        btnInAppPurchase = rootView.findViewById(com.planner.journal.R.id.btnInAppPurchase);
        btnConsume = rootView.findViewById(com.planner.journal.R.id.btnConsume);
        btnSubsPurchase = rootView.findViewById(com.planner.journal.R.id.btnSubsPurchase);
        viewAllPurchase = rootView.findViewById(com.planner.journal.R.id.viewAllPurchase);
        imgHeaderImage = rootView.findViewById(com.planner.journal.R.id.imgHeaderImage);
        txtOneTimeHeader = rootView.findViewById(com.planner.journal.R.id.txtOneTimeHeader);
        txtOneYearTagline = rootView.findViewById(com.planner.journal.R.id.txtOneYearTagline);
        txtTwelveMonthOfferLabel = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthOfferLabel);
        txtMostPopular = rootView.findViewById(com.planner.journal.R.id.txtMostPopular);
        cardMostPopular = rootView.findViewById(com.planner.journal.R.id.cardMostPopular);
        txtSixMonthOfferLabel = rootView.findViewById(com.planner.journal.R.id.txtSixMonthOfferLabel);
        txtOneMonthOfferLabel = rootView.findViewById(com.planner.journal.R.id.txtOneMonthOfferLabel);
        txtFreeTrialDetails = rootView.findViewById(com.planner.journal.R.id.txtFreeTrialDetails);
        txtFreeTrialSubscriptionDetails = rootView.findViewById(com.planner.journal.R.id.txtFreeTrialSubscriptionDetails);
        llTwelveMonthForFreeTrial = rootView.findViewById(com.planner.journal.R.id.llTwelveMonthForFreeTrial);
        txtTwelveOriginalPriceForFreeTrial = rootView.findViewById(com.planner.journal.R.id.txtTwelveOriginalPriceForFreeTrial);
        cardTwelveMonth = rootView.findViewById(com.planner.journal.R.id.cardTwelveMonth);
        cardSixMonth = rootView.findViewById(com.planner.journal.R.id.cardSixMonth);
        cardOneMonth = rootView.findViewById(com.planner.journal.R.id.cardOneMonth);
        cardOneWeek = rootView.findViewById(com.planner.journal.R.id.cardOneWeek);
        cardOneTime = rootView.findViewById(com.planner.journal.R.id.cardOneTime);
        subAnimationView = rootView.findViewById(com.planner.journal.R.id.subAnimationView);
        layBtnConsume = rootView.findViewById(com.planner.journal.R.id.layBtnConsume);
        laySubsPurchase = rootView.findViewById(com.planner.journal.R.id.laySubsPurchase);
        layInAppPurchase = rootView.findViewById(com.planner.journal.R.id.layInAppPurchase);
        // The buy buttons' and the lifetime card's other names: onViewCreated wires them (onClick's
        // layInAppPurchase, laySubsPurchase and containerOneTimePurchase cases), hidePrimaryLayout
        // shows the in-app one and hides the subscription one; below, the account-hold UI shows the
        // lifetime card as extraPanel.
        inAppPurchaseLayout = layInAppPurchase;
        // The subscription Buy button is freePlanLayout (showFreePlanLayout shows it for a subscription
        // plan, the in-app branch hides it); bothPlansLayout is the consume button a full purchase
        // leaves showing (hideSecondaryViews hides it with the in-app one).
        freePlanLayout = laySubsPurchase;
        bothPlansLayout = layBtnConsume;
        containerSubsDetails = rootView.findViewById(com.planner.journal.R.id.containerSubsDetails);
        btnClose = rootView.findViewById(com.planner.journal.R.id.btnClose);
        // The close button's other name: onViewCreated wires its click and the offer code shows or hides it as closeButton.
        closeButton = btnClose;
        cardPurchase = rootView.findViewById(com.planner.journal.R.id.cardPurchase);
        viewBlur = rootView.findViewById(com.planner.journal.R.id.viewBlur);
        txtSubsDescription = rootView.findViewById(com.planner.journal.R.id.txtSubsDescription);
        shimmerBackground = rootView.findViewById(com.planner.journal.R.id.relativeWhiteSimmerBg);
        txtTermsOfUseLink = rootView.findViewById(com.planner.journal.R.id.txtViewTermsOfUseLink);
        txtPrivacyPolicyLink = rootView.findViewById(com.planner.journal.R.id.txtViewPrivacyPolicyLink);
        faqText = rootView.findViewById(com.planner.journal.R.id.faq);
        txtSuccessTermsOfUseLink = rootView.findViewById(com.planner.journal.R.id.txtSuccessTermsOfUseLink);
        txtSuccessPrivacyPolicyLink = rootView.findViewById(com.planner.journal.R.id.txtSuccessPrivacyPolicyLink);
        successFaq = rootView.findViewById(com.planner.journal.R.id.SuccessFaq);
        successSupport = rootView.findViewById(com.planner.journal.R.id.SuccessSupport);
        supportText = rootView.findViewById(com.planner.journal.R.id.support);
        // The FAQ and support links' other names: onViewCreated wires them (onClick's faq and support cases).
        faqLink = faqText;
        supportLink = supportText;
        txtNoCommitTagLine = rootView.findViewById(com.planner.journal.R.id.txtViewNoCommitTagLine);
        txtRestorePurchase = rootView.findViewById(com.planner.journal.R.id.txtViewRestorePurchase);
        // The restore link's other name: onViewCreated wires its click (onClick's txtViewRestorePurchase case) as restoreText.
        restoreText = txtRestorePurchase;
        viewRestore = rootView.findViewById(com.planner.journal.R.id.viewRestore);
        purchaseSuccessTitle = rootView.findViewById(com.planner.journal.R.id.purchaseSuccessTitle);
        attentionText = rootView.findViewById(com.planner.journal.R.id.attention);
        attentionFullScreenText = rootView.findViewById(com.planner.journal.R.id.attention_full_screen);
        linearBorderLayOneTime = rootView.findViewById(com.planner.journal.R.id.linearBorderLayOneTime);
        laySuccessOneTimePurchased = rootView.findViewById(com.planner.journal.R.id.laySuccessOneTimePurchased);
        layPurchase = rootView.findViewById(com.planner.journal.R.id.layPurchase);
        containerLinkClick = rootView.findViewById(com.planner.journal.R.id.containerLinkClick);
        txtLifeTimeTagline = rootView.findViewById(com.planner.journal.R.id.txtLifeTimeTagline);
        containerOneTimePurchase = rootView.findViewById(com.planner.journal.R.id.containerOneTimePurchase);
        extraPanel = containerOneTimePurchase;
        cancelAnyTimeLayout = rootView.findViewById(com.planner.journal.R.id.txtCancelAnyTime);
        txtViewCancelAnyTime = rootView.findViewById(com.planner.journal.R.id.txtViewCancelAnyTime);
        layOneMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.layOneMonthActivePlan);
        laySixMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.laySixMonthActivePlan);
        layTwelveMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.layTwelveMonthActivePlan);
        txtTwelveMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthActivePlan);
        txtSixMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.txtSixMonthActivePlan);
        txtOneMonthActivePlan = rootView.findViewById(com.planner.journal.R.id.txtOneMonthActivePlan);
        txtWeekActivePlan = rootView.findViewById(com.planner.journal.R.id.txtWeekActivePlan);
        layOneMonthOfferLabel = rootView.findViewById(com.planner.journal.R.id.layOneMonthOfferLabel);
        mainParentLayout = rootView.findViewById(com.planner.journal.R.id.mainParentLayout);
        linearRatingView = rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        layContainer = rootView.findViewById(com.planner.journal.R.id.layContainer);


        linearRatingView = rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        imgUserProfile1 = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_1);
        imgUserProfile2 = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_2);
        imgUserProfile3 = rootView.findViewById(com.planner.journal.R.id.imgUserProfile_3);
        txtUserName1 = rootView.findViewById(com.planner.journal.R.id.txtUserName_1);
        txtUserName2 = rootView.findViewById(com.planner.journal.R.id.txtUserName_2);
        txtUserName3 = rootView.findViewById(com.planner.journal.R.id.txtUserName_3);
        txtCountryName1 = rootView.findViewById(com.planner.journal.R.id.txtCountryName_1);
        txtCountryName2 = rootView.findViewById(com.planner.journal.R.id.txtCountryName_2);
        txtCountryName3 = rootView.findViewById(com.planner.journal.R.id.txtCountryName_3);
        txtUserFeedback1 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_1);
        txtUserFeedback2 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_2);
        txtUserFeedback3 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_3);
        txtUserFeedbackTitle1 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_1);
        txtUserFeedbackTitle2 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_2);
        txtUserFeedbackTitle3 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_3);
        txtUserFeedbackDate1 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_1);
        txtUserFeedbackDate2 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_2);
        txtUserFeedbackDate3 = rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_3);
        // The reviews' other names: bindReviews fills each review's avatar, name, country, text, title
        // and date under these.
        imageStar = imgUserProfile1;
        imageArrow = imgUserProfile2;
        imageBanner = imgUserProfile3;
        reviewerNameOne = txtUserName1;
        reviewerNameTwo = txtUserName2;
        reviewerNameThree = txtUserName3;
        countryName1 = txtCountryName1;
        countryName2 = txtCountryName2;
        countryName3 = txtCountryName3;
        reviewerCommentOne = txtUserFeedback1;
        reviewerCommentTwo = txtUserFeedback2;
        reviewerCommentThree = txtUserFeedback3;
        feedbackTitle1 = txtUserFeedbackTitle1;
        feedbackTitle2 = txtUserFeedbackTitle2;
        feedbackTitle3 = txtUserFeedbackTitle3;
        feedbackDate1 = txtUserFeedbackDate1;
        feedbackDate2 = txtUserFeedbackDate2;
        feedbackDate3 = txtUserFeedbackDate3;
        // The styling and plan-level code's names for the views above: the header image, the buy
        // button's animation and card, the most-popular background, the content card (tablet); each
        // plan card's border layout and card (refreshPlanLayout: one month level 1, six months 2,
        // twelve months 3, a week 5; resetPlanViews2 resets the week's as lastPlanLayout and
        // cardRecommended), the lifetime card's; each plan's active-plan badge and its text; the
        // fallback price texts (updateDiscountPrice, updateRenewalText) and the buy area's notes.
        headerImage = imgHeaderImage;
        animationView = subAnimationView;
        cardHighlight = cardPurchase;
        layoutDetail = cardMostPopular;
        cardBottom = layContainer;
        firstPlanLayout = layOneMain;
        cardPlanSecond = cardOneMonth;
        layoutFeaturesB = laySixMain;
        cardInfo = cardSixMonth;
        layoutFeaturesA = layTwelveMain;
        cardDetail = cardTwelveMonth;
        festivalPlanLayout = layWeekMain;
        cardMonthly = cardOneWeek;
        lastPlanLayout = layWeekMain;
        cardRecommended = cardOneWeek;
        cardPanel = linearBorderLayOneTime;
        loadingAnimation = cardOneTime;
        badgeLayoutFirst = layWeekActivePlan;
        badgeLayoutSecond = layOneMonthActivePlan;
        badgeLayoutThird = laySixMonthActivePlan;
        badgeLayoutFourth = layTwelveMonthActivePlan;
        promoPriceText = txtWeekActivePlan;
        litePriceText = txtOneMonthActivePlan;
        plusPriceText = txtSixMonthActivePlan;
        textPlanThree = txtTwelveMonthActivePlan;
        price1 = txtOneMonthPrice;
        ttPricePerM = txtOneMonthFullPrice;
        price = txtOneMonthOfferLabel;
        renewalInfo = txtOneYearTagline;
        price2 = txtTwelveMonthOfferLabel;
        badgeText2 = rootView.findViewById(com.planner.journal.R.id.txtPlanNote);
        dividerView = rootView.findViewById(com.planner.journal.R.id.txtPlanDivider);
        lifetimeDescView = rootView.findViewById(com.planner.journal.R.id.txtLifetimeDesc);
        // The sheet's sections under the names showPurchaseUi and resetPlanViews show and hide: the
        // subscription cards and their description (subscription branches only), the plans and the
        // links (hidden once the one-time purchase is owned) and the owned purchase's pane.
        layoutBadge = containerSubPurchase;
        layoutOptionFour = containerSubsDetails;
        contentPanel = viewAllPurchase;
        layoutOptionOne = containerLinkClick;
        llOptionOne = containerLinkClick;
        layoutPlanRow = laySuccessOneTimePurchased;
        // The layout's text in this view stays as it is unless the config below supplies a
        // non-empty offer message.
        unlockText = rootView.findViewById(com.planner.journal.R.id.unlock_2000);
        // The plan cards' texts under the names the price code (setWeeklyPriceDetails, updatePriceText)
        // and the styling fill them: the weekly price, the monthly price, per-week figure and saving,
        // the six-month price, per-month figure and saving, the yearly renewal line, saving, struck
        // comparison price and free-trial texts, the one-time price, and the buy buttons' labels.
        festivalSubtitle = txtWeeklyTagline;
        featureText = txtOneMonthPrice;
        subtitleText = txtOneMonthFullPrice;
        discountText3 = txtOneMonthOfferLabel;
        lifetimePriceText = txtSixMonthFullPrice;
        titleText = txtPerMonthPriceForSixMonth;
        priceNote = txtSixMonthOfferLabel;
        oldPriceText = txtOneYearTagline;
        discountText2 = txtTwelveMonthOfferLabel;
        textPlanFourteen = txtTwelveOriginalPriceForFreeTrial;
        layoutPlanList = llTwelveMonthForFreeTrial;
        freeTrialDetailsView = txtFreeTrialDetails;
        freeTrialSubscriptionDetails = txtFreeTrialSubscriptionDetails;
        mostPopular = txtMostPopular;
        renewalText = tvTrialPrefix;
        oneTimeHeader = txtOneTimeHeader;
        oneTimePriceText = txtLifeTimeTagline;
        subsDescription = txtSubsDescription;
        primaryButtonText = btnSubsPurchase;
        inAppPurchaseButton = btnInAppPurchase;
        // The links onViewCreated wires to onClick (its terms, privacy, FAQ and support cases).
        manageText = txtTermsOfUseLink;
        privacyText = txtPrivacyPolicyLink;
        purchaseErrorText = txtSuccessTermsOfUseLink;
        helpText = successFaq;
        contactText = successSupport;
        // The same views under the names the rest of the sheet reads (as the other paywall copies bind
        // them): the two attention texts, the restore link, its divider and the no-commit line
        // (showPurchaseViews, resetPlanViews), the buy area painted white, the plan list and the white
        // background shown with the plans and hidden once owned (showPurchaseUi, collectVisibleFragments,
        // the owned branch), the plans' headers the trial text and colours fill, the blur, the
        // subscription cards shown for a subscriber, and the layout moved up before the scholarship.
        attentionBlackText = attentionFullScreenText;
        alreadyRestoreText = txtRestorePurchase;
        featureLabelView = txtRestorePurchase;
        divider = viewRestore;
        footerLabel = txtNoCommitTagLine;
        headerLayout = layPurchase;
        layoutOptionTwo = viewAllPurchase;
        layoutOptionFive = shimmerBackground;
        redCard = shimmerBackground;
        bannerText = txtTwelveMonthHeader;
        offerText = txtSixMonthHeader;
        badgeText = txtOneMonthHeader;
        imageView = viewBlur;
        optionLayout = containerSubPurchase;
        layoutPromoBanner = mainParentLayout;
        // On tablets the content card is sized by percentages that depend on orientation
        if (AppUtils2.isTabletLayout(activity)) {
            // Landscape sets S to 0.9 and R to 0.3, and portrait sets S to 0.8 and R to 0.55.
            // Reassigning the params through setLayoutParams makes the container take the new
            // values on the next layout pass.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (layContainer != null) {
                    // The cast requires the container's params to be ConstraintLayout's. If they are
                    // any other type, this line throws a ClassCastException.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    layoutParams.matchConstraintPercentHeight = 0.9f;
                    layoutParams.matchConstraintPercentWidth = 0.3f;
                    layContainer.setLayoutParams(layoutParams);
                }
            } else {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();
                    layoutParams.matchConstraintPercentHeight = 0.8f;
                    layoutParams.matchConstraintPercentWidth = 0.55f;
                    layContainer.setLayoutParams(layoutParams);
                }
            }
        }
        // When the template config is null, this whole block is skipped: the offer text and the
        // week versus one-time visibility stay as inflated, and isAccountHold keeps its value. The
        // config is fetched again for each value read, not cached in a local variable.
        if (ResultCallback6.getTemplateInstance().getOrCreateConfig() != null) {
            String message = ResultCallback6.getTemplateInstance().getOrCreateConfig().getOfferMessage();
            // An empty message leaves the layout's text in place, so only a non-empty offer text
            // overrides it.
            if (!message.isEmpty()) {
                unlockText.setText(message);
            }

            String planType = ResultCallback6.getTemplateInstance().getOrCreateConfig().getPlanType();
            // The constant comes first in equals, so a null planType cannot throw and simply takes
            // the else branch. Exactly one of the weekly row and the one-time container is made
            // visible, and the other is removed from layout with GONE.
            if (ApiConstants.SUBSCRIPTION_PLAN_TYPE.equals(planType)) {
                if (containerOneTimePurchase != null && layParentWeek != null) {
                    isAccountHold = false;
                    containerOneTimePurchase.setVisibility(View.GONE);
                    layParentWeek.setVisibility(View.VISIBLE);
                }
            } else {
                // Any plan type other than the subscription constant, including null, shows the
                // one-time container and hides the weekly row.
                if (layParentWeek != null && containerOneTimePurchase != null) {
                    isAccountHold = true;
                    layParentWeek.setVisibility(View.GONE);
                    containerOneTimePurchase.setVisibility(View.VISIBLE);
                }
            }
        }
        // Created after the views are bound. Work posted through it later can therefore touch
        // those fields on the UI thread, as long as it runs before onDestroyView nulls them.
        handler = new Handler(Looper.getMainLooper());
        pendingRunnable = new RefreshRunnable2(this, 2);
        // INVISIBLE keeps the button's space in the layout while hiding it, so the surrounding
        // views do not shift. When isAdEligible() is false, the visibility from the layout or from
        // the earlier bindCloseAndBottomView call is left unchanged.
        if (isAdEligible()) {
            if (btnClose != null) btnClose.setVisibility(View.INVISIBLE);
        }
        // The returned view is also kept in rootView, and onDestroyView never clears that field.
        return rootView;
    }


    /**
     * Runs after onDestroyView in the fragment lifecycle, so most view fields are already null
     * here. It calls super first, then releases the BillingManager singleton and resets the
     * SignInManager singleton. Because both are process-wide, any other screen using them is
     * affected by these calls.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        SignInManager.getInstance().reset();
        // Clearing this static flag tells other code that this purchase screen is no longer open.
        // If this line is skipped, the flag stays true after the sheet is gone.
        ProManager.isShowing = false;
        // Runs last, after the singletons are released and the flag is cleared.
        releaseResources();
        runOnClosed();
    }

    /** The caller's follow-up ProManager.openProScreen hands over, run once the sheet is gone. */
    public Object onClosed;

    /**
     * Runs the opener's follow-up in the form it was given (ProManager.runFollowUp). Not on a
     * configuration change.
     */
    private void runOnClosed() {
        Object follow = onClosed;
        onClosed = null;
        if (follow == null || (getActivity() != null && getActivity().isChangingConfigurations())) {
            return;
        }
        ProManager.runFollowUp(follow);
    }


    /**
     * The fragment can outlive its view, so this method drops references to the old views. Views
     * that had click listeners get them set to null, and container groups are emptied with
     * removeAllViews before their fields are nulled. Fields not handled here keep their
     * references, including rootView, the card and review views, subAnimationView, handler and
     * pendingRunnable.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Every branch checks for null first, because a field stays null when its id was absent
        // from the inflated layout variant.
        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }
        if (cardPurchase != null) {
            cardPurchase = null;
        }
        if (viewBlur != null) {
            viewBlur = null;
        }
        if (layTwelveMain != null) {
            layTwelveMain.setOnClickListener(null);
            layTwelveMain = null;
        }
        if (laySixMain != null) {
            laySixMain.setOnClickListener(null);
            laySixMain = null;
        }
        if (layOneMain != null) {
            layOneMain.setOnClickListener(null);
            layOneMain = null;
        }
        // removeAllViews detaches every child of this group, so the child views no longer have it
        // as a parent.
        if (layWeekMain != null) {
            layWeekMain.removeAllViews();
            layWeekMain = null;
        }
        // Emptying the scroll view detaches its single content child, and with it the rest of the
        // hierarchy below.
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView = null;
        }
        if (txtSixMonthFullPrice != null) {
            txtSixMonthFullPrice = null;
        }
        // This container gets both treatments: its click listener is cleared and its children are
        // removed.
        if (viewAllPurchase != null) {
            viewAllPurchase.setOnClickListener(null);
            viewAllPurchase.removeAllViews();
            viewAllPurchase = null;
        }
        if (shimmerBackground != null) {
            shimmerBackground.setOnClickListener(null);
            shimmerBackground.removeAllViews();
            shimmerBackground = null;
        }
        if (layParentTwelveMonths != null) {
            layParentTwelveMonths.setOnClickListener(null);
            layParentTwelveMonths.removeAllViews();
            layParentTwelveMonths = null;
        }
        if (layParentWeek != null) {
            layParentWeek.setOnClickListener(null);
            layParentWeek.removeAllViews();
            layParentWeek = null;
        }
        if (layParentOneMonth != null) {
            layParentOneMonth.setOnClickListener(null);
            layParentOneMonth.removeAllViews();
            layParentOneMonth = null;
        }
        if (layParentSixMonths != null) {
            layParentSixMonths.setOnClickListener(null);
            layParentSixMonths.removeAllViews();
            layParentSixMonths = null;
        }
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setOnClickListener(null);
            btnSubsPurchase = null;
        }
        if (btnConsume != null) {
            btnConsume.setOnClickListener(null);
            btnConsume = null;
        }
        if (layBtnConsume != null) {
            layBtnConsume.removeAllViews();
            layBtnConsume = null;
        }
        if (laySubsPurchase != null) {
            laySubsPurchase.removeAllViews();
            laySubsPurchase = null;
        }
        if (layInAppPurchase != null) {
            layInAppPurchase.removeAllViews();
            layInAppPurchase = null;
        }
        // Each link view has its click listener set to null before the field is dropped.
        if (txtTermsOfUseLink != null) {
            txtTermsOfUseLink.setOnClickListener(null);
            txtTermsOfUseLink = null;
        }
        if (txtRestorePurchase != null) {
            txtRestorePurchase.setOnClickListener(null);
            txtRestorePurchase = null;
        }
        if (btnInAppPurchase != null) {
            btnInAppPurchase.setOnClickListener(null);
            btnInAppPurchase = null;
        }
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.removeAllViews();
            laySuccessOneTimePurchased = null;
        }
        if (layPurchase != null) {
            layPurchase.removeAllViews();
            layPurchase = null;
        }
        if (containerSubsDetails != null) {
            containerSubsDetails.removeAllViews();
            containerSubsDetails = null;
        }
        if (containerSubPurchase != null) {
            containerSubPurchase.removeAllViews();
            containerSubPurchase = null;
        }
        if (layOneMonthOfferLabel != null) {
            layOneMonthOfferLabel.removeAllViews();
            layOneMonthOfferLabel = null;
        }
        if (txtPerMonthPriceForSixMonth != null) {
            txtPerMonthPriceForSixMonth = null;
        }
        if (txtWeeklyTagline != null) {
            txtWeeklyTagline = null;
        }
        if (txtOneMonthFullPrice != null) {
            txtOneMonthFullPrice = null;
        }
        if (txtWeekHeader != null) {
            txtWeekHeader = null;
        }
        if (txtOneMonthHeader != null) {
            txtOneMonthHeader = null;
        }
        if (txtSixMonthHeader != null) {
            txtSixMonthHeader = null;
        }
        if (txtTwelveMonthHeader != null) {
            txtTwelveMonthHeader = null;
        }
        if (txtSubsDescription != null) {
            txtSubsDescription = null;
        }
        if (txtPrivacyPolicyLink != null) {
            txtPrivacyPolicyLink.setOnClickListener(null);
            txtPrivacyPolicyLink = null;
        }
        if (txtNoCommitTagLine != null) {
            txtNoCommitTagLine = null;
        }
        if (tvTrialPrefix != null) {
            tvTrialPrefix = null;
        }
        if (imgHeaderImage != null) {
            imgHeaderImage = null;
        }
        if (txtOneTimeHeader != null) {
            txtOneTimeHeader = null;
        }
        if (txtLifeTimeTagline != null) {
            txtLifeTimeTagline = null;
        }
        if (txtOneYearTagline != null) {
            txtOneYearTagline = null;
        }
        if (txtOneMonthOfferLabel != null) {
            txtOneMonthOfferLabel = null;
        }
        if (txtSixMonthOfferLabel != null) {
            txtSixMonthOfferLabel = null;
        }
        if (txtTwelveMonthOfferLabel != null) {
            txtTwelveMonthOfferLabel = null;
        }
        if (txtOneMonthPrice != null) {
            txtOneMonthPrice = null;
        }
        if (containerLinkClick != null) {
            containerLinkClick.removeAllViews();
            containerLinkClick = null;
        }
        if (linearBorderLayOneTime != null) {
            linearBorderLayOneTime.removeAllViews();
            linearBorderLayOneTime = null;
        }
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.removeAllViews();
            containerOneTimePurchase = null;
        }
        // Several layouts here, such as cancelAnyTimeLayout and the active-plan containers, are
        // only nulled and not emptied, so their children remain attached to them.
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }
        if (layTwelveMonthActivePlan != null) {
            layTwelveMonthActivePlan = null;
        }
        if (laySixMonthActivePlan != null) {
            laySixMonthActivePlan = null;
        }
        if (layOneMonthActivePlan != null) {
            layOneMonthActivePlan = null;
        }
        if (layWeekActivePlan != null) {
            layWeekActivePlan = null;
        }
        if (purchaseSuccessTitle != null) {
            purchaseSuccessTitle = null;
        }
        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }
        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }
        if (supportText != null) {
            supportText.setOnClickListener(null);
            supportText = null;
        }
        if (attentionFullScreenText != null) {
            attentionFullScreenText = null;
        }
        if (txtSuccessTermsOfUseLink != null) {
            txtSuccessTermsOfUseLink = null;
        }
        if (txtSuccessPrivacyPolicyLink != null) {
            txtSuccessPrivacyPolicyLink = null;
        }
        if (successFaq != null) {
            successFaq.setOnClickListener(null);
            successFaq = null;
        }
        if (successSupport != null) {
            successSupport.setOnClickListener(null);
            successSupport = null;
        }
        // This is the last reference released here. Once it is cleared, onDestroy can run with no
        // listener left on the views handled in this method.
        if (viewRestore != null) {
            viewRestore.setOnClickListener(null);
            viewRestore = null;
        }

    }

    /*
     * A bottom-sheet paywall that wires its optional views to one click handler, styles them from
     * configured colour strings and binds review data chosen by device country. It also registers
     * itself as the listener of the BillingManager and SignInManager singletons. onViewCreated does
     * the one-time setup and shows the purchase UI. onResume points the billing manager back at this
     * fragment, may start an inventory query or purchase refresh, and may dismiss the sheet.
     * handleNoPurchase clears stored purchase state and then either hands off to sign-in or rebuilds
     * the plan UI. The contains*Sku methods are linear membership tests over product-id lists that
     * must be filled before they can return true.
     */
    /**
     * The fragment is its own click, purchase and lifecycle listener, so this one instance is what the
     * billing and sign-in singletons call back into once it is registered.
     */

    public TextView restoreText;
    public TextView purchaseErrorText;

    public TextView faqLink;
    public TextView supportLink;

    public TextView manageText;
    public TextView privacyText;
    public TextView contactText;
    public TextView helpText;

    public TextView badgeText;
    public TextView alreadyRestoreText;

    public TextView textPlanThree;
    public TextView plusPriceText;
    public TextView litePriceText;
    public TextView promoPriceText;
    public TextView attentionBlackText;
    public TextView offerText;
    public TextView footerText;
    public final ArrayList litePlanIds = new ArrayList<>();
    public ActivityTask adapterPlans;

    public DeviceInfo adapterSubscription;
    public String failureLabel = "";



    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs after super.onDetach, so the fragment is already detached when releaseResources
        // runs.
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both checks have to pass before the singleton is pointed at this fragment. Plain field
        // assignment means the fragment that resumed most recently replaces any earlier listener
        // and activity.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            // Register this fragment as the billing manager's current listener
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = hostActivity;
            billingManager.callback = this;
            billingManager.activity = activity;
        }

        Logger2.logScreenView();


        // This runs only when sign-in is needed and inventory hasn't loaded yet. Pending purchases
        // lead to a refresh; with none, a purchase-start event is logged and a full inventory
        // query runs.
        if (SignInManager.needsSignIn() && !BillingManager.getInstance().isBillingConnected()) {
            if (BillingManager.getInstance().purchasesToConsume != null && !BillingManager.getInstance().purchasesToConsume.isEmpty()) {
                BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                Logger2.logPurchaseStart();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }
        }

        // ApiConstants.isLoading is a global one-shot flag. It is cleared before dismissing, so a
        // later resume does not dismiss again. dismissAllowingStateLoss avoids the
        // IllegalStateException a normal dismiss throws once state is saved, and any other
        // exception is printed and swallowed.
        if (ApiConstants.isLoading) {
            ApiConstants.isLoading = false;
            try {
                if (isAdded()) {
                    ProManager.isShowing = false;
                    dismissAllowingStateLoss();
                    logClosePurchase();

                    // The dismiss callback goes out only when auto-hide is off and a helper has
                    // been set.
                    if (!autoHideEnabled) {
                        if (billingHelper2 != null)
                            billingHelper2.notifyDismiss();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is always written as true, so every restored instance finds it set.
        outState.putBoolean("need_to_call_query_inventory", true);
    }
    public String summaryText = "";

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // On API 31 and above the bars are transparent and the window may draw past
                    // screen limits. Below that the status bar is black, the navigation bar white,
                    // and content is laid out behind both bars.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    // Runs on API 29 and above, after the bar colours above are set.
                    if (Build.VERSION.SDK_INT >= 29) WindowUtils.configureWindow(window);
                    
                    // FLAG_FULLSCREEN is cleared so the status bar stays shown, and ADJUST_RESIZE
                    // shrinks the window when the keyboard opens.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper actionBarCompatCallback = new InsetsControllerHelper(decorView);
                        EdgeToEdgeHelper edgeToEdgeHelper;
                        // Picks an insets controller by API level: 35 and above, 30 to 34, or
                        // older. All three share the same decor-view helper.
                        if (Build.VERSION.SDK_INT >= 35) {
                            edgeToEdgeHelper = new WindowInsetsControllerApi35(window, actionBarCompatCallback);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            edgeToEdgeHelper = new WindowInsetsControllerApi30(window, actionBarCompatCallback);
                        } else {
                            edgeToEdgeHelper = new WindowInsetsControllerLegacy(window, actionBarCompatCallback);
                        }
                        // Tablets get light icons on both bars. Phones get light status-bar icons
                        // and dark navigation-bar icons, which suits the white navigation bar set
                        // for older APIs.
                        if (AppUtils2.isTablet(hostActivity)) {
                            edgeToEdgeHelper.setLightStatusBars(false);
                            edgeToEdgeHelper.setLightNavigationBars(false);
                        } else {
                            edgeToEdgeHelper.setLightStatusBars(false);
                            edgeToEdgeHelper.setLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (bestAppImage != null) {
            // The badge shows only when PlannerHost reports the highlight as enabled; otherwise it
            // is GONE and takes no space.
            bestAppImage.setVisibility(PlannerHost.getInstance().isBestAppBadgeHighlightEnabled() ? View.VISIBLE : View.GONE);
        }

        if (layoutContinue != null) {
            // Every clickable view, from here through alreadyRestoreText, goes to this fragment's
            // onClick, which has to tell them apart by view.
            layoutContinue.setOnClickListener(this);
        }

        if (layoutClose != null) {
            layoutClose.setOnClickListener(this);
        }

        if (layoutRestore != null) {
            layoutRestore.setOnClickListener(this);
        }
        if (layoutPromo != null) {
            layoutPromo.setOnClickListener(this);
        }

        if (extraPanel != null) {
            extraPanel.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);

        }

        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setOnClickListener(this);
        }

        if (bothPlansLayout != null) {
            bothPlansLayout.setOnClickListener(this);

        }

        if (freePlanLayout != null) {
            freePlanLayout.setOnClickListener(this);

        }

        if (restoreText != null) {
            restoreText.setOnClickListener(this);
        }

        if (faqLink != null) {
            faqLink.setOnClickListener(this);


        }

        if (supportLink != null) {
            supportLink.setOnClickListener(this);
        }

        if (manageText != null) {
            manageText.setOnClickListener(this);
        }

        if (purchaseErrorText != null) {
            purchaseErrorText.setOnClickListener(this);
        }
        // The owned section's privacy link, which onClick handles with the main one.
        if (txtSuccessPrivacyPolicyLink != null) {
            txtSuccessPrivacyPolicyLink.setOnClickListener(this);
        }

        if (privacyText != null) {
            privacyText.setOnClickListener(this);
        }

        if (contactText != null) {
            contactText.setOnClickListener(this);
        }

        if (helpText != null) {
            helpText.setOnClickListener(this);
        }

        if (alreadyRestoreText != null) {
            alreadyRestoreText.setOnClickListener(this);
        }


        // Applies only when the dialog is a BottomSheetDialog. It hands DialogDismissUtils a task with
        // code 0 and whether the host supports edge-to-edge.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog customDialog = (BottomSheetDialog) getDialog();
            DecelerateInterpolator interpolator = DialogDismissUtils.interpolator;
            DialogDismissUtils.dismissDialogWithOptions(
                    customDialog,
                    new ActivityTask(this, 0),
                    EdgeToEdgeHelper.isSupported(hostActivity),
                    true
            );

            // Looks up the standard bottom-sheet container, attaches a behaviour in STATE_EXPANDED
            // and sets flags on it. A missing container skips this step.
            FrameLayout bottomSheet = (FrameLayout) customDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.expandBottomSheet(
                        bottomSheet,
                        BottomSheetBehavior.STATE_EXPANDED,
                        bottomSheet
                ).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);

            }
        }



        // Review data is read only while the activity is alive and the fragment is attached. The
        // DeviceInfo is created once and reused.
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {

            if (adapterSubscription == null) {
                adapterSubscription = new DeviceInfo(hostActivity);
            }

            CallbackRouter sessionIdHolder = CallbackRouter.getInstance();
            // Fixed order: index 0 is US, 1 is GB and 2 is IN. The switch below relies on these
            // indexes.
            JSONArray[] arrays = new JSONArray[]{
                    sessionIdHolder.getArray("us"),
                    sessionIdHolder.getArray("gb"),
                    sessionIdHolder.getArray("in")
            };

            JSONArray merged = AppUtils2.mergeJsonArrays(arrays);

            // If merging yields nothing, the US array is used as the merged set.
            if (merged == null || merged.length() == 0) {
                merged = arrays[0];
            }

            merged.length();
            // The country is lower-cased to match the case labels. For example, "GB" becomes "gb",
            // while "FR" becomes "fr" and falls to the default, which binds the merged set.
            String cc = adapterSubscription.getCountry().toLowerCase();
            switch (cc) {
                // GB falls back to US reviews when the GB array is null or empty. IN and US have
                // no fallback and bind nothing when their array is empty.
                case "gb":
                    if (arrays[1] != null && arrays[1].length() > 0) {
                        bindReviews(arrays[1]);
                        break;
                    }
                    if (arrays[0] != null && arrays[0].length() > 0) {
                        arrays[0].length();
                        bindReviews(arrays[0]);
                    }

                    break;
                case "in":
                    if (arrays[2] != null && arrays[2].length() > 0) {
                        arrays[2].length();
                        bindReviews(arrays[2]);
                    }

                    break;
                case "us":
                    if (arrays[0] != null && arrays[0].length() > 0) {
                        arrays[0].length();
                        bindReviews(arrays[0]);
                    }
                    break;
                default:
                    if (merged.length() > 0) {

                        bindReviews(merged);
                    }

                    break;
            }
        }


        // Each styling block has its own try, so a bad colour in one block doesn't stop the rest.
        // planBigTextColor covers the header, banner, offer, badge and footer texts.
        try {

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {
                    if (oneTimeHeader != null)
                        oneTimeHeader.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (bannerText != null)
                        bannerText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (offerText != null)
                        offerText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (badgeText != null)
                        badgeText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (footerText != null)
                        footerText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));

                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }


        try {

            // planSmallTextColor covers only the title and subtitle.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planSmallTextColor != null && !planSmallTextColor.isEmpty()) {
                    if (titleText != null)
                        titleText.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                    if (subtitleText != null)
                        subtitleText.setTextColor(AppUtils2.parseColorSafe(planSmallTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        try {

            // Lifetime price and feature text also use planBigTextColor, in a separate guarded
            // block.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (planBigTextColor != null && !planBigTextColor.isEmpty()) {
                    if (lifetimePriceText != null)
                        lifetimePriceText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                    if (featureText != null)
                        featureText.setTextColor(AppUtils2.parseColorSafe(planBigTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }


        try {

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (mostPopular != null && mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
                    mostPopular.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
                }

                if (layoutDetail != null) {
                    // Restyles the most-popular background. Layer 0 is treated as the stroke and
                    // layer 1 as the fill, and each is changed only if it is a GradientDrawable.
                    // Nothing is set on layoutDetail unless the resource is a LayerDrawable.
                    Drawable original = ColorResources.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);

                    if (original instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) original;

                        Drawable layer0 = layerDrawable.getDrawable(0); // stroke shape
                        if (layer0 instanceof GradientDrawable) {
                            GradientDrawable strokeShape = (GradientDrawable) layer0;

                            if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                                // The 1.2 dp width is cast to int, which drops the fraction: a
                                // converted value of 3.6 px becomes 3 px.
                                int strokeWidthPx = (int) CoroutineUtils.dpToPx(1.2f, hostActivity);
                                strokeShape.setStroke(strokeWidthPx, AppUtils2.parseColorSafe(mostPopularBorderColor));
                            }
                        }

                        Drawable layer1 = layerDrawable.getDrawable(1); // fill shape
                        if (layer1 instanceof GradientDrawable) {
                            GradientDrawable fillShape = (GradientDrawable) layer1;

                            if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                                fillShape.setColor(AppUtils2.parseColorSafe(mostPopularBgColor));
                            }
                        }

                        layoutDetail.setBackground(layerDrawable);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // Badge style goes to the two note texts. Each price text is then paired with one badge
        // layout: plan three with the fourth badge, plus with the third, lite with the second, and
        // promo with the first.
        applyBadgeStyle(discountText2);
        applyBadgeStyle(priceNote);

        applyActivePlanStyle(textPlanThree, badgeLayoutFourth);
        applyActivePlanStyle(plusPriceText, badgeLayoutThird);
        applyActivePlanStyle(litePriceText, badgeLayoutSecond);
        applyActivePlanStyle(promoPriceText, badgeLayoutFirst);


        // Registration comes after all views are styled. requireActivity throws
        // IllegalStateException if the fragment is not attached at this point.
        BillingManager.getInstance().initialize(this, hostActivity, true);
        SignInManager.getInstance().attach(this, requireActivity(), true);

        if (purchaseSuccessTitle != null) {
            // Each text's newlines become "<br />" before it is set as HTML. The success subtitle
            // is also placed between the two "''" strings.
            BundleUtils2.setHtmlText(BundleUtils.wrapWith("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", purchaseSuccessTitle);
        }

        if (attentionText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", attentionText);
        }

        if (attentionBlackText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", attentionBlackText);
        }


        if (alreadyRestoreText != null) {
            BundleUtils2.setHtmlText(getString(com.planner.journal.R.string.already_restore), "\n", "<br />", alreadyRestoreText);
        }


        // The UI is shown first and the purchase status applied after it. The posted task then
        // runs on a later pass of the handler's message loop.
        showPurchaseUi("onViewCreated() \n> ");
        // The plan chosen in onCreate (DEFAULT_PURCHASE_SELECTION) shows selected at open.
        refreshPlanDetails();
        applyPurchaseStatus();

        handler.post(new ConsumerFunction(13));

        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener2(this, 5));
        }

        // The auto-hide runnable fires after the configured tip seconds times 1000. For example, 5
        // seconds gives a 5000 ms delay.
        if (autoHideEnabled && autoHideEnabled) {
            adapterPlans = new ActivityTask(this, 2);
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.postDelayed(adapterPlans, PlannerHost.getInstance().getIntroPaywallTipSeconds() * 1000L);
        }

        // Close-button rule. Not eligible: shown at once. Eligible with the tutorial off: hidden.
        // Eligible with the tutorial on: shown at once when the delay is 0; otherwise task 3 is
        // posted after the delay, for example 3 seconds becomes 3000 ms.
        if (isAdEligible()) {
            if (ApiConstants.isTutorialEnabled) {

                if (ApiConstants.tutorialDelaySeconds == 0) {
                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE);
                        animateDialogDismiss();
                    }
                } else {
                    // This local handler hides the field of the same name, so the delayed task has
                    // no link to the shared handler. animateDialogDismiss runs here even when
                    // closeButton is null.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new ActivityTask(this, 3), ApiConstants.tutorialDelaySeconds * 1000L);

                    animateDialogDismiss();
                }

            } else {
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                    animateDialogDismiss();
                }
            }
        } else {
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                animateDialogDismiss();
            }
        }
    }

    public final void onRetry() {
        // Reconnects through the billing singleton; this fragment does no retry work itself.
        BillingManager.getInstance().resetState();
    }

    @Override
    public final void deletePage(String str) {
        // The record flag is cleared on every error. The message is logged only when non-empty,
        // but the failure event is always logged.
        hasPurchaseRecord = false;
        if (str != null && !str.isEmpty()) {
            Logger2.logError(hostActivity, str);
        }
        logPurchaseFailure();
    }

    public final boolean isAdEligible() {
        // True only when all three hold: preferences report billing as not supported, purchasing
        // is enabled, and the billing manager is ready for the host activity.
        return !AppPreferences.getInstance().isBillingSupported() && ApiConstants.isPurchaseEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity);
    }

    public final void handleNoPurchase(boolean z, SyncTrigger from) {
        // Stored purchase detail, ad-free and pro state are cleared, and subscription management
        // opened, before either branch below.
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().syncAdFreeWithPro(false);
        openSubscriptionManagement();
        if (SignInManager.isSignedInAndEnabled()) {
            // For signed-in users, user-started flows (restore and the three purchase kinds) ask
            // for sign-in, and every other source goes to validation. Both paths return without
            // rebuilding the plan UI.
            if (from == SyncTrigger.RESTORE || from == SyncTrigger.PURCHASE_IN_APP || from == SyncTrigger.PURCHASE_SUBS || from == SyncTrigger.PURCHASE_CONSUME) {
                SignInManager.getInstance().requestSignIn(true, false, from);
                return;
            } else {
                handleValidationResult(from);
                return;
            }
        }

        // Signed-out path: plan selection and texts are rebuilt before the price and badges,
        // because those steps read the refreshed plan state. It ends by showing the purchase UI.
        updateSelectedPlan(z);
        loadPlanTexts();
        // Only a restore reports that there is nothing to restore.
        if (from == SyncTrigger.RESTORE) {
            Logger2.logError(hostActivity, nothingToRestoreMsg);
        }

        isGracePeriod = false;
        
        resolvePriceAmount();
        updateBadgeVisibility();
        showPurchaseUi("userHasNotPurchase() \n> ");
    }



    public final boolean hasSameSku() {
        // Case-sensitive. Two empty strings count as the same, so it returns true before either id
        // is set.
        return expectedSku.equals(activeSku);
    }

    public final boolean needsRestore() {
        String currentProductId = getCurrentProductId();
        // Billing being unsupported alone forces a restore.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            return true;
        }

        // A stored detail is parsed only while the cache hasn't expired. A parse failure sets
        // purchaseInfo to null and the method returns false.
        boolean hasPurchaseDetail = AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty();
        PurchaseInfo purchaseInfo;
        if (hasPurchaseDetail) {
            try {
                Gson converter = JsonUtils.getGson();
                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                purchaseInfo = (PurchaseInfo) converter.fromJson(purchasedDetail, new TypeHolder<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e) {
                e.printStackTrace();
                purchaseInfo = null;
            }

            if (purchaseInfo != null) {
                String firstValidId = "";
                // Takes the first product id that is neither null nor empty. For example, stored
                // ids ["", "pro_y"] give "pro_y", so a current id of "pro_m" returns true.
                if (GsonProvider.countProducts(purchaseInfo) > 0) {
                    Iterator it = purchaseInfo.getProductIds().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            String id = (String) it.next();
                            if (id != null && id.length() > 0) {
                                firstValidId = id;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Also true when no usable id exists. A match with the current product falls
                // through to false.
                if (firstValidId.isEmpty() || !currentProductId.equals(firstValidId)) {
                    return true;
                }
            }
        }
        return false;
    }


    public final boolean containsProSku(String productId) {
        ArrayList productIds = inactiveWeeklyIds;
        Objects.toString(productIds);
        // An empty list gives false. A null productId never matches, since equals returns false,
        // but every list entry must be non-null.
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }



    public final boolean containsSubSku(String productId) {
        // The same linear scan over inactiveMonthlyIds; the first match returns true.
        ArrayList productIds = inactiveMonthlyIds;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsTrialSku(String productId) {
        // Scans listFeatures, so the trial check depends on that list being filled.
        ArrayList productIds = listFeatures;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }


    public final boolean containsPlusSku(String productId) {
        // Scans inactiveTwelveMonthlyIds; an empty list gives false.
        ArrayList productIds = inactiveTwelveMonthlyIds;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsYearlySku(String productId) {
        // Scans listTiers for the yearly check.
        ArrayList productIds = listTiers;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsLiteSku(String productId) {
        // Scans litePlanIds. Matching is exact and case-sensitive, like every lookup here.
        ArrayList productIds = litePlanIds;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsPromoSku(String productId) {
        // Scans discountPlanIds for promo ids.
        ArrayList productIds = discountPlanIds;
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }

        return false;
    }


    public final boolean containsLifetimeSku(String productId) {
        // Scans lifetimePlanIds. The cost grows with list size, but these lists hold only a few
        // product ids.
        ArrayList productIds = lifetimePlanIds;
        Objects.toString(productIds);
        if (productIds == null || productIds.size() == 0) {
            return false;
        }

        Iterator<String> iterator = productIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The subscription price rows for the plan picker (setWeeklyPriceDetails, which fills the
     * weekly, monthly, six-month and twelve-month rows), under the name showPurchaseUi calls, as
     * the twin PurchaseBottomSheet calls updatePriceDetails there.
     */
    public final void logSubsPurchaseStep(String tag) {
        setWeeklyPriceDetails(tag);
    }

    /** The header image for the billing state (loadHeaderImage), the owned-plan mapping's first step. */
    public final void openSubscriptionManagement() {
        loadHeaderImage();
    }

    /**
     * Returns the one-time card to its unselected look before another plan is styled, as the twin
     * PurchaseBottomSheet's applyCardStyle does at the same plan-tap site: unlockTemplates gives the
     * card the grey festival border and flat elevation, and the cancel-any-time line is shown.
     */
    public final void applyBorderStyle() {
        unlockTemplates();
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Restyles the plan cards for the tapped plan (refreshPlanLayout), the twin's refreshPlanUi. */
    public final void refreshPlanDetails() {
        refreshPlanLayout();
    }

    /**
     * The in-app (one-time) branch of showPurchaseUi: every card is unselected, then the one-time
     * card is highlighted (applyCardStyle), as the twins reset the cards and then highlight the
     * one-time plan there.
     */
    public final void applyInAppLayout() {
        applyBorderStyle();
        applyCardStyle();
    }

    /** The subscription branch of showPurchaseUi restyles the plan cards (refreshPlanLayout). */
    public final void applySubsLayout() {
        refreshPlanLayout();
    }

    /**
     * After the sheet closes, visible screens are refreshed when the billing state changed
     * (handleResumeState), as the twin calls refreshOnResume at the same point.
     */
    public final void applyNoTrialPlan() {
        handleResumeState();
    }

    /** The subscription price rows for an owned subscription (logSubsPurchaseStep). */
    public final void logPurchasedStatus(String tag) {
        logSubsPurchaseStep(tag);
    }

    /** Restyles the plan cards for an owned subscription (refreshPlanLayout), the twin's updatePlanCards. */
    public final void trackPurchaseScreen() {
        refreshPlanLayout();
    }

    /**
     * A subscription that no longer renews gets the idle button look again (startButtonAnimation),
     * as the twin calls resetButtonToIdle at the same branch.
     */
    public final void showPurchaseButtonText() {
        startButtonAnimation();
    }

    /**
     * The currency sign a plan price is shown with: the sign inside its formatted price, else its
     * currency code, as the twin sheet reads the display name of a price before the per-period rows.
     */
    public final String getDisplayName(ProductPricing pricing) {
        String symbol = pricing.formattedPrice == null ? null : DateFormatter.formatPrice(pricing.formattedPrice);
        if (symbol == null || symbol.isEmpty()) {
            return pricing.priceCurrencyCode;
        }
        return symbol;
    }

    /**
     * The monthly card from the preset strings when no monthly pricing could be shown
     * (updatePriceText), as the twin falls back to updatePriceTexts at the same point.
     */
    public final void updateDiscountPrice() {
        updatePriceText();
    }

    /** The first non-empty product id of the stored purchase (firstValidSkuFromPurchase), "" when unpaid. */
    public static String getFirstPlanId() {
        return firstValidSkuFromPurchase();
    }
    /*
     * SignInListener: onViewCreated attaches this sheet to SignInManager, which reports the
     * sign-in and purchase-status requests that handleNoPurchase starts. The sheet has no progress
     * view of its own; like SettingFragment it shows the billing manager's loading dialog.
     */

    /** Sign-in has been started; the sheet's plans and texts stay as they are until a result. */
    @Override
    public final void onSignInStarted() {
    }

    /** A sign-in or status request is running: the billing manager's loading dialog is shown. */
    @Override
    public final void showProgress() {
        BillingManager.getInstance().showLoadingDialog();
    }

    /** The request has ended: the loading dialog is hidden. */
    @Override
    public final void hideProgress() {
        BillingManager.getInstance().hideLoadingDialog();
    }

    /** Part of SignInListener; SignInManager never sends it. */
    @Override
    public final void onDismiss() {
    }

    /** The sign-in screen has been left; progress is already hidden, nothing else to update. */
    @Override
    public final void onDetached() {
    }

    /**
     * Read by BackgroundTask's purchase restore for this paywall: the duplicate-subscription
     * warning shows once per screen (the sheet paywalls' duplicateCheckPending), and
     * cachedPremiumState answers an empty purchase list (their wasPurchased; false until set).
     */
    public boolean showDuplicateWarning = true, cachedPremiumState;
}
